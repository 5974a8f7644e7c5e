/*
 * Handles a failed location-settings check for AddressFormFragment2. Status 6 starts the
 * exception's resolution with request code 100 on owner.activity, status 8502 shows a toast
 * pointing to Settings, and other statuses do nothing extra before checkLastLocation runs.
 */
package app.menu;

import android.content.IntentSender;

import com.google.android.gms.common.api.ResolvableApiException;

import app.alerts.ToastHelper;
import com.google.android.gms.tasks.OnFailureListener;

public class FoodLocationFailureListener implements OnFailureListener {
    public final AddressFormFragment2 owner;

    @Override
    public void onFailure(Exception exception) {
        // Assumes the exception is an ApiException, and any other type throws ClassCastException.
        int statusCode = ((com.google.android.gms.common.api.ApiException) exception).getStatusCode();
        if (statusCode != 6) {
            if (statusCode == 8502) {
                AddressFormFragment2 current = this.owner;
                ToastHelper.showMessage(current.activity, "Location settings are inadequate, and cannot be fixed here. Fix in Settings.", current.alert_title);
            }
        } else {
            try {
                ((ResolvableApiException) exception).startResolutionForResult(this.owner.activity, 100);
            } catch (IntentSender.SendIntentException e) {
            }
        }

        // Runs for every status, including right after a resolution has been started.
        AddressFormFragment2.checkLastLocation(this.owner);
    }

    public FoodLocationFailureListener(AddressFormFragment2 host) {
        this.owner = host;
    }
}
