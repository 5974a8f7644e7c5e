package app.home;

import android.annotation.SuppressLint;
import android.os.Looper;

/**
 * Starts HomeFragment13 location updates using only static fields, once the location settings
 * check passes, then looks the last fix up.
 */
public class StaticSettingsSuccessListenerB implements y5.f_2 {
    @SuppressLint("MissingPermission")
    @Override
    public void b(Object locationSettingsResponse) {
        // Reads HomeFragment13's static fields, so they must be set before the settings check
        // succeeds.
        HomeFragment13.fusedLocationClient.f(HomeFragment13.locationRequest, HomeFragment13.locationCallback, Looper.myLooper());
        HomeFragment13.promptLocation();
    }
}
