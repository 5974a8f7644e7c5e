/*
 * Shows a two-column grid of the first four stored home buttons and opens the page a button or
 * navigation entry names. openPage finds the page in a JSON list kept in default preferences and
 * copies it into static fields. It then chains service calls through apiCallback: menu colors or
 * the location address first, page styles last. applyPageStyles ends in navigateToPage, which
 * picks and starts the target activity. Menu and order pages also fetch pickup settings to record
 * the order type. Directions pages pass a location permission and settings check, and
 * AddressHandler opens Google Maps from an address lookup result.
 */
package app.home;

import app.menu.AppSettings;
import app.menu.FontUtil;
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
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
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

import app.menu2.TemplatePageListAdapter;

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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import app.mapui.GridSpacingDecoration;

import network.GeneralSettingsRequest;
import network.ResponseListener;
import network.ServiceRequest;

import app.alerts.ToastHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field and most methods are static, so values written by one instance or callback are seen
 * by every later call. The service callback and the handler depend on this, because they hold no
 * reference to a fragment instance and read only these fields.
 */
public class HomeFragment13 extends Fragment {
    /**
     * Marker searched for inside pageContent. An Html page whose content contains it opens
     * BusinessProducts instead of the generic content screen.
     */
    public static String companyProductsTag = "[CompanyProducts]";
    /**
     * Checked after the products marker, so Html content that holds both markers opens
     * BusinessProducts, never CompanyServices.
     */
    public static String companyServicesTag = "[CompanyServices]";
    /**
     * Written for every list entry scanned in openPage and again for the match. navigateToPage
     * sends it as the PageName extra, so openPage must have set it before the chain reaches
     * navigation.
     */
    public static String pageName;
    /**
     * Assigned in onCreateView before loadIcons runs. loadIcons attaches its adapter to this view,
     * so the view has to exist first.
     */
    public static RecyclerView recyclerView;
    /**
     * Holds the parsed LISTICONS entries, which loadIcons trims in place to at most the first
     * four. This same list object is handed to the adapter.
     */
    public static ArrayList<HashMap<String, String>> iconList = new ArrayList<>();
    /**
     * Set from MobileItemTheme by applyMenuColors and saved under MenuTheme. navigateToPage reads
     * the saved copy from preferences, not this field.
     */
    public static String menuTheme = "";
    /**
     * Host activity captured in onCreate. The static methods and callbacks use it for preferences,
     * dialogs, toasts and startActivity.
     */
    public static Activity activity;
    /**
     * When true, onCreateView opens the page named in the arguments right after filling the grid.
     * It starts true, and nothing in this class changes it.
     */
    public static boolean navigateOnStart = true;
    /**
     * Read from Homesettings in onCreate. It is sent with the menu color and page settings
     * requests and passed as the AppId extra to many screens.
     */
    public static String appId;
    public static String buttonTextColor;
    public static String tabColor;
    public static String backgroundColor;
    /**
     * Content of the matched entry. navigateToPage uses it to choose among the Html, link and
     * generic branches, so an empty or bracket-only value changes which screen opens, or whether
     * any opens.
     */
    public static String pageContent;
    public static String pageId;
    /**
     * Main switch for the whole chain. openPage uses it to choose which requests to send, and
     * fetchPageSettings sends it as PageName. handlePickupSettings compares order type names
     * against it, and navigateToPage matches it case-insensitively.
     */
    public static String pageType;
    /**
     * Value of the entry's Type key. An OrderType value forces the order requests in openPage. In
     * navigateToPage it opens an ordering screen only when no page type matched earlier.
     */
    public static String itemType;
    /**
     * Comes from the CURRENT argument. The literal value CURRENT means no page opens on start; any
     * other value is passed to openPage as the page type to match.
     */
    public static String currentPage;
    /**
     * Comes from CURRENT_ID. openPage compares it with each entry's PageName, not with its PageId.
     */
    public static String currentPageId;
    public static String buttonFontStyle;
    public static String buttonBold;
    /**
     * Font name from Homesettings. Toasts and the dialogs in navigateToPage use it, and the
     * dialogs map only eight names to font asset files.
     */
    public static String fontStyle;
    /**
     * Menu page color settings.
     */
    public static String evenRowColor;
    public static String evenRowTextColor;
    public static String oddRowColor;
    public static String oddRowTextColor;
    public static String sectionBarColor;
    public static String sectionBarTextColor;
    public static String optionBgColor;
    public static String optionTextColor;
    public static String menuButtonTextColor;
    public static String menuButtonBgColor;
    public static String itemPriceColor;
    public static String itemPriceFont;
    public static String itemDivideColor;
    // User Data
    public static String userId;
    public static String firstName;
    public static String userLastName;
    public static String userEmail;
    /**
     * locationId and lookupLocationId are read from the same locationid key. The lookup copy goes
     * into service requests, and locationId into the LocationId extra.
     */
    public static String locationId;
    public static String lookupLocationId;

    /**
     * Location clients and state used for Google Maps navigation.
     */
    public static FusedLocationProviderClient fusedLocationClient;
    public static SettingsClient settingsClient;
    public static LocationRequest locationRequest;
    public static LocationSettingsRequest settingsRequest;
    public static LocationCallback locationCallback;
    /**
     * promptLocation does nothing while this is null.
     */
    public static Location lastLocation;
    /**
     * Becomes true once the location permission is granted in openGoogleMaps. onPause and onResume
     * stop and restart updates only while it is true. A cancelled result in onActivityResult or an
     * opened maps screen sets it back to false. It is a boxed Boolean set to false in
     * onCreateView, before onPause or onResume unbox it.
     */
    public static Boolean locationEnabled;
    /**
     * Button styling from Homesettings that is passed to the adapter. applyPageStyles declares
     * locals with the same names, so it never changes these fields.
     */
    public static String buttonHighlightColor;
    public static String buttonShadowColor;
    public static String buttonOpacity;
    public static String appName;
    /**
     * Restaurant address used as the Google Maps destination.
     */
    public static String locationAddress;
    /**
     * Start point for the maps route. AddressHandler builds it from the parts of the lookup
     * result.
     */
    public static String fullAddress;

    /**
     * Runs StaticLocationLookupTaskB on the UI thread only when a last location exists and its
     * latitude and longitude are not both empty. With only one of them empty, the lookup still
     * runs. runOnUiThread runs the task at once when already on the main thread, and posts it
     * otherwise.
     */
    public static void promptLocation() {

        if (lastLocation != null) {
            if (!(LatitudeChecker.isLatitudeEmpty(lastLocation) && LongitudeChecker.isLongitudeEmpty(lastLocation))) {
                activity.runOnUiThread(new StaticLocationLookupTaskB());
            }
        }
    }

