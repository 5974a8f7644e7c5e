/*
 * Volley error listener that only prints the failure's stack trace; the constructor does not keep
 * its owner.
 */
package app.home;

public class ErrorHandler implements com.android.volley.Response.ErrorListener {
    public ErrorHandler(CheckoutFragment.OrderStatusTask owner) {
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        error.printStackTrace();
    }
}
