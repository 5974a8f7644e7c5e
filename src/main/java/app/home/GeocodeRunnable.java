/*
 * Reverse-geocodes HomeFragment6's lastLocation for the host's activity and gives the result to a
 * new AddressHandler of that host; lastLocation must be set before run.
 */
package app.home;

import app.cart.ReverseGeocoder;

public class GeocodeRunnable implements Runnable {
    public final HomeFragment6 host;

    public GeocodeRunnable(HomeFragment6 host) {
        this.host = host;
    }

    @Override
    public void run() {
        ReverseGeocoder.reverseGeocode(host.lastLocation.getLatitude(), host.lastLocation.getLongitude(), host.getActivity(),
                host.new AddressHandler());

    }
}
