/*
 * Handles keys on the shared LoadingDialog shown when LoginButtonListener finds no connection. A
 * back press re-enables that listener's login button and closes the dialog.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.mapui.LoadingDialog;

public class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final LoginButtonListener listener;
    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyevent) {
        // 4 is the back key
        if (keyCode == 4) {

            listener.loginButton.setEnabled(true);
            LoadingDialog.dialog.dismiss();
        }
        // Returns true for every key, so no key event reaches the dialog's default handling.
        return true;

    }
    public DialogKeyListener(LoginButtonListener listener) {
        this.listener = listener;
    }
}
