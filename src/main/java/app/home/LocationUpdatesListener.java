/*
 * Once a location-settings check succeeds, starts fused location updates using the fragment's own
 * client, request and callback, then passes the fragment to saveLastLocation. Updates are
 * delivered on the calling thread's Looper.
 */
package app.home;

import android.annotation.SuppressLint;
import android.os.Looper;
import com.google.android.gms.tasks.OnSuccessListener;

public class LocationUpdatesListener implements OnSuccessListener {
    public final LocationSearchFragment locationFragment;

    public LocationUpdatesListener(LocationSearchFragment locationFragment) {
        this.locationFragment = locationFragment;
    }

    /**
     * The lint warning for a missing location permission is suppressed; no permission check is
     * made in this method.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onSuccess(Object locationSettingsResponse) {
        // All location settings are satisfied. The client can initialize
        // location requests here.
        locationFragment.fusedLocationClient.requestLocationUpdates(locationFragment.locationRequest,
                locationFragment.locationCallback,
                Looper.myLooper());
        LocationSearchFragment.saveLastLocation(locationFragment);
    }
}
