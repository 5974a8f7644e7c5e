package app.home;

import app.cart.ReverseGeocoder;

/**
 * Runnable that performs reverse geocoding on the last location.
 * It uses the current last location from {@link HomeFragment8} and sends the result
 * to an {@link HomeFragment8.AddressHandler}.
 */
public class LocationRunnable implements Runnable {

    @Override
    public void run() {
        // Use the last known location for reverse geocoding
        ReverseGeocoder.reverseGeocode(
                HomeFragment8.lastLocation.getLatitude(),
                HomeFragment8.lastLocation.getLongitude(),
                HomeFragment8.activity,
                new HomeFragment8.AddressHandler(null)
        );
    }
}
