/*
 * When the location-settings check succeeds, this starts location updates on the host's fused
 * client and then looks up the address.
 */
package app.menu2;

import android.annotation.SuppressLint;
import android.os.Looper;

import com.google.android.gms.tasks.OnSuccessListener;

public class LocationUpdateListener implements OnSuccessListener {
    public final LocationTracker host;

    public LocationUpdateListener(LocationTracker host) {
        this.host = host;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onSuccess(Object result) {
        // Updates go to host.locationCallback on the looper of the calling thread. Location
        // permission must already be granted, because the lint check is suppressed instead of
        // enforced here.
        host.fusedClient
                .requestLocationUpdates(host.locationRequest, host.locationCallback, Looper.myLooper());

        LocationTracker.lookupAddress(host);
    }
}
