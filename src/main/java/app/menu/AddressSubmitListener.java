/*
 * Validates an order address form when its submit button is clicked and, once the fields pass,
 * asks for shipping prices or starts a delivery check. It reads every field, selection string,
 * dialog and location id from the FoodMenuAdapter it was built with, so they must be set up before
 * the click. The shipping form is checked one problem at a time in a fixed order and ends in
 * FoodMenuAdapter.loadShippingPricesByIndex. The delivery form marks every empty required field at
 * once, then starts a ChildDeliveryCheckTask only when the fields needed for the stored currency
 * and cart state are all filled.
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

public class AddressSubmitListener implements View.OnClickListener {
    /**
     * Source of the form fields, the spareText selections, the order dialog and the location id
     * read on every click.
     */
    public final FoodMenuAdapter fragment;
    public final FoodOrdering activity;
    /**
     * Shop and customer ids are not used for checks; they are only passed on to the price lookup
     * or the delivery task.
     */
    public final int shopId;
    public final int customerId;
    public final String orderType;
    public final LinearLayout layout;
    /**
     * Door number and landmark are required only outside the dollar currency with no cart session,
     * but their text is passed to every delivery task that starts.
     */
    public final EditText doorNumber;
    public final EditText landmark;

    public AddressSubmitListener(FoodMenuAdapter fragment, FoodOrdering activity, LinearLayout layout, String orderType, int shopId, int customerId, EditText doorNumber, EditText landmark) {
      this.fragment = fragment;
      this.activity = activity;
      this.layout = layout;
      this.orderType = orderType;
      this.shopId = shopId;
      this.customerId = customerId;
      this.doorNumber = doorNumber;
      this.landmark = landmark;
   }

   /**
    * Hides the soft keyboard through the delivery check button's window token before any check
    * runs.
    */
   @Override
   public void onClick(View view) {
      ((InputMethodManager)this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.fragment.deliveryCheckButton.getWindowToken(), 0);
      // A visible layout means this branch checks the shipping form; otherwise the
      // delivery address form is checked.
      if (this.layout.getVisibility() == View.VISIBLE) {
         // A spareText3 equal to the placeholder, in any letter case, stops the click with a toast
         // before any field is checked.
         if (this.fragment.spareText3.equalsIgnoreCase("-Select Order Type-")) {
            ToastHelper.showToast(this.activity, "Select Order Type", this.orderType);
            return;
         }

         // From here only the first failing check is reported, in the order address, country,
         // state, city, zip; for example an empty address is marked even when the city is empty
         // too, and the city gets no error until a later click.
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
            // Passes the chosen country and state, the order dialog, both ids and the typed
            // address, city and zip as plain text.
            FoodMenuAdapter.loadShippingPricesByIndex(screen, this.activity, screen.locationId, this.fragment.spareText1, this.fragment.spareText2, this.fragment.orderDialog, this.shopId, this.customerId, this.fragment.shippingAddressField.getText().toString(), this.fragment.shippingCityField.getText().toString(), this.fragment.shippingZipField.getText().toString());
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
            if (OrderSession.cartSession != null) {
               if (TextLengthKt.textLength(this.fragment.addressAutoComplete) != 0 && FieldValidator.validate(this.fragment.cityField) != 0 && FieldValidator.validate(this.fragment.stateField) != 0) {
                  // The task is an inner class of the adapter, created on that instance and run
                  // with no parameters; the zip text is sent although this branch does not check
                  // it.
                  this.fragment.new ChildDeliveryCheckTask(this.fragment.addressAutoComplete.getText().toString(), this.fragment.cityField.getText().toString(), this.fragment.stateField.getText().toString(), this.fragment.zipField.getText().toString(), this.fragment.locationId, this.shopId, this.customerId, this.activity, this.doorNumber.getText().toString(), this.landmark.getText().toString(), this.fragment.addressLine2Field.getText().toString()).execute(new Void[0]);
                  // Returns once the task starts; when a field is empty the method just ends with
                  // the errors already set.
                  return;
               }
            } else {
               // Without a cart session both extra fields are required and each empty one gets its
               // own error.
               if (FieldValidator.validate(this.doorNumber) == 0) {
                  this.doorNumber.setError(Html.fromHtml("<font color='red'>Enter Door Number</font>"));
               }

               if (FieldValidator.validate(this.landmark) == 0) {
                  this.landmark.setError(Html.fromHtml("<font color='red'>Enter Landmark</font>"));
               }

               // All five fields must be non-empty before the task starts.
               if (TextLengthKt.textLength(this.fragment.addressAutoComplete) != 0 && FieldValidator.validate(this.doorNumber) != 0 && FieldValidator.validate(this.fragment.cityField) != 0 && FieldValidator.validate(this.fragment.stateField) != 0 && FieldValidator.validate(this.landmark) != 0) {
                  this.fragment.new ChildDeliveryCheckTask(this.fragment.addressAutoComplete.getText().toString(), this.fragment.cityField.getText().toString(), this.fragment.stateField.getText().toString(), this.fragment.zipField.getText().toString(), this.fragment.locationId, this.shopId, this.customerId, this.activity, this.doorNumber.getText().toString(), this.landmark.getText().toString(), this.fragment.addressLine2Field.getText().toString()).execute(new Void[0]);
                  return;
               }
            }
         } else {
            // In the dollar currency the zip is required as well.
            if (FieldValidator.validate(this.fragment.zipField) == 0) {
               this.fragment.zipField.setError(Html.fromHtml("<font color='red'>Enter Zip</font>"));
            }

            if (TextLengthKt.textLength(this.fragment.addressAutoComplete) != 0 && FieldValidator.validate(this.fragment.cityField) != 0 && FieldValidator.validate(this.fragment.stateField) != 0) {
               // Same rule as the shipping form: only a validator result of 5 starts the task.
               if (FieldValidator.validate(this.fragment.zipField) == 5) {
                  this.fragment.new ChildDeliveryCheckTask(this.fragment.addressAutoComplete.getText().toString(), this.fragment.cityField.getText().toString(), this.fragment.stateField.getText().toString(), this.fragment.zipField.getText().toString(), this.fragment.locationId, this.shopId, this.customerId, this.activity, this.doorNumber.getText().toString(), this.landmark.getText().toString(), this.fragment.addressLine2Field.getText().toString()).execute(new Void[0]);
                  return;
               }

               this.fragment.zipField.setError(Html.fromHtml("<font color='red'>Enter Valid Zip</font>"));
            }
         }
      }

   }
}
