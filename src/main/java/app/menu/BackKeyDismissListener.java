package app.menu;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.mapui.LoadingDialog;

public class BackKeyDismissListener implements DialogInterface.OnKeyListener {
    public final FoodMenuAdapter owner;

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // 4 is KEYCODE_BACK. Other keys are also consumed, because the method always returns true.
        if (keyCode == 4) {
            this.owner.popupEnabled = true;
            // Dismisses the shared static loading dialog, not the dialog passed in.
            LoadingDialog.dialog.dismiss();
        }

        return true;
    }

    public BackKeyDismissListener(FoodMenuAdapter owner) {
        this.owner = owner;
    }
}
