/*
 * Handles the shipping-zone lookup reply for an address entered in a form. When the first returned
 * zone has a non-empty ZoneId, it builds an AddressRecord from the user and address fields
 * captured at construction. It passes the record to the DAO's address count call with a follow-up
 * listener, then asks the form fragment to load item details for that zone. The progress HUD is
 * dismissed afterwards, and also on JSON errors.
 */
package app.menu;

import android.app.AlertDialog;
import android.text.TextUtils;

import com.kaopiz.kprogresshud.KProgressHUD;
import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrderingLonestar;
import caltaDex.BusinessApp.database.shippingdb.ShippingDataBase;
import shipping.AddressRecord;
import shipping.ShippingZoneDao;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShippingZoneHandler implements com.android.volley.Response.Listener {
    public final AddressFormFragment2 host;
    public final KProgressHUD progressHud;
    public final String userName;
    public final String userEmail;
    public final String userPhone;
    public final String addressLine;
    public final String addressCity;
    public final FoodOrderingLonestar activity;
    public final HashMap params;
    public final AlertDialog dialog;

    @Override
    public void onResponse(Object object) {
        try {
            String zoneId = null;
            String zoneName = null;
            JSONObject edata = (JSONObject) object;
            JSONArray shippingZones = edata.getJSONArray("ShippingZoneslist");
            // With an empty list and no visible HUD the handler returns at once. With an empty
            // list and a visible HUD it falls through, skips both blocks because zoneId stays
            // null, and dismisses the HUD.
            if (shippingZones.length() == 0) {
                KProgressHUD progressHud = this.progressHud;
                if (progressHud == null || !progressHud.isShowing()) {
                    return;
                }
            }
            if (shippingZones.length() > 0) {
                JSONObject zoneData = shippingZones.getJSONObject(0);
                // A ZoneId that is missing or empty becomes "", which the TextUtils.isEmpty check
                // below treats the same as null.
                zoneId = zoneData.has("ZoneId") && !TextUtils.isEmpty(zoneData.getString("ZoneId"))
                        ? zoneData.getString("ZoneId")
                        : "";
                if (zoneData.has("ZoneName") && !TextUtils.isEmpty(zoneData.getString("ZoneName"))) {
                    zoneName = zoneData.getString("ZoneName");
                }
            }
            if (!TextUtils.isEmpty(zoneId)) {
                AddressRecord record = new AddressRecord();
                record.zoneId = zoneId;
                record.userName = this.userName;
                record.userEmail = this.userEmail;
                record.userPhone = this.userPhone;
                record.addressLine = this.addressLine;
                record.addressCity = this.addressCity;
                // A new DAO is built over the database instance obtained from the activity.
                // HandlerAddressCountListener receives this handler, the DAO and the record to act
                // on the count result.
                ShippingZoneDao shippingDao = new ShippingZoneDao(
                        ShippingDataBase.getInstance(this.activity));
                shippingDao.countAddresses(new HandlerAddressCountListener(this, shippingDao, record));
                // Item details are requested with the same zoneId, form parameters and dialog held
                // since construction.
                AddressFormFragment2.loadItemDetails(this.host, this.activity, this.params, this.dialog, zoneId);
            }
            // This needs a non-null HUD, because dismiss is called here without the null check
            // used in the catch block.
            this.progressHud.dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
            KProgressHUD progressHud = this.progressHud;
            if (progressHud != null && progressHud.isShowing()) {
                this.progressHud.dismiss();
            }
        }
    }

    public ShippingZoneHandler(AddressFormFragment2 addressFormFragment2, KProgressHUD progressHud,
                        String userName, String userEmail, String userPhone, String addressLine,
                        String addressCity, FoodOrderingLonestar activity,
                        HashMap params, AlertDialog dialog) {
        this.host = addressFormFragment2;
        this.progressHud = progressHud;
        this.userName = userName;
        this.userEmail = userEmail;
        this.userPhone = userPhone;
        this.addressLine = addressLine;
        this.addressCity = addressCity;
        this.activity = activity;
        this.params = params;
        this.dialog = dialog;
    }
}
