// Stand-in for p5.b_2, the obfuscated name of com.google.android.gms.location.LocationCallback:
// a(result) is onLocationResult(result).
package p5;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

public class b_2 extends LocationCallback {
    public void a(LocationResult result) {
    }

    @Override
    public void onLocationResult(LocationResult result) {
        a(result);
    }
}
