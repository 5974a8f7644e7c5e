/*
 * Reacts to a failed location-settings check. A resolvable status starts the system resolution
 * flow, and an unfixable status shows a toast pointing to Settings. Each branch then reports the
 * check as done through OrderView.onLocationSettingsChecked.
 */
package app.menu;

import android.content.IntentSender;

import caltaDex.BusinessApp.UI.SoulWaffle.OrderView;
import app.alerts.ToastHelper;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

public class LocationSettingsFailureListener2 implements OnFailureListener {
    public final OrderView orderView;

    public LocationSettingsFailureListener2(OrderView orderView) {
        this.orderView = orderView;
    }

    @Override
    public void onFailure(Exception ex) {
        // 6: resolution required, 8502: settings change unavailable
        int status = ((ApiException) ex).getStatusCode();
        if (status != 6) {
            if (status == 8502) {
                ToastHelper.show(orderView, "Location settings are inadequate, and cannot be fixed here. Fix in Settings.", orderView.fontStyle);
            }
        } else {
            // The result comes back to orderView with request code 100; a failed send is only
            // printed, and the check is still reported.
            try {
                ((ResolvableApiException) ex).startResolutionForResult(orderView, 100);
            } catch (IntentSender.SendIntentException sendEx) {
                sendEx.printStackTrace();
            }
        }
        OrderView.onLocationSettingsChecked(orderView);
    }
}
