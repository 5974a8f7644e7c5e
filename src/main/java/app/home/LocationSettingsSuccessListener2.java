/*
 * Once location settings are satisfied, this starts HomeFragment5's location updates with the
 * host's request and callback and then calls refreshLocationIfStale for the host.
 */
package app.home;

import android.annotation.SuppressLint;
import android.os.Looper;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

public class LocationSettingsSuccessListener2 implements OnSuccessListener {
    public final HomeFragment5 host;

    public LocationSettingsSuccessListener2(HomeFragment5 host) {
        this.host = host;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onSuccess(Object o) {

        LocationSettingsResponse response = (LocationSettingsResponse) o;
        // The permission lint check is suppressed, so location permission must already be granted;
        // updates arrive on the Looper of the thread running this listener.
        host.locationClient.requestLocationUpdates(
                host.locationRequest,
                host.locationCallback,
                Looper.myLooper()
        );


        HomeFragment5.refreshLocationIfStale(host);
    }
}
