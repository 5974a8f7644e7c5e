/*
 * Reverse-geocodes HomeFragment13's static lastLocation via its static activity into a new
 * AddressHandler; both fields must be set before run.
 */
package app.home;

import app.cart.ReverseGeocoder;

public class StaticLocationLookupTaskB implements Runnable {
    @Override
    public void run() {
        double latitude = HomeFragment13.lastLocation.getLatitude();
        double longitude = HomeFragment13.lastLocation.getLongitude();
        ReverseGeocoder.reverseGeocode(latitude, longitude, HomeFragment13.activity, new HomeFragment13.AddressHandler(null));
    }
}
