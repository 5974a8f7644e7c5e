/*
 * Displays the signed-in user's orders on one screen. onCreate reads caller extras and stored
 * preferences, styles the header, background and title bar from the supplied colors and font name,
 * then clears the shared orders list and starts OrdersLoader. The loader shows a blocking dialog
 * and posts an XML order request on a worker thread. It walks the returned DOM into one string map
 * per order in the static orders list. Back on the UI thread it either reveals the empty-state
 * text or binds the list through a CheckoutActivity adapter, so the worker and onPostExecute share
 * that static list.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.AppSettings;
import menu.CheckoutActivity;
import app.drawable.AppUtils;
import xml.XmlParser;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Screen listing the signed-in user's food orders, fetched once in the background when the
 * activity is created and shown in a ListView through CheckoutActivity.
 */
public class UserFoodOrdersList extends Activity {
	/**
	 * Static, so it outlives this activity; each load starts it anew before appending.
	 */
	public static ArrayList<HashMap<String, String>> orders = new ArrayList<HashMap<String, String>>();
	/**
	 * noAppointmentsView is made visible only when a load yields no orders; headerView always
	 * shows "My Orders".
	 */
	public TextView noAppointmentsView, headerView;
	/**
	 * Filled in onCreate; employeeUserId, employeeMailId and employeeName stay null unless the
	 * caller passes them, and a null employeeUserId together with a non-null userId is what makes
	 * OrdersLoader build a request. The color and font fields are later handed to the adapter.
	 */
	public String userId, firstName, lastName, employeeUserId = null, employeeMailId = null,
			employeeName = null, userEmail, locationId, fontPath, appId, titleBarColor,fontStyle,
			headerFontStyle, headerTextColor, foreColor, backgroundColor;
	/**
	 * Gets its adapter only after a load that produced at least one order.
	 */
	public ListView ordersListView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because window features cannot be requested once content
		// has been set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.users_food_orders_list);
		Intent previousScreenIntent = getIntent();
		// Many extras read here, such as the logo, font sizes and theme, are held only in locals;
		// companyId is overwritten from preferences below.
		String companyId = previousScreenIntent.getStringExtra("KEY_COMPANYID");
		userId = previousScreenIntent.getStringExtra("UserId");
		firstName = previousScreenIntent.getStringExtra("FirstName");
		lastName = previousScreenIntent.getStringExtra("LastName");
		employeeUserId = previousScreenIntent.getStringExtra("EMPLOYEEUSERID");
		employeeMailId = previousScreenIntent.getStringExtra("EMPLOYEEMAILID");
		employeeName = previousScreenIntent.getStringExtra("EMPLOYEENAME");
		String EMPLOYEEADDRID = previousScreenIntent.getStringExtra("EMPLOYEEADDRID");
		String LOGO = previousScreenIntent.getStringExtra("Logo");
		String ADDRESSID = previousScreenIntent.getStringExtra("AddressId");
		String Company_Name = previousScreenIntent.getStringExtra("CompanyName");
		String USERROLENAME = previousScreenIntent.getStringExtra("RoleName");
		userEmail = previousScreenIntent.getStringExtra("UserEmail");
		String pageContent = previousScreenIntent.getStringExtra("PAGECONTENT");
		String pageName = previousScreenIntent.getStringExtra("PageName");
		appId = previousScreenIntent.getStringExtra("AppId");
		backgroundColor = previousScreenIntent.getStringExtra("bgColor");
		foreColor = previousScreenIntent.getStringExtra("ForeColour");
		headerTextColor = previousScreenIntent.getStringExtra("HeaderTextColor");
		String appName = previousScreenIntent.getStringExtra("AppName");
		String buttonTextColor = previousScreenIntent.getStringExtra("ButtonTextColor");
		titleBarColor = previousScreenIntent.getStringExtra("TabColor");
		String fontsize = previousScreenIntent.getStringExtra("FontSize");
		fontStyle = previousScreenIntent.getStringExtra("FontStyle");
		String fontweight = previousScreenIntent.getStringExtra("FontWeight");
		String buttonFontSize = previousScreenIntent.getStringExtra("ButtonFontSize");
		String buttonFontStyle = previousScreenIntent.getStringExtra("ButtonFontStyle");
		String buttonFontWeight = previousScreenIntent.getStringExtra("ButtonFontWeight");
		String headerFontSize = previousScreenIntent.getStringExtra("HeaderFontSize");
		headerFontStyle = previousScreenIntent.getStringExtra("HeaderFontStyle");
		String headerFontWeight = previousScreenIntent.getStringExtra("HeaderFontWeight");
		String logoVisibilty = previousScreenIntent.getStringExtra("LogoVisible");
		String titleVisibilty = previousScreenIntent.getStringExtra("TitleVisible");
		String themeName = previousScreenIntent.getStringExtra("ThemeStyle");

