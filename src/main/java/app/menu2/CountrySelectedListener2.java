/*
 * Reacts to a country chosen on AddressFragment's spinner by loading that country's shipping
 * states. The name is stored in pendingZoneId. Unless it is the "Select Country" placeholder,
 * optionValues is reset to just "Select State", a spinning HUD is built, and a GET request is
 * queued. ShippingStatesCallback receives the HUD and the state spinner to fill, and
 * ProgressDismissErrorListener handles request errors.
 */
package app.menu2;

import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;
import app.menu.AppSettings;
import app.menu.ProgressHudHelper;
import com.android.volley.Request;
import com.kaopiz.kprogresshud.KProgressHUD;
import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import network.JsonRequest;

import java.util.ArrayList;

public class CountrySelectedListener2 implements AdapterView.OnItemSelectedListener {
    public final AddressFragment owner;
    public final FragmentActivity fragment;

    public CountrySelectedListener2(AddressFragment address, FragmentActivity activity) {
        this.owner = address;
        this.fragment = activity;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Position i indexes optionNames directly, so that list must match the spinner's items in
        // the same order.
        owner.pendingZoneId = owner.optionNames.get(i);
        // The check ignores case. Choosing the placeholder sends no request and leaves
        // optionValues unchanged.
        if (!owner.pendingZoneId.equalsIgnoreCase("Select Country")) {
            final AddressFragment address = owner;
            final String oldId = address.restaurantLocationId;
            final FragmentActivity activity = fragment;
            final Spinner spinner = address.shippingStateSpinner;
            final String zoneId = address.pendingZoneId;
            // A fresh list replaces the previous one, so states from an earlier country selection
            // do not carry over.
            address.optionValues = new ArrayList<>();
            address.optionValues.add("Select State");
            KProgressHUD hud = new KProgressHUD(activity);
            hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            hud.setAnimationSpeed(2);
            ProgressHudHelper.configureProgress(hud, false, 0.5f);
            try {
                AppSettings.instance();
                // The location id is appended as is and the country name is URL encoded. Method 0 is
                // GET with no body. The response fills the shipping state spinner.
                JsonRequest request = new JsonRequest(Request.Method.GET,
                        "https://www.shop-services.example/Services/ShippingService.svc/json/ShippingCountrysAndStates?APIKEY=YOUR_API_KEY&LocationId=" + oldId + "&CountryName=" + Uri.encode(zoneId),
                        null,
                        new ShippingStatesCallback(address, hud, activity, spinner),
                        new ProgressDismissErrorListener(address, hud));
                AppController.getInstance().addToRequestQueue(request);
            } catch (Exception e) {
                if (hud.isShowing()) {
                    hud.dismiss();
                }
                e.printStackTrace();
            }
        }
    }
}
