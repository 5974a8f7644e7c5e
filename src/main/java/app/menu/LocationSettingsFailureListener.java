/*
 * Handles a failed location settings check for UserFoodOrderDetails. A resolvable failure launches
 * the system resolution dialog, a settings-change-unavailable failure shows a toast, and
 * handleLocationUpdate then runs whatever the status code.
 */
package app.menu;

import android.content.IntentSender;

import app.alerts.ToastHelper;
import caltaDex.BusinessApp.UI.SoulWaffle.UserFoodOrderDetails;
import com.google.android.gms.tasks.OnFailureListener;

public class LocationSettingsFailureListener implements OnFailureListener {
    public final UserFoodOrderDetails orderDetails;

    public LocationSettingsFailureListener(UserFoodOrderDetails orderDetails) {
        this.orderDetails = orderDetails;
    }

    @Override
    public void onFailure(Exception e) {
        // Assumes the failure is an ApiException; any other exception type throws
        // ClassCastException here.
        switch (((com.google.android.gms.common.api.ApiException) e).getStatusCode()) {
            // resolution required
            case 6:
                try {
                    com.google.android.gms.common.api.ResolvableApiException rae = (com.google.android.gms.common.api.ResolvableApiException) e;
                    // Request code 100 identifies this resolution when its result returns to the
                    // activity.
                    rae.startResolutionForResult(orderDetails,
                            100);
                } catch (IntentSender.SendIntentException sie) {
                    sie.printStackTrace();
                }
                break;

            // settings change unavailable
            case 8502:
                // As the last case it leaves the switch without a break; other status codes skip
                // both branches.
                String errorMessage = "Location settings are inadequate, and cannot be " +
                        "fixed here. Fix in Settings.";
                ToastHelper.show(orderDetails, errorMessage, orderDetails.fontStyle);
        }

        UserFoodOrderDetails.handleLocationUpdate(orderDetails);
    }
}
