/*
 * Shows a table-reservation confirmation screen and sends the reservation to a web service.
 * onCreate reads booking, user and theme values from the launching Intent into fields, styles the
 * buttons and header, wires the button handlers, then starts SubmitBookingTask. The task posts an
 * XML request and sets bookingStatus to 1 or 2. Its UI-thread callback then fills in the booking
 * details or shows a failure message. The Share button reads bookingStatus and acts only on 1. The
 * back Button and the system back key both relaunch CustomApp_Home with the Intent values plus
 * values read from SharedPreferences.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.drawable.AppUtils;
import app.menu.AnimationHelper;
import app.menu.HttpStatusUtils;
import app.menu.IntentExtras;
import app.menu.LocationTracker;
import app.menu.OrderSession;
import app.alerts.MessageDisplay;
import text.AddressJoiner;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import caltaDex.BusinessApp.activity.ContactsListActivity;
import caltaDex.BusinessApp.activity.CustomApp_Home;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Both paths back to the home screen must copy these fields forward, so a field added here and
 * needed at home has to be added to both intent builders.
 */
public class TableBookAppointment extends Activity {
	/**
	 * Created in onCreate before the task is executed. onPreExecute shows it and onPostExecute
	 * dismisses it, so it must exist before execute() is called.
	 */
	public ProgressDialog progressDialog;
	/**
	 * Each path is set only when the matching style name is one of eight known fonts. For any
	 * other name it stays null and Typeface.DEFAULT is used.
	 */
	public String bodyFontPath, headerFontPath, buttonFontPath;
	/**
	 * buttonTypeface is set in onCreate when a button font style is given. bodyTypeface is set
	 * only after a successful booking, in onPostExecute.
	 */
	public Typeface bodyTypeface, buttonTypeface;
	/**
	 * fontStyle picks the body font and is also passed to MessageDisplay on failure. locationId
	 * and companyId go into the request XML.
	 */
	public String fontStyle, locationId, companyId, appId;
	/**
	 * Most of these come straight from Intent extras and go into the request XML, the success
	 * screen and the home intent. On the way home several are sent under other keys: tableId as
	 * "EmployeeId", address as "City", partySize as "State" and tableName as "Name".
	 */
	public String companyName, tableName, partySize, timePeriodId, workDays, tableId,
			addressId, logo, specialities, bookedDate, fromHour, line1, line2,
			address, userId, firstName, lastName, userEmail, employeeName,
			guestLogin, guestName, guestEmail, guestPhone;
	/**
	 * Stays 0 until SubmitBookingTask sets it. The task sets 1 when the response status matches
	 * and 2 otherwise. If both userId and guestLogin are null, the task returns before sending and
	 * the value stays 0, so onPostExecute takes the failure branch.
	 */
	public int bookingStatus;
	public Button backButton;
	/**
	 * Header text view; it receives the header text color and header typeface.
	 */
	public TextView appDetails;
	/**
	 * tabColor, buttonTextColor, bgColor, headerTextColor, headerFontStyle, buttonFontStyle and
	 * foreColour have equalsIgnoreCase called on them directly. Those extras must therefore be
	 * non-null, or a NullPointerException is thrown. An empty string means the layout's own style
	 * is kept.
	 */
	public String bgColor, foreColour, headerTextColor, appName, buttonTextColor,
			tabColor, fontSize, fontWeight, buttonFontSize, buttonFontStyle,
			buttonFontWeight, headerFontSize, headerFontStyle,
			headerFontWeight, logoVisible, titleVisible, buttonShadowColor,
			buttonHighlightColor, buttonOpacity;

