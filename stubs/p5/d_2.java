// Stand-in for p5.d_2, the obfuscated name of com.google.android.gms.location.LocationSettingsRequest.
package p5;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;

import java.util.List;

public class d_2 extends LocationSettingsRequest {
    public d_2(List<LocationRequest> requests, boolean alwaysShow, boolean needBle, Object unused) {
        super(requests, alwaysShow, needBle, unused);
    }
}
