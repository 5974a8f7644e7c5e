package app.home;

import app.cart.ReverseGeocoder;

public class LocationLookupRunnable22 implements Runnable {

    public final TemplateFragment owner;

    public LocationLookupRunnable22(TemplateFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // lastLocation must be non-null before this runs, or the call throws.
        ReverseGeocoder.reverseGeocode(owner.lastLocation.getLatitude(), owner.lastLocation.getLongitude(), owner.l(), owner.new GeocodeCallback());

    }
}
