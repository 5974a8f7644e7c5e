/*
 * Location callback for UserAddressEdit: each result stores the newest location on the screen and
 * then asks the screen to fetch the current address.
 */
package app.menu;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import caltaDex.BusinessApp.UI.SoulWaffle.UserAddressEdit;

import java.text.DateFormat;
import java.util.Date;
import java.util.Objects;

public class UserAddressLocationCallback extends LocationCallback {
    public final UserAddressEdit addressEdit;

    @Override
    public void onLocationResult(LocationResult locationResult) {
        // getLastLocation gives the most recent location in the batch; it is stored before
        // fetchCurrentAddress runs, so the fetch is called with this result already in place.
        addressEdit.currentLocation = locationResult.getLastLocation();
        String mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
        Objects.requireNonNull(addressEdit);
        addressEdit.fetchCurrentAddress();

    }

    public UserAddressLocationCallback(UserAddressEdit addressEdit) {
        this.addressEdit = addressEdit;
    }
}
