/*
 * Reacts to a country picked in a spinner by storing it on the MenuItemAdapter and asking the
 * shipping service for that country's states. It first resets the adapter's city list to a "Select
 * State" placeholder, then queues a Volley GET. ShippingStatesCallback2 gets the response along
 * with the progress HUD and the state spinner, and ProgressDismissCallback2 handles errors.
 * Picking the "Select Country" placeholder, in any letter case, is stored but sends nothing.
 */
package app.menu2;

import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;
import com.kaopiz.kprogresshud.KProgressHUD;

import app.menu.AppSettings;
import app.menu.ProgressHudHelper;

import network.JsonRequest;

import caltaDex.BusinessApp.UI.SoulWaffle.AppController;

import java.util.ArrayList;

public class CountrySelectedListener implements AdapterView.OnItemSelectedListener {
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * Adapter holding the country and city lists, the location id and the state spinner that this
     * listener reads and writes.
     */
    public final MenuItemAdapter owner;
    public final FragmentActivity fragment;
    public CountrySelectedListener(MenuItemAdapter outer,FragmentActivity fragment) {
        this.owner = outer;
        this.fragment=fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Remember the chosen country on the form
        owner.pendingSelection = owner.countryNames.get(i);

        // Index i is read straight from countryNames, so that list must be in the same order as
        // the spinner's items.
        if (!owner.pendingSelection.equalsIgnoreCase("Select Country")) {
            final String locationId     = owner.locationId;
            final FragmentActivity activity = fragment;
            final Spinner targetView    = owner.stateSpinner;
            final String selectedValue  = owner.pendingSelection;
            // A fresh list drops the previous country's entries before the reply arrives.
            owner.cityNames = new ArrayList<String>();
            owner.cityNames.add("Select State");

            KProgressHUD progressDialog = new KProgressHUD(activity);
            progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            progressDialog.setAnimationSpeed(2);
            ProgressHudHelper.configureProgress(progressDialog, false, 0.5f);

            try {
                AppSettings.instance();
                // Uri.encode escapes the country name, so "United States" is sent as
                // "United%20States".
                String endpointUrl = "https://service.example/Services/ShippingService.svc/json/ShippingCountrysAndStates?APIKEY=YOUR_API_KEY&LocationId="
                        + locationId + "&CountryName=" + Uri.encode(selectedValue);

                JsonRequest locationRequest = new JsonRequest(
                        Request.Method.GET,
                        endpointUrl,
                        null,
                        new ShippingStatesCallback2(owner, progressDialog, activity, targetView),
                        new ProgressDismissCallback2(owner, progressDialog)
                );
                AppController.getInstance().addToRequestQueue(locationRequest);
            } catch (final Exception ex) {
                // If building or queuing the request fails, the HUD is dismissed here.
                if (progressDialog.isShowing()) progressDialog.dismiss();
                ex.printStackTrace();
            }
        }
    }
}
