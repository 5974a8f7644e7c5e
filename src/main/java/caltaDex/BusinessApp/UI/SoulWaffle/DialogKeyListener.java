/*
 * Back-key handler for the offline dialog, shared by three callers. Each constructor stores one
 * caller, and on back the first non-null of owner, listener and signupClickListener gets its
 * button re-enabled before the dialog is dismissed.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.mapui.LoadingDialog;

public class DialogKeyListener implements DialogInterface.OnKeyListener {
  public PhoneSubmitListener owner;

  public DialogKeyListener(PhoneSubmitListener owner) {
    this.owner = owner;
  }

  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (owner != null) {
        owner.button.setEnabled(true);
      } else if (listener != null) {
        listener.loginButton.setEnabled(true);
      } else if (signupClickListener != null) {
        signupClickListener.userProfile.saveButton.setEnabled(true);
      }
      LoadingDialog.dialog.dismiss();
    }
    // Returning true for every key consumes it, so the dialog's default back handling never runs.
    return true;
  }

    public LoginButtonListener listener;
    public DialogKeyListener(LoginButtonListener listener) {
        this.listener = listener;
    }
    public SignupClickListener signupClickListener;

    public DialogKeyListener(SignupClickListener signupClickListener) {
        this.signupClickListener = signupClickListener;
    }
}
