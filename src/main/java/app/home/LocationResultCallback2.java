/*
 * Receives fused-location results, stores the newest fix on the given LocationSearchFragment, then
 * passes that fragment to the static saveLastLocation.
 */
package app.home;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

public class LocationResultCallback2 extends LocationCallback {
    public final LocationSearchFragment locationFragment;

    public LocationResultCallback2(LocationSearchFragment locationFragment) {
        this.locationFragment = locationFragment;
    }

    @Override
    public void onLocationResult(LocationResult result) {
        // getLastLocation gives the most recent fix in the batch, and it is stored before
        // saveLastLocation is called.
        locationFragment.lastLocation = result.getLastLocation();
        LocationSearchFragment fragment = locationFragment;
        String currentTimeString = DateFormat.getTimeInstance().format(new Date());
        LocationSearchFragment.saveLastLocation(locationFragment);
    }
}
