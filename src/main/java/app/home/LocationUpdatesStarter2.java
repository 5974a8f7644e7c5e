/*
 * Once the location-settings check succeeds, subscribes HomeFragment9's static locationCallback to
 * updates through its fusedLocationClient and locationRequest, then calls
 * HomeFragment9.lookupLastLocationAddress.
 */
package app.home;

import android.annotation.SuppressLint;
import android.os.Looper;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

public class LocationUpdatesStarter2 implements OnSuccessListener {
    @SuppressLint("MissingPermission")
    @Override
    public void onSuccess(Object o) {
        LocationSettingsResponse it = (LocationSettingsResponse) o;
        // Updates arrive on the calling thread's looper, and the location permission must already
        // be granted, because the lint check is only suppressed here.
        HomeFragment9.fusedLocationClient.requestLocationUpdates(HomeFragment9.locationRequest, HomeFragment9.locationCallback, Looper.myLooper());
        HomeFragment9.lookupLastLocationAddress();
    }
}
