/*
 * Checks whether a menu item may be ordered for shipping, using the "restuarantMenuList" response.
 * An empty list dismisses the HUD and the dialog and shows the not-available toast. A non-empty
 * list dismisses the dialog and examines every entry. An entry whose "Shipping" is "true"
 * (case-insensitive) stores ORDERTYPE "Shipping" in preferences, records itemId in
 * AppSettings.savedItemId and opens the item details with params. Any other entry shows the toast
 * and sets AddressFormScreen.deliveryEnabled to true.
 */
package app.menu2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.menu.AppSettings;
import app.alerts.ToastHelper;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShippingMenuCallback implements com.android.volley.Response.Listener {
    public final AddressFormScreen owner;
    public final KProgressHUD progress;
    public final AlertDialog dialog;
    public final Activity activity;
    public final String itemId;
    public final HashMap params;

    public ShippingMenuCallback(AddressFormScreen owner, KProgressHUD progress, AlertDialog dialog,
                                Activity activity, String itemId, HashMap params) {
        this.owner = owner;
        this.progress = progress;
        this.dialog = dialog;
        this.activity = activity;
        this.itemId = itemId;
        this.params = params;
    }

    @Override
    public void onResponse(Object raw) {
        JSONObject response = (JSONObject) raw;
        try {
            // The key is read with this exact spelling; a different key throws JSONException.
            JSONArray items = response.getJSONArray("restuarantMenuList");
            if (items.length() == 0) {
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastHelper.show(activity,
                        "Sorry! This Item is not available for Shipping!",
                        owner.dialogTitle);
            } else {
                // The dialog closes before any entry is examined, so it is gone even when every
                // entry is rejected.
                if (dialog != null) {
                    dialog.dismiss();
                }
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    // A missing key, an empty value, and any value other than "true" all lead to
                    // the same toast and flag.
                    if (item.has("Shipping")) {
                        if (!TextUtils.isEmpty(item.getString("Shipping"))) {
                            if (item.getString("Shipping").equalsIgnoreCase("true")) {
                                AppSettings.instance();
                                SharedPreferences prefs = activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString("ORDERTYPE", "Shipping");
                                editor.apply();
                                AppSettings.savedItemId = itemId;
                                AddressFormScreen.openItemDetails(owner, params);
                                // Skips the rejection toast. Each shippable entry repeats the
                                // preference write and the details call, so two such entries open
                                // the details twice.
                                continue;
                            }
                            ToastHelper.show(activity,
                                    "Sorry! This Item is not available for Shipping!",
                                    owner.dialogTitle);
                            AddressFormScreen.deliveryEnabled = true;
                        } else {
                            ToastHelper.show(activity,
                                    "Sorry! This Item is not available for Shipping!",
                                    owner.dialogTitle);
                            AddressFormScreen.deliveryEnabled = true;
                        }
                    } else {
                        ToastHelper.show(activity,
                                "Sorry! This Item is not available for Shipping!",
                                owner.dialogTitle);
                        AddressFormScreen.deliveryEnabled = true;
                    }
                }
                // Dismissed only after every entry is handled, whether each was accepted or
                // rejected.
                progress.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (progress != null && progress.isShowing()) {
                progress.dismiss();
            }
        }
    }
}
