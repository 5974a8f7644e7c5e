/*
 * Collects the non-empty Country values from a shipping zones response into the host's optionNames
 * and shows them in the country spinner through a TextItemAdapter. Then it closes the progress
 * HUD.
 */
package app.menu2;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Spinner;


import com.kaopiz.kprogresshud.KProgressHUD;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Fills the country spinner from the shipping zones response. */
public class ShippingZonesCallback implements com.android.volley.Response.Listener {
    public final AddressFragment host;
    public final KProgressHUD progressHud;
    public final Activity activity;
    public final Spinner countrySpinner;

    public ShippingZonesCallback(AddressFragment host, KProgressHUD progressHud,
                                 Activity activity, Spinner countrySpinner) {
        this.host = host;
        this.progressHud = progressHud;
        this.activity = activity;
        this.countrySpinner = countrySpinner;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject obj = (JSONObject) response;
        try {
            // A missing ShippingZoneslist key throws JSONException, which is handled below by
            // closing the HUD.
            JSONArray jsonarray = obj.getJSONArray("ShippingZoneslist");
            if (jsonarray.length() != 0) {
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject object = jsonarray.getJSONObject(i);
                    if (object.has("Country")
                            && !TextUtils.isEmpty(object.getString("Country"))) {
                        // Appends to the host's existing list, so a second response adds its
                        // countries after the first set.
                        host.optionNames.add(object.getString("Country"));
                    }
                }
                TextItemAdapter addressAdapter = new TextItemAdapter(activity, host.optionNames);
                countrySpinner.setAdapter(addressAdapter);
            } else if (progressHud == null || !progressHud.isShowing()) {
                return;
            }
            progressHud.dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
            // Countries added before the error stay in optionNames, and the spinner is not given
            // an adapter.
            if (progressHud != null && progressHud.isShowing()) {
                progressHud.dismiss();
            }
        }
    }
}
