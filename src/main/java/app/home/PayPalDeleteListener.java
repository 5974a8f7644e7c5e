package app.home;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Answer to CheckoutFragment.PayPalOrderUpdateTask's DeleteOrderByNewOrderId request, sent when an order failed: the
 * order is gone on the server, and the screen has already been reset, so the answer is only logged.
 */
public class PayPalDeleteListener implements Response.Listener<JSONObject> {
    public final CheckoutFragment.PayPalOrderUpdateTask task;

    public PayPalDeleteListener(CheckoutFragment.PayPalOrderUpdateTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(JSONObject response) {
        // The body is not checked, so a reply reporting failure is logged just like success.
        Log.d("CheckoutFragment", "DeleteOrderByNewOrderId: " + response);
    }
}
