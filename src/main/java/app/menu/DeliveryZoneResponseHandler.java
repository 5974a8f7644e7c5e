package app.menu;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Copies delivery zone values from the response into the task and into global settings.
 */
public class DeliveryZoneResponseHandler implements com.android.volley.Response.Listener {
    public final AddressEntryScreen.DeliveryZoneCheckTask zoneInfo;

    public DeliveryZoneResponseHandler(AddressEntryScreen.DeliveryZoneCheckTask zoneInfo) {
        this.zoneInfo = zoneInfo;
    }

    @Override
    public void onResponse(Object result1) {
        JSONObject result = (JSONObject) result1;
        try {
            JSONArray array = result.getJSONArray("GetDeliveryZones");
            // With no zones, time becomes "0" and fee null; minimum and certain amount keep their
            // earlier values.
            if (array.length() == 0) {
                zoneInfo.spareText10 = "0";
                zoneInfo.spareText9 = null;
            } else {
                // When several zones arrive, only the last one's values remain.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    zoneInfo.spareText10 = obj.getString("DeliveryTime");
                    zoneInfo.spareText9 = obj.getString("DeliveryFee");
                    zoneInfo.spareText11 = obj.getString("MinimumOrder");
                    zoneInfo.spareText12 = obj.getString("CertainAmount");
                }
            }
            AppSettings.deliveryTime = zoneInfo.spareText10;
            AppSettings.deliveryFee = zoneInfo.spareText9;
            AppSettings.minimumOrder = zoneInfo.spareText11;
            AppSettings.certainAmount = zoneInfo.spareText12;
            // Promotion validation runs only for a signed-in user and uses the freshly stored fee.
            if (zoneInfo.owner.userId != null) {
                zoneInfo.validatePromotion(zoneInfo.locationId, zoneInfo.owner.userId, zoneInfo.spareText9);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
