/*
 * Handles the shipping-zone lookup for an address entered in a menu dialog. Only the first entry
 * of "ShippingZoneslist" is read. When it carries a non-empty ZoneId, the captured address is
 * saved with that zone through ShippingZoneDao, and the menu adapter checks shipping for the group
 * item at index using that zone. Each path ends by dismissing the progress HUD, and a malformed
 * response is printed and handled the same way.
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

public class ShippingZoneCallback implements com.android.volley.Response.Listener {
      public final FoodMenuAdapter owner;
      public final KProgressHUD progressHud;
      public final String addressLine1;
      public final String addressLine2;
      public final String city;
      public final String state;
      public final String postalCode;
      public final Activity activity;
      /**
       * Position of the group item whose "Id" is passed to checkShippingItem.
       */
      public final int index;
      public final AlertDialog dialog;

      @Override
      public void onResponse(Object response) {
         JSONObject jObj = (JSONObject)response;

         try {
            JSONArray zones = jObj.getJSONArray("ShippingZoneslist");
            if(zones.length() == 0) {
               if(this.progressHud != null && this.progressHud.isShowing()) {
                  this.progressHud.dismiss();
               }
            } else {
               String switchVal = null;
               if(zones.length() > 0) {
                  JSONObject item = zones.getJSONObject(0);
                  // A missing or empty ZoneId becomes "", which skips both the save and the
                  // shipping check below.
                  if(item.has("ZoneId") && !TextUtils.isEmpty(item.getString("ZoneId"))) {
                     switchVal = item.getString("ZoneId");
                  } else {
                     switchVal = "";
                  }
                  if(item.has("ZoneName") && !TextUtils.isEmpty(item.getString("ZoneName"))) {
                     item.getString("ZoneName");
                  }
               }

               if(!TextUtils.isEmpty(switchVal)) {
                  AddressRecord address = new AddressRecord();
                  address.zoneId = switchVal;
                  address.addressLine1 = this.addressLine1;
                  address.addressLine2 = this.addressLine2;
                  address.city = this.city;
                  address.state = this.state;
                  address.postalCode = this.postalCode;
                  ShippingDataBase sb = ShippingDataBase.getInstance(this.owner.orderActivity);
                  ShippingZoneDao dao = new ShippingZoneDao(sb);
                  // Hands this record and the dao to ChainedCallback for the address count.
                  dao.countAddresses(new ChainedCallback(this, dao, address));
                  this.owner.checkShippingItem(this.activity, this.owner.getGroupItem(this.index).get("Id"), this.index, this.dialog, switchVal);
               }

               // Reached for any non-empty list, whether or not a zone id was found.
               this.progressHud.dismiss();
            }
         } catch (JSONException e) {
            e.printStackTrace();
            if(this.progressHud != null && this.progressHud.isShowing()) {
               this.progressHud.dismiss();
            }
         }

      }

      public ShippingZoneCallback(FoodMenuAdapter owner, KProgressHUD progressHud, String addressLine1, String addressLine2, String city, String state, String postalCode, Activity activity, int index, AlertDialog dialog) {
         this.owner = owner;
         this.progressHud = progressHud;
         this.addressLine1 = addressLine1;
         this.addressLine2 = addressLine2;
         this.city = city;
         this.state = state;
         this.postalCode = postalCode;
         this.activity = activity;
         this.index = index;
         this.dialog = dialog;
      }
}
