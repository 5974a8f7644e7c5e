/*
 * Handles the Volley response listing shipping zones for a checkout address. The first zone's
 * ZoneId goes into the CheckoutActivity's pendingOrderId, or "" when it is absent or empty. A
 * non-empty id is also written to AppSettings.pendingStringt, saved with the address fields
 * through ShippingZoneDao.countAddresses and ZeroCheckTaskCallback, and followed by startReorder.
 * The progress HUD is closed at the end; after a JSON error it is closed only if still showing.
 */
package app.menu;
import menu.CheckoutActivity;

import android.app.Activity;
import android.text.TextUtils;

import com.kaopiz.kprogresshud.KProgressHUD;

import caltaDex.BusinessApp.database.shippingdb.ShippingDataBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import shipping.AddressRecord;
import shipping.ShippingZoneDao;

public class ShippingZonesCallback implements com.android.volley.Response.Listener {

    public final CheckoutActivity adapter;
    public final KProgressHUD progressHud;
    public final String logoUrl;
    public final String addressLine1;
    public final String addressLine2;
    public final String cityName;
    public final String ShippingStrings;
    public final Activity activity;

    public ShippingZonesCallback(CheckoutActivity orderHistoryAdapter, KProgressHUD progressHud, String logoUrl, String addressLine1, String addressLine2, String cityName, String shipping, Activity activity) {

        this.adapter = orderHistoryAdapter;
        this.progressHud = progressHud;
        this.logoUrl = logoUrl;
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.cityName = cityName;
        this.ShippingStrings = shipping;
        this.activity = activity;
    }

    @Override
    public void onResponse(final Object response) {

        final JSONObject jsonObject = (JSONObject) response;
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("ShippingZoneslist");
            // With an empty list, the method returns early when the HUD is null or hidden; a
            // showing HUD falls through to the dismiss below.
            if (jsonArray.length() == 0) {
                if (progressHud == null || !progressHud.isShowing()) {
                    return;
                }

            } else {

                if (jsonArray.length() > 0) {
                    // Only the first zone is used.
                    JSONObject jobjt = jsonArray.getJSONObject(0);
                    if (jobjt.has("ZoneId") && !TextUtils.isEmpty(jobjt.getString("ZoneId"))) {
                        adapter.pendingOrderId = jobjt.getString("ZoneId");
                    } else {
                        // The empty string replaces any id left from an earlier response, so the
                        // save below is skipped.
                        adapter.pendingOrderId = "";
                    }
                    if (jobjt.has("ZoneName") && !TextUtils.isEmpty(jobjt.getString("ZoneName"))) {
                        jobjt.getString("ZoneName");
                    }
                }


                if (!TextUtils.isEmpty(adapter.pendingOrderId)){
                    // The constructor strings map to record fields by position: logoUrl becomes
                    // address, addressLine1 country, addressLine2 state, cityName city and
                    // ShippingStrings zipCode.
                    AddressRecord addrecord = new AddressRecord();
                    addrecord.zoneId = adapter.pendingOrderId;
                    addrecord.address = logoUrl;
                    addrecord.country = addressLine1;
                    addrecord.state = addressLine2;
                    addrecord.city = cityName;
                    addrecord.zipCode = ShippingStrings;

                    // Only makes sure the shared settings object exists; the static write on the
                    // next line does not depend on it.
                    AppSettings.instance();
                    AppSettings.pendingStringt = adapter.pendingOrderId;

                    ShippingDataBase db = ShippingDataBase.getInstance(activity);
                    ShippingZoneDao dao = new ShippingZoneDao(db);
                    // The DAO and record go to ZeroCheckTaskCallback, which receives the address
                    // count.
                    dao.countAddresses(new ZeroCheckTaskCallback(this, dao, addrecord));

                    adapter.startReorder();
                }

            }
            // Reached for a non-empty list and for an empty list while the HUD is showing.
            progressHud.dismiss();

        } catch (JSONException e) {
            e.printStackTrace();

            if (progressHud != null && progressHud.isShowing()) {
                progressHud.dismiss();
            }

        }


    }

}
