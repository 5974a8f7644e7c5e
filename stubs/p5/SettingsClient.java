// Stand-in for p5.SettingsClient, a name the code gives com.google.android.gms.location.SettingsClient
// (LocationManager behind it, see SettingsClient).
package p5;

import android.content.Context;

import com.google.android.gms.location.LocationSettingsRequest;

public class SettingsClient {
    private final h_2 client;

    public SettingsClient(Context context) {
        client = new h_2(context);
    }

    public com.google.android.gms.tasks.Task<com.google.android.gms.location.LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        return client.d(request);
    }
}
