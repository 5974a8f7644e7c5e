/*
 * Reverse-geocodes HomeFragment5's lastLocation for the host's activity and hands the result to a
 * new AddressHandler bound to that host, so lastLocation must be set before this runs.
 */
package app.home;

import app.cart.ReverseGeocoder;

public class LocationLookupRunnable3 implements Runnable {
    public final HomeFragment5 host;

    public LocationLookupRunnable3(HomeFragment5 host) {
        this.host = host;
    }

    @Override
    public void run() {
        ReverseGeocoder.reverseGeocode(
                host.lastLocation.getLatitude(),
                host.lastLocation.getLongitude(),
                host.getActivity(),
                host.new AddressHandler()
        );
    }
}
