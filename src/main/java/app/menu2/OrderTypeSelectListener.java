/*
 * Handles a choice in the order-type spinner of a MenuItemAdapter popup, reading the chosen row's
 * name and id from its TextViews and ignoring empty or placeholder names. When the id equals the
 * all-zero GUID string, the name picks the path. "Delivery" shows the delivery layout and may
 * request the user's saved addresses, "Shipping" shows the shipping layout and requests a country
 * list, and any other name takes the pickup path. Any other id goes straight to the pickup path,
 * which closes the popup, records "PickUp" under the ORDERTYPE preference and opens item details.
 * Network replies go to the callback classes handed to Volley.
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

public class OrderTypeSelectListener implements AdapterView.OnItemSelectedListener{
    /**
     * The adapter whose popup state, lists and layouts this listener reads and changes, despite
     * the field's name.
     */
    public final MenuItemAdapter orderActivity;
    public final LinearLayout deliveryLayout;
    public final LinearLayout shippingLayout;
    public final TextView deliveryPrompt;
    public final FragmentActivity host;
    /**
     * Passed unchanged to openItemDetails on the pickup paths.
     */
    public final HashMap params;


    public OrderTypeSelectListener(MenuItemAdapter orderActivity, LinearLayout deliveryLayout, LinearLayout shippingLayout, TextView deliveryPrompt, FragmentActivity host, HashMap params) {
        this.orderActivity = orderActivity;
        this.deliveryLayout = deliveryLayout;
        this.shippingLayout = shippingLayout;
        this.deliveryPrompt = deliveryPrompt;
        this.host = host;
        this.params = params;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // savedValue is written before any check, so it also holds the placeholder text when that
        // row is chosen.
        orderActivity.savedValue = ((TextView) view.findViewById(R.id.customOrderTypename)).getText().toString();
        String savedId = ((TextView) view.findViewById(R.id.customOrderTypeId)).getText().toString();

        // Choosing "-Select Order Type-" (in any case) or a blank row does nothing further.
        if (!TextUtils.isEmpty(orderActivity.savedValue) && !orderActivity.savedValue.equalsIgnoreCase("-Select Order Type-")) {

            if(savedId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                if (orderActivity.savedValue.equalsIgnoreCase("Delivery")) {
                    deliveryLayout.setVisibility(View.VISIBLE);
                    shippingLayout.setVisibility(View.GONE);
                    orderActivity.checkButton.setVisibility(View.VISIBLE);
                    deliveryPrompt.setText("Will they Delivery to me ?");

                    // totalDistance is sent as the UserId below; when it is empty no request is
                    // made and the saved-address section is hidden.
                    if (!TextUtils.isEmpty(orderActivity.totalDistance)) {
                        KProgressHUD progressDialog = new KProgressHUD(host);
                        progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
                        progressDialog.setAnimationSpeed(2);
                        ProgressHudHelper.configureProgress(progressDialog, false, 0.5f);
                        orderActivity.savedAddressLayout.setVisibility(View.VISIBLE);
                        // Both lists are cleared so repeated selections do not stack old entries.
                        orderActivity.nameList.clear();
                        orderActivity.idList.clear();
                        // The first entry is the placeholder prompt; AddressResponseHandler
                        // fills the rest.
                        orderActivity.idList.add("-My Saved Address-");
                        try {
                            AppSettings.instance();
                            // A JSONException from building the body, or any error while queuing
                            // the request, lands in the catch, which dismisses the HUD if it is
                            // showing.
                            JSONObject deliverySaveAddress = new JSONObject("{\"UserId\":\"" + orderActivity.totalDistance + "\"}");
                            // AddressResponseHandler receives the addresses and
                            // DismissProgressCallback handles a failed request; both get the same
                            // HUD.
                            JsonObjectRequest saveAddressRequest = new JsonObjectRequest(Request.Method.POST, "https://www.orderhost.example/Services/UserService.svc/json/GetUserAllAddressesByUserId" + "?APIKEY=YOUR_API_KEY", deliverySaveAddress, new AddressResponseHandler(orderActivity, progressDialog, host), new DismissProgressCallback(orderActivity, progressDialog));
                            AppController.getInstance().addToRequestQueue(saveAddressRequest);
                        } catch (Exception e) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            e.printStackTrace();
                        }
                    } else {
                        orderActivity.savedAddressLayout.setVisibility(View.GONE);
                        // Clearing the shared saved address means no earlier address carries into
                        // this order.
                        AppSettings.savedAddress = null;
                    }
                } else if (orderActivity.savedValue.equalsIgnoreCase("Shipping")) {
                    deliveryLayout.setVisibility(View.GONE);
                    shippingLayout.setVisibility(View.VISIBLE);
                    orderActivity.checkButton.setVisibility(View.VISIBLE);
                    // The callback receives these locals rather than reading the adapter again.
                    String restrLocId = orderActivity.locationId;
                    final FragmentActivity shippingContext = host;
                    final Spinner countrySpinner = orderActivity.countrySpinner;
                    // A fresh list is made each time, starting with the "Select Country" prompt at
                    // index 0.
                    orderActivity.countryNames = new ArrayList<>();
                    orderActivity.countryNames.add("Select Country");
                    final KProgressHUD progressHud = new KProgressHUD(host);
                    progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
                    progressHud.setAnimationSpeed(2);
                    ProgressHudHelper.configureProgress(progressHud, false, 0.5f);
                    try {
                        AppSettings.instance();
                        // Asks with an empty Country and Action=Country for the current
                        // locationId; CountryListCallback gets the reply and countrySpinner.
                        String getShippingAddress = "https://www.orderhost.example/Services/ShippingService.svc/json/GetShippingAddress" + "?APIKEY=YOUR_API_KEY" + "&LocationId=" + restrLocId + "&Country=&Action=Country";
                        JsonObjectRequest shippingCountryRequest = new JsonObjectRequest(Request.Method.GET, getShippingAddress, null, new CountryListCallback(orderActivity, progressHud, shippingContext, countrySpinner), new ProgressDismissCallback2(orderActivity, progressHud));
                        AppController.getInstance().addToRequestQueue(shippingCountryRequest);
                    } catch (Exception e) {
                        if (progressHud.isShowing()) {
                            progressHud.dismiss();
                        }
                        e.printStackTrace();
                    }
                } else {
                    // Pickup path: both flags are set before the popup is dismissed and details
                    // open.
                    orderActivity.popupEnabled = true;
                    MenuItemAdapter.dialogEnabled = true;
                    orderActivity.dialog.dismiss();
                    AppSettings.instance();
                    SharedPreferences orderTypePreferences = host.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                    SharedPreferences.Editor orderTypeValues = orderTypePreferences.edit();
                    orderTypeValues.putString("ORDERTYPE", "PickUp");
                    orderTypeValues.apply();
                    MenuItemAdapter.openItemDetails(orderActivity, params);
                }
                AppSettings.instance();
                // Reached after all three name branches; on the pickup branch this runs after
                // openItemDetails has been called.
                AppSettings.selectedOrderType=orderActivity.savedValue;
                AppSettings.selectedOrderTypeId=savedId;
            }
            else{
                orderActivity.popupEnabled = true;
                MenuItemAdapter.dialogEnabled = true;
                orderActivity.dialog.dismiss();
                SharedPreferences orderTypePreferences = host.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                SharedPreferences.Editor orderTypeValues = orderTypePreferences.edit();
                orderTypeValues.putString("ORDERTYPE", "PickUp");
                orderTypeValues.apply();
                AppSettings.instance();
                // Here the choice is stored before openItemDetails, unlike the all-zero-id pickup
                // branch.
                AppSettings.selectedOrderType=orderActivity.savedValue;
                AppSettings.selectedOrderTypeId=savedId;
                MenuItemAdapter.openItemDetails(orderActivity, params);
            }

        }
    }

    /**
     * A cleared selection changes nothing; the last savedValue stays.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
