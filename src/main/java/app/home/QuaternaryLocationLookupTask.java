/*
 * Reverse-geocodes the host HomeFragment12's lastLocation and hands the result to a new
 * AddressHandler of that fragment; lastLocation must be set and the fragment attached.
 */
package app.home;

import app.cart.ReverseGeocoder;

public class QuaternaryLocationLookupTask implements Runnable {
    public final HomeFragment12 host;

    public QuaternaryLocationLookupTask(HomeFragment12 fragment) {
        this.host = fragment;
    }

    @Override
    public void run() {
        double latitude = host.lastLocation.getLatitude();
        double longitude = host.lastLocation.getLongitude();

        ReverseGeocoder.reverseGeocode(latitude, longitude, host.getActivity(), host.new AddressHandler());
    }
}
