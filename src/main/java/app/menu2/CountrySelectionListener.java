/*
 * When the country spinner lands on a real country, sends a GET request for that country's states.
 * The response goes to StateListCallback2, which is given the owner's stateSpinner, and failures
 * go to HudCloseListener. The owner's typeList must line up with the spinner's positions, and a
 * fresh timeList is created for each request.
 */
package app.menu2;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import app.menu.AppSettings;
import app.menu.ProgressHudFactory;
import app.menu.ProgressHudHelper;
import com.android.volley.Request;
import network.JsonRequest;

import com.kaopiz.kprogresshud.KProgressHUD;

import caltaDex.BusinessApp.UI.SoulWaffle.AppController;

import java.util.ArrayList;

/**
 * Requests the states of the chosen country and fills the state spinner with them.
 */
public class CountrySelectionListener implements AdapterView.OnItemSelectedListener {

    public final AddressFormScreen owner;
    public final Activity activity;

    public CountrySelectionListener(AddressFormScreen owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The chosen name is stored on the owner before any check, so even the placeholder is
        // recorded.
        owner.selectedItem = owner.typeList.get(position);
        // The "Select Country" placeholder, matched ignoring case, sends no request.
        if (!owner.selectedItem.equalsIgnoreCase("Select Country")) {
            // owner.minimumDistance goes unchanged into the LocationId query parameter.
            String str = owner.minimumDistance;

            owner.timeList = new ArrayList<>();
            KProgressHUD progress = ProgressHudFactory.createHud(
                    owner.timeList, "Select State", activity, KProgressHUD.Style.SPIN_INDETERMINATE);
            progress.setAnimationSpeed(2);
            ProgressHudHelper.configureProgress(progress, false, 0.5f);

            try {
                AppSettings.instance();
                // The country name is encoded before it goes into the query string, so spaces or other
                // special characters are escaped in the URL.
                String url = "https://www.service.example/Services/ShippingService.svc/json/ShippingCountrysAndStates?APIKEY=YOUR_API_KEY&LocationId="
                        + str
                        + "&CountryName=" + Uri.encode(owner.selectedItem);
                JsonRequest jsObjRequest = new JsonRequest(Request.Method.GET, url, null,
                        new StateListCallback2(owner, progress, activity, owner.stateSpinner),
                        new HudCloseListener(owner, progress));
                // The request runs asynchronously on the app's Volley queue, and this method
                // returns at once.
                AppController.getInstance().addToRequestQueue(jsObjRequest);
            } catch (Exception e) {
                // If building or queueing the request throws, the HUD is closed so it does not
                // stay on screen.
                if (progress.isShowing()) progress.dismiss();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // No-op
    }
}
