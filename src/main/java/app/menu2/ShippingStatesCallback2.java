/*
 * Fills a state spinner from a shipping response. Each "ShippingStateList" entry with a non-empty
 * "State" is appended to the host's cityNames. A TextItemAdapter over that list is then set on the
 * spinner, and the progress HUD is dismissed.
 */
package app.menu2;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Spinner;

import com.kaopiz.kprogresshud.KProgressHUD;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShippingStatesCallback2 implements com.android.volley.Response.Listener {
    public final MenuItemAdapter host;
    public final KProgressHUD progressHud;
    public final Activity activity;
    public final Spinner spinner;

    public ShippingStatesCallback2(MenuItemAdapter host, KProgressHUD progressHud, Activity activity, Spinner spinner) {
        this.host = host;
        this.progressHud = progressHud;
        this.activity = activity;
        this.spinner = spinner;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jsonObj = (JSONObject) response;
        try {
            JSONArray jsonArray = jsonObj.getJSONArray("ShippingStateList");
            // With an empty array the method returns when the HUD is null or hidden, and otherwise
            // falls through to dismiss it; the spinner is not touched.
            if (jsonArray.length() != 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    if (obj.has("State") && !TextUtils.isEmpty(obj.getString("State")))
                        host.cityNames.add(obj.getString("State"));
                }
                TextItemAdapter customAdapter = new TextItemAdapter(activity, host.cityNames);
                spinner.setAdapter(customAdapter);
            } else if (progressHud == null || !progressHud.isShowing())
                return;
            progressHud.dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
            // On malformed JSON the HUD is still closed if it is showing.
            if (progressHud != null && progressHud.isShowing())
                progressHud.dismiss();
        }
    }
}
