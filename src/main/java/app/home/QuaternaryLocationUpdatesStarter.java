/*
 * After a successful settings check, subscribes the host HomeFragment12's locationCallback to
 * updates through its locationClient and locationRequest, then calls alertIfLocationInvalid for
 * the host.
 */
package app.home;

import android.annotation.SuppressLint;
import android.os.Looper;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

public class QuaternaryLocationUpdatesStarter implements OnSuccessListener {
    public final HomeFragment12 host;

    public QuaternaryLocationUpdatesStarter(HomeFragment12 fragment) {
        this.host = fragment;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onSuccess(Object o) {
        LocationSettingsResponse locationSettingsResponse = (LocationSettingsResponse) o;

        // Callbacks run on the current thread's looper; the location permission must already be
        // granted, since the lint check is suppressed.
        host.locationClient.requestLocationUpdates(host.locationRequest, host.locationCallback, Looper.myLooper());
        HomeFragment12.alertIfLocationInvalid(host);
    }
}
