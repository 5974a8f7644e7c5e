// Stand-in for com.google.android.gms.location.LocationSettingsResponse (Google Play services
// location): what SettingsClient answers when a location provider is on.
package com.google.android.gms.location;

public class LocationSettingsResponse {
    private final LocationSettingsStates states;

    public LocationSettingsResponse(LocationSettingsStates states) {
        this.states = states;
    }

    public LocationSettingsStates getLocationSettingsStates() {
        return states;
    }
}
