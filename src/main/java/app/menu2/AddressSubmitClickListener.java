/*
 * Validates the address form when its confirm button is tapped and, once the required fields pass,
 * starts the delivery check. When the details layout is visible, an order type, address, country,
 * state, city and zip must all be set before a Volley GET for shipping prices is queued.
 * ShippingZoneCallback2 handles the reply and ProgressDismissFailListener handles failure.
 * Otherwise line, city and state are checked and the form's DeliveryZoneTask runs, with the stored
 * restaurant currency deciding which extra fields are required.
 */
package app.menu2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.alerts.ToastHelper;
import app.menu.AppSettings;
import app.menu.ProgressHudFactory2;
import app.menu.ProgressHudHelper;
import app.menu.TextLengthKt;
import app.menu.TextLengthUtil;

import com.android.volley.Request;
import com.kaopiz.kprogresshud.KProgressHUD;

import caltaDex.BusinessApp.UI.SoulWaffle.AppController;

import network.JsonRequest;

import java.util.HashMap;

import validation.FieldValidator;

/**
 * Reads and writes state held on the shared AddressForm (selected zone, country and state choices,
 * fields, dialog). It also carries the request params and the door-number and landmark fields used
 * by the second flow.
 */
public class AddressSubmitClickListener implements View.OnClickListener {
    public final AddressForm form;
    public final Activity activity;
    public final LinearLayout detailsLayout;
    public final HashMap params;
    public final EditText doorNumberEdit;
    public final EditText landmarkEdit;

    public AddressSubmitClickListener(AddressForm form, Activity activity, LinearLayout detailsLayout, HashMap params, EditText doorNumberEdit, EditText landmarkEdit) {
        this.form = form;
        this.activity = activity;
        this.detailsLayout = detailsLayout;
        this.params = params;
        this.doorNumberEdit = doorNumberEdit;
        this.landmarkEdit = landmarkEdit;
    }

