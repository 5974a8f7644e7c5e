/*
 * Handles a failed location-settings check for HomeFragment4 through its static activity and font
 * style, so it needs no fragment instance. A resolvable failure opens the system dialog and an
 * unfixable one shows a toast. Afterwards HomeFragment4's last-location check always runs.
 */
package app.home;

import android.content.IntentSender;

import com.google.android.gms.location.LocationSettingsStatusCodes;

import app.alerts.ToastHelper;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

public class StaticLocationSettingsFailureListener implements OnFailureListener {


    public StaticLocationSettingsFailureListener() {

    }

    @Override
    public void onFailure(Exception e) {
        int statusCode = ((ApiException) e).getStatusCode();
        switch (statusCode) {
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    ResolvableApiException rae = (ResolvableApiException) e;
                    // HomeFragment4.activity must be set before a failure arrives. The result
                    // comes back under request code 100.
                    rae.startResolutionForResult(HomeFragment4.activity, 100);
                } catch (IntentSender.SendIntentException sie) {
                    sie.printStackTrace();
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                ToastHelper.show(HomeFragment4.activity,
                        "Location settings are inadequate, and cannot be fixed here. Fix in Settings.",
                        HomeFragment4.fontStyle);
        }
        // Reached for every status code, including codes that no case matches.
        HomeFragment4.checkLastLocation();
    }
}
