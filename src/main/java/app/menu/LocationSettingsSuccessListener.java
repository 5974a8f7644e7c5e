package app.menu;

import android.annotation.SuppressLint;
import android.os.Looper;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Once the location settings check passes, starts location updates for the adapter and fills
 * the address from the last known fix.
 */
public class LocationSettingsSuccessListener implements OnSuccessListener {
    public final FoodMenuAdapter owner;

    public LocationSettingsSuccessListener(FoodMenuAdapter owner) {
        this.owner = owner;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onSuccess(Object locationSettingsResponse) {
        owner.locationProvider.requestLocationUpdates(owner.locationRequest, owner.locationCallback, Looper.myLooper());
        FoodMenuAdapter.notifyLocationInvalid(owner);
    }
}
