/*
 * Handles a tap on the phone-number submit button by checking connectivity, validating the entered
 * number, then posting an XML update request and reading AuthorizationError and SuccessMsg from
 * the reply. State is shared through the PostLoginTask's menuLogin object and through the task's
 * progressHud. menuLogin holds the canRetry guard, the parsed results and the values forwarded to
 * OrderView. A reply with no error and a SuccessMsg stores a signed-in flag and starts OrderView;
 * the other outcomes close the HUD, set canRetry back to true and re-enable the button. With no
 * connection it opens LoadingDialog and hands its retry button and back key to
 * UpdatePhoneClickListener and DialogBackKeyListener, which work through this object's public
 * fields.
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

public class PhoneSubmitClickListener implements View.OnClickListener {
	
    /**
     * Gives access to menuLogin, the context object whose fields supply the request data, receive
     * the parsed results and carry the canRetry flag, and to the progressHud slot that each
     * attempt refills.
     */
    public final MenuLogin.PostLoginTask loginButtonHandler;
    /**
     * Public so UpdatePhoneClickListener and DialogBackKeyListener can re-enable it after this
     * listener has disabled it.
     */
    public final Button submitButton;
    /**
     * Read for validation, for the PhoneNo element of the request and for the phone extras passed
     * to OrderView; UpdatePhoneClickListener reads it the same way.
     */
    public final EditText phoneField;

    public PhoneSubmitClickListener(MenuLogin.PostLoginTask loginButtonHandler, Button button, EditText editText) {
		this.loginButtonHandler = loginButtonHandler;
		submitButton = button;
		phoneField = editText;
	}

	@Override
	public void onClick(View view) {
		// Disabled first so repeat taps do nothing. Each branch that ends the attempt re-enables
		// it, except the canRetry early return and the no-connection branch, which leave it
		// disabled.
		this.submitButton.setEnabled(false);
		if (Internet_Service.isConnected) {
			// Either length helper returning zero counts as no number entered; the error appears
			// on the field itself and the button is usable again.
			if (FieldValidator.textLength(PhoneSubmitClickListener.this.phoneField) == 0 || TextLengthUtil.trimmedLength(this.phoneField) == 0) {
				this.phoneField.setError("Enter Phone Number");
				this.submitButton.setEnabled(true);
			} else if (TextLengthUtil.trimmedLength(this.phoneField) == 10) {
				// canRetry is cleared below for the length of a request and restored on every
				// outcome; if it is already false, this tap stops here and the button stays
				// disabled.
				if (!PhoneSubmitClickListener.this.loginButtonHandler.menuLogin.canRetry) {
					return;
				}
				// A new HUD is stored on the shared task for each attempt so that every reset path
				// dismisses the one just shown; it is not cancellable, so only this code can close
				// it.
				loginButtonHandler.progressHud = new KProgressHUD(loginButtonHandler.menuLogin);
				 loginButtonHandler.progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
				 loginButtonHandler.progressHud.setAnimationSpeed(2);
				 loginButtonHandler.progressHud.setCancellable(false);
				 loginButtonHandler.progressHud.setDimAmount(0.5f);
				 loginButtonHandler.progressHud.show();
				 // Cleared before the request so a second tap, from this listener or from the
				 // retry listener, returns at the canRetry check above.
				 loginButtonHandler.menuLogin.canRetry = false;
				try {
					XmlParser xmlParser = new XmlParser(13);
					// User-entered values are escaped before being placed in the XML body
					String string = "<UpdateUserRequest xmlns='http://schemas.datacontract.org/2004/07/OrderService.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><User><Action>UpdateUserNameforFacebookUsers</Action><FirstName>" + TextUtils.htmlEncode(String.valueOf(loginButtonHandler.menuLogin.firstName2)) + "</FirstName><LastName></LastName><PhoneNo>" + TextUtils.htmlEncode(this.phoneField.getText().toString()) + "</PhoneNo><UserId>" + PhoneSubmitClickListener.this.loginButtonHandler.menuLogin.deviceModel + "</UserId></User></UpdateUserRequest>";
					HttpClient defaultHttpClient = new DefaultHttpClient();
					HttpPost httpPost = new HttpPost("https://www.orderservice.example/services/UserService.svc/json/UpdateXml?APIKEY=YOUR_API_KEY");
					StringEntity stringEntity = new StringEntity(string, "UTF-8");
					stringEntity.setContentType("text/xml");
					// The request header set here is what goes out, because the library adds the
					// entity's own text/xml type only when no Content-Type header is already
					// present.
					httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
					httpPost.setEntity(stringEntity);
					// Sends the POST synchronously on the thread running onClick and reads the
					// whole reply body as a string; any I/O failure jumps to the catch block.
					String responseData = EntityUtils.toString(defaultHttpClient.execute(httpPost).getEntity());
					Element element = xmlParser.parse(responseData).getDocumentElement();
					// The results are written to menuLogin fields, and UpdatePhoneClickListener
					// writes to these same fields, so each attempt overwrites the previous values.
					loginButtonHandler.menuLogin.authError = xmlParser.getTagValue(element, "AuthorizationError");
					loginButtonHandler.menuLogin.successMsg = xmlParser.getTagValue(element, "SuccessMsg");

					// A missing tag (null) and an empty one both mean no authorization error; a
					// whitespace-only value is not equal to "" and so is treated as an error.
					if (loginButtonHandler.menuLogin.authError == null || loginButtonHandler.menuLogin.authError.equalsIgnoreCase("")) {
						// dialog2 is closed on every reply without an authorization error, before
						// SuccessMsg is checked.
						loginButtonHandler.menuLogin.dialog2.dismiss();
						// With no auth error but an empty or missing SuccessMsg the HUD is closed,
						// canRetry is restored and the button re-enabled without opening
						// OrderView.
						if (loginButtonHandler.menuLogin.successMsg != null && !loginButtonHandler.menuLogin.successMsg.equalsIgnoreCase("")) {
							// The toast and the resets run before the activity switch, so canRetry
							// and the button are already restored when OrderView opens.
							ToastHelper.show(loginButtonHandler.menuLogin, loginButtonHandler.menuLogin.successMsg, loginButtonHandler.menuLogin.fontStyle);
							loginButtonHandler.progressHud.dismiss();
							loginButtonHandler.menuLogin.canRetry = true;
							this.submitButton.setEnabled(true);
							// commit writes synchronously, so the
							// flag is on disk before OrderView starts.
							SharedPreferences sharedPreferences = loginButtonHandler.menuLogin.getSharedPreferences("Signindetails", Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = sharedPreferences.edit();
							// MODE_PRIVATE keeps the Signindetails file to this app; any later
							// read of signinval there gets Usertrue.
							editor.putString("signinval", "Usertrue");
							editor.commit();
							// Built on the application context; the extras below carry menuLogin's
							// user, order and styling fields to OrderView under fixed keys that
							// the receiving code must read by the same names.
							Intent intent = new Intent(loginButtonHandler.menuLogin.getApplicationContext(), OrderView.class);
							// A successful submission through this listener always labels the
							// login as Guest.
							String guestLoginType = "Guest";
							intent.putExtra("UserId", loginButtonHandler.menuLogin.deviceModel);
							intent.putExtra("KEY_COMPANYID", loginButtonHandler.menuLogin.companyId);
							intent.putExtra("Guestlogin", guestLoginType);
							intent.putExtra("BACKDUMMY", loginButtonHandler.menuLogin.backDummy);
							intent.putExtra("EmployeeId", loginButtonHandler.menuLogin.employeeId);
							intent.putExtra("UserEmail", loginButtonHandler.menuLogin.userEmail);
							intent.putExtra("TimeStart", loginButtonHandler.menuLogin.timeStart);
							intent.putExtra("BOOKEDDATE", loginButtonHandler.menuLogin.bookedDate);
							intent.putExtra("FirstName", loginButtonHandler.menuLogin.firstName2);
							intent.putExtra("LastName", loginButtonHandler.menuLogin.lastName2);
							// UserEmail is put a second time with the same value, and the later
							// put replaces the earlier one.
							intent.putExtra("UserEmail", loginButtonHandler.menuLogin.userEmail);
							intent.putExtra("City", loginButtonHandler.menuLogin.city);
							intent.putExtra("AppId", loginButtonHandler.menuLogin.appId);
							intent.putExtra("State", loginButtonHandler.menuLogin.state);
							intent.putExtra("Line1", loginButtonHandler.menuLogin.line1);
							intent.putExtra("USERPHONENO", this.phoneField.getText().toString());
							// The same phone text goes out under two keys, USERPHONENO and
							// PhoneNo.
							intent.putExtra("PhoneNo", this.phoneField.getText().toString());
							intent.putExtra("AddressId", loginButtonHandler.menuLogin.addressId);
							intent.putExtra("Line2", loginButtonHandler.menuLogin.line2);
							intent.putExtra("Zip", loginButtonHandler.menuLogin.zip);
							intent.putExtra("CompanyName", loginButtonHandler.menuLogin.companyName);
							intent.putExtra("Name", loginButtonHandler.menuLogin.name);
							intent.putExtra("ForeColour", loginButtonHandler.menuLogin.foreColour);
							intent.putExtra("Logo", loginButtonHandler.menuLogin.logo);
							intent.putExtra("HeaderTextColor", loginButtonHandler.menuLogin.headerTextColor);
							intent.putExtra("bgColor", loginButtonHandler.menuLogin.backgroundColor);
							intent.putExtra("AppName", loginButtonHandler.menuLogin.appName);
							intent.putExtra("ButtonTextColor", loginButtonHandler.menuLogin.buttonTextColor);
							intent.putExtra("TabColor", loginButtonHandler.menuLogin.tabColor);
							// The "Name" key is used again here, so this item list replaces the
							// name string put earlier and OrderView finds the list under "Name".
							intent.putStringArrayListExtra("Name", loginButtonHandler.menuLogin.itemNames);
							intent.putStringArrayListExtra("ItemTaxes", loginButtonHandler.menuLogin.itemTaxes);
							intent.putStringArrayListExtra("itemCustomTax", loginButtonHandler.menuLogin.itemCustomTaxes);
							intent.putStringArrayListExtra("itemCustomTaxLabel", loginButtonHandler.menuLogin.itemCustomTaxLabels);
							intent.putStringArrayListExtra("ItemUnitQty", loginButtonHandler.menuLogin.itemUnitQtys);
							intent.putStringArrayListExtra("PriceType", loginButtonHandler.menuLogin.priceTypes);
							intent.putStringArrayListExtra("UnitName", loginButtonHandler.menuLogin.unitNames);
							intent.putStringArrayListExtra("Price", loginButtonHandler.menuLogin.prices);
							intent.putStringArrayListExtra("Quantity", loginButtonHandler.menuLogin.quantities);
							intent.putStringArrayListExtra("Id", loginButtonHandler.menuLogin.itemIds);
							intent.putExtra("OrderType", loginButtonHandler.menuLogin.orderType);
							intent.putExtra("TotalSum", loginButtonHandler.menuLogin.totalSum);
							intent.putExtra("NOTE", loginButtonHandler.menuLogin.note);
							intent.putExtra("FontSize", loginButtonHandler.menuLogin.fontSize);
							intent.putExtra("FontStyle", loginButtonHandler.menuLogin.fontStyle);
							intent.putExtra("FontWeight", loginButtonHandler.menuLogin.fontWeight);
							intent.putExtra("ButtonFontSize", loginButtonHandler.menuLogin.buttonFontSize);
							intent.putExtra("ButtonFontStyle", loginButtonHandler.menuLogin.buttonFontStyle);
							intent.putExtra("ButtonFontWeight", loginButtonHandler.menuLogin.buttonFontWeight);
							intent.putExtra("HeaderFontSize", loginButtonHandler.menuLogin.headerFontSize);
							intent.putExtra("HeaderFontStyle", loginButtonHandler.menuLogin.headerFontStyle);
							intent.putExtra("HeaderFontWeight", loginButtonHandler.menuLogin.headerFontWeight);
							intent.putExtra("LocationId", loginButtonHandler.menuLogin.locationId);
							intent.putExtra("TitleVisible", loginButtonHandler.menuLogin.titleVisible);
							intent.putExtra("LogoVisible", loginButtonHandler.menuLogin.logoVisible);
							// startActivity is the last step of the success path; nothing after it
							// closes this screen.
							loginButtonHandler.menuLogin.startActivity(intent);
						} else {
							loginButtonHandler.progressHud.dismiss();
							loginButtonHandler.menuLogin.canRetry = true;
							this.submitButton.setEnabled(true);
						}
					} else {
						 // The server rejected the update: state is reset first, then the server's
						 // AuthorizationError text is shown as a toast.
						 loginButtonHandler.progressHud.dismiss();
						loginButtonHandler.menuLogin.canRetry = true;
						this.submitButton.setEnabled(true);
						ToastHelper.show(loginButtonHandler.menuLogin, loginButtonHandler.menuLogin.authError, loginButtonHandler.menuLogin.fontStyle);
					}
				}
				catch (Exception exception) {
					// Any exception from building, sending or parsing ends here. It is only logged
					// and the user sees no message; the HUD is closed and canRetry and the button
					// are restored so a new tap works.
					exception.printStackTrace();
					loginButtonHandler.progressHud.dismiss();
					loginButtonHandler.menuLogin.canRetry = true;
					this.submitButton.setEnabled(true);
				}
			} else{
				// Reached for a non-empty entry whose trimmed length is not 10, for example 8
				// characters.
				this.phoneField.setError("Enter 10 digit Phone Number");
				this.submitButton.setEnabled(true);
					}
		} else {
			// No connection: show the offline dialog, whose button retries the submission
			LoadingDialog.show(this.loginButtonHandler.menuLogin, this.loginButtonHandler.menuLogin.fontStyle, this.loginButtonHandler.menuLogin.buttonFontStyle, this.loginButtonHandler.menuLogin.tabColor, this.loginButtonHandler.menuLogin.buttonTextColor, this.loginButtonHandler.menuLogin.buttonShadowColor, this.loginButtonHandler.menuLogin.buttonOpacity, this.loginButtonHandler.menuLogin.buttonHighlightColor);
			 // The retry listener wraps this object, so a retry uses the same field, button and
			 // task; the submit button disabled above stays disabled until that listener or the
			 // back key re-enables it.
			 LoadingDialog.retryButton.setOnClickListener(new UpdatePhoneClickListener(PhoneSubmitClickListener.this));
			// A back press on the dialog re-enables the submit button and dismisses the dialog
			// instead of leaving the screen stuck.
			LoadingDialog.dialog.setOnKeyListener(new DialogBackKeyListener(PhoneSubmitClickListener.this));
		}
	}
}
