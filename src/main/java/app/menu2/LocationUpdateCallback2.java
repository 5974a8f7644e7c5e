/*
 * Once the location-settings check succeeds, starts updates on the host's location client with its
 * request and callback, delivered on the current thread's looper, then runs
 * MenuItemAdapter.checkLastLocation.
 */
package app.menu2;

import android.annotation.SuppressLint;
import android.os.Looper;

import com.google.android.gms.tasks.OnSuccessListener;

public class LocationUpdateCallback2 implements OnSuccessListener {
    public final MenuItemAdapter host;

    /**
     * The lint warning is suppressed, so permission must already be granted before this runs.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onSuccess(Object locationSettingsResponse) {


        host.locationClient.requestLocationUpdates(host.locationRequest, host.locationCallback,
                Looper.myLooper());

        MenuItemAdapter.checkLastLocation(host);


    }


    public LocationUpdateCallback2(MenuItemAdapter addressFormFragment) {
        this.host = addressFormFragment;
    }
}
