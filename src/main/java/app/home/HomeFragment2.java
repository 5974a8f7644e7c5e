/*
 * Shows a home screen that styles its header views from saved settings, lists saved page rows in a
 * RecyclerView, and opens the screen for a chosen row. Opening a page is a chain of static calls.
 * openPageFromList finds the row by PageType and PageName and copies it into static fields.
 * responseListener saves each service response to SharedPreferences and moves on to
 * requestPageSettings, savePageStyles and openPage, which builds and starts the Intent. The static
 * activity field must be set before any static method runs. AddressHandler sends a start and end
 * address to the maps app.
 */
package app.home;

import app.menu.AppSettings;
import app.menu.FontUtil;
import app.menu.IntentFactory;
import app.menu.IntentUtils;
import app.menu.LatitudeChecker;
import app.menu.LongitudeChecker;
import app.menu.LocationRequestUtils;
import app.menu.PatternMatcher;
import app.menu.PreferenceUtils;
import app.menu.RegexUtils;

import app.menu2.PageListAdapter2;

import app.alerts.ToastHelper;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.location.LocationRequest;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import caltaDex.BusinessApp.UI.SoulWaffle.AboutUs;
import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.BusinessProducts;
import caltaDex.BusinessApp.UI.SoulWaffle.CompanyCoupons;
import caltaDex.BusinessApp.UI.SoulWaffle.CompanyServices;
import caltaDex.BusinessApp.UI.SoulWaffle.ContactUs;
import caltaDex.BusinessApp.UI.SoulWaffle.DefualtClass;
import caltaDex.BusinessApp.UI.SoulWaffle.EmailClub;
import caltaDex.BusinessApp.UI.SoulWaffle.EventActivity;
import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrdering;
import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrderingLonestar;
import caltaDex.BusinessApp.UI.SoulWaffle.GetMyOwnMobileApp;
import caltaDex.BusinessApp.UI.SoulWaffle.HoursActivity;
import caltaDex.BusinessApp.UI.SoulWaffle.ImageActivity;
import caltaDex.BusinessApp.UI.SoulWaffle.MenuActivity;
import caltaDex.BusinessApp.UI.SoulWaffle.NotificationList;
import caltaDex.BusinessApp.UI.SoulWaffle.Preferences;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.UI.SoulWaffle.RestaurantCareers;
import caltaDex.BusinessApp.UI.SoulWaffle.RssActivity;
import caltaDex.BusinessApp.UI.SoulWaffle.SignUp;
import caltaDex.BusinessApp.UI.SoulWaffle.SocialNetwork;
import caltaDex.BusinessApp.UI.SoulWaffle.SurveysList;
import caltaDex.BusinessApp.UI.SoulWaffle.TableListActivity;
import caltaDex.BusinessApp.UI.SoulWaffle.TalkActivity;
import caltaDex.BusinessApp.UI.SoulWaffle.TextClub;
import caltaDex.BusinessApp.UI.SoulWaffle.VideoActivity;
import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.activity.MenuGridOrderActivity;
import caltaDex.BusinessApp.activity.MenuGridOrderMenuActivity;
import caltaDex.BusinessApp.activity.MenuListsActivity;
import caltaDex.BusinessApp.activity.MenuListsActivityOrder;
import caltaDex.BusinessApp.utills.Internet_Service;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.mapui.LoadingDialog;
import network.GeneralSettingsRequest;
import network.ResponseListener;
import network.ServiceRequest;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Nearly every field and helper is static, so a newly created instance overwrites values left by
 * an earlier one, and the static navigation methods act on whichever activity was stored last
 * rather than on this fragment instance.
 */
public class HomeFragment2 extends Fragment {

    /**
     * Theme and user values come from onCreate. pageId, pageName, pageContent and pageType are
     * overwritten by openPageFromList with the matched row and read again when the responses
     * arrive, so a second openPageFromList before the first chain ends changes what the first
     * chain opens.
     */
    public static String appId, appName, userId,
            tagLine, pageName, pageContent, pageType,
            tagLineBGColor, tagLineForeColor, buttonFontStyle, bgColor,
            tagLineBTshow, buttonShadowColor, buttonOpacity,
            buttonHighlightColor, fontStyle, pageId, locationId, tabColor,
            firstName, lastName, userEmail;

    /**
     * Rows bound to the list adapter, each a map of string keys in the shape openPageFromList
     * reads (PageId, PageName, PageType, Type, PageContent); loadListIcons reassigns it from the
     * JSON in the LISTICONS preference.
     */
    public static ArrayList<HashMap<String, String>> listItems = new ArrayList<HashMap<String, String>>();
    /**
     * currentPage and currentPageId come from the CURRENT and CURRENT_ID arguments; pageKind is
     * the matched row's Type value, which sends order-type rows through the menu request path in
     * openPageFromList and the OrderType branch in openPage.
     */
    public static String currentPage, currentPageId, pageKind;
    /**
     * Set in onCreate and again by every openPageFromList call; the static helpers use it for
     * preferences, dialogs, assets, package lookups and startActivity, so it must point at a live
     * activity when a response arrives.
     */
    public static Activity activity;
    public LinearLayout bottomLayout;
    /**
     * Static so loadListIcons can reach it; it is assigned in onCreateView, so loadListIcons has a
     * list to fill only after the view exists.
     */
    public static RecyclerView recyclerView;

    /**
     * Markers searched for in an Html page's content: the products tag routes to BusinessProducts
     * and the services tag to CompanyServices, and the products check comes first, so content
     * holding both tags opens BusinessProducts.
     */
    public static String companyProductsTag = "[CompanyProducts]";
    public static String companyServicesTag = "[CompanyServices]";
    /**
     * Static so the permission callbacks in openDirections and onStart can enable them again after
     * a tap disabled them.
     */
    public static TextView signInView, signUpView;

    /**
     * Loaded from fontAssetPath in onCreateView; while it stays null, setTypeface falls back to
     * the default family for the sign links and tagline.
     */
    public static Typeface fontTypeface;

    /**
     * Only menuTheme gets an initial value, an empty string; fontAssetPath starts null and, being
     * static, keeps the last mapped path when a later fontStyle matches none of the known names.
     */
    public static String fontAssetPath, menuTheme = "";
    /**
     * Read from Signindetails under signinval: Emptrue and Usertrue are handled in onCreate, the
     * text false forces the sign-in bar visible in onCreateView, and a missing value reads as an
     * empty string.
     */
    public String signInState;
    public static String buttonTextColor;

    /**
     * fullAddress is the start point built by AddressHandler and directionsAddress the destination
     * built by saveLocationAddress; both go into the maps request.
     */
    public static String fullAddress, directionsAddress;
    /**
     * Holds the same stored value as locationId; this copy is sent in service requests while
     * locationId travels in Intent extras.
     */
    public static String serviceLocationId;

    /**
     * Location services built in onCreateView; locationClient and locationCallback are also used
     * by onPause, AddressHandler and startLocationUpdates, and settingsClient by the grant
     * callback in openDirections.
     */
    public static FusedLocationProviderClient locationClient;
    public static SettingsClient settingsClient;
    public static LocationRequest locationRequest;
    public static LocationSettingsRequest locationSettingsRequest;
    public static LocationCallback locationCallback;
    /**
     * Most recent fix read by refreshLocation, which does nothing while it is null.
     */
    public static Location lastLocation;

    /**
     * Boxed flag, null until onCreateView sets it false. It becomes true on a permission grant and
     * false again on a cancelled result for request code 100 or after the hand-off to the maps
     * app, and onPause and onResume use it to stop and restart updates.
     */
    public static Boolean locationGranted;

    /**
     * Menu colours filled by saveMenuColors; when the response has several rows each one
     * overwrites them, so the last row's values are the ones saved.
     */
    public static String evenRowColor, evenRowTextColor, oddRowColor,
            oddRowTextColor, sectionBarColor, sectionBarTextColor,
            optionBgColor, optionTextColor, menuButtonTextColor,
            menuButtonBgColor, itemPriceColor, itemPriceFont, itemDivideColor;

    /**
     * The system recreates fragments through this no-argument constructor, so page data must
     * travel in the arguments that onCreate reads, not in constructor parameters.
     */
    public HomeFragment2() {
        // Required empty public constructor
    }

