/*
 * Turns a GetDeliveryZones JSON response into delivery settings. The values go first into the
 * shared DeliveryZoneTask and then into the static AppSettings fields. An empty array sets time to
 * "0" and fee to null but leaves minimum order and certain amount as they were. After publishing,
 * validateFirstTimeOrder runs when the task's owner has a userId. A JSONException is only printed,
 * and because it stops the method before the AppSettings writes, AppSettings keeps its earlier
 * values.
 */
package app.menu2;

import app.menu.AppSettings;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeliveryZonesCallback implements com.android.volley.Response.Listener {
    public final AddressFormActivity.DeliveryZoneTask zoneState;

    public DeliveryZonesCallback(final AddressFormActivity.DeliveryZoneTask zoneTask) {
        this.zoneState = zoneTask;
    }

    @Override
    public void onResponse(final Object response) {
        // The cast expects the request to deliver a JSONObject; any other type throws
        // ClassCastException outside the try.
        final JSONObject jsonObject = (JSONObject)response;
        try {
            final JSONArray jsonArray = jsonObject.getJSONArray("GetDeliveryZones");
            if (jsonArray.length() == 0) {
                final AddressFormActivity.DeliveryZoneTask zoneState = this.zoneState;
                zoneState.deliveryTime = "0";
                zoneState.deliveryFee = null;
            } else {
                // Each entry overwrites the task's fields, so only the last entry counts; e.g.
                // zones with fees "2" then "3" leave fee "3".
                for (int i = 0; i < jsonArray.length(); ++i) {
                    final JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    this.zoneState.deliveryTime = jsonObject2.getString("DeliveryTime");
                    this.zoneState.deliveryFee = jsonObject2.getString("DeliveryFee");
                    this.zoneState.minimumOrder = jsonObject2.getString("MinimumOrder");
                    this.zoneState.certainAmount = jsonObject2.getString("CertainAmount");
                }
            }
            final AddressFormActivity.DeliveryZoneTask zoneState2 = this.zoneState;
            AppSettings.deliveryTime = zoneState2.deliveryTime;
            AppSettings.deliveryFee = zoneState2.deliveryFee;
            AppSettings.minimumOrder = zoneState2.minimumOrder;
            AppSettings.certainAmount = zoneState2.certainAmount;
            // The first-time promotion check runs only for a known user, and uses the fee just
            // published.
            if (this.zoneState.owner.userId != null) {
                final AddressFormActivity.DeliveryZoneTask zoneState3 = this.zoneState;
                zoneState3.validateFirstTimeOrder(zoneState3.locationId, zoneState3.owner.userId, AppSettings.deliveryFee);
            }
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
}
