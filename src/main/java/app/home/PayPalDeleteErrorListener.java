package app.home;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** Failure of CheckoutFragment.PayPalOrderUpdateTask's DeleteOrderByNewOrderId request: logged only. */
public class PayPalDeleteErrorListener implements Response.ErrorListener {
    public final CheckoutFragment.PayPalOrderUpdateTask task;

    public PayPalDeleteErrorListener(CheckoutFragment.PayPalOrderUpdateTask task) {
        this.task = task;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Nothing is retried and nothing is shown to the user; only the debug log records the
        // failure.
        Log.d("CheckoutFragment", "DeleteOrderByNewOrderId failed: " + error);
    }
}