    @Override
    public void onClick(View view) {
        // Hiding the keyboard first keeps it from covering the error markers and toasts raised
        // below.
        InputMethodManager imm = (InputMethodManager) this.activity.getSystemService("input_method");
        imm.hideSoftInputFromWindow(this.form.confirmButton.getWindowToken(), 0);
        // A visible details layout selects the country/state/zip flow. Otherwise the
        // line/city/state flow in the final else runs.
        if (this.detailsLayout.getVisibility() == View.VISIBLE) {
            // These checks stop at the first failure, so one tap shows at most one error. The
            // order type must differ from its placeholder text.
            if (this.form.selectedZone.equalsIgnoreCase("-Select Order Type-")) {
                ToastHelper.show(this.activity, "Select Order Type", this.form.dialogTitle);
            } else if (TextLengthUtil.trimmedLength(this.form.countryField) == 0) {
                this.form.countryField.setError(Html.fromHtml("<font color='red'>Enter Address</font>"));
            } else if (this.form.maxDistance.equalsIgnoreCase("Select Country")) {
                ToastHelper.show(this.activity, "Select Country", this.form.dialogTitle);
            } else if (this.form.totalDistance.equalsIgnoreCase("Select State")) {
                ToastHelper.show(this.activity, "Select State", this.form.dialogTitle);
            } else if (FieldValidator.validate(this.form.localAddressField) == 0) {
                this.form.localAddressField.setError(Html.fromHtml("<font color='red'>Enter City</font>"));
            } else if (FieldValidator.validate(this.form.unitField) == 0) {
                this.form.unitField.setError(Html.fromHtml("<font color='red'>Enter Zip</font>"));
            } else if (FieldValidator.validate(this.form.unitField) == 5) {
                // Both the instance flag and the static AddressForm.deliveryAllowed are set before
                // the request goes out, so they stay true whatever the request returns.
                this.form.canDeliver = true;
                AddressForm.deliveryAllowed = true;
                Activity activity = this.activity;
                String locationId = this.form.currentAddress;
                String country = this.form.maxDistance;
                String state = this.form.totalDistance;
                AlertDialog dialog = this.form.dialog;
                HashMap params = this.params;
                // The entered text is read now, so the callback sees the values as they were at
                // tap time.
                String enteredCountry = this.form.countryField.getText().toString();
                String enteredCity = this.form.localAddressField.getText().toString();
                String enteredZip = this.form.unitField.getText().toString();
                // This HUD is passed to both the success and failure callbacks, which are
                // responsible for dismissing it.
                KProgressHUD progressHud = ProgressHudFactory2.createProgressHud(activity, KProgressHUD.Style.SPIN_INDETERMINATE);
                progressHud.setAnimationSpeed(2);
                ProgressHudHelper.configureProgress(progressHud, false, 0.5f);
                try {
                    AppSettings.instance();
                    // Country and state go through Uri.encode so spaces and symbols survive in the
                    // query, e.g. a state "New York" becomes "New%20York". locationId is appended
                    // unencoded.
                    String shippingZoneUrl = "https://www.shop-services.example/Services/ShippingService.svc/json/ShippingpricesBasedonCity?APIKEY=YOUR_API_KEY&LocationId="
                            + locationId + "&Country=" + Uri.encode(country) + "&State=" + Uri.encode(state);
                    JsonRequest shippingZoneRequest = new JsonRequest(Request.Method.GET, shippingZoneUrl, null, new ShippingZoneCallback2(this.form, progressHud, enteredCountry, country, state, enteredCity, enteredZip, activity, params, dialog), new ProgressDismissFailListener(this.form, progressHud));
                    // The request runs asynchronously on the app-wide queue, and onClick returns
                    // without waiting for it.
                    AppController.getInstance().addToRequestQueue(shippingZoneRequest);
                } catch (Exception e) {
                    if (progressHud.isShowing()) {
                        progressHud.dismiss();
                    }
                    e.printStackTrace();
                }
            } else {
                this.form.unitField.setError(Html.fromHtml("<font color='red'>Enter Valid Zip</font>"));
            }
        } else {
            AppSettings.instance();
            // Unlike the first flow, these checks do not stop early, so several empty fields can
            // be flagged in one tap.
            if (TextLengthKt.textLength(this.form.addressField) == 0) {
                this.form.addressField.setError(Html.fromHtml("<font color='red'>Enter Line1</font>"));
            }
            if (FieldValidator.validate(this.form.cityField) == 0) {
                this.form.cityField.setError(Html.fromHtml("<font color='red'>Enter City</font>"));
            }
            if (FieldValidator.validate(this.form.stateField) == 0) {
                this.form.stateField.setError(Html.fromHtml("<font color='red'>Enter State</font>"));
            }
            // The "Currency" preference defaults to "$". Any other value takes the
            // door-number/landmark branch with no zip check, while "$" requires a zip.
            if (!this.activity.getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE).getString("Currency", "$").equalsIgnoreCase("$")) {
                // With cachedSettings present, door number and landmark are not required, and the
                // method returns here whether or not the task started.
                if (AppSettings.cachedSettings != null) {
                    if (TextLengthKt.textLength(this.form.addressField) != 0 && FieldValidator.validate(this.form.cityField) != 0 && FieldValidator.validate(this.form.stateField) != 0) {
                        this.form.new DeliveryZoneTask(this.form.addressField.getText().toString(), this.form.cityField.getText().toString(), this.form.stateField.getText().toString(), this.form.zipField.getText().toString(), this.form.currentAddress, params, activity, this.doorNumberEdit.getText().toString(), this.landmarkEdit.getText().toString(), this.form.nameEditText.getText().toString()).execute();
                    }
                    return;
                }
                if (FieldValidator.validate(this.doorNumberEdit) == 0) {
                    this.doorNumberEdit.setError(Html.fromHtml("<font color='red'>Enter Door Number</font>"));
                }
                if (FieldValidator.validate(this.landmarkEdit) == 0) {
                    this.landmarkEdit.setError(Html.fromHtml("<font color='red'>Enter Landmark</font>"));
                }
                // The task starts only when all five fields pass, even though each error above was
                // already set individually.
                if (TextLengthKt.textLength(this.form.addressField) != 0 && FieldValidator.validate(this.doorNumberEdit) != 0 && FieldValidator.validate(this.form.cityField) != 0 && FieldValidator.validate(this.form.stateField) != 0 && FieldValidator.validate(this.landmarkEdit) != 0) {
                    this.form.new DeliveryZoneTask(this.form.addressField.getText().toString(), this.form.cityField.getText().toString(), this.form.stateField.getText().toString(), this.form.zipField.getText().toString(), this.form.currentAddress, params, activity, this.doorNumberEdit.getText().toString(), this.landmarkEdit.getText().toString(), this.form.nameEditText.getText().toString()).execute();
                }
            } else {
                if (FieldValidator.validate(this.form.zipField) == 0) {
                    this.form.zipField.setError(Html.fromHtml("<font color='red'>Enter Zip</font>"));
                }
                if (TextLengthKt.textLength(this.form.addressField) != 0 && FieldValidator.validate(this.form.cityField) != 0 && FieldValidator.validate(this.form.stateField) != 0) {
                    // Once line, city and state are filled, the zip must validate to 5 or the task
                    // is not started and the zip is marked invalid.
                    if (FieldValidator.validate(this.form.zipField) == 5) {
                        this.form.new DeliveryZoneTask(this.form.addressField.getText().toString(), this.form.cityField.getText().toString(), this.form.stateField.getText().toString(), this.form.zipField.getText().toString(), this.form.currentAddress, params, activity, this.doorNumberEdit.getText().toString(), this.landmarkEdit.getText().toString(), this.form.nameEditText.getText().toString()).execute();
                    } else {
                        this.form.zipField.setError(Html.fromHtml("<font color='red'>Enter Valid Zip</font>"));
                    }
                }
            }
        }
    }
}
