/*
 * On run, reverse-geocodes the owner's last known location and delivers the result to a new
 * AddressHandler of that owner; lastLocation must be set before this runs.
 */
package app.menu;

import app.cart.ReverseGeocoder;

public class LocationRunnable implements Runnable {
        public final AddressFormFragment2 owner;

        @Override
        public void run() {
            ReverseGeocoder.reverseGeocode(this.owner.lastLocation.getLatitude(), this.owner.lastLocation.getLongitude(), this.owner.activity, this.owner.new AddressHandler(null));
        }

        public LocationRunnable(AddressFormFragment2 owner) {
            this.owner = owner;
        }
    }
