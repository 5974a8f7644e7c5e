/*
 * Runnable that reverse-geocodes Template16Fragment's static mLastLocation into a new
 * Template16Fragment.AddressHandler; mLastLocation must be set before run is called.
 */
package app.home;

import app.cart.ReverseGeocoder;

public class NearbyMenuLookupTask implements Runnable {
    @Override
    public void run() {
        ReverseGeocoder.reverseGeocode(Template16Fragment.mLastLocation.getLatitude(), Template16Fragment.mLastLocation.getLongitude(), Template16Fragment.activity, new Template16Fragment.AddressHandler());
    }

}
