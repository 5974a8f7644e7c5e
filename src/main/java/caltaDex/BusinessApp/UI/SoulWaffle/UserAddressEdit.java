/*
 * Lets a user add or edit a delivery address. onCreate reads address, account, cart and styling
 * values from the launching Intent and two SharedPreferences files, styles the form and wires its
 * listeners. Fields can be typed, picked from a four-country drop-down, or filled from the device
 * location: a permission check, a location-settings check and fused location updates lead to a
 * reverse geocode whose Handler writes the parts into the form. Saving disables the button and
 * validates the form. A guest address then goes through DeliveryCheckTask, which measures the
 * distance from the geocoded address to the store before opening OrderView. A signed-in user's
 * address type is first checked on the server through existAddressCallback, and that reply picks
 * InsertAddressTask or UpdateAddressTask; each posts XML and returns to UserAddresses on success.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.AddressEmptyCallback;
import app.menu.AddressPermissionListener;
import app.menu.AddressSuggestionClickListener2;
import app.menu.AnimationHelper;
import app.menu.ButtonDrawablesKt;
import app.menu.ButtonStyler2;
import app.menu.HttpStatusUtils;
import app.menu.LatitudeChecker;
import app.menu.LocationRequestUtils;
import app.menu.LocationTracker;
import app.menu.LongitudeChecker;
import app.menu.ScaledTextAdapter;
import app.menu.StatusBarColorizer;
import app.menu.TextColorUtils;
import app.menu.TextFieldHelper;
import app.menu.UserAddressLocationCallback;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.karumi.dexter.Dexter;
import com.kaopiz.kprogresshud.KProgressHUD;

import caltaDex.BusinessApp.utills.Internet_Service;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import app.alerts.ToastHelper;
import app.mapui.LoadingDialog;
import display.DisplayUtils;
import app.drawable.AppUtils;
import app.cart.ReverseGeocoder;
import network.ResponseListener;
import network.ServiceRequest;
import validation.FieldValidator;
import xml.XmlParser;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class UserAddressEdit extends Activity {
    /**
     * The literal 000 is octal in Java and equals 0.
     */
    public static final int DEFAULT_CODE = 000;
    /**
     * Reset to null at the start of every save tap, then set either to the checked radio label or,
     * for Other, to the typed name. It is the AddressType that checkExistingAddress sends and that
     * both XML requests carry.
     */
    public String selectedAddressType;
    public EditText addressNameEdit, line1Edit, line2Edit, zipEdit, cityEdit, stateEdit, countryEdit;
    /**
     * Initial address parts from the Intent, copied into the form in onCreate. They are not read
     * back on save; the form text is what gets sent.
     */
    public String country, state, city, zip;
    /**
     * addressId stays null for a new address, which makes handleExistingAddressResponse choose
     * InsertAddressTask. A non-null value names the record for UpdateAddressTask, and the Yes
     * choice in the duplicate-type dialog replaces it with the server's id.
     */
    public String line1, line2, addressId;

    public RadioGroup radioGroup; // declare the RadioGroup
    public RadioButton selectedRadioButton, homeRadioButton, workRadioButton, otherRadioButton;
    public Button saveButton;
    public int errorCount = 1;

    public Typeface typeface;
    public String titleVisible, logoVisible;

    public String fontSize, fontWeight, fontStyle, buttonFontSize, buttonFontStyle, buttonFontWeight, headerFontSize, headerFontStyle, headerFontWeight;
    /**
     * Most of these come from Intent extras and are forwarded unchanged to UserAddresses or
     * OrderView. The styling ones are then overwritten from the Homesettings preferences with ""
     * as the default, so after onCreate they are non-null strings that can be compared without a
     * null check.
     */
    public String selectedRadioText, userEmail, firstName, lastName, userId, foreColor, headerTextColor, tabColor, bgImage, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor, locationId, reorder, order, totalSum, note, orderType, companyName, companyId, appId, guestLogin;
    public String employeeUserId;

    /**
     * Parallel cart lists that are forwarded to the next screen. onCreate replaces these empty
     * lists with the Intent's lists, and getStringArrayListExtra yields null for a missing extra.
     */
    public ArrayList<String> itemNames = new ArrayList<String>();
    public ArrayList<String> itemPrices = new ArrayList<String>();
    public ArrayList<String> itemQuantities = new ArrayList<String>();
    public ArrayList<String> itemIds = new ArrayList<String>();
    public ArrayList<String> timePeriodIds = new ArrayList<String>();

    public String employeeEmailId, roleName, addressType, fontPath;
    public ProgressDialog progressDialog;
    /**
     * Filled inside DeliveryCheckTask from two server replies. The store coordinates are parsed as
     * doubles for the distance formula, and deliveryWithinMiles is the radius the distance is
     * compared against.
     */
    public String storeLatitude, storeLongitude, deliveryWithinMiles;
    /**
     * latitude and longitude come from geocoding the zip in AddressToGeocode and go into the
     * insert and update XML. The geocoded pair comes from the full address in DeliveryCheckTask.
     * Each pair stays 0.0, or keeps its last value, when its lookup finds nothing.
     */
    public double latitude, longitude, geocodedLatitude, geocodedLongitude;
    /**
     * Built again on every touch of the country field. dispatchTouchEvent reads isShowing() on it
     * to decide whether the field stays disabled.
     */
    public PopupWindow countryPopup;
    public String[] countries;
    public PopupWindow activePopup;

    /**
     * Both clients are created in onCreate. startLocationUpdates uses settingsClient to check the
     * device settings before fusedLocationClient starts delivering updates to locationCallback.
     */
    public FusedLocationProviderClient fusedLocationClient;
    public SettingsClient settingsClient;
    /**
     * To do location update
     */
    public LocationRequest locationRequest;

    public LocationCallback locationCallback;

    /**
     * Set from the first entry of the server's UserExistedAddressesList. When it is non-empty, the
     * form asks before overwriting that address.
     */
    public String existingAddressId = null;
    /**
     * fetchCurrentAddress does nothing while this is null.
     */
    public Location currentLocation;
    /**
     * Set to false in onCreate and again when the settings-resolution screen is cancelled. When
     * true, onPause removes location updates and onResume restarts them. Each read unboxes it, so
     * it must be non-null before onResume runs, which onCreate guarantees.
     */
    public Boolean requestingLocationUpdates;
    public LocationSettingsRequest locationSettingsRequest;
    /**
     * Each flag holds the last result of the letters-and-spaces test. hasSpecialChars is written
     * by checkSpecialCharacters on the guest path; the other two are written inline on the
     * signed-in path.
     */
    public boolean stateHasSpecialChars, cityHasSpecialChars, hasSpecialChars;

    /**
     * Receives the reply of checkExistingAddress. A reply is handed to
     * handleExistingAddressResponse before the progress HUD is dismissed. An error only dismisses
     * the HUD and re-enables Save, so the user can tap again.
     */
    public ResponseListener existAddressCallback = new ResponseListener() {
        @Override
        public void onResponse(JSONObject response, String method) {
            try {
                handleExistingAddressResponse(response);
                AppController.dismissProgressHud();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError() {
            AppController.dismissProgressHud();
            saveButton.setEnabled(true);
        }
    };

    /**
     * Starts the location-permission flow. Dexter checks ACCESS_FINE_LOCATION and reports the
     * outcome to AddressPermissionListener, which is given this activity.
     */
    public static void searchby_location(UserAddressEdit activity) {
        Dexter.withActivity(activity)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new AddressPermissionListener(activity))
                .check();
    }

    /**
     * find() is true when any character is neither an ASCII letter nor a space. For example, "New
     * York" gives false, while "St. Louis" (the dot) and "Québec" (the é) give true. The result is
     * left in activity.hasSpecialChars for the caller to read.
     */
    public static void checkSpecialCharacters(UserAddressEdit activity, String text) {
        activity.hasSpecialChars = Pattern.compile("[^A-Z a-z]").matcher(text).find();
    }

    /**
     * Runs once per creation. It reads the incoming values, builds the location request objects,
     * applies theme colours and fonts, pre-fills the form and attaches every listener. The order
     * matters: the views must be found before the styling code below touches them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, otherwise the platform
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.user_address_add);

        // permitAll lifts StrictMode thread checks for the main thread, so disk or network calls
        // made on it are neither reported nor blocked.
        StrictMode.ThreadPolicy policy = new
                StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        settingsClient = LocationServices.getSettingsClient(this);

        // Receives fused location updates; the callback object is given this activity.
        locationCallback = new UserAddressLocationCallback(this);

        requestingLocationUpdates = false;
        // Asks for an update every 10000 ms and accepts updates as often as every 5000 ms, so
        // fixes arrive between 5 and 10 seconds apart when available.
        locationRequest = new LocationRequest();
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);

        LocationRequestUtils.setPriority(locationRequest, LocationRequest.PRIORITY_HIGH_ACCURACY);
        // The settings request describes this same location request. startLocationUpdates checks
        // whether the device settings can satisfy it before requesting updates.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        locationSettingsRequest = builder.build();
        Intent i = getIntent();
        userId = i.getStringExtra("UserId");
        firstName = i.getStringExtra("FirstName");
        lastName = i.getStringExtra("LastName");
        userEmail = i.getStringExtra("UserEmail");
        i.getStringExtra("AddressId");
        employeeUserId = i.getStringExtra("EMPLOYEEUSERID");
        employeeEmailId = i.getStringExtra("EMPLOYEEMAILID");
        i.getStringExtra("EMPLOYEENAME");
        roleName = i.getStringExtra("RoleName");
        line1 = i.getStringExtra("Line1");
        line2 = i.getStringExtra("Line2");
        state = i.getStringExtra("State");
        country = i.getStringExtra("Country");
        city = i.getStringExtra("City");
        zip = i.getStringExtra("Zip");
        addressId = i.getStringExtra("AddressId");
        addressType = i.getStringExtra("AddressType");
        guestLogin = i.getStringExtra("Guestlogin");
        companyName = i.getStringExtra("CompanyName");
        companyId = i.getStringExtra("KEY_COMPANYID");
        appId = i.getStringExtra("AppId");
        fontSize = i.getStringExtra("Logo");
        fontSize = i.getStringExtra("AddressId");
        fontSize = i.getStringExtra("FontSize");
        fontStyle = i.getStringExtra("FontStyle");
        fontWeight = i.getStringExtra("FontWeight");
        buttonFontSize = i.getStringExtra("ButtonFontSize");
        buttonFontStyle = i.getStringExtra("ButtonFontStyle");
        buttonFontWeight = i.getStringExtra("ButtonFontWeight");
        headerFontSize = i.getStringExtra("HeaderFontSize");
        headerFontStyle = i.getStringExtra("HeaderFontStyle");
        headerFontWeight = i.getStringExtra("HeaderFontWeight");
        logoVisible = i.getStringExtra("LogoVisible");
        titleVisible = i.getStringExtra("TitleVisible");
        tabColor = i.getStringExtra("TabColor");
        foreColor = i.getStringExtra("ForeColour");
        headerTextColor = i.getStringExtra("HeaderTextColor");
        buttonTextColor = i.getStringExtra("ButtonTextColor");
        i.getStringExtra("bgColor");
        logoVisible = i.getStringExtra("LogoVisible");
        titleVisible = i.getStringExtra("TitleVisible");
        locationId = i.getStringExtra("LocationId");
        reorder = i.getStringExtra("REORDER");
        order = i.getStringExtra("ORDER");
        totalSum = i.getStringExtra("TotalSum");
        orderType = i.getStringExtra("OrderType");
        note = i.getStringExtra("NOTE");

        // getIntent() returns the same Intent as i above. Each list is replaced outright, so a
        // missing extra leaves the field null rather than empty.
        itemNames = getIntent().getStringArrayListExtra("Name");
        itemPrices = getIntent().getStringArrayListExtra("Price");
        itemQuantities = getIntent().getStringArrayListExtra("Quantity");
        itemIds = getIntent().getStringArrayListExtra("Id");
        timePeriodIds = getIntent().getStringArrayListExtra("TimePeriodId");
        // getString returns the stored value when the key exists and otherwise the default given.
        // Here the defaults are the Intent values, so stored preferences win. For example, a
        // stored "emailid" replaces both employeeEmailId and userEmail.
        SharedPreferences userDetails = getSharedPreferences("Rolename", MODE_PRIVATE);
        roleName = userDetails.getString("rolename", roleName);
        employeeEmailId = userDetails.getString("emailid", employeeEmailId);
        userEmail = userDetails.getString("emailid", userEmail);

        final RelativeLayout tabsLayout = (RelativeLayout) findViewById(R.id.tabsLayout);
        RelativeLayout title = (RelativeLayout) findViewById(R.id.title);
        ImageView tbackbtn = (ImageView) findViewById(R.id.tbackbtn);

        TextView textView1 = (TextView) findViewById(R.id.textView1);

        // These reads overwrite the Intent styling values read above, with "" when a key is
        // absent. Colour strings must parse with Color.parseColor wherever they are used, or
        // onCreate throws IllegalArgumentException.
        SharedPreferences settings = getSharedPreferences("Homesettings", MODE_PRIVATE);
        headerFontStyle = settings.getString("HeaderFontStyle", "");
        buttonFontStyle = settings.getString("ButtonFontStyle", "");
        fontStyle = settings.getString("FontStyle", "");
        tabColor = settings.getString("TabColor", "");

        buttonTextColor = settings.getString("ButtonTextColor", "");

        bgImage = settings.getString("BgImage", "");
        headerTextColor = settings.getString("HeaderTextColor", "");
        foreColor = settings.getString("ForeColor", "");
        settings.getString("bgColor", "");

        buttonShadowColor = settings.getString("ButtonShadowColor", "");
        buttonOpacity = settings.getString("ButtonOpacity", "");
        buttonHighlightColor = settings.getString("ButtonHighlightColor", "");

        // The location-lookup button, styled with the tab colour and wired below.
        final Button nearbybtn = (Button) findViewById(R.id.nearbysearch);


        // buttonOpacity is parsed only when it is present; non-numeric text still throws.
        if (!tabColor.equalsIgnoreCase("")) {
            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
            // Builds the normal-state background from the tab colour and shadow colour. The touch
            // listener below swaps between this and a pressed version.
            nearbybtn.setBackground(AppUtils.buildButtonBackground(UserAddressEdit.this, tabColor, buttonShadowColor, 8));

            // Passes the same parsed opacity twice: for example, "0.7" gives fadeButton(0.7, 0.7,
            // true, button).
            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                float value = Float.parseFloat(buttonOpacity);
                AnimationHelper.fadeButton(value, value, true, nearbybtn);
            }
        }


        // ShowTitle decides between two header looks. "true" shows a coloured title bar. Any other
        // non-empty value, or a missing key, hides the title and makes the bar transparent.
        String title_tag = settings.getString("ShowTitle", "");
        if (!title_tag.equalsIgnoreCase("")) {

            if (title_tag.equalsIgnoreCase("true")) {
                textView1.setVisibility(View.VISIBLE);
                String headerTxtColor = settings.getString("HeaderTextColor", "");
                String headerFontStyleSetting = settings.getString("HeaderFontStyle", "");
                String titleBarColor = settings.getString("TitleBarColor", "");

                // With a title colour present, the title bar gets that solid colour and an
                // elevation. The status bar is coloured by clearing the translucent flag and
                // taking over drawing of the system bar background.
                if (!titleBarColor.equalsIgnoreCase("")) {
                    title.setBackground(AppUtils.buildSolidBackground(titleBarColor));
                    title.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
                    Window window = this.getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    int color = Color.parseColor(titleBarColor);

                    // Each channel is scaled to 80% and rounded. For example, #FF6432 gives alpha
                    // 255, red 204, green 80 and blue 40.
                    int alpha = Color.alpha(color);
                    int red = Math.round(Color.red(color) * 0.8f);// 0.8 keeps 80% of each channel for a darker color
                    int green = Math.round(Color.green(color) * 0.8f);
                    int blue = Math.round(Color.blue(color) * 0.8f);

                    StatusBarColorizer.applyStatusBarColor(blue, 255, alpha, Math.min(red, 255), Math.min(green, 255), window);
                }

                // Maps eight known family names to asset paths. Any other name leaves font null
                // and falls back to Typeface.DEFAULT. Nothing is changed when the setting is
                // empty.
                String font = null;
                if (!headerFontStyleSetting.equalsIgnoreCase("")) {
                    if (headerFontStyleSetting.equalsIgnoreCase("Arial")) {
                        font = "fonts/arial.ttf";
                    } else if (headerFontStyleSetting.equalsIgnoreCase("Courier New")) {
                        font = "fonts/courier new.ttf";
                    } else if (headerFontStyleSetting.equalsIgnoreCase("Georgia")) {
                        font = "fonts/georgia regular.ttf";
                    } else if (headerFontStyleSetting.equalsIgnoreCase("Times New Roman")) {
                        font = "fonts/times new roman regular.ttf";
                    } else if (headerFontStyleSetting.equalsIgnoreCase("Trebuchet MS")) {
                        font = "fonts/Trebuchet MS.ttf";
                    } else if (headerFontStyleSetting.equalsIgnoreCase("Verdana")) {
                        font = "fonts/verdana regular.ttf";
                    } else if (headerFontStyleSetting.equalsIgnoreCase("Cambria")) {
                        font = "fonts/cambria.ttf";
                    } else if (headerFontStyleSetting.equalsIgnoreCase("Franklin Gothic Book")) {
                        font = "fonts/franklin gothic book.ttf";
                    }
                    Typeface tf = font == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), font);
                    textView1.setTypeface(tf);
                }
                if (!headerTxtColor.equalsIgnoreCase("")) {
                    // applyTextColor gets the header colour for the title text. Its returned value
                    // is used as a multiply filter, so the back arrow is tinted to match.
                    tbackbtn.setColorFilter(TextColorUtils.applyTextColor(headerTxtColor, textView1, headerTxtColor), PorterDuff.Mode.MULTIPLY);
                }

            } else {

                // Without a title, the header is made fully transparent (#00000000 is ARGB with
                // zero alpha) and flat. Only the status bar is coloured, and only when bgColor is
                // set.
                textView1.setVisibility(View.GONE);
                String bgccolor = settings.getString("bgColor", "");
                title.setBackground(AppUtils.buildSolidBackground("#00000000"));
                title.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
                if (!bgccolor.equalsIgnoreCase("")) {
                    Window window = this.getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    int color = 0;
                    // When a background image is configured, the status bar is derived from white
                    // instead of bgColor. With the 80% scaling that gives 204, 204, 204.
                    if (!bgImage.equalsIgnoreCase("")) {
                        color = Color.parseColor("#ffffff");
                    } else {
                        color = Color.parseColor(bgccolor);
                    }

                    int alpha = Color.alpha(color);
                    int red = Math.round(Color.red(color) * 0.8f);// 0.8 keeps 80% of each channel for a darker color
                    int green = Math.round(Color.green(color) * 0.8f);
                    int blue = Math.round(Color.blue(color) * 0.8f);

                    StatusBarColorizer.applyStatusBarColor(blue, 255, alpha, Math.min(red, 255), Math.min(green, 255), window);
                }
                title.setBackgroundColor(Color.TRANSPARENT);
                // Tints the back arrow opaque black, so it stays visible on the transparent
                // header.
                tbackbtn.setColorFilter(Color.parseColor("#" + "000000"), PorterDuff.Mode.MULTIPLY);
            }
        } else {

            // Same styling as the hidden-title branch above; used when ShowTitle is absent.
            textView1.setVisibility(View.GONE);
            String bgccolor = settings.getString("bgColor", "");
            title.setBackground(AppUtils.buildSolidBackground("#00000000"));
            title.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
            if (!bgccolor.equalsIgnoreCase("")) {
                Window window = this.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                int color = 0;
                if (!bgImage.equalsIgnoreCase("")) {
                    color = Color.parseColor("#ffffff");
                } else {
                    color = Color.parseColor(bgccolor);
                }

                int alpha = Color.alpha(color);
                int red = Math.round(Color.red(color) * 0.8f);// 0.8 keeps 80% of each channel for a darker color
                int green = Math.round(Color.green(color) * 0.8f);
                int blue = Math.round(Color.blue(color) * 0.8f);

                StatusBarColorizer.applyStatusBarColor(blue, 255, alpha, Math.min(red, 255), Math.min(green, 255), window);
            }


            title.setBackgroundColor(Color.TRANSPARENT);
            tbackbtn.setColorFilter(Color.parseColor("#" + "000000"), PorterDuff.Mode.MULTIPLY);
        }

        RelativeLayout BgImageLayout = (RelativeLayout) findViewById(R.id.BgImageLayout);

        // The content area is painted white in every case, whatever bgColor or bgImage say.
        BgImageLayout.setBackgroundColor(Color.WHITE);

        addressNameEdit = (EditText) findViewById(R.id.addressName);
        line1Edit = (EditText) findViewById(R.id.addressLine1);
        line2Edit = (EditText) findViewById(R.id.addressLine2);
        zipEdit = (EditText) findViewById(R.id.addressZip);
        cityEdit = (EditText) findViewById(R.id.City);
        stateEdit = (EditText) findViewById(R.id.State);
        countryEdit = (EditText) findViewById(R.id.Country);

        // Gives every address field an outline in the tab colour. The fill is cleared to
        // transparent and a 2 px stroke is drawn in tabColor.
        if (tabColor.length()>0) {
            addressNameEdit.setBackgroundResource(R.drawable.sample_btn_selector);
            // The cast holds only while sample_btn_selector inflates to a GradientDrawable. Each
            // field gets its own drawable instance, which setColor and setStroke then change.
            GradientDrawable drawable = (GradientDrawable) addressNameEdit.getBackground();
            drawable.setColor(Color.TRANSPARENT);
            drawable.setStroke(2, Color.parseColor(tabColor));

            line1Edit.setBackgroundResource(R.drawable.sample_btn_selector);
            GradientDrawable drawable1 = (GradientDrawable) line1Edit.getBackground();
            drawable1.setColor(Color.TRANSPARENT);
            drawable1.setStroke(2, Color.parseColor(tabColor));

            line2Edit.setBackgroundResource(R.drawable.sample_btn_selector);
            GradientDrawable drawable2 = (GradientDrawable) line2Edit.getBackground();
            drawable2.setColor(Color.TRANSPARENT);
            drawable2.setStroke(2, Color.parseColor(tabColor));


            zipEdit.setBackgroundResource(R.drawable.sample_btn_selector);
            GradientDrawable drawable3 = (GradientDrawable) zipEdit.getBackground();
            drawable3.setColor(Color.TRANSPARENT);
            drawable3.setStroke(2, Color.parseColor(tabColor));


            cityEdit.setBackgroundResource(R.drawable.sample_btn_selector);
            GradientDrawable drawable4 = (GradientDrawable) cityEdit.getBackground();
            drawable4.setColor(Color.TRANSPARENT);
            drawable4.setStroke(2, Color.parseColor(tabColor));


            stateEdit.setBackgroundResource(R.drawable.sample_btn_selector);
            GradientDrawable drawable5 = (GradientDrawable) stateEdit.getBackground();
            drawable5.setColor(Color.TRANSPARENT);
            drawable5.setStroke(2, Color.parseColor(tabColor));


            countryEdit.setBackgroundResource(R.drawable.sample_btn_selector);
            GradientDrawable drawable6 = (GradientDrawable) countryEdit.getBackground();
            drawable6.setColor(Color.TRANSPARENT);
            drawable6.setStroke(2, Color.parseColor(tabColor));
        }
        // foreColor is applied to every text field here and to the three radio buttons below; it
        // must be a colour string that Color.parseColor accepts.
        if (!foreColor.equalsIgnoreCase("")) {
            addressNameEdit.setTextColor(Color.parseColor(foreColor));
            line1Edit.setTextColor(Color.parseColor(foreColor));
            line2Edit.setTextColor(Color.parseColor(foreColor));
            zipEdit.setTextColor(Color.parseColor(foreColor));
            cityEdit.setTextColor(Color.parseColor(foreColor));
            stateEdit.setTextColor(Color.parseColor(foreColor));
            countryEdit.setTextColor(Color.parseColor(foreColor));
        }

        // The header back arrow closes this screen without saving anything.
        tbackbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                UserAddressEdit.this.finish();
            }

        });

        radioGroup = (RadioGroup) findViewById(R.id.radioGroup1);

        homeRadioButton = (RadioButton) findViewById(R.id.HomeRadiobtn);
        workRadioButton = (RadioButton) findViewById(R.id.WorkRadiobtn);
        otherRadioButton = (RadioButton) findViewById(R.id.OtherRadiobtn);


        if (!foreColor.equalsIgnoreCase("")) {
            homeRadioButton.setTextColor(Color.parseColor(foreColor));
            workRadioButton.setTextColor(Color.parseColor(foreColor));
            otherRadioButton.setTextColor(Color.parseColor(foreColor));
        }


        // Same eight-name font mapping as the header, applied to all seven fields and the three
        // radio buttons. The chosen path is kept in the fontPath field.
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
            addressNameEdit.setTypeface(typeface);
            line1Edit.setTypeface(typeface);
            line2Edit.setTypeface(typeface);
            zipEdit.setTypeface(typeface);
            cityEdit.setTypeface(typeface);
            stateEdit.setTypeface(typeface);
            countryEdit.setTypeface(typeface);
            homeRadioButton.setTypeface(typeface);
            workRadioButton.setTypeface(typeface);
            otherRadioButton.setTypeface(typeface);
        }
        saveButton = (Button) findViewById(R.id.SaveAddress);

        // Styles Save with the opacity, tab and shadow colours, then applies the same fade as the
        // location button.
        if (!tabColor.equalsIgnoreCase("")) {
            ButtonStyler2.styleButton(buttonOpacity, tabColor, buttonShadowColor, saveButton);

            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                float value = Float.parseFloat(buttonOpacity);
                AnimationHelper.fadeButton(value, value, true, saveButton);
            }
        }

        // On press, the background switches to the highlight colour. On release or cancel,
        // ButtonStyler2 restores the normal style and the fade is applied again.
        saveButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    saveButton.setBackground(AppUtils.buildSimpleBackground(tabColor, buttonHighlightColor));
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

                    ButtonStyler2.styleButton(buttonOpacity, tabColor, buttonShadowColor, saveButton);
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        float value = Float.parseFloat(buttonOpacity);
                        AnimationHelper.fadeButton(value, value, true, saveButton);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {

                    ButtonStyler2.styleButton(buttonOpacity, tabColor, buttonShadowColor, saveButton);
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        float value = Float.parseFloat(buttonOpacity);
                        AnimationHelper.fadeButton(value, value, true, saveButton);
                    }
                }
                // Returning false leaves the event unconsumed, so the button still runs its click
                // listener after this restyling.
                return false;
            }
        });

        // Same press feedback as Save, but using the AppUtils pressed and normal backgrounds built
        // with the same 8 argument as in the setup above.
        nearbybtn.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    nearbybtn.setBackground(AppUtils.buildPressedButtonBackground(UserAddressEdit.this, tabColor, buttonHighlightColor, 8));
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    nearbybtn.setBackground(AppUtils.buildButtonBackground(UserAddressEdit.this, tabColor, buttonShadowColor, 8));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        float value = Float.parseFloat(buttonOpacity);
                        AnimationHelper.fadeButton(value, value, true, nearbybtn);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {

                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    nearbybtn.setBackground(AppUtils.buildButtonBackground(UserAddressEdit.this, tabColor, buttonShadowColor, 8));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        float value = Float.parseFloat(buttonOpacity);
                        AnimationHelper.fadeButton(value, value, true, nearbybtn);
                    }
                }
                return false;
            }
        });

        // Picks the button font from the same eight names and applies it to both buttons. The
        // result is written into the shared fontPath and typeface fields.
        if (!buttonFontStyle.equalsIgnoreCase("")) {
            if (buttonFontStyle.equalsIgnoreCase("Arial")) {
                fontPath = "fonts/arial.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
                fontPath = "fonts/courier new.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
                fontPath = "fonts/georgia regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                fontPath = "fonts/times new roman regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                fontPath = "fonts/Trebuchet MS.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
                fontPath = "fonts/verdana regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
                fontPath = "fonts/cambria.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                fontPath = "fonts/franklin gothic book.ttf";
            }
            typeface = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath);
            saveButton.setTypeface(typeface);
            nearbybtn.setTypeface(typeface);
        }

        if (!buttonTextColor.equalsIgnoreCase("")) {
            saveButton.setTextColor(Color.parseColor(buttonTextColor));
            nearbybtn.setTextColor(Color.parseColor(buttonTextColor));
        }

        // When a guest flag is present, Save is relabelled, because the guest path below checks
        // the delivery range and moves to ordering instead of storing the address.
        if (guestLogin != null) {
            saveButton.setText("Deliver Here ");
        }

        // Pre-selects the address type. "Home" and "Work" match their buttons, ignoring case. Any
        // other text checks Other and puts the text in the name field; for example, "Cottage"
        // shows the name field holding "Cottage".
        if (addressType != null) {
            if (addressType.equalsIgnoreCase("Home")) {
                homeRadioButton.setChecked(true);
            } else if (addressType.equalsIgnoreCase("Work")) {
                workRadioButton.setChecked(true);
            } else {
                otherRadioButton.setChecked(true);
                addressNameEdit.setVisibility(View.VISIBLE);
                addressNameEdit.setText(addressType);
            }
        }

        // Looks up the checked button by id and shows the custom-name field only when its label
        // reads "Other". Switching back to Home or Work hides the field but keeps its text.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int selectedId = group.getCheckedRadioButtonId();
                selectedRadioButton = (RadioButton) findViewById(selectedId);
                selectedRadioText = selectedRadioButton.getText().toString();
                if (selectedRadioText.equalsIgnoreCase("Other")) {
                    addressNameEdit.setVisibility(View.VISIBLE);
                } else {
                    addressNameEdit.setVisibility(View.GONE);
                }
            }
        });

        // Starts the location lookup when online. Offline, it shows LoadingDialog, whose retry
        // button proceeds only once Internet_Service.isConnected has become true.
        nearbybtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (Internet_Service.isConnected == false) {
                    LoadingDialog.show(UserAddressEdit.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);

                    LoadingDialog.retryButton
                            .setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View arg0) {
                                    if (Internet_Service.isConnected == false) {

                                    } else {
                                        LoadingDialog.dialog.cancel();
                                        try {
                                            searchby_location(UserAddressEdit.this);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });

                    // Returning true consumes every key while the dialog is up; only Back does
                    // anything, and it dismisses the dialog.
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                } else {
                    try {

                        searchby_location(UserAddressEdit.this);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });

        // Copies each non-null address part from the Intent into its field. A null part leaves the
        // field at its layout default.
        if (line1 != null) {
            line1Edit.setText(line1);
        }

        if (line2 != null) {
            line2Edit.setText(line2);
        }

        if (zip != null) {
            zipEdit.setText(zip);
        }

        if (country != null) {
            countryEdit.setText(country);
        }
        if (state != null) {
            stateEdit.setText(state);
        }
        if (city != null) {
            cityEdit.setText(city);
        }

        // Opens a drop-down of four countries under the field. The field is disabled while the
        // popup is up; dispatchTouchEvent and onStart enable it again.
        countryEdit.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                countryEdit.setEnabled(false);
                ArrayList<String> temp2 = new ArrayList<String>();
                temp2.add("Canada");
                temp2.add("India");
                temp2.add("United Kingdom");
                temp2.add("United States");
                // Converts the list to the String[] the adapter needs. The array is rebuilt on
                // every touch.
                countries = new String[temp2.size()];
                countries = temp2.toArray(countries);

                countryPopup = new PopupWindow(UserAddressEdit.this);
                final ListView listView = new ListView(UserAddressEdit.this);
                ColorDrawable sage = new ColorDrawable(getResources().getColor(R.color.button));
                listView.setDivider(sage);
                listView.setDividerHeight(1);

                // The adapter draws each country with the share_items layout. The click listener
                // receives the activity, so it can write the chosen country back.
                listView.setAdapter(new ScaledTextAdapter(UserAddressEdit.this, UserAddressEdit.this, R.layout.share_items, countries));
                listView.setOnItemClickListener(new AddressSuggestionClickListener2(UserAddressEdit.this));

                // A focusable popup takes focus, so key input such as Back goes to it.
                countryPopup.setFocusable(true);

                // Picks the drawable on screen width alone. Wider than 400 px passes 14f to
                // createButtonDrawable, otherwise 8f; both use #303030. The empty state set makes
                // the same shape the fallback for every state.
                Point size = DisplayUtils.getDisplaySize(getWindowManager().getDefaultDisplay());

                int width = size.x;

                if (width > 400) {
                    GradientDrawable shape = new GradientDrawable();

                    StateListDrawable drawable =
                            ButtonDrawablesKt.createButtonDrawable("#303030", shape, 14f);
                    drawable.addState(new int[]{}, shape);
                    countryPopup.setBackgroundDrawable(drawable);

                } else {
                    GradientDrawable shape = new GradientDrawable();

                    StateListDrawable drawable =
                            ButtonDrawablesKt.createButtonDrawable("#303030", shape, 8f);
                    drawable.addState(new int[]{}, shape);
                    countryPopup.setBackgroundDrawable(drawable);
                }

                // The popup takes half the screen width; for example, a 1080 px wide display gives
                // 540. A height of -2 is ViewGroup.LayoutParams.WRAP_CONTENT.
                countryPopup.setWidth((width / 2));

                countryPopup.setHeight(-2);

                countryPopup.setContentView(listView);

                activePopup = countryPopup;

                // Shown only when the touched view is the Country field, shifted 5 px to the left
                // and with no vertical offset.
                if (v.getId() == R.id.Country) {

                    activePopup.showAsDropDown(v, -5, 0);
                }

                // Returning false lets the EditText process the touch as well.
                return false;
            }
        });

        // Save starts by disabling itself. Each validation failure below re-enables it, as do the
        // callbacks and task results that report a failed save, so the button stays off while a
        // request is running.
        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                saveButton.setEnabled(false);
                selectedAddressType = null;
                // Offline taps show LoadingDialog. Its retry button repeats the same validation
                // and dispatch as the online branch below, but only once the connection flag is
                // true.
                if (Internet_Service.isConnected == false) {
                    LoadingDialog.show(UserAddressEdit.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);

                    LoadingDialog.retryButton
                            .setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View arg0) {
                                    if (Internet_Service.isConnected == false) {

                                    } else {
                                        LoadingDialog.dialog.cancel();
                                        // Guest path: line1, zip, city, state and country must be
                                        // non-empty, then state and city must hold only letters
                                        // and spaces. Passing addresses go to DeliveryCheckTask
                                        // instead of being stored.
                                        if (guestLogin != null) {

                                            if (FieldValidator.textLength(line1Edit) == 0) {

                                                line1Edit.setError(Html.fromHtml("<font color='red'>Enter Line1</font>"));
                                                saveButton.setEnabled(true);
                                            }
                                            if (FieldValidator.textLength(zipEdit) == 0) {
                                                saveButton.setEnabled(true);
                                                zipEdit.setError(Html.fromHtml("<font color='red'>Enter Zip</font>"));
                                            }
                                            if (FieldValidator.textLength(cityEdit) == 0) {
                                                saveButton.setEnabled(true);
                                                cityEdit.setError(Html.fromHtml("<font color='red'>Enter City</font>"));
                                            }
                                            if (FieldValidator.textLength(stateEdit) == 0) {
                                                saveButton.setEnabled(true);
                                                stateEdit.setError(Html.fromHtml("<font color='red'>Enter State</font>"));
                                            }
                                            if (FieldValidator.textLength(countryEdit) == 0) {
                                                countryEdit.setError(Html.fromHtml("Please select Country"));
                                                saveButton.setEnabled(true);

                                            }
                                            // Stops here without a further message when a required
                                            // field is empty; the checks above have already set
                                            // the errors and re-enabled Save.
                                            if (FieldValidator.textLength(line1Edit) == 0 || FieldValidator.textLength(zipEdit) == 0 || FieldValidator.textLength(countryEdit) == 0 || FieldValidator.textLength(stateEdit) == 0) {

                                            } else {
                                                String CheckAddOTherName = stateEdit.getText().toString().trim();
                                                checkSpecialCharacters(UserAddressEdit.this, CheckAddOTherName);
                                                if (hasSpecialChars) {

                                                    saveButton.setEnabled(true);
                                                    stateEdit.setError(Html.fromHtml("<font color='red'>Special Characters are not allowed.</font>"));

                                                } else {
                                                    if (FieldValidator.textLength(cityEdit) == 0) {

                                                    } else {
                                                        String CheckCity = cityEdit.getText().toString().trim();
                                                        checkSpecialCharacters(UserAddressEdit.this, CheckCity);
                                                        if (hasSpecialChars) {

                                                            saveButton.setEnabled(true);
                                                            cityEdit.setError(Html.fromHtml("<font color='red'>Special Characters are not allowed.</font>"));

                                                        } else {
                                                            // The dialog must exist before the task runs,
                                                            // because DeliveryCheckTask.onPreExecute shows it
                                                            // and onPostExecute dismisses it.
                                                            progressDialog = new ProgressDialog(UserAddressEdit.this);
                                                            progressDialog.setMessage("Loading..");
                                                            progressDialog.setCancelable(false);
                                                            new DeliveryCheckTask(line1Edit.getText().toString(), line2Edit.getText().toString()
                                                                    , zipEdit.getText().toString(), cityEdit.getText().toString(), stateEdit.getText().toString()).execute();

                                                        }
                                                    }
                                                }

                                            }
                                        } else {
                                            // Signed-in path: the fields are validated, the
                                            // address type is taken from the checked radio button,
                                            // and checkExistingAddress is called only when every
                                            // check passes.
                                            int selectedId = radioGroup.getCheckedRadioButtonId();

                                            selectedRadioButton = (RadioButton) findViewById(selectedId);

                                            // Becomes 1 only when line1 is non-empty and shorter
                                            // than 50 characters. A 50-character line is rejected,
                                            // so the last step is reached only from the else-if
                                            // branch below.
                                            int countWords_result1 = 0;
                                            if (TextFieldHelper.textMatches(line1Edit, "")) {
                                                line1Edit.setError(Html.fromHtml("Please enter Line1"));

                                                saveButton.setEnabled(true);
                                                errorCount = errorCount + 1;
                                            } else if (FieldValidator.textLength(line1Edit) < 50) {
                                                countWords_result1 = 1;
                                            } else {
                                                line1Edit.setError(Html.fromHtml("Line1 at most 50 Characters"));

                                                saveButton.setEnabled(true);
                                            }

                                            if (TextFieldHelper.textMatches(zipEdit, "")) {
                                                zipEdit.setError(Html.fromHtml("Please enter Zip"));

                                                saveButton.setEnabled(true);
                                                errorCount = errorCount + 1;
                                            }
                                            if (FieldValidator.textLength(countryEdit) == 0) {
                                                countryEdit.setError(Html.fromHtml("Please select Country"));
                                                saveButton.setEnabled(true);

                                            }

                                            if (FieldValidator.textLength(cityEdit) == 0) {
                                                cityEdit.setError(Html.fromHtml("Please enter city"));

                                                saveButton.setEnabled(true);
                                            }

                                            if (FieldValidator.textLength(stateEdit) == 0) {
                                                stateEdit.setError(Html.fromHtml("Please enter state"));

                                                saveButton.setEnabled(true);
                                            }
                                            // Home and Work use the button label as the type.
                                            // Other uses the typed name, but only when the name
                                            // field is showing and non-empty.
                                            if (!selectedRadioButton.getText().toString().equalsIgnoreCase("Other")) {
                                                selectedAddressType = selectedRadioButton.getText().toString();
                                            } else {

                                                if (addressNameEdit.getVisibility() == View.VISIBLE) {
                                                    if (TextFieldHelper.textMatches(addressNameEdit, "")) {
                                                        addressNameEdit.setError(Html.fromHtml("Please enter AddressType"));

                                                        saveButton.setEnabled(true);
                                                        errorCount = errorCount + 1;
                                                    } else {
                                                        selectedAddressType = addressNameEdit.getText().toString();
                                                    }
                                                }
                                            }

                                            // Runs the letters-and-spaces test on state and then
                                            // on city, and finally makes sure a typed name exists
                                            // for Other before asking the server about duplicates.
                                            if (countWords_result1 == 1) {

                                                if (FieldValidator.textLength(line1Edit) == 0 || FieldValidator.textLength(zipEdit) == 0 || FieldValidator.textLength(countryEdit) == 0 || FieldValidator.textLength(stateEdit) == 0) {

                                                } else {

                                                    String CheckAddOTherName = stateEdit.getText().toString().trim();
                                                    stateHasSpecialChars = Pattern.compile("[^A-Z a-z]").matcher(CheckAddOTherName).find();
                                                    if (stateHasSpecialChars) {

                                                        saveButton.setEnabled(true);
                                                        stateEdit.setError(Html.fromHtml("Special Characters are not allowed."));

                                                    } else {
                                                        if (FieldValidator.textLength(cityEdit) == 0) {

                                                        } else {
                                                            String CheckCity = cityEdit.getText().toString().trim();
                                                            cityHasSpecialChars = Pattern.compile("[^A-Z a-z]").matcher(CheckCity).find();

                                                            if (cityHasSpecialChars) {

                                                                saveButton.setEnabled(true);
                                                                cityEdit.setError(Html.fromHtml("Special Characters are not allowed."));

                                                            } else {

                                                                if (selectedRadioButton.getText().toString().equalsIgnoreCase("Other")) {

                                                                    if (selectedAddressType == null || selectedAddressType.equalsIgnoreCase("") || selectedAddressType.isEmpty()) {

                                                                        addressNameEdit.setError(Html.fromHtml("Please enter AddressType"));

                                                                        saveButton.setEnabled(true);
                                                                    } else {
                                                                        checkExistingAddress(selectedAddressType);
                                                                    }
                                                                } else {

                                                                    checkExistingAddress(selectedAddressType);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }

                                            }
                                        }

                                    }
                                }
                            });

                    // Back closes the offline dialog and re-enables Save, since no request was
                    // sent.
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                saveButton.setEnabled(true);
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });

                } else {

                    // Online guest path, with the same checks and hand-off to DeliveryCheckTask as
                    // the offline retry above.
                    if (guestLogin != null) {

                        if (FieldValidator.textLength(line1Edit) == 0) {

                            saveButton.setEnabled(true);
                            line1Edit.setError(Html.fromHtml("<font color='red'>Enter Line1</font>"));
                        }
                        if (FieldValidator.textLength(zipEdit) == 0) {
                            saveButton.setEnabled(true);
                            zipEdit.setError(Html.fromHtml("<font color='red'>Enter Zip</font>"));
                        }
                        if (FieldValidator.textLength(cityEdit) == 0) {
                            saveButton.setEnabled(true);
                            cityEdit.setError(Html.fromHtml("<font color='red'>Enter City</font>"));
                        }
                        if (FieldValidator.textLength(stateEdit) == 0) {
                            saveButton.setEnabled(true);
                            stateEdit.setError(Html.fromHtml("<font color='red'>Enter State</font>"));
                        }
                        if (FieldValidator.textLength(countryEdit) == 0) {
                            countryEdit.setError(Html.fromHtml("Please select Country"));
                            saveButton.setEnabled(true);

                        }
                        // Stops here without a further message when a required field is empty;
                        // each missing field already has its own error set above.
                        if (FieldValidator.textLength(line1Edit) == 0 || FieldValidator.textLength(zipEdit) == 0 || FieldValidator.textLength(countryEdit) == 0 || FieldValidator.textLength(stateEdit) == 0) {

                        } else {
                            // The state is trimmed first, so leading or trailing spaces never fail
                            // the test; for example, " Ohio " passes as "Ohio".
                            String checkEnbleAddOTherName = stateEdit.getText().toString().trim();
                            checkSpecialCharacters(UserAddressEdit.this, checkEnbleAddOTherName);
                            if (hasSpecialChars) {
                                saveButton.setEnabled(true);
                                stateEdit.setError(Html.fromHtml("<font color='red'>Special Characters are not allowed.</font>"));

                            } else {
                                if (FieldValidator.textLength(cityEdit) == 0) {

                                } else {
                                    String CheckCity = cityEdit.getText().toString().trim();

                                    checkSpecialCharacters(UserAddressEdit.this, CheckCity);
                                    if (hasSpecialChars) {
                                        saveButton.setEnabled(true);
                                        cityEdit.setError(Html.fromHtml("<font color='red'>Special Characters are not allowed.</font>"));

                                    } else {
                                        progressDialog = new ProgressDialog(UserAddressEdit.this);
                                        progressDialog.setMessage("Loading..");
                                        progressDialog.setCancelable(false);
                                        new DeliveryCheckTask(line1Edit.getText().toString(), line2Edit.getText().toString()
                                                , zipEdit.getText().toString(), cityEdit.getText().toString(), stateEdit.getText().toString()).execute();
                                    }
                                }
                            }

                        }
                    } else {
                        // Online signed-in path, matching the offline retry branch. The duplicate
                        // check starts only after every field and the address type pass.
                        int selectedId = radioGroup.getCheckedRadioButtonId();

                        // find the radiobutton by returned id
                        selectedRadioButton = (RadioButton) findViewById(selectedId);

                        int countWords_result1 = 0;
                        if (TextFieldHelper.textMatches(line1Edit, "")) {
                            line1Edit.setError(Html.fromHtml("Please enter Line1"));

                            saveButton.setEnabled(true);
                            errorCount = errorCount + 1;
                        } else if (FieldValidator.textLength(line1Edit) < 50) {
                            countWords_result1 = 1;
                        } else {
                            line1Edit.setError(Html.fromHtml("Line1 at most 50 Characters"));

                            saveButton.setEnabled(true);
                        }

                        if (TextFieldHelper.textMatches(zipEdit, "")) {
                            zipEdit.setError(Html.fromHtml("Please enter Zip"));

                            saveButton.setEnabled(true);
                            errorCount = errorCount + 1;
                        }
                        if (FieldValidator.textLength(countryEdit) == 0) {
                            countryEdit.setError(Html.fromHtml("Please select Country"));
                            saveButton.setEnabled(true);

                        }

                        if (FieldValidator.textLength(cityEdit) == 0) {
                            cityEdit.setError(Html.fromHtml("Please enter city"));

                            saveButton.setEnabled(true);
                        }
                        if (FieldValidator.textLength(stateEdit) == 0) {
                            stateEdit.setError(Html.fromHtml("Please enter state"));

                            saveButton.setEnabled(true);
                        }
                        if (!selectedRadioButton.getText().toString().equalsIgnoreCase("Other")) {
                            selectedAddressType = selectedRadioButton.getText().toString();
                        } else {

                            if (addressNameEdit.getVisibility() == View.VISIBLE) {
                                if (TextFieldHelper.textMatches(addressNameEdit, "")) {
                                    addressNameEdit.setError(Html.fromHtml("Please enter AddressType"));

                                    saveButton.setEnabled(true);
                                    errorCount = errorCount + 1;
                                } else {
                                    selectedAddressType = addressNameEdit.getText().toString();
                                }
                            }
                        }

                        if (countWords_result1 == 1) {

                            if (FieldValidator.textLength(line1Edit) == 0 || FieldValidator.textLength(zipEdit) == 0 || FieldValidator.textLength(countryEdit) == 0 || FieldValidator.textLength(stateEdit) == 0) {

                            } else {

                                // The state must contain only ASCII letters and spaces, which is
                                // the same pattern as checkSpecialCharacters. Its result is kept
                                // in stateHasSpecialChars.
                                String CheckAddOTherName = stateEdit.getText().toString().trim();
                                stateHasSpecialChars = Pattern.compile("[^A-Z a-z]").matcher(CheckAddOTherName).find();
                                if (stateHasSpecialChars) {

                                    saveButton.setEnabled(true);
                                    stateEdit.setError(Html.fromHtml("Special Characters are not allowed."));

                                } else {
                                    if (FieldValidator.textLength(cityEdit) == 0) {

                                    } else {
                                        String CheckCity = cityEdit.getText().toString().trim();

                                        cityHasSpecialChars = Pattern.compile("[^A-Z a-z]").matcher(CheckCity).find();

                                        if (cityHasSpecialChars) {

                                            saveButton.setEnabled(true);
                                            cityEdit.setError(Html.fromHtml("Special Characters are not allowed."));

                                        } else {

                                            // For Other, selectedAddressType is null when the name
                                            // field was hidden or empty. In that case the name
                                            // error is shown again and no request is sent.
                                            if (selectedRadioButton.getText().toString().equalsIgnoreCase("Other")) {

                                                if (selectedAddressType == null || selectedAddressType.equalsIgnoreCase("") || selectedAddressType.isEmpty()) {

                                                    addressNameEdit.setError(Html.fromHtml("Please enter AddressType"));

                                                    saveButton.setEnabled(true);
                                                } else {
                                                    checkExistingAddress(selectedAddressType);
                                                }
                                            } else {

                                                checkExistingAddress(selectedAddressType);
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            }

        });
    }

    /**
     * Asks the server whether this user already has an address of the given type. The reply goes
     * asynchronously to existAddressCallback, which calls handleExistingAddressResponse. A JSON or
     * request error is only printed, and Save stays disabled.
     */
    public void checkExistingAddress(String type) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Action", "ExistAddressSelectforUser");
            jsonObject.put("AddressType", type);
            jsonObject.put("UserId", userId);

            ServiceRequest request = new ServiceRequest();
            // The last argument is the method name passed back with the response; the path carries
            // the API key as a query parameter.
            request.post(existAddressCallback, jsonObject, "UserService.svc/json/CheckexistedAddressforuser?APIKEY=YOUR_API_KEY", "CheckexistedAddressforuser");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides between insert, update and asking the user. A non-empty id in the reply means the
     * type is already used, and the user is asked whether to overwrite that address. Otherwise the
     * address is inserted when addressId is null, or updated under addressId when it is set. A
     * reply without the array is printed and nothing happens.
     */
    public void handleExistingAddressResponse(JSONObject jsonResponse) {
        try {
            JSONArray array = jsonResponse.getJSONArray("UserExistedAddressesList");

            // An empty list clears any id left from an earlier save tap. A non-empty list takes
            // its first element, whatever its length.
            if (array.length() == 0) {
                existingAddressId = null;

            } else {
                for (int i = 0; i < array.length(); i++) {
                    existingAddressId = array.getString(0);

                }
            }

            if (existingAddressId != null) {
                if (!existingAddressId.equalsIgnoreCase("")) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(UserAddressEdit.this);

                    //Setting message manually and performing action on button click
                    builder.setMessage("The address type already existed. Would you like to update this address to existed address type?")
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();

                                    // Yes redirects the save onto the existing record: its id
                                    // replaces addressId, then the update runs under it.
                                    addressId = existingAddressId;

                                    new UpdateAddressTask(addressId).execute();

                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();

                                    // No leaves both records untouched and re-enables Save, so the
                                    // user can pick another type.
                                    saveButton.setEnabled(true);
                                }
                            });
                    //Creating dialog box
                    AlertDialog alert = builder.create();

                    // The dialog is shown before its views are read: getButton returns null and
                    // the message view does not exist until show() has built them.
                    alert.show();

                    TextView textView = (TextView) alert.findViewById(android.R.id.message);
                    Button btnNeg = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                    Button btnPos = alert.getButton(DialogInterface.BUTTON_POSITIVE);

                    // Dividing the pixel dimension by the screen density gives a
                    // density-independent number for setTextSize. For example, 32 px at density
                    // 2.0 gives 16, and setTextSize treats it as sp.
                    btnNeg.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                    btnPos.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));

                    textView.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density));

                    // Same eight-name font mapping, applied to the message and both buttons so the
                    // dialog matches the form.
                    if (!fontStyle.equalsIgnoreCase("")) {
                        String font = null;
                        if (fontStyle.equalsIgnoreCase("Arial")) {
                            font = "fonts/arial.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                            font = "fonts/courier new.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                            font = "fonts/georgia regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                            font = "fonts/times new roman regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                            font = "fonts/Trebuchet MS.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                            font = "fonts/verdana regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                            font = "fonts/cambria.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                            font = "fonts/franklin gothic book.ttf";
                        }
                        Typeface tf = font == null ? Typeface.DEFAULT : Typeface.createFromAsset(UserAddressEdit.this.getAssets(), font);
                        btnNeg.setTypeface(tf);
                        btnPos.setTypeface(tf);
                        textView.setTypeface(tf);


                    }
                }
                else {
                    // An empty string id counts as no duplicate: a new address is inserted, and an
                    // edited one is updated under its own id.
                    if (addressId == null) {

                        new InsertAddressTask().execute();

                    } else {
                        new UpdateAddressTask(addressId).execute();

                    }
                }
            } else {
                if (addressId == null) {

                    new InsertAddressTask().execute();

                } else {
                    new UpdateAddressTask(addressId).execute();

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // escapes user input placed into XML requests
    private static String escapeXml(String value) {
        // TextUtils.htmlEncode replaces the characters < > & ' and " with entities; for example,
        // "A&B" becomes "A&amp;B". Null stays null, which string concatenation then writes as
        // "null".
        return value == null ? null : TextUtils.htmlEncode(value);
    }


    /**
     * Inserts the form as a new address. onPreExecute shows a non-cancellable HUD, doInBackground
     * geocodes the zip and posts an InsertUserRequest XML, and onPostExecute reads the status and
     * message to go to UserAddresses or report the failure.
     */
    public class InsertAddressTask extends AsyncTask<Void, Void, Void> {
        private KProgressHUD progMsgDlg;
        /**
         * Stays null when the request throws, which onPostExecute reports as "Address not
         * inserted".
         */
        HttpResponse InsertUserRequestResponse = null;
        String UserRegisterSuccessMsg = null;
        String AuthorizationError = null;

        /**
         * The HUD spins over a 50% dimmed screen and cannot be cancelled, so the user waits for
         * the result.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progMsgDlg = new KProgressHUD(UserAddressEdit.this);
            progMsgDlg.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            progMsgDlg.setAnimationSpeed(2);
            progMsgDlg.setCancellable(false);
            progMsgDlg.setDimAmount(0.5f);
            progMsgDlg.show();
        }

        /**
         * All exceptions are caught and printed, so the response and the parsed messages stay null
         * and onPostExecute picks the matching failure message.
         */
        @Override
        protected Void doInBackground(Void... voids) {

            // Geocodes the zip text alone and stores the first match in the latitude and longitude
            // fields. With no match, the previous values (0.0 at first) go into the XML.
            AddressToGeocode(zipEdit.getText().toString());

            // User-typed values pass through escapeXml before concatenation, so characters such as
            // & or < cannot break the request; userId and the coordinates are written as they are.
            try {

                // xml
                String xml = "<InsertUserRequest xmlns = 'http://schemas.datacontract.org/2004/07/SampleVendor.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"
                        + " <user>"
                        + "  <Action>InsertMultipleAddress</Action>"
                        + "  <Address>"
                        + "    <AddressType>" + escapeXml(selectedAddressType) + "</AddressType>"
                        + "    <City>" + escapeXml(cityEdit.getText().toString()) + "</City>"
                        + "    <Country>" + escapeXml(countryEdit.getText().toString()) + "</Country>"
                        + "    <Latitude>" + latitude + "</Latitude>"
                        + "    <Line1>" + escapeXml(line1Edit.getText().toString()) + "</Line1>"
                        + "    <Line2>" + escapeXml(line2Edit.getText().toString()) + "</Line2>"
                        + "    <Longitude>" + longitude + "</Longitude>"
                        + "    <State>" + escapeXml(stateEdit.getText().toString()) + "</State>"
                        + "    <Zip>" + escapeXml(zipEdit.getText().toString()) + "</Zip>"
                        + "  </Address>" + "<UserId>" + userId + "</UserId>" + "</user></InsertUserRequest>";


                HttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(
                        "https://www.service.example/Services/UserService.svc/json/PostXml?APIKEY=YOUR_API_KEY");

                XmlParser stackoverflow_xmlParser = new XmlParser(13);

                // The body is UTF-8 and the Content-Type header declares application/xml with that
                // charset. The header set on the request is the one sent.
                StringEntity se = new StringEntity(xml, "UTF-8");
                se.setContentType("text/xml");
                httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
                httpPost.setEntity(se);

                InsertUserRequestResponse = httpClient
                        .execute(httpPost);

                String response = EntityUtils
                        .toString(InsertUserRequestResponse.getEntity());

                // The reply is parsed as XML. UserRegisterSuccessMsg and AuthorizationError are
                // read from its root; either is null or empty when absent.
                Document doc = null;
                doc = stackoverflow_xmlParser.parse(response);
                Element rootElemnt = doc.getDocumentElement();


                UserRegisterSuccessMsg = stackoverflow_xmlParser
                        .getValue(rootElemnt, "UserRegisterSuccessMsg");
                AuthorizationError = stackoverflow_xmlParser
                        .getValue(rootElemnt, "AuthorizationError");


            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Success needs all three of these: a response, the exact status line "HTTP/1.1 200 OK",
         * and a non-empty UserRegisterSuccessMsg. Any other response status or a missing response
         * re-enables Save and shows "Address not inserted". A 200 reply without a message shows
         * AuthorizationError.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (InsertUserRequestResponse != null) {
                if (InsertUserRequestResponse.getStatusLine() != null
                        && HttpStatusUtils.statusEquals(InsertUserRequestResponse, "HTTP/1.1 200 OK")) {

                    if (UserRegisterSuccessMsg != null) {
                        if (!UserRegisterSuccessMsg.equalsIgnoreCase("")) {
                            ToastHelper.show(UserAddressEdit.this, UserRegisterSuccessMsg, fontStyle);
                            Intent intent;
                            // Without an order in progress, only the account extras are passed.
                            // During an order the cart, company, location and styling extras are
                            // added too, so UserAddresses can carry the order forward.
                            if (order == null) {
                                intent = new Intent(UserAddressEdit.this,
                                        UserAddresses.class);

                                intent.putExtra("UserId", userId);
                                intent.putExtra("FirstName", firstName);
                                intent.putExtra("LastName", lastName);
                                intent.putExtra("UserEmail", userEmail);
                                intent.putExtra("RoleName", roleName);

                            } else {
                                intent = new Intent(UserAddressEdit.this,
                                        UserAddresses.class);

                                intent.putExtra("UserId", userId);
                                intent.putExtra("FirstName", firstName);
                                intent.putExtra("LastName", lastName);
                                intent.putExtra("UserEmail", userEmail);
                                intent.putExtra("RoleName", roleName);
                                intent.putExtra("KEY_COMPANYID", companyId);
                                intent.putExtra("AppId", appId);
                                intent.putExtra("LocationId", locationId);
                                intent.putExtra("CompanyName", companyName);
                                intent.putStringArrayListExtra("Name", itemNames);
                                intent.putStringArrayListExtra("Price", itemPrices);
                                intent.putStringArrayListExtra("Quantity", itemQuantities);
                                intent.putStringArrayListExtra("Id", itemIds);
                                intent.putStringArrayListExtra("TimePeriodId", timePeriodIds);
                                intent.putExtra("OrderType", orderType);
                                intent.putExtra("TotalSum", totalSum);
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

                                intent.putExtra("REORDER", reorder);
                                intent.putExtra("ORDER", order);
                            }
                            startActivity(intent);
                        } else {
                            ToastHelper.show(UserAddressEdit.this, AuthorizationError, fontStyle);
                        }
                    } else {
                        saveButton.setEnabled(true);
                        ToastHelper.show(UserAddressEdit.this, AuthorizationError, fontStyle);
                    }
                } else {
                    saveButton.setEnabled(true);
                    ToastHelper.show(UserAddressEdit.this, "Address not inserted", fontStyle);
                }
            } else {
                saveButton.setEnabled(true);
                ToastHelper.show(UserAddressEdit.this, "Address not inserted", fontStyle);
            }
            // Dismissed in every branch, after navigation or the toast.
            progMsgDlg.dismiss();
        }
    }


    // checks whether the address lies within the delivery range of the location
    public class DeliveryCheckTask extends AsyncTask<Void, Void, Void> {

        /**
         * The address parts captured from the form at dispatch time. They are joined for geocoding
         * and passed to OrderView.
         */
        public String get_Line1, get_Line2, get_Zip, get_City, get_State;
        /**
         * Set to 2 when the range test passes, or when no radius applies; onPostExecute then opens
         * OrderView.
         */
        int chck_dlvry_mil = 0;
        /**
         * Set to 1 when the distance exceeds the radius; onPostExecute then shows the out-of-range
         * toast.
         */
        int err_msg = 0;

        DeliveryCheckTask(String Line1, String Line2, String Zip, String City, String State) {
            get_Line1 = Line1;
            get_Line2 = Line2;
            get_Zip = Zip;
            get_City = City;
            get_State = State;
        }


        /**
         * progressDialog must already be built by the caller, as both save paths do just before
         * execute().
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog.show();
        }

        /**
         * Runs three steps in order: geocode the typed address, fetch the store's coordinates,
         * then fetch the delivery radius. Finally it compares the distance with the radius and
         * leaves its verdict in the two flags.
         */
        @Override
        protected Void doInBackground(Void... params) {

            // The parts are joined with commas. For example, "12 Main St", "", "Springfield" and
            // "Ohio" give "12 Main St,,Springfield,Ohio".
            String address = get_Line1 + ",";
            address = address + get_Line2 + ",";
            address = address + get_City + ",";
            address = address + get_State;

            Geocoder coder = new Geocoder(UserAddressEdit.this);
            List<Address> fromlocationname;

            try {
                // May throw an IOException
                fromlocationname = coder.getFromLocationName(address, 1);
                // Keeps the first match. With no match, geocodedLatitude and geocodedLongitude
                // keep their previous values, which are 0.0 at first.
                if (fromlocationname.size() > 0) {
                    geocodedLatitude = fromlocationname.get(0).getLatitude();
                    geocodedLongitude = fromlocationname.get(0).getLongitude();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

            try {

                // Requests the app location details for locationId and keeps the store's Latitude
                // and Longitude strings. When several entries come back, the last one wins.
                XmlParser stackoverflow_xmlParser = new XmlParser(13);
                // xml
                String xml = "<GetMobileAppRequest xmlns='http://schemas.datacontract.org/2004/07/SampleVendor.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><GetAction>GetAppLocationDetailsByLocationId</GetAction><LocationId>" + locationId + "</LocationId></GetMobileAppRequest>";

                HttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(
                        "https://www.service.example/Services/MobileAppService.svc/json/GetXml?APIKEY=YOUR_MOBILE_APP_API_KEY");

                StringEntity se = new StringEntity(xml, "UTF-8");
                se.setContentType("text/xml");
                httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
                httpPost.setEntity(se);

                HttpResponse locationResponse = httpClient.execute(httpPost);
                String response = EntityUtils.toString(locationResponse.getEntity());

                Document doc = null;
                doc = stackoverflow_xmlParser.parse(response);
                Element rootElemnt = doc.getDocumentElement();

                NodeList nl_GetAppDetailsByLocationIdList = rootElemnt.getElementsByTagName("GetAppDetailsByLocationIdList");

                for (int i = 0; i < nl_GetAppDetailsByLocationIdList.getLength(); i++) {
                    Element e_name = (Element) nl_GetAppDetailsByLocationIdList.item(i);
                    stackoverflow_xmlParser.getValue(e_name, "Line1");
                    stackoverflow_xmlParser.getValue(e_name, "Line2");
                    stackoverflow_xmlParser.getValue(e_name, "City");
                    stackoverflow_xmlParser.getValue(e_name, "State");
                    stackoverflow_xmlParser.getValue(e_name, "Zip");
                    storeLatitude = stackoverflow_xmlParser.getValue(e_name, "Latitude");
                    storeLongitude = stackoverflow_xmlParser.getValue(e_name, "Longitude");
                    stackoverflow_xmlParser.getValue(e_name, "PhoneNo");

                }


            } catch (Exception e) {
                e.printStackTrace();
            }

            // Spherical law of cosines: the central angle between the address and the store,
            // converted from radians to degrees, then multiplied by 60 × 1.1515 to match the mile
            // radius. For example, 40°N and 41°N on one meridian give theta 0, an angle of 1°, and
            // 1 × 60 × 1.1515 = 69.09.
            double source_lat, source_lon, dist_lat, dist_lon;
            source_lat = geocodedLatitude;
            source_lon = geocodedLongitude;
            dist_lat = Double.parseDouble(storeLatitude);
            dist_lon = Double.parseDouble(storeLongitude);
            double theta = source_lon - dist_lon;
            double dist = Math.sin(deg2rad(source_lat)) * Math.sin(deg2rad(dist_lat)) + Math.cos(deg2rad(source_lat)) * Math.cos(deg2rad(dist_lat)) * Math.cos(deg2rad(theta));
            dist = Math.acos(dist);
            dist = rad2deg(dist);
            dist = dist * 60 * 1.1515;

            // get response from orders settings
            try {

                // Requests the order settings for locationId. An OrdersSettingsListByAppId entry
                // with no children sets the radius to null; otherwise each child element is read
                // and the last DeliveryWithInMiles wins.
                XmlParser wayToGo_xml = new XmlParser(13);

                HttpClient httpClient = new DefaultHttpClient();
                String xml = "<GetOrderRequest xmlns='http://schemas.datacontract.org/2004/07/SampleVendor.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><GetAction>GetOrdersSettingsbyLocationId</GetAction><LocationId>" + locationId + "</LocationId></GetOrderRequest>";
                HttpPost httpPost = new HttpPost(
                        "https://www.service.example/Services/OrderService.svc/json/GetXml?APIKEY=YOUR_API_KEY");

                StringEntity se = new StringEntity(xml, "UTF-8");
                se.setContentType("text/xml");
                httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
                httpPost.setEntity(se);

                HttpResponse settingsResponse = httpClient.execute(httpPost);
                String response_new = EntityUtils.toString(settingsResponse.getEntity());


                Document doc_new = wayToGo_xml.parse(response_new);

                Element rootElement_new = doc_new.getDocumentElement();
                NodeList nl_OrdersSettingsListByAppId = rootElement_new.getElementsByTagName("OrdersSettingsListByAppId");

                for (int i = 0; i < nl_OrdersSettingsListByAppId.getLength(); i++) {
                    Node l2_node1 = nl_OrdersSettingsListByAppId.item(i);
                    NodeList nl_OrdersSettingsList = l2_node1.getChildNodes();

                    if (nl_OrdersSettingsList.getLength() == 0) {
                        deliveryWithinMiles = null;
                    } else {

                        for (int j = 0; j < nl_OrdersSettingsList.getLength(); j++) {
                            Element e_name = (Element) nl_OrdersSettingsList.item(j);
                            deliveryWithinMiles = wayToGo_xml.getValue(e_name, "DeliveryWithInMiles");

                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


            // The same range test runs when at most one of userId and employeeUserId is set. A
            // null or empty radius counts as in range. For example, a distance of 69.09 against
            // "50" sets err_msg and returns.
            if (userId == null && employeeUserId != null) {
                if (deliveryWithinMiles != null && !deliveryWithinMiles.equalsIgnoreCase("") && !(dist <= Double.parseDouble(deliveryWithinMiles))) {
                    err_msg = 1;
                    return null;
                }
            } else if (userId != null && employeeUserId == null) {
                if (deliveryWithinMiles != null && !deliveryWithinMiles.equalsIgnoreCase("") && !(dist <= Double.parseDouble(deliveryWithinMiles))) {
                    err_msg = 1;
                    return null;
                }
            } else if (userId == null && employeeUserId == null) {
                if (deliveryWithinMiles != null && !deliveryWithinMiles.equalsIgnoreCase("") && !(dist <= Double.parseDouble(deliveryWithinMiles))) {
                    err_msg = 1;
                    return null;
                }
            } else {
                // When both ids are present the check is skipped. Neither flag is set, so
                // onPostExecute shows nothing and starts nothing.
                return null;
            }
            chck_dlvry_mil = 2;
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The dialog goes away before either outcome is acted on.
            progressDialog.dismiss();
            if (err_msg == 1) {

                // deliveryWithinMiles here is the value read in doInBackground; it is written into
                // the toast as-is.
                ToastHelper.show(UserAddressEdit.this, "Restaurant doesn't deliver to the address provided. It delivers with in " + deliveryWithinMiles + " miles only", fontStyle);
                // Save was disabled for the submission; the user may try another address.
                saveButton.setEnabled(true);
            }

            if (chck_dlvry_mil == 1) {
                Intent intent = new Intent(getApplicationContext(), OrderView.class);

                intent.putExtra("UserId", userId);
                intent.putExtra("KEY_COMPANYID", companyId);
                intent.putExtra("UserEmail", userEmail);
                intent.putExtra("Guestlogin", guestLogin);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("LastName", lastName);
                intent.putExtra("LocationId", locationId);
                intent.putExtra("AppId", appId);

                intent.putExtra("City", get_City);
                intent.putExtra("State", get_State);
                intent.putExtra("Country", (String) null);
                intent.putExtra("Line1", get_Line1);
                intent.putExtra("Line2", get_Line2);
                intent.putExtra("Zip", get_Zip);
                intent.putExtra("PhoneNo", (String) null);
                intent.putExtra("CompanyName", companyName);
                intent.putExtra("ForeColour", foreColor);
                intent.putExtra("HeaderTextColor", headerTextColor);
                intent.putStringArrayListExtra("Name", itemNames);
                intent.putStringArrayListExtra("Price", itemPrices);
                intent.putStringArrayListExtra("Quantity", itemQuantities);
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
                intent.putExtra("REORDER", reorder);
                intent.putExtra("TitleVisible", titleVisible);
                intent.putExtra("LogoVisible", logoVisible);
                startActivity(intent);
            }
            // In range: OrderView receives the account, cart and styling extras plus the checked
            // address parts.
            if (chck_dlvry_mil == 2) {
                Intent intent = new Intent(getApplicationContext(), OrderView.class);

                intent.putExtra("UserId", userId);
                intent.putExtra("KEY_COMPANYID", companyId);
                intent.putExtra("UserEmail", userEmail);
                intent.putExtra("Guestlogin", guestLogin);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("LastName", lastName);
                intent.putExtra("LocationId", locationId);
                intent.putExtra("AppId", appId);

                intent.putExtra("City", get_City);
                intent.putExtra("State", get_State);
                // The cast picks the putExtra(String, String) overload; a bare null would match
                // several overloads and not compile.
                intent.putExtra("Country", (String) null);
                intent.putExtra("Line1", get_Line1);
                intent.putExtra("Line2", get_Line2);
                intent.putExtra("Zip", get_Zip);
                intent.putExtra("PhoneNo", (String) null);
                intent.putExtra("CompanyName", companyName);
                intent.putExtra("ForeColour", foreColor);
                intent.putExtra("HeaderTextColor", headerTextColor);
                intent.putStringArrayListExtra("Name", itemNames);
                intent.putStringArrayListExtra("Price", itemPrices);
                intent.putStringArrayListExtra("Quantity", itemQuantities);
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
                intent.putExtra("REORDER", reorder);
                intent.putExtra("TitleVisible", titleVisible);
                intent.putExtra("LogoVisible", logoVisible);
                startActivity(intent);
            }
        }
    }


    // degrees to radians
    private double deg2rad(double deg) {
        // Multiplies by π/180; for example, 180 gives π and 90 gives π/2.
        return (deg * Math.PI / 180.0);
    }

    // radians to degrees
    private double rad2deg(double rad) {
        // Inverse of deg2rad; for example, π gives 180.
        return (rad * 180.0 / Math.PI);
    }

    /**
     * Saves the form over an existing address record. The flow and HUD match InsertAddressTask,
     * but the request is an UpdateUserRequest carrying the given AddressId. On success it returns
     * to UserAddresses with the account, order and cart extras.
     */
    public class UpdateAddressTask extends AsyncTask<Void, Void, Void> {
        /**
         * The record id chosen by handleExistingAddressResponse: either the id from the Intent or
         * the server's existing id for this type.
         */
        String Add_Address_id;

        UpdateAddressTask(String A) {
            Add_Address_id = A;
        }

        private KProgressHUD progMsgDlg;
        HttpResponse InsertUserRequestResponse = null;
        String SuccessMsg = null;
        String AuthorizationError = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progMsgDlg = new KProgressHUD(UserAddressEdit.this);
            progMsgDlg.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            progMsgDlg.setAnimationSpeed(2);
            progMsgDlg.setCancellable(false);
            progMsgDlg.setDimAmount(0.5f);
            progMsgDlg.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // Refreshes latitude and longitude from the zip code, exactly as the insert does,
            // before they are written into the XML.
            AddressToGeocode(zipEdit.getText().toString());

            // Reverse-geocodes the stored coordinates, asking for at most one match. A
            // NullPointerException or IOException from the lookup is printed and the update
            // carries on.
            List<android.location.Address> addresses = null;
            Geocoder gcd=null;
            double latStore, longstore;
            latStore = latitude;
            longstore = longitude;
            try {
                new LocationTracker(UserAddressEdit.this);

                gcd = new Geocoder(UserAddressEdit.this, Locale.getDefault());

                addresses = gcd.getFromLocation(latStore, longstore, 1);

                if (addresses.size() > 0) {
                    addresses.get(0).getAddressLine(0);
                    addresses.get(0).getLocality();
                    addresses.get(0).getAddressLine(2);
                    addresses.get(0).getAdminArea();
                }
            } catch (NullPointerException nxp) {

                nxp.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The same field order and escaping as the insert. AddressId goes first inside
            // Address, and the record id and userId are written as they are.
            try {

                // xml
                String xml = "<UpdateUserRequest xmlns = 'http://schemas.datacontract.org/2004/07/SampleVendor.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"
                        + "<User>"
                        + "<Action>UpdateMultipleAddress</Action>"
                        + "<Address><AddressId>" + Add_Address_id + "</AddressId>"
                        + "    <AddressType>" + escapeXml(selectedAddressType) + "</AddressType>"
                        + "    <City>" + escapeXml(cityEdit.getText().toString()) + "</City>"
                        + "    <Country>" + escapeXml(countryEdit.getText().toString()) + "</Country>"
                        + "    <Latitude>" + latitude + "</Latitude>"
                        + "    <Line1>" + escapeXml(line1Edit.getText().toString()) + "</Line1>"
                        + "    <Line2>" + escapeXml(line2Edit.getText().toString()) + "</Line2>"
                        + "    <Longitude>" + longitude + "</Longitude>"
                        + "    <State>" + escapeXml(stateEdit.getText().toString()) + "</State>"
                        + "    <Zip>" + escapeXml(zipEdit.getText().toString()) + "</Zip>"
                        + "</Address>" + "<UserId>" + userId + "</UserId>" + "</User></UpdateUserRequest>";


                HttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(
                        "https://www.service.example/Services/UserService.svc/json/UpdateXml?APIKEY=YOUR_API_KEY");

                XmlParser stackoverflow_xmlParser = new XmlParser(13);

                StringEntity se = new StringEntity(xml, "UTF-8");
                se.setContentType("text/xml");
                httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
                httpPost.setEntity(se);

                InsertUserRequestResponse = httpClient
                        .execute(httpPost);

                String response = EntityUtils
                        .toString(InsertUserRequestResponse.getEntity());

                Document doc = null;
                doc = stackoverflow_xmlParser.parse(response);
                Element rootElemnt = doc.getDocumentElement();


                // The update reply uses SuccessMsg rather than UserRegisterSuccessMsg;
                // AuthorizationError is read the same way.
                SuccessMsg = stackoverflow_xmlParser
                        .getValue(rootElemnt, "SuccessMsg");
                AuthorizationError = stackoverflow_xmlParser
                        .getValue(rootElemnt, "AuthorizationError");


            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // A 200 reply with an empty or missing SuccessMsg shows AuthorizationError. Any other
            // response status, or no response, re-enables Save and shows "Address not Updated".
            if (InsertUserRequestResponse != null) {
                if (InsertUserRequestResponse.getStatusLine() != null
                        && HttpStatusUtils.statusEquals(InsertUserRequestResponse, "HTTP/1.1 200 OK")) {


                    // SuccessMsg is read only when parsing succeeded; it is null here when reading
                    // or parsing the reply failed.
                    if (SuccessMsg != null && !SuccessMsg.equalsIgnoreCase("")) {
                        ToastHelper.show(UserAddressEdit.this, SuccessMsg, fontStyle);
                        Intent intent = new Intent(
                                UserAddressEdit.this, UserAddresses.class);


                        intent.putExtra("UserId", userId);
                        intent.putExtra("FirstName", firstName);
                        intent.putExtra("LastName", lastName);
                        intent.putExtra("UserEmail", userEmail);
                        intent.putExtra("RoleName", roleName);
                        intent.putExtra("ORDER", order);
                        intent.putExtra("AppId", appId);
                        intent.putExtra("LocationId", locationId);
                        intent.putExtra("REORDER", reorder);

                        intent.putExtra("CompanyName", companyName);
                        intent.putExtra("KEY_COMPANYID", companyId);
                        intent.putStringArrayListExtra("Name", itemNames);
                        intent.putStringArrayListExtra("Price", itemPrices);
                        intent.putStringArrayListExtra("Quantity", itemQuantities);
                        intent.putStringArrayListExtra("Id", itemIds);
                        intent.putStringArrayListExtra("TimePeriodId", timePeriodIds);
                        intent.putExtra("OrderType", orderType);
                        intent.putExtra("TotalSum", totalSum);
                        startActivity(intent);
                    } else {
                        ToastHelper.show(UserAddressEdit.this, AuthorizationError, fontStyle);
                    }
                } else {
                    saveButton.setEnabled(true);
                    ToastHelper.show(UserAddressEdit.this, "Address not Updated", fontStyle);
                }
            } else {
                saveButton.setEnabled(true);
                ToastHelper.show(UserAddressEdit.this, "Address not Updated", fontStyle);
            }
            progMsgDlg.dismiss();
        }
    }


    /**
     * Runs before any view sees a touch. It keeps the country field disabled while its popup is
     * up, and it hides the soft keyboard when a finger lifts outside the EditText that has focus.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if(countryPopup != null) {
            countryEdit.setEnabled(!countryPopup.isShowing());
        }
        // Focus is read before dispatch to learn whether an EditText had it. The view is read
        // again afterwards, because the touch may have moved focus.
        View view = getCurrentFocus();
        boolean ret = super.dispatchTouchEvent(event);
        if (view instanceof EditText) {
            View w = getCurrentFocus();
            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);
            // Converts raw screen coordinates into the view's parent coordinates, the same space
            // as getLeft and getTop. For example, a view at screen x 100 with left 20, touched at
            // raw x 50, gives 50 + 20 − 100 = −30, which is left of 20 and so outside.
            float x = event.getRawX() + w.getLeft() - scrcoords[0];
            float y = event.getRawY() + w.getTop() - scrcoords[1];
            if (event.getAction() == MotionEvent.ACTION_UP
                    && (x < w.getLeft() || x >= w.getRight() || y < w.getTop() || y > w
                    .getBottom())) {
                InputMethodManager imm = (InputMethodManager) this
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus()
                        .getWindowToken(), 0);
            }
        }

        // Returns the superclass result, so hiding the keyboard never changes how the touch itself
        // is handled.
        return ret;
    }

    /**
     * Forward geocodes the given text and stores the first match in latitude and longitude. Both
     * insert and update call it with the zip text. With no match, or on an IOException, the fields
     * keep their previous values.
     */
    public void AddressToGeocode(String address) {


        Geocoder geocoder = new Geocoder(this);
        List<Address> addressList = null;
        try {
            addressList = geocoder.getFromLocationName(address, 1);
            if (addressList.size() > 0) {
                latitude = addressList.get(0).getLatitude();
                longitude = addressList.get(0).getLongitude();

            }


        } catch (IOException e) {
            e.printStackTrace();

        }
    }

    /**
     * Checks the device location settings against locationSettingsRequest first. If they are
     * satisfied, it starts fused updates and tries to fill the form. On failure it either starts
     * the system resolution screen or shows a toast, and in every failure case it still tries to
     * fill the form from the last known location.
     */
    public final void startLocationUpdates() {

        Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(locationSettingsRequest);

        task.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {

            @Override
            @SuppressLint("MissingPermission")
            public void onSuccess(LocationSettingsResponse locationsettingsresponse) {
                // Updates are delivered on the calling thread's Looper. The @SuppressLint reflects
                // that the permission was checked before this method is reached.
                fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
                fetchCurrentAddress();
            }

        });
        task.addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {

                // The cast assumes the failure is an ApiException, whose status code selects the
                // case below.
                int statusCode = ((ApiException) e).getStatusCode();
                switch (statusCode) {
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:

                        try {
                            ResolvableApiException rae = (ResolvableApiException) e;
                            // Request code 100 is the one onActivityResult watches; cancelling
                            // that screen turns requestingLocationUpdates off.
                            rae.startResolutionForResult(UserAddressEdit.this, 100);
                        } catch (IntentSender.SendIntentException sie) {

                            sie.printStackTrace();
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        ToastHelper.show(UserAddressEdit.this, "Location settings are inadequate, and cannot be fixed here. Fix in Settings.", fontStyle);
                }

                UserAddressEdit.this.fetchCurrentAddress();
            }
        });
    }

    /**
     * Receives the reverse-geocoding result built by ReverseGeocoder. Only message.what == 1
     * carries data; any other value leaves address null and nothing happens. A matching reply
     * fills line1 from localaddress along with country, state, city and zip, then stops location
     * updates if they are running.
     */
    public class GeocodeResultHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            Bundle b;
            String country = null, city = null, state = null, zipcode = null;
            String address = null;
            String localaddress = null;
            switch (message.what) {
                case 1:
                    b = message.getData();

                    address = b.getString("address");

                    city = b.getString("city");

                    state = b.getString("state");
                    localaddress = b.getString("localaddress");
                    zipcode = b.getString("zipcode");
                    country = b.getString("country");


                    break;

            }
            if (!TextUtils.isEmpty(address)) {
                // This exact text marks a failed lookup. The form is left untouched and the user
                // is asked to try again.
                if (address.equalsIgnoreCase("Unable to get address for this lat-long.")) {

                    ToastHelper.show(UserAddressEdit.this, "Unable to get address, Please try again.", fontStyle);
                } else {

                    if (guestLogin != null) {
                        line1Edit.setText(localaddress);
                        countryEdit.setText(country);
                        stateEdit.setText(state);
                        cityEdit.setText(city);
                        zipEdit.setText(zipcode);


                    } else {
                        line1Edit.setText(localaddress);
                        countryEdit.setText(country);
                        stateEdit.setText(state);
                        cityEdit.setText(city);
                        zipEdit.setText(zipcode);

                    }
                    // Once an address has been written, further fixes are not needed. Updates are
                    // removed and AddressEmptyCallback runs when the removal completes.
                    if (requestingLocationUpdates) {
                        fusedLocationClient.removeLocationUpdates(locationCallback)
                                .addOnCompleteListener(UserAddressEdit.this, new AddressEmptyCallback(UserAddressEdit.this));
                    }
                }
            }
        }
    }


    /**
     * Starts a reverse geocode of currentLocation. It goes ahead when LatitudeChecker or
     * LongitudeChecker reports that either coordinate is present.
     */
    public final void fetchCurrentAddress() {
        // resolve the current location into an address
        if (currentLocation != null) {
            if ((!LatitudeChecker.isLatitudeEmpty(currentLocation))
                    || (!LongitudeChecker.isLongitudeEmpty(currentLocation))) {
                // The handler is created inside runOnUiThread. A Handler built with no Looper
                // argument binds to the creating thread, so its handleMessage runs on the UI
                // thread and can write to the EditTexts.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        ReverseGeocoder.reverseGeocode(currentLocation.getLatitude(), currentLocation.getLongitude(), UserAddressEdit.this, new GeocodeResultHandler());
                    }
                });
            }
        }
    }


    /**
     * Stops fused updates while the screen is paused, so fixes do not keep arriving in the
     * background.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (requestingLocationUpdates) {
            fusedLocationClient.removeLocationUpdates(locationCallback)
                    .addOnCompleteListener(UserAddressEdit.this, new AddressEmptyCallback(UserAddressEdit.this));
        }
    }

    /**
     * Restarts updates only if they were on and fine-location permission is still granted. In
     * every case it then tries to fill the form from currentLocation, which does nothing while
     * that is null.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (requestingLocationUpdates) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(UserAddressEdit.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                startLocationUpdates();
            }
        }
        fetchCurrentAddress();
    }

    /**
     * Handles only the settings-resolution screen started with code 100. Cancelling turns updates
     * off, so onResume will not restart them; OK and other results change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    break;
                case Activity.RESULT_CANCELED:
                    requestingLocationUpdates = false;
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * finish() closes the screen; the superclass call that follows applies the default Back
     * handling.
     */
    @Override
    public void onBackPressed() {
        this.finish();
        super.onBackPressed();
    }


    /**
     * Enables the country field again on every start, because the touch that opens the popup
     * disables it.
     */
    @Override
    public void onStart() {
        super.onStart();
        countryEdit.setEnabled(true);
    }

    /**
     * Back is passed to the superclass and then reported as handled. Every other key returns
     * false, which leaves it unhandled here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK)) {

            super.onKeyDown(keyCode, event);

            return true;
        }

        return false;
    }


}
