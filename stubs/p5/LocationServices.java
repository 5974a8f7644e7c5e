// Stand-in for p5.LocationServices, a name the code gives com.google.android.gms.location.LocationServices.
package p5;

import android.content.Context;

public class LocationServices {
    @SuppressWarnings("rawtypes")
    public static final com.google.android.gms.common.api.a_2 API = com.google.android.gms.location.LocationServices.API;

    public static com.google.android.gms.location.FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new com.google.android.gms.location.FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
