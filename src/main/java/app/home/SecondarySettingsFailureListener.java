/*
 * Handles a failed location-settings check for a RestaurantHomeFragment: a resolvable failure
 * launches its resolution with request code 100, an unchangeable one shows a toast, and
 * RestaurantHomeFragment.recheckLocation runs afterwards in every case.
 */
package app.home;

import android.content.IntentSender;

import app.alerts.ToastHelper;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

public class SecondarySettingsFailureListener implements OnFailureListener {
    public final RestaurantHomeFragment host;

    public SecondarySettingsFailureListener(RestaurantHomeFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onFailure(Exception e) {
        // The failure must be an ApiException, or this cast throws; status 6 also needs a
        // ResolvableApiException.
        int statusCode = ((ApiException) e).getStatusCode();

        // 6: the user can resolve the settings; 8502: the settings cannot be changed from here
        if (statusCode == 6) {
            try {
                ((ResolvableApiException) e).startResolutionForResult(host.getActivity(), 100);
            } catch (IntentSender.SendIntentException ex) {
                ex.printStackTrace();
            }
        } else if (statusCode == 8502) {
            ToastHelper.show(host.getActivity(), "Location settings are inadequate, and cannot be fixed here. Fix in Settings.", RestaurantHomeFragment.fontStyle);
        }
        // Reached after either branch or neither, so any status code returns control to the host.
        RestaurantHomeFragment.recheckLocation(host);
    }
}
