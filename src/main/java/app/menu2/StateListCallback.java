/*
 * Fills a state spinner from the "ShippingStateList" response. Each non-empty "State" value is
 * appended to owner.stateList, and that list is bound to the given spinner through a
 * TextItemAdapter before the HUD is dismissed. An empty array only dismisses the HUD and leaves
 * the spinner untouched.
 */
package app.menu2;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Spinner;

import com.kaopiz.kprogresshud.KProgressHUD;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StateListCallback implements com.android.volley.Response.Listener {
    public final AddressForm owner;
    public final KProgressHUD progress;
    public final Activity activity;
    public final Spinner spinner;

    public StateListCallback(AddressForm owner, KProgressHUD progress, Activity activity, Spinner spinner) {
        this.owner = owner;
        this.progress = progress;
        this.activity = activity;
        this.spinner = spinner;
    }

    @Override
    public void onResponse(Object raw) {
        JSONObject response = (JSONObject) raw;
        try {
            JSONArray states = response.getJSONArray("ShippingStateList");
            if (states.length() == 0) {
                if (progress == null || !progress.isShowing()) {
                    return;
                }
                progress.dismiss();
                return;
            }
            for (int i = 0; i < states.length(); i++) {
                JSONObject stateObj = states.getJSONObject(i);
                // Entries without State, or with an empty one, are skipped:
                // [{"State":"Ohio"},{"State":""}] adds only "Ohio".
                if (stateObj.has("State") && !TextUtils.isEmpty(stateObj.getString("State"))) {
                    // Appends to the existing list, so entries already in owner.stateList stay
                    // ahead of the new states.
                    owner.stateList.add(stateObj.getString("State"));
                }
            }
            TextItemAdapter adapter = new TextItemAdapter(activity, owner.stateList);
            spinner.setAdapter(adapter);
            progress.dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
            if (progress != null && progress.isShowing()) {
                progress.dismiss();
            }
        }
    }
}
