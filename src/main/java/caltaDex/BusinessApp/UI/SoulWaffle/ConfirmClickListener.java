/*
 * Handles the confirm button of the offline dialog that PhoneSubmitListener opens, and re-runs
 * that listener's phone-number update once a connection is back. It reads the phone field, the
 * button and the login handler from the owning PhoneSubmitListener. It writes its results into the
 * shared menuLogin object, so canRetry and progressHud are common to both listeners. After
 * validation it posts an XML UpdateUserRequest and reads AuthorizationError and SuccessMsg from
 * the reply. It then either shows the error or, on success, records the sign-in in preferences and
 * opens OrderView with the session data as extras.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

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

public class ConfirmClickListener implements View.OnClickListener {
  /**
   * The PhoneSubmitListener that opened the dialog. Every field this listener reads or resets
   * (phoneInput, button, loginHandler) comes from it, so its button is the one re-enabled here.
   */
  public final PhoneSubmitListener owner;

  public ConfirmClickListener(PhoneSubmitListener owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    // While still offline a tap does nothing and the dialog stays open; the user must tap again
    // once Internet_Service.isConnected is true.
    if (Internet_Service.isConnected) {
      // The dialog is cancelled before any validation, so even an invalid number closes it, and
      // the error then shows on the phone field itself.
      LoadingDialog.dialog.cancel();
      // Empty input is caught first: a zero from FieldValidator.validate or a trimmed length of 0
      // gives "Enter Phone Number". Any length other than 10, say 7 or 11, falls through to the
      // last branch.
      if (FieldValidator.validate(owner.phoneInput) == 0 || TextLengthUtil.trimmedLength(owner.phoneInput) == 0) {

        owner.phoneInput.setError("Enter Phone Number");
        // Re-enabled on every rejected input, because PhoneSubmitListener disabled the button
        // before it opened the dialog.
        owner.button.setEnabled(true);
      } else if (TextLengthUtil.trimmedLength(owner.phoneInput) == 10) {

        // Ignore taps while a previous update request is still running.
        if (owner.loginHandler.menuLogin.canRetry == true) {
          // A fresh HUD is stored on loginHandler each time, and every later dismiss in this
          // method goes through that field.
          owner.loginHandler.progressHud = new KProgressHUD(owner.loginHandler.menuLogin);
          owner.loginHandler.progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
          owner.loginHandler.progressHud.setAnimationSpeed(2);
          // Not cancellable, so the spinner stays up until one of the result branches or the catch
          // dismisses it.
          owner.loginHandler.progressHud.setCancellable(false);
          owner.loginHandler.progressHud.setDimAmount(0.5f);

          owner.loginHandler.progressHud.show();
          // Cleared before the request; all four outcomes below (auth error, success, neither,
          // exception) set it back to true.
          owner.loginHandler.menuLogin.canRetry = false;
          try {
            XmlParser parser1 = new XmlParser(13);
            // Each user value goes through htmlEncode so that characters such as <, & or quotes in
            // the name or phone cannot break the XML; LastName is always sent empty.
            String request = "<UpdateUserRequest xmlns='http://schemas.datacontract.org/2004/07/Storefront.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"
                    + "<User><Action>UpdateUserNameforFacebookUsers</Action><FirstName>"
                    + TextUtils.htmlEncode(String.valueOf(owner.loginHandler.menuLogin.firstName2))
                    + "</FirstName>"
                    + "<LastName></LastName>"
                    + "<PhoneNo>"
                    + TextUtils.htmlEncode(owner.phoneInput.getText().toString())
                    + "</PhoneNo>"
                    + "<UserId>"
                    + TextUtils.htmlEncode(String.valueOf(owner.loginHandler.menuLogin.deviceModel))
                    + "</UserId>"
                    + "</User></UpdateUserRequest>";
            HttpClient httpclient1 = new DefaultHttpClient();

            HttpPost httppost1 = new HttpPost(
                    "https://www.storefront.example/services/UserService.svc/json/UpdateXml?APIKEY=YOUR_API_KEY");
            StringEntity se1 = new StringEntity(request,"UTF-8");
            se1.setContentType("text/xml");
            httppost1.setHeader("Content-Type", "application/xml;charset=UTF-8");
            httppost1.setEntity(se1);
            // Blocks until the server replies; any connection, read or parse failure goes to the
            // catch below.
            HttpResponse resp1 = httpclient1.execute(httppost1);

            HttpEntity respEntity1 = resp1.getEntity();
            String response = EntityUtils.toString(respEntity1);

            // The reply is parsed as XML and both tag values are stored on menuLogin, where they
            // remain after this call.
            Element rootElement1 = parser1.parse(response).getDocumentElement();
            owner.loginHandler.menuLogin.authError = parser1.getValue(rootElement1,
                    "AuthorizationError");
            owner.loginHandler.menuLogin.successMsg = parser1.getValue(rootElement1,
                    "SuccessMsg");

            // An authorization error wins over a success message: if both tags have text, only the
            // error is shown and no navigation happens.
            if (owner.loginHandler.menuLogin.authError != null
                    && !owner.loginHandler.menuLogin.authError.equalsIgnoreCase("")) {
              owner.loginHandler.progressHud.dismiss();
              owner.loginHandler.menuLogin.canRetry = true;
              owner.button.setEnabled(true);
              ToastHelper.show(owner.loginHandler.menuLogin, owner.loginHandler.menuLogin.authError,
                      owner.loginHandler.menuLogin.fontStyle);
            } else {
              // dialog2 is dismissed for every reply without an error, including a reply that
              // carries no success message.
              owner.loginHandler.menuLogin.dialog2.dismiss();
              // With neither an error nor a success message, the HUD is dismissed and canRetry
              // and the button are reset so the user can try again.
              if (owner.loginHandler.menuLogin.successMsg != null
                      && !owner.loginHandler.menuLogin.successMsg.equalsIgnoreCase("")) {
                ToastHelper.show(owner.loginHandler.menuLogin, owner.loginHandler.menuLogin.successMsg,
                        owner.loginHandler.menuLogin.fontStyle);
                owner.loginHandler.progressHud.dismiss();
                owner.loginHandler.menuLogin.canRetry = true;
                owner.button.setEnabled(true);
                // Marks the user as signed in before the next screen starts; commit writes the
                // value synchronously.
                SharedPreferences settings = owner.loginHandler.menuLogin.getSharedPreferences("Signindetails",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor ed = settings.edit();
                ed.putString("signinval", "Usertrue");
                ed.commit();

                // OrderView receives the user, address, company, branding and font values plus the
                // cart lists held by menuLogin; Guestlogin is always the fixed text "Guest".
                Intent intent = new Intent(owner.loginHandler.menuLogin.getApplicationContext(),
                        OrderView.class);
                intent.putExtra("UserId", owner.loginHandler.menuLogin.deviceModel);
                intent.putExtra("KEY_COMPANYID", owner.loginHandler.menuLogin.companyId);
                intent.putExtra("Guestlogin", "Guest");
                intent.putExtra("BACKDUMMY", owner.loginHandler.menuLogin.backDummy);
                intent.putExtra("EmployeeId", owner.loginHandler.menuLogin.employeeId);
                intent.putExtra("UserEmail", owner.loginHandler.menuLogin.userEmail);
                intent.putExtra("TimeStart", owner.loginHandler.menuLogin.timeStart);
                intent.putExtra("BOOKEDDATE", owner.loginHandler.menuLogin.bookedDate);
                intent.putExtra("FirstName", owner.loginHandler.menuLogin.firstName2);
                intent.putExtra("LastName", owner.loginHandler.menuLogin.lastName2);
                intent.putExtra("UserEmail", owner.loginHandler.menuLogin.userEmail);
                intent.putExtra("City", owner.loginHandler.menuLogin.city);
                intent.putExtra("AppId", owner.loginHandler.menuLogin.appId);
                intent.putExtra("State", owner.loginHandler.menuLogin.state);
                intent.putExtra("Line1", owner.loginHandler.menuLogin.line1);
                // The field's untrimmed text is passed under both phone keys.
                intent.putExtra("USERPHONENO", owner.phoneInput.getText().toString());
                intent.putExtra("PhoneNo", owner.phoneInput.getText().toString());

                intent.putExtra("AddressId", owner.loginHandler.menuLogin.addressId);
                intent.putExtra("Line2", owner.loginHandler.menuLogin.line2);
                intent.putExtra("Zip", owner.loginHandler.menuLogin.zip);
                intent.putExtra("CompanyName", owner.loginHandler.menuLogin.companyName);
                intent.putExtra("Name", owner.loginHandler.menuLogin.name);

                intent.putExtra("ForeColour", owner.loginHandler.menuLogin.foreColour);
                intent.putExtra("Logo", owner.loginHandler.menuLogin.logo);
                intent.putExtra("HeaderTextColor", owner.loginHandler.menuLogin.headerTextColor);
                intent.putExtra("bgColor", owner.loginHandler.menuLogin.backgroundColor);
                intent.putExtra("AppName", owner.loginHandler.menuLogin.appName);
                intent.putExtra("ButtonTextColor", owner.loginHandler.menuLogin.buttonTextColor);
                intent.putExtra("TabColor", owner.loginHandler.menuLogin.tabColor);
                // Cart data goes in as ArrayList<String> extras, which OrderView reads back with
                // getStringArrayListExtra.
                intent.putStringArrayListExtra("Name", owner.loginHandler.menuLogin.itemNames);

                intent.putStringArrayListExtra("ItemTaxes", owner.loginHandler.menuLogin.itemTaxes);
                intent.putStringArrayListExtra("itemCustomTax", owner.loginHandler.menuLogin.itemCustomTaxes);
                intent.putStringArrayListExtra("itemCustomTaxLabel", owner.loginHandler.menuLogin.itemCustomTaxLabels);
                intent.putStringArrayListExtra("ItemUnitQty", owner.loginHandler.menuLogin.itemUnitQtys);

                intent.putStringArrayListExtra("PriceType", owner.loginHandler.menuLogin.priceTypes);
                intent.putStringArrayListExtra("UnitName", owner.loginHandler.menuLogin.unitNames);
                intent.putStringArrayListExtra("Price", owner.loginHandler.menuLogin.prices);
                intent.putStringArrayListExtra("Quantity", owner.loginHandler.menuLogin.quantities);
                intent.putStringArrayListExtra("Id", owner.loginHandler.menuLogin.itemIds);
                intent.putExtra("OrderType", owner.loginHandler.menuLogin.orderType);

                intent.putExtra("TotalSum", owner.loginHandler.menuLogin.totalSum);
                intent.putExtra("NOTE", owner.loginHandler.menuLogin.note);
                intent.putExtra("FontSize", owner.loginHandler.menuLogin.fontSize);
                intent.putExtra("FontStyle", owner.loginHandler.menuLogin.fontStyle);
                intent.putExtra("FontWeight", owner.loginHandler.menuLogin.fontWeight);

                intent.putExtra("ButtonFontSize", owner.loginHandler.menuLogin.buttonFontSize);
                intent.putExtra("ButtonFontStyle", owner.loginHandler.menuLogin.buttonFontStyle);
                intent.putExtra("ButtonFontWeight", owner.loginHandler.menuLogin.buttonFontWeight);
                intent.putExtra("HeaderFontSize", owner.loginHandler.menuLogin.headerFontSize);
                intent.putExtra("HeaderFontStyle", owner.loginHandler.menuLogin.headerFontStyle);
                intent.putExtra("HeaderFontWeight", owner.loginHandler.menuLogin.headerFontWeight);
                intent.putExtra("LocationId", owner.loginHandler.menuLogin.locationId);
                intent.putExtra("TitleVisible", owner.loginHandler.menuLogin.titleVisible);
                intent.putExtra("LogoVisible", owner.loginHandler.menuLogin.logoVisible);
                // OrderView opens from menuLogin and sits above it; nothing here finishes
                // menuLogin.
                owner.loginHandler.menuLogin.startActivity(intent);
              } else {
                owner.loginHandler.progressHud.dismiss();
                owner.loginHandler.menuLogin.canRetry = true;
                owner.button.setEnabled(true);
              }

            }
          } catch (Exception ex) {
            // Any failure, from building the request to parsing the reply, ends here. The HUD,
            // canRetry and the button are reset as after an error reply, and the user sees no
            // message.
            ex.printStackTrace();
            owner.loginHandler.progressHud.dismiss();
            owner.loginHandler.menuLogin.canRetry = true;
            owner.button.setEnabled(true);
          }
        }
      } else {
        // Reached for a non-empty number whose trimmed length is not 10, for example a 9-digit
        // entry.
        owner.phoneInput.setError("Enter 10 digit Phone Number");
        owner.button.setEnabled(true);
      }


    }

  }



}
