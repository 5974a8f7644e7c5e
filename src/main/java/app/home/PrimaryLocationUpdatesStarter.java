/*
 * Registers the host's locationCallback with its locationClient under the host's locationRequest,
 * then calls StartOrderFragment.requestLocationUpdate for that host.
 */
package app.home;

import android.annotation.SuppressLint;
import android.os.Looper;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Starts location updates for StartOrderFragment after its settings check passes.
 */
public class PrimaryLocationUpdatesStarter implements OnSuccessListener {
    public final StartOrderFragment host;

    public PrimaryLocationUpdatesStarter(StartOrderFragment fragment) {
        this.host = fragment;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onSuccess(Object o) {
        LocationSettingsResponse locationSettingsResponse = (LocationSettingsResponse) o;

        // Results are delivered on the looper of the thread running onSuccess; the location
        // permission must already be held, as the lint warning is suppressed rather than checked.
        host.locationClient.requestLocationUpdates(host.locationRequest, host.locationCallback, Looper.myLooper());
        StartOrderFragment.requestLocationUpdate(host);
    }
}
