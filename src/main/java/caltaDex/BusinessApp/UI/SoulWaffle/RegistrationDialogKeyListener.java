/*
 * Handles keys on the registration's offline notice: Back re-enables menuLogin's continue button
 * and closes the notice, and returning true consumes every key.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.mapui.LoadingDialog;

public class RegistrationDialogKeyListener implements DialogInterface.OnKeyListener {
	public final SubmitClickListener owner;

	public RegistrationDialogKeyListener(SubmitClickListener submitClickListener) {
		this.owner = submitClickListener;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	owner.menuLogin.continueButton.setEnabled(true);
        	LoadingDialog.dialog.dismiss();
	    }
	    return true;
	}
}
