package app.menu;

import app.menu2.TextItemAdapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Spinner;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the owner's country list from ShippingZoneslist and binds it to the spinner.
 */
public class ShippingCountriesCallback implements com.android.volley.Response.Listener {
    public final AddressFormFragment2 owner;
    public final com.kaopiz.kprogresshud.KProgressHUD progressHud;
    public final Activity activity;
    public final Spinner spinner;

    public ShippingCountriesCallback(AddressFormFragment2 owner, com.kaopiz.kprogresshud.KProgressHUD progressHud, Activity activity, Spinner spinner) {
        this.owner = owner;
        this.progressHud = progressHud;
        this.activity = activity;
        this.spinner = spinner;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject responseObject = (JSONObject) response;
        try {
            JSONArray jsonArray = responseObject.getJSONArray("ShippingZoneslist");
            if (jsonArray.length() != 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject.has("Country")) {
                        if (!TextUtils.isEmpty(jsonObject.getString("Country"))) {
                            // Entries without a Country value or with an empty one are skipped;
                            // names are appended to any already in the list.
                            owner.shippingAddressList.add(jsonObject.getString("Country"));
                        }
                    }
                }

                TextItemAdapter adapter = new TextItemAdapter(activity, owner.shippingAddressList);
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
