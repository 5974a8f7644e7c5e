package app.home;

import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

/**
 * Forwards each location update to the LocationSearchFragment passed to the constructor.
 */
public class LocationResultCallback2 extends p5.b_2 {
    public final LocationSearchFragment locationFragment;

    public LocationResultCallback2(LocationSearchFragment locationFragment) {
        this.locationFragment = locationFragment;
    }

    @Override
    public void a(LocationResult result) {
        // The instance field is set before onLocationReady so that it sees the new location.
        locationFragment.lastLocation = result.h();
        LocationSearchFragment fragment = locationFragment;
        String currentTimeString = DateFormat.getTimeInstance().format(new Date());
        LocationSearchFragment.saveLastLocation(locationFragment);
    }
}
