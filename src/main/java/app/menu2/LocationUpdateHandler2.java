/*
 * After the location settings check succeeds, starts location updates on the controller's client
 * and then has the controller verify the location.
 */
package app.menu2;

import android.annotation.SuppressLint;
import android.os.Looper;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

public class LocationUpdateHandler2 implements OnSuccessListener {
    public final AddressFormActivity controller;

    public LocationUpdateHandler2(AddressFormActivity controller) {
        this.controller = controller;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onSuccess(Object param) {
        LocationSettingsResponse response = (LocationSettingsResponse) param;
        // The controller's client, request and callback must already be set. Updates are delivered
        // on the looper of the thread that runs this listener.
        controller.locationClient
                .requestLocationUpdates(controller.locationRequest, controller.locationCallback, Looper.myLooper());
        // This runs right after the request is made, without waiting for a first update to arrive.
        AddressFormActivity.verifyLocation(controller);
    }
}
