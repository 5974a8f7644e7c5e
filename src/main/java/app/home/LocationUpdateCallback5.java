/*
 * Receives location updates for HomeFragment8: the newest fix in each result replaces
 * host.lastLocation, and checkLocation then runs with that fix in place.
 */
package app.home;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

public class LocationUpdateCallback5 extends LocationCallback {
    public final HomeFragment8 host;

    public LocationUpdateCallback5(HomeFragment8 host) {
        this.host = host;
    }

    @Override
    public void onLocationResult(LocationResult result) {
        host.lastLocation = result.getLastLocation();
        DateFormat.getTimeInstance().format(new Date());
        host.checkLocation();
    }
}
