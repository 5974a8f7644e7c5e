/*
 * Handles key presses on the sign-up loading dialog, where back re-enables the submit button and
 * dismisses the shared loading dialog.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.mapui.LoadingDialog;

class SignUpDialogKeyListener implements DialogInterface.OnKeyListener {
    private final VerifyButtonListener verifyListener;

    public SignUpDialogKeyListener(VerifyButtonListener listener) {
        this.verifyListener = listener;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            verifyListener.signUpDetails.submitButton.setEnabled(true);
            LoadingDialog.dialog.dismiss();
        }
        // Returning true for every key consumes it, so the dialog's default back handling never
        // runs.
        return true;
    }
}
