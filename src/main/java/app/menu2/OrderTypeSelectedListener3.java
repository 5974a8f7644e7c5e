/*
 * Handles a choice in the order-type spinner. It reads the name and id that OrderTypeAdapter put
 * into the selected row's TextViews and keeps the name in orderForm.selectedZone. Delivery shows
 * the delivery layout and, for a known user, posts for the user's saved addresses. Shipping shows
 * the shipping layout and fetches shipping data by GET. Anything else is handled as pickup, which
 * dismisses the dialog, stores 'PickUp' under ORDERTYPE and opens item details at once, and the
 * chosen name and id are copied into AppSettings.
 */
package app.menu2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.menu.AppSettings;
import app.menu.ProgressHudFactory;
import app.menu.ProgressHudFactory2;
import app.menu.ProgressHudHelper;
import app.menu.SharedPrefsSaver;
import com.android.volley.Request;
import network.JsonRequest;
import com.kaopiz.kprogresshud.KProgressHUD;
import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class OrderTypeSelectedListener3 implements AdapterView.OnItemSelectedListener {
    public final Activity activity;
    public final HashMap params;

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // selectedZone is overwritten on every selection, including the placeholder, before any
        // check.
        orderForm.selectedZone = ((TextView) view
                .findViewById(R.id.customOrderTypename)).getText()
                .toString();
        String selectedOrderTypeId = ((TextView) view
                .findViewById(R.id.customOrderTypeId)).getText()
                .toString();
        // An empty name or the placeholder row stops here; Spinner also reports its initial
        // selection, so the placeholder shown first triggers nothing.
        if (!TextUtils.isEmpty(orderForm.selectedZone) && !orderForm.selectedZone
                .equalsIgnoreCase("-Select Order Type-")) {

            // Only with this fixed id does the name choose the path; any other id goes straight to
            // the pickup handling at the end, e.g. name 'Delivery' with a different id is still
            // treated as pickup.
            if (selectedOrderTypeId
                    .equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                if (orderForm.selectedZone
                        .equalsIgnoreCase("Delivery")) {
                    deliveryLayout.setVisibility(View.VISIBLE);
                    shippingLayout.setVisibility(View.GONE);
                    orderForm.confirmButton.setVisibility(View.VISIBLE);
                    deliveryNoteView
                            .setText("Will they Delivery to me ?");
                    AddressForm form = orderForm;

                    // A non-empty userId fetches saved addresses. Without one, the saved-address
                    // area is hidden and AppSettings.savedAddress is cleared, which makes
                    // AddressSubmitClickListener2 require door number and landmark when the
                    // currency is not '$'.
                    if (!TextUtils.isEmpty(form.userId)) {
                        KProgressHUD hud = ProgressHudFactory2.createProgressHud(activity, KProgressHUD.Style.SPIN_INDETERMINATE);
                        hud.setAnimationSpeed(2);
                        ProgressHudHelper.configureProgress(hud, false, 0.5f);
                        form.mainLayout.setVisibility(View.VISIBLE);
                        // Both lists are emptied so repeated Delivery selections do not pile up
                        // entries, and '-My Saved Address-' becomes the first entry, ahead of
                        // anything added later.
                        form.cityNames.clear();
                        form.stateNames.clear();
                        form.stateNames.add("-My Saved Address-");
                        try {
                            AppSettings.instance();
                            final String URL = "https://api.backend.example/Services/UserService.svc/json/GetUserAllAddressesByUserId?APIKEY=YOUR_API_KEY";
                            // This local JSONObject hides the params field, so the POST body
                            // carries only UserId.
                            JSONObject params = new JSONObject();
                            params.put("UserId", form.userId);
                            JsonRequest signInRequest = new JsonRequest(
                                    Request.Method.POST, URL,
                                    params,
                                    new AddressLookupCallback(
                                            form, hud, activity),
                                    new HideProgressOnErrorCallback(form, hud));
                            AppController.getInstance().addToRequestQueue(
                                    signInRequest);
                        } catch (Exception e) {
                            if (hud.isShowing()) {
                                hud.dismiss();
                            }
                            e.printStackTrace();
                        }
                    } else {
                        form.mainLayout.setVisibility(View.GONE);
                        AppSettings.savedAddress = null;
                    }
                } else if (orderForm.selectedZone.equalsIgnoreCase(
                        "Shipping")) {
                    deliveryLayout.setVisibility(View.GONE);
                    shippingLayout.setVisibility(View.VISIBLE);
                    orderForm.confirmButton.setVisibility(View.VISIBLE);
                    // currentAddress becomes the LocationId query value.
                    String locationId = orderForm.currentAddress;
                    Activity activity1 = activity;
                    Spinner countryField = orderForm.stateSpinner;
                    ArrayList<String> stateNames = new ArrayList<>();
                    // A new list replaces cityList on each Shipping selection, and that same list
                    // is given to createHud along with the 'Select Country' label.
                    orderForm.cityList = stateNames;
                    String action = "Select Country";
                    KProgressHUD hud = ProgressHudFactory.createHud(stateNames, action, activity1, KProgressHUD.Style.SPIN_INDETERMINATE);
                    hud.setAnimationSpeed(2);
                    ProgressHudHelper.configureProgress(hud, false, 0.5f);
                    try {
                        AppSettings.instance();
                        // The query leaves Country empty and sets Action=Country. The response
                        // goes to ShippingZoneResponseListener together with stateSpinner, and
                        // errors go to ProgressDismissErrorListener2.
                        final String URL = "https://api.backend.example/Services/ShippingService.svc/json/GetShippingAddress?APIKEY=YOUR_API_KEY&LocationId="
                                + locationId + "&Country=&Action=Country";
                        JsonRequest signInRequest = new JsonRequest(
                                Request.Method.GET, URL, null,
                                new ShippingZoneResponseListener(
                                        orderForm,
                                        hud,
                                        activity1, countryField),
                                new ProgressDismissErrorListener2(orderForm, hud));
                        AppController.getInstance().addToRequestQueue(
                                signInRequest);
                    } catch (Exception e) {
                        if (hud.isShowing()) {
                            hud.dismiss();
                        }
                        e.printStackTrace();
                    }
                } else {
                    // Any other name with the fixed id finishes at once: both flags are set, the
                    // dialog closes and 'PickUp' is saved before item details open with params.
                    orderForm.canDeliver = true;
                    orderForm.deliveryAllowed = true;
                    orderForm.dialog.dismiss();
                    AppSettings.instance();
                    SharedPrefsSaver.savePreference(activity, "ORDERTYPE",
                            Context.MODE_PRIVATE, "ORDERTYPE", "PickUp");
                    AddressForm.openItemDetails(orderForm, params);
                }

                // This runs for all three names. For Delivery and Shipping it runs before their
                // requests answer, and for the pickup branch it runs after openItemDetails.
                AppSettings.instance();
                AppSettings.orderType = orderForm.selectedZone;
                AppSettings.orderTypeId = selectedOrderTypeId;

            } else {
                // Any id other than the fixed one takes the same pickup steps, but here
                // AppSettings is updated before openItemDetails is called.
                orderForm.canDeliver = true;
                orderForm.deliveryAllowed = true;
                orderForm.dialog.dismiss();
                SharedPreferences.Editor editor = activity.getSharedPreferences(
                        "ORDERTYPE", Context.MODE_PRIVATE).edit();
                // apply writes to disk in the background, yet the new value can be read from these
                // preferences at once.
                editor.putString("ORDERTYPE", "PickUp");
                editor.apply();
                AppSettings.instance();
                AppSettings.orderType = orderForm.selectedZone;
                AppSettings.orderTypeId = selectedOrderTypeId;
                AddressForm.openItemDetails(orderForm, params);

            }

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public final AddressForm orderForm;
    public final LinearLayout deliveryLayout;
    public final LinearLayout shippingLayout;
    public final TextView deliveryNoteView;

    public OrderTypeSelectedListener3(AddressForm orderForm, LinearLayout deliveryLayout, LinearLayout shippingLayout, TextView deliveryNoteView, Activity activity, HashMap params) {
        this.orderForm = orderForm;
        this.deliveryLayout = deliveryLayout;
        this.shippingLayout = shippingLayout;
        this.deliveryNoteView = deliveryNoteView;
        this.activity = activity;
        this.params = params;
    }
}
