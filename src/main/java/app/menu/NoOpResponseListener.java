/*
 * Volley error listener that discards errors for a delivery-zone task; its constructor argument is
 * unused.
 */
package app.menu;

import com.android.volley.VolleyError;

public class NoOpResponseListener implements com.android.volley.Response.ErrorListener {
    public NoOpResponseListener(AddressFormFragment2.DeliveryZoneTask holder) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
