/*
 * Loads the states for a country picked in the shipping spinner. The picked entry is read by
 * position from the fragment's shippingAddressList and stored in itemMap first, so the "Select
 * Country" placeholder is stored too but starts no request. For a real country it resets cityList
 * to hold only the "Select State" placeholder, shows a spinning KProgressHUD and queues a GET
 * request through AppController's request queue. ShippingStateCallback gets the fragment, HUD,
 * activity and state spinner, and HideProgressOnError gets the fragment and HUD.
 */
package app.menu;

import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.android.volley.Request;
import com.kaopiz.kprogresshud.KProgressHUD;
import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrderingLonestar;
import network.JsonRequest;

import java.util.ArrayList;

public class CountrySelectListener implements AdapterView.OnItemSelectedListener {
        public final AddressFormFragment2 fragment;
        public final FoodOrderingLonestar activity;

        public CountrySelectListener(AddressFormFragment2 fragment, FoodOrderingLonestar activity) {
         this.fragment = fragment;
         this.activity = activity;
      }

      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
         AddressFormFragment2 selection = this.fragment;
         // position indexes shippingAddressList directly, so that list must match the spinner
         // entries one to one.
         selection.itemMap = selection.shippingAddressList.get(position);
         if (!this.fragment.itemMap.equalsIgnoreCase("Select Country")) {
            AddressFormFragment2 form = this.fragment;
            String locationId = form.locationId;
            FoodOrderingLonestar activity = this.activity;
            Spinner spinner = form.stateSpinner;
            String country = form.itemMap;
            (form.cityList = new ArrayList<>()).add("Select State");
            KProgressHUD hud = new KProgressHUD(activity);
            hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            hud.setAnimationSpeed(2);
            // Passes a non-cancelable flag and a 0.5 dim amount to the shared HUD setup helper.
            ProgressHudHelper.configureProgress(hud, false, 0.5F);
            try {
               OrderSession.instance();
               // The country name is percent-encoded, so spaces or reserved characters do not break
               // the query.
               String url = "https://shop-backend.example/Services/ShippingService.svc/json/ShippingCountrysAndStates?APIKEY=YOUR_API_KEY&LocationId="
                       + locationId + "&CountryName=" + Uri.encode(country);
               JsonRequest request = new JsonRequest(Request.Method.GET, url, null, new ShippingStateCallback(form, hud, activity, spinner), new HideProgressOnError(form, hud));
               AppController.getInstance().addToRequestQueue(request);
            } catch (Exception e) {
               if (hud.isShowing()) {
                  hud.dismiss();
               }
               e.printStackTrace();
            }
         }

      }

      /**
       * No selection leaves itemMap and cityList unchanged.
       */
      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
   }
