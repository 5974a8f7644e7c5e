/*
 * Receives location results for a HomeFragment11, stores the newest fix on the host, then calls
 * HomeFragment11.handleLocation for it.
 */
package app.home;

import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

import com.google.android.gms.location.LocationCallback;

public class TertiaryLocationCallbackB extends LocationCallback {
    public final HomeFragment11 host;

    public TertiaryLocationCallbackB(HomeFragment11 fragment) {
        this.host = fragment;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        // Assigned first so handleLocation reads the fix that just arrived.
        host.lastLocation = locationResult.getLastLocation();
        DateFormat.getTimeInstance().format(new Date());
        HomeFragment11.handleLocation(host);
    }
}