	/**
	 * Reads all inputs, themes the views, installs the handlers and finally starts the booking
	 * request. The detail text views are filled only later, in the task's callback.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Remove title bar
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The no-title feature has to be requested before setContentView. Requesting a window
		// feature after content is set throws at runtime.
		setContentView(R.layout.tablebooked_success);
		// Lifts StrictMode's checks for this thread, so blocking work done on the UI thread is not
		// flagged. The Geocoder lookup in the directions handler is one such call.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		final Intent myIntent = getIntent();

		userId = myIntent.getStringExtra("UserId");
		firstName = myIntent.getStringExtra("FirstName");
		lastName = myIntent.getStringExtra("LastName");
		fromHour = myIntent.getStringExtra("FromHour");
		userEmail = myIntent.getStringExtra("UserEmail");

		// Used only in the greeting, when both firstName and lastName are null.
		employeeName = myIntent.getStringExtra("EMPLOYEENAME");

		// Reads the three keys and takes the last one's value; appName below is read the same way.
		locationId = IntentExtras.getLastStringExtra(myIntent, "EMPLOYEEUSERID",
				"EMPLOYEEMAILID", "LocationId");

		String empaddrid = myIntent.getStringExtra("EMPLOYEEADDRID");

		// Logo, the address fields and the other values read here are forwarded unchanged to the
		// home screen.
		logo = myIntent.getStringExtra("Logo");
		bookedDate = myIntent.getStringExtra("BOOKEDDATE");
		companyName = myIntent.getStringExtra("CompanyName");
		specialities = myIntent.getStringExtra("SPECIALITIES");
		addressId = myIntent.getStringExtra("AddressId");

		String roleName = myIntent.getStringExtra("RoleName");

		appId = myIntent.getStringExtra("AppId");

		// An empty bgColor gives a white background; a non-empty one must be a color string that
		// Color.parseColor accepts.
		bgColor = myIntent.getStringExtra("bgColor");
		foreColour = myIntent.getStringExtra("ForeColour");
		headerTextColor = myIntent.getStringExtra("HeaderTextColor");

		appName = IntentExtras.getLastStringExtra(myIntent, "EMPLOYEEPHONENO",
				"USERPHONENO", "AppName");

		buttonTextColor = myIntent.getStringExtra("ButtonTextColor");
		tabColor = myIntent.getStringExtra("TabColor");
		fontSize = myIntent.getStringExtra("FontSize");
		fontStyle = myIntent.getStringExtra("FontStyle");
		fontWeight = myIntent.getStringExtra("FontWeight");

		buttonFontSize = myIntent.getStringExtra("ButtonFontSize");
		buttonFontStyle = myIntent.getStringExtra("ButtonFontStyle");
		buttonFontWeight = myIntent.getStringExtra("ButtonFontWeight");

		headerFontSize = myIntent.getStringExtra("HeaderFontSize");
		headerFontStyle = myIntent.getStringExtra("HeaderFontStyle");
		headerFontWeight = myIntent.getStringExtra("HeaderFontWeight");
		logoVisible = myIntent.getStringExtra("LogoVisible");
		titleVisible = myIntent.getStringExtra("TitleVisible");

		String themestyle = myIntent.getStringExtra("ThemeStyle");
		buttonShadowColor = myIntent.getStringExtra("ButtonShadowColor");
		buttonOpacity = myIntent.getStringExtra("ButtonOpacity");
		buttonHighlightColor = myIntent.getStringExtra("ButtonHighlightColor");

		// Read from the "Id" extra and forwarded to the home screen as "KEY_COMPANYID".
		companyId = myIntent.getStringExtra("Id");

		line1 = myIntent.getStringExtra("Line1");
		line2 = myIntent.getStringExtra("Line2");
		address = myIntent.getStringExtra("KEY_ADDRESS");
		workDays = myIntent.getStringExtra("WORKDAYS");
		tableName = myIntent.getStringExtra("TABLE_NAME");
		partySize = myIntent.getStringExtra("PARY_SIZE");
		timePeriodId = myIntent.getStringExtra("TimePeriodId");
		guestLogin = myIntent.getStringExtra("GuestLogin");
		guestName = myIntent.getStringExtra("GuestName");
		guestEmail = myIntent.getStringExtra("GuestEmail");
		guestPhone = myIntent.getStringExtra("GuestPhone");
		tableId = myIntent.getStringExtra("TableId");
		// Takes the root of the window that holds this view, so the background color set below
		// covers the whole screen.
		View mainView = findViewById(R.id.randomViewInMainLayout).getRootView();

		backButton = (Button) findViewById(R.id.back);
		final Button Share = (Button) findViewById(R.id.Sharetocontact);
		final Button direction = (Button) findViewById(R.id.directions);
		final Button call = (Button) findViewById(R.id.callRestaurant);

		// ******************Buttons
		// Colors*******************************************
		if (!tabColor.equalsIgnoreCase("")) {
			// The result of parseFloat is discarded, so this line only throws on a
			// non-numeric opacity; a null or empty one is skipped. That happens before any background is set.
			if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
			// All four buttons get the same background, built from tabColor and buttonShadowColor.
			// The touch handlers rebuild this same background when a press ends.
			Share.setBackground(AppUtils.buildButtonBackground(this, tabColor,
					buttonShadowColor, 8));

			if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
			direction.setBackground(AppUtils.buildButtonBackground(this,
					tabColor, buttonShadowColor, 8));

			if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
			call.setBackground(AppUtils.buildButtonBackground(this, tabColor,
					buttonShadowColor, 8));

			if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
			backButton.setBackground(AppUtils.buildButtonBackground(this,
					tabColor, buttonShadowColor, 8));

			// Fades only the Share button at load time, and uses the same parsed opacity as the
			// start and end value.
			if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
				float alpha = Float.parseFloat(buttonOpacity);
				AnimationHelper.fadeButton(alpha, alpha, true, Share);
			}
		}

		// Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a known color name.
		// Anything else throws IllegalArgumentException and stops onCreate.
		if (!buttonTextColor.equalsIgnoreCase("")) {
			Share.setTextColor(Color.parseColor(buttonTextColor));
			direction.setTextColor(Color.parseColor(buttonTextColor));
			call.setTextColor(Color.parseColor(buttonTextColor));
			backButton.setTextColor(Color.parseColor(buttonTextColor));
		}
		// Example: bgColor "#FAFAFA" gives that gray; an empty string gives Color.WHITE.
		mainView.setBackgroundColor(!bgColor.equalsIgnoreCase("") ? Color
				.parseColor(bgColor) : Color.WHITE);

		RelativeLayout title = (RelativeLayout) findViewById(R.id.title);
		// The title bar gets the tab color and an elevation only when a tab color is given;
		// otherwise the layout's own look stays.
		if (!tabColor.equalsIgnoreCase("")) {
			title.setBackground(AppUtils.buildSolidBackground(tabColor));
			title.setElevation(getResources().getDimension(
					R.dimen.hearder_elevation));
		}
		// This image closes the screen with finish() alone. The back Button and the system back
		// key instead start CustomApp_Home.
		ImageView back = (ImageView) findViewById(R.id.tbackbtn);

		appDetails = (TextView) findViewById(R.id.AppDetails);
		// A header color is applied only when non-empty, so the layout's text color stays
		// otherwise.
		if (!headerTextColor.equalsIgnoreCase(""))
			appDetails.setTextColor(Color.parseColor(headerTextColor));

		// ************************** Header Font Style
		// *****************************************
		if (!headerFontStyle.equalsIgnoreCase("")) {
			// The match ignores case, so "arial" and "ARIAL" both select fonts/arial.ttf. A name
			// such as "Helvetica" matches nothing, headerFontPath stays null, and DEFAULT is used.
			if (headerFontStyle.equalsIgnoreCase("Arial")) {
				headerFontPath = "fonts/arial.ttf";
			} else if (headerFontStyle.equalsIgnoreCase("Courier New")) {
				headerFontPath = "fonts/courier new.ttf";
			} else if (headerFontStyle.equalsIgnoreCase("Georgia")) {
				headerFontPath = "fonts/georgia regular.ttf";
			} else if (headerFontStyle.equalsIgnoreCase("Times New Roman")) {
				headerFontPath = "fonts/times new roman regular.ttf";
			} else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {
				headerFontPath = "fonts/Trebuchet MS.ttf";
			} else if (headerFontStyle.equalsIgnoreCase("Verdana")) {
				headerFontPath = "fonts/verdana regular.ttf";
			} else if (headerFontStyle.equalsIgnoreCase("Cambria")) {
				headerFontPath = "fonts/cambria.ttf";
			} else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
				headerFontPath = "fonts/franklin gothic book.ttf";
			}

			// createFromAsset needs the named file under assets/fonts. Typeface.DEFAULT is used
			// only when no name matched.
			@SuppressWarnings("static-access")
			Typeface fontTypeface = headerFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(),
					headerFontPath);
			appDetails.setTypeface(fontTypeface);
		}

		// ************************** Button Font Style
		// *****************************************
		if (!buttonFontStyle.equalsIgnoreCase("")) {
			// Same eight-name table as the header fonts, kept separately here for the buttons.
			if (buttonFontStyle.equalsIgnoreCase("Arial")) {
				buttonFontPath = "fonts/arial.ttf";
			} else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
				buttonFontPath = "fonts/courier new.ttf";
			} else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
				buttonFontPath = "fonts/georgia regular.ttf";
			} else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
				buttonFontPath = "fonts/times new roman regular.ttf";
			} else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
				buttonFontPath = "fonts/Trebuchet MS.ttf";
			} else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
				buttonFontPath = "fonts/verdana regular.ttf";
			} else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
				buttonFontPath = "fonts/cambria.ttf";
			} else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
				buttonFontPath = "fonts/franklin gothic book.ttf";
			}

			@SuppressWarnings("static-access")
			Typeface buttonfontTypeface = buttonFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(),
					buttonFontPath);
			// Stored in the field and applied to all four buttons.
			buttonTypeface = buttonfontTypeface;
			Share.setTypeface(buttonTypeface);
			direction.setTypeface(buttonTypeface);
			call.setTypeface(buttonTypeface);
			backButton.setTypeface(buttonTypeface);
		}
		// The listener below refers to the button through this alias.
		final Button shareTarget = Share;
		// On ACTION_DOWN it swaps in a gradient from tabColor to the highlight color. On
		// ACTION_CANCEL or ACTION_UP it restores the text color and the normal background, and
		// reapplies the opacity. Other actions, such as ACTION_MOVE, change nothing.
		Share.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
					// The pressed look lasts until the finger lifts or the gesture is cancelled;
					// each case rebuilds the normal background.
					shareTarget.setBackground(AppUtils.buildGradientBackground(
							TableBookAppointment.this, tabColor,
							buttonHighlightColor, 8));

				} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					// Generate the option for canceling the touch in the middle
					// of the event
					if (!buttonTextColor.equalsIgnoreCase("")) shareTarget.setTextColor(Color.parseColor(buttonTextColor));
					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
					// A cancelled press, for example when the finger slides off, gets the same
					// restore as a release. Without it the button would stay in its pressed look.
					shareTarget.setBackground(AppUtils.buildButtonBackground(TableBookAppointment.this, tabColor,
							buttonShadowColor, 8));
					if (buttonOpacity != null
							&& !buttonOpacity.equalsIgnoreCase("")) {
						float alpha = Float.parseFloat(buttonOpacity);
						AlphaAnimation alphaUp = new AlphaAnimation(alpha,
								alpha);
						// With fillAfter the view keeps the animated alpha after the zero-length
						// change ends. Without it the view would snap back to full opacity.
						// Example: opacity "0.7" animates from 0.7 to 0.7 and holds 0.7.
						alphaUp.setFillAfter(true);
						shareTarget.startAnimation(alphaUp);
					}

				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					// Generate the option for instant reverting the colors
					// after clicking the event
					if (!buttonTextColor.equalsIgnoreCase("")) shareTarget.setTextColor(Color.parseColor(buttonTextColor));
					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
					shareTarget.setBackground(AppUtils.buildButtonBackground(TableBookAppointment.this, tabColor,
							buttonShadowColor, 8));
					if (buttonOpacity != null
							&& !buttonOpacity.equalsIgnoreCase("")) {
						float alpha = Float.parseFloat(buttonOpacity);
						AlphaAnimation alphaUp = new AlphaAnimation(alpha,
								alpha);
						alphaUp.setFillAfter(true);
						shareTarget.startAnimation(alphaUp);
					}
				}
				// Returning false leaves the event unconsumed, so the button's OnClickListener
				// still fires on release. Returning true would stop the click.
				return false;
			}
		});

		final Button directionsTarget = direction;
		// Same press, cancel and release handling as the Share button, applied to the directions
		// button.
		direction.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
					directionsTarget.setBackground(AppUtils
							.buildGradientBackground(
									TableBookAppointment.this, tabColor,
									buttonHighlightColor, 8));

				} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					// Generate the option for canceling the touch in the middle
					// of the event
					if (!buttonTextColor.equalsIgnoreCase("")) directionsTarget.setTextColor(Color
							.parseColor(buttonTextColor));
					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
					directionsTarget.setBackground(AppUtils
							.buildButtonBackground(
									TableBookAppointment.this, tabColor,
									buttonShadowColor, 8));
					if (buttonOpacity != null
							&& !buttonOpacity.equalsIgnoreCase("")) {
						float alpha = Float.parseFloat(buttonOpacity);
						AlphaAnimation alphaUp = new AlphaAnimation(alpha,
								alpha);
						alphaUp.setFillAfter(true);
						directionsTarget.startAnimation(alphaUp);
					}

				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					// Generate the option for instant reverting the colors
					// after clicking the event
					if (!buttonTextColor.equalsIgnoreCase("")) directionsTarget.setTextColor(Color
							.parseColor(buttonTextColor));
					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
					directionsTarget.setBackground(AppUtils
							.buildButtonBackground(
									TableBookAppointment.this, tabColor,
									buttonShadowColor, 8));
					if (buttonOpacity != null
							&& !buttonOpacity.equalsIgnoreCase("")) {
						float alpha = Float.parseFloat(buttonOpacity);
						AlphaAnimation alphaUp = new AlphaAnimation(alpha,
								alpha);
						alphaUp.setFillAfter(true);
						directionsTarget.startAnimation(alphaUp);
					}
				}
				// False, as for Share, so the directions click handler still runs.
				return false;
			}
		});
		final Button callTarget = call;
		// Same press and release styling for the call button.
		call.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
					callTarget.setBackground(AppUtils.buildGradientBackground(
							TableBookAppointment.this, tabColor,
							buttonHighlightColor, 8));

				} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					// Generate the option for canceling the touch in the middle
					// of the event
					if (!buttonTextColor.equalsIgnoreCase("")) callTarget.setTextColor(Color.parseColor(buttonTextColor));
					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
					callTarget.setBackground(AppUtils.buildButtonBackground(
							TableBookAppointment.this, tabColor,
							buttonShadowColor, 8));
					if (buttonOpacity != null
							&& !buttonOpacity.equalsIgnoreCase("")) {
						float alpha = Float.parseFloat(buttonOpacity);
						AlphaAnimation alphaUp = new AlphaAnimation(alpha,
								alpha);
						alphaUp.setFillAfter(true);
						callTarget.startAnimation(alphaUp);
					}

				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					// Generate the option for instant reverting the colors
					// after clicking the event
					if (!buttonTextColor.equalsIgnoreCase("")) callTarget.setTextColor(Color.parseColor(buttonTextColor));
					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
					callTarget.setBackground(AppUtils.buildButtonBackground(
							TableBookAppointment.this, tabColor,
							buttonShadowColor, 8));
					if (buttonOpacity != null
							&& !buttonOpacity.equalsIgnoreCase("")) {
						float alpha = Float.parseFloat(buttonOpacity);
						AlphaAnimation alphaUp = new AlphaAnimation(alpha,
								alpha);
						alphaUp.setFillAfter(true);
						callTarget.startAnimation(alphaUp);
					}
				}
				// Left unconsumed so the dialer click handler receives the tap.
				return false;
			}
		});
		// Same styling for the back Button. Its click handler, set at the end of onCreate, still
		// runs because this listener returns false.
		backButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
					backButton.setBackground(AppUtils.buildGradientBackground(
							TableBookAppointment.this, tabColor,
							buttonHighlightColor, 8));

				} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					// Generate the option for canceling the touch in the middle
					// of the event

					if (!buttonTextColor.equalsIgnoreCase("")) backButton
							.setTextColor(Color.parseColor(buttonTextColor));
					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
					backButton.setBackground(AppUtils.buildButtonBackground(
							TableBookAppointment.this, tabColor,
							buttonShadowColor, 8));
					if (buttonOpacity != null
							&& !buttonOpacity.equalsIgnoreCase("")) {
						float alpha = Float.parseFloat(buttonOpacity);
						AlphaAnimation alphaUp = new AlphaAnimation(alpha,
								alpha);
						alphaUp.setFillAfter(true);
						backButton.startAnimation(alphaUp);
					}

				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					// Generate the option for instant reverting the colors
					// after clicking the event
					if (!buttonTextColor.equalsIgnoreCase("")) backButton
							.setTextColor(Color.parseColor(buttonTextColor));
					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
					backButton.setBackground(AppUtils.buildButtonBackground(
							TableBookAppointment.this, tabColor,
							buttonShadowColor, 8));
					if (buttonOpacity != null
							&& !buttonOpacity.equalsIgnoreCase("")) {
						float alpha = Float.parseFloat(buttonOpacity);
						AlphaAnimation alphaUp = new AlphaAnimation(alpha,
								alpha);
						alphaUp.setFillAfter(true);
						backButton.startAnimation(alphaUp);
					}
				}
				return false;
			}
		});

		// Only finishes this activity; it passes no extras back and starts no other screen.
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		ImageView restimg = (ImageView) findViewById(R.id.apblogo);

		Share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				SharedPreferences sharedPref = getSharedPreferences(
						"RestaurantName&Icon", Context.MODE_PRIVATE);
				// If this preference was never stored, the value is null and string concatenation
				// puts the text "null" in the message.
				String restaurant = sharedPref.getString("Restaurant", null);

				if (bookingStatus == 1) {
					String sharemsg = "Hey I made a reservation for ["
							+ fromHour + "] at [" + restaurant
							+ "] on TableTap!" + " Check it out at "
							+ "www.tabletap.example";
					Intent barcodeintent = new Intent(
							TableBookAppointment.this,
							ContactsListActivity.class);

					// ContactsListActivity receives the finished message under "ShareMsg", plus a
					// fixed "TABLE" marker.
					barcodeintent.putExtra("ShareMsg", sharemsg);
					barcodeintent.putExtra("TABLE", "OrderSuccess");
					startActivity(barcodeintent);
				}
			}
		});

		// Builds a maps directions URL. The start is the geocoded current position and the
		// destination comes from the stored restaurant address. The URL is then opened in the maps
		// app's MapsActivity, named explicitly.
		direction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String stringURL = null;
				String value = "";
				SharedPreferences sharedPref = getSharedPreferences(
						"RestaurantName&Icon", Context.MODE_PRIVATE);
				String restaurant = sharedPref.getString("Restaurant", null);
				String imagetxt = sharedPref.getString("imgtxt", null);
				// This local line1 hides the field of the same name. The destination therefore
				// uses the preference value, not the Line1 extra from the Intent.
				String line1 = sharedPref.getString("Line1", null);
				String citystatezip = sharedPref.getString("citysatarzip", null);
				String miles = sharedPref.getString("Miles", null);
				String near = sharedPref.getString("openclose", null);
				String desc = sharedPref.getString("appdescription", null);
				String cuisin = sharedPref.getString("appcuisintypes", null);

				SharedPreferences lat_long_preference = getSharedPreferences(
						"Lat&Long", Context.MODE_PRIVATE);
				String strLat = lat_long_preference
						.getString("LATITUDE", null);
				String strLong = lat_long_preference.getString("LONGITUDE",
						null);

				// Current location as the start address

				try {
					// Supplies the coordinates that are reverse-geocoded into a start address on
					// the UI thread.
					LocationTracker tracker = new LocationTracker(
							TableBookAppointment.this);
					double latitude = tracker.getLatitude();
					double longitude = tracker.getLongitude();

					Geocoder geocoder = new Geocoder(TableBookAppointment.this,
							Locale.getDefault());
					// Asks for at most one result, so only addresses.get(0) is read.
					List<Address> addresses = geocoder.getFromLocation(
							latitude, longitude, 1);
					// When no address comes back, value stays empty and the URL carries an empty
					// start address.
					if (addresses.size() > 0) {
						// Joins the address's lines, at most the first three.
						for (int i = 0; i < 3 && i <= addresses.get(0).getMaxAddressLineIndex(); i++) {
							value += (i > 0 ? " " : "") + addresses.get(0).getAddressLine(i);
						}

					}
				}

				catch (NullPointerException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

				// Uri.encode percent-escapes each address. Example: "12 Main St" becomes
				// "12%20Main%20St", so spaces and '&' cannot break the query.
				stringURL = "http://maps.google.com/maps?saddr="
						+ Uri.encode(value) + "&daddr="
						+ Uri.encode(AddressJoiner.join(line1, " ", citystatezip));
				Intent nativeApp = new Intent(Intent.ACTION_VIEW,
						Uri.parse(stringURL));
				// The intent names one package and activity. If that activity is absent,
				// startActivity throws ActivityNotFoundException.
				nativeApp.setClassName("com.google.android.apps.maps",
						"com.google.android.maps.MapsActivity");
				startActivity(nativeApp);
			}
		});

		// ACTION_DIAL only opens the dialer with the number filled in. The user still has to place
		// the call, and no call permission is needed.
		call.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				SharedPreferences shared = getSharedPreferences(
						"RestaurantPhone", Context.MODE_PRIVATE);
				// Read from a separate "RestaurantPhone" preference file; a missing entry gives
				// the URI "tel:null".
				String restaurant = shared.getString("phoneno", null);
				Intent intent = new Intent(Intent.ACTION_DIAL);
				intent.setData(Uri.parse("tel:" + restaurant));
				startActivity(intent);
			}
		});

		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");

		// Must be created before execute(), because the task's onPreExecute shows this dialog
		// right away.
		progressDialog = new ProgressDialog(TableBookAppointment.this);
		progressDialog.setMessage("Loading..");
		// Not cancelable, so the screen stays blocked until onPostExecute dismisses the dialog.
		progressDialog.setCancelable(false);
		// execute() runs onPreExecute on the UI thread, then doInBackground on a worker thread,
		// then onPostExecute back on the UI thread.
		new SubmitBookingTask().execute();

		// Starts the home screen with the same extras as onBackPressed. Unlike that method, it
		// does not finish this activity, so this screen stays on the back stack.
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OrderSession.instance();
				SharedPreferences Themesetting = getSharedPreferences(
						"Homesettings", Context.MODE_PRIVATE);
				// An absent ThemeStyle setting is sent as an empty string.
				String ThemeStyle = Themesetting.getString("ThemeStyle", "");
				SharedPreferences sharedPref = getSharedPreferences(
						"RestaurantName&Icon", Context.MODE_PRIVATE);
				String restaurant = sharedPref.getString("Restaurant", null);
				String imagetxt = sharedPref.getString("imgtxt", null);
				String line1 = sharedPref.getString("Line1", null);
				String citystatezip = sharedPref.getString("citysatarzip", null);
				String miles = sharedPref.getString("Miles", null);
				String near = sharedPref.getString("openclose", null);
				String desc = sharedPref.getString("appdescription", null);
				String cuisin = sharedPref.getString("appcuisintypes", null);
				Intent i = new Intent(getApplicationContext(),
						CustomApp_Home.class);
				i.putExtra("LocationId", locationId);
				i.putExtra("UserId", userId);
				// The home screen receives the table id under "EmployeeId", along with the other
				// renamed keys noted on the fields.
				i.putExtra("EmployeeId", tableId);
				i.putExtra("FirstName", firstName);
				i.putExtra("LastName", lastName);
				i.putExtra("UserEmail", userEmail);
				i.putExtra("City", address);
				i.putExtra("State", partySize);
				// Puts the Intent's Line1 value, but the later put at "Line1" with the preference
				// value replaces it. The home screen receives the stored address line.
				i.putExtra("Line1", TableBookAppointment.this.line1);
				i.putExtra("Line2", line2);
				i.putExtra("CompanyName", companyName);
				i.putExtra("Name", tableName);
				i.putExtra("WORKDAYS", workDays);
				i.putExtra("SPECIALITIES", specialities);
				i.putExtra("AddressId", addressId);
				i.putExtra("Logo", logo);
				// Repeats the "CompanyName" put with the same value, which leaves the extra
				// unchanged.
				i.putExtra("CompanyName", companyName);
				i.putExtra("KEY_COMPANYID", companyId);
				i.putExtra("AppId", appId);
				i.putExtra("bgColor", bgColor);
				i.putExtra("ForeColour", foreColour);
				i.putExtra("HeaderTextColor", headerTextColor);
				i.putExtra("AppName", appName);
				i.putExtra("ButtonTextColor", buttonTextColor);
				i.putExtra("TabColor", tabColor);
				i.putExtra("FontSize", fontSize);
				i.putExtra("FontStyle", fontStyle);
				i.putExtra("FontWeight", fontWeight);
				i.putExtra("ButtonFontSize", buttonFontSize);
				i.putExtra("ButtonFontStyle", buttonFontStyle);
				i.putExtra("ButtonFontWeight", buttonFontWeight);
				i.putExtra("HeaderFontSize", headerFontSize);
				i.putExtra("HeaderFontStyle", headerFontStyle);
				i.putExtra("HeaderFontWeight", headerFontWeight);
				i.putExtra("TitleVisible", titleVisible);
				i.putExtra("LogoVisible", logoVisible);
				i.putExtra("Restaurant", restaurant);
				i.putExtra("imgtxt", imagetxt);
				// The same key as above; this later put is the one kept in the intent.
				i.putExtra("Line1", line1);
				i.putExtra("citysatarzip", citystatezip);
				i.putExtra("Miles", miles);
				i.putExtra("openclose", near);
				// A fixed marker extra; its value is the literal text "BackString".
				i.putExtra("BackString", "BackString");
				i.putExtra("appcuisintypes", cuisin);
				i.putExtra("appdescription", desc);
				i.putExtra("ThemeStyle", ThemeStyle);
				startActivity(i);
			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(android.view.MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * super.onBackPressed() finishes this activity first. The home screen is then started with the
	 * same extras the back Button sends, so back never returns to this confirmation.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		OrderSession.instance();
		SharedPreferences Themesetting = getSharedPreferences("Homesettings",
				Context.MODE_PRIVATE);
		String ThemeStyle = Themesetting.getString("ThemeStyle", "");
		SharedPreferences sharedPref = getSharedPreferences(
				"RestaurantName&Icon", Context.MODE_PRIVATE);
		String restaurant = sharedPref.getString("Restaurant", null);
		String imagetxt = sharedPref.getString("imgtxt", null);
		String line1 = sharedPref.getString("Line1", null);
		String citystatezip = sharedPref.getString("citysatarzip", null);
		String miles = sharedPref.getString("Miles", null);
		String near = sharedPref.getString("openclose", null);
		String desc = sharedPref.getString("appdescription", null);
		String cuisin = sharedPref.getString("appcuisintypes", null);
		Intent i = new Intent(getApplicationContext(), CustomApp_Home.class);
		i.putExtra("LocationId", locationId);
		i.putExtra("UserId", userId);
		i.putExtra("EmployeeId", tableId);
		i.putExtra("FirstName", firstName);
		i.putExtra("LastName", lastName);
		i.putExtra("UserEmail", userEmail);
		i.putExtra("City", address);
		i.putExtra("State", partySize);
		i.putExtra("Line1", this.line1);
		i.putExtra("Line2", line2);
		i.putExtra("CompanyName", companyName);
		i.putExtra("Name", tableName);
		i.putExtra("WORKDAYS", workDays);
		i.putExtra("SPECIALITIES", specialities);
		i.putExtra("AddressId", addressId);
		i.putExtra("Logo", logo);
		i.putExtra("CompanyName", companyName);
		i.putExtra("KEY_COMPANYID", companyId);
		i.putExtra("AppId", appId);
		i.putExtra("bgColor", bgColor);
		i.putExtra("ForeColour", foreColour);
		i.putExtra("HeaderTextColor", headerTextColor);
		i.putExtra("AppName", appName);
		i.putExtra("ButtonTextColor", buttonTextColor);
		i.putExtra("TabColor", tabColor);
		i.putExtra("FontSize", fontSize);
		i.putExtra("FontStyle", fontStyle);
		i.putExtra("FontWeight", fontWeight);
		i.putExtra("ButtonFontSize", buttonFontSize);
		i.putExtra("ButtonFontStyle", buttonFontStyle);
		i.putExtra("ButtonFontWeight", buttonFontWeight);
		i.putExtra("HeaderFontSize", headerFontSize);
		i.putExtra("HeaderFontStyle", headerFontStyle);
		i.putExtra("HeaderFontWeight", headerFontWeight);
		i.putExtra("TitleVisible", titleVisible);
		i.putExtra("LogoVisible", logoVisible);
		i.putExtra("Restaurant", restaurant);
		i.putExtra("imgtxt", imagetxt);
		i.putExtra("Line1", line1);
		i.putExtra("citysatarzip", citystatezip);
		i.putExtra("Miles", miles);
		i.putExtra("openclose", near);
		i.putExtra("BackString", "BackString");
		i.putExtra("appcuisintypes", cuisin);
		i.putExtra("appdescription", desc);
		i.putExtra("ThemeStyle", ThemeStyle);
		startActivity(i);
	}

	/**
	 * For the back key it defers to the superclass and reports the event handled. Every other key
	 * returns false without reaching the superclass's handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			super.onKeyDown(keyCode, event);
			return true;
		}
		return false;
	}

	// Escapes markup characters of a value placed inside the request XML
	private static String escapeXml(String value) {
		return value == null ? null : TextUtils.htmlEncode(value);
	}

	/**
	 * An inner, non-static task, so it reads and writes the enclosing activity's fields directly.
	 * It is the only place bookingStatus is set.
	 */
	public class SubmitBookingTask extends AsyncTask<Void, Void, Void> {

