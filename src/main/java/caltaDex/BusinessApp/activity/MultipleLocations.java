/*
 * Shows a home screen whose navigation drawer lists the business's locations, styles its toolbar,
 * status bar and drawer from shared preferences, and, for one app id, tracks the device's
 * position. onCreate does all the setup in sequence. It starts an in-app update check and sets up
 * fused location updates behind a runtime permission request. It then loads identity fields from
 * the saved state or the intent, lets the sign-in and "Homesettings" preferences replace several
 * of them, styles the views, and fills the drawer from a Gson list stored under "LIST". Listener
 * and callback objects that receive this activity drive later steps, and the permission-result,
 * pause and install-state callbacks continue the location and update flows. Many fields are public
 * static, so their state belongs to the class rather than to one instance.
 */
package caltaDex.BusinessApp.activity;

import app.menu.AppSettings;
import app.menu.StatusBarColorizer;
import app.drawable.AppUtils;
import app.alert.MultipleLocationsClickListener;
import app.alert.MultipleLocationsLocationCallback;
import app.alert.MultipleLocationsButtonListener;
import app.alert.MultipleLocationsCallback2;
import app.alert.MultipleLocationsCompleteListener;
import app.alert.MultipleLocationsSettingsListener;
import settings.LocationSettingsHelper;
import app.cart.FontTypefaceSpan;
import app.cart.SpacingDecoration;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.alert.MultipleLocationsDrawerToggle;
import app.alert.MultipleLocationsNavigationItemListener;
import app.alert.MultipleLocationsLocationRunnable;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.internal.NavigationMenuView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import app.alerts.ToastHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class MultipleLocations extends AppCompatActivity {
    /**
     * These styling and identity fields are static, so they outlive one activity instance within
     * the process and each onCreate overwrites them. Because of the order in onCreate, the
     * "Homesettings" preference values win over intent extras for bgColor, headerTextColor,
     * bgImage, tabColor, fontStyle, appName and pageTitle.
     */
    public static String bgColor, headerTextColor, bgImage, tabColor, fontStyle, appName, showTitleSetting;
    /**
     * userId, firstName, lastName and userEmail are reassigned in every branch of the sign-in
     * check in onCreate, so what the saved state or intent supplied for them is replaced before
     * any view is set up.
     */
    public static String pageTitle, companyName, firstName, lastName, userEmail;
    public static String userId, addressId;
    public static String employeeUserId, employeeMailId, employeeName, employeeAddressId;
    public static String logoUrl;
    /**
     * Set only when a font name matches one of the known names, so an unmatched name reuses
     * whatever path was set last, whether by the header font, an earlier drawer item or an earlier
     * instance; null falls back to Typeface.DEFAULT.
     */
    public static String fontAssetPath;
    /**
     * Parallel arrays filled from the "LIST" preference: index i in each array describes the same
     * location, and that same index is used as the id of the drawer menu item added for it.
     */
    public static String[] locationNames, locationCountries;
    public static String[] locationIds;
    /**
     * Holds the typeface built for the last styled drawer item; it is static, so it is shared by
     * all instances.
     */
    public static Typeface menuTypeface;
    public FloatingActionButton mFab;
    public NavigationView navigationView;
    public DrawerLayout mDrawerLayout;
    /**
     * Drawer styling strings read from the "Navigation" preferences, defaulting to "" when absent;
     * an empty value keeps the default look. selectedLocationName starts from the LOCATIONNAME
     * preference and becomes "All Locations" on a fresh launch.
     */
    public String navBgColor, navDividerLineColor, navDividerLineThickness, navTextFont, navTextColor, navHighlightColor, selectedLocationName;
    /**
     * Carried unchanged under the "KEY_DUMMY" key through the launching intent and the saved
     * instance state.
     */
    public String dummyKey = null;
    public Toolbar toolbar;

    /**
     * Created in onCreate on the main thread, so runnables posted to it run on the main looper
     * after onCreate returns.
     */
    public Handler h;

    public FusedLocationProviderClient fusedLocationClient;
    /**
     * onPause and a successful server response in updateLocation remove location updates only
     * while this is true; onCreate resets it to false in the location branch.
     */
    public Boolean locationUpdatesPending = false;
    /**
     * Both coordinates start at 0.0 until assigned.
     */
    public double latitude = 0.0D;
    public double longitude = 0.0D;
    public LocationRequest locationRequest;
    public LocationCallback locationCallback;

    /**
     * Chooses continuous updates (true) or a single getLastLocation call (false). onCreate sets it
     * to true just before the permission check, and onRequestPermissionsResult reads it too.
     */
    public boolean useFusedClient = false;

    /**
     * Posts the device id and coordinates to the notification service as JSON, sending all three
     * as strings. The body is built by placing the raw values between quotes, so a value
     * containing a double quote makes JSONObject throw; the outer catch then prints the error and
     * no request is queued.
     */
    public final void updateLocation(String deviceReqId, String latitude, String longitude) {
        try {
            String url = "https://www.businessapp.example/Services/AppNotificationService.svc/json/UpdateLocationForDevice?APIKEY=YOUR_API_KEY";

            String str = "{" +
                    "\"DeviceReqId\": \"" + deviceReqId + "\"," + "\"Latitude\": \"" + latitude + "\"," + "\"Longitude\":" + "\"" + longitude + "\"" +
                    "}}";

            JSONObject json = new JSONObject(str);

            // Volley delivers both listeners on the main thread, so the response handler can touch
            // the location client and this activity directly.
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, json,

                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            JSONObject jssss = response;

                            // A successful response ends continuous tracking when updates are
                            // pending, so one accepted position report stops further location
                            // callbacks.
                            if (locationUpdatesPending) {
                                Task<Void> removeUpdatesTask = fusedLocationClient.removeLocationUpdates(locationCallback);
                                removeUpdatesTask.addOnCompleteListener(MultipleLocations.this, new MultipleLocationsCompleteListener(MultipleLocations.this));
                            }

                            try {
                                // getJSONObject throws when "Already10Questions" is missing or is
                                // not an object; the catch below absorbs this, and updates were
                                // already stopped above in either case.
                                JSONObject Already10Questions = jssss.getJSONObject("Already10Questions");
                                if (Already10Questions.length() != 0) {
                                    for (int i = 0; i < Already10Questions.length(); i++) {
                                        JSONArray ResponseErrors = Already10Questions.getJSONArray("ResponseErrors");

                                        for (int j = 0; j < ResponseErrors.length(); j++) {
                                            JSONObject ErrorMessage = ResponseErrors.getJSONObject(0);
                                        }


                                    }
                                }

                            } catch (Exception ew) {
                                ew.printStackTrace();
                            }


                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });

            // The arguments are an initial timeout of 0 ms, one retry and a backoff multiplier of
            // 1.0. A failed attempt is therefore sent once more with the same timeout, since 0
            // multiplied by any factor stays 0.
            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                    0,
                    1,
                    1.0f));
            // Adding request to request queue
            AppController.getInstance().addWithRetryPolicy(jsonObjReq);
        } catch (Exception e) {
            // Any failure while building the body or queuing the request is printed and swallowed,
            // and the caller gets no signal.
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        // Back with the drawer open only closes the drawer. Otherwise finishAffinity finishes this
        // activity and the activities below it in the task that share its affinity, so back leaves
        // the app instead of returning to an earlier screen.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawers();
        } else {
            finishAffinity();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_app__home);

        // The update check's success result goes to MultipleLocationsCallback2 with 2. Registering
        // updateListener here pairs with the unregister call in onStop.
        appUpdateManager = AppUtils.getInstance(this);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new MultipleLocationsCallback2(this, 2));
        appUpdateManager.registerListener(updateListener);
        // Resolves the theme's action bar height in pixels. It stays 0 if the theme lacks the
        // attribute, and it is used as the background image's top padding when the title is shown.
        TypedValue tv = new TypedValue();
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }

        // Location tracking is set up only when the app_id string equals the app_id_food_truck
        // string, ignoring case. For other ids fusedLocationClient stays null, which is harmless
        // because onPause touches it only while locationUpdatesPending is true.
        if (getResources().getString(R.string.app_id).equalsIgnoreCase(getResources().getString(R.string.app_id_food_truck))) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
            locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setInterval(10000); // 10 seconds, in milliseconds
            locationRequest.setFastestInterval(5000); // 5 seconds, in milliseconds

            // The result of the location settings check is delivered to
            // MultipleLocationsSettingsListener, separately from the permission flow below.
            LocationSettingsHelper taskf = new LocationSettingsHelper(this);
            taskf.check(new MultipleLocationsSettingsListener(this));

            locationUpdatesPending = false;

            locationCallback = new MultipleLocationsLocationCallback(this);
            useFusedClient = true;
            // Only when neither fine nor coarse location is granted does this request both under
            // code 1000; onRequestPermissionsResult handles that code and starts updates there. If
            // either one is already granted, updates start at once.
            if (!(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                    && !(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {

                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1000);

            } else {
                if (useFusedClient) {
                    // A null Looper makes the fused client deliver callbacks on the calling
                    // thread, which is the main thread here because onCreate runs on it.
                    fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null /* Looper */);
                } else {
                    Task<Location> task = fusedLocationClient.getLastLocation();
                    task.addOnSuccessListener(MultipleLocations.this, new MultipleLocationsCallback2(this, 3));

                }
            }

        }

        // Check if there is a saved state first
        if (savedInstanceState != null) {
            // Recreation path: reads back only the identity keys that onSaveInstanceState writes.
            // The style fields are not restored from the bundle because the preference reads below
            // set them.
            companyName = savedInstanceState.getString("CompanyName");
            appName = savedInstanceState.getString("AppName");
            pageTitle = savedInstanceState.getString("Title");
            userId = savedInstanceState.getString("UserId");
            dummyKey = savedInstanceState.getString("KEY_DUMMY");
            firstName = savedInstanceState.getString("FirstName");
            lastName = savedInstanceState.getString("LastName");
            userEmail = savedInstanceState.getString("UserEmail");
            addressId = savedInstanceState.getString("AddressId");
            employeeUserId = savedInstanceState.getString("EMPLOYEEUSERID");
            employeeMailId = savedInstanceState.getString("EMPLOYEEMAILID");
            employeeName = savedInstanceState.getString("EMPLOYEENAME");
            employeeAddressId = savedInstanceState.getString("EMPLOYEEADDRID");
            logoUrl = savedInstanceState.getString("Logo");
            savedInstanceState.getString("LocationId");
        } else {
            //Fetch values from intent.
            Intent mBundle = getIntent();
            // Fresh launch path: getStringExtra returns null for a missing key. Several values
            // read here are replaced further down by the sign-in and Homesettings preferences.
            companyName = mBundle.getStringExtra("CompanyName");
            appName = mBundle.getStringExtra("AppName");
            pageTitle = mBundle.getStringExtra("Title");
            userId = mBundle.getStringExtra("UserId");
            dummyKey = mBundle.getStringExtra("KEY_DUMMY");
            firstName = mBundle.getStringExtra("FirstName");
            lastName = mBundle.getStringExtra("LastName");
            userEmail = mBundle.getStringExtra("UserEmail");
            addressId = mBundle.getStringExtra("AddressId");
            employeeUserId = mBundle.getStringExtra("EMPLOYEEUSERID");
            employeeMailId = mBundle.getStringExtra("EMPLOYEEMAILID");
            employeeName = mBundle.getStringExtra("EMPLOYEENAME");
            employeeAddressId = mBundle.getStringExtra("EMPLOYEEADDRID");
            mBundle.getStringExtra("KEY_COMPANYID");
            logoUrl = mBundle.getStringExtra("Logo");
            mBundle.getStringExtra("AppId");
            bgColor = mBundle.getStringExtra("bgColor");
            mBundle.getStringExtra("ForeColour");
            headerTextColor = mBundle.getStringExtra("HeaderTextColor");
            bgImage = mBundle.getStringExtra("BgImage");
            mBundle.getStringExtra("ButtonTextColor");
            tabColor = mBundle.getStringExtra("TabColor");
            mBundle.getStringExtra("FontSize");
            fontStyle = mBundle.getStringExtra("FontStyle");
            mBundle.getStringExtra("FontWeight");
            mBundle.getStringExtra("ButtonFontSize");
            mBundle.getStringExtra("ButtonFontStyle");
            mBundle.getStringExtra("ButtonFontWeight");
            mBundle.getStringExtra("HeaderFontSize");
            mBundle.getStringExtra("HeaderFontStyle");
            mBundle.getStringExtra("HeaderFontWeight");
            mBundle.getStringExtra("LocationId");
            mBundle.getStringExtra("ThemeStyle");
        }
        AppSettings appS = AppSettings.instance();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        SwipeRefreshLayout srLayout = (SwipeRefreshLayout) findViewById(R.id.pullToRefresh);
        // Disabling the SwipeRefreshLayout means the pull-down gesture never triggers a refresh on
        // this screen.
        srLayout.setEnabled(false);

        android.content.SharedPreferences sign = getSharedPreferences("Signindetails", Context.MODE_PRIVATE);
        // "signinval" is compared ignoring case. "Usertrue" loads the user from
        // "SigninUserdetails" with "" defaults, while "Emptrue", any other value or a missing key
        // clears the four user fields to null.
        String singinval = sign.getString("signinval", "");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        if (singinval.equalsIgnoreCase("Emptrue")) {

            userId = null;
            firstName = null;
            lastName = null;
            userEmail = null;
        } else if (singinval.equalsIgnoreCase("Usertrue")) {

            android.content.SharedPreferences mysigninuserdetails = getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE);
            userId = mysigninuserdetails.getString("UserId", "");
            firstName = mysigninuserdetails.getString("FirstName", "");
            lastName = mysigninuserdetails.getString("LastName", "");
            userEmail = mysigninuserdetails.getString("UserEmail", "");

        } else {

            userId = null;
            firstName = null;
            lastName = null;
            userEmail = null;
        }
               /*value reading for Number Of Locations*/
        SharedPreferences sp1 = getSharedPreferences("NumberOfLocations", Context.MODE_PRIVATE);
        sp1.getString("NumberOfLocation", "");
        //get home settings values
        SharedPreferences myPrefsHome = getSharedPreferences("Homesettings", Context.MODE_PRIVATE);

        myPrefsHome.getString("HeaderFontStyle", "");
        myPrefsHome.getString("ButtonFontStyle", "");
        // These reads default to "", so the equalsIgnoreCase("") checks further down always run on
        // non-null strings.
        fontStyle = myPrefsHome.getString("FontStyle", "");
        tabColor = myPrefsHome.getString("TabColor", "");
        myPrefsHome.getString("ButtonTextColor", "");
        bgImage = myPrefsHome.getString("BgImage", "");
        headerTextColor = myPrefsHome.getString("HeaderTextColor", "");
        myPrefsHome.getString("ForeColor", "");
        bgColor = myPrefsHome.getString("bgColor", "");
        myPrefsHome.getString("CheckTables", "");
        myPrefsHome.getString("IconsEnable", "");
        myPrefsHome.getString("AppId", "");
        myPrefsHome.getString("CompanyId", "");
        myPrefsHome.getString("ButtonShadowColor", "");
        myPrefsHome.getString("ButtonOpacity", "");
        myPrefsHome.getString("ButtonHighlightColor", "");
        appName = myPrefsHome.getString("AppName", "");
        myPrefsHome.getString("ThemeStyle", "");
        pageTitle = myPrefsHome.getString("Title", "");


        FrameLayout layout = (FrameLayout) findViewById(R.id.main_one);
        ImageView backgroundImage = (ImageView) findViewById(R.id.relativelayoutImage);
        // A non-empty BgImage is loaded by Glide, and any exception there is swallowed. Otherwise
        // bgColor is parsed, or white is used when it is empty; Color.parseColor throws
        // IllegalArgumentException for an unknown format, and nothing here catches it.
        if (!bgImage.equalsIgnoreCase("")) {
            try {
                Glide.with(this).load(bgImage).into(backgroundImage);
            } catch (Exception e) {
            }
        } else {
            if (!bgColor.equalsIgnoreCase(""))
                layout.setBackgroundColor(Color.parseColor(bgColor));
            else layout.setBackgroundColor(Color.WHITE);

        }
        h = new Handler();
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        mFab = (FloatingActionButton) findViewById(R.id.fab);

        // Set behavior of Navigation drawer
        navigationView.getHeaderView(0);

        // The drawer styling preferences are read before the drawer is built, since the text
        // color, highlight, background, divider and font steps below depend on them.
        SharedPreferences sharedPrefs5 = getSharedPreferences("Navigation", Context.MODE_PRIVATE);
        navBgColor = sharedPrefs5.getString("NavigationBgColor", "");
        navDividerLineColor = sharedPrefs5.getString("NavigationDividerLineColor", "");
        navDividerLineThickness = sharedPrefs5.getString("NavigationDividerLineThickness", "");
        navTextFont = sharedPrefs5.getString("NavigationTextFont", "");
        navTextColor = sharedPrefs5.getString("NavigationTextcolor", "");
        navHighlightColor = sharedPrefs5.getString("NavigationHighlightColor", "");


        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.AppBarLayout1);

        SharedPreferences defSharedPreference = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        int searchcount = defSharedPreference.getInt("SEARCHCOUNT", 0);
        // This value is replaced by "All Locations" further down when there is no saved state.
        selectedLocationName = (defSharedPreference.getString("LOCATIONNAME", ""));
