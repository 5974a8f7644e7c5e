/*
 * On run, reverse-geocodes the adapter's lastLocation and hands the result to a new AddressHandler
 * of that adapter, so lastLocation must be non-null by then.
 */
package app.menu2;

import app.cart.ReverseGeocoder;

public class LocationRunnable2 implements Runnable { public final MenuItemAdapter owner; public LocationRunnable2(MenuItemAdapter adapter) { owner = adapter; } @Override public void run() { ReverseGeocoder.reverseGeocode(owner.lastLocation.getLatitude(), owner.lastLocation.getLongitude(), owner.host, owner.new AddressHandler(null)); } }
