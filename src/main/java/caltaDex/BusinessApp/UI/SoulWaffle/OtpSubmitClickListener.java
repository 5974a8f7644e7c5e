/*
 * Handles the tap on the verification-code submit button of a login dialog owned by MenuLogin. It
 * checks the entered code against the code already stored on MenuLogin and, on a match, closes
 * both dialogs and saves the user's details to several SharedPreferences files. It then registers
 * the device and checks a promo limit when their inputs exist, and opens SubmitOrder or OrderView
 * with the cart, address, branding and font settings copied from MenuLogin into Intent extras. All
 * data comes from MenuLogin's public fields and from OrderSession's static address fields, so
 * these must be filled before the button can be tapped.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.OrderSession;
import app.menu.TextFieldHelper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import caltaDex.BusinessApp.utills.Internet_Service;
import app.mapui.LoadingDialog;
import validation.FieldValidator;

/**
 * One instance is bound to one dialog and one code field; it keeps no state of its own between
 * clicks, so every click re-reads MenuLogin and the field.
 */
public class OtpSubmitClickListener implements
        View.OnClickListener {

    /**
     * Field the user types the code into; validation errors are shown on it through setError.
     */
    public final EditText codeInput;
    /**
     * The code-entry dialog; it is dismissed only when the code matches.
     */
    public final AlertDialog alertDialog;
    /**
     * Supplies the expected code, the user, cart and styling values, the submit button and the
     * Context used for preferences and for starting activities.
     */
    public final MenuLogin menuLogin;

    /**
     * Stores the three collaborators unchanged; none are checked for null, so a null argument
     * fails only at click time.
     */
    public OtpSubmitClickListener(MenuLogin menuLogin, EditText codeInput, AlertDialog alertDialog) {
        this.menuLogin=menuLogin;
        this.codeInput=codeInput;
        this.alertDialog=alertDialog;
    }

    /**
     * Every outcome ends in exactly one of three results: an error shown on the field, a new
     * activity started, or the offline dialog shown.
     */
    @Override
    public void onClick(View v) {

        // Disabled first; every branch below except the offline one turns it back on before
        // returning, so it stays disabled only while the offline dialog is up.
        menuLogin.submitButton.setEnabled(false);

        // Read once per click; the offline branch never looks at the entered code.
        if (Internet_Service.connected) {

            // The entry must be exactly four characters, so "123" and "12345" are both rejected
            // here; the empty-text test is met by the length test as well, but it is kept as the
            // first condition.
            if (TextFieldHelper.textMatches(codeInput, "") || FieldValidator.getLength(codeInput) != 4) {

                menuLogin.submitButton.setEnabled(true);

                codeInput.setError("Please Enter Valid Verification Code");

            } else if(menuLogin.otpCode.equalsIgnoreCase("")){
                // Reached when the entry has four characters but MenuLogin holds no expected code,
                // so no entry can match; it gets the same message as a bad entry. otpCode must be
                // non-null here, since equalsIgnoreCase is called on it.
                menuLogin.submitButton.setEnabled(true);

                codeInput.setError("Please Enter Valid Verification Code");

            } else {
                // The comparison ignores case, so an entry of "ab12" matches a stored "AB12".
                if(menuLogin.otpCode.equalsIgnoreCase(codeInput.getText().toString())) {


                    // Both the code dialog and MenuLogin's own dialog are closed before anything
                    // is saved or a new screen starts.
                    alertDialog.dismiss();
                    menuLogin.submitButton.setEnabled(true);
                    menuLogin.dialog.dismiss();
                    // The preference file names and keys here are shared with whatever code reads
                    // the signed-in state, so renaming any of them changes what that code finds.
                    SharedPreferences closeandroid = menuLogin.getSharedPreferences("Rolename", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor2 = closeandroid.edit();

                    editor2.putString("emailid", menuLogin.email);
                    // commit writes synchronously, so each value is on disk before the next
                    // activity starts and reads it.
                    editor2.commit();

                    SharedPreferences prf = menuLogin.getSharedPreferences("Signindetails", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = prf.edit();
                    // Marks the device as signed in; the value is the literal "Usertrue", not a
                    // boolean.
                    editor1.putString("signinval", "Usertrue");
                    editor1.commit();

                    // User details are written under two key names for the email (UserEmail here
                    // and emailid in the Rolename file), so both files need updating if the email
                    // source changes.
                    SharedPreferences loginprf = menuLogin.getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE);
                    SharedPreferences.Editor loginEditor = loginprf.edit();
                    loginEditor.putString("UserId", menuLogin.userId);
                    loginEditor.putString("FirstName", menuLogin.firstName);
                    loginEditor.putString("LastName", menuLogin.lastName);
                    loginEditor.putString("UserEmail", menuLogin.email);
                    loginEditor.putString("MOBILENUMBER", menuLogin.phoneNo);

                    // All five values go in one commit, so readers see either none or all of them.
                    loginEditor.commit();

                    SharedPreferences customApp_firebase = menuLogin.getSharedPreferences("CustomApp_firebase", Context.MODE_PRIVATE);

                    // An absent key yields "", so the registration call below is skipped until
                    // some other code has stored a device id.
                    String regId = customApp_firebase.getString("regId", "");

                    // The null test covers a null value stored under the key; an empty id is
                    // skipped the same way.
                    if (regId != null && !regId.equalsIgnoreCase("")) {

                        // Called before any activity starts, with the same userId just saved to
                        // preferences.
                        menuLogin.sendDeviceUserInfo(regId, menuLogin.userId);
                    }

                    // Runs only when MenuLogin carries a notificationId; its result does not
                    // affect which screen opens next.
                    if (menuLogin.notificationId != null) {
                        menuLogin.verifyPromoCodeLimit(menuLogin.notificationId, menuLogin.userId);
                    }

                    SharedPreferences requireUserAcc = menuLogin.getSharedPreferences("REQUIREUSERACCOUNTYES", Context.MODE_PRIVATE);

                    // A missing preference counts as "NO"; only "YES" in any letter case forces
                    // the SubmitOrder screen.
                    String requireUserAccount = requireUserAcc.getString("REQUIREUSERACCOUNTYES", "NO");

                    // This test comes before the order-type tests, so a guest or a
                    // required-account setting wins; for example guestFlag 1 with orderType
                    // "Delivery" still opens SubmitOrder. When this is false, orderType must be
                    // non-null for the calls below.
                    if(menuLogin.guestFlag == 1 || requireUserAccount.equalsIgnoreCase("YES") ) {
                        // Built from the application context but started through menuLogin, so the
                        // MenuLogin activity stays on the back stack beneath it.
                        Intent guestLoginIntent = new Intent(menuLogin.getApplicationContext(), SubmitOrder.class);
                        guestLoginIntent.putExtra("UserId", menuLogin.userId);
                        guestLoginIntent.putExtra("KEY_COMPANYID", menuLogin.companyId);
                        guestLoginIntent.putExtra("Guestlogin", "Guest");
                        guestLoginIntent.putExtra("UserEmail", menuLogin.email);
                        guestLoginIntent.putExtra("BACKDUMMY", menuLogin.backDummy);
                        guestLoginIntent.putExtra("FirstName", menuLogin.firstName);
                        guestLoginIntent.putExtra("LastName", menuLogin.lastName);
                        guestLoginIntent.putExtra("UserEmail", menuLogin.email);
                        // Address values come from OrderSession's static fields, not from
                        // MenuLogin; they are sent on this path and the Delivery path but not on
                        // Shipping or the final default path.
                        guestLoginIntent.putExtra("City", OrderSession.city);
                        guestLoginIntent.putExtra("State", OrderSession.state);
                        guestLoginIntent.putExtra("Line1", OrderSession.line1);
                        guestLoginIntent.putExtra("Line2", OrderSession.line2);
                        guestLoginIntent.putExtra("Zip", OrderSession.zip);
                        guestLoginIntent.putExtra("AddressId1", menuLogin.addressId1);
                        guestLoginIntent.putExtra("AppId", menuLogin.appId);
                        guestLoginIntent.putExtra("PhoneNo", menuLogin.phoneNo);
                        guestLoginIntent.putExtra("AddressId", menuLogin.addressId);
                        guestLoginIntent.putExtra("CompanyName", menuLogin.companyName);
                        guestLoginIntent.putExtra("LocationId", menuLogin.locationId);
                        guestLoginIntent.putExtra("USERPHONENO", menuLogin.phoneNo);
                        guestLoginIntent.putExtra("ForeColour", menuLogin.foreColour);
                        guestLoginIntent.putExtra("Logo", menuLogin.logo);
                        guestLoginIntent.putExtra("HeaderTextColor", menuLogin.headerTextColor);
                        guestLoginIntent.putExtra("bgColor", menuLogin.backgroundColor);
                        guestLoginIntent.putExtra("AppName", menuLogin.appName);
                        guestLoginIntent.putExtra("ButtonTextColor", menuLogin.buttonTextColor);
                        guestLoginIntent.putExtra("TabColor", menuLogin.tabColor);
                        // The parallel item lists (names, taxes, units, prices, quantities, ids)
                        // are matched by position, so the receiving screen relies on MenuLogin
                        // keeping them the same length and order.
                        guestLoginIntent.putStringArrayListExtra("Name", menuLogin.itemNames);
                        guestLoginIntent.putStringArrayListExtra("ItemTaxes", menuLogin.itemTaxes);
                        guestLoginIntent.putStringArrayListExtra("itemCustomTax", menuLogin.itemCustomTaxes);
                        guestLoginIntent.putStringArrayListExtra("itemCustomTaxLabel", menuLogin.itemCustomTaxLabels);
                        guestLoginIntent.putStringArrayListExtra("ItemUnitQty", menuLogin.itemUnitQtys);
                        guestLoginIntent.putStringArrayListExtra("PriceType", menuLogin.priceTypes);
                        guestLoginIntent.putStringArrayListExtra("UnitName", menuLogin.unitNames);
                        guestLoginIntent.putStringArrayListExtra("Price", menuLogin.prices);
                        guestLoginIntent.putStringArrayListExtra("Quantity", menuLogin.quantities);
                        guestLoginIntent.putStringArrayListExtra("Id", menuLogin.itemIds);
                        // The order type is passed on so the next screen can tell Delivery,
                        // Shipping and other orders apart.
                        guestLoginIntent.putExtra("OrderType", menuLogin.orderType);
                        guestLoginIntent.putExtra("TotalSum", menuLogin.totalSum);
                        guestLoginIntent.putExtra("NOTE", menuLogin.note);
                        guestLoginIntent.putExtra("FontSize", menuLogin.fontSize);
                        guestLoginIntent.putExtra("FontStyle", menuLogin.fontStyle);
                        guestLoginIntent.putExtra("FontWeight", menuLogin.fontWeight);
                        guestLoginIntent.putExtra("ButtonFontSize", menuLogin.buttonFontSize);
                        guestLoginIntent.putExtra("ButtonFontStyle", menuLogin.buttonFontStyle);
                        guestLoginIntent.putExtra("ButtonFontWeight", menuLogin.buttonFontWeight);
                        guestLoginIntent.putExtra("HeaderFontSize", menuLogin.headerFontSize);
                        guestLoginIntent.putExtra("HeaderFontStyle", menuLogin.headerFontStyle);
                        guestLoginIntent.putExtra("HeaderFontWeight", menuLogin.headerFontWeight);
                        // ORDER is sent only on this path and the Delivery path.
                        guestLoginIntent.putExtra("ORDER", menuLogin.order);
                        guestLoginIntent.putExtra("TitleVisible", menuLogin.titleVisible);
                        guestLoginIntent.putExtra("LogoVisible", menuLogin.logoVisible);
                        // Nothing after startActivity finishes MenuLogin, so returning from the
                        // next screen comes back to it.
                        menuLogin.startActivity(guestLoginIntent);
                    }else if (menuLogin.orderType.equalsIgnoreCase("Delivery")) {
                        // Delivery goes to OrderView with the full address set, including
                        // AddressId1 and the OrderSession fields, plus ORDER.
                        Intent delIntent = new Intent(menuLogin.getApplicationContext(),
                                OrderView.class);
                        delIntent.putExtra("UserId", menuLogin.userId);
                        delIntent.putExtra("KEY_COMPANYID", menuLogin.companyId);
                        delIntent.putExtra("Guestlogin", "Guest");
                        delIntent.putExtra("UserEmail", menuLogin.email);
                        delIntent.putExtra("BACKDUMMY", menuLogin.backDummy);
                        delIntent.putExtra("FirstName", menuLogin.firstName);
                        delIntent.putExtra("LastName", menuLogin.lastName);
                        delIntent.putExtra("UserEmail", menuLogin.email);
                        // Sent empty if OrderSession has not been filled; nothing here checks
                        // them.
                        delIntent.putExtra("City", OrderSession.city);
                        delIntent.putExtra("State", OrderSession.state);
                        delIntent.putExtra("Line1", OrderSession.line1);
                        delIntent.putExtra("Line2", OrderSession.line2);
                        delIntent.putExtra("Zip", OrderSession.zip);
                        delIntent.putExtra("AddressId1", menuLogin.addressId1);
                        delIntent.putExtra("AppId", menuLogin.appId);
                        delIntent.putExtra("AddressId", menuLogin.addressId);
                        delIntent.putExtra("CompanyName", menuLogin.companyName);
                        delIntent.putExtra("LocationId", menuLogin.locationId);
                        delIntent.putExtra("USERPHONENO", menuLogin.phoneNo);
                        delIntent.putExtra("ForeColour", menuLogin.foreColour);
                        delIntent.putExtra("Logo", menuLogin.logo);
                        delIntent.putExtra("HeaderTextColor", menuLogin.headerTextColor);
                        delIntent.putExtra("bgColor", menuLogin.backgroundColor);
                        delIntent.putExtra("AppName", menuLogin.appName);
                        delIntent.putExtra("ButtonTextColor", menuLogin.buttonTextColor);
                        delIntent.putExtra("TabColor", menuLogin.tabColor);
                        delIntent.putStringArrayListExtra("Name", menuLogin.itemNames);
                        delIntent.putStringArrayListExtra("ItemTaxes", menuLogin.itemTaxes);
                        delIntent.putStringArrayListExtra("itemCustomTax", menuLogin.itemCustomTaxes);
                        delIntent.putStringArrayListExtra("itemCustomTaxLabel", menuLogin.itemCustomTaxLabels);
                        delIntent.putStringArrayListExtra("ItemUnitQty", menuLogin.itemUnitQtys);
                        delIntent.putStringArrayListExtra("PriceType", menuLogin.priceTypes);
                        delIntent.putStringArrayListExtra("UnitName", menuLogin.unitNames);
                        delIntent.putStringArrayListExtra("Price", menuLogin.prices);
                        delIntent.putStringArrayListExtra("Quantity", menuLogin.quantities);
                        delIntent.putStringArrayListExtra("Id", menuLogin.itemIds);
                        delIntent.putExtra("OrderType", menuLogin.orderType);
                        delIntent.putExtra("TotalSum", menuLogin.totalSum);
                        delIntent.putExtra("NOTE", menuLogin.note);
                        delIntent.putExtra("FontSize", menuLogin.fontSize);
                        delIntent.putExtra("FontStyle", menuLogin.fontStyle);
                        delIntent.putExtra("FontWeight", menuLogin.fontWeight);
                        delIntent.putExtra("ButtonFontSize", menuLogin.buttonFontSize);
                        delIntent.putExtra("ButtonFontStyle", menuLogin.buttonFontStyle);
                        delIntent.putExtra("ButtonFontWeight", menuLogin.buttonFontWeight);
                        delIntent.putExtra("HeaderFontSize", menuLogin.headerFontSize);
                        delIntent.putExtra("HeaderFontStyle", menuLogin.headerFontStyle);
                        delIntent.putExtra("HeaderFontWeight", menuLogin.headerFontWeight);
                        delIntent.putExtra("ORDER", menuLogin.order);
                        delIntent.putExtra("TitleVisible", menuLogin.titleVisible);
                        delIntent.putExtra("LogoVisible", menuLogin.logoVisible);
                        delIntent.putExtra("USERPHONENO", menuLogin.phoneNo);
                        delIntent.putExtra("PhoneNo", menuLogin.phoneNo);
                        // The Guestlogin extra is "Guest" on every path, whether or not guestFlag
                        // is 1.
                        menuLogin.startActivity(delIntent);
                    } else if(menuLogin.orderType.equalsIgnoreCase("Shipping")) {

                        // Shipping opens the same OrderView but without the OrderSession address
                        // lines, AddressId1 or ORDER; only AddressId identifies the address.
                        Intent delIntent = new Intent(menuLogin.getApplicationContext(),
                                OrderView.class);
                        // From here the extras match the default branch below key for key, so a
                        // change to one needs the same change in the other.
                        delIntent.putExtra("UserId", menuLogin.userId);
                        delIntent.putExtra("KEY_COMPANYID", menuLogin.companyId);
                        delIntent.putExtra("BACKDUMMY", menuLogin.backDummy);
                        delIntent.putExtra("UserEmail", menuLogin.email);
                        delIntent.putExtra("Guestlogin", "Guest");
                        delIntent.putExtra("FirstName", menuLogin.firstName);
                        delIntent.putExtra("LastName", menuLogin.lastName);
                        delIntent.putExtra("UserEmail", menuLogin.email);
                        delIntent.putExtra("AppId", menuLogin.appId);
                        delIntent.putExtra("PhoneNo", menuLogin.phoneNo);
                        delIntent.putExtra("AddressId", menuLogin.addressId);
                        delIntent.putExtra("CompanyName", menuLogin.companyName);
                        delIntent.putExtra("LocationId", menuLogin.locationId);
                        delIntent.putExtra("USERPHONENO", menuLogin.phoneNo);
                        delIntent.putExtra("PhoneNo", menuLogin.phoneNo);
                        delIntent.putExtra("ForeColour", menuLogin.foreColour);
                        delIntent.putExtra("Logo", menuLogin.logo);
                        delIntent.putExtra("HeaderTextColor", menuLogin.headerTextColor);
                        delIntent.putExtra("bgColor", menuLogin.backgroundColor);
                        delIntent.putExtra("AppName", menuLogin.appName);
                        delIntent.putExtra("ButtonTextColor", menuLogin.buttonTextColor);
                        delIntent.putExtra("TabColor", menuLogin.tabColor);
                        delIntent.putStringArrayListExtra("Name", menuLogin.itemNames);
                        delIntent.putStringArrayListExtra("ItemTaxes", menuLogin.itemTaxes);
                        delIntent.putStringArrayListExtra("itemCustomTax", menuLogin.itemCustomTaxes);
                        delIntent.putStringArrayListExtra("itemCustomTaxLabel", menuLogin.itemCustomTaxLabels);
                        delIntent.putStringArrayListExtra("ItemUnitQty", menuLogin.itemUnitQtys);
                        delIntent.putStringArrayListExtra("PriceType", menuLogin.priceTypes);
                        delIntent.putStringArrayListExtra("UnitName", menuLogin.unitNames);
                        delIntent.putStringArrayListExtra("Price", menuLogin.prices);
                        delIntent.putStringArrayListExtra("Quantity", menuLogin.quantities);
                        delIntent.putStringArrayListExtra("Id", menuLogin.itemIds);
                        delIntent.putExtra("OrderType", menuLogin.orderType);
                        delIntent.putExtra("TotalSum", menuLogin.totalSum);
                        delIntent.putExtra("NOTE", menuLogin.note);
                        delIntent.putExtra("FontSize", menuLogin.fontSize);
                        delIntent.putExtra("FontStyle", menuLogin.fontStyle);
                        delIntent.putExtra("FontWeight", menuLogin.fontWeight);
                        delIntent.putExtra("ButtonFontSize", menuLogin.buttonFontSize);
                        delIntent.putExtra("ButtonFontStyle", menuLogin.buttonFontStyle);
                        delIntent.putExtra("ButtonFontWeight", menuLogin.buttonFontWeight);
                        delIntent.putExtra("HeaderFontSize", menuLogin.headerFontSize);
                        delIntent.putExtra("HeaderFontStyle", menuLogin.headerFontStyle);
                        delIntent.putExtra("HeaderFontWeight", menuLogin.headerFontWeight);
                        delIntent.putExtra("TitleVisible", menuLogin.titleVisible);
                        delIntent.putExtra("LogoVisible", menuLogin.logoVisible);
                        menuLogin.startActivity(delIntent);
                    } else {
                        // Any other order type, including an empty one, opens OrderView with the
                        // same extras as Shipping.
                        Intent menuintent = new Intent(menuLogin.getApplicationContext(),
                                OrderView.class);
                        menuintent.putExtra("UserId", menuLogin.userId);
                        menuintent.putExtra("KEY_COMPANYID", menuLogin.companyId);
                        menuintent.putExtra("BACKDUMMY", menuLogin.backDummy);
                        menuintent.putExtra("UserEmail", menuLogin.email);
                        menuintent.putExtra("Guestlogin", "Guest");
                        menuintent.putExtra("FirstName", menuLogin.firstName);
                        menuintent.putExtra("LastName", menuLogin.lastName);
                        menuintent.putExtra("UserEmail", menuLogin.email);
                        menuintent.putExtra("AppId", menuLogin.appId);
                        menuintent.putExtra("PhoneNo", menuLogin.phoneNo);
                        menuintent.putExtra("AddressId", menuLogin.addressId);
                        menuintent.putExtra("CompanyName", menuLogin.companyName);
                        menuintent.putExtra("LocationId", menuLogin.locationId);
                        menuintent.putExtra("USERPHONENO", menuLogin.phoneNo);
                        menuintent.putExtra("PhoneNo", menuLogin.phoneNo);
                        menuintent.putExtra("ForeColour", menuLogin.foreColour);
                        menuintent.putExtra("Logo", menuLogin.logo);
                        menuintent.putExtra("HeaderTextColor", menuLogin.headerTextColor);
                        menuintent.putExtra("bgColor", menuLogin.backgroundColor);
                        menuintent.putExtra("AppName", menuLogin.appName);
                        menuintent.putExtra("ButtonTextColor", menuLogin.buttonTextColor);
                        menuintent.putExtra("TabColor", menuLogin.tabColor);
                        menuintent.putStringArrayListExtra("Name", menuLogin.itemNames);
                        menuintent.putStringArrayListExtra("ItemTaxes", menuLogin.itemTaxes);
                        menuintent.putStringArrayListExtra("itemCustomTax", menuLogin.itemCustomTaxes);
                        menuintent.putStringArrayListExtra("itemCustomTaxLabel", menuLogin.itemCustomTaxLabels);
                        menuintent.putStringArrayListExtra("ItemUnitQty", menuLogin.itemUnitQtys);
                        menuintent.putStringArrayListExtra("PriceType", menuLogin.priceTypes);
                        menuintent.putStringArrayListExtra("UnitName", menuLogin.unitNames);
                        menuintent.putStringArrayListExtra("Price", menuLogin.prices);
                        menuintent.putStringArrayListExtra("Quantity", menuLogin.quantities);
                        menuintent.putStringArrayListExtra("Id", menuLogin.itemIds);
                        menuintent.putExtra("OrderType", menuLogin.orderType);
                        menuintent.putExtra("TotalSum", menuLogin.totalSum);
                        menuintent.putExtra("NOTE", menuLogin.note);
                        menuintent.putExtra("FontSize", menuLogin.fontSize);
                        menuintent.putExtra("FontStyle", menuLogin.fontStyle);
                        menuintent.putExtra("FontWeight", menuLogin.fontWeight);
                        menuintent.putExtra("ButtonFontSize", menuLogin.buttonFontSize);
                        menuintent.putExtra("ButtonFontStyle", menuLogin.buttonFontStyle);
                        menuintent.putExtra("ButtonFontWeight", menuLogin.buttonFontWeight);
                        menuintent.putExtra("HeaderFontSize", menuLogin.headerFontSize);
                        menuintent.putExtra("HeaderFontStyle", menuLogin.headerFontStyle);
                        menuintent.putExtra("HeaderFontWeight", menuLogin.headerFontWeight);
                        menuintent.putExtra("TitleVisible", menuLogin.titleVisible);
                        menuintent.putExtra("LogoVisible", menuLogin.logoVisible);
                        // Like the other paths, the submit button was already re-enabled before
                        // this activity starts.
                        menuLogin.startActivity(menuintent);
                    }

                }else{
                    // The code has four characters and a stored code exists but the two differ;
                    // the field keeps its text so the user can correct it.
                    menuLogin.submitButton.setEnabled(true);

                    // The same message is used for empty, wrong-length, missing-stored-code and
                    // mismatched cases, so the user cannot tell them apart.
                    codeInput.setError("Please Enter Valid Verification Code");
                }

            }

        } else {
            // No connection: show the retry dialog
            LoadingDialog.show(menuLogin, menuLogin.fontStyle, menuLogin.buttonFontStyle, menuLogin.tabColor, menuLogin.buttonTextColor,
                    menuLogin.buttonShadowColor, menuLogin.buttonOpacity, menuLogin.buttonHighlightColor);

            // Attached after show, using LoadingDialog's static positiveButton and dialog; both
            // listeners receive this handler, giving them menuLogin and the code field through its
            // public fields.
            LoadingDialog.positiveButton.setOnClickListener(new VerifyCodeClickListener(this));
            // The submit button is not re-enabled on this path, so it stays disabled until other
            // code turns it back on.
            LoadingDialog.dialog.setOnKeyListener(new BackKeyDismissListener(this));
        }

    }


}
