/*
 * Receives fused-location updates, stores the newest fix on the owner's lastLocation and then
 * calls MenuItemAdapter.checkLastLocation(owner). The call order means that check always sees the
 * fix just delivered.
 */
package app.menu2;

import com.google.android.gms.location.LocationResult;

import com.google.android.gms.location.LocationCallback;

import java.text.DateFormat;
import java.util.Date;

public class LocationUpdateCallback3 extends LocationCallback {
    public final MenuItemAdapter owner;

    public LocationUpdateCallback3(MenuItemAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        owner.lastLocation = locationResult.getLastLocation();
        String mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());

        MenuItemAdapter.checkLastLocation(owner);
    }
}
