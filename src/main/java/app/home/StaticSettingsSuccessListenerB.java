package app.home;

import android.annotation.SuppressLint;
import android.os.Looper;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Starts HomeFragment13 location updates using only static fields, once the location settings
 * check passes, then looks the last fix up.
 */
public class StaticSettingsSuccessListenerB implements OnSuccessListener {
    @SuppressLint("MissingPermission")
    @Override
    public void onSuccess(Object locationSettingsResponse) {
        HomeFragment13.fusedLocationClient.requestLocationUpdates(HomeFragment13.locationRequest, HomeFragment13.locationCallback, Looper.myLooper());
        HomeFragment13.promptLocation();
    }
}
