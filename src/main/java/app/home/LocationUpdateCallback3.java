/*
 * Receives fused location updates for one HomeFragment5. It writes the newest fix into that
 * instance's lastLocation and then passes the instance to refreshLocationIfStale.
 */
package app.home;

import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

import com.google.android.gms.location.LocationCallback;

public class LocationUpdateCallback3 extends LocationCallback {

    public final HomeFragment5 owner;

    public LocationUpdateCallback3(HomeFragment5 owner) {
        this.owner = owner;
    }

    @Override
    public void onLocationResult(LocationResult result) {
        owner.lastLocation =  result.getLastLocation();
        DateFormat.getTimeInstance().format(new Date());
        HomeFragment5.refreshLocationIfStale(owner);
    }
}
