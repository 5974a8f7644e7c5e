package caltaDex.BusinessApp.activity;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.os.Handler;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.alert.HomeClickListener;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import java.util.ArrayList;
import java.util.HashMap;
import network.ResponseListener;
import org.json.JSONObject;
import settings.LocationSettingsHelper;
import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import app.alert.HomeCallback;
import app.alert.HomeCompletionListener;
import app.alert.CardEditListener;
import app.alerts.ToastHelper;
import app.cart.Activatable;
import app.cart.FontTypefaceSpan;
import app.cart.SpacingDecoration;
import app.mapui.LoadingDialog;
import app.drawable.AppUtils;
import app.home.LocationSearchFragment;
import com.google.gson.Gson;
import app.menu.AppSettings;
import app.menu.MenuDataStore;
import app.menu.SharedPrefsStringSaver;
import app.menu.StatusBarColorizer;
import com.google.android.gms.tasks.TaskExecutors;
import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.utills.Internet_Service;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.internal.NavigationMenuView;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Comparator;
import org.json.JSONArray;
import org.json.JSONException;
import com.google.gson.reflect.TypeToken;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import network.ServiceRequest;

/**
 * The methods below pass data mainly by writing and reading fields, many of them static, and a
 * handful of preference files, rather than through arguments. A static value outlives this
 * instance, so the next home screen started from here begins with whatever this one left, unless
 * its onCreate overwrites it.
 */
public class CustomApp_Home extends AppCompatActivity {

    /**
     * Set to this object at the top of onCreate, so it names the most recently created home
     * screen; nothing here clears it when that screen finishes.
     */
    public static CustomApp_Home instance;

    public AppBarLayout appBarLayout;

    /**
     * Set to true in onCreate; elsewhere in this class it is only copied into locals.
     */
    public static boolean isAppVersionReady;

    /**
     * Scratch map shared by parseAppPages and parseLocationList. Each assigns a new HashMap before
     * filling it, so a map already added to homeItems or homeItemList is not changed by a later
     * page or location.
     */
    public static HashMap<String, String> currentPageMap;

    public FrameLayout frameLayout;

    /**
     * Typeface from the latest applyMenuItemFont call: the asset font for one of the eight known
     * navigation font names, Typeface.DEFAULT for any other non-empty name, and left unchanged
     * when the name is empty.
     */
    public static Typeface appTypeface;

    /**
     * App name taken first from the bundle or the AppName extra, then replaced in onCreate by
     * Homesettings AppName ("" when absent). applyLocationSettings writes it into MyTheme1, into
     * the next screen's extras and into the "name - location" Restaurant title.
     */
    public static String appName2;

    /**
     * Read from the AppId extra on a fresh start, then replaced in onCreate by Homesettings AppId;
     * loadAppPageDetails and loadNearbyLocations send it as AppId.
     */
    public static String appId2;

    /**
     * From the Logo extra or the bundle; saved again in onSaveInstanceState and forwarded to
     * TruckNotifications and to the next home screen.
     */
    public static String logo;

    /**
     * Filled only in the order-success path, from the TitleVisible extra, and stored under
     * TitleVisible in MyTheme1.
     */
    public static String titleVisible;

    public static String buttonFontSize;

    /**
     * Holds the value passed under EMPLOYEEMAILID, from the extra or the bundle. In the
     * order-success path the Rolename preference emailid takes over, with the extra value as its
     * fallback. It is written back under EMPLOYEEMAILID in onSaveInstanceState and in the bell
     * intent.
     */
    public static String bannerImage;

    /**
     * Navigation preference NavigationDividerLineColor. A non-empty value must parse with
     * Color.parseColor; it colours the divider and also switches the divider decoration on.
     */
    public String menuLabel;

    /**
     * Navigation preference NavigationTextFont, read in onCreate before buildNavigationMenu runs;
     * applyMenuItemFont calls equalsIgnoreCase on it, so it has to be set by then.
     */
    public String fontName;

    public static String fontWeight;


    public Toolbar toolbar;

    public static String buttonFontWeight;

    /**
     * KEY_DUMMY value from the extra or the bundle. On a fresh start it can pick the first page
     * after the drawer is built; onBackPressed sets it to null before restarting the screen, and
     * onSaveInstanceState keeps it across recreation.
     */
    public String dummyKey = null;

    public static String companyName2;

    /**
     * Static, so the drawer stays reachable after onCreate returns; onCreate assigns it before
     * buildNavigationMenu and setupDrawer use it.
     */
    public static NavigationView navigationView;

    /**
     * Replaced in the order-success path by the ItemTaxes string-list extra, which leaves null
     * when that extra is missing.
     */
    public static ArrayList<String> areaNames = new ArrayList<>();

    /**
     * ButtonShadowColor, like ButtonOpacity below, comes from Homesettings (or PageStyles after an
     * order) and is handed to LoadingDialog.show with the other button styles.
     */
    public static String buttonShadowColor;

    public static String buttonOpacity;

    public static String headerFontStyle;

    /**
     * The trucktrackbtn view; its click opens TruckTracking once a position has been received, or
     * rebuilds and restarts the location request otherwise.
     */
    public Button actionButton;

    public String[] pageKeys;

    public static String foreColor;

    public static String fontStyle;

    public static String headerFontWeight;

    /**
     * Version label in the drawer; it also takes the drawer text colour when NavigationTextcolor
     * is set.
     */
    public static TextView appVersionText;

    /**
     * Pull-to-refresh container; a pull recreates the whole activity one second later.
     */
    public static SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Main-thread handler created in onCreate; the page refresh runnable is posted to it so the
     * page change runs after the current callback has returned.
     */
    public Handler handler;

    /**
     * The relativelayoutImage view: it shows the white placeholder drawable and gets top padding
     * equal to actionBarSize when the title bar is shown, and zero padding when the drawer
     * restyles the screen.
     */
    public static ImageView backgroundImage;

    /**
     * The relativelayoutImage1 view: only its measured height is used, added to actionBarSize
     * inside the pre-draw listeners.
     */
    public static ImageView backgroundImageView1;

    public static String employeeAddressId;

