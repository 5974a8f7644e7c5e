/*
 * Runs a contact form screen: it styles its views from the "PageStyles" preferences, asks a web
 * service for the contact details of the stored location, and sends the user's message as an email
 * request. Both service calls report to the single responseListener, which tells them apart by the
 * tag string passed as the last argument of ServiceRequest.send. The location response fills
 * restaurant_phone and restaurant_email, which the dial handlers and sendEmail read later. canSend
 * and the submit button's enabled state block a second send until that request answers or fails.
 * allowPhoneFormat and cursorPosition carry state between the phone field's watcher and focus
 * callbacks.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.ContactUsDismissListener;
import app.menu.AppSettings;
import app.drawable.AppUtils;
import app.mapui.LoadingDialog;
import network.ResponseListener;
import network.ServiceRequest;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.utills.Internet_Service;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactUs extends Activity {

	/**
	 * Device facts captured once in onCreate and written into every email body; gpsState is "On"
	 * or "Off", and appVersion stays null if the package lookup throws.
	 */
	public String gpsState = null, appVersion = null, deviceModel, deviceBrand, osVersion;
	public ImageView call_btn;
	/**
	 * Cleared when a send starts and set back by onError, by the email response or by a failed
	 * sendEmail; SubmitClickListener sends only while it is true.
	 */
	public boolean canSend = true;
	public Typeface typeface, typeFaceTxtBtn;
	/**
	 * Filled from the last entry of the location response; until then both are null, which the
	 * dial handlers and the ToEmail field of sendEmail receive as is.
	 */
	public String restaurant_phone, restaurant_email;
	public TextView header, emailLabel, call_text, email_text, sucess_locate;
	public EditText edt_name, edt_email, edt_subject, edt_comments, edt_phone;
	public Button submit;
	public TableRow row2;
	/**
	 * Colour and font settings used by the styling code and by the dialogs; every one of them is
	 * reassigned from the PageStyles preferences in onCreate.
	 */
	public String intent_gColor, intent_bodyTxtColor, intent_buttonColor,
			intent_buttontxColor, intent_headertxColor, location_id,
			intent_txFont, intent_buttontxFont, intent_headertxFont,
			typefontname, typefontnameBtn;
	/**
	 * Button highlight and shadow colours feed the background builders, and ButtonOpacity is
	 * parsed as a float between touch states.
	 */
	public String ButtonHighlightColor, ButtonShadowColor, ButtonOpacity;

	public boolean isTab;
	/**
	 * Gates the automatic formatting of a bare 10-digit entry in the phone watcher: set false once
	 * a number is formatted, true again when the field is empty, drops to nine or fewer digits, or
	 * is unformatted from full punctuation.
	 */
	public boolean allowPhoneFormat = true;
	/**
	 * Caret position mapped from the formatted 13-character phone text onto the digits-only text
	 * written back by afterTextChanged.
	 */
	public int cursorPosition;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, because window features cannot be
		// requested once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.contact_us);
		Intent intent = getIntent();
		intent.getStringExtra("KEY_COMPANYID");
		intent.getStringExtra("ContactEmail");
		// The colour and font extras read here are all replaced by the PageStyles preference
		// values below; of the intent values, only strPageName is used later, as the header text.
		intent_gColor = intent.getStringExtra("bgColor");
		intent_bodyTxtColor = intent.getStringExtra("ForeColour");
		intent_headertxColor = intent.getStringExtra("HeaderTextColor");
		intent_buttontxColor = intent.getStringExtra("AppId");
		intent_buttontxColor = intent.getStringExtra("AppName");
		intent_buttontxColor = intent.getStringExtra("ButtonTextColor");
		intent_buttonColor = intent.getStringExtra("TabColor");
		intent.getStringExtra("FontSize");
		intent_txFont = intent.getStringExtra("FontStyle");
		intent_buttontxFont = intent.getStringExtra("FontWeight");
		intent_buttontxFont = intent.getStringExtra("ButtonFontSize");
		intent_buttontxFont = intent.getStringExtra("ButtonFontStyle");
		intent_headertxFont = intent.getStringExtra("ButtonFontWeight");
		intent_headertxFont = intent.getStringExtra("HeaderFontSize");
		intent_headertxFont = intent.getStringExtra("HeaderFontStyle");
		intent.getStringExtra("HeaderFontWeight");
		String strPageName = intent.getStringExtra("PageName");

		AppSettings.instance();
		// Every preference is read with "" as the default, so the styling code below treats an
		// empty string as "not configured" and skips that step.
		SharedPreferences appsettings = getSharedPreferences(
				"PageStyles", Context.MODE_PRIVATE);
		intent_gColor = appsettings.getString(
				"PageStylesBackgroundColor", "");
		intent_txFont = appsettings.getString("PageStylesBodyFont",
				"");
		intent_bodyTxtColor = appsettings.getString(
				"PageStylesBodyTextColor", "");
		intent_buttonColor = appsettings.getString(
				"PageStylesButtonColor", "");
		ButtonHighlightColor = appsettings.getString(
				"PageStylesButtonHighlightColor", "");
		ButtonOpacity = appsettings.getString(
				"PageStylesButtonOpacity", "");
		ButtonShadowColor = appsettings.getString(
				"PageStylesButtonShadowColor", "");
		intent_buttontxColor = appsettings.getString(
				"PageStylesButtonTextColor", "");
		intent_buttontxFont = appsettings.getString(
				"PageStylesButtonTextFont", "");
		// The show-title flag decides, further down, whether the header is shown with the
		// title-bar colour and font, or hidden over the background colour.
		String intent_PageStylesCommonSettings = appsettings.getString(
				"PageStylesShowTitle", "");
		intent_headertxColor = appsettings.getString(
				"PageStylesTextColor", "");
		String tbarColor = appsettings.getString(
				"PageStylesTitleBarColor", "");
		intent_headertxFont = appsettings.getString(
				"PageStylesTitleBarFont", "");

		SharedPreferences homesetting = getSharedPreferences(
				"Homesettings", Context.MODE_PRIVATE);
		homesetting.getString("AppName", "");
		homesetting.getString("CompanyId", "");
		homesetting.getString("AppId", "");

		SharedPreferences sharedPref = getSharedPreferences(
				"RestaurantName&Icon", Context.MODE_PRIVATE);
		// The stored location id is the only key sent by loadLocationAddress; an empty value is
		// still sent as given.
		location_id = sharedPref.getString("locationid", "");

		LinearLayout bglayout = (LinearLayout) findViewById(R.id.BgImageLayout);
		bglayout.setBackgroundColor(Color.WHITE);

		PackageManager manager = this.getPackageManager();
		try {
			// If the lookup throws, appVersion stays null and the email body reads "Version:null"
			// through string concatenation.
			appVersion = manager.getPackageInfo(this.getPackageName(), 0).versionName;
		} catch (Exception e) {
		}
		deviceBrand = Build.BRAND; // device brand name
		deviceModel = Build.MODEL; // device model name
		osVersion = Build.VERSION.RELEASE;
		// GPS state is sampled once at creation; later changes are not reflected in the mail body.
		final LocationManager manag = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		if (manag.isProviderEnabled(LocationManager.GPS_PROVIDER))
			gpsState = "On";
		else
			gpsState = "Off";

		// Any exception in this block, such as Color.parseColor on a malformed colour or a
		// non-numeric opacity, is caught at the end and skips every remaining step, including
		// loadLocationAddress and the submit click listener.
		try {

			header = (TextView) findViewById(R.id.Header);
			emailLabel = (TextView) findViewById(R.id.emailtext);
			ImageView back = (ImageView) findViewById(R.id.tbackbtn);
			RelativeLayout title = (RelativeLayout) findViewById(R.id.title);

			// Back arrow: online it opens CustomApp_Home; offline it shows LoadingDialog, whose
			// retry button repeats the navigation only once Internet_Service.isConnected is true.
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (Internet_Service.isConnected) {
						Intent intent = new Intent(ContactUs.this, CustomApp_Home.class);
						ContactUs.this.startActivity(intent);
					} else {
						LoadingDialog.show(ContactUs.this, intent_txFont, intent_buttontxFont, intent_buttonColor, intent_buttontxColor, ButtonShadowColor, ButtonOpacity, ButtonHighlightColor);
						LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (Internet_Service.isConnected) {
									LoadingDialog.dialog.cancel();
									Intent intent = new Intent(
											ContactUs.this,
											CustomApp_Home.class);
									ContactUs.this.startActivity(intent);
								}
							}
						});
						// Returns true for every key, so the dialog consumes all key events; the
						// back key also dismisses it.
						LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

							@Override
							public boolean onKey(DialogInterface dialog,
												 int keyCode, KeyEvent event) {
								if (keyCode == KeyEvent.KEYCODE_BACK) {
									LoadingDialog.dialog.dismiss();
								}
								return true;
							}
						});
					}
				}
			});
			ImageView companyLogo = (ImageView) findViewById(R.id.clogo);

			sucess_locate = (TextView) findViewById(R.id.successMessage);
			LinearLayout progress = (LinearLayout) findViewById(R.id.progress);

			call_text = (TextView) findViewById(R.id.cphoneno);
			email_text = (TextView) findViewById(R.id.cemail);
			edt_name = (EditText) findViewById(R.id.name);
			edt_email = (EditText) findViewById(R.id.email);
			edt_subject = (EditText) findViewById(R.id.subject);
			// Turning off horizontal scrolling with an unlimited line count lets subject and
			// comments wrap onto as many lines as the text needs.
			edt_subject.setHorizontallyScrolling(false);
			edt_subject.setMaxLines(Integer.MAX_VALUE);
			edt_comments = (EditText) findViewById(R.id.comments);
			edt_comments.setHorizontallyScrolling(false);
			edt_comments.setMaxLines(Integer.MAX_VALUE);
			edt_phone = (EditText) findViewById(R.id.phoneno);
			call_btn = (ImageView) findViewById(R.id.call);
			TableRow row1 = (TableRow) findViewById(R.id.tableRow1);
			row2 = (TableRow) findViewById(R.id.tableRow2);
			submit = (Button) findViewById(R.id.submit);

			// Button styling runs only when a button colour is configured; the text colour is also
			// applied to the call and email labels, which sit on button-coloured rows.
			if (!intent_buttonColor.equalsIgnoreCase("")) {
				if (!intent_buttontxColor.equalsIgnoreCase("")) {
					submit.setTextColor(Color.parseColor(intent_buttontxColor));
					call_text.setTextColor(Color.parseColor(intent_buttontxColor));
					email_text.setTextColor(Color.parseColor(intent_buttontxColor));
				}

				// throws NumberFormatException when the opacity is not a number
				if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
				submit.setBackground(AppUtils.buildButtonBackground(this,
						intent_buttonColor, ButtonShadowColor,
						8));

				// An AlphaAnimation with equal start and end values plus setFillAfter holds the
				// button at a fixed opacity; for example "0.5" keeps it half transparent.
				if (ButtonOpacity != null
						&& !ButtonOpacity.equalsIgnoreCase("")) {
					float f = Float.parseFloat(ButtonOpacity);
					AlphaAnimation alpha = new AlphaAnimation(f, f);
					alpha.setFillAfter(true);
					submit.startAnimation(alpha);
				}
			}

			// Press feedback: ACTION_DOWN swaps in the highlight gradient, and ACTION_UP or
			// ACTION_CANCEL restore the normal background, text colour and opacity. Returning
			// false leaves the event unconsumed, so the button's click listener still fires.
			submit.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {

						if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
						submit.setBackground(AppUtils.buildGradientBackground(
								ContactUs.this, intent_buttonColor, ButtonHighlightColor,
								8));
					} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
						if (!intent_buttontxColor.equalsIgnoreCase("")) submit.setTextColor(Color.parseColor(intent_buttontxColor));
						if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
						submit.setBackground(AppUtils.buildButtonBackground(
								ContactUs.this, intent_buttonColor, ButtonShadowColor,
								8));
						if (ButtonOpacity != null
								&& !ButtonOpacity.equalsIgnoreCase("")) {
							float f = Float.parseFloat(ButtonOpacity);
							AlphaAnimation alpha = new AlphaAnimation(f, f);
							alpha.setFillAfter(true);
							submit.startAnimation(alpha);

						}

					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						if (!intent_buttontxColor.equalsIgnoreCase("")) submit.setTextColor(Color.parseColor(intent_buttontxColor));
						if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
						submit.setBackground(AppUtils.buildButtonBackground(
								ContactUs.this, intent_buttonColor, ButtonShadowColor,
								8));
						if (ButtonOpacity != null
								&& !ButtonOpacity.equalsIgnoreCase("")) {
							float f = Float.parseFloat(ButtonOpacity);
							AlphaAnimation alpha = new AlphaAnimation(f, f);
							alpha.setFillAfter(true);
							submit.startAnimation(alpha);

						}

					}
					return false;
				}
			});

			// The call row gets a plain background, while row2 and each input reuse the
			// sample_btn_selector drawable recoloured in code; the casts need that resource to
			// inflate to a GradientDrawable, and otherwise the outer catch ends the setup.
			if (!intent_buttonColor.equalsIgnoreCase("")) {
				if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
				row1.setBackground(AppUtils.buildPlainBackground(intent_buttonColor,
						ButtonShadowColor));

				row2.setBackgroundResource(R.drawable.sample_btn_selector);
				GradientDrawable drawable = (GradientDrawable) row2
						.getBackground();
				drawable.setColor(Color.parseColor(intent_buttonColor));
				drawable.setCornerRadius(4);
				drawable.setStroke(2, Color.parseColor(intent_buttonColor));

				edt_name.setBackgroundResource(R.drawable.sample_btn_selector);
				GradientDrawable drawable1 = (GradientDrawable) edt_name
						.getBackground();
				drawable1.setColor(Color.TRANSPARENT);
				drawable1.setStroke(2, Color.parseColor(intent_buttonColor));

				edt_email.setBackgroundResource(R.drawable.sample_btn_selector);
				GradientDrawable drawable2 = (GradientDrawable) edt_email
						.getBackground();
				drawable2.setColor(Color.TRANSPARENT);
				drawable2.setStroke(2, Color.parseColor(intent_buttonColor));

				edt_subject
						.setBackgroundResource(R.drawable.sample_btn_selector);
				GradientDrawable drawable3 = (GradientDrawable) edt_subject
						.getBackground();
				drawable3.setColor(Color.TRANSPARENT);
				drawable3.setStroke(2, Color.parseColor(intent_buttonColor));

				edt_comments
						.setBackgroundResource(R.drawable.sample_btn_selector);
				GradientDrawable drawable4 = (GradientDrawable) edt_comments
						.getBackground();
				drawable4.setColor(Color.TRANSPARENT);
				drawable4.setStroke(2, Color.parseColor(intent_buttonColor));

				edt_phone.setBackgroundResource(R.drawable.sample_btn_selector);
				GradientDrawable drawable5 = (GradientDrawable) edt_phone
						.getBackground();
				drawable5.setColor(Color.TRANSPARENT);
				drawable5.setStroke(2, Color.parseColor(intent_buttonColor));
			}


			// Body text colour is applied to the email label and all five inputs, but not to the
			// call or email text, which take the button text colour.
			if (!intent_bodyTxtColor.equalsIgnoreCase("")) {
				emailLabel.setTextColor(Color.parseColor(intent_bodyTxtColor));
				edt_name.setTextColor(Color.parseColor(intent_bodyTxtColor));
				edt_email.setTextColor(Color.parseColor(intent_bodyTxtColor));
				edt_subject.setTextColor(Color.parseColor(intent_bodyTxtColor));
				edt_comments.setTextColor(Color.parseColor(intent_bodyTxtColor));
				edt_phone.setTextColor(Color.parseColor(intent_bodyTxtColor));
			}



			String header_name = appsettings.getString("PageStylesPageName", "");

			// With the common-settings flag "true", the header shows the page name passed in the
			// intent, parsed as HTML; otherwise it uses the stored page name.
			if (appsettings.getString("PageStylesCommonSettings", "").equalsIgnoreCase("true"))
			{
				header.setText(Html.fromHtml(strPageName));
			}

			else {
				header.setText(header_name);
			}
			// Three cases: flag "true" shows the header styled with the title-bar colour and font;
			// any other non-empty value or an empty value hides the header and uses the page
			// background colour for the status bar.
			if (!intent_PageStylesCommonSettings.equalsIgnoreCase("")) {
				if (intent_PageStylesCommonSettings.equalsIgnoreCase("true")) {
					header.setVisibility(View.VISIBLE);

					if (!tbarColor.equalsIgnoreCase("")) {
						title.setBackground(AppUtils
								.buildSolidBackground(tbarColor));
						title.setElevation(getResources().getDimension(
								R.dimen.hearder_elevation));

						Window window = this.getWindow();

						window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
						window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

						// The status bar gets the title colour darkened by 0.8 per channel with
						// alpha kept; for example #3366CC gives red 51*0.8=40.8→41, green
						// 102*0.8=81.6→82, blue 204*0.8=163.2→163.
						int color = Color.parseColor(tbarColor);
						int alpha = Color.alpha(color);
						float factor = 0.8f;

						int r = Math.round(Color.red(color) * factor);
						int g = Math.round(Color.green(color) * factor);
						int b = Math.round(Color.blue(color) * factor);
						int new_color = Color.argb(alpha,
								Math.min(r, 255),
								Math.min(g, 255),
								Math.min(b, 255));


						window.setStatusBarColor(new_color);

					}

					String headerFontName = null;
					if (!intent_headertxFont.equalsIgnoreCase("")) {
						if (intent_headertxFont.equalsIgnoreCase("Arial")) {
							headerFontName = "fonts/arial.ttf";
						} else if (intent_headertxFont
								.equalsIgnoreCase("Courier New")) {
							headerFontName = "fonts/courier new.ttf";
						} else if (intent_headertxFont
								.equalsIgnoreCase("Georgia")) {
							headerFontName = "fonts/georgia regular.ttf";
						} else if (intent_headertxFont
								.equalsIgnoreCase("Times New Roman")) {
							headerFontName = "fonts/times new roman regular.ttf";
						} else if (intent_headertxFont
								.equalsIgnoreCase("Trebuchet MS")) {
							headerFontName = "fonts/Trebuchet MS.ttf";
						} else if (intent_headertxFont
								.equalsIgnoreCase("Verdana")) {
							headerFontName = "fonts/verdana regular.ttf";
						} else if (intent_headertxFont
								.equalsIgnoreCase("Cambria")) {
							headerFontName = "fonts/cambria.ttf";
						} else if (intent_headertxFont
								.equalsIgnoreCase("Franklin Gothic Book")) {
							headerFontName = "fonts/franklin gothic book.ttf";
						}

						// A font name outside the eight listed leaves the path null, and the
						// default typeface is used.
						Typeface typefac = headerFontName == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(),
								headerFontName);
						header.setTypeface(typefac);
					}

					// The header text colour also tints the back arrow through a MULTIPLY colour
					// filter.
					if (!intent_headertxColor.equalsIgnoreCase("")) {
						header.setTextColor(Color
								.parseColor(intent_headertxColor));
						back.setColorFilter(
								Color.parseColor(intent_headertxColor),
								android.graphics.PorterDuff.Mode.MULTIPLY);

					}

				} else {
					header.setVisibility(View.GONE);
					if (!intent_gColor.equalsIgnoreCase("")) {
						title.setBackground(AppUtils
								.buildSolidBackground(intent_gColor));
						title.setElevation(getResources().getDimension(
								R.dimen.hearder_zero_elevation));

						Window window = this.getWindow();

						window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
						window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

						// Same 0.8 darkening as the title-bar case, applied to the page background
						// colour.
						int color = Color.parseColor(intent_gColor);
						int alpha = Color.alpha(color);
						float factor = 0.8f;

						int r = Math.round(Color.red(color) * factor);
						int g = Math.round(Color.green(color) * factor);
						int b = Math.round(Color.blue(color) * factor);
						int new_color = Color.argb(alpha,
								Math.min(r, 255),
								Math.min(g, 255),
								Math.min(b, 255)
						);


						window.setStatusBarColor(new_color);

					}
					// The title bar ends transparent, replacing the solid background set just
					// above, while the status bar keeps the darkened colour; the back arrow is
					// tinted black.
					title.setBackgroundColor(Color.TRANSPARENT);
					int color = Color.parseColor("#000000");
					back.setColorFilter(color,
							android.graphics.PorterDuff.Mode.MULTIPLY);
				}
			} else {
				header.setVisibility(View.GONE);
				if (!intent_gColor.equalsIgnoreCase("")) {
					title.setBackground(AppUtils
							.buildSolidBackground(intent_gColor));
					title.setElevation(getResources().getDimension(
							R.dimen.hearder_zero_elevation));

					Window window = this.getWindow();

					window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

					// finally change the color
					int color = Color.parseColor(intent_gColor);
					int alpha = Color.alpha(color);
					float factor = 0.8f;

					int r = Math.round(Color.red(color) * factor);
					int g = Math.round(Color.green(color) * factor);
					int b = Math.round(Color.blue(color) * factor);
					int new_color = Color.argb(alpha,
							Math.min(r, 255),
							Math.min(g, 255),
							Math.min(b, 255)
					);


					window.setStatusBarColor(new_color);

				}

				title.setBackgroundColor(Color.TRANSPARENT);
				int color = Color.parseColor("#000000");
				back.setColorFilter(color,
						android.graphics.PorterDuff.Mode.MULTIPLY);

			}

			// Need to check condition for Body FontStyle

			if (!intent_txFont.equalsIgnoreCase("")) {
				if (intent_txFont.equalsIgnoreCase("Arial")) {
					typefontname = "fonts/arial.ttf";
				} else if (intent_txFont.equalsIgnoreCase("Courier New")) {
					typefontname = "fonts/courier new.ttf";
				} else if (intent_txFont.equalsIgnoreCase("Georgia")) {
					typefontname = "fonts/georgia regular.ttf";
				} else if (intent_txFont.equalsIgnoreCase("Times New Roman")) {
					typefontname = "fonts/times new roman regular.ttf";
				} else if (intent_txFont.equalsIgnoreCase("Trebuchet MS")) {
					typefontname = "fonts/Trebuchet MS.ttf";
				} else if (intent_txFont.equalsIgnoreCase("Verdana")) {
					typefontname = "fonts/verdana regular.ttf";
				} else if (intent_txFont.equalsIgnoreCase("Cambria")) {
					typefontname = "fonts/cambria.ttf";
				} else if (intent_txFont
						.equalsIgnoreCase("Franklin Gothic Book")) {
					typefontname = "fonts/franklin gothic book.ttf";
				}

				typeface = typefontname == null ? Typeface.DEFAULT : Typeface
						.createFromAsset(getAssets(), typefontname);
				// The body font goes to the success message, the five inputs and the email label;
				// typefontname stays null for an unlisted name, which selects the default
				// typeface.
				sucess_locate.setTypeface(typeface);
				edt_name.setTypeface(typeface);
				edt_email.setTypeface(typeface);
				edt_subject.setTypeface(typeface);
				edt_comments.setTypeface(typeface);
				edt_phone.setTypeface(typeface);
				emailLabel.setTypeface(typeface);
			}

			// Need to check condition for Button FontStyle

			if (!intent_buttontxFont.equalsIgnoreCase("")) {
				if (intent_buttontxFont.equalsIgnoreCase("Arial")) {
					typefontnameBtn = "fonts/arial.ttf";
				} else if (intent_buttontxFont.equalsIgnoreCase("Courier New")) {
					typefontnameBtn = "fonts/courier new.ttf";
				} else if (intent_buttontxFont.equalsIgnoreCase("Georgia")) {
					typefontnameBtn = "fonts/georgia regular.ttf";
				} else if (intent_buttontxFont
						.equalsIgnoreCase("Times New Roman")) {
					typefontnameBtn = "fonts/times new roman regular.ttf";
				} else if (intent_buttontxFont
						.equalsIgnoreCase("Trebuchet MS")) {
					typefontnameBtn = "fonts/Trebuchet MS.ttf";
				} else if (intent_buttontxFont.equalsIgnoreCase("Verdana")) {
					typefontnameBtn = "fonts/verdana regular.ttf";
				} else if (intent_buttontxFont.equalsIgnoreCase("Cambria")) {
					typefontnameBtn = "fonts/cambria.ttf";
				} else if (intent_buttontxFont
						.equalsIgnoreCase("Franklin Gothic Book")) {
					typefontnameBtn = "fonts/franklin gothic book.ttf";
				}

				typeFaceTxtBtn = typefontnameBtn == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(),
						typefontnameBtn);
				// The button font covers the submit button and the call and email labels, matching
				// the button text colour applied earlier.
				submit.setTypeface(typeFaceTxtBtn);
				call_text.setTypeface(typeFaceTxtBtn);
				email_text.setTypeface(typeFaceTxtBtn);
			}

