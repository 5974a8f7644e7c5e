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

/**
 * MenuItemAdapter's answer to GetMenuDetailsByTypeAndId when Shipping is chosen (the same check
 * ShippingMenuCallback makes for AddressFormScreen): an item marked for shipping sets the order
 * type to Shipping and opens its details; any other answer says it can't be shipped and lets the
 * popup open again.
 */
public class OrderSummaryResponseListener implements com.android.volley.Response.Listener {
    public final MenuItemAdapter owner;
    public final KProgressHUD progress;
    public final AlertDialog dialog;
    public final FragmentActivity activity;
    public final String itemId;
    public final HashMap<String, String> item;

    public OrderSummaryResponseListener(MenuItemAdapter owner, KProgressHUD progress, AlertDialog dialog,
                                        FragmentActivity activity, String itemId, HashMap<String, String> item) {
        this.owner = owner;
        this.progress = progress;
        this.dialog = dialog;
        this.activity = activity;
        this.itemId = itemId;
        this.item = item;
    }

    @Override
    public void onResponse(Object raw) {
        JSONObject response = (JSONObject) raw;
        String message = "Sorry! This Item is not available for Shipping!";
        try {
            JSONArray items = response.getJSONArray("restuarantMenuList");
            if (dialog != null) {
                dialog.dismiss();
            }
            if (items.length() == 0) {
                ToastHelper.show(activity, message, null);
            }
            for (int i = 0; i < items.length(); i++) {
                JSONObject entry = items.getJSONObject(i);
                if (entry.has("Shipping") && !TextUtils.isEmpty(entry.getString("Shipping"))
                        && entry.getString("Shipping").equalsIgnoreCase("true")) {
                    SharedPreferences.Editor editor = activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE).edit();
                    editor.putString("ORDERTYPE", "Shipping");
                    editor.apply();
                    AppSettings.savedItemId = itemId;
                    MenuItemAdapter.openItemDetails(owner, item);
                } else {
                    ToastHelper.show(activity, message, null);
                    MenuItemAdapter.dialogEnabled = true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }
}
