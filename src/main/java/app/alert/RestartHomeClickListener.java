/*
 * Dialog button handler that launches CustomApp_Home from the handler's activity through an
 * explicit intent, whatever button index arrives.
 */
package app.alert;

import android.content.DialogInterface;
import android.content.Intent;

import caltaDex.BusinessApp.activity.CustomApp_Home;

public class RestartHomeClickListener implements DialogInterface.OnClickListener {

	public final NearbyRestaurantsHandler host;

	public RestartHomeClickListener(NearbyRestaurantsHandler activity) {
		host = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int i) {
		Intent intent = new Intent(host.activity, CustomApp_Home.class);
		host.activity.startActivity(intent);
	}
}
