// Stand-in for com.google.android.gms.location.FusedLocationProviderClient (Google Play services
// location, which needs the Play services app). It hands on to the framework LocationManager: the
// last known fix of the gps/network/fused/passive providers, and updates from every enabled provider.
// Under Robolectric a test sets the location through ShadowLocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient extends com.google.android.gms.common.api.GoogleApi {
    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, "fused", LocationManager.PASSIVE_PROVIDER};

    // One registration per callback, shared by all clients as Play services does.
    private static final Map<LocationCallback, LocationListener> LISTENERS = new HashMap<>();

    private final Context context;

    public FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private LocationManager manager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The freshest last known fix of the framework providers (null when none). */
    public Location lastKnown() {
        LocationManager lm = manager();
        Location best = null;
        if (lm == null) {
            return null;
        }
        for (String p : PROVIDERS) {
            try {
                Location l = lm.getLastKnownLocation(p);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // provider missing or permission not granted
            }
        }
        return best;
    }

    public Task<Location> getLastLocation() {
        try {
            return Tasks.forResult(lastKnown());
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        LocationManager lm = manager();
        if (lm == null) {
            return Tasks.forException(new IllegalStateException("no LocationManager"));
        }
        removeListener(callback);
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                List<Location> list = Collections.singletonList(location);
                callback.onLocationResult(LocationResult.create(list));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        Looper l = looper != null ? looper : Looper.getMainLooper();
        long interval = request != null ? request.getFastestInterval() : 0;
        boolean any = false;
        try {
            for (String p : lm.getProviders(true)) {
                if (LocationManager.PASSIVE_PROVIDER.equals(p)) {
                    continue;
                }
                lm.requestLocationUpdates(p, interval, 0f, listener, l);
                any = true;
            }
        } catch (SecurityException e) {
            lm.removeUpdates(listener);
            return Tasks.forException(e);
        }
        synchronized (LISTENERS) {
            LISTENERS.put(callback, listener);
        }
        callback.onLocationAvailability(new LocationAvailability(any));
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        removeListener(callback);
        return Tasks.forResult(null);
    }

    private void removeListener(LocationCallback callback) {
        LocationListener old;
        synchronized (LISTENERS) {
            old = LISTENERS.remove(callback);
        }
        LocationManager lm = manager();
        if (old != null && lm != null) {
            lm.removeUpdates(old);
        }
    }
}
