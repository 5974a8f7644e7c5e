/*
 * Fills an order-type spinner from a JSON reply. Each entry of the
 * PickUpAdvancedSettingsByLocationId array becomes an OrderTypeItem, inserted into the given list
 * from index 1 on, with a missing or empty name or id stored as an empty string. The list is then
 * wrapped in an OrderTypeAdapter for the spinner. If the order type saved in the MenuOrderType
 * preferences is Delivery, the matching entry is selected. An empty array still sets an adapter
 * over the list as it stands, and a JSON error only dismisses the progress HUD.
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

public class CustomOrderTypeResponseHandler implements com.android.volley.Response.Listener {
    public final KProgressHUD progress;
    public final Activity activity;
    public final List list;
    public final Spinner spinner;

    @Override
    public void onResponse(Object jsonObject) {
        JSONObject s = (JSONObject) jsonObject;
        try {
            JSONArray m = s.getJSONArray("PickUpAdvancedSettingsByLocationId");
            if (m.length() == 0) {
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
                OrderTypeAdapter adapter2 = new OrderTypeAdapter(activity, R.layout.custom_ordertypes_listitems, R.id.title, list);
                spinner.setAdapter(adapter2);
            } else {
                // Unlike the empty case, this dismiss has no null or showing check, so progress
                // must be non-null here.
                progress.dismiss();
                int del=0;
                for (int i = 0; i < m.length(); i++) {
                    JSONObject json = m.getJSONObject(i);
                    OrderTypeItem orderType = new OrderTypeItem();
                    if (json.has("CustomOrderTypeName") && !TextUtils.isEmpty(json.getString("CustomOrderTypeName"))) {
                        orderType.setName(json.getString("CustomOrderTypeName"));
                    } else {
                        orderType.setName("");
                    }
                    if (json.has("Id") && !TextUtils.isEmpty(json.getString("Id"))) {
                        orderType.setId(json.getString("Id"));
                    } else {
                        orderType.setId("");
                    }

                    // add(i + 1, ...) keeps index 0 in front and needs the list to hold at least i
                    // + 1 items, so for i = 0 it must start non-empty or IndexOutOfBoundsException
                    // is thrown; any items already past index 0 shift down.
                    list.add(i + 1, orderType);
                    if(orderType.getName().equalsIgnoreCase("Delivery")){
                        // The last item named Delivery (case ignored) wins, e.g. names [Pickup,
                        // Delivery] give del = 2; with no match del stays 0 and the selection
                        // below goes to index 0.
                        del = i+1;
                    }

                }
                OrderTypeAdapter adapter2 = new OrderTypeAdapter(activity,
                        R.layout.custom_ordertypes_listitems, R.id.title, list);
                spinner.setAdapter(adapter2);
                SharedPreferences customs = activity.getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
                String oType = customs.getString("OrderType", "");
                if (!TextUtils.isEmpty(oType)) {
                    if (oType.equalsIgnoreCase("Delivery")) {
                        spinner.setSelection(del);
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (progress != null && progress.isShowing())
                progress.dismiss();
        }
    }

    public CustomOrderTypeResponseHandler(AddressFragment menuItemAdapter5, KProgressHUD progress, Activity activity, List<OrderTypeItem> mList, Spinner orderTypeSpinner) {
        this.progress = progress;
        this.activity = activity;
        this.list=mList;
        this.spinner = orderTypeSpinner;
    }
}
