/*
 * Volley success callback for a shipping menu lookup of one item, reading the restuarantMenuList
 * array from the JSON reply. An empty array closes the HUD and the dialog and shows a
 * not-available toast. Otherwise each entry whose Shipping field is "true" stores Shipping as the
 * order type, sets AppSettings.locationId and opens the item details. Every other entry shows the
 * toast. MenuItemAdapter.dialogEnabled is set back to true on each path that does not open the
 * item.
 */
package app.menu2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.alerts.ToastHelper;
import app.menu.AppSettings;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShippingMenuResponseListener implements com.android.volley.Response.Listener {
    public final MenuItemAdapter orderManager;
    public final KProgressHUD progressDialog;
    public final AlertDialog alertDialog;
    public final FragmentActivity fragmentActivity;
    public final String locationId;
    public final HashMap itemMap;

    public ShippingMenuResponseListener(
            MenuItemAdapter orderManager,
            KProgressHUD progressDialog,
            AlertDialog alertDialog,
            FragmentActivity fragmentActivity,
            String locationId,
            HashMap itemMap) {
        this.orderManager = orderManager;
        this.progressDialog = progressDialog;
        this.alertDialog = alertDialog;
        this.fragmentActivity = fragmentActivity;
        this.locationId = locationId;
        this.itemMap = itemMap;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        try {
            JSONArray menuArray = json.getJSONArray("restuarantMenuList");
            // An empty list means the item cannot be shipped, so both the HUD and the dialog are
            // closed before the toast.
            if (menuArray.length() == 0) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                ToastHelper.show(fragmentActivity, "Sorry! This Item is not available for Shipping!", orderManager.bodyFont);
                MenuItemAdapter.dialogEnabled = true;
            } else {
                // The dialog is closed once, before the loop, so it is already gone whichever way
                // each entry turns out.
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                // Each entry is handled on its own: with two entries, one "true" and one "false",
                // the item details open and the toast also shows.
                for (int i = 0; i < menuArray.length(); i++) {
                    JSONObject entry = menuArray.getJSONObject(i);
                    if (entry.has("Shipping")) {
                        if (!TextUtils.isEmpty(entry.getString("Shipping"))) {
                            // Only the text "true", ignoring case, counts; a missing field, an
                            // empty string or any other value takes a toast branch.
                            if (entry.getString("Shipping").equalsIgnoreCase("true")) {
                                AppSettings.instance();
                                // The stored Shipping order type is the value
                                // MenuItemClickListener2 checks under the same ORDERTYPE key to
                                // route later item clicks to a details fetch.
                                SharedPreferences prefs = fragmentActivity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString("ORDERTYPE", "Shipping");
                                editor.apply();
                                AppSettings.locationId = locationId;
                                MenuItemAdapter.openItemDetails(orderManager, itemMap);
                            } else {
                                ToastHelper.show(fragmentActivity, "Sorry! This Item is not available for Shipping!", orderManager.bodyFont);
                                MenuItemAdapter.dialogEnabled = true;
                            }
                        } else {
                            ToastHelper.show(fragmentActivity, "Sorry! This Item is not available for Shipping!", orderManager.bodyFont);
                            MenuItemAdapter.dialogEnabled = true;
                        }
                    } else {
                        ToastHelper.show(fragmentActivity, "Sorry! This Item is not available for Shipping!", orderManager.bodyFont);
                        MenuItemAdapter.dialogEnabled = true;
                    }
                }
                // The HUD is dismissed after the whole loop, and this call needs it to be
                // non-null.
                progressDialog.dismiss();
            }
        } catch (JSONException e) {
            // A missing array or malformed entry lands here: the trace is printed, the flag is
            // reset and the HUD is closed, while the dialog is not touched in this path.
            e.printStackTrace();
            MenuItemAdapter.dialogEnabled = true;
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
