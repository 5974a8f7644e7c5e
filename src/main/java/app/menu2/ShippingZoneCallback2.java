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

/**
 * AddressForm's shipping-zone lookup (ShippingpricesBasedonCity): when a zone id comes back it
 * stores the entered address with that zone and goes on to fetch the item's details for the zone.
 */
public class ShippingZoneCallback2 implements com.android.volley.Response.Listener {
    public final AddressForm form;
    public final KProgressHUD progressHud;
    public final String addressLine;
    public final String countryCode;
    public final String state;
    public final String cityName;
    public final String postalCode;
    public final Activity activity;
    public final HashMap params;
    public final AlertDialog dialog;

    public ShippingZoneCallback2(AddressForm form, KProgressHUD progressHud, String addressLine, String countryCode, String state, String cityName, String postalCode, Activity activity, HashMap params, AlertDialog dialog) {
        this.form = form;
        this.progressHud = progressHud;
        this.addressLine = addressLine;
        this.countryCode = countryCode;
        this.state = state;
        this.cityName = cityName;
        this.postalCode = postalCode;
        this.activity = activity;
        this.params = params;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object response) {
        try {
            JSONArray zones = ((JSONObject) response).getJSONArray("ShippingZoneslist");
            if (zones.length() > 0) {
                JSONObject zone = zones.getJSONObject(0);
                String zoneId = zone.has("ZoneId") && !TextUtils.isEmpty(zone.getString("ZoneId")) ? zone.getString("ZoneId") : "";
                if (!TextUtils.isEmpty(zoneId)) {
                    AddressRecord record = new AddressRecord();
                    record.zoneId = zoneId;
                    record.countryCode = countryCode;
                    record.state = state;
                    record.cityName = cityName;
                    record.postalCode = postalCode;
                    record.addressLine = addressLine;
                    ShippingZoneDao dao = new ShippingZoneDao(ShippingDataBase.getInstance(activity));
                    // Same store step as the other screens: insert when none is stored, else clear first.
                    dao.countAddresses(new RetryOnErrorListener(null, dao, record));
                    AddressForm.fetchMenuDetails(form, activity, params, dialog, zoneId);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }
    }
}
