/*
 * On Back, this dialog key listener re-enables the login's continue button, reached through the
 * given click listener, and dismisses the shared loading dialog.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.mapui.LoadingDialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class VerifyCodeKeyListener implements DialogInterface.OnKeyListener {
    public final VerifyButtonClickListener verifyButtonListener;

    @Override
    public boolean onKey(DialogInterface paramDialogInterface, int keyCode, KeyEvent paramKeyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.verifyButtonListener.userLogin.continueButton.setEnabled(true);
            LoadingDialog.dialog.dismiss();
        }
        // Returns true for every key, so the dialog consumes all keys, not just Back.
        return true;
    }

    public VerifyCodeKeyListener(VerifyButtonClickListener verifyButtonListener) {
        this.verifyButtonListener = verifyButtonListener;
    }
}
