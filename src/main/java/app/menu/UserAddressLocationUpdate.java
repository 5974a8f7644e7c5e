/*
 * Location callback for AddressFormFragment2: each result stores the newest location in the
 * fragment's lastLocation, then runs the fragment's static last-location check with that fragment.
 */
package app.menu;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;
import java.util.Objects;

public class UserAddressLocationUpdate extends LocationCallback {
    public final AddressFormFragment2 owner;

    @Override
    public void onLocationResult(LocationResult locationResult) {
        owner.lastLocation = locationResult.getLastLocation();
        String lastUpdateTime = DateFormat.getTimeInstance().format(new Date());
        Objects.requireNonNull(owner);
        AddressFormFragment2.checkLastLocation(owner);
    }

    public UserAddressLocationUpdate(AddressFormFragment2 owner) {
        super();
        this.owner = owner;
    }
}
