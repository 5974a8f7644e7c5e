/*
 * Handles the shipping-zone lookup reply and takes the ZoneId of the first zone in
 * "ShippingZoneslist". When that id is non-empty, it builds an AddressRecord from the id plus the
 * five zone strings given at construction. It passes the record through countAddresses with a
 * ConditionalNavigationCallback, then fetches item details for that zone through MenuItemAdapter.
 * An empty or missing ZoneId skips both steps. The HUD is dismissed for an empty list, after
 * processing, and on malformed JSON.
 */
package app.menu2;

import android.app.AlertDialog;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import com.kaopiz.kprogresshud.KProgressHUD;
import caltaDex.BusinessApp.database.shippingdb.ShippingDataBase;
import shipping.AddressRecord;
import shipping.ShippingZoneDao;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShippingZoneCallback3 implements com.android.volley.Response.Listener {
    public final KProgressHUD progressHud;
    public final String zoneKey;
    public final String zoneName;
    public final String zoneCode;
    public final String zoneLabel;
    public final String zoneRegion;
    public final FragmentActivity activity;
    public final HashMap zoneMap;
    public final AlertDialog dialog;
    public final MenuItemAdapter owner;

    public ShippingZoneCallback3(MenuItemAdapter owner, KProgressHUD progressHud, String zoneKey, String zoneName, String zoneCode, String zoneLabel, String zoneRegion, FragmentActivity activity, HashMap zoneMap, AlertDialog dialog) {
        this.owner = owner;
        this.progressHud = progressHud;
        this.zoneKey = zoneKey;
        this.zoneName = zoneName;
        this.zoneCode = zoneCode;
        this.zoneLabel = zoneLabel;
        this.zoneRegion = zoneRegion;
        this.activity = activity;
        this.zoneMap = zoneMap;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object response) {
        // This stays null when the list is empty. TextUtils.isEmpty treats null and "" alike, so
        // either one skips saving and fetching.
        String zone_id = null;
        JSONObject jsonObject1 = (JSONObject) response;
        try {
            JSONArray jsonArray = jsonObject1.getJSONArray("ShippingZoneslist");

            // An empty list returns before any record is built or item details are requested.
            if (jsonArray.length() == 0) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                    return;
                }
                return;
            }

            if (jsonArray.length() > 0) {
                // Only the first zone is read, and any further entries in the list are ignored.
                JSONObject jsonObject = jsonArray.getJSONObject(0);

                // A missing ZoneId key, or an empty value, gives "", which is later treated the
                // same as no zone.
                zone_id = (jsonObject.has("ZoneId") && !TextUtils.isEmpty(jsonObject.getString("ZoneId")))
                        ? jsonObject.getString("ZoneId") : "";

                String zonename = (jsonObject.has("ZoneName") && !TextUtils.isEmpty(jsonObject.getString("ZoneName")))
                        ? jsonObject.getString("ZoneName") : "";
            }

            if (!TextUtils.isEmpty(zone_id)) {
                // The record combines the id from the server with the five strings captured when
                // this listener was created.
                AddressRecord dbCartOptions = new AddressRecord();
                dbCartOptions.zoneId = zone_id;
                dbCartOptions.zoneKey = zoneKey;
                dbCartOptions.zoneName = zoneName;
                dbCartOptions.zoneCode = zoneCode;
                dbCartOptions.zoneLabel = zoneLabel;
                dbCartOptions.zoneRegion = zoneRegion;

                ShippingDataBase orderOptionDB = ShippingDataBase.getInstance(activity);
                // The callback is built with this listener, the DAO and the record, so the count
                // result is handled with all three available.
                ShippingZoneDao orderOptionDao = new ShippingZoneDao(orderOptionDB);
                // The record is saved asynchronously, so fetchItemDetails may run before the save
                // finishes.
                orderOptionDao.countAddresses(new ConditionalNavigationCallback(this, orderOptionDao, dbCartOptions));

                // The zone id from the reply is passed on, together with the owner's map and the
                // dialog, to fetch the matching item details.
                MenuItemAdapter.fetchItemDetails(owner, activity, zoneMap, dialog, zone_id);
            }
            // This dismissal runs whether or not a zone id was found.
            progressHud.dismiss();
        } catch (JSONException e) {
            // Malformed JSON, or a missing "ShippingZoneslist" key, ends here with the HUD hidden
            // and no record or fetch made.
            e.printStackTrace();
            if (progressHud != null && progressHud.isShowing()) {
                progressHud.dismiss();
            }
        }
    }
}
