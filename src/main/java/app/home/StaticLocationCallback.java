/*
 * Receives location results, stores the newest fix in HomeFragment9's static lastLocation, then
 * calls HomeFragment9.lookupLastLocationAddress.
 */
package app.home;

import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

import com.google.android.gms.location.LocationCallback;

public class StaticLocationCallback extends LocationCallback {
    public final HomeFragment9 host;

    public StaticLocationCallback(HomeFragment9 fragment) {
        this.host = fragment;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        // Static, so every HomeFragment9 instance shares this fix; host is not consulted at all.
        HomeFragment9.lastLocation = locationResult.getLastLocation();
        DateFormat.getTimeInstance().format(new Date());
        HomeFragment9.lookupLastLocationAddress();
    }
}
