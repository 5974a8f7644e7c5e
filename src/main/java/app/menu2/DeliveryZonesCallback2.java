/*
 * Turns a delivery-zone JSON response into the app's delivery settings. The "GetDeliveryZones"
 * array fills the task's fields, which are then copied into AppSettings. When the owner has a user
 * id, the first-time promotion check runs with the new delivery fee.
 */
package app.menu2;

import app.menu.AppSettings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeliveryZonesCallback2 implements com.android.volley.Response.Listener {
    public final AddressFragment.DeliveryCheckTask zoneData;

    public DeliveryZonesCallback2(AddressFragment.DeliveryCheckTask zoneData) {
        this.zoneData = zoneData;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jsonObj = (JSONObject) response;
        try {
            JSONArray jsonArray = jsonObj.getJSONArray("GetDeliveryZones");
            if (jsonArray.length() == 0) {
                // An empty array means delivery time "0" and a null fee.
                zoneData.mapLongitude = "0";
                zoneData.mapLatitude = null;
            } else {
                // The last zone in the list wins
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject c = jsonArray.getJSONObject(i);
                    // Field names don't match the keys: mapLongitude receives DeliveryTime,
                    // mapLatitude DeliveryFee, formattedAddress MinimumOrder and placeName
                    // CertainAmount.
                    zoneData.mapLongitude = c.getString("DeliveryTime");
                    zoneData.mapLatitude = c.getString("DeliveryFee");
                    zoneData.formattedAddress = c.getString("MinimumOrder");
                    zoneData.placeName = c.getString("CertainAmount");
                }
            }
            // Copying only after parsing means a JSONException leaves AppSettings as it was,
            // though zoneData may be partly updated.
            AppSettings.deliveryTime = zoneData.mapLongitude;
            final String deliveryFee = AppSettings.deliveryFee = zoneData.mapLatitude;
            AppSettings.minimumOrder = zoneData.formattedAddress;
            AppSettings.certainAmount = zoneData.placeName;
            if (zoneData.owner.userId != null)
                zoneData.checkFirstTimePromotion(zoneData.locationId, zoneData.owner.userId, deliveryFee);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
