/*
 * Reverse-geocodes the tracker's lastLocation through ReverseGeocoder and hands the result to a
 * new AddressHandler, so lastLocation must be set before this runs.
 */
package app.menu2;

import app.cart.ReverseGeocoder;

public class LocationFetchRunnable implements Runnable {
    public final AddressFragment tracker;

    public LocationFetchRunnable(AddressFragment tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        ReverseGeocoder.reverseGeocode(
                tracker.lastLocation.getLatitude(),
                tracker.lastLocation.getLongitude(),
                tracker.hostActivity,
                tracker.new AddressHandler(null)
        );
    }
}
