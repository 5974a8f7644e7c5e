/*
 * Handles a failed location-settings check by reading the exception as an ApiException and letting
 * its status code choose a response before the fragment's address is refreshed.
 */
package app.menu2;

import android.content.IntentSender;

import app.alerts.ToastHelper;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

public class LocationSettingsFailureListener3 implements OnFailureListener {

    public final AddressFragment screen;

    @Override
    public void onFailure(Exception exception) {
        int statusCode = ((ApiException) exception).getStatusCode();
        switch (statusCode) {
            case 8502:
                ToastHelper.show(screen.hostActivity, "Location settings are inadequate, and cannot be fixed here. Fix in Settings.", screen.alertTitle);
                break;
            // Code 6 is treated as resolvable and launches its resolution with request code 100,
            // whose outcome returns to the host activity's result callback; a failed send is
            // ignored.
            case 6:
                try {
                    int REQUEST_CHECK_SETTINGS = 100;
                    ResolvableApiException rae = (ResolvableApiException) exception;
                    rae.startResolutionForResult(screen.hostActivity, REQUEST_CHECK_SETTINGS);
                } catch (IntentSender.SendIntentException ignored) {
                }
                break;
        }
        // This runs for every status code, including codes the switch does not handle.
        AddressFragment.refreshLocationAddress(screen);
    }

    public LocationSettingsFailureListener3(AddressFragment screen) {
        this.screen = screen;
    }
}
