/*
 * Turns a failed location-settings check for HomeFragment9 into a user action. RESOLUTION_REQUIRED
 * opens the system dialog to change settings, SETTINGS_CHANGE_UNAVAILABLE shows a toast, and other
 * status codes do neither. Afterwards the last known location's address is looked up.
 */
package app.home;

import android.content.IntentSender;

import androidx.annotation.NonNull;

import app.alerts.ToastHelper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * Handles a failed settings check through HomeFragment9's static activity and font. Both must
 * be set before this runs.
 */
public class ThirdLocationFailureListener implements OnFailureListener {

    @Override
    public void onFailure(@NonNull Exception ex) {
        // The exception must be an ApiException; another type throws here, before the lookup at
        // the end.
        int statusCode = ((ApiException) ex).getStatusCode();
        switch (statusCode) {
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    ResolvableApiException rae = (ResolvableApiException) ex;
                    // The user's choice returns to that activity's onActivityResult with request
                    // code 100.
                    rae.startResolutionForResult(HomeFragment9.currentActivity, 100);
                } catch (IntentSender.SendIntentException sie) {
                    sie.printStackTrace();
                }
                break;

            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                String errMsg = "Location settings are inadequate, and cannot be fixed here. Fix in Settings.";
                ToastHelper.show(HomeFragment9.currentActivity, errMsg, HomeFragment9.fontStyle);
                break;
        }

        // Runs after either branch and for status codes not listed.
        HomeFragment9.lookupLastLocationAddress();
    }
}
