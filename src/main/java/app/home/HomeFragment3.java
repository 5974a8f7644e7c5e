/*
 * Shows a home screen with one order button for the first saved page and a two-column grid for the
 * others, and opens whichever page is chosen. openPage finds the page in a saved list, copies it
 * into static fields and sends one or two service requests. responseListener1 routes each reply by
 * its action name to a handler that saves it to SharedPreferences or static fields; the
 * menu-colour and address handlers then call requestPageSettings, whose reply leads to
 * navigateToPage starting the matching screen. Directions pages instead go through a location
 * permission and settings check, and AddressHandler opens the maps route. Nearly all state is
 * static and shared across these steps.
 */
package app.home;

import app.menu.AppSettings;
import app.menu.AnimationHelper;
import app.menu.FontUtil;
import app.menu.IntentFactory;
import app.menu.IntentUtils;
import app.menu.LatitudeChecker;
import app.menu.LocationRequestUtils;
import app.menu.LongitudeChecker;
import app.menu.PatternMatcher;
import app.menu.PreferenceUtils;
import app.menu.RegexUtils;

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
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.location.LocationRequest;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import app.menu.ButtonBackgroundHelper;
import app.menu2.ButtonStyler;
import app.menu2.PageListAdapter4;

import com.google.gson.Gson;
import app.mapui.GridSpacingDecoration;
import app.mapui.LoadingDialog;
import network.GeneralSettingsRequest;
import network.ResponseListener;
import network.ServiceRequest;
import app.alerts.ToastHelper;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.gson.reflect.TypeToken;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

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
import caltaDex.BusinessApp.UI.SoulWaffle.GetMyOwnMobileApp;
import caltaDex.BusinessApp.UI.SoulWaffle.HoursActivity;
import caltaDex.BusinessApp.UI.SoulWaffle.ImageActivity;
import caltaDex.BusinessApp.UI.SoulWaffle.MenuActivity;
import caltaDex.BusinessApp.UI.SoulWaffle.NotificationList;
import caltaDex.BusinessApp.UI.SoulWaffle.Preferences;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.UI.SoulWaffle.RestaurantCareers;
import caltaDex.BusinessApp.UI.SoulWaffle.RssActivity;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * onCreate caches styling, user and location values into static fields before any view exists;
 * onCreateView then builds the view from them, loads the page list and may open a page at once.
 * The static methods run later from request replies, so they rely on what these two lifecycle
 * methods stored.
 */
public class HomeFragment3 extends Fragment
{

    /**
     * Private preferences file that onCreate and onCreateView read the home template's colours,
     * fonts, titles and ids from; nothing in this class writes to it.
     */
    public static final String PREFS_NAME = "Homesettings";

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Static page state shared by openPage, the reply handlers and navigateToPage. openPage writes
     * pageId, pageName, pageType, pageTypeLabel and pageContent, and the replies that arrive later
     * read them back, so a second openPage before the first chain ends changes what the first
     * navigation uses. The menu colour fields are overwritten by each saveMenuColors reply.
     */
    public static String currentPage, appName, tabColor,bgColor,evenRowColor, evenRowTextColor, oddRowTextColor, oddRowColor, pageTypeLabel, sectionBarTextColor , sectionBarColor , menuTheme = "",
            firstName,firstPageType,firstPageName, itemPriceFont , pageContent,pageType , pageName,buttonHighlightColor, pageId, userId, lastName, userEmail,itemDivideColor, menuButtonBgColor, menuButtonTextColor, itemPriceColor;
    /**
     * fontPath keeps the asset path from the last onCreateView whose button font matched a listed
     * name. selectedLocationId goes into service requests, destinationAddress is built by
     * saveRestaurantAddress and fullAddress by AddressHandler, and those two together form the
     * maps route.
     */
    public static String fontPath, selectedLocationId, currentPageId, buttonFontStyle,headerFontStyle, fullAddress, destinationAddress, appId, foreColor;
    /**
     * Context for every static method here, used for preferences, dialogs and starting screens;
     * onCreateView and openPage set it, so a static call made before either has run has no
     * Activity to work with.
     */
    public static Activity activity;
    /**
     * After loadIcons this holds the saved home page list without its first entry, and the grid
     * adapter is given this same list object.
     */
    public static ArrayList<HashMap<String,String>> iconItems=new ArrayList<HashMap<String,String>>();
    public static Typeface Font;
    /**
     * The single order button, bound in onCreateView. Its text and target come from the first
     * saved page; a tap disables it, and onPause, the permission callbacks and the retry dialog's
     * back key enable it again.
     */
    public static Button OrderNow;
    public static String locationId ,buttonTextColor, buttonShadowColor, buttonOpacity;
    /**
     * Option colours from the last saveMenuColors reply, trimmed, or empty when the reply left
     * them null.
     */
    public static String optionBgColor,optionTextColor;

    /**
     * Markers searched for inside Html page content: navigateToPage opens the products screen when
     * the content holds the first and the services screen when it holds the second, checking
     * products first.
     */
    public static String companyProductsTag = "[CompanyProducts]";
    public static String companyServicesTag = "[CompanyServices]";
    /**
     * When true, onCreateView opens the page named by its arguments straight away, unless the
     * CURRENT argument is the word CURRENT.
     */
    public static boolean autoNavigate = true;

    /**
     * Grid of the saved pages after the first, bound in onCreateView and filled by loadIcons with
     * a two-column layout.
     */
    public static RecyclerView dynamicList;

    /**
     * Built in onCreateView; requestLocationPermission uses it to check the device's location
     * settings once permission is granted.
     */
    public static SettingsClient mSettingsClient;

    /**
     * Boxed flag that is null until onCreateView sets it to false. onStart and onResume unbox it,
     * which works because a fragment's view is created before it starts. It becomes true when
     * fine-location permission is granted and false again once the maps route has opened or a
     * request-code-100 result is cancelled.
     */
    public static Boolean mLocationGranted;

    /**
     * Last known location read by checkLocationChanged.
     */
    public static Location mCurrentLocation;


    /**
     * Hands off to LocationLookupRunnable on the UI thread when a current location exists and at
     * least one of its coordinates passes the checker classes' non-empty test; with no location
     * nothing happens. activity must already be set.
     */
    public static void checkLocationChanged()
    {
        if (mCurrentLocation != null)
        {
            if (!LatitudeChecker.isLatitudeEmpty(mCurrentLocation) || !LongitudeChecker.isLongitudeEmpty(
                mCurrentLocation))
            {
                // runOnUiThread runs the task at once when called on the UI thread and otherwise
                // posts it to that thread.
                activity.runOnUiThread(new LocationLookupRunnable());
            }
        }
    }

