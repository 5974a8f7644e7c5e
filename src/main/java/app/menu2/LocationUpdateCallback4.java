package app.menu2;

import android.annotation.SuppressLint;
import android.os.Looper;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Starts location updates once the location settings check succeeds.
 * The MissingPermission lint warning is suppressed here.
 */
public class LocationUpdateCallback4 implements OnSuccessListener {
    public final AddressFragment owner;
    public LocationUpdateCallback4(AddressFragment owner){
    this.owner=owner;}
    @SuppressLint("MissingPermission")
	@Override
    public void onSuccess(Object result) {
        // Start location updates and refresh the current address
        owner.locationClient.requestLocationUpdates(owner.locationRequest, owner.locationCallback, Looper.myLooper());
        AddressFragment.refreshLocationAddress(owner);
    }
}
