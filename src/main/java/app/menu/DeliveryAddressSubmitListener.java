/*
 * Validates the order address form on a click and, when it passes, asks for shipping prices or
 * starts a GroupDeliveryCheckTask. All fields, spareText selections, the order dialog and the
 * location id come from the FoodMenuAdapter given at construction and must exist before the click.
 * The shipping form reports only the first problem found and ends in
 * FoodMenuAdapter.loadShippingPrices; the delivery form marks every empty required field, then
 * starts the task only when the fields required for the stored currency and cart state are filled.
 * A single mode value is passed to both the lookup and the task.
 */
package app.menu;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.alerts.ToastHelper;
import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrdering;
import validation.FieldValidator;

public class DeliveryAddressSubmitListener implements View.OnClickListener {
    /**
     * Holds every field and selection read here; nothing in this listener writes to it except
     * popupEnabled.
     */
    public final FoodMenuAdapter fragment;
    public final FoodOrdering activity;
    /**
     * mode is never checked here, only forwarded to the price lookup and the delivery task.
     */
    public final int mode;
    public final String orderType;
    public final LinearLayout layout;
    /**
     * Door number and landmark must be filled only when the currency is not dollar and no cart
     * session exists, yet their text goes to every task started.
     */
    public final EditText doorNumber;
    public final EditText landmark;

    public DeliveryAddressSubmitListener(FoodMenuAdapter fragment, FoodOrdering activity, LinearLayout layout, String orderType, int mode, EditText doorNumber, EditText landmark) {
      this.fragment = fragment;
      this.activity = activity;
      this.layout = layout;
      this.orderType = orderType;
      this.mode = mode;
      this.doorNumber = doorNumber;
      this.landmark = landmark;
   }

