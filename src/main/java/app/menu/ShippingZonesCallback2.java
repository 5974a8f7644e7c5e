/*
 * Handles a Volley response that lists shipping zones. It reads the ShippingZoneslist array,
 * appends each non-empty Country value to the owner's countryNames list, and puts a new adapter
 * over that list on the country spinner. The progress HUD is dismissed after parsing, or on a JSON
 * error if it is showing.
 */
package app.menu;

import menu.CheckoutActivity;
import android.app.Activity;
import android.text.TextUtils;
import android.widget.Spinner;

import app.menu2.TextItemAdapter;

import com.kaopiz.kprogresshud.KProgressHUD;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShippingZonesCallback2 implements com.android.volley.Response.Listener {
    public final CheckoutActivity owner;
    public final KProgressHUD progressHud;
    public final Activity activity;
    public final Spinner countrySpinner;

    public ShippingZonesCallback2(CheckoutActivity owner, KProgressHUD progressHud, Activity activity, Spinner countrySpinner) {
        this.owner = owner;
        this.progressHud = progressHud;
        this.activity = activity;
        this.countrySpinner = countrySpinner;
    }


    @Override
    public void onResponse(Object o) {
        // The response must be a JSONObject that holds a ShippingZoneslist array. A missing key
        // throws JSONException and goes to the catch block.
        JSONObject theJsonList = (JSONObject) o;
        try {
            JSONArray jsonArray = theJsonList.getJSONArray("ShippingZoneslist");
            // With an empty array, the method returns early when no HUD is showing. Otherwise it
            // falls through to dismiss the HUD and leaves the spinner unchanged.
            if (jsonArray.length() == 0) {
                if (progressHud == null || !progressHud.isShowing()) {
                    return;
                }
            } else {
                // Names are appended, never replaced, so a second response adds its countries to
                // countryNames again.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject.has("Country")) {
                        if (!TextUtils.isEmpty(jsonObject.getString("Country"))) {
                            owner.countryNames.add(jsonObject.getString("Country"));
                        }
                    }
                }
                TextItemAdapter arrayAdapter = new TextItemAdapter(activity, owner.countryNames);
                countrySpinner.setAdapter(arrayAdapter);
            }
            // This line is reached on the non-empty path whatever state the HUD is in, so
            // progressHud must be non-null there.
            progressHud.dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
            if (progressHud != null && progressHud.isShowing())
                progressHud.dismiss();
        }
    }
}
