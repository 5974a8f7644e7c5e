/*
 * Runs the phone-number update again when the retry button of the no-connection LoadingDialog is
 * tapped, using the field, button and login task held by the PhoneSubmitClickListener it wraps. It
 * repeats that listener's validation, request, reply parsing and OrderView launch step by step,
 * and it writes the same shared menuLogin fields and canRetry flag, so the two listeners guard
 * each other through canRetry. Unlike the first tap, it does not disable the submit button at the
 * start, and it closes the loading dialog before validating. When there is still no connection, a
 * tap does nothing: the dialog stays open and the submit button stays disabled.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import app.alerts.ToastHelper;
import com.kaopiz.kprogresshud.KProgressHUD;
import app.mapui.LoadingDialog;
import caltaDex.BusinessApp.utills.Internet_Service;
import app.menu.TextLengthUtil;
import validation.FieldValidator;
import xml.XmlParser;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Element;

public class UpdatePhoneClickListener
implements View.OnClickListener {
    /**
     * Supplies the phone field, the submit button and the PostLoginTask; they are read through it
     * on each click, so the field's current text is used.
     */
    public final PhoneSubmitClickListener phoneSubmitListener;

    public UpdatePhoneClickListener(PhoneSubmitClickListener phoneSubmitClickListener) {
        this.phoneSubmitListener = phoneSubmitClickListener;
    }

    @Override
    public void onClick(View view) {
        // With no connection the method does nothing at all: there is no toast and no dialog
        // change, and the submit button keeps the disabled state set by the first tap.
        if (Internet_Service.isConnected) {
            // The dialog is cancelled before validation, so even an invalid number closes it;
            // cancel, unlike dismiss, also runs any cancel listener registered on the dialog.
            LoadingDialog.dialog.cancel();
            // Same empty check as the first attempt; both stopping paths here re-enable the submit
            // button that the first tap disabled.
            if (FieldValidator.textLength(this.phoneSubmitListener.phoneField) == 0 || TextLengthUtil.trimmedLength(this.phoneSubmitListener.phoneField) == 0) {
                this.phoneSubmitListener.phoneField.setError("Enter Phone Number");
                this.phoneSubmitListener.submitButton.setEnabled(true);
            } else if (TextLengthUtil.trimmedLength(this.phoneSubmitListener.phoneField) == 10) {
                // If canRetry is already false, the tap ends here after the dialog has already
                // been cancelled, and the submit button is not re-enabled.
                if (!this.phoneSubmitListener.loginButtonHandler.menuLogin.canRetry) {
                    return;
                }
                // Replaces the task's HUD with a new non-cancellable one; the reset paths below
                // dismiss whichever HUD is stored there at that moment.
                this.phoneSubmitListener.loginButtonHandler.progressHud = new KProgressHUD(this.phoneSubmitListener.loginButtonHandler.menuLogin);
                this.phoneSubmitListener.loginButtonHandler.progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
                this.phoneSubmitListener.loginButtonHandler.progressHud.setAnimationSpeed(2);
                this.phoneSubmitListener.loginButtonHandler.progressHud.setCancellable(false);
                this.phoneSubmitListener.loginButtonHandler.progressHud.setDimAmount(0.5f);
                this.phoneSubmitListener.loginButtonHandler.progressHud.show();
                // Stays false until one of the outcomes below restores it, which makes a second
                // tap of either listener return early.
                this.phoneSubmitListener.loginButtonHandler.menuLogin.canRetry = false;
                try {
                    XmlParser xmlParser = new XmlParser(13);
                    // User-entered values are escaped before being placed in the XML body
                    String string = "<UpdateUserRequest xmlns='http://schemas.datacontract.org/2004/07/OrderService.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><User><Action>UpdateUserNameforFacebookUsers</Action><FirstName>" + TextUtils.htmlEncode(String.valueOf(this.phoneSubmitListener.loginButtonHandler.menuLogin.firstName2)) + "</FirstName><LastName></LastName><PhoneNo>" + TextUtils.htmlEncode(this.phoneSubmitListener.phoneField.getText().toString()) + "</PhoneNo><UserId>" + this.phoneSubmitListener.loginButtonHandler.menuLogin.deviceModel + "</UserId></User></UpdateUserRequest>";
                    HttpClient defaultHttpClient = new DefaultHttpClient();
                    HttpPost httpPost = new HttpPost("https://www.orderservice.example/services/UserService.svc/json/UpdateXml?APIKEY=YOUR_API_KEY");
                    StringEntity stringEntity = new StringEntity(string, "UTF-8");
                    stringEntity.setContentType("text/xml");
                    // The library adds the entity's text/xml type only when no Content-Type header
                    // is set, so this request header is the one sent.
                    httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
                    httpPost.setEntity(stringEntity);
                    // A blocking call: the click handler waits for the full reply before going on,
                    // and network errors go to the catch block.
                    String responseData = EntityUtils.toString(defaultHttpClient.execute(httpPost).getEntity());
                    Element element = xmlParser.parse(responseData).getDocumentElement();
                    // Overwrites whatever an earlier attempt from either listener stored in these
                    // menuLogin fields.
                    this.phoneSubmitListener.loginButtonHandler.menuLogin.authError = xmlParser.getTagValue(element, "AuthorizationError");
                    this.phoneSubmitListener.loginButtonHandler.menuLogin.successMsg = xmlParser.getTagValue(element, "SuccessMsg");
                    // Null and empty both count as success; for example a reply whose
                    // AuthorizationError is a single space goes to the else branch and is shown as
                    // a toast.
                    if (this.phoneSubmitListener.loginButtonHandler.menuLogin.authError == null || this.phoneSubmitListener.loginButtonHandler.menuLogin.authError.equalsIgnoreCase("")) {
                        // dialog2 is dismissed on each error-free reply, whether or not SuccessMsg
                        // is present.
                        this.phoneSubmitListener.loginButtonHandler.menuLogin.dialog2.dismiss();
                        // If SuccessMsg is empty, dialog2 is gone and the HUD, canRetry and the
                        // button are reset so the user can try again.
                        if (this.phoneSubmitListener.loginButtonHandler.menuLogin.successMsg != null && !this.phoneSubmitListener.loginButtonHandler.menuLogin.successMsg.equalsIgnoreCase("")) {
                            // The toast, HUD dismissal and resets come before the activity switch,
                            // so the submit button is already enabled and canRetry true when
                            // OrderView opens.
                            ToastHelper.show(this.phoneSubmitListener.loginButtonHandler.menuLogin, this.phoneSubmitListener.loginButtonHandler.menuLogin.successMsg, this.phoneSubmitListener.loginButtonHandler.menuLogin.fontStyle);
                            this.phoneSubmitListener.loginButtonHandler.progressHud.dismiss();
                            this.phoneSubmitListener.loginButtonHandler.menuLogin.canRetry = true;
                            this.phoneSubmitListener.submitButton.setEnabled(true);
                            // commit is synchronous, so the
                            // signed-in flag is stored before the activity switch.
                            SharedPreferences sharedPreferences = this.phoneSubmitListener.loginButtonHandler.menuLogin.getSharedPreferences("Signindetails", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            // This writes the same file, key and value as the first-attempt path,
                            // so either path leaves the same stored flag.
                            editor.putString("signinval", "Usertrue");
                            editor.commit();
                            // Built on the application context; the extras below hand menuLogin's
                            // user, order and styling fields to OrderView, and the receiving code
                            // must use these exact key names.
                            Intent intent = new Intent(this.phoneSubmitListener.loginButtonHandler.menuLogin.getApplicationContext(), OrderView.class);
                            // Guest is the login type on every success through this listener.
                            String guestLoginType = "Guest";
                            intent.putExtra("UserId", this.phoneSubmitListener.loginButtonHandler.menuLogin.deviceModel);
                            intent.putExtra("KEY_COMPANYID", this.phoneSubmitListener.loginButtonHandler.menuLogin.companyId);
                            intent.putExtra("Guestlogin", guestLoginType);
                            intent.putExtra("BACKDUMMY", this.phoneSubmitListener.loginButtonHandler.menuLogin.backDummy);
                            intent.putExtra("EmployeeId", this.phoneSubmitListener.loginButtonHandler.menuLogin.employeeId);
                            intent.putExtra("UserEmail", this.phoneSubmitListener.loginButtonHandler.menuLogin.userEmail);
                            intent.putExtra("TimeStart", this.phoneSubmitListener.loginButtonHandler.menuLogin.timeStart);
                            intent.putExtra("BOOKEDDATE", this.phoneSubmitListener.loginButtonHandler.menuLogin.bookedDate);
                            intent.putExtra("FirstName", this.phoneSubmitListener.loginButtonHandler.menuLogin.firstName2);
                            intent.putExtra("LastName", this.phoneSubmitListener.loginButtonHandler.menuLogin.lastName2);
                            // UserEmail is repeated with the same value, and the later put
                            // replaces the earlier one.
                            intent.putExtra("UserEmail", this.phoneSubmitListener.loginButtonHandler.menuLogin.userEmail);
                            intent.putExtra("City", this.phoneSubmitListener.loginButtonHandler.menuLogin.city);
                            intent.putExtra("AppId", this.phoneSubmitListener.loginButtonHandler.menuLogin.appId);
                            intent.putExtra("State", this.phoneSubmitListener.loginButtonHandler.menuLogin.state);
                            intent.putExtra("Line1", this.phoneSubmitListener.loginButtonHandler.menuLogin.line1);
                            // The phone text is read from the field again and sent under both
                            // USERPHONENO and PhoneNo.
                            intent.putExtra("USERPHONENO", this.phoneSubmitListener.phoneField.getText().toString());
                            intent.putExtra("PhoneNo", this.phoneSubmitListener.phoneField.getText().toString());
                            intent.putExtra("AddressId", this.phoneSubmitListener.loginButtonHandler.menuLogin.addressId);
                            intent.putExtra("Line2", this.phoneSubmitListener.loginButtonHandler.menuLogin.line2);
                            intent.putExtra("Zip", this.phoneSubmitListener.loginButtonHandler.menuLogin.zip);
                            intent.putExtra("CompanyName", this.phoneSubmitListener.loginButtonHandler.menuLogin.companyName);
                            intent.putExtra("Name", this.phoneSubmitListener.loginButtonHandler.menuLogin.name);
                            intent.putExtra("ForeColour", this.phoneSubmitListener.loginButtonHandler.menuLogin.foreColour);
                            intent.putExtra("Logo", this.phoneSubmitListener.loginButtonHandler.menuLogin.logo);
                            intent.putExtra("HeaderTextColor", this.phoneSubmitListener.loginButtonHandler.menuLogin.headerTextColor);
                            intent.putExtra("bgColor", this.phoneSubmitListener.loginButtonHandler.menuLogin.backgroundColor);
                            intent.putExtra("AppName", this.phoneSubmitListener.loginButtonHandler.menuLogin.appName);
                            intent.putExtra("ButtonTextColor", this.phoneSubmitListener.loginButtonHandler.menuLogin.buttonTextColor);
                            intent.putExtra("TabColor", this.phoneSubmitListener.loginButtonHandler.menuLogin.tabColor);
                            // The "Name" key is used again here: because extras are stored by key,
                            // this item list replaces the Name string put above.
                            intent.putStringArrayListExtra("Name", this.phoneSubmitListener.loginButtonHandler.menuLogin.itemNames);
                            intent.putStringArrayListExtra("ItemTaxes", this.phoneSubmitListener.loginButtonHandler.menuLogin.itemTaxes);
                            intent.putStringArrayListExtra("itemCustomTax", this.phoneSubmitListener.loginButtonHandler.menuLogin.itemCustomTaxes);
                            intent.putStringArrayListExtra("itemCustomTaxLabel", this.phoneSubmitListener.loginButtonHandler.menuLogin.itemCustomTaxLabels);
                            intent.putStringArrayListExtra("ItemUnitQty", this.phoneSubmitListener.loginButtonHandler.menuLogin.itemUnitQtys);
                            intent.putStringArrayListExtra("PriceType", this.phoneSubmitListener.loginButtonHandler.menuLogin.priceTypes);
                            intent.putStringArrayListExtra("UnitName", this.phoneSubmitListener.loginButtonHandler.menuLogin.unitNames);
                            intent.putStringArrayListExtra("Price", this.phoneSubmitListener.loginButtonHandler.menuLogin.prices);
                            intent.putStringArrayListExtra("Quantity", this.phoneSubmitListener.loginButtonHandler.menuLogin.quantities);
                            intent.putStringArrayListExtra("Id", this.phoneSubmitListener.loginButtonHandler.menuLogin.itemIds);
                            // For the remaining scalar values, the putExtra overload, and so the
                            // extra's type, follows the declared type of each menuLogin field.
                            intent.putExtra("OrderType", this.phoneSubmitListener.loginButtonHandler.menuLogin.orderType);
                            intent.putExtra("TotalSum", this.phoneSubmitListener.loginButtonHandler.menuLogin.totalSum);
                            intent.putExtra("NOTE", this.phoneSubmitListener.loginButtonHandler.menuLogin.note);
                            intent.putExtra("FontSize", this.phoneSubmitListener.loginButtonHandler.menuLogin.fontSize);
                            intent.putExtra("FontStyle", this.phoneSubmitListener.loginButtonHandler.menuLogin.fontStyle);
                            intent.putExtra("FontWeight", this.phoneSubmitListener.loginButtonHandler.menuLogin.fontWeight);
                            intent.putExtra("ButtonFontSize", this.phoneSubmitListener.loginButtonHandler.menuLogin.buttonFontSize);
                            intent.putExtra("ButtonFontStyle", this.phoneSubmitListener.loginButtonHandler.menuLogin.buttonFontStyle);
                            intent.putExtra("ButtonFontWeight", this.phoneSubmitListener.loginButtonHandler.menuLogin.buttonFontWeight);
                            intent.putExtra("HeaderFontSize", this.phoneSubmitListener.loginButtonHandler.menuLogin.headerFontSize);
                            intent.putExtra("HeaderFontStyle", this.phoneSubmitListener.loginButtonHandler.menuLogin.headerFontStyle);
                            intent.putExtra("HeaderFontWeight", this.phoneSubmitListener.loginButtonHandler.menuLogin.headerFontWeight);
                            intent.putExtra("LocationId", this.phoneSubmitListener.loginButtonHandler.menuLogin.locationId);
                            intent.putExtra("TitleVisible", this.phoneSubmitListener.loginButtonHandler.menuLogin.titleVisible);
                            intent.putExtra("LogoVisible", this.phoneSubmitListener.loginButtonHandler.menuLogin.logoVisible);
                            // The final step of the success path; the loading dialog was already
                            // cancelled at the start, and nothing afterwards closes this screen.
                            this.phoneSubmitListener.loginButtonHandler.menuLogin.startActivity(intent);
                        } else {
                            this.phoneSubmitListener.loginButtonHandler.progressHud.dismiss();
                            this.phoneSubmitListener.loginButtonHandler.menuLogin.canRetry = true;
                            this.phoneSubmitListener.submitButton.setEnabled(true);
                        }
                    } else {
                        // The server rejected the update: the HUD, canRetry and the button are
                        // reset first, then the AuthorizationError text is shown as a toast.
                        this.phoneSubmitListener.loginButtonHandler.progressHud.dismiss();
                        this.phoneSubmitListener.loginButtonHandler.menuLogin.canRetry = true;
                        this.phoneSubmitListener.submitButton.setEnabled(true);
                        ToastHelper.show(this.phoneSubmitListener.loginButtonHandler.menuLogin, this.phoneSubmitListener.loginButtonHandler.menuLogin.authError, this.phoneSubmitListener.loginButtonHandler.menuLogin.fontStyle);
                    }
                }
                catch (Exception exception) {
                    // Any exception, such as a network failure or a reply that cannot be parsed,
                    // is only logged; state is restored so the submit button can be tapped again,
                    // although the loading dialog is already closed.
                    exception.printStackTrace();
                    this.phoneSubmitListener.loginButtonHandler.progressHud.dismiss();
                    this.phoneSubmitListener.loginButtonHandler.menuLogin.canRetry = true;
                    this.phoneSubmitListener.submitButton.setEnabled(true);
                }
            } else {
                // For example, an 11-character entry lands here: the error shows on the field and
                // the button is re-enabled, with the loading dialog already cancelled.
                this.phoneSubmitListener.phoneField.setError("Enter 10 digit Phone Number");
                this.phoneSubmitListener.submitButton.setEnabled(true);
            }
        }
    }
}
