/*
 * Fills a state spinner from the ShippingStateList reply. Each non-empty State value is appended
 * to the host's pendingStringG list. A new TextItemAdapter over that list is then set on the
 * spinner and the progress HUD is closed. An empty list leaves the spinner unchanged.
 */
package app.menu2;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Spinner;

import com.kaopiz.kprogresshud.KProgressHUD;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StateListResponseListener implements com.android.volley.Response.Listener {
    public final AddressFormActivity host;
    public final KProgressHUD progressHud;
    public final Activity activity;
    public final Spinner stateSpinner;

    public StateListResponseListener(AddressFormActivity host, KProgressHUD progressHud, Activity activity, Spinner stateSpinner) {
        this.host = host;
        this.progressHud = progressHud;
        this.activity = activity;
        this.stateSpinner = stateSpinner;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject objectstate = (JSONObject) response;
        try {

            JSONArray jsonarray = objectstate.getJSONArray("ShippingStateList");
            // With an empty list, the method returns early if the HUD is absent or hidden;
            // otherwise only the HUD is dismissed.
            if (jsonarray.length() == 0) {

                if (progressHud == null || !progressHud.isShowing()) {
                    return;
                }

            } else {

                // Values are appended to whatever pendingStringG already holds; this method
                // neither clears it nor removes repeats.
                for (int j = 0; j < jsonarray.length(); j++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(j);

                    // Entries without a State key or with an empty value are skipped.
                    if (jsonobject.has("State")
                            && !TextUtils
                            .isEmpty(jsonobject.getString("State"))) {
                        host.pendingStringG.add(jsonobject
                                .getString("State"));
                    }
                }

                // The adapter wraps host.pendingStringG directly, so the spinner and the host
                // share one list.
                TextItemAdapter adapter = new TextItemAdapter(activity, host.pendingStringG);
                stateSpinner.setAdapter(adapter);
            }

            progressHud.dismiss();
        } catch (JSONException e) {
            // On a JSON error, states added before the failure remain in the list, no adapter is
            // set, and a showing HUD is closed.
            e.printStackTrace();
            if (progressHud != null && progressHud.isShowing()) {
                progressHud.dismiss();
            }
        }
    }
}
