/*
 * Handles a failed location-settings check for AddressFormActivity. A resolvable failure opens the
 * system dialog to change the settings, and an unfixable one shows a toast. verifyLocation runs
 * afterwards in every case.
 */
package app.menu2;

import android.content.IntentSender;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;

import app.alerts.ToastHelper;

public class LocationSettingsFailureListener4 implements OnFailureListener {

    public final AddressFormActivity owner;

    public LocationSettingsFailureListener4(AddressFormActivity addressFormActivity) {
        owner = addressFormActivity;
    }

    @Override
    public void onFailure(Exception e) {
        // Every failure is cast to ApiException, so any other exception type throws
        // ClassCastException here.
        int statusCode = ((ApiException) e).getStatusCode();
        switch (statusCode) {
            case CommonStatusCodes.RESOLUTION_REQUIRED:

                try {
                    ResolvableApiException rae = (ResolvableApiException) e;
                    // The result comes back to the activity under request code 100; a failed send
                    // is ignored.
                    rae.startResolutionForResult(owner.isVisible, 100);
                } catch (IntentSender.SendIntentException ignored) {
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                ToastHelper.show(owner.isVisible, "Location settings are inadequate, and cannot be fixed here. Fix in Settings.", owner.isNetworkAvailable);
        }
        // This also runs right after the resolution is started, before the user has answered the
        // dialog.
        AddressFormActivity.verifyLocation(owner);
    }
}
