/*
 * Handles the Volley reply to a shipping check for one menu item in an AddressFragment. An empty
 * "restuarantMenuList" closes the HUD and alert and shows a not-available toast. Otherwise each
 * entry is checked in turn. A "Shipping" value of "true" stores "Shipping" under the ORDERTYPE
 * preference, sets AppSettings.selectedMenuId and opens item details, and any other case shows the
 * toast and sets AddressFragment.deliveryAllowed. The HUD is closed after the loop, or when the
 * JSON cannot be read.
 */
package app.menu2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.alerts.ToastHelper;
import app.menu.AppSettings;
import com.android.volley.Response;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShippingAvailabilityListener implements Response.Listener {
    public final AddressFragment owner;
    public final KProgressHUD progressDialog;
    /**
     * Alert left open by the caller; when present it is closed on both empty and non-empty
     * replies.
     */
    public final AlertDialog alertDialog;
    public final FragmentActivity activity;
    /**
     * Menu id saved to AppSettings.selectedMenuId only when shipping is allowed.
     */
    public final String menuId;
    public final HashMap params;

    public ShippingAvailabilityListener(AddressFragment addressFragment, KProgressHUD progressDialog, AlertDialog alertDialog, FragmentActivity activity, String extractedMenuId, HashMap params) {
        this.owner = addressFragment;
        this.progressDialog = progressDialog;
        this.alertDialog = alertDialog;
        this.activity = activity;
        this.menuId = extractedMenuId;
        this.params = params;
    }

    @Override
    public void onResponse(Object responseObject) {
        JSONObject response = (JSONObject) responseObject;
        try {
            // A reply without this key throws JSONException, and then only the HUD is closed.
            JSONArray menuArray = response.getJSONArray("restuarantMenuList");
            if (menuArray.length() == 0) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                ToastHelper.show(activity, "Sorry! This Item is not available for Shipping!", owner.alertTitle);

            } else {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                // Entries are handled one by one with no break, so two "true" entries open details
                // twice, and one true plus one false both opens details and shows the toast.
                for (int i = 0; i < menuArray.length(); i++) {
                    JSONObject obj = menuArray.getJSONObject(i);
                    if (obj.has("Shipping")) {
                        if (!TextUtils.isEmpty(obj.getString("Shipping"))) {
                            // Compared ignoring case, so "TRUE" passes; "false" or any other text
                            // falls to the toast.
                            if (obj.getString("Shipping").equalsIgnoreCase("true")) {
                                AppSettings.instance();
                                SharedPreferences orderTypePreferences = activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                SharedPreferences.Editor orderTypeValues = orderTypePreferences.edit();
                                orderTypeValues.putString("ORDERTYPE", "Shipping");
                                orderTypeValues.apply();
                                AppSettings.selectedMenuId = menuId;
                                AddressFragment.openItemDetails(owner, params);


                            } else {
                                ToastHelper.show(activity, "Sorry! This Item is not available for Shipping!", owner.alertTitle);
                                // The static flag is set on every rejected entry and never cleared
                                // here.
                                AddressFragment.deliveryAllowed = true;
                            }
                        } else {
                            ToastHelper.show(activity, "Sorry! This Item is not available for Shipping!", owner.alertTitle);
                            AddressFragment.deliveryAllowed = true;
                        }
                    } else {
                        ToastHelper.show(activity, "Sorry! This Item is not available for Shipping!", owner.alertTitle);
                        AddressFragment.deliveryAllowed = true;
                    }
                }
                progressDialog.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
