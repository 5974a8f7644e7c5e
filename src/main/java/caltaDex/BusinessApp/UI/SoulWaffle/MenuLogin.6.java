/*
 * Shows a login screen offering phone-number login, guest checkout, sign-up, Google sign-in and
 * Facebook login. onCreate first gathers order, address, cart and styling values from a saved
 * bundle or the launching intent. It then overwrites the styling and id values from the
 * PageStyles, Homesettings and RestaurantName&Icon preferences, applies fonts and colours to the
 * views, and finally registers every listener. Each action disables its own view on click; when
 * Internet_Service.isConnected is false it shows the shared LoadingDialog, whose retry button
 * repeats the action and whose back key re-enables the view. Guest checkout and sign-up forward
 * the collected values as extras to OrderView and SignUp, while phone login passes the ten entered
 * digits to fetchUserDetails.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.mapui.LoadingDialog;
import base.BaseActivity;
import app.menu.ButtonStyler;
import app.menu.CartStore;
import app.menu.EditTextReplacementLength;
import app.menu.EditTextReplacer;
import app.menu.IntentExtras;
import app.menu.OrderSession;
import signin.SignInApis;
import signinimpl.SignInClientImpl;
import signinimpl.SignInExtension;
import social.ProfileRequest;
import social.ResultCallback;
import social.SessionCallbacks;
import social.SocialLoginException;
import sociallogin.SessionResult;
import app.drawable.AppUtils;

import android.accounts.Account;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.StrictMode;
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

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.hbb20.CountryCodePicker;

import caltaDex.BusinessApp.utills.Internet_Service;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

/**
 * Implements GoogleApiClient.OnConnectionFailedListener so the activity itself can be passed as
 * the failure listener to enableAutoManage near the end of onCreate. Nearly all state lives in
 * public fields, and the anonymous listeners read those fields when each event fires, not when
 * they are registered, so a field changed later in onCreate is what a click sees.
 */
