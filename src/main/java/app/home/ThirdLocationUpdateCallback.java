/*
 * Receives location updates for HomeFragment7: the newest fix in each result is stored in
 * host.lastLocation before checkLocationAvailability runs for that host, so the check sees the new
 * fix.
 */
package app.home;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

public class ThirdLocationUpdateCallback extends LocationCallback {
    public final HomeFragment7 host;

    public ThirdLocationUpdateCallback(HomeFragment7 host) {
        this.host = host;
    }

    @Override
    public void onLocationResult(LocationResult result) {
        this.host.lastLocation = result.getLastLocation();
        DateFormat.getTimeInstance().format(new Date());
        HomeFragment7.checkLocationAvailability(host);
    }
}
