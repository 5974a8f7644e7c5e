/*
 * Runs a phone-number login with server-sent verification codes, plus Google, Facebook, guest and
 * password-reset paths. A ten-digit entry goes to requestUserDetails, and responseListener routes
 * each reply by its tag: handleUserLookup requests a code, handleOtpResponse shows the code
 * dialog, and the resend and second-lookup replies reach handleOtpResponse2 and handleUserDetails.
 * Google results reach handleSignInResult, which starts LoginTask. LoginTask and NavigationTask
 * make blocking XML calls in doInBackground, save the user to shared preferences and choose the
 * next screen in onPostExecute, while ResetPasswordTask mails a reset code. isReady stays false
 * while either sign-in task runs, so no second LoginTask starts.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.app.Dialog;
import android.graphics.Typeface;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import base.BaseActivity;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.ConnectionResult;
import com.hbb20.CountryCodePicker;
import helper.LoginHelper;
import caltaDex.BusinessApp.activity.TrackMeClass;
import org.w3c.dom.Node;
import app.menu.OrderSession;
import network.ResponseListener;
import org.json.JSONObject;

import app.mapui.LoadingDialog;
import app.drawable.AppUtils;
import app.menu.ButtonStyler3;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import caltaDex.BusinessApp.utills.Internet_Service;
import org.json.JSONArray;
import app.menu.AnimationHelper;
import app.menu.EditTextReplacementLength;
import app.menu.EditTextReplacer;
import app.menu.IntentExtras;
import app.menu.IntentExtrasReader;
import app.menu.TextIntentUtils;
import validation.FieldValidator;
import android.accounts.Account;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.widget.RelativeLayout;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;
import caltaDex.BusinessApp.activity.CustomApp_Home;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import network.GeneralSettingsRequest;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import app.menu.AppSettings;
import android.os.AsyncTask;
import xml.XmlParser;
import java.util.UUID;
import app.alerts.ToastHelper;
import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import com.kaopiz.kprogresshud.KProgressHUD;
import android.content.Context;

import java.security.SecureRandom;
import java.util.Random;
import app.menu.HttpStatusUtils;
import org.apache.http.protocol.HTTP;
/**
 * Login screen that keeps its form, profile and server-response state in public fields, and
 * receives callbacks from the GoogleApiClient through the OnConnectionFailedListener interface it
 * implements.
 */
public class UserLogin extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener {
    /**
     * Holds 0, the same number the Google button passes to startActivityForResult and the number
     * onActivityResult compares the request code with. Both of those places use the literal 0
     * rather than this constant, so changing the constant alone changes neither the launch nor the
     * match.
     */
    public static final int REQUEST_CODE = 0;
    /**
     * Digits-only mobile number captured by the login click. For example, a field showing "(555)
     * 123-4567" is stored here as "5551234567". requestOtp, resendOtp and the SignUp_Details
     * intent in handleUserDetails all read this field later, so it must be set before any of them
     * runs.
     */
    public String mobileNumber;
    public EditText phoneInput;
    public String dialCode;
    public String userId;
    public String userName;
    public TextView titleText;
    public Button loginButton;
    public String password;
    public String deviceId;
    public String deviceToken;
    public String appVersion;
    public CountryCodePicker countryCodePicker;
    public String verificationCode;
    public String resendCode;
    public String selectedCountryCode;
    public String selectedCountryName;
    public String messageText;
    public String errorMessage;
    public String successMessage;
    public String alertTitle;
    public String alertMessage;
    public String okLabel;
    public String cancelLabel;
    public String loginLabel;
    public String signUpLabel;
    public String forgotPasswordLabel;
    public String otpLabel;
    public String resendLabel;
    public EditText otpInput;
    public EditText passwordInput;
    public Button verifyButton;
    public String userType;
    public String userStatus;
    public String userRole;
    public String userEmail;
    public String userPhone;
    public String userImage;
    public Typeface regularFont;
    public Typeface boldFont;
    public String companyId;
    public String branchId;
    public String branchName;

    public String firstName;
    public String lastName;
    public String emailAddress;
    public String phoneNumber;
    public String countryName;
    public String countryCode;
    public String cityName;
    public String stateName;
    public String zipCode;
    public String address;
    public String companyName;
    public String otpCode;
    public String otpResult;
    public String responseStatus;
    public String responseMessage;
    public String responseCode;
    public ImageView googleImage;
    public TextView resendText;
    public TextView timerText;
    public TextView errorText;
    public TextView signUpText;
    public String savedUserId;
    public String savedUserName;
    public String savedEmail;
    public String savedPhone;
    public String savedPassword;
    public String profileEmail;
    public String profileName;
    public String profilePhotoUrl;
    public String profileId;
    public String profileToken;
    public String profileFamilyName;
    /**
     * Starts at 0; nothing in the login, resend or verify paths here changes it.
     */
    public int resendCount = 0;
    public String socialType;
    public LoginHelper loginHelper;
    public GoogleApiClient apiClient;
    public Button signUpButton;
    public EditText emailInput;
    public ImageView logoImage;
    public Dialog otpDialog;
    // The forgot-password dialog, its e-mail field and that field's check, set and read by the Forgot* listeners.
    public Dialog forgotDialog;
    public EditText emailField;
    public boolean emailValid;
    public String storeId;
    public String storeName;

    public String signInEmail;
    public String signInPassword;

    public String socialId;
    public String socialName;
    public String socialEmail;
    public String socialPhoto;
    public String socialToken;

    public String googleId;
    public String googleName;
    public String googleEmail;
    public String googlePhotoUrl;
    public String googleToken;

    public String loginUserId;
    public String loginUserName;
    public String loginEmail;
    public String loginPhone;
    public String loginPassword;
    public boolean otpSent;

    public String dateOfBirth;
    public String businessName;
    public String businessType;
    public String timeZone;
    public String currency;
    public String language;
    public String profileImage;
    public String gender;
    public String registrationDate;
    public String memberType;
    public String memberStatus;
    public String referralCode;
    public boolean resendEnabled = true;
    public boolean loginEnabled = true;
    public int loginAttempts;

