// Stand-in for com.google.android.gms.location.LocationSettingsStates (Google Play services location).
package com.google.android.gms.location;

public class LocationSettingsStates {
    private final boolean gps;
    private final boolean network;

    public LocationSettingsStates(boolean gps, boolean network) {
        this.gps = gps;
        this.network = network;
    }

    public boolean isGpsUsable() {
        return gps;
    }

    public boolean isNetworkLocationUsable() {
        return network;
    }

    public boolean isLocationUsable() {
        return gps || network;
    }
}
