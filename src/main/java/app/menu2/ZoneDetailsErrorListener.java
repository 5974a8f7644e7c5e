/*
 * Error listener for an AddressForm.DeliveryZoneTask request; its constructor keeps nothing and
 * failed responses are ignored.
 */
package app.menu2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ZoneDetailsErrorListener implements Response.ErrorListener{
    public ZoneDetailsErrorListener(AddressForm.DeliveryZoneTask deliveryZoneTask) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
