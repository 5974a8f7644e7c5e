/*
 * Dialog button handler that cancels the dialog it is attached to, whatever button index arrives.
 */
package app.alert;

import android.content.DialogInterface;

public class CancelDialogClickListener implements DialogInterface.OnClickListener {

	public CancelDialogClickListener(NearbyRestaurantsHandler handler) {
	}

	@Override
	public void onClick(DialogInterface dialog, int i) {
		dialog.cancel();
	}

}
