/*
 * Loads the list of shipping countries into a spinner. Each entry of the ShippingZoneslist array
 * that has a non-empty Country adds that name to form.pendingStringF, and the spinner then gets a
 * TextItemAdapter over that list. An empty array or a JSON error only dismisses the HUD.
 */
package app.menu2;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Spinner;

import com.kaopiz.kprogresshud.KProgressHUD;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShippingResponseListener implements com.android.volley.Response.Listener {

    public final AddressFormActivity form;
    public final KProgressHUD progress;
    public final Activity activity;
    public final Spinner spinner;

    @Override
    public void onResponse(Object response) {
        JSONObject s = (JSONObject) response;
        try {
            JSONArray m = s.getJSONArray("ShippingZoneslist");
            // With no zones the spinner's adapter is left as it was.
            if (m.length() == 0) {
                if (progress != null && progress.isShowing())
                    progress.dismiss();
            } else {
                for (int i = 0; i < m.length(); i++) {
                    JSONObject json = m.getJSONObject(i);
                    if (json.has("Country") && !TextUtils.isEmpty(json.getString("Country"))) {
                        // Names are appended without clearing, so the list keeps any items it
                        // already held and repeated countries stay repeated.
                        form.pendingStringF.add(json.getString("Country"));
                    }

                }

                TextItemAdapter adapter = new TextItemAdapter(activity, form.pendingStringF);
                spinner.setAdapter(adapter);
                // This dismiss has no check, so progress must be non-null when zones were
                // returned.
                progress.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (progress != null && progress.isShowing())
                progress.dismiss();
        }


    }

    public ShippingResponseListener(AddressFormActivity developer, KProgressHUD progress, Activity customOrderTypes, Spinner spinner) {

        this.form = developer;
        this.progress = progress;
        this.activity = customOrderTypes;
        this.spinner = spinner;
    }
}
