/*
 * Volley success handler that loads the shipping countries into a spinner. It reads the
 * "ShippingZoneslist" array, appends each non-empty "Country" value to the fetcher's countryNames,
 * and binds a TextItemAdapter over that list. The progress HUD is then dismissed.
 */
package app.menu2;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Spinner;

import com.kaopiz.kprogresshud.KProgressHUD;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public class CountryListCallback implements com.android.volley.Response.Listener {
    public final Spinner spinner;
    public final KProgressHUD progressDialog;
    public final Activity activity;
    public final MenuItemAdapter fetcher;

    public CountryListCallback(MenuItemAdapter fetcher, KProgressHUD progressDialog, Activity activity, Spinner spinner) {
        this.fetcher = fetcher;
        this.progressDialog = progressDialog;
        this.activity = activity;
        this.spinner = spinner;
    }
    @Override
    public void onResponse(Object response) {
        JSONObject returnValue;
        returnValue = (JSONObject) response;
        try {

            JSONArray timeArray = returnValue.getJSONArray("ShippingZoneslist");
            // Names are appended without clearing countryNames, so a second response adds its
            // countries after the first.
            if (timeArray.length() != 0) {

                for (int i = 0; i < timeArray.length(); i++) {
                    JSONObject timeobj = timeArray.getJSONObject(i);
                    if (timeobj.has("Country")&&!TextUtils.isEmpty(timeobj.getString("Country"))) {
                        fetcher.countryNames.add(timeobj.getString("Country"));
                    }
                }

                TextItemAdapter adapter = new TextItemAdapter(activity, fetcher.countryNames);
                spinner.setAdapter(adapter);

            } else {
                // With an empty list, the spinner keeps its adapter and the HUD is dismissed only
                // if it exists and is showing.
                if (progressDialog == null || !progressDialog.isShowing()) {
                    return;
                }
            }

            progressDialog.dismiss();

        } catch (JSONException e) {
            e.printStackTrace();
            // A missing "ShippingZoneslist" key or a bad element ends up here, and the spinner is
            // left as it was.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
