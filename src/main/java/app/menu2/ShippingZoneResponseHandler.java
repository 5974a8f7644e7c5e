/*
 * Handles the Volley reply for a shipping-zone lookup. The first entry of "ShippingZoneslist"
 * supplies a ZoneId. When that id is non-empty, it is recorded with the location, country, state,
 * zip and city through ShippingZoneDao on the shipping database. The id is also passed to
 * AddressFragment.fetchItemDetails. The progress HUD is dismissed when the list is empty, after
 * processing, and on a JSON error.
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

public class ShippingZoneResponseHandler implements com.android.volley.Response.Listener {
    public final AddressFragment shippingHelper;
    public final KProgressHUD progressHud;
    public final String locationId;
    public final String countryCode;
    public final String stateCode;
    public final String zipCode;
    public final String cityName;
    public final FragmentActivity fragment;
    public final HashMap params;
    public final AlertDialog dialog;

    public ShippingZoneResponseHandler(AddressFragment shippingHelper, KProgressHUD progressHud, String locationId, String countryCode, String stateCode, String zipCode, String cityName, FragmentActivity fragment, HashMap params, AlertDialog dialog) {
        this.shippingHelper = shippingHelper;
        this.progressHud = progressHud;
        this.locationId = locationId;
        this.countryCode = countryCode;
        this.stateCode = stateCode;
        this.zipCode = zipCode;
        this.cityName = cityName;
        this.fragment = fragment;
        this.params = params;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject locationData = (JSONObject) response;
        try {
            JSONArray shippingList = locationData.getJSONArray("ShippingZoneslist");
            // An empty list ends handling without recording an address or fetching details.
            if (shippingList.length() == 0) {
                if (this.progressHud != null && this.progressHud.isShowing()) {
                    this.progressHud.dismiss();
                    return;
                }
                return;
            }
            String shippingZoneId = null;
            // Only the first zone is read, and any later entries are ignored.
            if (shippingList.length() > 0) {
                JSONObject obj = shippingList.getJSONObject(0);
                // A missing or empty ZoneId becomes "", which skips both the record and the fetch
                // below.
                if (obj.has("ZoneId") && !TextUtils.isEmpty(obj.getString("ZoneId"))) {
                    shippingZoneId = obj.getString("ZoneId");
                } else {
                    shippingZoneId = "";
                }
                if (obj.has("ZoneName") && !TextUtils.isEmpty(obj.getString("ZoneName"))) {
                    obj.getString("ZoneName");
                }
            }
            if (!TextUtils.isEmpty(shippingZoneId)) {
                AddressRecord address = new AddressRecord();
                address.zoneId = shippingZoneId;
                address.locationId = this.locationId;
                address.countryCode = this.countryCode;
                address.stateCode = this.stateCode;
                address.zipCode = this.zipCode;
                address.cityName = this.cityName;
                ShippingDataBase dataBase = ShippingDataBase.getInstance(this.fragment);
                ShippingZoneDao shippingZoneDao = new ShippingZoneDao(dataBase);
                // The record is not written directly here. countAddresses receives it wrapped in a
                // RetryOnErrorListener together with the DAO, and that listener decides what
                // follows.
                shippingZoneDao.countAddresses(new RetryOnErrorListener(this, shippingZoneDao, address));
                // fetchItemDetails is static, so the helper is passed explicitly along with the
                // resolved zone id.
                AddressFragment.fetchItemDetails(this.shippingHelper, this.fragment, this.params, this.dialog, shippingZoneId);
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
