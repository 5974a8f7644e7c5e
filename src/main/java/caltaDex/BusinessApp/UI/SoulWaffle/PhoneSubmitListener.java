/*
 * Submits a phone number to update the user record, in one of two modes chosen by the constructor.
 * Built with a login handler, button and phone field, it disables the button, validates the number
 * and posts an XML UpdateUserRequest. On a success message it saves the sign-in flag and opens
 * OrderView with the session data. Offline, it instead shows LoadingDialog and wires
 * ConfirmClickListener and DialogKeyListener to itself. Built with a LoginButtonListener, it only
 * forwards the offline dialog's click to that listener, while canRetry and progressHud on
 * loginHandler gate and track the request.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.alerts.ToastHelper;
import app.mapui.LoadingDialog;
import app.menu.TextLengthUtil;
import validation.FieldValidator;
import xml.XmlParser;

import com.kaopiz.kprogresshud.KProgressHUD;

import caltaDex.BusinessApp.utills.Internet_Service;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Element;

public class PhoneSubmitListener implements View.OnClickListener {
  /**
   * Holds menuLogin, the activity whose fields feed the request and the intent and which receives
   * authError and successMsg; this is null in the LoginButtonListener mode.
   */
  public MenuLogin.PostLoginTask loginHandler;
  /**
   * Shared with ConfirmClickListener and DialogKeyListener through this instance, and they
   * re-enable it from the offline dialog.
   */
  public Button button;
  public EditText phoneInput;

  public PhoneSubmitListener(MenuLogin.PostLoginTask loginHandler, Button button, EditText phoneInput) {
    this.loginHandler = loginHandler;
    this.button = button;
    this.phoneInput = phoneInput;
  }

  @Override
  public void onClick(View v) {
    // The offline dialog's view that LoginButtonListener shows: nothing while still offline; once
    // online the dialog closes and LoginButtonListener's checks and request run again.
    if (listener != null) {
      if (Internet_Service.isConnected) {
        LoadingDialog.dialog.cancel();
        listener.onClick(v);
      }
      // The return is needed: in this mode loginHandler, button and phoneInput were never set, so
      // the code below would fail on them.
      return;
    }
    // Disabled first so the button cannot be tapped again while this tap is handled; the error
    // branches, the request outcomes or the offline dialog's listeners turn it back on.
    button.setEnabled(false);
    if (Internet_Service.isConnected) {
      // Example: a field that trims to "" gets "Enter Phone Number", a 9-digit entry reaches the
      // last else with the 10-digit message, and only exactly 10 sends the request.
      if (FieldValidator.validate(phoneInput) == 0 || TextLengthUtil.trimmedLength(phoneInput) == 0) {
        phoneInput.setError("Enter Phone Number");
        button.setEnabled(true);
      } else if (TextLengthUtil.trimmedLength(phoneInput) == 10) {
        // Ignore taps while a previous update request is still running.
        if (loginHandler.menuLogin.canRetry == true) {
          loginHandler.progressHud = new KProgressHUD(loginHandler.menuLogin);
          loginHandler.progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
          loginHandler.progressHud.setAnimationSpeed(2);
          // Cannot be cancelled by the user; only the result branches or the catch dismiss it.
          loginHandler.progressHud.setCancellable(false);
          loginHandler.progressHud.setDimAmount(0.5f);
          loginHandler.progressHud.show();
          // Cleared for the duration of the request; every outcome below, including the catch,
          // restores it.
          loginHandler.menuLogin.canRetry = false;
          try {
            XmlParser parser1 = new XmlParser(13);
            // htmlEncode escapes each value so that markup characters in the name or phone stay
            // text inside the XML; the Action tag is fixed and LastName is sent empty.
            String request = "<UpdateUserRequest xmlns='http://schemas.datacontract.org/2004/07/Storefront.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"
                    + "<User><Action>UpdateUserNameforFacebookUsers</Action><FirstName>"
                    + TextUtils.htmlEncode(String.valueOf(loginHandler.menuLogin.firstName2))
                    + "</FirstName>"
                    + "<LastName></LastName>"
                    + "<PhoneNo>"
                    + TextUtils.htmlEncode(phoneInput.getText().toString())
                    + "</PhoneNo>"
                    + "<UserId>"
                    + TextUtils.htmlEncode(String.valueOf(loginHandler.menuLogin.deviceModel))
                    + "</UserId>"
                    + "</User></UpdateUserRequest>";
            HttpClient httpclient1 = new DefaultHttpClient();
            HttpPost httppost1 = new HttpPost(
                    "https://www.storefront.example/services/UserService.svc/json/UpdateXml?APIKEY=YOUR_API_KEY");
            StringEntity se1 = new StringEntity(request,"UTF-8");
            se1.setContentType("text/xml");
            httppost1.setHeader("Content-Type", "application/xml;charset=UTF-8");
            httppost1.setEntity(se1);
            // Blocks until the reply arrives; any failure up to and including parsing goes to the
            // catch.
            HttpResponse resp1 = httpclient1.execute(httppost1);
            HttpEntity respEntity1 = resp1.getEntity();
            String response = EntityUtils.toString(respEntity1);
            // Both tag values are copied into menuLogin, so they remain there after this method
            // returns.
            Element rootElement1 = parser1.parse(response).getDocumentElement();
            loginHandler.menuLogin.authError = parser1.getValue(rootElement1, "AuthorizationError");
            loginHandler.menuLogin.successMsg = parser1.getValue(rootElement1, "SuccessMsg");
            // The error branch is checked first, so a reply carrying both tags shows only the
            // error and does not navigate.
            if (loginHandler.menuLogin.authError != null && !loginHandler.menuLogin.authError.equalsIgnoreCase("")) {
              loginHandler.progressHud.dismiss();
              loginHandler.menuLogin.canRetry = true;
              button.setEnabled(true);
              ToastHelper.show(loginHandler.menuLogin, loginHandler.menuLogin.authError, loginHandler.menuLogin.fontStyle);
            } else {
              // dialog2 is closed for every reply without an error, whether or not a success
              // message follows.
              loginHandler.menuLogin.dialog2.dismiss();
              // With neither an error nor a success message, the HUD is dismissed and canRetry
              // and the button are reset so the user can try again.
              if (loginHandler.menuLogin.successMsg != null && !loginHandler.menuLogin.successMsg.equalsIgnoreCase("")) {
                ToastHelper.show(loginHandler.menuLogin, loginHandler.menuLogin.successMsg,
                        loginHandler.menuLogin.fontStyle);
                loginHandler.progressHud.dismiss();
                loginHandler.menuLogin.canRetry = true;
                button.setEnabled(true);
                // Records the sign-in under the Signindetails preferences; commit writes it
                // synchronously before OrderView is started.
                SharedPreferences settings = loginHandler.menuLogin.getSharedPreferences("Signindetails",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor ed = settings.edit();
                ed.putString("signinval", "Usertrue");
                ed.commit();

                // The intent copies the user, address, company, branding and font values from
                // menuLogin plus its cart lists, with Guestlogin fixed to "Guest".
                Intent intent = new Intent(loginHandler.menuLogin.getApplicationContext(),
                        OrderView.class);
                intent.putExtra("UserId", loginHandler.menuLogin.deviceModel);
                intent.putExtra("KEY_COMPANYID", loginHandler.menuLogin.companyId);
                intent.putExtra("Guestlogin", "Guest");
                intent.putExtra("BACKDUMMY", loginHandler.menuLogin.backDummy);
                intent.putExtra("EmployeeId", loginHandler.menuLogin.employeeId);
                intent.putExtra("UserEmail", loginHandler.menuLogin.userEmail);
                intent.putExtra("TimeStart", loginHandler.menuLogin.timeStart);
                intent.putExtra("BOOKEDDATE", loginHandler.menuLogin.bookedDate);
                intent.putExtra("FirstName", loginHandler.menuLogin.firstName2);
                intent.putExtra("LastName", loginHandler.menuLogin.lastName2);
                intent.putExtra("UserEmail", loginHandler.menuLogin.userEmail);
                intent.putExtra("City", loginHandler.menuLogin.city);
                intent.putExtra("AppId", loginHandler.menuLogin.appId);
                intent.putExtra("State", loginHandler.menuLogin.state);
                intent.putExtra("Line1", loginHandler.menuLogin.line1);
                // The field's untrimmed text is sent under both phone keys.
                intent.putExtra("USERPHONENO", phoneInput.getText().toString());
                intent.putExtra("PhoneNo", phoneInput.getText().toString());

                intent.putExtra("AddressId", loginHandler.menuLogin.addressId);
                intent.putExtra("Line2", loginHandler.menuLogin.line2);
                intent.putExtra("Zip", loginHandler.menuLogin.zip);
                intent.putExtra("CompanyName", loginHandler.menuLogin.companyName);
                intent.putExtra("Name", loginHandler.menuLogin.name);

                intent.putExtra("ForeColour", loginHandler.menuLogin.foreColour);
                intent.putExtra("Logo", loginHandler.menuLogin.logo);
                intent.putExtra("HeaderTextColor", loginHandler.menuLogin.headerTextColor);
                intent.putExtra("bgColor", loginHandler.menuLogin.backgroundColor);
                intent.putExtra("AppName", loginHandler.menuLogin.appName);
                intent.putExtra("ButtonTextColor", loginHandler.menuLogin.buttonTextColor);
                intent.putExtra("TabColor", loginHandler.menuLogin.tabColor);
                // Cart data travels as ArrayList<String> extras, which are read back with
                // getStringArrayListExtra.
                intent.putStringArrayListExtra("Name", loginHandler.menuLogin.itemNames);

                intent.putStringArrayListExtra("ItemTaxes", loginHandler.menuLogin.itemTaxes);
                intent.putStringArrayListExtra("itemCustomTax", loginHandler.menuLogin.itemCustomTaxes);
                intent.putStringArrayListExtra("itemCustomTaxLabel", loginHandler.menuLogin.itemCustomTaxLabels);
                intent.putStringArrayListExtra("ItemUnitQty", loginHandler.menuLogin.itemUnitQtys);

                intent.putStringArrayListExtra("PriceType", loginHandler.menuLogin.priceTypes);
                intent.putStringArrayListExtra("UnitName", loginHandler.menuLogin.unitNames);
                intent.putStringArrayListExtra("Price", loginHandler.menuLogin.prices);
                intent.putStringArrayListExtra("Quantity", loginHandler.menuLogin.quantities);
                intent.putStringArrayListExtra("Id", loginHandler.menuLogin.itemIds);
                intent.putExtra("OrderType", loginHandler.menuLogin.orderType);

                intent.putExtra("TotalSum", loginHandler.menuLogin.totalSum);
                intent.putExtra("NOTE", loginHandler.menuLogin.note);
                intent.putExtra("FontSize", loginHandler.menuLogin.fontSize);
                intent.putExtra("FontStyle", loginHandler.menuLogin.fontStyle);
                intent.putExtra("FontWeight", loginHandler.menuLogin.fontWeight);

                intent.putExtra("ButtonFontSize", loginHandler.menuLogin.buttonFontSize);
                intent.putExtra("ButtonFontStyle", loginHandler.menuLogin.buttonFontStyle);
                intent.putExtra("ButtonFontWeight", loginHandler.menuLogin.buttonFontWeight);
                intent.putExtra("HeaderFontSize", loginHandler.menuLogin.headerFontSize);
                intent.putExtra("HeaderFontStyle", loginHandler.menuLogin.headerFontStyle);
                intent.putExtra("HeaderFontWeight", loginHandler.menuLogin.headerFontWeight);
                intent.putExtra("LocationId", loginHandler.menuLogin.locationId);
                intent.putExtra("TitleVisible", loginHandler.menuLogin.titleVisible);
                intent.putExtra("LogoVisible", loginHandler.menuLogin.logoVisible);
                // OrderView opens on top of menuLogin; this listener does not finish that
                // activity.
                loginHandler.menuLogin.startActivity(intent);
              } else {
                loginHandler.progressHud.dismiss();
                loginHandler.menuLogin.canRetry = true;
                button.setEnabled(true);
              }

            }

          } catch (Exception ex) {
            // Only the stack trace is logged; the user sees no message, just the HUD closing and
            // the button coming back.
            ex.printStackTrace();
            loginHandler.progressHud.dismiss();
            loginHandler.menuLogin.canRetry = true;
            button.setEnabled(true);
          }
        }
      } else {
        phoneInput.setError("Enter 10 digit Phone Number");
        button.setEnabled(true);
      }

    } else {
      // No connection: show the retry dialog and resubmit from its confirm button.
      LoadingDialog.show(loginHandler.menuLogin,loginHandler.menuLogin.fontStyle,loginHandler.menuLogin.buttonFontStyle,loginHandler.menuLogin.tabColor,loginHandler.menuLogin.buttonTextColor,loginHandler.menuLogin.buttonShadowColor,loginHandler.menuLogin.buttonOpacity,loginHandler.menuLogin.buttonHighlightColor);
      // Both listeners get this instance, so they reuse its phone field, button and loginHandler;
      // the button stays disabled until one of them re-enables it.
      LoadingDialog.confirmButton.setOnClickListener(new ConfirmClickListener(this));
      LoadingDialog.dialog.setOnKeyListener(new DialogKeyListener(this));
    }
  }

    /**
     * Set only by the second constructor; when it is non-null, onClick just forwards to it.
     */
    public LoginButtonListener listener;

/**
 * Used for the offline dialog of LoginButtonListener; leaves loginHandler, button and phoneInput
 * null.
 */
public PhoneSubmitListener(LoginButtonListener listener) {
    this.listener = listener;
}
}
