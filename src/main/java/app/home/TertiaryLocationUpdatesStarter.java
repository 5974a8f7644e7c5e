/*
 * After a successful settings check, subscribes the host HomeFragment11's locationCallback through
 * its locationClient and locationRequest, then calls handleLocation for the host.
 */
package app.home;

import android.annotation.SuppressLint;
import android.os.Looper;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

public class TertiaryLocationUpdatesStarter implements OnSuccessListener {
    public final HomeFragment11 host;

    public TertiaryLocationUpdatesStarter(HomeFragment11 fragment) {
        this.host = fragment;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onSuccess(Object o) {
        LocationSettingsResponse locationSettingsResponse = (LocationSettingsResponse) o;
        // Callbacks run on the current thread's looper; the location permission must already be
        // granted, since the lint check is suppressed.
        host.locationClient.requestLocationUpdates(host.locationRequest, host.locationCallback, Looper.myLooper());
        HomeFragment11.handleLocation(host);
    }
}
