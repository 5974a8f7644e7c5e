package app.home;

import android.content.IntentSender;

import com.google.android.gms.common.api.ResolvableApiException;

import app.alerts.ToastHelper;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * Failure listener for location settings resolution.
 * For status 6 it starts the resolution with request code 100; for status 8502
 * it shows a message that the settings cannot be fixed here.
 * After handling the failure, it triggers a location refresh in the associated fragment.
 */
public class LocationFailureListener implements OnFailureListener {

    public final HomeFragment5 fragment;

    /**
     * Called when location settings resolution fails.
     *
     * @param exception the exception that caused the failure
     */
    @Override
    public void onFailure(Exception exception) {
        com.google.android.gms.common.api.ApiException apiException = (com.google.android.gms.common.api.ApiException) exception;

        // Only codes 6 and 8502 get special handling. Any other code falls through to the refresh
        // without any message.
        switch (apiException.getStatusCode()) {
            case 6:
                // Location settings can be resolved by the user.
                try {
                    // A status of 6 is assumed to mean the exception can be cast to
                    // ResolvableApiException. A ClassCastException here is not caught.
                    ResolvableApiException resolvable = (ResolvableApiException) exception;
                    // Request code 100 is what the owning fragment's result handler must check to
                    // tell when this resolution flow has finished.
                    resolvable.startResolutionForResult(fragment.getActivity(), 100);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
                break;

            case 8502:
                // Settings cannot be changed here.
                // Provide a message that explains the problem.
                String errorMessage = "Location settings are inadequate, and cannot be fixed here. Fix in Settings.";
                ToastHelper.show(fragment.getActivity(), errorMessage, HomeFragment5.fontStyle);
                break;
        }

        // Refresh the location UI after handling the failure
        HomeFragment5.refreshLocationIfStale(fragment);
    }

    /**
     * Creates a new location failure listener.
     *
     * @param fragment the fragment that owns this listener
     */
    public LocationFailureListener(HomeFragment5 fragment) {
        this.fragment = fragment;
    }
}
