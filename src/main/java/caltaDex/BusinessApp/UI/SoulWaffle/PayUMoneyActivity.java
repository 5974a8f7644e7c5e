/*
 * Shows a web page in a WebView and, on the payment page, turns the page's redirects into
 * navigation within the app. onCreate copies the order, customer, address and theme extras from
 * the launching Intent into fields, picks the page and header text from the "URL" extra, and
 * starts the load. PaymentWebViewClient then checks each URL the page asks for. A
 * "Status=PaymentSuccess" or "Status=PaymentCancel" marker sends the stored fields to
 * CustomApp_Home with a PayuMoneyStatus extra. A "Status=Cancel" marker posts an XML request to
 * delete the pending order and closes the screen. The fields are the state shared by these two
 * stages, so onCreate must fill them before any navigation callback reads them.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import caltaDex.BusinessApp.activity.CustomApp_Home;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import app.alerts.MessageDisplay;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;

/**
 * Keeps the Intent data in public fields so that the inner PaymentWebViewClient can read them, and
 * rewrite some of them, when it builds the next Intent.
 */
public class PayUMoneyActivity extends Activity {

	/**
	 * Item names for the order. onCreate replaces this list with the "Name" extra, which is null
	 * when the launching Intent has no such key.
	 */
	public ArrayList<String> names=new ArrayList<String>();
	public String userId, firstName, lastName, userEmail, employeeUserId, employeeName, employeeMailId, addressId,
			logo, pageName,userPhoneNo;
	public String appId, bgColor, foreColour, headerTextColor, appName, buttonTextColor, tabColor;
	public String fontSize, fontStyle, fontWeight, buttonFontSize, buttonFontStyle, buttonFontWeight,
			headerFontSize, headerFontStyle, headerFontWeight, logoVisible, titleVisible;
	public String locationId;

	public WebView webView;
	public String url, payUMoneyUrl, orderType, guestLogin, guestName, guestEmail, guestPhone;
	public String companyId, deliveryDate, deliveryTime, timePeriodId, phoneNo, pickUpPhoneNo;
	public String city, state, line1, line2, addressId1, zip;
	public String reorder, tipAmount, specialInstructions, deliveryFee, paymentMode, generateId, newOrderId;
	
	/**
	 * These three lists are static, so every instance shares them and they outlive this activity.
	 * Each new onCreate overwrites them with the Intent's "Price", "Quantity" and "Id" extras.
	 */
	public static ArrayList<String> prices=new ArrayList<String>();
	public static ArrayList<String> quantities=new ArrayList<String>();
	public static ArrayList<String> ids=new ArrayList<String>();
	
