/*
 * Reacts to a country picked in a spinner by storing the chosen name on the form. Unless the
 * placeholder is picked, it also shows a progress HUD and queues a GET request for that country's
 * states on the shared Volley queue. The response listener gets the form, HUD, activity and state
 * spinner, and the error listener gets the form and HUD, so the reply is handled there and not
 * here.
 */
package app.menu2;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import app.menu.AppSettings;
import app.menu.ProgressHudFactory;
import app.menu.ProgressHudHelper;
import com.android.volley.Request;
import com.kaopiz.kprogresshud.KProgressHUD;
import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import network.JsonRequest;

import java.util.ArrayList;

public class CountrySelectListener implements AdapterView.OnItemSelectedListener {
    public final AddressFormActivity form;
    public final Activity activity;

    public CountrySelectListener(AddressFormActivity form, Activity activity) {
        this.form = form;
        this.activity = activity;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner position indexes form.pendingStringF directly, so that list must hold the
        // spinner's entries in the same order; a position past its end throws.
        form.pendingStringq = form.pendingStringF.get(position);

        // Picking the placeholder, matched ignoring case, sends no request and leaves the earlier
        // state list in place.
        if (!form.pendingStringq.equalsIgnoreCase("Select Country")) {
            String locationId = form.pendingStrings;
            Activity activity2 = activity;
            Spinner stateSpinner = form.pendingStringC;
            String country = form.pendingStringq;

            // A new empty list replaces the old one and is passed to createHud with the "Select
            // State" title, before any request goes out.
            form.pendingStringG = new ArrayList<>();

            KProgressHUD progressDialog = ProgressHudFactory.createHud(form.pendingStringG, "Select State", activity2, KProgressHUD.Style.SPIN_INDETERMINATE);
            progressDialog.setAnimationSpeed(2);
            ProgressHudHelper.configureProgress(progressDialog, false, 0.5F);

            try {
                AppSettings.instance();
                // Country and location id are URL encoded, so a country name with spaces or '&'
                // stays a single parameter.
                String url = "https://www.backend.example/Services/ShippingService.svc/json/ShippingCountrysAndStates?APIKEY=YOUR_API_KEY&LocationId="
                        + Uri.encode(locationId) + "&CountryName=" + Uri.encode(country);

                StateListResponseListener listener = new StateListResponseListener(form, progressDialog, activity2, stateSpinner);
                ProgressErrorListener errorListener = new ProgressErrorListener(form, progressDialog);

                JsonRequest request = new JsonRequest(Request.Method.GET, url, null, listener, errorListener);
                AppController.getInstance().addToRequestQueue(request);
            } catch (Exception e) {
                // If building or queuing the request throws, the HUD is closed here so it does not
                // stay on screen.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                e.printStackTrace();
            }
        }
    }
}
