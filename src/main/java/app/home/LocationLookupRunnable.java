package app.home;

import app.cart.ReverseGeocoder;

/**
 * Requires LocationFragment.lastLocation to be set before run is called.
 */
public class LocationLookupRunnable implements Runnable {
    @Override
    public void run() {
        // Translate the latitude and longitude to an address
        ReverseGeocoder.reverseGeocode(LocationFragment.lastLocation.getLatitude(),
                LocationFragment.lastLocation.getLongitude(),
                LocationFragment.activity,
                new LocationFragment.AddressHandler(null));
    }
}
