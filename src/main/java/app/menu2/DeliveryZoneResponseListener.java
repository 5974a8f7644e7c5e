/*
 * Reads the GetDeliveryZones array from a Volley JSON reply and copies delivery time, fee, minimum
 * order and certain amount onto the DeliveryCheckTask target. It then copies them into AppSettings
 * statics. Finally, if the target has a total distance, it calls target.checkFirstTimePromotion
 * with the location id, that distance and the fee.
 */
package app.menu2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.menu.AppSettings;

public class DeliveryZoneResponseListener implements com.android.volley.Response.Listener {
    public final AddressFormScreen.DeliveryCheckTask target;

    public DeliveryZoneResponseListener(AddressFormScreen.DeliveryCheckTask target) {
        this.target = target;
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes the request delivers a JSONObject.
        JSONObject objDeliveryZones = (JSONObject) response;
        try {
            JSONArray jsonarray = objDeliveryZones
                    .getJSONArray("GetDeliveryZones");
            // For an empty array, only orderCode ("0") and areaPromotion (null) are reset;
            // dateTime and promotionCode keep their earlier values.
            if (jsonarray.length() == 0) {
                // DeliveryTime,DeliveryFee,MinimumOrder,CertainAmount
                target.orderCode = "0";
                target.areaPromotion = null;
            } else {
                // Each element overwrites the same four fields, so with two zones the second
                // zone's values are the ones kept.
                for (int j = 0; j < jsonarray.length(); j++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(j);

                    // getString throws JSONException if a key is missing, which skips the
                    // AppSettings update and the promotion check.
                    target.orderCode = jsonobject.getString("DeliveryTime");
                    target.areaPromotion = jsonobject.getString("DeliveryFee");
                    target.dateTime = jsonobject.getString("MinimumOrder");
                    target.promotionCode = jsonobject.getString("CertainAmount");
                }

            }

            // Runs for empty arrays too, so AppSettings.deliveryFee can become null here.
            AppSettings.deliveryTime = target.orderCode;
            String deliveryfee = target.areaPromotion;
            AppSettings.deliveryFee = deliveryfee;
            AppSettings.minimumOrder = target.dateTime;
            AppSettings.certainAmount = target.promotionCode;

            String distance = target.totalDistance;

            // The promotion check is skipped when no distance has been set. The fee passed to it
            // may be null.
            if (distance != null) {
                target.checkFirstTimePromotion(target.locationId, distance, deliveryfee);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
