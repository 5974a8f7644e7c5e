/*
 * Once the location settings pass the check, this starts fused location updates using the owner's
 * request and callback, and then refreshes the owner's location.
 */
package app.home;

import android.annotation.SuppressLint;
import android.os.Looper;

import com.google.android.gms.tasks.OnSuccessListener;

public class LocationSettingsSuccessListener implements OnSuccessListener {

    public final TemplateFragment owner;

    public LocationSettingsSuccessListener(TemplateFragment owner) {
        this.owner = owner;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onSuccess(Object locationSettingsResponse) {
        // Updates are delivered on the looper of the thread that runs this listener.
        owner.mFusedLocationClient.requestLocationUpdates(owner.mLocationRequest, owner.mLocationCallback,
                Looper.myLooper());
        TemplateFragment.refreshLocation(owner);
    }
}
