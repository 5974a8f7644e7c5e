/*
 * Handles key events on the shared LoadingDialog that opens when there is no connection: the back
 * key re-enables the submit button held by the linked PhoneSubmitClickListener and dismisses that
 * dialog, and every key, back or not, is reported as consumed.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.mapui.LoadingDialog;

public class DialogBackKeyListener
implements DialogInterface.OnKeyListener {
    public final PhoneSubmitClickListener phoneSubmitListener;

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.phoneSubmitListener.submitButton.setEnabled(true);
            LoadingDialog.dialog.dismiss();
        }
        return true;
    }

    public DialogBackKeyListener(PhoneSubmitClickListener phoneSubmitClickListener) {
        this.phoneSubmitListener = phoneSubmitClickListener;
    }
}
