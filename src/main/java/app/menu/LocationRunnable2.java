/*
 * Reverse-geocodes the owner adapter's lastLocation through ReverseGeocoder, passing its
 * orderActivity and a new AddressHandler built with null. lastLocation must be set before run is
 * called.
 */
package app.menu;

import app.cart.ReverseGeocoder;

public class LocationRunnable2 implements Runnable {
	public final FoodMenuAdapter owner;

	public LocationRunnable2(FoodMenuAdapter addressEntryScreen) {
		this.owner = addressEntryScreen;
	}

	@Override
	public void run() {
		ReverseGeocoder.reverseGeocode(owner.lastLocation.getLatitude(), owner.lastLocation.getLongitude(), owner.orderActivity, owner.new AddressHandler(null));
	}
}
