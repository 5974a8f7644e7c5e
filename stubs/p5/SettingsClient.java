// Stand-in for p5.SettingsClient, a name the code gives com.google.android.gms.location.SettingsClient
// (LocationManager behind it, see SettingsClient); its checkLocationSettings answers a Task of
// the response type the caller names (every settings response of the stand-in is a
// p5.LocationSettingsResponse, so each of the names holds).
package p5;

import android.content.Context;

import com.google.android.gms.location.LocationSettingsRequest;

public class SettingsClient {
    private final h_2 client;

    public SettingsClient(Context context) {
        client = new h_2(context);
    }

    public <R extends com.google.android.gms.location.LocationSettingsResponse> com.google.android.gms.tasks.Task<R> checkLocationSettings(LocationSettingsRequest request) {
        return client.<R>d(request);
    }
}
