/*
 * After a successful settings check, subscribes HomeFragment10's static locationCallback through
 * its static locationClient and locationRequest, then calls HomeFragment10.checkLocationChanged.
 */
package app.home;

import android.annotation.SuppressLint;
import android.os.Looper;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

public class StaticLocationUpdatesStarter implements OnSuccessListener {
    @SuppressLint("MissingPermission")
    @Override
    public void onSuccess(Object o) {
        LocationSettingsResponse locationSettingsResponse = (LocationSettingsResponse) o;
        // Updates arrive on the current thread's looper; the location permission must be granted
        // already, since lint is only suppressed.
        HomeFragment10.locationClient.requestLocationUpdates(HomeFragment10.locationRequest, HomeFragment10.locationCallback, Looper.myLooper());
        HomeFragment10.checkLocationChanged();
    }
}
