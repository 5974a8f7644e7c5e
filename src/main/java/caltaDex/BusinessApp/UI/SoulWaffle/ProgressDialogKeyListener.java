/*
 * Key handler that SignInButtonClickListener attaches to the offline LoadingDialog, so leaving
 * that dialog with back gives the sign-in button back to the user.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.mapui.LoadingDialog;

public class ProgressDialogKeyListener implements DialogInterface.OnKeyListener {
    public final SignInButtonClickListener parent;

    // Consumes every key; back also closes the dialog and re-enables the button
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode,
                         KeyEvent event) {
        // Both the down and up events of one back press reach onKey, so this block can run twice.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            parent.button.setEnabled(true);
            LoadingDialog.dialog.dismiss();
        }
        return true;
    }

    public ProgressDialogKeyListener(SignInButtonClickListener parent) {
        this.parent = parent;
    }

}