    /**
     * Finds the entry whose PageType equals pgtype and whose PageName equals pgname, then starts
     * the request chain that ends in navigateToPage. frm picks the stored list: Navigation reads
     * LISTICONSNAVIGATIONMENU, while Home and any other value read LISTICONS. For example,
     * openPage(a, "Directions", "Find Us", "Navigation") searches the navigation list and, on a
     * match, requests the location address.
     */
    public static void openPage(Activity caller, String pgtype, String pgname, String frm) {
        // The progress HUD shown here is dismissed at the start of navigateToPage, when no entry
        // matches, or when a request in the chain fails.
        AppController.showProgressHud(caller);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(caller);
        String json = frm.equalsIgnoreCase("Home") ? prefs.getString("LISTICONS", null) : frm.equalsIgnoreCase("Navigation") ? prefs.getString("LISTICONSNAVIGATIONMENU", null) : prefs.getString("LISTICONS", null);

        Gson parser = new Gson();
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds a list of
        // string-to-string HashMaps rather than untyped maps.
        Type type = new TypeToken<ArrayList<HashMap<String, String>>>() {
        }.getType();
        // Expects the chosen key to hold a JSON array of string maps with PageId, PageName,
        // PageType, Type and PageContent keys.
        ArrayList<HashMap<String, String>> list = (ArrayList<HashMap<String, String>>) parser.fromJson(json, type);
        // dataEmpty becomes true only when a matching entry is found. The loop breaks there, so
        // the first match wins over any later duplicates.
        boolean dataEmpty = false;

        // The static page fields are overwritten for every entry scanned. When nothing matches,
        // they are left holding the last entry's values, and the HUD is dismissed below.
        for (int i = 0; i < list.size(); i++) {
            pageId = list.get(i).get("PageId");
            pageName = list.get(i).get("PageName");
            pageType = list.get(i).get("PageType");
            itemType = list.get(i).get("Type");

            // Both comparisons use case-sensitive equals, unlike the case-insensitive checks that
            // follow. A pgtype of menu therefore does not match a stored Menu.
            if (pageType.equals(pgtype) && pageName.equals(pgname)) {
                // Only PageContent is new here; the other four fields were already set from this
                // same entry just above.
                pageContent = list.get(i).get("PageContent");
                pageId = list.get(i).get("PageId");
                pageName = list.get(i).get("PageName");
                pageType = list.get(i).get("PageType");
                itemType = list.get(i).get("Type");
                dataEmpty = true;
                break;
            }
        }
        // Menu, Order, Order Pickup and Order Delivery pages, and any entry typed OrderType, send
        // two requests. Directions sends one address request, and every other page goes straight
        // to fetchPageSettings. Every route reaches applyPageStyles and then navigateToPage only
        // if its responses parse.
        if (dataEmpty == true) {
            //Execute the service to fetch GetAdvancedPickupSettingsByLocationId.
            if (pageType.equalsIgnoreCase("Menu") ||
                    pageType.equalsIgnoreCase("Order") ||
                    pageType.equalsIgnoreCase("Order Pickup") ||
                    pageType.equalsIgnoreCase("Order Delivery") ||
                    itemType.equalsIgnoreCase("OrderType")) {
                try {
                    // The pickup settings response is routed by its tag to handlePickupSettings,
                    // which only records the order type and does not continue the chain. Nothing
                    // here orders this response against the color request sent next.
                    JSONObject requestObject = new JSONObject();
                    requestObject.put("LocationId", lookupLocationId);
                    requestObject.put("Action", "GetAllOrderTypes");

                    // async task
                    new ServiceRequest().execute(apiCallback, requestObject, "RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY", "GetAdvancedPickupSettingsByLocationId");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                /**
                 * Fetching menu colors for Menu and Order pages.
                 */
                try {
                    // The color response goes to applyMenuColors, which commits MenuTheme and then
                    // calls fetchPageSettings. navigateToPage later reads that MenuTheme to choose
                    // between the list, grid and default ordering screens.
                    String url = "RestaurantAppService.svc/Json/GetMenuBrandingFeatures?APIKEY=YOUR_API_KEY&AppId=" + appId + "&LocationId=" + lookupLocationId + "&Platforms=CustomApp&ActionType=munchem";
                    new GeneralSettingsRequest().execute(apiCallback, url, "GetMenuColorsByAppId");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (pageType.equalsIgnoreCase("Directions")) {
                // Get Restaurant address by locationId
                try {
                    // The address response goes to applyLocationAddress. It sets locationAddress,
                    // the maps destination, before calling fetchPageSettings.
                    JSONObject jsObj = new JSONObject();
                    jsObj.put("LocationId", lookupLocationId);

                    // async task
                    new ServiceRequest().execute(apiCallback, jsObj, "RestaurantAppService.svc/json/RestaurantLocationAddressByLocationId?APIKEY=YOUR_API_KEY", "RestaurantLocationAddressByLocationId");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                // Pages that need no extra data go straight to the page settings request.
                fetchPageSettings();
            }
        } else {
            // With no matching entry nothing is requested, so the HUD shown above has to be
            // dismissed here.
            AppController.dismissProgressHud();
        }
    }

    /**
     * Rebuilds the grid from LISTICONS, keeping only the first four entries in stored order. With
     * six stored entries the grid shows entries 0 to 3; with two it shows both. Any failure, such
     * as an unreadable list, is caught and printed, and no new adapter is set.
     */
    public void loadIcons() {
        try {
            iconList.clear();
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            String json = prefs.getString("LISTICONS", null);

            Gson parser = new Gson();
            Type type = new TypeToken<ArrayList<HashMap<String, String>>>() {
            }.getType();
            // Replaces the static list with a freshly parsed one. The cut to four entries below is
            // done in place on this list, so the adapter receives the trimmed list.
            iconList = (ArrayList<HashMap<String, String>>) parser.fromJson(json, type);

            ArrayList<HashMap<String, String>> list = new ArrayList<>();

            // Bounded by both 4 and the list size, so shorter lists are copied whole without an
            // index error.
            for (int i = 0; i < 4 && i < iconList.size(); i++) {
                list.add(iconList.get(i));
            }

            iconList.clear();
            iconList.addAll(list);

            // The adapter receives the Homesettings styling read in onCreate, so onCreate must
            // have run first.
            TemplatePageListAdapter adapter = new TemplatePageListAdapter(activity, iconList, buttonBold, buttonFontStyle, buttonTextColor, tabColor, buttonShadowColor, buttonOpacity, buttonHighlightColor, fontStyle);
            recyclerView.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
        // Reads getArguments() without the null check used above, so the arguments bundle must always hold
        // CURRENT and CURRENT_ID.
        currentPage = getArguments().getString("CURRENT");
        currentPageId = getArguments().getString("CURRENT_ID");

        // Captured before any preferences are read, because every later read and every static
        // method goes through it.
        activity = getActivity();
        SharedPreferences hSettings = activity.getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        String headerFontStyle = hSettings.getString("HeaderFontStyle", "");
        buttonFontStyle = hSettings.getString("ButtonFontStyle", "");
        buttonBold = hSettings.getString("ButtonBold", "");
        fontStyle = hSettings.getString("FontStyle", "");
        tabColor = hSettings.getString("TabColor", "");
        buttonTextColor = hSettings.getString("ButtonTextColor", "");
        String bgImage = hSettings.getString("BgImage", "");
        String headerTextColor = hSettings.getString("HeaderTextColor", "");
        String tabTextColor = hSettings.getString("ForeColor", "");
        backgroundColor = hSettings.getString("bgColor", "");
        String checkTables = hSettings.getString("CheckTables", "");
        String iconsEnable = hSettings.getString("IconsEnable", "");

        appId = hSettings.getString("AppId", "");
        String CompanyId = hSettings.getString("CompanyId", "");


		/*
         * Shadow settings of Button
		 */
        buttonShadowColor = hSettings.getString("ButtonShadowColor", "");

        buttonOpacity = hSettings.getString("ButtonOpacity", "");

        buttonHighlightColor = hSettings.getString("ButtonHighlightColor", "");
        appName = hSettings.getString("AppName", "");

        //Theme Style
        String themeStyle = hSettings.getString("ThemeStyle", "");
        String deliveryTitle = hSettings.getString("Title", "");

        // Getting Sign In details
        SharedPreferences sSettings = activity.getSharedPreferences("Signindetails", Context.MODE_PRIVATE);
        // Only Usertrue, matched case-insensitively, loads stored user details. Emptrue and any
        // other or missing value clear the four user fields to null.
        String loginInstance = sSettings.getString("signinval", "");
        if (loginInstance.equalsIgnoreCase("Emptrue")) {
            userId = null;
            firstName = null;
            userLastName = null;
            userEmail = null;
        } else if (loginInstance.equalsIgnoreCase("Usertrue")) {
            // Missing keys default to empty strings here, so a signed-in user with no stored name
            // gets empty strings rather than null.
            SharedPreferences sSigninDetails = activity.getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE);
            userId = sSigninDetails.getString("UserId", "");
            firstName = sSigninDetails.getString("FirstName", "");
            userLastName = sSigninDetails.getString("LastName", "");
            userEmail = sSigninDetails.getString("UserEmail", "");
        } else {
            userId = null;
            firstName = null;
            userLastName = null;
            userEmail = null;
        }

        SharedPreferences restaurantSett = activity.getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
        // The locationid key in RestaurantName&Icon supplies both ids. An empty value is sent as
        // it is in the LocationId of each request.
        locationId = restaurantSett.getString("locationid", "");
        String hashId = restaurantSett.getString("locationid", "");
        lookupLocationId = hashId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup cont, Bundle savedState) {

        // Inflates the layout and sets the toolbar title. It then prepares the location client and
        // request and sets up the two-column grid. Finally it fills the grid and may open the page
        // named in the arguments.
        View view = inflater.inflate(R.layout.template9, cont, false);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        int searchCount = sharedPreferences.getInt("SEARCHCOUNT", 0);
        String locationName = sharedPreferences.getString("LOCATIONNAME", "");

        // The toolbar is looked up in the host activity, not in this layout, so the activity must
        // contain it with a Title text view.
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.Title);

        SharedPreferences hSett = activity.getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        String title = hSett.getString("HeaderTitle", "");

        // HeaderTitle wins when it is not empty. Otherwise the LOCATIONNAME stored in default
        // preferences is shown, which may itself be empty.
        if (!TextUtils.isEmpty(title)) {
            toolbarTitle.setText(title);
        } else {
            toolbarTitle.setText(locationName);
        }

        LinearLayout mainlayout = (LinearLayout) view.findViewById(R.id.main_layout);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerlist);


        // Location clients for the current location.
        fusedLocationClient = new FusedLocationProviderClient(activity);
        settingsClient = new SettingsClient(activity);

        // The callback receives this fragment instance but is kept in a static field. The callback
        // from the latest onCreateView is the one later removed or registered.
        locationCallback = new StaticLocationCallbackB(this);

		/*
         * State of GPS Location
		 */
        locationEnabled = false;

        // Update interval and fastest update interval.
        long UPDATE_INTERVAL = 10 * 1000;
        // Updates are requested every 10 * 1000 = 10000 ms and accepted as often as every 5000 ms,
        // so fixes can arrive up to twice per interval.
        long FASTEST_INTERVAL = 5000;
        locationRequest = new LocationRequest();
        locationRequest.setInterval(UPDATE_INTERVAL)
                .setFastestInterval(FASTEST_INTERVAL);

        // High Location Priority ACCURACY
        ArrayList<LocationRequest> requestList = LocationRequestUtils.setPriority(locationRequest, LocationRequest.PRIORITY_HIGH_ACCURACY);

        // The request is appended to the list returned by setPriority. That list builds
        // settingsRequest, which openGoogleMaps checks after the permission is granted.
        if (locationRequest != null) {
            requestList.add(locationRequest);
        }
        settingsRequest = new LocationSettingsRequest(requestList, false, false, null);

        // Two columns, so the four entries form a two-by-two grid.
        GridLayoutManager mLayoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new GridSpacingDecoration(activity, R.dimen.temp9_offset_spacing, "Template9"));

        // bool is true unless the CURRENT argument is the literal CURRENT. A real page type there
        // opens that page once the grid is loaded.
        boolean bool = !currentPage.equalsIgnoreCase("CURRENT");

        // Runs after recyclerView and its layout manager are set, because loadIcons attaches the
        // adapter to that view.
        loadIcons();

        if (bool && navigateOnStart) {
            // Uses the navigation list, with currentPageId as the page name to match.
            openPage(activity, currentPage, currentPageId, "Navigation");
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Lifecycle hook that stops location updates only when permission was granted earlier.
        super.onPause();

        if (locationEnabled) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }

    @Override
    public void onResume() {
        // The updates stopped in onPause restart only when locationEnabled is true.
        super.onResume();

        if (locationEnabled) {
            requestLocationUpdates();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets the adapter's static animateItems flag on every start. The permission and dialog
        // callbacks below set the same flag.
        TemplatePageListAdapter.animateItems = true;
    }

    /**
     * Requests the location permission, then checks the location settings before opening maps.
     */
    public static void openGoogleMaps() {

        // Asks for fine location through Dexter. When it is granted, locationEnabled is set and
        // settingsRequest is checked. The check's success and failure go to
        // StaticSettingsSuccessListenerB and StaticSettingsFailureListenerB.
        Dexter.withActivity(activity)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION).withListener(new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                TemplatePageListAdapter.animateItems = true;
                // Set before the settings check, so onPause and onResume manage updates from this
                // point on. A later RESULT_CANCELED in onActivityResult can turn it off again.
                locationEnabled = true;

                Task<LocationSettingsResponse> task = settingsClient
                        .checkLocationSettings(settingsRequest);

                // Listeners registered with an activity are removed automatically when that
                // activity stops, as the Tasks API defines.
                task.addOnSuccessListener(activity, new StaticSettingsSuccessListenerB());
                task.addOnFailureListener(activity, new StaticSettingsFailureListenerB());
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                TemplatePageListAdapter.animateItems = true;
                // Only a permanent denial opens the system app details screen for the fixed
                // package name, using FLAG_ACTIVITY_NEW_TASK. An ordinary denial only sets the
                // adapter flag, and maps is not opened.
                if (response.isPermanentlyDenied()) {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", "caltaDex.BusinessApp.UI.SoulWaffle", null));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                // Continues the request without showing any explanation, so the system permission
                // dialog appears again.
                token.continuePermissionRequest();
            }
        }).check();
    }

    public static void requestLocationUpdates() {

        // Registers locationCallback with locationRequest on the calling thread's looper, which is
        // the main thread when this is called from onResume. The completion listener ignores the
        // result.
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper()).addOnCompleteListener(activity, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {

            }
        });
    }

    /**
     * Takes the result of an address lookup and opens Google Maps with a route from that address
     * to locationAddress. The constructor ignores its argument.
     */
    public static class AddressHandler extends Handler {

        public AddressHandler(Object callback) {

        }

        @Override
        public void handleMessage(Message msg) {
            String LocationAddress = null;
            // Only what 1 carries an address. Any other code leaves LocationAddress null, and the
            // message is ignored.
            switch (msg.what) {
                case 1:
                    Bundle bundle = msg.getData();
                    LocationAddress = bundle.getString("address");
                    String city = bundle.getString("city");
                    String state = bundle.getString("state");
                    String localAddress = bundle.getString("localaddress");
                    String zipCode = bundle.getString("zipcode");
                    String country = bundle.getString("country");
                    // Joins localaddress, city, state and zipcode with a comma and space, so the
                    // parts L, C, S and Z give "L, C, S, Z". A missing key becomes the text null
                    // in the result, because string concatenation writes null that way.
                    fullAddress = localAddress + ", " + city + ", " + state + ", " + zipCode;

                    break;
                default:
                    LocationAddress = null;
            }

            // An empty or null address string stops here, with no message shown.
            if (!TextUtils.isEmpty(LocationAddress)) {

                // This exact text, compared case-insensitively, marks a failed lookup. It shows a
                // retry toast instead of opening maps.
                if (LocationAddress.equalsIgnoreCase("Unable to get address for this lat-long.")) {
                    ToastHelper.showToast(activity, "Unable to get address, Please try again.", fontStyle);
                } else {
                    String source = "http://maps.google.com/maps?saddr=";

                    // locationAddress is set by applyLocationAddress earlier in the Directions
                    // chain. If that response had no entries, it keeps its previous value.
                    String destination = locationAddress;

                    String param = "";
                    // Both ends are encoded with Uri.encode, so commas and spaces become percent
                    // escapes. param is empty, so the destination is locationAddress unchanged.
                    source = source + Uri.encode(fullAddress);
                    destination = destination + param;

                    String url = source + "&daddr=" + Uri.encode(destination);
                    Intent navigation = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // The explicit class name sends the intent straight to the Google Maps app.
                    // navigateToPage checks that this package is installed before starting the
                    // flow.
                    navigation.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    activity.startActivity(navigation);

                    // Updates stop once maps opens, and resuming no longer restarts them (each fix
                    // would open maps again), until Directions is tapped again.
                    if (locationEnabled) {
                        fusedLocationClient.removeLocationUpdates(locationCallback);
                        locationEnabled = false;
                    }
                }
            }
        }
    }

    /**
     * Service is identified by the tag (requestUrl).
     */
    public static ResponseListener apiCallback = new ResponseListener() {
        @Override
        public void onResponse(JSONObject jsonObject, String requestUrl) {
            // Each tag equals the last argument of the execute call that sent the request. Any
            // exception from a handler is printed, and the chain stops there.
            try {
                if (requestUrl.equalsIgnoreCase("GetMenuColorsByAppId")) {
                    applyMenuColors(jsonObject);
                } else if (requestUrl.equalsIgnoreCase("GetPageSettingsByPageType")) {
                    applyPageStyles(jsonObject);
                } else if (requestUrl.equalsIgnoreCase("RestaurantLocationAddressByLocationId")) {
                    applyLocationAddress(jsonObject);
                } else if (requestUrl.equalsIgnoreCase("GetAdvancedPickupSettingsByLocationId")) {
                    handlePickupSettings(jsonObject);
                }
            } catch (Exception t) {
                t.printStackTrace();
            }
        }

        @Override
        public void onError() {
            // Any failed request dismisses the HUD and shows a retry toast. With two order
            // requests in flight, each failure shows its own toast.
            AppController.dismissProgressHud();
            ToastHelper.showToast(activity, "Unable to load page, Please try again.", fontStyle);
        }
    };

    /**
     * Saves the menu branding from MenuBrandingList to MenuColorssettings1, then continues the
     * chain with fetchPageSettings. The preferences are cleared and committed first, so no value
     * from a previous page survives. Length records the entry count, which is 0 for an empty list.
     */
    public static void applyMenuColors(JSONObject jObj) {
        // To Go/Order and Menu page Color settings.
        try {
            SharedPreferences defaltsharedPreferences1 = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            SharedPreferences.Editor menuColorsEdit = defaltsharedPreferences1.edit();
            menuColorsEdit.clear();
            menuColorsEdit.commit();
            JSONObject json = jObj;
            // A missing MenuBrandingList array throws JSONException. It is printed below and ends
            // the chain before fetchPageSettings.
            JSONArray brandingList = json.getJSONArray("MenuBrandingList");
            if (brandingList.length() != 0) {
                String toltal = String.valueOf(brandingList.length());
                menuColorsEdit.putInt("Length", brandingList.length());
                menuColorsEdit.commit();
                // Each entry overwrites the same static fields, so only the last entry's values
                // are saved; with two entries, the second decides every color. A missing or JSON
                // null value becomes an empty string, and present values are trimmed.
                for (int i = 0; i < brandingList.length(); i++) {
                    JSONObject jsonObject = brandingList.getJSONObject(i);

                    if (!jsonObject.isNull("EvenRowColor") && !TextUtils.isEmpty("EvenRowColor")) {
                        evenRowColor = jsonObject.getString("EvenRowColor").trim();
                    } else {
                        evenRowColor = "";
                    }
                    if (!jsonObject.isNull("EvenRowTextColor") && !TextUtils.isEmpty("EvenRowTextColor")) {
                        evenRowTextColor = jsonObject.getString("EvenRowTextColor").trim();
                    } else {
                        evenRowTextColor = "";
                    }
                    if (!jsonObject.isNull("OddRowColor") && !TextUtils.isEmpty("OddRowColor")) {
                        oddRowColor = jsonObject.getString("OddRowColor").trim();
                    } else {
                        oddRowColor = "";
                    }
                    if (!jsonObject.isNull("OddRowTextColor") && !TextUtils.isEmpty("OddRowTextColor")) {
                        oddRowTextColor = jsonObject.getString("OddRowTextColor").trim();
                    } else {
                        oddRowTextColor = "";
                    }
                    if (!jsonObject.isNull("SectionBarColor") && !TextUtils.isEmpty("SectionBarColor")) {
                        sectionBarColor = jsonObject.getString("SectionBarColor").trim();
                    } else {
                        sectionBarColor = "";
                    }
                    if (!jsonObject.isNull("SectionBarTextColor") && !TextUtils.isEmpty("SectionBarTextColor")) {
                        sectionBarTextColor = jsonObject.getString("SectionBarTextColor").trim();
                    } else {
                        sectionBarTextColor = "";
                    }
                    if (!jsonObject.isNull("MobileItemTheme") && !TextUtils.isEmpty("MobileItemTheme")) {
                        menuTheme = jsonObject.getString("MobileItemTheme").trim();
                    } else {
                        menuTheme = "";
                    }
                    if (!jsonObject.isNull("OptionBgColor") && !TextUtils.isEmpty("OptionBgColor")) {
                        optionBgColor = jsonObject.getString("OptionBgColor").trim();
                    } else {
                        optionBgColor = "";
                    }
                    if (!jsonObject.isNull("OptionTextColor") && !TextUtils.isEmpty("OptionTextColor")) {
                        optionTextColor = jsonObject.getString("OptionTextColor").trim();
                    } else {
                        optionTextColor = "";
                    }
                    if (!jsonObject.isNull("ButtonBgColor") && !TextUtils.isEmpty("ButtonBgColor")) {
                        menuButtonBgColor = jsonObject.getString("ButtonBgColor").trim();
                    } else {
                        menuButtonBgColor = "";
                    }
                    if (!jsonObject.isNull("ButtonTextColor") && !TextUtils.isEmpty("ButtonTextColor")) {
                        menuButtonTextColor = jsonObject.getString("ButtonTextColor").trim();
                    } else {
                        menuButtonTextColor = "";
                    }
                    if (!jsonObject.isNull("ItemPriceColor") && !TextUtils.isEmpty("ItemPriceColor")) {
                        itemPriceColor = jsonObject.getString("ItemPriceColor").trim();
                    } else {
                        itemPriceColor = "";
                    }
                    if (!jsonObject.isNull("ItemPriceFont") && !TextUtils.isEmpty("ItemPriceFont")) {
                        itemPriceFont = jsonObject.getString("ItemPriceFont").trim();
                    } else {
                        itemPriceFont = "";
                    }
                    if (!jsonObject.isNull("ItemDivideColor") && !TextUtils.isEmpty("ItemDivideColor")) {
                        itemDivideColor = jsonObject.getString("ItemDivideColor").trim();
                    } else {
                        itemDivideColor = "";
                    }
                }

                // Some key spellings differ from the JSON names, such as OptionBGColor and
                // ButtonBGColor, so readers of MenuColorssettings1 must use these keys.
                // navigateToPage reads MenuTheme.
                menuColorsEdit.putString("EvenRowColor", evenRowColor);
                menuColorsEdit.putString("EvenRowTextColor", evenRowTextColor);
                menuColorsEdit.putString("OddRowColor", oddRowColor);
                menuColorsEdit.putString("OddRowTextColor", oddRowTextColor);
                menuColorsEdit.putString("SectionBarColor", sectionBarColor);
                menuColorsEdit.putString("SectionBarTextColor", sectionBarTextColor);
                menuColorsEdit.putString("MenuTheme", menuTheme);
                menuColorsEdit.putString("OptionBGColor", optionBgColor);
                menuColorsEdit.putString("OptionTextColor", optionTextColor);
                menuColorsEdit.putString("ButtonTextColor", menuButtonTextColor);
                menuColorsEdit.putString("ButtonBGColor", menuButtonBgColor);
                menuColorsEdit.putString("ItemPriceColor", itemPriceColor);
                menuColorsEdit.putString("ItemPriceFont", itemPriceFont);
                menuColorsEdit.putString("ItemDivideColor", itemDivideColor);

                // commit writes synchronously, so navigateToPage, reached later in the chain,
                // reads the new MenuTheme.
                menuColorsEdit.commit();
            } else {
                // For an empty list only Length 0 is stored, and the static color fields keep
                // their previous values.
                String toltal = String.valueOf(brandingList.length());
                menuColorsEdit.putInt("Length", brandingList.length());
                menuColorsEdit.commit();
            }

            // Once the menu colors are stored, fetch the results from GetPageSettingsByPageType service.
            fetchPageSettings();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the page styles for the current pageType. The response is routed by the
     * GetPageSettingsByPageType tag to applyPageStyles, which ends in navigateToPage when parsing
     * succeeds. Every route out of openPage that finds an entry passes through here.
     */
    public static void fetchPageSettings() {
        // Get the Styling of a specific page by the page type.
        try {
            JSONObject jsObj = new JSONObject();
            jsObj.put("AppId", appId);
            jsObj.put("GetAction", "GetPageSettingsByPageType");
            // PageName carries pageType, not pageName, so styles are looked up per page type. Id
            // is a fixed constant.
            jsObj.put("PageName", pageType);
            jsObj.put("Id", "00000000-0000-0000-0000-000000000000");

            // async task
            new ServiceRequest().execute(apiCallback, jsObj, "MobileAppservice.svc/json/GetPageSettingsByPageType?APIKEY=YOUR_API_KEY", "GetPageSettingsByPageType");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Clears PageStyles, writes seventeen PageStyles keys from GetPageSettingsDetails, then calls
     * navigateToPage with the static page fields set by openPage. Locals named backgroundColor,
     * buttonHighlightColor, buttonOpacity, buttonShadowColor and buttonTextColor shadow the static
     * fields, so those fields are not changed here.
     */
    public static void applyPageStyles(JSONObject obj) {
        // Stores the page styles and opens the page.
        try {
            SharedPreferences styleSettings = activity.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
            SharedPreferences.Editor stylesEditor = styleSettings.edit();
            stylesEditor.clear();
            stylesEditor.commit();
            JSONObject json = obj;
            JSONArray brandingList = json.getJSONArray("GetPageSettingsDetails");
            // With no details, the seventeen keys are set blank on the editor and navigation goes
            // ahead.
            if (brandingList.length() == 0) {
                stylesEditor.putString("PageStylesBackgroundColor", "");
                stylesEditor.putString("PageStylesBackgroundImageUrl", "");
                stylesEditor.putString("PageStylesBodyFont", "");
                stylesEditor.putString("PageStylesBodyTextColor", "");
                stylesEditor.putString("PageStylesButtonColor", "");
                stylesEditor.putString("PageStylesButtonHighlightColor", "");
                stylesEditor.putString("PageStylesButtonOpacity", "");
                stylesEditor.putString("PageStylesButtonShadowColor", "");
                stylesEditor.putString("PageStylesButtonTextColor", "");
                stylesEditor.putString("PageStylesButtonTextFont", "");
                stylesEditor.putString("PageStylesButtonType", "");
                stylesEditor.putString("PageStylesShowTitle", "");
                stylesEditor.putString("PageStylesTextColor", "");
                stylesEditor.putString("PageStylesTitleBarColor", "");
                stylesEditor.putString("PageStylesTitleBarFont", "");
                stylesEditor.putString("PageStylesCommonSettings", "");
                stylesEditor.putString("PageStylesPageName", "");

                /**
                 * The functionality to perform after getting updated Page Settings.
                 */
                navigateToPage(pageContent, pageType, pageId, itemType);
            } else {
                // Each key gets the entry's value, or an empty string when the value is missing or
                // JSON null. With several entries, the last one's values are the ones committed.
                for (int i = 0; i < brandingList.length(); i++) {
                    JSONObject jsonObject = brandingList.getJSONObject(i);

                    if (!jsonObject.isNull("BackgroundColor")) {
                        String backgroundColor = jsonObject.getString("BackgroundColor");
                        stylesEditor.putString("PageStylesBackgroundColor", backgroundColor);
                    } else {
                        stylesEditor.putString("PageStylesBackgroundColor", "");
                    }

                    if (!jsonObject.isNull("BackgroundImageUrl")) {
                        String backgroundImageUrl = jsonObject.getString("BackgroundImageUrl");
                        stylesEditor.putString("PageStylesBackgroundImageUrl", backgroundImageUrl);
                    } else {
                        stylesEditor.putString("PageStylesBackgroundImageUrl", "");
                    }

                    if (!jsonObject.isNull("BodyFont")) {
                        String bodyFont = jsonObject.getString("BodyFont");
                        stylesEditor.putString("PageStylesBodyFont", bodyFont);
                    } else {
                        stylesEditor.putString("PageStylesBodyFont", "");
                    }

                    if (!jsonObject.isNull("BodyTextColor")) {
                        String bodyTextColor = jsonObject.getString("BodyTextColor");
                        stylesEditor.putString("PageStylesBodyTextColor", bodyTextColor);
                    } else {
                        stylesEditor.putString("PageStylesBodyTextColor", "");
                    }

                    if (!jsonObject.isNull("ButtonColor")) {
                        String buttonColor = jsonObject.getString("ButtonColor");
                        stylesEditor.putString("PageStylesButtonColor", buttonColor);
                    } else {
                        stylesEditor.putString("PageStylesButtonColor", "");
                    }

                    if (!jsonObject.isNull("ButtonHighlightColor")) {
                        String buttonHighlightColor = jsonObject.getString("ButtonHighlightColor");
                        stylesEditor.putString("PageStylesButtonHighlightColor", buttonHighlightColor);
                    } else {
                        stylesEditor.putString("PageStylesButtonHighlightColor", "");
                    }

                    if (!jsonObject.isNull("ButtonOpacity")) {
                        String buttonOpacity = jsonObject.getString("ButtonOpacity");
                        stylesEditor.putString("PageStylesButtonOpacity", buttonOpacity);
                    } else {
                        stylesEditor.putString("PageStylesButtonOpacity", "");
                    }

                    if (!jsonObject.isNull("ButtonShadowColor")) {
                        String buttonShadowColor = jsonObject.getString("ButtonShadowColor");
                        stylesEditor.putString("PageStylesButtonShadowColor", buttonShadowColor);
                    } else {
                        stylesEditor.putString("PageStylesButtonShadowColor", "");
                    }

                    if (!jsonObject.isNull("ButtonTextColor")) {
                        String buttonTextColor = jsonObject.getString("ButtonTextColor");
                        stylesEditor.putString("PageStylesButtonTextColor", buttonTextColor);
                    } else {
                        stylesEditor.putString("PageStylesButtonTextColor", "");
                    }

                    if (!jsonObject.isNull("ButtonTextFont")) {
                        String buttonTextFont = jsonObject.getString("ButtonTextFont");
                        stylesEditor.putString("PageStylesButtonTextFont", buttonTextFont);
                    } else {
                        stylesEditor.putString("PageStylesButtonTextFont", "");
                    }

                    if (!jsonObject.isNull("ButtonType")) {
                        String buttonType = jsonObject.getString("ButtonType");
                        stylesEditor.putString("PageStylesButtonType", buttonType);
                    } else {
                        stylesEditor.putString("PageStylesButtonType", "");
                    }

                    if (!jsonObject.isNull("ShowTitle")) {
                        String showTitle = jsonObject.getString("ShowTitle");
                        stylesEditor.putString("PageStylesShowTitle", showTitle);
                    } else {
                        stylesEditor.putString("PageStylesShowTitle", "");
                    }

                    if (!jsonObject.isNull("TextColor")) {
                        String textColor = jsonObject.getString("TextColor");
                        stylesEditor.putString("PageStylesTextColor", textColor);
                    } else {
                        stylesEditor.putString("PageStylesTextColor", "");
                    }

                    if (!jsonObject.isNull("TitleBarColor")) {
                        String titleBarColor = jsonObject.getString("TitleBarColor");
                        stylesEditor.putString("PageStylesTitleBarColor", titleBarColor);
                    } else {
                        stylesEditor.putString("PageStylesTitleBarColor", "");
                    }

                    if (!jsonObject.isNull("TitleBarFont")) {
                        String titleBarFont = jsonObject.getString("TitleBarFont");
                        stylesEditor.putString("PageStylesTitleBarFont", titleBarFont);
                    } else {
                        stylesEditor.putString("PageStylesTitleBarFont", "");
                    }

                    if (!jsonObject.isNull("CommonSettings")) {
                        String commonSettings = jsonObject.getString("CommonSettings");
                        stylesEditor.putString("PageStylesCommonSettings", commonSettings);
                    } else {
                        stylesEditor.putString("PageStylesCommonSettings", "");
                    }

                    if (!jsonObject.isNull("PageName")) {
                        String pageName2 = jsonObject.getString("PageName");
                        stylesEditor.putString("PageStylesPageName", pageName2);
                    } else {
                        stylesEditor.putString("PageStylesPageName", "");
                    }
                }
                // Committed before navigation, so the opened activity reads the new styles.
                stylesEditor.commit();
                navigateToPage(pageContent, pageType, pageId, itemType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds locationAddress from the Address object of AppLocationsList entries, then requests
     * page settings. Line1, City, State and Zip are joined with bare commas, so parts A, C, S and
     * Z give A,C,S,Z. A missing or null part leaves an empty slot, such as A,,S,Z.
     */
    public static void applyLocationAddress(JSONObject obj) {
        try {
            JSONObject json = obj;
            JSONArray jsonArray3 = json.getJSONArray("AppLocationsList");
            if (jsonArray3.length() != 0) {
                String address = "";
                String city = "";
                String state = "";
                String zip = "";
                // Every entry overwrites the four parts, so the last location in the list is the
                // one used. An empty list leaves locationAddress as it was but still calls
                // fetchPageSettings.
                for (int i = 0; i < jsonArray3.length(); i++) {
                    JSONObject locationObject = jsonArray3.getJSONObject(i);
                    // An entry without an Address object throws JSONException. It is printed, and
                    // fetchPageSettings is not reached.
                    JSONObject address_object = locationObject.getJSONObject("Address");

                    if (address_object.isNull("City")) {
                        city = "";
                    } else {
                        city = address_object.getString("City");
                    }
                    if (address_object.isNull("Line1")) {
                        address = "";
                    } else {
                        address = address_object.getString("Line1");
                    }
                    if (address_object.isNull("State")) {
                        state = "";
                    } else {
                        state = address_object.getString("State");
                    }
                    if (address_object.isNull("Zip")) {
                        zip = "";
                    } else {
                        zip = address_object.getString("Zip");
                    }

                }
                locationAddress = address + "," + city + "," + state + "," + zip;
            }

            //Once all the location service results are obtained, fetch the results from GetPageSettingsByPageType service.
            fetchPageSettings();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the order type for the page being opened from PickUpAdvancedSettingsByLocationId.
     * The choice goes into the ORDERTYPE preferences and the AppSettings static fields. Entries
     * are scanned in order, and the loop stops at the first one that decides. An entry that
     * decides nothing is skipped, and an empty array changes nothing.
     */
    public static void handlePickupSettings(JSONObject obj) {
        // pageType is copied once, so every comparison in the loop uses the same value.
        String pageTypeP = pageType;

        AppSettings.instance();

        try {
            JSONArray jsonArray = obj.getJSONArray("PickUpAdvancedSettingsByLocationId");
            if (jsonArray.length() != 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject JsObject2 = jsonArray.getJSONObject(i);

                    String customOrderTypeName = "";
                    // Name and id default to empty strings when the key is missing or its text is
                    // empty. An entry with an empty name is skipped entirely.
                    if (JsObject2.has("CustomOrderTypeName") && (!TextUtils.isEmpty(JsObject2.getString("CustomOrderTypeName")))) {
                        customOrderTypeName = JsObject2.getString("CustomOrderTypeName");
                    }

                    String customOrderTypeId = "";
                    if (JsObject2.has("Id") && (!TextUtils.isEmpty(JsObject2.getString("Id")))) {
                        customOrderTypeId = JsObject2.getString("Id");
                    }

                    if (!TextUtils.isEmpty(customOrderTypeName)) {
                        // A custom order type whose name equals the page type, ignoring case,
                        // wins: ORDERTYPE becomes PickUp and AppSettings takes that name and id.
                        // For example, a page type Curbside with an entry named curbside selects
                        // that entry.
                        if (customOrderTypeName.equalsIgnoreCase(pageTypeP)) {
                            AppSettings.instance();
                            SharedPreferences sPref_OrderType = activity.getSharedPreferences("ORDERTYPE",
                                    Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor_2 = sPref_OrderType.edit();

                            //Setting the Pickup order type globally.
                            String order_Type = "PickUp";
                            editor_2.putString("ORDERTYPE", order_Type);
                            // apply updates the in-memory preferences at once and writes them to
                            // disk in the background.
                            editor_2.apply();

                            AppSettings.orderTypeName = customOrderTypeName;
                            AppSettings.orderTypeId = customOrderTypeId;
                            break;
                        } else {
                            // Entries whose name differs from the page type count only when their
                            // Id equals this constant literal; all others are skipped.
                            if (customOrderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                                //Order type constants.
                                String DELIVERY_ORDERTYPE = "Delivery";
                                // For an Order Delivery page, the first entry named Delivery
                                // decides. When AppSettings.deliveryAddress is set, ORDERTYPE
                                // becomes Delivery with that name and id. When it is not set,
                                // ORDERTYPE is blanked and the name and id become null.
                                if (pageTypeP.equalsIgnoreCase("Order Delivery")) {
                                    //Setting the Delivery order type globally.
                                    if (customOrderTypeName.equalsIgnoreCase(DELIVERY_ORDERTYPE)) {
                                        AppSettings.instance();
                                        if (AppSettings.deliveryAddress != null) {
                                            SharedPreferences sPref_OrderType = activity.getSharedPreferences("ORDERTYPE",
                                                    Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor_order_type = sPref_OrderType.edit();
                                            String order_Type = "Delivery";
                                            editor_order_type.putString("ORDERTYPE", order_Type);
                                            editor_order_type.apply();

                                            AppSettings.orderTypeName = customOrderTypeName;
                                            AppSettings.orderTypeId = customOrderTypeId;
                                        } else {
                                            String order_Type = "";
                                            SharedPreferences sPref_OrderType = activity.getSharedPreferences("ORDERTYPE",
                                                    Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor_order_type = sPref_OrderType.edit();
                                            editor_order_type.putString("ORDERTYPE", order_Type);
                                            editor_order_type.apply();

                                            AppSettings.orderTypeName = null;
                                            AppSettings.orderTypeId = null;
                                        }

                                        //Setting the menu order type to Delivery.
                                        SharedPreferences menuOrderType = activity.getSharedPreferences("MenuOrderType",
                                                Context.MODE_PRIVATE);
                                        SharedPreferences.Editor menu_editor = menuOrderType.edit();
                                        // MenuOrderType is cleared and set to Delivery in both
                                        // cases, with commit, so it holds only this one key.
                                        menu_editor.clear();
                                        menu_editor.commit();
                                        menu_editor.putString("OrderType", DELIVERY_ORDERTYPE);
                                        menu_editor.commit();
                                        break;
                                    }
                                } else if (pageTypeP.equalsIgnoreCase("Order PickUp")) {
                                    String PICKUP_ORDERTYPE = "PickUp";
                                    // Delivery and Shipping names never become a pickup type here;
                                    // any other name does.
                                    if (!customOrderTypeName.equalsIgnoreCase(DELIVERY_ORDERTYPE) && !customOrderTypeName.equalsIgnoreCase("Shipping")) {
                                        //Setting the Pickup order type globally.
                                        SharedPreferences sPref_OrderType = activity.getSharedPreferences("ORDERTYPE",
                                                Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor_order_type = sPref_OrderType.edit();
                                        editor_order_type.putString("ORDERTYPE", PICKUP_ORDERTYPE);
                                        editor_order_type.apply();

                                        AppSettings.instance();
                                        AppSettings.orderTypeName = customOrderTypeName;
                                        AppSettings.orderTypeId = customOrderTypeId;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Package installed check method.
     */
    public static boolean isPackageInstalled(String packagename) {
        PackageManager pm = activity.getPackageManager();
        boolean installed = false;
        // Returns true when the package manager finds the package, and false on
        // NameNotFoundException. navigateToPage uses it to require the Google Maps app before the
        // Directions flow.
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Navigate to respective pages from here when ever button pressed.
     */
    public static void navigateToPage(String pageContent, String pageType, String pageId, String itemType) {
        // Dismissed first, so the dialogs and early returns below leave no HUD on screen.
        AppController.dismissProgressHud();

        // Surveys is the only page started inside its own branch, so the shared startActivity at
        // the end is not reached from it.
        if (pageType.equalsIgnoreCase("Surveys")) {
            Intent inte = new Intent(activity, SurveysList.class);
            // The company, employee, logo and address extras are null in every branch of this
            // method. Only the user, page, app and location values vary.
            inte.putExtra("CompanyName", (String) null);
            inte.putExtra("EMPLOYEEUSERID", (String) null);
            inte.putExtra("EMPLOYEENAME", (String) null);
            inte.putExtra("EMPLOYEEMAILID", (String) null);
            inte.putExtra("UserEmail", userEmail);
            inte.putExtra("UserId", userId);
            inte.putExtra("FirstName", firstName);
            inte.putExtra("LastName", userLastName);
            inte.putExtra("Logo", (String) null);
            inte.putExtra("AddressId", (String) null);
            inte.putExtra("KEY_COMPANYID", (String) null);
            inte.putExtra("PAGECONTENT", pageContent);
            inte.putExtra("PageName", pageName);
            inte.putExtra("AppName", appName);
            inte.putExtra("PageId", pageId);
            activity.startActivity(inte);
        } else {
            Intent intentAdvCateg = null;
            if (pageType.equalsIgnoreCase("Our Locations")) {
                // Our Locations and Re-Order both open CustomApp_Home and differ only in the
                // KEY_DUMMY text.
                intentAdvCateg = new Intent(activity, CustomApp_Home.class);
                intentAdvCateg.putExtra("KEY_DUMMY", "Search Locations");

            } else if (pageType.equalsIgnoreCase("Hours")) {
                intentAdvCateg = new Intent(activity, HoursActivity.class);
                intentAdvCateg.putExtra("CompanyName", (String) null);
                intentAdvCateg.putExtra("EMPLOYEEUSERID", (String) null);
                intentAdvCateg.putExtra("EMPLOYEENAME", (String) null);
                intentAdvCateg.putExtra("EMPLOYEEMAILID", (String) null);
                intentAdvCateg.putExtra("UserId", userId);
                intentAdvCateg.putExtra("FirstName", firstName);
                intentAdvCateg.putExtra("UserEmail", userEmail);
                intentAdvCateg.putExtra("LastName", userLastName);
                intentAdvCateg.putExtra("Logo", (String) null);
                intentAdvCateg.putExtra("AddressId", (String) null);
                intentAdvCateg.putExtra("KEY_COMPANYID", (String) null);
                intentAdvCateg.putExtra("UserEmail", userEmail);
                intentAdvCateg.putExtra("PageName", pageName);
                intentAdvCateg.putExtra("AppName", appName);
                intentAdvCateg.putExtra("PageId", pageId);
            } else if (pageType.equalsIgnoreCase("About")) {
                intentAdvCateg = new Intent(activity, AboutUs.class);
                intentAdvCateg.putExtra("CompanyName", (String) null);
                intentAdvCateg.putExtra("EMPLOYEEUSERID", (String) null);
                intentAdvCateg.putExtra("EMPLOYEENAME", (String) null);
                intentAdvCateg.putExtra("EMPLOYEEMAILID", (String) null);
                intentAdvCateg.putExtra("UserId", userId);
                intentAdvCateg.putExtra("FirstName", firstName);
                intentAdvCateg.putExtra("UserEmail", userEmail);
                intentAdvCateg.putExtra("LastName", userLastName);
                intentAdvCateg.putExtra("Logo", (String) null);
                intentAdvCateg.putExtra("AddressId", (String) null);
                intentAdvCateg.putExtra("KEY_COMPANYID", (String) null);
                intentAdvCateg.putExtra("PAGECONTENT", pageContent);
                intentAdvCateg.putExtra("PageName", pageName);
                intentAdvCateg.putExtra("AppName", appName);
                intentAdvCateg.putExtra("PageId", pageId);
            } else if (pageType.equalsIgnoreCase("Careers")) {
                intentAdvCateg = new Intent(activity, RestaurantCareers.class);
                intentAdvCateg.putExtra("CompanyName", (String) null);
                intentAdvCateg.putExtra("EMPLOYEEUSERID", (String) null);
                intentAdvCateg.putExtra("EMPLOYEENAME", (String) null);
                intentAdvCateg.putExtra("EMPLOYEEMAILID", (String) null);
                intentAdvCateg.putExtra("UserId", userId);
                intentAdvCateg.putExtra("FirstName", firstName);
                intentAdvCateg.putExtra("UserEmail", userEmail);
                intentAdvCateg.putExtra("LastName", userLastName);
                intentAdvCateg.putExtra("Logo", (String) null);
                intentAdvCateg.putExtra("AddressId", (String) null);
                intentAdvCateg.putExtra("KEY_COMPANYID", (String) null);
                intentAdvCateg.putExtra("PAGECONTENT", pageContent);
                intentAdvCateg.putExtra("PageName", pageName);
                intentAdvCateg.putExtra("AppName", appName);
                intentAdvCateg.putExtra("PageId", pageId);
            } else if (pageType.equalsIgnoreCase("Preferences")) {
                intentAdvCateg = new Intent(activity, Preferences.class);
                intentAdvCateg.putExtra("CompanyName", (String) null);
                intentAdvCateg.putExtra("EMPLOYEEUSERID", (String) null);
                intentAdvCateg.putExtra("EMPLOYEENAME", (String) null);
                intentAdvCateg.putExtra("EMPLOYEEMAILID", (String) null);
                intentAdvCateg.putExtra("UserId", userId);
                intentAdvCateg.putExtra("FirstName", firstName);
                intentAdvCateg.putExtra("UserEmail", userEmail);
                intentAdvCateg.putExtra("LastName", userLastName);
                intentAdvCateg.putExtra("Logo", (String) null);
                intentAdvCateg.putExtra("AddressId", (String) null);
                intentAdvCateg.putExtra("KEY_COMPANYID", (String) null);
                intentAdvCateg.putExtra("UserEmail", userEmail);
                intentAdvCateg.putExtra("PageName", pageName);
                intentAdvCateg.putExtra("AppId", appId);
            } else if (pageType.equalsIgnoreCase("Directions")) {
                // Directions never opens an activity directly. With the maps app installed it
                // starts the permission flow in openGoogleMaps; otherwise it shows a toast. In
                // both cases it returns before the final startActivity.
                if (isPackageInstalled("com.google.android.apps.maps")) {
                    try {
                        openGoogleMaps();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastHelper.showToast(activity, "Google maps app is not installed in your device.", fontStyle);
                }
                return;
            } else if (pageType.equalsIgnoreCase("Videos")) {
                intentAdvCateg = new Intent(activity, VideoActivity.class);
                intentAdvCateg.putExtra("CompanyName", (String) null);
                intentAdvCateg.putExtra("EMPLOYEEUSERID", (String) null);
                intentAdvCateg.putExtra("EMPLOYEENAME", (String) null);
                intentAdvCateg.putExtra("EMPLOYEEMAILID", (String) null);
                intentAdvCateg.putExtra("UserId", userId);
                intentAdvCateg.putExtra("FirstName", firstName);
                intentAdvCateg.putExtra("UserEmail", userEmail);
                intentAdvCateg.putExtra("LastName", userLastName);
                intentAdvCateg.putExtra("Logo", (String) null);
                intentAdvCateg.putExtra("AddressId", (String) null);
                intentAdvCateg.putExtra("KEY_COMPANYID", (String) null);
                intentAdvCateg.putExtra("PageName", pageName);
                intentAdvCateg.putExtra("AppId", appId);
            } else if (pageType.equalsIgnoreCase("Order Pickup")) {


                /**
                 * set the order type to prefs.
                 */
                PreferenceUtils.saveStringPreference(activity, "MenuOrderType", Context.MODE_PRIVATE, "OrderType", "Pickup");


				/**
                 * navigate to named pickup
                 */
                SharedPreferences srcField = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                // MenuTheme was committed by applyMenuColors earlier in this same chain. Grid or
                // Lists opens MenuListsActivityOrder, GridWithoutListNames opens
                // MenuGridOrderActivity, and any other value, including empty, opens FoodOrdering.
                // The same three-way choice repeats for Order Delivery, Order and the OrderType
                // item.
                String menuTheme = srcField.getString("MenuTheme", "");
                if (menuTheme.equalsIgnoreCase("Grid") || menuTheme.equalsIgnoreCase("Lists")) {
                    intentAdvCateg = new Intent(activity, MenuListsActivityOrder.class);
                    intentAdvCateg.putExtra("CompanyName", (String) null);
                    intentAdvCateg.putExtra("EMPLOYEEUSERID", (String) null);
                    intentAdvCateg.putExtra("EMPLOYEENAME", (String) null);
                    intentAdvCateg.putExtra("EMPLOYEEMAILID", (String) null);
                    intentAdvCateg.putExtra("UserId", userId);
                    intentAdvCateg.putExtra("FirstName", firstName);
                    intentAdvCateg.putExtra("UserEmail", userEmail);
                    intentAdvCateg.putExtra("LastName", userLastName);
                    intentAdvCateg.putExtra("Logo", (String) null);
                    intentAdvCateg.putExtra("AddressId", (String) null);
                    intentAdvCateg.putExtra("KEY_COMPANYID", (String) null);
                    intentAdvCateg.putExtra("PageName", pageName);
                    intentAdvCateg.putExtra("AppId", appId);

                } else if (menuTheme.equalsIgnoreCase("GridWithoutListNames")) {
                    intentAdvCateg = new Intent(activity, MenuGridOrderActivity.class);
                    intentAdvCateg.putExtra("CompanyName", (String) null);
                    intentAdvCateg.putExtra("EMPLOYEEUSERID", (String) null);
                    intentAdvCateg.putExtra("EMPLOYEENAME", (String) null);
                    intentAdvCateg.putExtra("EMPLOYEEMAILID", (String) null);
                    intentAdvCateg.putExtra("UserId", userId);
                    intentAdvCateg.putExtra("FirstName", firstName);
                    intentAdvCateg.putExtra("UserEmail", userEmail);
                    intentAdvCateg.putExtra("LastName", userLastName);
                    intentAdvCateg.putExtra("Logo", (String) null);
                    intentAdvCateg.putExtra("AddressId", (String) null);
                    intentAdvCateg.putExtra("KEY_COMPANYID", (String) null);
                    intentAdvCateg.putExtra("PageName", pageName);
                    intentAdvCateg.putExtra("AppId", appId);

                } else {
                    intentAdvCateg = new Intent(activity, FoodOrdering.class);
                    intentAdvCateg.putExtra("CompanyName", (String) null);
                    intentAdvCateg.putExtra("EMPLOYEEUSERID", (String) null);
                    intentAdvCateg.putExtra("EMPLOYEENAME", (String) null);
                    intentAdvCateg.putExtra("EMPLOYEEMAILID", (String) null);
                    intentAdvCateg.putExtra("UserId", userId);
                    intentAdvCateg.putExtra("FirstName", firstName);
                    intentAdvCateg.putExtra("UserEmail", userEmail);
                    intentAdvCateg.putExtra("LastName", userLastName);
                    intentAdvCateg.putExtra("Logo", (String) null);
                    intentAdvCateg.putExtra("AddressId", (String) null);
                    intentAdvCateg.putExtra("KEY_COMPANYID", (String) null);
                    intentAdvCateg.putExtra("PageName", pageName);
                    intentAdvCateg.putExtra("AppId", appId);

                }
                // LocationId is added after the choice, so each of the three pickup targets gets
                // it.
                intentAdvCateg.putExtra("LocationId", locationId);

            } else if (pageType.equalsIgnoreCase("Order Delivery")) {

                /**
                 * set the order type to prefs.
                 */
                PreferenceUtils.saveStringPreference(activity, "MenuOrderType", Context.MODE_PRIVATE, "OrderType", "Delivery");

                SharedPreferences pref1 = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                String menuTheme = pref1.getString("MenuTheme", "");
                if (menuTheme.equalsIgnoreCase("Grid") || menuTheme.equalsIgnoreCase("Lists")) {
                    intentAdvCateg = new Intent(activity, MenuListsActivityOrder.class);
                    intentAdvCateg.putExtra("CompanyName", (String) null);
                    intentAdvCateg.putExtra("EMPLOYEEUSERID", (String) null);
                    intentAdvCateg.putExtra("EMPLOYEENAME", (String) null);
                    intentAdvCateg.putExtra("EMPLOYEEMAILID", (String) null);
                    intentAdvCateg.putExtra("UserId", userId);
                    intentAdvCateg.putExtra("FirstName", firstName);
                    intentAdvCateg.putExtra("UserEmail", userEmail);
                    intentAdvCateg.putExtra("LastName", userLastName);

                } else if (menuTheme.equalsIgnoreCase("GridWithoutListNames")) {
                    intentAdvCateg = new Intent(activity, MenuGridOrderActivity.class);
                    intentAdvCateg.putExtra("CompanyName", (String) null);
                    intentAdvCateg.putExtra("EMPLOYEEUSERID", (String) null);
                    intentAdvCateg.putExtra("EMPLOYEENAME", (String) null);
                    intentAdvCateg.putExtra("EMPLOYEEMAILID", (String) null);
                    intentAdvCateg.putExtra("UserId", userId);
                    intentAdvCateg.putExtra("FirstName", firstName);
                    intentAdvCateg.putExtra("UserEmail", userEmail);
                    intentAdvCateg.putExtra("LastName", userLastName);

                } else {
                    intentAdvCateg = new Intent(activity, FoodOrdering.class);
                    intentAdvCateg.putExtra("CompanyName", (String) null);
                    intentAdvCateg.putExtra("EMPLOYEEUSERID", (String) null);
                    intentAdvCateg.putExtra("EMPLOYEENAME", (String) null);
                    intentAdvCateg.putExtra("EMPLOYEEMAILID", (String) null);
                    intentAdvCateg.putExtra("UserId", userId);
                    intentAdvCateg.putExtra("FirstName", firstName);
                    intentAdvCateg.putExtra("UserEmail", userEmail);
                    intentAdvCateg.putExtra("LastName", userLastName);

                }
                // In the Order Delivery branch the shared extras are added once after the choice
                // rather than inside each case.
                intentAdvCateg.putExtra("Logo", (String) null);
                intentAdvCateg.putExtra("AddressId", (String) null);
                intentAdvCateg.putExtra("KEY_COMPANYID", (String) null);
                intentAdvCateg.putExtra("PageName", pageName);
                intentAdvCateg.putExtra("AppId", appId);
                intentAdvCateg.putExtra("LocationId", locationId);
            } else if (pageType.equalsIgnoreCase("Order")) {

                /**
                 * clear the order type in prefs.
                 */
                PreferenceUtils.saveStringPreference(activity, "MenuOrderType", Context.MODE_PRIVATE, "OrderType", "");

                SharedPreferences pref2 = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                String menuTheme = pref2.getString("MenuTheme", "");
                if (menuTheme.equalsIgnoreCase("Grid") || menuTheme.equalsIgnoreCase("Lists")) {
                    intentAdvCateg = new Intent(activity, MenuListsActivityOrder.class);
                    intentAdvCateg.putExtra("CompanyName", (String) null);
                    intentAdvCateg.putExtra("EMPLOYEENAME", (String) null);
                    intentAdvCateg.putExtra("EMPLOYEEUSERID", (String) null);
                    intentAdvCateg.putExtra("EMPLOYEEMAILID", (String) null);
                    intentAdvCateg.putExtra("UserId", userId);
                    intentAdvCateg.putExtra("FirstName", firstName);
                    intentAdvCateg.putExtra("UserEmail", userEmail);
                    intentAdvCateg.putExtra("LastName", userLastName);
                    intentAdvCateg.putExtra("Logo", (String) null);
                    intentAdvCateg.putExtra("AddressId", (String) null);
                    intentAdvCateg.putExtra("KEY_COMPANYID", (String) null);
                    intentAdvCateg.putExtra("PageName", pageName);
                    intentAdvCateg.putExtra("AppId", appId);


                } else if (menuTheme.equalsIgnoreCase("GridWithoutListNames")) {
                    intentAdvCateg = new Intent(activity, MenuGridOrderActivity.class);
                    intentAdvCateg.putExtra("CompanyName", (String) null);
                    intentAdvCateg.putExtra("EMPLOYEEUSERID", (String) null);
                    intentAdvCateg.putExtra("EMPLOYEENAME", (String) null);
                    intentAdvCateg.putExtra("EMPLOYEEMAILID", (String) null);
                    intentAdvCateg.putExtra("UserId", userId);
                    intentAdvCateg.putExtra("FirstName", firstName);
                    intentAdvCateg.putExtra("UserEmail", userEmail);
                    intentAdvCateg.putExtra("LastName", userLastName);
                    intentAdvCateg.putExtra("Logo", (String) null);
                    intentAdvCateg.putExtra("AddressId", (String) null);
                    intentAdvCateg.putExtra("KEY_COMPANYID", (String) null);
                    intentAdvCateg.putExtra("PageName", pageName);
                    intentAdvCateg.putExtra("AppId", appId);
                } else {
                    intentAdvCateg = new Intent(activity, FoodOrdering.class);
                    intentAdvCateg.putExtra("CompanyName", (String) null);
                    intentAdvCateg.putExtra("EMPLOYEEUSERID", (String) null);
                    intentAdvCateg.putExtra("EMPLOYEENAME", (String) null);
                    intentAdvCateg.putExtra("EMPLOYEEMAILID", (String) null);
                    intentAdvCateg.putExtra("UserId", userId);
                    intentAdvCateg.putExtra("FirstName", firstName);
                    intentAdvCateg.putExtra("UserEmail", userEmail);
                    intentAdvCateg.putExtra("LastName", userLastName);
                    intentAdvCateg.putExtra("Logo", (String) null);
                    intentAdvCateg.putExtra("AddressId", (String) null);
                    intentAdvCateg.putExtra("KEY_COMPANYID", (String) null);
                    intentAdvCateg.putExtra("PageName", pageName);
                    intentAdvCateg.putExtra("AppId", appId);
                }
                intentAdvCateg.putExtra("LocationId", locationId);

            } else if (pageType.equalsIgnoreCase("Menu")) {
                // Menu pages set no order-type preference. They open MenuListsActivity,
                // MenuGridOrderMenuActivity or MenuActivity, chosen by the same MenuTheme values.
                SharedPreferences pref2 = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                String menuTheme = pref2.getString("MenuTheme", "");
                if (menuTheme.equalsIgnoreCase("Grid") || menuTheme.equalsIgnoreCase("Lists")) {
                    intentAdvCateg = new Intent(activity, MenuListsActivity.class);
                    intentAdvCateg.putExtra("CompanyName", (String) null);
                    intentAdvCateg.putExtra("EMPLOYEEUSERID", (String) null);
                    intentAdvCateg.putExtra("EMPLOYEENAME", (String) null);
                    intentAdvCateg.putExtra("EMPLOYEEMAILID", (String) null);
                    intentAdvCateg.putExtra("UserId", userId);
                    intentAdvCateg.putExtra("FirstName", firstName);
                    intentAdvCateg.putExtra("UserEmail", userEmail);
                    intentAdvCateg.putExtra("LastName", userLastName);
                    intentAdvCateg.putExtra("Logo", (String) null);
                    intentAdvCateg.putExtra("AddressId", (String) null);
                    intentAdvCateg.putExtra("KEY_COMPANYID", (String) null);
                    intentAdvCateg.putExtra("PageName", pageName);
                    intentAdvCateg.putExtra("AppId", appId);


                } else if (menuTheme.equalsIgnoreCase("GridWithoutListNames")) {
                    intentAdvCateg = new Intent(activity, MenuGridOrderMenuActivity.class);
                    intentAdvCateg.putExtra("CompanyName", (String) null);
                    intentAdvCateg.putExtra("EMPLOYEEUSERID", (String) null);
                    intentAdvCateg.putExtra("EMPLOYEENAME", (String) null);
                    intentAdvCateg.putExtra("EMPLOYEEMAILID", (String) null);
                    intentAdvCateg.putExtra("UserId", userId);
                    intentAdvCateg.putExtra("FirstName", firstName);
                    intentAdvCateg.putExtra("UserEmail", userEmail);
                    intentAdvCateg.putExtra("LastName", userLastName);
                    intentAdvCateg.putExtra("Logo", (String) null);
                    intentAdvCateg.putExtra("AddressId", (String) null);
                    intentAdvCateg.putExtra("KEY_COMPANYID", (String) null);
                    intentAdvCateg.putExtra("PageName", pageName);
                    intentAdvCateg.putExtra("AppId", appId);

                } else {
                    intentAdvCateg = new Intent(activity, MenuActivity.class);
                    intentAdvCateg.putExtra("CompanyName", (String) null);
                    intentAdvCateg.putExtra("EMPLOYEEUSERID", (String) null);
                    intentAdvCateg.putExtra("EMPLOYEENAME", (String) null);
                    intentAdvCateg.putExtra("EMPLOYEEMAILID", (String) null);
                    intentAdvCateg.putExtra("UserId", userId);
                    intentAdvCateg.putExtra("FirstName", firstName);
                    intentAdvCateg.putExtra("UserEmail", userEmail);
                    intentAdvCateg.putExtra("LastName", userLastName);
                    intentAdvCateg.putExtra("Logo", (String) null);
                    intentAdvCateg.putExtra("AddressId", (String) null);
                    intentAdvCateg.putExtra("KEY_COMPANYID", (String) null);
                    intentAdvCateg.putExtra("PageName", pageName);
                    intentAdvCateg.putExtra("AppId", appId);

                }
                intentAdvCateg.putExtra("LocationId", locationId);

            } else if (pageType.equalsIgnoreCase("Reserve Table")) {
                intentAdvCateg = new Intent(activity, TableListActivity.class);
                intentAdvCateg.putExtra("CompanyName", (String) null);
                intentAdvCateg.putExtra("EMPLOYEEUSERID", (String) null);
                intentAdvCateg.putExtra("EMPLOYEENAME", (String) null);
                intentAdvCateg.putExtra("EMPLOYEEMAILID", (String) null);
                intentAdvCateg.putExtra("UserId", userId);
                intentAdvCateg.putExtra("FirstName", firstName);
                intentAdvCateg.putExtra("UserEmail", userEmail);
                intentAdvCateg.putExtra("LastName", userLastName);
                intentAdvCateg.putExtra("Logo", (String) null);
                intentAdvCateg.putExtra("AddressId", (String) null);
                intentAdvCateg.putExtra("KEY_COMPANYID", (String) null);
                intentAdvCateg.putExtra("PAGECONTENT", pageContent);
                intentAdvCateg.putExtra("PageName", pageName);
                intentAdvCateg.putExtra("AppId", appId);
                // Reserve Table is one of only two targets that receive the Homesettings bgColor;
                // the generic content screen at the end is the other.
                intentAdvCateg.putExtra("bgColor", backgroundColor);
                intentAdvCateg.putExtra("LocationId", locationId);

            } else if (pageType.equalsIgnoreCase("Talk")) {
                intentAdvCateg = new Intent(activity, TalkActivity.class);
                intentAdvCateg.putExtra("CompanyName", (String) null);
                intentAdvCateg.putExtra("EMPLOYEEUSERID", (String) null);
                intentAdvCateg.putExtra("EMPLOYEENAME", (String) null);
                intentAdvCateg.putExtra("EMPLOYEEMAILID", (String) null);
                intentAdvCateg.putExtra("UserId", userId);
                intentAdvCateg.putExtra("FirstName", firstName);
                intentAdvCateg.putExtra("UserEmail", userEmail);
                intentAdvCateg.putExtra("LastName", userLastName);
                intentAdvCateg.putExtra("Logo", (String) null);
                intentAdvCateg.putExtra("AddressId", (String) null);
                intentAdvCateg.putExtra("KEY_COMPANYID", (String) null);
                intentAdvCateg.putExtra("PAGECONTENT", pageContent);
                intentAdvCateg.putExtra("PageName", pageName);
                intentAdvCateg.putExtra("AppId", appId);
                intentAdvCateg.putExtra("LocationId", locationId);
            } else if (pageType.equalsIgnoreCase("Photos")) {
                intentAdvCateg = new Intent(activity, ImageActivity.class);
                intentAdvCateg.putExtra("CompanyName", (String) null);
                intentAdvCateg.putExtra("EMPLOYEEUSERID", (String) null);
                intentAdvCateg.putExtra("EMPLOYEENAME", (String) null);
                intentAdvCateg.putExtra("EMPLOYEEMAILID", (String) null);
                intentAdvCateg.putExtra("UserId", userId);
                intentAdvCateg.putExtra("FirstName", firstName);
                intentAdvCateg.putExtra("LastName", userLastName);
                intentAdvCateg.putExtra("Logo", (String) null);
                intentAdvCateg.putExtra("AddressId", (String) null);
                intentAdvCateg.putExtra("UserEmail", userEmail);
                intentAdvCateg.putExtra("KEY_COMPANYID", (String) null);
                intentAdvCateg.putExtra("PageName", pageName);
                intentAdvCateg.putExtra("AppId", appId);
                intentAdvCateg.putExtra("LocationId", locationId);
            } else if (pageType.equalsIgnoreCase("Contact")) {
                intentAdvCateg = new Intent(activity, ContactUs.class);
                intentAdvCateg.putExtra("CompanyName", (String) null);
                intentAdvCateg.putExtra("EMPLOYEEUSERID", (String) null);
                intentAdvCateg.putExtra("EMPLOYEENAME", (String) null);
                intentAdvCateg.putExtra("EMPLOYEEMAILID", (String) null);
                intentAdvCateg.putExtra("UserId", userId);
                intentAdvCateg.putExtra("FirstName", firstName);
                intentAdvCateg.putExtra("UserEmail", userEmail);
                intentAdvCateg.putExtra("LastName", userLastName);
                intentAdvCateg.putExtra("Logo", (String) null);
                intentAdvCateg.putExtra("AddressId", (String) null);
                intentAdvCateg.putExtra("KEY_COMPANYID", (String) null);
                intentAdvCateg.putExtra("PageName", pageName);
                intentAdvCateg.putExtra("AppId", appId);
                intentAdvCateg.putExtra("LocationId", locationId);
            } else if (pageType.equalsIgnoreCase("Events")) {
                intentAdvCateg = new Intent(activity, EventActivity.class);
                intentAdvCateg.putExtra("CompanyName", (String) null);
                intentAdvCateg.putExtra("EMPLOYEEUSERID", (String) null);
                intentAdvCateg.putExtra("EMPLOYEENAME", (String) null);
                intentAdvCateg.putExtra("EMPLOYEEMAILID", (String) null);
                intentAdvCateg.putExtra("UserId", userId);
                intentAdvCateg.putExtra("FirstName", firstName);
                intentAdvCateg.putExtra("LastName", userLastName);
                intentAdvCateg.putExtra("Logo", (String) null);
                intentAdvCateg.putExtra("AddressId", (String) null);
                intentAdvCateg.putExtra("KEY_COMPANYID", (String) null);
                intentAdvCateg.putExtra("PAGECONTENT", pageContent);
                intentAdvCateg.putExtra("UserEmail", userEmail);
                intentAdvCateg.putExtra("PageName", pageName);
                intentAdvCateg.putExtra("AppId", appId);
                intentAdvCateg.putExtra("LocationId", locationId);
            } else if (pageType.equalsIgnoreCase("Notifications")) {
                intentAdvCateg = new Intent(activity, NotificationList.class);
                intentAdvCateg.putExtra("CompanyName", (String) null);
                intentAdvCateg.putExtra("EMPLOYEEUSERID", (String) null);
                intentAdvCateg.putExtra("EMPLOYEENAME", (String) null);
                intentAdvCateg.putExtra("EMPLOYEEMAILID", (String) null);
                intentAdvCateg.putExtra("UserId", userId);
                intentAdvCateg.putExtra("FirstName", firstName);
                intentAdvCateg.putExtra("LastName", userLastName);
                intentAdvCateg.putExtra("Logo", (String) null);
                intentAdvCateg.putExtra("AddressId", (String) null);
                intentAdvCateg.putExtra("KEY_COMPANYID", (String) null);
                intentAdvCateg.putExtra("PAGECONTENT", pageContent);
                intentAdvCateg.putExtra("UserEmail", userEmail);
                intentAdvCateg.putExtra("PageName", pageName);
                intentAdvCateg.putExtra("AppId", appId);
                intentAdvCateg.putExtra("LocationId", locationId);
            } else if (pageType.equalsIgnoreCase("Email Club")) {
                intentAdvCateg = new Intent(activity, EmailClub.class);
                intentAdvCateg.putExtra("CompanyName", (String) null);
                intentAdvCateg.putExtra("EMPLOYEEUSERID", (String) null);
                intentAdvCateg.putExtra("EMPLOYEENAME", (String) null);
                intentAdvCateg.putExtra("EMPLOYEEMAILID", (String) null);
                intentAdvCateg.putExtra("UserId", userId);
                intentAdvCateg.putExtra("FirstName", firstName);
                intentAdvCateg.putExtra("LastName", userLastName);
                intentAdvCateg.putExtra("Logo", (String) null);
                intentAdvCateg.putExtra("AddressId", (String) null);
                intentAdvCateg.putExtra("KEY_COMPANYID", (String) null);
                intentAdvCateg.putExtra("PAGECONTENT", pageContent);
                intentAdvCateg.putExtra("UserEmail", userEmail);
                intentAdvCateg.putExtra("PageName", pageName);
                intentAdvCateg.putExtra("AppId", appId);
                intentAdvCateg.putExtra("LocationId", locationId);
            } else if (pageType.equalsIgnoreCase("Text Club")) {
                intentAdvCateg = new Intent(activity, TextClub.class);
                intentAdvCateg.putExtra("CompanyName", (String) null);
                intentAdvCateg.putExtra("EMPLOYEEUSERID", (String) null);
                intentAdvCateg.putExtra("EMPLOYEENAME", (String) null);
                intentAdvCateg.putExtra("EMPLOYEEMAILID", (String) null);
                intentAdvCateg.putExtra("UserId", userId);
                intentAdvCateg.putExtra("FirstName", firstName);
                intentAdvCateg.putExtra("LastName", userLastName);
                intentAdvCateg.putExtra("Logo", (String) null);
                intentAdvCateg.putExtra("AddressId", (String) null);
                intentAdvCateg.putExtra("KEY_COMPANYID", (String) null);
                intentAdvCateg.putExtra("PAGECONTENT", pageContent);
                intentAdvCateg.putExtra("UserEmail", userEmail);
                intentAdvCateg.putExtra("PageName", pageName);
                intentAdvCateg.putExtra("AppId", appId);
                intentAdvCateg.putExtra("LocationId", locationId);
            } else if (pageType.equalsIgnoreCase("RSSFeed")) {
                intentAdvCateg = new Intent(activity, RssActivity.class);
                intentAdvCateg.putExtra("CompanyName", (String) null);
                intentAdvCateg.putExtra("EMPLOYEEUSERID", (String) null);
                intentAdvCateg.putExtra("EMPLOYEENAME", (String) null);
                intentAdvCateg.putExtra("EMPLOYEEMAILID", (String) null);
                intentAdvCateg.putExtra("UserId", userId);
                intentAdvCateg.putExtra("FirstName", firstName);
                intentAdvCateg.putExtra("LastName", userLastName);
                intentAdvCateg.putExtra("Logo", (String) null);
                intentAdvCateg.putExtra("AddressId", (String) null);
                intentAdvCateg.putExtra("KEY_COMPANYID", (String) null);
                intentAdvCateg.putExtra("PAGECONTENT", pageContent);
                intentAdvCateg.putExtra("UserEmail", userEmail);
                intentAdvCateg.putExtra("PageName", pageName);
                intentAdvCateg.putExtra("AppId", appId);
                intentAdvCateg.putExtra("LocationId", locationId);
            } else if (pageType.equalsIgnoreCase("Get Your Own App")) {
                intentAdvCateg = new Intent(activity, GetMyOwnMobileApp.class);
                intentAdvCateg.putExtra("CompanyName", (String) null);
                intentAdvCateg.putExtra("EMPLOYEEUSERID", (String) null);
                intentAdvCateg.putExtra("EMPLOYEENAME", (String) null);
                intentAdvCateg.putExtra("EMPLOYEEMAILID", (String) null);
                intentAdvCateg.putExtra("UserId", userId);
                intentAdvCateg.putExtra("FirstName", firstName);
                intentAdvCateg.putExtra("LastName", userLastName);
                intentAdvCateg.putExtra("Logo", (String) null);
                intentAdvCateg.putExtra("AddressId", (String) null);
                intentAdvCateg.putExtra("UserEmail", userEmail);
                intentAdvCateg.putExtra("KEY_COMPANYID", (String) null);
                intentAdvCateg.putExtra("PAGECONTENT", pageContent);
                intentAdvCateg.putExtra("PageName", pageName);
                intentAdvCateg.putExtra("AppId", appId);
                intentAdvCateg.putExtra("LocationId", locationId);
            } else if (pageContent.contains(companyProductsTag) && pageType.equalsIgnoreCase("Html")) {
                intentAdvCateg = new Intent(activity, BusinessProducts.class);
                intentAdvCateg.putExtra("CompanyName", (String) null);
                intentAdvCateg.putExtra("EMPLOYEEUSERID", (String) null);
                intentAdvCateg.putExtra("EMPLOYEENAME", (String) null);
                intentAdvCateg.putExtra("EMPLOYEEMAILID", (String) null);
                intentAdvCateg.putExtra("UserId", userId);
                intentAdvCateg.putExtra("FirstName", firstName);
                intentAdvCateg.putExtra("LastName", userLastName);
                intentAdvCateg.putExtra("Logo", (String) null);
                intentAdvCateg.putExtra("AddressId", (String) null);
                intentAdvCateg.putExtra("KEY_COMPANYID", (String) null);
                intentAdvCateg.putExtra("PAGECONTENT", pageContent);
                intentAdvCateg.putExtra("UserEmail", userEmail);
                intentAdvCateg.putExtra("PageName", pageName);
                intentAdvCateg.putExtra("AppId", appId);
                intentAdvCateg.putExtra("LocationId", locationId);
            } else if (pageContent.contains(companyServicesTag) && pageType.equalsIgnoreCase("Html")) {
                intentAdvCateg = new Intent(activity, CompanyServices.class);
                intentAdvCateg.putExtra("CompanyName", (String) null);
                intentAdvCateg.putExtra("EMPLOYEEUSERID", (String) null);
                intentAdvCateg.putExtra("EMPLOYEENAME", (String) null);
                intentAdvCateg.putExtra("EMPLOYEEMAILID", (String) null);
                intentAdvCateg.putExtra("UserId", userId);
                intentAdvCateg.putExtra("FirstName", firstName);
                intentAdvCateg.putExtra("UserEmail", userEmail);
                intentAdvCateg.putExtra("LastName", userLastName);
                intentAdvCateg.putExtra("Logo", (String) null);
                intentAdvCateg.putExtra("AddressId", (String) null);
                intentAdvCateg.putExtra("KEY_COMPANYID", (String) null);
                intentAdvCateg.putExtra("PAGECONTENT", pageContent);
                intentAdvCateg.putExtra("PageName", pageName);
                intentAdvCateg.putExtra("AppId", appId);
                intentAdvCateg.putExtra("AppName", appName);
                intentAdvCateg.putExtra("LocationId", locationId);
            } else if (pageType.equalsIgnoreCase("Coupons") || pageType.equalsIgnoreCase("Special Offers")) {
                intentAdvCateg = new Intent(activity, CompanyCoupons.class);
                intentAdvCateg.putExtra("CompanyName", (String) null);
                intentAdvCateg.putExtra("EMPLOYEEUSERID", (String) null);
                intentAdvCateg.putExtra("EMPLOYEENAME", (String) null);
                intentAdvCateg.putExtra("EMPLOYEEMAILID", (String) null);
                intentAdvCateg.putExtra("UserId", userId);
                intentAdvCateg.putExtra("FirstName", firstName);
                intentAdvCateg.putExtra("LastName", userLastName);
                intentAdvCateg.putExtra("Logo", (String) null);
                intentAdvCateg.putExtra("AddressId", (String) null);
                intentAdvCateg.putExtra("UserEmail", userEmail);
                intentAdvCateg.putExtra("KEY_COMPANYID", (String) null);
                intentAdvCateg.putExtra("PAGECONTENT", pageContent);
                intentAdvCateg.putExtra("PageType", pageType);
                intentAdvCateg.putExtra("PageName", pageName);
                intentAdvCateg.putExtra("AppId", appId);
                intentAdvCateg.putExtra("AppName", appName);
                intentAdvCateg.putExtra("LocationId", locationId);
            } else if (pageType.equalsIgnoreCase("Re-Order")) {
                intentAdvCateg = new Intent(activity, CustomApp_Home.class);
                intentAdvCateg.putExtra("KEY_DUMMY", "My Orders");
            } else if (itemType.equalsIgnoreCase("OrderType")) {
                /**
                 * set the order type to prefs.
                 */
                PreferenceUtils.saveStringPreference(activity, "MenuOrderType", Context.MODE_PRIVATE, "OrderType", "Pickup");

                SharedPreferences pref1 = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                String menuTheme = pref1.getString("MenuTheme", "");
                if (menuTheme.equalsIgnoreCase("Grid") || menuTheme.equalsIgnoreCase("Lists")) {
                    intentAdvCateg = new Intent(activity, MenuListsActivityOrder.class);
                    intentAdvCateg.putExtra("CompanyName", (String) null);
                    intentAdvCateg.putExtra("EMPLOYEEUSERID", (String) null);
                    intentAdvCateg.putExtra("EMPLOYEENAME", (String) null);
                    intentAdvCateg.putExtra("EMPLOYEEMAILID", (String) null);
                    intentAdvCateg.putExtra("UserId", userId);
                    intentAdvCateg.putExtra("FirstName", firstName);
                    intentAdvCateg.putExtra("UserEmail", userEmail);
                    intentAdvCateg.putExtra("LastName", userLastName);
                    intentAdvCateg.putExtra("Logo", (String) null);
                    intentAdvCateg.putExtra("AddressId", (String) null);
                    intentAdvCateg.putExtra("KEY_COMPANYID", (String) null);

                } else if (menuTheme.equalsIgnoreCase("GridWithoutListNames")) {
                    intentAdvCateg = new Intent(activity, MenuGridOrderActivity.class);
                    intentAdvCateg.putExtra("CompanyName", (String) null);
                    intentAdvCateg.putExtra("EMPLOYEEUSERID", (String) null);
                    intentAdvCateg.putExtra("EMPLOYEENAME", (String) null);
                    intentAdvCateg.putExtra("EMPLOYEEMAILID", (String) null);
                    intentAdvCateg.putExtra("UserId", userId);
                    intentAdvCateg.putExtra("FirstName", firstName);
                    intentAdvCateg.putExtra("UserEmail", userEmail);
                    intentAdvCateg.putExtra("LastName", userLastName);
                    intentAdvCateg.putExtra("Logo", (String) null);
                    intentAdvCateg.putExtra("AddressId", (String) null);
                    intentAdvCateg.putExtra("KEY_COMPANYID", (String) null);

                } else {
                    intentAdvCateg = new Intent(activity, FoodOrdering.class);
                    intentAdvCateg.putExtra("CompanyName", (String) null);
                    intentAdvCateg.putExtra("EMPLOYEEUSERID", (String) null);
                    intentAdvCateg.putExtra("EMPLOYEENAME", (String) null);
                    intentAdvCateg.putExtra("EMPLOYEEMAILID", (String) null);
                    intentAdvCateg.putExtra("UserId", userId);
                    intentAdvCateg.putExtra("FirstName", firstName);
                    intentAdvCateg.putExtra("UserEmail", userEmail);
                    intentAdvCateg.putExtra("LastName", userLastName);
                    intentAdvCateg.putExtra("Logo", (String) null);
                    intentAdvCateg.putExtra("AddressId", (String) null);
                    intentAdvCateg.putExtra("KEY_COMPANYID", (String) null);
                }
                intentAdvCateg.putExtra("PageName", pageName);
                intentAdvCateg.putExtra("AppId", appId);
                intentAdvCateg.putExtra("LocationId", locationId);
            } else if (pageType.equalsIgnoreCase("Loyalty")) {
                // POINTS and MUNCHIES default to NO, and both NO shows a blocking dialog. POINTS
                // YES opens the Points section even when MUNCHIES is also YES, and MUNCHIES YES
                // alone opens Munchies. Any other mix, such as an unknown POINTS value with
                // MUNCHIES NO, returns with nothing shown.
                String POINTSORMUNCHIES = "POINTSORMUNCHIES";
                SharedPreferences srcField_SettingReOrder = activity.getSharedPreferences(POINTSORMUNCHIES,
                        Context.MODE_PRIVATE);
                String yesOrNo_Launch_Points = srcField_SettingReOrder.getString("POINTS", "NO");
                String yesOrNo_Laucnh_Munchies = srcField_SettingReOrder.getString("MUNCHIES", "NO");

                if (yesOrNo_Launch_Points.equalsIgnoreCase("NO") && yesOrNo_Laucnh_Munchies.equalsIgnoreCase("NO")) {
                    AlertDialog.Builder builder;
                    builder = new AlertDialog.Builder(activity);
                    // The dialog is not cancelable, so only OK closes it, and OK also sets the
                    // adapter's animateItems flag.
                    builder.setMessage("Loyalty not activated for this location").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            TemplatePageListAdapter.animateItems = true;
                            dialog.cancel();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();

                    TextView txt_Message = (TextView) alert.findViewById(android.R.id.message);
                    Button pBtn = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                    Button nBtn = alert.getButton(DialogInterface.BUTTON_POSITIVE);

                    // Divides the pixel dimension by the display density and truncates it to an
                    // int; setTextSize then reads the number as sp. For example, 24 px at density
                    // 1.5 gives 16.
                    pBtn.setTextSize((int) (activity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / activity.getResources().getDisplayMetrics().density));
                    nBtn.setTextSize((int) (activity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / activity.getResources().getDisplayMetrics().density));
                    txt_Message.setTextSize((int) (activity.getResources().getDimension(R.dimen.alertdialog_message_text_size) / activity.getResources().getDisplayMetrics().density));

                    // An empty font name keeps the default typeface. The eight names below map to
                    // asset paths, and any other name passes a null path to
                    // FontUtil.applyTypeface.
                    if (!fontStyle.equalsIgnoreCase("")) {
                        String fSTyle = null;
                        if (fontStyle.equalsIgnoreCase("Arial")) {
                            fSTyle = "fonts/arial.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                            fSTyle = "fonts/courier new.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                            fSTyle = "fonts/georgia regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                            fSTyle = "fonts/times new roman regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                            fSTyle = "fonts/Trebuchet MS.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                            fSTyle = "fonts/verdana regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                            fSTyle = "fonts/cambria.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                            fSTyle = "fonts/franklin gothic book.ttf";
                        }
                        FontUtil.applyTypeface(activity, fSTyle, pBtn, nBtn, txt_Message);
                    }
                    return;
                } else {
                    if (yesOrNo_Launch_Points.equalsIgnoreCase("YES")) {
                        intentAdvCateg = new Intent(activity, CustomApp_Home.class);
                        intentAdvCateg.putExtra("KEY_DUMMY", "Points");

                    } else if (yesOrNo_Laucnh_Munchies.equalsIgnoreCase("YES")) {
                        intentAdvCateg = new Intent(activity, CustomApp_Home.class);
                        intentAdvCateg.putExtra("KEY_DUMMY", "Munchies");

                    } else {
                        return;
                    }
                }
            } else {
                // pageContent is checked against ^http.*$ through RegexUtils. A true result sends
                // the page to the link branch whatever its type.
                boolean b = RegexUtils.matches2("^http.*$", pageContent);


                // Facebook, LinkedIn, Youtube, Twitter, Web and Instagram types, or content
                // passing the http check, open SocialNetwork with pageContent. An empty
                // pageContent shows a dialog asking for the page URL instead.
                if (pageType.equalsIgnoreCase("Facebook") || pageType.equalsIgnoreCase("LinkedIn") || pageType.equalsIgnoreCase("Youtube") || pageType.equalsIgnoreCase("Twitter") || b || pageType.equalsIgnoreCase("Web") || pageType.equalsIgnoreCase("Instagram")) {
                    if (pageContent.equalsIgnoreCase("")) {
                        final AlertDialog.Builder builder;
                        builder = new AlertDialog.Builder(activity);
                        // Unlike the loyalty dialog, this one can be cancelled, and its Ok button
                        // only dismisses it.
                        builder.setCancelable(true);
                        builder.setMessage("Please Update your " + pageType + " Page URL in Menuvista website.");
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                        TextView txt_Message = (TextView) alert.findViewById(android.R.id.message);
                        Button pBtn = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                        Button nBtn = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                        pBtn.setTextSize((int) (activity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / activity.getResources().getDisplayMetrics().density));
                        nBtn.setTextSize((int) (activity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / activity.getResources().getDisplayMetrics().density));
                        txt_Message.setTextSize((int) (activity.getResources().getDimension(R.dimen.alertdialog_message_text_size) / activity.getResources().getDisplayMetrics().density));
                        if (!fontStyle.equalsIgnoreCase("")) {
                            String fSTyle = null;
                            if (fontStyle.equalsIgnoreCase("Arial")) {
                                fSTyle = "fonts/arial.ttf";
                            } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                                fSTyle = "fonts/courier new.ttf";
                            } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                                fSTyle = "fonts/georgia regular.ttf";
                            } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                                fSTyle = "fonts/times new roman regular.ttf";
                            } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                                fSTyle = "fonts/Trebuchet MS.ttf";
                            } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                                fSTyle = "fonts/verdana regular.ttf";
                            } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                                fSTyle = "fonts/cambria.ttf";
                            } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                                fSTyle = "fonts/franklin gothic book.ttf";
                            }

                            FontUtil.applyTypeface(activity, fSTyle, pBtn, nBtn, txt_Message);
                        }
                        return;
                    } else {
                        intentAdvCateg = new Intent(activity, SocialNetwork.class);
                        intentAdvCateg.putExtra("PAGECONTENT", pageContent);
                        intentAdvCateg.putExtra("CompanyName", (String) null);
                        intentAdvCateg.putExtra("AppName", appName);
                    }
                } else {
                    // The two patterns describe content that is wholly a bracketed tag, such as
                    // [Tag], or a bracketed tag inside a one-character element, such as
                    // <p>[Tag]</p>. When PatternMatcher reports either match, nothing opens.
                    String regex = "^\\[.*]$";
                    String regexs = "^<.>\\[.*]</.>$";


                    // Create a Pattern object
                    Pattern r = Pattern.compile(regex);
                    Pattern r2 = Pattern.compile(regexs);
                    boolean matchFound1 = PatternMatcher.matchesPattern(pageContent, r2);//to Check is it custom html structure
                    boolean matchFound2 = PatternMatcher.matchesPattern(pageContent, r);// to check is it having brackets
                    if (matchFound1 || matchFound2) {
                        return;
                    } else {
                        // Any other content goes to DefualtClass with the content, the background
                        // color, and the user and app values.
                        intentAdvCateg = new Intent(activity, DefualtClass.class);
                        intentAdvCateg.putExtra("PAGECONTENT", pageContent);
                        intentAdvCateg.putExtra("PageName", pageName);
                        intentAdvCateg.putExtra("CompanyName", (String) null);
                        intentAdvCateg.putExtra("EMPLOYEEUSERID", (String) null);
                        intentAdvCateg.putExtra("UserEmail", userEmail);
                        intentAdvCateg.putExtra("EMPLOYEENAME", (String) null);
                        intentAdvCateg.putExtra("EMPLOYEEMAILID", (String) null);
                        intentAdvCateg.putExtra("UserId", userId);
                        intentAdvCateg.putExtra("FirstName", firstName);
                        intentAdvCateg.putExtra("LastName", userLastName);
                        intentAdvCateg.putExtra("Logo", (String) null);
                        intentAdvCateg.putExtra("AddressId", (String) null);
                        intentAdvCateg.putExtra("KEY_COMPANYID", (String) null);
                        intentAdvCateg.putExtra("AppName", appName);
                        intentAdvCateg.putExtra("AppId", appId);
                        intentAdvCateg.putExtra("bgColor", backgroundColor);
                        intentAdvCateg.putExtra("LocationId", locationId);
                    }

                }
            }

            // Shared launch for every branch that did not return. Each of those branches has
            // assigned intentAdvCateg by this point.
            activity.startActivity(intentAdvCateg);

        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 100 is handled. A cancelled result there sets locationEnabled to
        // false, so onResume no longer restarts location updates and onPause no longer removes
        // them. RESULT_OK changes nothing.
        switch (requestCode) {
            case 100:
                switch (resultCode) {
                    case Activity.RESULT_OK:

                        break;
                    case Activity.RESULT_CANCELED:
                        locationEnabled = false;
                        break;
                    default:
                        break;
                }
                break;
        }

    }

}
