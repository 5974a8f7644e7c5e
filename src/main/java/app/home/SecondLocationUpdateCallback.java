/*
 * Receives location updates for StartOrderFragment: the newest fix in each result is stored in
 * host.lastLocation before the static requestLocationUpdate runs for that host, so it sees the new
 * fix.
 */
package app.home;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

public class SecondLocationUpdateCallback extends LocationCallback {
    public final StartOrderFragment host;

    public SecondLocationUpdateCallback(StartOrderFragment host) {
        this.host = host;
    }

    @Override
    public void onLocationResult(LocationResult result) {
        this.host.lastLocation = result.getLastLocation();
        DateFormat.getTimeInstance().format(new Date());
        StartOrderFragment.requestLocationUpdate(host);
    }
}
