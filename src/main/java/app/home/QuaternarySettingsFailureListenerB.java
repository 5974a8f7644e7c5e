/*
 * Handles a failed location-settings check for a CheckoutFragment: a resolvable failure launches
 * its resolution with request code 100, an unchangeable one shows a toast styled with
 * bodyFontName, and CheckoutFragment.refreshLocation runs afterwards in every case.
 */
package app.home;

import android.content.IntentSender;

import app.alerts.ToastHelper;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

public class QuaternarySettingsFailureListenerB implements OnFailureListener {
    public final CheckoutFragment host;

    public QuaternarySettingsFailureListenerB(CheckoutFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onFailure(Exception e) {
        // Casting requires an ApiException; status 6 further requires a ResolvableApiException, or
        // the cast below throws.
        int statusCode = ((ApiException) e).getStatusCode();

        // 6: the user can resolve the settings; 8502: the settings cannot be changed from here
        if (statusCode == 6) {
            try {
                ((ResolvableApiException) e).startResolutionForResult(host.getActivity(), 100);
            } catch (IntentSender.SendIntentException ex) {
                ex.printStackTrace();
            }
        } else if (statusCode == 8502) {
            ToastHelper.show(host.getActivity(), "Location settings are inadequate, and cannot be fixed here. Fix in Settings.", CheckoutFragment.bodyFontName);
        }
        // Runs whatever the status was, so codes other than 6 and 8502 still reach the host.
        CheckoutFragment.refreshLocation(host);
    }
}
