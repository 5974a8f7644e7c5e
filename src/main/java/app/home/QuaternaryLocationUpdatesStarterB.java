/*
 * After a successful settings check, subscribes the host CheckoutFragment's locationCallback to
 * updates through its locationClient and locationRequest, then calls
 * CheckoutFragment.refreshLocation.
 */
package app.home;

import android.annotation.SuppressLint;
import android.os.Looper;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

public class QuaternaryLocationUpdatesStarterB implements OnSuccessListener {
    public final CheckoutFragment host;

    public QuaternaryLocationUpdatesStarterB(CheckoutFragment fragment) {
        this.host = fragment;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onSuccess(Object o) {
        LocationSettingsResponse it = (LocationSettingsResponse) o;
        // Callbacks run on the current thread's looper; the location permission must be granted
        // beforehand, as lint is only silenced.
        host.locationClient.requestLocationUpdates(host.locationRequest, host.locationCallback, Looper.myLooper());
        CheckoutFragment.refreshLocation(host);
    }
}
