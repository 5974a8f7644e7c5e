/*
 * Checks a typed verification code and, when it matches, records the sign-in and opens the next
 * order screen. A click does work only while Internet_Service.isConnected is true. It first
 * cancels the shared LoadingDialog, then passes the click to a VerifyButtonClickListener or an
 * OtpClickListener if the constructor was given one. Otherwise it reads the code field and the
 * stored code from the OtpSubmitClickListener parent and its menuLogin activity. On a match it
 * writes user details into several SharedPreferences files and starts OrderView or SubmitOrder,
 * passing cart, address, branding and font values as Intent extras.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.OrderSession;
import app.menu.TextFieldHelper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import caltaDex.BusinessApp.utills.Internet_Service;
import app.mapui.LoadingDialog;
import validation.FieldValidator;

/**
 * Each constructor sets exactly one of parent, verifyButtonListener and owner, and the other two
 * stay null. onClick chooses its path by which of these is non-null.
 */
public class VerifyCodeClickListener implements View.OnClickListener {

    /**
     * Gives access to the code field, the code dialog and menuLogin. menuLogin holds the stored
     * code, the user and order data, and the activity used for preferences and navigation. Only
     * the OtpSubmitClickListener constructor sets this field, and only the local check in onClick
     * reads it.
     */
    private OtpSubmitClickListener parent;

    /**
     * Both delegate fields stay null with this constructor, so every online click runs the local
     * code check in onClick.
     */
    public VerifyCodeClickListener(OtpSubmitClickListener parent) {
        this.parent = parent;
    }


