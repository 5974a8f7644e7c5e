/*
 * Shows the signed-in user's orders: onCreate reads theme and user values from the launching
 * Intent, styles the header and background, then starts OrdersLoadTask. The task POSTs an XML
 * request, walks the returned DOM into one HashMap per order in the shared orders list, and on the
 * UI thread either shows the empty-state text or hands the list to a CheckoutActivity adapter. The
 * back arrow and the back key both return to EmptyPlaceholder with the same extras when
 * Internet_Service.isConnected is set. When it is not set, they show LoadingDialog with theme
 * values read from the "Homesettings" preferences, and its action button retries the navigation.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.EmptyPlaceholder;
import app.menu.IntentExtras;
import menu.CheckoutActivity;
import app.drawable.AppUtils;
import app.mapui.LoadingDialog;
import xml.XmlParser;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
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

import caltaDex.BusinessApp.utills.Internet_Service;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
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
 * Activity for the order list; all per-screen state lives in the public fields below so the inner
 * task and the listeners can read them.
 */
public class MyOrdersClass extends Activity {
	/**
	 * Theme and user values filled from Intent extras in onCreate and forwarded unchanged as
	 * extras when navigating back to EmptyPlaceholder.
	 */
	public String appId;
	public String userId;
	public String firstName;
	public String lastName;
	public String bgColour;
	public String headerTextColor;
	public String foreColour;
	public String tabColour;
	public String buttonTextColor;
	public String fontSize;
	public String buttonFontSize;
	public String headerFontSize;
	public String fontStyle;
	public String buttonFontStyle;
	public String headerFontStyle;
	public String fontWeight;
	public String buttonFontWeight;
	public String headerFontWeight;
	/**
	 * Stays null unless headerFontStyle matches one of the known font names in onCreate; null
	 * selects Typeface.DEFAULT.
	 */
	public String fontAssetPath;
	public String userEmail;

	/**
	 * One map per order, keyed by field name; written by OrdersLoadTask.doInBackground and read in
	 * onPostExecute, which AsyncTask runs only after the background step has returned.
	 */
	public ArrayList<HashMap<String, String>> orders = new ArrayList<HashMap<String, String>>();
	public ListView ordersList;
	/**
	 * Made visible only when loading ends with no orders in the list.
	 */
	public TextView noAppointmentsView;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView, or Android rejects the
		// request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.single_food_orders);

		Intent intent = getIntent();
		intent.getStringExtra("CompanyName");
		intent.getStringExtra("KEY_COMPANYID");
		intent.getStringExtra("Logo");
		// Values left null when the launching Intent lacks the key; the colour checks below call
		// equalsIgnoreCase on them, so callers are expected to supply them.
		userId = intent.getStringExtra("UserId");
		appId = intent.getStringExtra("AppId");
		foreColour = intent.getStringExtra("ForeColour");
		headerTextColor = intent.getStringExtra("HeaderTextColor");
		bgColour = intent.getStringExtra("bgColor");
		buttonTextColor = IntentExtras.getLastStringExtra(intent,"PhoneNo", "AppName", "ButtonTextColor");

		tabColour = intent.getStringExtra("TabColor");

		fontSize = intent.getStringExtra("FontSize");
		fontStyle = intent.getStringExtra("FontStyle");
		fontWeight = intent.getStringExtra("FontWeight");

		buttonFontSize = intent.getStringExtra("ButtonFontSize");
		buttonFontStyle = intent.getStringExtra("ButtonFontStyle");
		buttonFontWeight = intent.getStringExtra("ButtonFontWeight");

		headerFontSize = intent.getStringExtra("HeaderFontSize");
		headerFontStyle = intent.getStringExtra("HeaderFontStyle");
		headerFontWeight = intent.getStringExtra("HeaderFontWeight");

		firstName = intent.getStringExtra("FirstName");
		lastName = intent.getStringExtra("LastName");
		userEmail = intent.getStringExtra("UserEmail");

		ordersList = (ListView) findViewById(R.id.orderslist);
		noAppointmentsView = (TextView) findViewById(R.id.noAppointments);

		// The root view of the window is coloured, so the background covers the whole screen and
		// not just one child layout.
		View v4 = (findViewById(R.id.randomViewInMainLayout).getRootView());
		// An empty string means no colour was configured and falls back to white; otherwise the
		// value must be in a form Color.parseColor accepts, such as "#FF0000", or it throws
		// IllegalArgumentException.
		if (!this.bgColour.equalsIgnoreCase("")) {
			v4.setBackgroundColor(Color.parseColor(bgColour));
		} else {
			v4.setBackgroundColor(Color.WHITE);
		}

		RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.title);

		ImageView tback = (ImageView) findViewById(R.id.tbackbtn);
		tback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Internet_Service.isConnected is a static flag kept elsewhere; this listener only
				// reads it at click time.
				if (Internet_Service.isConnected) {
					Intent intent = new Intent(MyOrdersClass.this,
							EmptyPlaceholder.class);
					// Table and KEY_DUMMY are sent explicitly as null so the extras exist on the
					// next screen with no value.
					intent.putExtra("Table",
							(String) null);
					intent.putExtra("KEY_DUMMY",
							(String) null);
					intent.putExtra("UserId", userId);
					intent.putExtra("FirstName", firstName);
					intent.putExtra("LastName", lastName);
					intent.putExtra("UserEmail", userEmail);
					intent.putExtra("ButtonTextColor", buttonTextColor);
					intent.putExtra("TabColor", tabColour);
					intent.putExtra("AppId", appId);
					intent.putExtra("bgColor", bgColour);
					intent.putExtra("ForeColour", foreColour);
					intent.putExtra("HeaderTextColor", headerTextColor);

					intent.putExtra("FontSize", fontSize);
					intent.putExtra("FontStyle", fontStyle);
					intent.putExtra("FontWeight", fontWeight);

					intent.putExtra("ButtonFontSize", buttonFontSize);
					intent.putExtra("ButtonFontStyle", buttonFontStyle);
					intent.putExtra("ButtonFontWeight", buttonFontWeight);

					intent.putExtra("HeaderFontSize", headerFontSize);
					intent.putExtra("HeaderFontStyle", headerFontStyle);
					intent.putExtra("HeaderFontWeight", headerFontWeight);
					intent.putExtra("ThemeStyle", (String) null);
					startActivity(intent);
				} else {
					// Offline path: theme values come from the private "Homesettings" preferences
					// instead of this activity's fields, each defaulting to an empty string when
					// missing.
					SharedPreferences pref = getSharedPreferences("Homesettings",
							MODE_PRIVATE);
					String headerFontStyle = pref.getString("HeaderFontStyle", "");
					String buttonFontStyle = pref.getString("ButtonFontStyle", "");
					String fontStyle = pref.getString("FontStyle", "");
					String tabColour = pref.getString("TabColor", "");
					String buttonTxtColour = pref.getString("ButtonTextColor", "");
					String headerTxtColour = pref.getString("HeaderTextColor", "");
					String foreColour = pref.getString("ForeColor", "");
					String backgroundColor = pref.getString("bgColor", "");
					String appId = pref.getString("AppId", "");
					String buttonShadowColor = pref.getString("ButtonShadowColor",	"");
					String buttonOpacity = pref.getString("ButtonOpacity", "");
					String buttonHighlightColor = pref.getString(
							"ButtonHighlightColor", "");
					// LoadingDialog holds its dialog and action button in static fields, so the
					// listeners below must be attached after show() has created them.
					LoadingDialog.show(MyOrdersClass.this, fontStyle,
							buttonFontStyle, tabColour, buttonTxtColour,
							buttonShadowColor, buttonOpacity,
							buttonHighlightColor);
					LoadingDialog.actionButton
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View paramAnonymousView) {
									// The flag is checked again on each press; while still offline
									// the press does nothing and the dialog stays open.
									if (Internet_Service.isConnected) {
										LoadingDialog.dialog.cancel();
										Intent intent = new Intent(
												MyOrdersClass.this,
												EmptyPlaceholder.class);
										intent.putExtra(
												"Table",
												(String) null);
										intent.putExtra(
												"KEY_DUMMY",
												(String) null);
										intent.putExtra("UserId", userId);
										intent.putExtra("FirstName", firstName);
										intent.putExtra("LastName", lastName);
										intent.putExtra("UserEmail", userEmail);
										intent.putExtra("ButtonTextColor",
												buttonTxtColour);
										intent.putExtra("TabColor", tabColour);
										intent.putExtra("AppId", appId);
										intent.putExtra("bgColor",
												backgroundColor);
										intent.putExtra("ForeColour",
												foreColour);
										intent.putExtra("HeaderTextColor",
												headerTxtColour);

										// Font sizes and weights still come from the activity
										// fields, while colours and font styles come from the
										// preference values read above.
										intent.putExtra("FontSize", fontSize);
										intent.putExtra("FontStyle", fontStyle);
										intent.putExtra("FontWeight",
												fontWeight);

										intent.putExtra("ButtonFontSize",
												buttonFontSize);
										intent.putExtra("ButtonFontStyle",
												buttonFontStyle);
										intent.putExtra("ButtonFontWeight",
												buttonFontWeight);

										intent.putExtra("HeaderFontSize",
												headerFontSize);
										intent.putExtra("HeaderFontStyle",
												headerFontStyle);
										intent.putExtra("HeaderFontWeight",
												headerFontWeight);
										intent.putExtra(
												"ThemeStyle",
												(String) null);
										startActivity(intent);
									}
								}
							});
					// Returning true consumes every key event sent to the dialog; only the back
					// key has an effect, which is to dismiss it.
					LoadingDialog.dialog
							.setOnKeyListener(new DialogInterface.OnKeyListener() {

								@Override
								public boolean onKey(
										DialogInterface arg0,
										int keyCode,
										KeyEvent event) {
									if (keyCode == KeyEvent.KEYCODE_BACK) {
										LoadingDialog.dialog.dismiss();
									}
									return true;
								}
							});
				}
			}
		});

		TextView main = (TextView) findViewById(R.id.header); // title
		main.setText("My Orders");
		// With no tab colour the title keeps its layout background and gets no elevation.
		if (!tabColour.equalsIgnoreCase("")) {
			titleLayout.setBackground(AppUtils.buildSolidBackground(tabColour));
			titleLayout.setElevation(getResources().getDimension(
					R.dimen.hearder_elevation));
		}
		if (!headerTextColor.equalsIgnoreCase(""))
			main.setTextColor(Color.parseColor(headerTextColor));
		// Font names are matched ignoring case, so "courier new" selects "fonts/courier new.ttf";
		// any other name leaves fontAssetPath as it was.
		if (!headerFontStyle.equalsIgnoreCase("")) {
			if (headerFontStyle.equalsIgnoreCase("Arial"))
				fontAssetPath = "fonts/arial.ttf";
			else if (headerFontStyle.equalsIgnoreCase("Courier New"))
				fontAssetPath = "fonts/courier new.ttf";
			else if (headerFontStyle.equalsIgnoreCase("Georgia"))
				fontAssetPath = "fonts/georgia regular.ttf";
			else if (headerFontStyle.equalsIgnoreCase("Times New Roman"))
				fontAssetPath = "fonts/times new roman regular.ttf";
			else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS"))
				fontAssetPath = "fonts/Trebuchet MS.ttf";
			else if (headerFontStyle.equalsIgnoreCase("Verdana"))
				fontAssetPath = "fonts/verdana regular.ttf";
			else if (headerFontStyle.equalsIgnoreCase("Cambria"))
				fontAssetPath = "fonts/cambria.ttf";
			else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book"))
				fontAssetPath = "fonts/franklin gothic book.ttf";

			// Typeface.DEFAULT is the fallback when no name matched, so createFromAsset is only
			// called with a path from the list above.
			Typeface typeFace = fontAssetPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(),
					fontAssetPath);
			main.setTypeface(typeFace);
		}
		if (!bgColour.equalsIgnoreCase("")) {
			v4.setBackgroundColor(Color.parseColor(bgColour));
		} else {
			v4.setBackgroundColor(Color.WHITE);
		}

		// Started last, after the views it updates in onPostExecute (ordersList,
		// noAppointmentsView) have been looked up.
		new OrdersLoadTask().execute();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			super.onKeyDown(keyCode, event);
			return true;
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		// Same navigation as the header back arrow, including the offline LoadingDialog flow; the
		// extras sent by the two should be kept in step when either changes.
		if (Internet_Service.isConnected) {
			Intent intent = new Intent(MyOrdersClass.this,
					EmptyPlaceholder.class);
			intent.putExtra("Table", (String) null);
			intent.putExtra("KEY_DUMMY", (String) null);
			intent.putExtra("UserId", userId);
			intent.putExtra("FirstName", firstName);
			intent.putExtra("LastName", lastName);
			intent.putExtra("UserEmail", userEmail);
			intent.putExtra("ButtonTextColor", buttonTextColor);
			intent.putExtra("TabColor", tabColour);
			intent.putExtra("AppId", appId);
			intent.putExtra("bgColor", bgColour);
			intent.putExtra("ForeColour", foreColour);
			intent.putExtra("HeaderTextColor", headerTextColor);

			intent.putExtra("FontSize", fontSize);
			intent.putExtra("FontStyle", fontStyle);
			intent.putExtra("FontWeight", fontWeight);

			intent.putExtra("ButtonFontSize", buttonFontSize);
			intent.putExtra("ButtonFontStyle", buttonFontStyle);
			intent.putExtra("ButtonFontWeight", buttonFontWeight);

			intent.putExtra("HeaderFontSize", headerFontSize);
			intent.putExtra("HeaderFontStyle", headerFontStyle);
			intent.putExtra("HeaderFontWeight", headerFontWeight);
			intent.putExtra("ThemeStyle", (String) null);
			startActivity(intent);
		} else {
			// Offline: preference values shadow the activity fields of the same name inside this
			// branch and its listeners.
			SharedPreferences pref = getSharedPreferences("Homesettings",
					MODE_PRIVATE);
			String headerFontStyle = pref.getString("HeaderFontStyle", "");
			String buttonFontStyle = pref.getString("ButtonFontStyle", "");
			String fontStyle = pref.getString("FontStyle", "");
			String tabColour = pref.getString("TabColor", "");
			String buttonTxtColour = pref.getString("ButtonTextColor", "");
			String headerTxtColour = pref.getString("HeaderTextColor", "");
			String foreColour = pref.getString("ForeColor", "");
			String backgroundColor = pref.getString("bgColor", "");
			String appId = pref.getString("AppId", "");
			String buttonShadowColor = pref.getString("ButtonShadowColor", "");
			String buttonOpacity = pref.getString("ButtonOpacity", "");
			String buttonHighlightColor = pref.getString(
					"ButtonHighlightColor", "");
			LoadingDialog.show(MyOrdersClass.this, fontStyle, buttonFontStyle,
					tabColour, buttonTxtColour, buttonShadowColor,
					buttonOpacity, buttonHighlightColor);
			LoadingDialog.actionButton
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View paramAnonymousView) {
							// Re-checked on each press; the dialog closes and navigation happens
							// only once the connection flag is set.
							if (Internet_Service.isConnected) {
								LoadingDialog.dialog.cancel();
								Intent intent = new Intent(MyOrdersClass.this,
										EmptyPlaceholder.class);
								intent.putExtra("Table", (String) null);
								intent.putExtra("KEY_DUMMY", (String) null);
								intent.putExtra("UserId", userId);
								intent.putExtra("FirstName", firstName);
								intent.putExtra("LastName", lastName);
								intent.putExtra("UserEmail", userEmail);
								intent.putExtra("ButtonTextColor",
										buttonTxtColour);
								intent.putExtra("TabColor", tabColour);
								intent.putExtra("AppId", appId);
								intent.putExtra("bgColor", backgroundColor);
								intent.putExtra("ForeColour", foreColour);
								intent.putExtra("HeaderTextColor",
										headerTxtColour);

								intent.putExtra("FontSize", fontSize);
								intent.putExtra("FontStyle", fontStyle);
								intent.putExtra("FontWeight", fontWeight);

								intent.putExtra("ButtonFontSize",
										buttonFontSize);
								intent.putExtra("ButtonFontStyle",
										buttonFontStyle);
								intent.putExtra("ButtonFontWeight",
										buttonFontWeight);

								intent.putExtra("HeaderFontSize",
										headerFontSize);
								intent.putExtra("HeaderFontStyle",
										headerFontStyle);
								intent.putExtra("HeaderFontWeight",
										headerFontWeight);

								intent.putExtra("ThemeStyle", (String) null);
								startActivity(intent);
							}
						}
					});
			LoadingDialog.dialog
					.setOnKeyListener(new DialogInterface.OnKeyListener() {

						@Override
						public boolean onKey(DialogInterface arg0, int keyCode,
								KeyEvent event) {
							if (keyCode == KeyEvent.KEYCODE_BACK) {
								LoadingDialog.dialog.dismiss();
							}
							return true;
						}
					});
		}
	}

	/**
	 * Background Async Task to load the user's orders by making an HTTP Request
	 * */
	public class OrdersLoadTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Created in onPreExecute and cancelled in onPostExecute.
		 */
		public Dialog loadingDialog;

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		public void onPreExecute() {
			super.onPreExecute();
			// Built on the UI thread in onPreExecute, because dialogs must be created on the
			// thread that owns the activity's views.
			loadingDialog = new Dialog(MyOrdersClass.this);
			loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			loadingDialog.setContentView(R.layout.dialog);
			// Not cancelable, so back or an outside touch cannot close it; only onPostExecute
			// does.
			loadingDialog.setCancelable(false);
			// (This dialog is just like progress dialog in android)
			TextView loadingText = (TextView) loadingDialog
					.findViewById(R.id.textView7);
			loadingText.setText("      Loading Orders ...      ");
		}

		/**
		 * getting orders from url
		 * */
		@Override
		public Void doInBackground(Void... args) {
			// The outer catch takes any failure not handled below, such as a parse error or a
			// failed cast, prints it and ends the task; maps added before the failure stay in
			// orders.
			try {
				// Building Parameters
				String userOrdersTag = null;
				String userOrdersXML = null;
				XmlParser parser = new XmlParser(13);

				// The request body and result tag are set only when a user id is present; appId
				// and userId are concatenated into the XML as they are.
				if (userId != null) {
					userOrdersTag = "GetUserOrdersList";
					userOrdersXML = "<GetOrderRequest xmlns='http://schemas.datacontract.org/2004/07/Acme.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><AppId>"
							+ appId
							+ "</AppId><GetAction>AllOrdersByUserIdandAppId</GetAction><UserId>"
							+ userId
							+ "</UserId></GetOrderRequest>";
				}

				HttpClient httpclient = new DefaultHttpClient();

				// A single POST of the XML body; the response body is read as a string and parsed
				// as XML.
				HttpPost httppost = new HttpPost(
						"https://www.orders.example/Services/OrderService.svc/json/GetXml?APIKEY=YOUR_API_KEY");

				StringEntity se = null;
				try {
					se = new StringEntity(userOrdersXML, HTTP.UTF_8);
				} catch (UnsupportedEncodingException e) {

					e.printStackTrace();
				}
				se.setContentType("text/xml");
				httppost.setHeader("Content-Type",
						"application/xml;charset=UTF-8");
				httppost.setEntity(se);

				// Making HTTP Request
				try {
					// Blocking network call, allowed here because doInBackground runs off the UI
					// thread.
					HttpResponse httpResponse = httpclient.execute(httppost);
					String tempresult = EntityUtils.toString(httpResponse
							.getEntity());

					Document doc = parser.parse(tempresult);
					doc.getDocumentElement();
					// Every element named GetUserOrdersList is taken; each of its direct children
					// is treated as one order.
					NodeList nl = doc.getElementsByTagName(userOrdersTag);
					if (nl.getLength() != 0) {
						for (int i = 0; i < nl.getLength(); i++) {

							// For example, one GetUserOrdersList element with two child elements
							// produces two maps added to orders.
							NodeList ol = nl.item(i).getChildNodes();
							if (ol.getLength() != 0) {
								for (int j = 0; j < ol.getLength(); j++) {
									HashMap<String, String> map = new HashMap<String, String>();

									// Each child node is cast to Element, so a non-element child
									// such as whitespace text throws ClassCastException and ends
									// parsing through the outer catch.
									Element e = (Element) ol.item(j);

									// getTagValue is called on the order element; GenerateId and
									// NewOrderId are read before the nested walk and stored after
									// it.
									String generateId = parser.getTagValue(e,
											"GenerateId");

									String newOrderId = parser.getTagValue(e,
											"NewOrderId");

									Node currentNode = ol.item(j);
									currentNode.getNodeName();

									NodeList childLists = currentNode
											.getChildNodes();
									// Only direct children named RestaurantOrder are searched for
									// company, app and location values; an order without one
									// yields a map without those keys.
									for (int k = 0; k < childLists.getLength(); k++) {
										if (childLists.item(k).getNodeName()
												.equalsIgnoreCase("RestaurantOrder")) {
											Node childNode = childLists.item(k);
											childNode.getNodeName();

											NodeList NodeChildLists = childNode
													.getChildNodes();

											for (int l = 0; l < NodeChildLists
													.getLength(); l++) {

												Node childNodenew = NodeChildLists
														.item(l);
												String nodenamenew = childNodenew
														.getNodeName();

												if (nodenamenew
														.equalsIgnoreCase("CompanyId")) {

													// The value is the first child's node value, the
													// element's text; an empty element has no first
													// child, so the call throws and the outer catch
													// stops parsing.
													map.put("CompanyId",
															childNodenew
																	.getFirstChild()
																	.getNodeValue());
													childNodenew.getFirstChild()
															.getNodeValue();

												}
												if (nodenamenew
														.equalsIgnoreCase("AppId")) {

													map.put("AppId",
															childNodenew
																	.getFirstChild()
																	.getNodeValue());
													childNodenew.getFirstChild()
															.getNodeValue();

												}
												if (nodenamenew
														.equalsIgnoreCase("LocationId")) {

													map.put("LocationId",
															childNodenew
																	.getFirstChild()
																	.getNodeValue());
													childNodenew.getFirstChild()
															.getNodeValue();

												}
												if (nodenamenew
														.equalsIgnoreCase("AppName")) {

													// The AppName element is stored under the key
													// CompanyName, which is the key the adapter
													// receives.
													map.put("CompanyName",
															childNodenew
																	.getFirstChild()
																	.getNodeValue());
													childNodenew.getFirstChild()
															.getNodeValue();

												}

											}
										}
									}

									// The remaining fields are looked up by tag name on the whole
									// order element through XmlParser.getTagValue and stored under
									// the same names as the tags.
									map.put("GenerateId", generateId);
									map.put("NewOrderId", newOrderId);
									map.put("Phone",
											parser.getTagValue(e, "Phone"));
									map.put("TimePeriodId",
											parser.getTagValue(e,
													"TimePeriodId"));
									map.put("ItemName",
											parser.getTagValue(e, "ItemName"));
									map.put("TotalPrice",
											parser.getTagValue(e, "TotalPrice"));
									map.put("ItemPrice",
											parser.getTagValue(e, "ItemPrice"));
									map.put("Quantity",
											parser.getTagValue(e, "Quantity"));
									map.put("ItemState",
											parser.getTagValue(e, "ItemState"));
									map.put("CreatedDate",
											parser.getTagValue(e, "CreatedDate"));
									map.put("DeliveryDate",
											parser.getTagValue(e,
													"DeliveryDate"));
									map.put("Time",
											parser.getTagValue(e, "Time"));
									map.put("EntityType",
											parser.getTagValue(e, "EntityType"));
									map.put("City",
											parser.getTagValue(e, "City"));
									map.put("Line1",
											parser.getTagValue(e, "Line1"));
									map.put("Line2",
											parser.getTagValue(e, "Line2"));
									map.put("State",
											parser.getTagValue(e, "State"));
									map.put("Zip", parser.getTagValue(e, "Zip"));
									map.put("PhoneNumber",
											parser.getTagValue(e, "PhoneNumber"));

									// Added only after every field is set, so a failure partway
									// through an order leaves that order out.
									orders.add(map);

								}

							}
						}
					} else {
						// No matching element means no orders; returning leaves the list empty and
						// onPostExecute shows the empty-state text.
						return null;
					}

				} catch (ClientProtocolException e) {

					e.printStackTrace();
					// Network and protocol errors end the task with whatever orders were already
					// collected.
					return null;

				} catch (IOException e) {

					e.printStackTrace();
					return null;

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;

		}

		/**
		 * After completing background task show the orders and dismiss the progress dialog
		 * **/
		@Override
		public void onPostExecute(Void file_url) {
			// Runs on the UI thread after doInBackground, whatever path it returned by.
			super.onPostExecute(file_url);
			// An empty list, from no results or a failure before the first order, shows the
			// empty-state text instead of an adapter.
			if (orders.size() == 0) {
				noAppointmentsView.setVisibility(View.VISIBLE);
			} else {
				// CheckoutActivity is used as the ListView adapter here, given this activity, the
				// orders list, three nulls, the user details and the tab colour.
				CheckoutActivity ohA = new CheckoutActivity(
						MyOrdersClass.this, orders, null, null, null, userId,
						firstName, lastName, userEmail, tabColour);
				ordersList.setAdapter(ohA);
			}
			// Cancelled on both branches, so the dialog is closed whether or not orders were
			// found.
			loadingDialog.cancel();
		}
	}
}
