/*
 * Reacts to a failed location-settings check for HomeFragment8 through its static activity and
 * fontStyle. A resolvable failure opens the system dialog to change settings, an unfixable one
 * shows a toast, and any other status code does neither.
 */
package app.home;

import android.content.IntentSender;

import androidx.annotation.NonNull;

import app.alerts.ToastHelper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;

public class DeliveryLocationFailureListener implements OnFailureListener {

    @Override
    public void onFailure(@NonNull Exception ex) {
        // The exception must be an ApiException; any other type throws here, before checkLocation
        // is reached.
        int statusCode = ((ApiException) ex).getStatusCode();
        switch (statusCode) {
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    ResolvableApiException rae = (ResolvableApiException) ex;
                    // The user's choice comes back to that activity's onActivityResult with
                    // request code 100.
                    rae.startResolutionForResult(HomeFragment8.activity, 100);
                } catch (IntentSender.SendIntentException sie) {
                    sie.printStackTrace();
                }
                break;

            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                String errMsg = "Location settings are inadequate, and cannot be fixed here. Fix in Settings.";
                ToastHelper.show(HomeFragment8.activity, errMsg, HomeFragment8.fontStyle);
                break;
        }

        // Runs after either branch and for status codes not listed.
        HomeFragment8.checkLocation();
    }
}
