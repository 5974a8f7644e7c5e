/*
 * Once location settings are satisfied, this starts HomeFragment6's location updates with the
 * host's request and callback and then calls refreshIfLocationChanged for the host.
 */
package app.home;

import android.annotation.SuppressLint;
import android.os.Looper;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

public class PickupLocationSuccessListener implements OnSuccessListener {
    public final HomeFragment6 host;

    public PickupLocationSuccessListener(HomeFragment6 host) {
        this.host = host;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onSuccess(Object object) {
        LocationSettingsResponse response = (LocationSettingsResponse) object;
        // The permission lint check is suppressed, so location permission must already be granted;
        // updates arrive on the Looper of the thread running this listener.
        host.locationClient.requestLocationUpdates(
                host.locationRequest,
                host.locationCallback,
                Looper.myLooper()
        );
        HomeFragment6.refreshIfLocationChanged(host);
    }
}
