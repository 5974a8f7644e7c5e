package app.menu;

import android.annotation.SuppressLint;
import android.os.Looper;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Runs once location settings succeed. It starts updates delivered to the caller's looper, then
 * checks the accuracy straight away.
 */
public class LocationUpdateListener implements OnSuccessListener {
    public final AddressFormFragment2 owner;

    @SuppressLint("MissingPermission")
    @Override
    public void onSuccess(Object result) {
        // Looper.myLooper() is null on a thread without a looper, so this must run on a looper
        // thread such as the main thread.
        owner.fusedLocationClient.requestLocationUpdates(owner.locationRequest, owner.locationCallback, Looper.myLooper());
        AddressFormFragment2.checkLastLocation(owner);
    }

    public LocationUpdateListener(AddressFormFragment2 owner) {
        this.owner = owner;
    }
}
