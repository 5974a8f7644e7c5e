package app.menu2;

import deliveryDistance.NetworkRequest;
import deliveryDistance.VolleyError;

/**
 * Error listener that swallows request errors; the constructor argument is not kept.
 */
public class NoOpErrorListener3 implements NetworkRequest.ErrorListener {

    public NoOpErrorListener3(MenuItemAdapter.DeliveryZoneTask menuItemAdapter) {

    }

    @Override
    public void onError(VolleyError error) {
        // intentionally empty
    }
}
