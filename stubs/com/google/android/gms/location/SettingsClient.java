// Stand-in for com.google.android.gms.location.SettingsClient (Google Play services location).
// checkLocationSettings asks the framework LocationManager: it succeeds when the gps or network
// provider is on, and otherwise fails with a ResolvableApiException (RESOLUTION_REQUIRED) whose
// resolution opens the system location settings, as the real API does.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient extends com.google.android.gms.common.api.GoogleApi {
    private final Context context;

    public SettingsClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private static boolean enabled(LocationManager lm, String provider) {
        try {
            return lm.isProviderEnabled(provider);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        return check(request);
    }

    private Task<LocationSettingsResponse> check(LocationSettingsRequest request) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = lm != null && enabled(lm, LocationManager.GPS_PROVIDER);
        boolean network = lm != null && enabled(lm, LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return Tasks.forResult(newResponse(new LocationSettingsStates(gps, network)));
        }
        Status status = new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "Location settings are off",
                PendingIntent.getActivity(context, 0, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                        PendingIntent.FLAG_IMMUTABLE));
        return Tasks.forException(newResolvable(status));
    }

    protected LocationSettingsResponse newResponse(LocationSettingsStates states) {
        return new LocationSettingsResponse(states);
    }

    protected ResolvableApiException newResolvable(Status status) {
        return new ResolvableApiException(status);
    }
}
