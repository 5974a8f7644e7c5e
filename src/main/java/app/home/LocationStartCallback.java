/*
 * Once the location settings check succeeds, starts location updates and refreshes the location,
 * using only static state on HomeFragment2.
 */
package app.home;

import android.annotation.SuppressLint;
import android.os.Looper;
import com.google.android.gms.tasks.OnSuccessListener;

public class LocationStartCallback implements OnSuccessListener {
    /**
     * Location permission must already be granted; without it, requestLocationUpdates throws
     * SecurityException.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onSuccess(Object locationSettingsResponse) {
        //noinspection MissingPermission
        HomeFragment2.locationClient.requestLocationUpdates(HomeFragment2.locationRequest, HomeFragment2.locationCallback, Looper.myLooper());

        HomeFragment2.refreshLocation();
    }
}
