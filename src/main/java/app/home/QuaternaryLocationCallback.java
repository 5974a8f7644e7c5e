/*
 * Receives location results for a CheckoutFragment, stores the newest fix on it, then calls
 * CheckoutFragment.refreshLocation with the host.
 */
package app.home;

import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

import com.google.android.gms.location.LocationCallback;

public class QuaternaryLocationCallback extends LocationCallback {
    public final CheckoutFragment host;

    public QuaternaryLocationCallback(CheckoutFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        // Set before the call below so refreshLocation works from this fix, not the one before it.
        host.lastLocation = locationResult.getLastLocation();
        DateFormat.getTimeInstance().format(new Date());
        CheckoutFragment.refreshLocation(host);
    }
}
