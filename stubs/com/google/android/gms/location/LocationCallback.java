// Stand-in for com.google.android.gms.location.LocationCallback (Google Play services location):
// receives the fixes FusedLocationProviderClient takes from the framework LocationManager.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }

    public void onLocationAvailability(LocationAvailability availability) {
    }
}
