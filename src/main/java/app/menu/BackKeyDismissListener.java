/*
 * Closes the static LoadingDialog.dialog when Back is pressed, setting the adapter's popupEnabled
 * to true first.
 */
package app.menu;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.mapui.LoadingDialog;

public class BackKeyDismissListener implements DialogInterface.OnKeyListener {
    public final FoodMenuAdapter owner;

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Other keys are also consumed, because the method always returns true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.owner.popupEnabled = true;
            // Dismisses the static LoadingDialog.dialog, not the dialog argument this listener was
            // called with.
            LoadingDialog.dialog.dismiss();
        }

        return true;
    }

    public BackKeyDismissListener(FoodMenuAdapter owner) {
        this.owner = owner;
    }
}
