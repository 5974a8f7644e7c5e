package app.menu;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Records a position once at construction; updates are requested, but every listener callback is
 * empty, so the stored values never change afterwards.
 */
public class LocationTracker extends Service implements LocationListener {

    public LocationManager locationManager;
    public final Context context;

    public Location lastLocation;

    public double latitude, longitude;
    public boolean gpsEnabled = false;

    public LocationTracker(Context context) {
        this.context = context;

        try {
            locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);

            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (gpsEnabled || isNetworkEnabled) {

                if (isNetworkEnabled) {
                    // Asks for updates at most every 60000 ms (60 s) or 10 m; lastLocation is
                    // filled only from the cached last known fix.
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            1000 * 60, 10, this);

                    if (locationManager != null) {

                        lastLocation = locationManager
                                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                        if (lastLocation != null) {
                            latitude = lastLocation.getLatitude();
                            longitude = lastLocation.getLongitude();
                        }
                    }
                }

                // Fall back to GPS only when the network gave no location
                if (gpsEnabled) {
                    // GPS is queried only when the network gave no cached fix, even if GPS is
                    // enabled.
                    if (lastLocation == null) {
                        locationManager.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER,
                                1000 * 60, 10, this);

                        if (locationManager != null) {

                            lastLocation = locationManager
                                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);

                            if (lastLocation != null) {
                                latitude = lastLocation.getLatitude();
                                longitude = lastLocation.getLongitude();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    /**
     * Gets latitude.
     *
     * @return the latitude
     */
    public double getLatitude() {

        // Without any fix both getters return 0.0, which is indistinguishable from a real 0,0
        // position.
        if (lastLocation != null) {
            latitude = lastLocation.getLatitude();
        }
        return latitude;
    }

    /**
     * Gets longitude.
     *
     * @return the longitude
     */
    public double getLongitude() {

        if (lastLocation != null) {
            longitude = lastLocation.getLongitude();
        }
        return longitude;
    }
}
