/*
 * Click handler for a phone-number prompt shown after login. It disables the button, checks
 * connectivity, validates the number and, when TextLengthUtil.trimmedLength reports 10, posts an
 * UpdateUserRequest XML to the user service and reads AuthorizationError and SuccessMsg from the
 * reply. An auth error is toasted; a success message is toasted, a sign-in flag is saved in
 * SharedPreferences and OrderView is started with the login, address, cart and styling data held
 * on MenuLogin. State is shared through loginState: its progressHud and the MenuLogin fields
 * canRetry, authError and successMsg. When offline, a LoadingDialog offers a retry button that
 * runs the same steps once connected.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.AppSettings;
import app.menu.TextLengthUtil;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.alerts.ToastHelper;

import caltaDex.BusinessApp.utills.Internet_Service;

import app.mapui.LoadingDialog;

import com.kaopiz.kprogresshud.KProgressHUD;

import xml.XmlParser;

import validation.FieldValidator;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * One instance serves one prompt; the name and email captured at construction are reused on every
 * click.
 */
public class PhoneNumberSubmitListener implements View.OnClickListener {

	/**
	 * Holds the progress overlay and, through menuLogin, the activity whose fields supply request
	 * data, receive the parsed reply and feed the OrderView intent.
	 */
	public final MenuLogin.PostLoginTask loginState;

	/**
	 * Disabled at the start of each click; it stays disabled after an early return while canRetry
	 * is false and while the offline dialog is up, until a retry while connected reaches a
	 * re-enabling path or the back key is pressed.
	 */
	public final Button button;

	/**
	 * Its text is read afresh for validation, for the request body and for the USERPHONENO and
	 * PhoneNo extras.
	 */
	public final EditText phoneField;

	/**
	 * firstName is sent in the request and passed to OrderView; lastName and userEmail reach only
	 * the OrderView intent.
	 */
	public final String firstName;

	public final String lastName;

	public final String userEmail;

	public PhoneNumberSubmitListener(MenuLogin.PostLoginTask loginState,
			Button button, EditText phoneField, String firstName, String lastName, String userEmail) {
		this.loginState = loginState;
		this.button = button;
		this.phoneField = phoneField;
		this.firstName = firstName;
		this.lastName = lastName;
		this.userEmail = userEmail;
	}

	// Escapes text placed inside the request XML; null stays null
	private static String escapeXml(String value) {
		// For example a<b becomes a&lt;b.
		return value == null ? null : TextUtils.htmlEncode(value);
	}

