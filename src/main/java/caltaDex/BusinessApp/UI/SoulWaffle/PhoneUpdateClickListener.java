/*
 * Handles the button that saves a phone number during sign-in, and also serves as the retry button
 * of the connection dialog shown by SignInButtonClickListener. In phone mode it first checks the
 * entered number. If that passes, it posts an XML update request with the user's name, phone and
 * id, then reads AuthorizationError and SuccessMsg from the XML reply. On success it stores a
 * signed-in flag and starts OrderView, carrying user, cart and theme values taken from
 * handler.menuLogin. When Internet_Service.m is false it shows LoadingDialog, whose retry button
 * runs the same checks and request again. The canRetry flag on menuLogin and the progress HUD on
 * handler are shared with other code.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import app.alerts.ToastHelper;
import com.kaopiz.kprogresshud.KProgressHUD;
import app.mapui.LoadingDialog;
import caltaDex.BusinessApp.utills.Internet_Service;
import app.menu.TextLengthUtil;
import validation.FieldValidator;
import xml.XmlParser;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PhoneUpdateClickListener implements OnClickListener {

	/**
	 * Gives access to menuLogin, whose fields supply the request, the toasts and the OrderView
	 * extras and hold the shared canRetry flag. It also holds progressHud, which is replaced on
	 * every attempt.
	 */
	public MenuLogin.PostLoginTask handler;
	public Button button;
	public EditText phoneInput;
	/**
	 * Phone-mode constructor: parent stays null, so onClick runs the phone update, using all three
	 * arguments without null checks.
	 */
	public PhoneUpdateClickListener(MenuLogin.PostLoginTask handler,Button button,EditText phoneInput){
		this.handler = handler;
		this.button = button;
		this.phoneInput = phoneInput;
	}

	// Escapes text placed inside the request XML
	private static String escapeXml(Object value) {
		// The ampersand is replaced first so the entities added by the later replacements are not
		// escaped again. For example, "a<b&c" becomes "a&lt;b&amp;c", not "a&amp;lt;b&amp;amp;c".
		// A null value becomes the text "null" through String.valueOf.
		return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;").replace("\"", "&quot;");
	}

	/**
	 * Runs whichever mode the constructor chose. The network request runs synchronously inside
	 * this call, and the method returns only after the reply has been handled.
	 */
	@Override
	public void onClick(View v) {
		// The retry button of the connection dialog SignInButtonClickListener shows: nothing while
		// still offline; once online the dialog closes and the sign-in's checks and request run again.
		if (parent != null) {
			if (Internet_Service.isConnected) {
				LoadingDialog.dialog.cancel();
				parent.onClick(v);
			}
			// This return is required. An instance built with the parent constructor has null
			// handler, button and phoneInput, so falling through would throw at button.setEnabled.
			return;
		}
		
		// The button stays disabled for the whole attempt. Validation errors, auth errors,
		// success, an empty reply and exceptions all re-enable it, while the offline path leaves
		// it disabled until the dialog's retry or back key.
		button.setEnabled(false);
		
		// A true value takes the request path; false shows the connection dialog instead.
		if(Internet_Service.m)
		{
			// If either length check returns 0, the field shows an error and no request is sent;
			// control then reaches the re-enable at the end.
			if(FieldValidator.textLength(phoneInput) == 0 || TextLengthUtil.trimmedLength(phoneInput) == 0){
				phoneInput.setError("Enter Phone Number");
			}else{
				// The length must be exactly 10. For example, "12345" gives 5 and gets the
				// 10-digit error, and so does an 11-character entry.
				if(TextLengthUtil.trimmedLength(phoneInput) == 10)
				{
					// canRetry lives on menuLogin and is shared. It is set false just below,
					// before the request, and set back to true on the auth-error, success,
					// empty-reply and exception paths.
					if(handler.menuLogin.canRetry==false){
						return;
					}
					// Configure and show the progress indicator
					handler.progressHud = new KProgressHUD(handler.menuLogin);
					handler.progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
					handler.progressHud.setAnimationSpeed(2);
					handler.progressHud.setCancellable(false);
					handler.progressHud.setDimAmount(0.5f);
					handler.progressHud.show();
					handler.menuLogin.canRetry=false;

					try
					{
						XmlParser xs = new XmlParser(13);
						// The three inserted values go through escapeXml, so a name like "A&B"
						// cannot break the XML. LastName is always sent empty and Action is fixed.
						// The phone value is the untrimmed field text.
						String inputLine = "<UpdateUserRequest xmlns='http://schemas.datacontract.org/2004/07/ExampleCorp.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><User><Action>UpdateUserNameforFacebookUsers</Action><FirstName>"+escapeXml(handler.menuLogin.firstName2)+"</FirstName><LastName></LastName><PhoneNo>"+escapeXml(phoneInput.getText().toString())+"</PhoneNo><UserId>"+escapeXml(handler.menuLogin.userId)+"</UserId></User></UpdateUserRequest>";

						HttpClient httpclient = new DefaultHttpClient();
						String url = "https://www.examplecorp.example/services/UserService.svc/json/UpdateXml?APIKEY=YOUR_API_KEY";
						HttpPost httppost = new HttpPost(url);
						// Since Content-Type is set on the request itself, HttpClient does not add
						// the entity's text/xml header, and the server receives
						// application/xml;charset=UTF-8.
						StringEntity se = new StringEntity(inputLine,HTTP.UTF_8);
						se.setContentType("text/xml");
						httppost.setHeader("Content-Type","application/xml;charset=UTF-8");         
						httppost.setEntity(se);

						// execute blocks until the reply arrives. The status code is not checked,
						// so any reply body is parsed, and I/O or parse failures go to the catch.
						HttpResponse httpresponse = httpclient.execute(httppost);
						String result = EntityUtils.toString(httpresponse.getEntity());


						Document doc = xs.parse(result);
						Element successVal = doc.getDocumentElement();
						// Both values are written to menuLogin, so they stay readable by other
						// code after this click.
						handler.menuLogin.authError = xs.getValue(successVal,"AuthorizationError"); 
						handler.menuLogin.successMsg=xs.getValue(successVal,"SuccessMsg"); 

						// Null and "" both count as no error. For example, an empty
						// AuthorizationError with SuccessMsg "Saved" takes the else branch. A
						// non-empty error keeps dialog2 open, so the user can correct the number
						// and send again.
						if(handler.menuLogin.authError!=null&&!handler.menuLogin.authError.equalsIgnoreCase(""))
						{

							handler.progressHud.dismiss();
							handler.menuLogin.canRetry=true;
							button.setEnabled(true);
							ToastHelper.show(handler.menuLogin, handler.menuLogin.authError, handler.menuLogin.fontStyle);
							
						}
						else
						{
							// dialog2 closes whenever there is no auth error, even when SuccessMsg
							// is also empty. In that case the user stays on menuLogin without
							// moving to OrderView.
							handler.menuLogin.dialog2.dismiss();
							if(handler.menuLogin.successMsg!=null&&!handler.menuLogin.successMsg.equalsIgnoreCase(""))
							{
								ToastHelper.show(handler.menuLogin, handler.menuLogin.successMsg, handler.menuLogin.fontStyle);
								
								handler.progressHud.dismiss();
								handler.menuLogin.canRetry=true;
								button.setEnabled(true);

								// commit() writes synchronously,
								// so the signed-in flag is stored before OrderView starts.
								SharedPreferences sharedPreferences1 =handler.menuLogin.getSharedPreferences("Signindetails",Context.MODE_PRIVATE);
								Editor editor1 = sharedPreferences1.edit();
								editor1.putString("signinval", "Usertrue");
								editor1.commit();

								// Passes the signed-in user, address, cart lists and theme values
								// from menuLogin. Guestlogin is always "Guest".
								Intent itsOrder = new Intent(handler.menuLogin,OrderView.class);
								itsOrder.putExtra("UserId", handler.menuLogin.userId);
								itsOrder.putExtra("KEY_COMPANYID", handler.menuLogin.companyId);
								itsOrder.putExtra("Guestlogin", "Guest");
								itsOrder.putExtra("BACKDUMMY", handler.menuLogin.backDummy);
								itsOrder.putExtra("EmployeeId", handler.menuLogin.employeeId);
								itsOrder.putExtra("UserEmail",handler.menuLogin.userEmail);
								itsOrder.putExtra("TimeStart",handler.menuLogin.timeStart);
								itsOrder.putExtra("BOOKEDDATE",handler.menuLogin.bookedDate);
								itsOrder.putExtra("FirstName",handler.menuLogin.firstName2);
								itsOrder.putExtra("LastName",handler.menuLogin.lastName2);
								itsOrder.putExtra("UserEmail",handler.menuLogin.userEmail);
								itsOrder.putExtra("City",handler.menuLogin.city);
								itsOrder.putExtra("AppId",handler.menuLogin.appId);
								itsOrder.putExtra("State",handler.menuLogin.state);
								itsOrder.putExtra("Line1",handler.menuLogin.line1);
								// Both phone keys receive the number just entered, not any value
								// stored earlier.
								itsOrder.putExtra("USERPHONENO",phoneInput.getText().toString());
								itsOrder.putExtra("PhoneNo",phoneInput.getText().toString());
								itsOrder.putExtra("AddressId",handler.menuLogin.addressId);
								itsOrder.putExtra("Line2",handler.menuLogin.line2);
								itsOrder.putExtra("Zip",handler.menuLogin.zip);
								itsOrder.putExtra("CompanyName",handler.menuLogin.companyName);
								itsOrder.putExtra("Name",handler.menuLogin.name);
								itsOrder.putExtra("ForeColour",handler.menuLogin.foreColour);
								itsOrder.putExtra("Logo",handler.menuLogin.logo);
								itsOrder.putExtra("HeaderTextColor",handler.menuLogin.headerTextColor);
								itsOrder.putExtra("bgColor",handler.menuLogin.backgroundColor);
								itsOrder.putExtra("AppName",handler.menuLogin.appName);
								itsOrder.putExtra("ButtonTextColor",handler.menuLogin.buttonTextColor);
								itsOrder.putExtra("TabColor",handler.menuLogin.tabColor);
								itsOrder.putStringArrayListExtra("Name", handler.menuLogin.itemNames);
								itsOrder.putStringArrayListExtra("ItemTaxes", handler.menuLogin.itemTaxes);
								itsOrder.putStringArrayListExtra("itemCustomTax", handler.menuLogin.itemCustomTaxes);
								itsOrder.putStringArrayListExtra("itemCustomTaxLabel", handler.menuLogin.itemCustomTaxLabels);
								itsOrder.putStringArrayListExtra("ItemUnitQty", handler.menuLogin.itemUnitQtys);
								itsOrder.putStringArrayListExtra("PriceType", handler.menuLogin.priceTypes);
								itsOrder.putStringArrayListExtra("UnitName", handler.menuLogin.unitNames);
								itsOrder.putStringArrayListExtra("Price", handler.menuLogin.prices);        
								itsOrder.putStringArrayListExtra("Quantity", handler.menuLogin.quantities);
								itsOrder.putStringArrayListExtra("Id", handler.menuLogin.itemIds);

								itsOrder.putExtra("OrderType", handler.menuLogin.orderType);
								itsOrder.putExtra("TotalSum", handler.menuLogin.totalSum);
								itsOrder.putExtra("NOTE", handler.menuLogin.note);
								itsOrder.putExtra("FontSize", handler.menuLogin.fontSize);
								itsOrder.putExtra("FontStyle", handler.menuLogin.fontStyle);
								itsOrder.putExtra("FontWeight", handler.menuLogin.fontWeight);
								itsOrder.putExtra("ButtonFontSize", handler.menuLogin.buttonFontSize);
								itsOrder.putExtra("ButtonFontStyle", handler.menuLogin.buttonFontStyle);
								itsOrder.putExtra("ButtonFontWeight", handler.menuLogin.buttonFontWeight);
								itsOrder.putExtra("HeaderFontSize", handler.menuLogin.headerFontSize);
								itsOrder.putExtra("HeaderFontStyle", handler.menuLogin.headerFontStyle);
								itsOrder.putExtra("HeaderFontWeight", handler.menuLogin.headerFontWeight);
								itsOrder.putExtra("LocationId", handler.menuLogin.locationId);
								itsOrder.putExtra("TitleVisible", handler.menuLogin.titleVisible);
								itsOrder.putExtra("LogoVisible", handler.menuLogin.logoVisible);

								handler.menuLogin.startActivity(itsOrder);
							}
							else
							{
								// Neither message came back, so the HUD and flags are reset and
								// nothing else happens.
								handler.progressHud.dismiss();
								handler.menuLogin.canRetry=true;
								button.setEnabled(true);
							}
						}
						// This return skips the re-enable at the end; the three branches above
						// have already re-enabled the button.
						return;
					}
					catch(Exception e)
					{
						
						// The HUD was created before the try, so it can be dismissed here.
						// Resetting canRetry lets a later click send again, and the button is
						// re-enabled after this block.
						e.printStackTrace();
						handler.progressHud.dismiss();
						handler.menuLogin.canRetry=true;
						
					}
				}
				else {
					// The request is skipped, and control falls through to re-enable the button.
					phoneInput.setError("Enter 10 digit Phone Number");
				}
			}
			
			// Reached only after a validation error or an exception; the reply-handling paths
			// return before this line.
			button.setEnabled(true);
		}
		else{
			// No connection: show the retry dialog
			LoadingDialog.show(handler.menuLogin,handler.menuLogin.fontStyle,handler.menuLogin.buttonFontStyle, handler.menuLogin.tabColor, handler.menuLogin.buttonTextColor, handler.menuLogin.buttonShadowColor,handler.menuLogin.buttonOpacity,handler.menuLogin.buttonHighlightColor);
			// retryButton and dialog are static on LoadingDialog, so this listener replaces
			// whatever listener was set before. The parent-mode instances use the same dialog.
			LoadingDialog.retryButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The flag is checked again at click time. If it is still false, the tap does
					// nothing, the dialog stays open and the main button stays disabled.
					if(Internet_Service.m)	{
						// The dialog closes before validation, so a validation error shows on the
						// form itself.
						LoadingDialog.dialog.cancel();
					
					
						if(FieldValidator.textLength(phoneInput) == 0 || TextLengthUtil.trimmedLength(phoneInput) == 0){
						phoneInput.setError("Enter Phone Number");
						}else{
							if(TextLengthUtil.trimmedLength(phoneInput) == 10)
							{
								// The same shared canRetry guard as the online path, because this
								// copy sets and clears the same flag.
								if(handler.menuLogin.canRetry==false){
									return;
								}
								// Configure and show the progress indicator
								handler.progressHud = new KProgressHUD(handler.menuLogin);
								handler.progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
								handler.progressHud.setAnimationSpeed(2);
								handler.progressHud.setCancellable(false);
								handler.progressHud.setDimAmount(0.5f);
								handler.progressHud.show();
								handler.menuLogin.canRetry=false;

								try
								{
									// This block repeats the online request and reply handling; a
									// change to one copy has to be made in the other as well.
									XmlParser xs = new XmlParser(13);
									String inputLine = "<UpdateUserRequest xmlns='http://schemas.datacontract.org/2004/07/ExampleCorp.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><User><Action>UpdateUserNameforFacebookUsers</Action><FirstName>"+escapeXml(handler.menuLogin.firstName2)+"</FirstName><LastName></LastName><PhoneNo>"+escapeXml(phoneInput.getText().toString())+"</PhoneNo><UserId>"+escapeXml(handler.menuLogin.userId)+"</UserId></User></UpdateUserRequest>";

									HttpClient httpclient = new DefaultHttpClient();
									String url = "https://www.examplecorp.example/services/UserService.svc/json/UpdateXml?APIKEY=YOUR_API_KEY";
									HttpPost httppost = new HttpPost(url);
									StringEntity se = new StringEntity(inputLine,HTTP.UTF_8);
									se.setContentType("text/xml");
									httppost.setHeader("Content-Type","application/xml;charset=UTF-8");         
									httppost.setEntity(se);

									HttpResponse httpresponse = httpclient.execute(httppost);
									String result = EntityUtils.toString(httpresponse.getEntity());


									Document doc = xs.parse(result);
									Element successVal = doc.getDocumentElement();
									handler.menuLogin.authError = xs.getValue(successVal,"AuthorizationError"); 
									handler.menuLogin.successMsg=xs.getValue(successVal,"SuccessMsg"); 

									if(handler.menuLogin.authError!=null&&!handler.menuLogin.authError.equalsIgnoreCase(""))
									{

										handler.progressHud.dismiss();
										handler.menuLogin.canRetry=true;
										button.setEnabled(true);
										ToastHelper.show(handler.menuLogin,handler.menuLogin.authError, handler.menuLogin.fontStyle);
									
									}
									else
									{
										// As on the online path, dialog2 closes whenever
										// AuthorizationError is empty, whether or not a success
										// message follows.
										handler.menuLogin.dialog2.dismiss();
										if(handler.menuLogin.successMsg!=null&&!handler.menuLogin.successMsg.equalsIgnoreCase(""))
										{
											
											ToastHelper.show(handler.menuLogin,handler.menuLogin.successMsg, handler.menuLogin.fontStyle);
											
											handler.progressHud.dismiss();
											handler.menuLogin.canRetry=true;
											button.setEnabled(true);

											// Stores the same signinval flag as the online path
											// before OrderView is started.
											SharedPreferences sharedPreferences1 =handler.menuLogin.getSharedPreferences("Signindetails",Context.MODE_PRIVATE);
											Editor editor1 = sharedPreferences1.edit();
											editor1.putString("signinval", "Usertrue");
											editor1.commit();

											// Carries the same extras as the online copy,
											// including the newly entered phone under both phone
											// keys.
											Intent itsOrder = new Intent(handler.menuLogin,OrderView.class);
											itsOrder.putExtra("UserId", handler.menuLogin.userId);
											itsOrder.putExtra("KEY_COMPANYID", handler.menuLogin.companyId);
											itsOrder.putExtra("Guestlogin", "Guest");
											itsOrder.putExtra("BACKDUMMY", handler.menuLogin.backDummy);
											itsOrder.putExtra("EmployeeId", handler.menuLogin.employeeId);
											itsOrder.putExtra("UserEmail",handler.menuLogin.userEmail);
											itsOrder.putExtra("TimeStart",handler.menuLogin.timeStart);
											itsOrder.putExtra("BOOKEDDATE",handler.menuLogin.bookedDate);
											itsOrder.putExtra("FirstName",handler.menuLogin.firstName2);
											itsOrder.putExtra("LastName",handler.menuLogin.lastName2);
											itsOrder.putExtra("UserEmail",handler.menuLogin.userEmail);
											itsOrder.putExtra("City",handler.menuLogin.city);
											itsOrder.putExtra("AppId",handler.menuLogin.appId);
											itsOrder.putExtra("State",handler.menuLogin.state);
											itsOrder.putExtra("Line1",handler.menuLogin.line1);
											itsOrder.putExtra("USERPHONENO",phoneInput.getText().toString());
											itsOrder.putExtra("PhoneNo",phoneInput.getText().toString());
											itsOrder.putExtra("AddressId",handler.menuLogin.addressId);
											itsOrder.putExtra("Line2",handler.menuLogin.line2);
											itsOrder.putExtra("Zip",handler.menuLogin.zip);
											itsOrder.putExtra("CompanyName",handler.menuLogin.companyName);
											itsOrder.putExtra("Name",handler.menuLogin.name);
											itsOrder.putExtra("ForeColour",handler.menuLogin.foreColour);
											itsOrder.putExtra("Logo",handler.menuLogin.logo);
											itsOrder.putExtra("HeaderTextColor",handler.menuLogin.headerTextColor);
											itsOrder.putExtra("bgColor",handler.menuLogin.backgroundColor);
											itsOrder.putExtra("AppName",handler.menuLogin.appName);
											itsOrder.putExtra("ButtonTextColor",handler.menuLogin.buttonTextColor);
											itsOrder.putExtra("TabColor",handler.menuLogin.tabColor);
											itsOrder.putStringArrayListExtra("Name", handler.menuLogin.itemNames);
											itsOrder.putStringArrayListExtra("ItemTaxes", handler.menuLogin.itemTaxes);
											itsOrder.putStringArrayListExtra("itemCustomTax", handler.menuLogin.itemCustomTaxes);
											itsOrder.putStringArrayListExtra("itemCustomTaxLabel", handler.menuLogin.itemCustomTaxLabels);
											itsOrder.putStringArrayListExtra("ItemUnitQty", handler.menuLogin.itemUnitQtys);
											itsOrder.putStringArrayListExtra("PriceType", handler.menuLogin.priceTypes);
											itsOrder.putStringArrayListExtra("UnitName", handler.menuLogin.unitNames);
											itsOrder.putStringArrayListExtra("Price", handler.menuLogin.prices);        
											itsOrder.putStringArrayListExtra("Quantity", handler.menuLogin.quantities);
											itsOrder.putStringArrayListExtra("Id", handler.menuLogin.itemIds);

											itsOrder.putExtra("OrderType", handler.menuLogin.orderType);
											itsOrder.putExtra("TotalSum", handler.menuLogin.totalSum);
											itsOrder.putExtra("NOTE", handler.menuLogin.note);
											itsOrder.putExtra("FontSize", handler.menuLogin.fontSize);
											itsOrder.putExtra("FontStyle", handler.menuLogin.fontStyle);
											itsOrder.putExtra("FontWeight", handler.menuLogin.fontWeight);
											itsOrder.putExtra("ButtonFontSize", handler.menuLogin.buttonFontSize);
											itsOrder.putExtra("ButtonFontStyle", handler.menuLogin.buttonFontStyle);
											itsOrder.putExtra("ButtonFontWeight", handler.menuLogin.buttonFontWeight);
											itsOrder.putExtra("HeaderFontSize", handler.menuLogin.headerFontSize);
											itsOrder.putExtra("HeaderFontStyle", handler.menuLogin.headerFontStyle);
											itsOrder.putExtra("HeaderFontWeight", handler.menuLogin.headerFontWeight);
											itsOrder.putExtra("LocationId", handler.menuLogin.locationId);
											itsOrder.putExtra("TitleVisible", handler.menuLogin.titleVisible);
											itsOrder.putExtra("LogoVisible", handler.menuLogin.logoVisible);

											handler.menuLogin.startActivity(itsOrder);
										}
										else
										{
											handler.progressHud.dismiss();
											handler.menuLogin.canRetry=true;
											button.setEnabled(true);
										}
									}
									return;
								}
								catch(Exception e)
								{
									
									// Resets the HUD and canRetry the same way as the online
									// catch; the button is re-enabled once control leaves the
									// validation block.
									e.printStackTrace();
									handler.progressHud.dismiss();
									handler.menuLogin.canRetry=true;
									
								}
							}
							else {
								phoneInput.setError("Enter 10 digit Phone Number");
							}
						}
						
						// Reached after a validation error or an exception inside the retry path.
						button.setEnabled(true);
					}
				}
			});

			// Returning true for every key consumes all key events, so the dialog's own key
			// handling never runs.
			LoadingDialog.dialog.setOnKeyListener(new OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					// Back closes the dialog and re-enables the button that was disabled before
					// the dialog was shown; any other key is simply consumed.
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						button.setEnabled(true);
						LoadingDialog.dialog.dismiss();
					}
					return true;
				}
			});
		}
	}

	/**
	 * A non-null value makes onClick act only as the connection-dialog retry and skip the phone
	 * flow.
	 */
	public SignInButtonClickListener parent;

	/**
	 * Retry-mode constructor: handler, button and phoneInput stay null, which is why onClick
	 * checks parent first.
	 */
	public PhoneUpdateClickListener(SignInButtonClickListener parent) {
		this.parent = parent;
	}
}
