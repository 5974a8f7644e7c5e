/*
 * Receives fused location updates, stores the latest fix in the given HomeFragment14's
 * lastLocation, and then asks HomeFragment14.refreshLocationIfChanged to act on it.
 */
package app.home;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

public class LocationUpdateCallback extends LocationCallback {
    public final HomeFragment14 tracker;

    public LocationUpdateCallback(HomeFragment14 homeFragment14) {
        this.tracker = homeFragment14;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        // The batch's most recent fix is stored before the refresh call, so
        // refreshLocationIfChanged reads the new value through tracker.
        tracker.lastLocation = locationResult.getLastLocation();
        DateFormat.getTimeInstance().format(new Date());
        HomeFragment14.refreshLocationIfChanged(tracker);
    }
}
