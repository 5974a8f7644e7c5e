/*
 * Reverse-geocodes the host HomeFragment7's lastLocation and routes the result to a new
 * AddressHandler of that fragment; lastLocation must be set and the fragment attached.
 */
package app.home;

import app.cart.ReverseGeocoder;

public class SecondaryLocationLookupTask implements Runnable {
    public final HomeFragment7 host;

    public SecondaryLocationLookupTask(HomeFragment7 fragment) {
        this.host = fragment;
    }

    @Override
    public void run() {
        double latitude = host.lastLocation.getLatitude();
        double longitude = host.lastLocation.getLongitude();

        ReverseGeocoder.reverseGeocode(latitude, longitude, host.getActivity(), host.new AddressHandler());
    }
}
