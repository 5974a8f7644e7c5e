/*
 * After the location-settings check succeeds, starts location updates on the SubmitOrder's client
 * with its request and callback, then calls SubmitOrder.checkLocation.
 */
package app.menu;

import android.annotation.SuppressLint;
import android.os.Looper;

import caltaDex.BusinessApp.UI.SoulWaffle.SubmitOrder;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

public class LocationSuccessListener implements OnSuccessListener {
    public final SubmitOrder order;

    @SuppressLint({"MissingPermission"})
    @Override
    public void onSuccess(Object object) {
        LocationSettingsResponse response = (LocationSettingsResponse)object;
        SubmitOrder current = this.order;
        // Looper.myLooper() delivers the callback results on the thread that is running this
        // listener.
        current.locationClient.requestLocationUpdates(current.locationRequest, current.locationCallback, Looper.myLooper());
        SubmitOrder.checkLocation(this.order);
    }

    public LocationSuccessListener(SubmitOrder submitOrder) {
        this.order = submitOrder;
    }
}
