package app.home;

import android.content.IntentSender;

import com.google.android.gms.common.api.ResolvableApiException;

import app.alerts.ToastHelper;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * This handler is called when a location settings request fails.  If a
 * resolution is available it starts a resolution dialog.  If no resolution is available it
 * pops up an alert.
 */
public class SettingsResolveHandler implements OnFailureListener {
    public final LocationSearchFragment locationFragment;

    public SettingsResolveHandler(LocationSearchFragment locationFragment) {
        this.locationFragment = locationFragment;
    }

    @Override
    public void onFailure(Exception e) {
        // Assumes the exception is an ApiException. Any other type throws a ClassCastException.
        int statusCode = ((com.google.android.gms.common.api.ApiException) e).getStatusCode();
        switch (statusCode) {
            case 6: // resolution required
                try {
                    // Let the user resolve the settings problem (request code 100).
                    ResolvableApiException rae = (ResolvableApiException) e;
                    rae.startResolutionForResult(locationFragment.getActivity(), 100);
                } catch (IntentSender.SendIntentException sie) {
                    sie.printStackTrace();
                }
                break;
            case 8502: // settings change unavailable
                String errorMessage = "Location settings are inadequate, and cannot be " +
                        "fixed here. Fix in Settings.";
                ToastHelper.show(locationFragment.getActivity(), errorMessage, LocationSearchFragment.fontStyle);
        }
        LocationSearchFragment.saveLastLocation(locationFragment);
    }
}
