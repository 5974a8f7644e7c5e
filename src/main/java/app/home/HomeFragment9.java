/*
 * Home screen fragment that shows the app logo, tagline, opening hours, sign-in and sign-up views
 * and a list of page entries read from shared preferences, and routes a chosen page to the
 * activity for its type. Opening a page runs a callback chain through the static serviceCallback:
 * openPage sends requests, and the response handlers store menu colors, order type, location
 * address or page styles in shared preferences. The chain ends in openPageActivity, which builds
 * the intent. Nearly all state is static, including currentActivity and the selected page's
 * pageType, pageName, pageId, itemType and pageContent, so each handler reads whatever the latest
 * openPage call stored. The Directions page also asks for fine location permission, checks
 * location settings and starts fused location updates, which onPause and onResume stop and restart
 * while isLocationEnabled is true. AddressHandler then launches the maps app once an address is
 * known.
 */
package app.home;

import app.menu.AppSettings;
import app.menu.FontUtil;
import app.menu.IntentFactory;
import app.menu.IntentUtils;
import app.menu.LatitudeChecker;
import app.menu.LocationRequestUtils;
import app.menu.LongitudeChecker;
import app.menu.PatternMatcher;
import app.menu.PreferenceUtils;
import app.menu.RegexUtils;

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
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import app.menu2.PageListAdapter5;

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

import app.mapui.LoadingDialog;
import network.GeneralSettingsRequest;
import network.ResponseListener;
import network.ServiceRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import app.alerts.ToastHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen displays home page
 */
public class HomeFragment9 extends Fragment {


    /**
     * Request code matched in onActivityResult. A cancelled result with this code turns location
     * updates off by setting isLocationEnabled back to false.
     */
    private static final int REQUEST_CHECK_SETTINGS = 100;

    /**
     * Home styling values loaded as raw strings from the Homesettings preferences in onCreate. An
     * empty string means the style is not applied. A non-empty color value goes straight into
     * Color.parseColor in onCreateView, so it must be a parseable color such as #RRGGBB, or that
     * call throws. tagLineBtShow defaults to false, which makes the tagline use the button text
     * color instead of its own colors.
     */
    public static String bgColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor, tabColor, fontStyle, buttonFontStyle, tagLine, tagLineBgColor, tagLineForeColor, tagLineBtShow;

    /**
     * Application id from Homesettings. It is sent with the hours, menu branding and page settings
     * requests and goes out as the AppId extra to most page activities.
     */
    public static String appId;
    /**
     * Location id read from the locationid preference. It is sent in the hours request and used as
     * the LocationId extra of the launched activities.
     */
    public static String locationId;

    /**
     * Bottom bar whose visibility onCreateView sets from the sign-in state. INVISIBLE, used for a
     * signed-in user, keeps its space in the layout, while VISIBLE shows it.
     */
    public LinearLayout bottomLayout;

    /**
     * Holds the same preference value as locationId, but this copy is the one openPage sends in
     * the order type, branding and address requests.
     */
    public static String currentLocationId;

    /**
     * Signed-in user details. They are filled only for the Usertrue state and set to null
     * otherwise. They travel as extras on most page intents, and null is passed as is.
     */
    public static String userId;
    /**
     * Raw signinval preference. Usertrue loads the user details, while Emptrue or any other value
     * clears them. The literal value false also forces the bottom bar visible in onCreateView.
     */
    public String signinState;

    public static String firstName;

    public static String lastName;

    public static String userEmail;

    /**
     * Page named by the CURRENT and CURRENT_ID fragment arguments. The value CURRENT, compared
     * ignoring case, keeps the home list on screen. Any other value is opened at once through
     * openPage in the Navigation section, and CURRENT_ID is then matched against the entry's
     * PageName, not its PageId.
     */
    public static String currentPage;
    public static String currentPageId;

    /**
     * App name from Homesettings. It replaces an empty tagline and is sent as the AppName extra to
     * several pages, including Surveys, About, Careers, the coupons and services pages and the
     * generic content page.
     */
    public static String appName;
    /**
     * Fields describing the selected navigation entry. openPage writes them and the response
     * handlers read them later, so each request chain works on whatever the most recent openPage
     * call left here. During the scan they hold each entry in turn, so when nothing matches they
     * keep the last entry's values.
     */
    public static String pageName;
    public static String pageType;
    public static String pageId;
    public static String itemType;
    /**
     * Content string of the matched entry. It is assigned only on a match, so it keeps the
     * previous page's value when nothing matches. openPageActivity receives it as pageFormat to
     * detect URLs, the product and service markers, and bracketed placeholders.
     */
    public static String pageContent;
    /**
     * Current address that AddressHandler composes from the geocoded bundle. It is used as the
     * start point of the directions URL.
     */
    public static String address;
    /**
     * Activity that every static method uses for preferences, dialogs and startActivity. onCreate
     * sets it and openPage sets it again, so the most recent caller's activity is used by all
     * later responses.
     */
    public static Activity currentActivity;
    /**
     * Views from the latest onCreateView, kept static so the static handlers can re-enable the two
     * links and add rows to the hours table.
     */
    public static TextView signInView, signUpView, hoursView;
    public static TableLayout hoursTable;
    /**
     * Home entries parsed from the LISTICONS preference, one map of string fields per entry, and
     * handed to PageListAdapter5.
     */
    public static ArrayList<HashMap<String, String>> iconList = new ArrayList<>();
    public static RecyclerView pageList;
    /**
     * Asset font path chosen from fontStyle in onCreateView. Because the field is static, an
     * unmatched fontStyle keeps the path an earlier call chose. On the first call it stays null,
     * and the typeface is then not created.
     */
    public static String fontPath;

    /**
     * Typeface built from fontPath and applied to the two links, the hours label and the tagline.
     * When it is null and Typeface.BOLD is passed, TextView uses the default family in bold.
     */
    public static Typeface typeface;
    /**
     * Menu colors taken from the branding response. saveMenuColors sets each one from the last
     * element of MenuBrandingList, trimmed, or to an empty string when absent, and writes them to
     * the MenuColorssettings1 preferences.
     */
    public static String evenRowColorValue;

    public static String evenRowTextColor;
    public static String oddRowColor;
    public static String oddRowTextColor;
    public static String sectionBarColor;
    public static String sectionBarTextColor;
    /**
     * Menu layout name. The stored MenuTheme value picks the menu screen in openPageActivity: Grid
     * or Lists, GridWithoutListNames, or any other value, the empty default included, for the
     * plain screen.
     */
    public static String menuTheme = "";
    public static String optionBgColor;
    public static String optionTextColor;
    public static String buttonBgColor;
    /**
     * Kept apart from buttonTextColor so the branding response never changes the home button
     * color. It is stored under the ButtonTextColor key of MenuColorssettings1.
     */
    public static String menuButtonTextColor;
    public static String itemPriceColor;
    public static String itemPriceFont;
    public static String itemDivideColor;
    /**
     * Markers searched for in pageContent. An Html page whose content contains the products marker
     * opens BusinessProducts, and one containing the services marker opens CompanyServices. The
     * products check runs first in openPageActivity, so content holding both markers opens
     * BusinessProducts.
     */
    public static String companyProductsTag = "[CompanyProducts]";
    public static String companyServicesTag = "[CompanyServices]";

    // location updates interval - 10sec
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;

    // fastest updates interval - 5 sec
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 5000;

