/*
 * Runs a sign-up screen that collects a first name, email, mobile number, country and password,
 * checks them in a fixed order and posts a registration request. onCreate reads order and style
 * data from the launching intent and from shared preferences. It then styles the title bar, status
 * bar, fonts and submit button, and wires the touch and click listeners. A valid submit builds a
 * JSON user object and posts it through ServiceRequest with the action tag "InsertUserAccount",
 * and responseCallback routes the matching reply to handleRegistrationResult. On a success message
 * the user is saved to three preference files, a stored push id is linked to the user by an XML
 * post, and either OrderView or CustomApp_Home opens.
 */
package caltaDex.BusinessApp.activity;

import app.menu.AppSettings;
import app.menu.AnimationHelper;
import app.menu.IntentExtras;
import app.menu.IntentExtrasReader;
import app.menu.StatusBarColorizer;
import app.menu.TextLengthUtil;
import app.drawable.AppUtils;
import app.mapui.LoadingDialog;
import network.ResponseListener;
import network.ServiceRequest;
import validation.FieldValidator;
import html.HtmlAppender;
import strings.UrlBuilder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;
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
import androidx.appcompat.app.AppCompatActivity;

import com.hbb20.CountryCodePicker;

import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.OrderView;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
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
 * Fields are public and shared between onCreate, the listeners it installs and
 * handleRegistrationResult. Style fields are filled in onCreate, user fields at submit time, and
 * both are read again when the server reply arrives.
 */
public class CreateNewAccount extends AppCompatActivity {

    public RelativeLayout titleLayout;

    /**
     * The five inputs are checked by the submit listener in the order name, email, phone,
     * password, retyped password, and each failing check puts its error on the matching field.
     */
    public EditText firstNameField, emailField, phoneField, retypePasswordField, passwordField;

    public ImageView backButton;

    public Button submitButton;

    /**
     * label1 and label2 only receive the body typeface, while headerView is shown or hidden by the
     * show-title setting.
     */
    public TextView headerView, label1, label2;

    /**
     * Filled only after every check passes, just before the request is built. countryName goes
     * into the nested Address object, and countryCode sits beside the phone number in the user
     * object.
     */
    public String phoneNumber, countryName, countryCode;

    /**
     * Value of the "Menulogin" extra. It picks which preference file supplies the styles and,
     * after registration, whether OrderView or CustomApp_Home opens. The extra must be present,
     * because a null value throws at its first equalsIgnoreCase call.
     */
    public String loginSource;
    /**
     * Order values taken from the intent and handed on unchanged to OrderView in the menu-login
     * path; nothing else on this screen reads them.
     */
    public String orderType, totalSum, backDummy, order, locationId;

    /**
     * Style strings. Apart from companyId, which comes from the intent, each is read from
     * preferences with an empty-string default, and "" is the not-set marker that the styling code
     * checks before parsing or mapping a value.
     */
    public String companyId, backgroundColor, headerTextColor, fontStyle, buttonFontStyle, headerFontStyle, tabColor;
    public String buttonTextColor, showTitle, appId, appName, titleBarColor, buttonShadowColor, buttonOpacity, buttonHighlightColor;


    /**
     * String lists that start empty but are replaced in onCreate by the intent's lists. Each
     * becomes null when its extra is missing, and they are only forwarded to OrderView.
     */
    public ArrayList<String>
            itemNames = new ArrayList<>(),
            itemPrices = new ArrayList<>(),
            itemQuantities = new ArrayList<>(),
            itemIds = new ArrayList<>(),
            itemTaxes = new ArrayList<>(),
            itemUnitQtys = new ArrayList<>(),
            priceTypes = new ArrayList<>(),
            unitNames = new ArrayList<>();

    /**
     * Values captured after validation passes. The success dialog's OK handler reuses them for the
     * preference writes and the next intent, so they reflect the most recent submit.
     */
    public String firstName, userEmail, password;
    /**
     * Asset paths picked from the font-name table. Each stays null for a name outside the table,
     * and the default typeface is then used.
     */
    public String buttonFontPath, bodyFontPath;
    /**
     * Results of the last name and email checks, held as fields but read only inside the submit
     * listener.
     */
    public boolean hasSpecialCharacters, emailValid;

    /**
     * Index of the ResponseErrors entry that handleRegistrationResult reads; only that first
     * entry's messages decide success or failure.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Supplies the English country name and the plus-prefixed dial code, such as "+1", both read
     * at submit time.
     */
    public CountryCodePicker countryCodePicker;

