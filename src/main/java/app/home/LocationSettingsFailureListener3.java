package app.home;

import android.content.IntentSender;

import app.alerts.ToastHelper;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * Handles a failed location-settings check for StartOrderFragment, then always re-runs the
 * location update request so the fragment is never left waiting.
 */
public class LocationSettingsFailureListener3 implements OnFailureListener {
    public final StartOrderFragment host;

    public LocationSettingsFailureListener3(StartOrderFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onFailure(Exception e) {
        // The exception must be an ApiException; any other type throws ClassCastException here
        // before anything else runs.
        int statusCode = ((ApiException) e).getStatusCode();

        // 6: the user can resolve the settings; 8502: the settings cannot be changed from here
        if (statusCode == 6) {
            // The result returns to the host activity with request code 100; match that code when
            // handling the result.
            try {
                ((ResolvableApiException) e).startResolutionForResult(host.getActivity(), 100);
            } catch (IntentSender.SendIntentException ex) {
                ex.printStackTrace();
            }
        } else if (statusCode == 8502) {
            ToastHelper.show(host.getActivity(), "Location settings are inadequate, and cannot be fixed here. Fix in Settings.", StartOrderFragment.fontStyle);
        }
        // Runs after either branch and for any other status code too.
        StartOrderFragment.requestLocationUpdate(host);
    }
}
