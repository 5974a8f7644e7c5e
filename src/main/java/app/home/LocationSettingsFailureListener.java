/*
 * Handles a failed location-settings check for a TemplateFragment. If the user can fix the
 * settings, it opens the system resolution dialog. If they cannot, it shows a toast. In every case
 * it then refreshes the fragment's location.
 */
package app.home;

import android.content.IntentSender;

import com.google.android.gms.location.LocationSettingsStatusCodes;

import app.alerts.ToastHelper;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

public class LocationSettingsFailureListener implements OnFailureListener {

    public final TemplateFragment owner;

    public LocationSettingsFailureListener(TemplateFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Exception e) {
        // The exception is expected to be an ApiException that carries a location-settings status
        // code.
        int statusCode = ((ApiException) e).getStatusCode();
        switch (statusCode) {
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    ResolvableApiException rae = (ResolvableApiException) e;
                    // The outcome goes back to the activity's result handling under request code
                    // 100.
                    rae.startResolutionForResult(owner.getActivity(), 100);
                } catch (IntentSender.SendIntentException sie) {
                    sie.printStackTrace();
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                ToastHelper.show(owner.getActivity(),
                        "Location settings are inadequate, and cannot be fixed here. Fix in Settings.",
                        TemplateFragment.fontStyle);
        }
        // Runs after the switch for all status codes, including codes that no case matches.
        TemplateFragment.refreshLocation(owner);
    }
}
