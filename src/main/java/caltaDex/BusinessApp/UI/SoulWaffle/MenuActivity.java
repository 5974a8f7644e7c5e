/*
 * Shows a restaurant's ordering menu as an expandable list of categories and sends the user on to
 * the cart or the home screen. onCreate gathers user and style values from the intent or a saved
 * bundle, restyles the title bar from stored page settings, then sends three server requests whose
 * replies come back through responseListener, tagged by action. Menu replies are written to two
 * local SQLite tables and read back into visibleCategories, which feeds a new
 * MenuExpandableAdapter. For YOUR_STEPPED_MENU_APP_ID, allCategories holds the full list and
 * listPosition picks the single category shown. Cart contents live in static MenuDataStore lists
 * that outlive any one activity instance.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.AppSettings;
import common.BackPressHandler;
import app.menu.AnimationHelper;
import app.menu.DialogStyler;
import app.menu.MenuDataStore;
import app.menu.MenuDismissListener;
import app.menu.MenuExpandableAdapter;
import app.menu.StatusBarColorizer;
import app.menu.UserListTypeToken;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.database.CategoryDbHelper;
import app.database.CategoryEntry;
import app.database.MenuItemRepository;
import app.mapui.LoadingDialog;
import app.drawable.AppUtils;
import com.google.gson.Gson;
import network.GeneralSettingsRequest;
import network.ResponseListener;
import network.ServiceRequest;

import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.utills.Internet_Service;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most settings are held as Strings and tested with equalsIgnoreCase against "true", "false" or
 * the empty string, so an empty value means unset, while a null one makes those calls throw. The
 * public fields are read by this class's own listeners at click time, and many of them are passed
 * together into MenuExpandableAdapter and into the extras of the screens this class starts.
 */
public class MenuActivity extends Activity {
    public TextView headerText;
    public ExpandableListView menuList;
    /**
     * Index of the group last expanded in menuList, or -1 before any expansion. It is static, so
     * every MenuActivity instance shares it, and it keeps its value when a new adapter replaces
     * the old one. The expand listeners read it to collapse the previous group and then overwrite
     * it; no code in this class sets it back to -1.
     */
    public static int expandedGroup = -1;
    public MenuExpandableAdapter menuAdapter;
    public Context appContext;
    public String companyName, viewOnly;
    public String employeeUserId, employeeName, employeeEmailId, employeeAddressId;
    public String userId, firstName, userEmail, addressId;
    public String lastName;
    public String logoUrl;
    public String companyId;
    public String headerFontSize;
    public String headerFontStyle;
    public String headerFontWeight;
    public String titleFontPath;
    public String titleVisible;
    public Button orderButton;
    /**
     * Index into allCategories of the single category shown when appId is
     * YOUR_STEPPED_MENU_APP_ID. It starts at 0, comes from the ListPosition extra on a fresh
     * start, and is stepped by the order button and by back navigation. A value of -1 makes the
     * menu load turn it into 0 while keeping every category visible, instead of filling
     * allCategories.
     */
    public int listPosition = 0;
    public String reorder;
    public String pageName;
    public String backgroundColor;
    public String foreColor;
    public String buttonTextColor;
    public String tabColor;
    public String headerTextColor;
    public String fontSize;
    public String fontStyle;
    public String fontWeight;
    public String buttonFontSize;
    public String buttonFontStyle;
    public String buttonFontWeight;
    /**
     * Asset path for the body font picked from fontStyle in onCreate; it stays null when fontStyle
     * is empty or names none of the eight listed fonts.
     */
    public String bodyFontPath;
    public String locationId;
    public String appId, appName;
    public String cartSizeValue;
    public LinearLayout titleBar;
    /**
     * Categories currently handed to MenuExpandableAdapter, one map per category keyed by the
     * CategoriesDB column names. In stepped mode it holds only allCategories.get(listPosition);
     * otherwise it holds every category read back from the local table. The menu loads append to
     * it without clearing it first, so they rely on starting from a fresh activity.
     */
    public ArrayList<HashMap<String, String>> visibleCategories = new ArrayList<>();
    /**
     * Full ordered category list, filled only in stepped mode when listPosition is not -1. Its
     * size sets the last step: with four categories, positions 0 to 3 exist, and position 3 is the
     * one that turns the order button into VIEW CART.
     */
    public ArrayList<HashMap<String, String>> allCategories = new ArrayList<>();
    public ImageView backButton;
    public String line1, cityStateZip, miles, openClose;
    public String restaurantName;
    public String imageText;
    public ImageView cartIcon;
    public TextView cartCountText;
    /**
     * A fresh MenuDataStore is assigned in onCreate, onResume and onSaveInstanceState, but the
     * cart data this class reads and writes sits in MenuDataStore's static lists, such as
     * itemNames and quantities, reached through the class name.
     */
    public MenuDataStore cart;
    public String logoVisible;
    /**
     * Copied from the GeneralSettings reply in parseGeneralSettings and written with showMenuPrice
     * to the CorporateOrdering preferences; it becomes "false" when the reply's list is empty or
     * the entry's CorporateOrder is null or empty.
     */
    public String corporateOrdering;

    /**
     * Button look values from the PageStyles preferences. buttonOpacity must parse as a float
     * whenever it is non-empty, because the order button's styling and touch code call
     * Float.parseFloat on it each time.
     */
    public String buttonHighlightColor, buttonOpacity, buttonShadowColor;
    /**
     * Follows the last GeneralSettings entry's ShowMenuprice value, with "false" when that value
     * is null or empty or the list has no entries.
     */
    public String showMenuPrice;
    /**
     * Order-type flags. hasDelivery, hasPickup and hasShipping stay null until parseOrderTypes
     * runs and are then each "true" or "false"; customOrderTypes comes from the stored location
     * list in onCreate. loadMenu overrides a category's ViewOnly only once hasDelivery and
     * hasPickup are both non-null.
     */
    public String hasDelivery, hasPickup, customOrderTypes, hasShipping;
    public String themeStyle;
    /**
     * Entries of the stored LIST preference whose LocationId matches locationId and is not "0";
     * cleared and rebuilt in onCreate.
     */
    public ArrayList<HashMap<String, String>> locationEntries = new ArrayList<>();

