package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.OrderSession;
import app.menu.TextFieldHelper;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import caltaDex.BusinessApp.utills.Internet_Service;
import app.mapui.LoadingDialog;
import validation.FieldValidator;

public class VerifyCodeClickListener implements View.OnClickListener {

    private final MenuLogin.VerifyCodeHandler parent;

    public VerifyCodeClickListener(MenuLogin.VerifyCodeHandler parent) {
        this.parent = parent;
    }


    @Override
    public void onClick(View v) {
        if (Internet_Service.isConnected) {
            LoadingDialog.dialog.cancel();

            if (TextFieldHelper.textMatches(parent.codeField, "") || FieldValidator.checkType(parent.codeField) != 4 || parent.login.otpCode.equalsIgnoreCase("")) {
                parent.login.submitButton.setEnabled(true);
                parent.codeField.setError("Please Enter Valid Verification Code");
            } else {
                if (parent.login.otpCode.equalsIgnoreCase(parent.codeField.getText().toString())) {
                    parent.dialog.dismiss();
                    parent.login.submitButton.setEnabled(true);
                    parent.login.dialog.dismiss();
                    SharedPreferences rolenameLog = parent.login.getSharedPreferences("Rolename", 0);
                    SharedPreferences.Editor editor = rolenameLog.edit();
                    editor.putString("emailid", parent.login.email);
                    editor.commit();

                    SharedPreferences Signindetails = parent.login.getSharedPreferences("Signindetails", 0);
                    SharedPreferences.Editor editor4 = Signindetails.edit();
                    editor4.putString("signinval", "Usertrue");
                    editor4.commit();
                    SharedPreferences SigninUserdetails = parent.login.getSharedPreferences("SigninUserdetails", 0);
                    SharedPreferences.Editor editor5 = SigninUserdetails.edit();
                    editor5.putString("UserId", parent.login.userId);
                    editor5.putString("FirstName", parent.login.firstName);
                    editor5.putString("LastName", parent.login.lastName);
                    editor5.putString("UserEmail", parent.login.email);
                    editor5.commit();

                    SharedPreferences firebaseprefs11 = parent.login.getSharedPreferences("CustomApp_firebase", 0);
                    String Regid = firebaseprefs11.getString("regId", "");
                    if (Regid != null && !Regid.equalsIgnoreCase("")) {
                        parent.login.sendDeviceUserInfo(Regid, parent.login.userId);
                    }
                    if (parent.login.notificationId != null) {
                        parent.login.verifyPromoCodeLimit(parent.login.notificationId, parent.login.userId);
                    }

                    SharedPreferences REQUIREUSERACCOUNT = parent.login.getSharedPreferences("REQUIREUSERACCOUNTYES", 0);
                    String Ptypelogin1 = REQUIREUSERACCOUNT.getString("REQUIREUSERACCOUNTYES", "NO");

                    if (!(parent.login.guestFlag == 1) && !Ptypelogin1.equalsIgnoreCase("YES")) {
                        if (parent.login.orderType.equalsIgnoreCase("Delivery")) {


                            Intent orderView = new Intent(parent.login.getApplicationContext(), OrderView.class);
                            orderView.putExtra("UserId", parent.login.userId);
                            orderView.putExtra("KEY_COMPANYID", parent.login.companyId);
                            orderView.putExtra("Guestlogin", "Guest");
                            orderView.putExtra("UserEmail", parent.login.email);
                            orderView.putExtra("BACKDUMMY", parent.login.backDummy);
                            orderView.putExtra("FirstName", parent.login.firstName);
                            orderView.putExtra("LastName", parent.login.lastName);
                            orderView.putExtra("UserEmail", parent.login.email);
                            orderView.putExtra("City", OrderSession.city);
                            orderView.putExtra("State", OrderSession.state);
                            orderView.putExtra("Line1", OrderSession.line1);
                            orderView.putExtra("Line2", OrderSession.line2);
                            orderView.putExtra("Zip", OrderSession.zip);
                            orderView.putExtra("AddressId1", parent.login.addressId1);
                            orderView.putExtra("AppId", parent.login.appId);
                            orderView.putExtra("AddressId", parent.login.addressId);
                            orderView.putExtra("CompanyName", parent.login.companyName);
                            orderView.putExtra("LocationId", parent.login.locationId);
                            orderView.putExtra("USERPHONENO", parent.login.phoneNo);
                            orderView.putExtra("ForeColour", parent.login.foreColour);
                            orderView.putExtra("Logo", parent.login.logo);
                            orderView.putExtra("HeaderTextColor", parent.login.headerTextColor);
                            orderView.putExtra("bgColor", parent.login.backgroundColor);
                            orderView.putExtra("AppName", parent.login.appName);
                            orderView.putExtra("ButtonTextColor", parent.login.buttonTextColor);
                            orderView.putExtra("TabColor", parent.login.tabColor);
                            orderView.putStringArrayListExtra("Name", parent.login.itemNames);
                            orderView.putStringArrayListExtra("ItemTaxes", parent.login.itemTaxes);
                            orderView.putStringArrayListExtra("itemCustomTax", parent.login.itemCustomTaxes);
                            orderView.putStringArrayListExtra("itemCustomTaxLabel", parent.login.itemCustomTaxLabels);
                            orderView.putStringArrayListExtra("ItemUnitQty", parent.login.itemUnitQtys);
                            orderView.putStringArrayListExtra("PriceType", parent.login.priceTypes);
                            orderView.putStringArrayListExtra("UnitName", parent.login.unitNames);
                            orderView.putStringArrayListExtra("Price", parent.login.prices);
                            orderView.putStringArrayListExtra("Quantity", parent.login.quantities);
                            orderView.putStringArrayListExtra("Id", parent.login.itemIds);
                            orderView.putExtra("OrderType", parent.login.orderType);
                            orderView.putExtra("TotalSum", parent.login.totalSum);
                            orderView.putExtra("NOTE", parent.login.note);
                            orderView.putExtra("FontSize", parent.login.fontSize);
                            orderView.putExtra("FontStyle", parent.login.fontStyle);
                            orderView.putExtra("FontWeight", parent.login.fontWeight);
                            orderView.putExtra("ButtonFontSize", parent.login.buttonFontSize);
                            orderView.putExtra("ButtonFontStyle", parent.login.buttonFontStyle);
                            orderView.putExtra("ButtonFontWeight", parent.login.buttonFontWeight);
                            orderView.putExtra("HeaderFontSize", parent.login.headerFontSize);
                            orderView.putExtra("HeaderFontStyle", parent.login.headerFontStyle);
                            orderView.putExtra("HeaderFontWeight", parent.login.headerFontWeight);
                            orderView.putExtra("ORDER", parent.login.order);
                            orderView.putExtra("TitleVisible", parent.login.titleVisible);
                            orderView.putExtra("LogoVisible", parent.login.logoVisible);
                            orderView.putExtra("USERPHONENO", parent.login.phoneNo);
                            orderView.putExtra("PhoneNo", parent.login.phoneNo);
                            parent.login.startActivity(orderView);

                        } else if (parent.login.orderType.equalsIgnoreCase("Shipping")) {
                            Intent orderView = new Intent(parent.login.getApplicationContext(), OrderView.class);

                            orderView.putExtra("UserId", parent.login.userId);
                            orderView.putExtra("KEY_COMPANYID", parent.login.companyId);
                            orderView.putExtra("BACKDUMMY", parent.login.backDummy);
                            orderView.putExtra("UserEmail", parent.login.email);
                            orderView.putExtra("Guestlogin", "Guest");
                            orderView.putExtra("FirstName", parent.login.firstName);
                            orderView.putExtra("LastName", parent.login.lastName);
                            orderView.putExtra("UserEmail", parent.login.email);

                            orderView.putExtra("AppId", parent.login.appId);
                            orderView.putExtra("PhoneNo", parent.login.phoneNo);
                            orderView.putExtra("AddressId", parent.login.addressId);
                            orderView.putExtra("CompanyName", parent.login.companyName);
                            orderView.putExtra("LocationId", parent.login.locationId);

                            orderView.putExtra("USERPHONENO", parent.login.phoneNo);
                            orderView.putExtra("PhoneNo", parent.login.phoneNo);

                            orderView.putExtra("ForeColour", parent.login.foreColour);
                            orderView.putExtra("Logo", parent.login.logo);
                            orderView.putExtra("HeaderTextColor", parent.login.headerTextColor);
                            orderView.putExtra("bgColor", parent.login.backgroundColor);
                            orderView.putExtra("AppName", parent.login.appName);
                            orderView.putExtra("ButtonTextColor", parent.login.buttonTextColor);
                            orderView.putExtra("TabColor", parent.login.tabColor);
                            orderView.putStringArrayListExtra("Name", parent.login.itemNames);
                            orderView.putStringArrayListExtra("ItemTaxes", parent.login.itemTaxes);
                            orderView.putStringArrayListExtra("itemCustomTax", parent.login.itemCustomTaxes);
                            orderView.putStringArrayListExtra("itemCustomTaxLabel", parent.login.itemCustomTaxLabels);
                            orderView.putStringArrayListExtra("ItemUnitQty", parent.login.itemUnitQtys);
                            orderView.putStringArrayListExtra("PriceType", parent.login.priceTypes);
                            orderView.putStringArrayListExtra("UnitName", parent.login.unitNames);
                            orderView.putStringArrayListExtra("Price", parent.login.prices);
                            orderView.putStringArrayListExtra("Quantity", parent.login.quantities);
                            orderView.putStringArrayListExtra("Id", parent.login.itemIds);
                            orderView.putExtra("OrderType", parent.login.orderType);
                            orderView.putExtra("TotalSum", parent.login.totalSum);
                            orderView.putExtra("NOTE", parent.login.note);

                            orderView.putExtra("FontSize", parent.login.fontSize);
                            orderView.putExtra("FontStyle", parent.login.fontStyle);
                            orderView.putExtra("FontWeight", parent.login.fontWeight);
                            orderView.putExtra("ButtonFontSize", parent.login.buttonFontSize);
                            orderView.putExtra("ButtonFontStyle", parent.login.buttonFontStyle);
                            orderView.putExtra("ButtonFontWeight", parent.login.buttonFontWeight);
                            orderView.putExtra("HeaderFontSize", parent.login.headerFontSize);
                            orderView.putExtra("HeaderFontStyle", parent.login.headerFontStyle);
                            orderView.putExtra("HeaderFontWeight", parent.login.headerFontWeight);
                            orderView.putExtra("TitleVisible", parent.login.titleVisible);
                            orderView.putExtra("LogoVisible", parent.login.logoVisible);


                            parent.login.startActivity(orderView);

                        } else {
                            Intent orderView = new Intent(parent.login.getApplicationContext(), OrderView.class);
                            orderView.putExtra("UserId", parent.login.userId);
                            orderView.putExtra("KEY_COMPANYID", parent.login.companyId);
                            orderView.putExtra("Guestlogin", "Guest");
                            orderView.putExtra("BACKDUMMY", parent.login.backDummy);
                            orderView.putExtra("UserEmail", parent.login.email);
                            orderView.putExtra("FirstName", parent.login.firstName);
                            orderView.putExtra("LastName", parent.login.lastName);
                            orderView.putExtra("UserEmail", parent.login.email);

                            orderView.putExtra("AppId", parent.login.appId);
                            orderView.putExtra("PhoneNo", parent.login.phoneNo);
                            orderView.putExtra("AddressId", parent.login.addressId);
                            orderView.putExtra("CompanyName", parent.login.companyName);
                            orderView.putExtra("LocationId", parent.login.locationId);
                            orderView.putExtra("USERPHONENO", parent.login.phoneNo);
                            orderView.putExtra("PhoneNo", parent.login.phoneNo);

                            orderView.putExtra("ForeColour", parent.login.foreColour);
                            orderView.putExtra("Logo", parent.login.logo);
                            orderView.putExtra("HeaderTextColor", parent.login.headerTextColor);
                            orderView.putExtra("bgColor", parent.login.backgroundColor);
                            orderView.putExtra("AppName", parent.login.appName);
                            orderView.putExtra("ButtonTextColor", parent.login.buttonTextColor);
                            orderView.putExtra("TabColor", parent.login.tabColor);
                            orderView.putStringArrayListExtra("Name", parent.login.itemNames);
                            orderView.putStringArrayListExtra("ItemTaxes", parent.login.itemTaxes);
                            orderView.putStringArrayListExtra("itemCustomTax", parent.login.itemCustomTaxes);
                            orderView.putStringArrayListExtra("itemCustomTaxLabel", parent.login.itemCustomTaxLabels);
                            orderView.putStringArrayListExtra("ItemUnitQty", parent.login.itemUnitQtys);
                            orderView.putStringArrayListExtra("PriceType", parent.login.priceTypes);
                            orderView.putStringArrayListExtra("UnitName", parent.login.unitNames);
                            orderView.putStringArrayListExtra("Price", parent.login.prices);
                            orderView.putStringArrayListExtra("Quantity", parent.login.quantities);
                            orderView.putStringArrayListExtra("Id", parent.login.itemIds);
                            orderView.putExtra("OrderType", parent.login.orderType);
                            orderView.putExtra("TotalSum", parent.login.totalSum);
                            orderView.putExtra("NOTE", parent.login.note);

                            orderView.putExtra("FontSize", parent.login.fontSize);
                            orderView.putExtra("FontStyle", parent.login.fontStyle);
                            orderView.putExtra("FontWeight", parent.login.fontWeight);
                            orderView.putExtra("ButtonFontSize", parent.login.buttonFontSize);
                            orderView.putExtra("ButtonFontStyle", parent.login.buttonFontStyle);
                            orderView.putExtra("ButtonFontWeight", parent.login.buttonFontWeight);
                            orderView.putExtra("HeaderFontSize", parent.login.headerFontSize);
                            orderView.putExtra("HeaderFontStyle", parent.login.headerFontStyle);
                            orderView.putExtra("HeaderFontWeight", parent.login.headerFontWeight);
                            orderView.putExtra("TitleVisible", parent.login.titleVisible);
                            orderView.putExtra("LogoVisible", parent.login.logoVisible);

                            parent.login.startActivity(orderView);
                        }
                    } else {
                        Intent orderView = new Intent(parent.login.getApplicationContext(), SubmitOrder.class);
                        orderView.putExtra("UserId", parent.login.userId);
                        orderView.putExtra("KEY_COMPANYID", parent.login.companyId);
                        orderView.putExtra("Guestlogin", "Guest");
                        orderView.putExtra("UserEmail", parent.login.email);
                        orderView.putExtra("BACKDUMMY", parent.login.backDummy);
                        orderView.putExtra("FirstName", parent.login.firstName);
                        orderView.putExtra("LastName", parent.login.lastName);
                        orderView.putExtra("UserEmail", parent.login.email);
                        orderView.putExtra("City", OrderSession.city);
                        orderView.putExtra("State", OrderSession.state);
                        orderView.putExtra("Line1", OrderSession.line1);
                        orderView.putExtra("Line2", OrderSession.line2);
                        orderView.putExtra("Zip", OrderSession.zip);
                        orderView.putExtra("AddressId1", parent.login.addressId1);
                        orderView.putExtra("AppId", parent.login.appId);
                        orderView.putExtra("PhoneNo", parent.login.phoneNo);
                        orderView.putExtra("AddressId", parent.login.addressId);
                        orderView.putExtra("CompanyName", parent.login.companyName);
                        orderView.putExtra("LocationId", parent.login.locationId);
                        orderView.putExtra("USERPHONENO", parent.login.phoneNo);
                        orderView.putExtra("ForeColour", parent.login.foreColour);
                        orderView.putExtra("Logo", parent.login.logo);
                        orderView.putExtra("HeaderTextColor", parent.login.headerTextColor);
                        orderView.putExtra("bgColor", parent.login.backgroundColor);
                        orderView.putExtra("AppName", parent.login.appName);
                        orderView.putExtra("ButtonTextColor", parent.login.buttonTextColor);
                        orderView.putExtra("TabColor", parent.login.tabColor);
                        orderView.putStringArrayListExtra("Name", parent.login.itemNames);
                        orderView.putStringArrayListExtra("ItemTaxes", parent.login.itemTaxes);
                        orderView.putStringArrayListExtra("itemCustomTax", parent.login.itemCustomTaxes);
                        orderView.putStringArrayListExtra("itemCustomTaxLabel", parent.login.itemCustomTaxLabels);
                        orderView.putStringArrayListExtra("ItemUnitQty", parent.login.itemUnitQtys);
                        orderView.putStringArrayListExtra("PriceType", parent.login.priceTypes);
                        orderView.putStringArrayListExtra("UnitName", parent.login.unitNames);
                        orderView.putStringArrayListExtra("Price", parent.login.prices);
                        orderView.putStringArrayListExtra("Quantity", parent.login.quantities);
                        orderView.putStringArrayListExtra("Id", parent.login.itemIds);
                        orderView.putExtra("OrderType", parent.login.orderType);
                        orderView.putExtra("TotalSum", parent.login.totalSum);
                        orderView.putExtra("NOTE", parent.login.note);

                        orderView.putExtra("FontSize", parent.login.fontSize);
                        orderView.putExtra("FontStyle", parent.login.fontStyle);
                        orderView.putExtra("FontWeight", parent.login.fontWeight);
                        orderView.putExtra("ButtonFontSize", parent.login.buttonFontSize);
                        orderView.putExtra("ButtonFontStyle", parent.login.buttonFontStyle);
                        orderView.putExtra("ButtonFontWeight", parent.login.buttonFontWeight);
                        orderView.putExtra("HeaderFontSize", parent.login.headerFontSize);
                        orderView.putExtra("HeaderFontStyle", parent.login.headerFontStyle);
                        orderView.putExtra("HeaderFontWeight", parent.login.headerFontWeight);
                        orderView.putExtra("ORDER", parent.login.order);
                        orderView.putExtra("TitleVisible", parent.login.titleVisible);
                        orderView.putExtra("LogoVisible", parent.login.logoVisible);
                        parent.login.startActivity(orderView);
                    }
                } else {
                    parent.login.submitButton.setEnabled(true);
                    parent.codeField.setError("Please Enter Valid Verification Code");

                }
            }
        }
    }
}
