package app.menu;

import app.menu2.TextItemAdapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Spinner;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the owner's state list from ShippingStateList and binds it to the spinner.
 */
public class ShippingStatesCallback implements com.android.volley.Response.Listener {
    public final FoodMenuAdapter owner;
    public final com.kaopiz.kprogresshud.KProgressHUD progressHud;
    public final Activity activity;
    public final Spinner spinner;

    public ShippingStatesCallback(FoodMenuAdapter owner, com.kaopiz.kprogresshud.KProgressHUD progressHud, Activity activity, Spinner spinner) {
        this.owner = owner;
        this.progressHud = progressHud;
        this.activity = activity;
        this.spinner = spinner;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jo = (JSONObject) response;
        try {
            JSONArray ja = jo.getJSONArray("ShippingStateList");
            if (ja.length() != 0) {
                int i = 0;
                while (i < ja.length()) {
                    JSONObject jsonObject = ja.getJSONObject(i);
                    if (jsonObject.has("State")) {
                        if (!TextUtils.isEmpty(jsonObject.getString("State"))) {
                            // Entries without a State value or with an empty one are skipped;
                            // names are appended to any already in the list.
                            owner.stateNames.add(jsonObject.getString("State"));
                        }
                    }
                    i++;
                }

                TextItemAdapter adapter = new TextItemAdapter(activity, owner.stateNames);
                spinner.setAdapter(adapter);
            } else if (progressHud == null || !progressHud.isShowing()) {
                return;
            }
            // With a non-empty array this runs without a null check, so a null progressHud throws
            // here.
            progressHud.dismiss();

        } catch (JSONException e) {
            e.printStackTrace();
            if (progressHud != null && progressHud.isShowing()) {
                progressHud.dismiss();
            }
        }
    }
}
