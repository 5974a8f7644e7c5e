/*
 * Parses a Volley delivery-zone response into fields of a DeliveryZoneTask. It then copies them
 * into static AppSettings and, when the owner has a user id, starts the first-time promotion check
 * with the delivery fee.
 */
package app.menu;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeliveryZoneResponseHandler2 implements Response.Listener {
    public final AddressFormFragment2.DeliveryZoneTask zoneHolder;

    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("GetDeliveryZones");
            // An empty zone list sets deliveryInstructions to "0" and deliveryNote to null, while
            // contactPhone and contactName keep whatever they held before.
            if (jsonArray.length() == 0) {
                zoneHolder.deliveryInstructions = "0";
                zoneHolder.deliveryNote = null;
            } else {
                // Each entry overwrites the same four fields, so with several zones only the last
                // entry's values remain.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    zoneHolder.deliveryInstructions = object.getString("DeliveryTime");
                    zoneHolder.deliveryNote = object.getString("DeliveryFee");
                    zoneHolder.contactPhone = object.getString("MinimumOrder");
                    zoneHolder.contactName = object.getString("CertainAmount");
                }
            }
            // Runs in the empty case too, so AppSettings.deliveryFee becomes null there.
            AppSettings.deliveryTime = zoneHolder.deliveryInstructions;
            AppSettings.deliveryFee = zoneHolder.deliveryNote;
            AppSettings.minimumOrder = zoneHolder.contactPhone;
            AppSettings.certainAmount = zoneHolder.contactName;

            if (zoneHolder.owner.userId != null)
                zoneHolder.checkFirstTimePromotion(zoneHolder.deliveryLocationId, zoneHolder.owner.userId, AppSettings.deliveryFee);
        } catch (JSONException e) {
            // A missing key throws before the AppSettings copy and the promotion check, so both
            // are skipped and the task's fields may be only partly updated.
            e.printStackTrace();
        }
    }

    public DeliveryZoneResponseHandler2(AddressFormFragment2.DeliveryZoneTask zoneHolder) {
        this.zoneHolder = zoneHolder;
    }
}
