// Stand-in for p5.LocationClient, a name the code gives
// com.google.android.gms.location.FusedLocationProviderClient (LocationManager behind it); its calls
// answer y5.Task.
package p5;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;

public class LocationClient extends a_2 {
    public LocationClient(Context context) {
        super(context);
    }

    @Override
    public y5.Task<Location> getLastLocation() {
        return y5.i_2.wrap(super.getLastLocation());
    }

    @Override
    public y5.Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        return y5.i_2.wrap(super.requestLocationUpdates(request, callback, looper));
    }

    @Override
    public y5.Task<Void> removeLocationUpdates(LocationCallback callback) {
        return y5.i_2.wrap(super.removeLocationUpdates(callback));
    }
}
