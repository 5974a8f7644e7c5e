/*
 * Runs a sign-up screen that collects first name, last name and email for a phone number and
 * country passed in by intent, checks them locally, and posts a registration request. Every
 * network reply arrives at one listener, which picks a handler by the tag string sent with the
 * request: "InsertUserAccount" for registration, "GenerateRandomCode1" for the first code request
 * and "GenerateRandomCode_resend" for resends. If registration succeeds, the user is saved to
 * shared preferences and the app opens either an order screen, passing the cart lists through, or
 * the home screen. If the server returns an error message, the user can ask for a code sent to the
 * phone, which then opens a code-entry dialog. Fields such as submitButton, phoneNumber,
 * otpCountry and the OTP strings hold state across these asynchronous steps, so the order of calls
 * matters.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.AppSettings;
import app.menu.IntentExtras;
import app.menu.IntentExtrasReader;
import app.menu.AnimationHelper;
import app.menu.TextLengthUtil;
import app.drawable.AppUtils;
import app.mapui.LoadingDialog;
import network.GeneralSettingsRequest;
import network.ResponseListener;
import network.ServiceRequest;
import base.BaseActivity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.utills.Internet_Service;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity whose public fields are filled in onCreate and by the reply handlers. Styling strings
 * use "" for "not configured", so most branches compare against "" rather than null.
 */
public class SignUp_Details extends BaseActivity {
    /**
     * Compared with the trimmed length of a form field; a result of 0 means the field is blank or
     * holds only whitespace.
     */
    public static final int ZERO_FLAG = 0;
    /**
     * Style and identity values. They are first read from intent extras, then mostly replaced in
     * onCreate by one of two preference files. appId and appName always end up coming from
     * "Homesettings".
     */
    public String appId, companyId, fontStyle, headerFontStyle, buttonFontStyle, buttonTextColor, backgroundColor, headerTextColor, tabColor, showTitle, titleBarColor, loginSource, appName, buttonHighlightColor, buttonOpacity, buttonShadowColor;
    public TextView headerText, taglineText, footerText, resendCodeView;
    public RelativeLayout titleBar;
    public ImageView backButton;
    public Button submitButton;
    /**
     * Form and verification state. The reply handlers can overwrite phoneNumber, email and the
     * names with server values; initialPhoneNumber keeps the intent's number so closing the code
     * dialog can restore it.
     */
    public String locationId, orderData, orderType, totalSum, backDummy, firstName, lastName, email, phoneNumber, userId, countryName, initialPhoneNumber, errorMessage, otpSessionId, otpDeliveryStatus, otpCountry, otpCode;
    public EditText firstNameField, lastNameField, emailField;
    /**
     * Results written by the static checkers checkSpecialCharacters and checkEmailValid. They are
     * read right after each call, so each value only reflects the most recent check.
     */
    public boolean hasSpecialChars, validEmail;
    /**
     * Cart data that onCreate reads from intent extras and, after a successful registration,
     * passes unchanged to the order screen. Android returns null for a list extra that is absent,
     * so these empty starting lists are replaced even then.
     */
    public ArrayList<String> itemNames = new ArrayList<String>(), itemPrices = new ArrayList<String>(), itemQuantities = new ArrayList<String>(), itemIds = new ArrayList<String>(), itemTaxes = new ArrayList<String>(), itemCustomTaxes = new ArrayList<String>(), itemCustomTaxLabels = new ArrayList<String>(), itemUnitQuantities = new ArrayList<String>(), priceTypes = new ArrayList<String>(), unitNames = new ArrayList<String>();
    /**
     * Typeface and asset paths are shared between onCreate and the code-entry dialog, which run
     * the same name-to-asset mapping to fill them.
     */
    public Typeface bodyTypeface;
    public String buttonFontPath;
    public String bodyFontPath;

    /**
     * One listener instance is passed to every request in this class, so every reply and every
     * failure comes back here.
     */
    public ResponseListener responseListener = new ResponseListener() {

        @Override
        public void onError() {
            // A failed request only hides the progress HUD; no field or button is reset here.
            AppController.dismissProgressHud();
        }

        @Override
        public void onResponse(JSONObject json, String url) {
            // The second argument is compared against the tag strings this class passes as the
            // last sendRequest argument; a tag that matches none of them is ignored apart from
            // hiding the HUD.
            try {
                if (url.equalsIgnoreCase("InsertUserAccount")) {
                    handleRegistrationResponse(json);

                } else if (url.equalsIgnoreCase("GenerateRandomCode1")) {
                    handleVerificationCodeResponse(json);

                } else if (url.equalsIgnoreCase("GenerateRandomCode_resend")) {
                    handleResendCodeResponse(json);
                }

                // Each handler catches its own exceptions, so the HUD is normally dismissed even
                // when parsing a reply fails.
                AppController.dismissProgressHud();

            } catch (Exception e) {
                e.printStackTrace();

            }

        }

    };

    /**
     * Builds the form in a fixed order: read extras, choose style values, bind views, add the
     * space-stripping watchers, apply colors and fonts, then wire the buttons. Styling has to wait
     * until the style strings are settled, and the listeners depend on the bound views.
     */
    @SuppressLint("NewApi")
    @SuppressWarnings({"unchecked", "deprecation"})
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Android needs the window feature requested before setContentView is called, or it
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        setContentView(R.layout.user_details);

        Intent intent = getIntent();
        // The same extra is stored twice. phoneNumber may later be replaced by the number in a
        // server reply, while initialPhoneNumber stays as the intent's value.
        phoneNumber = intent.getStringExtra("MOBILENUMBER");
        initialPhoneNumber = intent.getStringExtra("MOBILENUMBER");
        countryName = intent.getStringExtra("COUNTRYNAME");

        IntentExtrasReader.readFourExtras(intent, "FirstName", "LastName", "EMPLOYEEUSERID", "EMPLOYEENAME");
        IntentExtrasReader.readFourExtras(intent, "EMPLOYEEMAILID", "UPDATE", "UserId", "AddressId");

        intent.getStringExtra("CompanyName");
        companyId = intent.getStringExtra("KEY_COMPANYID");
        intent.getStringExtra("Logo");
        appId = intent.getStringExtra("AppId");

        backgroundColor = intent.getStringExtra("bgColor");

        intent.getStringExtra("ForeColour");
        headerTextColor = intent.getStringExtra("HeaderTextColor");

        intent.getStringExtra("FontSize");
        fontStyle = intent.getStringExtra("FontStyle");
        buttonFontStyle = IntentExtras.getLastStringExtra(intent, "FontWeight", "ButtonFontSize", "ButtonFontStyle");

        headerFontStyle = IntentExtras.getLastStringExtra(intent, "ButtonFontWeight", "HeaderFontSize", "HeaderFontStyle");
        intent.getStringExtra("HeaderFontWeight");
        intent.getStringExtra("LogoVisible");
        intent.getStringExtra("TitleVisible");
        appName = intent.getStringExtra("AppName");

        buttonTextColor = intent.getStringExtra("ButtonTextColor");
        tabColor = intent.getStringExtra("TabColor");

        // The "Menulogin" extra must be present. equalsIgnoreCase on the next line would throw on
        // null and stop onCreate.
        loginSource = intent.getStringExtra("Menulogin");
        AppSettings.instance();

