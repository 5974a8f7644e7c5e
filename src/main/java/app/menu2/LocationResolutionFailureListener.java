/*
 * Handles a failed location-settings check. The exception is cast to ApiException, so any other
 * type throws ClassCastException before the switch. A resolvable failure starts the system
 * resolution with request code 100 on host.host, and a change that cannot be made here shows a
 * toast.
 */
package app.menu2;

import android.content.IntentSender;

import app.alerts.ToastHelper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;

import com.google.android.gms.tasks.OnFailureListener;

public class LocationResolutionFailureListener implements OnFailureListener {
    public final MenuItemAdapter host;

    @Override
    public void onFailure(Exception e) {
        int statusCode = ((ApiException) e).getStatusCode();
        switch (statusCode) {
            case 6: // resolution required
                try {
                    ResolvableApiException rae = (ResolvableApiException) e;
                    rae.startResolutionForResult(host.host, 100);
                } catch (IntentSender.SendIntentException y) {
                    // Ignore the error.
                }

                break;
            case 8502: // settings change unavailable
                ToastHelper.show(host.host, "Location settings are inadequate, and cannot be fixed here. Fix in Settings.", host.bodyFont);

                break;
        }

        // Runs for every status, including codes that match no case and a resolution whose start
        // failed.
        MenuItemAdapter.checkLastLocation(host);
    }


    public LocationResolutionFailureListener(MenuItemAdapter addressFormFragment) {
        this.host = addressFormFragment;
    }
}
