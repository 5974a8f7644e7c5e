package app.menu;

import deliveryDistance.VolleyError;
import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrderingCategeryItemDetails;

/**
 * Network error listener that only prints the stack trace; the constructor argument is not kept.
 */
public class LogFailure implements deliveryDistance.NetworkRequest.ErrorListener {

    public LogFailure(FoodOrderingCategeryItemDetails foodOrderingCategeryItemDetails) {
    }

    @Override // deliveryDistance.NetworkRequest.ErrorListener
    public void onFailure(VolleyError volleyError) {
        volleyError.printStackTrace();
    }
}
