/*
 * Receives fused location updates for HomeFragment3. It stores the newest fix in the static
 * mCurrentLocation, which all instances share, and then runs checkLocationChanged.
 */
package app.home;

import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

import com.google.android.gms.location.LocationCallback;

public class LocationUpdateCallback2 extends LocationCallback {

    public final HomeFragment3 owner;

    public LocationUpdateCallback2(HomeFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onLocationResult(LocationResult result) {
        HomeFragment3.mCurrentLocation =  result.getLastLocation();
        DateFormat.getTimeInstance().format(new Date());
        HomeFragment3.checkLocationChanged();
    }
}
