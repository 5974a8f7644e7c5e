package app.menu2;

import app.cart.ReverseGeocoder;

/**
 * Reverse-geocodes the owner's current location and reports through a new callback.
 */
public class LocationRunnable implements Runnable {
    public final AddressFormActivity owner;

    public LocationRunnable(final AddressFormActivity addressFormActivity) {
        this.owner = addressFormActivity;
    }

    @Override
    public void run() {
        // restaurantId (the current location) must be set before this runs, or the getLatitude call throws.
        ReverseGeocoder.reverseGeocode(this.owner.restaurantId.getLatitude(), this.owner.restaurantId.getLongitude(), this.owner.isVisible, this.owner.new AddressHandler(null));
    }
}
