/*
 * Runs a home screen that shows one large button for the first stored page and a two-column grid
 * of icons for the other pages, and opens a chosen page by its type and name. Opening a page is a
 * chain over static state: openPage finds the entry in a Gson list kept in default
 * SharedPreferences and copies its fields into static members. Server replies come back to
 * responseListener, which stores menu colours and page styles in SharedPreferences and then asks
 * for page settings, and applyPageStyles ends by calling launchPage to pick and start an activity.
 * Each step reads the static page fields written by openPage, so a second openPage before the
 * chain finishes changes what the first one launches. Directions pages go through a fine-location
 * permission check, a location settings check and AddressHandler, which opens Google Maps from an
 * address delivered in a Message to the stored destination.
 */
package app.home;

import app.menu.AppSettings;
import app.menu.AnimationHelper;
import app.menu.ButtonBackgroundHelper;
import app.menu.FontUtil;
import app.menu.IntentFactory;
import app.menu.IntentUtils;
import app.menu.LatitudeChecker;
import app.menu.LocationRequestUtils;
import app.menu.LongitudeChecker;
import app.menu.PatternMatcher;
import app.menu.PreferenceUtils;
import app.menu.RegexUtils;
import app.drawable.AppUtils;
import app.cart.ThemeAdapter;
import app.alerts.ToastHelper;
import network.GeneralSettingsRequest;
import network.ResponseListener;
import network.ServiceRequest;
import app.mapui.GridSpacingDecoration;
import app.mapui.LoadingDialog;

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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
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
 * Every field is static, so values survive from one fragment instance to the next and are shared
 * by any code that reads HomeFragment4 members directly. onCreate and onCreateView overwrite many
 * of them each time the fragment is created, while the page fields change on each openPage call.
 */
public class HomeFragment4 extends Fragment {

    /**
     * The location client, settings client, request and callback are created fresh in each
     * onCreateView and held statically. This lets the static permission listener,
     * stopLocationUpdates and AddressHandler reach them without a fragment instance.
     */
    public static FusedLocationProviderClient fusedLocationProviderClient;
    public static SettingsClient mSettingsClient;
    public static LocationRequest mLocationRequest;
    public static LocationSettingsRequest mLocationSettingsRequest;
    public static LocationCallback mLocationCallback;
    /**
     * Read by checkLastLocation; no method in this class assigns it, and while it is null
     * checkLastLocation does nothing.
     */
    public static Location mCurrentLocation;
    /**
     * A boxed Boolean, so it must be set before onPause or onResume unbox it; onCreateView sets it
     * to false first. It becomes true when location permission is granted, and false again after
     * maps is opened or when request code 100 returns cancelled.
     */
    public static Boolean mRequestingLocationUpdates;
    /**
     * Static so the permission callbacks and onStart can re-enable the button after a tap disabled
     * it; onCreateView rebinds it to the newly inflated view each time.
     */
    public static Button orderNowButton;
    public static RecyclerView iconRecyclerView;
    /**
     * Raw page entries, each a map read through keys such as PageName, PageType and Type. After
     * loadIcons it holds the stored entries except the first, which drives orderNowButton instead
     * of a grid cell.
     */
    public static ArrayList<HashMap<String, String>> iconList = new ArrayList<>();
    /**
     * Home styling strings are loaded from the Homesettings preferences in onCreate with "" as the
     * default. That is why later code tests for "" before parsing a colour or an opacity.
     */
    public static String buttonFontStyle;
    public static String tabColor;
    public static String buttonTextColor;
    public static String fontStyle;
    public static String bgColor;
    public static String buttonShadowColor;
    public static String buttonOpacity;
    public static String buttonHighlightColor;
    public static String appName;
    /**
     * selectedLocationId goes into server requests and locationId into Intent extras. onCreate
     * loads both from the same locationid key, so they start equal.
     */
    public static String selectedLocationId;
    /**
     * Menu branding values filled by applyMenuColors from the server reply and mirrored into the
     * MenuColorssettings1 preferences. launchPage reads MenuTheme back from those preferences
     * rather than from menuTheme.
     */
    public static String evenRowColor;
    public static String evenRowTextColor;
    public static String oddRowColor;
    public static String oddRowTextColor;
    public static String sectionBarColor;
    public static String sectionBarTextColor;
    public static String menuTheme = "";
    public static String optionBgColor;
    public static String optionTextColor;
    public static String buttonBgColor;
    public static String menuButtonTextColor;
    public static String itemPriceColor;
    public static String itemPriceFont;
    public static String itemDivideColor;
    /**
     * Fields of the page being opened. openPage writes them, requestPageSettings sends pageType,
     * and launchPage receives them after the reply chain, so nothing may change them in between.
     */
    public static String pageContent;
    public static String pageId;
    public static String pageName;
    public static String pageType;
    public static String itemType;
    public static String fontPath;
    public static String locationId;
    public static String currentPage;
    public static String currentPageId;
    /**
     * When false, onCreateView does not open the page named in the CURRENT argument, even if one
     * is given.
     */
    public static boolean navigationEnabled = true;
    public static String appId;
    /**
     * Built by applyLocationAddress as Line1,City,State,Zip and used as the maps destination in
     * AddressHandler. It keeps its previous value when the address list comes back empty.
     */
    public static String destinationAddress;
    /**
     * Start address for maps, built by AddressHandler from the Message bundle just before the maps
     * Intent is made.
     */
    public static String addressText;
    /**
     * Set from SigninUserdetails in onCreate only for a user sign-in, otherwise null. launchPage
     * copies them into Intent extras as they are, nulls included.
     */
    public static String firstName;
    public static String lastName;
    public static String userEmail;
    public static String userId;
    /**
     * Marker substrings searched for in pageContent. An Html page whose content holds one of them
     * opens the products or services screen instead of the default content screen.
     */
    public static String companyProductsTag = "[CompanyProducts]";
    public static String companyServicesTag = "[CompanyServices]";
    /**
     * Type and name of the first stored entry, set in loadIcons. The order button passes them to
     * openPage, which matches both exactly and with case.
     */
    public static String firstPageType;
    public static String firstPageName;
    public static String foreColor;
    public static Typeface typeface;
    /**
     * Context used by the static methods. onCreate sets it, and openPage replaces it with whatever
     * Activity its caller passes, so later replies, dialogs and Intents use that Activity.
     */
    public static Activity activity;
    /**
     * One shared listener routes every response by the action string given to sendRequest. That
     * string must match a branch here, or the response is dropped. Any exception inside a handler,
     * or a failed request, dismisses the progress HUD and tells the user the page did not load.
     */
    public static ResponseListener responseListener = new ResponseListener() {
        // Runs for each reply sent through this listener. handlePickupSettings catches its own
        // exceptions, and the other three handlers catch JSONException, so the outer catch here
        // sees the other runtime exceptions, including any thrown by launchPage at the end of the
        // chain.
        @Override
        public void onResponse(JSONObject response, String action) {
            try {
                // The label need not match the endpoint: the menu branding URL built in openPage
                // is sent under GetMenuColorsByAppId.
                if (action.equalsIgnoreCase("GetMenuColorsByAppId")) {
                    applyMenuColors(response);
                } else if (action.equalsIgnoreCase("GetPageSettingsByPageType")) {
                    // The page styles reply ends the chain in launchPage, which dismisses the HUD.
                    applyPageStyles(response);
                } else if (action.equalsIgnoreCase("RestaurantLocationAddressByLocationId")) {
                    // The address reply stores destinationAddress and then asks for page settings,
                    // so Directions also passes through applyPageStyles before launchPage.
                    applyLocationAddress(response);
                } else if (action.equalsIgnoreCase("GetAdvancedPickupSettingsByLocationId")) {
                    // The pickup settings reply only records the order type and does not continue
                    // the chain. It is sent alongside the branding request, so nothing here
                    // decides whether it is handled before or after the page launches.
                    handlePickupSettings(response);
                }
            } catch (Exception e) {
                e.printStackTrace();
                showLoadFailure();
            }
        }

        @Override
        public void onError() {
            showLoadFailure();
        }
    };

    /**
     * Dismisses the HUD shown by openPage before the toast, which uses the shared activity and the
     * home font style.
     */
    private static void showLoadFailure() {
        AppController.dismissProgressHud();
        ToastHelper.show(activity, "Unable to load page, Please try again.", fontStyle);
    }

