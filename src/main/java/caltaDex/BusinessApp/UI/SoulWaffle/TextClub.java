/*
 * Shows a screen where a user enters a phone number to join or leave a text club. onCreate styles
 * the page from the "Homesettings" and "PageStyles" shared preferences, which replace the values
 * first read from the launching intent. It also installs a text watcher and a focus listener that
 * keep the field in the "(XXX) XXX-XXXX" form. Each button click disables its button and checks
 * for exactly ten digits; when Internet_Service.isFirstRun is false it shows LoadingDialog with a
 * retry handler instead. Server replies come back through the shared responseListener, which
 * routes them by service name: a subscribe check leads to insertTextSubscriber, and an unsubscribe
 * check leads to sendUnsubscribeRequest.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.alerts.ToastHelper;
import app.drawable.AppUtils;
import app.menu.AppSettings;
import app.menu.AnimationHelper;
import app.menu.EditTextReplacementLength;
import app.menu.IntentExtras;
import app.menu.StatusBarColorizer;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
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
import android.widget.TextView;

import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.utills.Internet_Service;

import app.mapui.LoadingDialog;
import network.ResponseListener;
import network.ServiceRequest;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * The public fields are written in onCreate and read later by the touch, click and response
 * callbacks, so each of those callbacks depends on onCreate having run.
 */
public class TextClub extends Activity {
	public EditText phoneInput;
	public Button unsubscribeButton, textMeButton;
	public TextView headerText;
	/**
	 * onCreate reads the first ten of these from intent extras and then overwrites each one from
	 * shared preferences, so the stored value is the one used; a missing preference gives "",
	 * which the styling code treats as not set. successMessage and errorMessage are written only
	 * by handleInsertResponse.
	 */
	public String backgroundColor, appId, foreColor, headerTextColor, appName, buttonTextColor, tabColor, headerFont, buttonFont, fontStyle, successMessage, errorMessage;
	public Typeface typeface;
	/**
	 * Stays null when fontStyle matches none of the listed font names, which selects
	 * Typeface.DEFAULT.
	 */
	public String fontPath;
	/**
	 * Cursor offset within the digits-only text, computed when a formatted number is shortened to
	 * 13 characters.
	 */
	public int cursorPosition;
	/**
	 * Lets afterTextChanged auto-format a bare ten-digit entry, and that branch clears it. It is
	 * set again when the field empties, when a 13-character text with all four separators is
	 * stripped, and when focus leaves with nine or fewer digits.
	 */
	public boolean isEmailFormatted = true;

