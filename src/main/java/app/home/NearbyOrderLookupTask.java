/*
 * Runnable that reverse-geocodes HomeFragment's static lastLocation into a new
 * HomeFragment.AddressHandler; lastLocation must be set before run is called.
 */
package app.home;

import app.cart.ReverseGeocoder;

public class NearbyOrderLookupTask implements Runnable {
    @Override
    public void run() {
        ReverseGeocoder.reverseGeocode(HomeFragment.lastLocation.getLatitude(), HomeFragment.lastLocation.getLongitude(), HomeFragment.hostActivity, new HomeFragment.AddressHandler());
    }

}
