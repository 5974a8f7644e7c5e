// Stand-in for p5.a_2, the obfuscated name of com.google.android.gms.location.FusedLocationProviderClient
// (framework LocationManager behind it, see FusedLocationProviderClient): e removeLocationUpdates,
// f requestLocationUpdates (both on FusedLocationProviderClient).
package p5;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;

public class a_2 extends FusedLocationProviderClient {
    public a_2(Context context) {
        super(context);
    }
}
