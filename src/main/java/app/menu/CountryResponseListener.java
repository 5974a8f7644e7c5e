package app.menu;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Spinner;

import app.menu2.TextItemAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills FoodMenuAdapter's shipping country list from the ShippingZoneslist answer and binds it
 * to the spinner.
 */
public class CountryResponseListener implements com.android.volley.Response.Listener {
    public final FoodMenuAdapter owner;
    public final com.kaopiz.kprogresshud.KProgressHUD progressHud;
    public final Activity activity;
    public final Spinner spinner;

    public CountryResponseListener(FoodMenuAdapter owner, com.kaopiz.kprogresshud.KProgressHUD progressHud, Activity activity, Spinner spinner) {
        this.owner = owner;
        this.progressHud = progressHud;
        this.activity = activity;
        this.spinner = spinner;
    }

    @Override
    public void onResponse(Object response) {
        try {
            // A missing ShippingZoneslist key throws JSONException, which skips the spinner update
            // but still reaches the HUD dismissal below.
            JSONArray countries = ((JSONObject) response).getJSONArray("ShippingZoneslist");
            for (int i = 0; i < countries.length(); i++) {
                JSONObject country = countries.getJSONObject(i);
                if (country.has("Country") && !TextUtils.isEmpty(country.getString("Country"))) {
                    // Adds to the list the owner already holds; this listener never clears it
                    // first.
                    owner.countryNames.add(country.getString("Country"));
                }
            }
            // Tests the raw array length, so the adapter is set even when every entry was skipped
            // above.
            if (countries.length() != 0) {
                spinner.setAdapter(new TextItemAdapter(activity, owner.countryNames));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after success and after a JSONException alike, so bad JSON does not leave the HUD
        // showing.
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }
    }
}