   /**
    * The soft keyboard is hidden first, using the delivery check button's window token.
    */
   @Override
   public void onClick(View view) {
      ((InputMethodManager)this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.fragment.deliveryCheckButton.getWindowToken(), 0);
      // A visible layout means this branch checks the shipping form; otherwise the
      // delivery address form is checked.
      if (this.layout.getVisibility() == View.VISIBLE) {
         // The order type placeholder in spareText3, compared ignoring case, blocks everything
         // else with a toast.
         if (this.fragment.spareText3.equalsIgnoreCase("-Select Order Type-")) {
            ToastHelper.showToast(this.activity, "Select Order Type", this.orderType);
            return;
         }

         // The chain stops at the first failure in the order address, country, state, city, zip,
         // so with both address and zip empty only the address is marked.
         if (TextLengthUtil.trimmedLength(this.fragment.shippingAddressField) == 0) {
            EditText addressField = this.fragment.shippingAddressField;
            addressField.setError(Html.fromHtml("<font color='red'>Enter Address</font>"));
         } else if (this.fragment.spareText1.equalsIgnoreCase("Select Country")) {
            ToastHelper.showToast(this.activity, "Select Country", this.orderType);
            return;
         } else if (this.fragment.spareText2.equalsIgnoreCase("Select State")) {
            ToastHelper.showToast(this.activity, "Select State", this.orderType);
            return;
         } else if (FieldValidator.validate(this.fragment.shippingCityField) == 0) {
            this.fragment.shippingCityField.setError(Html.fromHtml("<font color='red'>Enter City</font>"));
         } else if (FieldValidator.validate(this.fragment.shippingZipField) == 0) {
            this.fragment.shippingZipField.setError(Html.fromHtml("<font color='red'>Enter Zip</font>"));
         } else if (FieldValidator.validate(this.fragment.shippingZipField) == 5) {
            FoodMenuAdapter screen = this.fragment;
            screen.popupEnabled = true;
            // The lookup receives the adapter, the chosen country and state, the order dialog,
            // mode, and the typed address, city and zip.
            FoodMenuAdapter.loadShippingPrices(screen, this.activity, screen.locationId, this.fragment.spareText1, this.fragment.spareText2, this.fragment.orderDialog, this.mode, this.fragment.shippingAddressField.getText().toString(), this.fragment.shippingCityField.getText().toString(), this.fragment.shippingZipField.getText().toString());
         } else {
            this.fragment.shippingZipField.setError(Html.fromHtml("<font color='red'>Enter Valid Zip</font>"));
         }
      } else {
         OrderSession.instance();
         if (TextLengthKt.textLength(this.fragment.addressAutoComplete) == 0) {
            this.fragment.addressAutoComplete.setError(Html.fromHtml("<font color='red'>Enter Line1</font>"));
         }

         if (FieldValidator.validate(this.fragment.cityField) == 0) {
            this.fragment.cityField.setError(Html.fromHtml("<font color='red'>Enter City</font>"));
         }

         if (FieldValidator.validate(this.fragment.stateField) == 0) {
            this.fragment.stateField.setError(Html.fromHtml("<font color='red'>Enter State</font>"));
         }

         // Outside the dollar currency the zip is not required; door number and landmark are asked instead.
         if (!this.fragment.orderActivity.getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE).getString("Currency", "$").equalsIgnoreCase("$")) {
            // A cart session means door number and landmark are optional and sent as they are.
            if (OrderSession.cartSession != null) {
               if (TextLengthKt.textLength(this.fragment.addressAutoComplete) != 0 && FieldValidator.validate(this.fragment.cityField) != 0 && FieldValidator.validate(this.fragment.stateField) != 0) {
                  // GroupDeliveryCheckTask is built on the adapter instance and run with no
                  // parameters; zip text is sent unchecked in this branch.
                  this.fragment.new GroupDeliveryCheckTask(this.fragment.addressAutoComplete.getText().toString(), this.fragment.cityField.getText().toString(), this.fragment.stateField.getText().toString(), this.fragment.zipField.getText().toString(), this.fragment.locationId, this.mode, this.activity, this.doorNumber.getText().toString(), this.landmark.getText().toString(), this.fragment.addressLine2Field.getText().toString()).execute(new Void[0]);
                  // Stops after starting the task; otherwise the method ends with the field errors
                  // shown.
                  return;
               }
            } else {
               // No cart session: both extra fields become required, each with its own error.
               if (FieldValidator.validate(this.doorNumber) == 0) {
                  this.doorNumber.setError(Html.fromHtml("<font color='red'>Enter Door Number</font>"));
               }

               if (FieldValidator.validate(this.landmark) == 0) {
                  this.landmark.setError(Html.fromHtml("<font color='red'>Enter Landmark</font>"));
               }

               // The task starts only when all five fields are non-empty.
               if (TextLengthKt.textLength(this.fragment.addressAutoComplete) != 0 && FieldValidator.validate(this.doorNumber) != 0 && FieldValidator.validate(this.fragment.cityField) != 0 && FieldValidator.validate(this.fragment.stateField) != 0 && FieldValidator.validate(this.landmark) != 0) {
                  this.fragment.new GroupDeliveryCheckTask(this.fragment.addressAutoComplete.getText().toString(), this.fragment.cityField.getText().toString(), this.fragment.stateField.getText().toString(), this.fragment.zipField.getText().toString(), this.fragment.locationId, this.mode, this.activity, this.doorNumber.getText().toString(), this.landmark.getText().toString(), this.fragment.addressLine2Field.getText().toString()).execute(new Void[0]);
                  return;
               }
            }
         } else {
            // With the dollar currency the zip is required.
            if (FieldValidator.validate(this.fragment.zipField) == 0) {
               this.fragment.zipField.setError(Html.fromHtml("<font color='red'>Enter Zip</font>"));
            }

            if (TextLengthKt.textLength(this.fragment.addressAutoComplete) != 0 && FieldValidator.validate(this.fragment.cityField) != 0 && FieldValidator.validate(this.fragment.stateField) != 0) {
               // Only a validator result of 5 sends the request.
               if (FieldValidator.validate(this.fragment.zipField) == 5) {
                  this.fragment.new GroupDeliveryCheckTask(this.fragment.addressAutoComplete.getText().toString(), this.fragment.cityField.getText().toString(), this.fragment.stateField.getText().toString(), this.fragment.zipField.getText().toString(), this.fragment.locationId, this.mode, this.activity, this.doorNumber.getText().toString(), this.landmark.getText().toString(), this.fragment.addressLine2Field.getText().toString()).execute(new Void[0]);
                  return;
               }

               this.fragment.zipField.setError(Html.fromHtml("<font color='red'>Enter Valid Zip</font>"));
            }
         }
      }

   }
}
