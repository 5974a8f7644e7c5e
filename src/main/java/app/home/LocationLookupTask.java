/*
 * Reverse-geocodes HomeFragment9's shared lastLocation through its static currentActivity into a
 * new HomeFragment9.AddressHandler; lastLocation must be non-null when run executes.
 */
package app.home;

import app.cart.ReverseGeocoder;

public class LocationLookupTask implements Runnable {
    @Override
    public void run() {
        double latitude = HomeFragment9.lastLocation.getLatitude();
        double longitude = HomeFragment9.lastLocation.getLongitude();
        ReverseGeocoder.reverseGeocode(latitude, longitude, HomeFragment9.currentActivity, new HomeFragment9.AddressHandler());
    }
}
