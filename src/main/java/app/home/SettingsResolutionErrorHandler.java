package app.home;

import android.content.IntentSender;

import com.google.android.gms.common.api.ResolvableApiException;

import app.alerts.ToastHelper;
import com.google.android.gms.tasks.OnFailureListener;

public class SettingsResolutionErrorHandler implements OnFailureListener {
    @Override
    public void onFailure(Exception e) {
        // This assumes the failure is an ApiException. Status 6 shows a resolution dialog; 8502 shows
        // only a toast, because nothing can be resolved here.
        int statusCode = ((com.google.android.gms.common.api.ApiException) e).getStatusCode();
        switch (statusCode) {

            case 6:
                try {
                    // Show the resolution dialog.
                    ResolvableApiException rae = (ResolvableApiException) e;
                    // Request code 100 must match the code the host activity checks in its result
                    // handling. A send failure is ignored.
                    rae.startResolutionForResult(HomeFragment.hostActivity, 100);
                } catch (IntentSender.SendIntentException ignored) {
                }
                break;
            case 8502:
                // Location settings are not satisfied. However, we have no way
                // to fix the settings so we won't show the dialog.
                String error = "Location settings are inadequate, and cannot be " +
                        "fixed here. Fix in Settings.";
                ToastHelper.show(HomeFragment.hostActivity, error, HomeFragment.fontStyle);
                break;
        }
        // This runs after every status, including codes not handled above.
        HomeFragment.requestLocationIfMissing();
    }
}
