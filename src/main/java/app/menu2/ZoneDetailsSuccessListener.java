/*
 * Handles the delivery-zone response. It copies the zone's delivery time, fee, minimum order and
 * certain amount into the task's fields and then into AppSettings statics. For a known user it
 * then starts the first-time promotion check with that fee.
 */
package app.menu2;

import app.menu.AppSettings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZoneDetailsSuccessListener implements com.android.volley.Response.Listener {
    public final AddressForm.DeliveryZoneTask state;

    public ZoneDetailsSuccessListener(AddressForm.DeliveryZoneTask state) {
        this.state = state;
    }

    @Override
    public void onResponse(Object object) {
        JSONObject jsonObject = (JSONObject) object;
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("GetDeliveryZones");
            // With no zones, the time field becomes "0" and the fee field null, while the other
            // two keep any values from an earlier response.
            if (jsonArray.length() == 0) {
                this.state.previousCity = "0";
                this.state.previousZoneId = null;
            } else {
                // Each element overwrites the fields, so with several zones only the last zone's
                // values are kept.
                for (int index = 0; index < jsonArray.length(); index++) {
                    JSONObject jsonObject3 = jsonArray.getJSONObject(index);
                    this.state.previousCity = jsonObject3.getString("DeliveryTime");
                    this.state.previousZoneId = jsonObject3.getString("DeliveryFee");
                    this.state.previousState = jsonObject3.getString("MinimumOrder");
                    this.state.previousZip = jsonObject3.getString("CertainAmount");
                }
            }
            AppSettings.deliveryTime = this.state.previousCity;
            AppSettings.deliveryFee = this.state.previousZoneId;
            AppSettings.minimumOrder = this.state.previousState;
            AppSettings.certainAmount = this.state.previousZip;
            // The first-time promotion check runs only for a known user, and uses the fee
            // just stored.
            if (this.state.outer.userId != null) {
                this.state.checkFirstTimePromotion(this.state.locationId, this.state.outer.userId, AppSettings.deliveryFee);
            }
        } catch (JSONException e) {
            // A missing key or array stops processing before AppSettings is updated, and the
            // exception is only printed.
            e.printStackTrace();
        }
    }
}
