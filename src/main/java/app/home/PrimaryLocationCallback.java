/*
 * Receives location results for a HomeFragment6, stores the newest fix on the host, then calls
 * HomeFragment6.refreshIfLocationChanged for it.
 */
package app.home;

import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

import com.google.android.gms.location.LocationCallback;

public class PrimaryLocationCallback extends LocationCallback {
    public final HomeFragment6 host;

    public PrimaryLocationCallback(HomeFragment6 fragment) {
        this.host = fragment;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        // Assigned before the call below so the host method reads this fix rather than the
        // previous one.
        host.lastLocation = locationResult.getLastLocation();
        DateFormat.getTimeInstance().format(new Date());
        HomeFragment6.refreshIfLocationChanged(host);
    }
}