		@Override
		public Void doInBackground(Void... params) {
			StringEntity se = null;
			String xmlData = null;
			if (userId == null) {
				if (guestLogin == null) {
					return null;
				} else {
					// Only the three guest strings pass through escapeXml. The ids, the date, the
					// party size and the start time are inserted as received.
					xmlData = "<PostRestaurantAppRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'>"
							+ "<PostAction>EmailForTableReservation</PostAction>"
							+ "<RestaurantTableReservations>"
							+ "<CompanyId>"
							+ companyId
							+ "</CompanyId>"
							+ "<Date>"
							+ bookedDate
							+ "</Date>"
							+ "<GuestContactNumber>"
							+ escapeXml(guestPhone)
							+ "</GuestContactNumber>"
							+ "<GuestEmail>"
							+ escapeXml(guestEmail)
							+ "</GuestEmail>"
							+ "<Guestname>"
							+ escapeXml(guestName)
							+ "</Guestname>"
							+ "<LocationId>"
							+ locationId
							+ "</LocationId>"
							+ "<PartySize>"
							+ partySize
							+ "</PartySize>"
							+ "<Reason></Reason>"
							+ "<RestaurantCategory>Munchem</RestaurantCategory>"
							+ "<StartTime>"
							+ fromHour
							+ "</StartTime>"
							+ "<TableId>"
							+ tableId
							+ "</TableId>"
							+ "<TimePeriodId>"
							+ timePeriodId
							+ "</TimePeriodId>"
							+ "<UserId>00000000-0000-0000-0000-000000000000</UserId>"
							+ "</RestaurantTableReservations>"
							+ "</PostRestaurantAppRequest>";
				}
			} else {
				// The member request leaves the guest elements empty and carries userId unescaped
				// in UserId.
				xmlData = "<PostRestaurantAppRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'>"
						+ "<PostAction>EmailForTableReservation</PostAction>"
						+ "<RestaurantTableReservations>"
						+ "<CompanyId>"
						+ companyId
						+ "</CompanyId>"
						+ "<Date>"
						+ bookedDate
						+ "</Date>"
						+ "<GuestContactNumber></GuestContactNumber>"
						+ "<GuestEmail></GuestEmail>"
						+ "<Guestname></Guestname>"
						+ "<LocationId>"
						+ locationId
						+ "</LocationId>"
						+ "<PartySize>"
						+ partySize
						+ "</PartySize>"
						+ "<Reason></Reason>"
						+ "<RestaurantCategory>Munchem</RestaurantCategory>"
						+ "<StartTime>"
						+ fromHour
						+ "</StartTime>"
						+ "<TableId>"
						+ tableId
						+ "</TableId>"
						+ "<TimePeriodId>"
						+ timePeriodId
						+ "</TimePeriodId>"
						+ "<UserId>"
						+ userId
						+ "</UserId>"
						+ "</RestaurantTableReservations>"
						+ "</PostRestaurantAppRequest>";
			}
			// A new client is built on each run and used for this single POST.
			HttpClient client = new DefaultHttpClient();
			String url = "https://www.cloudservice.example/Services/RestaurantAppService.svc/json/PostXml?APIKEY=YOUR_API_KEY";
			HttpPost post = new HttpPost(url);

			try {
				// Encodes the XML body as UTF-8.
				se = new StringEntity(xmlData, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			se.setContentType("text/xml");
			// HttpClient adds the entity's content type only when no Content-Type header is
			// present. The explicit application/xml header set here is therefore the one sent.
			post.setHeader("Content-Type", "application/xml;charset=UTF-8");
			post.setEntity(se);
			HttpResponse res = null;
			try {
				// Blocks this worker thread until the response arrives. A protocol or I/O failure
				// is printed and leaves res null.
				res = client.execute(post);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Sets 1 only when HttpStatusUtils.statusEquals matches res against the given status
			// line. Any other outcome, for example a 500 response, sets 2.
			if (HttpStatusUtils.statusEquals(res, "HTTP/1.1 200 OK")) {
				bookingStatus = 1;
			} else {
				bookingStatus = 2;
			}

			return null;
		}

		@Override
		public void onPostExecute(Void result) {
			super.onPostExecute(result);

			progressDialog.dismiss();

			if (bookingStatus == 1) {
				// The views are looked up only on success; on failure the layout keeps its
				// defaults.
				TextView tname = (TextView) findViewById(R.id.pname);
				TextView rname = (TextView) findViewById(R.id.cnames);
				TextView rdate = (TextView) findViewById(R.id.appDate);
				TextView rtime = (TextView) findViewById(R.id.appTime);
				TextView restaurantName = (TextView) findViewById(R.id.RestaurantName);
				TextView pSize = (TextView) findViewById(R.id.partysize);
				TextView phoneno = (TextView) findViewById(R.id.Phone);
				TextView emailid = (TextView) findViewById(R.id.appcity);
				TextView location1 = (TextView) findViewById(R.id.appLine1);
				TextView location2 = (TextView) findViewById(R.id.appLine2);
				TextView guestName = (TextView) findViewById(R.id.dearname);
				TextView bookMsg = (TextView) findViewById(R.id.dearmsg);
				TextView line2 = (TextView) findViewById(R.id.line2);

				// ============================ Font Styles
				// ======================================

				if (!fontStyle.equalsIgnoreCase("")) {
					// Same font-name table as onCreate, here choosing the body font for the detail
					// views.
					if (fontStyle.equalsIgnoreCase("Arial")) {
						bodyFontPath = "fonts/arial.ttf";
					} else if (fontStyle.equalsIgnoreCase("Courier New")) {
						bodyFontPath = "fonts/courier new.ttf";
					} else if (fontStyle.equalsIgnoreCase("Georgia")) {
						bodyFontPath = "fonts/georgia regular.ttf";
					} else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
						bodyFontPath = "fonts/times new roman regular.ttf";
					} else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
						bodyFontPath = "fonts/Trebuchet MS.ttf";
					} else if (fontStyle.equalsIgnoreCase("Verdana")) {
						bodyFontPath = "fonts/verdana regular.ttf";
					} else if (fontStyle.equalsIgnoreCase("Cambria")) {
						bodyFontPath = "fonts/cambria.ttf";
					} else if (fontStyle
							.equalsIgnoreCase("Franklin Gothic Book")) {
						bodyFontPath = "fonts/franklin gothic book.ttf";
					}

					@SuppressWarnings("static-access")
					Typeface fontTypeface = bodyFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(
							getAssets(), bodyFontPath);
					bodyTypeface = fontTypeface;

					tname.setTypeface(bodyTypeface);
					rname.setTypeface(bodyTypeface);
					rdate.setTypeface(bodyTypeface);
					rtime.setTypeface(bodyTypeface);
					restaurantName.setTypeface(bodyTypeface);
					pSize.setTypeface(bodyTypeface);
					phoneno.setTypeface(bodyTypeface);
					emailid.setTypeface(bodyTypeface);
					location1.setTypeface(bodyTypeface);
					location2.setTypeface(bodyTypeface);
					guestName.setTypeface(bodyTypeface);
					bookMsg.setTypeface(bodyTypeface);
					line2.setTypeface(bodyTypeface);
				}

				// =========================== Font Color
				// ================================================
				if (!foreColour.equalsIgnoreCase("")) {
					// Recolors the detail and label views. The greeting and the success message
					// keep the layout's color.
					tname.setTextColor(Color.parseColor(foreColour));
					rname.setTextColor(Color.parseColor(foreColour));
					rdate.setTextColor(Color.parseColor(foreColour));
					rtime.setTextColor(Color.parseColor(foreColour));
					restaurantName.setTextColor(Color.parseColor(foreColour));
					pSize.setTextColor(Color.parseColor(foreColour));
					phoneno.setTextColor(Color.parseColor(foreColour));
					emailid.setTextColor(Color.parseColor(foreColour));
					location1.setTextColor(Color.parseColor(foreColour));
					location2.setTextColor(Color.parseColor(foreColour));
					line2.setTextColor(Color.parseColor(foreColour));
				}

				// The table name, company, date and time come from the Intent. The "appcity" view
				// shows the address extra.
				tname.setText(tableName);
				rname.setText(companyName);
				rdate.setText(bookedDate);
				rtime.setText(fromHour);
				emailid.setText(address);
				// This line1 still means the field, because the local line1 below is declared
				// later. The next line needs the outer-class qualifier, since the local TextView
				// line2 hides the field.
				location1.setText(line1);
				location2.setText(TableBookAppointment.this.line2);

				SharedPreferences sharedPref = getSharedPreferences(
						"RestaurantName&Icon", Context.MODE_PRIVATE);
				// Of these preferences, only restaurant is shown on screen, in the restaurant-name
				// view.
				String restaurant = sharedPref.getString("Restaurant", null);
				String imagetxt = sharedPref.getString("imgtxt", null);
				String line1 = sharedPref.getString("Line1", null);
				String location = sharedPref.getString("citysatarzip", null);
				String miles = sharedPref.getString("Miles", null);
				String near = sharedPref.getString("openclose", null);
				String desc = sharedPref.getString("appdescription", null);
				String cuisin = sharedPref.getString("appcuisintypes", null);
				restaurantName.setText(restaurant);
				pSize.setText(partySize);

				// When the second address line shows no text, both it and its label view are
				// hidden, so no empty row remains.
				if (location2.getText().equals("")) {
					line2.setVisibility(View.GONE);
					location2.setVisibility(View.GONE);
				}

				// Follows the same user or guest split as the request. A guest is greeted by the
				// guest name extra, a signed-in user by first name.
				if (userId == null) {
					if (guestLogin == null) {
						return;
					} else {
						guestName.setText("Dear " + TableBookAppointment.this.guestName);
					}
				} else {
					// employeeName is used only when both names are null. Example: firstName null
					// and lastName "Lee" still take the else branch, giving "Dear null".
					if ((firstName == null) && (lastName == null)) {
						guestName.setText("Dear " + employeeName);
					} else {
						guestName.setText("Dear " + firstName);
					}
				}

				bookMsg.setText("Your Reservation was successfully booked");

			} else {
				// Shown for any bookingStatus other than 1, including 0 when no request was sent.
				// It is styled with the body font style.
				MessageDisplay.show(getBaseContext(),
						"Reservation was not successfull..",fontStyle);
			}
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			progressDialog.show();
		}

	}
}
