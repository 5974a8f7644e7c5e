/*
 * When run, passes the owner's current latitude and longitude to ReverseGeocoder with a new
 * AddressHandler to receive the result; currentLocation must be non-null by then.
 */
package app.menu2;

import app.cart.ReverseGeocoder;

public class LocationLookupRunnable implements Runnable {
    public final AddressFormScreen owner;

    @Override
    public void run() {
        ReverseGeocoder.reverseGeocode(owner.currentLocation.getLatitude(), owner.currentLocation.getLongitude(), owner.activity, owner.new AddressHandler(null));

    }

    public LocationLookupRunnable(AddressFormScreen owner) {
        this.owner = owner;
    }
}
