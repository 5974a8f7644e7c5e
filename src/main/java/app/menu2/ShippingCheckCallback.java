/*
 * Handles the server's answer to whether an item can be shipped. An empty list in
 * "restuarantMenuList" closes the progress HUD and the dialog and shows a not-available toast.
 * Otherwise the dialog closes and each entry is checked. A "Shipping" value of "true", in any
 * case, saves "Shipping" as the order type, stores the shipping type in AppSettings and opens the
 * item's details. Any other value, or a missing one, shows the toast and sets deliveryConfirmed. A
 * malformed response is printed and the HUD is hidden.
 */
package app.menu2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.alerts.ToastHelper;
import app.menu.AppSettings;

public class ShippingCheckCallback implements com.android.volley.Response.Listener {
    private final AddressFormActivity host;
    private final com.kaopiz.kprogresshud.KProgressHUD progressHud;
    private final AlertDialog dialog;
    private final Activity activity;
    private final String shippingType;
    /**
     * The item passed through unchanged to openItemDetailsActivity.
     */
    private final HashMap itemData;

    public ShippingCheckCallback(AddressFormActivity host,
                                  com.kaopiz.kprogresshud.KProgressHUD progressHud,
                                  AlertDialog dialog,
                                  Activity activity,
                                  String shippingType,
                                  HashMap itemData) {
        this.host = host;
        this.progressHud = progressHud;
        this.dialog = dialog;
        this.activity = activity;
        this.shippingType = shippingType;
        this.itemData = itemData;
    }

    @Override
    public void onResponse(Object result) {
        // The request must deliver a JSONObject; this cast is outside the try, so other types
        // throw to the caller.
        JSONObject response = (JSONObject) result;
        try {
            // A missing key throws JSONException and ends in the catch below.
            JSONArray restaurantMenuList = response.getJSONArray("restuarantMenuList");
            if (restaurantMenuList.length() == 0) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                if (dialog != null) dialog.dismiss();
                ToastHelper.show(activity, "Sorry! This Item is not available for Shipping!", host.isNetworkAvailable);
                return;
            }
            if (dialog != null) dialog.dismiss();
            // Entries are handled one by one, so two shipping entries open the details twice, and
            // a mixed list both opens them and shows the toast.
            for (int i = 0; i < restaurantMenuList.length(); i++) {
                JSONObject jsonObject = restaurantMenuList.getJSONObject(i);
                if (jsonObject.has("Shipping")) {
                    if (!TextUtils.isEmpty(jsonObject.getString("Shipping"))) {
                        if (jsonObject.getString("Shipping").equalsIgnoreCase("true")) {
                            AppSettings.instance();
                            SharedPreferences sharedPreferences = activity.getSharedPreferences("ORDERTYPE", activity.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("ORDERTYPE", "Shipping");
                            editor.apply();
                            AppSettings.shippingType = shippingType;
                            AddressFormActivity.openItemDetailsActivity(host, itemData);
                            // Skips the toast and the flag below for this entry.
                            continue;
                        }
                        ToastHelper.show(activity, "Sorry! This Item is not available for Shipping!", host.isNetworkAvailable);
                        AddressFormActivity.deliveryConfirmed = true;
                    } else {
                        ToastHelper.show(activity, "Sorry! This Item is not available for Shipping!", host.isNetworkAvailable);
                        AddressFormActivity.deliveryConfirmed = true;
                    }
                } else {
                    ToastHelper.show(activity, "Sorry! This Item is not available for Shipping!", host.isNetworkAvailable);
                    AddressFormActivity.deliveryConfirmed = true;
                }
            }
            // Unlike the other paths, this dismisses without a null check, so a non-empty list
            // needs a HUD.
            progressHud.dismiss();

        } catch (JSONException e) {
            e.printStackTrace();
            if (progressHud != null && progressHud.isShowing()) {
                progressHud.dismiss();
            }
        }
    }
}
