/*
 * Volley error listener that does nothing on error; the DeliveryZoneTask passed to it is not
 * stored.
 */
package app.menu2;

import com.android.volley.VolleyError;

public class EmptyResultCallback implements com.android.volley.Response.ErrorListener {
    public EmptyResultCallback(final AddressFormActivity.DeliveryZoneTask deliveryZoneTask) {
    }

    @Override
    public void onErrorResponse(final VolleyError volleyError) {
    }
}
