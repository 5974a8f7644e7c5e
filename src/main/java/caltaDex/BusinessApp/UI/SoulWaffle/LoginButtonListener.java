/*
 * Runs the phone-number step of a login. It disables the button, checks connectivity and that the
 * field holds exactly ten trimmed characters, then posts an XML UpdateUserRequest and reads
 * AuthorizationError and SuccessMsg from the XML reply. An error is shown and the button
 * re-enabled. A success message records a sign-in flag and starts OrderView with the order,
 * address and style data held on handler.login. Offline, it shows LoadingDialog and passes this
 * instance to PhoneSubmitListener and DialogKeyListener, which repeat the request or re-enable the
 * button. handler.progressHud and handler.login.canRetry are the state these paths share.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.OrderSession;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import caltaDex.BusinessApp.utills.Internet_Service;

import app.alerts.ToastHelper;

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
 * Each instance keeps the button, the phone field and the MenuLogin.PostLoginTask whose login
 * activity supplies every value sent to the server and to OrderView. The fields are public so
 * PhoneSubmitListener and DialogKeyListener reach the same button, field and handler.
 */
public class LoginButtonListener implements View.OnClickListener {
    public final Button loginButton;
    public final EditText phoneField;
    public final MenuLogin.PostLoginTask handler;

    @Override
    public void onClick(View view) {

        // Disabled first so repeated taps cannot start a second request. Each branch below that
        // finishes the attempt turns it back on. When canRetry is already false nothing else runs
        // and it stays disabled. In the offline branch it stays disabled until one of the dialog
        // listeners enables it.
        loginButton.setEnabled(false);
        if (Internet_Service.isConnected) {
            // A zero result from FieldValidator.validate or an empty trimmed text both count as no
            // number. Either one shows the error and ends the attempt.
            if (FieldValidator.validate(phoneField) == 0 || TextLengthUtil.trimmedLength(phoneField) ==0) {

                phoneField.setError("Enter Phone Number");
                loginButton.setEnabled(true);
            }else {
                // Only the trimmed length is checked: "  5551234567 " trims to 10 characters and
                // passes, while 9 or 11 characters go to the ten-digit error below. The untrimmed
                // text, spaces included, is what goes into the request body and the extras.
                if (TextLengthUtil.trimmedLength(phoneField) == 10) {
                    // canRetry is cleared just before a request and set again on every outcome, so
                    // a tap while it is false does nothing past disabling the button.
                    if (handler.login.canRetry) {
                        // The spinner HUD cannot be cancelled by the user and dims the screen to
                        // half. It is stored on handler so that every outcome branch dismisses
                        // that same instance.
                        KProgressHUD progresshud = new KProgressHUD(handler.login);
                        progresshud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
                        progresshud.setAnimationSpeed(2);
                        progresshud.setCancellable(false);
                        progresshud.setDimAmount(0.5F);
                        handler.progressHud = progresshud;
                        handler.progressHud.show();
                        // Cleared only after the HUD is shown. The auth-error, success,
                        // empty-reply and catch paths all set it back to true.
                        handler.login.canRetry = false;
                        try {
                            XmlParser xmlParser = new XmlParser(13);
                            // user values are escaped before they go into the XML body
                            String requestXml = ("<UpdateUserRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><User><Action>UpdateUserNameforFacebookUsers</Action><FirstName>" + TextUtils.htmlEncode(String.valueOf(handler.login.firstName2)) + "</FirstName><LastName></LastName>") + "<PhoneNo>" + TextUtils.htmlEncode(phoneField.getText().toString()) + "</PhoneNo><UserId>" + TextUtils.htmlEncode(String.valueOf(handler.login.userId)) + "</UserId></User></UpdateUserRequest>";

                            HttpClient defaulthttpclient = new DefaultHttpClient();
                            HttpPost httppost = new HttpPost("https://www.business.example/services/UserService.svc/json/UpdateXml?APIKEY=YOUR_API_KEY");
                            StringEntity stringentity = new StringEntity(requestXml, "UTF-8");
                            stringentity.setContentType("text/xml");
                            // The entity is tagged text/xml, but this explicit header is set as
                            // well. HttpClient's default content interceptor adds the entity's
                            // type only when no Content-Type header exists, so
                            // application/xml;charset=UTF-8 is what gets sent.
                            httppost.setHeader("Content-Type", "application/xml;charset=UTF-8");
                            httppost.setEntity(stringentity);
                            // execute blocks until the server answers. A connection or I/O failure
                            // throws into the catch block, which undoes the HUD, canRetry and
                            // button changes.
                            HttpResponse httpresponse = defaulthttpclient.execute(httppost);
                            // The whole body is read as one string and parsed into a DOM. A body
                            // that is not XML throws into the same catch.
                            Element documentElement = xmlParser.parse(EntityUtils.toString(httpresponse.getEntity())).getDocumentElement();
                            // Both values are copied onto handler.login, so they stay readable
                            // after this click. The branch below tests those stored copies, not
                            // the locals.
                            String authError = xmlParser.getValue(documentElement, "AuthorizationError");
                            handler.login.authError = authError;
                            String successMsg = xmlParser.getValue(documentElement, "SuccessMsg");
                            handler.login.successMsg = successMsg;
                            // A non-null, non-empty AuthorizationError takes this path even when
                            // SuccessMsg is also filled. Here dialog2 is not dismissed, so the
                            // user can correct the number and tap again.
                            if (handler.login.authError != null && !handler.login.authError.equalsIgnoreCase("")) {
                                handler.progressHud.dismiss();
                                handler.login.canRetry = true;
                                loginButton.setEnabled(true);
                                ToastHelper.show(handler.login, handler.login.authError, handler.login.fontStyle);
                            } else {
                                // dialog2 is dismissed whenever there is no auth error, even if
                                // SuccessMsg is also empty. In that case no activity starts, the
                                // HUD is closed and canRetry and the button are restored.
                                handler.login.dialog2.dismiss();
                                // Success needs SuccessMsg to be non-null and non-empty; otherwise
                                // the else branch only resets the HUD, flag and button.
                                if (handler.login.successMsg != null && !handler.login.successMsg.equalsIgnoreCase("")) {
                                    ToastHelper.show(handler.login, handler.login.successMsg, handler.login.fontStyle);
                                    handler.progressHud.dismiss();
                                    handler.login.canRetry = true;
                                    loginButton.setEnabled(true);
                                    // Writes signinval=Usertrue into the private Signindetails
                                    // preferences. commit writes synchronously, so the flag is on
                                    // disk before OrderView starts.
                                    SharedPreferences sharedpreferences = handler.login.getSharedPreferences("Signindetails", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedpreferences.edit();
                                    editor.putString("signinval", "Usertrue");
                                    editor.commit();
                                    android.content.Context appContext = handler.login.getApplicationContext();
                                    Intent intent2 = new Intent(appContext, OrderView.class);
                                    intent2.putExtra("UserId", handler.login.userId);
                                    intent2.putExtra("KEY_COMPANYID", handler.login.companyId);



                                    // Guestlogin is always the fixed string Guest, whatever user
                                    // data was sent.
                                    intent2.putExtra("Guestlogin", "Guest");


                                    intent2.putExtra("BACKDUMMY", handler.login.backDummy);

                                    intent2.putExtra("EmployeeId", handler.login.employeeId);
                                    intent2.putExtra("UserEmail", handler.login.userEmail);
                                    // These OrderSession address values are written first. An
                                    // Intent keeps extras in one Bundle, where a later put with
                                    // the same key replaces the earlier one. City, State, Line1,
                                    // Line2 and Zip are therefore overwritten below by
                                    // handler.login's fields, and OrderView receives those.
                                    intent2.putExtra("City", OrderSession.city);
                                    intent2.putExtra("State", OrderSession.state);
                                    intent2.putExtra("Line1", OrderSession.line1);
                                    intent2.putExtra("Line2", OrderSession.line2);
                                    intent2.putExtra("Zip", OrderSession.zip);


                                    intent2.putExtra("AddressId1", handler.login.addressId1);
                                    intent2.putExtra("TimeStart", handler.login.timeStart);
                                    intent2.putExtra("BOOKEDDATE", handler.login.bookedDate);
                                    intent2.putExtra("FirstName", handler.login.firstName2);
                                    intent2.putExtra("LastName", handler.login.lastName2);
                                    // UserEmail is put a second time with the same value, so the
                                    // extra is unchanged.
                                    intent2.putExtra("UserEmail", handler.login.userEmail);
                                    intent2.putExtra("City", handler.login.city);
                                    intent2.putExtra("AppId", handler.login.appId);
                                    intent2.putExtra("State", handler.login.state);
                                    intent2.putExtra("Line1", handler.login.line1);
                                    // USERPHONENO and, further down, PhoneNo both carry the
                                    // field's current untrimmed text.
                                    intent2.putExtra("USERPHONENO", phoneField.getText().toString());
                                    intent2.putExtra("LocationId", handler.login.locationId);
                                    intent2.putExtra("AddressId", handler.login.addressId);

                                    intent2.putExtra("Line2", handler.login.line2);
                                    intent2.putExtra("Zip", handler.login.zip);
                                    intent2.putExtra("CompanyName", handler.login.companyName);
                                    // This String under Name is replaced a few lines down by the
                                    // itemNames list under the same key, so OrderView finds Name
                                    // as an ArrayList<String>.
                                    intent2.putExtra("Name", handler.login.name);
                                    intent2.putExtra("ForeColour", handler.login.foreColour);
                                    intent2.putExtra("Logo", handler.login.logo);
                                    intent2.putExtra("HeaderTextColor", handler.login.headerTextColor);
                                    intent2.putExtra("bgColor", handler.login.backgroundColor);
                                    intent2.putExtra("AppName", handler.login.appName);
                                    intent2.putExtra("ButtonTextColor", handler.login.buttonTextColor);
                                    intent2.putExtra("TabColor", handler.login.tabColor);
                                    intent2.putStringArrayListExtra("Name", handler.login.itemNames);
                                    intent2.putStringArrayListExtra("ItemTaxes", handler.login.itemTaxes);
                                    intent2.putStringArrayListExtra("itemCustomTax", handler.login.itemCustomTaxes);
                                    intent2.putStringArrayListExtra("itemCustomTaxLabel", handler.login.itemCustomTaxLabels);
                                    intent2.putStringArrayListExtra("ItemUnitQty", handler.login.itemUnitQtys);
                                    intent2.putStringArrayListExtra("PriceType", handler.login.priceTypes);
                                    intent2.putStringArrayListExtra("UnitName", handler.login.unitNames);
                                    intent2.putStringArrayListExtra("Price", handler.login.prices);

                                    intent2.putStringArrayListExtra("Quantity", handler.login.quantities);
                                    intent2.putStringArrayListExtra("Id", handler.login.itemIds);
                                    intent2.putExtra("OrderType", handler.login.orderType);
                                    intent2.putExtra("TotalSum", handler.login.totalSum);
                                    intent2.putExtra("NOTE", handler.login.note);
                                    intent2.putExtra("FontSize", handler.login.fontSize);
                                    intent2.putExtra("FontStyle", handler.login.fontStyle);
                                    intent2.putExtra("FontWeight", handler.login.fontWeight);
                                    intent2.putExtra("ButtonFontSize", handler.login.buttonFontSize);
                                    intent2.putExtra("ButtonFontStyle", handler.login.buttonFontStyle);
                                    intent2.putExtra("ButtonFontWeight", handler.login.buttonFontWeight);
                                    intent2.putExtra("HeaderFontSize", handler.login.headerFontSize);
                                    intent2.putExtra("HeaderFontStyle", handler.login.headerFontStyle);
                                    intent2.putExtra("HeaderFontWeight", handler.login.headerFontWeight);
                                    intent2.putExtra("ORDER", handler.login.order);
                                    intent2.putExtra("TitleVisible", handler.login.titleVisible);
                                    intent2.putExtra("LogoVisible", handler.login.logoVisible);
                                    intent2.putExtra("PhoneNo", phoneField.getText().toString());

                                    // The HUD was already closed and the button re-enabled above,
                                    // so the login screen is ready for another tap if the user
                                    // comes back. The login activity is not finished here.
                                    handler.login.startActivity(intent2);
                                } else {
                                    handler.progressHud.dismiss();
                                    handler.login.canRetry = true;
                                    loginButton.setEnabled(true);
                                }
                            }
                        } catch (Exception exception) {
                            // Any exception from building, sending or parsing the request, or from
                            // the branches above, ends here. Only a stack trace is logged and no
                            // message is shown. The HUD, canRetry and the button are reset so the
                            // user can retry.
                            exception.printStackTrace();
                            handler.progressHud.dismiss();
                            handler.login.canRetry = true;
                            loginButton.setEnabled(true);
                        }
                    }
                } else {

                    // Reached for any non-zero trimmed length other than 10, for example a 9-digit
                    // entry.
                    phoneField.setError("Enter 10 digit Phone Number");
                    loginButton.setEnabled(true);

                }
            }

        } else {
            // Offline case: the shared LoadingDialog is shown, styled with the login activity's
            // fonts and colors, while the login button stays disabled.
            LoadingDialog.show(handler.login, handler.login.fontStyle,
                    handler.login.buttonFontStyle, handler.login.tabColor,
                    handler.login.buttonTextColor, handler.login.buttonShadowColor,
                    handler.login.buttonOpacity, handler.login.buttonHighlightColor);
            // These read LoadingDialog's static loadingView and dialog right after show. Tapping
            // the view reruns the request through PhoneSubmitListener, which gets this instance so
            // it uses the same button, field and handler.
            LoadingDialog.loadingView.setOnClickListener(new PhoneSubmitListener(this));
            // A back press while the dialog is up re-enables the button through DialogKeyListener.
            LoadingDialog.dialog.setOnKeyListener(new DialogKeyListener(this));
        }

    }

    /**
     * The argument order is handler, button, field. Nothing is checked for null here, and onClick
     * dereferences all three.
     */
    public LoginButtonListener(MenuLogin.PostLoginTask loginbuttonhandler,Button button, EditText edittext) {
        handler = loginbuttonhandler;
        loginButton = button;
        phoneField = edittext;

    }
}
