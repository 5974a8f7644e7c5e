/*
 * Receives location results, writes the newest fix into HomeFragment10's static lastLocation, then
 * calls HomeFragment10.checkLocationChanged.
 */
package app.home;

import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

import com.google.android.gms.location.LocationCallback;

public class SecondaryLocationCallback extends LocationCallback {
    public final HomeFragment10 host;

    public SecondaryLocationCallback(HomeFragment10 fragment) {
        this.host = fragment;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        // The field is static, so this fix is shared by every HomeFragment10 instance rather than
        // held by host.
        HomeFragment10.lastLocation = locationResult.getLastLocation();
        DateFormat.getTimeInstance().format(new Date());
        HomeFragment10.checkLocationChanged();
    }
}
