/*
 * Handles a failed location-settings check for a HomeFragment12: a resolvable failure launches its
 * resolution with request code 100, an unchangeable one shows a toast, and
 * HomeFragment12.alertIfLocationInvalid follows in every case.
 */
package app.home;

import android.content.IntentSender;

import app.alerts.ToastHelper;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

public class QuaternarySettingsFailureListener implements OnFailureListener {
    public final HomeFragment12 host;

    public QuaternarySettingsFailureListener(HomeFragment12 fragment) {
        this.host = fragment;
    }

    @Override
    public void onFailure(Exception e) {
        // The failure must be an ApiException, or this cast throws; status 6 also requires a
        // ResolvableApiException.
        int statusCode = ((ApiException) e).getStatusCode();

        // 6: the user can resolve the settings; 8502: the settings cannot be changed from here
        if (statusCode == 6) {
            // A SendIntentException is dropped without logging, so control still reaches the host
            // call below.
            try {
                ((ResolvableApiException) e).startResolutionForResult(host.getActivity(), 100);
            } catch (IntentSender.SendIntentException ignored) {
            }
        } else if (statusCode == 8502) {
            ToastHelper.show(host.getActivity(), "Location settings are inadequate, and cannot be fixed here. Fix in Settings.", HomeFragment12.fontStyle);
        }
        HomeFragment12.alertIfLocationInvalid(host);
    }
}