        // The login source picks the style source: "PageStyles" preferences for the menu flow,
        // "Homesettings" otherwise. In both branches the preference values replace the intent
        // values read above, and a missing key becomes "".
        if (loginSource.equalsIgnoreCase("Menulogin")) {

            SharedPreferences prefbu = getSharedPreferences("PageStyles", Context.MODE_PRIVATE);

            backgroundColor = prefbu.getString("PageStylesBackgroundColor", "");
            prefbu.getString("PageStylesBackgroundImageUrl", "");
            fontStyle = prefbu.getString("PageStylesBodyFont", "");
            prefbu.getString("PageStylesBodyTextColor", "");
            tabColor = prefbu.getString("PageStylesButtonColor", "");
            buttonHighlightColor = prefbu.getString("PageStylesButtonHighlightColor", "");
            buttonOpacity = prefbu.getString("PageStylesButtonOpacity", "");
            buttonShadowColor = prefbu.getString("PageStylesButtonShadowColor", "");
            buttonTextColor = prefbu.getString("PageStylesButtonTextColor", "");
            buttonFontStyle = prefbu.getString("PageStylesButtonTextFont", "");
            showTitle = prefbu.getString("PageStylesShowTitle", "");
            headerTextColor = prefbu.getString("PageStylesTextColor", "");
            titleBarColor = prefbu.getString("PageStylesTitleBarColor", "");
            headerFontStyle = prefbu.getString("PageStylesTitleBarFont", "");

        } else {
            SharedPreferences prefbu = getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
            headerFontStyle = prefbu.getString("HeaderFontStyle", "");
            buttonFontStyle = prefbu.getString("ButtonFontStyle", "");
            fontStyle = prefbu.getString("FontStyle", "");
            tabColor = prefbu.getString("TabColor", "");
            buttonTextColor = prefbu.getString("ButtonTextColor", "");
            showTitle = prefbu.getString("ShowTitle", "");
            headerTextColor = prefbu.getString("HeaderTextColor", "");
            prefbu.getString("ForeColor", "");
            backgroundColor = prefbu.getString("bgColor", "");

            buttonShadowColor = prefbu.getString("ButtonShadowColor", "");
            buttonOpacity = prefbu.getString("ButtonOpacity", "");
            buttonHighlightColor = prefbu.getString("ButtonHighlightColor", "");
            titleBarColor = prefbu.getString("TitleBarColor", "");
        }

        // Whichever branch ran, appId and appName are taken from "Homesettings", replacing the
        // intent's "AppId" and "AppName".
        SharedPreferences prefb = getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        appId = prefb.getString("AppId", "");
        appName = prefb.getString("AppName", "");


        // Order context is only kept so it can be forwarded to the order screen after a successful
        // menu-flow registration.
        this.locationId = intent.getStringExtra("LocationId");

        IntentExtrasReader.readFourExtras(intent, "GuestName", "GuestRegister", "GuestEmail", "GuestPhone");

        this.orderData = intent.getStringExtra("ORDER");
        this.orderType = intent.getStringExtra("OrderType");
        this.totalSum = intent.getStringExtra("TotalSum");
        this.backDummy = intent.getStringExtra("BACKDUMMY");
        this.companyId = intent.getStringExtra("KEY_COMPANYID");


        this.itemNames = getIntent().getStringArrayListExtra("Name");
        this.itemPrices = getIntent().getStringArrayListExtra("Price");
        this.itemQuantities = getIntent().getStringArrayListExtra("Quantity");
        this.itemIds = getIntent().getStringArrayListExtra("Id");
        this.itemNames = getIntent().getStringArrayListExtra("Name");
        this.itemTaxes = getIntent().getStringArrayListExtra("ItemTaxes");
        this.itemCustomTaxes = getIntent().getStringArrayListExtra("itemCustomTax");
        this.itemCustomTaxLabels = getIntent().getStringArrayListExtra("itemCustomTaxLabel");
        this.itemUnitQuantities = getIntent().getStringArrayListExtra("ItemUnitQty");
        this.priceTypes = getIntent().getStringArrayListExtra("PriceType");
        this.unitNames = getIntent().getStringArrayListExtra("UnitName");

        // View lookups must come after setContentView, because findViewById searches the layout
        // set there.
        titleBar = (RelativeLayout) findViewById(R.id.title);

        backButton = (ImageView) findViewById(R.id.tbackbtn);
        headerText = (TextView) findViewById(R.id.Header);
        taglineText = (TextView) findViewById(R.id.text1);
        footerText = (TextView) findViewById(R.id.text2);

        firstNameField = (EditText) findViewById(R.id.First_Name);
        lastNameField = (EditText) findViewById(R.id.Last_Name);
        emailField = (EditText) findViewById(R.id.Email_ID);
        submitButton = (Button) findViewById(R.id.Submit2);

        // The tagline is hidden only when both string resources match exactly this way; in every
        // other configuration it is shown.
        if (getResources().getString(R.string.app_id).equalsIgnoreCase(getResources().getString(R.string.app_id_food_truck)) && getResources().getString(R.string.app_id_food_truck).equalsIgnoreCase("YOUR_FOOD_TRUCK_APP_ID")) {
            taglineText.setVisibility(View.GONE);
        } else {
            taglineText.setVisibility(View.VISIBLE);
        }

        emailField.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String userInput = "" + s.toString();
                String Strings = userInput.replaceAll(" ", "");

