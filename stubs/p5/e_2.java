// Stand-in for p5.e_2, the obfuscated name of com.google.android.gms.location.LocationSettingsResponse.
package p5;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStates;

public class e_2 extends LocationSettingsResponse {
    public e_2(LocationSettingsStates states) {
        super(states);
    }
}
