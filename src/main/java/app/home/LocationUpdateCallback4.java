package app.home;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

/**
 * Callback for location updates.
 * When a new location result arrives, this callback stores the last location,
 * formats the current time, and triggers a location refresh in the associated {@link TemplateFragment}.
 */
public class LocationUpdateCallback4 extends LocationCallback {

    public final TemplateFragment fragment;

    /**
     * Called when new location results are received.
     *
     * @param locationResult the result containing the new location
     */
    @Override
    public void onLocationResult(LocationResult locationResult) {
        // Update the last known location in the fragment
        fragment.mLastLocation = locationResult.getLastLocation();

        // Format the current time
        DateFormat.getTimeInstance().format(new Date());

        // Trigger location refresh in the fragment
        TemplateFragment.refreshLocation(fragment);
    }

    /**
     * Creates a new location update callback.
     *
     * @param fragment the fragment to which location updates are delivered
     */
    public LocationUpdateCallback4(TemplateFragment fragment) {
        this.fragment = fragment;
    }
}
