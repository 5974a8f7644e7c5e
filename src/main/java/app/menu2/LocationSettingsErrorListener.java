/*
 * Handles a failed location-settings check for AddressFormScreen. When the failure can be
 * resolved, it launches the system prompt to change settings, with the result returned to
 * host.activity under request code 100. When settings cannot be changed from the app, it shows a
 * toast with the host's dialog title. In every case it then calls updateAddressFromLocation, so
 * the address update runs without waiting for the user's answer.
 */
package app.menu2;

import android.content.IntentSender;

import app.alerts.ToastHelper;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

public class LocationSettingsErrorListener implements OnFailureListener {

    public final AddressFormScreen host;

    public LocationSettingsErrorListener(AddressFormScreen host) {

        this.host = host;
    }

    @Override
    public void onFailure(Exception exception) {
        // The exception must be an ApiException, or this cast throws ClassCastException. The
        // RESOLUTION_REQUIRED branch further assumes it is a ResolvableApiException.
        int statusCode = ((ApiException) exception).getStatusCode();
        switch (statusCode) {
            case CommonStatusCodes.RESOLUTION_REQUIRED:
                try {
                    // Show the dialog by calling startResolutionForResult().
                    ((ResolvableApiException) exception).startResolutionForResult(host.activity, 100);
                } catch (IntentSender.SendIntentException sendEx) {
                    // Ignore the error.
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                String errorMessage = "Location settings are inadequate, and cannot be fixed here. Fix in Settings.";
                // Any other status code matches no case and goes straight to the address update.
                ToastHelper.show(host.activity, errorMessage, host.dialogTitle);
        }

        // This runs after the switch for every status code, including when the prompt was shown or
        // failed to launch.
        AddressFormScreen.updateAddressFromLocation(host);
    }
}
