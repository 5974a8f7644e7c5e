/*
 * Handles key presses on the offline retry dialog, letting the back key close it and turn
 * submitting back on.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.mapui.LoadingDialog;

public class ExistingUserBackKeyListener implements DialogInterface.OnKeyListener {

    public final ExistingUserVerifyClickListener parent;

    public ExistingUserBackKeyListener(ExistingUserVerifyClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back key re-enables submit and closes the dialog
            parent.menuLogin.submitButton.setEnabled(true);
            LoadingDialog.dialog.dismiss();
        }
        // Returning true for every key code marks each key event as consumed, so the dialog does
        // no default key handling of its own.
        return true;
    }

}
