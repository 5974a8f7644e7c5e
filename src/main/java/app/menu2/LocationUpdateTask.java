/*
 * Runnable that reverse-geocodes the owner's currentLocation, passing its latitude, longitude and
 * activity, with results going to a new AddressHandler bound to that owner.
 */
package app.menu2;

import app.cart.ReverseGeocoder;

public class LocationUpdateTask implements Runnable {
    public final AddressForm owner;

    public LocationUpdateTask(AddressForm owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ReverseGeocoder.reverseGeocode(owner.currentLocation.getLatitude(), owner.currentLocation.getLongitude(), owner.activity, owner.new AddressHandler(null));
    }
}
