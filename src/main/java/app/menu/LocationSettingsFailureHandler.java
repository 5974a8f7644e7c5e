/*
 * Failure callback for a location settings check. It starts the resolution flow or shows a toast
 * depending on the status code, and after either branch it notifies the menu adapter that the
 * location is invalid.
 */
package app.menu;

import android.content.IntentSender;

import app.alerts.ToastHelper;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

public class LocationSettingsFailureHandler implements OnFailureListener {

    public final FoodMenuAdapter owner;

    public LocationSettingsFailureHandler(FoodMenuAdapter addressEntryScreen) {
        this.owner = addressEntryScreen;
    }

    @Override
    public void onFailure(Exception e) {
        // The cast assumes every failure is an ApiException; any other exception type throws
        // ClassCastException here, before the adapter is notified.
        int statusCode = ((ApiException) e).getStatusCode();
        if (statusCode == 6) {
            try {
                ((ResolvableApiException) e).startResolutionForResult(this.owner.orderActivity, 100);
            } catch (IntentSender.SendIntentException unused) {
            }
        } else if (statusCode == 8502) {
            ToastHelper.show(this.owner.orderActivity, "Location settings are inadequate, and cannot be fixed here. Fix in Settings.", this.owner.fontStyle);
        }
        FoodMenuAdapter.notifyLocationInvalid(this.owner);
    }
}
