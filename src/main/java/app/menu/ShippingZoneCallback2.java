/*
 * Handles the shipping-zone lookup for an address entered against a menu item. The first entry of
 * ShippingZoneslist supplies a ZoneId. When that id is non-empty, the address and zone go into an
 * AddressRecord, and ShippingZoneDao.countAddresses is asked for a count with a
 * CallbackAddressCountListener that holds the record. Then the adapter's checkShippingChild runs
 * for the child at groupPosition and childPosition, with the dialog and the zone. The progress HUD
 * is dismissed at the end, or on a JSON error.
 */
package app.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import com.kaopiz.kprogresshud.KProgressHUD;

import caltaDex.BusinessApp.database.shippingdb.ShippingDataBase;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import shipping.AddressRecord;
import shipping.ShippingZoneDao;

/**
 * This is a raw Listener, so the response arrives as Object and is cast. Any other type would
 * throw ClassCastException, which the JSONException catch does not handle.
 */
public class ShippingZoneCallback2 implements com.android.volley.Response.Listener {
    public final FoodMenuAdapter adapter;
    public final KProgressHUD progressHud;
    public final String addressLine1;
    public final String addressLine2;
    public final String city;
    public final String state;
    public final String zip;
    public final Activity activity;
    public final int groupPosition;
    public final int childPosition;
    public final AlertDialog dialog;

    public ShippingZoneCallback2(FoodMenuAdapter adapter, KProgressHUD mProgressHUD, String addressLine1, String addressLine2, String city, String state, String zip, Activity activity, int groupPosition, int childPosition, AlertDialog dialog) {
        this.adapter = adapter;
        this.progressHud = mProgressHUD;
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.city = city;
        this.state = state;
        this.zip = zip;
        this.activity = activity;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object responseObj) {
        JSONObject response2 = (JSONObject) responseObj;

        try {
            String zoneID = null;
            JSONArray jsonArray = response2.getJSONArray("ShippingZoneslist");
            // An empty list stores nothing. The method returns at once unless the HUD is still
            // showing, in which case it falls through to dismiss it.
            if (jsonArray.length() == 0) {
                if (progressHud == null || !progressHud.isShowing()) {
                    return;
                }
            } else {
                if (jsonArray.length() > 0) {
                    JSONObject jsono = jsonArray.getJSONObject(0);
                    // A missing or empty ZoneId gives "", which skips the storing step below.
                    zoneID = jsono.has("ZoneId") && !TextUtils.isEmpty(jsono.getString("ZoneId"))
                            ? jsono.getString("ZoneId") : "";
                    String zoneName = "";
                    if (jsono.has("ZoneName") && !TextUtils.isEmpty(jsono.getString("ZoneName"))) {
                        zoneName = jsono.getString("ZoneName");
                    }
                }
                // TextUtils.isEmpty treats null and "" alike, so neither one stores a record.
                if (!TextUtils.isEmpty(zoneID)) {
                    AddressRecord rec = new AddressRecord();
                    rec.zoneId = zoneID;
                    rec.addressLine1 = this.addressLine1;
                    rec.addressLine2 = this.addressLine2;
                    rec.city = this.city;
                    rec.state = this.state;
                    rec.zip = this.zip;

                    ShippingDataBase db = ShippingDataBase.getInstance(this.activity);
                    ShippingZoneDao shippingZone = new ShippingZoneDao(db);

                    // countAddresses is called before checkShippingChild, and the record and DAO
                    // travel with the listener to whatever the count callback does with them.
                    shippingZone.countAddresses(new CallbackAddressCountListener(this, shippingZone, rec));
                    // The product id is the Id entry of the child map at the saved group and child
                    // positions.
                    this.adapter.checkShippingChild(this.activity, this.adapter.getChild(groupPosition, childPosition).get("Id"),
                            groupPosition, this.dialog, childPosition, zoneID);
                }
            }
            // This call is not null-checked, so when the list is non-empty progressHud must not be
            // null.
            progressHud.dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
            // Checked first, because a HUD that is null or already gone cannot be dismissed.
            if (progressHud != null && progressHud.isShowing())
                progressHud.dismiss();
        }
    }
}
