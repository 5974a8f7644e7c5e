/*
 * Volley error listener that ignores every error; the task passed to the constructor is not kept.
 */
package app.menu;

import com.android.volley.VolleyError;

public class NoOpErrorListener implements com.android.volley.Response.ErrorListener {
        public NoOpErrorListener(FoodMenuAdapter.GroupDeliveryCheckTask task) {
        }

        @Override
        public void onErrorResponse(VolleyError error) {
        }
    }
