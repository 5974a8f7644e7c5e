// Stand-in for Play services location's settings callback (the binder stub the location service
// answers a settings check to): hands the result on to its result holder.
package locationservices;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResponse;

public class LocationSettingsCallback {
    private final ImageCache holder;

    public LocationSettingsCallback(ImageCache holder) {
        this.holder = holder;
    }

    public void onLocationSettingsResult(Status status, LocationSettingsResponse response) {
        holder.setResult(status, response);
    }
}
