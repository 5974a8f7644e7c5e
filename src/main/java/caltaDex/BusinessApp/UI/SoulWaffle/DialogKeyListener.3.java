/*
 * Handles keys on the offline notice that SignupClickListener opens: Back re-enables the profile's
 * save button and closes the notice.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.mapui.LoadingDialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final SignupClickListener signupClickListener;

    public DialogKeyListener(SignupClickListener signupClickListener) {
        this.signupClickListener = signupClickListener;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            signupClickListener.userProfile.saveButton.setEnabled(true);
            LoadingDialog.dialog.dismiss();
        }
        // Returning true consumes every key, Back included, so the dialog does no key handling of
        // its own.
        return true;
    }
}