    /**
     * Listener handed to ServiceRequest.post at submit. Only the tag "InsertUserAccount", the same
     * tag passed with that post, leads to handleRegistrationResult.
     */
    public ResponseListener responseCallback = new ResponseListener() {

        @Override
        public void onResponse(JSONObject response, String action) {
            try {

                if (action.equalsIgnoreCase("InsertUserAccount")) {
                    handleRegistrationResult(response);
                }

                // Runs after the handler returns. handleRegistrationResult catches its own
                // exceptions, so the HUD is dismissed for both success and error replies.
                AppController.dismissProgressHud();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError() {
            // A network failure only dismisses the HUD; no dialog or field error is shown.
            AppController.dismissProgressHud();
        }

    };

    /**
     * Builds the screen in a fixed order: window features before the layout, views before styling,
     * intent and preference reads before any style value is used, and listeners last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView, because Android rejects window
        // features requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (getSupportActionBar() != null) getSupportActionBar().hide();

        // Must come before the findViewById calls below, which find nothing until the layout is
        // inflated.
        setContentView(R.layout.signupwithdetails);


        titleLayout = findViewById(R.id.title);

        backButton = findViewById(R.id.tbackbtn);

        headerView = (TextView) findViewById(R.id.Header);

        label1 = (TextView) findViewById(R.id.text1);
        label2 = (TextView) findViewById(R.id.text2);

        firstNameField = (EditText) findViewById(R.id.User_Name);

        emailField = (EditText) findViewById(R.id.User_Email);

        phoneField = (EditText) findViewById(R.id.User_Mobile_Number);

        passwordField = (EditText) findViewById(R.id.User_Password);

        retypePasswordField = (EditText) findViewById(R.id.User_RetryPassword);

        countryCodePicker = (CountryCodePicker) findViewById(R.id.country_code_picker);

        // The picker is locked only when the app id resource equals the food-truck id resource and
        // also equals the fixed literal in the inner test; in every other case it stays clickable.
        if (getResources().getString(R.string.app_id).equalsIgnoreCase(getResources().getString(R.string.app_id_food_truck))) {
            countryCodePicker.setCcpClickable(!getResources().getString(R.string.app_id).equalsIgnoreCase("YOUR_FOOD_TRUCK_APP_ID"));
        } else {
            countryCodePicker.setCcpClickable(true);
        }

        submitButton = (Button) findViewById(R.id.User_Submit);


        Intent i1 = getIntent();
        i1.getStringExtra("MOBILENUMBER");
        i1.getStringExtra("MOBILENUMBER");
        i1.getStringExtra("COUNTRYNAME");
        i1.getStringExtra("FirstName");

        IntentExtrasReader.readFourExtras(i1, "LastName", "EMPLOYEEUSERID", "EMPLOYEENAME", "EMPLOYEEMAILID");

        IntentExtrasReader.readFourExtras(i1, "UPDATE", "UserId", "AddressId", "CompanyName");

        companyId = i1.getStringExtra("KEY_COMPANYID");

        String logo = i1.getStringExtra("Logo");

        appId = i1.getStringExtra("AppId");

        // Style values read from the intent here do not survive: both preference branches below
        // reassign backgroundColor, headerTextColor, fontStyle, buttonFontStyle, headerFontStyle,
        // buttonTextColor and tabColor.
        backgroundColor = i1.getStringExtra("bgColor");

        String foreColor = i1.getStringExtra("ForeColour");

        headerTextColor = i1.getStringExtra("HeaderTextColor");

        String fontSize = i1.getStringExtra("FontSize");

        fontStyle = i1.getStringExtra("FontStyle");

        buttonFontStyle = IntentExtras.getLastStringExtra(i1, "FontWeight", "ButtonFontSize", "ButtonFontStyle");

        headerFontStyle = IntentExtras.getLastStringExtra(i1, "ButtonFontWeight", "HeaderFontSize", "HeaderFontStyle");

        String headerFontWeight = i1.getStringExtra("HeaderFontWeight");

        String logoVisible = i1.getStringExtra("LogoVisible");

        String titleVisible = i1.getStringExtra("TitleVisible");

        appName = i1.getStringExtra("AppName");

        buttonTextColor = i1.getStringExtra("ButtonTextColor");

        tabColor = i1.getStringExtra("TabColor");

        loginSource = i1.getStringExtra("Menulogin");

        AppSettings.instance();
        // Chooses the style source. A "Menulogin" value, in any case, reads the PageStyles file
        // with its PageStyles-prefixed keys, and any other value reads Homesettings. Every read
        // defaults to "", so a missing key means unset rather than null.
        if (loginSource.equalsIgnoreCase("Menulogin")) {

            SharedPreferences prefs = getSharedPreferences("PageStyles", Context.MODE_PRIVATE);

            backgroundColor = prefs.getString("PageStylesBackgroundColor", "");

            String backgroundImage = prefs.getString("PageStylesBackgroundImageUrl", "");

            fontStyle = prefs.getString("PageStylesBodyFont", "");

            String bodytTextColor = prefs.getString("PageStylesBodyTextColor", "");

            tabColor = prefs.getString("PageStylesButtonColor", "");

            buttonHighlightColor = prefs.getString("PageStylesButtonHighlightColor", "");

            buttonOpacity = prefs.getString("PageStylesButtonOpacity", "");

            buttonShadowColor = prefs.getString("PageStylesButtonShadowColor", "");

            buttonTextColor = prefs.getString("PageStylesButtonTextColor", "");

            buttonFontStyle = prefs.getString("PageStylesButtonTextFont", "");

            showTitle = prefs.getString("PageStylesShowTitle", "");

            headerTextColor = prefs.getString("PageStylesTextColor", "");

            titleBarColor = prefs.getString("PageStylesTitleBarColor", "");

            headerFontStyle = prefs.getString("PageStylesTitleBarFont", "");

        } else {

            SharedPreferences prefs = getSharedPreferences("Homesettings", Context.MODE_PRIVATE);

            headerFontStyle = prefs.getString("HeaderFontStyle", "");

            buttonFontStyle = prefs.getString("ButtonFontStyle", "");

            fontStyle = prefs.getString("FontStyle", "");

            tabColor = prefs.getString("TabColor", "");

            buttonTextColor = prefs.getString("ButtonTextColor", "");

            showTitle = prefs.getString("ShowTitle", "");

            headerTextColor = prefs.getString("HeaderTextColor", "");

            String foreColour = prefs.getString("ForeColor", "");

            backgroundColor = prefs.getString("bgColor", "");

            buttonShadowColor = prefs.getString("ButtonShadowColor", "");

            buttonOpacity = prefs.getString("ButtonOpacity", "");

            buttonHighlightColor = prefs.getString("ButtonHighlightColor", "");

            titleBarColor = prefs.getString("TitleBarColor", "");

        }

        // appId and appName always come from Homesettings, replacing whatever the intent carried.
        // appId is later sent as AppId and in the push-link XML, and appName builds
        // RegisteredSite; a missing name gives "" and so the bare suffix.
        SharedPreferences prefApp = getSharedPreferences("Homesettings", Context.MODE_PRIVATE);

        appId = prefApp.getString("AppId", "");

        appName = prefApp.getString("AppName", "");

        locationId = i1.getStringExtra("LocationId");

        IntentExtrasReader.readFourExtras(i1, "GuestName", "GuestRegister", "GuestEmail", "GuestPhone");

        order = i1.getStringExtra("ORDER");

        orderType = i1.getStringExtra("OrderType");

        totalSum = i1.getStringExtra("TotalSum");

        backDummy = i1.getStringExtra("BACKDUMMY");

        companyId = i1.getStringExtra("KEY_COMPANYID");

        // These calls replace the empty lists set at the field declarations.
        // getStringArrayListExtra returns null for a missing extra, so a list can end up null and
        // is forwarded as null.
        itemNames = getIntent().getStringArrayListExtra("Name");
        itemPrices = getIntent().getStringArrayListExtra("Price");
        itemQuantities = getIntent().getStringArrayListExtra("Quantity");
        itemIds = getIntent().getStringArrayListExtra("Id");
        itemNames = getIntent().getStringArrayListExtra("Name");
        itemTaxes = getIntent().getStringArrayListExtra("ItemTaxes");
        itemUnitQtys = getIntent().getStringArrayListExtra("ItemUnitQty");
        priceTypes = getIntent().getStringArrayListExtra("PriceType");
        unitNames = getIntent().getStringArrayListExtra("UnitName");


        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Closes the screen without saving anything the user typed.
                finish();
            }
        });


        // The page background and the input text colours are fixed here and do not follow the
        // style preferences.
        LinearLayout layout = (LinearLayout) findViewById(R.id.BgImageLayout);
        layout.setBackgroundColor(Color.WHITE);

        firstNameField.setTextColor(Color.BLACK);
        emailField.setTextColor(Color.BLACK);
        phoneField.setTextColor(Color.BLACK);
        passwordField.setTextColor(Color.BLACK);
        retypePasswordField.setTextColor(Color.BLACK);


        // Three cases: an empty showTitle skips to the outer else, "true" shows and styles the
        // title, and any other non-empty value hides it.
        if (!showTitle.equalsIgnoreCase("")) {
            if (showTitle.equalsIgnoreCase("true")) {
                headerView.setVisibility(View.VISIBLE);
                // The title bar colour tints both the bar and, in darker form, the status bar.
                // Color.parseColor throws IllegalArgumentException on a string it cannot read, so
                // a set titleBarColor must be a valid colour such as "#FF8040".
                if (!titleBarColor.equalsIgnoreCase("")) {
                    titleLayout.setBackground(AppUtils.colorBackground(titleBarColor));
                    titleLayout.setElevation(CreateNewAccount.this.getResources().getDimension(R.dimen.hearder_elevation));

                    Window window = CreateNewAccount.this.getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                    int color = Color.parseColor(titleBarColor);

                    // Each channel is scaled by 0.8 and rounded, while alpha is kept. For
                    // "#FF8040": red 255 gives 204, green 128 gives 102.4 and so 102, blue 64
                    // gives 51.2 and so 51.
                    float fraction = 0.8f;
                    int alpha = Color.alpha(color);
                    int red = Math.round(Color.red(color) * fraction);
                    int green = Math.round(Color.green(color) * fraction);
                    int blue = Math.round(Color.blue(color) * fraction);

                    // With a factor of 0.8 the scaled values stay at most 204, so these bounds
                    // keep red and green within the 0 to 255 channel range.
                    red = Math.min(red, 255);
                    green = Math.min(green, 255);
                    int finalAlpha = alpha;
                    // The scaled channels, a constant 255, the original alpha and the window are
                    // handed to StatusBarColorizer.applyStatusBarColor in exactly this argument
                    // order.
                    StatusBarColorizer.applyStatusBarColor( blue, 255, finalAlpha, red, green,
                             window);
                }
                // Only these eight font names map to an asset path. Any other non-empty name leaves
                // headerFontPath null, and the default typeface is used.
                if (!headerFontStyle.equalsIgnoreCase("")) {
                    String headerFontPath = null;

                    if (headerFontStyle.equalsIgnoreCase("Arial")) {
                        headerFontPath = "fonts/arial.ttf";
                    } else if (headerFontStyle.equalsIgnoreCase("Courier New")) {
                        headerFontPath = "fonts/courier new.ttf";
                    } else if (headerFontStyle.equalsIgnoreCase("Georgia")) {
                        headerFontPath = "fonts/georgia regular.ttf";
                    } else if (headerFontStyle.equalsIgnoreCase("Times New Roman")) {
                        headerFontPath = "fonts/times new roman regular.ttf";
                    } else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                        headerFontPath = "fonts/Trebuchet MS.ttf";
                    } else if (headerFontStyle.equalsIgnoreCase("Verdana")) {
                        headerFontPath = "fonts/verdana regular.ttf";
                    } else if (headerFontStyle.equalsIgnoreCase("Cambria")) {
                        headerFontPath = "fonts/cambria.ttf";
                    } else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        headerFontPath = "fonts/franklin gothic book.ttf";
                    }
                    Typeface face = headerFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), headerFontPath);
                    headerView.setTypeface(face);
                }
                // The header text colour is used for both the title text and the back arrow. With
                // MULTIPLY, white parts of the arrow take the colour exactly and black parts stay
                // black.
                if (!headerTextColor.equalsIgnoreCase("")) {

                    headerView.setTextColor(Color.parseColor(headerTextColor));

                    backButton.setColorFilter(Color.parseColor(headerTextColor), PorterDuff.Mode.MULTIPLY);

                }
            } else {

                // Hidden-title branch: the title text is removed from the layout, and the bar is
                // drawn without elevation.
                headerView.setVisibility(View.GONE);
                if (!headerTextColor.equalsIgnoreCase("")) {
                    titleLayout.setBackground(AppUtils.colorBackground(backgroundColor));
                    titleLayout.setElevation(CreateNewAccount.this.getResources().getDimension(R.dimen.hearder_zero_elevation));

                    Window window = CreateNewAccount.this.getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                    // A fixed white scaled by 0.8 gives 204 in each channel, a light grey for the
                    // status bar.
                    int color = Color.parseColor("#ffffff");

                    float fraction = 0.8f;
                    int alpha = Color.alpha(color);
                    int red = Math.round(Color.red(color) * fraction);
                    int green = Math.round(Color.green(color) * fraction);
                    int blue = Math.round(Color.blue(color) * fraction);

                    red = Math.min(red, 255);
                    green = Math.min(green, 255);
                    int finalAlpha = alpha;
                    StatusBarColorizer.applyStatusBarColor( blue, 255, finalAlpha, red, green,
                             window);
                }


                // Runs after the block above, so the title bar ends up transparent whatever
                // background that block set.
                titleLayout.setBackgroundColor(Color.TRANSPARENT);


                // Multiplying the arrow with black gives a dark icon, which stays visible over the
                // transparent bar on the white page.
                backButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
            }
        } else {
            // No show-title setting at all. This is handled like the hidden case, except that the
            // status bar tint depends on backgroundColor being set.
            headerView.setVisibility(View.GONE);
            if (!backgroundColor.equalsIgnoreCase("")) {
                titleLayout.setBackground(AppUtils.colorBackground(backgroundColor));
                titleLayout.setElevation(CreateNewAccount.this.getResources().getDimension(R.dimen.hearder_zero_elevation));

                Window window = CreateNewAccount.this.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                int color = Color.parseColor("#ffffff");

                float fraction = 0.8f;
                int alpha = Color.alpha(color);
                int red = Math.round(Color.red(color) * fraction);
                int green = Math.round(Color.green(color) * fraction);
                int blue = Math.round(Color.blue(color) * fraction);

                red = Math.min(red, 255);
                green = Math.min(green, 255);
                int finalAlpha = alpha;
                StatusBarColorizer.applyStatusBarColor( blue, 255, finalAlpha, red, green,
                         window);
            }


            titleLayout.setBackgroundColor(Color.TRANSPARENT);

            backButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
        }

        // Body text uses the same eight-name font table as the header. The chosen typeface goes to
        // both labels and all five input fields.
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
            Typeface face = bodyFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), bodyFontPath);
            label1.setTypeface(face);
            label2.setTypeface(face);
            firstNameField.setTypeface(face);
            emailField.setTypeface(face);
            phoneField.setTypeface(face);
            passwordField.setTypeface(face);
            retypePasswordField.setTypeface(face);
        }

        // The button font uses the same table and applies only to the submit button; an unknown
        // name gives the default typeface.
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
            Typeface face = buttonFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), buttonFontPath);
            submitButton.setTypeface(face);
        }
        // Button styling only happens when tabColor is set. A set buttonTextColor must then parse
        // as a color, and a set buttonOpacity must be a number; empty ones are skipped.
        if (!tabColor.equalsIgnoreCase("")) {
            if (!buttonTextColor.equalsIgnoreCase("")) submitButton.setTextColor(Color.parseColor(buttonTextColor));
            // throws NumberFormatException when a set opacity is not a number
            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
            // The background is built from tabColor and buttonShadowColor. The literal 8 passes
            // unchanged to AppUtils.buttonBackground here and to the pressed-state call in the
            // touch listener.
            submitButton.setBackground(AppUtils.buttonBackground(CreateNewAccount.this, tabColor, buttonShadowColor, 8));
            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                AnimationHelper.fadeButton(/* fromAlpha */Float.parseFloat(buttonOpacity), /* toAlpha */Float.parseFloat(buttonOpacity), true, submitButton);
            }
        }
        // Runs whether or not tabColor is set, so a configured text colour still reaches an
        // unstyled button.
        if (!buttonTextColor.equalsIgnoreCase("")) {
            submitButton.setTextColor(Color.parseColor(buttonTextColor));
        }

        // Swaps the button between its pressed and normal backgrounds. It does not handle the
        // click itself.
        submitButton.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    // On press the background is rebuilt with buttonHighlightColor in place of the
                    // shadow colour; the text colour and opacity are left unchanged.
                    submitButton.setBackground(AppUtils.pressedButtonBackground(CreateNewAccount.this, tabColor,
                            buttonHighlightColor, 8));

                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // A cancelled gesture, such as a finger sliding off, restores the normal
                    // background, text colour and opacity the same way a release does.
                    if (!buttonTextColor.equalsIgnoreCase("")) submitButton.setTextColor(Color.parseColor(buttonTextColor));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    submitButton.setBackground(AppUtils.buttonBackground(CreateNewAccount.this, tabColor, buttonShadowColor, 8));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        // Equal start and end alpha with fill-after hold the button at a fixed
                        // opacity once the animation ends, so "0.7" keeps it at 70 percent.
                        AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        buttonClick.setFillAfter(true);
                        submitButton.startAnimation(buttonClick);

                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {

                    // Release restores the normal look before the click listener runs, so the
                    // button looks normal again even while a failed check leaves it waiting for
                    // edits.
                    if (!buttonTextColor.equalsIgnoreCase("")) submitButton.setTextColor(Color.parseColor(buttonTextColor));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    submitButton.setBackground(AppUtils.buttonBackground(CreateNewAccount.this, tabColor, buttonShadowColor, 8));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        buttonClick.setFillAfter(true);
                        submitButton.startAnimation(buttonClick);

                    }
                }
                // Returning false leaves the event unconsumed, so the click listener below still
                // fires; returning true would stop onClick.
                return false;
            }

        });


        // Validates the form and, when every check passes, posts the registration request. Only
        // the first failing check is reported per tap.
        submitButton.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {

                // Disabled first so repeated taps cannot send twice. Every failing check
                // re-enables it. After a valid submit it stays disabled until a result dialog's OK
                // or an empty ResponseErrors reply.
                submitButton.setEnabled(false);

                // The static connectivity flag decides between validating and showing the offline
                // dialog at the end; nothing is checked while offline.
                if (Internet_Service.isConnected) {

                    // First name rules, in order: not blank after trimming, at least two
                    // characters, and letters A to Z only. "J" fails the length check, while "Jo"
                    // passes it.
                    if (TextLengthUtil.trimmedLength(firstNameField) == 0) {

                        firstNameField.setError(Html.fromHtml("<font color='red'>Please Enter First Name</font>"));

                        submitButton.setEnabled(true);

                    } else if (TextLengthUtil.trimmedLength(firstNameField) < 2) {
                        firstNameField.setError(Html.fromHtml("<font color='red'>First Name must be minimum Two Characters</font>"));

                        submitButton.setEnabled(true);

                    } else {
                        String str = firstNameField.getText().toString().trim();

                        // Any character outside A to Z or a to z is flagged. "Mary Ann" fails on
                        // the inner space, "Jo-Ann" on the hyphen, and "José" on the accented
                        // letter.
                        Pattern ps = Pattern.compile("[^A-Za-z]");
                        Matcher ms = ps.matcher(str);
                        hasSpecialCharacters = ms.find();

                        if (hasSpecialCharacters) {

                            firstNameField.setError(Html.fromHtml("<font color='red'>Special Characters are not allowed.</font>"));

                            submitButton.setEnabled(true);

                        } else {

                             // Email rules: not blank after trimming, then a full match against
                             // Patterns.EMAIL_ADDRESS.
                             if(TextLengthUtil.trimmedLength(emailField) == 0) {

                                emailField.setError(Html.fromHtml("<font color='red'>Please Enter Email</font>"));

                                 submitButton.setEnabled(true);

                             }
                             else {
                                String email = emailField.getText().toString();

                                emailValid = !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();

                                if (!emailValid) {

                                    emailField.setError(Html.fromHtml("<font color='red'>Enter Valid Email</font>"));

                                    submitButton.setEnabled(true);

                                }

                                else

                                    if(TextLengthUtil.trimmedLength(phoneField) == 0) {

                                        // The phone errors are plain strings, unlike the red
                                        // HTML-formatted errors on the other fields.
                                        phoneField.setError("Please Enter Mobile Phone Number");
                                        submitButton.setEnabled(true);

                                    }

                                    else

                                        if (FieldValidator.textLength(phoneField) != 10) {

                                            // The count returned by FieldValidator.textLength must
                                            // be exactly 10, whatever country is picked, so 9 or
                                            // 11 lands here.
                                            phoneField.setError("Please Enter Valid Mobile Phone Number");

                                            submitButton.setEnabled(true);

                                        }
                                        else {

                                            // Password rules: not blank and at least 5 characters
                                            // after trimming. The retyped field gets the same two
                                            // checks before the two are compared.
                                            if(TextLengthUtil.trimmedLength(passwordField) == 0) {

                                                passwordField.setError(Html.fromHtml("<font color='red'>Please Create a Password</font>"));

                                                submitButton.setEnabled(true);

                                            }

                                            else

                                                if(TextLengthUtil.trimmedLength(passwordField) < 5) {

                                                    // "abcd" fails here with 4 characters. "  abcd  "
                                                    // also fails, because the trimmed length is the one
                                                    // counted.
                                                    passwordField.setError(Html.fromHtml("<font color='red'>Password must be atleast 5 Characters</font>"));

                                                    submitButton.setEnabled(true);

                                                }

                                                else

                                                    if(TextLengthUtil.trimmedLength(retypePasswordField) == 0) {

                                                        retypePasswordField.setError(Html.fromHtml("<font color='red'>Please Re-Enter Password</font>"));

                                                        submitButton.setEnabled(true);

                                                    }

                                                    else


                                                        if(TextLengthUtil.trimmedLength(retypePasswordField) < 5) {

                                                            // The retyped field is held to the same minimum as
                                                            // the password, so a short retype is reported on its
                                                            // own field before any comparison.
                                                            retypePasswordField.setError(Html.fromHtml("<font color='red'>Passwords must be at least 5 Characters</font>"));

                                                            submitButton.setEnabled(true);

                                                        }

                                                        else

                                                            if (passwordField.getText().toString().trim().equals(retypePasswordField.getText().toString().trim())) {

                                                                // Runs only once all checks pass. phoneNumber,
                                                                // firstName, userEmail and password take the raw
                                                                // field text, while the checks above and the
                                                                // password comparison trim it.
                                                                countryName = countryCodePicker.getSelectedCountryEnglishName();
                                                                countryCode = countryCodePicker.getSelectedCountryCodeWithPlus();
                                                                phoneNumber = phoneField.getText().toString();
                                                                firstName = firstNameField.getText().toString();
                                                                userEmail = emailField.getText().toString();
                                                                password = passwordField.getText().toString();

                                                                try {

                                                                    // Ampersands are escaped before the suffix is added.
                                                                    // "Cafe & Co" becomes "Cafe &amp; Co Android App".
                                                                    String strCompanyName = appName.replaceAll("&", "&amp;");
                                                                    strCompanyName += " Android App";

                                                                    // The body is {"User": {...}}, with an empty
                                                                    // LastName and the country nested as
                                                                    // Address.Country; the server reads the user object
                                                                    // under that single key.
                                                                    JSONObject request = new JSONObject();
                                                                    JSONObject objData = new JSONObject();

                                                                    JSONObject address = new JSONObject();
                                                                    objData.put("AppId", appId);
                                                                    objData.put("FirstName", firstName);
                                                                    objData.put("LastName", "");
                                                                    objData.put("UserEmail", userEmail);
                                                                    objData.put("PhoneNo", phoneNumber);
                                                                    objData.put("Password", password);
                                                                    objData.put("CountryCode", countryCode);
                                                                    objData.put("Action", "SendTextMessage");
                                                                    objData.put("RegisteredSite", strCompanyName);
                                                                    address.put("Country", countryName);
                                                                    objData.put("Address", address);
                                                                    request.put("User", objData);

                                                                    // The fourth argument is the tag that
                                                                    // responseCallback compares, and it must match for
                                                                    // the reply to reach handleRegistrationResult.
                                                                    new ServiceRequest().post(responseCallback, request, "UserRegistrationservice.svc/json/InsertUserAccount?APIKEY=YOUR_API_KEY", "InsertUserAccount");

                                                                } catch (Exception e) {
                                                                    // A failure while building or posting the request is
                                                                    // only logged; no message is shown.
                                                                    e.printStackTrace();
                                                                }



                                                            } else {
                                                                // The trimmed values must be equal, so "abcde" and
                                                                // "abcdf" land here, while "abcde " and "abcde"
                                                                // match.
                                                                retypePasswordField.setError(Html.fromHtml("<font color='red'>Password mismatch</font>"));

                                                                submitButton.setEnabled(true);

                                                            }


                                        }
                                }

                        }
                    }

                } else {
                    // The offline dialog takes the same style values as the screen, so its fonts
                    // and button colours match the submit button.
                    LoadingDialog.show(CreateNewAccount.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);

                    // Retry closes the dialog only when the connectivity flag is already true;
                    // otherwise the dialog stays open.
                    LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Internet_Service.isConnected) {
                                LoadingDialog.dialog.cancel();
                            }
                        }
                    });

                    // Returning true consumes every key while the dialog is open. Only the back
                    // key closes it and re-enables the submit button.
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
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

    /**
     * Reads the registration reply. The status sits in "Already10Questions"."ResponseErrors", and
     * only its first entry decides the outcome: a SuccessMsg of "Successfully Registered" opens
     * the success dialog, and otherwise a non-empty ErrorMessage opens the error dialog. UserId
     * comes from the top level of the reply, not from that entry.
     */
    public void handleRegistrationResult(JSONObject jsonValues) {
        try {
            String responseMsg = "";
            String errMsg = "";
            String userId = "";
            String code = "";

            // org.json throws JSONException when either key is missing, and the outer catch only
            // logs it, so a reply without this structure shows nothing.
            JSONObject objData = jsonValues.getJSONObject("Already10Questions");
            JSONArray ResponseErrors = objData.getJSONArray("ResponseErrors");

            // An empty array re-enables submit and dismisses the HUD, with no dialog and no
            // navigation.
            if(ResponseErrors.length() == 0) {
                submitButton.setEnabled(true);
                AppController.dismissProgressHud();

            } else {
                JSONObject jResponseErrorsResult = ResponseErrors.getJSONObject(DEFAULT_INDEX);

                // Both isNull and isEmpty are tested, because a key holding JSON null or "" must
                // leave the message at its "" default.
                if (!jResponseErrorsResult.isNull("SuccessMsg") && !TextUtils.isEmpty(jResponseErrorsResult.getString("SuccessMsg"))) {
                    responseMsg = jResponseErrorsResult.getString("SuccessMsg");
                }

                if (!jResponseErrorsResult.isNull("ErrorMessage") && !TextUtils.isEmpty(jResponseErrorsResult.getString("ErrorMessage"))) {
                    errMsg = jResponseErrorsResult.getString("ErrorMessage");
                }

                // Success is recognised only by this exact message text, compared without regard
                // to case; any other success text falls through to the error path.
                if (responseMsg.equalsIgnoreCase("Successfully Registered")) {

                    if (!jsonValues.isNull("UserId") && !TextUtils.isEmpty(jsonValues.getString("UserId"))) {
                        userId = jsonValues.getString("UserId");
                    }
                    if (!jsonValues.isNull("Code") && !TextUtils.isEmpty(jsonValues.getString("Code"))) {
                        code = jsonValues.getString("Code");
                    }
                    // The listener below can capture only effectively final locals, and userId is
                    // reassigned above, so a final copy is taken.
                    final String finalUserId = userId ;
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(""  + responseMsg);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
                    {

                        public void onClick(DialogInterface dialog, int id)
                        {
                            submitButton.setEnabled(true);

                            SharedPreferences pref = getSharedPreferences("Rolename", MODE_PRIVATE);

                            // commit writes synchronously before the next screen opens; its
                            // boolean result is not checked.
                            SharedPreferences.Editor editor = pref.edit();

                            editor.putString("emailid", userEmail);

                            editor.commit(); //commit changes

                            SharedPreferences signindet = getSharedPreferences("Signindetails", MODE_PRIVATE);

                            SharedPreferences.Editor signineditor = signindet.edit();

                            // Marks a signed-in user in Signindetails, next to the email saved
                            // under Rolename.
                            signineditor.putString("signinval", "Usertrue");

                            signineditor.commit();

                            SharedPreferences Sign = getSharedPreferences("SigninUserdetails", MODE_PRIVATE);

                            SharedPreferences.Editor Signeditor = Sign.edit();

                            // The user id, name, email and phone are stored with an empty
                            // LastName, matching the empty LastName sent in the request.
                            Signeditor.putString("UserId", finalUserId);

                            Signeditor.putString("FirstName", firstName);

                            Signeditor.putString("LastName", "");

                            Signeditor.putString("UserEmail", userEmail);

                            Signeditor.putString("MOBILENUMBER", phoneNumber);

                            Signeditor.commit();

                            SharedPreferences regpref = getSharedPreferences("CustomApp_firebase", MODE_PRIVATE);

                            String regId = regpref.getString("regId","");

                            // Linking runs only when a non-empty push id is stored under "regId"
                            // in CustomApp_firebase.
                            if (regId != null && !regId.equalsIgnoreCase("")) {
                                // links the registered user to this device's push token
                                StringBuilder requestXml = new StringBuilder();
                                requestXml.append("<PutAppNotificationRequest xmlns ='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><AppId>");
                                // Each value passes through TextUtils.htmlEncode before it goes
                                // between the tags, so characters such as & and < are escaped; a
                                // user id "a<b" becomes "a&lt;b".
                                HtmlAppender.append(requestXml, TextUtils.htmlEncode(appId), "</AppId><DeviceReqId>", TextUtils.htmlEncode(regId),
                                        "</DeviceReqId><UserId>");
                                String requestBody = UrlBuilder.build(requestXml, TextUtils.htmlEncode(finalUserId), "</UserId></PutAppNotificationRequest>");
                                HttpClient client = new DefaultHttpClient();
                                HttpPost post = new HttpPost("https://api.service-host.example/Services/AppNotificationservice.svc/json/UpdateUserinfoToDevice?APIKEY=YOUR_API_KEY");
                                HttpResponse response = null;
                                StringEntity entity;
                                try {
                                    // The XML body is encoded as UTF-8.
                                    entity = new StringEntity(requestBody, "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                    entity = null;
                                }
                                // The content type is set both on the entity and as an explicit
                                // request header.
                                entity.setContentType("text/xml");
                                post.setHeader("Content-Type", "application/xml;charset=UTF-8");
                                post.setEntity(entity);
                                try {
                                    // execute blocks until the server answers. Protocol and I/O
                                    // failures are logged and leave response null, and navigation
                                    // below goes ahead either way.
                                    response = client.execute(post);
                                } catch (ClientProtocolException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                if (response != null) {
                                    response.getStatusLine().toString().equals("HTTP/1.1 200 OK");
                                }

                            }

                            // The next screen depends on loginSource: the menu-login path opens
                            // OrderView with the user and order data, and any other value opens
                            // CustomApp_Home with no extras.
                            Intent rolestart = null;

                            // The comparison ignores case, so "MenuLogin" here matches the
                            // "Menulogin" value that chose the PageStyles file in onCreate.
                            if(loginSource.equalsIgnoreCase("MenuLogin")){
                                rolestart = new Intent(getApplicationContext(), OrderView.class);
                                rolestart.putExtra("UserId", finalUserId);
                                rolestart.putExtra("FirstName", firstName);
                                rolestart.putExtra("LastName", "");
                                rolestart.putExtra("UserEmail", userEmail);
                                rolestart.putExtra("PhoneNo", phoneNumber);
                                rolestart.putExtra("Guestlogin", "");
                                rolestart.putExtra("OrderType", orderType);
                                rolestart.putExtra("TotalSum", totalSum);
                                rolestart.putExtra("BACKDUMMY", backDummy);
                                rolestart.putExtra("ORDER", order);
                                rolestart.putExtra("LocationId", locationId);
                                rolestart.putExtra("AppId", appId);
                                rolestart.putExtra("KEY_COMPANYID", companyId);
                                // The lists are passed as read in onCreate, including any that are
                                // null.
                                rolestart.putStringArrayListExtra("Name", itemNames);
                                rolestart.putStringArrayListExtra("ItemTaxes", itemTaxes);
                                rolestart.putStringArrayListExtra("ItemUnitQty", itemUnitQtys);
                                rolestart.putStringArrayListExtra("PriceType", priceTypes);
                                rolestart.putStringArrayListExtra("UnitName", unitNames);
                                rolestart.putStringArrayListExtra("Price", itemPrices);
                                rolestart.putStringArrayListExtra("Quantity", itemQuantities);
                                rolestart.putStringArrayListExtra("Id", itemIds);
                            }
                            else {
                                rolestart = new Intent(CreateNewAccount.this, CustomApp_Home.class);
                            }
                            startActivity(rolestart);
                        }

                    });
                    // Not cancelable, so the back key and outside taps are ignored and only OK
                    // leads on.
                    builder.setCancelable(false);
                    AlertDialog alert = builder.create();
                    // The dialog is styled after show(), because the message view and buttons are
                    // looked up from the shown dialog.
                    alert.show();
                    TextView messageText = (TextView)alert.findViewById(android.R.id.message);
                    Button buttonbackground = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                    Button buttonbackground1 = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                    // The dimension comes in pixels, and dividing by density gives the value
                    // passed as the text size. For example, 16 dp on a 2.0 density screen gives 32
                    // px, then 16; a result such as 15.5 is truncated to 15.
                    float buttontextsize=getResources().getDimension(R.dimen.alertdialog_buttons_text_size);
                    buttonbackground.setTextSize((int)(buttontextsize/getResources().getDisplayMetrics().density));
                    buttonbackground1.setTextSize((int)(buttontextsize/getResources().getDisplayMetrics().density));
                    float textSize=getResources().getDimension(R.dimen.alertdialog_message_text_size);
                    messageText.setTextSize((int)(textSize/getResources().getDisplayMetrics().density));

                    Typeface typeface = null;

                    // An unset body font ends styling here, leaving the default typeface; nothing
                    // after this step depends on it.
                    if (fontStyle.equalsIgnoreCase(""))
                        return;

                    // The same eight-name table as the screen fonts. A name outside it leaves
                    // typeface null, and that null is passed to all three views.
                    if (fontStyle.equalsIgnoreCase("Arial")) {
                        typeface = Typeface.createFromAsset(getAssets(), "fonts/arial.ttf");
                    } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                        typeface = Typeface.createFromAsset(getAssets(), "fonts/courier new.ttf");
                    } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                        typeface = Typeface.createFromAsset(getAssets(), "fonts/georgia regular.ttf");
                    } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                        typeface = Typeface.createFromAsset(getAssets(), "fonts/times new roman regular.ttf");
                    } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                        typeface = Typeface.createFromAsset(getAssets(), "fonts/Trebuchet MS.ttf");
                    } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                        typeface = Typeface.createFromAsset(getAssets(), "fonts/verdana regular.ttf");
                    } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                        typeface = Typeface.createFromAsset(getAssets(), "fonts/cambria.ttf");
                    } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        typeface = Typeface.createFromAsset(getAssets(), "fonts/franklin gothic book.ttf");
                    }
                    buttonbackground.setTypeface(typeface);
                    buttonbackground1.setTypeface(typeface);
                    messageText.setTypeface(typeface);
                } else {
                    // With no error text the method returns without a dialog, and the submit
                    // button stays as it is.
                    if (errMsg.equalsIgnoreCase(""))
                        return;

                    if (!jsonValues.isNull("Country") && !TextUtils.isEmpty(jsonValues.getString("Country"))) {
                        jsonValues.getString("Country");
                    }
                    if (!jsonValues.isNull("Email") && !TextUtils.isEmpty(jsonValues.getString("Email"))) {
                        jsonValues.getString("Email");
                    }
                    if (!jsonValues.isNull("FirstName") && !TextUtils.isEmpty(jsonValues.getString("FirstName"))) {
                        jsonValues.getString("FirstName");
                    }
                    if (!jsonValues.isNull("PhoneNo") && !TextUtils.isEmpty(jsonValues.getString("PhoneNo"))) {
                        jsonValues.getString("PhoneNo");
                    }
                    if (!jsonValues.isNull("UserId") && !TextUtils.isEmpty(jsonValues.getString("UserId"))) {
                        jsonValues.getString("UserId");
                    }
                    // The error dialog shows the server's message as received.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(""  + errMsg);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
                    {

                        public void onClick(DialogInterface dialog, int id)
                        {
                            submitButton.setEnabled(true);
                            // OK closes the screen as well, returning to the calling screen with
                            // nothing saved.
                            finish();
                        }

                    });
                    builder.setCancelable(false);
                    AlertDialog alert = builder.create();
                    alert.show();
                    TextView messageText = (TextView)alert.findViewById(android.R.id.message);
                    Button buttonbackground = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                    Button buttonbackground1 = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                    // The same sizing as the success dialog: dimension pixels divided by density,
                    // with any fraction truncated.
                    float buttontextsize=getResources().getDimension(R.dimen.alertdialog_buttons_text_size);
                    buttonbackground.setTextSize((int)(buttontextsize/getResources().getDisplayMetrics().density));
                    buttonbackground1.setTextSize((int)(buttontextsize/getResources().getDisplayMetrics().density));
                    float textSize=getResources().getDimension(R.dimen.alertdialog_message_text_size);
                    messageText.setTextSize((int)(textSize/getResources().getDisplayMetrics().density));

                    Typeface typeface = null;

                    // An unset body font ends here, so the error dialog keeps its default
                    // typeface.
                    if (fontStyle.equalsIgnoreCase(""))
                        return;

                    if (fontStyle.equalsIgnoreCase("Arial")) {
                        typeface = Typeface.createFromAsset(getAssets(), "fonts/arial.ttf");
                    } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                        typeface = Typeface.createFromAsset(getAssets(), "fonts/courier new.ttf");
                    } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                        typeface = Typeface.createFromAsset(getAssets(), "fonts/georgia regular.ttf");
                    } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                        typeface = Typeface.createFromAsset(getAssets(), "fonts/times new roman regular.ttf");
                    } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                        typeface = Typeface.createFromAsset(getAssets(), "fonts/Trebuchet MS.ttf");
                    } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                        typeface = Typeface.createFromAsset(getAssets(), "fonts/verdana regular.ttf");
                    } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                        typeface = Typeface.createFromAsset(getAssets(), "fonts/cambria.ttf");
                    } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        typeface = Typeface.createFromAsset(getAssets(), "fonts/franklin gothic book.ttf");
                    }
                    buttonbackground.setTypeface(typeface);
                    buttonbackground1.setTypeface(typeface);
                    messageText.setTypeface(typeface);

                }

            }
        } catch (Exception e) {
            // Any JSON or view lookup failure in the reply handling is logged here, and no message
            // is shown to the user.
            e.printStackTrace();
        }

    }
}
