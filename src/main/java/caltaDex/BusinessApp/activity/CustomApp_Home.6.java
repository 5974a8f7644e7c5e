/*
 * Builds the home screen. onCreate gathers session, order and styling values from the saved state
 * or the launching Intent, then lets stored preferences override them, and applies the result to
 * the toolbar, status bar, background and navigation drawer. Most values are kept in public static
 * fields, so later screens and later instances see whatever the latest onCreate wrote. Later reads
 * overwrite earlier ones in a fixed order: first the Intent or saved state, then the Homesettings
 * preferences, then the PageStyles preferences when an order has just succeeded. Food-truck
 * builds, detected by comparing two string resources, also start location work and show a
 * notification bell. The drawer is built after styling, and a menu refresh is posted to run once
 * onCreate returns.
 */
package caltaDex.BusinessApp.activity;

import app.alert.HomeCallback;
import app.alert.HomeMenuRefresher;
import base.BaseActivity;
import app.cart.SpacingDecoration;
import app.drawable.AppUtils;
import app.menu.AppSettings;
import app.menu.MenuDataStore;
import app.menu.StatusBarColorizer;
import app.tasks.MainExecutor;
import app.tasks.PendingTask;
import app.update.PaymentClient;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.internal.NavigationMenuView;
import com.google.android.material.navigation.NavigationView;

import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The static fields below outlive any one instance, so a recreated activity starts with the values
 * the previous onCreate left in them until it overwrites them.
 */
public class CustomApp_Home extends BaseActivity  {
    /**
     * Set to true at the very start of every onCreate.
     */
    public static boolean isAppVersionReady;
    /**
     * Assigned only when the header font name matches one of the known names, and never cleared
     * here. An unmatched name therefore reuses the path from an earlier run, and null means
     * Typeface.DEFAULT is used.
     */
    public static String fontAssetPath;
    public static ImageView backgroundImage;
    public static String numberOfLocations;
    public static ImageView backgroundImageView1;
    public static String buttonShadowColor;
    /**
     * Pixel height of the theme's action bar. It is used as the top padding of the background
     * image and as part of headerHeight.
     */
    public static int actionBarSize;
    public static String buttonOpacity;
    /**
     * The measured height of backgroundImageView1 plus actionBarSize, written once by the pre-draw
     * listener. It stays at its old value (0 at first) until the first draw pass.
     */
    public static int headerHeight;
    public static String buttonHighlightColor;
    public static SwipeRefreshLayout swipeRefreshLayout;
    public static String advancedLabel;
    public static String companyId;
    public static String addressLine1;
    public static String roleName;
    public static String restaurantLocationId;
    public static String addressLine2;
    public static String logoVisible;
    public static String stateName;
    public static String titleVisible;
    public static String city;
    public static String title;
    public static String zip;
    public static String fontSize;
    public static String userPhoneNo;
    public static String fontStyle;
    public static String employeePhoneNo;
    public static String fontWeight;
    public static String specialInstructions;
    public static String buttonFontSize;
    public static String phoneNo;
    public static String buttonFontStyle;
    public static String addressId1;
    public static String buttonFontWeight;
    public static String guestLogin;
    public static String headerFontSize;
    public static String guestName;
    public static String headerFontStyle;
    public static String guestEmail;
    public static String headerFontWeight;
    public static String guestPhone;
    public static String orderType;
    public static String userId;
    public static String companyName2;
    public static String themeStyle;
    public static String firstName;
    public static String orderAmount;
    public static String lastName;
    public static String timePeriodId;
    public static String userEmail;
    public static String orderLocationId;
    public static String addressId;
    public static String reorder;
    public static String employeeUserId;
    public static String tipAmount;
    public static String bannerImage;
    public static String paymentMode;
    public static String employeeName;
    public static String payuMoneyStatus;
    public static String employeeAddressId;
    public static String generateId;
    public static String keyCompanyId;
    public static String newOrderId;
    public static String logo;
    public static String deliveryDate;
    public static String bgImage;
    public static String deliveryTime;
    public static String appId2;
    public static NavigationView navigationView;
    public static String checkTables;
    public static TextView appVersionText;
    public static String buttonTextColor;
    public static DrawerLayout drawerLayout;
    public static String tabColor;
    public static String appName2;
    /**
     * Set before setContentView, so anything reached from later steps of onCreate can already find
     * the live activity.
     */
    public static CustomApp_Home instance;
    public static String bgImageOrColor;
    public static String titleBold;
    public static String bgColor;
    public static String locationId;
    public static String foreColor;
    public static String headerTextColor;
    /**
     * The value "OrderSuccess" (in any case) switches onCreate onto the order-confirmation path.
     * Any other value, including this default, takes the normal home path. A null read from the
     * Intent is reset to this default.
     */
    public static String orderState = "OrderSuccess1";
    /**
     * These shared lists are replaced by Intent array extras on the order-success path.
     * getStringArrayListExtra returns null for a missing key, so they can end up null.
     */
    public static ArrayList<String> cityNames = new ArrayList<>();
    public static ArrayList<String> areaNames = new ArrayList<>();
    public static ArrayList<String> categoryNames = new ArrayList<>();
    public static ArrayList<String> itemNames = new ArrayList<>();
    public static ArrayList<String> ids = new ArrayList<>();
    public AppBarLayout appBarLayout;
    public FrameLayout frameLayout;
    public FrameLayout bottomFrameLayout;
    public TextView headerTextView;
    public ImageView headerImageView;
    public String appId;
    public TextView titleView;
    public String addressText;
    public String menuLabel;
    public String appSettings;
    public String fontName;
    public String descriptionText;
    public String fallbackColor;
    public String[] optionLabels;
    public TextView cartCountText;
    public ImageView cartImage;
    public ImageView titleImage;
    public String bodyFontWeight;
    public String buttonBold;
    public String showTitle;
    public String titleBarColor;
    public Toolbar toolbar;
    public Button actionButton;
    public Handler handler;
    public FrameLayout gradientContainer;
    public PaymentClient configClient;
    public GradientDrawable backgroundDrawable;
    /**
     * Set to true only on the order-success path and never reset in onCreate.
     */
    public boolean isOrderSuccess = false;
    public ArrayList<HashMap<String, String>> homeItems = new ArrayList<>();
    /**
     * Read from the saved state or the Intent. On a fresh start it chooses which fixed label
     * replaces appId.
     */
    public String dummyKey = null;
    public ArrayList<String> cityList = new ArrayList<>();
    public ArrayList<String> areaList = new ArrayList<>();
    public ArrayList<String> categoryList = new ArrayList<>();
    public ArrayList<String> itemList = new ArrayList<>();
    public ArrayList<String> tagList = new ArrayList<>();
    /**
     * The tracking button opens TruckTracking only when both coordinates differ from 0.0. While
     * either is still 0.0 it refreshes and asks for a location instead.
     */
    public double latitude = 0.0;
    public double longitude = 0.0;
    public boolean isLocationEnabled = false;