                // setText fires this watcher again, but the second pass finds no spaces and the
                // strings are equal. That equality check is what stops the recursion.
                if (!s.toString().equals(Strings)) {

                    emailField.setText(Strings);
                    emailField.setSelection(Strings.length());

                }
            }
        });

        // Strips spaces from the last name the same way, so a typed "Van Dyke" is stored as
        // "VanDyke" and then passes the letters-only check.
        lastNameField.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String userInput = "" + s.toString();
                String Strings = userInput.replaceAll(" ", "");

                if (!s.toString().equals(Strings)) {

                    lastNameField.setText(Strings);
                    lastNameField.setSelection(Strings.length());

                }
            }
        });

        // Strips spaces from the first name the same way, which keeps the later trimmed-length
        // check and the letters-only check in line with what is stored.
        firstNameField.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String userInput = "" + s.toString();
                String Strings = userInput.replaceAll(" ", "");

                if (!s.toString().equals(Strings)) {

                    firstNameField.setText(Strings);
                    firstNameField.setSelection(Strings.length());

                }
            }
        });

        // The page background is always white; backgroundColor affects only the title bar and the
        // status bar.
        LinearLayout BgImage = (LinearLayout) findViewById(R.id.BgImageLayout);
        BgImage.setBackgroundColor(Color.WHITE);


        // showTitle has three cases: "" hides the header, "true" shows and styles it, and any
        // other value behaves like "". In the hidden cases the check reads the raw "Homesettings"
        // bgColor, not the resolved backgroundColor.
        if (showTitle.equalsIgnoreCase("")) {

            headerText.setVisibility(View.GONE);
            if (!prefb.getString("bgColor", "").equalsIgnoreCase("")) {

                titleBar.setBackground(AppUtils.buildSolidBackground(backgroundColor));
                titleBar.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // The status bar takes white darkened to 80% per channel: round(255 × 0.8) = 204,
                // giving opaque 0xFFCCCCCC. Alpha is kept as it is, and the 255 cap can never
                // apply because the factor is below 1.
                int color = Color.parseColor("#ffffff");
                int a = Color.alpha(color);
                int r = Math.round(Color.red(color) * 0.8f);
                int g = Math.round(Color.green(color) * 0.8f);
                int b = Math.round(Color.blue(color) * 0.8f);
                int statusBarColor = Color.argb(a,
                        Math.min(r, 255),
                        Math.min(g, 255),
                        Math.min(b, 255));
                window.setStatusBarColor(statusBarColor);
            }

            // Runs after the solid background set above, so the bar ends up transparent. From that
            // block only the elevation and the status bar color remain.
            titleBar.setBackgroundColor(0);
            // MULTIPLY with black makes the back icon's visible pixels black whatever their
            // original color.
            backButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);


        } else if (showTitle.equalsIgnoreCase("true")) {
            // titleBarColor must be in a form Color.parseColor accepts, such as "#RRGGBB". An
            // unrecognised string throws IllegalArgumentException and stops onCreate.
            headerText.setVisibility(View.VISIBLE);
            if (!titleBarColor.equalsIgnoreCase("")) {
                titleBar.setBackground(AppUtils.buildSolidBackground(titleBarColor));
                titleBar.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // Worked example: "#3366FF" gives r = round(51 × 0.8) = 41, g = round(102 × 0.8) =
                // 82, b = round(255 × 0.8) = 204, so the status bar becomes argb(255, 41, 82,
                // 204), a darker shade of the bar.
                int color = Color.parseColor(titleBarColor);
                int a = Color.alpha(color);
                int r = Math.round(Color.red(color) * 0.8f);
                int g = Math.round(Color.green(color) * 0.8f);
                int b = Math.round(Color.blue(color) * 0.8f);
                int statusBarColor = Color.argb(a,
                        Math.min(r, 255),
                        Math.min(g, 255),
                        Math.min(b, 255));
                window.setStatusBarColor(statusBarColor);
            }

            // Maps eight font names, matched without regard to case, to asset files. Any other
            // non-empty name leaves font_type null and uses Typeface.DEFAULT. The same mapping is
            // repeated for body, button and dialog fonts throughout the class.
            String font_type = null;
            if (!headerFontStyle.equalsIgnoreCase("")) {
                if (headerFontStyle.equalsIgnoreCase("Arial")) {
                    font_type = "fonts/arial.ttf";
                } else if (headerFontStyle.equalsIgnoreCase("Courier New")) {
                    font_type = "fonts/courier new.ttf";
                } else if (headerFontStyle.equalsIgnoreCase("Georgia")) {
                    font_type = "fonts/georgia regular.ttf";
                } else if (headerFontStyle.equalsIgnoreCase("Times New Roman")) {
                    font_type = "fonts/times new roman regular.ttf";
                } else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                    font_type = "fonts/Trebuchet MS.ttf";
                } else if (headerFontStyle.equalsIgnoreCase("Verdana")) {
                    font_type = "fonts/verdana regular.ttf";
                } else if (headerFontStyle.equalsIgnoreCase("Cambria")) {
                    font_type = "fonts/cambria.ttf";
                } else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                    font_type = "fonts/franklin gothic book.ttf";
                }
                Typeface tf = font_type == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), font_type);
                headerText.setTypeface(tf);
            }
            // The header color also tints the back icon, so the arrow matches the title text.
            if (!headerTextColor.equalsIgnoreCase("")) {
                headerText.setTextColor(Color.parseColor(headerTextColor));
                backButton.setColorFilter(Color.parseColor(headerTextColor), PorterDuff.Mode.MULTIPLY);
            }

        } else {
            // Same handling as the "" case: the title is hidden, the status bar is light grey when
            // "Homesettings" has a bgColor, and the bar is transparent with a black back icon.
            headerText.setVisibility(View.GONE);
            if (!prefb.getString("bgColor", "").equalsIgnoreCase("")) {

                titleBar.setBackground(AppUtils.buildSolidBackground(backgroundColor));
                titleBar.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                int color = Color.parseColor("#ffffff");
                int a = Color.alpha(color);
                int r = Math.round(Color.red(color) * 0.8f);
                int g = Math.round(Color.green(color) * 0.8f);
                int b = Math.round(Color.blue(color) * 0.8f);
                int statusBarColor = Color.argb(a,
                        Math.min(r, 255),
                        Math.min(g, 255),
                        Math.min(b, 255));
                window.setStatusBarColor(statusBarColor);
            }

            titleBar.setBackgroundColor(0);
            backButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);

        }

        // The body font applies to the tagline, the footer and all three input fields. An
        // unmatched name leaves bodyFontPath null here, so DEFAULT is used.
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
            bodyTypeface = bodyFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), bodyFontPath);
            taglineText.setTypeface(bodyTypeface);
            footerText.setTypeface(bodyTypeface);
            firstNameField.setTypeface(bodyTypeface);
            lastNameField.setTypeface(bodyTypeface);
            emailField.setTypeface(bodyTypeface);


        }

        // The button font is set separately from the body font, so the two can differ.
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
            Typeface tf = buttonFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), buttonFontPath);
            submitButton.setTypeface(tf);

        }

        // Custom button styling applies only when a button color is configured. Otherwise the
        // layout's default background stays, and the text color is still applied after the touch
        // listener.
        if (!tabColor.equalsIgnoreCase("")) {

            if (!buttonTextColor.equalsIgnoreCase("")) submitButton.setTextColor(Color.parseColor(buttonTextColor));
            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
            submitButton.setBackground(AppUtils.buildButtonBackground(this, tabColor, buttonShadowColor, 8));
            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                // buttonOpacity must parse as a float; a non-numeric value throws
                // NumberFormatException here.
                AnimationHelper.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, submitButton);

            }
        }
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Leaving the screen just finishes the activity; nothing entered is saved.
                finish();
            }
        });

        // Swaps the button background while it is pressed: a gradient toward the highlight color
        // on press, and the normal background with shadow on release or cancel. Returning false
        // lets the event go on, so the click listener below still runs.
        submitButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    submitButton.setBackground(AppUtils.buildGradientBackground(SignUp_Details.this, tabColor, buttonHighlightColor, 8));
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

                    if (!buttonTextColor.equalsIgnoreCase("")) submitButton.setTextColor(Color.parseColor(buttonTextColor));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    submitButton.setBackground(AppUtils.buildButtonBackground(SignUp_Details.this, tabColor, buttonShadowColor, 8));

                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        AnimationHelper.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, submitButton);

                    }

                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!buttonTextColor.equalsIgnoreCase("")) submitButton.setTextColor(Color.parseColor(buttonTextColor));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    submitButton.setBackground(AppUtils.buildButtonBackground(SignUp_Details.this, tabColor, buttonShadowColor, 8));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        AnimationHelper.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, submitButton);
                    }
                }
                return false;
            }

        });

        // Applied whether or not tabColor is set, so a configured text color holds even on the
        // default button background.
        if (!buttonTextColor.equalsIgnoreCase("")) {
            submitButton.setTextColor(Color.parseColor(buttonTextColor));
        }

        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Disabling first blocks repeated taps while a request is in flight. Every path
                // that does not send a request re-enables the button below; after a send, the
                // reply handlers or their dialogs re-enable it.
                submitButton.setEnabled(false);

                if (Internet_Service.isConnected) {
                    // Checks run in a fixed order and stop at the first error: first name blank,
                    // shorter than 2, non-letters; last name with the same three checks; then
                    // email blank or malformed. For example, "Al" passes the length check but
                    // "Mary-Ann" fails on the hyphen.
                    if (TextLengthUtil.trimmedLength(firstNameField) == ZERO_FLAG) {
                        firstNameField.setError(Html.fromHtml("<font color='red'>Please Enter First Name</font>"));
                    } else if (TextLengthUtil.trimmedLength(firstNameField) < 2) {
                        firstNameField.setError(Html.fromHtml("<font color='red'>First Name must be minimum Two Characters</font>"));
                    } else {

                        checkSpecialCharacters(SignUp_Details.this, firstNameField.getText().toString().trim());
                        if (hasSpecialChars) {
                            firstNameField.setError(Html.fromHtml("<font color='red'>Special Characters are not allowed.</font>"));
                        } else if (TextLengthUtil.trimmedLength(lastNameField) == ZERO_FLAG) {
                            lastNameField.setError(Html.fromHtml("<font color='red'>Please Enter Last Name</font>"));
                        } else if (TextLengthUtil.trimmedLength(lastNameField) < 2) {
                            lastNameField.setError(Html.fromHtml("<font color='red'>Last Name must be minimum Two Characters</font>"));
                        } else {

                            checkSpecialCharacters(SignUp_Details.this, lastNameField.getText().toString().trim());
                            if (hasSpecialChars) {
                                lastNameField.setError(Html.fromHtml("<font color='red'>Special Characters are not allowed.</font>"));
                            } else if (TextLengthUtil.trimmedLength(emailField) == ZERO_FLAG) {
                                emailField.setError(Html.fromHtml("<font color='red'>Please Enter Email</font>"));
                            } else {
                                checkEmailValid(SignUp_Details.this, emailField.getText().toString());
                                if (validEmail == false) {
                                    emailField.setError(Html.fromHtml("<font color='red'>Enter Valid Email</font>"));
                                } else {
                                    // Untrimmed text is stored, but the watchers have already
                                    // removed spaces, so for ordinary input it matches what was
                                    // checked.
                                    firstName = firstNameField.getText().toString();
                                    lastName = lastNameField.getText().toString();
                                    email = emailField.getText().toString();
                                    registerUser();
                                    // Returning here leaves the button disabled until the
                                    // registration reply is handled.
                                    return;
                                }
                            }
                        }
                    }

                    // Reached after any validation error, so the user can correct the field and
                    // submit again.
                    submitButton.setEnabled(true);
                } else {

                    // Offline, a shared loading dialog is shown. Its cancel button re-runs the
                    // same validation, but only once the connectivity flag is true; until then a
                    // tap does nothing and the dialog stays open.
                    LoadingDialog.show(SignUp_Details.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    LoadingDialog.cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Internet_Service.isConnected) {
                                LoadingDialog.dialog.cancel();
                                if (TextLengthUtil.trimmedLength(firstNameField) == ZERO_FLAG) {
                                    firstNameField.setError(Html.fromHtml("<font color='red'>Please Enter First Name</font>"));
                                } else if (TextLengthUtil.trimmedLength(firstNameField) < 2) {
                                    firstNameField.setError(Html.fromHtml("<font color='red'>First Name must be minimum Two Characters</font>"));
                                } else {

                                    checkSpecialCharacters(SignUp_Details.this, firstNameField.getText().toString().trim());
                                    if (hasSpecialChars) {
                                        firstNameField.setError(Html.fromHtml("<font color='red'>Special Characters are not allowed.</font>"));
                                    } else if (TextLengthUtil.trimmedLength(lastNameField) == ZERO_FLAG) {
                                        lastNameField.setError(Html.fromHtml("<font color='red'>Please Enter Last Name</font>"));
                                    } else if (TextLengthUtil.trimmedLength(lastNameField) < 2) {
                                        lastNameField.setError(Html.fromHtml("<font color='red'>Last Name must be minimum Two Characters</font>"));
                                    } else {

                                        checkSpecialCharacters(SignUp_Details.this, lastNameField.getText().toString().trim());

                                        if (hasSpecialChars) {
                                            lastNameField.setError(Html.fromHtml("<font color='red'>Special Characters are not allowed.</font>"));
                                        } else if (TextLengthUtil.trimmedLength(emailField) == ZERO_FLAG) {
                                            emailField.setError(Html.fromHtml("<font color='red'>Please Enter Email</font>"));
                                        } else {
                                            checkEmailValid(SignUp_Details.this, emailField.getText().toString());
                                            if (validEmail == false) {
                                                emailField.setError(Html.fromHtml("<font color='red'>Enter Valid Email</font>"));
                                            } else {
                                                firstName = firstNameField.getText().toString();
                                                lastName = lastNameField.getText().toString();
                                                email = emailField.getText().toString();
                                                registerUser();
                                                return;
                                            }
                                        }
                                    }
                                }

                                submitButton.setEnabled(true);
                            }
                        }
                    });

                    // Back inside the offline dialog re-enables submit and closes it. Returning
                    // true for every key means all other keys are consumed too.
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, android.view.KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                submitButton.setEnabled(true);
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }
        });
    }

    public static void checkEmailValid(SignUp_Details details, String match) {
        details.validEmail = !TextUtils.isEmpty(match) && Patterns.EMAIL_ADDRESS.matcher(match).matches();
    }


    /**
     * Builds a GET path with the phone and country as query parameters and tags it so the reply
     * goes to handleResendCodeResponse. The country is percent-encoded ("New Zealand" becomes
     * "New%20Zealand"); the phone number is appended as it is.
     */
    @SuppressWarnings("deprecation")
    public void resendVerificationCode(String Countryname, String phonenumber) {

        try {

            String getCode = "Userservice.svc/json/GenerateRandomCode?APIKEY=YOUR_API_KEY&Phone=" + phonenumber + "&Country=" + Uri.encode(Countryname) + "&SiteName=ExampleSite";
            GeneralSettingsRequest aUrlRequest = new GeneralSettingsRequest();
            aUrlRequest.sendRequest(responseListener, getCode, "GenerateRandomCode_resend");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Back is passed to the superclass, which by default finishes the activity, and is reported
     * handled. Any other key returns false without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            super.onKeyDown(keyCode, event);
            return true;
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        return super.dispatchTouchEvent(ev);
    }


    /**
     * Builds {"User": {AppId, FirstName, LastName, UserEmail, PhoneNo, ActivateVia,
     * RegisteredSite, Address: {Country}}} from the current fields and posts it tagged
     * "InsertUserAccount". The reply goes to handleRegistrationResponse. The button stays disabled
     * while this runs.
     */
    @SuppressWarnings("deprecation")
    public void registerUser() {

        try {

            String UserRegRequest;
            String activateVia, RegisteredApp;
            // "&" is replaced with "&amp;" before use. For appName "Tom & Co" and version "2.1",
            // RegisteredSite becomes "Tom &amp; Co Android App" and ActivateVia becomes "Text /Tom
            // &amp; Co Android App 2.1".
            String appName1 = appName.replaceAll("&", "&amp;") + " Android App";
            PackageInfo pi = null;
            try {
                pi = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e11) {
                e11.printStackTrace();
            }
            String pversion = pi.versionName;

            RegisteredApp = appName1;
            activateVia = "Text /" + appName1 + " " + pversion;

            JSONObject jsoninput = new JSONObject();
            JSONObject modelrequest = new JSONObject();
            JSONObject modelrequest2 = new JSONObject();

            modelrequest.put("AppId", appId);
            modelrequest.put("FirstName", firstName);
            modelrequest.put("LastName", lastName);
            modelrequest.put("UserEmail", email);
            modelrequest.put("PhoneNo", phoneNumber);
            modelrequest.put("ActivateVia", activateVia);
            modelrequest.put("RegisteredSite", appName1);
            modelrequest2.put("Country", countryName);
            modelrequest.put("Address", modelrequest2);


            jsoninput.put("User", modelrequest);

            UserRegRequest = "UserRegistrationservice.svc/json/InsertUserAccount?APIKEY=YOUR_API_KEY";
            ServiceRequest aUrlRequest = new ServiceRequest();
            aUrlRequest.sendRequest(responseListener, jsoninput, UserRegRequest, "InsertUserAccount");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the status list at Already10Questions.ResponseErrors. An empty list only re-enables
     * the button. Otherwise the last entry's SuccessMsg or ErrorMessage decides between the
     * success dialog, the "send a code?" dialog, or returning without showing anything.
     */
    public void handleRegistrationResponse(JSONObject json) {

        try {
            String successMsg = "", errorMsg = "";

            JSONObject responsejsonobject = json.getJSONObject("Already10Questions");
            JSONArray responseJsonArray = responsejsonobject.getJSONArray("ResponseErrors");

            if (responseJsonArray.length() == 0) {
                submitButton.setEnabled(true);
            } else {


                // Each pass overwrites both messages, so only the last array entry counts. With
                // two entries where only the first carries SuccessMsg, both messages end up "".
                for (int i = 0; i < responseJsonArray.length(); i++) {
                    JSONObject jsonobject = responseJsonArray.getJSONObject(i);

                    if (!jsonobject.isNull("SuccessMsg") && !TextUtils.isEmpty(jsonobject.getString("SuccessMsg")))
                        successMsg = jsonobject.getString("SuccessMsg");
                    else
                        successMsg = "";

                    if (!jsonobject.isNull("ErrorMessage") && !TextUtils.isEmpty(jsonobject.getString("ErrorMessage")))
                        errorMsg = jsonobject.getString("ErrorMessage");
                    else
                        errorMsg = "";


                }

                // Success is recognised only by this exact text, ignoring case. Any other success
                // wording falls through to the error-message checks.
                if (successMsg.equalsIgnoreCase("Successfully Registered")) {

                    if (!json.isNull("UserId") && !TextUtils.isEmpty(json.getString("UserId")))
                        userId = json.getString("UserId");
                    else
                        userId = "";

                    // A non-cancelable dialog forces the user through OK, which is the only place
                    // the new account is stored and the next screen is started.
                    AlertDialog.Builder builder = new AlertDialog.Builder(SignUp_Details.this);
                    builder.setMessage("" + successMsg);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Stores the sign-in state in three preference files. commit() writes
                            // synchronously, so the values are on disk before the next activity
                            // starts and reads them.
                            submitButton.setEnabled(true);
                            SharedPreferences pref = getSharedPreferences("Rolename", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putString("emailid", email);
                            editor.commit();

                            SharedPreferences pref1 = getSharedPreferences("Signindetails", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor1 = pref1.edit();
                            editor1.putString("signinval", "Usertrue");
                            editor1.commit();

                            SharedPreferences pref2 = getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor2 = pref2.edit();
                            editor2.putString("UserId", userId);
                            editor2.putString("FirstName", firstName);
                            editor2.putString("LastName", lastName);
                            editor2.putString("UserEmail", email);
                            editor2.putString("MOBILENUMBER", phoneNumber);
                            editor2.commit();

                            SharedPreferences firebasePrefs = SignUp_Details.this.getSharedPreferences("CustomApp_firebase", Context.MODE_PRIVATE);
                            String regId = firebasePrefs.getString("regId", "");

                            // The device token is sent only if one was saved earlier. The call
                            // blocks until the HTTP exchange ends, so startActivity below waits
                            // for it.
                            if (regId != null && !regId.equalsIgnoreCase("")) {
                                updateUserDeviceInfo(regId, SignUp_Details.this.userId);
                            }

                            Intent intent1;

                            // Compared ignoring case, so this matches the "Menulogin" value tested
                            // in onCreate. The menu flow continues to the order screen with every
                            // cart list and order value; any other source goes to the home screen.
                            if (loginSource.equalsIgnoreCase("MenuLogin")) {
                                intent1 = new Intent(SignUp_Details.this.getApplicationContext(), OrderView.class);
                                intent1.putExtra("UserId", userId);
                                intent1.putExtra("FirstName", firstName);
                                intent1.putExtra("LastName", lastName);
                                intent1.putExtra("UserEmail", email);
                                intent1.putExtra("PhoneNo", phoneNumber);
                                intent1.putExtra("Guestlogin", "");
                                intent1.putExtra("OrderType", orderType);
                                intent1.putExtra("TotalSum", totalSum);
                                intent1.putExtra("BACKDUMMY", backDummy);
                                intent1.putExtra("ORDER", orderData);
                                intent1.putExtra("LocationId", locationId);
                                intent1.putExtra("AppId", appId);
                                intent1.putExtra("KEY_COMPANYID", companyId);
                                intent1.putStringArrayListExtra("Name", itemNames);
                                intent1.putStringArrayListExtra("ItemTaxes", itemTaxes);
                                intent1.putStringArrayListExtra("itemCustomTax", itemCustomTaxes);
                                intent1.putStringArrayListExtra("itemCustomTaxLabel", itemCustomTaxLabels);
                                intent1.putStringArrayListExtra("ItemUnitQty", itemUnitQuantities);
                                intent1.putStringArrayListExtra("PriceType", priceTypes);
                                intent1.putStringArrayListExtra("UnitName", unitNames);
                                intent1.putStringArrayListExtra("Price", itemPrices);
                                intent1.putStringArrayListExtra("Quantity", itemQuantities);
                                intent1.putStringArrayListExtra("Id", itemIds);
                            } else {
                                intent1 = new Intent(SignUp_Details.this, CustomApp_Home.class);
                            }

                            // This activity is not finished, so it stays on the back stack behind
                            // the new screen.
                            startActivity(intent1);

                        }
                    });
                    builder.setCancelable(false);
                    AlertDialog alert = builder.create();
                    alert.show();
                    TextView messageText = (TextView) alert.findViewById(android.R.id.message);

                    Button negativeButton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                    Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);

                    negativeButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                    positiveButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                    messageText.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density));

                    // Without a configured body font the dialog keeps the system typeface, and the
                    // handler ends here.
                    if (fontStyle.equalsIgnoreCase(""))
                        return;

                    String font_type = null;

                    if (fontStyle.equalsIgnoreCase("Arial")) {
                        font_type = "fonts/arial.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                        font_type = "fonts/courier new.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                        font_type = "fonts/georgia regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                        font_type = "fonts/times new roman regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                        font_type = "fonts/Trebuchet MS.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                        font_type = "fonts/verdana regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                        font_type = "fonts/cambria.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        font_type = "fonts/franklin gothic book.ttf";
                    }

                    Typeface tf = font_type == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), font_type);

                    negativeButton.setTypeface(tf);
                    positiveButton.setTypeface(tf);
                    messageText.setTypeface(tf);


                } else if (errorMsg.equalsIgnoreCase("")) {
                    // With neither a success message nor an error message, nothing is shown.
                    return;
                } else {

                    // Replaces the form values with those at the top level of the reply; each
                    // missing or empty field becomes "". From here on phoneNumber and email hold
                    // the server's values, and those are what a code request uses.
                    if (!json.isNull("UserId") && !TextUtils.isEmpty(json.getString("UserId")))
                        userId = json.getString("UserId");
                    else
                        userId = "";

                    if (!json.isNull("PhoneNo") && !TextUtils.isEmpty(json.getString("PhoneNo")))
                        phoneNumber = json.getString("PhoneNo");
                    else
                        phoneNumber = "";

                    String countryname = "";
                    if (!json.isNull("Country") && !TextUtils.isEmpty(json.getString("Country")))
                        countryname = json.getString("Country");
                    else
                        countryname = "";

                    if (!json.isNull("Email") && !TextUtils.isEmpty(json.getString("Email")))
                        email = json.getString("Email");
                    else
                        email = "";

                    if (!json.isNull("FirstName") && !TextUtils.isEmpty(json.getString("FirstName")))
                        firstName = json.getString("FirstName");
                    else
                        firstName = "";

                    if (!json.isNull("LastName") && !TextUtils.isEmpty(json.getString("LastName")))
                        lastName = json.getString("LastName");
                    else
                        lastName = "";


                    AlertDialog.Builder builder = new AlertDialog.Builder(SignUp_Details.this);
                    builder.setMessage("" + errorMsg);
                    // The country from the reply is kept in a field so the OK handler and later
                    // resends use the same value.
                    otpCountry = countryname;
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            submitButton.setEnabled(true);

                            // A code is requested only when the reply named a country. The request
                            // is tagged "GenerateRandomCode1", so its reply opens the code dialog
                            // through handleVerificationCodeResponse.
                            if (!otpCountry.equalsIgnoreCase("")) {
                                try {
                                    String getCode = "Userservice.svc/json/GenerateRandomCode?APIKEY=YOUR_API_KEY&Phone=" + phoneNumber + "&Country=" + Uri.encode(otpCountry) + "&SiteName=ExampleSite";
                                    GeneralSettingsRequest aUrlRequest = new GeneralSettingsRequest();
                                    aUrlRequest.sendRequest(responseListener, getCode, "GenerateRandomCode1");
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
                            // Cancel closes the sign-up screen entirely instead of going back to
                            // the form.
                            finish();
                        }
                    });
                    builder.setCancelable(false);
                    AlertDialog alert = builder.create();
                    alert.show();

                    TextView messageText = (TextView) alert.findViewById(android.R.id.message);


                    Button negativeButton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                    Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);

                    // getDimension returns pixels; dividing by density and passing the result to
                    // setTextSize, which takes sp, turns it back into the resource's unit at
                    // default font scale. For example, 42 px at density 3.0 gives 14. The int cast
                    // drops any fraction.
                    negativeButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                    positiveButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                    messageText.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density));


                    if (fontStyle.equalsIgnoreCase(""))
                        return;

                    String font_type = null;

                    if (fontStyle.equalsIgnoreCase("Arial")) {
                        font_type = "fonts/arial.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                        font_type = "fonts/courier new.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                        font_type = "fonts/georgia regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                        font_type = "fonts/times new roman regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                        font_type = "fonts/Trebuchet MS.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                        font_type = "fonts/verdana regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                        font_type = "fonts/cambria.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        font_type = "fonts/franklin gothic book.ttf";
                    }

                    Typeface tf = font_type == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), font_type);

                    negativeButton.setTypeface(tf);
                    positiveButton.setTypeface(tf);
                    messageText.setTypeface(tf);

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the flag when any character is outside ASCII A–Z and a–z. Digits, hyphens, apostrophes
     * and accented letters all count: "José" and "O'Neil" give true, "Jose" gives false. An empty
     * string gives false.
     */
    public static void checkSpecialCharacters(SignUp_Details details, String string) {

        final Pattern pattern = Pattern.compile("[^A-Za-z]");
        final Matcher matcher = pattern.matcher(string);
        details.hasSpecialChars = matcher.find();
    }

    /**
     * Saves the code, session id and delivery status from a first code request, then chooses a
     * dialog. With a session id, "undelivered" or "failed" shows a notice and any other status
     * opens the code-entry dialog. Without a session id, the first server error is shown.
     */
    public void handleVerificationCodeResponse(JSONObject object) {

        try {

            if (!object.isNull("OTPCode") && !TextUtils.isEmpty(object.getString("OTPCode")))
                this.otpCode = object.getString("OTPCode");
            else
                otpCode = "";

            if (!object.isNull("OTPSId") && !TextUtils.isEmpty(object.getString("OTPSId")))
                this.otpSessionId = object.getString("OTPSId");
            else
                otpSessionId = "";

            if (!object.isNull("OTPStatus") && !TextUtils.isEmpty(object.getString("OTPStatus")))
                object.getString("OTPStatus");

            if (!object.isNull("OTPError") && !TextUtils.isEmpty(object.getString("OTPError")))
                object.getString("OTPError");

            if (!object.isNull("OTPDeliveryStatus") && !TextUtils.isEmpty(object.getString("OTPDeliveryStatus")))
                this.otpDeliveryStatus = object.getString("OTPDeliveryStatus");
            else
                otpDeliveryStatus = "";

            // The font is resolved once and shared by every alert this handler may show; null
            // means Typeface.DEFAULT.
            String font_type = null;

            if (!fontStyle.equalsIgnoreCase("")) {
                if (fontStyle.equalsIgnoreCase("Arial")) {
                    font_type = "fonts/arial.ttf";
                } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                    font_type = "fonts/courier new.ttf";
                } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                    font_type = "fonts/georgia regular.ttf";
                } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                    font_type = "fonts/times new roman regular.ttf";
                } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                    font_type = "fonts/Trebuchet MS.ttf";
                } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                    font_type = "fonts/verdana regular.ttf";
                } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                    font_type = "fonts/cambria.ttf";
                } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                    font_type = "fonts/franklin gothic book.ttf";
                }
            }

            // A non-empty session id is the sign that the server created a code; only then is the
            // delivery status checked.
            if (otpSessionId != null && !otpSessionId.isEmpty() && !otpSessionId.equalsIgnoreCase("")) {
                AlertDialog alert;

                // Both failure statuses are matched ignoring case. Their OK buttons re-enable
                // submit so the user can try again.
                if (otpDeliveryStatus.equalsIgnoreCase("undelivered")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SignUp_Details.this);
                    builder.setMessage("The message could not be delivered. Please try after some time");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            submitButton.setEnabled(true);
                        }
                    });
                    builder.setCancelable(false);
                    alert = builder.create();
                    alert.show();

                    TextView messageText = (TextView) alert.findViewById(android.R.id.message);


                    Button negativeButton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                    Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);

                    negativeButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                    positiveButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                    messageText.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density));


                    Typeface tf = font_type == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), font_type);

                    negativeButton.setTypeface(tf);
                    positiveButton.setTypeface(tf);
                    messageText.setTypeface(tf);

                } else if (otpDeliveryStatus.equalsIgnoreCase("failed")) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(SignUp_Details.this);
                    builder.setMessage("The message could not be sent. Please try after some time");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            submitButton.setEnabled(true);
                        }
                    });
                    builder.setCancelable(false);
                    alert = builder.create();
                    alert.show();

                    TextView messageText = (TextView) alert.findViewById(android.R.id.message);


                    Button negativeButton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                    Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);

                    negativeButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                    positiveButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                    messageText.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density));

                    Typeface tf = font_type == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), font_type);

                    negativeButton.setTypeface(tf);
                    positiveButton.setTypeface(tf);
                    messageText.setTypeface(tf);
                } else {

                    // The code-entry prompt is inflated from its own layout and styled with the
                    // same title-bar, font and button rules as the form.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setCancelable(false);
                    final View promptView = LayoutInflater.from(SignUp_Details.this).inflate(R.layout.read_otp, null);
                    EditText et_code = (EditText) promptView.findViewById(R.id.Verification_Code);
                    // From here on the field submitButton points to the dialog's Submit1 button.
                    // Later styling, listeners and setEnabled calls made through the field, in
                    // this class's listeners and dialog handlers, act on that button.
                    submitButton = (Button) promptView.findViewById(R.id.Submit1);
                    resendCodeView = (TextView) promptView.findViewById(R.id.Resend_Code);
                    ImageView closeAlert = (ImageView) promptView.findViewById(R.id.closealert);
                    LinearLayout linearLayout = (LinearLayout) promptView.findViewById(R.id.linear);
                    LinearLayout linearLayout1 = (LinearLayout) promptView.findViewById(R.id.Verification_Layout);
                    TextView headtext = (TextView) promptView.findViewById(R.id.textView1);
                    TextView headtext1 = (TextView) promptView.findViewById(R.id.text2);

                    /*Header Logo start*/

                    if (showTitle.equalsIgnoreCase("")) {
                        headtext.setVisibility(View.INVISIBLE);
                        // Unlike onCreate, the check uses the resolved backgroundColor, and the
                        // status bar takes that color darkened to 80% instead of a darkened white.
                        // It must be a string Color.parseColor accepts.
                        if (!backgroundColor.equalsIgnoreCase("")) {
                            linearLayout.setBackground(AppUtils.buildSolidBackground(backgroundColor));
                            linearLayout.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
                            Window window = getWindow();
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            int color = Color.parseColor(backgroundColor);
                            int a = Color.alpha(color);
                            int r = Math.round(Color.red(color) * 0.8f);
                            int g = Math.round(Color.green(color) * 0.8f);
                            int b = Math.round(Color.blue(color) * 0.8f);
                            int statusBarColor = Color.argb(a,
                                    Math.min(r, 255),
                                    Math.min(g, 255),
                                    Math.min(b, 255));
                            window.setStatusBarColor(statusBarColor);
                        }


                    } else if (showTitle.equalsIgnoreCase("true")) {
                        headtext.setVisibility(View.VISIBLE);

                        // With the title shown, the dialog header takes the title bar color, and
                        // the activity's status bar is recolored to its 80% shade, as in onCreate.
                        if (!titleBarColor.equalsIgnoreCase("")) {
                            linearLayout.setBackground(AppUtils.buildSolidBackground(titleBarColor));
                            linearLayout.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
                            Window window = getWindow();
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            int color = Color.parseColor(titleBarColor);
                            int a = Color.alpha(color);
                            int r = Math.round(Color.red(color) * 0.8f);
                            int g = Math.round(Color.green(color) * 0.8f);
                            int b = Math.round(Color.blue(color) * 0.8f);
                            int statusBarColor = Color.argb(a,
                                    Math.min(r, 255),
                                    Math.min(g, 255),
                                    Math.min(b, 255));
                            window.setStatusBarColor(statusBarColor);
                        }

                        if (!headerFontStyle.equalsIgnoreCase("")) {
                            String font_type1 = null;
                            if (headerFontStyle.equalsIgnoreCase("Arial")) {
                                font_type1 = "fonts/arial.ttf";
                            } else if (headerFontStyle.equalsIgnoreCase("Courier New")) {
                                font_type1 = "fonts/courier new.ttf";
                            } else if (headerFontStyle.equalsIgnoreCase("Georgia")) {
                                font_type1 = "fonts/georgia regular.ttf";
                            } else if (headerFontStyle.equalsIgnoreCase("Times New Roman")) {
                                font_type1 = "fonts/times new roman regular.ttf";
                            } else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                                font_type1 = "fonts/Trebuchet MS.ttf";
                            } else if (headerFontStyle.equalsIgnoreCase("Verdana")) {
                                font_type1 = "fonts/verdana regular.ttf";
                            } else if (headerFontStyle.equalsIgnoreCase("Cambria")) {
                                font_type1 = "fonts/cambria.ttf";
                            } else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                                font_type1 = "fonts/franklin gothic book.ttf";
                            }
                            Typeface tf1 = font_type1 == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), font_type1);
                            headtext.setTypeface(tf1);
                        }

                        // In the dialog the header color only sets the text color; there is no
                        // back icon here to tint.
                        if (!headerTextColor.equalsIgnoreCase(""))
                            headtext.setTextColor(Color.parseColor(headerTextColor));

                    } else {
                        // Any showTitle value other than "" or "true" is treated like "": the
                        // header is hidden and the background color is used.
                        headtext.setVisibility(View.INVISIBLE);

                        if (!backgroundColor.equalsIgnoreCase("")) {
                            linearLayout.setBackground(AppUtils.buildSolidBackground(backgroundColor));
                            linearLayout.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
                            Window window = getWindow();
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            int color = Color.parseColor(backgroundColor);
                            int a = Color.alpha(color);
                            int r = Math.round(Color.red(color) * 0.8f);
                            int g = Math.round(Color.green(color) * 0.8f);
                            int b = Math.round(Color.blue(color) * 0.8f);
                            int statusBarColor = Color.argb(a,
                                    Math.min(r, 255),
                                    Math.min(g, 255),
                                    Math.min(b, 255));
                            window.setStatusBarColor(statusBarColor);

                        }

                    }

					/*Header Logo end*/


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
                        // Recomputes bodyTypeface from the same fontStyle, so the code field,
                        // subtitle and resend link match the form's body font.
                        bodyTypeface = bodyFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), bodyFontPath);
                        headtext1.setTypeface(bodyTypeface);
                        resendCodeView.setTypeface(bodyTypeface);
                        et_code.setTypeface(bodyTypeface);
                    }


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
                        Typeface tf1 = buttonFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), buttonFontPath);
                        submitButton.setTypeface(tf1);

                    }

                    // Same button styling as the form, now applied to the dialog button that the
                    // field points to.
                    if (!tabColor.equalsIgnoreCase("")) {

                        if (!buttonTextColor.equalsIgnoreCase("")) submitButton.setTextColor(Color.parseColor(buttonTextColor));
                        if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                        submitButton.setBackground(AppUtils.buildButtonBackground(this, tabColor, buttonShadowColor, 8));
                        if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                            AnimationHelper.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, submitButton);

                        }
                    }

                    // A fresh touch listener for the dialog button with the same press and release
                    // swap as the form button. Returning false lets the verify click still fire.
                    submitButton.setOnTouchListener(new View.OnTouchListener() {

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {

                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                                submitButton.setBackground(AppUtils.buildGradientBackground(SignUp_Details.this, tabColor, buttonHighlightColor, 8));
                            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

                                if (!buttonTextColor.equalsIgnoreCase("")) submitButton.setTextColor(Color.parseColor(buttonTextColor));
                                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                                submitButton.setBackground(AppUtils.buildButtonBackground(SignUp_Details.this, tabColor, buttonShadowColor, 8));

                                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                                    AnimationHelper.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, submitButton);

                                }

                            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                if (!buttonTextColor.equalsIgnoreCase("")) submitButton.setTextColor(Color.parseColor(buttonTextColor));
                                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                                submitButton.setBackground(AppUtils.buildButtonBackground(SignUp_Details.this, tabColor, buttonShadowColor, 8));
                                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                                    AnimationHelper.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, submitButton);
                                }
                            }
                            return false;
                        }

                    });

                    if (!buttonTextColor.equalsIgnoreCase("")) {
                        submitButton.setTextColor(Color.parseColor(buttonTextColor));
                    }

                    // The custom view must be attached before create() so the dialog shows it.
                    builder.setView(promptView);
                    resendCodeView.setOnClickListener(new
                                                              View.OnClickListener() {
                                                                  @Override
                                                                  public void onClick(View arg0) {

                                                                      // The resend link stays disabled until
                                                                      // handleResendCodeResponse finishes, or until Back
                                                                      // is pressed in the offline dialog, which blocks
                                                                      // repeated code requests. The resend uses otpCountry
                                                                      // and the phoneNumber from the reply, not the
                                                                      // intent's values.
                                                                      resendCodeView.setEnabled(false);
                                                                      if (Internet_Service.isConnected) {

                                                                          resendVerificationCode(otpCountry, phoneNumber);
                                                                      } else {

                                                                          // Offline, the same shared loading dialog is shown.
                                                                          // Its cancel button sends the resend only once the
                                                                          // connectivity flag is true.
                                                                          LoadingDialog.show(SignUp_Details.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                                                                          LoadingDialog.cancelButton.setOnClickListener(new View.OnClickListener() {
                                                                              @Override
                                                                              public void onClick(View v) {
                                                                                  if (Internet_Service.isConnected) {
                                                                                      LoadingDialog.dialog.cancel();
                                                                                      resendVerificationCode(otpCountry, phoneNumber);
                                                                                  }
                                                                              }

                                                                          });
                                                                          LoadingDialog.dialog.setOnKeyListener(new
                                                                                  DialogInterface.OnKeyListener() {

                                                                                      @Override
                                                                                      public boolean onKey(DialogInterface dialog, int keyCode,
                                                                                                           android.view.KeyEvent event) {

                                                                                          if (keyCode == KeyEvent.KEYCODE_BACK) {
                                                                                              resendCodeView.setEnabled(true);
                                                                                              LoadingDialog.dialog.dismiss();

                                                                                          }

                                                                                          return true;
                                                                                      }
                                                                                  });
                                                                      }
                                                                  }
                                                                  });

                    // The dialog is built only after all its views are styled and wired;
                    // alertDialog is a local captured by the listeners below.
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                    // The verify handler gets the activity, the code field and this dialog. It is
                    // attached after show(), while the dialog's button is already on screen.
                    submitButton.setOnClickListener(new VerifyButtonListener(SignUp_Details.this, et_code, alertDialog));

                    closeAlert.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Closing without verifying restores the intent's phone number in
                            // place of the one the server returned, and re-enables the dialog
                            // button through the field.
                            alertDialog.cancel();
                            phoneNumber = initialPhoneNumber;
                            submitButton.setEnabled(true);
                        }

                    });
                }

            } else {
                // Without a session id only the first entry of ErrorMessages.ResponseErrors is
                // read. An empty array throws JSONException, which the catch below absorbs, so no
                // dialog appears.
                JSONObject responsejsonobject = object.getJSONObject("ErrorMessages");
                JSONArray responseJsonArray = responsejsonobject.getJSONArray("ResponseErrors");
                JSONObject jsonobject = responseJsonArray.getJSONObject(0);

                if (!jsonobject.isNull("ErrorMessage") && !TextUtils.isEmpty(jsonobject.getString("ErrorMessage")))
                    errorMessage = jsonobject.getString("ErrorMessage");
                else
                    errorMessage = "";

                AlertDialog.Builder builder = new AlertDialog.Builder(SignUp_Details.this);
                builder.setMessage(errorMessage);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Re-enables the button the field points to at this moment, so the user
                        // can submit again after the error.
                        submitButton.setEnabled(true);
                    }
                });
                builder.setCancelable(false);
                AlertDialog alert = builder.create();
                alert.show();
                TextView messageText = (TextView) alert.findViewById(android.R.id.message);


                Button negativeButton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);

                negativeButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                positiveButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                messageText.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density));

                // font_type is null when no body font is set or the name is not in the mapping;
                // either way the alert uses Typeface.DEFAULT.
                Typeface tf = font_type == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), font_type);

                negativeButton.setTypeface(tf);
                positiveButton.setTypeface(tf);
                messageText.setTypeface(tf);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Handles replies to resend requests. It replaces the stored code, session id and delivery
     * status the same way as the first request, but leaves the open code dialog in place. Only
     * failures or server errors get an alert, and that alert's OK just closes it. A session id
     * with any other status shows nothing.
     */
    @SuppressWarnings("deprecation")
    public void handleResendCodeResponse(JSONObject object) {

        try {

            JSONObject jsonobject = object;

            if (!jsonobject.isNull("OTPCode") && !TextUtils.isEmpty(jsonobject.getString("OTPCode")))
                this.otpCode = jsonobject.getString("OTPCode");
            else
                otpCode = "";

            if (!jsonobject.isNull("OTPSId") && !TextUtils.isEmpty(jsonobject.getString("OTPSId")))
                this.otpSessionId = jsonobject.getString("OTPSId");
            else
                otpSessionId = "";

            if (!jsonobject.isNull("OTPStatus") && !TextUtils.isEmpty(jsonobject.getString("OTPStatus")))
                jsonobject.getString("OTPStatus");

            if (!jsonobject.isNull("OTPError") && !TextUtils.isEmpty(jsonobject.getString("OTPError")))
                jsonobject.getString("OTPError");

            if (!jsonobject.isNull("OTPDeliveryStatus") && !TextUtils.isEmpty(jsonobject.getString("OTPDeliveryStatus")))
                this.otpDeliveryStatus = jsonobject.getString("OTPDeliveryStatus");
            else
                otpDeliveryStatus = "";

            String font_type = null;

            if (!fontStyle.equalsIgnoreCase("")) {
                if (fontStyle.equalsIgnoreCase("Arial")) {
                    font_type = "fonts/arial.ttf";
                } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                    font_type = "fonts/courier new.ttf";
                } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                    font_type = "fonts/georgia regular.ttf";
                } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                    font_type = "fonts/times new roman regular.ttf";
                } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                    font_type = "fonts/Trebuchet MS.ttf";
                } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                    font_type = "fonts/verdana regular.ttf";
                } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                    font_type = "fonts/cambria.ttf";
                } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                    font_type = "fonts/franklin gothic book.ttf";
                }
            }


            // Only "undelivered" and "failed" produce a message here; a successful resend is
            // silent, and the existing dialog's new values come from the fields set above.
            if (otpSessionId != null && !otpSessionId.isEmpty() && !otpSessionId.equalsIgnoreCase("")) {

                if (otpDeliveryStatus.equalsIgnoreCase("undelivered")) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(SignUp_Details.this);
                    builder.setMessage("The message could not be delivered. Please try after some time");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.setCancelable(false);
                    AlertDialog alert = builder.create();
                    alert.show();

                    TextView messageText = (TextView) alert.findViewById(android.R.id.message);

                    Button negativeButton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                    Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);

                    negativeButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                    positiveButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                    messageText.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density));

                    Typeface tf = font_type == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), font_type);

                    negativeButton.setTypeface(tf);
                    positiveButton.setTypeface(tf);
                    messageText.setTypeface(tf);


                } else if (otpDeliveryStatus.equalsIgnoreCase("failed")) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(SignUp_Details.this);
                    builder.setMessage("The message could not be sent. Please try after some time");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.setCancelable(false);
                    AlertDialog alert = builder.create();
                    alert.show();

                    TextView messageText = (TextView) alert.findViewById(android.R.id.message);


                    Button negativeButton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                    Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);

                    negativeButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                    positiveButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                    messageText.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density));

                    Typeface tf = font_type == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), font_type);

                    negativeButton.setTypeface(tf);
                    positiveButton.setTypeface(tf);
                    messageText.setTypeface(tf);
                }

            } else {
                JSONObject responsejsonobject = object.getJSONObject("ErrorMessages");
                JSONArray responseJsonArray = responsejsonobject.getJSONArray("ResponseErrors");
                JSONObject jsonobject1 = responseJsonArray.getJSONObject(0);

                if (!jsonobject1.isNull("ErrorMessage") && !TextUtils.isEmpty(jsonobject1.getString("ErrorMessage")))
                    errorMessage = jsonobject1.getString("ErrorMessage");
                else
                    errorMessage = "";

                AlertDialog.Builder builder = new AlertDialog.Builder(SignUp_Details.this);
                builder.setMessage(errorMessage);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.setCancelable(false);
                AlertDialog alert = builder.create();
                alert.show();
                TextView messageText = (TextView) alert.findViewById(android.R.id.message);


                Button negativeButton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);

                negativeButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                positiveButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                messageText.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density));

                Typeface tf = font_type == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), font_type);

                negativeButton.setTypeface(tf);
                positiveButton.setTypeface(tf);
                messageText.setTypeface(tf);

            }
            // Re-enables the resend link after any handled reply. An exception while parsing jumps
            // to the catch and leaves it disabled.
            resendCodeView.setEnabled(true);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Builds a small XML body with the app id, device token and user id, then posts it
     * synchronously with the Apache HTTP client. The calling thread is blocked until the exchange
     * ends, and failures are only printed.
     */
    public void updateUserDeviceInfo(String regId, String userId) {
        String xmlString = "<PutAppNotificationRequest xmlns ='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>";
        StringBuilder xmlStringBuilder = new StringBuilder(xmlString);
        // Values are appended between the tags as they are, in the order AppId, DeviceReqId,
        // UserId.
        xmlStringBuilder.append("<AppId>");
        xmlStringBuilder.append(appId);
        xmlStringBuilder.append("</AppId>");
        xmlStringBuilder.append("<DeviceReqId>");
        xmlStringBuilder.append(regId);
        xmlStringBuilder.append("</DeviceReqId>");
        xmlStringBuilder.append("<UserId>");
        xmlStringBuilder.append(userId);
        xmlStringBuilder.append("</UserId>");
        xmlStringBuilder.append("</PutAppNotificationRequest>");
        xmlString = xmlStringBuilder.toString();

        HttpClient httpClient = new DefaultHttpClient();
        String URL = "https://services.example/Services/AppNotificationservice.svc/json/UpdateUserinfoToDevice?APIKEY=YOUR_API_KEY";
        HttpPost httpPost = new HttpPost(URL);
        StringEntity requestEntity = null;
        try {
            // Java requires every runtime to support UTF-8, so this constructor does not throw for
            // that charset name.
            requestEntity = new StringEntity(xmlString, "UTF-8");
        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
        }
        // Setting content type
        requestEntity.setContentType("text/xml");
        httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
        httpPost.setEntity(requestEntity);

        HttpResponse httpResponse = null;
        try {
            // execute blocks until a response arrives or the connection fails. Either exception
            // leaves httpResponse null and the method ends without a result.
            httpResponse = httpClient.execute(httpPost);
        } catch (ClientProtocolException protocolException) {
            protocolException.printStackTrace();
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }

        // Only the status line is read; the response body is never consumed, and the method
        // returns nothing either way.
        if (httpResponse != null) {
            String xmlResponse = httpResponse.getStatusLine().toString();
            xmlResponse.equals("HTTP/1.1 200 OK");
        }
    }
}
