/*
 * Builds a subscribe/unsubscribe screen whose look comes from stored page-style settings, and
 * hands the two button clicks to Subscribe and Unsubscribe objects. onCreate first reads styling
 * and user values from the launching intent. It then overwrites most style fields with values from
 * the "PageStyles" shared preferences, so the stored settings take precedence. After that it
 * paints the window background, input fields, title bar, status bar and buttons. The buttons'
 * touch listeners read the same style fields to switch between a highlight gradient and the normal
 * background. Back navigation ends at CustomApp_Home, either directly or, from the title-bar back
 * image, through a LoadingDialog when Internet_Service.isFirstRun is false.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.drawable.AppUtils;
import app.menu.IntentExtras;
import app.menu.IntentExtrasReader;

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
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.utills.Internet_Service;

import app.mapui.LoadingDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class Preferences extends Activity
{
	/**
	 * Name and email inputs; onCreate gives all four the body text color and the same bordered
	 * drawable, and pre-fills them when a user id is present.
	 */
	public EditText firstNameField,lastNameField,emailField,emailConfirmField;
	public TextView descriptionText;
	public String lastName;
	public String firstName;
	public String userEmail;
	/**
	 * Style strings set in onCreate and read again by the touch listeners; an empty string means
	 * "not set" throughout, and non-empty color values must be parseable by Color.parseColor.
	 */
	public String backgroundColor;
	public String headerTextColor;
	public String buttonTextColor;
	public String buttonColor;
	public String buttonHighlightColor;
	public String buttonOpacity;
	public String buttonShadowColor;
	public String pendingFirstName;
	public String pendingLastName;
	public String pendingEmail;
	public String selectedCustomTime;
	public RadioButton radioButton0,radioButton1;
	public String titleBarFont;
	public  boolean pendingBooleanString;
	public boolean pendingFlag;
	public String foreColor;
	public String fontStyle;
	public String buttonFont;
	/**
	 * Hint of whichever radio button is checked when onCreate runs; nothing shown here updates it
	 * afterwards.
	 */
	public CharSequence selectedOptionHint;
	public Button subscribeButton;
	public Button unsubscribeButton;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		// requestWindowFeature must run before setContentView, because the framework rejects
		// feature requests once content has been set.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.preferences);
		Intent intent = getIntent();
		String companyId = intent.getStringExtra("Id");
		String companyName = intent.getStringExtra("CompanyName");
		String userId = intent.getStringExtra("UserId");
		firstName = intent.getStringExtra("FirstName");
		lastName = intent.getStringExtra("LastName");
		userEmail = intent.getStringExtra("UserEmail");
		IntentExtrasReader.readStringExtras(intent, "EMPLOYEEUSERID", "EMPLOYEENAME", "EMPLOYEEMAILID", "AddressId");
		IntentExtrasReader.readStringExtras(intent, "Logo", "KEY_COMPANYID", "RoleName", "PageName");
		backgroundColor = IntentExtras.getLastStringExtra(intent, "PREFERENCES_PAGECONTENT", "AppId", "bgColor");
		
		String appName = intent.getStringExtra("AppName");
		buttonTextColor = intent.getStringExtra("ButtonTextColor");
		buttonColor= intent.getStringExtra("TabColor");
		foreColor = intent.getStringExtra("ForeColour");
		headerTextColor = intent.getStringExtra("HeaderTextColor");
		String fontSize = intent.getStringExtra("FontSize");
		fontStyle = intent.getStringExtra("FontStyle");
		buttonFont = IntentExtras.getLastStringExtra(intent, "FontWeight", "ButtonFontSize", "ButtonFontStyle");
		titleBarFont = IntentExtras.getLastStringExtra(intent, "ButtonFontWeight", "HeaderFontSize", "HeaderFontStyle");
		String headerFontweight = intent.getStringExtra("HeaderFontWeight");

		// The background is applied to the root of the view hierarchy, not just this view, so it
		// covers the whole window content.
		View mainView = findViewById(R.id.randomViewInMainLayout);
		View rootView = mainView.getRootView();

		// Each value read here replaces the one taken from the intent, and a missing key yields
		// "", which the later checks treat as unset.
		SharedPreferences sharedPreferences = getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
		backgroundColor = sharedPreferences.getString("PageStylesBackgroundColor", "");
		String backgroundImageUrl = sharedPreferences.getString("PageStylesBackgroundImageUrl", "");
		fontStyle = sharedPreferences.getString("PageStylesBodyFont", "");
		foreColor = sharedPreferences.getString("PageStylesBodyTextColor", "");
		buttonColor = sharedPreferences.getString("PageStylesButtonColor", "");
		buttonHighlightColor = sharedPreferences.getString("PageStylesButtonHighlightColor", "");
		buttonOpacity = sharedPreferences.getString("PageStylesButtonOpacity", "");
		buttonShadowColor = sharedPreferences.getString("PageStylesButtonShadowColor", "");
		buttonTextColor = sharedPreferences.getString("PageStylesButtonTextColor", "");;
		buttonFont = sharedPreferences.getString("PageStylesButtonTextFont", "");
		String showTitle = sharedPreferences.getString("PageStylesShowTitle", "");
		headerTextColor = sharedPreferences.getString("PageStylesTextColor", "");
		String titleBarColor = sharedPreferences.getString("PageStylesTitleBarColor", "");
		titleBarFont = sharedPreferences.getString("PageStylesTitleBarFont", "");
		SharedPreferences Appsettings = getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
		appName = Appsettings.getString("AppName", "");

		firstNameField = (EditText) findViewById(R.id.firstName);
		lastNameField= (EditText) findViewById(R.id.lastName);
		emailField= (EditText) findViewById(R.id.editText1);
		descriptionText = (TextView) findViewById(R.id.textView1);

		TextView textview4 = (TextView) findViewById(R.id.textView4);
		TextView textview5 = (TextView) findViewById(R.id.textView5);
		TextView textview7 = (TextView) findViewById(R.id.textView7);
		TextView textview3 = (TextView) findViewById(R.id.textView3);
		TextView textview6 = (TextView) findViewById(R.id.textView6);
		subscribeButton=(Button)findViewById(R.id.subscribeBtn);
		emailConfirmField= (EditText) findViewById(R.id.editText4);
		unsubscribeButton=(Button)findViewById(R.id.unsubscribeBtn);


		// A background image URL takes priority over the background color. The image is fetched
		// synchronously inside onCreate. On a malformed URL or I/O error the stack trace is
		// printed and neither the image nor the color is applied.
		if (!backgroundImageUrl.equalsIgnoreCase("")) {
			try {
				URL url = new URL(backgroundImageUrl);
				InputStream input;
				input = url.openStream();
				Drawable bg = Drawable.createFromStream(input,"src");
				rootView.setBackground(bg);


			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {


			// With no image and no color the root falls back to white; a malformed color string
			// throws here, outside the try block below, and escapes onCreate.
			if (!backgroundColor.equalsIgnoreCase("")) {
				rootView.setBackgroundColor(Color.parseColor(backgroundColor));
			} else{
				rootView.setBackgroundColor(Color.WHITE);
			}

		}

		// Everything from here on shares one catch. Any exception, such as a bad color string or a
		// missing font asset, is printed and the remaining setup is skipped, so later listeners
		// may never be attached.
		try{
		ImageView backButton = (ImageView)findViewById(R.id.tbackbtn);
		if (!foreColor.equalsIgnoreCase("")) 
		{
			firstNameField.setTextColor(Color.parseColor(foreColor));
			lastNameField.setTextColor(Color.parseColor(foreColor));
			emailField.setTextColor(Color.parseColor(foreColor));
			emailConfirmField.setTextColor(Color.parseColor(foreColor));
		}
		// The input fields get an outline only when a button color exists: transparent fill,
		// corner radius 4, 2-pixel stroke in the button color, using the same drawable instance
		// for all four fields.
		if (!buttonColor.equalsIgnoreCase("")) 
   		{
   			GradientDrawable gradientDrawable = new GradientDrawable();
   			gradientDrawable.setColor(Color.TRANSPARENT);
   			gradientDrawable.setCornerRadius(4);
   			gradientDrawable.setStroke(2, Color.parseColor(buttonColor));
   			firstNameField.setBackgroundDrawable(gradientDrawable);
   			lastNameField.setBackgroundDrawable(gradientDrawable);
   			emailField.setBackgroundDrawable(gradientDrawable);
   			emailConfirmField.setBackgroundDrawable(gradientDrawable);
 		}
		backButton.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				// The flag is read at click time. When it is true the home screen opens at once;
				// otherwise a LoadingDialog styled with the button fields is shown instead.
				if (Internet_Service.isFirstRun) {
					Intent intent = new Intent(Preferences.this,
							CustomApp_Home.class);
					startActivity(intent);
				}
				else
				{
					LoadingDialog.show(Preferences.this, fontStyle,buttonFont,buttonColor,buttonTextColor,buttonShadowColor,buttonOpacity,buttonHighlightColor);
					LoadingDialog.cancelButton.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The dialog's cancel button re-checks the flag when pressed; while it
							// is still false the press does nothing and the dialog stays open.
							if (Internet_Service.isFirstRun) {
								LoadingDialog.dialog.cancel();
								Intent intent = new Intent(Preferences.this,
										CustomApp_Home.class);
								startActivity(intent);
							}

						}
					});
					// The dialog's key listener returns true for every key, so it consumes all
					// keys. Back dismisses the dialog; no other key does anything.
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
		ImageView plogo = (ImageView)findViewById(R.id.plogo);
		TextView tvtitle = (TextView)findViewById(R.id.textView2);
		RelativeLayout titlebar = (RelativeLayout)findViewById(R.id.title);
		// Three cases: "true" uses the title bar color with raised elevation and a header-colored
		// back icon; any other non-empty value, and an empty value, both use the background color
		// with zero elevation and a black back icon.
		if (!showTitle.equalsIgnoreCase("")) 
		{
			if (showTitle.equalsIgnoreCase("true")) 
			{
				if (!titleBarColor.equalsIgnoreCase("")) 
				{
					titlebar.setBackground(AppUtils.buildSolidBackground(titleBarColor));
					titlebar.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
					Window window = getWindow();
					// Clearing the translucent flag and enabling system-bar background drawing is
					// what lets setStatusBarColor below take effect.
					window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					// The status bar is a darker shade of the title bar: each RGB channel is
					// scaled by 0.8 and rounded, and alpha is kept. For example #3366CC gives red
					// 51→41, green 102→82 and blue 204→163.
					int color =Color.parseColor(titleBarColor);

					int alpha = Color.alpha(color);
					int red = Math.min(Math.round(Color.red(color) * 0.80f), 255);
					int green = Math.min(Math.round(Color.green(color) * 0.80f), 255);
					int blue = Math.min(Math.round(Color.blue(color) * 0.80f), 255);
					color = Color.argb(alpha, red, green, blue);
					window.setStatusBarColor(color);
				}
				// Maps a font name, matched case-insensitively, to a bundled asset. An unmatched
				// name leaves typeface null, and a missing asset file throws into the outer catch.
				if (!titleBarFont.equalsIgnoreCase("")) {

					Typeface typeface = null;

					if (titleBarFont.equalsIgnoreCase("Arial")) {
						typeface = Typeface.createFromAsset(getAssets(),
								"fonts/arial.ttf");
					} else if (titleBarFont.equalsIgnoreCase("Courier New")) {
						typeface = Typeface.createFromAsset(getAssets(),
								"fonts/courier new.ttf");
					} else if (titleBarFont.equalsIgnoreCase("Georgia")) {
						typeface = Typeface.createFromAsset(getAssets(),
								"fonts/georgia regular.ttf");
					} else if (titleBarFont
							.equalsIgnoreCase("Times New Roman")) {
						typeface = Typeface.createFromAsset(getAssets(),
								"fonts/times new roman regular.ttf");
					} else if (titleBarFont.equalsIgnoreCase("Trebuchet MS")) {
						typeface = Typeface.createFromAsset(getAssets(),
								"fonts/Trebuchet MS.ttf");
					} else if (titleBarFont.equalsIgnoreCase("Verdana")) {
						typeface = Typeface.createFromAsset(getAssets(),
								"fonts/verdana regular.ttf");
					}
					else if (titleBarFont.equalsIgnoreCase("Cambria")) {
						typeface = Typeface.createFromAsset(getAssets(),
								"fonts/cambria.ttf");
					}
					else if (titleBarFont.equalsIgnoreCase("Franklin Gothic Book")) {
						typeface = Typeface.createFromAsset(getAssets(),
								"fonts/franklin gothic book.ttf");
					}

				}
				if (!headerTextColor.equalsIgnoreCase("")) 
				{

					// MULTIPLY tints the back image with the header text color, so light areas
					// take that color and transparent areas stay transparent.
					backButton.setColorFilter(Color.parseColor(headerTextColor),PorterDuff.Mode.MULTIPLY);
				}
			}
			else
			{
				if (!backgroundColor.equalsIgnoreCase("")) 
				{

					titlebar.setBackground(AppUtils.buildSolidBackground(backgroundColor));
					titlebar.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
					Window window = getWindow();
					window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					// Same 0.8-per-channel darkening as the "true" branch, applied to the page
					// background color.
					int color =Color.parseColor(backgroundColor);

					int alpha = Color.alpha(color);
					int red = Math.min(Math.round(Color.red(color) * 0.80f), 255);
					int green = Math.min(Math.round(Color.green(color) * 0.80f), 255);
					int blue = Math.min(Math.round(Color.blue(color) * 0.80f), 255);
					color = Color.argb(alpha, red, green, blue);
					window.setStatusBarColor(color);
				}
				backButton.setColorFilter(Color.BLACK,PorterDuff.Mode.MULTIPLY);
			}
		}
		else 
		{

			if (!backgroundColor.equalsIgnoreCase("")) {
				titlebar.setBackground(AppUtils.buildSolidBackground(backgroundColor));
				titlebar.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
				Window window = getWindow();
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				// Same darkening as above. This branch handles an empty showTitle exactly like a
				// non-"true" value.
				int color = Color.parseColor(backgroundColor);

				int alpha = Color.alpha(color);
				int red = Math.min(Math.round(Color.red(color) * 0.80f), 255);
				int green = Math.min(Math.round(Color.green(color) * 0.80f), 255);
				int blue = Math.min(Math.round(Color.blue(color) * 0.80f), 255);
				color = Color.argb(alpha, red, green, blue);
				window.setStatusBarColor(color);
			}
			backButton.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
		}
		radioButton0 = (RadioButton) findViewById(R.id.radio0);
		radioButton1 = (RadioButton) findViewById(R.id.radio1);
		// A null company name is concatenated as the text "null".
		descriptionText.setText("This page allows you to subscribe and unsubscribe from " + companyName);
		
		// Button styling is gated on buttonColor only; an empty buttonTextColor is skipped.
		if (!buttonColor.equalsIgnoreCase("")) {
			if (!buttonTextColor.equalsIgnoreCase("")) unsubscribeButton.setTextColor(Color.parseColor(buttonTextColor));
			if (!buttonTextColor.equalsIgnoreCase("")) subscribeButton.setTextColor(Color.parseColor(buttonTextColor));
			// the opacity is parsed before each background is built, so a malformed value stops here
			if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
			unsubscribeButton.setBackground(AppUtils.buildButtonBackground(this,buttonColor,buttonShadowColor,8));
			if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
			subscribeButton.setBackground(AppUtils.buildButtonBackground(this,buttonColor,buttonShadowColor,8));
			// An AlphaAnimation with equal start and end values plus setFillAfter(true) holds the
			// button at that opacity after the animation ends. For example "0.6" leaves the button
			// 60% opaque.
			if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
				AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
				buttonClick.setFillAfter(true);
				unsubscribeButton.startAnimation(buttonClick);
				AlphaAnimation subscribeClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
				subscribeClick.setFillAfter(true);
				subscribeButton.startAnimation(subscribeClick);
			}
		}

		// Runs whether or not buttonColor was set. Press swaps in a gradient of the button and
		// highlight colors, and release or cancel restores the text color, the normal background
		// and the fixed opacity that onCreate applied.
		unsubscribeButton.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN){
					// Parsing here makes a malformed opacity throw on touch; an empty one is skipped,
					// as by the null/empty check below.
					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
					unsubscribeButton.setBackground(AppUtils.buildGradientBackground(Preferences.this, buttonColor,buttonHighlightColor,8));
				}else if (event.getAction() == MotionEvent.ACTION_CANCEL){
					if (!buttonTextColor.equalsIgnoreCase("")) unsubscribeButton.setTextColor(Color.parseColor(buttonTextColor));
					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
					unsubscribeButton.setBackground(AppUtils.buildButtonBackground(Preferences.this, buttonColor,buttonShadowColor,8));
					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
						// Re-running the fixed-opacity animation after the background swap keeps
						// the released button at the configured opacity.
						AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
						buttonClick.setFillAfter(true);
						unsubscribeButton.startAnimation(buttonClick);
					}
				}else if (event.getAction() == MotionEvent.ACTION_UP){
					if (!buttonTextColor.equalsIgnoreCase("")) unsubscribeButton.setTextColor(Color.parseColor(buttonTextColor));
					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
					unsubscribeButton.setBackground(AppUtils.buildButtonBackground(Preferences.this, buttonColor,buttonShadowColor,8));
					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
						AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
						buttonClick.setFillAfter(true);
						unsubscribeButton.startAnimation(buttonClick);
					}
				}
				// Returning false leaves the event unconsumed, so the view still processes it and
				// the Unsubscribe click listener fires on release.
				return false;
			}
		});
		
		// Same press/release styling as the unsubscribe listener, applied to the subscribe button.
		subscribeButton.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN){
					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
					subscribeButton.setBackground(AppUtils.buildGradientBackground(Preferences.this, buttonColor,buttonHighlightColor,8));
				}else if (event.getAction() == MotionEvent.ACTION_CANCEL){
					if (!buttonTextColor.equalsIgnoreCase("")) subscribeButton.setTextColor(Color.parseColor(buttonTextColor));
					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
					subscribeButton.setBackground(AppUtils.buildButtonBackground(Preferences.this, buttonColor,buttonShadowColor,8));
					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
						AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
						buttonClick.setFillAfter(true);
						subscribeButton.startAnimation(buttonClick);
					}
				}else if (event.getAction() == MotionEvent.ACTION_UP){
					if (!buttonTextColor.equalsIgnoreCase("")) subscribeButton.setTextColor(Color.parseColor(buttonTextColor));
					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
					subscribeButton.setBackground(AppUtils.buildButtonBackground(Preferences.this, buttonColor,buttonShadowColor,8));
					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
						AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
						buttonClick.setFillAfter(true);
						subscribeButton.startAnimation(buttonClick);
					}
				}
				// Unconsumed here too, so the Subscribe click listener still receives the click.
				return false;
			}
		});

			// Exactly one radio button is assumed checked; if radio0 is not, radio1's hint is
			// taken regardless of its own state.
			if (radioButton0.isChecked()) 
			{
				selectedOptionHint =  radioButton0.getHint();
			}
			else 
			{
				selectedOptionHint =  radioButton1.getHint();
			}
			// Fields are pre-filled only for a known user; the same email goes into both the email
			// and confirmation fields.
			if (userId != null) 
			{
				firstNameField.setText(firstName);
				lastNameField.setText(lastName);
				emailField.setText(userEmail);
				emailConfirmField.setText(userEmail);
			}
			// userId may be null here, and both click handlers receive it as-is along with the
			// company name.
			subscribeButton.setOnClickListener(new Subscribe(Preferences.this,userId,companyName));
			unsubscribeButton.setOnClickListener(new Unsubscribe(Preferences.this,userId,companyName));
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
	}

	
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		return super.dispatchTouchEvent(event);
	}
	/**
	 * Starts the home activity without calling super or finish, so this screen stays on the back
	 * stack beneath the new home instance.
	 */
	@Override
	public void onBackPressed() {
		Intent intentefg = new Intent(Preferences.this,CustomApp_Home.class);
		startActivity(intentefg);
	}





	/**
	 * Back is passed to the superclass and reported as handled; every other key returns false
	 * without reaching the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			super.onKeyDown(keyCode, event);
			return true;
		}
			return false;
	}
}
