// Stand-in for p5.LocationSettingsResult, a name the code gives the settings check's answer
// (com.google.android.gms.location.LocationSettingsResult / LocationSettingsResponse); every response
// the SettingsClient stand-in hands out is one.
package p5;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsStates;

public class LocationSettingsResult extends e_2 {
    public LocationSettingsResult(LocationSettingsStates states) {
        super(states);
    }

    public Status getStatus() {
        // Always a success status here, while the real result carries the status the settings
        // check returned.
        return new Status(0);
    }
}
