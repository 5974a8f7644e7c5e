// Stand-in for p5.SettingsClient, a name the code gives com.google.android.gms.location.SettingsClient
// (LocationManager behind it, see SettingsClient); its checkLocationSettings answers a y5.Task of
// p5.LocationSettingsResponse, the type every settings response of the stand-in has.
package p5;

import android.content.Context;

import com.google.android.gms.location.LocationSettingsRequest;

public class SettingsClient {
    private final h_2 client;

    public SettingsClient(Context context) {
        client = new h_2(context);
    }

    public y5.Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        return client.<LocationSettingsResponse>d(request);
    }
}
