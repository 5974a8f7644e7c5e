/*
 * A Volley error listener that only prints the error's stack trace. Its constructor ignores the
 * activity argument and the class keeps no state.
 */
package app.menu;

import com.android.volley.VolleyError;
import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrderingCategeryItemDetails;

public class LogFailure implements com.android.volley.Response.ErrorListener {

    public LogFailure(FoodOrderingCategeryItemDetails foodOrderingCategeryItemDetails) {
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError volleyError) {
        volleyError.printStackTrace();
    }
}
