/*
 * Handles the server's menu list to decide whether the chosen item can be shipped. An entry whose
 * Shipping value is "true" stores "Shipping" under ORDERTYPE in preferences, copies orderType into
 * OrderSession and opens the item details through the owning AddressFormFragment2. Every other
 * entry, an empty list or malformed JSON shows the "not available for Shipping" toast or logs the
 * error, and sets AddressFormFragment2.deliveryEnabled back to true. The confirmation dialog and
 * progress HUD are closed on the way out.
 */
package app.menu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.alerts.ToastHelper;
import com.kaopiz.kprogresshud.KProgressHUD;
import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrderingLonestar;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShippingMenuHandler implements com.android.volley.Response.Listener {
    public final FoodOrderingLonestar activity;
    public final AlertDialog dialog;
    public final String orderType;
    public final AddressFormFragment2 owner;
    public final HashMap params;
    public final KProgressHUD progressHud;

    @Override
    public void onResponse(Object response) {
        String message;
        FoodOrderingLonestar foodOrderingLonestar;
        try {
            // The key is spelled exactly as the server sends it; if it is missing, the
            // JSONException path runs.
            JSONArray menuisncategory = ((JSONObject) response).getJSONArray("restuarantMenuList");
            if (menuisncategory.length() == 0) {
                if (this.progressHud != null && this.progressHud.isShowing()) {
                    this.progressHud.dismiss();
                }
                if (this.dialog != null) {
                    this.dialog.dismiss();
                }
                foodOrderingLonestar = this.activity;
                message = "Sorry! This Item is not available for Shipping!";
                ToastHelper.showToast(foodOrderingLonestar, message, this.owner.alert_title);
                AddressFormFragment2.deliveryEnabled = true;
            } else {
                if (this.dialog != null) {
                    this.dialog.dismiss();
                }
                // Each entry is judged on its own. A list that mixes shippable and non-shippable
                // entries both opens item details and shows toasts, once per entry.
                for (int catcount = 0; catcount <= menuisncategory.length() - 1; catcount++) {
                    JSONObject org = menuisncategory.getJSONObject(catcount);
                    if (org.has("Shipping")) {
                        // Shipping must be present, non-empty and equal to "true", ignoring case;
                        // every other case falls through to the toast.
                        if (!TextUtils.isEmpty(org.getString("Shipping"))) {
                            if (org.getString("Shipping").equalsIgnoreCase("true")) {
                                OrderSession.instance();
                                // apply() writes to disk in the background.
                                SharedPreferences.Editor editor = this.activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE).edit();
                                editor.putString("ORDERTYPE", "Shipping");
                                editor.apply();
                                OrderSession.orderType = this.orderType;
                                // continue skips the toast and deliveryEnabled reset that
                                // non-shippable entries get.
                                AddressFormFragment2.openItemDetails(this.owner, this.params);
                                continue;
                            }
                        }
                        foodOrderingLonestar = this.activity;
                        message = "Sorry! This Item is not available for Shipping!";
                    } else {
                        foodOrderingLonestar = this.activity;
                        message = "Sorry! This Item is not available for Shipping!";
                    }
                    ToastHelper.showToast(foodOrderingLonestar, message, this.owner.alert_title);
                    AddressFormFragment2.deliveryEnabled = true;
                }
                // There is no null check here, unlike the empty and error paths, so a non-empty
                // list requires a non-null progressHud.
                this.progressHud.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AddressFormFragment2.deliveryEnabled = true;
            if (this.progressHud != null && this.progressHud.isShowing()) {
                this.progressHud.dismiss();
            }
        }
    }

    /**
     * Stores the owning fragment, the dialog to close, the activity used for preferences and
     * toasts, and the order type and params forwarded when item details open.
     */
    public ShippingMenuHandler(AddressFormFragment2 owner2, KProgressHUD progressHud2, AlertDialog dialog2, FoodOrderingLonestar activity2, String orderType2, HashMap params2) {
        this.owner = owner2;
        this.progressHud = progressHud2;
        this.dialog = dialog2;
        this.activity = activity2;
        this.orderType = orderType2;
        this.params = params2;
    }
}
