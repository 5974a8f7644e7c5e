package app.menu;

import com.google.android.gms.location.LocationResult;

import caltaDex.BusinessApp.UI.SoulWaffle.UserFoodOrderDetails;
import p5.b_2;

import java.text.DateFormat;
import java.util.Date;

/**
 * Location callback that stores the latest fix on the order-details screen and lets that screen
 * react to it.
 */
public class UserLocationCallback extends b_2 {

    public final UserFoodOrderDetails details;

    public UserLocationCallback(UserFoodOrderDetails details) {
        this.details = details;
    }

    @Override
    public void a(LocationResult result) {
        // The location is stored before the handler runs, so the handler reads the new value.
        details.currentLocation = result.h();
        DateFormat.getTimeInstance().format(new Date());
        UserFoodOrderDetails.handleLocationUpdate(this.details);
    }
}
