package app.menu2;

import android.annotation.SuppressLint;
import android.os.Looper;

import y5.OnSuccessListener;

/**
 * Once the location settings check passes, starts location updates and then looks up the address.
 */
public class LocationUpdateListener implements OnSuccessListener {
    public final MenuItemsAdapter2 host;

    public LocationUpdateListener(MenuItemsAdapter2 host) {
        this.host = host;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onSuccess(Object result) {
        // Updates arrive on the calling thread's looper. If that thread has no looper, myLooper()
        // returns null.
        host.fusedClient
                .requestLocationUpdates(host.locationRequest, host.locationCallback, Looper.myLooper());

        MenuItemsAdapter2.lookupAddress(host);
    }
}
