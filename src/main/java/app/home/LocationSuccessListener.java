package app.home;

import android.annotation.SuppressLint;
import android.os.Looper;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Success listener for location settings request.
 * When location settings are satisfied, this listener starts requesting location updates
 * and then re-checks the location.
 *
 * <p>It starts location updates using the request and callback
 * defined in {@link HomeFragment8}.</p>
 */
public class LocationSuccessListener implements OnSuccessListener {

    /**
     * Called when the location settings are satisfied.
     *
     * @param locationSettingsResponse the response from the location settings request
     */
    @Override
    @SuppressLint("MissingPermission")
    public void onSuccess(Object locationSettingsResponse) {
        // Cast the response (not used further)
        LocationSettingsResponse response = (LocationSettingsResponse) locationSettingsResponse;

        // Start requesting location updates with the configured request and callback
        HomeFragment8.locationClient.requestLocationUpdates(
                HomeFragment8.locationRequest,
                HomeFragment8.locationCallback,
                Looper.myLooper()
        );

        // Re-check location after starting updates
        HomeFragment8.checkLocation();
    }
}
