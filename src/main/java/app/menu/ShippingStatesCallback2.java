/*
 * Volley success listener that fills the checkout state spinner. It reads the "ShippingStateList"
 * array, appends each non-empty "State" value to checkout.stateNames, installs a TextItemAdapter
 * over that list, and dismisses the progress HUD. States are appended rather than replacing the
 * list, so a second response adds its names after the ones already stored.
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

public class ShippingStatesCallback2 implements com.android.volley.Response.Listener {
    public final CheckoutActivity checkout;
    public final KProgressHUD hud;
    public final Activity activity;
    public final Spinner stateSpinner;

    public ShippingStatesCallback2(CheckoutActivity checkout, KProgressHUD hud, Activity activity, Spinner stateSpinner) {
        this.checkout = checkout;
        this.hud = hud;
        this.activity = activity;
        this.stateSpinner = stateSpinner;
    }

    @Override
    public void onResponse(Object responseObject) {
        // A response that is not a JSONObject throws ClassCastException here, outside the try
        // block.
        JSONObject response = (JSONObject) responseObject;
        try {
            // A missing "ShippingStateList" key throws JSONException, which the catch block
            // handles by dismissing the HUD.
            JSONArray shippingstatelist = response.getJSONArray("ShippingStateList");
            if (shippingstatelist.length() == 0) {
                // With an empty list, the method returns early when there is no HUD or it is
                // hidden; otherwise control falls through to dismiss it.
                if (hud == null || !hud.isShowing()) {
                    return;
                }
            } else {
                for (int i = 0; i < shippingstatelist.length(); i++) {
                    JSONObject c = shippingstatelist.getJSONObject(i);
                    // Entries without a "State" key or with an empty value are skipped, so they
                    // add no blank rows to the spinner.
                    if (c.has("State") && !TextUtils.isEmpty(c.getString("State"))) {
                        String State = c.getString("State");
                        checkout.stateNames.add(State);
                    }
                }
                // The adapter is built over the full accumulated list, not only the states in this
                // response.
                TextItemAdapter stateAdapter = new TextItemAdapter(activity, checkout.stateNames);
                stateSpinner.setAdapter(stateAdapter);
            }
            hud.dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
            if (hud != null && hud.isShowing()) {
                hud.dismiss();
            }
        }
    }

}
