/*
 * Decides from a menu lookup whether an item can be shipped. An empty restuarantMenuList array
 * closes the dialog and HUD and shows a not-available toast. Otherwise each entry is checked in
 * turn. A Shipping value of true, case ignored, saves Shipping as the order type in the ORDERTYPE
 * preferences, records the store id through AppSettings and opens the item details with the given
 * params. Any other or missing value shows the toast and sets AddressForm.deliveryAllowed. A JSON
 * error only dismisses the HUD.
 */
package app.menu2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.alerts.ToastHelper;
import app.menu.AppSettings;

import com.kaopiz.kprogresshud.KProgressHUD;


import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuAvailabilityHandler implements com.android.volley.Response.Listener {

    public final AddressForm form;
    public final KProgressHUD progress;
    public final AlertDialog dialog;
    public final Activity activity;
    public final String storeId;
    public final HashMap params;

    @Override
    public void onResponse(Object jsonObject) {
        JSONObject s = (JSONObject) jsonObject;
        try {

            JSONArray m = s.getJSONArray("restuarantMenuList");
            if (m.length() == 0) {
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
                if (dialog != null) {
                    dialog.dismiss();
                }

                ToastHelper.show(activity,"Sorry! This Item is not available for Shipping!", form.dialogTitle);
            } else {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Every entry is acted on, so a reply with several entries can open details more
                // than once or mix toasts with an opened screen.
                for (int i = 0; i < m.length(); i++) {
                    JSONObject json = m.getJSONObject(i);
                    if (json.has("Shipping") && !TextUtils.isEmpty(json.getString("Shipping"))) {
                        if (json.getString("Shipping").equalsIgnoreCase("true")) {
                            AppSettings.instance();
                            // apply writes to disk later but updates the in-memory preferences at
                            // once, so reads in this process right after see Shipping.
                            SharedPreferences.Editor editor = activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE).edit();
                            editor.putString("ORDERTYPE", "Shipping");
                            editor.apply();
                            AppSettings.setpStringt(storeId);
                            AddressForm.openItemDetails(form, params);
                        } else {
                            ToastHelper.show(activity,"Sorry! This Item is not available for Shipping!", form.dialogTitle);
                            AddressForm.deliveryAllowed = true;
                        }
                    } else {
                        ToastHelper.show(activity,"Sorry! This Item is not available for Shipping!", form.dialogTitle);
                        AddressForm.deliveryAllowed = true;
                    }
                }
                // This dismiss has no check, so progress must be non-null when the array is not
                // empty.
                progress.dismiss();

            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (progress != null && progress.isShowing())
                progress.dismiss();
        }
    }

    /**
     * activity is the form whose title and static members are used; activity1 is the Android
     * activity used for toasts and preferences.
     */
    public MenuAvailabilityHandler(AddressForm activity, KProgressHUD progress, AlertDialog dialog, Activity activity1, String storeId, HashMap params) {

        this.form = activity;
        this.progress = progress;
        this.dialog = dialog;
        this.activity = activity1;
        this.storeId = storeId;
        this.params = params;
    }
}
