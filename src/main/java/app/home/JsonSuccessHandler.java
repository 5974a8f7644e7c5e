/*
 * Volley success listener for CheckoutFragment.OrderStatusTask; the constructor discards its owner
 * and replies have no effect.
 */
package app.home;

public class JsonSuccessHandler implements com.android.volley.Response.Listener {
    public JsonSuccessHandler(CheckoutFragment.OrderStatusTask owner) {
    }

    // The response is ignored.
    @Override
    public void onResponse(Object response) {

    }
}
