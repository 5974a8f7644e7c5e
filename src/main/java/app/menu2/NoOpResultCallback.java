/*
 * Volley error listener for the delivery check task that ignores every error; the task passed in
 * is not kept.
 */
package app.menu2;

import com.android.volley.VolleyError;

public class NoOpResultCallback implements com.android.volley.Response.ErrorListener {
    public NoOpResultCallback(AddressFragment.DeliveryCheckTask fetcher) {
    }
    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
