/*
 * Receives fused location updates for HomeFragment4. It stores the newest fix in the static
 * mCurrentLocation, which all instances share, and then runs checkLastLocation.
 */
package app.home;

import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

import com.google.android.gms.location.LocationCallback;

public class LocationUpdateCallback22 extends LocationCallback {

    public final HomeFragment4 owner;

    public LocationUpdateCallback22(HomeFragment4 owner) {
        this.owner = owner;
    }

    @Override
    public void onLocationResult(LocationResult result) {
        HomeFragment4.mCurrentLocation =  result.getLastLocation();
        DateFormat.getTimeInstance().format(new Date());
        HomeFragment4.checkLastLocation();
    }
}
