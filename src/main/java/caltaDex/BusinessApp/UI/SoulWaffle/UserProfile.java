/*
 * Runs the user-profile screen. It loads the user's profile from a JSON service, shows it in
 * editable fields with e-mail and phone verification status, and lets the user change the avatar,
 * the phone number and the rest of the profile. onCreate merges intent extras with the "Rolename",
 * "Homesettings" and "SigninUserdetails" preferences, themes the views from those settings, wires
 * the listeners and calls getUserProfile. Its reply, like every ServiceRequest reply here, comes
 * back through responseListener and is routed by action name to a parse method. A phone change
 * goes from the pencil dialog to GetExistPhoneNumbers, then parseGetExistPhoneNumberResponse, then
 * sendActivationCode, whose code dialog hands its button to OtpClickListener. Verification
 * requests post XML through HttpClient on the calling thread, which the permit-all StrictMode
 * policy allows, and a picked photo reaches onPhotoResult, which sets encodedImage and imageMode
 * for ActivationTask's role-dependent profile update.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.ButtonDrawablesKt;
import app.menu.UserProfileAdapter;
import app.menu.UserProfileCountryPicker;
import app.menu.UserProfileDismissListener;
import app.mapui.ImageChooser;
import network.ResponseListener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import org.json.JSONObject;

import app.menu.AppSettings;
import app.menu.ButtonStyler2;
import app.menu.EditTextReplacementLength;
import app.menu.IntentExtras;
import app.menu.IntentExtrasReader;
import app.menu.ProfileButtonStyler;
import app.menu.ProfileItemClickListener;
import app.menu.StatusBarColorizer;
import app.menu.TextColorUtils;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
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
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import app.alerts.ToastHelper;
import app.drawable.AppUtils;
import caltaDex.BusinessApp.utills.Internet_Service;
import java.util.ArrayList;
import app.mapui.LoadingDialog;
import display.DisplayUtils;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.RequestBuilder;
import network.ServiceRequest;
import org.json.JSONArray;
import android.app.AlertDialog;
import validation.FieldValidator;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import android.provider.MediaStore;
import android.text.InputType;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.animation.Animation;
import java.util.Random;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import app.menu.EditTextReplacer;
import app.menu.HttpStatusUtils;
import app.menu.TextFieldPrefs;
import android.os.AsyncTask;
import java.io.InputStream;
import java.net.URL;
import com.kaopiz.kprogresshud.KProgressHUD;
import xml.XmlParser;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
public class UserProfile extends Activity implements ImageChooser.ImageChooserListener {

	/**
	 * Static, so every code dialog shares one reference. sendActivationRequest and
	 * sendActivationCode each point it at their newly built code field. ActivateUserAccount reads
	 * the code from it, and parseUserEmailActivationResponse shows server errors on whichever
	 * field was assigned last.
	 */
	public static EditText activationCodeField;
	public EditText countryField;
	public String message;
	public TextView addressIdView;
	public String userId;
	public String firstName;
	public String lastName;
	public String displayName;
	public String email;
	public String emailStatus;
	public String phoneNumber;
	public String phoneStatus;
	public String countryCode;
	public String country;
	public String state;
	public String city;
	public LinearLayout detailsLayout;
	public String zip;
	public String address;
	/**
	 * Base64 PNG of the photo picked in onPhotoResult, or of the image ActivationTask downloads;
	 * ActivationTask sends it as UserImage.
	 */
	public String encodedImage;
	/**
	 * Holds the role name ActivationTask looks up, which it then compares with "CompanyAdmin" and
	 * defaultRole to choose the update request.
	 */
	public String avatarUrl;
	public ImageView avatarImageView;
	public ImageView coverImageView;
	public String birthDate;
	public String gender;
	public String bio;
	public String hometown;
	public Typeface regularTypeface;
	public Typeface boldTypeface;
	/**
	 * Starts from the intent, then handleResponseUserProfile replaces it with the reply's
	 * AddressId, or "" when there is none; the user update request sends this value.
	 */
	public String addressId;
	public String statusValue;
	public String headerValue;
	public boolean isEditing;
	public EditText phoneNumberInput;
	/**
	 * Items for the next drop-down. Both the country list and the country-code list are built from
	 * this array, so it is assigned right before each popup is created.
	 */
	public String[] shareItems;
	public Dialog confirmDialog;
	public PopupWindow popupWindow;
	public PopupWindow photoPopupWindow;
	public String appId;
	public Button cancelButton;
	public String verificationCode;
	public Button confirmButton;
	/**
	 * "URL" when the loaded profile has an image URL, null when it has none. ActivationTask
	 * replaces "URL" with the downloaded Base64 data before it sends the image.
	 */
	public String imageSource;
	public String fieldFontPath;
	public String buttonFontPath;
	public TextView emailStatusView;
	public String backgroundColor;
	public TextView phoneStatusView;
	/**
	 * ButtonHighlightColor from Homesettings; it becomes the pressed background of the styled
	 * buttons on ACTION_DOWN.
	 */
	public String pressedColor;
	public Dialog activationDialog;
	public String borderColor;
	public EditText activationCodeInput;
	public Button editButton;
	public Button verifyButton;
	public EditText firstNameField;
	public ImageChooser imageSaver;
	public EditText lastNameField;
	public EditText emailField;
	public int photoRequestMode;
	/**
	 * Phone input of the phone dialog opened most recently; each pencil tap rebinds it to the new
	 * dialog's field.
	 */
	public EditText phoneField;
	public ImageView statusImageView;
	public EditText addressField;
	public String countryValue;
	public EditText cityField;
	/**
	 * Set to "User" by ActivationTask right before it compares the looked-up role with it.
	 */
	public String defaultRole;
	public int imageMode = 0;// 1 once a new photo has been picked
	public boolean isProfileLoaded = true;
	public boolean isEmailVerified = true;
	public boolean isPhoneVerified = true;
	public boolean isAvatarSet = true;

	/**
	 * Single callback for every ServiceRequest made in this class. The action argument, compared
	 * without regard to case, selects the parser, and the names matched here are the ones the
	 * request methods pass to ServiceRequest. A new request therefore needs both a matching action
	 * name and a branch here. An action with no branch still reaches the HUD dismissal below.
	 */
	public ResponseListener responseListener = new ResponseListener() {

		@Override
		public void onResponse(JSONObject data, String action) {
			try {
				if (action
						.equalsIgnoreCase("GetExistPhoneNumber")) {
					parseGetExistPhoneNumberResponse(data);
				} else if (action
						.equalsIgnoreCase("GetUserProfile")) {
					handleResponseUserProfile(data);
				} else if (action
						.equalsIgnoreCase("UpdatePhoneandPhoneStatus")) {
					handleUpdateResponse(data);
				} else if (action
						.equalsIgnoreCase("ActivateUserAccountByMessage")) {
					parseUserEmailActivationResponse(data);
				}
				// The dismissal sits in the try after the branch, so an exception thrown during
				// dispatch is only printed and the HUD stays up until onError or a later reply
				// dismisses it.
				AppController.dismissProgressHud();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onError() {
			// A failed request only removes the progress HUD; nothing else is reset here.
			AppController.dismissProgressHud();
		}
	};

	/**
	 * Builds the country-code drop-down for the phone dialog. It lists context.shareItems, so
	 * callers must fill that array first. Item clicks go to UserProfileCountryPicker and dismissal
	 * goes to UserProfileDismissListener. The popup is focusable, so it receives key events,
	 * including back, while it shows.
	 */
	public static PopupWindow createSharePopup(UserProfile context) {

		PopupWindow popupwindow = new PopupWindow(context);
		popupwindow.setOnDismissListener(new UserProfileDismissListener(context));

		ListView listV = new ListView(context);
		listV.setDivider(new ColorDrawable(context.getResources().getColor(
				R.color.button)));
		listV.setDividerHeight(1);
		UserProfileAdapter myAdapter = new UserProfileAdapter(context,
				context, R.layout.share_items, context.shareItems);
		listV.setAdapter(myAdapter);
		listV.setOnItemClickListener(new UserProfileCountryPicker(context));

		popupwindow.setFocusable(true);
		StateListDrawable states;
		GradientDrawable gradientDrawablePress;
		// width sets both the corner radius and the popup width below: a width above 400 gives
		// radius 14, and anything else gives radius 8.
		int width = o2.h_2.a(context.getWindowManager().getDefaultDisplay()).x;
		if(width > 400)
		{
			gradientDrawablePress = new GradientDrawable();
			states = ButtonDrawablesKt.createButtonDrawable("#303030", gradientDrawablePress, 14f);
			// An empty state set matches every state, so this entry is the fallback for any state
			// not matched by an entry createButtonDrawable added earlier.
			states.addState(new int[] {}, gradientDrawablePress);
		}
		else
		{
			gradientDrawablePress = new GradientDrawable();
			states = ButtonDrawablesKt.createButtonDrawable("#303030", gradientDrawablePress, 8f);
			states.addState(new int[] {}, gradientDrawablePress);
		}
		popupwindow.setBackgroundDrawable(states);

		// The popup is a quarter of width wide; for example, 1080 gives 270. The height wraps the
		// list, so the two country-code items keep it short.
		int w = width/4;
		int h = LayoutParams.WRAP_CONTENT;
		popupwindow.setWidth(w);
		popupwindow.setHeight(h);
		popupwindow.setContentView(listV);

		return popupwindow;
	}

	/**
	 * Shows the picked photo in the round avatar and keeps it for upload. Glide loads the bitmap
	 * with disk caching off and circle-crops it into avatarImageView. The same bitmap is then
	 * PNG-encoded to Base64 in encodedImage and saved under ImageAttach on external storage,
	 * unless a file of that name already exists. Finally imageMode is set to 1, so ActivationTask
	 * sends encodedImage instead of the profile's URL image.
	 */
	@Override
	public void onPhotoResult(int requestCode, String fileName, Bitmap bitmap,
			Uri selectedPhotoUri) {
		RequestBuilder<Bitmap> requestBuilder = Glide.with(UserProfile.this).asBitmap();
		requestBuilder = requestBuilder.load(bitmap);
		requestBuilder.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))

				.apply(RequestOptions.circleCropTransform()).into(new CustomTarget<Bitmap>() {
					@Override
					public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
						// The preview is set only when Glide delivers the cropped bitmap.
						// onLoadCleared does nothing, so a cleared load leaves the last image on
						// screen.
						avatarImageView.setImageBitmap(resource);
					}

					@Override
					public void onLoadCleared(Drawable drawable) {
					}
				});

		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 80 is ignored and the whole bitmap is encoded.
		// Base64.DEFAULT inserts line breaks, and those end up inside the UserImage element
		// ActivationTask sends.
		bitmap.compress(Bitmap.CompressFormat.PNG, 80, stream);
		encodedImage = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);

		String directoryPath = Environment.getExternalStorageDirectory()
				+ File.separator + "ImageAttach" + File.separator;
		File directory = new File(directoryPath);
		// mkdirs also creates any missing parent folders of ImageAttach.
		if (!directory.exists()) {
			directory.mkdirs();
		}
		File file = new File(directory, fileName);
		// An existing file of the same name is kept, so picking the same photo again does not
		// rewrite it.
		if (!file.exists()) {
			imageChooser.saveBitmap(file, bitmap);
		}
		// Set last, after encodedImage already holds the new data. ActivationTask's imageMode-1
		// branch sends encodedImage only when it is not null.
		imageMode = 1;
	}

	/**
	 * Turns a finished camera or gallery activity into an onPhotoResult call through
	 * imageChooser.listener. Any request code other than 0 and 1, or a gallery result that is not
	 * RESULT_OK, returns at once. A camera result that is not RESULT_OK does nothing. Failures
	 * while reading the path or decoding are printed, and the photo is dropped.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// request 0 is the camera capture, request 1 the gallery pick
		if (requestCode != 0) {
			if (requestCode != 1 || resultCode != RESULT_OK) {
				return;
			}
			// The gallery reply carries the picked image's URI in the intent. The camera branch
			// below reads imageChooser.imageUri instead, the URI imageChooser keeps for the
			// capture.
			Uri data = intent.getData();
			try {
				String path = imageChooser.getPathFromUri(data);
				// The file name is the text after the last slash; for example,
				// "/storage/emulated/0/DCIM/IMG_01.jpg" gives "IMG_01.jpg", the name onPhotoResult
				// saves under. A path with no slash yields the whole path, because lastIndexOf
				// returns -1 and substring then starts at 0.
				String fileName = path.substring(path.lastIndexOf("/") + 1);
				// decodeScaledBitmap receives 816 and 612 as target bounds. The camera branch
				// passes the same bounds, so both sources reach onPhotoResult decoded the same
				// way.
				Bitmap bitmap = imageChooser.decodeScaledBitmap(data.toString(), 816.0F, 612.0F);
				imageChooser.listener.onPhotoResult(imageChooser.requestCode, fileName, bitmap, data);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				if (resultCode == RESULT_OK) {
					String path = imageChooser.getPathFromUri(imageChooser.imageUri);
					String fileName = path.substring(path.lastIndexOf("/") + 1);
					Bitmap bitmap = imageChooser.decodeScaledBitmap(imageChooser.imageUri.toString(), 816.0F, 612.0F);
					imageChooser.listener.onPhotoResult(imageChooser.requestCode, fileName, bitmap, imageChooser.imageUri);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public EditText oldPasswordField;
	public String userEmail;
	public String employeeEmail;
	public String phoneVerified;
	public String emailVerified;
	public LinearLayout progressLayout;
	public String roleName;
	public String serverResponse;
	public ImageView addImageView;
	public String appName;
	public String buttonTextColor;
	public String tabColor;
	public Typeface fieldTypeface;
	public Typeface buttonTypeface;
	public String headerFontPath;
	public PopupWindow dropDownPopup;
	public String statusMessage;
	public Button emailVerifyButton;
	public String imagePath;
	public Button numberVerifyButton;
	public String fieldFontName;
	public String buttonFontFamily;
	public String headerFontStyle;
	public String textColor;
	public Dialog phoneDialog;
	public String headerTextColor;
	public Button saveButton;
	public ImageChooser imageChooser;
	/**
	 * Cursor offset in the digit-only text, set when a formatted number loses a character and used
	 * right away by setSelection in the phone watcher.
	 */
	public int cursorPosition;
	public EditText mobileField;
	public ImageView editPhoneButton;
	public String buttonShadowColor;
	public EditText newPasswordField;
	/**
	 * ButtonOpacity from Homesettings, a float string such as "0.6". It is parsed on every styled
	 * press and release, so a non-numeric value throws inside those handlers.
	 */
	public String buttonOpacity;
	/**
	 * Cleared by the e-mail and text-message verify clicks before their request is sent. While it
	 * is false, both buttons send nothing, so a request from either one blocks the other.
	 */
	public boolean canSendVerification = true;
	/**
	 * Cleared when the country-code popup opens, so further touches on the button do not stack
	 * more popups. The phone dialog's close image sets it back.
	 */
	public boolean countryPickerEnabled = true;
	public boolean loadProfileOnCreate = true;
	/**
	 * Arms the one-time "(xxx) xxx-xxxx" formatting of ten plain digits in the phone dialog. It is
	 * shared by that dialog's text watcher and focus listener.
	 */
	public boolean autoFormatPhone = true;
	/** Set by SignupClickListener.validateEmail from the e-mail field before a save. */
	public boolean isEmailValid;
	/** UserId that owns the entered mobile number (ExistPhoneNumberSelect), read by SignupClickListener. */
	public String existingUserId;

	/**
	 * Builds the screen in a fixed order: window feature and layout, StrictMode, intent extras,
	 * preference overrides, title styling, view lookups, field and button styling, listeners, and
	 * finally the profile request. Everything from the avatar lookups on sits in one try. The
	 * first exception there is only printed, and it skips every later step, including
	 * getUserProfile and the save button's click listener.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature must come before setContentView; Android rejects window features
		// requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_edit_profile);

		// A permit-all thread policy lets the HttpClient posts in sendActivationRequest,
		// sendActivationRequestWithFlag and sendActivationCode run on the main thread, where the
		// default policy stops network access.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		Intent intent = getIntent();

		// Intent extras give the first values. The preference reads below replace most of them, so
		// an extra survives only where it serves as the default for a missing preference key.
		userId = intent.getStringExtra("UserId");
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

		// "Rolename" wins over the intent: rolename and emailid are read with the intent values as
		// defaults. The same "emailid" entry fills both userEmail and employeeEmail.
		SharedPreferences shrdPreferences = this.getSharedPreferences("Rolename", Context.MODE_PRIVATE);
		roleName = shrdPreferences.getString("rolename", roleName);
		employeeEmail = shrdPreferences.getString("emailid", employeeEmail);
		userEmail = shrdPreferences.getString("emailid", userEmail);

		RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.title);
		final ImageView backButton = (ImageView) findViewById(R.id.tbackbtn);
		final TextView titleText = (TextView) findViewById(R.id.textView1);

		AppSettings.instance();
		// Homesettings values replace the intent's theme values unconditionally, with "" as the
		// default. For example, a TabColor passed in the intent is lost when the preference is
		// missing. The "" defaults also keep these fields non-null for the many
		// equalsIgnoreCase("") checks below.
		SharedPreferences shrdPreferences2 = getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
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

		// imageChooser must exist before any avatar tap, activity result or permission reply,
		// since all of them call into it.
		imageChooser = new ImageChooser(UserProfile.this);

		SharedPreferences shrdPreferences1 = this.getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE);
		// The UserId stored in "SigninUserdetails" wins over the intent's. getUserProfile and
		// every update request send this value.
		userId = shrdPreferences1.getString("UserId", userId);

		// ShowTitle has three outcomes. "true", in any case, shows the themed title. Any other
		// non-empty value and the empty string both hide the title and take the same
		// transparent-bar path.
		String showTitle = shrdPreferences2.getString("ShowTitle", "");
		if (!showTitle.equalsIgnoreCase("")) {
			if (showTitle.equalsIgnoreCase("true")) {

				titleText.setVisibility(View.VISIBLE);

				String titleTextColor = shrdPreferences2.getString("HeaderTextColor", "");
				String titleFontStyle = shrdPreferences2.getString("HeaderFontStyle", "");

				String titleBarColor = shrdPreferences2.getString("TitleBarColor", "");
				// Without a TitleBarColor, the title bar keeps its layout background and the
				// status bar is not recoloured.
				if (!titleBarColor.equalsIgnoreCase("")) {
					titleLayout.setBackground(AppUtils.solidBackground(titleBarColor));
					titleLayout.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
					Window window1 = this.getWindow();
					// Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
					// lets the window paint the status bar colour applied just below.
					window1.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					window1.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

					// status bar takes the title bar colour, darkened to 80 %
					int c = Color.parseColor(titleBarColor);
					int a = Color.alpha(c);
					float factor = 0.80f;

					// Worked example for #3366CC: r = round(51 × 0.8) = 41, g = round(102 × 0.8) =
					// 82, b = round(204 × 0.8) = 163. Because the factor is below 1, no channel
					// can exceed 255, so the Math.min calls leave the values as they are; alpha is
					// kept as parsed.
					int r = Math.round(Color.red(c) * factor);
					int g = Math.round(Color.green(c) * factor);
					int b = Math.round(Color.blue(c) * factor);

					StatusBarColorizer.applyStatusBarColor(b, 255, a, Math.min(r, 255), Math.min(g, 255), window1);
				}
				// Maps a font name, ignoring case, to one of eight asset files. Any other name
				// leaves the path null, and the default typeface is used. For example, "verdana"
				// loads fonts/verdana regular.ttf, while "Helvetica" falls back to
				// Typeface.DEFAULT. The same table recurs for every font setting in this class, so
				// a new font has to be added to each copy.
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

					Typeface tf = headerStylePath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), headerStylePath);
					titleText.setTypeface(tf);
				}
				if (!titleTextColor.equalsIgnoreCase("")) {
					// The back arrow is tinted with MULTIPLY by the int that applyTextColor
					// returns for the title colour and the title view.
					backButton.setColorFilter(TextColorUtils.applyTextColor(titleTextColor, titleText, titleTextColor), PorterDuff.Mode.MULTIPLY);
				}
			} else {
				titleText.setVisibility(View.GONE);
				String bgColor = shrdPreferences2.getString("bgColor", "");
				// The title bar becomes transparent with zero elevation. The status bar is
				// recoloured only when a bgColor is stored, and even then it takes a fixed tint
				// rather than bgColor itself.
				titleLayout.setBackground(AppUtils.solidBackground("#00000000"));
				titleLayout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
				if (!bgColor.equalsIgnoreCase("")) {
					Window window2 = this.getWindow();
					window2.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					window2.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

					// White at 80 %: each channel is round(255 × 0.8) = 204 and alpha stays 255,
					// so the status bar becomes opaque #CCCCCC whatever bgColor holds.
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
				// Multiplying by black turns the arrow black, which keeps it visible on the white
				// page behind the transparent bar.
				backButton.setColorFilter((Color.parseColor("#000000")), PorterDuff.Mode.MULTIPLY);
			}
		} else {
			// A missing ShowTitle is treated like a non-"true" value: the same hidden-title branch
			// runs.
			titleText.setVisibility(View.GONE);
			String bgColor = shrdPreferences2.getString("bgColor", "");
			titleLayout.setBackground(AppUtils.solidBackground("#00000000"));
			titleLayout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
			if (!bgColor.equalsIgnoreCase("")) {
				Window window3 = this.getWindow();
				window3.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window3.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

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
		// The page background is white in every branch.
		bgImageLayout.setBackgroundColor(Color.WHITE);

		// Back closes the screen without saving, so edits in the fields are dropped.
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
		// From here to the end of onCreate, one try holds all view styling and listener setup. The
		// first exception, for example Color.parseColor rejecting a stored colour or a non-numeric
		// ButtonOpacity, skips every later step.
		try {

			Button closeButton = (Button) findViewById(R.id.ubackbtn);

			// A view holds a single click listener, so this replaces the identical finish handler
			// set above.
			backButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});

			ImageView logoView = (ImageView) findViewById(R.id.ulogo);
			avatarImageView = (ImageView) findViewById(R.id.imageView_round);
			addImageView = (ImageView) findViewById(R.id.addImage);
			// A long press on the avatar opens the menu built in onCreateContextMenu; a plain
			// click goes to the listener below.
			registerForContextMenu(avatarImageView);

			// The avatar is disabled before anything else, so repeated taps cannot open several
			// pickers. Internet_Service.isConnected is read at tap time. When offline, the shared
			// LoadingDialog gets a retry handler that opens the picker once connected, and a back
			// handler that re-enables the avatar.
			avatarImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					avatarImageView.setEnabled(false);
					if (Internet_Service.isConnected) {
						imageChooser.showPickerDialog(1, avatarImageView);
					} else {
						LoadingDialog.show(UserProfile.this, fieldFontName, buttonFontFamily, tabColor,
								buttonTextColor, buttonShadowColor, buttonOpacity, pressedColor);

						LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (Internet_Service.isConnected) {
									LoadingDialog.dialog.cancel();
									imageChooser.showPickerDialog(1, avatarImageView);
								}
							}
						});

						// Returning true consumes every key while the offline prompt is up, so
						// back, handled here, is the only key with an effect.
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

			// Same flow as the avatar: the plus image opens the same picker and stays disabled
			// until back on the offline prompt re-enables it.
			addImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					addImageView.setEnabled(false);
					if (Internet_Service.isConnected) {
						imageChooser.showPickerDialog(1, addImageView);
					} else {
						LoadingDialog.show(UserProfile.this, fieldFontName, buttonFontFamily, tabColor,
								buttonTextColor, buttonShadowColor, buttonOpacity, pressedColor);

						LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (Internet_Service.isConnected) {
									LoadingDialog.dialog.cancel();
									imageChooser.showPickerDialog(1, addImageView);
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
			mobileField = (EditText) findViewById(R.id.PhoneNumber);

			addressIdView = (TextView) findViewById(R.id.addressid);
			saveButton = (Button) findViewById(R.id.userProfileSave);

			// Default shown before the profile arrives. handleResponseUserProfile overwrites it
			// with the stored country, which is "" when the reply has no Address or no Country.
			countryField.setText("United States");

			// Each input gets a transparent fill and a 2-pixel outline in the tab colour. The cast
			// requires the drawable resource to inflate to a GradientDrawable; anything else
			// throws ClassCastException and ends the setup try.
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

				mobileField.setBackgroundResource(R.drawable.sample_btn_selector);
				GradientDrawable gd4 = (GradientDrawable) mobileField.getBackground();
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

			// One foreground colour covers every input, both password fields included. The status
			// texts keep their own colours, which are set later from the verification state.
			if (!textColor.equalsIgnoreCase("")) {
				emailField.setTextColor(Color.parseColor(textColor));
				firstNameField.setTextColor(Color.parseColor(textColor));
				lastNameField.setTextColor(Color.parseColor(textColor));
				oldPasswordField.setTextColor(Color.parseColor(textColor));
				newPasswordField.setTextColor(Color.parseColor(textColor));
				countryField.setTextColor(Color.parseColor(textColor));
				cityField.setTextColor(Color.parseColor(textColor));
				mobileField.setTextColor(Color.parseColor(textColor));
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

				Typeface tf = headerFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), headerFontPath);
				titleText.setTypeface(tf);
			}

			// fieldTypeface is kept in a field. The phone dialog recomputes it from the same name
			// and applies it to its own views.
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

				fieldTypeface = fieldFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fieldFontPath);
				emailField.setTypeface(fieldTypeface);
				firstNameField.setTypeface(fieldTypeface);
				lastNameField.setTypeface(fieldTypeface);
				oldPasswordField.setTypeface(fieldTypeface);
				newPasswordField.setTypeface(fieldTypeface);
				countryField.setTypeface(fieldTypeface);
				cityField.setTypeface(fieldTypeface);
				mobileField.setTypeface(fieldTypeface);
				addressIdView.setTypeface(fieldTypeface);
				emailStatusView.setTypeface(fieldTypeface);
				phoneStatusView.setTypeface(fieldTypeface);
			}

			// The button font covers save, both verify buttons and closeButton.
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

				buttonTypeface = buttonFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), buttonFontPath);
				saveButton.setTypeface(buttonTypeface);
				emailVerifyButton.setTypeface(buttonTypeface);
				numberVerifyButton.setTypeface(buttonTypeface);
				closeButton.setTypeface(buttonTypeface);
			}

			TableLayout formFrame = (TableLayout) findViewById(R.id.frameLayout1);

			// The verify buttons keep the fixed green #009C3C whatever the tab colour; the tab
			// colour only decides whether this styling runs. ButtonOpacity becomes a zero-length
			// AlphaAnimation from the value to itself with fillAfter, which holds the button at
			// that alpha. For example, "0.6" leaves it at 60 % opacity.
			if (!tabColor.equalsIgnoreCase("")) {

				if (!buttonTextColor.equalsIgnoreCase("")) emailVerifyButton.setTextColor(Color.parseColor(buttonTextColor));
				// The result is discarded, so this call only matters for what it throws. A
				// non-numeric ButtonOpacity throws NumberFormatException here and ends the try
				// before any later setup runs.
				if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
				emailVerifyButton.setBackground(AppUtils.buttonBackground(this, "#009C3C", buttonShadowColor, 8));
				if (buttonOpacity != null) {
					if (!buttonOpacity.equalsIgnoreCase("")) {
						float alpha = Float.parseFloat(buttonOpacity);
						AlphaAnimation alphaUp = new AlphaAnimation(alpha, alpha);
						alphaUp.setFillAfter(true);
						emailVerifyButton.startAnimation(alphaUp);
					}
				}
			}

			// Returning false leaves the event unconsumed, so the click listener below still
			// fires. Down draws the pressed background from the green and pressedColor. Cancel and
			// up restore the text colour, the normal background and the opacity; otherwise the
			// pressed look would stay.
			emailVerifyButton.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
						emailVerifyButton.setBackground(AppUtils.pressedButtonBackground(UserProfile.this, "#009C3C", pressedColor, 8));
					} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

						if (!tabColor.equalsIgnoreCase(""))
							if (!buttonTextColor.equalsIgnoreCase("")) emailVerifyButton.setTextColor(Color.parseColor(buttonTextColor));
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

						if (!tabColor.equalsIgnoreCase(""))
							if (!buttonTextColor.equalsIgnoreCase("")) emailVerifyButton.setTextColor(Color.parseColor(buttonTextColor));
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
					return false;
				}
			});

			// Sends the e-mail verification only while emailVerified is not "true" and
			// canSendVerification is set. Both the flag and the button's clickability are cleared
			// before the request. sendActivationRequestWithFlag makes the button clickable again
			// from its success alert's Ok.
			emailVerifyButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (Internet_Service.isConnected) {
						if (!emailVerified.equalsIgnoreCase("true")) {
							if (canSendVerification) {
								canSendVerification = false;
								emailVerifyButton.setClickable(false);
								// The e-mail field's current text is sent, not the loaded emailId,
								// so an unsaved edit goes to the server as the address to verify.
								sendActivationRequestWithFlag(emailField.getText()
										.toString(), "SendEmail");
							}
						}
					} else {
						LoadingDialog.show(UserProfile.this, fieldFontName, buttonFontFamily, tabColor,
								buttonTextColor, buttonShadowColor, buttonOpacity, pressedColor);

						// The retry handler repeats the same checks, because connectivity and
						// verification state can change while the prompt is up.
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

			// Builds a fresh country list and popup each time this listener runs. The second entry
			// is "Canada" only when R.string.app_id equals both the app_id_food_truck resource and
			// the literal compared here; otherwise it is "India". Selections go to
			// ProfileItemClickListener. The popup is half the screen wide; for example, 1080 gives
			// 540.
			countryField.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent event) {

					// The field is disabled before the popup opens. dispatchTouchEvent sets its
					// enabled state from pw.isShowing() when pw is not null.
					countryField.setEnabled(false);

					ArrayList<String> items = new ArrayList<String>();
					items.add("United States");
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
					if (screenWidth > 400) {
						GradientDrawable shape = new GradientDrawable();
						popupBackground = ButtonDrawablesKt.createButtonDrawable("#303030", shape, 14.0F);
						popupBackground.addState(new int[0], shape);
					} else {
						GradientDrawable shape = new GradientDrawable();
						popupBackground = ButtonDrawablesKt.createButtonDrawable("#303030", shape, 8.0F);
						popupBackground.addState(new int[0], shape);
					}
					popupWindow.setBackgroundDrawable(popupBackground);
					popupWindow.setWidth(screenWidth / 2);
					popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
					popupWindow.setContentView(listView);

					dropDownPopup = popupWindow;

					// The list opens only under the country field itself, offset 5 pixels to the
					// left; returning false leaves the touch to the EditText.
					if (view.getId() == R.id.Country) {
						dropDownPopup.showAsDropDown(view, -5, 0);
					}

					return false;
				}
			});

			// Final copies, so the anonymous listeners below can read the title setting and the
			// preferences.
			final String showTitle1 = showTitle;

			final SharedPreferences preferences = shrdPreferences2;

			editPhoneButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The pencil is disabled when the dialog or the offline prompt opens. The close
					// image, back on the offline prompt or a number sent for checking turns it back on.
					editPhoneButton.setEnabled(false);
					if (Internet_Service.isConnected) {
						// Each tap builds a new dialog and points phoneField and countryCodeButton
						// at its views. parseGetExistPhoneNumberResponse and the save handler read
						// those fields, so they refer to the dialog opened last. The dialog is not
						// cancelable, so back does not close it; the close image does.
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
						// Touching the dialog body clears the phone field's focus, which runs the
						// blur formatting in the focus listener below.
						mymainlayout.setOnTouchListener(new View.OnTouchListener() {
							@Override
							public boolean onTouch(View v, MotionEvent event) {
								phoneField.clearFocus();
								return false;
							}
						});

						TextView headerText = (TextView) phoneDialog.findViewById(R.id.Header);
						// The dialog header follows the same ShowTitle rules as the screen title,
						// but it hides with INVISIBLE. That keeps the header's space in the
						// layout, where GONE would remove it.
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

									Typeface tf = headerStylePath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), headerStylePath);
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

						// Same 2-pixel tab-colour outline as the main form; the cast again
						// requires a GradientDrawable.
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

							fieldTypeface = fieldFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fieldFontPath);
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

							buttonTypeface = buttonFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), buttonFontPath);
							phoneSaveButton.setTypeface(buttonTypeface);
						}

						// The dialog's save button takes the tab colour through
						// ProfileButtonStyler, unlike the verify buttons' fixed green.
						if (!tabColor.equalsIgnoreCase("")) {
							ProfileButtonStyler.setProfileButtonBackground(buttonOpacity, UserProfile.this, tabColor, buttonShadowColor, 8, phoneSaveButton);
						}

						if (!buttonTextColor.equalsIgnoreCase(""))
							phoneSaveButton.setTextColor(Color.parseColor(buttonTextColor));

						// Returns false so the click listener still runs. Cancel and up restore
						// the normal look after the pressed background drawn on down.
						phoneSaveButton.setOnTouchListener(new View.OnTouchListener() {
							@Override
							public boolean onTouch(View v, MotionEvent event) {
								if (event.getAction() == MotionEvent.ACTION_DOWN) {
									// Parsed only for its exception, as at line 570. A non-numeric
									// ButtonOpacity throws inside the touch handler.
									if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
									phoneSaveButton.setBackground(AppUtils.pressedButtonBackground(UserProfile.this, tabColor, pressedColor, 8));
								} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

									if (!buttonTextColor.equalsIgnoreCase(""))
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

									if (!buttonTextColor.equalsIgnoreCase(""))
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
								// The flag stops later touches from opening more popups until the
								// close image sets it back. shareItems must be filled before
								// createSharePopup, which builds its list from that array.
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

						// Closing re-arms the country-code picker and the pencil, so the next
						// pencil tap builds a fresh dialog.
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
										// Example: "(555) 123-45678" has 15 characters and the
										// digits "55512345678"; the first ten give "(555)
										// 123-4567". Fewer than ten digits make substring throw,
										// which lands in the catch and shows the error.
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

									// An empty field re-arms the one-time formatting, so typing
									// ten new digits formats them again.
									if (bText.length() == 0) {
										autoFormatPhone = true;
									}

									// ten plain digits are formatted once as "(123) 456-7890"
									if ((bText.length() == 10) && !startBraket && !endBraket && !spaceText && !hyphen) {
										// The flag limits the formatting to once per arming.
										// "5551234567" becomes "(555) 123-4567" once. Deleting the
										// ")" afterwards leaves 13 characters without all four
										// symbols, so the field is rewritten to "5551234567"
										// without re-arming, and it stays plain.
										if (autoFormatPhone) {
											autoFormatPhone = false;
											String ss = String.format("(%s) %s-%s", bText.substring(0, 3), bText.substring(3, 6), bText.substring(6, 10));
											phoneField.setText(ss);
											phoneField.setSelection(ss.length());
										}
									}

									// Eleven or twelve characters are reformatted from their
									// digits. "555 1234567" has ten digits and becomes "(555)
									// 123-4567". "555123456789" keeps its first ten digits. "(555)
									// 12345" has only eight digits and stays as typed.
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
										// Thirteen characters means one character went from a
										// formatted "(555) 123-4567". The cursor is moved into the
										// digit-only text by subtracting the symbols before it:
										// four at position 10 or more, three from 6 to 9, and one
										// from 1 to 5. For example, deleting the last digit leaves
										// "(555) 123-456" with the cursor at 13, which maps to 9,
										// the end of "555123456".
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

										// Only a deletion that kept all four symbols re-arms
										// formatting. If a symbol itself was removed, the plain
										// digits stay plain until the field is emptied, or until
										// it loses focus with nine digits or fewer.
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
								// On blur, text already in the 14-character "(xxx) xxx-xxxx" form
								// is left alone. Otherwise exactly ten digits are formatted and
								// the one-time flag is cleared, and nine digits or fewer re-arm
								// it. More than ten digits are left as typed.
								if (!hasFocus) {
									try {
										String bText = phoneField.getText().toString();
										boolean startBraket = bText.contains("(");
										boolean endBraket = bText.contains(")");
										boolean spaceText = bText.contains(" ");
										boolean hyphen = bText.contains("-");

										if (!startBraket || !endBraket || !spaceText || !hyphen || bText.length() != 14) {

											String ss = bText.replaceAll("[^0-9]", "");
											if ((ss.length() == 10)) {
												autoFormatPhone = false;
												String ss1 = String.format("(%s) %s-%s", ss.substring(0, 3), ss.substring(3, 6), ss.substring(6, 10));

												// Ten digits always format to exactly 14 characters,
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
								// Clearing focus first runs the blur formatting above before the
								// digit count is taken.
								phoneField.clearFocus();

								if (Internet_Service.isConnected) {
									int number = EditTextReplacementLength.replacementLength(phoneField, "[^0-9]", "");
									// The checks are not exclusive: a count of 0 also passes the
									// below-ten test, so "Enter valid Mobile Number" replaces
									// "Enter Mobile Number". Ten or more requires a country code,
									// whose text is joined directly to the digits; for example,
									// "+1" and "(555) 123-4567" give "+15551234567".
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
											GetExistPhoneNumbers(countryCodeButton.getText().toString().trim()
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

												int number = EditTextReplacementLength.replacementLength(phoneField, "[^0-9]", "");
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
														GetExistPhoneNumbers(countryCodeButton.getText().toString().trim()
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
						// Once a connection exists, the retry handler rebuilds the same dialog as
						// the online branch. The code below mirrors that branch step for step, so
						// any change to the phone dialog has to be made in both copies.
						LoadingDialog.show(UserProfile.this, fieldFontName, buttonFontFamily, tabColor,
								buttonTextColor, buttonShadowColor, buttonOpacity, pressedColor);

						LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (Internet_Service.isConnected) {
									LoadingDialog.dialog.cancel();

									// The offline prompt is cancelled first; from here on the
									// setup matches the online branch, including the shared
									// phoneField and countryCodeButton assignments.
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

												Typeface tf = headerStylePath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), headerStylePath);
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

										fieldTypeface = fieldFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fieldFontPath);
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

										buttonTypeface = buttonFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), buttonFontPath);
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
												if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
												phoneSaveButton.setBackground(AppUtils.pressedButtonBackground(UserProfile.this, tabColor, pressedColor, 8));
											} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

												if (!buttonTextColor.equalsIgnoreCase(""))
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

												if (!buttonTextColor.equalsIgnoreCase(""))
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

									// Same formatting watcher as the online copy; both share
									// autoFormatPhone and cursorPosition.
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

									// Same save checks as the online copy: focus cleared, digit
									// count, country code, then the uniqueness request.
									phoneSaveButton.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											phoneField.clearFocus();

											if (Internet_Service.isConnected) {
												int number = EditTextReplacementLength.replacementLength(phoneField, "[^0-9]", "");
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
														GetExistPhoneNumbers(countryCodeButton.getText().toString().trim()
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

															int number = EditTextReplacementLength.replacementLength(phoneField, "[^0-9]", "");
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
																	GetExistPhoneNumbers(countryCodeButton.getText().toString().trim()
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

						// Back on the offline prompt re-enables the pencil, which has stayed
						// disabled since the tap.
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

			// Same styling as the e-mail verify button: fixed green, the tab colour only as the
			// gate, and ButtonOpacity held through a zero-length AlphaAnimation.
			if (!tabColor.equalsIgnoreCase("")) {

				if (!buttonTextColor.equalsIgnoreCase("")) numberVerifyButton.setTextColor(Color.parseColor(buttonTextColor));
				// Parsed only for its exception; a non-numeric ButtonOpacity throws here.
				if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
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

			// Same press handling as the e-mail verify button. Returning false keeps the click
			// listener below working.
			numberVerifyButton.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
						numberVerifyButton.setBackground(AppUtils.pressedButtonBackground(UserProfile.this, "#009C3C", pressedColor, 8));
					} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

						if (!tabColor.equalsIgnoreCase(""))
							if (!buttonTextColor.equalsIgnoreCase("")) numberVerifyButton.setTextColor(Color.parseColor(buttonTextColor));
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

						if (!tabColor.equalsIgnoreCase(""))
							if (!buttonTextColor.equalsIgnoreCase("")) numberVerifyButton.setTextColor(Color.parseColor(buttonTextColor));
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

			// Text-message verification sends the e-mail field's text as the user identifier, with
			// mode "TextMessage". On success, sendActivationRequest shows a toast and opens the
			// code dialog. Unlike the e-mail button, this button is not made unclickable; only
			// canSendVerification gates it.
			numberVerifyButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (Internet_Service.isConnected) {
						if (!phoneVerified.equalsIgnoreCase("true")) {
							if (canSendVerification) {
								canSendVerification = false;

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

			// The profile request is the last network step of setup, so the fields it fills
			// already exist and are styled when the reply arrives.
			if (loadProfileOnCreate) {
				getUserProfile();
			}

			GradientDrawable bg_pressed = new GradientDrawable();
			bg_pressed.setColor(Color.parseColor("#8B0000"));
			GradientDrawable bg_default = new GradientDrawable();
			bg_default.setColor(Color.parseColor("#8B0000"));
			StateListDrawable sld = new StateListDrawable();
			sld.addState(new int[]{}, bg_pressed);

			// The tab colour and ButtonShadowColor draw the normal save background through
			// saveButtonBackground. Press uses pressedSaveButtonBackground with the fixed green
			// and pressedColor, and release restyles through ButtonStyler2 with the same green.
			if (!tabColor.equalsIgnoreCase("")) {

				if (!buttonTextColor.equalsIgnoreCase("")) saveButton.setTextColor(Color.parseColor(buttonTextColor));
				// Parsed only for its exception; a non-numeric ButtonOpacity throws here.
				if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
				saveButton.setBackground(AppUtils.saveButtonBackground(tabColor, buttonShadowColor));

				if (buttonOpacity != null) {
					if (!buttonOpacity.equalsIgnoreCase("")) {
						float alpha = Float.parseFloat(buttonOpacity);
						AlphaAnimation alphaUp = new AlphaAnimation(alpha, alpha);
						alphaUp.setFillAfter(true);
						saveButton.startAnimation(alphaUp);
					}
				}
			}

			saveButton.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
						saveButton.setBackground(AppUtils.pressedSaveButtonBackground("#009C3C", pressedColor));
					} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

						if (!tabColor.equalsIgnoreCase(""))
							if (!buttonTextColor.equalsIgnoreCase("")) saveButton.setTextColor(Color.parseColor(buttonTextColor));
						ButtonStyler2.styleButton(buttonOpacity, "#009C3C", buttonShadowColor, saveButton);

						if (buttonOpacity != null) {
							if (!buttonOpacity.equalsIgnoreCase("")) {
								float alpha = Float.parseFloat(buttonOpacity);
								AlphaAnimation alphaUp = new AlphaAnimation(alpha, alpha);
								alphaUp.setFillAfter(true);
								saveButton.startAnimation(alphaUp);
							}
						}
					} else if (event.getAction() == MotionEvent.ACTION_UP) {

						if (!tabColor.equalsIgnoreCase(""))
							if (!buttonTextColor.equalsIgnoreCase("")) saveButton.setTextColor(Color.parseColor(buttonTextColor));
						ButtonStyler2.styleButton(buttonOpacity, "#009C3C", buttonShadowColor, saveButton);

						if (buttonOpacity != null) {
							if (!buttonOpacity.equalsIgnoreCase("")) {
								float alpha = Float.parseFloat(buttonOpacity);
								AlphaAnimation alphaUp = new AlphaAnimation(alpha, alpha);
								alphaUp.setFillAfter(true);
								saveButton.startAnimation(alphaUp);
							}
						}
					}
					return false;
				}
			});

			// Save clicks go to SignupClickListener, which receives this activity.
			saveButton.setOnClickListener(new SignupClickListener(this));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Button countryCodeButton;
	public ImageView avatarButton;

	public EditText hometownField;
	public EditText dialogPhoneField;
	public Button nameButton;
	public EditText lastNameEditText;

	public TextView emailidView;
	public String emailid;
	public String imageSourceaddress;
	public Dialog mDialog;
	public String pendingValue;
	public String FontColor;
	public boolean dirty=true;
	/**
	 * homeTown, phoneNo, PhoneStatus, Status, FirstName, emailId and countryname hold the values
	 * of the last profile entry parsed by handleResponseUserProfile.
	 */
	public String homeTown;
	public String phoneNo;
	public String PhoneStatus;
	public String Status;
	public String FirstName;
	public String emailId;
	public String countryname;
	/**
	 * dispatchTouchEvent enables the country field only while this popup is set and not showing.
	 */
	public PopupWindow pw;


	/**
	 * Receives the runtime permission answer. Request 1 leads to the camera and request 2 to the
	 * gallery, each launched through imageChooser only when the first result is
	 * PERMISSION_GRANTED. A denial shows a toast on imageChooser.context, and any other request
	 * code is ignored.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 1:
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {

					// permission was granted
					imageChooser.launchCamera();

				} else {

					// permission denied
					Toast.makeText(imageChooser.context, "Permission denied", Toast.LENGTH_LONG).show();
				}

				return;
			case 2:
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {

					// permission was granted
					imageChooser.launchGallery();

				} else {

					// permission denied
					Toast.makeText(imageChooser.context, "Permission denied", Toast.LENGTH_LONG).show();
				}

				return;
		}
	}
	/**
	 * Sends the typed code, with Status "true", inside a User object to
	 * ActivateUserAccountByMessage. The progress HUD is shown first; responseListener dismisses it
	 * when the reply, routed to parseUserEmailActivationResponse, or an error arrives.
	 * activationCodeField must already point at an open code dialog.
	 */
	public void ActivateUserAccount() {
		AppController.showProgressHud(this);
		try {
			JSONObject obj = new JSONObject();
			JSONObject userobj = new JSONObject();
			userobj.put("Code", activationCodeField.getText().toString());
			userobj.put("Status", "true");
			obj.put("User", userobj);
			ServiceRequest sr = new ServiceRequest();

			sr.execute(responseListener, obj,"UserService.svc/json/ActivateUserAccountByMessage?APIKEY=YOUR_USER_SERVICE_API_KEY",
					"ActivateUserAccountByMessage");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Reads the ResponseErrors array under "Already10Questions". The loop overwrites both messages
	 * for each entry, so only the last entry decides; for example, [{ErrorMessage:"Invalid"}, {}]
	 * counts as success. A null or empty array changes nothing. Success dismisses mDialog, stores
	 * the first name and e-mail in "Rolename" and closes the screen; an error is shown on
	 * activationCodeField.
	 */
	public void parseUserEmailActivationResponse(JSONObject json) {
		try {
			JSONObject res = json.getJSONObject("Already10Questions");
			if (!res.isNull("ResponseErrors")) {
				JSONArray orderReq = res.getJSONArray("ResponseErrors");
				String errorMessage = "";
				String successMessage = "";
				if (orderReq.length() != 0)
				{

					for (int j = 0; j < orderReq.length(); j++) {
						JSONObject c = orderReq.getJSONObject(j);
						if (!c.isNull("ErrorMessage") &&
								!TextUtils.isEmpty(c.getString("ErrorMessage"))) {
							errorMessage = c.getString("ErrorMessage");
						} else {
							errorMessage = "";
						}
						if (!c.isNull("SuccessMsg") &&
								!TextUtils.isEmpty(c.getString("SuccessMsg"))) {
							successMessage = c.getString("SuccessMsg");
						} else {
							successMessage = "";
						}
					}

					if (errorMessage.equalsIgnoreCase(""))
					{
						mDialog.dismiss();
						SharedPreferences sharedPreferences = getSharedPreferences("Rolename",
								Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = sharedPreferences.edit();
						editor.putString("firstName", firstNameField.getText().toString());
						editor.putString("emailid", emailField.getText().toString());
						editor.commit();
						dirty=true;
						finish();
					}
					else {
						activationCodeField.setError(Html.fromHtml("<font color='red'>" + errorMessage + "</font>"));
					}
				}

			}
			// responseListener also dismisses the HUD after this returns.
			AppController.dismissProgressHud();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * Asks the service whether the full number, country code plus digits, is already registered;
	 * the reply goes to parseGetExistPhoneNumberResponse. The pencil is re-enabled here, before
	 * the reply, so it can be tapped again while the check runs.
	 */
	public void GetExistPhoneNumbers(String PhoneNo)
	{
		final Dialog progress= new Dialog(UserProfile.this);
		progress.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progress.setContentView(R.layout.dialog);
		progress.setCancelable(false);
		TextView textView=(TextView) progress.findViewById(R.id.textView7);
		textView.setText("Loading ...");
		editPhoneButton.setEnabled(true);
		try
		{
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("PhoneNumber", PhoneNo);
			ServiceRequest sr = new ServiceRequest();
			sr.execute(responseListener, jsonObject,"UserService.svc/json/GetExistPhoneNumber?APIKEY=YOUR_USER_SERVICE_API_KEY",
					"GetExistPhoneNumber");

		}catch (Exception e)
		{
			e.printStackTrace();
		}


	}
	// Hides the soft keyboard when a touch ends outside the focused text field.
	@Override
	public boolean dispatchTouchEvent(MotionEvent event){
		// First syncs the country field with the pw popup when pw is set. The focused view is
		// captured before super.dispatchTouchEvent, so a check happens only when a text field had
		// focus as the touch arrived. Only ACTION_UP outside the field hides the keyboard.
		if(pw != null){
			countryField.setEnabled(!pw.isShowing());
		}
		View v = getCurrentFocus();
		boolean ret = super.dispatchTouchEvent(event);

		if (v instanceof EditText) {
			View w = getCurrentFocus();
			int scrcoords[] = new int[2];
			w.getLocationOnScreen(scrcoords);
			// Raw screen coordinates are turned into the field's parent coordinates: x = rawX +
			// left − screenX. For example, a field at screen x 100 with left 20, touched at raw x
			// 90, gives 10, which is left of 20, so the touch counts as outside.
			float x = event.getRawX() + w.getLeft() - scrcoords[0];
			float y = event.getRawY() + w.getTop() - scrcoords[1];

			if (event.getAction() == MotionEvent.ACTION_UP
					&& (x < w.getLeft()
					|| x >= w.getRight()
					|| y < w.getTop()
					|| y > w.getBottom())) {

				InputMethodManager imm = (InputMethodManager)getSystemService(
						Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getWindow().getCurrentFocus()
						.getWindowToken(), 0);
				dirty=true;
			}
		}
		return ret;
	}


	/**
	 * A non-empty ExistPhoneNumberList means another user holds the number, and the dialog field
	 * shows an error. An empty list starts the code step with a new randomString as the code, the
	 * country-code text as phone and the digits as oldPhone. A reply without the list does
	 * nothing.
	 */
	public void parseGetExistPhoneNumberResponse(JSONObject json) {
		JSONArray orderReq;
		try {
			if (!json.isNull("ExistPhoneNumberList")) {

				orderReq = json
						.getJSONArray("ExistPhoneNumberList");

				if (orderReq.length() != 0) {
					phoneField.setError(Html.fromHtml("<font color='red'>This Phone Number is already in use by another user.</font>"));
				}
				else {
					// Only the digits of the entered number are sent, e.g. "(555) 123-4567"
					// becomes "5551234567".
					sendActivationCode(randomString(), countryCodeButton.getText().toString(), phoneField.getText().toString().replaceAll("[^0-9]", ""));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Requests the profile for userId; the reply reaches handleResponseUserProfile through
	 * responseListener. It runs at the end of onCreate, and again after handleUpdateResponse sees
	 * a successful phone update.
	 */
	public void getUserProfile()
	{
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("UserId", userId);
			ServiceRequest sr = new ServiceRequest();
			sr.execute(responseListener, jsonObject,"Userservice.svc/json/GetUserProfile?APIKEY=YOUR_PROFILE_SERVICE_API_KEY",
					"GetUserProfile");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Fills the form from UserProfileList. Each entry overwrites the same fields, so the last
	 * entry wins, and an empty list leaves the form untouched. Missing or empty values become "".
	 * From the Address object, only Country and AddressId are kept in fields.
	 */
	public void handleResponseUserProfile(JSONObject json) {
		try {
			JSONArray orderReq= json
					.getJSONArray("UserProfileList");

			if (orderReq.length() != 0)
			{
				for(int i = 0; i < orderReq.length(); i++){
					JSONObject c = orderReq.getJSONObject(i);
					if (!c.isNull("LastName") &&
							!TextUtils.isEmpty(c.getString("LastName"))) {
						lastName = c.getString("LastName");
					} else {
						lastName = "";
					}
					if (!c.isNull("FirstName") &&
							!TextUtils.isEmpty(c.getString("FirstName")))
					{
						FirstName=c.getString("FirstName");
					}
					else {
						FirstName="";
					}
					if (!c.isNull("UserEmail") &&
							!TextUtils.isEmpty(c.getString("UserEmail")))
					{
						emailId=c.getString("UserEmail");
					}
					else {
						emailId="";
					}
					if (!c.isNull("PhoneNo") &&
							!TextUtils.isEmpty(c.getString("PhoneNo")))
					{
						phoneNo=c.getString("PhoneNo");
					}
					else {
						phoneNo="";
					}
					if (!c.isNull("Salutation") &&
							!TextUtils.isEmpty(c.getString("Salutation")))
					{
						c.getString("Salutation");
					}



					if (!c.isNull("HomeTown") &&
							!TextUtils.isEmpty(c.getString("HomeTown")))
					{
						homeTown=c.getString("HomeTown");
					}
					else {
						homeTown="";
					}
					if (!c.isNull("PhoneStatus") &&
							!TextUtils.isEmpty(c.getString("PhoneStatus")))
					{
						PhoneStatus=c.getString("PhoneStatus");
					}
					else {
						PhoneStatus="";
					}



					if (!c.isNull("Status") &&
							!TextUtils.isEmpty(c.getString("Status")))
					{
						Status=c.getString("Status");
					}
					else {
						Status="";
					}
					if (!c.isNull("UserImageUrl") &&
							!TextUtils.isEmpty(c.getString("UserImageUrl")))
					{
						imageSourceaddress=c.getString("UserImageUrl");
					}
					else {
						imageSourceaddress="";
					}

					if (!c.isNull("Address"))
					{
						JSONObject jsonObject=c.getJSONObject("Address");
						String Line1 ="";
						String Line2="";
						String State="";
						String City="";
						String Zip="";

						if (!jsonObject.isNull("Line1") &&
								!TextUtils.isEmpty(jsonObject.getString("Line1")))
						{
							Line1=jsonObject.getString("Line1");
						}
						if (!jsonObject.isNull("Line2") &&
								!TextUtils.isEmpty(jsonObject.getString("Line2")))
						{
							Line2=jsonObject.getString("Line2");
						}
						if (!jsonObject.isNull("State") &&
								!TextUtils.isEmpty(jsonObject.getString("State")))
						{
							State=jsonObject.getString("State");
						}
						if (!jsonObject.isNull("City") &&
								!TextUtils.isEmpty(jsonObject.getString("City")))
						{
							City=jsonObject.getString("City");
						}
						if (!jsonObject.isNull("Country") &&
								!TextUtils.isEmpty(jsonObject.getString("Country")))
						{
							countryname=jsonObject.getString("Country");
						}
						else
						{
							countryname="";
						}
						if (!jsonObject.isNull("Zip") &&
								!TextUtils.isEmpty(jsonObject.getString("Zip")))
						{
							Zip=jsonObject.getString("Zip");
						}
						if (!jsonObject.isNull("AddressId") &&
								!TextUtils.isEmpty(jsonObject.getString("AddressId")))
						{
							addressId=jsonObject.getString("AddressId");
						}
						else
						{
							addressId="";
						}

					}
					else
					{
						countryname="";
						addressId="";
					}

				}
				// The country comes from this reply, so a profile without an Address replaces the
				// "United States" default with an empty field.
				countryField.setText(countryname);
				emailField.setVisibility(View.VISIBLE);
				emailField.setText(emailId);
				firstNameField.setText(FirstName);
				lastNameField.setText(lastName);
				// cityField shows HomeTown, not the Address City.
				cityField.setText(homeTown);
				String phone="";
				// The stored number is shown in one of three shapes. "+15551234567" (12
				// characters) becomes "+1 (555) 123-4567". "+919876543210" (13) becomes "+91 (987)
				// 654-3210". A plain "5551234567" becomes "(555) 123-4567". Any other form leaves
				// mobileField as it was, which is empty on first load.
				if (phoneNo!=null&&!phoneNo.equalsIgnoreCase("")) {
					if (phoneNo.startsWith("+1")) {
						if (phoneNo.length() == 12) {


							phone = String.format("%s (%s) %s-%s",
									phoneNo.substring(0, 2),
									phoneNo.substring(2, 5),
									phoneNo.substring(5, 8),
									phoneNo.substring(8, 12));
							mobileField.setText(phone);
						}


					}
					else if (phoneNo.startsWith("+91")) {
						if (phoneNo.length() == 13) {


							phone = String.format("%s (%s) %s-%s",
									phoneNo.substring(0, 3),
									phoneNo.substring(3, 6),
									phoneNo.substring(6, 9),
									phoneNo.substring(9, 13));
							mobileField.setText(phone);
						}


					} else {
						if (phoneNo.length() == 10)
						{

							phone = String.format("(%s) %s-%s",
									phoneNo.substring(0, 3),
									phoneNo.substring(3, 6),
									phoneNo.substring(6, 10));
							mobileField.setText(phone);
						}

					}
				}
				addressIdView.setText(addressId);

				// A stored image URL is loaded with both Glide caches skipped and circle-cropped.
				// imageSource "URL" tells ActivationTask to download and resend the image, and the
				// URL is kept in "Rolename" as UserImage. Without a URL, the bundled img drawable
				// is shown and imageSource becomes null.
				if (imageSourceaddress!=null&&!imageSourceaddress.equalsIgnoreCase(""))
				{
					Glide
							.with(UserProfile.this)
							.load(imageSourceaddress)
							.diskCacheStrategy(DiskCacheStrategy.NONE)
							.skipMemoryCache(true)
							.apply(RequestOptions.circleCropTransform())
							.into(avatarImageView);
					imageSource="URL";
					SharedPreferences sharedPreferences = getSharedPreferences("Rolename",
							Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString("UserImage", imageSourceaddress);
					editor.commit();
				}
				else
				{

					Glide
							.with(UserProfile.this)
							.load(R.drawable.img)
							.diskCacheStrategy(DiskCacheStrategy.NONE)
							.skipMemoryCache(true)
							.apply(RequestOptions.circleCropTransform())
							.into(avatarImageView);
					imageSource=null;

				}

				// Zero digits in mobileField, which includes a number the shapes above did not
				// match, counts as unverified whatever PhoneStatus says; for example,
				// "+442071234567" shows "not verified". Otherwise, PhoneStatus "true" hides both
				// the status line and the verify button.
				if (mobileField.getText().toString().replaceAll("[^0-9]", "").length() == 0)
				{
					phoneStatusView.setText("Your phone number is not verified");
					// FontColor is used only when app_id equals both app_id_food_truck and the
					// literal checked here, and FontColor is not empty; every other case uses the
					// fixed red. The same three-level check picks the green or red for each status
					// message below.
					if (getResources().getString(R.string.app_id).equalsIgnoreCase(getResources().getString(R.string.app_id_food_truck)))
					{
						if (getResources().getString(R.string.app_id).equalsIgnoreCase("YOUR_APP_ID"))
						{
							if (!TextUtils.isEmpty(FontColor))
							{
								phoneStatusView.setTextColor(Color.parseColor(FontColor));
							}
							else
							{
								phoneStatusView.setTextColor(Color.parseColor("#E40020"));
							}

						}
						else
						{
							phoneStatusView.setTextColor(Color.parseColor("#E40020"));
						}

					}
					else
					{
						phoneStatusView.setTextColor(Color.parseColor("#E40020"));
					}
					numberVerifyButton.setVisibility(View.VISIBLE);


				}
				else {
					if (PhoneStatus.equalsIgnoreCase("true")) {
						numberVerifyButton.setVisibility(View.GONE);
						phoneStatusView.setVisibility(View.GONE);
						phoneStatusView.setText("Your phone number is verified");
						if (getResources().getString(R.string.app_id).equalsIgnoreCase(getResources().getString(R.string.app_id_food_truck)))
						{
							if (getResources().getString(R.string.app_id).equalsIgnoreCase("YOUR_APP_ID"))
							{
								if (!TextUtils.isEmpty(FontColor))
								{
									phoneStatusView.setTextColor(Color.parseColor(FontColor));
								}
								else
								{
									phoneStatusView.setTextColor(Color.parseColor("#006D19"));
								}

							}
							else
							{
								phoneStatusView.setTextColor(Color.parseColor("#006D19"));
							}

						}
						else
						{
							phoneStatusView.setTextColor(Color.parseColor("#006D19"));
						}

					}
					else
					{
						phoneStatusView.setVisibility(View.VISIBLE);
						numberVerifyButton.setVisibility(View.VISIBLE);
						phoneStatusView.setText("Your phone number is not verified");
						if (getResources().getString(R.string.app_id).equalsIgnoreCase(getResources().getString(R.string.app_id_food_truck)))
						{
							if (getResources().getString(R.string.app_id).equalsIgnoreCase("YOUR_APP_ID"))
							{
								if (!TextUtils.isEmpty(FontColor))
								{
									phoneStatusView.setTextColor(Color.parseColor(FontColor));
								}
								else
								{
									phoneStatusView.setTextColor(Color.parseColor("#E40020"));
								}

							}
							else
							{
								phoneStatusView.setTextColor(Color.parseColor("#E40020"));
							}

						}
						else
						{
							phoneStatusView.setTextColor(Color.parseColor("#E40020"));
						}

					}
				}
				// Status is the e-mail verification flag. "true" hides the e-mail status and its
				// button. Any other value, empty or null, shows "not verified" with the verify
				// button. In the empty and null cases, the status view's visibility stays as the
				// layout or an earlier reply left it.
				if (Status!=null)
				{
					if (!Status.equalsIgnoreCase(""))
					{

						if (Status.equalsIgnoreCase("true"))
						{
							emailVerifyButton.setVisibility(View.GONE);
							emailStatusView.setVisibility(View.GONE);
							emailStatusView.setText("Your Emailid is verified");
							if (getResources().getString(R.string.app_id).equalsIgnoreCase(getResources().getString(R.string.app_id_food_truck)))
							{
								if (getResources().getString(R.string.app_id).equalsIgnoreCase("YOUR_APP_ID"))
								{
									if (!TextUtils.isEmpty(FontColor))
									{
										emailStatusView.setTextColor(Color.parseColor(FontColor));
									}
									else
									{
										emailStatusView.setTextColor(Color.parseColor("#006D19"));
									}

								}
								else
								{
									emailStatusView.setTextColor(Color.parseColor("#006D19"));
								}

							}
							else
							{
								emailStatusView.setTextColor(Color.parseColor("#006D19"));
							}

						}
						else
						{
							emailStatusView.setVisibility(View.VISIBLE);
							emailVerifyButton.setVisibility(View.VISIBLE);
							emailStatusView.setText("Your Emailid is not verified");
							if (getResources().getString(R.string.app_id).equalsIgnoreCase(getResources().getString(R.string.app_id_food_truck)))
							{
								if (getResources().getString(R.string.app_id).equalsIgnoreCase("YOUR_APP_ID"))
								{
									if (!TextUtils.isEmpty(FontColor))
									{
										emailStatusView.setTextColor(Color.parseColor(FontColor));
									}
									else
									{
										emailStatusView.setTextColor(Color.parseColor("#E40020"));
									}

								}
								else
								{
									emailStatusView.setTextColor(Color.parseColor("#E40020"));
								}

							}
							else
							{
								emailStatusView.setTextColor(Color.parseColor("#E40020"));
							}

						}
					}
					else{

						emailVerifyButton.setVisibility(View.VISIBLE);
						emailStatusView.setText("Your Emailid is not verified");
						if (getResources().getString(R.string.app_id).equalsIgnoreCase(getResources().getString(R.string.app_id_food_truck)))
						{
							if (getResources().getString(R.string.app_id).equalsIgnoreCase("YOUR_APP_ID"))
							{
								if (!TextUtils.isEmpty(FontColor))
								{
									emailStatusView.setTextColor(Color.parseColor(FontColor));
								}
								else
								{
									emailStatusView.setTextColor(Color.parseColor("#E40020"));
								}

							}
							else
							{
								emailStatusView.setTextColor(Color.parseColor("#E40020"));
							}

						}
						else
						{
							emailStatusView.setTextColor(Color.parseColor("#E40020"));
						}


					}

				}
				else{

					emailVerifyButton.setVisibility(View.VISIBLE);
					emailStatusView.setText("Your Emailid is not verified");
					if (getResources().getString(R.string.app_id).equalsIgnoreCase(getResources().getString(R.string.app_id_food_truck)))
					{
						if (getResources().getString(R.string.app_id).equalsIgnoreCase("YOUR_APP_ID"))
						{
							if (!TextUtils.isEmpty(FontColor))
							{
								emailStatusView.setTextColor(Color.parseColor(FontColor));
							}
							else
							{
								emailStatusView.setTextColor(Color.parseColor("#E40020"));
							}

						}
						else
						{
							emailStatusView.setTextColor(Color.parseColor("#E40020"));
						}

					}
					else
					{
						emailStatusView.setTextColor(Color.parseColor("#E40020"));
					}
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    public String profileData;
    public String displayNameValue;
    public Typeface activationCodeTypeface;
    public String activationCodeFontPath;
    public String profileInfo;
    public String activationCodeTextColor;
    public String pressAlpha;

	/**
	 * Asks the registration service to resend a verification e-mail or text message, building the
	 * request XML by hand and posting it synchronously. Success means the status line is exactly
	 * "HTTP/1.1 200 OK". Then "TextMessage" shows a toast and "SendEmail" shows a styled alert,
	 * and both open the cancelable code dialog whose Activate button calls ActivateUserAccount.
	 * Any other status does nothing.
	 */
	public void sendActivationRequest(String username,String mode) {
		

			try {

				// Only '&' is escaped here, so the site name is expected to hold no '<' or '>'.
				// For example, "A&B" becomes "A&amp;B Android App".
				String RegisteredSite = statusValue.replaceAll("&", "&amp;")
						+ " Android App";
				// String.valueOf turns a null username into "null". &, < and > are escaped with &
				// first, so "a<b" becomes "a&lt;b" without double escaping.
				String safeUsername = String.valueOf(username).replace("&", "&amp;")
						.replace("<", "&lt;").replace(">", "&gt;");
				String xmlString = "<PostUserRegistrationRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><InsertAction>ResendEmailAndTextMessageToUser</InsertAction><User><Action>"
						+ mode
						+ "</Action><RegisteredSite>"
						+ RegisteredSite
						+ "</RegisteredSite><UserEmail>"
						+ safeUsername
						+ "</UserEmail></User></PostUserRegistrationRequest>";

				HttpClient client = new DefaultHttpClient();
				HttpPost post = new HttpPost(
						"https://www.service.example/Services/UserRegistrationService.svc/json/PostXml?APIKEY=YOUR_API_KEY");
				StringEntity se = null;
				try {
					se = new StringEntity(xmlString, "UTF-8");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				se.setContentType("text/xml");
				post.setHeader("Content-Type",
						"application/xml;charset=UTF-8");
				post.setEntity(se);

				HttpResponse response = null;
				try {
					response = client.execute(post);

				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

				// The whole status line is compared, so the protocol version and the reason phrase
				// must match as well as the code.
				if (response.getStatusLine().toString()
						.equals("HTTP/1.1 200 OK")) {

					if (mode.equalsIgnoreCase("TextMessage")) {

						
						ToastHelper.show(UserProfile.this, "Activation Code Send", fieldFontName);

					} else if (mode.equalsIgnoreCase("SendEmail")) {

						AlertDialog.Builder builder = new AlertDialog.Builder(
								UserProfile.this);

						builder.setMessage("A verification Email sent to you. Please check your email to verify your account");
						builder.setPositiveButton("Ok",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int id) {

										dialog.dismiss();

									}

								});
						// Get the AlertDialog from create()
						AlertDialog dialog = builder.create();
						dialog.show();

							TextView tv = (TextView) dialog
									.findViewById(android.R.id.message);
							Button yesButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
				              Button noButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

				              // The dimension comes back in pixels. Dividing by density gives the
				              // dp number, which setTextSize takes as sp by default; for example,
				              // 32 px at density 2.0 gives 16. The int cast drops any fraction.
				              yesButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density) );
				              noButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));

							
							// Setting alert dialog text size
							tv.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density) );

						
						if (!fieldFontName.equalsIgnoreCase("")) {

							String fontPath = null;
							if (fieldFontName.equalsIgnoreCase("Arial")) {
								fontPath = "fonts/arial.ttf";
							} else if (fieldFontName
									.equalsIgnoreCase("Courier New")) {

								fontPath = "fonts/courier new.ttf";
							} else if (fieldFontName.equalsIgnoreCase("Georgia")) {

								fontPath = "fonts/georgia regular.ttf";
							} else if (fieldFontName
									.equalsIgnoreCase("Times New Roman")) {

								fontPath = "fonts/times new roman regular.ttf";
							} else if (fieldFontName
									.equalsIgnoreCase("Trebuchet MS")) {

								fontPath = "fonts/Trebuchet MS.ttf";
							} else if (fieldFontName.equalsIgnoreCase("Verdana")) {

								fontPath = "fonts/verdana regular.ttf";
							} else if (fieldFontName.equalsIgnoreCase("Cambria")) {

								fontPath = "fonts/cambria.ttf";
							} else if (fieldFontName
									.equalsIgnoreCase("Franklin Gothic Book")) {

								fontPath = "fonts/franklin gothic book.ttf";
							}

							// A name that matches none of the cases leaves the path null, and the
							// default typeface is used.
							Typeface typeface = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(
									getAssets(), fontPath);
							// Applying font
							
				            yesButton.setTypeface(typeface);
							noButton.setTypeface(typeface);
							tv.setTypeface(typeface);
                        }

					}
					
					// With no window title, the layout's own title bar is
					// the only header.
					activationDialog = new Dialog(UserProfile.this);
					activationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					activationDialog.setContentView(R.layout.user_account_activation);
					activationDialog.setCancelable(true);
					
					activationDialog.show();
					
					activationCodeField = (EditText) activationDialog
							.findViewById(R.id.ActivationCode);

					Button activateButton =  (Button) activationDialog
							.findViewById(R.id.Activate);
					Button cancelButton = (Button) activationDialog
							.findViewById(R.id.SignIn);
					RelativeLayout title = (RelativeLayout) activationDialog
							.findViewById(R.id.title);
					
					// This dialog takes its colours from activationCodeTextColor, backgroundColor,
					// borderColor, displayNameValue and pressAlpha, not from the Homesettings
					// values used elsewhere on this screen.
					if (!activationCodeTextColor.equalsIgnoreCase("")) {

						activationCodeField.setTextColor(Color
								.parseColor(activationCodeTextColor));
					}


					if (!backgroundColor.equalsIgnoreCase(""))

					{
						activationCodeField
								.setBackgroundResource(R.drawable.sample_btn_selector);
						GradientDrawable gradientDrawable = (GradientDrawable) activationCodeField
								.getBackground();
						gradientDrawable.setColor(Color.TRANSPARENT);
						gradientDrawable.setStroke(2,
								Color.parseColor(backgroundColor));

					}
					
					if (!fieldFontName.equalsIgnoreCase("")) {

						
						if (fieldFontName.equalsIgnoreCase("Arial")) {
							activationCodeFontPath = "fonts/arial.ttf";
						} else if (fieldFontName.equalsIgnoreCase("Courier New")) {

							activationCodeFontPath = "fonts/courier new.ttf";
						} else if (fieldFontName.equalsIgnoreCase("Georgia")) {

							activationCodeFontPath = "fonts/georgia regular.ttf";
						} else if (fieldFontName
								.equalsIgnoreCase("Times New Roman")) {

							activationCodeFontPath = "fonts/times new roman regular.ttf";
						} else if (fieldFontName
								.equalsIgnoreCase("Trebuchet MS")) {

							activationCodeFontPath = "fonts/Trebuchet MS.ttf";
						} else if (fieldFontName.equalsIgnoreCase("Verdana")) {

							activationCodeFontPath = "fonts/verdana regular.ttf";
						} else if (fieldFontName.equalsIgnoreCase("Cambria")) {

							activationCodeFontPath = "fonts/cambria.ttf";
						} else if (fieldFontName
								.equalsIgnoreCase("Franklin Gothic Book")) {

							activationCodeFontPath = "fonts/franklin gothic book.ttf";
						}

						

						activationCodeTypeface = activationCodeFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(
								getAssets(), activationCodeFontPath);
						// Applying font
					activationCodeField
							.setTypeface(activationCodeTypeface);
					}

					if (!buttonFontFamily.equalsIgnoreCase("")) {

						if (buttonFontFamily.equalsIgnoreCase("Arial")) {
							buttonFontPath = "fonts/arial.ttf";
						} else if (buttonFontFamily
								.equalsIgnoreCase("Courier New")) {

							buttonFontPath = "fonts/courier new.ttf";
						} else if (buttonFontFamily.equalsIgnoreCase("Georgia")) {

							buttonFontPath = "fonts/georgia regular.ttf";
						} else if (buttonFontFamily
								.equalsIgnoreCase("Times New Roman")) {

							buttonFontPath = "fonts/times new roman regular.ttf";
						} else if (buttonFontFamily
								.equalsIgnoreCase("Trebuchet MS")) {

							buttonFontPath = "fonts/Trebuchet MS.ttf";
						} else if (buttonFontFamily.equalsIgnoreCase("Verdana")) {

							buttonFontPath = "fonts/verdana regular.ttf";
						} else if (buttonFontFamily.equalsIgnoreCase("Cambria")) {

							buttonFontPath = "fonts/cambria.ttf";
						} else if (buttonFontFamily
								.equalsIgnoreCase("Franklin Gothic Book")) {

							buttonFontPath = "fonts/franklin gothic book.ttf";
						}

						buttonTypeface = buttonFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(
								getAssets(), buttonFontPath);
						// Applying font
						activateButton
								.setTypeface(buttonTypeface);
						cancelButton
								.setTypeface(buttonTypeface);

                    }
					
					if (!backgroundColor.equalsIgnoreCase("")) {

						title.setBackground(AppUtils.buildSolidBackground(backgroundColor));
						title.setElevation(getResources().getDimension( R.dimen.hearder_elevation));
						
						if (pressAlpha != null && !pressAlpha.equalsIgnoreCase("")) Float.parseFloat(pressAlpha);
						cancelButton.setBackground(AppUtils.buildButtonBackground(UserProfile.this,backgroundColor,borderColor, 8));
						if (pressAlpha != null && !pressAlpha.equalsIgnoreCase("")) Float.parseFloat(pressAlpha);
						activateButton.setBackground(AppUtils.buildButtonBackground(UserProfile.this,backgroundColor,borderColor, 8));

						
					}
					
					if(!displayNameValue.equalsIgnoreCase(""))
					{
					
	                     cancelButton.setTextColor(Color.parseColor(displayNameValue));

	                     activateButton.setTextColor(Color.parseColor(displayNameValue));

					}
					
					
					// Same press pattern as the other buttons: the pressed background on down,
					// then the normal background, text colour and pressAlpha opacity restored on
					// cancel and up. Returning false keeps the click listener working.
					activateButton.setOnTouchListener(new View.OnTouchListener() {

			            @Override
			            public boolean onTouch(View v, MotionEvent event) {
			              if (event.getAction() == MotionEvent.ACTION_DOWN) {

			            	  if (pressAlpha != null && !pressAlpha.equalsIgnoreCase("")) Float.parseFloat(pressAlpha);
			            	  activateButton
			                    .setBackground(AppUtils.buildGradientBackground(UserProfile.this,backgroundColor,pressedColor, 8));

			               
			              } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			            	  activateButton.setTextColor(Color
								.parseColor(displayNameValue));
			              	ProfileButtonStyler.setProfileButtonBackground(
			              		  	  pressAlpha,
			              		  	  UserProfile.this,
			              			  backgroundColor,
			              			  borderColor,
			              			  8,
			              			  activateButton);
			                if(pressAlpha !=null && !pressAlpha.equalsIgnoreCase(""))
			                {
			            AlphaAnimation buttonClick = new AlphaAnimation(Float
			                                .parseFloat(pressAlpha), Float.parseFloat(pressAlpha));
			                buttonClick.setFillAfter(true);
			                activateButton.startAnimation(buttonClick);
			                }
			                
			              } else if (event.getAction() == MotionEvent.ACTION_UP) {
			   
			            	  activateButton.setTextColor(Color
										.parseColor(displayNameValue));
			            	  ProfileButtonStyler.setProfileButtonBackground(
			            	  		  pressAlpha,
			            	  		  UserProfile.this,
			            			  backgroundColor,
			            			  borderColor,
			            			  8,
			            			  activateButton);
			                if(pressAlpha !=null && !pressAlpha.equalsIgnoreCase(""))
				                {
				                AlphaAnimation buttonClick = new AlphaAnimation(Float
				                                    .parseFloat(pressAlpha), Float.parseFloat(pressAlpha));
				                buttonClick.setFillAfter(true);
				                activateButton.startAnimation(buttonClick);
				                }
			              }
			              return false;
			            }
			          });
// Proceeds only while Internet_Service.isFirstRun is true. Then an empty code field, where
// FieldValidator.validate returns 0, shows "Enter OTP", and any other input calls
// ActivateUserAccount. Otherwise LoadingDialog opens, and its activateButton cancels the prompt
// and repeats the same check.
activateButton.setOnClickListener(new View.OnClickListener() {
			        	  @Override
						public void onClick(View arg0) {
			        		  if(Internet_Service.isFirstRun)
			        		  {
			        			  if(FieldValidator.validate(activationCodeField) == 0) {
			             			 
			             			activationCodeField.setError(Html
			            					.fromHtml("<font color='red'>Enter OTP</font>"));}
			        		  else
			        		    {
			        		    	ActivateUserAccount();
			        		    }
			        			  
			        			  
							}
			        		  else
			        		  {
			        			  LoadingDialog.show(UserProfile.this, 
			        					  fieldFontName, 
			        					  buttonFontFamily, 
			        					  backgroundColor, 
			        					  displayNameValue, 
			        					  borderColor, 
			        					  pressAlpha, 
			        					  pressedColor);
			        			  LoadingDialog.activateButton.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View arg0) {
										if(Internet_Service.isFirstRun)
						        		  {
											LoadingDialog.dialog.cancel();
											if(FieldValidator.validate(activationCodeField) == 0) {
				                 			 
				                 			activationCodeField.setError(Html
				                					.fromHtml("<font color='red'>Enter OTP</font>"));}
				            		  else
				            		    {
				            		    	ActivateUserAccount();
				            		    }
											} }
			        			  });
			        			  LoadingDialog.dialog
			        			  .setOnKeyListener(new DialogInterface.OnKeyListener() {
			        	              @Override
			        	              public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
			        	                  if (keyCode == KeyEvent.KEYCODE_BACK) {
			        	                	  LoadingDialog.dialog.dismiss();
			        	                  }
			        	                  return true;
			        	              }
			        	          });
			        			  
			        			  }
			        		  
			               
							}
						  });
					
					
					// The layout's SignIn button is relabelled as Cancel for this dialog.
					cancelButton.setText("Cancel");
					cancelButton.setOnTouchListener(new View.OnTouchListener() {

			            @Override
			            public boolean onTouch(View v, MotionEvent event) {
			              if (event.getAction() == MotionEvent.ACTION_DOWN) {

			            	  if (pressAlpha != null && !pressAlpha.equalsIgnoreCase("")) Float.parseFloat(pressAlpha);
			            	  cancelButton
			                    .setBackground(AppUtils.buildGradientBackground(UserProfile.this,backgroundColor,pressedColor, 8));

			               
			              } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			            	  cancelButton.setTextColor(Color
								.parseColor(displayNameValue));
			              	ProfileButtonStyler.setProfileButtonBackground(
			              		  	  pressAlpha,
			              		  	 UserProfile.this,
			              			  backgroundColor,
			              			  borderColor,
			              			  8,
			              			  cancelButton);
			                if(pressAlpha !=null && !pressAlpha.equalsIgnoreCase(""))
			                {
			            AlphaAnimation buttonClick = new AlphaAnimation(Float
			                                .parseFloat(pressAlpha), Float.parseFloat(pressAlpha));
			                buttonClick.setFillAfter(true);
			                cancelButton.startAnimation(buttonClick);
			                }
			                
			              } else if (event.getAction() == MotionEvent.ACTION_UP) {
			   
			            	  cancelButton.setTextColor(Color
										.parseColor(displayNameValue));
			            	  ProfileButtonStyler.setProfileButtonBackground(
			            	  		  pressAlpha,
			            	  		 UserProfile.this,
			            			  backgroundColor,
			            			  borderColor,
			            			  8,
			            			  cancelButton);
			                if(pressAlpha !=null && !pressAlpha.equalsIgnoreCase(""))
				                {
				                AlphaAnimation buttonClick = new AlphaAnimation(Float
				                                    .parseFloat(pressAlpha), Float.parseFloat(pressAlpha));
				                buttonClick.setFillAfter(true);
				                cancelButton.startAnimation(buttonClick);
				                }
			              }
			              return false;
			            }
			          });
					
					// Cancel closes both the code dialog and the whole profile screen.
					cancelButton.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							
							activationDialog.dismiss();
							finish();
						}
					});
					
				}

			} catch (Exception e) {
				e.printStackTrace();
			}


}
	/**
	 * Used by the e-mail verify button. It sends the same request as sendActivationRequest, but no
	 * code dialog follows. "TextMessage" shows a toast. "SendEmail" shows a non-cancelable alert
	 * whose Ok makes the e-mail button clickable again and closes the screen. Any status other
	 * than an exact "HTTP/1.1 200 OK" shows nothing.
	 */
	public void sendActivationRequestWithFlag(String username, String mode) {
		try {
			

			String RegisteredSite = statusValue.replaceAll("&", "&amp;")
					+ " Android App";
			String safeUsername = String.valueOf(username).replace("&", "&amp;")
					.replace("<", "&lt;").replace(">", "&gt;");
			String xmlString = "<PostUserRegistrationRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><InsertAction>ResendEmailAndTextMessageToUser</InsertAction><User><Action>"
					+ mode
					+ "</Action><RegisteredSite>"
					+ RegisteredSite
					+ "</RegisteredSite><UserEmail>"
					+ safeUsername
					+ "</UserEmail></User></PostUserRegistrationRequest>";

			HttpClient client = new DefaultHttpClient();
			HttpPost post = new HttpPost(
					"https://www.service.example/Services/UserRegistrationService.svc/json/PostXml?APIKEY=YOUR_API_KEY");
			String fontPath = null;
			StringEntity se = null;
			try {
				se = new StringEntity(xmlString, "UTF-8");
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			se.setContentType("text/xml");
			post.setHeader("Content-Type", "application/xml;charset=UTF-8");
			post.setEntity(se);

			HttpResponse response = null;
			try {
				response = client.execute(post);

			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			if (response.getStatusLine().toString().equals("HTTP/1.1 200 OK")) {

				if (mode.equalsIgnoreCase("TextMessage")) {
			
					ToastHelper.show(UserProfile.this, "Activation Code Send", fieldFontName);
					dirty = true;
				} else if (mode.equalsIgnoreCase("SendEmail")) {
					dirty = false;
					AlertDialog.Builder builder = new AlertDialog.Builder(
							UserProfile.this);
					// Not cancelable, so Ok is the only way out; it restores the button and then
					// finishes the activity.
					builder.setCancelable(false);
					builder.setMessage("A verification Email sent to you. Please check your email to verify your account");
					builder.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									dirty = true;
									emailVerifyButton.setClickable(true);
									dialog.dismiss();
									finish();

								}

							});

					// Get the AlertDialog from create()
					AlertDialog dialog = builder.create();
					dialog.show();
					TextView tv = (TextView) dialog
							.findViewById(android.R.id.message);
					Button yesButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
		              Button noButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		              yesButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density) );
				      noButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));

					// Setting alert dialog text size
					tv.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density) );

					if (!fieldFontName.equalsIgnoreCase("")) {

						if (fieldFontName.equalsIgnoreCase("Arial")) {
							fontPath = "fonts/arial.ttf";
						} else if (fieldFontName.equalsIgnoreCase("Courier New")) {

							fontPath = "fonts/courier new.ttf";
						} else if (fieldFontName.equalsIgnoreCase("Georgia")) {

							fontPath = "fonts/georgia regular.ttf";
						} else if (fieldFontName
								.equalsIgnoreCase("Times New Roman")) {

							fontPath = "fonts/times new roman regular.ttf";
						} else if (fieldFontName
								.equalsIgnoreCase("Trebuchet MS")) {

							fontPath = "fonts/Trebuchet MS.ttf";
						} else if (fieldFontName.equalsIgnoreCase("Verdana")) {

							fontPath = "fonts/verdana regular.ttf";
						} else if (fieldFontName.equalsIgnoreCase("Cambria")) {

							fontPath = "fonts/cambria.ttf";
						} else if (fieldFontName
								.equalsIgnoreCase("Franklin Gothic Book")) {

							fontPath = "fonts/franklin gothic book.ttf";
						}

						Typeface typeface = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(
								getAssets(), fontPath);
						// Applying font
						yesButton.setTypeface(typeface);
						noButton.setTypeface(typeface);
						tv.setTypeface(typeface);
						

                    }

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
    public String statusText;
    public String labelText;
    public String detailText;

    // Escapes XML special characters so values cannot alter the request document
    private static String escapeXml(String value) {
        // Escapes all five XML entities, & first, so the ampersands added by later replacements
        // are not escaped again: "a<b&c" becomes "a&lt;b&amp;c". A null value becomes the text
        // "null".
        if (value == null) {
            return "null";
        }
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    /**
     * Sends a code to a new phone number and opens the dialog for entering it. A non-cancelable
     * loading dialog is shown, then the SendCodeToNewPhone request posts the code, the phone value
     * and userId, each escaped. On an exact 200 status line, the loading dialog closes, a toast
     * confirms, and a non-cancelable code dialog opens whose Activate button goes to
     * OtpClickListener. Any other status just closes the loading dialog.
     */
    public void sendActivationCode(final String otp,String phone,String oldPhone)
    {
        final Dialog usr_reg = new Dialog(this);
        usr_reg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        usr_reg.setContentView(R.layout.dialog);
        usr_reg.setCancelable(false);
        TextView loading = (TextView)usr_reg.findViewById(R.id.textView7);
        loading.setText("Loading ...");
        usr_reg.show();

        try {
            String url="https://api.example/Services/UserRegistrationService.svc/json/PostXml?APIKEY=YOUR_API_KEY";

            String requestXml = "<PostUserRegistrationRequest xmlns='http://schemas.datacontract.org/2004/07/ExampleCorp.DomainModel' " +
                    "xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><InsertAction>SendCodeToNewPhone" +
                    "</InsertAction><User>" +
                    "<Code>"+escapeXml(otp)+"</Code><PhoneNo>"+escapeXml(phone)+"</PhoneNo><UserId>"+escapeXml(userId)+"</UserId>" +
                    "</User></PostUserRegistrationRequest>";


            HttpClient httpclient = new DefaultHttpClient();
            HttpPost request = new HttpPost(url);
            StringEntity entity = null;
            try {
                entity = new StringEntity(requestXml,HTTP.UTF_8);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            entity.setContentType("text/xml");
            request.setHeader("Content-Type","application/xml;charset=UTF-8");
            request.setEntity(entity);
            HttpResponse response = null;
            try {
                response = httpclient.execute(request);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The null check covers a failed execute, whose exception is only printed and leaves
            // response null.
            if(response != null && response.getStatusLine().toString().equals("HTTP/1.1 200 OK"))
            {
                usr_reg.dismiss();
                ToastHelper.show(UserProfile.this, "Activation Code Send", fieldFontName);
                final Dialog activation = new Dialog(this);
                activation.requestWindowFeature(Window.FEATURE_NO_TITLE);
                activation.setContentView(R.layout.user_account_activation);
                activation.setCancelable(false);
                activation.show();
                activationCodeField = (EditText) activation.findViewById(R.id.ActivationCode);
                // Here the code field accepts numeric input only, unlike the code dialog in
                // sendActivationRequest.
                activationCodeField.setInputType(InputType.TYPE_CLASS_NUMBER);
                final Button activate = (Button) activation.findViewById(R.id.Activate);
                final Button signIn = (Button) activation.findViewById(R.id.SignIn);
                final TextView text1 = (TextView) activation.findViewById(R.id.text1);
                final TextView text2 = (TextView) activation.findViewById(R.id.text2);
                final ImageView close_image = (ImageView) activation.findViewById(R.id.close_image);
                final RelativeLayout display_layout1 = (RelativeLayout) activation.findViewById(R.id.title);
                // Sign-in and the two texts are hidden, so the dialog shows only the field,
                // Activate and the close image. Close dismisses just this dialog and leaves the
                // phone dialog open.
                signIn.setVisibility(View.GONE);
                text1.setVisibility(View.INVISIBLE);
                text2.setVisibility(View.GONE);
                close_image.setVisibility(View.VISIBLE);
                close_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activation.dismiss();

                    }
                });
                if (! activationCodeTextColor.equalsIgnoreCase("")) {
                    activationCodeField.setTextColor(Color.parseColor(activationCodeTextColor));
                }

                if (! backgroundColor.equalsIgnoreCase("")) {
                    activationCodeField.setBackgroundResource(R.drawable.sample_btn_selector);
                    GradientDrawable shape = (GradientDrawable) activationCodeField.getBackground();
                    shape.setColor(Color.TRANSPARENT);
                    shape.setStroke(2, Color.parseColor(backgroundColor));
                }

                if (!fieldFontName.equalsIgnoreCase("")) {

                    if (fieldFontName.equalsIgnoreCase("Arial")) {
                        activationCodeFontPath = "fonts/arial.ttf";
                    } else if (fieldFontName.equalsIgnoreCase("Courier New")) {
                        activationCodeFontPath = "fonts/courier new.ttf";
                    } else if (fieldFontName.equalsIgnoreCase("Georgia")) {
                        activationCodeFontPath = "fonts/georgia regular.ttf";
                    } else if (fieldFontName.equalsIgnoreCase("Times New Roman")) {
                        activationCodeFontPath = "fonts/times new roman regular.ttf";
                    } else if (fieldFontName.equalsIgnoreCase("Trebuchet MS")) {
                        activationCodeFontPath = "fonts/Trebuchet MS.ttf";
                    } else if (fieldFontName.equalsIgnoreCase("Verdana")) {
                        activationCodeFontPath = "fonts/verdana regular.ttf";
                    } else if (fieldFontName.equalsIgnoreCase("Cambria")) {
                        activationCodeFontPath = "fonts/cambria.ttf";
                    } else if (fieldFontName.equalsIgnoreCase("Franklin Gothic Book")) {
                        activationCodeFontPath = "fonts/franklin gothic book.ttf";
                    }

                    activationCodeTypeface = activationCodeFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), activationCodeFontPath);
                    activationCodeField.setTypeface(activationCodeTypeface);
                }

                if (! buttonFontFamily.equalsIgnoreCase("")) {
                    if (buttonFontFamily.equalsIgnoreCase("Arial")) {
                        buttonFontPath = "fonts/arial.ttf";
                    } else if (buttonFontFamily.equalsIgnoreCase("Courier New")) {
                        buttonFontPath = "fonts/courier new.ttf";
                    } else if (buttonFontFamily.equalsIgnoreCase("Georgia")) {
                        buttonFontPath = "fonts/georgia regular.ttf";
                    } else if (buttonFontFamily.equalsIgnoreCase("Times New Roman")) {
                        buttonFontPath = "fonts/times new roman regular.ttf";
                    } else if (buttonFontFamily.equalsIgnoreCase("Trebuchet MS")) {
                        buttonFontPath = "fonts/Trebuchet MS.ttf";
                    } else if (buttonFontFamily.equalsIgnoreCase("Verdana")) {
                        buttonFontPath = "fonts/verdana regular.ttf";
                    } else if (buttonFontFamily.equalsIgnoreCase("Cambria")) {
                        buttonFontPath = "fonts/cambria.ttf";
                    } else if (buttonFontFamily.equalsIgnoreCase("Franklin Gothic Book")) {
                        buttonFontPath = "fonts/franklin gothic book.ttf";
                    }

                    buttonTypeface = buttonFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), buttonFontPath);
                    activate.setTypeface(buttonTypeface);
                    signIn.setTypeface(buttonTypeface);
                }

                if (!backgroundColor.equalsIgnoreCase("")) {
                    display_layout1.setBackground(AppUtils.headerBackground(backgroundColor));
                    display_layout1.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
                    if (pressAlpha != null && !pressAlpha.equalsIgnoreCase("")) Float.parseFloat(pressAlpha);
                    signIn.setBackground(AppUtils.buttonBackground(UserProfile.this, backgroundColor, borderColor, 8));
                    if (pressAlpha != null && !pressAlpha.equalsIgnoreCase("")) Float.parseFloat(pressAlpha);
                    activate.setBackground(AppUtils.buttonBackground(UserProfile.this, backgroundColor, borderColor, 8));
                }

                if (!displayNameValue.equalsIgnoreCase("")) {
                    signIn.setTextColor(Color.parseColor(displayNameValue));
                    activate.setTextColor(Color.parseColor(displayNameValue));
                }

                activate.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {

                            if (pressAlpha != null && !pressAlpha.equalsIgnoreCase("")) Float.parseFloat(pressAlpha);
                            activate.setBackground(AppUtils.pressedButtonBackground(UserProfile.this, backgroundColor, pressedColor, 8));
                        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

                            activate.setTextColor(Color.parseColor(displayNameValue));
                            ProfileButtonStyler.setProfileButtonBackground(pressAlpha, UserProfile.this, backgroundColor, borderColor, 8, activate);
                            if (pressAlpha != null && ! pressAlpha.equalsIgnoreCase("")) {
                                Animation buttonClick = new AlphaAnimation(Float.parseFloat(pressAlpha), Float.parseFloat(pressAlpha));
                                buttonClick.setFillAfter(true);
                                activate.startAnimation(buttonClick);
                            }

                        } else if (event.getAction() == MotionEvent.ACTION_UP) {

                            activate.setTextColor(Color.parseColor(displayNameValue));
                            ProfileButtonStyler.setProfileButtonBackground(pressAlpha, UserProfile.this, backgroundColor, borderColor, 8, activate);
                            if (pressAlpha != null && ! pressAlpha.equalsIgnoreCase("")) {
                                Animation buttonClick = new AlphaAnimation(Float.parseFloat(pressAlpha), Float.parseFloat(pressAlpha));
                                buttonClick.setFillAfter(true);
                                activate.startAnimation(buttonClick);
                            }

                        }

                        return false;
                    }

                });
                // OtpClickListener receives this activity, the same code that was sent, the dialog
                // to close and oldPhone, the digits of the number being verified.
                activate.setOnClickListener(new OtpClickListener(this, otp, activation, oldPhone));
            }
            else
            {
                usr_reg.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Records the phone number as verified. The address id and country go inside an Address
     * object; UserId, PhoneStatus "true" and PhoneNo go at the top level of the
     * UpdatePhoneandPhoneStatus request. The reply reaches handleUpdateResponse through
     * responseListener.
     */
    public void updatePhoneNumber( final String AddressId, final String Country, final String PhoneNo){
        try {

            JSONObject object = new JSONObject();
            JSONObject address = new JSONObject();
            address.put("AddressId", AddressId);
            address.put("Country", Country);
            object.put("Address", address);
            object.put("UserId",userId);
            object.put("PhoneStatus","true");
            object.put("PhoneNo", PhoneNo);

            new ServiceRequest().post(responseListener, object,
                    "UserService.svc/json/UpdatePhoneandPhoneStatus?APIKEY=YOUR_API_KEY",
                    "UpdatePhoneandPhoneStatus");
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Reads only the first ResponseErrors entry. A SuccessMsg equal to "Successfully updated", in
     * any case, stores the first name and e-mail in "Rolename" and reloads the profile, which
     * refreshes the phone and its status. Any other SuccessMsg, or none, shows ErrorMessage as a
     * toast when present. Only JSONException is caught here, so other exceptions reach
     * responseListener's catch.
     */
    public void handleUpdateResponse(final JSONObject result)
    {

        try
        {
            JSONArray responseErrors = result.getJSONObject("Already10Questions").getJSONArray("ResponseErrors");
            if (responseErrors.length() != 0)
            {
                JSONObject jsnObj2 = responseErrors.getJSONObject(0);
                String successMsg = null,successMsg2=null;
                if (! jsnObj2.isNull("SuccessMsg"))
                {
                    successMsg = jsnObj2.getString("SuccessMsg");
                }
                if (! jsnObj2.isNull("ErrorMessage"))
                {
                    successMsg2 = jsnObj2.getString("ErrorMessage");
                }
                if (successMsg != null)
                {
                    if (successMsg.equalsIgnoreCase("Successfully updated"))
                    {
                        SharedPreferences prefs = this.getSharedPreferences("Rolename", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("firstName",firstNameField.getText().toString());
                        editor.putString("emailid", emailField.getText().toString());
                        editor.commit();

                        dirty=true;

                        getUserProfile();
                    }
                    else
                    {
                        if (successMsg2 != null)
                        {
                            ToastHelper.show(this, successMsg2, fieldFontName);
                        }
                    }
                }
                else
                {
                    if (successMsg2 != null)
                    {
                        ToastHelper.show(this, successMsg2, fieldFontName);
                    }
                }
            }

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }


    // Builds a four-part string from randomly picked comma-separated items
    public final String randomString() {
        // Picks four entries from the comma-separated list at random and joins them without a
        // separator. nextInt(items.length) keeps each index in range, and the same entry can
        // appear more than once. parseGetExistPhoneNumberResponse uses the result as the phone
        // code.
        String characters = "";
        String[] items = characters.split(",");
        String randomstring = "";
        Random rand = new Random();
        int upperbound = items.length;
        for (int i = 0; i < 4; i++) {
            int int_random = rand.nextInt(upperbound);
            randomstring += items[int_random];
        }
        return randomstring;
    }


    /**
     * The camera item starts ACTION_IMAGE_CAPTURE with request code 1888. The gallery item starts
     * ACTION_OPEN_DOCUMENT, limited to openable JPEG files, with code 1, which onActivityResult's
     * gallery branch handles; that method acts only on codes 0 and 1. Other ids go to the
     * superclass.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.camera:
                Intent cam = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cam, 1888);
                return true;
            case R.id.gallery:
                Intent intent1 = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent1.addCategory(Intent.CATEGORY_OPENABLE);
                intent1.setType("image/jpeg");
                startActivityForResult(intent1, 1);
                return true;

            default:
                return super.onContextItemSelected(item);
        }
    }

    /**
     * Builds the avatar context menu from R.menu.empimg with its header title and icon;
     * onContextItemSelected handles the chosen item.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        getMenuInflater().inflate(R.menu.empimg, menu);
        menu.setHeaderTitle("Upload from ");
        menu.setHeaderIcon(R.mipmap.ic_launcher);
    }

    /**
     * Back is passed to the superclass and reported as handled. Every other key returns false
     * without reaching the superclass, so the activity's default handling is skipped for those
     * keys.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            super.onKeyDown(keyCode, event);
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    public EditText emailEditText, cityEditText, addressEditText;

    public String firstNameValue;

    /**
     * Saves the edited profile off the main thread. onPreExecute shows a HUD and copies the form
     * into escaped fields. doInBackground looks up the user's role, builds the matching update
     * request and posts it. onPostExecute reports the outcome and, on success, stores the new
     * values in preferences.
     */
    public class ActivationTask extends AsyncTask<Void, Void, Void> {

        public String email, firstName, lastName, phone, hometown, addressIdText;

        /**
         * 0 until doInBackground finishes. Then 1 means saved, and 2 means not sent or not
         * accepted; onPostExecute acts only on 1 and 2.
         */
        public int resultCode = 0;

        public KProgressHUD progressHud;

        /**
         * Two posts run in sequence: the admin lookup decides the role, then the update goes to
         * the endpoint for that role. Only "CompanyAdmin" and "User" lead to a request. Any other
         * role, a failed lookup or a null userId leaves url null and ends with resultCode 2.
         */
        @Override
        public Void doInBackground(Void... arg0) {

            String requestXML = null, url = null;

            // to check and hit url with what user role
            if (userId != null) {

                XmlParser request = new XmlParser(13);

                String adminUrl = "https://www.appservices.example/Services/AdminService.svc/json/GetXml?APIKEY=YOUR_ADMIN_API_KEY";

                String adminRequestXML = "<GetAdminRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"
                        + "<UserId>" + userId + "</UserId>"
                        + "</GetAdminRequest>";

                // Create a new HttpClient and Post Header
                HttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(adminUrl);
                StringEntity entity = null;
                try {
                    entity = new StringEntity(adminRequestXML, HTTP.UTF_8);
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }

                entity.setContentType("text/xml");
                httpPost.setHeader(HTTP.CONTENT_TYPE,
                        "application/xml;charset=UTF-8");

                httpPost.setEntity(entity);

                String roleName = null;

                try {

                    HttpResponse httpResponse = httpClient.execute(httpPost);

                    // The admin reply is read whole into a string and parsed as XML. roleName
                    // stays null when any step throws, because every exception here is only
                    // printed.
                    String response = EntityUtils.toString(httpResponse.getEntity());

                    Document responseXMLDoc = request.parse(response);

                    // fetch the element by tagname
                    Element rootElement = responseXMLDoc.getDocumentElement();
                    NodeList x = rootElement.getElementsByTagName("CompanyAdminProfileandAddressList");

                    // Each matched element is scanned in turn. No children means "User"; otherwise
                    // each child's RoleName is read, so the last child's value wins, and with
                    // several lists the last list decides.
                    for (int j = 0; j < x.getLength(); j++) {
                        Node c = x.item(j);

                        NodeList y = c.getChildNodes();

                        if (y.getLength() == 0) {
                            roleName = "User";
                        } else {
                            for (int i2 = 0; i2 < y.getLength(); i2++) {
                                Node b = y.item(i2);

                                Element h = (Element) b;
                                roleName = request.getValue(h,
                                        "RoleName");
                            }
                        }
                    }
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The role is kept in avatarUrl, and defaultRole is set to "User" just before the
                // comparison, so the two branches below test that field against fixed names.
                avatarUrl = roleName;

                defaultRole = "User";

                if ("CompanyAdmin".equals(avatarUrl)) {

                    // Admins get the AdminProfileUpdatefromApps action. This request carries the
                    // address id copied from the form in onPreExecute, and no country or image.
                    url = "https://www.appservices.example/Services/Userservice.svc/json/UpdateXml?APIKEY=YOUR_USER_API_KEY";

                    requestXML = "<UpdateUserRequest"
                            + "  xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel'"
                            + " xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"
                            + "<User><Action>AdminProfileUpdatefromApps</Action>"
                            + "<Address>"
                            + "<AddressId>"
                            + addressIdText
                            + "</AddressId>"
                            + "<City></City>"
                            + "<Line1></Line1>"
                            + "<Line2></Line2>"
                            + "<State></State>"
                            + "<Zip>"
                            + null
                            + "</Zip>"
                            + "</Address>"
                            + "<AffiliateId></AffiliateId><AppId>"
                            + appId
                            + "</AppId>"
                            + "<Company></Company>"
                            + "<Employee></Employee>"
                            + "<FirstName>"
                            + firstName
                            + "</FirstName>"
                            + "<HomeTown>"
                            + hometown
                            + "</HomeTown>"
                            + "<LastName>"
                            + lastName
                            + "</LastName>"
                            + "<PhoneNo>"
                            + phone
                            + "</PhoneNo>"
                            + "<Provider><Affliations></Affliations><Description></Description><MedicalSchool></MedicalSchool><Residency></Residency></Provider>"
                            + "<Salutation>" + null + "</Salutation>"
                            + "<UserEmail>" + email + "</UserEmail>"
                            + "<UserId>" + userId + "</UserId>"
                            + "<UserNotes></UserNotes>"
                            + "</User></UpdateUserRequest>";

                }

                // Users send UpdateUserProfile with the form's country, escaped, and one image
                // choice. With imageMode 0, imageSource "URL" sends the downloaded image, and any
                // other non-null imageSource is sent as it stands. With imageMode 1, encodedImage
                // from onPhotoResult is sent. When neither applies, the request below omits
                // UserImage.
                if (defaultRole.equals(avatarUrl)) {

                    url = "https://www.appservices.example/Services/UserService.svc/json/UpdateXml?APIKEY=YOUR_USER_API_KEY";

                    if (imageMode == 0) {
                        if (imageSource != null) {
                            if (imageSource.equalsIgnoreCase("URL")) {

                                InputStream inputStream = null;
                                ByteArrayOutputStream out = new ByteArrayOutputStream();

                                URL imageUrl = null;
                                try {
                                    // The picture is downloaded from firstNameValue in 4096-byte
                                    // reads and Base64-encoded into encodedImage. imageSource then
                                    // takes that data, so UserImage carries the image itself. If
                                    // the download fails, encodedImage keeps its previous value.
                                    imageUrl = new URL(firstNameValue);
                                    inputStream = imageUrl.openStream();
                                    int n = 0;
                                    byte[] buffer = new byte[4096];
                                    while ((n = inputStream.read(buffer)) > 0) {

                                        out.write(buffer, 0, n);
                                    }

                                    encodedImage = Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                } finally {
                                    if (inputStream != null) {
                                        try {
                                            inputStream.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                imageSource = encodedImage;
                            }

                            requestXML = "<UpdateUserRequest"
                                    + "  xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel'"
                                    + " xmlns:i='http://www.w3.org/2001/XMLSchema-instance'>"
                                    + "<User><Action>UpdateUserProfile</Action>"
                                    + "<Address>"
                                    + "<AddressId>"
                                    + addressId
                                    + "</AddressId>"
                                    + "<City></City>"
                                    + "<Country>"
                                    + TextUtils.htmlEncode(countryField.getText()
                                    .toString())
                                    + "</Country>"
                                    + "<Line1></Line1>"
                                    + "<Line2></Line2>"
                                    + "<State></State>"
                                    + "<Zip>"
                                    + null
                                    + "</Zip>"
                                    + "</Address>"
                                    + "<AffiliateId></AffiliateId><AppId>"
                                    + appId
                                    + "</AppId>"
                                    + "<Company></Company>"
                                    + "<Employee></Employee>"
                                    + "<FirstName>"
                                    + firstName
                                    + "</FirstName>"
                                    + "<HomeTown>"
                                    + hometown
                                    + "</HomeTown>"
                                    + "<LastName>"
                                    + lastName
                                    + "</LastName>"
                                    + "<PhoneNo>"
                                    + phone
                                    + "</PhoneNo>"
                                    + "<Salutation>"
                                    + null
                                    + "</Salutation>"
                                    + "<UserEmail>"
                                    + email
                                    + "</UserEmail>"
                                    + "<UserId>"
                                    + userId
                                    + "</UserId>"
                                    + "<UserImage>"
                                    + imageSource
                                    + "</UserImage><UserNotes></UserNotes>"
                                    + "</User></UpdateUserRequest>";
                        }

                    } else {
                        // A null encodedImage leaves requestXML null, so the no-image request
                        // below is used.
                        if (encodedImage != null) {

                            requestXML = "<UpdateUserRequest"
                                    + "  xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel'"
                                    + " xmlns:i='http://www.w3.org/2001/XMLSchema-instance'>"
                                    + "<User><Action>UpdateUserProfile</Action>"
                                    + "<Address>"
                                    + "<AddressId>"
                                    + addressId
                                    + "</AddressId>"
                                    + "<City></City>"
                                    + "<Country>"
                                    + TextUtils.htmlEncode(countryField.getText()
                                    .toString())
                                    + "</Country>"
                                    + "<Line1></Line1>"
                                    + "<Line2></Line2>"
                                    + "<State></State>"
                                    + "<Zip>"
                                    + null
                                    + "</Zip>"
                                    + "</Address>"
                                    + "<AffiliateId></AffiliateId><AppId>"
                                    + appId
                                    + "</AppId>"
                                    + "<Company></Company>"
                                    + "<Employee></Employee>"
                                    + "<FirstName>"
                                    + firstName
                                    + "</FirstName>"
                                    + "<HomeTown>"
                                    + hometown
                                    + "</HomeTown>"
                                    + "<LastName>"
                                    + lastName
                                    + "</LastName>"
                                    + "<PhoneNo>"
                                    + phone
                                    + "</PhoneNo>"
                                    + "<Salutation>"
                                    + null
                                    + "</Salutation>"
                                    + "<UserEmail>"
                                    + email
                                    + "</UserEmail>"
                                    + "<UserId>"
                                    + userId
                                    + "</UserId>"
                                    + "<UserImage>"
                                    + encodedImage
                                    + "</UserImage><UserNotes></UserNotes>"
                                    + "</User></UpdateUserRequest>";
                        }
                    }

                    // no image to send: update the profile without one
                    if (requestXML == null) {
                        requestXML = "<UpdateUserRequest"
                                + "  xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel'"
                                + " xmlns:i='http://www.w3.org/2001/XMLSchema-instance'>"
                                + "<User><Action>UpdateUserProfile</Action>"
                                + "<Address>"
                                + "<AddressId>"
                                + addressId
                                + "</AddressId>"
                                + "<City></City>"
                                + "<Country>"
                                + TextUtils.htmlEncode(countryField.getText()
                                .toString())
                                + "</Country>"
                                + "<Line1></Line1>"
                                + "<Line2></Line2>"
                                + "<State></State>"
                                + "<Zip>"
                                + null
                                + "</Zip>"
                                + "</Address>"
                                + "<AffiliateId></AffiliateId><AppId>"
                                + appId
                                + "</AppId>"
                                + "<Company></Company>"
                                + "<Employee></Employee>"
                                + "<FirstName>"
                                + firstName
                                + "</FirstName>"
                                + "<HomeTown>"
                                + hometown
                                + "</HomeTown>"
                                + "<LastName>"
                                + lastName
                                + "</LastName>"
                                + "<PhoneNo>"
                                + phone
                                + "</PhoneNo>"
                                + "<Salutation>"
                                + null
                                + "</Salutation>"
                                + "<UserEmail>"
                                + email
                                + "</UserEmail>" + "<UserId>" + userId
                                + "</UserId><UserNotes></UserNotes>"
                                + "</User></UpdateUserRequest>";
                    }
                }
            }

            // nothing to send when the user or the role is unknown
            if (url == null) {
                resultCode = 2;
                return null;
            }

            // Create a new HttpClient and Post Header
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(url);

            StringEntity entity = null;
            try {
                entity = new StringEntity(requestXML, HTTP.UTF_8);
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }

            entity.setContentType("text/xml");
            httpPost.setHeader(HTTP.CONTENT_TYPE,
                    "application/xml;charset=UTF-8");

            httpPost.setEntity(entity);

            HttpResponse httpresponse = null;

            try {
                httpresponse = httpClient.execute(httpPost);

            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Anything other than the 200 status line becomes 2, which onPostExecute reports with
            // a fixed message.
            if (HttpStatusUtils.statusEquals(httpresponse, "HTTP/1.1 200 OK")) {
                resultCode = 1;
            } else {
                resultCode = 2;
            }


            return null;
        }

        /**
         * Runs on the main thread before the background work. The HUD cannot be cancelled by the
         * user, and most of the form is copied here so doInBackground works from copies. Names,
         * e-mail, hometown and address id are HTML-encoded for the XML; for example, "Tom & Jo"
         * becomes "Tom &amp; Jo".
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();

            KProgressHUD hud = new KProgressHUD(UserProfile.this);
            hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            hud.setAnimationSpeed(2);
            hud.setCancellable(false);
            hud.setDimAmount(0.5f);
            progressHud = hud;
            hud.show();

            // Hides progressLayout and shows the save button before the request; onPostExecute
            // repeats both and also re-enables save.
            progressLayout.setVisibility(View.GONE);
            saveButton.setVisibility(View.VISIBLE);

            // escaped because these values are placed inside the XML request
            email = TextUtils.htmlEncode(emailField.getText().toString());
            firstName = TextUtils.htmlEncode(firstNameField.getText().toString());
            lastName = TextUtils.htmlEncode(lastNameField.getText().toString());
            // The phone number is read from mobileField and only its digits are kept, so "(555)
            // 123-4567" becomes "5551234567". It needs no escaping.
            phone = EditTextReplacer.replace(mobileField, "[^0-9]",
                    "");
            // hometown is read from cityField, the same field handleResponseUserProfile fills from
            // HomeTown.
            hometown = TextUtils.htmlEncode(cityField
                    .getText().toString());
            // The admin request uses this address id from the form, while the user request uses
            // the addressId field set from the profile reply.
            addressIdText = TextUtils.htmlEncode(addressIdView.getText().toString());

            emailField.getText().toString();
            countryField.getText().toString();
        }

        /**
         * Runs on the main thread after the post. On success, the digits-only phone, first name
         * and e-mail go to "Rolename", and UserId, first name, e-mail and phone go to
         * "SigninUserdetails", so the next onCreate here starts from the new values. On failure
         * the toast always reads "HTTP/1.1 400 Bad Request", whatever the server returned and even
         * when nothing was sent.
         */
        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            progressHud.dismiss();
            saveButton.setEnabled(true);
            progressLayout.setVisibility(View.GONE);
            saveButton.setVisibility(View.VISIBLE);
            if (resultCode == 1) {

                ToastHelper.show(getBaseContext(),
                        "Your profile has been updated successfully", fieldFontName);

                SharedPreferences rolediclinedShareds = getSharedPreferences(
                        "Rolename", MODE_PRIVATE);
                SharedPreferences.Editor rolenameedit = rolediclinedShareds
                        .edit();
                rolenameedit.putString("PhoneNo", phone);
                TextFieldPrefs.putText(firstNameField, rolenameedit, "firstName");
                rolenameedit.putString("emailid", emailField.getText()
                        .toString());

                rolenameedit.commit();

                SharedPreferences userdetailsshared = getSharedPreferences(
                        "SigninUserdetails", MODE_PRIVATE);
                SharedPreferences.Editor numedits = userdetailsshared.edit();
                numedits.putString("UserId", userId);
                TextFieldPrefs.putText(firstNameField, numedits, "FirstName");
                TextFieldPrefs.putText(emailField, numedits, "UserEmail");
                numedits.putString("PhoneNo", phone);
                numedits.commit();

            }

            if (resultCode == 2) {

                ToastHelper.show(getBaseContext(),
                        "HTTP/1.1 400 Bad Request", fieldFontName);

            }
        }
    }
}
