/*
 * Runnable that reverse-geocodes HomeFragment2's static lastLocation into a new
 * HomeFragment2.AddressHandler; lastLocation must be set before run is called.
 */
package app.home;

import app.cart.ReverseGeocoder;

public class NearbyDishLookupTask implements Runnable {
    @Override
    public void run() {
        ReverseGeocoder.reverseGeocode(HomeFragment2.lastLocation.getLatitude(), HomeFragment2.lastLocation.getLongitude(), HomeFragment2.activity, new HomeFragment2.AddressHandler());
    }
}
