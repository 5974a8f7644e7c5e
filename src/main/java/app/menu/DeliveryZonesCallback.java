package app.menu;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Copies delivery-zone terms from the response into the task and the shared OrderSession, then
 * revalidates promotions.
 */
public class DeliveryZonesCallback implements com.android.volley.Response.Listener {
        public final AddressEntryScreen.DeliveryZoneTask holder;

        @Override
        public void onResponse(Object response) {
            JSONObject jObj = (JSONObject)response;

            try {
                JSONArray zones = jObj.getJSONArray("GetDeliveryZones");
                // With no zones the time becomes "0" and the fee null, and the minimum and amount
                // keep whatever the task held before.
                if(zones.length() == 0) {
                    this.holder.spareText6 = "0";
                    this.holder.spareText5 = null;
                } else {
                    // Each entry overwrites the previous one, so only the last zone's values
                    // survive the loop.
                    for(int i = 0; i < zones.length(); ++i) {
                        JSONObject itemObj = zones.getJSONObject(i);
                        this.holder.spareText6 = itemObj.getString("DeliveryTime");
                        this.holder.spareText5 = itemObj.getString("DeliveryFee");
                        this.holder.spareText7 = itemObj.getString("MinimumOrder");
                        this.holder.spareText8 = itemObj.getString("CertainAmount");
                    }
                }

                // Published even when the list is empty, so OrderSession always mirrors the task
                // fields after a good response.
                OrderSession.deliveryTime = this.holder.spareText6;
                OrderSession.deliveryFee = this.holder.spareText5;
                OrderSession.minimumOrder = this.holder.spareText7;
                OrderSession.certainAmount = this.holder.spareText8;
                // Promotions are checked only for a signed-in user, using the fee just stored.
                if(this.holder.owner.userId != null) {
                    this.holder.validatePromotion(this.holder.locationId, this.holder.owner.userId, OrderSession.deliveryFee);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    public DeliveryZonesCallback(AddressEntryScreen.DeliveryZoneTask holder) {
        this.holder = holder;
    }
}
