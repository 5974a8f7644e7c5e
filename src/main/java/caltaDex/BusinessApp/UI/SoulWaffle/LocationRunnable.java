/*
 * Runnable that reverse-geocodes the OrderView's last known location, passing the view and a new
 * GeocodeCallback bound to it.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.cart.ReverseGeocoder;

public class LocationRunnable implements Runnable {

	public final OrderView orderView;

	public LocationRunnable(OrderView orderView) {
		this.orderView = orderView;
	}

	@Override
	public void run() {
		// lastLocation is read when run() executes, not at construction, so it must be set by
		// then.
		ReverseGeocoder.reverseGeocode(
				orderView.lastLocation.getLatitude(),
				orderView.lastLocation.getLongitude(), orderView,
				orderView.new GeocodeCallback());
	}

}
