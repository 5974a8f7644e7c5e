package app.home;

import app.cart.ReverseGeocoder;

/**
 * Requires NearbyFragment.lastLocation to be set before run is called.
 */
public class NearbyLookupRunnable implements Runnable {
    @Override
    public void run() {
        // Translate the latitude and longitude to an address
        ReverseGeocoder.reverseGeocode(NearbyFragment.lastLocation.getLatitude(),
                NearbyFragment.lastLocation.getLongitude(),
                NearbyFragment.activity,
                new NearbyFragment.AddressHandler(null));
    }
}
