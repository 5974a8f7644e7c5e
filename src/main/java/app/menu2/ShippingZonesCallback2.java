/*
 * Fills a country spinner from a shipping response. Each "ShippingZoneslist" entry with a
 * non-empty "Country" is appended to the host's typeList. A TextItemAdapter over that list is then
 * set on the spinner, and the progress HUD is dismissed.
 */
package app.menu2;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Spinner;

import com.kaopiz.kprogresshud.KProgressHUD;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShippingZonesCallback2 implements com.android.volley.Response.Listener {
    public final AddressFormScreen host;
    public final KProgressHUD progressHud;
    public final Activity activity;
    public final Spinner spinner;

    public ShippingZonesCallback2(AddressFormScreen host, KProgressHUD progressHud, Activity activity, Spinner spinner) {
        this.host = host;
        this.progressHud = progressHud;
        this.activity = activity;
        this.spinner = spinner;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jsonObj = (JSONObject) response;
        try {
            JSONArray jsonArray = jsonObj.getJSONArray("ShippingZoneslist");
            // With an empty array the method returns when the HUD is null or hidden, and otherwise
            // falls through to dismiss it; the spinner is not touched.
            if (jsonArray.length() != 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    if (obj.has("Country") && !TextUtils.isEmpty(obj.getString("Country")))
                        host.typeList.add(obj.getString("Country"));
                }
                TextItemAdapter customAdapter = new TextItemAdapter(activity, host.typeList);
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
