package app.home;
import caltaDex.BusinessApp.UI.SoulWaffle.MyOrdersClass;
import caltaDex.BusinessApp.UI.SoulWaffle.MyAccountClass;
import caltaDex.BusinessApp.UI.SoulWaffle.TalkPostActivity;
import org.w3c.dom.Node;
import java.util.UUID;
import app.menu.AppSettings;
import android.app.Dialog;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.hbb20.CountryCodePicker;

import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import org.json.JSONObject;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import app.mapui.LoadingDialog;
import app.drawable.AppUtils;
import app.menu2.ButtonStyler;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.utills.Internet_Service;
import org.json.JSONArray;
import android.os.Bundle;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.Drawable;
import android.os.StrictMode;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.Toolbar;
import app.menu.AnimationHelper;
import app.menu.EditTextReplacementLength;
import app.menu.EditTextReplacer;
import app.menu.TextFieldHelper;
import app.menu.TextIntentUtils;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import caltaDex.BusinessApp.UI.SoulWaffle.SignUp;
import caltaDex.BusinessApp.UI.SoulWaffle.TableBookAppointment;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import validation.FieldValidator;
import caltaDex.BusinessApp.UI.SoulWaffle.SignUp_Details;
import caltaDex.BusinessApp.activity.CustomApp_Home;
import network.GeneralSettingsRequest;
import org.json.JSONException;
import android.os.AsyncTask;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.kaopiz.kprogresshud.KProgressHUD;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import app.alerts.ToastHelper;
import xml.XmlParser;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.Document;
/**
 * Holds every value passed between screens as a public field. The same idea often has two or three
 * fields, such as locationId and locationIdAlt or Line1 and Line11, filled from the same or
 * different argument keys, and each intent reads one particular field. A change to what a screen
 * receives must follow which field that intent actually reads, not which field has the closest
 * name.
 */
public class SignInFragment extends Fragment {

