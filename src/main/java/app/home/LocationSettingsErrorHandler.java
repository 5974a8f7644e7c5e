package app.home;

import android.content.IntentSender;

import com.google.android.gms.common.api.ResolvableApiException;

import app.alerts.ToastHelper;
import com.google.android.gms.tasks.OnFailureListener;

public class LocationSettingsErrorHandler implements OnFailureListener {
    @Override
    public void onFailure(Exception e) {
        // This assumes the failure is an ApiException and reads its status code from it. Any other
        // exception type throws ClassCastException here.
        int statusCode = ((com.google.android.gms.common.api.ApiException) e).getStatusCode();
        switch (statusCode) {

            case 6:
                try {
                    // Show the resolution dialog.
                    ResolvableApiException rae = (ResolvableApiException) e;
                    // Request code 100 must match the code the activity checks in its result
                    // handling.
                    rae.startResolutionForResult(Template16Fragment.activity, 100);
                } catch (IntentSender.SendIntentException sie) {
                    sie.printStackTrace();
                }
                break;
            case 8502:
                // Location settings are not satisfied. However, we have no way
                // to fix the settings so we won't show the dialog.
                String errorMessage = "Location settings are inadequate, and cannot be " +
                        "fixed here. Fix in Settings.";
                ToastHelper.show(Template16Fragment.activity, errorMessage, Template16Fragment.fontStyle);
                break;
        }
        // checkLocation runs after every status, including codes not handled above.
        Template16Fragment.checkLocation();
    }
}
