/*
 * Reverse-geocodes HomeFragment10's static lastLocation via its static hostActivity into a new
 * AddressHandler; both fields must be set before run.
 */
package app.home;

import app.cart.ReverseGeocoder;

public class StaticLocationLookupTask implements Runnable {
    @Override
    public void run() {
        double latitude = HomeFragment10.lastLocation.getLatitude();
        double longitude = HomeFragment10.lastLocation.getLongitude();
        ReverseGeocoder.reverseGeocode(latitude, longitude, HomeFragment10.hostActivity, new HomeFragment10.AddressHandler(null));
    }
}
