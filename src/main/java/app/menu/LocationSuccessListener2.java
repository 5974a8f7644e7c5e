package app.menu;

import android.annotation.SuppressLint;
import android.os.Looper;

import caltaDex.BusinessApp.UI.SoulWaffle.OrderView;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Once location settings are satisfied, asks the location client for updates on the calling
 * thread's looper and then reports the check as done.
 */
public class LocationSuccessListener2 implements OnSuccessListener {
    public final OrderView orderView;

    public LocationSuccessListener2(OrderView orderView) {
        this.orderView = orderView;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onSuccess(Object value) {
        // The cast checks the result type, but the result is never used.
        LocationSettingsResponse result = (LocationSettingsResponse) value;
        orderView.locationClient.requestLocationUpdates(orderView.locationRequest,
                orderView.locationCallback,
                Looper.myLooper());
        OrderView.onLocationSettingsChecked(orderView);
    }
}
