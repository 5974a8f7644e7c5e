/*
 * Shows four notification check boxes for one user, fills them from a remote preference service
 * when the screen opens, and writes them back when Save is pressed. onCreate takes the user id
 * from the launching intent and colour and font values from shared preferences, styles the Save
 * button with them, then posts a get request whose reply ticks boxes and sets recordStatus. The
 * Save handler turns the box states into an XML body and sends it to the insert (PostXml) or
 * update (PutXml) endpoint according to recordStatus, closing the screen on a 200 OK status line.
 * While Internet_Service.isOnline is false it shows LoadingDialog instead, whose OK button runs
 * the same save once the flag is true.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.alerts.ToastHelper;
import app.mapui.LoadingDialog;
import app.drawable.AppUtils;
import app.menu.AppSettings;
import app.menu.AnimationHelper;
import app.menu.ButtonStyler2;
import app.menu.IntentExtras;
import xml.XmlParser;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.CheckBox;

import caltaDex.BusinessApp.utills.Internet_Service;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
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

public class UserPreferences extends Activity {
	/**
	 * Style values read from "Homesettings" in onCreate; each is "" when its key is absent, and
	 * the touch handler and offline dialog reuse them.
	 */
	public String fontStyle, tabColor, buttonTextColor, buttonFontStyle, buttonShadowColor, buttonHighlightColor,
			buttonOpacity;
	/**
	 * Bound in onCreate; both save paths read their checked state when Save is pressed.
	 */
	public CheckBox dealsCheckBox, newsLetterCheckBox, lunchCheckBox, dinnerCheckBox;
	// 0 = no stored preferences yet (insert), 1 = preferences exist (update)
	public int recordStatus;
	/**
	 * Escaped through xmlText wherever it goes into a request body.
	 */
	public String userId;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_preferences);
		Intent i = getIntent();
		String menunameReceptionist = i.getStringExtra("EMPLOYEEUSERID");
		String empname = i.getStringExtra("EMPLOYEENAME");
		String empmailid = i.getStringExtra("EMPLOYEEMAILID");
		// getLastStringExtra is given three candidate keys, and its result becomes userId, the
		// only extra that reaches the service.
		String rolename = IntentExtras.getLastStringExtra(i ,  "EMPLOYEEADDRID" , "RoleName" , "UserId");
		String firstName = i.getStringExtra("FirstName");
		String lastName = i.getStringExtra("LastName");
		String userEmail = i.getStringExtra("UserEmail");
		String addressId = i.getStringExtra("AddressId");
		userId = rolename;
		String headerFontStyle;


		AppSettings.instance();
		// Only this app can read these shared settings.
		SharedPreferences settings = getSharedPreferences("Homesettings", Context.MODE_PRIVATE);

		// Every getString here defaults to "", so these fields are non-null from this point, which
		// is why later checks compare against "".
		headerFontStyle = settings.getString("HeaderFontStyle", "");
		buttonFontStyle = settings.getString("ButtonFontStyle", "");
		fontStyle = settings.getString("FontStyle", "");
		tabColor = settings.getString("TabColor", "");
		buttonTextColor = settings.getString("ButtonTextColor", "");
		settings.getString("HeaderTextColor", "");
		settings.getString("ForeColor", "");
		settings.getString("bgColor", "");
		buttonShadowColor = settings.getString("ButtonShadowColor", "");
		buttonOpacity = settings.getString("ButtonOpacity", "");
		buttonHighlightColor = settings.getString("ButtonHighlightColor", "");

		// This is the only place that ties layout ids to meanings: checkBox1 deals, checkBox2
		// newsletter, checkBox3 lunch, checkBox4 dinner.
		dealsCheckBox = (CheckBox) findViewById(R.id.checkBox1);
		newsLetterCheckBox = (CheckBox) findViewById(R.id.checkBox2);
		lunchCheckBox = (CheckBox) findViewById(R.id.checkBox3);
		dinnerCheckBox = (CheckBox) findViewById(R.id.checkBox4);

		final Button saveButton = (Button) findViewById(R.id.savepreferences);

		Button backbutton = (Button) findViewById(R.id.tbackbtn);
		backbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes the screen without sending anything, so unsaved box changes are dropped.
				finish();
			}
		});
		// Save-button styling is applied only when a tab colour has been stored. Color.parseColor
		// throws if buttonTextColor is not a valid colour string; an empty one is skipped.
		if (!tabColor.equalsIgnoreCase("")) {
			if (!buttonTextColor.equalsIgnoreCase("")) saveButton.setTextColor(Color.parseColor(buttonTextColor));

			ButtonStyler2.styleButton(buttonOpacity, tabColor, buttonShadowColor, saveButton);

			if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
				// buttonOpacity must parse as a float. For "0.8" the fade runs from 0.8 to 0.8
				// with fillAfter true, so the button simply keeps alpha 0.8.
				float opacityFloat = Float.parseFloat(buttonOpacity);
				boolean fillAfter = true;
				AnimationHelper.fadeButton(opacityFloat, opacityFloat, fillAfter, saveButton);

			}

		}

		saveButton.setOnTouchListener(new View.OnTouchListener() {

			@SuppressWarnings("deprecation")
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Press swaps in the highlight background; release and cancel below re-apply the
				// resting style from onCreate.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {

					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
					saveButton.setBackground(AppUtils.buildSimpleBackground(tabColor, buttonHighlightColor));

				} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					if (!buttonTextColor.equalsIgnoreCase("")) saveButton.setTextColor(Color.parseColor(buttonTextColor));

					ButtonStyler2.styleButton(buttonOpacity, tabColor, buttonShadowColor, saveButton);

					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
						float opacityFloat = Float.parseFloat(buttonOpacity);
						// A from-equals-to AlphaAnimation with fillAfter restores the stored
						// opacity after the press styling.
						AlphaAnimation buttonClick = new AlphaAnimation(opacityFloat, opacityFloat);
						buttonClick.setFillAfter(true);
						saveButton.startAnimation(buttonClick);

					}
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					if (!buttonTextColor.equalsIgnoreCase("")) saveButton.setTextColor(Color.parseColor(buttonTextColor));

					ButtonStyler2.styleButton(buttonOpacity, tabColor, buttonShadowColor, saveButton);

					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
						float opacityFloat = Float.parseFloat(buttonOpacity);
						AlphaAnimation buttonClick = new AlphaAnimation(opacityFloat, opacityFloat);
						buttonClick.setFillAfter(true);
						saveButton.startAnimation(buttonClick);

					}
				}
				// Returning false leaves the event unconsumed, so the click listener set below
				// still receives the tap and runs the save.
				return false;
			}
		});
		NodeList nl;
		try {
			XmlParser parser = new XmlParser ( 13 );

			// The get request carries only the action name and the escaped user id.
			String request = "<GetUserPreferenceRequest "
					+ "xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' "
					+ "xmlns:i='http://www.w3.org/2001/XMLSchema-instance'>"
					+ "<GetAction>MunchemUserPreferencesByUserId</GetAction>"
					+ "<UserId>"+xmlText(userId)+"</UserId>"
					+ "</GetUserPreferenceRequest>";
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(
					"https://www.appservices.example/Services/UserPreferenceService.svc/json/GetXml?APIKEY=YOUR_API_KEY");
			StringEntity entity = new StringEntity(request, HTTP.UTF_8);
			entity.setContentType("text/xml");
			httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
			httpPost.setEntity(entity);

			// The call blocks until the reply arrives, so any boxes from the service are ticked
			// before onCreate returns.
			HttpResponse httpResponse = httpClient.execute(httpPost);
			String responseBody = EntityUtils.toString(httpResponse.getEntity());
			Document doc = parser.parse(responseBody);
			Element element = doc.getDocumentElement();
			// getElementsByTagName matches this name at any depth under the root, and each match
			// is handled by the loop below.
			NodeList resultList = element.getElementsByTagName("MunchemUserPreferencesList");
			


			// If the reply holds no such element, the loop never runs and recordStatus stays at
			// its default 0, so Save will insert.
			for (int i5 = 0; i5 < resultList.getLength(); i5++) {
				Node node1 = resultList.item(i5);
				nl = node1.getChildNodes();
				// An empty list element means insert on save, and any child means update. With
				// several list elements, the last one decides.
				if (nl.getLength() == 0) // there is no data to display
				{
					recordStatus = 0;
				} else {
					recordStatus = 1;
					for (int i33 = 0; i33 < nl.getLength(); i33++) {
						Node node11 = nl.item(i33);
						// Every child is cast to Element. A text child such as whitespace throws
						// ClassCastException, which the catch below only logs, so boxes after that
						// point stay as laid out.
						Element fstElmnt = (Element) node11;
						String Deals = parser.getValue(fstElmnt, "Deals");
						// Only a case-insensitive "true" ticks a box. This loop never unticks one,
						// so other values leave the layout's default.
						if (Deals.equalsIgnoreCase("true"))
							dealsCheckBox.setChecked(true);
						String DinnerRemainder = parser.getValue(fstElmnt, "DinnerRemainder");
						if (DinnerRemainder.equalsIgnoreCase("true"))
							dinnerCheckBox.setChecked(true);
						String LunchRemainder = parser.getValue(fstElmnt, "LunchRemainder");
						if (LunchRemainder.equalsIgnoreCase("true"))
							lunchCheckBox.setChecked(true);
						String NewsLetterNotification = parser.getValue(fstElmnt, "NewsLetterNotification");
						if (NewsLetterNotification.equalsIgnoreCase("true"))
							newsLetterCheckBox.setChecked(true);

					}
				}
			}

		} catch (Exception e) {
			// Any failure in the request or the parse is only logged; the screen stays up with
			// whatever boxes and recordStatus were set before it.
			e.printStackTrace();

		}
		saveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The static flag is read at tap time, not cached from onCreate.
				if (Internet_Service.isOnline) {
				
				// Each box becomes the literal text "true" or "false" for the XML body.
				String deals = null, dinner = null, lunch = null, newsLetter = null;
				if (dealsCheckBox.isChecked()) {
					deals = "true";
				} else {
					deals = "false";
				}
				if (newsLetterCheckBox.isChecked()) {
					newsLetter = "true";
				} else {
					newsLetter = "false";
				}
				if (lunchCheckBox.isChecked()) {
					lunch = "true";
				} else {
					lunch = "false";
				}
				if (dinnerCheckBox.isChecked()) {
					dinner = "true";
				} else {
					dinner = "false";
				}

				// 0 sends an insert to PostXml and 1 an update to PutXml; any other value sends
				// nothing.
				if (recordStatus == 0) {

					try {
						// In the insert body the action element comes before the preference
						// element, while the update body places PutAction after it.
						String requestxml = "<PostUserPreferenceRequest "
								+ "xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' "
								+ "xmlns:i='http://www.w3.org/2001/XMLSchema-instance'>"
								+ "<InsertAction>InsertMunchemUserPreferences</InsertAction>"
								+ "<MunchemUserPreferences>"
								+ "<Deals>"+deals+"</Deals>"
								+ "<DinnerRemainder>"+dinner+"</DinnerRemainder>"
								+ "<LunchRemainder>"+lunch+"</LunchRemainder>"
								+ "<NewsLetterNotification>"+newsLetter+"</NewsLetterNotification>"
								+ "<UserId>"+xmlText(userId)+"</UserId>"
								+ "</MunchemUserPreferences>"
								+ "</PostUserPreferenceRequest>";
						HttpClient httpClient = new DefaultHttpClient();
						HttpPost httpPost = new HttpPost(
								"https://www.appservices.example/Services/UserPreferenceService.svc/json/PostXml?APIKEY=YOUR_API_KEY");
						StringEntity entity = new StringEntity(requestxml, HTTP.UTF_8);
						entity.setContentType("text/xml");
						httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
						httpPost.setEntity(entity);

						HttpResponse httpResponse = httpClient.execute(httpPost);
						StatusLine status = httpResponse.getStatusLine();
						// Success is an exact match on the whole status line text: "HTTP/1.1 200
						// OK" closes the screen, while anything else, such as "HTTP/1.1 201
						// Created", shows the toast.
						if (status.toString().equals("HTTP/1.1 200 OK")) {
							finish();
						} else {
							// The toast shows this fixed text whatever status actually came back.
							ToastHelper.show(getBaseContext(), "HTTP/1.1 400 Bad Request to Insert",
									fontStyle);
						}
					} catch (Exception e) {
						// A thrown request error is only logged; the screen stays open and no
						// toast appears.
						e.printStackTrace();

					}
				} else if (recordStatus == 1) {
					try {
						String requestxml = "<PutUserPreferencesRequest "
								+ "xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' "
								+ "xmlns:i='http://www.w3.org/2001/XMLSchema-instance'>"
								+ "<MunchemUserPreferences>"
								+ "<Deals>"+deals+"</Deals>"
								+ "<DinnerRemainder>"+dinner+"</DinnerRemainder>"
								+ "<LunchRemainder>"+lunch+"</LunchRemainder>"
								+ "<NewsLetterNotification>"+newsLetter+"</NewsLetterNotification>"
								+ "<UserId>"+xmlText(userId)+"</UserId>"
								+ "</MunchemUserPreferences>"
								+ "<PutAction>UpdateMunchemUserPreferences</PutAction>"
								+ "</PutUserPreferencesRequest>";
						HttpClient httpClient = new DefaultHttpClient();
						HttpPost httpPost = new HttpPost(
								"https://www.appservices.example/Services/UserPreferenceService.svc/json/PutXml?APIKEY=YOUR_API_KEY");
						StringEntity entity = new StringEntity(requestxml, HTTP.UTF_8);
						entity.setContentType("text/xml");
						httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
						httpPost.setEntity(entity);

						HttpResponse httpResponse = httpClient.execute(httpPost);
						StatusLine status = httpResponse.getStatusLine();
						if (status.toString().equals("HTTP/1.1 200 OK")) {
							finish();
						} else {
							ToastHelper.show(getBaseContext(), "HTTP/1.1 400 Bad Request to Update",
									fontStyle);
						}
					} catch (Exception e) {
						e.printStackTrace();

					}
				}
				
				}else{
					// LoadingDialog exposes its dialog and okButton as static fields, so they are
					// wired here straight after show.
					LoadingDialog.show(UserPreferences.this, fontStyle, buttonFontStyle, tabColor,
							buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
					// Re-checks the flag on each OK tap; while still offline the tap does nothing
					// and the dialog stays open.
					LoadingDialog.okButton.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							
							if (Internet_Service.isOnline) {
								 
								// The dialog is cancelled before the request is sent, so it is
								// gone whatever the outcome.
								LoadingDialog.dialog.cancel();
								
								// This repeats the online save path above step for step, so a
								// change to the request bodies or endpoints must be made in both
								// places.
								String deals = null, dinner = null, lunch = null, newsLetter = null;
								if (dealsCheckBox.isChecked()) {
									deals = "true";
								} else {
									deals = "false";
								}
								if (newsLetterCheckBox.isChecked()) {
									newsLetter = "true";
								} else {
									newsLetter = "false";
								}
								if (lunchCheckBox.isChecked()) {
									lunch = "true";
								} else {
									lunch = "false";
								}
								if (dinnerCheckBox.isChecked()) {
									dinner = "true";
								} else {
									dinner = "false";
								}

								// Same insert or update choice as the online path, driven by
								// recordStatus from the load in onCreate.
								if (recordStatus == 0) {

									try {
										String requestxml = "<PostUserPreferenceRequest "
												+ "xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' "
												+ "xmlns:i='http://www.w3.org/2001/XMLSchema-instance'>"
												+ "<InsertAction>InsertMunchemUserPreferences</InsertAction>"
												+ "<MunchemUserPreferences>"
												+ "<Deals>"+deals+"</Deals>"
												+ "<DinnerRemainder>"+dinner+"</DinnerRemainder>"
												+ "<LunchRemainder>"+lunch+"</LunchRemainder>"
												+ "<NewsLetterNotification>"+newsLetter+"</NewsLetterNotification>"
												+ "<UserId>"+xmlText(userId)+"</UserId>"
												+ "</MunchemUserPreferences>"
												+ "</PostUserPreferenceRequest>";
										HttpClient httpClient = new DefaultHttpClient();
										HttpPost httpPost = new HttpPost(
												"https://www.appservices.example/Services/UserPreferenceService.svc/json/PostXml?APIKEY=YOUR_API_KEY");
										StringEntity entity = new StringEntity(requestxml, HTTP.UTF_8);
										entity.setContentType("text/xml");
										httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
										httpPost.setEntity(entity);

										HttpResponse httpResponse = httpClient.execute(httpPost);
										StatusLine status = httpResponse.getStatusLine();
										// Same exact status line match as the online path: only
										// "HTTP/1.1 200 OK" closes the screen.
										if (status.toString().equals("HTTP/1.1 200 OK")) {
											finish();
										} else {
											ToastHelper.show(getBaseContext(), "HTTP/1.1 400 Bad Request to Insert",
													fontStyle);
										}
									} catch (Exception e) {
										e.printStackTrace();

									}
								} else if (recordStatus == 1) {
									try {
										String requestxml = "<PutUserPreferencesRequest "
												+ "xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' "
												+ "xmlns:i='http://www.w3.org/2001/XMLSchema-instance'>"
												+ "<MunchemUserPreferences>"
												+ "<Deals>"+deals+"</Deals>"
												+ "<DinnerRemainder>"+dinner+"</DinnerRemainder>"
												+ "<LunchRemainder>"+lunch+"</LunchRemainder>"
												+ "<NewsLetterNotification>"+newsLetter+"</NewsLetterNotification>"
												+ "<UserId>"+xmlText(userId)+"</UserId>"
												+ "</MunchemUserPreferences>"
												+ "<PutAction>UpdateMunchemUserPreferences</PutAction>"
												+ "</PutUserPreferencesRequest>";
										HttpClient httpClient = new DefaultHttpClient();
										HttpPost httpPost = new HttpPost(
												"https://www.appservices.example/Services/UserPreferenceService.svc/json/PutXml?APIKEY=YOUR_API_KEY");
										StringEntity entity = new StringEntity(requestxml, HTTP.UTF_8);
										entity.setContentType("text/xml");
										httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
										httpPost.setEntity(entity);

										HttpResponse httpResponse = httpClient.execute(httpPost);
										StatusLine status = httpResponse.getStatusLine();
										if (status.toString().equals("HTTP/1.1 200 OK")) {
											finish();
										} else {
											ToastHelper.show(getBaseContext(), "HTTP/1.1 400 Bad Request to Update",
													fontStyle);
										}
									} catch (Exception e) {
										e.printStackTrace();

									}
								}
								
								}
							
						}
					});
								
					// Back dismisses the dialog, and returning true consumes every key so none
					// passes on to the dialog's default handling.
					LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

		                @Override
		                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		                    if (keyCode == KeyEvent.KEYCODE_BACK) {
		                      LoadingDialog.dialog.dismiss();
		                    }
		                    return true;
		                }
		            });

				}

			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// Passes every touch straight to the default dispatch.
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to the default handling, which by default finishes the activity, and is
		// reported as consumed. Any other key returns false without reaching super.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			super.onKeyDown(keyCode, event);
			return true;
		} else

			return false;

	}

	/**
	 * Escapes <, >, & and quotes with TextUtils.htmlEncode so the id cannot break the request XML:
	 * "a&b" becomes "a&amp;b". Null passes through and is concatenated as the text "null".
	 */
	private static String xmlText(String value) {
		return value == null ? null : TextUtils.htmlEncode(value);
	}
}
