/*
 * Receives location results for a HomeFragment12, keeps the newest fix on the host, then calls
 * HomeFragment12.alertIfLocationInvalid for it.
 */
package app.home;

import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

import com.google.android.gms.location.LocationCallback;

public class QuaternaryLocationCallbackB extends LocationCallback {
    public final HomeFragment12 host;

    public QuaternaryLocationCallbackB(HomeFragment12 fragment) {
        this.host = fragment;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        // Stored first so the check below sees the fix that just arrived.
        host.lastLocation = locationResult.getLastLocation();
        DateFormat.getTimeInstance().format(new Date());
        HomeFragment12.alertIfLocationInvalid(host);
    }
}
