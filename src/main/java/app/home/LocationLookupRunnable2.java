/*
 * Reverse-geocodes the owner's lastLocation, which must be set before this runs, and sends the
 * result to a new AddressHandler on the owner.
 */
package app.home;

import app.cart.ReverseGeocoder;

public class LocationLookupRunnable2 implements Runnable {

    public final LocationSearchFragment owner;

    public LocationLookupRunnable2(LocationSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ReverseGeocoder.reverseGeocode(owner.lastLocation.getLatitude(), owner.lastLocation.getLongitude(), owner.getActivity(), owner.new AddressHandler(null));

    }
}
