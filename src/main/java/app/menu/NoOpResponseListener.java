package app.menu;

import network.NetworkRequest;
import network.VolleyError;

/**
 * Error listener that drops delivery-zone request failures. The holder is not kept.
 */
public class NoOpResponseListener implements NetworkRequest.ErrorListener {
    public NoOpResponseListener(AddressFormFragment2.DeliveryZoneHolder holder) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
