package app.menu2;

import network.NetworkRequest;
import network.VolleyError;

/**
 * Ignores delivery zone errors, so the task keeps its earlier values and the HUD is not touched.
 */
public class EmptyResultCallback implements NetworkRequest.ErrorListener {
    public EmptyResultCallback(final AddressFormActivity.DeliveryZoneTask deliveryZoneTask) {
    }

    @Override
    public void onErrorResponse(final VolleyError volleyError) {
    }
}
