/*
 * Once the location settings check succeeds, it starts fused location updates using the client,
 * request and callback held statically by Template16Fragment, then calls
 * Template16Fragment.checkLocation.
 */
package app.home;

import android.annotation.SuppressLint;
import android.os.Looper;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

public class LocationUpdatesStarter implements OnSuccessListener {
    /**
     * No permission check is done here, so location permission must already be granted, or
     * requestLocationUpdates throws SecurityException.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onSuccess(Object o) {
        LocationSettingsResponse locationSettingsResponse = (LocationSettingsResponse) o;
        // Updates are delivered on the Looper of the thread running this success callback.
        Template16Fragment.mFusedLocationClient.requestLocationUpdates(Template16Fragment.mLocationRequest,
                Template16Fragment.mLocationCallback, Looper.myLooper());
        Template16Fragment.checkLocation();
    }
}
