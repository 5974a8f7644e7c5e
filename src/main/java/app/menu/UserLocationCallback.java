/*
 * Each location update stores the result's last location on the order details screen as
 * currentLocation, then calls UserFoodOrderDetails.handleLocationUpdate with that screen. The
 * field is assigned before the call, so the handler runs after the new location is in place.
 */
package app.menu;

import com.google.android.gms.location.LocationResult;

import caltaDex.BusinessApp.UI.SoulWaffle.UserFoodOrderDetails;
import com.google.android.gms.location.LocationCallback;

import java.text.DateFormat;
import java.util.Date;

public class UserLocationCallback extends LocationCallback {

    public final UserFoodOrderDetails details;

    public UserLocationCallback(UserFoodOrderDetails details) {
        this.details = details;
    }

    @Override
    public void onLocationResult(LocationResult result) {
        details.currentLocation = result.getLastLocation();
        DateFormat.getTimeInstance().format(new Date());
        UserFoodOrderDetails.handleLocationUpdate(this.details);
    }
}
