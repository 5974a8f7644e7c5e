package app.home;

import app.cart.ReverseGeocoder;

/** Looks HomeFragment14's last fix up as an address; the fragment's AddressHandler gets the result. */
public class LocationChangedRunnable implements Runnable {

    public final HomeFragment14 owner;

    public LocationChangedRunnable(HomeFragment14 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ReverseGeocoder.reverseGeocode(owner.lastLocation.getLatitude(), owner.lastLocation.getLongitude(), owner.getActivity(), owner.new AddressHandler());
    }
}
