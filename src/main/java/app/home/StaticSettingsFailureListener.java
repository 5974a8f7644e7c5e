/*
 * Handles a failed location-settings check using HomeFragment10's static hostActivity: a
 * resolvable failure launches its resolution with request code 100, an unchangeable one shows a
 * toast, then checkLocationChanged always runs.
 */
package app.home;

import android.content.IntentSender;

import app.alerts.ToastHelper;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

public class StaticSettingsFailureListener implements OnFailureListener {

    @Override
    public void onFailure(Exception e) {
        // The failure must be an ApiException, and hostActivity must be non-null for either
        // branch.
        int statusCode = ((ApiException) e).getStatusCode();

        // 6: the user can resolve the settings; 8502: the settings cannot be changed from here
        if (statusCode == 6) {
            try {
                ((ResolvableApiException) e).startResolutionForResult(HomeFragment10.hostActivity, 100);
            } catch (IntentSender.SendIntentException ex) {
                ex.printStackTrace();
            }
        } else if (statusCode == 8502) {
            ToastHelper.show(HomeFragment10.hostActivity, "Location settings are inadequate, and cannot be fixed here. Fix in Settings.", HomeFragment10.fontFamily);
        }
        // Runs for every status, so unlisted codes still return control to HomeFragment10.
        HomeFragment10.checkLocationChanged();
    }
}