//hide show title for toolbar in homepage
        final TextView mTitle = (TextView) findViewById(R.id.Title);
        // ShowTitle has three cases. "true" (any case) shows the title and applies TitleBarColor,
        // the header font and the header text color. Any other non-empty value, or an empty one,
        // hides the title and makes the bar transparent; those two paths do the same work.
        showTitleSetting = myPrefsHome.getString("ShowTitle", "");
        if (!showTitleSetting.equalsIgnoreCase("")) {
            if (showTitleSetting.equalsIgnoreCase("true")) {
                // Adds top padding equal to the action bar height so the background image starts
                // below the visible toolbar.
                backgroundImage.setPadding(0, actionBarHeight, 0, 0);
                mTitle.setVisibility(View.VISIBLE);
                String titleTextColor = myPrefsHome.getString("HeaderTextColor", "");
                String headerFontStyle = myPrefsHome.getString("HeaderFontStyle", "");

                String titleBarColor = myPrefsHome.getString("TitleBarColor", "");
                if (!titleBarColor.equalsIgnoreCase("")) {

                    getSupportActionBar().setBackgroundDrawable(AppUtils.buildSolidBackground(titleBarColor));

                    //************ for elevation***************
                    StateListAnimator stateListAnimator = new StateListAnimator();
                    // An empty state set, int[0], matches every state, so the app bar elevation
                    // always animates to the hearder_elevation dimension. Setting this replaces
                    // the AppBarLayout's own elevation animator.
                    stateListAnimator.addState(new int[0], ObjectAnimator.ofFloat(appBarLayout, "elevation", getResources().getDimension(R.dimen.hearder_elevation)));
                    appBarLayout.setStateListAnimator(stateListAnimator);
                    Window window = getWindow();
                    // Clearing the translucent-status flag and adding the
                    // draws-system-bar-backgrounds flag lets the window paint its own status bar
                    // color.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // The status bar color scales each RGB channel by 0.80 with rounding and keeps
                    // alpha; for example #3366CC gives red 51→41, green 102→82 and blue 204→163,
                    // about #2952A3, and a six-digit color has alpha 255.
                    int alphaColor = Color.parseColor(titleBarColor);
                    int alpha = Color.alpha(alphaColor);
                    float factor = 0.80f;
                    int red = Color.red(alphaColor);
                    int green = Color.green(alphaColor);
                    int blue = Color.blue(alphaColor);
                    int newRed = Math.round(red * factor);
                    int newGreen = Math.round(green * factor);
                    int newBlue = Math.round(blue * factor);
                    // Each capped channel still lies in 0..255, the range a color channel allows.
                    newRed = Math.min(newRed, 255);
                    newGreen = Math.min(newGreen, 255);
                    newBlue = Math.min(newBlue, 255);
                    StatusBarColorizer.applyStatusBarColor(newBlue, 255, alpha, newRed, newGreen, window);

                }
                if (!headerFontStyle.equalsIgnoreCase("")) {
                    // Header font names are matched ignoring case. An unmatched name leaves the
                    // static fontAssetPath at its previous value instead of resetting it.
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
                    // Typeface.createFromAsset throws when the asset file is missing, so every
                    // mapped path must exist under assets/fonts.
                    mTitle.setTypeface(fontAssetPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontAssetPath));
                }


                if (!titleTextColor.equalsIgnoreCase("")) {

                    mTitle.setTextColor(Color.parseColor(titleTextColor));
                }


            } else {
                // Hidden-title path: the action bar gets a fully transparent color (alpha 0) and a
                // near-zero 0.1 elevation, and the app bar and toolbar are cleared so the
                // background shows through. The status bar is still darkened from bgColor with the
                // same 0.80 factor.
                mTitle.setVisibility(View.GONE);
                String headerBgColor = myPrefsHome.getString("bgColor", "");
                getSupportActionBar().setBackgroundDrawable(AppUtils.buildSolidBackground("#00000000"));
                //************ for elevation***************
                StateListAnimator stateListAnimator = new StateListAnimator();
                stateListAnimator.addState(new int[0], ObjectAnimator.ofFloat(appBarLayout, "elevation", 0.1f));
                appBarLayout.setStateListAnimator(stateListAnimator);
                appBarLayout.setBackgroundColor(Color.TRANSPARENT);
                toolbar.setBackgroundColor(Color.TRANSPARENT);
                if (!headerBgColor.equalsIgnoreCase("")) {

                    Window window = getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    int alphaColor = Color.parseColor(headerBgColor);
                    int alpha = Color.alpha(alphaColor);
                    float factor = 0.80f;
                    int red = Color.red(alphaColor);
                    int green = Color.green(alphaColor);
                    int blue = Color.blue(alphaColor);
                    int newRed = Math.round(red * factor);
                    int newGreen = Math.round(green * factor);
                    int newBlue = Math.round(blue * factor);
                    newRed = Math.min(newRed, 255);
                    newGreen = Math.min(newGreen, 255);
                    newBlue = Math.min(newBlue, 255);
                    StatusBarColorizer.applyStatusBarColor(newBlue, 255, alpha, newRed, newGreen, window);

                }
            }
        } else {
            // An empty ShowTitle takes the same hidden-title path as a value other than "true".
            mTitle.setVisibility(View.GONE);
            getSupportActionBar().setBackgroundDrawable(AppUtils.buildSolidBackground("#00000000"));
            //************ for elevation***************
            StateListAnimator stateListAnimator = new StateListAnimator();
            stateListAnimator.addState(new int[0], ObjectAnimator.ofFloat(appBarLayout, "elevation", 0.1f));
            appBarLayout.setStateListAnimator(stateListAnimator);
            appBarLayout.setBackgroundColor(Color.TRANSPARENT);
            toolbar.setBackgroundColor(Color.TRANSPARENT);
            String headerBgColor = myPrefsHome.getString("bgColor", "");
            if (!headerBgColor.equalsIgnoreCase("")) {

                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                int alphaColor = Color.parseColor(headerBgColor);
                int alpha = Color.alpha(alphaColor);
                float factor = 0.80f;
                int red = Color.red(alphaColor);
                int green = Color.green(alphaColor);
                int blue = Color.blue(alphaColor);
                int newRed = Math.round(red * factor);
                int newGreen = Math.round(green * factor);
                int newBlue = Math.round(blue * factor);
                newRed = Math.min(newRed, 255);
                newGreen = Math.min(newGreen, 255);
                newBlue = Math.min(newBlue, 255);
                StatusBarColorizer.applyStatusBarColor(newBlue, 255, alpha, newRed, newGreen, window);

            }

        }

        // Both state entries carry the same color, so enabled and unchecked drawer items show
        // identical text.
        if (navTextColor != null) {
            if (!navTextColor.equalsIgnoreCase("")) {
                int[][] states = new int[][]{
                        new int[]{android.R.attr.state_enabled}, // enabled
                        new int[]{-android.R.attr.state_checked}, // unchecked
                };

                int[] colors = new int[]{
                        Color.parseColor(navTextColor),
                        Color.parseColor(navTextColor),
                };

                ColorStateList cl = new ColorStateList(states, colors);
                navigationView.setItemTextColor(cl);
            }
        }
        // Item backgrounds become a GradientDrawable whose color comes from a list keyed on the
        // pressed state.
        if (navHighlightColor != null) {
            if (!navHighlightColor.equalsIgnoreCase("")) {
                int[][] states = new int[][]{
                        new int[]{android.R.attr.state_pressed}  // pressed
                };

                int[] colors = new int[]{
                        Color.parseColor(navHighlightColor)
                };
                ColorStateList myList = new ColorStateList(states, colors);
                GradientDrawable d = new GradientDrawable();
                d.setColor(myList);
                navigationView.setItemBackground(d);
            }
        }

        // A non-empty NavigationBgColor is parsed into a solid color; a null or empty value uses
        // the slider_menu_bg drawable instead.
        if (navBgColor != null) {
            if (!navBgColor.equalsIgnoreCase("")) {
                navigationView.setBackgroundColor(Color.parseColor(navBgColor));
            } else {
                navigationView.setBackgroundResource(
                        R.drawable.slider_menu_bg);
            }
        } else {
            navigationView.setBackgroundResource(
                    R.drawable.slider_menu_bg);
        }


        // Child 0 of the NavigationView is cast to NavigationMenuView, the RecyclerView that holds
        // the menu items. A thickness such as "3px" gives 3, and without a thickness the height is
        // 1. A value shorter than two characters makes substring throw, and a non-numeric prefix
        // makes parseInt throw.
        if (navDividerLineColor != null && !navDividerLineColor.equalsIgnoreCase("")) {
            Drawable divider = new ColorDrawable(Color.parseColor(navDividerLineColor));

            NavigationMenuView navigationMenuView = (NavigationMenuView) navigationView.getChildAt(0);
            int dividerHeight = 1; // default height
            if (navDividerLineThickness != null && !navDividerLineThickness.equalsIgnoreCase("")) {
                // thickness carries a two-character unit suffix
                dividerHeight = Integer.parseInt(navDividerLineThickness.substring(0, navDividerLineThickness.length() - 2));
            }
            navigationMenuView.addItemDecoration(new SpacingDecoration(dividerHeight, navDividerLineColor));
        }


        // A null action listener makes Snackbar hide the action button, so only the fixed message
        // is shown.
        mFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(this);
        Gson gson = new Gson();
        // Requires "LIST" to hold a JSON array of string maps. Gson returns null for a null
        // string, so a missing key makes the size() call below throw a NullPointerException.
        String json = prefs1.getString("LIST", null);
        Type type = new TypeToken<ArrayList<HashMap<String, String>>>() {
        }.getType();
        ArrayList<HashMap<String, String>> myList1 = gson.fromJson(json, type);

        int demovalue = myList1.size();
        locationNames = new String[demovalue];
        locationIds = new String[demovalue];
        locationCountries = new String[demovalue];
        for (int j = 0; j < demovalue; j++) {
            locationNames[j] = myList1.get(j).get("LocationName");
            locationIds[j] = myList1.get(j).get("LocationId");
            locationCountries[j] = myList1.get(j).get("Country");
        }
        final Menu m3 = navigationView.getMenu();

        // Each location becomes a menu item in group 0 with item id equal to its array index,
        // which ties a selected item back to locationIds at the same index. Equal order values
        // keep insertion order.
        for (int o = 0; o < locationNames.length; o++) {

            m3.add(0, o, 0, locationNames[o]);
            MenuItem cv = navigationView.getMenu().getItem(o);
            // When NavigationTextFont is set, the whole title is wrapped in a FontTypefaceSpan
            // from index 0 to its length and written back to the item.
            SpannableString spanString = new SpannableString(cv.getTitle().toString());

            if (!navTextFont.equalsIgnoreCase("")) {
                if (navTextFont.equalsIgnoreCase("Arial")) {

                    fontAssetPath = "fonts/arial.ttf";
                } else if (navTextFont.equalsIgnoreCase("Courier New")) {
                    fontAssetPath = "fonts/courier new.ttf";
                } else if (navTextFont.equalsIgnoreCase("Georgia")) {
                    fontAssetPath = "fonts/georgia regular.ttf";
                } else if (navTextFont.equalsIgnoreCase("Times New Roman")) {
                    fontAssetPath = "fonts/times new roman regular.ttf";
                } else if (navTextFont.equalsIgnoreCase("Trebuchet MS")) {
                    fontAssetPath = "fonts/Trebuchet MS.ttf";
                } else if (navTextFont.equalsIgnoreCase("Verdana")) {
                    fontAssetPath = "fonts/verdana regular.ttf";
                } else if (navTextFont.equalsIgnoreCase("Cambria")) {
                    fontAssetPath = "fonts/cambria.ttf";
                } else if (navTextFont.equalsIgnoreCase("Franklin Gothic Book")) {
                    fontAssetPath = "fonts/franklin gothic book.ttf";
                }
                // Like the header, an unmatched drawer font name reuses the previous static path.
                // menuTypeface is recreated for every item.
                menuTypeface = fontAssetPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(this.getAssets(), fontAssetPath);
                spanString.setSpan(new FontTypefaceSpan("", menuTypeface),
                        0, spanString.toString().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                cv.setTitle(spanString);
            }

        }

        // Drawer item taps are handled by MultipleLocationsNavigationItemListener, which receives
        // this activity.
        navigationView.setNavigationItemSelectedListener(new MultipleLocationsNavigationItemListener(this));

        ActionBarDrawerToggle mDrawerToggle;


        mDrawerToggle = new MultipleLocationsDrawerToggle(this, this, mDrawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);

        // With the indicator disabled the toolbar shows the home-as-up icon set below, and taps go
        // to the toolbar navigation click listener instead of toggling the drawer automatically.
        mDrawerToggle.setDrawerIndicatorEnabled(false);

        mDrawerToggle.setToolbarNavigationClickListener(new MultipleLocationsClickListener(this));


        mDrawerToggle.setHomeAsUpIndicator(R.drawable.ic_navigation_menu);

        // Icon tint: when the title is shown, HeaderTextColor is preferred and TabColor is the
        // fallback; in the other cases only TabColor applies. MULTIPLY multiplies the icon's
        // pixels by the color, so white parts take the color exactly and black parts stay black.
        if (!showTitleSetting.equalsIgnoreCase("")) {
            if (showTitleSetting.equalsIgnoreCase("true")) {
                if (!headerTextColor.equalsIgnoreCase("")) {

                    toolbar.getNavigationIcon().setColorFilter(Color.parseColor(headerTextColor), PorterDuff.Mode.MULTIPLY);
                } else if (!tabColor.equalsIgnoreCase(""))

                    toolbar.getNavigationIcon().setColorFilter(Color.parseColor(tabColor), PorterDuff.Mode.MULTIPLY);
            } else {
                if (!tabColor.equalsIgnoreCase(""))

                    toolbar.getNavigationIcon().setColorFilter(Color.parseColor(tabColor), PorterDuff.Mode.MULTIPLY);

            }
        } else {
            if (!tabColor.equalsIgnoreCase(""))

                toolbar.getNavigationIcon().setColorFilter(Color.parseColor(tabColor), PorterDuff.Mode.MULTIPLY);
        }

        // syncState runs after the listener is attached so the toolbar icon matches the drawer's
        // current state.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();


        if (savedInstanceState == null) {

            selectedLocationName = "All Locations";
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

            Gson gson1 = new Gson();
            String json1 = prefs.getString("LIST", null);
            Type type1 = new TypeToken<ArrayList<HashMap<String, String>>>() {
            }.getType();
            ArrayList<HashMap<String, String>> myList = gson1.fromJson(json1, type1);
            SharedPreferences shared2 = getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);

            SharedPreferences.Editor editor2 = shared2.edit();
            // This runs only on a fresh launch, not on recreation, so a location chosen earlier
            // survives rotation. The first list entry's "LocationId" value becomes the stored
            // location id.
            editor2.putString("locationid", myList.get(0).get("LocationId"));
            // commit writes synchronously, so the stored id is in place before the runnable below
            // is posted. An empty list makes get(0) throw.
            editor2.commit();

        }
        SharedPreferences preffff = getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);

        String restoredText2 = preffff.getString("locationid", "");
        String restoredText2lockId = preffff.getString("locationid", "");


        // Posting the runnable instead of running it directly makes it execute after onCreate
        // returns, when the main looper reaches it.
        MultipleLocationsLocationRunnable runnable = new MultipleLocationsLocationRunnable(this);
        h.post(runnable);

        // Opens the drawer without animation on every creation, so the location list is the first
        // thing the user sees.
        mDrawerLayout.openDrawer(GravityCompat.START, false);
        invalidateOptionsMenu();
    }

    /**
     * Assigned in onCreate; onResume uses it without a null check, which relies on onCreate always
     * running before onResume.
     */
    public AppUpdateManager appUpdateManager;
    /**
     * Only the DOWNLOADED status acts: it shows an indefinite Snackbar whose Install action is
     * handled by MultipleLocationsButtonListener. Every other install status is ignored.
     */
    public InstallStateUpdatedListener updateListener = new InstallStateUpdatedListener() {

        @Override
        public void onStateUpdate(InstallState state) {

            if (state.installStatus() == InstallStatus.DOWNLOADED) {

                // After the update is downloaded, show a notification
                // and request user confirmation to install it.

                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "New app version is ready!", Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction("Install", new MultipleLocationsButtonListener(MultipleLocations.this));
                snackbar.show();
            }
        }
    };


    @Override
    public void onStop() {
        // Registration happens only in onCreate, so after this unregistration the same instance
        // receives no more install-state updates even if it is started again.
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(updateListener);
        }
        super.onStop();
    }


    @Override
    public void onPause() {
        super.onPause();


        // Updates are removed only while the pending flag is set, and onResume does not request
        // them again.
        if (locationUpdatesPending) {
            Task<Void> removeUpdatesTask = fusedLocationClient.removeLocationUpdates(locationCallback);
            removeUpdatesTask.addOnCompleteListener(MultipleLocations.this, new MultipleLocationsCompleteListener(this));
        }
    }


    /**
     * Field initializers run at construction, before onCreate, so this declaration's position
     * after onCreate does not matter.
     */
    public int actionBarHeight = 0;

    /**
     * The MissingPermission lint warning is suppressed because the grant is checked in this branch
     * before the location calls are made.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            // Code 1000 matches the requests made in onCreate and by the dialog below. Result
            // indexes follow the request array, with 0 for fine and 1 for coarse, and an
            // interrupted request arrives with empty results and takes the denied branch.
            case 1000: {
                // Either result, fine or coarse location, is enough to start updates.
                if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED
                        || (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED))) {

                    if (useFusedClient) {
                        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null /* Looper */);
                    } else {

                        Task<Location> task = fusedLocationClient.getLastLocation();
                        task.addOnSuccessListener(MultipleLocations.this, new MultipleLocationsCallback2(this, 0));

                    }
                } else {
                    // On denial a toast appears, then a non-cancelable dialog whose OK button
                    // requests again while neither permission is granted. The user can only leave
                    // it by granting, and once the system stops prompting the request returns
                    // denied straight away.
                    String permissiondenied = "Permission denied!";
                    ToastHelper.show(this, permissiondenied, fontStyle);
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!(ContextCompat.checkSelfPermission(MultipleLocations.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                                    && !(ContextCompat.checkSelfPermission(MultipleLocations.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {

                                ActivityCompat.requestPermissions(MultipleLocations.this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1000);
                            }

                        }
                    };
                    AlertDialog.Builder builder = new AlertDialog.Builder(MultipleLocations.this);
                    builder.setMessage("This permission is mandatory for the application. Please allow access.");
                    builder.setCancelable(false);
                    builder.setPositiveButton("OK", listener);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
                    final Button cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    final Button oKButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    // Dividing the pixel dimension by the display density gives the dp figure,
                    // which setTextSize then reads as sp; for example a 16dp dimension at density
                    // 2.0 is 32px, and 32 / 2 gives 16sp. The int cast drops fractions, so 14.5
                    // becomes 14.
                    cancelButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                    oKButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                    messageText.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density));


                    // Unlike the static fontAssetPath, the local fontPath starts at null, so an
                    // unmatched fontStyle gives Typeface.DEFAULT here.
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
                        Typeface myTypeface = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(this.getAssets(), fontPath);

                        cancelButton.setTypeface(myTypeface);
                        oKButton.setTypeface(myTypeface);
                        messageText.setTypeface(myTypeface);
                    }
                }


            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checks for an update again on every resume, passing 1 to the callback where onCreate
        // passes 2.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new MultipleLocationsCallback2(this, 1));

    }

    /**
     * onActivityResult treats results that carry this request code as coming from the update flow.
     */
    public int updateRequestCode = 117;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result other than RESULT_OK for the update code is only printed; every result is still
        // passed to super.
        if (requestCode == updateRequestCode && resultCode != RESULT_OK) {
            System.out.println("Update flow failed! Result code: " + resultCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is passed to super and then reported as handled. Other keys return false
        // without calling super, so the activity's default onKeyDown handling is skipped for them.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            super.onKeyDown(keyCode, event);
            return true;
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        AppSettings appS = AppSettings.instance();
        // The keys match the restore block in onCreate. LocationName is taken from the static
        // AppSettings.locationName rather than from a field of this activity.
        outState.putString("CompanyName", companyName);
        outState.putString("AppName", appName);
        outState.putString("Title", pageTitle);
        outState.putString("UserId", userId);
        outState.putString("KEY_DUMMY", dummyKey);
        outState.putString("FirstName", firstName);
        outState.putString("LastName", lastName);
        outState.putString("UserEmail", userEmail);
        outState.putString("AddressId", addressId);
        outState.putString("EMPLOYEEUSERID", employeeUserId);
        outState.putString("EMPLOYEEMAILID", employeeMailId);
        outState.putString("EMPLOYEENAME", employeeName);
        outState.putString("EMPLOYEEADDRID", employeeAddressId);
        outState.putString("Logo", logoUrl);
        outState.putString("LocationName", AppSettings.locationName);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
}
