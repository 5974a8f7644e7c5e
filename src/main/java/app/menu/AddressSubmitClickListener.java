/*
 * Validates the address dialog's fields on click and, when they pass, starts a shipping or
 * delivery lookup; the keyboard is hidden first every time. A visible layout selects the shipping
 * path. There, checks run in a fixed order and only the first failure is reported, as a toast or a
 * field error. A passing form queues a Volley JsonObjectRequest whose response goes to
 * ShippingZoneHandler and whose error goes to ProgressErrorHandler. A hidden layout selects the
 * delivery path, where every failing field is flagged at once and a passing form executes an
 * AddressFormFragment2.DeliveryZoneTask; the required fields depend on the saved currency symbol
 * and on AppSettings.savedAddressId.
 */
package app.menu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.volley.toolbox.JsonObjectRequest;

import app.alerts.ToastHelper;

import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrderingLonestar;

import validation.FieldValidator;

import java.util.HashMap;

public class AddressSubmitClickListener implements View.OnClickListener {
    public final FoodOrderingLonestar orderingActivity;
    public final LinearLayout layout;
    public final EditText houseNumberField;
    /**
     * Raw map handed unchanged to ShippingZoneHandler or DeliveryZoneTask; this class never reads
     * or writes its entries.
     */
    public final HashMap params;
    public final EditText landmarkField;
    public final AddressFormFragment2 owner;

