// Stand-in for Play services' location service (IGoogleLocationManagerService), which lives in the
// Play services app that no machine here has. As the other location stand-ins (FusedLocationProviderClient,
// SettingsClient) it asks the framework LocationManager: the last location is the freshest last known
// fix; the settings check succeeds when the gps or network provider is on, and otherwise answers
// RESOLUTION_REQUIRED with the system location settings as its resolution.
package locationservices;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;

public class LocationSettingsService {
    private final Context context;

    public LocationSettingsService(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Location getLastLocation() {
        return new FusedLocationProviderClient(context).lastKnown();
    }

    /** The last location asked for under a caller's attribution tag (the tag changes nothing here). */
    public Location getLastLocationFor(String attributionTag) {
        return getLastLocation();
    }

    public void checkLocationSettings(LocationSettingsRequest request, LocationSettingsCallback callback, String attributionTag) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = lm != null && enabled(lm, LocationManager.GPS_PROVIDER);
        boolean network = lm != null && enabled(lm, LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            callback.onLocationSettingsResult(new Status(CommonStatusCodes.SUCCESS),
                    new LocationSettingsResponse(new LocationSettingsStates(gps, network)));
            return;
        }
        Status status = new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "Location settings are off",
                PendingIntent.getActivity(context, 0, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                        PendingIntent.FLAG_IMMUTABLE));
        callback.onLocationSettingsResult(status, null);
    }

    private static boolean enabled(LocationManager lm, String provider) {
        try {
            return lm.isProviderEnabled(provider);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
