/*
 * Reacts to a country pick in an address form by fetching that country's states. The chosen entry
 * is stored in owner.maxDistance. Unless it is the "Select Country" placeholder, a progress HUD is
 * set up and a GET request is queued on AppController's request queue. The request carries the
 * owner's currentAddress as LocationId and the country name. StateListCallback receives the
 * response along with the HUD and owner.countrySpinner.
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

public class CountrySelectedListener3 implements AdapterView.OnItemSelectedListener {
    public final AddressForm owner;
    public final Activity activity;

    public CountrySelectedListener3(AddressForm owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Stored before the check, so the placeholder text is also kept in maxDistance.
        owner.maxDistance = owner.cityList.get(position);
        if (!owner.maxDistance.equalsIgnoreCase("Select Country")) {
            final String locationId = owner.currentAddress;
            final Activity localActivity = activity;
            final Spinner stateSpinner = owner.countrySpinner;
            final String countryName = owner.maxDistance;
            // A new empty list replaces the previous country's states before the request is sent.
            owner.stateList = new ArrayList<String>();
            KProgressHUD progressHud = ProgressHudFactory.createHud(owner.stateList, "Select State", localActivity, KProgressHUD.Style.SPIN_INDETERMINATE);
            progressHud.setAnimationSpeed(2);
            ProgressHudHelper.configureProgress(progressHud, false, 0.50f);
            try {
                AppSettings.prepareRequest();
                // Load the states of the selected country
                String url = "https://shop.example/Services/ShippingService.svc/json/ShippingCountrysAndStates?APIKEY=YOUR_API_KEY&LocationId=" + Uri.encode(locationId) + "&CountryName=" + Uri.encode(countryName);
                // The URL above passes both values through Uri.encode, so spaces or ampersands in
                // a country name can't split the query string.
                JsonRequest jsonRequest = new JsonRequest(Request.Method.GET, url,
                        null, new StateListCallback(owner,
                        progressHud,
                        localActivity,
                        stateSpinner),
                        new DismissHudOnComplete(owner, progressHud));

                AppController.getInstance().addToRequestQueue(jsonRequest);

            } catch (Exception e) {
                // Reached only if preparing or queueing the request throws; the response itself
                // arrives later on the listeners.
                if (progressHud.isShowing())
                    progressHud.dismiss();
                e.printStackTrace();

            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        return;
    }
}
