/*
 * Receives location results for a RestaurantHomeFragment, stores the newest fix on the host, then
 * calls RestaurantHomeFragment.recheckLocation for it.
 */
package app.home;

import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

import com.google.android.gms.location.LocationCallback;

public class TertiaryLocationCallback extends LocationCallback {
    public final RestaurantHomeFragment host;

    public TertiaryLocationCallback(RestaurantHomeFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        // Set before the call below so recheckLocation works from this fix instead of the earlier
        // one.
        host.lastLocation = locationResult.getLastLocation();
        DateFormat.getTimeInstance().format(new Date());
        RestaurantHomeFragment.recheckLocation(host);
    }
}
