/*
 * Handles the Volley reply listing order types for a location. Each entry of
 * "PickUpAdvancedSettingsByLocationId" becomes an OrderTypeItem inserted into the shared list,
 * which is then bound to the spinner through OrderTypeAdapter. "Delivery" is preselected when the
 * saved menu order type is Delivery. The progress HUD is dismissed on the filled, empty and
 * JSON-error paths.
 */
package app.menu2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Spinner;

import com.kaopiz.kprogresshud.KProgressHUD;

import caltaDex.BusinessApp.UI.SoulWaffle.R;


import model.OrderTypeItem;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderTypeLoadCallback implements com.android.volley.Response.Listener {
    public final KProgressHUD progressHud;
    public final Activity activity;
    public final List orderTypes;
    public final Spinner orderTypeSpinner;

    /**
     * The adapter argument is not stored.
     */
    public OrderTypeLoadCallback(AddressFormScreen menuItemAdapter3, KProgressHUD progressHud, Activity activity, List orderTypes, Spinner orderTypeSpinner) {
        this.progressHud = progressHud;
        this.activity = activity;
        this.orderTypes = orderTypes;
        this.orderTypeSpinner = orderTypeSpinner;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject settingsData = (JSONObject) response;
        // Stays 0 when no entry is named Delivery, so a saved Delivery preference then selects
        // position 0.
        int deliveryPosition = 0;
        try {
            JSONArray menuItemsList = settingsData.getJSONArray("PickUpAdvancedSettingsByLocationId");
            if (menuItemsList.length() != 0) {
                this.progressHud.dismiss();
                for (int i = 0; i < menuItemsList.length(); i++) {
                    String name = "";
                    JSONObject object = menuItemsList.getJSONObject(i);
                    OrderTypeItem location = new OrderTypeItem();
                    // A missing or empty name or id becomes "".
                    if (object.has("CustomOrderTypeName") && !TextUtils.isEmpty(object.getString("CustomOrderTypeName"))) {
                        name = object.getString("CustomOrderTypeName");
                    }
                    location.name = name;
                    String id = "";
                    if (object.has("Id") && !TextUtils.isEmpty(object.getString("Id"))) {
                        id = object.getString("Id");
                    }
                    location.id = id;
                    // Entries are inserted from index 1, leaving index 0 to whatever the list
                    // already holds. For example, with one existing item and three entries, they
                    // land at 1, 2 and 3. add(i + 1) requires the list to hold at least i + 1
                    // items beforehand.
                    this.orderTypes.add(i + 1, location);
                    // If several entries are named Delivery, the last one's position is kept.
                    if (name.equalsIgnoreCase("Delivery")) {
                        deliveryPosition = i + 1;
                    }
                }
                OrderTypeAdapter orderTypeAdapter = new OrderTypeAdapter(this.activity, R.layout.custom_ordertypes_listitems, caltaDex.BusinessApp.UI.SoulWaffle.R.id.title, this.orderTypes);
                this.orderTypeSpinner.setAdapter(orderTypeAdapter);
                SharedPreferences sharedPreferences = this.activity.getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
                String menuOrderType = sharedPreferences.getString("OrderType", "");
                if (!TextUtils.isEmpty(menuOrderType) && menuOrderType.equalsIgnoreCase("Delivery")) {
                    this.orderTypeSpinner.setSelection(deliveryPosition);
                    return;
                }
                return;
            }
            if (this.progressHud != null && this.progressHud.isShowing()) {
                this.progressHud.dismiss();
            }
            // With an empty array the spinner still gets an adapter over the list as it was passed
            // in.
            OrderTypeAdapter orderTypeAdapter2 = new OrderTypeAdapter(this.activity, R.layout.custom_ordertypes_listitems, caltaDex.BusinessApp.UI.SoulWaffle.R.id.title, this.orderTypes);
            this.orderTypeSpinner.setAdapter(orderTypeAdapter2);
        } catch (JSONException error) {
            error.printStackTrace();
            if (this.progressHud != null && this.progressHud.isShowing()) {
                this.progressHud.dismiss();
            }
        }
    }
}