    /**
     * Single listener shared by every request in this class. Responses are routed by the tag
     * passed as the last argument of each request, not by the URL, so a new request needs a tag
     * that onResponse handles.
     */
    public static ResponseListener serviceCallback = new ResponseListener() {

        @Override
        public void onError() {
            // Only hides the progress HUD. No other state is reset, so the chain that made the
            // request just stops and no page opens.
            AppController.dismissProgressHud();
        }

        @Override
        public void onResponse(JSONObject jObj, String requestiden) {
            // Tags are compared ignoring case. An unknown tag is ignored. Any exception a handler
            // throws, whether from parsing or from view work, is caught here and printed.
            try {
                if (requestiden.equalsIgnoreCase("GetMenuColorsByAppId")) {
                    saveMenuColors(jObj);
                } else if (requestiden.equalsIgnoreCase("GetPageSettingsByPageType")) {
                    savePageStyles(jObj);
                } else if (requestiden.equalsIgnoreCase("RestaurantLocationAddressByLocationId")) {
                    saveLocationAddress(jObj);
                } else if (requestiden.equalsIgnoreCase("RestaurantDisplayHours")) {
                    showRestaurantHours(jObj);
                } else if (requestiden.equalsIgnoreCase("GetAdvancedPickupSettingsByLocationId1")) {
                    handleAdvancedPickupSettings(jObj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Destination address that saveLocationAddress builds as line1,city,state,zip, joined by bare
     * commas. Missing parts become empty; for example, line1 L, city C, a null state and zip Z
     * give L,C,,Z.
     */
    public static String locationAddress;


    /**
     * Location objects created in onCreateView and read by the static permission, update and
     * handler code. They must exist before requestLocationPermission or requestLocationUpdates
     * runs.
     */
    public static FusedLocationProviderClient fusedLocationClient;


    public static SettingsClient settingsClient;

    /**
     * High-accuracy request using the two intervals above. It is shared by the settings check and
     * by every request for updates.
     */
    public static LocationRequest locationRequest;

    /**
     * Settings request checked through settingsClient after the permission grant. It is rebuilt on
     * each onCreateView from the request list.
     */
    public static LocationSettingsRequest locationSettingsRequest;

    /**
     * Callback created with this fragment in onCreateView. requestLocationUpdates registers it,
     * and onPause and AddressHandler pass it to removeLocationUpdates, so removal needs the same
     * instance that was registered.
     */
    public static LocationCallback locationCallback;

    /**
     * Last fix read by lookupLastLocationAddress, which does nothing while this is null.
     */
    public static Location lastLocation;

    /**
     * Boxed flag saying whether updates may run. onCreateView sets it false, a permission grant
     * sets it true, and it becomes false again when the settings resolution is cancelled or after
     * maps is launched. onPause and onResume unbox it, so they rely on onCreateView having set it.
     */
    public static Boolean isLocationEnabled;


    // Looks up the address of the last known location when it holds usable coordinates
    public static void lookupLastLocationAddress() {
        Location location = lastLocation;
        // The lookup runs when a location exists and either coordinate is reported non-empty by
        // its checker, so one usable coordinate is enough. The longitude check reads the static
        // field again instead of the local copy.
        if (location != null && (!LatitudeChecker.isLatitudeEmpty(location) || !LongitudeChecker.isLongitudeEmpty(lastLocation))) {
            // runOnUiThread runs LocationLookupTask at once when called on the UI thread and posts
            // it otherwise, so this method can be called from any thread while currentActivity is
            // set.
            currentActivity.runOnUiThread(new LocationLookupTask());
        }
    }

    /**
     * Finds the navigation entry whose PageType equals title and whose PageName equals typeName.
     * Both comparisons are exact and case-sensitive. It then starts the request chain that ends in
     * openPageActivity. If no entry matches, nothing is requested, and the progress HUD shown here
     * is dismissed.
     */
    public static void openPage(String title, String typeName, final Activity context, String section) {

        // Stored first because every later step, preferences and the HUD included, goes through
        // the static currentActivity, and the response handlers use it long after this call
        // returns.
        currentActivity = context;

        // The HUD shown here is hidden by openPageActivity at the end of the chain, by
        // serviceCallback.onError, or below when no entry matches.
        AppController.showProgressHud(currentActivity);
        Boolean breakLoop = false;

        // Entries come from the default preferences, not from the static iconList, so a call works
        // even before the home list has been loaded.
        SharedPreferences sharedPrefer = PreferenceManager.getDefaultSharedPreferences(currentActivity);

        Type type = new TypeToken<ArrayList<HashMap<String, String>>>() {
        }.getType();

        Gson jsonParser = new Gson();

        // Section Home reads LISTICONS and Navigation reads LISTICONSNAVIGATIONMENU, compared
        // ignoring case. Any other section falls back to LISTICONS. The stored JSON must be an
        // array of string-to-string maps for the TypeToken to parse it.
        ArrayList<HashMap<String, String>> navigationList = (ArrayList<HashMap<String, String>>) jsonParser
                .fromJson(sharedPrefer.getString(section.equalsIgnoreCase("Home") ? "LISTICONS" : (section.equalsIgnoreCase("Navigation") ? "LISTICONSNAVIGATIONMENU" : "LISTICONS"), null), type);

        // Linear scan that stops at the first entry matching both fields, so any later duplicate
        // is never reached.
        for (int i = 0; i < navigationList.size(); i++) {
            pageId = navigationList.get(i).get("PageId");
            pageName = navigationList.get(i).get("PageName");
            pageType = navigationList.get(i).get("PageType");
            itemType = navigationList.get(i).get("Type");


            // Case-sensitive here, while openPageActivity later ignores case. For example, title
            // Menu does not match a stored PageType of menu.
            if (pageType.equals(title) && pageName.equals(typeName)) {
                breakLoop = true;
                pageContent = navigationList.get(i).get("PageContent");
                pageId = navigationList.get(i).get("PageId");
                pageName = navigationList.get(i).get("PageName");
                pageType = navigationList.get(i).get("PageType");
                itemType = navigationList.get(i).get("Type");
                break;
            }
        }
        // breakLoop separates a real match from a finished scan, since the static page fields hold
        // the last entry either way.
        if (breakLoop == true) {
            // Menu and order pages first fetch the location's order types and the menu branding.
            // The branding response stores the MenuTheme that openPageActivity reads to choose the
            // menu screen. The itemType check catches entries whose PageType is a custom order
            // type name, such as CurbSide.
            if (pageType.equalsIgnoreCase("Menu") || pageType.equalsIgnoreCase("Order") || pageType.equalsIgnoreCase("Order Pickup") || pageType.equalsIgnoreCase("Order Delivery") || itemType.equalsIgnoreCase("OrderType")) {

                try {

                    JSONObject jsonobj = new JSONObject();
                    jsonobj.put("LocationId", currentLocationId);
                    jsonobj.put("Action", "GetAllOrderTypes");
                    // Its response goes to handleAdvancedPickupSettings, which only records the
                    // order type. The page is opened through the branding chain below, not through
                    // this response.
                    new ServiceRequest().request(serviceCallback, jsonobj, "RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY", "GetAdvancedPickupSettingsByLocationId1");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The branding response is handled by saveMenuColors, which continues with
                    // requestPageSettings, savePageStyles and openPageActivity. Each request has
                    // its own try block, so a failure building one still lets the other be sent.
                    String url = "RestaurantAppService.svc/Json/GetMenuBrandingFeatures?APIKEY=YOUR_API_KEY&AppId="
                            + appId + "&LocationId=" + currentLocationId + "&Platforms=CustomApp&ActionType=" + "munchem";
                    new GeneralSettingsRequest().request(serviceCallback, url, "GetMenuColorsByAppId");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (pageType.equalsIgnoreCase("Directions")) {
                // Directions first fetch the destination address. saveLocationAddress stores it
                // and then requests the page settings, so locationAddress is set before
                // openPageActivity asks for location permission.
                try {
                    JSONObject jsonobj = new JSONObject();
                    jsonobj.put("LocationId", currentLocationId);
                    new ServiceRequest().request(serviceCallback, jsonobj, "RestaurantAppService.svc/json/RestaurantLocationAddressByLocationId?APIKEY=YOUR_API_KEY", "RestaurantLocationAddressByLocationId");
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
     * Records the order type that fits the selected page, using the location's order type list.
     * Entries are scanned in order, and the first one that applies writes ORDERTYPE in the
     * ORDERTYPE preferences plus AppSettings.orderTypeName and orderTypeId, then returns. Entries
     * with an empty CustomOrderTypeName are skipped, and if none applies nothing changes. Example:
     * pageType Order Pickup with entries Delivery then Takeout, both carrying the fixed Id, skips
     * Delivery and stores PickUp with the name Takeout.
     */
    public static void handleAdvancedPickupSettings(JSONObject jObj) {
        // pageType set by openPage is the name each entry is compared against, for example Order
        // Delivery or a custom type name.
        String orderTypeNamePickup = pageType;

        AppSettings.instance();
        try {
            JSONArray jArray = jObj.getJSONArray("PickUpAdvancedSettingsByLocationId");

            // An empty list leaves the stored order type untouched.
            if (jArray.length() != 0) {

                for (int i = 0; i < jArray.length(); i++) {

                    String orderTypeName = "", orderTypeId = "";

                    JSONObject json_data = jArray.getJSONObject(i);

                    // A missing or empty name leaves orderTypeName empty, which skips the entry
                    // below. A missing or empty Id leaves orderTypeId empty.
                    if (json_data.has("CustomOrderTypeName")
                            && !TextUtils.isEmpty(json_data.getString("CustomOrderTypeName"))) {
                        orderTypeName = json_data.getString("CustomOrderTypeName");
                    }
                    if (json_data.has("Id") && !TextUtils.isEmpty(json_data.getString("Id"))) {
                        orderTypeId = json_data.getString("Id");
                    }
                    if (!TextUtils.isEmpty(orderTypeName)) {
                        // A name equal to the page type, ignoring case, wins whatever its Id and
                        // is stored as PickUp, with its name and id.
                        if (orderTypeName.equalsIgnoreCase(orderTypeNamePickup)) {

                            AppSettings.instance();
                            SharedPreferences.Editor msharedprefedit = currentActivity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE).edit();
                            msharedprefedit.putString("ORDERTYPE", "PickUp");
                            msharedprefedit.apply();

                            AppSettings.orderTypeName = orderTypeName;

                        } else {
                            // Entries whose names differ are considered only when their Id equals
                            // the fixed identifier constant. Any other Id skips the entry.
                            if (!orderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                                continue;
                            }
                            // On a delivery page only the entry named Delivery is used. If
                            // AppSettings.deliveryAddress is set, the type becomes Delivery with
                            // this entry's name and id. If it is not set, the stored type is
                            // emptied and both AppSettings fields become null.
                            if (orderTypeNamePickup.equalsIgnoreCase("Order Delivery")) {
                                if (orderTypeName.equalsIgnoreCase("Delivery")) {
                                    AppSettings.instance();
                                    if (AppSettings.deliveryAddress != null) {

                                        SharedPreferences.Editor msharedprefedit = currentActivity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE).edit();
                                        msharedprefedit.putString("ORDERTYPE", "Delivery");
                                        msharedprefedit.apply();

                                        AppSettings.orderTypeName = orderTypeName;
                                        AppSettings.orderTypeId = orderTypeId;

                                    } else {

                                        SharedPreferences.Editor msharedprefedit = currentActivity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE).edit();
                                        msharedprefedit.putString("ORDERTYPE", "");
                                        msharedprefedit.apply();

                                        AppSettings.orderTypeName = null;
                                        AppSettings.orderTypeId = null;
                                    }
                                    // Either way, the MenuOrderType preferences are wiped and left
                                    // holding only OrderType Delivery, and the method returns
                                    // before any later entry is read.
                                    SharedPreferences.Editor menuOrderTypeEdit = currentActivity.getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE).edit();
                                    menuOrderTypeEdit.clear();
                                    menuOrderTypeEdit.commit();
                                    menuOrderTypeEdit.putString("OrderType", "Delivery");
                                    menuOrderTypeEdit.commit();
                                    return;
                                }
                                // Entries with other names are skipped on a delivery page.
                                continue;
                            }
                            // For any page type other than Order PickUp, with case ignored so
                            // Order Pickup counts, and for Delivery or Shipping entries, the entry
                            // is skipped. The first remaining entry is stored as PickUp.
                            if (!orderTypeNamePickup.equalsIgnoreCase("Order PickUp")
                                    || orderTypeName.equalsIgnoreCase("Delivery") || orderTypeName.equalsIgnoreCase("Shipping")) {
                                continue;
                            }
                            SharedPreferences.Editor msharedprefedit = currentActivity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE).edit();
                            msharedprefedit.putString("ORDERTYPE", "PickUp");
                            msharedprefedit.apply();
                            AppSettings.instance();

                            AppSettings.orderTypeName = orderTypeName;
                        }
                        // Both PickUp paths reach this, so the stored id belongs to the entry
                        // whose name was just stored.
                        AppSettings.orderTypeId = orderTypeId;
                        return;
                    }
                }
            }

        } catch (JSONException e) {
            // A missing PickUpAdvancedSettingsByLocationId array or a malformed entry ends the
            // scan, and the exception is printed.
            e.printStackTrace();
        }

    }

    /**
     * Binds the page list from the LISTICONS preference. A non-empty list gets a new
     * PageListAdapter5, and an empty one hides the RecyclerView. pageList must already be
     * assigned, so onCreateView calls this after its view lookups. If nothing is stored, Gson
     * returns null for the null string, and the exception thrown on that list is caught and
     * printed, leaving the list unbound.
     */
    public void loadIconList() {
        try {
            // Empties the list object held from a previous call before the field is replaced by
            // the newly parsed list.
            iconList.clear();


            SharedPreferences sharedPrefer = PreferenceManager.getDefaultSharedPreferences(currentActivity);

            Type type = new TypeToken<ArrayList<HashMap<String, String>>>() {
            }.getType();

            Gson jsonParser = new Gson();

            iconList = (ArrayList<HashMap<String, String>>) jsonParser
                    .fromJson(sharedPrefer.getString("LISTICONS", null), type);


            // create a new ArrayList called newIconList
            ArrayList<HashMap<String, String>> newIconList = new ArrayList<>();

            // Copying into newIconList and back leaves the same entries in the same order.
            for (int i = 0; i < iconList.size(); i++) {
                // add the item to newIconList
                newIconList.add(iconList.get(i));
            }

            // clear the old iconList and refill it from newIconList
            iconList.clear();
            iconList.addAll(newIconList);

            // GONE takes the list out of the layout entirely when there are no entries.
            if (iconList.size() != 0) {
                PageListAdapter5 adapter = new PageListAdapter5(currentActivity, iconList);

                pageList.setAdapter(adapter);
            } else {
                pageList.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads everything the view setup needs from preferences before onCreateView runs: home
     * styles, sign-in state and user details, and the location ids. CURRENT is read from
     * getArguments without a null check, so the fragment must be created with arguments that carry
     * CURRENT and CURRENT_ID.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (this.getArguments() != null) {
            this.getArguments().getString("param1");
            this.getArguments().getString("param2");
        }
        // Static activity reference shared with the static handlers, refreshed whenever a fragment
        // instance is created.
        currentActivity = getActivity();

        currentPage = this.getArguments().getString("CURRENT");
        currentPageId = this.getArguments().getString("CURRENT_ID");
        // Homesettings values default to empty strings, which later code treats as not set.
        // TagLineBTshow is the only value here that defaults to false.
        SharedPreferences sharedpref = currentActivity.getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        String headerFont = sharedpref.getString("HeaderFontStyle", "");
        buttonFontStyle = sharedpref.getString("ButtonFontStyle", "");
        fontStyle = sharedpref.getString("FontStyle", "");
        tabColor = sharedpref.getString("TabColor", "");
        buttonTextColor = sharedpref.getString("ButtonTextColor", "");
        String bgImage = sharedpref.getString("BgImage", "");
        String headerTextColor = sharedpref.getString("HeaderTextColor", "");
        String foreColor = sharedpref.getString("ForeColor", "");
        bgColor = sharedpref.getString("bgColor", "");
        String checkTables = sharedpref.getString("CheckTables", "");
        String iconsEnable = sharedpref.getString("IconsEnable", "");
        appId = sharedpref.getString("AppId", "");
        String companyId = sharedpref.getString("CompanyId", "");
        buttonShadowColor = sharedpref.getString("ButtonShadowColor", "");
        buttonOpacity = sharedpref.getString("ButtonOpacity", "");
        buttonHighlightColor = sharedpref.getString("ButtonHighlightColor", "");
        appName = sharedpref.getString("AppName", "");
        String themeStyle = sharedpref.getString("ThemeStyle", "");
        String title = sharedpref.getString("Title", "");
        tagLine = sharedpref.getString("TagLine", "");
        tagLine = sharedpref.getString("TagLine", "");
        tagLineBgColor = sharedpref.getString("TagLineBGColor", "");
        tagLineForeColor = sharedpref.getString("TagLineForeColor", "");
        String buttonBold = sharedpref.getString("ButtonBold", "");
        String bgImageOpacity = sharedpref.getString("BGImageOpacity", "");
        tagLineBtShow = sharedpref.getString("TagLineBTshow", "false");

        SharedPreferences sharedprefer = currentActivity.getSharedPreferences("Signindetails", Context.MODE_PRIVATE);
        signinState = sharedprefer.getString("signinval", "");

        // Emptrue and any unknown value both clear the user fields, so only Usertrue makes userId
        // non-null.
        if (signinState.equalsIgnoreCase("Emptrue")) {
            userId = null;
            firstName = null;
            lastName = null;
            userEmail = null;
        } else if (signinState.equalsIgnoreCase("Usertrue")) {
            // Missing SigninUserdetails entries become empty strings, not null. In the Usertrue
            // state userId is therefore non-null even when no id is stored, and the bottom bar is
            // hidden.
            SharedPreferences mpref = currentActivity.getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE);

            userId = mpref.getString("UserId", "");
            firstName = mpref.getString("FirstName", "");
            lastName = mpref.getString("LastName", "");
            userEmail = mpref.getString("UserEmail", "");
        } else {
            userId = null;
            firstName = null;
            lastName = null;
            userEmail = null;
        }


        // Both ids come from the same locationid preference and start out equal.
        SharedPreferences sD = currentActivity.getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
        locationId = sD.getString("locationid", "");
        currentLocationId = sD.getString("locationid", "");

    }

    /**
     * Builds the home view: toolbar title, logo, tagline and fonts, sign-in and sign-up handlers,
     * and the location objects. It then starts the hours request, binds the page list and, when
     * the arguments name a page, opens it. The order matters. The static views and location
     * objects must be assigned before openPage can reach openPageActivity or
     * requestLocationPermission, and loadIconList needs pageList.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.template19, container, false);

        SharedPreferences sharedprefs = PreferenceManager.getDefaultSharedPreferences(currentActivity);
        int searchCount = sharedprefs.getInt("SEARCHCOUNT", 0);

        String displayTitle = sharedprefs.getString("LOCATIONNAME", "");


        // The toolbar belongs to the host activity, so it is looked up there. The activity layout
        // must contain R.id.toolbar with a Title text view inside it.
        Toolbar toolbar = (Toolbar) currentActivity.findViewById(R.id.toolbar);
        TextView mTitle = ((TextView) toolbar.findViewById(R.id.Title));
        SharedPreferences sharedpref = currentActivity.getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        String headerTitle = sharedpref.getString("HeaderTitle", "");
        // A non-empty HeaderTitle from Homesettings wins over LOCATIONNAME from the default
        // preferences.
        if (!TextUtils.isEmpty(headerTitle)) {
            mTitle.setText(headerTitle);
        } else {
            mTitle.setText(displayTitle);
        }

        ImageView applogo = view.findViewById(R.id.Applogo);

        view.findViewById(R.id.randomViewInMainLayout).getRootView();

        bottomLayout = (LinearLayout) view.findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.bottom);

        RelativeLayout main_layout = (RelativeLayout) view.findViewById(R.id.main_layout);


        pageList = (RecyclerView) view.findViewById(R.id.recyclerlist);

        final LinearLayoutManager firstListLayoutManager = new LinearLayoutManager(currentActivity);
        pageList.setLayoutManager(firstListLayoutManager);

        Api<Api.ApiOptions.NoOptions> locationApi = LocationServices.API;

        // Location objects are recreated on every onCreateView, replacing the static ones that
        // onPause, onResume and the permission code use.
        fusedLocationClient = new FusedLocationProviderClient(currentActivity);

        settingsClient = new SettingsClient(currentActivity);

        locationCallback = new StaticLocationCallback(this);

        // Updates stay off until the permission is granted in requestLocationPermission.
        isLocationEnabled = false;

        locationRequest = new LocationRequest();
        locationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        locationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        // LocationRequestUtils returns the list that the settings request is built from. The
        // shared locationRequest is added to it, so the settings check covers the same request
        // that is later used for updates.
        ArrayList<LocationRequest> locationRequests = LocationRequestUtils.setPriority(locationRequest, LocationRequest.PRIORITY_HIGH_ACCURACY);
        if (locationRequest != null) {
            locationRequests.add(locationRequest);
        }
        locationSettingsRequest = new LocationSettingsRequest(locationRequests, false, false, null);


        // A signed-in user id hides the bar with INVISIBLE, keeping its space, and a null id shows
        // it. Example: Usertrue gives a non-null id and hides the bar, while Emptrue gives null
        // and shows it.
        if (userId != null) {

            bottomLayout.setVisibility(View.INVISIBLE);

        } else {


            bottomLayout.setVisibility(View.VISIBLE);

        }

        // Applied after the user id check, so a signinval of false shows the bar regardless of the
        // id.
        if (signinState.equalsIgnoreCase("false")) {

            bottomLayout.setVisibility(View.VISIBLE);

        }

        SharedPreferences sharedprefer = currentActivity.getSharedPreferences("MyTheme1", Context.MODE_PRIVATE);
        String appIcon = sharedprefer.getString("AppIcon", "");


        // The AppIcon URL from MyTheme1 is loaded with both disk and memory caching turned off, so
        // Glide fetches the image again for each new view.
        Glide.with(currentActivity).load(appIcon)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(applogo);

        signInView = (TextView) view.findViewById(R.id.SignIn);
        signUpView = (TextView) view.findViewById(R.id.SignUp);
        TextView tagline = (TextView) view.findViewById(R.id.Tagline);
        hoursView = (TextView) view.findViewById(R.id.Hourslist);
        hoursTable = (TableLayout) view.findViewById(R.id.TableHourslist);

        // A null or empty tagline falls back to the app name.
        if (tagLine != null && !tagLine.equalsIgnoreCase("")) {

            tagline.setText(tagLine);

        } else {

            tagline.setText(appName);

        }


        // With TagLineBTshow false, the default, the tagline only takes the button text color. Any
        // other value applies the tagline background and foreground colors instead, each only when
        // set.
        if (tagLineBtShow.equalsIgnoreCase("false")) {


            if (!buttonTextColor.equalsIgnoreCase("")) {

                tagline.setTextColor(Color.parseColor(buttonTextColor));

            }


        } else {

            if (!tagLineBgColor.equalsIgnoreCase("")) {

                tagline.setBackgroundColor(Color.parseColor(tagLineBgColor));

            }

            if (!tagLineForeColor.equalsIgnoreCase("")) {

                tagline.setTextColor(Color.parseColor(tagLineForeColor));
            }

        }


        SharedPreferences sharedpreferences = currentActivity.getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        String bodyFontWeight = sharedpreferences.getString("BodyFontWeight", "");
        String buttonBold = sharedpreferences.getString("ButtonBold", "");
        // A font family is applied only for the eight names below. An empty fontStyle skips to the
        // bold-only branch, and an unknown name keeps the earlier static path.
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


            // createFromAsset throws when the asset file does not exist, so each path must match a
            // file under assets.
            if (fontPath != null) {
                typeface = Typeface.createFromAsset(currentActivity.getAssets(), fontPath);
            }


            // Any non-empty BodyFontWeight means bold, whatever its value.
            if (!bodyFontWeight.equalsIgnoreCase("")) {

                signInView.setTypeface(typeface, Typeface.BOLD);
                signUpView.setTypeface(typeface, Typeface.BOLD);

                hoursView.setTypeface(typeface, Typeface.BOLD);
                tagline.setTypeface(typeface, Typeface.BOLD);

            } else {
                signInView.setTypeface(typeface);
                signUpView.setTypeface(typeface);

                hoursView.setTypeface(typeface);
                tagline.setTypeface(typeface);

            }


        } else if (!bodyFontWeight.equalsIgnoreCase("")) {

            // With no font family set, a body font weight still makes the default family bold.
            signInView.setTypeface(null, Typeface.BOLD);
            signUpView.setTypeface(null, Typeface.BOLD);

            hoursView.setTypeface(null, Typeface.BOLD);
            tagline.setTypeface(null, Typeface.BOLD);

        }


        // The button text color also colors the hours label, and showRestaurantHours copies that
        // label's color and typeface to every hour row.
        if (!buttonTextColor.equalsIgnoreCase("")) {

            hoursView.setTextColor(Color.parseColor(buttonTextColor));

            signInView.setTextColor(Color.parseColor(buttonTextColor));

            signUpView.setTextColor(Color.parseColor(buttonTextColor));

        }


        signInView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Disabled on tap to block repeated taps. onStart, the Back key on the offline
                // dialog and both permission results enable it again.
                signInView.setEnabled(false);
                // Internet_Service.isConnected is read as a static flag when the tap happens. When
                // offline, the LoadingDialog's continue button checks the same flag again before
                // opening the account screen.
                if (Internet_Service.isConnected) {

                    final Intent menuIntent = new Intent(currentActivity, CustomApp_Home.class);
                    // CustomApp_Home gets the target name through the KEY_DUMMY extra, here My
                    // Account, as in the other launches of that activity in this class.
                    menuIntent.putExtra("KEY_DUMMY", "My Account");
                    currentActivity.startActivity(menuIntent);

                } else {

                    LoadingDialog.show(currentActivity, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);

                    // If the device is still offline when continue is pressed, the tap does
                    // nothing and the dialog stays open.
                    LoadingDialog.continueButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View clickedView) {
                            if (Internet_Service.isConnected) {

                                LoadingDialog.dialog.cancel();

                                final Intent menuIntent = new Intent(currentActivity, CustomApp_Home.class);
                                menuIntent.putExtra("KEY_DUMMY", "My Account");
                                currentActivity.startActivity(menuIntent);
                            }
                        }

                    });

                    // Returning true consumes every key event. Only Back, which dismisses the
                    // dialog and re-enables the view, closes it by key.
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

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

        signUpView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same pattern as sign-in: disabled on tap, with the offline dialog retrying
                // before SignUp opens.
                signUpView.setEnabled(false);
                if (Internet_Service.isConnected) {

                    final Intent signupIntent = new Intent(currentActivity, SignUp.class);
                    // GuestRegister1 and NotMenulogin are passed unchanged to SignUp on both the
                    // online path and the retry path.
                    signupIntent.putExtra("GuestRegister", "GuestRegister1");
                    signupIntent.putExtra("Menulogin", "NotMenulogin");
                    currentActivity.startActivity(signupIntent);
                } else {

                    LoadingDialog.show(currentActivity, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);

                    LoadingDialog.continueButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View clickedView) {
                            if (Internet_Service.isConnected) {

                                LoadingDialog.dialog.cancel();
                                final Intent menuIntent = new Intent(currentActivity, SignUp.class);
                                menuIntent.putExtra("GuestRegister", "GuestRegister1");
                                menuIntent.putExtra("Menulogin", "NotMenulogin");
                                currentActivity.startActivity(menuIntent);


                            }
                        }

                    });

                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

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


        //hours

        AppController.showProgressHud(currentActivity);


        // Hours are requested on every view creation. showRestaurantHours fills hoursTable from
        // the response and hides the HUD shown just above.
        try {
            JSONObject jsonobj = new JSONObject();
            jsonobj.put("LocationId", locationId);
            jsonobj.put("AppId", appId);
            new ServiceRequest().request(serviceCallback, jsonobj, "RestaurantAppService.svc/json/RestaurantDisplayHours?APIKEY=YOUR_API_KEY", "RestaurantDisplayHours");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Compared ignoring case, so current in any letter case also keeps the home list.
        boolean checkCurrent = currentPage.equalsIgnoreCase("CURRENT");

        loadIconList();


        if (!checkCurrent) {


            // The page is looked up in the navigation menu list, with CURRENT_ID matched against
            // PageName.
            openPage(currentPage, currentPageId, currentActivity, "Navigation");


        }


        return view;

    }


    @Override
    public void onDestroyView() {

        super.onDestroyView();

    }

    @Override
    public void onPause() {

        super.onPause();

        // Updates stop (and resume) only after permission was granted and the settings check
        // was not cancelled.
        if (HomeFragment9.isLocationEnabled) {

            fusedLocationClient.removeLocationUpdates(locationCallback);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (HomeFragment9.isLocationEnabled) {

            // Restarts updates with the shared request and callback on each resume while enabled.
            requestLocationUpdates();
        }
    }

    /**
     * When the screen becomes visible again, re-enables the sign-in and sign-up views disabled on
     * tap and sets the static PageListAdapter5.enabled flag back to true.
     */
    @Override
    public void onStart() {

        super.onStart();

        signInView.setEnabled(true);

        signUpView.setEnabled(true);

        PageListAdapter5.enabled = true;

    }


    /**
     * Stores the menu branding from a GetMenuColorsByAppId response and continues the page chain.
     * MenuColorssettings1 is cleared and committed first, and Length is written with the list
     * size. When the list is not empty, the static color fields are taken from its elements, the
     * last element's values overwriting earlier ones, before a single commit. requestPageSettings
     * follows in both cases, but a JSONException, such as a missing MenuBrandingList array, stops
     * the chain.
     */
    public static void saveMenuColors(JSONObject jObj) {

        try {
            SharedPreferences colors1Pref = currentActivity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = colors1Pref.edit();
            // Clearing first drops keys stored for an earlier app or location, so readers get
            // their defaults for anything this response lacks.
            edit.clear().commit();
            JSONArray jArray = jObj.getJSONArray("MenuBrandingList");


            // Both branches store Length. Only the non-empty branch writes the color keys.
            if (jArray.length() == 0) {
                int length = jArray.length();
                String actstring = String.valueOf(length);


                edit.putInt("Length", jArray.length());
                edit.commit();

            } else {
                int length = jArray.length();
                String actstring = String.valueOf(length);


                edit.putInt("Length", jArray.length());
                edit.commit();

                // Every element overwrites the same static fields, so with two entries only the
                // second entry's colors are kept.
                for (int i = 0; i < jArray.length(); i++) {

                    JSONObject json_data = jArray.getJSONObject(i);

                    // A missing key or a JSON null gives an empty string. Present values are
                    // trimmed, so surrounding spaces never reach Color.parseColor in the screens
                    // that read them.
                    if (!json_data.isNull("EvenRowColor") && !TextUtils.isEmpty("EvenRowColor")) {

                        evenRowColorValue = json_data.getString("EvenRowColor").trim();

                    } else {

                        evenRowColorValue = "";

                    }

                    if (!json_data.isNull("EvenRowTextColor") && !TextUtils.isEmpty("EvenRowTextColor")) {

                        evenRowTextColor = json_data.getString("EvenRowTextColor").trim();

                    } else {

                        evenRowTextColor = "";

                    }

                    if (!json_data.isNull("OddRowColor") && !TextUtils.isEmpty("OddRowColor")) {

                        oddRowColor = json_data.getString("OddRowColor").trim();

                    } else {

                        oddRowColor = "";

                    }
                    if (!json_data.isNull("OddRowTextColor") && !TextUtils.isEmpty("OddRowTextColor")) {

                        oddRowTextColor = json_data.getString("OddRowTextColor").trim();

                    } else {

                        oddRowTextColor = "";

                    }
                    if (!json_data.isNull("SectionBarColor") && !TextUtils.isEmpty("SectionBarColor")) {

                        sectionBarColor = json_data.getString("SectionBarColor").trim();

                    } else {

                        sectionBarColor = "";

                    }

                    if (!json_data.isNull("SectionBarTextColor") && !TextUtils.isEmpty("SectionBarTextColor")) {

                        sectionBarTextColor = json_data.getString("SectionBarTextColor").trim();

                    } else {

                        sectionBarTextColor = "";

                    }

                    if (!json_data.isNull("MobileItemTheme") && !TextUtils.isEmpty("MobileItemTheme")) {

                        menuTheme = json_data.getString("MobileItemTheme").trim();

                    } else {

                        menuTheme = "";

                    }

                    if (!json_data.isNull("OptionBgColor") && !TextUtils.isEmpty("OptionBgColor")) {

                        optionBgColor = json_data.getString("OptionBgColor").trim();

                    } else {

                        optionBgColor = "";

                    }

                    if (!json_data.isNull("OptionTextColor") && !TextUtils.isEmpty("OptionTextColor")) {

                        optionTextColor = json_data.getString("OptionTextColor").trim();

                    } else {

                        optionTextColor = "";

                    }

                    if (!json_data.isNull("ButtonBgColor") && !TextUtils.isEmpty("ButtonBgColor")) {

                        buttonBgColor = json_data.getString("ButtonBgColor").trim();

                    } else {

                        buttonBgColor = "";

                    }

                    if (!json_data.isNull("ButtonTextColor") && !TextUtils.isEmpty("ButtonTextColor")) {

                        menuButtonTextColor = json_data.getString("ButtonTextColor").trim();

                    } else {

                        menuButtonTextColor = "";

                    }


                    if (!json_data.isNull("ItemPriceColor") && !TextUtils.isEmpty("ItemPriceColor")) {

                        itemPriceColor = json_data.getString("ItemPriceColor").trim();

                    } else {

                        itemPriceColor = "";

                    }

                    if (!json_data.isNull("ItemPriceFont") && !TextUtils.isEmpty("ItemPriceFont")) {

                        itemPriceFont = json_data.getString("ItemPriceFont").trim();

                    } else {

                        itemPriceFont = "";

                    }

                    if (!json_data.isNull("ItemDivideColor") && !TextUtils.isEmpty("ItemDivideColor")) {

                        itemDivideColor = json_data.getString("ItemDivideColor").trim();

                    } else {

                        itemDivideColor = "";

                    }


                }

                // Some stored key names differ from the JSON names, such as OptionBGColor and
                // ButtonBGColor, and menuButtonTextColor is stored as ButtonTextColor. Code
                // reading these preferences must use these exact keys.
                edit.putString("EvenRowColor", evenRowColorValue);
                edit.putString("EvenRowTextColor", evenRowTextColor);
                edit.putString("OddRowColor", oddRowColor);
                edit.putString("OddRowTextColor", oddRowTextColor);
                edit.putString("SectionBarColor", sectionBarColor);
                edit.putString("SectionBarTextColor", sectionBarTextColor);
                edit.putString("MenuTheme", menuTheme);
                edit.putString("OptionBGColor", optionBgColor);
                edit.putString("OptionTextColor", optionTextColor);
                edit.putString("ButtonTextColor", menuButtonTextColor);
                edit.putString("ButtonBGColor", buttonBgColor);
                edit.putString("ItemPriceColor", itemPriceColor);
                edit.putString("ItemPriceFont", itemPriceFont);
                edit.putString("ItemDivideColor", itemDivideColor);
                edit.commit();

            }
            // Runs even for an empty list, so a location without branding still opens its page.
            requestPageSettings();

        } catch (JSONException e) {

            e.printStackTrace();
        }

    }


    /**
     * Requests the style settings for the selected page type. Its response is routed to
     * savePageStyles, which then opens the page. The PageName field carries the static pageType,
     * not pageName, so settings are fetched per type, such as Menu. Id is sent as the fixed
     * identifier constant. openPage, saveMenuColors and saveLocationAddress call it, and by then
     * the static page fields must already hold the selected entry.
     */
    public static void requestPageSettings() {

        try {
            JSONObject jsonobj = new JSONObject();
            jsonobj.put("AppId", appId);
            jsonobj.put("GetAction", "GetPageSettingsByPageType");
            jsonobj.put("PageName", pageType);
            jsonobj.put("Id", "00000000-0000-0000-0000-000000000000");
            new ServiceRequest().request(serviceCallback, jsonobj, "MobileAppservice.svc/json/GetPageSettingsByPageType?APIKEY=YOUR_API_KEY", "GetPageSettingsByPageType");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the page settings from a GetPageSettingsByPageType response into the PageStyles
     * preferences, under keys prefixed with PageStyles. It then calls openPageActivity with the
     * static page fields set by openPage. The preferences are cleared and committed first. Each
     * missing or JSON null field becomes an empty string, and with several elements the later ones
     * overwrite earlier ones before one commit. A JSONException ends the chain without opening a
     * page.
     */
    public static void savePageStyles(JSONObject jObj) {

        try {
            SharedPreferences userDetailsPref = currentActivity.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = userDetailsPref.edit();
            edit.clear().commit();
            JSONArray jArray = jObj.getJSONArray("GetPageSettingsDetails");

            // An empty list still opens the page. The clear committed above has already removed
            // any earlier stored styles.
            if (jArray.length() == 0) {

                edit.putString("PageStylesBackgroundColor", "");
                edit.putString("PageStylesBackgroundImageUrl", "");
                edit.putString("PageStylesBodyFont", "");
                edit.putString("PageStylesBodyTextColor", "");
                edit.putString("PageStylesButtonColor", "");
                edit.putString("PageStylesButtonHighlightColor", "");
                edit.putString("PageStylesButtonOpacity", "");
                edit.putString("PageStylesButtonShadowColor", "");
                edit.putString("PageStylesButtonTextColor", "");
                edit.putString("PageStylesButtonTextFont", "");
                edit.putString("PageStylesButtonType", "");
                edit.putString("PageStylesShowTitle", "");
                edit.putString("PageStylesTextColor", "");
                edit.putString("PageStylesTitleBarColor", "");
                edit.putString("PageStylesTitleBarFont", "");
                edit.putString("PageStylesCommonSettings", "");
                edit.putString("PageStylesPageName", "");


                // Last step of the chain for every page type. openPageActivity hides the HUD
                // before choosing a branch.
                openPageActivity(pageContent, pageType, pageId, itemType);
            } else {

                for (int i = 0; i < jArray.length(); i++) {

                    JSONObject json_data = jArray.getJSONObject(i);

                    if (!json_data.isNull("BackgroundColor")) {

                        edit.putString("PageStylesBackgroundColor", json_data.getString("BackgroundColor"));


                    } else {

                        edit.putString("PageStylesBackgroundColor", "");


                    }

                    if (!json_data.isNull("BackgroundImageUrl")) {


                        edit.putString("PageStylesBackgroundImageUrl", json_data.getString("BackgroundImageUrl"));


                    } else {


                        edit.putString("PageStylesBackgroundImageUrl", "");


                    }


                    if (!json_data.isNull("BodyFont")) {


                        edit.putString("PageStylesBodyFont", json_data.getString("BodyFont"));


                    } else {


                        edit.putString("PageStylesBodyFont", "");


                    }

                    if (!json_data.isNull("BodyTextColor")) {


                        edit.putString("PageStylesBodyTextColor", json_data.getString("BodyTextColor"));


                    } else {


                        edit.putString("PageStylesBodyTextColor", "");


                    }

                    if (!json_data.isNull("ButtonColor")) {


                        edit.putString("PageStylesButtonColor", json_data.getString("ButtonColor"));


                    } else {


                        edit.putString("PageStylesButtonColor", "");


                    }

                    if (!json_data.isNull("ButtonHighlightColor")) {


                        edit.putString("PageStylesButtonHighlightColor", json_data.getString("ButtonHighlightColor"));


                    } else {


                        edit.putString("PageStylesButtonHighlightColor", "");


                    }

                    if (!json_data.isNull("ButtonOpacity")) {


                        edit.putString("PageStylesButtonOpacity", json_data.getString("ButtonOpacity"));


                    } else {


                        edit.putString("PageStylesButtonOpacity", "");


                    }

                    if (!json_data.isNull("ButtonShadowColor")) {


                        edit.putString("PageStylesButtonShadowColor", json_data.getString("ButtonShadowColor"));


                    } else {


                        edit.putString("PageStylesButtonShadowColor", "");


                    }

                    if (!json_data.isNull("ButtonTextColor")) {


                        edit.putString("PageStylesButtonTextColor", json_data.getString("ButtonTextColor"));


                    } else {


                        edit.putString("PageStylesButtonTextColor", "");


                    }

                    if (!json_data.isNull("ButtonTextFont")) {


                        edit.putString("PageStylesButtonTextFont", json_data.getString("ButtonTextFont"));


                    } else {


                        edit.putString("PageStylesButtonTextFont", "");


                    }


                    if (!json_data.isNull("ButtonType")) {


                        edit.putString("PageStylesButtonType", json_data.getString("ButtonType"));


                    } else {


                        edit.putString("PageStylesButtonType", "");


                    }

                    if (!json_data.isNull("ShowTitle")) {


                        edit.putString("PageStylesShowTitle", json_data.getString("ShowTitle"));


                    } else {


                        edit.putString("PageStylesShowTitle", "");


                    }

                    if (!json_data.isNull("TextColor")) {


                        edit.putString("PageStylesTextColor", json_data.getString("TextColor"));


                    } else {


                        edit.putString("PageStylesTextColor", "");


                    }

                    if (!json_data.isNull("TitleBarColor")) {


                        edit.putString("PageStylesTitleBarColor", json_data.getString("TitleBarColor"));


                    } else {


                        edit.putString("PageStylesTitleBarColor", "");


                    }

                    if (!json_data.isNull("TitleBarFont")) {


                        edit.putString("PageStylesTitleBarFont", json_data.getString("TitleBarFont"));


                    } else {


                        edit.putString("PageStylesTitleBarFont", "");


                    }


                    if (!json_data.isNull("CommonSettings")) {


                        edit.putString("PageStylesCommonSettings", json_data.getString("CommonSettings"));


                    } else {


                        edit.putString("PageStylesCommonSettings", "");


                    }


                    if (!json_data.isNull("PageName")) {


                        edit.putString("PageStylesPageName", json_data.getString("PageName"));


                    } else {


                        edit.putString("PageStylesPageName", "");


                    }


                }
                // commit writes synchronously, so the styles are stored before startActivity is
                // called for the page.
                edit.commit();
                openPageActivity(pageContent, pageType, pageId, itemType);

            }

        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    /**
     * Adds one row to hoursTable for each LocationTimesList entry that has both WeekDay and
     * Availabletimings, then hides the HUD. Each row copies the hours label's current color and
     * typeface, so onCreateView must style hoursView before the response arrives.
     */
    public static void showRestaurantHours(JSONObject jObj) {

        try {
            JSONArray jArray = jObj.getJSONArray("LocationTimesList");

            if (jArray.length() != 0) {
                int k = 0;
                for (int i = 0; i < jArray.length(); i++) {

                    String weekDay = "", availableTimings = "";

                    JSONObject json_data = jArray.getJSONObject(i);

                    // A missing, null or empty field leaves its string empty, and the entry is
                    // then skipped.
                    if (!json_data.isNull("WeekDay") && !TextUtils.isEmpty(json_data.getString("WeekDay"))) {


                        weekDay = json_data.getString("WeekDay");


                    }

                    if (!json_data.isNull("Availabletimings") && !TextUtils.isEmpty(json_data.getString("Availabletimings"))) {


                        availableTimings = json_data.getString("Availabletimings");


                    }

                    if (!weekDay.equalsIgnoreCase("") && !availableTimings.equalsIgnoreCase("")) {


                        // Every hyphen gets a space on each side, so Mon-Fri becomes Mon - Fri and
                        // 9AM-5PM becomes 9AM - 5PM.
                        if (weekDay.contains("-")) {

                            weekDay = weekDay.replace("-", " - ");
                        }

                        if (availableTimings.contains("-")) {

                            availableTimings = availableTimings.replace("-", " - ");

                        }

                        // Converts the text_size dimension back to dp. For example, 16dp on a
                        // density 2 screen is 32 px, and 32 / 2 = 16, which setTextSize reads as
                        // 16 sp. The int cast drops fractions, so 15.5 becomes 15.
                        int dpx = (int) (currentActivity.getResources().getDimension(R.dimen.text_size) / currentActivity.getResources().getDisplayMetrics().density);

                        // create a new table row
                        TableRow tableRow = new TableRow(currentActivity);
                        // set the width of the table row
                        tableRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT));
                        tableRow.setGravity(Gravity.CENTER);


                        TextView txt1 = new TextView(currentActivity);
                        txt1.setTextColor(hoursView.getCurrentTextColor());
                        txt1.setTypeface(hoursView.getTypeface());

                        txt1.setTextSize(dpx);


                        TextView txt2 = new TextView(currentActivity);
                        txt2.setTextColor(hoursView.getCurrentTextColor());

                        txt2.setTypeface(hoursView.getTypeface());

                        txt2.setTextSize(dpx);


                        txt1.setText(weekDay);

                        // The separator sits in the second cell, so a row reads Mon - Fri : 9AM -
                        // 5PM.
                        txt2.setText(" : " + availableTimings);


                        tableRow.addView(txt1);

                        tableRow.addView(txt2);

                        // k counts only rows added in this call, starting at 0. New rows therefore
                        // keep the response order and are inserted before any rows already in the
                        // table.
                        hoursTable.addView(tableRow, k++);


                    }
                }
            }

            // Hidden after the rows are added, and also when the list was empty.
            AppController.dismissProgressHud();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds locationAddress from the Address object of each AppLocationsList entry, then requests
     * the page settings. Each loop pass overwrites all four parts, so the last entry's address is
     * used. An empty list leaves locationAddress as it was. A JSONException, such as an entry with
     * no Address object, stops the chain before the settings request.
     */
    public static void saveLocationAddress(JSONObject jObj) {

        try {

            JSONArray jArray = jObj.getJSONArray("AppLocationsList");

            if (jArray.length() != 0) {
                String city = "", line1 = "", state = "", zip = "";
                for (int i = 0; i < jArray.length(); i++) {

                    JSONObject json_data = jArray.getJSONObject(i);

                    // getJSONObject throws if Address is missing or not an object, which ends the
                    // method through the catch below.
                    JSONObject addressObj = json_data.getJSONObject("Address");


                    if (addressObj.isNull("City")) {

                        city = "";

                    } else {
                        city = addressObj.getString("City");

                    }


                    if (addressObj.isNull("Line1")) {

                        line1 = "";

                    } else {
                        line1 = addressObj.getString("Line1");

                    }

                    if (addressObj.isNull("State")) {

                        state = "";

                    } else {
                        state = addressObj.getString("State");

                    }

                    if (addressObj.isNull("Zip")) {

                        zip = "";

                    } else {
                        zip = addressObj.getString("Zip");

                    }


                }
                // Parts are joined with bare commas and no spaces; for example, L, C, S and Z give
                // L,C,S,Z. AddressHandler later encodes this as the directions destination.
                locationAddress = line1 + "," + city + "," + state + "," + zip;


            }
            // Also runs for an empty list, so the Directions page still continues to
            // openPageActivity.
            requestPageSettings();
        } catch (JSONException e) {

            e.printStackTrace();
        }

    }

    /**
     * Reports whether the package manager knows the package name. getPackageInfo throws
     * NameNotFoundException for an unknown name, which becomes false.
     */
    public static boolean isPackageInstalled(String packagename) {
        PackageManager pm = currentActivity.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts the activity for the selected page. The branch is chosen by pageTypeName compared
     * ignoring case, and the first matching branch wins. Most intents carry the same user extras,
     * with null for the company, employee, logo, address and company id extras. pageFormat is the
     * page content, and pageIdValue goes only to Surveys, Hours, About and Careers. itemTypeName
     * is checked only after the named types, the Html markers and Re-Order fail. Loyalty, URL and
     * social pages, and the generic content page follow it.
     */
    public static void openPageActivity(String pageFormat, String pageTypeName, String pageIdValue, String itemTypeName) {

        // Hidden before any branch, so the dialogs below and the Directions permission prompt
        // appear without it.
        AppController.dismissProgressHud();

        // Surveys, About and Careers also pass the page content as PAGECONTENT. Hours and
        // Preferences do not, and Preferences and Videos pass AppId instead of AppName.
        if (pageTypeName.equalsIgnoreCase("Surveys")) {

            final Intent surveysIntent = new Intent(currentActivity, SurveysList.class);
            surveysIntent.putExtra("CompanyName", (String) null);
            surveysIntent.putExtra("EMPLOYEEUSERID", (String) null);
            surveysIntent.putExtra("EMPLOYEENAME", (String) null);
            surveysIntent.putExtra("EMPLOYEEMAILID", (String) null);
            surveysIntent.putExtra("UserEmail", userEmail);
            surveysIntent.putExtra("UserId", userId);
            surveysIntent.putExtra("FirstName", firstName);
            surveysIntent.putExtra("LastName", lastName);
            surveysIntent.putExtra("Logo", (String) null);
            surveysIntent.putExtra("AddressId", (String) null);
            surveysIntent.putExtra("KEY_COMPANYID", (String) null);
            surveysIntent.putExtra("PAGECONTENT", pageFormat);
            surveysIntent.putExtra("PageName", pageName);
            surveysIntent.putExtra("AppName", appName);
            surveysIntent.putExtra("PageId", pageIdValue);


            currentActivity.startActivity(surveysIntent);
        } else if (pageTypeName.equalsIgnoreCase("Our Locations")) {
            // Our Locations opens CustomApp_Home with the Search Locations name instead of a
            // separate activity.
            final Intent menuIntent = new Intent(currentActivity, CustomApp_Home.class);
            menuIntent.putExtra("KEY_DUMMY", "Search Locations");
            currentActivity.startActivity(menuIntent);
        } else if (pageTypeName.equalsIgnoreCase("Hours")) {
            final Intent hoursIntent = new Intent(currentActivity, HoursActivity.class);
            hoursIntent.putExtra("CompanyName", (String) null);
            hoursIntent.putExtra("EMPLOYEEUSERID", (String) null);
            hoursIntent.putExtra("EMPLOYEENAME", (String) null);
            hoursIntent.putExtra("EMPLOYEEMAILID", (String) null);
            hoursIntent.putExtra("UserId", userId);
            hoursIntent.putExtra("FirstName", firstName);
            hoursIntent.putExtra("UserEmail", userEmail);
            hoursIntent.putExtra("LastName", lastName);
            hoursIntent.putExtra("Logo", (String) null);
            hoursIntent.putExtra("AddressId", (String) null);
            hoursIntent.putExtra("KEY_COMPANYID", (String) null);
            hoursIntent.putExtra("UserEmail", userEmail);
            hoursIntent.putExtra("PageName", pageName);
            hoursIntent.putExtra("AppName", appName);
            hoursIntent.putExtra("PageId", pageIdValue);
            currentActivity.startActivity(hoursIntent);
        } else if (pageTypeName.equalsIgnoreCase("About")) {
            final Intent hoursIntent = new Intent(currentActivity, AboutUs.class);
            hoursIntent.putExtra("CompanyName", (String) null);
            hoursIntent.putExtra("EMPLOYEEUSERID", (String) null);
            hoursIntent.putExtra("EMPLOYEENAME", (String) null);
            hoursIntent.putExtra("EMPLOYEEMAILID", (String) null);
            hoursIntent.putExtra("UserId", userId);
            hoursIntent.putExtra("FirstName", firstName);
            hoursIntent.putExtra("UserEmail", userEmail);
            hoursIntent.putExtra("LastName", lastName);
            hoursIntent.putExtra("Logo", (String) null);
            hoursIntent.putExtra("AddressId", (String) null);
            hoursIntent.putExtra("KEY_COMPANYID", (String) null);
            hoursIntent.putExtra("PAGECONTENT", pageFormat);
            hoursIntent.putExtra("PageName", pageName);
            hoursIntent.putExtra("AppName", appName);
            hoursIntent.putExtra("PageId", pageIdValue);

            currentActivity.startActivity(hoursIntent);
        } else if (pageTypeName.equalsIgnoreCase("Careers")) {
            final Intent hoursIntent = new Intent(currentActivity, RestaurantCareers.class);
            hoursIntent.putExtra("CompanyName", (String) null);
            hoursIntent.putExtra("EMPLOYEEUSERID", (String) null);
            hoursIntent.putExtra("EMPLOYEENAME", (String) null);
            hoursIntent.putExtra("EMPLOYEEMAILID", (String) null);
            hoursIntent.putExtra("UserId", userId);
            hoursIntent.putExtra("FirstName", firstName);
            hoursIntent.putExtra("UserEmail", userEmail);
            hoursIntent.putExtra("LastName", lastName);
            hoursIntent.putExtra("Logo", (String) null);
            hoursIntent.putExtra("AddressId", (String) null);
            hoursIntent.putExtra("KEY_COMPANYID", (String) null);
            hoursIntent.putExtra("PAGECONTENT", pageFormat);
            hoursIntent.putExtra("PageName", pageName);
            hoursIntent.putExtra("AppName", appName);
            hoursIntent.putExtra("PageId", pageIdValue);
            currentActivity.startActivity(hoursIntent);
        } else if (pageTypeName.equalsIgnoreCase("Preferences")) {
            final Intent hoursIntent = new Intent(currentActivity, Preferences.class);
            hoursIntent.putExtra("CompanyName", (String) null);
            hoursIntent.putExtra("EMPLOYEEUSERID", (String) null);
            hoursIntent.putExtra("EMPLOYEENAME", (String) null);
            hoursIntent.putExtra("EMPLOYEEMAILID", (String) null);
            hoursIntent.putExtra("UserId", userId);
            hoursIntent.putExtra("FirstName", firstName);
            hoursIntent.putExtra("UserEmail", userEmail);
            hoursIntent.putExtra("LastName", lastName);
            hoursIntent.putExtra("Logo", (String) null);
            hoursIntent.putExtra("AddressId", (String) null);
            hoursIntent.putExtra("KEY_COMPANYID", (String) null);
            hoursIntent.putExtra("UserEmail", userEmail);
            hoursIntent.putExtra("PageName", pageName);
            hoursIntent.putExtra("AppId", appId);

            currentActivity.startActivity(hoursIntent);
        } else if (pageTypeName.equalsIgnoreCase("Directions")) {
            // Directions need the maps app, which AddressHandler later launches by its explicit
            // class name. Without that app, a toast is shown and no permission is requested.
            if (isPackageInstalled("com.google.android.apps.maps")) {

                try {

                    // The permission and settings results come back later through Dexter and the
                    // settings task, not from this call.
                    requestLocationPermission();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {

                ToastHelper.show(currentActivity, "Google maps app is not installed in your device.", fontStyle);
            }
        } else if (pageTypeName.equalsIgnoreCase("Videos")) {
            final Intent coupnsIntent = new Intent(currentActivity, VideoActivity.class);
            coupnsIntent.putExtra("CompanyName", (String) null);
            coupnsIntent.putExtra("EMPLOYEEUSERID", (String) null);
            coupnsIntent.putExtra("EMPLOYEENAME", (String) null);
            coupnsIntent.putExtra("EMPLOYEEMAILID", (String) null);
            coupnsIntent.putExtra("UserId", userId);
            coupnsIntent.putExtra("FirstName", firstName);
            coupnsIntent.putExtra("UserEmail", userEmail);
            coupnsIntent.putExtra("LastName", lastName);
            coupnsIntent.putExtra("Logo", (String) null);
            coupnsIntent.putExtra("AddressId", (String) null);
            coupnsIntent.putExtra("KEY_COMPANYID", (String) null);
            coupnsIntent.putExtra("PageName", pageName);
            coupnsIntent.putExtra("AppId", appId);

            currentActivity.startActivity(coupnsIntent);
        } else if (pageTypeName.equalsIgnoreCase("Menu") || pageTypeName.equalsIgnoreCase("Order") || pageTypeName.equalsIgnoreCase("Order Pickup") || pageTypeName.equalsIgnoreCase("Order Delivery")) {


            // Each order page type saves its OrderType into MenuOrderType before choosing a
            // screen: Pickup, Delivery, or empty for plain Order. Menu saves nothing.
            String orderType = "";
            if (pageTypeName.equalsIgnoreCase("Order Pickup")) {
                orderType = "Pickup";
                PreferenceUtils.saveStringPreference(currentActivity, "MenuOrderType", 0, "OrderType", orderType);


                // When the app_id string resource equals app_id_lonestar, FoodOrderingLonestar
                // opens whatever the menu theme.
                if (currentActivity.getString(R.string.app_id).equalsIgnoreCase(currentActivity.getString(R.string.app_id_lonestar))) {

                    final Intent orderingIntent = new Intent(currentActivity, FoodOrderingLonestar.class);
                    orderingIntent.putExtra("CompanyName", (String) null);
                    orderingIntent.putExtra("EMPLOYEEUSERID", (String) null);
                    orderingIntent.putExtra("EMPLOYEENAME", (String) null);
                    orderingIntent.putExtra("EMPLOYEEMAILID", (String) null);
                    orderingIntent.putExtra("UserId", userId);
                    orderingIntent.putExtra("FirstName", firstName);
                    orderingIntent.putExtra("UserEmail", userEmail);
                    orderingIntent.putExtra("LastName", lastName);
                    orderingIntent.putExtra("Logo", (String) null);
                    orderingIntent.putExtra("AddressId", (String) null);
                    orderingIntent.putExtra("KEY_COMPANYID", (String) null);
                    orderingIntent.putExtra("PageName", pageName);
                    orderingIntent.putExtra("AppId", appId);
                    orderingIntent.putExtra("LocationId", locationId);

                    currentActivity.startActivity(orderingIntent);
                }
                else {


                    // Otherwise the MenuTheme stored by saveMenuColors picks the screen. Grid or
                    // Lists open MenuListsActivityOrder, GridWithoutListNames opens
                    // MenuGridOrderActivity, and anything else, empty included, opens
                    // FoodOrdering.
                    SharedPreferences sharedPrefs = currentActivity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                    String language = sharedPrefs.getString("MenuTheme", "");
                    if (language.equalsIgnoreCase("Grid") || language.equalsIgnoreCase("Lists")) {

                        final Intent menuIntent = new Intent(currentActivity, MenuListsActivityOrder.class);
                        menuIntent.putExtra("CompanyName", (String) null);
                        menuIntent.putExtra("EMPLOYEEUSERID", (String) null);
                        menuIntent.putExtra("EMPLOYEENAME", (String) null);
                        menuIntent.putExtra("EMPLOYEEMAILID", (String) null);
                        menuIntent.putExtra("UserId", userId);
                        menuIntent.putExtra("FirstName", firstName);
                        menuIntent.putExtra("UserEmail", userEmail);
                        menuIntent.putExtra("LastName", lastName);
                        menuIntent.putExtra("Logo", (String) null);
                        menuIntent.putExtra("AddressId", (String) null);
                        menuIntent.putExtra("KEY_COMPANYID", (String) null);
                        menuIntent.putExtra("PageName", pageName);
                        menuIntent.putExtra("AppId", appId);
                        menuIntent.putExtra("LocationId", locationId);


                        currentActivity.startActivity(menuIntent);

                    } else if (language.equalsIgnoreCase("GridWithoutListNames")) {

                        final Intent menuIntent = new Intent(currentActivity, MenuGridOrderActivity.class);
                        menuIntent.putExtra("CompanyName", (String) null);
                        menuIntent.putExtra("EMPLOYEEUSERID", (String) null);
                        menuIntent.putExtra("EMPLOYEENAME", (String) null);
                        menuIntent.putExtra("EMPLOYEEMAILID", (String) null);
                        menuIntent.putExtra("UserId", userId);
                        menuIntent.putExtra("FirstName", firstName);
                        menuIntent.putExtra("UserEmail", userEmail);
                        menuIntent.putExtra("LastName", lastName);
                        menuIntent.putExtra("Logo", (String) null);
                        menuIntent.putExtra("AddressId", (String) null);
                        menuIntent.putExtra("KEY_COMPANYID", (String) null);
                        menuIntent.putExtra("PageName", pageName);
                        menuIntent.putExtra("AppId", appId);
                        menuIntent.putExtra("LocationId", locationId);


                        currentActivity.startActivity(menuIntent);

                    } else {


                        final Intent orderingIntent = new Intent(currentActivity, FoodOrdering.class);
                        orderingIntent.putExtra("CompanyName", (String) null);
                        orderingIntent.putExtra("EMPLOYEEUSERID", (String) null);
                        orderingIntent.putExtra("EMPLOYEENAME", (String) null);
                        orderingIntent.putExtra("EMPLOYEEMAILID", (String) null);
                        orderingIntent.putExtra("UserId", userId);
                        orderingIntent.putExtra("FirstName", firstName);
                        orderingIntent.putExtra("UserEmail", userEmail);
                        orderingIntent.putExtra("LastName", lastName);
                        orderingIntent.putExtra("Logo", (String) null);
                        orderingIntent.putExtra("AddressId", (String) null);
                        orderingIntent.putExtra("KEY_COMPANYID", (String) null);
                        orderingIntent.putExtra("PageName", pageName);
                        orderingIntent.putExtra("AppId", appId);
                        orderingIntent.putExtra("LocationId", locationId);

                        currentActivity.startActivity(orderingIntent);


                    }
                }
            } else if (pageTypeName.equalsIgnoreCase("Order Delivery")) {
                // Same screen choice as Order Pickup, with Delivery saved as the order type.
                orderType = "Delivery";
                PreferenceUtils.saveStringPreference(currentActivity, "MenuOrderType", 0, "OrderType", orderType);

                if (currentActivity.getString(R.string.app_id).equalsIgnoreCase(currentActivity.getString(R.string.app_id_lonestar))) {

                    final Intent orderingIntent = new Intent(currentActivity, FoodOrderingLonestar.class);
                    orderingIntent.putExtra("CompanyName", (String) null);
                    orderingIntent.putExtra("EMPLOYEEUSERID", (String) null);
                    orderingIntent.putExtra("EMPLOYEENAME", (String) null);
                    orderingIntent.putExtra("EMPLOYEEMAILID", (String) null);
                    orderingIntent.putExtra("UserId", userId);
                    orderingIntent.putExtra("FirstName", firstName);
                    orderingIntent.putExtra("UserEmail", userEmail);
                    orderingIntent.putExtra("LastName", lastName);
                    orderingIntent.putExtra("Logo", (String) null);
                    orderingIntent.putExtra("AddressId", (String) null);
                    orderingIntent.putExtra("KEY_COMPANYID", (String) null);
                    orderingIntent.putExtra("PageName", pageName);
                    orderingIntent.putExtra("AppId", appId);
                    orderingIntent.putExtra("LocationId", locationId);

                    currentActivity.startActivity(orderingIntent);
                }
                else {


                    SharedPreferences sharedPrefs = currentActivity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                    String language = sharedPrefs.getString("MenuTheme", "");
                    if (language.equalsIgnoreCase("Grid") || language.equalsIgnoreCase("Lists")) {

                        final Intent menuIntent = new Intent(currentActivity, MenuListsActivityOrder.class);
                        menuIntent.putExtra("CompanyName", (String) null);
                        menuIntent.putExtra("EMPLOYEEUSERID", (String) null);
                        menuIntent.putExtra("EMPLOYEENAME", (String) null);
                        menuIntent.putExtra("EMPLOYEEMAILID", (String) null);
                        menuIntent.putExtra("UserId", userId);
                        menuIntent.putExtra("FirstName", firstName);
                        menuIntent.putExtra("UserEmail", userEmail);
                        menuIntent.putExtra("LastName", lastName);
                        menuIntent.putExtra("Logo", (String) null);
                        menuIntent.putExtra("AddressId", (String) null);
                        menuIntent.putExtra("KEY_COMPANYID", (String) null);
                        menuIntent.putExtra("PageName", pageName);
                        menuIntent.putExtra("AppId", appId);
                        menuIntent.putExtra("LocationId", locationId);


                        currentActivity.startActivity(menuIntent);

                    } else if (language.equalsIgnoreCase("GridWithoutListNames")) {

                        final Intent menuIntent = new Intent(currentActivity, MenuGridOrderActivity.class);
                        menuIntent.putExtra("CompanyName", (String) null);
                        menuIntent.putExtra("EMPLOYEEUSERID", (String) null);
                        menuIntent.putExtra("EMPLOYEENAME", (String) null);
                        menuIntent.putExtra("EMPLOYEEMAILID", (String) null);
                        menuIntent.putExtra("UserId", userId);
                        menuIntent.putExtra("FirstName", firstName);
                        menuIntent.putExtra("UserEmail", userEmail);
                        menuIntent.putExtra("LastName", lastName);
                        menuIntent.putExtra("Logo", (String) null);
                        menuIntent.putExtra("AddressId", (String) null);
                        menuIntent.putExtra("KEY_COMPANYID", (String) null);
                        menuIntent.putExtra("PageName", pageName);
                        menuIntent.putExtra("AppId", appId);
                        menuIntent.putExtra("LocationId", locationId);


                        currentActivity.startActivity(menuIntent);

                    } else {


                        final Intent orderingIntent = new Intent(currentActivity, FoodOrdering.class);
                        orderingIntent.putExtra("CompanyName", (String) null);
                        orderingIntent.putExtra("EMPLOYEEUSERID", (String) null);
                        orderingIntent.putExtra("EMPLOYEENAME", (String) null);
                        orderingIntent.putExtra("EMPLOYEEMAILID", (String) null);
                        orderingIntent.putExtra("UserId", userId);
                        orderingIntent.putExtra("FirstName", firstName);
                        orderingIntent.putExtra("UserEmail", userEmail);
                        orderingIntent.putExtra("LastName", lastName);
                        orderingIntent.putExtra("Logo", (String) null);
                        orderingIntent.putExtra("AddressId", (String) null);
                        orderingIntent.putExtra("KEY_COMPANYID", (String) null);
                        orderingIntent.putExtra("PageName", pageName);
                        orderingIntent.putExtra("AppId", appId);
                        orderingIntent.putExtra("LocationId", locationId);

                        currentActivity.startActivity(orderingIntent);


                    }
                }
            } else if (pageTypeName.equalsIgnoreCase("Order")) {
                // Plain Order saves an empty OrderType, so neither pickup nor delivery is stored
                // before the same screen choice.
                orderType = "";
                PreferenceUtils.saveStringPreference(currentActivity, "MenuOrderType", 0, "OrderType", orderType);


                if (currentActivity.getString(R.string.app_id).equalsIgnoreCase(currentActivity.getString(R.string.app_id_lonestar))) {

                    final Intent orderingIntent = new Intent(currentActivity, FoodOrderingLonestar.class);
                    orderingIntent.putExtra("CompanyName", (String) null);
                    orderingIntent.putExtra("EMPLOYEEUSERID", (String) null);
                    orderingIntent.putExtra("EMPLOYEENAME", (String) null);
                    orderingIntent.putExtra("EMPLOYEEMAILID", (String) null);
                    orderingIntent.putExtra("UserId", userId);
                    orderingIntent.putExtra("FirstName", firstName);
                    orderingIntent.putExtra("UserEmail", userEmail);
                    orderingIntent.putExtra("LastName", lastName);
                    orderingIntent.putExtra("Logo", (String) null);
                    orderingIntent.putExtra("AddressId", (String) null);
                    orderingIntent.putExtra("KEY_COMPANYID", (String) null);
                    orderingIntent.putExtra("PageName", pageName);
                    orderingIntent.putExtra("AppId", appId);
                    orderingIntent.putExtra("LocationId", locationId);

                    currentActivity.startActivity(orderingIntent);
                }
                else {


                    SharedPreferences sharedPrefs = currentActivity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                    String language = sharedPrefs.getString("MenuTheme", "");
                    if (language.equalsIgnoreCase("Grid") || language.equalsIgnoreCase("Lists")) {

                        final Intent menuIntent = new Intent(currentActivity, MenuListsActivityOrder.class);
                        menuIntent.putExtra("CompanyName", (String) null);
                        menuIntent.putExtra("EMPLOYEEUSERID", (String) null);
                        menuIntent.putExtra("EMPLOYEENAME", (String) null);
                        menuIntent.putExtra("EMPLOYEEMAILID", (String) null);
                        menuIntent.putExtra("UserId", userId);
                        menuIntent.putExtra("FirstName", firstName);
                        menuIntent.putExtra("UserEmail", userEmail);
                        menuIntent.putExtra("LastName", lastName);
                        menuIntent.putExtra("Logo", (String) null);
                        menuIntent.putExtra("AddressId", (String) null);
                        menuIntent.putExtra("KEY_COMPANYID", (String) null);
                        menuIntent.putExtra("PageName", pageName);
                        menuIntent.putExtra("AppId", appId);
                        menuIntent.putExtra("LocationId", locationId);


                        currentActivity.startActivity(menuIntent);

                    } else if (language.equalsIgnoreCase("GridWithoutListNames")) {

                        final Intent menuIntent = new Intent(currentActivity, MenuGridOrderActivity.class);
                        menuIntent.putExtra("CompanyName", (String) null);
                        menuIntent.putExtra("EMPLOYEEUSERID", (String) null);
                        menuIntent.putExtra("EMPLOYEENAME", (String) null);
                        menuIntent.putExtra("EMPLOYEEMAILID", (String) null);
                        menuIntent.putExtra("UserId", userId);
                        menuIntent.putExtra("FirstName", firstName);
                        menuIntent.putExtra("UserEmail", userEmail);
                        menuIntent.putExtra("LastName", lastName);
                        menuIntent.putExtra("Logo", (String) null);
                        menuIntent.putExtra("AddressId", (String) null);
                        menuIntent.putExtra("KEY_COMPANYID", (String) null);
                        menuIntent.putExtra("PageName", pageName);
                        menuIntent.putExtra("AppId", appId);
                        menuIntent.putExtra("LocationId", locationId);


                        currentActivity.startActivity(menuIntent);

                    } else {


                        final Intent orderingIntent = new Intent(currentActivity, FoodOrdering.class);
                        orderingIntent.putExtra("CompanyName", (String) null);
                        orderingIntent.putExtra("EMPLOYEEUSERID", (String) null);
                        orderingIntent.putExtra("EMPLOYEENAME", (String) null);
                        orderingIntent.putExtra("EMPLOYEEMAILID", (String) null);
                        orderingIntent.putExtra("UserId", userId);
                        orderingIntent.putExtra("FirstName", firstName);
                        orderingIntent.putExtra("UserEmail", userEmail);
                        orderingIntent.putExtra("LastName", lastName);
                        orderingIntent.putExtra("Logo", (String) null);
                        orderingIntent.putExtra("AddressId", (String) null);
                        orderingIntent.putExtra("KEY_COMPANYID", (String) null);
                        orderingIntent.putExtra("PageName", pageName);
                        orderingIntent.putExtra("AppId", appId);
                        orderingIntent.putExtra("LocationId", locationId);

                        currentActivity.startActivity(orderingIntent);


                    }
                }
            } else if (pageTypeName.equalsIgnoreCase("Menu")) {

                // Menu pages use the screens without ordering: MenuListsActivity,
                // MenuGridOrderMenuActivity or MenuActivity, chosen by the same theme names. No
                // app id check is made.
                SharedPreferences sharedPrefs = currentActivity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                String language = sharedPrefs.getString("MenuTheme", "");

                if (language.equalsIgnoreCase("Grid") || language.equalsIgnoreCase("Lists")) {

                    final Intent menuIntent = new Intent(currentActivity, MenuListsActivity.class);
                    menuIntent.putExtra("CompanyName", (String) null);
                    menuIntent.putExtra("EMPLOYEEUSERID", (String) null);
                    menuIntent.putExtra("EMPLOYEENAME", (String) null);
                    menuIntent.putExtra("EMPLOYEEMAILID", (String) null);
                    menuIntent.putExtra("UserId", userId);
                    menuIntent.putExtra("FirstName", firstName);
                    menuIntent.putExtra("UserEmail", userEmail);
                    menuIntent.putExtra("LastName", lastName);
                    menuIntent.putExtra("Logo", (String) null);
                    menuIntent.putExtra("AddressId", (String) null);
                    menuIntent.putExtra("KEY_COMPANYID", (String) null);
                    menuIntent.putExtra("PageName", pageName);
                    menuIntent.putExtra("AppId", appId);
                    menuIntent.putExtra("LocationId", locationId);


                    currentActivity.startActivity(menuIntent);

                } else if (language.equalsIgnoreCase("GridWithoutListNames")) {

                    final Intent menuIntent = new Intent(currentActivity, MenuGridOrderMenuActivity.class);
                    menuIntent.putExtra("CompanyName", (String) null);
                    menuIntent.putExtra("EMPLOYEEUSERID", (String) null);
                    menuIntent.putExtra("EMPLOYEENAME", (String) null);
                    menuIntent.putExtra("EMPLOYEEMAILID", (String) null);
                    menuIntent.putExtra("UserId", userId);
                    menuIntent.putExtra("FirstName", firstName);
                    menuIntent.putExtra("UserEmail", userEmail);
                    menuIntent.putExtra("LastName", lastName);
                    menuIntent.putExtra("Logo", (String) null);
                    menuIntent.putExtra("AddressId", (String) null);
                    menuIntent.putExtra("KEY_COMPANYID", (String) null);
                    menuIntent.putExtra("PageName", pageName);
                    menuIntent.putExtra("AppId", appId);
                    menuIntent.putExtra("LocationId", locationId);


                    currentActivity.startActivity(menuIntent);

                } else {


                    final Intent orderingIntent = new Intent(currentActivity, MenuActivity.class);
                    orderingIntent.putExtra("CompanyName", (String) null);
                    orderingIntent.putExtra("EMPLOYEEUSERID", (String) null);
                    orderingIntent.putExtra("EMPLOYEENAME", (String) null);
                    orderingIntent.putExtra("EMPLOYEEMAILID", (String) null);
                    orderingIntent.putExtra("UserId", userId);
                    orderingIntent.putExtra("FirstName", firstName);
                    orderingIntent.putExtra("UserEmail", userEmail);
                    orderingIntent.putExtra("LastName", lastName);
                    orderingIntent.putExtra("Logo", (String) null);
                    orderingIntent.putExtra("AddressId", (String) null);
                    orderingIntent.putExtra("KEY_COMPANYID", (String) null);
                    orderingIntent.putExtra("PageName", pageName);
                    orderingIntent.putExtra("AppId", appId);
                    orderingIntent.putExtra("LocationId", locationId);

                    currentActivity.startActivity(orderingIntent);


                }


            }
        } else if (pageTypeName.equalsIgnoreCase("Reserve Table")) {

            // Reserve Table also passes bgColor from the home settings along with the page
            // content.
            final Intent coupnsIntent = new Intent(currentActivity, TableListActivity.class);
            coupnsIntent.putExtra("CompanyName", (String) null);
            coupnsIntent.putExtra("EMPLOYEEUSERID", (String) null);
            coupnsIntent.putExtra("EMPLOYEENAME", (String) null);
            coupnsIntent.putExtra("EMPLOYEEMAILID", (String) null);
            coupnsIntent.putExtra("UserId", userId);
            coupnsIntent.putExtra("FirstName", firstName);
            coupnsIntent.putExtra("UserEmail", userEmail);
            coupnsIntent.putExtra("LastName", lastName);
            coupnsIntent.putExtra("Logo", (String) null);
            coupnsIntent.putExtra("AddressId", (String) null);
            coupnsIntent.putExtra("KEY_COMPANYID", (String) null);
            coupnsIntent.putExtra("PAGECONTENT", pageFormat);
            coupnsIntent.putExtra("PageName", pageName);
            coupnsIntent.putExtra("AppId", appId);

            coupnsIntent.putExtra("bgColor", bgColor);
            coupnsIntent.putExtra("LocationId", locationId);

            currentActivity.startActivity(coupnsIntent);
        } else if (pageTypeName.equalsIgnoreCase("Talk")) {

            final Intent coupnsIntent = new Intent(currentActivity, TalkActivity.class);
            coupnsIntent.putExtra("CompanyName", (String) null);
            coupnsIntent.putExtra("EMPLOYEEUSERID", (String) null);
            coupnsIntent.putExtra("EMPLOYEENAME", (String) null);
            coupnsIntent.putExtra("EMPLOYEEMAILID", (String) null);
            coupnsIntent.putExtra("UserId", userId);
            coupnsIntent.putExtra("FirstName", firstName);
            coupnsIntent.putExtra("UserEmail", userEmail);
            coupnsIntent.putExtra("LastName", lastName);
            coupnsIntent.putExtra("Logo", (String) null);
            coupnsIntent.putExtra("AddressId", (String) null);
            coupnsIntent.putExtra("KEY_COMPANYID", (String) null);
            coupnsIntent.putExtra("PAGECONTENT", pageFormat);
            coupnsIntent.putExtra("PageName", pageName);
            coupnsIntent.putExtra("AppId", appId);
            coupnsIntent.putExtra("LocationId", locationId);

            currentActivity.startActivity(coupnsIntent);
        } else if (pageTypeName.equalsIgnoreCase("Photos")) {
            final Intent coupnsIntent = new Intent(currentActivity, ImageActivity.class);
            coupnsIntent.putExtra("CompanyName", (String) null);
            coupnsIntent.putExtra("EMPLOYEEUSERID", (String) null);
            coupnsIntent.putExtra("EMPLOYEENAME", (String) null);
            coupnsIntent.putExtra("EMPLOYEEMAILID", (String) null);
            coupnsIntent.putExtra("UserId", userId);
            coupnsIntent.putExtra("FirstName", firstName);
            coupnsIntent.putExtra("LastName", lastName);
            coupnsIntent.putExtra("Logo", (String) null);
            coupnsIntent.putExtra("AddressId", (String) null);
            coupnsIntent.putExtra("UserEmail", userEmail);
            coupnsIntent.putExtra("KEY_COMPANYID", (String) null);
            coupnsIntent.putExtra("PageName", pageName);
            coupnsIntent.putExtra("AppId", appId);
            coupnsIntent.putExtra("LocationId", locationId);

            currentActivity.startActivity(coupnsIntent);
        } else if (pageTypeName.equalsIgnoreCase("Contact")) {

            final Intent coupnsIntent = new Intent(currentActivity, ContactUs.class);
            coupnsIntent.putExtra("CompanyName", (String) null);
            coupnsIntent.putExtra("EMPLOYEEUSERID", (String) null);
            coupnsIntent.putExtra("EMPLOYEENAME", (String) null);
            coupnsIntent.putExtra("EMPLOYEEMAILID", (String) null);
            coupnsIntent.putExtra("UserId", userId);
            coupnsIntent.putExtra("FirstName", firstName);
            coupnsIntent.putExtra("UserEmail", userEmail);
            coupnsIntent.putExtra("LastName", lastName);
            coupnsIntent.putExtra("Logo", (String) null);
            coupnsIntent.putExtra("AddressId", (String) null);
            coupnsIntent.putExtra("KEY_COMPANYID", (String) null);
            coupnsIntent.putExtra("PageName", pageName);
            coupnsIntent.putExtra("AppId", appId);

            coupnsIntent.putExtra("LocationId", locationId);

            currentActivity.startActivity(coupnsIntent);
        } else if ((pageFormat.contains(companyProductsTag) && pageTypeName.equalsIgnoreCase("Html"))) {

            // Checked before Events and the later named types, but only Html pages qualify. A page
            // of another type whose content holds the marker still goes to its own branch.
            final Intent coupnsIntent = new Intent(currentActivity, BusinessProducts.class);
            coupnsIntent.putExtra("CompanyName", (String) null);
            coupnsIntent.putExtra("EMPLOYEEUSERID", (String) null);
            coupnsIntent.putExtra("EMPLOYEENAME", (String) null);
            coupnsIntent.putExtra("EMPLOYEEMAILID", (String) null);
            coupnsIntent.putExtra("UserId", userId);
            coupnsIntent.putExtra("FirstName", firstName);
            coupnsIntent.putExtra("LastName", lastName);
            coupnsIntent.putExtra("Logo", (String) null);
            coupnsIntent.putExtra("AddressId", (String) null);
            coupnsIntent.putExtra("KEY_COMPANYID", (String) null);
            coupnsIntent.putExtra("PAGECONTENT", pageFormat);
            coupnsIntent.putExtra("UserEmail", userEmail);
            coupnsIntent.putExtra("PageName", pageName);
            coupnsIntent.putExtra("AppId", appId);
            coupnsIntent.putExtra("LocationId", locationId);

            currentActivity.startActivity(coupnsIntent);

        } else if (pageTypeName.equalsIgnoreCase("Events")) {

            final Intent coupnsIntent = new Intent(currentActivity, EventActivity.class);
            coupnsIntent.putExtra("CompanyName", (String) null);
            coupnsIntent.putExtra("EMPLOYEEUSERID", (String) null);
            coupnsIntent.putExtra("EMPLOYEENAME", (String) null);
            coupnsIntent.putExtra("EMPLOYEEMAILID", (String) null);
            coupnsIntent.putExtra("UserId", userId);
            coupnsIntent.putExtra("FirstName", firstName);
            coupnsIntent.putExtra("UserEmail", userEmail);
            coupnsIntent.putExtra("LastName", lastName);
            coupnsIntent.putExtra("Logo", (String) null);
            coupnsIntent.putExtra("AddressId", (String) null);
            coupnsIntent.putExtra("KEY_COMPANYID", (String) null);
            coupnsIntent.putExtra("PAGECONTENT", pageFormat);
            coupnsIntent.putExtra("PageName", pageName);
            coupnsIntent.putExtra("AppId", appId);
            coupnsIntent.putExtra("LocationId", locationId);

            currentActivity.startActivity(coupnsIntent);
        } else if (pageTypeName.equalsIgnoreCase("Notifications")) {

            final Intent coupnsIntent = new Intent(currentActivity, NotificationList.class);
            coupnsIntent.putExtra("CompanyName", (String) null);
            coupnsIntent.putExtra("EMPLOYEEUSERID", (String) null);
            coupnsIntent.putExtra("EMPLOYEENAME", (String) null);
            coupnsIntent.putExtra("EMPLOYEEMAILID", (String) null);
            coupnsIntent.putExtra("UserId", userId);
            coupnsIntent.putExtra("FirstName", firstName);
            coupnsIntent.putExtra("UserEmail", userEmail);
            coupnsIntent.putExtra("LastName", lastName);
            coupnsIntent.putExtra("Logo", (String) null);
            coupnsIntent.putExtra("AddressId", (String) null);
            coupnsIntent.putExtra("KEY_COMPANYID", (String) null);
            coupnsIntent.putExtra("PAGECONTENT", pageFormat);
            coupnsIntent.putExtra("PageName", pageName);
            coupnsIntent.putExtra("AppId", appId);
            coupnsIntent.putExtra("LocationId", locationId);

            currentActivity.startActivity(coupnsIntent);
        } else if (pageTypeName.equalsIgnoreCase("Email Club")) {

            final Intent coupnsIntent = new Intent(currentActivity, EmailClub.class);
            coupnsIntent.putExtra("CompanyName", (String) null);
            coupnsIntent.putExtra("EMPLOYEEUSERID", (String) null);
            coupnsIntent.putExtra("EMPLOYEENAME", (String) null);
            coupnsIntent.putExtra("EMPLOYEEMAILID", (String) null);
            coupnsIntent.putExtra("UserId", userId);
            coupnsIntent.putExtra("FirstName", firstName);
            coupnsIntent.putExtra("UserEmail", userEmail);
            coupnsIntent.putExtra("LastName", lastName);
            coupnsIntent.putExtra("Logo", (String) null);
            coupnsIntent.putExtra("AddressId", (String) null);
            coupnsIntent.putExtra("KEY_COMPANYID", (String) null);
            coupnsIntent.putExtra("PAGECONTENT", pageFormat);
            coupnsIntent.putExtra("PageName", pageName);
            coupnsIntent.putExtra("AppId", appId);
            coupnsIntent.putExtra("LocationId", locationId);

            currentActivity.startActivity(coupnsIntent);
        } else if (pageTypeName.equalsIgnoreCase("Text Club")) {

            final Intent coupnsIntent = new Intent(currentActivity, TextClub.class);
            coupnsIntent.putExtra("CompanyName", (String) null);
            coupnsIntent.putExtra("EMPLOYEEUSERID", (String) null);
            coupnsIntent.putExtra("EMPLOYEENAME", (String) null);
            coupnsIntent.putExtra("EMPLOYEEMAILID", (String) null);
            coupnsIntent.putExtra("UserId", userId);
            coupnsIntent.putExtra("FirstName", firstName);
            coupnsIntent.putExtra("UserEmail", userEmail);
            coupnsIntent.putExtra("LastName", lastName);
            coupnsIntent.putExtra("Logo", (String) null);
            coupnsIntent.putExtra("AddressId", (String) null);
            coupnsIntent.putExtra("KEY_COMPANYID", (String) null);
            coupnsIntent.putExtra("PAGECONTENT", pageFormat);
            coupnsIntent.putExtra("PageName", pageName);
            coupnsIntent.putExtra("AppId", appId);
            coupnsIntent.putExtra("LocationId", locationId);

            currentActivity.startActivity(coupnsIntent);
        } else if (pageTypeName.equalsIgnoreCase("RSSFeed")) {

            final Intent coupnsIntent = new Intent(currentActivity, RssActivity.class);
            coupnsIntent.putExtra("CompanyName", (String) null);
            coupnsIntent.putExtra("EMPLOYEEUSERID", (String) null);
            coupnsIntent.putExtra("EMPLOYEENAME", (String) null);
            coupnsIntent.putExtra("EMPLOYEEMAILID", (String) null);
            coupnsIntent.putExtra("UserId", userId);
            coupnsIntent.putExtra("FirstName", firstName);
            coupnsIntent.putExtra("LastName", lastName);
            coupnsIntent.putExtra("Logo", (String) null);
            coupnsIntent.putExtra("AddressId", (String) null);
            coupnsIntent.putExtra("KEY_COMPANYID", (String) null);
            coupnsIntent.putExtra("PAGECONTENT", pageFormat);
            coupnsIntent.putExtra("UserEmail", userEmail);
            coupnsIntent.putExtra("PageName", pageName);
            coupnsIntent.putExtra("AppId", appId);
            coupnsIntent.putExtra("LocationId", locationId);

            currentActivity.startActivity(coupnsIntent);
        } else if (pageTypeName.equalsIgnoreCase("Get Your Own App")) {

            final Intent coupnsIntent = new Intent(currentActivity, GetMyOwnMobileApp.class);
            coupnsIntent.putExtra("CompanyName", (String) null);
            coupnsIntent.putExtra("EMPLOYEEUSERID", (String) null);
            coupnsIntent.putExtra("EMPLOYEENAME", (String) null);
            coupnsIntent.putExtra("EMPLOYEEMAILID", (String) null);
            coupnsIntent.putExtra("UserId", userId);
            coupnsIntent.putExtra("FirstName", firstName);
            coupnsIntent.putExtra("LastName", lastName);
            coupnsIntent.putExtra("Logo", (String) null);
            coupnsIntent.putExtra("AddressId", (String) null);
            coupnsIntent.putExtra("UserEmail", userEmail);
            coupnsIntent.putExtra("KEY_COMPANYID", (String) null);
            coupnsIntent.putExtra("PAGECONTENT", pageFormat);
            coupnsIntent.putExtra("PageName", pageName);
            coupnsIntent.putExtra("AppId", appId);
            coupnsIntent.putExtra("LocationId", locationId);

            currentActivity.startActivity(coupnsIntent);
        } else if ((pageFormat.contains(companyServicesTag) && pageTypeName.equalsIgnoreCase("Html"))) {

            // Checked after the products marker, so Html content containing both markers never
            // reaches this branch.
            final Intent coupnsIntent = new Intent(currentActivity, CompanyServices.class);
            coupnsIntent.putExtra("CompanyName", (String) null);
            coupnsIntent.putExtra("EMPLOYEEUSERID", (String) null);
            coupnsIntent.putExtra("EMPLOYEENAME", (String) null);
            coupnsIntent.putExtra("EMPLOYEEMAILID", (String) null);
            coupnsIntent.putExtra("UserId", userId);
            coupnsIntent.putExtra("FirstName", firstName);
            coupnsIntent.putExtra("UserEmail", userEmail);
            coupnsIntent.putExtra("LastName", lastName);
            coupnsIntent.putExtra("Logo", (String) null);
            coupnsIntent.putExtra("AddressId", (String) null);
            coupnsIntent.putExtra("KEY_COMPANYID", (String) null);
            coupnsIntent.putExtra("PAGECONTENT", pageFormat);
            coupnsIntent.putExtra("PageName", pageName);
            coupnsIntent.putExtra("AppId", appId);
            coupnsIntent.putExtra("AppName", appName);
            coupnsIntent.putExtra("LocationId", locationId);
            currentActivity.startActivity(coupnsIntent);
        } else if (pageTypeName.equalsIgnoreCase("Coupons") || pageTypeName.equalsIgnoreCase("Special Offers")) {
            // PageType tells CompanyCoupons which of Coupons or Special Offers was chosen, since
            // both types share this screen.
            final Intent coupnsIntent = new Intent(currentActivity, CompanyCoupons.class);
            coupnsIntent.putExtra("CompanyName", (String) null);
            coupnsIntent.putExtra("EMPLOYEEUSERID", (String) null);
            coupnsIntent.putExtra("EMPLOYEENAME", (String) null);
            coupnsIntent.putExtra("EMPLOYEEMAILID", (String) null);
            coupnsIntent.putExtra("UserId", userId);
            coupnsIntent.putExtra("FirstName", firstName);
            coupnsIntent.putExtra("LastName", lastName);
            coupnsIntent.putExtra("Logo", (String) null);
            coupnsIntent.putExtra("AddressId", (String) null);
            coupnsIntent.putExtra("UserEmail", userEmail);
            coupnsIntent.putExtra("KEY_COMPANYID", (String) null);

            coupnsIntent.putExtra("PAGECONTENT", pageFormat);
            coupnsIntent.putExtra("PageType", pageTypeName);
            coupnsIntent.putExtra("PageName", pageName);
            coupnsIntent.putExtra("AppId", appId);
            coupnsIntent.putExtra("AppName", appName);
            coupnsIntent.putExtra("LocationId", locationId);
            currentActivity.startActivity(coupnsIntent);
        } else if (pageTypeName.equalsIgnoreCase("Re-Order")) {

            // Re-Order reuses CustomApp_Home with the My Orders name.
            final Intent reorderIntent = new Intent(currentActivity, CustomApp_Home.class);
            reorderIntent.putExtra("KEY_DUMMY", "My Orders");
            currentActivity.startActivity(reorderIntent);
        } else if (itemTypeName.equalsIgnoreCase("OrderType")) {

            // Reached only when no named page type matched and the entry is typed OrderType. The
            // entry's PageType is then the order type name, such as CurbSide.
            String orderType = "";
            // Names outside this list of eight service types go straight to the theme-based
            // screens without the app id check. Names in the list check app_id_lonestar first.
            // Both paths save Pickup as the OrderType. Example: CurbSide takes the second path,
            // while a name such as Takeout takes the first.
            if (!pageTypeName.equalsIgnoreCase("CurbSide") && !pageTypeName.equalsIgnoreCase("Inside the Restaurant") && !pageTypeName.equalsIgnoreCase("Drive Thru") && !pageTypeName.equalsIgnoreCase("Hotel Room") && !pageTypeName.equalsIgnoreCase("Theater Seat") && !pageTypeName.equalsIgnoreCase("Stadium Seat") && !pageTypeName.equalsIgnoreCase("Landmark") && !pageTypeName.equalsIgnoreCase("On-Premise Delivery")) {
                orderType = "Pickup";
                PreferenceUtils.saveStringPreference(currentActivity, "MenuOrderType", 0, "OrderType", orderType);


                SharedPreferences sharedPrefs = currentActivity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                String language = sharedPrefs.getString("MenuTheme", "");
                if (language.equalsIgnoreCase("Grid") || language.equalsIgnoreCase("Lists")) {

                    final Intent menuIntent = new Intent(currentActivity, MenuListsActivityOrder.class);
                    menuIntent.putExtra("CompanyName", (String) null);
                    menuIntent.putExtra("EMPLOYEEUSERID", (String) null);
                    menuIntent.putExtra("EMPLOYEENAME", (String) null);
                    menuIntent.putExtra("EMPLOYEEMAILID", (String) null);
                    menuIntent.putExtra("UserId", userId);
                    menuIntent.putExtra("FirstName", firstName);
                    menuIntent.putExtra("UserEmail", userEmail);
                    menuIntent.putExtra("LastName", lastName);
                    menuIntent.putExtra("Logo", (String) null);
                    menuIntent.putExtra("AddressId", (String) null);
                    menuIntent.putExtra("KEY_COMPANYID", (String) null);
                    menuIntent.putExtra("PageName", pageName);
                    menuIntent.putExtra("AppId", appId);
                    menuIntent.putExtra("LocationId", locationId);


                    currentActivity.startActivity(menuIntent);

                } else if (language.equalsIgnoreCase("GridWithoutListNames")) {

                    final Intent menuIntent = new Intent(currentActivity, MenuGridOrderActivity.class);
                    menuIntent.putExtra("CompanyName", (String) null);
                    menuIntent.putExtra("EMPLOYEEUSERID", (String) null);
                    menuIntent.putExtra("EMPLOYEENAME", (String) null);
                    menuIntent.putExtra("EMPLOYEEMAILID", (String) null);
                    menuIntent.putExtra("UserId", userId);
                    menuIntent.putExtra("FirstName", firstName);
                    menuIntent.putExtra("UserEmail", userEmail);
                    menuIntent.putExtra("LastName", lastName);
                    menuIntent.putExtra("Logo", (String) null);
                    menuIntent.putExtra("AddressId", (String) null);
                    menuIntent.putExtra("KEY_COMPANYID", (String) null);
                    menuIntent.putExtra("PageName", pageName);
                    menuIntent.putExtra("AppId", appId);
                    menuIntent.putExtra("LocationId", locationId);


                    currentActivity.startActivity(menuIntent);

                } else {


                    final Intent orderingIntent = new Intent(currentActivity, FoodOrdering.class);
                    orderingIntent.putExtra("CompanyName", (String) null);
                    orderingIntent.putExtra("EMPLOYEEUSERID", (String) null);
                    orderingIntent.putExtra("EMPLOYEENAME", (String) null);
                    orderingIntent.putExtra("EMPLOYEEMAILID", (String) null);
                    orderingIntent.putExtra("UserId", userId);
                    orderingIntent.putExtra("FirstName", firstName);
                    orderingIntent.putExtra("UserEmail", userEmail);
                    orderingIntent.putExtra("LastName", lastName);
                    orderingIntent.putExtra("Logo", (String) null);
                    orderingIntent.putExtra("AddressId", (String) null);
                    orderingIntent.putExtra("KEY_COMPANYID", (String) null);
                    orderingIntent.putExtra("PageName", pageName);
                    orderingIntent.putExtra("AppId", appId);
                    orderingIntent.putExtra("LocationId", locationId);

                    currentActivity.startActivity(orderingIntent);


                }
            } else {
                orderType = "Pickup";
                PreferenceUtils.saveStringPreference(currentActivity, "MenuOrderType", 0, "OrderType", orderType);

                if (currentActivity.getString(R.string.app_id).equalsIgnoreCase(currentActivity.getString(R.string.app_id_lonestar))) {

                    final Intent orderingIntent = new Intent(currentActivity, FoodOrderingLonestar.class);
                    orderingIntent.putExtra("CompanyName", (String) null);
                    orderingIntent.putExtra("EMPLOYEEUSERID", (String) null);
                    orderingIntent.putExtra("EMPLOYEENAME", (String) null);
                    orderingIntent.putExtra("EMPLOYEEMAILID", (String) null);
                    orderingIntent.putExtra("UserId", userId);
                    orderingIntent.putExtra("FirstName", firstName);
                    orderingIntent.putExtra("UserEmail", userEmail);
                    orderingIntent.putExtra("LastName", lastName);
                    orderingIntent.putExtra("Logo", (String) null);
                    orderingIntent.putExtra("AddressId", (String) null);
                    orderingIntent.putExtra("KEY_COMPANYID", (String) null);
                    orderingIntent.putExtra("PageName", pageName);
                    orderingIntent.putExtra("AppId", appId);
                    orderingIntent.putExtra("LocationId", locationId);

                    currentActivity.startActivity(orderingIntent);
                }
                else {


                    SharedPreferences sharedPrefs = currentActivity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                    String language = sharedPrefs.getString("MenuTheme", "");
                    if (language.equalsIgnoreCase("Grid") || language.equalsIgnoreCase("Lists")) {

                        final Intent menuIntent = new Intent(currentActivity, MenuListsActivityOrder.class);
                        menuIntent.putExtra("CompanyName", (String) null);
                        menuIntent.putExtra("EMPLOYEEUSERID", (String) null);
                        menuIntent.putExtra("EMPLOYEENAME", (String) null);
                        menuIntent.putExtra("EMPLOYEEMAILID", (String) null);
                        menuIntent.putExtra("UserId", userId);
                        menuIntent.putExtra("FirstName", firstName);
                        menuIntent.putExtra("UserEmail", userEmail);
                        menuIntent.putExtra("LastName", lastName);
                        menuIntent.putExtra("Logo", (String) null);
                        menuIntent.putExtra("AddressId", (String) null);
                        menuIntent.putExtra("KEY_COMPANYID", (String) null);
                        menuIntent.putExtra("PageName", pageName);
                        menuIntent.putExtra("AppId", appId);
                        menuIntent.putExtra("LocationId", locationId);


                        currentActivity.startActivity(menuIntent);

                    } else if (language.equalsIgnoreCase("GridWithoutListNames")) {

                        final Intent menuIntent = new Intent(currentActivity, MenuGridOrderActivity.class);
                        menuIntent.putExtra("CompanyName", (String) null);
                        menuIntent.putExtra("EMPLOYEEUSERID", (String) null);
                        menuIntent.putExtra("EMPLOYEENAME", (String) null);
                        menuIntent.putExtra("EMPLOYEEMAILID", (String) null);
                        menuIntent.putExtra("UserId", userId);
                        menuIntent.putExtra("FirstName", firstName);
                        menuIntent.putExtra("UserEmail", userEmail);
                        menuIntent.putExtra("LastName", lastName);
                        menuIntent.putExtra("Logo", (String) null);
                        menuIntent.putExtra("AddressId", (String) null);
                        menuIntent.putExtra("KEY_COMPANYID", (String) null);
                        menuIntent.putExtra("PageName", pageName);
                        menuIntent.putExtra("AppId", appId);
                        menuIntent.putExtra("LocationId", locationId);


                        currentActivity.startActivity(menuIntent);

                    } else {


                        final Intent orderingIntent = new Intent(currentActivity, FoodOrdering.class);
                        orderingIntent.putExtra("CompanyName", (String) null);
                        orderingIntent.putExtra("EMPLOYEEUSERID", (String) null);
                        orderingIntent.putExtra("EMPLOYEENAME", (String) null);
                        orderingIntent.putExtra("EMPLOYEEMAILID", (String) null);
                        orderingIntent.putExtra("UserId", userId);
                        orderingIntent.putExtra("FirstName", firstName);
                        orderingIntent.putExtra("UserEmail", userEmail);
                        orderingIntent.putExtra("LastName", lastName);
                        orderingIntent.putExtra("Logo", (String) null);
                        orderingIntent.putExtra("AddressId", (String) null);
                        orderingIntent.putExtra("KEY_COMPANYID", (String) null);
                        orderingIntent.putExtra("PageName", pageName);
                        orderingIntent.putExtra("AppId", appId);
                        orderingIntent.putExtra("LocationId", locationId);

                        currentActivity.startActivity(orderingIntent);


                    }
                }
            }
        } else if (pageTypeName.equalsIgnoreCase("Loyalty")) {
            // Loyalty reads the POINTS and MUNCHIES flags, each defaulting to NO. Both NO shows a
            // notice. POINTS YES opens Points and wins over MUNCHIES, and otherwise MUNCHIES YES
            // opens Munchies. Any other combination, such as POINTS empty and MUNCHIES NO, opens
            // nothing.
            SharedPreferences mPointsOrmunchiex2 = currentActivity.getSharedPreferences("POINTSORMUNCHIES", Context.MODE_PRIVATE);
            String pointsString = mPointsOrmunchiex2.getString("POINTS", "NO");
            String munchieString = mPointsOrmunchiex2.getString("MUNCHIES", "NO");

            if (pointsString.equalsIgnoreCase("NO") && munchieString.equalsIgnoreCase("NO")) {

                AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
                builder.setMessage("Loyalty not activated for this location");
                // Not cancelable, so only OK closes it, and OK also sets PageListAdapter5.enabled
                // back to true.
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        PageListAdapter5.enabled = true;
                        dialog.cancel();
                    }
                });
                AlertDialog alert = builder.create();
                // The message and button views are looked up after show, because AlertDialog
                // creates them when it is shown.
                alert.show();


                TextView messageText = (TextView) alert.findViewById(android.R.id.message);

                Button pbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                Button nbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);

                // Same px-to-dp conversion as the hour rows. Both buttons get the button size, and
                // the message gets its own size.
                int dpx = (int) (currentActivity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / currentActivity.getResources().getDisplayMetrics().density);

                pbutton.setTextSize(dpx);
                nbutton.setTextSize(dpx);

                int mdpx = (int) (currentActivity.getResources().getDimension(R.dimen.alertdialog_message_text_size) / currentActivity.getResources().getDisplayMetrics().density);

                messageText.setTextSize(mdpx);

                // The font name maps to the same asset paths as in onCreateView. An unrecognized
                // name passes a null path to FontUtil.applyTypeface.
                if (!fontStyle.equalsIgnoreCase("")) {

                    String dbfontPath = null;

                    if (fontStyle.equalsIgnoreCase("Arial")) {
                        dbfontPath = "fonts/arial.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                        dbfontPath = "fonts/courier new.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                        dbfontPath = "fonts/georgia regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                        dbfontPath = "fonts/times new roman regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                        dbfontPath = "fonts/Trebuchet MS.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                        dbfontPath = "fonts/verdana regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                        dbfontPath = "fonts/cambria.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        dbfontPath = "fonts/franklin gothic book.ttf";
                    }


                    FontUtil.applyTypeface(currentActivity, dbfontPath, pbutton, nbutton, messageText);

                }

            } else if (pointsString.equalsIgnoreCase("YES")) {
                final Intent pointsSun = new Intent(currentActivity, CustomApp_Home.class);
                pointsSun.putExtra("KEY_DUMMY", "Points");
                currentActivity.startActivity(pointsSun);

            } else if (munchieString.equalsIgnoreCase("YES")) {
                final Intent pointsSun = new Intent(currentActivity, CustomApp_Home.class);

                pointsSun.putExtra("KEY_DUMMY", "Munchies");
                currentActivity.startActivity(pointsSun);

            }

        } else if (RegexUtils.matches2("^http.*$", pageFormat) || pageTypeName.equalsIgnoreCase("Facebook") || pageTypeName.equalsIgnoreCase("LinkedIn") || pageTypeName.equalsIgnoreCase("Youtube") || pageTypeName.equalsIgnoreCase("Twitter") || pageTypeName.equalsIgnoreCase("Web") || pageTypeName.equalsIgnoreCase("Instagram")) {

            // Reached when the content is tested against the pattern ^http.*$ or the type is Web
            // or one of the social types. Empty content shows a dialog asking for the page URL
            // instead of opening anything.
            if (!pageFormat.equalsIgnoreCase("")) {
                // SocialNetwork receives only the content, the company name extra and the app
                // name, without the user extras.
                final Intent menuIntent = new Intent(currentActivity, SocialNetwork.class);
                menuIntent.putExtra("PAGECONTENT", pageFormat);
                menuIntent.putExtra("CompanyName", (String) null);
                menuIntent.putExtra("AppName", appName);
                currentActivity.startActivity(menuIntent);
            } else {

                AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
                // Cancelable, unlike the Loyalty notice, so Back also closes it.
                builder.setCancelable(true);


                builder.setMessage("Please Update your " + pageTypeName + " Page URL in Sample Portal website.");

                builder.setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });

                AlertDialog alert = builder.create();
                alert.show();

                // Styled the same way as the Loyalty notice, with the same sizes and font mapping.
                TextView messageText = (TextView) alert.findViewById(android.R.id.message);
                Button pbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                Button nbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);

                int dpx = (int) (currentActivity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / currentActivity.getResources().getDisplayMetrics().density);

                pbutton.setTextSize(dpx);
                nbutton.setTextSize(dpx);

                int mdpx = (int) (currentActivity.getResources().getDimension(R.dimen.alertdialog_message_text_size) / currentActivity.getResources().getDisplayMetrics().density);

                messageText.setTextSize(mdpx);

                if (!fontStyle.equalsIgnoreCase("")) {

                    String dbfontPath = null;

                    if (fontStyle.equalsIgnoreCase("Arial")) {
                        dbfontPath = "fonts/arial.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                        dbfontPath = "fonts/courier new.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                        dbfontPath = "fonts/georgia regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                        dbfontPath = "fonts/times new roman regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                        dbfontPath = "fonts/Trebuchet MS.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                        dbfontPath = "fonts/verdana regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                        dbfontPath = "fonts/cambria.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        dbfontPath = "fonts/franklin gothic book.ttf";
                    }


                    FontUtil.applyTypeface(currentActivity, dbfontPath, pbutton, nbutton, messageText);

                }

            }
        } else {

            // Pages whose content is only a bracketed placeholder are not opened
            boolean tagWrapped = PatternMatcher.matchesPattern(pageFormat, Pattern.compile("^<.>\\[.*]</.>$"));
            // The first pattern allows a single character between the angle brackets, so
            // <p>[Gallery]</p> counts as a placeholder while <div>[Gallery]</div> does not. The
            // second pattern matches content that is only bracketed text, such as [Gallery].
            boolean bracketed = PatternMatcher.matchesPattern(pageFormat, Pattern.compile("^\\[.*]$"));

            if (!tagWrapped && !bracketed) {

                // All other content opens DefualtClass with the content, the page and app details,
                // bgColor, the location and the user extras.
                final Intent defaultIntent = new Intent(currentActivity, DefualtClass.class);
                defaultIntent.putExtra("PAGECONTENT", pageFormat);
                defaultIntent.putExtra("PageName", pageName);
                defaultIntent.putExtra("CompanyName", (String) null);
                defaultIntent.putExtra("EMPLOYEEUSERID", (String) null);
                defaultIntent.putExtra("UserEmail", userEmail);
                defaultIntent.putExtra("EMPLOYEENAME", (String) null);
                defaultIntent.putExtra("EMPLOYEEMAILID", (String) null);
                defaultIntent.putExtra("UserId", userId);
                defaultIntent.putExtra("FirstName", firstName);
                defaultIntent.putExtra("LastName", lastName);
                defaultIntent.putExtra("Logo", (String) null);
                defaultIntent.putExtra("AddressId", (String) null);
                defaultIntent.putExtra("KEY_COMPANYID", (String) null);
                defaultIntent.putExtra("AppName", appName);
                defaultIntent.putExtra("AppId", appId);
                defaultIntent.putExtra("bgColor", bgColor);
                defaultIntent.putExtra("LocationId", locationId);

                currentActivity.startActivity(defaultIntent);
            }

        }
    }

    /**
     * Asks for fine location through Dexter and, once it is granted, checks the device location
     * settings with locationSettingsRequest. Both the grant and the denial re-enable the sign-in
     * and sign-up views and PageListAdapter5.enabled. settingsClient and locationSettingsRequest
     * must already have been set by onCreateView.
     */
    public static void requestLocationPermission() {

        Dexter.withActivity(currentActivity)

                .withPermission("android.permission.ACCESS_FINE_LOCATION")

                .withListener(new PermissionListener() {

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {

                        signInView.setEnabled(true);

                        signUpView.setEnabled(true);

                        PageListAdapter5.enabled = true;

                        // check for permanent denial of the permission

                        if (permissionDeniedResponse.isPermanentlyDenied()) {

                            // After a permanent denial, opens the application details settings
                            // screen, built through IntentFactory and IntentUtils for the package
                            // caltaDex.BusinessApp.UI.SoulWaffle with FLAG_ACTIVITY_NEW_TASK.
                            Intent intent = IntentFactory.newActionIntent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            IntentUtils.setUriAndFlags("package", "caltaDex.BusinessApp.UI.SoulWaffle", null, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
                            currentActivity.startActivity(intent);

                        }

                    }

                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {

                        signInView.setEnabled(true);

                        signUpView.setEnabled(true);

                        PageListAdapter5.enabled = true;

                        // Set before the settings check, so onResume and onPause manage updates
                        // from now on. A cancelled settings resolution turns it off again in
                        // onActivityResult.
                        isLocationEnabled = true;

                        Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(locationSettingsRequest);

                        // Listeners registered with an activity are removed when that activity
                        // stops, so a result that arrives after currentActivity has stopped is not
                        // delivered.
                        task.addOnSuccessListener(currentActivity, new LocationUpdatesStarter2());

                        task.addOnFailureListener(currentActivity, new ThirdLocationFailureListener());

                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                        // Continues straight to the system prompt without showing a rationale.
                        permissionToken.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Starts fused location updates with the shared request and callback, delivered on the calling
     * thread's Looper. onResume calls it on the main thread, so fixes arrive there. The completion
     * listener takes no action, whatever the outcome.
     */
    public static void requestLocationUpdates() {

        Task<Void> task = fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());

        task.addOnCompleteListener(currentActivity, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> completedTask) {
            }
        });
    }

    /**
     * Handles the location settings resolution result. REQUEST_CHECK_SETTINGS with RESULT_CANCELED
     * clears isLocationEnabled, so onResume will not request updates. Any other code or result
     * leaves the flag as the permission grant set it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {

            case REQUEST_CHECK_SETTINGS:

                if (resultCode == Activity.RESULT_CANCELED) {

                    isLocationEnabled = false;

                }

                break;

        }


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Handler for address messages. message.what 1 carries a Bundle with the address parts, and
     * any other code is ignored. It composes HomeFragment9.address, then either shows a toast for
     * the failure text or launches directions in the maps app and stops location updates.
     */
    public static class AddressHandler extends Handler {


        @Override
        public void handleMessage(Message message) {
            // Holds the bundle's address text, which decides below whether anything happens. The
            // composed address goes to the static field instead.
            String address = null;
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    address = bundle.getString("address");
                    String city = bundle.getString("city");
                    String state = bundle.getString("state");
                    String localaddress = bundle.getString("localaddress");
                    String zipcode = bundle.getString("zipcode");
                    String country = bundle.getString("country");

                    // Built from localaddress, city, state and zipcode, separated by a comma and a
                    // space. country is read but left out. Parts A, B, C and D give A, B, C, D,
                    // and a missing key adds the text null.
                    HomeFragment9.address = localaddress + ", " + city + ", " + state + ", " + zipcode;
                    break;
                default:
                    address = null;
            }
            if (!TextUtils.isEmpty(address)) {
                // The exact failure text, compared ignoring case, shows a retry toast instead of
                // directions.
                if (address.equalsIgnoreCase("Unable to get address for this lat-long.")) {

                    ToastHelper.show(currentActivity, "Unable to get address, Please try again.", fontStyle);

                } else {

                    // Show directions from the current address to the location in google maps

                    String url = "http://maps.google.com/maps?saddr=" + Uri.encode(HomeFragment9.address)
                            + "&daddr=" + Uri.encode(HomeFragment9.locationAddress);

                    // Uri.encode escapes the spaces and commas in both addresses. saddr is the
                    // composed current address, and daddr is the locationAddress stored from the
                    // Directions request.
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));

                    // The explicit component means only the maps app handles the intent.
                    // openPageActivity checked that this package is installed before asking for
                    // permission.
                    intent.setClassName("com.google.android.apps.maps",
                            "com.google.android.maps.MapsActivity");

                    currentActivity.startActivity(intent);

                    // Updates stop after the maps launch, and resuming no longer restarts them
                    // (each fix would open maps again).
                    if (HomeFragment9.isLocationEnabled) {

                        fusedLocationClient.removeLocationUpdates(locationCallback);
                        HomeFragment9.isLocationEnabled = false;
                    }

                }
            }
        }
    }
}