    /**
     * Builds the screen in a fixed order: reads identity and style values, replaces the style
     * values from preferences, styles the title bar and buttons, wires the back, order and cart
     * listeners, and only then filters the location list and starts the network requests and the
     * menu load. The listeners read fields when tapped, so values set later, such as allCategories
     * filled by the menu load, are seen by them. Any exception from the location step onward is
     * caught and printed, which can leave menuList without an adapter.
     */
    @SuppressLint("NewApi")
    @SuppressWarnings({"unchecked", "unused", "deprecation"})
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        appContext = this;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        String currentVersion = Build.VERSION.SDK_INT + "";
        setContentView(R.layout.foodorder_activity_main);
        // Installs a thread policy that permits every operation, so StrictMode reports no
        // violation for disk or network work done on the main thread. The check passes on every
        // API level above 9.
        if (android.os.Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        headerText = findViewById(R.id.Header);
        LayoutInflater inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Object startTimes = MenuDataStore.startTimes;
        // A non-null bundle means the activity is being recreated, so values come from the keys
        // written in onSaveInstanceState instead of the intent. pageName, companyId and the style
        // fields are not in that bundle; on this path they stay null until the preference reads
        // below fill those that have preference keys, and listPosition keeps 0.
        if (bundle != null) {
            companyName = bundle.getString("CompanyName");
            appName = bundle.getString("AppName");
            userId = bundle.getString("UserId");
            firstName = bundle.getString("FirstName");
            lastName = bundle.getString("LastName");
            userEmail = bundle.getString("UserEmail");
            addressId = bundle.getString("AddressId");
            employeeUserId = bundle.getString("EMPLOYEEUSERID");
            employeeEmailId = bundle.getString("EMPLOYEEMAILID");
            employeeName = bundle.getString("EMPLOYEENAME");
            employeeAddressId = bundle.getString("EMPLOYEEADDRID");
            logoUrl = bundle.getString("Logo");
            AppSettings.instance();
            viewOnly = bundle.getString("ViewOnly");
            cartSizeValue = bundle.getString("Cartsizevalue");
            reorder = bundle.getString("REORDER");
            ArrayList<HashMap<String, String>> instruction = (ArrayList<HashMap<String, String>>) bundle.getSerializable("instruction");
            // Each saved instruction row is written back by index through setRowAt, so row i of
            // the bundle list lands at position i of the store; unlike the other cart lists, this
            // happens even when the cart is not empty.
            for (int i = 0; i < instruction.size(); i++) {
                MenuDataStore.setRowAt(i, instruction.get(i));
            }
            // the cart is only restored when it was emptied meanwhile
            if (MenuDataStore.itemNames.isEmpty()) {
                ArrayList<String> startTime = (ArrayList<String>) bundle.getSerializable("StartTime");
                MenuDataStore.startTimes.addAll(startTime);
                ArrayList<String> endTime = (ArrayList<String>) bundle.getSerializable("EndTime");
                MenuDataStore.endTimes.addAll(endTime);
                ArrayList<String> itemPrice = (ArrayList<String>) bundle.getSerializable("itemprice");
                MenuDataStore.itemPrices.addAll(itemPrice);
                ArrayList<String> itemName = (ArrayList<String>) bundle.getSerializable("itemName");
                MenuDataStore.itemNames.addAll(itemName);
                ArrayList<String> itemPid = (ArrayList<String>) bundle.getSerializable("itempid");
                MenuDataStore.itemIds.addAll(itemPid);
                ArrayList<String> quantity = (ArrayList<String>) bundle.getSerializable("quantity");
                MenuDataStore.quantities.addAll(quantity);
                ArrayList<String> itemDesc = (ArrayList<String>) bundle.getSerializable("itemdesc");
                MenuDataStore.itemDescriptions.addAll(itemDesc);
                ArrayList<String> imageText = (ArrayList<String>) bundle.getSerializable("imagetext");
                MenuDataStore.imageTexts.addAll(imageText);
                ArrayList<String> Oprice = (ArrayList<String>) bundle.getSerializable("Oprice");
                MenuDataStore.originalPrices.addAll(Oprice);
                ArrayList<String> timePeriodId = (ArrayList<String>) bundle.getSerializable("timePeriodId");
                MenuDataStore.timePeriodIds.addAll(timePeriodId);
                ArrayList<HashMap<String, String>> extras = (ArrayList<HashMap<String, String>>) bundle.getSerializable("item_details");
                MenuDataStore.itemDetails.addAll(extras);
                ArrayList<ArrayList<HashMap<String, String>>> extraItems = (ArrayList<ArrayList<HashMap<String, String>>>) bundle.getSerializable("item_choices_details");
                MenuDataStore.itemChoicesDetails.addAll(extraItems);
            }
        } else {
            // Fresh start: every value comes from the launching intent. getIntExtra gives 0 for an
            // absent ListPosition, so stepped mode begins at the first category unless the caller
            // sends another index, such as the -1 used by back navigation from the last category.
            Intent intent = getIntent();
            pageName = intent.getStringExtra("PageName");
            companyName = intent.getStringExtra("CompanyName");
            appName = intent.getStringExtra("AppName");
            userId = intent.getStringExtra("UserId");
            firstName = intent.getStringExtra("FirstName");
            lastName = intent.getStringExtra("LastName");
            userEmail = intent.getStringExtra("UserEmail");
            addressId = intent.getStringExtra("AddressId");
            employeeUserId = intent.getStringExtra("EMPLOYEEUSERID");
            employeeEmailId = intent.getStringExtra("EMPLOYEEMAILID");
            employeeName = intent.getStringExtra("EMPLOYEENAME");
            employeeAddressId = intent.getStringExtra("EMPLOYEEADDRID");
            companyId = intent.getStringExtra("KEY_COMPANYID");
            logoUrl = intent.getStringExtra("Logo");
            appId = intent.getStringExtra("AppId");
            backgroundColor = intent.getStringExtra("bgColor");
            foreColor = intent.getStringExtra("ForeColour");
            headerTextColor = intent.getStringExtra("HeaderTextColor");
            fontSize = intent.getStringExtra("FontSize");
            fontStyle = intent.getStringExtra("FontStyle");
            fontWeight = intent.getStringExtra("FontWeight");
            buttonFontSize = intent.getStringExtra("ButtonFontSize");
            buttonFontStyle = intent.getStringExtra("ButtonFontStyle");
            buttonFontWeight = intent.getStringExtra("ButtonFontWeight");
            headerFontSize = intent.getStringExtra("HeaderFontSize");
            headerFontStyle = intent.getStringExtra("HeaderFontStyle");
            headerFontWeight = intent.getStringExtra("HeaderFontWeight");
            locationId = intent.getStringExtra("LocationId");
            logoVisible = intent.getStringExtra("LogoVisible");
            titleVisible = intent.getStringExtra("TitleVisible");
            reorder = intent.getStringExtra("REORDER");
            cartSizeValue = intent.getStringExtra("Cartsizevalue");
            buttonTextColor = intent.getStringExtra("ButtonTextColor");
            tabColor = intent.getStringExtra("TabColor");
            String pageId = intent.getStringExtra("PageId");
            AppSettings.instance();
            viewOnly = intent.getStringExtra("ViewOnly");
            listPosition = intent.getIntExtra("ListPosition", 0);
        }
        // The PageStyles preferences take precedence: the style fields read here replace whatever
        // the intent or bundle supplied, and an absent key becomes the empty string, which the
        // styling below treats as unset. backgroundColor must then be empty or a string
        // Color.parseColor accepts, such as "#F5F5F5", or the background call below throws.
        SharedPreferences colorSettings = getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
        backgroundColor = colorSettings.getString("PageStylesBackgroundColor", "");
        fontStyle = colorSettings.getString("PageStylesBodyFont", "");
        foreColor = colorSettings.getString("PageStylesBodyTextColor", "");
        tabColor = colorSettings.getString("PageStylesButtonColor", "");
        buttonHighlightColor = colorSettings.getString("PageStylesButtonHighlightColor", "");
        buttonOpacity = colorSettings.getString("PageStylesButtonOpacity", "");
        buttonShadowColor = colorSettings.getString("PageStylesButtonShadowColor", "");
        buttonTextColor = colorSettings.getString("PageStylesButtonTextColor", "");
        buttonFontStyle = colorSettings.getString("PageStylesButtonTextFont", "");
        String showTitle = colorSettings.getString("PageStylesShowTitle", "");
        headerTextColor = colorSettings.getString("PageStylesTextColor", "");
        String titleBarColor = colorSettings.getString("PageStylesTitleBarColor", "");
        headerFontStyle = colorSettings.getString("PageStylesTitleBarFont", "");
        SharedPreferences preferences = getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        String icon = preferences.getString("IconsEnable", "");
        String style = preferences.getString("ThemeStyle", "");
        themeStyle = style;
        // appName, appId and companyId are also replaced from the Homesettings preferences, with
        // an empty string when a key is absent. Because getString is given a non-null default,
        // appId is never null afterwards, which the many appId.equalsIgnoreCase checks for stepped
        // and chain behaviour depend on.
        appName = preferences.getString("AppName", "");
        appId = preferences.getString("AppId", "");
        companyId = preferences.getString("CompanyId", "");
        SharedPreferences locationPref = getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
        locationId = locationPref.getString("locationid", "");
        TextView clickMessage = findViewById(R.id.click);
        AppSettings.instance();
        menuList = findViewById(R.id.listview1);
        LinearLayout backgroundLayout = findViewById(R.id.BgImageLayout);
        // An empty background colour falls back to white; any other value is parsed as a colour
        // string.
        backgroundLayout.setBackgroundColor(!backgroundColor.equalsIgnoreCase("") ? Color.parseColor(backgroundColor) : Color.WHITE);
        // Reads the same key again with the current locationId as default; when the key is present
        // both reads return the stored value, and when absent the earlier read has already set
        // locationId to the empty string.
        locationId = locationPref.getString("locationid", locationId);
        orderButton = findViewById(R.id.orderbtn);
        cartIcon = findViewById(R.id.cartimage);
        cartCountText = findViewById(R.id.cartsize);
        cartCountText.setTextColor(Color.WHITE);
        cartIcon.setVisibility(View.INVISIBLE);
        cartCountText.setVisibility(View.INVISIBLE);
        cart = new MenuDataStore();
        // Starts the cart badge at the number of cart lines; onResume, which runs after onCreate,
        // replaces it with the total quantity. With two lines whose quantities are 2 and 3, the
        // badge first reads 2 and then 5.
        cartCountText.setText(String.valueOf(MenuDataStore.itemNames.size()));
        RelativeLayout tabsLayout = findViewById(R.id.tabsLayout);
        titleBar = findViewById(R.id.title);
        backButton = findViewById(R.id.tbackbtn);
        String pageStylesPageName = colorSettings.getString("PageStylesPageName", "");
        String pageStylesCommonSettings = colorSettings.getString("PageStylesCommonSettings", "");
        // With PageStylesCommonSettings "true" the title is the page name remembered in
        // PageStylesOrderPageName; otherwise it is the PageStylesPageName preference, which is
        // empty when absent.
        if (pageStylesCommonSettings.equalsIgnoreCase("true")) {
            SharedPreferences pageOrderPreferences = getSharedPreferences("PageStylesOrderPageName", Context.MODE_PRIVATE);
            // The first run stores the current pageName and clears the first-start flag, so later
            // launches keep showing that first name even when a different PageName extra arrives.
            // If nothing was stored, the read below falls back to "Order".
            boolean pageStylesOrderPageNamefirstStart = pageOrderPreferences.getBoolean("PageStylesOrderPageNamefirstStart", true);
            if (pageStylesOrderPageNamefirstStart) {
                SharedPreferences.Editor editor = pageOrderPreferences.edit();
                editor.putString("OrderPageName", pageName);
                editor.putBoolean("PageStylesOrderPageNamefirstStart", false);
                editor.apply();
            }
            String orderPageName = pageOrderPreferences.getString("OrderPageName", "Order");
            headerText.setText(orderPageName);
        } else {
            headerText.setText(pageStylesPageName);
        }
        // Three cases for PageStylesShowTitle: "true" shows the title and uses the title-bar
        // colour, header font and header text colour; any other non-empty value and the empty
        // value both hide the title, tint the bar with the page background colour and force black
        // icons and badge text.
        if (!showTitle.equalsIgnoreCase("")) {
            if (showTitle.equalsIgnoreCase("true")) {
                headerText.setVisibility(View.VISIBLE);
                if (!titleBarColor.equalsIgnoreCase("")) {
                    titleBar.setBackground(AppUtils.buildSolidBackground(titleBarColor));
                    titleBar.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
                    Window window = getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // The status bar colour is the title-bar colour darkened to 80 percent per
                    // channel, keeping alpha. For #FF3366, red becomes round(255 * 0.8) = 204,
                    // green round(51 * 0.8) = 41 and blue round(102 * 0.8) = 82. The same
                    // computation is repeated below for the page background colour and in
                    // refreshMenuList for the section bar colour.
                    int parsedColor = Color.parseColor(titleBarColor);
                    int alpha = Color.alpha(parsedColor);
                    int red = Math.round(Color.red(parsedColor) * 0.8f);
                    int green = Math.round(Color.green(parsedColor) * 0.8f);
                    int blue = Math.round(Color.blue(parsedColor) * 0.8f);
                    StatusBarColorizer.applyStatusBarColor(blue, 255, alpha, Math.min(red, 255), Math.min(green, 255), window);
                }
                // The header font is applied to the title and the cart count. An unlisted name
                // leaves a null path, and the default typeface is used.
                if (!headerFontStyle.equalsIgnoreCase("")) {
                    Typeface typeface = null;
                    String fontPath = null;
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
                    typeface = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath);
                    headerText.setTypeface(typeface);
                    cartCountText.setTypeface(typeface);
                }
                // headerTextColor colours the title and badge text and, through a MULTIPLY filter,
                // the back and cart icons; MULTIPLY multiplies each icon pixel's channels by the
                // colour's, so white icon areas take the colour exactly and darker areas stay
                // darker.
                if (!headerTextColor.equalsIgnoreCase("")) {
                    headerText.setTextColor(Color.parseColor(headerTextColor));
                    cartCountText.setTextColor(Color.parseColor(headerTextColor));
                    backButton.setColorFilter(Color.parseColor(headerTextColor), PorterDuff.Mode.MULTIPLY);
                    cartIcon.setColorFilter(Color.parseColor(headerTextColor), PorterDuff.Mode.MULTIPLY);
                }
            } else {
                headerText.setVisibility(View.INVISIBLE);
                if (!backgroundColor.equalsIgnoreCase("")) {
                    titleBar.setBackground(AppUtils.buildSolidBackground(backgroundColor));
                    titleBar.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
                    Window window = getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    int parsedColor = Color.parseColor(backgroundColor);
                    int alpha = Color.alpha(parsedColor);
                    int red = Math.round(Color.red(parsedColor) * 0.8f);
                    int green = Math.round(Color.green(parsedColor) * 0.8f);
                    int blue = Math.round(Color.blue(parsedColor) * 0.8f);
                    StatusBarColorizer.applyStatusBarColor(blue, 255, alpha, Math.min(red, 255), Math.min(green, 255), window);
                }
                // With the title hidden, the badge and icons are forced to black whatever
                // headerTextColor holds.
                cartCountText.setTextColor(Color.parseColor("#000000"));
                backButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                cartIcon.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
            }
        } else {
            headerText.setVisibility(View.INVISIBLE);
            if (!backgroundColor.equalsIgnoreCase("")) {
                titleBar.setBackground(AppUtils.buildSolidBackground(backgroundColor));
                titleBar.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                int parsedColor = Color.parseColor(backgroundColor);
                int alpha = Color.alpha(parsedColor);
                int red = Math.round(Color.red(parsedColor) * 0.8f);
                int green = Math.round(Color.green(parsedColor) * 0.8f);
                int blue = Math.round(Color.blue(parsedColor) * 0.8f);

                StatusBarColorizer.applyStatusBarColor(blue, 255, alpha, Math.min(red, 255), Math.min(green, 255), window);

            }
            cartCountText.setTextColor(Color.parseColor("#000000"));
            backButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
            cartIcon.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
        }
        // Looks up the body font name in the same eight-name table used for the header font,
        // case-insensitively, and records the matching asset path in bodyFontPath.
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
            Typeface typeface = bodyFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), bodyFontPath);
        }
        // The title-bar back button repeats onBackPressed's stepped navigation with one
        // difference: from the last category it starts FoodOrdering rather than a new
        // MenuActivity. No branch finishes this activity.
        backButton.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings({"unchecked", "rawtypes"})
            @Override
            public void onClick(View v) {
                SharedPreferences restaurantPrefs = getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
                restaurantName = restaurantPrefs.getString("Restaurant", restaurantName);
                // The badge text is only ever set from String.valueOf of an int in this class, so
                // parseInt here receives a plain integer.
                int cartSize = Integer.parseInt(cartCountText.getText().toString());
                // this app shows the menu one category at a time
                if (appId.equalsIgnoreCase("YOUR_STEPPED_MENU_APP_ID")) {
                    // Step back through categories, with position 0 going to the home screen. With
                    // four categories, back from position 2 shows position 1, while back from
                    // position 3, the last, takes the else branch below because 3 is not less than
                    // 4 - 1.
                    if (listPosition == 0) {
                        openHome();
                    } else {
                        if (listPosition < allCategories.size() - 1) {
                            listPosition--;
                            visibleCategories.clear();
                            visibleCategories.add(allCategories.get(listPosition));

                            DisplayMetrics displayMetrics = new DisplayMetrics();
                            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                            int width = displayMetrics.widthPixels;
                            // Places the group indicator near the right edge: on a 1080-pixel-wide
                            // screen at density 3, dpToPx(50) is 150 and dpToPx(10) is 30, so the
                            // indicator spans pixels 930 to 1050.
                            int indicatorOffset = width - dpToPx(50);
                            int indicatorWidth = width - dpToPx(10);
                            menuList.setIndicatorBounds(indicatorOffset, indicatorWidth);

                            // A new adapter is built for each step because visibleCategories now
                            // holds a different single category; the same adapter object is also
                            // registered as the group-click listener.
                            menuAdapter = new MenuExpandableAdapter(MenuActivity.this, visibleCategories,
                                    companyName, employeeUserId, employeeName, employeeEmailId, userId,
                                    firstName, userEmail, lastName, logoUrl, companyId, pageName, appId, appName,
                                    locationId, reorder, addressId, backgroundColor, foreColor, buttonTextColor, tabColor,
                                    headerTextColor, fontStyle, buttonFontStyle, headerFontStyle);
                            menuList.setOnGroupClickListener(menuAdapter);
                            menuList.setAdapter(menuAdapter);
                            // Keeps at most one group open: expanding group 2 while group 0 is
                            // open collapses 0, scrolls to 2 and records 2 in expandedGroup.
                            // Collapsing only scrolls and leaves expandedGroup unchanged, so a
                            // later expansion may collapse a group that is already closed.
                            menuList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                                @Override
                                public void onGroupExpand(int groupPosition) {
                                    if (expandedGroup != -1 && groupPosition != expandedGroup) {
                                        menuList.collapseGroup(expandedGroup);
                                    }
                                    menuList.setSelection(groupPosition);
                                    expandedGroup = groupPosition;
                                }
                            });
                            menuList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
                                @Override
                                public void onGroupCollapse(int groupPosition) {
                                    menuList.setSelection(groupPosition);
                                }
                            });
                        } else {
                            // At the last category the back button opens FoodOrdering with
                            // ListPosition -1, without finishing this screen.
                            if (listPosition == allCategories.size() - 1) {
                                Intent intent = new Intent(MenuActivity.this, FoodOrdering.class);
                                intent.putExtra("ListPosition", -1);
                                MenuActivity.this.startActivity(intent);
                            }
                        }
                    }
                } else {
                    openHome();
                }
            }
        });

        // Splits today's date, formatted as yyyy-MM-dd, back into numbers for c1; the month is
        // reduced by one because Calendar months count from 0, so a formatted month of 03 becomes
        // index 2. dayOfWeek then holds 1 to 7 as Calendar defines it, with Sunday as 1.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate1 = sdf1.format(calendar.getTime());
        String[] d = currentDate1.split("-");
        int year = Integer.parseInt(d[0]);
        int month = Integer.parseInt(d[1]) - 1;
        int day = Integer.parseInt(d[2]);
        Calendar c1 = Calendar.getInstance();
        c1.set(year, month, day);
        int dayOfWeek = c1.get(Calendar.DAY_OF_WEEK);

        // The order button is restyled only when a button colour is set: text colour, a background
        // built from tabColor and the shadow colour with the argument 8, then a fixed opacity from
        // buttonOpacity.
        if (!tabColor.equalsIgnoreCase("")) {
            if (!buttonTextColor.equalsIgnoreCase("")) orderButton.setTextColor(Color.parseColor(buttonTextColor));
            // throws if the stored opacity is not a number
            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
            orderButton.setBackground(AppUtils.buildButtonBackground(MenuActivity.this, tabColor, buttonShadowColor, 8));
            float opacity;
            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                opacity = Float.parseFloat(buttonOpacity);
                AnimationHelper.fadeButton(opacity, opacity, true, orderButton);
            }
        }
        // Only changes the look on touch and always returns false, so the event still reaches the
        // button's own handling and the OnClickListener below runs on release.
        orderButton.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float opacity;
                // Press shows a background built from tabColor and buttonHighlightColor; release
                // and cancel both restore the normal background, text colour and opacity, so
                // dragging off the button does not leave it highlighted.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Pressing requires a stored buttonOpacity to parse; an empty value is skipped.
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    orderButton.setBackground(AppUtils.buildGradientBackground(MenuActivity.this, tabColor, buttonHighlightColor, 8));
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (!buttonTextColor.equalsIgnoreCase("")) orderButton.setTextColor(Color.parseColor(buttonTextColor));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    orderButton.setBackground(AppUtils.buildButtonBackground(MenuActivity.this, tabColor, buttonShadowColor, 8));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        opacity = Float.parseFloat(buttonOpacity);
                        // An AlphaAnimation from opacity to the same opacity with
                        // setFillAfter(true) keeps the button drawn at that alpha after the
                        // animation ends, for example at 0.7, without changing the view's own
                        // alpha property.
                        AlphaAnimation alpha1 = new AlphaAnimation(opacity, opacity);
                        alpha1.setFillAfter(true);
                        orderButton.startAnimation(alpha1);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!buttonTextColor.equalsIgnoreCase("")) orderButton.setTextColor(Color.parseColor(buttonTextColor));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    orderButton.setBackground(AppUtils.buildButtonBackground(MenuActivity.this, tabColor, buttonShadowColor, 8));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        opacity = Float.parseFloat(buttonOpacity);
                        AlphaAnimation alpha1 = new AlphaAnimation(opacity, opacity);
                        alpha1.setFillAfter(true);
                        orderButton.startAnimation(alpha1);

                    }
                }
                return false;
            }
        });
        // The order button moves the stepped menu forward one category and, from the last one,
        // opens the cart. When allCategories is empty, as for apps not in stepped mode or after a
        // start with ListPosition -1, size() - 1 is -1 and neither branch acts; the non-chain
        // loaders hide the button for apps that are neither chain nor stepped.
        orderButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SdCardPath")
            @SuppressWarnings({"unchecked", "rawtypes"})
            @Override
            public void onClick(View v) {
                // Forward step: with three categories, a tap at position 0 shows position 1, and a
                // tap at position 1 shows position 2 and relabels the button VIEW CART. The next
                // tap, at position 2, takes the else branch and goes to the cart.
                if (listPosition < allCategories.size() - 1) {
                    listPosition++;
                    visibleCategories.clear();
                    visibleCategories.add(allCategories.get(listPosition));
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int width = displayMetrics.widthPixels;
                    int indicatorOffset = width - dpToPx(50);
                    int indicatorWidth = width - dpToPx(10);
                    menuList.setIndicatorBounds(indicatorOffset, indicatorWidth);
                    menuAdapter = new MenuExpandableAdapter(MenuActivity.this, visibleCategories,
                            companyName, employeeUserId, employeeName, employeeEmailId, userId,
                            firstName, userEmail, lastName, logoUrl, companyId, pageName, appId, appName,
                            locationId, reorder, addressId, backgroundColor, foreColor,
                            buttonTextColor, tabColor, headerTextColor, fontStyle, buttonFontStyle, headerFontStyle);
                    menuList.setOnGroupClickListener(menuAdapter);
                    menuList.setAdapter(menuAdapter);
                    menuList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                        @Override
                        public void onGroupExpand(int groupPosition) {
                            if (expandedGroup != -1 && groupPosition != expandedGroup) {
                                menuList.collapseGroup(expandedGroup);
                            }
                            menuList.setSelection(groupPosition);
                            expandedGroup = groupPosition;
                        }
                    });
                    menuList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
                        @Override
                        public void onGroupCollapse(int groupPosition) {
                            menuList.setSelection(groupPosition);
                        }
                    });
                    if (listPosition == allCategories.size() - 1) {
                        orderButton.setText("VIEW CART");
                    }
                } else {
                    if (listPosition == allCategories.size() - 1) {
                        orderButton.setText("VIEW CART");
                        // The cart counts as empty when the item name list is empty; the notice is
                        // shown instead of opening SubmitOrder.
                        if (MenuDataStore.itemNames.size() == 0) {
                            showEmptyOrderDialog(MenuActivity.this);
                        } else {
                            // LOCATIONID is removed from LocationFoodOrder with commit, which
                            // finishes the write before SubmitOrder starts. The extras below pass
                            // on this screen's user, style and location values under the same keys
                            // the intent path of onCreate reads.
                            SharedPreferences locationIdTemPrefs = MenuActivity.this.getSharedPreferences("LocationFoodOrder", Context.MODE_PRIVATE);
                            locationIdTemPrefs.edit().remove("LOCATIONID").commit();
                            Intent intent = new Intent(appContext, SubmitOrder.class);
                            intent.putExtra("CompanyName", companyName);
                            intent.putExtra("EMPLOYEEUSERID", employeeUserId);
                            intent.putExtra("EMPLOYEENAME", employeeName);
                            intent.putExtra("EMPLOYEEMAILID", employeeEmailId);
                            intent.putExtra("UserId", userId);
                            intent.putExtra("FirstName", firstName);
                            intent.putExtra("LastName", lastName);
                            intent.putExtra("UserEmail", userEmail);
                            intent.putExtra("Logo", logoUrl);
                            intent.putExtra("AddressId", addressId);
                            intent.putExtra("KEY_COMPANYID", companyId);
                            intent.putExtra("PageName", pageName);
                            intent.putExtra("AppId", appId);
                            intent.putExtra("bgColor", backgroundColor);
                            intent.putExtra("ForeColour", foreColor);
                            intent.putExtra("AppName", appName);
                            intent.putExtra("ButtonTextColor", buttonTextColor);
                            intent.putExtra("TabColor", tabColor);
                            intent.putExtra("HeaderTextColor", headerTextColor);
                            intent.putExtra("FontSize", fontSize);
                            intent.putExtra("FontStyle", fontStyle);
                            intent.putExtra("FontWeight", fontWeight);
                            intent.putExtra("ButtonFontSize", buttonFontSize);
                            intent.putExtra("ButtonFontStyle", buttonFontStyle);
                            intent.putExtra("ButtonFontWeight", buttonFontWeight);
                            intent.putExtra("HeaderFontSize", headerFontSize);
                            intent.putExtra("HeaderFontStyle", headerFontStyle);
                            intent.putExtra("HeaderFontWeight", headerFontWeight);
                            intent.putExtra("LocationId", locationId);
                            intent.putExtra("REORDER", reorder);
                            intent.putExtra("TitleVisible", titleVisible);
                            intent.putExtra("LogoVisible", logoVisible);
                            intent.putExtra("ViewOnly", viewOnly);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        // The cart icon opens SubmitOrder directly from any step, but only while Internet_Service
        // reports a connection; otherwise it shows LoadingDialog with a retry button.
        cartIcon.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SdCardPath")
            @SuppressWarnings({"unchecked", "rawtypes"})
            @Override
            public void onClick(View v) {
                // Disabled at once so repeated taps do not open several screens. It is enabled
                // again by the empty-cart path, by the back key on the offline dialog, and by
                // onStart when this screen returns to the front; a tap that opens SubmitOrder
                // leaves the re-enabling to onStart.
                cartIcon.setEnabled(false);
                // Internet_Service.isConnected is a static flag read at tap time; no network check
                // is made here.
                if (Internet_Service.isConnected) {
                    if (MenuDataStore.itemNames.size() == 0) {
                        showEmptyOrderDialog(MenuActivity.this);
                        cartIcon.setEnabled(true);
                    } else {
                        SharedPreferences locationIdTemPrefs = MenuActivity.this.getSharedPreferences("LocationFoodOrder", Context.MODE_PRIVATE);
                        locationIdTemPrefs.edit().remove("LOCATIONID").commit();
                        Intent intent = new Intent(appContext, SubmitOrder.class);
                        intent.putExtra("CompanyName", companyName);
                        intent.putExtra("EMPLOYEEUSERID", employeeUserId);
                        intent.putExtra("EMPLOYEENAME", employeeName);
                        intent.putExtra("EMPLOYEEMAILID", employeeEmailId);
                        intent.putExtra("UserId", userId);
                        intent.putExtra("FirstName", firstName);
                        intent.putExtra("LastName", lastName);
                        intent.putExtra("UserEmail", userEmail);
                        intent.putExtra("Logo", logoUrl);
                        intent.putExtra("AddressId", addressId);
                        intent.putExtra("KEY_COMPANYID", companyId);
                        intent.putExtra("PageName", pageName);
                        intent.putExtra("AppId", appId);
                        intent.putExtra("bgColor", backgroundColor);
                        intent.putExtra("ForeColour", foreColor);
                        intent.putExtra("AppName", appName);
                        intent.putExtra("ButtonTextColor", buttonTextColor);
                        intent.putExtra("TabColor", tabColor);
                        intent.putExtra("HeaderTextColor", headerTextColor);
                        intent.putExtra("FontSize", fontSize);
                        intent.putExtra("FontStyle", fontStyle);
                        intent.putExtra("FontWeight", fontWeight);
                        intent.putExtra("ButtonFontSize", buttonFontSize);
                        intent.putExtra("ButtonFontStyle", buttonFontStyle);
                        intent.putExtra("ButtonFontWeight", buttonFontWeight);
                        intent.putExtra("HeaderFontSize", headerFontSize);
                        intent.putExtra("HeaderFontStyle", headerFontStyle);
                        intent.putExtra("HeaderFontWeight", headerFontWeight);
                        intent.putExtra("LocationId", locationId);
                        intent.putExtra("REORDER", reorder);
                        intent.putExtra("TitleVisible", titleVisible);
                        intent.putExtra("LogoVisible", logoVisible);
                        intent.putExtra("ViewOnly", viewOnly);
                        startActivity(intent);
                    }
                } else {
                    LoadingDialog.showDialog(MenuActivity.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    // Retry acts only once a connection is reported: it cancels the dialog and
                    // follows the same empty-cart or SubmitOrder path as a connected tap. While
                    // still offline a tap does nothing and the dialog stays open.
                    LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Internet_Service.isConnected) {
                                LoadingDialog.dialog.cancel();
                                if (MenuDataStore.itemNames.size() == 0) {
                                    showEmptyOrderDialog(MenuActivity.this);
                                    cartIcon.setEnabled(true);
                                } else {
                                    SharedPreferences locationIdTemPrefs = MenuActivity.this.getSharedPreferences("LocationFoodOrder", Context.MODE_PRIVATE);
                                    locationIdTemPrefs.edit().remove("LOCATIONID").commit();
                                    Intent intent = new Intent(appContext, SubmitOrder.class);
                                    intent.putExtra("CompanyName", companyName);
                                    intent.putExtra("EMPLOYEEUSERID", employeeUserId);
                                    intent.putExtra("EMPLOYEENAME", employeeName);
                                    intent.putExtra("EMPLOYEEMAILID", employeeEmailId);
                                    intent.putExtra("UserId", userId);
                                    intent.putExtra("FirstName", firstName);
                                    intent.putExtra("LastName", lastName);
                                    intent.putExtra("UserEmail", userEmail);
                                    intent.putExtra("Logo", logoUrl);
                                    intent.putExtra("AddressId", addressId);
                                    intent.putExtra("KEY_COMPANYID", companyId);
                                    intent.putExtra("PageName", pageName);
                                    intent.putExtra("AppId", appId);
                                    intent.putExtra("bgColor", backgroundColor);
                                    intent.putExtra("ForeColour", foreColor);
                                    intent.putExtra("AppName", appName);
                                    intent.putExtra("ButtonTextColor", buttonTextColor);
                                    intent.putExtra("TabColor", tabColor);
                                    intent.putExtra("HeaderTextColor", headerTextColor);
                                    intent.putExtra("FontSize", fontSize);
                                    intent.putExtra("FontStyle", fontStyle);
                                    intent.putExtra("FontWeight", fontWeight);
                                    intent.putExtra("ButtonFontSize", buttonFontSize);
                                    intent.putExtra("ButtonFontStyle", buttonFontStyle);
                                    intent.putExtra("ButtonFontWeight", buttonFontWeight);
                                    intent.putExtra("HeaderFontSize", headerFontSize);
                                    intent.putExtra("HeaderFontStyle", headerFontStyle);
                                    intent.putExtra("HeaderFontWeight", headerFontWeight);
                                    intent.putExtra("LocationId", locationId);
                                    intent.putExtra("REORDER", reorder);
                                    intent.putExtra("TitleVisible", titleVisible);
                                    intent.putExtra("LogoVisible", logoVisible);
                                    intent.putExtra("ViewOnly", viewOnly);
                                    startActivity(intent);
                                }
                            }
                        }
                    });
                    // Consumes every key by returning true; only the back key dismisses the
                    // dialog, and it also re-enables the cart icon so the user can tap again.
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                cartIcon.setEnabled(true);
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }
        });

        // Everything from here sits in one try block, so a failure at any step skips the steps
        // after it, including the menu load. LIST is read from the default preferences; when it is
        // absent getString returns null, Gson returns null for that input, and the size() call
        // below throws into the outer catch.
        try {
            locationEntries.clear();
            SharedPreferences sp1 = PreferenceManager.getDefaultSharedPreferences(this);
            String listString = sp1.getString("LIST", null);
            Gson parser = new Gson();
            UserListTypeToken token = new UserListTypeToken(this);
            // token.getType() gives Gson the target type, so the stored JSON is read as a list of
            // string maps.
            ArrayList<HashMap<String, String>> mainArrayList = (ArrayList<HashMap<String, String>>) parser.fromJson(listString, token.getType());
            for (int i = 0; i < mainArrayList.size(); i++) {
                // Entries are kept only when their LocationId is not "0" and equals the current
                // locationId, ignoring case; each entry needs a LocationId key, since a null from
                // get would make equalsIgnoreCase throw.
                if (!mainArrayList.get(i).get("LocationId").equalsIgnoreCase("0")) {
                    if (mainArrayList.get(i).get("LocationId").equalsIgnoreCase(locationId)) {
                        locationEntries.add(mainArrayList.get(i));
                    }
                }
            }
            // With one match its CustomOrderTypes is taken; with several the loop leaves the last
            // match's value; with none customOrderTypes keeps its earlier value, null on a fresh
            // activity, which loadMenu treats as no custom order types.
            if (locationEntries.size() == 1) {
                customOrderTypes = locationEntries.get(0).get("CustomOrderTypes");
            } else {
                for (int i = 0; i < locationEntries.size(); i++) {
                    customOrderTypes = locationEntries.get(i).get("CustomOrderTypes");
                }
            }
            // Each reply is matched back to its call by the action string passed as the last
            // argument of send, and handled whenever it arrives rather than in the order sent.
            requestOrderTypes();
            try {

                // GeneralSettings is requested with locationId appended as a query value; its
                // reply reaches parseGeneralSettings. A failure while sending is printed and does
                // not stop refreshMenuList below.
                String url = "RestaurantAppService.svc/json/GeneralSettings/?APIKEY=YOUR_API_KEY" + "&LocationId=" + locationId;
                GeneralSettingsRequest request = new GeneralSettingsRequest();
                request.send(responseListener, url, "GeneralSettings");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Shows the menu from the local tables or, when a refresh is due, requests it from the
            // server; the request's reply is handled later by loadMenu.
            refreshMenuList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a cancelable notice that the order is empty, with an OK button handled by
     * MenuDismissListener. It is static and takes the activity, so listeners call it with
     * MenuActivity.this, and it reads that activity's fontStyle for the button and message
     * typeface.
     */
    public static void showEmptyOrderDialog(MenuActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setMessage("Please add items to your order");
        builder.setPositiveButton("OK", new MenuDismissListener(activity));

        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.show();

        TextView messageText = dialog.findViewById(android.R.id.message);
        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

        // Converts the pixel dimension back to a dp number for setTextSize, which treats its value
        // as scaled pixels: a 32-pixel dimension at density 2.0 gives 16. The int cast drops any
        // fraction, so 33 pixels at density 2.0 also gives 16.
        int textSize = (int) (activity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / activity.getResources().getDisplayMetrics().density);
        button.setTextSize(textSize);
        int textSizeMessage = (int) (activity.getResources().getDimension(R.dimen.alertdialog_message_text_size) / activity.getResources().getDisplayMetrics().density);
        DialogStyler.styleDialog(messageText, textSizeMessage, button, Color.BLACK, Color.BLACK);

        String textFontStyle = activity.fontStyle;
        if (textFontStyle != null && !textFontStyle.equalsIgnoreCase("")) {
            String fontPath = null;
            if (activity.fontStyle.equalsIgnoreCase("Arial")) {
                fontPath = "fonts/arial.ttf";
            } else if (activity.fontStyle.equalsIgnoreCase("Courier New")) {
                fontPath = "fonts/courier new.ttf";
            } else if (activity.fontStyle.equalsIgnoreCase("Georgia")) {
                fontPath = "fonts/georgia regular.ttf";
            } else if (activity.fontStyle.equalsIgnoreCase("Times New Roman")) {
                fontPath = "fonts/times new roman regular.ttf";
            } else if (activity.fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                fontPath = "fonts/Trebuchet MS.ttf";
            } else if (activity.fontStyle.equalsIgnoreCase("Verdana")) {
                fontPath = "fonts/verdana regular.ttf";
            } else if (activity.fontStyle.equalsIgnoreCase("Cambria")) {
                fontPath = "fonts/cambria.ttf";
            } else if (activity.fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                fontPath = "fonts/franklin gothic book.ttf";
            }

            // A font name outside the list leaves fontPath null, and the default typeface is used.
            Typeface typeface = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(activity.getAssets(), fontPath);
            button.setTypeface(typeface);
            messageText.setTypeface(typeface);
        }
    }

    /**
     * Single callback for all three requests, chosen by the action string given when each was
     * sent: GetAdvancedPickupSettingsByLocationId goes to parseOrderTypes, GeneralSettings to
     * parseGeneralSettings and GetNewMenuCategories to loadMenu. An unknown action is ignored, and
     * an exception thrown while handling a reply is printed and dropped.
     */
    public ResponseListener responseListener = new ResponseListener() {
        @Override
        public void onResponse(JSONObject jsonObject, String action) {
            try {
                if (action.equalsIgnoreCase("GetAdvancedPickupSettingsByLocationId")) {
                    parseOrderTypes(jsonObject);
                } else if (action.equalsIgnoreCase("GeneralSettings")) {
                    parseGeneralSettings(jsonObject);
                } else if (action.equalsIgnoreCase("GetNewMenuCategories")) {
                    loadMenu(jsonObject);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError() {
            // On any request error the progress display is dismissed.
            AppController.dismissProgressHud();
        }
    };

    /**
     * Stores a GetNewMenuCategories reply in the local tables and shows it. Each category becomes
     * a CategoriesDB row, each of its items a MenuSubCategories row under the category id, and
     * each sub item a MenuSubCategories row under its item's id. The categories are then read back
     * from the table, filtered for the chain app or narrowed to one step, and bound to a new
     * adapter.
     */
    public void loadMenu(JSONObject jsonObject) {
        SharedPreferences orderPrefs = getSharedPreferences("MenuOrderType", MODE_PRIVATE);
        // The order type is read before parsing so it can be stored in MenuStoredOrderType once
        // the tables are filled; refreshMenuList compares the two values to decide whether the
        // cache still matches.
        String localOrderType = orderPrefs.getString("OrderType", "");
        try {

            JSONArray menuItemsJson;
            MenuItemRepository menuItemRepository = new MenuItemRepository(MenuActivity.this);
            // A reply without MenuList, or with an empty one, ends the load: the progress display
            // is dismissed and a non-cancelable dialog finishes the activity when OK is pressed,
            // with nothing written to the tables.
            if (jsonObject.has("MenuList")) {
                menuItemsJson = jsonObject.getJSONArray("MenuList");
                if (menuItemsJson.length() == 0) {
                    AppController.dismissProgressHud();
                    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MenuActivity.this);
                    alertDialogBuilder.setMessage(getResources().getString(R.string.app_name) + " doesn't have order menu");
                    alertDialogBuilder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    MenuActivity.this.finish();
                                }
                            });
                    alertDialogBuilder.setCancelable(false);
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                    TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
                    // Both the negative and positive buttons are sized and given the body
                    // typeface; only the positive one has a label and listener here.
                    Button button1 = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    Button button2 = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    button1.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                    button2.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                    textView.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density));
                    if (!fontStyle.equalsIgnoreCase("")) {
                        String fontPath = null;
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
                        Typeface typeface = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath);
                        button1.setTypeface(typeface);
                        button2.setTypeface(typeface);
                        textView.setTypeface(typeface);
                    }
                    return;
                }
            } else {
                AppController.dismissProgressHud();
                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MenuActivity.this);
                alertDialogBuilder.setMessage(getResources().getString(R.string.app_name) + " doesn't have order menu");
                alertDialogBuilder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                MenuActivity.this.finish();
                            }
                        });
                alertDialogBuilder.setCancelable(false);
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
                TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
                Button button1 = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                Button button2 = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button1.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                button2.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                textView.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density));
                if (!fontStyle.equalsIgnoreCase("")) {
                    String fontPath = null;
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
                    Typeface typeface = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath);
                    button1.setTypeface(typeface);
                    button2.setTypeface(typeface);
                    textView.setTypeface(typeface);
                }
                return;
            }
            for (int i = 0; i < menuItemsJson.length(); i++) {
                JSONObject menu_obj1 = menuItemsJson.getJSONObject(i);
                // getString throws when a key is absent, so every category must carry each of
                // these keys; the JSONException is caught at the end of the method and stops the
                // load, leaving rows already written in the tables. For a JSON null, org.json's
                // getString returns the text "null", which is why the isNull checks below replace
                // ThumbnailURL and Description with an empty string.
                String Active = menu_obj1.getString("Active"), AllLocations = menu_obj1.getString("AllLocations"), AppId = menu_obj1.getString("AppId"), CatTimings = menu_obj1.getString("CatTimings"),
                        CategoryId = menu_obj1.getString("CategoryId"), Description = menu_obj1.getString("Description"), EntityType = menu_obj1.getString("EntityType"), ThumbnailURL = menu_obj1.getString("ThumbnailURL"),
                        TimePeriodId = menu_obj1.getString("TimePeriodId"), TimePeriodName = menu_obj1.getString("TimePeriodName"), TimeStatus = menu_obj1.getString("TimeStatus"),
                        ViewOnly = menu_obj1.getString("ViewOnly"), Name = menu_obj1.getString("Name");

                // the menu is view only when the location offers no order type at all
                if (hasDelivery != null) {
                    if (hasPickup != null) {
                        // This runs only after parseOrderTypes has set both flags. Until its
                        // response arrives, each category keeps the ViewOnly value the server
                        // sent. It reads hasShipping directly, and a null customOrderTypes
                        // counts as empty.
                        if (hasDelivery.equalsIgnoreCase("false") && hasPickup.equalsIgnoreCase("false") && (customOrderTypes == null || customOrderTypes.equalsIgnoreCase("")) && hasShipping.equalsIgnoreCase("false")) {
                            ViewOnly = "true";
                        } else {
                            ViewOnly = "false";
                        }
                    }
                }
                if (!menu_obj1.isNull("ThumbnailURL")) {
                    ThumbnailURL = menu_obj1.getString("ThumbnailURL");
                } else {
                    ThumbnailURL = "";
                }
                if (!menu_obj1.isNull("Description")) {
                    Description = menu_obj1.getString("Description");
                } else {
                    Description = "";
                }
                // A new helper and writable database are opened for each category and closed right
                // after its single insert.
                CategoryDbHelper categoryDbHelper = new CategoryDbHelper(MenuActivity.this);
                SQLiteDatabase catDb = categoryDbHelper.getWritableDatabase();
                ContentValues catContent = new ContentValues();
                catContent.put("CategoryId", CategoryId);
                catContent.put("Name", Name);
                catContent.put("Active", Active);
                catContent.put("AllLocations", AllLocations);
                catContent.put("AppId", AppId);
                catContent.put("CatTimings", CatTimings);
                catContent.put("Description", Description);
                catContent.put("EntityType", EntityType);
                catContent.put("ThumbnailURL", ThumbnailURL);
                catContent.put("TimePeriodId", TimePeriodId);
                catContent.put("TimePeriodName", TimePeriodName);
                catContent.put("TimeStatus", TimeStatus);
                catContent.put("ViewOnly", ViewOnly);
                catDb.insert("CategoriesDB", null, catContent);
                catDb.close();
                // Item must be present as an array for every category, even when empty; an absent
                // key throws like the string reads above.
                JSONArray menuItemArray = menu_obj1.getJSONArray("Item");
                for (int j = 0; j < menuItemArray.length(); j++) {
                    JSONObject sub_menu_obj = menuItemArray.getJSONObject(j);
                    String Active1 = sub_menu_obj.getString("Active"), Catering = sub_menu_obj.getString("Catering"), Description1 = sub_menu_obj.getString("Description"),
                            EntityType1 = sub_menu_obj.getString("EntityType"), GlutenFreeItem = sub_menu_obj.getString("GlutenFreeItem"),
                            Id = sub_menu_obj.getString("Id"), Name1 = sub_menu_obj.getString("Name"), Ordering = sub_menu_obj.getString("Ordering"), PickUp = sub_menu_obj.getString("PickUp"),
                            PopularItem = sub_menu_obj.getString("PopularItem"), Price = sub_menu_obj.getString("Price"), RawItem = sub_menu_obj.getString("RawItem"), Shipping = sub_menu_obj.getString("Shipping"),
                            SpicyItem = sub_menu_obj.getString("SpicyItem"), ThumbnailURL1 = sub_menu_obj.getString("ThumbnailURL"), Vegetarian = sub_menu_obj.getString("Vegetarian"),
                            ImageUrl = sub_menu_obj.getString("ImageUrl"), RecipeExist = sub_menu_obj.getString("RecipeExist"), VideoLinkURL = sub_menu_obj.getString("VideoLinkURL");
                    // The same replacement of the "null" text as for categories: RecipeExist,
                    // VideoLinkURL, ThumbnailURL, Description and ImageUrl become empty strings
                    // when the JSON value is null. Price is stored exactly as read at item level.
                    if (sub_menu_obj.isNull("RecipeExist")) {
                        RecipeExist = "";
                    }
                    if (sub_menu_obj.isNull("VideoLinkURL")) {
                        VideoLinkURL = "";
                    }
                    if (sub_menu_obj.isNull("ThumbnailURL")) {
                        ThumbnailURL1 = "";
                    }
                    if (sub_menu_obj.isNull("Description")) {
                        Description1 = "";
                    }
                    if (sub_menu_obj.isNull("ThumbnailURL")) {
                        ThumbnailURL1 = "";
                    }
                    if (sub_menu_obj.isNull("ImageUrl")) {
                        ImageUrl = "";
                    }
                    SQLiteDatabase itemDb = menuItemRepository.getWritableDatabase();
                    ContentValues itemContent = new ContentValues();
                    itemContent.put("CategoryId", CategoryId);
                    itemContent.put("Id", Id);
                    itemContent.put("Active", Active1);
                    itemContent.put("Catering", Catering);
                    itemContent.put("Description", Description1);
                    itemContent.put("EntityType", EntityType1);
                    itemContent.put("GlutenFreeItem", GlutenFreeItem);
                    itemContent.put("Name", Name1);
                    itemContent.put("Ordering", Ordering);
                    itemContent.put("PickUp", PickUp);
                    itemContent.put("PopularItem", PopularItem);
                    itemContent.put("Price", Price);
                    itemContent.put("RawItem", RawItem);
                    itemContent.put("Shipping", Shipping);
                    itemContent.put("SpicyItem", SpicyItem);
                    itemContent.put("ThumbnailURL", ThumbnailURL1);
                    itemContent.put("Vegetarian", Vegetarian);
                    itemContent.put("ImageUrl", ImageUrl);
                    itemContent.put("RecipeExist", RecipeExist);
                    itemContent.put("VideoLinkURL", VideoLinkURL);
                    // Items are written through menuItemRepository's database, which is opened and
                    // closed for each row.
                    itemDb.insert("MenuSubCategories", null, itemContent);
                    itemDb.close();
                    // SubItem is optional: isNull is true for an absent key as well as a null
                    // value, so either case skips the loop, unlike the item-level Item array,
                    // which must exist.
                    if (!sub_menu_obj.isNull("SubItem")) {
                        JSONArray subItemArray = sub_menu_obj.getJSONArray("SubItem");
                        for (int k = 0; k < subItemArray.length(); k++) {
                            JSONObject subSubItemObj = subItemArray.getJSONObject(k);
                            String Active2 = subSubItemObj.getString("Active"), Catering1 = subSubItemObj.getString("Catering"),
                                    Description2 = subSubItemObj.getString("Description"), EntityType2 = subSubItemObj.getString("EntityType"),
                                    GlutenFreeItem1 = subSubItemObj.getString("GlutenFreeItem"), Id1 = subSubItemObj.getString("Id"),
                                    Name2 = subSubItemObj.getString("Name"), Ordering1 = subSubItemObj.getString("Ordering"), PickUp1 = subSubItemObj.getString("PickUp"),
                                    PopularItem1 = subSubItemObj.getString("PopularItem"), Price1 = subSubItemObj.getString("Price"), RawItem1 = subSubItemObj.getString("RawItem"),
                                    Shipping1 = subSubItemObj.getString("Shipping"), SpicyItem1 = subSubItemObj.getString("SpicyItem"), ThumbnailURL2 = subSubItemObj.getString("ThumbnailURL"),
                                    Vegetarian1 = subSubItemObj.getString("Vegetarian"), ImageUrl1 = subSubItemObj.getString("ImageUrl"), RecipeExist1 = subSubItemObj.getString("RecipeExist"),
                                    VideoLinkURL1 = subSubItemObj.getString("VideoLinkURL");
                            if (subSubItemObj.isNull("RecipeExist")) {
                                RecipeExist1 = "";
                            }
                            if (subSubItemObj.isNull("VideoLinkURL")) {
                                VideoLinkURL1 = "";
                            }
                            if (subSubItemObj.isNull("ImageUrl")) {
                                ImageUrl1 = "";
                            }
                            if (subSubItemObj.isNull("ThumbnailURL")) {
                                ThumbnailURL2 = "";
                            }
                            if (subSubItemObj.isNull("ThumbnailURL")) {
                                ThumbnailURL2 = "";
                            }
                            if (subSubItemObj.isNull("Description")) {
                                Description2 = "";
                            }
                            // Sub items, unlike items, also turn a null Price into an empty
                            // string.
                            if (subSubItemObj.isNull("Price")) {
                                Price1 = "";
                            }
                            // sub items are stored under the id of their parent item
                            SQLiteDatabase itemDb1 = menuItemRepository.getWritableDatabase();
                            ContentValues itemContent1 = new ContentValues();
                            itemContent1.put("CategoryId", Id);
                            itemContent1.put("Id", Id1);
                            itemContent1.put("Active", Active2);
                            itemContent1.put("Catering", Catering1);
                            itemContent1.put("Description", Description2);
                            itemContent1.put("EntityType", EntityType2);
                            itemContent1.put("GlutenFreeItem", GlutenFreeItem1);
                            itemContent1.put("Name", Name2);
                            itemContent1.put("Ordering", Ordering1);
                            itemContent1.put("PickUp", PickUp1);
                            itemContent1.put("PopularItem", PopularItem1);
                            itemContent1.put("Price", Price1);
                            itemContent1.put("RawItem", RawItem1);
                            itemContent1.put("Shipping", Shipping1);
                            itemContent1.put("SpicyItem", SpicyItem1);
                            itemContent1.put("ThumbnailURL", ThumbnailURL2);
                            itemContent1.put("Vegetarian", Vegetarian1);
                            itemContent1.put("ImageUrl", ImageUrl1);
                            itemContent1.put("RecipeExist", RecipeExist1);
                            itemContent1.put("VideoLinkURL", VideoLinkURL1);
                            itemDb1.insert("MenuSubCategories", null, itemContent1);
                            itemDb1.close();
                        }
                    }
                }
            }
            // The first commit clears the file and the second stores the order type, so
            // MenuStoredOrderType then holds only OrderType. Setting MenuRefreshStatusList to
            // "False" next tells refreshMenuList that the tables are current; together they let a
            // later load with the same order type read the tables instead of calling the server.
            SharedPreferences.Editor MenuEditor = getSharedPreferences("MenuStoredOrderType", MODE_PRIVATE).edit();
            MenuEditor.clear();
            MenuEditor.commit();
            MenuEditor.putString("OrderType", localOrderType);
            MenuEditor.commit();
            SharedPreferences.Editor MenuCheck = MenuActivity.this.getSharedPreferences("MenuRefreshCheck", MODE_PRIVATE).edit();
            MenuCheck.putString("MenuRefreshStatusList", "False");
            MenuCheck.commit();
            // Only this app id filters categories by the "Menu" choice. If that choice is neither
            // "catering" nor "Order", resultsRecord stays empty and no categories are added.
            boolean chainId = appId.equalsIgnoreCase("YOUR_CHAIN_APP_ID");
            // In this branch the order button's visibility is not changed, so it keeps whatever
            // the layout or an earlier call gave it.
            if (chainId) {
                CategoryDbHelper categoryDbHelper = new CategoryDbHelper(MenuActivity.this);
                SharedPreferences restaurantPrefs = getSharedPreferences("deliveryOrPickupcheck", Context.MODE_PRIVATE);
                String deliveryOrPickupMenu = restaurantPrefs.getString("Menu", "");
                List<CategoryEntry> resultsRecord = new ArrayList<>();
                if (deliveryOrPickupMenu.equalsIgnoreCase("catering")) {
                    resultsRecord = categoryDbHelper.getCategoriesByCatering("Catering");
                } else if (deliveryOrPickupMenu.equalsIgnoreCase("Order")) {
                    resultsRecord = categoryDbHelper.getCategoriesByCatering("Order");
                }
                for (CategoryEntry rn1 : resultsRecord) {
                    HashMap<String, String> map1 = new HashMap<String, String>();
                    map1.put("CategoryId", rn1.getCategoryId());
                    map1.put("Name", rn1.getName());
                    map1.put("Active", rn1.getActive());
                    map1.put("AllLocations", rn1.getAllLocations());
                    map1.put("AppId", rn1.getAppId());
                    map1.put("CatTimings", rn1.getCatTimings());
                    map1.put("Description", rn1.getDescription());
                    map1.put("EntityType", rn1.getEntityType());
                    map1.put("ThumbnailURL", rn1.getThumbnailUrl());
                    map1.put("TimePeriodId", rn1.getTimePeriodId());
                    map1.put("TimePeriodName", rn1.getTimePeriodName());
                    map1.put("TimeStatus", rn1.getTimeStatus());
                    map1.put("ViewOnly", rn1.getViewOnly());
                    visibleCategories.add(map1);
                }
            } else {
                CategoryDbHelper categoryDbHelper = new CategoryDbHelper(MenuActivity.this);
                ArrayList<CategoryEntry> resultsRecord = (ArrayList<CategoryEntry>) categoryDbHelper.getAllCategories();
                for (CategoryEntry rc : resultsRecord) {
                    HashMap<String, String> map2 = new HashMap<String, String>();
                    map2.put("CategoryId", rc.getCategoryId());
                    map2.put("Name", rc.getName());
                    map2.put("Active", rc.getActive());
                    map2.put("AllLocations", rc.getAllLocations());
                    map2.put("AppId", rc.getAppId());
                    map2.put("CatTimings", rc.getCatTimings());
                    map2.put("Description", rc.getDescription());
                    map2.put("EntityType", rc.getEntityType());
                    map2.put("ThumbnailURL", rc.getThumbnailUrl());
                    map2.put("TimePeriodId", rc.getTimePeriodId());
                    map2.put("TimePeriodName", rc.getTimePeriodName());
                    map2.put("TimeStatus", rc.getTimeStatus());
                    map2.put("ViewOnly", rc.getViewOnly());
                    visibleCategories.add(map2);
                }
                // Stepped mode. A listPosition of -1 is reset to 0 and visibleCategories keeps
                // every category, with allCategories left empty; any other value copies the list
                // into allCategories and keeps only the entry at listPosition, so with five
                // categories and listPosition 2 only the third is shown.
                if (appId.equalsIgnoreCase("YOUR_STEPPED_MENU_APP_ID")) {
                    if (listPosition == -1) {
                        listPosition = 0;
                    } else {
                        if (visibleCategories.size() != 0) {
                            allCategories.addAll(visibleCategories);
                            visibleCategories.clear();
                            visibleCategories.add(allCategories.get(listPosition));
                            if (visibleCategories.size() != 0) {
                                // After the one-category list is built the order button is made
                                // visible; in the -1 case above its visibility is left as it was.
                                orderButton.setVisibility(View.VISIBLE);
                            } else {
                                orderButton.setVisibility(View.GONE);
                            }

                        }
                    }
                } else {
                    // Apps that are neither the chain app nor stepped hide the order button.
                    orderButton.setVisibility(View.GONE);
                }
            }

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            int indicatorOffset = width - dpToPx(50);
            int indicatorWidth = width - dpToPx(10);
            menuList.setIndicatorBounds(indicatorOffset, indicatorWidth);
            menuAdapter = new MenuExpandableAdapter(MenuActivity.this, visibleCategories, companyName, employeeUserId, employeeName,
                    employeeEmailId, userId, firstName, userEmail, lastName, logoUrl, companyId, pageName, appId, appName,
                    locationId, reorder, addressId, backgroundColor, foreColor, buttonTextColor, tabColor, headerTextColor,
                    fontStyle, buttonFontStyle, headerFontStyle);
            menuList.setOnGroupClickListener(menuAdapter);
            menuList.setAdapter(menuAdapter);
            menuList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                @Override
                public void onGroupExpand(int groupPosition) {
                    if (expandedGroup != -1 && groupPosition != expandedGroup) {
                        menuList.collapseGroup(expandedGroup);
                    }
                    menuList.setSelection(groupPosition);
                    expandedGroup = groupPosition;
                }
            });
            menuList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
                @Override
                public void onGroupCollapse(int groupEPosition) {
                    menuList.setSelection(groupEPosition);
                }
            });
            // The progress display is dismissed here after a completed load, or earlier for an
            // empty reply; a JSONException jumps past this line to the catch.
            AppController.dismissProgressHud();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides whether the cached menu can be shown. A refresh is due unless the stored and current
     * order types match, ignoring case, and MenuRefreshStatusList is "false"; it is also due when
     * the category table is empty. A refresh empties both tables and requests the menu; otherwise
     * the tables are read back as loadMenu does. In both cases the MenuColorssettings1 section
     * colours are then applied, before any reply arrives.
     */
    public void refreshMenuList() {
        SharedPreferences MenuCheck = getSharedPreferences("MenuRefreshCheck", MODE_PRIVATE);
        String MenuRefreshStatusList = MenuCheck.getString("MenuRefreshStatusList", "True");
        SharedPreferences StoredOrderType = getSharedPreferences("MenuStoredOrderType", Context.MODE_PRIVATE);
        String StoredOrder = StoredOrderType.getString("OrderType", "");
        SharedPreferences OrderType = getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
        String op = OrderType.getString("OrderType", "");
        String refresh = null;
        // Worked cases: stored "Delivery" with current "Pickup" gives "true" through the last
        // branch; both "Pickup" with status "False" gives "false"; both "Pickup" with the default
        // "True" gives "true". Every combination reaches one of these branches, so refresh is
        // never null at the check below.
        if (StoredOrder.equalsIgnoreCase(op) && MenuRefreshStatusList.equalsIgnoreCase("true")) {
            refresh = "true";
        } else if (StoredOrder.equalsIgnoreCase(op) && MenuRefreshStatusList.equalsIgnoreCase("false")) {
            refresh = "false";
        } else if (StoredOrder.equalsIgnoreCase(op)) {
            refresh = "true";
        } else if (!StoredOrder.equalsIgnoreCase(op)) {
            refresh = "true";
        }
        // Reading the categories first lets an empty table force a refresh even when the stored
        // flags say the cache is current.
        CategoryDbHelper categoryDbHelper1 = new CategoryDbHelper(MenuActivity.this);
        List<CategoryEntry> resultsRecord1 = categoryDbHelper1.getAllCategories();
        if (refresh.equalsIgnoreCase("true") || resultsRecord1.size() == 0) {
            // drop the cached menu and load it again from the server
            CategoryDbHelper categoryDbHelper = new CategoryDbHelper(MenuActivity.this);
            SQLiteDatabase db1 = categoryDbHelper.getWritableDatabase();
            categoryDbHelper.onUpgrade(db1, 1, 2);
            MenuItemRepository menuItemRepository = new MenuItemRepository(MenuActivity.this);
            SQLiteDatabase db = menuItemRepository.getWritableDatabase();
            menuItemRepository.onUpgrade(db, 1, 2);
            // The request carries the current MenuOrderType value; loadMenu reads the same
            // preference again when the reply arrives and stores it as MenuStoredOrderType.
            SharedPreferences OrderType1 = getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
            String localOrderType = OrderType1.getString("OrderType", "");
            try {
                JSONObject menu_obj = new JSONObject();
                menu_obj.put("AppId", appId);
                menu_obj.put("GetAction", "GetNewMenuCategories");
                menu_obj.put("LocationId", locationId);
                menu_obj.put("OrderType", localOrderType);
                ServiceRequest req = new ServiceRequest();
                String menuUrl = "MobileAppservice.svc/json/GetNewMenuCategories?APIKEY=YOUR_API_KEY";
                req.send(responseListener, menu_obj, menuUrl, "GetNewMenuCategories");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Cached path: the same selection as in loadMenu, reading CategoryEntry's fields
            // directly rather than through its getters.
            boolean chainId = appId.equalsIgnoreCase("YOUR_CHAIN_APP_ID");
            if (chainId) {
                CategoryDbHelper categoryDbHelper = new CategoryDbHelper(MenuActivity.this);
                SharedPreferences restaurantPrefs = getSharedPreferences("deliveryOrPickupcheck", Context.MODE_PRIVATE);
                String deliveryOrPickupMenu = restaurantPrefs.getString("Menu", "");
                List<CategoryEntry> resultsRecord = new ArrayList<>();
                if (deliveryOrPickupMenu.equalsIgnoreCase("catering")) {
                    resultsRecord = categoryDbHelper.getCategoriesByCatering("Catering");
                } else if (deliveryOrPickupMenu.equalsIgnoreCase("Order")) {
                    resultsRecord = categoryDbHelper.getCategoriesByCatering("Order");
                }
                // In this branch the loop skips records when the "Menu" choice matches neither
                // value; an unmatched choice leaves resultsRecord empty.
                for (CategoryEntry rn1 : resultsRecord) {
                    HashMap<String, String> map1;
                    if (deliveryOrPickupMenu.equalsIgnoreCase("catering")) {
                        map1 = new HashMap<String, String>();
                        map1.put("CategoryId", rn1.categoryId);
                        map1.put("Name", rn1.name);
                        map1.put("Active", rn1.active);
                        map1.put("AllLocations", rn1.allLocations);
                        map1.put("AppId", rn1.appId);
                        map1.put("CatTimings", rn1.catTimings);
                        map1.put("Description", rn1.description);
                        map1.put("EntityType", rn1.entityType);
                        map1.put("ThumbnailURL", rn1.thumbnailUrl);
                        map1.put("TimePeriodId", rn1.timePeriodId);
                        map1.put("TimePeriodName", rn1.timePeriodName);
                        map1.put("TimeStatus", rn1.timeStatus);
                    } else if (deliveryOrPickupMenu.equalsIgnoreCase("Order")) {
                        map1 = new HashMap<String, String>();
                        map1.put("CategoryId", rn1.categoryId);
                        map1.put("Name", rn1.name);
                        map1.put("Active", rn1.active);
                        map1.put("AllLocations", rn1.allLocations);
                        map1.put("AppId", rn1.appId);
                        map1.put("CatTimings", rn1.catTimings);
                        map1.put("Description", rn1.description);
                        map1.put("EntityType", rn1.entityType);
                        map1.put("ThumbnailURL", rn1.thumbnailUrl);
                        map1.put("TimePeriodId", rn1.timePeriodId);
                        map1.put("TimePeriodName", rn1.timePeriodName);
                        map1.put("TimeStatus", rn1.timeStatus);
                    } else {
                        continue;
                    }
                    // ViewOnly comes from the stored row, so the value written by loadMenu,
                    // including any order-type override applied at insert time, is what the
                    // adapter sees.
                    map1.put("ViewOnly", rn1.viewOnly);
                    visibleCategories.add(map1);
                }
            } else {
                CategoryDbHelper categoryDbHelper = new CategoryDbHelper(MenuActivity.this);
                List<CategoryEntry> resultsRecord = categoryDbHelper.getAllCategories();
                for (CategoryEntry rc : resultsRecord) {
                    HashMap<String, String> map2 = new HashMap<String, String>();
                    map2.put("CategoryId", rc.categoryId);
                    map2.put("Name", rc.name);
                    map2.put("Active", rc.active);
                    map2.put("AllLocations", rc.allLocations);
                    map2.put("AppId", rc.appId);
                    map2.put("CatTimings", rc.catTimings);
                    map2.put("Description", rc.description);
                    map2.put("EntityType", rc.entityType);
                    map2.put("ThumbnailURL", rc.thumbnailUrl);
                    map2.put("TimePeriodId", rc.timePeriodId);
                    map2.put("TimePeriodName", rc.timePeriodName);
                    map2.put("TimeStatus", rc.timeStatus);
                    map2.put("ViewOnly", rc.viewOnly);
                    visibleCategories.add(map2);
                }
                if (appId.equalsIgnoreCase("YOUR_STEPPED_MENU_APP_ID")) {
                    if (listPosition == -1) {
                        listPosition = 0;
                    } else {
                        if (visibleCategories.size() != 0) {
                            allCategories.addAll(visibleCategories);
                            visibleCategories.clear();
                            visibleCategories.add(allCategories.get(listPosition));
                            if (visibleCategories.size() != 0) {
                                orderButton.setVisibility(View.VISIBLE);
                            } else {
                                orderButton.setVisibility(View.GONE);
                            }

                        }
                    }

                } else {
                    orderButton.setVisibility(View.GONE);
                }
            }
            // With no categories to show, a non-cancelable dialog finishes the activity on OK; the
            // adapter below is still built, over the empty list.
            if (visibleCategories.size() == 0) {
                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MenuActivity.this);
                alertDialogBuilder.setMessage(getResources().getString(R.string.app_name) + " doesn't have order menu");
                alertDialogBuilder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                MenuActivity.this.finish();
                            }
                        });
                alertDialogBuilder.setCancelable(false);
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
                TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
                Button button1 = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                Button button2 = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button1.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                button2.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                textView.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density));
                if (!fontStyle.equalsIgnoreCase("")) {
                    String fontPath = null;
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
                    Typeface typeface = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath);
                    button1.setTypeface(typeface);
                    button2.setTypeface(typeface);
                    textView.setTypeface(typeface);
                }

            }

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            int indicatorOffset = width - dpToPx(50);
            int indicatorWidth = width - dpToPx(10);
            menuList.setIndicatorBounds(indicatorOffset, indicatorWidth);
            menuAdapter = new MenuExpandableAdapter(MenuActivity.this, visibleCategories,
                    companyName, employeeUserId, employeeName, employeeEmailId, userId,
                    firstName, userEmail, lastName, logoUrl, companyId, pageName, appId, appName,
                    locationId, reorder, addressId, backgroundColor, foreColor, buttonTextColor, tabColor,
                    headerTextColor, fontStyle, buttonFontStyle, headerFontStyle);
            menuList.setOnGroupClickListener(menuAdapter);
            menuList.setAdapter(menuAdapter);
            menuList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                @Override
                public void onGroupExpand(int groupPosition) {
                    if (expandedGroup != -1 && groupPosition != expandedGroup) {
                        menuList.collapseGroup(expandedGroup);
                    }
                    menuList.setSelection(groupPosition);
                    expandedGroup = groupPosition;
                }
            });
            menuList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
                @Override
                public void onGroupCollapse(int groupEPosition) {
                    menuList.setSelection(groupEPosition);
                }
            });
            AppController.dismissProgressHud();
        }
        // Section-bar colours from MenuColorssettings1 apply only when its Length value is
        // non-zero, and then replace the colours onCreate gave the title text, badge, icons, bar
        // and status bar.
        SharedPreferences itemPref = getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
        if (itemPref.getInt("Length", 0) != 0) {
            String barColor = itemPref.getString("SectionBarColor", "");
            String fontColor = itemPref.getString("SectionBarTextColor", "");
            if (!fontColor.equalsIgnoreCase("")) {
                headerText.setTextColor(Color.parseColor(fontColor));
                cartCountText.setTextColor(Color.parseColor(fontColor));
                backButton.setColorFilter(Color.parseColor(fontColor), PorterDuff.Mode.MULTIPLY);
                cartIcon.setColorFilter(Color.parseColor(fontColor), PorterDuff.Mode.MULTIPLY);
            }
            if (!barColor.equalsIgnoreCase("")) {
                titleBar.setBackground(AppUtils.buildSolidBackground(barColor));
                titleBar.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                int parsedColor = Color.parseColor(barColor);
                int alpha = Color.alpha(parsedColor);
                int red = Math.round(Color.red(parsedColor) * 0.8f);
                int green = Math.round(Color.green(parsedColor) * 0.8f);
                int blue = Math.round(Color.blue(parsedColor) * 0.8f);

                StatusBarColorizer.applyStatusBarColor(blue, 255, alpha, Math.min(red, 255), Math.min(green, 255), window);

            }
        } else {
            // Without section colours, black badge and icons are applied again unless
            // PageStylesShowTitle is "true", and the header font is applied to the badge only,
            // leaving the title's typeface as onCreate set it.
            Typeface typeface = null;
            SharedPreferences itemPref1 = getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
            String HeaderBackgroundColor = itemPref1.getString("PageStylesShowTitle", "");
            if (HeaderBackgroundColor.equalsIgnoreCase("") || !HeaderBackgroundColor.equalsIgnoreCase("true")) {
                cartCountText.setTextColor(Color.parseColor("#000000"));
                backButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                cartIcon.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
            }
            if (!headerFontStyle.equalsIgnoreCase("")) {
                if (headerFontStyle.equalsIgnoreCase("Arial")) {
                    titleFontPath = "fonts/arial.ttf";
                } else if (headerFontStyle.equalsIgnoreCase("Courier New")) {
                    titleFontPath = "fonts/courier new.ttf";
                } else if (headerFontStyle.equalsIgnoreCase("Georgia")) {
                    titleFontPath = "fonts/georgia regular.ttf";
                } else if (headerFontStyle.equalsIgnoreCase("Times New Roman")) {
                    titleFontPath = "fonts/times new roman regular.ttf";
                } else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                    titleFontPath = "fonts/Trebuchet MS.ttf";
                } else if (headerFontStyle.equalsIgnoreCase("Verdana")) {
                    titleFontPath = "fonts/verdana regular.ttf";
                } else if (headerFontStyle.equalsIgnoreCase("Cambria")) {
                    titleFontPath = "fonts/cambria.ttf";
                } else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                    titleFontPath = "fonts/franklin gothic book.ttf";
                }
                // If headerFontStyle names none of the listed fonts, titleFontPath keeps its
                // earlier value; when that is null, the default typeface is used.
                typeface = titleFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), titleFontPath);
                cartCountText.setTypeface(typeface);
            }
        }
    }

    /**
     * Opens CustomApp_Home when Internet_Service reports a connection, passing the user, style and
     * location values plus restaurant details read again from RestaurantName&Icon, where each
     * field's current value is the default for an absent key. Offline, LoadingDialog is shown and
     * the same launch runs from its retry button once connected. This activity is not finished
     * here.
     */
    public void openHome() {
        Boolean Connection = Internet_Service.isConnected;
        if (Connection) {
            SharedPreferences RNamepref = getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
            restaurantName = RNamepref.getString("Restaurant", restaurantName);
            imageText = RNamepref.getString("imgtxt", imageText);
            line1 = RNamepref.getString("Line1", line1);
            cityStateZip = RNamepref.getString("citysatarzip", cityStateZip);
            miles = RNamepref.getString("Miles", miles);
            openClose = RNamepref.getString("openclose", openClose);
            AppSettings.instance();
            Intent i = new Intent(getApplicationContext(), CustomApp_Home.class);
            i.putExtra("UserId", userId);
            i.putExtra("FirstName", firstName);
            i.putExtra("LastName", lastName);
            i.putExtra("UserEmail", userEmail);
            i.putExtra("AddressId", addressId);
            i.putExtra("Logo", logoUrl);
            i.putExtra("KEY_COMPANYID", companyId);
            i.putExtra("CompanyName", companyName);
            i.putExtra("AppId", appId);
            i.putExtra("bgColor", backgroundColor);
            i.putExtra("AppName", appName);
            i.putExtra("ButtonTextColor", buttonTextColor);
            i.putExtra("TabColor", tabColor);
            i.putExtra("ForeColour", foreColor);
            i.putExtra("HeaderTextColor", headerTextColor);
            i.putExtra("FontSize", fontSize);
            i.putExtra("FontStyle", fontStyle);
            i.putExtra("FontWeight", fontWeight);
            i.putExtra("ButtonFontSize", buttonFontSize);
            i.putExtra("ButtonFontStyle", buttonFontStyle);
            i.putExtra("ButtonFontWeight", buttonFontWeight);
            i.putExtra("HeaderFontSize", headerFontSize);
            i.putExtra("HeaderFontStyle", headerFontStyle);
            i.putExtra("HeaderFontWeight", headerFontWeight);
            i.putExtra("TitleVisible", titleVisible);
            i.putExtra("LogoVisible", logoVisible);
            i.putExtra("Restaurant", restaurantName);
            i.putExtra("imgtxt", imageText);
            i.putExtra("Line1", line1);
            i.putExtra("citysatarzip", cityStateZip);
            i.putExtra("Miles", miles);
            i.putExtra("openclose", openClose);
            i.putExtra("BackString", "BackString");
            i.putExtra("LocationId", locationId);
            i.putExtra("REORDER", reorder);
            i.putExtra("ThemeStyle", themeStyle);
            startActivity(i);
        } else {
            LoadingDialog.showDialog(MenuActivity.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
            LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Boolean Connection = Internet_Service.isConnected;
                    if (Connection) {
                        LoadingDialog.dialog.cancel();
                        SharedPreferences RNamepref = getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
                        restaurantName = RNamepref.getString("Restaurant", restaurantName);
                        imageText = RNamepref.getString("imgtxt", imageText);
                        line1 = RNamepref.getString("Line1", line1);
                        cityStateZip = RNamepref.getString("citysatarzip", cityStateZip);
                        miles = RNamepref.getString("Miles", miles);
                        openClose = RNamepref.getString("openclose", openClose);
                        AppSettings.instance();
                        Intent i = new Intent(getApplicationContext(), CustomApp_Home.class);
                        i.putExtra("UserId", userId);
                        i.putExtra("FirstName", firstName);
                        i.putExtra("LastName", lastName);
                        i.putExtra("UserEmail", userEmail);
                        i.putExtra("AddressId", addressId);
                        i.putExtra("Logo", logoUrl);
                        i.putExtra("KEY_COMPANYID", companyId);
                        i.putExtra("CompanyName", companyName);
                        i.putExtra("AppId", appId);
                        i.putExtra("bgColor", backgroundColor);
                        i.putExtra("AppName", appName);
                        i.putExtra("ButtonTextColor", buttonTextColor);
                        i.putExtra("TabColor", tabColor);
                        i.putExtra("ForeColour", foreColor);
                        i.putExtra("HeaderTextColor", headerTextColor);
                        i.putExtra("FontSize", fontSize);
                        i.putExtra("FontStyle", fontStyle);
                        i.putExtra("FontWeight", fontWeight);
                        i.putExtra("ButtonFontSize", buttonFontSize);
                        i.putExtra("ButtonFontStyle", buttonFontStyle);
                        i.putExtra("ButtonFontWeight", buttonFontWeight);
                        i.putExtra("HeaderFontSize", headerFontSize);
                        i.putExtra("HeaderFontStyle", headerFontStyle);
                        i.putExtra("HeaderFontWeight", headerFontWeight);
                        i.putExtra("TitleVisible", titleVisible);
                        i.putExtra("LogoVisible", logoVisible);
                        i.putExtra("Restaurant", restaurantName);
                        i.putExtra("imgtxt", imageText);
                        i.putExtra("Line1", line1);
                        i.putExtra("citysatarzip", cityStateZip);
                        i.putExtra("Miles", miles);
                        i.putExtra("openclose", openClose);
                        i.putExtra("BackString", "BackString");
                        i.putExtra("LocationId", locationId);
                        i.putExtra("REORDER", reorder);
                        i.putExtra("ThemeStyle", themeStyle);
                        startActivity(i);
                    }
                }
            });
            // Back on the offline dialog dismisses it without opening the home screen; every key
            // is consumed.
            LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        LoadingDialog.dialog.dismiss();
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Recomputes the badge each time the screen returns to the front, as the sum of the quantity
     * strings: quantities "2", "1" and "3" show 6. Each entry must be a decimal integer, or
     * parseInt throws.
     */
    @Override
    public void onResume() {
        super.onResume();
        cart = new MenuDataStore();
        int cartItemCount = 0;
        for (int i = 0; i < MenuDataStore.quantities.size(); i++) {
            cartItemCount = cartItemCount + Integer.parseInt(MenuDataStore.quantities.get(i));
        }
        cartCountText.setText(String.valueOf(cartItemCount));
    }

    /**
     * Saves what onCreate's bundle path reads back: user and order values plus every static
     * MenuDataStore list. bundle.clear() runs first, so only these keys are present before super
     * adds the view hierarchy state.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        cart = new MenuDataStore();
        bundle.clear();
        AppSettings.instance();
        bundle.putString("CompanyName", companyName);
        bundle.putString("AppName", appName);
        bundle.putString("UserId", userId);
        bundle.putString("FirstName", firstName);
        bundle.putString("LastName", lastName);
        bundle.putString("ViewOnly", viewOnly);
        bundle.putString("UserEmail", userEmail);
        bundle.putString("AddressId", addressId);
        bundle.putString("EMPLOYEEUSERID", employeeUserId);
        bundle.putString("EMPLOYEEMAILID", employeeEmailId);
        bundle.putString("EMPLOYEENAME", employeeName);
        bundle.putString("EMPLOYEEADDRID", employeeAddressId);
        bundle.putString("Logo", logoUrl);
        bundle.putString("REORDER", reorder);
        bundle.putString("Cartsizevalue", cartSizeValue);
        // The static MenuDataStore lists are put under the keys onCreate reads; on restore they
        // are appended only when itemNames is empty at that moment.
        bundle.putSerializable("StartTime", MenuDataStore.startTimes);
        bundle.putSerializable("EndTime", MenuDataStore.endTimes);
        bundle.putSerializable("itemprice", MenuDataStore.itemPrices);
        bundle.putSerializable("itemName", MenuDataStore.itemNames);
        bundle.putSerializable("itempid", MenuDataStore.itemIds);
        bundle.putSerializable("quantity", MenuDataStore.quantities);
        bundle.putSerializable("itemdesc", MenuDataStore.itemDescriptions);
        bundle.putSerializable("imagetext", MenuDataStore.imageTexts);
        bundle.putSerializable("Oprice", MenuDataStore.originalPrices);
        bundle.putSerializable("timePeriodId", MenuDataStore.timePeriodIds);
        // Instructions are saved under "instruction" and written back row by row in onCreate
        // whether or not the cart is empty, unlike the lists above.
        bundle.putSerializable("instruction", MenuDataStore.instructions);
        bundle.putSerializable("item_details", MenuDataStore.itemDetails);
        bundle.putSerializable("item_choices_details", MenuDataStore.itemChoicesDetails);
        super.onSaveInstanceState(bundle);
    }

    /**
     * Reads the GeneralSettings reply. Each field is normalised, null or empty becoming "" or
     * "false", but only corporateOrdering and showMenuPrice leave this method, taken from the last
     * entry when there are several. They are written to the CorporateOrdering preferences after a
     * clear, so the file holds only these two keys; a reply without GeneralsettingsList throws
     * before any write and leaves the file as it was.
     */
    public void parseGeneralSettings(JSONObject jsonObject) {
        try {
            String AllowFutureOrder = "", CorporateOrder = "", CustomTaxApplicable = "", FoodPreparationTime = "", FoodPreparationTimeType = "", ItemProcessingMinutes = "", MoreItems = "", OrdersMadeUpto = "",
                    ShowMenuprice = "true", Tax = "", Taxlabel = "";
            JSONArray generalSettingsArray = jsonObject.getJSONArray("GeneralsettingsList");
            SharedPreferences CorporateOrdering1 = null;
            SharedPreferences.Editor corpOrder1 = null;
            // An empty list stores "false" for both values.
            if (generalSettingsArray.length() == 0) {
                corporateOrdering = "false";
                showMenuPrice = "false";
                CorporateOrdering1 = getSharedPreferences("CorporateOrdering", Context.MODE_PRIVATE);
                corpOrder1 = CorporateOrdering1.edit();
                corpOrder1.clear();
                corpOrder1.commit();
                corpOrder1.putString("CorporateOrdering", corporateOrdering);
                corpOrder1.putString("ShowMenuPrice", showMenuPrice);
            } else {
                for (int k = 0; k < generalSettingsArray.length(); k++) {
                    JSONObject camp_obj1 = generalSettingsArray.getJSONObject(k);
                    if (camp_obj1.isNull("AllowFutureOrder") || camp_obj1.getString("AllowFutureOrder").equals("")) {
                        AllowFutureOrder = "";
                    } else {
                        AllowFutureOrder = camp_obj1.getString("AllowFutureOrder");
                    }
                    if (camp_obj1.isNull("CorporateOrder") || camp_obj1.getString("CorporateOrder").equals("")) {
                        CorporateOrder = "false";
                        ShowMenuprice = "false";
                    } else {
                        CorporateOrder = camp_obj1.getString("CorporateOrder");
                    }
                    if (camp_obj1.isNull("CustomTaxApplicable") || camp_obj1.getString("CustomTaxApplicable").equals("")) {
                        CustomTaxApplicable = "";
                    } else {
                        CustomTaxApplicable = camp_obj1.getString("CustomTaxApplicable");
                    }
                    if (camp_obj1.isNull("FoodPreparationTime") || camp_obj1.getString("FoodPreparationTime").equals("")) {
                        FoodPreparationTime = "";
                    } else {
                        FoodPreparationTime = camp_obj1.getString("FoodPreparationTime");
                    }
                    if (camp_obj1.isNull("FoodPreparationTimeType") || camp_obj1.getString("FoodPreparationTimeType").equals("")) {
                        FoodPreparationTimeType = "";
                    } else {
                        FoodPreparationTimeType = camp_obj1.getString("FoodPreparationTimeType");
                    }
                    if (camp_obj1.isNull("ItemProcessingMinutes") || camp_obj1.getString("ItemProcessingMinutes").equals("")) {
                        ItemProcessingMinutes = "";
                    } else {
                        ItemProcessingMinutes = camp_obj1.getString("ItemProcessingMinutes");
                    }
                    if (camp_obj1.isNull("MoreItems") || camp_obj1.getString("MoreItems").equals("")) {
                        MoreItems = "";
                    } else {
                        MoreItems = camp_obj1.getString("MoreItems");
                    }
                    if (camp_obj1.isNull("OrdersMadeUpto") || camp_obj1.getString("OrdersMadeUpto").equals("")) {
                        OrdersMadeUpto = "";
                    } else {
                        OrdersMadeUpto = camp_obj1.getString("OrdersMadeUpto");
                    }
                    // ShowMenuprice is set from this entry last in each pass, so it replaces the
                    // "false" the CorporateOrder check may have set: an empty CorporateOrder with
                    // ShowMenuprice "true" stores "true".
                    if (camp_obj1.isNull("ShowMenuprice") || camp_obj1.getString("ShowMenuprice").equals("")) {
                        ShowMenuprice = "false";
                    } else {
                        ShowMenuprice = camp_obj1.getString("ShowMenuprice");
                    }
                    if (camp_obj1.isNull("Tax") || camp_obj1.getString("Tax").equals("")) {
                        Tax = "";
                    } else {
                        Tax = camp_obj1.getString("Tax");
                    }
                    if (camp_obj1.isNull("Taxlabel") || camp_obj1.getString("Taxlabel").equals("")) {
                        Taxlabel = "";
                    } else {
                        Taxlabel = camp_obj1.getString("Taxlabel");
                    }
                }
                corporateOrdering = CorporateOrder;
                showMenuPrice = ShowMenuprice;
                CorporateOrdering1 = getSharedPreferences("CorporateOrdering", Context.MODE_PRIVATE);
                corpOrder1 = CorporateOrdering1.edit();
                corpOrder1.clear();
                corpOrder1.commit();
                corpOrder1.putString("CorporateOrdering", corporateOrdering);
                corpOrder1.putString("ShowMenuPrice", showMenuPrice);
            }
            // This commit writes the two values put in either branch; the earlier commit in each
            // branch only completes the clear.
            corpOrder1.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-enables the cart icon that its click handler disabled, each time the activity becomes
     * visible again.
     */
    @Override
    public void onStart() {
        super.onStart();
        cartIcon.setEnabled(true);
    }

    /**
     * The back key is passed to Activity's handling, which tracks it so onBackPressed runs when
     * the key is released, and is reported as handled; every other key returns false without
     * reaching super.onKeyDown.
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

    /**
     * Asks for the location's order-type settings by posting the action and locationId as JSON;
     * the reply is routed to parseOrderTypes by its action tag. A failure to build or send is
     * printed and leaves the flags null.
     */
    public void requestOrderTypes() {
        try {
            JSONObject json = new JSONObject();
            json.put("Action", "GetAllOrderTypes");
            json.put("LocationId", locationId);
            ServiceRequest req = new ServiceRequest();
            String url = "RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY";
            req.send(responseListener, json, url, "GetAdvancedPickupSettingsByLocationId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the order-type reply into the three flags loadMenu reads. Each field of each entry
     * becomes "" when null or empty, and the entries are collected in list before the flags are
     * reset to "false" and set from it. An empty reply array sets all three to "false"; a reply
     * without PickUpAdvancedSettingsByLocationId throws before any flag is touched, leaving them
     * as they were.
     */
    public void parseOrderTypes(final JSONObject jsonObject) {
        try {
            String CreatedDateTimestr = "", LastUpdatedDateTimestr = "", CustomOrderTypeName = "", DropDownOptions = "", Id = "", IndicationMethod = "", IsSettingsExist = "", LocationId = "",
                    LocationLabel = "", OrderType = "", SpecificLocation = "", TextBoxInstructions = "", TextboxRangeFrom = "", TextboxRangeTo = "", UserId = "";
            ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
            JSONArray orderTypesArray = jsonObject.getJSONArray("PickUpAdvancedSettingsByLocationId");
            if (orderTypesArray.length() == 0) {
                hasDelivery = "false";
                hasPickup = "false";
                hasShipping = "false";
            } else {
                for (int k = 0; k < orderTypesArray.length(); k++) {
                    JSONObject orderType_obj = orderTypesArray.getJSONObject(k);
                    if (orderType_obj.isNull("CreatedDateTimestr") || orderType_obj.getString("CreatedDateTimestr").equals("")) {
                        CreatedDateTimestr = "";
                    } else {
                        CreatedDateTimestr = orderType_obj.getString("CreatedDateTimestr");
                    }
                    if (orderType_obj.isNull("LastUpdatedDateTimestr") || orderType_obj.getString("LastUpdatedDateTimestr").equals("")) {
                        LastUpdatedDateTimestr = "";
                    } else {
                        LastUpdatedDateTimestr = orderType_obj.getString("LastUpdatedDateTimestr");
                    }
                    if (orderType_obj.isNull("CustomOrderTypeName") || orderType_obj.getString("CustomOrderTypeName").equals("")) {
                        CustomOrderTypeName = "";
                    } else {
                        CustomOrderTypeName = orderType_obj.getString("CustomOrderTypeName");
                    }
                    if (orderType_obj.isNull("DropDownOptions") || orderType_obj.getString("DropDownOptions").equals("")) {
                        DropDownOptions = "";
                    } else {
                        DropDownOptions = orderType_obj.getString("DropDownOptions");
                    }
                    if (orderType_obj.isNull("Id") || orderType_obj.getString("Id").equals("")) {
                        Id = "";
                    } else {
                        Id = orderType_obj.getString("Id");
                    }
                    if (orderType_obj.isNull("IndicationMethod") || orderType_obj.getString("IndicationMethod").equals("")) {
                        IndicationMethod = "";
                    } else {
                        IndicationMethod = orderType_obj.getString("IndicationMethod");
                    }
                    if (orderType_obj.isNull("IsSettingsExist") || orderType_obj.getString("IsSettingsExist").equals("")) {
                        IsSettingsExist = "";
                    } else {
                        IsSettingsExist = orderType_obj.getString("IsSettingsExist");
                    }
                    if (orderType_obj.isNull("LocationId") || orderType_obj.getString("LocationId").equals("")) {
                        LocationId = "";
                    } else {
                        LocationId = orderType_obj.getString("LocationId");
                    }
                    if (orderType_obj.isNull("LocationLabel") || orderType_obj.getString("LocationLabel").equals("")) {
                        LocationLabel = "";
                    } else {
                        LocationLabel = orderType_obj.getString("LocationLabel");
                    }
                    if (orderType_obj.isNull("OrderType") || orderType_obj.getString("OrderType").equals("")) {
                        OrderType = "";
                    } else {
                        OrderType = orderType_obj.getString("OrderType");
                    }
                    if (orderType_obj.isNull("SpecificLocation") || orderType_obj.getString("SpecificLocation").equals("")) {
                        SpecificLocation = "";
                    } else {
                        SpecificLocation = orderType_obj.getString("SpecificLocation");
                    }
                    if (orderType_obj.isNull("TextBoxInstructions") || orderType_obj.getString("TextBoxInstructions").equals("")) {
                        TextBoxInstructions = "";
                    } else {
                        TextBoxInstructions = orderType_obj.getString("TextBoxInstructions");
                    }
                    if (orderType_obj.isNull("TextboxRangeFrom") || orderType_obj.getString("TextboxRangeFrom").equals("")) {
                        TextboxRangeFrom = "";
                    } else {
                        TextboxRangeFrom = orderType_obj.getString("TextboxRangeFrom");
                    }
                    if (orderType_obj.isNull("TextboxRangeTo") || orderType_obj.getString("TextboxRangeTo").equals("")) {
                        TextboxRangeTo = "";
                    } else {
                        TextboxRangeTo = orderType_obj.getString("TextboxRangeTo");
                    }
                    if (orderType_obj.isNull("UserId") || orderType_obj.getString("UserId").equals("")) {
                        UserId = "";
                    } else {
                        UserId = orderType_obj.getString("UserId");
                    }
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("CreatedDateTimestr", CreatedDateTimestr);
                    map.put("LastUpdatedDateTimestr", LastUpdatedDateTimestr);
                    map.put("CustomOrderTypeName", CustomOrderTypeName);
                    map.put("DropDownOptions", DropDownOptions);
                    map.put("Id", Id);
                    map.put("IndicationMethod", IndicationMethod);
                    map.put("IsSettingsExist", IsSettingsExist);
                    map.put("LocationId", LocationId);
                    map.put("LocationLabel", LocationLabel);
                    map.put("OrderType", OrderType);
                    map.put("SpecificLocation", SpecificLocation);
                    map.put("TextBoxInstructions", TextBoxInstructions);
                    map.put("TextboxRangeFrom", TextboxRangeFrom);
                    map.put("TextboxRangeTo", TextboxRangeTo);
                    map.put("UserId", UserId);
                    list.add(map);
                }
                // list holds one map per array entry, so it is non-empty whenever this branch
                // runs, and the flags are always reset before the loop sets them.
                if (list.size() != 0) {
                    hasDelivery = "false";
                    hasPickup = "false";
                    hasShipping = "false";
                    for (int i = 0; i < list.size(); i++) {
                        // Only entries whose Id equals the fixed Id string set a flag. A
                        // "Delivery" name sets hasDelivery, "Shipping" sets hasShipping, and any
                        // other name, including an empty one, sets hasPickup, with names compared
                        // ignoring case. With entries named Delivery, Curbside and Shipping, all
                        // three flags become "true".
                        if (list.get(i).get("CustomOrderTypeName").equalsIgnoreCase("Delivery") && list.get(i).get("Id").equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                            hasDelivery = "true";
                        } else if ((!list.get(i).get("CustomOrderTypeName").equalsIgnoreCase("Delivery") && !list.get(i).get("CustomOrderTypeName").equalsIgnoreCase("Shipping")) && list.get(i).get("Id").equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                            hasPickup = "true";
                        } else if (list.get(i).get("CustomOrderTypeName").equalsIgnoreCase("Shipping") && list.get(i).get("Id").equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                            hasShipping = "true";
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts density-independent pixels to whole pixels, adding 0.5 before the int cast so
     * positive results round to the nearest pixel: 50 dp at density 2.625 is 131.25, which becomes
     * 131, and 10 dp at density 1.5 is 15.
     */
    public int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) ((dp * density) + 0.5f);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * For request code 299 with RESULT_OK, a returned CategoryId picks the category to open. The
     * search keeps the last matching index in visibleCategories and falls back to 0 when nothing
     * matches. That group's items are loaded into the adapter and the group is expanded, which
     * runs the expand listener and so collapses any other open group.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 299) {
            if (resultCode == RESULT_OK) {
                String categoryId = data.getStringExtra("CategoryId");
                if (categoryId != null) {
                    int categoryPosition = 0;
                    for (int i = 0; i < visibleCategories.size(); i++) {
                        if (categoryId.equalsIgnoreCase(visibleCategories.get(i).get("CategoryId"))) {
                            categoryPosition = i;
                        }
                    }
                    menuAdapter.loadItemsForGroup(categoryPosition);
                    menuList.expandGroup(categoryPosition);
                }
            }
        }
    }

    /**
     * Handles back for every app: stepped mode moves one category back or, from position 0, opens
     * the home screen, and other apps open the home screen. super.onBackPressed is not called, so
     * this activity is not finished here, and BackPressHandler's handle runs last in every case.
     */
    @Override
    public void onBackPressed() {
        restaurantName = getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE).getString("Restaurant", restaurantName);
        cartCountText.getText().toString();
        if (appId.equalsIgnoreCase("YOUR_STEPPED_MENU_APP_ID")) {
            if (listPosition == 0) {
                openHome();
            } else if (listPosition < allCategories.size() - 1) {
                listPosition--;
                visibleCategories.clear();
                visibleCategories.add(allCategories.get(listPosition));
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int width = displayMetrics.widthPixels;
                menuList.setIndicatorBounds(width - dpToPx(50), width - dpToPx(10));
                menuAdapter = new MenuExpandableAdapter(MenuActivity.this, visibleCategories,
                        companyName, employeeUserId, employeeName, employeeEmailId, userId,
                        firstName, userEmail, lastName, logoUrl, companyId, pageName, appId, appName,
                        locationId, reorder, addressId, backgroundColor, foreColor, buttonTextColor, tabColor,
                        headerTextColor, fontStyle, buttonFontStyle, headerFontStyle);
                menuList.setOnGroupClickListener(menuAdapter);
                menuList.setAdapter(menuAdapter);
                menuList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                    @Override
                    public void onGroupExpand(int groupPosition) {
                        if (expandedGroup != -1 && groupPosition != expandedGroup) {
                            menuList.collapseGroup(expandedGroup);
                        }
                        menuList.setSelection(groupPosition);
                        expandedGroup = groupPosition;
                    }
                });
                menuList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
                    @Override
                    public void onGroupCollapse(int groupPosition) {
                        menuList.setSelection(groupPosition);
                    }
                });
            } else if (listPosition == allCategories.size() - 1) {
                // From the last category a new MenuActivity starts with ListPosition -1; its menu
                // load turns that into 0 with all categories in one list and allCategories empty,
                // so its order button steps do nothing there.
                Intent intent = new Intent(this, MenuActivity.class);
                intent.putExtra("ListPosition", -1);
                startActivity(intent);
            }
        } else {
            openHome();
        }
        new BackPressHandler().handle();
    }

}
