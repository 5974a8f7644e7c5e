/*
 * Reverse-geocodes the tracker's last location with the tracker's activity and a new inner
 * AddressHandler; lastLocation must be non-null when this runs.
 */
package app.menu2;

import app.cart.ReverseGeocoder;

public class LocationUpdateRunnable implements Runnable {
    public final LocationTracker tracker;

    public LocationUpdateRunnable(LocationTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        ReverseGeocoder.reverseGeocode(tracker.lastLocation.getLatitude(), tracker.lastLocation.getLongitude(), tracker.activity, tracker.new AddressHandler(null));
    }
}
