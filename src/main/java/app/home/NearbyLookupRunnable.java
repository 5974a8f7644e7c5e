package app.home;

import app.cart.ReverseGeocoder;

/**
 * Requires HomeFragment4.mCurrentLocation to be set before run is called.
 */
public class NearbyLookupRunnable implements Runnable {
    @Override
    public void run() {
        // Translate the latitude and longitude to an address
        ReverseGeocoder.reverseGeocode(HomeFragment4.mCurrentLocation.getLatitude(),
                HomeFragment4.mCurrentLocation.getLongitude(),
                HomeFragment4.activity,
                new HomeFragment4.AddressHandler(null));
    }
}
