package app.home;

import android.annotation.SuppressLint;
import android.os.Looper;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Once the location settings check passes, starts HomeFragment14's location updates and looks
 * the last fix up.
 */
public class SettingsSuccessListener14 implements OnSuccessListener {
    public final HomeFragment14 host;

    public SettingsSuccessListener14(HomeFragment14 host) {
        this.host = host;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onSuccess(Object locationSettingsResponse) {
        host.locationClient.requestLocationUpdates(host.locationRequest, host.locationCallback, Looper.myLooper());
        HomeFragment14.refreshLocationIfChanged(host);
    }
}
