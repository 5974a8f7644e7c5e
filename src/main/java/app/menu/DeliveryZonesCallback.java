/*
 * Stores the delivery terms from a delivery-zone response in the task and then in OrderSession.
 * For a user with an id, it then checks a first-time promotion. An empty "GetDeliveryZones" list
 * gives delivery time "0" and a null fee, while MinimumOrder and CertainAmount keep whatever
 * values they had.
 */
package app.menu;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeliveryZonesCallback implements com.android.volley.Response.Listener {
        public final FoodMenuAdapter.GroupDeliveryCheckTask holder;

        @Override
        public void onResponse(Object response) {
            JSONObject jObj = (JSONObject)response;

            try {
                JSONArray zones = jObj.getJSONArray("GetDeliveryZones");
                if(zones.length() == 0) {
                    this.holder.extra2 = "0";
                    this.holder.extra1 = null;
                } else {
                    // Each zone overwrites the one before it, so with two zones only the second
                    // zone's values survive.
                    for(int i = 0; i < zones.length(); ++i) {
                        JSONObject itemObj = zones.getJSONObject(i);
                        this.holder.extra2 = itemObj.getString("DeliveryTime");
                        this.holder.extra1 = itemObj.getString("DeliveryFee");
                        this.holder.extra3 = itemObj.getString("MinimumOrder");
                        this.holder.extra4 = itemObj.getString("CertainAmount");
                    }
                }

                // Skipped when any key is missing, because the JSONException jumps straight to the
                // catch and OrderSession keeps its old values.
                OrderSession.deliveryTime = this.holder.extra2;
                OrderSession.deliveryFee = this.holder.extra1;
                OrderSession.minimumOrder = this.holder.extra3;
                OrderSession.certainAmount = this.holder.extra4;
                // The promotion check runs only for a known user id, and it receives the fee just
                // stored.
                if(this.holder.owner.userId != null) {
                    this.holder.validateFirstTimePromotion(this.holder.locationId, this.holder.owner.userId, OrderSession.deliveryFee);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    public DeliveryZonesCallback(FoodMenuAdapter.GroupDeliveryCheckTask holder) {
        this.holder = holder;
    }
}
