/*
 * Fused-location callback that publishes each result's last location to Template16Fragment's
 * static mLastLocation and then runs the static Template16Fragment.checkLocation.
 */
package app.home;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;
import java.util.Objects;

public class LocationResultCallback extends LocationCallback {
    public final Template16Fragment owner;

    @Override
    public void onLocationResult(LocationResult locationResult) {
        Location location = locationResult.getLastLocation();

        Template16Fragment.mLastLocation = location;

        DateFormat.getTimeInstance().format(new Date());

        // Throws NullPointerException before checkLocation runs if the callback was constructed
        // with a null owner.
        Objects.requireNonNull(owner);
        Template16Fragment.checkLocation();

    }

    public LocationResultCallback(Template16Fragment owner)
    {
        this.owner = owner;
    }
}
