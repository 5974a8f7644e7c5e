/*
 * Reverse-geocodes the order's last known location and delivers the result to a new
 * GeocodeResultHandler bound to the same SubmitOrder; lastLocation must be set before run is
 * called.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.cart.ReverseGeocoder;

public class LocationRunnable2 implements Runnable {

	public final SubmitOrder submitOrder;

	public LocationRunnable2(SubmitOrder order) {
		this.submitOrder = order;
	}

	@Override
	public void run() {
		ReverseGeocoder.reverseGeocode(submitOrder.lastLocation.getLatitude(), submitOrder.lastLocation.getLongitude(),
				submitOrder, submitOrder.new GeocodeResultHandler());
	}
}
