/*
 * Handles a choice in the order-type spinner of an AddressFormScreen by reading the type name and
 * id from hidden text views in the chosen row. With the fixed id below, "Delivery" shows the
 * delivery layout and loads the user's saved addresses, and "Shipping" shows the shipping layout
 * and loads the country list. Any other name, and any other id, takes the pick-up path. That path
 * saves "PickUp" under the ORDERTYPE preferences, dismisses the host dialog and opens item details
 * with the map passed in. The two loads finish later in their Volley callbacks.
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

import com.android.volley.Request;
import com.kaopiz.kprogresshud.KProgressHUD;

import app.menu.AppSettings;
import app.menu.ProgressHudFactory;
import app.menu.ProgressHudFactory2;
import app.menu.ProgressHudHelper;
import app.menu.SharedPrefsSaver;

import network.JsonRequest;

import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

    public class OrderTypeSelectedListener  implements AdapterView.OnItemSelectedListener{

        /**
         * Screen whose order-type fields, dialog, confirm button, address lists and country
         * spinner this listener reads and updates.
         */
        public final AddressFormScreen host;
        public final LinearLayout deliveryLayout;
        public final LinearLayout shippingLayout;
        public final TextView hintView;
        public final Activity activity;
        /**
         * Passed unchanged to AddressFormScreen.openItemDetails on the pick-up paths.
         */
        public final HashMap data;
         public OrderTypeSelectedListener(AddressFormScreen outer,LinearLayout layout,LinearLayout shippingLayout,TextView hintText,Activity ctx,HashMap map) {
            this.host = outer;
            this.deliveryLayout=layout;
            this.shippingLayout=shippingLayout;
            this.hintView=   hintText;
            this.activity=ctx;
            this.data=map;
        }

        @Override
        public void onItemSelected(final AdapterView<?> parent, final View view, final int pos, final long id) {
                // deliveryZoneId receives the chosen order type's display name, for example
                // "Delivery".
                host.deliveryZoneId = ((TextView) view.findViewById(R.id.customOrderTypename)).getText().toString();
                String typeId = ((TextView) view.findViewById(R.id.customOrderTypeId)).getText().toString();



                // An empty name or the "-Select Order Type-" placeholder, in any letter case,
                // leaves everything as it is.
                if (!TextUtils.isEmpty(host.deliveryZoneId) && !host.deliveryZoneId.equalsIgnoreCase("-Select Order Type-")) {


                    // Only this exact id leads to the name checks below; any other id goes
                    // straight to the pick-up path at the end.
                    if (typeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {

                        if (host.deliveryZoneId.equalsIgnoreCase("Delivery")) {
                            // For example, choosing "Delivery" shows the delivery form, hides the
                            // shipping form and shows the confirm button.
                            deliveryLayout.setVisibility(View.VISIBLE);
                            shippingLayout.setVisibility(View.GONE);
                            host.confirmButton.setVisibility(View.VISIBLE);
                            hintView.setText("Will they Delivery to me ?");

                            // Load the user's saved addresses
                            if (!TextUtils.isEmpty(host.userId)) {
                                // Reached only when host.userId is non-empty.
                                KProgressHUD progressDialog = ProgressHudFactory2.createProgressHud(activity, KProgressHUD.Style.SPIN_INDETERMINATE);
                                progressDialog.setAnimationSpeed(2);
                                ProgressHudHelper.configureProgress(progressDialog, false, 0.5f);
                                host.rootLayout.setVisibility(View.VISIBLE);
                                // The id and name lists are emptied and the name list is reseeded
                                // with the "-My Saved Address-" placeholder before the request, so
                                // entries from an earlier load are gone.
                                host.idList.clear();
                                host.nameList.clear();
                                host.nameList.add("-My Saved Address-");
                                try {
                                    AppSettings.instance();
                                    // JSONObject.put can throw JSONException, which the catch
                                    // below handles by dismissing the HUD.
                                    JSONObject body = new JSONObject();
                                    body.put("UserId", host.userId);
                                    // The user id goes in the JSON body.
                                    JsonRequest addressRequest = new JsonRequest(Request.Method.POST,
                                            "https://service.example/Services/UserService.svc/json/GetUserAllAddressesByUserId?APIKEY=YOUR_API_KEY",
                                            body, new AddressResponseHandler2(host, progressDialog, activity),
                                            new DismissProgressOnResult(host, progressDialog));
                                    // AddressResponseHandler2 gets the reply with the HUD and
                                    // activity, and DismissProgressOnResult handles errors.
                                    AppController.getInstance().addToRequestQueue(addressRequest);
                                } catch (Exception e) {
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    e.printStackTrace();
                                }
                            } else {
                                // Without a user id, the saved-address area is hidden and the
                                // shared saved address is cleared.
                                host.rootLayout.setVisibility(View.GONE);
                                AppSettings.savedAddress = null;
                            }
                        } else if (host.deliveryZoneId.equalsIgnoreCase("Shipping")) {
                            // For example, choosing "Shipping" hides the delivery form, shows the
                            // shipping form and the confirm button, then requests countries.
                            deliveryLayout.setVisibility(View.GONE);
                            shippingLayout.setVisibility(View.VISIBLE);
                            host.confirmButton.setVisibility(View.VISIBLE);

                            // Load the countries available for shipping
                            String locationId = host.minimumDistance;
                            // host.minimumDistance is what gets sent as the LocationId query
                            // value.
                            Spinner spinner = host.countrySpinner;
                            // typeList is replaced with a new list seeded with the "Select
                            // Country" placeholder before the request.
                            KProgressHUD progressDialog = ProgressHudFactory.createHud(host.typeList = new ArrayList<>(), "Select Country", activity, KProgressHUD.Style.SPIN_INDETERMINATE);
                            progressDialog.setAnimationSpeed(2);
                            ProgressHudHelper.configureProgress(progressDialog, false, 0.5f);
                            try {
                                AppSettings.instance();
                                String countriesUrl = "https://service.example/Services/ShippingService.svc/json/GetShippingAddress?APIKEY=YOUR_API_KEY&LocationId="
                                        + locationId + "&Country=&Action=Country";
                                // Country is left empty because
                                // Action=Country asks for the country list.
                                JsonRequest countriesRequest = new JsonRequest(Request.Method.GET, countriesUrl, null,
                                        new ShippingZonesCallback2(host, progressDialog, activity, spinner),
                                        new ProgressHideCallback(host, progressDialog));
                                // ShippingZonesCallback2 receives the reply with the HUD, activity
                                // and country spinner, and ProgressHideCallback handles errors.
                                AppController.getInstance().addToRequestQueue(countriesRequest);
                            } catch (Exception e) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                e.printStackTrace();
                            }
                        } else {
                            // Any other name with this id is handled as pick-up: host.deliveryOk
                            // and the static deliveryEnabled flag are set, and the dialog is
                            // closed.
                            host.deliveryOk = true;
                            AddressFormScreen.deliveryEnabled = true;
                            host.dialog.dismiss();
                            // Save preference
                            AppSettings.instance();
                            // Mode 0 is Context.MODE_PRIVATE; the else branch below writes
                            // "PickUp" under "ORDERTYPE" directly instead.
                            SharedPrefsSaver.savePreference(activity, "ORDERTYPE", 0, "ORDERTYPE", "PickUp");
                            AddressFormScreen.openItemDetails(host,data);
                        }

                        // Runs after each of the three name cases. For Delivery and Shipping this
                        // happens before their replies arrive, and for pick-up it happens after
                        // openItemDetails has run.
                        AppSettings.instance();
                        AppSettings.selectedOrderType = host.deliveryZoneId;
                        AppSettings.selectedOrderTypeId = typeId;
                    } else {
                        // Any other type id skips the name checks and is treated as pick-up,
                        // whatever its name.
                        host.deliveryOk = true;
                        AddressFormScreen.deliveryEnabled = true;
                        host.dialog.dismiss();
                        final String editorName = "ORDERTYPE";
                        final String pickUp = "PickUp";
                        // apply() makes the value visible in this process at once and writes it to
                        // disk in the background.
                        SharedPreferences sharedpreferences = activity.
                                getSharedPreferences(editorName, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putString(editorName, pickUp);
                        editor.apply();
                        AppSettings.instance();
                        // Here the global order type is set before openItemDetails runs.
                        AppSettings.selectedOrderType = host.deliveryZoneId;
                        AppSettings.selectedOrderTypeId = typeId;
                        AddressFormScreen.openItemDetails(host,data);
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
