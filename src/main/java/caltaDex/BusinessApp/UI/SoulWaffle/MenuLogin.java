package caltaDex.BusinessApp.UI.SoulWaffle;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import base.BaseActivity;
import network.ResponseListener;
import com.hbb20.CountryCodePicker;
import java.util.ArrayList;
import java.util.regex.Pattern;
import org.json.JSONObject;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import app.menu.ButtonStyler;
import caltaDex.BusinessApp.utills.Internet_Service;
import app.menu.OrderSession;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.RelativeLayout;
import org.json.JSONArray;
import org.json.JSONException;
import app.alerts.ToastHelper;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import xml.XmlParser;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import app.menu.CartStore;
import app.menu.EditTextReplacementLength;
import app.menu.EditTextReplacer;
import app.menu.IntentExtras;
import android.accounts.Account;
import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import network.GeneralSettingsRequest;
import network.ServiceRequest;

import app.menu.AppSettings;
import android.os.AsyncTask;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.UUID;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import com.kaopiz.kprogresshud.KProgressHUD;
import app.menu.AnimationHelper;
public class MenuLogin extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener {
    public static final int DEFAULT_STATE;
    public String firstName;
    public String lastName;
    public CallbackManager apiListener;
    public String companyId;
    public String countryCode;
    public GoogleApiClient googleApiClient;
    public String firstName2;
    public String lastName2;
    public String gender;
    public Button continueButton;
    public String phoneNumber;
    public Typeface bodyTypeface;
    public String emailAddress;
    public Typeface buttonTypeface;
    public String phoneNo2;
    public String password;
    public CountryCodePicker countryCodePicker;
    public String userEmail;
    public String otpCode;
    public String phoneNo;
    public String workDays;
    public String interests;
    public Button submitButton;
    public String name;
    public TextView orText;
    public String orderType;
    public boolean hasNonLetters;
    public String visitReason;
    public boolean isEmailValid;
    public String addressId;
    public AlertDialog dialog;
    public String locationId;
    public String notificationId;
    public String roleName;
    public String tabColor;
    public String buttonTextColor;
    public String buttonOpacity;
    public int cursorPosition;
    public String backgroundColor;
    public AlertDialog dialog2;
    public String foreColour;
    public String fontSize;
    public String fontWeight;
    public String fontStyle;
    public String titleVisible;
    public String logoVisible;
    public String logo;
    public String appId;
    public String headerTextColor;
    public String headerFontSize;
    public String headerFontWeight;
    public String headerFontStyle;
    public String buttonFontSize;
    public String buttonFontWeight;
    public String buttonFontStyle;
    public String buttonHighlightColor;
    public String buttonShadowColor;
    public String companyName;
    public String defaultOtp;
    public String deviceModel;
    public String errorMessage;
    public ImageView gmailIcon;
    public String addressLine;
    public ImageView logoImage;
    public String addressId1;
    public String line1;
    public String city;
    public String state;
    public String zip;
    public EditText emailField;
    public EditText passwordField;
    public Button loginButton;
    public Button guestLoginButton;
    public Button cancelButton;
    public TextView forgotText;
    public String country;
    public TextView resendCodeView;
    public String otpDeliveryStatus;
    public TextView emailLabel;
    public int guestFlag;
    public String authError;
    public String otpSessionId;
    public String backDummy;
    public String employeeId;
    public String successMsg;
    public String appName;
    public String bodyFontPath;
    public String buttonFontPath;
    public String deviceId;
    public EditText mobileField;
    public String deviceToken;
    public String otpMessage;
    public String userId;
    public String userName;
    public String customerId;
    public String sessionToken;
    public boolean isActive = true;
    public ArrayList<String> itemNames = new ArrayList<>();
    public ArrayList<String> itemTaxes = new ArrayList<>();
    public ArrayList<String> itemCustomTaxes = new ArrayList<>();
    public ArrayList<String> itemCustomTaxLabels = new ArrayList<>();
    public ArrayList<String> itemUnitQtys = new ArrayList<>();
    public ArrayList<String> priceTypes = new ArrayList<>();
    public ArrayList<String> unitNames = new ArrayList<>();
    public ArrayList<String> prices = new ArrayList<>();
    public ArrayList<String> quantities = new ArrayList<>();
    public ArrayList<String> itemIds = new ArrayList<>();
    public boolean busy = true;
    public boolean canRetry = true;
    /**
     * Starts at 0, the same value as DEFAULT_STATE.
     */
    public int loginState = 0;
    // Dispatches each server response to its handler by request tag
    public ResponseListener responseListener = new ResponseListener() {
        @Override
        public void onResponse(JSONObject object, String tag) {
            try {
                // Tags are matched ignoring case; a response whose tag matches none of these is
                // not dispatched, but the loader is still hidden below.
                if (tag.equalsIgnoreCase("GenerateRandomCode")) {
                    MenuLogin.this.handleOtpResponse(object);
                } else if (tag.equalsIgnoreCase("GenerateRandomCode_resend")) {
                    MenuLogin.this.handleOtpResponse3(object);
                } else if (tag.equalsIgnoreCase("GetUserDetails")) {
                    MenuLogin.this.handleUserProfiles(object);
                } else if (tag.equalsIgnoreCase("GetUserDetails1")) {
                    MenuLogin.this.showLoginReport(object);
                } else if (tag.equalsIgnoreCase("GenerateRandomCode1")) {
                    MenuLogin.this.handleOtpResponse2(object);
                } else if (tag.equalsIgnoreCase("InsertUserAccount")) {
                    MenuLogin.this.handleRegistrationResponse(object);
                }
                // Runs only after a handler returns normally; if a handler throws, control jumps
                // to the catch and the loader stays visible.
                AppController.dismissProgressHud();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError() {
            // Every request start shows the loader; it is hidden by a response that reaches
            // the end of the try block, or here on failure.
            AppController.dismissProgressHud();
        }
    };

    static {
        // Assigned in the static initializer, so DEFAULT_STATE is 0 once the class is loaded.
        DEFAULT_STATE = 0;
    }

    // Flags whether the text holds any character other than a Latin letter
    public static void checkForNonLetters(MenuLogin login, String text) {
        // find() succeeds on the first character outside A-Z and a-z, so digits, spaces, accented
        // letters and punctuation all set the flag. An empty string has no such character and
        // leaves the flag false. A null text throws from matcher().
        login.hasNonLetters = Pattern.compile("[^A-Za-z]").matcher(text).find();
    }

    /**
     * Sets isEmailValid on the given activity rather than returning the result; the flag holds
     * only the outcome of the most recent check.
     */
    public static void checkEmailValid(MenuLogin login, String text) {
        // The emptiness test runs first, so a null or empty text gives false without reaching the
        // matcher. matches() needs the whole string to fit the address pattern, so surrounding
        // spaces make it false.
        login.isEmailValid = !TextUtils.isEmpty(text) && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }


    public String otp;

    public boolean initialized=true;

    /* Added to get OTP details from the service */
    public void handleOtpResponse(JSONObject responseObject){

        try {

            // A missing, null or empty value is stored as "". Later checks therefore compare
            // against "" and never against null.
            if (!responseObject.isNull("OTPCode") && !TextUtils.isEmpty(responseObject.getString("OTPCode"))) {
                otpCode = responseObject.getString("OTPCode");
            } else {
                otpCode = "";
            }
            if (!responseObject.isNull("OTPSId") && !TextUtils.isEmpty(responseObject.getString("OTPSId"))) {
                otpSessionId  = responseObject.getString("OTPSId");
            } else {
                otpSessionId = "";
            }
            // OTPStatus and OTPError are read here but not kept in any field.
            if (!responseObject.isNull("OTPStatus") && !TextUtils.isEmpty(responseObject.getString("OTPStatus"))) {
                responseObject.getString("OTPStatus");
            }
            if (!responseObject.isNull("OTPError") && !TextUtils.isEmpty(responseObject.getString("OTPError"))) {
                responseObject.getString("OTPError");
            }
            if (!responseObject.isNull("OTPDeliveryStatus") && !TextUtils.isEmpty(responseObject.getString("OTPDeliveryStatus"))) {
                otpDeliveryStatus = responseObject.getString("OTPDeliveryStatus");
            } else {
                otpDeliveryStatus = "";
            }

            /* Added to apply colour and font */
            String fontName = null;

            // Maps the configured style name to a bundled asset path, ignoring case. A name
            // outside this list leaves fontName null.
            if(!fontStyle.equalsIgnoreCase(""))
            {
                if(fontStyle.equalsIgnoreCase("Arial"))
                {
                    fontName = "fonts/arial.ttf";
                }
                else if(fontStyle.equalsIgnoreCase("Courier New"))
                {
                    fontName = "fonts/courier new.ttf";
                }
                else if(fontStyle.equalsIgnoreCase("Georgia"))
                {
                    fontName = "fonts/georgia regular.ttf";
                }
                else if(fontStyle.equalsIgnoreCase("Times New Roman"))
                {
                    fontName = "fonts/times new roman regular.ttf";
                }
                else if(fontStyle.equalsIgnoreCase("Trebuchet MS"))
                {
                    fontName = "fonts/Trebuchet MS.ttf";
                }
                else if(fontStyle.equalsIgnoreCase("Verdana"))
                {
                    fontName = "fonts/verdana regular.ttf";
                }
                else if(fontStyle.equalsIgnoreCase("Cambria"))
                {
                    fontName = "fonts/cambria.ttf";
                }
                else if(fontStyle.equalsIgnoreCase("Franklin Gothic Book"))
                {
                    fontName = "fonts/franklin gothic book.ttf";
                }
            }

            /* Added to check the otpSessionId */
            if(otpSessionId != null && !otpSessionId.isEmpty() && !otpSessionId.equalsIgnoreCase("")) {
                // Delivery status is compared ignoring case, so "Undelivered" and "UNDELIVERED"
                // take this branch too.
                if (otpDeliveryStatus.equalsIgnoreCase("undelivered")) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);

                    builder.setMessage("The message could not be delivered. Please try after some time");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {

                            // Re-enables the submit button held in the field. This is the one
                            // assigned by the most recent code-entry dialog, if one was opened.
                            submitButton.setEnabled(true);

                        }
                    });
                    // Not cancelable, so OK is the only way out, and the button is always
                    // re-enabled.
                    builder.setCancelable(false);

                    AlertDialog dialog= builder.create();
                    // The dialog must be shown before its message view and buttons are looked up.
                    // AlertDialog builds those views only when it is created and shown.
                    dialog.show();

                  /*
                    Added to set the message size to the specified value as it is not possible directly with AlertDialog
                */
                    TextView alertMsg = (TextView) dialog.findViewById(android.R.id.message);
                    Button alertButton1 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    Button alertButton2 = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    // getDimension returns pixels. Dividing by density turns that back into the dp
                    // figure, which setTextSize reads as sp. For example, 16dp at density 2.0
                    // gives 32px, and 32 / 2.0 = 16. The int cast drops any fraction, so 14.5
                    // becomes 14.
                    float buttonTextSize = getResources().getDimension(R.dimen.alertdialog_buttons_text_size);
                    // No negative button was added, but the same sizing is still applied to that
                    // slot.
                    alertButton1.setTextSize((int)(buttonTextSize / getResources().getDisplayMetrics().density));
                    alertButton2.setTextSize((int)(buttonTextSize / getResources().getDisplayMetrics().density));
                    float messageTextSize = getResources().getDimension(R.dimen.alertdialog_message_text_size);
                    alertMsg.setTextSize((int)(messageTextSize / getResources().getDisplayMetrics().density));
                    Typeface tf= fontName == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(),fontName);
                    alertButton1.setTypeface(tf);
                    alertButton2.setTypeface(tf);

                    alertMsg.setTypeface(tf);

                } else if (otpDeliveryStatus.equalsIgnoreCase("failed")) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);

                    builder.setMessage("The message could not be sent. Please try after some time");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {

                            submitButton.setEnabled(true);

                        }
                    });
                    builder.setCancelable(false);

                    AlertDialog dialog= builder.create();
                    dialog.show();

                  /*
                    Added to set the message size to the specified value as it is not possible directly with AlertDialog
                */
                    TextView alertMsg = (TextView) dialog.findViewById(android.R.id.message);
                    Button alertButton1 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    Button alertButton2 = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    float buttonTextSize = getResources().getDimension(R.dimen.alertdialog_buttons_text_size);
                    alertButton1.setTextSize((int)(buttonTextSize / getResources().getDisplayMetrics().density));
                    alertButton2.setTextSize((int)(buttonTextSize / getResources().getDisplayMetrics().density));
                    float messageTextSize = getResources().getDimension(R.dimen.alertdialog_message_text_size);
                    alertMsg.setTextSize((int)(messageTextSize / getResources().getDisplayMetrics().density));
                    Typeface tf= fontName == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(),fontName);
                    alertButton1.setTypeface(tf);
                    alertButton2.setTypeface(tf);

                    alertMsg.setTypeface(tf);

                } else {

                    final AlertDialog.Builder builder = new AlertDialog.Builder(this);

                    // Not cancelable: the dialog closes only through the close icon or the submit
                    // handler.
                    builder.setCancelable(false);

                    LayoutInflater inflater = LayoutInflater.from(this);
                    final View dialogview = inflater.inflate(R.layout.read_otp, null);

                    final EditText otpView = (EditText) dialogview.findViewById(R.id.Verification_Code);
                    submitButton = (Button) dialogview.findViewById(R.id.Submit1);
                    resendCodeView = (TextView) dialogview.findViewById(R.id.Resend_Code);
                    ImageView closeView = (ImageView) dialogview.findViewById(R.id.closealert);
                    final LinearLayout linearLayout = (LinearLayout) dialogview.findViewById(R.id.linear);
                    final LinearLayout verificationLayout = (LinearLayout) dialogview.findViewById(R.id.Verification_Layout);
                    final TextView titleLabel = (TextView) dialogview.findViewById(R.id.textView1);
                    final TextView headingView = (TextView) dialogview.findViewById(R.id.text2);

                    // Header styling comes from the stored "Homesettings" preferences. A ShowTitle
                    // of "true" shows the title and uses the title-bar colour. Any other non-empty
                    // value, or an empty one, hides it and falls back to the body background
                    // colour.
                    final SharedPreferences themesettings = getSharedPreferences(
                            "Homesettings", MODE_PRIVATE);

                    /* Added to set the header */
                    String show_title = themesettings.getString("ShowTitle", "");
                    if (!show_title.equalsIgnoreCase("")) {
                        if (show_title.equalsIgnoreCase("true")) {
                            titleLabel.setVisibility(View.VISIBLE);

                            String textcolor = themesettings.getString(
                                    "HeaderTextColor", "");
                            String textFontstyle = themesettings.getString(
                                    "HeaderFontStyle", "");

                            String headercolor = themesettings.getString(
                                    "TitleBarColor", "");

                            if (!headercolor.equalsIgnoreCase("")) {
                                Drawable solidDrawable = AppUtils.buildSolidBackground(headercolor);
                                linearLayout.setBackground(solidDrawable);

                                linearLayout.setElevation(getResources().getDimension(R.dimen.hearder_elevation));

                                // The translucent status flag is cleared and system-bar drawing is
                                // turned on so that setStatusBarColor below takes effect.
                                Window window = getWindow();
                                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                                // The status bar is set to the header colour scaled by 0.8 per
                                // channel, with alpha unchanged. For example, #3366CC gives red
                                // 51→41, green 102→82 and blue 204→163, i.e. #29527A.
                                int color = Color.parseColor(headercolor);
                                int alpha = Color.alpha(color);
                                int red = Color.red(color);
                                int blue = Color.blue(color);
                                int green = Color.green(color);
                                float darkenFactor = 0.8f;

                                int darkenedRed = Math.round(red * darkenFactor);
                                int darkenedGreen = Math.round(green * darkenFactor);
                                int darkenedBlue = Math.round(blue * darkenFactor);

                                int darkenedAlpha = alpha;

                                // Scaling by 0.8 keeps each channel within 0..255. The caps keep
                                // Color.argb inside its range.
                                darkenedRed = Math.min(darkenedRed, 255);
                                darkenedGreen = Math.min(darkenedGreen, 255);
                                darkenedBlue = Math.min(darkenedBlue, 255);

                                int darkenedColor = Color.argb(darkenedAlpha, darkenedRed, darkenedGreen, darkenedBlue);
                                window.setStatusBarColor(darkenedColor);
                            }
                            if (!textFontstyle.equalsIgnoreCase("")) {
                                // An unmatched header font name leaves font null, and the default
                                // typeface is used.
                                String font = null;
                                if (textFontstyle.equalsIgnoreCase("Arial")) {
                                    font = "fonts/arial.ttf";
                                } else if (textFontstyle
                                        .equalsIgnoreCase("Courier New")) {
                                    font = "fonts/courier new.ttf";
                                } else if (textFontstyle
                                        .equalsIgnoreCase("Georgia")) {
                                    font = "fonts/georgia regular.ttf";
                                } else if (textFontstyle
                                        .equalsIgnoreCase("Times New Roman")) {
                                    font = "fonts/times new roman regular.ttf";
                                } else if (textFontstyle
                                        .equalsIgnoreCase("Trebuchet MS")) {
                                    font = "fonts/Trebuchet MS.ttf";
                                } else if (textFontstyle
                                        .equalsIgnoreCase("Verdana")) {
                                    font = "fonts/verdana regular.ttf";
                                } else if (textFontstyle
                                        .equalsIgnoreCase("Cambria")) {
                                    font = "fonts/cambria.ttf";
                                } else if (textFontstyle
                                        .equalsIgnoreCase("Franklin Gothic Book")) {
                                    font = "fonts/franklin gothic book.ttf";
                                }
                                Typeface tfs = font == null ? Typeface.DEFAULT : Typeface
                                        .createFromAsset(getAssets(), font);
                                titleLabel.setTypeface(tfs);
                            }
                            if (!textcolor.equalsIgnoreCase("")) {
                                titleLabel.setTextColor(Color.parseColor(textcolor));
                            }
                        } else {
                            titleLabel.setVisibility(View.INVISIBLE);
                            // The preference key is only checked for presence. The colour actually
                            // applied comes from the backgroundColor field.
                            if (!themesettings.getString("bgColor", "").equalsIgnoreCase("")) {
                                Drawable solidDrawable = AppUtils.buildSolidBackground(backgroundColor);
                                linearLayout.setBackground(solidDrawable);

                                /* Added to remove the elevation of header background color changed */
                                linearLayout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));

                                Window window = getWindow();
                                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                                // Same 0.8 darkening as the title-bar case, applied to the
                                // background colour for the status bar.
                                int color = Color.parseColor(backgroundColor);
                                int alpha = Color.alpha(color);
                                int red = Color.red(color);
                                int blue = Color.blue(color);
                                int green = Color.green(color);
                                float darkenFactor = 0.8f;

                                int darkenedRed = Math.round(red * darkenFactor);
                                int darkenedGreen = Math.round(green * darkenFactor);
                                int darkenedBlue = Math.round(blue * darkenFactor);

                                int darkenedAlpha = alpha;

                                darkenedRed = Math.min(darkenedRed, 255);
                                darkenedGreen = Math.min(darkenedGreen, 255);
                                darkenedBlue = Math.min(darkenedBlue, 255);

                                int darkenedColor = Color.argb(darkenedAlpha, darkenedRed, darkenedGreen, darkenedBlue);
                                window.setStatusBarColor(darkenedColor);
                            }
                        }
                    } else {
                        titleLabel.setVisibility(View.INVISIBLE);
                        // Same styling as the hidden-title case above. It is used when ShowTitle
                        // is empty.
                        if (!themesettings.getString("bgColor", "").equalsIgnoreCase("")) {
                            Drawable solidDrawable = AppUtils.buildSolidBackground(backgroundColor);
                            linearLayout.setBackground(solidDrawable);

                            /* Added to remove the elevation of header background color changed */
                            linearLayout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));

                            Window window = getWindow();
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                            int color = Color.parseColor(backgroundColor);
                            int alpha = Color.alpha(color);
                            int red = Color.red(color);
                            int blue = Color.blue(color);
                            int green = Color.green(color);
                            float darkenFactor = 0.8f;

                            int darkenedRed = Math.round(red * darkenFactor);
                            int darkenedGreen = Math.round(green * darkenFactor);
                            int darkenedBlue = Math.round(blue * darkenFactor);

                            int darkenedAlpha = alpha;

                            darkenedRed = Math.min(darkenedRed, 255);
                            darkenedGreen = Math.min(darkenedGreen, 255);
                            darkenedBlue = Math.min(darkenedBlue, 255);

                            int darkenedColor = Color.argb(darkenedAlpha, darkenedRed, darkenedGreen, darkenedBlue);
                            window.setStatusBarColor(darkenedColor);
                        }
                    }
                    //Added to set the font of the "Enter the verification code" text.
                    if (!fontStyle.equalsIgnoreCase("")) {
                        // The Arial default in font is not what gets loaded. The asset comes from
                        // bodyFontPath, so an unmatched name reuses whatever path that field
                        // already held.
                        String font = "fonts/arial.ttf";
                        if (fontStyle.equalsIgnoreCase("Arial")) {
                            font = "fonts/arial.ttf";
                            bodyFontPath = font;
                        } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                            font = "fonts/courier new.ttf";
                            bodyFontPath = font;
                        } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                            font = "fonts/georgia regular.ttf";
                            bodyFontPath = font;
                        } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                            font = "fonts/times new roman regular.ttf";
                            bodyFontPath = font;
                        } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                            font = "fonts/Trebuchet MS.ttf";
                            bodyFontPath = font;
                        } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                            font = "fonts/verdana regular.ttf";
                            bodyFontPath = font;
                        } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                            font = "fonts/cambria.ttf";
                            bodyFontPath = font;
                        } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                            font = "fonts/franklin gothic book.ttf";
                            bodyFontPath = font;
                        }
                        Typeface tfs = bodyFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), bodyFontPath);
                        // Kept in a field so that later views can reuse the body typeface.
                        bodyTypeface = tfs;
                        headingView.setTypeface(tfs);
                        resendCodeView.setTypeface(tfs);
                        otpView.setTypeface(tfs);

                    }
                    //Added to set the font of the Verify button
                    if (!buttonFontStyle.equalsIgnoreCase("")) {
                        // As with the body font, the loaded path is buttonFontPath, not the local
                        // default.
                        String font = "fonts/arial.ttf";
                        if (buttonFontStyle.equalsIgnoreCase("Arial")) {
                            font = "fonts/arial.ttf";
                            buttonFontPath = font;
                        } else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
                            font = "fonts/courier new.ttf";
                            buttonFontPath = font;
                        } else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
                            font = "fonts/georgia regular.ttf";
                            buttonFontPath = font;
                        } else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                            font = "fonts/times new roman regular.ttf";
                            buttonFontPath = font;
                        } else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                            font = "fonts/Trebuchet MS.ttf";
                            buttonFontPath = font;
                        } else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
                            font = "fonts/verdana regular.ttf";
                            buttonFontPath = font;
                        } else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
                            font = "fonts/cambria.ttf";
                            buttonFontPath = font;
                        } else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                            font = "fonts/franklin gothic book.ttf";
                            buttonFontPath = font;
                        }
                        Typeface tfs = buttonFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), buttonFontPath);
                        buttonTypeface = tfs;
                        submitButton.setTypeface(tfs);

                    }
                    if (!tabColor.equalsIgnoreCase("")) {
                        if (!buttonTextColor.equalsIgnoreCase("")) submitButton.setTextColor(Color.parseColor(buttonTextColor));
                        // Parses the opacity without keeping the result. A non-numeric value
                        // throws here and ends the method through the catch below.
                        if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                        // The 8 passed here and in the touch handler is the same corner value, so
                        // the pressed and released looks match.
                        submitButton.setBackground(AppUtils.buildButtonBackground(this, tabColor, buttonShadowColor, 8));
                        if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                            float value = Float.parseFloat(buttonOpacity);
                            // A from/to pair of the same value, with fill-after, holds the button
                            // at a fixed opacity instead of fading it. For example, "0.6" keeps it
                            // at 60%.
                            AlphaAnimation alpha = new AlphaAnimation(value, value);
                            alpha.setFillAfter(true);
                            submitButton.startAnimation(alpha);
                        }
                    }
                    /* Added to apply press animation on button */
                    submitButton.setOnTouchListener(new View.OnTouchListener(){

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {

                            if(event.getAction() == MotionEvent.ACTION_DOWN){
                                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                                submitButton.setBackground(AppUtils.buildGradientBackground(MenuLogin.this, tabColor, buttonHighlightColor, 8));
                            }
                            else if ( event.getAction() == MotionEvent.ACTION_CANCEL ){
                                if (!buttonTextColor.equalsIgnoreCase("")) submitButton.setTextColor(Color.parseColor(buttonTextColor));
                                ButtonStyler.applyButtonBackground(buttonOpacity, MenuLogin.this, tabColor, buttonShadowColor, 8, submitButton);
                                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                                    float value = Float.parseFloat(buttonOpacity);
                                    AlphaAnimation alpha = new AlphaAnimation(value, value);
                                    alpha.setFillAfter(true);
                                    submitButton.startAnimation(alpha);
                                }
                            }
                            else if (event.getAction() == MotionEvent.ACTION_UP) {
                                if (!buttonTextColor.equalsIgnoreCase("")) submitButton.setTextColor(Color.parseColor(buttonTextColor));
                                ButtonStyler.applyButtonBackground(buttonOpacity, MenuLogin.this, tabColor, buttonShadowColor, 8, submitButton);
                                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                                    float value = Float.parseFloat(buttonOpacity);
                                    AlphaAnimation alpha = new AlphaAnimation(value, value);
                                    alpha.setFillAfter(true);
                                    submitButton.startAnimation(alpha);
                                }
                            }
                            // Returning false lets the click still reach the submit listener set
                            // after the dialog is shown.
                            return false;
                        }
                    });
                    if (!buttonTextColor.equalsIgnoreCase(""))
                        submitButton.setTextColor(Color.parseColor(buttonTextColor));
                    builder.setView(dialogview);

                    resendCodeView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                        /* Added to disable Button click */
                            resendCodeView.setEnabled(false);

                            /* Added to check the internet connection */
                            if (Internet_Service.isConnected) {

                                resendOtp(addressLine, phoneNo);

                            } else {

                                // Offline path: shows the shared loading dialog with a retry
                                // button that resends only once a connection is reported.
                                LoadingDialog.show(MenuLogin.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                                LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View arg0) {

                                        if (Internet_Service.isConnected) {

                                            LoadingDialog.dialog.cancel();

                                            resendOtp(addressLine, phoneNo);

                                        }
                                    }

                                });

                                // To stop the loading dialog
                                LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                                    public boolean onKey(DialogInterface arg0, int keyCode,
                                                         KeyEvent event) {

                                        // Back dismisses the loading dialog and re-enables resend.
                                        if (keyCode == KeyEvent.KEYCODE_BACK) {

                                            // Enable Button
                                            resendCodeView.setEnabled(true);

                                            LoadingDialog.dialog.dismiss(); // When
                                            // BACK
                                            // BUTTON
                                            // is
                                            // pressed,

                                        }
                                        // Returns true for every key, so this dialog consumes all
                                        // key events, not only back.
                                        return true;
                                    }
                                });
                            }
                        }
                    });
                    final AlertDialog k = builder.create();

                    // Shown before the submit listener is attached. The listener receives the
                    // dialog so that it can close it.
                    k.show();

                    submitButton.setOnClickListener(new OtpSubmitClickListener(MenuLogin.this, otpView, k));
                    closeView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            k.cancel();
                            // Closing restores phoneNo from defaultOtp and re-enables submit, so
                            // the step can be started again.
                            phoneNo = defaultOtp;
                            submitButton.setEnabled(true);
                        }
                    });
                }
            }
            else{

                // Takes only the first entry of ResponseErrors. An empty array throws and is
                // caught below, so no alert appears.
                JSONObject errorObject =  responseObject.getJSONObject("ErrorMessages").getJSONArray("ResponseErrors").getJSONObject(0);
                if (!errorObject.isNull("ErrorMessage") && !TextUtils.isEmpty(errorObject.getString("ErrorMessage"))) {
                    errorMessage = errorObject.getString("ErrorMessage");
                } else {
                    errorMessage = "";
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // An empty error text still shows the alert, with no message.
                builder.setMessage(errorMessage);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {

                        submitButton.setEnabled(true);

                    }
                });
                builder.setCancelable(false);

                AlertDialog dialog= builder.create();
                dialog.show();

                  /*
                    Added to set the message size to the specified value as it is not possible directly with AlertDialog
                */
                TextView alertMsg = (TextView) dialog.findViewById(android.R.id.message);
                Button alertButton1 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                Button alertButton2 = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                float buttonTextSize = getResources().getDimension(R.dimen.alertdialog_buttons_text_size);
                alertButton1.setTextSize((int)(buttonTextSize / getResources().getDisplayMetrics().density));
                alertButton2.setTextSize((int)(buttonTextSize / getResources().getDisplayMetrics().density));
                float messageTextSize = getResources().getDimension(R.dimen.alertdialog_message_text_size);
                alertMsg.setTextSize((int)(messageTextSize / getResources().getDisplayMetrics().density));
                Typeface tf= fontName == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(),fontName);
                alertButton1.setTypeface(tf);
                alertButton2.setTypeface(tf);

                alertMsg.setTypeface(tf);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
	public TextView resendCodeText;
	public boolean canLogin = true;

	public String regId;
    public String textColor, tabTextColor;

	/**
	 * Handles the OTP request reply. An empty or missing OTPSId is read as failure and shows the
	 * server's first error message. Otherwise, OTPDeliveryStatus "undelivered" or "failed" shows a
	 * fixed notice, and any other status opens the code-entry dialog. Every path that ends the
	 * flow re-enables loginButton, either through an OK button or the close icon.
	 */
	public void handleOtpResponse2(JSONObject response) {
		try {

			Typeface typeface1;
			String otpStatus = null;
			String otpError = null;

			// A JSON null and an empty string both become "", so the checks below only need to
			// test for emptiness, never for null.
			if ((response.isNull("OTPCode"))
					|| ((TextUtils.isEmpty(response.getString("OTPCode"))))) {
				otpCode = "";
			} else {
				otpCode = response.getString("OTPCode");
			}

			if ((response.isNull("OTPSId"))
					|| ((TextUtils.isEmpty(response.getString("OTPSId"))))) {
				otpSessionId = "";
			} else {
				otpSessionId = response.getString("OTPSId");
			}

			if ((response.isNull("OTPStatus"))
					|| ((TextUtils.isEmpty(response.getString("OTPStatus"))))) {
				otpStatus = "";
			} else {
				otpStatus = response.getString("OTPStatus");
			}

			if ((response.isNull("OTPError"))
					|| ((TextUtils.isEmpty(response.getString("OTPError"))))) {
				otpError = "";
			} else {
				otpError = response.getString("OTPError");
			}

			if ((response.isNull("OTPDeliveryStatus"))
					|| ((TextUtils.isEmpty(response
							.getString("OTPDeliveryStatus"))))) {
				otpDeliveryStatus = "";
			} else {
				otpDeliveryStatus = response.getString("OTPDeliveryStatus");
			}

			// This reads fontStyle as it stood before this call. The code-entry branch reloads
			// fontStyle from PageStyles only later, so these alert fonts follow the earlier value.
			// A style name not in this list leaves the path null.
			String btton_Font_Path = null;

			if (!fontStyle.equalsIgnoreCase("")) {
				if (fontStyle.equalsIgnoreCase("Arial")) {

					btton_Font_Path = "fonts/arial.ttf";

				} else if (fontStyle.equalsIgnoreCase("Courier New")) {

					btton_Font_Path = "fonts/courier new.ttf";

				} else if (fontStyle.equalsIgnoreCase("Georgia")) {

					btton_Font_Path = "fonts/georgia regular.ttf";

				} else if (fontStyle.equalsIgnoreCase("Times New Roman")) {

					btton_Font_Path = "fonts/times new roman regular.ttf";

				} else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {

					btton_Font_Path = "fonts/Trebuchet MS.ttf";

				} else if (fontStyle.equalsIgnoreCase("Verdana")) {

					btton_Font_Path = "fonts/verdana regular.ttf";

				} else if (fontStyle.equalsIgnoreCase("Cambria")) {

					btton_Font_Path = "fonts/cambria.ttf";

				} else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {

					btton_Font_Path = "fonts/franklin gothic book.ttf";

				}
			}

			// The session id is the success marker. Without it, the reply is expected to carry
			// ErrorMessages.ResponseErrors with at least one entry, and only entry 0 is shown.
			if ((otpSessionId == null) || (otpSessionId.isEmpty())
					|| (otpSessionId.equalsIgnoreCase(""))) {

				JSONObject objResponseErrors = response.getJSONObject(
						"ErrorMessages").getJSONArray("ResponseErrors")
						.getJSONObject(0);
				if ((objResponseErrors.isNull("ErrorMessage"))
						|| ((TextUtils.isEmpty(objResponseErrors
								.getString("ErrorMessage"))))) {
					errorMessage = "";
				} else {
					errorMessage = objResponseErrors
							.getString("ErrorMessage");
				}

				// The dialog is not cancelable, so OK is the only way out. OK is also what gives
				// the login button back to the user.
				AlertDialog.Builder builder1 = new AlertDialog.Builder(
						MenuLogin.this);
				builder1.setMessage(errorMessage);
				builder1.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								loginButton.setEnabled(true);
							}
						});
				builder1.setCancelable(false);
				AlertDialog alertDialog1 = builder1.create();
				alertDialog1.show();
				TextView message1 = (TextView) alertDialog1
						.findViewById(android.R.id.message);
				// No negative button is set, so whatever getButton returns here depends on
				// AlertDialog and not on this builder.
				Button btnNegative = alertDialog1
						.getButton(android.app.AlertDialog.BUTTON_NEGATIVE);
				Button btnPositive = alertDialog1
						.getButton(android.app.AlertDialog.BUTTON_POSITIVE);

				// Dividing the pixel dimension by density turns it back into a dp-sized number,
				// which setTextSize then takes as sp. The int cast truncates: 33 px at density 2.0
				// gives 16.5, which becomes 16.
				btnNegative.setTextSize((int) (getResources()
						.getDimension(R.dimen.alertdialog_buttons_text_size) / getResources()
						.getDisplayMetrics().density));
				btnPositive.setTextSize((int) (getResources()
						.getDimension(R.dimen.alertdialog_buttons_text_size) / getResources()
						.getDisplayMetrics().density));
				message1.setTextSize((int) (getResources()
						.getDimension(R.dimen.alertdialog_message_text_size) / getResources()
						.getDisplayMetrics().density));

				// The typeface is applied only after show(), because findViewById and getButton
				// return views only once the dialog is built and shown.
				typeface1 = btton_Font_Path == null ? Typeface.DEFAULT : Typeface.createFromAsset(this.getAssets(),
						btton_Font_Path);
				btnNegative.setTypeface(typeface1);
				btnPositive.setTypeface(typeface1);
				message1.setTypeface(typeface1);

			} else {

				// The comparison ignores case, so "Undelivered" and "UNDELIVERED" both take this
				// branch.
				if (otpDeliveryStatus.equalsIgnoreCase("undelivered")) {

					AlertDialog.Builder builder1 = new AlertDialog.Builder(
							MenuLogin.this);
					builder1.setMessage("The message could not be delivered. Please try after some time");
					builder1.setPositiveButton(
							"OK",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									loginButton.setEnabled(true);
								}
							});
					builder1.setCancelable(false);
					AlertDialog alertDialog1 = builder1.create();
					alertDialog1.show();
					TextView message1 = (TextView) alertDialog1
							.findViewById(android.R.id.message);
					Button btnNegative = alertDialog1
							.getButton(android.app.AlertDialog.BUTTON_NEGATIVE);
					Button btnPositive = alertDialog1
							.getButton(android.app.AlertDialog.BUTTON_POSITIVE);

					btnNegative
							.setTextSize((int) (getResources()
									.getDimension(
											R.dimen.alertdialog_buttons_text_size) / getResources()
									.getDisplayMetrics().density));
					btnPositive
							.setTextSize((int) (getResources()
									.getDimension(
											R.dimen.alertdialog_buttons_text_size) / getResources()
									.getDisplayMetrics().density));
					message1.setTextSize((int) (getResources()
							.getDimension(
									R.dimen.alertdialog_message_text_size) / getResources()
							.getDisplayMetrics().density));

					typeface1 = btton_Font_Path == null ? Typeface.DEFAULT : Typeface.createFromAsset(this.getAssets(),
							btton_Font_Path);
					btnNegative.setTypeface(typeface1);
					btnPositive.setTypeface(typeface1);
					message1.setTypeface(typeface1);

				} else if (otpDeliveryStatus.equalsIgnoreCase("failed")) {

					AlertDialog.Builder builder1 = new AlertDialog.Builder(
							MenuLogin.this);
					builder1.setMessage("The message could not be sent. Please try after some time");
					builder1.setPositiveButton(
							"OK",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									loginButton.setEnabled(true);
								}
							});
					builder1.setCancelable(false);
					AlertDialog alertDialog1 = builder1.create();
					alertDialog1.show();
					TextView message1 = (TextView) alertDialog1
							.findViewById(android.R.id.message);
					Button btnNegative = alertDialog1
							.getButton(android.app.AlertDialog.BUTTON_NEGATIVE);
					Button btnPositive = alertDialog1
							.getButton(android.app.AlertDialog.BUTTON_POSITIVE);

					btnNegative
							.setTextSize((int) (getResources()
									.getDimension(
											R.dimen.alertdialog_buttons_text_size) / getResources()
									.getDisplayMetrics().density));
					btnPositive
							.setTextSize((int) (getResources()
									.getDimension(
											R.dimen.alertdialog_buttons_text_size) / getResources()
									.getDisplayMetrics().density));
					message1.setTextSize((int) (getResources()
							.getDimension(
									R.dimen.alertdialog_message_text_size) / getResources()
							.getDisplayMetrics().density));

					typeface1 = btton_Font_Path == null ? Typeface.DEFAULT : Typeface.createFromAsset(this.getAssets(),
							btton_Font_Path);
					btnNegative.setTypeface(typeface1);
					btnPositive.setTypeface(typeface1);
					message1.setTypeface(typeface1);

				} else {

					LayoutInflater inflater;

					// Not cancelable. The close icon and the submit listener are the intended
					// exits.
					AlertDialog.Builder builder = new AlertDialog.Builder(
							MenuLogin.this);
					builder.setCancelable(false);
					inflater = LayoutInflater.from(MenuLogin.this);
					View view = inflater.inflate(R.layout.read_otp, null);
					final EditText codeEt = (EditText) view
							.findViewById(R.id.Verification_Code);
					submitButton = (Button) view
							.findViewById(R.id.Submit1);
					resendCodeText = (TextView) view
							.findViewById(R.id.Resend_Code);
					final ImageView close_alert = (ImageView) view
							.findViewById(R.id.closealert);
					final LinearLayout hearder_color = (LinearLayout) view
							.findViewById(R.id.linear);
					final LinearLayout background_color = (LinearLayout) view
							.findViewById(R.id.Verification_Layout);
					final TextView textVie1 = (TextView) view
							.findViewById(R.id.textView1);
					final TextView textVie2 = (TextView) view
							.findViewById(R.id.text2);

					// These values are stored in fields, so they replace the styling values held
					// by the activity for later use as well.
					SharedPreferences stylPref = getSharedPreferences(
							"PageStyles", MODE_PRIVATE);
					backgroundColor = stylPref.getString(
							"PageStylesBackgroundColor", "");
					// This value is read but not used.
					stylPref.getString(
							"PageStylesBackgroundImageUrl", "");
					fontStyle = stylPref.getString("PageStylesBodyFont", "");
					textColor = stylPref.getString("PageStylesBodyTextColor",
							"");
					tabColor = stylPref.getString("PageStylesButtonColor",
							"");
					buttonHighlightColor = stylPref.getString(
							"PageStylesButtonHighlightColor", "");
					buttonOpacity = stylPref.getString(
							"PageStylesButtonOpacity", "");
					buttonShadowColor = stylPref.getString(
							"PageStylesButtonShadowColor", "");
					tabTextColor = stylPref.getString(
							"PageStylesButtonTextColor", "");
					buttonFontStyle = stylPref.getString(
							"PageStylesButtonTextFont", "");
					String titleState = stylPref.getString("PageStylesShowTitle",
							"");
					headerTextColor = stylPref.getString(
							"PageStylesTextColor", "");
					String headertitleColor = stylPref.getString(
							"PageStylesTitleBarColor", "");
					headerFontStyle = stylPref.getString(
							"PageStylesTitleBarFont", "");

					// An empty ShowTitle takes the same path as any value other than "true": the
					// title is hidden and the page background colour is used.
					if (!titleState.equalsIgnoreCase("")) {
						if (titleState.equalsIgnoreCase("true")) {

							textVie1.setVisibility(View.VISIBLE);
							if (!headertitleColor.equalsIgnoreCase("")) {

								hearder_color.setBackground(AppUtils
										.colorDrawable(headertitleColor));
								hearder_color
										.setElevation(getResources()
												.getDimension(
														R.dimen.hearder_elevation));
								// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set, and the
								// translucent flag cleared, for setStatusBarColor to take effect.
								Window window = this.getWindow();
								// clear FLAG_TRANSLUCENT_STATUS flag:
								window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

								// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
								// flag to the window:
								window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

								// finally change the color:
								int color = Color
										.parseColor(headertitleColor);
								// The status bar is darkened by 20% per channel, and alpha is
								// kept. For example, #3366CC gives 51*0.8=40.8→41, 102*0.8=81.6→82
								// and 204*0.8=163.2→163, so the result is #29527A with the same
								// alpha. parseColor throws on a malformed string, which ends the
								// whole method in the catch.
								int alpha = Color.alpha(color);
								int red = Color.red(color);
								int green = Color.green(color);
								int blue = Color.blue(color);
								int amount = 20;

								red = Math.round(red * (1 - (amount / 100f)));
								green = Math.round(green
										* (1 - (amount / 100f)));
								blue = Math.round(blue
										* (1 - (amount / 100f)));

								// The channels are only ever scaled down, so each value stays
								// within 0..255.
								red = Math.min(red, 255);
								green = Math.min(green, 255);
								blue = Math.min(blue, 255);

								window.setStatusBarColor(Color.argb(alpha,
										red, green, blue));

							}

							// This sets only the title font. A name not in the list leaves the
							// path null.
							String btn_Font_Path = null;

							if (!headerFontStyle.equalsIgnoreCase("")) {
								if (headerFontStyle.equalsIgnoreCase("Arial")) {

									btn_Font_Path = "fonts/arial.ttf";

								} else if (headerFontStyle
										.equalsIgnoreCase("Courier New")) {

									btn_Font_Path = "fonts/courier new.ttf";

								} else if (headerFontStyle
										.equalsIgnoreCase("Georgia")) {

									btn_Font_Path = "fonts/georgia regular.ttf";

								} else if (headerFontStyle
										.equalsIgnoreCase("Times New Roman")) {

									btn_Font_Path = "fonts/times new roman regular.ttf";

								} else if (headerFontStyle
										.equalsIgnoreCase("Trebuchet MS")) {

									btn_Font_Path = "fonts/Trebuchet MS.ttf";

								} else if (headerFontStyle
										.equalsIgnoreCase("Verdana")) {

									btn_Font_Path = "fonts/verdana regular.ttf";

								} else if (headerFontStyle
										.equalsIgnoreCase("Cambria")) {

									btn_Font_Path = "fonts/cambria.ttf";

								} else if (headerFontStyle
										.equalsIgnoreCase("Franklin Gothic Book")) {

									btn_Font_Path = "fonts/franklin gothic book.ttf";

								}

								textVie1.setTypeface(btn_Font_Path == null ? Typeface.DEFAULT : Typeface.createFromAsset(
										this.getAssets(), btn_Font_Path));
							}

							if (!headerTextColor.equalsIgnoreCase("")) {
								textVie1.setTextColor(Color
										.parseColor(headerTextColor));
							}

						} else {

							// INVISIBLE rather than GONE keeps the header height unchanged when
							// the title is hidden.
							textVie1.setVisibility(View.INVISIBLE);
							if (!backgroundColor.equalsIgnoreCase("")) {

								hearder_color.setBackground(AppUtils
										.colorDrawable(backgroundColor));
								// Zero elevation lets the header blend into a page-coloured
								// background without a shadow.
								hearder_color
										.setElevation(getResources()
												.getDimension(
														R.dimen.hearder_zero_elevation));
								Window window = this.getWindow();
								// clear FLAG_TRANSLUCENT_STATUS flag:
								window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

								// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
								// flag to the window:
								window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

								// finally change the color:
								int color = Color
										.parseColor(backgroundColor);
								int alpha = Color.alpha(color);
								int red = Color.red(color);
								int green = Color.green(color);
								int blue = Color.blue(color);
								int amount = 20;

								red = Math.round(red * (1 - (amount / 100f)));
								green = Math.round(green
										* (1 - (amount / 100f)));
								blue = Math.round(blue
										* (1 - (amount / 100f)));

								red = Math.min(red, 255);
								green = Math.min(green, 255);
								blue = Math.min(blue, 255);

								window.setStatusBarColor(Color.argb(alpha,
										red, green, blue));
							}
						}
					} else {

						textVie1.setVisibility(View.INVISIBLE);
						if (!backgroundColor.equalsIgnoreCase("")) {

							hearder_color.setBackground(AppUtils
									.colorDrawable(backgroundColor));
							hearder_color
									.setElevation(getResources()
											.getDimension(
													R.dimen.hearder_zero_elevation));
							Window window = this.getWindow();
							// clear FLAG_TRANSLUCENT_STATUS flag:
							window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

							// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to
							// the window:
							window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

							// finally change the color:
							int color = Color.parseColor(backgroundColor);
							int alpha = Color.alpha(color);
							int red = Color.red(color);
							int green = Color.green(color);
							int blue = Color.blue(color);
							int amount = 20;

							red = Math.round(red * (1 - (amount / 100f)));
							green = Math.round(green * (1 - (amount / 100f)));
							blue = Math.round(blue * (1 - (amount / 100f)));

							red = Math.min(red, 255);
							green = Math.min(green, 255);
							blue = Math.min(blue, 255);

							window.setStatusBarColor(Color.argb(alpha, red,
									green, blue));
						}
					}

					// The body font applies to the prompt text, the resend link and the code
					// field. The button font is handled separately below.
					if (!fontStyle.equalsIgnoreCase("")) {
						if (fontStyle.equalsIgnoreCase("Arial")) {

							bodyFontPath = "fonts/arial.ttf";

						} else if (fontStyle.equalsIgnoreCase("Courier New")) {

							bodyFontPath = "fonts/courier new.ttf";

						} else if (fontStyle.equalsIgnoreCase("Georgia")) {

							bodyFontPath = "fonts/georgia regular.ttf";

						} else if (fontStyle
								.equalsIgnoreCase("Times New Roman")) {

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

						bodyTypeface = bodyFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(this.getAssets(),
								bodyFontPath);
						textVie2.setTypeface(bodyTypeface);
						resendCodeText.setTypeface(bodyTypeface);
						codeEt.setTypeface(bodyTypeface);

					}

					if (!buttonFontStyle.equalsIgnoreCase("")) {
						if (buttonFontStyle.equalsIgnoreCase("Arial")) {

							buttonFontPath = "fonts/arial.ttf";

						} else if (buttonFontStyle
								.equalsIgnoreCase("Courier New")) {

							buttonFontPath = "fonts/courier new.ttf";

						} else if (buttonFontStyle
								.equalsIgnoreCase("Georgia")) {

							buttonFontPath = "fonts/georgia regular.ttf";

						} else if (buttonFontStyle
								.equalsIgnoreCase("Times New Roman")) {

							buttonFontPath = "fonts/times new roman regular.ttf";

						} else if (buttonFontStyle
								.equalsIgnoreCase("Trebuchet MS")) {

							buttonFontPath = "fonts/Trebuchet MS.ttf";

						} else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {

							buttonFontPath = "fonts/verdana regular.ttf";

						} else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {

							buttonFontPath = "fonts/cambria.ttf";

						} else if (buttonFontStyle
								.equalsIgnoreCase("Franklin Gothic Book")) {

							buttonFontPath = "fonts/franklin gothic book.ttf";

						}

						buttonTypeface = buttonFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(
								this.getAssets(), buttonFontPath);
						submitButton.setTypeface(buttonTypeface);
					}

					// Custom button styling happens only when a button colour is set. An empty
					// opacity then skips only the fade, but a non-numeric one throws.
					if (!tabColor.equalsIgnoreCase("")) {

						if (!tabTextColor.equalsIgnoreCase("")) submitButton.setTextColor(Color
								.parseColor(tabTextColor));

						// a malformed opacity aborts before the button is styled
						if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
						submitButton.setBackground(AppUtils
								.buttonBackground(MenuLogin.this, tabColor,
										buttonShadowColor, 8));

						if ((buttonOpacity != null)
								&& (!(buttonOpacity.equalsIgnoreCase("")))) {
							Float alpha = Float.parseFloat(buttonOpacity);
							// Using the same from and to value together with fillAfter holds the
							// button at a fixed opacity instead of animating it. For example,
							// "0.7" keeps it at 70%.
							AlphaAnimation alphaAnim = new AlphaAnimation(
									alpha, alpha);
							alphaAnim.setFillAfter(true);
							submitButton.startAnimation(alphaAnim);
						}

					}

					// Pressing swaps in the highlight background, and lifting or cancelling
					// restores the normal one with its opacity. Returning false leaves the event
					// unconsumed, so the click listener set below still fires.
					submitButton.setOnTouchListener(new View.OnTouchListener() {

						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if (event.getAction() == MotionEvent.ACTION_DOWN) {

								if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
								submitButton.setBackground(AppUtils.pressedButtonBackground(
										MenuLogin.this, tabColor,
										buttonHighlightColor, 8));

							} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

								if (!tabTextColor.equalsIgnoreCase("")) submitButton.setTextColor(Color
										.parseColor(tabTextColor));
								ButtonStyler.applyButtonBackground(buttonOpacity,
										MenuLogin.this, tabColor,
										buttonShadowColor, 8, submitButton);

								if ((buttonOpacity != null)
										&& (!(buttonOpacity
												.equalsIgnoreCase("")))) {
									Float alpha = Float.parseFloat(buttonOpacity);
									AlphaAnimation alphaAnim = new AlphaAnimation(
											alpha, alpha);
									alphaAnim.setFillAfter(true);
									submitButton.startAnimation(alphaAnim);
								}

							} else if (event.getAction() == MotionEvent.ACTION_UP) {

								if (!tabTextColor.equalsIgnoreCase("")) submitButton.setTextColor(Color
										.parseColor(tabTextColor));
								ButtonStyler.applyButtonBackground(buttonOpacity,
										MenuLogin.this, tabColor,
										buttonShadowColor, 8, submitButton);

								if ((buttonOpacity != null)
										&& (!(buttonOpacity
												.equalsIgnoreCase("")))) {
									Float alpha = Float.parseFloat(buttonOpacity);
									AlphaAnimation alphaAnim = new AlphaAnimation(
											alpha, alpha);
									alphaAnim.setFillAfter(true);
									submitButton.startAnimation(alphaAnim);
								}

							}
							return false;
						}

					});

					// The text colour is applied even without a custom button colour.
					if (!tabTextColor.equalsIgnoreCase("")) {
						submitButton.setTextColor(Color
								.parseColor(tabTextColor));
					}

					builder.setView(view);

					// The link is disabled at once so repeated taps cannot send several resend
					// requests. Offline, the retry button resends only once a connection exists.
					// Back closes the loading dialog and enables the link again.
					resendCodeText.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							resendCodeText.setEnabled(false);

							if (Internet_Service.isConnected) {
								resendOtp(country, emailAddress);
							} else {
								LoadingDialog
										.show(MenuLogin.this, fontStyle,
												buttonFontStyle, tabColor,
												tabTextColor,
												buttonShadowColor,
												buttonOpacity,
												buttonHighlightColor);
								LoadingDialog.retryButton
										.setOnClickListener(new View.OnClickListener() {

											@Override
											public void onClick(View v) {
												if (Internet_Service.isConnected) {

													LoadingDialog.dialog
															.cancel();
													resendOtp(country,
															emailAddress);
												}

											}
										});

								LoadingDialog.dialog
										.setOnKeyListener(new DialogInterface.OnKeyListener() {

											@Override
											public boolean onKey(
													DialogInterface dialog,
													int keyCode,
													KeyEvent event) {
												if (keyCode == KeyEvent.KEYCODE_BACK) {
													resendCodeText
															.setEnabled(true);
													LoadingDialog.dialog
															.dismiss();
												}
												// Returning true consumes every key while the
												// loading dialog is open, not only Back.
												return true;
											}
										});
							}

						}
					});

					// create alert dialog
					final AlertDialog alertDialog1 = builder.create();
					// show() comes before the submit and close listeners are attached, because
					// those listeners need this dialog instance.
					alertDialog1.show();

					// The listener gets the code field and the dialog so it can read the code and
					// close the dialog.
					submitButton.setOnClickListener(new ExistingUserVerifyClickListener(this, codeEt,
							alertDialog1));

					close_alert.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Closing the dialog abandons this OTP attempt and gives the login
							// button back.
							alertDialog1.cancel();
							loginButton.setEnabled(true);
						}
					});

				}
			}

		} catch (Exception e) {
			// Any JSON, colour or number parsing failure stops here with only a stack trace.
			// Dialogs not yet shown stay unshown, and loginButton keeps its current state.
			e.printStackTrace();
		}
	}
    public String email;
    public String totalSum, order, note;
    public String emailId;
	public boolean enabled = true;





	public void showLoginReport(JSONObject userInfo) {
		try {
			JSONArray userList = userInfo.getJSONArray("UserProfileList");
			// An empty profile list only re-enables submit. No dialog is shown and there is no
			// navigation.
			if (userList.length() == 0) {
				submitButton.setEnabled(true);
			} else {

				// Each pass overwrites the same fields, so when the list holds more than one
				// profile the last entry decides what is stored and sent on. Missing keys reset
				// the field to "" rather than keeping an earlier entry's value.
				for (int i = 0; i < userList.length(); i++) {
					JSONObject subObj = userList.getJSONObject(i);


					if (subObj.isNull("UserEmail") == false &&
							!TextUtils.isEmpty("UserEmail")) {

						email = subObj.getString("UserEmail");

					}
					else {
						email = "";
					}


					if (subObj.isNull("PhoneNo") == false &&
							!TextUtils.isEmpty("PhoneNo")) {
						phoneNo = subObj.getString("PhoneNo");

					}
					else {
						phoneNo = "";
					}

					if (subObj.isNull("FirstName") == false &&
							!TextUtils.isEmpty("FirstName")) {

						firstName = subObj.getString("FirstName");

					}
					else {
						firstName = "";
					}


					if (subObj.isNull("LastName") == false &&
							!TextUtils.isEmpty("LastName")) {

						lastName = subObj.getString("LastName");

					}
					else {
						lastName = "";
					}

					if (subObj.isNull("UserId") == false &&
							!TextUtils.isEmpty("UserId")) {

						// The gender field holds the profile's UserId here. Every later "UserId"
						// extra and the stored UserId come from gender, so both fields must keep
						// being assigned together.
						gender = subObj.getString("UserId");
						userId= subObj.getString("UserId");

					}
					else {
						gender = "";
					}

				}



				// Both buttons are re-enabled once a non-empty profile list arrives, before any
				// navigation or dialog.
				loginButton.setEnabled(true);
				submitButton.setEnabled(true);


				// The account is treated as complete only when first name, last name and email are
				// all non-empty. Otherwise the user gets the details dialog below instead of being
				// sent on.
				if (!firstName.isEmpty() && !lastName.isEmpty()
						&& !email.isEmpty() ) {

					// These three preference files are written with commit(), which is
					// synchronous, so they are on disk before the next activity starts and reads
					// them.
					SharedPreferences preferences = getSharedPreferences(
							"Rolename", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("emailid",email);
					editor.commit();

					SharedPreferences preferences2 = getSharedPreferences(
							"Signindetails", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor2 = preferences2.edit();
					editor2.putString("signinval", "Usertrue");
					editor2.commit();

					SharedPreferences preferences3 = getSharedPreferences(
							"SigninUserdetails", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor3 = preferences3.edit();
					editor3.putString("UserId", gender);
					editor3.putString("FirstName", firstName);
					editor3.putString("LastName", lastName);
					editor3.putString("UserEmail", email);
					editor3.commit();


					SharedPreferences shared = getSharedPreferences("CustomApp_firebase", Context.MODE_PRIVATE);
					String regId = (shared.getString("regId", ""));

					// The device token is only sent when one has already been stored. The ""
					// default covers the case where no token exists yet.
					if(regId!=null && !regId.equalsIgnoreCase("")){

						sendDeviceUserInfo(regId,gender);
					}

					// Only runs when this screen was opened with a notification id, and uses the
					// UserId resolved above.
					if(notificationId!=null){

						verifyPromoCodeLimit(notificationId,gender);
					}
					final SharedPreferences REQUIREUSERACCOUNTYESCheck = getSharedPreferences("REQUIREUSERACCOUNTYES",
							Context.MODE_PRIVATE); 
					String mydata = (REQUIREUSERACCOUNTYESCheck.getString("REQUIREUSERACCOUNTYES", "NO"));
					Intent next;
					// Guest mode (guestFlag 1) or a stored REQUIREUSERACCOUNTYES of "YES" takes
					// precedence over the order type and always goes to SubmitOrder. The stored
					// value defaults to "NO" when it was never written. The comparison ignores
					// case.
					if(guestFlag==1 || mydata.equalsIgnoreCase("YES")) {
						// Every branch passes the same cart lists under the same keys. The
						// receiving screens read them by key, so a key renamed here must be
						// renamed in every branch and in the receivers.
						next = new Intent(getApplicationContext(), SubmitOrder.class);
						next.putExtra("UserId", gender);
						next.putExtra("KEY_COMPANYID", companyId);
						next.putExtra("Guestlogin", "Guest");
						next.putExtra("UserEmail", email);
						next.putExtra("BACKDUMMY", backDummy);
						next.putExtra("FirstName", firstName);
						next.putExtra("LastName", lastName);
						next.putExtra("UserEmail", email);
						next.putExtra("City",OrderSession.getCity());
						next.putExtra("State",OrderSession.getState());
						next.putExtra("Line1",OrderSession.getLine1());
						next.putExtra("Line2",OrderSession.getLine2());
						next.putExtra("Zip",OrderSession.getZip());
						next.putExtra("AddressId1", addressId1);
						next.putExtra("AppId", appId);
						// Both "PhoneNo" and "USERPHONENO" carry emailAddress, not email. The
						// receiving screen reads phone data under these keys.
						next.putExtra("PhoneNo",emailAddress);
						next.putExtra("AddressId", addressId);
						next.putExtra("CompanyName", companyName);
						next.putExtra("LocationId", locationId);
						next.putExtra("USERPHONENO", emailAddress);
						next.putExtra("ForeColour", foreColour);
						next.putExtra("Logo", logo);
						next.putExtra("HeaderTextColor", headerTextColor);
						next.putExtra("bgColor", backgroundColor);
						next.putExtra("AppName", appName);
						next.putExtra("ButtonTextColor", buttonTextColor);
						next.putExtra("TabColor", tabColor);
						next.putStringArrayListExtra("Name", itemNames);
						next.putStringArrayListExtra("ItemTaxes", itemTaxes);
						next.putStringArrayListExtra("itemCustomTax", itemCustomTaxes);
                        next.putStringArrayListExtra("itemCustomTaxLabel",itemCustomTaxLabels);
						next.putStringArrayListExtra("ItemUnitQty", itemUnitQtys);

						next.putStringArrayListExtra("PriceType", priceTypes);
						next.putStringArrayListExtra("UnitName", unitNames);
						next.putStringArrayListExtra("Price", prices);
						next.putStringArrayListExtra("Quantity", quantities);
						next.putStringArrayListExtra("Id", itemIds);
						next.putExtra("OrderType", orderType);
						next.putExtra("TotalSum", totalSum);
						next.putExtra("NOTE", note);
						next.putExtra("FontSize", fontSize);
						next.putExtra("FontStyle", fontStyle);
						next.putExtra("FontWeight", fontWeight);
						next.putExtra("ButtonFontSize", buttonFontSize);
						next.putExtra("ButtonFontStyle", buttonFontStyle);
						next.putExtra("ButtonFontWeight", buttonFontWeight);
						next.putExtra("HeaderFontSize", headerFontSize);
						next.putExtra("HeaderFontStyle", headerFontStyle);
						next.putExtra("HeaderFontWeight", headerFontWeight);
						next.putExtra("ORDER", order);
						next.putExtra("TitleVisible",titleVisible);
						next.putExtra("LogoVisible",logoVisible);
					}

					else if (orderType.equalsIgnoreCase("Delivery")) {

						next = new Intent(getApplicationContext(),
								OrderView.class);
						next.putExtra("UserId", gender);
						next.putExtra("KEY_COMPANYID", companyId);
						next.putExtra("Guestlogin", "Guest");
						next.putExtra("UserEmail", email);
						next.putExtra("BACKDUMMY", backDummy);
						next.putExtra("FirstName", firstName);
						next.putExtra("LastName", lastName);
						next.putExtra("UserEmail", email);
						// Delivery passes the address parts from OrderSession. Shipping and the
						// fallback branch leave them out and only pass AddressId.
						next.putExtra("City",OrderSession.getCity());
						next.putExtra("State",OrderSession.getState());
						next.putExtra("Line1",OrderSession.getLine1());
						next.putExtra("Line2",OrderSession.getLine2());
						next.putExtra("Zip",OrderSession.getZip());
						next.putExtra("AddressId1", addressId1);
						next.putExtra("AppId", appId);
						next.putExtra("AddressId", addressId);
						next.putExtra("CompanyName", companyName);
						next.putExtra("LocationId", locationId);
						next.putExtra("USERPHONENO", emailAddress);
						next.putExtra("ForeColour", foreColour);
						next.putExtra("Logo", logo);
						next.putExtra("HeaderTextColor", headerTextColor);
						next.putExtra("bgColor", backgroundColor);
						next.putExtra("AppName", appName);
						next.putExtra("ButtonTextColor", buttonTextColor);
						next.putExtra("TabColor", tabColor);
						next.putStringArrayListExtra("Name", itemNames);
						next.putStringArrayListExtra("ItemTaxes", itemTaxes);
						next.putStringArrayListExtra("itemCustomTax", itemCustomTaxes);
                        next.putStringArrayListExtra("itemCustomTaxLabel",itemCustomTaxLabels);
						next.putStringArrayListExtra("ItemUnitQty", itemUnitQtys);
						next.putStringArrayListExtra("PriceType", priceTypes);
						next.putStringArrayListExtra("UnitName", unitNames);
						next.putStringArrayListExtra("Price", prices);
						next.putStringArrayListExtra("Quantity", quantities);
						next.putStringArrayListExtra("Id", itemIds);
						next.putExtra("OrderType", orderType);
						next.putExtra("TotalSum", totalSum);
						next.putExtra("NOTE", note);
						next.putExtra("FontSize", fontSize);
						next.putExtra("FontStyle", fontStyle);
						next.putExtra("FontWeight", fontWeight);
						next.putExtra("ButtonFontSize", buttonFontSize);
						next.putExtra("ButtonFontStyle", buttonFontStyle);
						next.putExtra("ButtonFontWeight", buttonFontWeight);
						next.putExtra("HeaderFontSize", headerFontSize);
						next.putExtra("HeaderFontStyle", headerFontStyle);
						next.putExtra("HeaderFontWeight", headerFontWeight);
						next.putExtra("ORDER", order);
						next.putExtra("TitleVisible",titleVisible);
						next.putExtra("LogoVisible",logoVisible);
						next.putExtra("USERPHONENO",emailAddress);
						next.putExtra("PhoneNo",emailAddress);

					}

					else if (orderType.equalsIgnoreCase("Shipping")) {

						next = new Intent(getApplicationContext(),
								OrderView.class);
						next.putExtra("UserId", gender);
						next.putExtra("KEY_COMPANYID", companyId);
						next.putExtra("BACKDUMMY", backDummy);
						next.putExtra("UserEmail", email);
						next.putExtra("Guestlogin", "Guest");
						next.putExtra("FirstName", firstName);
						next.putExtra("LastName", lastName);
						next.putExtra("UserEmail", email);
						next.putExtra("AppId", appId);
						next.putExtra("PhoneNo",emailAddress);
						next.putExtra("AddressId", addressId);
						next.putExtra("CompanyName", companyName);
						next.putExtra("LocationId", locationId);
						next.putExtra("USERPHONENO", emailAddress);
						next.putExtra("PhoneNo", emailAddress);
						next.putExtra("ForeColour", foreColour);
						next.putExtra("Logo", logo);
						next.putExtra("HeaderTextColor", headerTextColor);
						next.putExtra("bgColor", backgroundColor);
						next.putExtra("AppName", appName);
						next.putExtra("ButtonTextColor", buttonTextColor);
						next.putExtra("TabColor", tabColor);
						next.putStringArrayListExtra("Name", itemNames);
						next.putStringArrayListExtra("ItemTaxes", itemTaxes);
						next.putStringArrayListExtra("itemCustomTax", itemCustomTaxes);
                        next.putStringArrayListExtra("itemCustomTaxLabel",itemCustomTaxLabels);
						next.putStringArrayListExtra("ItemUnitQty", itemUnitQtys);
						next.putStringArrayListExtra("PriceType", priceTypes);
						next.putStringArrayListExtra("UnitName", unitNames);
						next.putStringArrayListExtra("Price", prices);
						next.putStringArrayListExtra("Quantity", quantities);
						next.putStringArrayListExtra("Id", itemIds);
						next.putExtra("OrderType", orderType);
						next.putExtra("TotalSum", totalSum);
						next.putExtra("NOTE", note);
						next.putExtra("FontSize", fontSize);
						next.putExtra("FontStyle", fontStyle);
						next.putExtra("FontWeight", fontWeight);
						next.putExtra("ButtonFontSize", buttonFontSize);
						next.putExtra("ButtonFontStyle", buttonFontStyle);
						next.putExtra("ButtonFontWeight", buttonFontWeight);
						next.putExtra("HeaderFontSize", headerFontSize);
						next.putExtra("HeaderFontStyle", headerFontStyle);
						next.putExtra("HeaderFontWeight", headerFontWeight);
						next.putExtra("TitleVisible",titleVisible);
						next.putExtra("LogoVisible",logoVisible);

					}

					else {

						next = new Intent(getApplicationContext(),
								OrderView.class);
						next.putExtra("UserId", gender);
						next.putExtra("KEY_COMPANYID", companyId);
						next.putExtra("BACKDUMMY", backDummy);
						next.putExtra("UserEmail", email);
						next.putExtra("Guestlogin", "Guest");
						next.putExtra("FirstName", firstName);
						next.putExtra("LastName", lastName);
						next.putExtra("UserEmail", email);
						next.putExtra("AppId", appId);
						next.putExtra("PhoneNo",emailAddress);
						next.putExtra("AddressId", addressId);
						next.putExtra("CompanyName", companyName);
						next.putExtra("LocationId", locationId);
						next.putExtra("USERPHONENO", emailAddress);
						next.putExtra("PhoneNo", emailAddress);
						next.putExtra("ForeColour", foreColour);
						next.putExtra("Logo", logo);
						next.putExtra("HeaderTextColor", headerTextColor);
						next.putExtra("bgColor", backgroundColor);
						next.putExtra("AppName", appName);
						next.putExtra("ButtonTextColor", buttonTextColor);
						next.putExtra("TabColor", tabColor);
						next.putStringArrayListExtra("Name", itemNames);
						next.putStringArrayListExtra("ItemTaxes", itemTaxes);
						next.putStringArrayListExtra("itemCustomTax", itemCustomTaxes);
                        next.putStringArrayListExtra("itemCustomTaxLabel",itemCustomTaxLabels);
						next.putStringArrayListExtra("ItemUnitQty", itemUnitQtys);

						next.putStringArrayListExtra("PriceType", priceTypes);
						next.putStringArrayListExtra("UnitName", unitNames);
						next.putStringArrayListExtra("Price", prices);
						next.putStringArrayListExtra("Quantity", quantities);
						next.putStringArrayListExtra("Id", itemIds);
						next.putExtra("OrderType", orderType);
						next.putExtra("TotalSum", totalSum);
						next.putExtra("NOTE", note);
						next.putExtra("FontSize", fontSize);
						next.putExtra("FontStyle", fontStyle);
						next.putExtra("FontWeight", fontWeight);
						next.putExtra("ButtonFontSize", buttonFontSize);
						next.putExtra("ButtonFontStyle", buttonFontStyle);
						next.putExtra("ButtonFontWeight", buttonFontWeight);
						next.putExtra("HeaderFontSize", headerFontSize);
						next.putExtra("HeaderFontStyle", headerFontStyle);
						next.putExtra("HeaderFontWeight", headerFontWeight);
						next.putExtra("TitleVisible",titleVisible);
						next.putExtra("LogoVisible",logoVisible);

					}

					// next is assigned on every path of the chain above, so it is never unassigned
					// here.
					startActivity(next);


				}
				else {

                    // Profile incomplete: a non-cancelable dialog asks for the names and email.
                    // Its continue button is handed to SubmitClickListener.
                    LayoutInflater inflater;

                    AlertDialog.Builder builder1 = new AlertDialog.Builder(MenuLogin.this);
                    builder1.setCancelable(false);
                    inflater = LayoutInflater.from(MenuLogin.this);


                    final View customLayout = inflater.inflate(R.layout.menudetails_alert,
                            null);

                    RelativeLayout layout=(RelativeLayout)customLayout.findViewById(R.id.title);
                    TextView txtView=(TextView)customLayout.findViewById(R.id.Header);
                    final EditText firstname=(EditText) customLayout.findViewById(R.id.First_Name);
                    final EditText lastname = (EditText) customLayout.findViewById(R.id.Last_Name);
                    // This local shadows the email field. Inside the dialog code, email means the
                    // EditText, not the profile string.
                    final EditText email =(EditText) customLayout.findViewById(R.id.Email_ID);
                    continueButton =(Button) customLayout.findViewById(R.id.Submit2);

                    email.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            //empty method
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            //empty method
                        }
                        @Override
                        public void afterTextChanged(Editable s) {
                            // Spaces are removed from the email field as the user types. setText
                            // fires this watcher again, and the equals check ends that loop once
                            // no spaces remain. The cursor is moved to the end because setText
                            // resets it.
                            String sstr=s.toString().replaceAll(" ","");
                            if(!s.toString().equals(sstr))
                            {
                                email.setText(sstr);
                                email.setSelection(sstr.length());
                            }

                        }
                    });

                    lastname.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            //empty method
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            //empty method
                        }
                        @Override
                        public void afterTextChanged(Editable s) {
                            // Same space stripping as for the email field. This means last names
                            // cannot contain spaces.
                            String sstr=s.toString().replaceAll(" ","");

                            if(!s.toString().equals(sstr))
                            {
                                lastname.setText(sstr);
                                lastname.setSelection(sstr.length());
                            }

                        }
                    });


                    firstname.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            //empty method
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            //empty method
                        }
                        @Override
                        public void afterTextChanged(Editable s) {
                            // Same space stripping. This means first names cannot contain spaces.
                            String sstr=s.toString().replaceAll(" ","");
                            if(!s.toString().equals(sstr))
                            {
                                firstname.setText(sstr);
                                firstname.setSelection(sstr.length());
                            }

                        }
                    });

                    // Dialog styling comes from the stored PageStyles preferences. Every key
                    // defaults to "", and each styling step below is skipped when its value is "".
                    final SharedPreferences checkfortm = getSharedPreferences("PageStyles",
                            Context.MODE_PRIVATE); 

                            backgroundColor=checkfortm.getString("PageStylesBackgroundColor","");
                            checkfortm.getString("PageStylesBackgroundImageUrl","");
                            fontStyle=checkfortm.getString("PageStylesBodyFont","");
                            foreColour=checkfortm.getString("PageStylesBodyTextColor","");
                            tabColor=checkfortm.getString("PageStylesButtonColor","");
                            buttonHighlightColor=checkfortm.getString("PageStylesButtonHighlightColor","");
                            buttonOpacity=checkfortm.getString("PageStylesButtonOpacity","");
                            buttonShadowColor=checkfortm.getString("PageStylesButtonShadowColor","");
                            buttonTextColor=checkfortm.getString("PageStylesButtonTextColor","");
                            buttonFontStyle=checkfortm.getString("PageStylesButtonTextFont","");
                            String showTitle=checkfortm.getString("PageStylesShowTitle","");
                            headerTextColor=checkfortm.getString("PageStylesTextColor","");
                            String titleBarColor=checkfortm.getString("PageStylesTitleBarColor","");
                            headerFontStyle=checkfortm.getString("PageStylesTitleBarFont","");

                  // Only the literal "true" (any case) shows the title bar. Any other non-empty
                  // value takes the hidden-title branch.
                  if (!showTitle.equalsIgnoreCase("")) {

                            if (showTitle.equalsIgnoreCase("true")) {
                                txtView.setVisibility(View.VISIBLE);

                                if (!(titleBarColor.equalsIgnoreCase(""))) {

                                    layout.setBackground(AppUtils.buildSolidBackground(titleBarColor));


                                    // The title bar is raised with an elevation only when it is
                                    // visible and coloured. The hidden-title branches use the zero
                                    // elevation.
                                    layout.setElevation(getResources().getDimension(R.dimen.hearder_elevation));




                                    Window window = getWindow();
                                    // The translucent status bar flag is cleared and the system
                                    // bar background flag is added first. Without that,
                                    // setStatusBarColor below has no visible effect.
                                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                    // The status bar gets a darker shade of the title bar colour:
                                    // each of red, green and blue is scaled by 0.8 and rounded,
                                    // while alpha is kept. For example, #FF336699 has channels 51,
                                    // 102 and 153, which become 41, 82 and 122 (#FF29527A).
                                    // Color.parseColor throws IllegalArgumentException on a string
                                    // it cannot read, and the JSONException catch below does not
                                    // catch that.
                                    int color = Color.parseColor(titleBarColor);
                                    int alpha = Color.alpha(color);
                                    int red   = Color.red(color);
                                    int green = Color.green(color);
                                    int blue  = Color.blue(color);
                                    float darkenFactor = 0.8f;

                                    red   = Math.round(red   * darkenFactor);
                                    green = Math.round(green * darkenFactor);
                                    blue  = Math.round(blue  * darkenFactor);

                                    int finalColor = Color.argb(
                                            alpha,
                                            Math.min(red, 255),
                                            Math.min(green, 255),
                                            Math.min(blue, 255)
                                    );

                                    window.setStatusBarColor(finalColor);
                                }



                                if (!(headerFontStyle.equalsIgnoreCase(""))) {

                                    String fontPath = null;
                                    // Maps the stored font name to a bundled asset path. The
                                    // header, body and button lookups use the same name-to-file
                                    // table, so a new font must be added to all three.
                                    if (headerFontStyle.equalsIgnoreCase("Arial")) {
                                        fontPath = "fonts/arial.ttf";
                                    } else if (headerFontStyle.equalsIgnoreCase("Courier New")) {
                                        fontPath = "fonts/courier new.ttf";
                                    } else if (headerFontStyle.equalsIgnoreCase("Georgia")) {
                                        fontPath = "fonts/georgia regular.ttf";
                                    } else if (headerFontStyle.equalsIgnoreCase("Times New Roman")) {
                                        fontPath = "fonts/times new roman regular.ttf";
                                    } else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                                        fontPath = "fonts/Trebuchet MS.ttf";
                                    } else if (headerFontStyle.equalsIgnoreCase("Verdana")) {
                                        fontPath = "fonts/verdana regular.ttf";
                                    } else if (headerFontStyle.equalsIgnoreCase("Cambria")) {
                                        fontPath = "fonts/cambria.ttf";
                                    } else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                                        fontPath = "fonts/franklin gothic book.ttf";
                                    }

                                    // The typeface is loaded from the app's assets on every dialog
                                    // build.
                                    txtView.setTypeface(fontPath == null ? Typeface.DEFAULT : Typeface.
                                            createFromAsset(getAssets(),
                                                    fontPath));

                                }
                                if (!(headerTextColor.equalsIgnoreCase(""))) {

                                    txtView.setTextColor(Color.parseColor(headerTextColor));
                                }
                            }

                            else {
                                txtView.setVisibility(View.INVISIBLE);


                                if (!(backgroundColor.equalsIgnoreCase(""))) {
                                    Drawable bg = AppUtils.buildSolidBackground(backgroundColor);
                                    layout.setBackground(bg);


                                    layout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));



                                    Window window = getWindow();
                                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                    // Same 0.8 darkening as the title bar branch, but taken from
                                    // the page background colour because the title is hidden. For
                                    // example, 200,100,50 becomes 160,80,40 with alpha unchanged.
                                    int color = Color.parseColor(backgroundColor);
                                    int alpha = Color.alpha(color);
                                    int red   = Color.red(color);
                                    int green = Color.green(color);
                                    int blue  = Color.blue(color);
                                    float darkenFactor = 0.8f;

                                    red   = Math.round(red   * darkenFactor);
                                    green = Math.round(green * darkenFactor);
                                    blue  = Math.round(blue  * darkenFactor);

                                    int finalColor = Color.argb(
                                            alpha,
                                            Math.min(red, 255),
                                            Math.min(green, 255),
                                            Math.min(blue, 255)
                                    );

                                    window.setStatusBarColor(finalColor);

                                }
                            }
                        }
                        else {
                            txtView.setVisibility(View.INVISIBLE);
                            if (!(backgroundColor.equalsIgnoreCase(""))) {
                                Drawable bg = AppUtils.buildSolidBackground(backgroundColor);
                                layout.setBackground(bg);
                                layout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));


                                Window window = getWindow();
                                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                // An empty or missing PageStylesShowTitle ends up here and is
                                // styled like "false": the header is hidden and the status bar is
                                // the darkened background colour.
                                int color = Color.parseColor(backgroundColor);
                                int alpha = Color.alpha(color);
                                int red   = Color.red(color);
                                int green = Color.green(color);
                                int blue  = Color.blue(color);
                                float darkenFactor = 0.8f;

                                red   = Math.round(red   * darkenFactor);
                                green = Math.round(green * darkenFactor);
                                blue  = Math.round(blue  * darkenFactor);

                                int finalColor = Color.argb(
                                        alpha,
                                        Math.min(red, 255),
                                        Math.min(green, 255),
                                        Math.min(blue, 255)
                                );

                                window.setStatusBarColor(finalColor);



                            }
                        }

                    // The body font applies only to the three input fields.
                    if(!fontStyle.equalsIgnoreCase("")) {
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
                        } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                            bodyFontPath = "fonts/franklin gothic book.ttf";
                        }

                        bodyTypeface = bodyFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(),
                                bodyFontPath);

                        firstname.setTypeface(bodyTypeface);
                        lastname.setTypeface(bodyTypeface);
                        email.setTypeface(bodyTypeface);

                    }

                    // The button font applies only to the dialog's continue button, not to
                    // loginButton or submitButton.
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

                        buttonTypeface = buttonFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(),
                                buttonFontPath);
                        continueButton.setTypeface(buttonTypeface);
                    }



					// Custom button styling is applied only when a button colour is stored.
					// buttonTextColor and buttonOpacity are then parsed as a colour and a float,
					// and either one throws if it cannot be read.
					if (!(tabColor.equalsIgnoreCase(""))) {

                        if (!buttonTextColor.equalsIgnoreCase("")) continueButton.setTextColor(Color.parseColor(buttonTextColor));

                        if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                        // The resting background uses the button colour plus the shadow colour.
                        // The number 8 is passed the same way to every background builder in this
                        // dialog.
                        Drawable bg = AppUtils.buildButtonBackground(
                                MenuLogin.this,
                                tabColor,
                                buttonShadowColor,
                                8
                        );

                        continueButton.setBackground(bg);


                        if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                            // Opacity is set through a fixed-value AlphaAnimation with fillAfter,
                            // so the button keeps that alpha after the animation ends. The value
                            // is expected to be between 0 and 1.
                            AlphaAnimation buttonAlphaAnimation = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                            buttonAlphaAnimation.setFillAfter(true);                        continueButton.startAnimation(buttonAlphaAnimation);                        }
                    }

                    // Pressing swaps in the highlight gradient. Releasing or cancelling restores
                    // the resting background and opacity, and all three paths use the same values
                    // as the initial styling.
                    continueButton.setOnTouchListener(new View.OnTouchListener() {

                        public boolean onTouch(View v, MotionEvent ev) {

                            final int action = ev.getAction();
                            switch (action) {
                                case MotionEvent.ACTION_DOWN: {
                                    // The parse result is not kept. Its only effect is a
                                    // NumberFormatException when buttonOpacity is not a number.
                                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                                    Drawable bg = AppUtils.buildGradientBackground(
                                            MenuLogin.this,
                                            tabColor,
                                            buttonHighlightColor,
                                            8
                                    );

                                    continueButton.setBackground(bg);

                                    break;
                                }

                                case MotionEvent.ACTION_CANCEL: {
                                    if (!buttonTextColor.equalsIgnoreCase("")) continueButton.setTextColor(Color.parseColor(buttonTextColor));

                                    ButtonStyler.applyButtonBackground(buttonOpacity, MenuLogin.this, tabColor,
                                            buttonShadowColor, 8, continueButton);


                                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                                        AlphaAnimation buttonAlphaAnimation = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                                        buttonAlphaAnimation.setFillAfter(true);
                                        continueButton.startAnimation(buttonAlphaAnimation);
                                    }
                                    break;
                                }

                                case MotionEvent.ACTION_UP: {

                                    if (!buttonTextColor.equalsIgnoreCase("")) continueButton.setTextColor(Color.parseColor(buttonTextColor));

                                    ButtonStyler.applyButtonBackground(buttonOpacity, MenuLogin.this, tabColor,
                                            buttonShadowColor, 8, continueButton);


                                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                                        AlphaAnimation buttonAlphaAnimation = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                                        buttonAlphaAnimation.setFillAfter(true);
                                        continueButton.startAnimation(buttonAlphaAnimation);
                                    }
                                }

                            }
                            // Returning false leaves the event unconsumed, so the click listener
                            // set below still fires on ACTION_UP.
                            return false;
                        }
                    });

					// The text colour is applied even when no button colour is stored, as long as
					// a text colour exists.
					if(!buttonTextColor.equalsIgnoreCase("") ) {

						continueButton.setTextColor(Color.parseColor(buttonTextColor));
					}

                    builder1.setView(customLayout);

                    // The listener receives the EditTexts themselves, so it reads their values
                    // when the user taps, not when the dialog is built.
                    continueButton.setOnClickListener(new SubmitClickListener(MenuLogin.this, firstname, lastname, email));


                    // The dialog is kept in a field so other code in this class can dismiss it
                    // later.
                    dialog = builder1.create();
                    // show it
                    dialog.show();
                }
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	public String message;
	public boolean signInEnabled = true;

	/**
	 * Asks the promotion service whether this user has hit the usage limit for a promo code, and
	 * sets guestFlag to 0 if allowed or 1 if rejected. A rejection also clears the promo fields of
	 * OrderSession.
	 */
	public final void checkPromoCodeLimit(String promocode, String userid) {
		try {
			XmlParser parser = new XmlParser(13);
			HttpClient httpClient = new DefaultHttpClient();

			// String.valueOf turns a null argument into the text "null" rather than failing.
			// htmlEncode escapes markup characters so the values cannot break the XML body.
			String PromotionCodepostBody = "<GetPromotionCodeRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><GetAction>PromocodeMaxLimitByUserid</GetAction><PromoCode>" + TextUtils.htmlEncode(String.valueOf(promocode)) + "</PromoCode><UserId>" + TextUtils.htmlEncode(String.valueOf(userid)) + "</UserId></GetPromotionCodeRequest>";

			HttpPost httpPost = new HttpPost("https://api.business.example/Services/PromotionCodeService.svc/json/GetXml?APIKEY=YOUR_API_KEY");

			StringEntity entity = new StringEntity(PromotionCodepostBody, "UTF-8");
			entity.setContentType("text/xml");
			httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
			httpPost.setEntity(entity);
			org.apache.http.HttpResponse response = httpClient.execute(httpPost);

			String xml = EntityUtils.toString(response.getEntity());

			Element reqElement = parser.parse(xml).getDocumentElement();

			// Only a non-empty Already10Questions element refreshes authError and successMsg.
			// Otherwise the values left by an earlier call are tested below.
			NodeList nl = reqElement.getElementsByTagName("Already10Questions");
			for (int i = 0; i < nl.getLength() ; i++) {
				if (nl.item(i).getChildNodes().getLength() != 0) {
					authError = parser.getValue(reqElement, "AuthorizationError");
					successMsg = parser.getValue(reqElement, "SuccessMsg");
				}
			}

			// Only one of the two fields may be non-empty for a decision. If both are empty or
			// both are set, guestFlag and the order session stay as they were.
			if (authError.equalsIgnoreCase("") && !successMsg.equalsIgnoreCase("")) {
				guestFlag =0;
			} else if ((!authError.equalsIgnoreCase("")) && (successMsg.equalsIgnoreCase(""))) {
				guestFlag =1;
				ToastHelper.show(this, authError, fontStyle);
				// Promo code rejected: clear the current order session state
				OrderSession.instance();
				OrderSession.promoCode = null;
				OrderSession.promoType = null;
				OrderSession.promoValue = null;
				OrderSession.promoId = null;
				OrderSession.discountAmount = null;
				OrderSession.discountLabel = null;
				OrderSession.promoMessage = null;
				OrderSession.promoApplied = 0;
				OrderSession.promoExpiry = null;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	/**
	 * Sends the same request and applies the same rules as checkPromoCodeLimit. Keep both in step
	 * when the request or response format changes.
	 */
	public final void verifyPromoCodeLimit(String promocode, String userid) {
		try {
			XmlParser parser = new XmlParser(13);
			HttpClient httpClient = new DefaultHttpClient();

			String PromotionCodepostBody = "<GetPromotionCodeRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><GetAction>PromocodeMaxLimitByUserid</GetAction><PromoCode>" + TextUtils.htmlEncode(String.valueOf(promocode)) + "</PromoCode><UserId>" + TextUtils.htmlEncode(String.valueOf(userid)) + "</UserId></GetPromotionCodeRequest>";

			HttpPost httpPost = new HttpPost("https://api.business.example/Services/PromotionCodeService.svc/json/GetXml?APIKEY=YOUR_API_KEY");

			StringEntity entity = new StringEntity(PromotionCodepostBody, "UTF-8");
			entity.setContentType("text/xml");
			httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
			httpPost.setEntity(entity);
			org.apache.http.HttpResponse response = httpClient.execute(httpPost);

			String xml = EntityUtils.toString(response.getEntity());

			Element reqElement = parser.parse(xml).getDocumentElement();

			NodeList nl = reqElement.getElementsByTagName("Already10Questions");
			for (int i = 0; i < nl.getLength() ; i++) {
				if (nl.item(i).getChildNodes().getLength() != 0) {
					authError = parser.getValue(reqElement, "AuthorizationError");
					successMsg = parser.getValue(reqElement, "SuccessMsg");
				}
			}

			if (authError.equalsIgnoreCase("") && !successMsg.equalsIgnoreCase("")) {
				guestFlag =0;
			} else if ((!authError.equalsIgnoreCase("")) && (successMsg.equalsIgnoreCase(""))) {
				guestFlag =1;
				ToastHelper.show(this, authError, fontStyle);
				// Promo code rejected: clear the current order session state
				OrderSession.instance();
				OrderSession.promoCode = null;
				OrderSession.promoType = null;
				OrderSession.promoValue = null;
				OrderSession.promoId = null;
				OrderSession.discountAmount = null;
				OrderSession.discountLabel = null;
				OrderSession.promoMessage = null;
				OrderSession.promoApplied = 0;
				OrderSession.promoExpiry = null;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Handles the Google sign-in outcome. On success it stores the display name and email for the
	 * save task. On failure it hands control to handleUserLogin(false).
	 */
	public final void onSignInResult(GoogleSignInResult result) {
		if (result.getStatus().isSuccess()){

			// Signed in successfully, show authenticated UI.
			GoogleSignInAccount acct = result.getSignInAccount();

			String personName = acct.getDisplayName();
			userEmail = acct.getEmail();

			firstName2 =personName;

			// busy gates the save task, so a new SignInSaveTask starts only while it is true.
			if (busy){
				new PostLoginTask().execute();
			}
		} else {

			// A failed or cancelled sign-in never starts SignInSaveTask, so firstName2 and
			// userEmail keep any earlier values.
			handleUserLogin(false);
		}
	}
    public String bookedDate, timeStart;
    public String line2;
    public String userPassword;
    /**
     * Latch for the ten-digit formatter. While it is false, ten bare digits are not masked again.
     */
    public boolean reformatAllowed = true;
    public CountryCodePicker ccp;
    public Button signUp, cancel;
    public int authResult = 0;
    public boolean guestMode;

    // Google client to communicate with Google
    public GoogleApiClient mGoogleApiClient;

    /**
     * Sets up the layout, restores or reads the order state, applies the stored page styles, and
     * wires the four login paths: phone, Google, Facebook and guest. Registration is wired here
     * too.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.menu_login);

        // Allows network and disk access on the main thread for this thread from here on.
        // StrictMode no longer reports it.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        mobileField = findViewById(R.id.user_mobile_number);
        ccp = findViewById(R.id.country_code_picker);
        // The country picker is locked only in the food-truck build when its app id is the
        // placeholder value. In every other case it can be changed.
        if (getResources().getString(R.string.app_id).equalsIgnoreCase(getResources().getString(R.string.app_id_food_truck))) {
            ccp.setCcpClickable(!getResources().getString(R.string.app_id).equalsIgnoreCase("YOUR_APP_ID"));
        } else {
            ccp.setCcpClickable(true);
        }
        CartStore cartStore = new CartStore();
        // After recreation the values come from the saved bundle. The "instruction" list must be
        // present, because its size is read without a null check.
        if (savedInstanceState != null) {
            companyName = savedInstanceState
                    .getString("CompanyName");
            appName = savedInstanceState.getString("AppName");
            userId = savedInstanceState
                    .getString("UserId");
            firstName2 = savedInstanceState.getString("FirstName");
            lastName2 = savedInstanceState.getString("LastName");
            userEmail = savedInstanceState.getString("UserEmail");
            addressId = savedInstanceState.getString("AddressId");
            logo = savedInstanceState.getString("Logo");
            // getInstance is called before the static getter, so the session singleton exists
            // first.
            OrderSession.getInstance();
            notificationId = OrderSession.getNotificationId();
            orderType = savedInstanceState.getString("OrderType");
            order = savedInstanceState.getString("ORDER");
            backDummy = savedInstanceState.getString("BACKDUMMY");
            ArrayList<HashMap<String, String>> instruction = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("instruction");
            for (int i = 0; i < instruction.size(); i++) {
                // Each saved instruction row is written back at its original index.
                CartStore.setRowAt(i, instruction.get(i));
            }
            // The cart is refilled from the bundle only while it is empty. A cart that still holds
            // items in memory is not filled twice.
            if (cartStore.getPrices().isEmpty()) {
                cartStore.addTags((ArrayList<String>) savedInstanceState.getSerializable("StartTime"));
                cartStore.addNotes((ArrayList<String>) savedInstanceState.getSerializable("EndTime"));
                cartStore.addTitles((ArrayList<String>) savedInstanceState.getSerializable("itemprice"));
                cartStore.addPrices((ArrayList<String>) savedInstanceState.getSerializable("itemName"));
                cartStore.addTimes((ArrayList<String>) savedInstanceState.getSerializable("itemTaxes"));
                cartStore.addAddresses((ArrayList<String>) savedInstanceState.getSerializable("itemCustomTax"));
                cartStore.addPhones((ArrayList<String>) savedInstanceState.getSerializable("itemCustomTaxLabel"));
                cartStore.addDates((ArrayList<String>) savedInstanceState.getSerializable("ItemUnitQty"));
                cartStore.addCategories((ArrayList<String>) savedInstanceState.getSerializable("PriceType"));
                cartStore.addImages((ArrayList<String>) savedInstanceState.getSerializable("UnitName"));
                cartStore.addCodes((ArrayList<String>) savedInstanceState.getSerializable("itempid"));
                cartStore.addDescriptions((ArrayList<String>) savedInstanceState.getSerializable("quantity"));
                cartStore.addBrands((ArrayList<String>) savedInstanceState.getSerializable("itemdesc"));
                cartStore.addSizes((ArrayList<String>) savedInstanceState.getSerializable("imagetext"));
                cartStore.addUrls((ArrayList<String>) savedInstanceState.getSerializable("Oprice"));
                cartStore.addRemarks((ArrayList<String>) savedInstanceState.getSerializable("timePeriodId"));
                cartStore.addGroups((ArrayList<ArrayList<String>>) savedInstanceState.getSerializable("item_details"));
                cartStore.addItemLists((ArrayList<ArrayList<String>>) savedInstanceState.getSerializable("item_choices_details"));
            }
        }

        else {
            // First launch: values come from the launching intent. Any list not supplied is left
            // null instead of the empty list it was initialised with.
            Intent i = getIntent();
            employeeId = i.getStringExtra("EmployeeId");
            // These two reads are discarded. userId is not set from the intent.
            i.getStringExtra("Id");
            timeStart = i.getStringExtra("TimeStart");
            bookedDate = i.getStringExtra("BOOKEDDATE");
            name = i.getStringExtra("Name");
            city = i.getStringExtra("City");
            state = i.getStringExtra("State");
            line1 = i.getStringExtra("Line1");
            line2 = i.getStringExtra("Line2");
            zip = i.getStringExtra("Zip");
            addressId1 = i.getStringExtra("AddressId1");
            workDays = i.getStringExtra("WORKDAYS");
            interests = i.getStringExtra("SPECIALITIES");
            visitReason = i.getStringExtra("VisitReason");
            companyName = IntentExtras.getLastStringExtra(i, "KEY_ENDTIME", "Image", "CompanyName");
            companyId = i.getStringExtra("KEY_COMPANYID");
            logo = i.getStringExtra("Logo");
            i.getStringExtra("UserId");
            appId = i.getStringExtra("AppId");
            foreColour = i.getStringExtra("ForeColour");
            headerTextColor = i.getStringExtra("HeaderTextColor");
            backgroundColor = i.getStringExtra("bgColor");
            phoneNo = i.getStringExtra("PhoneNo");
            appName = i.getStringExtra("AppName");
            buttonTextColor = i.getStringExtra("ButtonTextColor");
            tabColor = i.getStringExtra("TabColor");
            note = i.getStringExtra("NOTE");
            orderType = i.getStringExtra("OrderType");
            totalSum = i.getStringExtra("TotalSum");
            fontSize = i.getStringExtra("FontSize");
            fontStyle = i.getStringExtra("FontStyle");
            fontWeight = i.getStringExtra("FontWeight");
            buttonFontSize = i.getStringExtra("ButtonFontSize");
            buttonFontStyle = i.getStringExtra("ButtonFontStyle");
            buttonFontWeight = i.getStringExtra("ButtonFontWeight");
            headerFontSize = i.getStringExtra("HeaderFontSize");
            headerFontStyle = i.getStringExtra("HeaderFontStyle");
            headerFontWeight = i.getStringExtra("HeaderFontWeight");
            order = i.getStringExtra("ORDER");
            logoVisible = i.getStringExtra("LogoVisible");
            titleVisible = i.getStringExtra("TitleVisible");
            locationId = i.getStringExtra("LocationId");
            backDummy = i.getStringExtra("BACKDUMMY");
            OrderSession.getInstance();
            notificationId = OrderSession.getNotificationId();
            itemNames = getIntent().getStringArrayListExtra("Name");
            itemTaxes = getIntent().getStringArrayListExtra("ItemTaxes");
            itemCustomTaxes = getIntent().getStringArrayListExtra("itemCustomTax");
            itemCustomTaxLabels = getIntent().getStringArrayListExtra("itemCustomTaxLabel");
            itemUnitQtys = getIntent().getStringArrayListExtra("ItemUnitQty");
            priceTypes = getIntent().getStringArrayListExtra("PriceType");
            unitNames = getIntent().getStringArrayListExtra("UnitName");
            prices = getIntent().getStringArrayListExtra("Price");
            quantities = getIntent().getStringArrayListExtra("Quantity");
            itemIds = getIntent().getStringArrayListExtra("Id");

        }
        // Style, app and location values read from the intent or saved state are overwritten here.
        // The preference default is "", so these fields are never null afterwards, and the
        // equalsIgnoreCase("") checks below depend on that.
        SharedPreferences pageStylesSettings = getSharedPreferences("PageStyles", MODE_PRIVATE);
        backgroundColor = pageStylesSettings.getString("PageStylesBackgroundColor", "");
        fontStyle = pageStylesSettings.getString("PageStylesBodyFont", "");
        foreColour = pageStylesSettings.getString("PageStylesBodyTextColor", "");
        tabColor = pageStylesSettings.getString("PageStylesButtonColor", "");
        buttonHighlightColor = pageStylesSettings.getString("PageStylesButtonHighlightColor", "");
        buttonOpacity = pageStylesSettings.getString("PageStylesButtonOpacity", "");
        buttonShadowColor = pageStylesSettings.getString("PageStylesButtonShadowColor", "");
        buttonTextColor = pageStylesSettings.getString("PageStylesButtonTextColor", "");
        buttonFontStyle = pageStylesSettings.getString("PageStylesButtonTextFont", "");
        String showTitle = pageStylesSettings.getString("PageStylesShowTitle", "");
        headerTextColor = pageStylesSettings.getString("PageStylesTextColor", "");
        String titlebarColor = pageStylesSettings.getString("PageStylesTitleBarColor", "");
        headerFontStyle = pageStylesSettings.getString("PageStylesTitleBarFont", "");
        SharedPreferences homeSettings = getSharedPreferences("Homesettings", MODE_PRIVATE);
        appName = homeSettings.getString("AppName", "");
        appId = homeSettings.getString("AppId", "");
        companyId = homeSettings.getString("CompanyId", "");
        SharedPreferences restaurantSettings = getSharedPreferences("RestaurantName&Icon", MODE_PRIVATE);
        locationId = restaurantSettings.getString("locationid", "");
        cancel = findViewById(R.id.signupbtn);
        LinearLayout layout = findViewById(R.id.BgImageLayout);
        // The page background is always white. The stored background colour is used only for the
        // header.
        layout.setBackgroundColor(Color.WHITE);
        RelativeLayout headerLayout = findViewById(R.id.title);
        guestLoginButton = findViewById(R.id.Guestlogin);
        loginButton = findViewById(R.id.login);
        // Only these eight font names map to an asset. The same mapping is used for the header and
        // body fonts below.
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
            buttonTypeface = buttonFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(),
                    buttonFontPath);
            cancel.setTypeface(buttonTypeface);
            guestLoginButton.setTypeface(buttonTypeface);
            loginButton.setTypeface(buttonTypeface);

        }
        ImageView backButton = findViewById(R.id.tbackbtn);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Everything from here to the end of onCreate shares one catch. An exception partway
        // through leaves the remaining views unstyled and without listeners.
        try {

            ImageView image = findViewById(R.id.llogo);
            orText = findViewById(R.id.or);
            emailLabel = findViewById(R.id.signUp);
            TextView header1 = findViewById(R.id.LoginHeading);

            // The heading text is fixed, whatever the page settings are.
            header1.setText("Please Login to Order the Menu");

            forgotText = findViewById(R.id.Forgot);
            gmailIcon = findViewById(R.id.gmail);
            TextView title = findViewById(R.id.verifyemail);
            logoImage = findViewById(R.id.facebook);
            emailField = findViewById(R.id.username);
            passwordField = findViewById(R.id.password);
            TextView Header = findViewById(R.id.Header);
            if (!showTitle.equalsIgnoreCase("")) {
                if (showTitle.equalsIgnoreCase("true")) {
                    Header.setVisibility(View.VISIBLE);
                    if (!titlebarColor.equalsIgnoreCase("")) {
                        headerLayout.setBackground(AppUtils.buildSolidBackground(titlebarColor));
                        // A visible title bar gets the raised elevation. Hidden-title layouts get
                        // the zero elevation.
                        headerLayout.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
                        Window window = getWindow();
                        // The translucent flag must be cleared, and the system-bar flag set, for
                        // setStatusBarColor to take effect.
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        // status bar takes the title bar colour darkened to 80%
                        int parsedColor = Color.parseColor(titlebarColor);
                        // Each RGB channel is scaled by 0.8 and alpha is kept. For example,
                        // #336699 (51, 102, 153) becomes (41, 82, 122). Since 255 × 0.8 is 204,
                        // the cap of 255 is never reached.
                        int darkenedColor = Color.argb(Color.alpha(parsedColor), Math.min(Math.round(Color.red(parsedColor) * 0.8F), 255), Math.min(Math.round(Color.green(parsedColor) * 0.8F), 255), Math.min(Math.round(Color.blue(parsedColor) * 0.8F), 255));
                        window.setStatusBarColor(darkenedColor);
                    }
                    String fontPath = null;
                    if (!headerFontStyle.equalsIgnoreCase("")) {
                        if (headerFontStyle.equalsIgnoreCase("Arial")) {
                            fontPath = "fonts/arial.ttf";
                        } else if (headerFontStyle.equalsIgnoreCase("Courier New")) {
                            fontPath = "fonts/courier new.ttf";
                        } else if (headerFontStyle.equalsIgnoreCase("Georgia")) {
                            fontPath = "fonts/georgia regular.ttf";
                        } else if (headerFontStyle.equalsIgnoreCase("Times New Roman")) {
                            fontPath = "fonts/times new roman regular.ttf";
                        } else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                            fontPath = "fonts/Trebuchet MS.ttf";
                        } else if (headerFontStyle.equalsIgnoreCase("Verdana")) {
                            fontPath = "fonts/verdana regular.ttf";
                        } else if (headerFontStyle.equalsIgnoreCase("Cambria")) {
                            fontPath = "fonts/cambria.ttf";
                        } else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                            fontPath = "fonts/franklin gothic book.ttf";
                        }
                        Typeface headerTypeface = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(),
                                fontPath);
                        Header.setTypeface(headerTypeface);
                    }
                    if (!headerTextColor.equalsIgnoreCase("")) {
                        Header.setTextColor(Color.parseColor(headerTextColor));
                        // MULTIPLY tints the back arrow with the header text colour, so the arrow
                        // matches the title.
                        backButton.setColorFilter(Color.parseColor(headerTextColor), PorterDuff.Mode.MULTIPLY);
                    }
                } else {
                    Header.setVisibility(View.GONE);

                    if (!backgroundColor.equalsIgnoreCase("")) {
                        headerLayout.setBackground(AppUtils.buildSolidBackground(backgroundColor));
                        headerLayout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
                        Window window = getWindow();
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        // When no title bar is shown, the status bar is always white darkened,
                        // (255 × 0.8) = 204 per channel, which is #CCCCCC. The configured
                        // background colour is not used for the status bar.
                        int parsedColor = Color.parseColor("#ffffff");
                        int darkenedColor = Color.argb(Color.alpha(parsedColor), Math.min(Math.round(Color.red(parsedColor) * 0.8F), 255), Math.min(Math.round(Color.green(parsedColor) * 0.8F), 255), Math.min(Math.round(Color.blue(parsedColor) * 0.8F), 255));
                        window.setStatusBarColor(darkenedColor);
                    }
                    // This runs after the solid background set above, so the header always ends up
                    // transparent in this branch. Only the status-bar change and the elevation set
                    // above remain.
                    headerLayout.setBackgroundColor(Color.TRANSPARENT);
                    backButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);

                }
            } else {
                Header.setVisibility(View.GONE);
                if (!backgroundColor.equalsIgnoreCase("")) {
                    headerLayout.setBackground(AppUtils.buildSolidBackground(backgroundColor));
                    headerLayout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
                    Window window = getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    int parsedColor = Color.parseColor("#ffffff");
                    int darkenedColor = Color.argb(Color.alpha(parsedColor), Math.min(Math.round(Color.red(parsedColor) * 0.8F), 255), Math.min(Math.round(Color.green(parsedColor) * 0.8F), 255), Math.min(Math.round(Color.blue(parsedColor) * 0.8F), 255));
                    window.setStatusBarColor(darkenedColor);
                }
                headerLayout.setBackgroundColor(Color.TRANSPARENT);
                backButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
            }
            // When a button colour is set, both input fields get a transparent fill and a 2-pixel
            // border in that colour. This only works if the selector drawable is a
            // GradientDrawable.
            if (!tabColor.equalsIgnoreCase("")) {

                emailField.setBackgroundResource(R.drawable.sample_btn_selector);
                GradientDrawable background = (GradientDrawable) emailField.getBackground();
                background.setColor(Color.TRANSPARENT);
                background.setStroke(2, Color.parseColor(tabColor));

                passwordField.setBackgroundResource(R.drawable.sample_btn_selector);
                GradientDrawable backgrounds = (GradientDrawable) passwordField.getBackground();
                backgrounds.setColor(Color.TRANSPARENT);
                backgrounds.setStroke(2, Color.parseColor(tabColor));
            }
            TextView guestOr = findViewById(R.id.guestor);
            TextView orTextView = findViewById(R.id.ortext);
        if (!fontStyle.equalsIgnoreCase("")) {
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
            } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                bodyFontPath = "fonts/franklin gothic book.ttf";
            }
            bodyTypeface = bodyFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(),
                    bodyFontPath);
            emailField.setTypeface(bodyTypeface);
            passwordField.setTypeface(bodyTypeface);
            forgotText.setTypeface(bodyTypeface);
            orText.setTypeface(bodyTypeface);
            emailLabel.setTypeface(bodyTypeface);
            guestOr.setTypeface(bodyTypeface);
            orTextView.setTypeface(bodyTypeface);
        }

            // Both branches apply the same rule: the guest button and its "or" label show only
            // when the GuestCheckout preference is "true". The default is "false".
            if (notificationId == null){

                SharedPreferences cancelPreferenceSettings = getSharedPreferences("GuestCheckout", MODE_PRIVATE);
                String checkOutStatus = cancelPreferenceSettings.getString("GUESTCHECKOUTYES", "false");

                if (checkOutStatus.equalsIgnoreCase("true")) {
                    guestLoginButton.setVisibility(View.VISIBLE);
                    guestOr.setVisibility(View.VISIBLE);
                }else {
                    guestLoginButton.setVisibility(View.GONE);
                    guestOr.setVisibility(View.GONE);
                }

            }else {

                SharedPreferences cancelPreferenceSettings = getSharedPreferences("GuestCheckout", MODE_PRIVATE);
                String checkOutStatus = cancelPreferenceSettings.getString("GUESTCHECKOUTYES", "false");

                if (checkOutStatus.equalsIgnoreCase("true")) {
                    guestLoginButton.setVisibility(View.VISIBLE);
                    guestOr.setVisibility(View.VISIBLE);
                }else {
                    guestLoginButton.setVisibility(View.GONE);
                    guestOr.setVisibility(View.GONE);
                }

            }

           // Shipping orders always hide the guest option, even when guest checkout is enabled.
           if (orderType.equalsIgnoreCase("Shipping"))
            {
                guestLoginButton.setVisibility(View.GONE);
                guestOr.setVisibility(View.GONE);
            }

         if (!tabColor.equalsIgnoreCase("")) {
            if (!buttonTextColor.equalsIgnoreCase("")) loginButton.setTextColor(Color.parseColor(buttonTextColor));
            if (!buttonTextColor.equalsIgnoreCase("")) guestLoginButton.setTextColor(Color.parseColor(buttonTextColor));
            if (!buttonTextColor.equalsIgnoreCase("")) cancel.setTextColor(Color.parseColor(buttonTextColor));

            // the opacity is parsed first so that a malformed value aborts the styling
            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
            loginButton.setBackground(AppUtils.buildButtonBackground(this, tabColor, buttonShadowColor, 8));
            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
            guestLoginButton.setBackground(AppUtils.buildButtonBackground(this, tabColor, buttonShadowColor, 8));
            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
            cancel.setBackground(AppUtils.buildButtonBackground(this, tabColor, buttonShadowColor, 8));
            // The same opacity is applied to all three buttons.
            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                float alpha = Float.parseFloat(buttonOpacity);
                // An animation from alpha to the same alpha, with fillAfter set, holds the button
                // at that alpha after it ends. A value of 0.6, for example, leaves the button at
                // 60% opacity until the next animation runs.
                AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
                alphaAnimation.setFillAfter(true);
                loginButton.startAnimation(alphaAnimation);
                alpha = Float.parseFloat(buttonOpacity);
                alphaAnimation = new AlphaAnimation(alpha, alpha);
                alphaAnimation.setFillAfter(true);
                cancel.startAnimation(alphaAnimation);
                alpha = Float.parseFloat(buttonOpacity);
                alphaAnimation = new AlphaAnimation(alpha, alpha);
                alphaAnimation.setFillAfter(true);
                guestLoginButton.startAnimation(alphaAnimation);
            }

        }
            guestLoginButton.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // Pressing swaps in the highlight gradient. Release or cancel restores the
                    // normal background, the text colour and the opacity animation. Returning
                    // false lets the click listener still receive the tap.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {

                        // The parse result is discarded. Its only effect is to throw if the
                        // opacity is not a number.
                        if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                        guestLoginButton.setBackground(AppUtils.buildGradientBackground(MenuLogin.this, tabColor, buttonHighlightColor, 8));

                    } else {
                        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                            if (!buttonTextColor.equalsIgnoreCase("")) guestLoginButton.setTextColor(Color.parseColor(buttonTextColor));
                            ButtonStyler.applyButtonBackground(MenuLogin.this.buttonOpacity, MenuLogin.this, tabColor, buttonShadowColor, 8, guestLoginButton);
                            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                                float alpha = Float.parseFloat(buttonOpacity);
                                AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
                                alphaAnimation.setFillAfter(true);
                                guestLoginButton.startAnimation(alphaAnimation);
                            }
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (!buttonTextColor.equalsIgnoreCase("")) guestLoginButton.setTextColor(Color.parseColor(buttonTextColor));
                            ButtonStyler.applyButtonBackground(MenuLogin.this.buttonOpacity, MenuLogin.this, tabColor, buttonShadowColor, 8, guestLoginButton);
                            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                                float alpha = Float.parseFloat(buttonOpacity);
                                AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
                                alphaAnimation.setFillAfter(true);
                                guestLoginButton.startAnimation(alphaAnimation);
                            }
                        }
                    }
                    return false;
                }
            });

            loginButton.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                        loginButton.setBackground(AppUtils.buildGradientBackground(MenuLogin.this, tabColor, buttonHighlightColor, 8));
                    } else {
                        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                            if (!buttonTextColor.equalsIgnoreCase("")) loginButton.setTextColor(Color.parseColor(buttonTextColor));
                            ButtonStyler.applyButtonBackground(MenuLogin.this.buttonOpacity, MenuLogin.this, tabColor, buttonShadowColor, 8, loginButton);
                            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                                float alpha = Float.parseFloat(buttonOpacity);
                                AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
                                alphaAnimation.setFillAfter(true);
                                loginButton.startAnimation(alphaAnimation);
                            }
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (!buttonTextColor.equalsIgnoreCase("")) loginButton.setTextColor(Color.parseColor(buttonTextColor));

                            ButtonStyler.applyButtonBackground(MenuLogin.this.buttonOpacity, MenuLogin.this, tabColor, buttonShadowColor, 8, loginButton);
                            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                                float alpha = Float.parseFloat(buttonOpacity);
                                AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
                                alphaAnimation.setFillAfter(true);
                                loginButton.startAnimation(alphaAnimation);
                            }

                        }
                    }
                    return false;
                }
            });

            cancel.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                        cancel.setBackground(AppUtils.buildGradientBackground(MenuLogin.this, tabColor, buttonHighlightColor, 8));
                    } else {
                        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                            if (!buttonTextColor.equalsIgnoreCase("")) cancel.setTextColor(Color.parseColor(buttonTextColor));

                            ButtonStyler.applyButtonBackground(MenuLogin.this.buttonOpacity, MenuLogin.this, tabColor, buttonShadowColor, 8, cancel);
                            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                                float alpha = Float.parseFloat(buttonOpacity);
                                AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
                                alphaAnimation.setFillAfter(true);
                                cancel.startAnimation(alphaAnimation);
                            }
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (!buttonTextColor.equalsIgnoreCase("")) cancel.setTextColor(Color.parseColor(buttonTextColor));
                            ButtonStyler.applyButtonBackground(MenuLogin.this.buttonOpacity, MenuLogin.this, tabColor, buttonShadowColor, 8, cancel);
                            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                                float alpha = Float.parseFloat(buttonOpacity);
                                AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
                                alphaAnimation.setFillAfter(true);
                                cancel.startAnimation(alphaAnimation);
                            }

                        }
                    }
                    return false;
                }
            });

            guestLoginButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The button is disabled on tap so a second tap cannot start another activity.
                    // Only the back key on the offline dialog enables it again here.
                    guestLoginButton.setEnabled(false);
                    if (Internet_Service.isConnected) {
                        Intent intent;
                        // All three order types open OrderView as a guest with the same extras.
                        // Only Delivery also passes ORDER, and Shipping puts Guestlogin after the
                        // company id. The address comes from OrderSession's static fields, not
                        // from the values read from the intent.
                        if (orderType.equalsIgnoreCase("Delivery")) {
                            intent = new Intent(getApplicationContext(),
                                    OrderView.class);
                            intent.putExtra("Guestlogin", ("Guestlogin"));
                            intent.putExtra("EMPLOYEEUSERID", userId);
                            intent.putExtra("KEY_COMPANYID", companyId);
                            intent.putExtra("BACKDUMMY", backDummy);
                            // EMPLOYEENAME is sent as an explicit null, so the key is present with
                            // no value.
                            intent.putExtra("EMPLOYEENAME", (String) null);
                            intent.putExtra("EMPLOYEEMAILID", userEmail);
                            intent.putExtra("City", OrderSession.city);
                            intent.putExtra("State", OrderSession.state);
                            intent.putExtra("Line1", OrderSession.line1);
                            intent.putExtra("Line2", OrderSession.line2);
                            intent.putExtra("Zip", OrderSession.zip);
                            intent.putExtra("AddressId1", addressId1);
                            intent.putExtra("CompanyName",companyName);
                            intent.putExtra("AppId", appId);
                            // KEY_COMPANYID is put a second time with the same value. A later
                            // putExtra with the same key replaces the earlier one.
                            intent.putExtra("KEY_COMPANYID", companyId);
                            intent.putExtra("Logo", logo);
                            intent.putExtra("ForeColour", foreColour);
                            intent.putExtra("HeaderTextColor", headerTextColor);
                            intent.putExtra("bgColor", backgroundColor);
                            intent.putExtra("AppName", appName);
                            intent.putExtra("ButtonTextColor", buttonTextColor);
                            intent.putExtra("TabColor", tabColor);
                            intent.putExtra("LocationId", locationId);
                            intent.putStringArrayListExtra("Name", itemNames);
                            intent.putStringArrayListExtra("ItemTaxes", itemTaxes);
                            intent.putStringArrayListExtra("itemCustomTax", itemCustomTaxes);
                            intent.putStringArrayListExtra("itemCustomTaxLabel", itemCustomTaxLabels);
                            intent.putStringArrayListExtra("ItemUnitQty", itemUnitQtys);
                            intent.putStringArrayListExtra("PriceType", priceTypes);
                            intent.putStringArrayListExtra("UnitName", unitNames);
                            intent.putStringArrayListExtra("Price", prices);
                            intent.putStringArrayListExtra("Quantity", quantities);
                            intent.putStringArrayListExtra("Id", itemIds);
                            intent.putExtra("OrderType", orderType);
                            intent.putExtra("TotalSum", totalSum);
                            intent.putExtra("NOTE", note);
                            intent.putExtra("FontSize", fontSize);
                            intent.putExtra("FontStyle", fontStyle);
                            intent.putExtra("FontWeight", fontWeight);
                            intent.putExtra("ButtonFontSize", buttonFontSize);
                            intent.putExtra("ButtonFontStyle", buttonFontStyle);
                            intent.putExtra("ButtonFontWeight", buttonFontWeight);
                            intent.putExtra("HeaderFontSize", headerFontSize);
                            intent.putExtra("HeaderFontStyle", headerFontStyle);
                            intent.putExtra("HeaderFontWeight", headerFontWeight);
                            intent.putExtra("ORDER", order);
                            intent.putExtra("TitleVisible", titleVisible);
                            intent.putExtra("LogoVisible", logoVisible);
                            intent.putExtra("ORDER", order);
                        } else if (orderType.equalsIgnoreCase("Shipping")) {
                            intent = new Intent(getApplicationContext(),
                                    OrderView.class);
                            intent.putExtra("EMPLOYEEUSERID", userId);
                            intent.putExtra("KEY_COMPANYID", companyId);
                            intent.putExtra("Guestlogin", ("Guestlogin"));
                            intent.putExtra("BACKDUMMY", backDummy);
                            intent.putExtra("EMPLOYEENAME", (String) null);
                            intent.putExtra("EMPLOYEEMAILID", userEmail);
                            intent.putExtra("City", OrderSession.city);
                            intent.putExtra("State", OrderSession.state);
                            intent.putExtra("Line1", OrderSession.line1);
                            intent.putExtra("Line2", OrderSession.line2);
                            intent.putExtra("Zip", OrderSession.zip);
                            intent.putExtra("AddressId1", addressId1);
                            intent.putExtra("CompanyName",companyName);
                            intent.putExtra("AppId", appId);
                            intent.putExtra("KEY_COMPANYID", companyId);
                            intent.putExtra("Logo", logo);
                            intent.putExtra("ForeColour", foreColour);
                            intent.putExtra("HeaderTextColor", headerTextColor);
                            intent.putExtra("bgColor", backgroundColor);
                            intent.putExtra("AppName", appName);
                            intent.putExtra("ButtonTextColor", buttonTextColor);
                            intent.putExtra("TabColor", tabColor);
                            intent.putExtra("LocationId", locationId);
                            intent.putStringArrayListExtra("Name", itemNames);
                            intent.putStringArrayListExtra("ItemTaxes", itemTaxes);
                            intent.putStringArrayListExtra("itemCustomTax", itemCustomTaxes);
                            intent.putStringArrayListExtra("itemCustomTaxLabel", itemCustomTaxLabels);
                            intent.putStringArrayListExtra("ItemUnitQty", itemUnitQtys);
                            intent.putStringArrayListExtra("PriceType", priceTypes);
                            intent.putStringArrayListExtra("UnitName", unitNames);
                            intent.putStringArrayListExtra("Price", prices);
                            intent.putStringArrayListExtra("Quantity", quantities);
                            intent.putStringArrayListExtra("Id", itemIds);
                            intent.putExtra("OrderType", orderType);
                            intent.putExtra("TotalSum", totalSum);
                            intent.putExtra("NOTE", note);
                            intent.putExtra("FontSize", fontSize);
                            intent.putExtra("FontStyle", fontStyle);
                            intent.putExtra("FontWeight", fontWeight);
                            intent.putExtra("ButtonFontSize", buttonFontSize);
                            intent.putExtra("ButtonFontStyle", buttonFontStyle);
                            intent.putExtra("ButtonFontWeight", buttonFontWeight);
                            intent.putExtra("HeaderFontSize", headerFontSize);
                            intent.putExtra("HeaderFontStyle", headerFontStyle);
                            intent.putExtra("HeaderFontWeight", headerFontWeight);
                            intent.putExtra("TitleVisible", titleVisible);
                            intent.putExtra("LogoVisible", logoVisible);

                        } else {
                            intent = new Intent(getApplicationContext(), OrderView.class);
                            intent.putExtra("EMPLOYEEUSERID", userId);
                            intent.putExtra("KEY_COMPANYID", companyId);
                            intent.putExtra("Guestlogin", ("Guestlogin"));
                            intent.putExtra("BACKDUMMY", backDummy);
                            intent.putExtra("EMPLOYEENAME", (String) null);
                            intent.putExtra("EMPLOYEEMAILID", userEmail);
                            intent.putExtra("City", OrderSession.city);
                            intent.putExtra("State", OrderSession.state);
                            intent.putExtra("Line1", OrderSession.line1);
                            intent.putExtra("Line2", OrderSession.line2);
                            intent.putExtra("Zip", OrderSession.zip);
                            intent.putExtra("AddressId1", addressId1);
                            intent.putExtra("CompanyName",companyName);
                            intent.putExtra("AppId", appId);
                            intent.putExtra("KEY_COMPANYID", companyId);
                            intent.putExtra("Logo", logo);
                            intent.putExtra("ForeColour", foreColour);
                            intent.putExtra("HeaderTextColor", headerTextColor);
                            intent.putExtra("bgColor", backgroundColor);
                            intent.putExtra("AppName", appName);
                            intent.putExtra("ButtonTextColor", buttonTextColor);
                            intent.putExtra("TabColor", tabColor);
                            intent.putExtra("LocationId", locationId);
                            intent.putStringArrayListExtra("Name", itemNames);
                            intent.putStringArrayListExtra("ItemTaxes", itemTaxes);
                            intent.putStringArrayListExtra("itemCustomTax", itemCustomTaxes);
                            intent.putStringArrayListExtra("itemCustomTaxLabel", itemCustomTaxLabels);
                            intent.putStringArrayListExtra("ItemUnitQty", itemUnitQtys);
                            intent.putStringArrayListExtra("PriceType", priceTypes);
                            intent.putStringArrayListExtra("UnitName", unitNames);
                            intent.putStringArrayListExtra("Price", prices);
                            intent.putStringArrayListExtra("Quantity", quantities);
                            intent.putStringArrayListExtra("Id", itemIds);
                            intent.putExtra("OrderType", orderType);
                            intent.putExtra("TotalSum", totalSum);
                            intent.putExtra("NOTE", note);
                            intent.putExtra("FontSize", fontSize);
                            intent.putExtra("FontStyle", fontStyle);
                            intent.putExtra("FontWeight", fontWeight);
                            intent.putExtra("ButtonFontSize", buttonFontSize);
                            intent.putExtra("ButtonFontStyle", buttonFontStyle);
                            intent.putExtra("ButtonFontWeight", buttonFontWeight);
                            intent.putExtra("HeaderFontSize", headerFontSize);
                            intent.putExtra("HeaderFontStyle", headerFontStyle);
                            intent.putExtra("HeaderFontWeight", headerFontWeight);
                            intent.putExtra("TitleVisible", titleVisible);
                            intent.putExtra("LogoVisible", logoVisible);
                        }
                        startActivity(intent);
                    } else {
                        // Offline path: LoadingDialog is reached through its static dialog and
                        // actionButton fields. The retry button goes on only once
                        // Internet_Service.isConnected is true. Otherwise the tap does nothing and
                        // the dialog stays open.
                        LoadingDialog.show(MenuLogin.this, fontStyle, buttonFontStyle,tabColor,buttonTextColor,buttonShadowColor, buttonOpacity, buttonHighlightColor);
                        LoadingDialog.actionButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Internet_Service.isConnected) {

                                    // The dialog is cancelled before building the intent, so it
                                    // does not stay open over the next screen.
                                    LoadingDialog.dialog.cancel();
                                    Intent intent;
                                    if (orderType.equalsIgnoreCase("Delivery")) {
                                        intent = new Intent(getApplicationContext(),
                                                OrderView.class);
                                        intent.putExtra("Guestlogin", ("Guestlogin"));
                                        intent.putExtra("EMPLOYEEUSERID", userId);
                                        intent.putExtra("KEY_COMPANYID", companyId);
                                        intent.putExtra("BACKDUMMY", backDummy);
                                        intent.putExtra("EMPLOYEENAME", (String) null);
                                        intent.putExtra("EMPLOYEEMAILID", userEmail);
                                        intent.putExtra("City", OrderSession.city);
                                        intent.putExtra("State", OrderSession.state);
                                        intent.putExtra("Line1", OrderSession.line1);
                                        intent.putExtra("Line2", OrderSession.line2);
                                        intent.putExtra("Zip", OrderSession.zip);
                                        intent.putExtra("AddressId1", addressId1);
                                        intent.putExtra("CompanyName",companyName);
                                        intent.putExtra("AppId", appId);
                                        intent.putExtra("KEY_COMPANYID", companyId);
                                        intent.putExtra("Logo", logo);
                                        intent.putExtra("ForeColour", foreColour);
                                        intent.putExtra("HeaderTextColor", headerTextColor);
                                        intent.putExtra("bgColor", backgroundColor);
                                        intent.putExtra("AppName", appName);
                                        intent.putExtra("ButtonTextColor", buttonTextColor);
                                        intent.putExtra("TabColor", tabColor);
                                        intent.putExtra("LocationId", locationId);
                                        intent.putStringArrayListExtra("Name", itemNames);
                                        intent.putStringArrayListExtra("ItemTaxes", itemTaxes);
                                        intent.putStringArrayListExtra("itemCustomTax", itemCustomTaxes);
                                        intent.putStringArrayListExtra("itemCustomTaxLabel", itemCustomTaxLabels);
                                        intent.putStringArrayListExtra("ItemUnitQty", itemUnitQtys);
                                        intent.putStringArrayListExtra("PriceType", priceTypes);
                                        intent.putStringArrayListExtra("UnitName", unitNames);
                                        intent.putStringArrayListExtra("Price", prices);
                                        intent.putStringArrayListExtra("Quantity", quantities);
                                        intent.putStringArrayListExtra("Id", itemIds);
                                        intent.putExtra("OrderType", orderType);
                                        intent.putExtra("TotalSum", totalSum);
                                        intent.putExtra("NOTE", note);
                                        intent.putExtra("FontSize", fontSize);
                                        intent.putExtra("FontStyle", fontStyle);
                                        intent.putExtra("FontWeight", fontWeight);
                                        intent.putExtra("ButtonFontSize", buttonFontSize);
                                        intent.putExtra("ButtonFontStyle", buttonFontStyle);
                                        intent.putExtra("ButtonFontWeight", buttonFontWeight);
                                        intent.putExtra("HeaderFontSize", headerFontSize);
                                        intent.putExtra("HeaderFontStyle", headerFontStyle);
                                        intent.putExtra("HeaderFontWeight", headerFontWeight);
                                        intent.putExtra("ORDER", order);
                                        intent.putExtra("TitleVisible", titleVisible);
                                        intent.putExtra("LogoVisible", logoVisible);
                                        intent.putExtra("ORDER", order);
                                    } else if (orderType.equalsIgnoreCase("Shipping")) {
                                        intent = new Intent(getApplicationContext(),
                                                OrderView.class);
                                        intent.putExtra("EMPLOYEEUSERID", userId);
                                        intent.putExtra("KEY_COMPANYID", companyId);
                                        intent.putExtra("Guestlogin", ("Guestlogin"));
                                        intent.putExtra("BACKDUMMY", backDummy);
                                        intent.putExtra("EMPLOYEENAME", (String) null);
                                        intent.putExtra("EMPLOYEEMAILID", userEmail);
                                        intent.putExtra("City", OrderSession.city);
                                        intent.putExtra("State", OrderSession.state);
                                        intent.putExtra("Line1", OrderSession.line1);
                                        intent.putExtra("Line2", OrderSession.line2);
                                        intent.putExtra("Zip", OrderSession.zip);
                                        intent.putExtra("AddressId1", addressId1);
                                        intent.putExtra("CompanyName",companyName);
                                        intent.putExtra("AppId", appId);
                                        intent.putExtra("KEY_COMPANYID", companyId);
                                        intent.putExtra("Logo", logo);
                                        intent.putExtra("ForeColour", foreColour);
                                        intent.putExtra("HeaderTextColor", headerTextColor);
                                        intent.putExtra("bgColor", backgroundColor);
                                        intent.putExtra("AppName", appName);
                                        intent.putExtra("ButtonTextColor", buttonTextColor);
                                        intent.putExtra("TabColor", tabColor);
                                        intent.putExtra("LocationId", locationId);
                                        intent.putStringArrayListExtra("Name", itemNames);
                                        intent.putStringArrayListExtra("ItemTaxes", itemTaxes);
                                        intent.putStringArrayListExtra("itemCustomTax", itemCustomTaxes);
                                        intent.putStringArrayListExtra("itemCustomTaxLabel", itemCustomTaxLabels);
                                        intent.putStringArrayListExtra("ItemUnitQty", itemUnitQtys);
                                        intent.putStringArrayListExtra("PriceType", priceTypes);
                                        intent.putStringArrayListExtra("UnitName", unitNames);
                                        intent.putStringArrayListExtra("Price", prices);
                                        intent.putStringArrayListExtra("Quantity", quantities);
                                        intent.putStringArrayListExtra("Id", itemIds);
                                        intent.putExtra("OrderType", orderType);
                                        intent.putExtra("TotalSum", totalSum);
                                        intent.putExtra("NOTE", note);
                                        intent.putExtra("FontSize", fontSize);
                                        intent.putExtra("FontStyle", fontStyle);
                                        intent.putExtra("FontWeight", fontWeight);
                                        intent.putExtra("ButtonFontSize", buttonFontSize);
                                        intent.putExtra("ButtonFontStyle", buttonFontStyle);
                                        intent.putExtra("ButtonFontWeight", buttonFontWeight);
                                        intent.putExtra("HeaderFontSize", headerFontSize);
                                        intent.putExtra("HeaderFontStyle", headerFontStyle);
                                        intent.putExtra("HeaderFontWeight", headerFontWeight);
                                        intent.putExtra("TitleVisible", titleVisible);
                                        intent.putExtra("LogoVisible", logoVisible);


                                    } else {
                                        intent = new Intent(getApplicationContext(), OrderView.class);
                                        intent.putExtra("EMPLOYEEUSERID", userId);
                                        intent.putExtra("KEY_COMPANYID", companyId);
                                        intent.putExtra("Guestlogin", ("Guestlogin"));
                                        intent.putExtra("BACKDUMMY", backDummy);
                                        intent.putExtra("EMPLOYEENAME", (String) null);
                                        intent.putExtra("EMPLOYEEMAILID", userEmail);
                                        intent.putExtra("City", OrderSession.city);
                                        intent.putExtra("State", OrderSession.state);
                                        intent.putExtra("Line1", OrderSession.line1);
                                        intent.putExtra("Line2", OrderSession.line2);
                                        intent.putExtra("Zip", OrderSession.zip);
                                        intent.putExtra("AddressId1", addressId1);
                                        intent.putExtra("CompanyName",companyName);
                                        intent.putExtra("AppId", appId);
                                        intent.putExtra("KEY_COMPANYID", companyId);
                                        intent.putExtra("Logo", logo);
                                        intent.putExtra("ForeColour", foreColour);
                                        intent.putExtra("HeaderTextColor", headerTextColor);
                                        intent.putExtra("bgColor", backgroundColor);
                                        intent.putExtra("AppName", appName);
                                        intent.putExtra("ButtonTextColor", buttonTextColor);
                                        intent.putExtra("TabColor", tabColor);
                                        intent.putExtra("LocationId", locationId);
                                        intent.putStringArrayListExtra("Name", itemNames);
                                        intent.putStringArrayListExtra("ItemTaxes", itemTaxes);
                                        intent.putStringArrayListExtra("itemCustomTax", itemCustomTaxes);
                                        intent.putStringArrayListExtra("itemCustomTaxLabel", itemCustomTaxLabels);
                                        intent.putStringArrayListExtra("ItemUnitQty", itemUnitQtys);
                                        intent.putStringArrayListExtra("PriceType", priceTypes);
                                        intent.putStringArrayListExtra("UnitName", unitNames);
                                        intent.putStringArrayListExtra("Price", prices);
                                        intent.putStringArrayListExtra("Quantity", quantities);
                                        intent.putStringArrayListExtra("Id", itemIds);
                                        intent.putExtra("OrderType", orderType);
                                        intent.putExtra("TotalSum", totalSum);
                                        intent.putExtra("NOTE", note);
                                        intent.putExtra("FontSize", fontSize);
                                        intent.putExtra("FontStyle", fontStyle);
                                        intent.putExtra("FontWeight", fontWeight);
                                        intent.putExtra("ButtonFontSize", buttonFontSize);
                                        intent.putExtra("ButtonFontStyle", buttonFontStyle);
                                        intent.putExtra("ButtonFontWeight", buttonFontWeight);
                                        intent.putExtra("HeaderFontSize", headerFontSize);
                                        intent.putExtra("HeaderFontStyle", headerFontStyle);
                                        intent.putExtra("HeaderFontWeight", headerFontWeight);
                                        intent.putExtra("TitleVisible", titleVisible);
                                        intent.putExtra("LogoVisible", logoVisible);
                                    }
                                    startActivity(intent);
                                }
                            }
                        });
                        // Returning true consumes every key while the dialog is open. Back is the
                        // only key that closes it, and it re-enables the guest button.
                        LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    guestLoginButton.setEnabled(true);
                                    LoadingDialog.dialog.dismiss();
                                }
                                return true;
                            }
                        });

                    }
                }

            });

            mobileField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    try {
                        if (s.toString().length() > 14) {
                            // Runs only once the text is longer than the 14 characters of a
                            // formatted number. It keeps the first ten digits and re-applies the
                            // mask; for example "(123) 456-78901" becomes "(123) 456-7890". With
                            // fewer than ten digits, substring throws, and the catch below marks
                            // the field as invalid.
                            String phone = s.toString().replaceAll("[^0-9]", "").substring(0, 10);
                            String updatedString = String.format("(%s) %s-%s", phone.substring(0, 3), phone.substring(3, 6), phone.substring(6, 10));
                            mobileField.setText(updatedString);
                            // The caret is put at the end because setText moves it to the start.
                            mobileField.setSelection(updatedString.length());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mobileField.setError("Please Enter Valid Mobile Phone Number");
                        mobileField.requestFocus();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                    try {

                        String string = mobileField.getText().toString();

                        boolean openBracket = string.contains("(");
                        boolean closedBracket = string.contains(")");
                        boolean space = string.contains(" ");
                        boolean dash = string.contains("-");

                        // Clearing the field re-arms the formatting below.
                        if (string.length() == 0) {
                            reformatAllowed = true;
                        }

                        // This will help to format the string if it contains only 10th digits
                        if (string.length() == 10 &&
                                !openBracket && !closedBracket && !space && !dash) {
                            if (reformatAllowed) {
                                reformatAllowed = false;
                                String re_formatted_string = String.format("(%s) %s-%s", string.substring(0, 3), string.substring(3, 6), string.substring(6, 10));
                                mobileField.setText(re_formatted_string);
                                mobileField.setSelection(re_formatted_string.length());
                            }
                        }

                        // This will format the string if it contains more than 10th digits (numbers)
                        if (string.length() > 10 && string.length() < 13) {
                            String numbers_only = string.replaceAll("[^0-9]", "");

                            if (numbers_only.length() == 10) {
                                String re_formatted_string = String.format("(%s) %s-%s", numbers_only.substring(0, 3), numbers_only.substring(3, 6), numbers_only.substring(6, 10));
                                mobileField.setText(re_formatted_string);
                                mobileField.setSelection(re_formatted_string.length());

                            } else if (numbers_only.length() > 10) {

                                String update = numbers_only.substring(0, 10);
                                String re_formatted_string = String.format("(%s) %s-%s", update.substring(0, 3), update.substring(3, 6), update.substring(6, 10));
                                mobileField.setText(re_formatted_string);
                                mobileField.setSelection(re_formatted_string.length());
                            }
                        }

                        // Thirteen characters is a fully formatted number with one character
                        // removed. The text is flattened back to digits, and the caret is moved so
                        // it stays on the same digit.
                        if (string.length() == 13) {
                            int cursor_position = mobileField.getSelectionStart();
                            // The mapping subtracts the mask characters that sit before the caret
                            // in "(ddd) ddd-dddd". From position 10 on there are four of them
                            // (open bracket, close bracket, space, dash). From 6 to 9 there are
                            // three, and from 1 to 5 there is one. For example, a caret at 12
                            // moves to 8.
                            if (cursor_position >= 10) {
                                cursorPosition = cursor_position - 4;

                            } else if (cursor_position >= 6 && cursor_position < 10) {
                                cursorPosition = cursor_position - 3;
                            } else if (cursor_position > 0 && cursor_position < 6) {
                                cursorPosition = cursor_position - 1;
                            } else if (cursor_position == 0) {
                                cursorPosition = cursor_position;
                            }

                            // Both branches write the bare digits. Only when all four mask
                            // characters are still present is reformatAllowed reset, which lets
                            // the ten-digit check above format the number again once a tenth digit
                            // is present.
                            if (!(openBracket && closedBracket && space && dash)) {
                                String numbers_only = string.replaceAll("[^0-9]", "");
                                mobileField.setText(numbers_only);
                                mobileField.setSelection(cursorPosition);

                            } else {
                                // setting the textfield allow to format
                                reformatAllowed = true;
                                String numbers_only = string.replaceAll("[^0-9]", "");
                                mobileField.setText(numbers_only);
                                mobileField.setSelection(cursorPosition);
                            }
                        }
                    }
                    catch(Exception e){
                        e.printStackTrace();
                        mobileField.setError("Please Enter Valid Mobile Phone Number");
                        mobileField.requestFocus();

                    }

                }
            });
            // On focus loss the field is normalised to the full mask when exactly ten digits are
            // present, whatever characters surround them.
            mobileField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {

                    if (!hasFocus) {
                        try {
                            String string = mobileField.getText().toString();

                            boolean openBracket = string.contains("(");
                            boolean closedBracket = string.contains(")");
                            boolean space = string.contains(" ");
                            boolean dash = string.contains("-");

                            // A complete 14-character mask is left as it is when focus is lost.
                            // Any other shape is normalised below.
                            if (openBracket && closedBracket && space && dash) {
                                if (string.length() == 14) {
                                    return;
                                }
                            }

                            String numbersOnly = string.replaceAll("[^0-9]", "");
                            if (numbersOnly.length() == 10) {
                                reformatAllowed = false;
                                // Ten digits always format to exactly 14 characters, so the
                                // substring keeps the whole string. For example "1234567890"
                                // becomes "(123) 456-7890".
                                String reformattedStr =
                                        String.format("(%s) %s-%s", numbersOnly.substring(0, 3), numbersOnly.substring(3, 6), numbersOnly.substring(6, 10))
                                                .substring(0, 14);
                                mobileField.setText(reformattedStr);
                                mobileField.setSelection(reformattedStr.length());
                            }

                            // Nine or fewer digits re-arm the watcher, so reaching ten digits
                            // later formats the number again.
                            if (numbersOnly.length() <= 9) {
                                // setting the mobileField allow to format
                                reformatAllowed = true;
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            mobileField.setError("Please Enter Valid Mobile Phone Number");
                            mobileField.requestFocus();
                        }
                    }
                }
            });

            loginButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    loginButton.setEnabled(false);
                    if (Internet_Service.isConnected) {
                        // The length is counted on digits only, so the mask does not count. Zero
                        // digits means empty, ten digits is accepted, and anything else is
                        // rejected. The button is re-enabled on every rejection, so the user can
                        // try again.
                        if (EditTextReplacementLength.replacementLength(mobileField, "[^0-9]", "") ==0)
                        {
                            mobileField.setError("Please Enter Mobile Phone Number");
                            loginButton.setEnabled(true);
                        }
                        else if(EditTextReplacementLength.replacementLength(mobileField, "[^0-9]", "") == 10){
                            country = ccp.getSelectedCountryEnglishName();
                            // The same bare ten digits are stored in both fields before the lookup
                            // starts. The country is taken from the picker at the moment of the
                            // tap.
                            emailAddress = EditTextReplacer.replace(mobileField, "[^0-9]", "");
                            defaultOtp = EditTextReplacer.replace(mobileField, "[^0-9]", "");

                            // The button stays disabled while the lookup runs. Nothing in this
                            // class enables it again on that path.
                            loginButton.setEnabled(false);
                            fetchUserDetails(emailAddress);
                        }
                        else {

                            loginButton.setEnabled(true);
                            mobileField.setError("Please Enter Valid Mobile Phone Number");
                        }
                    }
                    else{
                        // Same retry flow as the guest button. Here the checks are repeated after
                        // the dialog closes, and back re-enables the login button.
                        LoadingDialog.show(MenuLogin.this, fontStyle, buttonFontStyle,tabColor,buttonTextColor,buttonShadowColor, buttonOpacity, buttonHighlightColor);
                        LoadingDialog.actionButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Internet_Service.isConnected) {
                                    LoadingDialog.dialog.cancel();
                                    if (EditTextReplacementLength.replacementLength(mobileField, "[^0-9]", "") ==0)
                                    {
                                        mobileField.setError("Please Enter Mobile Phone Number");
                                        loginButton.setEnabled(true);
                                    }
                                    else if(EditTextReplacementLength.replacementLength(mobileField, "[^0-9]", "") == 10){
                                        country = ccp.getSelectedCountryEnglishName();
                                        emailAddress = EditTextReplacer.replace(mobileField, "[^0-9]", "");
                                        defaultOtp = EditTextReplacer.replace(mobileField, "[^0-9]", "");

                                        loginButton.setEnabled(false);
                                        fetchUserDetails(emailAddress);
                                    }
                                    else {

                                        mobileField.setError("Please Enter Valid Mobile Phone Number");
                                        loginButton.setEnabled(true);
                                    }
                                }
                            }
                        });
                        LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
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


            //Gmail Handler
            GoogleSignInOptions defaults = GoogleSignInOptions.u;
            // These two collections are created and dropped immediately. Nothing holds them.
            new HashSet<>();
            new HashMap<>();
            Objects.requireNonNull(defaults, "null reference");
            // Every option is copied from the default set into local variables so one scope can be
            // added before a new options object is built. The scope set is a copy, so the defaults
            // are left unchanged.
            HashSet<Scope> scopes = new HashSet<>(defaults.l);
            boolean requestServerAuthCode = defaults.o;
            boolean forceRefresh = defaults.p;
            boolean requestIdToken = defaults.n;
            String serverClientId = defaults.q;
            Account account = defaults.m;
            String hostedDomain = defaults.r;
            Map<Integer, GoogleSignInOptionsExtensionParcelable> extensions = GoogleSignInOptions.v(defaults.s);
            String logSessionId = defaults.t;
            scopes.add(GoogleSignInOptions.w);
            if (scopes.contains(GoogleSignInOptions.z)) {
                Scope redundantScope = GoogleSignInOptions.y;
                if (scopes.contains(redundantScope)) {
                    scopes.remove(redundantScope);
                }
            }
            // An extra scope is added only when an ID token is requested and either no account is
            // set or scopes are already present.
            if (requestIdToken && (account == null || !scopes.isEmpty())) {
                scopes.add(GoogleSignInOptions.x);
            }
            // The options are rebuilt from the copied values. The first argument, 3, is passed as
            // given.
            GoogleSignInOptions gso = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, requestIdToken,
                    requestServerAuthCode, forceRefresh, serverClientId, hostedDomain, extensions, logSessionId);

            // enableAutoManage ties the client to this activity's lifecycle and reports connection
            // failures to this class. That is why the class implements OnConnectionFailedListener.
            // The builder is created in onCreate because auto-manage must be set up there.
            googleApiClient = mGoogleApiClient = new GoogleApiClient.Builder(MenuLogin.this)
                    .enableAutoManage(MenuLogin.this, MenuLogin.this)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();

                gmailIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The icon stays disabled after the sign-in intent starts. Only the back
                        // key on the offline dialog enables it again in this class.
                        gmailIcon.setEnabled(false);
                        if (Internet_Service.isConnected) {
                            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                            // Request code 0 identifies this sign-in result. Any result handler
                            // must check for the same number.
                            startActivityForResult(signInIntent, 0);

                        } else {
                            LoadingDialog.show(MenuLogin.this, fontStyle, buttonFontStyle,tabColor,buttonTextColor,buttonShadowColor, buttonOpacity, buttonHighlightColor);
                            LoadingDialog.actionButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (Internet_Service.isConnected) {
                                        LoadingDialog.dialog.cancel();
                                        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                                        startActivityForResult(signInIntent, 0);
                                    }
                                }
                            });
                            LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                                        gmailIcon.setEnabled(true);
                                        LoadingDialog.dialog.dismiss();
                                    }
                                    return true;
                                }
                            });

                        }

                    }
                });



            // The sign-up button, named cancel, opens SignUp and forwards the booking details,
            // styling, order data and item lists. With them, the order can continue after the user
            // registers.
            cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    cancel.setEnabled(false);
                    if (Internet_Service.isConnected) {
                        Intent intent1 = new Intent(MenuLogin.this, SignUp.class);
                        // COUNT "1" and the Menulogin marker are fixed values passed on every
                        // call. GuestRegister is always sent as an empty string.
                        intent1.putExtra("COUNT", "1");
                        intent1.putExtra("LocationId",locationId);
                        intent1.putExtra("EmployeeId", employeeId);
                        intent1.putExtra("TimeStart", timeStart);
                        intent1.putExtra("BOOKEDDATE", bookedDate);
                        intent1.putExtra("AppId", appId);
                        intent1.putExtra("City",city);
                        intent1.putExtra("State", state);
                        intent1.putExtra("Line1", line1);
                        intent1.putExtra("Line2", line2);
                        intent1.putExtra("Zip", zip);
                        intent1.putExtra("Name", name );
                        intent1.putExtra("WORKDAYS", workDays);
                        intent1.putExtra("SPECIALITIES", interests);
                        intent1.putExtra("VisitReason", visitReason);
                        intent1.putExtra("CompanyName", companyName);
                        intent1.putExtra("KEY_COMPANYID", companyId);
                        intent1.putExtra("Logo", logo);
                        intent1.putExtra("ForeColour", foreColour);
                        intent1.putExtra("HeaderTextColor", headerTextColor);
                        intent1.putExtra("bgColor", backgroundColor);
                        intent1.putExtra("FontSize", fontSize);
                        intent1.putExtra("FontStyle", fontStyle);
                        intent1.putExtra("FontWeight", fontWeight);
                        intent1.putExtra("ButtonFontSize", buttonFontSize);
                        intent1.putExtra("ButtonFontStyle", buttonFontStyle);
                        intent1.putExtra("ButtonFontWeight", buttonFontWeight);
                        intent1.putExtra("HeaderFontSize", headerFontSize);
                        intent1.putExtra("HeaderFontStyle", headerFontStyle);
                        intent1.putExtra("HeaderFontWeight", headerFontWeight);
                        intent1.putExtra("TitleVisible", titleVisible);
                        intent1.putExtra("LogoVisible", logoVisible);
                        intent1.putExtra("GuestRegister", "");
                        intent1.putExtra("Menulogin","Menulogin");
                        // LocationId, KEY_COMPANYID and CompanyName are put again with the same
                        // values, so the later puts replace the earlier ones with no change.
                        intent1.putExtra("LocationId", locationId);
                        intent1.putExtra("KEY_COMPANYID", companyId);
                        intent1.putExtra("CompanyName", companyName);
                        intent1.putExtra("OrderType",orderType);
                        intent1.putExtra("TotalSum",totalSum);
                        intent1.putExtra("BACKDUMMY", backDummy);
                        intent1.putExtra("ORDER", order);
                        intent1.putStringArrayListExtra("Name",itemNames);
                        intent1.putStringArrayListExtra("ItemTaxes",itemTaxes);
                        intent1.putStringArrayListExtra("itemCustomTax",itemCustomTaxes);
                        intent1.putStringArrayListExtra("itemCustomTaxLabel",itemCustomTaxLabels);
                        intent1.putStringArrayListExtra("ItemUnitQty",itemUnitQtys);
                        intent1.putStringArrayListExtra("PriceType",priceTypes);
                        intent1.putStringArrayListExtra("UnitName",unitNames);
                        intent1.putStringArrayListExtra("Price",prices);
                        intent1.putStringArrayListExtra("Quantity",quantities);
                        intent1.putStringArrayListExtra("Id",itemIds);

                        startActivity(intent1);
                    }
                    else{
                        LoadingDialog.show(MenuLogin.this, fontStyle, buttonFontStyle,tabColor,buttonTextColor,buttonShadowColor, buttonOpacity, buttonHighlightColor);
                        LoadingDialog.actionButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Internet_Service.isConnected) {
                                    LoadingDialog.dialog.cancel();
                                    Intent intent1 = new Intent(MenuLogin.this, SignUp.class);
                                    intent1.putExtra("COUNT", "1");
                                    intent1.putExtra("LocationId",locationId);
                                    intent1.putExtra("EmployeeId", employeeId);
                                    intent1.putExtra("TimeStart", timeStart);
                                    intent1.putExtra("BOOKEDDATE", bookedDate);
                                    intent1.putExtra("AppId", appId);
                                    intent1.putExtra("City",city);
                                    intent1.putExtra("State", state);
                                    intent1.putExtra("Line1", line1);
                                    intent1.putExtra("Line2", line2);
                                    intent1.putExtra("Zip", zip);
                                    intent1.putExtra("Name", name );
                                    intent1.putExtra("WORKDAYS", workDays);
                                    intent1.putExtra("SPECIALITIES", interests);
                                    intent1.putExtra("VisitReason", visitReason);
                                    intent1.putExtra("CompanyName", companyName);
                                    intent1.putExtra("KEY_COMPANYID", companyId);
                                    intent1.putExtra("Logo", logo);
                                    intent1.putExtra("ForeColour", foreColour);
                                    intent1.putExtra("HeaderTextColor", headerTextColor);
                                    intent1.putExtra("bgColor", backgroundColor);
                                    intent1.putExtra("FontSize", fontSize);
                                    intent1.putExtra("FontStyle", fontStyle);
                                    intent1.putExtra("FontWeight", fontWeight);
                                    intent1.putExtra("ButtonFontSize", buttonFontSize);
                                    intent1.putExtra("ButtonFontStyle", buttonFontStyle);
                                    intent1.putExtra("ButtonFontWeight", buttonFontWeight);
                                    intent1.putExtra("HeaderFontSize", headerFontSize);
                                    intent1.putExtra("HeaderFontStyle", headerFontStyle);
                                    intent1.putExtra("HeaderFontWeight", headerFontWeight);
                                    intent1.putExtra("TitleVisible", titleVisible);
                                    intent1.putExtra("LogoVisible", logoVisible);
                                    intent1.putExtra("GuestRegister", "");
                                    intent1.putExtra("Menulogin","Menulogin");
                                    intent1.putExtra("LocationId", locationId);
                                    intent1.putExtra("KEY_COMPANYID", companyId);
                                    intent1.putExtra("CompanyName", companyName);
                                    intent1.putExtra("OrderType",orderType);
                                    intent1.putExtra("TotalSum",totalSum);
                                    intent1.putExtra("BACKDUMMY", backDummy);
                                    intent1.putExtra("ORDER", order);
                                    intent1.putStringArrayListExtra("Name",itemNames);
                                    intent1.putStringArrayListExtra("ItemTaxes",itemTaxes);
                                    intent1.putStringArrayListExtra("itemCustomTax",itemCustomTaxes);
                                    intent1.putStringArrayListExtra("itemCustomTaxLabel",itemCustomTaxLabels);
                                    intent1.putStringArrayListExtra("ItemUnitQty",itemUnitQtys);
                                    intent1.putStringArrayListExtra("PriceType",priceTypes);
                                    intent1.putStringArrayListExtra("UnitName",unitNames);
                                    intent1.putStringArrayListExtra("Price",prices);
                                    intent1.putStringArrayListExtra("Quantity",quantities);
                                    intent1.putStringArrayListExtra("Id",itemIds);

                                    startActivity(intent1);
                                }
                            }
                        });
                        LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    cancel.setEnabled(true);
                                    LoadingDialog.dialog.dismiss();
                                }
                                return true;
                            }
                        });

                    }


                }
            });


            // The callback manager is created before it is passed to registerCallback below.
            apiListener = CallbackManager.Factory.create();

            // Callback registration
            final LoginButton facebookButton = (LoginButton) findViewById(R.id.login_button);


            // The visible icon forwards its tap to the LoginButton found above, through
            // performClick. So login is started only by that button and its registered callback.
            logoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logoImage.setEnabled(false);

                    if (Internet_Service.isConnected) {
                        facebookButton.performClick();
                    } else {
                        LoadingDialog.show(MenuLogin.this, fontStyle, buttonFontStyle,tabColor,buttonTextColor,buttonShadowColor, buttonOpacity, buttonHighlightColor);
                        LoadingDialog.actionButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Internet_Service.isConnected) {
                                    LoadingDialog.dialog.cancel();
                                    facebookButton.performClick();
                                }
                            }
                        });
                        LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    logoImage.setEnabled(true);
                                    LoadingDialog.dialog.dismiss();
                                }
                                return true;
                            }
                        });

                    }

                }
            });


            // Only the email permission is requested. The "rerequest" auth type asks the user
            // again for a permission they declined earlier.
            facebookButton.setPermissions(Arrays.asList(
                    "email"));
            facebookButton.setAuthType("rerequest");

            facebookButton.registerCallback(this.apiListener,
                    new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult response) {

                            // On success the profile is fetched with the given token. The result
                            // is handed to MenuLoginResponseHandler along with this activity. The
                            // fields string asks for a 120 × 120 picture.
                            GraphRequest request = GraphRequest.newMeRequest(response.getAccessToken(), new MenuLoginResponseHandler(MenuLogin.this));
                            Bundle parameters = new Bundle();
                            parameters.putString("fields", "id,name,email,picture.width(120).height(120)");
                            request.setParameters(parameters);
                            request.executeAsync();
                        }

                        @Override
                        public void onCancel() {
                            // Cancel and failure re-enable the icon. On success it stays disabled
                            // while the profile request runs.
                            logoImage.setEnabled(true);
                        }

                        @Override
                        public void onError(FacebookException error) {
                            logoImage.setEnabled(true);
                        }
                    });
        }

        catch (Exception e){
            e.printStackTrace();
        }

    }
    public String appId1;
    public boolean active = true;


    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.clear();
        OrderSession.instance();
        outState.putString("CompanyName", companyName);
        outState.putString("AppName", appName);
        outState.putString("UserId", userId);
        outState.putString("FirstName", firstName2);
        outState.putString("LastName", lastName2);
        outState.putString("UserEmail", userEmail);
        outState.putString("AddressId", addressId);
        outState.putString("Logo", logo);
        outState.putString("OrderType",orderType);
        outState.putString("ORDER",order);
        outState.putString("BACKDUMMY",backDummy);
        outState.putSerializable("StartTime",CartStore.tags);
        outState.putSerializable("EndTime",CartStore.notes);
        outState.putSerializable("itemprice",CartStore.titles);
        outState.putSerializable("itemName",CartStore.prices);
        outState.putSerializable("itemTaxes",CartStore.times);
        outState.putSerializable("itemCustomTax",CartStore.addresses);
        outState.putSerializable("itemCustomTaxLabel",CartStore.phones);
        outState.putSerializable("itempid",CartStore.codes);
        outState.putSerializable("quantity",CartStore.descriptions);
        outState.putSerializable("itemdesc",CartStore.brands);
        outState.putSerializable("imagetext",CartStore.sizes);
        outState.putSerializable("Oprice",CartStore.urls);
        outState.putSerializable("timePeriodId", CartStore.remarks);
        outState.putSerializable("instruction", CartStore.rows);
        outState.putSerializable("item_details", CartStore.groups);
        outState.putSerializable("item_choices_details", CartStore.itemLists);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        cancel.setEnabled(true);
        guestLoginButton.setEnabled(true);
        loginButton.setEnabled(true);
        logoImage.setEnabled(true);
        OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(mGoogleApiClient);
        // Use the sign-in result right away when it is ready, else wait for it
        if (opr.isDone()) {
            GoogleSignInResult result = opr.get();
            onSignInResult(result);
        } else {
            opr.setResultCallback(new com.google.android.gms.common.api.ResultCallback<GoogleSignInResult>() {
                @Override
                public void onResult(GoogleSignInResult callResult) {
                    onSignInResult(callResult);
                }
            });
        }
    }

    public static void callVerifyPhone(MenuLogin login, String firstValue, String secondValue) {
        login.requestOtp(firstValue, secondValue);
    }

    public void requestOtp(String countryName,String phoneNumber) {
        try {
            String url = "Userservice.svc/json/GenerateRandomCode?APIKEY=YOUR_API_KEY&Phone=" + phoneNumber + "&Country=" + Uri.encode(countryName) + "&SiteName=SampleSite";
            new GeneralSettingsRequest().execute(responseListener, url, "GenerateRandomCode");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public void resendOtp(String countryName,String phoneNumber){
        try {
            String url = "Userservice.svc/json/GenerateRandomCode?APIKEY=YOUR_API_KEY&Phone=" + phoneNumber + "&Country=" + Uri.encode(countryName) + "&SiteName=SampleSite";
            new GeneralSettingsRequest().execute(responseListener, url, "GenerateRandomCode_resend");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void handleOtpResponse3(JSONObject jsonObject) {
        try {
            if (!jsonObject.isNull("OTPCode") && !TextUtils.isEmpty(jsonObject.getString("OTPCode"))) {
                otpCode = jsonObject.getString("OTPCode");
            } else {
                otpCode= "";
            }
            if (!jsonObject.isNull("OTPSId") && !TextUtils.isEmpty(jsonObject.getString("OTPSId"))) {
                otpSessionId = jsonObject.getString("OTPSId");
            } else {
                otpSessionId= "";
            }
            if (!jsonObject.isNull("OTPStatus") && !TextUtils.isEmpty(jsonObject.getString("OTPStatus"))) {
                jsonObject.getString("OTPStatus");
            }
            if (!jsonObject.isNull("OTPError") && !TextUtils.isEmpty(jsonObject.getString("OTPError"))) {
                jsonObject.getString("OTPError");
            }
            if (!jsonObject.isNull("OTPDeliveryStatus") && !TextUtils.isEmpty(jsonObject.getString("OTPDeliveryStatus")) ){
                otpDeliveryStatus = jsonObject.getString("OTPDeliveryStatus");
            }
            else{
                otpDeliveryStatus= "";
            }

            String fontfamily = null;
            if (!fontStyle.equalsIgnoreCase("")) {

                if (fontStyle.equalsIgnoreCase("Arial")) {
                    fontfamily = "fonts/arial.ttf";
                } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                    fontfamily = "fonts/courier new.ttf";
                } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                    fontfamily = "fonts/georgia regular.ttf";
                } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                    fontfamily = "fonts/times new roman regular.ttf";
                } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                    fontfamily = "fonts/Trebuchet MS.ttf";
                } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                    fontfamily = "fonts/verdana regular.ttf";
                } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                    fontfamily = "fonts/cambria.ttf";
                } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                    fontfamily = "fonts/franklin gothic book.ttf";
                }
            }
            if (otpSessionId != null && !otpSessionId.isEmpty() && !otpSessionId.equalsIgnoreCase("")){
                if (otpDeliveryStatus.equalsIgnoreCase("undelivered")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("The message could not be delivered. Please try after some time");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.setCancelable(false);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
                    Button b = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    Button c = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    float pixels_buttons = getResources().getDimension(R.dimen.alertdialog_buttons_text_size);
                    float dps_buttons = pixels_buttons / getResources().getDisplayMetrics().density;
                    b.setTextSize((int) dps_buttons);
                    c.setTextSize((int) dps_buttons);
                    float pixels_message = getResources().getDimension(R.dimen.alertdialog_message_text_size);
                    float dps_message = pixels_message / getResources().getDisplayMetrics().density;
                    messageText.setTextSize((int) dps_message);
                    if (fontfamily != null) {
                        Typeface typeface = Typeface.createFromAsset(getAssets(), fontfamily);
                        b.setTypeface(typeface);
                        c.setTypeface(typeface);

                        messageText.setTypeface(typeface);
                    }
                }
                else if (otpDeliveryStatus.equalsIgnoreCase("failed"))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("The message could not be sent. Please try after some time");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener(){
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.setCancelable(false);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    TextView messageText = (TextView)dialog.findViewById(android.R.id.message);
                    Button b = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    Button c = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    float pixels_buttons = getResources().getDimension(R.dimen.alertdialog_buttons_text_size);
                    float dps_buttons = pixels_buttons / getResources().getDisplayMetrics().density;
                    b.setTextSize((int) dps_buttons);
                    c.setTextSize((int) dps_buttons);
                    float pixels_message = getResources().getDimension(R.dimen.alertdialog_message_text_size);
                    float dps_message = pixels_message / getResources().getDisplayMetrics().density;
                    messageText.setTextSize((int) dps_message);
                    if (fontfamily != null) {
                        Typeface typeface = Typeface.createFromAsset(getAssets(), fontfamily);
                        b.setTypeface(typeface);
                        c.setTypeface(typeface);

                        messageText.setTypeface(typeface);
                    }
                }
            }else{

                JSONObject jsonError=jsonObject.getJSONObject("ErrorMessages");
                JSONArray jsonArray1 = jsonError.getJSONArray("ResponseErrors");
                JSONObject jsonError1 =jsonArray1.getJSONObject(0);

                if (!jsonError1.isNull("ErrorMessage") && !TextUtils.isEmpty(jsonError1.getString("ErrorMessage"))) {
                    errorMessage = jsonError1.getString("ErrorMessage");
                }
                else {
                    errorMessage= "";
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(errorMessage);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int which) {
                        //Do nothing
                    }
                });
                builder.setCancelable(false);
                AlertDialog dialog = builder.create();
                dialog.show();
                //Override AlertDialog's font size
                TextView messageText = (TextView)dialog.findViewById(android.R.id.message);
                Button b = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                Button c = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                float pixels_buttons = getResources().getDimension(R.dimen.alertdialog_buttons_text_size);
                float dps_buttons = pixels_buttons / getResources().getDisplayMetrics().density;
                b.setTextSize((int) dps_buttons);
                c.setTextSize((int) dps_buttons);
                float pixels_message = getResources().getDimension(R.dimen.alertdialog_message_text_size);
                float dps_message = pixels_message / getResources().getDisplayMetrics().density;
                messageText.setTextSize((int) dps_message);
                if (fontfamily != null) {
                    Typeface typeface = Typeface.createFromAsset(getAssets(), fontfamily);
                    b.setTypeface(typeface);
                    c.setTypeface(typeface);

                    messageText.setTypeface(typeface);
                }
            }
            resendCodeView.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void fetchUserDetailsByPhone(String phoneNumber) {

        try {
            String url = "Userservice.svc/json/GetUserDetails/?APIKEY=YOUR_API_KEY&UserId=00000000-0000-0000-0000-000000000000&Email&Phonenumber=" + phoneNumber;

            new GeneralSettingsRequest().execute(responseListener, url, "GetUserDetails1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchUserDetails(String phoneNumber) {

        try {
            String url = "Userservice.svc/json/GetUserDetails/?APIKEY=YOUR_API_KEY&UserId=00000000-0000-0000-0000-000000000000&Email&Phonenumber=" + phoneNumber;
            new GeneralSettingsRequest().execute(responseListener, url, "GetUserDetails");
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    public void handleUserProfiles(JSONObject jsonObject) {
        try {
            JSONArray userProfileList = jsonObject.getJSONArray("UserProfileList");
            if(userProfileList.length()==0){
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setMessage("This Mobile Number is not registered. Please create an account");
                builder1.setPositiveButton("OK", new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        loginButton.setEnabled(true);
                    }
                });
                builder1.setCancelable(false);
                AlertDialog dialog = builder1.create();
                dialog.show();
                //Override AlertDialog's font size
                TextView messageText = (TextView)dialog.findViewById(android.R.id.message);
                Button b = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                Button c = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                float pixels_buttons = getResources().getDimension(R.dimen.alertdialog_buttons_text_size);
                float dps_buttons = pixels_buttons / getResources().getDisplayMetrics().density;
                b.setTextSize((int) dps_buttons);
                c.setTextSize((int) dps_buttons);
                float pixels_message = getResources().getDimension(R.dimen.alertdialog_message_text_size);
                float dps_message = pixels_message / getResources().getDisplayMetrics().density;
                messageText.setTextSize((int) dps_message);
                if (!fontStyle.equalsIgnoreCase("")) {

                    Typeface typeface = null;
                    String font_style = null;
                    if (fontStyle.equalsIgnoreCase("Arial")) {
                        font_style = "fonts/arial.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                        font_style = "fonts/courier new.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                        font_style = "fonts/georgia regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                        font_style = "fonts/times new roman regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                        font_style = "fonts/Trebuchet MS.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                        font_style = "fonts/verdana regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                        font_style = "fonts/cambria.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        font_style = "fonts/franklin gothic book.ttf";
                    }
                    typeface = font_style == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), font_style);
                    b.setTypeface(typeface);
                    c.setTypeface(typeface);

                    messageText.setTypeface(typeface);

                }
            }
            else{
                for (int i = 0; i < userProfileList.length(); i++) {
                    JSONObject userListObject = userProfileList.getJSONObject(i);


                    if (!userListObject.isNull("UserEmail") && !TextUtils.isEmpty("UserEmail")) {
                        email = userListObject.getString("UserEmail");
                    } else {
                        email = "";
                    }
                    if (!userListObject.isNull("PhoneNo") && !TextUtils.isEmpty("PhoneNo")) {
                        phoneNo = userListObject.getString("PhoneNo");
                    } else {
                        phoneNo = "";
                    }
                    if (!userListObject.isNull("FirstName") && !TextUtils.isEmpty("FirstName")) {
                        firstName = userListObject.getString("FirstName");
                    } else {
                        firstName = "";
                    }
                    if (!userListObject.isNull("LastName") && !TextUtils.isEmpty("LastName")) {
                        lastName = userListObject.getString("LastName");
                    } else {
                        lastName = "";
                    }
                    if (!userListObject.isNull("UserId") && !TextUtils.isEmpty("UserId")) {
                        gender = userListObject.getString("UserId");
                    } else {
                        gender = "";
                    }
                }
                loginButton.setEnabled(true);
                requestOtp(country,emailAddress);

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void registerUserAccount(){
        try {
            String appName1 = appName.replaceAll("&", "&amp;");
            String registeredSite = appName1 + " " + "Android" + " " + "App";
            PackageInfo pInfo = null;
            try {
                pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String activateSite = "Text" + " " + "/" + registeredSite + " " + pInfo.versionName;

            JSONObject requestJsonObject = new JSONObject();
            JSONObject userJsonObject = new JSONObject();
            JSONObject addressJsonObject = new JSONObject();
            userJsonObject.put("AppId", appId1);
            userJsonObject.put("FirstName", firstName);
            userJsonObject.put("LastName", lastName);
            userJsonObject.put("UserEmail", email);
            userJsonObject.put("PhoneNo", phoneNo);
            userJsonObject.put("ActivateVia", activateSite);
            userJsonObject.put("RegisteredSite", registeredSite);
            addressJsonObject.put("Country", country);
            userJsonObject.put("Address", addressJsonObject);
            requestJsonObject.put("User",userJsonObject);
            new ServiceRequest().execute(responseListener, requestJsonObject, "UserRegistrationservice.svc/json/InsertUserAccount?APIKEY=YOUR_API_KEY", "InsertUserAccount");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public String fontsize;
    public String fontstyle;
    public String fontweight;
    public String buttonfontsize;
    public String buttonfontstyle;
    public String buttonfontweight;
    public String headerfontsize;
    public String headerfontstyle;
    public String headerfontweight;
    public String username,phoneno;
    public String fname,lname;
    public ImageView imglogo;
    public boolean mIsResolving = true;
    public int guestflag;
    public String logoVisibility,titleVisibility;
    public String TotalSum;
    public ArrayList<String> itemnames = new ArrayList<String>(),
            itemtax = new ArrayList<String>(),
            itemCustomTax = new ArrayList<String>(),
            itemCustomTaxLabel = new ArrayList<String>(),
            itemunitqty = new ArrayList<String>(),
            pricetype = new ArrayList<String>(),
            unitname = new ArrayList<String>(),
            price = new ArrayList<String>(),
            qty = new ArrayList<String>(),
            id = new ArrayList<String>();
    public String ForeColour, Logo, bgColor, HeaderTextColor, AppName, ButtonTextColor, TabColor;
    public String LocationId;
    public String CompanyName;
    public String partyNotes;

    // On success stores the sign-in details and moves on to the order screen;
    // otherwise shows the error and offers to request a new code for the phone number.
    public void handleRegistrationResponse(JSONObject jSONObject) {
        try {
            // Any missing key, wrong type or null field from here down throws into the catch at
            // the end, which only logs it. No dialog is shown in that case, and the screen stays
            // as it was, except for changes already made before the throw.
            JSONArray ResponseErrors = jSONObject.getJSONObject("Already10Questions").getJSONArray("ResponseErrors");
            // An empty error list counts as neither success nor failure. Only the continue button
            // is re-enabled, and no dialog or navigation follows.
            if (ResponseErrors.length() == 0) {
                continueButton.setEnabled(true);
            }
            else {
                String str = "";
                // Both start empty, so an entry that lacks a field, or has it as null or "",
                // leaves that message empty rather than null. The later equalsIgnoreCase calls
                // rely on that.
                String errorMessage = str;

                // Each pass overwrites both values, so only the last entry's messages count. For
                // example, with [{SuccessMsg:"A"}, {ErrorMessage:"B"}], str ends as "" and
                // errorMessage ends as "B". The first entry's "A" is lost.
                for (int i = 0; i < ResponseErrors.length(); i++)
                {
                    JSONObject jsonObject = ResponseErrors.getJSONObject(i);
                    if (jsonObject.isNull("SuccessMsg") || TextUtils.isEmpty(jsonObject.getString("SuccessMsg"))) {
                        str = "";
                    } else {
                        str = jsonObject.getString("SuccessMsg");
                    }

                    if (jsonObject.isNull("ErrorMessage") || TextUtils.isEmpty(jsonObject.getString("ErrorMessage"))) {
                        errorMessage = "";
                    } else {
                        errorMessage = jsonObject.getString("ErrorMessage");
                    }
                }

                // This runs before either dialog is built, so the button is enabled again even
                // when the last entry carries neither message and nothing else happens.
                continueButton.setEnabled(true);
                TextView textView;
                Button positiveBtn;
                Button negativeBtn;

                Typeface typeface;
                AlertDialog.Builder builder;
                // The match ignores case but must otherwise be the exact text. Any other success
                // text falls through to the error branch.
                if (str.equalsIgnoreCase("Successfully Registered")) {
                    // A missing or empty UserId is stored and forwarded as "", never as null.
                    if (jSONObject.isNull("UserId") || TextUtils.isEmpty(jSONObject.getString("UserId"))) {
                        userId = "";
                    } else {
                        userId = jSONObject.getString("UserId");
                    }

                    builder = new AlertDialog.Builder(MenuLogin.this);
                    builder.setMessage("" + str);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // This dismisses the activity's dialog field, not the local dialog
                            // created below. The OK button's own dialog closes by itself after the
                            // click.
                            MenuLogin.this.dialog.dismiss();
                            // commit() writes synchronously. The stored sign-in flags and details
                            // are therefore on disk before the next screen starts and reads them.
                            SharedPreferences.Editor sharedprefrenceseditor = getSharedPreferences("Rolename",MODE_PRIVATE).edit();
                            sharedprefrenceseditor.putString("emailid",email);
                            sharedprefrenceseditor.commit();

                            SharedPreferences sharedpreferences2=getSharedPreferences("Signindetails",MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedpreferences2.edit();
                            // The value "Usertrue" marks this device as signed in for later
                            // launches that read the Signindetails preferences.
                            editor.putString("signinval","Usertrue");
                            editor.commit();
                            SharedPreferences SigninUserdetails=getSharedPreferences("SigninUserdetails",MODE_PRIVATE);
                            SharedPreferences.Editor editor3 = SigninUserdetails.edit();
                            editor3.putString("UserId",userId);
                            editor3.putString("FirstName",fname);
                            editor3.putString("LastName",lname);
                            editor3.putString("UserEmail",email);
                            editor3.commit();


                            SharedPreferences pref2 = getSharedPreferences("CustomApp_firebase", MODE_PRIVATE);
                            String regId = pref2.getString("regId", ""); // getting String
                            // The device registration is sent only once a messaging token has been
                            // saved. An absent token reads as "" through the default and is
                            // skipped.
                            if(regId!=null && !regId.equalsIgnoreCase(""))
                            {
                                sendDeviceUserInfo(regId, userId);
                            }
                            // The promo-code call runs only when a notification id was handed to
                            // this screen. An empty string still passes this check.
                            if(notificationId != null){
                                verifyPromoCodeLimit(notificationId,userId);
                            }
                            SharedPreferences preferencesfat=getSharedPreferences("REQUIREUSERACCOUNTYES",MODE_PRIVATE);

                            // The default is "NO" when the flag was never stored, so a missing
                            // preference routes like a non-required account.
                            String sharedpreffGivenfat = preferencesfat.getString("REQUIREUSERACCOUNTYES", "NO");



                            Intent intent11;
                            // Order view is used only when guestflag is not 1 and a user account
                            // is not required. Every other case goes straight to SubmitOrder.
                            // orderType must be non-null here, or the click handler throws.
                            if (guestflag != 1&& !sharedpreffGivenfat.equalsIgnoreCase("YES")) {
                                // Only the Delivery route passes the address fields from
                                // OrderSession and AddressId1. Shipping and any other order type
                                // send just AddressId.
                                if (orderType.equalsIgnoreCase("Delivery")) {
                                    intent11 = new Intent(getApplicationContext(), OrderView.class);
                                    intent11.putExtra("UserId", userId);
                                    intent11.putExtra("KEY_COMPANYID", companyId);
                                    intent11.putExtra("Guestlogin", "Guest");
                                    intent11.putExtra("UserEmail", email);
                                    intent11.putExtra("BACKDUMMY", backDummy);
                                    intent11.putExtra("FirstName", fname);
                                    intent11.putExtra("LastName", lname);
                                    intent11.putExtra("UserEmail", email);
                                    intent11.putExtra("City", OrderSession.city);
                                    intent11.putExtra("State", OrderSession.state);
                                    intent11.putExtra("Line1", OrderSession.addressline1);
                                    intent11.putExtra("Line2", OrderSession.addressline2);
                                    intent11.putExtra("Zip", OrderSession.addressZip);
                                    intent11.putExtra("AddressId1", addressId1);
                                    intent11.putExtra("AppId", appId);
                                    intent11.putExtra("AddressId", addressId);
                                    intent11.putExtra("CompanyName", CompanyName);
                                    intent11.putExtra("LocationId", LocationId);
                                    intent11.putExtra("USERPHONENO", phoneno);
                                    intent11.putExtra("ForeColour", ForeColour);
                                    intent11.putExtra("Logo", Logo);
                                    intent11.putExtra("HeaderTextColor", HeaderTextColor);
                                    intent11.putExtra("bgColor", bgColor);
                                    intent11.putExtra("AppName", AppName);
                                    intent11.putExtra("ButtonTextColor", ButtonTextColor);
                                    intent11.putExtra("TabColor", TabColor);
                                    intent11.putStringArrayListExtra("Name", itemnames);
                                    intent11.putStringArrayListExtra("ItemTaxes", itemtax);
                                    intent11.putStringArrayListExtra("itemCustomTax", itemCustomTax);
                                    intent11.putStringArrayListExtra("itemCustomTaxLabel", itemCustomTaxLabel);
                                    intent11.putStringArrayListExtra("ItemUnitQty", itemunitqty);
                                    intent11.putStringArrayListExtra("PriceType", pricetype);
                                    intent11.putStringArrayListExtra("UnitName", unitname);
                                    intent11.putStringArrayListExtra("Price", price);
                                    intent11.putStringArrayListExtra("Quantity", qty);
                                    intent11.putStringArrayListExtra("Id", id);
                                    intent11.putExtra("OrderType", orderType);
                                    intent11.putExtra("TotalSum", TotalSum);
                                    intent11.putExtra("NOTE", partyNotes);
                                    intent11.putExtra("FontSize", fontsize);
                                    intent11.putExtra("FontStyle", fontstyle);
                                    intent11.putExtra("FontWeight", fontweight);
                                    intent11.putExtra("ButtonFontSize", buttonfontsize);
                                    intent11.putExtra("ButtonFontStyle", buttonfontstyle);
                                    intent11.putExtra("ButtonFontWeight", buttonfontweight);
                                    intent11.putExtra("HeaderFontSize", headerfontsize);
                                    intent11.putExtra("HeaderFontStyle", headerfontstyle);
                                    intent11.putExtra("HeaderFontWeight", headerfontweight);
                                    intent11.putExtra("ORDER", order);
                                    intent11.putExtra("TitleVisible", titleVisibility);
                                    intent11.putExtra("LogoVisible", logoVisibility);
                                    intent11.putExtra("USERPHONENO", phoneno);
                                    intent11.putExtra("PhoneNo", phoneno);
                                    startActivity(intent11);

                                }
                                else if (orderType.equalsIgnoreCase("Shipping"))
                                {
                                    intent11 = new Intent(getApplicationContext(), OrderView.class);

                                    intent11.putExtra("UserId", userId);
                                    intent11.putExtra("KEY_COMPANYID", companyId);
                                    intent11.putExtra("BACKDUMMY", backDummy);
                                    intent11.putExtra("UserEmail", email);
                                    intent11.putExtra("Guestlogin", "Guest");
                                    intent11.putExtra("FirstName", fname);
                                    intent11.putExtra("LastName", lname);
                                    intent11.putExtra("UserEmail", email);
                                    intent11.putExtra("AppId", appId);
                                    intent11.putExtra("PhoneNo", phoneno);
                                    intent11.putExtra("AddressId", addressId);
                                    intent11.putExtra("CompanyName", CompanyName);
                                    intent11.putExtra("LocationId", LocationId);
                                    intent11.putExtra("USERPHONENO", phoneno);
                                    intent11.putExtra("PhoneNo", phoneno);
                                    intent11.putExtra("ForeColour", ForeColour);
                                    intent11.putExtra("Logo", Logo);
                                    intent11.putExtra("HeaderTextColor", HeaderTextColor);
                                    intent11.putExtra("bgColor", bgColor);
                                    intent11.putExtra("AppName", AppName);
                                    intent11.putExtra("ButtonTextColor", ButtonTextColor);
                                    intent11.putExtra("TabColor", TabColor);
                                    intent11.putStringArrayListExtra("Name", itemnames);
                                    intent11.putStringArrayListExtra("ItemTaxes", itemtax);
                                    intent11.putStringArrayListExtra("itemCustomTax", itemCustomTax);
                                    intent11.putStringArrayListExtra("itemCustomTaxLabel", itemCustomTaxLabel);
                                    intent11.putStringArrayListExtra("ItemUnitQty", itemunitqty);
                                    intent11.putStringArrayListExtra("PriceType", pricetype);
                                    intent11.putStringArrayListExtra("UnitName", unitname);
                                    intent11.putStringArrayListExtra("Price", price);
                                    intent11.putStringArrayListExtra("Quantity", qty);
                                    intent11.putStringArrayListExtra("Id", id);
                                    intent11.putExtra("OrderType", orderType);
                                    intent11.putExtra("TotalSum", TotalSum);
                                    intent11.putExtra("NOTE", partyNotes);
                                    intent11.putExtra("FontSize", fontsize);
                                    intent11.putExtra("FontStyle", fontstyle);
                                    intent11.putExtra("FontWeight", fontweight);
                                    intent11.putExtra("ButtonFontSize", buttonfontsize);
                                    intent11.putExtra("ButtonFontStyle", buttonfontstyle);
                                    intent11.putExtra("ButtonFontWeight", buttonfontweight);
                                    intent11.putExtra("HeaderFontSize", headerfontsize);
                                    intent11.putExtra("HeaderFontStyle", headerfontstyle);
                                    intent11.putExtra("HeaderFontWeight", headerfontweight);
                                    intent11.putExtra("ORDER", order);
                                    intent11.putExtra("TitleVisible", titleVisibility);
                                    intent11.putExtra("LogoVisible", logoVisibility);
                                    startActivity(intent11);

                                }else {
                                    intent11 = new Intent(getApplicationContext(), OrderView.class);
                                    intent11.putExtra("UserId", userId);
                                    intent11.putExtra("KEY_COMPANYID", companyId);
                                    intent11.putExtra("BACKDUMMY", backDummy);
                                    intent11.putExtra("UserEmail", email);
                                    intent11.putExtra("Guestlogin", "Guest");
                                    intent11.putExtra("FirstName", fname);
                                    intent11.putExtra("LastName", lname);
                                    intent11.putExtra("UserEmail", email);
                                    intent11.putExtra("AppId", appId);
                                    intent11.putExtra("PhoneNo", phoneno);
                                    intent11.putExtra("AddressId", addressId);
                                    intent11.putExtra("CompanyName", CompanyName);
                                    intent11.putExtra("LocationId", LocationId);
                                    intent11.putExtra("USERPHONENO", phoneno);
                                    intent11.putExtra("PhoneNo", phoneno);
                                    intent11.putExtra("ForeColour", ForeColour);
                                    intent11.putExtra("Logo", Logo);
                                    intent11.putExtra("HeaderTextColor", HeaderTextColor);
                                    intent11.putExtra("bgColor", bgColor);
                                    intent11.putExtra("AppName", AppName);
                                    intent11.putExtra("ButtonTextColor", ButtonTextColor);
                                    intent11.putExtra("TabColor", TabColor);
                                    intent11.putStringArrayListExtra("Name", itemnames);
                                    intent11.putStringArrayListExtra("ItemTaxes", itemtax);
                                    intent11.putStringArrayListExtra("itemCustomTax", itemCustomTax);
                                    intent11.putStringArrayListExtra("itemCustomTaxLabel", itemCustomTaxLabel);
                                    intent11.putStringArrayListExtra("ItemUnitQty", itemunitqty);
                                    intent11.putStringArrayListExtra("PriceType", pricetype);
                                    intent11.putStringArrayListExtra("UnitName", unitname);
                                    intent11.putStringArrayListExtra("Price", price);
                                    intent11.putStringArrayListExtra("Quantity", qty);
                                    intent11.putStringArrayListExtra("Id", id);
                                    intent11.putExtra("OrderType", orderType);
                                    intent11.putExtra("TotalSum", TotalSum);
                                    intent11.putExtra("NOTE", partyNotes);
                                    intent11.putExtra("FontSize", fontsize);
                                    intent11.putExtra("FontStyle", fontstyle);
                                    intent11.putExtra("FontWeight", fontweight);
                                    intent11.putExtra("ButtonFontSize", buttonfontsize);
                                    intent11.putExtra("ButtonFontStyle", buttonfontstyle);
                                    intent11.putExtra("ButtonFontWeight", buttonfontweight);
                                    intent11.putExtra("HeaderFontSize", headerfontsize);
                                    intent11.putExtra("HeaderFontStyle", headerfontstyle);
                                    intent11.putExtra("HeaderFontWeight", headerfontweight);
                                    intent11.putExtra("ORDER", order);
                                    intent11.putExtra("TitleVisible", titleVisibility);
                                    intent11.putExtra("LogoVisible", logoVisibility);
                                    startActivity(intent11);

                                }
                            } else {

                                // Like the Delivery route, this route carries the full address
                                // from OrderSession, whatever the order type is.
                                intent11 = new Intent(getApplicationContext(), SubmitOrder.class);
                                intent11.putExtra("UserId", userId);
                                intent11.putExtra("KEY_COMPANYID", companyId);
                                intent11.putExtra("Guestlogin", "Guest");
                                intent11.putExtra("UserEmail", email);
                                intent11.putExtra("BACKDUMMY", backDummy);
                                intent11.putExtra("FirstName", fname);
                                intent11.putExtra("LastName", lname);
                                intent11.putExtra("UserEmail", email);
                                intent11.putExtra("City", OrderSession.city);
                                intent11.putExtra("State", OrderSession.state);
                                intent11.putExtra("Line1", OrderSession.addressline1);
                                intent11.putExtra("Line2", OrderSession.addressline2);
                                intent11.putExtra("Zip", OrderSession.addressZip);
                                intent11.putExtra("AddressId1", addressId1);
                                intent11.putExtra("AppId", appId);
                                intent11.putExtra("PhoneNo", phoneno);
                                intent11.putExtra("AddressId", addressId);
                                intent11.putExtra("CompanyName", CompanyName);
                                intent11.putExtra("LocationId", LocationId);
                                intent11.putExtra("USERPHONENO", phoneno);
                                intent11.putExtra("ForeColour", ForeColour);
                                intent11.putExtra("Logo", Logo);
                                intent11.putExtra("HeaderTextColor", HeaderTextColor);
                                intent11.putExtra("bgColor", bgColor);
                                intent11.putExtra("AppName", AppName);
                                intent11.putExtra("ButtonTextColor", ButtonTextColor);
                                intent11.putExtra("TabColor", TabColor);
                                intent11.putStringArrayListExtra("Name", itemnames);
                                intent11.putStringArrayListExtra("ItemTaxes", itemtax);
                                intent11.putStringArrayListExtra("itemCustomTax", itemCustomTax);
                                intent11.putStringArrayListExtra("itemCustomTaxLabel", itemCustomTaxLabel);
                                intent11.putStringArrayListExtra("ItemUnitQty", itemunitqty);
                                intent11.putStringArrayListExtra("PriceType", pricetype);
                                intent11.putStringArrayListExtra("UnitName", unitname);
                                intent11.putStringArrayListExtra("Price", price);
                                intent11.putStringArrayListExtra("Quantity", qty);
                                intent11.putStringArrayListExtra("Id", id);
                                intent11.putExtra("OrderType", orderType);
                                intent11.putExtra("TotalSum", TotalSum);
                                intent11.putExtra("NOTE", partyNotes);
                                intent11.putExtra("FontSize", fontsize);
                                intent11.putExtra("FontStyle", fontstyle);
                                intent11.putExtra("FontWeight", fontweight);
                                intent11.putExtra("ButtonFontSize", buttonfontsize);
                                intent11.putExtra("ButtonFontStyle", buttonfontstyle);
                                intent11.putExtra("ButtonFontWeight", buttonfontweight);
                                intent11.putExtra("HeaderFontSize", headerfontsize);
                                intent11.putExtra("HeaderFontStyle", headerfontstyle);
                                intent11.putExtra("HeaderFontWeight", headerfontweight);
                                intent11.putExtra("ORDER", order);
                                intent11.putExtra("TitleVisible", titleVisibility);
                                intent11.putExtra("LogoVisible", logoVisibility);
                                startActivity(intent11);

                            }
                        }

                    });

                    // The dialog cannot be dismissed by back or outside touch, so the OK handler
                    // is the only way forward from a successful registration.
                    builder.setCancelable(false);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    // The message view and buttons exist only after show(). Looking them up
                    // earlier returns null.
                    textView = (TextView) dialog.findViewById(android.R.id.message);
                    // The buttons are fetched with the constants swapped. Both get identical sizes
                    // and typefaces, so the result is the same either way.
                    positiveBtn = dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE);
                    negativeBtn = dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE);

                    // The dimension is in pixels. Dividing by density turns it back into the dp
                    // value, and setTextSize treats that as sp. For example, 32px at density 2.0
                    // gives 16. The int cast drops any fraction, so 33px gives 16 as well.
                    positiveBtn.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                    negativeBtn.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                    textView.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density));
                    // An empty style keeps the platform font but still applies the sizes set
                    // above. fontstyle must be non-null here.
                    if (fontstyle.equalsIgnoreCase("")) {
                        return;
                    }else{
                        // Style names match without regard to case. Each one maps to a bundled
                        // asset file whose name must match exactly, or createFromAsset throws into
                        // the outer catch.
                        if (fontstyle.equalsIgnoreCase("Arial")) {
                            typeface = Typeface.createFromAsset(getAssets(),"fonts/arial.ttf");
                        }
                        else if (fontstyle.equalsIgnoreCase("Courier New")) {
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/courier new.ttf");

                        }
                        else if (fontstyle.equalsIgnoreCase("Georgia")) {
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/georgia regular.ttf");
                        }
                        else if (fontstyle.equalsIgnoreCase("Times New Roman")) {
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/times new roman regular.ttf");

                        }
                        else if (fontstyle.equalsIgnoreCase("Trebuchet MS")) {
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/Trebuchet MS.ttf");
                        }
                        else if (fontstyle.equalsIgnoreCase("Verdana")) {
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/verdana regular.ttf");

                        }else if (fontstyle.equalsIgnoreCase("Cambria")) {
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/cambria.ttf");

                        }
                        else if (fontstyle.equalsIgnoreCase("Franklin Gothic Book")) {
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/franklin gothic book.ttf");

                        }
                        else {
                            // no bundled font for this style
                            return;
                        }


                        // The message view gets its typeface only after the buttons. An early
                        // return for an empty or unknown style skips all three.
                        positiveBtn.setTypeface(typeface);
                        negativeBtn.setTypeface(typeface);


                    }



                    textView.setTypeface(typeface);
                }
                else {
                    // An empty error message shows no dialog at all. The only visible effect is
                    // the continue button re-enabled above.
                    if (errorMessage.equalsIgnoreCase("")) {

                    }
                    else{
                        // These values are read from the top-level response, not from the error
                        // entry. Missing values become "", so the retry request below never sees
                        // null.
                        if (jSONObject.isNull("UserId") || TextUtils.isEmpty(jSONObject.getString("UserId"))) {
                            userId = "";
                        } else {
                            userId = jSONObject.getString("UserId");
                        }
                        if (jSONObject.isNull("PhoneNo") || TextUtils.isEmpty(jSONObject.getString("PhoneNo"))) {
                            phoneno = "";
                        } else {
                            phoneno = jSONObject.getString("PhoneNo");
                        }
                        String countryParam;
                        if (jSONObject.isNull("Country") || TextUtils.isEmpty(jSONObject.getString("Country"))) {
                            countryParam = "";
                        } else {
                            countryParam = jSONObject.getString("Country");
                        }
                        builder = new AlertDialog.Builder(MenuLogin.this);
                        builder.setMessage("" + errorMessage);
                        // The country is kept in a field because the click listener runs later and
                        // reads it there. An empty country disables the retry.
                        addressLine = countryParam;
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                              @Override
                              public void onClick(DialogInterface dialog, int which) {
                                  // Submit is re-enabled on both buttons, so the user can try
                                  // again whether or not a new code is requested.
                                  submitButton.setEnabled(true);
                                  // Without a country, OK only closes the dialog and no code
                                  // request is sent.
                                  if(addressLine.equalsIgnoreCase("")){
                                      return;
                                  }
                                  else{
                                      try {
                                          // The phone goes into the query as stored and the
                                          // country URL-encoded. The reply reaches
                                          // responseListener under the tag "GenerateRandomCode1".
                                          String apiUrl = "Userservice.svc/json/GenerateRandomCode?APIKEY=YOUR_API_KEY&Phone=" + phoneno + "&Country=" + Uri.encode(addressLine) + "&SiteName=SampleEatery";
                                          new GeneralSettingsRequest().sendRequest(responseListener, apiUrl, "GenerateRandomCode1");
                                      } catch (Exception e) {
                                          e.printStackTrace();
                                      }
                                  }
                              }
                          });

                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override

                            public void onClick(DialogInterface dialog, int which) {
                                submitButton.setEnabled(true);
                                // Cancel ends this screen entirely, not just the dialog.
                                finish();
                            }
                        });
                        // The dialog cannot be dismissed by back or outside touch, so one of the
                        // two buttons decides whether to retry or leave.
                        builder.setCancelable(false);
                        AlertDialog dialog = builder.create();
                        dialog.show();
                        textView = (TextView) dialog.findViewById(android.R.id.message);
                        positiveBtn = dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE);
                        negativeBtn = dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE);

                        // The sizing and font rules here are the same as for the success dialog.
                        // Pixels divided by density give a truncated sp size, for example 32px at
                        // density 2.0 gives 16.
                        positiveBtn.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                        negativeBtn.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                        textView.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density));

                        // An empty style leaves the platform font with the sizes already applied.
                        // fontstyle must be non-null.
                        if (fontstyle.equalsIgnoreCase("")) {
                            return;
                        }else{
                            if (fontstyle.equalsIgnoreCase("Arial")) {
                                typeface = Typeface.createFromAsset(getAssets(),"fonts/arial.ttf");

                            }

                            else if (fontstyle.equalsIgnoreCase("Courier New")) {
                                typeface = Typeface.createFromAsset(getAssets(),"fonts/courier new.ttf");

                            }
                            else if (fontstyle.equalsIgnoreCase("Georgia")) {
                                typeface = Typeface.createFromAsset(getAssets(),"fonts/georgia regular.ttf");

                            }
                            else if (fontstyle.equalsIgnoreCase("Times New Roman")) {
                                typeface = Typeface.createFromAsset(getAssets(),"fonts/times new roman regular.ttf");

                            }
                            else if (fontstyle.equalsIgnoreCase("Trebuchet MS")) {
                                typeface = Typeface.createFromAsset(getAssets(),"fonts/Trebuchet MS.ttf");

                            }
                            else if (fontstyle.equalsIgnoreCase("Verdana")) {
                                typeface = Typeface.createFromAsset(getAssets(),"fonts/verdana regular.ttf");

                            }else if (fontstyle.equalsIgnoreCase("Cambria")) {
                                typeface = Typeface.createFromAsset(getAssets(),"fonts/cambria.ttf");

                            }
                            else if (fontstyle.equalsIgnoreCase("Franklin Gothic Book")) {
                                typeface = Typeface.createFromAsset(getAssets(),"fonts/franklin gothic book.ttf");

                            }
                            else {
                                // no bundled font for this style
                                return;
                            }


                            // An unknown style returned above, so the buttons and message keep the
                            // default font.
                            positiveBtn.setTypeface(typeface);
                            negativeBtn.setTypeface(typeface);


                        }



                        textView.setTypeface(typeface);



                    }
                }

            }
        }
        catch (Exception e){
            // Every parse or dialog failure stops here silently. Nothing in the UI reports it.
            e.printStackTrace();
        }
    }
    public String returnValue;
    @Override
    public void onResume() {
        super.onResume();
        if (!googleApiClient.isConnected()) {
            googleApiClient.connect();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        googleApiClient.stopAutoManage(this);
        googleApiClient.disconnect();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }


  /*
   * fetching the phone number of the given user id by
   * making RestfulServices call
   */

    public String fetchPhoneNumber(String uId) {
        XmlParser parser = new XmlParser(13);
        NodeList nodes;
        String phone = "<GetUserRequest xmlns = 'http://schemas.datacontract.org/2004/" +
                "07/Acme.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><GetAction>UserDataSelectByUserId</GetAction><UserId>"
                + TextUtils.htmlEncode(String.valueOf(uId)) + "</UserId></GetUserRequest>";
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(
                "https://www.appbackend.example/Services/UserService.svc/json/GetXml?APIKEY=YOUR_API_KEY");
        String phoneNo = null;
        StringEntity postingString = null;
        try {
            postingString = new StringEntity(phone, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        postingString.setContentType("text/xml");
        httppost.setHeader("Content-Type", "application/xml;charset=UTF-8");
        httppost.setEntity(postingString);
        try {
            HttpResponse response = httpclient.execute(httppost);
            String json = EntityUtils.toString(response.getEntity());
            nodes = parser.getDomElement(json).getDocumentElement().getElementsByTagName("UserProfileList");
            for (int i = 0; i < nodes.getLength(); i++) {
                NodeList nodes1 = nodes.item(i).getChildNodes();
                if (nodes1.getLength() != 0) {
                    for (int j = 0; j < nodes1.getLength(); j++) {
                        Element idElements81 = (Element) nodes1.item(j);
                        phoneNo = parser.getValue(idElements81, "PhoneNo");
                    }
                }
            }
        } catch (ClientProtocolException cpe) {
            cpe.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        return phoneNo;

    }
/*
* posting the FireBase registrationId and userId by making
            * restfulServices call
*/
    public void sendDeviceUserInfo(final String registrationId,final String userId) {
        String userInfoString = "<PutAppNotificationRequest xmlns ='http://schemas.datacontract.org/2004/07/Acme.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><AppId>"+TextUtils.htmlEncode(String.valueOf(appId))+"</AppId><DeviceReqId>"+TextUtils.htmlEncode(String.valueOf(registrationId))+"</DeviceReqId><UserId>"+TextUtils.htmlEncode(String.valueOf(userId))+"</UserId></PutAppNotificationRequest>";
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(
                "https://www.appbackend.example/Services/AppNotificationservice.svc/json/UpdateUserinfoToDevice?APIKEY=YOUR_API_KEY");
        HttpResponse response = null;
        StringEntity postingString = null;
        try {
            postingString = new StringEntity(userInfoString, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        postingString.setContentType("text/xml");
        httppost.setHeader("Content-Type", "application/xml;charset=UTF-8");
        httppost.setEntity(postingString);
        try {
            response = httpclient.execute(httppost);

        } catch (ClientProtocolException cpe) {
            cpe.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        if (response != null) new StringBuilder(response.getStatusLine().toString()).toString().equals("HTTP/1.1 200 OK");

    }

    /*
     * looking up the user by e-mail; a user that is not found yet gets registered,
     * then the session details are stored and the google account is signed out
     */
    public final void handleUserLogin(boolean isLogin) {
        if (isLogin) {
            try {
                XmlParser parser = new XmlParser(13);
                NodeList nodes;

                String userEmail2 = "<GetUserRequest xmlns = 'http://schemas.datacontract.org/2004/" +
                        "07/Acme.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><GetAction>UserDetailsByUserEmail</GetAction><UserEmail>"
                        + TextUtils.htmlEncode(String.valueOf(userEmail)) + "</UserEmail></GetUserRequest>";
                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost(
                        "https://www.appbackend.example/Services/UserService.svc/json/GetXml?APIKEY=YOUR_USER_API_KEY");
                StringEntity postingString = null;
                try {
                    postingString = new StringEntity(userEmail2, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                postingString.setContentType("text/xml");
                httppost.setHeader("Content-Type", "application/xml;charset=UTF-8");
                httppost.setEntity(postingString);
                try {
                    HttpResponse response = httpclient.execute(httppost);
                    String json = EntityUtils.toString(response.getEntity());
                    nodes = parser.getDomElement(json).getDocumentElement().getElementsByTagName("AlreadyUserEmailList");

                    for (int i = 0; i < nodes.getLength(); i++) {
                        NodeList nodes1 = nodes.item(i).getChildNodes();
                        if (nodes1.getLength() == 1) {
                            for (int i2 = 0; i2 < nodes1.getLength(); i2++) {
                                Element idElements81 = (Element) nodes1.item(i2);
                                userId = parser.getValue(idElements81, "UserId");
                                userEmail = parser.getValue(idElements81, "UserEmail");
                                roleName = "User";

                                SharedPreferences prefs2 = MenuLogin.this.getSharedPreferences("Rolename", MODE_PRIVATE);

                                SharedPreferences.Editor editor1 = prefs2.edit();
                                editor1.putString("rolename", roleName);
                                editor1.putString("emailid", userEmail);
                                editor1.commit();
                                SharedPreferences prefs1 = MenuLogin.this.getSharedPreferences("SigninUserdetails", MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs1.edit();
                                editor.putString("UserId", userId);
                                editor.putString("FirstName", firstName2);
                                editor.putString("UserEmail", userEmail);
                                editor.putString("RoleName", roleName);
                                editor.putString("Logo", logo);
                                editor.putString("CompanyName", companyName);
                                editor.putString("KEY_COMPANYID", companyId);
                                editor.putString("AppId", appId);
                                editor.putString("bgColor", backgroundColor);
                                editor.putString("ForeColour", foreColour);
                                editor.putString("HeaderTextColor", headerTextColor);
                                editor.putString("AppName", appName);
                                editor.putString("CompanyName", companyName);
                                editor.putString("ButtonTextColor", buttonTextColor);
                                editor.putString("TabColor", tabColor);
                                editor.putString("FontSize", fontSize);
                                editor.putString("FontStyle", fontStyle);
                                editor.putString("FontWeight", fontWeight);
                                editor.putString("ButtonFontSize", buttonFontSize);
                                editor.putString("ButtonFontStyle", buttonFontStyle);
                                editor.putString("ButtonFontWeight", buttonFontWeight);
                                editor.putString("HeaderFontSize", headerFontSize);
                                editor.putString("HeaderFontStyle", headerFontStyle);
                                editor.putString("HeaderFontWeight", headerFontWeight);
                                editor.putString("TitleVisible", titleVisible);
                                editor.putString("LogoVisible", logoVisible);
                                editor.putString("LocationId", locationId);

                                editor.commit();

                                Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(new ResultCallback<Status>() {
                                    @Override
                                    public void onResult(Status streamOut) {
                                        handleUserLogin(false);
                                    }
                                });
                                loginState = 1;
                                SharedPreferences prefs = getSharedPreferences("CustomApp_firebase", MODE_PRIVATE);
                                String regId = prefs.getString("regId", "");
                                if(regId !=null &&!regId.equalsIgnoreCase("")) {
                                    sendDeviceUserInfo(regId,userId);
                                }
                                if(notificationId !=null)
                                checkPromoCodeLimit(notificationId, userId);
                                phoneNumber = fetchPhoneNumber(userId);
                            }
                        } else {
                            deviceModel = UUID.randomUUID().toString();
                            roleName = "User";

                            SharedPreferences prefs1 = getSharedPreferences("Rolename", MODE_PRIVATE);

                            SharedPreferences.Editor editor2 = prefs1.edit();
                            editor2.putString("rolename", roleName);
                            editor2.putString("emailid", userEmail);
                            editor2.commit();

                            AppSettings.instance();
                            String regSite = TextUtils.htmlEncode(appName) + " Android App";

                            String userRegistration = "<PostUserRegistrationRequest xmlns='http://schemas.datacontract.org/2004/" +
                                    "07/Acme.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'>" +
                                    "<InsertAction>InsertUserFromFaceBook</InsertAction>" +
                                    "<User><Address></Address><AffiliateId></AffiliateId><Code></Code><DOB></DOB>" +
                                    "<FirstName>" + TextUtils.htmlEncode(String.valueOf(firstName2)) + "</FirstName><Gender></Gender><LastName></LastName><PhoneNo></PhoneNo>" +
                                    "<RegisteredSite>" + regSite +
                                    "</RegisteredSite><RoleType><RoleTypeId>07bb14fd-fb55-439f-af78-9033b68b47d2</RoleTypeId>" +
                                    "</RoleType><UserEmail>" + TextUtils.htmlEncode(String.valueOf(userEmail)) + "</UserEmail><UserId>"+deviceModel+"</UserId></User></PostUserRegistrationRequest>";
                            HttpClient httpclient2 = new DefaultHttpClient();
                            HttpPost httppost2 = new HttpPost(
                                    "https://www.appbackend.example/Services/UserRegistrationService.svc/json/PostXml?APIKEY=YOUR_REGISTRATION_API_KEY");
                            StringEntity postingString2 = null;
                            try {
                                postingString2 = new StringEntity(userRegistration, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            postingString2.setContentType("text/xml");
                            httppost2.setHeader("Content-Type", "application/xml;charset=UTF-8");
                            httppost2.setEntity(postingString2);
                            try {
                                httpclient2.execute(httppost2);
                            } catch (ClientProtocolException cpe) {
                                cpe.printStackTrace();
                            } catch (IOException ioe) {
                                ioe.printStackTrace();
                            }
                            if (new StringBuilder(response.getStatusLine().toString()).toString().equals("HTTP/1.1 200 OK")) {

                                Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(new ResultCallback<Status>() {
                                    @Override
                                    public void onResult(Status streamOut) {
                                        handleUserLogin(false);

                                    }
                                });

                                SharedPreferences prefs2 = getSharedPreferences("SigninUserdetails", MODE_PRIVATE);
                                SharedPreferences.Editor editor1 = prefs2.edit();
                                editor1.putString("UserId", deviceModel);
                                editor1.putString("FirstName", firstName2);
                                editor1.putString("UserEmail", userEmail);
                                editor1.putString("RoleName", roleName);
                                editor1.putString("Logo", logo);
                                editor1.putString("CompanyName", companyName);
                                editor1.putString("KEY_COMPANYID", companyId);
                                editor1.putString("AppId", appId);
                                editor1.putString("bgColor", backgroundColor);
                                editor1.putString("ForeColour", foreColour);
                                editor1.putString("HeaderTextColor", headerTextColor);
                                editor1.putString("AppName", appName);
                                editor1.putString("CompanyName", companyName);
                                editor1.putString("ButtonTextColor", buttonTextColor);
                                editor1.putString("TabColor", tabColor);
                                editor1.putString("FontSize", fontSize);
                                editor1.putString("FontStyle", fontStyle);
                                editor1.putString("FontWeight", fontWeight);
                                editor1.putString("ButtonFontSize", buttonFontSize);
                                editor1.putString("ButtonFontStyle", buttonFontStyle);
                                editor1.putString("ButtonFontWeight", buttonFontWeight);
                                editor1.putString("HeaderFontSize", headerFontSize);
                                editor1.putString("HeaderFontStyle", headerFontStyle);
                                editor1.putString("HeaderFontWeight", headerFontWeight);
                                editor1.putString("TitleVisible", titleVisible);
                                editor1.putString("LogoVisible", logoVisible);
                                editor1.putString("LocationId", locationId);

                                editor1.commit();
                                SharedPreferences prefs = getSharedPreferences("CustomApp_firebase", MODE_PRIVATE);
                                String regId = prefs.getString("regId", "");
                                if(regId !=null &&!regId.equalsIgnoreCase("")) {
                                    sendDeviceUserInfo(regId,deviceModel);
                                }
                                loginState = 2;
                                if(notificationId !=null) {
                                    checkPromoCodeLimit(notificationId, userId);
                                }
                            } else {
                                ToastHelper.showToast(getBaseContext(), "HTTP/1.1 400 Bad Request", fontStyle);
                            }
                        }
                    }
                } catch (ClientProtocolException cpe) {
                    cpe.printStackTrace();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        apiListener.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {

            GoogleSignInResult signInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            onSignInResult(signInResult);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            super.onKeyDown(keyCode, event);
            return true;
        } else {
            return false;
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mobileField.clearFocus();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    public class PostLoginTask extends AsyncTask<Void, Void, Void> {
        public com.kaopiz.kprogresshud.KProgressHUD progressHud;
        // The phone-number listeners started from onPostExecute reach the screen through these.
        public final MenuLogin menuLogin = MenuLogin.this, login = MenuLogin.this;


		/**
		 * Runs on the main thread after the background work, so the dialogs and startActivity
		 * calls below are allowed here.
		 */
		public void onPostExecute(Void result) {
			super.onPostExecute(result);
			// busy is set back to true whichever branch follows.
			busy = true;
			progressHud.dismiss();
			// loginState 1 and 2 share the same branches but differ in extras and click listeners;
			// any other value does nothing after the HUD call.
			if (loginState == 1) {
				// Skips the phone dialog when guestFlag is 1 or the stored flag reads "YES" in any
				// case; a missing flag defaults to "NO", so the dialog is shown.
				if (guestFlag == 1
						|| getSharedPreferences(
								"REQUIREUSERACCOUNTYES", MODE_PRIVATE).getString(
										"REQUIREUSERACCOUNTYES", "NO").equalsIgnoreCase("YES")) {
					SharedPreferences settings = getSharedPreferences("Signindetails", MODE_PRIVATE);
					SharedPreferences.Editor editor = settings.edit();
					editor.putString("signinval", "Usertrue");
					// commit() writes synchronously, so "Usertrue" is stored before the next
					// screen starts and can read it.
					editor.commit();
					Intent localIntent6 = new Intent(
							MenuLogin.this.getApplicationContext(),
							SubmitOrder.class);
					// Extras with a repeated key keep only the last value put.
					localIntent6.putExtra("UserId", userId);
					localIntent6.putExtra("KEY_COMPANYID",
							companyId);
					localIntent6.putExtra("Guestlogin", "Guest");
					localIntent6.putExtra("BACKDUMMY", backDummy);
					localIntent6.putExtra("EmployeeId", employeeId);
					localIntent6.putExtra("UserEmail", userEmail);
					// City, State, Line1, Line2 and Zip from OrderSession are replaced further
					// down by the activity's own city, state, line1, line2 and zip fields, which
					// win.
					localIntent6.putExtra("City", OrderSession.getCity());
					localIntent6.putExtra("State", OrderSession.getState());
					localIntent6.putExtra("Line1", OrderSession.getLine1());
					localIntent6.putExtra("Line2", OrderSession.getLine2());
					localIntent6.putExtra("Zip", OrderSession.getZip());
					localIntent6.putExtra("AddressId1", addressId1);
					localIntent6.putExtra("TimeStart", timeStart);
					localIntent6.putExtra("BOOKEDDATE", bookedDate);
					localIntent6.putExtra("FirstName", firstName2);
					localIntent6.putExtra("LastName", lastName2);
					// Repeats the earlier UserEmail extra with the same value, so the result is
					// unchanged.
					localIntent6.putExtra("UserEmail", userEmail);
					localIntent6.putExtra("City", city);
					localIntent6.putExtra("AppId", appId);
					localIntent6.putExtra("State", state);
					localIntent6.putExtra("Line1", line1);
					localIntent6.putExtra("USERPHONENO", phoneNo2);
					localIntent6.putExtra("LocationId", locationId);
					localIntent6.putExtra("AddressId", addressId);
					localIntent6.putExtra("Line2", line2);
					localIntent6.putExtra("Zip", zip);
					localIntent6.putExtra("CompanyName", companyName);
					// This String under "Name" is replaced by the itemNames list put under the
					// same key below, so the receiver sees the list.
					localIntent6.putExtra("Name", name);
					localIntent6.putExtra("ForeColour", foreColour);
					localIntent6.putExtra("Logo", logo);
					localIntent6.putExtra("HeaderTextColor", headerTextColor);
					localIntent6.putExtra("bgColor", backgroundColor);
					localIntent6.putExtra("AppName", appName);
					localIntent6.putExtra("ButtonTextColor", buttonTextColor);
					localIntent6.putExtra("TabColor", tabColor);
					// Only the last value stored for "Name" survives, so this list takes the place
					// of the String above.
					localIntent6.putStringArrayListExtra("Name", itemNames);
					localIntent6.putStringArrayListExtra("ItemTaxes", itemTaxes);
					localIntent6.putStringArrayListExtra("itemCustomTax", itemCustomTaxes);
					localIntent6.putStringArrayListExtra("itemCustomTaxLabel", itemCustomTaxLabels);
					localIntent6.putStringArrayListExtra("ItemUnitQty", itemUnitQtys);
					localIntent6.putStringArrayListExtra("PriceType", priceTypes);
					localIntent6.putStringArrayListExtra("UnitName", unitNames);
					localIntent6.putStringArrayListExtra("Price", prices);
					localIntent6.putStringArrayListExtra("Quantity", quantities);
					localIntent6.putStringArrayListExtra("Id", itemIds);
					localIntent6.putExtra("OrderType", orderType);
					localIntent6.putExtra("TotalSum", totalSum);
					localIntent6.putExtra("NOTE", note);
					localIntent6.putExtra("FontSize", fontSize);
					localIntent6.putExtra("FontStyle", fontStyle);
					localIntent6.putExtra("FontWeight", fontWeight);
					localIntent6.putExtra("ButtonFontSize", buttonFontSize);
					localIntent6.putExtra("ButtonFontStyle", buttonFontStyle);
					localIntent6.putExtra("ButtonFontWeight", buttonFontWeight);
					localIntent6.putExtra("HeaderFontSize", headerFontSize);
					localIntent6.putExtra("HeaderFontStyle", headerFontStyle);
					localIntent6.putExtra("HeaderFontWeight", headerFontWeight);
					localIntent6.putExtra("ORDER", order);
					localIntent6.putExtra("TitleVisible", titleVisible);
					localIntent6.putExtra("LogoVisible", logoVisible);

					// Started from the application context.
					startActivity(localIntent6);
				}
				else {
					// orderType must be non-null; the choice between Delivery, Shipping and any
					// other value only picks a different click listener, since the dialog setup is
					// the same in all three.
					if ((orderType.equalsIgnoreCase("Delivery")))
					{

						AlertDialog.Builder editbulder = new AlertDialog.Builder(MenuLogin.this);
						editbulder.setTitle("Enter Mobile Number");
						// The dialog cannot be dismissed with back or by tapping outside, so only
						// the submit button's listener can move on.
						editbulder.setCancelable(false);
						LayoutInflater inflater = getLayoutInflater();
						// Inflated with a null parent because the dialog supplies its own
						// container.
						View dialogLayout = inflater.inflate(R.layout.edit_phone_number, null);
						editbulder.setView(dialogLayout);
						EditText phoneNumEdt = (EditText) dialogLayout.findViewById(R.id.PhoneNumber);
						Button submitBtn = (Button) dialogLayout.findViewById(R.id.Submit);
						//if user added the phone no before
						if ((phoneNumber != null) && (!phoneNumber.equalsIgnoreCase("")))
						{
							phoneNumEdt.setText(phoneNumber);
						}

						//set the button font
						if ((!buttonFontStyle.equalsIgnoreCase(""))) {
							// Matching ignores case, so "arial" and "ARIAL" pick the same file.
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
							else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
								buttonFontPath = "fonts/Trebuchet MS.ttf";
							}
							else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
								buttonFontPath = "fonts/verdana regular.ttf";
							} else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
								buttonFontPath = "fonts/cambria.ttf";
							} else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
								buttonFontPath = "fonts/franklin gothic book.ttf";
							}

							// The path is relative to the assets folder, e.g. "fonts/arial.ttf"
							// loads assets/fonts/arial.ttf; a missing file makes createFromAsset
							// throw.
							buttonTypeface = buttonFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), buttonFontPath);
							submitBtn.setTypeface(buttonTypeface);

						}

						//set tab color
						if (!tabColor.equalsIgnoreCase("")) {

							// The background is reset first so the cast below gets this drawable;
							// it must inflate to a GradientDrawable or the cast throws
							// ClassCastException.
							phoneNumEdt.setBackgroundResource(R.drawable.sample_btn_selector);
							GradientDrawable drawable = (GradientDrawable) phoneNumEdt.getBackground();
							// A transparent fill with a coloured stroke gives an outlined field.
							drawable.setColor(Color.TRANSPARENT); // color
							// Stroke width is 2 pixels; tabColor must be a form Color.parseColor
							// accepts, such as "#RRGGBB", or it throws IllegalArgumentException.
							drawable.setStroke(2, Color.parseColor(tabColor));
						}

						// A second name for the same button, used inside the touch listener.
						Button buttonTabBar = submitBtn;
						// The same corner radius of 8 is used for the normal and pressed
						// backgrounds so the shape does not change on press.
						int radius = 8;
						if (!tabColor.equalsIgnoreCase("")) {
							// Text colour is only applied when tabColor is set; with an empty
							// tabColor the button keeps its layout colours.
							if (!buttonTextColor.equalsIgnoreCase("")) {
								submitBtn.setTextColor(Color.parseColor(buttonTextColor));
							}
							//set the button background and opacity:
							ButtonStyler.applyButtonBackground(buttonOpacity, MenuLogin.this, tabColor, buttonShadowColor, radius, submitBtn);

							// An opacity string such as "0.8" fades the button to 80% alpha; it
							// must parse as a float.
							if ((buttonOpacity != null) && (!buttonOpacity.equalsIgnoreCase("")))
							{
								// Same start and end value holds the button at one alpha level.
								AnimationHelper.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, submitBtn);
							}
						}

						submitBtn.setOnTouchListener(new View.OnTouchListener()
						{
							@Override
							public boolean onTouch(View v, MotionEvent event) {

								// Touch down swaps in a gradient built from tabColor and
								// buttonHighlightColor as the pressed look.
								if (event.getAction() == MotionEvent.ACTION_DOWN) {
									// set the background to the touched drawable.
									if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
									buttonTabBar.setBackground(AppUtils.buildGradientBackground(
											MenuLogin.this,
											tabColor, buttonHighlightColor,
											radius));

								} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

									// set the background to the normal state
									if (!buttonTextColor.equalsIgnoreCase("")) {
										buttonTabBar.setTextColor(Color.parseColor(buttonTextColor));
									}

									ButtonStyler.applyButtonBackground(buttonOpacity, MenuLogin.this, tabColor, buttonShadowColor, radius, buttonTabBar);

									if ((buttonOpacity != null) && (!buttonOpacity.equalsIgnoreCase("")))
									{
										float alph = Float.parseFloat(buttonOpacity);
										AlphaAnimation alphaAnimation = new AlphaAnimation(alph, alph);//normal alpha level
										// fillAfter keeps the alpha once the zero-length animation
										// ends; without it the button would go back to full
										// opacity.
										alphaAnimation.setFillAfter(true);
										buttonTabBar.startAnimation(alphaAnimation);
									}
								}
								else if (event.getAction() == MotionEvent.ACTION_UP) {

									// return normal shape
									if (!buttonTextColor.equalsIgnoreCase("")) {
										buttonTabBar.setTextColor(Color.parseColor(buttonTextColor));
									}

									ButtonStyler.applyButtonBackground(buttonOpacity, MenuLogin.this, tabColor, buttonShadowColor, radius, buttonTabBar);

									if ((buttonOpacity != null) && (!buttonOpacity.equalsIgnoreCase("")))
									{
										float alph = Float.parseFloat(buttonOpacity);
										AlphaAnimation alphaAnimation = new AlphaAnimation(alph, alph);//normal alpha level
										alphaAnimation.setFillAfter(true);
										buttonTabBar.startAnimation(alphaAnimation);
									}
								}

								// Returning false leaves the event unconsumed so the click
								// listener still fires on release.
								return false;
							}
						});

						// Each order type and login state gets its own listener class, given the
						// button and the phone field.
						submitBtn.setOnClickListener(new LoginButtonListener(this, submitBtn, phoneNumEdt));


						// The dialog is kept in a field so it can be reached after this method
						// returns.
						dialog2 = editbulder.create();
						// Repeats the non-cancelable setting on the built dialog.
						dialog2.setCancelable(false);

						dialog2.show();


					} else if ((orderType
							.equalsIgnoreCase("Shipping"))) {

						AlertDialog.Builder editbulder = new AlertDialog.Builder(MenuLogin.this);
						editbulder.setTitle("Enter Mobile Number");
						editbulder.setCancelable(false);
						LayoutInflater inflater = getLayoutInflater();
						View dialogLayout = inflater.inflate(R.layout.edit_phone_number, null);
						editbulder.setView(dialogLayout);
						EditText phoneNumEdt = (EditText) dialogLayout.findViewById(R.id.PhoneNumber);
						Button submitBtn = (Button) dialogLayout.findViewById(R.id.Submit);
						//if user added the phone no before
						if ((phoneNumber != null) && (!phoneNumber.equalsIgnoreCase("")))
						{
							phoneNumEdt.setText(phoneNumber);
						}

						//set the button font
						if ((!buttonFontStyle.equalsIgnoreCase(""))) {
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
							else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
								buttonFontPath = "fonts/Trebuchet MS.ttf";
							}
							else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
								buttonFontPath = "fonts/verdana regular.ttf";
							} else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
								buttonFontPath = "fonts/cambria.ttf";
							} else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
								buttonFontPath = "fonts/franklin gothic book.ttf";
							}

							buttonTypeface = buttonFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), buttonFontPath);
							submitBtn.setTypeface(buttonTypeface);

						}

						//set tab color
						if (!tabColor.equalsIgnoreCase("")) {

							phoneNumEdt.setBackgroundResource(R.drawable.sample_btn_selector);
							GradientDrawable drawable = (GradientDrawable) phoneNumEdt.getBackground();
							drawable.setColor(Color.TRANSPARENT); // color
							drawable.setStroke(2, Color.parseColor(tabColor));
						}

						Button buttonTabBar = submitBtn;
						int radius = 8;
						if (!tabColor.equalsIgnoreCase("")) {
							if (!buttonTextColor.equalsIgnoreCase("")) {
								submitBtn.setTextColor(Color.parseColor(buttonTextColor));
							}
							//set the button background and opacity:
							ButtonStyler.applyButtonBackground(buttonOpacity, MenuLogin.this, tabColor, buttonShadowColor, radius, submitBtn);

							if ((buttonOpacity != null) && (!buttonOpacity.equalsIgnoreCase("")))
							{
								AnimationHelper.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, submitBtn);
							}
						}

						submitBtn.setOnTouchListener(new View.OnTouchListener()
						{
							@Override
							public boolean onTouch(View v, MotionEvent event) {

								if (event.getAction() == MotionEvent.ACTION_DOWN) {
									// set the background to the touched drawable.
									if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
									buttonTabBar.setBackground(AppUtils.buildGradientBackground(
											MenuLogin.this,
											tabColor, buttonHighlightColor,
											radius));

								} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

									// set the background to the normal state
									if (!buttonTextColor.equalsIgnoreCase("")) {
										buttonTabBar.setTextColor(Color.parseColor(buttonTextColor));
									}

									ButtonStyler.applyButtonBackground(buttonOpacity, MenuLogin.this, tabColor, buttonShadowColor, radius, buttonTabBar);

									if ((buttonOpacity != null) && (!buttonOpacity.equalsIgnoreCase("")))
									{
										float alph = Float.parseFloat(buttonOpacity);
										AlphaAnimation alphaAnimation = new AlphaAnimation(alph, alph);//normal alpha level
										alphaAnimation.setFillAfter(true);
										buttonTabBar.startAnimation(alphaAnimation);
									}
								}
								else if (event.getAction() == MotionEvent.ACTION_UP) {

									// return normal shape
									if (!buttonTextColor.equalsIgnoreCase("")) {
										buttonTabBar.setTextColor(Color.parseColor(buttonTextColor));
									}

									ButtonStyler.applyButtonBackground(buttonOpacity, MenuLogin.this, tabColor, buttonShadowColor, radius, buttonTabBar);

									if ((buttonOpacity != null) && (!buttonOpacity.equalsIgnoreCase("")))
									{
										float alph = Float.parseFloat(buttonOpacity);
										AlphaAnimation alphaAnimation = new AlphaAnimation(alph, alph);//normal alpha level
										alphaAnimation.setFillAfter(true);
										buttonTabBar.startAnimation(alphaAnimation);
									}
								}

								return false;
							}
						});

						submitBtn.setOnClickListener(new SignInButtonClickListener(this, submitBtn, phoneNumEdt));


						dialog2 = editbulder.create();
						dialog2.setCancelable(false);

						dialog2.show();


					}
					else {


						AlertDialog.Builder editbulder = new AlertDialog.Builder(MenuLogin.this);
						editbulder.setTitle("Enter Mobile Number");
						editbulder.setCancelable(false);
						LayoutInflater inflater = getLayoutInflater();
						View dialogLayout = inflater.inflate(R.layout.edit_phone_number, null);
						editbulder.setView(dialogLayout);
						EditText phoneNumEdt = (EditText) dialogLayout.findViewById(R.id.PhoneNumber);
						Button submitBtn = (Button) dialogLayout.findViewById(R.id.Submit);
						//if user added the phone no before
						if ((phoneNumber != null) && (!phoneNumber.equalsIgnoreCase("")))
						{
							phoneNumEdt.setText(phoneNumber);
						}

						//set the button font
						if ((!buttonFontStyle.equalsIgnoreCase(""))) {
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
							else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
								buttonFontPath = "fonts/Trebuchet MS.ttf";
							}
							else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
								buttonFontPath = "fonts/verdana regular.ttf";
							} else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
								buttonFontPath = "fonts/cambria.ttf";
							} else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
								buttonFontPath = "fonts/franklin gothic book.ttf";
							}

							buttonTypeface = buttonFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), buttonFontPath);
							submitBtn.setTypeface(buttonTypeface);

						}

						//set tab color
						if (!tabColor.equalsIgnoreCase("")) {

							phoneNumEdt.setBackgroundResource(R.drawable.sample_btn_selector);
							GradientDrawable drawable = (GradientDrawable) phoneNumEdt.getBackground();
							drawable.setColor(Color.TRANSPARENT); // color
							drawable.setStroke(2, Color.parseColor(tabColor));
						}

						Button buttonTabBar = submitBtn;
						int radius = 8;
						if (!tabColor.equalsIgnoreCase("")) {
							if (!buttonTextColor.equalsIgnoreCase("")) {
								submitBtn.setTextColor(Color.parseColor(buttonTextColor));
							}
							//set the button background and opacity:
							ButtonStyler.applyButtonBackground(buttonOpacity, MenuLogin.this, tabColor, buttonShadowColor, radius, submitBtn);

							if ((buttonOpacity != null) && (!buttonOpacity.equalsIgnoreCase("")))
							{
								AnimationHelper.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, submitBtn);
							}
						}

						submitBtn.setOnTouchListener(new View.OnTouchListener()
						{
							@Override
							public boolean onTouch(View v, MotionEvent event) {

								if (event.getAction() == MotionEvent.ACTION_DOWN) {
									// set the background to the touched drawable.
									if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
									buttonTabBar.setBackground(AppUtils.buildGradientBackground(
											MenuLogin.this,
											tabColor, buttonHighlightColor,
											radius));

								} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

									// set the background to the normal state
									if (!buttonTextColor.equalsIgnoreCase("")) {
										buttonTabBar.setTextColor(Color.parseColor(buttonTextColor));
									}

									ButtonStyler.applyButtonBackground(buttonOpacity, MenuLogin.this, tabColor, buttonShadowColor, radius, buttonTabBar);

									if ((buttonOpacity != null) && (!buttonOpacity.equalsIgnoreCase("")))
									{
										float alph = Float.parseFloat(buttonOpacity);
										AlphaAnimation alphaAnimation = new AlphaAnimation(alph, alph);//normal alpha level
										alphaAnimation.setFillAfter(true);
										buttonTabBar.startAnimation(alphaAnimation);
									}
								}
								else if (event.getAction() == MotionEvent.ACTION_UP) {

									// return normal shape
									if (!buttonTextColor.equalsIgnoreCase("")) {
										buttonTabBar.setTextColor(Color.parseColor(buttonTextColor));
									}

									ButtonStyler.applyButtonBackground(buttonOpacity, MenuLogin.this, tabColor, buttonShadowColor, radius, buttonTabBar);

									if ((buttonOpacity != null) && (!buttonOpacity.equalsIgnoreCase("")))
									{
										float alph = Float.parseFloat(buttonOpacity);
										AlphaAnimation alphaAnimation = new AlphaAnimation(alph, alph);//normal alpha level
										alphaAnimation.setFillAfter(true);
										buttonTabBar.startAnimation(alphaAnimation);
									}
								}

								return false;
							}
						});

						submitBtn.setOnClickListener(new PhoneUpdateClickListener(this, submitBtn, phoneNumEdt));


						dialog2 = editbulder.create();
						dialog2.setCancelable(false);

						dialog2.show();
					}
				}
			}
			else if (loginState == 2) {

				if (guestFlag == 1
						|| getSharedPreferences(
								"REQUIREUSERACCOUNTYES", MODE_PRIVATE).getString(
										"REQUIREUSERACCOUNTYES", "NO").equalsIgnoreCase("YES")) {
					SharedPreferences settings = getSharedPreferences("Signindetails", MODE_PRIVATE);
					SharedPreferences.Editor editor = settings.edit();
					editor.putString("signinval", "Usertrue");
					editor.commit();
					Intent localIntent6 = new Intent(
							MenuLogin.this.getApplicationContext(),
							SubmitOrder.class);
					// For loginState 2, UserId carries deviceModel rather than userId.
					localIntent6.putExtra("UserId", deviceModel);
					localIntent6.putExtra("FirstName", firstName2);
					localIntent6.putExtra("UserEmail", userEmail);
					// As in the loginState 1 branch, these OrderSession values are overwritten by
					// the city, state, line1, line2 and zip fields put below.
					localIntent6.putExtra("City", OrderSession.getCity());
					localIntent6.putExtra("State", OrderSession.getState());
					localIntent6.putExtra("Line1", OrderSession.getLine1());
					localIntent6.putExtra("Line2", OrderSession.getLine2());
					localIntent6.putExtra("Zip", OrderSession.getZip());
					localIntent6.putExtra("AddressId1", addressId1);
					localIntent6.putExtra("BACKDUMMY", backDummy);


					localIntent6.putExtra("KEY_COMPANYID", companyId);
					localIntent6.putExtra("EmployeeId", employeeId);
					localIntent6.putExtra("TimeStart", timeStart);
					localIntent6.putExtra("BOOKEDDATE", bookedDate);

					localIntent6.putExtra("City", city);
					localIntent6.putExtra("AppId", appId);
					// Guestlogin is "Guest" in both login states.
					localIntent6.putExtra("Guestlogin", "Guest");
					localIntent6.putExtra("State", state);
					localIntent6.putExtra("Line1", line1);
					localIntent6.putExtra("USERPHONENO", phoneNo2);
					localIntent6.putExtra("AddressId", addressId);
					localIntent6.putExtra("Line2", line2);
					localIntent6.putExtra("Zip", zip);
					localIntent6.putExtra("CompanyName", companyName);
					// Replaced by the itemNames list put under "Name" further down.
					localIntent6.putExtra("Name", name);
					localIntent6.putExtra("ForeColour", foreColour);
					localIntent6.putExtra("Logo", logo);
					localIntent6.putExtra("HeaderTextColor", headerTextColor);
					localIntent6.putExtra("bgColor", backgroundColor);
					localIntent6.putExtra("AppName", appName);
					localIntent6.putExtra("ButtonTextColor", buttonTextColor);
					localIntent6.putExtra("TabColor", tabColor);
					localIntent6.putStringArrayListExtra("Name", itemNames);
					localIntent6.putStringArrayListExtra("ItemTaxes", itemTaxes);
					localIntent6.putStringArrayListExtra("itemCustomTax", itemCustomTaxes);
					localIntent6.putStringArrayListExtra("itemCustomTaxLabel",
							itemCustomTaxLabels);
					localIntent6.putStringArrayListExtra("ItemUnitQty",
							itemUnitQtys);
					localIntent6
					.putStringArrayListExtra("PriceType", priceTypes);
					localIntent6
					.putStringArrayListExtra("UnitName", unitNames);
					localIntent6.putStringArrayListExtra("Price", prices);
					localIntent6.putStringArrayListExtra("Quantity",
							quantities);
					localIntent6.putStringArrayListExtra("Id", itemIds);
					localIntent6.putExtra("OrderType", orderType);
					localIntent6.putExtra("TotalSum", totalSum);
					localIntent6.putExtra("NOTE", note);
					localIntent6.putExtra("FontSize", fontSize);
					localIntent6.putExtra("FontStyle", fontStyle);
					localIntent6.putExtra("FontWeight", fontWeight);
					localIntent6.putExtra("ButtonFontSize", buttonFontSize);
					localIntent6.putExtra("ButtonFontStyle", buttonFontStyle);
					localIntent6.putExtra("ButtonFontWeight", buttonFontWeight);
					localIntent6.putExtra("HeaderFontSize", headerFontSize);
					localIntent6.putExtra("HeaderFontStyle", headerFontStyle);
					localIntent6.putExtra("HeaderFontWeight", headerFontWeight);
					localIntent6.putExtra("LocationId", locationId);
					localIntent6.putExtra("TitleVisible", titleVisible);
					localIntent6.putExtra("LogoVisible", logoVisible);

					// ORDER is put last here but, with a unique key, order does not matter for it.
					localIntent6.putExtra("ORDER", order);
					startActivity(localIntent6);
				}
				else {
					// In loginState 2 the Delivery, Shipping and other branches use listeners
					// different from loginState 1's, with identical dialog styling.
					if ((orderType.equalsIgnoreCase("Delivery")))
					{


						AlertDialog.Builder editbulder = new AlertDialog.Builder(MenuLogin.this);
						editbulder.setTitle("Enter Mobile Number");
						editbulder.setCancelable(false);
						LayoutInflater inflater = getLayoutInflater();
						View dialogLayout = inflater.inflate(R.layout.edit_phone_number, null);
						editbulder.setView(dialogLayout);
						EditText phoneNumEdt = (EditText) dialogLayout.findViewById(R.id.PhoneNumber);
						// No prefill from phoneNumber in this state, so the field starts empty.
						Button submitBtn = (Button) dialogLayout.findViewById(R.id.Submit);

						//set the button font
						if ((!buttonFontStyle.equalsIgnoreCase(""))) {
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
							else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
								buttonFontPath = "fonts/Trebuchet MS.ttf";
							}
							else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
								buttonFontPath = "fonts/verdana regular.ttf";
							} else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
								buttonFontPath = "fonts/cambria.ttf";
							} else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
								buttonFontPath = "fonts/franklin gothic book.ttf";
							}

							buttonTypeface = buttonFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), buttonFontPath);
							submitBtn.setTypeface(buttonTypeface);

						}

						//set tab color
						if (!tabColor.equalsIgnoreCase("")) {

							phoneNumEdt.setBackgroundResource(R.drawable.sample_btn_selector);
							GradientDrawable drawable = (GradientDrawable) phoneNumEdt.getBackground();
							drawable.setColor(Color.TRANSPARENT); // color
							drawable.setStroke(2, Color.parseColor(tabColor));
						}

						Button buttonTabBar = submitBtn;
						int radius = 8;
						if (!tabColor.equalsIgnoreCase("")) {
							if (!buttonTextColor.equalsIgnoreCase("")) {
								submitBtn.setTextColor(Color.parseColor(buttonTextColor));
							}
							//set the button background and opacity:
							ButtonStyler.applyButtonBackground(buttonOpacity, MenuLogin.this, tabColor, buttonShadowColor, radius, submitBtn);

							if ((buttonOpacity != null) && (!buttonOpacity.equalsIgnoreCase("")))
							{
								AnimationHelper.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, submitBtn);
							}
						}

						submitBtn.setOnTouchListener(new View.OnTouchListener()
						{
							@Override
							public boolean onTouch(View v, MotionEvent event) {

								if (event.getAction() == MotionEvent.ACTION_DOWN) {
									// set the background to the touched drawable.
									if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
									buttonTabBar.setBackground(AppUtils.buildGradientBackground(
											MenuLogin.this,
											tabColor, buttonHighlightColor,
											radius));

								} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

									// set the background to the normal state
									if (!buttonTextColor.equalsIgnoreCase("")) {
										buttonTabBar.setTextColor(Color.parseColor(buttonTextColor));
									}

									ButtonStyler.applyButtonBackground(buttonOpacity, MenuLogin.this, tabColor, buttonShadowColor, radius, buttonTabBar);

									if ((buttonOpacity != null) && (!buttonOpacity.equalsIgnoreCase("")))
									{
										float alph = Float.parseFloat(buttonOpacity);
										AlphaAnimation alphaAnimation = new AlphaAnimation(alph, alph);//normal alpha level
										alphaAnimation.setFillAfter(true);
										buttonTabBar.startAnimation(alphaAnimation);
									}
								}
								else if (event.getAction() == MotionEvent.ACTION_UP) {

									// return normal shape
									if (!buttonTextColor.equalsIgnoreCase("")) {
										buttonTabBar.setTextColor(Color.parseColor(buttonTextColor));
									}

									ButtonStyler.applyButtonBackground(buttonOpacity, MenuLogin.this, tabColor, buttonShadowColor, radius, buttonTabBar);

									if ((buttonOpacity != null) && (!buttonOpacity.equalsIgnoreCase("")))
									{
										float alph = Float.parseFloat(buttonOpacity);
										AlphaAnimation alphaAnimation = new AlphaAnimation(alph, alph);//normal alpha level
										alphaAnimation.setFillAfter(true);
										buttonTabBar.startAnimation(alphaAnimation);
									}
								}

								return false;
							}
						});

						// Delivery in loginState 2 uses this listener.
						submitBtn.setOnClickListener(new PhoneUpdateClickListener2(this, submitBtn, phoneNumEdt));


						dialog2 = editbulder.create();
						dialog2.setCancelable(false);

						dialog2.show();


					} else if ((orderType
							.equalsIgnoreCase("Shipping"))) {

						AlertDialog.Builder editbulder = new AlertDialog.Builder(MenuLogin.this);
						editbulder.setTitle("Enter Mobile Number");
						editbulder.setCancelable(false);
						LayoutInflater inflater = getLayoutInflater();
						View dialogLayout = inflater.inflate(R.layout.edit_phone_number, null);
						editbulder.setView(dialogLayout);
						EditText phoneNumEdt = (EditText) dialogLayout.findViewById(R.id.PhoneNumber);
						Button submitBtn = (Button) dialogLayout.findViewById(R.id.Submit);

						//set the button font
						if ((!buttonFontStyle.equalsIgnoreCase(""))) {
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
							else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
								buttonFontPath = "fonts/Trebuchet MS.ttf";
							}
							else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
								buttonFontPath = "fonts/verdana regular.ttf";
							} else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
								buttonFontPath = "fonts/cambria.ttf";
							} else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
								buttonFontPath = "fonts/franklin gothic book.ttf";
							}

							buttonTypeface = buttonFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), buttonFontPath);
							submitBtn.setTypeface(buttonTypeface);

						}

						//set tab color
						if (!tabColor.equalsIgnoreCase("")) {

							phoneNumEdt.setBackgroundResource(R.drawable.sample_btn_selector);
							GradientDrawable drawable = (GradientDrawable) phoneNumEdt.getBackground();
							drawable.setColor(Color.TRANSPARENT); // color
							drawable.setStroke(2, Color.parseColor(tabColor));
						}

						Button buttonTabBar = submitBtn;
						int radius = 8;
						if (!tabColor.equalsIgnoreCase("")) {
							if (!buttonTextColor.equalsIgnoreCase("")) {
								submitBtn.setTextColor(Color.parseColor(buttonTextColor));
							}
							//set the button background and opacity:
							ButtonStyler.applyButtonBackground(buttonOpacity, MenuLogin.this, tabColor, buttonShadowColor, radius, submitBtn);

							if ((buttonOpacity != null) && (!buttonOpacity.equalsIgnoreCase("")))
							{
								AnimationHelper.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, submitBtn);
							}
						}

						submitBtn.setOnTouchListener(new View.OnTouchListener()
						{
							@Override
							public boolean onTouch(View v, MotionEvent event) {

								if (event.getAction() == MotionEvent.ACTION_DOWN) {
									// set the background to the touched drawable.
									if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
									buttonTabBar.setBackground(AppUtils.buildGradientBackground(
											MenuLogin.this,
											tabColor, buttonHighlightColor,
											radius));

								} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

									// set the background to the normal state
									if (!buttonTextColor.equalsIgnoreCase("")) {
										buttonTabBar.setTextColor(Color.parseColor(buttonTextColor));
									}

									ButtonStyler.applyButtonBackground(buttonOpacity, MenuLogin.this, tabColor, buttonShadowColor, radius, buttonTabBar);

									if ((buttonOpacity != null) && (!buttonOpacity.equalsIgnoreCase("")))
									{
										float alph = Float.parseFloat(buttonOpacity);
										AlphaAnimation alphaAnimation = new AlphaAnimation(alph, alph);//normal alpha level
										alphaAnimation.setFillAfter(true);
										buttonTabBar.startAnimation(alphaAnimation);
									}
								}
								else if (event.getAction() == MotionEvent.ACTION_UP) {

									// return normal shape
									if (!buttonTextColor.equalsIgnoreCase("")) {
										buttonTabBar.setTextColor(Color.parseColor(buttonTextColor));
									}

									ButtonStyler.applyButtonBackground(buttonOpacity, MenuLogin.this, tabColor, buttonShadowColor, radius, buttonTabBar);

									if ((buttonOpacity != null) && (!buttonOpacity.equalsIgnoreCase("")))
									{
										float alph = Float.parseFloat(buttonOpacity);
										AlphaAnimation alphaAnimation = new AlphaAnimation(alph, alph);//normal alpha level
										alphaAnimation.setFillAfter(true);
										buttonTabBar.startAnimation(alphaAnimation);
									}
								}

								return false;
							}
						});

						// Shipping in loginState 2 uses this listener.
						submitBtn.setOnClickListener(new PhoneSubmitClickListener(this, submitBtn, phoneNumEdt));


						dialog2 = editbulder.create();
						dialog2.setCancelable(false);

						dialog2.show();
					}

					else {

						AlertDialog.Builder editbulder = new AlertDialog.Builder(MenuLogin.this);
						editbulder.setTitle("Enter Mobile Number");
						editbulder.setCancelable(false);
						LayoutInflater inflater = getLayoutInflater();
						View dialogLayout = inflater.inflate(R.layout.edit_phone_number, null);
						editbulder.setView(dialogLayout);
						EditText phoneNumEdt = (EditText) dialogLayout.findViewById(R.id.PhoneNumber);
						Button submitBtn = (Button) dialogLayout.findViewById(R.id.Submit);

						//set the button font
						if ((!buttonFontStyle.equalsIgnoreCase(""))) {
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
							else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
								buttonFontPath = "fonts/Trebuchet MS.ttf";
							}
							else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
								buttonFontPath = "fonts/verdana regular.ttf";
							} else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
								buttonFontPath = "fonts/cambria.ttf";
							} else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
								buttonFontPath = "fonts/franklin gothic book.ttf";
							}

							buttonTypeface = buttonFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), buttonFontPath);
							submitBtn.setTypeface(buttonTypeface);

						}

						//set tab color
						if (!tabColor.equalsIgnoreCase("")) {

							phoneNumEdt.setBackgroundResource(R.drawable.sample_btn_selector);
							GradientDrawable drawable = (GradientDrawable) phoneNumEdt.getBackground();
							drawable.setColor(Color.TRANSPARENT); // color
							drawable.setStroke(2, Color.parseColor(tabColor));
						}

						Button buttonTabBar = submitBtn;
						int radius = 8;
						if (!tabColor.equalsIgnoreCase("")) {
							if (!buttonTextColor.equalsIgnoreCase("")) {
								submitBtn.setTextColor(Color.parseColor(buttonTextColor));
							}
							//set the button background and opacity:
							ButtonStyler.applyButtonBackground(buttonOpacity, MenuLogin.this, tabColor, buttonShadowColor, radius, submitBtn);

							if ((buttonOpacity != null) && (!buttonOpacity.equalsIgnoreCase("")))
							{
								AnimationHelper.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, submitBtn);
							}
						}

						submitBtn.setOnTouchListener(new View.OnTouchListener()
						{
							@Override
							public boolean onTouch(View v, MotionEvent event) {

								if (event.getAction() == MotionEvent.ACTION_DOWN) {
									// set the background to the touched drawable.
									if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
									buttonTabBar.setBackground(AppUtils.buildGradientBackground(
											MenuLogin.this,
											tabColor, buttonHighlightColor,
											radius));

								} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

									// set the background to the normal state
									if (!buttonTextColor.equalsIgnoreCase("")) {
										buttonTabBar.setTextColor(Color.parseColor(buttonTextColor));
									}

									ButtonStyler.applyButtonBackground(buttonOpacity, MenuLogin.this, tabColor, buttonShadowColor, radius, buttonTabBar);

									if ((buttonOpacity != null) && (!buttonOpacity.equalsIgnoreCase("")))
									{
										float alph = Float.parseFloat(buttonOpacity);
										AlphaAnimation alphaAnimation = new AlphaAnimation(alph, alph);//normal alpha level
										alphaAnimation.setFillAfter(true);
										buttonTabBar.startAnimation(alphaAnimation);
									}
								}
								else if (event.getAction() == MotionEvent.ACTION_UP) {

									// return normal shape
									if (!buttonTextColor.equalsIgnoreCase("")) {
										buttonTabBar.setTextColor(Color.parseColor(buttonTextColor));
									}

									ButtonStyler.applyButtonBackground(buttonOpacity, MenuLogin.this, tabColor, buttonShadowColor, radius, buttonTabBar);

									if ((buttonOpacity != null) && (!buttonOpacity.equalsIgnoreCase("")))
									{
										float alph = Float.parseFloat(buttonOpacity);
										AlphaAnimation alphaAnimation = new AlphaAnimation(alph, alph);//normal alpha level
										alphaAnimation.setFillAfter(true);
										buttonTabBar.startAnimation(alphaAnimation);
									}
								}

								return false;
							}
						});

						// Any order type other than Delivery or Shipping in loginState 2 uses this
						// listener.
						submitBtn.setOnClickListener(new PhoneSubmitListener(this, submitBtn, phoneNumEdt));


						dialog2 = editbulder.create();
						dialog2.setCancelable(false);

						dialog2.show();


					}
				}

			}

		}

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // busy is cleared before the overlay is built and cleared again after it is shown, so
            // the flag is false whether or not the overlay setup returns early.
            busy=false;
            progressHud = new KProgressHUD(MenuLogin.this);
            progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            progressHud.setAnimationSpeed(2);
            progressHud.setCancellable(false);
            progressHud.setDimAmount(0.5f);
            progressHud.show();
            busy=false;

        }

        @Override
        public Void doInBackground(Void... arg0) {
            // Runs off the main thread, so handleUserLogin must not touch views directly.
            handleUserLogin(true);
            return null;
        }
    }
	public boolean ready = true;

    /**
     * Finishes a login and opens the next screen. The screen depends on the guest flag, the stored
     * account preference and whether a phone number is known.
     */
    public class LoginTask extends AsyncTask<Void, Void, Void> {
        public String phoneNo;
        public String enteredPhone;
        public KProgressHUD progressHud;
        /**
         * Callers set mode before execute(). Only 1 has special meaning; any other value uses the
         * constructor's name and email and an empty phone.
         */
        public int mode = 0;
        public String firstName;
        public String lastName;
        public String email;

        public LoginTask(String firstName, String lastName, String email) {
            super();
            this.firstName = firstName;
            this.lastName = lastName;
            this.email = email;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            busy=false;

            progressHud = new KProgressHUD(MenuLogin.this);
            progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            progressHud.setAnimationSpeed(2);
            progressHud.setCancellable(false);
            progressHud.setDimAmount(0.5f);
            progressHud.show();
            busy=false;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The overlay is dismissed before any branch runs, so the screen is never left
            // covered, even when the phone dialog opens next.
            progressHud.dismiss();
            // onPostExecute runs on the main thread, so resetting busy here cannot race the view
            // code below.
            busy=true;
            String Email, FirstName, LastName, phone;
            // Mode 1 takes the signed-in user's details and the entered phone number
            if (mode == 1) {

                Email = userEmail;
                FirstName = firstName2;
                LastName = lastName2;
                // phoneNo is set here too, so the phone dialog can prefill this number if
                // enteredPhone is empty.
                phone = phoneNo = enteredPhone;
            } else {
                Email = email;
                FirstName = firstName;
                LastName = lastName;
                // With an empty phone, outside the guest and required-account paths, the user is
                // always sent to the phone dialog.
                phone = "";
            }
            SharedPreferences Signin2;
            Signin2 = getSharedPreferences("REQUIREUSERACCOUNTYES", MODE_PRIVATE);
            // A missing preference reads as "NO". The comparison ignores case, so "yes" also
            // counts.
            String requireuseraccount = Signin2.getString("REQUIREUSERACCOUNTYES","NO");
            // The guest and required-account paths go to SubmitOrder and never ask for a phone
            // number. All other paths go to OrderView.
            if (guestFlag == 1 || requireuseraccount.equalsIgnoreCase("YES")) {
                SharedPreferences shared2 = getSharedPreferences("Signindetails", MODE_PRIVATE);
                SharedPreferences.Editor edit3 = shared2.edit();
                edit3.putString("signinval", "Usertrue");
                // commit() writes synchronously, so the next screen can read "signinval" as soon
                // as it starts.
                edit3.commit();
                Intent intent = new Intent(getApplicationContext(), SubmitOrder.class);
                intent.putExtra(
                        "UserId",
                        userId);
                intent.putExtra(
                        "KEY_COMPANYID",
                        companyId);
                intent.putExtra(
                        "Guestlogin",
                        "Guest");
                intent.putExtra(
                        "EmployeeId",
                        employeeId);
                intent.putExtra(
                        "BACKDUMMY",
                        backDummy);
                intent.putExtra(
                        "UserEmail",
                        userEmail);
                intent.putExtra(
                        "City",
                        AppSettings.city
                );
                intent.putExtra(
                        "State",
                        AppSettings.state
                );
                intent.putExtra(
                        "Line1",
                        OrderSession.line1
                );
                intent.putExtra(
                        "Line2",
                        OrderSession.line2
                );
                intent.putExtra(
                        "Zip",
                        OrderSession.zip
                );
                intent.putExtra(
                        "AddressId1",
                        MenuLogin.this.addressId1
                );
                intent.putExtra(
                        "TimeStart",
                        timeStart
                );
                intent.putExtra(
                        "BOOKEDDATE",
                        bookedDate
                );
                intent.putExtra(
                        "FirstName",
                        FirstName
                );
                intent.putExtra(
                        "LastName",
                        LastName
                );
                intent.putExtra(
                        "UserEmail",
                        Email
                );
                intent.putExtra(
                        "City",
                        MenuLogin.this.city
                );
                intent.putExtra(
                        "AppId",
                        MenuLogin.this.appId
                );
                intent.putExtra(
                        "State",
                        MenuLogin.this.state
                );
                intent.putExtra(
                        "Line1",
                        MenuLogin.this.line1
                );
                intent.putExtra(
                        "USERPHONENO",
                        phone
                );
                intent.putExtra(
                        "LocationId",
                        locationId
                );
                intent.putExtra(
                        "AddressId",
                        addressId
                );
                intent.putExtra(
                        "Line2",
                        MenuLogin.this.line2
                );
                intent.putExtra(
                        "Zip",
                        MenuLogin.this.zip
                );
                intent.putExtra(
                        "CompanyName",
                        MenuLogin.this.companyName
                );
                // This string "Name" is replaced by the itemNames list put under the same key
                // below. The receiver sees an ArrayList, not the company name.
                intent.putExtra(
                        "Name",
                        MenuLogin.this.name
                );
                intent.putExtra(
                        "ForeColour",
                        MenuLogin.this.foreColour
                );
                intent.putExtra(
                        "Logo",
                        MenuLogin.this.logo
                );
                intent.putExtra(
                        "HeaderTextColor",
                        headerTextColor
                );
                intent.putExtra(
                        "bgColor",
                        backgroundColor
                );
                intent.putExtra(
                        "AppName",
                        appName
                );
                intent.putExtra(
                        "ButtonTextColor",
                        buttonTextColor
                );
                intent.putExtra(
                        "TabColor",
                        tabColor
                );
                // The cart lists go in after the scalar extras. A scalar put under any of these
                // keys after this point would replace the list.
                intent.putStringArrayListExtra(
                        "Name",
                        itemNames
                );
                intent.putStringArrayListExtra(
                        "ItemTaxes",
                        itemTaxes
                );
                intent.putStringArrayListExtra(
                        "itemCustomTax",
                        itemCustomTaxes
                );
                intent.putStringArrayListExtra(
                        "itemCustomTaxLabel",
                        itemCustomTaxLabels
                );
                intent.putStringArrayListExtra(
                        "ItemUnitQty",
                        itemUnitQtys
                );
                intent.putStringArrayListExtra(
                        "PriceType",
                        priceTypes
                );
                intent.putStringArrayListExtra(
                        "UnitName",
                        unitNames
                );
                intent.putStringArrayListExtra(
                        "Price",
                        prices
                );
                intent.putStringArrayListExtra(
                        "Quantity",
                        quantities
                );
                intent.putStringArrayListExtra(
                        "Id",
                        itemIds
                );
                intent.putExtra(
                        "OrderType",
                        orderType
                );
                intent.putExtra(
                        "TotalSum",
                        totalSum
                );
                intent.putExtra(
                        "NOTE",
                        note
                );
                intent.putExtra(
                        "FontSize",
                        fontSize
                );
                intent.putExtra(
                        "FontStyle",
                        fontStyle
                );
                intent.putExtra(
                        "FontWeight",
                        fontWeight
                );
                intent.putExtra(
                        "ButtonFontSize",
                        buttonFontSize
                );
                intent.putExtra(
                        "ButtonFontStyle",
                        buttonFontStyle
                );
                intent.putExtra(
                        "ButtonFontWeight",
                        buttonFontWeight
                );
                intent.putExtra(
                        "HeaderFontSize",
                        headerFontSize
                );
                intent.putExtra(
                        "HeaderFontStyle",
                        headerFontStyle
                );
                intent.putExtra(
                        "HeaderFontWeight",
                        headerFontWeight
                );
                intent.putExtra(
                        "ORDER",
                        order
                );
                intent.putExtra(
                        "TitleVisible",
                        titleVisible
                );
                intent.putExtra(
                        "LogoVisible",
                        logoVisible
                );
                startActivity(intent);
            } else {
                // enteredPhone may be null in mode 1, so it is normalised before the
                // equalsIgnoreCase check. Without this, a null number would throw.
                if (phone == null) {
                    phone = "";
                }
                // With no phone number known, the user is asked for one in a non-cancelable
                // dialog. Navigation happens only from its Submit button.
                if (phone.equalsIgnoreCase("")) {
                    LayoutInflater inflater;
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MenuLogin.this);
                    dialogBuilder.setTitle("Enter Mobile Number");
                    dialogBuilder.setCancelable(false);
                    inflater = getLayoutInflater();
                    View dialogView = inflater.inflate(R.layout.edit_phone_number, null);
                    dialogBuilder.setView(dialogView);
                    final EditText phoneNumberEditText = (EditText) dialogView.findViewById(R.id.PhoneNumber);
                    final Button submitButton = (Button) dialogView.findViewById(R.id.Submit);
                    // Prefill only when a number was captured earlier. An empty string is treated
                    // as none.
                    if (phoneNo != null && !phoneNo.equalsIgnoreCase("")) {
                        phoneNumberEditText.setText(phoneNo);
                    }
                    // buttonFontStyle must be non-null here. An empty value keeps the button's
                    // default typeface.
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
                        // The font path must exist under assets. createFromAsset throws when the
                        // file cannot be loaded.
                        buttonTypeface = buttonFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), buttonFontPath);
                        submitButton.setTypeface(buttonTypeface);
                    }
                    // tabColor must be non-null. A non-empty value must be a form Color.parseColor
                    // accepts, such as "#RRGGBB" or "#AARRGGBB", or parseColor throws
                    // IllegalArgumentException.
                    if (!tabColor.equalsIgnoreCase("")) {
                        phoneNumberEditText.setBackgroundResource(R.drawable.sample_btn_selector);
                        // The cast assumes the background just set from sample_btn_selector
                        // resolves to a GradientDrawable. Any other drawable type throws
                        // ClassCastException.
                        GradientDrawable drawable = (GradientDrawable) phoneNumberEditText.getBackground();
                        drawable.setColor(Color.TRANSPARENT);
                        // Draws a 2 px outline in the tab colour over a transparent fill, so the
                        // field shows only a border.
                        drawable.setStroke(2, Color.parseColor(tabColor));
                    }

                    if (!tabColor.equalsIgnoreCase("")) {
                        // The text colour is applied only when set, but the button background
                        // still uses tabColor either way.
                        if (!buttonTextColor.equalsIgnoreCase("")) {
                            submitButton.setTextColor(Color.parseColor(buttonTextColor));
                        }
                        ButtonStyler.applyButtonBackground(
                                buttonOpacity,
                                MenuLogin.this,
                                tabColor,
                                buttonShadowColor,
                                8,
                                submitButton
                        );
                        // buttonOpacity must parse as a float, for example "0.8". Any non-numeric
                        // text throws NumberFormatException here and in the touch and click
                        // handlers.
                        if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                            float alpha = Float.parseFloat(buttonOpacity);
                            AnimationHelper.fadeButton(alpha, alpha, true, submitButton);
                        }

                    }

                    // Reapplies the same styling on press and on release so the button does not
                    // fall back to a default pressed look.
                    submitButton.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {

                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                ButtonStyler.applyButtonBackground(
                                        buttonOpacity,
                                        MenuLogin.this,
                                        tabColor,
                                        buttonShadowColor,
                                        8,
                                        submitButton
                                );

                                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                                    float alpha = Float.parseFloat(buttonOpacity);
                                    AnimationHelper.fadeButton(alpha, alpha, true, submitButton);
                                }
                            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                ButtonStyler.applyButtonBackground(
                                        buttonOpacity,
                                        MenuLogin.this,
                                        tabColor,
                                        buttonShadowColor,
                                        8,
                                        submitButton
                                );

                                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                                    float alpha = Float.parseFloat(buttonOpacity);
                                    AnimationHelper.fadeButton(alpha, alpha, true, submitButton);
                                }
                            }
                            // Returning false leaves the event unconsumed, so the click listener
                            // below still fires.
                            return false;
                        }
                    });

                    submitButton.setOnClickListener(new View.OnClickListener() {


                        public void onClick(View v) {

                            ButtonStyler.applyButtonBackground(
                                    buttonOpacity,
                                    MenuLogin.this,
                                    tabColor,
                                    buttonShadowColor,
                                    8,
                                    submitButton
                            );

                            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                                float alpha = Float.parseFloat(buttonOpacity);
                                AnimationHelper.fadeButton(alpha, alpha, true, submitButton);
                            }
                            // An empty entry is ignored. The dialog cannot be cancelled, so it
                            // stays open until a number is typed.
                            String pno = phoneNumberEditText.getText().toString();
                            if (!pno.equalsIgnoreCase("")) {
                                // dialog2 is read when the button is clicked. By then it has been
                                // assigned and shown, because create() runs right after the
                                // listener is set up.
                                dialog2.dismiss();
                                SharedPreferences shared2 = getSharedPreferences("Signindetails", MODE_PRIVATE);
                                SharedPreferences.Editor edit3 = shared2.edit();
                                edit3.putString("signinval", "Usertrue");
                                edit3.commit();
                                Intent intent = new Intent(getApplicationContext(), OrderView.class);
                                intent.putExtra(
                                        "UserId",
                                        userId);
                                intent.putExtra(
                                        "KEY_COMPANYID",
                                        companyId);
                                intent.putExtra(
                                        "Guestlogin",
                                        "Guest");
                                intent.putExtra(
                                        "EmployeeId",
                                        employeeId);
                                intent.putExtra(
                                        "BACKDUMMY",
                                        backDummy);
                                intent.putExtra(
                                        "UserEmail",
                                        userEmail);
                                intent.putExtra(
                                        "City",
                                        AppSettings.city
                                );
                                intent.putExtra(
                                        "State",
                                        AppSettings.state
                                );
                                intent.putExtra(
                                        "Line1",
                                        OrderSession.line1
                                );
                                intent.putExtra(
                                        "Line2",
                                        OrderSession.line2
                                );
                                intent.putExtra(
                                        "Zip",
                                        OrderSession.zip
                                );
                                intent.putExtra(
                                        "AddressId1",
                                        MenuLogin.this.addressId1
                                );
                                intent.putExtra(
                                        "TimeStart",
                                        timeStart
                                );
                                intent.putExtra(
                                        "BOOKEDDATE",
                                        bookedDate
                                );
                                intent.putExtra(
                                        "FirstName",
                                        FirstName
                                );
                                intent.putExtra(
                                        "LastName",
                                        LastName
                                );
                                intent.putExtra(
                                        "UserEmail",
                                        Email
                                );
                                intent.putExtra(
                                        "City",
                                        MenuLogin.this.city
                                );
                                intent.putExtra(
                                        "AppId",
                                        MenuLogin.this.appId
                                );
                                intent.putExtra(
                                        "State",
                                        MenuLogin.this.state
                                );
                                intent.putExtra(
                                        "Line1",
                                        MenuLogin.this.line1
                                );
                                // The number typed in the dialog is sent, not the phone variable,
                                // which is empty on this path.
                                intent.putExtra(
                                        "USERPHONENO",
                                        pno
                                );
                                intent.putExtra(
                                        "LocationId",
                                        locationId
                                );
                                intent.putExtra(
                                        "AddressId",
                                        addressId
                                );
                                intent.putExtra(
                                        "Line2",
                                        MenuLogin.this.line2
                                );
                                intent.putExtra(
                                        "Zip",
                                        MenuLogin.this.zip
                                );
                                intent.putExtra(
                                        "CompanyName",
                                        MenuLogin.this.companyName
                                );
                                intent.putExtra(
                                        "Name",
                                        MenuLogin.this.name
                                );
                                intent.putExtra(
                                        "ForeColour",
                                        MenuLogin.this.foreColour
                                );
                                intent.putExtra(
                                        "Logo",
                                        MenuLogin.this.logo
                                );
                                intent.putExtra(
                                        "HeaderTextColor",
                                        headerTextColor
                                );
                                intent.putExtra(
                                        "bgColor",
                                        backgroundColor
                                );
                                intent.putExtra(
                                        "AppName",
                                        appName
                                );
                                intent.putExtra(
                                        "ButtonTextColor",
                                        buttonTextColor
                                );
                                intent.putExtra(
                                        "TabColor",
                                        tabColor
                                );
                                intent.putStringArrayListExtra(
                                        "Name",
                                        itemNames
                                );
                                intent.putStringArrayListExtra(
                                        "ItemTaxes",
                                        itemTaxes
                                );
                                intent.putStringArrayListExtra(
                                        "itemCustomTax",
                                        itemCustomTaxes
                                );
                                intent.putStringArrayListExtra(
                                        "itemCustomTaxLabel",
                                        itemCustomTaxLabels
                                );
                                intent.putStringArrayListExtra(
                                        "ItemUnitQty",
                                        itemUnitQtys
                                );
                                intent.putStringArrayListExtra(
                                        "PriceType",
                                        priceTypes
                                );
                                intent.putStringArrayListExtra(
                                        "UnitName",
                                        unitNames
                                );
                                intent.putStringArrayListExtra(
                                        "Price",
                                        prices
                                );
                                intent.putStringArrayListExtra(
                                        "Quantity",
                                        quantities
                                );
                                intent.putStringArrayListExtra(
                                        "Id",
                                        itemIds
                                );
                                intent.putExtra(
                                        "OrderType",
                                        orderType
                                );
                                intent.putExtra(
                                        "TotalSum",
                                        totalSum
                                );
                                intent.putExtra(
                                        "NOTE",
                                        note
                                );
                                intent.putExtra(
                                        "FontSize",
                                        fontSize
                                );
                                intent.putExtra(
                                        "FontStyle",
                                        fontStyle
                                );
                                intent.putExtra(
                                        "FontWeight",
                                        fontWeight
                                );
                                intent.putExtra(
                                        "ButtonFontSize",
                                        buttonFontSize
                                );
                                intent.putExtra(
                                        "ButtonFontStyle",
                                        buttonFontStyle
                                );
                                intent.putExtra(
                                        "ButtonFontWeight",
                                        buttonFontWeight
                                );
                                intent.putExtra(
                                        "HeaderFontSize",
                                        headerFontSize
                                );
                                intent.putExtra(
                                        "HeaderFontStyle",
                                        headerFontStyle
                                );
                                intent.putExtra(
                                        "HeaderFontWeight",
                                        headerFontWeight
                                );
                                intent.putExtra(
                                        "ORDER",
                                        order
                                );
                                intent.putExtra(
                                        "TitleVisible",
                                        titleVisible
                                );
                                intent.putExtra(
                                        "LogoVisible",
                                        logoVisible
                                );
                                startActivity(intent);

                            }

                        }

                    });
                    // dialog2 is assigned before show(), so the click handler always finds it set.
                    dialog2 = dialogBuilder.create();
                    // Cancelling is disabled on the dialog as well as the builder, so back and
                    // outside taps cannot skip the phone step.
                    dialog2.setCancelable(false);
                    dialog2.show();


                } else {
                    // Reached only when phone is non-empty. In mode 1 that means enteredPhone held
                    // a number.
                    SharedPreferences shared2 = getSharedPreferences("Signindetails", MODE_PRIVATE);

                    SharedPreferences.Editor edit3 = shared2.edit();
                    edit3.putString("signinval", "Usertrue");
                    edit3.commit();
                    Intent intent = new Intent(getApplicationContext(), OrderView.class);
                    intent.putExtra(
                            "UserId",
                            userId);
                    intent.putExtra(
                            "KEY_COMPANYID",
                            companyId);
                    intent.putExtra(
                            "Guestlogin",
                            "Guest");
                    intent.putExtra(
                            "EmployeeId",
                            employeeId);
                    intent.putExtra(
                            "BACKDUMMY",
                            backDummy);
                    intent.putExtra(
                            "UserEmail",
                            userEmail);
                    intent.putExtra(
                            "City",
                            AppSettings.city
                    );
                    intent.putExtra(
                            "State",
                            AppSettings.state
                    );
                    intent.putExtra(
                            "Line1",
                            OrderSession.line1
                    );
                    intent.putExtra(
                            "Line2",
                            OrderSession.line2
                    );
                    intent.putExtra(
                            "Zip",
                            OrderSession.zip
                    );
                    intent.putExtra(
                            "AddressId1",
                            MenuLogin.this.addressId1
                    );
                    intent.putExtra(
                            "TimeStart",
                            timeStart
                    );
                    intent.putExtra(
                            "BOOKEDDATE",
                            bookedDate
                    );
                    intent.putExtra(
                            "FirstName",
                            FirstName
                    );
                    intent.putExtra(
                            "LastName",
                            LastName
                    );
                    intent.putExtra(
                            "UserEmail",
                            Email
                    );
                    intent.putExtra(
                            "City",
                            MenuLogin.this.city
                    );
                    intent.putExtra(
                            "AppId",
                            MenuLogin.this.appId
                    );
                    intent.putExtra(
                            "State",
                            MenuLogin.this.state
                    );
                    intent.putExtra(
                            "Line1",
                            MenuLogin.this.line1
                    );
                    // This "USERPHONENO" is replaced by the enteredPhone put below, the last write
                    // for that key. In mode 1 both hold the same value.
                    intent.putExtra(
                            "USERPHONENO",
                            phone
                    );
                    intent.putExtra(
                            "LocationId",
                            locationId
                    );
                    intent.putExtra(
                            "AddressId",
                            addressId
                    );
                    intent.putExtra(
                            "Line2",
                            MenuLogin.this.line2
                    );
                    intent.putExtra(
                            "Zip",
                            MenuLogin.this.zip
                    );
                    intent.putExtra(
                            "CompanyName",
                            MenuLogin.this.companyName
                    );
                    intent.putExtra(
                            "Name",
                            MenuLogin.this.name
                    );
                    intent.putExtra(
                            "ForeColour",
                            MenuLogin.this.foreColour
                    );
                    intent.putExtra(
                            "Logo",
                            MenuLogin.this.logo
                    );
                    intent.putExtra(
                            "HeaderTextColor",
                            headerTextColor
                    );
                    intent.putExtra(
                            "bgColor",
                            backgroundColor
                    );
                    intent.putExtra(
                            "AppName",
                            appName
                    );
                    intent.putExtra(
                            "ButtonTextColor",
                            buttonTextColor
                    );
                    intent.putExtra(
                            "TabColor",
                            tabColor
                    );
                    intent.putStringArrayListExtra(
                            "Name",
                            itemNames
                    );
                    intent.putStringArrayListExtra(
                            "ItemTaxes",
                            itemTaxes
                    );
                    intent.putStringArrayListExtra(
                            "itemCustomTax",
                            itemCustomTaxes
                    );
                    intent.putStringArrayListExtra(
                            "itemCustomTaxLabel",
                            itemCustomTaxLabels
                    );
                    intent.putStringArrayListExtra(
                            "ItemUnitQty",
                            itemUnitQtys
                    );
                    intent.putStringArrayListExtra(
                            "PriceType",
                            priceTypes
                    );
                    intent.putStringArrayListExtra(
                            "UnitName",
                            unitNames
                    );
                    intent.putStringArrayListExtra(
                            "Price",
                            prices
                    );
                    intent.putStringArrayListExtra(
                            "Quantity",
                            quantities
                    );
                    intent.putStringArrayListExtra(
                            "Id",
                            itemIds
                    );
                    intent.putExtra(
                            "OrderType",
                            orderType
                    );
                    intent.putExtra(
                            "TotalSum",
                            totalSum
                    );
                    intent.putExtra(
                            "NOTE",
                            note
                    );
                    intent.putExtra(
                            "FontSize",
                            fontSize
                    );
                    intent.putExtra(
                            "FontStyle",
                            fontStyle
                    );
                    intent.putExtra(
                            "FontWeight",
                            fontWeight
                    );
                    intent.putExtra(
                            "ButtonFontSize",
                            buttonFontSize
                    );
                    intent.putExtra(
                            "ButtonFontStyle",
                            buttonFontStyle
                    );
                    intent.putExtra(
                            "ButtonFontWeight",
                            buttonFontWeight
                    );
                    intent.putExtra(
                            "HeaderFontSize",
                            headerFontSize
                    );
                    intent.putExtra(
                            "HeaderFontStyle",
                            headerFontStyle
                    );
                    intent.putExtra(
                            "HeaderFontWeight",
                            headerFontWeight
                    );
                    intent.putExtra(
                            "ORDER",
                            order
                    );
                    intent.putExtra(
                            "TitleVisible",
                            titleVisible
                    );
                    intent.putExtra(
                            "LogoVisible",
                            logoVisible
                    );
                    intent.putExtra(
                            "USERPHONENO",
                            enteredPhone
                    );
                    // "PhoneNo" is sent only on this path, so OrderView receives it only when a
                    // phone number was already known.
                    intent.putExtra(
                            "PhoneNo",
                            enteredPhone
                    );
                    startActivity(intent);
                }
            }

        }

		 public int loginResult = 0;

		@Override
		public Void doInBackground(Void... params) {
		   return performLogin();
		}

	// Looks the user up by e-mail; when the lookup gives no single match, registers a new user
	public Void performLogin() {

		try{

			if (email == null) {
				ToastHelper.show(getApplicationContext(),"An error occurred.Please try again later",fontStyle);
			} else {
				XmlParser parser = new XmlParser(13);
			String url1 = "https://www.appbackend.example/Services/UserService.svc/json/GetXml?APIKEY=YOUR_USER_SERVICE_API_KEY";
		String xml="<GetUserRequest xmlns = 'http://schemas.datacontract.org/2004/07/ExampleCorp.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"
					+"<GetAction>UserDetailsByUserEmail</GetAction>"
					+"<UserEmail>"+TextUtils.htmlEncode(email)+"</UserEmail>"
				+"</GetUserRequest>";
				HttpClient client = new DefaultHttpClient();
				HttpPost post = new HttpPost(url1);

				StringEntity se = null;
				try {
					se = new StringEntity(xml, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				se.setContentType("text/xml");
				post.setHeader("Content-Type","application/xml;charset=UTF-8");
				post.setEntity(se);

				final HttpResponse response;
				try {response = client.execute(post);
				final String html = EntityUtils.toString(response.getEntity());
				Document xmldocument = parser.parse(html);
				Element rootElement = xmldocument.getDocumentElement();
				final NodeList responsenodes = rootElement.getElementsByTagName("AlreadyUserEmailList");

				for (int i = 0; i < responsenodes.getLength(); i++) {
					Node responseemailnode = responsenodes.item(i);

					final NodeList childnodelist = responseemailnode.getChildNodes();
					if (childnodelist.getLength() == 1) {

							for (int j = 0; j < childnodelist.getLength(); j++) {
								Element childnodes = (Element) childnodelist.item(j);
								userId = parser.getValue(childnodes, "UserId");
								userEmail = parser.getValue(childnodes, "UserEmail");
								firstName2 = parser.getValue(childnodes, "FirstName");
								lastName2 = parser.getValue(childnodes, "LastName");
								 phoneNo = enteredPhone = parser.getValue(childnodes, "PhoneNo");
								roleName="User";
								SharedPreferences rolename = getSharedPreferences("Rolename",MODE_PRIVATE);
								SharedPreferences.Editor rolenameEditor = rolename.edit();
								rolenameEditor.putString("rolename",roleName);rolenameEditor.putString("emailid",userEmail);
								rolenameEditor.commit();
								SharedPreferences userdetailslist = getSharedPreferences("SigninUserdetails",MODE_PRIVATE);
								SharedPreferences.Editor userdetailsEditor = userdetailslist.edit();
								userdetailsEditor.putString("UserId", userId);
								userdetailsEditor.putString("FirstName",firstName2); userdetailsEditor.putString("LastName",lastName2);
								userdetailsEditor.putString("UserEmail",userEmail); userdetailsEditor.putString("RoleName",roleName);userdetailsEditor.putString("Logo",logo);

								userdetailsEditor.putString("CompanyName", companyName); userdetailsEditor.putString("KEY_COMPANYID", companyId);
								userdetailsEditor.putString("AppId", appId);userdetailsEditor.putString("bgColor", backgroundColor);
								userdetailsEditor.putString("ForeColour", foreColour); userdetailsEditor.putString("HeaderTextColor", headerTextColor);
								userdetailsEditor.putString("AppName", appName); 
								userdetailsEditor.putString("CompanyName", companyName); 
								userdetailsEditor.putString("ButtonTextColor", buttonTextColor); 
								userdetailsEditor.putString("TabColor", tabColor); 
								userdetailsEditor.putString("FontSize", fontSize); 
								userdetailsEditor.putString("FontStyle", fontStyle); 
								userdetailsEditor.putString("FontWeight", fontWeight); 
								userdetailsEditor.putString("ButtonFontSize", buttonFontSize); 
								userdetailsEditor.putString("ButtonFontStyle", buttonFontStyle); 
								userdetailsEditor.putString("ButtonFontWeight", buttonFontWeight); 
								userdetailsEditor.putString("HeaderFontSize", headerFontSize); 
								userdetailsEditor.putString("HeaderFontStyle", headerFontStyle); 
								userdetailsEditor.putString("HeaderFontWeight", headerFontWeight);
								userdetailsEditor.putString("TitleVisible", titleVisible); 

								userdetailsEditor.putString("LogoVisible", logoVisible); 
								userdetailsEditor.putString("LocationId", locationId);
								userdetailsEditor.commit();

								SharedPreferences pref1 = getSharedPreferences("CustomApp_firebase", MODE_PRIVATE);
								String regId = pref1.getString("regId", "");
	if (regId != null && !regId.equalsIgnoreCase("")) {sendDeviceUserInfo(regId, userId);}
		loginResult = 1;
	if(notificationId!=null){ verifyPromoCodeLimit(notificationId,userId); }
									}
					}else{
					// No single match: register the user under a new random id
					UUID  uuid=UUID.randomUUID();userId=uuid.toString();
					roleName="User";
					SharedPreferences rolename = getSharedPreferences("Rolename",MODE_PRIVATE);
					SharedPreferences.Editor rolenameEditor = rolename.edit();	
					rolenameEditor.putString("rolename",roleName);
					rolenameEditor.putString("emailid",email);			
					rolenameEditor.commit();

				    AppSettings.load();
	              String registeredSite = appName.replaceAll("&", "&amp;")+  " Android App";
	              String xml1 = "<PostUserRegistrationRequest xmlns='http://schemas.datacontract.org/2004/07/ExampleCorp.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'>"
	                      +"<InsertAction>InsertUserFromFaceBook</InsertAction>"
	                      +"<User>"
	                      +"<Address></Address>"
	                      +"<AffiliateId></AffiliateId>"
	                      +"<Code></Code>"
	                      +"<DOB></DOB>"
	                      +"<FirstName>"+ TextUtils.htmlEncode(String.valueOf(firstName)) +"</FirstName>"
	                      +"<Gender></Gender>"
	                      +"<LastName>"+ TextUtils.htmlEncode(String.valueOf(lastName)) +"</LastName>"
	                      +"<PhoneNo></PhoneNo>"
	                      +"<RegisteredSite>"+ registeredSite +"</RegisteredSite>"
	                      +"<RoleType><RoleTypeId>07bb14fd-fb55-439f-af78-9033b68b47d2</RoleTypeId></RoleType>"
	                      +"<UserEmail>"+ TextUtils.htmlEncode(email) +"</UserEmail>"
	                      +"<UserId>"+ userId +"</UserId>"
	                      +"</User>"
	                      +"</PostUserRegistrationRequest>"; 
	              String url = "https://www.appbackend.example/Services/UserRegistrationService.svc/json/PostXml?APIKEY=YOUR_REGISTRATION_SERVICE_API_KEY";

			HttpClient httpClient=new DefaultHttpClient();HttpPost httpPost=new HttpPost(url);
			StringEntity se1 = null;
			try {se1 = new StringEntity(xml1, "UTF-8");
			} catch (UnsupportedEncodingException e) { e.printStackTrace();}
			se1.setContentType("text/xml");
			httpPost.setHeader("Content-Type","application/xml;charset=UTF-8");
			httpPost.setEntity(se1);
			HttpResponse httpresponse = null;
			try {
				httpresponse = httpClient.execute(httpPost);
			} catch (ClientProtocolException e) {e.printStackTrace();
			} catch (IOException e) {e.printStackTrace();}

			if(httpresponse != null && httpresponse.getStatusLine().toString().equals("HTTP/1.1 200 OK"))
			{
				SharedPreferences userdetailslist = getSharedPreferences("SigninUserdetails",MODE_PRIVATE);
				SharedPreferences.Editor userdetailsEditor = userdetailslist.edit();
				userdetailsEditor.putString("UserId", userId);
				userdetailsEditor.putString("FirstName",firstName); userdetailsEditor.putString("LastName",lastName);
				userdetailsEditor.putString("UserEmail",email); userdetailsEditor.putString("RoleName",roleName);userdetailsEditor.putString("Logo",logo);

				userdetailsEditor.putString("CompanyName", companyName); userdetailsEditor.putString("KEY_COMPANYID", companyId);
				userdetailsEditor.putString("AppId", appId);userdetailsEditor.putString("bgColor", backgroundColor);
				userdetailsEditor.putString("ForeColour", foreColour); userdetailsEditor.putString("HeaderTextColor", headerTextColor);
				userdetailsEditor.putString("AppName", appName); 
				userdetailsEditor.putString("CompanyName", companyName); 
				userdetailsEditor.putString("ButtonTextColor", buttonTextColor); 
				userdetailsEditor.putString("TabColor", tabColor); 
				userdetailsEditor.putString("FontSize", fontSize); 
				userdetailsEditor.putString("FontStyle", fontStyle); 
				userdetailsEditor.putString("FontWeight", fontWeight); 
				userdetailsEditor.putString("ButtonFontSize", buttonFontSize); 
				userdetailsEditor.putString("ButtonFontStyle", buttonFontStyle); 
				userdetailsEditor.putString("ButtonFontWeight", buttonFontWeight); 
				userdetailsEditor.putString("HeaderFontSize", headerFontSize); 
				userdetailsEditor.putString("HeaderFontStyle", headerFontStyle); 
				userdetailsEditor.putString("HeaderFontWeight", headerFontWeight);
				userdetailsEditor.putString("TitleVisible", titleVisible); 
				userdetailsEditor.putString("LogoVisible", logoVisible); 
				userdetailsEditor.putString("LocationId", locationId);
				userdetailsEditor.commit();

				SharedPreferences pref1 = getSharedPreferences("CustomApp_firebase",
						MODE_PRIVATE);
				 String regId = pref1.getString("regId", "");

				if (regId != null && !regId.equalsIgnoreCase("")) 
				{sendDeviceUserInfo(regId, userId);		} loginResult = 2;
				if(notificationId!=null){ verifyPromoCodeLimit(notificationId,userId); }

				}else{	
					ToastHelper.show(getBaseContext(),"HTTP/1.1 400 Bad Request",fontStyle); }
		}
}
				} catch (ClientProtocolException e) {e.printStackTrace();
				} catch (IOException e) {e.printStackTrace();}
}

}catch(Exception e){	
	 e.printStackTrace();
}
return null;
}
    }

  public boolean mode;
	public ImageView image;
    public String forgotPwd;
	public ArrayList<String> entries = new ArrayList<>();
}
