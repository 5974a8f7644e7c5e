package caltaDex.BusinessApp.UI.SoulWaffle;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.mapui.LoadingDialog;

/**
 * Back closes the shared loading dialog and re-enables submit.
 */
public class BackKeyDismissListener implements DialogInterface.OnKeyListener {

    private final OtpSubmitClickListener parent;

    public BackKeyDismissListener(OtpSubmitClickListener parent) {
        this.parent = parent;
    }

    @Override
    public boolean onKey(
            DialogInterface dialogInterface,
            int keyCode,
            KeyEvent event
    ) {

        // Runs on both key-down and key-up of back.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            parent.menuLogin.submitButton.setEnabled(true);
            LoadingDialog.dialog.dismiss();
        }
        // Returning true consumes every key, not only back.
        return true;
    }
}
