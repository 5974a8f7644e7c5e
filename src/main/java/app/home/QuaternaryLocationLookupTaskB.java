/*
 * Reverse-geocodes the host CheckoutFragment's lastLocation and hands the result to a new
 * AddressHandler of that fragment; lastLocation must be set and the fragment attached.
 */
package app.home;

import app.cart.ReverseGeocoder;

public class QuaternaryLocationLookupTaskB implements Runnable {
    public final CheckoutFragment host;

    public QuaternaryLocationLookupTaskB(CheckoutFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void run() {
        double latitude = host.lastLocation.getLatitude();
        double longitude = host.lastLocation.getLongitude();

        ReverseGeocoder.reverseGeocode(latitude, longitude, host.getActivity(), host.new AddressHandler());
    }
}
