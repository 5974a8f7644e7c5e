/*
 * Handles the OK button of the loading dialog that VerifyButtonListener shows when a code is
 * submitted while Internet_Service.m is false. It cancels that dialog and then runs the same code
 * check and sign-in steps again. It reads the code field, the AlertDialog and the SignUp_Details
 * activity through the listener it was built with. A four-character code that matches the stored
 * OTP writes the user's details to shared preferences and starts either OrderView or
 * CustomApp_Home. While the flag is still false, a tap does nothing.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.TextFieldHelper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.utills.Internet_Service;
import app.mapui.LoadingDialog;
import validation.FieldValidator;

class SignUpVerifyOkListener implements View.OnClickListener {
    /**
     * The listener whose package-private fields (codeField, dialog, signUpDetails) this class
     * reads, so both handlers act on the same field, dialog and activity.
     */
    private final VerifyButtonListener verifyListener;

    public SignUpVerifyOkListener(VerifyButtonListener listener) {
        verifyListener = listener;
    }

    @Override
    public void onClick(View view) {
        // The whole body is skipped while the flag is false, so the loading dialog stays open and
        // the submit button stays disabled, as VerifyButtonListener left it.
        if (Internet_Service.m) {
            // The loading dialog is closed before validation, so it goes away whether the code
            // then passes or fails.
            LoadingDialog.dialog.cancel();
            if (!TextFieldHelper.textMatches(verifyListener.codeField, "")) {
                // Exactly four characters are required: "123" or "12345" is rejected here before
                // any comparison with the OTP.
                if (FieldValidator.textLength(verifyListener.codeField) != 4) {
                    verifyListener.signUpDetails.submitButton.setEnabled(true);
                    verifyListener.codeField.setError("Please Enter Valid Verification Code");
                } else if (verifyListener.signUpDetails.otpCode.equalsIgnoreCase("") || !verifyListener.signUpDetails.otpCode.equalsIgnoreCase(verifyListener.codeField.getText().toString())) {
                    // Reached when the length is right but no OTP is stored yet (otpCode is empty)
                    // or the typed code differs. The match ignores case, so a stored "ab12"
                    // accepts "AB12".
                    verifyListener.signUpDetails.submitButton.setEnabled(true);
                    verifyListener.codeField.setError("Please Enter Valid Verification Code");
                } else {
                    // Success path. Each preference set is written with commit(), which writes
                    // synchronously, so the values are stored before the next activity is started.
                    verifyListener.signUpDetails.submitButton.setEnabled(true);
                    SharedPreferences.Editor editor = verifyListener.signUpDetails.getSharedPreferences("Rolename", Context.MODE_PRIVATE).edit();
                    editor.putString("emailid", verifyListener.signUpDetails.email);
                    editor.commit();
                    Intent signinintent1;
                    // Closes the verification AlertDialog before navigation starts.
                    verifyListener.dialog.dismiss();
                    SharedPreferences preferences1 = verifyListener.signUpDetails.getSharedPreferences("Signindetails", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = preferences1.edit();
                    // Signout clears this Signindetails flag and the SigninUserdetails set below.
                    editor1.putString("signinval", "Usertrue");
                    editor1.commit();

                    SharedPreferences sharedPreferences2 = verifyListener.signUpDetails.getSharedPreferences("CustomApp_firebase", Context.MODE_PRIVATE);
                    // Yields an empty string when CustomApp_firebase holds no regId.
                    String regId = sharedPreferences2.getString("regId", "");
                    SharedPreferences.Editor editor4 = verifyListener.signUpDetails.getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE).edit();
                    editor4.putString("UserId", verifyListener.signUpDetails.userId);
                    editor4.putString("FirstName", verifyListener.signUpDetails.firstName);
                    editor4.putString("LastName", verifyListener.signUpDetails.lastName);
                    editor4.putString("UserEmail", verifyListener.signUpDetails.email);
                    editor4.putString("MOBILENUMBER", verifyListener.signUpDetails.phoneNumber);
                    editor4.commit();

                    if (regId == null && regId.equalsIgnoreCase("")) {
                    } else {
                        verifyListener.signUpDetails.updateUserDeviceInfo(regId, verifyListener.signUpDetails.userId);
                    }
                    // A MenuLogin source sends the user to OrderView with their details and the
                    // order state held by signUpDetails: type, total, location, company and one
                    // string list per item attribute. Any other source goes to CustomApp_Home with
                    // no extras.
                    if (verifyListener.signUpDetails.loginSource.equalsIgnoreCase("MenuLogin")) {
                        signinintent1 = new Intent(verifyListener.signUpDetails.getApplicationContext(), OrderView.class);
                        signinintent1.putExtra("UserId", verifyListener.signUpDetails.userId);
                        signinintent1.putExtra("FirstName", verifyListener.signUpDetails.firstName);
                        signinintent1.putExtra("LastName", verifyListener.signUpDetails.lastName);
                        signinintent1.putExtra("UserEmail", verifyListener.signUpDetails.email);
                        signinintent1.putExtra("PhoneNo", verifyListener.signUpDetails.phoneNumber);
                        // Guestlogin is always sent empty on this path.
                        signinintent1.putExtra("Guestlogin", "");
                        signinintent1.putExtra("OrderType", verifyListener.signUpDetails.orderType);
                        signinintent1.putExtra("TotalSum", verifyListener.signUpDetails.totalSum);
                        signinintent1.putExtra("BACKDUMMY", verifyListener.signUpDetails.backDummy);
                        signinintent1.putExtra("ORDER", verifyListener.signUpDetails.orderData);
                        signinintent1.putExtra("LocationId", verifyListener.signUpDetails.locationId);
                        signinintent1.putExtra("AppId", verifyListener.signUpDetails.appId);
                        signinintent1.putExtra("KEY_COMPANYID", verifyListener.signUpDetails.companyId);
                        signinintent1.putStringArrayListExtra("Name", verifyListener.signUpDetails.itemNames);
                        signinintent1.putStringArrayListExtra("ItemTaxes", verifyListener.signUpDetails.itemTaxes);
                        signinintent1.putStringArrayListExtra("itemCustomTax", verifyListener.signUpDetails.itemCustomTaxes);
                        signinintent1.putStringArrayListExtra("itemCustomTaxLabel", verifyListener.signUpDetails.itemCustomTaxLabels);

                        signinintent1.putStringArrayListExtra("ItemUnitQty", verifyListener.signUpDetails.itemUnitQuantities);
                        signinintent1.putStringArrayListExtra("PriceType", verifyListener.signUpDetails.priceTypes);
                        signinintent1.putStringArrayListExtra("UnitName", verifyListener.signUpDetails.unitNames);
                        signinintent1.putStringArrayListExtra("Price", verifyListener.signUpDetails.itemPrices);
                        signinintent1.putStringArrayListExtra("Quantity", verifyListener.signUpDetails.itemQuantities);
                        signinintent1.putStringArrayListExtra("Id", verifyListener.signUpDetails.itemIds);
                    } else {
                        signinintent1 = new Intent(verifyListener.signUpDetails, CustomApp_Home.class);
                    }
                    // The activity is started from signUpDetails. Nothing here finishes
                    // signUpDetails or this dialog's owner.
                    verifyListener.signUpDetails.startActivity(signinintent1);
                }
            } else {
                // An empty field gets the same error as a wrong length or a mismatch. The button
                // is re-enabled so the user can retry.
                verifyListener.signUpDetails.submitButton.setEnabled(true);
                verifyListener.codeField.setError("Please Enter Valid Verification Code");
            }
        }
    }
}
