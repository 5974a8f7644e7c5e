/*
 * Reverse-geocodes the host StartOrderFragment's lastLocation and routes the result to a new
 * LocationAddressHandler bound to that same fragment.
 */
package app.home;

import app.cart.ReverseGeocoder;

public class PrimaryLocationLookupTask implements Runnable {
    public final StartOrderFragment host;

    public PrimaryLocationLookupTask(StartOrderFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void run() {
        // lastLocation must be set and the fragment attached when this runs, or these reads throw.
        double latitude = host.lastLocation.getLatitude();
        double longitude = host.lastLocation.getLongitude();

        ReverseGeocoder.reverseGeocode(latitude, longitude, host.getActivity(), host.new LocationAddressHandler());
    }
}
