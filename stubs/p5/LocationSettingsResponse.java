// Stand-in for p5.LocationSettingsResponse, a name the code gives
// com.google.android.gms.location.LocationSettingsResponse; every response the SettingsClient stand-in
// hands out is one, so casts to any of the names hold.
package p5;

import com.google.android.gms.location.LocationSettingsStates;

public class LocationSettingsResponse extends LocationSettingsResult {
    public LocationSettingsResponse(LocationSettingsStates states) {
        super(states);
    }
}
