package settings;

import android.app.Activity;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Asks the location settings service whether the device's settings allow high-accuracy location
 * updates, and tells the listener yes or no.
 */
public class LocationSettingsHelper {
    private final Activity activity;

    public LocationSettingsHelper(Activity activity) {
        this.activity = activity;
    }

    public void check(final ResultListener listener) {
        LocationRequest request = LocationRequest.create();
        // High accuracy is asked for, so settings that allow only lower accuracy make the check
        // fail.
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest settings = new LocationSettingsRequest.Builder().addLocationRequest(request).build();
        // Both listeners are bound to the activity and are dropped when it stops, so a late answer
        // may never reach listener.
        LocationServices.getSettingsClient(activity).checkLocationSettings(settings)
                .addOnSuccessListener(activity, new OnSuccessListener<LocationSettingsResponse>() {
                    @Override
                    public void onSuccess(LocationSettingsResponse response) {
                        listener.onResult(true);
                    }
                })
                .addOnFailureListener(activity, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // Every failure gives false, whether the settings need changing or the
                        // service could not answer, and the exception is not passed on.
                        listener.onResult(false);
                    }
                });
    }

    /** The answer of {@link #check}. */
    public interface ResultListener {
        void onResult(boolean success);
    }
}
