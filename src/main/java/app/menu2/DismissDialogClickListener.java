/*
 * Hides the soft keyboard using the window token of the host's logo view, sets delivery as
 * accepted on both the host instance and its static flag, then dismisses the host's dialog.
 */
package app.menu2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class DismissDialogClickListener implements View.OnClickListener {

	public final AddressFormScreen host;
	public final Activity activity;

	public DismissDialogClickListener(AddressFormScreen adapter, Activity activity) {
		this.host = adapter;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		InputMethodManager inputManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		inputManager.hideSoftInputFromWindow(host.logoView.getWindowToken(),
				0);
		host.deliveryOk = true;
		AddressFormScreen.deliveryEnabled = true;
		host.dialog.dismiss();

	}
}
