package app.menu;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

/**
 * FoodMenuAdapter's location callback: keeps the newest fix on the adapter and refreshes the
 * address fields from it.
 */
public class LocationUpdateCallback2 extends LocationCallback {
    public final FoodMenuAdapter owner;

    public LocationUpdateCallback2(FoodMenuAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        owner.lastLocation = locationResult.getLastLocation();
        FoodMenuAdapter.notifyLocationInvalid(owner);
    }
}
