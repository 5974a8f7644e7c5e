/*
 * After a successful settings check, subscribes the host HomeFragment7's locationCallback through
 * its locationClient using mLocationRequest, then calls checkLocationAvailability for the host.
 */
package app.home;

import android.annotation.SuppressLint;
import android.os.Looper;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

public class SecondaryLocationUpdatesStarter implements OnSuccessListener {
    public final HomeFragment7 host;

    public SecondaryLocationUpdatesStarter(HomeFragment7 fragment) {
        this.host = fragment;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onSuccess(Object o) {
        LocationSettingsResponse locationSettingsResponse = (LocationSettingsResponse) o;

        // Callbacks run on the current thread's looper; the location permission must already be
        // granted, since lint is only suppressed.
        host.locationClient.requestLocationUpdates(host.mLocationRequest, host.locationCallback, Looper.myLooper());
        HomeFragment7.checkLocationAvailability(host);
    }
}
