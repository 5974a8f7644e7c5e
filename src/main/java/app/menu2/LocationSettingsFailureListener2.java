/*
 * Handles a failed location-settings check for LocationTracker. A resolvable failure launches the
 * system prompt, with request code 100 returned to host.activity. A failure that cannot be fixed
 * here shows a toast with no title. Afterwards it always calls lookupAddress, so an address lookup
 * is attempted whatever the outcome.
 */
package app.menu2;

import android.content.IntentSender;

import app.alerts.ToastHelper;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

public class LocationSettingsFailureListener2 implements OnFailureListener {
    public final LocationTracker host;

    public LocationSettingsFailureListener2(LocationTracker host) {
        this.host = host;
    }

    @Override
    public void onFailure(Exception exception) {
        // This cast requires an ApiException. Any other exception type throws ClassCastException
        // before the lookup runs.
        int statusCode = ((ApiException) exception).getStatusCode();
        switch (statusCode) {
            case CommonStatusCodes.RESOLUTION_REQUIRED:
                try {
                    ((ResolvableApiException) exception).startResolutionForResult(host.activity, 100);
                } catch (IntentSender.SendIntentException e) {
                    // Ignore the error.
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                // The null third argument means this toast has no title, unlike the
                // AddressFormScreen variant.
                ToastHelper.show(host.activity,
                        "Location settings are inadequate, and cannot be fixed here. Fix in Settings.",
                        null);
        }

        // This is reached for every status code, so the lookup runs while the settings prompt may
        // still be open.
        LocationTracker.lookupAddress(host);
    }
}