    /**
     * Finds the page whose PageType and PageName equal the given values and starts the request
     * chain that ends in navigateToPage; the first matching entry wins. check picks the list
     * searched. Example: openPage("Hours", "Our Hours", a, "Home") finds that entry in the home
     * list, goes to the else branch below, sends the page settings request, and its reply later
     * starts HoursActivity. With no match the hud is dismissed and nothing opens.
     */
    public static void openPage(String pageTypeName, String pageNameValue, Activity mActivity, String check) {
        AppController.showProgressHud(activity);
        boolean pageOpen = false;
        String value="";
        activity = mActivity;
        ArrayList<HashMap<String,String>> arrayParams;
        SharedPreferences settings1 = PreferenceManager.getDefaultSharedPreferences(mActivity);
        // Home and any unknown check value both read LISTICONS, so only the word Navigation, in
        // any case, switches to the navigation-menu list.
        if(check.equalsIgnoreCase("Home")){
            value = settings1.getString("LISTICONS", null);
        }
        else{
            if(check.equalsIgnoreCase("Navigation")){
                value = settings1.getString("LISTICONSNAVIGATIONMENU", null);
            }
            else{
                value = settings1.getString("LISTICONS", null);

            }


        }
        // Gson rebuilds the list of string maps saved as JSON; the chosen key must hold such a
        // list, because the loop below reads its size directly.
        arrayParams = new Gson().fromJson(value,
            new TypeToken<ArrayList<HashMap<String, String>>>()
            {
            }.getType());

        // The four page fields are written for every entry scanned, so with no match they are left
        // holding the last entry's values; the matched branch writes them again together with
        // pageContent.
        for (int i=0; i< arrayParams.size();  i++){
            pageId = arrayParams.get(i).get("PageId");
            pageName = arrayParams.get(i).get("PageName");
            pageType = arrayParams.get(i).get("PageType");
            pageTypeLabel = arrayParams.get(i).get("Type");

            // Each scanned entry needs PageType and PageName, since equals is called on them; this
            // match is case-sensitive, unlike the case-insensitive checks that follow.
            if (pageType.equals(pageTypeName) && pageName.equals(pageNameValue))
            {
                pageOpen = true;
                pageContent = arrayParams.get(i).get("PageContent");
                pageId = arrayParams.get(i).get("PageId");
                pageName = arrayParams.get(i).get("PageName");
                pageType = arrayParams.get(i).get("PageType");
                pageTypeLabel = arrayParams.get(i).get("Type");
                break;
            }
        }
        if (pageOpen == true)
        {
            // Menu and ordering pages, and any entry whose Type label is OrderType, need the
            // location's order types and the menu branding colours before navigating, so both
            // requests are sent.
            if (pageType.equalsIgnoreCase("Menu") ||
                pageType.equalsIgnoreCase("Order") ||
                pageType.equalsIgnoreCase("Order Pickup") ||
                pageType.equalsIgnoreCase("Order Delivery") ||
                pageTypeLabel.equalsIgnoreCase("OrderType"))
            {
                try
                {
                    // Asks for the location's order types; the reply goes to handlePickupSettings,
                    // which only records an order type and does not continue the chain toward
                    // navigation.
                    JSONObject params = new JSONObject();
                    params.put("LocationId", selectedLocationId);
                    params.put("Action", "GetAllOrderTypes");
                    new ServiceRequest()
                    .send(responseListener1, params,
                        "RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY",
                        "GetAdvancedPickupSettingsByLocationId");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                try
                {
                    /*
                      request get colors values to load them in Menu Themes
                     */
                    String urlJsonObj =
                        "RestaurantAppService.svc/Json/GetMenuBrandingFeatures?APIKEY=YOUR_API_KEY&AppId=" + appId
                            + "&LocationId=" + selectedLocationId
                            + "&Platforms=CustomApp"
                            + "&ActionType=munchem";
                    // This reply goes to saveMenuColors, which stores the colours and then calls
                    // requestPageSettings, so this second request is the one that carries the
                    // chain on to navigation.
                    new GeneralSettingsRequest()
                    .send(responseListener1, urlJsonObj, "GetMenuColorsByAppId");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (pageType.equalsIgnoreCase("Directions"))
            {

                // Directions first fetches the location's address so saveRestaurantAddress can
                // fill destinationAddress before page settings are requested.
                JSONObject params = new JSONObject();
                try
                {
                    params.put("LocationId", selectedLocationId);
                    new ServiceRequest()
                    .send(responseListener1, params,
                        "RestaurantAppService.svc/json/RestaurantLocationAddressByLocationId?APIKEY=YOUR_API_KEY",
                        "RestaurantLocationAddressByLocationId");
                } catch (Exception e) {
                e.printStackTrace();
            }

            } else
            {
                // Every other page type goes straight to the page settings request, whose reply
                // leads to navigateToPage.
                requestPageSettings();
            }
        }
        else
        {
            // Covers the no-match case: the hud shown at the top is closed here, since no reply
            // will come back to close it.
            AppController.dismissProgressHud();
        }
    }

    /**
     * Picks one order type from the location's list and stores it in AppSettings and the ORDERTYPE
     * preference, stopping at the first entry that applies. Entries with an empty
     * CustomOrderTypeName are skipped. A name equal to the current pageType applies whatever its
     * Id; any other name must carry the fixed Id string below, and then applies only as Delivery
     * on an Order Delivery page or as a non-delivery, non-shipping type on an Order Pickup page.
     * If nothing applies, nothing is changed.
     */
    public static void handlePickupSettings(JSONObject response)
    {
        AppSettings.instance();
        try
        {
            String PickArray = "PickUpAdvancedSettingsByLocationId";
            JSONArray key1 = response.getJSONArray(PickArray);
            // An empty list leaves the stored order type as it was.
            if (key1.length() != 0)
            {
                for (int j = 0; j < key1.length(); j++)
                {
                    JSONObject explrObject = key1.getJSONObject(j);
                    String customOrdererTypeName = "";
                    // A missing or empty field falls back to an empty string, so the checks below
                    // test emptiness rather than presence.
                    if (explrObject.has("CustomOrderTypeName") &&
                        !TextUtils.isEmpty(
                            explrObject.getString("CustomOrderTypeName")))
                    {
                        customOrdererTypeName =
                            explrObject.getString("CustomOrderTypeName");
                    }

                    String orderTypeId = "";
                    if (explrObject.has("Id") &&
                        !TextUtils.isEmpty(explrObject.getString("Id")))
                    {
                        orderTypeId = explrObject.getString("Id");
                    }

                    if (!TextUtils.isEmpty(customOrdererTypeName))
                    {

                        // Example: on a page whose type is Curbside, an entry named curbside
                        // matches here regardless of its Id and is stored as a PickUp order type,
                        // then the method returns.
                        if (customOrdererTypeName.equalsIgnoreCase(pageType))
                        {
                            AppSettings.instance();
                            SharedPreferences mPref =
                                activity.getSharedPreferences("ORDERTYPE",
                                    Context.MODE_PRIVATE);
                            SharedPreferences.Editor mEditor = mPref.edit();
                            mEditor.putString("ORDERTYPE", "PickUp");
                            mEditor.apply();

                            AppSettings.orderTypeName = customOrdererTypeName;
                        }
                        else
                        {
                            // For names that differ from the page type, only entries whose Id
                            // equals this string go on to the page-specific checks; any other Id
                            // skips to the next entry.
                            if (!orderTypeId.equalsIgnoreCase(
                                "00000000-0000-0000-0000-000000000000"))
                            {
                                continue;
                            }
                            // On an Order Delivery page only an entry named Delivery is acted on;
                            // every other entry is skipped by the continue below.
                            if (pageType.equalsIgnoreCase("Order Delivery"))
                            {
                                if (customOrdererTypeName.equalsIgnoreCase("Delivery"))
                                {
                                    AppSettings.instance();

                                    // A delivery order type is recorded only when AppSettings
                                    // already holds a delivery address; without one, the stored
                                    // type and both AppSettings fields are cleared so no earlier
                                    // type remains.
                                    if (AppSettings.deliveryAddress != null)
                                    {
                                        SharedPreferences mPref =
                                            activity.getSharedPreferences(
                                                "ORDERTYPE", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor mEditor = mPref.edit();
                                        mEditor.putString(
                                            "ORDERTYPE", "Delivery");
                                        mEditor.apply();
                                        AppSettings.orderTypeName = customOrdererTypeName;
                                        AppSettings.orderTypeId = orderTypeId;
                                    } else
                                    {
                                        SharedPreferences mPref =
                                            activity.getSharedPreferences(
                                                "ORDERTYPE", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor mEditor = mPref.edit();
                                        mEditor.putString("ORDERTYPE", "");
                                        mEditor.apply();
                                        AppSettings.orderTypeName = null;
                                        AppSettings.orderTypeId = null;
                                    }

                                    // Whatever the address outcome, MenuOrderType is wiped and set
                                    // to Delivery with commit, and the method returns before the
                                    // shared orderTypeId assignment below, which would otherwise
                                    // overwrite the null just set.
                                    SharedPreferences preferences2 =
                                        activity.getSharedPreferences("MenuOrderType",
                                            Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor2 = preferences2.edit();
                                    editor2.clear();
                                    editor2.commit();
                                    editor2.putString("OrderType", "Delivery");
                                    editor2.commit();
                                    return;
                                }
                                continue;
                            }
                            // only pickup order types apply to a pickup page
                            if (!pageType.equalsIgnoreCase("Order PickUp") ||
                                customOrdererTypeName.equalsIgnoreCase("Delivery") ||
                                customOrdererTypeName.equalsIgnoreCase("Shipping"))
                            {
                                continue;
                            }
                            // Example: page Order Pickup with entries Delivery then Pickup, both
                            // carrying the fixed Id: Delivery is skipped by the check above,
                            // Pickup reaches here and is stored as a PickUp type.
                            SharedPreferences mPref =
                                activity.getSharedPreferences("ORDERTYPE",
                                    Context.MODE_PRIVATE);
                            SharedPreferences.Editor mEditor = mPref.edit();
                            mEditor.putString("ORDERTYPE", "PickUp");
                            mEditor.apply();

                            AppSettings.instance();
                            AppSettings.orderTypeName = customOrdererTypeName;
                        }
                        // Reached from the name-match branch and the pickup branch, and both then
                        // return, so at most one entry is stored per reply.
                        AppSettings.orderTypeId = orderTypeId;
                        return;
                    }
                }
            }
        }
        catch (Exception e)
        {
            // A reply without the expected array is only logged, and the earlier order type stays
            // in place.
            e.printStackTrace();
        }
    }

    /**
     * One listener for every request in this class. It picks the handler from the action string
     * each request was sent with, ignores actions it does not know, and logs any exception a
     * handler throws instead of letting it propagate.
     */
    public static ResponseListener responseListener1 = new ResponseListener() {
        @Override
        public void onResponse(JSONObject response, String action) {
            try {
                if (action.equalsIgnoreCase("GetMenuColorsByAppId")) {
                    saveMenuColors(response);
                } else if (action.equalsIgnoreCase("GetPageSettingsByPageType")) {
                    savePageStyles(response);
                } else if (action.equalsIgnoreCase("RestaurantLocationAddressByLocationId")) {
                    saveRestaurantAddress(response);
                } else if (action.equalsIgnoreCase("GetAdvancedPickupSettingsByLocationId")) {
                    handlePickupSettings(response);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        // An error reply dismisses the progress hud that openPage showed.
        @Override
        public void onError()
        {
            AppController.dismissProgressHud();
        }
    };



    /**
     * Replaces the MenuColorssettings1 preferences with the reply's branding and then asks for
     * page settings. The file is cleared and committed first, so colours from an earlier location
     * never mix with new ones. Length always records the row count; the colour keys are written
     * only when there is at least one row, and with several rows each field ends with the last
     * row's value. Example: two rows with MobileItemTheme Grid and Lists store MenuTheme as Lists.
     */
    public static void saveMenuColors(JSONObject response) {

        try {
            SharedPreferences preferences1 = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor1 = preferences1.edit();
            editor1.clear();
            editor1.commit();
            String Key1 = "MenuBrandingList";
            JSONArray key1 = response.getJSONArray(Key1);
            // With no rows only Length, as 0, is stored, so later reads of MenuTheme get their
            // empty default and navigateToPage opens the plain ordering or menu screen.
            if (key1.length() == 0) {
                String.valueOf(key1.length());
                editor1.putInt("Length", key1.length());
                editor1.commit();
            } else {
                String.valueOf(key1.length());
                editor1.putInt("Length", key1.length());
                editor1.commit();
                for (int i = 0; i < key1.length(); i++) {
                    JSONObject explrObject = key1.getJSONObject(i);
                    // Each value is trimmed and a JSON null becomes an empty string; the values
                    // also stay in the public static fields after this method returns.
                    if (!explrObject.isNull("EvenRowColor") && !TextUtils.isEmpty("EvenRowColor")) {
                        evenRowColor = explrObject.getString("EvenRowColor").trim();
                    } else {
                        evenRowColor = "";
                    }
                    if (!explrObject.isNull("EvenRowTextColor") && !TextUtils.isEmpty("EvenRowTextColor")) {
                        evenRowTextColor = explrObject.getString("EvenRowTextColor").trim();
                    } else {
                        evenRowTextColor = "";
                    }
                    if (!explrObject.isNull("OddRowColor") && !TextUtils.isEmpty("OddRowColor")) {
                        oddRowColor = explrObject.getString("OddRowColor").trim();
                    } else {
                        oddRowColor = "";
                    }
                    if (!explrObject.isNull("OddRowTextColor") && !TextUtils.isEmpty("OddRowTextColor")) {
                        oddRowTextColor = explrObject.getString("OddRowTextColor").trim();
                    } else {
                        oddRowTextColor = "";
                    }
                    if (!explrObject.isNull("SectionBarColor") && !TextUtils.isEmpty("SectionBarColor")) {
                        sectionBarColor = explrObject.getString("SectionBarColor").trim();
                    } else {
                        sectionBarColor = "";
                    }
                    if (!explrObject.isNull("SectionBarTextColor") && !TextUtils.isEmpty("SectionBarTextColor")) {
                        sectionBarTextColor = explrObject.getString("SectionBarTextColor").trim();
                    } else {
                        sectionBarTextColor = "";
                    }
                    if (!explrObject.isNull("MobileItemTheme") && !TextUtils.isEmpty("MobileItemTheme")) {
                        menuTheme = explrObject.getString("MobileItemTheme").trim();
                    } else {
                        menuTheme = "";
                    }
                    if (!explrObject.isNull("OptionBgColor") && !TextUtils.isEmpty("OptionBgColor")) {
                        optionBgColor = explrObject.getString("OptionBgColor").trim();
                    } else {
                        optionBgColor = "";
                    }
                    if (!explrObject.isNull("OptionTextColor") && !TextUtils.isEmpty("OptionTextColor")) {
                        optionTextColor = explrObject.getString("OptionTextColor").trim();
                    } else {
                        optionTextColor = "";
                    }
                    if (!explrObject.isNull("ButtonBgColor") && !TextUtils.isEmpty("ButtonBgColor")) {
                        menuButtonBgColor = explrObject.getString("ButtonBgColor").trim();
                    } else {
                        menuButtonBgColor = "";
                    }
                    if (!explrObject.isNull("ButtonTextColor") && !TextUtils.isEmpty("ButtonTextColor")) {
                        menuButtonTextColor = explrObject.getString("ButtonTextColor").trim();
                    } else {
                        menuButtonTextColor = "";
                    }
                    if (!explrObject.isNull("ItemPriceColor") && !TextUtils.isEmpty("ItemPriceColor")) {
                        itemPriceColor = explrObject.getString("ItemPriceColor").trim();
                    } else {
                        itemPriceColor = "";
                    }
                    if (!explrObject.isNull("ItemPriceFont") && !TextUtils.isEmpty("ItemPriceFont")) {
                        itemPriceFont = explrObject.getString("ItemPriceFont").trim();
                    } else {
                        itemPriceFont = "";
                    }
                    if (!explrObject.isNull("ItemDivideColor") && !TextUtils.isEmpty("ItemDivideColor")) {
                        itemDivideColor = explrObject.getString("ItemDivideColor").trim();
                    } else {
                        itemDivideColor = "";
                    }
                }

                // The keys OptionBGColor and ButtonBGColor differ in case from the JSON names they
                // come from, so readers must use the spelling written here.
                editor1.putString("EvenRowColor", evenRowColor);
                editor1.putString("EvenRowTextColor", evenRowTextColor);
                editor1.putString("OddRowColor", oddRowColor);
                editor1.putString("OddRowTextColor", oddRowTextColor);
                editor1.putString("SectionBarColor", sectionBarColor);
                editor1.putString("SectionBarTextColor", sectionBarTextColor);
                editor1.putString("MenuTheme", menuTheme);
                editor1.putString("OptionBGColor", optionBgColor);
                editor1.putString("OptionTextColor", optionTextColor);
                editor1.putString("ButtonTextColor", menuButtonTextColor);
                editor1.putString("ButtonBGColor", menuButtonBgColor);
                editor1.putString("ItemPriceColor", itemPriceColor);
                editor1.putString("ItemPriceFont", itemPriceFont);
                editor1.putString("ItemDivideColor", itemDivideColor);
                editor1.commit();
            }
            // Runs after both the empty and non-empty cases but not after a JSONException, so a
            // reply without MenuBrandingList stops the chain here.
            requestPageSettings();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Splits the saved home page list: the first entry gives the order button its text and the
     * firstPage fields its click opens, and the rest become the grid. Example: five stored entries
     * give the button entry 0 and a grid of four. A missing or unreadable list counts as empty,
     * leaving the button text unchanged and the grid empty. OrderNow and dynamicList must already
     * be bound, as onCreateView does before calling it.
     */
    public void loadIcons()
    {
        SharedPreferences prefs;
        String str="";
        try
        {
            // The list is emptied before the read, so if Gson throws below the grid is built from
            // an empty list rather than the previous entries.
            iconItems.clear();
            prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            str = prefs.getString("LISTICONS",null);
            iconItems = new Gson().fromJson(str,
                new TypeToken<ArrayList<HashMap<String, String>>>() {
                }.getType());
            // Gson returns null when the preference is absent, and the loops below need a list.
            if (iconItems == null) {
                iconItems = new ArrayList<HashMap<String, String>>();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList<HashMap<String, String>> arrayItems2=new ArrayList<HashMap<String, String>>();
        ArrayList<HashMap<String, String>> arrayItems3=new ArrayList<HashMap<String, String>>();

        // Entry 0 also supplies pageTypeLabel, so that static field reflects the button's page
        // until openPage overwrites it.
        for (int i=0;i<iconItems.size();i++)
        {
            if (i == 0)
            {
                OrderNow.setText(iconItems.get(i).get(("PageName")));
                firstPageType = iconItems.get(i).get("PageType");
                firstPageName = iconItems.get(i).get(("PageName"));
                pageTypeLabel = iconItems.get(i).get("Type");

            } else {
                arrayItems2.add(iconItems.get(i));

            }

        }

        // The remaining entries are copied into fresh lists before returning to iconItems, so
        // iconItems ends up as the Gson list holding only entries 1 onward.
        for(int i=0;i<arrayItems2.size();i++)
        {
            arrayItems3.add(arrayItems2.get(i));
        }
        iconItems.clear();
        iconItems.addAll(arrayItems3);

        // The adapter gets the home colours and fonts read in onCreate; PageListAdapter4.enabled
        // is set back to true in onPause, the permission callbacks and the Loyalty dialog.
        PageListAdapter4 adapter = new PageListAdapter4(
            getActivity(), iconItems, foreColor, headerFontStyle, tabColor, buttonTextColor, buttonFontStyle);
        dynamicList.setAdapter(adapter);
    }

    /**
     * Reads the page to open from the fragment arguments and caches the home styling, the
     * signed-in user's details and the selected location in static fields before the view is
     * built. The arguments must be present, because CURRENT and CURRENT_ID are read below without
     * a null check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }

        // CURRENT holds a page type, or the word CURRENT to stay on the home screen; CURRENT_ID is
        // later compared with a page's PageName in openPage.
        currentPage = getArguments().getString("CURRENT");
        currentPageId = getArguments().getString("CURRENT_ID");

        // Restore preferences
        SharedPreferences settings = getActivity().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        settings.getString("HeaderFontStyle", "");
        settings.getString("BgImage", "");
        settings.getString("CheckTables", "");
        settings.getString("BGImageOpacity", "");
        // The empty default keeps these strings non-null, which the equalsIgnoreCase checks in
        // onCreateView need when a key was never saved.
        foreColor = settings.getString("ForeColor","");
        bgColor = settings.getString("bgColor", "");


        settings.getString("Title", "");
        settings.getString("IconsEnable", "");
        settings.getString("HeaderTextColor","");

        headerFontStyle = settings.getString("FontStyle", "");
        tabColor = settings.getString("TabColor","");
        buttonFontStyle = settings.getString("ButtonFontStyle","");
        buttonTextColor = settings.getString("ButtonTextColor","");
        appId = settings.getString("AppId", "");
        settings.getString("CompanyId", "");
        appName = settings.getString("AppName","");
        settings.getString("ThemeStyle","");

        buttonShadowColor= settings.getString("ButtonShadowColor", "");
        buttonOpacity= settings.getString("ButtonOpacity", "");
        buttonHighlightColor=settings.getString("ButtonHighlightColor", "");



        // Sign-in state decides which user fields every screen started by navigateToPage receives:
        // only Usertrue loads stored values, while Emptrue, an empty value or anything else leaves
        // all four null.
        SharedPreferences prefs1 = getActivity().getSharedPreferences("Signindetails",Context.MODE_PRIVATE);
        String signinval = prefs1.getString("signinval", "");

        if (signinval.equalsIgnoreCase("Emptrue"))
        {
            userId = null;
            firstName = null;
            lastName = null;
            userEmail = null;
        }
        else
        if(signinval.equalsIgnoreCase("Usertrue")) {
            SharedPreferences prefs = this.getActivity().getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE);
            userId = prefs.getString("UserId", "");
            firstName = prefs.getString("FirstName", "");
            lastName = prefs.getString("LastName", "");
            userEmail = prefs.getString("UserEmail", "");
        }
        else
        {
            userId = null;
            firstName = null;
            lastName = null;
            userEmail = null;
        }

        // Both location fields come from the same key: selectedLocationId goes into service
        // requests and locationId into intent extras.
        SharedPreferences pref = getActivity().getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
        locationId =pref.getString("locationid", "");
        selectedLocationId =pref.getString("locationid", "");
    }

    /**
     * Location client and callback built in onCreateView; onResume requests updates through them
     * while mLocationGranted is true, and startLocationUpdates removes them.
     */
    public static FusedLocationProviderClient mFusedLocationClient;

    public static LocationCallback mLocationCallback;

    /*
        It is used to determine the frequency of updates
     */
    public static LocationRequest mLocationRequest;

    /**
     * Settings check built from the request list in onCreateView; requestLocationPermission hands
     * it to mSettingsClient after permission is granted.
     */
    public static LocationSettingsRequest mLocationSettingsRequest;

    /**
     * Builds the home view, sets up the location objects and the order button, loads the page list
     * and may open a page at once. Each call rebinds the static OrderNow, dynamicList and activity
     * to the new view and Activity, so the static methods always act on the latest one.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

        View v = ViewInflater.inflate(inflater, R.layout.template17, container, false);

        SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(getActivity());
        prefs.getInt("SEARCHCOUNT", 0);

        String company_name = prefs.getString("LOCATIONNAME","");
        // The title lives in the host Activity's toolbar, so that layout must contain a toolbar
        // with a Title view; HeaderTitle wins and the saved location name is used when it is
        // empty.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView dtext = (TextView) toolbar.findViewById(R.id.Title);

        SharedPreferences settings = getActivity().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String title = settings.getString("HeaderTitle","");
        if (!TextUtils.isEmpty(title))
        {
            dtext.setText(title);
        }else
        {
            dtext.setText(company_name);
        }

        RelativeLayout relativeLayout = (RelativeLayout) v.findViewById(R.id.main_layout);
        OrderNow = (Button) v.findViewById(R.id.OrderNow);
        dynamicList = (RecyclerView) v.findViewById(R.id.recyclerlist);
        ImageView logo=(ImageView)v.findViewById(R.id.Applogo);

        SharedPreferences preff1 = getActivity().getSharedPreferences("MyTheme1", Context.MODE_PRIVATE);
        String Logoinfo = preff1.getString("AppIcon", "");

        // Both Glide caches are skipped, so the icon is fetched again each time the view is built
        // and a changed image under the same address still shows.
        RequestBuilder<Drawable> request = Glide.with(getActivity())
            .load(Logoinfo)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true);
        request.into(logo);

        // Set before any static method can run from this view, since all of them use activity as
        // their Context.
        activity=getActivity();
        Api<Api.ApiOptions.NoOptions> locationApi = LocationServices.API;
        /*
            declared FusedLocationProviderClient new instance by passing given activity as context
         */
        mFusedLocationClient = new FusedLocationProviderClient(getActivity());
        /*
            declared SettingsClient new instance by passing given activity as context
         */
        mSettingsClient = new SettingsClient(getActivity());
        // The callback receives this fragment and is the same object used for every request and
        // removal of updates.
        mLocationCallback = new LocationUpdateCallback2(this);
        /*
            initially giving false value to check for permission has not been granted yet
         */
        mLocationGranted = false;

        // A fresh request each time the view is built; example: 10000L and 5000L mean updates
        // about every 10 seconds and never more often than every 5 seconds.
        mLocationRequest = new LocationRequest();
        /*
            update interval in milliseconds
         */
        mLocationRequest.setInterval(10000L);
        /*
            fastest update interval in milliseconds
         */
        mLocationRequest.setFastestInterval(5000L);
        /*
            collects the location request (priority 100) for the settings check
         */
        ArrayList<LocationRequest> requests = LocationRequestUtils.setPriority(
            mLocationRequest,
            LocationRequest.PRIORITY_HIGH_ACCURACY);
        if (mLocationRequest != null) {
            requests.add(mLocationRequest);
        }
        mLocationSettingsRequest = new LocationSettingsRequest(requests,
            false,
            false,
            null);

        // Two columns, spaced by the template's offset dimension through GridSpacingDecoration.
        dynamicList.setLayoutManager(new GridLayoutManager(activity, 2));
        dynamicList.addItemDecoration(new GridSpacingDecoration(activity, R.dimen.temp6_offset, "Template17"));

        //order manager buttons color
        if(!tabColor.equalsIgnoreCase("")){
            // Reached only when a tab colour is set. Color.parseColor is used, so the stored text
            // colour must be in a form that method accepts, such as #RRGGBB.
            if(!buttonTextColor.equalsIgnoreCase("")) {
                OrderNow.setTextColor(Color.parseColor(buttonTextColor));
            }
            // Applies the normal background with the shadow colour; the touch listener below
            // switches to the highlight colour while pressed and back to this call afterwards.
            ButtonBackgroundHelper.applyButtonBackground(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 55, OrderNow);
            // The stored opacity must parse as a float and is given to AnimationHelper.fadeButton
            // as both its start and end value.
            if(buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("") ) {
                float op = Float.parseFloat(buttonOpacity);
                AnimationHelper.fadeButton(op, op, true, OrderNow);
            }
        }


        // Every branch returns false, so the touch is not consumed and the button's own handling
        // still delivers the click to the listener set further down.
        OrderNow.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent event)
            {
                // The highlight style is shown while the finger is down.
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    ButtonStyler.applyStyle(buttonOpacity, getActivity(), tabColor, buttonHighlightColor, 55, OrderNow);
                }
                else
                {
                     // ACTION_CANCEL and ACTION_UP below both put back the normal style and
                     // opacity.
                     if (event.getAction() == MotionEvent.ACTION_CANCEL)
                    {
                        ButtonBackgroundHelper.applyButtonBackground(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 55, OrderNow);
                        if(buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("") ) {

                            float alp = Float.parseFloat(buttonOpacity);
                            // Start and end alpha are equal and setFillAfter keeps the result, so
                            // the button simply stays at that opacity; example: 0.6 holds it at 60
                            // percent.
                            AlphaAnimation animation = new AlphaAnimation(alp, alp);
                            animation.setFillAfter(true);
                            OrderNow.startAnimation(animation);
                            return false;
                        }

                        return false;
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP)
                    {

                        ButtonBackgroundHelper.applyButtonBackground(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 55, OrderNow);
                        if(buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("") ) {

                            float alp = Float.parseFloat(buttonOpacity);
                            AlphaAnimation animation = new AlphaAnimation(alp, alp);
                            animation.setFillAfter(true);
                            OrderNow.startAnimation(animation);
                            return false;
                        }

                        return false;

                    }
                    return false;
                }
                return false;
            }
        });

        /*  setting font type and font color*/
        String ButtonBold = getActivity().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString("ButtonBold","");
        // Only the eight listed font names map to an asset path; any other name keeps the fontPath
        // from an earlier call, and while that is still null the default typeface is kept.
        if(!buttonFontStyle.equalsIgnoreCase(""))
        {
            if(buttonFontStyle.equalsIgnoreCase("Arial")){
                fontPath = "fonts/arial.ttf";}
            else
            if(buttonFontStyle.equalsIgnoreCase("Courier New")) {
                fontPath = "fonts/courier new.ttf";}
            else
            if(buttonFontStyle.equalsIgnoreCase("Georgia")) {
                fontPath = "fonts/georgia regular.ttf";}
            else
            if(buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                fontPath = "fonts/times new roman regular.ttf";}
            else
            if(buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                fontPath = "fonts/Trebuchet MS.ttf";}
            else
            if(buttonFontStyle.equalsIgnoreCase("Verdana")) {
                fontPath = "fonts/verdana regular.ttf";}
            else
            if(buttonFontStyle.equalsIgnoreCase("Cambria")) {
                fontPath = "fonts/cambria.ttf";}
            else
            if(buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                fontPath = "fonts/franklin gothic book.ttf";}
            // With no matched name since startup fontPath is null, Font becomes null, and
            // setTypeface with null keeps the default family.
            Font = fontPath != null ? Typeface.createFromAsset(getActivity().getAssets(), fontPath) : null;
            // ButtonBold equal to true in any case adds bold; any other value, empty or not, uses
            // the plain font.
            if(!ButtonBold.equalsIgnoreCase("")){
                if(ButtonBold.equalsIgnoreCase("true")){
                    OrderNow.setTypeface(Font, Typeface.BOLD);}
                else{
                    OrderNow.setTypeface(Font);}
            }
            else{
                OrderNow.setTypeface(Font);}
        }
        else{
            // With no button font set, bold is applied to the default typeface only when
            // ButtonBold is true; otherwise the typeface is left as it is.
            if(!ButtonBold.equalsIgnoreCase("")){
                if(ButtonBold.equalsIgnoreCase("true")){
                    OrderNow.setTypeface(null, Typeface.BOLD);
                }
            }
        }

        //Order Manager Text Color
        if(!buttonTextColor.equalsIgnoreCase("")) {
            // Applied again whether or not a tab colour was set, so the text colour holds even
            // without a styled background.
            OrderNow.setTextColor(Color.parseColor(buttonTextColor));
        }

       // CURRENT as the page argument means stay on the home screen; any other value is treated as
       // a page type to open once the list is loaded.
       boolean check_Page = false;
        if(currentPage.equalsIgnoreCase("CURRENT")){
            check_Page = true;
        }


        //load icons
        loadIcons();


        // loadIcons has already run above it, using OrderNow and dynamicList bound earlier and
        // setting the firstPage fields the order button's click reads.
        if(check_Page == false)
        {
            if(autoNavigate){
                // Searches the navigation-menu list, passing the CURRENT_ID argument as the page
                // name to match.
                openPage(currentPage, currentPageId, getActivity(), "Navigation");
            }
        }

        //Order Manager
        OrderNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so repeated taps cannot start several request chains; onPause,
                // the permission callbacks and the dialog's back key enable it again.
                OrderNow.setEnabled(false);
                // Without a connection a retry dialog appears; its retry button opens the first
                // page only once the connection flag is true and does nothing while it is still
                // false.
                if (Internet_Service.isConnected != true) {
                    LoadingDialog.show(getActivity(), headerFontStyle, buttonFontStyle, tabColor,
                        buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Internet_Service.isConnected == true) {
                                LoadingDialog.dialog.cancel();
                                AppSettings.instance();
                                openPage(firstPageType, firstPageName, getActivity(), "Home");

                            }
                        }
                    });
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                            // Back enables the button again and closes the dialog; returning true
                            // for every key means no other key reaches the dialog.
                            if (keyCode == KeyEvent.KEYCODE_BACK) { // Back key pressed
                                OrderNow.setEnabled(true);
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
                else {
                    AppSettings.instance();
                    openPage(firstPageType, firstPageName, getActivity(), "Home");

                }
            }
        });

        return v;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Updates resume only after permission was granted during a Directions request;
     * Looper.myLooper() here is the main looper, so callbacks arrive on the UI thread.
     */
    @Override
    public void onResume() {

        super.onResume();
        if(mLocationGranted){
            mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
        }

    }

    /**
     * onStart runs before onResume, so when the flag is set any earlier updates are removed here
     * and requested afresh in onResume.
     */
    @Override
    public void onStart() {
        super.onStart();
        if(mLocationGranted){
            startLocationUpdates();
        }
    }

    /**
     * Leaving the screen, usually for the page just opened, makes the order button and the grid
     * items tappable again.
     */
    @Override
    public void onPause() {
        super.onPause();
        OrderNow.setEnabled(true);
        PageListAdapter4.enabled = true;
    }


    /**
     * Asks for the style settings of the type held in the static pageType, with the fixed Id
     * string below; the reply goes to savePageStyles, which ends the chain in navigateToPage.
     * openPage must have set pageType and onCreate appId before this runs.
     */
    public static  void  requestPageSettings()
    {
        try
        {
            JSONObject params = new JSONObject();
            params.put("AppId", appId);
            params.put("GetAction",
                "GetPageSettingsByPageType");
            params.put("PageName", pageType);
            params.put("Id",
                "00000000-0000-0000-0000-000000000000");

            new ServiceRequest()
            .send(responseListener1, params,
                "MobileAppservice.svc/json/GetPageSettingsByPageType?APIKEY=YOUR_API_KEY",
             "GetPageSettingsByPageType");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Replaces the PageStyles preferences with the reply's style row and then opens the page found
     * by openPage, passing the static pageContent, pageType, pageId and pageTypeLabel. Null JSON
     * fields become empty strings, and with several rows each key ends with the last row's value.
     * A reply without GetPageSettingsDetails is only logged, and then no page opens.
     */
    public static void savePageStyles(JSONObject response)
    {

        try
        {
            SharedPreferences pageStylesprefs = activity.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
            SharedPreferences.Editor mEditor = pageStylesprefs.edit();
            // Cleared and committed first so keys from the previous page's styles cannot survive
            // into this one.
            mEditor.clear();
            mEditor.commit();
            String Key = "GetPageSettingsDetails";
            JSONArray key = response.getJSONArray(Key);
            // No rows still ends in navigateToPage, so a page type without styles of its own opens
            // all the same.
            if (key.length() == 0)
            {

                /*
                   set null values
                 */

                mEditor.putString("PageStylesBackgroundColor", "");
                mEditor.putString("PageStylesBackgroundImageUrl", "");
                mEditor.putString("PageStylesBodyFont", "");
                mEditor.putString("PageStylesBodyTextColor", "");
                mEditor.putString("PageStylesButtonColor", "");
                mEditor.putString("PageStylesButtonHighlightColor", "");
                mEditor.putString("PageStylesButtonOpacity", "");
                mEditor.putString("PageStylesButtonShadowColor", "");
                mEditor.putString("PageStylesButtonTextColor", "");
                mEditor.putString("PageStylesButtonTextFont", "");
                mEditor.putString("PageStylesButtonType", "");
                mEditor.putString("PageStylesShowTitle", "");
                mEditor.putString("PageStylesTextColor", "");
                mEditor.putString("PageStylesTitleBarColor", "");
                mEditor.putString("PageStylesTitleBarFont", "");
                mEditor.putString("PageStylesCommonSettings", "");
                mEditor.putString("PageStylesPageName", "");

                navigateToPage(pageContent,pageType,pageId,pageTypeLabel);
                return;
            }
            else
            {

                for (int j = 0; j < key.length(); j++)
                {
                    JSONObject explrObject = key.getJSONObject(j);
                    if (!explrObject.isNull("BackgroundColor"))
                    {
                        mEditor.putString("PageStylesBackgroundColor", explrObject.getString("BackgroundColor"));
                    }
                    else
                    {
                        mEditor.putString("PageStylesBackgroundColor", "");

                    }
                    if (!explrObject.isNull("BackgroundImageUrl"))
                    {
                        mEditor.putString("PageStylesBackgroundImageUrl", explrObject.getString("BackgroundImageUrl"));
                    }
                    else
                    {
                        mEditor.putString("PageStylesBackgroundImageUrl", "");

                    }
                    if (!explrObject.isNull("BodyFont"))
                    {
                        mEditor.putString("PageStylesBodyFont", explrObject.getString("BodyFont"));
                    }
                    else
                    {
                        mEditor.putString("PageStylesBodyFont", "");
                    }
                    if (!explrObject.isNull("BodyTextColor"))
                    {
                        mEditor.putString("PageStylesBodyTextColor", explrObject.getString("BodyTextColor"));

                    }
                    else
                    {
                        mEditor.putString("PageStylesBodyTextColor", "");

                    }
                    if (!explrObject.isNull("ButtonColor"))
                    {
                        mEditor.putString("PageStylesButtonColor", explrObject.getString("ButtonColor"));

                    }
                    else
                    {
                        mEditor.putString("PageStylesButtonColor", "");

                    }
                    if (!explrObject.isNull("ButtonHighlightColor"))
                    {
                        mEditor.putString("PageStylesButtonHighlightColor", explrObject.getString("ButtonHighlightColor"));

                    }
                    else
                    {
                        mEditor.putString("PageStylesButtonHighlightColor", "");

                    }
                    if (!explrObject.isNull("ButtonOpacity"))
                    {
                        mEditor.putString("PageStylesButtonOpacity", explrObject.getString("ButtonOpacity"));

                    }
                    else
                    {
                        mEditor.putString("PageStylesButtonOpacity", "");

                    }
                    if (!explrObject.isNull("ButtonShadowColor"))
                    {
                        mEditor.putString("PageStylesButtonShadowColor", explrObject.getString("ButtonShadowColor"));

                    }
                    else
                    {
                        mEditor.putString("PageStylesButtonShadowColor", "");

                    }
                    if (!explrObject.isNull("ButtonTextColor"))
                    {
                        mEditor.putString("PageStylesButtonTextColor", explrObject.getString("ButtonTextColor"));
                    }
                    else
                    {
                        mEditor.putString("PageStylesButtonTextColor", "");

                    }
                    if (!explrObject.isNull("ButtonTextFont"))
                    {
                        mEditor.putString("PageStylesButtonTextFont", explrObject.getString("ButtonTextFont"));
                    }
                    else
                    {
                        mEditor.putString("PageStylesButtonTextFont", "");

                    }
                    if (!explrObject.isNull("ButtonType"))
                    {
                        mEditor.putString("PageStylesButtonType", explrObject.getString("ButtonType"));
                    }
                    else
                    {
                        mEditor.putString("PageStylesButtonType", "");

                    }
                    if (!explrObject.isNull("ShowTitle"))
                    {
                        mEditor.putString("PageStylesShowTitle", explrObject.getString("ShowTitle"));
                    }
                    else
                    {
                        mEditor.putString("PageStylesShowTitle", "");


                    }
                    if (!explrObject.isNull("TextColor"))
                    {
                        mEditor.putString("PageStylesTextColor", explrObject.getString("TextColor"));
                    }
                    else
                    {
                        mEditor.putString("PageStylesTextColor", "");

                    }
                    if (!explrObject.isNull("TitleBarColor"))
                    {
                        mEditor.putString("PageStylesTitleBarColor", explrObject.getString("TitleBarColor"));
                    }
                    else
                    {
                        mEditor.putString("PageStylesTitleBarColor", "");

                    }
                    if (!explrObject.isNull("TitleBarFont"))
                    {
                        mEditor.putString("PageStylesTitleBarFont", explrObject.getString("TitleBarFont"));
                    }
                    else
                    {
                        mEditor.putString("PageStylesTitleBarFont", "");

                    }
                    if (!explrObject.isNull("CommonSettings"))
                    {
                        mEditor.putString("PageStylesCommonSettings", explrObject.getString("CommonSettings"));
                    }
                    else
                    {
                        mEditor.putString("PageStylesCommonSettings", "");

                    }
                    if (!explrObject.isNull("PageName"))
                    {
                        mEditor.putString("PageStylesPageName", explrObject.getString("PageName"));
                    }
                    else
                    {
                        mEditor.putString("PageStylesPageName", "");

                    }
                }
                // Committed before navigating, so the started screen finds these values in
                // PageStyles.
                mEditor.commit();
                navigateToPage(pageContent,pageType,pageId,pageTypeLabel);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Builds destinationAddress from each location's Address object, then requests page settings.
     * With several locations the last one's fields are used; with none, destinationAddress keeps
     * its earlier value. Each location must contain an Address object, or the JSONException stops
     * the chain before page settings are requested.
     */
    public static void saveRestaurantAddress(JSONObject response)
    {

        try
        {
            String city = "", line1 = "", state = "", zip = "";
            String Key = "AppLocationsList";
            JSONArray key = response.getJSONArray(Key);
            if (key.length() != 0)
            {
                for (int k = 0; k < key.length(); k++)
                {
                    JSONObject explrObject = key.getJSONObject(k);
                    JSONObject explrObject1 = explrObject.getJSONObject("Address");
                    if (!explrObject1.isNull("City"))
                    {
                        city = explrObject1.getString("City");
                    }
                    else
                    {
                        city = "";
                    }
                    if (!explrObject1.isNull("Line1"))
                    {
                        line1 = explrObject1.getString("Line1");
                    }
                    else
                    {
                        line1 = "";
                    }
                    if (!explrObject1.isNull("State"))
                    {
                        state = explrObject1.getString("State");
                    }
                    else
                    {
                        state = "";
                    }
                    if (!explrObject1.isNull("Zip"))
                    {
                        zip = explrObject1.getString("Zip");
                    }
                    else
                    {
                        zip = "";
                    }
                }
                // Parts are joined with bare commas and null fields give empty parts; example: L,
                // C, S and Z give L,C,S,Z, and a missing city gives L,,S,Z.
                destinationAddress = line1 + "," + city + "," + state + "," + zip;
            }
            requestPageSettings();

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when PackageManager knows the package and false when getPackageInfo throws
     * NameNotFoundException; it relies on the static activity being set.
     */
    public static boolean isPackageInstalled(String packagename)
    {
        PackageManager pm = activity.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts the screen for a page type, taking the first branch whose test matches, in the order
     * written. The parameters shadow the static fields of the same names, while pageName, the user
     * fields, appId and locationId come from static fields. Directions, the Loyalty notice, empty
     * web content and bracketed placeholder content return without starting anything.
     */
    public static void navigateToPage(String pageContent, String pageType, String pageId,
        String pageTypeLabel)
    {

        // Dismissed first so every path below, including those that return early or show a dialog,
        // closes the hud openPage showed.
        AppController.dismissProgressHud();

        Intent intent = null;
        //Survey
        if(pageType.equalsIgnoreCase("Surveys")){

            // Surveys, Hours, About and Careers pass the same user fields and the same set of null
            // extras; putExtra with a null String still adds the key, holding null.
            intent = new Intent(activity, SurveysList.class);
            intent.putExtra("CompanyName", (String) null);
            intent.putExtra("EMPLOYEEUSERID", (String) null);
            intent.putExtra("EMPLOYEENAME", (String) null);
            intent.putExtra("EMPLOYEEMAILID", (String) null);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("UserId", userId);
            intent.putExtra("FirstName", firstName);
            intent.putExtra("LastName", lastName);
            intent.putExtra("Logo", (String) null);
            intent.putExtra("AddressId", (String) null);
            intent.putExtra("KEY_COMPANYID", (String) null);
            intent.putExtra("PAGECONTENT", pageContent);
            intent.putExtra("PageName", pageName);
            intent.putExtra("AppName", appName);
            intent.putExtra("PageId", pageId);

        } else if (pageType.equalsIgnoreCase("Our Locations")) {
            // Our Locations and Re-Order both open CustomApp_Home with only a KEY_DUMMY extra, and
            // differ only in its value.
            intent = new Intent(activity, CustomApp_Home.class);
            intent.putExtra("KEY_DUMMY", "Search Locations");

        } else if (pageType.equalsIgnoreCase("Hours")) {
            //Hours
            intent = new Intent(activity, HoursActivity.class);
            intent.putExtra("CompanyName", (String) null);
            intent.putExtra("EMPLOYEEUSERID", (String) null);
            intent.putExtra("EMPLOYEENAME", (String) null);
            intent.putExtra("EMPLOYEEMAILID", (String) null);
            intent.putExtra("UserId", userId);
            intent.putExtra("FirstName", firstName);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("LastName", lastName);
            intent.putExtra("Logo", (String) null);
            intent.putExtra("AddressId", (String) null);
            intent.putExtra("KEY_COMPANYID", (String) null);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("PageName", pageName);
            intent.putExtra("AppName", appName);
            intent.putExtra("PageId", pageId);

        } else if (pageType.equalsIgnoreCase("About")) {
            //About
            intent = new Intent(activity, AboutUs.class);
            intent.putExtra("CompanyName", (String) null);
            intent.putExtra("EMPLOYEEUSERID", (String) null);
            intent.putExtra("EMPLOYEENAME", (String) null);
            intent.putExtra("EMPLOYEEMAILID", (String) null);
            intent.putExtra("UserId", userId);
            intent.putExtra("FirstName", firstName);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("LastName", lastName);
            intent.putExtra("Logo", (String) null);
            intent.putExtra("AddressId", (String) null);
            intent.putExtra("KEY_COMPANYID", (String) null);
            intent.putExtra("PAGECONTENT", pageContent);
            intent.putExtra("PageName", pageName);
            intent.putExtra("AppName", appName);
            intent.putExtra("PageId", pageId);

        } else if (pageType.equalsIgnoreCase("Careers")) {
            //Careers
            intent = new Intent(activity, RestaurantCareers.class);
            intent.putExtra("CompanyName", (String) null);
            intent.putExtra("EMPLOYEEUSERID", (String) null);
            intent.putExtra("EMPLOYEENAME", (String) null);
            intent.putExtra("EMPLOYEEMAILID", (String) null);
            intent.putExtra("UserId", userId);
            intent.putExtra("FirstName", firstName);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("LastName", lastName);
            intent.putExtra("Logo", (String) null);
            intent.putExtra("AddressId", (String) null);
            intent.putExtra("KEY_COMPANYID", (String) null);
            intent.putExtra("PAGECONTENT", pageContent);
            intent.putExtra("PageName", pageName);
            intent.putExtra("AppName", appName);
            intent.putExtra("PageId", pageId);

        } else if (pageType.equalsIgnoreCase("Preferences")) {
            //Preferences
            intent = new Intent(activity, Preferences.class);
            intent.putExtra("CompanyName", (String) null);
            intent.putExtra("EMPLOYEEUSERID", (String) null);
            intent.putExtra("EMPLOYEENAME", (String) null);
            intent.putExtra("EMPLOYEEMAILID", (String) null);
            intent.putExtra("UserId", userId);
            intent.putExtra("FirstName", firstName);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("LastName", lastName);
            intent.putExtra("Logo", (String) null);
            intent.putExtra("AddressId", (String) null);
            intent.putExtra("KEY_COMPANYID", (String) null);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("PageName", pageName);
            // Preferences and Videos pass AppId but no page content; Videos passes no PageId
            // either.
            intent.putExtra("AppId", appId);

        } else if (pageType.equalsIgnoreCase("Directions")) {

            // Directions needs the maps app: with it the permission flow starts and AddressHandler
            // later opens the route, and without it a toast is shown. Either way no intent is
            // started here.
            if (isPackageInstalled("com.google.android.apps.maps")) {

                try {

                    requestLocationPermission();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else
            {
                ToastHelper.show(activity, "Google maps app is not installed in your device.", headerFontStyle);
            }

            return;

        } else if (pageType.equalsIgnoreCase("Videos")) {
            //Videos
            intent = new Intent(activity, VideoActivity.class);
            intent.putExtra("CompanyName", (String) null);
            intent.putExtra("EMPLOYEEUSERID", (String) null);
            intent.putExtra("EMPLOYEENAME", (String) null);
            intent.putExtra("EMPLOYEEMAILID", (String) null);
            intent.putExtra("UserId", userId);
            intent.putExtra("FirstName", firstName);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("LastName", lastName);
            intent.putExtra("Logo", (String) null);
            intent.putExtra("AddressId", (String) null);
            intent.putExtra("KEY_COMPANYID", (String) null);
            intent.putExtra("PageName", pageName);
            intent.putExtra("AppId", appId);

        } else if (pageType.equalsIgnoreCase("Order Pickup")) {
            //Order Pickup
            PreferenceUtils.saveStringPreference(activity, "MenuOrderType", Context.MODE_PRIVATE, "OrderType", "Pickup");
            // The ordering branches choose a screen from the MenuTheme saved by saveMenuColors:
            // Grid or Lists opens MenuListsActivityOrder, GridWithoutListNames opens
            // MenuGridOrderActivity, and anything else, including an empty value, opens
            // FoodOrdering. They differ in the OrderType saved just before: Pickup here, Delivery
            // and an empty string in the next two.
            SharedPreferences colorsprefs = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            String menutheme = colorsprefs.getString("MenuTheme", "");
            if (menutheme.equalsIgnoreCase("Grid") || menutheme.equalsIgnoreCase("Lists")) {
                intent = new Intent(activity, MenuListsActivityOrder.class);
                intent.putExtra("CompanyName", (String) null);
                intent.putExtra("EMPLOYEEUSERID", (String) null);
                intent.putExtra("EMPLOYEENAME", (String) null);
                intent.putExtra("EMPLOYEEMAILID", (String) null);
                intent.putExtra("UserId", userId);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("UserEmail", userEmail);
                intent.putExtra("LastName", lastName);
                intent.putExtra("Logo", (String) null);
                intent.putExtra("AddressId", (String) null);
                intent.putExtra("KEY_COMPANYID", (String) null);
                intent.putExtra("PageName", pageName);
                intent.putExtra("AppId", appId);

            } else if (menutheme.equalsIgnoreCase("GridWithoutListNames")) {
                intent = new Intent(activity, MenuGridOrderActivity.class);
                intent.putExtra("CompanyName", (String) null);
                intent.putExtra("EMPLOYEEUSERID", (String) null);
                intent.putExtra("EMPLOYEENAME", (String) null);
                intent.putExtra("EMPLOYEEMAILID", (String) null);
                intent.putExtra("UserId", userId);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("UserEmail", userEmail);
                intent.putExtra("LastName", lastName);
                intent.putExtra("Logo", (String) null);
                intent.putExtra("AddressId", (String) null);
                intent.putExtra("KEY_COMPANYID", (String) null);
                intent.putExtra("PageName", pageName);
                intent.putExtra("AppId", appId);
            }

            else
            {
                intent = new Intent(activity, FoodOrdering.class);
                intent.putExtra("CompanyName", (String) null);
                intent.putExtra("EMPLOYEEUSERID", (String) null);
                intent.putExtra("EMPLOYEENAME", (String) null);
                intent.putExtra("EMPLOYEEMAILID", (String) null);
                intent.putExtra("UserId", userId);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("UserEmail", userEmail);
                intent.putExtra("LastName", lastName);
                intent.putExtra("Logo", (String) null);
                intent.putExtra("AddressId", (String) null);
                intent.putExtra("KEY_COMPANYID", (String) null);
                intent.putExtra("PageName", pageName);
                intent.putExtra("AppId", appId);
            }

            // Added after the theme choice so whichever ordering screen was picked receives the
            // location id.
            intent.putExtra("LocationId", locationId);

        } else if (pageType.equalsIgnoreCase("Order Delivery")) {
            //Order Delivery
            PreferenceUtils.saveStringPreference(activity, "MenuOrderType", Context.MODE_PRIVATE, "OrderType", "Delivery");
            SharedPreferences colorsprefs = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            String menutheme = colorsprefs.getString("MenuTheme", "");
            if (menutheme.equalsIgnoreCase("Grid") || menutheme.equalsIgnoreCase("Lists")) {
                intent = new Intent(activity, MenuListsActivityOrder.class);
                intent.putExtra("CompanyName", (String) null);
                intent.putExtra("EMPLOYEEUSERID", (String) null);
                intent.putExtra("EMPLOYEENAME", (String) null);
                intent.putExtra("EMPLOYEEMAILID", (String) null);
                intent.putExtra("UserId", userId);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("UserEmail", userEmail);
                intent.putExtra("LastName", lastName);
                intent.putExtra("Logo", (String) null);
                intent.putExtra("AddressId", (String) null);
                intent.putExtra("KEY_COMPANYID", (String) null);
            } else if (menutheme.equalsIgnoreCase("GridWithoutListNames")) {
                intent = new Intent(activity, MenuGridOrderActivity.class);
                intent.putExtra("CompanyName", (String) null);
                intent.putExtra("EMPLOYEEUSERID", (String) null);
                intent.putExtra("EMPLOYEENAME", (String) null);
                intent.putExtra("EMPLOYEEMAILID", (String) null);
                intent.putExtra("UserId", userId);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("UserEmail", userEmail);
                intent.putExtra("LastName", lastName);
            } else {
                intent = new Intent(activity, FoodOrdering.class);
                intent.putExtra("CompanyName", (String) null);
                intent.putExtra("EMPLOYEEUSERID", (String) null);
                intent.putExtra("EMPLOYEENAME", (String) null);
                intent.putExtra("EMPLOYEEMAILID", (String) null);
                intent.putExtra("UserId", userId);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("UserEmail", userEmail);
                intent.putExtra("LastName", lastName);
            }
            // For delivery these extras are added after the theme choice, so all three screens
            // receive them.
            intent.putExtra("Logo", (String) null);
            intent.putExtra("AddressId", (String) null);
            intent.putExtra("KEY_COMPANYID", (String) null);
            intent.putExtra("PageName", pageName);
            intent.putExtra("AppId", appId);
            intent.putExtra("LocationId", locationId);

        } else if (pageType.equalsIgnoreCase("Order")) {
            //Order
            PreferenceUtils.saveStringPreference(activity, "MenuOrderType", Context.MODE_PRIVATE, "OrderType", "");
            SharedPreferences colorsprefs = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            String menutheme = colorsprefs.getString("MenuTheme", "");
            if (menutheme.equalsIgnoreCase("Grid") || menutheme.equalsIgnoreCase("Lists")) {
                intent = new Intent(activity, MenuListsActivityOrder.class);
                intent.putExtra("CompanyName", (String) null);
                intent.putExtra("EMPLOYEEUSERID", (String) null);
                intent.putExtra("EMPLOYEENAME", (String) null);
                intent.putExtra("EMPLOYEEMAILID", (String) null);
                intent.putExtra("UserId", userId);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("UserEmail", userEmail);
                intent.putExtra("LastName", lastName);
                intent.putExtra("Logo", (String) null);
                intent.putExtra("AddressId", (String) null);
                intent.putExtra("KEY_COMPANYID", (String) null);
                intent.putExtra("PageName", pageName);
                intent.putExtra("AppId", appId);

            } else if (menutheme.equalsIgnoreCase("GridWithoutListNames")) {
                intent = new Intent(activity, MenuGridOrderActivity.class);
                intent.putExtra("CompanyName", (String) null);
                intent.putExtra("EMPLOYEEUSERID", (String) null);
                intent.putExtra("EMPLOYEENAME", (String) null);
                intent.putExtra("EMPLOYEEMAILID", (String) null);
                intent.putExtra("UserId", userId);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("UserEmail", userEmail);
                intent.putExtra("LastName", lastName);
                intent.putExtra("Logo", (String) null);
                intent.putExtra("AddressId", (String) null);
                intent.putExtra("KEY_COMPANYID", (String) null);
                intent.putExtra("PageName", pageName);
                intent.putExtra("AppId", appId);
            } else {
                intent = new Intent(activity, FoodOrdering.class);
                intent.putExtra("CompanyName", (String) null);
                intent.putExtra("EMPLOYEEUSERID", (String) null);
                intent.putExtra("EMPLOYEENAME", (String) null);
                intent.putExtra("EMPLOYEEMAILID", (String) null);
                intent.putExtra("UserId", userId);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("UserEmail", userEmail);
                intent.putExtra("LastName", lastName);
                intent.putExtra("Logo", (String) null);
                intent.putExtra("AddressId", (String) null);
                intent.putExtra("KEY_COMPANYID", (String) null);
                intent.putExtra("PageName", pageName);
                intent.putExtra("AppId", appId);
            }
            intent.putExtra("AppId", appId);
            intent.putExtra("LocationId", locationId);

        } else if (pageType.equalsIgnoreCase("Menu")) {
            //Menu
            SharedPreferences colorsprefs = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            String menutheme = colorsprefs.getString("MenuTheme", "");
            // Menu uses the same theme choice but opens the browsing screens and saves no order
            // type.
            if (menutheme.equalsIgnoreCase("Grid") || menutheme.equalsIgnoreCase("Lists")) {
                intent = new Intent(activity, MenuListsActivity.class);
            } else if (menutheme.equalsIgnoreCase("GridWithoutListNames")) {
                intent = new Intent(activity, MenuGridOrderMenuActivity.class);
            } else {
                intent = new Intent(activity, MenuActivity.class);
            }
            intent.putExtra("CompanyName", (String) null);
            intent.putExtra("EMPLOYEEUSERID", (String) null);
            intent.putExtra("EMPLOYEENAME", (String) null);
            intent.putExtra("EMPLOYEEMAILID", (String) null);
            intent.putExtra("UserId", userId);
            intent.putExtra("FirstName", firstName);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("LastName", lastName);
            intent.putExtra("Logo", (String) null);
            intent.putExtra("AddressId", (String) null);
            intent.putExtra("KEY_COMPANYID", (String) null);
            intent.putExtra("PageName", pageName);
            intent.putExtra("AppId", appId);
            intent.putExtra("LocationId", locationId);

        } else if (pageType.equalsIgnoreCase("Reserve Table")) {
            //Reserve Table
            intent = new Intent(activity, TableListActivity.class);
            intent.putExtra("CompanyName", (String) null);
            intent.putExtra("EMPLOYEEUSERID", (String) null);
            intent.putExtra("EMPLOYEENAME", (String) null);
            intent.putExtra("EMPLOYEEMAILID", (String) null);
            intent.putExtra("UserId", userId);
            intent.putExtra("FirstName", firstName);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("LastName", lastName);
            intent.putExtra("Logo", (String) null);
            intent.putExtra("AddressId", (String) null);
            intent.putExtra("KEY_COMPANYID", (String) null);
            intent.putExtra("PAGECONTENT", pageContent);
            intent.putExtra("PageName", pageName);
            intent.putExtra("AppId", appId);
            // Reserve Table and the final generic branch are the branches that also pass bgColor.
            intent.putExtra("bgColor", bgColor);
            intent.putExtra("LocationId", locationId);

        } else if (pageType.equalsIgnoreCase("Talk")) {
            //Talk
            intent = new Intent(activity, TalkActivity.class);
            intent.putExtra("CompanyName", (String) null);
            intent.putExtra("EMPLOYEEUSERID", (String) null);
            intent.putExtra("EMPLOYEENAME", (String) null);
            intent.putExtra("EMPLOYEEMAILID", (String) null);
            intent.putExtra("UserId", userId);
            intent.putExtra("FirstName", firstName);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("LastName", lastName);
            intent.putExtra("Logo", (String) null);
            intent.putExtra("AddressId", (String) null);
            intent.putExtra("KEY_COMPANYID", (String) null);
            intent.putExtra("PAGECONTENT", pageContent);
            intent.putExtra("PageName", pageName);
            intent.putExtra("AppId", appId);
            intent.putExtra("LocationId", locationId);

        } else if (pageType.equalsIgnoreCase("Photos")) {
            //Photos
            intent = new Intent(activity, ImageActivity.class);
            intent.putExtra("CompanyName", (String) null);
            intent.putExtra("EMPLOYEEUSERID", (String) null);
            intent.putExtra("EMPLOYEENAME", (String) null);
            intent.putExtra("EMPLOYEEMAILID", (String) null);
            intent.putExtra("UserId", userId);
            intent.putExtra("FirstName", firstName);
            intent.putExtra("LastName", lastName);
            intent.putExtra("Logo", (String) null);
            intent.putExtra("AddressId", (String) null);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("KEY_COMPANYID", (String) null);
            intent.putExtra("PageName", pageName);
            intent.putExtra("AppId", appId);
            intent.putExtra("LocationId", locationId);

        } else if (pageType.equalsIgnoreCase("Contact")) {
            //Contact
            intent = new Intent(activity, ContactUs.class);
            intent.putExtra("CompanyName", (String) null);
            intent.putExtra("EMPLOYEEUSERID", (String) null);
            intent.putExtra("EMPLOYEENAME", (String) null);
            intent.putExtra("EMPLOYEEMAILID", (String) null);
            intent.putExtra("UserId", userId);
            intent.putExtra("FirstName", firstName);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("LastName", lastName);
            intent.putExtra("Logo", (String) null);
            intent.putExtra("AddressId", (String) null);
            intent.putExtra("KEY_COMPANYID", (String) null);
            intent.putExtra("PageName", pageName);
            intent.putExtra("AppId", appId);
            intent.putExtra("LocationId", locationId);

        } else if (pageContent.contains(companyProductsTag) && pageType.equalsIgnoreCase("Html")) {
            //Company Products
            intent = new Intent(activity, BusinessProducts.class);
            // This branch and the services branch need a non-null pageContent and open only for
            // Html pages holding the matching tag; an Html page with neither falls through to the
            // generic content handling at the end.
            intent.putExtra("CompanyName", (String) null);
            intent.putExtra("EMPLOYEEUSERID", (String) null);
            intent.putExtra("EMPLOYEENAME", (String) null);
            intent.putExtra("EMPLOYEEMAILID", (String) null);
            intent.putExtra("UserId", userId);
            intent.putExtra("FirstName", firstName);
            intent.putExtra("LastName", lastName);
            intent.putExtra("Logo", (String) null);
            intent.putExtra("AddressId", (String) null);
            intent.putExtra("KEY_COMPANYID", (String) null);
            intent.putExtra("PAGECONTENT", pageContent);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("PageName", pageName);

            intent.putExtra("AppId", appId);
            intent.putExtra("LocationId", locationId);

        } else if (pageType.equalsIgnoreCase("Events")
            || pageType.equalsIgnoreCase("Notifications")
            || pageType.equalsIgnoreCase("Email Club")
            || pageType.equalsIgnoreCase("Text Club")
            || pageType.equalsIgnoreCase("RSSFeed")) {
            //Events, Notifications, Email Club, Text Club, Rss Feed
            if (pageType.equalsIgnoreCase("Events")) {
                // Five page types share one set of extras and differ only in the screen opened;
                // RSSFeed is the remaining case of the outer test.
                intent = new Intent(activity, EventActivity.class);
            } else if (pageType.equalsIgnoreCase("Notifications")) {
                intent = new Intent(activity, NotificationList.class);
            } else if (pageType.equalsIgnoreCase("Email Club")) {
                intent = new Intent(activity, EmailClub.class);
            } else if (pageType.equalsIgnoreCase("Text Club")) {
                intent = new Intent(activity, TextClub.class);
            } else {
                intent = new Intent(activity, RssActivity.class);
            }
            intent.putExtra("CompanyName", (String) null);
            intent.putExtra("EMPLOYEEUSERID", (String) null);
            intent.putExtra("EMPLOYEENAME", (String) null);
            intent.putExtra("EMPLOYEEMAILID", (String) null);
            intent.putExtra("UserId", userId);
            intent.putExtra("FirstName", firstName);
            intent.putExtra("LastName", lastName);
            intent.putExtra("Logo", (String) null);
            intent.putExtra("AddressId", (String) null);
            intent.putExtra("KEY_COMPANYID", (String) null);
            intent.putExtra("PAGECONTENT", pageContent);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("PageName", pageName);
            intent.putExtra("AppId", appId);
            intent.putExtra("LocationId", locationId);

        } else if (pageType.equalsIgnoreCase("Get Your Own App")) {
            //Get Your Own App
            intent = new Intent(activity, GetMyOwnMobileApp.class);
            intent.putExtra("CompanyName", (String) null);
            intent.putExtra("EMPLOYEEUSERID", (String) null);
            intent.putExtra("EMPLOYEENAME", (String) null);
            intent.putExtra("EMPLOYEEMAILID", (String) null);
            intent.putExtra("UserId", userId);
            intent.putExtra("FirstName", firstName);
            intent.putExtra("LastName", lastName);
            intent.putExtra("Logo", (String) null);
            intent.putExtra("AddressId", (String) null);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("KEY_COMPANYID", (String) null);
            intent.putExtra("PAGECONTENT", pageContent);
            intent.putExtra("PageName", pageName);
            intent.putExtra("AppId", appId);
            intent.putExtra("LocationId", locationId);

        } else if (pageContent.contains(companyServicesTag) && pageType.equalsIgnoreCase("Html")) {
            //Company Services
            intent = new Intent(activity, CompanyServices.class);
            intent.putExtra("CompanyName", (String) null);
            intent.putExtra("EMPLOYEEUSERID", (String) null);
            intent.putExtra("EMPLOYEENAME", (String) null);
            intent.putExtra("EMPLOYEEMAILID", (String) null);
            intent.putExtra("UserId", userId);
            intent.putExtra("FirstName", firstName);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("LastName", lastName);
            intent.putExtra("Logo", (String) null);
            intent.putExtra("AddressId", (String) null);
            intent.putExtra("KEY_COMPANYID", (String) null);
            intent.putExtra("PAGECONTENT", pageContent);
            intent.putExtra("PageName", pageName);
            intent.putExtra("AppId", appId);
            intent.putExtra("AppName", appName);
            intent.putExtra("LocationId", locationId);

        } else if (pageType.equalsIgnoreCase("Coupons") || pageType.equalsIgnoreCase("Special Offers")) {
            //Coupons
            intent = new Intent(activity, CompanyCoupons.class);
            intent.putExtra("CompanyName", (String) null);
            intent.putExtra("EMPLOYEEUSERID", (String) null);
            intent.putExtra("EMPLOYEENAME", (String) null);
            intent.putExtra("EMPLOYEEMAILID", (String) null);
            intent.putExtra("UserId", userId);
            intent.putExtra("FirstName", firstName);
            intent.putExtra("LastName", lastName);
            intent.putExtra("Logo", (String) null);
            intent.putExtra("AddressId", (String) null);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("KEY_COMPANYID", (String) null);
            intent.putExtra("PAGECONTENT", pageContent);
            // Coupons and Special Offers share one screen, and this branch alone passes PageType
            // along.
            intent.putExtra("PageType", pageType);
            intent.putExtra("PageName", pageName);

            intent.putExtra("AppId", appId);
            intent.putExtra("AppName", appName);
            intent.putExtra("LocationId", locationId);

        } else if (pageType.equalsIgnoreCase("Re-Order")) {
            //Re-Order
            intent = new Intent(activity, CustomApp_Home.class);
            intent.putExtra("KEY_DUMMY", "My Orders");

        } else if (pageTypeLabel.equalsIgnoreCase("OrderType")) {

            // custom order types open the ordering screen as pickup
            PreferenceUtils.saveStringPreference(activity, "MenuOrderType", Context.MODE_PRIVATE, "OrderType", "Pickup");
            // This check follows all the page-type checks, so a custom order type whose PageType
            // equals a built-in type, such as Menu, opens the built-in screen instead.
            SharedPreferences colorsprefs = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            String menutheme = colorsprefs.getString("MenuTheme", "");
            if (menutheme.equalsIgnoreCase("Grid") || menutheme.equalsIgnoreCase("Lists")) {
                intent = new Intent(activity, MenuListsActivityOrder.class);
            } else if (menutheme.equalsIgnoreCase("GridWithoutListNames")) {
                intent = new Intent(activity, MenuGridOrderActivity.class);
            } else {
                intent = new Intent(activity, FoodOrdering.class);
            }
            intent.putExtra("CompanyName", (String) null);
            intent.putExtra("EMPLOYEEUSERID", (String) null);
            intent.putExtra("EMPLOYEENAME", (String) null);
            intent.putExtra("EMPLOYEEMAILID", (String) null);
            intent.putExtra("UserId", userId);
            intent.putExtra("FirstName", firstName);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("LastName", lastName);
            intent.putExtra("Logo", (String) null);
            intent.putExtra("AddressId", (String) null);
            intent.putExtra("KEY_COMPANYID", (String) null);
            intent.putExtra("PageName", pageName);
            intent.putExtra("AppId", appId);
            intent.putExtra("LocationId", locationId);

        } else if (pageType.equalsIgnoreCase("Loyalty") ) {
            // Both flags default to NO. Both NO shows a notice; POINTS YES wins over MUNCHIES YES;
            // any other pair, such as NO and an empty string, returns without opening anything.
            SharedPreferences pref =  activity.getSharedPreferences("POINTSORMUNCHIES", Context.MODE_PRIVATE);
            String POINTS = pref.getString("POINTS", "NO");
            String MUNCHIES = pref.getString("MUNCHIES", "NO");
            if (POINTS.equalsIgnoreCase("NO") && MUNCHIES.equalsIgnoreCase("NO")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage("Loyalty not activated for this location");
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The OK button makes the grid tappable again, since nothing opens on this
                        // path.
                        PageListAdapter4.enabled = true;
                        dialog.cancel();
                    }
                });
                AlertDialog alert = builder.create();
                // The dialog is shown before its message view and buttons are looked up, because
                // showing it is what creates them.
                alert.show();
                TextView messageText = (TextView) alert.findViewById(android.R.id.message);
                Button btnPositive = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                Button btnNegative = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                // Dimension pixels are divided by density and passed to setTextSize, which reads
                // them as scaled pixels. Example: a 16dp dimension on a density-2 screen is 32px,
                // and 32 / 2 gives 16; the int cast drops any fraction, so 14.5 becomes 14.
                btnPositive.setTextSize((int) (activity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / activity.getResources().getDisplayMetrics().density));
                btnNegative.setTextSize((int) (activity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / activity.getResources().getDisplayMetrics().density));
                messageText.setTextSize((int) (activity.getResources().getDimension(R.dimen.alertdialog_message_text_size) / activity.getResources().getDisplayMetrics().density));
                // This local fontPath starts null, so an unlisted header font name passes null to
                // FontUtil instead of the static path used for the button.
                String fontPath = null;
                /* Set fontstyle to alert dialog*/
                if(!headerFontStyle.equalsIgnoreCase("")){
                    if(headerFontStyle.equalsIgnoreCase("Arial")){
                        fontPath = "fonts/arial.ttf";}
                    else
                    if(headerFontStyle.equalsIgnoreCase("Courier New")) {
                        fontPath = "fonts/courier new.ttf";}
                    else
                    if(headerFontStyle.equalsIgnoreCase("Georgia")) {
                        fontPath = "fonts/georgia regular.ttf";}
                    else
                    if(headerFontStyle.equalsIgnoreCase("Times New Roman")) {
                        fontPath = "fonts/times new roman regular.ttf";}
                    else
                    if(headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                        fontPath = "fonts/Trebuchet MS.ttf";}
                    else
                    if(headerFontStyle.equalsIgnoreCase("Verdana")) {
                        fontPath = "fonts/verdana regular.ttf";}
                    else
                    if(headerFontStyle.equalsIgnoreCase("Cambria")) {
                        fontPath = "fonts/cambria.ttf";}
                    else
                    if(headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        fontPath = "fonts/franklin gothic book.ttf";}
                    FontUtil.applyTypeface(
                        activity,
                        fontPath,
                        btnPositive,
                        btnNegative,
                        messageText);
                }
                return;
            } else if (POINTS.equalsIgnoreCase("YES")) {

                intent = new Intent(activity, CustomApp_Home.class);
                intent.putExtra("KEY_DUMMY", "Points");
            } else if (MUNCHIES.equalsIgnoreCase("YES")) {

                intent = new Intent(activity, CustomApp_Home.class);
                intent.putExtra("KEY_DUMMY", "Munchies");
            } else {
                return;
            }

        } else {
            //Social Media
            boolean web_regex = RegexUtils.matches2("^http.*$", pageContent);

            // Social and web pages open SocialNetwork with the content. web_regex comes from
            // RegexUtils.matches2 with a pattern for content beginning with http, so such content
            // takes this branch whatever the page type; pageContent must not be null here.
            if (pageType.equalsIgnoreCase("Facebook") || pageType.equalsIgnoreCase("LinkedIn") || pageType.equalsIgnoreCase("Youtube") || pageType.equalsIgnoreCase("Twitter") || web_regex || pageType.equalsIgnoreCase("Web") || pageType.equalsIgnoreCase("Instagram"))
            {


                // An empty link shows a notice naming the page type instead of opening a blank
                // page; its text is sized and styled as in the Loyalty branch.
                if (pageContent.equalsIgnoreCase(""))
                {

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setCancelable(true);
                    builder.setMessage("Please Update your " + pageType + " Page URL in Appmaker website.");
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {

                            dialog.dismiss();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                    TextView messageText = alert.findViewById(android.R.id.message);
                    Button btnPositive = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                    Button btnNegative = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                    btnPositive.setTextSize((int) (activity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / activity.getResources().getDisplayMetrics().density));
                    btnNegative.setTextSize((int) (activity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / activity.getResources().getDisplayMetrics().density));
                    messageText.setTextSize((int) (activity.getResources().getDimension(R.dimen.alertdialog_message_text_size) / activity.getResources().getDisplayMetrics().density));
                    String fontPath = null;
                    /* Set fontstyle to alert dialog*/
                    if(!headerFontStyle.equalsIgnoreCase("")){
                        if(headerFontStyle.equalsIgnoreCase("Arial")){
                            fontPath = "fonts/arial.ttf";}
                        else
                        if(headerFontStyle.equalsIgnoreCase("Courier New")) {
                            fontPath = "fonts/courier new.ttf";}
                        else
                        if(headerFontStyle.equalsIgnoreCase("Georgia")) {
                            fontPath = "fonts/georgia regular.ttf";}
                        else
                        if(headerFontStyle.equalsIgnoreCase("Times New Roman")) {
                            fontPath = "fonts/times new roman regular.ttf";}
                        else
                        if(headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                            fontPath = "fonts/Trebuchet MS.ttf";}
                        else
                        if(headerFontStyle.equalsIgnoreCase("Verdana")) {
                            fontPath = "fonts/verdana regular.ttf";}
                        else
                        if(headerFontStyle.equalsIgnoreCase("Cambria")) {
                            fontPath = "fonts/cambria.ttf";}
                        else
                        if(headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                            fontPath = "fonts/franklin gothic book.ttf";}
                        FontUtil.applyTypeface(activity, fontPath,btnPositive,btnNegative,messageText);
                    }
                    return;
                }


                intent = new Intent(activity, SocialNetwork.class);
                intent.putExtra("PAGECONTENT", pageContent);
                intent.putExtra("CompanyName", (String) null);
                intent.putExtra("AppName", appName);

            } else {

                // Content made only of a bracketed tag, bare or inside a one-character element,
                // opens nothing. Example: [Gallery] fits the second pattern and <p>[Gallery]</p>
                // the first, while <div>[Gallery]</div> fits neither, since each dot stands for
                // one character.
                boolean html_tags = PatternMatcher.matchesPattern(pageContent,
                    Pattern.compile("^<.>\\[.*]</.>$"));

                boolean code_tag = PatternMatcher.matchesPattern(pageContent,
                    Pattern.compile("^\\[.*]$"));

                // bracketed placeholder content opens nothing
                if (html_tags || code_tag) {
                    return;
                }

                // Any other content opens DefualtClass with the content, the user fields and the
                // location.
                intent = new Intent(activity, DefualtClass.class);
                intent.putExtra("PAGECONTENT", pageContent);
                intent.putExtra("PageName", pageName);
                intent.putExtra("CompanyName", (String) null);
                intent.putExtra("EMPLOYEEUSERID", (String) null);
                intent.putExtra("UserEmail", userEmail);
                intent.putExtra("EMPLOYEENAME", (String) null);
                intent.putExtra("EMPLOYEEMAILID", (String) null);
                intent.putExtra("UserId", userId);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("LastName", lastName);
                intent.putExtra("Logo", (String) null);
                intent.putExtra("AddressId", (String) null);
                intent.putExtra("KEY_COMPANYID", (String) null);
                intent.putExtra("AppName", appName);
                intent.putExtra("AppId", appId);
                intent.putExtra("bgColor", bgColor);
                intent.putExtra("LocationId", locationId);
            }
        }
        // Reached only by branches that set intent; every branch that leaves it null returns
        // before this line.
        activity.startActivity(intent);
    }

    /**
     * Asks for fine location through Dexter. On grant it sets mLocationGranted, enables the order
     * button and grid again and runs the location settings check. On denial it enables them too,
     * and a permanent denial opens this app's details screen in system settings, where the
     * permission can still be granted.
     */
    public static void requestLocationPermission() {
        /*
            Request permission from user in order to access location
         */
        Dexter.withActivity(activity)
            .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            .withListener(new PermissionListener() {
                @Override
                public void onPermissionGranted(PermissionGrantedResponse response) {
                    /* permission is granted, check the location settings */
                    mLocationGranted = true;
                    PageListAdapter4.enabled = true;
                    OrderNow.setEnabled(true);
                    // The check runs only after the grant; the two listeners are tied to activity,
                    // so the Task removes them when that Activity stops.
                    Task<LocationSettingsResponse> task =
                        mSettingsClient.checkLocationSettings(mLocationSettingsRequest);
                    task.addOnSuccessListener(activity, new LocationUpdatesSuccessListener());
                    task.addOnFailureListener(activity, new SettingsResolveFailureListener());
                }

                @Override
                public void onPermissionDenied(PermissionDeniedResponse response) {
                    /* check for permanent denial of permission */
                    PageListAdapter4.enabled = true;
                    OrderNow.setEnabled(true);
                    // A plain denial only re-enables the controls; the details screen opens only
                    // when Dexter reports the denial as permanent.
                    if (response.isPermanentlyDenied()) {
                        // navigate to settings screen
                        Intent i = IntentFactory.newActionIntent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package Uri points the details screen at this app, and the new-task
                        // flag starts it in its own task.
                        IntentUtils.setUriAndFlags("package",
                            "caltaDex.BusinessApp.UI.SoulWaffle",
                            null,
                            i,
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(i);
                    }
                }

                @Override
                public void onPermissionRationaleShouldBeShown(PermissionRequest permission,
                    PermissionToken token) {

                    // Continues straight to the system prompt without showing an explanation
                    // first.
                    token.continuePermissionRequest();
                }

            }).check();
    }

    // Despite its name this stops the updates: LocationUpdatesSuccessListener starts them (and
    // onResume again), and once the directions have opened they are not needed any more.
    public static void startLocationUpdates() {
        mFusedLocationClient.removeLocationUpdates(mLocationCallback)
            .addOnCompleteListener(activity, new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {

                }
            });
    }

    /**
     * For request code 100, a cancelled result clears mLocationGranted so onStart and onResume
     * leave location updates alone; other codes and results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 100) {
            if(resultCode == Activity.RESULT_CANCELED) {
                mLocationGranted = false;
            }
        }
    }
    /**
     * Receives the current address parts in a message whose what is 1 and, when usable, opens a
     * maps route from them to destinationAddress. Other what values or an empty address string do
     * nothing, and the failure text in address shows a retry toast instead. Being static, it works
     * through the static activity and address fields.
     */
    public static class AddressHandler extends Handler
    {
        @Override
        public void handleMessage(Message message)
        {
            String latLongString = null;
            String localAddress = "";
            String city = "";
            switch (message.what)
            {
                // Only what 1 carries data; address serves as the success test, while the route
                // itself is built from the separate parts.
                case 1:
                    Bundle bundle = message.getData();
                    latLongString = bundle.getString("address");
                    city = bundle.getString("city");
                    String state = bundle.getString("state");
                    localAddress = bundle.getString("localaddress");
                    String zipCode = bundle.getString("zipcode");
                    bundle.getString("country");
                    // Parts are joined with comma and space, and a missing part appears as the
                    // word null; example: L, C, S and Z give L, C, S, Z.
                    fullAddress = localAddress + ", " + city + ", " +state + ", " + zipCode;
                    break;
                default:
                    latLongString = null;
            }
            if (!TextUtils.isEmpty(latLongString))
            {
                // The address string is compared with this exact failure text, ignoring case.
                if (latLongString.equalsIgnoreCase("Unable to get address for this lat-long."))
                {
                    String Message = "Unable to get address, Please try again.";

                    ToastHelper.show(activity, Message, headerFontStyle);

                }
                else
                {
                    // The addresses are URL-encoded before they go into the query.
                    String path = "http://maps.google.com/maps?saddr=" + Uri.encode(fullAddress) + "&daddr="
                        + Uri.encode(destinationAddress) + "";
                    // setClassName aims the intent at the maps activity directly instead of
                    // offering a chooser, and isPackageInstalled checked for that app before the
                    // flow began.
                    Intent intent= new Intent(Intent.ACTION_VIEW, Uri.parse(path));
                    intent.setClassName("com.google.android.apps.maps",
                        "com.google.android.maps.MapsActivity");
                    activity.startActivity(intent);
                    // The flag is cleared so resuming does not restart the updates (each fix would
                    // open maps again) until Directions is tapped again.
                    if (mLocationGranted) {
                        startLocationUpdates();
                        mLocationGranted = false;
                    }
                }
            }

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

}