	/**
	 * Passes every touch to the default dispatch unchanged.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Reads all extras first, because the page choice and every later callback depend on them.
	 * Then it wires the close controls, picks the page, configures the WebView and starts the
	 * load.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.payumoney_view);

		//****Getting Intent Data*******
		Intent k = getIntent();

		// getStringExtra returns null for a missing key. Methods are later called on url,
		// orderType and guestLogin, so the launching Intent must supply those three keys.
		companyId = k.getStringExtra("KEY_COMPANYID");
		k.getStringExtra("CompanyName");
		userId = k.getStringExtra("UserId");
		firstName = k.getStringExtra("FirstName");
		lastName = k.getStringExtra("LastName");
		userEmail = k.getStringExtra("UserEmail");
		employeeUserId = k.getStringExtra("EMPLOYEEUSERID");
		employeeName = k.getStringExtra("EMPLOYEENAME");
		employeeMailId = k.getStringExtra("EMPLOYEEMAILID");
		addressId = k.getStringExtra("AddressId");
		logo = k.getStringExtra("Logo");
		pageName = k.getStringExtra("PageName");

		appId = k.getStringExtra("AppId");
		bgColor = k.getStringExtra("bgColor");
		foreColour = k.getStringExtra("ForeColour");
		headerTextColor = k.getStringExtra("HeaderTextColor");
		appName = k.getStringExtra("AppName");
		buttonTextColor = k.getStringExtra("ButtonTextColor");
		tabColor = k.getStringExtra("TabColor");
		fontSize = k.getStringExtra("FontSize");
		fontStyle = k.getStringExtra("FontStyle");
		fontWeight = k.getStringExtra("FontWeight");
		buttonFontSize = k.getStringExtra("ButtonFontSize");
		buttonFontStyle = k.getStringExtra("ButtonFontStyle");
		buttonFontWeight = k.getStringExtra("ButtonFontWeight");
		headerFontSize = k.getStringExtra("HeaderFontSize");
		headerFontStyle = k.getStringExtra("HeaderFontStyle");
		headerFontWeight = k.getStringExtra("HeaderFontWeight");
		logoVisible = k.getStringExtra("LogoVisible");
		titleVisible = k.getStringExtra("TitleVisible");
		locationId = k.getStringExtra("LocationId");

		url = k.getStringExtra("URL");
		payUMoneyUrl = k.getStringExtra("PAYUMONEYURL");
		orderType = k.getStringExtra("OrderType");
		guestLogin = k.getStringExtra("Guestlogin");
		guestName = k.getStringExtra("GuestName");
		guestEmail = k.getStringExtra("GuestEmail");
		guestPhone = k.getStringExtra("GuestPhone");
		userPhoneNo=k.getStringExtra("USERPHONENO");
		city = k.getStringExtra("City");
		state = k.getStringExtra("State");
		line1 = k.getStringExtra("Line1");
		line2 = k.getStringExtra("Line2");
		addressId1 = k.getStringExtra("AddressId1");
		zip = k.getStringExtra("Zip");
		reorder = k.getStringExtra("REORDER");
		tipAmount = k.getStringExtra("TIPAMOUNT");	
		deliveryFee = k.getStringExtra("DeliveryFee");
		specialInstructions = k.getStringExtra("SpecialInstructions");
		deliveryDate = k.getStringExtra("Deliverydate");
		deliveryTime = k.getStringExtra("DeliveryTime");
		phoneNo = k.getStringExtra("PhoneNo");
		timePeriodId = k.getStringExtra("TimePeriodId");
		// getIntent() returns the same Intent as k. The list extras replace the empty lists the
		// fields started with, including the static ones.
		names = getIntent().getStringArrayListExtra("Name");
		prices = getIntent().getStringArrayListExtra("Price");
		quantities = getIntent().getStringArrayListExtra("Quantity");
		ids = getIntent().getStringArrayListExtra("Id");
		generateId = k.getStringExtra("GenerateId");
		newOrderId=k.getStringExtra("NewOrderId");
		pickUpPhoneNo=k.getStringExtra("PickUpphoneNo");

		final ImageView back_btn = (ImageView) findViewById(R.id.tbackbtn);
		webView = (WebView) findViewById(R.id.webview1);
		TextView header=(TextView) findViewById(R.id.Header);
		TextView cancel=(TextView) findViewById(R.id.Cancel);

		// The back arrow and the Cancel label both just finish this activity and send no result.
		back_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// This local ImageView hides the String field of the same name only inside onCreate. The
		// Intents built in PaymentWebViewClient read the field, not this view.
		ImageView logo = (ImageView) findViewById(R.id.plogo);

		String pageUrl;
		// Keywords are matched ignoring case. Any other value falls through to the payment page.
		// For example, "chat" opens the live-help page, while "PayU" loads the PAYUMONEYURL extra.
		if(url.equalsIgnoreCase("MunchEm")){
			header.setText("OrderHub");
			pageUrl="https://www.orderhub.example";
		}
		else if(url.equalsIgnoreCase("Chat")){

			header.setText("Free Chat");
			pageUrl="https://www.orderhub.example/LiveHelp.html";
		}
		else if(url.equalsIgnoreCase("Delivery")){
			header.setText("Delivery Zone");
			// The location id is appended to the query string by plain concatenation.
			pageUrl="https://www.orderhub.example/deliveryzones.aspx?LId="+locationId+"";
		}

		else{
			// Only the payment page shows the Cancel label and hides the back arrow.
			cancel.setVisibility(View.VISIBLE);
			back_btn.setVisibility(View.GONE);
			header.setText("PayUMoney");
			pageUrl=payUMoneyUrl;
		}

		// *****Webview Settings********
		WebSettings s = webView.getSettings();
		// Scripts and DOM storage are enabled for every page this screen loads, not just the
		// payment page.
		s.setJavaScriptEnabled(true);
		s.setDomStorageEnabled(true);

		// A final local, so the anonymous clients below can capture the activity.
		final Activity activity = this;

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				activity.setTitle("Loading...");
				// WebView reports progress from 0 to 100, while the window progress scale runs to
				// 10000. For example, 45 becomes 4500.
				activity.setProgress(progress * 100);
				// Once the load completes, the title becomes fixed text, whichever page was
				// loaded.
				if (progress == 100) {
					activity.setTitle("OrderHub");
				}
			}
		});

		// A WebView holds one WebViewClient at a time. The setWebViewClient call after loadUrl
		// below replaces this one with PaymentWebViewClient.
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

				// The WebView's error description is appended to the fixed prompt, and the
				// fontStyle extra is passed along to the alert helper.
				MessageDisplay.showAlert(activity, "Please Check Internet Connection. " + description, fontStyle);
			}
		});

		// The load is only started here. Its callbacks arrive later on the UI thread, after
		// onCreate has installed the client on the next line.
		webView.loadUrl(pageUrl);

		webView.setWebViewClient(new PaymentWebViewClient());

	}

	/**
	 * The back key goes to the default handling and is reported as consumed. Every other key
	 * returns false without reaching the default handler.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			super.onKeyDown(keyCode, event);
			return true;
		}
		return false;
	}

	/**
	 * Navigation hook for the loaded page. It reloads each requested URL in the same WebView and
	 * acts on status markers in that URL, reading and writing the outer activity's fields
	 * directly.
	 */
	public class PaymentWebViewClient extends WebViewClient {
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			super.onReceivedSslError(view, handler, error);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false lets the WebView load the URL itself. That happens only when the
			// parsed host equals the whole URL string. A normal URL with a scheme and path has a
			// host that differs from the full URL, so it continues below.
			if (Uri.parse(url).getHost().equals(url)) {

				return false;
			}
			// Loads the URL before the status checks, so the page changes even when a branch below
			// starts another activity or finishes this one.
			webView.loadUrl(url);
			// Markers are matched as substrings anywhere in the URL, in the order success, payment
			// cancel, cancel. The first match wins, and a URL with no marker is simply loaded.
			if (url.contains("Status=PaymentSuccess")) {
				
				// Cleared before any extras are built, so every branch sends AddressId1 as null.
				// paymentMode is fixed to the gateway name for the receiving screen.
				addressId1 = null;
				paymentMode="PayUMoney";

				// orderType and guestLogin are compared ignoring case. Within PickUp, the guest
				// branch keeps the PhoneNo value as received, while the signed-in branch swaps in
				// the pick-up phone.
				if (orderType.equalsIgnoreCase("PickUp")) {

					if (guestLogin.equalsIgnoreCase("Guestlogin")) {

						// Carries every key onCreate read except CompanyName, URL, PAYUMONEYURL
						// and PickUpphoneNo. It adds OrderSuccess, PaymentMode and
						// PayuMoneyStatus.
						Intent k = new Intent(PayUMoneyActivity.this, CustomApp_Home.class);
						k.putExtra("EMPLOYEEUSERID", employeeUserId);
						k.putExtra("Guestlogin", guestLogin);
						k.putExtra("GuestName", guestName);
						k.putExtra("GuestEmail", guestEmail);
						k.putExtra("GuestPhone", guestPhone);
						k.putExtra("EMPLOYEENAME", employeeName);
						k.putExtra("EMPLOYEEMAILID", employeeMailId);
						k.putExtra("UserId", userId);
						k.putExtra("FirstName", firstName);
						k.putExtra("LastName", lastName);
						k.putExtra("UserEmail", userEmail);
						k.putExtra("USERPHONENO", userPhoneNo);
						k.putExtra("Logo", logo);
						k.putExtra("AddressId", addressId);
						k.putExtra("KEY_COMPANYID", companyId);
						k.putExtra("LocationId", locationId);
						k.putExtra("OrderSuccess", "OrderSuccess");
						k.putExtra("City", city);
						k.putExtra("State", state);
						k.putExtra("Line1", line1);
						k.putExtra("Line2", line2);
						k.putExtra("AddressId1", addressId1);
						k.putExtra("Zip", zip);
						k.putExtra("AddressId1", addressId1);
						k.putExtra("PageName", pageName);

						k.putExtra("AppId", appId);
						k.putExtra("bgColor", bgColor);
						k.putExtra("ForeColour", foreColour);
						k.putExtra("AppName", appName);
						k.putExtra("ButtonTextColor", buttonTextColor);
						k.putExtra("TabColor", tabColor);
						k.putExtra("HeaderTextColor", headerTextColor);
						k.putExtra("FontSize", fontSize);
						k.putExtra("FontStyle", fontStyle);
						k.putExtra("FontWeight", fontWeight);
						k.putExtra("ButtonFontSize", buttonFontSize);
						k.putExtra("ButtonFontStyle", buttonFontStyle);
						k.putExtra("ButtonFontWeight", buttonFontWeight);	
						k.putExtra("HeaderFontSize", headerFontSize);
						k.putExtra("HeaderFontStyle", headerFontStyle);
						k.putExtra("HeaderFontWeight", headerFontWeight);
						k.putExtra("REORDER", reorder);
						k.putExtra("TitleVisible", titleVisible);
						k.putExtra("LogoVisible", logoVisible);
						k.putExtra("TIPAMOUNT", tipAmount);
						k.putExtra("DeliveryFee", deliveryFee);
						k.putExtra("SpecialInstructions", specialInstructions);
						k.putExtra("Deliverydate", deliveryDate);
						k.putExtra("DeliveryTime", deliveryTime);
						k.putExtra("PhoneNo", phoneNo);
						k.putExtra("TimePeriodId", timePeriodId);
						k.putStringArrayListExtra("Name", names);
						k.putStringArrayListExtra("Price", prices);
						k.putStringArrayListExtra("Quantity", quantities);
						k.putStringArrayListExtra("Id", ids);
						k.putExtra("PaymentMode", paymentMode);
						k.putExtra("GenerateId", generateId);
						k.putExtra("NewOrderId", newOrderId);
						k.putExtra("OrderType", orderType);
						k.putExtra("PayuMoneyStatus", "PaymentSuccess");
						// This activity is not finished here, so it stays on the back stack
						// beneath CustomApp_Home.
						startActivity(k);
					}


					else{
						// Overwrites the field itself, so later reads of phoneNo in this instance
						// also see the pick-up phone.
						phoneNo=pickUpPhoneNo;
						Intent k = new Intent(PayUMoneyActivity.this, CustomApp_Home.class);
						k.putExtra("EMPLOYEEUSERID", employeeUserId);
						k.putExtra("Guestlogin", guestLogin);
						k.putExtra("GuestName", guestName);
						k.putExtra("GuestEmail", guestEmail);
						k.putExtra("GuestPhone", guestPhone);
						k.putExtra("OrderSuccess", "OrderSuccess");
						k.putExtra("EMPLOYEENAME", employeeName);
						k.putExtra("EMPLOYEEMAILID", employeeMailId);
						k.putExtra("UserId", userId);
						k.putExtra("FirstName", firstName);
						k.putExtra("LastName", lastName);
						k.putExtra("UserEmail", userEmail);
						k.putExtra("USERPHONENO", userPhoneNo);
						k.putExtra("Logo", logo);
						k.putExtra("AddressId", addressId);
						k.putExtra("KEY_COMPANYID", companyId);
						k.putExtra("LocationId", locationId);
						k.putExtra("City", city);
						k.putExtra("State", state);
						k.putExtra("Line1", line1);
						k.putExtra("Line2", line2);
						k.putExtra("Zip", zip);
						k.putExtra("AddressId1", addressId1);
						k.putExtra("PageName", pageName);

						k.putExtra("AppId", appId);
						k.putExtra("bgColor", bgColor);
						k.putExtra("ForeColour", foreColour);
						k.putExtra("AppName", appName);
						k.putExtra("ButtonTextColor", buttonTextColor);
						k.putExtra("TabColor", tabColor);
						k.putExtra("HeaderTextColor", headerTextColor);
						k.putExtra("FontSize", fontSize);
						k.putExtra("FontStyle", fontStyle);
						k.putExtra("FontWeight", fontWeight);
						k.putExtra("ButtonFontSize", buttonFontSize);
						k.putExtra("ButtonFontStyle", buttonFontStyle);
						k.putExtra("ButtonFontWeight", buttonFontWeight);	
						k.putExtra("HeaderFontSize", headerFontSize);
						k.putExtra("HeaderFontStyle", headerFontStyle);
						k.putExtra("HeaderFontWeight", headerFontWeight);
						k.putExtra("REORDER", reorder);
						k.putExtra("TitleVisible", titleVisible);
						k.putExtra("LogoVisible", logoVisible);
						k.putExtra("TIPAMOUNT", tipAmount);
						k.putExtra("OrderType", orderType);
						k.putExtra("DeliveryFee", deliveryFee);
						k.putExtra("SpecialInstructions", specialInstructions);
						k.putExtra("Deliverydate", deliveryDate);
						k.putExtra("DeliveryTime", deliveryTime);
						k.putExtra("PhoneNo", phoneNo);
						k.putExtra("TimePeriodId", timePeriodId);
						k.putStringArrayListExtra("Name", names);
						k.putStringArrayListExtra("Price", prices);
						k.putStringArrayListExtra("Quantity", quantities);
						k.putStringArrayListExtra("Id", ids);
						k.putExtra("PaymentMode", paymentMode);
						k.putExtra("GenerateId", generateId);
						k.putExtra("NewOrderId", newOrderId);
						k.putExtra("PayuMoneyStatus", "PaymentSuccess");
						startActivity(k);
					}

				}

				else{
					// Every order type other than PickUp also sends the pick-up phone as PhoneNo.
					phoneNo=pickUpPhoneNo;
					Intent k = new Intent(PayUMoneyActivity.this, CustomApp_Home.class);
					k.putExtra("EMPLOYEEUSERID", employeeUserId);
					k.putExtra("Guestlogin", guestLogin);
					k.putExtra("GuestName", guestName);
					k.putExtra("GuestEmail", guestEmail);
					k.putExtra("GuestPhone", guestPhone);
					k.putExtra("EMPLOYEENAME", employeeName);
					k.putExtra("EMPLOYEEMAILID", employeeMailId);
					k.putExtra("UserId", userId);
					k.putExtra("FirstName", firstName);
					k.putExtra("LastName", lastName);
					k.putExtra("UserEmail", userEmail);
					k.putExtra("USERPHONENO", userPhoneNo);
					k.putExtra("Logo", logo);
					k.putExtra("AddressId", addressId);
					k.putExtra("KEY_COMPANYID", companyId);
					k.putExtra("LocationId", locationId);
					k.putExtra("OrderSuccess", "OrderSuccess");
					k.putExtra("City", city);
					k.putExtra("State", state);
					k.putExtra("Line1", line1);
					k.putExtra("Line2", line2);
					k.putExtra("Zip", zip);
					k.putExtra("AddressId1", addressId1);
					k.putExtra("PageName", pageName);

					k.putExtra("AppId", appId);
					k.putExtra("bgColor", bgColor);
					k.putExtra("ForeColour", foreColour);
					k.putExtra("AppName", appName);
					k.putExtra("ButtonTextColor", buttonTextColor);
					k.putExtra("TabColor", tabColor);
					k.putExtra("HeaderTextColor", headerTextColor);
					k.putExtra("FontSize", fontSize);
					k.putExtra("FontStyle", fontStyle);
					k.putExtra("FontWeight", fontWeight);
					k.putExtra("ButtonFontSize", buttonFontSize);
					k.putExtra("ButtonFontStyle", buttonFontStyle);
					k.putExtra("ButtonFontWeight", buttonFontWeight);	
					k.putExtra("HeaderFontSize", headerFontSize);
					k.putExtra("HeaderFontStyle", headerFontStyle);
					k.putExtra("HeaderFontWeight", headerFontWeight);
					k.putExtra("REORDER", reorder);
					k.putExtra("TitleVisible", titleVisible);
					k.putExtra("LogoVisible", logoVisible);
					k.putExtra("TIPAMOUNT", tipAmount);
					k.putExtra("OrderType", orderType);
					k.putExtra("DeliveryFee", deliveryFee);
					k.putExtra("SpecialInstructions", specialInstructions);
					k.putExtra("Deliverydate", deliveryDate);
					k.putExtra("DeliveryTime", deliveryTime);
					k.putExtra("PhoneNo", phoneNo);
					k.putExtra("TimePeriodId", timePeriodId);
					k.putStringArrayListExtra("Name", names);
					k.putStringArrayListExtra("Price", prices);
					k.putStringArrayListExtra("Quantity", quantities);
					k.putStringArrayListExtra("Id", ids);
					k.putExtra("PaymentMode", paymentMode);
					k.putExtra("GenerateId", generateId);
					k.putExtra("NewOrderId", newOrderId);
					k.putExtra("PayuMoneyStatus", "PaymentSuccess");
					startActivity(k);



				}

			}

