package app.menu;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrderingCategeryItemDetailsLonestar;

/**
 * Volley error handler that only prints the stack trace. It makes no UI change and does not retry.
 */
public class ErrorLogListener implements Response.ErrorListener {
    public ErrorLogListener(FoodOrderingCategeryItemDetailsLonestar itemDetailsActivity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
