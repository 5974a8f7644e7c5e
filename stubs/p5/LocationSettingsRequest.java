// Stand-in for p5.LocationSettingsRequest, a name the code gives
// com.google.android.gms.location.LocationSettingsRequest.
package p5;

import com.google.android.gms.location.LocationRequest;

import java.util.List;

public class LocationSettingsRequest extends d_2 {
    public LocationSettingsRequest(List<LocationRequest> requests, boolean alwaysShow, boolean needBle, Object unused) {
        super(requests, alwaysShow, needBle, unused);
    }
}
