/*
 * Handles a failed location-settings check for the HomeFragment6 passed in. RESOLUTION_REQUIRED
 * opens the system dialog from the host's activity, SETTINGS_CHANGE_UNAVAILABLE shows a toast in
 * HomeFragment6's font, and other codes skip both. After that, refreshIfLocationChanged runs for
 * the host.
 */
package app.home;

import android.content.IntentSender;

import androidx.annotation.NonNull;

import app.alerts.ToastHelper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;

public class LocationSettingsFailureListener2 implements OnFailureListener {
    public final HomeFragment6 host;

    public LocationSettingsFailureListener2(HomeFragment6 host) {
        this.host = host;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        // Only an ApiException can pass this cast; another type throws before the refresh below.
        int statusCode = ((ApiException) e).getStatusCode();
        switch (statusCode) {
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    ResolvableApiException rae = (ResolvableApiException) e;
                    // The result returns to the host activity's onActivityResult with request code
                    // 100.
                    rae.startResolutionForResult(host.getActivity(), 100);
                } catch (IntentSender.SendIntentException sie) {
                    sie.printStackTrace();
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                ToastHelper.show(host.getActivity(), "Location settings are inadequate, and cannot be fixed here. Fix in Settings.", HomeFragment6.fontStyle);
                break;
        }
        HomeFragment6.refreshIfLocationChanged(host);
    }
}
