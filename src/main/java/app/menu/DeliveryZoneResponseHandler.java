/*
 * Reads a Volley JSON response of delivery zones, copies delivery time, fee, minimum order and
 * certain amount onto the ChildDeliveryCheckTask and then into AppSettings. When the task's owner
 * has a user id, it goes on to validate a first-time promotion with the fee.
 */
package app.menu;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeliveryZoneResponseHandler implements com.android.volley.Response.Listener {
    public final FoodMenuAdapter.ChildDeliveryCheckTask zoneInfo;

    public DeliveryZoneResponseHandler(FoodMenuAdapter.ChildDeliveryCheckTask zoneInfo) {
        this.zoneInfo = zoneInfo;
    }

    @Override
    public void onResponse(Object result1) {
        JSONObject result = (JSONObject) result1;
        try {
            JSONArray array = result.getJSONArray("GetDeliveryZones");
            // An empty zone list sets time to "0" and fee to null but leaves minimum order and
            // certain amount from any earlier response.
            if (array.length() == 0) {
                zoneInfo.extra2 = "0";
                zoneInfo.extra1 = null;
            } else {
                // With several zones each pass overwrites the fields, so the last zone's values
                // are kept.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    zoneInfo.extra2 = obj.getString("DeliveryTime");
                    zoneInfo.extra1 = obj.getString("DeliveryFee");
                    zoneInfo.extra3 = obj.getString("MinimumOrder");
                    zoneInfo.extra4 = obj.getString("CertainAmount");
                }
            }
            AppSettings.deliveryTime = zoneInfo.extra2;
            AppSettings.deliveryFee = zoneInfo.extra1;
            AppSettings.minimumOrder = zoneInfo.extra3;
            AppSettings.certainAmount = zoneInfo.extra4;
            if (zoneInfo.owner.userId != null) {
                zoneInfo.validateFirstTimePromotion(zoneInfo.locationId, zoneInfo.owner.userId, zoneInfo.extra1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