    /**
     * Copies the page arguments and stored settings into the static fields before the view is
     * built; the CURRENT and CURRENT_ID arguments are expected to be present.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }

        // getActivity is non-null here because onCreate runs after the fragment is attached to its
        // activity.
        activity = getActivity();
        // currentPage is either the literal CURRENT, meaning show the list only, or a page type
        // that onCreateView opens at once, with currentPageId used as that row's page name.
        currentPage = getArguments().getString("CURRENT");
        currentPageId = getArguments().getString("CURRENT_ID");

        // Every value defaults to an empty string, and later code treats an empty colour as not
        // set and skips Color.parseColor for it, so unset colours keep the layout's own.
        SharedPreferences prefs = activity.getSharedPreferences(
                "Homesettings", Context.MODE_PRIVATE);

        String headerFontStyle = prefs.getString("HeaderFontStyle", "");
        buttonFontStyle = prefs.getString("ButtonFontStyle", "");
        fontStyle = prefs.getString("FontStyle", "");
        tabColor = prefs.getString("TabColor", "");
        buttonTextColor = prefs.getString("ButtonTextColor", "");
        String bgImage = prefs.getString("BgImage", "");
        String headerTextColor = prefs.getString("HeaderTextColor", "");
        String foreColor = prefs.getString("ForeColor", "");
        bgColor = prefs.getString("bgColor", "");
        prefs.getString("CheckTables", "");
        prefs.getString("IconsEnable", "");
        appId = prefs.getString("AppId", "");
        prefs.getString("CompanyId", "");

        buttonShadowColor = prefs.getString("ButtonShadowColor", "");
        buttonOpacity = prefs.getString("ButtonOpacity", "");
        buttonHighlightColor = prefs.getString("ButtonHighlightColor", "");

        appName = prefs.getString("AppName", "");
        prefs.getString("ThemeStyle", "");
        prefs.getString("Title", "");

        tagLine = prefs.getString("TagLine", "");
        tagLine = prefs.getString("TagLine", "");
        tagLineBGColor = prefs.getString("TagLineBGColor", "");
        tagLineForeColor = prefs.getString("TagLineForeColor", "");
        String tagLineBold = prefs.getString("ButtonBold", "");
        prefs.getString("BGImageOpacity", "");
        // Defaults to the text false, which selects the branch that colours the tagline text with
        // tabColor instead of its own background and foreground colours.
        tagLineBTshow = prefs.getString("TagLineBTshow", "false");
        SharedPreferences signPrefs = activity.getSharedPreferences(
                "Signindetails", Context.MODE_PRIVATE);
        signInState = signPrefs.getString("signinval", "");

        // Emptrue and any unrecognised state both leave the user fields null; only Usertrue loads
        // them from SigninUserdetails.
        if (signInState.equalsIgnoreCase("Emptrue")) {

            userId = null;
            firstName = null;
            lastName = null;
            userEmail = null;
        } else if (signInState.equalsIgnoreCase("Usertrue")) {

            // Each value defaults to an empty string, so a Usertrue state with no stored UserId
            // still gives a non-null userId, which hides the bottom bar in onCreateView.
            SharedPreferences UserDetail = activity.getSharedPreferences(
                    "SigninUserdetails", Context.MODE_PRIVATE);

            userId = UserDetail.getString("UserId", "");
            firstName = UserDetail.getString("FirstName", "");
            lastName = UserDetail.getString("LastName", "");
            userEmail = UserDetail.getString("UserEmail", "");
        } else {

            userId = null;
            firstName = null;
            lastName = null;
            userEmail = null;
        }

        SharedPreferences locationprefs = activity.getSharedPreferences(
                "RestaurantName&Icon", Context.MODE_PRIVATE);

        // locationId and serviceLocationId both read the locationid key of RestaurantName&Icon, so
        // both hold the same value after onCreate.
        String key = "locationid";
        locationId = locationprefs.getString(key, "");
        serviceLocationId = locationprefs.getString(key, "");
    }

    /**
     * Inflates the layout, applies the header, tagline and font settings, prepares the location
     * objects, wires the sign links, fills the list and, when the arguments name a page, opens it
     * straight away.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = ViewInflater.inflate(inflater, R.layout.template12,
                container, false);
        // LOCATIONNAME from the default preferences is the toolbar title fallback when HeaderTitle
        // is empty.
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(activity);
        int searcount = prefs.getInt("SEARCHCOUNT", 0);
        String locname = prefs.getString("LOCATIONNAME", "");

        TextView tt;
        // The toolbar belongs to the host activity, so that activity's layout must contain
        // R.id.toolbar with an R.id.Title text view inside it.
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        tt = (TextView) toolbar.findViewById(R.id.Title);
        SharedPreferences Commonprefs = activity.getSharedPreferences("Homesettings",
                Context.MODE_PRIVATE);
        String HeaderTitle = Commonprefs.getString("HeaderTitle", "");
        if (!TextUtils.isEmpty(HeaderTitle)) {
            tt.setText(HeaderTitle);
        } else {
            tt.setText(locname);
        }

        ImageView applogo = (ImageView) v.findViewById(R.id.Applogo);
        View rootview = v.findViewById(R.id.randomViewInMainLayout).getRootView();
        bottomLayout = (LinearLayout) v.findViewById(R.id.bottom);
        RelativeLayout main_layout = (RelativeLayout) v.findViewById(R.id.main_layout);

        // Start Location
        locationClient = new FusedLocationProviderClient(activity);
        // locationGranted is reset to false here, so onResume does not request updates until
        // openDirections obtains the permission.
        settingsClient = new SettingsClient(activity);
        locationCallback = new MapLocationCallback(HomeFragment2.this);
        locationGranted = false;

        locationRequest = new LocationRequest();
        // Updates are wanted about every 10000 ms, and the app accepts them as often as every 5000
        // ms when fixes are available sooner.
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);

        // The same locationRequest is appended to the list returned by setPriority, and that list
        // becomes the settings request checked in the grant callback of openDirections.
        ArrayList<LocationRequest> locationRequestsList = LocationRequestUtils
                .setPriority(locationRequest, LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationRequest updateRequest = locationRequest;

        if (updateRequest != null) {
            locationRequestsList.add(updateRequest);
        }
        locationSettingsRequest = new LocationSettingsRequest(locationRequestsList, false, false, null);
        // End Location

        if (userId != null) {
            // A non-null userId hides the sign-in bar; INVISIBLE keeps its space in the layout. A
            // null userId, from Emptrue or an unknown state, shows it.
            bottomLayout.setVisibility(View.INVISIBLE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }

        // The stored state false overrides the userId check and shows the bar whatever userId
        // holds.
        if (signInState.equalsIgnoreCase("false")) {
            bottomLayout.setVisibility(View.VISIBLE);
        }

        SharedPreferences location_theme = activity.getSharedPreferences(
                "MyTheme1", Context.MODE_PRIVATE);
        String logo = location_theme.getString("AppIcon", "");
        // Disk and memory caching are both off, so the logo is fetched again on every view
        // creation and a new image stored at the same AppIcon address shows at once.
        Glide.with(activity).load(logo)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true).into(applogo);
        signInView = (TextView) v.findViewById(R.id.SignIn);
        signUpView = (TextView) v.findViewById(R.id.SignUp);
        // Rows stack vertically through a LinearLayoutManager; the adapter itself is attached
        // later in loadListIcons.
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerlist);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        TextView tagview = (TextView) v.findViewById(R.id.Tagline);
        // A null or empty tagline falls back to the app name, so the tagline view always gets some
        // text.
        if (HomeFragment2.tagLine != null
                && !HomeFragment2.tagLine.equalsIgnoreCase("")) {
            tagview.setText(HomeFragment2.tagLine);
        } else {
            tagview.setText(HomeFragment2.appName);
        }
        // When TagLineBTshow is false only the text colour changes, taken from tabColor; otherwise
        // TagLineBGColor and TagLineForeColor are applied, each only when it is set.
        if (HomeFragment2.tagLineBTshow.equalsIgnoreCase("false")) {
            if (!HomeFragment2.tabColor.equalsIgnoreCase("")) {
                tagview.setTextColor(Color.parseColor(HomeFragment2.tabColor));
            }
        } else {
            if (!HomeFragment2.tagLineBGColor.equalsIgnoreCase("")) {
                tagview.setBackgroundColor(Color
                        .parseColor(HomeFragment2.tagLineBGColor));
            }
            if (!HomeFragment2.tagLineForeColor.equalsIgnoreCase("")) {
                tagview.setTextColor(Color
                        .parseColor(HomeFragment2.tagLineForeColor));
            }
        }

        SharedPreferences common = activity.getSharedPreferences("Homesettings",
                Context.MODE_PRIVATE);
        // Any non-empty BodyFontWeight, whatever its text, makes the sign links and the tagline
        // bold.
        String headerBold = common.getString("BodyFontWeight", "");

        // Known font names map case-insensitively to files under the assets fonts folder; for
        // example a FontStyle of verdana picks fonts/verdana regular.ttf.
        if (!HomeFragment2.fontStyle.equalsIgnoreCase("")) {

            if (HomeFragment2.fontStyle.equalsIgnoreCase("Arial")) {
                HomeFragment2.fontAssetPath = "fonts/arial.ttf";
            } else if (HomeFragment2.fontStyle.equalsIgnoreCase("Courier New")) {
                HomeFragment2.fontAssetPath = "fonts/courier new.ttf";
            } else if (HomeFragment2.fontStyle.equalsIgnoreCase("Georgia")) {
                HomeFragment2.fontAssetPath = "fonts/georgia regular.ttf";
            } else if (HomeFragment2.fontStyle
                    .equalsIgnoreCase("Times New Roman")) {
                HomeFragment2.fontAssetPath = "fonts/times new roman regular.ttf";
            } else if (HomeFragment2.fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                HomeFragment2.fontAssetPath = "fonts/Trebuchet MS.ttf";
            } else if (HomeFragment2.fontStyle.equalsIgnoreCase("Verdana")) {
                HomeFragment2.fontAssetPath = "fonts/verdana regular.ttf";
            } else if (HomeFragment2.fontStyle.equalsIgnoreCase("Cambria")) {
                HomeFragment2.fontAssetPath = "fonts/cambria.ttf";
            } else if (HomeFragment2.fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                HomeFragment2.fontAssetPath = "fonts/franklin gothic book.ttf";
            }
            // Typeface.createFromAsset throws when the file is not among the assets, so each
            // mapped path must match an asset name exactly, spaces and case included.
            if (HomeFragment2.fontAssetPath != null) {
                HomeFragment2.fontTypeface = Typeface.createFromAsset(
                        HomeFragment2.activity.getAssets(), HomeFragment2.fontAssetPath);
            }
            if (!headerBold.equalsIgnoreCase("")) {
                signInView.setTypeface(fontTypeface, Typeface.BOLD);
                signUpView.setTypeface(fontTypeface, Typeface.BOLD);
                tagview.setTypeface(fontTypeface, Typeface.BOLD);
            } else {
                signInView.setTypeface(fontTypeface);
                signUpView.setTypeface(fontTypeface);
                tagview.setTypeface(fontTypeface);
            }
        } else {

            // With no font style only the bold weight is applied, on the default family through a
            // null typeface; with no weight either, the views keep their layout styling.
            if (!headerBold.equalsIgnoreCase("")) {
                signInView.setTypeface(null, Typeface.BOLD);
                signUpView.setTypeface(null, Typeface.BOLD);
                tagview.setTypeface(null, Typeface.BOLD);
            }
        }


        // Both links share the tab colour; an empty value keeps the colour from the layout.
        if (!tabColor.equalsIgnoreCase("")) {

            signInView.setTextColor(Color.parseColor(tabColor));
            signUpView.setTextColor(Color.parseColor(tabColor));
        }


        // Opens the account section of CustomApp_Home, or when offline shows the retry dialog,
        // which goes on only once a retry tap finds the connection back.
        signInView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Disabled at once so repeated taps cannot start the screen twice; onStart, the
                // back key in the offline dialog and the permission callbacks enable it again.
                signInView.setEnabled(false);
                // Internet_Service.isConnected is a static flag read at tap time; the handler does
                // not probe the network itself.
                if (Internet_Service.isConnected == true) {
                    Intent signInIntent = new Intent(HomeFragment2.activity, CustomApp_Home.class);
                    signInIntent.putExtra("KEY_DUMMY", "My Account");
                    HomeFragment2.activity.startActivity(signInIntent);

                } else {

                    // LoadingDialog exposes its dialog and retry button as static fields, and the
                    // listeners below are set on them right after show.
                    LoadingDialog.show(HomeFragment2.activity, HomeFragment2.fontStyle, HomeFragment2.buttonFontStyle, HomeFragment2.tabColor,
                            HomeFragment2.buttonTextColor, HomeFragment2.buttonShadowColor, HomeFragment2.buttonOpacity, HomeFragment2.buttonHighlightColor);
                    LoadingDialog.dialogButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // While still offline the retry tap does nothing and the dialog stays
                            // open, with the link still disabled.
                            if (Internet_Service.isConnected == true) {
                                LoadingDialog.dialog.cancel();
                                Intent signInIntent = new Intent(HomeFragment2.activity,
                                        CustomApp_Home.class);
                                signInIntent.putExtra("KEY_DUMMY", "My Account");
                                HomeFragment2.activity.startActivity(signInIntent);
                            }
                        }
                    });
                    // The listener returns true for every key, so the dialog consumes all keys;
                    // only back acts, enabling the link again and dismissing the dialog.
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode,
                                             KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                signInView.setEnabled(true);
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }
        });
        // Mirrors the sign-in handler but opens SignUp; the direct and retry paths pass the same
        // GuestRegister and Menulogin extras.
        signUpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                signUpView.setEnabled(false);
                if (Internet_Service.isConnected == true) {
                    Intent signUpIntent = new Intent(HomeFragment2.activity, SignUp.class);
                    signUpIntent.putExtra("GuestRegister", "GuestRegister1");
                    signUpIntent.putExtra("Menulogin", "NotMenulogin");
                    HomeFragment2.activity.startActivity(signUpIntent);

                } else {
                    LoadingDialog.show(HomeFragment2.activity, HomeFragment2.fontStyle, HomeFragment2.buttonFontStyle,
                            HomeFragment2.tabColor, HomeFragment2.buttonTextColor, HomeFragment2.buttonShadowColor,
                            HomeFragment2.buttonOpacity, HomeFragment2.buttonHighlightColor);
                    LoadingDialog.dialogButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Internet_Service.isConnected == true) {
                                LoadingDialog.dialog.cancel();
                                Intent signUpIntent = new Intent(
                                        HomeFragment2.activity, SignUp.class);
                                signUpIntent.putExtra("GuestRegister",
                                        "GuestRegister1");
                                signUpIntent.putExtra("Menulogin", "NotMenulogin");
                                HomeFragment2.activity
                                        .startActivity(signUpIntent);
                            }
                        }
                    });
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode,
                                             KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                signUpView.setEnabled(true);
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }
        });
        // CURRENT means stay on the list; any other value is a page type to open straight away.
        boolean pageCurrent = currentPage.equalsIgnoreCase("CURRENT");

        // The list is filled before any page opens, so the home rows are in place when the user
        // comes back from that page.
        loadListIcons();

        if (!pageCurrent) {
            // The Navigation source makes openPageFromList search LISTICONSNAVIGATIONMENU,
            // matching currentPage as PageType and currentPageId as PageName.
            openPageFromList(currentPage, currentPageId, getActivity(), "Navigation");
        }
        return v;
    }

    /**
     * Rebuilds the list from the JSON in the LISTICONS preference and attaches a new
     * PageListAdapter2; any exception is printed and the adapter set earlier stays in place.
     */
    public void loadListIcons() {
        try {
            listItems.clear();

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            // With no stored LISTICONS Gson returns null, the size call below then throws, the
            // catch runs, and the static listItems is left null.
            listItems = new Gson().fromJson(prefs.getString("LISTICONS",
                    null), new TypeToken<ArrayList<HashMap<String, String>>>() {
            }.getType());
            ArrayList<HashMap<String, String>> listicons3col = new ArrayList<HashMap<String, String>>();
            ArrayList<HashMap<String, String>> listicons2col = new ArrayList<HashMap<String, String>>();
            ArrayList<HashMap<String, String>> Lisitems = new ArrayList<HashMap<String, String>>();

            for (int i = 0; i < listItems.size(); i++) {
                Lisitems.add(listItems.get(i));
            }

            listItems.clear();
            listItems.addAll(Lisitems);

            PageListAdapter2 adapterListIcons2col = new PageListAdapter2(activity, listItems);
            recyclerView.setAdapter(adapterListIcons2col);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Updates are removed only when locationGranted is set, the same condition onResume uses to
     * restart them.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (locationGranted) {
            locationClient.removeLocationUpdates(locationCallback);
        }
    }

    /**
     * Restarts updates after a pause only while the grant set the flag and neither a cancelled
     * settings result nor the maps hand-off has cleared it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (locationGranted) {
            startLocationUpdates();
        }
    }

    /**
     * Runs again when the user returns from a screen started here, so list clicks and both sign
     * links, disabled by the tap that left, are enabled again.
     */
    @Override
    public void onStart() {
        super.onStart();
        PageListAdapter2.clickEnabled = true;
        signInView.setEnabled(true);
        signUpView.setEnabled(true);
    }

    /**
     * Looks up a page row by exact PageType and PageName and starts the request chain for it; each
     * page family sends a different first request, and all of them end in openPage.
     */
    public static void openPageFromList(String PageType, String PageName,
                                        Activity act, String StringPageSource) {

        // Stores the caller's activity so the response handlers and openPage use it, replacing
        // whatever onCreate stored.
        activity = act;
        boolean isPageName = false;
        // The HUD shown here is dismissed in openPage, or when no row matches or a request in the
        // chain fails. Otherwise it stays visible until the page-settings response arrives.
        AppController.showProgressHud(activity);
        SharedPreferences sharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(activity);
        String listIcons;

        // Navigation reads the navigation menu list; Home and every other source read LISTICONS.
        if ((StringPageSource.equalsIgnoreCase("Home"))) {
            listIcons = "LISTICONS";
        } else if ((StringPageSource.equalsIgnoreCase("Navigation"))) {
            listIcons = "LISTICONSNAVIGATIONMENU";
        } else {
            listIcons = "LISTICONS";
        }
        ArrayList<HashMap<String, String>> listItems;

        listItems = new Gson()
                .fromJson(
                        sharedPrefs.getString(listIcons, null),
                        new TypeToken<ArrayList<HashMap<String, String>>>() {
                        }.getType());

        // Every row, matched or not, writes the static page fields, so when nothing matches they
        // hold the last row's values; the first exact match stops the loop.
        for (int j = 0; j < listItems.size(); j++) {
            pageId = listItems.get(j).get("PageId");
            pageName = listItems.get(j).get("PageName");
            pageType = listItems.get(j).get("PageType");
            pageKind = listItems.get(j).get("Type");

            // String.equals is case-sensitive, so both names must match exactly, while the type
            // checks below use equalsIgnoreCase.
            if (pageType.equals(PageType) && pageName.equals(PageName)) {
                isPageName = true;
                pageContent = listItems.get(j).get("PageContent");
                pageId = listItems.get(j).get("PageId");
                pageName = listItems.get(j).get("PageName");
                pageType = listItems.get(j).get("PageType");
                pageKind = listItems.get(j).get("Type");
                break;
            }
        }

        if (isPageName == true) {
            // Menu and order pages send two requests. The pickup settings response is only saved,
            // while the menu colours response goes on to requestPageSettings and openPage, so
            // MenuTheme is committed before openPage reads it.
            if (pageType.equalsIgnoreCase("Menu")
                    || pageType.equalsIgnoreCase("Order")
                    || pageType.equalsIgnoreCase("Order Pickup")
                    || pageType.equalsIgnoreCase("Order Delivery")
                    || pageKind.equalsIgnoreCase("OrderType")) {

                try {

                    JSONObject mJsonObject = new JSONObject();
                    // The GetAdvancedPickupSettingsByLocationId tag on this request routes its
                    // response to savePickupSettings.
                    mJsonObject.put("LocationId", serviceLocationId);
                    mJsonObject.put("Action", "GetAllOrderTypes");
                    String url = "RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY";
                    new ServiceRequest().execute(responseListener, mJsonObject, url, "GetAdvancedPickupSettingsByLocationId");
                } catch (final Exception e) {
                    e.printStackTrace();
                }

                try {

                    // The query string is built by plain concatenation of appId and
                    // serviceLocationId; the GetMenuColorsByAppId tag sends the response to
                    // saveMenuColors.
                    String URl = "RestaurantAppService.svc/Json/GetMenuBrandingFeatures?APIKEY=YOUR_API_KEY&AppId="
                            + appId
                            + "&LocationId="
                            + serviceLocationId
                            + "&Platforms=CustomApp&ActionType=munchem";
                    new GeneralSettingsRequest().execute(responseListener, URl, "GetMenuColorsByAppId");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (pageType.equalsIgnoreCase("Directions")) {

                // Directions first fetches the restaurant address; saveLocationAddress stores it
                // as the destination and then requests page settings.
                try {

                    JSONObject mJsonObject = new JSONObject();
                    mJsonObject.put("LocationId", serviceLocationId);
                    String url = "RestaurantAppService.svc/json/RestaurantLocationAddressByLocationId?APIKEY=YOUR_API_KEY";

                    new ServiceRequest().execute(responseListener, mJsonObject, url, "RestaurantLocationAddressByLocationId");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                // Every other page type goes straight to the page settings request, whose response
                // opens the page.
                requestPageSettings();
            }
        } else {
            AppController.dismissProgressHud();
        }
    }

    /**
     * Shared by every request in the chain; the serviceType tag decides which saver runs, and an
     * unknown tag is ignored, leaving the HUD showing.
     */
    public static ResponseListener responseListener = new ResponseListener() {
        @Override
        public void onResponse(JSONObject response, String serviceType) {
            try {

                if (serviceType.equalsIgnoreCase("GetMenuColorsByAppId")) {
                    saveMenuColors(response);

                } else if (serviceType
                        .equalsIgnoreCase("GetPageSettingsByPageType")) {
                    savePageStyles(response);

                } else if (serviceType
                        .equalsIgnoreCase("RestaurantLocationAddressByLocationId")) {
                    saveLocationAddress(response);

                } else if (serviceType
                        .equalsIgnoreCase("GetAdvancedPickupSettingsByLocationId")) {

                    savePickupSettings(response);
                }
            } catch (Exception e) {
                // An exception escaping a saver closes the HUD, and the chain stops because the
                // next step is never called.
                e.printStackTrace();
                AppController.dismissProgressHud();
            }
        }

        @Override
        public void onError() {
            // A failed request closes the HUD; no later step of the chain runs and no page opens.
            AppController.dismissProgressHud();
        }
    };

    /**
     * A cancelled result for request code 100 clears locationGranted, so onResume does not restart
     * location updates.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 100 && resultCode == Activity.RESULT_CANCELED) {
            locationGranted = false;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Picks the entry in the pickup settings list that fits the page being opened and records it
     * in the ORDERTYPE preference and AppSettings. It does not continue the chain, and JSON errors
     * are only printed.
     */
    public static void savePickupSettings(JSONObject response) {
        // orderType is the static pageType of the row being opened, for example Order Delivery or
        // Order Pickup.
        String orderType = pageType;
        String ORDREr = "ORDERTYPE";

        AppSettings.instance();
        try {
            // getJSONArray throws when the key is missing, which lands in the catch below and
            // leaves the stored order type unchanged.
            JSONArray ja = response.getJSONArray("PickUpAdvancedSettingsByLocationId");
            if (ja.length() != 0) {
                for (int i = 0; i < ja.length(); i++) {
                    final JSONObject child = ja.getJSONObject(i);

                    String OType = "";
                    String ID = "";
                    // A missing or empty name leaves OType empty and the row is skipped; a missing
                    // or empty Id leaves ID empty.
                    if (child.has("CustomOrderTypeName") && !TextUtils.isEmpty(child.getString("CustomOrderTypeName"))) {
                        OType = child.getString("CustomOrderTypeName");

                    }
                    if (child.has("Id") && !TextUtils.isEmpty(child.getString("Id"))) {
                        ID = child.getString("Id");
                    }

                    if (!TextUtils.isEmpty(OType)) {


                        // An entry whose name equals the page type, ignoring case, wins at once,
                        // is saved as PickUp and ends the loop.
                        if (OType.equalsIgnoreCase(orderType)) {
                            AppSettings.instance();
                            SharedPreferences.Editor editor = activity.getSharedPreferences(ORDREr, Context.MODE_PRIVATE).edit();
                            editor.putString(ORDREr, "PickUp");
                            editor.apply();

                            AppSettings.orderTypeName = OType;
                            AppSettings.orderTypeId = ID;

                            break;
                        } else if (ID.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {

                            // Only entries whose Id equals this fixed id string are tried against
                            // the Order Delivery and Order PickUp page types; the first entry in
                            // array order that matches by name or passes these tests wins.
                            if (orderType.equalsIgnoreCase("Order Delivery")) {

                                // For a delivery page only a Delivery entry counts; for example
                                // entries Pickup then Delivery skip the first and stop on the
                                // second.
                                if (OType.equalsIgnoreCase("Delivery")) {


                                    AppSettings.instance();
                                    // Without a stored delivery address the order type is cleared
                                    // in both ORDERTYPE and AppSettings, while MenuOrderType below
                                    // is still set to Delivery.
                                    if (AppSettings.deliveryAddress != null) {

                                        SharedPreferences.Editor editor = activity.getSharedPreferences(ORDREr, Context.MODE_PRIVATE).edit();
                                        editor.putString(ORDREr, "Delivery");
                                        editor.apply();

                                        AppSettings.orderTypeName = OType;
                                        AppSettings.orderTypeId = ID;
                                    } else {

                                        SharedPreferences.Editor editor = activity.getSharedPreferences(ORDREr, Context.MODE_PRIVATE).edit();
                                        editor.putString(ORDREr, "");
                                        editor.apply();
                                        AppSettings.orderTypeName = null;
                                        AppSettings.orderTypeId = null;

                                    }

                                    // MenuOrderType is cleared and committed, then OrderType is
                                    // written and committed again, so it ends holding only
                                    // OrderType with the value Delivery.
                                    SharedPreferences.Editor deviceDefVal = activity.getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE).edit();
                                    deviceDefVal.clear();
                                    deviceDefVal.commit();
                                    deviceDefVal.putString("OrderType", "Delivery");
                                    deviceDefVal.commit();

                                    break;
                                }

                            } else if (orderType.equalsIgnoreCase("Order PickUp")) {

                                // The comparison above ignores case, so the page type Order Pickup
                                // matches; a pickup page skips Delivery and Shipping entries and
                                // takes the next entry with the fixed id.
                                if (OType.equalsIgnoreCase("Delivery") || OType.equalsIgnoreCase("Shipping")) {

                                    continue;
                                }

                                SharedPreferences.Editor editor = activity.getSharedPreferences(ORDREr, Context.MODE_PRIVATE).edit();
                                editor.putString(ORDREr, "PickUp");
                                editor.apply();
                                AppSettings.instance();
                                AppSettings.orderTypeName = OType;
                                AppSettings.orderTypeId = ID;

                                break;
                            }
                        }
                    }

                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Replaces the PageStyles preference with the style fields of the settings response, then
     * opens the page with the static row values; a JSON error closes the HUD instead of opening.
     */
    public static void savePageStyles(JSONObject response) {

        try {
            SharedPreferences locationIconsList = activity
                    .getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
            SharedPreferences.Editor listIconsEditor = locationIconsList.edit();
            // The file is cleared and committed before parsing, so styles saved for an earlier
            // page do not carry over into this one.
            listIconsEditor.clear();
            listIconsEditor.commit();

            JSONArray pageSettingsArray = response
                    .getJSONArray("GetPageSettingsDetails");

            // With no rows, blank values are staged on the editor for every key instead of parsed
            // ones.
            if ((pageSettingsArray.length() == 0)) {

                listIconsEditor.putString("PageStylesBackgroundColor", "");
                listIconsEditor.putString("PageStylesBackgroundImageUrl", "");
                listIconsEditor.putString("PageStylesBodyFont", "");
                listIconsEditor.putString("PageStylesBodyTextColor", "");
                listIconsEditor.putString("PageStylesButtonColor", "");
                listIconsEditor.putString("PageStylesButtonHighlightColor", "");
                listIconsEditor.putString("PageStylesButtonOpacity", "");
                listIconsEditor.putString("PageStylesButtonShadowColor", "");
                listIconsEditor.putString("PageStylesButtonTextColor", "");
                listIconsEditor.putString("PageStylesButtonTextFont", "");
                listIconsEditor.putString("PageStylesButtonType", "");
                listIconsEditor.putString("PageStylesShowTitle", "");
                listIconsEditor.putString("PageStylesTextColor", "");
                listIconsEditor.putString("PageStylesTitleBarColor", "");
                listIconsEditor.putString("PageStylesTitleBarFont", "");
                listIconsEditor.putString("PageStylesCommonSettings", "");
                listIconsEditor.putString("PageStylesPageName", "");
            } else {
                // A null or missing field becomes an empty string; with several rows each one
                // overwrites the same keys, so the last row's values are kept.
                for (int pageSettingsIndex = 0; pageSettingsIndex < pageSettingsArray
                        .length(); pageSettingsIndex++) {
                    JSONObject rowObject = pageSettingsArray
                            .getJSONObject(pageSettingsIndex);
                    if (!rowObject.isNull("BackgroundColor")) {
                        listIconsEditor.putString("PageStylesBackgroundColor", rowObject.getString("BackgroundColor"));
                    } else {
                        listIconsEditor.putString("PageStylesBackgroundColor", "");
                    }
                    if (!rowObject.isNull("BackgroundImageUrl")) {
                        listIconsEditor.putString("PageStylesBackgroundImageUrl", rowObject.getString("BackgroundImageUrl"));
                    } else {
                        listIconsEditor.putString("PageStylesBackgroundImageUrl", "");
                    }
                    if (!rowObject.isNull("BodyFont")) {
                        listIconsEditor.putString("PageStylesBodyFont", rowObject.getString("BodyFont"));
                    } else {
                        listIconsEditor.putString("PageStylesBodyFont", "");
                    }
                    if (!rowObject.isNull("BodyTextColor")) {
                        listIconsEditor.putString("PageStylesBodyTextColor", rowObject.getString("BodyTextColor"));
                    } else {
                        listIconsEditor.putString("PageStylesBodyTextColor", "");
                    }
                    if (!rowObject.isNull("ButtonColor")) {
                        listIconsEditor.putString("PageStylesButtonColor", rowObject.getString("ButtonColor"));
                    } else {
                        listIconsEditor.putString("PageStylesButtonColor", "");
                    }
                    if (!rowObject.isNull("ButtonHighlightColor")) {
                        listIconsEditor.putString("PageStylesButtonHighlightColor", rowObject.getString("ButtonHighlightColor"));
                    } else {
                        listIconsEditor.putString("PageStylesButtonHighlightColor", "");
                    }
                    if (!rowObject.isNull("ButtonOpacity")) {
                        listIconsEditor.putString("PageStylesButtonOpacity", rowObject.getString("ButtonOpacity"));
                    } else {
                        listIconsEditor.putString("PageStylesButtonOpacity", "");
                    }
                    if (!rowObject.isNull("ButtonShadowColor")) {
                        listIconsEditor.putString("PageStylesButtonShadowColor", rowObject.getString("ButtonShadowColor"));
                    } else {
                        listIconsEditor.putString("PageStylesButtonShadowColor", "");
                    }
                    if (!rowObject.isNull("ButtonTextColor")) {
                        listIconsEditor.putString("PageStylesButtonTextColor", rowObject.getString("ButtonTextColor"));
                    } else {
                        listIconsEditor.putString("PageStylesButtonTextColor", "");
                    }
                    if (!rowObject.isNull("ButtonTextFont")) {
                        listIconsEditor.putString("PageStylesButtonTextFont", rowObject.getString("ButtonTextFont"));
                    } else {
                        listIconsEditor.putString("PageStylesButtonTextFont", "");
                    }
                    if (!rowObject.isNull("ButtonType")) {
                        listIconsEditor.putString("PageStylesButtonType", rowObject.getString("ButtonType"));
                    } else {
                        listIconsEditor.putString("PageStylesButtonType", "");
                    }
                    if (!rowObject.isNull("ShowTitle")) {
                        listIconsEditor.putString("PageStylesShowTitle", rowObject.getString("ShowTitle"));
                    } else {
                        listIconsEditor.putString("PageStylesShowTitle", "");
                    }
                    if (!rowObject.isNull("TextColor")) {
                        listIconsEditor.putString("PageStylesTextColor", rowObject.getString("TextColor"));
                    } else {
                        listIconsEditor.putString("PageStylesTextColor", "");
                    }
                    if (!rowObject.isNull("TitleBarColor")) {
                        listIconsEditor.putString("PageStylesTitleBarColor", rowObject.getString("TitleBarColor"));
                    } else {
                        listIconsEditor.putString("PageStylesTitleBarColor", "");
                    }
                    if (!rowObject.isNull("TitleBarFont")) {
                        listIconsEditor.putString("PageStylesTitleBarFont", rowObject.getString("TitleBarFont"));
                    } else {
                        listIconsEditor.putString("PageStylesTitleBarFont", "");
                    }
                    if (!rowObject.isNull("CommonSettings")) {
                        listIconsEditor.putString("PageStylesCommonSettings", rowObject.getString("CommonSettings"));
                    } else {
                        listIconsEditor.putString("PageStylesCommonSettings", "");
                    }
                    if (!rowObject.isNull("PageName")) {
                        listIconsEditor.putString("PageStylesPageName", rowObject.getString("PageName"));
                    } else {
                        listIconsEditor.putString("PageStylesPageName", "");
                    }
                }
                // The parsed values are saved with a single commit after the loop.
                listIconsEditor.commit();
            }
            // openPage runs only after the styles are committed, so they are in place before the
            // target screen starts; it uses the static row copied by openPageFromList.
            openPage(pageContent, pageType, pageId, pageKind);
        } catch (JSONException e) {
            e.printStackTrace();
            AppController.dismissProgressHud();
        }

    }

    /**
     * Replaces MenuColorssettings1 with the last row of MenuBrandingList, also copying the values
     * into the static menu colour fields, then requests page settings.
     */
    public static void saveMenuColors(JSONObject response) {

        try {

            SharedPreferences locationIconsList = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            SharedPreferences.Editor listIconsEditor = locationIconsList.edit();
            // Clearing first means an empty response leaves only the Length entry, so MenuTheme
            // reads as empty and openPage falls back to FoodOrdering or MenuActivity.
            listIconsEditor.clear();
            listIconsEditor.commit();

            JSONArray pageSettingsArray = response
                    .getJSONArray("MenuBrandingList");

            // The Length key records the row count, 0 here; the static colour fields keep their
            // earlier values.
            if ((pageSettingsArray.length() == 0)) {

                String Length = String.valueOf(pageSettingsArray.length());
                Length = "Length";
                int value = pageSettingsArray.length();
                listIconsEditor.putInt(Length, value);
                listIconsEditor.commit();

            } else {

                String lenthofArrayValue = String.valueOf(pageSettingsArray.length());
                lenthofArrayValue = "Length";
                int value = pageSettingsArray.length();
                listIconsEditor.putInt(lenthofArrayValue, value);
                listIconsEditor.commit();

                // Each field is taken trimmed when present and not JSON null, otherwise set to an
                // empty string.
                for (int pageSettingsIndex = 0; pageSettingsIndex < pageSettingsArray
                        .length(); pageSettingsIndex++) {

                    JSONObject rowObject = pageSettingsArray
                            .getJSONObject(pageSettingsIndex);

                    if (!(rowObject.isNull("EvenRowColor") || TextUtils
                            .isEmpty("EvenRowColor"))) {
                        evenRowColor = rowObject.getString("EvenRowColor")
                                .trim();
                    } else {
                        evenRowColor = "";
                    }
                    if (!(rowObject.isNull("EvenRowTextColor") || TextUtils
                            .isEmpty("EvenRowTextColor"))) {
                        evenRowTextColor = rowObject
                                .getString("EvenRowTextColor").trim();
                    } else {
                        evenRowTextColor = "";
                    }
                    if (!(rowObject.isNull("OddRowColor") || TextUtils
                            .isEmpty("OddRowColor"))) {
                        oddRowColor = rowObject.getString("OddRowColor").trim();
                    } else {
                        oddRowColor = "";
                    }
                    if (!(rowObject.isNull("OddRowTextColor") || TextUtils
                            .isEmpty("OddRowTextColor"))) {
                        oddRowTextColor = rowObject.getString("OddRowTextColor")
                                .trim();
                    } else {
                        oddRowTextColor = "";
                    }

                    if (!(rowObject.isNull("SectionBarColor") || TextUtils
                            .isEmpty("SectionBarColor"))) {
                        sectionBarColor = rowObject
                                .getString("SectionBarColor").trim();
                    } else {
                        sectionBarColor = "";
                    }

                    if (!(rowObject.isNull("SectionBarTextColor") || TextUtils
                            .isEmpty("SectionBarTextColor"))) {
                        sectionBarTextColor = rowObject
                                .getString("SectionBarTextColor").trim();
                    } else {
                        sectionBarTextColor = "";
                    }

                    // MobileItemTheme becomes the MenuTheme entry that openPage reads: Grid or
                    // Lists selects the list screens, GridWithoutListNames the grid screens,
                    // anything else the default screens.
                    if (!(rowObject.isNull("MobileItemTheme") || TextUtils
                            .isEmpty("MobileItemTheme"))) {
                        menuTheme = rowObject.getString("MobileItemTheme")
                                .trim();
                    } else {
                        menuTheme = "";
                    }

                    if (!(rowObject.isNull("OptionBgColor") || TextUtils
                            .isEmpty("OptionBgColor"))) {
                        optionBgColor = rowObject.getString("OptionBgColor")
                                .trim();
                    } else {
                        optionBgColor = "";
                    }

                    if (!(rowObject.isNull("OptionTextColor") || TextUtils
                            .isEmpty("OptionTextColor"))) {
                        optionTextColor = rowObject.getString("OptionTextColor")
                                .trim();
                    } else {
                        optionTextColor = "";
                    }

                    if (!(rowObject.isNull("ButtonBgColor") || TextUtils
                            .isEmpty("ButtonBgColor"))) {
                        menuButtonBgColor = rowObject.getString("ButtonBgColor")
                                .trim();
                    } else {
                        menuButtonBgColor = "";
                    }

                    if (!(rowObject.isNull("ButtonTextColor") || TextUtils
                            .isEmpty("ButtonTextColor"))) {
                        menuButtonTextColor = rowObject.getString("ButtonTextColor")
                                .trim();
                    } else {
                        menuButtonTextColor = "";
                    }

                    if (!(rowObject.isNull("ItemPriceColor") || TextUtils
                            .isEmpty("ItemPriceColor"))) {
                        itemPriceColor = rowObject.getString("ItemPriceColor")
                                .trim();
                    } else {
                        itemPriceColor = "";
                    }
                    if (!(rowObject.isNull("ItemPriceFont") || TextUtils
                            .isEmpty("ItemPriceFont"))) {
                        itemPriceFont = rowObject.getString("ItemPriceFont")
                                .trim();
                    } else {
                        itemPriceFont = "";
                    }
                    if (!(rowObject.isNull("ItemDivideColor") || TextUtils
                            .isEmpty("ItemDivideColor"))) {
                        itemDivideColor = rowObject.getString("ItemDivideColor")
                                .trim();
                    } else {
                        itemDivideColor = "";
                    }
                }

                // Some saved key names differ from the response names: OptionBgColor is stored as
                // OptionBGColor and ButtonBgColor as ButtonBGColor, so readers must use the saved
                // spelling.
                listIconsEditor.putString("EvenRowColor", evenRowColor);
                listIconsEditor.putString("EvenRowTextColor", evenRowTextColor);
                listIconsEditor.putString("OddRowColor", oddRowColor);
                listIconsEditor.putString("OddRowTextColor", oddRowTextColor);
                listIconsEditor.putString("SectionBarColor", sectionBarColor);
                listIconsEditor.putString("SectionBarTextColor"
                        , sectionBarTextColor);
                listIconsEditor.putString("MenuTheme"
                        , menuTheme);

                listIconsEditor.putString("OptionBGColor"
                        , optionBgColor);
                listIconsEditor.putString("OptionTextColor"
                        , optionTextColor);
                listIconsEditor.putString("ButtonTextColor"
                        , menuButtonTextColor);
                listIconsEditor.putString("ButtonBGColor"
                        , menuButtonBgColor);


                listIconsEditor.putString("ItemPriceColor"
                        , itemPriceColor);
                listIconsEditor.putString("ItemPriceFont"
                        , itemPriceFont);
                listIconsEditor.putString("ItemDivideColor"
                        , itemDivideColor);

                listIconsEditor.commit();
            }

            // The chain moves on only after the colours are committed; requestPageSettings leads
            // to savePageStyles and then openPage.
            requestPageSettings();
        } catch (JSONException e) {
            e.printStackTrace();
            AppController.dismissProgressHud();
        }

    }

    /**
     * Asks for the style settings of the page type being opened; the GetPageSettingsByPageType tag
     * routes the response to savePageStyles. A failure while building the request is only printed
     * and leaves the HUD showing.
     */
    public static void requestPageSettings() {

        try {

            JSONObject mJsonObject = new JSONObject();
            mJsonObject.put("AppId", appId);
            mJsonObject.put("GetAction", "GetPageSettingsByPageType");
            // PageName is filled from the static pageType, the matched row's PageType, not from
            // its PageName.
            mJsonObject.put("PageName", pageType);
            mJsonObject.put("Id", "00000000-0000-0000-0000-000000000000");
            String url = "MobileAppservice.svc/json/GetPageSettingsByPageType?APIKEY=YOUR_API_KEY";
            new ServiceRequest().execute(responseListener, mJsonObject, url, "GetPageSettingsByPageType");

        } catch (final Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Takes the address of the last entry in AppLocationsList as the directions destination, then
     * requests page settings.
     */
    public static void saveLocationAddress(JSONObject response) {

        String line1 = "", city = "", state = "", zipcode = "";

        try {

            JSONArray listingJArray = response.getJSONArray("AppLocationsList");

            // With no entries directionsAddress keeps whatever value it held before.
            if ((listingJArray.length() == 0)) {
            } else {
                for (int listingIndex = 0; listingIndex < listingJArray.length(); listingIndex++) {

                    JSONObject rowObj = listingJArray.getJSONObject(listingIndex);

                    // An entry without an Address object throws here; the catch closes the HUD and
                    // page settings are not requested.
                    JSONObject rowObj_Address = rowObj.getJSONObject("Address");

                    city = (rowObj_Address.isNull("City")) ? "" : rowObj_Address
                            .getString("City");

                    line1 = (rowObj_Address.isNull("Line1")) ? "" : rowObj_Address
                            .getString("Line1");

                    state = (rowObj_Address.isNull("State")) ? "" : rowObj_Address
                            .getString("State");

                    zipcode = (rowObj_Address.isNull("Zip")) ? "" : rowObj_Address
                            .getString("Zip");

                }

                // Parts are joined with bare commas and null parts become empty, so Line1 L, City
                // C, no State and Zip Z give L,C,,Z.
                directionsAddress = line1 + "," + city + "," + state + ","
                        + zipcode;
            }

            requestPageSettings();

        } catch (JSONException e) {

            e.printStackTrace();
            AppController.dismissProgressHud();
        }

    }

    /**
     * Returns whether getPackageInfo finds the package; the NameNotFoundException thrown for an
     * unknown name becomes false.
     */
    public static boolean isPackageInstalled(String packagename) {
        PackageManager pm = activity.getPackageManager();
        boolean isPackageExist = false;

        try {
            pm.getPackageInfo(packagename,
                    PackageManager.GET_ACTIVITIES);
            isPackageExist = true;
        } catch (PackageManager.NameNotFoundException e) {
            isPackageExist = false;
        }
        return isPackageExist;
    }

    /**
     * Builds an Intent for the page type with the user fields and page values as extras, and
     * starts it with the stored activity; pageName, appId and locationId come from static fields.
     * Branch order matters: a row whose PageType matches an earlier branch takes it even when its
     * Type is OrderType.
     */
    public static void openPage(String PageContent, String PageType,
                                String PageId, String PageKind) {

        // The HUD closes first because every branch either starts a screen, shows a dialog or
        // toast, or returns without navigating.
        AppController.dismissProgressHud();

        Intent i = null;

        // Surveys starts its screen and returns inside the branch instead of reaching the shared
        // startActivity.
        if (PageType
                .equalsIgnoreCase("Surveys")) {

            i = new Intent(activity, SurveysList.class);

            i.putExtra("CompanyName", (String) null);
            i.putExtra("EMPLOYEEUSERID", (String) null);
            i.putExtra("EMPLOYEENAME", (String) null);
            i.putExtra("EMPLOYEEMAILID", (String) null);
            i.putExtra("UserEmail", HomeFragment2.userEmail);
            i.putExtra("UserId", HomeFragment2.userId);
            i.putExtra("FirstName", HomeFragment2.firstName);
            i.putExtra("LastName", HomeFragment2.lastName);
            i.putExtra("Logo", (String) null);
            i.putExtra("AddressId", (String) null);
            i.putExtra("KEY_COMPANYID", (String) null);
            i.putExtra("PAGECONTENT", PageContent);
            i.putExtra("PageName", pageName);
            i.putExtra("AppName", appName);
            i.putExtra("PageId", PageId);

            activity.startActivity(i);
            return;

        } else if (PageType.equalsIgnoreCase("Our Locations")) {
            // Our Locations, like Re-Order and the Loyalty results, opens CustomApp_Home and picks
            // the section through the KEY_DUMMY extra.
            i = new Intent(activity, CustomApp_Home.class);
            i.putExtra("KEY_DUMMY", "Search Locations");
        } else if (PageType.equalsIgnoreCase("Hours")) {
            i = new Intent(activity, HoursActivity.class);

            i.putExtra("CompanyName", (String) null);
            i.putExtra("EMPLOYEEUSERID", (String) null);
            i.putExtra("EMPLOYEENAME", (String) null);
            i.putExtra("EMPLOYEEMAILID", (String) null);
            i.putExtra("UserId", HomeFragment2.userId);
            i.putExtra("FirstName", HomeFragment2.firstName);
            i.putExtra("UserEmail", HomeFragment2.userEmail);
            i.putExtra("LastName", HomeFragment2.lastName);
            i.putExtra("Logo", (String) null);
            i.putExtra("AddressId", (String) null);
            i.putExtra("KEY_COMPANYID", (String) null);
            i.putExtra("UserEmail", HomeFragment2.userEmail);
            i.putExtra("PageName", pageName);
            i.putExtra("AppName", appName);
            i.putExtra("PageId", PageId);
        } else if (PageType.equalsIgnoreCase("About")) {
            i = new Intent(activity, AboutUs.class);

            i.putExtra("CompanyName", (String) null);
            i.putExtra("EMPLOYEEUSERID", (String) null);
            i.putExtra("EMPLOYEENAME", (String) null);
            i.putExtra("EMPLOYEEMAILID", (String) null);
            i.putExtra("UserId", HomeFragment2.userId);
            i.putExtra("FirstName", HomeFragment2.firstName);
            i.putExtra("UserEmail", HomeFragment2.userEmail);
            i.putExtra("LastName", HomeFragment2.lastName);
            i.putExtra("Logo", (String) null);
            i.putExtra("AddressId", (String) null);
            i.putExtra("KEY_COMPANYID", (String) null);
            i.putExtra("PAGECONTENT", PageContent);
            i.putExtra("PageName", pageName);
            i.putExtra("AppName", appName);
            i.putExtra("PageId", PageId);

        } else if (PageType.equalsIgnoreCase("Careers")) {
            i = new Intent(activity, RestaurantCareers.class);

            i.putExtra("CompanyName", (String) null);
            i.putExtra("EMPLOYEEUSERID", (String) null);
            i.putExtra("EMPLOYEENAME", (String) null);
            i.putExtra("EMPLOYEEMAILID", (String) null);
            i.putExtra("UserId", HomeFragment2.userId);
            i.putExtra("FirstName", HomeFragment2.firstName);
            i.putExtra("UserEmail", HomeFragment2.userEmail);
            i.putExtra("LastName", HomeFragment2.lastName);
            i.putExtra("Logo", (String) null);
            i.putExtra("AddressId", (String) null);
            i.putExtra("KEY_COMPANYID", (String) null);
            i.putExtra("PAGECONTENT", PageContent);
            i.putExtra("PageName", pageName);
            i.putExtra("AppName", appName);
            i.putExtra("PageId", PageId);

        } else if (PageType.equalsIgnoreCase("Preferences")) {
            // Preferences and Videos pass AppId and no page content.
            i = new Intent(activity, Preferences.class);

            i.putExtra("CompanyName", (String) null);
            i.putExtra("EMPLOYEEUSERID", (String) null);
            i.putExtra("EMPLOYEENAME", (String) null);
            i.putExtra("EMPLOYEEMAILID", (String) null);
            i.putExtra("UserId", HomeFragment2.userId);
            i.putExtra("FirstName", HomeFragment2.firstName);
            i.putExtra("UserEmail", HomeFragment2.userEmail);
            i.putExtra("LastName", HomeFragment2.lastName);
            i.putExtra("Logo", (String) null);
            i.putExtra("AddressId", (String) null);
            i.putExtra("KEY_COMPANYID", (String) null);
            i.putExtra("UserEmail", HomeFragment2.userEmail);

            i.putExtra("PageName", pageName);
            i.putExtra("AppId", appId);

        } else if (PageType.equalsIgnoreCase("Directions")) {
            // The maps package is checked first because AddressHandler later names that app's
            // activity directly in its Intent.
            boolean installed = isPackageInstalled("com.google.android.apps.maps");

            if (installed) {

                try {

                    // Exceptions from the permission request are printed and the tap has no
                    // further effect.
                    openDirections();

                } catch (Exception e) {

                    e.printStackTrace();
                }

            } else {

                ToastHelper.show(HomeFragment2.activity, "Google maps app is not installed in your device.", HomeFragment2.fontStyle);
            }
            // Directions never reaches the startActivity at the end; any screen it leads to is
            // started from AddressHandler.
            return;

        } else if (PageType.equalsIgnoreCase("Videos")) {

            i = new Intent(activity, VideoActivity.class);

            i.putExtra("CompanyName", (String) null);
            i.putExtra("EMPLOYEEUSERID", (String) null);
            i.putExtra("EMPLOYEENAME", (String) null);
            i.putExtra("EMPLOYEEMAILID", (String) null);
            i.putExtra("UserId", HomeFragment2.userId);
            i.putExtra("FirstName", HomeFragment2.firstName);
            i.putExtra("UserEmail", HomeFragment2.userEmail);
            i.putExtra("LastName", HomeFragment2.lastName);
            i.putExtra("Logo", (String) null);
            i.putExtra("AddressId", (String) null);
            i.putExtra("KEY_COMPANYID", (String) null);
            i.putExtra("PageName", pageName);
            i.putExtra("AppId", appId);

        } else if (PageType.equalsIgnoreCase("Order Pickup")) {

            // The mode is saved to MenuOrderType before the screen is picked: Pickup here,
            // Delivery for Order Delivery, and an empty value for Order.
            String key = "OrderType";
            String value = "Pickup";
            PreferenceUtils.saveStringPreference(activity,
                    "MenuOrderType", Context.MODE_PRIVATE, key, value);

            // When the app_id string equals app_id_lonestar, FoodOrderingLonestar is used
            // regardless of MenuTheme.
            if (activity.getString(R.string.app_id).equalsIgnoreCase(activity.getString(R.string.app_id_lonestar))) {
                i = new Intent(activity, FoodOrderingLonestar.class);

            } else {
                SharedPreferences menu_theme = activity
                        .getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                String orderTheme = menu_theme.getString("MenuTheme", "");

                // MenuTheme was committed by saveMenuColors earlier in this chain; Grid and Lists
                // open MenuListsActivityOrder, GridWithoutListNames opens MenuGridOrderActivity,
                // anything else FoodOrdering.
                if (orderTheme.equalsIgnoreCase("Grid") || orderTheme.equalsIgnoreCase("Lists")) {
                    i = new Intent(activity, MenuListsActivityOrder.class);
                } else if (orderTheme.equalsIgnoreCase("GridWithoutListNames")) {
                    i = new Intent(activity, MenuGridOrderActivity.class);
                } else {
                    i = new Intent(activity, FoodOrdering.class);
                }
            }
            i.putExtra("CompanyName", (String) null);
            i.putExtra("EMPLOYEEUSERID", (String) null);
            i.putExtra("EMPLOYEENAME", (String) null);
            i.putExtra("EMPLOYEEMAILID", (String) null);
            i.putExtra("UserId", HomeFragment2.userId);
            i.putExtra("FirstName", HomeFragment2.firstName);
            i.putExtra("UserEmail", HomeFragment2.userEmail);
            i.putExtra("LastName", HomeFragment2.lastName);
            i.putExtra("Logo", (String) null);
            i.putExtra("AddressId", (String) null);
            i.putExtra("KEY_COMPANYID", (String) null);
            i.putExtra("PageName", pageName);
            i.putExtra("AppId", appId);
            i.putExtra("LocationId", locationId);
        }
        // Order Delivery
        else if (PageType.equalsIgnoreCase("Order Delivery")) {
            String key = "OrderType";
            String value = "Delivery";
            PreferenceUtils.saveStringPreference(activity,
                    "MenuOrderType", Context.MODE_PRIVATE, key, value);

            if (activity.getString(R.string.app_id).equalsIgnoreCase(activity.getString(R.string.app_id_lonestar))) {
                i = new Intent(activity, FoodOrderingLonestar.class);

            } else {
                SharedPreferences menu_theme = activity
                        .getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                String orderTheme = menu_theme.getString("MenuTheme", "");

                if (orderTheme.equalsIgnoreCase("Grid") || orderTheme.equalsIgnoreCase("Lists")) {
                    i = new Intent(activity, MenuListsActivityOrder.class);
                } else if (orderTheme.equalsIgnoreCase("GridWithoutListNames")) {
                    i = new Intent(activity, MenuGridOrderActivity.class);
                } else {
                    i = new Intent(activity, FoodOrdering.class);
                }
            }
            i.putExtra("CompanyName", (String) null);
            i.putExtra("EMPLOYEEUSERID", (String) null);
            i.putExtra("EMPLOYEENAME", (String) null);
            i.putExtra("EMPLOYEEMAILID", (String) null);
            i.putExtra("UserId", HomeFragment2.userId);
            i.putExtra("FirstName", HomeFragment2.firstName);
            i.putExtra("UserEmail", HomeFragment2.userEmail);
            i.putExtra("LastName", HomeFragment2.lastName);
            i.putExtra("Logo", (String) null);
            i.putExtra("AddressId", (String) null);
            i.putExtra("KEY_COMPANYID", (String) null);
            i.putExtra("PageName", pageName);
            i.putExtra("AppId", appId);
            i.putExtra("LocationId", locationId);
        }


        else if (PageType.equalsIgnoreCase("Order")) {

            // Order saves an empty mode; its screen choice and extras match the Order Pickup and
            // Order Delivery branches.
            String key = "OrderType";
            String value = "";
            PreferenceUtils.saveStringPreference(activity,
                    "MenuOrderType", Context.MODE_PRIVATE, key, value);

            if (activity.getString(R.string.app_id).equalsIgnoreCase(activity.getString(R.string.app_id_lonestar))) {
                i = new Intent(activity, FoodOrderingLonestar.class);

                i.putExtra("CompanyName", (String) null);
                i.putExtra("EMPLOYEEUSERID", (String) null);
                i.putExtra("EMPLOYEENAME", (String) null);
                i.putExtra("EMPLOYEEMAILID", (String) null);
                i.putExtra("UserId", HomeFragment2.userId);
                i.putExtra("FirstName", HomeFragment2.firstName);
                i.putExtra("UserEmail", HomeFragment2.userEmail);
                i.putExtra("LastName", HomeFragment2.lastName);
                i.putExtra("Logo", (String) null);
                i.putExtra("AddressId", (String) null);
                i.putExtra("KEY_COMPANYID", (String) null);
                i.putExtra("PageName", pageName);
                i.putExtra("AppId", appId);
                i.putExtra("LocationId", locationId);
            } else {
                SharedPreferences menu_theme = activity
                        .getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                String orderTheme = menu_theme.getString("MenuTheme", "");

                if (orderTheme.equalsIgnoreCase("Grid") || orderTheme.equalsIgnoreCase("Lists")) {
                    i = new Intent(activity, MenuListsActivityOrder.class);
                } else if (orderTheme.equalsIgnoreCase("GridWithoutListNames")) {
                    i = new Intent(activity, MenuGridOrderActivity.class);
                } else {
                    i = new Intent(activity, FoodOrdering.class);
                }
                i.putExtra("CompanyName", (String) null);
                i.putExtra("EMPLOYEEUSERID", (String) null);
                i.putExtra("EMPLOYEENAME", (String) null);
                i.putExtra("EMPLOYEEMAILID", (String) null);
                i.putExtra("UserId", HomeFragment2.userId);
                i.putExtra("FirstName", HomeFragment2.firstName);
                i.putExtra("UserEmail", HomeFragment2.userEmail);
                i.putExtra("LastName", HomeFragment2.lastName);
                i.putExtra("Logo", (String) null);
                i.putExtra("AddressId", (String) null);
                i.putExtra("KEY_COMPANYID", (String) null);

                i.putExtra("PageName", pageName);
                i.putExtra("AppId", appId);
                i.putExtra("LocationId", locationId);

            }

        } else if (PageType.equalsIgnoreCase("Menu")) {
            // Menu follows the same MenuTheme rules with the non-ordering screens, writes no
            // MenuOrderType, and skips the app_id_lonestar check.
            SharedPreferences menu_theme = activity.getSharedPreferences("MenuColorssettings1",
                    Context.MODE_PRIVATE);

            String orderTheme = menu_theme.getString("MenuTheme", "");
            if (orderTheme.equalsIgnoreCase("Grid")
                    || orderTheme.equalsIgnoreCase("Lists")) {
                i = new Intent(activity, MenuListsActivity.class);
                i.putExtra("CompanyName", (String) null);
                i.putExtra("EMPLOYEEUSERID", (String) null);
                i.putExtra("EMPLOYEENAME", (String) null);
                i.putExtra("EMPLOYEEMAILID", (String) null);
                i.putExtra("UserId", HomeFragment2.userId);
                i.putExtra("FirstName", HomeFragment2.firstName);
                i.putExtra("UserEmail", HomeFragment2.userEmail);
                i.putExtra("LastName", HomeFragment2.lastName);
                i.putExtra("Logo", (String) null);
                i.putExtra("AddressId", (String) null);
                i.putExtra("KEY_COMPANYID", (String) null);
                i.putExtra("PageName", pageName);
                i.putExtra("AppId", appId);
                i.putExtra("LocationId", locationId);
            } else if (orderTheme
                    .equalsIgnoreCase("GridWithoutListNames")) {
                i = new Intent(activity,
                        MenuGridOrderMenuActivity.class);
                i.putExtra("CompanyName", (String) null);
                i.putExtra("EMPLOYEEUSERID", (String) null);
                i.putExtra("EMPLOYEENAME", (String) null);
                i.putExtra("EMPLOYEEMAILID", (String) null);

                i.putExtra("UserId", HomeFragment2.userId);
                i.putExtra("FirstName", HomeFragment2.firstName);
                i.putExtra("UserEmail", HomeFragment2.userEmail);
                i.putExtra("LastName", HomeFragment2.lastName);

                i.putExtra("Logo", (String) null);
                i.putExtra("AddressId", (String) null);
                i.putExtra("KEY_COMPANYID", (String) null);
                i.putExtra("PageName", pageName);
                i.putExtra("AppId", appId);
                i.putExtra("LocationId", locationId);
            } else {
                i = new Intent(activity, MenuActivity.class);
                i.putExtra("CompanyName", (String) null);
                i.putExtra("EMPLOYEEUSERID", (String) null);
                i.putExtra("EMPLOYEENAME", (String) null);
                i.putExtra("EMPLOYEEMAILID", (String) null);
                i.putExtra("UserId", HomeFragment2.userId);
                i.putExtra("FirstName", HomeFragment2.firstName);
                i.putExtra("UserEmail", HomeFragment2.userEmail);
                i.putExtra("LastName", HomeFragment2.lastName);
                i.putExtra("Logo", (String) null);
                i.putExtra("AddressId", (String) null);
                i.putExtra("KEY_COMPANYID", (String) null);
                i.putExtra("PageName", pageName);
                i.putExtra("AppId", appId);
                i.putExtra("LocationId", locationId);
            }

        } else if (PageType.equalsIgnoreCase("Reserve Table")) {
            // Reserve Table also passes the home bgColor along with the page content.
            i = new Intent(activity, TableListActivity.class);

            i.putExtra("CompanyName", (String) null);
            i.putExtra("EMPLOYEEUSERID", (String) null);
            i.putExtra("EMPLOYEENAME", (String) null);
            i.putExtra("EMPLOYEEMAILID", (String) null);
            i.putExtra("UserId", HomeFragment2.userId);
            i.putExtra("FirstName", HomeFragment2.firstName);
            i.putExtra("UserEmail", HomeFragment2.userEmail);
            i.putExtra("LastName", HomeFragment2.lastName);

            i.putExtra("Logo", (String) null);
            i.putExtra("AddressId", (String) null);
            i.putExtra("KEY_COMPANYID", (String) null);
            i.putExtra("PAGECONTENT", PageContent);
            i.putExtra("PageName", pageName);
            i.putExtra("AppId", appId);
            i.putExtra("bgColor", bgColor);
            i.putExtra("LocationId", locationId);

        } else if (PageType.equalsIgnoreCase("Talk")) {
            i = new Intent(activity, TalkActivity.class);

            i.putExtra("CompanyName", (String) null);
            i.putExtra("EMPLOYEEUSERID", (String) null);
            i.putExtra("EMPLOYEENAME", (String) null);
            i.putExtra("EMPLOYEEMAILID", (String) null);
            i.putExtra("UserId", HomeFragment2.userId);
            i.putExtra("FirstName", HomeFragment2.firstName);
            i.putExtra("UserEmail", HomeFragment2.userEmail);
            i.putExtra("LastName", HomeFragment2.lastName);

            i.putExtra("Logo", (String) null);
            i.putExtra("AddressId", (String) null);
            i.putExtra("KEY_COMPANYID", (String) null);
            i.putExtra("PAGECONTENT", PageContent);
            i.putExtra("PageName", pageName);
            i.putExtra("AppId", appId);
            i.putExtra("LocationId", locationId);

        } else if (PageType.equalsIgnoreCase("Photos")) {

            i = new Intent(activity, ImageActivity.class);
            i.putExtra("CompanyName", (String) null);
            i.putExtra("EMPLOYEEUSERID", (String) null);
            i.putExtra("EMPLOYEENAME", (String) null);
            i.putExtra("EMPLOYEEMAILID", (String) null);
            i.putExtra("UserId", HomeFragment2.userId);
            i.putExtra("FirstName", HomeFragment2.firstName);
            i.putExtra("LastName", HomeFragment2.lastName);
            i.putExtra("Logo", (String) null);
            i.putExtra("AddressId", (String) null);
            i.putExtra("UserEmail", HomeFragment2.userEmail);
            i.putExtra("KEY_COMPANYID", (String) null);
            i.putExtra("PageName", pageName);
            i.putExtra("AppId", appId);
            i.putExtra("LocationId", locationId);

        } else if (PageType.equalsIgnoreCase("Contact")) {

            i = new Intent(activity, ContactUs.class);

            i.putExtra("CompanyName", (String) null);
            i.putExtra("EMPLOYEEUSERID", (String) null);
            i.putExtra("EMPLOYEENAME", (String) null);
            i.putExtra("EMPLOYEEMAILID", (String) null);
            i.putExtra("UserId", HomeFragment2.userId);
            i.putExtra("FirstName", HomeFragment2.firstName);
            i.putExtra("UserEmail", HomeFragment2.userEmail);
            i.putExtra("LastName", HomeFragment2.lastName);
            i.putExtra("Logo", (String) null);
            i.putExtra("AddressId", (String) null);
            i.putExtra("KEY_COMPANYID", (String) null);
            i.putExtra("PageName", pageName);
            i.putExtra("AppId", appId);
            i.putExtra("LocationId", locationId);
        } else if (PageContent.contains(companyProductsTag)
                && PageType.equalsIgnoreCase("Html")) {
            // Html content containing the products tag opens BusinessProducts; this test runs
            // before the Events and later type checks.
            i = new Intent(activity, BusinessProducts.class);

            i.putExtra("CompanyName", (String) null);
            i.putExtra("EMPLOYEEUSERID", (String) null);
            i.putExtra("EMPLOYEENAME", (String) null);
            i.putExtra("EMPLOYEEMAILID", (String) null);
            i.putExtra("UserId", HomeFragment2.userId);
            i.putExtra("FirstName", HomeFragment2.firstName);
            i.putExtra("UserEmail", HomeFragment2.userEmail);
            i.putExtra("LastName", HomeFragment2.lastName);
            i.putExtra("Logo", (String) null);
            i.putExtra("AddressId", (String) null);
            i.putExtra("KEY_COMPANYID", (String) null);
            i.putExtra("PAGECONTENT", PageContent);

            i.putExtra("PageName", pageName);
            i.putExtra("AppId", appId);
            i.putExtra("LocationId", locationId);

        } else if (PageType.equalsIgnoreCase("Events")) {

            i = new Intent(activity, EventActivity.class);

            i.putExtra("CompanyName", (String) null);
            i.putExtra("EMPLOYEEUSERID", (String) null);
            i.putExtra("EMPLOYEENAME", (String) null);
            i.putExtra("EMPLOYEEMAILID", (String) null);
            i.putExtra("UserId", HomeFragment2.userId);
            i.putExtra("FirstName", HomeFragment2.firstName);
            i.putExtra("UserEmail", HomeFragment2.userEmail);
            i.putExtra("LastName", HomeFragment2.lastName);
            i.putExtra("Logo", (String) null);
            i.putExtra("AddressId", (String) null);
            i.putExtra("KEY_COMPANYID", (String) null);
            i.putExtra("PAGECONTENT", PageContent);
            i.putExtra("PageName", pageName);
            i.putExtra("AppId", appId);
            i.putExtra("LocationId", locationId);
        } else if (PageType.equalsIgnoreCase("Notifications")) {
            i = new Intent(activity, NotificationList.class);

            i.putExtra("CompanyName", (String) null);
            i.putExtra("EMPLOYEEUSERID", (String) null);
            i.putExtra("EMPLOYEENAME", (String) null);
            i.putExtra("EMPLOYEEMAILID", (String) null);
            i.putExtra("UserId", HomeFragment2.userId);
            i.putExtra("FirstName", HomeFragment2.firstName);
            i.putExtra("UserEmail", HomeFragment2.userEmail);
            i.putExtra("LastName", HomeFragment2.lastName);
            i.putExtra("Logo", (String) null);
            i.putExtra("AddressId", (String) null);
            i.putExtra("KEY_COMPANYID", (String) null);
            i.putExtra("PAGECONTENT", PageContent);
            i.putExtra("PageName", pageName);
            i.putExtra("AppId", appId);
            i.putExtra("LocationId", locationId);
        } else if (PageType.equalsIgnoreCase("Email Club")) {
            i = new Intent(activity, EmailClub.class);

            i.putExtra("CompanyName", (String) null);
            i.putExtra("EMPLOYEEUSERID", (String) null);
            i.putExtra("EMPLOYEENAME", (String) null);
            i.putExtra("EMPLOYEEMAILID", (String) null);
            i.putExtra("UserId", HomeFragment2.userId);
            i.putExtra("FirstName", HomeFragment2.firstName);
            i.putExtra("UserEmail", HomeFragment2.userEmail);
            i.putExtra("LastName", HomeFragment2.lastName);
            i.putExtra("Logo", (String) null);
            i.putExtra("AddressId", (String) null);
            i.putExtra("KEY_COMPANYID", (String) null);
            i.putExtra("PAGECONTENT", PageContent);
            i.putExtra("PageName", pageName);
            i.putExtra("AppId", appId);
            i.putExtra("LocationId", locationId);
        } else if (PageType.equalsIgnoreCase("Text Club")) {
            i = new Intent(activity, TextClub.class);

            i.putExtra("CompanyName", (String) null);
            i.putExtra("EMPLOYEEUSERID", (String) null);
            i.putExtra("EMPLOYEENAME", (String) null);
            i.putExtra("EMPLOYEEMAILID", (String) null);
            i.putExtra("UserId", HomeFragment2.userId);
            i.putExtra("FirstName", HomeFragment2.firstName);
            i.putExtra("UserEmail", HomeFragment2.userEmail);
            i.putExtra("LastName", HomeFragment2.lastName);
            i.putExtra("Logo", (String) null);
            i.putExtra("AddressId", (String) null);
            i.putExtra("KEY_COMPANYID", (String) null);
            i.putExtra("PAGECONTENT", PageContent);
            i.putExtra("PageName", pageName);
            i.putExtra("AppId", appId);
            i.putExtra("LocationId", locationId);
        } else if (PageType.equalsIgnoreCase("RSSFeed")) {
            i = new Intent(activity, RssActivity.class);

            i.putExtra("CompanyName", (String) null);
            i.putExtra("EMPLOYEEUSERID", (String) null);
            i.putExtra("EMPLOYEENAME", (String) null);
            i.putExtra("EMPLOYEEMAILID", (String) null);
            i.putExtra("UserId", HomeFragment2.userId);
            i.putExtra("FirstName", HomeFragment2.firstName);
            i.putExtra("UserEmail", HomeFragment2.userEmail);
            i.putExtra("LastName", HomeFragment2.lastName);
            i.putExtra("Logo", (String) null);
            i.putExtra("AddressId", (String) null);
            i.putExtra("KEY_COMPANYID", (String) null);
            i.putExtra("PAGECONTENT", PageContent);
            i.putExtra("PageName", pageName);
            i.putExtra("AppId", appId);
            i.putExtra("LocationId", locationId);

        } else if (PageType.equalsIgnoreCase("Get Your Own App")) {

            i = new Intent(activity, GetMyOwnMobileApp.class);
            i.putExtra("CompanyName", (String) null);
            i.putExtra("EMPLOYEEUSERID", (String) null);
            i.putExtra("EMPLOYEENAME", (String) null);
            i.putExtra("EMPLOYEEMAILID", (String) null);
            i.putExtra("UserId", HomeFragment2.userId);
            i.putExtra("FirstName", HomeFragment2.firstName);
            i.putExtra("LastName", HomeFragment2.lastName);
            i.putExtra("Logo", (String) null);
            i.putExtra("AddressId", (String) null);
            i.putExtra("UserEmail", HomeFragment2.userEmail);
            i.putExtra("KEY_COMPANYID", (String) null);
            i.putExtra("PAGECONTENT", PageContent);
            i.putExtra("PageName", pageName);
            i.putExtra("AppId", appId);
            i.putExtra("LocationId", locationId);

        } else if (PageContent.contains(companyServicesTag)
                && PageType.equalsIgnoreCase("Html")) {

            // Html content with the services tag, and without the products tag, opens
            // CompanyServices.
            i = new Intent(activity, CompanyServices.class);

            i.putExtra("CompanyName", (String) null);
            i.putExtra("EMPLOYEEUSERID", (String) null);
            i.putExtra("EMPLOYEENAME", (String) null);
            i.putExtra("EMPLOYEEMAILID", (String) null);
            i.putExtra("UserId", HomeFragment2.userId);
            i.putExtra("FirstName", HomeFragment2.firstName);
            i.putExtra("UserEmail", HomeFragment2.userEmail);
            i.putExtra("LastName", HomeFragment2.lastName);
            i.putExtra("Logo", (String) null);
            i.putExtra("AddressId", (String) null);
            i.putExtra("KEY_COMPANYID", (String) null);
            i.putExtra("PAGECONTENT", PageContent);

            i.putExtra("PageName", pageName);
            i.putExtra("AppId", appId);
            i.putExtra("AppName", appName);
            i.putExtra("LocationId", locationId);

        } else if (PageType.equalsIgnoreCase("Coupons")
                || PageType.equalsIgnoreCase("Special Offers")) {

            // Coupons and Special Offers also send the page type, then start and return inside the
            // branch.
            i = new Intent(activity, CompanyCoupons.class);
            i.putExtra("CompanyName", (String) null);
            i.putExtra("EMPLOYEEUSERID", (String) null);
            i.putExtra("EMPLOYEENAME", (String) null);
            i.putExtra("EMPLOYEEMAILID", (String) null);
            i.putExtra("UserId", HomeFragment2.userId);
            i.putExtra("FirstName", HomeFragment2.firstName);
            i.putExtra("LastName", HomeFragment2.lastName);
            i.putExtra("Logo", (String) null);
            i.putExtra("AddressId", (String) null);
            i.putExtra("UserEmail", HomeFragment2.userEmail);
            i.putExtra("KEY_COMPANYID", (String) null);
            i.putExtra("PAGECONTENT", PageContent);
            i.putExtra("PageType", PageType);
            i.putExtra("PageName", pageName);
            i.putExtra("AppId", appId);
            i.putExtra("AppName", appName);

            i.putExtra("LocationId", locationId);

            activity.startActivity(i);
            return;
        } else if (PageType.equalsIgnoreCase("Re-Order")) {
            // Re-Order opens the My Orders section of CustomApp_Home.
            i = new Intent(activity, CustomApp_Home.class);
            i.putExtra("KEY_DUMMY", "My Orders");
        } else if (PageKind.equalsIgnoreCase("OrderType")) {

            // Rows whose Type is OrderType save the Pickup mode and open an ordering screen; the
            // listed service names also honour the app_id_lonestar check, while any other
            // OrderType row uses only the MenuTheme choice.
            if (PageType.equalsIgnoreCase("CurbSide")
                    || PageType.equalsIgnoreCase("Inside the Restaurant")
                    || PageType.equalsIgnoreCase("Drive Thru")
                    || PageType.equalsIgnoreCase("Hotel Room")
                    || PageType.equalsIgnoreCase("Theater Seat")
                    || PageType.equalsIgnoreCase("Stadium Seat")
                    || PageType.equalsIgnoreCase("Landmark")
                    || PageType.equalsIgnoreCase("On-Premise Delivery")) {

                String key = "OrderType";
                String value = "Pickup";
                PreferenceUtils.saveStringPreference(activity,
                        "MenuOrderType", Context.MODE_PRIVATE, key, value);

                if (activity.getString(R.string.app_id).equalsIgnoreCase(activity.getString(R.string.app_id_lonestar))) {
                    i = new Intent(activity, FoodOrderingLonestar.class);
                    i.putExtra("CompanyName", (String) null);
                    i.putExtra("EMPLOYEEUSERID", (String) null);
                    i.putExtra("EMPLOYEENAME", (String) null);
                    i.putExtra("EMPLOYEEMAILID", (String) null);
                    i.putExtra("UserId", HomeFragment2.userId);
                    i.putExtra("FirstName", HomeFragment2.firstName);
                    i.putExtra("UserEmail", HomeFragment2.userEmail);
                    i.putExtra("LastName", HomeFragment2.lastName);
                    i.putExtra("Logo", (String) null);
                    i.putExtra("AddressId", (String) null);
                    i.putExtra("KEY_COMPANYID", (String) null);
                    i.putExtra("PageName", pageName);
                    i.putExtra("AppId", appId);
                    i.putExtra("LocationId", locationId);
                } else {

                    SharedPreferences menu_theme = activity
                            .getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                    String orderTheme = menu_theme.getString("MenuTheme", "");

                    if (orderTheme.equalsIgnoreCase("Grid") || orderTheme.equalsIgnoreCase("Lists")) {
                        i = new Intent(activity, MenuListsActivityOrder.class);
                    } else if (orderTheme.equalsIgnoreCase("GridWithoutListNames")) {
                        i = new Intent(activity, MenuGridOrderActivity.class);
                    } else {
                        i = new Intent(activity, FoodOrdering.class);
                    }
                    i.putExtra("CompanyName", (String) null);
                    i.putExtra("EMPLOYEEUSERID", (String) null);
                    i.putExtra("EMPLOYEENAME", (String) null);
                    i.putExtra("EMPLOYEEMAILID", (String) null);
                    i.putExtra("UserId", HomeFragment2.userId);
                    i.putExtra("FirstName", HomeFragment2.firstName);
                    i.putExtra("UserEmail", HomeFragment2.userEmail);
                    i.putExtra("LastName", HomeFragment2.lastName);
                    i.putExtra("Logo", (String) null);
                    i.putExtra("AddressId", (String) null);
                    i.putExtra("KEY_COMPANYID", (String) null);
                    i.putExtra("PageName", pageName);
                    i.putExtra("AppId", appId);
                    i.putExtra("LocationId", locationId);
                }
            } else {

                String key = "OrderType";
                String value = "Pickup";
                PreferenceUtils.saveStringPreference(activity,
                        "MenuOrderType", Context.MODE_PRIVATE, key, value);
                SharedPreferences menu_theme = activity
                        .getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                String orderTheme = menu_theme.getString("MenuTheme", "");

                if (orderTheme.equalsIgnoreCase("Grid") || orderTheme.equalsIgnoreCase("Lists")) {
                    i = new Intent(activity, MenuListsActivityOrder.class);
                } else if (orderTheme.equalsIgnoreCase("GridWithoutListNames")) {
                    i = new Intent(activity, MenuGridOrderActivity.class);
                } else {
                    i = new Intent(activity, FoodOrdering.class);
                }

                i.putExtra("CompanyName", (String) null);
                i.putExtra("EMPLOYEEUSERID", (String) null);
                i.putExtra("EMPLOYEENAME", (String) null);
                i.putExtra("EMPLOYEEMAILID", (String) null);
                i.putExtra("UserId", HomeFragment2.userId);
                i.putExtra("FirstName", HomeFragment2.firstName);
                i.putExtra("UserEmail", HomeFragment2.userEmail);
                i.putExtra("LastName", HomeFragment2.lastName);
                i.putExtra("Logo", (String) null);
                i.putExtra("AddressId", (String) null);
                i.putExtra("KEY_COMPANYID", (String) null);
                i.putExtra("PageName", pageName);
                i.putExtra("AppId", appId);
                i.putExtra("LocationId", locationId);
            }
        } else if (PageType.equalsIgnoreCase("Loyalty")) {

            // POINTS and MUNCHIES each default to NO. Both NO shows a notice, POINTS YES opens
            // Points, else MUNCHIES YES opens Munchies, and any other mix opens nothing; for
            // example both YES opens Points.
            SharedPreferences POINTSORMUNCHIES_Pref = activity
                    .getSharedPreferences("POINTSORMUNCHIES", Context.MODE_PRIVATE);

            String pointsStatus = POINTSORMUNCHIES_Pref.getString("POINTS",
                    "NO");
            String munchiesStatus = POINTSORMUNCHIES_Pref.getString("MUNCHIES",
                    "NO");

            if (pointsStatus.equalsIgnoreCase("NO")
                    && munchiesStatus.equalsIgnoreCase("NO")) {

                // The notice cannot be cancelled by back or outside taps; OK enables list clicks
                // again before closing it.
                AlertDialog.Builder alert = new AlertDialog.Builder(
                        activity);

                alert.setMessage("Loyalty not activated for this location");
                alert.setCancelable(false);
                alert.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                PageListAdapter2.clickEnabled = true;
                                dialog.cancel();
                            }
                        });

                AlertDialog alert11 = alert.create();
                alert11.show();

                TextView message = (TextView) alert11
                        .findViewById(android.R.id.message);

                Button nbutton = alert11
                        .getButton(DialogInterface.BUTTON_NEGATIVE);
                Button pbutton = alert11
                        .getButton(DialogInterface.BUTTON_POSITIVE);
                // getDimension returns pixels and setTextSize takes scaled units, so dividing by
                // density turns the dimension back into its dp value; for example 32 px at density
                // 2.0 gives 16.
                nbutton.setTextSize((int) (activity
                        .getResources()
                        .getDimension(R.dimen.alertdialog_buttons_text_size) / activity
                        .getResources().getDisplayMetrics().density));
                pbutton.setTextSize((int) (activity
                        .getResources()
                        .getDimension(R.dimen.alertdialog_buttons_text_size) / activity
                        .getResources().getDisplayMetrics().density));
                message.setTextSize((int) (activity
                        .getResources()
                        .getDimension(R.dimen.alertdialog_message_text_size) / activity
                        .getResources().getDisplayMetrics().density));
                // Uses the same font table as onCreateView, but an unknown name gives a null path,
                // which is passed to FontUtil.applyTypeface as it is.
                if (!HomeFragment2.fontStyle.equalsIgnoreCase("")) {

                    String fontAssetPath;

                    if (HomeFragment2.fontStyle.equalsIgnoreCase("Arial")) {
                        fontAssetPath = "fonts/arial.ttf";
                    } else if (HomeFragment2.fontStyle
                            .equalsIgnoreCase("Courier New")) {
                        fontAssetPath = "fonts/courier new.ttf";
                    } else if (HomeFragment2.fontStyle
                            .equalsIgnoreCase("Georgia")) {
                        fontAssetPath = "fonts/georgia regular.ttf";
                    } else if (HomeFragment2.fontStyle
                            .equalsIgnoreCase("Times New Roman")) {
                        fontAssetPath = "fonts/times new roman regular.ttf";
                    } else if (HomeFragment2.fontStyle
                            .equalsIgnoreCase("Trebuchet MS")) {
                        fontAssetPath = "fonts/Trebuchet MS.ttf";
                    } else if (HomeFragment2.fontStyle
                            .equalsIgnoreCase("Verdana")) {
                        fontAssetPath = "fonts/verdana regular.ttf";
                    } else if (HomeFragment2.fontStyle
                            .equalsIgnoreCase("Cambria")) {
                        fontAssetPath = "fonts/cambria.ttf";
                    }
                    else if (HomeFragment2.fontStyle
                            .equalsIgnoreCase("Franklin Gothic Book")) {
                        fontAssetPath = "fonts/franklin gothic book.ttf";
                    }
                    else {

                        fontAssetPath = null;
                    }

                    FontUtil.applyTypeface(activity,
                            fontAssetPath, nbutton, pbutton, message);
                }
                // The notice takes the place of navigation, so the method returns before
                // startActivity.
                return;

            } else if (pointsStatus.equalsIgnoreCase("YES")) {
                i = new Intent(activity, CustomApp_Home.class);
                i.putExtra("KEY_DUMMY", "Points");

            } else if (munchiesStatus.equalsIgnoreCase("YES")) {
                i = new Intent(activity, CustomApp_Home.class);
                i.putExtra("KEY_DUMMY", "Munchies");

            } else {
                // Neither flag is YES yet they are not both NO, so nothing opens and no message is
                // shown.
                return;
            }

        } else {

            // regularUrl is whatever RegexUtils.matches2 reports for the pattern ^http.*$ against
            // the page content.
            boolean regularUrl = RegexUtils.matches2("^http.*$", PageContent);

            // Social and Web types, or any content the http test accepts, open SocialNetwork with
            // the content in PAGECONTENT.
            if ((PageType.equalsIgnoreCase("Facebook"))
                    || (PageType.equalsIgnoreCase("LinkedIn"))
                    || (PageType.equalsIgnoreCase("Youtube"))
                    || (PageType.equalsIgnoreCase("Twitter"))
                    || (regularUrl == true) || (PageType.equalsIgnoreCase("Web"))
                    || (PageType.equalsIgnoreCase("Instagram"))) {

                // Empty content shows a notice naming the page type instead of opening anything.
                if (!PageContent.equalsIgnoreCase("")) {

                    i = new Intent(activity, SocialNetwork.class);
                    i.putExtra("PAGECONTENT", PageContent);
                    i.putExtra("CompanyName", (String) null);
                    i.putExtra("AppName", appName);

                } else {
                    AlertDialog.Builder alert = new AlertDialog.Builder(
                            activity);
                    alert.setCancelable(true);
                    alert.setMessage("Please Update your " + PageType
                            + " Page URL in MenuDesk website.");
                    alert.setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            });

                    AlertDialog alert11 = alert.create();
                    alert11.show();
                    TextView message = (TextView) alert11
                            .findViewById(android.R.id.message);

                    Button nbutton = alert11
                            .getButton(DialogInterface.BUTTON_NEGATIVE);
                    Button pbutton = alert11
                            .getButton(DialogInterface.BUTTON_POSITIVE);
                    nbutton.setTextSize((int) (activity
                            .getResources()
                            .getDimension(R.dimen.alertdialog_buttons_text_size) / activity
                            .getResources().getDisplayMetrics().density));
                    pbutton.setTextSize((int) (activity
                            .getResources()
                            .getDimension(R.dimen.alertdialog_buttons_text_size) / activity
                            .getResources().getDisplayMetrics().density));
                    message.setTextSize((int) (activity
                            .getResources()
                            .getDimension(R.dimen.alertdialog_message_text_size) / activity
                            .getResources().getDisplayMetrics().density));
                    // The same font table as the Loyalty notice; an unknown name passes a null
                    // path to FontUtil.applyTypeface.
                    if (!fontStyle.equalsIgnoreCase("")) {

                        String fontAssetPath;

                        if (fontStyle.equalsIgnoreCase("Arial")) {
                            fontAssetPath = "fonts/arial.ttf";
                        } else if (fontStyle
                                .equalsIgnoreCase("Courier New")) {
                            fontAssetPath = "fonts/courier new.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                            fontAssetPath = "fonts/georgia regular.ttf";
                        } else if (fontStyle
                                .equalsIgnoreCase("Times New Roman")) {
                            fontAssetPath = "fonts/times new roman regular.ttf";
                        } else if (fontStyle
                                .equalsIgnoreCase("Trebuchet MS")) {
                            fontAssetPath = "fonts/Trebuchet MS.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                            fontAssetPath = "fonts/verdana regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                            fontAssetPath = "fonts/cambria.ttf";
                        }
                        else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                            fontAssetPath = "fonts/franklin gothic book.ttf";
                        }

                        else {

                            fontAssetPath = null;
                        }

                        FontUtil.applyTypeface(activity, fontAssetPath,
                                nbutton, pbutton, message);
                    }
                    return;
                }
            } else {
                // Content that PatternMatcher finds shaped like a bracketed token, bare as in
                // [abc] or inside a one-character tag as in <p>[abc]</p>, opens nothing; anything
                // else goes to DefualtClass.
                boolean contextContent = PatternMatcher.matchesPattern(PageContent,
                        Pattern.compile("^<.>\\[.*]</.>$"));
                boolean widgetContent = PatternMatcher.matchesPattern(PageContent,
                        Pattern.compile("^\\[.*]$"));

                if ((contextContent == false) && (widgetContent == false)) {

                    i = new Intent(activity, DefualtClass.class);


                    i.putExtra("PAGECONTENT", PageContent);
                    i.putExtra("PageName", pageName);

                    i.putExtra("CompanyName", (String) null);
                    i.putExtra("EMPLOYEEUSERID", (String) null);
                    i.putExtra("UserEmail", HomeFragment2.userEmail);
                    i.putExtra("EMPLOYEENAME", (String) null);
                    i.putExtra("EMPLOYEEMAILID", (String) null);
                    i.putExtra("UserId", HomeFragment2.userId);
                    i.putExtra("FirstName", HomeFragment2.firstName);
                    i.putExtra("LastName", HomeFragment2.lastName);
                    i.putExtra("Logo", (String) null);
                    i.putExtra("AddressId", (String) null);
                    i.putExtra("KEY_COMPANYID", (String) null);
                    i.putExtra("AppName", appName);
                    i.putExtra("AppId", appId);
                    i.putExtra("bgColor", bgColor);
                    i.putExtra("LocationId", locationId);

                } else {

                    return;
                }
            }
        }
        // Every branch that did not return reaches this line with the Intent set.
        activity.startActivity(i);
    }


    /**
     * Asks for fine location through Dexter. On a grant it checks the location settings and hands
     * the outcome to LocationStartCallback or SettingsResolveFailureHandler; on a denial it
     * enables the controls again.
     */
    public static void openDirections() {

        Dexter.withActivity(activity).withPermission(Manifest.permission.ACCESS_FINE_LOCATION).withListener(new PermissionListener() {
            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {

                // No screen will start, so the list clicks and sign links disabled by the tap are
                // enabled again.
                signInView.setEnabled(true);
                signUpView.setEnabled(true);
                PageListAdapter2.clickEnabled = true;
                // After a permanent denial the system no longer shows the prompt, so the app
                // details settings page is opened for the user to grant it there.
                if (response.isPermanentlyDenied()) {
                    Intent intent = IntentFactory.newActionIntent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // IntentUtils.setUriAndFlags receives the package scheme, the hard-coded
                    // package name and FLAG_ACTIVITY_NEW_TASK for this settings intent.
                    IntentUtils.setUriAndFlags("package", "caltaDex.BusinessApp.UI.SoulWaffle", null, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);


                }
            }

            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {

                signInView.setEnabled(true);
                signUpView.setEnabled(true);
                // Setting the flag lets onResume restart updates and lets onPause and
                // AddressHandler remove them.
                locationGranted = true;
                PageListAdapter2.clickEnabled = true;

                // Both listeners are bound to the activity, so the Tasks API drops them if it
                // stops before the check finishes.
                Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(locationSettingsRequest);
                task.addOnSuccessListener(HomeFragment2.activity, new LocationStartCallback());
                task.addOnFailureListener(HomeFragment2.activity, new SettingsResolveFailureHandler());



            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                // The rationale step is skipped and the system prompt is shown directly.
                token.continuePermissionRequest();
            }
        }).check();
    }

    /**
     * Runs NearbyDishLookupTask on the UI thread when a fix exists and the checkers report at
     * least one coordinate as non-empty.
     */
    public static void refreshLocation() {
        if (lastLocation != null) {
            if ((!LatitudeChecker.isLatitudeEmpty(lastLocation)) || (!LongitudeChecker.isLongitudeEmpty(lastLocation))) {
                activity.runOnUiThread(new NearbyDishLookupTask());
            }
        }
    }

    /**
     * Receives an address in a message with what equal to 1, builds fullAddress from its bundle
     * and, unless the lookup failed, opens the maps app with directions from fullAddress to
     * directionsAddress, then stops location updates.
     */
    public static class AddressHandler extends Handler {

        @Override
        public void handleMessage(Message message) {
            String localAddress = "";
            // A message with any other what leaves localAddress empty, so nothing below runs.
            switch (message.what) {
                case 1:

                    Bundle bundle = message.getData();
                    localAddress = bundle.getString("address");

                    String city = bundle.getString("city");
                    String state = bundle.getString("state");
                    String local = bundle.getString("localaddress");
                    String zip = bundle.getString("zipcode");
                    bundle.getString("country");

                    String separator = ", ";
                    // The start address joins localaddress, city, state and zipcode with a comma
                    // and a space, giving L, C, S, Z; a missing key shows as the text null.
                    fullAddress = local + separator + city + separator + state + separator + zip;

                    break;
            }

            if (!TextUtils.isEmpty(localAddress)) {

                // This exact text counts as a failed lookup, and only a toast is shown.
                if (localAddress
                        .equalsIgnoreCase("Unable to get address for this lat-long.")) {
                    ToastHelper.show(activity, "Unable to get address, Please try again.", fontStyle);
                } else {
                    // Both addresses are percent-encoded into the saddr and daddr parameters, and
                    // the Intent names the maps activity directly, which is why openPage checks
                    // the package first.
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse("http://maps.google.com/maps?saddr=" + Uri.encode(fullAddress) + "&daddr=" + Uri.encode(directionsAddress)));
                    intent.setClassName("com.google.android.apps.maps",
                            "com.google.android.maps.MapsActivity");
                    activity.startActivity(intent);
                    // Location updates stop after handing off to the maps app, and resuming no
                    // longer restarts them (each fix would open it again) until Directions is
                    // tapped again.
                    if (locationGranted) {
                        locationClient.removeLocationUpdates(locationCallback);
                        locationGranted = false;
                    }

                }

            }

        }
    }

    /**
     * Requests updates with the stored request and callback, delivered on the calling thread's
     * looper; onResume calls it, so callbacks arrive on the main thread. The completion listener
     * does nothing.
     */
    public static void startLocationUpdates() {
        locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper()).addOnCompleteListener(activity, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {

            }
        });
    }

}
