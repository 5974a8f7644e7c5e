/*
 * Retries the phone-number update from the offline notice that PhoneUpdateClickListener2 opens
 * when there is no connection, acting as the notice's action button. A tap does nothing while
 * Internet_Service.connected is false. Once connected, it closes the notice, checks the owner's
 * phone field and, if the field passes, posts an UpdateUserRequest XML body and reads
 * AuthorizationError and SuccessMsg from the reply. State is shared through the owner chain: the
 * progress indicator lives on the login task, while canRetry, the reply texts and the phone dialog
 * live on menuLogin. A non-empty SuccessMsg saves a signed-in flag and opens OrderView with the
 * order and branding state as extras.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.AppSettings;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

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

public class PhoneDialogClickListener implements View.OnClickListener {
	/**
	 * Keeps the listener that opened the notice, so the retry uses the same phone field, button
	 * and login task as the first attempt.
	 */
	public PhoneDialogClickListener(PhoneUpdateClickListener2 phoneUpdateClickListener2) {
		this.owner = phoneUpdateClickListener2;
	}

	/**
	 * Supplies the phone field and the submit button, and through its own owner the login task and
	 * the menuLogin screen.
	 */
	public final PhoneUpdateClickListener2 owner;

	@Override
	public void onClick(View v) {
		// While still offline the tap is ignored and the notice stays open, so the user can tap
		// again later.
		if (Internet_Service.connected) {
			// The notice is cancelled before the checks run, so any error appears on the phone
			// field after the notice is gone.
			LoadingDialog.dialog.cancel();
			// Both failures give the same message: FieldValidator.validate returning 0, or a
			// trimmed length of 0.
			if (FieldValidator.validate(owner.phoneText) == 0 ||
					TextLengthUtil.trimmedLength(owner.phoneText) == 0) {
				owner.phoneText
						.setError("Enter Phone Number");
			} else if (TextLengthUtil.trimmedLength(owner.phoneText) != 10) {
				// Any other trimmed length is rejected; a value reported as 9 or 11 characters
				// lands here, and only exactly 10 goes on to the request.
				owner.phoneText.setError("Enter 10 digit Phone Number");
			} else {

				// A false canRetry means an earlier request has not reset it, so this tap starts
				// nothing and returns without touching the button.
				if (!owner.owner.menuLogin.canRetry) {
					return;
				}
				// configure and show the progress indicator
				KProgressHUD progressHud = new KProgressHUD(owner.owner.menuLogin);
				progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
				progressHud.setAnimationSpeed(2);
				// Not cancellable, so the user cannot dismiss the indicator while the request
				// runs; each outcome below dismisses it.
				progressHud.setCancellable(false);
				progressHud.setDimAmount(0.5F);
				// Stored on the login task so that the result branches, and any other code holding
				// that task, dismiss this same instance.
				owner.owner.progressHud = progressHud;
				owner.owner.progressHud.show();
				// Cleared only after the progress indicator is shown; every path that ends the
				// request sets it back to true.
				owner.owner.menuLogin.canRetry = false;
				try{
					XmlParser xmlParser=new XmlParser(13);
					// FirstName and PhoneNo go through TextUtils.htmlEncode, so characters such as
					// & or < in them stay as text inside the XML.
					String sampleXML = "<UpdateUserRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><User><Action>UpdateUserNameforFacebookUsers</Action><FirstName>"+TextUtils.htmlEncode(String.valueOf(owner.owner.menuLogin.firstName2))+"</FirstName><LastName></LastName><PhoneNo>"+TextUtils.htmlEncode(owner.phoneText.getText().toString())+"</PhoneNo><UserId>"+owner.owner.menuLogin.deviceModel+"</UserId></User></UpdateUserRequest>";
				    HttpClient httpClient = new DefaultHttpClient();


				    HttpPost httpPost = new HttpPost("https://api.example/services/UserService.svc/json/UpdateXml?APIKEY=YOUR_API_KEY");


				    // The body is encoded as UTF-8, which matches the charset named in the request
				    // header below.
				    StringEntity entity = new StringEntity(sampleXML,HTTP.UTF_8);

				    entity.setContentType("text/xml");
				    // This request header is the one that gets sent, because the client only
				    // copies the entity's text/xml type when no Content-Type header is present.
				    httpPost.setHeader(HTTP.CONTENT_TYPE, "application/xml;charset=UTF-8");
				    httpPost.setEntity(entity);
				    // Runs the POST synchronously; any network, read or parse failure from here on
				    // is handled by the catch below.
				    HttpResponse httpResonse = httpClient.execute(httpPost);
				    String responce = EntityUtils.toString(httpResonse.getEntity());
				    Document doc = xmlParser.parseDocument(responce);
				    Element docrootElemen = doc.getDocumentElement();

				    // Both texts are kept on menuLogin, so they can still be read after this call.
				    owner.owner.menuLogin.authError = xmlParser.getElementText(docrootElemen,"AuthorizationError");
					owner.owner.menuLogin.successMsg = xmlParser.getElementText(docrootElemen,"SuccessMsg");
					// A null or empty AuthorizationError counts as no error; an error keeps the
					// phone dialog open, re-enables the button and shows the server's text in a
					// toast.
					if (owner.owner.menuLogin.authError !=null&& !owner.owner.menuLogin.authError.equalsIgnoreCase("")) {
						owner.owner.progressHud.dismiss();

						owner.owner.menuLogin.canRetry = true;
						owner.button.setEnabled(true);
						ToastHelper.show(owner.owner.menuLogin, owner.owner.menuLogin.authError,owner.owner.menuLogin.fontStyle);
					}else{
						// Without an error the phone dialog is closed even when SuccessMsg is
						// empty; in that case the progress indicator is hidden and a retry is
						// allowed.
						owner.owner.menuLogin.dialog2.dismiss();
						// Only a non-empty SuccessMsg finishes the flow and leads on to OrderView.
						if (owner.owner.menuLogin.successMsg != null&& !owner.owner.menuLogin.successMsg.equalsIgnoreCase("")) {
							ToastHelper.show(owner.owner.menuLogin, owner.owner.menuLogin.successMsg,owner.owner.menuLogin.fontStyle);
							owner.owner.progressHud.dismiss();
							owner.owner.menuLogin.canRetry = true;
							owner.button.setEnabled(true);
							// commit writes the signed-in flag synchronously, before OrderView is
							// started.
							owner.owner.menuLogin.getSharedPreferences("Signindetails",
									Context.MODE_PRIVATE).edit().putString("signinval", "Usertrue").commit();
							// Carries the user, address, branding, item lists and order details to
							// OrderView; the item extras are parallel string lists, and the phone
							// number goes under both USERPHONENO and PhoneNo.
							Intent i = new Intent(
									owner.owner.menuLogin.getApplicationContext(),
									OrderView.class);
							i.putExtra("UserId", owner.owner.menuLogin.deviceModel);
							i.putExtra("FirstName", owner.owner.menuLogin.firstName2);
							i.putExtra("UserEmail", owner.owner.menuLogin.userEmail);
							i.putExtra("City", AppSettings.city);
							i.putExtra("State", AppSettings.state);
							i.putExtra("Line1", AppSettings.addressLine1);
							i.putExtra("Line2", AppSettings.addressLine2);
							i.putExtra("Zip", AppSettings.zipCode);
							i.putExtra("AddressId1", owner.owner.menuLogin.addressId1);
							i.putExtra("BACKDUMMY", owner.owner.menuLogin.backDummy);
							i.putExtra("KEY_COMPANYID",
									owner.owner.menuLogin.companyId);
							i.putExtra("EmployeeId", owner.owner.menuLogin.employeeId);
							i.putExtra("TimeStart", owner.owner.menuLogin.timeStart);
							i.putExtra("BOOKEDDATE", owner.owner.menuLogin.bookedDate);

							i.putExtra("City", owner.owner.menuLogin.city);
							i.putExtra("AppId", owner.owner.menuLogin.appId);
							i.putExtra("Guestlogin", "Guest");
							i.putExtra("State", owner.owner.menuLogin.state);
							i.putExtra("Line1", owner.owner.menuLogin.line1);
							i.putExtra("AddressId", owner.owner.menuLogin.addressId);
							i.putExtra("Line2", owner.owner.menuLogin.line2);
							i.putExtra("Zip", owner.owner.menuLogin.zip);
							i.putExtra("CompanyName", owner.owner.menuLogin.companyName);
							i.putExtra("Name", owner.owner.menuLogin.name);
							i.putExtra("ForeColour", owner.owner.menuLogin.foreColour);
							i.putExtra("Logo", owner.owner.menuLogin.logo);
							i.putExtra("HeaderTextColor",
									owner.owner.menuLogin.headerTextColor);
							i.putExtra("bgColor", owner.owner.menuLogin.backgroundColor);
							i.putExtra("AppName", owner.owner.menuLogin.appName);
							i.putExtra("ButtonTextColor",
									owner.owner.menuLogin.buttonTextColor);
							i.putExtra("TabColor", owner.owner.menuLogin.tabColor);
							// Item Details --
							i.putStringArrayListExtra("Name",
									owner.owner.menuLogin.itemNames);
							i.putStringArrayListExtra("ItemTaxes",
									owner.owner.menuLogin.itemTaxes);
							i.putStringArrayListExtra("itemCustomTax",
									owner.owner.menuLogin.itemCustomTaxes);
							i.putStringArrayListExtra("itemCustomTaxLabel",
									owner.owner.menuLogin.itemCustomTaxLabels);
							i.putStringArrayListExtra("ItemUnitQty",
									owner.owner.menuLogin.itemUnitQtys);
							i.putStringArrayListExtra("PriceType",
									owner.owner.menuLogin.priceTypes);
							i.putStringArrayListExtra("UnitName",
									owner.owner.menuLogin.unitNames);
							i.putStringArrayListExtra("Price",
									owner.owner.menuLogin.prices);
							i.putStringArrayListExtra("Quantity",
									owner.owner.menuLogin.quantities);
							i.putStringArrayListExtra("Id",
									owner.owner.menuLogin.itemIds);
							i.putExtra("OrderType", owner.owner.menuLogin.orderType);
							i.putExtra("TotalSum", owner.owner.menuLogin.totalSum);
							i.putExtra("NOTE", owner.owner.menuLogin.note);
							i.putExtra("FontSize", owner.owner.menuLogin.fontSize);
							i.putExtra("FontStyle", owner.owner.menuLogin.fontStyle);
							i.putExtra("FontWeight",
									owner.owner.menuLogin.fontWeight);
							i.putExtra("ButtonFontSize",
									owner.owner.menuLogin.buttonFontSize);
							i.putExtra("ButtonFontStyle",
									owner.owner.menuLogin.buttonFontStyle);
							i.putExtra("ButtonFontWeight",
									owner.owner.menuLogin.buttonFontWeight);
							i.putExtra("HeaderFontSize",
									owner.owner.menuLogin.headerFontSize);
							i.putExtra("HeaderFontStyle",
									owner.owner.menuLogin.headerFontStyle);
							i.putExtra("HeaderFontWeight",
									owner.owner.menuLogin.headerFontWeight);
							i.putExtra("LocationId", owner.owner.menuLogin.locationId);
							i.putExtra("TitleVisible",
									owner.owner.menuLogin.titleVisible);
							i.putExtra("LogoVisible", owner.owner.menuLogin.logoVisible);
							i.putExtra("ORDER", owner.owner.menuLogin.order);
							i.putExtra("USERPHONENO", owner.phoneText.getText().toString());
							i.putExtra("PhoneNo", owner.phoneText.getText().toString());

							owner.owner.menuLogin.startActivity(i);
						} else {
							owner.owner.progressHud.dismiss();
							owner.owner.menuLogin.canRetry = true;
							owner.button.setEnabled(true);
						}
					}
					// Every branch above has already re-enabled the button, so returning here
					// skips the shared re-enable at the end.
					return;
				}catch (Exception e) {
					e.printStackTrace();
					owner.owner.progressHud.dismiss();
					owner.owner.menuLogin.canRetry = true;
				}
			}
			// Reached after a failed check or a caught exception, so the user can correct the
			// number and tap again.
			owner.button.setEnabled(true);
		}

	}
}
