/*
 * Checks the four-character code typed into codeField against the OTP held by the SignUp_Details
 * activity. On a match, it stores the user's details in shared preferences and opens OrderView or
 * CustomApp_Home. The submit button is disabled at the start of each tap and re-enabled on every
 * path that finishes the check. When Internet_Service.m is false, no check runs: LoadingDialog is
 * shown with the activity's theme values, and its OK button and key handling go to
 * SignUpVerifyOkListener and SignUpDialogKeyListener.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.TextFieldHelper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.utills.Internet_Service;
import app.mapui.LoadingDialog;
import validation.FieldValidator;

class VerifyButtonListener implements View.OnClickListener {

    /**
     * These fields are package-private so SignUpVerifyOkListener and SignUpDialogKeyListener can
     * reach the field, the verification dialog and the activity through this listener.
     */
    final EditText codeField;
    final AlertDialog dialog;
    final SignUp_Details signUpDetails;

    public VerifyButtonListener(SignUp_Details details, EditText field, AlertDialog alertDialog) {
        this.signUpDetails = details;
        this.codeField = field;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        // Disabled before anything else. Every path below that finishes the check re-enables it;
        // on the offline path it stays off until SignUpVerifyOkListener runs the check.
        signUpDetails.submitButton.setEnabled(false);
        if (Internet_Service.m) {
            if (!TextFieldHelper.textMatches(codeField, "")) {
                // Any length other than four, such as "123", fails before the OTP comparison.
                if (FieldValidator.textLength(codeField) != 4) {
                    signUpDetails.submitButton.setEnabled(true);
                    codeField.setError("Please Enter Valid Verification Code");
                } else if (signUpDetails.otpCode.equalsIgnoreCase("") || !signUpDetails.otpCode.equalsIgnoreCase(codeField.getText().toString())) {
                    // Also rejects when otpCode is still empty. The comparison ignores case, so a
                    // stored "ab12" accepts "AB12".
                    signUpDetails.submitButton.setEnabled(true);
                    codeField.setError("Please Enter Valid Verification Code");
                } else {
                    signUpDetails.submitButton.setEnabled(true);
                    // commit() writes synchronously, so this and the sets below are stored before
                    // the next activity starts.
                    SharedPreferences.Editor editor = signUpDetails.getSharedPreferences("Rolename", Context.MODE_PRIVATE).edit();
                    editor.putString("emailid", signUpDetails.email);
                    editor.commit();
                    Intent signinintent;
                    // The verification dialog is closed only on success; on the failure paths it
                    // stays open so the user can correct the field.
                    dialog.dismiss();
                    SharedPreferences preferences1 = signUpDetails.getSharedPreferences("Signindetails", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = preferences1.edit();
                    // Signout clears Signindetails and SigninUserdetails.
                    editor1.putString("signinval", "Usertrue");
                    editor1.commit();

                    SharedPreferences sharedPreferences2 = signUpDetails.getSharedPreferences("CustomApp_firebase", Context.MODE_PRIVATE);

                    // Yields an empty string when no regId has been saved.
                    String regId = sharedPreferences2.getString("regId", "");
                    SharedPreferences.Editor editor4 = signUpDetails.getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE).edit();
                    editor4.putString("UserId", signUpDetails.userId);
                    editor4.putString("FirstName", signUpDetails.firstName);
                    editor4.putString("LastName", signUpDetails.lastName);
                    editor4.putString("UserEmail", signUpDetails.email);
                    editor4.putString("MOBILENUMBER", signUpDetails.phoneNumber);
                    editor4.commit();

                    if (regId == null && regId.equalsIgnoreCase("")) {
                    } else {
                        signUpDetails.updateUserDeviceInfo(regId, signUpDetails.userId);
                    }
                    // A MenuLogin source goes to OrderView with the user's details and the order
                    // state held by signUpDetails, with each item attribute as its own string
                    // list. Any other source goes home.
                    if (signUpDetails.loginSource.equalsIgnoreCase("MenuLogin")) {
                        signinintent = new Intent(signUpDetails.getApplicationContext(), OrderView.class);
                        signinintent.putExtra("UserId", signUpDetails.userId);
                        signinintent.putExtra("FirstName", signUpDetails.firstName);
                        signinintent.putExtra("LastName", signUpDetails.lastName);
                        signinintent.putExtra("UserEmail", signUpDetails.email);
                        signinintent.putExtra("PhoneNo", signUpDetails.phoneNumber);
                        signinintent.putExtra("Guestlogin", "");
                        signinintent.putExtra("OrderType", signUpDetails.orderType);
                        signinintent.putExtra("TotalSum", signUpDetails.totalSum);
                        signinintent.putExtra("BACKDUMMY", signUpDetails.backDummy);
                        signinintent.putExtra("ORDER", signUpDetails.orderData);
                        signinintent.putExtra("LocationId", signUpDetails.locationId);
                        signinintent.putExtra("AppId", signUpDetails.appId);
                        signinintent.putExtra("KEY_COMPANYID", signUpDetails.companyId);
                        signinintent.putStringArrayListExtra("Name", signUpDetails.itemNames);
                        signinintent.putStringArrayListExtra("ItemTaxes", signUpDetails.itemTaxes);
                        signinintent.putStringArrayListExtra("itemCustomTax", signUpDetails.itemCustomTaxes);
                        signinintent.putStringArrayListExtra("itemCustomTaxLabel", signUpDetails.itemCustomTaxLabels);

                        signinintent.putStringArrayListExtra("ItemUnitQty", signUpDetails.itemUnitQuantities);
                        signinintent.putStringArrayListExtra("PriceType", signUpDetails.priceTypes);
                        signinintent.putStringArrayListExtra("UnitName", signUpDetails.unitNames);
                        signinintent.putStringArrayListExtra("Price", signUpDetails.itemPrices);
                        signinintent.putStringArrayListExtra("Quantity", signUpDetails.itemQuantities);
                        signinintent.putStringArrayListExtra("Id", signUpDetails.itemIds);

                    } else {
                        // No extras are added for the home screen; the activity itself serves as
                        // the Context.
                        signinintent = new Intent(signUpDetails, CustomApp_Home.class);
                    }
                    signUpDetails.startActivity(signinintent);
                }
            } else {
                // An empty field gets the same message as the other failures, and the button is
                // re-enabled.
                signUpDetails.submitButton.setEnabled(true);
                codeField.setError("Please Enter Valid Verification Code");
            }
        } else {
            // The loading dialog takes its fonts and button colours from the activity's theme
            // fields.
            LoadingDialog.show(signUpDetails, signUpDetails.fontStyle, signUpDetails.buttonFontStyle,
                    signUpDetails.tabColor, signUpDetails.buttonTextColor, signUpDetails.buttonShadowColor,
                    signUpDetails.buttonOpacity, signUpDetails.buttonHighlightColor);
            // The listeners are attached after show() to the static okButton and dialog of
            // LoadingDialog. Each offline tap installs a new pair, which replaces the previous
            // ones.
            LoadingDialog.okButton.setOnClickListener(new SignUpVerifyOkListener(this));
            LoadingDialog.dialog.setOnKeyListener(new SignUpDialogKeyListener(this));
        }
    }
}
