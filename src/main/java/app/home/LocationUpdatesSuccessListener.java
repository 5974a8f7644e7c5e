package app.home;

import android.annotation.SuppressLint;
import android.os.Looper;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Responds to a successful location settings request.  Requests location
 * updates and sets a callback for location update results.
 */
public class LocationUpdatesSuccessListener implements OnSuccessListener {
    @SuppressLint("MissingPermission")
    @Override
    public void onSuccess(Object locationSettingsResponse) {
        // All location settings are satisfied. The client can initialize
        // location requests here.
        HomeFragment3.mFusedLocationClient.requestLocationUpdates(HomeFragment3.mLocationRequest, HomeFragment3.mLocationCallback, Looper.myLooper());
        // Checks the current location right away rather than waiting for the first update.
        HomeFragment3.checkLocationChanged();
    }
}
