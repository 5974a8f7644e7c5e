/*
 * Runnable that passes the order's current latitude and longitude to ReverseGeocoder, together
 * with the order details and a new AddressHandler bound to those same details.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.cart.ReverseGeocoder;

public class OrderLocationRunnable implements Runnable
{
	public OrderLocationRunnable(UserFoodOrderDetails paramUserFoodOrderDetails)
	{
		this.details = paramUserFoodOrderDetails;
	}
	public final UserFoodOrderDetails details;
	// Looks up the address of the order's current location
	@Override
	public void run()
	{
		ReverseGeocoder.reverseGeocode(this.details.currentLocation.getLatitude(), this.details.currentLocation.getLongitude(), this.details, this.details.new AddressHandler());
	}
}
