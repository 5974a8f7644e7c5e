/*
 * Retry handler for the shared LoadingDialog's view, created when LoginButtonListener found no
 * connection. A tap does nothing unless the device is now online. Then it cancels the dialog and
 * repeats LoginButtonListener's phone check, XML UpdateUserRequest, reply handling and OrderView
 * launch, using that listener's phone field, button and handler. The HUD is driven through
 * KProgressHUD's single-letter members and messages go through MessageDisplay. It shares
 * handler.progressHud and handler.login.canRetry with LoginButtonListener. Each validation failure
 * and each outcome of a started request turns the login button back on.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.OrderSession;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import caltaDex.BusinessApp.utills.Internet_Service;

import alerts.MessageDisplay;

import app.mapui.LoadingDialog;

import xml.XmlParser;

import app.menu.TextLengthUtil;

import validation.FieldValidator;

import com.kaopiz.kprogresshud.KProgressHUD;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Element;

/**
 * Holds only the LoginButtonListener that created it; every other value is reached through that
 * reference.
 */
public class PhoneSubmitListener implements View.OnClickListener {
    public final LoginButtonListener listener;
    @Override
    public void onClick(View view) {
        // Still offline: nothing happens, so the dialog stays up and the login button stays
        // disabled. The user can tap again later or press back to leave.
        if (Internet_Service.isConnected) {
            // cancel, unlike dismiss, also runs any cancel listener set on the dialog before
            // closing it. It runs before validation, so a bad number still closes the dialog and
            // then shows the field error.
            LoadingDialog.dialog.cancel();
            // Same rule as in LoginButtonListener: a zero validator result or an empty trimmed
            // text means no number was entered.
            if (FieldValidator.validate(listener.phoneField) == 0 || TextLengthUtil.trimmedLength(listener.phoneField) == 0) {
                listener.phoneField.setError("Enter Phone Number");
                listener.loginButton.setEnabled(true);
            } else {
                // buttonListener is only a local alias of listener; both name the same object.
                LoginButtonListener buttonListener = listener;
                // Exactly ten trimmed characters are required. For example, "555123456789" (12
                // characters) falls to the ten-digit error below.
                if (TextLengthUtil.trimmedLength(buttonListener.phoneField) == 10) {
                    // canRetry is the same flag LoginButtonListener uses. A request started from
                    // either class blocks this one until the flag is set back.
                    if (buttonListener.handler.login.canRetry) {
                        // The HUD is built on the login activity and stored on handler before f()
                        // is called. Every later branch calls a() on that same stored instance.
                        KProgressHUD progresshud = new KProgressHUD(listener.handler.login);
                        progresshud.e(1);
                        progresshud.f = 2;
                        progresshud.c(false);
                        progresshud.d(0.5F);
                        listener.handler.progressHud = progresshud;
                        listener.handler.progressHud.f();
                        // Cleared before any network work. The auth-error, success, empty-reply
                        // and catch paths restore it.
                        listener.handler.login.canRetry = false;
                        try {
                            XmlParser xmlParser = new XmlParser(13);
                            // user values are escaped before they go into the XML body
                            String requestXml = ("<UpdateUserRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><User><Action>UpdateUserNameforFacebookUsers</Action><FirstName>" + TextUtils.htmlEncode(String.valueOf(listener.handler.login.firstName2)) + "</FirstName><LastName></LastName>") + "<PhoneNo>" + TextUtils.htmlEncode(listener.phoneField.getText().toString()) + "</PhoneNo><UserId>" + TextUtils.htmlEncode(String.valueOf(listener.handler.login.userId)) + "</UserId></User></UpdateUserRequest>";

                            HttpClient defaulthttpclient = new DefaultHttpClient();
                            HttpPost httppost = new HttpPost("https://www.business.example/services/UserService.svc/json/UpdateXml?APIKEY=YOUR_API_KEY");
                            StringEntity stringentity = new StringEntity(requestXml, "UTF-8");
                            stringentity.setContentType("text/xml");
                            // As in LoginButtonListener, the explicit header wins over the
                            // entity's text/xml, because HttpClient adds the entity type only when
                            // no Content-Type header is present.
                            httppost.setHeader("Content-Type", "application/xml;charset=UTF-8");
                            httppost.setEntity(stringentity);
                            // Blocks until the reply arrives. Network failures throw into the
                            // catch block below.
                            HttpResponse httpresponse = defaulthttpclient.execute(httppost);
                            // The body is read whole as a string and parsed into a DOM. A non-XML
                            // body throws into the same catch.
                            Element documentElement = xmlParser.parse(EntityUtils.toString(httpresponse.getEntity())).getDocumentElement();
                            String authError = xmlParser.getValue(documentElement, "AuthorizationError");
                            // Stored on the shared login activity, so whichever request, from this
                            // class or LoginButtonListener, finished last decides authError and
                            // successMsg.
                            listener.handler.login.authError = authError;
                            String successMsg = xmlParser.getValue(documentElement, "SuccessMsg");
                            listener.handler.login.successMsg = successMsg;
                            // A non-empty AuthorizationError takes precedence over any SuccessMsg.
                            // dialog2 is left as it is so the user can fix the number.
                            if (listener.handler.login.authError != null && !listener.handler.login.authError.equalsIgnoreCase("")) {
                                listener.handler.progressHud.a();
                                listener.handler.login.canRetry = true;
                                listener.loginButton.setEnabled(true);
                                // The error text is shown through MessageDisplay in the login
                                // activity's fontStyle.
                                MessageDisplay.show(listener.handler.login, listener.handler.login.authError, listener.handler.login.fontStyle);
                            } else {
                                // When there is no auth error, dialog2 is closed. If SuccessMsg is
                                // empty too, no activity starts and the HUD, canRetry and the
                                // button are reset so the user can try again.
                                listener.handler.login.dialog2.dismiss();
                                // Only a non-null, non-empty SuccessMsg leads to sign-in and the
                                // OrderView launch.
                                if (listener.handler.login.successMsg != null && !listener.handler.login.successMsg.equalsIgnoreCase("")) {
                                    MessageDisplay.show(listener.handler.login, listener.handler.login.successMsg, listener.handler.login.fontStyle);
                                    listener.handler.progressHud.a();
                                    listener.handler.login.canRetry = true;
                                    listener.loginButton.setEnabled(true);
                                    // Mode 0 is Context.MODE_PRIVATE, so this writes the same
                                    // Signindetails file and signinval value as
                                    // LoginButtonListener. commit finishes the write before
                                    // OrderView starts.
                                    SharedPreferences sharedpreferences = listener.handler.login.getSharedPreferences("Signindetails", 0);
                                    SharedPreferences.Editor editor = sharedpreferences.edit();
                                    editor.putString("signinval", "Usertrue");
                                    editor.commit();
                                    android.content.Context appContext = listener.handler.login.getApplicationContext();
                                    // The extras below match LoginButtonListener's key for key, so
                                    // OrderView sees the same data whichever class launched it.
                                    Intent intent2 = new Intent(appContext, OrderView.class);
                                    intent2.putExtra("UserId", listener.handler.login.userId);
                                    intent2.putExtra("KEY_COMPANYID", listener.handler.login.companyId);



                                    // Guestlogin is always the fixed string Guest.
                                    intent2.putExtra("Guestlogin", "Guest");


                                    intent2.putExtra("BACKDUMMY", listener.handler.login.backDummy);
                                    intent2.putExtra("EmployeeId", listener.handler.login.employeeId);
                                    intent2.putExtra("UserEmail", listener.handler.login.userEmail);
                                    // Extras live in one Bundle, where a later put with the same
                                    // key replaces the earlier one. These OrderSession values for
                                    // City, State, Line1, Line2 and Zip are replaced below by
                                    // handler.login's fields.
                                    intent2.putExtra("City", OrderSession.city);
                                    intent2.putExtra("State", OrderSession.state);
                                    intent2.putExtra("Line1", OrderSession.line1);
                                    intent2.putExtra("Line2", OrderSession.line2);
                                    intent2.putExtra("Zip", OrderSession.zip);

                                    intent2.putExtra("AddressId1", listener.handler.login.addressId1);
                                    intent2.putExtra("TimeStart", listener.handler.login.timeStart);
                                    intent2.putExtra("BOOKEDDATE", listener.handler.login.bookedDate);
                                    intent2.putExtra("FirstName", listener.handler.login.firstName2);
                                    intent2.putExtra("LastName", listener.handler.login.lastName2);
                                    // A second UserEmail put with the same value leaves the extra
                                    // unchanged.
                                    intent2.putExtra("UserEmail", listener.handler.login.userEmail);
                                    intent2.putExtra("City", listener.handler.login.city);
                                    intent2.putExtra("AppId", listener.handler.login.appId);
                                    intent2.putExtra("State", listener.handler.login.state);
                                    intent2.putExtra("Line1", listener.handler.login.line1);
                                    // USERPHONENO and, later, PhoneNo carry the untrimmed field
                                    // text, spaces included.
                                    intent2.putExtra("USERPHONENO", listener.phoneField.getText().toString());
                                    intent2.putExtra("LocationId", listener.handler.login.locationId);
                                    intent2.putExtra("AddressId", listener.handler.login.addressId);

                                    intent2.putExtra("Line2", listener.handler.login.line2);
                                    intent2.putExtra("Zip", listener.handler.login.zip);
                                    intent2.putExtra("CompanyName", listener.handler.login.companyName);
                                    // Name is overwritten a few lines down by the itemNames list,
                                    // so OrderView finds Name as an ArrayList<String>, not this
                                    // String.
                                    intent2.putExtra("Name", listener.handler.login.name);
                                    intent2.putExtra("ForeColour", listener.handler.login.foreColour);
                                    intent2.putExtra("Logo", listener.handler.login.logo);
                                    intent2.putExtra("HeaderTextColor", listener.handler.login.headerTextColor);
                                    intent2.putExtra("bgColor", listener.handler.login.backgroundColor);
                                    intent2.putExtra("AppName", listener.handler.login.appName);
                                    intent2.putExtra("ButtonTextColor", listener.handler.login.buttonTextColor);
                                    intent2.putExtra("TabColor", listener.handler.login.tabColor);
                                    intent2.putStringArrayListExtra("Name", listener.handler.login.itemNames);
                                    intent2.putStringArrayListExtra("ItemTaxes", listener.handler.login.itemTaxes);
                                    intent2.putStringArrayListExtra("itemCustomTax", listener.handler.login.itemCustomTaxes);
                                    intent2.putStringArrayListExtra("itemCustomTaxLabel", listener.handler.login.itemCustomTaxLabels);
                                    intent2.putStringArrayListExtra("ItemUnitQty", listener.handler.login.itemUnitQtys);
                                    intent2.putStringArrayListExtra("PriceType", listener.handler.login.priceTypes);
                                    intent2.putStringArrayListExtra("UnitName", listener.handler.login.unitNames);
                                    intent2.putStringArrayListExtra("Price", listener.handler.login.prices);

                                    intent2.putStringArrayListExtra("Quantity", listener.handler.login.quantities);
                                    intent2.putStringArrayListExtra("Id", listener.handler.login.itemIds);
                                    intent2.putExtra("OrderType", listener.handler.login.orderType);
                                    intent2.putExtra("TotalSum", listener.handler.login.totalSum);
                                    intent2.putExtra("NOTE", listener.handler.login.note);
                                    intent2.putExtra("FontSize", listener.handler.login.fontSize);
                                    intent2.putExtra("FontStyle", listener.handler.login.fontStyle);
                                    intent2.putExtra("FontWeight", listener.handler.login.fontWeight);
                                    intent2.putExtra("ButtonFontSize", listener.handler.login.buttonFontSize);
                                    intent2.putExtra("ButtonFontStyle", listener.handler.login.buttonFontStyle);
                                    intent2.putExtra("ButtonFontWeight", listener.handler.login.buttonFontWeight);
                                    intent2.putExtra("HeaderFontSize", listener.handler.login.headerFontSize);
                                    intent2.putExtra("HeaderFontStyle", listener.handler.login.headerFontStyle);
                                    intent2.putExtra("HeaderFontWeight", listener.handler.login.headerFontWeight);
                                    intent2.putExtra("ORDER", listener.handler.login.order);
                                    intent2.putExtra("TitleVisible", listener.handler.login.titleVisible);
                                    intent2.putExtra("LogoVisible", listener.handler.login.logoVisible);
                                    intent2.putExtra("PhoneNo", listener.phoneField.getText().toString());

                                    // The HUD, canRetry and button were already reset above. The
                                    // login activity is not finished, so going back returns to a
                                    // usable screen.
                                    listener.handler.login.startActivity(intent2);
                                } else {
                                    listener.handler.progressHud.a();
                                    listener.handler.login.canRetry = true;
                                    listener.loginButton.setEnabled(true);
                                }
                            }
                        } catch (Exception exception) {
                            // Any exception from request, parsing or the branches above ends here.
                            // It is only logged as a stack trace, and the HUD, flag and button are
                            // reset for another try.
                            exception.printStackTrace();
                            listener.handler.progressHud.a();
                            listener.handler.login.canRetry = true;
                            listener.loginButton.setEnabled(true);
                        }
                    }
                } else {

                    // Any non-zero trimmed length other than 10 lands here. The dialog was already
                    // cancelled, so the user sees the field error on the login screen.
                    listener.phoneField.setError("Enter 10 digit Phone Number");
                    listener.loginButton.setEnabled(true);

                }
            }

        }

    }

/**
 * LoginButtonListener's offline branch creates this listener, passing itself, so both objects act
 * on one button, field and handler.
 */
public PhoneSubmitListener(LoginButtonListener listener) {
    this.listener = listener;
}
}