    /**
     * Registered with configClient in onCreate and unregistered in onStop. Every install status
     * other than the downloaded one is ignored.
     */
    public InstallStateUpdatedListener updateListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(InstallState state) {
            // 11: the update has been downloaded
            if (state.installStatus() == 11) {
                // An indefinite snackbar stays up until the user acts on it, so the install
                // prompt is not lost if the user looks away.
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "New app version is ready!", Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction("Install", new HomeClickListener(CustomApp_Home.this));
                snackbar.show();
            }
        }
    };

    public AppUpdateManager appUpdateManager;

    /**
     * Static location id. onCreate overwrites whatever the extra or bundle gave with the
     * RestaurantName&Icon locationid ("" when unset), and applyLocationSettings may set it again.
     * loadAppPageDetails and loadRestaurantPoints send its value as it stands when they run.
     */
    public static String locationId;

    /**
     * Pages from the latest parseAppPages call, one map per page carrying the same ten keys;
     * applyLocationSettings sorts them into the home list and the drawer list.
     */
    public ArrayList<HashMap<String, String>> homeItems = new ArrayList<>();
    /**
     * These five lists are replaced in the order-success path by string-list extras whose keys
     * differ from the field names: cityList takes itemCustomTax, areaList itemCustomTaxLabel,
     * categoryList ItemUnitQty, itemList PriceType and tagList UnitName. A missing extra leaves
     * the field null.
     */
    public ArrayList<String> cityList = new ArrayList<>();
    public ArrayList<String> areaList = new ArrayList<>();
    public ArrayList<String> categoryList = new ArrayList<>();
    public ArrayList<String> itemList = new ArrayList<>();
    public ArrayList<String> tagList = new ArrayList<>();


    public static String userEmail;

    public ActionBarDrawerToggle drawerToggle;

    /**
     * BGImageOpacity from the page settings response, kept in Homesettings by saveHomeSettings.
     */
    public static String bgImageOpacity;

    public static String addressId;

    public String appIcon;
    /**
     * "OrderSuccess" marks a screen opened after an order; any other value is treated as a normal
     * start. onCreate turns null into "OrderSuccess1", the value the drawer handler checks before
     * its one-time restyle.
     */
    public static String orderState;


    /**
     * Static name of the chosen page: the drawer handler sets it to the locationUrls entry of a
     * page row, and saveHomeSettings sets it to the server AppName.
     */
    public static String appName;

    /**
     * Navigation preference NavigationBgColor; empty or null means the slider_menu_bg drawable is
     * used as the drawer background.
     */
    public String addressText;

    public static String buttonTextColor;

    /**
     * Background image address from Homesettings BgImage (PageStyles after an order). When it is
     * empty, gradientContainer gets bgColor, and the hidden-title status bar is based on the
     * header text colour instead of white.
     */
    public static String bgImage;

    /**
     * Background colour string; applied to gradientContainer only when bgImage is empty, with
     * white when this is empty too. A non-empty value must parse with Color.parseColor.
     */
    public static String bgColor;

    public static String addressLine2;

    public static String addressLine1;

    public static String titleBar_TextColor;

    public String distanceText;

    /**
     * Replaced by the Price string-list extra in the order-success path.
     */
    public static ArrayList<String> categoryNames = new ArrayList<>();

    /**
     * From the AdvancedLabel extra on a fresh start.
     */
    public static String advancedLabel;

    /**
     * RestaurantTagLine from app details ("" when null); stored as TagLine in Homesettings and
     * MyTheme1 and sent onward as the TagLine extra.
     */
    public String pageSubtitle;

    /**
     * Title string: bundle or extra first, then Homesettings Title in onCreate; saveHomeSettings
     * fills it from app details.
     */
    public static String title;

    /**
     * Key of the page the screen shows. onCreate starts it at the stored LOCATIONNAME, KEY_DUMMY
     * can switch it to a fixed page, and each drawer selection sets it to a fixed title or a
     * pageTypes entry. saveHomeSettings also writes the server AppId into it. onBackPressed and
     * updateNavigationIconColor compare against it.
     */
    public static String appId;

    /**
     * Navigation preference NavigationDividerLineThickness: a number followed by a two-character
     * unit.
     */
    public String appSettings;

    /**
     * PageId of each drawer row, at the same index as locationUrls and pageTypes; fixed rows leave
     * their slot null.
     */
    public String[] pageIds;

    /**
     * From the EMPLOYEEUSERID extra or the bundle; saved again in onSaveInstanceState and passed
     * to TruckNotifications.
     */
    public static String employeeUserId;

    /**
     * Cart icon in the toolbar; onCreate finds it before the title styling that tints it.
     */
    public ImageView cartImage;
    /**
     * White rectangle loaded into backgroundImage with Glide at start and again whenever the
     * drawer restyles the screen.
     */
    public GradientDrawable backgroundDrawable;
    public FrameLayout bottomFrameLayout;
    /**
     * The main_one view; it carries bgColor, or white, whenever bgImage is empty.
     */
    public FrameLayout gradientContainer;
    /**
     * The notification bell icon; its click zeroes the stored count and opens TruckNotifications.
     */
    public ImageView headerImageView;

    public static String employeeName;

    public static String fontSize;

    public static String bottomButton_BackColor;

    public static String headerFontSize;

    public static ArrayList<String> cityNames = new ArrayList<>();

    /**
     * "false" selects drawer layouts without My Reservations; every other value, "" included, adds
     * that row. saveHomeSettings stores "false" when CheckTables is null.
     */
    public static String checkTables;

    /**
     * ButtonColor from page settings: the usual tint for the navigation icon, with red when empty,
     * and one of the LoadingDialog styles.
     */
    public static String tabColor;

    /**
     * Badge text on the bell, showing the stored NotificationsCount.
     */
    public TextView headerTextView;

    public static String buttonHighlightColor;

    public static String bodyFontWeight;

    /**
     * Cart badge: the sum of the cart quantities, rewritten in onCreate and again in onResume.
     */
    public TextView cartCountText;
    public static DrawerLayout drawerLayout;

    public ImageView iconImageRight;

    public static int columnCount;

    public static String headerFontStyle1;

    public String restaurantId;

    public String companyName;

    public static String buttonTxtColor;

    /**
     * Layout name from app details after saveHomeSettings maps the button-view names to
     * Template17; the food truck build forces FoodTruck. buildNavigationMenu branches on
     * FoodTruck, parseLocationList on Swagruha and Manorama.
     */
    public static String themeStyle;

    /**
     * The Title text view in the toolbar; visible only when showTitle is "true".
     */
    public TextView titleView;

    public static String orderStateDefault = "OrderSuccess1";

    /**
     * Company id from Homesettings or app details; also part of the preference file name companyId
     * + "Sharedcount" written in parseAppPages.
     */
    public static String companyId;

    /**
     * Action bar height in pixels from the theme; it stays at its earlier value (0 at first) if
     * the attribute does not resolve. It pads backgroundImage and is added to measured image
     * heights.
     */
    public static int actionBarSize;

    public String fontSizeStr;

    /**
     * Created only in setupLocationUpdates; requestLocation, onRequestPermissionsResult, onPause
     * and updateLocation all use it, so setupLocationUpdates must run first.
     */
    public FusedLocationProviderClient locationClient;

    public static String lastName;

    /**
     * Callback built in setupLocationUpdates; the same object passed to requestLocationUpdates has
     * to be passed to removeLocationUpdates to stop those updates.
     */
    public LocationCallback locationCallback;

    public static String firstName;

    public static String titleBold;

    public String bottomButton_TextColor;

    public String version;

    public static String addressId1;

    public String serverVersion;
    /**
     * BottomButtonsColor from page settings, written to Homesettings, MyTheme1 and the next
     * screen's extras.
     */
    public String bottomButtonsColor;

    public static String buttonFontStyle;

    /**
     * Request code of the update flow; onActivityResult checks only results carrying it.
     */
    public int requestCode = 117;

    public String fontStyleStr;

    /**
     * Static user id. After onCreate it is null unless signinval is "Usertrue", in which case it
     * comes from SigninUserdetails.
     */
    public static String userId;

    /**
     * Header text colour: tints the title, cart badge, cart icon and navigation icon, and drives
     * the status bar when the title is hidden. A non-empty value must parse with Color.parseColor.
     */
    public static String headerTextColor;

    public String headerFontWeightStr;

    /**
     * "true" shows a coloured title bar; any other non-empty value, or "", hides the title and
     * makes the bars transparent.
     */
    public String showTitle;
    /**
     * High-accuracy request built in setupLocationUpdates; used only to start continuous updates
     * when isFoodTruck is true.
     */
    public LocationRequest locationRequest;
    /**
     * TitleBarColor: colours the action bar and, darkened to 80%, the status bar when the title is
     * shown.
     */
    public String titleBarColor;

    /**
     * BgImagevsColor from page settings, kept in Homesettings.
     */
    public static String bgImageOrColor;

    public static String[] items;
    /**
     * Location list rebuilt by parseLocationList. Index 0 is always an "All Locations" placeholder
     * with LocationId "0", so real locations start at 1 and a size of 2 means exactly one
     * location. applyLocationSettings saves it as JSON under LIST.
     */
    public static ArrayList<HashMap<String, String>> homeItemList = new ArrayList<>();
    public static String headerFontStyle2;

    public static String headerFontWeight1;

    /**
     * LogoVisible extra in the order-success path; stored in MyTheme1.
     */
    public static String logoVisible;

    public static String titleBarColor1;

    /**
     * Becomes true once the callback receives a non-null position. onPause and the updateLocation
     * response remove updates only when it is true, and by then locationClient exists.
     */
    public Boolean locationFlag = false;

    public static String bodyFontStyle;

    public static String buttonBold;

    /**
     * Last received position; 0 in either coordinate counts as no position for the track button.
     */
    public double latitude = 0;
    public double longitude = 0;
    /**
     * Set true in the food truck start. The first drawer selection made while it is true resets
     * the status bar and restyles the screen, then clears it, so that restyle happens once.
     */
    public boolean isLocationEnabled = false;
    public String descriptionText;

    public boolean firstLoad = true;
    /**
     * Chooses how a granted permission is used: true starts continuous updates, false fetches one
     * last-known position for HomeCallback. It also decides whether the callback removes updates
     * after each position.
     */
    public boolean isFoodTruck = false;

    public static String appIcon1;

    public static String bodyFontSize;
    public static String bodyTextColor;
    public static String titleFontSize;
    public static String titleFontStyle;
    public static String titleFontWeight;
    public static String menuTextColor;
    public static String menuBackColor;
    public static String headerBackColor;
    public static String iconColor;
    public static String borderColor;
    public static String buttonBackColor;
    public static String tabTextColor;
    public static String userPhone;
    public static String city;
    public static String stateName;
    public static String zipCode;
    public static String country;

    /**
     * Replaced by the Quantity string-list extra in the order-success path.
     */
    public static ArrayList<String> itemNames = new ArrayList<>();
    public static ArrayList<String> tagNames = new ArrayList<>();

    /**
     * Shared listener for every ServiceRequest sent from this class. onError takes no action, so a
     * failed request stops the load chain at that step.
     */
    public ResponseListener dataListener = new ResponseListener() {
        @Override
        public void onResponse(JSONObject object, String tag) {
            try {
                // Each tag equals the last argument one of the load methods passes to
                // ServiceRequest.send, so each response reaches the parser for its own request;
                // the match ignores case and an unknown tag does nothing.
                if (tag.equalsIgnoreCase("getAppDetailsByAppId")) {
                    saveHomeSettings(object);
                } else if (tag.equalsIgnoreCase("GetNewNearByAppLocationsByAppId")) {
                    parseLocationList(object);
                } else if (tag.equalsIgnoreCase("GetRestaurantPointDetails")) {
                    savePointsStatus(object);
                } else if (tag.equalsIgnoreCase("AppPageDetailsByAppId")) {
                    parseAppPages(object);
                }

            } catch (Exception e) {
                // Exceptions thrown by the parsers, such as NumberFormatException from a
                // non-numeric Miles value, end up here and are only printed, which also ends the
                // chain.
                e.printStackTrace();
            }
        }

        @Override
        public void onError() {

        }
    };

    /**
     * Rebuilds the client, request and callback from scratch; requestLocation is what starts them.
     * Each position the callback receives is posted with the stored regId through updateLocation,
     * and when isFoodTruck is false the updates are removed right after that position.
     */
    private void setupLocationUpdates() {
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Normal interval of 10 * 1000 = 10000 ms, so roughly one update every ten seconds.
        locationRequest.setInterval(10 * 1000);
        // Updates may still arrive as often as every 5000 ms when positions are available sooner.
        locationRequest.setFastestInterval(5 * 1000);
        // The settings check result is ignored; setup continues whether or not the device settings
        // were satisfied.
        new LocationSettingsHelper(this).check(new LocationSettingsHelper.ResultListener() {
            @Override
            public void onResult(boolean success) {
            }
        });
        // Reset so that onPause removes updates only after this new callback has delivered a
        // position.
        locationFlag = false;
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // A null result is skipped without touching the flag or the coordinates.
                if (locationResult == null) {
                    return;
                }
                // A batch can hold several positions; each non-null one updates the coordinates
                // and sends its own post, so a batch of three sends three requests.
                for (Location location : locationResult.getLocations()) {
                    if (location != null) {
                        locationFlag = true;
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        boolean foodTruck = isFoodTruck;
                        // Device registration id from the CustomApp_firebase preferences; when it
                        // is missing or empty no post is made, but the coordinates and the flag
                        // are still updated.
                        String regId = getSharedPreferences("CustomApp_firebase", MODE_PRIVATE).getString("regId", "");
                        if (!foodTruck) {
                            if (regId != null && !regId.equalsIgnoreCase("")) {
                                updateLocation(regId, String.valueOf(latitude), String.valueOf(longitude));
                            }
                        } else {
                            if (regId != null && !regId.equalsIgnoreCase("")) {
                                updateLocation(regId, String.valueOf(latitude), String.valueOf(longitude));
                            }
                        }
                        // Only a food truck keeps receiving location updates
                        if (!isFoodTruck && locationClient != null) {
                            locationClient.removeLocationUpdates(locationCallback);
                        }
                    }
                }
            }
        };
    }

    /**
     * NumberOfLocation value: "Single" or "Multiple" builds the matching drawer; any other value,
     * including "" on a first start, leaves the non-FoodTruck drawer empty.
     */
    public static String locationMode;

    public static String appSetting;

    // Drawer titles; pageTypes and pageIds hold the matching entries at the same index.
    public static String[] locationUrls;

    public String businessType;

    public String menuName;

    /**
     * Type of each drawer row at the same index as locationUrls; fixed rows repeat their own title
     * here.
     */
    public String[] pageTypes;

    /**
     * Fills locationUrls, pageTypes and pageIds with the rows for the current theme, location
     * mode, table setting and loyalty flags, then adds one menu item per row with its index as
     * item id. Items are appended without clearing the menu, so each call adds a full new set.
     * themeStyle, locationMode and checkTables must be non-null, and the page list read from
     * preferences must be present: Gson returns null for a null string and the size calls then
     * fail.
     */
    public final void buildNavigationMenu() {

        // POINTS and MUNCHIES default to "NO"; savePointsStatus writes POINTS, so a loyalty row
        // appears once a points response reported "true", or when MUNCHIES holds anything other
        // than NO.
        SharedPreferences pointsAndMunchies = getSharedPreferences("POINTSORMUNCHIES", Context.MODE_PRIVATE);
        String points = pointsAndMunchies.getString("POINTS", "NO");
        String munchies = pointsAndMunchies.getString("MUNCHIES", "NO");


        SharedPreferences searchCountPref = PreferenceManager.getDefaultSharedPreferences(this);
        searchCountPref.getInt("SEARCHCOUNT", 0);
        // Title of row 0 in every layout; applyLocationSettings stores "Home" here for a single
        // location, and the drawer handler matches the same value to recognise row 0.
        String cachedCurrentLocationNum = searchCountPref.getString("LOCATIONNAME",
                "");

        // The FoodTruck layout reads LISTICONS, the home page list saved by applyLocationSettings,
        // rather than the drawer list.
        if (themeStyle.equalsIgnoreCase("FoodTruck")) {

            SharedPreferences SharedpreferencesList = PreferenceManager.getDefaultSharedPreferences(this);
            String imageviewlist = SharedpreferencesList.getString("LISTICONS", null);
            Gson converter = new Gson();

            // The JSON string under LISTICONS becomes a list of string maps. The anonymous TypeToken
            // subclass carries the generic element type, which a plain class literal cannot
            // express.
            ArrayList<HashMap<String, String>> list1 = (ArrayList<HashMap<String, String>>) converter.fromJson(imageviewlist, new TypeToken<ArrayList<HashMap<String, String>>>() {
            }.getType());

            ArrayList<HashMap<String, String>> removedList = new ArrayList<>();
            for (int i = 0; i < list1.size(); i++) {

                removedList.add(list1.get(i));
            }
            list1.clear();
            list1.addAll(removedList);

            locationUrls = new String[30];

            pageTypes = new String[30];

            // In the FoodTruck layout pageIds keeps these 30 empty slots, since neither branch
            // below refills it.
            pageIds = new String[30];

            // Both flags NO: no rewards row.
            if (points.equalsIgnoreCase("NO") && munchies.equalsIgnoreCase("NO")) {

                // The FoodTruck drawer holds the location name, the stored pages from index 6
                // onward, and three fixed items, all in an array sized to fit them.
                locationUrls = new String[4 + Math.max(0, list1.size() - 6)];

                pageTypes = new String[4 + Math.max(0, list1.size() - 6)];

                // Example with 9 stored pages: 4 + 3 = 7 rows, namely the location name at 0,
                // pages 6 to 8 at 1 to 3, My Account at 4, My Settings at 5 and Privacy Policy at
                // 6. With six pages or fewer only the four fixed rows remain.
                locationUrls[0] = cachedCurrentLocationNum;

                pageTypes[0] = cachedCurrentLocationNum;
                int i = 1;
                // The first six entries of the icon list are not shown in the drawer.
                for (int k = 6; k < list1.size(); k++) {

                    locationUrls[i] = list1.get(k).get("PageName");

                    pageTypes[i] = list1.get(k).get("PageType");

                    i++;
                }
                locationUrls[i] = "My Account";
                pageTypes[i] = "My Account";
                i++;
                locationUrls[i] = "My Settings";
                pageTypes[i] = "My Settings";
                i++;
                locationUrls[i] = "Privacy Policy";
                pageTypes[i] = "Privacy Policy";

            }else {

                // One extra slot for the rewards row: with 9 pages, 5 + 3 = 8 rows, Brownie
                // Rewards at 6 and Privacy Policy at 7.
                locationUrls = new String[5 + Math.max(0, list1.size() - 6)];

                pageTypes = new String[5 + Math.max(0, list1.size() - 6)];

                locationUrls[0] = cachedCurrentLocationNum;

                pageTypes[0] = cachedCurrentLocationNum;
                int i = 1;
                for (int k = 6; k < list1.size(); k++) {

                    locationUrls[i] = list1.get(k).get("PageName");

                    pageTypes[i] = list1.get(k).get("PageType");

                    i++;
                }
                locationUrls[i] = "My Account";
                pageTypes[i] = "My Account";
                i++;
                locationUrls[i] = "My Settings";
                pageTypes[i] = "My Settings";
                i++;

                // This branch runs when either flag differs from NO; if neither is YES the rewards
                // slot stays null.
                if (points.equalsIgnoreCase("YES")) {
                    locationUrls[i] = "Brownie Rewards";
                    pageTypes[i] = "Brownie Rewards";
                } else if (munchies.equalsIgnoreCase("YES")) {
                    locationUrls[i] = "Brownie Rewards";
                    pageTypes[i] = "Brownie Rewards";
                }
                // The index moves on even when no rewards title was written, so Privacy Policy
                // always takes the last slot.
                i++;
                locationUrls[i] = "Privacy Policy";
                pageTypes[i] = "Privacy Policy";
            }

            // Item ids equal array indexes, which is how the selection handler finds a row's type
            // and name again.
            Menu menu = navigationView.getMenu();


            // getItem(i) returns the item just added only while the menu held nothing before this
            // loop; with earlier items present, the font would go to an older item.
            for (int i = 0; i < locationUrls.length; i++) {

                menu.add(0, i, 0, locationUrls[i]);

                applyMenuItemFont(navigationView.getMenu().getItem(i));
            }

        } else {

            // These 50-slot arrays are always replaced below, sized for "Multiple" or "Single".
            // Any other mode replaces them with empty arrays, so the loop below adds no items.
            locationUrls = new String[50];

            pageTypes = new String[50];

            pageIds = new String[50];

            // Multiple locations add a Search Locations row right after the location name.
            if (locationMode.equalsIgnoreCase("Multiple")) {

                // checkTables "false": no My Reservations row.
                if (checkTables.equalsIgnoreCase("false")) {

                    SharedPreferences SharedpreferencesList = PreferenceManager
                            .getDefaultSharedPreferences(this);

                    String imageviewlist = SharedpreferencesList.getString(
                            "LISTICONSNAVIGATIONMENU", null);
                    Gson converter = new Gson();

                    // LISTICONSNAVIGATIONMENU holds the pages flagged for the navigation menu, in
                    // the order applyLocationSettings saved them.
                    ArrayList<HashMap<String, String>> listImages = (ArrayList<HashMap<String, String>>) converter.fromJson(imageviewlist,
                            new TypeToken<ArrayList<HashMap<String, String>>>() {
                            }.getType());

                    if (points.equalsIgnoreCase("NO") && munchies.equalsIgnoreCase("NO")) {

                        // Example with 2 drawer pages: 6 + 2 = 8 rows, location name at 0, Search
                        // Locations 1, My Orders 2, My Account 3, the pages at 4 and 5, App Info 6
                        // and App Support 7.
                        locationUrls = new String[6 + listImages.size()];

                        pageTypes = new String[6 + listImages.size()];

                        pageIds = new String[6 + listImages.size()];

                        locationUrls[0] = cachedCurrentLocationNum;

                        pageTypes[0] = cachedCurrentLocationNum;

                        locationUrls[1] = "Search Locations";

                        pageTypes[1] = "Search Locations";

                        locationUrls[2] = "My Orders";

                        pageTypes[2] = "My Orders";

                        locationUrls[3] = "My Account";

                        pageTypes[3] = "My Account";

                        int i = 4;

                        for (int k = 0; k < listImages.size(); k++) {

                            locationUrls[i] = listImages.get(k).get("PageName");

                            pageTypes[i] = listImages.get(k).get("PageType");

                            // Only page rows get a PageId; fixed rows keep null in pageIds.
                            pageIds[i] = listImages.get(k).get("PageId");

                            i++;

                        }

                        locationUrls[i] = "App Info";

                        pageTypes[i] = "App Info";

                        i++;
                        locationUrls[i] = "App Support";

                        pageTypes[i] = "App Support";

                    }else{

                        // Loyalty variant: My Loyalty takes index 4 and pages start at 5, so 2
                        // pages give 7 + 2 = 9 rows.
                        locationUrls = new String[7 + listImages.size()];

                        pageTypes = new String[7 + listImages.size()];

                        pageIds = new String[7 + listImages.size()];

                        locationUrls[0] = cachedCurrentLocationNum;

                        pageTypes[0] = cachedCurrentLocationNum;

                        locationUrls[1] = "Search Locations";

                        pageTypes[1] = "Search Locations";

                        locationUrls[2] = "My Orders";

                        pageTypes[2] = "My Orders";

                        locationUrls[3] = "My Account";

                        pageTypes[3] = "My Account";

                        // Reached when either flag differs from NO; if neither is YES, index 4
                        // stays null.
                        if (points.equalsIgnoreCase("YES")) {
                            locationUrls[4] = "My Loyalty";
                            pageTypes[4] = "My Loyalty";
                        } else if (munchies.equalsIgnoreCase("YES")) {
                            locationUrls[4] = "My Loyalty";
                            pageTypes[4] = "My Loyalty";
                        }

                        int i = 5;

                        for (int k = 0; k < listImages.size(); k++) {

                            locationUrls[i] = listImages.get(k).get("PageName");

                            pageTypes[i] = listImages.get(k).get("PageType");

                            pageIds[i] = listImages.get(k).get("PageId");

                            i++;

                        }
                        locationUrls[i] = "App Info";

                        pageTypes[i] = "App Info";

                        i++;
                        locationUrls[i] = "App Support";

                        pageTypes[i] = "App Support";

                    }
                }else {

                    // Any checkTables value other than "false" adds My Reservations before My
                    // Account.
                    SharedPreferences SharedpreferencesList = PreferenceManager
                            .getDefaultSharedPreferences(this);

                    String imageviewlist = SharedpreferencesList.getString(
                            "LISTICONSNAVIGATIONMENU", null);
                    Gson converter = new Gson();

                    ArrayList<HashMap<String, String>> listImages = (ArrayList<HashMap<String, String>>) converter.fromJson(imageviewlist,
                            new TypeToken<ArrayList<HashMap<String, String>>>() {
                            }.getType());

                    if (points.equalsIgnoreCase("NO") && munchies.equalsIgnoreCase("NO")) {

                        // 2 pages give 7 + 2 = 9 rows: My Reservations at 3, My Account at 4 and
                        // pages from 5.
                        locationUrls = new String[7 + listImages.size()];

                        pageTypes = new String[7 + listImages.size()];

                        pageIds = new String[7 + listImages.size()];

                        locationUrls[0] = cachedCurrentLocationNum;

                        pageTypes[0] = cachedCurrentLocationNum;

                        locationUrls[1] = "Search Locations";

                        pageTypes[1] = "Search Locations";

                        locationUrls[2] = "My Orders";

                        pageTypes[2] = "My Orders";

                        locationUrls[3] = "My Reservations";

                        pageTypes[3] = "My Reservations";

                        locationUrls[4] = "My Account";

                        pageTypes[4] = "My Account";

                        int i = 5;

                        for (int k = 0; k < listImages.size(); k++) {

                            locationUrls[i] = listImages.get(k).get("PageName");

                            pageTypes[i] = listImages.get(k).get("PageType");

                            pageIds[i] = listImages.get(k).get("PageId");

                            i++;

                        }
                        locationUrls[i] = "App Info";

                        pageTypes[i] = "App Info";

                        i++;
                        locationUrls[i] = "App Support";

                        pageTypes[i] = "App Support";

                    }else{

                        // Reservations plus loyalty: My Loyalty at 5 and pages from 6, so 2 pages
                        // give 8 + 2 = 10 rows.
                        locationUrls = new String[8 + listImages.size()];

                        pageTypes = new String[8 + listImages.size()];

                        pageIds = new String[8 + listImages.size()];

                        locationUrls[0] = cachedCurrentLocationNum;

                        pageTypes[0] = cachedCurrentLocationNum;

                        locationUrls[1] = "Search Locations";

                        pageTypes[1] = "Search Locations";

                        locationUrls[2] = "My Orders";

                        pageTypes[2] = "My Orders";

                        locationUrls[3] = "My Reservations";

                        pageTypes[3] = "My Reservations";

                        locationUrls[4] = "My Account";

                        pageTypes[4] = "My Account";

                        if (points.equalsIgnoreCase("YES")) {
                            locationUrls[5] = "My Loyalty";
                            pageTypes[5] = "My Loyalty";
                        } else if (munchies.equalsIgnoreCase("YES")) {
                            locationUrls[5] = "My Loyalty";
                            pageTypes[5] = "My Loyalty";
                        }

                        int i = 6;

                        for (int k = 0; k < listImages.size(); k++) {

                            locationUrls[i] = listImages.get(k).get("PageName");

                            pageTypes[i] = listImages.get(k).get("PageType");

                            pageIds[i] = listImages.get(k).get("PageId");

                            i++;

                        }
                        locationUrls[i] = "App Info";

                        pageTypes[i] = "App Info";

                        i++;
                        locationUrls[i] = "App Support";

                        pageTypes[i] = "App Support";

                    }
                }
            } else if (locationMode.equalsIgnoreCase("Single")) {

                if (checkTables.equalsIgnoreCase("false")) {

                    SharedPreferences SharedpreferencesList = PreferenceManager
                            .getDefaultSharedPreferences(this);

                    String imageviewlist = SharedpreferencesList.getString(
                            "LISTICONSNAVIGATIONMENU", null);
                    Gson converter = new Gson();

                    ArrayList<HashMap<String, String>> listImages = (ArrayList<HashMap<String, String>>) converter
                            .fromJson(imageviewlist,
                                    new TypeToken<ArrayList<HashMap<String, String>>>() {
                                    }.getType());

                    if (points.equalsIgnoreCase("NO") && munchies.equalsIgnoreCase("NO")) {

                        // 2 pages give 5 + 2 = 7 rows: location name 0, My Orders 1, My Account 2,
                        // pages 3 and 4, App Info 5 and App Support 6.
                        locationUrls = new String[5 + listImages.size()];

                        pageTypes = new String[5 + listImages.size()];

                        pageIds = new String[5 + listImages.size()];

                        locationUrls[0] = cachedCurrentLocationNum;

                        pageTypes[0] = cachedCurrentLocationNum;

                        locationUrls[1] = "My Orders";

                        pageTypes[1] = "My Orders";

                        locationUrls[2] = "My Account";

                        pageTypes[2] = "My Account";

                        int k = 3;

                        for (int i = 0; i < listImages.size(); i++) {

                            locationUrls[k] = listImages.get(i).get("PageName");

                            pageTypes[k] = listImages.get(i).get("PageType");

                            pageIds[k] = listImages.get(i).get("PageId");

                            k++;

                        }
                        locationUrls[k] = "App Info";

                        pageTypes[k] = "App Info";

                        k++;
                        locationUrls[k] = "App Support";

                        pageTypes[k] = "App Support";

                    }else{

                        // My Loyalty at 3 and pages from 4; 2 pages give 6 + 2 = 8 rows.
                        locationUrls = new String[6 + listImages.size()];

                        pageTypes = new String[6 + listImages.size()];

                        pageIds = new String[6 + listImages.size()];

                        locationUrls[0] = cachedCurrentLocationNum;

                        pageTypes[0] = cachedCurrentLocationNum;

                        locationUrls[1] = "My Orders";

                        pageTypes[1] = "My Orders";

                        locationUrls[2] = "My Account";

                        pageTypes[2] = "My Account";

                        if (points.equalsIgnoreCase("YES")) {
                            locationUrls[3] = "My Loyalty";
                            pageTypes[3] = "My Loyalty";
                        } else if (munchies.equalsIgnoreCase("YES")) {
                            locationUrls[3] = "My Loyalty";
                            pageTypes[3] = "My Loyalty";
                        }

                        int i = 4;

                        for (int j = 0; j < listImages.size(); j++) {

                            locationUrls[i] = listImages.get(j).get("PageName");

                            pageTypes[i] = listImages.get(j).get("PageType");

                            pageIds[i] = listImages.get(j).get("PageId");

                            i++;

                        }
                        locationUrls[i] = "App Info";

                        pageTypes[i] = "App Info";

                        i++;
                        locationUrls[i] = "App Support";

                        pageTypes[i] = "App Support";

                    }
                }else {

                    SharedPreferences SharedpreferencesList = PreferenceManager
                            .getDefaultSharedPreferences(this);

                    String imageviewlist = SharedpreferencesList.getString(
                            "LISTICONSNAVIGATIONMENU", null);
                    Gson converter = new Gson();

                    ArrayList<HashMap<String, String>> listImages = (ArrayList<HashMap<String, String>>) converter
                            .fromJson(imageviewlist,
                                    new TypeToken<ArrayList<HashMap<String, String>>>() {
                                    }.getType());

                    // My Reservations at 2 and My Account at 3, pages from 4; 2 pages give 6 + 2 =
                    // 8 rows.
                    if (points.equalsIgnoreCase("NO") && munchies.equalsIgnoreCase("NO")) {

                        locationUrls = new String[6 + listImages.size()];

                        pageTypes = new String[6 + listImages.size()];

                        pageIds = new String[6 + listImages.size()];

                        locationUrls[0] = cachedCurrentLocationNum;

                        pageTypes[0] = cachedCurrentLocationNum;

                        locationUrls[1] = "My Orders";

                        pageTypes[1] = "My Orders";

                        locationUrls[2] = "My Reservations";

                        pageTypes[2] = "My Reservations";

                        locationUrls[3] = "My Account";

                        pageTypes[3] = "My Account";

                        int k = 4;

                        for (int i = 0; i < listImages.size(); i++) {

                            locationUrls[k] = listImages.get(i).get("PageName");

                            pageTypes[k] = listImages.get(i).get("PageType");

                            pageIds[k] = listImages.get(i).get("PageId");

                            k++;

                        }
                        locationUrls[k] = "App Info";

                        pageTypes[k] = "App Info";

                        k++;
                        locationUrls[k] = "App Support";

                        pageTypes[k] = "App Support";

                    }else{

                        // Reservations and loyalty for one location: My Loyalty at 4 and pages
                        // from 5, so 2 pages give 7 + 2 = 9 rows.
                        locationUrls = new String[7 + listImages.size()];

                        pageTypes = new String[7 + listImages.size()];

                        pageIds = new String[7 + listImages.size()];

                        locationUrls[0] = cachedCurrentLocationNum;

                        pageTypes[0] = cachedCurrentLocationNum;

                        locationUrls[1] = "My Orders";

                        pageTypes[1] = "My Orders";

                        locationUrls[2] = "My Reservations";

                        pageTypes[2] = "My Reservations";

                        locationUrls[3] = "My Account";

                        pageTypes[3] = "My Account";

                        if (points.equalsIgnoreCase("YES")) {
                            locationUrls[4] = "My Loyalty";
                            pageTypes[4] = "My Loyalty";
                        } else if (munchies.equalsIgnoreCase("YES")) {
                            locationUrls[4] = "My Loyalty";
                            pageTypes[4] = "My Loyalty";
                        }

                        int i = 5;

                        for (int j = 0; j < listImages.size(); j++) {

                            locationUrls[i] = listImages.get(j).get("PageName");

                            pageTypes[i] = listImages.get(j).get("PageType");

                            pageIds[i] = listImages.get(j).get("PageId");

                            i++;

                        }
                        locationUrls[i] = "App Info";

                        pageTypes[i] = "App Info";

                        i++;
                        locationUrls[i] = "App Support";

                        pageTypes[i] = "App Support";

                    }
                }
            } else {
                locationUrls = new String[0];
                pageTypes = new String[0];
                pageIds = new String[0];
            }

            Menu menu = navigationView.getMenu();

            // Same append as in the FoodTruck branch; an empty array from an unknown mode adds
            // nothing.
            for (int i = 0; i < locationUrls.length; i++) {

                menu.add(0, i, 0, locationUrls[i]);

                applyMenuItemFont(navigationView.getMenu().getItem(i));
            }

        }

        // Asks the drawer view to redraw with its new items.
        navigationView.invalidate();

    }

    public String pageTitle;

    /**
     * Last step of the load chain, called by parseAppPages. It decides Single or Multiple from
     * homeItemList, stores the lone location's details, writes the theme to MyTheme1, splits
     * homeItems into home and drawer lists ordered by their order fields, saves those lists and
     * opens the next screen: another home screen, or MultipleLocations when several locations
     * exist and none was chosen before. The progress display is dismissed at the end.
     */
    public void applyLocationSettings() {
        final SharedPreferences prefsNumberOfLocations = getSharedPreferences("NumberOfLocations", MODE_PRIVATE);
        SharedPreferences.Editor editorNumberOfLocations = prefsNumberOfLocations.edit();
        // NumberOfLocations is emptied first, so if homeItemList holds only the placeholder the
        // preference stays empty and locationMode keeps its previous value.
        editorNumberOfLocations.clear();
        editorNumberOfLocations.commit();
        if (homeItemList.size() != 1) {
            // Size 2 is the placeholder plus one location, so index 1 is that location.
            if (homeItemList.size() == 2) {
                locationId = homeItemList.get(1).get("LocationId");
                SharedPreferences prefsPhone1 = getSharedPreferences("RestaurantName&Icon", MODE_PRIVATE);
                SharedPreferences.Editor editorPhone1 = prefsPhone1.edit();
                editorPhone1.putString("locationid", locationId);
                editorPhone1.commit();
                String phoneNo;
                // parseLocationList stores "" rather than null for a missing ContactNumber1, so
                // ContactNumber2 is used only for a map that lacks the key entirely.
                if (homeItemList.get(1).get("ContactNumber1") != null) {
                    phoneNo = homeItemList.get(1).get("ContactNumber1");

                } else {
                    phoneNo = homeItemList.get(1).get("ContactNumber2");

                }
                SharedPreferences prefsPhone3 = getSharedPreferences("RestaurantPhone", MODE_PRIVATE);
                SharedPreferences.Editor editorPhone3 = prefsPhone3.edit();
                editorPhone3.putString("phoneno", phoneNo);
                editorPhone3.commit();
                // Recorded both in the field and in NumberOfLocations, so the next onCreate builds
                // the single-location drawer.
                locationMode = "Single";
                editorNumberOfLocations.putString("NumberOfLocation", "Single");
                editorNumberOfLocations.commit();
                String locationName = homeItemList.get(1).get("LocationName");
                AppSettings.instance();
                AppSettings.locationName = locationName;
                SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(this);
                SharedPreferences.Editor editor = prefs1.edit();
                editor.putInt("SEARCHCOUNT", 1);
                // SEARCHCOUNT 1 and LOCATIONNAME "Home": the next drawer's row 0 is titled Home
                // and the next screen starts on that page.
                editor.putString("LOCATIONNAME", "Home");
                editor.commit();
                // The currency file is cleared before the new symbol is written, so no older key
                // survives.
                SharedPreferences prefsCurrency1 = getSharedPreferences("RestaurantCurrency", MODE_PRIVATE);
                SharedPreferences.Editor editorCurrency1 = prefsCurrency1.edit();
                editorCurrency1.clear();
                editorCurrency1.commit();
                AppSettings.instance();
                String currency_;
                // Country "India" in any letter case gives "₹"; any other country, "" or a missing
                // key gives "$".
                if (homeItemList.get(1).get("Country") != null) {
                    String country = homeItemList.get(1).get("Country");
                    if (country.equalsIgnoreCase("India")) {
                        currency_ = "₹";
                    } else {
                        currency_ = "$";
                    }
                } else {
                    currency_ = "$";
                }
                editorCurrency1.putString("Currency", currency_);
                editorCurrency1.commit();
                SharedPreferences prefs = getSharedPreferences("RestaurantName&Icon", MODE_PRIVATE);
                SharedPreferences.Editor editor12345 = prefs.edit();
                String searchCompanyId = LocationSearchFragment.companyId;
                // Built as City, State Zip: City "A", State "B" and Zip "1" give "A, B 1".
                String full_address = homeItemList.get(1).get("City") + ", " + homeItemList.get(1).get("State") + " " + homeItemList.get(1).get("Zip");
                editor12345.putString("Restaurant", homeItemList.get(1).get("AppName"));
                editor12345.putString("imgtxt", homeItemList.get(1).get("AppIconURL"));
                editor12345.putString("Line1", homeItemList.get(1).get("Line1"));
                editor12345.putString("citysatarzip", full_address);
                editor12345.putString("locationid", homeItemList.get(1).get("LocationId"));
                editor12345.commit();
            } else {
                // Three or more entries, that is two or more real locations.
                locationMode = "Multiple";
                editorNumberOfLocations.putString("NumberOfLocation", "Multiple");
                editorNumberOfLocations.commit();
            }
        }
        // Putting a null value into the theme removes
        // that key from MyTheme1 rather than storing it.
        SharedPreferences.Editor editor = getSharedPreferences("MyTheme1", MODE_PRIVATE).edit();
        editor.putString("AppId", appId2);
        editor.putString("AppThemeName", pageTitle);
        editor.putString("BgImage", bgImage);
        editor.putString("bgColor", bgColor);
        editor.putString("ForeColor", foreColor);
        editor.putString("BottomButtonsColor", bottomButtonsColor);
        editor.putString("HeaderTextColor", headerTextColor);
        editor.putString("ThemeStyle", themeStyle);
        editor.putString("TagLine", pageSubtitle);
        editor.putString("CompanyName", companyName);
        editor.putString("AppName", appName2);
        editor.putString("AppIcon", appIcon);
        editor.putString("ButtonTextColor", buttonTextColor);
        editor.putString("TabColor", tabColor);
        editor.putString("CompanyId", companyId);
        editor.putString("LogoVisible", logoVisible);
        editor.putString("TitleVisible", titleVisible);
        editor.putString("Title", title);
        editor.commit();
        AppSettings.instance();
        getSharedPreferences("Homesettings", MODE_PRIVATE).edit();
        // For a single location Restaurant is rewritten as app name, a dash and LOCATIONNAME:
        // appName2 "Deli" with LOCATIONNAME "Home" gives "Deli - Home", replacing the AppName
        // stored earlier.
        if (locationMode.equalsIgnoreCase("Single")) {
            SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(this);
            String Locationname = prefs1.getString("LOCATIONNAME", "");
            String Title = appName2 + " - " + Locationname;
            SharedPreferences prefs = getSharedPreferences("RestaurantName&Icon", MODE_PRIVATE);
            SharedPreferences.Editor editor1 = prefs.edit();
            editor1.putString("Restaurant", Title);
            editor1.commit();
        }
        // A page can land in both a home list and a drawer list; within each, pages with an empty
        // order field are kept apart from the numbered ones.
        ArrayList<HashMap<String, String>> homePagesOrder = new ArrayList<>();
        ArrayList<HashMap<String, String>> navOrder = new ArrayList<>();
        ArrayList<HashMap<String, String>> homePagesNoOrder = new ArrayList<>();
        ArrayList<HashMap<String, String>> navNoOrder = new ArrayList<>();
        for (int i = 0; i < homeItems.size(); i++) {
            // Every map from parseAppPages carries the four keys read here, with NavigationMenu
            // and HomePage "false" and the order fields "" when missing; a map without them would
            // throw.
            if (homeItems.get(i).get("NavigationMenu").equalsIgnoreCase("true")) {
                if (homeItems.get(i).get("PageOrder").equalsIgnoreCase("")) {
                    navNoOrder.add(homeItems.get(i));
                } else {
                    navOrder.add(homeItems.get(i));
                }
            }
            if (homeItems.get(i).get("HomePage").equalsIgnoreCase("true")) {
                if (homeItems.get(i).get("HomePagesOrder").equalsIgnoreCase("")) {
                    homePagesNoOrder.add(homeItems.get(i));
                } else {
                    homePagesOrder.add(homeItems.get(i));
                }
            }
        }
        // PageOrder values are compared as integers, so "10" sorts after "2"; a non-numeric value
        // throws NumberFormatException, which parseAppPages catches before the page lists are
        // saved.
        Collections.sort(navOrder, new Comparator() {
            @Override
            public int compare(Object s1, Object s2) {
                HashMap<String, String> l1 = (HashMap<String, String>) s1, l2 = (HashMap<String, String>) s2;
                return Integer.valueOf(l1.get("PageOrder")).compareTo(Integer.valueOf(l2.get("PageOrder")));
            }
        });
        // Same integer ordering for HomePagesOrder, which orders the home list.
        Collections.sort(homePagesOrder, new Comparator() {
            @Override
            public int compare(Object s1, Object s2) {
                HashMap<String, String> l1 = (HashMap<String, String>) s1, l2 = (HashMap<String, String>) s2;
                return Integer.valueOf(l1.get("HomePagesOrder")).compareTo(Integer.valueOf(l2.get("HomePagesOrder")));
            }
        });

        // Entries without an explicit order come first, followed by the sorted ones
        ArrayList<HashMap<String, String>> adapter = new ArrayList<>();
        ArrayList<HashMap<String, String>> navigationOrder = new ArrayList<>();
        adapter.addAll(homePagesNoOrder);
        adapter.addAll(homePagesOrder);
        navigationOrder.addAll(navNoOrder);
        navigationOrder.addAll(navOrder);
        final SharedPreferences.Editor editor1 = PreferenceManager.getDefaultSharedPreferences(this).edit();
        Gson gson1 = new Gson();
        // LISTICONS gets the home list and LISTICONSNAVIGATIONMENU the drawer list;
        // buildNavigationMenu on the next screen reads the drawer list, or LISTICONS in the
        // FoodTruck layout.
        String json = gson1.toJson(adapter);
        String json2 = gson1.toJson(navigationOrder);
        SharedPrefsStringSaver.putStringPairs(editor1, "LISTICONS", json, "LISTICONSNAVIGATIONMENU", json2);
        final SharedPreferences.Editor editor13 = PreferenceManager.getDefaultSharedPreferences(this).edit();
        Gson gson = new Gson();
        // LIST keeps homeItemList including its placeholder at index 0.
        String json1 = gson.toJson(homeItemList);
        editor13.putString("LIST", json1);
        editor13.commit();
        // Single: another home screen opens on top; this instance is not finished here. The three
        // page-content extras go out as null.
        if (locationMode.equalsIgnoreCase("Single")) {
            Intent i = new Intent(getApplicationContext(), CustomApp_Home.class);
            i.putExtra("CompanyName", companyName);
            i.putExtra("KEY_COMPANYID", companyId);
            i.putExtra("Title", title);
            i.putExtra("PROVIDER_PAGECONTENT", (String) null);
            i.putExtra("SURVEY_PAGECONTENT", (String) null);
            i.putExtra("ABOUT_PAGECONTENT", (String) null);
            i.putExtra("AppId", appId2);
            i.putExtra("AppName", appName2);
            i.putExtra("LocationId", locationId);
            i.putExtra("UserId", userId);
            i.putExtra("FirstName", firstName);
            i.putExtra("LastName", lastName);
            i.putExtra("UserEmail", userEmail);
            startActivity(i);
        } else if (locationMode.equalsIgnoreCase("Multiple")) {
            // For several locations, a location id saved earlier under ThemeLocationId
            // KEY_LOCATIONID skips the picker.
            SharedPreferences prefsLocationId = getSharedPreferences("ThemeLocationId", MODE_PRIVATE);
            String locationID = prefsLocationId.getString("KEY_LOCATIONID", "");
            prefsLocationId.getString("KEY_CURRENCY", "");
            AppSettings.instance();
            // No saved id: MultipleLocations opens, carrying the theme values as extras.
            if (locationID == null || locationID.isEmpty()) {
                Intent intent1 = new Intent(getApplicationContext(), MultipleLocations.class);
                intent1.putExtra("CompanyName", companyName);
                intent1.putExtra("KEY_COMPANYID", companyId);
                intent1.putExtra("Title", title);
                intent1.putExtra("AppId", appId2);
                intent1.putExtra("bgColor", bgColor);
                intent1.putExtra("BgImage", bgImage);
                intent1.putExtra("ForeColour", foreColor);
                intent1.putExtra("ButtonTextColor", buttonTextColor);
                intent1.putExtra("TabColor", tabColor);
                intent1.putExtra("AppName", appName2);
                intent1.putExtra("FontSize", fontSize);
                intent1.putExtra("FontStyle", fontStyle);
                intent1.putExtra("FontWeight", fontWeight);
                intent1.putExtra("ButtonFontSize", buttonFontSize);
                intent1.putExtra("ButtonFontStyle", buttonFontStyle);
                intent1.putExtra("ButtonFontWeight", buttonFontWeight);
                intent1.putExtra("HeaderFontSize", headerFontSize);
                intent1.putExtra("HeaderFontStyle", headerFontStyle);
                intent1.putExtra("HeaderFontWeight", headerFontWeight);
                intent1.putExtra("LocationId", locationId);
                intent1.putExtra("ThemeStyle", themeStyle);
                intent1.putExtra("TagLine", pageSubtitle);
                intent1.putExtra("AppIcon", appIcon);
                intent1.putExtra("UserId", userId);
                intent1.putExtra("FirstName", firstName);
                intent1.putExtra("LastName", lastName);
                intent1.putExtra("UserEmail", userEmail);
                startActivity(intent1);
            } else {
                // Saved id: it becomes locationId and a home screen opens for that location.
                locationId = locationID;
                Intent intent = new Intent();
                intent.setClass(CustomApp_Home.this, CustomApp_Home.class);
                intent.putExtra("KEY_COMPANYID", companyId);
                intent.putExtra("AppId", appId2);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("LastName", lastName);
                intent.putExtra("UserEmail", userEmail);
                intent.putExtra("UserId", userId);
                intent.putExtra("Line1", addressLine1);
                intent.putExtra("ThemeStyle", themeStyle);
                intent.putExtra("TagLine", pageSubtitle);
                intent.putExtra("AppIcon", appIcon);
                intent.putExtra("UserId", userId);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("UserEmail", userEmail);
                intent.putExtra("LastName", lastName);
                intent.putExtra("Logo", logo);
                intent.putExtra("PageName", (String) null);
                intent.putExtra("AppName", appName2);
                intent.putExtra("ButtonTextColor", buttonTextColor);
                intent.putExtra("TabColor", tabColor);
                intent.putExtra("AppId", appId2);
                intent.putExtra("bgColor", bgColor);
                intent.putExtra("ForeColour", foreColor);
                intent.putExtra("BottomButtonsColor", bottomButtonsColor);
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
                intent.putExtra("ThemeStyle", themeStyle);
                intent.putExtra("TagLine", pageSubtitle);
                intent.putExtra("AppIcon", appIcon);
                intent.putExtra("Title", title);
                startActivity(intent);
            }
        }
        firstLoad = true;
        // Normal end of the chain begun by saveHomeSettings: the progress display is dismissed.
        AppController.dismissProgressHud();
    }

    /**
     * Header font asset path shared by every title styling pass; null means Typeface.DEFAULT.
     */
    public static String fontAssetPath;

    /**
     * Measured relativelayoutImage1 height plus actionBarSize, taken once by the drawer restyle's
     * pre-draw listener: 300 px + 168 px gives 468.
     */
    public static int columnCountB;

    public static String cachedL2Value;

    public static String cachedL1Value;


    /**
     * The drawer toggle built in setupDrawer and registered as the drawer listener.
     */
    public ActionBarDrawerToggle appUpdateManagerToggle;

    /**
     * Builds the drawer toggle, the navigation-item handler and the nav icon tint. drawerLayout,
     * toolbar, navigationView, appBarLayout, titleView, cartCountText, cartImage, backgroundImage,
     * backgroundImageView1, gradientContainer, handler, pageTypes and locationUrls must all be set
     * before this runs, because the listeners read them with no null checks.
     */
    public final void setupDrawer() {
        (appUpdateManagerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

        }).setDrawerIndicatorEnabled(false);
        // With the drawer indicator turned off, the toolbar icon no longer opens the drawer by
        // itself; this listener opens it from the start edge.
        appUpdateManagerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(Gravity.START);
            }
        });
        // This icon is what the later setColorFilter calls tint through getNavigationIcon.
        appUpdateManagerToggle.setHomeAsUpIndicator(R.drawable.ic_navigation_menu);
        // Selection handler. It acts at once only while Internet_Service.m is true; otherwise the
        // retry dialog below takes over. It maps the tapped title to appId, posts CardEditListener
        // to show that page and closes the drawer.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                if (Internet_Service.m) {

                    // The one-time restyle below runs only on a normal start, not after an order,
                    // and only while isLocationEnabled is set.
                    if (orderState.equalsIgnoreCase("OrderSuccess1")) {
                        if (isLocationEnabled) {
                            isLocationEnabled = false;
                            backgroundImage.setPadding(0, 0, 0, 0);
                            Window window = getWindow();
                            // clear FLAG_TRANSLUCENT_STATUS flag:
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                            // finally change the color
                            window.setStatusBarColor(0xFF000000);

                            // Re-reads the Homesettings keys onCreate read, so the restyle uses
                            // what is stored now; absent keys come back as "".
                            SharedPreferences preferences = CustomApp_Home.this.getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
                            headerFontStyle = preferences.getString("HeaderFontStyle", "");
                            buttonFontStyle = preferences.getString("ButtonFontStyle", "");
                            fontStyle = preferences.getString("FontStyle", "");
                            tabColor = preferences.getString("TabColor", "");
                            buttonTextColor = preferences.getString("ButtonTextColor", "");
                            bgImage = preferences.getString("BgImage", "");
                            headerTextColor = preferences.getString("HeaderTextColor", "");
                            foreColor = preferences.getString("ForeColor", "");
                            bgColor = preferences.getString("bgColor", "");
                            checkTables = preferences.getString("CheckTables", "");
                            preferences.getString("IconsEnable", "");
                            boolean appVersionReady = isAppVersionReady;
                            appId2 = preferences.getString("AppId", "");
                            companyId = preferences.getString("CompanyId", "");
                            buttonShadowColor = preferences.getString("ButtonShadowColor", "");
                            buttonOpacity = preferences.getString("ButtonOpacity", "");
                            buttonHighlightColor = preferences.getString("ButtonHighlightColor", "");
                            appName2 = preferences.getString("AppName", "");
                            titleBold = preferences.getString("TitleBold", "");
                            buttonBold = preferences.getString("ButtonBold", "");
                            showTitle = preferences.getString("ShowTitle", "");
                            headerTextColor = preferences.getString("HeaderTextColor", "");
                            headerFontStyle = preferences.getString("HeaderFontStyle", "");
                            titleBarColor = preferences.getString("TitleBarColor", "");
                            themeStyle = preferences.getString("ThemeStyle", "");
                            title = preferences.getString("Title", "");
                            bodyFontWeight = preferences.getString("BodyFontWeight", "");

                            // A fresh white rectangle replaces the earlier placeholder in
                            // backgroundImage.
                            backgroundDrawable = new GradientDrawable();
                            backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
                            backgroundDrawable.setColor(Color.parseColor("#ffffff")); // Set background color
                            Glide.with(CustomApp_Home.this).load(backgroundDrawable).into(backgroundImage);
                            // With a background image set, the container colour is left as it was.
                            if (bgImage.equalsIgnoreCase("")) {
                                if (!bgColor.equalsIgnoreCase("")) {
                                    gradientContainer.setBackgroundColor(Color.parseColor(bgColor));
                                } else {
                                    gradientContainer.setBackgroundColor(Color.WHITE);
                                }
                            }

                            ViewTreeObserver observer = backgroundImageView1.getViewTreeObserver();
                            observer.addOnPreDrawListener(
                                    new ViewTreeObserver.OnPreDrawListener() {
                                        @Override
                                        public boolean onPreDraw() {
                                            // The listener removes itself on its first call, so
                                            // the height is taken once per registration.
                                            backgroundImageView1.getViewTreeObserver().removeOnPreDrawListener(this);
                                            int imageHeightValue = backgroundImageView1.getMeasuredHeight();
                                            boolean appVersionReady = isAppVersionReady;
                                            columnCountB = imageHeightValue + actionBarSize;
                                            return true;
                                        }
                                    });

                            // Same three-way title styling as onCreate: "true", another non-empty
                            // value, or empty.
                            if (!showTitle.equalsIgnoreCase("")) {
                                if (showTitle.equalsIgnoreCase("true")) {
                                    backgroundImage.setPadding(0, actionBarSize, 0, 0);
                                    titleView.setVisibility(View.VISIBLE);

                                    if (!titleBarColor.equalsIgnoreCase("")) {
                                        getSupportActionBar().setBackgroundDrawable(AppUtils.buildSolidBackground(titleBarColor));

                                        // Use a state list animator to set the AppBar elevation
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            StateListAnimator
                                                    animator =
                                                    new StateListAnimator(); // use animator to animate elevation change
                                            animator.addState(new int[0],
                                                    // use empty state (default)
                                                    ObjectAnimator.ofFloat(appBarLayout, "elevation",
                                                            getResources().getDimension(R.dimen.hearder_elevation)));
                                            appBarLayout.setStateListAnimator(animator);
                                        }

                                        window = getWindow();
                                        // clear FLAG_TRANSLUCENT_STATUS flag:
                                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
                                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                        // finally change the color
                                        int titleBarColorInt = Color.parseColor(titleBarColor);
                                        // Each channel is multiplied by 0.8 and rounded: #C00000,
                                        // that is (192, 0, 0), becomes (154, 0, 0). Alpha is
                                        // passed on unchanged.
                                        int alpha = Color.alpha(titleBarColorInt);
                                        int red = Math.round(Color.red(titleBarColorInt) * 0.8f);
                                        int green = Math.round(Color.green(titleBarColorInt) * 0.8f);
                                        int blue = Math.round(Color.blue(titleBarColorInt) * 0.8f);
                                        red = Math.min(red, 255);
                                        green = Math.min(green, 255);
                                        StatusBarColorizer.applyStatusBarColor(blue, 255, alpha, red, green, window);
                                    }
                                    // Same eight-name font table as onCreate; an unlisted name
                                    // gives Typeface.DEFAULT.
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
                                        } else {
                                            fontAssetPath = null;
                                        }

                                        Typeface font3 = fontAssetPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontAssetPath);
                                        // Only titleBold "true" makes the title and cart badge
                                        // bold; "" or any other value gives the plain face.
                                        if (!titleBold.equalsIgnoreCase("")) {
                                            if (titleBold.equalsIgnoreCase("true")) {
                                                titleView.setTypeface(font3, Typeface.BOLD);
                                                cartCountText.setTypeface(font3, Typeface.BOLD);
                                            } else {
                                                titleView.setTypeface(font3);
                                                cartCountText.setTypeface(font3);
                                            }
                                        } else {
                                            titleView.setTypeface(font3);
                                            cartCountText.setTypeface(font3);
                                        }
                                    }
                                    // The header colour colours the title and cart badge and tints
                                    // the cart icon; an unparsable value throws
                                    // IllegalArgumentException from Color.parseColor.
                                    if (!headerTextColor.equalsIgnoreCase("")) {
                                        titleView.setTextColor(Color.parseColor(headerTextColor));
                                        cartCountText.setTextColor(Color.parseColor(headerTextColor));
                                        cartImage.setColorFilter(Color.parseColor(headerTextColor));
                                    }
                                } else {
                                    // Hidden title: transparent action bar and an elevation
                                    // animator of 0.1.
                                    titleView.setVisibility(View.INVISIBLE);
                                    getSupportActionBar().setBackgroundDrawable(AppUtils.buildSolidBackground("#00000000"));

                                    // Use a state list animator to set the AppBar elevation
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        StateListAnimator
                                                an =
                                                new StateListAnimator(); // use animator to animate elevation change
                                        // use empty state (default)
                                        an.addState(new int[0], ObjectAnimator.ofFloat(appBarLayout, "elevation", 0.1f));
                                        appBarLayout.setStateListAnimator(an);
                                        appBarLayout.setBackgroundColor(Color.TRANSPARENT);
                                        toolbar.setBackgroundColor(Color.TRANSPARENT);
                                    }

                                    if (!headerTextColor.equalsIgnoreCase("")) {
                                        window = getWindow();
                                        // clear FLAG_TRANSLUCENT_STATUS flag:
                                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
                                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                        // finally change the color
                                        int headerTextColorInt;
                                        // With a background image the status bar is based on
                                        // white, which darkens to (204, 204, 204); without one it
                                        // is based on the header text colour.
                                        if (bgImage.equalsIgnoreCase("")) {
                                            headerTextColorInt = Color.parseColor(headerTextColor);
                                        } else {
                                            headerTextColorInt = Color.parseColor("#ffffff");
                                        }
                                        int alpha = Color.alpha(headerTextColorInt);
                                        int red = Math.round(Color.red(headerTextColorInt) * 0.8f);
                                        int green = Math.round(Color.green(headerTextColorInt) * 0.8f);
                                        int blue = Math.round(Color.blue(headerTextColorInt) * 0.8f);
                                        red = Math.min(red, 255);
                                        green = Math.min(green, 255);
                                        StatusBarColorizer.applyStatusBarColor(blue, 255, alpha, red, green, window);
                                    }

                                    // With the title hidden the cart badge and icon are always
                                    // red.
                                    cartCountText.setTextColor(Color.RED);
                                    cartImage.setColorFilter(Color.RED);
                                }
                            } else {
                                // An empty showTitle is styled exactly like a hidden title.
                                titleView.setVisibility(View.INVISIBLE);
                                getSupportActionBar().setBackgroundDrawable(AppUtils.buildSolidBackground("#00000000"));

                                // Use a state list animator to set the AppBar elevation
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    StateListAnimator an = new StateListAnimator(); // use animator to animate elevation change
                                    // use empty state (default)
                                    an.addState(new int[0], ObjectAnimator.ofFloat(appBarLayout, "elevation", 0.1f));
                                    appBarLayout.setStateListAnimator(an);
                                    appBarLayout.setBackgroundColor(Color.TRANSPARENT);
                                    toolbar.setBackgroundColor(Color.TRANSPARENT);
                                }

                                if (!headerTextColor.equalsIgnoreCase("")) {
                                    window = getWindow();
                                    // clear FLAG_TRANSLUCENT_STATUS flag:
                                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                    // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
                                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                    // finally change the color
                                    int headerTextColorInt;
                                    if (bgImage.equalsIgnoreCase("")) {
                                        headerTextColorInt = Color.parseColor(headerTextColor);
                                    } else {
                                        headerTextColorInt = Color.parseColor("#ffffff");
                                    }
                                    int alpha = Color.alpha(headerTextColorInt);
                                    int red = Math.round(Color.red(headerTextColorInt) * 0.8f);
                                    int green = Math.round(Color.green(headerTextColorInt) * 0.8f);
                                    int blue = Math.round(Color.blue(headerTextColorInt) * 0.8f);
                                    red = Math.min(red, 255);
                                    green = Math.min(green, 255);
                                    StatusBarColorizer.applyStatusBarColor(blue, 255, alpha, red, green, window);
                                }

                                cartCountText.setTextColor(Color.RED);
                                cartImage.setColorFilter(Color.RED);
                            }
                        }
                    }

                    SharedPreferences prefsone = PreferenceManager.getDefaultSharedPreferences(CustomApp_Home.this);
                    prefsone.getInt("SEARCHCOUNT", 0);

                    // Row 0 is titled with this stored name, so checking it first maps row 0 to
                    // the location page.
                    String locationName = prefsone.getString("LOCATIONNAME", "");
                    // Titles are compared ignoring case, so a page whose name equals a fixed
                    // title, such as "my orders", is treated as that fixed page. FoodTruck rows
                    // like My Settings or Privacy Policy fall to the last branch and still get
                    // their own text, because pageTypes repeats the title at that index.
                    if (menuItem.getTitle().toString().equalsIgnoreCase(locationName)) {
                        appId = locationName;
                    } else if (menuItem.getTitle().toString().equalsIgnoreCase("Search Locations")) {
                        appId = "Search Locations";
                    } else if (menuItem.getTitle().toString().equalsIgnoreCase("My Orders"))
                    {
                        appId = "My Orders";
                    } else if (menuItem.getTitle().toString().equalsIgnoreCase("My Reservations")) {
                        appId = "My Reservations";
                    } else if (menuItem.getTitle().toString().equalsIgnoreCase("My Account")) {
                        appId = "My Account";
                    } else if (menuItem.getTitle().toString().equalsIgnoreCase("App Info")) {
                        appId = "App Info";
                    } else if (menuItem.getTitle().toString().equalsIgnoreCase("App Support")) {
                        appId = "App Support";
                    } else if (menuItem.getTitle().toString().equalsIgnoreCase("My Loyalty")) {
                        appId = "My Loyalty";
                    }
                    else {
                        // Any other title is a page: the item id is its index into pageTypes and
                        // locationUrls (type and name), which the drawer was built from.
                        appId = pageTypes[menuItem.getItemId()];
                        appName = locationUrls[menuItem.getItemId()];
                    }
                    // CardEditListener receives this activity and carries out the page change;
                    // posting it lets this callback finish first.
                    handler.post(new CardEditListener(CustomApp_Home.this));
                    // false closes the drawer without the slide animation.
                    drawerLayout.closeDrawer(Gravity.START, false);
                    // Rebuilds the options menu for the new page.
                    CustomApp_Home.this.invalidateOptionsMenu();
                } else {

                    // No connection: show the dialog and retry the selection from its button
                    LoadingDialog.show(CustomApp_Home.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor,
                            buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    // LoadingDialog.show sets the static button and dialog used here, so these
                    // lines must follow that call.
                    LoadingDialog.button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap while Internet_Service.m is still false does nothing, and the
                            // dialog stays open.
                            if (Internet_Service.m) {

                                LoadingDialog.dialog.cancel();
                                // From here the steps repeat the connected path above: the
                                // one-time restyle, the title-to-appId mapping, the posted
                                // CardEditListener and closing the drawer.
                                if (orderState.equalsIgnoreCase("OrderSuccess1")) {
                                    if (isLocationEnabled) {
                                        isLocationEnabled = false;
                                        backgroundImage.setPadding(0, 0, 0, 0);
                                        Window window = getWindow();
                                        // clear FLAG_TRANSLUCENT_STATUS flag:
                                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
                                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                        // finally change the color
                                        window.setStatusBarColor(0xFF000000);

                                        SharedPreferences preferences = CustomApp_Home.this.getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
                                        headerFontStyle = preferences.getString("HeaderFontStyle", "");
                                        buttonFontStyle = preferences.getString("ButtonFontStyle", "");
                                        fontStyle = preferences.getString("FontStyle", "");
                                        tabColor = preferences.getString("TabColor", "");
                                        buttonTextColor = preferences.getString("ButtonTextColor", "");
                                        bgImage = preferences.getString("BgImage", "");
                                        headerTextColor = preferences.getString("HeaderTextColor", "");
                                        foreColor = preferences.getString("ForeColor", "");
                                        bgColor = preferences.getString("bgColor", "");
                                        checkTables = preferences.getString("CheckTables", "");
                                        preferences.getString("IconsEnable", "");
                                        boolean appVersionReady = isAppVersionReady;
                                        appId2 = preferences.getString("AppId", "");
                                        companyId = preferences.getString("CompanyId", "");
                                        buttonShadowColor = preferences.getString("ButtonShadowColor", "");
                                        buttonOpacity = preferences.getString("ButtonOpacity", "");
                                        buttonHighlightColor = preferences.getString("ButtonHighlightColor", "");
                                        appName2 = preferences.getString("AppName", "");
                                        titleBold = preferences.getString("TitleBold", "");
                                        buttonBold = preferences.getString("ButtonBold", "");
                                        showTitle = preferences.getString("ShowTitle", "");
                                        headerTextColor = preferences.getString("HeaderTextColor", "");
                                        headerFontStyle = preferences.getString("HeaderFontStyle", "");
                                        titleBarColor = preferences.getString("TitleBarColor", "");
                                        themeStyle = preferences.getString("ThemeStyle", "");
                                        title = preferences.getString("Title", "");
                                        bodyFontWeight = preferences.getString("BodyFontWeight", "");

                                        backgroundDrawable = new GradientDrawable();
                                        backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
                                        backgroundDrawable.setColor(Color.parseColor("#ffffff")); // Set background color
                                        Glide.with(CustomApp_Home.this).load(backgroundDrawable).into(backgroundImage);
                                        if (bgImage.equalsIgnoreCase("")) {
                                            if (!bgColor.equalsIgnoreCase("")) {
                                                gradientContainer.setBackgroundColor(Color.parseColor(bgColor));
                                            } else {
                                                gradientContainer.setBackgroundColor(Color.WHITE);
                                            }
                                        }

                                        ViewTreeObserver observer = backgroundImageView1.getViewTreeObserver();
                                        observer.addOnPreDrawListener(
                                                new ViewTreeObserver.OnPreDrawListener() {
                                                    @Override
                                                    public boolean onPreDraw() {
                                                        backgroundImageView1.getViewTreeObserver().removeOnPreDrawListener(this);
                                                        int imageHeightValue = backgroundImageView1.getMeasuredHeight();
                                                        boolean appVersionReady = isAppVersionReady;
                                                        columnCountB = imageHeightValue + actionBarSize;
                                                        return true;
                                                    }
                                                });

                                        if (!showTitle.equalsIgnoreCase("")) {
                                            if (showTitle.equalsIgnoreCase("true")) {
                                                backgroundImage.setPadding(0, actionBarSize, 0, 0);
                                                titleView.setVisibility(View.VISIBLE);

                                                if (!titleBarColor.equalsIgnoreCase("")) {
                                                    getSupportActionBar().setBackgroundDrawable(AppUtils.buildSolidBackground(titleBarColor));

                                                    // Use a state list animator to set the AppBar elevation
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                        StateListAnimator
                                                                animator =
                                                                new StateListAnimator(); // use animator to animate elevation change
                                                        animator.addState(new int[0],
                                                                // use empty state (default)
                                                                ObjectAnimator.ofFloat(appBarLayout, "elevation",
                                                                        getResources().getDimension(R.dimen.hearder_elevation)));
                                                        appBarLayout.setStateListAnimator(animator);
                                                    }

                                                    window = getWindow();
                                                    // clear FLAG_TRANSLUCENT_STATUS flag:
                                                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                                    // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
                                                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                                    // finally change the color
                                                    int titleBarColorInt = Color.parseColor(titleBarColor);
                                                    int alpha = Color.alpha(titleBarColorInt);
                                                    int red = Math.round(Color.red(titleBarColorInt) * 0.8f);
                                                    int green = Math.round(Color.green(titleBarColorInt) * 0.8f);
                                                    int blue = Math.round(Color.blue(titleBarColorInt) * 0.8f);
                                                    red = Math.min(red, 255);
                                                    green = Math.min(green, 255);
                                                    StatusBarColorizer.applyStatusBarColor(blue, 255, alpha, red, green, window);
                                                }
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
                                                    } else {
                                                        fontAssetPath = null;
                                                    }

                                                    Typeface font3 = fontAssetPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontAssetPath);
                                                    if (!titleBold.equalsIgnoreCase("")) {
                                                        if (titleBold.equalsIgnoreCase("true")) {
                                                            titleView.setTypeface(font3, Typeface.BOLD);
                                                            cartCountText.setTypeface(font3, Typeface.BOLD);
                                                        } else {
                                                            titleView.setTypeface(font3);
                                                            cartCountText.setTypeface(font3);
                                                        }
                                                    } else {
                                                        titleView.setTypeface(font3);
                                                        cartCountText.setTypeface(font3);
                                                    }
                                                }
                                                if (!headerTextColor.equalsIgnoreCase("")) {
                                                    titleView.setTextColor(Color.parseColor(headerTextColor));
                                                    cartCountText.setTextColor(Color.parseColor(headerTextColor));
                                                    cartImage.setColorFilter(Color.parseColor(headerTextColor));
                                                }
                                            } else {
                                                titleView.setVisibility(View.INVISIBLE);
                                                getSupportActionBar().setBackgroundDrawable(AppUtils.buildSolidBackground("#00000000"));

                                                // Use a state list animator to set the AppBar elevation
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                    StateListAnimator
                                                            an =
                                                            new StateListAnimator(); // use animator to animate elevation change
                                                    // use empty state (default)
                                                    an.addState(new int[0], ObjectAnimator.ofFloat(appBarLayout, "elevation", 0.1f));
                                                    appBarLayout.setStateListAnimator(an);
                                                    appBarLayout.setBackgroundColor(Color.TRANSPARENT);
                                                    toolbar.setBackgroundColor(Color.TRANSPARENT);
                                                }

                                                if (!headerTextColor.equalsIgnoreCase("")) {
                                                    window = getWindow();
                                                    // clear FLAG_TRANSLUCENT_STATUS flag:
                                                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                                    // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
                                                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                                    // finally change the color
                                                    int headerTextColorInt;
                                                    if (bgImage.equalsIgnoreCase("")) {
                                                        headerTextColorInt = Color.parseColor(headerTextColor);
                                                    } else {
                                                        headerTextColorInt = Color.parseColor("#ffffff");
                                                    }
                                                    int alpha = Color.alpha(headerTextColorInt);
                                                    int red = Math.round(Color.red(headerTextColorInt) * 0.8f);
                                                    int green = Math.round(Color.green(headerTextColorInt) * 0.8f);
                                                    int blue = Math.round(Color.blue(headerTextColorInt) * 0.8f);
                                                    red = Math.min(red, 255);
                                                    green = Math.min(green, 255);
                                                    StatusBarColorizer.applyStatusBarColor(blue, 255, alpha, red, green, window);
                                                }

                                                cartCountText.setTextColor(Color.RED);
                                                cartImage.setColorFilter(Color.RED);
                                            }
                                        } else {
                                            titleView.setVisibility(View.INVISIBLE);
                                            getSupportActionBar().setBackgroundDrawable(AppUtils.buildSolidBackground("#00000000"));

                                            // Use a state list animator to set the AppBar elevation
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                StateListAnimator an = new StateListAnimator(); // use animator to animate elevation change
                                                // use empty state (default)
                                                an.addState(new int[0], ObjectAnimator.ofFloat(appBarLayout, "elevation", 0.1f));
                                                appBarLayout.setStateListAnimator(an);
                                                appBarLayout.setBackgroundColor(Color.TRANSPARENT);
                                                toolbar.setBackgroundColor(Color.TRANSPARENT);
                                            }

                                            if (!headerTextColor.equalsIgnoreCase("")) {
                                                window = getWindow();
                                                // clear FLAG_TRANSLUCENT_STATUS flag:
                                                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                                // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
                                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                                // finally change the color
                                                int headerTextColorInt;
                                                if (bgImage.equalsIgnoreCase("")) {
                                                    headerTextColorInt = Color.parseColor(headerTextColor);
                                                } else {
                                                    headerTextColorInt = Color.parseColor("#ffffff");
                                                }
                                                int alpha = Color.alpha(headerTextColorInt);
                                                int red = Math.round(Color.red(headerTextColorInt) * 0.8f);
                                                int green = Math.round(Color.green(headerTextColorInt) * 0.8f);
                                                int blue = Math.round(Color.blue(headerTextColorInt) * 0.8f);
                                                red = Math.min(red, 255);
                                                green = Math.min(green, 255);
                                                StatusBarColorizer.applyStatusBarColor(blue, 255, alpha, red, green, window);
                                            }

                                            cartCountText.setTextColor(Color.RED);
                                            cartImage.setColorFilter(Color.RED);
                                        }
                                    }
                                }

                                SharedPreferences prefsone =
                                        PreferenceManager.getDefaultSharedPreferences(CustomApp_Home.this);
                                prefsone.getInt("SEARCHCOUNT", 0);

                                String locationName = prefsone.getString("LOCATIONNAME", "");
                                if (menuItem.getTitle().toString().equalsIgnoreCase(locationName)) {
                                    appId = locationName;
                                } else if (menuItem.getTitle().toString().equalsIgnoreCase("Search Locations")) {
                                    appId = "Search Locations";
                                } else if (menuItem.getTitle().toString().equalsIgnoreCase("My Orders"))
                                {
                                    appId = "My Orders";
                                } else if (menuItem.getTitle().toString().equalsIgnoreCase("My Reservations")) {
                                    appId = "My Reservations";
                                } else if (menuItem.getTitle().toString().equalsIgnoreCase("My Account")) {
                                    appId = "My Account";
                                } else if (menuItem.getTitle().toString().equalsIgnoreCase("App Info")) {
                                    appId = "App Info";
                                } else if (menuItem.getTitle().toString().equalsIgnoreCase("App Support")) {
                                    appId = "App Support";
                                } else if (menuItem.getTitle().toString().equalsIgnoreCase("My Loyalty")) {
                                    appId = "My Loyalty";
                                }
                                else {
                                    appId = pageTypes[menuItem.getItemId()];
                                    appName = locationUrls[menuItem.getItemId()];
                                }
                                handler.post(new CardEditListener(CustomApp_Home.this));

                                drawerLayout.closeDrawer(Gravity.START, false);
                                CustomApp_Home.this.invalidateOptionsMenu();

                            }
                        }
                    });

                    // Back closes the drawer and then the dialog. Returning true for every key
                    // means the dialog never runs its own key handling, for back or any other key.
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                drawerLayout.closeDrawer(Gravity.START, false);

                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
                // true marks the tapped item as the selected one, also when only the retry dialog
                // was shown.
                return true;
            }
        });



        // Only the order-success start tints the icon here; other starts are tinted by
        // updateNavigationIconColor from onResume.
        if (orderState.equalsIgnoreCase("OrderSuccess")) {
            if (!showTitle.equalsIgnoreCase("")) {
                if (showTitle.equalsIgnoreCase("true")) {
                    // MULTIPLY tints the menu icon set through setHomeAsUpIndicator.
                    // headerTextColor must parse as a colour here; "" leaves the icon untinted.
                    if (!headerTextColor.equalsIgnoreCase("")) {
                        toolbar.getNavigationIcon().setColorFilter(Color.parseColor(headerTextColor), PorterDuff.Mode.MULTIPLY);
                    }
                } else {
                    // Title hidden: tabColor when set, otherwise red.
                    if (tabColor.equalsIgnoreCase("")) {
                        toolbar.getNavigationIcon().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                    } else {
                        toolbar.getNavigationIcon().setColorFilter(Color.parseColor(tabColor), PorterDuff.Mode.MULTIPLY);
                    }
                }
            } else {
                // An empty showTitle tints the same way as a hidden title.
                if (tabColor.equalsIgnoreCase("")) {
                    toolbar.getNavigationIcon().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                } else {
                    toolbar.getNavigationIcon().setColorFilter(Color.parseColor(tabColor), PorterDuff.Mode.MULTIPLY);
                }
            }

        }

        // Lets the toggle follow the drawer's open and close events.
        drawerLayout.setDrawerListener(appUpdateManagerToggle);
        // Brings the toggle's icon in line with the drawer's current state.
        appUpdateManagerToggle.syncState();
    }

    public static String bannerImage2;

    public static String colorScheme;

    public String[] deliveryOptions;

    public FusedLocationProviderClient client;

    /**
     * Posts a device registration id and position to the notification service as JSON. The body is
     * built by string concatenation, so the three values go in unescaped; a quote inside one makes
     * the JSONObject parse fail, and the outer catch means nothing is sent. On a response,
     * location updates are removed if a position had arrived; network errors lead to no further
     * action.
     */
    public final void updateLocation(String devideID, String latitude, String longitude) {
        try {

            String inputJSON = "{" +
                    "\"DeviceReqId\": \"" + devideID + "\"," +
                    "\"Latitude\": \"" + latitude + "\"," +
                    "\"Longitude\":\"" + longitude + "\"}}"
                    ;

            JSONObject jsonBody = new JSONObject(inputJSON);

            String URL = "https://services.example/Services/AppNotificationService.svc/json/UpdateLocationForDevice?APIKEY=YOUR_API_KEY";
            // request method 1 is POST
            Request jsObjRequest = new JsonObjectRequest
                    (1, URL, jsonBody, new Response.Listener() {
                        @Override
                        public void onResponse(Object jsonResponse) {
                            JSONObject response = (JSONObject) jsonResponse;
                            // Once the location has been posted, the location updates that
                            // delivered it are removed.
                            if(locationFlag) {
                               // HomeCompletionListener receives this activity and runs once the
                               // removal finishes; locationFlag being true means locationClient
                               // was created.
                               locationClient.removeLocationUpdates(locationCallback).addOnCompleteListener(CustomApp_Home.this, new HomeCompletionListener(CustomApp_Home.this));
                            }
                            try
                            {
                                // getJSONObject throws JSONException when Already10Questions is
                                // missing or not an object; the catch below only prints it.
                                JSONObject jsonObj = response.getJSONObject("Already10Questions");

                                if (jsonObj.length() != 0) {

                                    for (int i = 0; i < jsonObj.length(); i++) {
                                        JSONArray jsonArray = jsonObj.getJSONArray("ResponseErrors");
                                        for (int k = 0; k < jsonArray.length(); k++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                                        }
                                    }

                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }


                        }
                    }, new Response.ErrorListener() {

                        // Failures that outlast the retry policy reach this empty handler; the
                        // position is not posted again.
                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }
                    });



            //Set the retry policy for the request
            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));

            // The policy set just above: an initial timeout of 0 ms, one retry and a backoff
            // multiplier of 1.
            AppController.getInstance().addWithRetryPolicy(jsObjRequest);

        }
        catch(Exception e)
        {
            // A JSONException from the concatenated body lands here, before any request is queued.
            e.printStackTrace();
        }
    }

    /**
     * Back handling in order of priority: an open drawer closes; on the Track The Truck page the
     * fragment in the frame gets the first chance; with SlideMenu Home or Home1 an exit dialog
     * appears; any other value restarts the home screen in place of this one.
     */
    @Override
    public void onBackPressed()
    {
        if (drawerLayout.isDrawerOpen(GravityCompat.START))
        {
            drawerLayout.closeDrawers();
        }
        else
        {
            if(appId.equalsIgnoreCase("Track The Truck"))
            {
                // The fragment in the frame container is the page currently shown.
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame);

                if (fragment instanceof Activatable && ((Activatable) fragment).isActive())
                {
                    // the fragment has handled the back press
                } else
                {
                    // The fragment did not take the press, so it goes to the activity's back
                    // dispatcher.
                    getOnBackPressedDispatcher().onBackPressed();
                }
            }
            else
            {
                AppSettings.instance();
                SharedPreferences preferences = this.getSharedPreferences("SlideMenu", Context.MODE_PRIVATE);
                // A missing SLIDEMENU value reads as "" and takes the restart branch.
                String slidemenu = preferences.getString("SLIDEMENU", "");

                // Home or Home1, in any letter case, asks before leaving the app.
                if (slidemenu.equalsIgnoreCase("Home") || slidemenu.equalsIgnoreCase("Home1")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);


                    // Dimension pixels divided by density give a dp-sized number for setTextSize,
                    // truncated by the cast: 36 px on a density of 2.0 gives 18.
                    int dynamicsize = (int) (getResources().getDimension(R.dimen.alertdialog_title_text_size) / getResources().getDisplayMetrics().density);
                    TextView title = new TextView(this);
                    title.setText("Confirm...");
                    title.setTextSize(dynamicsize);
                    title.setTextColor(getResources().getColor(R.color.alertdialog_title_color));
                    title.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    title.setPadding((int) getResources().getDimension(R.dimen.alertdialog_title_padding_left), (int) getResources().getDimension(R.dimen.alertdialog_title_padding_top), (int) getResources().getDimension(R.dimen.alertdialog_title_padding_right), (int) getResources().getDimension(R.dimen.alertdialog_title_padding_bottom));
                    builder.setCustomTitle(title);
                    builder.setMessage("Would you like to exit the app?");

                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // YES closes this activity and every activity below it in the same
                            // task.
                            finishAffinity();
                        }

                    });

                    builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // User cancelled the dialog
                            dialog.cancel();

                        }
                    });

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                    // The message view and buttons exist only after show(), so these lookups must
                    // follow it.
                    TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
                    Button btn2 = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    Button btn1 = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    int dynamicbutton = (int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density);
                    btn2.setTextSize(dynamicbutton);
                    btn1.setTextSize(dynamicbutton);
                    int dynamicmassage = (int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density);
                    textView.setTextSize(dynamicmassage);

                    // Unlike the header font table, an unlisted name here leaves gFontFamily null
                    // and the dialog keeps its default fonts.
                    if (!fontStyle.equalsIgnoreCase("")) {

                        String gFontFamily = null;
                        if (fontStyle.equalsIgnoreCase("Arial")) {
                            gFontFamily = "fonts/arial.ttf";

                        } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                            gFontFamily = "fonts/courier new.ttf";

                        } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                            gFontFamily = "fonts/georgia regular.ttf";

                        } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                            gFontFamily = "fonts/times new roman regular.ttf";

                        } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                            gFontFamily = "fonts/Trebuchet MS.ttf";

                        } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                            gFontFamily = "fonts/verdana regular.ttf";

                        } else if (fontStyle.equalsIgnoreCase("Cambria")) {

                            gFontFamily = "fonts/cambria.ttf";

                        } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {

                            gFontFamily = "fonts/franklin gothic book.ttf";
                        }
                        if (gFontFamily != null) {
                            Typeface myTypeface = Typeface.createFromAsset(getAssets(), gFontFamily);

                            btn2.setTypeface(myTypeface);
                            btn1.setTypeface(myTypeface);
                            textView.setTypeface(myTypeface);
                            title.setTypeface(myTypeface);
                        }


                    }


                } else {

                    dummyKey = null;
                    // A new instance is started with a null KEY_DUMMY extra in place of this one,
                    // which finishes, so back presses do not pile up copies of the home screen.
                    Intent i = new Intent(getApplicationContext(), CustomApp_Home.class);
                    i.putExtra("KEY_DUMMY", dummyKey);
                    startActivity(i);
                    finish();
                }
            }
        }
    }

    public static String numberOfLocations;

    /**
     * Measured relativelayoutImage1 height plus actionBarSize, set by the first pre-draw after
     * onCreate: 400 px + 168 px gives 568.
     */
    public static int headerHeight;

    /**
     * RoleName extra in the order-success path.
     */
    public static String roleName;

    public static String restaurantLocationId;

    public static String zip;

    public static String userPhoneNo;

    public static String employeePhoneNo;

    public static String specialInstructions;

    public static String phoneNo;

    public static String guestLogin;

    public static String guestName;

    public static String guestEmail;

    public static String guestPhone;

    /**
     * orderType through deliveryTime, keyCompanyId excepted, are set only in onCreate's
     * order-success path: orderAmount from AppSettings.amount, the rest from intent extras such as
     * OrderType, TIPAMOUNT and NewOrderId. Otherwise they keep whatever an earlier screen left in
     * them.
     */
    public static String orderType;

    public static String orderAmount;

    public static String timePeriodId;

    public static String orderLocationId;

    public static String reorder;

    public static String tipAmount;

    public static String paymentMode;

    public static String payuMoneyStatus;

    public static String generateId;

    /**
     * KEY_COMPANYID extra on a fresh start; the bell click forwards it to TruckNotifications.
     */
    public static String keyCompanyId;

    public static String newOrderId;

    public static String deliveryDate;

    public static String deliveryTime;

    /**
     * Replaced by the Id string-list extra in the order-success path.
     */
    public static ArrayList<String> ids = new ArrayList<>();

    /**
     * Navigation preference NavigationHighlightColor; drawer items show it while pressed.
     */
    public String fallbackColor;

    public String[] optionLabels;

    public ImageView titleImage;

    /**
     * Update manager from AppUtils.getInstance; onCreate registers updateListener on it, and both
     * onCreate and onResume ask it for update info.
     */
    public AppUpdateManager configClient;

    /**
     * True when the screen was opened after an order.
     */
    public boolean isOrderSuccess = false;

  /**
   * Builds the screen in a fixed order: update check and food truck location setup, identity and
   * theme values from the bundle or extras, order data after an order, toolbar and badges, sign-in
   * state, Homesettings theme values, backgrounds, title and drawer styling, then the drawer menu
   * and toggle, and last the posted first page. Later steps read fields set by earlier ones, such
   * as fontName before buildNavigationMenu and cartImage before the title styling.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
     // Assigned before anything else, so the static reference is in place while the rest of
     // onCreate runs.
     instance = this;
     setContentView(R.layout.activity_custom_app__home);
        isAppVersionReady = true;

        configClient = AppUtils.getInstance(this);
        Task<?> appUpdateInfoTask = configClient.getAppUpdateInfo();

        // HomeCallback receives this activity and a number that differs per call site: 2 here, 0
        // in onResume, and 1 and 3 for last-position results.
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new HomeCallback(this, 2));
        configClient.registerListener(updateListener);

        TypedValue tv = new TypedValue();
        // Converts the theme's actionBarSize to pixels: 56 dp at density 3 gives 168 px. If the
        // attribute does not resolve, the static keeps its earlier value.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarSize = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        // PageStylesOrderPageNamefirstStart is set to true on every creation.
        SharedPreferences loginPrefs = getSharedPreferences("PageStylesOrderPageName", MODE_PRIVATE);
        SharedPreferences.Editor loginEditor = loginPrefs.edit();
        loginEditor.putBoolean("PageStylesOrderPageNamefirstStart", true);
        loginEditor.apply();

        // The food truck build is recognised by two string resources holding the same id.
        if (getResources().getString(R.string.app_id).equalsIgnoreCase(getResources().getString(R.string.app_id_food_truck))) {

            SharedPreferences sharedPreferences = getSharedPreferences("RefreshNotificationSetting", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("RefreshNotifications", "YES");
            editor.apply();

            SharedPreferences isAppIsInBackgroundPrefs = getSharedPreferences("AppIsInBackground", MODE_PRIVATE);
            SharedPreferences.Editor	isAppIsInBackgroundPrefsEditor = isAppIsInBackgroundPrefs.edit();
            isAppIsInBackgroundPrefsEditor.putString("isAppIsInBackground", "NO");
            isAppIsInBackgroundPrefsEditor.apply();

            // setupLocationUpdates must come before requestLocation, which uses locationClient and
            // locationRequest.
            setupLocationUpdates();
            isLocationEnabled = true;
            requestLocation();
        }

        // A restore reads identity fields from the bundle; theme values are not in the bundle and
        // come from Homesettings further down.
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

            // Fresh start. Colours, font styles, ThemeStyle, Title, AppId and AppName read here
            // are replaced later from Homesettings, which falls back to "" and not to these
            // extras. The size and weight fields keep these values, locationId is replaced from
            // RestaurantName&Icon, and the user fields by the sign-in check.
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
            // On a restore this is not read; the static keeps its last value, and null becomes the
            // default below.
            orderState = intent3.getStringExtra("OrderSuccess");

            advancedLabel =
                    intent3.getStringExtra("AdvancedLabel");
        }

        if (orderState == null)  {orderState = "OrderSuccess1";}

        // After an order the extras are read again together with the order, address, guest and
        // price-list values; the theme values read here are later replaced by PageStyles.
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
            // getStringArrayListExtra returns null for a missing key, so each of these lists can
            // become null here.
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

            SharedPreferences preferences = getSharedPreferences("Rolename", Context.MODE_PRIVATE);
            // The Rolename emailid preference wins over the extra when it is present.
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
            // A non-empty orderAmount has to be numeric: parseDouble throws NumberFormatException
            // otherwise, and it leaves onCreate uncaught.
            orderAmount = AppSettings.amount;

            if (orderAmount != null && !orderAmount.equalsIgnoreCase("")) {
                double amount = Double.parseDouble(orderAmount);
            }
        }

        // The toolbar becomes the support action bar before any getSupportActionBar call below.
        toolbar = findViewById(R.id.toolbar);
        getDelegate().setSupportActionBar(toolbar);
        titleImage = toolbar.findViewById(R.id.titleImage);
        titleImage.setVisibility(View.GONE);
        frameLayout = toolbar.findViewById(R.id.CartLayout);
        cartCountText = toolbar.findViewById(R.id.cartsize);
        bottomFrameLayout = toolbar.findViewById(R.id.notification_bell);
        headerImageView = toolbar.findViewById(R.id.notificationbell);
        headerTextView = toolbar.findViewById(R.id.new_orders_count);
        // The toolbar's right icon, which the page refresher (CardEditListener) hides; nothing else set it.
        iconImageRight = toolbar.findViewById(R.id.righticon);

        // The bell and its count appear only in the food truck build.
        if (getResources().getString(R.string.app_id).equalsIgnoreCase(getResources().getString(R.string.app_id_food_truck))) {
            bottomFrameLayout.setVisibility(View.VISIBLE);
            SharedPreferences sharedPreferences1 = getSharedPreferences("NotificationOrdersCount", Context.MODE_PRIVATE);
            int isAppInstalled2 = sharedPreferences1.getInt("NotificationsCount", 0);
            headerTextView.setText(String.valueOf(isAppInstalled2));
        } else {
            bottomFrameLayout.setVisibility(View.GONE);
        }
        // The stored count is zeroed before TruckNotifications opens, so the badge reads 0 when
        // the user returns.
        headerImageView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferences mPrefs = getSharedPreferences("NotificationOrdersCount", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = mPrefs.edit();
                        editor.putInt("NotificationsCount", 0);
                        editor.apply();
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
        for (int i = 0; i < MenuDataStore.descriptions.size(); i++) {
            // Each entry is an integer string: ["2", "1"] gives 3, and a non-numeric entry throws
            // NumberFormatException. onResume sums MenuDataStore.quantities instead.
            dataSize = dataSize + Integer.parseInt(MenuDataStore.descriptions.get(i));
        }

        cartCountText.setText(String.valueOf(dataSize));
        // Looked up before the title styling below, which tints it.
        cartImage = toolbar.findViewById(R.id.cartimage);

        SharedPreferences myPrefs1 = getSharedPreferences("Signindetails", MODE_PRIVATE);
        String signinStatus = (myPrefs1.getString("signinval", ""));

        // The built-in title is hidden; titleView shows the title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

                swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.pullToRefresh);
                swipeRefreshLayout.setEnabled(true);

        // A pull waits 1000 ms, recreates the activity, then re-enables the layout and stops the
        // spinner.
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
                                new Handler().postDelayed(update, 1000);

                    }
                }

        );

                // Only signinval "Usertrue" loads the stored user; every other value, "" included,
                // clears the four user fields.
                if (signinStatus.equalsIgnoreCase("Emptrue") || !signinStatus.equalsIgnoreCase("Usertrue")) {
                        userId = null;
                        firstName = null;
                        lastName = null;
                        userEmail = null;
                } else {
                        SharedPreferences myPrefs = getSharedPreferences("SigninUserdetails", MODE_PRIVATE);
                        userId = (myPrefs.getString("UserId", ""));
                        firstName = (myPrefs.getString("FirstName", ""));
                        lastName = (myPrefs.getString("LastName", ""));
                        userEmail = (myPrefs.getString("UserEmail", ""));
                }

        SharedPreferences	locationListprefs	=  getSharedPreferences("NumberOfLocations", MODE_PRIVATE);
        // "" on a first start, so the non-FoodTruck drawer stays empty until applyLocationSettings
        // writes a mode.
        locationMode = (locationListprefs.getString("NumberOfLocation", ""));

        // Homesettings, written by saveHomeSettings, overrides the theme values taken from extras;
        // every missing key becomes "".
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

        gradientContainer = findViewById(R.id.main_one);
        backgroundImage= findViewById(R.id.relativelayoutImage);
                    backgroundImageView1= findViewById(R.id.relativelayoutImage1);
                    backgroundDrawable = new GradientDrawable();
                    backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
                    backgroundDrawable.setColor(Color.parseColor("#ffffff"));
                    // A plain white drawable goes into backgroundImage as the base layer.
                    Glide.with(CustomApp_Home.this).load(backgroundDrawable).into(backgroundImage);

                  // No background image: gradientContainer shows bgColor, or white when that is
                  // empty too.
                  if (bgImage.equalsIgnoreCase("")) {
                      if (!bgColor.equalsIgnoreCase("")) {

                          gradientContainer.setBackgroundColor(Color.parseColor(bgColor));
                      } else {

                          gradientContainer.setBackgroundColor(Color.WHITE);
                      }
                  }

        // The first pre-draw removes the listener and records headerHeight.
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

        SharedPreferences locidprefs =	getSharedPreferences("RestaurantName&Icon", MODE_PRIVATE);
        // Replaces any extra or bundle value; "" when nothing was stored.
        locationId = (locidprefs.getString("locationid", ""));
        restaurantLocationId = (locidprefs.getString("locationid", ""));

        SharedPreferences mSearchClickCountPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        int searchClickCount = mSearchClickCountPrefs.getInt("SEARCHCOUNT", 0);
        String locidpr = mSearchClickCountPrefs.getString("LOCATIONNAME", "");
        // The screen starts on the location page, whose key is the stored LOCATIONNAME.
        appId = locidpr;

        // Created here on the main thread; setupDrawer's listeners and the post at the end of
        // onCreate need it.
        handler = new Handler();

        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        appVersionText = findViewById(R.id.appversion);
        actionButton = findViewById(R.id.trucktrackbtn);

        // The version label shows only in the food truck build and only when that build's id
        // resource equals the literal compared next; a failed package lookup leaves the label
        // visible but without a version.
        if (getResources().getString(R.string.app_id).equalsIgnoreCase(getResources().getString(R.string.app_id_food_truck))) {
            if (getResources().getString(R.string.app_id_food_truck).equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                appVersionText.setVisibility(View.VISIBLE);
                String version;
                PackageManager packageManager = getPackageManager();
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
        // The floating button is hidden in every build.
        FloatingActionButton fab=findViewById(R.id.fab);

                    fab.setVisibility(View.GONE);

        appBarLayout = findViewById(R.id.AppBarLayout1);

        navigationView.getChildAt(0);
        // Navigation style values go into these fields: NavigationBgColor to addressText,
        // NavigationDividerLineColor to menuLabel, NavigationDividerLineThickness to appSettings,
        // NavigationTextFont to fontName, NavigationTextcolor to descriptionText and
        // NavigationHighlightColor to fallbackColor.
        final SharedPreferences mainMenuPref = getSharedPreferences("Navigation", MODE_PRIVATE);
        addressText = (mainMenuPref.getString("NavigationBgColor", ""));
        menuLabel = mainMenuPref.getString("NavigationDividerLineColor", "");
        appSettings = mainMenuPref.getString("NavigationDividerLineThickness", "");
        fontName = mainMenuPref.getString("NavigationTextFont", "");
        descriptionText = mainMenuPref.getString("NavigationTextcolor", "");
        fallbackColor = mainMenuPref.getString("NavigationHighlightColor", "");
        titleView = findViewById(R.id.Title);

        // After an order, PageStyles values override the Homesettings ones for the styling below;
        // parseLocationList writes default PageStyles for the Swagruha and Manorama themes.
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

                // Title styling: "true" shows a coloured title bar, any other non-empty value
                // hides it, and "" hides it in the same way.
                if (!showTitle.equalsIgnoreCase("")) {
                   if (showTitle.equalsIgnoreCase("true")) {
                       backgroundImage.setPadding(0, actionBarSize, 0, 0);
                       titleView.setVisibility(View.VISIBLE);
                       if (!titleBarColor.equalsIgnoreCase("")) {

                            Drawable colorDrawable3 = AppUtils.buildSolidBackground(titleBarColor);
                            getSupportActionBar().setBackgroundDrawable(colorDrawable3);

                           StateListAnimator stateListAnimator = new StateListAnimator();
                           stateListAnimator.addState(new int[0], ObjectAnimator.ofFloat(appBarLayout, "elevation", getResources().getDimension(R.dimen.hearder_elevation)));
                           appBarLayout.setStateListAnimator(stateListAnimator);
                           Window window = getWindow();
                           window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                           window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                           // Status bar gets the title bar colour darkened to 80%
                           int color2 = Color.parseColor(titleBarColor);
                           // Worked case: #7F7F7F has 127 in each channel, 127 * 0.8 = 101.6
                           // rounds to 102, so the channels become #666666, passed with alpha 255.
                           int alpha = Color.alpha(color2);
                           int darkenedRed = Math.round(Color.red(color2) * 0.8f);
                           int darkenedGreen = Math.round(Color.green(color2) * 0.8f);
                           StatusBarColorizer.applyStatusBarColor(Math.round(Color.blue(color2) * 0.8f), 255, alpha,
                                   Math.min(darkenedRed, 255), Math.min(darkenedGreen, 255), window);

                       }

                        // Only the eight listed names set fontAssetPath. Any other name clears it, so
                        // the default typeface is used.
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
                           } else {
                               fontAssetPath = null;
                           }

                           // fontAssetPath null means the default typeface; a listed name loads
                           // its file from the assets.
                           Typeface custom_font3 = fontAssetPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontAssetPath);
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

                       // The header colour also tints the cart badge and icon, matching the title.
                       if (!headerTextColor.equalsIgnoreCase("")) {

                           titleView.setTextColor(Color.parseColor(headerTextColor));
                           cartCountText.setTextColor(Color.parseColor(headerTextColor));
                           cartImage.setColorFilter(Color.parseColor(headerTextColor));

                       }

                   }else{
                       // Hidden title: transparent action bar, app bar and toolbar with near-zero
                       // elevation.
                       titleView.setVisibility(View.INVISIBLE);

                       Drawable colorDrawable = AppUtils.buildSolidBackground("#00000000");
                       getSupportActionBar().setBackgroundDrawable(colorDrawable);
                       StateListAnimator stateListAnimator = new StateListAnimator();
                       stateListAnimator.addState(new int[0], ObjectAnimator.ofFloat(appBarLayout, "elevation", 0.1f));
                       appBarLayout.setStateListAnimator(stateListAnimator);
                       appBarLayout.setBackgroundColor(0);
                       toolbar.setBackgroundColor(0);
                       if (!headerTextColor.equalsIgnoreCase("")) {
                           Window window = getWindow();
                           window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                           window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                           // Status bar base colour: on a normal start the header text colour when
                           // there is no background image, else white; after an order bgColor when
                           // set, else white. Each is then darkened to 80%.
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
                }else{

                       // An empty showTitle is styled the same way as a hidden title.
                       titleView.setVisibility(View.INVISIBLE);

                       Drawable colorDrawable = AppUtils.buildSolidBackground("#00000000");
                       getSupportActionBar().setBackgroundDrawable(colorDrawable);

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

        // Both state entries use the same NavigationTextcolor, so drawer items and the version
        // label get that colour.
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

        int spacing;
        // A highlight colour makes pressed drawer items show it; spacing is 1 either way and stays
        // the divider thickness unless one is stored.
        if (fallbackColor != null && !fallbackColor.equalsIgnoreCase("")) {
                                 spacing = 1;
                                 int[][] states = new int[][]{
                                         new int[]{android.R.attr.state_pressed}
                                 };
                                 int[] colors = new int[]{
                                         Color.parseColor(fallbackColor)
                                 };
                                 ColorStateList rippleColor = new ColorStateList(states, colors);
                                 GradientDrawable colorDrawable = new GradientDrawable();
                                 colorDrawable.setColor(rippleColor);
                                 navigationView.setItemBackground(colorDrawable);

        } else {
            spacing = 1;
        }

        // Drawer background: NavigationBgColor when set, otherwise the slider_menu_bg drawable.
        if (addressText != null && !addressText.equalsIgnoreCase("")) {
            navigationView.setBackgroundColor(Color.parseColor(addressText));

        } else {
            navigationView.setBackgroundResource(R.drawable.slider_menu_bg);
        }

        // A divider colour adds the SpacingDecoration to the drawer's list.
        if (menuLabel != null && !menuLabel.equalsIgnoreCase("")) {
                                int color = Color.parseColor(menuLabel);
                                ColorDrawable divider = new ColorDrawable(color);
                                // Child 0 of the NavigationView is cast to its menu list, so the
                                // decoration goes on that list.
                                NavigationMenuView menuView = (NavigationMenuView) navigationView.getChildAt(0);
                                // Divider thickness is stored with a two-character unit suffix
                                if (appSettings != null && !appSettings.equalsIgnoreCase("")) {
                                    // "3px" becomes 3; a value shorter than three characters or
                                    // not digits before the suffix throws.
                                    spacing = Integer.parseInt(appSettings.substring(0, appSettings.length() - 2));
                                }
                                menuView.addItemDecoration(new SpacingDecoration(spacing, menuLabel));

        }

        // Track button: with a position it opens TruckTracking; without one it rebuilds the
        // location setup and asks again.
        actionButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Both coordinates must be non-zero; a position exactly on the equator or
                        // the prime meridian is treated as no position.
                        if (latitude != 0.0 && longitude != 0.0) {

                            Intent intent = new Intent(CustomApp_Home.this, TruckTracking.class);
                            startActivity(intent);

                        } else {

                            refreshHome(CustomApp_Home.this);

                            requestLocation();

                        }
                    }
                });

        // The menu is built before the drawer handler that reads its arrays; both rely on fields
        // set above, such as fontName, toolbar and navigationView.
        buildNavigationMenu();
        setupDrawer();

        // On a fresh start a KEY_DUMMY value can open a fixed page instead of the location page;
        // Munchies and Points both lead to My Loyalty, and unlisted values keep the location page.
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

        // The first page is shown through the same posted CardEditListener the drawer uses.
        CardEditListener menuRefreshRunnable = new CardEditListener(CustomApp_Home.this);
        handler.post(menuRefreshRunnable);

        // The screen starts with the drawer closed, without animation.
        drawerLayout.closeDrawer(Gravity.START, false);

        invalidateOptionsMenu();

    }

	public static String cachedExtra;

	public static String employeeEmailId;

	public static String cachedValue;

	public static String savedValue;

	public TextView titleTextView;

	public String selectedValue;

	public String[] permissionList;

	/**
	 * Updates are removed only once a position has arrived; until then they keep running while the
	 * screen is paused.
	 */
	@Override
	public void onPause() {
		super.onPause();
		//To stop the Location Request
		if(locationFlag){
			Task<Void> task = locationClient.removeLocationUpdates(locationCallback);
			task.addOnCompleteListener(this, new HomeCompletionListener(this));
		}
	}

	/**
	 * Handles code 1000, the code used by requestLocation and by the dialog below. On a grant it
	 * starts location in the mode chosen by isFoodTruck; on a denial it shows a toast and a dialog
	 * that only OK can close, which asks again if both permissions are still missing.
	 */
	@SuppressLint("MissingPermission")
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[],int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case 1000:
				// The first result is checked, and a coarse-only grant also counts as granted. An
				// empty result array counts as a denial and leads to the mandatory-permission dialog.
				if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED
						|| ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
					// locationClient must exist here, which setupLocationUpdates provides before
					// any request with this code is made.
					if(isFoodTruck){
						locationClient.requestLocationUpdates(locationRequest,locationCallback,null);
					}else{
						// One last-known position, handled by HomeCallback with 1.
						locationClient.getLastLocation().addOnSuccessListener(this, new HomeCallback(this,1));
					}
				} else {
					String fontPath=null;
					ToastHelper.show(CustomApp_Home.this, "Permission denied!",fontStyle);

					//Dialog for location permission
					final DialogInterface.OnClickListener alertlistener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// OK asks again only while both fine and coarse permission are
							// missing, with the same code 1000.
							if (ContextCompat.checkSelfPermission(CustomApp_Home.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(CustomApp_Home.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
								ActivityCompat.requestPermissions(CustomApp_Home.this,
										new String[] { Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION }, 1000);
							}
						}
					};
					AlertDialog.Builder alertDialogbuilder = new AlertDialog.Builder(CustomApp_Home.this);
					alertDialogbuilder.setMessage("This permission is mandatory for the application. Please allow access.");
					// Not cancelable, so neither back nor a tap outside closes it.
					alertDialogbuilder.setCancelable(false);
					alertDialogbuilder.setPositiveButton("OK", alertlistener);
					AlertDialog alert = alertDialogbuilder.create();
					alert.show();
					TextView messageText = (TextView) alert.findViewById(android.R.id.message);
					Button b1 = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
					Button b2 = alert.getButton(DialogInterface.BUTTON_POSITIVE);
					// Pixels divided by density, as in the exit dialog; titleSize holds the button
					// size.
					float titleSize = getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density;
					float messageSize = getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density;
					b1.setTextSize((int) titleSize);
					b2.setTextSize((int) titleSize);
					messageText.setTextSize((int) messageSize);
		
					// Here an unlisted font name leaves fontPath null and Typeface.DEFAULT is set
					// explicitly.
					if (!fontStyle.equalsIgnoreCase("")){

						if(fontStyle.equalsIgnoreCase("Arial")){
							fontPath= "fonts/arial.ttf";
						}else if (fontStyle.equalsIgnoreCase("Courier New")) {
							fontPath = "fonts/courier new.ttf";
						}else if (fontStyle.equalsIgnoreCase("Georgia")) {
							fontPath = "fonts/georgia regular.ttf";
						}else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
							fontPath = "fonts/times new roman regular.ttf";
						}else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
							fontPath = "fonts/Trebuchet MS.ttf";
						}else if (fontStyle.equalsIgnoreCase("Verdana")) {
							fontPath = "fonts/verdana regular.ttf";
						}else if (fontStyle.equalsIgnoreCase("Cambria")) {
							fontPath = "fonts/cambria.ttf";
						}else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
							fontPath= "fonts/franklin gothic book.ttf";
						}

						Typeface tyface= fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(),fontPath);
						b1.setTypeface(tyface);
						b2.setTypeface(tyface);
						messageText.setTypeface(tyface);
					}

				}
				break;
			// Other request codes need nothing here.
			default:
		}
	}

	/**
	 * Each return to the screen re-tints the navigation icon, recounts the cart, sets the food
	 * truck refresh flag and checks for an update again.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// true forces the theme branch of the tint, whatever page is shown.
		updateNavigationIconColor(true);

		//To dynamically update cart count
		Object cartItems = MenuDataStore.items;
		String quantity;
		int itemCount = 0;
		// Quantities are integer strings: ["1", "4"] gives a badge of 5; a non-numeric one throws
		// NumberFormatException.
		for (int i = 0; i < MenuDataStore.quantities.size(); i++) {
			quantity=MenuDataStore.quantities.get(i);
			itemCount=itemCount+Integer.parseInt(quantity);
		}
		cartCountText.setText(String.valueOf(itemCount));

		//For the food truck app, flag the notification settings for refresh.
		if(getResources().getString(R.string.app_id).equalsIgnoreCase(getResources().getString(R.string.app_id_food_truck))){
			SharedPreferences RefreshNotifications = getSharedPreferences("RefreshNotificationSetting", Context.MODE_PRIVATE);
			SharedPreferences.Editor  RefreshNotifications1 	 = RefreshNotifications.edit();
			RefreshNotifications1.putString("RefreshNotifications", "YES");
			RefreshNotifications1.apply();
		}

		// The update check repeats on every resume; the result goes to HomeCallback with 0 on the
		// main thread.
		Task<?> task = configClient.getAppUpdateInfo();
		task.addOnSuccessListener(TaskExecutors.MAIN_THREAD,
				new HomeCallback(this,0));
	}

	/**
	 * Rebuilds the location client, request and callback of the given activity.
	 */
	public static void refreshHome(CustomApp_Home myActivity) {
		myActivity.setupLocationUpdates();
	}

	/**
	 * Writes the keys onCreate's restore path reads, plus LocationName from AppSettings, before
	 * the superclass saves its own state.
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		AppSettings.instance();
		savedInstanceState.putString("CompanyName", companyName2);
		savedInstanceState.putString("AppName", appName2);
		savedInstanceState.putString("Title", title);
		savedInstanceState.putString("UserId", userId);
		savedInstanceState.putString("KEY_DUMMY", dummyKey);
		savedInstanceState.putString("FirstName", firstName);
		savedInstanceState.putString("LastName", lastName);
		savedInstanceState.putString("UserEmail", userEmail);
		savedInstanceState.putString("AddressId", addressId);
		savedInstanceState.putString("EMPLOYEEUSERID", employeeUserId);
		savedInstanceState.putString("EMPLOYEEMAILID", bannerImage);
		savedInstanceState.putString("EMPLOYEENAME", employeeName);
		savedInstanceState.putString("EMPLOYEEADDRID", employeeAddressId);
		savedInstanceState.putString("Logo", logo);
		savedInstanceState.putString("LocationName", AppSettings.locationName);
		super.onSaveInstanceState(savedInstanceState);
	}

	/**
	 * Requests the page details of the app for the current location
	 */
	public void loadAppPageDetails() {
		try {
			JSONObject requestData = new JSONObject();
			requestData.put("AppId", appId2);
			requestData.put("LocationId", locationId);
			// The response comes back through dataListener under AppPageDetailsByAppId and is
			// parsed by parseAppPages; a failed request ends the chain here.
			ServiceRequest serviceRequest = new ServiceRequest();
			serviceRequest.send(dataListener, requestData,
					"MobileAppservice.svc/json/AppPageDetailsByAppId?APIKEY=YOUR_API_KEY", "AppPageDetailsByAppId");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Turns appPageDetails into one map per page in homeItems, with null or empty fields replaced
	 * by "" (HomePage and NavigationMenu by "false"), then calls applyLocationSettings. An empty
	 * array goes straight to applyLocationSettings. A missing array or any other exception skips
	 * applyLocationSettings, so its dismissal of the progress display does not run.
	 */
	public void parseAppPages(JSONObject page) {
		try {
			String pageName = "";
			String pageIconUrl = "";
			String pageOrder = "";
			String homePagesOrder = "";
			String type = "";
			String pageId = "";
			String pageContent = "";
			String pageType = "";
			String home = "";
			String navigationMenu = "";

			// Replaced rather than cleared, so a list handed out earlier keeps its old pages.
			homeItems = new ArrayList<>();

			JSONArray array = page.getJSONArray("appPageDetails");
			JSONObject appPageDetail;
			if (array.length() == 0) {
				applyLocationSettings();
			} else {
				int i = 0;
				while (i < array.length()) {
					appPageDetail = array.getJSONObject(i);

					currentPageMap = new HashMap<>();

					// isNull is true for a missing key as well as for JSON null, so an absent
					// field takes the default without throwing.
					if (appPageDetail.isNull("PageName")
							|| TextUtils.isEmpty(appPageDetail.getString("PageName"))) {
						pageName = "";
					} else {
						pageName = appPageDetail.getString("PageName");
					}

					if (appPageDetail.isNull("PageIconUrl")
							|| TextUtils.isEmpty(appPageDetail.getString("PageIconUrl"))) {
						pageIconUrl = "";
					} else {
						pageIconUrl = appPageDetail.getString("PageIconUrl");
					}

					// a page without the key keeps the previous page's order
					if (appPageDetail.has("HomePagesOrder")) {
						if (appPageDetail.isNull("HomePagesOrder")
								|| TextUtils.isEmpty(appPageDetail.getString("HomePagesOrder"))) {
							homePagesOrder = "";
						} else {
							homePagesOrder = appPageDetail.getString("HomePagesOrder");
						}
					}

					// PageOrder too is kept from the previous page when the key is absent, since
					// the loop does not reset it.
					if (appPageDetail.has("PageOrder")) {
						if (appPageDetail.isNull("PageOrder")
								|| TextUtils.isEmpty(appPageDetail.getString("PageOrder"))) {
							pageOrder = "";
						} else {
							pageOrder = appPageDetail.getString("PageOrder");
						}
					}

					if (appPageDetail.isNull("PageType")
							|| TextUtils.isEmpty(appPageDetail.getString("PageType"))) {
						pageType = "";
					} else {
						pageType = appPageDetail.getString("PageType");
					}

					if (appPageDetail.isNull("PageId")
							|| TextUtils.isEmpty(appPageDetail.getString("PageId"))) {
						pageId = "";
					} else {
						pageId = appPageDetail.getString("PageId");
					}

					if (appPageDetail.isNull("PageContent")
							|| TextUtils.isEmpty(appPageDetail.getString("PageContent"))) {
						pageContent = "";
					} else {
						pageContent = appPageDetail.getString("PageContent");
					}

					if (appPageDetail.isNull("Type")
							|| TextUtils.isEmpty(appPageDetail.getString("Type"))) {
						type = "";
					} else {
						type = appPageDetail.getString("Type");
					}

					// HomePage and NavigationMenu default to "false" because applyLocationSettings
					// compares them to "true" and needs a non-null value.
					if (appPageDetail.isNull("HomePage")
							|| TextUtils.isEmpty(appPageDetail.getString("HomePage"))) {
						home = "false";
					} else {
						home = appPageDetail.getString("HomePage");
					}

					if (appPageDetail.isNull("NavigationMenu")
							|| TextUtils.isEmpty(appPageDetail.getString("NavigationMenu"))) {
						navigationMenu = "false";
					} else {
						navigationMenu = appPageDetail.getString("NavigationMenu");
					}

					currentPageMap.put("PageName", pageName);
					currentPageMap.put("PageIcon", pageIconUrl);
					currentPageMap.put("PageType", pageType);
					currentPageMap.put("PageId", pageId);
					currentPageMap.put("PageContent", pageContent);
					currentPageMap.put("Type", type);
					currentPageMap.put("HomePage", home);
					currentPageMap.put("NavigationMenu", navigationMenu);
					currentPageMap.put("PageOrder", pageOrder);
					currentPageMap.put("HomePagesOrder", homePagesOrder);
					homeItems.add(currentPageMap);
					// For each page, secondtime = 1 goes into a file named from companyId: company
					// id "42" gives "42Sharedcount".
					SharedPreferences prefs = getSharedPreferences(
							companyId + "Sharedcount", MODE_PRIVATE);
					SharedPreferences.Editor prefsEditor = prefs.edit();
					prefsEditor.putInt("secondtime", 1);
					prefsEditor.commit();
					i++;
					pageName = "";
					pageIconUrl = "";
					type = "";
					pageId = "";
					pageContent = "";
					pageType = "";
					home = "";
				}
				// Runs once, after every page is in homeItems.
				applyLocationSettings();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requests the nearby locations of the app for the given company category
	 */
	public void loadNearbyLocations(String companyCategory) {
		try {
			JSONObject requestData = new JSONObject();
			requestData.put("AppId", appId2);
			requestData.put("CompanyCategory", companyCategory);
			// The coordinates are always sent as "0.00" and PlatformType as "3"; the device
			// position is not part of this request.
			requestData.put("Latitude", "0.00");
			requestData.put("Longitude", "0.00");
			requestData.put("PlatformType", "3");
			ServiceRequest serviceRequest = new ServiceRequest();
			// Answered through dataListener under GetNewNearByAppLocationsByAppId and handled by
			// parseLocationList.
			serviceRequest.send(dataListener, requestData,
					"MobileAppservice.svc/json/GetNewNearByAppLocationsByAppId?APIKEY=YOUR_API_KEY",
					"GetNewNearByAppLocationsByAppId");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * For the Swagruha and Manorama themes it first resets MenuColorssettings1 and writes a fixed
	 * set of PageStyles values. It then rebuilds homeItemList with the All Locations placeholder
	 * and one map per returned location, missing fields stored as "". A lone location also
	 * triggers loadRestaurantPoints; a non-empty list continues with loadAppPageDetails, while an
	 * empty one only dismisses the progress display and ends the chain.
	 */
	public void parseLocationList(JSONObject detailsMainJsonObject) {

		if (themeStyle.equalsIgnoreCase("Swagruha")) {

			// Default theme colors stored in shared preferences
			SharedPreferences MenuColorsPref_Settings = getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
			SharedPreferences.Editor MenuColorsPref_Settings_EditorEditor = MenuColorsPref_Settings.edit();
			// Cleared and committed first, then Length 0 is written, so the file ends with that
			// one key.
			MenuColorsPref_Settings_EditorEditor.clear();
			MenuColorsPref_Settings_EditorEditor.commit();
			MenuColorsPref_Settings_EditorEditor.putInt("Length", 0);
			MenuColorsPref_Settings_EditorEditor.commit();

			// PageStyles is cleared before the defaults go in, so keys not listed here are gone.
			SharedPreferences StyleValuesPref_Settings = getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
			SharedPreferences.Editor StyleValuesPref_Settings_Editor = StyleValuesPref_Settings.edit();
			StyleValuesPref_Settings_Editor.clear();
			StyleValuesPref_Settings_Editor.commit();
			StyleValuesPref_Settings_Editor.putString("PageStylesBackgroundColor", "#FFFFFF");
			StyleValuesPref_Settings_Editor.putString("PageStylesBackgroundImageUrl", "");
			StyleValuesPref_Settings_Editor.putString("PageStylesBodyFont", "Arial");
			StyleValuesPref_Settings_Editor.putString("PageStylesBodyTextColor", "#000000");
			StyleValuesPref_Settings_Editor.putString("PageStylesButtonColor", "#c00000");
			StyleValuesPref_Settings_Editor.putString("PageStylesButtonHighlightColor", "#CC0000");
			StyleValuesPref_Settings_Editor.putString("PageStylesButtonOpacity", "1.00");
			StyleValuesPref_Settings_Editor.putString("PageStylesButtonShadowColor", "NoShadow");
			StyleValuesPref_Settings_Editor.putString("PageStylesButtonTextColor", "#FFFFFF");
			StyleValuesPref_Settings_Editor.putString("PageStylesButtonTextFont", "Times New Roman");
			StyleValuesPref_Settings_Editor.putString("PageStylesButtonType", "Glossy");
			StyleValuesPref_Settings_Editor.putString("PageStylesShowTitle", "true");
			StyleValuesPref_Settings_Editor.putString("PageStylesTextColor", "#FFFFFF");
			StyleValuesPref_Settings_Editor.putString("PageStylesTitleBarColor", "#c00000");
			StyleValuesPref_Settings_Editor.putString("PageStylesTitleBarFont", "Times New Roman");
			SharedPrefsStringSaver.putStringPairs(StyleValuesPref_Settings_Editor, "PageStylesCommonSettings", "true", "PageStylesPageName", "Common");
		} else if (themeStyle.equalsIgnoreCase("Manorama")) {

			// Manorama writes the same keys with its own colours.
			SharedPreferences MenuColorsPref_Settings =
					getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
			SharedPreferences.Editor MenuColorsPref_Settings_EditorEditor = MenuColorsPref_Settings.edit();
			MenuColorsPref_Settings_EditorEditor.clear();
			MenuColorsPref_Settings_EditorEditor.commit();
			MenuColorsPref_Settings_EditorEditor.putInt("Length", 0);
			MenuColorsPref_Settings_EditorEditor.commit();

			SharedPreferences StyleValuesPref_Settings = getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
			SharedPreferences.Editor StyleValuesPref_Settings_Editor = StyleValuesPref_Settings.edit();
			StyleValuesPref_Settings_Editor.clear();
			StyleValuesPref_Settings_Editor.commit();
			StyleValuesPref_Settings_Editor.putString("PageStylesBackgroundColor", "#FFFFFF" );
			StyleValuesPref_Settings_Editor.putString("PageStylesBackgroundImageUrl", "");
			StyleValuesPref_Settings_Editor.putString("PageStylesBodyFont", "Arial");
			StyleValuesPref_Settings_Editor.putString("PageStylesBodyTextColor", "#000000");
			StyleValuesPref_Settings_Editor.putString("PageStylesButtonColor", "#B9932B");
			StyleValuesPref_Settings_Editor.putString("PageStylesButtonHighlightColor", "#CC9900");
			StyleValuesPref_Settings_Editor.putString("PageStylesButtonOpacity", "1.00");
			StyleValuesPref_Settings_Editor.putString("PageStylesButtonShadowColor", "NoShadow");
			StyleValuesPref_Settings_Editor.putString("PageStylesButtonTextColor", "#000000");
			StyleValuesPref_Settings_Editor.putString("PageStylesButtonTextFont", "Times New Roman");
			StyleValuesPref_Settings_Editor.putString("PageStylesButtonType", "Glossy");
			StyleValuesPref_Settings_Editor.putString("PageStylesShowTitle", "true");
			StyleValuesPref_Settings_Editor.putString("PageStylesTextColor", "#000000");
			StyleValuesPref_Settings_Editor.putString("PageStylesTitleBarColor", "#B9932B");
			StyleValuesPref_Settings_Editor.putString("PageStylesTitleBarFont", "Times New Roman");
			SharedPrefsStringSaver.putStringPairs(StyleValuesPref_Settings_Editor,
					"PageStylesCommonSettings", "true", "PageStylesPageName", "Common");
		}

		try {
			homeItemList = new ArrayList<>();
			currentPageMap = new HashMap<>();

			// Placeholder at index 0, ahead of every real location.
			currentPageMap.put("LocationName", "All Locations");
			String selectedCompanyId = LocationSearchFragment.companyId;
			currentPageMap.put("LocationId", "0");
			homeItemList.add(currentPageMap);
			JSONArray locationList;
			locationList = detailsMainJsonObject
					.getJSONArray("GetNearByAppLocationsList");
			if (locationList.length() == 0) {
				AppController.dismissProgressHud();
			} else {
				for (int i = 0; i < locationList.length(); i++) {
					JSONObject jsonrestaurants = locationList.getJSONObject(i);
					HashMap<String, String> locationMap = new HashMap<>();
					// At most two decimals: 3.14159 becomes "3.14" and 5.0 becomes "5".
					final DecimalFormat df = new DecimalFormat("##.##");
					String currentCompanyId = LocationSearchFragment.companyId;
					double miles = 0;
					if (jsonrestaurants.isNull("Miles")) {
						miles = 0;
					} else {
						// A non-numeric Miles throws NumberFormatException, which the
						// JSONException catch below does not handle; it reaches dataListener's
						// catch instead.
						miles = Double.parseDouble(jsonrestaurants.getString("Miles"));
					}
					if (jsonrestaurants.isNull("City")) {
						locationMap.put("City", "");
					} else {
						locationMap.put("City", jsonrestaurants.getString("City"));
					}
					if (jsonrestaurants.isNull("State")) {
						locationMap.put("State", "");
					} else {
						locationMap.put("State", jsonrestaurants.getString("State"));
					}
					if (jsonrestaurants.isNull("Line1")) {
						locationMap.put("Line1", "");
					} else {
						locationMap.put("Line1", jsonrestaurants.getString("Line1"));
					}
					if (jsonrestaurants.isNull("Line2")) {
						locationMap.put("Line2", "");
					} else {
						locationMap.put("Line2", jsonrestaurants.getString("Line2"));
					}
					if (jsonrestaurants.isNull("Zip")) {
						locationMap.put("Zip", "");
					} else {
						locationMap.put("Zip", jsonrestaurants.getString("Zip"));
					}
					if (jsonrestaurants.isNull("Latitude")) {
						locationMap.put("Latitude", "");
					} else {
						locationMap.put("Latitude",
								jsonrestaurants.getString("Latitude"));
					}
					if (jsonrestaurants.isNull("Longitude")) {
						locationMap.put("Longitude", "");
					} else {
						locationMap.put("Longitude",
								jsonrestaurants.getString("Longitude"));
					}
					if (jsonrestaurants.isNull("AppIconURL")) {
						locationMap.put("AppIconURL", "");
					} else {
						locationMap.put("AppIconURL", jsonrestaurants.getString("AppIconURL"));
					}
					if (jsonrestaurants.isNull("AppName")) {
						locationMap.put("AppName", "");
					} else {
						locationMap.put("AppName", jsonrestaurants.getString("AppName"));
					}
					if (jsonrestaurants.isNull("CompanyId")) {
						locationMap.put("CompanyId", "");
					} else {
						locationMap.put("CompanyId", jsonrestaurants.getString("CompanyId"));
					}
					if (jsonrestaurants.isNull("CompanyId")) {
						locationMap.put("CompanyId", "");
					} else {
						locationMap.put("CompanyId", jsonrestaurants.getString("CompanyId"));
					}
					if (jsonrestaurants.isNull("AppId")) {
						locationMap.put("AppId", "");
					} else {
						locationMap.put("AppId", jsonrestaurants.getString("AppId"));
					}
					if (jsonrestaurants.isNull("LocationName")) {
						locationMap.put("LocationName", "");
					} else {
						locationMap.put("LocationName", jsonrestaurants.getString("LocationName"));
					}
					if (jsonrestaurants.isNull("CheckCoupons")) {
						locationMap.put("CheckCoupons", "");
					} else {
						locationMap.put("CheckCoupons", jsonrestaurants.getString("CheckCoupons"));
					}
					if (jsonrestaurants.isNull("CheckDelivery")) {
						locationMap.put("CheckDelivery", "");
					} else {
						locationMap.put("CheckDelivery", jsonrestaurants.getString("CheckDelivery"));
					}
					if (jsonrestaurants.isNull("CheckPickUp")) {
						locationMap.put("CheckPickUp", "");
					} else {
						locationMap.put("CheckPickUp", jsonrestaurants.getString("CheckPickUp"));
					}
					if (jsonrestaurants.isNull("CheckTables")) {
						locationMap.put("CheckTables", "");
					} else {
						locationMap.put("CheckTables", jsonrestaurants.getString("CheckTables"));
					}
					if (jsonrestaurants.isNull("AppStatus")) {
						locationMap.put("AppStatus", "");
					} else {
						locationMap.put("AppStatus", jsonrestaurants.getString("AppStatus"));
					}
					if (jsonrestaurants.isNull("ContactNumber1")) {
						locationMap.put("ContactNumber1", "");
					} else {
						locationMap.put("ContactNumber1", jsonrestaurants.getString("ContactNumber1"));
					}
					if (jsonrestaurants.isNull("LocationId")) {
						locationMap.put("LocationId", "");
					} else {
						locationMap.put("LocationId", jsonrestaurants.getString("LocationId"));
					}
					if (jsonrestaurants.isNull("AppDescriptiopn")) {
						locationMap.put("AppDescriptiopn", "");
					} else {
						locationMap.put("AppDescriptiopn", jsonrestaurants.getString("AppDescriptiopn"));
					}
					if (jsonrestaurants.isNull("AppCuisineTypes")) {
						locationMap.put("AppCuisineTypes", "");
					} else {
						locationMap.put("AppCuisineTypes", jsonrestaurants.getString("AppCuisineTypes"));
					}
					if (jsonrestaurants.isNull("DeliveryWithinMiles")) {
						locationMap.put("DeliveryWithinMiles", "");
					} else {
						locationMap.put("DeliveryWithinMiles", jsonrestaurants.getString("DeliveryWithinMiles"));
					}
					if (jsonrestaurants.isNull("DeliveryMinimun")) {
						locationMap.put("DeliveryMinimun", "");
					} else {
						locationMap.put("DeliveryMinimun", jsonrestaurants.getString("DeliveryMinimun"));
					}
					if (jsonrestaurants.isNull("Miles")) {
						locationMap.put("Miles", "");
					} else {
						// The parsed distance is stored formatted, not as the raw string.
						locationMap.put("Miles", df.format(miles));
					}
					if (jsonrestaurants.isNull("TimeStatus")) {
						locationMap.put("TimeStatus", "");
					} else {
						locationMap.put("TimeStatus", jsonrestaurants.getString("TimeStatus"));
					}
					if (jsonrestaurants.isNull("Country")) {
						locationMap.put("Country", "");
					} else {
						locationMap.put("Country", jsonrestaurants.getString("Country"));
					}
					if (jsonrestaurants.isNull("AppEndTime")) {
						locationMap.put("AppEndTime", "");
					} else {
						locationMap.put("AppEndTime", jsonrestaurants.getString("AppEndTime"));
					}
					if (jsonrestaurants.isNull("AppStartTime")) {
						locationMap.put("AppStartTime", "");
					} else {
						locationMap.put("AppStartTime", jsonrestaurants.getString("AppStartTime"));
					}
					if (jsonrestaurants.isNull("ContactNumber2")) {
						locationMap.put("ContactNumber2", "");
					} else {
						locationMap.put("ContactNumber2", jsonrestaurants.getString("ContactNumber2"));
					}
					if (jsonrestaurants.isNull("CustomOrderTypes")) {
						locationMap.put("CustomOrderTypes", "");
					} else {
						locationMap.put("CustomOrderTypes", jsonrestaurants.getString("CustomOrderTypes"));
					}

					// add current location into the list
					homeItemList.add(locationMap);

					// For Single location id
					if (locationList.length() == 1)
						loadRestaurantPoints();
				}
				// For a lone location (array length 1) the loop has already sent
				// loadRestaurantPoints, which uses the locationId field as it stands rather than
				// the LocationId just parsed. The page request follows, and the two responses can
				// arrive in either order.
				loadAppPageDetails();
			}
		} catch (JSONException e) {
			// A JSONException, such as a missing GetNearByAppLocationsList, is printed and the
			// progress display dismissed, ending the chain.
			e.printStackTrace();
			AppController.dismissProgressHud();
		}
	}

    public String[] menuItems;

    public static String tagLineShow, categoryName, pageName;

    public static String subTitle;

    public String theme;

    public String tagLineBgColor, tagLineForeColor;

    /**
     * Asks for the restaurant's point details for locationId; the answer goes to savePointsStatus.
     */
    public void loadRestaurantPoints() {
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("LocationId", locationId);
            ServiceRequest mServiceRequest = new ServiceRequest();
            mServiceRequest.send(dataListener, jsonObject, "UserPointsService.svc/json/GetRestaurantPointDetails?APIKEY=YOUR_API_KEY", "GetRestaurantPointDetails");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records POINTS as YES only when the first RestaurantPointList entry has PointStatus "true"
     * in any letter case; otherwise NO. buildNavigationMenu reads this flag on the next screen.
     */
    public void savePointsStatus(JSONObject response) {
        try {

            SharedPreferences pointsOrMunchiesPref = getSharedPreferences("POINTSORMUNCHIES", MODE_PRIVATE);
            SharedPreferences.Editor editorPOINTSORMUNCHIES = pointsOrMunchiesPref.edit();
            // Clearing first also removes MUNCHIES, and if the array is missing the JSONException
            // leaves the file empty, which buildNavigationMenu reads as NO.
            editorPOINTSORMUNCHIES.clear();
            editorPOINTSORMUNCHIES.commit();

            JSONArray restaurantPointList = response.getJSONArray("RestaurantPointList");
            if (restaurantPointList != null) {
                if (restaurantPointList.length() != 0) {
                    JSONObject getNavigationMenuObj = restaurantPointList.getJSONObject(0);
                    if (!getNavigationMenuObj.has("PointStatus")) {
                        editorPOINTSORMUNCHIES.putString("POINTS", "NO");
                    } else {
                        // toString handles a JSON boolean and a string alike: true and "TRUE" both
                        // give YES.
                        String point_status = getNavigationMenuObj.get("PointStatus").toString();
                        if (point_status.equalsIgnoreCase("true")) {
                            editorPOINTSORMUNCHIES.putString("POINTS", "YES");
                        } else {
                            editorPOINTSORMUNCHIES.putString("POINTS", "NO");
                        }
                    }

                } else {
                    editorPOINTSORMUNCHIES.putString("POINTS", "NO");
                }
            } else {
                editorPOINTSORMUNCHIES.putString("POINTS", "NO");
            }

            editorPOINTSORMUNCHIES.commit();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * First step of the load chain, fed by the getAppDetailsByAppId response. It clears Navigation
     * and Homesettings, copies navigation styles and page settings into them (the last array entry
     * wins where there are several), normalises the theme name from app details, stores the result
     * and calls loadNearbyLocations with the category. A JSONException anywhere, such as a missing
     * array or required field, stops before that call.
     */
    public void saveHomeSettings(JSONObject jsonObject) {
        SharedPreferences pref2 = getSharedPreferences("Navigation", MODE_PRIVATE);
        SharedPreferences.Editor editor2 = pref2.edit();
        editor2.clear();
        editor2.commit();
        SharedPreferences pref5 = getSharedPreferences("Homesettings", MODE_PRIVATE);
        SharedPreferences.Editor editor5 = pref5.edit();
        editor5.clear();
        editor5.commit();
        // appId here is still the current page key; each page settings entry then replaces it with
        // the server AppId.
        editor5.putString("AppId", appId);
        editor5.commit();
        try {
            JSONArray getNavigationMenuObj = jsonObject.getJSONArray("GetNavigationMenuDetails");
            JSONObject obj;
            int getNavigationMenuLength = getNavigationMenuObj.length();
            // Each entry overwrites the same keys, so with several entries the last one stays.
            for (int i = 0; i < getNavigationMenuObj.length(); i++) {
                obj = getNavigationMenuObj.getJSONObject(i);

                if (obj.isNull("NavigationBgColor")) {
                    editor2.putString("NavigationBgColor", "");
                    editor2.commit();

                } else {
                    editor2.putString("NavigationBgColor", obj.getString("NavigationBgColor"));
                    editor2.commit();

                }

                if (obj.isNull("NavigationDividerLineColor")) {
                    editor2.putString("NavigationDividerLineColor", "");

                } else {
                    editor2.putString("NavigationDividerLineColor", obj.getString("NavigationDividerLineColor"));

                }
                editor2.commit();
                if (obj.isNull("NavigationDividerLineThickness")) {
                    editor2.putString("NavigationDividerLineThickness", "");

                } else {
                    editor2.putString("NavigationDividerLineThickness", obj.getString("NavigationDividerLineThickness"));

                }
                editor2.commit();
                if (obj.isNull("NavigationTextFont")) {
                    editor2.putString("NavigationTextFont", "");

                } else {
                    editor2.putString("NavigationTextFont", obj.getString("NavigationTextFont"));

                }
                editor2.commit();
                if (obj.isNull("NavigationTextcolor")) {
                    editor2.putString("NavigationTextcolor", "");

                } else {
                    editor2.putString("NavigationTextcolor", obj.getString("NavigationTextcolor"));

                }
                editor2.commit();
                if (obj.isNull("NavigationHighlightColor")) {
                    editor2.putString("NavigationHighlightColor", "");

                } else {
                    editor2.putString("NavigationHighlightColor", obj.getString("NavigationHighlightColor"));

                }
                editor2.commit();
            }


            JSONArray getPageSettingsDetailsObj = jsonObject.getJSONArray("GetPageSettingsDetails");
            JSONObject obj4;
            for (int i = 0; i < getPageSettingsDetailsObj.length(); i++) {
                obj4 = getPageSettingsDetailsObj.getJSONObject(i);

                // getString throws when AppId is missing, which ends the method through the catch.
                appId = obj4.getString("AppId");

                // TitleBold may be missing, null or empty; each gives "".
                if (!obj4.has("TitleBold") || obj4.isNull("TitleBold") || TextUtils.isEmpty(obj4.getString("TitleBold"))) {
                    titleBold = "";
                } else {
                    titleBold = obj4.getString("TitleBold");

                }

                if (!obj4.isNull("BgImagevsColor") && !TextUtils.isEmpty(obj4.getString("BgImagevsColor"))) {
                    bgImageOrColor = obj4.getString("BgImagevsColor");
                } else {
                    bgImageOrColor = "";
                }

                if (!obj4.isNull("TagLineBTshow") && !TextUtils.isEmpty(obj4.getString("TagLineBTshow"))) {
                    tagLineShow = obj4.getString("TagLineBTshow");
                } else {
                    tagLineShow = "";
                }

                if (obj4.isNull("TagLineBGColor")) {
                    tagLineBgColor = "";
                } else {
                    tagLineBgColor = obj4.getString("TagLineBGColor");
                }
                if (obj4.isNull("TagLineForeColor")) {
                    tagLineForeColor = "";
                } else {
                    tagLineForeColor = obj4.getString("TagLineForeColor");
                }

                if (obj4.isNull("ButtonBold")) {
                    buttonBold = "";
                } else {
                    buttonBold = obj4.getString("ButtonBold");
                }
                if (obj4.isNull("BGImageOpacity")) {
                    bgImageOpacity = "";
                } else {
                    bgImageOpacity = obj4.getString("BGImageOpacity");
                }
                if (obj4.isNull("BackgroundColor")) {
                    bgColor = "";
                } else {
                    bgColor = obj4.getString("BackgroundColor");
                }

                if (obj4.isNull("BodyFontWeight")) {
                    bodyFontWeight = "";
                } else {
                    bodyFontWeight = obj4.getString("BodyFontWeight");
                }

                if (obj4.isNull("BackgroundImageUrl")) {
                    bgImage = "";
                } else {
                    bgImage = obj4.getString("BackgroundImageUrl");
                }
                if (obj4.isNull("ButtonColor")) {
                    tabColor = "";
                } else {
                    tabColor = obj4.getString("ButtonColor");
                }

                if (obj4.isNull("PageLogoUrl")) {
                    appIcon = "";
                } else {
                    appIcon = obj4.getString("PageLogoUrl");
                }

                if (obj4.isNull("ButtonTextColor")) {
                    buttonTextColor = "";
                } else {
                    buttonTextColor = obj4.getString("ButtonTextColor");
                }


                if (obj4.isNull("ButtonTextFont")) {
                    buttonFontStyle = "";
                } else {
                    buttonFontStyle = obj4.getString("ButtonTextFont");
                }

                if (obj4.isNull("ButtonShadowColor")) {
                    buttonShadowColor = "";
                } else {
                    buttonShadowColor = obj4.getString("ButtonShadowColor");
                }
                if (obj4.isNull("BodyTextColor")) {
                    foreColor = "";
                } else {
                    foreColor = obj4.getString("BodyTextColor");
                }

                if (obj4.isNull("BottomButtonsColor")) {
                    bottomButtonsColor = "";
                } else {
                    bottomButtonsColor = obj4.getString("BottomButtonsColor");
                }


                if (obj4.isNull("BodyFont")) {
                    fontStyle = "";
                } else {
                    fontStyle = obj4.getString("BodyFont");
                }

                if (obj4.isNull("ButtonOpacity")) {
                    buttonOpacity = "";
                } else {
                    buttonOpacity = obj4.getString("ButtonOpacity");
                }

                if (obj4.isNull("ButtonHighlightColor")) {
                    buttonHighlightColor = "";
                } else {
                    buttonHighlightColor = obj4.getString("ButtonHighlightColor");
                }


                if (obj4.isNull("PageName")) {
                    pageName = "";
                } else {
                    pageName = obj4.getString("PageName");
                }

                // ShowTitle "true" stores TextColor, TitleBarColor and TitleBarFont, with #000000,
                // #7F7F7F and "" when null; any other or missing value stores "false" and clears
                // those three.
                if (!obj4.isNull("ShowTitle")) {
                    if (obj4.getString("ShowTitle").equalsIgnoreCase("true")) {
                        editor5.putString("ShowTitle", obj4.getString("ShowTitle"));
                        editor5.commit();

                        if (!obj4.isNull("TextColor")) {
                            editor5.putString("HeaderTextColor", obj4.getString("TextColor"));
                        } else {
                            editor5.putString("HeaderTextColor", "#000000");
                        }
                        editor5.commit();
                        if (!obj4.isNull("TitleBarColor")) {
                            editor5.putString("TitleBarColor", obj4.getString("TitleBarColor"));
                        } else {
                            editor5.putString("TitleBarColor", "#7F7F7F");
                        }
                        editor5.commit();
                        if (!obj4.isNull("TitleBarFont")) {
                            editor5.putString("HeaderFontStyle", obj4.getString("TitleBarFont"));
                        } else {
                            editor5.putString("HeaderFontStyle", "");
                        }

                    } else {
                        editor5.putString("ShowTitle", "false");
                        editor5.putString("TitleBarColor", "");
                        editor5.putString("HeaderFontStyle", "");
                        editor5.putString("HeaderTextColor", "");
                    }
                } else {
                    editor5.putString("ShowTitle", "false");
                    editor5.putString("TitleBarColor", "");
                    editor5.putString("HeaderFontStyle", "");
                    editor5.putString("HeaderTextColor", "");
                }
                editor5.commit();
                // These are the values onCreate and the drawer restyle read back from
                // Homesettings.
                editor5.putString("HeaderTitle", pageName);
                editor5.putString("AppId", appId);
                editor5.putString("bgColor", bgColor);
                editor5.putString("BgImage", bgImage);
                editor5.putString("TabColor", tabColor);
                editor5.putString("ButtonTextColor", buttonTextColor);
                editor5.putString("ButtonFontStyle", buttonFontStyle);
                editor5.putString("BodyFontWeight", bodyFontWeight);
                editor5.putString("ButtonBold", buttonBold);
                editor5.putString("BGImageOpacity", bgImageOpacity);
                editor5.putString("ButtonShadowColor", buttonShadowColor);
                editor5.putString("ForeColor", foreColor);
                editor5.putString("BottomButtonsColor", bottomButtonsColor);
                editor5.putString("FontStyle", fontStyle);
                editor5.putString("ButtonOpacity", buttonOpacity);
                editor5.putString("ButtonHighlightColor", buttonHighlightColor);
                editor5.putString("TagLineBGColor", tagLineBgColor);
                editor5.putString("TagLineForeColor", tagLineForeColor);
                editor5.putString("TitleBold", titleBold);
                editor5.putString("BgImagevsColor", bgImageOrColor);
                editor5.putString("TagLineBTshow", tagLineShow);
                editor5.commit();
            }

            JSONArray appDetailsListFirst = jsonObject.getJSONArray("appDetailsList");
            JSONObject obj2;
            for (int i = 0; i < appDetailsListFirst.length(); i++) {
                obj2 = appDetailsListFirst.getJSONObject(i);
                // theme, CompanyId, AppName, CompanyName and Title must be present: getString
                // throws otherwise and loadNearbyLocations is never reached.
                theme = obj2.getString("theme");
                companyId = obj2.getString("CompanyId");
                appName = obj2.getString("AppName");
                companyName = obj2.getString("CompanyName");
                title = obj2.getString("Title");

                // A null CategoryName falls back to Restaurants, which is the category sent to
                // loadNearbyLocations.
                if (obj2.isNull("CategoryName")) {
                    categoryName = "Restaurants";
                } else {
                    categoryName = obj2.getString("CategoryName");
                }

                if (obj2.isNull("ThemeStyle")) {
                    themeStyle = "";
                } else {
                    themeStyle = obj2.getString("ThemeStyle");
                    // Theme name mapping, ignoring case: the BurgerEm tile variant becomes
                    // TileviewwithLogoandbigbutton, and each listed button-view name becomes
                    // Template17. "Pizzeria3buttonsView" becomes Template17, while
                    // "Indian0buttonsView", not listed, stays as it is.
                    if (themeStyle.equalsIgnoreCase("TileviewwithLogoandbigbuttonforBurgerEm")) {
                        themeStyle = "TileviewwithLogoandbigbutton";
                    } else if (themeStyle.equalsIgnoreCase("Bakery0buttonsView") || themeStyle.equalsIgnoreCase("Bakery1buttonsView") || themeStyle.equalsIgnoreCase("Bakery2buttonsView") || themeStyle.equalsIgnoreCase("Bakery3buttonsView") || themeStyle.equalsIgnoreCase("Bakery4buttonsView") || themeStyle.equalsIgnoreCase("Bakery5buttonsView") ||
                            themeStyle.equalsIgnoreCase("CoffeeShop0buttonsView") || themeStyle.equalsIgnoreCase("CoffeeShop1buttonsView") || themeStyle.equalsIgnoreCase("CoffeeShop2buttonsView") || themeStyle.equalsIgnoreCase("CoffeeShop3buttonsView") || themeStyle.equalsIgnoreCase("CoffeeShop4buttonsView") || themeStyle.equalsIgnoreCase("CoffeeShop5buttonsView") ||
                            themeStyle.equalsIgnoreCase("DeliveryService0buttonsView") || themeStyle.equalsIgnoreCase("DeliveryService1buttonsView") || themeStyle.equalsIgnoreCase("DeliveryService2buttonsView") || themeStyle.equalsIgnoreCase("DeliveryService3buttonsView") || themeStyle.equalsIgnoreCase("DeliveryService4buttonsView") || themeStyle.equalsIgnoreCase("DeliveryService5buttonsView") ||
                            themeStyle.equalsIgnoreCase("FoodTruck0buttonsView") || themeStyle.equalsIgnoreCase("FoodTruck1buttonsView") || themeStyle.equalsIgnoreCase("FoodTruck2buttonsView") || themeStyle.equalsIgnoreCase("FoodTruck3buttonsView") || themeStyle.equalsIgnoreCase("FoodTruck4buttonsView") || themeStyle.equalsIgnoreCase("FoodTruck5buttonsView") || themeStyle.equalsIgnoreCase("Pizzeria0buttonsView") || themeStyle.equalsIgnoreCase("Pizzeria1buttonsView") || themeStyle.equalsIgnoreCase("Pizzeria2buttonsView") || themeStyle.equalsIgnoreCase("Pizzeria3buttonsView") || themeStyle.equalsIgnoreCase("Pizzeria4buttonsView") || themeStyle.equalsIgnoreCase("Pizzeria5buttonsView") ||
                            themeStyle.equalsIgnoreCase("Bars0buttonsView") || themeStyle.equalsIgnoreCase("Bars1buttonsView") || themeStyle.equalsIgnoreCase("Bars2buttonsView") || themeStyle.equalsIgnoreCase("Bars3buttonsView") || themeStyle.equalsIgnoreCase("Bars4buttonsView") || themeStyle.equalsIgnoreCase("Bars5buttonsView") ||
                            themeStyle.equalsIgnoreCase("ConcessionStands0buttonsView") || themeStyle.equalsIgnoreCase("ConcessionStands1buttonsView") || themeStyle.equalsIgnoreCase("ConcessionStands2buttonsView") || themeStyle.equalsIgnoreCase("ConcessionStands3buttonsView") || themeStyle.equalsIgnoreCase("ConcessionStands4buttonsView") || themeStyle.equalsIgnoreCase("ConcessionStands5buttonsView") || themeStyle.equalsIgnoreCase("Hotels0buttonsView") || themeStyle.equalsIgnoreCase("Hotels1buttonsView") || themeStyle.equalsIgnoreCase("Hotels2buttonsView") || themeStyle.equalsIgnoreCase("Hotels3buttonsView") || themeStyle.equalsIgnoreCase("Hotels4buttonsView") || themeStyle.equalsIgnoreCase("Hotels5buttonsView") ||
                            themeStyle.equalsIgnoreCase("Theaters0buttonsView") || themeStyle.equalsIgnoreCase("Theaters1buttonsView") || themeStyle.equalsIgnoreCase("Theaters2buttonsView") || themeStyle.equalsIgnoreCase("Theaters3buttonsView") || themeStyle.equalsIgnoreCase("Theaters4buttonsView") || themeStyle.equalsIgnoreCase("Theaters5buttonsView") ||
                            themeStyle.equalsIgnoreCase("CloudKitchens0buttonsView") || themeStyle.equalsIgnoreCase("CloudKitchens1buttonsView") || themeStyle.equalsIgnoreCase("CloudKitchens2buttonsView") || themeStyle.equalsIgnoreCase("CloudKitchens3buttonsView") || themeStyle.equalsIgnoreCase("CloudKitchens4buttonsView") || themeStyle.equalsIgnoreCase("CloudKitchens5buttonsView")
                            || themeStyle.equalsIgnoreCase("American0buttonsView") || themeStyle.equalsIgnoreCase("American1buttonsView") || themeStyle.equalsIgnoreCase("American2buttonsView") || themeStyle.equalsIgnoreCase("American3buttonsView") || themeStyle.equalsIgnoreCase("American4buttonsView") || themeStyle.equalsIgnoreCase("American5buttonsView") || themeStyle.equalsIgnoreCase("Asian0buttonsView") || themeStyle.equalsIgnoreCase("Asian1buttonsView") || themeStyle.equalsIgnoreCase("Asian2buttonsView") || themeStyle.equalsIgnoreCase("Asian3buttonsView") || themeStyle.equalsIgnoreCase("Asian4buttonsView") || themeStyle.equalsIgnoreCase("Asian5buttonsView") || themeStyle.equalsIgnoreCase("Chinese0buttonsView") || themeStyle.equalsIgnoreCase("Chinese1buttonsView") || themeStyle.equalsIgnoreCase("Chinese2buttonsView") || themeStyle.equalsIgnoreCase("Chinese3buttonsView") || themeStyle.equalsIgnoreCase("Chinese4buttonsView") || themeStyle.equalsIgnoreCase("Chinese5buttonsView") || themeStyle.equalsIgnoreCase("Indian1buttonsView") || themeStyle.equalsIgnoreCase("Indian2buttonsView") || themeStyle.equalsIgnoreCase("Indian3buttonsView") || themeStyle.equalsIgnoreCase("Italian0buttonsView") || themeStyle.equalsIgnoreCase("Italian1buttonsView") || themeStyle.equalsIgnoreCase("Italian2buttonsView") || themeStyle.equalsIgnoreCase("Italian3buttonsView") || themeStyle.equalsIgnoreCase("Italian4buttonsView") || themeStyle.equalsIgnoreCase("Italian5buttonsView") || themeStyle.equalsIgnoreCase("Mexican0buttonsView") || themeStyle.equalsIgnoreCase("Mexican1buttonsView") || themeStyle.equalsIgnoreCase("Mexican2buttonsView") || themeStyle.equalsIgnoreCase("Mexican3buttonsView") || themeStyle.equalsIgnoreCase("Mexican4buttonsView") || themeStyle.equalsIgnoreCase("Mexican5buttonsView") ||
                            themeStyle.equalsIgnoreCase("Mediterranean0buttonsView") || themeStyle.equalsIgnoreCase("Mediterranean1buttonsView") || themeStyle.equalsIgnoreCase("Mediterranean2buttonsView") || themeStyle.equalsIgnoreCase("Mediterranean3buttonsView") || themeStyle.equalsIgnoreCase("Mediterranean4buttonsView") || themeStyle.equalsIgnoreCase("Mediterranean5buttonsView") ||
                            themeStyle.equalsIgnoreCase("Seafood0buttonsView") || themeStyle.equalsIgnoreCase("Seafood1buttonsView") || themeStyle.equalsIgnoreCase("Seafood2buttonsView") || themeStyle.equalsIgnoreCase("Seafood3buttonsView") || themeStyle.equalsIgnoreCase("Seafood4buttonsView") || themeStyle.equalsIgnoreCase("Seafood5buttonsView") ||
                            themeStyle.equalsIgnoreCase("Southern0buttonsView") || themeStyle.equalsIgnoreCase("Southern1buttonsView") || themeStyle.equalsIgnoreCase("Southern2buttonsView") || themeStyle.equalsIgnoreCase("Southern3buttonsView") || themeStyle.equalsIgnoreCase("Southern4buttonsView") || themeStyle.equalsIgnoreCase("Southern5buttonsView") || themeStyle.equalsIgnoreCase("Spanish1buttonsView") || themeStyle.equalsIgnoreCase("Spanish2buttonsView") || themeStyle.equalsIgnoreCase("Spanish3buttonsView") ||
                            themeStyle.equalsIgnoreCase("Pubs0buttonsView") || themeStyle.equalsIgnoreCase("Pubs1buttonsView") || themeStyle.equalsIgnoreCase("Pubs2buttonsView") || themeStyle.equalsIgnoreCase("Pubs3buttonsView") || themeStyle.equalsIgnoreCase("Pubs4buttonsView") || themeStyle.equalsIgnoreCase("Pubs5buttonsView") ||
                            themeStyle.equalsIgnoreCase("Thai0buttonsView") || themeStyle.equalsIgnoreCase("Thai1buttonsView") || themeStyle.equalsIgnoreCase("Thai2buttonsView") || themeStyle.equalsIgnoreCase("Thai3buttonsView") || themeStyle.equalsIgnoreCase("Thai4buttonsView") || themeStyle.equalsIgnoreCase("Thai5buttonsView")
                    ) {
                        themeStyle = "Template17";
                    }

                }

                // The food truck build always uses its own theme
                if (getResources().getString(R.string.app_id).equalsIgnoreCase(getResources().getString(R.string.app_id_food_truck))) {
                    themeStyle = "FoodTruck";
                }
                if (obj2.isNull("RestaurantTagLine")) {
                    pageSubtitle = "";
                } else {
                    pageSubtitle = obj2.getString("RestaurantTagLine");
                }
                // A null CheckTables is stored as "false", which leaves My Reservations out of the
                // drawer.
                if (obj2.isNull("CheckTables")) {
                    checkTables = "false";
                } else {
                    checkTables = obj2.getString("CheckTables");
                }

            }
            // Saved once after the loop, so the last app-details entry decides.
            editor5.putString("ThemeStyle", themeStyle);
            editor5.putString("BgImage", bgImage);
            editor5.putString("CompanyId", companyId);
            editor5.putString("AppName", appName);
            editor5.putString("Title", title);
            editor5.putString("CheckTables", checkTables);
            editor5.putString("IconsEnable", "true");
            editor5.putString("TagLine", pageSubtitle);
            editor5.putString("CategoryName", categoryName);
            editor5.putString("AppIcon", appIcon);
            editor5.commit();


            // Next step of the chain: the nearby locations request.
            loadNearbyLocations(categoryName);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs setupLocationUpdates to have run, because it uses locationClient and, in food truck
     * mode, locationRequest and locationCallback. Without permission the answer comes back in
     * onRequestPermissionsResult with code 1000.
     */
    public final void requestLocation() {
        // The request is made only when neither fine nor coarse location is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            String[] permissionsWeNeed = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            ActivityCompat.requestPermissions(this, permissionsWeNeed, 1000);
        } else {
            // One last-known position goes to HomeCallback with 3; food truck mode starts
            // continuous updates instead.
            if (!isFoodTruck) {
                locationClient.getLastLocation().addOnSuccessListener(CustomApp_Home.this, new HomeCallback(this, 3));
            } else {
                locationClient.requestLocationUpdates(locationRequest, locationCallback, null);
            }

        }
    }

    public static String cachedSettingValue;

    public Toolbar mToolbar;

    public String fontname;

    public String fallbackcolor;

    public static String fontfile;

    public TextView tv_source;

    public String address;

    // Tints the toolbar's navigation icon from the stored theme colours; falls back to red
    public final void updateNavigationIconColor(boolean themeChanged) {
        SharedPreferences prefsone = PreferenceManager.getDefaultSharedPreferences(CustomApp_Home.this);
        int searchcount = prefsone.getInt("SEARCHCOUNT", 0);
        String locname = prefsone.getString("LOCATIONNAME", "");
        SharedPreferences titlesettings;
        titlesettings = getSharedPreferences(
                "Homesettings", MODE_PRIVATE);
        // Reads ShowTitle from Homesettings rather than the showTitle field, so after an order the
        // PageStyles value does not decide this tint.
        String showTitles = titlesettings.getString("ShowTitle", "");
        if(!showTitles.equalsIgnoreCase("")) {
            if (showTitles.equalsIgnoreCase("true")) {
                if(!headerTextColor.equalsIgnoreCase("")) {
                    toolbar.getNavigationIcon().setColorFilter(Color.parseColor(headerTextColor), PorterDuff.Mode.MULTIPLY);
                } else {
                    toolbar.getNavigationIcon().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                }
            } else {
                // themeChanged true, as onResume passes, always takes this branch; false takes it
                // only while the location page is shown.
                if (appId.equalsIgnoreCase(locname) ||
                        themeChanged) {

                    // RestaurantinfowithmenuHours uses buttonTextColor, white when empty; other
                    // themes use tabColor, red when empty.
                    if (themeStyle.equalsIgnoreCase("RestaurantinfowithmenuHours")) {
                        if (!buttonTextColor.equalsIgnoreCase("")) {
                            toolbar.getNavigationIcon().setColorFilter(Color.parseColor(buttonTextColor), PorterDuff.Mode.MULTIPLY);
                        } else {
                            toolbar.getNavigationIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                        }
                    } else {
                        if (!tabColor.equalsIgnoreCase("")) {
                            toolbar.getNavigationIcon().setColorFilter(Color.parseColor(tabColor), PorterDuff.Mode.MULTIPLY);
                        } else {
                            toolbar.getNavigationIcon().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                        }
                    }
                } else {
                    if (!tabColor.equalsIgnoreCase("")) {
                        toolbar.getNavigationIcon().setColorFilter(Color.parseColor(tabColor), PorterDuff.Mode.MULTIPLY);
                    } else {
                        toolbar.getNavigationIcon().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                    }
                }
            }
        } else {
            if (appId.equalsIgnoreCase(locname) ||
                    themeChanged) {
                if (themeStyle.equalsIgnoreCase("RestaurantinfowithmenuHours")) {
                    if (!buttonTextColor.equalsIgnoreCase("")) {
                        toolbar.getNavigationIcon().setColorFilter(Color.parseColor(buttonTextColor), PorterDuff.Mode.MULTIPLY);
                    } else {
                        toolbar.getNavigationIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    }
                } else {
                    if (!tabColor.equalsIgnoreCase("")) {
                        toolbar.getNavigationIcon().setColorFilter(Color.parseColor(tabColor), PorterDuff.Mode.MULTIPLY);
                    } else {
                        toolbar.getNavigationIcon().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                    }
                }
            } else {
                if (!tabColor.equalsIgnoreCase("")) {
                    toolbar.getNavigationIcon().setColorFilter(Color.parseColor(tabColor), PorterDuff.Mode.MULTIPLY);
                } else {
                    toolbar.getNavigationIcon().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                }
            }
        }
    }

    /**
     * Gives a drawer item's title the navigation font by wrapping the whole text in a
     * FontTypefaceSpan. An empty fontName leaves the title as it is; an unlisted non-empty name
     * gets Typeface.DEFAULT.
     */
    public final void applyMenuItemFont(MenuItem menuItem) {
        //get title and create spannablestring from it
        SpannableString spannableString = new SpannableString(menuItem.getTitle().toString());
        // fontName (the navigation text font) must be non-null here.
        if (!fontName.equalsIgnoreCase("")) {
            if (fontName.equalsIgnoreCase("Arial")) {
                fontfile = "fonts/arial.ttf";
            } else if (fontName.equalsIgnoreCase("Courier New")) {
                fontfile = "fonts/courier new.ttf";
            } else if (fontName.equalsIgnoreCase("Georgia")) {
                fontfile = "fonts/georgia regular.ttf";
            } else if (fontName.equalsIgnoreCase("Times New Roman")) {
                fontfile = "fonts/times new roman regular.ttf";
            } else if (fontName.equalsIgnoreCase("Trebuchet MS")) {
                fontfile = "fonts/Trebuchet MS.ttf";
            } else if (fontName.equalsIgnoreCase("Verdana")) {
                fontfile = "fonts/verdana regular.ttf";
            } else if (fontName.equalsIgnoreCase("Cambria")) {
                fontfile = "fonts/cambria.ttf";
            } else if (fontName.equalsIgnoreCase("Franklin Gothic Book")) {
                fontfile = "fonts/franklin gothic book.ttf";
            } else {
                fontfile = null;
            }
            // The typeface is kept in the static appTypeface as well as applied.
            appTypeface = fontfile == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontfile);

            spannableString.setSpan(new FontTypefaceSpan("", appTypeface), 0, spannableString.toString().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            menuItem.setTitle(spannableString);
        }
    }

    /**
     * Shows the stored NotificationsCount on the bell badge, 0 when none is stored.
     */
    public void notificationCountUpdate() {

        SharedPreferences prefs;
        int count = 0;
        prefs = getSharedPreferences("NotificationOrdersCount", MODE_PRIVATE);
        count = prefs.getInt("NotificationsCount", 0);
        headerTextView.setText(String.valueOf(count));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for the update request code are checked; a non-OK result is printed and
        // nothing else changes.
        if (requestCode == this.requestCode && resultCode != RESULT_OK) {
            System.out.println("Update flow failed! Result code: " + resultCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    /**
     * In the food truck build each start sets RefreshNotifications to YES, as onCreate and
     * onResume also do.
     */
    @Override
    public void onStart() {
        super.onStart();
        String result = getResources().getString(R.string.app_id);
        String food_truck_app_id = getResources().getString(R.string.app_id_food_truck);
        if (result.equalsIgnoreCase(food_truck_app_id)) {
            SharedPreferences prefs;
            prefs = getSharedPreferences("RefreshNotificationSetting", MODE_PRIVATE);
            SharedPreferences.Editor ed = prefs.edit();
            ed.putString("RefreshNotifications", "YES");
            ed.apply();
        }
    }

    /**
     * Unregisters the update listener before stopping; the null check covers a configClient that
     * was never obtained.
     */
    @Override
    public void onStop() {
        AppUpdateManager configClient = this.configClient;
        if (configClient != null) {
            configClient.unregisterListener(updateListener);
        }
        super.onStop();
    }
}
