/*
 * Volley success handler that turns the response's PickUpAdvancedSettingsByLocationId array into
 * OrderTypeItem entries and inserts them into the shared items list. It then gives the spinner an
 * OrderTypeAdapter over that list and, when the saved menu order type is Delivery, selects the
 * Delivery entry. The progress HUD is dismissed on a non-empty array, on an empty one and on a
 * JSON error.
 */
package app.menu2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Spinner;

import com.kaopiz.kprogresshud.KProgressHUD;

import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.OrderTypeItem;

public class JsonOrderTypeCallback implements com.android.volley.Response.Listener
{
	public final KProgressHUD progressHud;
	public final Activity activity;
	public final List items;
	public final Spinner spinner;

	public JsonOrderTypeCallback(AddressFormActivity owner, KProgressHUD progressHud, Activity activity,
			List items, Spinner spinner) {
		this.progressHud = progressHud;
		this.activity = activity;
		this.items = items;
		this.spinner = spinner;
	}
	
	@Override
    public void onResponse(Object response) {
        try {

        	JSONObject jsonObject = (JSONObject) response;
        	JSONArray pickUpAdvancedSettingsByLocationId = jsonObject.getJSONArray("PickUpAdvancedSettingsByLocationId");

            if (pickUpAdvancedSettingsByLocationId.length() != 0) {

            	progressHud.dismiss();

                int position = 0;

                for (int i = 0; i < pickUpAdvancedSettingsByLocationId.length(); i++) {

                    JSONObject shippingList = pickUpAdvancedSettingsByLocationId.getJSONObject(i);

                    OrderTypeItem orderTypeItem = new OrderTypeItem();

                    // A missing or empty name or id becomes "", so the equalsIgnoreCase check
                    // below never sees null.
                    if (shippingList.has("CustomOrderTypeName")
                    		&& !TextUtils.isEmpty(shippingList.getString("CustomOrderTypeName"))) {
                        orderTypeItem.name = shippingList.getString("CustomOrderTypeName");
                    } else {
                        orderTypeItem.name = "";
                    }
                    
                    if (shippingList.has("Id")
                    		&& !TextUtils.isEmpty(shippingList.getString("Id"))) {
                        orderTypeItem.id = shippingList.getString("Id");
                    } else {
                        orderTypeItem.id = "";
                    }

                    // Inserting at i + 1 keeps index 0 for an entry already in the list, so the
                    // list must hold at least one item before this runs; entries land at 1..n in
                    // response order, which makes i + 1 their spinner position.
                    items.add(i + 1, orderTypeItem);

                    // If several entries are named Delivery the last one wins; with none, position
                    // stays 0 and the first list entry is selected.
                    if (orderTypeItem.name.equalsIgnoreCase("Delivery"))
                    	position = i + 1;
                }

                OrderTypeAdapter adapter1 = new OrderTypeAdapter(activity,
                		R.layout.custom_ordertypes_listitems, R.id.title, items);
                spinner.setAdapter(adapter1);

                SharedPreferences typePref = activity.getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
                String orderType = typePref.getString("OrderType", "");

                if (!TextUtils.isEmpty(orderType))
                {
                	if (orderType.equalsIgnoreCase("Delivery"))
                		
                		spinner.setSelection(position);
                }

            } else {

                // An empty array still sets the adapter, so the spinner shows whatever the list
                // already held.
                if (progressHud != null && progressHud.isShowing())
                	progressHud.dismiss();

                OrderTypeAdapter adapter1 = new OrderTypeAdapter(activity,
                		R.layout.custom_ordertypes_listitems, R.id.title, items);
                spinner.setAdapter(adapter1);
            }

        } catch (JSONException e) {
            // On a parse error the HUD is closed but the spinner adapter is not replaced.
            e.printStackTrace();
            if (progressHud != null && progressHud.isShowing())
                progressHud.dismiss();
        }
    }
}
