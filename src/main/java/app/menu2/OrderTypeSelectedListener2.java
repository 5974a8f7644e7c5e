/*
 * Handles an order-type spinner selection by reading the row's name and id, then switching the
 * address fragment between delivery, shipping and pick-up flows. Delivery and Shipping reveal
 * their layouts and the delivery-check button and start a request whose callbacks fill the
 * saved-address or country lists. Any other built-in type, and every custom type, is treated as
 * pick-up: the order-type dialog closes, ORDERTYPE is stored as PickUp and item details open. An
 * empty name or the "-Select Order Type-" placeholder changes nothing.
 */
package app.menu2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import app.menu.AppSettings;
import app.menu.ProgressHudHelper;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.kaopiz.kprogresshud.KProgressHUD;
import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * For Delivery with a non-empty userId, the saved-address lists are reset and seeded with "-My
 * Saved Address-" before a POST of the user id, and AddressLoadCallback fills those lists. Without
 * a userId, the saved-address layout is hidden and AppSettings.savedAddress is cleared. Shipping
 * resets optionNames to "Select Country" and GETs the countries for restaurantLocationId, passing
 * the spinner to ShippingZonesCallback. If building or queuing either request throws, the HUD is
 * dismissed when showing. The built-in pick-up branch calls openItemDetails before AppSettings
 * receives the new name and id, while the custom branch sets them first.
 */
public class OrderTypeSelectedListener2 implements AdapterView.OnItemSelectedListener { public final AddressFragment host; public final LinearLayout deliveryLayout; public final LinearLayout shippingLayout; public final TextView hintView; public final FragmentActivity activity; public final HashMap savedMap; public OrderTypeSelectedListener2(AddressFragment menuAdapter, LinearLayout delivery, LinearLayout shipping, TextView hint, FragmentActivity fragmentActivity, HashMap map) { host = menuAdapter; deliveryLayout = delivery; shippingLayout = shipping; hintView = hint; activity = fragmentActivity; savedMap = map; } @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) { host.itemTitle = ((TextView) view.findViewById(R.id.customOrderTypename)).getText().toString(); String typeId = ((TextView) view.findViewById(R.id.customOrderTypeId)).getText().toString(); if (!TextUtils.isEmpty(host.itemTitle) && !host.itemTitle.equalsIgnoreCase("-Select Order Type-")) { /* the empty GUID marks the built-in order types */ if (typeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) { if (host.itemTitle.equalsIgnoreCase("Delivery")) { deliveryLayout.setVisibility(View.VISIBLE); shippingLayout.setVisibility(View.GONE); host.deliveryCheckButton.setVisibility(View.VISIBLE); hintView.setText("Will they Delivery to me ?"); AddressFragment owner = host; FragmentActivity fragmentActivity = activity; if (!TextUtils.isEmpty(owner.userId)) { KProgressHUD hud = new KProgressHUD(fragmentActivity); hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE); hud.setAnimationSpeed(2); ProgressHudHelper.configureProgress(hud, false, 0.5f); owner.savedAddressLayout.setVisibility(View.VISIBLE); owner.countryNames.clear(); owner.stateNames.clear(); owner.stateNames.add("-My Saved Address-"); try { AppSettings.instance(); JSONObject body = new JSONObject("{\"UserId\":" + "\"" + owner.userId + "\"" + "}"); String url = "https://www.shopservices.example/Services/UserService.svc/json/GetUserAllAddressesByUserId?APIKEY=YOUR_API_KEY"; JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, body, new AddressLoadCallback(owner, hud, fragmentActivity), new ShippingProgressDismissCallback(owner, hud)); AppController.getInstance().addToRequestQueue(request); } catch (Exception e) { if (hud.isShowing()) hud.dismiss(); e.printStackTrace(); } } else { owner.savedAddressLayout.setVisibility(View.GONE); AppSettings.savedAddress = null; } } else if (host.itemTitle.equalsIgnoreCase("Shipping")) { deliveryLayout.setVisibility(View.GONE); shippingLayout.setVisibility(View.VISIBLE); host.deliveryCheckButton.setVisibility(View.VISIBLE); String locationId = host.restaurantLocationId; FragmentActivity fragmentActivity = activity; Spinner spinner = host.shippingCountrySpinner; host.optionNames = new ArrayList<>(); host.optionNames.add("Select Country"); KProgressHUD hud = new KProgressHUD(fragmentActivity); hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE); hud.setAnimationSpeed(2); ProgressHudHelper.configureProgress(hud, false, 0.5f); try { AppSettings.instance(); JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, "https://www.shopservices.example/Services/ShippingService.svc/json/GetShippingAddress?APIKEY=YOUR_API_KEY&LocationId=" + locationId + "&Country=&Action=Country", null, new ShippingZonesCallback(host, hud, fragmentActivity, spinner), new ProgressDismissListener(host, hud)); AppController.getInstance().addToRequestQueue(request); } catch (Exception e) { if (hud.isShowing()) hud.dismiss(); e.printStackTrace(); } } else { host.showOrderTypeDialog = true; AddressFragment.deliveryAllowed = true; host.orderTypeDialog.dismiss(); AppSettings.instance(); SharedPreferences.Editor edit = activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE).edit(); edit.putString("ORDERTYPE", "PickUp"); edit.apply(); AddressFragment.openItemDetails(host, savedMap); } AppSettings.instance(); AppSettings.orderTypeName = host.itemTitle; AppSettings.orderTypeId = typeId; } else { host.showOrderTypeDialog = true; AddressFragment.deliveryAllowed = true; host.orderTypeDialog.dismiss(); SharedPreferences.Editor editor = activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE).edit(); editor.putString("ORDERTYPE", "PickUp"); editor.apply(); AppSettings.instance(); AppSettings.orderTypeName = host.itemTitle; AppSettings.orderTypeId = typeId; AddressFragment.openItemDetails(host, savedMap); } } } @Override public void onNothingSelected(AdapterView<?> parent) { } }