    /**
     * When the device is offline the click does nothing: the loading dialog is not cancelled and
     * no error is shown. verifyButtonListener is always tried before owner, and whichever delegate
     * handles the click ends the method.
     */
    @Override
    public void onClick(View v) {
        if (Internet_Service.isConnected) {
            // The dialog is cancelled before any branch, so the delegated path and the local path
            // both close it. LoadingDialog.dialog is a static field; if it is null this line
            // throws NullPointerException and nothing after it runs.
            LoadingDialog.dialog.cancel();
            // Built for the sign-in's or the profile's code dialog, the retry checks the code as that dialog's button does.
            if (verifyButtonListener != null) {
                // The return matters: the constructor that sets verifyButtonListener leaves parent
                // null, and the code below reads parent.
                verifyButtonListener.onClick(v);
                return;
            }
            if (owner != null) {
                // This is reached only when verifyButtonListener is null. The return again keeps
                // control out of the parent-based check, because parent is also null when the
                // owner constructor was used.
                owner.onClick(v);
                return;
            }

            // The tests run left to right and stop at the first failure. An empty field is
            // rejected before checkType is called. Next, checkType must return exactly 4. Last,
            // the stored otpCode must be non-empty. otpCode must be non-null, because
            // equalsIgnoreCase is called on it. A code that fails any of these tests is never
            // compared with the stored one.
            if (TextFieldHelper.textMatches(parent.codeInput, "") || FieldValidator.checkType(parent.codeInput) != 4 || parent.menuLogin.otpCode.equalsIgnoreCase("")) {
                // The submit button is re-enabled so the user can enter another code. Both dialogs
                // stay open on this path.
                parent.menuLogin.submitButton.setEnabled(true);
                parent.codeInput.setError("Please Enter Valid Verification Code");
            } else {
                // The comparison ignores case, so a stored "ab12" accepts "AB12". Input that
                // passes the format tests but differs from otpCode goes to the last else, which
                // shows the same error as a badly formed code.
                if (parent.menuLogin.otpCode.equalsIgnoreCase(parent.codeInput.getText().toString())) {
                    // Both dialogs are closed before any preference is written or any activity is
                    // started, so nothing later in this branch depends on them being open.
                    parent.alertDialog.dismiss();
                    parent.menuLogin.submitButton.setEnabled(true);
                    parent.menuLogin.dialog.dismiss();
                    // commit writes synchronously on the calling thread. Its boolean result is not
                    // checked, so a failed write goes unnoticed and the flow continues.
                    SharedPreferences rolenameLog = parent.menuLogin.getSharedPreferences("Rolename", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = rolenameLog.edit();
                    editor.putString("emailid", parent.menuLogin.email);
                    editor.commit();

                    // The sign-in flag value Usertrue goes into its own file, separate from the
                    // user details below. Each file is opened by name through menuLogin, which
                    // serves as the Context.
                    SharedPreferences Signindetails = parent.menuLogin.getSharedPreferences("Signindetails", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor4 = Signindetails.edit();
                    editor4.putString("signinval", "Usertrue");
                    editor4.commit();
                    // The user's id, first and last name and e-mail are stored together here. The
                    // e-mail is therefore saved in two files, under emailid and under UserEmail.
                    SharedPreferences SigninUserdetails = parent.menuLogin.getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor5 = SigninUserdetails.edit();
                    editor5.putString("UserId", parent.menuLogin.userId);
                    editor5.putString("FirstName", parent.menuLogin.firstName);
                    editor5.putString("LastName", parent.menuLogin.lastName);
                    editor5.putString("UserEmail", parent.menuLogin.email);
                    editor5.commit();

                    // getString returns the "" default when no regId is stored, so
                    // sendDeviceUserInfo is skipped when the id is missing. The null test also
                    // covers a null value returned from the file.
                    SharedPreferences firebaseprefs11 = parent.menuLogin.getSharedPreferences("CustomApp_firebase", Context.MODE_PRIVATE);
                    String Regid = firebaseprefs11.getString("regId", "");
                    if (Regid != null && !Regid.equalsIgnoreCase("")) {
                        // This pairs the saved regId with the signed-in userId and runs before any
                        // activity is started.
                        parent.menuLogin.sendDeviceUserInfo(Regid, parent.menuLogin.userId);
                    }
                    if (parent.menuLogin.notificationId != null) {
                        // verifyPromoCodeLimit runs only when menuLogin.notificationId is
                        // non-null. It receives that id together with the user id.
                        parent.menuLogin.verifyPromoCodeLimit(parent.menuLogin.notificationId, parent.menuLogin.userId);
                    }

                    // The "NO" default means that when this preference is missing, the account
                    // requirement is treated as off.
                    SharedPreferences REQUIREUSERACCOUNT = parent.menuLogin.getSharedPreferences("REQUIREUSERACCOUNTYES", Context.MODE_PRIVATE);
                    String Ptypelogin1 = REQUIREUSERACCOUNT.getString("REQUIREUSERACCOUNTYES", "NO");

                    // OrderView opens only when guestFlag is not 1 and the preference is not YES
                    // in any letter case; otherwise SubmitOrder opens. For example, guestFlag 0
                    // with no stored preference reads as NO and goes to OrderView. guestFlag 1
                    // goes to SubmitOrder whatever the preference says.
                    if (!(parent.menuLogin.guestFlag == 1) && !Ptypelogin1.equalsIgnoreCase("YES")) {
                        // orderType must be non-null here. Case is ignored, so "delivery" and
                        // "DELIVERY" both take this branch. Any value other than Delivery or
                        // Shipping, including an empty one, takes the last OrderView branch.
                        if (parent.menuLogin.orderType.equalsIgnoreCase("Delivery")) {


                            // Of the three OrderView branches, only this one adds the OrderSession
                            // address fields, AddressId1 and ORDER. The application context only
                            // names the target class; menuLogin's startActivity does the launch.
                            Intent orderView = new Intent(parent.menuLogin.getApplicationContext(), OrderView.class);
                            orderView.putExtra("UserId", parent.menuLogin.userId);
                            orderView.putExtra("KEY_COMPANYID", parent.menuLogin.companyId);
                            // Guestlogin is set to Guest on all four navigation paths, whatever
                            // value guestFlag holds.
                            orderView.putExtra("Guestlogin", "Guest");
                            orderView.putExtra("UserEmail", parent.menuLogin.email);
                            orderView.putExtra("BACKDUMMY", parent.menuLogin.backDummy);
                            orderView.putExtra("FirstName", parent.menuLogin.firstName);
                            orderView.putExtra("LastName", parent.menuLogin.lastName);
                            // When a key is put twice, the Intent keeps the last value. Both
                            // UserEmail puts use the same email, so the receiver gets that value.
                            orderView.putExtra("UserEmail", parent.menuLogin.email);
                            // The address parts come from static OrderSession fields, not from
                            // menuLogin, so they carry whatever the session holds when the click
                            // is handled.
                            orderView.putExtra("City", OrderSession.city);
                            orderView.putExtra("State", OrderSession.state);
                            orderView.putExtra("Line1", OrderSession.line1);
                            orderView.putExtra("Line2", OrderSession.line2);
                            orderView.putExtra("Zip", OrderSession.zip);
                            orderView.putExtra("AddressId1", parent.menuLogin.addressId1);
                            orderView.putExtra("AppId", parent.menuLogin.appId);
                            orderView.putExtra("AddressId", parent.menuLogin.addressId);
                            orderView.putExtra("CompanyName", parent.menuLogin.companyName);
                            orderView.putExtra("LocationId", parent.menuLogin.locationId);
                            orderView.putExtra("USERPHONENO", parent.menuLogin.phoneNo);
                            orderView.putExtra("ForeColour", parent.menuLogin.foreColour);
                            orderView.putExtra("Logo", parent.menuLogin.logo);
                            orderView.putExtra("HeaderTextColor", parent.menuLogin.headerTextColor);
                            orderView.putExtra("bgColor", parent.menuLogin.backgroundColor);
                            orderView.putExtra("AppName", parent.menuLogin.appName);
                            orderView.putExtra("ButtonTextColor", parent.menuLogin.buttonTextColor);
                            orderView.putExtra("TabColor", parent.menuLogin.tabColor);
                            // All four paths pass the ten cart lists under the same keys and in
                            // the same order. Only the activity that receives them differs.
                            orderView.putStringArrayListExtra("Name", parent.menuLogin.itemNames);
                            orderView.putStringArrayListExtra("ItemTaxes", parent.menuLogin.itemTaxes);
                            orderView.putStringArrayListExtra("itemCustomTax", parent.menuLogin.itemCustomTaxes);
                            orderView.putStringArrayListExtra("itemCustomTaxLabel", parent.menuLogin.itemCustomTaxLabels);
                            orderView.putStringArrayListExtra("ItemUnitQty", parent.menuLogin.itemUnitQtys);
                            orderView.putStringArrayListExtra("PriceType", parent.menuLogin.priceTypes);
                            orderView.putStringArrayListExtra("UnitName", parent.menuLogin.unitNames);
                            orderView.putStringArrayListExtra("Price", parent.menuLogin.prices);
                            orderView.putStringArrayListExtra("Quantity", parent.menuLogin.quantities);
                            orderView.putStringArrayListExtra("Id", parent.menuLogin.itemIds);
                            // OrderType is passed exactly as stored, in its original case, not in
                            // the spelling tested above.
                            orderView.putExtra("OrderType", parent.menuLogin.orderType);
                            orderView.putExtra("TotalSum", parent.menuLogin.totalSum);
                            orderView.putExtra("NOTE", parent.menuLogin.note);
                            // The nine font settings for body, button and header text are passed
                            // unchanged, and every path sends the same nine keys.
                            orderView.putExtra("FontSize", parent.menuLogin.fontSize);
                            orderView.putExtra("FontStyle", parent.menuLogin.fontStyle);
                            orderView.putExtra("FontWeight", parent.menuLogin.fontWeight);
                            orderView.putExtra("ButtonFontSize", parent.menuLogin.buttonFontSize);
                            orderView.putExtra("ButtonFontStyle", parent.menuLogin.buttonFontStyle);
                            orderView.putExtra("ButtonFontWeight", parent.menuLogin.buttonFontWeight);
                            orderView.putExtra("HeaderFontSize", parent.menuLogin.headerFontSize);
                            orderView.putExtra("HeaderFontStyle", parent.menuLogin.headerFontStyle);
                            orderView.putExtra("HeaderFontWeight", parent.menuLogin.headerFontWeight);
                            // ORDER is sent here and on the SubmitOrder path, but not on the
                            // Shipping path or the fallback OrderView path.
                            orderView.putExtra("ORDER", parent.menuLogin.order);
                            orderView.putExtra("TitleVisible", parent.menuLogin.titleVisible);
                            orderView.putExtra("LogoVisible", parent.menuLogin.logoVisible);
                            // The phone number is put again under USERPHONENO and once under
                            // PhoneNo, so the receiver can read phoneNo under either key.
                            orderView.putExtra("USERPHONENO", parent.menuLogin.phoneNo);
                            orderView.putExtra("PhoneNo", parent.menuLogin.phoneNo);
                            // The activity starts only after all the commits above have run.
                            // Nothing in this listener finishes menuLogin.
                            parent.menuLogin.startActivity(orderView);

                        } else if (parent.menuLogin.orderType.equalsIgnoreCase("Shipping")) {
                            // Shipping leaves out the OrderSession address, AddressId1 and ORDER
                            // that Delivery sends. The only address value passed is AddressId.
                            Intent orderView = new Intent(parent.menuLogin.getApplicationContext(), OrderView.class);

                            orderView.putExtra("UserId", parent.menuLogin.userId);
                            orderView.putExtra("KEY_COMPANYID", parent.menuLogin.companyId);
                            orderView.putExtra("BACKDUMMY", parent.menuLogin.backDummy);
                            orderView.putExtra("UserEmail", parent.menuLogin.email);
                            orderView.putExtra("Guestlogin", "Guest");
                            orderView.putExtra("FirstName", parent.menuLogin.firstName);
                            orderView.putExtra("LastName", parent.menuLogin.lastName);
                            orderView.putExtra("UserEmail", parent.menuLogin.email);

                            orderView.putExtra("AppId", parent.menuLogin.appId);
                            // Here PhoneNo is put twice and USERPHONENO once, the reverse of the
                            // Delivery branch. Every put uses the same phoneNo value.
                            orderView.putExtra("PhoneNo", parent.menuLogin.phoneNo);
                            orderView.putExtra("AddressId", parent.menuLogin.addressId);
                            orderView.putExtra("CompanyName", parent.menuLogin.companyName);
                            orderView.putExtra("LocationId", parent.menuLogin.locationId);

                            orderView.putExtra("USERPHONENO", parent.menuLogin.phoneNo);
                            orderView.putExtra("PhoneNo", parent.menuLogin.phoneNo);

                            orderView.putExtra("ForeColour", parent.menuLogin.foreColour);
                            orderView.putExtra("Logo", parent.menuLogin.logo);
                            orderView.putExtra("HeaderTextColor", parent.menuLogin.headerTextColor);
                            orderView.putExtra("bgColor", parent.menuLogin.backgroundColor);
                            orderView.putExtra("AppName", parent.menuLogin.appName);
                            orderView.putExtra("ButtonTextColor", parent.menuLogin.buttonTextColor);
                            orderView.putExtra("TabColor", parent.menuLogin.tabColor);
                            orderView.putStringArrayListExtra("Name", parent.menuLogin.itemNames);
                            orderView.putStringArrayListExtra("ItemTaxes", parent.menuLogin.itemTaxes);
                            orderView.putStringArrayListExtra("itemCustomTax", parent.menuLogin.itemCustomTaxes);
                            orderView.putStringArrayListExtra("itemCustomTaxLabel", parent.menuLogin.itemCustomTaxLabels);
                            orderView.putStringArrayListExtra("ItemUnitQty", parent.menuLogin.itemUnitQtys);
                            orderView.putStringArrayListExtra("PriceType", parent.menuLogin.priceTypes);
                            orderView.putStringArrayListExtra("UnitName", parent.menuLogin.unitNames);
                            orderView.putStringArrayListExtra("Price", parent.menuLogin.prices);
                            orderView.putStringArrayListExtra("Quantity", parent.menuLogin.quantities);
                            orderView.putStringArrayListExtra("Id", parent.menuLogin.itemIds);
                            orderView.putExtra("OrderType", parent.menuLogin.orderType);
                            orderView.putExtra("TotalSum", parent.menuLogin.totalSum);
                            orderView.putExtra("NOTE", parent.menuLogin.note);

                            // Font and visibility extras match the Delivery branch key for key.
                            // Only the address fields and ORDER are missing.
                            orderView.putExtra("FontSize", parent.menuLogin.fontSize);
                            orderView.putExtra("FontStyle", parent.menuLogin.fontStyle);
                            orderView.putExtra("FontWeight", parent.menuLogin.fontWeight);
                            orderView.putExtra("ButtonFontSize", parent.menuLogin.buttonFontSize);
                            orderView.putExtra("ButtonFontStyle", parent.menuLogin.buttonFontStyle);
                            orderView.putExtra("ButtonFontWeight", parent.menuLogin.buttonFontWeight);
                            orderView.putExtra("HeaderFontSize", parent.menuLogin.headerFontSize);
                            orderView.putExtra("HeaderFontStyle", parent.menuLogin.headerFontStyle);
                            orderView.putExtra("HeaderFontWeight", parent.menuLogin.headerFontWeight);
                            orderView.putExtra("TitleVisible", parent.menuLogin.titleVisible);
                            orderView.putExtra("LogoVisible", parent.menuLogin.logoVisible);


                            parent.menuLogin.startActivity(orderView);

                        } else {
                            // This branch handles every other orderType. Its extras match the
                            // Shipping branch key for key; only the order of the puts differs.
                            Intent orderView = new Intent(parent.menuLogin.getApplicationContext(), OrderView.class);
                            orderView.putExtra("UserId", parent.menuLogin.userId);
                            orderView.putExtra("KEY_COMPANYID", parent.menuLogin.companyId);
                            orderView.putExtra("Guestlogin", "Guest");
                            orderView.putExtra("BACKDUMMY", parent.menuLogin.backDummy);
                            orderView.putExtra("UserEmail", parent.menuLogin.email);
                            orderView.putExtra("FirstName", parent.menuLogin.firstName);
                            orderView.putExtra("LastName", parent.menuLogin.lastName);
                            orderView.putExtra("UserEmail", parent.menuLogin.email);

                            orderView.putExtra("AppId", parent.menuLogin.appId);
                            orderView.putExtra("PhoneNo", parent.menuLogin.phoneNo);
                            orderView.putExtra("AddressId", parent.menuLogin.addressId);
                            orderView.putExtra("CompanyName", parent.menuLogin.companyName);
                            orderView.putExtra("LocationId", parent.menuLogin.locationId);
                            orderView.putExtra("USERPHONENO", parent.menuLogin.phoneNo);
                            orderView.putExtra("PhoneNo", parent.menuLogin.phoneNo);

                            orderView.putExtra("ForeColour", parent.menuLogin.foreColour);
                            orderView.putExtra("Logo", parent.menuLogin.logo);
                            orderView.putExtra("HeaderTextColor", parent.menuLogin.headerTextColor);
                            orderView.putExtra("bgColor", parent.menuLogin.backgroundColor);
                            orderView.putExtra("AppName", parent.menuLogin.appName);
                            orderView.putExtra("ButtonTextColor", parent.menuLogin.buttonTextColor);
                            orderView.putExtra("TabColor", parent.menuLogin.tabColor);
                            orderView.putStringArrayListExtra("Name", parent.menuLogin.itemNames);
                            orderView.putStringArrayListExtra("ItemTaxes", parent.menuLogin.itemTaxes);
                            orderView.putStringArrayListExtra("itemCustomTax", parent.menuLogin.itemCustomTaxes);
                            orderView.putStringArrayListExtra("itemCustomTaxLabel", parent.menuLogin.itemCustomTaxLabels);
                            orderView.putStringArrayListExtra("ItemUnitQty", parent.menuLogin.itemUnitQtys);
                            orderView.putStringArrayListExtra("PriceType", parent.menuLogin.priceTypes);
                            orderView.putStringArrayListExtra("UnitName", parent.menuLogin.unitNames);
                            orderView.putStringArrayListExtra("Price", parent.menuLogin.prices);
                            orderView.putStringArrayListExtra("Quantity", parent.menuLogin.quantities);
                            orderView.putStringArrayListExtra("Id", parent.menuLogin.itemIds);
                            orderView.putExtra("OrderType", parent.menuLogin.orderType);
                            orderView.putExtra("TotalSum", parent.menuLogin.totalSum);
                            orderView.putExtra("NOTE", parent.menuLogin.note);

                            orderView.putExtra("FontSize", parent.menuLogin.fontSize);
                            orderView.putExtra("FontStyle", parent.menuLogin.fontStyle);
                            orderView.putExtra("FontWeight", parent.menuLogin.fontWeight);
                            orderView.putExtra("ButtonFontSize", parent.menuLogin.buttonFontSize);
                            orderView.putExtra("ButtonFontStyle", parent.menuLogin.buttonFontStyle);
                            orderView.putExtra("ButtonFontWeight", parent.menuLogin.buttonFontWeight);
                            orderView.putExtra("HeaderFontSize", parent.menuLogin.headerFontSize);
                            orderView.putExtra("HeaderFontStyle", parent.menuLogin.headerFontStyle);
                            orderView.putExtra("HeaderFontWeight", parent.menuLogin.headerFontWeight);
                            orderView.putExtra("TitleVisible", parent.menuLogin.titleVisible);
                            orderView.putExtra("LogoVisible", parent.menuLogin.logoVisible);

                            parent.menuLogin.startActivity(orderView);
                        }
                    } else {
                        // This path is reached when guestFlag is 1 or the account preference is
                        // YES. It sends the Delivery set of extras, address fields and ORDER
                        // included, whatever orderType holds, to SubmitOrder instead of OrderView.
                        Intent orderView = new Intent(parent.menuLogin.getApplicationContext(), SubmitOrder.class);
                        orderView.putExtra("UserId", parent.menuLogin.userId);
                        orderView.putExtra("KEY_COMPANYID", parent.menuLogin.companyId);
                        orderView.putExtra("Guestlogin", "Guest");
                        orderView.putExtra("UserEmail", parent.menuLogin.email);
                        orderView.putExtra("BACKDUMMY", parent.menuLogin.backDummy);
                        orderView.putExtra("FirstName", parent.menuLogin.firstName);
                        orderView.putExtra("LastName", parent.menuLogin.lastName);
                        orderView.putExtra("UserEmail", parent.menuLogin.email);
                        // The address values are read from OrderSession at click time, the same as
                        // on the Delivery branch.
                        orderView.putExtra("City", OrderSession.city);
                        orderView.putExtra("State", OrderSession.state);
                        orderView.putExtra("Line1", OrderSession.line1);
                        orderView.putExtra("Line2", OrderSession.line2);
                        orderView.putExtra("Zip", OrderSession.zip);
                        orderView.putExtra("AddressId1", parent.menuLogin.addressId1);
                        orderView.putExtra("AppId", parent.menuLogin.appId);
                        orderView.putExtra("PhoneNo", parent.menuLogin.phoneNo);
                        orderView.putExtra("AddressId", parent.menuLogin.addressId);
                        orderView.putExtra("CompanyName", parent.menuLogin.companyName);
                        orderView.putExtra("LocationId", parent.menuLogin.locationId);
                        orderView.putExtra("USERPHONENO", parent.menuLogin.phoneNo);
                        orderView.putExtra("ForeColour", parent.menuLogin.foreColour);
                        orderView.putExtra("Logo", parent.menuLogin.logo);
                        orderView.putExtra("HeaderTextColor", parent.menuLogin.headerTextColor);
                        orderView.putExtra("bgColor", parent.menuLogin.backgroundColor);
                        orderView.putExtra("AppName", parent.menuLogin.appName);
                        orderView.putExtra("ButtonTextColor", parent.menuLogin.buttonTextColor);
                        orderView.putExtra("TabColor", parent.menuLogin.tabColor);
                        orderView.putStringArrayListExtra("Name", parent.menuLogin.itemNames);
                        orderView.putStringArrayListExtra("ItemTaxes", parent.menuLogin.itemTaxes);
                        orderView.putStringArrayListExtra("itemCustomTax", parent.menuLogin.itemCustomTaxes);
                        orderView.putStringArrayListExtra("itemCustomTaxLabel", parent.menuLogin.itemCustomTaxLabels);
                        orderView.putStringArrayListExtra("ItemUnitQty", parent.menuLogin.itemUnitQtys);
                        orderView.putStringArrayListExtra("PriceType", parent.menuLogin.priceTypes);
                        orderView.putStringArrayListExtra("UnitName", parent.menuLogin.unitNames);
                        orderView.putStringArrayListExtra("Price", parent.menuLogin.prices);
                        orderView.putStringArrayListExtra("Quantity", parent.menuLogin.quantities);
                        orderView.putStringArrayListExtra("Id", parent.menuLogin.itemIds);
                        orderView.putExtra("OrderType", parent.menuLogin.orderType);
                        orderView.putExtra("TotalSum", parent.menuLogin.totalSum);
                        orderView.putExtra("NOTE", parent.menuLogin.note);

                        orderView.putExtra("FontSize", parent.menuLogin.fontSize);
                        orderView.putExtra("FontStyle", parent.menuLogin.fontStyle);
                        orderView.putExtra("FontWeight", parent.menuLogin.fontWeight);
                        orderView.putExtra("ButtonFontSize", parent.menuLogin.buttonFontSize);
                        orderView.putExtra("ButtonFontStyle", parent.menuLogin.buttonFontStyle);
                        orderView.putExtra("ButtonFontWeight", parent.menuLogin.buttonFontWeight);
                        orderView.putExtra("HeaderFontSize", parent.menuLogin.headerFontSize);
                        orderView.putExtra("HeaderFontStyle", parent.menuLogin.headerFontStyle);
                        orderView.putExtra("HeaderFontWeight", parent.menuLogin.headerFontWeight);
                        // ORDER appears on this path and on the Delivery path only.
                        orderView.putExtra("ORDER", parent.menuLogin.order);
                        orderView.putExtra("TitleVisible", parent.menuLogin.titleVisible);
                        orderView.putExtra("LogoVisible", parent.menuLogin.logoVisible);
                        parent.menuLogin.startActivity(orderView);
                    }
                } else {
                    // A well-formed code that does not match ends the same way as a malformed one:
                    // the button is re-enabled, the error is set on the field, and both dialogs
                    // stay open.
                    parent.menuLogin.submitButton.setEnabled(true);
                    parent.codeInput.setError("Please Enter Valid Verification Code");

                }
            }
        }
    }

    /**
     * When this field is set, every online click is passed to it and the local check never runs.
     * The field is public, so assigning it after construction changes where later clicks go.
     */
    public VerifyButtonClickListener verifyButtonListener;

    /**
     * The argument must be non-null. parent stays null here, so a null argument would send the
     * click into the local check, which reads parent.
     */
    public VerifyCodeClickListener(VerifyButtonClickListener verifyButtonListener) {
        this.verifyButtonListener = verifyButtonListener;
    }
    /**
     * This field is tried only when verifyButtonListener is null. Like that field, it is public
     * and can be reassigned to change where clicks go.
     */
    public OtpClickListener owner;

    /**
     * As with the other delegate constructor, the argument must be non-null, because parent is
     * left null and the local check would read it.
     */
    public VerifyCodeClickListener(OtpClickListener owner) {
        this.owner = owner;
    }
}
