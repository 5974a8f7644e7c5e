/*
 * Receives location batches for MultipleLocations. Each non-null fix is copied into the activity
 * and pushed through updateLocation when a registration id is stored. After each fix, when
 * useFusedClient is false and a fused client exists, activity.locationCallback is removed from
 * that client.
 */
package app.alert;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.location.LocationResult;

import caltaDex.BusinessApp.activity.MultipleLocations;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.FusedLocationProviderClient;

public class MultipleLocationsLocationCallback extends LocationCallback {

    public final MultipleLocations locations;

    public MultipleLocationsLocationCallback(MultipleLocations activity) {
        super();
        locations = activity;
    }

    @Override
    public void onLocationResult(LocationResult result) {
        // A null result returns at once without touching any state.
        if (result == null) {
            return;
        }
        // Every non-null fix in the batch is handled in turn. The last one leaves its coordinates
        // on the activity, and each fix makes its own updateLocation call.
        for (Location location : result.getLocations()) {
            if (location != null) {
                locations.locationUpdatesPending = true;
                locations.latitude = location.getLatitude();
                locations.longitude = location.getLongitude();

                boolean flag = false;
                MultipleLocations activity = locations;
                boolean useFused = activity.useFusedClient;

                String prefFirebase = (activity.getSharedPreferences("CustomApp_firebase", Context.MODE_PRIVATE).getString("regId", ""));
                // Both arms test the same thing: "regId" must be present and non-empty, whatever
                // useFusedClient holds.
                if (!useFused ? (prefFirebase != null && !prefFirebase.equalsIgnoreCase("")) : (prefFirebase != null && !prefFirebase.equalsIgnoreCase(""))) {
                    flag = true;
                }
                if (flag) {
                    activity = locations;
                    activity.updateLocation(prefFirebase, String.valueOf(activity.latitude), String.valueOf(activity.longitude));
                }
                activity = locations;
                // Removal runs only when useFusedClient is false. A null fusedLocationClient is
                // skipped rather than dereferenced.
                if (!activity.useFusedClient) {
                    FusedLocationProviderClient client = activity.fusedLocationClient;
                    if (client != null) {
                        client.removeLocationUpdates(activity.locationCallback);
                    }
                }
            }
        }
    }
}
