/*
 * Receives location results, stores the newest fix in HomeFragment13's static lastLocation, then
 * calls HomeFragment13.promptLocation.
 */
package app.home;

import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

import com.google.android.gms.location.LocationCallback;

public class StaticLocationCallbackB extends LocationCallback {
    public final HomeFragment13 host;

    public StaticLocationCallbackB(HomeFragment13 fragment) {
        this.host = fragment;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        // Static, so every HomeFragment13 instance shares this fix; host is not consulted at all.
        HomeFragment13.lastLocation = locationResult.getLastLocation();
        DateFormat.getTimeInstance().format(new Date());
        HomeFragment13.promptLocation();
    }
}
