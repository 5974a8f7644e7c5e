/*
 * Location callback that stores the newest fix in the tracker's lastLocation and then asks
 * AddressFragment to refresh the address. Because the fix is stored first, readers of
 * lastLocation, such as LocationFetchRunnable, see this fix.
 */
package app.menu2;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;
import java.util.Objects;

public class LocationUpdateCallback5 extends LocationCallback {
    public final AddressFragment tracker;

    public LocationUpdateCallback5(AddressFragment tracker) {
        super();
        this.tracker = tracker;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        tracker.lastLocation = locationResult.getLastLocation();
        String formattedTime = DateFormat.getTimeInstance().format(new Date());
        Objects.requireNonNull(tracker);
        AddressFragment.refreshLocationAddress(tracker);
    }
}
