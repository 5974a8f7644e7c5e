/*
 * Handles the response to the order-type request. It builds one OrderTypeItem per element of the
 * array and inserts each into the caller's list after its first entry, then binds the spinner to
 * that list. The list belongs to the caller, so any entries already in it stay, and another run of
 * this callback would add more.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Spinner;

import com.kaopiz.kprogresshud.KProgressHUD;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import app.menu2.OrderTypeAdapter;
import model.OrderTypeItem;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network-response callback for the order-type load request.
 *
 * The parsed JSON result (PickUpAdvancedSettingsByLocationId) is added to
 * {@code orderTypes} and shown in {@code spinner}; a stored "Delivery" order
 * type is preselected. The progress hud is dismissed in every case.
 */
public class OrderTypeLoadCallback implements com.android.volley.Response.Listener {

    public final KProgressHUD progressHud;
    public final Activity activity;
    /**
     * Must already hold an entry at index 0, because results are inserted starting at index 1.
     */
    public final List orderTypes;
    public final Spinner spinner;

    public OrderTypeLoadCallback(final AddressFormFragment2 owner,
                          final KProgressHUD progressHud,
                          final Activity activity,
                          final List orderTypes,
                          final Spinner spinner) {
        this.progressHud = progressHud;
        this.activity = activity;
        this.orderTypes = orderTypes;
        this.spinner = spinner;
    }

    @Override
    public void onResponse(final Object o) {
        // The response must be a JSONObject; otherwise the cast throws ClassCastException, which
        // is not caught here.
        final JSONObject jsonObject = (JSONObject) o;
        int postion = 0;
        try {
            // A missing array throws JSONException, which is caught below.
            final JSONArray jsonArray = jsonObject.getJSONArray("PickUpAdvancedSettingsByLocationId");
            if (jsonArray.length() != 0) {
                // This branch dismisses the HUD without a null or showing check, so the HUD must
                // be non-null.
                this.progressHud.dismiss();
                for (int i = 0; i < jsonArray.length(); ++i) {
                    final JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    final OrderTypeItem orderTypeItem = new OrderTypeItem();
                    String trim;
                    // A missing or empty name or id becomes "".
                    if (jsonObject2.has("CustomOrderTypeName") && !TextUtils.isEmpty(jsonObject2.getString("CustomOrderTypeName"))) {
                        trim = jsonObject2.getString("CustomOrderTypeName");
                    }
                    else {
                        trim = "";
                    }
                    orderTypeItem.name = trim;
                    String trim2;
                    if (jsonObject2.has("Id") && !TextUtils.isEmpty(jsonObject2.getString("Id"))) {
                        trim2 = jsonObject2.getString("Id");
                    }
                    else {
                        trim2 = "";
                    }
                    orderTypeItem.id = trim2;
                    // Inserting at i + 1 keeps the response order after the first entry. A list
                    // [X] with results A and B becomes [X, A, B]; a list [X, Y] becomes [X, A, B,
                    // Y].
                    this.orderTypes.add(i + 1, orderTypeItem);
                    // postion ends at the index of the last entry named Delivery, compared
                    // case-insensitively, or stays 0, the first entry, if there is none.
                    if (trim.equalsIgnoreCase("Delivery")) {
                        postion = i + 1;
                    }
                }
                final OrderTypeAdapter orderTypeAdapter = new OrderTypeAdapter(this.activity, R.layout.custom_ordertypes_listitems, caltaDex.BusinessApp.UI.SoulWaffle.R.id.title, this.orderTypes);
                this.spinner.setAdapter(orderTypeAdapter);
                // Reads the key OrderType from the private preference file MenuOrderType; an
                // absent key gives "".
                final String string = this.activity.getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE).getString("OrderType", "");
                if (!TextUtils.isEmpty(string) && string.equalsIgnoreCase("Delivery")) {
                    this.spinner.setSelection(postion);
                }
            }
            else {
                if (this.progressHud != null && this.progressHud.isShowing()) {
                    this.progressHud.dismiss();
                }
                // An empty array still binds the spinner, over the list as it already was.
                final OrderTypeAdapter orderTypeAdapter2 = new OrderTypeAdapter(this.activity, R.layout.custom_ordertypes_listitems, caltaDex.BusinessApp.UI.SoulWaffle.R.id.title, this.orderTypes);
                this.spinner.setAdapter(orderTypeAdapter2);
            }
        }
        catch (JSONException ex) {
            // A parse error partway through leaves the items added so far in the list, and no
            // adapter is set in this run.
            ex.printStackTrace();
            if (this.progressHud != null && this.progressHud.isShowing()) {
                this.progressHud.dismiss();
            }
        }
    }
}