    public String logo;
    /**
     * Replaced each time the forgot-password dialog opens. The cancel listeners call cancel on
     * this field, so they act on whichever instance was opened last.
     */
    public Dialog forgotPasswordDialog;
    /**
     * buttonTypeface and bodyTypeface are rebuilt from buttonFontPath and appTitle whenever a
     * screen or dialog is styled, and the last built value stays here for the next one.
     */
    public Typeface buttonTypeface;
    public Typeface bodyTypeface;
    public CountryCodePicker countryCodePicker;
    public Button loginButton;
    public Button resendButton;
    public Button signUpButton;
    public Button guestLoginButton;
    public TextView forgotText;
    public TextView hintTextView;
    public TextView countryHintView;
    public EditText mobileNumberField;
    public EditText otpInput;
    /**
     * Created in onCreateView and registered with the Facebook LoginButton there. onActivityResult
     * forwards every result to it, so it must exist before any activity result arrives.
     */
    public CallbackManager activityResultHandler;
    public EditText emailEditText;
    public TextView loginHeading;
    /**
     * Read only from the Homesettings preferences in onCreate, never from the arguments. It is
     * handed to ButtonStyler on ACTION_DOWN; buttonShadowColor, also preference-only, is used for
     * the resting background on ACTION_UP and ACTION_CANCEL.
     */
    public String buttonHighlightColor;
    public String buttonShadowColor;
    public String companyId;
    public String companyName;
    public String locationId;
    public String employeeId;
    public String tableId;
    public String partySize;
    public String visitReason;
    public String appId;
    public String restaurant;
    public String city;
    public String timePeriodId;
    public String bookedDate;
    public String endTime;
    public String fromHour;
    public String appName;
    public String appTitle;
    public String tableName;
    /**
     * Holds the digits-only phone number taken from mobileNumberField when the login tap proceeds.
     * handleUserProfile and the resend link both send it as the Phone parameter, so it must be set
     * before fetchUserDetails is called.
     */
    public String confirmPasswordText;
    public String address;
    public String title;
    public String userId;
    public String userEmail;
    public String firstName;
    public String lastName;
    public String phoneNo;
    public String bgColor;
    public String foreColour;
    public String image;
    /**
     * otpCode, otpSessionId and otpDeliveryStatus are overwritten by every code response, from
     * either handler. Each falls back to an empty string when the reply lacks the key, holds JSON
     * null, or holds an empty value.
     */
    public String otpCode;
    public String addressLine1;
    public String addressLine2;
    public String cityStateZip;
    public String bookingId;
    public String departmentText;
    public String listText1;
    public String listText2;
    public String buttonText1;
    public String buttonText2;
    public String imageText;
    public String themeStyle;
    public String tableImage;
    public String workDays;
    public String specialities;
    /**
     * English name of the country chosen in countryCodePicker, captured together with the phone
     * number at login and sent URI-encoded as the Country parameter of both code requests.
     */
    public String countryName;
    public String logoVisible;
    public String titleVisible;
    public String resendMessage;
    /**
     * Taken from the Table argument in onCreate. onCreateView picks the heading text from it and
     * several intents forward it as KEY_DUMMY. It must be non-null, because onCreateView calls
     * equalsIgnoreCase on it without a null test.
     */
    public String activityName;
    public String pinText;
    public String otpSessionId;
    public String otpDeliveryStatus;
    public String name;
    public String line1;
    public String line2;
    public String zip;
    public String state;
    public String miles;
    public String fontStyle;
    public String fontSize;
    public String fontWeight;
    public String headerFontWeight;
    public String headerTextColor;
    public String buttonFontStyle;
    public String buttonFontSize;
    public String buttonFontWeight;
    public String buttonTextColor;
    public String buttonOpacity;
    public String tabColor;
    /**
     * Text of the first ResponseErrors entry when a code request returns no session id; it becomes
     * the alert message, or an empty message when the entry has none.
     */
    public String errorMessage;
    /**
     * buttonFontPath and appTitle are fields, not locals, so a style name that matches none of the
     * eight known fonts keeps the path stored by an earlier mapping. The typeface falls back to
     * Typeface.DEFAULT only while the path is still null.
     */
    public String buttonFontPath;
    public String headerFontPath;
    public String emailFontPath;
    public String resendTitle;
    public String resendCode;
    public String userPic;
    /**
     * Caret offset recomputed when a formatted number drops to 13 characters; afterTextChanged
     * maps the old caret position into the digit-only string with it.
     */
    public int cursorPosition;
    public EditText passwordEditText;
    public TextView messageTextView;
    public boolean passwordVisible;
    public ImageView passwordVisibilityToggle;
    /**
     * Cleared in NavigationTask.onPreExecute and set back to true at the start of its
     * onPostExecute, so it is false exactly while that task's HUD is showing.
     */
    public boolean enabled = true;
    /**
     * Gate for the one-time formatting of a bare ten-digit number. True allows formatting;
     * formatting sets it false so the re-entrant text change does not format again; clearing the
     * field, or shortening a fully formatted number, sets it true again.
     */
    public boolean isAutoFill = true;
    // Dispatches server responses by request tag and drives the progress indicator
    public network.ResponseListener responseListener = new network.ResponseListener() {
        // Tags are matched ignoring case and must equal the third argument given to sendRequest or
        // request. A tag with no branch is ignored but still dismisses the progress indicator. An
        // exception that escapes a handler skips dismissProgressHud and lands in the catch;
        // handleUserProfile and handleUserProfileResponse catch only JSONException, so other
        // exceptions from them take this path.
        @Override
        public void onResponse(final JSONObject response, final String requestTag) {
            try {
                if (requestTag.equalsIgnoreCase("GenerateRandomCode")) {
                    // GenerateRandomCode is the first code request after a successful profile
                    // lookup, sent by requestRandomCode; its reply may open the code-entry dialog.
                    handleOtpResponse(response);
                } else if(requestTag.equalsIgnoreCase("GetUserDetails1")){
                    // GetUserDetails1 comes from fetchUserByPhone and GetUserDetails from
                    // fetchUserDetails. Both use the same lookup URL, so the tag alone decides
                    // whether the user is signed in directly or sent a code.
                    handleUserProfileResponse(response);
                }
                else if(requestTag.equalsIgnoreCase("GetUserDetails")){
                    handleUserProfile(response);
                }
                else if(requestTag.equalsIgnoreCase("GenerateRandomCode_resend")){
                    // The resend tag routes to handleOtpResponse2, which only alerts on failure
                    // and leaves any open code-entry dialog in place.
                    handleOtpResponse2(response);
                }

                // Runs after whichever handler matched, and also when none did.
                AppController.dismissProgressHud();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError() {
            // A failed request dismisses the progress indicator.
            AppController.dismissProgressHud();
        }
    };

	public String menuData, settingsData;
    public String appLogin;

	/**
	 * Reads the reply to the first code request and picks one of four outcomes: no session id
	 * shows the server's first error message; a delivery status of undelivered or failed shows a
	 * fixed message; anything else opens the code-entry dialog. Each of the three alerts
	 * re-enables loginButton from its OK button. Any exception, including a reply without
	 * ErrorMessages, is caught at the end, and nothing is shown after the point where it was
	 * thrown.
	 */
	public void handleOtpResponse(JSONObject response){

		try {
			// JSONObject.isNull is also true for an absent key, so this test keeps getString from
			// throwing when OTPCode is missing.
			if(!response.isNull("OTPCode") && !TextUtils.isEmpty(response.getString("OTPCode"))){
				otpCode = response.getString("OTPCode");
			}else{
				otpCode = "";
			}


			// OTPSId decides the outcome below; an absent or empty id is handled as a failed
			// request.
			if(!response.isNull("OTPSId") && !TextUtils.isEmpty(response.getString("OTPSId"))){
				otpSessionId = response.getString("OTPSId");
			}else{
				otpSessionId = "";
			}

			if(!response.isNull("OTPStatus") && !TextUtils.isEmpty(response.getString("OTPStatus"))){
				response.getString("OTPStatus");
			}
			if(!response.isNull("OTPError") && !TextUtils.isEmpty(response.getString("OTPError"))){
				response.getString("OTPError");
			}

			// OTPDeliveryStatus is only consulted once a session id exists; its value is compared
			// to undelivered and failed ignoring case.
			if(!response.isNull("OTPDeliveryStatus") && !TextUtils.isEmpty(response.getString("OTPDeliveryStatus"))){
				otpDeliveryStatus = response.getString("OTPDeliveryStatus");
			}else{
				otpDeliveryStatus = "";
			}
			
			// Maps the FontStyle setting to an asset path. The eight names are compared ignoring
			// case, but the asset file names must keep their exact spelling and case, such as
			// Trebuchet MS.ttf, because asset paths are case-sensitive. An empty or unknown style
			// leaves the path null and the alerts use Typeface.DEFAULT.
			String fontTypeFace = null;
			// fontStyle is never null here, because onCreate reads it from preferences with an
			// empty-string default.
			if(!fontStyle.equalsIgnoreCase("")){
				if(fontStyle.equalsIgnoreCase("Arial")){
					fontTypeFace = "fonts/arial.ttf";
				}else{
					if(fontStyle.equalsIgnoreCase("Courier New")){
						fontTypeFace = "fonts/courier new.ttf";
					}else{
						if(fontStyle.equalsIgnoreCase("Georgia")){
							fontTypeFace = "fonts/georgia regular.ttf";
						}else{
							if(fontStyle.equalsIgnoreCase("Times New Roman")){
								fontTypeFace = "fonts/times new roman regular.ttf";
							}else{
								if(fontStyle.equalsIgnoreCase("Trebuchet MS")){
									fontTypeFace = "fonts/Trebuchet MS.ttf";
								}else{
									if(fontStyle.equalsIgnoreCase("Verdana")){
										fontTypeFace = "fonts/verdana regular.ttf";
									}else{
										if(fontStyle.equalsIgnoreCase("Cambria")){
											fontTypeFace = "fonts/cambria.ttf";
										}
										else if(fontStyle.equalsIgnoreCase("Franklin Gothic Book")){
											fontTypeFace = "fonts/franklin gothic book.ttf";
										}
									}
								}
							}
						}
					}
				}
			}

			// No session id means the server did not issue a code. The reply is then expected to
			// carry ErrorMessages.ResponseErrors with at least one entry; if either level is
			// missing, getJSONObject throws into the outer catch and no alert appears.
			if(otpSessionId == null || otpSessionId.isEmpty() || otpSessionId.equalsIgnoreCase("")){
				JSONObject errorMessages = response.getJSONObject("ErrorMessages");
				JSONArray arr = errorMessages.getJSONArray("ResponseErrors");
				JSONObject obj1 = arr.getJSONObject(0);

				if(!obj1.isNull("ErrorMessage") && !TextUtils.isEmpty(obj1.getString("ErrorMessage"))){
					errorMessage = obj1.getString("ErrorMessage");
				}else{
					errorMessage = "";
				}

					// Every alert in this method follows the same pattern: build, show, then
					// restyle the message and buttons after show().
					AlertDialog.Builder adb;
					adb=new AlertDialog.Builder(getActivity());
					adb.setMessage(errorMessage);
					adb.setPositiveButton("OK", new DialogInterface.OnClickListener()
					{

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The dialog closes on its own when a button is tapped; re-enabling
							// loginButton is the only extra effect, letting the user try the
							// number again.
							loginButton.setEnabled(true);
						}

					});

					// Not cancelable, so Back and taps outside do nothing; OK is the only exit and
					// the re-enable always runs.
					adb.setCancelable(false);
					AlertDialog ald=adb.create();
					ald.show();
					// The message view and buttons exist only after show(), so the size and font
					// changes have to follow it.
					TextView tv = (TextView)ald.findViewById(android.R.id.message);
					Button positiveButton1 = ald.getButton(AlertDialog.BUTTON_NEGATIVE);
						Button positiveButton = ald.getButton(AlertDialog.BUTTON_POSITIVE);
						// Converts the dimension back from pixels for setTextSize, which reads the
						// number as scaled pixels. A 16dp dimension on a density-2.0 screen is 32
						// pixels, and 32 / 2.0 gives 16. The int cast truncates, so 15.75 becomes
						// 15.
						float pixels1 = getActivity().getResources().getDimension(R.dimen.alertdialog_buttons_text_size);
						float density1 = getActivity().getResources().getDisplayMetrics().density;
						int buttonsTextSize = (int) (pixels1 / density1);
						float pixels = getActivity().getResources().getDimension(R.dimen.alertdialog_message_text_size);
						float density = getActivity().getResources().getDisplayMetrics().density;
						int messageTextSize = (int) (pixels/ density);

						positiveButton1.setTextSize(buttonsTextSize);
						positiveButton.setTextSize(buttonsTextSize);
						tv.setTextSize(messageTextSize);

						// Falls back to the platform default typeface when the style matched
						// nothing; the same typeface is given to both buttons and the message.
						Typeface typeface=fontTypeFace != null ? Typeface.createFromAsset(getActivity().getAssets(), fontTypeFace) : Typeface.DEFAULT;

						positiveButton1.setTypeface(typeface);

						positiveButton.setTypeface(typeface);
						tv.setTypeface(typeface);
					// Returning here keeps the code-entry dialog from being built after a failed
					// request.
					return;


			}else{
				
				// A session id exists, so a code was generated; the delivery status now chooses
				// between the two failure alerts and the code-entry dialog.
				if(otpDeliveryStatus.equalsIgnoreCase("undelivered")){

					// Delivery reported as undelivered: same alert shape as the error case, with a
					// fixed message and the same OK behavior.
					AlertDialog.Builder adb;
					adb=new AlertDialog.Builder(getActivity());
					adb.setMessage("The message could not be delivered. Please try after some time");
					adb.setPositiveButton("OK", new DialogInterface.OnClickListener()
					{

						@Override
						public void onClick(DialogInterface dialog, int which) {
							loginButton.setEnabled(true);
						}

					});

					adb.setCancelable(false);
					AlertDialog ald=adb.create();
					ald.show();
					TextView tv = (TextView)ald.findViewById(android.R.id.message);
					Button positiveButton1 = ald.getButton(AlertDialog.BUTTON_NEGATIVE);
						Button positiveButton = ald.getButton(AlertDialog.BUTTON_POSITIVE);
						float pixels1 = getActivity().getResources().getDimension(R.dimen.alertdialog_buttons_text_size);
						float density1 = getActivity().getResources().getDisplayMetrics().density;
						int buttonsTextSize = (int) (pixels1 / density1);
						float pixels = getActivity().getResources().getDimension(R.dimen.alertdialog_message_text_size);
						float density = getActivity().getResources().getDisplayMetrics().density;
						int messageTextSize = (int) (pixels/ density);

						positiveButton1.setTextSize(buttonsTextSize);
						positiveButton.setTextSize(buttonsTextSize);
						tv.setTextSize(messageTextSize);

						Typeface typeface=fontTypeFace != null ? Typeface.createFromAsset(getActivity().getAssets(), fontTypeFace) : Typeface.DEFAULT;

						positiveButton1.setTypeface(typeface);

					positiveButton.setTypeface(typeface);
					tv.setTypeface(typeface);
					return;
				}else if(otpDeliveryStatus.equalsIgnoreCase("failed")){

					// Delivery reported as failed; only the message text differs from the
					// undelivered alert.
					AlertDialog.Builder adb;
					adb=new AlertDialog.Builder(getActivity());
					adb.setMessage("The message could not be sent. Please try after some time");
					adb.setPositiveButton("OK", new DialogInterface.OnClickListener()
					{

						@Override
						public void onClick(DialogInterface dialog, int which) {
							loginButton.setEnabled(true);
						}

					});

					adb.setCancelable(false);
					AlertDialog ald=adb.create();
					ald.show();
					TextView tv = (TextView)ald.findViewById(android.R.id.message);
					Button positiveButton1 = ald.getButton(AlertDialog.BUTTON_NEGATIVE);
						Button positiveButton = ald.getButton(AlertDialog.BUTTON_POSITIVE);
						float pixels1 = getActivity().getResources().getDimension(R.dimen.alertdialog_buttons_text_size);
						float density1 = getActivity().getResources().getDisplayMetrics().density;
						int buttonsTextSize = (int) (pixels1 / density1);
						float pixels = getActivity().getResources().getDimension(R.dimen.alertdialog_message_text_size);
						float density = getActivity().getResources().getDisplayMetrics().density;
						int messageTextSize = (int) (pixels/ density);

						positiveButton1.setTextSize(buttonsTextSize);
						positiveButton.setTextSize(buttonsTextSize);
						tv.setTextSize(messageTextSize);

						Typeface typeface=fontTypeFace != null ? Typeface.createFromAsset(getActivity().getAssets(), fontTypeFace) : Typeface.DEFAULT;

						positiveButton1.setTypeface(typeface);

					positiveButton.setTypeface(typeface);
					tv.setTypeface(typeface);
					return;
				}else{

					// Neither failure status: build the code-entry dialog from the read_otp
					// layout. signUpButton and messageTextView are fields, so each new dialog
					// rebinds them, and later handlers such as handleOtpResponse2 and
					// handleUserProfileResponse act on the views of the most recent dialog.
					final AlertDialog.Builder adb2;
					adb2=new AlertDialog.Builder(getActivity());
					adb2.setCancelable(false);
					// The inflater comes from the activity, so the inflated views pick up the
					// activity's theme.
					final LayoutInflater adbInflater = LayoutInflater .from(getActivity());
					// Inflated with a null parent; the AlertDialog hosts the view through setView
					// below.
					View eulaLayout2 = adbInflater.inflate(R.layout.read_otp, null);

					final EditText verificationEditText=(EditText)eulaLayout2.findViewById(R.id.Verification_Code);
					signUpButton=(Button)eulaLayout2.findViewById(R.id.Submit1);
					messageTextView=(TextView)eulaLayout2.findViewById(R.id.Resend_Code);
					ImageView closeImageView=(ImageView)eulaLayout2.findViewById(R.id.closealert);
					LinearLayout linearLayout = (LinearLayout)eulaLayout2.findViewById(R.id.linear);
					LinearLayout verificationLayout = (LinearLayout)eulaLayout2.findViewById(R.id.Verification_Layout);
					TextView myTitle = (TextView)eulaLayout2.findViewById(R.id.textView1);
					TextView desc = (TextView)eulaLayout2.findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.text2);

					// maincolor is only assigned inside the branches that recolor the status bar.
					int maincolor;
					try {
						// Header styling here comes straight from Homesettings rather than the
						// fields. ShowTitle empty, or any value other than true, hides the title
						// and colors from bgColor; true shows the title and uses TitleBarColor,
						// HeaderFontStyle and HeaderTextColor.
						SharedPreferences loginPrefs = getActivity().getSharedPreferences("Homesettings",Context.MODE_PRIVATE);
						String ShowTitle = loginPrefs.getString("ShowTitle", "");
						if (ShowTitle.equalsIgnoreCase("")) {
							myTitle.setVisibility(View.INVISIBLE);
							String bgImg = loginPrefs.getString("bgColor","");
							// The preference decides whether to color, but the value parsed is the
							// bgColor field, which onCreate loaded from this same key, so the two
							// agree unless the preference changed after onCreate. A value
							// Color.parseColor rejects throws into the catch below.
							if (!bgImg.equalsIgnoreCase("")) {
								int[] colors = {Color.parseColor(bgColor),Color.parseColor(bgColor)};
								GradientDrawable gdGrad = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
								linearLayout.setBackgroundDrawable(gdGrad);

								Window window = getActivity().getWindow();
								// clear FLAG_TRANSLUCENT_STATUS flag:
								window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
								// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
								window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
								// finally change the color
								maincolor = Color.parseColor(bgColor);
								// Darkens each channel to 80 percent and keeps alpha. For #FF3366,
								// red 255 becomes round(204.0) = 204, green 51 becomes round(40.8)
								// = 41, and blue 102 becomes round(81.6) = 82. With a factor below
								// 1 the caps at 255 never change a value; they matter only if
								// FACTOR is raised above 1.
								float FACTOR = 0.8f;
								int a = Color.alpha(maincolor);
								int r = Math.round(FACTOR *Color.red(maincolor));
								int g = Math.round(FACTOR *Color.green(maincolor));
								int b = Math.round(FACTOR *Color.blue(maincolor));
								// The color shows only because FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
								// was added and FLAG_TRANSLUCENT_STATUS cleared just above;
								// setStatusBarColor needs API level 21 or later.
								window.setStatusBarColor(Color.argb(a,
										Math.min(r,255),
										Math.min(g,255),
										Math.min(b,255)));
							}
						} else if (ShowTitle.equalsIgnoreCase("true")) {
							myTitle.setVisibility(View.VISIBLE);
							String typeFacevalue = loginPrefs.getString("HeaderFontStyle", "");
							String headercolor = loginPrefs.getString("HeaderTextColor", "");
							String headerBgColor = loginPrefs.getString("TitleBarColor", "");
							Typeface typeface;

							// An empty TitleBarColor leaves both the header background and the
							// status bar unchanged.
							if (!headerBgColor.equalsIgnoreCase("")) {
								int[] colors = {Color.parseColor(headerBgColor),Color.parseColor(headerBgColor)};
								GradientDrawable gdGrad = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
								linearLayout.setBackgroundDrawable(gdGrad);

								Window window = getActivity().getWindow();
								// clear FLAG_TRANSLUCENT_STATUS flag:
								window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
								// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
								window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
								// finally change the color
								maincolor = Color.parseColor(headerBgColor);
								float FACTOR = 0.8f;
								int a = Color.alpha(maincolor);
								int r = Math.round(FACTOR *Color.red(maincolor));
								int g = Math.round(FACTOR *Color.green(maincolor));
								int b = Math.round(FACTOR *Color.blue(maincolor));
								window.setStatusBarColor(Color.argb(a,
										Math.min(r,255),
										Math.min(g,255),
										Math.min(b,255)));
							}

							// Same eight-name mapping as elsewhere; here an empty HeaderFontStyle
							// skips the title typeface change entirely instead of applying the
							// default.
							String titleFontPath = null;
							if (!typeFacevalue.equalsIgnoreCase("")) {
								if (typeFacevalue.equalsIgnoreCase("Arial")) {
									titleFontPath = "fonts/arial.ttf";
								} else {
									if (typeFacevalue.equalsIgnoreCase("Courier New")) {
										titleFontPath = "fonts/courier new.ttf";
									} else {
										if (typeFacevalue.equalsIgnoreCase("Georgia")) {
											titleFontPath = "fonts/georgia regular.ttf";
										} else {
											if (typeFacevalue.equalsIgnoreCase("Times New Roman")) {
												titleFontPath = "fonts/times new roman regular.ttf";
											} else if (typeFacevalue.equalsIgnoreCase("Trebuchet MS")) {
												titleFontPath = "fonts/Trebuchet MS.ttf";
											} else if (typeFacevalue.equalsIgnoreCase("Verdana")) {
												titleFontPath = "fonts/verdana regular.ttf";
											} else if (typeFacevalue.equalsIgnoreCase("Cambria")) {
												titleFontPath = "fonts/cambria.ttf";
											} else if (typeFacevalue.equalsIgnoreCase("Franklin Gothic Book")) {
												titleFontPath = "fonts/franklin gothic book.ttf";
											}
										}
									}
								}
								// An unrecognised header style gives the title Typeface.DEFAULT.
								typeface = titleFontPath != null ? Typeface.createFromAsset(getActivity().getAssets(), titleFontPath) : Typeface.DEFAULT;
								myTitle.setTypeface(typeface);
							}
							// HeaderTextColor must be a string Color.parseColor accepts, such as
							// #RRGGBB; anything else throws into the catch below, which abandons
							// the dialog.
							if (!headercolor.equalsIgnoreCase("")) {
								myTitle.setTextColor(Color.parseColor(headercolor));
							}
						} else {
							// Any ShowTitle value other than empty or true is treated exactly like
							// empty.
							myTitle.setVisibility(View.INVISIBLE);
							String bgImg = loginPrefs.getString("bgColor","");
							if (!bgImg.equalsIgnoreCase("")) {
								int[] colors = {Color.parseColor(bgColor),Color.parseColor(bgColor)};
								GradientDrawable gdGrad = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
								linearLayout.setBackgroundDrawable(gdGrad);

								Window window = getActivity().getWindow();
								// clear FLAG_TRANSLUCENT_STATUS flag:
								window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
								// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
								window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
								// finally change the color
								maincolor = Color.parseColor(bgColor);
								float FACTOR = 0.8f;
								int a = Color.alpha(maincolor);
								int r = Math.round(FACTOR *Color.red(maincolor));
								int g = Math.round(FACTOR *Color.green(maincolor));
								int b = Math.round(FACTOR *Color.blue(maincolor));
								window.setStatusBarColor(Color.argb(a,
										Math.min(r,255),
										Math.min(g,255),
										Math.min(b,255)));
							}
						}

						// the header layout stays transparent unless the title is shown
						if (!ShowTitle.equalsIgnoreCase("true")) {
							linearLayout.setBackgroundColor(Color.TRANSPARENT);
						}


					} catch (Exception e) {
						// Any failure in the styling block above, for example an unparseable
						// color, logs and returns before the dialog is built, so no code-entry
						// dialog appears.
						e.printStackTrace();
						return;
					}

					// Body font for the description, the resend link and the code field. As noted
					// for buttonFontPath, an unknown style keeps a previously mapped appTitle.
					if(!fontStyle.equalsIgnoreCase("")){

						if(fontStyle.equalsIgnoreCase("Arial")){
							appTitle = "fonts/arial.ttf";
						}else if(fontStyle.equalsIgnoreCase("Courier New")){
							appTitle = "fonts/courier new.ttf";
						}else if(fontStyle.equalsIgnoreCase("Georgia")){
							appTitle = "fonts/georgia regular.ttf";
						}else if(fontStyle.equalsIgnoreCase("Times New Roman")){
							appTitle = "fonts/times new roman regular.ttf";
						}else if(fontStyle.equalsIgnoreCase("Trebuchet MS")){
							appTitle = "fonts/Trebuchet MS.ttf";
						}else if(fontStyle.equalsIgnoreCase("Verdana")){
							appTitle = "fonts/verdana regular.ttf";
						}else if(fontStyle.equalsIgnoreCase("Cambria")){
							appTitle = "fonts/cambria.ttf";
						}else if(fontStyle.equalsIgnoreCase("Franklin Gothic Book")){
							appTitle = "fonts/franklin gothic book.ttf";
						}

						// bodyTypeface is rebuilt here and replaces the one built in onCreateView.
						bodyTypeface = appTitle != null ? Typeface.createFromAsset(getActivity().getAssets(), appTitle) : Typeface.DEFAULT;
						desc.setTypeface(bodyTypeface);
						messageTextView.setTypeface(bodyTypeface);
						verificationEditText.setTypeface(bodyTypeface);
					}

					// Nested form of the same eight-name mapping, for the submit button only.
					if(!buttonFontStyle.equalsIgnoreCase("")){

						if(buttonFontStyle.equalsIgnoreCase("Arial")){
							buttonFontPath = "fonts/arial.ttf";
						}else{
							if(buttonFontStyle.equalsIgnoreCase("Courier New")){
								buttonFontPath = "fonts/courier new.ttf";
							}else{
								if(buttonFontStyle.equalsIgnoreCase("Georgia")){
									buttonFontPath = "fonts/georgia regular.ttf";
								}else{
									if(buttonFontStyle.equalsIgnoreCase("Times New Roman")){
										buttonFontPath = "fonts/times new roman regular.ttf";
									}else{
										if(buttonFontStyle.equalsIgnoreCase("Trebuchet MS")){
											buttonFontPath = "fonts/Trebuchet MS.ttf";
										}else{
											if(buttonFontStyle.equalsIgnoreCase("Verdana")){
												buttonFontPath = "fonts/verdana regular.ttf";
											}else{
												if(buttonFontStyle.equalsIgnoreCase("Cambria")){
													buttonFontPath = "fonts/cambria.ttf";
												}else{
													if(buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")){
														buttonFontPath = "fonts/franklin gothic book.ttf";
													}
												}
											}
										}
									}
								}
							}
						}

						// buttonTypeface replaces the value built in onCreateView, so later
						// dialogs start from the latest mapping.
						buttonTypeface = buttonFontPath != null ? Typeface.createFromAsset(getActivity().getAssets(), buttonFontPath) : Typeface.DEFAULT;

						signUpButton.setTypeface(buttonTypeface);
					}
					// Colors and opacity apply only when TabColor is set; buttonTextColor and
					// buttonOpacity are each checked separately inside.
					if(!tabColor.equalsIgnoreCase("") ){

                        // ButtonTextColor must parse with Color.parseColor; a bad value throws to
                        // the outer catch of this method, before the dialog is created, so it
                        // never shows.
                        if (!buttonTextColor.equalsIgnoreCase("")) signUpButton.setTextColor(Color.parseColor(buttonTextColor));

						// fails early when the opacity is not empty and not a number
						if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
						signUpButton.setBackground(AppUtils.buildButtonBackground(getActivity(), tabColor, buttonShadowColor, 8));

						// An AlphaAnimation with equal start and end values and fillAfter keeps
						// the button drawn at that opacity after its zero-length run: an opacity
						// of 0.6 draws it at 60 percent. The view's own alpha property is not
						// changed, so clearing the animation restores full opacity.
						if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
							float opacity = Float.parseFloat(buttonOpacity);
							AlphaAnimation animation = new AlphaAnimation(opacity, opacity);
							animation.setFillAfter(true);
							signUpButton.startAnimation(animation);
						}


					}

					// Swaps styling on press: ACTION_DOWN applies the highlight color, while
					// ACTION_UP and ACTION_CANCEL restore the text color, the shadow background
					// and the held opacity. Returning false leaves the event unconsumed, so the
					// click listener still fires.
					signUpButton.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if (event.getAction() == MotionEvent.ACTION_DOWN) {
								ButtonStyler.applyStyle(buttonOpacity, getActivity(), tabColor, buttonHighlightColor, 8, signUpButton);

							} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
								if (!buttonTextColor.equalsIgnoreCase("")) signUpButton.setTextColor(Color.parseColor(buttonTextColor));
								app.menu.ButtonStyler.applyButtonBackground(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, signUpButton);
								if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
									float opacity = Float.parseFloat(buttonOpacity);
									AlphaAnimation animation = new AlphaAnimation(opacity, opacity);
									animation.setFillAfter(true);
									signUpButton.startAnimation(animation);
								}
							} else if (event.getAction() == MotionEvent.ACTION_UP) {
								if (!buttonTextColor.equalsIgnoreCase("")) signUpButton.setTextColor(Color.parseColor(buttonTextColor));
								app.menu.ButtonStyler.applyButtonBackground(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, signUpButton);
								if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
									float opacity = Float.parseFloat(buttonOpacity);
									AlphaAnimation animation = new AlphaAnimation(opacity, opacity);
									animation.setFillAfter(true);
									signUpButton.startAnimation(animation);
								}

							}
							return false;
						}
					});


					// Applied again outside the TabColor check, so the text color follows
					// ButtonTextColor even when TabColor is empty.
					if(!buttonTextColor.equalsIgnoreCase("") ){
						signUpButton.setTextColor(Color.parseColor(buttonTextColor));
					}
					// The view must be set before create(); the builder is not used again
					// afterwards.
					adb2.setView(eulaLayout2);
					// The resend link disables itself until handleOtpResponse2 finishes, which
					// re-enables it; offline, Back on the loading dialog is the other way back.
					// This listener reads Internet_Service.isConnected to decide between resending
					// and showing the loading dialog.
					messageTextView.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							messageTextView.setEnabled(false);
							boolean isNetConnected = Internet_Service.isConnected;
							if (isNetConnected) {
								// Resends with the country and number captured at login; the reply
								// carries the resend tag and reaches handleOtpResponse2.
								requestOtp(countryName,confirmPasswordText);
							} else {
								LoadingDialog.show(getActivity(), fontStyle, buttonFontStyle,
										tabColor, buttonTextColor, buttonShadowColor,
										buttonOpacity, buttonHighlightColor);

								// The retry listener is attached through LoadingDialog's static
								// retryButton, so it must be set after show() has filled that
								// field.
								LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// The retry re-checks Internet_Service.isConnected at tap
										// time and does nothing while it is still false, leaving
										// the loading dialog up.
										boolean isNetConnected = Internet_Service.isConnected;
										if (isNetConnected) {
											LoadingDialog.dialog.cancel();
											requestOtp(countryName,confirmPasswordText);
										}
									}
								});

								// Returning true consumes every key; only Back acts, dismissing
								// the loading dialog and re-enabling the resend link.
								LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

									@Override
									public boolean onKey(DialogInterface dialog, int keyCode,
														 KeyEvent event) {
										if (keyCode == KeyEvent.KEYCODE_BACK) {
											messageTextView.setEnabled(true);
											LoadingDialog.dialog.dismiss();
										}
										return true;
									}

								});


							}
						}
					});
					// Created and shown before the submit listener is attached, because
					// OtpSubmitListener is given this dialog instance.
					final AlertDialog verificationdialog = adb2.create();
					verificationdialog.show();

					// OtpSubmitListener receives the fragment, the code field and the dialog;
					// checking the entered code happens there.
					signUpButton.setOnClickListener(new OtpSubmitListener(this, verificationEditText, verificationdialog));

					// Online, closing cancels the code dialog and re-enables loginButton. Offline,
					// the loading dialog's retry does the same once Internet_Service.isConnected
					// turns true.
					closeImageView.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {


							boolean isNetConnected = Internet_Service.isConnected;
							if (isNetConnected) {
								verificationdialog.cancel();
								loginButton.setEnabled(true);
							} else {
								LoadingDialog.show(getActivity(), fontStyle, buttonFontStyle,
										tabColor, buttonTextColor, buttonShadowColor,
										buttonOpacity, buttonHighlightColor);

								LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										boolean isNetConnected = Internet_Service.isConnected;
										if (isNetConnected) {
											LoadingDialog.dialog.cancel();
											verificationdialog.cancel();
											loginButton.setEnabled(true);
										}
									}
								});

								LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

									@Override
									public boolean onKey(DialogInterface dialog, int keyCode,
														 KeyEvent event) {
										if (keyCode == KeyEvent.KEYCODE_BACK) {
											// Back here dismisses only the loading dialog; the
											// code dialog stays open and loginButton keeps its
											// state.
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
		}catch (Exception e) {
			// Catches whatever the steps above throw and did not handle themselves, such as a JSON
			// getter or an alert restyle.
			e.printStackTrace();
		}

	}
    /**
     * The capitalised fields below hold raw argument values read in onCreate under keys of
     * matching name; the intents built later read the lowercase fields instead.
     */
    public String fontSizealt;
    public String fontStylealt;
    public String HeaderFontWeight;
    public String addressLine1Alt;
    public String AppId;
    public String EmployeeId;
    public String Id;
    public String UserId;
    public String FromHour;
    public String BOOKEDDATE;
    public String Name;
    public String City;
    public String State;
    public String Line1;
    public String PhoneNo;
    public String Line2;
    public String CompanyName;
    public String Zip;
    public String CompanyId;
    public String WORKDAYS;
    public String SPECIALITIES;
    public String VisitReason;
    public String KEY_ENDTIME;
    public String Image;
    public String AppName;
    public String Line11;
    public String Line21;
    public String KEY_ADDRESS;
    public String TABLE_NAME;
    public String PARY_SIZE;
    public String Image1;
    public String TABLE_ID;
    public String AppIdd;
    /**
     * Assigned twice in onCreate, first from the locationid key and then from LocationId, so the
     * LocationId value wins. NavigationTask sends it back under the locationid key.
     */
    public String locationIdAlt;

    /**
     * Copies launch arguments into fields, then overwrites the styling fields with saved
     * Homesettings values. The preference reads default to an empty string, which is what lets the
     * many equalsIgnoreCase("") checks run without null tests. buttonShadowColor, buttonOpacity
     * and buttonHighlightColor come only from preferences.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Only this first read is guarded; every read after it calls getArguments() directly,
            // so the fragment must be created with an arguments bundle.
            args.getString("param1");
            getArguments().getString("param2");
        }

        EmployeeId = getArguments().getString("EmployeeId");
        Id = getArguments().getString("Id");
        FromHour = getArguments().getString("FromHour");
        BOOKEDDATE = getArguments().getString("BOOKEDDATE");
        Name = getArguments().getString("Name");
        City = getArguments().getString("City");
        State = getArguments().getString("State");
        Line1 = getArguments().getString("Line1");
        Line2 = getArguments().getString("Line2");
        Zip = getArguments().getString("Zip");
        WORKDAYS = getArguments().getString("WORKDAYS");
        SPECIALITIES = getArguments().getString("SPECIALITIES");
        VisitReason = getArguments().getString("VisitReason");
        KEY_ENDTIME = getArguments().getString("KEY_ENDTIME");
        Image = getArguments().getString("Image");
        timePeriodId = getArguments().getString("TimePeriodId");
        getArguments().getString("DEALSFROM");
        locationId = getArguments().getString("LocationId");
        locationIdAlt = getArguments().getString("locationid");
        addressLine1Alt = getArguments().getString("Line1");
        cityStateZip = getArguments().getString("citysatarzip");
        restaurant = getArguments().getString("Restaurant");
        imageText = getArguments().getString("imgtxt");
        miles = getArguments().getString("Miles");
        getArguments().getString("EMPLOYEEUSERID");
        getArguments().getString("EMPLOYEENAME");
        getArguments().getString("EMPLOYEEMAILID");
        departmentText = getArguments().getString("Main");
        activityName = getArguments().getString("Table");

        themeStyle = getArguments().getString("ThemeStyle");
        title = getArguments().getString("Title");


        // bookingId and Id both receive the Id argument; the sign-up link and several
        // NavigationTask intents send bookingId.
        bookingId = getArguments().getString("Id");
        Line11 = getArguments().getString("Line1");
        Line21 = getArguments().getString("Line2");
        KEY_ADDRESS = getArguments().getString("KEY_ADDRESS");
        TABLE_NAME = getArguments().getString("TABLE_NAME");
        PARY_SIZE = getArguments().getString("PARY_SIZE");
        Image1 = getArguments().getString("Image");
        TABLE_ID = getArguments().getString("TableId");
        CompanyName = getArguments().getString("CompanyName");
        CompanyId = getArguments().getString("KEY_COMPANYID");
        logo = getArguments().getString("Logo");
        UserId = getArguments().getString("UserId");
        AppId = getArguments().getString("AppId");
        foreColour = getArguments().getString("ForeColour");
        headerTextColor = getArguments().getString("HeaderTextColor");
        bgColor = getArguments().getString("bgColor");
        PhoneNo = getArguments().getString("PhoneNo");
        AppName = getArguments().getString("AppName");
        buttonTextColor = getArguments().getString("ButtonTextColor");
        tabColor = getArguments().getString("TabColor");
        fontSize = getArguments().getString("FontSize");
        fontStyle = getArguments().getString("FontStyle");
        fontWeight = getArguments().getString("FontWeight");
        buttonFontSize = getArguments().getString("ButtonFontSize");
        buttonFontStyle = getArguments().getString("ButtonFontStyle");
        buttonFontWeight = getArguments().getString("ButtonFontWeight");
        fontSizealt = getArguments().getString("HeaderFontSize");
        fontStylealt = getArguments().getString("HeaderFontStyle");
        HeaderFontWeight = getArguments().getString("HeaderFontWeight");
        logoVisible = getArguments().getString("LogoVisible");
        titleVisible = getArguments().getString("TitleVisible");
        getArguments().getString("AppName");
        AppIdd = getArguments().getString("AppId");
        getArguments().getString("ToDate");
        getArguments().getString("Description");
        getArguments().getString("Title");
        getArguments().getString("Id");
        getArguments().getString("Image");
        getArguments().getString("CouponDes");
        getArguments().getString("FromDate");
        getArguments().getString("encodedImage");
        getArguments().getString("CouponName");
        getArguments().getString("CouponExDate");
        getArguments().getString("CouponCode");
        locationIdAlt = getArguments().getString("LocationId");
        getArguments().getString("CompanyName");


        // Saved home settings override the styling values passed in the arguments
        SharedPreferences preferences = getActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        // fontStylealt receives HeaderFontStyle here, replacing the argument value read above.
        fontStylealt = preferences.getString("HeaderFontStyle", "");
        buttonFontStyle = preferences.getString("ButtonFontStyle", "");
        fontStyle = preferences.getString("FontStyle", "");
        tabColor = preferences.getString("TabColor", "");
        buttonTextColor = preferences.getString("ButtonTextColor", "");
        preferences.getString("BgImage", "");
        headerTextColor = preferences.getString("HeaderTextColor", "");
        foreColour = preferences.getString("ForeColor", "");
        bgColor = preferences.getString("bgColor", "");
        // AppId is replaced by the stored app id, while AppIdd keeps the value from the arguments.
        AppId = preferences.getString("AppId", "");
        buttonShadowColor = preferences.getString("ButtonShadowColor", "");
        buttonOpacity = preferences.getString("ButtonOpacity", "");
        buttonHighlightColor = preferences.getString("ButtonHighlightColor", "");
        AppName = preferences.getString("AppName", "");
        themeStyle = preferences.getString("ThemeStyle", "");
        title = preferences.getString("Title", "");
    }
    /**
     * Email field of the current forgot-password dialog. ResetPasswordTask reads its text from the
     * background thread, so it must still point at that dialog's field when the task runs.
     */
    public EditText codeEditText;
    public String headerFontSize, headerFontStyle;
    /**
     * Result of the last email-pattern check made by a forgot-password OK tap.
     */
    public boolean emailValid;
    public String bookingIdAlt;
    public String dayOfWeek;
    public ImageView facebookImage ;


    /**
     * Inflates the mobile-number form, styles it from the fields set in onCreate and attaches
     * every listener. The toolbar lookups run before the try block and need the host activity to
     * supply a Toolbar holding a Title view. Everything inside the try stops at the first
     * exception, which leaves later views unstyled and without listeners, but the root view is
     * still returned.
     */
    @Override
    public View onCreateView(LayoutInflater info, ViewGroup container, Bundle savedInstanceState)
    {
        // This root is what the method returns at the end, even when the setup inside the try
        // fails.
        View rootView = ViewInflater.inflate(info,  R.layout.login_mobile, container, false);

        Toolbar toolbar;
        toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView toolBarTitle = (TextView)  toolbar.findViewById(R.id.Title);
        mobileNumberField = (EditText) rootView.findViewById(R.id.user_mobile_number);
        countryCodePicker = (CountryCodePicker) rootView.findViewById(R.id.country_code_picker);

        // The picker is locked only when the app id equals both the food-truck id and the literal
        // YOUR_STAGING_APP_ID; every other case leaves it clickable.
        if (getResources().getString(R.string.app_id).equalsIgnoreCase(getResources().getString(R.string.app_id_food_truck)))
        {
            boolean ccpClickable = getResources().getString(R.string.app_id).equalsIgnoreCase("YOUR_STAGING_APP_ID") ? false : true;
            countryCodePicker.setCcpClickable(ccpClickable);
        }
        else
        {
            countryCodePicker.setCcpClickable(true);
        }

        // Sets the host activity's toolbar title, not a view inside this fragment.
        toolBarTitle.setText("SignIn Or SignUp");
        RelativeLayout l1 = (RelativeLayout) rootView.findViewById(R.id.BgImageLayout);
        // The background layout is white regardless of bgColor.
        l1.setBackgroundColor(Color.WHITE);
        // Touching the background clears focus from the phone field, which fires its focus
        // listener and the formatting on focus loss; returning false lets the touch continue.
        l1.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mobileNumberField.clearFocus();
                return false;
            }
        });

        // permitAll lifts the StrictMode thread policy for this thread, so synchronous network
        // calls made on it are not rejected by StrictMode.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        RelativeLayout title = (RelativeLayout) rootView.findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.title);
        // The fragment's own title bar is hidden; the activity toolbar carries the title instead.
        title.setVisibility(View.GONE);
        try
        {
            // The ids do not follow the roles: otpInput is bound to the username view and
            // emailEditText to the password view. The forgot-password dialog copies otpInput's
            // text into its email field.
            otpInput = (EditText) rootView.findViewById(R.id.username);
            emailEditText = (EditText) rootView.findViewById(R.id.password);
            loginButton = (Button) rootView.findViewById(R.id.login);
            // resendButton is bound to the signupbtn view, and its click opens SignUp.
            resendButton = (Button) rootView.findViewById(R.id.signupbtn);
            forgotText = (TextView) rootView.findViewById(R.id.Forgot);
            TextView verifyTextView = (TextView) rootView.findViewById(R.id.verifyemail);
            facebookImage=(ImageView) rootView.findViewById(R.id.facebook);
            guestLoginButton = (Button) rootView.findViewById(R.id.Guestlogin);
            countryHintView = (TextView) rootView.findViewById(R.id.or);
            hintTextView = (TextView) rootView.findViewById(R.id.signUp);
            loginHeading = (TextView) rootView.findViewById(R.id.LoginHeading);

            // Button font mapping as in handleOtpResponse, applied to the login, guest and sign-up
            // buttons.
            if(!buttonFontStyle.equalsIgnoreCase(""))
            {
                if(buttonFontStyle.equalsIgnoreCase("Arial"))
                {
                    buttonFontPath= "fonts/arial.ttf";
                } else if(buttonFontStyle.equalsIgnoreCase("Courier New"))
                {
                    buttonFontPath= "fonts/courier new.ttf";
                } else  if(buttonFontStyle.equalsIgnoreCase("Georgia"))
                {
                    buttonFontPath= "fonts/georgia regular.ttf";
                } else  if(buttonFontStyle.equalsIgnoreCase("Times New Roman"))
                {
                    buttonFontPath= "fonts/times new roman regular.ttf";
                } else if(buttonFontStyle.equalsIgnoreCase("Trebuchet MS"))
                {
                    buttonFontPath= "fonts/Trebuchet MS.ttf";
                } else if(buttonFontStyle.equalsIgnoreCase("Verdana"))
                {
                    buttonFontPath= "fonts/verdana regular.ttf";
                }
                else  if(buttonFontStyle.equalsIgnoreCase("Cambria"))
                {
                    buttonFontPath= "fonts/cambria.ttf";
                }
                else if(buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book"))
                {
                    buttonFontPath= "fonts/franklin gothic book.ttf";
                }
                // buttonTypeface is Typeface.DEFAULT only while buttonFontPath is still null, that
                // is, when no style has matched yet.
                buttonTypeface = buttonFontPath != null ? Typeface.createFromAsset(getActivity().getAssets(), buttonFontPath) : Typeface.DEFAULT;
                loginButton.setTypeface(buttonTypeface);
                guestLoginButton.setTypeface(buttonTypeface);
                resendButton.setTypeface(buttonTypeface);
            }
            if(!fontStyle.equalsIgnoreCase(""))
            {
                if(fontStyle.equalsIgnoreCase("Arial"))
                {
                    appTitle="fonts/arial.ttf";
                } else if(fontStyle.equalsIgnoreCase("Courier New"))
                {
                    appTitle="fonts/courier new.ttf";
                } else  if(fontStyle.equalsIgnoreCase("Georgia"))
                {
                    appTitle="fonts/georgia regular.ttf";
                } else  if(fontStyle.equalsIgnoreCase("Times New Roman"))
                {
                    appTitle="fonts/times new roman regular.ttf";
                } else if(fontStyle.equalsIgnoreCase("Trebuchet MS"))
                {
                    appTitle="fonts/Trebuchet MS.ttf";
                } else if(fontStyle.equalsIgnoreCase("Verdana"))
                {
                    appTitle="fonts/verdana regular.ttf";
                }
                else if(fontStyle.equalsIgnoreCase("Cambria"))
                {
                    appTitle="fonts/cambria.ttf";
                }
                else  if(fontStyle.equalsIgnoreCase("Franklin Gothic Book"))
                {
                    appTitle="fonts/franklin gothic book.ttf";
                }

                // The body font goes to the two input fields and the three text links.
                bodyTypeface = appTitle != null ? Typeface.createFromAsset(getActivity().getAssets(), appTitle) : Typeface.DEFAULT;
                otpInput.setTypeface(bodyTypeface);
                emailEditText.setTypeface(bodyTypeface);
                forgotText.setTypeface(bodyTypeface);
                countryHintView.setTypeface(bodyTypeface);
                hintTextView.setTypeface(bodyTypeface);

            }
            TextView textView = (TextView) rootView.findViewById(R.id.Header);

            // The background resource must be a shape drawable, or the cast to GradientDrawable
            // throws into the outer catch. setColor(0) makes the fill fully transparent and the
            // stroke is 2 pixels wide in tabColor.
            if(!tabColor.equalsIgnoreCase(""))
            {
                otpInput.setBackgroundResource(R.drawable.sample_btn_selector);
                GradientDrawable gd = (GradientDrawable) otpInput.getBackground();
                gd.setColor(0);
                gd.setStroke( 2, Color.parseColor(tabColor));

                emailEditText.setBackgroundResource(R.drawable.sample_btn_selector);
                GradientDrawable gd2 = (GradientDrawable) emailEditText.getBackground();
                gd2.setColor(0);
                gd2.setStroke( 2, Color.parseColor(tabColor));
            }
            if (!tabColor.equalsIgnoreCase(""))
            {

                if (!buttonTextColor.equalsIgnoreCase("")) loginButton.setTextColor(Color.parseColor(buttonTextColor));
                if (!buttonTextColor.equalsIgnoreCase("")) resendButton.setTextColor(Color.parseColor(buttonTextColor));
                // The result is unused. A non-empty, non-numeric buttonOpacity throws here before
                // any button is styled, which aborts the rest of the setup through the outer catch.
                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                // buildButtonBackground is called once per button, so each button owns its own
                // background drawable.
                Drawable baseToWheatColor  =    AppUtils.buildButtonBackground(getActivity(), tabColor, buttonShadowColor, 8);
                resendButton.setBackground  (baseToWheatColor);
                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                Drawable baseToWheatColor1  =    AppUtils.buildButtonBackground(getActivity(), tabColor, buttonShadowColor, 8);
                loginButton.setBackground(baseToWheatColor1);
                // Each button gets its own held-opacity animation, built the same way as in the
                // code-entry dialog.
                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase(""))
                {
                    float a1 = Float.parseFloat(buttonOpacity);
                    AlphaAnimation alpha=new AlphaAnimation(a1, a1);
                    alpha.setFillAfter(true);
                    resendButton.startAnimation(alpha);
                    float a2 = Float.parseFloat(buttonOpacity);
                    AlphaAnimation alpha1=new AlphaAnimation(a2, a2);
                    alpha1.setFillAfter(true);
                    loginButton.startAnimation(alpha1);
                }
            }


            // Same press styling as the code-entry submit button: highlight on ACTION_DOWN, shadow
            // background, text color and opacity restored on ACTION_UP and ACTION_CANCEL, and
            // false returned so the click still fires.
            resendButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {

                    if(motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                    {
                        ButtonStyler.applyStyle(buttonOpacity, getActivity(), tabColor, buttonHighlightColor, 8, resendButton);
                    }else if(motionEvent.getAction() ==  MotionEvent.ACTION_CANCEL)
                    {
                        if (!buttonTextColor.equalsIgnoreCase("")) resendButton.setTextColor(Color.parseColor(buttonTextColor));
                        app.menu.ButtonStyler.applyButtonBackground(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, resendButton);
                        if(buttonOpacity != null && !buttonOpacity.equalsIgnoreCase(""))
                        {
                            float a1 = Float.parseFloat(buttonOpacity);
                            AlphaAnimation alpha=new AlphaAnimation(a1, a1);
                            alpha.setFillAfter(true);
                            resendButton.startAnimation(alpha);
                        }
                    }
                    else if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        if (!buttonTextColor.equalsIgnoreCase("")) resendButton.setTextColor(Color.parseColor(buttonTextColor));
                        app.menu.ButtonStyler.applyButtonBackground(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, resendButton);
                        if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase(""))
                        {
                            float a1 = Float.parseFloat(buttonOpacity);
                            AlphaAnimation alpha=new AlphaAnimation(a1, a1);
                            alpha.setFillAfter(true);
                            resendButton.startAnimation(alpha);
                        }
                    }
                    return false;
                }
            });

            // Press styling for the login button; here the background is reset before the text
            // color, the reverse of the sign-up button's order.
            loginButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                  if(motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                  {
                       ButtonStyler.applyStyle(buttonOpacity, getActivity(), tabColor, buttonHighlightColor, 8, loginButton);
                    }
                    else if(motionEvent.getAction() == MotionEvent.ACTION_CANCEL)
                    {
                      app.menu.ButtonStyler.applyButtonBackground(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, loginButton);
                        if (!buttonTextColor.equalsIgnoreCase("")) loginButton.setTextColor(Color.parseColor(buttonTextColor));
                        if(buttonOpacity != null && !buttonOpacity.equalsIgnoreCase(""))
                        {
                            float a1 = Float.parseFloat(buttonOpacity);
                            AlphaAnimation alpha=new AlphaAnimation(a1, a1);
                            alpha.setFillAfter(true);
                            loginButton.startAnimation(alpha);
                        }
                    }
                    else if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    app.menu.ButtonStyler.applyButtonBackground(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, loginButton);
                        if (!buttonTextColor.equalsIgnoreCase("")) loginButton.setTextColor(Color.parseColor(buttonTextColor));
                        if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase(""))
                        {
                            float a1 = Float.parseFloat(buttonOpacity);
                            AlphaAnimation alpha=new AlphaAnimation(a1, a1);
                            alpha.setFillAfter(true);
                            loginButton.startAnimation(alpha);
                        }
                    }
                    return false;
                }
            });
            // Set outside the TabColor check, so text color follows ButtonTextColor even without a
            // tab color.
            if(!buttonTextColor.equalsIgnoreCase(""))
            {
                loginButton.setTextColor(Color.parseColor(buttonTextColor));
                guestLoginButton.setTextColor(Color.parseColor(buttonTextColor));
                resendButton.setTextColor(Color.parseColor(buttonTextColor));
            }


            resendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Disabled to block repeat taps. This listener re-enables it only through the
                    // Back key on the offline dialog. After a successful start of SignUp, c0
                    // enables it again when this screen starts again.
                    resendButton.setEnabled(false);


                    // Internet_Service.m selects between starting SignUp now and showing the
                    // no-internet dialog, whose retry builds the same intent.
                    if(Internet_Service.m)
                    {

                        // COUNT is 1 and Menulogin is NotMenulogin for every sign-up launched from
                        // this screen. LocationId, KEY_COMPANYID and CompanyName are put twice
                        // with the same values; a later put replaces the earlier one under the
                        // same key.
                        Intent intent = new Intent(getActivity(), SignUp.class);
                        intent.putExtra("COUNT", "1");

                        intent.putExtra("LocationId", locationId);
                        intent.putExtra("EmployeeId",  employeeId);
                        intent.putExtra("FromHour",fromHour);
                        intent.putExtra("BOOKEDDATE", bookedDate);
                        intent.putExtra("AppId", appId);
                        intent.putExtra("City", city);
                        intent.putExtra("State", state);
                        intent.putExtra("Line1", line1);
                        intent.putExtra("Line2", line2);
                        intent.putExtra("Zip", zip);
                        intent.putExtra("Name", name);
                        intent.putExtra("WORKDAYS",workDays);
                        intent.putExtra("SPECIALITIES", specialities);
                        intent.putExtra("VisitReason", visitReason);
                        intent.putExtra("CompanyName", companyName);
                        intent.putExtra("KEY_COMPANYID", companyId);
                        intent.putExtra("Logo", logo);
                        intent.putExtra("ForeColour", foreColour);
                        intent.putExtra("HeaderTextColor", headerTextColor);
                        intent.putExtra("bgColor", bgColor);
                        intent.putExtra("FontSize", fontSize);
                        intent.putExtra("FontStyle", fontStyle);
                        intent.putExtra("FontWeight",fontWeight);
                        intent.putExtra("ButtonFontSize", buttonFontSize);
                        intent.putExtra("ButtonFontStyle",buttonFontStyle);
                        intent.putExtra("ButtonFontWeight", buttonFontWeight);
                        intent.putExtra("HeaderFontSize", headerFontSize);
                        intent.putExtra("HeaderFontStyle", headerFontStyle);
                        intent.putExtra("HeaderFontWeight",headerFontWeight);
                        intent.putExtra("TitleVisible", titleVisible);
                        intent.putExtra("LogoVisible", logoVisible);
                        intent.putExtra("GuestRegister", "");
                        intent.putExtra("Menulogin", "NotMenulogin");
                        intent.putExtra("LocationId", locationId);
                        intent.putExtra("KEY_COMPANYID", companyId);
                        intent.putExtra("CompanyName", companyName);

                        startActivity(intent);
                    }
                    else
                    {
                        LoadingDialog.showNoInternetDialog(getActivity(), fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                        // The retry runs only when Internet_Service.m is true at tap time;
                        // otherwise the tap does nothing and the dialog stays.
                        LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v) {
                                if(Internet_Service.m) {
                                    LoadingDialog.dialog.cancel();
                                    Intent intent = new Intent(getActivity(), SignUp.class);
                                    intent.putExtra("COUNT", "1");
                                    intent.putExtra("LocationId", locationId);
                                    intent.putExtra("EmployeeId",  employeeId);
                                    intent.putExtra("FromHour",fromHour);
                                    intent.putExtra("BOOKEDDATE", bookedDate);
                                    intent.putExtra("AppId", appId);
                                    intent.putExtra("City", city);
                                    intent.putExtra("State", state);
                                    intent.putExtra("Line1", line1);
                                    intent.putExtra("Line2", line2);
                                    intent.putExtra("Zip", zip);
                                    intent.putExtra("Name", name);
                                    intent.putExtra("WORKDAYS",workDays);
                                    intent.putExtra("SPECIALITIES", specialities);
                                    intent.putExtra("VisitReason", visitReason);
                                    intent.putExtra("CompanyName", companyName);
                                    intent.putExtra("KEY_COMPANYID", companyId);
                                    intent.putExtra("Logo", logo);
                                    intent.putExtra("ForeColour", foreColour);
                                    intent.putExtra("HeaderTextColor", headerTextColor);
                                    intent.putExtra("bgColor", bgColor);
                                    intent.putExtra("FontSize", fontSize);
                                    intent.putExtra("FontStyle", fontStyle);
                                    intent.putExtra("FontWeight",fontWeight);
                                    intent.putExtra("ButtonFontSize", buttonFontSize);
                                    intent.putExtra("ButtonFontStyle",buttonFontStyle);
                                    intent.putExtra("ButtonFontWeight", buttonFontWeight);
                                    intent.putExtra("HeaderFontSize", headerFontSize);
                                    intent.putExtra("HeaderFontStyle", headerFontStyle);
                                    intent.putExtra("HeaderFontWeight",headerFontWeight);
                                    intent.putExtra("TitleVisible", titleVisible);
                                    intent.putExtra("LogoVisible", logoVisible);
                                    intent.putExtra("GuestRegister", "");
                                    intent.putExtra("Menulogin", "NotMenulogin");
                                    intent.putExtra("LocationId", locationId);
                                    intent.putExtra("KEY_COMPANYID", companyId);
                                    intent.putExtra("CompanyName", companyName);
                                    startActivity(intent);
                                }
                            }
                        });
                        // Back dismisses the no-internet dialog and is the only place this
                        // listener re-enables resendButton.
                        LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener()
                        {
                            @Override
                            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                                if (keyCode == KeyEvent.KEYCODE_BACK)
                                {
                                    resendButton.setEnabled(true);
                                    LoadingDialog.dialog.dismiss();
                                }
                                return true;
                            }
                        });
                    }
                }
            });
            final ImageView imageView = (ImageView) rootView.findViewById(R.id.llogo);
            // foreColour comes from the ForeColor preference; when it is empty the heading keeps
            // the layout's color.
            if (!foreColour.equalsIgnoreCase(""))
            {
                loginHeading.setTextColor(Color.parseColor(foreColour));
            }


            // Picks the heading by exact, case-sensitive match on activityName, except for the
            // empty case; a value matching no branch keeps the layout's own text.
            if (activityName.equalsIgnoreCase("")) {
                loginHeading.setText("Please Login to book the Appointment");
            } else if (activityName.equals("Talk")) {
                loginHeading.setText("Please Login to  Post Talk");
            } else if (activityName.equals("My Orders")) {
                loginHeading.setText("Please Login to  Check Your Orders");
            } else if (activityName.equals("My Favorites")) {
                loginHeading.setText("Please Login to  Check Your Favorites");
            } else if (activityName.equals("My Loyalty")) {
                loginHeading.setText("Please login to see your loyalty rewards");
            } else if (activityName.equals("My Reservations")) {
                loginHeading.setText("Please Login to  Check Your Reservations");
            } else if (activityName.equals("My Account")) {
                loginHeading.setText("Please Login to  Check Your Account");
            }
            else if (activityName.equals("MunchEm Rewards")) {
                loginHeading.setText("Please Login to  Check Your Rewards");
            }
            else if (activityName.equals("Table")) {
                loginHeading.setText("Please Login to  Reserve a Table");
            }
            else if (activityName.equals("CouponUpload")) {
                loginHeading.setText("Please Login to  Upload Coupon");
            }
            else if (activityName.equals("like")) {
                loginHeading.setText("Please Login to  Like/Dislike Coupon");
            }
             // The guest button gets the same background and opacity treatment as the other
             // buttons. As above, a non-empty, non-numeric buttonOpacity throws at the first parseFloat.
             if (!tabColor.equalsIgnoreCase("")) {
                if (!buttonTextColor.equalsIgnoreCase("")) guestLoginButton.setTextColor(Color.parseColor(buttonTextColor));
                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                Drawable baseToWheatColor  =    AppUtils.buildButtonBackground(getActivity(), tabColor, buttonShadowColor, 8);
                guestLoginButton.setBackground(baseToWheatColor);
                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase(""))
                {
                    float a1 = Float.parseFloat(buttonOpacity);
                    AlphaAnimation alpha= new AlphaAnimation(a1, a1);
                    alpha.setFillAfter(true);
                    guestLoginButton.startAnimation(alpha);
                }
            }
            guestLoginButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent)
                {

                    if(motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                    {

                        ButtonStyler.applyStyle(buttonOpacity, getActivity(), tabColor, buttonHighlightColor, 8, guestLoginButton);
                    }
                    else if(motionEvent.getAction() ==  MotionEvent.ACTION_CANCEL)
                    {
                        if (!buttonTextColor.equalsIgnoreCase("")) guestLoginButton.setTextColor(Color.parseColor(buttonTextColor));
                        app.menu.ButtonStyler.applyButtonBackground(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, guestLoginButton);
                        if(buttonOpacity != null && !buttonOpacity.equalsIgnoreCase(""))
                        {
                            float a1 = Float.parseFloat(buttonOpacity);
                            AlphaAnimation  alpha=new AlphaAnimation(a1, a1);
                            alpha.setFillAfter(true);
                            guestLoginButton.startAnimation(alpha);
                        }

                    }
                    else if(motionEvent.getAction() == MotionEvent.ACTION_UP)
                    {
                        if (!buttonTextColor.equalsIgnoreCase("")) guestLoginButton.setTextColor(Color.parseColor(buttonTextColor));
                        app.menu.ButtonStyler.applyButtonBackground(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, guestLoginButton);
                        if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {

                            float a1 = Float.parseFloat(buttonOpacity);
                            AlphaAnimation  alpha=new AlphaAnimation(a1, a1);
                            alpha.setFillAfter(true);
                            guestLoginButton.startAnimation(alpha);

                        }
                    }
                    return false;
                }
            });
            if(!buttonTextColor.equalsIgnoreCase(""))
            {
                guestLoginButton.setTextColor(Color.parseColor(buttonTextColor));
            }
            // Opens a cancelable guest-details dialog. Its OK button requires non-empty name,
            // email and phone, then starts TableBookAppointment with the three values and the
            // styling fields.
            guestLoginButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // requestWindowFeature must come before setContentView, as the platform
                    // requires window features to be set before content is added.
                    final Dialog dialog = new Dialog(getActivity());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.table_guestuser_details);
                    dialog.setCancelable(true);

                    // This local emailEditText shadows the field of the same name for the rest of
                    // this listener.
                    final EditText nameEditText = (EditText) dialog.findViewById(R.id.GuestName);
                    final EditText emailEditText = (EditText) dialog.findViewById(R.id.guestEmail);
                    final EditText phoneEditText = (EditText) dialog.findViewById(R.id.guestPhone);

                    if (!fontStyle.equalsIgnoreCase("")) {
                        if (fontStyle.equalsIgnoreCase("Arial")) {
                            appTitle = "fonts/arial.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                            appTitle = "fonts/courier new.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                            appTitle = "fonts/georgia regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                            appTitle = "fonts/times new roman regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                            appTitle = "fonts/Trebuchet MS.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                            appTitle = "fonts/verdana regular.ttf";
                        }
                        else if (fontStyle.equalsIgnoreCase("Cambria")) {
                            appTitle = "fonts/cambria.ttf";
                        }
                        else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                            appTitle = "fonts/franklin gothic book.ttf";
                        }
                        bodyTypeface = appTitle != null ? Typeface.createFromAsset(getActivity().getAssets(), appTitle) : Typeface.DEFAULT;
                        nameEditText.setTypeface(bodyTypeface);
                        emailEditText.setTypeface(bodyTypeface);
                        phoneEditText.setTypeface(bodyTypeface);
                    }


                    // Same transparent fill with a 2-pixel tabColor stroke as the main form
                    // fields, and the same need for a shape drawable.
                    if (!tabColor.equalsIgnoreCase("")) {
                        nameEditText.setBackgroundResource(R.drawable.sample_btn_selector);
                        GradientDrawable layers = (GradientDrawable) nameEditText.getBackground();
                        layers.setColor(0);
                        layers.setStroke(2, Color.parseColor(tabColor));
                        emailEditText.setBackgroundResource(R.drawable.sample_btn_selector);
                        GradientDrawable gd2 = (GradientDrawable) emailEditText.getBackground();
                        gd2.setColor(0);
                        gd2.setStroke(2, Color.parseColor(tabColor));
                        phoneEditText.setBackgroundResource(R.drawable.sample_btn_selector);
                        GradientDrawable gd1 = (GradientDrawable) phoneEditText.getBackground();
                        gd1.setColor(0);
                        gd1.setStroke(2, Color.parseColor(tabColor));
                    }

                    // okButton is bound to the Save view of the guest layout.
                    final Button okButton = (Button) dialog.findViewById(R.id.Save);

                    if (!buttonFontStyle.equalsIgnoreCase("")) {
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
                        }
                        else if(buttonFontStyle.equalsIgnoreCase("Cambria")) {
                            buttonFontPath = "fonts/cambria.ttf";
                        }
                        else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                            buttonFontPath = "fonts/franklin gothic book.ttf";
                        }
                        buttonTypeface = buttonFontPath != null ? Typeface.createFromAsset(getActivity().getAssets(), buttonFontPath) : Typeface.DEFAULT;
                        okButton.setTypeface(buttonTypeface);
                    }
                    if (!tabColor.equalsIgnoreCase("")) {
                        if (!buttonTextColor.equalsIgnoreCase("")) okButton.setTextColor(Color.parseColor(buttonTextColor));
                        app.menu.ButtonStyler.applyButtonBackground(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, okButton);
                        if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase(""))
                        {
                            float a1 = Float.parseFloat(buttonOpacity);
                            // AnimationHelper is used here in place of the inline AlphaAnimation
                            // code elsewhere. It receives the same from and to value and the
                            // fill-after flag.
                            AnimationHelper.fadeButton(a1, a1, true, okButton);
                        }
                    }
                    okButton.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent)
                        {
                            if(motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                            {
                                ButtonStyler.applyStyle(buttonOpacity, getActivity(), tabColor, buttonHighlightColor, 8, okButton);
                            }
                            else if(motionEvent.getAction() ==  MotionEvent.ACTION_CANCEL)
                            {
                                if (!buttonTextColor.equalsIgnoreCase("")) okButton.setTextColor(Color.parseColor(buttonTextColor));
                                app.menu.ButtonStyler.applyButtonBackground(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, okButton);
                                if(buttonOpacity != null && !buttonOpacity.equalsIgnoreCase(""))
                                {
                                    float a1 = Float.parseFloat(buttonOpacity);
                                    AlphaAnimation alpha=new AlphaAnimation(a1, a1);
                                    alpha.setFillAfter(true);
                                    okButton.startAnimation(alpha);
                                }
                            }
                            else if(motionEvent.getAction() == MotionEvent.ACTION_UP)
                            {
                                if (!buttonTextColor.equalsIgnoreCase("")) okButton.setTextColor(Color.parseColor(buttonTextColor));
                                app.menu.ButtonStyler.applyButtonBackground(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, okButton);
                                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase(""))
                                {
                                    float a1 = Float.parseFloat(buttonOpacity);
                                    AlphaAnimation alpha=new AlphaAnimation(a1, a1);
                                    alpha.setFillAfter(true);
                                    okButton.startAnimation(alpha);
                                }
                            }
                            return false;
                        }
                    });

                    if (!buttonTextColor.equalsIgnoreCase("")) {
                        okButton.setTextColor(Color.parseColor(buttonTextColor));
                    }
                    okButton.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // Each empty field gets its own error before the combined check, so
                            // every missing entry is marked at once; the dialog closes only when
                            // all three have text.
                            if(Internet_Service.m)
                            {
                            if(FieldValidator.textLength(nameEditText)==0)
                                nameEditText.setError(Html.fromHtml("<font color='red'>Enter Name</font>"));
                            if(FieldValidator.textLength(emailEditText)==0)
                                emailEditText.setError(Html.fromHtml("<font color='red'>Enter Email</font>"));
                            if(FieldValidator.textLength(phoneEditText)==0)
                                phoneEditText.setError(Html.fromHtml("<font color='red'>Enter Phone</font>"));


                            if((FieldValidator.textLength(nameEditText)!=0)&&(FieldValidator.textLength(emailEditText)!=0)&&(FieldValidator.textLength(phoneEditText)!=0))
                            {
                                // The guest dialog is cancelled before the booking screen starts.
                                dialog.cancel();
                                Intent intent = new Intent(getActivity(), TableBookAppointment.class);
                                intent.putExtra("KEY_COMPANYID", companyId);
                                intent.putExtra("TimePeriodId", timePeriodId);
                                intent.putExtra("LocationId", locationId);
                                intent.putExtra("EmployeeId",  employeeId);
                                intent.putExtra("FromHour",fromHour);
                                intent.putExtra("BOOKEDDATE", bookedDate);
                                intent.putExtra("City", city);
                                intent.putExtra("AppId", appId);
                                intent.putExtra("PhoneNo", phoneNo);
                                // AddressId is an explicit null String; the cast selects the
                                // String overload of putExtra, which a bare null would leave
                                // ambiguous.
                                intent.putExtra("AddressId", (String) null);
                                intent.putExtra("Zip", zip);
                                intent.putExtra("CompanyName", companyName);
                                intent.putExtra("Line1", addressLine1);
                                intent.putExtra("Line2", addressLine2);
                                intent.putExtra("TableId", tableId);

                                // The booking id sent here is bookingIdAlt, not bookingId.
                                intent.putExtra("Id", bookingIdAlt);
                                intent.putExtra("WORKDAYS",workDays);
                                intent.putExtra("PARY_SIZE", partySize);
                                intent.putExtra("TABLE_NAME", tableName);
                                intent.putExtra("KEY_ADDRESS", address);
                                intent.putExtra("Image", tableImage);
                                intent.putExtra("Name", name);
                                // WORKDAYS and Image are each put twice; the second put wins, so
                                // Image carries image rather than tableImage.
                                intent.putExtra("WORKDAYS", workDays);
                                intent.putExtra("SPECIALITIES", specialities);
                                intent.putExtra("VisitReason", visitReason);
                                intent.putExtra("KEY_ENDTIME",  endTime);
                                intent.putExtra("Image", image);
                                intent.putExtra("ForeColour", foreColour);
                                intent.putExtra("Logo",  logo);
                                intent.putExtra("HeaderTextColor", headerTextColor);
                                intent.putExtra("bgColor", bgColor);

                                intent.putExtra("AppName", appName);

                                intent.putExtra("ButtonTextColor", buttonTextColor);
                                intent.putExtra("TabColor", tabColor);

                                intent.putExtra("FontSize", fontSize);
                                intent.putExtra("FontStyle", fontStyle);
                                intent.putExtra("FontWeight",fontWeight);
                                intent.putExtra("ButtonFontSize", buttonFontSize);
                                intent.putExtra("ButtonFontStyle",buttonFontStyle);
                                intent.putExtra("ButtonFontWeight", buttonFontWeight);
                                intent.putExtra("HeaderFontSize", headerFontSize);
                                intent.putExtra("HeaderFontStyle", headerFontStyle);
                                intent.putExtra("HeaderFontWeight",headerFontWeight);
                                intent.putExtra("TitleVisible", titleVisible);
                                intent.putExtra("LogoVisible", logoVisible);
                                // GuestLogin and the GuestName, GuestEmail and GuestPhone extras
                                // are what this guest path adds to the shared booking extras.
                                intent.putExtra("GuestLogin", "Guest");
                                TextIntentUtils.putText(nameEditText, intent, "GuestName");
                                TextIntentUtils.putText(emailEditText, intent, "GuestEmail");
                                TextIntentUtils.putText(phoneEditText, intent, "GuestPhone");
                                intent.putExtra("ThemeStyle", themeStyle);
                                intent.putExtra("ButtonShadowColor", buttonShadowColor);
                                intent.putExtra("ButtonOpacity", buttonOpacity);
                                intent.putExtra("ButtonHighlightColor", buttonHighlightColor);
                                startActivity(intent);
                            }

                        }
                            else
                            {
                                LoadingDialog.showNoInternetDialog(getActivity(), fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                                // On retry, the three fields are validated again against their
                                // current text before the same intent is built.
                                LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View v) {
                                        if(Internet_Service.m) {
                                            LoadingDialog.dialog.cancel();

                                            if (FieldValidator.textLength(nameEditText) == 0)
                                                nameEditText.setError(Html.fromHtml("<font color='red'>Enter Name</font>"));
                                            if (FieldValidator.textLength(emailEditText) == 0)
                                                emailEditText.setError(Html.fromHtml("<font color='red'>Enter Email</font>"));
                                            if (FieldValidator.textLength(phoneEditText) == 0)
                                                phoneEditText.setError(Html.fromHtml("<font color='red'>Enter Phone</font>"));


                                            if ((FieldValidator.textLength(nameEditText) != 0) && (FieldValidator.textLength(emailEditText) != 0) && (FieldValidator.textLength(phoneEditText) != 0)) {
                                                dialog.cancel();
                                                Intent intent = new Intent(getActivity(), TableBookAppointment.class);
                                                intent.putExtra("KEY_COMPANYID", companyId);
                                                intent.putExtra("TimePeriodId", timePeriodId);
                                                intent.putExtra("LocationId", locationId);
                                                intent.putExtra("EmployeeId",  employeeId);
                                                intent.putExtra("FromHour",fromHour);
                                                intent.putExtra("BOOKEDDATE", bookedDate);
                                                intent.putExtra("City", city);
                                                intent.putExtra("AppId", appId);
                                                intent.putExtra("PhoneNo", phoneNo);
                                                intent.putExtra("AddressId", (String) null);
                                                intent.putExtra("Zip", zip);
                                                intent.putExtra("CompanyName", companyName);
                                                intent.putExtra("Line1", addressLine1);
                                                intent.putExtra("Line2", addressLine2);
                                                intent.putExtra("TableId", tableId);
                                                intent.putExtra("Id", bookingIdAlt);
                                                intent.putExtra("WORKDAYS",workDays);
                                                intent.putExtra("PARY_SIZE", partySize);
                                                intent.putExtra("TABLE_NAME", tableName);
                                                intent.putExtra("KEY_ADDRESS", address);
                                                intent.putExtra("Image", tableImage);
                                                intent.putExtra("Name", name);
                                                intent.putExtra("WORKDAYS", workDays);
                                                intent.putExtra("SPECIALITIES", specialities);
                                                intent.putExtra("VisitReason", visitReason);
                                                intent.putExtra("KEY_ENDTIME",  endTime);
                                                intent.putExtra("Image", image);
                                                intent.putExtra("ForeColour", foreColour);
                                                intent.putExtra("Logo",  logo);
                                                intent.putExtra("HeaderTextColor", headerTextColor);
                                                intent.putExtra("bgColor", bgColor);
                                                intent.putExtra("AppName", appName);
                                                intent.putExtra("ButtonTextColor", buttonTextColor);
                                                intent.putExtra("TabColor", tabColor);
                                                intent.putExtra("FontSize", fontSize);
                                                intent.putExtra("FontStyle", fontStyle);
                                                intent.putExtra("FontWeight",fontWeight);
                                                intent.putExtra("ButtonFontSize", buttonFontSize);
                                                intent.putExtra("ButtonFontStyle",buttonFontStyle);
                                                intent.putExtra("ButtonFontWeight", buttonFontWeight);
                                                intent.putExtra("HeaderFontSize", headerFontSize);
                                                intent.putExtra("HeaderFontStyle", headerFontStyle);
                                                intent.putExtra("HeaderFontWeight",headerFontWeight);
                                                intent.putExtra("TitleVisible", titleVisible);
                                                intent.putExtra("LogoVisible", logoVisible);
                                                intent.putExtra("GuestLogin", "Guest");
                                                TextIntentUtils.putText(nameEditText, intent, "GuestName");
                                                TextIntentUtils.putText(emailEditText, intent, "GuestEmail");
                                                TextIntentUtils.putText(phoneEditText, intent, "GuestPhone");
                                                intent.putExtra("ThemeStyle", themeStyle);
                                                intent.putExtra("ButtonShadowColor", buttonShadowColor);
                                                intent.putExtra("ButtonOpacity", buttonOpacity);
                                                intent.putExtra("ButtonHighlightColor", buttonHighlightColor);


                                                startActivity(intent);


                                            }

                                        }
                                    }
                                });
                                // Back only dismisses the no-internet dialog; the guest dialog
                                // under it stays open.
                                LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener() {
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

                    dialog.show();
                }
            });
            // Opens the reset dialog when Internet_Service.m is true; offline, a retry builds the
            // same dialog once it turns true. The dialog is rebuilt on every open, replacing
            // forgotPasswordDialog and codeEditText.
            forgotText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (Internet_Service.m) {
                         // setTitle gives this dialog a title bar, unlike the guest dialog, which
                         // requests none.
                         forgotPasswordDialog = new Dialog(getActivity());

                        forgotPasswordDialog.setContentView(R.layout.forgot_pass);
                        forgotPasswordDialog.setTitle("Email to Reset Password: ");
                        forgotPasswordDialog.setCancelable(true);

                        codeEditText = (EditText) forgotPasswordDialog.findViewById(R.id.forgotemail);

                        // okButton and cancelButton are final because the touch and click
                        // listeners below capture them.
                        final Button okButton = (Button) forgotPasswordDialog.findViewById(R.id.ok);
                        final Button cancelButton = (Button) forgotPasswordDialog.findViewById(R.id.cancel);

                        if (!buttonFontStyle.equalsIgnoreCase("")) {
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
                            buttonTypeface = buttonFontPath != null ? Typeface.createFromAsset(getActivity().getAssets(), buttonFontPath) : Typeface.DEFAULT;
                            okButton.setTypeface(buttonTypeface);
                            cancelButton.setTypeface(buttonTypeface);
                        }

                        if (!fontStyle.equalsIgnoreCase("")) {
                            if (fontStyle.equalsIgnoreCase("Arial")) {
                                appTitle = "fonts/arial.ttf";
                            } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                                appTitle = "fonts/courier new.ttf";
                            } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                                appTitle = "fonts/georgia regular.ttf";
                            } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                                appTitle = "fonts/times new roman regular.ttf";
                            } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                                appTitle = "fonts/Trebuchet MS.ttf";
                            } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                                appTitle = "fonts/verdana regular.ttf";
                            } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                                appTitle = "fonts/cambria.ttf";
                            } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                                appTitle = "fonts/franklin gothic book.ttf";
                            }
                            bodyTypeface = appTitle != null ? Typeface.createFromAsset(getActivity().getAssets(), appTitle) : Typeface.DEFAULT;
                            codeEditText.setTypeface(bodyTypeface);

                        }


                        // OK and Cancel get their backgrounds from applyButtonBackground with the
                        // shadow color, and their opacity from AnimationHelper, as in the guest
                        // dialog.
                        if (!tabColor.equalsIgnoreCase("")) {

                            app.menu.ButtonStyler.applyButtonBackground(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, okButton);
                            app.menu.ButtonStyler.applyButtonBackground(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, cancelButton);
                            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase(""))
                            {
                                float a1 = Float.parseFloat(buttonOpacity);
                                AnimationHelper.fadeButton(a1, a1, true, okButton);
                                float a2 = Float.parseFloat(buttonOpacity);
                                AnimationHelper.fadeButton(a2, a2, true, cancelButton);
                            }
                        }
                        okButton.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                    ButtonStyler.applyStyle(buttonOpacity, getActivity(), tabColor, buttonHighlightColor, 8, okButton);
                                } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                                    if (!buttonTextColor.equalsIgnoreCase("")) okButton.setTextColor(Color.parseColor(buttonTextColor));
                                    app.menu.ButtonStyler.applyButtonBackground(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, okButton);
                                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                                        float a1 = Float.parseFloat(buttonOpacity);
                                        AlphaAnimation alpha = new AlphaAnimation(a1, a1);
                                        alpha.setFillAfter(true);
                                        okButton.startAnimation(alpha);
                                    }
                                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                                    if (!buttonTextColor.equalsIgnoreCase("")) okButton.setTextColor(Color.parseColor(buttonTextColor));
                                    app.menu.ButtonStyler.applyButtonBackground(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, okButton);
                                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase(""))
                                    {
                                        float a1 = Float.parseFloat(buttonOpacity);
                                        AlphaAnimation alpha = new AlphaAnimation(a1, a1);
                                        alpha.setFillAfter(true);
                                        okButton.startAnimation(alpha);
                                    }
                                }
                                return false;
                            }
                        });
                        cancelButton.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                    ButtonStyler.applyStyle(buttonOpacity, getActivity(), tabColor, buttonHighlightColor, 8, cancelButton);
                                } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                                    if (!buttonTextColor.equalsIgnoreCase("")) cancelButton.setTextColor(Color.parseColor(buttonTextColor));
                                    app.menu.ButtonStyler.applyButtonBackground(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, cancelButton);
                                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                                        float a1 = Float.parseFloat(buttonOpacity);
                                        AlphaAnimation alpha = new AlphaAnimation(a1, a1);
                                        alpha.setFillAfter(true);
                                        cancelButton.startAnimation(alpha);
                                    }
                                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                                    if (!buttonTextColor.equalsIgnoreCase("")) cancelButton.setTextColor(Color.parseColor(buttonTextColor));
                                    app.menu.ButtonStyler.applyButtonBackground(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, cancelButton);
                                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                                        float a1 = Float.parseFloat(buttonOpacity);
                                        AlphaAnimation alpha = new AlphaAnimation(a1, a1);
                                        alpha.setFillAfter(true);
                                        cancelButton.startAnimation(alpha);
                                    }
                                }
                                return false;
                            }
                        });
                        if (!buttonTextColor.equalsIgnoreCase("")) {
                            okButton.setTextColor(Color.parseColor(buttonTextColor));
                            cancelButton.setTextColor(Color.parseColor(buttonTextColor));
                        }
                        // A fresh GradientDrawable per dialog, so no other view shares its state:
                        // transparent fill, corner radius 4 and a 2-pixel tabColor stroke.
                        if (!tabColor.equalsIgnoreCase("")) {

                            GradientDrawable shape = new GradientDrawable();
                            shape.setColor(0);
                            shape.setCornerRadius(4);
                            shape.setStroke(2, Color.parseColor(tabColor));
                            codeEditText.setBackgroundDrawable(shape);

                        }

                        // Pre-fills the reset address with the text of the username-bound field
                        // when it is not empty.
                        if (!TextFieldHelper.textMatches(otpInput, "")) {

                            codeEditText.setText(otpInput.getText().toString());
                        }

                        // Cancel acts on whichever dialog forgotPasswordDialog points to, which is
                        // this one unless another was opened since.
                        cancelButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                forgotPasswordDialog.cancel();
                            }
                        });

                        okButton.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                               // Empty input gets the enter-email error. Otherwise
                               // Patterns.EMAIL_ADDRESS must match the whole string before
                               // ResetPasswordTask runs; text without an @ fails and gets the
                               // valid-email error instead.
                               if (TextFieldHelper.textMatches(codeEditText, "")) {
                                    codeEditText.setError(Html.fromHtml("<font color='red'>Please Enter Email</font>"));

                                } else {
                                    String email = codeEditText.getText().toString();
                                    emailValid = !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
                                    if (emailValid) {
                                        // Each valid tap executes a new ResetPasswordTask, which
                                        // reads the address from codeEditText itself rather than
                                        // from this local.
                                        new ResetPasswordTask().execute();
                                    } else {
                                        codeEditText.setError(Html.fromHtml("<font color='red'>Enter Valid Emailid</font>"));
                                    }

                                }
                            }
                        });
                        // Shown only after every listener and style above is in place.
                        forgotPasswordDialog.show();
                    } else {
                        LoadingDialog.showNoInternetDialog(getActivity(), fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                        // Builds the same dialog as the online path once the retry finds
                        // Internet_Service.m true.
                        LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Internet_Service.m) {
                                    LoadingDialog.dialog.cancel();

                                    forgotPasswordDialog = new Dialog(getActivity());

                                    forgotPasswordDialog.setContentView(R.layout.forgot_pass);
                                    forgotPasswordDialog.setTitle("Email to Reset Password: ");
                                    forgotPasswordDialog.setCancelable(true);

                                    codeEditText = (EditText) forgotPasswordDialog.findViewById(R.id.forgotemail);

                                    final Button okButton = (Button) forgotPasswordDialog.findViewById(R.id.ok);
                                    final Button cancelButton = (Button) forgotPasswordDialog.findViewById(R.id.cancel);

                                    if (!buttonFontStyle.equalsIgnoreCase("")) {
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
                                        buttonTypeface = buttonFontPath != null ? Typeface.createFromAsset(getActivity().getAssets(), buttonFontPath) : Typeface.DEFAULT;
                                        okButton.setTypeface(buttonTypeface);
                                        cancelButton.setTypeface(buttonTypeface);
                                    }

                                    if (!fontStyle.equalsIgnoreCase("")) {
                                        if (fontStyle.equalsIgnoreCase("Arial")) {
                                            appTitle = "fonts/arial.ttf";
                                        } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                                            appTitle = "fonts/courier new.ttf";
                                        } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                                            appTitle = "fonts/georgia regular.ttf";
                                        } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                                            appTitle = "fonts/times new roman regular.ttf";
                                        } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                                            appTitle = "fonts/Trebuchet MS.ttf";
                                        } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                                            appTitle = "fonts/verdana regular.ttf";
                                        } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                                            appTitle = "fonts/cambria.ttf";
                                        } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                                            appTitle = "fonts/franklin gothic book.ttf";
                                        }
                                        bodyTypeface = appTitle != null ? Typeface.createFromAsset(getActivity().getAssets(), appTitle) : Typeface.DEFAULT;
                                        codeEditText.setTypeface(bodyTypeface);

                                    }


                                    if (!tabColor.equalsIgnoreCase("")) {

                                        app.menu.ButtonStyler.applyButtonBackground(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, okButton);
                                        app.menu.ButtonStyler.applyButtonBackground(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, cancelButton);
                                        if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                                            float a1 = Float.parseFloat(buttonOpacity);
                                            AnimationHelper.fadeButton(a1, a1, true, okButton);
                                            float a2 = Float.parseFloat(buttonOpacity);
                                            AnimationHelper.fadeButton(a2, a2, true, cancelButton);
                                        }
                                    }
                                    okButton.setOnTouchListener(new View.OnTouchListener() {
                                        @Override
                                        public boolean onTouch(View view, MotionEvent motionEvent) {
                                            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                                ButtonStyler.applyStyle(buttonOpacity, getActivity(), tabColor, buttonHighlightColor, 8, okButton);
                                            } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                                                if (!buttonTextColor.equalsIgnoreCase("")) okButton.setTextColor(Color.parseColor(buttonTextColor));
                                                app.menu.ButtonStyler.applyButtonBackground(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, okButton);
                                                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                                                    float a1 = Float.parseFloat(buttonOpacity);
                                                    AlphaAnimation alpha = new AlphaAnimation(a1, a1);
                                                    alpha.setFillAfter(true);
                                                    okButton.startAnimation(alpha);
                                                }
                                            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                                                if (!buttonTextColor.equalsIgnoreCase("")) okButton.setTextColor(Color.parseColor(buttonTextColor));
                                                app.menu.ButtonStyler.applyButtonBackground(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, okButton);
                                                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                                                    float a1 = Float.parseFloat(buttonOpacity);
                                                    AlphaAnimation alpha = new AlphaAnimation(a1, a1);
                                                    alpha.setFillAfter(true);
                                                    okButton.startAnimation(alpha);
                                                }
                                            }
                                            return false;
                                        }
                                    });
                                    cancelButton.setOnTouchListener(new View.OnTouchListener() {
                                        @Override
                                        public boolean onTouch(View view, MotionEvent motionEvent) {
                                            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                                ButtonStyler.applyStyle(buttonOpacity, getActivity(), tabColor, buttonHighlightColor, 8, cancelButton);
                                            } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                                                if (!buttonTextColor.equalsIgnoreCase("")) cancelButton.setTextColor(Color.parseColor(buttonTextColor));
                                                app.menu.ButtonStyler.applyButtonBackground(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, cancelButton);
                                                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                                                    float a1 = Float.parseFloat(buttonOpacity);
                                                    AlphaAnimation alpha = new AlphaAnimation(a1, a1);
                                                    alpha.setFillAfter(true);
                                                    cancelButton.startAnimation(alpha);
                                                }
                                            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                                                if (!buttonTextColor.equalsIgnoreCase("")) cancelButton.setTextColor(Color.parseColor(buttonTextColor));
                                                app.menu.ButtonStyler.applyButtonBackground(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, cancelButton);
                                                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                                                    float a1 = Float.parseFloat(buttonOpacity);
                                                    AlphaAnimation alpha = new AlphaAnimation(a1, a1);
                                                    alpha.setFillAfter(true);
                                                    cancelButton.startAnimation(alpha);
                                                }
                                            }
                                            return false;
                                        }
                                    });
                                    if (!buttonTextColor.equalsIgnoreCase("")) {
                                        okButton.setTextColor(Color.parseColor(buttonTextColor));
                                        cancelButton.setTextColor(Color.parseColor(buttonTextColor));
                                    }
                                    if (!tabColor.equalsIgnoreCase("")) {

                                        GradientDrawable shape = new GradientDrawable();
                                        shape.setColor(0);
                                        shape.setCornerRadius(4);
                                        shape.setStroke(2, Color.parseColor(tabColor));
                                        codeEditText.setBackgroundDrawable(shape);

                                    }

                                    if (!TextFieldHelper.textMatches(otpInput, "")) {

                                        codeEditText.setText(otpInput.getText().toString());
                                    }

                                    cancelButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            forgotPasswordDialog.cancel();
                                        }
                                    });

                                    okButton.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {

                                            if (TextFieldHelper.textMatches(codeEditText, "")) {
                                                codeEditText.setError(Html.fromHtml("<font color='red'>Please Enter Email</font>"));

                                            } else {
                                                String email = codeEditText.getText().toString();
                                                emailValid = !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
                                                if (emailValid) {
                                                    new ResetPasswordTask().execute();
                                                } else {
                                                    codeEditText.setError(Html.fromHtml("<font color='red'>Enter Valid Emailid</font>"));
                                                }

                                            }
                                        }
                                    });
                                    forgotPasswordDialog.show();
                                }
                            }
                        });
                        // Back only dismisses the no-internet dialog; nothing else is reset.
                        LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener() {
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

            // Formats a 10-digit number as (XXX) XXX-XXXX while typing
            mobileNumberField.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable editable)
                {
                    try
                    {
                        // setText below re-enters this watcher, so each branch must leave text
                        // that the next pass handles without change; isAutoFill keeps the
                        // ten-digit branch from formatting twice.
                        String mobileNumber = mobileNumberField.getText().toString();
                        boolean openBraceIncludedFlag = mobileNumber.contains("(");
                        boolean closeBraceIncludedFlag = mobileNumber.contains(")");
                        boolean spaceIncludedFlag = mobileNumber.contains(" ");
                        boolean hyphenIncludedFlag = mobileNumber.contains("-");
                        // Clearing the field re-arms the automatic formatting.
                        if (mobileNumber.length() == 0) {
                            isAutoFill = true;
                        }
                        // Ten bare digits are formatted once: 5551234567 becomes (555) 123-4567,
                        // 14 characters, with the caret moved to the end. The re-entrant pass then
                        // sees 14 characters and falls through every branch.
                        if (mobileNumber.length() == 10 && (!openBraceIncludedFlag) && (!closeBraceIncludedFlag)
                                && (!spaceIncludedFlag) && (!hyphenIncludedFlag)) {
                            if (isAutoFill) {
                                isAutoFill = false;
                                mobileNumber = String.format("(%s) %s-%s", mobileNumber.substring(0, 3), mobileNumber.substring(3, 6), mobileNumber.substring(6, 10));
                                mobileNumberField.setText(mobileNumber);
                                mobileNumberField.setSelection(mobileNumber.length());
                            }
                        }

                        // Eleven or twelve characters are reduced to digits. Exactly ten are
                        // formatted again; more than ten are cut to the first ten, so 55512345678
                        // becomes (555) 123-4567; fewer than ten leave the field as it is.
                        if (mobileNumber.length() > 10 && mobileNumber.length() < 13) {
                            mobileNumber = mobileNumber.replaceAll("[^0-9]", "");
                            if (mobileNumber.length() == 10) {
                                mobileNumber = String
                                        .format("(%s) %s-%s", mobileNumber.substring(0, 3), mobileNumber.substring(3, 6), mobileNumber.substring(6, 10));
                                mobileNumberField.setText(mobileNumber);
                                mobileNumberField.setSelection(mobileNumber.length());
                            } else if (mobileNumber.length() > 10) {
                                mobileNumber = mobileNumber.substring(0, 10);
                                mobileNumber = String
                                        .format("(%s) %s-%s", mobileNumber.substring(0, 3), mobileNumber.substring(3, 6), mobileNumber.substring(6, 10));
                                mobileNumberField.setText(mobileNumber);
                                mobileNumberField.setSelection(mobileNumber.length());
                            }
                        }
                        // Thirteen characters usually means one character was deleted from a
                        // formatted number. The caret is mapped into the digit string by
                        // subtracting the formatting characters before it: 4 at position 10 or
                        // beyond, 3 at 6 to 9, 1 at 1 to 5. Deleting the last digit of (555)
                        // 123-4567 leaves the caret at 13, which maps to 9, the end of 555123456.
                        if (mobileNumber.length() == 13) {
                            int selectionStart = mobileNumberField.getSelectionStart();
                            if (selectionStart >= 10) {
                                cursorPosition = selectionStart - 4;
                            } else if (selectionStart >= 6 && selectionStart < 10) {
                                cursorPosition = selectionStart - 3;
                            } else if (selectionStart > 0 && selectionStart < 6) {
                                cursorPosition = selectionStart - 1;
                            } else if (selectionStart == 0) {
                                cursorPosition = selectionStart;
                            }
                            // If all four formatting characters are still there the number was
                            // only shortened, so formatting is re-armed and resumes at ten digits.
                            // If one was deleted, for example the hyphen of (555) 123-4567, the
                            // ten digits 5551234567 are shown bare, and isAutoFill stays false, so
                            // the re-entrant pass leaves them unformatted.
                            if (openBraceIncludedFlag && closeBraceIncludedFlag && spaceIncludedFlag && hyphenIncludedFlag) {
                                isAutoFill = true;
                                mobileNumber = mobileNumber.replaceAll("[^0-9]", "");
                                mobileNumberField.setText(mobileNumber);
                                mobileNumberField.setSelection(cursorPosition);
                            } else {
                                mobileNumber = mobileNumber.replaceAll("[^0-9]", "");
                                mobileNumberField.setText(mobileNumber);
                                mobileNumberField.setSelection(cursorPosition);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mobileNumberField.setError("Please Enter Valid Mobile Phone Number");
                        mobileNumberField.requestFocus();
                    }
                }
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }
                // Over 14 characters, for example a digit typed into a complete formatted number,
                // the first ten digits are kept and reformatted, so the extra digit is dropped.
                // With fewer than ten digits, substring throws and the catch marks the field with
                // an error.
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
                {
                    try
                    {
                        if (charSequence.toString().length() > 14)
                        {
                            String mobileNumber = charSequence.toString().replaceAll("[^0-9]", "").substring(0, 10);
                            mobileNumber = String
                                    .format("(%s) %s-%s", mobileNumber.substring(0, 3), mobileNumber.substring(3, 6), mobileNumber.substring(6, 10));
                            mobileNumberField.setText(mobileNumber);
                            mobileNumberField.setSelection(mobileNumber.length());
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                        mobileNumberField.setError("Please Enter Valid Mobile Phone Number");
                        mobileNumberField.requestFocus();
                    }
                }
            });
            // On losing focus, text that is not already a complete 14-character formatted number
            // is reduced to digits. Exactly ten are formatted and auto-format is disarmed, nine or
            // fewer re-arm it, and eleven or more leave the field unchanged. The trailing
            // substring(0, 14) changes nothing, since the format always yields 14 characters.
            mobileNumberField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean focused)
                {
                    if (!focused) {
                        try
                        {
                            String mobileNumber = mobileNumberField.getText().toString();
                            boolean openBraceIncludedFlag = mobileNumber.contains("(");
                            boolean closeBraceIncludedFlag = mobileNumber.contains(")");
                            boolean spaceIncludedFlag = mobileNumber.contains(" ");
                            boolean hyphenIncludedFlag = mobileNumber.contains("-");
                            if (!(openBraceIncludedFlag && closeBraceIncludedFlag && spaceIncludedFlag && hyphenIncludedFlag &&
                                    (mobileNumber.length() == 14))) {
                                mobileNumber = mobileNumber.replaceAll("[^0-9]", "");
                                if (mobileNumber.length() == 10) {
                                    isAutoFill = false;
                                    mobileNumber = String.format("(%s) %s-%s", mobileNumber.substring(0, 3), mobileNumber.substring(3, 6),
                                            mobileNumber.substring(6, 10)).substring(0, 14);
                                    mobileNumberField.setText(mobileNumber);
                                    mobileNumberField.setSelection(mobileNumber.length());
                                }
                                if (mobileNumber.length() <= 9) {
                                    isAutoFill = true;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mobileNumberField.setError("Please Enter Valid Mobile Phone Number");
                            mobileNumberField.requestFocus();
                        }
                    }
                }
            });




            // Disabled first to block repeat taps. A count of 0 shows the required error and 10
            // captures countryName and the digits into confirmPasswordText before
            // fetchUserDetails; that order matters because handleUserProfile later reads both. Any
            // other count shows the invalid-number error. Both error paths re-enable the button;
            // the request path leaves it disabled until handleUserProfile or one of its alerts
            // re-enables it.
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    loginButton.setEnabled(false);

                    if (Internet_Service.m) {
                        // The field is measured through EditTextReplacementLength with the
                        // non-digit pattern, and EditTextReplacer with the same pattern supplies
                        // the number that is sent.
                        if (EditTextReplacementLength.replacedLength(mobileNumberField, "[^0-9]", "") == 0) {
                            mobileNumberField.setError("Please Enter Mobile Phone Number");
                            loginButton.setEnabled(true);
                        } else if (EditTextReplacementLength.replacedLength(mobileNumberField, "[^0-9]", "") == 10) {
                            countryName = countryCodePicker.getSelectedCountryEnglishName();
                            confirmPasswordText = EditTextReplacer.replace(mobileNumberField, "[^0-9]", "");
                            loginButton.setEnabled(false);
                            fetchUserDetails(confirmPasswordText);
                        } else {
                            loginButton.setEnabled(true);
                            mobileNumberField.setError("Please Enter Valid Mobile Phone Number");
                        }
                    } else {
                        LoadingDialog.showNoInternetDialog(getActivity(), fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                        // The retry repeats the same validation and capture against the field's
                        // current text, and only when Internet_Service.m is true at tap time.
                        LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Internet_Service.m) {
                                    LoadingDialog.dialog.cancel();
                                    if (EditTextReplacementLength.replacedLength(mobileNumberField, "[^0-9]", "") == 0) {
                                        mobileNumberField.setError("Please Enter Mobile Phone Number");
                                        loginButton.setEnabled(true);
                                    } else if (EditTextReplacementLength.replacedLength(mobileNumberField, "[^0-9]", "") == 10) {
                                        countryName = countryCodePicker.getSelectedCountryEnglishName();
                                        confirmPasswordText = EditTextReplacer.replace(mobileNumberField, "[^0-9]", "");
                                        loginButton.setEnabled(false);
                                        fetchUserDetails(confirmPasswordText);
                                    } else {
                                        loginButton.setEnabled(true);
                                        mobileNumberField.setError("Please Enter Valid Mobile Phone Number");
                                    }
                                }
                            }
                        });
                        // Back re-enables the login button and dismisses the no-internet dialog.
                        LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    loginButton.setEnabled(true);
                                    LoadingDialog.dialog.dismiss();
                                }
                                return true;
                            }
                        });

                    }
                }
            });
            // The signUp text link opens SignUp like resendButton, but it also sends Id from
            // bookingId and does not disable itself.
            hintTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {

                    if(Internet_Service.m)
                    {

                        Intent intent = new Intent(view.getContext(), SignUp.class);
                        intent.putExtra("COUNT", "1");

                        intent.putExtra("LocationId", locationId);
                        intent.putExtra("Id", bookingId);
                        intent.putExtra("EmployeeId", employeeId);
                        intent.putExtra("FromHour", fromHour);
                        intent.putExtra("BOOKEDDATE", bookedDate);
                        intent.putExtra("AppId", appId);
                        intent.putExtra("City", city);
                        intent.putExtra("State", state);
                        intent.putExtra("Line1", line1);
                        intent.putExtra("Line2", line2);
                        intent.putExtra("Zip", zip);
                        intent.putExtra("Name", name);
                        intent.putExtra("WORKDAYS", workDays);
                        intent.putExtra("SPECIALITIES", specialities);
                        intent.putExtra("VisitReason", visitReason);
                        intent.putExtra("CompanyName", companyName);
                        intent.putExtra("KEY_COMPANYID", companyId);
                        intent.putExtra("Logo", logo);
                        intent.putExtra("ForeColour", foreColour);
                        intent.putExtra("HeaderTextColor", headerTextColor);
                        intent.putExtra("bgColor", bgColor);
                        intent.putExtra("FontSize", fontSize);
                        intent.putExtra("FontStyle", fontStyle);
                        intent.putExtra("FontWeight",fontWeight);
                        intent.putExtra("ButtonFontSize", buttonFontSize);
                        intent.putExtra("ButtonFontStyle",buttonFontStyle);
                        intent.putExtra("ButtonFontWeight", buttonFontWeight);
                        intent.putExtra("HeaderFontSize", headerFontSize);
                        intent.putExtra("HeaderFontStyle", headerFontStyle);
                        intent.putExtra("HeaderFontWeight",headerFontWeight);
                        intent.putExtra("TitleVisible", titleVisible);
                        intent.putExtra("LogoVisible", logoVisible);
                        intent.putExtra("GuestRegister", "");
                        intent.putExtra("Menulogin", "NotMenulogin");

                        startActivity(intent);
                    }
                    else
                    {
                        LoadingDialog.showNoInternetDialog(getActivity(), fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                        LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v) {
                                if (Internet_Service.m)
                                {
                                    LoadingDialog.dialog.cancel();

                                    // view is the tapped link from the enclosing onClick, used
                                    // here only for its context.
                                    Intent intent = new Intent(view.getContext(), SignUp.class);
                                    intent.putExtra("COUNT", "1");

                                    intent.putExtra("LocationId", locationId);
                                    intent.putExtra("Id", bookingId);
                                    intent.putExtra("EmployeeId", employeeId);
                                    intent.putExtra("FromHour", fromHour);
                                    intent.putExtra("BOOKEDDATE", bookedDate);
                                    intent.putExtra("AppId", appId);
                                    intent.putExtra("City", city);
                                    intent.putExtra("State", state);
                                    intent.putExtra("Line1", line1);
                                    intent.putExtra("Line2", line2);
                                    intent.putExtra("Zip", zip);
                                    intent.putExtra("Name", name);
                                    intent.putExtra("WORKDAYS", workDays);
                                    intent.putExtra("SPECIALITIES", specialities);
                                    intent.putExtra("VisitReason", visitReason);
                                    intent.putExtra("CompanyName", companyName);
                                    intent.putExtra("KEY_COMPANYID", companyId);
                                    intent.putExtra("Logo", logo);
                                    intent.putExtra("ForeColour", foreColour);
                                    intent.putExtra("HeaderTextColor", headerTextColor);
                                    intent.putExtra("bgColor", bgColor);
                                    intent.putExtra("FontSize", fontSize);
                                    intent.putExtra("FontStyle", fontStyle);
                                    intent.putExtra("FontWeight",fontWeight);
                                    intent.putExtra("ButtonFontSize", buttonFontSize);
                                    intent.putExtra("ButtonFontStyle",buttonFontStyle);
                                    intent.putExtra("ButtonFontWeight", buttonFontWeight);
                                    intent.putExtra("HeaderFontSize", headerFontSize);
                                    intent.putExtra("HeaderFontStyle", headerFontStyle);
                                    intent.putExtra("HeaderFontWeight",headerFontWeight);
                                    intent.putExtra("TitleVisible", titleVisible);
                                    intent.putExtra("LogoVisible", logoVisible);
                                    intent.putExtra("GuestRegister", "");
                                    intent.putExtra("Menulogin", "NotMenulogin");

                                    startActivity(intent);
                                }
                            }
                        });
                        LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener()
                        {
                            @Override
                            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event)
                            {
                                if (keyCode == KeyEvent.KEYCODE_BACK)
                                {
                                    LoadingDialog.dialog.dismiss();
                                }
                                return true;
                            }
                        });
                    }
                }
            });

            // Facebook Integration
            try
            {
                // Log the app signature key hash
                PackageInfo signingInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), PackageManager.GET_SIGNATURES);
                // One hash per signing certificate; the SHA algorithm name gives SHA-1. A missing
                // package or algorithm is swallowed, so only the logging is skipped.
                for (Signature signature : signingInfo.signatures)
                {
                    MessageDigest md = MessageDigest.getInstance("SHA");
                    md.update(signature.toByteArray());
                    // The default flags end the logged string with a newline.
                    String something = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                    Log.d("KeyHash:", something);
                }
            } catch (PackageManager.NameNotFoundException e1) {
            } catch (NoSuchAlgorithmException e) {
            }


            // The CallbackManager must exist before registerCallback below and before any result
            // reaches onActivityResult.
            activityResultHandler =  CallbackManager.Factory.create();
            // This local LoginButton shadows the loginButton field for the rest of the try block,
            // so loginButton below means the Facebook button, not the phone login button.
            LoginButton loginButton = (LoginButton) rootView.findViewById(R.id.login_button);
            // The image is the visible trigger: it disables itself and calls performClick on the
            // LoginButton. It is re-enabled on cancel or error, by Back on the offline dialog, or
            // in onStart.
            facebookImage.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {

                    facebookImage.setEnabled(false);


                    if(Internet_Service.m)
                    {
                        // performClick runs the LoginButton's own click handling, which uses the
                        // permissions, fragment and auth type set below; those setters run at
                        // setup time, before any tap can happen.
                        loginButton.performClick();
                    }
                    else
                    {
                        LoadingDialog.showNoInternetDialog(getActivity(), fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                        LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v) {
                                if(Internet_Service.m) {
                                    LoadingDialog.dialog.cancel();

                                    loginButton.performClick();
                                }
                            }
                        });
                        LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                                if (keyCode == KeyEvent.KEYCODE_BACK)
                                {
                                    facebookImage.setEnabled(true);
                                    LoadingDialog.dialog.dismiss();
                                }
                                return true;
                            }
                        });

                    }
                }
            });


            // Requests only the email permission; the rerequest auth type asks again for a
            // permission the user declined before.
            loginButton.setPermissions(Arrays.asList("email"));


            // setFragment makes the login start from this fragment, so its result comes back
            // through this fragment's onActivityResult.
            loginButton.setFragment(this);
            loginButton.setAuthType("rerequest");

            loginButton.registerCallback(activityResultHandler, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {

                    // On success a Graph me request asks for id, name, email and a 120 by 120
                    // picture, and SignupResponseListener receives the reply. facebookImage stays
                    // disabled on this path until onStart.
                    GraphRequest request = GraphRequest.newMeRequest(
                            loginResult.getAccessToken(),
                            new SignupResponseListener(SignInFragment.this));

                    Bundle parameters = new Bundle();
                    parameters.putString("fields", "id,name,email,picture.width(120).height(120)");
                    request.setParameters(parameters);
                    request.executeAsync();
                }

                @Override
                public void onCancel() {
                    // Cancel and error both re-enable the trigger so the user can try again.
                    facebookImage.setEnabled(true);
                }

                @Override
                public void onError(FacebookException error) {
                    facebookImage.setEnabled(true);
                }


            });
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        return rootView;
    } 
	
	/**
	 * userEmail2, firstName2, lastName2 and userId2 hold the last profile read from a lookup reply
	 * by either handler.
	 */
	public String userEmail2, firstName2, lastName2, userId2;
	public String mobileNumber;
	
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onResume()	{
		super.onResume();
	}

	/**
	 * Re-enables the three entry points their click handlers disable, so returning to this screen,
	 * for example back from SignUp, leaves them usable. The fields are bound in onCreateView,
	 * which the lifecycle runs before onStart.
	 */
	@Override
	public void onStart()
	{
		super.onStart();
		loginButton.setEnabled(true);
		resendButton.setEnabled(true);
		facebookImage.setEnabled(true);
		
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}

	/**
	 * Asks the server for a fresh code for the given phone and country and tags the reply
	 * GenerateRandomCode_resend, so handleOtpResponse2 handles it. Only the country is
	 * URI-encoded: United States is sent as United%20States; the phone is expected to be digits
	 * only.
	 */
	public void requestOtp(String country, String phone)
	    {
	    	try
	    	{
	    		String url = "Userservice.svc/json/GenerateRandomCode?APIKEY=YOUR_API_KEY&Phone="+phone+"&Country="+android.net.Uri.encode(country)+"&SiteName=MunchEm";
				GeneralSettingsRequest gsr = new GeneralSettingsRequest();
				getActivity();
				gsr.sendRequest(responseListener, url,"GenerateRandomCode_resend");
	    	} catch (Exception e){
	    		e.printStackTrace();
	    	}
	    } 
	
	/**
	 * Handles a resend reply. With a session id, undelivered or failed delivery shows an alert
	 * whose OK does nothing more; any other status shows nothing and the open code dialog stays in
	 * use. Without one, the first server error is shown. Every path that completes re-enables
	 * messageTextView at the end; an exception, such as a reply without ErrorMessages, skips that
	 * and leaves the resend link disabled.
	 */
	public void handleOtpResponse2(final JSONObject response)
	{
		try {
			// The conditions are written the other way round from handleOtpResponse but give the
			// same result: an empty string for null, absent or empty values.
			if (response.isNull("OTPCode") || TextUtils.isEmpty(response.getString("OTPCode"))) {
				otpCode = "";
			} else {
				otpCode = response.getString("OTPCode");
			}
			if (response.isNull("OTPSId") || TextUtils.isEmpty(response.getString("OTPSId"))) {
				otpSessionId = "";
			} else {
				otpSessionId = response.getString("OTPSId");
			}
			if (!response.isNull("OTPStatus") && !TextUtils.isEmpty(response.getString("OTPStatus"))) {
				response.getString("OTPStatus");
			}
			if (!response.isNull("OTPError") && !TextUtils.isEmpty(response.getString("OTPError"))) {
				response.getString("OTPError");
			}
			if (response.isNull("OTPDeliveryStatus") || TextUtils.isEmpty(response.getString("OTPDeliveryStatus"))) {
				otpDeliveryStatus = "";
			} else {
				otpDeliveryStatus = response.getString("OTPDeliveryStatus");
			}
			
			// Maps the configured font name to its bundled asset file
			String fontPath = null;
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
			}
			
			// The session-id test is the negation of the one in handleOtpResponse, so the success
			// and failure branches appear in the opposite order.
			if (otpSessionId != null && !otpSessionId.isEmpty() && !otpSessionId.equalsIgnoreCase("")) {
				if (otpDeliveryStatus.equalsIgnoreCase("undelivered")) {
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					builder.setMessage("The message could not be delivered. Please try after some time");
					builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
						}
					});
					builder.setCancelable(false);
					AlertDialog alert = builder.create();
					alert.show();
					TextView messageText = (TextView)alert.findViewById(android.R.id.message);
					Button button1 = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
					Button button2 = alert.getButton(AlertDialog.BUTTON_POSITIVE);
					// Same conversion as in handleOtpResponse: dimension in pixels divided by
					// density, truncated to int, passed as scaled pixels.
					button1.setTextSize((int)(getActivity().getResources().getDimension(R.dimen.alertdialog_buttons_text_size)/ getActivity().getResources().getDisplayMetrics().density));
					button2.setTextSize((int)(getActivity().getResources().getDimension(R.dimen.alertdialog_buttons_text_size)/ getActivity().getResources().getDisplayMetrics().density));
					messageText.setTextSize((int)(getActivity().getResources().getDimension(R.dimen.alertdialog_message_text_size) / getActivity().getResources().getDisplayMetrics().density));
					Typeface custom_font = fontPath != null ? Typeface.createFromAsset(getActivity().getAssets(), fontPath) : Typeface.DEFAULT;
					button1.setTypeface(custom_font);
					button2.setTypeface(custom_font);
					messageText.setTypeface(custom_font);
				} else if (otpDeliveryStatus.equalsIgnoreCase("failed")) {
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					builder.setMessage("The message could not be sent. Please try after some time");
					builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
						}
					});
					builder.setCancelable(false);
					AlertDialog alert = builder.create();
					alert.show();
					TextView messageText = (TextView)alert.findViewById(android.R.id.message);
					Button button1 = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
					Button button2 = alert.getButton(AlertDialog.BUTTON_POSITIVE);
					button1.setTextSize((int)(getActivity().getResources().getDimension(R.dimen.alertdialog_buttons_text_size)/ getActivity().getResources().getDisplayMetrics().density));
					button2.setTextSize((int)(getActivity().getResources().getDimension(R.dimen.alertdialog_buttons_text_size)/ getActivity().getResources().getDisplayMetrics().density));
					messageText.setTextSize((int)(getActivity().getResources().getDimension(R.dimen.alertdialog_message_text_size) / getActivity().getResources().getDisplayMetrics().density));
					Typeface custom_font = fontPath != null ? Typeface.createFromAsset(getActivity().getAssets(), fontPath) : Typeface.DEFAULT;
					button1.setTypeface(custom_font);
					button2.setTypeface(custom_font);
					messageText.setTypeface(custom_font);
				}
			} else {
				JSONObject jObject = response.getJSONObject("ErrorMessages");
				JSONArray a1 = jObject.getJSONArray("ResponseErrors");
				JSONObject jObject1 = a1.getJSONObject(0);
				if (jObject1.isNull("ErrorMessage") || TextUtils.isEmpty(jObject1.getString("ErrorMessage"))) {
					errorMessage = "";
				} else {
					errorMessage = jObject1.getString("ErrorMessage");
				}
				
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setMessage(errorMessage);
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					}
				});
				builder.setCancelable(false);
				AlertDialog alert = builder.create();
				alert.show();
				TextView messageText = (TextView)alert.findViewById(android.R.id.message);
				Button button1 = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
				Button button2 = alert.getButton(AlertDialog.BUTTON_POSITIVE);
				button1.setTextSize((int)(getActivity().getResources().getDimension(R.dimen.alertdialog_buttons_text_size)/ getActivity().getResources().getDisplayMetrics().density));
				button2.setTextSize((int)(getActivity().getResources().getDimension(R.dimen.alertdialog_buttons_text_size)/ getActivity().getResources().getDisplayMetrics().density));
				messageText.setTextSize((int)(getActivity().getResources().getDimension(R.dimen.alertdialog_message_text_size) / getActivity().getResources().getDisplayMetrics().density));
				Typeface custom_font = fontPath != null ? Typeface.createFromAsset(getActivity().getAssets(), fontPath) : Typeface.DEFAULT;
				button1.setTypeface(custom_font);
				button2.setTypeface(custom_font);
				messageText.setTypeface(custom_font);
			}
			messageTextView.setEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	
    /**
     * Same profile lookup as fetchUserDetails, but tagged GetUserDetails1, so the reply goes to
     * handleUserProfileResponse, which signs the user in directly instead of requesting a code.
     * The phone number is appended as given.
     */
    public void fetchUserByPhone(String phoneNumber)
    {
    	try
    	{
    		String url = "Userservice.svc/json/GetUserDetails/?APIKEY=YOUR_API_KEY&UserId=00000000-0000-0000-0000-000000000000&Email&Phonenumber="+phoneNumber;
			GeneralSettingsRequest gsr = new GeneralSettingsRequest();
			getActivity();
			gsr.sendRequest(responseListener, url,"GetUserDetails1");
    	} catch (Exception e){
    		e.printStackTrace();
    	}
    } 
    
	/**
	 * Signs in from a profile lookup reply. An empty list only re-enables signUpButton. Otherwise
	 * the last profile's fields are kept; if first name, last name or email is empty,
	 * SignUp_Details opens with that user id and UPDATE set to Update. When all three are present
	 * the sign-in state goes to three preference files, a stored push registration id is sent, and
	 * CustomApp_Home opens.
	 */
	public void handleUserProfileResponse(final JSONObject response)
	{
		try {
			JSONArray array = response.getJSONArray("UserProfileList");
			if (array.length() == 0) {
				signUpButton.setEnabled(true);
			} else {
				// With several profiles the loop overwrites the fields each time, so the last
				// entry wins.
				for (int i = 0; i < array.length(); i++) {
					JSONObject jsonObject = array.getJSONObject(i);
					
					// A null or missing value becomes an empty string, which the completeness
					// check below treats as absent.
					if (jsonObject.isNull("UserEmail") || TextUtils.isEmpty("UserEmail")) {
						userEmail2 = "";
					} else {
						userEmail2 = jsonObject.getString("UserEmail");
					}
					
					if (!jsonObject.isNull("PhoneNo") && !TextUtils.isEmpty("PhoneNo")) {
						jsonObject.getString("PhoneNo");
					}
					
					if (jsonObject.isNull("FirstName") || TextUtils.isEmpty("FirstName")) {
						firstName2 = "";
					} else {
						firstName2 = jsonObject.getString("FirstName");
					}
					
					if (jsonObject.isNull("LastName") || TextUtils.isEmpty("LastName")) {
						lastName2 = "";
					} else {
						lastName2 = jsonObject.getString("LastName");
					}
					
					if (jsonObject.isNull("UserId") || TextUtils.isEmpty("UserId")) {
						userId2 = "";
					} else {
						userId2 = jsonObject.getString("UserId");
					}
				}
				loginButton.setEnabled(true);
				signUpButton.setEnabled(true);
				if (firstName2.isEmpty() || lastName2.isEmpty() || userEmail2.isEmpty()) {
					Intent l = new Intent(getActivity(), SignUp_Details.class);
					l.putExtra("UserId", userId2);
					l.putExtra("Menulogin", "NotMenulogin");
					l.putExtra("COUNTRYNAME", countryName);
					l.putExtra("UPDATE", "Update");
					startActivity(l);
				} else {
					// commit writes synchronously, so these values are stored before the next
					// screen starts and reads them.
					SharedPreferences mPrefs = getActivity().getSharedPreferences("Rolename", Context.MODE_PRIVATE);
					SharedPreferences.Editor prfsEditor = mPrefs.edit();
					prfsEditor.putString("emailid", userEmail2);
					prfsEditor.commit();

					SharedPreferences mPrefss = getActivity().getSharedPreferences("Signindetails", Context.MODE_PRIVATE);
					SharedPreferences.Editor prfsEditorr = mPrefss.edit();
					prfsEditorr.putString("signinval", "Usertrue");
					prfsEditorr.commit();
					
					SharedPreferences mPrefsss = getActivity().getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE);
					SharedPreferences.Editor prfsEditorrr = mPrefsss.edit();
					prfsEditorrr.putString("UserId", userId2);
					prfsEditorrr.putString("FirstName", firstName2);
					prfsEditorrr.putString("LastName", lastName2);
					prfsEditorrr.putString("UserEmail", userEmail2);
					prfsEditorrr.commit();

					// The registration id is sent with updateUserInfoToDevice only when one is
					// stored; that call posts synchronously on the current thread.
					SharedPreferences prefs = getActivity().getSharedPreferences("CustomApp_firebase", Context.MODE_PRIVATE);
					String regId = prefs.getString("regId", "");
					if (regId != null && !regId.equalsIgnoreCase("")) {
						updateUserInfoToDevice(regId, userId2);
					}
					Intent l = new Intent(getActivity(), CustomApp_Home.class);
					l.putExtra("KEY_DUMMY", activityName);
					startActivity(l);
				}
			}
		} catch (JSONException exc2) {
			exc2.printStackTrace();
		}
	}
	
    /**
     * Looks up the profile for a digits-only phone number and tags the reply GetUserDetails, which
     * leads to handleUserProfile and then the code request. The login button calls it after
     * setting confirmPasswordText and countryName.
     */
    public void fetchUserDetails(String phoneNumber)
    {
    	try
    	{
    		String url = "Userservice.svc/json/GetUserDetails/?APIKEY=YOUR_API_KEY&UserId=00000000-0000-0000-0000-000000000000&Email&Phonenumber="+phoneNumber;
			GeneralSettingsRequest gsr = new GeneralSettingsRequest();
			getActivity();
			gsr.sendRequest(responseListener, url,"GetUserDetails");
    	} catch (Exception e){
    		e.printStackTrace();
    	}
    }
    public String authUserName;
    public String authUserId;
    public String countryCode;
    public String phoneNumber;


    /**
     * An empty profile list shows a non-cancelable not-registered alert whose OK re-enables
     * loginButton. Otherwise the last profile goes into the userEmail2 group of fields,
     * loginButton is re-enabled, and requestRandomCode asks for a code with the country and number
     * captured at login. Only JSONException is caught here; other exceptions reach
     * responseListener's catch.
     */
    public void handleUserProfile(JSONObject responseJobj) {

        try {

            JSONArray GetUserProfileListArray = responseJobj.getJSONArray("UserProfileList");

            if (GetUserProfileListArray.length() == 0) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                // Not cancelable, so the only exit is OK, which dismisses and re-enables
                // loginButton.
                builder.setMessage("This Mobile Number is not registered. Please create an account");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        dialog.dismiss();
                        loginButton.setEnabled(true);
                    }
                });

                builder.setCancelable(false);

                AlertDialog dialog = builder.create();

                dialog.show();

                final Button nbutton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);

                final Button pbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

                float button_buttons_font_size = getActivity().getResources().getDimension(R.dimen.alertdialog_buttons_text_size);

                nbutton.setTextSize((int)(button_buttons_font_size / getActivity().getResources().getDisplayMetrics().density));

                pbutton.setTextSize((int)(button_buttons_font_size / getActivity().getResources().getDisplayMetrics().density));

                final TextView textView = (TextView) dialog.findViewById(android.R.id.message);
                float message_buttons_font_size = getActivity().getResources().getDimension(R.dimen.alertdialog_message_text_size);
                textView.setTextSize((int)(message_buttons_font_size / getActivity().getResources().getDisplayMetrics().density));

                // Unlike the other alerts, an empty FontStyle leaves this dialog's fonts untouched
                // instead of applying Typeface.DEFAULT.
                Typeface face =null;
                String assetName = null;
                if (!fontStyle.equalsIgnoreCase("")) {
                    if (fontStyle.equalsIgnoreCase("Arial")) {
                        assetName = "fonts/arial.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                        assetName = "fonts/courier new.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                        assetName = "fonts/georgia regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                        assetName = "fonts/times new roman regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                        assetName = "fonts/Trebuchet MS.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                        assetName = "fonts/verdana regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                        assetName = "fonts/cambria.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        assetName = "fonts/franklin gothic book.ttf";
                    }
                    face =assetName != null ? Typeface.createFromAsset(getActivity().getAssets(), assetName) : Typeface.DEFAULT;
                    nbutton.setTypeface(face);
                    pbutton.setTypeface(face);
                    textView.setTypeface(face);
                }

            } else {

                for (int i = 0; i < GetUserProfileListArray.length(); i++) {

                    JSONObject UserProfileObj = GetUserProfileListArray.getJSONObject(i);

                    userEmail2 = (!UserProfileObj.isNull("UserEmail") && !TextUtils.isEmpty("UserEmail")) ? UserProfileObj.getString("UserEmail") : "";
                    if (!UserProfileObj.isNull("PhoneNo") && !TextUtils.isEmpty("PhoneNo")) {
                        UserProfileObj.getString("PhoneNo");
                    }
                    firstName2 = (!UserProfileObj.isNull("FirstName") && !TextUtils.isEmpty("FirstName")) ? UserProfileObj.getString("FirstName") : "";
                    lastName2 = (!UserProfileObj.isNull("LastName") && !TextUtils.isEmpty("LastName")) ? UserProfileObj.getString("LastName") : "";

                    userId2 = (!UserProfileObj.isNull("UserId") && !TextUtils.isEmpty("UserId")) ? UserProfileObj.getString("UserId") : "";


                }

                loginButton.setEnabled(true);
                // confirmPasswordText and countryName still hold the values set by the login tap
                // that led here.
                requestRandomCode(countryName, confirmPasswordText);
            }

        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Posts an XML PutAppNotificationRequest holding the app id, device registration id and user
     * id, synchronously on the calling thread. A transport failure is logged and leaves response
     * null, which ends the method early.
     */
    public void updateUserInfoToDevice(String deviceReqId, String userId) {

        StringBuilder xml = new StringBuilder();
        xml.append("<PutAppNotificationRequest xmlns ='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>");
        xml.append("<AppId>");
        // The app id comes from the app_id string resource, not from the AppId field.
        xml.append(getResources().getString(R.string.app_id));
        xml.append("</AppId><DeviceReqId>");
        xml.append(deviceReqId);
        xml.append("</DeviceReqId><UserId>");
        xml.append(userId);
        xml.append("</UserId></PutAppNotificationRequest>");

        String url = "https://www.backend.example/Services/AppNotificationservice.svc/json/UpdateUserinfoToDevice?APIKEY=YOUR_API_KEY";

        HttpResponse response = null;
        StringEntity se = null;
        // A new DefaultHttpClient per call; execute blocks until the server answers or fails.
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(url);
        String xmlId = xml.toString();

        try {
            // The body is encoded as UTF-8 to match the charset named in the Content-Type header
            // set below.
            se = new StringEntity(xmlId, "UTF-8");
        } catch (UnsupportedEncodingException exception) {
            exception.printStackTrace();
        }

        se.setContentType("text/xml");
        httppost.setHeader("Content-Type", "application/xml;charset=UTF-8");
        httppost.setEntity(se);

        try {
            response = httpclient.execute(httppost);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException exception) {
            exception.printStackTrace();
        }

        // When execute threw, response is still null; returning here avoids reading a status line
        // from it.
        if (response == null) {
            return;
        }

        String status = response.getStatusLine().toString();

        status.equals("HTTP/1.1 200 OK");
    }

    /**
     * Forwards every result to the CallbackManager first, so a Facebook login result reaches the
     * callback registered in onCreateView; results for other requests pass through it to the
     * superclass.
     */
    @Override
    public void onActivityResult(int RC, int RQC, Intent I) {
        activityResultHandler.onActivityResult(RC, RQC, I);
        super.onActivityResult(RC, RQC, I);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Progress wrapper around an email sign-in or registration. onPreExecute shows a blocking HUD
     * and clears enabled; onPostExecute navigates by mode, which loginOrRegister sets to 1 for an
     * existing user and 2 for a newly registered one. doInBackground returns at once, so mode
     * changes only when loginOrRegister is called.
     */
    public class NavigationTask extends AsyncTask<Void, Void, Void> {

        public String body;
        public String email;
        public String firstName;
        public String lastName;
        public KProgressHUD progressHud;
        /**
         * 0 means no navigation, 1 an existing user signed in, 2 a new user registered.
         */
        public int mode = 0;

        /**
         * onPostExecute reads these for the mode 2 intent and for the name extras of several mode
         * 1 intents.
         */
        public String respUserId,respFirstName,respLastName,respEmail;
        protected Void doInBackground(Void... urls) {
            return null;
        }
        /**
         * Dismisses the HUD and restores enabled before choosing a target. In mode 1
         * departmentText selects the screen, in mode 2 CustomApp_Home opens with the resp fields,
         * and any other mode returns without navigation. departmentText must be non-null in mode
         * 1.
         */
        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // progressHud was created in onPreExecute; dismissing it first means the HUD is gone
            // on every path, including the early returns.
            progressHud.dismiss();
            enabled = true;
            Intent naviobj;

            if(mode == 1) {
                // Inside the Main department, activityName picks MyOrdersClass, MyAccountClass or
                // the home screen, compared ignoring case.
                if(departmentText.equalsIgnoreCase("Main"))
                {
                    // firstName and lastName here resolve to the task's own fields from the
                    // constructor, not the fragment's; userEmail has no task field of that name,
                    // so it is the fragment's.
                    if(activityName.equalsIgnoreCase("My Orders Class"))
                    {
                        naviobj = new Intent(getActivity(), MyOrdersClass.class);
                        naviobj.putExtra("UserId",userId);
                        naviobj.putExtra("KEY_DUMMY",activityName);
                        naviobj.putExtra("EmployeeId",employeeId);
                        naviobj.putExtra("FirstName",firstName);
                        naviobj.putExtra("LastName",lastName);
                        naviobj.putExtra("UserEmail",userEmail);
                        naviobj.putExtra("City",city);
                        naviobj.putExtra("State",state);
                        naviobj.putExtra("Line1",line1);
                        naviobj.putExtra("Line2",line2);
                        naviobj.putExtra("PhoneNo",phoneNo);
                        naviobj.putExtra("CompanyName",companyName);
                        naviobj.putExtra("Name",name);
                        naviobj.putExtra("WORKDAYS",workDays);
                        naviobj.putExtra("SPECIALITIES",specialities);
                        naviobj.putExtra("AddressId",(String) null);
                        naviobj.putExtra("Logo",logo);
                        naviobj.putExtra("KEY_COMPANYID",companyId);
                        // AppId comes from appId2 for these two targets and also for the Main home
                        // intent, where the later put replaces the appId put before it.
                        naviobj.putExtra("AppId",appId2);
                        naviobj.putExtra("LocationId",locationId);
                        naviobj.putExtra("AppName",appName);
                        naviobj.putExtra("ButtonTextColor",buttonTextColor);
                        naviobj.putExtra("TabColor",tabColor);
                        naviobj.putExtra("FontSize",fontSize);
                        naviobj.putExtra("FontStyle",fontStyle);
                        naviobj.putExtra("FontWeight",fontWeight);
                        naviobj.putExtra("ButtonFontSize",buttonFontSize);
                        naviobj.putExtra("ButtonFontStyle",buttonFontStyle);
                        naviobj.putExtra("ButtonFontWeight",buttonFontWeight);
                        naviobj.putExtra("HeaderFontSize",headerFontSize);
                        naviobj.putExtra("HeaderFontStyle",headerFontStyle);
                        naviobj.putExtra("HeaderFontWeight",headerFontWeight);
                        naviobj.putExtra("TitleVisible",titleVisible);
                        naviobj.putExtra("LogoVisible",logoVisible);
                        naviobj.putExtra("ThemeStyle",themeStyle);
                        naviobj.putExtra("bgColor",bgColor);

                    } else if(activityName.equalsIgnoreCase("My Account Class"))
                    {
                        naviobj = new Intent(getActivity(), MyAccountClass.class);
                        naviobj.putExtra("UserId",userId);
                        naviobj.putExtra("KEY_DUMMY",activityName);
                        naviobj.putExtra("EmployeeId",employeeId);
                        naviobj.putExtra("FirstName",firstName);
                        naviobj.putExtra("LastName",lastName);
                        naviobj.putExtra("UserEmail",userEmail);
                        naviobj.putExtra("City",city);
                        naviobj.putExtra("State",state);
                        naviobj.putExtra("Line1",line1);
                        naviobj.putExtra("Line2",line2);
                        naviobj.putExtra("PhoneNo",phoneNo);
                        naviobj.putExtra("CompanyName",companyName);
                        naviobj.putExtra("Name",name);
                        naviobj.putExtra("WORKDAYS",workDays);
                        naviobj.putExtra("SPECIALITIES",specialities);
                        naviobj.putExtra("AddressId",(String) null);
                        naviobj.putExtra("Logo",logo);
                        naviobj.putExtra("KEY_COMPANYID",companyId);
                        naviobj.putExtra("bgColor",bgColor);
                        naviobj.putExtra("AppId",appId2);
                        naviobj.putExtra("LocationId",locationId);
                        naviobj.putExtra("AppName",appName);
                        naviobj.putExtra("ButtonTextColor",buttonTextColor);
                        naviobj.putExtra("TabColor",tabColor);
                        naviobj.putExtra("FontSize",fontSize);
                        naviobj.putExtra("FontStyle",fontStyle);
                        naviobj.putExtra("FontWeight",fontWeight);
                        naviobj.putExtra("ButtonFontSize",buttonFontSize);
                        naviobj.putExtra("ButtonFontStyle",buttonFontStyle);
                        naviobj.putExtra("ButtonFontWeight",buttonFontWeight);
                        naviobj.putExtra("HeaderFontSize",headerFontSize);
                        naviobj.putExtra("HeaderFontStyle",headerFontStyle);
                        naviobj.putExtra("HeaderFontWeight",headerFontWeight);

                    }else {
                        // The Main home intent takes its names from respFirstName and
                        // respLastName, unlike the two targets above.
                        naviobj = new Intent(getActivity(), CustomApp_Home.class);
                        naviobj.putExtra("KEY_DUMMY", activityName);
                        naviobj.putExtra("UserId", userId);
                        naviobj.putExtra("FirstName", respFirstName);
                        naviobj.putExtra("LastName", respLastName);
                        naviobj.putExtra("UserEmail", userEmail);
                        naviobj.putExtra("LocationId", locationId);
                        naviobj.putExtra("Id", bookingId);
                        naviobj.putExtra("EmployeeId", employeeId);
                        naviobj.putExtra("FromHour", fromHour);
                        naviobj.putExtra("BOOKEDDATE", bookedDate);
                        naviobj.putExtra("CompanyName", companyName);
                        naviobj.putExtra("KEY_COMPANYID", companyId);
                        naviobj.putExtra("Logo", logo);

                        naviobj.putExtra("City", city);
                        naviobj.putExtra("State", state);
                        naviobj.putExtra("Line1", line1);
                        naviobj.putExtra("Line2", line2);
                        naviobj.putExtra("Zip", zip);

                        naviobj.putExtra("Name", name);
                        naviobj.putExtra("WORKDAYS", workDays);
                        naviobj.putExtra("SPECIALITIES", specialities);
                        naviobj.putExtra("VisitReason", visitReason);
                        naviobj.putExtra("AppId", appId);
                        naviobj.putExtra("ForeColour", foreColour);
                        naviobj.putExtra("HeaderTextColor", headerTextColor);
                        naviobj.putExtra("bgColor", bgColor);
                        naviobj.putExtra("AppName", appName);
                        naviobj.putExtra("ButtonTextColor", buttonTextColor);
                        naviobj.putExtra("TabColor", tabColor);
                        naviobj.putExtra("FontSize", fontSize);
                        naviobj.putExtra("FontStyle", fontStyle);
                        naviobj.putExtra("FontWeight", fontWeight);
                        naviobj.putExtra("ButtonFontSize", buttonFontSize);
                        naviobj.putExtra("ButtonFontStyle", buttonFontStyle);
                        naviobj.putExtra("ButtonFontWeight", buttonFontWeight);
                        naviobj.putExtra("HeaderFontSize", headerFontSize);
                        naviobj.putExtra("HeaderFontStyle", headerFontStyle);
                        naviobj.putExtra("HeaderFontWeight", headerFontWeight);
                        naviobj.putExtra("TitleVisible", titleVisible);
                        naviobj.putExtra("LogoVisible", logoVisible);
                        naviobj.putExtra("ThemeStyle", themeStyle);
                        naviobj.putExtra("Title", title);
                        naviobj.putExtra("AppId", appId2);

                    }
                }else if(departmentText.equalsIgnoreCase("MunchEm Rewards"))
                {
                    // This department ends here without navigation; the HUD is already gone and
                    // enabled restored.
                    return;
                }else if(departmentText.equalsIgnoreCase("MainTable"))
                {
                    // The table booking target receives the booking extras from the lowercase
                    // fields; as in the guest path, Image is put twice and the image value wins.
                    naviobj = new Intent(getActivity(), TableBookAppointment.class);
                    naviobj.putExtra("UserId",userId);
                    naviobj.putExtra("KEY_COMPANYID",companyId);
                    naviobj.putExtra("EmployeeId",employeeId);
                    naviobj.putExtra("TimePeriodId",timePeriodId);
                    naviobj.putExtra("FromHour",fromHour);
                    naviobj.putExtra("LocationId",locationId);
                    naviobj.putExtra("BOOKEDDATE",bookedDate);
                    naviobj.putExtra("FirstName",respFirstName);
                    naviobj.putExtra("LastName",respLastName);
                    naviobj.putExtra("UserEmail",userEmail);
                    naviobj.putExtra("City",city);
                    naviobj.putExtra("AppId",appId);
                    naviobj.putExtra("PhoneNo",phoneNo);
                    naviobj.putExtra("AddressId",(String) null);
                    naviobj.putExtra("Zip",zip);
                    naviobj.putExtra("CompanyName",companyName);
                    naviobj.putExtra("Line1",addressLine1);
                    naviobj.putExtra("Line2",addressLine2);
                    naviobj.putExtra("TableId",tableId);
                    naviobj.putExtra("Id",bookingIdAlt);
                    naviobj.putExtra("WORKDAYS",workDays);
                    naviobj.putExtra("PARY_SIZE",partySize);
                    naviobj.putExtra("TABLE_NAME",tableName);
                    naviobj.putExtra("KEY_ADDRESS",address);
                    naviobj.putExtra("Image",tableImage);
                    naviobj.putExtra("Name",name);
                    naviobj.putExtra("WORKDAYS",workDays);
                    naviobj.putExtra("SPECIALITIES",specialities);
                    naviobj.putExtra("VisitReason",visitReason);
                    naviobj.putExtra("KEY_ENDTIME",endTime);
                    naviobj.putExtra("Image",image);
                    naviobj.putExtra("ForeColour",foreColour);
                    naviobj.putExtra("Logo",logo);
                    naviobj.putExtra("HeaderTextColor",headerTextColor);
                    naviobj.putExtra("bgColor",bgColor);
                    naviobj.putExtra("AppName",appName);
                    naviobj.putExtra("ButtonTextColor",buttonTextColor);
                    naviobj.putExtra("TabColor",tabColor);
                    naviobj.putExtra("FontSize",fontSize);
                    naviobj.putExtra("FontStyle",fontStyle);
                    naviobj.putExtra("FontWeight",fontWeight);
                    naviobj.putExtra("ButtonFontSize",buttonFontSize);
                    naviobj.putExtra("ButtonFontStyle",buttonFontStyle);
                    naviobj.putExtra("ButtonFontWeight",buttonFontWeight);
                    naviobj.putExtra("HeaderFontSize",headerFontSize);
                    naviobj.putExtra("HeaderFontStyle",headerFontStyle);
                    naviobj.putExtra("HeaderFontWeight",headerFontWeight);
                    naviobj.putExtra("TitleVisible",titleVisible);
                    naviobj.putExtra("LogoVisible",logoVisible);
                    naviobj.putExtra("ThemeStyle",themeStyle);
                    naviobj.putExtra("ButtonShadowColor",buttonShadowColor);
                    naviobj.putExtra("ButtonOpacity",buttonOpacity);
                    naviobj.putExtra("ButtonHighlightColor",buttonHighlightColor);

                }else if(departmentText.equalsIgnoreCase("Talk"))
                {
                    // The talk screen gets the user identity and styling but no booking extras.
                    naviobj = new Intent(getActivity(), TalkPostActivity.class);
                    naviobj.putExtra("UserId",userId);
                    naviobj.putExtra("FirstName",respFirstName);
                    naviobj.putExtra("LastName",respLastName);
                    naviobj.putExtra("UserEmail",userEmail);
                    naviobj.putExtra("LocationId",locationId);
                    naviobj.putExtra("Id",bookingId);
                    naviobj.putExtra("Logo",logo);
                    naviobj.putExtra("CompanyName",companyName);
                    naviobj.putExtra("KEY_COMPANYID",companyId);
                    naviobj.putExtra("AppId",appId);
                    naviobj.putExtra("bgColor",bgColor);
                    naviobj.putExtra("ForeColour",foreColour);
                    naviobj.putExtra("HeaderTextColor",headerTextColor);
                    naviobj.putExtra("AppName",appName);
                    naviobj.putExtra("ButtonTextColor",buttonTextColor);
                    naviobj.putExtra("TabColor",tabColor);
                    naviobj.putExtra("FontSize",fontSize);
                    naviobj.putExtra("FontStyle",fontStyle);
                    naviobj.putExtra("FontWeight",fontWeight);
                    naviobj.putExtra("ButtonFontSize",buttonFontSize);
                    naviobj.putExtra("ButtonFontStyle",buttonFontStyle);
                    naviobj.putExtra("ButtonFontWeight",buttonFontWeight);
                    naviobj.putExtra("HeaderFontSize",headerFontSize);
                    naviobj.putExtra("HeaderFontStyle",headerFontStyle);
                    naviobj.putExtra("HeaderFontWeight",headerFontWeight);


                }else if (departmentText.equalsIgnoreCase("like") || departmentText.equalsIgnoreCase("CouponUpload")){
                    // like and CouponUpload also end without opening a screen.
                    return;
                }else {
                    // Any other department opens the home screen with the location extras taken
                    // from the Alt fields read in onCreate, such as addressLine1Alt and
                    // locationIdAlt, alongside the usual ones. Line1 is put twice; the later put
                    // with line1 wins.
                    naviobj = new Intent(getActivity(), CustomApp_Home.class);
                    naviobj.putExtra("Line1", addressLine1Alt);
                    naviobj.putExtra("citysatarzip", cityStateZip);
                    naviobj.putExtra("KEY_DUMMY", activityName);
                    naviobj.putExtra("Miles", miles);
                    naviobj.putExtra("locationid", locationIdAlt);
                    naviobj.putExtra("Restaurant", restaurant);
                    naviobj.putExtra("imgtxt", imageText);
                    naviobj.putExtra("AppId", appId);
                    naviobj.putExtra("UserId", userId);
                    naviobj.putExtra("FirstName", respFirstName);
                    naviobj.putExtra("LastName", respLastName);
                    naviobj.putExtra("UserEmail", userEmail);
                    naviobj.putExtra("Id", bookingId);
                    naviobj.putExtra("EmployeeId", employeeId);
                    naviobj.putExtra("FromHour", fromHour);
                    naviobj.putExtra("BOOKEDDATE", bookedDate);
                    naviobj.putExtra("LocationId", locationId);
                    naviobj.putExtra("CompanyName", companyName);
                    naviobj.putExtra("KEY_COMPANYID", companyId);
                    naviobj.putExtra("Logo", logo);
                    naviobj.putExtra("City", city);
                    naviobj.putExtra("State", state);
                    naviobj.putExtra("Line1", line1);
                    naviobj.putExtra("Line2", line2);
                    naviobj.putExtra("Zip", zip);
                    naviobj.putExtra("Name", name);
                    naviobj.putExtra("WORKDAYS", workDays);
                    naviobj.putExtra("SPECIALITIES", specialities);
                    naviobj.putExtra("VisitReason", visitReason);
                    naviobj.putExtra("AppId", appId);
                    naviobj.putExtra("ForeColour", foreColour);
                    naviobj.putExtra("HeaderTextColor", headerTextColor);
                    naviobj.putExtra("bgColor", bgColor);
                    naviobj.putExtra("AppName", appName);
                    naviobj.putExtra("ButtonTextColor", buttonTextColor);
                    naviobj.putExtra("TabColor", tabColor);
                    naviobj.putExtra("FontSize", fontSize);
                    naviobj.putExtra("FontStyle", fontStyle);
                    naviobj.putExtra("FontWeight", fontWeight);
                    naviobj.putExtra("ButtonFontSize", buttonFontSize);
                    naviobj.putExtra("ButtonFontStyle", buttonFontStyle);
                    naviobj.putExtra("ButtonFontWeight", buttonFontWeight);
                    naviobj.putExtra("HeaderFontSize", headerFontSize);
                    naviobj.putExtra("HeaderFontStyle", headerFontStyle);
                    naviobj.putExtra("HeaderFontWeight", headerFontWeight);
                    naviobj.putExtra("TitleVisible", titleVisible);
                    naviobj.putExtra("LogoVisible", logoVisible);
                    naviobj.putExtra("ThemeStyle", themeStyle);
                    naviobj.putExtra("KEY_DUMMY",activityName);

                }
                // Applied to every mode 1 intent that reaches here; keys already set above are
                // replaced with the same fields.
                naviobj.putExtra("TitleVisible",titleVisible);
                naviobj.putExtra("LogoVisible",logoVisible);
                naviobj.putExtra("ThemeStyle",themeStyle);
                naviobj.putExtra("Title",title);
            }
            else if(mode == 2)
            {
                getActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
                naviobj = new Intent(getActivity(), CustomApp_Home.class);
                // Mode 2 passes only the identity of the newly registered user.
                naviobj.putExtra("UserId", respUserId);
                naviobj.putExtra("FirstName", respFirstName);
                naviobj.putExtra("LastName", respLastName);
                naviobj.putExtra("UserEmail", respEmail);
            }
            else
            {
                // Mode 0 ends without navigation.
                return;
            }
            // naviobj is assigned on every path that reaches here, since each branch that leaves
            // it unset returns first.
            startActivity(naviobj);
        }

        /**
         * Builds a spinning, non-cancellable HUD dimmed by half and shows it, then clears enabled.
         * It needs an attached activity for its context.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            Context context = getActivity();
            progressHud = new KProgressHUD(context);
            progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            progressHud.setAnimationSpeed(2);
            progressHud.setCancellable(false);
            progressHud.setDimAmount(0.5f);
            progressHud.show();

            enabled = false;
        }

        /**
         * Keeps the names and email to look up or register. The names shadow the fragment's
         * firstName and lastName inside the task, which is why the existing-user branch writes
         * through SignInFragment.this.
         */
        public NavigationTask(String firstName, String lastName, String email) {
            this.firstName = firstName;
            this.lastName = lastName;
            this.email = email;
        }

        /**
         * Looks the email up with an XML GetUserRequest. Each AlreadyUserEmailList node with
         * exactly one child signs that user in and sets mode 1; any other node registers a new
         * user with a random id and sets mode 2 on an HTTP/1.1 200 OK reply. A null email only
         * shows an error toast. Network calls here block the calling thread.
         */
        public Void loginOrRegister() {
            try {
                // A null email never reaches the request; the toast is the only result and mode
                // stays 0.
                if (email == null) {
                    ToastHelper.show(getActivity(), "An error occurred.Please try again later", fontStyle);
                } else {
                    // The email is HTML-encoded before it goes into the UserEmail element, so
                    // characters such as & and < arrive as entities.
                    String xml = "<GetUserRequest xmlns = 'http://schemas.datacontract.org/2004/07/Acme.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><GetAction>UserDetailsByUserEmail</GetAction><UserEmail>" + TextUtils.htmlEncode(email) + "</UserEmail></GetUserRequest>";
                    String response;
                    org.apache.http.HttpResponse http_response;
                    DefaultHttpClient con = new DefaultHttpClient();
                    HttpPost post_request = new HttpPost("https://api.example/Services/UserService.svc/json/GetXml?APIKEY=YOUR_USER_API_KEY");
                    StringEntity se = null;

                    XmlParser parser = new XmlParser(13);
                    try {
                        se = new StringEntity(xml, org.apache.http.protocol.HTTP.UTF_8);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    se.setContentType("text/xml");
                    post_request.setHeader("Content-Type", "application/xml;charset=UTF-8");

                    post_request.setEntity(se);

                    try {
                        http_response = con.execute(post_request);
                        response = EntityUtils.toString(http_response.getEntity());
                        Document document = parser.parseDocument(response);
                        // With no matching node the loop never runs and mode stays 0, so
                        // onPostExecute returns without navigating.
                        for (int i = 0; i < document.getDocumentElement().getElementsByTagName("AlreadyUserEmailList").getLength(); i++) {
                            Node node = document.getDocumentElement().getElementsByTagName("AlreadyUserEmailList").item(i);
                            NodeList childNodes = node.getChildNodes();
                            // A single child means the e-mail already belongs to a user: sign that user in
                            if (childNodes.getLength() == 1) {
                                Element element = null;
                                for (int j = 0; j < childNodes.getLength(); j++) {
                                    // The child is cast to Element; a text node in that position
                                    // throws ClassCastException into the outer catch, leaving mode
                                    // unchanged.
                                    element = (Element) childNodes.item(j);
                                    userId = parser.getValue(element, "UserId");
                                    userEmail = parser.getValue(element, "UserEmail");
                                    SignInFragment.this.firstName = parser.getValue(element, "FirstName");
                                    SignInFragment.this.lastName = parser.getValue(element, "LastName");
                                    parser.getValue(element, "PhoneNo");
                                    // pinText is the role name User, stored under rolename in the
                                    // Rolename preferences and as RoleName in SigninUserdetails.
                                    pinText = "User";
                                    SharedPreferences sharedPreferences = getActivity().getSharedPreferences("Rolename",
                                            Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putString("rolename", pinText);
                                    editor.putString("emailid", userEmail);

                                    editor.commit();
                                    SharedPreferences sharedPref = getActivity().getSharedPreferences("Signindetails",
                                            Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor1 = sharedPref.edit();
                                    editor1.putString("signinval", "Usertrue");
                                    editor1.commit();
                                    // SigninUserdetails receives the user identity together with a
                                    // copy of the current styling fields.
                                    SharedPreferences preferences = getActivity().
                                            getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor2 = preferences.edit();
                                    editor2.putString("UserId", userId);
                                    editor2.putString("FirstName", SignInFragment.this.firstName);
                                    editor2.putString("LastName", SignInFragment.this.lastName);
                                    editor2.putString("UserEmail", userEmail);
                                    editor2.putString("RoleName", pinText);
                                    editor2.putString("Logo", logo);
                                    editor2.putString("CompanyName", companyName);
                                    editor2.putString("KEY_COMPANYID", companyId);
                                    editor2.putString("AppId", appId);
                                    editor2.putString("bgColor", bgColor);
                                    editor2.putString("ForeColour", foreColour);
                                    editor2.putString("HeaderTextColor", headerTextColor);
                                    editor2.putString("AppName", appName);
                                    editor2.putString("CompanyName", companyName);
                                    editor2.putString("ButtonTextColor", buttonTextColor);
                                    editor2.putString("TabColor", tabColor);
                                    editor2.putString("FontSize", fontSize);
                                    editor2.putString("FontStyle", fontStyle);
                                    editor2.putString("FontWeight", fontWeight);
                                    editor2.putString("ButtonFontSize", buttonFontSize);
                                    editor2.putString("ButtonFontStyle", buttonFontStyle);
                                    editor2.putString("ButtonFontWeight", buttonFontWeight);
                                    editor2.putString("HeaderFontSize", headerFontSize);
                                    editor2.putString("HeaderFontStyle", headerFontStyle);
                                    editor2.putString("HeaderFontWeight", headerFontWeight);
                                    editor2.putString("LogoVisible", logoVisible);
                                    editor2.putString("TitleVisible", titleVisible);
                                    editor2.commit();
                                    SharedPreferences preferenc = getActivity().
                                            getSharedPreferences("CustomApp_firebase", Context.MODE_PRIVATE);
                                    String regId = preferenc.getString("regId", "");

                                    if (regId != null && !regId.equalsIgnoreCase("")) {

                                        updateUserInfoToDevice(regId, userId);
                                    }
                                    mode = 1;

                                }
                            } else {
                                // Unknown e-mail: register a new user under a fresh id
                                body = UUID.randomUUID().toString();
                                // body holds the new user's random UUID in 36-character hyphenated
                                // form; it is sent as the UserId in the request and stored as
                                // UserId after a successful reply.
                                pinText = "User";
                                AppSettings.instance();

                                SharedPreferences sharedpreferences_appSettings = getActivity().getSharedPreferences("Homesettings",
                                        Context.MODE_PRIVATE);

                                appName = sharedpreferences_appSettings.getString("AppName", "");

                                // Ampersands in the app name are escaped by hand: Fish & Chips
                                // becomes Fish &amp; Chips Android App.
                                String site = appName.replaceAll("&", "&amp;") + " Android App";

                                    // Names are HTML-encoded when present; a null name is
                                    // concatenated as the text null. The email is encoded the same
                                    // way as in the lookup.
                                    String ftpFiles = "<PostUserRegistrationRequest xmlns='http://schemas.datacontract.org/2004/07/Acme.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><InsertAction>InsertUserFromFaceBook</InsertAction><User><Address></Address><AffiliateId></AffiliateId><Code></Code><DOB></DOB><FirstName>" + (firstName == null ? null : TextUtils.htmlEncode(firstName)) + "</FirstName><Gender></Gender><LastName>" + (lastName == null ? null : TextUtils.htmlEncode(lastName)) + "</LastName><PhoneNo></PhoneNo><RegisteredSite>" + site + "</RegisteredSite><RoleType><RoleTypeId>07bb14fd-fb55-439f-af78-9033b68b47d2</RoleTypeId></RoleType><UserEmail>" + TextUtils.htmlEncode(email) + "</UserEmail><UserId>" + body + "</UserId></User></PostUserRegistrationRequest>";

                                    DefaultHttpClient con1 = new DefaultHttpClient();
                                    HttpPost post_request1 = new HttpPost("https://api.example/Services/UserRegistrationService.svc/json/PostXml?APIKEY=YOUR_REGISTRATION_API_KEY");
                                    StringEntity se1;
                                    String xml1 = ftpFiles;
                                    se1 = null;

                                    try {
                                        se1 = new StringEntity(xml1, org.apache.http.protocol.HTTP.UTF_8);
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                    se1.setContentType("text/xml");
                                    post_request1.setHeader("Content-Type", "application/xml;charset=UTF-8");

                                    post_request1.setEntity(se1);

                                    org.apache.http.HttpResponse http_response1 = null;
                                    try {
                                        http_response1 = con1.execute(post_request1);
                                    } catch (ClientProtocolException e1) {
                                        e1.printStackTrace();
                                    } catch (IOException e1) {
                                        e1.printStackTrace();
                                    }
                                    // The Rolename file is written before the registration status
                                    // is known, so it holds the new email even when registration
                                    // fails.
                                    SharedPreferences sharedPreferences2 = getActivity().getSharedPreferences("Rolename",
                                            Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor2 = sharedPreferences2.edit();
                                    editor2.putString("rolename", pinText);
                                    editor2.putString("emailid", email);
                                    editor2.commit();
                                // Only the exact status line HTTP/1.1 200 OK counts as success; a
                                // null response from a failed execute, or any other status, shows
                                // the 400 toast and leaves mode unchanged.
                                if (http_response1 != null && http_response1.getStatusLine().toString().equals("HTTP/1.1 200 OK")) {
                                    SharedPreferences sharedPref1 = getActivity().getSharedPreferences("Signindetails",
                                            Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor01 = sharedPref1.edit();
                                    editor01.putString("signinval", "Usertrue");
                                    editor01.commit();
                                    SharedPreferences preferences = getActivity().
                                            getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor21 = preferences.edit();
                                    editor21.putString("UserId", body);
                                    // firstName and lastName here are the task's own fields, so
                                    // the stored names are the ones given to the constructor.
                                    editor21.putString("FirstName", firstName);
                                    editor21.putString("LastName", lastName);
                                    editor21.putString("UserEmail", email);
                                    editor21.putString("RoleName", pinText);
                                    editor21.putString("Logo", logo);
                                    editor21.putString("CompanyName", companyName);
                                    editor21.putString("KEY_COMPANYID", companyId);
                                    editor21.putString("AppId", appId);
                                    editor21.putString("bgColor", bgColor);
                                    editor21.putString("ForeColour", foreColour);
                                    editor21.putString("HeaderTextColor", headerTextColor);
                                    editor21.putString("AppName", appName);
                                    editor21.putString("CompanyName", companyName);
                                    editor21.putString("ButtonTextColor", buttonTextColor);
                                    editor21.putString("TabColor", tabColor);
                                    editor21.putString("FontSize", fontSize);
                                    editor21.putString("FontStyle", fontStyle);
                                    editor21.putString("FontWeight", fontWeight);
                                    editor21.putString("ButtonFontSize", buttonFontSize);
                                    editor21.putString("ButtonFontStyle", buttonFontStyle);
                                    editor21.putString("ButtonFontWeight", buttonFontWeight);
                                    editor21.putString("HeaderFontSize", headerFontSize);
                                    editor21.putString("HeaderFontStyle", headerFontStyle);
                                    editor21.putString("HeaderFontWeight", headerFontWeight);
                                    editor21.putString("LogoVisible", logoVisible);
                                    editor21.putString("TitleVisible", titleVisible);
                                    editor21.commit();
                                    SharedPreferences preferenc = getActivity().
                                            getSharedPreferences("CustomApp_firebase", Context.MODE_PRIVATE);
                                    String regId = preferenc.getString("regId", "");

                                    if (regId != null && !regId.equalsIgnoreCase("")) {

                                        updateUserInfoToDevice(regId, body);
                                    }

                                    mode = 2;

                                } else {
                                    ToastHelper.show(getActivity(), "HTTP/1.1 400 Bad Request", fontStyle);
                                }
                            }
                        }
                    } catch (ClientProtocolException e1) {
                        e1.printStackTrace();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Runs the forgot-password exchange in the background: it looks up the address in codeEditText
     * and, when the server lists the user, generates a six-character code and sends it by email.
     * resultCode carries the outcome to onPostExecute: 1 sent, 2 email not registered, 3 any error
     * or non-OK send status, and 0, which shows nothing, when the reply holds no UserCodeList.
     */
    public class ResetPasswordTask extends AsyncTask<Void, Integer, Void> {

        public KProgressHUD progressDialog;
        public String firstName;
        public String emailBody;
        public int resultCode = 0;

        /**
         * Shows the same blocking, half-dimmed spinner as NavigationTask and keeps it in
         * progressDialog for onPostExecute.
         */
        @Override
        public void onPreExecute() {

            super.onPreExecute();
            FragmentActivity activity = getActivity();
            KProgressHUD hud = new KProgressHUD(activity);
            hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            hud.setAnimationSpeed(2);
            hud.setCancellable(false);
            hud.setDimAmount(0.5f);
            progressDialog = hud;

            hud.show();
        }

        /**
         * Runs every network call of the reset on the background thread; any exception sets
         * resultCode to 3.
         */
        @Override
        public Void doInBackground(Void... voids) {

            String code;

            try {

                XmlParser parser = new XmlParser(13);

                // codeEditText is read from the background thread; its text is only read, never
                // changed.
                String xml = "<GetUserRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><GetAction>GetUserCode</GetAction><UserEmail>" + TextUtils.htmlEncode(codeEditText.getText().toString()) + "</UserEmail></GetUserRequest>";

                HttpClient httpclient = new DefaultHttpClient();

                HttpPost httppost = new HttpPost("https://www.backend.example/Services/UserService.svc/json/GetXml?APIKEY=YOUR_API_KEY");

                StringEntity se = new StringEntity(xml, "UTF-8");

                se.setContentType("text/xml");

                httppost.setHeader("Content-Type", "application/xml;charset=UTF-8");

                httppost.setEntity(se);

                HttpResponse httpResponse = httpclient.execute(httppost);

                String respStr = EntityUtils.toString(httpResponse.getEntity());

                org.w3c.dom.Document doc = parser.parseDocument(respStr);

                NodeList NodeLst = doc.getDocumentElement().getElementsByTagName("UserCodeList");

                // Each UserCodeList node is handled on its own: an empty node sets 2, and a
                // non-empty one sends an email, so a reply with two non-empty nodes sends two
                // emails.
                for (int i = 0; i < NodeLst.getLength(); i++) {

                    NodeList childNodes = NodeLst.item(i).getChildNodes();

                    if (childNodes.getLength() == 0) {
                        resultCode = 2;
                    } else {

                        for (int j = 0; j < childNodes.getLength(); j++) {

                            Element element = (Element) childNodes.item(j);

                            // When a node has several children, firstName keeps the last child's
                            // value.
                            firstName = parser.getChildText(element, "FirstName");

                        }

                        code = generateRandomCode();
                        sendResetEmail(code, firstName);
                    }

                }

            } catch (Exception exception) {
                exception.printStackTrace();
                // Any failure, including a non-Element child or an exception inside
                // sendResetEmail, ends here with 3.
                resultCode = 3;
            }

            return null;
        }

        /**
         * The HUD is dismissed before the toast on every path; resultCode 0 shows no toast.
         */
        @Override
        public void onPostExecute(Void unused) {
            super.onPostExecute(unused);

            progressDialog.dismiss();

            if (resultCode == 1) {
                ToastHelper.show(getActivity(), "Please check your email to reset your password", fontStyle);
            } else if (resultCode == 2) {
                ToastHelper.show(getActivity(), "This email is not registered with SnackSpot", fontStyle);
            } else if (resultCode == 3) {
                ToastHelper.show(getActivity(), "Please Try Again", fontStyle);
            }

        }

        /**
         * Draws six characters independently from a pool of 55, made of 23 lowercase letters, 24
         * uppercase letters and 8 digits, with SecureRandom, giving 55^6 = 27,680,640,625 possible
         * codes. nextInt(pool.length) returns 0 to 54, so every draw is a valid index.
         */
        public final String generateRandomCode() {

            // Character pool without easily confused characters
            String s = "a,b,c,d,e,f,g,h,j,k,m,n,p,q,r,s,t,u,v,w,x,y,z,A,B,C,D,E,F,G,H,J,K,L,M,N,P,Q,R,S,T,U,V,W,X,Y,Z,2,3,4,5,6,7,8,9";
            String[] pool = s.split(",");

            SecureRandom rnd = new SecureRandom();

            int length = 6;
            String code = "";

            for (int i = 0; i < length; i++) {
                int index = rnd.nextInt(pool.length);

                code += pool[index];
            }
            return code;
        }

        /**
         * Fetches an email body from the template service with the code and first name in the
         * query, escapes it for embedding, and posts it through the email service to the address
         * in codeEditText. Sets resultCode to 1 only for an HTTP/1.1 200 OK reply and to 3 for any
         * other status.
         */
        public final void sendResetEmail(String code, String firstName) {

            XmlParser parser = new XmlParser(13);

            String xml = "https://www.backend.example/Services/PropertiesErrorMessagesService.svc/json/MunchemPwdMail/?a=" + code + "&b=" + firstName + "&APIKEY=YOUR_API_KEY";

            HttpResponse response = null;

            // The response text is parsed below and the text of its result element becomes the
            // email body.
            String resp = parser.readUrl(xml);

            StringEntity se = null;
            try {
                se = new StringEntity(resp, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            se.setContentType("text/xml");

            org.w3c.dom.Document doc = parser.parseDocument(resp);

            String body = parser.getChildText(doc.getDocumentElement(), "MunchemPwdMailResult");

            // Newlines become spaces and angle brackets become entities, so the body sits as text
            // inside the Body element: <b>Hi</b> becomes &lt;b&gt;Hi&lt;/b&gt;.
            body = body.replaceAll("\n", " ");
            body = body.replaceAll("<", "&lt;");
            body = body.replaceAll(">", "&gt;");
            body = body.replaceAll("Thanks & Regards", "Thanks &amp; Regards");

            emailBody = body;

            // The recipient is HTML-encoded here; the body was escaped above.
            String xml2 = "<EmailServiceRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><Email><AttachmentId>00000000-0000-0000-0000-000000000000</AttachmentId><Body>" + emailBody + "</Body><FromEmail>info@backend.example</FromEmail><NoteId>00000000-0000-0000-0000-000000000000</NoteId><Subject>Code for Forgot Password</Subject><ToEmail>" + TextUtils.htmlEncode(codeEditText.getText().toString()) + "</ToEmail></Email></EmailServiceRequest>";

            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("https://www.backend.example/Services/EmailService.svc/json/SendEmail?APIKEY=YOUR_EMAIL_API_KEY");

            StringEntity SE = null;

            try {
                SE = new StringEntity(xml2, "UTF-8");
            } catch (UnsupportedEncodingException exception) {
                exception.printStackTrace();
            }

            SE.setContentType("text/xml");
            httppost.setHeader("Content-Type", "application/xml;charset=UTF-8");
            httppost.setEntity(SE);

            try {
                response = httpclient.execute(httppost);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException exception) {
                exception.printStackTrace();
            }

            // When execute threw, response is null and this line throws; doInBackground catches
            // that and sets resultCode to 3.
            String status = response.getStatusLine().toString();

            // Any status line other than exactly HTTP/1.1 200 OK, such as HTTP/1.1 201 Created,
            // counts as failure.
            if (status.equals("HTTP/1.1 200 OK")) {
                resultCode = 1;
            } else {
                resultCode = 3;
            }
        }
    }

    /**
     * Same code request as requestOtp, but tagged GenerateRandomCode and sent with request rather
     * than sendRequest, so the reply reaches handleOtpResponse and can open the code-entry dialog.
     * handleUserProfile calls it with the country and number saved at login.
     */
    public void requestRandomCode(String country, String phone) {
        try {
            String url = "Userservice.svc/json/GenerateRandomCode?APIKEY=YOUR_API_KEY&Phone=" + phone + "&Country=" + android.net.Uri.encode(country) + "&SiteName=MunchEm";
            GeneralSettingsRequest request = new GeneralSettingsRequest();
            getActivity();
            request.request(responseListener, url, "GenerateRandomCode");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
    /**
     * Read for the AppId extra by several mode 1 intents in NavigationTask.
     */
    public String appId2;
    public String role;
}
