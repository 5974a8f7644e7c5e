package app.home;

import app.cart.ReverseGeocoder;

/**
 * Requires HomeFragment3.mCurrentLocation to be set before run is called.
 */
public class LocationLookupRunnable implements Runnable {
    @Override
    public void run() {
        // Translate the latitude and longitude to an address
        ReverseGeocoder.reverseGeocode(HomeFragment3.mCurrentLocation.getLatitude(),
                HomeFragment3.mCurrentLocation.getLongitude(),
                HomeFragment3.activity,
                new HomeFragment3.AddressHandler());
    }
}
