/*
 * Submits the user's phone number from the phone dialog and, on success, moves on to OrderView. A
 * click disables the submit button, then either posts the number or, when
 * Internet_Service.connected is false, opens the shared offline notice. In that case the notice's
 * action button goes to PhoneDialogClickListener and its keys to PhoneDialogKeyListener, which
 * repeat the same steps later with this object as their owner. The request sends an
 * UpdateUserRequest XML body and reads AuthorizationError and SuccessMsg from the reply. The
 * progress indicator is kept on the login task, and canRetry, the reply texts and the phone dialog
 * on menuLogin, so whichever listener ends a request resets the same state.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.AppSettings;
import app.menu.OrderSession;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.alerts.ToastHelper;

import com.kaopiz.kprogresshud.KProgressHUD;

import caltaDex.BusinessApp.utills.Internet_Service;

import app.mapui.LoadingDialog;

import xml.XmlParser;

import validation.FieldValidator;

import app.menu.TextLengthUtil;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PhoneUpdateClickListener2 implements View.OnClickListener {
	/**
	 * Login task that holds the progress indicator and gives access to the menuLogin screen and
	 * its shared fields.
	 */
	public final MenuLogin.PostLoginTask owner;
	/**
	 * Phone field that is checked and sent on every click, and also by the retry listener.
	 */
	public final EditText phoneText;
	/**
	 * Submit button, disabled at the start of each click; the outcomes below turn it back on.
	 */
	public final Button button;
	public PhoneUpdateClickListener2(MenuLogin.PostLoginTask loginButtonHandler, Button button, EditText phoneInputField) {
		this.owner = loginButtonHandler;
		this.button = button;
		this.phoneText = phoneInputField;
	}

	@Override
	public void onClick(View v) {
		 // Disabled first so that repeated taps cannot start a second submission; while offline it
		 // stays disabled until the notice's Back key or a retry re-enables it.
		 button.setEnabled(false);
			 if (Internet_Service.connected) {

				// FieldValidator.validate returning 0 and an empty trimmed text both give the same
				// message.
				if (FieldValidator.validate(phoneText) == 0 ||
						TextLengthUtil.trimmedLength(phoneText) == 0) {
					phoneText
					.setError("Enter Phone Number");
				} else if (TextLengthUtil.trimmedLength(phoneText) != 10) {
					// Only a trimmed length of exactly 10 passes; a number reported as 9
					// characters is rejected here.
					phoneText.setError("Enter 10 digit Phone Number");
				} else {

					// When canRetry is false the click returns early, and the button stays
					// disabled.
					if (!owner.menuLogin.canRetry) {
						return;
					}
					// configure and show the progress indicator
					KProgressHUD progressHud = new KProgressHUD(owner.menuLogin);
					progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
					progressHud.setAnimationSpeed(2);
					// Not cancellable, so the indicator cannot be dismissed by the user; each
					// outcome of the request dismisses it.
					progressHud.setCancellable(false);
					progressHud.setDimAmount(0.5F);
					// Kept on the login task so that the result branches, and the retry listener,
					// dismiss the same instance.
					owner.progressHud = progressHud;
					owner.progressHud.show();
					// Set only after the progress indicator is shown; every path that ends the
					// request sets it back to true.
					owner.menuLogin.canRetry = false;
					try{
						XmlParser xmlParser=new XmlParser(13);
						// FirstName and PhoneNo are HTML-encoded so that characters such as & or <
						// in them stay as text in the XML body.
						String sampleXML = "<UpdateUserRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><User><Action>UpdateUserNameforFacebookUsers</Action><FirstName>"+TextUtils.htmlEncode(String.valueOf(owner.menuLogin.firstName2))+"</FirstName><LastName></LastName><PhoneNo>"+TextUtils.htmlEncode(phoneText.getText().toString())+"</PhoneNo><UserId>"+owner.menuLogin.deviceModel+"</UserId></User></UpdateUserRequest>";
					    HttpClient httpClient = new DefaultHttpClient();


					    HttpPost httpPost = new HttpPost("https://api.example/services/UserService.svc/json/UpdateXml?APIKEY=YOUR_API_KEY");


					    StringEntity entity = new StringEntity(sampleXML,HTTP.UTF_8);

					    entity.setContentType("text/xml");
					    // This header is what gets sent, because the client only adds the entity's
					    // text/xml type when no Content-Type header exists.
					    httpPost.setHeader(HTTP.CONTENT_TYPE, "application/xml;charset=UTF-8");
					    httpPost.setEntity(entity);
					    // Runs the POST synchronously; any failure from here through parsing is
					    // handled by the catch below.
					    HttpResponse httpResonse = httpClient.execute(httpPost);
					    String responce = EntityUtils.toString(httpResonse.getEntity());
					    Document doc = xmlParser.parseDocument(responce);
					    Element docrootElemen = doc.getDocumentElement();

					    // Both reply texts are stored on menuLogin, where other code can read them
					    // after this call.
					    owner.menuLogin.authError = xmlParser.getElementText(docrootElemen,"AuthorizationError");
						owner.menuLogin.successMsg = xmlParser.getElementText(docrootElemen,"SuccessMsg");
						// A null or empty AuthorizationError means no error; an error keeps the
						// phone dialog open, re-enables the button and shows the text in a toast.
						if (owner.menuLogin.authError !=null&& !owner.menuLogin.authError.equalsIgnoreCase("")) {
							owner.progressHud.dismiss();

							owner.menuLogin.canRetry = true;
							button.setEnabled(true);
							ToastHelper.show(owner.menuLogin, owner.menuLogin.authError,owner.menuLogin.fontStyle);
						}else{
							// Closes the phone dialog on any reply without an error; when
							// SuccessMsg is empty, the indicator is hidden and a retry is allowed.
							owner.menuLogin.dialog2.dismiss();
							// Only a non-empty SuccessMsg completes the update and leads on to
							// OrderView.
							if (owner.menuLogin.successMsg != null&& !owner.menuLogin.successMsg.equalsIgnoreCase("")) {
								ToastHelper.show(owner.menuLogin, owner.menuLogin.successMsg,owner.menuLogin.fontStyle);
								owner.progressHud.dismiss();
								owner.menuLogin.canRetry = true;
								button.setEnabled(true);
								// commit saves the signed-in flag synchronously before OrderView
								// is started.
								owner.menuLogin.getSharedPreferences("Signindetails",
										Context.MODE_PRIVATE).edit().putString("signinval", "Usertrue").commit();
								// Passes the user, address, branding, parallel item lists and
								// order details to OrderView; the phone number is sent under both
								// USERPHONENO and PhoneNo.
								Intent i = new Intent(
										owner.menuLogin.getApplicationContext(),
										OrderView.class);
								i.putExtra("UserId", owner.menuLogin.deviceModel);
								i.putExtra("FirstName", owner.menuLogin.firstName2);
								i.putExtra("UserEmail", owner.menuLogin.userEmail);
								i.putExtra("City", AppSettings.city);
								i.putExtra("State", AppSettings.state);
								i.putExtra("Line1", OrderSession.line1);
								i.putExtra("Line2", OrderSession.line2);
								i.putExtra("Zip", OrderSession.zip);
								i.putExtra("AddressId1", owner.menuLogin.addressId1);
								i.putExtra("BACKDUMMY", owner.menuLogin.backDummy);
								i.putExtra("KEY_COMPANYID",
										owner.menuLogin.companyId);
								i.putExtra("EmployeeId", owner.menuLogin.employeeId);
								i.putExtra("TimeStart", owner.menuLogin.timeStart);
								i.putExtra("BOOKEDDATE", owner.menuLogin.bookedDate);

								i.putExtra("City", owner.menuLogin.city);
								i.putExtra("AppId", owner.menuLogin.appId);
								i.putExtra("Guestlogin", "Guest");
								i.putExtra("State", owner.menuLogin.state);
								i.putExtra("Line1", owner.menuLogin.line1);
								i.putExtra("AddressId", owner.menuLogin.addressId);
								i.putExtra("Line2", owner.menuLogin.line2);
								i.putExtra("Zip", owner.menuLogin.zip);
								i.putExtra("CompanyName", owner.menuLogin.companyName);
								i.putExtra("Name", owner.menuLogin.name);
								i.putExtra("ForeColour", owner.menuLogin.foreColour);
								i.putExtra("Logo", owner.menuLogin.logo);
								i.putExtra("HeaderTextColor",
										owner.menuLogin.headerTextColor);
								i.putExtra("bgColor", owner.menuLogin.backgroundColor);
								i.putExtra("AppName", owner.menuLogin.appName);
								i.putExtra("ButtonTextColor",
										owner.menuLogin.buttonTextColor);
								i.putExtra("TabColor", owner.menuLogin.tabColor);
								// Item Details --
								i.putStringArrayListExtra("Name",
										owner.menuLogin.itemNames);
								i.putStringArrayListExtra("ItemTaxes",
										owner.menuLogin.itemTaxes);
								i.putStringArrayListExtra("itemCustomTax",
										owner.menuLogin.itemCustomTaxes);
								i.putStringArrayListExtra("itemCustomTaxLabel",
										owner.menuLogin.itemCustomTaxLabels);
								i.putStringArrayListExtra("ItemUnitQty",
										owner.menuLogin.itemUnitQtys);
								i.putStringArrayListExtra("PriceType",
										owner.menuLogin.priceTypes);
								i.putStringArrayListExtra("UnitName",
										owner.menuLogin.unitNames);
								i.putStringArrayListExtra("Price",
										owner.menuLogin.prices);
								i.putStringArrayListExtra("Quantity",
										owner.menuLogin.quantities);
								i.putStringArrayListExtra("Id",
										owner.menuLogin.itemIds);
								i.putExtra("OrderType", owner.menuLogin.orderType);
								i.putExtra("TotalSum", owner.menuLogin.totalSum);
								i.putExtra("NOTE", owner.menuLogin.note);
								i.putExtra("FontSize", owner.menuLogin.fontSize);
								i.putExtra("FontStyle", owner.menuLogin.fontStyle);
								i.putExtra("FontWeight",
										owner.menuLogin.fontWeight);
								i.putExtra("ButtonFontSize",
										owner.menuLogin.buttonFontSize);
								i.putExtra("ButtonFontStyle",
										owner.menuLogin.buttonFontStyle);
								i.putExtra("ButtonFontWeight",
										owner.menuLogin.buttonFontWeight);
								i.putExtra("HeaderFontSize",
										owner.menuLogin.headerFontSize);
								i.putExtra("HeaderFontStyle",
										owner.menuLogin.headerFontStyle);
								i.putExtra("HeaderFontWeight",
										owner.menuLogin.headerFontWeight);
								i.putExtra("LocationId", owner.menuLogin.locationId);
								i.putExtra("TitleVisible",
										owner.menuLogin.titleVisible);
								i.putExtra("LogoVisible", owner.menuLogin.logoVisible);
								i.putExtra("ORDER", owner.menuLogin.order);
								i.putExtra("USERPHONENO", phoneText.getText().toString());
								i.putExtra("PhoneNo", phoneText.getText().toString());

								owner.menuLogin.startActivity(i);
							} else {
								owner.progressHud.dismiss();
								owner.menuLogin.canRetry = true;
								button.setEnabled(true);
							}
						}
						// Every branch above has already re-enabled the button, so this return
						// skips the shared re-enable at the end.
						return;
					}catch (Exception e) {
						e.printStackTrace();
						owner.progressHud.dismiss();
						owner.menuLogin.canRetry = true;
					}
				}
				// Reached after a failed check or a caught exception, so the user can fix the
				// number and submit again.
				button.setEnabled(true);
			} else {
				// Offline path: shows the shared notice styled with the screen's fonts and button
				// colours; the submit button stays disabled meanwhile.
				LoadingDialog.show(owner.menuLogin, owner.menuLogin.fontStyle, owner.menuLogin.buttonFontStyle, owner.menuLogin.tabColor, owner.menuLogin.buttonTextColor, owner.menuLogin.buttonShadowColor, owner.menuLogin.buttonOpacity, owner.menuLogin.buttonHighlightColor);
				// Passing this object lets the retry reuse the same phone field, button and login
				// task.
				LoadingDialog.actionButton.setOnClickListener(new PhoneDialogClickListener(this));
				LoadingDialog.dialog.setOnKeyListener(new PhoneDialogKeyListener(this));
			}
	}

}
