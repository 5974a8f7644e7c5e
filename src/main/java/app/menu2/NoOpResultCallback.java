package app.menu2;

import deliveryDistance.NetworkRequest;
import deliveryDistance.VolleyError;

/**
 * Error listener that deliberately ignores failures; the fetcher argument is not kept.
 */
public class NoOpResultCallback implements NetworkRequest.ErrorListener {
    public NoOpResultCallback(MenuItemAdapter5.DeliveryCheckTask fetcher) {
    }
    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
