package app.home;

import android.annotation.SuppressLint;
import android.os.Looper;

import location.LocationSettingsResponse;
import tasks.OnSuccessListener;

/**
 * Starts location updates for LocationHomeFragment after its settings check passes.
 */
public class PrimaryLocationUpdatesStarter implements OnSuccessListener {
    public final LocationHomeFragment host;

    public PrimaryLocationUpdatesStarter(LocationHomeFragment fragment) {
        this.host = fragment;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onSuccess(Object o) {
        LocationSettingsResponse locationSettingsResponse = (LocationSettingsResponse) o;

        // Callbacks are delivered on the current thread's Looper; call this from a thread that has
        // one.
        host.locationClient.requestLocationUpdates(host.locationRequest, host.locationCallback, Looper.myLooper());
        // Runs immediately after the request, before any new fix arrives.
        LocationHomeFragment.requestLocationUpdate(host);
    }
}
