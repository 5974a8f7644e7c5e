/*
 * Handles a JSON response that lists shipping states. It adds each non-empty State value to
 * owner.cityList, on top of whatever that list already holds, and shows the list in stateSpinner
 * through a TextItemAdapter. The progress HUD is dismissed after parsing, and also when parsing
 * throws JSONException while the HUD is still showing.
 */
package app.menu;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Spinner;

import com.kaopiz.kprogresshud.KProgressHUD;

import app.menu2.TextItemAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShippingStateCallback implements com.android.volley.Response.Listener {

    public final Spinner stateSpinner;
    public final Activity activity;
    public final KProgressHUD progressHud;
    public final AddressFormFragment2 owner;

    public ShippingStateCallback(AddressFormFragment2 owner, KProgressHUD progressHud, Activity activity, Spinner stateSpinner) {
        this.owner = owner;
        this.progressHud = progressHud;
        this.activity = activity;
        this.stateSpinner = stateSpinner;
    }

    @Override
    public void onResponse(Object response) {
        // The response must be a JSONObject; any other type throws ClassCastException, which the
        // JSONException handler does not catch.
        JSONObject responseObject = (JSONObject) response;
        try {
            JSONArray stateArray = responseObject.getJSONArray("ShippingStateList");

            // For an empty array the spinner keeps its current adapter, and a showing HUD falls
            // through to the dismiss below.
            if (stateArray.length() == 0) {
                // No states: only dismiss the HUD if it is still showing
                if (progressHud == null || !progressHud.isShowing()) {
                    return;
                }
            } else {
                for (int i = 0; i < stateArray.length(); i++) {
                    JSONObject jj1 = stateArray.getJSONObject(i);
                    // Entries with no State key, or an empty State, are skipped.
                    if (jj1.has("State")) {
                        if (!TextUtils.isEmpty(jj1.getString("State"))) {
                            owner.cityList.add(jj1.getString("State"));
                        }
                    }
                }

                TextItemAdapter ca = new TextItemAdapter(activity, owner.cityList);
                stateSpinner.setAdapter(ca);
            }

            progressHud.dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
            if (progressHud != null && progressHud.isShowing()) {
                progressHud.dismiss();
            }
        }
    }
}
