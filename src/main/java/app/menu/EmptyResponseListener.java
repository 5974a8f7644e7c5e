/*
 * Volley error listener that ignores every error; the task given to the constructor is not stored.
 */
package app.menu;

public class EmptyResponseListener implements com.android.volley.Response.ErrorListener {
    public EmptyResponseListener(FoodMenuAdapter.ChildDeliveryCheckTask deliveryZoneCheckTask) {
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // errors are ignored
    }
}