			else if(url.contains("Status=PaymentCancel")){
				// Same preparation as the success path. Here the three branches add only the
				// identity and location extras, and the shared address, theme, order and list
				// extras are added once after them.
				paymentMode="PayUMoney";
				addressId1 = null;

				// Declared without a value. Each of the three branches assigns it, which Java
				// requires before the shared puts that follow.
				Intent k;
				if (orderType.equalsIgnoreCase("PickUp")) {

					if (guestLogin.equalsIgnoreCase("Guestlogin")) {

						k = new Intent(PayUMoneyActivity.this, CustomApp_Home.class);
						k.putExtra("EMPLOYEEUSERID", employeeUserId);
						k.putExtra("Guestlogin", guestLogin);
						k.putExtra("GuestName", guestName);
						k.putExtra("GuestEmail", guestEmail);
						k.putExtra("GuestPhone", guestPhone);
						// OrderSuccess is sent on this path as well. The PayuMoneyStatus value set
						// after the branches is what differs from the success path.
						k.putExtra("OrderSuccess", "OrderSuccess");
						k.putExtra("EMPLOYEENAME", employeeName);
						k.putExtra("EMPLOYEEMAILID", employeeMailId);
						k.putExtra("UserId", userId);
						k.putExtra("FirstName", firstName);
						k.putExtra("LastName", lastName);
						k.putExtra("UserEmail", userEmail);
						k.putExtra("USERPHONENO", userPhoneNo);
						k.putExtra("Logo", logo);
						k.putExtra("AddressId", addressId);
						k.putExtra("KEY_COMPANYID", companyId);
						k.putExtra("LocationId", locationId);
						k.putExtra("City", city);
						k.putExtra("State", state);
					}


					else{
						phoneNo=pickUpPhoneNo;
						k = new Intent(PayUMoneyActivity.this, CustomApp_Home.class);
						k.putExtra("EMPLOYEEUSERID", employeeUserId);
						k.putExtra("Guestlogin", guestLogin);
						k.putExtra("GuestName", guestName);
						k.putExtra("GuestEmail", guestEmail);
						k.putExtra("GuestPhone", guestPhone);
						k.putExtra("OrderSuccess", "OrderSuccess");
						k.putExtra("EMPLOYEENAME", employeeName);
						k.putExtra("EMPLOYEEMAILID", employeeMailId);
						k.putExtra("UserId", userId);
						k.putExtra("FirstName", firstName);
						k.putExtra("LastName", lastName);
						k.putExtra("UserEmail", userEmail);
						k.putExtra("USERPHONENO", userPhoneNo);
						k.putExtra("Logo", logo);
						k.putExtra("AddressId", addressId);
						k.putExtra("KEY_COMPANYID", companyId);
						k.putExtra("LocationId", locationId);
						k.putExtra("City", city);
						k.putExtra("State", state);
					}

				}

				else{
					phoneNo=pickUpPhoneNo;
					k = new Intent(PayUMoneyActivity.this, CustomApp_Home.class);
					k.putExtra("EMPLOYEEUSERID", employeeUserId);
					k.putExtra("Guestlogin", guestLogin);
					k.putExtra("GuestName", guestName);
					k.putExtra("GuestEmail", guestEmail);
					k.putExtra("GuestPhone", guestPhone);
					k.putExtra("OrderSuccess", "OrderSuccess");
					k.putExtra("EMPLOYEENAME", employeeName);
					k.putExtra("EMPLOYEEMAILID", employeeMailId);
					k.putExtra("UserId", userId);
					k.putExtra("FirstName", firstName);
					k.putExtra("LastName", lastName);
					k.putExtra("UserEmail", userEmail);
					k.putExtra("USERPHONENO", userPhoneNo);
					k.putExtra("Logo", logo);
					k.putExtra("AddressId", addressId);
					k.putExtra("KEY_COMPANYID", companyId);
					k.putExtra("LocationId", locationId);
					k.putExtra("City", city);
					k.putExtra("State", state);
				}
				

				// Runs for whichever branch built k. Everything from here matches the success
				// extras, apart from the status value.
				k.putExtra("Line1", line1);
				k.putExtra("Line2", line2);
				k.putExtra("Zip", zip);
				k.putExtra("AddressId1", addressId1);
				k.putExtra("PageName", pageName);

				k.putExtra("AppId", appId);
				k.putExtra("bgColor", bgColor);
				k.putExtra("ForeColour", foreColour);
				k.putExtra("AppName", appName);
				k.putExtra("ButtonTextColor", buttonTextColor);
				k.putExtra("TabColor", tabColor);
				k.putExtra("HeaderTextColor", headerTextColor);
				k.putExtra("FontSize", fontSize);
				k.putExtra("FontStyle", fontStyle);
				k.putExtra("FontWeight", fontWeight);
				k.putExtra("ButtonFontSize", buttonFontSize);
				k.putExtra("ButtonFontStyle", buttonFontStyle);
				k.putExtra("ButtonFontWeight", buttonFontWeight);	
				k.putExtra("HeaderFontSize", headerFontSize);
				k.putExtra("HeaderFontStyle", headerFontStyle);
				k.putExtra("HeaderFontWeight", headerFontWeight);
				k.putExtra("REORDER", reorder);
				k.putExtra("TitleVisible", titleVisible);
				k.putExtra("LogoVisible", logoVisible);
				k.putExtra("TIPAMOUNT", tipAmount);
				k.putExtra("OrderType", orderType);
				k.putExtra("DeliveryFee", deliveryFee);
				k.putExtra("SpecialInstructions", specialInstructions);
				k.putExtra("Deliverydate", deliveryDate);
				k.putExtra("DeliveryTime", deliveryTime);
				k.putExtra("PhoneNo", phoneNo);
				k.putExtra("TimePeriodId", timePeriodId);
				k.putStringArrayListExtra("Name", names);
				k.putStringArrayListExtra("Price", prices);
				k.putStringArrayListExtra("Quantity", quantities);
				k.putStringArrayListExtra("Id", ids);
				k.putExtra("PaymentMode", paymentMode);
				k.putExtra("GenerateId", generateId);
				k.putExtra("NewOrderId", newOrderId);
				// Tells CustomApp_Home that the gateway reported a cancelled payment.
				k.putExtra("PayuMoneyStatus", "PaymentCancel");
				startActivity(k);
			}

