/*
 * Fills an order-type Spinner from a PickUpAdvancedSettingsByLocationId JSON response. Each array
 * entry becomes an OrderTypeItem inserted into the caller's list. An OrderTypeAdapter is then
 * built over that list and set on the spinner, and the progress HUD is dismissed. When the
 * MenuOrderType preference holds "Delivery", the spinner selects the list index of the entry named
 * Delivery.
 */
package app.menu2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Spinner;

import com.kaopiz.kprogresshud.KProgressHUD;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import model.OrderTypeItem;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderTypesCallback implements com.android.volley.Response.Listener {
    public final KProgressHUD progressHud;
    public final Activity activity;
    public final List items;
    public final Spinner spinner;

    /**
     * The AddressForm argument is dropped; the call delegates with a null MenuItemAdapter, which
     * the other constructor ignores too.
     */
    public OrderTypesCallback(final AddressForm addressForm, final KProgressHUD progressHud, final Activity activity, final List list, final Spinner spinner) {
        this((MenuItemAdapter) null, progressHud, activity, list, spinner);
    }

    public OrderTypesCallback(final MenuItemAdapter addressFormFragment, final KProgressHUD progressHud, final Activity activity, final List list, final Spinner spinner) {
        this.progressHud = progressHud;
        this.activity = activity;
        this.items = list;
        this.spinner = spinner;
    }

    @Override
    public void onResponse(final Object o) {
        final JSONObject jsonObject = (JSONObject)o;
        try {
            final JSONArray jsonArray = jsonObject.getJSONArray("PickUpAdvancedSettingsByLocationId");
            // With no entries the list is shown exactly as the caller supplied it.
            if (jsonArray.length() == 0) {
                if (this.progressHud != null && this.progressHud.isShowing()) {
                    this.progressHud.dismiss();
                }
                final OrderTypeAdapter adapter = new OrderTypeAdapter(this.activity, R.layout.custom_ordertypes_listitems, caltaDex.BusinessApp.UI.SoulWaffle.R.id.title, this.items);
                this.spinner.setAdapter(adapter);
            }
            else {
                this.progressHud.dismiss();
                int i = 0;
                int selecttedPosition = 0;
                while (i < jsonArray.length()) {
                    final JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    final OrderTypeItem orderTypeItem = new OrderTypeItem();
                    String customOrderTypeName;
                    // A missing or empty CustomOrderTypeName becomes "" instead of failing; Id
                    // below is handled the same way.
                    if (jsonObject2.has("CustomOrderTypeName") && !TextUtils.isEmpty(jsonObject2.getString("CustomOrderTypeName"))) {
                        customOrderTypeName = jsonObject2.getString("CustomOrderTypeName");
                    }
                    else {
                        customOrderTypeName = "";
                    }
                    orderTypeItem.name = customOrderTypeName;
                    String id;
                    if (jsonObject2.has("Id") && !TextUtils.isEmpty(jsonObject2.getString("Id"))) {
                        id = jsonObject2.getString("Id");
                    }
                    else {
                        id = "";
                    }
                    orderTypeItem.id = id;
                    // The pre-increment puts entry 0 at index 1, entry 1 at index 2 and so on,
                    // keeping the caller's first item at index 0. The list therefore needs at
                    // least one item, or add(1, …) throws IndexOutOfBoundsException. E.g.
                    // ["Select"] with Pickup then Delivery becomes ["Select", "Pickup",
                    // "Delivery"] and selecttedPosition 2.
                    this.items.add(++i, orderTypeItem);
                    // Compared ignoring case; with several matches the last wins, and with none
                    // the position stays 0.
                    if (customOrderTypeName.equalsIgnoreCase("Delivery")) {
                        selecttedPosition = i;
                    }
                }
                final OrderTypeAdapter adapter2 = new OrderTypeAdapter(this.activity, R.layout.custom_ordertypes_listitems, caltaDex.BusinessApp.UI.SoulWaffle.R.id.title, this.items);
                this.spinner.setAdapter(adapter2);
                // An absent OrderType key reads as "" and the spinner keeps its default selection.
                final String string = this.activity.getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE).getString("OrderType", "");
                if (!TextUtils.isEmpty(string) && string.equalsIgnoreCase("Delivery")) {
                    this.spinner.setSelection(selecttedPosition);
                }
            }
        }
        catch (JSONException ex) {
            // Entries added before the error stay in the list, but this call sets no adapter for
            // them.
            ex.printStackTrace();
            if (this.progressHud != null && this.progressHud.isShowing()) {
                this.progressHud.dismiss();
            }
        }
    }
}