		locationId = getSharedPreferences("RestaurantName&Icon",
				MODE_PRIVATE).getString("locationid", locationId);

		AppSettings appSettings = AppSettings.instance();
		SharedPreferences settings = getSharedPreferences(
				"Homesettings", MODE_PRIVATE);
		// The intent's AppId is replaced by the value stored under Homesettings, which defaults to
		// an empty string, so the request always uses the stored app id.
		appId = settings.getString("AppId", "");
		companyId = settings.getString("CompanyId", "");

		SharedPreferences locationSettings = getSharedPreferences(
				"RestaurantName&Icon", MODE_PRIVATE);
		// The final locationId comes from RestaurantName&Icon and is an empty string if it was
		// never saved.
		locationId = locationSettings.getString("locationid", "");

		headerView = (TextView) findViewById(R.id.Header);
		headerView.setText("My Orders");
		// Precondition: the HeaderTextColor, HeaderFontStyle, bgColor and TabColor extras must be
		// present, since a missing extra is null and these equalsIgnoreCase calls would throw. An
		// empty string keeps the layout default, and Color.parseColor accepts forms such as
		// "#RRGGBB" but throws IllegalArgumentException on an unknown color.
		if (!headerTextColor.equalsIgnoreCase("")) {
			headerView.setTextColor(Color.parseColor(headerTextColor));
		}
		if (!(headerFontStyle.equalsIgnoreCase(""))) {
			// Names match case-insensitively and in full, so "georgia" picks fonts/georgia
			// regular.ttf while "Georgia Bold" matches no branch.
			if (headerFontStyle.equalsIgnoreCase("Arial")) {
				fontPath = "fonts/arial.ttf";
			} else if (headerFontStyle.equalsIgnoreCase("Courier New")) {
				fontPath = "fonts/courier new.ttf";
			} else if (headerFontStyle.equalsIgnoreCase("Georgia")) {
				fontPath = "fonts/georgia regular.ttf";
			} else if (headerFontStyle.equalsIgnoreCase("Times New Roman")) {
				fontPath = "fonts/times new roman regular.ttf";
			} else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {
				fontPath = "fonts/Trebuchet MS.ttf";
			} else if (headerFontStyle.equalsIgnoreCase("Verdana")) {
				fontPath = "fonts/verdana regular.ttf";
			} else if (headerFontStyle.equalsIgnoreCase("Cambria")) {
				fontPath = "fonts/cambria.ttf";
			} else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
				fontPath = "fonts/franklin gothic book.ttf";
			}
			// An unknown style keeps the previously chosen font path
			Typeface tf = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath);
			// With no path chosen yet the default typeface is used; createFromAsset fails if the
			// mapped file is absent from assets.
			headerView.setTypeface(tf);
		}
		View view = findViewById(R.id.randomViewInMainLayout);
		// The color goes on the root view rather than the layout itself, so it also covers the
		// window area around the layout; an empty bgColor gives white.
		view.getRootView().setBackgroundColor(
				(backgroundColor.equalsIgnoreCase("")) ? Color.WHITE
						: Color.parseColor(backgroundColor));

		
		ImageView backbtn = (ImageView) findViewById(R.id.tbackbtn);
		RelativeLayout title = (RelativeLayout) findViewById(R.id.title);
		backbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		if (!titleBarColor.equalsIgnoreCase(""))
		{
			title.setBackground(AppUtils.buildSolidBackground(titleBarColor));
			// View.setElevation exists only from API 21, so older devices get the colored bar
			// without a shadow.
			if (android.os.Build.VERSION.SDK_INT >= 21)
			{
			float elevation= getResources().getDimension(R.dimen.hearder_elevation);
			title.setElevation(elevation);
			}
		}
		ordersListView = (ListView) findViewById(R.id.orderslist);
		noAppointmentsView = (TextView) findViewById(R.id.noAppointments);
		// Has to happen before execute(), because doInBackground appends to whatever list the
		// static field holds when it runs.
		orders = new ArrayList<HashMap<String, String>>();
		new OrdersLoader().execute();
	}

	/**
	 * Passes every touch straight through and adds no behavior of its own.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * AsyncTask runs onPreExecute on the UI thread, then doInBackground on a worker, then
	 * onPostExecute on the UI thread. So the dialog is up before the network call, and the list is
	 * bound only after parsing has finished writing to orders.
	 */
	public class OrdersLoader extends AsyncTask<Void, Void, Void> {
		/**
		 * Created in onPreExecute and cancelled in onPostExecute; the user cannot cancel it, so it
		 * blocks the screen for the whole load.
		 */
		public Dialog progressDialog;

		@Override
		public Void doInBackground(Void... params) {
			try {
				XmlParser parser = new XmlParser(13);

				String tag1 = null, requsetXml = null;

				// Only a customer session (userId set, employeeUserId null) builds a request,
				// asking for all orders of that user in the stored appId, and tag1 names the
				// element whose children are the orders. In any other case both stay null, and the
				// outer catch of Exception turns any resulting failure into a quiet end with
				// orders still empty.
				if ((userId != null) && (employeeUserId == null)) {
					requsetXml = "<GetOrderRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'>"
							+ "<AppId>"
							+ appId
							+ "</AppId>"
							+ "<GetAction>AllOrdersByUserIdandAppId</GetAction>"
							+ "<UserId>"
							+ userId + "</UserId>" + "</GetOrderRequest>";
					tag1 = "GetUserOrdersList";
				}
				DefaultHttpClient httpClientNoDocType4 = new DefaultHttpClient();
				HttpPost httppostRequestNoDocType4 = new HttpPost(
						"https://www.orders.example/Services/OrderService.svc/json/GetXml?APIKEY=YOUR_API_KEY");
				StringEntity se1 = null;
				try {
					// UTF-8 is always supported, so this catch exists only because the constructor
					// declares the checked exception.
					se1 = new StringEntity(requsetXml, HTTP.UTF_8);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				se1.setContentType("text/xml");
				httppostRequestNoDocType4.setHeader("Content-Type",
						"application/xml;charset=UTF-8");
				httppostRequestNoDocType4.setEntity(se1);
				HttpResponse httpresponseNodoctype4 = null;
				try {
					httpresponseNodoctype4 = httpClientNoDocType4
							.execute(httppostRequestNoDocType4);
					String finalresultNoDocType4 = EntityUtils
							.toString(httpresponseNodoctype4.getEntity());
					// The whole response body is read into one string and parsed into a DOM before
					// any order is extracted.
					Document doc = parser.parseDocument(finalresultNoDocType4);
					Element root = doc.getDocumentElement();
					// getElementsByTagName searches the entire tree, so every GetUserOrdersList
					// element at any depth contributes. Each of its child nodes is cast to Element
					// and becomes one order map.
					NodeList orderNodes = doc.getElementsByTagName(tag1);
					if(orderNodes.getLength() != 0){
						for (int i = 0; i < orderNodes.getLength(); i++) {
							Node location = orderNodes.item(i);
							NodeList theOrder = location.getChildNodes();
							if(theOrder.getLength() != 0){
								for (int j = 0; j < theOrder.getLength(); j++) {
									// A fresh map per order keeps keys from leaking between
									// orders; keys set only inside the RestaurantOrder walk are
									// absent when that element is missing.
									HashMap<String, String> order_data = new HashMap<String, String>();
									Element theOrderElement = (Element) theOrder.item(j);
									order_data.put("GenerateId", parser.getElementText(theOrderElement, "GenerateId"));
									order_data.put("NewOrderId", parser.getElementText(theOrderElement, "NewOrderId"));
									Node node1 = theOrder.item(j);
									NodeList childNodesList1 = node1.getChildNodes();
									for (int k = 0; k < childNodesList1.getLength();k++) {
										Node childNode1 = childNodesList1.item(k);
										// The expected nesting is, for example, order >
										// RestaurantOrder > Address > City, and it is walked
										// through direct children only, one level at a time.
										if (childNode1.getNodeName().equalsIgnoreCase("RestaurantOrder")) {
											Node node2 = childNodesList1.item(k);
											NodeList childNodesList2 = node2.getChildNodes();
											for (int l = 0; l < childNodesList2.getLength(); l++) {
												Node childNode2 = childNodesList2.item(l);
												String nodeName = childNode2.getNodeName();
												if (nodeName.equalsIgnoreCase("CompanyId")) {
													// getFirstChild().getNodeValue() requires a text
													// child, so an empty CompanyId, AppId, LocationId,
													// AppName, City, Line1 or State element throws. The
													// outer catch then stops parsing, keeping the orders
													// already added.
													order_data.put("CompanyId",childNode2.getFirstChild().getNodeValue());
												}
												if (nodeName.equalsIgnoreCase("Address")) {
													Node node3 = childNodesList2.item(l);
													NodeList childNodesList3 = node3.getChildNodes();
													// An empty Address still gets all five address keys
													// as empty strings, so later reads find a value.
													if (childNodesList3.getLength() == 0) {
														order_data.put("City","");
														order_data.put("Line1","");
														order_data.put("Line2","");
														order_data.put("State","");
														order_data.put("Zip","");
													}
													else {
														for (int m = 0; m < childNodesList3.getLength(); m++) {
															Node childNode3 = childNodesList3.item(m);
															String nodeName3 = childNode3.getNodeName();
															if (nodeName3.equalsIgnoreCase("City"))
																order_data.put("City",childNode3.getFirstChild().getNodeValue());
															if (nodeName3.equalsIgnoreCase("Line1"))
																order_data.put("Line1",childNode3.getFirstChild().getNodeValue());
															// Line2 and Zip use getTextContent, which returns an
															// empty string for an empty element instead of
															// requiring a text child.
															if (nodeName3.equalsIgnoreCase("Line2"))
																order_data.put("Line2",childNode3.getTextContent());
															if (nodeName3.equalsIgnoreCase("State"))
																order_data.put("State",childNode3.getFirstChild().getNodeValue());
															if (nodeName3.equalsIgnoreCase("Zip"))
																order_data.put("Zip", childNode3.getTextContent());
														}
													}
												}
												if (nodeName.equalsIgnoreCase("AppId"))
													order_data.put("AppId", childNode2.getFirstChild().getNodeValue());
												if (nodeName.equalsIgnoreCase("LocationId"))
													order_data.put("LocationId", childNode2.getFirstChild().getNodeValue());
												if (nodeName.equalsIgnoreCase("AppName"))
													order_data.put("CompanyName", childNode2.getFirstChild().getNodeValue());
											}
										}
									}
									// The remaining fields are looked up by parser.getElementText
									// on the whole order element, with the map key equal to the
									// tag name.
									order_data.put("Phone", parser.getElementText(theOrderElement, "Phone"));
									order_data.put("TimePeriodId", parser.getElementText(theOrderElement, "TimePeriodId"));
									order_data.put("ItemName", parser.getElementText(theOrderElement, "ItemName"));
									order_data.put("TotalPrice", parser.getElementText(theOrderElement, "TotalPrice"));
									order_data.put("ItemPrice", parser.getElementText(theOrderElement, "ItemPrice"));
									order_data.put("Quantity", parser.getElementText(theOrderElement,"Quantity"));
									order_data.put("ItemState", parser.getElementText(theOrderElement,"ItemState"));
									order_data.put("CreatedDate", parser.getElementText(theOrderElement,"CreatedDate"));
									order_data.put("DeliveryDate", parser.getElementText(theOrderElement,"DeliveryDate"));
									order_data.put("Time", parser.getElementText(theOrderElement, "Time"));
									order_data.put("EntityType", parser.getElementText(theOrderElement,"EntityType"));
									order_data.put("PhoneNumber", parser.getElementText(theOrderElement, "PhoneNumber"));
									
									// Appended to the static list while still on the worker
									// thread; onPostExecute reads it only after this method
									// returns.
									orders.add(order_data);
								}
							}
						}
					}
				} catch (ClientProtocolException e) {
					// Network and read failures are only logged; the task still completes, and
					// onPostExecute shows whatever was collected.
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// No result is passed on; onPostExecute reads the static orders list instead.
			return null;
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			progressDialog = new Dialog(UserFoodOrdersList.this);
			progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			progressDialog.setContentView(R.layout.dialog);
			progressDialog.setCancelable(false);
			((TextView) (progressDialog.findViewById(R.id.textView7)))
					.setText("      Loading Orders ...      ");
			progressDialog.show();
		}

		@Override
		public void onPostExecute(final Void result) {
			super.onPostExecute(result);
			// An empty list, whether from having no orders or from a failed request, shows the
			// empty-state text and leaves the ListView without an adapter.
			if (orders.size() == 0) {
				noAppointmentsView.setVisibility(View.VISIBLE);
			} else {
				// CheckoutActivity serves here as the list adapter, receiving the orders plus the
				// user, employee and styling values.
				CheckoutActivity adapter = new CheckoutActivity(
						UserFoodOrdersList.this, orders, employeeUserId,
						employeeName, employeeMailId, userId, firstName,
						lastName, userEmail, titleBarColor, foreColor, fontStyle);
				ordersListView.setAdapter(adapter);
			}
			// Cancelled on both branches, so the blocking dialog closes once the load finishes.
			progressDialog.cancel();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handed to Activity's default handling and reported as consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			super.onKeyDown(keyCode, event);
			return true;
		}
		// Every other key returns false without reaching super, so Activity's default key handling
		// never sees it.
		return false;
	}

}
