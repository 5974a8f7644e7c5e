/*
 * Handles the ShippingZoneslist reply for an address entered in AddressFormScreen. It takes the
 * ZoneId of the first zone and, when that is non-empty, builds an AddressRecord from the country,
 * state, city, zip and street captured at request time. It passes that record and a
 * ShippingZoneDao over the shared ShippingDataBase to countAddresses with an
 * EmptyFallbackCallback. It then calls AddressFormScreen.fetchMenuItemDetails with the same zone
 * id. The progress HUD is closed at the end or on a JSON error.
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

public class ShippingZoneIdListener implements com.android.volley.Response.Listener {

    public final AddressFormScreen owner;
    public final KProgressHUD progressHud;
    public final String country;
    public final String state;
    public final String city;
    public final String zip;
    public final String street;
    public final Activity activity;
    public final HashMap addressMap;
    public final AlertDialog dialog;

    /**
     * All address values and UI objects are captured when the request is built and used unchanged
     * when the reply arrives.
     */
    public ShippingZoneIdListener(AddressFormScreen owner, KProgressHUD progressHud, String country, String state, String city, String zip, String street, Activity activity, HashMap addressMap, AlertDialog dialog) {
        this.owner = owner;
        this.progressHud = progressHud;
        this.country = country;
        this.state = state;
        this.city = city;
        this.zip = zip;
        this.street = street;
        this.activity = activity;
        this.addressMap = addressMap;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject objectDeliveryPrice = (JSONObject) response;
        try {

            JSONArray jsonarray = objectDeliveryPrice
                    .getJSONArray("ShippingZoneslist");
            // For an empty list, the method returns early when there is no HUD or it is hidden; a
            // showing HUD falls through to the dismiss below, and nothing is saved.
            if (jsonarray.length() == 0) {

                if (progressHud == null || !progressHud.isShowing()) {
                    return;
                }

            } else {

                String zoneId = "";
                String ShippingZone = "";


                // Only element 0 is read; any further zones in the reply are ignored.
                if (jsonarray.length() > 0) {

                    JSONObject jsonobject = jsonarray.getJSONObject(0);


                    // A missing or empty ZoneId leaves zoneId as "", which skips the save and the
                    // fetch below.
                    if (jsonobject.has("ZoneId")
                            && !TextUtils.isEmpty(jsonobject
                            .getString("ZoneId"))) {

                        zoneId = jsonobject.getString("ZoneId");
                    }

                    if (jsonobject.has("ZoneName")
                            && !TextUtils.isEmpty(jsonobject
                            .getString("ZoneName"))) {

                        ShippingZone = jsonobject.getString("ZoneName");
                    }
                }

                // With no zone id, the HUD is still dismissed but no record is handed on and no
                // menu details are fetched.
                if (!TextUtils.isEmpty(zoneId)) {
                    AddressRecord al = new AddressRecord();
                    al.zoneId = zoneId;
                    al.country = country;
                    al.state = state;
                    al.city = city;
                    al.zip = zip;
                    al.street = street;
                    ShippingDataBase shippingdb = ShippingDataBase.getInstance(activity);
                    ShippingZoneDao shippingDao = new ShippingZoneDao(shippingdb);
                    // What happens to the record is decided by EmptyFallbackCallback, which
                    // receives both the DAO and the record.
                    shippingDao.countAddresses(new EmptyFallbackCallback(this, shippingDao, al));

                    // Uses the same zoneId that went into the record, with the owner, activity,
                    // address map and dialog captured at request time.
                    AddressFormScreen.fetchMenuItemDetails(owner, activity, addressMap, dialog, zoneId);
                }
            }

            // Reached for a non-empty list and for an empty list with a showing HUD.
            progressHud.dismiss();

        } catch (JSONException e) {
            // A JSON error before the zone id check means nothing is saved or fetched; the HUD is
            // closed only if it is showing.
            e.printStackTrace();
            if (progressHud != null && progressHud.isShowing()) {
                progressHud.dismiss();
            }
        }
    }
}