@SuppressWarnings("deprecation")
public class MenuLogin extends BaseActivity implements
        GoogleApiClient.OnConnectionFailedListener {
    /**
     * mobileField is the only input that drives login here; emailField and passwordField only
     * receive the body typeface and the tab-colour outline in onCreate.
     */
    public EditText mobileField, emailField, passwordField;
    /**
     * Filled from the intent or the saved bundle and mostly just forwarded again as extras to
     * SignUp or OrderView, so a key renamed on one side of that hand-off is no longer found on the
     * other.
     */
    public String gender, employeeId, backDummy, userEmail, userId, companyName, bookedDate, otpCode, city, state, addressId, timeStart, locationId;
    /**
     * Style values such as backgroundColor, fontStyle, tabColor and the button colours are first
     * read from the intent and then overwritten from SharedPreferences in onCreate, so the
     * preference wins. An unset preference yields the empty string, which every later check treats
     * as not configured.
     */
    public String line1, line2, zip, firstName, lastName, name, authError, otpSessionId, phoneNumber, workDays,
            interests, visitReason, companyId,
            appName, email, logo, phoneNo, emailAddress, country, foreColour, headerTextColor, backgroundColor,
            fontWeight, fontStyle, order, defaultOtp,
            fontSize, tabColor, buttonTextColor, buttonFontSize, buttonFontStyle,
            firstName2, lastName2, appId, buttonFontWeight, headerFontSize, headerFontStyle, headerFontWeight,
            titleVisible, addressId1, roleName, note, logoVisible, orderType, notificationId, totalSum, buttonShadowColor, buttonOpacity, buttonHighlightColor;
    /**
     * Font asset paths chosen from the button and body style names; each stays null when its style
     * name matches none of the eight supported fonts.
     */
    public String successMsg, bodyFontPath, buttonFontPath, userPassword;
    /**
     * cursorPosition holds the caret index recomputed for digits-only text when a 13-character
     * phone string is stripped in afterTextChanged.
     */
    public int cursorPosition, guestFlag;
    /**
     * Latch for the one-time ten-digit format in afterTextChanged. It starts true and is cleared
     * as soon as plain digits are formatted. It is set true again when the field is emptied, when
     * a 13-character string still holding all four markers is stripped, or when focus leaves with
     * nine or fewer digits.
     */
    public boolean reformatAllowed = true;
    /**
     * Built from the font asset paths; bodyTypeface falls back to Typeface.DEFAULT when a body
     * style name is set but not recognised.
     */
    public Typeface bodyTypeface, buttonTypeface;
    /**
     * Country picker whose selected English country name is stored in country when a ten-digit
     * login is submitted.
     */
    public CountryCodePicker ccp;
    /**
     * cancel is bound to the signupbtn view and opens SignUp; cancel, loginButton and
     * guestLoginButton share the same styling, press feedback and offline-retry pattern.
     */
    public Button signUp, guestLoginButton, loginButton, cancel;
    public TextView emailLabel, orText, forgotText;
    /**
     * Created once in onCreate and passed as the first argument of the LoginButton's
     * registerCallback, which routes login results to the callback given there.
     */
    public SessionCallbacks apiListener;
    /**
     * gmailIcon starts Google sign-in; logoImage, though bound to the facebook view id, forwards
     * its clicks to the LoginButton with id login_button.
     */
    public ImageView gmailIcon, logoImage;
    public boolean canRetry = true;
    public int authResult = 0;
    public boolean guestMode;
    /**
     * Cart lists read from the intent under keys such as Name, Price and Quantity and forwarded
     * under the same keys to OrderView and SignUp. On a fresh start they are replaced by the
     * intent's lists, which are null for absent extras; on a restore they keep these empty lists.
     */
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

    // Google client to communicate with Google
    public GoogleApiClient mGoogleApiClient;

    /**
     * Setup runs in a fixed order: load values, overwrite styling from preferences, style the
     * views, then register listeners. Everything after the back button sits in one try block, so
     * an exception there stops the remaining setup at the point of failure.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, or Android throws, so these
        // two calls must keep this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.menu_login);

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        mobileField = findViewById(R.id.user_mobile_number);
        ccp = findViewById(R.id.country_code_picker);
        // The picker is locked only when app_id equals the app_id_food_truck string and also
        // equals the literal YOUR_APP_ID; in every other case the user can change the country.
        if (getResources().getString(R.string.app_id).equalsIgnoreCase(getResources().getString(R.string.app_id_food_truck))) {
            ccp.setCcpClickable(!getResources().getString(R.string.app_id).equalsIgnoreCase("YOUR_APP_ID"));
        } else {
            ccp.setCcpClickable(true);
        }
        // Used only in the restore branch below to refill the cart store from the bundle.
        CartStore cartStore = new CartStore();
        // A non-null bundle means the activity is being recreated, so values come from the saved
        // state instead of the intent. Intent-only fields such as employeeId, city or itemNames
        // are not restored in this branch and keep their defaults.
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
            // Both branches read the notification id from OrderSession, not from the bundle or the
            // intent.
            OrderSession.getInstance();
            notificationId = OrderSession.getNotificationId();
            orderType = savedInstanceState.getString("OrderType");
            order = savedInstanceState.getString("ORDER");
            backDummy = savedInstanceState.getString("BACKDUMMY");
            // Rows saved under the instruction key are written back into CartStore by index, so
            // entry i of the saved list becomes row i.
            ArrayList<HashMap<String, String>> instruction = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("instruction");
            for (int i = 0; i < instruction.size(); i++) {
                CartStore.setRowAt(i, instruction.get(i));
            }
            // The cart lists are refilled only while the store's price list is empty. Each add
            // call reads its own bundle key, so the keys here must match the ones written when
            // this state is saved.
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
                cartStore.addGroups((ArrayList<String>) savedInstanceState.getSerializable("item_details"));
                cartStore.addItemLists((ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("item_choices_details"));
            }
        }

        else {
            // Fresh start: every value is read from the launching intent, and getStringExtra
            // returns null for any key the caller did not set.
            Intent i = getIntent();
            employeeId = i.getStringExtra("EmployeeId");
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
            // getStringArrayListExtra returns null when the extra is absent, and that null is
            // passed on unchanged by the later putStringArrayListExtra calls.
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
        // Mode 0 is MODE_PRIVATE. These reads run after the intent or bundle values, so each
        // preference overwrites the matching field; a missing key yields the empty string, which
        // the later checks treat as not set.
        SharedPreferences pageStylesSettings = getSharedPreferences("PageStyles", 0);
        backgroundColor = pageStylesSettings.getString("PageStylesBackgroundColor", "");
        fontStyle = pageStylesSettings.getString("PageStylesBodyFont", "");
        foreColour = pageStylesSettings.getString("PageStylesBodyTextColor", "");
        tabColor = pageStylesSettings.getString("PageStylesButtonColor", "");
        buttonHighlightColor = pageStylesSettings.getString("PageStylesButtonHighlightColor", "");
        buttonOpacity = pageStylesSettings.getString("PageStylesButtonOpacity", "");
        buttonShadowColor = pageStylesSettings.getString("PageStylesButtonShadowColor", "");
        buttonTextColor = pageStylesSettings.getString("PageStylesButtonTextColor", "");
        buttonFontStyle = pageStylesSettings.getString("PageStylesButtonTextFont", "");
        // showTitle and titlebarColor stay local because only the header styling below uses them.
        String showTitle = pageStylesSettings.getString("PageStylesShowTitle", "");
        headerTextColor = pageStylesSettings.getString("PageStylesTextColor", "");
        String titlebarColor = pageStylesSettings.getString("PageStylesTitleBarColor", "");
        headerFontStyle = pageStylesSettings.getString("PageStylesTitleBarFont", "");
        // appName, appId and companyId also come from preferences, replacing any intent or bundle
        // value read above.
        SharedPreferences homeSettings = getSharedPreferences("Homesettings", 0);
        appName = homeSettings.getString("AppName", "");
        appId = homeSettings.getString("AppId", "");
        companyId = homeSettings.getString("CompanyId", "");
        // locationId is read from the RestaurantName&Icon preferences and replaces the intent
        // value.
        SharedPreferences restaurantSettings = getSharedPreferences("RestaurantName&Icon", 0);
        locationId = restaurantSettings.getString("locationid", "");
        // The sign-up button is stored in the field named cancel; it has no dismiss role.
        cancel = findViewById(R.id.signupbtn);
        LinearLayout layout = findViewById(R.id.BgImageLayout);
        // The page background is fixed to white, so backgroundColor only reaches the header area
        // further down.
        layout.setBackgroundColor(Color.WHITE);
        RelativeLayout headerLayout = findViewById(R.id.title);
        guestLoginButton = findViewById(R.id.Guestlogin);
        loginButton = findViewById(R.id.login);
        // Button fonts apply only when a font name is configured. The chain maps each of the eight
        // supported names, ignoring case, to an asset under fonts/. An unknown name leaves
        // buttonFontPath null, so all three buttons keep their default typeface.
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
            // createFromAsset throws when the asset file is absent, and this call sits before the
            // try block, so that exception is not caught in this method.
            if (buttonFontPath != null) {
                buttonTypeface = Typeface.createFromAsset(getAssets(),
                        buttonFontPath);
                cancel.setTypeface(buttonTypeface);
                guestLoginButton.setTypeface(buttonTypeface);
                loginButton.setTypeface(buttonTypeface);
            }

        }
        // The back arrow only finishes this activity, returning to whichever screen started it.
        ImageView backButton = findViewById(R.id.tbackbtn);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Everything from here to the end of onCreate runs inside one try. A failure such as an
        // unparsable colour string prints the stack trace and skips every later step, including
        // listener registration.
        try {

            ImageView image = findViewById(R.id.llogo);
            orText = findViewById(R.id.or);
            emailLabel = findViewById(R.id.signUp);
            TextView header1 = findViewById(R.id.LoginHeading);

            // The heading text is set in code and replaces whatever the layout defines.
            header1.setText("Please Login to Order the Menu");

            forgotText = findViewById(R.id.Forgot);
            gmailIcon = findViewById(R.id.gmail);
            TextView title = findViewById(R.id.verifyemail);
            logoImage = findViewById(R.id.facebook);
            emailField = findViewById(R.id.username);
            passwordField = findViewById(R.id.password);
            TextView Header = findViewById(R.id.Header);
            // Header rules: a showTitle of true, ignoring case, shows the title and colours the
            // bar. Any other value, including the empty string, hides the title, leaves the bar
            // transparent and draws the back arrow black.
            if (!showTitle.equalsIgnoreCase("")) {
                if (showTitle.equalsIgnoreCase("true")) {
                    Header.setVisibility(View.VISIBLE);
                    // The bar colour, the raised elevation and the derived status bar colour are
                    // applied only when a title bar colour is configured.
                    if (!titlebarColor.equalsIgnoreCase("")) {
                        headerLayout.setBackground(AppUtils.buildSolidBackground(titlebarColor));
                        headerLayout.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
                        Window window = getWindow();
                        // Clearing FLAG_TRANSLUCENT_STATUS and adding
                        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required before setStatusBarColor
                        // has a visible effect.
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        // status bar takes the title bar colour darkened to 80%
                        int parsedColor = Color.parseColor(titlebarColor);
                        // Each RGB channel is multiplied by 0.8 and rounded, with alpha kept; for
                        // #3366CC the channels 51, 102 and 204 become 41, 82 and 163. Because 0.8
                        // keeps every channel at or below 204, the Math.min clamp never changes
                        // the result.
                        int darkenedColor = Color.argb(Color.alpha(parsedColor), Math.min(Math.round(Color.red(parsedColor) * 0.8F), 255), Math.min(Math.round(Color.green(parsedColor) * 0.8F), 255), Math.min(Math.round(Color.blue(parsedColor) * 0.8F), 255));
                        window.setStatusBarColor(darkenedColor);
                    }
                    // Uses the same eight-name table as the buttons, but an unrecognised name
                    // falls back to Typeface.DEFAULT instead of leaving the header font unchanged.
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
                        // The header text colour also tints the back arrow. MULTIPLY multiplies
                        // each icon pixel by this colour, so white parts of the icon take the
                        // colour exactly.
                        Header.setTextColor(Color.parseColor(headerTextColor));
                        backButton.setColorFilter(Color.parseColor(headerTextColor), PorterDuff.Mode.MULTIPLY);
                    }
                } else {
                    // Title hidden: a configured backgroundColor paints the header with zero
                    // elevation, but the status bar colour is derived from #ffffff, not from
                    // backgroundColor.
                    Header.setVisibility(View.GONE);

                    if (!backgroundColor.equalsIgnoreCase("")) {
                        headerLayout.setBackground(AppUtils.buildSolidBackground(backgroundColor));
                        headerLayout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
                        Window window = getWindow();
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        // Darkening #ffffff by 0.8 gives 255 × 0.8 = 204 per channel, so the
                        // status bar becomes the light grey #CCCCCC whatever backgroundColor is.
                        int parsedColor = Color.parseColor("#ffffff");
                        int darkenedColor = Color.argb(Color.alpha(parsedColor), Math.min(Math.round(Color.red(parsedColor) * 0.8F), 255), Math.min(Math.round(Color.green(parsedColor) * 0.8F), 255), Math.min(Math.round(Color.blue(parsedColor) * 0.8F), 255));
                        window.setStatusBarColor(darkenedColor);
                    }
                    // Runs after the background set above, so in this branch the header always
                    // ends transparent; only the elevation and status bar changes remain.
                    headerLayout.setBackgroundColor(Color.TRANSPARENT);
                    // MULTIPLY with #000000 multiplies every colour channel by zero and keeps the
                    // icon's alpha, so the back arrow is drawn black.
                    backButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);

                }
            } else {
                // With no showTitle preference at all, the same hidden-title styling is applied as
                // for any value other than true.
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
            // When a button colour is configured, both text fields get the sample_btn_selector
            // drawable, a transparent fill and a 2-pixel tabColor outline. The cast requires
            // getBackground() to return a GradientDrawable; otherwise it throws into the outer
            // catch.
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
            // Separator labels; guestOr's visibility follows the guest button below, and both
            // labels take the body font.
            TextView guestOr = findViewById(R.id.guestor);
            TextView orTextView = findViewById(R.id.ortext);
        // The body font uses the same eight-name table, with Typeface.DEFAULT for an unknown name.
        // It is applied to the two input fields and the five text labels.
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

            // Both branches apply the same rule, so the notificationId check does not change the
            // outcome. The guest button and its separator show only when the GuestCheckout
            // preference GUESTCHECKOUTYES is true, ignoring case; a missing value defaults to
            // false.
            if (notificationId == null){

                SharedPreferences cancelPreferenceSettings = getSharedPreferences("GuestCheckout", 0);
                String checkOutStatus = cancelPreferenceSettings.getString("GUESTCHECKOUTYES", "false");

                if (checkOutStatus.equalsIgnoreCase("true")) {
                    guestLoginButton.setVisibility(View.VISIBLE);
                    guestOr.setVisibility(View.VISIBLE);
                }else {
                    guestLoginButton.setVisibility(View.GONE);
                    guestOr.setVisibility(View.GONE);
                }

            }else {

                SharedPreferences cancelPreferenceSettings = getSharedPreferences("GuestCheckout", 0);
                String checkOutStatus = cancelPreferenceSettings.getString("GUESTCHECKOUTYES", "false");

                if (checkOutStatus.equalsIgnoreCase("true")) {
                    guestLoginButton.setVisibility(View.VISIBLE);
                    guestOr.setVisibility(View.VISIBLE);
                }else {
                    guestLoginButton.setVisibility(View.GONE);
                    guestOr.setVisibility(View.GONE);
                }

            }

           // Shipping orders never offer guest checkout, whatever the preference says. orderType
           // must be non-null here, or the exception reaches the outer catch before any listener
           // is registered.
           if (orderType.equalsIgnoreCase("Shipping"))
            {
                guestLoginButton.setVisibility(View.GONE);
                guestOr.setVisibility(View.GONE);
            }

         // Button text colour and background are set only when tabColor is configured.
         // buttonTextColor must then be a parseable colour, because parseColor throws on anything
         // else, including the empty string.
         if (!tabColor.equalsIgnoreCase("")) {
            loginButton.setTextColor(Color.parseColor(buttonTextColor));
            guestLoginButton.setTextColor(Color.parseColor(buttonTextColor));
            cancel.setTextColor(Color.parseColor(buttonTextColor));

            // the opacity is parsed first so that a malformed value aborts the styling
            if (!buttonOpacity.equalsIgnoreCase("")) { Float.parseFloat(buttonOpacity); }
            // Each button gets a background built from tabColor and the shadow colour;
            // ButtonStyler rebuilds it with the same colours after every press.
            loginButton.setBackground(AppUtils.buildButtonBackground(this, tabColor, buttonShadowColor, 8));
            if (!buttonOpacity.equalsIgnoreCase("")) { Float.parseFloat(buttonOpacity); }
            guestLoginButton.setBackground(AppUtils.buildButtonBackground(this, tabColor, buttonShadowColor, 8));
            if (!buttonOpacity.equalsIgnoreCase("")) { Float.parseFloat(buttonOpacity); }
            cancel.setBackground(AppUtils.buildButtonBackground(this, tabColor, buttonShadowColor, 8));
            // A constant AlphaAnimation with fillAfter keeps each button drawn at the configured
            // opacity after the animation ends; for example, 0.6 holds the buttons at 60 percent.
            // Each button gets its own animation instance.
            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                float alpha = Float.parseFloat(buttonOpacity);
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
            // Press feedback: ACTION_DOWN swaps in a gradient from tabColor to the highlight
            // colour, and ACTION_UP or ACTION_CANCEL restores the text colour, normal background
            // and opacity. Returning false leaves the event unconsumed, so the click listener
            // still fires.
            guestLoginButton.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (event.getAction() == MotionEvent.ACTION_DOWN) {

                        if (!buttonOpacity.equalsIgnoreCase("")) { Float.parseFloat(buttonOpacity); }
                        guestLoginButton.setBackground(AppUtils.buildGradientBackground(MenuLogin.this, tabColor, buttonHighlightColor, 8));

                    } else {
                        // Move events match none of these branches, so the highlight stays while
                        // the finger slides until an up or cancel event arrives.
                        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                            guestLoginButton.setTextColor(Color.parseColor(buttonTextColor));
                            // ButtonStyler receives the opacity string plus the same colours and
                            // size argument used for the initial background.
                            ButtonStyler.applyButtonBackground(MenuLogin.this.buttonOpacity, MenuLogin.this, tabColor, buttonShadowColor, 8, guestLoginButton);
                            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                                // The opacity animation restarts after the background is replaced,
                                // so a released button returns to its configured alpha.
                                float alpha = Float.parseFloat(buttonOpacity);
                                AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
                                alphaAnimation.setFillAfter(true);
                                guestLoginButton.startAnimation(alphaAnimation);
                            }
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            guestLoginButton.setTextColor(Color.parseColor(buttonTextColor));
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

            // Same press feedback as the guest button, applied to loginButton with the same
            // colours and opacity.
            loginButton.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (!buttonOpacity.equalsIgnoreCase("")) { Float.parseFloat(buttonOpacity); }
                        loginButton.setBackground(AppUtils.buildGradientBackground(MenuLogin.this, tabColor, buttonHighlightColor, 8));
                    } else {
                        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                            loginButton.setTextColor(Color.parseColor(buttonTextColor));
                            ButtonStyler.applyButtonBackground(MenuLogin.this.buttonOpacity, MenuLogin.this, tabColor, buttonShadowColor, 8, loginButton);
                            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                                float alpha = Float.parseFloat(buttonOpacity);
                                AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
                                alphaAnimation.setFillAfter(true);
                                loginButton.startAnimation(alphaAnimation);
                            }
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            loginButton.setTextColor(Color.parseColor(buttonTextColor));

                            // Restores the resting background after the press, before the opacity
                            // animation is restarted.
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

            // Same press feedback again, applied to the sign-up button.
            cancel.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (!buttonOpacity.equalsIgnoreCase("")) { Float.parseFloat(buttonOpacity); }
                        cancel.setBackground(AppUtils.buildGradientBackground(MenuLogin.this, tabColor, buttonHighlightColor, 8));
                    } else {
                        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                            cancel.setTextColor(Color.parseColor(buttonTextColor));

                            ButtonStyler.applyButtonBackground(MenuLogin.this.buttonOpacity, MenuLogin.this, tabColor, buttonShadowColor, 8, cancel);
                            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                                float alpha = Float.parseFloat(buttonOpacity);
                                AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
                                alphaAnimation.setFillAfter(true);
                                cancel.startAnimation(alphaAnimation);
                            }
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            cancel.setTextColor(Color.parseColor(buttonTextColor));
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

            // The button disables itself at once, so repeated taps cannot launch OrderView twice.
            // After a launch it stays disabled; when offline, only the dialog's back key enables
            // it again.
            guestLoginButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    guestLoginButton.setEnabled(false);
                    // Internet_Service.isConnected is a static flag read once at click time; this
                    // code does not recheck connectivity before starting the next screen.
                    if (Internet_Service.isConnected) {
                        Intent intent;
                        // All three order-type branches open OrderView with the Guestlogin marker,
                        // a null employee name, the address from OrderSession and the cart and
                        // style extras. Only the Delivery branch also sends ORDER. A key changed
                        // here must be changed in all six copies: the three online branches and
                        // the three in the retry handler below.
                        if (orderType.equalsIgnoreCase("Delivery")) {
                            intent = new Intent(getApplicationContext(),
                                    OrderView.class);
                            intent.putExtra("Guestlogin", ("Guestlogin"));
                            intent.putExtra("EMPLOYEEUSERID", userId);
                            intent.putExtra("KEY_COMPANYID", companyId);
                            intent.putExtra("BACKDUMMY", backDummy);
                            // The cast to String selects the putExtra(String, String) overload; a
                            // bare null would match several overloads and fail to compile.
                            intent.putExtra("EMPLOYEENAME", (String) null);
                            intent.putExtra("EMPLOYEEMAILID", userEmail);
                            // The address comes from OrderSession's static fields, not from the
                            // city, state and line values read from the intent in onCreate.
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
                            // The lists go out under the same keys they were read from, so
                            // OrderView receives exactly the cart this screen received, including
                            // a null list if the extra was missing.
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
                            // Any other order type takes the same extras as the Shipping branch.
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
                        // This activity is not finished, so it stays beneath OrderView on the back
                        // stack.
                        startActivity(intent);
                    } else {
                        // Offline: LoadingDialog is shown with the current style values, and
                        // listeners are attached right after show() to its static actionButton and
                        // dialog fields.
                        LoadingDialog.show(MenuLogin.this, fontStyle, buttonFontStyle,tabColor,buttonTextColor,buttonShadowColor, buttonOpacity, buttonHighlightColor);
                        LoadingDialog.actionButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retry repeats the connectivity check; while still offline the
                                // tap does nothing and the dialog stays open.
                                if (Internet_Service.isConnected) {

                                    // The dialog is cancelled before the intent is built and
                                    // started, so it is not left over the next screen.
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
                                    // Launches the same OrderView intent the online path would
                                    // have built for this order type.
                                    startActivity(intent);
                                }
                            }
                        });
                        // The key listener returns true for every key, so the dialog consumes all
                        // key events; only the back key re-enables the guest button and dismisses
                        // the dialog.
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

            // Three listeners keep the phone field either in the 14-character form (123) 456-7890
            // or as plain digits while the user edits. Every setText call re-enters this watcher,
            // so each branch must leave text that no branch rewrites again.
            mobileField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    try {
                        // Text longer than 14 characters, such as a pasted (123) 456-78901, is cut
                        // to its first ten digits and becomes (123) 456-7890. With fewer than ten
                        // digits, substring throws and the catch shows the invalid-number error.
                        if (s.toString().length() > 14) {
                            String phone = s.toString().replaceAll("[^0-9]", "").substring(0, 10);
                            String updatedString = String.format("(%s) %s-%s", phone.substring(0, 3), phone.substring(3, 6), phone.substring(6, 10));
                            mobileField.setText(updatedString);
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

                        // The four markers are checked separately so that plain digits can be told
                        // apart from partly formatted text.
                        boolean openBracket = string.contains("(");
                        boolean closedBracket = string.contains(")");
                        boolean space = string.contains(" ");
                        boolean dash = string.contains("-");

                        // Emptying the field re-arms the one-time ten-digit format.
                        if (string.length() == 0) {
                            reformatAllowed = true;
                        }

                        // This will help to format the string if it contains only 10th digits
                        if (string.length() == 10 &&
                                !openBracket && !closedBracket && !space && !dash) {
                            // Exactly ten plain digits, such as 1234567890, become (123) 456-7890
                            // once. The flag is cleared before setText because setText re-enters
                            // this method, and the nested call sees 14 characters, which no branch
                            // here handles.
                            if (reformatAllowed) {
                                reformatAllowed = false;
                                String re_formatted_string = String.format("(%s) %s-%s", string.substring(0, 3), string.substring(3, 6), string.substring(6, 10));
                                mobileField.setText(re_formatted_string);
                                mobileField.setSelection(re_formatted_string.length());
                            }
                        }

                        // This will format the string if it contains more than 10th digits (numbers)
                        if (string.length() > 10 && string.length() < 13) {
                            // Eleven or twelve characters holding exactly ten digits, such as
                            // 123-4567890, are formatted to (123) 456-7890. With more than ten
                            // digits only the first ten are kept, so 123456789012 also becomes
                            // (123) 456-7890. Fewer than ten digits leave the text unchanged.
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

                        // Thirteen characters usually means one character was deleted from the
                        // 14-character form, such as (123) 456-789 after removing the last digit.
                        // The text is reduced to digits, and the caret moves left by the number of
                        // markers that stood before it.
                        if (string.length() == 13) {
                            int cursor_position = mobileField.getSelectionStart();
                            if (cursor_position >= 10) {
                                // At index 10 or later all four markers precede the caret, so 4 is
                                // subtracted; in (123) 456-789 a caret at 13 maps to 9, the end of
                                // 123456789.
                                cursorPosition = cursor_position - 4;

                            } else if (cursor_position >= 6 && cursor_position < 10) {
                                // From index 6 to 9 the two brackets and the space precede the
                                // caret, so 3 is subtracted; a caret at 6 lands right after 123.
                                cursorPosition = cursor_position - 3;
                            } else if (cursor_position > 0 && cursor_position < 6) {
                                // Below index 6 only the opening bracket is counted, so 1 is
                                // subtracted; a caret at 4 lands right after 123.
                                cursorPosition = cursor_position - 1;
                            } else if (cursor_position == 0) {
                                cursorPosition = cursor_position;
                            }

                            // Both paths strip the text to digits and restore the caret; only the
                            // path where all four markers were present also re-arms the ten-digit
                            // format.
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
                        // An out-of-range substring or setSelection index lands here; the field is
                        // marked invalid and takes focus instead of the exception leaving the
                        // watcher.
                        e.printStackTrace();
                        mobileField.setError("Please Enter Valid Mobile Phone Number");
                        mobileField.requestFocus();

                    }

                }
            });
            // On losing focus the number is normalised: an already formatted 14-character value is
            // left alone, exactly ten digits are formatted, and nine or fewer re-arm the
            // auto-format. For example, 123 456 7890 becomes (123) 456-7890.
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

                            if (openBracket && closedBracket && space && dash) {
                                if (string.length() == 14) {
                                    return;
                                }
                            }

                            String numbersOnly = string.replaceAll("[^0-9]", "");
                            if (numbersOnly.length() == 10) {
                                // The flag is cleared before setText so the re-entered watcher
                                // does not format again. substring(0, 14) keeps the whole result,
                                // because ten digits always format to exactly 14 characters.
                                reformatAllowed = false;
                                String reformattedStr =
                                        String.format("(%s) %s-%s", numbersOnly.substring(0, 3), numbersOnly.substring(3, 6), numbersOnly.substring(6, 10))
                                                .substring(0, 14);
                                mobileField.setText(reformattedStr);
                                mobileField.setSelection(reformattedStr.length());
                            }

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

            // Phone login counts the digits left after every non-digit is removed: zero gives the
            // missing-number error, exactly ten start the lookup, and any other count gives the
            // invalid-number error. The button is re-enabled only on the two error paths.
            loginButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    loginButton.setEnabled(false);
                    if (Internet_Service.isConnected) {
                        if (EditTextReplacementLength.compute(mobileField, "[^0-9]", "") ==0)
                        {
                            mobileField.setError("Please Enter Mobile Phone Number");
                            loginButton.setEnabled(true);
                        }
                        else if(EditTextReplacementLength.compute(mobileField, "[^0-9]", "") == 10){
                            // With ten digits, the selected country is recorded and the same digit
                            // string is stored in both emailAddress and defaultOtp before
                            // fetchUserDetails receives it; for (123) 456-7890 that string is
                            // 1234567890.
                            country = ccp.getSelectedCountryEnglishName();
                            emailAddress = EditTextReplacer.replace(mobileField, "[^0-9]", "");
                            defaultOtp = EditTextReplacer.replace(mobileField, "[^0-9]", "");

                            loginButton.setEnabled(false);
                            fetchUserDetails(emailAddress);
                        }
                        else {

                            loginButton.setEnabled(true);
                            mobileField.setError("Please Enter Valid Mobile Phone Number");
                        }
                    }
                    else{
                        // Offline handling follows the guest button: retry reruns the same
                        // validation once connected, and the back key re-enables loginButton.
                        LoadingDialog.show(MenuLogin.this, fontStyle, buttonFontStyle,tabColor,buttonTextColor,buttonShadowColor, buttonOpacity, buttonHighlightColor);
                        LoadingDialog.actionButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Internet_Service.isConnected) {
                                    // The dialog is cancelled before validation, so a validation
                                    // error appears on the field with the dialog already closed.
                                    LoadingDialog.dialog.cancel();
                                    if (EditTextReplacementLength.compute(mobileField, "[^0-9]", "") ==0)
                                    {
                                        mobileField.setError("Please Enter Mobile Phone Number");
                                        loginButton.setEnabled(true);
                                    }
                                    else if(EditTextReplacementLength.compute(mobileField, "[^0-9]", "") == 10){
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
            new HashSet<>();
            new HashMap<>();
            Objects.requireNonNull(defaults, "null reference");
            // Each setting is copied from defaults into a local, and the scope collection is
            // copied into a new HashSet, so the changes below affect only the copy.
            HashSet<Scope> scopes = new HashSet<>(defaults.l);
            boolean requestServerAuthCode = defaults.o;
            boolean forceRefresh = defaults.p;
            boolean requestIdToken = defaults.n;
            String serverClientId = defaults.q;
            Account account = defaults.m;
            String hostedDomain = defaults.r;
            Map<Integer, SignInExtension> extensions = GoogleSignInOptions.v(defaults.s);
            String logSessionId = defaults.t;
            // The copied scope set gains one fixed entry and drops another when a third is
            // present. It gains a fourth when requestIdToken is set and either no account is given
            // or the set is non-empty.
            scopes.add(GoogleSignInOptions.w);
            if (scopes.contains(GoogleSignInOptions.z)) {
                Scope redundantScope = GoogleSignInOptions.y;
                if (scopes.contains(redundantScope)) {
                    scopes.remove(redundantScope);
                }
            }
            if (requestIdToken && (account == null || !scopes.isEmpty())) {
                scopes.add(GoogleSignInOptions.x);
            }
            // The options are rebuilt from the adjusted copies and then passed, together with
            // SignInApis.API, to the client builder.
            GoogleSignInOptions gso = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, requestIdToken,
                    requestServerAuthCode, forceRefresh, serverClientId, hostedDomain, extensions, logSessionId);

            // enableAutoManage registers this activity as the connection-failure listener and lets
            // the client connect and disconnect with the activity's lifecycle.
            mGoogleApiClient = new GoogleApiClient.Builder(MenuLogin.this)
                    .enableAutoManage(MenuLogin.this, MenuLogin.this)
                    .addApi(SignInApis.API, gso)
                    .build();

                // Google sign-in launches the client's sign-in intent with request code 0, so the
                // result comes back through the activity-result callback with that code. The icon
                // stays disabled after the launch; only the offline dialog's back key re-enables
                // it.
                gmailIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gmailIcon.setEnabled(false);
                        if (Internet_Service.isConnected) {
                            // SignInApis.CLIENT must be a SignInClientImpl, or this cast throws
                            // when the icon is tapped.
                            Intent signInIntent = ((SignInClientImpl) SignInApis.CLIENT).signInIntent(mGoogleApiClient);
                            startActivityForResult(signInIntent, 0);

                        } else {
                            LoadingDialog.show(MenuLogin.this, fontStyle, buttonFontStyle,tabColor,buttonTextColor,buttonShadowColor, buttonOpacity, buttonHighlightColor);
                            LoadingDialog.actionButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (Internet_Service.isConnected) {
                                        LoadingDialog.dialog.cancel();
                                        Intent signInIntent = ((SignInClientImpl) SignInApis.CLIENT).signInIntent(mGoogleApiClient);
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



            // Sign-up opens SignUp with COUNT set to 1, the Menulogin marker and an empty
            // GuestRegister value, plus the booking, address, style and cart extras. Here the
            // address values are the ones read from the intent, not OrderSession's.
            cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    cancel.setEnabled(false);
                    if (Internet_Service.isConnected) {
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
                    else{
                        // Same offline retry pattern; the back key re-enables the sign-up button.
                        LoadingDialog.show(MenuLogin.this, fontStyle, buttonFontStyle,tabColor,buttonTextColor,buttonShadowColor, buttonOpacity, buttonHighlightColor);
                        LoadingDialog.actionButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Internet_Service.isConnected) {
                                    // The dialog is cancelled before the SignUp intent is built
                                    // and started.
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


            // The callback manager must exist before registerCallback below, which takes it as its
            // first argument.
            apiListener = SessionCallbacks.Creator.create();

            // Callback registration
            final LoginButton facebookButton = (LoginButton) findViewById(R.id.login_button);


            // logoImage is the visible trigger: when online it performs a click on the
            // LoginButton, which starts the login flow registered below; when offline it uses the
            // shared retry dialog.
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


            // Only the email permission is requested, and the rerequest auth type makes the login
            // dialog ask again for a permission the user declined before.
            facebookButton.setPermissions(Arrays.asList(
                    "email"));
            facebookButton.setAuthType("rerequest");

            // On success, a profile request for the current user is built from the session token.
            // Its result goes to MenuLoginResponseHandler created with this activity. logoImage is
            // re-enabled only on cancel or failure.
            facebookButton.registerCallback(this.apiListener,
                    new ResultCallback<SessionResult>() {
                        @Override
                        public void onResult(SessionResult loginResult) {

                            SessionResult response = loginResult;

                            ProfileRequest request = ProfileRequest.forCurrentUser(response.token, new MenuLoginResponseHandler(MenuLogin.this));
                            Bundle parameters = new Bundle();
                            // Asks for id, name, email and a picture sized 120 by 120.
                            parameters.putString("fields", "id,name,email,picture.width(120).height(120)");
                            // The parameters must be assigned before send(), since the request
                            // goes out with whatever bundle it holds at that moment.
                            request.parameters = parameters;
                            request.send();
                        }

                        @Override
                        public void onCancelled() {
                            // A cancelled login re-enables the trigger image so the user can try
                            // again.
                            logoImage.setEnabled(true);
                        }

                        @Override
                        public void onFailure(SocialLoginException error) {
                            // A failed login also re-enables the trigger image; the error object
                            // is not inspected.
                            logoImage.setEnabled(true);
                        }
                    });
        }

        catch (Exception e){
            // Catches failures from every step in the try and prints them, leaving the screen
            // partly set up with no message shown to the user.
            e.printStackTrace();
        }

    }

}
