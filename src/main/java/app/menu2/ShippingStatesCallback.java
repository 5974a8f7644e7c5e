package app.menu2;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Spinner;

import com.kaopiz.kprogresshud.KProgressHUD;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * AddressFragment's shipping states (ShippingCountrysAndStates): adds each returned state to the
 * fragment's optionValues (which starts with "Select State") and shows them in the state spinner.
 */
public class ShippingStatesCallback implements com.android.volley.Response.Listener {
    public final AddressFragment owner;
    public final KProgressHUD progressHud;
    public final Activity activity;
    public final Spinner spinner;

    public ShippingStatesCallback(AddressFragment owner, KProgressHUD progressHud, Activity activity, Spinner spinner) {
        this.owner = owner;
        this.progressHud = progressHud;
        this.activity = activity;
        this.spinner = spinner;
    }

    @Override
    public void onResponse(Object response) {
        try {
            JSONArray states = ((JSONObject) response).getJSONArray("ShippingStateList");
            for (int i = 0; i < states.length(); i++) {
                JSONObject state = states.getJSONObject(i);
                // Entries with no "State" key or an empty one are skipped. The has() check comes
                // first because getString throws on a missing key.
                if (state.has("State") && !TextUtils.isEmpty(state.getString("State"))) {
                    // States are appended to optionValues as it stands, and nothing here clears
                    // it, so its "Select State" entry stays first.
                    owner.optionValues.add(state.getString("State"));
                }
            }
            // An empty list leaves the spinner's current adapter in place.
            if (states.length() != 0) {
                spinner.setAdapter(new TextItemAdapter(activity, owner.optionValues));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs after the try, so the HUD is dismissed even when "ShippingStateList" is
        // missing or malformed.
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }
    }
}
