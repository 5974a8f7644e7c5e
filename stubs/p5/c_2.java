// Stand-in for p5.c_2, the obfuscated name of com.google.android.gms.location.LocationServices:
// a is LocationServices.API.
package p5;

import com.google.android.gms.location.LocationServices;

public class c_2 {
    @SuppressWarnings("rawtypes")
    public static final com.google.android.gms.common.api.a_2 a = LocationServices.API;
}