    @Override
    public void onClick(View view) {
        ((InputMethodManager)this.orderingActivity.getSystemService("input_method")).hideSoftInputFromWindow(this.owner.checkDeliveryButton.getWindowToken(), 0);
        // These three are assigned only by the shipping-path failures and read by the final
        // setError; every path that skips them returns first, which Java's definite-assignment
        // check enforces.
        EditText invalidField;
        Spanned errorText;
        EditText targetField;
        // A visible layout selects the shipping-address branch. Otherwise the delivery form
        // is validated.
        if (this.layout.getVisibility() == View.VISIBLE) {
            // The first failing check wins, in this order: order type, address, country, state,
            // city, empty zip, zip result. Toast failures return at once, while field failures
            // fall through to the shared setError at the end.
            if (this.owner.orderType.equalsIgnoreCase("-Select Order Type-")) {
                ToastHelper.showMessage(this.orderingActivity, "Select Order Type", this.owner.alert_title);
                return;
            } else if (TextLengthUtil.trimmedLength(this.owner.shippingAddressInput) != 0) {
                // itemMap and itemName hold the chosen country and state; they are later sent as
                // the Country and State query values.
                if (this.owner.itemMap.equalsIgnoreCase("Select Country")) {
                    ToastHelper.showMessage(this.orderingActivity, "Select Country", this.owner.alert_title);
                    return;
                } else if (this.owner.itemName.equalsIgnoreCase("Select State")) {
                    ToastHelper.showMessage(this.orderingActivity, "Select State", this.owner.alert_title);
                    return;
                } else if (FieldValidator.validate(this.owner.shippingCityInput) == 0) {
                    invalidField = this.owner.shippingCityInput;
                    errorText = Html.fromHtml("<font color='red'>Enter City</font>");
                    targetField = invalidField;
                } else if (FieldValidator.validate(this.owner.shippingZipInput) == 0) {
                    invalidField = this.owner.shippingZipInput;
                    errorText = Html.fromHtml("<font color='red'>Enter Zip</font>");
                    targetField = invalidField;
                } else if (FieldValidator.validate(this.owner.shippingZipInput) == 5) {
                    // Both flags are set before the request is queued, so they stay true even if
                    // the request later fails.
                    this.owner.orderTypeReady = true;
                    AddressFormFragment2.deliveryEnabled = true;
                    FoodOrderingLonestar activity = this.orderingActivity;
                    String locationId = this.owner.locationId;
                    String country = this.owner.itemMap;
                    String state = this.owner.itemName;
                    AlertDialog dialog = this.owner.alertDialog;
                    HashMap requestParams = this.params;
                    // The texts are read now, so the handler works with the values as they were at
                    // click time even if the fields change while the request runs.
                    String address = this.owner.shippingAddressInput.getText().toString();
                    String city = this.owner.shippingCityInput.getText().toString();
                    String zip = this.owner.shippingZipInput.getText().toString();
                    com.kaopiz.kprogresshud.KProgressHUD hud = new com.kaopiz.kprogresshud.KProgressHUD(activity);
                    hud.setStyle(com.kaopiz.kprogresshud.KProgressHUD.Style.SPIN_INDETERMINATE);
                    hud.setAnimationSpeed(2);
                    ProgressHudHelper.configureProgress(hud, false, 0.5F);
                    try {
                        StringBuilder urlBuilder = new StringBuilder();
                        AppSettings.instance();
                        // Country and state are percent-encoded with Uri.encode, so "New York" is
                        // sent as New%20York; the location id is appended as is, and city and zip
                        // are not in the URL but go to the handler instead.
                        urlBuilder.append("https://www.shop-backend.example/Services/ShippingService.svc/json/ShippingpricesBasedonCity?APIKEY=YOUR_API_KEY&LocationId=");
                        urlBuilder.append(locationId);
                        urlBuilder.append("&Country=");
                        urlBuilder.append(Uri.encode(country));
                        urlBuilder.append("&State=");
                        urlBuilder.append(Uri.encode(state));
                        urlBuilder = new StringBuilder(urlBuilder.toString());
                        // The owner, HUD, address fields, activity, params and dialog are captured
                        // by the success handler; the error handler gets only the owner and the
                        // HUD.
                        JsonObjectRequest request = new JsonObjectRequest(
                                0,
                                urlBuilder.toString(),
                                null,
                                new ShippingZoneHandler(
                                        this.owner,
                                        hud,
                                        address,
                                        country,
                                        state,
                                        city,
                                        zip,
                                        activity,
                                        requestParams,
                                        dialog
                                ),
                                new ProgressErrorHandler(
                                        this.owner,
                                        hud
                                )
                        );
                        // Queuing is asynchronous: onClick returns straight after, and the outcome
                        // arrives later through one of the two handlers.
                        AppController.getInstance().addToRequestQueue(request);
                    } catch (Exception e) {
                        if (hud.isShowing()) {
                            hud.dismiss();
                        }

                        e.printStackTrace();
                    }
                    // Returns so the success path skips the shared setError at the end.
                    return;
                } else {
                    invalidField = this.owner.shippingZipInput;
                    errorText = Html.fromHtml("<font color='red'>Enter Valid Zip</font>");
                    targetField = invalidField;
                }
            } else {
                // Reached when the trimmed shipping address length is 0.
                invalidField = this.owner.shippingAddressInput;
                errorText = Html.fromHtml("<font color='red'>Enter Address</font>");
                targetField = invalidField;
            }
        } else {
            // Unlike the shipping path, each check below sets its own error without returning, so
            // Line1, City and State can all show errors at once.
            AppSettings.instance();
            if (TextLengthKt.textLength(this.owner.addressAutoComplete) == 0) {
                this.owner.addressAutoComplete.setError(Html.fromHtml("<font color='red'>Enter Line1</font>"));
            }

            if (FieldValidator.validate(this.owner.cityInput) == 0) {
                this.owner.cityInput.setError(Html.fromHtml("<font color='red'>Enter City</font>"));
            }

            if (FieldValidator.validate(this.owner.stateInput) == 0) {
                this.owner.stateInput.setError(Html.fromHtml("<font color='red'>Enter State</font>"));
            }

            // A missing Currency entry reads as "$", so it follows the same path as a saved "$".
            SharedPreferences currencyPreferences = this.orderingActivity.getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE);
            if (!currencyPreferences.getString("Currency", "$").equalsIgnoreCase("$")) {
                // A non-null savedAddressId means a saved address was picked, so door number and
                // landmark are not required here.
                if (AppSettings.savedAddressId != null) {
                    if (TextLengthKt.textLength(this.owner.addressAutoComplete) != 0 && FieldValidator.validate(this.owner.cityInput) != 0 && FieldValidator.validate(this.owner.stateInput) != 0) {
                        // Each field's text is read at this moment; the zip is passed along even
                        // though this path does not validate it.
                        this.owner.new DeliveryZoneTask(
                                this.owner.addressAutoComplete.getText().toString(),
                                this.owner.cityInput.getText().toString(),
                                this.owner.stateInput.getText().toString(),
                                this.owner.zipInput.getText().toString(),
                                this.owner.locationId,
                                this.params,
                                this.orderingActivity,
                                this.houseNumberField.getText().toString(),
                                this.landmarkField.getText().toString(),
                                this.owner.addressLine2Input.getText().toString()
                        ).execute(new Void[0]);
                    }
                } else {
                    // Door number and landmark are flagged only when no saved address is selected.
                    if (FieldValidator.validate(this.houseNumberField) == 0) {
                        this.houseNumberField.setError(Html.fromHtml("<font color='red'>Enter Door Number</font>"));
                    }

                    if (FieldValidator.validate(this.landmarkField) == 0) {
                        this.landmarkField.setError(Html.fromHtml("<font color='red'>Enter Landmark</font>"));
                    }

                    if (TextLengthKt.textLength(this.owner.addressAutoComplete) != 0 && FieldValidator.validate(this.houseNumberField) != 0 && FieldValidator.validate(this.owner.cityInput) != 0 && FieldValidator.validate(this.owner.stateInput) != 0 && FieldValidator.validate(this.landmarkField) != 0) {
                        this.owner.new DeliveryZoneTask(
                                this.owner.addressAutoComplete.getText().toString(),
                                this.owner.cityInput.getText().toString(),
                                this.owner.stateInput.getText().toString(),
                                this.owner.zipInput.getText().toString(),
                                this.owner.locationId,
                                this.params,
                                this.orderingActivity,
                                this.houseNumberField.getText().toString(),
                                this.landmarkField.getText().toString(),
                                this.owner.addressLine2Input.getText().toString()
                        ).execute(new Void[0]);
                    }
                }
            } else {
                // Trace: with Line1, City and State filled but the zip empty, "Enter Zip" is set
                // here, then the check below finds a result other than 5 and replaces it with
                // "Enter Valid Zip".
                if (FieldValidator.validate(this.owner.zipInput) == 0) {
                    this.owner.zipInput.setError(Html.fromHtml("<font color='red'>Enter Zip</font>"));
                }

                if (TextLengthKt.textLength(this.owner.addressAutoComplete) != 0 && FieldValidator.validate(this.owner.cityInput) != 0 && FieldValidator.validate(this.owner.stateInput) != 0) {
                    // The zip result is checked only after Line1, City and State pass; with one of
                    // them empty the zip keeps just the earlier "Enter Zip" error, or none.
                    if (FieldValidator.validate(this.owner.zipInput) == 5) {
                        this.owner.new DeliveryZoneTask(this.owner.addressAutoComplete.getText().toString(),
                                this.owner.cityInput.getText().toString(),
                                this.owner.stateInput.getText().toString(),
                                this.owner.zipInput.getText().toString(),
                                this.owner.locationId,
                                this.params,
                                this.orderingActivity,
                                this.houseNumberField.getText().toString(),
                                this.landmarkField.getText().toString(),
                                this.owner.addressLine2Input.getText().toString()).execute(new Void[0]);
                    } else {
                        this.owner.zipInput.setError(Html.fromHtml("<font color='red'>Enter Valid Zip</font>"));
                    }
                }
            }

            // The delivery path sets its own errors, so it returns before the shared setError.
            return;
        }

        // Shows the single error chosen by the shipping-path chain.
        targetField.setError(errorText);
    }

    /**
     * Stores the references the click handler reads; nothing is validated here.
     */
    public AddressSubmitClickListener(AddressFormFragment2 owner, FoodOrderingLonestar orderingActivity, LinearLayout layout, HashMap params, EditText houseNumberField, EditText landmarkField) {
        this.owner = owner;
        this.orderingActivity = orderingActivity;
        this.layout = layout;
        this.params = params;
        this.houseNumberField = houseNumberField;
        this.landmarkField = landmarkField;
    }
}