    // Routes each server response to its handler by request tag
    public ResponseListener responseListener = new ResponseListener() {
        @Override
        public void onError() {
            // Shown before every request that reports through this listener, and removed again in
            // onResponse on success, and here on failure.
            AppController.dismissProgressHud();
        }

        @Override
        public void onResponse(JSONObject response, String tag) {
            try {
                // Tags are compared as whole strings without regard to case, so
                // "GenerateRandomCode_resend" never falls into the first branch and
                // "GetUserDetails1" never matches "GetUserDetails". A tag outside these four runs
                // no handler and only dismisses the progress HUD below.
                if (tag.equalsIgnoreCase("GenerateRandomCode"))
                    handleOtpResponse(response);
                    else if(tag.equalsIgnoreCase("GetUserDetails"))
                    handleUserLookup(response);
                    else if(tag.equalsIgnoreCase("GenerateRandomCode_resend"))
                    handleOtpResponse2(response);
                    else if(tag.equalsIgnoreCase("GetUserDetails1"))
                    handleUserDetails(response);
                // Runs after the handler, so the HUD is still visible while the handler builds its
                // dialogs. An exception thrown out of a handler skips this call and goes to the
                // catch below, where it is printed.
                AppController.dismissProgressHud();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Upper-case twin of otpCode. handleOtpResponse writes both with the same value in one chained
     * assignment, while handleOtpResponse2 updates only otpCode, so after a resend the two can
     * differ.
     */
    public String OTPCode;
    /**
     * First ErrorMessage from the ResponseErrors array of a code reply without a session id; ""
     * when the message is null or empty, in which case the alert shows with no text.
     */
    public String otpErrorMessage;
    /**
     * The "Resend code" text inside the code dialog. It is assigned when handleOtpResponse builds
     * that dialog, disabled while a resend is in flight and enabled again at the end of
     * handleOtpResponse2.
     */
    public TextView resendCodeText;
    /**
     * Submit button of the code dialog, also stored in continueButton. Styled from the button
     * preferences and wired to VerifyButtonClickListener after the dialog is shown.
     */
    public Button submitButton;
    public String buttonTextColor;
    public String buttonColor;
    /**
     * Session id from the first code reply. An empty value makes handleOtpResponse treat the reply
     * as an error and read ErrorMessages instead of checking delivery status.
     */
    public String OTPSId;
    /**
     * Delivery status text from the first code reply, or "" when absent. handleOtpResponse
     * compares it, ignoring case, with "undelivered" and "failed"; any other value opens the code
     * dialog.
     */
    public String OTPDeliveryStatus;
    public String fontStyle;
    public String buttonFontStyle;
    /**
     * Assigned the same Button as loginButton in onCreate. Every error dialog and the code
     * dialog's close icon re-enable sendOtpButton, which is how they undo the disable done by the
     * login click.
     */
    public Button sendOtpButton;
    public String firstName2;
    public String profileImageUrl;
    public String userEmail2;
    public String buttonBorderColor;
    /**
     * Opacity text from the ButtonOpacity preference, for example "0.6". Wherever a button is
     * styled it is parsed with Float.parseFloat; null or "" means no opacity animation, and any
     * other non-numeric text throws NumberFormatException.
     */
    public String buttonAlpha;
    /**
     * Colour passed to AppUtils.buildGradientBackground when the code dialog's submit button is
     * pressed down.
     */
    public String buttonPressedColor;
    /**
     * Set from the bgColor preference when the code dialog's header is built without a title;
     * parseColor reads it there to colour the header and status bar.
     */
    public String backgroundColor;
    public Typeface messageTypeface;
    public Typeface buttonTypeface;
    /**
     * Asset path for the code dialog's message font. As a field it survives between calls: a later
     * FontStyle outside the eight mapped names leaves the path from the previous call in place,
     * and only on the first call does it start null.
     */
    public String messageFontPath;
    public String otpMobileNumber;
    /**
     * Asset path for button fonts, shared by the login screen buttons, the guest dialog's Save
     * button and the code dialog's submit button. Each mapping overwrites it only when the style
     * name is one of the eight listed.
     */
    public String buttonFontPath;
    public String otpCountryCode;
    /**
     * Cleared in the onPreExecute of LoginTask and NavigationTask and set back in their
     * onPostExecute. handleSignInResult starts a LoginTask only while it is true, so a second
     * sign-in result arriving mid-task is ignored.
     */
    public boolean isReady = true;




    /**
     * Handles the reply to requestOtp. It copies OTPCode, OTPSId and OTPDeliveryStatus into
     * fields, treating missing, null or empty JSON values as "". With a session id present it
     * either warns that delivery failed or opens the code-entry dialog; without one it shows the
     * first server error message. Every error alert re-enables sendOtpButton from its OK button.
     * Any exception, such as a malformed colour preference or a reply without ErrorMessages, is
     * printed and ends the method at that point.
     */
    public void handleOtpResponse(JSONObject storeJson) {

        try{

            // isNull is true for a missing key as well as a JSON null, so getString is never
            // reached for either; it is checked first because getString on a JSON null returns the
            // text "null" rather than throwing. An empty string also falls to the else branch.
            if(!storeJson.isNull("OTPCode") && !TextUtils.isEmpty(storeJson.getString("OTPCode"))){
                otpCode = OTPCode = storeJson.getString("OTPCode");
            } else {
                otpCode = OTPCode = "";
            }

            if(!storeJson.isNull("OTPSId") && !TextUtils.isEmpty(storeJson.getString("OTPSId"))){
                OTPSId = storeJson.getString("OTPSId");
            } else {
                OTPSId = "";
            }

            // OTPStatus and OTPError are read only when present and non-empty, and neither value
            // is stored anywhere.
            if(!storeJson.isNull("OTPStatus") && !TextUtils.isEmpty(storeJson.getString("OTPStatus"))){
                storeJson.getString("OTPStatus");
            }

            if(!storeJson.isNull("OTPError") && !TextUtils.isEmpty(storeJson.getString("OTPError"))){
                storeJson.getString("OTPError");
            }

            if(!storeJson.isNull("OTPDeliveryStatus") && !TextUtils.isEmpty(storeJson.getString("OTPDeliveryStatus"))){
                OTPDeliveryStatus = storeJson.getString("OTPDeliveryStatus");
            } else {
                OTPDeliveryStatus = "";
            }

            // Local font path for the three alert variants below. It starts null on every call, so
            // an empty FontStyle or a name outside the eight listed leaves these alerts in
            // Typeface.DEFAULT.
            String font_Style2_String = null;
            if (!fontStyle.equalsIgnoreCase("")) {
                if (fontStyle.equalsIgnoreCase("Arial")) {
                    font_Style2_String = "fonts/arial.ttf";
                } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                    font_Style2_String = "fonts/courier new.ttf";
                } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                    font_Style2_String = "fonts/georgia regular.ttf";
                } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                    font_Style2_String = "fonts/times new roman regular.ttf";
                } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                    font_Style2_String = "fonts/Trebuchet MS.ttf";
                } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                    font_Style2_String = "fonts/verdana regular.ttf";
                } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                    font_Style2_String = "fonts/cambria.ttf";
                } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                    font_Style2_String = "fonts/franklin gothic book.ttf";
                }

            }

            // Both branches above assign OTPSId, so it is never null here; the empty test alone
            // decides between the delivery checks and the ErrorMessages branch.
            if ((!(OTPSId == null)) && (!OTPSId.isEmpty()) && (!OTPSId.equalsIgnoreCase(""))) {
                // Status words are matched ignoring case, so "Undelivered" or "FAILED" also match.
                // Any other status, including "", goes on to the code-entry dialog.
                if(OTPDeliveryStatus.equalsIgnoreCase("undelivered")){

                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(UserLogin.this);
                    dialogBuilder.setMessage("The message could not be delivered. Please try after some time");



                    // OK re-enables sendOtpButton, the login button, which the login click
                    // disabled before the lookup started, so the user can try again later.
                    dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            sendOtpButton.setEnabled(true);

                        }
                    });
                    // setCancelable(false) blocks the back key and outside touches, so the OK
                    // button is the only way to close this alert and its re-enable always runs.
                    dialogBuilder.setCancelable(false);
                    AlertDialog alert = dialogBuilder.create();
                    alert.show();
                    // The message view and buttons of an AlertDialog exist only after show(),
                    // which is why all styling follows alert.show().
                    TextView textViewMsg = (TextView) alert.findViewById(android.R.id.message);

                    Button nbutton = alert.getButton(android.app.AlertDialog.BUTTON_NEGATIVE);
                    Button pbutton = alert.getButton(android.app.AlertDialog.BUTTON_POSITIVE);

                    // getDimension returns pixels; dividing by density gives dp, truncated to int,
                    // and setTextSize reads the number as sp. For example, a 16dp dimension on a
                    // screen with density 1.5 gives 24 / 1.5 = 16, so setTextSize(16).
                    nbutton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                    pbutton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                    textViewMsg.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density));
                    // Reuses the path resolved before the branches; null selects the platform
                    // default typeface instead of loading an asset.
                    Typeface tf=font_Style2_String == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), font_Style2_String);
                    nbutton.setTypeface(tf);
                    pbutton.setTypeface(tf);
                    textViewMsg.setTypeface(tf);
                } else if(OTPDeliveryStatus.equalsIgnoreCase("failed")){

                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(UserLogin.this);
                    // Same alert as the undelivered case with a different message; OK again
                    // re-enables sendOtpButton.
                    dialogBuilder.setMessage("The message could not be sent. Please try after some time");



                    dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            sendOtpButton.setEnabled(true);
                        }
                    });
                    dialogBuilder.setCancelable(false);
                    AlertDialog alert = dialogBuilder.create();
                    alert.show();
                    TextView textViewMsg = (TextView) alert.findViewById(android.R.id.message);

                    Button nbutton = alert.getButton(android.app.AlertDialog.BUTTON_NEGATIVE);
                    Button pbutton = alert.getButton(android.app.AlertDialog.BUTTON_POSITIVE);

                    nbutton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                    pbutton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                    textViewMsg.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density));
                    Typeface tf=font_Style2_String == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), font_Style2_String);
                    nbutton.setTypeface(tf);
                    pbutton.setTypeface(tf);
                    textViewMsg.setTypeface(tf);
                } else {
                    // Any other delivery status opens the code-entry dialog from
                    // R.layout.read_otp, styled from the Homesettings preferences and from the
                    // button fields read in onCreate.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setCancelable(false);

                    LayoutInflater inflater = LayoutInflater.from(this);
                    View dialog = inflater.inflate(R.layout.read_otp,null);

                    EditText et_verification_code = (EditText) dialog.findViewById(R.id.Verification_Code);
                    // continueButton and submitButton both point at the dialog's submit button.
                    // handleUserDetails later calls continueButton.setEnabled(true), so that
                    // handler depends on this dialog having been built first.
                    continueButton = submitButton = (Button) dialog.findViewById(R.id.Submit1);
                    resendCodeText = (TextView) dialog.findViewById(R.id.Resend_Code);
                    ImageView closealert = (ImageView) dialog.findViewById(R.id.closealert);

                    LinearLayout Linear = (LinearLayout) dialog.findViewById(R.id.linear);
                    LinearLayout Verification_Layout = (LinearLayout) dialog.findViewById(R.id.Verification_Layout);

                    TextView Alert_Title = (TextView) dialog.findViewById(R.id.textView1);
                    TextView Alert_Message = (TextView) dialog.findViewById(R.id.text2);

                    // ShowTitle decides the dialog header: "true", ignoring case, shows the title
                    // in the header colours; any other value, or no stored value, hides the title
                    // and colours the header with bgColor instead.
                    SharedPreferences showtitle = getSharedPreferences("Homesettings", MODE_PRIVATE);
                    String isShowTitle = showtitle.getString("ShowTitle", "");

                    if (!(isShowTitle.equalsIgnoreCase(""))) {

                        if (isShowTitle.equalsIgnoreCase("true")) {
                            Alert_Title.setVisibility(View.VISIBLE);

                            String headertextColor = showtitle.getString("HeaderTextColor", "");
                            String headerfontStyle = showtitle.getString("HeaderFontStyle", "");
                            String titletextColor = showtitle.getString("TitleBarColor", "");

                            if (!(titletextColor.equalsIgnoreCase(""))) {
                                // The header takes the TitleBarColor preference, and the activity
                                // window's status bar is recoloured below, so that change stays
                                // after this dialog closes.
                                Linear.setBackground(AppUtils.buildSolidBackground(titletextColor));

                                float scaledElevation = UserLogin.this.getResources().getDimension(R.dimen.hearder_elevation);
                                Linear.setElevation(scaledElevation);


                                // Clearing the translucent-status flag and requesting system bar
                                // backgrounds are both needed for setStatusBarColor to take effect
                                // on the window.
                                Window window2 = UserLogin.this.getWindow();

                                window2.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                window2.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                                // Status bar takes the title bar colour darkened to 80%
                                int titletextColor1 = Color.parseColor(titletextColor);
                                // Worked example for "#3366CC": red 51 × 0.8 = 40.8 → 41, green
                                // 102 × 0.8 = 81.6 → 82, blue 204 × 0.8 = 163.2 → 163, and alpha
                                // stays as parsed. Math.min(…, 255) never binds, because the
                                // factor only lowers each channel.
                                int alpha = Color.alpha(titletextColor1);
                                int red = Math.round(Color.red(titletextColor1) * 0.8f);
                                int green = Math.round(Color.green(titletextColor1) * 0.8f);
                                int blue = Math.round(Color.blue(titletextColor1) * 0.8f);

                                int darkerColor = Color.argb(alpha, Math.min(red, 255), Math.min(green, 255), Math.min(blue, 255));
                                window2.setStatusBarColor(darkerColor);
                            }


                            // The header font uses its own local path, reset to null each time, so
                            // an unknown HeaderFontStyle falls back to Typeface.DEFAULT rather
                            // than reusing an earlier path.
                            if (!(headerfontStyle.equalsIgnoreCase(""))) {
                                String font_Style2_String1 = null;
                                if (headerfontStyle.equalsIgnoreCase("Arial")) {
                                    font_Style2_String1 = "fonts/arial.ttf";
                                } else if (headerfontStyle.equalsIgnoreCase("Courier New")) {
                                    font_Style2_String1 = "fonts/courier new.ttf";
                                } else if (headerfontStyle.equalsIgnoreCase("Georgia")) {
                                    font_Style2_String1 = "fonts/georgia regular.ttf";
                                } else if (headerfontStyle.equalsIgnoreCase("Times New Roman")) {
                                    font_Style2_String1 = "fonts/times new roman regular.ttf";
                                } else if (headerfontStyle.equalsIgnoreCase("Trebuchet MS")) {
                                    font_Style2_String1 = "fonts/Trebuchet MS.ttf";
                                } else if (headerfontStyle.equalsIgnoreCase("Verdana")) {
                                    font_Style2_String1 = "fonts/verdana regular.ttf";
                                } else if (headerfontStyle.equalsIgnoreCase("Cambria")) {
                                    font_Style2_String1 = "fonts/cambria.ttf";
                                } else if (headerfontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                                    font_Style2_String1 = "fonts/franklin gothic book.ttf";
                                }

                                Alert_Title.setTypeface(font_Style2_String1 == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), font_Style2_String1));
                            }
                            if (!(headertextColor.equalsIgnoreCase(""))) {
                                // A malformed HeaderTextColor throws IllegalArgumentException from
                                // parseColor, which the method-wide catch prints before the dialog
                                // is shown.
                                Alert_Title.setTextColor(Color.parseColor(headertextColor));
                            }
                        } else {
                            // INVISIBLE rather than GONE, so the hidden title still takes up its
                            // space in the header layout.
                            Alert_Title.setVisibility(View.INVISIBLE);
                            String bgColor = showtitle.getString("bgColor", "");
                            // Overwrites the backgroundColor field, which parseColor then reads
                            // below; an empty bgColor skips both the header background and the
                            // status bar change.
                            backgroundColor = bgColor;

                            if(!(bgColor.equalsIgnoreCase(""))) {
                                Linear.setBackground(AppUtils.buildSolidBackground(backgroundColor));

                                // Zero elevation for the untitled header, against the raised
                                // header used when the title is shown.
                                float scaledElevation = UserLogin.this.getResources().getDimension(R.dimen.hearder_zero_elevation);
                                Linear.setElevation(scaledElevation);


                                Window window2 = UserLogin.this.getWindow();

                                window2.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                window2.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                                // Same 80% darkening as in the titled branch, applied to bgColor;
                                // for example "#FFFFFF" gives 255 × 0.8 = 204 per channel, an
                                // opaque #CCCCCC bar.
                                int bgColorValue = Color.parseColor(UserLogin.this.backgroundColor);
                                int alpha = Color.alpha(bgColorValue);
                                int red = Math.round(Color.red(bgColorValue) * 0.8f);
                                int green = Math.round(Color.green(bgColorValue) * 0.8f);
                                int blue = Math.round(Color.blue(bgColorValue) * 0.8f);

                                int darkerColor = Color.argb(alpha, Math.min(red, 255), Math.min(green, 255), Math.min(blue, 255));
                                window2.setStatusBarColor(darkerColor);

                            }
                        }
                    } else {
                        // No stored ShowTitle at all is handled the same way as a value other than
                        // "true".
                        Alert_Title.setVisibility(View.INVISIBLE);
                        String bgColor = showtitle.getString("bgColor", "");
                        backgroundColor = bgColor;

                        if(!(bgColor.equalsIgnoreCase(""))) {
                            Linear.setBackground(AppUtils.buildSolidBackground(backgroundColor));

                            float scaledElevation = UserLogin.this.getResources().getDimension(R.dimen.hearder_zero_elevation);
                            Linear.setElevation(scaledElevation);


                            Window window2 = UserLogin.this.getWindow();

                            window2.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                            window2.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                            int bgColorValue = Color.parseColor(UserLogin.this.backgroundColor);
                            int alpha = Color.alpha(bgColorValue);
                            int red = Math.round(Color.red(bgColorValue) * 0.8f);
                            int green = Math.round(Color.green(bgColorValue) * 0.8f);
                            int blue = Math.round(Color.blue(bgColorValue) * 0.8f);

                            int darkerColor = Color.argb(alpha, Math.min(red, 255), Math.min(green, 255), Math.min(blue, 255));
                            window2.setStatusBarColor(darkerColor);

                        }
                    }

                    // Message typeface: with a mapped FontStyle the path is set and loaded; with
                    // an unmapped name messageFontPath keeps whatever an earlier call stored, or
                    // null on the first call, which gives Typeface.DEFAULT.
                    if(!fontStyle.equalsIgnoreCase("")) {
                        if (fontStyle.equalsIgnoreCase("Arial")) {
                            messageFontPath = "fonts/arial.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                            messageFontPath = "fonts/courier new.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                            messageFontPath = "fonts/georgia regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                            messageFontPath = "fonts/times new roman regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                            messageFontPath = "fonts/Trebuchet MS.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                            messageFontPath = "fonts/verdana regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                            messageFontPath = "fonts/cambria.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                            messageFontPath = "fonts/franklin gothic book.ttf";
                        }
                        messageTypeface = messageFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), messageFontPath);

                        // One typeface serves the message, the resend link and the code entry
                        // field, so all three change together when FontStyle changes.
                        Alert_Message.setTypeface(messageTypeface);

                        resendCodeText.setTypeface(messageTypeface);
                        et_verification_code.setTypeface(messageTypeface);
                    }

                    // Button font mapping writes the buttonFontPath field that onCreate also uses,
                    // so with the same ButtonFontStyle the submit button matches the login screen
                    // buttons.
                    if(!buttonFontStyle.equalsIgnoreCase("")) {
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

                        buttonTypeface= buttonFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), buttonFontPath);

                        submitButton.setTypeface(buttonTypeface);


                    }



                    // Custom colours apply only when TabColor is set. With an empty TabColor the
                    // submit button keeps its layout background and only gets the text colour
                    // applied further down.
                    if(!tabColor.equalsIgnoreCase("")) {
                        if (!buttonTextColor.equalsIgnoreCase("")) submitButton.setTextColor(Color.parseColor(buttonTextColor));
                        // Throws when the alpha value is not a number; a missing one is skipped
                        if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) Float.parseFloat(buttonAlpha);
                        // The button background is rebuilt from tabColor, buttonBorderColor and a
                        // fixed value of 8 passed to AppUtils.buildButtonBackground.
                        submitButton.setBackground(AppUtils.buildButtonBackground(UserLogin.this, tabColor, buttonBorderColor, 8));

                       // With no opacity value nothing more happens. Otherwise an AlphaAnimation
                       // from alpha to alpha with fillAfter holds the button at that opacity; for
                       // "0.6" the button is drawn at 60%.
                       if (buttonAlpha == null || buttonAlpha.equalsIgnoreCase("") || buttonAlpha.isEmpty()) {
                        } else {

                           float alpha = Float.parseFloat(buttonAlpha);
                           Animation anim = new AlphaAnimation(alpha, alpha);
                           anim.setFillAfter(true);
                           submitButton.startAnimation(anim);
                        }
                    }

                    // Press feedback: ACTION_DOWN swaps in a gradient built with
                    // buttonPressedColor, and ACTION_UP or ACTION_CANCEL restores the normal
                    // background and opacity. Returning false leaves every event unconsumed, so
                    // the click listener set after the dialog is shown still fires.
                    submitButton.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            if (motionEvent.getAction()==MotionEvent.ACTION_DOWN) {

                                if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) Float.parseFloat(buttonAlpha);
                                submitButton.setBackground(AppUtils.buildGradientBackground(UserLogin.this, tabColor, buttonPressedColor, 8));

                            } else if(motionEvent.getAction()==MotionEvent.ACTION_CANCEL) {
                                if (!buttonTextColor.equalsIgnoreCase("")) submitButton.setTextColor(Color.parseColor(buttonTextColor));
                                ButtonStyler3.setButtonBackground(buttonAlpha, UserLogin.this, tabColor, buttonBorderColor, 8, submitButton);
                                // Without an opacity value the restore stops here, before any
                                // alpha animation is started.
                                if (buttonAlpha == null || buttonAlpha.equalsIgnoreCase("") || buttonAlpha.isEmpty()) {
                                    return false;
                                }
                                float alpha = Float.parseFloat(buttonAlpha);
                                Animation anim = new AlphaAnimation(alpha, alpha);
                                anim.setFillAfter(true);
                                submitButton.startAnimation(anim);
                            }
                            else if(motionEvent.getAction()==MotionEvent.ACTION_UP){

                                if (!buttonTextColor.equalsIgnoreCase("")) submitButton.setTextColor(Color.parseColor(buttonTextColor));
                                ButtonStyler3.setButtonBackground(buttonAlpha, UserLogin.this, tabColor, buttonBorderColor, 8, submitButton);
                                if (buttonAlpha == null || buttonAlpha.equalsIgnoreCase("") || buttonAlpha.isEmpty()) {
                                    return false;
                                }
                                float alpha = Float.parseFloat(buttonAlpha);
                                Animation anim = new AlphaAnimation(alpha, alpha);
                                anim.setFillAfter(true);
                                submitButton.startAnimation(anim);

                            }
                            return false;
                        }
                    });


                    // The text colour is applied whether or not TabColor is set, as long as
                    // ButtonTextColor is non-empty.
                    if(!buttonTextColor.equalsIgnoreCase("")) {
                        submitButton.setTextColor(Color.parseColor(buttonTextColor));
                    }

                    builder.setView(dialog);
                    // The resend link disables itself first, so repeated taps do not queue several
                    // requests; handleOtpResponse2 enables it again after the resend reply is
                    // handled.
                    resendCodeText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            resendCodeText.setEnabled(false);
                            // When Internet_Service.m is true the code is resent at once with the
                            // country and number captured by the login click; otherwise
                            // LoadingDialog is shown and its retry button tries again.
                            if (Internet_Service.m) {

                                resendOtp(countryEnglishName, mobileNumber);
                            } else {

                                LoadingDialog.show(UserLogin.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor,buttonBorderColor,buttonAlpha,buttonPressedColor);

                                // A retry tap acts only once Internet_Service.m is true; until
                                // then taps do nothing and the LoadingDialog stays open.
                                LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (Internet_Service.m == true) {

                                            LoadingDialog.dialog.cancel();
                                            resendOtp(countryEnglishName, mobileNumber);

                                        }

                                    }

                                });

                                // Returning true consumes every key while LoadingDialog is open.
                                // Only the back key does anything: it re-enables the resend link,
                                // which was disabled above, and closes the dialog.
                                LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                    @Override
                                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                                            resendCodeText.setEnabled(true);
                                            LoadingDialog.dialog.dismiss();
                                        }
                                        return true;
                                    }
                                });
                            }
                        }
                    });
                    // The AlertDialog is created and shown before the submit listener is attached,
                    // because VerifyButtonClickListener receives this exact dialog instance along
                    // with the activity and the code field.
                    android.app.AlertDialog alertDialog = builder.create();

                    alertDialog.show();

                    submitButton.setOnClickListener(new VerifyButtonClickListener(this, et_verification_code,alertDialog));

                    // The close icon cancels the dialog and re-enables sendOtpButton, so the user
                    // can ask for a new code from the login screen.
                    closealert.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            alertDialog.cancel();
                            sendOtpButton.setEnabled(true);
                        }
                    });

                }
            } else {
                // No session id: the first entry of ErrorMessages.ResponseErrors supplies the
                // message. A missing object or an empty array throws JSONException, which the
                // catch at the end of the method prints.
                JSONObject errorMessagesObject = storeJson.getJSONObject("ErrorMessages");
                final JSONArray responseErrorsArray = errorMessagesObject.getJSONArray("ResponseErrors");
                final JSONObject responseErrorsObject = responseErrorsArray.getJSONObject(0);
                // A null or empty ErrorMessage leaves otpErrorMessage as "", so the alert appears
                // with no message text.
                if(!responseErrorsObject.isNull("ErrorMessage")){
                    if(!TextUtils.isEmpty(responseErrorsObject.getString("ErrorMessage"))){
                        otpErrorMessage = responseErrorsObject.getString("ErrorMessage");
                    } else {
                        otpErrorMessage = "";
                    }
                } else {
                    otpErrorMessage = "";
                }

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(UserLogin.this);
                dialogBuilder.setMessage(otpErrorMessage);



                dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        sendOtpButton.setEnabled(true);

                    }
                });
                dialogBuilder.setCancelable(false);
                AlertDialog alert = dialogBuilder.create();
                alert.show();
                TextView textViewMsg = (TextView) alert.findViewById(android.R.id.message);

                Button nbutton = alert.getButton(android.app.AlertDialog.BUTTON_NEGATIVE);
                Button pbutton = alert.getButton(android.app.AlertDialog.BUTTON_POSITIVE);

                nbutton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                pbutton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                textViewMsg.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density));
                // The font path resolved at the top of the method is reused for this alert as
                // well.
                Typeface tf=font_Style2_String == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), font_Style2_String);
                nbutton.setTypeface(tf);
                pbutton.setTypeface(tf);
                textViewMsg.setTypeface(tf);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Receives Google sign-in results from the silent sign-in in onStart and from
     * onActivityResult. On success the account's display name goes through the local idToken into
     * firstName2 and the e-mail into userEmail2, and a LoginTask starts unless isReady is false
     * because one is already running. On failure it calls UserDetailsForHome(false), which returns
     * immediately.
     */
    public final void handleSignInResult(GoogleSignInResult result) {
        if (result.getStatus().isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();

            String idToken = acct.getDisplayName();
            userEmail2=acct.getEmail();
            firstName2=idToken;

            if (isReady) {
                new caltaDex.BusinessApp.UI.SoulWaffle.UserLogin.LoginTask().execute();
            }

        } else {
            UserDetailsForHome(false);
        }
    }
    public String image;
    public String addressLine1;
    public String appName;
    public String addressLine2;
    /**
     * Value of the "Main" extra. The back arrow and LoginTask route on it, for example "Main",
     * "MainTable", "Like" or "Talk".
     */
    public String mainPage;
    public String zip;
    public String workDays;
    /**
     * Read first from the "TabColor" extra, then replaced in onCreate by the TabColor preference
     * with default "", so the styling tests only need to compare it with "".
     */
    public String tabColor;
    public String specialities;
    public String themeStyle;
    public String visitReason;
    public String loginPurpose;
    public String itemId;
    public String tableAddressLine1;
    /**
     * Created in onCreate and registered with LoginManager, so the Facebook login result reaches
     * the callback registered there.
     */
    public CallbackManager mCallbackManager;
    public String tableAddressLine2;
    /**
     * The same GoogleApiClient object as mGoogleApiClient. The silent sign-in and the Google
     * button use this name, while the lifecycle methods use the other.
     */
    public GoogleApiClient googleApiClient;
    public String tableName;
    /**
     * Cursor index computed by the 13-character path of the number watcher, so the cursor stays at
     * the same digit after separators are stripped.
     */
    public int cursorPosition;
    public String partySize;
    public String logoVisible;
    public String image2;
    public String titleVisible;
    public String tableId;
    /**
     * Value of the "DEALSFROM" extra, passed on only by LoginTask's "Like" route.
     */
    public String dealsFrom;
    /**
     * Holds the "AppName" extra; in LoginTask's "Like" route it is put after appName under the
     * same key, so it is the value that arrives.
     */
    public String appNameAlt;
    public String fontSize;
    /**
     * Holds the "AppId" extra after appId has been replaced by the preference value, so intents
     * that put appCode last send the intent's id rather than the stored one.
     */
    public String appCode;
    public String toDate;
    public String fontWeight;
    public String description;
    public String buttonFontSize;
    public String talkTitle;
    public String idAlt;
    public String buttonFontWeight;
    public String imageAlt;
    public String headerFontSize;
    public String headerFontStyle;
    public String alternateLocationId;
    public String headerFontWeight;
    public String title;
    public String logo;
    public String locationId;
    public String appId;
    public String timePeriodId;
    public EditText usernameField;
    public String alternateLine1;
    public EditText passwordField;
    public String cityStateZip;
    public String restaurant;
    public String imageText;
    public String miles;
    public TextView loginHeading;
    public String employeeUserId;
    public String employeeName;
    public TextView orText;
    public String employeeEmailId;
    public TextView forgotText;
    public String couponCompanyName;
    public String userId2;
    public String orderId;
    public String driverId;
    public String lastName2;
    /**
     * Not assigned in the setup or listeners of this screen.
     */
    public EditText inputField;
    public ImageView gmailBtn;
    public String foreColour;
    public ImageView facebookButton;
    public String headerTextColor;
    public Button guestLoginButton;
    public String phoneNo;
    public String buttonShadowColor;
    public String buttonHighlightColor;
    public String bgColor;
    public String employeeId;
    public String recordId;
    public Typeface fontTypeface;
    public String fromHour;
    public String bookedDate;
    /**
     * The mobile number field; its text watcher formats ten digits as "(xxx) xxx-xxxx" and the
     * login click counts only its digits.
     */
    public EditText mobileNumberField;
    public String fontPath;
    public String name;
    /**
     * English name of the country selected in the picker, captured on each valid login click and
     * sent, URL-encoded, as the Country parameter of the code requests.
     */
    public String countryEnglishName;
    public String city;
    public String endTime;
    public String state;
    /**
     * Lets afterTextChanged format a bare ten-digit entry once. Cleared after formatting, and set
     * again when the field empties, when a fully formatted number loses a character, or when focus
     * leaves with nine or fewer digits.
     */
    public boolean allowFormat = true;

    /**
     * Builds the screen in one pass: copies the launching intent's extras into fields, replaces
     * the theme fields with Homesettings preferences, styles the title bar and buttons, and
     * attaches every listener. Everything after the country picker runs inside one try block, so
     * an exception in any step, such as a malformed colour or an absent "Table" extra, skips all
     * later steps, including the login, Google and Facebook wiring, and is only printed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.login_mobile);
            // permitAll turns off StrictMode's thread checks for this thread, so blocking work
            // such as the synchronous POST in registerDeviceForUser is not flagged when it runs on
            // the calling thread.
            StrictMode.ThreadPolicy gfgPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(gfgPolicy);
            Intent intent = getIntent();
            // Extras are copied as strings, and an absent extra leaves its field null. Several
            // keys feed more than one field: "Line1" fills addressLine1, alternateLine1 and
            // tableAddressLine1, "Id" fills recordId, itemId and idAlt, and "Image" fills image,
            // image2 and imageAlt.
            employeeId = intent.getStringExtra("EmployeeId");
            recordId = intent.getStringExtra("Id");
            fromHour =intent.getStringExtra("FromHour");
            bookedDate = intent.getStringExtra("BOOKEDDATE");
           name = intent.getStringExtra("Name");
            city = intent.getStringExtra("City");
            state = intent. getStringExtra("State");
            addressLine1 =   intent.getStringExtra("Line1");
            addressLine2 =  intent.getStringExtra("Line2");
            zip =  intent.getStringExtra("Zip");
            workDays = intent. getStringExtra("WORKDAYS");
            specialities = intent.getStringExtra("SPECIALITIES");
            visitReason = intent. getStringExtra("VisitReason");
            endTime = intent. getStringExtra("KEY_ENDTIME");
            image = intent. getStringExtra("Image");
            timePeriodId = intent. getStringExtra("TimePeriodId");
            dealsFrom =intent. getStringExtra("DEALSFROM");
            locationId =intent. getStringExtra("LocationId");
            alternateLocationId = intent.getStringExtra("locationid");
            alternateLine1 = intent.getStringExtra("Line1");
            cityStateZip = intent.getStringExtra("citysatarzip");
            restaurant =intent. getStringExtra("Restaurant");
            imageText =intent. getStringExtra("imgtxt");
            miles =intent. getStringExtra("Miles");
            employeeUserId = intent.getStringExtra("EMPLOYEEUSERID");
            employeeName = intent.getStringExtra("EMPLOYEENAME");
            employeeEmailId = intent.getStringExtra("EMPLOYEEMAILID");
            mainPage =intent. getStringExtra("Main");
            // activityName and loginPurpose both take the "Table" extra: loginPurpose chooses the
            // heading text below, and activityName travels on later intents as KEY_DUMMY.
            activityName = loginPurpose = intent.getStringExtra("Table");
            themeStyle = intent. getStringExtra("ThemeStyle");
            title = intent. getStringExtra("Title");
            itemId = intent. getStringExtra("Id");
            tableAddressLine1 =  intent.getStringExtra("Line1");
            tableAddressLine2 =  intent.getStringExtra("Line2");
            address =  intent.getStringExtra("KEY_ADDRESS");
            tableName =  intent.getStringExtra("TABLE_NAME");
            partySize =  intent.getStringExtra("PARY_SIZE");
            image2 = intent. getStringExtra("Image");
            tableId = intent.getStringExtra("TableId");
            companyName = intent.getStringExtra("CompanyName");
            companyId = intent.getStringExtra("KEY_COMPANYID");
            logo = intent. getStringExtra("Logo");
            userId2 = intent.getStringExtra("UserId");
            appId =intent. getStringExtra("AppId");
            foreColour =intent. getStringExtra("ForeColour");
            headerTextColor = intent.getStringExtra("HeaderTextColor");
            bgColor = intent.getStringExtra("bgColor");
            phoneNo = intent.getStringExtra("PhoneNo");
            appName = intent.getStringExtra("AppName");
            buttonTextColor = intent.getStringExtra("ButtonTextColor");
            tabColor = intent.getStringExtra("TabColor");
            fontSize = intent.getStringExtra("FontSize");
            fontStyle = intent.getStringExtra("FontStyle");
            fontWeight = intent.getStringExtra("FontWeight");
            buttonFontSize= intent.getStringExtra("ButtonFontSize");
            buttonFontStyle= intent.getStringExtra("ButtonFontStyle");
            buttonFontWeight= intent.getStringExtra("ButtonFontWeight");
            headerFontSize=intent.getStringExtra("HeaderFontSize");
            headerFontStyle=intent.getStringExtra("HeaderFontStyle");
            headerFontWeight=intent.getStringExtra("HeaderFontWeight");
            logoVisible=intent.getStringExtra("LogoVisible");
            titleVisible=intent.getStringExtra("TitleVisible");
            appNameAlt = intent.getStringExtra("AppName");
            appCode = intent.getStringExtra("AppId");
            toDate = intent.getStringExtra("ToDate");
            description = intent.getStringExtra("Description");
            talkTitle = intent.getStringExtra("Title");
            idAlt = intent.getStringExtra("Id");
            imageAlt = intent.getStringExtra("Image");
            // The result of readFourExtras is not kept; only couponCompanyName keeps a value from
            // these coupon helpers.
            IntentExtrasReader.readFourExtras(intent, "CouponDes", "FromDate", "encodedImage", "CouponName");
            couponCompanyName = IntentExtras.getLastStringExtra(intent, "CouponExDate", "CouponCode", "CompanyName");
            // Homesettings values replace several intent values read above: fonts, TabColor, text
            // and background colours, AppId, AppName, ThemeStyle and Title. Their default is "",
            // so when a preference is missing these fields hold "" rather than null, which the
            // equalsIgnoreCase("") tests below depend on.
            SharedPreferences pref = getSharedPreferences("Homesettings", MODE_PRIVATE);
            headerFontStyle = pref.getString("HeaderFontStyle", "");
            buttonFontStyle = pref.getString("ButtonFontStyle", "");
            fontStyle = pref.getString("FontStyle", "");
            tabColor = pref.getString("TabColor", "");
            buttonTextColor = pref.getString("ButtonTextColor", "");
            // BgImage is read without being kept; the background layout is set to plain white a
            // few lines below instead.
            pref.getString("BgImage", "");
            headerTextColor = pref.getString("HeaderTextColor", "");
            foreColour = pref.getString("ForeColor", "");
            bgColor = pref.getString("bgColor", "");
            // appId now holds the preference value, while appCode keeps the intent's AppId; later
            // intents send one or the other under the AppId key depending on which is put last.
            appId=pref.getString("AppId","");
            buttonShadowColor=pref.getString("ButtonShadowColor","");
            buttonAlpha=pref.getString("ButtonOpacity","");
            buttonHighlightColor=pref.getString("ButtonHighlightColor","");
            appName = pref.getString("AppName", "");
            themeStyle=pref.getString("ThemeStyle","");
            title = pref.getString("Title", "");

            // Replaces the "locationid" value read earlier with the "LocationId" extra, so
            // alternateLocationId and locationId end up holding the same text.
            alternateLocationId = intent.getStringExtra("LocationId");
            orderId = intent.getStringExtra("OrderId");
            // The "Tracking_userId" extra; LoginTask compares it with userId2 before allowing
            // order tracking.
            driverId =intent.getStringExtra("Tracking_userId");
            intent.getStringExtra("BackToHome");
            RelativeLayout bgImageLayout =  findViewById(R.id.BgImageLayout);
            bgImageLayout.setBackgroundColor(Color.WHITE);
            // Sets the same permit-all thread policy a second time.
            StrictMode.ThreadPolicy gfgPolicy2 =
                    new StrictMode.ThreadPolicy.Builder().permitAll().build();

            StrictMode.setThreadPolicy(gfgPolicy2);
           RelativeLayout mToolBar =  findViewById(R.id.title);
            mobileNumberField = (EditText)findViewById(R.id.user_mobile_number);
            countryCodePicker = (CountryCodePicker)findViewById(R.id.country_code_picker);
            // The country picker is locked only when this build's app_id resource equals
            // app_id_food_truck and is exactly the text "YOUR_APP_ID"; in every other case it
            // stays clickable.
            String appCodeNew = getResources().getString(R.string.app_id);
            String appCodeOld_1 = getResources().getString(R.string.app_id_food_truck);
            if (appCodeNew.equalsIgnoreCase(appCodeOld_1)) {
                String appCodeOld_new = getResources().getString(R.string.app_id);
                countryCodePicker.setCcpClickable(!appCodeOld_new.equalsIgnoreCase("YOUR_APP_ID"));
            } else {

                countryCodePicker.setCcpClickable(true);
            }

            try {

                usernameField =  findViewById(R.id.username);
                passwordField =  findViewById(R.id.password);
                loginButton =  findViewById(R.id.login);
                sendOtpButton = loginButton;
                // A local Button, not the signUpButton field: everything below styles and wires
                // this view, and the field is not assigned here.
                Button signUpButton =  findViewById(R.id.signupbtn);
                forgotText =  findViewById(R.id.Forgot);
                gmailBtn =  findViewById(R.id.gmail);
                TextView verifyEmailText =  findViewById(R.id.verifyemail);
                facebookButton =   findViewById(R.id.facebook);
                guestLoginButton =  findViewById(R.id.Guestlogin);
                orText =  findViewById(R.id.or);
                signUpText =  findViewById(R.id.signUp);

                loginHeading =  findViewById(R.id.LoginHeading);

                // An empty style keeps the layout's default font. A name outside this list leaves
                // buttonFontPath null or at its previous value; a null path gives the default
                // typeface.
                if(!buttonFontStyle.equalsIgnoreCase("")) {
                    if (buttonFontStyle.equalsIgnoreCase("Arial")) {
                        buttonFontPath = "fonts/arial.ttf";
                    }
                    else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
                        buttonFontPath = "fonts/courier new.ttf";
                    }
                    else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
                        buttonFontPath = "fonts/georgia regular.ttf";
                    }
                    else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                        buttonFontPath = "fonts/times new roman regular.ttf";
                    }
                    else if(buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                        buttonFontPath="fonts/Trebuchet MS.ttf";
                    }
                    else if(buttonFontStyle.equalsIgnoreCase("Verdana")) {
                        buttonFontPath="fonts/verdana regular.ttf";
                    }
                    else if(buttonFontStyle.equalsIgnoreCase("Cambria")) {
                        buttonFontPath="fonts/cambria.ttf";
                    }
                    else if(buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        buttonFontPath="fonts/franklin gothic book.ttf"; }
                    buttonTypeface = buttonFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), buttonFontPath);
                    loginButton.setTypeface(buttonTypeface);
                    guestLoginButton.setTypeface(buttonTypeface);
                    signUpButton.setTypeface(buttonTypeface);



                }

                // The same eight-name mapping for the body font, applied to both input fields and
                // the three text links; the fontPath field is shared with the guest dialog's
                // styling.
                if (!fontStyle.equalsIgnoreCase("")) {
                    if (fontStyle.equalsIgnoreCase("Arial")) {
                        fontPath = "fonts/arial.ttf";
                    }
                    else if (fontStyle.equalsIgnoreCase("Courier New")) {
                        fontPath = "fonts/courier new.ttf";
                    }
                    else if (fontStyle.equalsIgnoreCase("Georgia")) {
                        fontPath = "fonts/georgia regular.ttf";
                    }
                    else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                        fontPath = "fonts/times new roman regular.ttf";
                    }
                    else if(fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                        fontPath="fonts/Trebuchet MS.ttf";
                    }
                    else if(fontStyle.equalsIgnoreCase("Verdana")) {
                        fontPath="fonts/verdana regular.ttf";
                    }
                    else if(fontStyle.equalsIgnoreCase("Cambria")) {
                        fontPath="fonts/cambria.ttf";
                    }
                    else if(fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        fontPath="fonts/franklin gothic book.ttf"; }
                    fontTypeface = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath);
                    usernameField.setTypeface(fontTypeface);
                    passwordField.setTypeface(fontTypeface);
                    forgotText.setTypeface(fontTypeface);
                    orText.setTypeface(fontTypeface);
                    signUpText.setTypeface(fontTypeface);

                }




                TextView mainText =  findViewById(R.id.Header);

                ImageView mBackBtn =  findViewById(R.id.tbackbtn);

                // The title bar follows the code dialog's logic: "true" shows the header text in
                // HeaderTextColor and colours the bar with TitleBarColor, while any other or
                // missing value hides the header text and leaves a transparent bar with a black
                // back arrow.
                String str_title = pref.getString("ShowTitle", "");

                if (!str_title.equalsIgnoreCase("")) {
                    if (str_title.equalsIgnoreCase("true")) {
                        mainText.setVisibility(View.VISIBLE);

                        String str_title_color = pref.getString("HeaderTextColor", "");

                        String str_title_font = pref.getString("HeaderFontStyle", "");

                        String str_title_bar_col = pref.getString("TitleBarColor", "");
                        if(!str_title_bar_col.equalsIgnoreCase("")) {

                            mToolBar.setBackground(AppUtils.buildSolidBackground(str_title_bar_col));
							// Raised elevation for the titled bar, so it casts a shadow over the
							// content below.
							mToolBar.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
                            Window window = getWindow();

                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                            int color = Color.parseColor(str_title_bar_col);
                            int alpha = Color.alpha(color);

                            int red = Math.round(Color.red(color) * 0.8f);
                            int green = Math.round(Color.green(color) * 0.8f);
                            int blue = Math.round(Color.blue(color) * 0.8f);

                            window.setStatusBarColor(Color.argb(alpha, Math.min(red, 255),
                                    Math.min(green, 255), Math.min(blue, 255)));
                        }



                        if (!str_title_font.equalsIgnoreCase("")) {

                            String titleFontPath = null;
                            if (str_title_font.equalsIgnoreCase("Arial")) {
                                titleFontPath = "fonts/arial.ttf";
                            }

                            else if (str_title_font.equalsIgnoreCase("Courier New")) {
                                titleFontPath = "fonts/courier new.ttf";
                            } else if (str_title_font.equalsIgnoreCase("Georgia")) {
                                titleFontPath = "fonts/georgia regular.ttf";
                            } else if (str_title_font.equalsIgnoreCase("Times New Roman")) {
                                titleFontPath = "fonts/times new roman regular.ttf";
                            } else if(str_title_font.equalsIgnoreCase("Trebuchet MS")) {
                                titleFontPath="fonts/Trebuchet MS.ttf";
                            }
                            else if(str_title_font.equalsIgnoreCase("Verdana")) {
                                titleFontPath="fonts/verdana regular.ttf";
                            }
                            else if(str_title_font.equalsIgnoreCase("Cambria")) {
                                titleFontPath="fonts/cambria.ttf";
                            }
                            else if(str_title_font.equalsIgnoreCase("Franklin Gothic Book")) {
                                titleFontPath="fonts/franklin gothic book.ttf"; }

                            mainText.setTypeface(titleFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), titleFontPath));


                        }
                        if (!str_title_color.equalsIgnoreCase("")) {
                            mainText.setTextColor(Color.parseColor(str_title_color));
                            // MULTIPLY tints the back arrow with the header text colour, so arrow
                            // and title match.
                            mBackBtn.setColorFilter(Color.parseColor(str_title_color), PorterDuff.Mode.MULTIPLY);
                        }


                    } else {
                        mainText.setVisibility(View.GONE);

                        // The preference is tested, but the background is built from the bgColor
                        // field, which onCreate also read from the bgColor preference, so both
                        // hold the same text.
                        if (!pref.getString("bgColor", "").equalsIgnoreCase("")) {

                            mToolBar.setBackground(AppUtils.buildSolidBackground(bgColor));
							mToolBar.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));

                            Window window = getWindow();

                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                            // The status bar here derives from fixed white, not from bgColor: 255
                            // × 0.8 = 204 per channel, giving an opaque #CCCCCC bar whatever the
                            // theme.
                            int color = Color.parseColor("#ffffff");
                            int alpha = Color.alpha(color);

                            int red = Math.round(Color.red(color) * 0.8f);
                            int green = Math.round(Color.green(color) * 0.8f);
                            int blue = Math.round(Color.blue(color) * 0.8f);

                            window.setStatusBarColor(Color.argb(alpha, Math.min(red, 255),
                                    Math.min(green, 255), Math.min(blue, 255)));
                        }

                        // Runs after the branch above, so a background built from bgColor there is
                        // replaced by a transparent one; the zero elevation and the status bar
                        // colour remain.
                        mToolBar.setBackgroundColor(Color.TRANSPARENT);

                        // Black tint for the back arrow, since no header colour is used when the
                        // title is hidden.
                        mBackBtn.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                    }


                } else {

                    mainText.setVisibility(View.GONE);

                    if (!pref.getString("bgColor", "").equalsIgnoreCase("")) {

                        mToolBar.setBackground(AppUtils.buildSolidBackground(bgColor));
						mToolBar.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));

                        Window window = getWindow();


                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);


                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                        int color = Color.parseColor("#ffffff");
                        int alpha = Color.alpha(color);

                        int red = Math.round(Color.red(color) * 0.8f);
                        int green = Math.round(Color.green(color) * 0.8f);
                        int blue = Math.round(Color.blue(color) * 0.8f);

                        window.setStatusBarColor(Color.argb(alpha, Math.min(red, 255),
                                Math.min(green, 255), Math.min(blue, 255)));


                    }

                    mToolBar.setBackgroundColor(Color.TRANSPARENT);

                    mBackBtn.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);

                }
                // Both input fields get a transparent fill with a 2-pixel TabColor outline. The
                // cast requires sample_btn_selector to inflate to a GradientDrawable; any other
                // drawable type would throw ClassCastException into the outer catch.
                if (!tabColor.equalsIgnoreCase("")) {
                    usernameField.setBackgroundResource(R.drawable.sample_btn_selector);
                    GradientDrawable editTextDrawable = (GradientDrawable) usernameField.getBackground();
                    editTextDrawable.setColor(Color.TRANSPARENT);
                    editTextDrawable.setStroke(2, Color.parseColor(tabColor));

                    passwordField.setBackgroundResource(R.drawable.sample_btn_selector);
                    GradientDrawable editTextDrawable1 = (GradientDrawable) passwordField.getBackground();
                    editTextDrawable1.setColor(Color.TRANSPARENT);
                    editTextDrawable1.setStroke(2, Color.parseColor(tabColor));
                }
                // An empty buttonTextColor keeps the buttons' default text colour; any other
                // value must be a parseable colour, or parseColor throws into the outer catch.
                if (!tabColor.equalsIgnoreCase("")) {
                    if (!buttonTextColor.equalsIgnoreCase("")) loginButton.setTextColor(Color.parseColor(buttonTextColor));
                    if (!buttonTextColor.equalsIgnoreCase("")) signUpButton.setTextColor(Color.parseColor(buttonTextColor));

                    // the opacity value is parsed before each background is built, so a malformed value stops the setup
                    if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) Float.parseFloat(buttonAlpha);
                    loginButton.setBackground(AppUtils.buildButtonBackground(UserLogin.this,tabColor,buttonShadowColor,8));
                    if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) Float.parseFloat(buttonAlpha);
                    signUpButton.setBackground(AppUtils.buildButtonBackground(UserLogin.this,tabColor,buttonShadowColor,8));

                    // Both buttons get a held opacity; for example "0.75" draws each at 75%
                    // opacity until another animation replaces it.
                    if(buttonAlpha!=null&& !buttonAlpha.equalsIgnoreCase("")) {
                        AlphaAnimation btnAnimation1 = new AlphaAnimation(Float.parseFloat(buttonAlpha), Float.parseFloat(buttonAlpha));
                        btnAnimation1.setFillAfter(true);
                        loginButton.startAnimation(btnAnimation1);

                        AlphaAnimation btnAnimation2 = new AlphaAnimation(Float.parseFloat(buttonAlpha), Float.parseFloat(buttonAlpha));
                        btnAnimation2.setFillAfter(true);
                        signUpButton.startAnimation(btnAnimation2);
                    }

                }

                // Copy of the local button reference for use inside the listeners below.
                Button  finalSignUpButton = signUpButton;
                // The same press feedback as the code dialog's submit button, but built from
                // buttonHighlightColor and buttonShadowColor, which come from the
                // ButtonHighlightColor and ButtonShadowColor preferences. Returning false lets the
                // click listener run.
                signUpButton.setOnTouchListener(new View.OnTouchListener() {


                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {


                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                            if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) Float.parseFloat(buttonAlpha);
                            finalSignUpButton.setBackground(AppUtils.buildGradientBackground(UserLogin.this,tabColor,buttonHighlightColor,8));

                        } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                            if (!buttonTextColor.equalsIgnoreCase("")) finalSignUpButton.setTextColor(Color.parseColor(buttonTextColor));
                            // Restores the normal background through
                            // ButtonStyler3.setButtonBackground, which receives buttonAlpha
                            // together with the colours and the fixed value 8.
                            ButtonStyler3.setButtonBackground(buttonAlpha, UserLogin.this, tabColor, buttonShadowColor, 8, finalSignUpButton);
                            if(buttonAlpha!=null&&!buttonAlpha.equalsIgnoreCase("")) {
                                AlphaAnimation btnAnimation1 = new AlphaAnimation(Float.parseFloat(buttonAlpha), Float.parseFloat(buttonAlpha));
                                btnAnimation1.setFillAfter(true);
                                finalSignUpButton.startAnimation(btnAnimation1);
                            }

                        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            if (!buttonTextColor.equalsIgnoreCase("")) finalSignUpButton.setTextColor(Color.parseColor(buttonTextColor));
                            ButtonStyler3.setButtonBackground(buttonAlpha, UserLogin.this, tabColor, buttonShadowColor, 8, finalSignUpButton);
                            if(buttonAlpha!=null&& !buttonAlpha.equalsIgnoreCase("")) {
                                AlphaAnimation btnAnimation1 = new AlphaAnimation(Float.parseFloat(buttonAlpha), Float.parseFloat(buttonAlpha));
                                btnAnimation1.setFillAfter(true);
                                finalSignUpButton.startAnimation(btnAnimation1);
                            }


                        }
                        return false;
                    }
                });

                // Press and release looks for the login button, matching the sign-up button.
                // Returning false keeps the click listener, which starts the lookup, working.
                loginButton.setOnTouchListener(new View.OnTouchListener() {



                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {


                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                            if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) Float.parseFloat(buttonAlpha);
                            loginButton.setBackground(AppUtils.buildGradientBackground(UserLogin.this,tabColor,buttonHighlightColor,8));

                        } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {

                            if (!buttonTextColor.equalsIgnoreCase("")) loginButton.setTextColor(Color.parseColor(buttonTextColor));
                            ButtonStyler3.setButtonBackground(buttonAlpha, UserLogin.this, tabColor, buttonShadowColor, 8, loginButton);
                            if(buttonAlpha!=null&& !buttonAlpha.equalsIgnoreCase("")) {
                                AlphaAnimation btnAnimation1 = new AlphaAnimation(Float.parseFloat(buttonAlpha), Float.parseFloat(buttonAlpha));
                                btnAnimation1.setFillAfter(true);
                                loginButton.startAnimation(btnAnimation1);
                            }

                        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            if (!buttonTextColor.equalsIgnoreCase("")) loginButton.setTextColor(Color.parseColor(buttonTextColor));
                            ButtonStyler3.setButtonBackground(buttonAlpha, UserLogin.this, tabColor, buttonShadowColor, 8, loginButton);
                            if(buttonAlpha!=null&& !buttonAlpha.equalsIgnoreCase("")) {
                                AlphaAnimation btnAnimation1 = new AlphaAnimation(Float.parseFloat(buttonAlpha), Float.parseFloat(buttonAlpha));
                                btnAnimation1.setFillAfter(true);
                                loginButton.startAnimation(btnAnimation1);
                            }

                        }
                        return false;
                    }
                });

                // Text colours are applied again once the touch listeners exist, independent of
                // TabColor.
                if (!buttonTextColor.equalsIgnoreCase("")) {
                    loginButton.setTextColor(Color.parseColor(buttonTextColor));
                    guestLoginButton.setTextColor(Color.parseColor(buttonTextColor));
                    finalSignUpButton.setTextColor(Color.parseColor(buttonTextColor));
                }

                // Opens SignUp with COUNT "1", Menulogin "NotMenulogin", an empty GuestRegister
                // and the appointment, address and theme values. LocationId, KEY_COMPANYID and
                // CompanyName are put a second time with the same values, so the second puts
                // change nothing.
                finalSignUpButton.setOnClickListener(new View.OnClickListener() {

                    /**
                     * On click function
                     */
                    @Override
                    public void onClick(View v) {
                        // When Internet_Service.m is false the same intent is built from
                        // LoadingDialog's OK button once the flag becomes true; back closes that
                        // dialog and every key is consumed while it is open.
                        if (Internet_Service.m) {

                            Intent signUpIntent = new Intent(UserLogin.this, SignUp.class);
                            signUpIntent.putExtra("COUNT","1");
                            signUpIntent.putExtra("LocationId", locationId);

                            signUpIntent.putExtra("EmployeeId", employeeId);
                            signUpIntent.putExtra("FromHour", fromHour);

                            signUpIntent.putExtra("BOOKEDDATE", bookedDate);

                            signUpIntent.putExtra("AppId", appId);

                            signUpIntent.putExtra("City", city);
                            signUpIntent.putExtra("State", state);
                            signUpIntent.putExtra("Line1", addressLine1);
                            signUpIntent.putExtra("Line2", addressLine2);
                            signUpIntent.putExtra("Zip", zip);
                            signUpIntent.putExtra("Name", name);
                            signUpIntent.putExtra("WORKDAYS", workDays);
                            signUpIntent.putExtra("SPECIALITIES", specialities);
                            signUpIntent.putExtra("VisitReason", visitReason);
                            signUpIntent.putExtra("CompanyName", companyName);
                            signUpIntent.putExtra("KEY_COMPANYID", companyId);
                            signUpIntent.putExtra("Logo", logo);
                            signUpIntent.putExtra("ForeColour", foreColour);
                            signUpIntent.putExtra("HeaderTextColor", headerTextColor);
                            signUpIntent.putExtra("bgColor", bgColor);
                            signUpIntent.putExtra("FontSize", fontSize);
                            signUpIntent.putExtra("FontStyle", fontStyle);
                            signUpIntent.putExtra("FontWeight", fontWeight);
                            signUpIntent.putExtra("ButtonFontSize", buttonFontSize);
                            signUpIntent.putExtra("ButtonFontStyle", buttonFontStyle);
                            signUpIntent.putExtra("ButtonFontWeight", buttonFontWeight);
                            signUpIntent.putExtra("HeaderFontSize", headerFontSize);
                            signUpIntent.putExtra("HeaderFontStyle", headerFontStyle);
                            signUpIntent.putExtra("HeaderFontWeight", headerFontWeight);
                            signUpIntent.putExtra("TitleVisible", titleVisible);
                            signUpIntent.putExtra("LogoVisible", logoVisible);
                            signUpIntent.putExtra("GuestRegister", "");
                            signUpIntent.putExtra("Menulogin","NotMenulogin");

                            signUpIntent.putExtra("LocationId",locationId);
                            signUpIntent.putExtra("KEY_COMPANYID",companyId);
                            signUpIntent.putExtra("CompanyName",companyName);
                            startActivity(signUpIntent);
                        }
                        else {
                            LoadingDialog.show(UserLogin.this,
                                    fontStyle, buttonFontStyle
                                    ,tabColor, buttonTextColor, buttonShadowColor, buttonAlpha,
                                    buttonHighlightColor);
                            LoadingDialog.okButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (Internet_Service.m) {
                                        LoadingDialog.dialog.cancel();

                                        Intent signUpIntent = new Intent(UserLogin.this, SignUp.class);
                                        signUpIntent.putExtra("COUNT","1");
                                        signUpIntent.putExtra("LocationId", locationId);

                                        signUpIntent.putExtra("EmployeeId", employeeId);
                                        signUpIntent.putExtra("FromHour", fromHour);

                                        signUpIntent.putExtra("BOOKEDDATE", bookedDate);

                                        signUpIntent.putExtra("AppId", appId);

                                        signUpIntent.putExtra("City", city);
                                        signUpIntent.putExtra("State", state);
                                        signUpIntent.putExtra("Line1", addressLine1);
                                        signUpIntent.putExtra("Line2", addressLine2);
                                        signUpIntent.putExtra("Zip", zip);
                                        signUpIntent.putExtra("Name", name);
                                        signUpIntent.putExtra("WORKDAYS", workDays);
                                        signUpIntent.putExtra("SPECIALITIES", specialities);
                                        signUpIntent.putExtra("VisitReason", visitReason);
                                        signUpIntent.putExtra("CompanyName", companyName);
                                        signUpIntent.putExtra("KEY_COMPANYID", companyId);
                                        signUpIntent.putExtra("Logo", logo);
                                        signUpIntent.putExtra("ForeColour", foreColour);
                                        signUpIntent.putExtra("HeaderTextColor", headerTextColor);
                                        signUpIntent.putExtra("bgColor", bgColor);
                                        signUpIntent.putExtra("FontSize", fontSize);
                                        signUpIntent.putExtra("FontStyle", fontStyle);
                                        signUpIntent.putExtra("FontWeight", fontWeight);
                                        signUpIntent.putExtra("ButtonFontSize", buttonFontSize);
                                        signUpIntent.putExtra("ButtonFontStyle", buttonFontStyle);
                                        signUpIntent.putExtra("ButtonFontWeight", buttonFontWeight);
                                        signUpIntent.putExtra("HeaderFontSize", headerFontSize);
                                        signUpIntent.putExtra("HeaderFontStyle", headerFontStyle);
                                        signUpIntent.putExtra("HeaderFontWeight", headerFontWeight);
                                        signUpIntent.putExtra("TitleVisible", titleVisible);
                                        signUpIntent.putExtra("LogoVisible", logoVisible);
                                        signUpIntent.putExtra("GuestRegister", "");
                                        signUpIntent.putExtra("Menulogin","NotMenulogin");

                                        signUpIntent.putExtra("LocationId",locationId);
                                        signUpIntent.putExtra("KEY_COMPANYID",companyId);
                                        signUpIntent.putExtra("CompanyName",companyName);
                                        startActivity(signUpIntent);                                    }
                                }
                            });
                            LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener() {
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

                });

                // With Internet_Service.m true: when mainPage equals "Main", ignoring case, it
                // opens CustomApp_Home with the user and theme extras; otherwise finish() closes
                // this screen. mainPage comes directly from the "Main" extra with no default.
                mBackBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (Internet_Service.m) {

                            if (mainPage.equalsIgnoreCase("Main")) {

                                Intent homeIntent = new Intent(getApplicationContext(), CustomApp_Home.class);

                                homeIntent.putExtra("EMPLOYEEUSERID", employeeUserId);
                                homeIntent.putExtra("EMPLOYEEMALE", employeeName);
                                homeIntent.putExtra("EMPLOYEEMAILID", employeeEmailId);
                                // AddressId is put as an explicit null String, so the key is
                                // present with no value.
                                homeIntent.putExtra("AddressId", (String) null);

                                homeIntent.putExtra("CompanyName", companyName);
                                homeIntent.putExtra("KEY_COMPANYID", companyId);
                                homeIntent.putExtra("AppId", appId);
                                homeIntent.putExtra("UserId", userId2);
                                homeIntent.putExtra("FirstName", firstName2);
                                homeIntent.putExtra("LastName", lastName2);
                                homeIntent.putExtra("UserEmail", userEmail2);
                                homeIntent.putExtra("bgColor", bgColor);
                                homeIntent.putExtra("Logo", logo);
                                homeIntent.putExtra("ForeColour", foreColour);
                                homeIntent.putExtra("HeaderTextColor", headerTextColor);
                                homeIntent.putExtra("AppName", appName);
                                homeIntent.putExtra("ButtonTextColor", buttonTextColor);
                                homeIntent.putExtra("TabColor", tabColor);
                                homeIntent.putExtra("FontSize", fontSize);
                                homeIntent.putExtra("FontStyle", fontStyle);
                                homeIntent.putExtra("FontWeight", fontWeight);
                                homeIntent.putExtra("ButtonFontSize", buttonFontSize);
                                homeIntent.putExtra("ButtonFontStyle", buttonFontStyle);
                                homeIntent.putExtra("ButtonFontWeight", buttonFontWeight);
                                homeIntent.putExtra("HeaderFontSize", headerFontSize);
                                homeIntent.putExtra("HeaderFontStyle", headerFontStyle);
                                homeIntent.putExtra("HeaderFontWeight", headerFontWeight);
                                homeIntent.putExtra("TitleVisible", titleVisible);
                                homeIntent.putExtra("LogoVisible", logoVisible);
                                homeIntent.putExtra("LocationId", locationId);
                                homeIntent.putExtra("ThemeStyle", themeStyle);
                                homeIntent.putExtra("Title", title);
                                startActivity(homeIntent);
                            } else {
                                finish();

                            }
                        }
                        else {
                            LoadingDialog.show(UserLogin.this,
                                    fontStyle, buttonFontStyle
                                    ,tabColor, buttonTextColor, buttonShadowColor, buttonAlpha,
                                    buttonHighlightColor);
                            LoadingDialog.okButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (Internet_Service.m) {
                                        LoadingDialog.dialog.cancel();
                                        if (mainPage.equalsIgnoreCase("Main")) {

                                            Intent homeIntent = new Intent(getApplicationContext(), CustomApp_Home.class);

                                            homeIntent.putExtra("EMPLOYEEUSERID", employeeUserId);
                                            homeIntent.putExtra("EMPLOYEEMALE", employeeName);
                                            homeIntent.putExtra("EMPLOYEEMAILID", employeeEmailId);
                                            homeIntent.putExtra("AddressId", (String) null);

                                            homeIntent.putExtra("CompanyName", companyName);
                                            homeIntent.putExtra("KEY_COMPANYID", companyId);
                                            homeIntent.putExtra("AppId", appId);
                                            homeIntent.putExtra("UserId", userId2);
                                            homeIntent.putExtra("FirstName", firstName2);
                                            homeIntent.putExtra("LastName", lastName2);
                                            homeIntent.putExtra("UserEmail", userEmail2);
                                            homeIntent.putExtra("bgColor", bgColor);
                                            homeIntent.putExtra("Logo", logo);
                                            homeIntent.putExtra("ForeColour", foreColour);
                                            homeIntent.putExtra("HeaderTextColor", headerTextColor);
                                            homeIntent.putExtra("AppName", appName);
                                            homeIntent.putExtra("ButtonTextColor", buttonTextColor);
                                            homeIntent.putExtra("TabColor", tabColor);
                                            homeIntent.putExtra("FontSize", fontSize);
                                            homeIntent.putExtra("FontStyle", fontStyle);
                                            homeIntent.putExtra("FontWeight", fontWeight);
                                            homeIntent.putExtra("ButtonFontSize", buttonFontSize);
                                            homeIntent.putExtra("ButtonFontStyle", buttonFontStyle);
                                            homeIntent.putExtra("ButtonFontWeight", buttonFontWeight);
                                            homeIntent.putExtra("HeaderFontSize", headerFontSize);
                                            homeIntent.putExtra("HeaderFontStyle", headerFontStyle);
                                            homeIntent.putExtra("HeaderFontWeight", headerFontWeight);
                                            homeIntent.putExtra("TitleVisible", titleVisible);
                                            homeIntent.putExtra("LogoVisible", logoVisible);
                                            homeIntent.putExtra("LocationId", locationId);
                                            homeIntent.putExtra("ThemeStyle", themeStyle);
                                            homeIntent.putExtra("Title", title);
                                            startActivity(homeIntent);
                                        } else {
                                            finish();

                                        }
                                    }
                                }
                            });
                            LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener() {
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
                });
                ImageView logo_lay =  findViewById(R.id.llogo);


                // Heading by purpose: only the empty test ignores case; the others use equals, so
                // "table" would not match "Table". A purpose not listed keeps the layout's own
                // heading text, and "TrackDriver" clears it to "".
                if (loginPurpose.equalsIgnoreCase("")) {
                   loginHeading.setText("Please Login to book the Appointment");
                }  else if (loginPurpose.equals("Talk")) {
                    loginHeading.setText("Please Login to  Post Talk");
                }
                else if (loginPurpose.equals("My Orders")) {
                    loginHeading.setText("Please Login to  Check Your Orders");
                }
                else if (loginPurpose.equals("My Favorites")) {
                    loginHeading.setText("Please Login to  Check Your Favorites");
                }
                else if (loginPurpose.equals("My Loyalty")) {
                    loginHeading.setText("Please login to see your loyalty rewards");
                }
                else if (loginPurpose.equals("My Reservations")) {
                    loginHeading.setText("Please Login to  Check Your Reservations");
                }
                else if (loginPurpose.equals("My Account")) {
                    loginHeading.setText("Please Login to  Check Your Account");
                }

                else if (loginPurpose.equals("MunchEm Rewards")) {
                    loginHeading.setText("Please Login to  Check Your Rewards");
                }
                else if (loginPurpose.equals("Table")) {
                    loginHeading.setText("Please Login to  Reserve a Table");
                } else if (loginPurpose.equals("CouponUpload")) {
                    loginHeading.setText("Please Login to  Upload Coupon");
                } else if (loginPurpose.equals("like")) {
                    loginHeading.setText("Please Login to  Like/Dislike Coupon");
                } else if (loginPurpose.equals("TrackDriver")) {
                    loginHeading.setText("");
                }

                // The guest button gets the same colours, background and held opacity as the login
                // and sign-up buttons.
                if (!tabColor.equalsIgnoreCase("")) {
                    if (!buttonTextColor.equalsIgnoreCase("")) guestLoginButton.setTextColor(Color.parseColor(buttonTextColor));
                    if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) Float.parseFloat(buttonAlpha);
                    guestLoginButton.setBackground(AppUtils.buildButtonBackground(UserLogin.this,tabColor,buttonShadowColor,8));
                    if(buttonAlpha!=null&&!buttonAlpha.equalsIgnoreCase("")) {
                        AlphaAnimation btnAnimation = new AlphaAnimation(Float.parseFloat(buttonAlpha), Float.parseFloat(buttonAlpha));
                        btnAnimation.setFillAfter(true);
                        guestLoginButton.startAnimation(btnAnimation);
                    }

                }

                // Press feedback for the guest button, identical in shape to the login button's;
                // returning false keeps its click listener working.
                guestLoginButton.setOnTouchListener(new View.OnTouchListener() {



                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {


                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                            if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) Float.parseFloat(buttonAlpha);
                            guestLoginButton.setBackground(AppUtils.buildGradientBackground(UserLogin.this,tabColor,buttonHighlightColor,8));


                        } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {

                            if (!buttonTextColor.equalsIgnoreCase("")) guestLoginButton.setTextColor(Color.parseColor(buttonTextColor));

                            ButtonStyler3.setButtonBackground(buttonAlpha, UserLogin.this, tabColor, buttonShadowColor, 8, guestLoginButton);
                            if(buttonAlpha!=null&& !buttonAlpha.equalsIgnoreCase("")) {
                                AlphaAnimation btnAnimation = new AlphaAnimation(Float.parseFloat(buttonAlpha), Float.parseFloat(buttonAlpha));
                                btnAnimation.setFillAfter(true);
                                guestLoginButton.startAnimation(btnAnimation);
                            }

                        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {


                            if (!buttonTextColor.equalsIgnoreCase("")) guestLoginButton.setTextColor(Color.parseColor(buttonTextColor));

                            ButtonStyler3.setButtonBackground(buttonAlpha, UserLogin.this, tabColor, buttonShadowColor, 8, guestLoginButton);
                            if(buttonAlpha!=null&& !buttonAlpha.equalsIgnoreCase("")) {
                                AlphaAnimation btnAnimation = new AlphaAnimation(Float.parseFloat(buttonAlpha), Float.parseFloat(buttonAlpha));
                                btnAnimation.setFillAfter(true);
                                guestLoginButton.startAnimation(btnAnimation);
                            }

                        }
                        return false;
                    }
                });

                if (!buttonTextColor.equalsIgnoreCase("")) {
                    guestLoginButton.setTextColor(Color.parseColor(buttonTextColor));
                }

                // Opens a dialog asking for name, e-mail and phone; saving with all three filled
                // starts TableBookAppointment as a guest booking. The whole dialog is built twice
                // in this listener: directly when Internet_Service.m is true, and again inside the
                // LoadingDialog OK handler when it is not.
                guestLoginButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Internet_Service.m) {

                            final Dialog guestDialog = new Dialog(UserLogin.this);
                            guestDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            guestDialog.setContentView(R.layout.table_guestuser_details);
                            // Cancelable, so back or a touch outside closes the guest dialog
                            // without any booking.
                            guestDialog.setCancelable(true);
                            final EditText guestName = (EditText) guestDialog.findViewById(R.id.GuestName);
                            final EditText guestEmailId = (EditText) guestDialog.findViewById(R.id.guestEmail);
                            final EditText guestPhone = (EditText) guestDialog.findViewById(R.id.guestPhone);



                            // The three guest fields use the body font; fontPath is the shared
                            // field, so an unmapped FontStyle keeps the path set earlier in
                            // onCreate.
                            if (!fontStyle.equalsIgnoreCase("")) {
                                if (fontStyle.equalsIgnoreCase("Arial")) {
                                    fontPath = "fonts/arial.ttf";
                                }
                                else if (fontStyle.equalsIgnoreCase("Courier New")) {
                                    fontPath = "fonts/courier new.ttf";
                                }
                                else if (fontStyle.equalsIgnoreCase("Georgia")) {
                                    fontPath = "fonts/georgia regular.ttf";
                                }
                                else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                                    fontPath = "fonts/times new roman regular.ttf";
                                }
                                else if(fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                                    fontPath="fonts/Trebuchet MS.ttf";
                                }
                                else if(fontStyle.equalsIgnoreCase("Verdana")) {
                                    fontPath="fonts/verdana regular.ttf";
                                }
                                else if(fontStyle.equalsIgnoreCase("Cambria")) {
                                    fontPath="fonts/cambria.ttf";
                                }
                                else if(fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                                    fontPath="fonts/franklin gothic book.ttf"; }
                                fontTypeface = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath);
                                guestName.setTypeface(fontTypeface);
                                guestEmailId.setTypeface(fontTypeface);
                                guestPhone.setTypeface(fontTypeface);




                            }

                            // Same transparent fill and 2-pixel TabColor outline as the login
                            // fields, with the same GradientDrawable cast requirement.
                            if (!tabColor.equalsIgnoreCase("")) {
                                guestName.setBackgroundResource(R.drawable.sample_btn_selector);
                                GradientDrawable editTextDrawable = (GradientDrawable) guestName.getBackground();
                                editTextDrawable.setColor(Color.TRANSPARENT);
                                editTextDrawable.setStroke(2, Color.parseColor(tabColor));

                                guestEmailId.setBackgroundResource(R.drawable.sample_btn_selector);
                                GradientDrawable editTextDrawable1 = (GradientDrawable) guestEmailId.getBackground();
                                editTextDrawable1.setColor(Color.TRANSPARENT);
                                editTextDrawable1.setStroke(2, Color.parseColor(tabColor));

                                guestPhone.setBackgroundResource(R.drawable.sample_btn_selector);
                                GradientDrawable editTextDrawable2 = (GradientDrawable) guestPhone.getBackground();
                                editTextDrawable2.setColor(Color.TRANSPARENT);
                                editTextDrawable2.setStroke(2, Color.parseColor(tabColor));
                            }

                            final Button save = (Button) guestDialog.findViewById(R.id.Save);

                            if (!buttonFontStyle.equalsIgnoreCase("")) {
                                if (buttonFontStyle.equalsIgnoreCase("Arial")) {
                                    buttonFontPath = "fonts/arial.ttf";
                                }
                                else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
                                    buttonFontPath = "fonts/courier new.ttf";
                                }
                                else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
                                    buttonFontPath = "fonts/georgia regular.ttf";
                                }
                                else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                                    buttonFontPath = "fonts/times new roman regular.ttf";
                                }
                                else if(buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                                    buttonFontPath="fonts/Trebuchet MS.ttf";
                                }
                                else if(buttonFontStyle.equalsIgnoreCase("Verdana")) {
                                    buttonFontPath="fonts/verdana regular.ttf";
                                }
                                else if(buttonFontStyle.equalsIgnoreCase("Cambria")) {
                                    buttonFontPath="fonts/cambria.ttf";
                                }
                                else if(buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                                    buttonFontPath="fonts/franklin gothic book.ttf"; }




                                buttonTypeface = buttonFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), buttonFontPath);
                                save.setTypeface(buttonTypeface);

                            }

                            if (!tabColor.equalsIgnoreCase("")) {
                                if (!buttonTextColor.equalsIgnoreCase("")) save.setTextColor(Color.parseColor(buttonTextColor));

                                // Here the normal look comes from
                                // ButtonStyler3.setButtonBackground and the opacity from
                                // AnimationHelper.fadeButton, instead of the direct AlphaAnimation
                                // used for the login buttons.
                                ButtonStyler3.setButtonBackground(buttonAlpha, UserLogin.this, tabColor, buttonShadowColor, 8, save);
                                if(buttonAlpha!=null&&!buttonAlpha.equalsIgnoreCase("")) {
                                    float opacity = Float.parseFloat(buttonAlpha);
                                    AnimationHelper.fadeButton(opacity, opacity, true, save);
                                }
                            }
                            // Press feedback for Save; the restore on release matches the look set
                            // just above, and returning false lets the save click run.
                            save.setOnTouchListener(new View.OnTouchListener() {



                                @Override
                                public boolean onTouch(View view, MotionEvent motionEvent) {


                                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                        if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) Float.parseFloat(buttonAlpha);
                                        save.setBackground(AppUtils.buildGradientBackground(UserLogin.this,
                                                tabColor,buttonHighlightColor,8 ));

                                    } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {


                                        if (!buttonTextColor.equalsIgnoreCase("")) save.setTextColor(Color.parseColor(buttonTextColor));
                                        ButtonStyler3.setButtonBackground(buttonAlpha, UserLogin.this,
                                              tabColor, buttonShadowColor, 8, save);

                                        if(buttonAlpha!=null&& !buttonAlpha.equalsIgnoreCase("")) {
                                            AlphaAnimation btnAnimation1 = new AlphaAnimation(Float.parseFloat(buttonAlpha), Float.parseFloat(buttonAlpha));
                                            btnAnimation1.setFillAfter(true);
                                            save.startAnimation(btnAnimation1);
                                        }

                                    } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

                                        if (!buttonTextColor.equalsIgnoreCase("")) save.setTextColor(Color.parseColor(buttonTextColor));

                                        ButtonStyler3.setButtonBackground(buttonAlpha, UserLogin.this,
                                                tabColor, buttonShadowColor, 8, save);
                                        if(buttonAlpha!=null && !buttonAlpha.equalsIgnoreCase("")) {
                                            AlphaAnimation btnAnimation1 = new AlphaAnimation(Float.parseFloat(buttonAlpha), Float.parseFloat(buttonAlpha));
                                            btnAnimation1.setFillAfter(true);
                                            save.startAnimation(btnAnimation1);
                                        }

                                    }
                                    return false;
                                }
                            });

                            if (!buttonTextColor.equalsIgnoreCase("")) {
                                save.setTextColor(Color.parseColor(buttonTextColor));
                            }

                            // Each empty field gets its own red error, so every missing field is
                            // marked in one tap. Only when all three are non-empty does the dialog
                            // close and the booking start.
                            save.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (Internet_Service.m) {
                                        if (FieldValidator.textLength(guestName) == 0) {
                                            guestName.setError(Html.fromHtml("<font color='red'>Enter Name</font>"));
                                        }
                                        if (FieldValidator.textLength(guestEmailId) == 0) {
                                            guestEmailId.setError(Html.fromHtml("<font color='red'>Enter Email</font>"));

                                        }
                                        if (FieldValidator.textLength(guestPhone) == 0) {
                                            guestPhone.setError(Html.fromHtml("<font color='red'>Enter Phone</font>"));
                                        }
                                        if (FieldValidator.textLength(guestName) != 0 && FieldValidator.textLength(guestEmailId) != 0 && FieldValidator.textLength(guestPhone) != 0) {
                                            guestDialog.cancel();
                                            Intent bookingIntent = new Intent(getApplicationContext(), TableBookAppointment.class);
                                            bookingIntent.putExtra("KEY_COMPANYID", companyId);
                                            bookingIntent.putExtra("TimePeriodId", timePeriodId);

                                            bookingIntent.putExtra("LocationId", locationId);
                                            bookingIntent.putExtra("EmployeeId", employeeId);

                                            bookingIntent.putExtra("FromHour", fromHour);

                                            bookingIntent.putExtra("BOOKEDDATE", bookedDate);

                                            bookingIntent.putExtra("City", city);
                                            bookingIntent.putExtra("AppId", appId);
                                            bookingIntent.putExtra("PhoneNo", phoneNo);
                                            bookingIntent.putExtra("AddressId", (String) null);

                                            bookingIntent.putExtra("Zip", zip);
                                            bookingIntent.putExtra("CompanyName", companyName);

                                            // Line1 and Line2 carry the table address copies,
                                            // which hold the same "Line1" and "Line2" extras as
                                            // addressLine1 and addressLine2.
                                            bookingIntent.putExtra("Line1", tableAddressLine1);
                                            bookingIntent.putExtra("Line2", tableAddressLine2);
                                            bookingIntent.putExtra("TableId", tableId);
                                            bookingIntent.putExtra("Id", itemId);
                                            bookingIntent.putExtra("WORKDAYS", workDays);
                                            bookingIntent.putExtra("PARY_SIZE", partySize);
                                            bookingIntent.putExtra("TABLE_NAME", tableName);
                                            bookingIntent.putExtra("KEY_ADDRESS", address);
                                            // "Image" is put twice: image2 first, then image
                                            // further down, and the later put replaces the earlier
                                            // one; both were read from the same "Image" extra, so
                                            // the value is the same.
                                            bookingIntent.putExtra("Image", image2);
                                            bookingIntent.putExtra("Name", name);
                                            bookingIntent.putExtra("WORKDAYS", workDays);
                                            bookingIntent.putExtra("SPECIALITIES", specialities);
                                            bookingIntent.putExtra("VisitReason", visitReason);
                                            bookingIntent.putExtra("KEY_ENDTIME", endTime);
                                            bookingIntent.putExtra("Image", image);
                                            bookingIntent.putExtra("ForeColour", foreColour);
                                            bookingIntent.putExtra("Logo", logo);
                                            bookingIntent.putExtra("HeaderTextColor", headerTextColor);
                                            bookingIntent.putExtra("bgColor", bgColor);
                                            bookingIntent.putExtra("AppName", appName);
                                            bookingIntent.putExtra("ButtonTextColor", buttonTextColor);
                                            bookingIntent.putExtra("TabColor", tabColor);
                                            bookingIntent.putExtra("FontSize", fontSize);
                                            bookingIntent.putExtra("FontStyle", fontStyle);
                                            bookingIntent.putExtra("FontWeight", fontWeight);
                                            bookingIntent.putExtra("ButtonFontSize", buttonFontSize);
                                            bookingIntent.putExtra("ButtonFontStyle", buttonFontStyle);
                                            bookingIntent.putExtra("ButtonFontWeight", buttonFontWeight);
                                            bookingIntent.putExtra("HeaderFontSize", headerFontSize);
                                            bookingIntent.putExtra("HeaderFontStyle", headerFontStyle);
                                            bookingIntent.putExtra("HeaderFontWeight", headerFontWeight);
                                            bookingIntent.putExtra("TitleVisible", titleVisible);
                                            bookingIntent.putExtra("LogoVisible", logoVisible);
                                            // GuestLogin is set to "Guest", and
                                            // TextIntentUtils.putText adds the three typed values
                                            // under GuestName, GuestEmail and GuestPhone.
                                            bookingIntent.putExtra("GuestLogin", "Guest");
                                            TextIntentUtils.putText(guestName, bookingIntent, "GuestName");
                                            TextIntentUtils.putText(guestEmailId, bookingIntent, "GuestEmail");
                                            TextIntentUtils.putText(guestPhone, bookingIntent, "GuestPhone");
                                            bookingIntent.putExtra("ThemeStyle", themeStyle);

                                            startActivity(bookingIntent);
                                        }
                                    } else {

                                        // When Internet_Service.m is false at save time,
                                        // LoadingDialog's OK button repeats the same validation
                                        // and booking once the flag is true; the guest dialog
                                        // stays open meanwhile.
                                        LoadingDialog.show(UserLogin.this, fontStyle, buttonFontStyle
                                                ,tabColor, buttonTextColor, buttonShadowColor, buttonAlpha, buttonHighlightColor);
                                        LoadingDialog.okButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (Internet_Service.m) {
                                                    LoadingDialog.dialog.cancel();
                                                    if (FieldValidator.textLength(guestName) == 0) {
                                                        guestName.setError(Html.fromHtml("<font color='red'>Enter Name</font>"));
                                                    }
                                                    if (FieldValidator.textLength(guestEmailId) == 0) {
                                                        guestEmailId.setError(Html.fromHtml("<font color='red'>Enter Email</font>"));

                                                    }
                                                    if (FieldValidator.textLength(guestPhone) == 0) {
                                                        guestPhone.setError(Html.fromHtml("<font color='red'>Enter Phone</font>"));
                                                    }
                                                    if (FieldValidator.textLength(guestName) != 0 && FieldValidator.textLength(guestEmailId) != 0 && FieldValidator.textLength(guestPhone) != 0) {
                                                        guestDialog.cancel();
                                                        Intent bookingIntent = new Intent(getApplicationContext(), TableBookAppointment.class);
                                                        bookingIntent.putExtra("KEY_COMPANYID", companyId);
                                                        bookingIntent.putExtra("TimePeriodId", timePeriodId);

                                                        bookingIntent.putExtra("LocationId", locationId);
                                                        bookingIntent.putExtra("EmployeeId", employeeId);

                                                        bookingIntent.putExtra("FromHour", fromHour);

                                                        bookingIntent.putExtra("BOOKEDDATE", bookedDate);

                                                        bookingIntent.putExtra("City", city);
                                                        bookingIntent.putExtra("AppId", appId);
                                                        bookingIntent.putExtra("PhoneNo", phoneNo);
                                                        bookingIntent.putExtra("AddressId", (String) null);

                                                        bookingIntent.putExtra("Zip", zip);
                                                        bookingIntent.putExtra("CompanyName", companyName);

                                                        bookingIntent.putExtra("Line1", tableAddressLine1);
                                                        bookingIntent.putExtra("Line2", tableAddressLine2);
                                                        bookingIntent.putExtra("TableId", tableId);
                                                        bookingIntent.putExtra("Id", itemId);
                                                        bookingIntent.putExtra("WORKDAYS", workDays);
                                                        bookingIntent.putExtra("PARY_SIZE", partySize);
                                                        bookingIntent.putExtra("TABLE_NAME", tableName);
                                                        bookingIntent.putExtra("KEY_ADDRESS", address);
                                                        bookingIntent.putExtra("Image", image2);
                                                        bookingIntent.putExtra("Name", name);
                                                        bookingIntent.putExtra("WORKDAYS", workDays);
                                                        bookingIntent.putExtra("SPECIALITIES", specialities);
                                                        bookingIntent.putExtra("VisitReason", visitReason);
                                                        bookingIntent.putExtra("KEY_ENDTIME", endTime);
                                                        bookingIntent.putExtra("Image", image);
                                                        bookingIntent.putExtra("ForeColour", foreColour);
                                                        bookingIntent.putExtra("Logo", logo);
                                                        bookingIntent.putExtra("HeaderTextColor", headerTextColor);
                                                        bookingIntent.putExtra("bgColor", bgColor);
                                                        bookingIntent.putExtra("AppName", appName);
                                                        bookingIntent.putExtra("ButtonTextColor", buttonTextColor);
                                                        bookingIntent.putExtra("TabColor", tabColor);
                                                        bookingIntent.putExtra("FontSize", fontSize);
                                                        bookingIntent.putExtra("FontStyle", fontStyle);
                                                        bookingIntent.putExtra("FontWeight", fontWeight);
                                                        bookingIntent.putExtra("ButtonFontSize", buttonFontSize);
                                                        bookingIntent.putExtra("ButtonFontStyle", buttonFontStyle);
                                                        bookingIntent.putExtra("ButtonFontWeight", buttonFontWeight);
                                                        bookingIntent.putExtra("HeaderFontSize", headerFontSize);
                                                        bookingIntent.putExtra("HeaderFontStyle", headerFontStyle);
                                                        bookingIntent.putExtra("HeaderFontWeight", headerFontWeight);
                                                        bookingIntent.putExtra("TitleVisible", titleVisible);
                                                        bookingIntent.putExtra("LogoVisible", logoVisible);
                                                        bookingIntent.putExtra("GuestLogin", "Guest");
                                                        TextIntentUtils.putText(guestName, bookingIntent, "GuestName");
                                                        TextIntentUtils.putText(guestEmailId, bookingIntent, "GuestEmail");
                                                        TextIntentUtils.putText(guestPhone, bookingIntent, "GuestPhone");
                                                        bookingIntent.putExtra("ThemeStyle", themeStyle);
                                                        startActivity(bookingIntent);
                                                    }
                                                }
                                            }
                                        });
                                        LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener() {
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
                            });

                            guestDialog.show();
                        }
                        else {

                            // When Internet_Service.m is false at the guest tap, LoadingDialog's
                            // OK button builds the same guest dialog once the flag is true, with
                            // its own fallback on Save.
                            LoadingDialog.show(UserLogin.this, fontStyle, buttonFontStyle
                                    ,tabColor, buttonTextColor, buttonShadowColor, buttonAlpha, buttonHighlightColor);
                            LoadingDialog.okButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (Internet_Service.m) {
                                        // Closes LoadingDialog before building the guest dialog,
                                        // so only the guest dialog remains on screen.
                                        LoadingDialog.dialog.cancel();


                                        final Dialog guestDialog = new Dialog(UserLogin.this);
                                        guestDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        guestDialog.setContentView(R.layout.table_guestuser_details);
                                        guestDialog.setCancelable(true);
                                        final EditText guestName = (EditText) guestDialog.findViewById(R.id.GuestName);
                                        final EditText guestEmailId = (EditText) guestDialog.findViewById(R.id.guestEmail);
                                        final EditText guestPhone = (EditText) guestDialog.findViewById(R.id.guestPhone);



                                        if (!fontStyle.equalsIgnoreCase("")) {
                                            if (fontStyle.equalsIgnoreCase("Arial")) {
                                                fontPath = "fonts/arial.ttf";
                                            }
                                            else if (fontStyle.equalsIgnoreCase("Courier New")) {
                                                fontPath = "fonts/courier new.ttf";
                                            }
                                            else if (fontStyle.equalsIgnoreCase("Georgia")) {
                                                fontPath = "fonts/georgia regular.ttf";
                                            }
                                            else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                                                fontPath = "fonts/times new roman regular.ttf";
                                            }
                                            else if(fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                                                fontPath="fonts/Trebuchet MS.ttf";
                                            }
                                            else if(fontStyle.equalsIgnoreCase("Verdana")) {
                                                fontPath="fonts/verdana regular.ttf";
                                            }
                                            else if(fontStyle.equalsIgnoreCase("Cambria")) {
                                                fontPath="fonts/cambria.ttf";
                                            }
                                            else if(fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                                                fontPath="fonts/franklin gothic book.ttf"; }
                                            fontTypeface = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath);
                                            guestName.setTypeface(fontTypeface);
                                            guestEmailId.setTypeface(fontTypeface);
                                            guestPhone.setTypeface(fontTypeface);




                                        }

                                        if (!tabColor.equalsIgnoreCase("")) {
                                            guestName.setBackgroundResource(R.drawable.sample_btn_selector);
                                            GradientDrawable editTextDrawable = (GradientDrawable) guestName.getBackground();
                                            editTextDrawable.setColor(Color.TRANSPARENT);
                                            editTextDrawable.setStroke(2, Color.parseColor(tabColor));

                                            guestEmailId.setBackgroundResource(R.drawable.sample_btn_selector);
                                            GradientDrawable editTextDrawable1 = (GradientDrawable) guestEmailId.getBackground();
                                            editTextDrawable1.setColor(Color.TRANSPARENT);
                                            editTextDrawable1.setStroke(2, Color.parseColor(tabColor));

                                            guestPhone.setBackgroundResource(R.drawable.sample_btn_selector);
                                            GradientDrawable editTextDrawable2 = (GradientDrawable) guestPhone.getBackground();
                                            editTextDrawable2.setColor(Color.TRANSPARENT);
                                            editTextDrawable2.setStroke(2, Color.parseColor(tabColor));
                                        }

                                        final Button save = (Button) guestDialog.findViewById(R.id.Save);

                                        if (!buttonFontStyle.equalsIgnoreCase("")) {
                                            if (buttonFontStyle.equalsIgnoreCase("Arial")) {
                                                buttonFontPath = "fonts/arial.ttf";
                                            }
                                            else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
                                                buttonFontPath = "fonts/courier new.ttf";
                                            }
                                            else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
                                                buttonFontPath = "fonts/georgia regular.ttf";
                                            }
                                            else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                                                buttonFontPath = "fonts/times new roman regular.ttf";
                                            }
                                            else if(buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                                                buttonFontPath="fonts/Trebuchet MS.ttf";
                                            }
                                            else if(buttonFontStyle.equalsIgnoreCase("Verdana")) {
                                                buttonFontPath="fonts/verdana regular.ttf";
                                            }
                                            else if(buttonFontStyle.equalsIgnoreCase("Cambria")) {
                                                buttonFontPath="fonts/cambria.ttf";
                                            }
                                            else if(buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                                                buttonFontPath="fonts/franklin gothic book.ttf"; }



                                            buttonTypeface = buttonFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), buttonFontPath);
                                            save.setTypeface(buttonTypeface);

                                        }

                                        if (!tabColor.equalsIgnoreCase("")) {
                                            if (!buttonTextColor.equalsIgnoreCase("")) save.setTextColor(Color.parseColor(buttonTextColor));
                                            // Normal look and opacity for the guest Save button
                                            // built in the retry path, matching the direct path.
                                            ButtonStyler3.setButtonBackground(buttonAlpha, UserLogin.this, tabColor, buttonShadowColor, 8, save);

                                            if(buttonAlpha!=null&& !buttonAlpha.equalsIgnoreCase("")) {
                                                float opacity = Float.parseFloat(buttonAlpha);
                                                AnimationHelper.fadeButton(opacity, opacity, true, save);
                                            }
                                        }
                                        save.setOnTouchListener(new View.OnTouchListener() {



                                            @Override
                                            public boolean onTouch(View view, MotionEvent motionEvent) {


                                                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                                    if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) Float.parseFloat(buttonAlpha);
                                                    save.setBackground(AppUtils.buildGradientBackground(UserLogin.this,tabColor,buttonHighlightColor,8));

                                                }  else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                                                    if (!buttonTextColor.equalsIgnoreCase("")) save.setTextColor(Color.parseColor(buttonTextColor));

                                                    ButtonStyler3.setButtonBackground(buttonAlpha, UserLogin.this, tabColor, buttonShadowColor, 8, save);

                                                    if(buttonAlpha!=null&& !buttonAlpha.equalsIgnoreCase("")) {
                                                        AlphaAnimation btnAnimation1 = new AlphaAnimation(Float.parseFloat(buttonAlpha), Float.parseFloat(buttonAlpha));
                                                        btnAnimation1.setFillAfter(true);
                                                        save.startAnimation(btnAnimation1);
                                                    }

                                                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

                                                    if (!buttonTextColor.equalsIgnoreCase("")) save.setTextColor(Color.parseColor(buttonTextColor));

                                                    ButtonStyler3.setButtonBackground(buttonAlpha, UserLogin.this, tabColor, buttonShadowColor, 8, save);

                                                    if(buttonAlpha!=null&& !buttonAlpha.equalsIgnoreCase("")) {
                                                        AlphaAnimation btnAnimation1 = new AlphaAnimation(Float.parseFloat(buttonAlpha), Float.parseFloat(buttonAlpha));
                                                        btnAnimation1.setFillAfter(true);
                                                        save.startAnimation(btnAnimation1);
                                                    }

                                                }
                                                return false;
                                            }
                                        });

                                        if (!buttonTextColor.equalsIgnoreCase("")) {
                                            save.setTextColor(Color.parseColor(buttonTextColor));
                                        }

                                        // Same validation as the direct path: each empty field is
                                        // marked, and the booking intent is built only when all
                                        // three are filled.
                                        save.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (Internet_Service.m) {
                                                    if (FieldValidator.textLength(guestName) == 0) {
                                                        guestName.setError(Html.fromHtml("<font color='red'>Enter Name</font>"));
                                                    }
                                                    if (FieldValidator.textLength(guestEmailId) == 0) {
                                                        guestEmailId.setError(Html.fromHtml("<font color='red'>Enter Email</font>"));

                                                    }
                                                    if (FieldValidator.textLength(guestPhone) == 0) {
                                                        guestPhone.setError(Html.fromHtml("<font color='red'>Enter Phone</font>"));
                                                    }
                                                    if (FieldValidator.textLength(guestName) != 0 && FieldValidator.textLength(guestEmailId) != 0
                                                            && FieldValidator.textLength(guestPhone) != 0) {
                                                        guestDialog.cancel();
                                                        Intent bookingIntent = new Intent(getApplicationContext(), TableBookAppointment.class);
                                                        bookingIntent.putExtra("KEY_COMPANYID", companyId);
                                                        bookingIntent.putExtra("TimePeriodId", timePeriodId);

                                                        bookingIntent.putExtra("LocationId", locationId);
                                                        bookingIntent.putExtra("EmployeeId", employeeId);

                                                        bookingIntent.putExtra("FromHour", fromHour);

                                                        bookingIntent.putExtra("BOOKEDDATE", bookedDate);

                                                        bookingIntent.putExtra("City", city);
                                                        bookingIntent.putExtra("AppId", appId);
                                                        bookingIntent.putExtra("PhoneNo", phoneNo);
                                                        bookingIntent.putExtra("AddressId", (String) null);

                                                        bookingIntent.putExtra("Zip", zip);
                                                        bookingIntent.putExtra("CompanyName", companyName);

                                                        bookingIntent.putExtra("Line1", tableAddressLine1);
                                                        bookingIntent.putExtra("Line2", tableAddressLine2);
                                                        bookingIntent.putExtra("TableId", tableId);
                                                        bookingIntent.putExtra("Id", itemId);
                                                        bookingIntent.putExtra("WORKDAYS", workDays);
                                                        bookingIntent.putExtra("PARY_SIZE", partySize);
                                                        bookingIntent.putExtra("TABLE_NAME", tableName);
                                                        bookingIntent.putExtra("KEY_ADDRESS", address);
                                                        bookingIntent.putExtra("Image", image2);
                                                        bookingIntent.putExtra("Name", name);
                                                        bookingIntent.putExtra("WORKDAYS", workDays);
                                                        bookingIntent.putExtra("SPECIALITIES", specialities);
                                                        bookingIntent.putExtra("VisitReason", visitReason);
                                                        bookingIntent.putExtra("KEY_ENDTIME", endTime);
                                                        bookingIntent.putExtra("Image", image);
                                                        bookingIntent.putExtra("ForeColour", foreColour);
                                                        bookingIntent.putExtra("Logo", logo);
                                                        bookingIntent.putExtra("HeaderTextColor", headerTextColor);
                                                        bookingIntent.putExtra("bgColor", bgColor);
                                                        bookingIntent.putExtra("AppName", appName);
                                                        bookingIntent.putExtra("ButtonTextColor", buttonTextColor);
                                                        bookingIntent.putExtra("TabColor", tabColor);
                                                        bookingIntent.putExtra("FontSize", fontSize);
                                                        bookingIntent.putExtra("FontStyle", fontStyle);
                                                        bookingIntent.putExtra("FontWeight", fontWeight);
                                                        bookingIntent.putExtra("ButtonFontSize", buttonFontSize);
                                                        bookingIntent.putExtra("ButtonFontStyle", buttonFontStyle);
                                                        bookingIntent.putExtra("ButtonFontWeight", buttonFontWeight);
                                                        bookingIntent.putExtra("HeaderFontSize", headerFontSize);
                                                        bookingIntent.putExtra("HeaderFontStyle", headerFontStyle);
                                                        bookingIntent.putExtra("HeaderFontWeight", headerFontWeight);
                                                        bookingIntent.putExtra("TitleVisible", titleVisible);
                                                        bookingIntent.putExtra("LogoVisible", logoVisible);
                                                        bookingIntent.putExtra("GuestLogin", "Guest");
                                                        TextIntentUtils.putText(guestName, bookingIntent, "GuestName");
                                                        TextIntentUtils.putText(guestEmailId, bookingIntent, "GuestEmail");
                                                        TextIntentUtils.putText(guestPhone, bookingIntent, "GuestPhone");
                                                        bookingIntent.putExtra("ThemeStyle", themeStyle);

                                                        startActivity(bookingIntent);
                                                    }
                                                } else {
                                                    LoadingDialog.show(UserLogin.this, fontStyle, buttonFontStyle,
                                                            tabColor, buttonTextColor, buttonShadowColor, buttonAlpha, buttonHighlightColor);
                                                    LoadingDialog.okButton.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            if (Internet_Service.m) {
                                                                LoadingDialog.dialog.cancel();
                                                                if (FieldValidator.textLength(guestName) == 0) {
                                                                    guestName.setError(Html.fromHtml("<font color='red'>Enter Name</font>"));
                                                                }
                                                                if (FieldValidator.textLength(guestEmailId) == 0) {
                                                                    guestEmailId.setError(Html.fromHtml("<font color='red'>Enter Email</font>"));
                                                                }
                                                                if (FieldValidator.textLength(guestPhone) == 0) {
                                                                    guestPhone.setError(Html.fromHtml("<font color='red'>Enter Phone</font>"));
                                                                }
                                                                if (FieldValidator.textLength(guestName) != 0 && FieldValidator.textLength(guestEmailId) != 0
                                                                        && FieldValidator.textLength(guestPhone) != 0) {
                                                                    guestDialog.cancel();
                                                                    Intent bookingIntent = new Intent(getApplicationContext(), TableBookAppointment.class);
                                                                    bookingIntent.putExtra("KEY_COMPANYID", companyId);
                                                                    bookingIntent.putExtra("TimePeriodId", timePeriodId);
                                                                    bookingIntent.putExtra("LocationId", locationId);
                                                                    bookingIntent.putExtra("EmployeeId", employeeId);
                                                                    bookingIntent.putExtra("FromHour", fromHour);
                                                                    bookingIntent.putExtra("BOOKEDDATE", bookedDate);
                                                                    bookingIntent.putExtra("City", city);
                                                                    bookingIntent.putExtra("AppId", appId);
                                                                    bookingIntent.putExtra("PhoneNo", phoneNo);
                                                                    bookingIntent.putExtra("AddressId", (String) null);
                                                                    bookingIntent.putExtra("Zip", zip);
                                                                    bookingIntent.putExtra("CompanyName", companyName);
                                                                    bookingIntent.putExtra("Line1", tableAddressLine1);
                                                                    bookingIntent.putExtra("Line2", tableAddressLine2);
                                                                    bookingIntent.putExtra("TableId", tableId);
                                                                    bookingIntent.putExtra("Id", itemId);
                                                                    bookingIntent.putExtra("WORKDAYS", workDays);
                                                                    bookingIntent.putExtra("PARY_SIZE", partySize);
                                                                    bookingIntent.putExtra("TABLE_NAME", tableName);
                                                                    bookingIntent.putExtra("KEY_ADDRESS", address);
                                                                    bookingIntent.putExtra("Image", image2);
                                                                    bookingIntent.putExtra("Name", name);
                                                                    bookingIntent.putExtra("WORKDAYS", workDays);
                                                                    bookingIntent.putExtra("SPECIALITIES", specialities);
                                                                    bookingIntent.putExtra("VisitReason", visitReason);
                                                                    bookingIntent.putExtra("KEY_ENDTIME", endTime);
                                                                    bookingIntent.putExtra("Image", image);
                                                                    bookingIntent.putExtra("ForeColour", foreColour);
                                                                    bookingIntent.putExtra("Logo", logo);
                                                                    bookingIntent.putExtra("HeaderTextColor", headerTextColor);
                                                                    bookingIntent.putExtra("bgColor", bgColor);
                                                                    bookingIntent.putExtra("AppName", appName);
                                                                    bookingIntent.putExtra("ButtonTextColor", buttonTextColor);
                                                                    bookingIntent.putExtra("TabColor", tabColor);
                                                                    bookingIntent.putExtra("FontSize", fontSize);
                                                                    bookingIntent.putExtra("FontStyle", fontStyle);
                                                                    bookingIntent.putExtra("FontWeight", fontWeight);
                                                                    bookingIntent.putExtra("ButtonFontSize", buttonFontSize);
                                                                    bookingIntent.putExtra("ButtonFontStyle", buttonFontStyle);
                                                                    bookingIntent.putExtra("ButtonFontWeight", buttonFontWeight);
                                                                    bookingIntent.putExtra("HeaderFontSize", headerFontSize);
                                                                    bookingIntent.putExtra("HeaderFontStyle", headerFontStyle);
                                                                    bookingIntent.putExtra("HeaderFontWeight", headerFontWeight);
                                                                    bookingIntent.putExtra("TitleVisible", titleVisible);
                                                                    bookingIntent.putExtra("LogoVisible", logoVisible);
                                                                    bookingIntent.putExtra("GuestLogin", "Guest");
                                                                    TextIntentUtils.putText(guestName, bookingIntent, "GuestName");
                                                                    TextIntentUtils.putText(guestEmailId, bookingIntent, "GuestEmail");
                                                                    TextIntentUtils.putText(guestPhone, bookingIntent, "GuestPhone");
                                                                    bookingIntent.putExtra("ThemeStyle", themeStyle);
                                                                    startActivity(bookingIntent);
                                                                }
                                                            }
                                                        }
                                                    });
                                                    LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener() {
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
                                        });

                                        guestDialog.show();
                                    }
                                }
                            });
                            LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener() {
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

                });
                // ForgotPasswordClickListener receives this activity, so it can reach the public
                // forgotDialog, emailField and mEmailView fields that the reset flow uses.
                forgotText.setOnClickListener(new ForgotPasswordClickListener(this));

            //Add TextWatcher

            mobileNumberField.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {{

                    try {
                        // Reformats the number as the user types. Ten bare digits "5551234567"
                        // become "(555) 123-4567", 14 characters. Each setText call re-enters this
                        // method, and a 14-character value matches none of the branches, which
                        // ends the recursion; the bare-digit results of the other branches are too
                        // short to match again either.
                        String phoneNumber = mobileNumberField.getText().toString();
                        boolean s1 = phoneNumber.contains("(");
                        boolean s2 = phoneNumber.contains(")");
                        boolean s3 = phoneNumber.contains(" ");
                        boolean s4 = phoneNumber.contains("-");
                        // An emptied field re-arms the one-time formatting of a bare ten-digit
                        // entry.
                        if (phoneNumber.length() == 0) {
                            allowFormat = true;
                        }
                        // The separator tests keep an already formatted value from being treated
                        // as bare digits; allowFormat stops a ten-digit entry from being formatted
                        // again once the user has chosen to edit it.
                        if (phoneNumber.length() == 10 && !s1 && !s2 && !s3 && !s4) {
                            if (allowFormat) {
                                allowFormat = false;
                                String formattedString = String.format("(%s) %s-%s",
                                        phoneNumber.substring(0, 3),
                                        phoneNumber.substring(3, 6),
                                        phoneNumber.substring(6, 10));
                                mobileNumberField.setText(formattedString);
                                mobileNumberField.setSelection(formattedString.length());
                            }
                        }
                        // Eleven or twelve characters, such as a pasted "555-123-4567", are
                        // reduced to digits and formatted. With more than ten digits, for example
                        // "+1 5551234567" giving "15551234567", only the first ten are kept:
                        // "(155) 512-3456".
                        if (phoneNumber.length() > 10 && phoneNumber.length() < 13) {
                            String phn = phoneNumber.replaceAll("[^0-9]", "");
                            if (phn.length() == 10) {
                                String formattedString = String.format("(%s) %s-%s",
                                        phn.substring(0, 3),
                                        phn.substring(3, 6),
                                        phn.substring(6, 10));
                                mobileNumberField.setText(formattedString);
                                mobileNumberField.setSelection(formattedString.length());
                            } else if (phn.length() > 10) {
                                phn = phn.substring(0, 10);
                                String formattedString = String.format("(%s) %s-%s",
                                        phn.substring(0, 3),
                                        phn.substring(3, 6),
                                        phn.substring(6, 10));
                                mobileNumberField.setText(formattedString);
                                mobileNumberField.setSelection(formattedString.length());
                            }
                        }
                        // Thirteen characters is the formatted form with one character removed.
                        // With the cursor at the end of "(555) 123-456", position 13, 13 − 4 = 9,
                        // the end of the nine digits left after stripping; at position 7, 7 − 3 =
                        // 4, just after "5551".
                        if (phoneNumber.length() == 13) {
                            int curPos = mobileNumberField.getSelectionStart();
                            if (curPos >= 10) {

                                cursorPosition =  curPos - 4;

                            } else if (curPos >= 6 && curPos < 10) {

                                cursorPosition = curPos - 3;
                            } else if (curPos > 0 && curPos < 6) {

                                cursorPosition = curPos - 1;
                            } else if (curPos == 0) {

                                cursorPosition = curPos;
                            }
                            // Both branches strip to digits and restore the cursor; only a value
                            // that still has all four separator kinds also re-arms formatting.
                            if (s1 && s2 && s3 && s4) {
                                allowFormat = true;
                                String phn = phoneNumber.replaceAll("[^0-9]", "");
                                mobileNumberField.setText(phn);
                                mobileNumberField.setSelection(cursorPosition);
                            } else {
                                String phn = phoneNumber.replaceAll("[^0-9]", "");
                                mobileNumberField.setText(phn);
                                mobileNumberField.setSelection(cursorPosition);
                            }
                        }
                    } catch (Exception e) {
                        // A substring or setSelection failure marks the field with an error and
                        // moves focus there instead of crashing the watcher.
                        e.printStackTrace();
                        mobileNumberField.setError("Please Enter Valid Mobile Phone Number");
                        mobileNumberField.requestFocus();
                    }
                }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    try {
                        // Above 14 characters, for example typing a digit after "(555) 123-4567",
                        // the first ten digits are kept and reformatted, so the field never grows
                        // beyond the formatted length. With fewer than ten digits the substring
                        // throws, and the catch marks the field.
                        if (s.toString().length() > 14) {
                            String userInput = s.toString().replaceAll("[^0-9]", "");
                            userInput = userInput.substring(0, 10);
                            String formattedString = String.format("(%s) %s-%s",
                                    userInput.substring(0, 3),
                                    userInput.substring(3, 6),
                                    userInput.substring(6, 10));
                            mobileNumberField.setText(formattedString);
                            mobileNumberField.setSelection(formattedString.length());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mobileNumberField.setError("Please Enter Valid Mobile Phone Number");
                        mobileNumberField.requestFocus();
                    }
                }
            });



            // Leaving the field formats exactly ten digits however they were typed, for example
            // "555 1234567" becomes "(555) 123-4567". An already formatted 14-character value is
            // left alone, and nine or fewer digits re-arm formatting.
            mobileNumberField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        try {
                            String phoneNumber = mobileNumberField.getText().toString();
                            boolean s1 = phoneNumber.contains("(");
                            boolean s2 = phoneNumber.contains(")");
                            boolean s3 = phoneNumber.contains(" ");
                            boolean s4 = phoneNumber.contains("-");
                            if (s1 && s2 && s3 && s4 && phoneNumber.length() == 14) {
                            } else {
                                String phn = phoneNumber.replaceAll("[^0-9]", "");
                                if (phn.length() == 10) {
                                    allowFormat = false;
                                    String formattedString = String.format("(%s) %s-%s",
                                            phn.substring(0, 3),
                                            phn.substring(3, 6),
                                            phn.substring(6, 10));
                                    // String.format with a 3-3-4 digit split always yields 14
                                    // characters, so this cut leaves the text unchanged.
                                    formattedString = formattedString.substring(0, 14);
                                    mobileNumberField.setText(formattedString);
                                    mobileNumberField.setSelection(formattedString.length());
                                }
                                if (phn.length() <= 9) {
                                    allowFormat = true;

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

		loginButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

	                // Disabled first, so a second tap cannot start another lookup. Each failing
	                // check re-enables it; on the lookup path it stays disabled until
	                // handleUserLookup or one of the code dialogs enables it again.
	                loginButton.setEnabled(false);
	                if (Internet_Service.m) {
		                // Only the digit count matters: 0 digits asks for a number, exactly 10
		                // starts the lookup, and any other count is rejected. The country code is
		                // not part of the count.
		                if (EditTextReplacementLength.replacementLength(mobileNumberField, "[^0-9]", "") == 0) {
		                    mobileNumberField.setError("Please Enter Mobile Phone Number");

						loginButton.setEnabled(true);
		                }
		                else if (EditTextReplacementLength.replacementLength(mobileNumberField, "[^0-9]", "") == 10) {
				          // The picker's country and the stripped digits are stored here and
				          // reused by requestOtp, resendOtp and the SignUp_Details intent.
				          countryEnglishName = countryCodePicker.getSelectedCountryEnglishName();
		                  mobileNumber = EditTextReplacer.replace(mobileNumberField, "[^0-9]", "");
		                  requestUserDetails(mobileNumber);
			    }
			    else {
			    	mobileNumberField.setError("Please Enter Valid Mobile Phone Number");

						loginButton.setEnabled(true);
				    }
	                } else {
	                    // When Internet_Service.m is false, LoadingDialog is shown and its OK
	                    // button repeats the same digit checks once the flag is true.
	                    LoadingDialog.show(UserLogin.this, fontStyle,
									buttonFontStyle,tabColor, buttonTextColor,
									buttonShadowColor, buttonAlpha, buttonHighlightColor);
	                    LoadingDialog.okButton.setOnClickListener(new View.OnClickListener() {
	                      @Override
	                      public void onClick(View view) {
	                        if (Internet_Service.m) {
	                            LoadingDialog.dialog.cancel();
				    if (EditTextReplacementLength.replacementLength(mobileNumberField, "[^0-9]", "") == 0) {
		                    mobileNumberField.setError("Please Enter Mobile Phone Number");

				    	    loginButton.setEnabled(true);
		                }
		                else if (EditTextReplacementLength.replacementLength(mobileNumberField, "[^0-9]", "") == 10) {
				          countryEnglishName = countryCodePicker.getSelectedCountryEnglishName();
		                  mobileNumber = EditTextReplacer.replace(mobileNumberField, "[^0-9]", "");
		                  requestUserDetails(mobileNumber);
			    }
			    else {
			    	mobileNumberField.setError("Please Enter Valid Mobile Phone Number");

				    	    loginButton.setEnabled(true);

			      }
	                      }
	                      }
	                    });

	                    LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener() {
							@Override
							public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
								if (keyCode == KeyEvent.KEYCODE_BACK) {
									// Back re-enables the login button, since the click disabled
									// it before Internet_Service.m was tested.
									loginButton.setEnabled(true);
									LoadingDialog.dialog.dismiss();
								}
								return true;
							}
						});


	                }


			}

		});



                // sign-in options built from the default options with one extra scope
                GoogleSignInOptions defaultOptions = GoogleSignInOptions.u;
                new HashSet<>();
                new HashMap<>();
                // Throws NullPointerException with the message "null reference" if
                // GoogleSignInOptions.u is null, before any field is read from it.
                Objects.requireNonNull(defaultOptions, "null reference");
                // A fresh HashSet copy of the scope collection, so adding and removing below
                // leaves the collection held by defaultOptions unchanged.
                HashSet<Scope> scopes = new HashSet<>(defaultOptions.l);
                boolean serverAuthCodeRequested = defaultOptions.o;
                boolean forceCodeForRefreshToken = defaultOptions.p;
                boolean idTokenRequested = defaultOptions.n;
                String serverClientId = defaultOptions.q;
                Account account = defaultOptions.m;
                String hostedDomain = defaultOptions.r;
                // The extensions map is produced by GoogleSignInOptions.v from defaultOptions.s
                // and passed to the constructor unchanged.
                Map<Integer, GoogleSignInOptionsExtensionParcelable> extensions = GoogleSignInOptions.v(defaultOptions.s);
                String logSessionId = defaultOptions.t;
                // GoogleSignInOptions.w is always added. Then, only when the set holds both z and
                // y, y is removed; and when idTokenRequested is true and either there is no
                // account or the set is not empty, x is added.
                scopes.add(GoogleSignInOptions.w);
                if (scopes.contains(GoogleSignInOptions.z)) {
                    Scope removableScope = GoogleSignInOptions.y;
                    if (scopes.contains(removableScope)) {
                        scopes.remove(removableScope);
                    }
                }
                if (idTokenRequested && (account == null || !scopes.isEmpty())) {
                    scopes.add(GoogleSignInOptions.x);
                }
                // The new options carry the adjusted scope list as an ArrayList and every other
                // value copied from defaultOptions unchanged, with 3 as the first constructor
                // argument.
                GoogleSignInOptions gso = new GoogleSignInOptions(3, new ArrayList<>(scopes), account,
                        idTokenRequested, serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId,
                        hostedDomain, extensions, logSessionId);

                // The builder takes this activity as context; enableAutoManage below also ties the
                // client to this activity's lifecycle until onPause stops it.
                GoogleApiClient.Builder apiClientBuilder = new GoogleApiClient.Builder(this);
                // This activity is the connection-failure listener, which the OnConnectionFailedListener interface
                // requires.
                apiClientBuilder.enableAutoManage(this, this);
                apiClientBuilder.addApi(Auth.GOOGLE_SIGN_IN_API, gso);
                // Both client fields receive the one built client, so either name reaches the same
                // connection.
                mGoogleApiClient = googleApiClient = apiClientBuilder.build();


                // The sign-in intent is launched with request code 0, which onActivityResult
                // matches to route the returned intent to handleSignInResult.
                gmailBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Internet_Service.m) {
                            Intent intent2 = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
                            startActivityForResult(intent2, 0);
                        } else {
                            LoadingDialog.show(UserLogin.this,
                                    fontStyle, buttonFontStyle,tabColor, buttonTextColor,
                                    buttonShadowColor, buttonAlpha, buttonHighlightColor);
                            LoadingDialog.okButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (Internet_Service.m) {
                                        LoadingDialog.dialog.cancel();
                                        Intent intent2 = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
                                        startActivityForResult(intent2, 0);
                                    }
                                }
                            });

                            LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener() {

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
                });

                // Like the sign-up button, but this link also passes recordId as "Id" and does not
                // repeat the LocationId, KEY_COMPANYID and CompanyName puts.
                signUpText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Internet_Service.m) {
                            Intent signUp = new Intent(v.getContext(), SignUp.class);
                            signUp.putExtra("COUNT","1");

                            signUp.putExtra("LocationId", locationId);

                            signUp.putExtra("Id", recordId);


                            signUp.putExtra("EmployeeId", employeeId);
                            signUp.putExtra("FromHour", fromHour);

                            signUp.putExtra("BOOKEDDATE", bookedDate);

                            signUp.putExtra("AppId", appId);

                            signUp.putExtra("City", city);
                            signUp.putExtra("State", state);
                            signUp.putExtra("Line1", addressLine1);
                            signUp.putExtra("Line2", addressLine2);
                            signUp.putExtra("Zip", zip);
                            signUp.putExtra("Name", name);
                            signUp.putExtra("WORKDAYS", workDays);
                            signUp.putExtra("SPECIALITIES", specialities);
                            signUp.putExtra("VisitReason", visitReason);
                            signUp.putExtra("CompanyName", companyName);
                            signUp.putExtra("KEY_COMPANYID", companyId);
                            signUp.putExtra("Logo", logo);
                            signUp.putExtra("ForeColour", foreColour);
                            signUp.putExtra("HeaderTextColor", headerTextColor);
                            signUp.putExtra("bgColor", bgColor);
                            signUp.putExtra("FontSize", fontSize);
                            signUp.putExtra("FontStyle", fontStyle);
                            signUp.putExtra("FontWeight", fontWeight);
                            signUp.putExtra("ButtonFontSize", buttonFontSize);
                            signUp.putExtra("ButtonFontStyle", buttonFontStyle);
                            signUp.putExtra("ButtonFontWeight", buttonFontWeight);
                            signUp.putExtra("HeaderFontSize", headerFontSize);
                            signUp.putExtra("HeaderFontStyle", headerFontStyle);
                            signUp.putExtra("HeaderFontWeight", headerFontWeight);
                            signUp.putExtra("TitleVisible", titleVisible);
                            signUp.putExtra("LogoVisible", logoVisible);
                            signUp.putExtra("GuestRegister", "");
                            signUp.putExtra("Menulogin","NotMenulogin");
                            startActivity(signUp);
                        }
                        else {
                            LoadingDialog.show(UserLogin.this,
                                    fontStyle, buttonFontStyle,tabColor, buttonTextColor,
                                    buttonShadowColor, buttonAlpha, buttonHighlightColor);
                            LoadingDialog.okButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (Internet_Service.m) {
                                        LoadingDialog.dialog.cancel();
                                        // v is the tapped sign-up text from the outer onClick,
                                        // still captured here, so its context builds the intent
                                        // inside the retry handler.
                                        Intent signUp = new Intent(v.getContext(), SignUp.class);
                                        signUp.putExtra("COUNT","1");

                                        signUp.putExtra("LocationId", locationId);

                                        signUp.putExtra("Id", recordId);


                                        signUp.putExtra("EmployeeId", employeeId);
                                        signUp.putExtra("FromHour", fromHour);

                                        signUp.putExtra("BOOKEDDATE", bookedDate);

                                        signUp.putExtra("AppId", appId);

                                        signUp.putExtra("City", city);
                                        signUp.putExtra("State", state);
                                        signUp.putExtra("Line1", addressLine1);
                                        signUp.putExtra("Line2", addressLine2);
                                        signUp.putExtra("Zip", zip);
                                        signUp.putExtra("Name", name);
                                        signUp.putExtra("WORKDAYS", workDays);
                                        signUp.putExtra("SPECIALITIES", specialities);
                                        signUp.putExtra("VisitReason", visitReason);
                                        signUp.putExtra("CompanyName", companyName);
                                        signUp.putExtra("KEY_COMPANYID", companyId);
                                        signUp.putExtra("Logo", logo);
                                        signUp.putExtra("ForeColour", foreColour);
                                        signUp.putExtra("HeaderTextColor", headerTextColor);
                                        signUp.putExtra("bgColor", bgColor);
                                        signUp.putExtra("FontSize", fontSize);
                                        signUp.putExtra("FontStyle", fontStyle);
                                        signUp.putExtra("FontWeight", fontWeight);
                                        signUp.putExtra("ButtonFontSize", buttonFontSize);
                                        signUp.putExtra("ButtonFontStyle", buttonFontStyle);
                                        signUp.putExtra("ButtonFontWeight", buttonFontWeight);
                                        signUp.putExtra("HeaderFontSize", headerFontSize);
                                        signUp.putExtra("HeaderFontStyle", headerFontStyle);
                                        signUp.putExtra("HeaderFontWeight", headerFontWeight);
                                        signUp.putExtra("TitleVisible", titleVisible);
                                        signUp.putExtra("LogoVisible", logoVisible);
                                        signUp.putExtra("GuestRegister", "");
                                        signUp.putExtra("Menulogin","NotMenulogin");
                                        startActivity(signUp);
                                    }
                                }
                            });

                            LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener() {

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
                });

                // Must exist before the LoginManager callback is registered below, because
                // registerCallback receives this manager.
                mCallbackManager = CallbackManager.Factory.create();

                facebookButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (Internet_Service.m) {

                            // Requests read permissions for the public profile and the e-mail
                            // address; the outcome arrives at the callback registered below.
                            LoginManager.getInstance().logInWithReadPermissions(
                                    UserLogin.this, Arrays.asList("public_profile", "email"));
                        }

                        else {
                            LoadingDialog.show(UserLogin.this,
                                    fontStyle, buttonFontStyle,tabColor, buttonTextColor,
                                    buttonShadowColor, buttonAlpha, buttonHighlightColor);
                            LoadingDialog.okButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (Internet_Service.m) {
                                        LoadingDialog.dialog.cancel();
                                        LoginManager.getInstance().logInWithReadPermissions(
                                                UserLogin.this, Arrays.asList("public_profile", "email"));
                                    }
                                }
                            });

                            LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener() {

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
                });

                //Register a callback for login result, loginManager will
                //notify the callback
                LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
                    /**
                     * Callback for a successful Facebook login
                     */
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        //graph api for facebook
                        GraphRequest request = GraphRequest.newMeRequest(
                                loginResult.getAccessToken(), new UserLoginResponseHandler(UserLogin.this));

                        Bundle parameters = new Bundle();
                        //Pass the facebook fields in the parameter data
                        parameters.putString("fields", "id,name,email,picture.width(120).height(120)");
                        request.setParameters(parameters);
                        // Runs asynchronously; UserLoginResponseHandler is called when the Graph
                        // response arrives, after this method has returned.
                        request.executeAsync();
                    }

                    /**
                     * Callback for a cancelled Facebook login
                     */
                    @Override
                    public void onCancel() {

                    }

                    /**
                     * Callback for a failed Facebook login
                     * @param exception the login error
                     */
                    @Override
                    public void onError(FacebookException exception) {

                    }
                });

            }
			catch(Exception e){
				e.printStackTrace();
			}

           
        }
    public TextView resendCodeView;
    /**
     * Set by handleOtpResponse to the code dialog's submit button and re-enabled by
     * handleUserDetails, which therefore needs that dialog to have been built.
     */
    public Button continueButton;
    /**
     * Holds the "Table" extra; sent as KEY_DUMMY and compared with "My Orders Class", "My Account
     * Class" and "TrackDriver" in LoginTask's routing.
     */
    public String activityName;
    /**
     * Session id from a resend reply; "" makes handleOtpResponse2 show the server error instead of
     * checking delivery.
     */
    public String otpSessionId;
    /**
     * Delivery status from a resend reply, compared ignoring case with "undelivered" and "failed".
     */
    public String deliveryStatus;
    public String appFont;
    public String spotText;

    @Override
    public void onStart() {
        super.onStart();
        OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(googleApiClient);
        if (opr.isDone()) {
            GoogleSignInResult result = opr.get();
            handleSignInResult(result);
        } else {
            opr.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                @Override
                public void onResult(GoogleSignInResult signInResult) {
                    handleSignInResult(signInResult);
                }
            }
            );
        }

    }

    /**
     * Asks the server for a verification code. mNumber is appended as given, which from the login
     * click is digits only, while the country name is URL-encoded, for example "United States"
     * becomes "United%20States". The reply comes back through responseListener under the
     * "GenerateRandomCode" tag to handleOtpResponse; errors while building or sending are only
     * printed.
     */
    public void requestOtp(String ccodeEngName, String mNumber) {
        try {
            String Link = "Userservice.svc/json/GenerateRandomCode?APIKEY="
                    + "YOUR_API_KEY" + "&Phone=" + mNumber
                    + "&Country=" + Uri.encode(ccodeEngName)
                    + "&SiteName=MunchEm";

            GeneralSettingsRequest httpUnit = new GeneralSettingsRequest();
            httpUnit.request(responseListener, Link, "GenerateRandomCode");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request as requestOtp under the "GenerateRandomCode_resend" tag, so the reply goes to
     * handleOtpResponse2, which does not build a new code dialog.
     */
    public void resendOtp(String code, String mNo) {
        try {
            String Link = "Userservice.svc/json/GenerateRandomCode?APIKEY="
                    + "YOUR_API_KEY" + "&Phone=" + mNo + "&Country=" + Uri.encode(code)
                    + "&SiteName=MunchEm";

            GeneralSettingsRequest httpUnit = new GeneralSettingsRequest();
            httpUnit.request(responseListener, Link, "GenerateRandomCode_resend");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the reply to a resend. The code, session id and delivery status go to otpCode,
     * otpSessionId and deliveryStatus. An empty session id shows the first server error, an
     * "undelivered" or "failed" status shows a try-later message, and any other status shows
     * nothing, leaving the open code dialog in place. The OK buttons here only close their alert,
     * and the resend link is enabled again at the end.
     */
    public void handleOtpResponse2(JSONObject jsonObj) {
        try {
            if (!jsonObj.isNull("OTPCode") && !TextUtils.isEmpty(jsonObj.getString("OTPCode"))) {
                otpCode = jsonObj.getString("OTPCode");
            } else {
                otpCode = "";
            }
            if (!jsonObj.isNull("OTPSId") && !TextUtils.isEmpty(jsonObj.getString("OTPSId"))) {
                otpSessionId = jsonObj.getString("OTPSId");
            } else {
                otpSessionId = "";
            }
            if (!jsonObj.isNull("OTPStatus") && !TextUtils.isEmpty(jsonObj.getString("OTPStatus"))) {
                jsonObj.getString("OTPStatus");
            }
            if (!jsonObj.isNull("OTPError") && !TextUtils.isEmpty(jsonObj.getString("OTPError"))) {
                jsonObj.getString("OTPError");
            }
            if (!jsonObj.isNull("OTPDeliveryStatus") && !TextUtils.isEmpty(jsonObj.getString("OTPDeliveryStatus"))) {
                deliveryStatus = jsonObj.getString("OTPDeliveryStatus");
            } else {
                deliveryStatus = "";
            }
            // Resolves the alert font once for whichever alert is shown below; a FontStyle outside
            // the eight names leaves font null, giving Typeface.DEFAULT.
            String getFont = fontStyle;
            String font = null;
            if (!getFont.equalsIgnoreCase("")) {
                if (getFont.equalsIgnoreCase("Arial")) {
                    font = "fonts/arial.ttf";
                } else if (getFont.equalsIgnoreCase("Courier New")) {
                    font = "fonts/courier new.ttf";
                } else if (getFont.equalsIgnoreCase("Georgia")) {
                    font = "fonts/georgia regular.ttf";
                } else if (getFont.equalsIgnoreCase("Times New Roman")) {
                    font = "fonts/times new roman regular.ttf";
                } else if (getFont.equalsIgnoreCase("Trebuchet MS")) {
                    font = "fonts/Trebuchet MS.ttf";
                } else if (getFont.equalsIgnoreCase("Verdana")) {
                    font = "fonts/verdana regular.ttf";
                } else if (getFont.equalsIgnoreCase("Cambria")) {
                    font = "fonts/cambria.ttf";
                } else if (getFont.equalsIgnoreCase("Franklin Gothic Book")) {
                    font = "fonts/franklin gothic book.ttf";
                }
            }
            TextView messageText;
            // An empty session id means the server did not send a code; the message comes from the
            // first ResponseErrors entry, and a missing ErrorMessages object throws JSONException
            // into the catch.
            if (otpSessionId == null || otpSessionId.isEmpty()|| otpSessionId.equalsIgnoreCase("")) {
                JSONObject errormsg = jsonObj.getJSONObject("ErrorMessages");
                JSONArray errrmsgarry = errormsg
                        .getJSONArray("ResponseErrors");
                JSONObject msgobj = errrmsgarry.getJSONObject(0);
                if (!msgobj.isNull("ErrorMessage")
                        && !TextUtils.isEmpty(msgobj
                        .getString("ErrorMessage"))) {
                    errorMessage = msgobj.getString("ErrorMessage");
                } else {
                    errorMessage = "";
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(UserLogin.this);
                builder.setMessage(errorMessage);
                // OK only closes the alert; nothing else is re-enabled here, unlike
                // handleOtpResponse, because the code dialog stays open behind it.
                builder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int id) {
                            }
                        });
                builder.setCancelable(false);
                final AlertDialog alertDialog = builder.create();
                alertDialog.show();

                messageText = (TextView) alertDialog
                        .findViewById(android.R.id.message);

                Button positiveButton = alertDialog
                        .getButton(DialogInterface.BUTTON_NEGATIVE);
                positiveButton.setTextSize((int) (getResources()
                        .getDimension(R.dimen.alertdialog_buttons_text_size) / getResources()
                        .getDisplayMetrics().density));
                Button negativeButton = alertDialog
                        .getButton(DialogInterface.BUTTON_POSITIVE);
                negativeButton.setTextSize((int) (getResources()
                        .getDimension(R.dimen.alertdialog_buttons_text_size) / getResources()
                        .getDisplayMetrics().density));
                messageText.setTextSize((int) (getResources()
                        .getDimension(R.dimen.alertdialog_message_text_size) / getResources()
                        .getDisplayMetrics().density));
                Typeface tf = font == null ? Typeface.DEFAULT : Typeface.createFromAsset(
                        getAssets(), font);
                positiveButton.setTypeface(tf);
                negativeButton.setTypeface(tf);
                messageText.setTypeface(tf);

            } else {
                if (deliveryStatus.equalsIgnoreCase("undelivered")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            UserLogin.this);
                    builder.setMessage("The message could not be delivered. Please try after some time");
                    builder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int id) {

                                }
                            });
                    builder.setCancelable(false);
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                    messageText = (TextView) alertDialog
                            .findViewById(android.R.id.message);

                    Button positiveButton = alertDialog
                            .getButton(DialogInterface.BUTTON_NEGATIVE);
                    positiveButton.setTextSize((int) (getResources()
                            .getDimension(R.dimen.alertdialog_buttons_text_size) / getResources()
                            .getDisplayMetrics().density));
                    Button negativeButton = alertDialog
                            .getButton(DialogInterface.BUTTON_POSITIVE);
                    negativeButton.setTextSize((int) (getResources()
                            .getDimension(R.dimen.alertdialog_buttons_text_size) / getResources()
                            .getDisplayMetrics().density));
                    messageText
                            .setTextSize((int) (getResources()
                                    .getDimension(R.dimen.alertdialog_message_text_size) / getResources()
                                    .getDisplayMetrics().density));
                    Typeface tf = font == null ? Typeface.DEFAULT : Typeface.createFromAsset(
                            getAssets(), font);
                    positiveButton.setTypeface(tf);
                    negativeButton.setTypeface(tf);
                    messageText.setTypeface(tf);

                } else if (deliveryStatus.equalsIgnoreCase("failed")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            UserLogin.this);
                    builder.setMessage("The message could not be sent. Please try after some time");
                    builder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int id) {

                                }
                            });
                    builder.setCancelable(false);
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                    messageText = (TextView) alertDialog
                            .findViewById(android.R.id.message);

                    Button positiveButton = alertDialog
                            .getButton(DialogInterface.BUTTON_NEGATIVE);
                    positiveButton.setTextSize((int) (getResources()
                            .getDimension(R.dimen.alertdialog_buttons_text_size) / getResources()
                            .getDisplayMetrics().density));
                    Button negativeButton = alertDialog
                            .getButton(DialogInterface.BUTTON_POSITIVE);
                    negativeButton.setTextSize((int) (getResources()
                            .getDimension(R.dimen.alertdialog_buttons_text_size) / getResources()
                            .getDisplayMetrics().density));
                    messageText
                            .setTextSize((int) (getResources()
                                    .getDimension(R.dimen.alertdialog_message_text_size) / getResources()
                                    .getDisplayMetrics().density));
                    Typeface tf = font == null ? Typeface.DEFAULT : Typeface.createFromAsset(
                            getAssets(), font);
                    positiveButton.setTypeface(tf);
                    negativeButton.setTypeface(tf);
                    messageText.setTypeface(tf);
                }
            }


            // Reached after any branch that did not throw, so the resend link is usable again once
            // a reply has been handled, whatever it said.
            resendCodeText.setEnabled(true);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Same phone lookup as requestUserDetails under the "GetUserDetails1" tag, so the reply goes
     * to handleUserDetails, which decides between completing the profile and opening the home
     * screen. userName is appended unencoded as the Phonenumber value.
     */
    public void requestUserDetailsAlt(String userName) {
        try {
            String hostUrl = "Userservice.svc/json/GetUserDetails/?" + "APIKEY="
                    + "YOUR_API_KEY"
                    + "&UserId=00000000-0000-0000-0000-000000000000&Email&Phonenumber=" + userName;

            GeneralSettingsRequest httpUnit = new GeneralSettingsRequest();
            httpUnit.request(responseListener, hostUrl, "GetUserDetails1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes a phone login from the profile lookup. Each entry of UserProfileList overwrites the
     * same fields, so the last entry wins. A missing first name, last name or e-mail sends the
     * user to SignUp_Details to complete the profile; otherwise the user is saved as signed in
     * across three preference files, a stored push id is linked to the user, and CustomApp_Home
     * opens. An empty list does nothing at all.
     */
    public void handleUserDetails(JSONObject jsonObj) {
        try {
            JSONArray userdetailslist = jsonObj.getJSONArray("UserProfileList");
            {

                if (userdetailslist.length() != 0) {
                    for (int i = 0; i < userdetailslist.length(); i++) {
                        JSONObject txt_list = userdetailslist.getJSONObject(i);

                        // A null UserEmail is stored as ""; any other value, including "", is
                        // copied as it is.
                        if (!txt_list.isNull("UserEmail")
                                && !TextUtils.isEmpty("UserEmail")) {
                            userEmail = txt_list.getString("UserEmail");

                        } else {
                            userEmail = "";
                        }
                        // PhoneNo is read when present but not stored.
                        if (!txt_list.isNull("PhoneNo")
                                && !TextUtils.isEmpty("PhoneNo")) {
                            txt_list.getString("PhoneNo");

                        }
                        if (!txt_list.isNull("FirstName")
                                && !TextUtils.isEmpty("FirstName")) {
                            firstName = txt_list.getString("FirstName");

                        } else {
                            firstName = "";
                        }
                        if (!txt_list.isNull("LastName")
                                && !TextUtils.isEmpty("LastName")) {
                            lastName = txt_list.getString("LastName");

                        } else {
                            lastName = "";
                        }
                        if (!txt_list.isNull("UserId")
                                && !TextUtils.isEmpty("UserId")) {
                            userId = txt_list.getString("UserId");

                        } else {
                            userId = "";
                        }

                    }
                    // Both buttons are enabled before navigating, so the login screen and code
                    // dialog are usable again if the user comes back.
                    loginButton.setEnabled(true);
                    continueButton.setEnabled(true);
                    if (firstName.isEmpty() || lastName.isEmpty()
                            || userEmail.isEmpty()) {
                        Intent i = new Intent(UserLogin.this, SignUp_Details.class);
                        i.putExtra("UserId", userId);
                        i.putExtra("Menulogin", "NotMenulogin");
                        i.putExtra("MOBILENUMBER", mobileNumber);
                        i.putExtra("COUNTRYNAME", countryEnglishName);
                        i.putExtra("UPDATE", "Update");
                        startActivity(i);
                    } else {

                        // Rolename keeps the e-mail, Signindetails gets signinval "Usertrue", and
                        // SigninUserdetails keeps the id, names and e-mail. commit() writes each
                        // file synchronously before the next step.
                        SharedPreferences settings = getSharedPreferences(
                                "Rolename", MODE_PRIVATE);
                        SharedPreferences.Editor editor_role = settings.edit();
                        editor_role.putString("emailid", userEmail);
                        editor_role.commit();

                        SharedPreferences session_user1 = getSharedPreferences(
                                "Signindetails", MODE_PRIVATE);
                        SharedPreferences.Editor set_val1 = session_user1
                                .edit();
                        set_val1.putString("signinval", "Usertrue");
                        set_val1.commit();

                        SharedPreferences session_user = getSharedPreferences(
                                "SigninUserdetails", MODE_PRIVATE);
                        SharedPreferences.Editor set_val = session_user.edit();
                        set_val.putString("UserId", userId);
                        set_val.putString("FirstName", firstName);
                        set_val.putString("LastName", lastName);
                        set_val.putString("UserEmail", userEmail);
                        set_val.commit();

                        SharedPreferences firebase = getSharedPreferences(
                                "CustomApp_firebase", MODE_PRIVATE);
                        // The regId stored under CustomApp_firebase, when non-empty, is linked to
                        // this user by registerDeviceForUser, which blocks until its POST
                        // completes or fails.
                        String refreshedToken = firebase.getString("regId", "");

                        if (refreshedToken != null && !refreshedToken
                                .equalsIgnoreCase(""))
                            registerDeviceForUser(refreshedToken, userId);

                        Intent i = new Intent(UserLogin.this,
                                CustomApp_Home.class);
                        // KEY_DUMMY carries activityName, the "Table" extra this screen was opened
                        // with.
                        i.putExtra("KEY_DUMMY", activityName);
                        startActivity(i);
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * First step of the phone login: looks the digits up under the "GetUserDetails" tag, so the
     * reply goes to handleUserLookup. Email is sent with no value and the number as Phonenumber.
     */
    public void requestUserDetails(String userName) {
        try {
            String hostUrl = "Userservice.svc/json/GetUserDetails/?" + "APIKEY="
                    + "YOUR_API_KEY"
                    + "&UserId=00000000-0000-0000-0000-000000000000&Email&Phonenumber=" + userName;
            GeneralSettingsRequest httpUnit = new GeneralSettingsRequest();
            httpUnit.request(responseListener, hostUrl, "GetUserDetails");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides whether the number belongs to an account. With at least one profile it stores the
     * last entry's e-mail, names and id, re-enables login and requests a code; with an empty list
     * it shows a not-registered alert whose OK re-enables login. A reply without UserProfileList
     * throws JSONException, which is printed.
     */
    public void handleUserLookup(JSONObject jsonObj) {
        try {

            JSONArray userdetailslist = jsonObj.getJSONArray("UserProfileList");
            {

                if (userdetailslist.length() != 0) {
                    for (int i = 0; i < userdetailslist.length(); i++) {
                        JSONObject txt_list = userdetailslist.getJSONObject(i);

                        if (!txt_list.isNull("UserEmail")
                                && !TextUtils.isEmpty("UserEmail")) {
                            userEmail = txt_list.getString("UserEmail");

                        } else {
                            userEmail = "";
                        }
                        if (!txt_list.isNull("PhoneNo")
                                && !TextUtils.isEmpty("PhoneNo")) {
                            txt_list.getString("PhoneNo");

                        }
                        if (!txt_list.isNull("FirstName")
                                && !TextUtils.isEmpty("FirstName")) {
                            firstName = txt_list.getString("FirstName");

                        } else {
                            firstName = "";
                        }
                        if (!txt_list.isNull("LastName")
                                && !TextUtils.isEmpty("LastName")) {
                            lastName = txt_list.getString("LastName");

                        } else {
                            lastName = "";
                        }
                        if (!txt_list.isNull("UserId")
                                && !TextUtils.isEmpty("UserId")) {
                            userId = txt_list.getString("UserId");

                        } else {
                            userId = "";
                        }

                    }
                    loginButton.setEnabled(true);

                    // The code request reuses countryEnglishName and mobileNumber captured by the
                    // login click that started this lookup.
                    requestOtp(countryEnglishName, mobileNumber);

                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            UserLogin.this);
                    builder.setMessage("This Mobile Number is not registered. Please create an account");
                    builder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    // OK closes the alert and re-enables the login button, which
                                    // the login click left disabled.
                                    dialog.dismiss();
                                    loginButton.setEnabled(true);

                                }
                            });
                    builder.setCancelable(false);
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                    TextView messageText = (TextView) alertDialog
                            .findViewById(android.R.id.message);

                    Button positiveButton = alertDialog
                            .getButton(DialogInterface.BUTTON_NEGATIVE);
                    positiveButton.setTextSize((int) (getResources()
                            .getDimension(R.dimen.alertdialog_buttons_text_size) / getResources()
                            .getDisplayMetrics().density));
                    Button negativeButton = alertDialog
                            .getButton(DialogInterface.BUTTON_POSITIVE);
                    negativeButton.setTextSize((int) (getResources()
                            .getDimension(R.dimen.alertdialog_buttons_text_size) / getResources()
                            .getDisplayMetrics().density));
                    messageText
                            .setTextSize((int) (getResources()
                                    .getDimension(R.dimen.alertdialog_message_text_size) / getResources()
                                    .getDisplayMetrics().density));
                    // The font is applied only when FontStyle is non-empty; the text sizes above
                    // are set in every case.
                    String fontname = fontStyle, font = null;
                    if (!fontname.equalsIgnoreCase("")) {
                        if (fontname.equalsIgnoreCase("Arial")) {
                            font = "fonts/arial.ttf";
                        } else if (fontname.equalsIgnoreCase("Courier New")) {
                            font = "fonts/courier new.ttf";
                        } else if (fontname.equalsIgnoreCase("Georgia")) {
                            font = "fonts/georgia regular.ttf";
                        } else if (fontname
                                .equalsIgnoreCase("Times New Roman")) {
                            font = "fonts/times new roman regular.ttf";
                        } else if (fontname.equalsIgnoreCase("Trebuchet MS")) {
                            font = "fonts/Trebuchet MS.ttf";
                        } else if (fontname.equalsIgnoreCase("Verdana")) {
                            font = "fonts/verdana regular.ttf";
                        } else if (fontname.equalsIgnoreCase("Cambria")) {
                            font = "fonts/cambria.ttf";
                        } else if (fontname
                                .equalsIgnoreCase("Franklin Gothic Book")) {
                            font = "fonts/franklin gothic book.ttf";
                        }

                        Typeface tf = font == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(),
                                font);
                        positiveButton.setTypeface(tf);
                        negativeButton.setTypeface(tf);
                        messageText.setTypeface(tf);
                    }

                }

            }
        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    /**
     * Links a push registration id to a user by POSTing an XML body with appId, regId and userId.
     * It runs synchronously on the calling thread; protocol and I/O errors are printed and the
     * method returns nothing either way.
     */
    public void registerDeviceForUser(String regId, String userId) {
        StringBuilder stringbuilderObj = new StringBuilder();
        stringbuilderObj
                .append("<PutAppNotificationRequest xmlns ='http://schemas.datacontract.org/2004/07/Storefront.DomainModel'"
                        + " xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>");

        stringbuilderObj.append("<AppId>" + appId + "</AppId>");
        stringbuilderObj.append("<DeviceReqId>" + regId + "</DeviceReqId>");
        stringbuilderObj.append("<UserId>" + userId + "</UserId>");

        stringbuilderObj.append("</PutAppNotificationRequest>");
        String request2 = stringbuilderObj.toString();
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost("https://www.storefront.example/Services/AppNotificationservice.svc/json/"
                + "UpdateUserinfoToDevice?APIKEY=" + "YOUR_API_KEY");
        HttpResponse httpResponse = null;
        StringEntity httpentity = null;
        try {
            // UTF-8 is a charset every Java platform must support, so this catch is not reached in
            // practice.
            httpentity = new StringEntity(request2, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        httpentity.setContentType("text/xml");
        httpPost.setHeader("Content-Type",
                "application/xml;charset=UTF-8");
        httpPost.setEntity(httpentity);
        try {
            httpResponse = httpClient.execute(httpPost);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The request failed when no response came back
        if (httpResponse != null) {
            httpResponse.getStatusLine().toString()
                    .equals("HTTP/1.1 200 OK");
        }

    }
    /**
     * Capitalised copies of theme values. onBackPressed and UserDetailsForHome read these, not the
     * lowercase fields filled in onCreate.
     */
    public String ButtonTextColor;
    public String TabColor;
    public String ThemeStyle;
    public String newUserId;
    public CountryCodePicker ccp;
    public CallbackManager mSignInClient;
    /**
     * Used by onPause, onResume and onStop to manage the connection; the same object as
     * googleApiClient.
     */
    public GoogleApiClient mGoogleApiClient;
    public String LogoVisible;
    public String TitleVisible;
    public String FontSize;
    public String FontStyle;
    public String FontWeight;
    public String ButtonFontSize;
    public String ButtonFontStyle;
    public String ButtonFontWeight;
    public String HeaderFontSize;
    public String HeaderFontStyle;
    public String HeaderFontWeight;
    public String logoWeb;
    public String appidWeb;
    public String androidId;
    /**
     * Not read or written in the steps of this screen's setup.
     */
    public String mac;
    /**
     * Sent as EMPLOYEEUSERID by onBackPressed.
     */
    public String rolenamestr;
    public String employeeMale;
    public String ID;
    public String useridWeb;
    public String firstNameWeb;
    public String lastNameWeb;
    public String userEmailWeb;
    public String ForeColor;
    public String HeaderTextColor;
    public String companyNameWeb;
    public String companyidWeb;
    public String versionName;
    public String roleWeb;
    public EditText editText;
    /**
     * Set by UserDetailsForHome: 1 after an existing account is saved, 2 after a new account
     * registers; 0 otherwise.
     */
    public int stateAddressCheckTask = 0;


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Every touch clears the focus of editText first, when editText has been set.
        if (editText != null) {
            editText.clearFocus();
        }
        return super.dispatchTouchEvent(event);
    }

    // Connection failures are ignored.
    @Override
    public void onConnectionFailed(ConnectionResult result) {

    }

    /**
     * Runs UserDetailsForHome(true) off the main thread behind a modal progress HUD, then chooses
     * the next screen back on the main thread. isReady is false from onPreExecute to
     * onPostExecute, which keeps handleSignInResult from starting a second task.
     */
    public class LoginTask extends AsyncTask<Void, Void, Void> {
        // The dialog listeners reach the screen through this.
        public final UserLogin userLogin = UserLogin.this;
        /**
         * Created in onPreExecute and dismissed in onPostExecute, so it covers the whole
         * background call.
         */
        public com.kaopiz.kprogresshud.KProgressHUD progressHud;
        @Override
        public Void doInBackground(Void... params) {
            //Call Service at here
            UserDetailsForHome(true);

            return null;
        }


		@Override
		public void onPostExecute(Void result) {
			super.onPostExecute(result);
			// isReady is restored before any routing, so it is reset even on the paths that return
			// early.
			isReady = true;
			progressHud.dismiss();
			// Routing reads loginState: 1 opens the screen chosen by mainPage and activityName, 2
			// opens CustomApp_Home for a newly created user, and any other value only closes the
			// HUD.
			if(loginState == 1) {
				Intent i;
				if (mainPage.equalsIgnoreCase("Main")) {
					if (activityName.equalsIgnoreCase("My Orders Class")) {
						i = new Intent(getApplicationContext(), MyOrdersClass.class);
						i.putExtra("UserId", userId2);
						i.putExtra("KEY_DUMMY", activityName);
						i.putExtra("EmployeeId", employeeId);
						i.putExtra("FirstName", firstName2);
						i.putExtra("LastName", lastName2);
						i.putExtra("UserEmail", userEmail2);
						i.putExtra("City", city);
						i.putExtra("State", state);
						i.putExtra("Line1", addressLine1);
						i.putExtra("Line2", addressLine2);
						i.putExtra("PhoneNo", phoneNo);
						i.putExtra("CompanyName", companyName);
						i.putExtra("Name", name);
						i.putExtra("WORKDAYS", workDays);
						i.putExtra("SPECIALITIES", specialities);
						i.putExtra("AddressId", (String) null);
						i.putExtra("Logo", logo);
						i.putExtra("KEY_COMPANYID", companyId);
						i.putExtra("bgColor", bgColor);
						// AppId here is appCode, the intent's value, not the preference-backed
						// appId.
						i.putExtra("AppId", appCode);
						i.putExtra("LocationId", locationId);
						i.putExtra("AppName", appName);
						i.putExtra("ButtonTextColor", buttonTextColor);
						i.putExtra("TabColor", tabColor);
						i.putExtra("FontSize", fontSize);
						// FontStyle is sent from fontName, a field separate from the fontStyle
						// used to style this screen.
						i.putExtra("FontStyle", fontName);
						i.putExtra("FontWeight", fontWeight);
						i.putExtra("ButtonFontSize", buttonFontSize);
						i.putExtra("ButtonFontStyle", buttonFontStyle);
						i.putExtra("ButtonFontWeight", buttonFontWeight);
						i.putExtra("HeaderFontSize", headerFontSize);
						i.putExtra("HeaderFontStyle", headerFontStyle);
						i.putExtra("HeaderFontWeight", headerFontWeight);
						i.putExtra("TitleVisible", titleVisible);
						i.putExtra("LogoVisible", logoVisible);
						i.putExtra("ThemeStyle", themeStyle);
						i.putExtra("Title", title);
					} else if (activityName.equalsIgnoreCase("My Account Class")) {
						i = new Intent(getApplicationContext(), MyAccountClass.class);
						i.putExtra("UserId", userId2);
						i.putExtra("KEY_DUMMY", activityName);
						i.putExtra("EmployeeId", employeeId);
						i.putExtra("FirstName", firstName2);
						i.putExtra("LastName", lastName2);
						i.putExtra("UserEmail", userEmail2);
						i.putExtra("City", city);
						i.putExtra("State", state);
						i.putExtra("Line1", addressLine1);
						i.putExtra("Line2", addressLine2);
						i.putExtra("PhoneNo", phoneNo);
						i.putExtra("CompanyName", companyName);
						i.putExtra("Name", name);
						i.putExtra("WORKDAYS", workDays);
						i.putExtra("SPECIALITIES", specialities);
						i.putExtra("AddressId", (String) null);
						i.putExtra("Logo", logo);
						i.putExtra("KEY_COMPANYID", companyId);
						i.putExtra("bgColor", bgColor);
						i.putExtra("AppId", appCode);
						i.putExtra("LocationId", locationId);
						i.putExtra("AppName", appName);
						i.putExtra("ButtonTextColor", buttonTextColor);
						i.putExtra("TabColor", tabColor);
						i.putExtra("FontSize", fontSize);
						i.putExtra("FontStyle", fontName);
						i.putExtra("FontWeight", fontWeight);
						i.putExtra("ButtonFontSize", buttonFontSize);
						i.putExtra("ButtonFontStyle", buttonFontStyle);
						i.putExtra("ButtonFontWeight", buttonFontWeight);
						i.putExtra("HeaderFontSize", headerFontSize);
						i.putExtra("HeaderFontStyle", headerFontStyle);
						i.putExtra("HeaderFontWeight", headerFontWeight);
						i.putExtra("TitleVisible", titleVisible);
						i.putExtra("LogoVisible", logoVisible);
						i.putExtra("ThemeStyle", themeStyle);
						i.putExtra("Title", title);
					} else if (activityName.equalsIgnoreCase("TrackDriver")) {
						// Tracking opens only when userId2 equals driverId, the "Tracking_userId"
						// extra, ignoring case. Both outcomes return, so the startActivity at the
						// end of the routing is skipped.
						if (userId2.equalsIgnoreCase(driverId)) {
							Intent launchSelectPage = new Intent(UserLogin.this, TrackMeClass.class);
							launchSelectPage.putExtra("Orderid", orderId);
							launchSelectPage.putExtra("BackToHome", "YES");
							startActivity(launchSelectPage);
							return;
						} else {
							AlertDialog.Builder builder = new AlertDialog.Builder(UserLogin.this);
							builder.setMessage("Ooops user miss match, you can not track the Order");
							// UserLoginHomeDialogListener gets this task, whose userLogin field
							// leads back to the activity.
							builder.setPositiveButton("Ok", new UserLoginHomeDialogListener(this));
							AlertDialog dialog = builder.create();
							dialog.show();
							TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
							Button pbutton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
							Button nbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
							// Despite their names, titleId and messageId are text sizes in sp,
							// computed from the dimensions the same way as the other alerts.
							int titleId=((int) ((getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density)));
							int messageId=((int) ((getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density)));

							pbutton.setTextSize(titleId);
							nbutton.setTextSize(titleId);
							messageText.setTextSize(messageId);

							if (!(fontName.equalsIgnoreCase(""))) {
								String fontPath=null;
								if(UserLogin.this.fontName.equalsIgnoreCase("Arial")) {
									fontPath = "fonts/arial.ttf";
								}else if(UserLogin.this.fontName.equalsIgnoreCase("Courier New")) {
									fontPath = "fonts/courier new.ttf";
								}else if(UserLogin.this.fontName.equalsIgnoreCase("Georgia")) {
									fontPath = "fonts/georgia regular.ttf";
								}else if(UserLogin.this.fontName.equalsIgnoreCase("Times New Roman")) {
									fontPath = "fonts/times new roman regular.ttf";
								}else if(UserLogin.this.fontName.equalsIgnoreCase("Trebuchet MS")) {
									fontPath = "fonts/Trebuchet MS.ttf";
								}else if(UserLogin.this.fontName.equalsIgnoreCase("Verdana")) {
									fontPath = "fonts/verdana regular.ttf";
								}else if(UserLogin.this.fontName.equalsIgnoreCase("Cambria")) {
									fontPath = "fonts/cambria.ttf";
								}else if(UserLogin.this.fontName.equalsIgnoreCase("Franklin Gothic Book")) {
									fontPath = "fonts/franklin gothic book.ttf";
								}

								Typeface tf = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath);

								pbutton.setTypeface(tf);
								nbutton.setTypeface(tf);
								messageText.setTypeface(tf);
							}

							return;
						}
					} else {
						i = new Intent(getApplicationContext(), CustomApp_Home.class);
						i.putExtra("KEY_DUMMY", activityName);
						i.putExtra("UserId", userId2);
						i.putExtra("FirstName", firstName2);
						i.putExtra("UserEmail", userEmail2);
						i.putExtra("LocationId", locationId);
						i.putExtra("Id",recordId);
						i.putExtra("EmployeeId",employeeId);
						i.putExtra("FromHour",fromHour);
						i.putExtra("BOOKEDDATE",bookedDate);
						i.putExtra("CompanyName", companyName);
						i.putExtra("KEY_COMPANYID", companyId);
						i.putExtra("Logo", logo);
						i.putExtra("City", city);
						i.putExtra("State", state);
						i.putExtra("Line1", addressLine1);
						i.putExtra("Line2", addressLine2);
						i.putExtra("Zip", zip);
						// CompanyName is put twice; the later companyDisplayName value replaces
						// companyName.
						i.putExtra("CompanyName", companyDisplayName);
						i.putExtra("Name", name);
						i.putExtra("WORKDAYS", workDays);
						i.putExtra("SPECIALITIES", specialities);
						i.putExtra("VisitReason",visitReason);
						i.putExtra("AppId", appId);
						i.putExtra("ForeColour", foreColour);
						i.putExtra("HeaderTextColor", headerTextColor);
						i.putExtra("bgColor", bgColor);
						i.putExtra("AppName", appName);
						i.putExtra("ButtonTextColor", buttonTextColor);
						i.putExtra("TabColor", tabColor);
						i.putExtra("FontSize", fontSize);
						i.putExtra("FontStyle", fontName);
						i.putExtra("FontWeight", fontWeight);
						i.putExtra("ButtonFontSize", buttonFontSize);
						i.putExtra("ButtonFontStyle", buttonFontStyle);
						i.putExtra("ButtonFontWeight", buttonFontWeight);
						i.putExtra("HeaderFontSize", headerFontSize);
						i.putExtra("HeaderFontStyle", headerFontStyle);
						i.putExtra("HeaderFontWeight", headerFontWeight);
						i.putExtra("TitleVisible", titleVisible);
						i.putExtra("LogoVisible", logoVisible);
						i.putExtra("ThemeStyle", themeStyle);
						i.putExtra("Title", title);
						// AppId is also put twice here, and appCode replaces appId.
						i.putExtra("AppId",appCode);
					}
				}
				else if(mainPage.equalsIgnoreCase("MunchEm Rewards")){
					// The rewards page ends here without opening a screen, after the HUD has been
					// dismissed.
					return;
				}
				else if(mainPage.equalsIgnoreCase("MainTable")) {
					// A table booking continues to TableBookAppointment with the table address
					// copies and the signed-in user.
					i = new Intent(getApplicationContext(), TableBookAppointment.class);
					i.putExtra("UserId", userId2);
					i.putExtra("KEY_COMPANYID", companyId);
					i.putExtra("EmployeeId", employeeId);
					i.putExtra("TimePeriodId", timePeriodId);
					i.putExtra("FromHour", fromHour);
					i.putExtra("LocationId", locationId);
					i.putExtra("BOOKEDDATE", bookedDate);
					i.putExtra("FirstName", firstName2);
					i.putExtra("UserEmail", userEmail2);
					i.putExtra("City", city);
					i.putExtra("AppId", appId);
					i.putExtra("PhoneNo", phoneNo);
					i.putExtra("AddressId", (String)null);
					i.putExtra("Zip", zip);
					i.putExtra("CompanyName", companyName);
					i.putExtra("Line1", tableAddressLine1);
					i.putExtra("Line2", tableAddressLine2);
					i.putExtra("TableId", tableId);
					i.putExtra("Id", itemId);
					i.putExtra("WORKDAYS", workDays);
					i.putExtra("PARY_SIZE", partySize);
					i.putExtra("TABLE_NAME", tableName);
					i.putExtra("KEY_ADDRESS", address);
					i.putExtra("Image", image2);
					i.putExtra("Name", name);
					i.putExtra("WORKDAYS", workDays);
					i.putExtra("SPECIALITIES", specialities);
					i.putExtra("VisitReason", visitReason);
					i.putExtra("KEY_ENDTIME", endTime);
					i.putExtra("Image", image);
					i.putExtra("ForeColour", foreColour);
					i.putExtra("Logo", logo);
					i.putExtra("HeaderTextColor", headerTextColor);
					i.putExtra("bgColor", bgColor);
					i.putExtra("AppName", appName);
					i.putExtra("ButtonTextColor", buttonTextColor);
					i.putExtra("TabColor", tabColor);
					i.putExtra("FontSize", fontSize);
					i.putExtra("FontStyle", fontName);
					i.putExtra("FontWeight", fontWeight);
					i.putExtra("ButtonFontSize", buttonFontSize);
					i.putExtra("ButtonFontStyle", buttonFontStyle);
					i.putExtra("ButtonFontWeight", buttonFontWeight);
					i.putExtra("HeaderFontSize", headerFontSize);
					i.putExtra("HeaderFontStyle", headerFontStyle);
					i.putExtra("HeaderFontWeight", headerFontWeight);
					i.putExtra("TitleVisible", titleVisible);
					i.putExtra("LogoVisible", logoVisible);
					i.putExtra("ThemeStyle", themeStyle);
					i.putExtra("Title", title);
				} else if(mainPage.equalsIgnoreCase("Like")){
					// For "Like" the last puts win: AppName ends as appNameAlt, Title as title
					// rather than talkTitle, AppId as appCode, and Image as imageAlt.
					i=new Intent(getApplicationContext(),TalkPostActivity.class);
					i.putExtra("UserId", userId2);
					i.putExtra("FirstName", firstName2);
					i.putExtra("UserEmail", userEmail2);
					i.putExtra("AddressId",(String) null);
					i.putExtra("Logo", logo);
					i.putExtra("CompanyName", companyName);
					i.putExtra("KEY_COMPANYID", companyId);
					i.putExtra("AppId", appId);
					i.putExtra("bgColor", bgColor);
					i.putExtra("ForeColour",foreColour);
					i.putExtra("HeaderTextColor", headerTextColor);
					i.putExtra("AppName", appName);
					i.putExtra("ButtonTextColor", buttonTextColor);
					i.putExtra("TabColor", tabColor);
					i.putExtra("FontSize", fontSize);
					i.putExtra("FontStyle", fontName);
					i.putExtra("FontWeight", fontWeight);
					i.putExtra("ButtonFontSize", buttonFontSize);
					i.putExtra("ButtonFontStyle", buttonFontStyle);
					i.putExtra("ButtonFontWeight", buttonFontWeight);
					i.putExtra("HeaderFontSize", headerFontSize);
					i.putExtra("HeaderFontStyle", headerFontStyle);
					i.putExtra("HeaderFontWeight", headerFontWeight);
					i.putExtra("LocationId", locationId);
					i.putExtra("TitleVisible", titleVisible);
					i.putExtra("LogoVisible", logoVisible);
					i.putExtra("AppName",appNameAlt);
					i.putExtra("Title",talkTitle);
					i.putExtra("Id",idAlt);
					i.putExtra("ToDate",toDate);
					i.putExtra("AppId",appCode);
					i.putExtra("Description",description);
					i.putExtra("Image",imageAlt);
					i.putExtra("LocationId", locationId);
					i.putExtra("CompanyName", companyName);
					i.putExtra("BackKey","likeback");
					i.putExtra("DEALSFROM",dealsFrom);
					i.putExtra("LocationId",locationId);
					i.putExtra("ThemeStyle", themeStyle);
					i.putExtra("Title", title);
				} else if(mainPage.equalsIgnoreCase("Talk")){
					i=new Intent(getApplicationContext(),TalkPostActivity.class);
					i.putExtra("UserId", userId2);
					i.putExtra("FirstName", firstName2);
					i.putExtra("UserEmail", userEmail2);
					// Talk passes recordId, the "Id" extra, as the id of the item being discussed.
					i.putExtra("Id", recordId);
					i.putExtra("LocationId", locationId);
					i.putExtra("Logo", logo);
					i.putExtra("CompanyName", companyName);
					i.putExtra("KEY_COMPANYID", companyId);
					i.putExtra("AppId", appId);
					i.putExtra("bgColor", bgColor);
					i.putExtra("ForeColour",foreColour);
					i.putExtra("HeaderTextColor", headerTextColor);
					i.putExtra("AppName", appName);
					i.putExtra("ButtonTextColor", buttonTextColor);
					i.putExtra("TabColor", tabColor);
					i.putExtra("FontSize", fontSize);
					i.putExtra("FontStyle", fontName);
					i.putExtra("FontWeight", fontWeight);
					i.putExtra("ButtonFontSize", buttonFontSize);
					i.putExtra("ButtonFontStyle", buttonFontStyle);
					i.putExtra("ButtonFontWeight", buttonFontWeight);
					i.putExtra("HeaderFontSize", headerFontSize);
					i.putExtra("HeaderFontStyle", headerFontStyle);
					i.putExtra("HeaderFontWeight", headerFontWeight);
					i.putExtra("LocationId", locationId);
					i.putExtra("TitleVisible", titleVisible);
					i.putExtra("LogoVisible", logoVisible);
					i.putExtra("ThemeStyle", themeStyle);
					i.putExtra("Title", title);
				} else if(mainPage.equalsIgnoreCase("CouponUpload")){
					// CouponUpload also ends without opening a screen.
					return ;
				} else {
					// Default route: Line1 is put from alternateLine1 and then addressLine1, both
					// the "Line1" extra; CompanyName again ends as companyDisplayName.
					i= new Intent(getApplicationContext(), CustomApp_Home.class);
					i.putExtra("Line1",alternateLine1);
					i.putExtra("citysatarzip",cityStateZip);
					i.putExtra("KEY_DUMMY",activityName);
					i.putExtra("Miles",miles);
					i.putExtra("locationid",alternateLocationId);
					i.putExtra("Restaurant",restaurant);
					i.putExtra("imgtxt",imageText);
					i.putExtra("AppId",appId);
					i.putExtra("UserId", userId2);
					i.putExtra("FirstName", firstName2);
					i.putExtra("UserEmail", userEmail2);
					i.putExtra("Id",recordId);
					i.putExtra("EmployeeId",employeeId);
					i.putExtra("FromHour",fromHour);
					i.putExtra("BOOKEDDATE",bookedDate);
					i.putExtra("LocationId",locationId);
					i.putExtra("CompanyName", companyName);
					i.putExtra("KEY_COMPANYID", companyId);
					i.putExtra("Logo", logo);
					i.putExtra("City", city);
					i.putExtra("State", state);
					i.putExtra("Line1", addressLine1);
					i.putExtra("Line2", addressLine2);
					i.putExtra("Zip", zip);
					i.putExtra("CompanyName", companyDisplayName);
					i.putExtra("Name", name);
					i.putExtra("WORKDAYS", workDays);
					i.putExtra("SPECIALITIES", specialities);
					i.putExtra("VisitReason",visitReason);
					i.putExtra("AppId", appId);
					i.putExtra("ForeColour", foreColour);
					i.putExtra("HeaderTextColor", headerTextColor);
					i.putExtra("bgColor", bgColor);
					i.putExtra("AppName", appName);
					i.putExtra("ButtonTextColor", buttonTextColor);
					i.putExtra("TabColor", tabColor);
					i.putExtra("FontSize", fontSize);
					i.putExtra("FontStyle", fontName);
					i.putExtra("FontWeight", fontWeight);
					i.putExtra("ButtonFontSize", buttonFontSize);
					i.putExtra("ButtonFontStyle", buttonFontStyle);
					i.putExtra("ButtonFontWeight", buttonFontWeight);
					i.putExtra("HeaderFontSize", headerFontSize);
					i.putExtra("HeaderFontStyle", headerFontStyle);
					i.putExtra("HeaderFontWeight", headerFontWeight);
					i.putExtra("TitleVisible", titleVisible);
					i.putExtra("LogoVisible", logoVisible);
					i.putExtra("ThemeStyle", themeStyle);
					i.putExtra("KEY_DUMMY",activityName);
					i.putExtra("Title", title);
				}
				// Reached only by branches that assigned i; every branch that did not assign it
				// has already returned.
				startActivity(i);
			}else if (loginState==2) {
				getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
				// A new account opens the home screen with just its id, the display name and the
				// e-mail.
				Intent i = new Intent(getApplicationContext(), CustomApp_Home.class);
				i.putExtra("UserId", newUserId);
				i.putExtra("FirstName", firstName2);
				i.putExtra("UserEmail", userEmail2);
				startActivity(i);
			}
		}

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            isReady = false;
            progressHud = new KProgressHUD(UserLogin.this);
            progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            progressHud.setAnimationSpeed(2);
            progressHud.setCancellable(false);
            progressHud.setDimAmount(0.5f);
            progressHud.show();
            isReady = false;

        }
    }

    @Override
    public void onBackPressed() {
        Intent i=new Intent(getApplicationContext(),CustomApp_Home.class);
        i.putExtra("EMPLOYEEUSERID",rolenamestr);
        i.putExtra("EMPLOYEEMALE",employeeMale);
        i.putExtra("EMPLOYEEMAILID",ID);
        i.putExtra("AddressId",(String) null);
        i.putExtra("CompanyName",companyNameWeb);
        i.putExtra("KEY_COMPANYID",companyidWeb);
        i.putExtra("AppId",appidWeb);
        i.putExtra("UserId",useridWeb);
        i.putExtra("FirstName",firstNameWeb);
        i.putExtra("LastName",lastNameWeb);
        i.putExtra("UserEmail",userEmailWeb);
        i.putExtra("bgColor",bgColor);
        i.putExtra("Logo",logoWeb);
        i.putExtra("ForeColour",ForeColor);
        i.putExtra("HeaderTextColor",HeaderTextColor);
        i.putExtra("AppName",appName);
        i.putExtra("ButtonTextColor",ButtonTextColor);
        i.putExtra("TabColor",TabColor);
        i.putExtra("FontSize",FontSize);
        i.putExtra("FontStyle",FontStyle);
        i.putExtra("FontWeight",FontWeight);
        i.putExtra("ButtonFontSize",ButtonFontSize);
        i.putExtra("ButtonFontStyle",ButtonFontStyle);
        i.putExtra("ButtonFontWeight",ButtonFontWeight);
        i.putExtra("HeaderFontSize",HeaderFontSize);
        i.putExtra("HeaderFontStyle",HeaderFontStyle);
        i.putExtra("HeaderFontWeight",HeaderFontWeight);
        //values for visible title and logo
        i.putExtra("TitleVisible",TitleVisible);
        i.putExtra("LogoVisible",LogoVisible);
        i.putExtra("LocationId",locationId);
        i.putExtra("ThemeStyle",ThemeStyle);
        i.putExtra("Title",title);
        startActivity(i);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mSignInClient.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            handleSignInResult(Auth.GoogleSignInApi.getSignInResultFromIntent(data));
        }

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
    public void onPause() {
        super.onPause();
        mGoogleApiClient.stopAutoManage(this);
        mGoogleApiClient.disconnect();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reconnects when the screen returns, since onPause disconnected the client.
        if (!mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disconnects only when still connected, so after onPause has already disconnected this
        // does nothing.
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }


    /**
     * Signs in, or registers, the account behind userEmailWeb. With false it returns at once;
     * failed sign-ins and the sign-out callbacks call it that way. With true it makes blocking
     * HTTP calls, which is why LoginTask calls it from doInBackground. An AlreadyUserEmailList
     * element with exactly one child is treated as an existing user and saved to preferences;
     * otherwise a new user with a random UUID is registered. Either success path signs out of
     * Google and links a stored push id.
     */
    public final void UserDetailsForHome(boolean callGoogle)
    {
        if (!callGoogle) {
            return;
        }

        try {
            XmlParser xmlParser = new XmlParser(13);

            String stringy="<GetUserRequest xmlns = 'http://schemas.datacontract.org/2004/07/ExampleCo.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><GetAction>UserDetailsByUserEmail</GetAction>";
            stringy+="<UserEmail>"+(userEmailWeb == null ? null : TextUtils.htmlEncode(userEmailWeb))+"</UserEmail></GetUserRequest>";

            HttpClient httpClient1;
            HttpPost httpPost = null;

            httpClient1 = new DefaultHttpClient();

            httpPost = new HttpPost( "https://www.services.example/Services/UserService.svc/json/GetXml?APIKEY=YOUR_USER_SERVICE_API_KEY");

            StringEntity stringEntity = null;

            try {
                stringEntity = new StringEntity(stringy, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            stringEntity.setContentType("text/xml");
            httpPost.setHeader("Content-Type","application/xml;charset=UTF-8");
            httpPost.setEntity(stringEntity);
            HttpResponse response1 = null;
            try {
                response1 = httpClient1.execute(httpPost);
                HttpEntity httpEntity=response1.getEntity();
                String sourceString = EntityUtils.toString(httpEntity);
                Document doc = xmlParser.parse(sourceString);
                Element root = doc.getDocumentElement();
                // Each AlreadyUserEmailList element decides on its own; with none in the response
                // neither branch runs and nothing is saved.
                NodeList Testes = root.getElementsByTagName("AlreadyUserEmailList");
                for (int p = 0; p < Testes.getLength(); p++) {
                    NodeList textviewset = Testes.item(p).getChildNodes();
                    // Exactly one child means one matching user; zero or several children go to
                    // registration instead.
                    if (textviewset.getLength() == 1) {
                        for (int j = 0; j < textviewset.getLength(); j++) {
                            final Element assets = (Element) textviewset.item(j);
                            // The server's values replace useridWeb and userEmailWeb before they
                            // are saved.
                            useridWeb = xmlParser.getValue(assets, "UserId");
                            userEmailWeb = xmlParser.getValue(assets, "UserEmail");
                            roleWeb = "User";
                            SharedPreferences moredata = getSharedPreferences("Rolename",
                                    MODE_PRIVATE);
                            SharedPreferences.Editor editor1 = moredata.edit();
                            editor1.putString("rolename",roleWeb);
                            editor1.putString("emailid",userEmailWeb);
                            editor1.commit();

                            SharedPreferences editor = getSharedPreferences
                                    ("Signindetails", MODE_PRIVATE);
                            // Each edit().putString().commit() opens and writes its own editor, so
                            // the values are stored one synchronous write at a time.
                            editor.edit().putString("signinval","Usertrue").commit();

                            SharedPreferences logsave = getSharedPreferences
                                    ("SigninUserdetails", MODE_PRIVATE);
                            logsave.edit().putString("UserId", useridWeb).commit();
                            logsave.edit().putString("FirstName", firstNameWeb).commit();
                            logsave.edit().putString("UserEmail", userEmailWeb).commit();
                            logsave.edit().putString("RoleName", roleWeb).commit();
                            logsave.edit().putString("Logo", logoWeb).commit();
                            logsave.edit().putString("CompanyName", companyNameWeb).commit();
                            logsave.edit().putString("KEY_COMPANYID", companyidWeb).commit();
                            logsave.edit().putString("AppId", appidWeb).commit();
                            logsave.edit().putString("bgColor",bgColor).commit();
                            logsave.edit().putString("ForeColour",ForeColor).commit();
                            logsave.edit().putString("HeaderTextColor",HeaderTextColor).commit();
                            logsave.edit().putString("AppName",appName).commit();
                            logsave.edit().putString("CompanyName",companyNameWeb).commit();
                            logsave.edit().putString("ButtonTextColor",ButtonTextColor).commit();
                            logsave.edit().putString("TabColor",TabColor).commit();
                            logsave.edit().putString("FontSize",FontSize).commit();
                            logsave.edit().putString("FontStyle",FontStyle).commit();
                            logsave.edit().putString("FontWeight",FontWeight).commit();
                            logsave.edit().putString("ButtonFontSize",ButtonFontSize).commit();
                            logsave.edit().putString("ButtonFontStyle",ButtonFontStyle).commit();
                            logsave.edit().putString("ButtonFontWeight",ButtonFontWeight).commit();
                            logsave.edit().putString("HeaderFontSize",HeaderFontSize).commit();
                            logsave.edit().putString("HeaderFontStyle",HeaderFontStyle).commit();
                            logsave.edit().putString("HeaderFontWeight",HeaderFontWeight).commit();
                            logsave.edit().putString("LogoVisible",LogoVisible).commit();
                            logsave.edit().putString("TitleVisible",TitleVisible).commit();

                            // The Google session is signed out after saving; the callback's
                            // UserDetailsForHome(false) returns immediately.
                            Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(new ResultCallback<Status>() {
                                @Override
                                public void onResult(Status e_) {
                                    UserDetailsForHome(false);
                                }
                            });

                            SharedPreferences prefs = (getSharedPreferences(
                                    "CustomApp_firebase", MODE_PRIVATE));
                            String restoredText = prefs.getString("regId", "");
                            if (restoredText != null && !restoredText.equalsIgnoreCase(""))
                            {

                                registerDeviceForUser(restoredText,useridWeb);
                            }
                            // Marks that an existing account was found and saved.
                            stateAddressCheckTask = 1;
                        }
                    }
                    else
                    {
                        // New account: a random UUID becomes the user id, and the registration
                        // carries firstNameWeb, the encoded e-mail and the app name.
                        newUserId=UUID.randomUUID().toString();
                        roleWeb = "User";
                        AppSettings.instance();
                        // The app name comes from Homesettings and defaults to empty. For example
                        // "A&B" becomes "A&amp;B" in RegisteredSite. Only the ampersand is escaped
                        // here, unlike the htmlEncode calls.
                        appName = getSharedPreferences("Homesettings", MODE_PRIVATE).getString("AppName", "");
                        String siteName = appName.replaceAll("&", "&"+"amp;");

                        HttpClient httpClient;
                        HttpPost httpPost1 = null;
                        //create new endpoint object
                        String endpoint = "https://www.services.example/Services/UserRegistrationService.svc/json/PostXml?APIKEY=";
                        httpClient = new DefaultHttpClient();
                        httpPost1 = new HttpPost(endpoint + "YOUR_REGISTRATION_API_KEY");
                        StringEntity stringEntity2 = null;
                        //instantiates request string
                        String stringg="<PostUserRegistrationRequest xmlns='http://schemas.datacontract.org/2004/07/ExampleCo.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><InsertAction>InsertUserFromFaceBook</InsertAction>";
                        stringg+="<User><Address></Address><AffiliateId></AffiliateId><Code></Code><DOB></DOB><FirstName>"+(firstNameWeb == null ? null : TextUtils.htmlEncode(firstNameWeb))+"</FirstName><Gender></Gender><LastName></LastName><PhoneNo></PhoneNo>";
                        stringg+="<RegisteredSite>" +siteName+ " Android App" +"</RegisteredSite><RoleType><RoleTypeId>07bb14fd-fb55-439f-af78-9033b68b47d2</RoleTypeId></RoleType>";
                        stringg+="<UserEmail>"+(userEmailWeb == null ? null : TextUtils.htmlEncode(userEmailWeb))+"</UserEmail><UserId>"+newUserId+"</UserId></User></PostUserRegistrationRequest>";
                        try {
                            stringEntity2 = new StringEntity(stringg, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        stringEntity2.setContentType("text/xml");
                        httpPost1.setHeader("Content-Type","application/xml;charset=UTF-8");
                        httpPost1.setEntity(stringEntity2);
                        HttpResponse response2 = null;
                        try {
                            response2 = httpClient.execute(httpPost1);
                        } catch (ClientProtocolException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Rolename is written before the status is known, so it holds the role and
                        // e-mail even when registration fails.
                        SharedPreferences moredata1 = getSharedPreferences("Rolename",
                                MODE_PRIVATE);
                        SharedPreferences.Editor editor1 = moredata1.edit();
                        editor1.putString("rolename",roleWeb);
                        editor1.putString("emailid",userEmailWeb);
                        editor1.commit();
                        // The status of the registration response decides the outcome
                        String response= response2 == null ? "" : response2.getStatusLine().toString();
                        // Exact text match: "HTTP/1.1 200 OK" passes, while "HTTP/1.1 201 Created"
                        // or a missing response, turned into "" above, goes to the error toast.
                        if(response.equals("HTTP/1.1 200 OK"))
                        {
                            Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(new ResultCallback<Status>() {
                                @Override
                                public void onResult(Status e_) {
                                    UserDetailsForHome(false);
                                }
                            });
                            SharedPreferences editor = getSharedPreferences
                                    ("Signindetails", MODE_PRIVATE);
                            editor.edit().putString("signinval","Usertrue").commit();

                            SharedPreferences prefs = (getSharedPreferences(
                                    "CustomApp_firebase", MODE_PRIVATE));
                            String restoredText = prefs.getString("regId", "");
                            if (restoredText != null && !restoredText.equalsIgnoreCase(""))
                            {

                                registerDeviceForUser(restoredText,newUserId);
                            }

                            SharedPreferences logsave = getSharedPreferences
                                    ("SigninUserdetails", MODE_PRIVATE);
                            logsave.edit().putString("UserId", newUserId).commit();
                            logsave.edit().putString("FirstName", firstNameWeb).commit();
                            logsave.edit().putString("UserEmail", userEmailWeb).commit();
                            logsave.edit().putString("RoleName", roleWeb).commit();
                            logsave.edit().putString("Logo", logoWeb).commit();
                            logsave.edit().putString("CompanyName", companyNameWeb).commit();
                            logsave.edit().putString("KEY_COMPANYID", companyidWeb).commit();
                            logsave.edit().putString("AppId", appidWeb).commit();
                            logsave.edit().putString("bgColor",bgColor).commit();
                            logsave.edit().putString("ForeColour",ForeColor).commit();
                            logsave.edit().putString("HeaderTextColor",HeaderTextColor).commit();
                            logsave.edit().putString("AppName",appName).commit();
                            logsave.edit().putString("CompanyName",companyNameWeb).commit();
                            logsave.edit().putString("ButtonTextColor",ButtonTextColor).commit();
                            logsave.edit().putString("TabColor",TabColor).commit();
                            logsave.edit().putString("FontSize",FontSize).commit();
                            logsave.edit().putString("FontStyle",FontStyle).commit();
                            logsave.edit().putString("FontWeight",FontWeight).commit();
                            logsave.edit().putString("ButtonFontSize",ButtonFontSize).commit();
                            logsave.edit().putString("ButtonFontStyle",ButtonFontStyle).commit();
                            logsave.edit().putString("ButtonFontWeight",ButtonFontWeight).commit();
                            logsave.edit().putString("HeaderFontSize",HeaderFontSize).commit();
                            logsave.edit().putString("HeaderFontStyle",HeaderFontStyle).commit();
                            logsave.edit().putString("HeaderFontWeight",HeaderFontWeight).commit();
                            logsave.edit().putString("LogoVisible",LogoVisible).commit();
                            logsave.edit().putString("TitleVisible",TitleVisible).commit();

                            // Marks that a new account was registered and saved.
                            stateAddressCheckTask = 2;
                        }
                        else
                        {

                            // The toast uses the capitalised FontStyle field for its font.
                            ToastHelper.show(getBaseContext(), "HTTP/1.1 400 Bad Request", FontStyle );

                        }

                    }
                }

            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
	/**
	 * Font name that LoginTask's intents send as FontStyle; separate from the fontStyle field used
	 * for styling here.
	 */
	public String fontName;
    /**
     * Sent as CompanyName by LoginTask, where it is put after companyName and so replaces it.
     */
    public String companyDisplayName;
	
	/**
	 * Chooses LoginTask's routing; starts at 0.
	 */
	public int loginState = 0;

    /**
     * The e-mail field ResetPasswordTask reads from its background thread; it has to reference a
     * view before that task runs.
     */
    public EditText mEmailView;
    public ImageView closeImage;


    /**
     * Sends a password-reset code for the e-mail in mEmailView. It looks up the code record for
     * that e-mail; a record with content gets a six-character code mailed through sendResetEmail.
     * onPostExecute then shows a message chosen by resultCode.
     */
    public class ResetPasswordTask extends AsyncTask<Void, Void, Void> {
        public int resultCode = 0;// 1 - email sent, 2 - unregistered user, 3 - request failed
        public KProgressHUD progressHud;
        public String emailBody;
        public String firstName;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Same non-cancellable, half-dim HUD as the sign-in tasks, covering the whole
            // background work.
            progressHud = new KProgressHUD(UserLogin.this);
            progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            progressHud.setAnimationSpeed(2);
            progressHud.setCancellable(false);
            progressHud.setDimAmount(0.5f);
            progressHud.show();
        }

        @Override
        public Void doInBackground(Void... params) {

            try {
                XmlParser parser = new XmlParser(13);

                String resetPassUrl = "https://services.example/Services" +
                        "/UserService.svc/json/GetXml?APIKEY=YOUR_API_KEY";
                // The typed e-mail is HTML-encoded before it goes into the XML, so "&" and "<"
                // cannot break the request body.
                String xmlResetPass = "<GetUserRequest xmlns = " +
                        "'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = " +
                        "'http://www.w3.org/2001/XMLSchema-instance'>" +
                        "<GetAction>GetUserCode</GetAction>" +
                        "<UserEmail>" + TextUtils.htmlEncode(mEmailView.getText().toString()) +
                        "</UserEmail></GetUserRequest>";

                HttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(resetPassUrl);
                StringEntity se = new StringEntity(xmlResetPass, "UTF-8");
                se.setContentType("text/xml");
                httpPost.setHeader("Content-Type",
                        "application/xml;charset=UTF-8");
                httpPost.setEntity(se);
                HttpResponse httpResponse = httpClient.execute(httpPost);
                String resetResult = EntityUtils.toString(httpResponse
                        .getEntity());

                Document resetDoc = parser.parseDocument(resetResult);
                Element rootEmailElement = resetDoc.getDocumentElement();
                NodeList userCodeListNode = rootEmailElement
                        .getElementsByTagName("UserCodeList");

                // Each UserCodeList element is handled in turn: an empty one sets resultCode 2, a
                // non-empty one sends a mail, so with several lists the last one's outcome stands.
                // No UserCodeList at all leaves resultCode at 0, and onPostExecute then shows
                // nothing.
                for (int u = 0; u < userCodeListNode.getLength(); u++) {

                    NodeList userCodeNode = userCodeListNode.item(u)
                            .getChildNodes();
                    if (userCodeNode.getLength() == 0) {
                        resultCode = 2;
                    } else {
                        for (int v = 0; v < userCodeNode.getLength(); v++) {

                            // firstName ends as the FirstName of the last child, which
                            // sendResetEmail receives as the name.
                            firstName = parser.getChildText(
                                    (Element) userCodeNode.item(v),
                                    "FirstName");

                        }
                        String randomCode = generateCode();
                        sendResetEmail(randomCode, firstName);

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, including a network error, reports "Please Try Again" through
                // resultCode 3.
                resultCode = 3;
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressHud.dismiss();

            Context ctx = UserLogin.this.getBaseContext();
            if (resultCode == 1) {
                ToastHelper.showMessage(ctx,
                        "Please check your email to reset your password", alertTitle);
            } else if (resultCode == 2) {
                ToastHelper.showMessage(ctx,
                        "This email is not registered with Snackly", alertTitle);
            } else if (resultCode == 3) {
                ToastHelper.showMessage(ctx, "Please Try Again", alertTitle);
            }
        }

        public final String generateCode() {
            String base = "a,b,c,d,e,f,g,h,j,k,m,n,p,q,r,s,t,u,v,w,x,y,z,A,B,C,D,E,F,G,H,J,K,L,M,N,P,Q,R,S,T,U,V,W,X,Y,Z,2,3,4,5,6,7,8,9";
            String arr[] = base.split(",");
            String resultCode = "";
            Random r = new SecureRandom();
            for (int i = 0; i < 6; i++) {
                resultCode += arr[r.nextInt(arr.length)];
            }
            return resultCode;
        }

        /**
         * Fetches the mail body with the code as a and the name as b, escapes it for XML and posts
         * it to the e-mail service addressed to the typed e-mail. resultCode becomes 1 when
         * HttpStatusUtils.statusEquals matches "HTTP/1.1 200 OK" and 3 otherwise.
         */
        public final void sendResetEmail(String pwd, String uName) {
            String errorMsgUrl = "https://services.example/Services/PropertiesErrorMessagesService.svc/json/MunchemPwdMail/?" +
                    "a=" + pwd + "&b=" + uName +
                    "&APIKEY=YOUR_API_KEY";
            XmlParser parser = new XmlParser(13);
            String errorMsgResult = parser.readUrl(errorMsgUrl);

            StringEntity errorMsgEntity = null;
            try {
                errorMsgEntity = new StringEntity(errorMsgResult, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            errorMsgEntity.setContentType("text/xml");

            Document errorMsgDoc = parser.parseDocument(errorMsgResult);
            Element rootErrorElement = errorMsgDoc.getDocumentElement();
            // The body text is the child text of the result element under the root of the fetched
            // document.
            emailBody = parser.getChildText(rootErrorElement,
                    "MunchemPwdMailResult");

            // The mail body is sent inside XML, so its markup is escaped
            emailBody = emailBody.replaceAll("\n", " ");
            // Example: "Hi\n<b>A1b2C3</b>" becomes "Hi &lt;b&gt;A1b2C3&lt;/b&gt;"; the exact
            // phrase "Thanks & Regards" then has its ampersand escaped.
            emailBody = emailBody.replaceAll("<", "&lt;");
            emailBody = emailBody.replaceAll(">", "&gt;");
            emailBody = emailBody.replaceAll("Thanks & Regards",
                    "Thanks &amp; Regards");

            String emailBaseUrl = "https://services.example/Services" +
                    "/EmailService.svc/json/SendEmail?APIKEY=YOUR_EMAIL_API_KEY";
            // Fixed sender, subject and zero ids; only the body and the HTML-encoded recipient
            // vary per request.
            String sendEmailXml = "<EmailServiceRequest xmlns = " +
                    "'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' " +
                    "xmlns:i='http://www.w3.org/2001/XMLSchema-instance'>" +
                    "<Email>" +
                    "<AttachmentId>00000000-0000-0000-0000-000000000000</AttachmentId>" +
                    "<Body>" + emailBody + "</Body>" +
                    "<FromEmail>info@mail.example</FromEmail>" +
                    "<NoteId>00000000-0000-0000-0000-000000000000</NoteId>" +
                    "<Subject>Code for Forgot Password</Subject>" +
                    "<ToEmail>" + TextUtils.htmlEncode(mEmailView.getText().toString()) + "</ToEmail>" +
                    "</Email>" +
                    "</EmailServiceRequest>";

            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(emailBaseUrl);
            StringEntity se = null;
            try {
                se = new StringEntity(sendEmailXml, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            se.setContentType("text/xml");
            httpPost.setHeader("Content-Type",
                    "application/xml;charset=UTF-8");
            httpPost.setEntity(se);

            HttpResponse httpEmailResponse = null;
            try {
                httpEmailResponse = httpClient.execute(httpPost);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (HttpStatusUtils.statusEquals(httpEmailResponse,
                    "HTTP/1.1 200 OK")) {
                resultCode = 1;
            } else {
                resultCode = 3;
            }

        }

    }

    /**
     * Signs in, or registers, the person whose first name, last name and e-mail are passed to the
     * constructor, then opens the next screen. Unlike LoginTask it works from those constructor
     * values, writes a found user into userId2, userEmail2, firstName2 and lastName2, and routes
     * on loginSource and dummyKey.
     */
    public class NavigationTask extends AsyncTask<Void, Void, Void> {
        // The dialog listeners reach the screen through this.
        public final UserLogin userLogin = UserLogin.this;

        /**
         * Inside this class, email, firstName, lastName and newUserId name these task fields, not
         * the UserLogin fields of the same names; userId, userEmail and the other names resolve to
         * the activity.
         */
        public String email;
        public String firstName;
        public String lastName;
        public String newUserId;

        /**
         * 0 leaves the screen as it is, 1 means an existing user was saved, 2 means a new user
         * registered.
         */
        public int result = 0;

        public KProgressHUD progressHud;

		public NavigationTask(String personName,String personlastname ,String  mail)
		{
			firstName = personName;
			lastName = personlastname;
			email= mail;	
		}

		@Override
		public void onPreExecute(){
			super.onPreExecute();

			isReady = false;
			
		    progressHud = new KProgressHUD(UserLogin.this);
			progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
			progressHud.setAnimationSpeed(2);
			progressHud.setCancellable(false);
			progressHud.setDimAmount(0.5f);
			progressHud.show();
			
			isReady = false;
			
		}

		// escapes text placed inside the request XML
		private String escapeXml(String value)
		{
			// Null stays null, so concatenated into XML it reads "null"; other text is
			// HTML-encoded, for example "<Jo>" becomes "&lt;Jo&gt;".
			return value == null ? null : TextUtils.htmlEncode(value);
		}

		// looks the user up by e-mail and registers a new user when none is found
		public Void loginOrRegister()
		{
			try {
				// Without an e-mail nothing is looked up; result stays 0, so onPostExecute only
				// closes the HUD and restores isReady.
				if(email == null)
				{
					ToastHelper.showToast(getApplicationContext(), "An error occurred." +
							"Please try again later",fontStyle);
					return null;
				}
				String Data            = "<GetUserRequest xmlns = 'http://schemas.datacontract.org/2004/07/ExampleCorp.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"
										+"<GetAction>UserDetailsByUserEmail</GetAction><UserEmail>"
										+escapeXml(email)+"</UserEmail></GetUserRequest>";
				HttpClient httpClient  = new DefaultHttpClient();
				String server_url="https://www.backend.example/Services/UserService.svc/json/GetXml?APIKEY=YOUR_API_KEY";
				HttpPost httppost = new HttpPost(server_url);
				HttpResponse response = null;
				StringEntity se = null;
				XmlParser parser=new  XmlParser(13);
				Document doc=null;
				try {
					se = new StringEntity(Data,HTTP.UTF_8);
				} catch (UnsupportedEncodingException e) {

					e.printStackTrace();
				}
				se.setContentType("text/xml");
				httppost.setHeader("Content-Type","application/xml;charset=UTF-8");
				httppost.setEntity(se);
				// Called from doInBackground, so this blocking execute stays off the main thread.
				response = httpClient.execute(httppost);
				String responseString = EntityUtils.toString(response.getEntity());
				doc=parser.parse(responseString);
				NodeList nodeList= doc.getDocumentElement().getElementsByTagName("AlreadyUserEmailList");
				for(int i=0;i<nodeList.getLength();i++)
				{
					Node node=nodeList.item(i);
					NodeList childlist=node.getChildNodes();
					//isolate the user

					if(childlist.getLength()==1){

						for(int j=0;j<childlist.getLength();j++)
						{

							Element SubCategory_elmnt=(Element)childlist.item(j);
							// The found user's values go into the activity's userId2, userEmail2,
							// firstName2 and lastName2; PhoneNo is read into a local and not kept.
							userId2=parser.getValue(SubCategory_elmnt,"UserId");
							userEmail2=parser.getValue(SubCategory_elmnt, "UserEmail");
							firstName2=parser.getValue(SubCategory_elmnt, "FirstName");
							lastName2 = parser.getValue(SubCategory_elmnt, "LastName");
							String phoneno = parser.getValue(SubCategory_elmnt, "PhoneNo");

							roleName="User";

							SharedPreferences   rolenameshared =getSharedPreferences("Rolename", MODE_PRIVATE);
							SharedPreferences.Editor rolename_editor  = rolenameshared.edit();
							rolename_editor.putString("rolename",roleName );
							rolename_editor.putString("emailid",userEmail2);
							rolename_editor.commit();


							
							SharedPreferences shareprefsignin1 = getSharedPreferences("Signindetails", MODE_PRIVATE);
							SharedPreferences.Editor signin_editor1 = shareprefsignin1
									.edit();
							//To check userlogin or admin login
							signin_editor1.putString("signinval", "Usertrue");
							
							signin_editor1.commit();
							
							

							SharedPreferences shareprefsignin = getSharedPreferences("SigninUserdetails",
									MODE_PRIVATE);
							SharedPreferences.Editor signin_editor = shareprefsignin
									.edit();
							signin_editor.putString("UserId", userId2);
							signin_editor.putString("FirstName", firstName2);
							signin_editor.putString("LastName", lastName2);
							
							signin_editor.putString("UserEmail", userEmail2);
							signin_editor.putString("RoleName", roleName);
							// The theme values saved here are the lowercase fields, where
							// UserDetailsForHome saves the capitalised ones.
							signin_editor.putString("Logo", logo);
							signin_editor.putString("CompanyName", companyName);
							signin_editor.putString("KEY_COMPANYID", companyId);
							signin_editor.putString("AppId", appId);
							signin_editor.putString("bgColor", bgColor);
							signin_editor.putString("ForeColour", foreColour);
							signin_editor.putString("HeaderTextColor", headerTextColor);
							signin_editor.putString("AppName", appName);
							signin_editor.putString("CompanyName", companyName);
							
							signin_editor.putString("ButtonTextColor", buttonTextColor);
							
							signin_editor.putString("TabColor", tabColor);
							signin_editor.putString("FontSize", fontSize);
							signin_editor.putString("FontStyle", fontStyle);
							signin_editor.putString("FontWeight", fontWeight);
							
							signin_editor.putString("ButtonFontSize", buttonFontSize);
							signin_editor.putString("ButtonFontStyle", buttonFontStyle);
							signin_editor.putString("ButtonFontWeight", buttonFontWeight);
							
							signin_editor.putString("HeaderFontSize", headerFontSize);
							signin_editor.putString("HeaderFontStyle", headerFontStyle);
							signin_editor.putString("HeaderFontWeight", headerFontWeight);
							signin_editor.putString("LogoVisible", logoVisible);
							signin_editor.putString("TitleVisible", titleVisible);

							signin_editor.commit();
							
							SharedPreferences myPrefs = getSharedPreferences("CustomApp_firebase",MODE_PRIVATE);
							String regId = myPrefs.getString("regId","");
							if((regId != null) && !(regId.equalsIgnoreCase(""))){
								registerDeviceForUser(regId, userId2);
							}
							
							// Set for each saved user; with exactly one child this runs once.
							result = 1;
						
						}
					}else{

						// New user: a random UUID id and the constructor's names and e-mail, each
						// passed through escapeXml.
						newUserId = UUID.randomUUID().toString();
						roleName="User";

						OrderSession.instance();

						SharedPreferences sp = getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
						appName = sp.getString("AppName", "");
						// Only ampersands in the app name are escaped; for example "A&B" gives
						// RegisteredSite "A&amp;B Android App".
						String appName1 = appName.replaceAll("&", "&amp;");
						String registeredSite = "" + appName1 + " Android App";

						Data           =  "<PostUserRegistrationRequest xmlns='http://schemas.datacontract.org/2004/07/ExampleCorp.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'>"
								+"<InsertAction>InsertUserFromFaceBook</InsertAction>"
								+"<User><Address></Address><AffiliateId></AffiliateId><Code></Code>"
								+"<DOB></DOB><FirstName>"+escapeXml(firstName)+"</FirstName>"
								+"<Gender></Gender><LastName>"+escapeXml(lastName)+"</LastName><PhoneNo></PhoneNo>"
								+"<RegisteredSite>"+registeredSite+"</RegisteredSite>"
								+"<RoleType><RoleTypeId>07bb14fd-fb55-439f-af78-9033b68b47d2</RoleTypeId></RoleType>"
								+"<UserEmail>"+escapeXml(email)+"</UserEmail><UserId>"+newUserId+"</UserId></User></PostUserRegistrationRequest>";

						httpClient  = new DefaultHttpClient();

						HttpPost httppost1 = new HttpPost("https://www.backend.example/Services/UserRegistrationService.svc/json/PostXml?APIKEY=YOUR_API_KEY");

						StringEntity se1 = null;
						try {
							se1 = new StringEntity(Data,HTTP.UTF_8);
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						se1.setContentType("text/xml");
						httppost1.setHeader("Content-Type","application/xml;charset=UTF-8");
						httppost1.setEntity(se1);
						response = null;
						try {	
							response = httpClient.execute(httppost1);
						} catch (ClientProtocolException e) {

							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}

						// Rolename is written before the status is known, so it keeps the
						// constructor's e-mail even if registration fails.
						SharedPreferences   rolenameshared1 =getSharedPreferences("Rolename", MODE_PRIVATE);
						SharedPreferences.Editor rolename_editor1  = rolenameshared1.edit();

						rolename_editor1.putString("rolename",roleName );
						rolename_editor1.putString("emailid",email );
						rolename_editor1.commit();


						// Same exact status-line test as UserDetailsForHome: only "HTTP/1.1 200
						// OK" saves the new user and sets result 2.
						String res = response == null ? "" : response.getStatusLine() + "";
						if (res.toString().equals("HTTP/1.1 200 OK")) {

							//To check userlogin or admin login
							SharedPreferences   shareprefsignin1 = getSharedPreferences("Signindetails",MODE_PRIVATE);
							SharedPreferences.Editor signin_editor1 = shareprefsignin1.edit();

							signin_editor1.putString("signinval", "Usertrue");
							signin_editor1.commit();

							SharedPreferences shareprefsignin = getSharedPreferences("SigninUserdetails",
									MODE_PRIVATE);
							SharedPreferences.Editor signin_editor = shareprefsignin
									.edit();
							signin_editor.putString("UserId", newUserId);
							signin_editor.putString("FirstName", firstName);
							signin_editor.putString("LastName", lastName);
							
							signin_editor.putString("UserEmail", email);
							signin_editor.putString("RoleName", roleName);
							signin_editor.putString("Logo", logo);
							signin_editor.putString("CompanyName", companyName);
							signin_editor.putString("KEY_COMPANYID", companyId);
							
							signin_editor.putString("AppId", appId);
							
							signin_editor.putString("bgColor", bgColor);
							signin_editor.putString("ForeColour", foreColour);
							signin_editor.putString("HeaderTextColor", headerTextColor);
							signin_editor.putString("AppName", appName);
							signin_editor.putString("CompanyName", companyName);
							
							
							signin_editor.putString("ButtonTextColor", buttonTextColor);
							
							signin_editor.putString("TabColor", tabColor);
							signin_editor.putString("FontSize", fontSize);
							signin_editor.putString("FontStyle", fontStyle);
							signin_editor.putString("FontWeight", fontWeight);
							
							signin_editor.putString("ButtonFontSize", buttonFontSize);
							signin_editor.putString("ButtonFontStyle", buttonFontStyle);
							signin_editor.putString("ButtonFontWeight", buttonFontWeight);
							
							signin_editor.putString("HeaderFontSize", headerFontSize);
							signin_editor.putString("HeaderFontStyle", headerFontStyle);
							signin_editor.putString("HeaderFontWeight", headerFontWeight);
							
							signin_editor.putString("LogoVisible", logoVisible);
							signin_editor.putString("TitleVisible", titleVisible);

							signin_editor.commit();

							SharedPreferences myPrefs = getSharedPreferences("CustomApp_firebase",MODE_PRIVATE);
							String regId = myPrefs.getString("regId","");
							if((regId != null) && !(regId.equalsIgnoreCase(""))){
								registerDeviceForUser(regId, newUserId);
							}
							result = 2;

						}else{
							ToastHelper.showToast(getBaseContext(),
									"HTTP/1.1 400 Bad Request",fontStyle);
						}

					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		
		
		@Override
		public Void doInBackground(Void... params) {

			// All network work happens in loginOrRegister; its return value is not used, only the
			// result field it sets.
			loginOrRegister();

			return null;
		}


		//Post Execute Method
		@Override
		public void onPostExecute(Void unused)
		{
			// Back on the main thread: closes the HUD, restores isReady, then acts on result; 0
			// does nothing further.
			super.onPostExecute(unused);
			progressHud.dismiss();
			isReady = true;

			switch (result)
			{
				case 1:
					Intent i = null;
					// Forward the login details to the screen the user came from
					if(loginSource.equalsIgnoreCase("Main"))
					{
						// Within the "Main" source, dummyKey picks My Orders, My Account, order
						// tracking, or the home screen.
						if(dummyKey.equalsIgnoreCase("My Orders Class"))
						{
							i = new Intent(getApplicationContext(), MyOrdersClass.class);
							// userId, userEmail and userFirstName here are the activity's fields,
							// not the values loginOrRegister just wrote to userId2 and the other
							// found-user fields.
							i.putExtra("UserId", userId);
							i.putExtra("KEY_DUMMY", dummyKey);
							i.putExtra("EmployeeId", employeeId);
							i.putExtra("FirstName", userFirstName);
							i.putExtra("LastName", userLastName);
							i.putExtra("UserEmail", userEmail);

							i.putExtra("City", city);
							i.putExtra("State", state);
							i.putExtra("Line1", line1);
							i.putExtra("Line2", line2);
							i.putExtra("PhoneNo", phoneNo);
							i.putExtra("CompanyName", companyName);
							i.putExtra("Name", name);
							i.putExtra("WORKDAYS",workDays);
							i.putExtra("SPECIALITIES",specialities);
							i.putExtra("AddressId",(String) null);
							i.putExtra("Logo",logo);
							i.putExtra("KEY_COMPANYID",companyId);
							i.putExtra("AppId",mainAppId);
							i.putExtra("LocationId",locationId);
							i.putExtra("AppName",appName);
							i.putExtra("ButtonTextColor",buttonTextColor);
							i.putExtra("TabColor",tabColor);
							i.putExtra("FontSize",fontSize);
							i.putExtra("FontStyle",fontStyle);
							i.putExtra("FontWeight",fontWeight);
							i.putExtra("ButtonFontSize",buttonFontSize);
							i.putExtra("ButtonFontStyle",buttonFontStyle);
							i.putExtra("ButtonFontWeight",buttonFontWeight);
							i.putExtra("HeaderFontSize",headerFontSize);
							i.putExtra("HeaderFontStyle",headerFontStyle);
							i.putExtra("HeaderFontWeight",headerFontWeight);
							i.putExtra("TitleVisible",titleVisible);
							i.putExtra("LogoVisible",logoVisible);
							i.putExtra("bgColor",bgColor);
							i.putExtra("ThemeStyle",themeStyle);


						}
						else if(dummyKey.equalsIgnoreCase("My Account Class"))
						{
							i = new Intent(getApplicationContext(), MyAccountClass.class);
							i.putExtra("UserId", userId);
							i.putExtra("KEY_DUMMY", dummyKey);
							i.putExtra("EmployeeId", employeeId);
							i.putExtra("FirstName", userFirstName);
							i.putExtra("LastName", userLastName);
							i.putExtra("UserEmail", userEmail);

							i.putExtra("City", city);
							i.putExtra("State", state);
							i.putExtra("Line1", line1);
							i.putExtra("Line2", line2);
							i.putExtra("PhoneNo", phoneNo);
							i.putExtra("CompanyName", companyName);
							i.putExtra("Name", name);
							i.putExtra("WORKDAYS",workDays);
							i.putExtra("SPECIALITIES",specialities);
							i.putExtra("AddressId",(String) null);
							i.putExtra("Logo",logo);
							i.putExtra("KEY_COMPANYID",companyId);
							i.putExtra("bgColor",bgColor);
							i.putExtra("AppId",mainAppId);
							i.putExtra("LocationId",locationId);
							i.putExtra("AppName",appName);
							i.putExtra("ButtonTextColor",buttonTextColor);
							i.putExtra("TabColor",tabColor);
							i.putExtra("FontSize",fontSize);
							i.putExtra("FontStyle",fontStyle);
							i.putExtra("FontWeight",fontWeight);
							i.putExtra("ButtonFontSize",buttonFontSize);
							i.putExtra("ButtonFontStyle",buttonFontStyle);
							i.putExtra("ButtonFontWeight",buttonFontWeight);
							i.putExtra("HeaderFontSize",headerFontSize);
							i.putExtra("HeaderFontStyle",headerFontStyle);
							i.putExtra("HeaderFontWeight",headerFontWeight);
							i.putExtra("TitleVisible",titleVisible);
							i.putExtra("LogoVisible",logoVisible);
							i.putExtra("ThemeStyle",themeStyle);

						}
						else if(dummyKey.equalsIgnoreCase("TrackDriver"))
						{

							// Tracking opens only when userId equals orderUserId, ignoring case;
							// otherwise an alert with UserLoginAltDialogListener is shown and
							// nothing else opens. Both paths return before the final
							// startActivity.
							if (userId.equalsIgnoreCase(orderUserId)) {
								i = new Intent(UserLogin.this, TrackMeClass.class);
								i.putExtra("Orderid", orderId);
								i.putExtra("BackToHome", "YES");
								startActivity(i);
								return;
								}
							else {
								AlertDialog.Builder builder = new AlertDialog.Builder(UserLogin.this);
								builder.setMessage("Ooops user miss match, you can not track the Order");
								builder.setPositiveButton("Ok", new UserLoginAltDialogListener(this));
								AlertDialog alert = builder.create();
								alert.show();
								TextView messageText = (TextView) alert.findViewById(android.R.id.message);
								Button buttonYes, buttonNo;
								buttonYes = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
								buttonNo = alert.getButton(AlertDialog.BUTTON_POSITIVE);

								int textSize = (int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density);
								buttonYes.setTextSize(textSize);
								buttonNo.setTextSize(textSize);
								textSize = (int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density);
								messageText.setTextSize(textSize);
								if (!fontStyle.equalsIgnoreCase("")) {
									String fontSelect = null;
									if (fontStyle.equalsIgnoreCase("Arial")) {
										fontSelect = "fonts/arial.ttf";
									} else if (fontStyle.equalsIgnoreCase("Courier New")) {
										fontSelect = "fonts/courier new.ttf";
									} else if (fontStyle.equalsIgnoreCase("Georgia")) {
										fontSelect = "fonts/georgia regular.ttf";
									} else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
										fontSelect = "fonts/times new roman regular.ttf";
									} else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
										fontSelect = "fonts/Trebuchet MS.ttf";
									} else if (fontStyle.equalsIgnoreCase("Verdana")) {
										fontSelect = "fonts/verdana regular.ttf";
									} else if (fontStyle.equalsIgnoreCase("Cambria")) {
										fontSelect = "fonts/cambria.ttf";
									} else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
										fontSelect = "fonts/franklin gothic book.ttf";
									}
									// If the style matches none of the names above, fontSelect is
									// still null, and the default typeface is used.
									Typeface myfont = fontSelect == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontSelect);
									buttonYes.setTypeface(myfont);
									buttonNo.setTypeface(myfont);
									messageText.setTypeface(myfont);
								}
								return;
							}
						}
						else
						{
							i = new Intent(getApplicationContext(), CustomApp_Home.class);
							i.putExtra("KEY_DUMMY", dummyKey);
							i.putExtra("UserId", userId);
							// firstName and lastName here are the task's constructor values.
							i.putExtra("FirstName", firstName);
							i.putExtra("LastName", lastName);
							i.putExtra("UserEmail", userEmail);
							i.putExtra("LocationId", locationId);
							i.putExtra("Id", id);
							i.putExtra("EmployeeId", employeeId);
							i.putExtra("FromHour", fromHour);
							i.putExtra("BOOKEDDATE", bookedDate);
							i.putExtra("CompanyName", companyName);
							i.putExtra("KEY_COMPANYID", companyId);
							i.putExtra("Logo", logo);
							i.putExtra("City", city);
							i.putExtra("State", state);
							i.putExtra("Line1", line1);
							i.putExtra("Line2", line2);
							i.putExtra("Zip", zip);
							i.putExtra("Name", name);
							i.putExtra("WORKDAYS", workDays);
							i.putExtra("SPECIALITIES", specialities);
							i.putExtra("VisitReason", visitReason);
							i.putExtra("AppId", appId);
							i.putExtra("ForeColour", foreColour);
							i.putExtra("HeaderTextColor", headerTextColor);
							i.putExtra("bgColor",bgColor);
							i.putExtra("AppName",appName);
							i.putExtra("ButtonTextColor",buttonTextColor);
							i.putExtra("TabColor",tabColor);
							i.putExtra("FontSize",fontSize);
							i.putExtra("FontStyle",fontStyle);
							i.putExtra("FontWeight",fontWeight);
							i.putExtra("ButtonFontSize",buttonFontSize);
							i.putExtra("ButtonFontStyle",buttonFontStyle);
							i.putExtra("ButtonFontWeight",buttonFontWeight);
							i.putExtra("HeaderFontSize",headerFontSize);
							i.putExtra("HeaderFontStyle",headerFontStyle);
							i.putExtra("HeaderFontWeight",headerFontWeight);
							i.putExtra("TitleVisible",titleVisible);
							i.putExtra("LogoVisible",logoVisible);
							i.putExtra("ThemeStyle",themeStyle);
							i.putExtra("Title", title);
							// AppId is put twice; mainAppId replaces appId.
							i.putExtra("AppId", mainAppId);
						}


						i.putExtra("Title", title);

					}
					else if(loginSource.equalsIgnoreCase("MunchEm Rewards"))
					{
						// The rewards source ends without opening a screen, like "like" and
						// "CouponUpload" below.
						return;
					}
					else if(loginSource.equalsIgnoreCase("MainTable"))
					{
						i = new Intent(getApplicationContext(), TableBookAppointment.class);
						i.putExtra("UserId", userId);
						i.putExtra("KEY_COMPANYID", companyId);
						i.putExtra("EmployeeId", employeeId);
						i.putExtra("TimePeriodId", timePeriodId);
						i.putExtra("FromHour", fromHour);
						i.putExtra("LocationId", locationId);
						i.putExtra("BOOKEDDATE", bookedDate);
						i.putExtra("FirstName", firstName);
						i.putExtra("LastName", lastName);
						i.putExtra("UserEmail", userEmail);
						i.putExtra("City", city);
						i.putExtra("AppId", appId);
						i.putExtra("PhoneNo", phoneNo);
						i.putExtra("AddressId",(String) null);
						i.putExtra("Zip", zip);
						i.putExtra("CompanyName", companyName);
						i.putExtra("Line1", tableLine1);
						i.putExtra("Line2", tableLine2);
						i.putExtra("TableId", tableId);
						// The booking id comes from tableBookingId, and the table address from
						// tableLine1, tableLine2 and tableAddress.
						i.putExtra("Id", tableBookingId);
						i.putExtra("WORKDAYS", workDays);
						i.putExtra("PARY_SIZE", partySize);
						i.putExtra("TABLE_NAME", tableName);
						i.putExtra("KEY_ADDRESS", tableAddress);
						i.putExtra("Image", tableImage);
						i.putExtra("Name", name);

						i.putExtra("WORKDAYS", workDays);
						i.putExtra("SPECIALITIES", specialities);
						i.putExtra("VisitReason", visitReason);

						i.putExtra("KEY_ENDTIME", endTime);
						// "Image" is put twice; image replaces the earlier tableImage.
						i.putExtra("Image", image);
						i.putExtra("ForeColour", foreColour);
						i.putExtra("Logo", logo);
						i.putExtra("HeaderTextColor", headerTextColor);
						i.putExtra("bgColor",bgColor);
						i.putExtra("AppName",appName);
						i.putExtra("ButtonTextColor",buttonTextColor);
						i.putExtra("TabColor",tabColor);
						i.putExtra("FontSize",fontSize);
						i.putExtra("FontStyle",fontStyle);
						i.putExtra("FontWeight",fontWeight);
						i.putExtra("ButtonFontSize",buttonFontSize);
						i.putExtra("ButtonFontStyle",buttonFontStyle);
						i.putExtra("ButtonFontWeight",buttonFontWeight);
						i.putExtra("HeaderFontSize",headerFontSize);
						i.putExtra("HeaderFontStyle",headerFontStyle);
						i.putExtra("HeaderFontWeight",headerFontWeight);
						i.putExtra("TitleVisible",titleVisible);
						i.putExtra("LogoVisible",logoVisible);
						i.putExtra("ThemeStyle",themeStyle);

					}
					else if(loginSource.equalsIgnoreCase("Talk"))
					{
						i = new Intent(getApplicationContext(), TalkPostActivity.class);
						i.putExtra("UserId", userId);
						i.putExtra("FirstName", firstName);
						i.putExtra("LastName", lastName);
						i.putExtra("UserEmail", userEmail);
						i.putExtra("Id", id);
						i.putExtra("LocationId", locationId);
						i.putExtra("Logo", logo);
						i.putExtra("CompanyName", companyName);
						i.putExtra("KEY_COMPANYID", companyId);
						i.putExtra("AppId", appId);
						i.putExtra("bgColor",bgColor);
						i.putExtra("ForeColour", foreColour);
						i.putExtra("HeaderTextColor", headerTextColor);
						i.putExtra("LocationId", locationId);
						i.putExtra("AppName",appName);
						i.putExtra("ButtonTextColor",buttonTextColor);
						i.putExtra("TabColor",tabColor);
						i.putExtra("FontSize",fontSize);
						i.putExtra("FontStyle",fontStyle);
						i.putExtra("FontWeight",fontWeight);
						i.putExtra("ButtonFontSize",buttonFontSize);
						i.putExtra("ButtonFontStyle",buttonFontStyle);
						i.putExtra("ButtonFontWeight",buttonFontWeight);
						i.putExtra("HeaderFontSize",headerFontSize);
						i.putExtra("HeaderFontStyle",headerFontStyle);
						i.putExtra("HeaderFontWeight",headerFontWeight);
						i.putExtra("TitleVisible",titleVisible);
						i.putExtra("LogoVisible",logoVisible);
						i.putExtra("ThemeStyle",themeStyle);
						i.putExtra("Title", title);

					}
					else if(loginSource.equalsIgnoreCase("like"))
					{
						return;
					}
					else if(loginSource.equalsIgnoreCase("CouponUpload"))
					{
						return;
					}
					else
					{
						i = new Intent(getApplicationContext(), CustomApp_Home.class);
						// Line1 is put from nearbyLine1 and later from line1, which replaces it.
						i.putExtra("Line1", nearbyLine1);
						i.putExtra("citysatarzip", cityStateZip);
						i.putExtra("KEY_DUMMY", dummyKey);
						i.putExtra("Miles", miles);
						i.putExtra("locationid", nearbyLocationId);
						i.putExtra("Restaurant", restaurant);
						i.putExtra("imgtxt", imageText);
						i.putExtra("AppId", appId);
						i.putExtra("UserId", userId);
						i.putExtra("FirstName", firstName);
						i.putExtra("LastName", lastName);
						i.putExtra("UserEmail", userEmail);
						i.putExtra("Id", id);
						i.putExtra("EmployeeId", employeeId);
						i.putExtra("FromHour", fromHour);
						i.putExtra("BOOKEDDATE", bookedDate);
						i.putExtra("LocationId", locationId);
						i.putExtra("CompanyName", companyName);
						i.putExtra("KEY_COMPANYID", companyId);
						i.putExtra("Logo", logo);
						i.putExtra("City", city);
						i.putExtra("State", state);
						i.putExtra("Line1", line1);
						i.putExtra("Line2", line2);
						i.putExtra("Zip", zip);
						i.putExtra("Name", name);
						i.putExtra("WORKDAYS", workDays);
						i.putExtra("SPECIALITIES", specialities);
						i.putExtra("VisitReason", visitReason);
						i.putExtra("AppId", appId);
						i.putExtra("ForeColour", foreColour);
						i.putExtra("HeaderTextColor", headerTextColor);
						i.putExtra("bgColor",bgColor);
						i.putExtra("AppName",appName);
						i.putExtra("ButtonTextColor",buttonTextColor);
						i.putExtra("TabColor",tabColor);
						i.putExtra("FontSize",fontSize);
						i.putExtra("FontStyle",fontStyle);
						i.putExtra("FontWeight",fontWeight);
						i.putExtra("ButtonFontSize",buttonFontSize);
						i.putExtra("ButtonFontStyle",buttonFontStyle);
						i.putExtra("ButtonFontWeight",buttonFontWeight);
						i.putExtra("HeaderFontSize",headerFontSize);
						i.putExtra("HeaderFontStyle",headerFontStyle);
						i.putExtra("HeaderFontWeight",headerFontWeight);
						i.putExtra("TitleVisible",titleVisible);
						i.putExtra("LogoVisible",logoVisible);
						i.putExtra("ThemeStyle",themeStyle);
						i.putExtra("KEY_DUMMY", dummyKey);

					}

					// Title is put here for every route that reaches this point, even when a
					// branch already added it.
					i.putExtra("Title", title);
					startActivity(i);
					break;
				// A new account opens the home screen with the task's new id, names and e-mail;
				// the two preference reads before it keep no value.
				case 2:
					Intent intent = null;
					SharedPreferences pref = getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
					pref.getString("IconsEnable", "");
					pref.getString("ThemeStyle", "");
					intent = new Intent(getApplicationContext(), CustomApp_Home.class);
					intent.putExtra("UserId", newUserId);
					intent.putExtra("FirstName", firstName);
					intent.putExtra("LastName", lastName);
					intent.putExtra("UserEmail", email);
					startActivity(intent);
			}

		}
    }
    /**
     * Sent as FirstName and LastName only on NavigationTask's My Orders and My Account routes.
     */
    public String userFirstName, userLastName;
    /**
     * loginSource picks NavigationTask's destination, dummyKey the screen inside the "Main" source
     * and the KEY_DUMMY extra; the table and mainAppId values feed the booking and app-id extras.
     */
    public String loginSource, dummyKey, tableBookingId, tableLine1, tableLine2, tableAddress, tableImage, mainAppId;
    public String nearbyLocationId, nearbyLine1;
    /**
     * Compared with userId, ignoring case, before NavigationTask allows order tracking.
     */
    public String orderUserId;
    public String line1, line2;
    public String id;
	/**
	 * Set to "User" by NavigationTask and saved as rolename and RoleName.
	 */
	public String roleName;
}
