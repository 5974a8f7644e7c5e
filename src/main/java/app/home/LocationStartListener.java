/*
 * Once the location settings check succeeds, registers HomeFragment's static location callback and
 * then requests a location if none is held.
 */
package app.home;

import android.annotation.SuppressLint;
import android.os.Looper;
import com.google.android.gms.tasks.OnSuccessListener;

public class LocationStartListener implements OnSuccessListener {
    /**
     * Location permission must already be granted; updates are delivered on the calling thread's
     * looper.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onSuccess(Object locationSettingsResponse) {
        //noinspection MissingPermission
        HomeFragment.locationClient.requestLocationUpdates(HomeFragment.locationRequest, HomeFragment.locationCallback, Looper.myLooper());
        HomeFragment.requestLocationIfMissing();
    }
}
