/*
 * Receives location updates, stores the latest fix on the owning AddressForm, and then has
 * AddressForm check it again.
 */
package app.menu2;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

public class RestaurantLocationCallback extends LocationCallback {
    public final AddressForm owner;

    @Override
    public void onLocationResult(LocationResult locationResult) {
        // getLastLocation gives the most recent fix in the batch. It is stored before
        // checkLocation runs so that the check sees it.
        this.owner.currentLocation = locationResult.getLastLocation();
        DateFormat.getTimeInstance().format(new Date());
        AddressForm.checkLocation(this.owner);
    }

    public RestaurantLocationCallback(AddressForm owner) {
        this.owner = owner;
    }
}
