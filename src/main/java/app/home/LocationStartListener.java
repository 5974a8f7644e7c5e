package app.home;

import android.annotation.SuppressLint;
import android.os.Looper;

/**
 * Once location settings are confirmed, starts location updates delivered on the calling thread's
 * looper.
 */
public class LocationStartListener implements y5.f_2 {
    @SuppressLint("MissingPermission")
    @Override
    public void b(Object locationSettingsResponse) {
        //noinspection MissingPermission
        HomeFragment.locationClient.f(HomeFragment.locationRequest, HomeFragment.locationCallback, Looper.myLooper());
        // Runs after registering updates so a missing location can still be requested.
        HomeFragment.requestLocationIfMissing();
    }
}
