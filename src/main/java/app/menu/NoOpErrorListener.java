package app.menu;

import network.NetworkRequest;
import network.VolleyError;

/**
 * Error listener that ignores delivery-zone failures, so the session values are left unchanged.
 */
public class NoOpErrorListener implements NetworkRequest.ErrorListener {
        public NoOpErrorListener(AddressEntryScreen.DeliveryZoneTask task) {
        }

        @Override
        public void onErrorResponse(VolleyError error) {
        }
    }
