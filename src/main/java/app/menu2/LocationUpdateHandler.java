/*
 * Location callback that, for each result, stores the last location on the owning
 * AddressFormActivity and then calls AddressFormActivity.verifyLocation with it; each new result
 * overwrites the earlier fix.
 */
package app.menu2;

import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

import com.google.android.gms.location.LocationCallback;

public class LocationUpdateHandler extends LocationCallback {
    public final AddressFormActivity owner;

    public LocationUpdateHandler(final AddressFormActivity addressFormActivity) {
        this.owner = addressFormActivity;
    }

    @Override
    public void onLocationResult(final LocationResult locationResult) {
        // The fix must be stored before the prompt runs, because the prompt reads restaurantId.
        this.owner.restaurantId = locationResult.getLastLocation();
        DateFormat.getTimeInstance().format(new Date());
        // Runs on every update, not only the first.
        AddressFormActivity.verifyLocation(this.owner);
    }
}
