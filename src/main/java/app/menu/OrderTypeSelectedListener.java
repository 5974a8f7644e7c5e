/*
 * Reacts to a choice in the order-type spinner of an address form. The selected row's name and id
 * are read from its text views, and an empty name or the placeholder does nothing. Delivery and
 * Shipping reveal their layouts and queue a network request whose handlers take over later. Any
 * other type is saved as PickUp in preferences, closes the dialog and opens item details. The
 * fragment's fields and the static OrderSession fields carry the chosen type to the rest of the
 * ordering flow.
 */
package app.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.Request;
import com.kaopiz.kprogresshud.KProgressHUD;

import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrderingLonestar;
import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.util.ArrayList;
import java.util.HashMap;

import network.JsonRequest;

import org.json.JSONObject;

public class OrderTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    // The order fragment, the delivery and shipping layouts, the prompt text,
    // the host activity and the extras map passed on to openItemDetails.
    public final AddressFormFragment2 orderFragment;
    public final LinearLayout deliveryLayout;
    public final LinearLayout shippingLayout;
    public final TextView instructionText;
    public final FoodOrderingLonestar activity;
    /**
     * Passed unchanged to AddressFormFragment2.openItemDetails.
     */
    public final HashMap extras;

    public OrderTypeSelectedListener(AddressFormFragment2 fragment, LinearLayout deliveryLayout,
                              LinearLayout shippingLayout, TextView instructionText,
                              FoodOrderingLonestar activity, HashMap extras) {
        this.orderFragment = fragment;
        this.deliveryLayout = deliveryLayout;
        this.shippingLayout = shippingLayout;
        this.instructionText = instructionText;
        this.activity = activity;
        this.extras = extras;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Stored on the fragment before any check, so even the placeholder text ends up in
        // orderType.
        orderFragment.orderType = ((TextView) view.findViewById(R.id.customOrderTypename)).getText().toString();
        String orderTypeId = ((TextView) view.findViewById(R.id.customOrderTypeId)).getText().toString();
        if (!TextUtils.isEmpty(orderFragment.orderType)) {
            if (!orderFragment.orderType.equalsIgnoreCase("-Select Order Type-")) {
                // Only an id equal to this constant reaches the name-based branches; any other id
                // goes straight to the pickup handling in the outer else.
                if (orderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                    if (orderFragment.orderType.equalsIgnoreCase("Delivery")) {
                        deliveryLayout.setVisibility(View.VISIBLE);
                        shippingLayout.setVisibility(View.GONE);
                        orderFragment.checkDeliveryButton.setVisibility(View.VISIBLE);
                        instructionText.setText("Will they Delivery to me ?");
                        // Load the user's saved addresses when a user is known.
                        if (TextUtils.isEmpty(orderFragment.userId)) {
                            // With no user id, the saved-address picker is hidden and any address
                            // kept in the session is cleared.
                            orderFragment.savedAddressLayout.setVisibility(View.GONE);
                            OrderSession.savedAddress = null;
                        } else {
                            KProgressHUD progress = new KProgressHUD(activity);
                            progress.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
                            progress.setAnimationSpeed(2);
                            ProgressHudHelper.configureProgress(progress, false, 0.5F);
                            orderFragment.savedAddressLayout.setVisibility(View.VISIBLE);
                            // Both lists are reset so that repeated selections do not pile up
                            // entries; billingList is reseeded with its header so that index 0
                            // holds the prompt.
                            orderFragment.shippingList.clear();
                            orderFragment.billingList.clear();
                            orderFragment.billingList.add("-My Saved Address-");
                            try {
                                OrderSession.instance();
                                JSONObject jsonAddress = new JSONObject();
                                jsonAddress.put("UserId", orderFragment.userId);
                                // POSTs a body like {"UserId": "..."}. AddressListHandler receives
                                // the response and HideProgressOnError handles a failure, and each
                                // is given the HUD.
                                JsonRequest contactRequest = new JsonRequest(Request.Method.POST,
                                        "https://www.orders-backend.example/Services/UserService.svc/json/GetUserAllAddressesByUserId?APIKEY=YOUR_API_KEY",
                                        jsonAddress,
                                        new AddressListHandler(orderFragment, progress, activity), new HideProgressOnError(orderFragment, progress));
                                // The request is only queued here. Its handlers run later, after
                                // this method has already recorded the order type below.
                                AppController.getInstance().addToRequestQueue(contactRequest);
                            } catch (Exception e) {
                                // JSONObject.put declares JSONException, so a failure while
                                // building the request ends here, and the HUD is closed if it was
                                // shown.
                                if (progress.isShowing()) progress.dismiss();
                                e.printStackTrace();
                            }
                        }
                    } else if (orderFragment.orderType.equalsIgnoreCase("Shipping")) {
                        deliveryLayout.setVisibility(View.GONE);
                        shippingLayout.setVisibility(View.VISIBLE);
                        orderFragment.checkDeliveryButton.setVisibility(View.VISIBLE);
                        // Load the list of shipping countries for this location.
                        String locationId = orderFragment.locationId;
                        Spinner spinner = orderFragment.countrySpinner;
                        // A fresh list is created each time, starting with the Select Country
                        // prompt so that the prompt sits at index 0.
                        orderFragment.shippingAddressList = new ArrayList<String>();
                        orderFragment.shippingAddressList.add("Select Country");

                        KProgressHUD progress = new KProgressHUD(activity);
                        progress.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
                        progress.setAnimationSpeed(2);
                        ProgressHudHelper.configureProgress(progress, false, 0.5F);
                        try {
                            OrderSession.instance();
                            // GETs the countries for locationId. ShippingCountriesCallback
                            // receives the country spinner, and DismissHudCallback handles errors.
                            JsonRequest countriesRequest = new JsonRequest(Request.Method.GET,
                                    "https://www.orders-backend.example/Services/ShippingService.svc/json/GetShippingAddress?APIKEY=YOUR_API_KEY&LocationId="
                                            + locationId + "&Country=&Action=Country",
                                    null,
                                    new ShippingCountriesCallback(orderFragment, progress, activity, spinner),
                                    new DismissHudCallback(orderFragment, progress));

                            AppController.getInstance().addToRequestQueue(countriesRequest);
                        } catch (Exception e) {
                            if (progress.isShowing()) progress.dismiss();
                            e.printStackTrace();
                        }
                    } else {
                        // Any other type name is handled as pickup: the form is marked ready, the
                        // static deliveryEnabled flag is set, the dialog is closed and PickUp is
                        // saved under ORDERTYPE in preferences.
                        orderFragment.orderTypeReady = true;
                        AddressFormFragment2.deliveryEnabled = true;
                        orderFragment.alertDialog.dismiss();
                        OrderSession.instance();
                        SharedPreferences prefs3 = activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor3 = prefs3.edit();
                        editor3.putString("ORDERTYPE", "PickUp");
                        editor3.apply();
                        // Open the product details page.
                        AddressFormFragment2.openItemDetails(orderFragment, extras);
                    }
                    // Reached by all three name branches. In the pickup branch, openItemDetails
                    // has already run before these session fields change, whereas the outer else
                    // sets them first.
                    OrderSession.instance();
                    OrderSession.orderType = orderFragment.orderType;
                    OrderSession.orderTypeId = orderTypeId;
                } else {
                    // Any id other than the constant leads here, whatever the name, including
                    // Delivery or Shipping. The pickup handling is the same as above, but the
                    // session fields are set before item details open.
                    orderFragment.orderTypeReady = true;
                    AddressFormFragment2.deliveryEnabled = true;
                    orderFragment.alertDialog.dismiss();
                    SharedPreferences prefs6 = activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor6 = prefs6.edit();
                    editor6.putString("ORDERTYPE", "PickUp");
                    editor6.apply();
                    OrderSession.instance();
                    OrderSession.orderType = orderFragment.orderType;
                    OrderSession.orderTypeId = orderTypeId;
                    // Open the product details page.
                    AddressFormFragment2.openItemDetails(orderFragment, extras);
                }
            }
        }
    }

    /**
     * Clearing the selection changes nothing.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
