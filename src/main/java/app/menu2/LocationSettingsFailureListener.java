/*
 * Reacts to a failed location-settings check by the exception's ApiException status code. Code
 * 8502 shows a toast telling the user to fix settings elsewhere, code 6 starts the exception's
 * resolution with request code 100, and any other code does nothing. Afterwards
 * AddressForm.checkLocation always runs.
 */
package app.menu2;

import android.content.IntentSender;

import app.alerts.ToastHelper;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

public class LocationSettingsFailureListener implements OnFailureListener {
    public final AddressForm owner;

    public LocationSettingsFailureListener(final AddressForm addressForm) {
        this.owner = addressForm;
    }

    @Override
    public void onFailure(final Exception ex) {
        // An exception that is not an ApiException throws ClassCastException here, before
        // checkLocation is reached.
        switch (((ApiException)ex).getStatusCode()) {
            default: {
                break;
            }
            case 8502: {
                ToastHelper.showMessage(this.owner.activity, "Location settings are inadequate, and cannot be fixed here. Fix in Settings.", this.owner.dialogTitle);
                break;
            }
            case 6: {
                try {
                    ((ResolvableApiException)ex).startResolutionForResult(this.owner.activity, 100);
                }
                catch (IntentSender.SendIntentException ex2) {}
                break;
            }
        }
        AddressForm.checkLocation(this.owner);
    }
}