			else if(url.contains("Status=Cancel")){
				// Payment aborted: delete the pending order on the server, then close
				addressId1=null;
				// The order id is placed as the text of NeworderId by plain string concatenation.
				// The DeleteAction element asks the server to delete by that id.
				String cancelOrderXml = "<DeleteOrderRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"
						+"<DeleteAction>DeleteOrderByNewOrderId</DeleteAction>"
						+"<NeworderId>"+newOrderId+"</NeworderId>"
						+"</DeleteOrderRequest>";
				
				HttpClient httpClient = new DefaultHttpClient();
				// The API key is sent as a query parameter of the delete endpoint.
				HttpPost httpPost = new HttpPost("https://www.ordersvc.example/Services/OrderService.svc/json/DeleteXml?APIKEY=YOUR_API_KEY");

				
				StringEntity se = null;
				 try {
					// UTF-8 support is required on every Java platform, so the catch below does
					// not trigger and se is set before it is used.
					se = new StringEntity(cancelOrderXml, HTTP.UTF_8);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

					 se.setContentType("text/xml");
					 // The request header names application/xml with UTF-8, matching the encoding
					 // used to build the entity.
					 httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
					 httpPost.setEntity(se);

					 // Stays null if execute throws. The exceptions are only printed, so a failed
					 // request still reaches finish() below.
					 HttpResponse httpResponse = null;
					try {
						httpResponse = httpClient.execute(httpPost);
					} catch (ClientProtocolException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}

				if (httpResponse != null) {
					// The status line is compared as text, so only an exact "HTTP/1.1 200 OK"
					// matches, and a match leads to no further step.
					String responseString=httpResponse.getStatusLine().toString();

					if(responseString.equals("HTTP/1.1 200 OK")){
						
					}
				}
				// Closes the screen whatever the server answered, including when no response
				// arrived.
				finish();
			}
			
			// Returning true tells the WebView the navigation is handled here, since loadUrl above
			// has already started it.
			return true;
		}

	}
	
}
