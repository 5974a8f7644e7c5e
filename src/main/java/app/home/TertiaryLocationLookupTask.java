/*
 * Reverse-geocodes the host HomeFragment11's lastLocation and routes the result to a new
 * AddressResultHandler of that fragment; lastLocation must be set and the fragment attached.
 */
package app.home;

import app.cart.ReverseGeocoder;

public class TertiaryLocationLookupTask implements Runnable {
    public final HomeFragment11 host;

    public TertiaryLocationLookupTask(HomeFragment11 fragment) {
        this.host = fragment;
    }

    @Override
    public void run() {
        double latitude = host.lastLocation.getLatitude();
        double longitude = host.lastLocation.getLongitude();

        ReverseGeocoder.reverseGeocode(latitude, longitude, host.getActivity(), host.new AddressResultHandler());
    }
}
