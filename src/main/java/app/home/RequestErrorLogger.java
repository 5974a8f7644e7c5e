/*
 * A Volley error listener that only prints the failure's stack trace, with no retry and no message
 * to the user.
 */
package app.home;

public class RequestErrorLogger implements com.android.volley.Response.ErrorListener {

    public RequestErrorLogger(CheckoutFragment.PayPalOrderUpdateTask payPalOrderUpdateTask) {
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        error.printStackTrace();
    }
}
