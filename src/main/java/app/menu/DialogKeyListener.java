/*
 * Key listener for the loading dialog: the back key sets the adapter's popupEnabled flag and
 * dismisses the static LoadingDialog.dialog.
 */
package app.menu;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.mapui.LoadingDialog;

public class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final FoodMenuAdapter owner;

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK){
            owner.popupEnabled = true;
            LoadingDialog.dialog.dismiss();
        }

        // Returning true consumes every key, not only back.
        return true;
    }

    public DialogKeyListener(FoodMenuAdapter owner){
        this.owner = owner;
    }
}
