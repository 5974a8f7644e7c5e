/*
 * Once location settings are confirmed, starts location updates on the details screen's client
 * with its request and callback, then calls handleLocationUpdate.
 */
package app.menu;

import android.annotation.SuppressLint;
import android.os.Looper;

import caltaDex.BusinessApp.UI.SoulWaffle.UserFoodOrderDetails;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

public class LocationUpdateCallback implements OnSuccessListener {
    public final UserFoodOrderDetails details;

    public LocationUpdateCallback(UserFoodOrderDetails details) {
        this.details = details;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onSuccess(Object o) {
        LocationSettingsResponse response = (LocationSettingsResponse) o;
        // Updates are delivered on the looper of the thread running this listener.
        details.locationClient.requestLocationUpdates(details.locationRequest, details.locationCallback, Looper.myLooper());
        UserFoodOrderDetails.handleLocationUpdate(details);
    }
}