    /**
     * Picks the order type for the page being opened from the location's advanced pickup entries.
     * It compares each entry's CustomOrderTypeName with pageType, as set by openPage, and stops at
     * the first entry that settles the type. The result goes to the ORDERTYPE preferences and to
     * AppSettings.orderTypeName and orderTypeId. If no entry settles it, the earlier values stay.
     */
    public static void handlePickupSettings(JSONObject jsonObj) {
        String selectedOrderType = pageType;
        AppSettings.instance();
        try {
            JSONArray jsonArray = jsonObj.getJSONArray("PickUpAdvancedSettingsByLocationId");
            // An empty array changes nothing, leaving the previous order type in place.
            if (jsonArray.length() != 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String customOrderType = "";
                    String orderTypeId = "";
                    // The has check plus the non-empty check leave the name and Id as "" when they
                    // are absent or blank. An unnamed entry is then skipped by the test below,
                    // whatever its Id.
                    if (jsonObject.has("CustomOrderTypeName") && !TextUtils.isEmpty(jsonObject.getString("CustomOrderTypeName"))) {
                        customOrderType = jsonObject.getString("CustomOrderTypeName");
                    }
                    if (jsonObject.has("Id") && !TextUtils.isEmpty(jsonObject.getString("Id"))) {
                        orderTypeId = jsonObject.getString("Id");
                    }
                    // Entries are tested in array order, so an earlier entry that ends the loop
                    // through the fixed-Id branch below can hide a later exact name match.
                    if (!TextUtils.isEmpty(customOrderType)) {
                        // A custom type whose name equals the page type, ignoring case, counts as
                        // a pickup. For example, an entry named Curbside on a page whose PageType
                        // is CurbSide stores ORDERTYPE PickUp and copies the entry's name and Id
                        // into AppSettings.
                        if (customOrderType.equalsIgnoreCase(selectedOrderType)) {
                            AppSettings.instance();
                            SharedPreferences prefs = activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit1 = prefs.edit();
                            edit1.putString("ORDERTYPE", "PickUp");
                            edit1.apply();
                            AppSettings.orderTypeName = customOrderType;
                            AppSettings.orderTypeId = orderTypeId;
                            break;

                        } else if (orderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                            // Entries whose Id equals the fixed all-zero constant are matched by
                            // name against the two generic order pages, and for other page types
                            // they are passed over. For a delivery page, only the entry named
                            // Delivery ends the loop.
                            if (selectedOrderType.equalsIgnoreCase("Order Delivery")) {
                                if (customOrderType.equalsIgnoreCase("Delivery")) {
                                    AppSettings.instance();
                                    // Without a stored delivery address, the order type is cleared
                                    // to "" and both AppSettings values become null. With an
                                    // address, it is set to Delivery with this entry's name and
                                    // Id.
                                    if (AppSettings.deliveryAddress == null) {
                                        SharedPreferences prefs = activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor edit1 = prefs.edit();
                                        edit1.putString("ORDERTYPE", "");
                                        edit1.apply();
                                        AppSettings.orderTypeName = null;
                                        AppSettings.orderTypeId = null;

                                    } else {
                                        SharedPreferences prefs = activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor edit1 = prefs.edit();
                                        edit1.putString("ORDERTYPE", "Delivery");
                                        edit1.apply();
                                        AppSettings.orderTypeName = customOrderType;
                                        AppSettings.orderTypeId = orderTypeId;
                                    }

                                    // In both cases MenuOrderType is reset to OrderType=Delivery.
                                    // The first commit writes the cleared file and the second adds
                                    // the new key; launchPage's Order Delivery branch also passes
                                    // MenuOrderType, OrderType and Delivery to PreferenceUtils.
                                    SharedPreferences sp = activity.getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor edit = sp.edit();
                                    edit.clear();
                                    edit.commit();
                                    edit.putString("OrderType", "Delivery");
                                    edit.commit();
                                    break;
                                }
                            } else if (selectedOrderType.equalsIgnoreCase("Order PickUp")) {
                                // Compared without case, so this also matches the Order Pickup
                                // page type used in openPage and launchPage. Delivery and Shipping
                                // entries are passed over, and the first other fixed-Id entry
                                // becomes the pickup type. Example: entries Delivery then Counter,
                                // both with the fixed Id, on an Order Pickup page: Delivery is
                                // skipped and Counter is stored with ORDERTYPE PickUp.
                                if (customOrderType.equalsIgnoreCase("Delivery") || customOrderType.equalsIgnoreCase("Shipping")) {
                                } else {
                                    SharedPreferences prefs = activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor edit1 = prefs.edit();
                                    edit1.putString("ORDERTYPE", "PickUp");
                                    edit1.apply();
                                    AppSettings.instance();
                                    AppSettings.orderTypeName = customOrderType;
                                    AppSettings.orderTypeId = orderTypeId;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Failures are printed and go no further, so a malformed reply leaves the earlier
            // order type in place and does not touch the HUD.
            e.printStackTrace();
        }
    }


    /**
     * Fills the order button and the icon grid from the LISTICONS JSON in default preferences. The
     * first entry becomes the button's text and sets firstPageType, firstPageName and itemType.
     * The rest, in stored order, go to a new ThemeAdapter with the home colours and fonts.
     * Example: a stored list of Menu, Hours and About gives a Menu button and a grid of Hours and
     * About.
     */
    public void loadIcons() {
        try {
            // Clears the current list object before the field is replaced, so any code still
            // holding that object sees it empty.
            iconList.clear();
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
            Gson gson = new Gson();
            // Gson builds a new list of HashMaps from the stored string. The catch covers parsing
            // failures, and the loops below work on whatever was returned.
            iconList = gson.fromJson(sharedPreferences.getString("LISTICONS", null),
                    new TypeToken<ArrayList<HashMap<String, String>>>() {
                    }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // temp gets the entries from index 1 onward and is copied into fileNamesList, and that
        // copy replaces iconList's contents. The list the adapter receives therefore starts at the
        // second stored entry.
        ArrayList<HashMap<String, String>> temp = new ArrayList<>();
        ArrayList<HashMap<String, String>> fileNamesList = new ArrayList<>();
        for (int i = 0; i < iconList.size(); i++) {
            if (i == 0) {
                orderNowButton.setText(iconList.get(i).get("PageName"));
                firstPageType = iconList.get(i).get("PageType");
                firstPageName = iconList.get(i).get("PageName");
                // The itemType set here lasts only until the next openPage, which reassigns it for
                // each entry it visits.
                itemType = iconList.get(i).get("Type");
            } else {
                temp.add(iconList.get(i));
            }
        }
        for (int i = 0; i < temp.size(); i++) {
            fileNamesList.add(temp.get(i));
        }
        iconList.clear();
        iconList.addAll(fileNamesList);

        // A fresh adapter is set on each call, so calling loadIcons again rebuilds the whole grid
        // from preferences.
        ThemeAdapter homeIconAdapter = new ThemeAdapter(activity, iconList, foreColor, fontStyle,
                tabColor, buttonTextColor, buttonFontStyle);
        iconRecyclerView.setAdapter(homeIconAdapter);

    }

    /**
     * Reads the CURRENT and CURRENT_ID arguments, the home styling from Homesettings, the
     * signed-in user and the location id into static fields. It also sets activity, so it must run
     * before any static method here that uses it; onAttach does not set it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
        // A value other than CURRENT is treated as a page type that onCreateView opens straight
        // away. CURRENT_ID is passed where openPage expects the page name, so it has to hold the
        // PageName of a navigation entry.
        currentPage = this.getArguments().getString("CURRENT");
        currentPageId = this.getArguments().getString("CURRENT_ID");
        activity = getActivity();
        // Each read uses "" as the default, and the styling code later skips empty values instead
        // of parsing them.
        SharedPreferences sp = activity.getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        String headerFontStyle = sp.getString("HeaderFontStyle", "");
        buttonFontStyle = sp.getString("ButtonFontStyle", "");
        fontStyle = sp.getString("FontStyle", "");
        tabColor = sp.getString("TabColor", "");
        buttonTextColor = sp.getString("ButtonTextColor", "");
        String bgImage = sp.getString("BgImage", "");
        String headerTextColor = sp.getString("HeaderTextColor", "");
        foreColor = sp.getString("ForeColor", "");
        bgColor = sp.getString("bgColor", "");
        String checktables = sp.getString("CheckTables", "");
        String iconsEnable = sp.getString("IconsEnable", "");
        appId = sp.getString("AppId", "");
        String companyId = sp.getString("CompanyId", "");
        buttonShadowColor = sp.getString("ButtonShadowColor", "");
        buttonOpacity = sp.getString("ButtonOpacity", "");
        buttonHighlightColor = sp.getString("ButtonHighlightColor", "");
        appName = sp.getString("AppName", "");
        String themeStyle = sp.getString("ThemeStyle", "");
        String headerTitle = sp.getString("Title", "");
        String backgroundImageOpacity = sp.getString("BGImageOpacity", "");

        SharedPreferences signIn = activity.getSharedPreferences("Signindetails", Context.MODE_PRIVATE);
        String signindetails = signIn.getString("signinval", "");
        // Only Usertrue, ignoring case, loads the user details. Emptrue, an empty or missing
        // value, or anything else clears all four fields to null.
        if (signindetails.equalsIgnoreCase("Emptrue") || !signindetails.equalsIgnoreCase("Usertrue")) {
            userId = null;
            firstName = null;
            lastName = null;
            userEmail = null;
        } else {
            SharedPreferences userData = activity.getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE);
            userId = userData.getString("UserId", "");
            firstName = userData.getString("FirstName", "");
            lastName = userData.getString("LastName", "");
            userEmail = userData.getString("UserEmail", "");
        }

        // Both fields come from the same locationid key in RestaurantName&Icon, with "" when it is
        // missing.
        SharedPreferences spLocation = activity.getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
        locationId = spLocation.getString("locationid", "");
        selectedLocationId = spLocation.getString("locationid", "");

    }

    /**
     * Inflates the layout, sets the toolbar title, builds the location clients and request, styles
     * and wires orderNowButton, fills the grid through loadIcons, and opens the argument page when
     * one was given. The toolbar is looked up in the host activity, so that activity's layout has
     * to contain R.id.toolbar with an R.id.Title view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = ViewInflater.inflate(inflater, R.layout.theme6_layout, container, false);
        SharedPreferences spLoc = PreferenceManager.getDefaultSharedPreferences(activity);
        int count = spLoc.getInt("SEARCHCOUNT", 0);
        String locname = spLoc.getString("LOCATIONNAME", "");
        Toolbar toolbars = activity.findViewById(R.id.toolbar);
        TextView title = toolbars.findViewById(R.id.Title);
        SharedPreferences settings = activity.getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        String headerTitle = settings.getString("HeaderTitle", "");
        // A non-empty HeaderTitle from Homesettings wins. Otherwise the toolbar shows LOCATIONNAME
        // from default preferences, which may itself be "".
        if (!TextUtils.isEmpty(headerTitle)) {
            title.setText(headerTitle);
        } else {
            title.setText(locname);
        }

        RelativeLayout main_layout = view.findViewById(R.id.main_layout);
        orderNowButton = view.findViewById(R.id.OrderNow);
        iconRecyclerView = view.findViewById(R.id.recyclerlist);
        ImageView imageView = view.findViewById(R.id.Applogo);
        SharedPreferences sharedPreferences = activity.getSharedPreferences("MyTheme1", Context.MODE_PRIVATE);
        String defaultIcon = sharedPreferences.getString("AppIcon", "");
        // Disk and memory caching are both off, so the logo is fetched from the AppIcon value each
        // time the view is created.
        Glide.with(activity).load(defaultIcon).diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true).into(imageView);
        // Two columns, with spacing from GridSpacingDecoration using temp6_offset. The decoration
        // is added once per newly inflated RecyclerView.
        iconRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        iconRecyclerView.addItemDecoration(new GridSpacingDecoration(activity,
                R.dimen.temp6_offset, "Template5"));

        // Touches the location services API before the clients are created.
        Api<Api.ApiOptions.NoOptions> locationApi = LocationServices.API;
        // Created for each view and stored statically, replacing any clients from an earlier view.
        fusedLocationProviderClient = new FusedLocationProviderClient(activity);
        mSettingsClient = new SettingsClient(activity);

        // The callback receives this fragment instance.
        mLocationCallback = new LocationUpdateCallback22(this);

        // Reset to false for each view, so onResume does not request updates until permission is
        // granted again through a Directions tap.
        mRequestingLocationUpdates = false;
        mLocationRequest = new LocationRequest();
        // Asks for updates every 10 000 ms and accepts them as often as every 5 000 ms.
        mLocationRequest.setInterval(10000L);
        mLocationRequest.setFastestInterval(5000L);
        // setPriority returns a list of requests, and the static request is appended when it is
        // not null. The local variable shadows the static field but refers to the same object.
        // This list becomes the LocationSettingsRequest checked later by
        // requestLocationPermission.
        ArrayList<LocationRequest> locationRequests = LocationRequestUtils.setPriority(mLocationRequest, LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationRequest mLocationRequest = HomeFragment4.mLocationRequest;
        if (mLocationRequest != null) {
            locationRequests.add(mLocationRequest);
        }
        mLocationSettingsRequest = new LocationSettingsRequest(locationRequests, false, false, null);


        // Custom button styling runs only when a tab colour is set. An empty buttonTextColor
        // keeps the default text colour, and a malformed value makes Color.parseColor throw.
        if (!tabColor.equalsIgnoreCase("")) {
            if (!buttonTextColor.equalsIgnoreCase("")) {
                orderNowButton.setTextColor(Color.parseColor(buttonTextColor));
            }
            ButtonBackgroundHelper.applyButtonBackground(buttonOpacity, activity, tabColor, buttonShadowColor, 8, orderNowButton);
            if (buttonOpacity != null) {
                if (!buttonOpacity.equalsIgnoreCase("")) {
                    // The from and to values are the same parsed opacity, so the button is held at
                    // that alpha; for example, 0.6 gives 0.6 to 0.6. Float.parseFloat throws
                    // NumberFormatException for a non-numeric value.
                    AnimationHelper.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, orderNowButton);
                }
            }
        }

        // Gives pressed feedback without consuming the touch. Every branch returns false, so the
        // click listener below still receives the tap.
        orderNowButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The pressed state uses the background AppUtils builds from tabColor and
                    // buttonHighlightColor.
                    orderNowButton.setBackground(AppUtils.buildGradientBackground(activity, tabColor, buttonHighlightColor, 8));

                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // On cancel or release, the text colour, background and opacity are reapplied
                    // as in the initial styling above.
                    if (!buttonTextColor.equalsIgnoreCase("")) {
                        orderNowButton.setTextColor(Color.parseColor(buttonTextColor));
                    }
                    ButtonBackgroundHelper.applyButtonBackground(buttonOpacity, activity, tabColor, buttonShadowColor, 8, orderNowButton);
                    if (buttonOpacity != null) {
                        if (!buttonOpacity.equalsIgnoreCase("")) {
                            AlphaAnimation animation = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                            // The animation has no duration, so setFillAfter is what keeps the
                            // opacity applied after it ends.
                            animation.setFillAfter(true);
                            orderNowButton.startAnimation(animation);
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }

                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!buttonTextColor.equalsIgnoreCase("")) {
                        orderNowButton.setTextColor(Color.parseColor(buttonTextColor));
                    }
                    ButtonBackgroundHelper.applyButtonBackground(buttonOpacity, activity, tabColor, buttonShadowColor, 8, orderNowButton);
                    if (buttonOpacity != null) {
                        if (!buttonOpacity.equalsIgnoreCase("")) {
                            AlphaAnimation animation = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                            animation.setFillAfter(true);
                            orderNowButton.startAnimation(animation);
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }

                }
                return false;
            }
        });

        SharedPreferences settings1 = activity.getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        // ButtonBold equal to true, ignoring case, makes the button bold. It is applied with the
        // chosen font, or with the default font when no font style is set.
        String fontboldtemp1 = settings1.getString("ButtonBold", "");
        // A font name outside this list leaves fontPath at its previous static value, or null on
        // first use, which keeps the default typeface.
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
            // Loads the font from assets when a path is known; otherwise it passes null, which
            // setTypeface treats as the default typeface.
            typeface = fontPath != null ? Typeface.createFromAsset(activity.getAssets(), fontPath) : null;
            if (!fontboldtemp1.equalsIgnoreCase("")) {
                if (fontboldtemp1.equalsIgnoreCase("true")) {
                    orderNowButton.setTypeface(typeface, Typeface.BOLD);
                } else {
                    orderNowButton.setTypeface(typeface);
                }
            } else {
                orderNowButton.setTypeface(typeface);
            }
        } else {
            if (!fontboldtemp1.equalsIgnoreCase("")) {
                if (fontboldtemp1.equalsIgnoreCase("true")) {
                    orderNowButton.setTypeface(null, Typeface.BOLD);
                }
            }
        }
        // The text colour is set here whether or not tabColor is set, so it applies even when
        // custom button styling is skipped.
        if (!buttonTextColor.equalsIgnoreCase("")) {
            orderNowButton.setTextColor(Color.parseColor(buttonTextColor));
        }

        // loadIcons runs before the automatic open so the button and grid are in place. The
        // itemType it sets is then replaced by openPage.
        boolean current = currentPage.equalsIgnoreCase("CURRENT");
        loadIcons();

        if (!current && navigationEnabled) {
            // The Navigation task makes openPage search LISTICONSNAVIGATIONMENU rather than
            // LISTICONS.
            openPage(currentPage, currentPageId, activity, "Navigation");
        }

        orderNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled at once to block repeated taps while a page opens. The permission
                // callbacks, the back key in the offline dialog and onStart enable it again.
                orderNowButton.setEnabled(false);
                // Internet_Service.connected is a static flag read at tap time. The online path
                // opens the first stored page through the Home task, which searches LISTICONS.
                if (Internet_Service.connected) {
                    AppSettings.instance();
                    openPage(firstPageType, firstPageName, activity, "Home");
                } else {
                    // Offline: shows the retry dialog styled with the home colours and fonts.
                    LoadingDialog.show(activity, fontStyle, buttonFontStyle,
                            tabColor, buttonTextColor, buttonShadowColor,
                            buttonOpacity, buttonHighlightColor);
                    LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Retry does nothing while still offline. When connected, it closes
                            // the dialog before opening the page, and the button stays disabled
                            // until onStart.
                            if (Internet_Service.connected) {
                                LoadingDialog.dialog.cancel();
                                AppSettings.instance();
                                openPage(firstPageType, firstPageName, activity, "Home");
                            }
                        }
                    });
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // Returning true consumes every key. Back also re-enables the button
                            // and dismisses the dialog, and other keys are swallowed.
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                orderNowButton.setEnabled(true);
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }
        });

        return view;
    }

    /**
     * Finds the stored entry whose PageType equals type and whose PageName equals title, both
     * case-sensitive, and copies its fields into the static page fields. Order pages then send the
     * pickup settings and branding requests, Directions sends the address request, and other pages
     * go to requestPageSettings. On success, each path reaches launchPage through
     * responseListener. If no entry matches, the HUD is dismissed and nothing opens.
     */
    public static void openPage(String type, String title, Activity act, String task) {
        // Replaces the shared activity, so replies, dialogs and Intents for this page use the
        // caller's Activity.
        activity = act;
        AppController.showProgressHud(activity);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
        ArrayList<HashMap<String, String>> fileNamesList;
        boolean isExists = false;
        // Any task other than Navigation, compared without case, reads LISTICONS; Navigation reads
        // LISTICONSNAVIGATIONMENU.
        if (task.equalsIgnoreCase("Home") || !task.equalsIgnoreCase("Navigation")) {
            Gson gson = new Gson();
            fileNamesList = gson.fromJson(sp.getString("LISTICONS", null),
                    new TypeToken<ArrayList<HashMap<String, String>>>() {
                    }.getType());
        } else {
            Gson gson = new Gson();
            fileNamesList = gson.fromJson(sp.getString("LISTICONSNAVIGATIONMENU", null),
                    new TypeToken<ArrayList<HashMap<String, String>>>() {
                    }.getType());
        }
        // The static fields are written for each visited entry, not just the match. With no match,
        // they keep the last entry's values.
        for (int i = 0; i < fileNamesList.size(); i++) {
            pageId = fileNamesList.get(i).get("PageId");
            pageName = fileNamesList.get(i).get("PageName");
            pageType = fileNamesList.get(i).get("PageType");
            itemType = fileNamesList.get(i).get("Type");
            // An exact, case-sensitive match, unlike the case-insensitive type checks in
            // launchPage. Example: type Hours with title Opening Times finds the entry stored with
            // exactly those values and later opens HoursActivity.
            if (pageType.equals(type) && pageName.equals(title)) {
                isExists = true;
                pageContent = fileNamesList.get(i).get("PageContent");
                pageId = fileNamesList.get(i).get("PageId");
                pageName = fileNamesList.get(i).get("PageName");
                pageType = fileNamesList.get(i).get("PageType");
                itemType = fileNamesList.get(i).get("Type");
                break;
            } else {
                // isExists is reset on each miss, and the break keeps true once a match is found.
                isExists = false;
            }
        }
        if (isExists == true) {
            // Menu, order and order-type entries need the location's order types and menu branding
            // before launching.
            if (pageType.equalsIgnoreCase("Menu")
                    || pageType.equalsIgnoreCase("Order")
                    || pageType.equalsIgnoreCase("Order Pickup")
                    || pageType.equalsIgnoreCase("Order Delivery")
                    || itemType.equalsIgnoreCase("OrderType")) {

                try {
                    JSONObject jsonObject = new JSONObject();
                    // Sent with Action GetAllOrderTypes in the body. The reply is routed under the
                    // GetAdvancedPickupSettingsByLocationId label to handlePickupSettings.
                    jsonObject.put("LocationId", selectedLocationId);
                    jsonObject.put("Action", "GetAllOrderTypes");
                    ServiceRequest serviceRequest = new ServiceRequest();
                    serviceRequest.sendRequest(responseListener, jsonObject,
                            "RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY",
                            "GetAdvancedPickupSettingsByLocationId");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The query values are appended as they are, so appId and selectedLocationId
                    // reach the server verbatim.
                    String url = "RestaurantAppService.svc/Json/GetMenuBrandingFeatures?APIKEY=YOUR_API_KEY"
                            + "&AppId=" + appId +
                            "&LocationId=" + selectedLocationId +
                            "&Platforms=CustomApp" + "&ActionType=munchem";
                    GeneralSettingsRequest generalSettingsRequest = new GeneralSettingsRequest();
                    // The reply goes to applyMenuColors, which continues to requestPageSettings
                    // and so to launchPage.
                    generalSettingsRequest.sendRequest(responseListener, url, "GetMenuColorsByAppId");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (pageType.equalsIgnoreCase("Directions")) {
                // The destination address is fetched first so it is stored before the Directions
                // branch of launchPage starts the location flow.
                try {
                    JSONObject json = new JSONObject();
                    json.put("LocationId", selectedLocationId);
                    ServiceRequest serviceRequest = new ServiceRequest();
                    serviceRequest.sendRequest(responseListener, json,
                            "RestaurantAppService.svc/json/RestaurantLocationAddressByLocationId?APIKEY=YOUR_API_KEY",
                            "RestaurantLocationAddressByLocationId");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Other page types need only the page styles before launching.
                requestPageSettings();
            }
        } else {
            // No matching entry: only the HUD is dismissed.
            AppController.dismissProgressHud();
        }
    }

    /**
     * Posts a NearbyLookupRunnable to the UI thread when a location is stored and LatitudeChecker
     * or LongitudeChecker reports its coordinate as present; otherwise it does nothing.
     */
    public static void checkLastLocation() {
        if (mCurrentLocation != null && (!LatitudeChecker.isLatitudeEmpty(mCurrentLocation) || !LongitudeChecker.isLongitudeEmpty(mCurrentLocation))) {
            activity.runOnUiThread(new NearbyLookupRunnable());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only stops updates. The flag stays true, so onResume requests them again.
        if (mRequestingLocationUpdates) {
            stopLocationUpdates();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mRequestingLocationUpdates) {
            // Lifecycle callbacks run on the main thread, so Looper.myLooper() is the main looper
            // and location results are delivered there.
            fusedLocationProviderClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after onCreateView, so orderNowButton is bound. Returning to this screen re-enables
        // a button that a tap disabled, and sets ThemeAdapter.dialogAvailable back to true.
        orderNowButton.setEnabled(true);
        ThemeAdapter.dialogAvailable = true;
    }

    /**
     * Stores the location's menu branding in MenuColorssettings1 and then requests page settings.
     * Each MenuBrandingList entry resets every field to "" before reading it, so the stored values
     * are the last entry's. With two entries where only the first has EvenRowColor, EvenRowColor
     * is stored as "". Null or missing keys give "", values are trimmed, and an empty list stores
     * only Length 0.
     */
    public static void applyMenuColors(JSONObject jsonObject) {
        try {
            SharedPreferences sp = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            // The clear is committed first so keys from a previous location do not survive. An
            // empty list leaves MenuTheme unset, which launchPage reads as "", so it picks its
            // default activity.
            edit.clear();
            edit.commit();
            JSONArray jsonArray = jsonObject.getJSONArray("MenuBrandingList");
            if (jsonArray.length() != 0) {
                String length = String.valueOf(jsonArray.length());
                edit.putInt("Length", jsonArray.length());
                edit.commit();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    evenRowColor = "";
                    if (!jsonObject1.isNull("EvenRowColor") && !TextUtils.isEmpty("EvenRowColor")) {
                        evenRowColor = jsonObject1.getString("EvenRowColor").trim();
                    }
                    evenRowTextColor = "";
                    if (!jsonObject1.isNull("EvenRowTextColor") && !TextUtils.isEmpty("EvenRowTextColor")) {
                        evenRowTextColor = jsonObject1.getString("EvenRowTextColor").trim();
                    }
                    oddRowColor = "";
                    if (!jsonObject1.isNull("OddRowColor") && !TextUtils.isEmpty("OddRowColor")) {
                        oddRowColor = jsonObject1.getString("OddRowColor").trim();
                    }
                    oddRowTextColor = "";
                    if (!jsonObject1.isNull("OddRowTextColor") && !TextUtils.isEmpty("OddRowTextColor")) {
                        oddRowTextColor = jsonObject1.getString("OddRowTextColor").trim();
                    }
                    sectionBarColor = "";
                    if (!jsonObject1.isNull("SectionBarColor") && !TextUtils.isEmpty("SectionBarColor")) {
                        sectionBarColor = jsonObject1.getString("SectionBarColor").trim();
                    }
                    sectionBarTextColor = "";
                    if (!jsonObject1.isNull("SectionBarTextColor") && !TextUtils.isEmpty("SectionBarTextColor")) {
                        sectionBarTextColor = jsonObject1.getString("SectionBarTextColor").trim();
                    }
                    menuTheme = "";
                    if (!jsonObject1.isNull("MobileItemTheme") && !TextUtils.isEmpty("MobileItemTheme")) {
                        menuTheme = jsonObject1.getString("MobileItemTheme").trim();
                    }
                    optionBgColor = "";
                    if (!jsonObject1.isNull("OptionBgColor") && !TextUtils.isEmpty("OptionBgColor")) {
                        optionBgColor = jsonObject1.getString("OptionBgColor").trim();
                    }

                    optionTextColor = "";
                    if (!jsonObject1.isNull("OptionTextColor") && !TextUtils.isEmpty("OptionTextColor")) {
                        optionTextColor = jsonObject1.getString("OptionTextColor").trim();
                    }

                    buttonBgColor = "";
                    if (!jsonObject1.isNull("ButtonBgColor") && !TextUtils.isEmpty("ButtonBgColor")) {
                        buttonBgColor = jsonObject1.getString("ButtonBgColor").trim();
                    }

                    menuButtonTextColor = "";
                    // The branding ButtonTextColor goes into menuButtonTextColor, kept apart from
                    // the home buttonTextColor that styles orderNowButton.
                    if (!jsonObject1.isNull("ButtonTextColor") && !TextUtils.isEmpty("ButtonTextColor")) {
                        menuButtonTextColor = jsonObject1.getString("ButtonTextColor").trim();
                    }

                    itemPriceColor = "";
                    if (!jsonObject1.isNull("ItemPriceColor") && !TextUtils.isEmpty("ItemPriceColor")) {
                        itemPriceColor = jsonObject1.getString("ItemPriceColor").trim();
                    }

                    itemPriceFont = "";
                    if (!jsonObject1.isNull("ItemPriceFont") && !TextUtils.isEmpty("ItemPriceFont")) {
                        itemPriceFont = jsonObject1.getString("ItemPriceFont").trim();
                    }

                    itemDivideColor = "";
                    if (!jsonObject1.isNull("ItemDivideColor") && !TextUtils.isEmpty("ItemDivideColor")) {
                        itemDivideColor = jsonObject1.getString("ItemDivideColor").trim();
                    }
                }
                edit.putString("EvenRowColor", evenRowColor);
                edit.putString("EvenRowTextColor", evenRowTextColor);
                edit.putString("OddRowColor", oddRowColor);
                edit.putString("OddRowTextColor", oddRowTextColor);
                edit.putString("SectionBarColor", sectionBarColor);
                edit.putString("SectionBarTextColor", sectionBarTextColor);
                edit.putString("MenuTheme", menuTheme);
                // Two stored key names differ in case from the JSON ones: OptionBGColor and
                // ButtonBGColor. Readers of MenuColorssettings1 must use these spellings.
                edit.putString("OptionBGColor", optionBgColor);
                edit.putString("OptionTextColor", optionTextColor);
                edit.putString("ButtonTextColor", menuButtonTextColor);
                edit.putString("ButtonBGColor", buttonBgColor);
                edit.putString("ItemPriceColor", itemPriceColor);
                edit.putString("ItemPriceFont", itemPriceFont);
                edit.putString("ItemDivideColor", itemDivideColor);
                edit.commit();
            } else {
                String length = String.valueOf(jsonArray.length());
                edit.putInt("Length", jsonArray.length());
                edit.commit();

            }
            // Called for empty and non-empty lists alike. A JSONException, such as one from a
            // missing MenuBrandingList, skips this call and ends the chain here.
            requestPageSettings();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks for the style settings of the current page type, and the reply goes to applyPageStyles.
     * pageType, not pageName, is sent under the PageName key, and Id carries the fixed all-zero
     * value.
     */
    public static void requestPageSettings() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("AppId", appId);
            jsonObject.put("GetAction", "GetPageSettingsByPageType");
            jsonObject.put("PageName", pageType);
            jsonObject.put("Id", "00000000-0000-0000-0000-000000000000");
            ServiceRequest serviceRequest = new ServiceRequest();
            serviceRequest.sendRequest(responseListener, jsonObject,
                    "MobileAppservice.svc/json/GetPageSettingsByPageType?APIKEY=YOUR_API_KEY",
                    "GetPageSettingsByPageType");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the PageStyles preferences with the page settings reply and then calls launchPage
     * with the static page fields. Null values become "". With several entries, each overwrites
     * the same keys, so the last entry's values are committed.
     */
    public static void applyPageStyles(JSONObject jsonObject) {
        try {
            SharedPreferences sp = activity.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.clear();
            edit.commit();
            JSONArray jsonArray = jsonObject.getJSONArray("GetPageSettingsDetails");
            // This branch puts blanks into the editor without committing them. The committed clear
            // above leaves the file empty, so readers using "" as their default see the same
            // values.
            if (jsonArray.length() == 0) {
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
            } else {
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    if (!obj.isNull("BackgroundColor")) {
                        edit.putString("PageStylesBackgroundColor", obj.getString("BackgroundColor"));
                    } else {
                        edit.putString("PageStylesBackgroundColor", "");
                    }
                    if (!obj.isNull("BackgroundImageUrl")) {
                        edit.putString("PageStylesBackgroundImageUrl", obj.getString("BackgroundImageUrl"));
                    } else {
                        edit.putString("PageStylesBackgroundImageUrl", "");
                    }
                    if (!obj.isNull("BodyFont")) {
                        edit.putString("PageStylesBodyFont", obj.getString("BodyFont"));
                    } else {
                        edit.putString("PageStylesBodyFont", "");
                    }
                    if (!obj.isNull("BodyTextColor")) {
                        edit.putString("PageStylesBodyTextColor", obj.getString("BodyTextColor"));
                    } else {
                        edit.putString("PageStylesBodyTextColor", "");
                    }
                    if (!obj.isNull("ButtonColor")) {
                        edit.putString("PageStylesButtonColor", obj.getString("ButtonColor"));
                    } else {
                        edit.putString("PageStylesButtonColor", "");
                    }
                    if (!obj.isNull("ButtonHighlightColor")) {
                        edit.putString("PageStylesButtonHighlightColor", obj.getString("ButtonHighlightColor"));
                    } else {
                        edit.putString("PageStylesButtonHighlightColor", "");
                    }
                    if (!obj.isNull("ButtonOpacity")) {
                        edit.putString("PageStylesButtonOpacity", obj.getString("ButtonOpacity"));
                    } else {
                        edit.putString("PageStylesButtonOpacity", "");
                    }
                    if (!obj.isNull("ButtonShadowColor")) {
                        edit.putString("PageStylesButtonShadowColor", obj.getString("ButtonShadowColor"));
                    } else {
                        edit.putString("PageStylesButtonShadowColor", "");
                    }
                    if (!obj.isNull("ButtonTextColor")) {
                        edit.putString("PageStylesButtonTextColor", obj.getString("ButtonTextColor"));
                    } else {
                        edit.putString("PageStylesButtonTextColor", "");
                    }
                    if (!obj.isNull("ButtonTextFont")) {
                        edit.putString("PageStylesButtonTextFont", obj.getString("ButtonTextFont"));
                    } else {
                        edit.putString("PageStylesButtonTextFont", "");
                    }
                    if (!obj.isNull("ButtonType")) {
                        edit.putString("PageStylesButtonType", obj.getString("ButtonType"));
                    } else {
                        edit.putString("PageStylesButtonType", "");
                    }
                    if (!obj.isNull("ShowTitle")) {
                        edit.putString("PageStylesShowTitle", obj.getString("ShowTitle"));
                    } else {
                        edit.putString("PageStylesShowTitle", "");
                    }
                    if (!obj.isNull("TextColor")) {
                        edit.putString("PageStylesTextColor", obj.getString("TextColor"));
                    } else {
                        edit.putString("PageStylesTextColor", "");
                    }
                    if (!obj.isNull("TitleBarColor")) {
                        edit.putString("PageStylesTitleBarColor", obj.getString("TitleBarColor"));
                    } else {
                        edit.putString("PageStylesTitleBarColor", "");
                    }
                    if (!obj.isNull("TitleBarFont")) {
                        edit.putString("PageStylesTitleBarFont", obj.getString("TitleBarFont"));
                    } else {
                        edit.putString("PageStylesTitleBarFont", "");
                    }
                    if (!obj.isNull("CommonSettings")) {
                        edit.putString("PageStylesCommonSettings", obj.getString("CommonSettings"));
                    } else {
                        edit.putString("PageStylesCommonSettings", "");
                    }
                    if (!obj.isNull("PageName")) {
                        edit.putString("PageStylesPageName", obj.getString("PageName"));
                    } else {
                        edit.putString("PageStylesPageName", "");
                    }
                }
                edit.commit();
            }
            // Uses the static page fields, so an openPage between the request and this reply would
            // launch the later page instead.
            launchPage(pageContent, pageType, pageId, itemType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds destinationAddress from AppLocationsList and then requests page settings. Each entry
     * overwrites the four parts, so the last entry's Address wins, and nulls become "". Parts are
     * joined with commas and no spaces: Line1 A, City B, State C and Zip D give A,B,C,D. An entry
     * without an Address object throws JSONException and ends the chain.
     */
    public static void applyLocationAddress(JSONObject jsonObject) {
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("AppLocationsList");
            if (jsonArray.length() != 0) {
                String add1 = "";
                String city = "";
                String state = "";
                String zip = "";
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    JSONObject jsonObject3 = jsonObject2.getJSONObject("Address");
                    if (jsonObject3.isNull("City")) {
                        city = "";
                    } else {
                        city = jsonObject3.getString("City");
                    }


                    if (jsonObject3.isNull("Line1")) {
                        add1 = "";
                    } else {
                        add1 = jsonObject3.getString("Line1");
                    }
                    if (jsonObject3.isNull("State")) {
                        state = "";
                    } else {
                        state = jsonObject3.getString("State");
                    }
                    if (jsonObject3.isNull("Zip")) {
                        zip = "";
                    } else {
                        zip = jsonObject3.getString("Zip");
                    }
                }
                destinationAddress = add1 + "," + city + "," + state + "," + zip;

            }
            requestPageSettings();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when PackageManager finds the package and false on NameNotFoundException;
     * GET_ACTIVITIES only widens the returned info. On Android 11 and later, package visibility
     * rules also decide whether another app's package can be seen here.
     */
    public static boolean isPackageInstalled(String packagename) {
        PackageManager pm = activity.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Dismisses the HUD, then picks the activity for pageType, compared without case and tested in
     * a fixed order, fills extras from the static user and app fields, and starts it. Surveys and
     * Coupons start their activity inside the branch. Directions, Loyalty without a programme, an
     * empty web URL and bracket-only content return without starting anything. Order matters: Html
     * content is checked for the products tag only after Contact, and http content only after
     * Loyalty.
     */
    public static void launchPage(String pageContent, String pageType, String pageId, String itemType) {
        Intent intent = null;
        AppController.dismissProgressHud();
        // Surveys is handled outside the large else and starts its activity here.
        if (pageType.equalsIgnoreCase("Surveys")) {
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
            activity.startActivity(intent);

        } else {
            // Our Locations and Re-Order both open CustomApp_Home, told what to show through
            // KEY_DUMMY, with no user extras.
            if (pageType.equalsIgnoreCase("Our Locations")) {
                intent = new Intent(activity, CustomApp_Home.class);
                intent.putExtra("KEY_DUMMY", "Search Locations");
            } else if (pageType.equalsIgnoreCase("Hours")) {

                // Hours passes the user fields, AppName and PageId, but no PAGECONTENT; About and
                // Careers below also pass the content.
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
                // Preferences passes AppId in place of AppName and PageId.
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
                intent.putExtra("AppId", appId);

            } else if (pageType.equalsIgnoreCase("Directions")) {
                // Directions needs the Maps app. It starts the permission flow and returns,
                // because maps is opened later by AddressHandler rather than through the Intent at
                // the end.
                if (isPackageInstalled("com.google.android.apps.maps")) {
                    try {
                        requestLocationPermission();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                } else {
                    ToastHelper.show(activity, "Google maps app is not installed in your device.", fontStyle);
                    return;
                }
            } else if (pageType.equalsIgnoreCase("Videos")) {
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
                // Records Pickup under MenuOrderType before the activity is chosen.
                PreferenceUtils.saveStringPreference(activity, "MenuOrderType", 0, "OrderType", "Pickup");
                // When the app_id resource equals app_id_lonestar, FoodOrderingLonestar is used
                // whatever the menu theme. Otherwise, MenuTheme from MenuColorssettings1 picks the
                // screen: Grid or Lists open MenuListsActivityOrder, GridWithoutListNames opens
                // MenuGridOrderActivity, and anything else, including "" after an empty branding
                // list, opens FoodOrdering.
                if (activity.
                        getString(R.string.app_id)
                        .equalsIgnoreCase(activity.getString(R.string.app_id_lonestar))) {
                    intent = new Intent(activity, FoodOrderingLonestar.class);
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
                } else {
                    SharedPreferences loc = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                    String loct = loc.getString("MenuTheme", "");
                    if (loct.equalsIgnoreCase("Grid") || loct.equalsIgnoreCase("Lists")) {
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
                        intent.putExtra("LocationId", locationId);

                    } else if (loct.equalsIgnoreCase("GridWithoutListNames")) {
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
                        intent.putExtra("LocationId", locationId);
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
                        intent.putExtra("LocationId", locationId);

                    }
                }
            } else if (pageType.equalsIgnoreCase("Order Delivery")) {
                // Same selection as Order Pickup, with Delivery recorded as the order type.
                PreferenceUtils.saveStringPreference(activity, "MenuOrderType", 0, "OrderType", "Delivery");
                if (activity.getString(R.string.app_id).equalsIgnoreCase(activity.getString(R.string.app_id_lonestar))) {
                    intent = new Intent(activity, FoodOrderingLonestar.class);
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
                } else {
                    SharedPreferences loc = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                    String loct = loc.getString("MenuTheme", "");
                    if (loct.equalsIgnoreCase("Grid") || loct.equalsIgnoreCase("Lists")) {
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
                        intent.putExtra("LocationId", locationId);

                    } else if (loct.equalsIgnoreCase("GridWithoutListNames")) {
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
                        intent.putExtra("LocationId", locationId);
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
                        intent.putExtra("LocationId", locationId);
                    }
                }
            } else if (pageType.equalsIgnoreCase("Order")) {
                // Same selection again, with the order type recorded as "".
                PreferenceUtils.saveStringPreference(activity, "MenuOrderType", 0, "OrderType", "");
                if (activity.getString(R.string.app_id).equalsIgnoreCase(activity.getString(R.string.app_id_lonestar))) {
                    intent = new Intent(activity, FoodOrderingLonestar.class);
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
                } else {
                    SharedPreferences loc = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                    String loct = loc.getString("MenuTheme", "");
                    if (loct.equalsIgnoreCase("Grid") || loct.equalsIgnoreCase("Lists")) {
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
                        intent.putExtra("LocationId", locationId);
                    } else if (loct.equalsIgnoreCase("GridWithoutListNames")) {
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
                        intent.putExtra("LocationId", locationId);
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
                        intent.putExtra("LocationId", locationId);
                    }
                }
            } else if (pageType.equalsIgnoreCase("Menu")) {
                // Menu browses without ordering: no order type is written and there is no app_id
                // check. The same MenuTheme values map to MenuListsActivity,
                // MenuGridOrderMenuActivity or MenuActivity.
                SharedPreferences loc = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                String loct = loc.getString("MenuTheme", "");
                if (loct.equalsIgnoreCase("Grid") || loct.equalsIgnoreCase("Lists")) {
                    intent = new Intent(activity, MenuListsActivity.class);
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

                } else if (loct.equalsIgnoreCase("GridWithoutListNames")) {
                    intent = new Intent(activity, MenuGridOrderMenuActivity.class);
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
                } else {
                    intent = new Intent(activity, MenuActivity.class);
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

                }
            } else if (pageType.equalsIgnoreCase("Reserve Table")) {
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
                // Reserve Table also receives the home bgColor and the page content.
                intent.putExtra("bgColor", bgColor);
                intent.putExtra("LocationId", locationId);

            } else if (pageType.equalsIgnoreCase("Talk")) {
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
                // Reached for Html pages whose content contains [CompanyProducts]. Other Html
                // pages continue to the services tag, the http test, the bracket patterns or the
                // default screen.
                intent = new Intent(activity, BusinessProducts.class);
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

            } else if (pageType.equalsIgnoreCase("Events")) {
                intent = new Intent(activity, EventActivity.class);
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

            } else if (pageType.equalsIgnoreCase("Notifications")) {
                intent = new Intent(activity, NotificationList.class);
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

            } else if (pageType.equalsIgnoreCase("Email Club")) {
                intent = new Intent(activity, EmailClub.class);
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

            } else if (pageType.equalsIgnoreCase("Text Club")) {
                intent = new Intent(activity, TextClub.class);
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

            } else if (pageType.equalsIgnoreCase("RSSFeed")) {
                intent = new Intent(activity, RssActivity.class);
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
                // Coupons and Special Offers start their activity here and return. This is the one
                // branch that passes PageType.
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
                intent.putExtra("PageType", pageType);
                intent.putExtra("PageName", pageName);
                intent.putExtra("AppId", appId);
                intent.putExtra("AppName", appName);
                intent.putExtra("LocationId", locationId);
                activity.startActivity(intent);

                return;
            } else if (pageType.equalsIgnoreCase("Re-Order")) {
                intent = new Intent(activity, CustomApp_Home.class);
                intent.putExtra("KEY_DUMMY", "My Orders");
            } else if (itemType.equalsIgnoreCase("OrderType")) {
                // Reached for entries of Type OrderType whose page type matched none of the named
                // branches above. Each sub-branch records Pickup. CurbSide and the named on-site
                // types honour the app_id check, while other order types go straight to the
                // MenuTheme choice. Extras are added after the activity is chosen.
                if (pageType.equalsIgnoreCase("CurbSide")) {
                    PreferenceUtils.saveStringPreference(activity, "MenuOrderType", 0, "OrderType", "Pickup");
                    if (activity.getString(R.string.app_id).equalsIgnoreCase(activity.getString(R.string.app_id_lonestar))) {
                        intent = new Intent(activity, FoodOrderingLonestar.class);
                    } else {
                        SharedPreferences loc = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                        String loct = loc.getString("MenuTheme", "");
                        if (loct.equalsIgnoreCase("Grid")
                                || loct.equalsIgnoreCase("Lists")) {
                            intent = new Intent(activity, MenuListsActivityOrder.class);
                        } else {
                            if (loct.equalsIgnoreCase("GridWithoutListNames")) {
                                intent = new Intent(activity, MenuGridOrderActivity.class);
                            } else {
                                intent = new Intent(activity, FoodOrdering.class);
                            }
                        }
                    }
                } else if (pageType.equalsIgnoreCase("Inside the Restaurant")
                        || pageType.equalsIgnoreCase("Drive Thru")
                        || pageType.equalsIgnoreCase("Hotel Room")
                        || pageType.equalsIgnoreCase("Theater Seat")
                        || pageType.equalsIgnoreCase("Stadium Seat")
                        || pageType.equalsIgnoreCase("Landmark")
                        || pageType.equalsIgnoreCase("On-Premise Delivery")) {
                    PreferenceUtils.saveStringPreference(activity, "MenuOrderType", 0, "OrderType", "Pickup");
                    if (activity.getString(R.string.app_id).equalsIgnoreCase(activity.getString(R.string.app_id_lonestar))) {
                        intent = new Intent(activity, FoodOrderingLonestar.class);
                    } else {
                        SharedPreferences loc = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                        String loct = loc.getString("MenuTheme", "");
                        if (loct.equalsIgnoreCase("Grid")
                                || loct.equalsIgnoreCase("Lists")) {
                            intent = new Intent(activity, MenuListsActivityOrder.class);
                        } else {
                            if (loct.equalsIgnoreCase("GridWithoutListNames")) {
                                intent = new Intent(activity, MenuGridOrderActivity.class);
                            } else {
                                intent = new Intent(activity, FoodOrdering.class);
                            }
                        }
                    }
                } else {
                    PreferenceUtils.saveStringPreference(activity, "MenuOrderType", 0, "OrderType", "Pickup");
                    SharedPreferences loc = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                    String loct = loc.getString("MenuTheme", "");
                    if (loct.equalsIgnoreCase("Grid")
                            || loct.equalsIgnoreCase("Lists")) {
                        intent = new Intent(activity, MenuListsActivityOrder.class);
                    } else {
                        if (loct.equalsIgnoreCase("GridWithoutListNames")) {
                            intent = new Intent(activity, MenuGridOrderActivity.class);
                        } else {
                            intent = new Intent(activity, FoodOrdering.class);
                        }
                    }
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
            } else if (pageType.equalsIgnoreCase("Loyalty")) {
                // Loyalty flags come from POINTSORMUNCHIES with NO as the default. Both NO shows a
                // notice and returns. POINTS YES opens the points view even if MUNCHIES is also
                // YES, and MUNCHIES YES opens munchies. Any other mix, such as POINTS set to an
                // unrecognised word, returns without opening anything.
                SharedPreferences sp1 = activity.getSharedPreferences("POINTSORMUNCHIES", Context.MODE_PRIVATE);
                String pv = sp1.getString("POINTS", "NO");
                String mv = sp1.getString("MUNCHIES", "NO");
                if (pv.equalsIgnoreCase("NO") && mv.equalsIgnoreCase("NO")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("Loyalty not activated for this location");
                    builder.setCancelable(false);
                    builder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Dismissing the notice sets ThemeAdapter.dialogAvailable back
                                    // to true.
                                    ThemeAdapter.dialogAvailable = true;
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();

                    TextView messageText = (TextView) alert.findViewById(android.R.id.message);
                    Button Update = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
                    Button cancel = alert.getButton(AlertDialog.BUTTON_POSITIVE);
                    // Dimension pixels divided by density give a dp value, which setTextSize
                    // treats as sp. A 16dp dimension on a 2.0 density screen is 32 px, and 32 /
                    // 2.0 = 16. The int cast drops fractions, so 15.5 becomes 15.
                    Update.setTextSize((int) (activity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / activity.getResources().getDisplayMetrics().density));
                    cancel.setTextSize((int) (activity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / activity.getResources().getDisplayMetrics().density));
                    messageText.setTextSize((int) (activity.getResources().getDimension(R.dimen.alertdialog_message_text_size) / activity.getResources().getDisplayMetrics().density));

                    if (!fontStyle.equalsIgnoreCase("")) {
                        // Same name-to-asset table as the home button, held in a local variable;
                        // an unknown name passes null to FontUtil.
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
                        FontUtil.applyTypeface(activity, fontPath, Update, cancel, messageText);
                    }
                    return;
                } else if (pv.equalsIgnoreCase("YES")) {

                    intent = new Intent(activity, CustomApp_Home.class);
                    intent.putExtra("KEY_DUMMY", "Points");
                } else if (mv.equalsIgnoreCase("YES")) {
                    intent = new Intent(activity, CustomApp_Home.class);
                    intent.putExtra("KEY_DUMMY", "Munchies");
                } else {
                    return;
                }
            } else if (RegexUtils.matches2("^http.*$", pageContent)
                    || pageType.equalsIgnoreCase("Facebook")
                    || pageType.equalsIgnoreCase("LinkedIn")
                    || pageType.equalsIgnoreCase("Youtube")
                    || pageType.equalsIgnoreCase("Twitter")
                    || pageType.equalsIgnoreCase("Instagram")
                    || pageType.equalsIgnoreCase("Web")) {
                // Content matching ^http.*$, or one of the listed social and Web page types, lands
                // here; an Html page whose content is a link does too. Non-empty content opens
                // SocialNetwork with it as PAGECONTENT, and empty content shows a prompt naming
                // the page type.
                if (!pageContent.equalsIgnoreCase("")) {
                    intent = new Intent(activity, SocialNetwork.class);
                    intent.putExtra("PAGECONTENT", pageContent);
                    intent.putExtra("CompanyName", (String) null);
                    intent.putExtra("AppName", appName);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setCancelable(true);
                    builder.setMessage("Please Update your " + pageType + " Page URL in Acme website.");
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();

                    TextView messageText =  alert.findViewById(android.R.id.message);
                    Button Update = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
                    Button cancel = alert.getButton(AlertDialog.BUTTON_POSITIVE);
                    Update.setTextSize((int) (activity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / activity.getResources().getDisplayMetrics().density));
                    cancel.setTextSize((int) (activity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / activity.getResources().getDisplayMetrics().density));
                    messageText.setTextSize((int) (activity.getResources().getDimension(R.dimen.alertdialog_message_text_size) / activity.getResources().getDisplayMetrics().density));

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
                        FontUtil.applyTypeface(activity, fontPath, Update, cancel, messageText);
                    }
                    return;
                }
            } else if (PatternMatcher.matchesPattern(pageContent, Pattern.compile("^<.>\\[.*]</.>$"))
                    || PatternMatcher.matchesPattern(pageContent, Pattern.compile("^\\[.*]$"))) {
                // Content that is only a bracketed tag opens nothing. [Gallery] and
                // <p>[Gallery]</p> match, but <div>[Gallery]</div> does not, because each dot
                // between angle brackets stands for one character, so it falls to the default
                // screen.
                return;
            } else {
                // The fallback shows the content in DefualtClass with the home bgColor.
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
            // One start for each branch above that built an Intent without returning.
            activity.startActivity(intent);
        }
    }

    /**
     * Asks for fine location through Dexter. On grant, it arms location updates and checks the
     * device settings against mLocationSettingsRequest, with listeners registered on activity so
     * they are removed when that Activity stops. On denial, it re-enables the order button, and a
     * permanent denial opens this app's system settings page. The rationale callback continues the
     * request without showing an explanation.
     */
    public static void requestLocationPermission() {
        Dexter.withActivity(activity)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // The flag is set before the settings check, so from now on onResume and
                        // onPause start and stop updates whatever that check returns.
                        mRequestingLocationUpdates = true;
                        ThemeAdapter.dialogAvailable = true;
                        HomeFragment4.orderNowButton.setEnabled(true);
                        Task<LocationSettingsResponse> task =
                                mSettingsClient.checkLocationSettings(mLocationSettingsRequest);
                        task.addOnSuccessListener(activity, new NearbyUpdatesSuccessListener());
                        task.addOnFailureListener(activity, new StaticLocationSettingsFailureListener());
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        ThemeAdapter.dialogAvailable = true;
                        HomeFragment4.orderNowButton.setEnabled(true);
                        // A permanent denial means the system dialog will not appear again, so the
                        // user is sent to the settings screen to grant it.
                        if (response.isPermanentlyDenied()) {
                            Intent intent = IntentFactory.newActionIntent(Settings
                                    .ACTION_APPLICATION_DETAILS_SETTINGS);
                            // The Uri uses the package name written here, so that package is the
                            // one whose settings page opens.
                            IntentUtils.setUriAndFlags("package", "caltaDex.BusinessApp.UI.SoulWaffle",
                                    null, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Turns an address result delivered in a Message into a Google Maps directions launch from
     * that address to destinationAddress. The owner argument is ignored, and the implicit
     * Handler() super call binds the handler to the Looper of the thread that creates it.
     */
    public static class AddressHandler extends Handler {

        public AddressHandler(Object owner) {

        }

        @Override
        public void handleMessage(Message message) {

            String locationAddress = null;
            // A what of 1 carries the address fields. Any other what sets locationAddress to null,
            // and nothing happens.
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    locationAddress = bundle.getString("address");
                    String city = bundle.getString("city");
                    String state = bundle.getString("state");
                    String localadd = bundle.getString("localaddress");
                    String zipcode = bundle.getString("zipcode");
                    String country = bundle.getString("country");
                    // The start address is built from localaddress, city, state and zipcode,
                    // separated by a comma and a space; the address string only decides whether
                    // maps opens. Example: L, C, S and Z give "L, C, S, Z".
                    addressText = localadd + ", " + city + ", " + state + ", " + zipcode;

                    break;
                default:
                    locationAddress = null;
            }
            if (!TextUtils.isEmpty(locationAddress)) {
                // This failure text, matched without case, gives a toast instead of opening maps.
                if (locationAddress.equalsIgnoreCase("Unable to get address for this lat-long.")) {
                    ToastHelper.show(activity, "Unable to get address, Please try again.", fontStyle);
                } else {
                    // Uri.encode escapes the commas and spaces in both ends, so A,B,C,D becomes
                    // A%2CB%2CC%2CD.
                    String url = "http://maps.google.com/maps?saddr="
                            + Uri.encode(addressText) + "&"
                            + "daddr=" + Uri.encode(destinationAddress)
                            + "";
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
                    // Naming the class sends the intent straight to that Maps activity instead of
                    // letting the system choose a handler.
                    intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    activity.startActivity(intent);
                    // Updates stop once maps has the directions, and resuming no longer restarts
                    // them (each fix would open maps again) until Directions is tapped again.
                    if (mRequestingLocationUpdates) {
                        stopLocationUpdates();
                        mRequestingLocationUpdates = false;
                    }
                }
            }
        }
    }

    /**
     * Removes mLocationCallback from the fused client; the completion listener is bound to
     * activity and does nothing. The flag is left to callers: onPause keeps it true, and
     * AddressHandler clears it.
     */
    public static void stopLocationUpdates() {
        fusedLocationProviderClient
                .removeLocationUpdates(mLocationCallback)
                .addOnCompleteListener(activity, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {

                    }
                });
    }

    /**
     * Request code 100 is the one handled here. A cancelled result clears the flag, so later
     * onResume calls do not request updates.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 100:
                if (resultCode == Activity.RESULT_CANCELED) {
                    mRequestingLocationUpdates = false;
                }
                break;
        }
    }

    /**
     * Adds nothing to the default behaviour; the shared activity is set in onCreate, not here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

}
