/*
 * Handles keys on the offline notice for the phone update: Back re-enables the owner's submit
 * button and dismisses the notice.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.mapui.LoadingDialog;

public class PhoneDialogKeyListener implements DialogInterface.OnKeyListener {
	public final PhoneUpdateClickListener2 owner;
	public PhoneDialogKeyListener(PhoneUpdateClickListener2 phoneUpdateClickListener2) {
		this.owner = phoneUpdateClickListener2;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	owner.button.setEnabled(true);
        	LoadingDialog.dialog.dismiss();
	    }
	    // Returning true consumes every key, not only Back.
	    return true;
	}
}
