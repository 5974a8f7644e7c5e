/*
 * Volley error listener that takes no action for any error. Its constructor argument is discarded.
 */
package app.menu2;

import com.android.volley.VolleyError;

public class NoOpErrorListener3 implements com.android.volley.Response.ErrorListener {

    public NoOpErrorListener3(MenuItemAdapter.DeliveryZoneTask menuItemAdapter) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // intentionally empty
    }
}
