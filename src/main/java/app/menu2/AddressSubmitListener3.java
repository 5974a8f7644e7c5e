/*
 * Handles the address form's submit click: it hides the keyboard, then validates one of two forms
 * chosen by whether addressLayout is visible. When the layout is hidden, empty line1, city and
 * state inputs are all flagged at once, and further rules depend on the stored currency; inputs
 * that pass start the form's DeliveryZoneTask. When the layout is shown, order type, address,
 * country, state, city and zip are checked in turn, stopping at the first problem. A valid entry
 * there queues a GET to the shipping price service, whose result goes to ShippingZoneCallback.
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
import validation.FieldValidator;

import java.util.HashMap;

public class AddressSubmitListener3 implements View.OnClickListener {
    public final HashMap params;
    public final Activity activity;
    public final EditText line1Field;
    public final LinearLayout addressLayout;
    public final EditText landmarkField;
    public final AddressFormActivity orderForm;

    public AddressSubmitListener3(AddressFormActivity orderForm, Activity activity,
            LinearLayout addressLayout, HashMap params, EditText line1Field,
            EditText landmarkField) {
        this.orderForm = orderForm;
        this.activity = activity;
        this.addressLayout = addressLayout;
        this.params = params;
        this.line1Field = line1Field;
        this.landmarkField = landmarkField;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every click, whichever form is checked;
        // hideSoftInputFromWindow only needs a window token from a view in the same window.
        InputMethodManager imm = (InputMethodManager) this.activity.getSystemService("input_method");
        imm.hideSoftInputFromWindow(this.orderForm.pendingStringN.getWindowToken(), 0);

        // When addressLayout is hidden, the line1/city/state/zip form is
        // checked. When it is shown, the order type, country and state form is checked instead.
        if (this.addressLayout.getVisibility() != View.VISIBLE) {


            AppSettings.instance();
            // These three checks set errors without returning, so every empty field is flagged in
            // one pass; each task launch below rechecks the same lengths.
            if (TextLengthKt.textLength(this.orderForm.pendingStringt) == 0) {
                this.orderForm.pendingStringt.setError(Html.fromHtml("<font color='red'>Enter Line1</font>"));
            }
            if (FieldValidator.length(this.orderForm.selectedCustomTime) == 0) {
                this.orderForm.selectedCustomTime.setError(Html.fromHtml("<font color='red'>Enter City</font>"));
            }
            if (FieldValidator.length(this.orderForm.pendingStringw) == 0) {
                this.orderForm.pendingStringw.setError(Html.fromHtml("<font color='red'>Enter State</font>"));
            }
            // The currency stored under "RestaurantCurrency" picks the rule set. With nothing
            // stored it defaults to "$", which takes the zip-checking path.
            String currency = this.activity.getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE).getString("Currency", "$");
            if (!currency.equalsIgnoreCase("$")) {
                // A non-null selectedAddressId is set by the saved-address spinner listener, and
                // it removes the door number and landmark rules. Line1, city and state must be
                // non-empty for the task to run, and the method returns either way.
                if (AppSettings.selectedAddressId != null) {
                    if (TextLengthKt.textLength(this.orderForm.pendingStringt) != 0 && !(FieldValidator.length(this.orderForm.selectedCustomTime) == 0 || FieldValidator.length(this.orderForm.pendingStringw) == 0)) {

                        this.orderForm.new DeliveryZoneTask(this.orderForm.pendingStringt.getText().toString(), this.orderForm.selectedCustomTime.getText().toString(), this.orderForm.pendingStringw.getText().toString(), this.orderForm.pendingStringx.getText().toString(), this.orderForm.pendingStrings, this.params, this.activity, this.line1Field.getText().toString(), this.landmarkField.getText().toString(), this.orderForm.currencyCode.getText().toString()).execute(new Void[0]);
                    }
                    return;
                } else if (FieldValidator.length(line1Field) == 0) {
                    this.line1Field.setError(Html.fromHtml("<font color='red'>Enter Door Number</font>"));
                }
                if (FieldValidator.length(this.landmarkField) == 0) {
                    this.landmarkField.setError(Html.fromHtml("<font color='red'>Enter Landmark</font>"));
                }
                if (TextLengthKt.textLength(this.orderForm.pendingStringt) != 0 && !(FieldValidator.length(this.line1Field) == 0 || FieldValidator.length(this.orderForm.selectedCustomTime) == 0 || FieldValidator.length(this.orderForm.pendingStringw) == 0 || FieldValidator.length(this.landmarkField) == 0)) {

                    this.orderForm.new DeliveryZoneTask(this.orderForm.pendingStringt.getText().toString(), this.orderForm.selectedCustomTime.getText().toString(), this.orderForm.pendingStringw.getText().toString(), this.orderForm.pendingStringx.getText().toString(), this.orderForm.pendingStrings, this.params, this.activity, this.line1Field.getText().toString(), this.landmarkField.getText().toString(), this.orderForm.currencyCode.getText().toString()).execute(new Void[0]);
                }
                return;
            } else if (FieldValidator.length(this.orderForm.pendingStringx) == 0) {
                this.orderForm.pendingStringx.setError(Html.fromHtml("<font color='red'>Enter Zip</font>"));
            }
            if (!(TextLengthKt.textLength(this.orderForm.pendingStringt) == 0 || FieldValidator.length(this.orderForm.selectedCustomTime) == 0 || FieldValidator.length(this.orderForm.pendingStringw) == 0)) {
                // The zip must report a length of exactly 5: "62701" runs the task, while "6270"
                // or "627011" gets the Enter Valid Zip error.
                if (FieldValidator.length(this.orderForm.pendingStringx) == 5) {

                    this.orderForm.new DeliveryZoneTask(this.orderForm.pendingStringt.getText().toString(), this.orderForm.selectedCustomTime.getText().toString(), this.orderForm.pendingStringw.getText().toString(), this.orderForm.pendingStringx.getText().toString(), this.orderForm.pendingStrings, this.params, this.activity, this.line1Field.getText().toString(), this.landmarkField.getText().toString(), this.orderForm.currencyCode.getText().toString()).execute(new Void[0]);
                } else {
                    this.orderForm.pendingStringx.setError(Html.fromHtml("<font color='red'>Enter Valid Zip</font>"));
                }
            }
        } else if (this.orderForm.pendingStringQ.equalsIgnoreCase("-Select Order Type-")) {
            ToastHelper.show(this.activity, "Select Order Type", this.orderForm.isNetworkAvailable);

        } else if (TextLengthUtil.trimmedLength(this.orderForm.pendingStringy) != 0) {
            if (this.orderForm.pendingStringq.equalsIgnoreCase("Select Country")) {
                ToastHelper.show(this.activity, "Select Country", this.orderForm.isNetworkAvailable);

            } else if (this.orderForm.pendingStringr.equalsIgnoreCase("Select State")) {
                ToastHelper.show(this.activity, "Select State", this.orderForm.isNetworkAvailable);

            } else if (FieldValidator.length(this.orderForm.pendingBooleanString) == 0) {
                this.orderForm.pendingBooleanString.setError(Html.fromHtml("<font color='red'>Enter City</font>"));
            } else if (FieldValidator.length(this.orderForm.pendingStringA) == 0) {
                this.orderForm.pendingStringA.setError(Html.fromHtml("<font color='red'>Enter Zip</font>"));
            } else if (FieldValidator.length(this.orderForm.pendingStringA) == 5) {

                // Both flags are set before the request is queued and stay set whatever the
                // response is; deliveryConfirmed is static, so every AddressFormActivity instance
                // sees it.
                this.orderForm.pageIndex = true;

                AddressFormActivity.deliveryConfirmed = true;

                // Only location, country and state go into the URL; address, city and zip are
                // passed to ShippingZoneCallback, together with the dialog and params.
                final Activity activity = this.activity;
                final String location = this.orderForm.pendingStrings;
                final String country = this.orderForm.pendingStringq;
                final String state = this.orderForm.pendingStringr;

                final AlertDialog dialog = this.orderForm.pendingStringO;
                HashMap params = this.params;
                String newAddress = this.orderForm.pendingStringy.getText().toString();
                String newCity = this.orderForm.pendingBooleanString.getText().toString();
                String newZip = this.orderForm.pendingStringA.getText().toString();

                KProgressHUD progressHud = ProgressHudFactory2.createProgressHud(activity, KProgressHUD.Style.SPIN_INDETERMINATE);
                progressHud.setAnimationSpeed(2);

                ProgressHudHelper.configureProgress(progressHud, false, 0.5f);
                try {
                    AppSettings.instance();
                    // LocationId, Country and State are URL encoded before they are
                    // appended.
                    String url = "https://api.shipping.example/Services/ShippingService.svc/json/ShippingpricesBasedonCity?APIKEY=YOUR_API_KEY&LocationId=" + Uri.encode(location) + "&Country=" + Uri.encode(country) + "&State=" + Uri.encode(state);
                    ShippingZoneCallback listener = new ShippingZoneCallback(this.orderForm, progressHud, newAddress, country, state, newCity, newZip, activity, params, dialog);
                    // No request body is sent. The same HUD goes to both the success listener and
                    // ErrorDismissListener.
                    JsonRequest request = new JsonRequest(Request.Method.GET, url, null, listener, new ErrorDismissListener(this.orderForm, progressHud));
                    AppController.getInstance().addToRequestQueue(request);
                } catch (Exception e) {
                    if(progressHud.isShowing()){
                        progressHud.dismiss();
                    }
                    e.printStackTrace();
                }
            } else {
                this.orderForm.pendingStringA.setError(Html.fromHtml("<font color='red'>Enter Valid Zip</font>"));
            }
        } else {
            // Reached when the new address input is blank after trimming; this check runs before
            // the country and state checks.
            this.orderForm.pendingStringy.setError(Html.fromHtml("<font color='red'>Enter Address</font>"));
        }
    }
}
