/*
 * Receives fused-location results for a HomeFragment2. It writes the newest fix into the static
 * HomeFragment2.lastLocation, then calls the static refreshLocation.
 */
package app.home;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

public class MapLocationCallback extends LocationCallback {
    public final HomeFragment2 mapFragment;

    public MapLocationCallback(HomeFragment2 mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onLocationResult(LocationResult result) {
        // lastLocation is written through the class, so the fix is shared by every HomeFragment2
        // instance, not only the one held in mapFragment.
        HomeFragment2.lastLocation = result.getLastLocation();
        HomeFragment2 fragment = mapFragment;
        String currentTimeString = DateFormat.getTimeInstance().format(new Date());
        HomeFragment2.refreshLocation();
    }
}