  /**
   * Each block overwrites fields that earlier blocks set, so moving a block changes which source
   * wins. setContentView has to come before every findViewById, and setSupportActionBar has to
   * come before every getSupportActionBar call.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
     instance = this;
     // Every view lookup below depends on this layout being inflated first.
     setContentView(R.layout.activity_custom_app__home);
        isAppVersionReady = true;

        // Requests info from the client and attaches a HomeCallback built with this activity and
        // 2. The callback runs on MainExecutor.executor when the task succeeds, and updateListener
        // is registered on the same client.
        configClient = AppUtils.getInstance(this);
        PendingTask appUpdateInfoTask = configClient.requestInfo();

        appUpdateInfoTask.addOnSuccessListener(MainExecutor.executor, new HomeCallback(this, 2));
        configClient.registerListener(updateListener);

        TypedValue tv = new TypedValue();
        // resolveAttribute returns false when the theme lacks the attribute, and then
        // actionBarSize keeps its previous value. Otherwise the complex dimension is converted to
        // pixels using the display density: for example, 56dp at density 3.0 gives 168 px.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarSize = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        // Writes PageStylesOrderPageNamefirstStart=true every time the home screen is created.
        // apply() saves asynchronously.
        SharedPreferences loginPrefs = getSharedPreferences("PageStylesOrderPageName", MODE_PRIVATE);
        SharedPreferences.Editor loginEditor = loginPrefs.edit();
        loginEditor.putBoolean("PageStylesOrderPageNamefirstStart", true);
        loginEditor.apply();

        // Food-truck mode means the app_id resource equals app_id_food_truck, ignoring case. The
        // same test appears twice more below.
        if (getResources().getString(R.string.app_id).equalsIgnoreCase(getResources().getString(R.string.app_id_food_truck))) {

            // Each time a food-truck home screen is created it stores RefreshNotifications=YES and
            // isAppIsInBackground=NO.
            SharedPreferences sharedPreferences = getSharedPreferences("RefreshNotificationSetting", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("RefreshNotifications", "YES");
            editor.apply();

            SharedPreferences isAppIsInBackgroundPrefs = getSharedPreferences("AppIsInBackground", MODE_PRIVATE);
            SharedPreferences.Editor	isAppIsInBackgroundPrefsEditor = isAppIsInBackgroundPrefs.edit();
            isAppIsInBackgroundPrefsEditor.putString("isAppIsInBackground", "NO");
            isAppIsInBackgroundPrefsEditor.apply();

            // Location setup runs before isLocationEnabled is raised and before the first location
            // request.
            setupLocationUpdates();
            isLocationEnabled = true;
            requestLocation();
        }

        // On restore only identity and location keys are read back; the style keys are not.
        // Styling therefore comes from the static values still in memory and from the preferences
        // read below.
        if (savedInstanceState != null) {
            companyName2 = savedInstanceState.getString("CompanyName");
            appName2 = savedInstanceState.getString("AppName");
            title = savedInstanceState.getString("Title");
            userId = savedInstanceState.getString("UserId");
            dummyKey = savedInstanceState.getString("KEY_DUMMY");
            firstName = savedInstanceState.getString("FirstName");
            lastName = savedInstanceState.getString("LastName");
            userEmail = savedInstanceState.getString("UserEmail");
            addressId = savedInstanceState.getString("AddressId");
            employeeUserId = savedInstanceState.getString("EMPLOYEEUSERID");
            bannerImage = savedInstanceState.getString("EMPLOYEEMAILID");
            employeeName = savedInstanceState.getString("EMPLOYEENAME");
            employeeAddressId = savedInstanceState.getString("EMPLOYEEADDRID");
            logo = savedInstanceState.getString("Logo");
            locationId = savedInstanceState.getString("LocationId");
            AppSettings.instance();
        } else {

            // On a fresh launch, identity, style and order-state values all come from the Intent,
            // and any missing extra becomes null.
            Intent intent3 = getIntent();
            companyName2 = intent3.getStringExtra("CompanyName");
            appName2 = intent3.getStringExtra("AppName");
            title = intent3.getStringExtra("Title");
            userId = intent3.getStringExtra("UserId");
            dummyKey = intent3.getStringExtra("KEY_DUMMY");
            firstName = intent3.getStringExtra("FirstName");
            lastName = intent3.getStringExtra("LastName");
            userEmail = intent3.getStringExtra("UserEmail");
            addressId = intent3.getStringExtra("AddressId");

            employeeUserId = intent3.getStringExtra("EMPLOYEEUSERID");
            bannerImage = intent3.getStringExtra("EMPLOYEEMAILID");
            employeeName = intent3.getStringExtra("EMPLOYEENAME");
            employeeAddressId = intent3.getStringExtra("EMPLOYEEADDRID");
            keyCompanyId = intent3.getStringExtra("KEY_COMPANYID");
            logo = intent3.getStringExtra("Logo");

            appId2 = intent3.getStringExtra("AppId");
            bgColor = intent3.getStringExtra("bgColor");
            foreColor = intent3.getStringExtra("ForeColour");
            headerTextColor = intent3.getStringExtra("HeaderTextColor");
            bgImage = intent3.getStringExtra("BgImage");
            buttonTextColor =intent3.getStringExtra("ButtonTextColor");
            tabColor = intent3.getStringExtra("TabColor");
            fontSize = intent3.getStringExtra("FontSize");
            fontStyle = intent3.getStringExtra("FontStyle");
            fontWeight = intent3.getStringExtra("FontWeight");
            buttonFontSize = intent3.getStringExtra("ButtonFontSize");
            buttonFontStyle = intent3.getStringExtra("ButtonFontStyle");
            buttonFontWeight = intent3.getStringExtra("ButtonFontWeight");
            headerFontSize = intent3.getStringExtra("HeaderFontSize");
            headerFontStyle = intent3.getStringExtra("HeaderFontStyle");
            headerFontWeight = intent3.getStringExtra("HeaderFontWeight");
            locationId = intent3.getStringExtra("LocationId");
            themeStyle = intent3.getStringExtra("ThemeStyle");
            AppSettings.instance();
            // This is null when the Intent carries no OrderSuccess extra; the guard below handles
            // that case.
            orderState = intent3.getStringExtra("OrderSuccess");

            advancedLabel =
                    intent3.getStringExtra("AdvancedLabel");
        }

        // Ensures orderState is non-null before the equalsIgnoreCase calls that follow.
        if (orderState == null)  {orderState = "OrderSuccess1";}

        // Order-confirmation path: it re-reads identity, address, delivery, payment and cart
        // details from the Intent. Several fields are read more than once, and the last read wins.
        if (orderState.equalsIgnoreCase("OrderSuccess")) {
            isOrderSuccess = true;
            DecimalFormat df = new DecimalFormat("#.##");
            Intent intent3 = getIntent();
            userId = intent3.getStringExtra("UserId");
            dummyKey = intent3.getStringExtra("KEY_DUMMY");
            firstName = intent3.getStringExtra("FirstName");
            lastName = intent3.getStringExtra("LastName");
            userEmail = intent3.getStringExtra("UserEmail");
            addressId = intent3.getStringExtra("AddressId");

            employeeUserId = intent3.getStringExtra("EMPLOYEEUSERID");
            bannerImage = intent3.getStringExtra("EMPLOYEEMAILID");
            employeeName = intent3.getStringExtra("EMPLOYEENAME");
            employeeAddressId = intent3.getStringExtra("EMPLOYEEADDRID");
            String backOrderType = intent3.getStringExtra("BACK");

            roleName = intent3.getStringExtra("RoleName");
            stateName = intent3.getStringExtra("State");
            city = intent3.getStringExtra("City");
            addressLine1 = intent3.getStringExtra("Line1");
            addressLine2 = intent3.getStringExtra("Line2");
            zip = intent3.getStringExtra("Zip");
            specialInstructions = intent3.getStringExtra("SpecialInstructions");
            phoneNo = intent3.getStringExtra("PhoneNo");
            reorder = intent3.getStringExtra("REORDER");
            timePeriodId = intent3.getStringExtra("TimePeriodId");
            addressId1 = intent3.getStringExtra("AddressId1");
            appName2 = intent3.getStringExtra("AppName");
            guestLogin = intent3.getStringExtra("Guestlogin");
            guestName = intent3.getStringExtra("GuestName");
            guestEmail = intent3.getStringExtra("GuestEmail");
            guestPhone = intent3.getStringExtra("GuestPhone");
            orderType = intent3.getStringExtra("OrderType");
            deliveryDate = intent3.getStringExtra("Deliverydate");
            deliveryTime = intent3.getStringExtra("DeliveryTime");
            companyName2 = intent3.getStringExtra("CompanyName");
            guestLogin = intent3.getStringExtra("Guestlogin");

            userId = intent3.getStringExtra("UserId");
            firstName = intent3.getStringExtra("FirstName");
            lastName = intent3.getStringExtra("LastName");
            userEmail = intent3.getStringExtra("UserEmail");
            addressId = intent3.getStringExtra("AddressId");
            userPhoneNo = intent3.getStringExtra("USERPHONENO");
            employeeUserId = intent3.getStringExtra("EMPLOYEEUSERID");
            bannerImage = intent3.getStringExtra("EMPLOYEEMAILID");
            employeeName = intent3.getStringExtra("EMPLOYEENAME");
            employeeAddressId = intent3.getStringExtra("EMPLOYEEADDRID");
            employeePhoneNo = intent3.getStringExtra("EMPLOYEEPHONENO");
            AppSettings.instance();
            appId2 = intent3.getStringExtra("AppId");

            orderLocationId = intent3.getStringExtra("LocationId");
            String currency =	getSharedPreferences("RestaurantCurrency", MODE_PRIVATE).getString("Currency", "$");

            stateName = intent3.getStringExtra("State");
            city = intent3.getStringExtra("City");
            addressLine1 = intent3.getStringExtra("Line1");
            addressLine2 = intent3.getStringExtra("Line2");
            zip = intent3.getStringExtra("Zip");
            specialInstructions = intent3.getStringExtra("SpecialInstructions");
            phoneNo = intent3.getStringExtra("PhoneNo");
            reorder =  intent3.getStringExtra("REORDER");
            timePeriodId = intent3.getStringExtra("TimePeriodId");
            addressId1 = intent3.getStringExtra("AddressId1");
            appName2 = intent3.getStringExtra("AppName");
            intent3.getStringExtra("Logo");
            appId2 = intent3.getStringExtra("AppId");

            bgColor = intent3.getStringExtra("bgColor");
            foreColor = intent3.getStringExtra("ForeColour");
            headerTextColor = intent3.getStringExtra("HeaderTextColor");
            fontSize = intent3.getStringExtra("FontSize");
            fontStyle = intent3.getStringExtra("FontStyle");
            fontWeight = intent3.getStringExtra("FontWeight");
            buttonFontSize = intent3.getStringExtra("ButtonFontSize");
            buttonFontStyle = intent3.getStringExtra("ButtonFontStyle");
            buttonFontWeight = intent3.getStringExtra("ButtonFontWeight");
            headerFontSize = intent3.getStringExtra("HeaderFontSize");
            headerFontStyle = intent3.getStringExtra("HeaderFontStyle");
            headerFontWeight = intent3.getStringExtra("HeaderFontWeight");
            logoVisible = intent3.getStringExtra("LogoVisible");
            titleVisible =	intent3.getStringExtra("TitleVisible");
            tabColor = intent3.getStringExtra("TabColor");
            orderType = intent3.getStringExtra("OrderType");
            deliveryDate = intent3.getStringExtra("Deliverydate");
            deliveryTime = intent3.getStringExtra("DeliveryTime");
            buttonTextColor =  intent3.getStringExtra("ButtonTextColor");
            paymentMode = intent3.getStringExtra("PaymentMode");
            payuMoneyStatus = intent3.getStringExtra("PayuMoneyStatus");
            orderState = intent3.getStringExtra("OrderSuccess");
            generateId = intent3.getStringExtra("GenerateId");
            newOrderId = intent3.getStringExtra("NewOrderId");
            tipAmount = intent3.getStringExtra("TIPAMOUNT");
            // Each list is replaced by the matching Intent array. A key that is absent yields null
            // rather than an empty list.
            cityNames = getIntent().getStringArrayListExtra("Name");
            areaNames = getIntent().getStringArrayListExtra("ItemTaxes");
            cityList = getIntent().getStringArrayListExtra("itemCustomTax");
            areaList = getIntent().getStringArrayListExtra("itemCustomTaxLabel");
            categoryList = getIntent().getStringArrayListExtra("ItemUnitQty");
            itemList = getIntent().getStringArrayListExtra("PriceType");
            tagList = getIntent().getStringArrayListExtra("UnitName");
            categoryNames = getIntent().getStringArrayListExtra("Price");
            itemNames = getIntent().getStringArrayListExtra("Quantity");
            ids = getIntent().getStringArrayListExtra("Id");

            // The Rolename emailid preference overrides both bannerImage and userEmail. The
            // current values act as defaults, so a missing preference keeps what the Intent
            // supplied.
            SharedPreferences preferences = getSharedPreferences("Rolename", Context.MODE_PRIVATE);
            bannerImage = preferences.getString("emailid", bannerImage);
            userEmail = preferences.getString("emailid", userEmail);
            cityNames = getIntent().getStringArrayListExtra("Name");
            areaNames = getIntent().getStringArrayListExtra("ItemTaxes");
            cityList = getIntent().getStringArrayListExtra("itemCustomTax");
            areaList = getIntent().getStringArrayListExtra("itemCustomTaxLabel");
            categoryNames = getIntent().getStringArrayListExtra("Price");
            itemNames = getIntent().getStringArrayListExtra("Quantity");
            ids = getIntent().getStringArrayListExtra("Id");
            AppSettings.instance();
            // AppSettings.instance() runs before the shared amount is read.
            orderAmount = AppSettings.amount;

            // The amount is parsed only when it is non-empty. A non-numeric string would throw
            // NumberFormatException here.
            if (orderAmount != null && !orderAmount.equalsIgnoreCase("")) {
                double amount = Double.parseDouble(orderAmount);
            }
        }

        // Making the toolbar the support action bar is what lets getSupportActionBar() below
        // return a non-null bar.
        toolbar = findViewById(R.id.toolbar);
        getDelegate().setSupportActionBar(toolbar);
        titleImage = toolbar.findViewById(R.id.titleImage);
        // The title image is always hidden, whatever the style settings say.
        titleImage.setVisibility(View.GONE);
        frameLayout = toolbar.findViewById(R.id.CartLayout);
        cartCountText = toolbar.findViewById(R.id.cartsize);
        bottomFrameLayout = toolbar.findViewById(R.id.notification_bell);
        headerImageView = toolbar.findViewById(R.id.notificationbell);
        headerTextView = toolbar.findViewById(R.id.new_orders_count);

        // The bell and its badge are shown only in food-truck mode. The badge shows the stored
        // NotificationsCount, or 0 when none is saved.
        if (getResources().getString(R.string.app_id).equalsIgnoreCase(getResources().getString(R.string.app_id_food_truck))) {
            bottomFrameLayout.setVisibility(View.VISIBLE);
            SharedPreferences sharedPreferences1 = getSharedPreferences("NotificationOrdersCount", Context.MODE_PRIVATE);
            int isAppInstalled2 = sharedPreferences1.getInt("NotificationsCount", 0);
            headerTextView.setText(String.valueOf(isAppInstalled2));
        } else {
            bottomFrameLayout.setVisibility(View.GONE);
        }
        // Tapping the bell clears the unread count, both in preferences and on the badge, and then
        // opens TruckNotifications with the current session extras.
        headerImageView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferences mPrefs = getSharedPreferences("NotificationOrdersCount", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = mPrefs.edit();
                        editor.putInt("NotificationsCount", 0);
                        editor.apply();
                        // commit() writes synchronously, so the zero count is persisted before
                        // startActivity runs.
                        editor.commit();
                        headerTextView.setText("0");

                        Intent intent4 = new Intent(CustomApp_Home.this, TruckNotifications.class);
                        intent4.putExtra("CompanyName", companyName2);
                        intent4.putExtra("EMPLOYEEUSERID", employeeUserId);
                        intent4.putExtra("EMPLOYEENAME", employeeName);
                        intent4.putExtra("EMPLOYEEMAILID", bannerImage);
                        intent4.putExtra("UserId", userId);
                        intent4.putExtra("FirstName", firstName);
                        intent4.putExtra("LastName", lastName);
                        intent4.putExtra("Logo", logo);
                        intent4.putExtra("AddressId", addressId);
                        intent4.putExtra("KEY_COMPANYID", keyCompanyId);
                        // The (String) cast picks the String overload of putExtra, so these keys
                        // are present but hold null.
                        intent4.putExtra("PAGECONTENT", (String) null);
                        intent4.putExtra("UserEmail", userEmail);
                        intent4.putExtra("PageName", (String) null);
                        intent4.putExtra("AppId", appId2);
                        intent4.putExtra("LocationId", locationId);
                        startActivity(intent4);
                    }
                });

        // Total item count in the cart
        int dataSize = 0;
        // Sums the entries in MenuDataStore.descriptions: ["2","1","3"] gives 6, and an empty list
        // gives 0. Every entry must be a decimal integer string, or parseInt throws.
        for (int i = 0; i < MenuDataStore.descriptions.size(); i++) {
            dataSize = dataSize + Integer.parseInt(MenuDataStore.descriptions.get(i));
        }

        cartCountText.setText(String.valueOf(dataSize));
        cartImage = toolbar.findViewById(R.id.cartimage);

        SharedPreferences myPrefs1 = getSharedPreferences("Signindetails", MODE_PRIVATE);
        // Defaults to "" when the user has never signed in.
        String signinStatus = (myPrefs1.getString("signinval", ""));

        getSupportActionBar().o(false);

                swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.pullToRefresh);
                swipeRefreshLayout.setEnabled(true);

        // Pull-to-refresh rebuilds the whole activity through recreate(), which runs onCreate
        // again, then clears the spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {

                        Runnable update = new Runnable() {
                            public void run() {

                                recreate();

                                swipeRefreshLayout.setEnabled(true);
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        };
                                // The no-argument Handler binds to the current thread's looper,
                                // here the main thread. The delay is 1000 ms.
                                new Handler().postDelayed(update, 1000);

                    }
                }

        );

                // Only the value "Usertrue" (any case) loads the saved user. Every other value,
                // including "Emptrue" and the empty default, clears the four user fields.
                if (signinStatus.equalsIgnoreCase("Emptrue") || !signinStatus.equalsIgnoreCase("Usertrue")) {
                        userId = null;
                        firstName = null;
                        lastName = null;
                        userEmail = null;
                } else {
                        // Each user field falls back to "" when its key is missing.
                        SharedPreferences myPrefs = getSharedPreferences("SigninUserdetails", MODE_PRIVATE);
                        userId = (myPrefs.getString("UserId", ""));
                        firstName = (myPrefs.getString("FirstName", ""));
                        lastName = (myPrefs.getString("LastName", ""));
                        userEmail = (myPrefs.getString("UserEmail", ""));
                }

        SharedPreferences	locationListprefs	=  getSharedPreferences("NumberOfLocations", MODE_PRIVATE);
        numberOfLocations = (locationListprefs.getString("NumberOfLocation", ""));

        // These Homesettings reads overwrite the Intent and saved-state values for the same
        // fields. Missing keys give "", which is why later checks compare with "" rather than
        // null.
        SharedPreferences menuprefs = getSharedPreferences("Homesettings", MODE_PRIVATE);
        bgImageOrColor = menuprefs.getString("BgImagevsColor", "");
        headerFontStyle= menuprefs.getString("HeaderFontStyle", "");
        buttonFontStyle= menuprefs.getString("ButtonFontStyle", "");
        fontStyle= menuprefs.getString("FontStyle", "");
        tabColor   = (menuprefs.getString("TabColor", ""));
        buttonTextColor   =menuprefs.getString("ButtonTextColor", "");
        bgImage = menuprefs.getString("BgImage", "");
        headerTextColor   = menuprefs.getString("HeaderTextColor", "");
        foreColor   = menuprefs.getString("ForeColor", "");
        bgColor = menuprefs.getString("bgColor", "");
        checkTables= menuprefs.getString("CheckTables","");
        String IconsEnable= menuprefs.getString("IconsEnable","");
        appId2= menuprefs.getString("AppId","");
        companyId= menuprefs.getString("CompanyId","");
        buttonShadowColor= menuprefs.getString("ButtonShadowColor","");
        buttonOpacity= menuprefs.getString("ButtonOpacity","");
        buttonHighlightColor= menuprefs.getString("ButtonHighlightColor","");
        appName2= menuprefs.getString("AppName","");
        titleBold= menuprefs.getString("TitleBold","");
        buttonBold= menuprefs.getString("ButtonBold","");
        showTitle= menuprefs.getString("ShowTitle","");
        headerTextColor= menuprefs.getString("HeaderTextColor","");
        headerFontStyle= menuprefs.getString("HeaderFontStyle","");
        titleBarColor= menuprefs.getString("TitleBarColor","");
        themeStyle= menuprefs.getString("ThemeStyle","");
        title= menuprefs.getString("Title","");
        bodyFontWeight= menuprefs.getString("BodyFontWeight","");

        // A white rectangle drawable is loaded into backgroundImage through Glide.
        gradientContainer = findViewById(R.id.main_one);
        backgroundImage= findViewById(R.id.relativelayoutImage);
                    backgroundImageView1= findViewById(R.id.relativelayoutImage1);
                    backgroundDrawable = new GradientDrawable();
                    backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
                    backgroundDrawable.setColor(Color.parseColor("#ffffff"));
                    Glide.with(CustomApp_Home.this).load(backgroundDrawable).into(backgroundImage);

                  // The container colour is set only when there is no background image: bgColor if
                  // it is set, otherwise white. Color.parseColor throws IllegalArgumentException
                  // on a string it cannot parse, so a stored colour must look like #RRGGBB or
                  // #AARRGGBB.
                  if (bgImage.equalsIgnoreCase("")) {
                      if (!bgColor.equalsIgnoreCase("")) {

                          gradientContainer.setBackgroundColor(Color.parseColor(bgColor));
                      } else {

                          gradientContainer.setBackgroundColor(Color.WHITE);
                      }
                  }

        // The listener removes itself on its first call, so headerHeight is computed once per
        // instance; for example, a measured height of 600 px plus 168 px gives 768. Returning true
        // lets that frame draw.
        backgroundImageView1.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        backgroundImageView1.getViewTreeObserver().removeOnPreDrawListener(this);
                        int height = backgroundImageView1.getMeasuredHeight();
                                headerHeight = height + actionBarSize;
                               return true;
                    }
                });

        // Both location fields come from the same locationid key and replace any LocationId taken
        // from the Intent or saved state.
        SharedPreferences locidprefs =	getSharedPreferences("RestaurantName&Icon", MODE_PRIVATE);
        locationId = (locidprefs.getString("locationid", ""));
        restaurantLocationId = (locidprefs.getString("locationid", ""));

        // appId starts as the stored LOCATIONNAME, or "" if there is none. On a fresh start the
        // dummyKey mapping below can replace it.
        SharedPreferences mSearchClickCountPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        int searchClickCount = mSearchClickCountPrefs.getInt("SEARCHCOUNT", 0);
        String locidpr = mSearchClickCountPrefs.getString("LOCATIONNAME", "");
        appId = locidpr;

        handler = new Handler();

        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        appVersionText = findViewById(R.id.appversion);
        actionButton = findViewById(R.id.trucktrackbtn);

        // The version label is shown only when both string-resource checks pass; in every other
        // case it is hidden.
        if (getResources().getString(R.string.app_id).equalsIgnoreCase(getResources().getString(R.string.app_id_food_truck))) {
            if (getResources().getString(R.string.app_id_food_truck).equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                appVersionText.setVisibility(View.VISIBLE);
                String version;
                PackageManager packageManager = getPackageManager();
                // If the package lookup fails, the exception is swallowed and the label stays
                // visible with its layout text.
                try {
                    PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
                    version = packageInfo.versionName;
                    appVersionText.setText("Version: " + version);
                } catch (Exception e) {
                }
            }else{
                appVersionText.setVisibility(View.GONE);
            }
        }else{
            appVersionText.setVisibility(View.GONE);
        }
        FloatingActionButton fab=findViewById(R.id.fab);

                    // The floating action button is always hidden.
                    fab.setVisibility(View.GONE);

        appBarLayout = findViewById(R.id.AppBarLayout1);

        navigationView.q.l.getChildAt(0);
        // Each navigation style value reads as "" when absent, and each one is applied below only
        // when it is non-empty.
        final SharedPreferences mainMenuPref = getSharedPreferences("Navigation", MODE_PRIVATE);
        addressText = (mainMenuPref.getString("NavigationBgColor", ""));
        menuLabel = mainMenuPref.getString("NavigationDividerLineColor", "");
        appSettings = mainMenuPref.getString("NavigationDividerLineThickness", "");
        fontName = mainMenuPref.getString("NavigationTextFont", "");
        descriptionText = mainMenuPref.getString("NavigationTextcolor", "");
        fallbackColor = mainMenuPref.getString("NavigationHighlightColor", "");
        titleView = findViewById(R.id.Title);

        // After a successful order, the PageStyles values replace the Homesettings ones for these
        // fields, including showTitle and titleBarColor. That decides which title branch runs
        // next.
        if (orderState.equalsIgnoreCase("OrderSuccess")) {

            SharedPreferences pageStylesPrefs = getSharedPreferences("PageStyles", MODE_PRIVATE);

            bgColor =  (pageStylesPrefs.getString("PageStylesBackgroundColor", ""));
            bgImage =  (pageStylesPrefs.getString("PageStylesBackgroundImageUrl", ""));
            fontStyle =  (pageStylesPrefs.getString("PageStylesBodyFont", ""));
            foreColor =  (pageStylesPrefs.getString("PageStylesBodyTextColor", ""));
            tabColor =  (pageStylesPrefs.getString("PageStylesButtonColor", ""));
            buttonHighlightColor =  (pageStylesPrefs.getString("PageStylesButtonHighlightColor", ""));
            buttonOpacity =   (pageStylesPrefs.getString("PageStylesButtonOpacity", ""));
            buttonShadowColor =  (pageStylesPrefs.getString("PageStylesButtonShadowColor", ""));
            buttonTextColor =  (pageStylesPrefs.getString("PageStylesButtonTextColor", ""));
            buttonFontStyle =  (pageStylesPrefs.getString("PageStylesButtonTextFont", ""));
            showTitle =  (pageStylesPrefs.getString("PageStylesShowTitle", ""));
            headerTextColor =  (pageStylesPrefs.getString("PageStylesTextColor", ""));
            titleBarColor =  (pageStylesPrefs.getString("PageStylesTitleBarColor", ""));
            headerFontStyle =  (pageStylesPrefs.getString("PageStylesTitleBarFont", ""));

        }

                // Only showTitle "true" gives a visible, coloured title bar. Any other non-empty
                // value and the empty value both get the same transparent styling.
                if (!showTitle.equalsIgnoreCase("")) {
                   if (showTitle.equalsIgnoreCase("true")) {
                       // The top padding equals the action bar height, so the background image
                       // starts below the opaque bar.
                       backgroundImage.setPadding(0, actionBarSize, 0, 0);
                       titleView.setVisibility(View.VISIBLE);
                       if (!titleBarColor.equalsIgnoreCase("")) {

                            // The action bar takes titleBarColor as its background. The
                            // StateListAnimator's empty state set matches every state, so the
                            // elevation from the dimension resource stays fixed.
                            Drawable colorDrawable3 = AppUtils.buildSolidBackground(titleBarColor);
                            getSupportActionBar().m(colorDrawable3);

                           StateListAnimator stateListAnimator = new StateListAnimator();
                           stateListAnimator.addState(new int[0], ObjectAnimator.ofFloat(appBarLayout, "elevation", getResources().getDimension(R.dimen.hearder_elevation)));
                           appBarLayout.setStateListAnimator(stateListAnimator);
                           Window window = getWindow();
                           // The translucent-status flag has to be cleared and the
                           // system-bar-background flag set before the window paints a custom
                           // status bar colour.
                           window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                           window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                           // Status bar gets the title bar colour darkened to 80%
                           int color2 = Color.parseColor(titleBarColor);
                           // Worked example: #FF8000 gives alpha 255, red round(204.0)=204, green
                           // round(102.4)=102 and blue 0. Since 255×0.8 is 204, the Math.min caps
                           // never take effect. The arguments go in as blue, 255, alpha, red,
                           // green, window.
                           int alpha = Color.alpha(color2);
                           int darkenedRed = Math.round(Color.red(color2) * 0.8f);
                           int darkenedGreen = Math.round(Color.green(color2) * 0.8f);
                           StatusBarColorizer.applyStatusBarColor(Math.round(Color.blue(color2) * 0.8f), 255, alpha,
                                   Math.min(darkenedRed, 255), Math.min(darkenedGreen, 255), window);

                       }

                        // The header font name is matched against a fixed list of font names,
                        // ignoring case, and each one maps to a .ttf file under the assets fonts
                        // folder. The typeface is applied only when headerFontStyle is non-empty.
                        if (!headerFontStyle.equalsIgnoreCase("")) {
                           if (headerFontStyle.equalsIgnoreCase("Arial")) {
                               fontAssetPath = "fonts/arial.ttf";
                           } else if (headerFontStyle.equalsIgnoreCase("Courier New")) {
                               fontAssetPath = "fonts/courier new.ttf";
                           } else if (headerFontStyle.equalsIgnoreCase("Georgia")) {
                               fontAssetPath = "fonts/georgia regular.ttf";
                           } else if (headerFontStyle.equalsIgnoreCase("Times New Roman")) {
                               fontAssetPath = "fonts/times new roman regular.ttf";
                           } else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                               fontAssetPath = "fonts/Trebuchet MS.ttf";
                           } else if (headerFontStyle.equalsIgnoreCase("Verdana")) {
                               fontAssetPath = "fonts/verdana regular.ttf";
                           } else if (headerFontStyle.equalsIgnoreCase("Cambria")) {
                               fontAssetPath = "fonts/cambria.ttf";
                           } else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                               fontAssetPath = "fonts/franklin gothic book.ttf";
                           }

                           // The typeface is loaded from the app's assets at the chosen path, or
                           // the default typeface is used when no path has been set.
                           Typeface custom_font3 = fontAssetPath != null ? Typeface.createFromAsset(getAssets(), fontAssetPath) : Typeface.DEFAULT;
                           // When titleBold is "true", the title and the cart count are drawn
                           // bold. An empty or any other value gives the regular style of the same
                           // typeface.
                           if (!titleBold.equalsIgnoreCase("")) {
                               if (titleBold.equalsIgnoreCase("true")) {
                                   titleView.setTypeface(custom_font3, Typeface.BOLD);
                                   cartCountText.setTypeface(custom_font3, Typeface.BOLD);
                               } else {
                                   titleView.setTypeface(custom_font3);
                                   cartCountText.setTypeface(custom_font3);
                               }
                           } else {
                               titleView.setTypeface(custom_font3);
                               cartCountText.setTypeface(custom_font3);
                           }

                       }

                       // headerTextColor tints the title, the cart count and the cart icon
                       // together.
                       if (!headerTextColor.equalsIgnoreCase("")) {

                           titleView.setTextColor(Color.parseColor(headerTextColor));
                           cartCountText.setTextColor(Color.parseColor(headerTextColor));
                           cartImage.setColorFilter(Color.parseColor(headerTextColor));

                       }

                   }else{
                       titleView.setVisibility(View.INVISIBLE);

                       // "#00000000" is fully transparent. An elevation of 0.1f leaves the bar
                       // almost flat, and colour 0 makes both the app bar and the toolbar
                       // transparent.
                       Drawable colorDrawable = AppUtils.buildSolidBackground("#00000000");
                       getSupportActionBar().m(colorDrawable);
                       StateListAnimator stateListAnimator = new StateListAnimator();
                       stateListAnimator.addState(new int[0], ObjectAnimator.ofFloat(appBarLayout, "elevation", 0.1f));
                       appBarLayout.setStateListAnimator(stateListAnimator);
                       appBarLayout.setBackgroundColor(0);
                       toolbar.setBackgroundColor(0);
                       // The status bar is restyled only when headerTextColor is set, even if the
                       // colour finally used comes from bgColor or the white default.
                       if (!headerTextColor.equalsIgnoreCase("")) {
                           Window window = getWindow();
                           window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                           window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                           String statusBarColor = "#ffffff";

                           // The status bar colour is chosen this way. Outside order success, it
                           // is headerTextColor when there is no background image, and white
                           // otherwise. On order success, it is bgColor when that is set, and
                           // white otherwise. Example: headerTextColor #336699 gives red 41, green
                           // 82 and blue 122 after the 0.8 factor.
                           if (!orderState.equalsIgnoreCase("OrderSuccess")) {
                               if (bgImage.equalsIgnoreCase("")) {
                                   statusBarColor = headerTextColor;
                               }
                           } else if (!bgColor.equalsIgnoreCase("")) {
                               statusBarColor = bgColor;
                           }
                           int color1 = Color.parseColor(statusBarColor);
                           int a = Color.alpha(color1);
                           int red = Math.round(Color.red(color1) * 0.8f);
                           int green = Math.round(Color.green(color1) * 0.8f);
                           StatusBarColorizer.applyStatusBarColor(Math.round(Color.blue(color1) * 0.8f), 255, a,
                                   Math.min(red, 255), Math.min(green, 255), window);
                       }

                           // In the transparent styles the cart count and icon are always red.
                           cartCountText.setTextColor(Color.RED);
                           cartImage.setColorFilter(Color.RED);
                   }
                }else{

                       // An empty showTitle gets the same transparent styling, status-bar rule and
                       // red cart as a non-"true" value.
                       titleView.setVisibility(View.INVISIBLE);

                       Drawable colorDrawable = AppUtils.buildSolidBackground("#00000000");
                       getSupportActionBar().m(colorDrawable);

                       StateListAnimator stateListAnimator = new StateListAnimator();
                       stateListAnimator.addState(new int[0], ObjectAnimator.ofFloat(appBarLayout, "elevation", 0.1f));
                       appBarLayout.setStateListAnimator(stateListAnimator);
                       appBarLayout.setBackgroundColor(0);
                       toolbar.setBackgroundColor(0);
                       if (!headerTextColor.equalsIgnoreCase("")) {
                           Window window = getWindow();
                           window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                           window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                           String statusBarColor = "#ffffff";

                           if (!orderState.equalsIgnoreCase("OrderSuccess")) {
                               if (bgImage.equalsIgnoreCase("")) {
                                   statusBarColor = headerTextColor;
                               }
                           } else if (!bgColor.equalsIgnoreCase("")) {
                               statusBarColor = bgColor;
                           }
                           int color1 = Color.parseColor(statusBarColor);
                           int a = Color.alpha(color1);
                           int red = Math.round(Color.red(color1) * 0.8f);
                           int green = Math.round(Color.green(color1) * 0.8f);
                           StatusBarColorizer.applyStatusBarColor(Math.round(Color.blue(color1) * 0.8f), 255, a,
                                   Math.min(red, 255), Math.min(green, 255), window);
                       }

                           cartCountText.setTextColor(Color.RED);
                           cartImage.setColorFilter(Color.RED);

                   }

        // The same text colour is used for enabled items and for unchecked items. It is also
        // applied to the version label.
        if (descriptionText != null && !descriptionText.equalsIgnoreCase("")) {
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_enabled}, // enabled
                    new int[]{-android.R.attr.state_checked}, // unchecked

            };
            int[] colors = new int[]{
                    Color.parseColor(descriptionText),
                    Color.parseColor(descriptionText)
            };
            ColorStateList theList = new ColorStateList(states, colors);
            navigationView.setItemTextColor(theList);
            appVersionText.setTextColor(theList);
        }

        // The divider thickness defaults to 1 in both branches, and only a stored thickness
        // changes it.
        int spacing;
        if (fallbackColor != null && !fallbackColor.equalsIgnoreCase("")) {
                                 spacing = 1;
                                 int[][] states = new int[][]{
                                         new int[]{android.R.attr.state_pressed}
                                 };
                                 int[] colors = new int[]{
                                         Color.parseColor(fallbackColor)
                                 };
                                 // The colour list has only a pressed state, so the item
                                 // background takes fallbackColor while an item is pressed.
                                 ColorStateList rippleColor = new ColorStateList(states, colors);
                                 GradientDrawable colorDrawable = new GradientDrawable();
                                 colorDrawable.setColor(rippleColor);
                                 navigationView.setItemBackground(colorDrawable);

        } else {
            spacing = 1;
        }

        // The stored navigation background colour wins; otherwise the slider_menu_bg drawable is
        // used.
        if (addressText != null && !addressText.equalsIgnoreCase("")) {
            navigationView.setBackgroundColor(Color.parseColor(addressText));

        } else {
            navigationView.setBackgroundResource(R.drawable.slider_menu_bg);
        }

        if (menuLabel != null && !menuLabel.equalsIgnoreCase("")) {
                                int color = Color.parseColor(menuLabel);
                                ColorDrawable divider = new ColorDrawable(color);
                                // The cast requires the navigation view's first child to be a
                                // NavigationMenuView, or it throws ClassCastException.
                                NavigationMenuView menuView = (NavigationMenuView) navigationView.getChildAt(0);
                                // Divider thickness is stored with a two-character unit suffix
                                if (appSettings != null && !appSettings.equalsIgnoreCase("")) {
                                    // The last two characters are dropped and the rest is parsed,
                                    // so a stored value of "12" followed by a two-letter suffix
                                    // gives spacing 12. A value shorter than two characters, or
                                    // one with non-digits left over, throws.
                                    spacing = Integer.parseInt(appSettings.substring(0, appSettings.length() - 2));
                                }
                                menuView.g(new SpacingDecoration(spacing, menuLabel));

        }

        // The tracking button opens TruckTracking only with a known position. Otherwise it calls
        // refreshHome and then requestLocation.
        actionButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (latitude != 0.0 && longitude != 0.0) {

                            Intent intent = new Intent(CustomApp_Home.this, TruckTracking.class);
                            startActivity(intent);

                        } else {

                            refreshHome(CustomApp_Home.this);

                            requestLocation();

                        }
                    }
                });

        // The menu is built and the drawer set up after the navigation view has been styled above.
        buildNavigationMenu();
        setupDrawer();

        // Only on a fresh start does a recognised dummyKey replace appId with a fixed label.
        // "Munchies" and "Points" both map to "My Loyalty", and an unmatched key keeps the
        // LOCATIONNAME value.
        if (savedInstanceState == null && dummyKey != null) {
            if (dummyKey.equalsIgnoreCase("My Account")) {
                appId = "My Account";
            } else if (dummyKey.equalsIgnoreCase("My Reservations")) {
                appId = "My Reservations";
            } else if (dummyKey.equalsIgnoreCase("My Orders")) {
                appId = "My Orders";
            } else if (dummyKey.equalsIgnoreCase("Search Locations")) {
                appId = "Search Locations";
            } else if (dummyKey.equalsIgnoreCase("App Support")) {
                appId = "App Support";
            } else if (dummyKey.equalsIgnoreCase("Munchies") || dummyKey.equalsIgnoreCase("Points")) {
                appId = "My Loyalty";
            }
        }

        // post() queues the refresher on the main looper, so it runs after onCreate returns and
        // sees the final appId and fully styled views.
        HomeMenuRefresher menuRefreshRunnable = new HomeMenuRefresher(CustomApp_Home.this);
        handler.post(menuRefreshRunnable);

        drawerLayout.b(Gravity.START, false);

        // Asks the framework to rebuild the options menu, so the menu callbacks run again against
        // the state set above.
        invalidateOptionsMenu();

    }


}
