/*
 * Retries the phone-number update from the positive button of the connection dialog that
 * SignInButtonClickListener shows when offline. It works through that listener's button,
 * phoneField and handler, and repeats the same checks, request and response handling. The canRetry
 * flag on handler.login blocks overlapping requests. It is cleared before the POST and set again
 * by each outcome branch and by the catch. A SuccessMsg in the response stores a sign-in flag and
 * opens OrderView with values copied from handler.login.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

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

public class PhoneUpdateClickListener implements View.OnClickListener {
	/**
	 * The sign-in listener that built this one. Its button and phoneField are reused here, and
	 * handler.login holds canRetry, dialog2, the response fields and every value put into the
	 * Intent.
	 */
	public final SignInButtonClickListener parent;

	/**
	 * The button is not disabled here; the sign-in click that opened the dialog already disabled
	 * it, and the branches below re-enable it.
	 */
	@Override
	public void onClick(View v) {
		// Retry from the connection dialog; does nothing while still offline
		if (Internet_Service.isConnected) {
			// The dialog is cancelled before validation, so it closes even when the phone number
			// is then rejected.
			LoadingDialog.dialog.cancel();

			// Two emptiness tests: a raw length of 0, or a field holding only whitespace. Either
			// one shows the error and re-enables the button without sending anything.
			if (FieldValidator.textLength(parent.phoneField) == 0
					|| TextLengthUtil.trimmedLength(parent.phoneField) == 0) {
				parent.phoneField.setError("Enter Phone Number");
				parent.button.setEnabled(true);
			} else {
				// Only a trimmedLength of exactly 10 goes on; 9 or 11 takes the 10-digit error
				// branch. The text sent below is the raw field text, not trimmed.
				if (TextLengthUtil.trimmedLength(parent.phoneField) == 10) {
					// canRetry is false from the start of a request until an outcome branch or the
					// catch sets it back, so a tap in between returns here with nothing sent.
					if (!parent.handler.login.canRetry) {
						return;
					}

					// A new HUD replaces handler.progressHud on each request, so the later a()
					// calls in every branch act on this instance.
					parent.handler.progressHud = new KProgressHUD(parent.handler.login);
					parent.handler.progressHud.e(1);
					parent.handler.progressHud.f = 2;
					parent.handler.progressHud.c(false);
					parent.handler.progressHud.d((float) 0.5);
					parent.handler.progressHud.f();
					parent.handler.login.canRetry = false;
					try {
						XmlParser parser = new XmlParser(13);
						// htmlEncode escapes the first name and the phone so characters such as &
						// or < keep the XML well formed. String.valueOf sends a null firstName2 as
						// the text null, LastName is always empty and userId is inserted
						// unescaped.
						String xml = "<UpdateUserRequest xmlns='http://schemas.datacontract.org/2004/07/Acme.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"
								+ "<User>" + "<Action>UpdateUserNameforFacebookUsers</Action>" + "<FirstName>"
								+ TextUtils.htmlEncode(String.valueOf(parent.handler.login.firstName2)) + "</FirstName>" + "<LastName></LastName>" + "<PhoneNo>"
								+ TextUtils.htmlEncode(parent.phoneField.getText().toString()) + "</PhoneNo>" + "<UserId>" + parent.handler.login.userId
								+ "</UserId>" + "</User>" + "</UpdateUserRequest>";

						HttpClient client1 = new DefaultHttpClient();
						HttpPost post1 = new HttpPost("https://api.acme.example/services/UserService.svc/json/UpdateXml?APIKEY=YOUR_API_KEY");
						StringEntity request1 = new StringEntity(xml, "UTF-8");
						request1.setContentType("text/xml");
						post1.setHeader("Content-Type", "application/xml;charset=UTF-8");
						post1.setEntity(request1);
						// Blocks until the server answers; any exception from here on goes to the
						// catch.
						HttpResponse response1 = client1.execute(post1);
						HttpEntity result_entity1 = response1.getEntity();
						String result = EntityUtils.toString(result_entity1);
						Document document1 = parser.parse(result);

						Element elementFet1 = document1.getDocumentElement();
						// Only AuthorizationError and SuccessMsg are read from the root element;
						// their values decide which branch below runs.
						parent.handler.login.authError = parser.getTagValue(elementFet1, "AuthorizationError");
						parent.handler.login.successMsg = parser.getTagValue(elementFet1, "SuccessMsg");
						// A non-empty AuthorizationError wins even if SuccessMsg is also set: the
						// error text is shown, canRetry and the button are restored, and dialog2
						// stays open.
						if ((parent.handler.login.authError != null) && !parent.handler.login.authError.equalsIgnoreCase("")) {
							parent.handler.progressHud.a();
							parent.handler.login.canRetry = true;
							parent.button.setEnabled(true);
							ToastHelper.showMessage(parent.handler.login, parent.handler.login.authError, parent.handler.login.fontStyle);
						} else {
							// dialog2 is dismissed whenever no auth error came back. If SuccessMsg
							// is also empty, only the HUD, canRetry and the button are restored.
							parent.handler.login.dialog2.dismiss();

							if ((parent.handler.login.successMsg != null) && !parent.handler.login.successMsg.equalsIgnoreCase("")) {
								ToastHelper.showMessage(parent.handler.login, parent.handler.login.successMsg, parent.handler.login.fontStyle);
								parent.handler.progressHud.a();
								parent.handler.login.canRetry = true;
								parent.button.setEnabled(true);
								// Mode 0 equals Context.MODE_PRIVATE, the mode the sign-in
								// listener names. commit() writes synchronously, so the flag is
								// saved before OrderView starts.
								SharedPreferences settings = parent.handler.login.getSharedPreferences("Signindetails", 0);
								SharedPreferences.Editor editor = settings.edit();
								editor.putString("signinval", "Usertrue");
								editor.commit();

								// OrderView gets session, company, address, styling and cart-list
								// values copied from handler.login, with Guestlogin fixed to Guest
								// and the typed phone under both USERPHONENO and PhoneNo.
								Intent orderIntent = new Intent(parent.handler.login, OrderView.class);
								orderIntent.putExtra("UserId", parent.handler.login.userId);
								orderIntent.putExtra("KEY_COMPANYID", parent.handler.login.companyId);
								orderIntent.putExtra("Guestlogin", "Guest");
								orderIntent.putExtra("BACKDUMMY", parent.handler.login.backDummy);
								orderIntent.putExtra("EmployeeId", parent.handler.login.employeeId);
								orderIntent.putExtra("UserEmail", parent.handler.login.userEmail);
								orderIntent.putExtra("TimeStart", parent.handler.login.timeStart);
								orderIntent.putExtra("BOOKEDDATE", parent.handler.login.bookedDate);
								orderIntent.putExtra("FirstName", parent.handler.login.firstName2);
								orderIntent.putExtra("LastName", parent.handler.login.lastName2);
								orderIntent.putExtra("UserEmail", parent.handler.login.userEmail);
								orderIntent.putExtra("City", parent.handler.login.city);
								orderIntent.putExtra("AppId", parent.handler.login.appId);
								orderIntent.putExtra("State", parent.handler.login.state);
								orderIntent.putExtra("Line1", parent.handler.login.line1);
								orderIntent.putExtra("USERPHONENO", parent.phoneField.getText().toString());
								orderIntent.putExtra("PhoneNo", parent.phoneField.getText().toString());
								orderIntent.putExtra("AddressId", parent.handler.login.addressId);
								orderIntent.putExtra("Line2", parent.handler.login.line2);
								orderIntent.putExtra("Zip", parent.handler.login.zip);
								orderIntent.putExtra("CompanyName", parent.handler.login.companyName);
								orderIntent.putExtra("Name", parent.handler.login.name);
								orderIntent.putExtra("ForeColour", parent.handler.login.foreColour);
								orderIntent.putExtra("Logo", parent.handler.login.logo);
								orderIntent.putExtra("HeaderTextColor", parent.handler.login.headerTextColor);
								orderIntent.putExtra("bgColor", parent.handler.login.backgroundColor);
								orderIntent.putExtra("AppName", parent.handler.login.appName);
								orderIntent.putExtra("ButtonTextColor", parent.handler.login.buttonTextColor);
								orderIntent.putExtra("TabColor", parent.handler.login.tabColor);
								orderIntent.putStringArrayListExtra("Name", parent.handler.login.itemNames);
								orderIntent.putStringArrayListExtra("ItemTaxes", parent.handler.login.itemTaxes);
								orderIntent.putStringArrayListExtra("itemCustomTax", parent.handler.login.itemCustomTaxes);
								orderIntent.putStringArrayListExtra("itemCustomTaxLabel",
										parent.handler.login.itemCustomTaxLabels);

								orderIntent.putStringArrayListExtra("ItemUnitQty", parent.handler.login.itemUnitQtys);
								orderIntent.putStringArrayListExtra("PriceType", parent.handler.login.priceTypes);
								orderIntent.putStringArrayListExtra("UnitName", parent.handler.login.unitNames);
								orderIntent.putStringArrayListExtra("Price", parent.handler.login.prices);
								orderIntent.putStringArrayListExtra("Quantity", parent.handler.login.quantities);
								orderIntent.putStringArrayListExtra("Id", parent.handler.login.itemIds);
								orderIntent.putExtra("OrderType", parent.handler.login.orderType);
								orderIntent.putExtra("TotalSum", parent.handler.login.totalSum);
								orderIntent.putExtra("NOTE", parent.handler.login.note);
								orderIntent.putExtra("FontSize", parent.handler.login.fontSize);
								orderIntent.putExtra("FontStyle", parent.handler.login.fontStyle);
								orderIntent.putExtra("FontWeight", parent.handler.login.fontWeight);
								orderIntent.putExtra("ButtonFontSize", parent.handler.login.buttonFontSize);
								orderIntent.putExtra("ButtonFontStyle", parent.handler.login.buttonFontStyle);
								orderIntent.putExtra("ButtonFontWeight", parent.handler.login.buttonFontWeight);
								orderIntent.putExtra("HeaderFontSize", parent.handler.login.headerFontSize);
								orderIntent.putExtra("HeaderFontStyle", parent.handler.login.headerFontStyle);
								orderIntent.putExtra("HeaderFontWeight", parent.handler.login.headerFontWeight);
								orderIntent.putExtra("LocationId", parent.handler.login.locationId);
								orderIntent.putExtra("TitleVisible", parent.handler.login.titleVisible);
								orderIntent.putExtra("LogoVisible", parent.handler.login.logoVisible);
								parent.handler.login.startActivity(orderIntent);
							} else {
								parent.handler.progressHud.a();
								parent.handler.login.canRetry = true;
								parent.button.setEnabled(true);
							}
						}
						// Returning here skips the button re-enable below, because each response
						// branch above has already set the button.
						return;
					} catch (Exception e) {
						// After an exception the HUD and canRetry are reset here, and control
						// falls through to re-enable the button.
						e.printStackTrace();
						parent.handler.progressHud.a();
						parent.handler.login.canRetry = true;
					}
				} else {
					parent.phoneField.setError("Enter 10 digit Phone Number");
				}
				// Reached after the 10-digit error and after the catch.
				parent.button.setEnabled(true);
			}
		}
	}

	public PhoneUpdateClickListener(SignInButtonClickListener parent) {
		this.parent = parent;
	}

}
