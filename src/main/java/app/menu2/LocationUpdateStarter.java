/*
 * Registers the host form's location request and callback once the settings check succeeds, and
 * then immediately refreshes the form's address from its current location.
 */
package app.menu2;

import android.annotation.SuppressLint;
import android.os.Looper;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

// Starts location updates once the location settings check succeeds.
public class LocationUpdateStarter implements OnSuccessListener {

	public final AddressFormScreen host;

	@SuppressLint("MissingPermission")
	@Override
	public void onSuccess(Object o) {
		LocationSettingsResponse locationSettingsResult = (LocationSettingsResponse) o;
		// Updates are delivered on the calling thread's looper, so that thread must have one.
		host.locationClient.requestLocationUpdates(
				host.locationRequest,
				host.locationCallback,
				Looper.myLooper());

		AddressFormScreen.updateAddressFromLocation(host);

	}

	public LocationUpdateStarter(AddressFormScreen form) {
		host = form;
	}
}
