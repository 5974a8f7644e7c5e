/*
 * Reverse-geocodes the host RestaurantHomeFragment's lastLocation and routes the result to a new
 * LocationAddressHandler of that fragment; lastLocation must be set and the fragment attached.
 */
package app.home;

import app.cart.ReverseGeocoder;

public class SecondaryLocationLookupTaskB implements Runnable {
    public final RestaurantHomeFragment host;

    public SecondaryLocationLookupTaskB(RestaurantHomeFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void run() {
        double latitude = host.lastLocation.getLatitude();
        double longitude = host.lastLocation.getLongitude();

        ReverseGeocoder.reverseGeocode(latitude, longitude, host.getActivity(), host.new LocationAddressHandler());
    }
}
