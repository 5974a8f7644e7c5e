// Stand-in for com.google.android.gms.location.LocationServices (Google Play services location):
// hands out the LocationManager-backed client stand-ins.
package com.google.android.gms.location;

import android.content.Context;

import com.google.android.gms.common.api.Api;

public class LocationServices {
    // Raw obfuscated Api type: the code assigns it to both Api<NoOptions> and a_2<a_2.d_2.d_3>.
    @SuppressWarnings("rawtypes")
    public static final com.google.android.gms.common.api.a_2 API = new com.google.android.gms.common.api.a_2("LocationServices.API");

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
