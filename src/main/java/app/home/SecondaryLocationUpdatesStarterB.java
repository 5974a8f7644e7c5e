/*
 * After a successful settings check, subscribes the host RestaurantHomeFragment's locationCallback
 * through its locationClient and locationRequest, then calls recheckLocation for the host.
 */
package app.home;

import android.annotation.SuppressLint;
import android.os.Looper;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

public class SecondaryLocationUpdatesStarterB implements OnSuccessListener {
    public final RestaurantHomeFragment host;

    public SecondaryLocationUpdatesStarterB(RestaurantHomeFragment fragment) {
        this.host = fragment;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onSuccess(Object o) {
        LocationSettingsResponse it = (LocationSettingsResponse) o;
        // Callbacks arrive on the current thread's looper; the location permission must be held
        // beforehand, as the lint check is suppressed.
        host.locationClient.requestLocationUpdates(host.locationRequest, host.locationCallback, Looper.myLooper());
        RestaurantHomeFragment.recheckLocation(host);
    }
}
