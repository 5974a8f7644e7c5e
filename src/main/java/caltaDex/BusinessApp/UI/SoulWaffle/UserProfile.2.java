package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.AppSettings;
import app.menu.ButtonDrawablesKt;
import app.menu.ButtonStyler2;
import app.menu.EditTextReplacementLength;
import app.menu.IntentExtras;
import app.menu.IntentExtrasReader;
import app.menu.ProfileButtonStyler;
import app.menu.ProfileItemClickListener;
import app.menu.StatusBarColorizer;
import app.menu.TextColorUtils;
import app.menu.UserProfileAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import app.alerts.ToastHelper;
import app.drawable.AppUtils;
import caltaDex.BusinessApp.utills.Internet_Service;
import java.util.ArrayList;
import widgets.ImageChooser;
import app.mapui.LoadingDialog;
import display.DisplayUtils;

/**
 * Profile-editing screen. It reads its theme and user data from intent extras and shared
 * preferences, styles every field and button, and wires up avatar picking, e-mail and phone
 * verification, the country picker, the phone-number dialog and the save button. Everything after
 * the view lookups runs inside one try, so any exception stops the rest of the setup.
 */
public class UserProfile extends Activity implements ImageChooser.ImageChooserListener {
	public EditText oldPasswordField;
	public String pressedColor;
	public TextView addressIdView;
	public String userEmail;
	public String addressId;
	public String employeeEmail;
	public String phoneVerified;
	public String emailVerified;
	public LinearLayout progressLayout;
	public String roleName;
	public String serverResponse;
	public ImageView avatarImageView;
	public ImageView addImageView;
	public String appId;
	public String appName;
	public String buttonTextColor;
	public String tabColor;
	public Typeface fieldTypeface;
	public Typeface buttonTypeface;
	public String headerFontPath;
	public String fieldFontPath;
	public String buttonFontPath;
	public EditText countryField;
	public String[] shareItems;
	public PopupWindow popupWindow;
	public PopupWindow dropDownPopup;
	public String statusMessage;
	public Button emailVerifyButton;
	public String imagePath;
	public Button numberVerifyButton;
	public String fieldFontName;
	public String buttonFontFamily;
	public String headerFontStyle;
	public TextView emailStatusView;
	public String userId;
	public TextView phoneStatusView;
	public String textColor;
	public Dialog phoneDialog;
	public String headerTextColor;
	public EditText phoneField;
	public Button profileSaveButton;
	public EditText firstNameField;
	public ImageChooser imageChooser;
	public EditText lastNameField;
	public EditText emailField;
	public int cursorPosition;
	public EditText phoneNumberField;
	public ImageView editPhoneButton;
	public EditText cityField;
	public String buttonShadowColor;
	public EditText newPasswordField;
	public String buttonOpacity;
	/**
	 * One-shot guard shared by the e-mail and phone verify buttons. Once a send starts, both
	 * buttons ignore further taps until something sets this back to true.
	 */
	public boolean canSendVerification = true;
	/**
	 * Stops the country-code drop-down from opening again on every touch event. The dialog's close
	 * image sets it back to true.
	 */
	public boolean countryPickerEnabled = true;
	/**
	 * Defaults to true, so the profile is fetched at the end of onCreate unless something clears
	 * this first.
	 */
	public boolean loadProfileOnCreate = true;
	/**
	 * Lets ten plain digits be formatted only once. Without it, deleting back to ten digits would
	 * reformat the number right away and fight the user's edits. It is set back to true when the
	 * field empties, when a formatted number falls back to digits, and on focus loss with nine or
	 * fewer digits.
	 */
	public boolean autoFormatPhone = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_edit_profile);

		// permitAll lifts StrictMode's thread checks for this thread, so blocking work started
		// from these handlers is not flagged on the main thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		Intent intent = getIntent();

		userId = intent.getStringExtra("UserId");
		// IntentExtras.readExtras takes three keys and returns one value, and that value becomes
		// userEmail.
		userEmail = IntentExtras.readExtras(intent, "FirstName", "LastName", "UserEmail");
		addressId = intent.getStringExtra("AddressId");
		intent.getStringExtra("EMPLOYEEUSERID");
		employeeEmail = intent.getStringExtra("EMPLOYEEMAILID");
		intent.getStringExtra("EMPLOYEENAME");
		roleName = intent.getStringExtra("RoleName");
		IntentExtrasReader.readExtras(intent, "CompanyName", "KEY_COMPANYID", "Logo", "AddressId");
		appId = intent.getStringExtra("AppId");
		intent.getStringExtra("bgColor");
		textColor = intent.getStringExtra("ForeColour");
		headerTextColor = intent.getStringExtra("HeaderTextColor");
		appName = intent.getStringExtra("AppName");
		buttonTextColor = intent.getStringExtra("ButtonTextColor");
		tabColor = intent.getStringExtra("TabColor");
		intent.getStringExtra("FontSize");
		fieldFontName = intent.getStringExtra("FontStyle");
		buttonFontFamily = IntentExtras.readExtras(intent, "FontWeight", "ButtonFontSize", "ButtonFontStyle");
		headerFontStyle = IntentExtras.readExtras(intent, "ButtonFontWeight", "HeaderFontSize", "HeaderFontStyle");
		intent.getStringExtra("HeaderFontWeight");
		intent.getStringExtra("LogoVisible");
		intent.getStringExtra("TitleVisible");

		SharedPreferences shrdPreferences = this.getSharedPreferences("Rolename", Context.MODE_PRIVATE);
		// Saved values take priority over the intent. The intent value is kept only when the key
		// is missing.
		roleName = shrdPreferences.getString("rolename", roleName);
		employeeEmail = shrdPreferences.getString("emailid", employeeEmail);
		// userEmail and employeeEmail are both read from the same "emailid" key, so once it is
		// saved they hold the same value.
		userEmail = shrdPreferences.getString("emailid", userEmail);

		RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.title);
		final ImageView backButton = (ImageView) findViewById(R.id.tbackbtn);
		final TextView titleText = (TextView) findViewById(R.id.textView1);

		AppSettings.instance();
		SharedPreferences shrdPreferences2 = getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
		// Every theme value read from the intent above is overwritten here, with "" as the
		// default. From here on a missing setting is "", not null, and each styling block checks
		// for "" before parsing.
		headerFontStyle = shrdPreferences2.getString("HeaderFontStyle", "");
		buttonFontFamily = shrdPreferences2.getString("ButtonFontStyle", "");
		fieldFontName = shrdPreferences2.getString("FontStyle", "");
		tabColor = shrdPreferences2.getString("TabColor", "");
		buttonTextColor = shrdPreferences2.getString("ButtonTextColor", "");
		shrdPreferences2.getString("BgImage", "");
		headerTextColor = shrdPreferences2.getString("HeaderTextColor", "");
		textColor = shrdPreferences2.getString("ForeColor", "");
		shrdPreferences2.getString("bgColor", "");
		appId = shrdPreferences2.getString("AppId", "");
		buttonShadowColor = shrdPreferences2.getString("ButtonShadowColor", "");
		buttonOpacity = shrdPreferences2.getString("ButtonOpacity", "");
		pressedColor = shrdPreferences2.getString("ButtonHighlightColor", "");
		appName = shrdPreferences2.getString("AppName", "");

		imageChooser = new ImageChooser(UserProfile.this);

		SharedPreferences shrdPreferences1 = this.getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE);
		// A saved sign-in UserId takes priority over the one passed in the intent.
		userId = shrdPreferences1.getString("UserId", userId);

		String showTitle = shrdPreferences2.getString("ShowTitle", "");
		// An empty ShowTitle is handled like any value other than "true": the title is hidden and
		// the bar is made transparent.
		if (!showTitle.equalsIgnoreCase("")) {
			if (showTitle.equalsIgnoreCase("true")) {

				titleText.setVisibility(View.VISIBLE);

				String titleTextColor = shrdPreferences2.getString("HeaderTextColor", "");
				String titleFontStyle = shrdPreferences2.getString("HeaderFontStyle", "");

				String titleBarColor = shrdPreferences2.getString("TitleBarColor", "");
				if (!titleBarColor.equalsIgnoreCase("")) {
					titleLayout.setBackground(AppUtils.solidBackground(titleBarColor));
					titleLayout.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
					Window window1 = this.getWindow();
					window1.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					window1.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

					// status bar takes the title bar colour, darkened to 80 %
					int c = Color.parseColor(titleBarColor);
					int a = Color.alpha(c);
					float factor = 0.80f;

					int r = Math.round(Color.red(c) * factor);
					int g = Math.round(Color.green(c) * factor);
					int b = Math.round(Color.blue(c) * factor);

					// The arguments go to StatusBarColorizer in the order shown, with blue first.
					// Because the factor is below 1, the Math.min caps never come into play.
					StatusBarColorizer.applyStatusBarColor(b, 255, a, Math.min(r, 255), Math.min(g, 255), window1);
				}
				String headerStylePath = null;
				if (!titleFontStyle.equalsIgnoreCase("")) {
					// Only these eight font names map to an asset path. The same table is repeated
					// for the header, field and button fonts, and also inside the phone dialog.
					if (titleFontStyle.equalsIgnoreCase("Arial"))
						headerStylePath = "fonts/arial.ttf";
					else if (titleFontStyle.equalsIgnoreCase("Courier New"))
						headerStylePath = "fonts/courier new.ttf";
					else if (titleFontStyle.equalsIgnoreCase("Georgia"))
						headerStylePath = "fonts/georgia regular.ttf";
					else if (titleFontStyle.equalsIgnoreCase("Times New Roman"))
						headerStylePath = "fonts/times new roman regular.ttf";
					else if (titleFontStyle.equalsIgnoreCase("Trebuchet MS"))
						headerStylePath = "fonts/Trebuchet MS.ttf";
					else if (titleFontStyle.equalsIgnoreCase("Verdana"))
						headerStylePath = "fonts/verdana regular.ttf";
					else if (titleFontStyle.equalsIgnoreCase("Cambria"))
						headerStylePath = "fonts/cambria.ttf";
					else if (titleFontStyle.equalsIgnoreCase("Franklin Gothic Book"))
						headerStylePath = "fonts/franklin gothic book.ttf";

					Typeface tf = Typeface.createFromAsset(getAssets(), headerStylePath);
					titleText.setTypeface(tf);
				}
				if (!titleTextColor.equalsIgnoreCase("")) {
					// The header text colour also tints the back arrow with MULTIPLY.
					backButton.setColorFilter(TextColorUtils.applyTextColor(titleTextColor, titleText, titleTextColor), PorterDuff.Mode.MULTIPLY);
				}
			} else {
				titleText.setVisibility(View.GONE);
				String bgColor = shrdPreferences2.getString("bgColor", "");
				// Set to a transparent solid first and then, at line 258, to Color.TRANSPARENT.
				// The second call is the one that applies.
				titleLayout.setBackground(AppUtils.solidBackground("#00000000"));
				titleLayout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
				// The status bar is only recoloured when a page background colour is saved. The
				// colour used is fixed white, not bgColor.
				if (!bgColor.equalsIgnoreCase("")) {
					Window window2 = this.getWindow();
					window2.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					window2.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

					// White scaled by 0.8 gives 255→204 per channel, so the status bar becomes
					// opaque #CCCCCC.
					int c = Color.parseColor("#ffffff");
					int a = Color.alpha(c);
					float factor = 0.80f;

					int r = Math.round(Color.red(c) * factor);
					int g = Math.round(Color.green(c) * factor);
					int b = Math.round(Color.blue(c) * factor);

					window2.setStatusBarColor(
							Color.argb(a,
									Math.min(r, 255),
									Math.min(g, 255),
									Math.min(b, 255)));
				}
				titleLayout.setBackgroundColor(Color.TRANSPARENT);
				// With no coloured title bar, the back arrow is tinted black so it shows on the
				// light background.
				backButton.setColorFilter((Color.parseColor("#000000")), PorterDuff.Mode.MULTIPLY);
			}
		} else {
			titleText.setVisibility(View.GONE);
			// This is the same hidden-title path as the else branch above, taken when ShowTitle is
			// missing.
			String bgColor = shrdPreferences2.getString("bgColor", "");
			titleLayout.setBackground(AppUtils.solidBackground("#00000000"));
			titleLayout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
			if (!bgColor.equalsIgnoreCase("")) {
				Window window3 = this.getWindow();
				window3.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window3.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

				// Fixed white scaled by 0.8 gives #CCCCCC, with alpha kept at 255.
				int c = Color.parseColor("#ffffff");
				int a = Color.alpha(c);
				float factor = 0.80f;

				int r = Math.round(Color.red(c) * factor);
				int g = Math.round(Color.green(c) * factor);
				int b = Math.round(Color.blue(c) * factor);

				window3.setStatusBarColor(
						Color.argb(a,
								Math.min(r, 255),
								Math.min(g, 255),
								Math.min(b, 255)));
			}
			titleLayout.setBackgroundColor(Color.TRANSPARENT);
			backButton.setColorFilter((Color.parseColor("#000000")), PorterDuff.Mode.MULTIPLY);
		}

		RelativeLayout bgImageLayout = (RelativeLayout) findViewById(R.id.BgImageLayout);
		bgImageLayout.setBackgroundColor(Color.WHITE);

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		emailVerifyButton = (Button) findViewById(R.id.Email_verify);
		numberVerifyButton = (Button) findViewById(R.id.Number_verify);
		emailStatusView = (TextView) findViewById(R.id.Emailtext);
		phoneStatusView = (TextView) findViewById(R.id.mobiletext);
		editPhoneButton = (ImageView) findViewById(R.id.edit_phonenumber);
		countryField = (EditText) findViewById(R.id.Country);
		// Any exception from here to the end of onCreate is caught and printed. The views and
		// listeners after the failing line are then left unset.
		try {

			Button closeButton = (Button) findViewById(R.id.ubackbtn);

			// This replaces the back-button listener set above with one that does the same thing,
			// finish().
			backButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});

			ImageView logoView = (ImageView) findViewById(R.id.ulogo);
			avatarImageView = (ImageView) findViewById(R.id.imageView_round);
			addImageView = (ImageView) findViewById(R.id.addImage);
			registerForContextMenu(avatarImageView);

			avatarImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The avatar is disabled as soon as it is tapped, so a second tap cannot open
					// another chooser. The offline dialog's back key turns it back on.
					avatarImageView.setEnabled(false);
					if (Internet_Service.isConnected) {
						imageChooser.open(1, avatarImageView);
					} else {
						LoadingDialog.show(UserProfile.this, fieldFontName, buttonFontFamily, tabColor,
								buttonTextColor, buttonShadowColor, buttonOpacity, pressedColor);

						// LoadingDialog keeps its dialog and retry button in static fields. Each
						// offline tap rebinds them to this view's action.
						LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (Internet_Service.isConnected) {
									LoadingDialog.dialog.cancel();
									imageChooser.open(1, avatarImageView);
								}
							}
						});

						// Returning true consumes every key, so back is the only key that closes
						// the dialog. Back also re-enables the avatar.
						LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener() {
							@Override
							public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
								if (keyCode == KeyEvent.KEYCODE_BACK) {
									avatarImageView.setEnabled(true);
									LoadingDialog.dialog.dismiss();
								}
								return true;
							}
						});
					}
				}
			});

			registerForContextMenu(addImageView);

			addImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// This follows the same disable-then-choose flow as the avatar, aimed at the
					// add-image view.
					addImageView.setEnabled(false);
					if (Internet_Service.isConnected) {
						imageChooser.open(1, addImageView);
					} else {
						LoadingDialog.show(UserProfile.this, fieldFontName, buttonFontFamily, tabColor,
								buttonTextColor, buttonShadowColor, buttonOpacity, pressedColor);

						LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (Internet_Service.isConnected) {
									LoadingDialog.dialog.cancel();
									imageChooser.open(1, addImageView);
								}
							}
						});

						LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener() {
							@Override
							public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
								if (keyCode == KeyEvent.KEYCODE_BACK) {
									addImageView.setEnabled(true);
									LoadingDialog.dialog.dismiss();
								}
								return true;
							}
						});
					}
				}
			});

			progressLayout = (LinearLayout) findViewById(R.id.progress);
			emailField = (EditText) findViewById(R.id.EmailAddress);
			emailField.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					// e-mail addresses never contain spaces
					String strWithoutSpaces = s.toString().replaceAll(" ", "");
					if (!s.toString().equals(strWithoutSpaces)) {
						// setText fires this watcher again. On that second pass the text has no
						// spaces left, so the guard ends the loop. The cursor is moved to the end
						// because setText resets it.
						emailField.setText(strWithoutSpaces);
						emailField.setSelection(strWithoutSpaces.length());
					}
				}
			});

			oldPasswordField = (EditText) findViewById(R.id.OldPassword);
			newPasswordField = (EditText) findViewById(R.id.NewPassword);

			firstNameField = (EditText) findViewById(R.id.userFirstName);
			lastNameField = (EditText) findViewById(R.id.userLastName);
			cityField = (EditText) findViewById(R.id.City);
			phoneNumberField = (EditText) findViewById(R.id.PhoneNumber);

			addressIdView = (TextView) findViewById(R.id.addressid);
			profileSaveButton = (Button) findViewById(R.id.userProfileSave);

			// The country field always starts as "United States", whatever the profile holds. The
			// drop-down below can change it.
			countryField.setText("United States");

			// Field outlines are only drawn when a tab colour is saved. Each field gets a
			// transparent fill and a 2 px stroke in that colour, which assumes sample_btn_selector
			// inflates to a GradientDrawable.
			if (!tabColor.equalsIgnoreCase("")) {

				emailField.setBackgroundResource(R.drawable.sample_btn_selector);
				GradientDrawable gd = (GradientDrawable) emailField.getBackground();
				gd.setColor(Color.TRANSPARENT);
				gd.setStroke(2, Color.parseColor(tabColor));

				firstNameField.setBackgroundResource(R.drawable.sample_btn_selector);
				GradientDrawable gd2 = (GradientDrawable) firstNameField.getBackground();
				gd2.setColor(Color.TRANSPARENT);
				gd2.setStroke(2, Color.parseColor(tabColor));

				lastNameField.setBackgroundResource(R.drawable.sample_btn_selector);
				GradientDrawable gd3 = (GradientDrawable) lastNameField.getBackground();
				gd3.setColor(Color.TRANSPARENT);
				gd3.setStroke(2, Color.parseColor(tabColor));

				phoneNumberField.setBackgroundResource(R.drawable.sample_btn_selector);
				GradientDrawable gd4 = (GradientDrawable) phoneNumberField.getBackground();
				gd4.setColor(Color.TRANSPARENT);
				gd4.setStroke(2, Color.parseColor(tabColor));

				cityField.setBackgroundResource(R.drawable.sample_btn_selector);
				GradientDrawable gd6 = (GradientDrawable) cityField.getBackground();
				gd6.setColor(Color.TRANSPARENT);
				gd6.setStroke(2, Color.parseColor(tabColor));

				oldPasswordField.setBackgroundResource(R.drawable.sample_btn_selector);
				GradientDrawable gd7 = (GradientDrawable) oldPasswordField.getBackground();
				gd7.setColor(Color.TRANSPARENT);
				gd7.setStroke(2, Color.parseColor(tabColor));

				newPasswordField.setBackgroundResource(R.drawable.sample_btn_selector);
				GradientDrawable gd8 = (GradientDrawable) newPasswordField.getBackground();
				gd8.setColor(Color.TRANSPARENT);
				gd8.setStroke(2, Color.parseColor(tabColor));

				countryField.setBackgroundResource(R.drawable.sample_btn_selector);
				GradientDrawable gd9 = (GradientDrawable) countryField.getBackground();
				gd9.setColor(Color.TRANSPARENT);
				gd9.setStroke(2, Color.parseColor(tabColor));
			}

			if (!headerTextColor.equalsIgnoreCase(""))
				titleText.setTextColor(Color.parseColor(headerTextColor));

			// The same fore colour is applied to every editable field, including both password
			// fields.
			if (!textColor.equalsIgnoreCase("")) {
				emailField.setTextColor(Color.parseColor(textColor));
				firstNameField.setTextColor(Color.parseColor(textColor));
				lastNameField.setTextColor(Color.parseColor(textColor));
				oldPasswordField.setTextColor(Color.parseColor(textColor));
				newPasswordField.setTextColor(Color.parseColor(textColor));
				countryField.setTextColor(Color.parseColor(textColor));
				cityField.setTextColor(Color.parseColor(textColor));
				phoneNumberField.setTextColor(Color.parseColor(textColor));
			}

			if (!headerFontStyle.equalsIgnoreCase("")) {

				if (headerFontStyle.equalsIgnoreCase("Arial"))
					headerFontPath = "fonts/arial.ttf";
				else if (headerFontStyle.equalsIgnoreCase("Courier New"))
					headerFontPath = "fonts/courier new.ttf";
				else if (headerFontStyle.equalsIgnoreCase("Georgia"))
					headerFontPath = "fonts/georgia regular.ttf";
				else if (headerFontStyle.equalsIgnoreCase("Times New Roman"))
					headerFontPath = "fonts/times new roman regular.ttf";
				else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS"))
					headerFontPath = "fonts/Trebuchet MS.ttf";
				else if (headerFontStyle.equalsIgnoreCase("Verdana"))
					headerFontPath = "fonts/verdana regular.ttf";
				else if (headerFontStyle.equalsIgnoreCase("Cambria"))
					headerFontPath = "fonts/cambria.ttf";
				else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book"))
					headerFontPath = "fonts/franklin gothic book.ttf";

				Typeface tf = Typeface.createFromAsset(getAssets(), headerFontPath);
				titleText.setTypeface(tf);
			}

			if (!fieldFontName.equalsIgnoreCase("")) {

				if (fieldFontName.equalsIgnoreCase("Arial"))
					fieldFontPath = "fonts/arial.ttf";
				else if (fieldFontName.equalsIgnoreCase("Courier New"))
					fieldFontPath = "fonts/courier new.ttf";
				else if (fieldFontName.equalsIgnoreCase("Georgia"))
					fieldFontPath = "fonts/georgia regular.ttf";
				else if (fieldFontName.equalsIgnoreCase("Times New Roman"))
					fieldFontPath = "fonts/times new roman regular.ttf";
				else if (fieldFontName.equalsIgnoreCase("Trebuchet MS"))
					fieldFontPath = "fonts/Trebuchet MS.ttf";
				else if (fieldFontName.equalsIgnoreCase("Verdana"))
					fieldFontPath = "fonts/verdana regular.ttf";
				else if (fieldFontName.equalsIgnoreCase("Cambria"))
					fieldFontPath = "fonts/cambria.ttf";
				else if (fieldFontName.equalsIgnoreCase("Franklin Gothic Book"))
					fieldFontPath = "fonts/franklin gothic book.ttf";

				// The typeface is stored in a field so the phone dialog can reuse the name. The
				// dialog still reloads it from assets.
				fieldTypeface = Typeface.createFromAsset(getAssets(), fieldFontPath);
				emailField.setTypeface(fieldTypeface);
				firstNameField.setTypeface(fieldTypeface);
				lastNameField.setTypeface(fieldTypeface);
				oldPasswordField.setTypeface(fieldTypeface);
				newPasswordField.setTypeface(fieldTypeface);
				countryField.setTypeface(fieldTypeface);
				cityField.setTypeface(fieldTypeface);
				phoneNumberField.setTypeface(fieldTypeface);
				addressIdView.setTypeface(fieldTypeface);
				emailStatusView.setTypeface(fieldTypeface);
				phoneStatusView.setTypeface(fieldTypeface);
			}

			if (!buttonFontFamily.equalsIgnoreCase("")) {

				if (buttonFontFamily.equalsIgnoreCase("Arial"))
					buttonFontPath = "fonts/arial.ttf";
				else if (buttonFontFamily.equalsIgnoreCase("Courier New"))
					buttonFontPath = "fonts/courier new.ttf";
				else if (buttonFontFamily.equalsIgnoreCase("Georgia"))
					buttonFontPath = "fonts/georgia regular.ttf";
				else if (buttonFontFamily.equalsIgnoreCase("Times New Roman"))
					buttonFontPath = "fonts/times new roman regular.ttf";
				else if (buttonFontFamily.equalsIgnoreCase("Trebuchet MS"))
					buttonFontPath = "fonts/Trebuchet MS.ttf";
				else if (buttonFontFamily.equalsIgnoreCase("Verdana"))
					buttonFontPath = "fonts/verdana regular.ttf";
				else if (buttonFontFamily.equalsIgnoreCase("Cambria"))
					buttonFontPath = "fonts/cambria.ttf";
				else if (buttonFontFamily.equalsIgnoreCase("Franklin Gothic Book"))
					buttonFontPath = "fonts/franklin gothic book.ttf";

				buttonTypeface = Typeface.createFromAsset(getAssets(), buttonFontPath);
				profileSaveButton.setTypeface(buttonTypeface);
				emailVerifyButton.setTypeface(buttonTypeface);
				numberVerifyButton.setTypeface(buttonTypeface);
				closeButton.setTypeface(buttonTypeface);
			}

			TableLayout formFrame = (TableLayout) findViewById(R.id.frameLayout1);

			if (!tabColor.equalsIgnoreCase("")) {

				// This block runs only when a tab colour is set, and it also parses
				// buttonTextColor. That value must then be a valid colour string, or parseColor
				// throws and the setup stops.
				emailVerifyButton.setTextColor(Color.parseColor(buttonTextColor));
				// The result is discarded, so this call only matters for what it throws. An empty
				// or non-numeric ButtonOpacity throws NumberFormatException here and ends the try
				// before any later setup runs.
				Float.parseFloat(buttonOpacity);
				emailVerifyButton.setBackground(AppUtils.buttonBackground(this, "#009C3C", buttonShadowColor, 8));
				if (buttonOpacity != null) {
					if (!buttonOpacity.equalsIgnoreCase("")) {
						float alpha = Float.parseFloat(buttonOpacity);
						// An AlphaAnimation from alpha to alpha with no duration is used as a
						// static opacity. setFillAfter keeps that opacity after the animation
						// "ends". For example, "0.6" leaves the button at 60 %.
						AlphaAnimation alphaUp = new AlphaAnimation(alpha, alpha);
						alphaUp.setFillAfter(true);
						emailVerifyButton.startAnimation(alphaUp);
					}
				}
			}

			// The press look is swapped by hand: DOWN shows the highlight, and UP or CANCEL
			// restore the normal background and opacity. The fill colour is fixed #009C3C here,
			// not the tab colour.
			emailVerifyButton.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						Float.parseFloat(buttonOpacity);
						emailVerifyButton.setBackground(AppUtils.pressedButtonBackground(UserProfile.this, "#009C3C", pressedColor, 8));
					} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

						emailVerifyButton.setTextColor(Color.parseColor(buttonTextColor));
						ProfileButtonStyler.setProfileButtonBackground(buttonOpacity, UserProfile.this, "#009C3C", buttonShadowColor, 8, emailVerifyButton);

						if (buttonOpacity != null) {
							if (!buttonOpacity.equalsIgnoreCase("")) {
								float alpha = Float.parseFloat(buttonOpacity);
								AlphaAnimation alphaUp = new AlphaAnimation(alpha, alpha);
								alphaUp.setFillAfter(true);
								emailVerifyButton.startAnimation(alphaUp);
							}
						}
					} else if (event.getAction() == MotionEvent.ACTION_UP) {

						emailVerifyButton.setTextColor(Color.parseColor(buttonTextColor));
						ProfileButtonStyler.setProfileButtonBackground(buttonOpacity, UserProfile.this, "#009C3C", buttonShadowColor, 8, emailVerifyButton);

						if (buttonOpacity != null) {
							if (!buttonOpacity.equalsIgnoreCase("")) {
								float alpha = Float.parseFloat(buttonOpacity);
								AlphaAnimation alphaUp = new AlphaAnimation(alpha, alpha);
								alphaUp.setFillAfter(true);
								emailVerifyButton.startAnimation(alphaUp);
							}
						}
					}
					// Returning false lets the touch continue, so the click listener below still
					// fires.
					return false;
				}
			});

			emailVerifyButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (Internet_Service.isConnected) {
						// The verified flag is compared with equalsIgnoreCase, so it has to hold a
						// string, such as "true", by the time the button is tapped.
						if (!emailVerified.equalsIgnoreCase("true")) {
							if (canSendVerification) {
								canSendVerification = false;
								emailVerifyButton.setClickable(false);
								// The e-mail address is sent as it is shown in the field at tap
								// time, not as it was loaded.
								sendActivationRequestWithFlag(emailField.getText()
										.toString(), "SendEmail");
							}
						}
					} else {
						LoadingDialog.show(UserProfile.this, fieldFontName, buttonFontFamily, tabColor,
								buttonTextColor, buttonShadowColor, buttonOpacity, pressedColor);

						LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (Internet_Service.isConnected) {
									LoadingDialog.dialog.cancel();
									if (!emailVerified.equalsIgnoreCase("true")) {
										if (canSendVerification) {
											canSendVerification = false;
											emailVerifyButton.setClickable(false);
											sendActivationRequestWithFlag(emailField.getText()
													.toString(), "SendEmail");
										}
									}
								}
							}
						});

						LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener() {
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

			countryField.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent event) {

					// The field is disabled on the first touch, so more touches do not stack up
					// popups.
					countryField.setEnabled(false);

					ArrayList<String> items = new ArrayList<String>();
					items.add("United States");
					// Canada is offered only when app_id matches both the food-truck id and the
					// literal "YOUR_APP_ID". Every other build offers India.
					if (getResources().getString(R.string.app_id).equalsIgnoreCase(getResources().getString(R.string.app_id_food_truck))
							&& getResources().getString(R.string.app_id).equalsIgnoreCase("YOUR_APP_ID")) {
						items.add("Canada");
					} else {
						items.add("India");
					}

					shareItems = new String[items.size()];
					items.toArray(shareItems);

					popupWindow = new PopupWindow(UserProfile.this);
					ListView listView = new ListView(UserProfile.this);
					listView.setDivider(new ColorDrawable(getResources().getColor(R.color.button)));
					listView.setDividerHeight(1);
					listView.setAdapter(new UserProfileAdapter(UserProfile.this, UserProfile.this, R.layout.share_items,
							shareItems));
					listView.setOnItemClickListener(new ProfileItemClickListener(UserProfile.this));
					popupWindow.setFocusable(true);
					int screenWidth = DisplayUtils.getDisplaySize(getWindowManager().getDefaultDisplay()).x;
					StateListDrawable popupBackground;
					// Devices wider than 400 px get a 14-unit corner radius, and others get 8. The
					// popup takes half the screen width, for example 540 px on a 1080 px display.
					if (screenWidth > 400) {
						GradientDrawable shape = new GradientDrawable();
						popupBackground = ButtonDrawablesKt.roundedBackground("#303030", shape, 14.0F);
						// An empty state set matches every state, so the rounded shape is the
						// fallback for all of them.
						popupBackground.addState(new int[0], shape);
					} else {
						GradientDrawable shape = new GradientDrawable();
						popupBackground = ButtonDrawablesKt.roundedBackground("#303030", shape, 8.0F);
						popupBackground.addState(new int[0], shape);
					}
					popupWindow.setBackgroundDrawable(popupBackground);
					popupWindow.setWidth(screenWidth / 2);
					popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
					popupWindow.setContentView(listView);

					dropDownPopup = popupWindow;

					// The popup only anchors under the Country field. Any other view that reuses
					// this listener builds the popup without showing it.
					if (view.getId() == R.id.Country) {
						dropDownPopup.showAsDropDown(view, -5, 0);
					}

					// Returning false lets the EditText handle the touch as well.
					return false;
				}
			});

			// Final copies are needed so the anonymous dialog listeners below can read these
			// values.
			final String showTitle1 = showTitle;

			final SharedPreferences preferences = shrdPreferences2;

			editPhoneButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The pencil stays disabled while the dialog or the offline prompt is up. Only
					// the close image or back on the offline prompt turns it back on.
					editPhoneButton.setEnabled(false);
					if (Internet_Service.isConnected) {
						phoneDialog = new Dialog(UserProfile.this);
						phoneDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						phoneDialog.setContentView(R.layout.user_edit_phonenumber);
						// Not cancelable: back and outside taps are ignored, so the close image is
						// the only way out. It also resets the picker guard and the pencil.
						phoneDialog.setCancelable(false);
						phoneDialog.show();

						RelativeLayout dialogTitle1 = (RelativeLayout) phoneDialog.findViewById(R.id.title);
						phoneField = (EditText) phoneDialog.findViewById(R.id.edittext);
						final Button phoneSaveButton = (Button) phoneDialog.findViewById(R.id.edittext_save);
						ImageView closeImage = (ImageView) phoneDialog.findViewById(R.id.close_image);
						countryCodeButton = (Button) phoneDialog.findViewById(R.id.country_text);

						LinearLayout mymainlayout = (LinearLayout) phoneDialog.findViewById(R.id.mymainlayout);
						// Tapping outside the number clears its focus, which runs the focus-loss
						// formatting below.
						mymainlayout.setOnTouchListener(new View.OnTouchListener() {
							@Override
							public boolean onTouch(View v, MotionEvent event) {
								phoneField.clearFocus();
								return false;
							}
						});

						TextView headerText = (TextView) phoneDialog.findViewById(R.id.Header);
						if (!showTitle1.equalsIgnoreCase("")) {
							if (showTitle1.equalsIgnoreCase("true")) {
								headerText.setVisibility(View.VISIBLE);

								String titleTextColor = preferences.getString("HeaderTextColor", "");
								String titleFontStyle = preferences.getString("HeaderFontStyle", "");

								String titleBarColor = preferences.getString("TitleBarColor", "");
								if (!titleBarColor.equalsIgnoreCase("")) {
									dialogTitle1.setBackground(AppUtils.solidBackground(titleBarColor));
									dialogTitle1.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
								}
								String headerStylePath = null;
								if (!titleFontStyle.equalsIgnoreCase("")) {
									if (titleFontStyle.equalsIgnoreCase("Arial"))
										headerStylePath = "fonts/arial.ttf";
									else if (titleFontStyle.equalsIgnoreCase("Courier New"))
										headerStylePath = "fonts/courier new.ttf";
									else if (titleFontStyle.equalsIgnoreCase("Georgia"))
										headerStylePath = "fonts/georgia regular.ttf";
									else if (titleFontStyle.equalsIgnoreCase("Times New Roman"))
										headerStylePath = "fonts/times new roman regular.ttf";
									else if (titleFontStyle.equalsIgnoreCase("Trebuchet MS"))
										headerStylePath = "fonts/Trebuchet MS.ttf";
									else if (titleFontStyle.equalsIgnoreCase("Verdana"))
										headerStylePath = "fonts/verdana regular.ttf";
									else if (titleFontStyle.equalsIgnoreCase("Cambria"))
										headerStylePath = "fonts/cambria.ttf";
									else if (titleFontStyle.equalsIgnoreCase("Franklin Gothic Book"))
										headerStylePath = "fonts/franklin gothic book.ttf";

									Typeface tf = Typeface.createFromAsset(getAssets(), headerStylePath);
									headerText.setTypeface(tf);
								}
								if (!titleTextColor.equalsIgnoreCase("")) {
									headerText.setTextColor(Color.parseColor(titleTextColor));
								}
							} else {
								// INVISIBLE keeps the header's space in the dialog layout. The
								// main screen uses GONE.
								headerText.setVisibility(View.INVISIBLE);
								dialogTitle1.setBackground(AppUtils.solidBackground("#00000000"));
								float elevation = getResources().getDimension(R.dimen.hearder_zero_elevation);
								dialogTitle1.setElevation(elevation);
								dialogTitle1.setBackgroundColor(Color.TRANSPARENT);
							}
						} else {
							headerText.setVisibility(View.INVISIBLE);
							dialogTitle1.setBackground(AppUtils.solidBackground("#00000000"));
							float elevation = getResources().getDimension(R.dimen.hearder_zero_elevation);
							dialogTitle1.setElevation(elevation);
							dialogTitle1.setBackgroundColor(Color.TRANSPARENT);
						}

						if (!textColor.equalsIgnoreCase("")) {
							phoneField.setTextColor(Color.parseColor(textColor));
							countryCodeButton.setTextColor(Color.parseColor(textColor));
						}

						if (!tabColor.equalsIgnoreCase("")) {

							phoneField.setBackgroundResource(R.drawable.sample_btn_selector);
							GradientDrawable gd5 = (GradientDrawable) phoneField.getBackground();
							gd5.setColor(Color.TRANSPARENT);
							gd5.setStroke(2, Color.parseColor(tabColor));

							countryCodeButton.setBackgroundResource(R.drawable.sample_btn_selector);
							GradientDrawable gd12 = (GradientDrawable) countryCodeButton.getBackground();
							gd12.setColor(Color.TRANSPARENT);
							gd12.setStroke(2, Color.parseColor(tabColor));
						}

						if (!fieldFontName.equalsIgnoreCase("")) {

							if (fieldFontName.equalsIgnoreCase("Arial"))
								fieldFontPath = "fonts/arial.ttf";
							else if (fieldFontName.equalsIgnoreCase("Courier New"))
								fieldFontPath = "fonts/courier new.ttf";
							else if (fieldFontName.equalsIgnoreCase("Georgia"))
								fieldFontPath = "fonts/georgia regular.ttf";
							else if (fieldFontName.equalsIgnoreCase("Times New Roman"))
								fieldFontPath = "fonts/times new roman regular.ttf";
							else if (fieldFontName.equalsIgnoreCase("Trebuchet MS"))
								fieldFontPath = "fonts/Trebuchet MS.ttf";
							else if (fieldFontName.equalsIgnoreCase("Verdana"))
								fieldFontPath = "fonts/verdana regular.ttf";
							else if (fieldFontName.equalsIgnoreCase("Cambria"))
								fieldFontPath = "fonts/cambria.ttf";
							else if (fieldFontName.equalsIgnoreCase("Franklin Gothic Book"))
								fieldFontPath = "fonts/franklin gothic book.ttf";

							fieldTypeface = Typeface.createFromAsset(getAssets(), fieldFontPath);
							phoneField.setTypeface(fieldTypeface);
							countryCodeButton.setTypeface(fieldTypeface);
						}

						if (!buttonFontFamily.equalsIgnoreCase("")) {

							if (buttonFontFamily.equalsIgnoreCase("Arial"))
								buttonFontPath = "fonts/arial.ttf";
							else if (buttonFontFamily.equalsIgnoreCase("Courier New"))
								buttonFontPath = "fonts/courier new.ttf";
							else if (buttonFontFamily.equalsIgnoreCase("Georgia"))
								buttonFontPath = "fonts/georgia regular.ttf";
							else if (buttonFontFamily.equalsIgnoreCase("Times New Roman"))
								buttonFontPath = "fonts/times new roman regular.ttf";
							else if (buttonFontFamily.equalsIgnoreCase("Trebuchet MS"))
								buttonFontPath = "fonts/Trebuchet MS.ttf";
							else if (buttonFontFamily.equalsIgnoreCase("Verdana"))
								buttonFontPath = "fonts/verdana regular.ttf";
							else if (buttonFontFamily.equalsIgnoreCase("Cambria"))
								buttonFontPath = "fonts/cambria.ttf";
							else if (buttonFontFamily.equalsIgnoreCase("Franklin Gothic Book"))
								buttonFontPath = "fonts/franklin gothic book.ttf";

							buttonTypeface = Typeface.createFromAsset(getAssets(), buttonFontPath);
							phoneSaveButton.setTypeface(buttonTypeface);
						}

						if (!tabColor.equalsIgnoreCase("")) {
							// The dialog's save button uses the tab colour, while the main
							// screen's verify buttons use fixed green.
							ProfileButtonStyler.setProfileButtonBackground(buttonOpacity, UserProfile.this, tabColor, buttonShadowColor, 8, phoneSaveButton);
						}

						if (!buttonTextColor.equalsIgnoreCase(""))
							phoneSaveButton.setTextColor(Color.parseColor(buttonTextColor));

						phoneSaveButton.setOnTouchListener(new View.OnTouchListener() {
							@Override
							public boolean onTouch(View v, MotionEvent event) {
								if (event.getAction() == MotionEvent.ACTION_DOWN) {
									// Parsed only for its exception, as at line 570. An empty
									// ButtonOpacity throws inside the touch handler.
									Float.parseFloat(buttonOpacity);
									phoneSaveButton.setBackground(AppUtils.pressedButtonBackground(UserProfile.this, tabColor, pressedColor, 8));
								} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

									phoneSaveButton.setTextColor(Color.parseColor(buttonTextColor));
									ProfileButtonStyler.setProfileButtonBackground(buttonOpacity, UserProfile.this, tabColor, buttonShadowColor, 8, phoneSaveButton);

									if (buttonOpacity != null) {
										if (!buttonOpacity.equalsIgnoreCase("")) {
											float alpha = Float.parseFloat(buttonOpacity);
											AlphaAnimation alphaUp = new AlphaAnimation(alpha, alpha);
											alphaUp.setFillAfter(true);
											phoneSaveButton.startAnimation(alphaUp);
										}
									}
								} else if (event.getAction() == MotionEvent.ACTION_UP) {

									phoneSaveButton.setTextColor(Color.parseColor(buttonTextColor));
									ProfileButtonStyler.setProfileButtonBackground(buttonOpacity, UserProfile.this, tabColor, buttonShadowColor, 8, phoneSaveButton);

									if (buttonOpacity != null) {
										if (!buttonOpacity.equalsIgnoreCase("")) {
											float alpha = Float.parseFloat(buttonOpacity);
											AlphaAnimation alphaUp = new AlphaAnimation(alpha, alpha);
											alphaUp.setFillAfter(true);
											phoneSaveButton.startAnimation(alphaUp);
										}
									}
								}
								return false;
							}
						});

						countryCodeButton.setOnTouchListener(new View.OnTouchListener() {
							@Override
							public boolean onTouch(View view, MotionEvent event) {
								// Only the first touch after opening the dialog shows the picker,
								// because a tap produces several touch events. Closing the dialog
								// re-arms it.
								if (countryPickerEnabled) {
									countryPickerEnabled = false;
									ArrayList<String> items = new ArrayList<String>();
									items.add("+1 US");
									items.add("+91 INDIA");

									shareItems = new String[items.size()];
									items.toArray(shareItems);

									// shareItems is filled just above so the popup shows the two
									// dialling codes.
									dropDownPopup = createSharePopup(UserProfile.this);

									if (view.getId() == R.id.country_text) {
										dropDownPopup.showAsDropDown(view, -5, 0);
									}
								}

								return false;
							}
						});

						closeImage.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								countryPickerEnabled = true;
								// This dismisses the dialog without saving, and resets the state
								// that opening it had locked.
								phoneDialog.dismiss();

								editPhoneButton.setEnabled(true);
							}
						});

						phoneField.addTextChangedListener(new TextWatcher() {
							@Override
							public void beforeTextChanged(CharSequence s, int start, int count, int after) {
							}

							@Override
							public void onTextChanged(CharSequence s, int start, int before, int count) {
								try {
									// longer than "(123) 456-7890": keep the first ten digits only
									if (s.toString().length() > 14) {
										String ss = s.toString().replaceAll("[^0-9]", "").substring(0, 10);

										String ss1 = String.format("(%s) %s-%s", ss.substring(0, 3), ss.substring(3, 6), ss.substring(6, 10));

										// The result is exactly 14 characters, so when setText
										// re-enters this watcher nothing matches again.
										phoneField.setText(ss1);
										phoneField.setSelection(ss1.length());
									}

								} catch (Exception e) {
									e.printStackTrace();
									phoneField.setError(Html.fromHtml("<font color='red'>Enter valid Mobile Number</font>"));
									phoneField.requestFocus();
								}
							}

							@Override
							public void afterTextChanged(Editable s) {
								try {
									String bText = phoneField.getText().toString();
									boolean startBraket = bText.contains("(");
									boolean endBraket = bText.contains(")");
									boolean spaceText = bText.contains(" ");
									boolean hyphen = bText.contains("-");

									// An emptied field re-arms one-time formatting for the next
									// number typed.
									if (bText.length() == 0) {
										autoFormatPhone = true;
									}

									// ten plain digits are formatted once as "(123) 456-7890"
									if ((bText.length() == 10) && !startBraket && !endBraket && !spaceText && !hyphen) {
										if (autoFormatPhone) {
											autoFormatPhone = false;
											String ss = String.format("(%s) %s-%s", bText.substring(0, 3), bText.substring(3, 6), bText.substring(6, 10));
											phoneField.setText(ss);
											phoneField.setSelection(ss.length());
										}
									}

									// Lengths 11–12 are partial or mixed input. They are
									// reformatted only when they hold ten or more digits. With ten
									// or more, the first ten are kept.
									if ((bText.length() > 10) && (bText.length() < 13)) {

										String ss = bText.replaceAll("[^0-9]", "");
										if ((ss.length() == 10)) {

											String ss1 = String.format("(%s) %s-%s", ss.substring(0, 3), ss.substring(3, 6), ss.substring(6, 10));
											phoneField.setText(ss1);
											phoneField.setSelection(ss1.length());

										} else if ((ss.length() > 10)) {

											ss = ss.substring(0, 10);
											String ss1 = String.format("(%s) %s-%s", ss.substring(0, 3), ss.substring(3, 6), ss.substring(6, 10));
											phoneField.setText(ss1);
											phoneField.setSelection(ss1.length());

										}
									}

									// a character was removed from a formatted number: go back to plain digits
									if (bText.length() == 13) {
										// The cursor is mapped from the formatted text to
										// digits-only. Past the hyphen (index 9), four marks come
										// before it; past the space (index 5), three; past "("
										// only one. For example, "(123) 45-7890" with the cursor
										// at 8 becomes "123457890" with the cursor at 5.
										int pos = phoneField.getSelectionStart();
										if (pos >= 10) {
											cursorPosition = pos - 4;
										} else if (pos >= 6 && pos < 10) {
											cursorPosition = pos - 3;
										} else if (pos > 0 && pos < 6) {
											cursorPosition = pos - 1;
										} else if (pos == 0) {
											cursorPosition = pos;
										}

										// Both branches strip to digits. Only a still-complete
										// format (all four marks present) re-arms one-time
										// formatting.
										if (startBraket && endBraket && spaceText && hyphen) {

											autoFormatPhone = true;

											String ss = bText.replaceAll("[^0-9]", "");

											phoneField.setText(ss);
											phoneField.setSelection(cursorPosition);

										} else {
											String ss = bText.replaceAll("[^0-9]", "");
											phoneField.setText(ss);
											phoneField.setSelection(cursorPosition);
										}
									}
								} catch (Exception e) {
									e.printStackTrace();
									phoneField.setError(Html.fromHtml("<font color='red'>Enter valid Mobile Number</font>"));
									phoneField.requestFocus();
								}
							}
						});

						phoneField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
							@Override
							public void onFocusChange(View v, boolean hasFocus) {
								if (!hasFocus) {
									try {
										String bText = phoneField.getText().toString();
										boolean startBraket = bText.contains("(");
										boolean endBraket = bText.contains(")");
										boolean spaceText = bText.contains(" ");
										boolean hyphen = bText.contains("-");

										// On focus loss, anything that is not already a full
										// 14-character format is checked again. Exactly ten digits
										// are formatted. Nine or fewer re-arm auto formatting.
										if (!startBraket || !endBraket || !spaceText || !hyphen || bText.length() != 14) {

											String ss = bText.replaceAll("[^0-9]", "");
											if ((ss.length() == 10)) {
												autoFormatPhone = false;
												String ss1 = String.format("(%s) %s-%s", ss.substring(0, 3), ss.substring(3, 6), ss.substring(6, 10));

												// A ten-digit format is always 14 characters long,
												// so this cut keeps the whole string.
												ss1 = ss1.substring(0, 14);
												phoneField.setText(ss1);
												phoneField.setSelection(ss1.length());

											}

											if (ss.length() <= 9) {
												autoFormatPhone = true;
											}
										}
									} catch (Exception e) {
										e.printStackTrace();
										phoneField.setError(Html.fromHtml("<font color='red'>Enter valid Mobile Number</font>"));
										phoneField.requestFocus();
									}
								}
							}
						});

						phoneSaveButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Clearing focus first runs the focus-loss formatting, so the
								// digits are counted from the final text.
								phoneField.clearFocus();

								if (Internet_Service.isConnected) {
									// Only digits are counted, so punctuation from the formatting
									// does not affect the ten-digit minimum.
									int number = EditTextReplacementLength.countDigits(phoneField, "[^0-9]", "");
									if (number == 0) {
										phoneField.setError(Html.fromHtml("<font color='red'>Enter Mobile Number</font>"));
									}
									// A blank field matches this check as well, so its message
									// replaces the one set just above.
									if (number < 10) {
										phoneField.setError(Html.fromHtml("<font color='red'>Enter valid Mobile Number</font>"));
									}
									if (number != 0 && number >= 10) {
										// A number is only checked once a country code has been
										// picked. The button text, trimmed, is put in front of the
										// digits.
										if (countryCodeButton.getText().toString().trim().length() == 0) {
											ToastHelper.show(getApplicationContext(), "Please Select Your Country Code", fieldFontName);
										} else {
											// The lookup gets the code text followed by the bare
											// digits, with the formatting marks removed.
											checkPhoneExists(countryCodeButton.getText().toString().trim()
													+ phoneField.getText().toString().replaceAll("[^0-9]", ""));
										}
									}
								} else {
									LoadingDialog.show(UserProfile.this, fieldFontName, buttonFontFamily, tabColor,
											buttonTextColor, buttonShadowColor, buttonOpacity, pressedColor);

									LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											if (Internet_Service.isConnected) {
												LoadingDialog.dialog.cancel();

												int number = EditTextReplacementLength.countDigits(phoneField, "[^0-9]", "");
												if (number == 0) {
													phoneField.setError(Html.fromHtml("<font color='red'>Enter Mobile Number</font>"));
												}
												if (number < 10) {
													phoneField.setError(Html.fromHtml("<font color='red'>Enter valid Mobile Number</font>"));
												}
												if (number != 0 && number >= 10) {
													if (countryCodeButton.getText().toString().trim().length() == 0) {
														ToastHelper.show(getApplicationContext(), "Please Select Your Country Code", fieldFontName);
													} else {
														checkPhoneExists(countryCodeButton.getText().toString().trim()
																+ phoneField.getText().toString().replaceAll("[^0-9]", ""));
													}
												}
											}
										}
									});

									LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener() {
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

					} else {
						// Offline at tap time: the retry button builds the same phone dialog once
						// the connection is back.
						LoadingDialog.show(UserProfile.this, fieldFontName, buttonFontFamily, tabColor,
								buttonTextColor, buttonShadowColor, buttonOpacity, pressedColor);

						LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (Internet_Service.isConnected) {
									LoadingDialog.dialog.cancel();

									// This is the same dialog build as the online path above.
									// Changes to one need to be made in both.
									phoneDialog = new Dialog(UserProfile.this);
									phoneDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
									phoneDialog.setContentView(R.layout.user_edit_phonenumber);
									phoneDialog.setCancelable(false);
									phoneDialog.show();

									RelativeLayout dialogTitle1 = (RelativeLayout) phoneDialog.findViewById(R.id.title);
									phoneField = (EditText) phoneDialog.findViewById(R.id.edittext);
									final Button phoneSaveButton = (Button) phoneDialog.findViewById(R.id.edittext_save);
									ImageView closeImage = (ImageView) phoneDialog.findViewById(R.id.close_image);
									countryCodeButton = (Button) phoneDialog.findViewById(R.id.country_text);

									LinearLayout mymainlayout = (LinearLayout) phoneDialog.findViewById(R.id.mymainlayout);
									mymainlayout.setOnTouchListener(new View.OnTouchListener() {
										@Override
										public boolean onTouch(View v, MotionEvent event) {
											phoneField.clearFocus();
											return false;
										}
									});

									TextView headerText = (TextView) phoneDialog.findViewById(R.id.Header);
									if (!showTitle1.equalsIgnoreCase("")) {
										if (showTitle1.equalsIgnoreCase("true")) {
											headerText.setVisibility(View.VISIBLE);

											String titleTextColor = preferences.getString("HeaderTextColor", "");
											String titleFontStyle = preferences.getString("HeaderFontStyle", "");

											String titleBarColor = preferences.getString("TitleBarColor", "");
											if (!titleBarColor.equalsIgnoreCase("")) {
												dialogTitle1.setBackground(AppUtils.solidBackground(titleBarColor));
												dialogTitle1.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
											}
											String headerStylePath = null;
											if (!titleFontStyle.equalsIgnoreCase("")) {
												if (titleFontStyle.equalsIgnoreCase("Arial"))
													headerStylePath = "fonts/arial.ttf";
												else if (titleFontStyle.equalsIgnoreCase("Courier New"))
													headerStylePath = "fonts/courier new.ttf";
												else if (titleFontStyle.equalsIgnoreCase("Georgia"))
													headerStylePath = "fonts/georgia regular.ttf";
												else if (titleFontStyle.equalsIgnoreCase("Times New Roman"))
													headerStylePath = "fonts/times new roman regular.ttf";
												else if (titleFontStyle.equalsIgnoreCase("Trebuchet MS"))
													headerStylePath = "fonts/Trebuchet MS.ttf";
												else if (titleFontStyle.equalsIgnoreCase("Verdana"))
													headerStylePath = "fonts/verdana regular.ttf";
												else if (titleFontStyle.equalsIgnoreCase("Cambria"))
													headerStylePath = "fonts/cambria.ttf";
												else if (titleFontStyle.equalsIgnoreCase("Franklin Gothic Book"))
													headerStylePath = "fonts/franklin gothic book.ttf";

												Typeface tf = Typeface.createFromAsset(getAssets(), headerStylePath);
												headerText.setTypeface(tf);
											}
											if (!titleTextColor.equalsIgnoreCase("")) {
												headerText.setTextColor(Color.parseColor(titleTextColor));
											}
										} else {
											headerText.setVisibility(View.INVISIBLE);
											dialogTitle1.setBackground(AppUtils.solidBackground("#00000000"));
											float elevation = getResources().getDimension(R.dimen.hearder_zero_elevation);
											dialogTitle1.setElevation(elevation);
											dialogTitle1.setBackgroundColor(Color.TRANSPARENT);
										}
									} else {
										headerText.setVisibility(View.INVISIBLE);
										dialogTitle1.setBackground(AppUtils.solidBackground("#00000000"));
										float elevation = getResources().getDimension(R.dimen.hearder_zero_elevation);
										dialogTitle1.setElevation(elevation);
										dialogTitle1.setBackgroundColor(Color.TRANSPARENT);
									}

									if (!textColor.equalsIgnoreCase("")) {
										phoneField.setTextColor(Color.parseColor(textColor));
										countryCodeButton.setTextColor(Color.parseColor(textColor));
									}

									if (!tabColor.equalsIgnoreCase("")) {

										phoneField.setBackgroundResource(R.drawable.sample_btn_selector);
										GradientDrawable gd5 = (GradientDrawable) phoneField.getBackground();
										gd5.setColor(Color.TRANSPARENT);
										gd5.setStroke(2, Color.parseColor(tabColor));

										countryCodeButton.setBackgroundResource(R.drawable.sample_btn_selector);
										GradientDrawable gd12 = (GradientDrawable) countryCodeButton.getBackground();
										gd12.setColor(Color.TRANSPARENT);
										gd12.setStroke(2, Color.parseColor(tabColor));
									}

									if (!fieldFontName.equalsIgnoreCase("")) {

										if (fieldFontName.equalsIgnoreCase("Arial"))
											fieldFontPath = "fonts/arial.ttf";
										else if (fieldFontName.equalsIgnoreCase("Courier New"))
											fieldFontPath = "fonts/courier new.ttf";
										else if (fieldFontName.equalsIgnoreCase("Georgia"))
											fieldFontPath = "fonts/georgia regular.ttf";
										else if (fieldFontName.equalsIgnoreCase("Times New Roman"))
											fieldFontPath = "fonts/times new roman regular.ttf";
										else if (fieldFontName.equalsIgnoreCase("Trebuchet MS"))
											fieldFontPath = "fonts/Trebuchet MS.ttf";
										else if (fieldFontName.equalsIgnoreCase("Verdana"))
											fieldFontPath = "fonts/verdana regular.ttf";
										else if (fieldFontName.equalsIgnoreCase("Cambria"))
											fieldFontPath = "fonts/cambria.ttf";
										else if (fieldFontName.equalsIgnoreCase("Franklin Gothic Book"))
											fieldFontPath = "fonts/franklin gothic book.ttf";

										fieldTypeface = Typeface.createFromAsset(getAssets(), fieldFontPath);
										phoneField.setTypeface(fieldTypeface);
										countryCodeButton.setTypeface(fieldTypeface);
									}

									if (!buttonFontFamily.equalsIgnoreCase("")) {

										if (buttonFontFamily.equalsIgnoreCase("Arial"))
											buttonFontPath = "fonts/arial.ttf";
										else if (buttonFontFamily.equalsIgnoreCase("Courier New"))
											buttonFontPath = "fonts/courier new.ttf";
										else if (buttonFontFamily.equalsIgnoreCase("Georgia"))
											buttonFontPath = "fonts/georgia regular.ttf";
										else if (buttonFontFamily.equalsIgnoreCase("Times New Roman"))
											buttonFontPath = "fonts/times new roman regular.ttf";
										else if (buttonFontFamily.equalsIgnoreCase("Trebuchet MS"))
											buttonFontPath = "fonts/Trebuchet MS.ttf";
										else if (buttonFontFamily.equalsIgnoreCase("Verdana"))
											buttonFontPath = "fonts/verdana regular.ttf";
										else if (buttonFontFamily.equalsIgnoreCase("Cambria"))
											buttonFontPath = "fonts/cambria.ttf";
										else if (buttonFontFamily.equalsIgnoreCase("Franklin Gothic Book"))
											buttonFontPath = "fonts/franklin gothic book.ttf";

										buttonTypeface = Typeface.createFromAsset(getAssets(), buttonFontPath);
										phoneSaveButton.setTypeface(buttonTypeface);
									}

									if (!tabColor.equalsIgnoreCase("")) {
										ProfileButtonStyler.setProfileButtonBackground(buttonOpacity, UserProfile.this, tabColor, buttonShadowColor, 8, phoneSaveButton);
									}

									if (!buttonTextColor.equalsIgnoreCase(""))
										phoneSaveButton.setTextColor(Color.parseColor(buttonTextColor));

									phoneSaveButton.setOnTouchListener(new View.OnTouchListener() {
										@Override
										public boolean onTouch(View v, MotionEvent event) {
											if (event.getAction() == MotionEvent.ACTION_DOWN) {
												Float.parseFloat(buttonOpacity);
												phoneSaveButton.setBackground(AppUtils.pressedButtonBackground(UserProfile.this, tabColor, pressedColor, 8));
											} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

												phoneSaveButton.setTextColor(Color.parseColor(buttonTextColor));
												ProfileButtonStyler.setProfileButtonBackground(buttonOpacity, UserProfile.this, tabColor, buttonShadowColor, 8, phoneSaveButton);

												if (buttonOpacity != null) {
													if (!buttonOpacity.equalsIgnoreCase("")) {
														float alpha = Float.parseFloat(buttonOpacity);
														AlphaAnimation alphaUp = new AlphaAnimation(alpha, alpha);
														alphaUp.setFillAfter(true);
														phoneSaveButton.startAnimation(alphaUp);
													}
												}
											} else if (event.getAction() == MotionEvent.ACTION_UP) {

												phoneSaveButton.setTextColor(Color.parseColor(buttonTextColor));
												ProfileButtonStyler.setProfileButtonBackground(buttonOpacity, UserProfile.this, tabColor, buttonShadowColor, 8, phoneSaveButton);

												if (buttonOpacity != null) {
													if (!buttonOpacity.equalsIgnoreCase("")) {
														float alpha = Float.parseFloat(buttonOpacity);
														AlphaAnimation alphaUp = new AlphaAnimation(alpha, alpha);
														alphaUp.setFillAfter(true);
														phoneSaveButton.startAnimation(alphaUp);
													}
												}
											}
											return false;
										}
									});

									// Same one-shot picker guard as the online dialog.
									countryCodeButton.setOnTouchListener(new View.OnTouchListener() {
										@Override
										public boolean onTouch(View view, MotionEvent event) {
											if (countryPickerEnabled) {
												countryPickerEnabled = false;
												ArrayList<String> items = new ArrayList<String>();
												items.add("+1 US");
												items.add("+91 INDIA");

												shareItems = new String[items.size()];
												items.toArray(shareItems);

												dropDownPopup = createSharePopup(UserProfile.this);

												if (view.getId() == R.id.country_text) {
													dropDownPopup.showAsDropDown(view, -5, 0);
												}
											}

											return false;
										}
									});

									closeImage.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											countryPickerEnabled = true;
											phoneDialog.dismiss();
											editPhoneButton.setEnabled(true);
										}
									});

									phoneField.addTextChangedListener(new TextWatcher() {
										@Override
										public void beforeTextChanged(CharSequence s, int start, int count, int after) {
										}

										@Override
										public void onTextChanged(CharSequence s, int start, int before, int count) {
											try {
												// longer than "(123) 456-7890": keep the first ten digits only
												if (s.toString().length() > 14) {
													String ss = s.toString().replaceAll("[^0-9]", "").substring(0, 10);

													String ss1 = String.format("(%s) %s-%s", ss.substring(0, 3), ss.substring(3, 6), ss.substring(6, 10));

													phoneField.setText(ss1);
													phoneField.setSelection(ss1.length());
												}

											} catch (Exception e) {
												e.printStackTrace();
												phoneField.setError(Html.fromHtml("<font color='red'>Enter valid Mobile Number</font>"));
												phoneField.requestFocus();
											}
										}

										@Override
										public void afterTextChanged(Editable s) {
											try {
												String bText = phoneField.getText().toString();
												boolean startBraket = bText.contains("(");
												boolean endBraket = bText.contains(")");
												boolean spaceText = bText.contains(" ");
												boolean hyphen = bText.contains("-");

												if (bText.length() == 0) {
													autoFormatPhone = true;
												}

												// ten plain digits are formatted once as "(123) 456-7890"
												if ((bText.length() == 10) && !startBraket && !endBraket && !spaceText && !hyphen) {
													if (autoFormatPhone) {
														autoFormatPhone = false;
														String ss = String.format("(%s) %s-%s", bText.substring(0, 3), bText.substring(3, 6), bText.substring(6, 10));
														phoneField.setText(ss);
														phoneField.setSelection(ss.length());
													}
												}

												if ((bText.length() > 10) && (bText.length() < 13)) {

													String ss = bText.replaceAll("[^0-9]", "");
													if ((ss.length() == 10)) {

														String ss1 = String.format("(%s) %s-%s", ss.substring(0, 3), ss.substring(3, 6), ss.substring(6, 10));
														phoneField.setText(ss1);
														phoneField.setSelection(ss1.length());

													} else if ((ss.length() > 10)) {

														ss = ss.substring(0, 10);
														String ss1 = String.format("(%s) %s-%s", ss.substring(0, 3), ss.substring(3, 6), ss.substring(6, 10));
														phoneField.setText(ss1);
														phoneField.setSelection(ss1.length());

													}
												}

												// a character was removed from a formatted number: go back to plain digits
												if (bText.length() == 13) {
													int pos = phoneField.getSelectionStart();
													if (pos >= 10) {
														cursorPosition = pos - 4;
													} else if (pos >= 6 && pos < 10) {
														cursorPosition = pos - 3;
													} else if (pos > 0 && pos < 6) {
														cursorPosition = pos - 1;
													} else if (pos == 0) {
														cursorPosition = pos;
													}
													if (startBraket && endBraket && spaceText && hyphen) {
														autoFormatPhone = true;

														String ss = bText.replaceAll("[^0-9]", "");

														phoneField.setText(ss);
														phoneField.setSelection(cursorPosition);

													} else {
														String ss = bText.replaceAll("[^0-9]", "");
														phoneField.setText(ss);
														phoneField.setSelection(cursorPosition);
													}
												}
											} catch (Exception e) {
												e.printStackTrace();
												phoneField.setError(Html.fromHtml("<font color='red'>Enter valid Mobile Number</font>"));
												phoneField.requestFocus();
											}
										}
									});

									phoneField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
										@Override
										public void onFocusChange(View v, boolean hasFocus) {
											if (!hasFocus) {
												try {
													String bText = phoneField.getText().toString();
													boolean startBraket = bText.contains("(");
													boolean endBraket = bText.contains(")");
													boolean spaceText = bText.contains(" ");
													boolean hyphen = bText.contains("-");

													// Same focus-loss reformatting as the online dialog.
													if (!startBraket || !endBraket || !spaceText || !hyphen || bText.length() != 14) {

														String ss = bText.replaceAll("[^0-9]", "");
														if ((ss.length() == 10)) {
															autoFormatPhone = false;
															String ss1 = String.format("(%s) %s-%s", ss.substring(0, 3), ss.substring(3, 6), ss.substring(6, 10));

															ss1 = ss1.substring(0, 14);
															phoneField.setText(ss1);
															phoneField.setSelection(ss1.length());

														}
														if (ss.length() <= 9) {
															autoFormatPhone = true;
														}
													}
												} catch (Exception e) {
													e.printStackTrace();
													phoneField.setError(Html.fromHtml("<font color='red'>Enter valid Mobile Number</font>"));
													phoneField.requestFocus();
												}
											}
										}
									});

									phoneSaveButton.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											// Focus is cleared first so the number is formatted
											// before its digits are counted.
											phoneField.clearFocus();

											if (Internet_Service.isConnected) {
												int number = EditTextReplacementLength.countDigits(phoneField, "[^0-9]", "");
												if (number == 0) {
													phoneField.setError(Html.fromHtml("<font color='red'>Enter Mobile Number</font>"));
												}
												if (number < 10) {
													phoneField.setError(Html.fromHtml("<font color='red'>Enter valid Mobile Number</font>"));
												}
												if (number != 0 && number >= 10) {
													if (countryCodeButton.getText().toString().trim().length() == 0) {
														ToastHelper.show(getApplicationContext(), "Please Select Your Country Code", fieldFontName);
													} else {
														checkPhoneExists(countryCodeButton.getText().toString().trim()
																+ phoneField.getText().toString().replaceAll("[^0-9]", ""));
													}
												}
											} else {
												LoadingDialog.show(UserProfile.this, fieldFontName, buttonFontFamily, tabColor,
														buttonTextColor, buttonShadowColor, buttonOpacity, pressedColor);

												LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
													@Override
													public void onClick(View v) {
														if (Internet_Service.isConnected) {
															LoadingDialog.dialog.cancel();

															int number = EditTextReplacementLength.countDigits(phoneField, "[^0-9]", "");
															if (number == 0) {
																phoneField.setError(Html.fromHtml("<font color='red'>Enter Mobile Number</font>"));
															}
															if (number < 10) {
																phoneField.setError(Html.fromHtml("<font color='red'>Enter valid Mobile Number</font>"));
															}
															if (number != 0 && number >= 10) {
																if (countryCodeButton.getText().toString().trim().length() == 0) {
																	ToastHelper.show(getApplicationContext(), "Please Select Your Country Code", fieldFontName);
																} else {
																	checkPhoneExists(countryCodeButton.getText().toString().trim()
																			+ phoneField.getText().toString().replaceAll("[^0-9]", ""));
																}
															}
														}
													}
												});

												LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener() {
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
							}
						});

						// Back on the offline prompt re-enables the pencil. Every key is consumed,
						// so no other key closes it.
						LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener() {
							@Override
							public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
								if (keyCode == KeyEvent.KEYCODE_BACK) {
									editPhoneButton.setEnabled(true);
									LoadingDialog.dialog.dismiss();
								}
								return true;
							}
						});
					}
				}
			});

			if (!tabColor.equalsIgnoreCase("")) {

				// The phone verify button is styled like the e-mail one: fixed green fill, shadow
				// and opacity, and only when a tab colour is set.
				numberVerifyButton.setTextColor(Color.parseColor(buttonTextColor));
				// Parsed only for its exception; an empty ButtonOpacity throws here.
				Float.parseFloat(buttonOpacity);
				numberVerifyButton.setBackground(AppUtils.buttonBackground(this, "#009C3C", buttonShadowColor, 8));

				if (buttonOpacity != null) {
					if (!buttonOpacity.equalsIgnoreCase("")) {
						float alpha = Float.parseFloat(buttonOpacity);
						AlphaAnimation alphaUp = new AlphaAnimation(alpha, alpha);
						alphaUp.setFillAfter(true);
						numberVerifyButton.startAnimation(alphaUp);
					}
				}
			}

			// Same manual press look as the e-mail verify button. Returning false keeps the click
			// listener working.
			numberVerifyButton.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						Float.parseFloat(buttonOpacity);
						numberVerifyButton.setBackground(AppUtils.pressedButtonBackground(UserProfile.this, "#009C3C", pressedColor, 8));
					} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

						numberVerifyButton.setTextColor(Color.parseColor(buttonTextColor));
						ProfileButtonStyler.setProfileButtonBackground(buttonOpacity, UserProfile.this, "#009C3C", buttonShadowColor, 8, numberVerifyButton);

						if (buttonOpacity != null) {
							if (!buttonOpacity.equalsIgnoreCase("")) {
								float alpha = Float.parseFloat(buttonOpacity);
								AlphaAnimation alphaUp = new AlphaAnimation(alpha, alpha);
								alphaUp.setFillAfter(true);
								numberVerifyButton.startAnimation(alphaUp);
							}
						}
					} else if (event.getAction() == MotionEvent.ACTION_UP) {

						numberVerifyButton.setTextColor(Color.parseColor(buttonTextColor));
						ProfileButtonStyler.setProfileButtonBackground(buttonOpacity, UserProfile.this, "#009C3C", buttonShadowColor, 8, numberVerifyButton);

						if (buttonOpacity != null) {
							if (!buttonOpacity.equalsIgnoreCase("")) {
								float alpha = Float.parseFloat(buttonOpacity);
								AlphaAnimation alphaUp = new AlphaAnimation(alpha, alpha);
								alphaUp.setFillAfter(true);
								numberVerifyButton.startAnimation(alphaUp);
							}
						}
					}
					return false;
				}
			});

			numberVerifyButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (Internet_Service.isConnected) {
						// Same one-shot guard as the e-mail button, so one verification send
						// blocks the other.
						if (!phoneVerified.equalsIgnoreCase("true")) {
							if (canSendVerification) {
								canSendVerification = false;

								// The phone verification request is also given the e-mail field's
								// text, with "TextMessage" as its type.
								sendActivationRequest(emailField.getText().toString(), "TextMessage");
							}
						}
					} else {
						LoadingDialog.show(UserProfile.this, fieldFontName, buttonFontFamily, tabColor,
								buttonTextColor, buttonShadowColor, buttonOpacity, pressedColor);

						LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (Internet_Service.isConnected) {
									LoadingDialog.dialog.cancel();
									if (!phoneVerified.equalsIgnoreCase("true")) {
										if (canSendVerification) {
											canSendVerification = false;

											sendActivationRequest(emailField.getText().toString(), "TextMessage");
										}
									}
								}
							}
						});

						LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener() {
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

			// The profile is fetched last, after every view and listener it could touch is set up.
			if (loadProfileOnCreate) {
				fetchUserProfile();
			}

			GradientDrawable bg_pressed = new GradientDrawable();
			bg_pressed.setColor(Color.parseColor("#8B0000"));
			GradientDrawable bg_default = new GradientDrawable();
			bg_default.setColor(Color.parseColor("#8B0000"));
			StateListDrawable sld = new StateListDrawable();
			sld.addState(new int[]{}, bg_pressed);

			// The save button gets the tab colour at rest. The press handlers below switch it to
			// fixed #009C3C.
			if (!tabColor.equalsIgnoreCase("")) {

				profileSaveButton.setTextColor(Color.parseColor(buttonTextColor));
				// Parsed only for its exception; an empty ButtonOpacity throws here.
				Float.parseFloat(buttonOpacity);
				profileSaveButton.setBackground(AppUtils.saveButtonBackground(tabColor, buttonShadowColor));

				if (buttonOpacity != null) {
					if (!buttonOpacity.equalsIgnoreCase("")) {
						float alpha = Float.parseFloat(buttonOpacity);
						AlphaAnimation alphaUp = new AlphaAnimation(alpha, alpha);
						alphaUp.setFillAfter(true);
						profileSaveButton.startAnimation(alphaUp);
					}
				}
			}

			// The press look is swapped by hand. UP and CANCEL restore green via ButtonStyler2,
			// not the tab colour set above. Returning false lets the click go through.
			profileSaveButton.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						Float.parseFloat(buttonOpacity);
						profileSaveButton.setBackground(AppUtils.pressedSaveButtonBackground("#009C3C", pressedColor));
					} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

						profileSaveButton.setTextColor(Color.parseColor(buttonTextColor));
						ButtonStyler2.styleButton(buttonOpacity, "#009C3C", buttonShadowColor, profileSaveButton);

						if (buttonOpacity != null) {
							if (!buttonOpacity.equalsIgnoreCase("")) {
								float alpha = Float.parseFloat(buttonOpacity);
								AlphaAnimation alphaUp = new AlphaAnimation(alpha, alpha);
								alphaUp.setFillAfter(true);
								profileSaveButton.startAnimation(alphaUp);
							}
						}
					} else if (event.getAction() == MotionEvent.ACTION_UP) {

						profileSaveButton.setTextColor(Color.parseColor(buttonTextColor));
						ButtonStyler2.styleButton(buttonOpacity, "#009C3C", buttonShadowColor, profileSaveButton);

						if (buttonOpacity != null) {
							if (!buttonOpacity.equalsIgnoreCase("")) {
								float alpha = Float.parseFloat(buttonOpacity);
								AlphaAnimation alphaUp = new AlphaAnimation(alpha, alpha);
								alphaUp.setFillAfter(true);
								profileSaveButton.startAnimation(alphaUp);
							}
						}
					}
					return false;
				}
			});

			profileSaveButton.setOnClickListener(new SignupClickListener(this));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Set each time the phone dialog is built. Its listeners read this field for the chosen
	 * country code.
	 */
	public Button countryCodeButton;
}
