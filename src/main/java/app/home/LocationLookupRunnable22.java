/*
 * Reverse-geocodes the owner's mLastLocation, which must be set before this runs, and sends the
 * result to a new AddressHandler on the owner.
 */
package app.home;

import app.cart.ReverseGeocoder;

public class LocationLookupRunnable22 implements Runnable {

    public final TemplateFragment owner;

    public LocationLookupRunnable22(TemplateFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ReverseGeocoder.reverseGeocode(owner.mLastLocation.getLatitude(), owner.mLastLocation.getLongitude(), owner.getActivity(), owner.new AddressHandler());

    }
}