	/**
	 * Builds and styles the screen and installs every listener. A non-empty color string goes to
	 * Color.parseColor, which throws IllegalArgumentException on text it cannot parse; such an
	 * exception escapes onCreate.
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, because Android rejects window
		// features once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.text_club);

		Intent intent = getIntent();
		// Each value taken from the intent here is replaced further down by its shared-preference
		// counterpart.
		backgroundColor = intent.getStringExtra("bgColor");
		appId = intent.getStringExtra("AppId");
		foreColor = IntentExtras.getStringExtras(intent, "LocationId", "UserId", "ForeColour");

		headerTextColor = (intent.getStringExtra("HeaderTextColor"));
		appName = (intent.getStringExtra("AppName"));
		buttonTextColor = (intent.getStringExtra("ButtonTextColor"));
		tabColor = (intent.getStringExtra("TabColor"));
		intent.getStringExtra("FontSize");
		fontStyle = (intent.getStringExtra("FontStyle"));
		buttonFont = IntentExtras.getStringExtras(intent, "FontWeight", "ButtonFontSize", "ButtonFontStyle");
		headerFont = IntentExtras.getStringExtras(intent, "ButtonFontWeight", "HeaderFontSize", "HeaderFontStyle");

		intent.getStringExtra("HeaderFontWeight");
		intent.getStringExtra("PageId");
		String receivedPageName = intent.getStringExtra("PageName");

		AppSettings.instance();

		// appId from here goes into every request body, and appName goes into the Platform field
		// built by insertTextSubscriber; both default to "".
		SharedPreferences Appnamesettings = getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
		String receivedAppName = Appnamesettings.getString("AppName", "");
		this.appName = receivedAppName;
		String receivedAppId = Appnamesettings.getString("AppId", "");
		this.appId = receivedAppId;
		// Each PageStyles key defaults to "", which every styling check below reads as "use the
		// layout default".
		SharedPreferences pageStylessettings = getSharedPreferences("PageStyles", Context.MODE_PRIVATE);

		this.backgroundColor = pageStylessettings.getString("PageStylesBackgroundColor", "");
		String imagebackground = pageStylessettings.getString("PageStylesBackgroundImageUrl", "");
		String font = pageStylessettings.getString("PageStylesBodyFont", "");
		this.fontStyle = font;
		String foreColor = pageStylessettings.getString("PageStylesBodyTextColor", "");

		this.foreColor = foreColor;
		String tabColor = pageStylessettings.getString("PageStylesButtonColor", "");
		this.tabColor= tabColor;
		String tabHighlight = pageStylessettings.getString("PageStylesButtonHighlightColor", "");
		// Declared final, like the effectively final tabHighlight and colorShadow below, because
		// the anonymous touch listeners and LoadingDialog calls capture it.
		final String colorTransparency = pageStylessettings.getString("PageStylesButtonOpacity", "");
		String colorShadow = pageStylessettings.getString("PageStylesButtonShadowColor", "");
		 String buttonTextColor = pageStylessettings.getString("PageStylesButtonTextColor", "");
		this.buttonTextColor = buttonTextColor;
		String fontWeight = pageStylessettings.getString("PageStylesButtonTextFont", "");
		this.buttonFont = fontWeight;
		String showTitle = pageStylessettings.getString("PageStylesShowTitle", "");

		String headerColor = pageStylessettings.getString("PageStylesTextColor", "");
		this.headerTextColor = headerColor;
		String headerBackground = pageStylessettings.getString("PageStylesTitleBarColor", "");

		String fontName = pageStylessettings.getString("PageStylesTitleBarFont", "");
		this.headerFont = fontName;

		SharedPreferences restaurantNameIconSettings = getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
		restaurantNameIconSettings.getString("locationid", "");

		RelativeLayout title = (RelativeLayout) findViewById(R.id.title);

		final LinearLayout bgImageLayout = (LinearLayout) findViewById(R.id.BgImageLayout);

		// A background image URL takes precedence over the background color. Glide loads the image
		// asynchronously and sets it on bgImageLayout in onResourceReady. Any exception thrown
		// while starting the load is only printed, and the layout keeps its default background.
		if (!imagebackground.equalsIgnoreCase("")) {
			try {
				RequestBuilder<Drawable> requestBuilder = Glide.with(TextClub.this).asDrawable();
				requestBuilder = requestBuilder.load(imagebackground);
				requestBuilder.into(new CustomTarget<Drawable>() {

							@Override
							public void onResourceReady(Drawable resource, Transition<? super Drawable> p1) {
								bgImageLayout.setBackground(resource);
							}

							// The drawable already applied is kept when Glide clears the target,
							// so nothing is done here.
							@Override
							public void onLoadCleared(Drawable placeholder) {

							}
						});
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// With no image and no stored color, the page falls back to white.
			if (!backgroundColor.equalsIgnoreCase("")) {
				int bckColor = Color.parseColor(backgroundColor);
				bgImageLayout.setBackgroundColor(bckColor);
			} else {
				int bckColor = Color.parseColor("#ffffff");
				bgImageLayout.setBackgroundColor(bckColor);
			}


		}

		TextView description = (TextView) findViewById(R.id.description);

		headerText = (TextView) findViewById(R.id.Header);
		phoneInput = (EditText) findViewById(R.id.phoneno);

		unsubscribeButton = (Button) findViewById(R.id.unsubscribe);
		textMeButton = (Button) findViewById(R.id.textme);

		String pageName = pageStylessettings.getString("PageStylesPageName", "");

		// When "PageStylesCommonSettings" is "true" the header shows the intent's "PageName"; any
		// other value, including "", shows the stored "PageStylesPageName".
		if (pageStylessettings.getString("PageStylesCommonSettings", "").equalsIgnoreCase("true")) {
			headerText.setText(receivedPageName);
		} else {
			headerText.setText(pageName);
		}

		// Button styling depends on a stored button color. A stored button text color and opacity
		// must then be parseable; empty ones are skipped.
		if (!tabColor.equalsIgnoreCase("")) {

			if (!buttonTextColor.equalsIgnoreCase("")) unsubscribeButton.setTextColor(Color.parseColor(buttonTextColor));
			if (!buttonTextColor.equalsIgnoreCase("")) textMeButton.setTextColor(Color.parseColor(buttonTextColor));
			// the opacity value must be a valid number here
			if (colorTransparency != null && !colorTransparency.equalsIgnoreCase("")) Float.parseFloat(colorTransparency);
			unsubscribeButton.setBackground(AppUtils.buildButtonBackground(TextClub.this, tabColor, colorShadow,8));
			if (colorTransparency != null && !colorTransparency.equalsIgnoreCase("")) Float.parseFloat(colorTransparency);
			textMeButton.setBackground(AppUtils.buildButtonBackground(TextClub.this, tabColor, colorShadow,8));
			// The opacity string is passed to AnimationHelper.fadeButton as both values for each
			// button; for example "0.5" gives fadeButton(0.5, 0.5, true, button).
			if (colorTransparency != null && !colorTransparency.equalsIgnoreCase("")) {
				float setTransparency = Float.parseFloat(colorTransparency);
				AnimationHelper.fadeButton(setTransparency, setTransparency, true, unsubscribeButton);
				float value2 = Float.parseFloat(colorTransparency);
				AnimationHelper.fadeButton(value2, value2, true, textMeButton);
			}
		}

		// On press the button gets a gradient built from the button and highlight colors. On
		// release or cancel it gets back its text color, normal background and opacity. Returning
		// false leaves the event unconsumed, so the click listener still fires on release.
		unsubscribeButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent e) {
				if (e.getAction() == MotionEvent.ACTION_DOWN) {
					if (colorTransparency != null && !colorTransparency.equalsIgnoreCase("")) Float.parseFloat(colorTransparency);
					unsubscribeButton.setBackground(AppUtils.buildGradientBackground(TextClub.this, tabColor, tabHighlight,8));
				} else if (e.getAction() == MotionEvent.ACTION_CANCEL) {

					if (!buttonTextColor.equalsIgnoreCase("")) unsubscribeButton.setTextColor(Color.parseColor(buttonTextColor));
					if (colorTransparency != null && !colorTransparency.equalsIgnoreCase("")) Float.parseFloat(colorTransparency);
					unsubscribeButton.setBackground(AppUtils.buildButtonBackground(TextClub.this, tabColor, colorShadow,8));
					if (colorTransparency != null && !colorTransparency.equalsIgnoreCase("")) {
						float setTransparency = Float.parseFloat(colorTransparency);
						AnimationHelper.fadeButton(setTransparency, setTransparency, true, unsubscribeButton);

						// An animation whose start and end alpha are equal, with
						// setFillAfter(true), holds textMeButton at that alpha after it ends; for
						// example "0.7" keeps it at 0.7.
						AlphaAnimation alphaAnimation3 = new AlphaAnimation(Float.parseFloat(colorTransparency), Float.parseFloat(colorTransparency));
						alphaAnimation3.setFillAfter(true);
						textMeButton.startAnimation(alphaAnimation3);
					}
				} else if (e.getAction() == MotionEvent.ACTION_UP) {

					if (!buttonTextColor.equalsIgnoreCase("")) unsubscribeButton.setTextColor(Color.parseColor(buttonTextColor));
					if (colorTransparency != null && !colorTransparency.equalsIgnoreCase("")) Float.parseFloat(colorTransparency);
					unsubscribeButton.setBackground(AppUtils.buildButtonBackground(TextClub.this, tabColor, colorShadow,8));
					if (colorTransparency != null && !colorTransparency.equalsIgnoreCase("")) {
						float setTransparency = Float.parseFloat(colorTransparency);
						AnimationHelper.fadeButton(setTransparency, setTransparency, true, unsubscribeButton);

						AlphaAnimation alphaAnimation3 = new AlphaAnimation(Float.parseFloat(colorTransparency), Float.parseFloat(colorTransparency));
						alphaAnimation3.setFillAfter(true);
						textMeButton.startAnimation(alphaAnimation3);
					}
				}

				return false;
			}
		});

		// Mirrors the unsubscribe touch handling for textMeButton: a highlight gradient while
		// pressed, and the normal styling again on release or cancel.
		textMeButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent e) {
				if (e.getAction() == MotionEvent.ACTION_DOWN) {
					if (colorTransparency != null && !colorTransparency.equalsIgnoreCase("")) Float.parseFloat(colorTransparency);
					textMeButton.setBackground(AppUtils.buildGradientBackground(TextClub.this, tabColor, tabHighlight,8));
				} else if (e.getAction() == MotionEvent.ACTION_CANCEL) {

					if (!buttonTextColor.equalsIgnoreCase("")) textMeButton.setTextColor(Color.parseColor(buttonTextColor));
					if (colorTransparency != null && !colorTransparency.equalsIgnoreCase("")) Float.parseFloat(colorTransparency);
					textMeButton.setBackground(AppUtils.buildButtonBackground(TextClub.this, tabColor, colorShadow,8));
					if (colorTransparency != null && !colorTransparency.equalsIgnoreCase("")) {
						float setTransparency = Float.parseFloat(colorTransparency);
						AnimationHelper.fadeButton(setTransparency, setTransparency, true, unsubscribeButton);

						AlphaAnimation alphaAnimation3 = new AlphaAnimation(Float.parseFloat(colorTransparency), Float.parseFloat(colorTransparency));
						alphaAnimation3.setFillAfter(true);
						textMeButton.startAnimation(alphaAnimation3);
					}
				} else if (e.getAction() == MotionEvent.ACTION_UP) {

					if (!buttonTextColor.equalsIgnoreCase("")) textMeButton.setTextColor(Color.parseColor(buttonTextColor));
					if (colorTransparency != null && !colorTransparency.equalsIgnoreCase("")) Float.parseFloat(colorTransparency);
					textMeButton.setBackground(AppUtils.buildButtonBackground(TextClub.this, tabColor, colorShadow,8));
					if (colorTransparency != null && !colorTransparency.equalsIgnoreCase("")) {
						float setTransparency = Float.parseFloat(colorTransparency);
						AnimationHelper.fadeButton(setTransparency, setTransparency, true, unsubscribeButton);

						AlphaAnimation alphaAnimation3 = new AlphaAnimation(Float.parseFloat(colorTransparency), Float.parseFloat(colorTransparency));
						alphaAnimation3.setFillAfter(true);
						textMeButton.startAnimation(alphaAnimation3);
					}
				}

				return false;
			}
		});

		ImageView backButton = (ImageView) findViewById(R.id.tbackbtn);

		TextView yesSignUp = (TextView) findViewById(R.id.yessignup);
		TextView updateStay = (TextView) findViewById(R.id.updates);

		// Refers to the local body text color read from preferences, which shadows the field of
		// the same name.
		if (!foreColor.equalsIgnoreCase("")) {
			int borderColor = Color.parseColor(foreColor);
			updateStay.setTextColor(borderColor);
			yesSignUp.setTextColor(borderColor);
		}

		// Outlines the phone field in the button color: a transparent fill, a 4-pixel corner
		// radius and a 2-pixel stroke.
		if (!tabColor.equalsIgnoreCase("")) {

			GradientDrawable gradientDr = new GradientDrawable();
			gradientDr.setColor(Color.TRANSPARENT);
			gradientDr.setCornerRadius(4f);
			gradientDr.setStroke(2, Color.parseColor(tabColor));
			phoneInput.setBackgroundDrawable(gradientDr);
		}

		// There are three cases. A showTitle of "true" shows the header on the title-bar color.
		// Any other non-empty value, or "", hides the header, makes the title bar transparent and
		// tints the back arrow black.
		if (!showTitle.equalsIgnoreCase("")) {
			if (showTitle.equalsIgnoreCase("true")) {
				headerText.setVisibility(View.VISIBLE);
				if (!headerBackground.equalsIgnoreCase("")) {
					title.setBackground(AppUtils.buildSolidBackground(headerBackground));
					title.setElevation(getResources().getDimension(R.dimen.hearder_elevation));

					int intColor1;
					int alphaValue1, redValue1, greenValue1, blueValue1;

					Window window = getWindow();
					// These flags let the window draw its own status-bar background, which a
					// custom status-bar color needs.
					window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					// The status-bar color is the title-bar color with each channel scaled by 0.8
					// and rounded; for example #3366CC gives 51, 102, 204, which becomes 41, 82,
					// 163.
					intColor1 = Color.parseColor(headerBackground);
					alphaValue1 = Color.alpha(intColor1);
					redValue1 = Color.red(intColor1);
					int r = Math.round(0.8f * redValue1);
					greenValue1 = Color.green(intColor1);
					int g = Math.round(0.8f * greenValue1);
					blueValue1 = Color.blue(intColor1);
					int b = Math.round(0.8f * blueValue1);
					StatusBarColorizer.applyStatusBarColor(b, 255, alphaValue1, Math.min(r, 255), Math.min(g, 255), window);
				}


				String typeface1 = null;
				if (!headerFont.equalsIgnoreCase("")) {

					// Names match without regard to case, so "arial" also loads fonts/arial.ttf.
					// Typeface.createFromAsset throws if the named asset is missing.
					if (headerFont.equalsIgnoreCase("Arial")) {
						typeface1 = "fonts/arial.ttf";
					} else if (headerFont.equalsIgnoreCase("Courier New")) {
						typeface1 = "fonts/courier new.ttf";
					} else if (headerFont.equalsIgnoreCase("Georgia")) {
						typeface1 = "fonts/georgia regular.ttf";
					} else if (headerFont.equalsIgnoreCase("Times New Roman")) {
						typeface1 = "fonts/times new roman regular.ttf";
					} else if (headerFont.equalsIgnoreCase("Trebuchet MS")) {
						typeface1 = "fonts/Trebuchet MS.ttf";
					} else if (headerFont.equalsIgnoreCase("Verdana")) {
						typeface1 = "fonts/verdana regular.ttf";
					} else if (headerFont.equalsIgnoreCase("Cambria")) {
						typeface1 = "fonts/cambria.ttf";
					} else if (headerFont.equalsIgnoreCase("Franklin Gothic Book")) {
						typeface1 = "fonts/franklin gothic book.ttf";
					}
					// An unlisted font name leaves typeface1 null, and the default typeface is
					// used.
					Typeface t = typeface1 == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), typeface1);
					headerText.setTypeface(t);
				}
				if (!headerTextColor.equalsIgnoreCase("")) {
					int foreColor1 = Color.parseColor(headerTextColor);
					headerText.setTextColor(foreColor1);
					// The MULTIPLY filter tints the back-arrow image with the header text color.
					backButton.setColorFilter(Color.parseColor(headerTextColor), PorterDuff.Mode.MULTIPLY);
				}
			} else {
				headerText.setVisibility(View.GONE);

				int intColor1;
				int alphaValue1, redValue1, greenValue1, blueValue1;

				// The status-bar color is based on white when a background image is set, and on
				// the page background color otherwise; for white, each channel becomes round(0.8 *
				// 255) = 204.
				if (!backgroundColor.equalsIgnoreCase("")) {
					title.setBackground(AppUtils.buildSolidBackground(backgroundColor));
					title.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));



					Window window = getWindow();
					window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

					if (!imagebackground.equalsIgnoreCase("")) {
						intColor1 = Color.parseColor("#ffffff");
					} else {
						intColor1 = Color.parseColor(backgroundColor);
					}

					alphaValue1 = Color.alpha(intColor1);
					redValue1 = Color.red(intColor1);
					int r = Math.round(0.8f * redValue1);
					greenValue1 = Color.green(intColor1);
					int g = Math.round(0.8f * greenValue1);
					blueValue1 = Color.blue(intColor1);
					int b = Math.round(0.8f * blueValue1);
					StatusBarColorizer.applyStatusBarColor(b, 255, alphaValue1, Math.min(r, 255), Math.min(g, 255), window);

				}

				// This replaces the solid background set just above, so the title bar shows the
				// page behind it; only the elevation and status-bar color from that block remain.
				title.setBackgroundColor(Color.TRANSPARENT);

				backButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
			}
		} else {
			// An empty showTitle takes the same path as any value other than "true".
			headerText.setVisibility(View.GONE);

			int intColor1;
			int alphaValue1, redValue1, greenValue1, blueValue1;

			if (!backgroundColor.equalsIgnoreCase("")) {
				title.setBackground(AppUtils.buildSolidBackground(backgroundColor));
				title.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));


				Window window = getWindow();
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				if (!imagebackground.equalsIgnoreCase("")) {
					intColor1 = Color.parseColor("#ffffff");
				} else {
					intColor1 = Color.parseColor(backgroundColor);
				}
				alphaValue1 = Color.alpha(intColor1);
				redValue1 = Color.red(intColor1);
				int r = Math.round(0.8f * redValue1);
				greenValue1 = Color.green(intColor1);
				int g = Math.round(0.8f * greenValue1);
				blueValue1 = Color.blue(intColor1);
				int b = Math.round(0.8f * blueValue1);
				StatusBarColorizer.applyStatusBarColor(b, 255, alphaValue1, Math.min(r, 255), Math.min(g, 255), window);

			}
			title.setBackgroundColor(Color.TRANSPARENT);

			backButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
		}

		// Body font names map to the same asset files as the header fonts. The chosen typeface is
		// applied to the phone field and both labels.
		if (!fontStyle.equalsIgnoreCase("")) {

			if (fontStyle.equalsIgnoreCase("Arial")) {
				fontPath = "fonts/arial.ttf";
			} else if (fontStyle.equalsIgnoreCase("Courier New")) {
				fontPath = "fonts/courier new.ttf";
			} else if (fontStyle.equalsIgnoreCase("Georgia")) {
				fontPath = "fonts/georgia regular.ttf";
			} else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
				fontPath = "fonts/times new roman regular.ttf";
			} else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
				fontPath = "fonts/Trebuchet MS.ttf";
			} else if (fontStyle.equalsIgnoreCase("Verdana")) {
				fontPath = "fonts/verdana regular.ttf";
			} else if (fontStyle.equalsIgnoreCase("Cambria")) {
				fontPath = "fonts/cambria.ttf";
			} else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
				fontPath = "fonts/franklin gothic book.ttf";
			}

			typeface = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath);
			phoneInput.setTypeface(typeface);
			updateStay.setTypeface(typeface);
			yesSignUp.setTypeface(typeface);
		}

		phoneInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				try {
					// Handles text longer than 14 characters, for example pasted input, by keeping
					// the first ten digits and formatting them. "(555) 123-45678" becomes digits
					// 55512345678, is cut to 5551234567 and becomes "(555) 123-4567". With fewer
					// than ten digits, substring throws, and the catch shows the error.
					if (s.toString().length() > 14) {

						String valueString = s.toString();
						String noFormatString = valueString.replaceAll("[^0-9]", "").substring(0, 10);
						String numberSetString = String.format("(%s) %s-%s",
								noFormatString.substring(0, 3), noFormatString.substring(3, 6),
								noFormatString.substring(6, 10));

						// The reformatted text has 14 characters, so the watcher calls that this
						// setText triggers again leave it unchanged.
						phoneInput.setText(numberSetString);
						phoneInput.setSelection(numberSetString.length());
					}

				} catch (Exception e) {
					e.printStackTrace();
					phoneInput.setError("Enter valid Phone Number");
					phoneInput.requestFocus();
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			// Works by the length of the current text. A length of 10 with no separators is
			// formatted once. A length of 11 or 12 is formatted when it has at least ten digits. A
			// length of 13, usually one character deleted from a formatted number, is stripped
			// back to bare digits. Any other length is left as it is.
			@Override
			public void afterTextChanged(Editable s) {

				try {
					String valueString = phoneInput.getText().toString();
					boolean isLeftBracket = valueString.contains("(");
					boolean isRightBracket = valueString.contains(")");
					boolean isSpace = valueString.contains(" ");
					boolean isHyphen = valueString.contains("-");

					if (valueString.length() == 0) {
						isEmailFormatted = true;
					}

					// For example "5551234567" becomes "(555) 123-4567" and clears
					// isEmailFormatted, so a later bare ten-digit entry is formatted only after
					// the flag is set again.
					if (valueString.length() == 10 && !isLeftBracket && !isRightBracket && !isSpace && !isHyphen) {
						if (isEmailFormatted) {
							isEmailFormatted = false;

							String numberSetString = "";
							numberSetString = String.format("(%s) %s-%s",
									valueString.substring(0, 3), valueString.substring(3, 6),
									valueString.substring(6, 10));

							phoneInput.setText(numberSetString);

							phoneInput.setSelection(numberSetString.length());
						}
					}

					// For example, a 12-character entry of twelve digits is cut to its first ten
					// and formatted. "(555) 123-45" has only eight digits and is left as it is.
					if (valueString.length() > 10 && valueString.length() < 13) {

						String valueString1 = phoneInput.getText().toString();
						String noFormatString = valueString1.replaceAll("[^0-9]", "");

						if (noFormatString.length() == 10) {
							String numberSetString = "";

							numberSetString = String.format("(%s) %s-%s",
									noFormatString.substring(0, 3), noFormatString.substring(3, 6),
									noFormatString.substring(6, 10));

							phoneInput.setText(numberSetString);

							phoneInput.setSelection(numberSetString.length());
						} else if (noFormatString.length() > 10) {

							String noFormatTempG = noFormatString.substring(0, 10);

							String numberSetString = "";
							numberSetString = String.format("(%s) %s-%s",
									noFormatTempG.substring(0, 3), noFormatTempG.substring(3, 6),
									noFormatTempG.substring(6, 10));

							phoneInput.setText(numberSetString);
							phoneInput.setSelection(numberSetString.length());
						}
					}

					if (valueString.length() == 13) {

						// The cursor is shifted left by the number of separators before it: 4 at
						// offset 10 or more, 3 at offsets 6 to 9, 1 at offsets 1 to 5. For
						// example, a backspace at the end of "(555) 123-4567" leaves offset 13,
						// which maps to 9 in "555123456".
						int lastEditTextPositionEnd = phoneInput.getSelectionStart();

						if (lastEditTextPositionEnd >= 10) {
							cursorPosition = lastEditTextPositionEnd - 4;
						} else if (lastEditTextPositionEnd >= 6 && lastEditTextPositionEnd < 10) {
							cursorPosition = lastEditTextPositionEnd - 3;
						} else if (lastEditTextPositionEnd > 0 && lastEditTextPositionEnd < 6) {
							cursorPosition = lastEditTextPositionEnd - 1;
						} else if (lastEditTextPositionEnd == 0) {
							cursorPosition = lastEditTextPositionEnd;
						}

						// Only a text that still has all four separators sets isEmailFormatted
						// again, so typing a tenth digit afterwards re-formats the field. Both
						// branches strip the text to digits the same way.
						if (isLeftBracket && isRightBracket && isSpace && isHyphen) {
							isEmailFormatted = true;
							String valueString1 = phoneInput.getText().toString();
							String noFormatString = valueString1.replaceAll("[^0-9]", "");

							phoneInput.setText(noFormatString);
							phoneInput.setSelection(cursorPosition);
						} else {
							String valueString1 = phoneInput.getText().toString();
							String noFormatString = valueString1.replaceAll("[^0-9]", "");
							phoneInput.setText(noFormatString);
							phoneInput.setSelection(cursorPosition);
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
					phoneInput.setError("Enter valid Phone Number");
					phoneInput.requestFocus();
				}

			}
		});

		// When focus leaves, any text that is not already a 14-character formatted number is
		// stripped to digits. Exactly ten digits are formatted. Nine or fewer set
		// isEmailFormatted. Eleven or more are left untouched.
		phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFoucus) {
				if (!hasFoucus) {
					try {
						String fieldValueString = phoneInput.getText().toString();
						boolean isLeftBracket = fieldValueString.contains("(");
						boolean isRightBracket = fieldValueString.contains(")");
						boolean isSpace = fieldValueString.contains(" ");
						boolean isHyphen = fieldValueString.contains("-");

						if (!(isLeftBracket && isRightBracket && isSpace && isHyphen)
								|| !(fieldValueString.length() == 14)) {
							String fieldValueNoFormatString = fieldValueString.replaceAll("[^0-9]", "");
							if (fieldValueNoFormatString.length() == 10) {
								isEmailFormatted = false;
								String fieldValueNumberFormatString = "";

								fieldValueNumberFormatString = String.format("(%s) %s-%s",
										fieldValueNoFormatString.substring(0, 3),
										fieldValueNoFormatString.substring(3, 6),
										fieldValueNoFormatString.substring(6, 10));
								// A ten-digit format always yields 14 characters, so this cut
								// keeps the whole string.
								fieldValueNumberFormatString = fieldValueNumberFormatString.substring(0, 14);

								phoneInput.setText(fieldValueNumberFormatString);
								phoneInput.setSelection(fieldValueNumberFormatString.length());
							}
							if (fieldValueNoFormatString.length() <= 9) {
								isEmailFormatted = true;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						phoneInput.setError("Enter valid Phone Number");
						phoneInput.requestFocus();
					}
				}

			}

		});

		// When Internet_Service.isFirstRun is true, back opens CustomApp_Home directly. Otherwise
		// LoadingDialog is shown, and its retry button navigates only once the flag has become
		// true.
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (Internet_Service.isFirstRun) {
					Intent homeIntent = new Intent(TextClub.this, CustomApp_Home.class);
					startActivity(homeIntent);
				} else {
					LoadingDialog.show(TextClub.this, fontStyle, buttonFont, tabColor, buttonTextColor, colorShadow, colorTransparency, tabHighlight);
					LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View retryView) {
							if (Internet_Service.isFirstRun) {
								LoadingDialog.dialog.cancel();

								Intent homeIntent = new Intent(TextClub.this, CustomApp_Home.class);
								startActivity(homeIntent);

							}
						}
					});

					// Returning true consumes every key while the dialog is shown; only the back
					// key dismisses it.
					LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

						@Override
						public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
							if (keyCode == KeyEvent.KEYCODE_BACK) {
								LoadingDialog.dialog.dismiss();
							}
							return true;
						}
					});
				}
			}
		});

		// The button is disabled before any check, so it cannot start a second request while one
		// is pending. Every validation failure re-enables it, and a sent request leaves it
		// disabled until a response handler re-enables it.
		unsubscribeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				unsubscribeButton.setEnabled(false);
				if (Internet_Service.isFirstRun) {
					// A result of zero passes through both checks here, so the "Enter valid Phone
					// Number" message set next replaces "Enter Phone Number".
					if (EditTextReplacementLength.replacementLength(phoneInput, "[^0-9]", "") == 0) {
						unsubscribeButton.setEnabled(true);
						phoneInput.setError("Enter Phone Number");
					}
					if (EditTextReplacementLength.replacementLength(phoneInput, "[^0-9]", "") == 10) {

						sendPhoneCheck();

					} else {
						unsubscribeButton.setEnabled(true);
						phoneInput.setError("Enter valid Phone Number");
					}
				} else {
					LoadingDialog.show(TextClub.this, fontStyle, buttonFont, tabColor, buttonTextColor, colorShadow, colorTransparency, tabHighlight);
					LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View retryView) {

							if (Internet_Service.isFirstRun) {
								LoadingDialog.dialog.cancel();

								if (EditTextReplacementLength.replacementLength(phoneInput, "[^0-9]", "") == 0) {
									unsubscribeButton.setEnabled(true);
									phoneInput.setError("Enter Phone Number");
								}
								if (EditTextReplacementLength.replacementLength(phoneInput, "[^0-9]", "") == 10) {

									sendPhoneCheck();

								} else {
									unsubscribeButton.setEnabled(true);
									phoneInput.setError("Enter valid Phone Number");
								}
							}
						}
					});

					// Backing out of the dialog re-enables the button, because no request was
					// sent.
					LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

						@Override
						public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
							if (keyCode == KeyEvent.KEYCODE_BACK) {

								unsubscribeButton.setEnabled(true);
								LoadingDialog.dialog.dismiss();

							}
							return true;
						}
					});
				}

			}

		});

		// Follows the same disable, validate and retry pattern as the unsubscribe button, but a
		// valid number leads to sendSubscribeCheck.
		textMeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				textMeButton.setEnabled(false);
				if (Internet_Service.isFirstRun) {
					if (EditTextReplacementLength.replacementLength(phoneInput, "[^0-9]", "") == 0) {
						textMeButton.setEnabled(true);
						phoneInput.setError("Enter Phone Number");
					}
					if (EditTextReplacementLength.replacementLength(phoneInput, "[^0-9]", "") == 10) {

						sendSubscribeCheck();

					} else {
						textMeButton.setEnabled(true);
						phoneInput.setError("Enter valid Phone Number");
					}
				} else {
					LoadingDialog.show(TextClub.this, fontStyle, buttonFont, tabColor, buttonTextColor, colorShadow, colorTransparency, tabHighlight);
					LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View retryView) {
							if (Internet_Service.isFirstRun) {
								LoadingDialog.dialog.cancel();

								if (EditTextReplacementLength.replacementLength(phoneInput, "[^0-9]", "") == 0) {
									textMeButton.setEnabled(true);
									phoneInput.setError("Enter Phone Number");
								}
								if (EditTextReplacementLength.replacementLength(phoneInput, "[^0-9]", "") == 10) {

									sendSubscribeCheck();

								} else {
									textMeButton.setEnabled(true);
									phoneInput.setError("Enter valid Phone Number");
								}
							}
						}
					});

					LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

						@Override
						public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
							if (keyCode == KeyEvent.KEYCODE_BACK) {
								textMeButton.setEnabled(true);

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
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		// Opens CustomApp_Home without calling super or finish, so this activity stays on the back
		// stack.
		Intent homeIntent = new Intent(TextClub.this, CustomApp_Home.class);
		startActivity(homeIntent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is passed to super, which then routes it to onBackPressed; every other
		// key returns false without the default Activity handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			super.onKeyDown(keyCode, event);
			return true;
		}
		return false;
	}

	/**
	 * Posts the CheckPhoneNumbers action with appId and the digits-only number. Its service tag
	 * differs from sendSubscribeCheck's only by the trailing "1", and that suffix is what makes
	 * responseListener send the reply to handleUnsubscribeCheck.
	 */
	public void sendPhoneCheck() {
		try {

			JSONObject inputRequestObj = new JSONObject();
			inputRequestObj.put("Action", "CheckPhoneNumbers");
			inputRequestObj.put("AppId", appId);
			inputRequestObj.put("PhoneNumber", phoneInput.getText().toString().replaceAll("[^0-9]", ""));

			ServiceRequest mservicerequest = new ServiceRequest();
			mservicerequest.send(responseListener, inputRequestObj, "UserService.svc/json/CheckEmailorTextClubPhoneNumber?APIKEY=YOUR_API_KEY",
					"CheckEmailorTextClubPhoneNumber1");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Looks at each entry of AlreadyUserEmailList that has a non-null Count. A Count of "0"
	 * reports the number as not subscribed and re-enables the button; any other value, such as
	 * "2", calls sendUnsubscribeRequest. An empty list, or one with only null counts, leaves the
	 * button disabled. A JSONException re-enables it.
	 */
	public void handleUnsubscribeCheck(JSONObject response) {
		try {
			JSONArray AlreadyUserList = response.getJSONArray("AlreadyUserEmailList");

			for (int i = 0; i < AlreadyUserList.length(); i++) {
				JSONObject jon1 = AlreadyUserList.getJSONObject(i);
				if (!jon1.isNull("Count")) {
					if (jon1.getString("Count").equalsIgnoreCase("0")) {
						unsubscribeButton.setEnabled(true);
						ToastHelper.show(getApplicationContext(), "Given Mobile Number Not Subscribed.", fontStyle);
					} else {

						sendUnsubscribeRequest();
					}

				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
			unsubscribeButton.setEnabled(true);
		}
	}

	/**
	 * Sends the same check body as sendPhoneCheck, but under the tag that routes the reply to
	 * handleSubscribeCheck.
	 */
	public void sendSubscribeCheck() {
		try {

			JSONObject inputRequestObj = new JSONObject();
			inputRequestObj.put("Action", "CheckPhoneNumbers");
			inputRequestObj.put("AppId", appId);
			inputRequestObj.put("PhoneNumber", phoneInput.getText().toString().replaceAll("[^0-9]", ""));

			ServiceRequest mservicerequest = new ServiceRequest();
			mservicerequest.send(responseListener, inputRequestObj, "UserService.svc/json/CheckEmailorTextClubPhoneNumber?APIKEY=YOUR_API_KEY",
					"CheckEmailorTextClubPhoneNumber");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The reverse of handleUnsubscribeCheck. A Count of "0" goes on to insertTextSubscriber and
	 * leaves the button disabled until the insert reply arrives; any other Count reports that the
	 * number already exists.
	 */
	public void handleSubscribeCheck(JSONObject response) {
		try {
			JSONArray AlreadyUserList = response.getJSONArray("AlreadyUserEmailList");

			for (int i = 0; i < AlreadyUserList.length(); i++) {
				JSONObject jon1 = AlreadyUserList.getJSONObject(i);
				if (!jon1.isNull("Count")) {
					if (jon1.getString("Count").equalsIgnoreCase("0")) {

						insertTextSubscriber();

					} else {
						textMeButton.setEnabled(true);
						ToastHelper.show(getApplicationContext(), "Given Mobile Number Already Exists", fontStyle);
					}

				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
			textMeButton.setEnabled(true);
		}
	}

	/*
	 * Dispatch onTouch event to remove cursor from edit box
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event)

	{
		// The activity sees each touch before any view does, so every touch, including a button
		// tap, clears the phone field's focus first. That runs the focus-loss formatting before a
		// click is handled.
		phoneInput.clearFocus();

		return super.dispatchTouchEvent(event);
	}

	/**
	 * Sends a blocking HTTP POST with an XML body that carries appId and the digits-only number in
	 * its Email element.
	 */
	public void sendUnsubscribeRequest() {
		try {
			HttpClient requestClient = new DefaultHttpClient();

			// Post Request Url
			String requestUrl = "https://www.backend.example/Services/MailChimpservice.svc/json/DeleteEmailcamapignList?APIKEY=YOUR_API_KEY";

			// Request Xml String
			String requestXml = "<DeleteMailChimpRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><AppId>"
					+ appId
					+ "</AppId><DeleteAction>DeleteMunchemTextClubPhoneNumber</DeleteAction><Email>"
					+ phoneInput.getText().toString().replaceAll("[^0-9]", "") + "</Email></DeleteMailChimpRequest>";

			HttpPost requestHttpPost = new HttpPost(requestUrl);
			StringEntity requestEntity = new StringEntity(requestXml, "UTF-8");
			requestEntity.setContentType("text/xml");
			requestHttpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
			requestHttpPost.setEntity(requestEntity);

			HttpResponse responseFromServer = requestClient.execute(requestHttpPost);
			StatusLine responseStatusLine = responseFromServer.getStatusLine();

			// The whole status line is compared as text, so only a line reading "HTTP/1.1 200 OK"
			// (any case) counts as success; for example "HTTP/1.1 204 No Content" shows the retry
			// message. An exception is only printed, and the button stays disabled.
			if (responseStatusLine.toString().equalsIgnoreCase("HTTP/1.1 200 OK")) {
				unsubscribeButton.setEnabled(true);
				ToastHelper.show(getApplicationContext(), "You have successfully Unsubscribed." , fontStyle);
			} else {
				unsubscribeButton.setEnabled(true);


				ToastHelper.show(getApplicationContext(), "Please try again later...", fontStyle);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void insertTextSubscriber() {
		try {
			// The app name has "&" escaped as "&amp;" and " Android App" appended; for example
			// "Fish & Chips" becomes "Fish &amp; Chips Android App".
			String platform = appName.replaceAll("&", "&amp;") + " Android App";

			JSONObject inputRequestObj = new JSONObject();
			JSONObject EmailandTextSubscribers = new JSONObject();
			EmailandTextSubscribers.put("AppId", appId);
			EmailandTextSubscribers.put("PhoneNumber", phoneInput.getText().toString().replaceAll("[^0-9]", ""));
			EmailandTextSubscribers.put("Platform", platform);
			// The subscriber fields are nested under "EmailandTextSubscribers", next to the "Text"
			// action. The "InsertEmailSubscriber" tag routes the reply to handleInsertResponse.
			inputRequestObj.put("Action", "Text");
			inputRequestObj.put("EmailandTextSubscribers", EmailandTextSubscribers);
			ServiceRequest mservicerequest = new ServiceRequest();
			mservicerequest.send(responseListener, inputRequestObj, "UserService.svc/json/InsertEmailSubscriber?APIKEY=YOUR_API_KEY",
					"InsertEmailSubscriber");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the "Already10Questions" object; if it is empty, no toast is shown and the button
	 * stays disabled. A missing key throws JSONException, and the catch re-enables the button.
	 */
	public void handleInsertResponse(JSONObject response) {
		try {
			JSONObject ErrorMsgResponse = response.getJSONObject("Already10Questions");

			if (ErrorMsgResponse.length() != 0) {
				// Each pass reads element 0, so the stored messages always come from the first
				// entry of ResponseErrors. If that array is empty, successMessage keeps its
				// previous value; while it is still null, the comparison below throws and the
				// catch re-enables the button.
				for (int i = 0; i < ErrorMsgResponse.length(); i++) {

					JSONArray SearchResultsJsonArray = ErrorMsgResponse.getJSONArray("ResponseErrors");

					for (int j = 0; j < SearchResultsJsonArray.length(); j++) {
						JSONObject arrayOject = SearchResultsJsonArray.getJSONObject(0);
						successMessage = arrayOject.getString("SuccessMsg");
						errorMessage = arrayOject.getString("ErrorMessage");

					}

				}

				// The success text is compared without regard to case. Any other value shows the
				// server's errorMessage as the toast.
				if (successMessage.equalsIgnoreCase("Successfully Inserted")) {
					textMeButton.setEnabled(true);
					ToastHelper.show(getApplicationContext(), "You have been added to our text club. Thanks for being part of our club.", fontStyle);
				} else {
					textMeButton.setEnabled(true);
					ToastHelper.show(getApplicationContext(), errorMessage, fontStyle);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
			textMeButton.setEnabled(true);
		}
	}

	/**
	 * One listener instance serves every request in this activity. It picks the handler by the
	 * service tag passed to ServiceRequest.send, and calls AppController.dismissProgressHud after
	 * the handler returns.
	 */
	public ResponseListener responseListener = new ResponseListener() {

		@Override
		public void onResponse(JSONObject jsonObject, String mservicename) {

			try {

				if (mservicename.equalsIgnoreCase("CheckEmailorTextClubPhoneNumber1")) {
					handleUnsubscribeCheck(jsonObject);
				} else if (mservicename.equalsIgnoreCase("CheckEmailorTextClubPhoneNumber")) {
					handleSubscribeCheck(jsonObject);
				} else if (mservicename.equalsIgnoreCase("InsertEmailSubscriber")) {
					handleInsertResponse(jsonObject);
				}

				AppController.dismissProgressHud();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onError() {
			// onError only dismisses the progress display; it leaves both buttons as they are, so
			// a button disabled by its click stays disabled.
			AppController.dismissProgressHud();
		}
	};

}
