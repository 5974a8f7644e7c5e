// Stand-in for p5.LocationClient, a name the code gives
// com.google.android.gms.location.FusedLocationProviderClient (LocationManager behind it).
package p5;

import android.content.Context;

public class LocationClient extends a_2 {
    public LocationClient(Context context) {
        super(context);
    }
}