	@Override
	public void onClick(View v) {
		// Disabled first so repeat taps are ignored while this click runs; each later branch
		// decides whether to re-enable it.
		button.setEnabled(false);
		// isConnected is a static flag read once here; when it is false the else branch shows a
		// retry dialog instead of sending.
		if (Internet_Service.isConnected) {
			// An empty field sets the Enter Phone Number error; a trimmed length of exactly 10
			// sends the request; any other length, say 9 or 11, sets the 10-digit error. Both
			// validation errors fall through to re-enable the button.
			if (FieldValidator.checkLength(phoneField) == 0
					|| TextLengthUtil.trimmedLength(phoneField) == 0)
				phoneField.setError("Enter Phone Number");
			else if (TextLengthUtil.trimmedLength(phoneField) == 10) {
				// canRetry false means an earlier attempt has not re-armed it yet; this returns
				// with no request sent and the button still disabled.
				if (!loginState.menuLogin.canRetry) {
					return;
				}
				// configure and show the progress overlay
				loginState.progressHud = new KProgressHUD(
						loginState.menuLogin);
				// Not cancellable, so the user cannot dismiss it; it is hidden only by the dismiss
				// calls on the reply and exception paths.
				loginState.progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
				loginState.progressHud.setAnimationSpeed(2);
				loginState.progressHud.setCancellable(false);
				loginState.progressHud.setDimAmount(0.5f);
				loginState.progressHud.show();
				// canRetry is cleared before the request starts. Every reply or exception sets it
				// back to true.
				loginState.menuLogin.canRetry = false;
				// The post runs synchronously in the click handler, so onClick returns only once
				// the reply is handled or an exception is caught. Any exception from the network
				// or from parsing lands in the catch below.
				try {
					XmlParser parser = new XmlParser(13);
						// FirstName and PhoneNo are escaped, UserId is concatenated as-is and
						// LastName is sent empty. A null firstName is written as the text null,
						// because escapeXml returns null and string concatenation turns a null
						// String into "null".
						String requestString ="<UpdateUserRequest xmlns='http://schemas.datacontract.org/2004/07/Storefront.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><User><Action>UpdateUserNameforFacebookUsers</Action><FirstName>"
								+ escapeXml(firstName)
								+ "</FirstName><LastName></LastName><PhoneNo>"
								+ escapeXml(phoneField
										.getText().toString())
								+ "</PhoneNo><UserId>"
								+ loginState.menuLogin.userId
								+ "</UserId></User></UpdateUserRequest>";
							// A fresh client and post are built on every attempt.
							HttpClient httpClient = new DefaultHttpClient();
							HttpPost httpPost = new HttpPost(
									"https://www.storefront.example/services/UserService.svc/json/UpdateXml?APIKEY=YOUR_API_KEY");
							// Encoded as UTF-8, matching the charset named in the header.
							StringEntity entity = new StringEntity(
									requestString, HTTP.UTF_8);
							entity.setContentType("text/xml");
							httpPost.setHeader("Content-Type",
									"application/xml;charset=UTF-8");
							httpPost.setEntity(entity);
							HttpResponse httpResponse = httpClient
									.execute(httpPost);
							HttpEntity resEntity = httpResponse
									.getEntity();
							// Reads the whole reply body into a string before parsing; both
							// lookups below search from the document's root element.
							String xml = EntityUtils.toString(resEntity);
							Document doc = parser.parseXml(xml);
							Element e = doc.getDocumentElement();
							// Both values are stored on MenuLogin and overwrite any left from a
							// previous attempt.
							loginState.menuLogin.authError = parser.getValue(
									e, "AuthorizationError");
							loginState.menuLogin.successMsg = parser.getValue(e,
									"SuccessMsg");
							// A null or empty AuthorizationError counts as accepted. A non-empty
							// one hides the overlay, re-arms canRetry and the button, is toasted,
							// and ends the method.
							if (loginState.menuLogin.authError == null
									|| loginState.menuLogin.authError
											.equalsIgnoreCase("")) {
								// dialog2 closes as soon as the update is accepted, before
								// SuccessMsg is checked, so it closes even when SuccessMsg turns
								// out empty.
								loginState.menuLogin.dialog2.dismiss();
							} else {
								loginState.progressHud.dismiss();
								loginState.menuLogin.canRetry = true;
								button.setEnabled(true);
								ToastHelper.show(loginState.menuLogin,
										loginState.menuLogin.authError,
										loginState.menuLogin.fontStyle);
								return;
							}
							// When there is no auth error and no success message, the overlay is
							// hidden, canRetry is re-armed and the button re-enabled.
							if (loginState.menuLogin.successMsg == null
									|| loginState.menuLogin.successMsg
											.equalsIgnoreCase("")) {
								loginState.progressHud.dismiss();
								loginState.menuLogin.canRetry = true;
								button.setEnabled(true);
							} else {
								// A non-empty SuccessMsg completes the flow: toast, hide the
								// overlay, re-arm, record the sign-in flag, then open OrderView.
								ToastHelper
										.show(loginState.menuLogin,
												loginState.menuLogin.successMsg,
												loginState.menuLogin.fontStyle);
								loginState.progressHud.dismiss();
								loginState.menuLogin.canRetry = true;
								button.setEnabled(true);
								SharedPreferences Signindetails = loginState.menuLogin
										.getSharedPreferences("Signindetails", Context.MODE_PRIVATE); //Getting the SharedPreferences object
								SharedPreferences.Editor spUserEdit = Signindetails
										.edit();
								spUserEdit.putString("signinval", "Usertrue"); //Inserting values to parameters
								// commit() blocks until the write finishes, so signinval is stored
								// before the activity starts.
								spUserEdit.commit();    //committing the values

								// Intent extras live in one Bundle, so a repeated key keeps only
								// its last value. OrderView receives City, State, Line1, Line2 and
								// Zip from MenuLogin rather than AppSettings, UserEmail from this
								// listener's userEmail, and Name as the itemNames list rather than
								// menuLogin.name. USERPHONENO is written twice with the same text.
								Intent i = new Intent(
										loginState.menuLogin.getApplicationContext(),
										OrderView.class);
								i.putExtra("UserId",
										loginState.menuLogin.userId);
								i.putExtra("KEY_COMPANYID",
										loginState.menuLogin.companyId);
								i.putExtra("Guestlogin", "Guest");
								i.putExtra("EmployeeId",
										loginState.menuLogin.employeeId);
								i.putExtra("BACKDUMMY",
										loginState.menuLogin.backDummy);
								i.putExtra("UserEmail",
										loginState.menuLogin.userEmail);
								i.putExtra("City", AppSettings.city);
								i.putExtra("State", AppSettings.state);
								i.putExtra("Line1", AppSettings.addressLine1);
								i.putExtra("Line2", AppSettings.addressLine2);
								i.putExtra("Zip", AppSettings.zipCode);
								i.putExtra("AddressId1", loginState.menuLogin.addressId1);
								i.putExtra("TimeStart", loginState.menuLogin.timeStart);
								i.putExtra("BOOKEDDATE", loginState.menuLogin.bookedDate);
								i.putExtra("FirstName", firstName);
								i.putExtra("LastName", lastName);
								i.putExtra("UserEmail", userEmail);
								i.putExtra("City", loginState.menuLogin.city);
								i.putExtra("AppId", loginState.menuLogin.appId);
								i.putExtra("State", loginState.menuLogin.state);
								i.putExtra("Line1", loginState.menuLogin.line1);
								i.putExtra("USERPHONENO", phoneField
										.getText().toString());
								i.putExtra("LocationId",
										loginState.menuLogin.locationId);
								i.putExtra("AddressId", loginState.menuLogin.addressId);
								i.putExtra("Line2", loginState.menuLogin.line2);
								i.putExtra("Zip", loginState.menuLogin.zip);
								i.putExtra("CompanyName",
										loginState.menuLogin.companyName);
								i.putExtra("Name", loginState.menuLogin.name);
								i.putExtra("ForeColour",
										loginState.menuLogin.foreColour);
								i.putExtra("Logo", loginState.menuLogin.logo);
								i.putExtra("HeaderTextColor",
										loginState.menuLogin.headerTextColor);
								i.putExtra("bgColor",
										loginState.menuLogin.backgroundColor);
								i.putExtra("AppName",
										loginState.menuLogin.appName);
								i.putExtra("ButtonTextColor",
										loginState.menuLogin.buttonTextColor);
								i.putExtra("TabColor",
										loginState.menuLogin.tabColor);
								i.putStringArrayListExtra("Name",
										loginState.menuLogin.itemNames);
								i.putStringArrayListExtra("ItemTaxes",
										loginState.menuLogin.itemTaxes);
								i.putStringArrayListExtra("itemCustomTax",
										loginState.menuLogin.itemCustomTaxes);
								i.putStringArrayListExtra("itemCustomTaxLabel",
										loginState.menuLogin.itemCustomTaxLabels);
								i.putStringArrayListExtra("ItemUnitQty",
										loginState.menuLogin.itemUnitQtys);
								i.putStringArrayListExtra("PriceType",
										loginState.menuLogin.priceTypes);
								i.putStringArrayListExtra("UnitName",
										loginState.menuLogin.unitNames);
								i.putStringArrayListExtra("Price",
										loginState.menuLogin.prices);
								i.putStringArrayListExtra("Quantity",
										loginState.menuLogin.quantities);
								i.putStringArrayListExtra("Id",
										loginState.menuLogin.itemIds);
								i.putExtra("OrderType",
										loginState.menuLogin.orderType);
								i.putExtra("TotalSum",
										loginState.menuLogin.totalSum);
								i.putExtra("NOTE", loginState.menuLogin.note);
								i.putExtra("FontSize",
										loginState.menuLogin.fontSize);
								i.putExtra("FontStyle",
										loginState.menuLogin.fontStyle);
								i.putExtra("FontWeight",
										loginState.menuLogin.fontWeight);
								i.putExtra("ButtonFontSize",
										loginState.menuLogin.buttonFontSize);
								i.putExtra("ButtonFontStyle",
										loginState.menuLogin.buttonFontStyle);
								i.putExtra("ButtonFontWeight",
										loginState.menuLogin.buttonFontWeight);
								i.putExtra("HeaderFontSize",
										loginState.menuLogin.headerFontSize);
								i.putExtra("HeaderFontStyle",
										loginState.menuLogin.headerFontStyle);
								i.putExtra("HeaderFontWeight",
										loginState.menuLogin.headerFontWeight);
								i.putExtra("ORDER", loginState.menuLogin.order);
								i.putExtra("TitleVisible",
										loginState.menuLogin.titleVisible);
								i.putExtra("LogoVisible",
										loginState.menuLogin.logoVisible);
								i.putExtra("USERPHONENO", phoneField
										.getText().toString());
								i.putExtra("PhoneNo", phoneField
										.getText().toString());
								// Started after the overlay is hidden and the flag committed;
								// MenuLogin is not finished here.
								loginState.menuLogin.startActivity(i);
							}
							// Returning here skips the final setEnabled(true); every reply path
							// has already re-enabled the button.
							return;

				} catch (Exception e) {
					// Any failure hides the overlay and re-arms canRetry, then falls through to
					// re-enable the button. Nothing is shown to the user, and authError and
					// successMsg keep whatever was last assigned.
					e.printStackTrace();
					loginState.progressHud.dismiss();
					loginState.menuLogin.canRetry = true;
				}
			} else {
				phoneField.setError("Enter 10 digit Phone Number");
			}
			// Reached after a validation error or a caught exception; every reply path returns
			// before this line.
			button.setEnabled(true);

		} else {
			// Offline: a styled LoadingDialog is shown and the main button stays disabled. Its
			// static button and dialog fields are wired below, after show() is called.
			LoadingDialog.show(loginState.menuLogin,
					loginState.menuLogin.fontStyle,
					loginState.menuLogin.buttonFontStyle,
					loginState.menuLogin.tabColor,
					loginState.menuLogin.buttonTextColor,
					loginState.menuLogin.buttonHighlightColor,
					loginState.menuLogin.buttonOpacity,
					loginState.menuLogin.buttonShadowColor);
			// The retry button repeats the online flow only when isConnected is now true. While
			// still offline, a tap does nothing and the dialog stays open.
			LoadingDialog.button
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (Internet_Service.isConnected) {

								// The dialog is cancelled before validation, so a validation error
								// appears on the phone field with the dialog already gone.
								LoadingDialog.dialog.cancel();

								// Same validation and request as the online path; a change to one
								// copy must be made in the other as well.
								if (FieldValidator.checkLength(phoneField) == 0
										|| TextLengthUtil.trimmedLength(phoneField) == 0)
									phoneField
											.setError("Enter Phone Number");
								else if (TextLengthUtil.trimmedLength(phoneField) == 10) {
									// As above, an attempt that has not yet re-armed canRetry
									// makes this return without re-enabling the main button.
									if (!loginState.menuLogin.canRetry) {
										return;
									}
									// configure and show the progress overlay
									loginState.progressHud = new KProgressHUD(
											loginState.menuLogin);
									loginState.progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
									loginState.progressHud.setAnimationSpeed(2);
									loginState.progressHud.setCancellable(false);
									loginState.progressHud.setDimAmount(0.5f);
									loginState.progressHud.show();
									// Cleared before the post; every reply path and the catch set
									// it back to true.
									loginState.menuLogin.canRetry = false;
									try {
										XmlParser parser = new XmlParser(13);
										
											// Built exactly as in the online path: FirstName and
											// PhoneNo escaped, UserId raw, LastName empty.
											String requestString = "<UpdateUserRequest xmlns='http://schemas.datacontract.org/2004/07/Storefront.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><User><Action>UpdateUserNameforFacebookUsers</Action><FirstName>"
													+ escapeXml(firstName)
													+ "</FirstName><LastName></LastName><PhoneNo>"
													+ escapeXml(phoneField
															.getText()
															.toString())
													+ "</PhoneNo><UserId>"
													+loginState.menuLogin.userId
													+ "</UserId></User></UpdateUserRequest>";
											HttpClient httpClient = new DefaultHttpClient();
											HttpPost httpPost = new HttpPost(
													"https://www.storefront.example/services/UserService.svc/json/UpdateXml?APIKEY=YOUR_API_KEY");
											StringEntity entity = new StringEntity(
													requestString, HTTP.UTF_8);
											entity.setContentType("text/xml");
											httpPost.setHeader("Content-Type",
													"application/xml;charset=UTF-8");
											httpPost.setEntity(entity);
											HttpResponse httpResponse = httpClient
													.execute(httpPost);
											HttpEntity resEntity = httpResponse
													.getEntity();
											String xml = EntityUtils
													.toString(resEntity);
											Document doc = parser.parseXml(xml);
											Element e = doc
													.getDocumentElement();
											loginState.menuLogin.authError = parser
													.getValue(e,
															"AuthorizationError");
											loginState.menuLogin.successMsg = parser
													.getValue(e, "SuccessMsg");
											// A null or empty AuthorizationError closes dialog2
											// and continues; a non-empty one is toasted after
											// re-arming, and the listener returns.
											if (loginState.menuLogin.authError == null
													|| loginState.menuLogin.authError
															.equalsIgnoreCase("")) {
												loginState.menuLogin.dialog2
														.dismiss();
											} else {
												loginState.progressHud
														.dismiss();
												loginState.menuLogin.canRetry = true;
												button.setEnabled(true);
												ToastHelper
														.show(loginState.menuLogin,
																loginState.menuLogin.authError, loginState.menuLogin.fontStyle);
												return;
											}
											if (loginState.menuLogin.successMsg == null
													|| loginState.menuLogin.successMsg
															.equalsIgnoreCase("")) {
												loginState.progressHud
														.dismiss();
												loginState.menuLogin.canRetry = true;
												button.setEnabled(true);
											} else {
												ToastHelper.show(loginState.menuLogin, loginState.menuLogin.successMsg, loginState.menuLogin.fontStyle);
												loginState.progressHud
														.dismiss();
												loginState.menuLogin.canRetry = true;
												button.setEnabled(true);
												SharedPreferences Signindetails = loginState.menuLogin
														.getSharedPreferences("Signindetails", Context.MODE_PRIVATE); //Getting the SharedPreferences object
												SharedPreferences.Editor spUserEdit = Signindetails
														.edit();
												spUserEdit.putString("signinval", "Usertrue"); //Inserting values to parameters
												spUserEdit.commit();    //committing the values

												// Same extras as the online path, with the same
												// last-value-wins outcome for repeated keys.
												Intent i = new Intent(
														loginState.menuLogin.getApplicationContext(),
														OrderView.class);
												i.putExtra("UserId",
														loginState.menuLogin.userId);
												i.putExtra("KEY_COMPANYID",
														loginState.menuLogin.companyId);
												i.putExtra("Guestlogin",
														"Guest");
												i.putExtra("EmployeeId",
														loginState.menuLogin.employeeId);
												i.putExtra("BACKDUMMY",
														loginState.menuLogin.backDummy);
												i.putExtra("UserEmail",
														loginState.menuLogin.userEmail);
												i.putExtra("City",
														AppSettings.city);
												i.putExtra("State",
														AppSettings.state);
												i.putExtra("Line1",
														AppSettings.addressLine1);
												i.putExtra("Line2",
														AppSettings.addressLine2);
												i.putExtra("Zip",
														AppSettings.zipCode);
												i.putExtra("AddressId1", loginState.menuLogin.addressId1);
												i.putExtra("TimeStart", loginState.menuLogin.timeStart);
												i.putExtra("BOOKEDDATE", loginState.menuLogin.bookedDate);
												i.putExtra("FirstName",
														firstName);
												i.putExtra("LastName", lastName);
												i.putExtra("UserEmail", userEmail);
												i.putExtra("City",
														loginState.menuLogin.city);
												i.putExtra("AppId",
														loginState.menuLogin.appId);
												i.putExtra("State",
														loginState.menuLogin.state);
												i.putExtra("Line1",
														loginState.menuLogin.line1);
												i.putExtra(
														"USERPHONENO",
														phoneField
																.getText()
																.toString());
												i.putExtra("LocationId",
														loginState.menuLogin.locationId);
												i.putExtra("AddressId",
														loginState.menuLogin.addressId);
												i.putExtra("Line2",
														loginState.menuLogin.line2);
												i.putExtra("Zip",
														loginState.menuLogin.zip);
												i.putExtra(
														"CompanyName",
														loginState.menuLogin.companyName);
												i.putExtra("Name",
														loginState.menuLogin.name);
												i.putExtra("ForeColour",
														loginState.menuLogin.foreColour);
												i.putExtra("Logo",
														loginState.menuLogin.logo);
												i.putExtra("HeaderTextColor",
														loginState.menuLogin.headerTextColor);
												i.putExtra("bgColor",
														loginState.menuLogin.backgroundColor);
												i.putExtra("AppName",
														loginState.menuLogin.appName);
												i.putExtra("ButtonTextColor",
														loginState.menuLogin.buttonTextColor);
												i.putExtra("TabColor",
														loginState.menuLogin.tabColor);
												i.putStringArrayListExtra(
														"Name",
														loginState.menuLogin.itemNames);
												i.putStringArrayListExtra(
														"ItemTaxes",
														loginState.menuLogin.itemTaxes);
												i.putStringArrayListExtra(
														"itemCustomTax",
														loginState.menuLogin.itemCustomTaxes);
												i.putStringArrayListExtra(
														"itemCustomTaxLabel",
														loginState.menuLogin.itemCustomTaxLabels);
												i.putStringArrayListExtra(
														"ItemUnitQty",
														loginState.menuLogin.itemUnitQtys);
												i.putStringArrayListExtra(
														"PriceType",
														loginState.menuLogin.priceTypes);
												i.putStringArrayListExtra(
														"UnitName",
														loginState.menuLogin.unitNames);
												i.putStringArrayListExtra(
														"Price",
														loginState.menuLogin.prices);
												i.putStringArrayListExtra(
														"Quantity",
														loginState.menuLogin.quantities);
												i.putStringArrayListExtra(
														"Id",
														loginState.menuLogin.itemIds);
												i.putExtra("OrderType",
														loginState.menuLogin.orderType);
												i.putExtra("TotalSum",
														loginState.menuLogin.totalSum);
												i.putExtra("NOTE",
														loginState.menuLogin.note);
												i.putExtra("FontSize",
														loginState.menuLogin.fontSize);
												i.putExtra("FontStyle",
														loginState.menuLogin.fontStyle);
												i.putExtra(
														"FontWeight",
														loginState.menuLogin.fontWeight);
												i.putExtra(
														"ButtonFontSize",
														loginState.menuLogin.buttonFontSize);
												i.putExtra(
														"ButtonFontStyle",
														loginState.menuLogin.buttonFontStyle);
												i.putExtra(
														"ButtonFontWeight",
														loginState.menuLogin.buttonFontWeight);
												i.putExtra(
														"HeaderFontSize",
														loginState.menuLogin.headerFontSize);
												i.putExtra(
														"HeaderFontStyle",
														loginState.menuLogin.headerFontStyle);
												i.putExtra(
														"HeaderFontWeight",
														loginState.menuLogin.headerFontWeight);
												i.putExtra("ORDER",
														loginState.menuLogin.order);
												i.putExtra("TitleVisible",
														loginState.menuLogin.titleVisible);
												i.putExtra("LogoVisible",
														loginState.menuLogin.logoVisible);
												i.putExtra(
														"USERPHONENO",
														phoneField
																.getText()
																.toString());
												i.putExtra(
														"PhoneNo",
														phoneField
																.getText()
																.toString());
												loginState.menuLogin.startActivity(i);
											}
											return;

									} catch (Exception e) {
										// Failure handling matches the online path and falls
										// through to re-enable the main button.
										e.printStackTrace();
										loginState.progressHud.dismiss();
										loginState.menuLogin.canRetry = true;
									}
								} else {
									phoneField
											.setError("Enter 10 digit Phone Number");
								}
								// Runs only while connected, after a validation error or a caught
								// exception.
								button.setEnabled(true);
							}
						}
					});
			// Consumes every key event by returning true, so the dialog does no key handling of
			// its own. The back key also re-enables the main button and dismisses the dialog.
			LoadingDialog.dialog
					.setOnKeyListener(new DialogInterface.OnKeyListener() {

						@Override
						public boolean onKey(DialogInterface dialog, int key,
								KeyEvent event) {
							if (key == KeyEvent.KEYCODE_BACK) {
								button.setEnabled(true);
								LoadingDialog.dialog.dismiss();
							}
							return true;
						}
					});
		}
	}
}
