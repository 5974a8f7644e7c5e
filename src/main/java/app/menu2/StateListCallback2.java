/*
 * Volley success handler that loads shipping states into a spinner. It reads the
 * "ShippingStateList" array, appends each non-empty "State" value to the fetcher's timeList, binds
 * a TextItemAdapter over that list, and then dismisses the progress HUD.
 */
package app.menu2;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Spinner;

import com.kaopiz.kprogresshud.KProgressHUD;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public class StateListCallback2 implements com.android.volley.Response.Listener {
    public final Spinner spinner;
    public final KProgressHUD progressDialog;
    public final Activity activity;
    public final AddressFormScreen fetcher;

    public StateListCallback2(AddressFormScreen fetcher, KProgressHUD progressDialog, Activity activity, Spinner spinner) {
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

            JSONArray timeArray = returnValue.getJSONArray("ShippingStateList");
            if (timeArray.length() != 0) {

                // Entries with no "State" key or an empty value are skipped. The list is never
                // cleared, so repeated responses add repeated names.
                for (int i = 0; i < timeArray.length(); i++) {
                    JSONObject timeobj = timeArray.getJSONObject(i);
                    if (timeobj.has("State")&&!TextUtils.isEmpty(timeobj.getString("State"))) {
                        fetcher.timeList.add(timeobj.getString("State"));
                    }
                }

                TextItemAdapter adapter = new TextItemAdapter(activity, fetcher.timeList);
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
            // A missing "ShippingStateList" key or a bad element lands here, and the spinner is
            // left unchanged.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
