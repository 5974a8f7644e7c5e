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
        // currentLocation must be set before this runs, or the getLatitude call throws.
        ReverseGeocoder.reverseGeocode(this.owner.currentLocation.getLatitude(), this.owner.currentLocation.getLongitude(), this.owner.context, this.owner.new ReverseGeocodeCallback());
    }
}
