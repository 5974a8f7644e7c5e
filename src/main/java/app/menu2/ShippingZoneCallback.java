/*
 * Handles the reply to a shipping-zone lookup for an address entered in AddressFormActivity. The
 * constructor captures the address parts, the progress HUD, a zone map and a dialog. onResponse
 * reads the first entry of "ShippingZoneslist" and, when it has a non-empty ZoneId, builds an
 * AddressRecord from the captured fields. It then asks ShippingZoneDao to count addresses through
 * an OrderCallback and loads item details for that zone.
 */
package app.menu2;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import com.kaopiz.kprogresshud.KProgressHUD;
import caltaDex.BusinessApp.database.shippingdb.ShippingDataBase;
import shipping.AddressRecord;
import shipping.ShippingZoneDao;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShippingZoneCallback implements com.android.volley.Response.Listener {
    public final Activity activity;
    public final String addressLine;
    public final String cityName;
    public final String countryCode;
    public final AlertDialog dialog;
    public final KProgressHUD progressHud;
    public final String postalCode;
    public final AddressFormActivity owner;
    public final HashMap zoneMap;
    public final String stateName;

    public ShippingZoneCallback(AddressFormActivity activity2, KProgressHUD progressHud2, String countryCode2, String stateName2, String cityName2, String postalCode2, String addressLine2, Activity activity3, HashMap zoneMap2, AlertDialog dialog2) {
        this.owner = activity2;
        this.progressHud = progressHud2;
        this.countryCode = countryCode2;
        this.stateName = stateName2;
        this.cityName = cityName2;
        this.postalCode = postalCode2;
        this.addressLine = addressLine2;
        this.activity = activity3;
        this.zoneMap = zoneMap2;
        this.dialog = dialog2;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jsonObj = (JSONObject) response;
        try {
            String ZoneName;

            JSONArray JsonShipping = jsonObj.getJSONArray("ShippingZoneslist");
            // An empty list returns at once when there is no HUD or it is not showing; otherwise
            // it falls through to the dismiss below.
            if (JsonShipping.length() == 0) {
                if (this.progressHud == null || !this.progressHud.isShowing()) {
                    return;
                }
            } else {
                String Zoneid = null;
                if (JsonShipping.length() > 0) {
                    JSONObject jsonNewObj = JsonShipping.getJSONObject(0);
                    // A missing or empty ZoneId becomes "", which skips both the save and the item
                    // load below.
                    if (jsonNewObj.has("ZoneId") && !TextUtils.isEmpty(jsonNewObj.getString("ZoneId"))) {
                        Zoneid = jsonNewObj.getString("ZoneId");
                    } else {
                        Zoneid = "";
                    }
                    if (jsonNewObj.has("ZoneName") && !TextUtils.isEmpty(jsonNewObj.getString("ZoneName"))) {
                        ZoneName = jsonNewObj.getString("ZoneName");
                    }
                }
                if (!TextUtils.isEmpty(Zoneid)) {
                    // The record pairs the returned zone id with the address parts captured when
                    // this callback was built.
                    AddressRecord shippingObject = new AddressRecord();
                    shippingObject.zoneId = Zoneid;
                    shippingObject.countryCode = this.countryCode;
                    shippingObject.state = this.stateName;
                    shippingObject.cityName = this.cityName;
                    shippingObject.postalCode = this.postalCode;
                    shippingObject.addressLine = this.addressLine;
                    ShippingDataBase shippingDb = ShippingDataBase.getInstance(this.activity);
                    ShippingZoneDao shippingAgent = new ShippingZoneDao(shippingDb);
                    // The DAO and the record are both handed to OrderCallback; loadItemDetails is
                    // called on the next line with the same zone id.
                    shippingAgent.countAddresses(new OrderCallback(this, shippingAgent, shippingObject));
                    AddressFormActivity.loadItemDetails(this.owner, this.activity, this.zoneMap, this.dialog, Zoneid);
                }
            }
            this.progressHud.dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
            if (this.progressHud != null && this.progressHud.isShowing()) {
                this.progressHud.dismiss();
            }
        }
    }
}