//			phone number format
			edt_phone.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

					try {
						// Text longer than 14 characters is cut back to its first ten digits and
						// reformatted; for example "(555) 123-45678" gives "5551234567", then
						// "(555) 123-4567". Fewer than ten digits makes substring throw, and the
						// catch flags the field.
						if (s.toString().length() > 14) {
							String phoneFull = s.toString();
							String phone = phoneFull.replaceAll("[^0-9]", "").substring(0, 10);
							phone = String.format("(%s) %s-%s", phone.substring(0, 3), phone.substring(3, 6), phone.substring(6, 10));
							// setText calls this watcher again; the new text is exactly 14
							// characters, so this branch does not repeat.
							edt_phone.setText(phone);
							edt_phone.setSelection(phone.length());
						}
					} catch (Exception e) {
						e.printStackTrace();
						edt_phone.setError("Please Enter valid Phone Number");
						edt_phone.requestFocus();
					}
				}

				@Override
				public void afterTextChanged(Editable s) {


					try {
						// Reads the field rather than the Editable argument, so when setText
						// re-enters this watcher, the latest text is what gets checked.
						String phoneFull = edt_phone.getText().toString();

						boolean containsFirstBracket = phoneFull.contains("(");
						boolean containsLastBracket = phoneFull.contains(")");
						boolean containsSpace = phoneFull.contains(" ");
						boolean containsDash = phoneFull.contains("-");

						if (phoneFull.length() == 0) {
							allowPhoneFormat = true;
						}

						// Ten bare digits are formatted once: "5551234567" becomes "(555)
						// 123-4567", and allowPhoneFormat turns false so a re-entrant call does
						// not format again.
						if ((phoneFull.length() == 10) && (!containsFirstBracket && !containsLastBracket && !containsSpace && !containsDash)) {
							if (allowPhoneFormat) {
								allowPhoneFormat = false;
								String formatPhone = String.format("(%s) %s-%s", phoneFull.substring(0, 3), phoneFull.substring(3, 6), phoneFull.substring(6, 10));
								edt_phone.setText(formatPhone);

								edt_phone.setSelection(formatPhone.length());
							}

						}

						// Lengths 11 and 12 cover partly punctuated or over-long input; only the
						// digits are kept, and exactly ten, or the first ten of more, are
						// reformatted. Nine or fewer digits are left untouched.
						if ((phoneFull.length() > 10) && (phoneFull.length() < 13)) {
							String digits = phoneFull.replaceAll("[^0-9]", "");
							if (digits.length() == 10) {
								String formatPhone = String.format("(%s) %s-%s", digits.substring(0, 3), digits.substring(3, 6), digits.substring(6, 10));
								edt_phone.setText(formatPhone);
								edt_phone.setSelection(formatPhone.length());
							} else if (digits.length() > 10) {
								digits = digits.substring(0, 10);
								String formatPhone = String.format("(%s) %s-%s", digits.substring(0, 3), digits.substring(3, 6), digits.substring(6, 10));
								edt_phone.setText(formatPhone);
								edt_phone.setSelection(formatPhone.length());
							}
						}

						// Thirteen characters usually means one character was removed from the
						// 14-character form. The caret is mapped onto the digit string: positions
						// 10 and up lose four punctuation characters, 6–9 lose three, and 1–5 lose
						// one. For example, deleting the last digit of "(555) 123-4567" leaves the
						// caret at 13, which maps to 9 in "555123456".
						if (phoneFull.length() == 13) {
							int selectionStart = edt_phone.getSelectionStart();
							if (selectionStart >= 10) {
								cursorPosition = selectionStart - 4;
							} else if (selectionStart >= 6 && selectionStart < 10) {
								cursorPosition = selectionStart - 3;
							} else if (selectionStart > 0 && selectionStart < 6) {
								cursorPosition = selectionStart - 1;
							} else if (selectionStart == 0) {
								cursorPosition = selectionStart;
							}

							// Only when all four punctuation marks are still present is
							// allowPhoneFormat re-armed; the re-entrant watcher call from setText
							// can then reformat ten remaining digits at once.
							if (containsFirstBracket && containsLastBracket && containsSpace && containsDash) {
								allowPhoneFormat = true;
								phoneFull = phoneFull.replaceAll("[^0-9]", "");
								edt_phone.setText(phoneFull);
								edt_phone.setSelection(cursorPosition);
							} else {
								phoneFull = phoneFull.replaceAll("[^0-9]", "");
								edt_phone.setText(phoneFull);
								edt_phone.setSelection(cursorPosition);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						edt_phone.setError("Please Enter valid Phone Number");
						edt_phone.requestFocus();
					}
				}
			});
			// On focus loss, text that is not the full 14-character form is stripped to digits.
			// Exactly ten digits are written back formatted, while other digit counts are not
			// written back, so the field keeps what the user typed.
			edt_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (!hasFocus) {
						try {
							String phoneFull = edt_phone.getText().toString();

							boolean containsFirstBracket = phoneFull.contains("(");
							boolean containsLastBracket = phoneFull.contains(")");
							boolean containsSpace = phoneFull.contains(" ");
							boolean containsDash = phoneFull.contains("-");

							if (!(containsFirstBracket && containsLastBracket && containsSpace && containsDash)
									|| (phoneFull.length() != 14)) {
								phoneFull = phoneFull.replaceAll("[^0-9]", "");
								if (phoneFull.length() == 10) {
									allowPhoneFormat = false;

									phoneFull = String.format("(%s) %s-%s", phoneFull.substring(0, 3), phoneFull.substring(3, 6), phoneFull.substring(6, 10));
									phoneFull = phoneFull.substring(0, 14);
									edt_phone.setText(phoneFull);
									edt_phone.setSelection(phoneFull.length());
								}

								// Nine or fewer digits re-arm allowPhoneFormat, so typing a tenth
								// digit later formats again in afterTextChanged.
								if (phoneFull.length() <= 9) {
									allowPhoneFormat = true;
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							edt_phone.setError("Please Enter valid Phone Number");
							edt_phone.requestFocus();
						}
					}
				}
			});
			// Starts the location lookup; restaurant_phone and restaurant_email stay null until
			// responseListener handles the reply.
			loadLocationAddress();

			// The call icon checks connectivity first and uses the same LoadingDialog retry
			// pattern as the back arrow before opening the dialler with "tel:" plus the fetched
			// number.
			call_btn.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					if (Internet_Service.isConnected) {
					String call_number = restaurant_phone;
					Intent dialIntent = new Intent(
							Intent.ACTION_DIAL);
					dialIntent.setData(Uri.parse("tel:"
							+ call_number));
					startActivity(dialIntent);
					} else  {
						LoadingDialog.show(ContactUs.this, intent_txFont, intent_buttontxFont, intent_buttonColor, intent_buttontxColor, ButtonShadowColor, ButtonOpacity, ButtonHighlightColor);
						LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								if (Internet_Service.isConnected) {
									LoadingDialog.dialog.cancel();
									String call_number = restaurant_phone;
									Intent dialIntent = new Intent(
											Intent.ACTION_DIAL);
									dialIntent.setData(Uri.parse("tel:"
											+ call_number));
									startActivity(dialIntent);
								}
							}
						});
						LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

							@Override
							public boolean onKey(DialogInterface dialog,
												 int keyCode, KeyEvent event) {
								if(keyCode ==KeyEvent.KEYCODE_BACK){
									LoadingDialog.dialog.dismiss();
								}
								return true;
							}
						});

					}
				}
			});

			// Tapping the call row opens the dialler directly, without the connectivity check used
			// by the call icon.
			row1.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					String call_number = restaurant_phone;
					Intent dialIntent = new Intent(
							Intent.ACTION_DIAL);
					dialIntent.setData(Uri.parse("tel:"
							+ call_number));
					startActivity(dialIntent);
				}
			});


			// Repeats the button colour and opacity styling from the start of the block with the
			// same settings.
			if (!intent_buttonColor.equalsIgnoreCase("")) {

				if (!intent_buttontxColor.equalsIgnoreCase("")) {
					submit.setTextColor(Color.parseColor(intent_buttontxColor));
					call_text.setTextColor(Color.parseColor(intent_buttontxColor));
					email_text.setTextColor(Color.parseColor(intent_buttontxColor));
				}


				if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
				submit.setBackground(AppUtils.buildButtonBackground(this,
						intent_buttonColor, ButtonShadowColor,
						8));

				if (ButtonOpacity != null
						&& !ButtonOpacity.equalsIgnoreCase("")) {
					float f = Float.parseFloat(ButtonOpacity);
					AlphaAnimation alpha = new AlphaAnimation(f, f);
					alpha.setFillAfter(true);
					submit.startAnimation(alpha);
				}
			}
			// setOnTouchListener keeps one listener per view, so this one, with the same press
			// feedback as the earlier one, is the listener in effect.
			submit.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {

						if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
						submit.setBackground(AppUtils.buildGradientBackground(
								ContactUs.this, intent_buttonColor, ButtonHighlightColor,
								8));
					} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
						if (!intent_buttontxColor.equalsIgnoreCase("")) submit.setTextColor(Color.parseColor(intent_buttontxColor));
						if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
						submit.setBackground(AppUtils.buildButtonBackground(
								ContactUs.this, intent_buttonColor, ButtonShadowColor,
								8));
						if (ButtonOpacity != null
								&& !ButtonOpacity.equalsIgnoreCase("")) {
							float f = Float.parseFloat(ButtonOpacity);
							AlphaAnimation alpha = new AlphaAnimation(f, f);
							alpha.setFillAfter(true);
							submit.startAnimation(alpha);

						}

					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						if (!intent_buttontxColor.equalsIgnoreCase("")) submit.setTextColor(Color.parseColor(intent_buttontxColor));
						if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
						submit.setBackground(AppUtils.buildButtonBackground(
								ContactUs.this, intent_buttonColor, ButtonShadowColor,
								8));
						if (ButtonOpacity != null
								&& !ButtonOpacity.equalsIgnoreCase("")) {
							float f = Float.parseFloat(ButtonOpacity);
							AlphaAnimation alpha = new AlphaAnimation(f, f);
							alpha.setFillAfter(true);
							submit.startAnimation(alpha);

						}

					}
					return false;
				}
			});

			// The click listener is attached last; it is not attached at all if any styling step
			// above threw.
			submit.setOnClickListener(new SubmitClickListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Shared callback for both service calls; onResponse branches on the tag string given to
	 * ServiceRequest.send, and onError resets the sending state whichever call failed.
	 */
	public ResponseListener responseListener = new ResponseListener() {
		@Override
		public void onError() {
			AppController.dismissProgressHud();
			canSend = true;
			submit.setEnabled(true);
		}

		@Override
		public void onResponse(JSONObject response, String requestUrl) {
			if (requestUrl.equalsIgnoreCase("RestaurantLocationAddressByLocationId")) {
				try {
					JSONArray jsonArray = response.getJSONArray("AppLocationsList");
					// Each entry overwrites the phone and email, so with several locations the
					// last one wins; an empty list leaves both null and the label reads "Call Now
					// ".
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						if(!jsonObj.isNull("ContactNumber1")){
							restaurant_phone = jsonObj.getString("ContactNumber1");
						} else {
							restaurant_phone = "";
						}

						if(!jsonObj.isNull("ContactEmail")){
							restaurant_email = jsonObj.getString("ContactEmail");

						} else {
							restaurant_email = "";
						}
						// A missing or null Address object throws JSONException, which the catch
						// below only prints, skipping the label updates and the progress
						// dismissal.
						JSONObject addressObj = jsonObj.getJSONObject("Address");

						if(!addressObj.isNull("City")) {
							String str_city = addressObj.getString("City");
						}
						if(!addressObj.isNull("Line1")) {
							String str_address = addressObj.getString("Line1");
						}
						if(!addressObj.isNull("State")) {
							String str_state = addressObj.getString("State");
						}
						if(!addressObj.isNull("Zip")) {
							String str_Zip = addressObj.getString("Zip");
						}
					}

					// The email row and label are hidden whether or not an email was found; the
					// value is kept in restaurant_email for sendEmail.
					if(restaurant_email != null && !restaurant_email.equalsIgnoreCase("")){
						email_text.setText(restaurant_email);
						email_text.setVisibility(View.GONE);
						emailLabel.setVisibility(View.GONE);
					} else {
						email_text.setVisibility(View.GONE);
						emailLabel.setVisibility(View.GONE);
					}

					row2.setVisibility(View.GONE);

					String formattedPhone;
					// "+15551234567" is shown as "+1 (555) 123-4567", and "+919876543210" as "+91
					// (987) 654-3210". Any other value of at least ten characters is split as ten
					// digits, e.g. "5551234567" becomes "(555) 123-4567"; shorter values are shown
					// as they are.
					if(restaurant_phone == null || restaurant_phone.length() < 10){
						call_text.setText("Call Now " + (restaurant_phone == null ? "" : restaurant_phone));
					} else if(restaurant_phone.contains("+1") && restaurant_phone.length() >= 12){
						formattedPhone = restaurant_phone.substring(0,2) + " (" + restaurant_phone.substring(2,5) + ") " +
								restaurant_phone.substring(5,8) + "-" + restaurant_phone.substring(8,12);
						call_text.setText("Call Now "+formattedPhone);
					} else if(restaurant_phone.contains("+91") && restaurant_phone.length() >= 13){
						formattedPhone = restaurant_phone.substring(0,3) + " (" + restaurant_phone.substring(3,6) + ") " +
								restaurant_phone.substring(6,9) + "-" + restaurant_phone.substring(9,13);
						call_text.setText("Call Now "+formattedPhone);
					} else {
						formattedPhone = "(" + restaurant_phone.substring(0,3) + ") " +
								restaurant_phone.substring(3,6) + "-" + restaurant_phone.substring(6,10);
						call_text.setText("Call Now "+formattedPhone);
					}

					AppController.dismissProgressHud();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else if (requestUrl.equalsIgnoreCase("SendEmailWithAttachements")) {

				try {
					// A successful send re-enables submission before the thank-you dialog is
					// shown; its Ok button is handled by ContactUsDismissListener.
					AppController.dismissProgressHud();
					canSend = true;
					submit.setEnabled(true);

					AlertDialog.Builder builder1 = new AlertDialog.Builder(ContactUs.this);

					builder1.setMessage("Thank you for contacting us. We will respond to you as soon as possible!");
					builder1.setPositiveButton("Ok", new ContactUsDismissListener(ContactUs.this));

					AlertDialog dialog1 = builder1.create();
					dialog1.show();
					TextView textView = (TextView) dialog1.findViewById(android.R.id.message);
					Button btncancel = dialog1.getButton(DialogInterface.BUTTON_NEGATIVE);
					Button btnok = dialog1.getButton(DialogInterface.BUTTON_POSITIVE);

					// getDimension returns pixels and setTextSize takes scaled units, so dividing
					// by density converts back; for example 32 px at density 2.0 gives a size of
					// 16.
					float buttonTextSize = getResources().getDimension(R.dimen.alertdialog_buttons_text_size);
					btncancel.setTextSize((int) (buttonTextSize / getResources().getDisplayMetrics().density));
					btnok.setTextSize((int) (buttonTextSize / getResources().getDisplayMetrics().density));

					float messageTextSize = getResources().getDimension(R.dimen.alertdialog_message_text_size);
					textView.setTextSize((int) (messageTextSize / getResources().getDisplayMetrics().density));

					String fontpath = null;
					if(!intent_txFont.equalsIgnoreCase("")){
						if (intent_txFont.equalsIgnoreCase("Arial")) {
							fontpath = "fonts/arial.ttf";
						} else if (intent_txFont.equalsIgnoreCase("Courier New")) {
							fontpath = "fonts/courier new.ttf";
						} else if (intent_txFont.equalsIgnoreCase("Georgia")) {
							fontpath = "fonts/georgia regular.ttf";
						} else if (intent_txFont.equalsIgnoreCase("Times New Roman")) {
							fontpath = "fonts/times new roman regular.ttf";
						} else if (intent_txFont.equalsIgnoreCase("Trebuchet MS")) {
							fontpath = "fonts/Trebuchet MS.ttf";
						} else if (intent_txFont.equalsIgnoreCase("Verdana")) {
							fontpath = "fonts/verdana regular.ttf";
						} else if (intent_txFont.equalsIgnoreCase("Cambria")) {
							fontpath = "fonts/cambria.ttf";
						} else if (intent_txFont.equalsIgnoreCase("Franklin Gothic Book")) {
							fontpath = "fonts/franklin gothic book.ttf";
						}

						Typeface tf = fontpath == null ? Typeface.DEFAULT : Typeface.createFromAsset( ContactUs.this.getAssets(), fontpath);
						btncancel.setTypeface(tf);
						btnok.setTypeface(tf);
						textView.setTypeface(tf);

					}
				} catch (Exception e) {
					e.printStackTrace();
					AppController.dismissProgressHud();
					canSend = true;
					submit.setEnabled(true);
				}
			}
		}
	};
	/**
	 * Shows the progress indicator and posts the stored location id; responseListener later fills
	 * the contact fields and dismisses the indicator.
	 */
	public void loadLocationAddress() {

		AppController.showProgressHud(this);

		try {
			JSONObject requestObj = new JSONObject();
			requestObj.put("LocationId", location_id);

			// The last argument is the tag that onResponse compares requestUrl against to pick the
			// location branch.
			new ServiceRequest().send(responseListener, requestObj,
					"RestaurantAppService.svc/json/RestaurantLocationAddressByLocationId?APIKEY=YOUR_API_KEY",
					"RestaurantLocationAddressByLocationId");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds and posts the contact email. canSend is cleared here as well as in the caller, and
	 * every failure path resets it together with the submit button.
	 */
	public void sendEmail() {
		AppController.showProgressHud(this);
		try {
			canSend = false;
			// The Bcc address depends on whether the app id resource equals the food-truck app id,
			// and in that case on that id's value; every other case uses the same fallback.
			String bccEmail = getResources()
					.getString(R.string.app_id)
					.equalsIgnoreCase(
							getResources()
									.getString(R.string.app_id_food_truck)) ? ((getResources()
					.getString(R.string.app_id_food_truck).equalsIgnoreCase(
							"YOUR_APP_ID") ? "feedback@client.example"
					: "support@vendor.example"))
					: "support@vendor.example";
			String appName = getResources().getString(R.string.app_name);
			// The phone is reduced to digits, and the app version, device brand, model, OS version
			// and GPS state follow the user's details, before the comments text.
			String body = "<html><body>Name:" + edt_name.getText().toString()
					+ "<br></br>" + "Email:" + edt_email.getText().toString()
					+ "<br></br>" + "Phone Number:"
					+ edt_phone.getText().toString().replaceAll("[^0-9]", "") + "<br></br>"
					+ appName + " " + "Version:" + appVersion
					+ "<br></br>"
					+ "Devicename:" + deviceBrand + " " + deviceModel + "<br></br>"
					+ "Device Version:" + osVersion
					+ "<br></br>" + "GPS:" + gpsState + "<br></br><br></br>"
					+ edt_comments.getText().toString() + "<html><body>";

			// Newlines become spaces, and < and > become entities before Html.fromHtml, which
			// turns the entities back into literal angle brackets, so the markup reaches the Body
			// field as plain text.
			body = body.replaceAll("\n", " ");
			body = body.replaceAll("<", "&lt;");
			body = body.replaceAll(">", "&gt;");

			JSONObject rootObj = new JSONObject();
			JSONObject requestObj = new JSONObject();

			requestObj.put("Attachements", new JSONArray());
			requestObj.put("Body", Html.fromHtml(body));
			requestObj.put("BccEmail", bccEmail);
			requestObj.put("FromEmail", "info@sender.example");
			requestObj.put("Subject", edt_subject.getText().toString());

			// JSONObject.put with a null value removes the key, so ToEmail is left out of the
			// request if the location response has not set restaurant_email.
			requestObj.put("ToEmail", restaurant_email);

			rootObj.put("Email", requestObj);

			new ServiceRequest().send(responseListener, rootObj,
					"EmailService.svc/json/SendEmailWithAttachements?APIKEY=YOUR_API_KEY",
					"SendEmailWithAttachements");

		} catch (Exception e) {
			// Failures while building or sending the request reset the progress indicator, canSend
			// and the submit button, matching onError.
			e.printStackTrace();
			AppController.dismissProgressHud();
			canSend = true;
			submit.setEnabled(true);

		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch anywhere on the screen clears the phone field's focus, which runs its
		// focus-loss formatting before the touch is dispatched.
		edt_phone.clearFocus();
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key is passed to Activity so the press is tracked and onBackPressed runs; other
		// keys return false without the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			super.onKeyDown(keyCode, event);
			return true;
		}

		return false;

	}

	@Override
	public void onBackPressed() {

		// Opens CustomApp_Home without calling super, so a back press does not finish this
		// activity.
		Intent in = new Intent(ContactUs.this, CustomApp_Home.class);
		startActivity(in);
	}

	/**
	 * Validates the form against the owning activity's fields and triggers sendEmail; it holds a
	 * reference to the activity for as long as the submit button keeps it as a listener.
	 */
	static class SubmitClickListener implements View.OnClickListener {
		private final ContactUs activity;

		SubmitClickListener(ContactUs contactUs) {
			activity = contactUs;
		}

		@Override
		public void onClick(View v) {

			// Trimmed text is written back to each field before validation; the phone setText runs
			// the phone watcher on the trimmed value.
			activity.edt_name.setText(activity.edt_name.getText().toString().trim());
			activity.edt_email.setText(activity.edt_email.getText().toString().trim());
			activity.edt_subject.setText(activity.edt_subject.getText().toString().trim());
			activity.edt_comments.setText(activity.edt_comments.getText().toString().trim());
			activity.edt_phone.setText(activity.edt_phone.getText().toString().trim());

			String name = activity.edt_name.getText().toString();
			String email_id = activity.edt_email.getText().toString();
			final String comments = activity.edt_comments.getText().toString();
			// Only the digit count of the phone is checked: fewer than ten digits is rejected, and
			// more than ten is accepted.
			String phone = Html.fromHtml(activity.edt_phone.getText().toString()).toString();
			phone = phone.replaceAll("[^0-9]","");
			int pattern_length = phone.length();

			// Checks run in order and only the first failure is reported: name, email presence,
			// phone presence, phone length, then comments.
			if (name.contentEquals("")) {
				alert_setTitle("Invalid Name\n\n"
						+ "Please enter correct name\n");
			} else if (email_id.contentEquals("")) {
				alert_setTitle("Invalid email Id\n\n"
						+ "Please enter correct email Id\n");
			} else if (phone.contentEquals("")) {
				alert_setTitle("Invalid phone number\n\n"
						+ "Please enter correct phone number\n");
			} else if (pattern_length < 10) {
				alert_setTitle("Invalid phone number\n\n"
						+ "Phone number should be 10 digits\n");
			} else if (comments.contentEquals("")) {
				alert_setTitle("Invalid Comments\n\n"
						+ "Please enter your comments\n");
			} else {

				// The email message in the else branch appears when the address fails the pattern
				// and also when canSend is false because a send is already in progress.
				if (isValid(email_id) && activity.canSend) {
					activity.canSend = false;
					activity.submit.setEnabled(false);
					activity.sendEmail();
				}else{
					alert_setTitle("Invalid email Id\n\n"
							+ "Please enter correct email Id\n");
				}

			}

		}

		private boolean isValid(String email) {
			String e = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";
			CharSequence key = email;
			Pattern p = Pattern.compile(e);
			Matcher m = p.matcher(key);
			return m.matches();
		}

		// Shows a validation message styled like the other dialogs
		private void alert_setTitle(String strMessage) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage(strMessage);
			// The message has only a negative "Ok" button that just closes the dialog; the
			// positive button looked up below receives the same size and font.
			builder.setNegativeButton("Ok", null);
			AlertDialog dialog = builder.create();
			dialog.show();
			TextView textView = (TextView) dialog.findViewById(android.R.id.message);
			Button btncancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
			Button btnok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

			// Same pixel-to-scaled size conversion as the thank-you dialog, so validation messages
			// match it.
			float buttonTextSize = activity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size);
			btncancel.setTextSize((int) (buttonTextSize / activity.getResources().getDisplayMetrics().density));
			btnok.setTextSize((int) (buttonTextSize / activity.getResources().getDisplayMetrics().density));

			float messageTextSize = activity.getResources().getDimension(R.dimen.alertdialog_message_text_size);
			textView.setTextSize((int) (messageTextSize / activity.getResources().getDisplayMetrics().density));

			String fontpath = null;
			// The same font-name mapping as in onCreate. An unlisted name leaves the path null, and
			// the default typeface is used.
			String fontStyle = activity.intent_txFont;
			if(!fontStyle.equalsIgnoreCase("")){
				if (fontStyle.equalsIgnoreCase("Arial")) {
					fontpath = "fonts/arial.ttf";
				} else if (fontStyle.equalsIgnoreCase("Courier New")) {
					fontpath = "fonts/courier new.ttf";
				} else if (fontStyle.equalsIgnoreCase("Georgia")) {
					fontpath = "fonts/georgia regular.ttf";
				} else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
					fontpath = "fonts/times new roman regular.ttf";
				} else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
					fontpath = "fonts/Trebuchet MS.ttf";
				} else if (fontStyle.equalsIgnoreCase("Verdana")) {
					fontpath = "fonts/verdana regular.ttf";
				} else if (fontStyle.equalsIgnoreCase("Cambria")) {
					fontpath = "fonts/cambria.ttf";
				} else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
					fontpath = "fonts/franklin gothic book.ttf";
				}

				Typeface tf = fontpath == null ? Typeface.DEFAULT : Typeface.createFromAsset(activity.getAssets(), fontpath);
				btncancel.setTypeface(tf);
				btnok.setTypeface(tf);
				textView.setTypeface(tf);

			}
		}
	}

}
