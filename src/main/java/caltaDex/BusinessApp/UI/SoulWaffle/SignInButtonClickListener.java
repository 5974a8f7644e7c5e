/*
 * Click handler for the sign-in button that sends a 10-digit phone number to the user-update
 * service and opens OrderView when the response carries a SuccessMsg. The button is disabled on
 * entry, and each outcome decides when it is enabled again. When Internet_Service.isConnected is
 * false, it shows LoadingDialog instead and attaches PhoneUpdateClickListener and
 * ProgressDialogKeyListener, which both keep this instance to reuse its button, phoneField and
 * handler. The shared request state lives on handler.login: canRetry, the HUD, dialog2, the parsed
 * response messages and the values copied into the Intent.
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
import app.menu.TextLengthUtil;
import app.mapui.LoadingDialog;
import xml.XmlParser;
import validation.FieldValidator;

import com.kaopiz.kprogresshud.KProgressHUD;

import caltaDex.BusinessApp.utills.Internet_Service;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SignInButtonClickListener implements View.OnClickListener {
	/**
	 * Shared with the two dialog listeners through their parent field; they validate and re-enable
	 * the same button and phone field.
	 */
	public final Button button;
	/**
	 * handler.login supplies canRetry, dialog2, the response fields and every Intent value, and
	 * progressHud is replaced on each request.
	 */
	public final MenuLogin.PostLoginTask handler;
	public final EditText phoneField;

	@Override
	public void onClick(View v) {
		
		// Disabled first so a second tap cannot start another request. The paths below enable it
		// again, except a blocked request (canRetry false), which returns with the button still
		// disabled, and the offline path, which leaves it to the dialog listeners.
		button.setEnabled(false);
		if (Internet_Service.isConnected) {

			// Empty or whitespace-only input shows the error and re-enables the button without any
			// request.
			if (FieldValidator.textLength(phoneField) == 0
					|| TextLengthUtil.trimmedLength(phoneField) == 0) {
				phoneField.setError("Enter Phone Number");
				button.setEnabled(true);
			} else {
				
				// Only a trimmedLength of exactly 10 goes on; 9 or 11 falls to the 10-digit error
				// branch below.
				if (TextLengthUtil.trimmedLength(phoneField) == 10) {
					
					// canRetry is false while a request runs and is set back by each outcome
					// branch and by the catch. Returning here sends nothing and leaves the button
					// disabled.
					if (!handler.login.canRetry) {
						return;
					}

					// A non-cancellable spinner, dimmed to half, is shown before the blocking
					// call, and every outcome below dismisses it, the catch included.
					handler.progressHud = new KProgressHUD(handler.login);
					handler.progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
					handler.progressHud.setAnimationSpeed(2);
					handler.progressHud.setCancellable(false);
					handler.progressHud.setDimAmount(0.5f);
					handler.progressHud.show();
					handler.login.canRetry = false;
				try {
					XmlParser parser1 = new XmlParser(13);
					// htmlEncode escapes the first name and the phone for the XML body. A null
					// firstName2 becomes the text null through String.valueOf, LastName is always
					// empty and userId is appended unescaped.
					String xml = "<UpdateUserRequest xmlns='http://schemas.datacontract.org/2004/07/Acme.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"
							+ "<User>"
							+ "<Action>UpdateUserNameforFacebookUsers</Action>"
							+ "<FirstName>"
							+ TextUtils.htmlEncode(String.valueOf(handler.login.firstName2))
							+ "</FirstName>"
							+ "<LastName></LastName>"
							+ "<PhoneNo>"
							+ TextUtils.htmlEncode(phoneField.getText()
									.toString())
							+ "</PhoneNo>"
							+ "<UserId>"
							+ handler.login.userId
							+ "</UserId>"
							+ "</User>"
							+ "</UpdateUserRequest>";

					HttpClient client1 = new DefaultHttpClient();
					HttpPost post1 = new HttpPost("https://api.acme.example/services/UserService.svc/json/UpdateXml?APIKEY=YOUR_API_KEY");
					StringEntity request1 = new StringEntity(xml, "UTF-8");
					request1.setContentType("text/xml");
					post1.setHeader("Content-Type",
							"application/xml;charset=UTF-8");
					post1.setEntity(request1);
					// Runs synchronously inside onClick; any exception from here to the end of the
					// branch goes to the catch.
					HttpResponse response1 = client1.execute(post1);
					HttpEntity result_entity1 = response1.getEntity();
					String result = EntityUtils.toString(result_entity1);
					Document document1 = parser1.parse(result);

					Element elementFet1 = document1.getDocumentElement();
					handler.login.authError = parser1
					.getTagValue(elementFet1, "AuthorizationError");
					handler.login.successMsg = parser1.getTagValue(elementFet1,
							"SuccessMsg");
					// A non-empty AuthorizationError takes priority over SuccessMsg: the error is
					// shown, canRetry and the button are restored, and dialog2 stays open.
					if ((handler.login.authError != null)
							&& (!handler.login.authError
									.equalsIgnoreCase(""))) {
						handler.progressHud.dismiss();
						handler.login.canRetry = true;
						button.setEnabled(true);
						ToastHelper.showMessage(handler.login,handler.login.authError, handler.login.fontStyle);
					} else {
						// dialog2 is dismissed whenever no auth error came back. If SuccessMsg is
						// also empty, the HUD is dismissed and the button re-enabled.
						handler.login.dialog2.dismiss();

					if ((handler.login.successMsg != null)
						&& (!handler.login.successMsg.equalsIgnoreCase(""))) {
							ToastHelper.showMessage(handler.login,handler.login.successMsg, handler.login.fontStyle);
							handler.progressHud.dismiss();
							handler.login.canRetry = true;
							button.setEnabled(true);
							// The signinval flag is committed synchronously, so it is stored
							// before OrderView launches.
							SharedPreferences settings = handler.login
							.getSharedPreferences("Signindetails", Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = settings.edit();
							editor.putString("signinval", "Usertrue");
							editor.commit();
							

							// Every value comes from handler.login fields, except the phone, which
							// is the raw untrimmed field text under both USERPHONENO and PhoneNo;
							// Guestlogin is always Guest.
							Intent orderIntent = new Intent(
									handler.login, OrderView.class);
							orderIntent.putExtra("UserId",
									handler.login.userId);
							orderIntent.putExtra(
									"KEY_COMPANYID",
									handler.login.companyId);
							orderIntent.putExtra("Guestlogin", "Guest");
							orderIntent.putExtra("BACKDUMMY",
									handler.login.backDummy);
							orderIntent.putExtra("EmployeeId",
									handler.login.employeeId);
							orderIntent.putExtra("UserEmail",
									handler.login.userEmail);
							orderIntent
									.putExtra("TimeStart", handler.login.timeStart);
							orderIntent.putExtra("BOOKEDDATE",
									handler.login.bookedDate);
							orderIntent.putExtra(
									"FirstName",
									handler.login.firstName2);
							orderIntent.putExtra(
									"LastName",
									handler.login.lastName2);
							orderIntent.putExtra(
									"UserEmail",
									handler.login.userEmail);
							orderIntent.putExtra("City",
									handler.login.city);
							orderIntent.putExtra("AppId",
									handler.login.appId);
							orderIntent
									.putExtra("State", handler.login.state);
							orderIntent
									.putExtra("Line1", handler.login.line1);
							orderIntent.putExtra(
									"USERPHONENO", phoneField
											.getText().toString());
							orderIntent.putExtra(
									"PhoneNo", phoneField
											.getText().toString());
							orderIntent.putExtra("AddressId",
									handler.login.addressId);
							orderIntent.putExtra("Line2",
									handler.login.line2);
							orderIntent
									.putExtra("Zip", handler.login.zip);
							orderIntent.putExtra(
									"CompanyName",
									handler.login.companyName);
							orderIntent.putExtra("Name",
									handler.login.name);
							orderIntent.putExtra(
									"ForeColour",
									handler.login.foreColour);
							orderIntent.putExtra("Logo",
									handler.login.logo);
							orderIntent.putExtra(
									"HeaderTextColor",
									handler.login.headerTextColor);
							orderIntent.putExtra("bgColor",
									handler.login.backgroundColor);
							orderIntent.putExtra("AppName",
									handler.login.appName);
							orderIntent.putExtra(
									"ButtonTextColor",
									handler.login.buttonTextColor);
							orderIntent.putExtra("TabColor",
									handler.login.tabColor);
							orderIntent.putStringArrayListExtra("Name",
									handler.login.itemNames);
							orderIntent.putStringArrayListExtra(
									"ItemTaxes",
									handler.login.itemTaxes);
							orderIntent
									.putStringArrayListExtra(
											"itemCustomTax",
											handler.login.itemCustomTaxes);
							orderIntent
									.putStringArrayListExtra(
											"itemCustomTaxLabel",
											handler.login.itemCustomTaxLabels);

							orderIntent.putStringArrayListExtra(
									"ItemUnitQty",
									handler.login.itemUnitQtys);
							orderIntent.putStringArrayListExtra(
									"PriceType",
									handler.login.priceTypes);
							orderIntent.putStringArrayListExtra(
									"UnitName",
									handler.login.unitNames);
							orderIntent.putStringArrayListExtra(
									"Price",
									handler.login.prices);
							orderIntent
									.putStringArrayListExtra(
											"Quantity",
											handler.login.quantities);
							orderIntent.putStringArrayListExtra(
									"Id",
									handler.login.itemIds);
							orderIntent.putExtra("OrderType",
									handler.login.orderType);
							orderIntent.putExtra("TotalSum",
									handler.login.totalSum);
							orderIntent.putExtra("NOTE",
									handler.login.note);
							orderIntent.putExtra("FontSize",
									handler.login.fontSize);
							orderIntent.putExtra("FontStyle",
									handler.login.fontStyle);
							orderIntent.putExtra("FontWeight",
									handler.login.fontWeight);
							orderIntent.putExtra("ButtonFontSize",
									handler.login.buttonFontSize);
							orderIntent.putExtra("ButtonFontStyle",
									handler.login.buttonFontStyle);
							orderIntent.putExtra("ButtonFontWeight",
									handler.login.buttonFontWeight);
							orderIntent.putExtra("HeaderFontSize",
									handler.login.headerFontSize);
							orderIntent.putExtra("HeaderFontStyle",
									handler.login.headerFontStyle);
							orderIntent.putExtra("HeaderFontWeight",
									handler.login.headerFontWeight);
							orderIntent.putExtra(
									"LocationId",
									handler.login.locationId);
							orderIntent.putExtra("TitleVisible",
									handler.login.titleVisible);
							orderIntent.putExtra("LogoVisible",
									handler.login.logoVisible);
							handler.login.startActivity(orderIntent);
						} else {
							handler.progressHud.dismiss();
							handler.login.canRetry = true;
							button.setEnabled(true);
						}
					}
					// Skips the final setEnabled, because each response branch above has already
					// re-enabled the button.
					return;
					} catch (Exception e) {
						// The catch resets the HUD and canRetry, then falls through to re-enable
						// the button below.
						e.printStackTrace();
						handler.progressHud.dismiss();
						handler.login.canRetry = true;
					}
				} else {
					phoneField
							.setError("Enter 10 digit Phone Number");
				}
				// Shared exit for the 10-digit error and the catch.
				button.setEnabled(true);
			}
		} else {
			// No connection: show the retry dialog
			LoadingDialog.setup(handler.login, handler.login.fontStyle, handler.login.buttonFontStyle, handler.login.tabColor, handler.login.buttonTextColor, handler.login.buttonShadowColor, handler.login.buttonOpacity, handler.login.buttonHighlightColor);
			// Each offline click builds new listeners bound to this instance and installs them on
			// the static positiveButton and dialog that setup just filled in. The button stays
			// disabled until the back key or the retry listener enables it.
			LoadingDialog.positiveButton.setOnClickListener(new PhoneUpdateClickListener(this));
			LoadingDialog.dialog.setOnKeyListener(new ProgressDialogKeyListener (this));
		}
	}

	/**
	 * Stores references only; nothing is checked until a click.
	 */
	public SignInButtonClickListener(MenuLogin.PostLoginTask handler, Button button, EditText phoneField) {
		this.handler = handler;
		this.button = button;
		this.phoneField = phoneField;
	}

}
