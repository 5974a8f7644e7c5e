/*
 * Builds the horizontal strip of page icons on the home screen. When the host names a page to
 * open, it also looks that page up, fetches the settings the page needs from the web service and
 * starts the matching screen. onCreate copies theme values from the Homesettings preferences into
 * mostly static fields. onCreateView then sets up fused-location objects, the toolbar title and
 * the icon list before the page lookup starts. Replies come back through responseListener and form
 * a chain: menu branding or the restaurant address leads to requestPageSettings, whose reply
 * savePageStyles stores before calling openPage. The static requestDirections,
 * requestLocationIfMissing and AddressHandler read the state an instance left behind, so
 * onCreateView must run before any of them.
 */
package app.home;

import app.alerts.ToastHelper;
import app.menu.AppSettings;
import app.menu.IntentFactory;
import app.menu.IntentUtils;
import app.menu.LatitudeChecker;
import app.menu.LocationRequestUtils;
import app.menu.LocationTracker;
import app.menu.LongitudeChecker;
import app.menu.PageListAdapter2;
import app.menu.PatternMatcher;
import app.menu.RegexUtils;
import network.GeneralSettingsRequest;
import network.ResponseListener;
import network.ServiceRequest;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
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
import caltaDex.BusinessApp.UI.SoulWaffle.GetMyOwnMobileApp;
import caltaDex.BusinessApp.UI.SoulWaffle.HoursActivity;
import caltaDex.BusinessApp.UI.SoulWaffle.ImageActivity;
import caltaDex.BusinessApp.UI.SoulWaffle.MenuActivity;
import caltaDex.BusinessApp.UI.SoulWaffle.NotificationList;
import caltaDex.BusinessApp.UI.SoulWaffle.Preferences;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields here are static, so every instance and the static helpers share one copy of them. A
 * second HomeFragment overwrites the page, theme and location values that the first one set.
 */
public class HomeFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * loadHomeIcons replaces this list instead of refilling it. It clears the old list and then
     * points the field at the list Gson parsed from LISTICONS, which is null when that preference
     * is absent.
     */
    public static ArrayList<HashMap<String, String>> iconList = new ArrayList<>();
    /**
     * pageId, pageName, pageType, pageTypeLabel and pageContent are written by the navigation
     * lookup in onCreateView. requestPageSettings, applyPickupSettings and openPage read them
     * later, so they describe the page being opened until another lookup runs.
     */
    public static String headerFontStyle, pageName, pageContent, appId, buttonTextColor, tabColor, appName, pageTypeLabel, pageType, bgColor, pageId, locationId;
    public static String foreColor, headerTextColor, themeStyle;
    /**
     * Menu branding values filled by saveMenuColors. Each one holds the value from the last
     * MenuBrandingList entry, and all of them are written back under the keys listed there.
     */
    public String evenRowColor, evenRowTextColor, oddRowColor, oddRowTextColor, sectionBarColor, sectionBarTextColor;
    public String menuTheme = "";
    public String optionBgColor, optionTextColor, buttonTextColorMenu, buttonBgColor,itemPriceColor,itemPriceFont,itemDivideColor;
    /**
     * loadHomeIcons sets these from LocationTracker and feeds them to the geocoder. Both stay 0
     * until that runs.
     */
    public static double latitude = 0,longitude = 0;
    /**
     * currentAddress is the start point and destinationAddress the end point of the maps query
     * built in AddressHandler. The geocoder in loadHomeIcons sets currentAddress first and
     * AddressHandler replaces it later. destinationAddress comes from saveRestaurantAddress or
     * from the argument to requestDirections.
     */
    public static String currentAddress = null, destinationAddress;
    /**
     * onCreateView creates the location client, settings client, location request, settings
     * request and callback. The static requestDirections and onPause both use them, so they must
     * exist before either runs.
     */
    public static FusedLocationProviderClient locationClient;
    public static SettingsClient settingsClient;
    public static com.google.android.gms.location.LocationRequest locationRequest;
    public static LocationSettingsRequest locationSettingsRequest;
    public static LocationCallback locationCallback;
    public static Location lastLocation;
    /**
     * Boxed flag that onCreateView sets to false. It becomes true once location permission is
     * granted and false again when request code 100 comes back canceled. It gates every
     * removeLocationUpdates call in this class.
     */
    public static Boolean permissionGranted;
    /**
     * Assigned only in requestDirections. The location callback ignores results while it is null,
     * and the settings task listeners and AddressHandler use it as their activity.
     */
    public static Activity hostActivity;
    /**
     * Read from the CURRENT argument. It holds either a PageType to open automatically or the word
     * CURRENT, which skips opening. currentPageId holds the PageName the entry must also match.
     */
    public static String currentPage;
    public static String currentPageId;
    public static String locationIdValue;
    public static String fontStyle, buttonFontStyle;
    /**
     * openPage looks for these markers with contains inside Html page content to route to the
     * products or services screens.
     */
    public static String companyProductsTag = "[CompanyProducts]";
    public static String companyServicesTag = "[CompanyServices]";
    /**
     * Starts true and is checked before the automatic page lookup in onCreateView.
     */
    public boolean isFirstLoad = true;
    public RecyclerView recyclerView;

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            String mParam1 = this.getArguments().getString(ARG_PARAM1);
            String mParam2 = this.getArguments().getString(ARG_PARAM2);
        }
        // Homesettings supplies fonts, colours, theme and ids. Each getString has an empty
        // default, so the static fields read here are non-null strings that later equalsIgnoreCase
        // checks can use directly.
        SharedPreferences _settings2 = getActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        headerFontStyle = _settings2.getString("HeaderFontStyle", "");
        buttonFontStyle = _settings2.getString("ButtonFontStyle", "");
        fontStyle = _settings2.getString("FontStyle", "");
        tabColor = _settings2.getString("TabColor", "");
        buttonTextColor = _settings2.getString("ButtonTextColor", "");
        String bgImage = _settings2.getString("BgImage", "");
        headerTextColor = _settings2.getString("HeaderTextColor", "");
        foreColor = _settings2.getString("ForeColor", "");
        bgColor = _settings2.getString("bgColor", "");
        String checkTables = _settings2.getString("CheckTables", "");
        String iconsEnable = _settings2.getString("IconsEnable", "");
        appId = _settings2.getString("AppId", "");
        String companyId = _settings2.getString("CompanyId", "");
        String buttonShadowColor =  _settings2.getString( "ButtonShadowColor", "" );
        String buttonOpacity = _settings2.getString( "ButtonOpacity", "" );
        String buttonHighlightColor =  _settings2.getString( "ButtonHighlightColor", "" );
        appName = _settings2.getString("AppName", "");
        themeStyle = _settings2.getString("ThemeStyle", "");
        String headerTitle = _settings2.getString("Title", "");
        String backgroundImageOpacity = _settings2.getString("BGImageOpacity", "");

        // The location id comes from a separate preferences file and is copied into two fields.
        // The web requests send locationIdValue, while the intents in openPage send locationId.
        SharedPreferences addressPreferences = getActivity().getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
        locationId = addressPreferences.getString("locationid", "");
        locationIdValue = addressPreferences.getString("locationid", "");
        // An argument bundle must be present at this point. currentPage is compared in
        // onCreateView, so the bundle should also carry a CURRENT value.
        currentPage = this.getArguments().getString( "CURRENT" );
        currentPageId = this.getArguments().getString( "CURRENT_ID" );
    }

    /**
     * Rebuilds the icon strip in three steps: it parses the saved icon list, tries a one-shot
     * reverse geocode of the current position, and hands both to a new PageListAdapter2 on
     * recyclerView. recyclerView must already be assigned, which onCreateView does before calling
     * this. Any exception from parsing or adapter creation is printed and leaves the previous
     * adapter in place.
     */
    public void loadHomeIcons() {
        try {
            iconList.clear();
            SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences( getActivity() );
            Gson gson = new Gson();
            String data1 = defaultPreferences.getString("LISTICONS", null);
            // The anonymous TypeToken keeps the full generic type at runtime, so Gson builds a
            // list of HashMap<String, String> rows rather than its own default map type.
            ArrayList<HashMap<String, String>> iconsList = (ArrayList<HashMap<String, String>>)
                    gson.fromJson(data1, new TypeToken<ArrayList<HashMap<String, String>>>(){}.getType());
            iconList = iconsList;

            try {
                // Position and geocoding failures are caught by this inner try. A null position or
                // a geocoder IOException therefore still lets the adapter be created below.
                LocationTracker gps = new LocationTracker( getActivity() );
                latitude = gps.getLatitude();
                longitude = gps.getLongitude();
                Geocoder geocoder = new Geocoder( getActivity(), Locale.getDefault() );
                // Asks for at most one match. When none comes back, currentAddress keeps whatever
                // value it held before.
                List<Address> addresses = geocoder.getFromLocation( latitude, longitude, 1 );
                if ( addresses.size() > 0 ) {
                    // Joins the first three address lines with single spaces. For example, lines
                    // A, B and C give "A B C".
                    currentAddress = addresses.get(0).getAddressLine(0) + " " + addresses.get(0).getAddressLine(1) + " " + addresses.get(0).getAddressLine(2);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch ( IOException e ) {
                e.printStackTrace();
            }
            // The adapter receives the static values as they are at this moment. onCreateView
            // calls this before its page lookup, so pageName here is the value left by an earlier
            // lookup, or null on the very first one.
            PageListAdapter2 pageListAdapter = new PageListAdapter2(getActivity(), iconList, foreColor, fontStyle, null, null, null, null, null, null, null,
                    null, null, null, null, pageName, appId, bgColor, headerTextColor, appName, buttonTextColor, tabColor, null,
                    null, null, buttonFontStyle, null, null, headerFontStyle, null, null, null, themeStyle, locationId, currentAddress);
            recyclerView.setAdapter(pageListAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prepares the location objects, picks the layout from themeStyle, sets the toolbar title and
     * fills the icon strip. Unless currentPage is CURRENT, it then finds the requested page in the
     * saved navigation list and sends the request that starts the chain ending in openPage.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Replaces this thread's StrictMode policy with one that permits everything. Blocking work
        // such as the geocoder lookup in loadHomeIcons, which runs on this thread, is therefore
        // not reported.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        locationClient = new FusedLocationProviderClient( getActivity() );
        settingsClient = new SettingsClient( getActivity() );
        // Each location result stores the newest fix and calls requestLocationIfMissing. Results
        // are ignored until requestDirections has supplied hostActivity.
        locationCallback = new LocationCallback(){
            @Override
            public void onLocationResult( LocationResult locationResult ) {
                if (hostActivity != null) {
                    lastLocation = locationResult.getLastLocation();
                    requestLocationIfMissing();
                }
            }
        };
        permissionGranted = false;
        locationRequest = new com.google.android.gms.location.LocationRequest();
        // Updates are asked for every 10 000 ms. They may arrive as often as every 5 000 ms when
        // other location requests on the device produce fixes sooner.
        locationRequest.setInterval( 10000L );
        locationRequest.setFastestInterval( 5000L );
        // The list returned by LocationRequestUtils.setPriority is the one wrapped in
        // locationSettingsRequest, with locationRequest appended to it.
        ArrayList<com.google.android.gms.location.LocationRequest> locationRequests =  LocationRequestUtils.setPriority( locationRequest, LocationRequest.PRIORITY_HIGH_ACCURACY );
        if (locationRequest != null) {
            locationRequests.add( locationRequest );
        }
        // Built once per view. Every later requestDirections call checks device settings against
        // this object.
        locationSettingsRequest = new LocationSettingsRequest( locationRequests, false, false, null );
        View view;
        // Any themeStyle other than Scroll X, including the empty default, gets the lower layout.
        if (themeStyle.equalsIgnoreCase("Scroll X")) {
            view = inflater.inflate(caltaDex.BusinessApp.UI.SoulWaffle.R.layout.horizontal_scroll_view_top, container, false);
        }  else {
            view = inflater.inflate(caltaDex.BusinessApp.UI.SoulWaffle.R.layout.horizontal_scroll_view_lower, container, false);
        }
        SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences( getActivity() );
        int searchCount = defaultPreferences.getInt("SEARCHCOUNT", 0);
        String name = defaultPreferences.getString("LOCATIONNAME", "");
        // The toolbar belongs to the host activity, so the activity's layout must contain a
        // toolbar with a Title text view.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.toolbar);
        TextView Ftitle = toolbar.findViewById( caltaDex.BusinessApp.UI.SoulWaffle.R.id.Title );
        SharedPreferences _settings2 = getActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        String headerTitle = _settings2.getString("HeaderTitle", "");
        // A non-empty HeaderTitle takes priority. Otherwise the saved LOCATIONNAME is shown, and
        // that may itself be empty.
        if (!TextUtils.isEmpty(headerTitle)) {
            Ftitle.setText(headerTitle);
        } else {
            Ftitle.setText(name);
        }

        // Horizontal and not reversed, so the icons run left to right.
        LinearLayoutManager ll = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView = (RecyclerView) view.findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.recyclerView);
        recyclerView.setLayoutManager(ll);

        // The comparison ignores case, so "current" also skips the automatic page opening. The
        // icon strip is loaded either way.
        boolean cu = currentPage.equalsIgnoreCase("CURRENT");
        loadHomeIcons();
        if (!cu) {
            if (isFirstLoad) {
                String type = currentPage;
                String pageN = currentPageId;
                SharedPreferences defaultPreferences2 = PreferenceManager.getDefaultSharedPreferences( getActivity() );
                Gson gson2 = new Gson();
                // The navigation list is a separate saved list from LISTICONS.
                // LISTICONSNAVIGATIONMENU must be saved before a page is requested, because the
                // loop below reads its size.
                String data2 = defaultPreferences2.getString("LISTICONSNAVIGATIONMENU", null);
                ArrayList<HashMap<String, String>> iconsList2 = (ArrayList<HashMap<String, String>>)
                        gson2.fromJson(data2, new TypeToken<ArrayList<HashMap<String, String>>>(){}.getType());
                boolean masterCourse = false;
                int p = 0;
                // Each pass overwrites the static page fields. After a miss they hold the last
                // entry's values and masterCourse stays false. pageContent is assigned only on a
                // match.
                for (; p < iconsList2.size(); p++) {
                    pageId = iconsList2.get(p).get("PageId");
                    pageName = iconsList2.get(p).get("PageName");
                    pageType = iconsList2.get(p).get("PageType");
                    pageTypeLabel = iconsList2.get(p).get("Type");
                    // Both tests are exact and case-sensitive: PageType against CURRENT, PageName
                    // against CURRENT_ID. For example, with entries Menu/Lunch and Hours/Our
                    // Hours, CURRENT Hours and CURRENT_ID Our Hours stop the loop at p = 1.
                    if (pageType.equals(type) && pageName.equals(pageN)) {
                        pageContent = iconsList2.get(p).get("PageContent");
                        pageId = iconsList2.get(p).get("PageId");
                        pageName = iconsList2.get(p).get("PageName");
                        pageType = iconsList2.get(p).get("PageType");
                        pageTypeLabel = iconsList2.get(p).get("Type");
                        masterCourse = true;
                        break;
                    }
                }
                // Without a match nothing is requested and no page opens. The home strip stays as
                // loaded.
                if (masterCourse) {
                    // Menu and all order pages send two independent requests. The pickup settings
                    // reply is only stored by applyPickupSettings. The branding reply is saved by
                    // saveMenuColors, which then calls requestPageSettings and so leads on to
                    // openPage.
                    if (pageType.equalsIgnoreCase("Menu") || pageType.equalsIgnoreCase("Order") || pageType.equalsIgnoreCase("Order Pickup") || pageType.equalsIgnoreCase("Order Delivery") || pageTypeLabel.equalsIgnoreCase( "OrderType" )) {
                        try {
                            // The body carries the location id and the GetAllOrderTypes action.
                            // The last argument to send is the same string that responseListener
                            // matches to route this reply to applyPickupSettings.
                            JSONObject jsonObject1 = new JSONObject();
                            jsonObject1.put("LocationId", locationIdValue);
                            jsonObject1.put("Action", "GetAllOrderTypes");
                            ServiceRequest mservicerequest1 = new ServiceRequest();
                            mservicerequest1.send(responseListener, jsonObject1, "RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY", "GetAdvancedPickupSettingsByLocationId");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            // The values are appended without URL encoding. With appId A1 and
                            // location L9, the query ends in &AppId=A1&LocationId=L9 followed by
                            // the fixed platform and action parameters.
                            String categoryurl = "RestaurantAppService.svc/Json/GetMenuBrandingFeatures?APIKEY=YOUR_API_KEY" + "&AppId=" + appId + "&LocationId=" + locationIdValue + "&Platforms=CustomApp" + "&ActionType=munchem";
                            GeneralSettingsRequest obj = new GeneralSettingsRequest();
                            obj.send(responseListener, categoryurl, "GetMenuColorsByAppId");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (pageType.equalsIgnoreCase("Directions")) {
                        // Directions first fetches the restaurant address. saveRestaurantAddress
                        // can then set destinationAddress before openPage passes it to
                        // requestDirections.
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("LocationId", locationIdValue);
                            ServiceRequest mservicerequest = new ServiceRequest();
                            mservicerequest.send(responseListener, jsonObject, "RestaurantAppService.svc/json/RestaurantLocationAddressByLocationId?APIKEY=YOUR_API_KEY", "RestaurantLocationAddressByLocationId");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        // Every other matched page type goes straight to the page settings
                        // request, skipping the branding and address steps.
                        requestPageSettings();
                    }
                }
            }
        }
        return view;
    }

    /**
     * Routes each reply by the action string sent with its request. An exception inside a handler
     * is printed and ends that chain. The error callback has no body, so a failed request opens no
     * page.
     */
    public ResponseListener responseListener = new ResponseListener() {
        @Override
        public void onResponse(JSONObject response, String GetAction) {
            try {
                if (GetAction.equalsIgnoreCase("GetMenuColorsByAppId")) {
                    saveMenuColors(response);
                } else if (GetAction.equalsIgnoreCase("GetPageSettingsByPageType")) {
                    savePageStyles(response);
                } else if (GetAction.equalsIgnoreCase("RestaurantLocationAddressByLocationId")) {
                    saveRestaurantAddress(response);
                } else  if ( GetAction.equalsIgnoreCase( "GetAdvancedPickupSettingsByLocationId" )) {
                    applyPickupSettings( response );
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        @Override
        public void onError() {

        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Stops location updates when the screen pauses, but only if permission was granted. The
     * completion listener is bound to hostActivity, which requestDirections always sets before
     * permissionGranted can become true.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (permissionGranted) {
            locationClient.removeLocationUpdates(locationCallback).addOnCompleteListener(
                    hostActivity,
                    new VoidCompleteListener());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sets PageListAdapter2.loyaltyAlertAcknowledged to true every time the fragment starts. The
     * same value is set after each permission answer and after the loyalty dialog's OK button.
     */
    @Override
    public void onStart() {
        super.onStart();
        PageListAdapter2.loyaltyAlertAcknowledged = true;
    }

    /**
     * Posts a NearbyOrderLookupTask to the UI thread when a fix exists and at least one checker
     * reports a non-empty coordinate. With no fix yet it does nothing and waits for the next
     * callback. It relies on hostActivity being set, which the location callback checks before
     * calling.
     */
    public static void requestLocationIfMissing() {
        if (lastLocation != null) {
            if (!LatitudeChecker.isLatitudeEmpty( lastLocation ) || !LongitudeChecker.isLongitudeEmpty( lastLocation )) {
                hostActivity.runOnUiThread(new NearbyOrderLookupTask());
            }
        }
    }

    /**
     * Saves the activity and destination in static fields for the listeners and AddressHandler,
     * then asks for fine location through Dexter. On a grant it checks the device's location
     * settings against locationSettingsRequest, so onCreateView must already have built
     * settingsClient and that request. LocationStartListener and SettingsResolutionErrorHandler
     * handle the two outcomes of that check.
     */
    public static void requestDirections( String curbsideRestaurantAddress, Activity activity ) {
        hostActivity = activity;
        destinationAddress = curbsideRestaurantAddress;
        Dexter.withActivity( activity )
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener( new PermissionListener() {
                    @Override
                    public void onPermissionGranted( PermissionGrantedResponse response ) {
                        PageListAdapter2.loyaltyAlertAcknowledged = true;
                        // The flag turns true before the settings check resolves. onPause and
                        // AddressHandler will therefore call removeLocationUpdates even if that
                        // check fails.
                        permissionGranted = true;
                        Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(locationSettingsRequest);
                        task.addOnSuccessListener(hostActivity, new LocationStartListener());
                        task.addOnFailureListener(hostActivity, new SettingsResolutionErrorHandler());
                    }

                    @Override
                    public void onPermissionDenied( PermissionDeniedResponse response ) {
                        PageListAdapter2.loyaltyAlertAcknowledged = true;
                        // Only a permanent denial leads anywhere. The action string, the package
                        // scheme, this app's package name and FLAG_ACTIVITY_NEW_TASK go to
                        // IntentFactory and IntentUtils, and the result is started from
                        // hostActivity. A plain denial does nothing, and requestDirections can be
                        // called again.
                        if ( response.isPermanentlyDenied() ) {
                            String homPage = currentPage;
                            Intent intent = IntentFactory.newActionIntent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            IntentUtils.setUriAndFlags("package", "caltaDex.BusinessApp.UI.SoulWaffle", null, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
                            hostActivity.startActivity(intent);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Continues straight to the system permission prompt without showing a
                        // custom rationale first.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Replaces the MenuColorssettings1 file with the branding from the reply, then continues the
     * chain with requestPageSettings. A reply without MenuBrandingList throws JSONException, which
     * is printed and stops the chain, so no page opens.
     */
    public void saveMenuColors(JSONObject response) {
        try {
            SharedPreferences menuColorSettings = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = menuColorSettings.edit();
            // The file is wiped and committed before anything is written. Keys from an earlier
            // reply therefore never survive, even when the new list is empty.
            editor.clear();
            editor.commit();
            JSONArray m_jArry = response.getJSONArray("MenuBrandingList");

            // Length records the entry count. An empty list stores Length 0 and no colour keys, so
            // readers fall back to their own defaults, such as the empty MenuTheme that openPage
            // uses.
            if (m_jArry.length() != 0) {
                String len = String.valueOf(m_jArry.length());
                editor.putInt("Length", m_jArry.length());
                editor.commit();

                // Every entry overwrites the same fields, so only the last entry's values reach
                // the file. For example, EvenRowColor " #FFF " in entry 0 and "#000" in entry 1
                // stores "#000". A missing or JSON null key in the last entry stores an empty
                // string.
                for (int i = 0; i < m_jArry.length(); i++) {
                    JSONObject jsonObject = m_jArry.getJSONObject(i);

                    if (!jsonObject.isNull( "EvenRowColor" ) && !TextUtils.isEmpty( "EvenRowColor" )) {
                        evenRowColor =  jsonObject.getString( "EvenRowColor" ).trim();
                    } else {
                        evenRowColor = "";
                    }

                    if (!jsonObject.isNull( "EvenRowTextColor" ) && !TextUtils.isEmpty( "EvenRowTextColor" )) {
                        evenRowTextColor = jsonObject.getString( "EvenRowTextColor" ).trim();
                    } else {
                        evenRowTextColor = "";
                    }

                    if (!jsonObject.isNull( "OddRowColor" ) && !TextUtils.isEmpty( "OddRowColor" )) {
                        oddRowColor = jsonObject.getString( "OddRowColor" ).trim();
                    } else {
                        oddRowColor = "";
                    }

                    if (!jsonObject.isNull( "OddRowTextColor" ) && !TextUtils.isEmpty( "OddRowTextColor" )) {
                        oddRowTextColor = jsonObject.getString( "OddRowTextColor" ).trim();
                    } else {
                        oddRowTextColor = "";
                    }

                    if (!jsonObject.isNull( "SectionBarColor" ) && !TextUtils.isEmpty( "SectionBarColor" )) {
                        sectionBarColor = jsonObject.getString( "SectionBarColor" ).trim();
                    } else {
                        sectionBarColor = "";
                    }

                    if (!jsonObject.isNull( "SectionBarTextColor" ) && !TextUtils.isEmpty( "SectionBarTextColor" )) {
                        sectionBarTextColor = jsonObject.getString( "SectionBarTextColor" ).trim();
                    } else {
                        sectionBarTextColor = "";
                    }

                    if (!jsonObject.isNull( "MobileItemTheme" ) && !TextUtils.isEmpty( "MobileItemTheme" )) {
                        menuTheme = jsonObject.getString( "MobileItemTheme" ).trim();
                    } else {
                        menuTheme = "";
                    }

                    if (!jsonObject.isNull( "OptionBgColor" ) && !TextUtils.isEmpty( "OptionBgColor" )) {
                        optionBgColor = jsonObject.getString( "OptionBgColor" ).trim();
                    } else {
                        optionBgColor = "";
                    }

                    if (!jsonObject.isNull( "OptionTextColor" ) && !TextUtils.isEmpty( "OptionTextColor" )) {
                        optionTextColor = jsonObject.getString( "OptionTextColor" ).trim();
                    } else {
                        optionTextColor = "";
                    }

                    if (!jsonObject.isNull( "ButtonBgColor" ) && !TextUtils.isEmpty( "ButtonBgColor" )) {
                        buttonBgColor = jsonObject.getString( "ButtonBgColor" ).trim();
                    } else {
                        buttonBgColor = "";
                    }

                    if (!jsonObject.isNull( "ButtonTextColor" ) && !TextUtils.isEmpty( "ButtonTextColor" )) {
                        buttonTextColorMenu = jsonObject.getString( "ButtonTextColor" ).trim();
                    } else {
                        buttonTextColorMenu = "";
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
                // Some stored key names differ from the field names. optionBgColor is saved as
                // OptionBGColor, buttonBgColor as ButtonBGColor, buttonTextColorMenu as
                // ButtonTextColor, and menuTheme as MenuTheme, the key openPage reads.
                editor.putString("EvenRowColor",evenRowColor);
                editor.putString("EvenRowTextColor",evenRowTextColor);
                editor.putString("OddRowColor",oddRowColor);
                editor.putString("OddRowTextColor",oddRowTextColor);
                editor.putString("SectionBarColor",sectionBarColor);
                editor.putString("SectionBarTextColor",sectionBarTextColor);
                editor.putString("MenuTheme",menuTheme);
                editor.putString("OptionBGColor",optionBgColor);
                editor.putString("OptionTextColor",optionTextColor);
                editor.putString("ButtonTextColor",buttonTextColorMenu);
                editor.putString("ButtonBGColor",buttonBgColor);
                editor.putString("ItemPriceColor",itemPriceColor);
                editor.putString("ItemPriceFont",itemPriceFont);
                editor.putString("ItemDivideColor",itemDivideColor);
                editor.commit();
            } else {
                editor.putInt( "Length", m_jArry.length() );
                editor.commit();
            }
            // Reached after both the empty and the non-empty case, so the page settings request
            // follows any reply that parsed.
            requestPageSettings();
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Asks the service for the style settings of the current pageType under appId. The reply is
     * routed to savePageStyles, which then opens the page. pageType must already be set by the
     * lookup in onCreateView.
     */
    public void requestPageSettings() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("AppId", appId);
            jsonObject.put("GetAction", "GetPageSettingsByPageType");
            jsonObject.put("PageName", pageType);
            // The same fixed Id string is sent with every request; only AppId and PageName vary
            // between calls.
            jsonObject.put("Id", "00000000-0000-0000-0000-000000000000");
            ServiceRequest mservicerequest = new ServiceRequest();
            mservicerequest.send(responseListener, jsonObject, "MobileAppservice.svc/json/GetPageSettingsByPageType?APIKEY=YOUR_API_KEY", "GetPageSettingsByPageType");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Clears the PageStyles file, copies each known style key from the reply under a PageStyles
     * prefix, then calls openPage with the static page fields from the lookup. A reply without
     * GetPageSettingsDetails throws JSONException before openPage, so no page opens.
     */
    public void savePageStyles(JSONObject response) {
        try {
            SharedPreferences _settings3 = getActivity().getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor3 = _settings3.edit();
            editor3.clear();
            editor3.commit();
            JSONArray m_jArry = response.getJSONArray("GetPageSettingsDetails");
            if (m_jArry.length() == 0) {
                editor3.putString("PageStylesBackgroundColor", "");
                editor3.putString("PageStylesBackgroundImageUrl", "");
                editor3.putString("PageStylesBodyFont", "");
                editor3.putString("PageStylesBodyTextColor", "");
                editor3.putString("PageStylesButtonColor", "");
                editor3.putString("PageStylesButtonHighlightColor", "");
                editor3.putString("PageStylesButtonOpacity", "");
                editor3.putString("PageStylesButtonShadowColor", "");
                editor3.putString("PageStylesButtonTextColor", "");
                editor3.putString("PageStylesButtonTextFont", "");
                editor3.putString("PageStylesButtonType", "");
                editor3.putString("PageStylesShowTitle", "");
                editor3.putString("PageStylesTextColor", "");
                editor3.putString("PageStylesTitleBarColor", "");
                editor3.putString("PageStylesTitleBarFont", "");
                editor3.putString("PageStylesCommonSettings", "");
                editor3.putString("PageStylesPageName", "");
            } else {
                // As in saveMenuColors, later entries overwrite earlier ones, so the last entry's
                // values are what gets committed. A missing or JSON null key becomes an empty
                // string. Values are stored untrimmed, unlike the menu colours.
                for (int s = 0; s < m_jArry.length(); s++) {
                    JSONObject jsonObject = m_jArry.getJSONObject(s);

                    if (!jsonObject.isNull("BackgroundColor")) {
                        editor3.putString("PageStylesBackgroundColor", jsonObject.getString("BackgroundColor"));
                    } else {
                        editor3.putString("PageStylesBackgroundColor", "");
                    }

                    if (!jsonObject.isNull("BackgroundImageUrl")) {
                        editor3.putString("PageStylesBackgroundImageUrl", jsonObject.getString("BackgroundImageUrl"));
                    } else {
                        editor3.putString("PageStylesBackgroundImageUrl", "");
                    }

                    if (!jsonObject.isNull("BodyFont")) {
                        editor3.putString("PageStylesBodyFont", jsonObject.getString("BodyFont"));
                    } else {
                        editor3.putString("PageStylesBodyFont", "");
                    }

                    if (!jsonObject.isNull("BodyTextColor")) {
                        editor3.putString("PageStylesBodyTextColor", jsonObject.getString("BodyTextColor"));
                    } else {
                        editor3.putString("PageStylesBodyTextColor", "");
                    }

                    if (!jsonObject.isNull("ButtonColor")) {
                        editor3.putString("PageStylesButtonColor", jsonObject.getString("ButtonColor"));
                    } else {
                        editor3.putString("PageStylesButtonColor", "");
                    }

                    if (!jsonObject.isNull("ButtonHighlightColor")) {
                        editor3.putString("PageStylesButtonHighlightColor", jsonObject.getString("ButtonHighlightColor"));
                    } else {
                        editor3.putString("PageStylesButtonHighlightColor", "");
                    }

                    if (!jsonObject.isNull("ButtonOpacity")) {
                        editor3.putString("PageStylesButtonOpacity", jsonObject.getString("ButtonOpacity"));
                    } else {
                        editor3.putString("PageStylesButtonOpacity", "");
                    }

                    if (!jsonObject.isNull("ButtonShadowColor")) {
                        editor3.putString("PageStylesButtonShadowColor", jsonObject.getString("ButtonShadowColor"));
                    } else {
                        editor3.putString("PageStylesButtonShadowColor", "");
                    }

                    if (!jsonObject.isNull("ButtonTextColor")) {
                        editor3.putString("PageStylesButtonTextColor", jsonObject.getString("ButtonTextColor"));
                    } else {
                        editor3.putString("PageStylesButtonTextColor", "");
                    }

                    if (!jsonObject.isNull("ButtonTextFont")) {
                        editor3.putString("PageStylesButtonTextFont", jsonObject.getString("ButtonTextFont"));
                    } else {
                        editor3.putString("PageStylesButtonTextFont", "");
                    }

                    if (!jsonObject.isNull("ButtonType")) {
                        editor3.putString("PageStylesButtonType", jsonObject.getString("ButtonType"));
                    } else {
                        editor3.putString("PageStylesButtonType", "");
                    }

                    if (!jsonObject.isNull("ShowTitle")) {
                        editor3.putString("PageStylesShowTitle", jsonObject.getString("ShowTitle"));
                    } else {
                        editor3.putString("PageStylesShowTitle", "");
                    }

                    if (!jsonObject.isNull("TextColor")) {
                        editor3.putString("PageStylesTextColor", jsonObject.getString("TextColor"));
                    } else {
                        editor3.putString("PageStylesTextColor", "");
                    }

                    if (!jsonObject.isNull("TitleBarColor")) {
                        editor3.putString("PageStylesTitleBarColor", jsonObject.getString("TitleBarColor"));
                    } else {
                        editor3.putString("PageStylesTitleBarColor", "");
                    }

                    if (!jsonObject.isNull("TitleBarFont")) {
                        editor3.putString("PageStylesTitleBarFont", jsonObject.getString("TitleBarFont"));
                    } else {
                        editor3.putString("PageStylesTitleBarFont", "");
                    }

                    if (!jsonObject.isNull("CommonSettings")) {
                        editor3.putString("PageStylesCommonSettings", jsonObject.getString("CommonSettings"));
                    } else {
                        editor3.putString("PageStylesCommonSettings", "");
                    }

                    if (!jsonObject.isNull("PageName")) {
                        editor3.putString("PageStylesPageName", jsonObject.getString("PageName"));
                    } else {
                        editor3.putString("PageStylesPageName", "");
                    }
                }
                editor3.commit();
            }
            // openPage is called whether the settings list was empty or not.
            openPage(pageContent, pageType, pageId, pageTypeLabel);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Builds destinationAddress from the AppLocationsList reply and continues with
     * requestPageSettings. With an empty list, destinationAddress keeps whatever it held before.
     * An entry without an Address object throws JSONException, which stops the chain.
     */
    public void saveRestaurantAddress(JSONObject response) {
        try {
            JSONArray m_jArry = response.getJSONArray("AppLocationsList");
            if (m_jArry.length() == 0) {

            } else {
                // The four parts are reset on every entry, so only the last entry's values survive
                // the loop.
                String city = "", address = "", state = "", zipCode = "";
                for (int i = 0; i < m_jArry.length(); i++) {
                    JSONObject jsonObject = m_jArry.getJSONObject(i);
                    JSONObject addressObject = jsonObject.getJSONObject("Address");
                    if (!addressObject.isNull( "City" )) {
                        city = addressObject.getString( "City" );
                    } else {
                        city = "";
                    }

                    if (!addressObject.isNull( "Line1" )) {
                        address = addressObject.getString( "Line1" );
                    } else {
                        address = "";
                    }

                    if (!addressObject.isNull( "State" )) {
                        state = addressObject.getString( "State" );
                    } else {
                        state = "";
                    }

                    if (!addressObject.isNull( "Zip" )) {
                        zipCode = addressObject.getString( "Zip" );
                    } else {
                        zipCode = "";
                    }
                }
                // Joins the parts with bare commas. Line1 L, City C, State S and Zip Z give
                // "L,C,S,Z", and a missing City gives "L,,S,Z".
                destinationAddress = address + "," + city + "," + state + "," + zipCode;
            }
            requestPageSettings();
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reports whether a package is installed by asking PackageManager for its info. An unknown
     * name throws NameNotFoundException, which becomes false. The fragment must be attached,
     * because getActivity supplies the PackageManager.
     */
    public final boolean isPackageInstalled( String packagename )
    {
        PackageManager pm = getActivity().getPackageManager();
        try
        {
            pm.getPackageInfo( packagename, PackageManager.GET_ACTIVITIES );
            return true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }

    /**
     * Chooses the screen for a page by testing pageType and, for order and menu pages, the saved
     * MenuTheme, then starts it with extras. The tests run in order and the first match wins. For
     * example, an entry with Type OrderType reaches that branch only if its pageType matched none
     * of the earlier tests, Order included. The four parameters shadow the static fields of the
     * same names, while PageName extras always come from the static pageName.
     */
    public final void openPage(String pageContent, String pageType, String pageId, String pageTypeLabel) {
        AppController.getInstance();

        // Surveys is handled on its own and starts its activity inside this branch.
        if (pageType.equalsIgnoreCase( "Surveys" )) {
            Intent intent = new Intent(getActivity(), SurveysList.class);
            intent.putExtra("CompanyName", (String) null);
            intent.putExtra("EMPLOYEEUSERID", (String) null);
            intent.putExtra("EMPLOYEENAME", (String) null);
            intent.putExtra("EMPLOYEEMAILID", (String) null);
            intent.putExtra("UserEmail", (String) null);
            intent.putExtra("UserId", (String) null);
            intent.putExtra("FirstName", (String) null);
            intent.putExtra("LastName", (String) null);
            intent.putExtra("Logo", (String) null);
            intent.putExtra("AddressId", (String) null);
            intent.putExtra("KEY_COMPANYID", (String) null);
            intent.putExtra("PAGECONTENT", pageContent);
            intent.putExtra("PageName", pageName);
            intent.putExtra("AppName", appName);
            intent.putExtra("PageId", pageId);
            startActivity(intent);
        } else {
            Intent intent = null;
            // Our Locations reuses CustomApp_Home and names the section to show through KEY_DUMMY.
            // Re-Order and the two Loyalty outcomes below do the same with other values.
            if (pageType.equalsIgnoreCase( "Our Locations" )) {
                intent = new Intent(getActivity(), CustomApp_Home.class );
                intent.putExtra("KEY_DUMMY", "Search Locations");
            } else if (pageType.equalsIgnoreCase( "Hours" )) {
                intent = new Intent(getActivity(), HoursActivity.class);
                intent.putExtra("CompanyName", (String) null);
                intent.putExtra("EMPLOYEEUSERID", (String) null);
                intent.putExtra("EMPLOYEENAME", (String) null);
                intent.putExtra("EMPLOYEEMAILID", (String) null);
                intent.putExtra("UserId", (String) null);
                intent.putExtra("FirstName", (String) null);
                intent.putExtra("UserEmail", (String) null);
                intent.putExtra("LastName", (String) null);
                intent.putExtra("Logo", (String) null);
                intent.putExtra("AddressId", (String) null);
                intent.putExtra("KEY_COMPANYID", (String) null);
                intent.putExtra("UserEmail", (String) null);
                intent.putExtra("PageName", pageName);
                intent.putExtra("AppName", appName);
                intent.putExtra("PageId", pageId);
            } else if (pageType.equalsIgnoreCase( "About" )) {
                intent = new Intent(getActivity(), AboutUs.class);
                intent.putExtra("CompanyName", (String) null);
                intent.putExtra("EMPLOYEEUSERID", (String) null);
                intent.putExtra("EMPLOYEENAME", (String) null);
                intent.putExtra("EMPLOYEEMAILID", (String) null);
                intent.putExtra("UserId", (String) null);
                intent.putExtra("FirstName", (String) null);
                intent.putExtra("UserEmail", (String) null);
                intent.putExtra("LastName", (String) null);
                intent.putExtra("Logo", (String) null);
                intent.putExtra("AddressId", (String) null);
                intent.putExtra("KEY_COMPANYID", (String) null);
                intent.putExtra("PAGECONTENT", pageContent);
                intent.putExtra("PageName", pageName);
                intent.putExtra("AppName", appName);
                intent.putExtra("PageId", pageId);
            } else if (pageType.equalsIgnoreCase("Careers")) {
                intent = new Intent(getActivity(), RestaurantCareers.class);
                intent.putExtra("CompanyName", (String) null);
                intent.putExtra("EMPLOYEEUSERID", (String) null);
                intent.putExtra("EMPLOYEENAME", (String) null);
                intent.putExtra("EMPLOYEEMAILID", (String) null);
                intent.putExtra("UserId", (String) null);
                intent.putExtra("FirstName", (String) null);
                intent.putExtra("UserEmail", (String) null);
                intent.putExtra("LastName", (String) null);
                intent.putExtra("Logo", (String) null);
                intent.putExtra("AddressId", (String) null);
                intent.putExtra("KEY_COMPANYID", (String) null);
                intent.putExtra("PAGECONTENT", pageContent);
                intent.putExtra("PageName", pageName);
                intent.putExtra("AppName", appName);
                intent.putExtra("PageId", pageId);
            } else if (pageType.equalsIgnoreCase("Preferences")) {
                intent = new Intent(getActivity(), Preferences.class);
                intent.putExtra("CompanyName", (String) null);
                intent.putExtra("EMPLOYEEUSERID", (String) null);
                intent.putExtra("EMPLOYEENAME", (String) null);
                intent.putExtra("EMPLOYEEMAILID", (String) null);
                intent.putExtra("UserId", (String) null);
                intent.putExtra("FirstName", (String) null);
                intent.putExtra("UserEmail", (String) null);
                intent.putExtra("LastName", (String) null);
                intent.putExtra("Logo", (String) null);
                intent.putExtra("AddressId", (String) null);
                intent.putExtra("KEY_COMPANYID", (String) null);
                intent.putExtra("UserEmail", (String) null);
                intent.putExtra("PageName", pageName);
                intent.putExtra("AppId", appId);
            } else if (pageType.equalsIgnoreCase("Directions")) {
                // Directions needs the maps app package to be installed. When it is,
                // requestDirections asks for location permission using destinationAddress, which
                // saveRestaurantAddress set earlier in this page's chain.
                if (isPackageInstalled( "com.google.android.apps.maps" )) {
                    try {
                        requestDirections( destinationAddress, getActivity() );
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    ToastHelper.show(getActivity(),"Google maps app is not installed in your device.", fontStyle );
                }
                // Returns here because intent is still null, so the final startActivity must be
                // skipped.
                return;
            } else if (pageType.equalsIgnoreCase("Videos")) {
                intent = new Intent(getActivity(), VideoActivity.class);
                intent.putExtra("CompanyName", (String) null);
                intent.putExtra("EMPLOYEEUSERID", (String) null);
                intent.putExtra("EMPLOYEENAME", (String) null);
                intent.putExtra("EMPLOYEEMAILID", (String) null);
                intent.putExtra("UserId", (String) null);
                intent.putExtra("FirstName", (String) null);
                intent.putExtra("UserEmail", (String) null);
                intent.putExtra("LastName", (String) null);
                intent.putExtra("Logo", (String) null);
                intent.putExtra("AddressId", (String) null);
                intent.putExtra("KEY_COMPANYID", (String) null);
                intent.putExtra("PageName", pageName);
                intent.putExtra("AppId", appId);
            } else if (pageType.equalsIgnoreCase("Order Pickup")) {
                // MenuOrderType is wiped and committed before the order kind is written. No other
                // key from a previous order page remains when the menu screen reads it.
                SharedPreferences MenuOrderTypePreferences = getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = MenuOrderTypePreferences.edit();
                editor.clear();
                editor.commit();
                editor.putString("OrderType", "Pickup");
                editor.commit();
                // MenuTheme was saved by saveMenuColors earlier in this chain. Grid or Lists opens
                // MenuListsActivityOrder, GridWithoutListNames opens MenuGridOrderActivity, and
                // anything else, including an empty theme, opens FoodOrdering.
                String menuTheme1 = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE).getString("MenuTheme", "");
                if(menuTheme1.equalsIgnoreCase( "Grid" ) || menuTheme1.equalsIgnoreCase( "Lists" ))
                {
                    intent = new Intent( getActivity(), MenuListsActivityOrder.class );
                    intent.putExtra("CompanyName", (String) null);
                    intent.putExtra("EMPLOYEEUSERID", (String) null);
                    intent.putExtra("EMPLOYEENAME", (String) null);
                    intent.putExtra("EMPLOYEEMAILID", (String) null);
                    intent.putExtra("UserId", (String) null);
                    intent.putExtra("FirstName", (String) null);
                    intent.putExtra("UserEmail", (String) null);
                    intent.putExtra("LastName", (String) null);
                    intent.putExtra("Logo", (String) null);
                    intent.putExtra("AddressId", (String) null);
                    intent.putExtra("KEY_COMPANYID", (String) null);
                    intent.putExtra("PageName", pageName);
                    intent.putExtra("AppId", appId);
                    intent.putExtra("LocationId", locationId);
                }
                else if(menuTheme1.equalsIgnoreCase( "GridWithoutListNames" ))
                {
                    intent = new Intent(getActivity(), MenuGridOrderActivity.class);
                    intent.putExtra("CompanyName", (String) null);
                    intent.putExtra("EMPLOYEEUSERID", (String) null);
                    intent.putExtra("EMPLOYEENAME", (String) null);
                    intent.putExtra("EMPLOYEEMAILID", (String) null);
                    intent.putExtra("UserId", (String) null);
                    intent.putExtra("FirstName", (String) null);
                    intent.putExtra("UserEmail", (String) null);
                    intent.putExtra("LastName", (String) null);
                    intent.putExtra("Logo", (String) null);
                    intent.putExtra("AddressId", (String) null);
                    intent.putExtra("KEY_COMPANYID", (String) null);
                    intent.putExtra("PageName", pageName);
                    intent.putExtra("AppId", appId);
                    intent.putExtra("LocationId", locationId);
                }
                else
                {
                    intent = new Intent(getActivity(), FoodOrdering.class);
                    intent.putExtra("CompanyName", (String) null);
                    intent.putExtra("EMPLOYEEUSERID", (String) null);
                    intent.putExtra("EMPLOYEENAME", (String) null);
                    intent.putExtra("EMPLOYEEMAILID", (String) null);
                    intent.putExtra("UserId", (String) null);
                    intent.putExtra("FirstName", (String) null);
                    intent.putExtra("UserEmail", (String) null);
                    intent.putExtra("LastName", (String) null);
                    intent.putExtra("Logo", (String) null);
                    intent.putExtra("AddressId", (String) null);
                    intent.putExtra("KEY_COMPANYID", (String) null);
                    intent.putExtra("PageName", pageName);
                    intent.putExtra("AppId", appId);
                    intent.putExtra("LocationId", locationId);
                }
            } else if (pageType.equalsIgnoreCase("Order Delivery")) {
                // Delivery first resets the ORDERTYPE preference to empty and the AppSettings
                // order type name and id to null. applyPickupSettings also writes these same
                // values.
                SharedPreferences orderTypePreferences = getActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor2 = orderTypePreferences.edit();
                editor2.putString("ORDERTYPE", "");
                editor2.apply();
                AppSettings.orderTypeName = null;
                AppSettings.orderTypeId = null;
                SharedPreferences MenuOrderTypePreferences = getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = MenuOrderTypePreferences.edit();
                editor.clear();
                editor.commit();
                editor.putString("OrderType", "Delivery");
                editor.commit();
                String menuTheme1 = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE).getString("MenuTheme", "");
                if(menuTheme1.equalsIgnoreCase( "Grid" ) || menuTheme1.equalsIgnoreCase( "Lists" ))
                {
                    intent = new Intent( getActivity(), MenuListsActivityOrder.class );
                    intent.putExtra("CompanyName", (String) null);
                    intent.putExtra("EMPLOYEEUSERID", (String) null);
                    intent.putExtra("EMPLOYEENAME", (String) null);
                    intent.putExtra("EMPLOYEEMAILID", (String) null);
                    intent.putExtra("UserId", (String) null);
                    intent.putExtra("FirstName", (String) null);
                    intent.putExtra("UserEmail", (String) null);
                    intent.putExtra("LastName", (String) null);
                    intent.putExtra("Logo", (String) null);
                    intent.putExtra("AddressId", (String) null);
                    intent.putExtra("KEY_COMPANYID", (String) null);
                    intent.putExtra("PageName", pageName);
                    intent.putExtra("AppId", appId);
                    intent.putExtra("LocationId", locationId);
                }
                else if(menuTheme1.equalsIgnoreCase( "GridWithoutListNames" ))
                {
                    intent = new Intent(getActivity(), MenuGridOrderActivity.class);
                    intent.putExtra("CompanyName", (String) null);
                    intent.putExtra("EMPLOYEEUSERID", (String) null);
                    intent.putExtra("EMPLOYEENAME", (String) null);
                    intent.putExtra("EMPLOYEEMAILID", (String) null);
                    intent.putExtra("UserId", (String) null);
                    intent.putExtra("FirstName", (String) null);
                    intent.putExtra("UserEmail", (String) null);
                    intent.putExtra("LastName", (String) null);
                    intent.putExtra("Logo", (String) null);
                    intent.putExtra("AddressId", (String) null);
                    intent.putExtra("KEY_COMPANYID", (String) null);
                    intent.putExtra("PageName", pageName);
                    intent.putExtra("AppId", appId);
                    intent.putExtra("LocationId", locationId);
                }
                else
                {
                    intent = new Intent(getActivity(), FoodOrdering.class);
                    intent.putExtra("CompanyName", (String) null);
                    intent.putExtra("EMPLOYEEUSERID", (String) null);
                    intent.putExtra("EMPLOYEENAME", (String) null);
                    intent.putExtra("EMPLOYEEMAILID", (String) null);
                    intent.putExtra("UserId", (String) null);
                    intent.putExtra("FirstName", (String) null);
                    intent.putExtra("UserEmail", (String) null);
                    intent.putExtra("LastName", (String) null);
                    intent.putExtra("Logo", (String) null);
                    intent.putExtra("AddressId", (String) null);
                    intent.putExtra("KEY_COMPANYID", (String) null);
                    intent.putExtra("PageName", pageName);
                    intent.putExtra("AppId", appId);
                    intent.putExtra("LocationId", locationId);
                }
            } else if (pageType.equalsIgnoreCase("Order")) {
                SharedPreferences MenuOrderTypePreferences = getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = MenuOrderTypePreferences.edit();
                editor.clear();
                editor.commit();
                // Plain Order stores an empty OrderType after the wipe.
                editor.putString("OrderType", "");
                editor.commit();
                String menuTheme1 = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE).getString("MenuTheme", "");
                if(menuTheme1.equalsIgnoreCase( "Grid" ) || menuTheme1.equalsIgnoreCase( "Lists" ))
                {
                    intent = new Intent( getActivity(), MenuListsActivityOrder.class );
                    intent.putExtra("CompanyName", (String) null);
                    intent.putExtra("EMPLOYEEUSERID", (String) null);
                    intent.putExtra("EMPLOYEENAME", (String) null);
                    intent.putExtra("EMPLOYEEMAILID", (String) null);
                    intent.putExtra("UserId", (String) null);
                    intent.putExtra("FirstName", (String) null);
                    intent.putExtra("UserEmail", (String) null);
                    intent.putExtra("LastName", (String) null);
                    intent.putExtra("Logo", (String) null);
                    intent.putExtra("AddressId", (String) null);
                    intent.putExtra("KEY_COMPANYID", (String) null);
                    intent.putExtra("PageName", pageName);
                    intent.putExtra("AppId", appId);
                }
                else if(menuTheme1.equalsIgnoreCase( "GridWithoutListNames" ))
                {
                    intent = new Intent(getActivity(), MenuGridOrderActivity.class);
                    intent.putExtra("CompanyName", (String) null);
                    intent.putExtra("EMPLOYEEUSERID", (String) null);
                    intent.putExtra("EMPLOYEENAME", (String) null);
                    intent.putExtra("EMPLOYEEMAILID", (String) null);
                    intent.putExtra("UserId", (String) null);
                    intent.putExtra("FirstName", (String) null);
                    intent.putExtra("UserEmail", (String) null);
                    intent.putExtra("LastName", (String) null);
                    intent.putExtra("Logo", (String) null);
                    intent.putExtra("AddressId", (String) null);
                    intent.putExtra("KEY_COMPANYID", (String) null);
                    intent.putExtra("PageName", pageName);
                    intent.putExtra("AppId", appId);
                }
                else
                {
                    intent = new Intent(getActivity(), FoodOrdering.class);
                    intent.putExtra("CompanyName", (String) null);
                    intent.putExtra("EMPLOYEEUSERID", (String) null);
                    intent.putExtra("EMPLOYEENAME", (String) null);
                    intent.putExtra("EMPLOYEEMAILID", (String) null);
                    intent.putExtra("UserId", (String) null);
                    intent.putExtra("FirstName", (String) null);
                    intent.putExtra("UserEmail", (String) null);
                    intent.putExtra("LastName", (String) null);
                    intent.putExtra("Logo", (String) null);
                    intent.putExtra("AddressId", (String) null);
                    intent.putExtra("KEY_COMPANYID", (String) null);
                    intent.putExtra("PageName", pageName);
                    intent.putExtra("AppId", appId);
                }
                // LocationId is added once after the theme choice, so all three possible screens
                // receive it.
                intent.putExtra("LocationId", locationId);
            }
            else if (pageTypeLabel.equalsIgnoreCase( "OrderType" )) {
                // Reached only when the Type label is OrderType and pageType matched no branch
                // above. It stores Pickup, the same as Order Pickup.
                SharedPreferences MenuOrderTypePreferences = getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = MenuOrderTypePreferences.edit();
                editor.clear();
                editor.commit();
                editor.putString("OrderType", "Pickup");
                editor.commit();
                String menuTheme1 = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE).getString("MenuTheme", "");
                if(menuTheme1.equalsIgnoreCase( "Grid" ) || menuTheme1.equalsIgnoreCase( "Lists" ))
                {
                    intent = new Intent( getActivity(), MenuListsActivityOrder.class );
                    intent.putExtra("CompanyName", (String) null);
                    intent.putExtra("EMPLOYEEUSERID", (String) null);
                    intent.putExtra("EMPLOYEENAME", (String) null);
                    intent.putExtra("EMPLOYEEMAILID", (String) null);
                    intent.putExtra("UserId", (String) null);
                    intent.putExtra("FirstName", (String) null);
                    intent.putExtra("UserEmail", (String) null);
                    intent.putExtra("LastName", (String) null);
                    intent.putExtra("Logo", (String) null);
                    intent.putExtra("AddressId", (String) null);
                    intent.putExtra("KEY_COMPANYID", (String) null);
                }
                else if(menuTheme1.equalsIgnoreCase( "GridWithoutListNames" ))
                {
                    intent = new Intent(getActivity(), MenuGridOrderActivity.class);
                    intent.putExtra("CompanyName", (String) null);
                    intent.putExtra("EMPLOYEEUSERID", (String) null);
                    intent.putExtra("EMPLOYEENAME", (String) null);
                    intent.putExtra("EMPLOYEEMAILID", (String) null);
                    intent.putExtra("UserId", (String) null);
                    intent.putExtra("FirstName", (String) null);
                    intent.putExtra("UserEmail", (String) null);
                    intent.putExtra("LastName", (String) null);
                    intent.putExtra("Logo", (String) null);
                    intent.putExtra("AddressId", (String) null);
                    intent.putExtra("KEY_COMPANYID", (String) null);
                }
                else
                {
                    intent = new Intent(getActivity(), FoodOrdering.class);
                    intent.putExtra("CompanyName", (String) null);
                    intent.putExtra("EMPLOYEEUSERID", (String) null);
                    intent.putExtra("EMPLOYEENAME", (String) null);
                    intent.putExtra("EMPLOYEEMAILID", (String) null);
                    intent.putExtra("UserId", (String) null);
                    intent.putExtra("FirstName", (String) null);
                    intent.putExtra("UserEmail", (String) null);
                    intent.putExtra("LastName", (String) null);
                    intent.putExtra("Logo", (String) null);
                    intent.putExtra("AddressId", (String) null);
                    intent.putExtra("KEY_COMPANYID", (String) null);
                }
                // Here the shared extras are added after the screen is chosen, rather than inside
                // each theme branch.
                intent.putExtra("PageName", pageName);
                intent.putExtra("AppId", appId);
                intent.putExtra("LocationId", locationId);
            } else if (pageType.equalsIgnoreCase("Menu")) {
                // Menu uses the same MenuTheme test as the order pages but opens the non-order
                // screens, with MenuActivity as the fallback.
                String menuTheme1 = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE).getString("MenuTheme", "");
                if(menuTheme1.equalsIgnoreCase( "Grid" ) || menuTheme1.equalsIgnoreCase( "Lists" ))
                {
                    intent = new Intent(getActivity(), MenuListsActivity.class);
                    intent.putExtra("CompanyName", (String) null);
                    intent.putExtra("EMPLOYEEUSERID", (String) null);
                    intent.putExtra("EMPLOYEENAME", (String) null);
                    intent.putExtra("EMPLOYEEMAILID", (String) null);
                    intent.putExtra("UserId", (String) null);
                    intent.putExtra("FirstName", (String) null);
                    intent.putExtra("UserEmail", (String) null);
                    intent.putExtra("LastName", (String) null);
                    intent.putExtra("Logo", (String) null);
                    intent.putExtra("AddressId", (String) null);
                    intent.putExtra("KEY_COMPANYID", (String) null);
                    intent.putExtra("PageName", pageName);
                    intent.putExtra("AppId", appId);
                    intent.putExtra("LocationId", locationId);
                }
                else if(menuTheme1.equalsIgnoreCase( "GridWithoutListNames" ))
                {
                    intent = new Intent(getActivity(), MenuGridOrderMenuActivity.class);
                    intent.putExtra("CompanyName", (String) null);
                    intent.putExtra("EMPLOYEEUSERID", (String) null);
                    intent.putExtra("EMPLOYEENAME", (String) null);
                    intent.putExtra("EMPLOYEEMAILID", (String) null);
                    intent.putExtra("UserId", (String) null);
                    intent.putExtra("FirstName", (String) null);
                    intent.putExtra("UserEmail", (String) null);
                    intent.putExtra("LastName", (String) null);
                    intent.putExtra("Logo", (String) null);
                    intent.putExtra("AddressId", (String) null);
                    intent.putExtra("KEY_COMPANYID", (String) null);
                    intent.putExtra("PageName", pageName);
                    intent.putExtra("AppId", appId);
                    intent.putExtra("LocationId", locationId);
                }
                else
                {
                    intent = new Intent(getActivity(), MenuActivity.class);
                    intent.putExtra("CompanyName", (String) null);
                    intent.putExtra("EMPLOYEEUSERID", (String) null);
                    intent.putExtra("EMPLOYEENAME", (String) null);
                    intent.putExtra("EMPLOYEEMAILID", (String) null);
                    intent.putExtra("UserId", (String) null);
                    intent.putExtra("FirstName", (String) null);
                    intent.putExtra("UserEmail", (String) null);
                    intent.putExtra("LastName", (String) null);
                    intent.putExtra("Logo", (String) null);
                    intent.putExtra("AddressId", (String) null);
                    intent.putExtra("KEY_COMPANYID", (String) null);
                    intent.putExtra("PageName", pageName);
                    intent.putExtra("AppId", appId);
                    intent.putExtra("LocationId", locationId);
                }
            } else if (pageType.equalsIgnoreCase("Reserve Table")) {
                intent = new Intent(getActivity(), TableListActivity.class);
                intent.putExtra("CompanyName", (String) null);
                intent.putExtra("EMPLOYEEUSERID", (String) null);
                intent.putExtra("EMPLOYEENAME", (String) null);
                intent.putExtra("EMPLOYEEMAILID", (String) null);
                intent.putExtra("UserId", (String) null);
                intent.putExtra("FirstName", (String) null);
                intent.putExtra("UserEmail", (String) null);
                intent.putExtra("LastName", (String) null);
                intent.putExtra("Logo", (String) null);
                intent.putExtra("AddressId", (String) null);
                intent.putExtra("KEY_COMPANYID", (String) null);
                intent.putExtra("PAGECONTENT", pageContent);
                intent.putExtra("PageName", pageName);
                intent.putExtra("AppId", appId);
                intent.putExtra("bgColor", bgColor);
                intent.putExtra("LocationId", locationId);
            } else if (pageType.equalsIgnoreCase("Talk")) {
                intent = new Intent(getActivity(), TalkActivity.class);
                intent.putExtra("CompanyName", (String) null);
                intent.putExtra("EMPLOYEEUSERID", (String) null);
                intent.putExtra("EMPLOYEENAME", (String) null);
                intent.putExtra("EMPLOYEEMAILID", (String) null);
                intent.putExtra("UserId", (String) null);
                intent.putExtra("FirstName", (String) null);
                intent.putExtra("UserEmail", (String) null);
                intent.putExtra("LastName", (String) null);
                intent.putExtra("Logo", (String) null);
                intent.putExtra("AddressId", (String) null);
                intent.putExtra("KEY_COMPANYID", (String) null);
                intent.putExtra("PAGECONTENT", pageContent);
                intent.putExtra("PageName", pageName);
                intent.putExtra("AppId", appId);
                intent.putExtra("LocationId", locationId);
            } else if (pageType.equalsIgnoreCase("Photos")) {
                intent = new Intent(getActivity(), ImageActivity.class);
                intent.putExtra("CompanyName", (String) null);
                intent.putExtra("EMPLOYEEUSERID", (String) null);
                intent.putExtra("EMPLOYEENAME", (String) null);
                intent.putExtra("EMPLOYEEMAILID", (String) null);
                intent.putExtra("UserId", (String) null);
                intent.putExtra("FirstName", (String) null);
                intent.putExtra("LastName", (String) null);
                intent.putExtra("Logo", (String) null);
                intent.putExtra("AddressId", (String) null);
                intent.putExtra("UserEmail", (String) null);
                intent.putExtra("KEY_COMPANYID", (String) null);
                intent.putExtra("PageName", pageName);
                intent.putExtra("AppId", appId);
                intent.putExtra("LocationId", locationId);
            } else if (pageType.equalsIgnoreCase("Contact")) {
                intent = new Intent(getActivity(), ContactUs.class);
                intent.putExtra("CompanyName", (String) null);
                intent.putExtra("EMPLOYEEUSERID", (String) null);
                intent.putExtra("EMPLOYEENAME", (String) null);
                intent.putExtra("EMPLOYEEMAILID", (String) null);
                intent.putExtra("UserId", (String) null);
                intent.putExtra("FirstName", (String) null);
                intent.putExtra("UserEmail", (String) null);
                intent.putExtra("LastName", (String) null);
                intent.putExtra("Logo", (String) null);
                intent.putExtra("AddressId", (String) null);
                intent.putExtra("KEY_COMPANYID", (String) null);
                intent.putExtra("PageName", pageName);
                intent.putExtra("AppId", appId);
                intent.putExtra("LocationId", locationId);
            } else {
                // Html content holding the products marker is tested before the other simple page
                // types.
                if (pageContent.contains(companyProductsTag) && pageType.equalsIgnoreCase("Html")) {
                    intent = new Intent(getActivity(), BusinessProducts.class);
                } else if (pageType.equalsIgnoreCase("Events")) {
                    intent = new Intent(getActivity(), EventActivity.class);
                } else if (pageType.equalsIgnoreCase("Notifications")) {
                    intent = new Intent(getActivity(), NotificationList.class);
                } else if (pageType.equalsIgnoreCase("Email Club")) {
                    intent = new Intent(getActivity(), EmailClub.class);
                } else if (pageType.equalsIgnoreCase("Text Club")) {
                    intent = new Intent(getActivity(), TextClub.class);
                } else if (pageType.equalsIgnoreCase("RSSFeed")) {
                    intent = new Intent(getActivity(), RssActivity.class);
                }
                // intent is non-null only if one of the six tests above matched. Otherwise the
                // remaining page types are tried below.
                if (intent != null) {
                    // the simple content pages above share one set of extras
                    intent.putExtra("CompanyName", (String) null);
                    intent.putExtra("EMPLOYEEUSERID", (String) null);
                    intent.putExtra("EMPLOYEENAME", (String) null);
                    intent.putExtra("EMPLOYEEMAILID", (String) null);
                    intent.putExtra("UserId", (String) null);
                    intent.putExtra("FirstName", (String) null);
                    intent.putExtra("LastName", (String) null);
                    intent.putExtra("Logo", (String) null);
                    intent.putExtra("AddressId", (String) null);
                    intent.putExtra("KEY_COMPANYID", (String) null);
                    intent.putExtra("PAGECONTENT", pageContent);
                    intent.putExtra("UserEmail", (String) null);
                    intent.putExtra("PageName", pageName);
                    intent.putExtra("AppId", appId);
                    intent.putExtra("LocationId", locationId);
                } else if (pageType.equalsIgnoreCase("Get Your Own App")) {
                    intent = new Intent(getActivity(), GetMyOwnMobileApp.class);
                    intent.putExtra("CompanyName", (String) null);
                    intent.putExtra("EMPLOYEEUSERID", (String) null);
                    intent.putExtra("EMPLOYEENAME", (String) null);
                    intent.putExtra("EMPLOYEEMAILID", (String) null);
                    intent.putExtra("UserId", (String) null);
                    intent.putExtra("FirstName", (String) null);
                    intent.putExtra("LastName", (String) null);
                    intent.putExtra("Logo", (String) null);
                    intent.putExtra("AddressId", (String) null);
                    intent.putExtra("UserEmail", (String) null);
                    intent.putExtra("KEY_COMPANYID", (String) null);
                    intent.putExtra("PAGECONTENT", pageContent);
                    intent.putExtra("PageName", pageName);
                    intent.putExtra("AppId", appId);
                    intent.putExtra("LocationId", locationId);
                } else if (pageContent.contains(companyServicesTag) && pageType.equalsIgnoreCase("Html")) {
                    // Services needs both the Html type and the services marker. Html content with
                    // the products marker was already routed above.
                    intent = new Intent(getActivity(), CompanyServices.class);
                    intent.putExtra("CompanyName", (String) null);
                    intent.putExtra("EMPLOYEEUSERID", (String) null);
                    intent.putExtra("EMPLOYEENAME", (String) null);
                    intent.putExtra("EMPLOYEEMAILID", (String) null);
                    intent.putExtra("UserId", (String) null);
                    intent.putExtra("FirstName", (String) null);
                    intent.putExtra("UserEmail", (String) null);
                    intent.putExtra("LastName", (String) null);
                    intent.putExtra("Logo", (String) null);
                    intent.putExtra("AddressId", (String) null);
                    intent.putExtra("KEY_COMPANYID", (String) null);
                    intent.putExtra("PAGECONTENT", pageContent);
                    intent.putExtra("PageName", pageName);
                    intent.putExtra("AppId", appId);
                    intent.putExtra("AppName", appName);
                    intent.putExtra("LocationId", locationId);
                } else {
                    // Coupons and Special Offers share CompanyCoupons. PageType is also passed as
                    // an extra, and it is the one value that differs between the two.
                    if (pageType.equalsIgnoreCase("Coupons") || pageType.equalsIgnoreCase("Special Offers")) {
                        intent = new Intent(getActivity(), CompanyCoupons.class);
                        intent.putExtra("CompanyName", (String) null);
                        intent.putExtra("EMPLOYEEUSERID", (String) null);
                        intent.putExtra("EMPLOYEENAME", (String) null);
                        intent.putExtra("EMPLOYEEMAILID", (String) null);
                        intent.putExtra("UserId", (String) null);
                        intent.putExtra("FirstName", (String) null);
                        intent.putExtra("LastName", (String) null);
                        intent.putExtra("Logo", (String) null);
                        intent.putExtra("AddressId", (String) null);
                        intent.putExtra("UserEmail", (String) null);
                        intent.putExtra("KEY_COMPANYID", (String) null);
                        intent.putExtra("PAGECONTENT", pageContent);
                        intent.putExtra("PageType", pageType);
                        intent.putExtra("PageName", pageName);
                        intent.putExtra("AppId", appId);
                        intent.putExtra("AppName", appName);
                        intent.putExtra("LocationId", locationId);
                    } else if (pageType.equalsIgnoreCase("Re-Order")) {
                        intent = new Intent(getActivity(), CustomApp_Home.class);
                        intent.putExtra("KEY_DUMMY", "My Orders");
                    } else if (pageType.equalsIgnoreCase("Loyalty")) {
                        // Loyalty reads the POINTS and MUNCHIES flags, each defaulting to NO. If
                        // both are NO, a dialog is shown and the method returns. Otherwise POINTS
                        // YES wins over MUNCHIES YES, and any other mix, such as POINTS blank with
                        // MUNCHIES NO, returns without opening anything.
                        SharedPreferences _settings3 = getActivity().getSharedPreferences("POINTSORMUNCHIES", Context.MODE_PRIVATE);
                        String points = _settings3.getString("POINTS", "NO");
                        String munchies = _settings3.getString("MUNCHIES", "NO");
                        if (points.equalsIgnoreCase("NO") && munchies.equalsIgnoreCase("NO")) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                            alertDialog.setMessage("Loyalty not activated for this location");
                            alertDialog.setCancelable(false);
                            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    PageListAdapter2.loyaltyAlertAcknowledged = true;
                                    dialog.cancel();
                                }
                            });

                            AlertDialog alert = alertDialog.create();
                            // The dialog must be shown before its message view and buttons exist
                            // to be looked up and restyled.
                            alert.show();

                            TextView messageText = (TextView) alert.findViewById(android.R.id.message);
                            Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                            Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                            // Text sizes are converted from pixels back to density-independent
                            // units. A 16dp dimension on a density 2.0 screen gives getDimension
                            // 32, which divided by 2 is 16, passed to setTextSize as 16sp.
                            nbutton.setTextSize((int) (getActivity().getResources().getDimension(caltaDex.BusinessApp.UI.SoulWaffle.R.dimen.alertdialog_buttons_text_size) / getActivity().getResources().getDisplayMetrics().density));
                            pbutton.setTextSize((int) (getActivity().getResources().getDimension(caltaDex.BusinessApp.UI.SoulWaffle.R.dimen.alertdialog_buttons_text_size) / getActivity().getResources().getDisplayMetrics().density));
                            messageText.setTextSize((int) (getActivity().getResources().getDimension(caltaDex.BusinessApp.UI.SoulWaffle.R.dimen.alertdialog_message_text_size) / getActivity().getResources().getDisplayMetrics().density));

                            // A known font name maps to a bundled asset. A name outside the list
                            // leaves font null, and setTypeface with null keeps the default font.
                            if (!fontStyle.equalsIgnoreCase( "" )) {
                                String font = null;
                                if (fontStyle.equalsIgnoreCase( "Arial" )) {
                                    font = "fonts/arial.ttf";
                                } else if (fontStyle.equalsIgnoreCase( "Courier New" )) {
                                    font = "fonts/courier new.ttf";
                                } else if (fontStyle.equalsIgnoreCase( "Georgia" )) {
                                    font = "fonts/georgia regular.ttf";
                                } else if (fontStyle.equalsIgnoreCase( "Times New Roman" )) {
                                    font = "fonts/times new roman regular.ttf";
                                } else if (fontStyle.equalsIgnoreCase( "Trebuchet MS" )) {
                                    font = "fonts/Trebuchet MS.ttf";
                                } else if (fontStyle.equalsIgnoreCase( "Verdana" )) {
                                    font = "fonts/verdana regular.ttf";
                                } else if (fontStyle.equalsIgnoreCase( "Cambria" )) {
                                    font = "fonts/cambria.ttf";
                                } else if (fontStyle.equalsIgnoreCase( "Franklin Gothic Book" )) {
                                    font = "fonts/franklin gothic book.ttf";
                                }

                                Typeface titleFont = font != null ? Typeface.createFromAsset( getActivity().getAssets(), font ) : null;
                                nbutton.setTypeface( titleFont );
                                pbutton.setTypeface( titleFont );
                                messageText.setTypeface( titleFont );
                            }
                            return;
                        } else if (points.equalsIgnoreCase("YES")) {
                            intent = new Intent(getActivity(), CustomApp_Home.class);
                            intent.putExtra("KEY_DUMMY", "Points");
                        } else if (munchies.equalsIgnoreCase("YES")) {
                            intent = new Intent(getActivity(), CustomApp_Home.class);
                            intent.putExtra("KEY_DUMMY", "Munchies");
                        } else {
                            return;
                        }
                    } else {
                        // Content that RegexUtils.matches2 reports as starting with http is
                        // treated like a social or web page, whatever its type.
                        boolean checkforHTTPstring = RegexUtils.matches2("^http.*$", pageContent);
                        if (pageType.equalsIgnoreCase("Facebook") || pageType.equalsIgnoreCase("LinkedIn") || pageType.equalsIgnoreCase("Youtube") || pageType.equalsIgnoreCase("Twitter") || checkforHTTPstring || pageType.equalsIgnoreCase("Web") || pageType.equalsIgnoreCase("Instagram")) {
                            // Non-empty content starts SocialNetwork right here. Empty content
                            // shows a cancelable dialog naming the page type instead. Both paths
                            // return, so the final startActivity is not reached.
                            if (!pageContent.equalsIgnoreCase( "" )) {
                                intent = new Intent( getActivity(), SocialNetwork.class );
                                intent.putExtra("PAGECONTENT", pageContent);
                                intent.putExtra("CompanyName", (String) null);
                                intent.putExtra("AppName", appName);
                                startActivity(intent);
                            } else {
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder( getActivity() );
                                alertDialog.setCancelable( true );
                                alertDialog.setMessage( "Please Update your " + pageType + " Page URL in Brightdesk website." );
                                alertDialog.setPositiveButton( "Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick( DialogInterface dialog, int which ) {
                                        dialog.dismiss();
                                    }
                                } );

                                android.app.AlertDialog alert = alertDialog.create();
                                alert.show();

                                TextView messageText = (TextView) alert.findViewById( android.R.id.message );
                                Button nbutton = alert.getButton( DialogInterface.BUTTON_NEGATIVE );
                                Button pbutton = alert.getButton( DialogInterface.BUTTON_POSITIVE );
                                nbutton.setTextSize( (int) (getActivity().getResources().getDimension( caltaDex.BusinessApp.UI.SoulWaffle.R.dimen.alertdialog_buttons_text_size ) / getActivity().getResources().getDisplayMetrics().density) );
                                pbutton.setTextSize( (int) (getActivity().getResources().getDimension( caltaDex.BusinessApp.UI.SoulWaffle.R.dimen.alertdialog_buttons_text_size ) / getActivity().getResources().getDisplayMetrics().density) );
                                messageText.setTextSize( (int) (getActivity().getResources().getDimension( caltaDex.BusinessApp.UI.SoulWaffle.R.dimen.alertdialog_message_text_size ) / getActivity().getResources().getDisplayMetrics().density) );

                                if (!fontStyle.equalsIgnoreCase( "" )) {
                                    String font = null;
                                    if (fontStyle.equalsIgnoreCase( "Arial" )) {
                                        font = "fonts/arial.ttf";
                                    } else if (fontStyle.equalsIgnoreCase( "Courier New" )) {
                                        font = "fonts/courier new.ttf";
                                    } else if (fontStyle.equalsIgnoreCase( "Georgia" )) {
                                        font = "fonts/georgia regular.ttf";
                                    } else if (fontStyle.equalsIgnoreCase( "Times New Roman" )) {
                                        font = "fonts/times new roman regular.ttf";
                                    } else if (fontStyle.equalsIgnoreCase( "Trebuchet MS" )) {
                                        font = "fonts/Trebuchet MS.ttf";
                                    } else if (fontStyle.equalsIgnoreCase( "Verdana" )) {
                                        font = "fonts/verdana regular.ttf";
                                    } else if (fontStyle.equalsIgnoreCase( "Cambria" )) {
                                        font = "fonts/cambria.ttf";
                                    } else if (fontStyle.equalsIgnoreCase( "Franklin Gothic Book" )) {
                                        font = "fonts/franklin gothic book.ttf";
                                    }

                                    Typeface titleFont = font != null ? Typeface.createFromAsset( getActivity().getAssets(), font ) : null;
                                    nbutton.setTypeface( titleFont );
                                    pbutton.setTypeface( titleFont );
                                    messageText.setTypeface( titleFont );
                                }
                            }
                            return;
                        } else {
                            // Content made only of a bracketed tag opens nothing and returns.
                            // Examples are [Events], or <p>[Events]</p> with a one-character
                            // element name. Anything else, such as plain HTML text, goes to
                            // DefualtClass.
                            boolean checkforHTMLTag = PatternMatcher.matchesPattern(pageContent, Pattern.compile("^<.>\\[.*]</.>$"));
                            boolean checkforSquareBracket = PatternMatcher.matchesPattern(pageContent, Pattern.compile("^\\[.*]$"));
                            if (!checkforHTMLTag && !checkforSquareBracket) {
                                intent = new Intent(getActivity(), DefualtClass.class);
                                intent.putExtra("PAGECONTENT", pageContent);
                                intent.putExtra("PageName", pageName);
                                intent.putExtra("CompanyName", (String) null);
                                intent.putExtra("EMPLOYEEUSERID", (String) null);
                                intent.putExtra("UserEmail", (String) null);
                                intent.putExtra("EMPLOYEENAME", (String) null);
                                intent.putExtra("EMPLOYEEMAILID", (String) null);
                                intent.putExtra("UserId", (String) null);
                                intent.putExtra("FirstName", (String) null);
                                intent.putExtra("LastName", (String) null);
                                intent.putExtra("Logo", (String) null);
                                intent.putExtra("AddressId", (String) null);
                                intent.putExtra("KEY_COMPANYID", (String) null);
                                intent.putExtra("AppName", appName);
                                intent.putExtra("AppId", appId);
                                intent.putExtra("bgColor", bgColor);
                                intent.putExtra("LocationId", locationId);
                            } else {
                                return;
                            }
                        }
                    }
                }
            }
            // Every branch that reaches this line has assigned intent. Surveys, Directions and the
            // early-return branches either start their own screen or open none.
            startActivity(intent);
        }
    }

    /**
     * Only request code 100 is handled. A canceled result clears permissionGranted, so onPause and
     * AddressHandler stop calling removeLocationUpdates.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 100: {
                if (resultCode == Activity.RESULT_CANCELED) {
                    permissionGranted = false;
                }
                break;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Handles address messages on its Handler's looper. For message what 1 it rebuilds
     * currentAddress and opens a maps query from that address to destinationAddress. It reads only
     * static fields, so requestDirections must have set hostActivity and destinationAddress before
     * such a message arrives.
     */
    public static class AddressHandler extends Handler {
        @Override
        public void handleMessage( Message message) {
            String address = null;
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    address = bundle.getString("address");
                    String city = bundle.getString("city");
                    String state = bundle.getString("state");
                    String localityName = bundle.getString("localaddress");
                    String  zip = bundle.getString("zipcode");
                    String country = bundle.getString("country");
                    // Joins localaddress, city, state and zipcode with a comma and a space, for
                    // example "L, C, S, Z". The country and address values are not part of the
                    // result.
                    currentAddress = localityName + ", " + city + ", " + state + ", " + zip;
                    break;
                default:
                    address = null;
            }
            // The address value only selects the outcome. Empty, absent or any other message code
            // does nothing, the exact failure text shows a toast, and anything else opens the map.
            if (!TextUtils.isEmpty(address)) {
                if (address.equalsIgnoreCase("Unable to get address for this lat-long.")) {
                    ToastHelper.show(hostActivity,"Unable to get address, Please try again.", fontStyle );
                } else {
                    // The stored start and destination are URL-encoded and placed as the saddr and
                    // daddr values of the maps query.
                    String uri = "http://maps.google.com/maps?saddr=" +
                            Uri.encode(currentAddress) +
                            "&daddr=" + Uri.encode(destinationAddress) + "";

                    // Uri.encode also escapes commas and spaces, so "L, C" is sent as L%2C%20C.
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse(uri));
                    // setClassName names a component in the maps package, so the intent goes
                    // straight to that activity rather than through a chooser.
                    intent.setClassName("com.google.android.apps.maps",
                            "com.google.android.maps.MapsActivity");
                    hostActivity.startActivity(intent);

                    // Updates stop once the map has been opened, again only when permission was
                    // granted.
                    if ( permissionGranted ) {
                        locationClient.removeLocationUpdates(locationCallback).addOnCompleteListener(
                                        hostActivity,
                                        new VoidCompleteListener());
                    }
                }
            }
        }
    }

    /**
     * Matches the order types returned for the location against the static pageType, read once
     * into orderType. The chosen type is recorded in the ORDERTYPE preference and in
     * AppSettings.orderTypeName and orderTypeId. Rows are scanned in order and the first row that
     * decides stops the loop. With no deciding row, or an empty list, nothing is written.
     */
    public void applyPickupSettings(JSONObject response) {
        String orderType = pageType;
        AppSettings.instance();
        try {
            JSONArray m_jArry = response.getJSONArray( "PickUpAdvancedSettingsByLocationId" );
            if (m_jArry.length() == 0) {
            } else {
                for (int i = 0; i < m_jArry.length(); i++) {
                    JSONObject jsonObject = m_jArry.getJSONObject( i );
                    String orderTypeName = "";
                    String orderTypeId = "";

                    // A missing or empty CustomOrderTypeName or Id leaves the empty string in its
                    // place. Rows with no name are skipped entirely.
                    if (jsonObject.has("CustomOrderTypeName") && !TextUtils.isEmpty( jsonObject.getString( "CustomOrderTypeName" ) )) {
                        orderTypeName = jsonObject.getString("CustomOrderTypeName");
                    }

                    if (jsonObject.has("Id") && !TextUtils.isEmpty( jsonObject.getString( "Id" ) )) {
                        orderTypeId = jsonObject.getString("Id");
                    }

                    if (!TextUtils.isEmpty(orderTypeName)) {
                        // A name equal to pageType, ignoring case, stores PickUp together with
                        // that row's name and Id, then ends the scan.
                        if (orderTypeName.equalsIgnoreCase( orderType )) {
                            AppSettings.instance();
                            SharedPreferences orderTypePreferences = getActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor2 = orderTypePreferences.edit();
                            editor2.putString( "ORDERTYPE", "PickUp" );
                            editor2.apply();
                            AppSettings.orderTypeName = orderTypeName;
                            AppSettings.orderTypeId = orderTypeId;
                            break;
                        } else {
                            // Otherwise a row can decide only when its Id equals the fixed
                            // identifier tested here.
                            if (orderTypeId.equalsIgnoreCase( "00000000-0000-0000-0000-000000000000" )) {
                                // For Order Delivery, the first Delivery row decides. With
                                // AppSettings.deliveryAddress set, it stores Delivery and the
                                // row's name and Id; without it, it clears both. Either way
                                // MenuOrderType is wiped and rewritten with OrderType Delivery.
                                if (orderType.equalsIgnoreCase( "Order Delivery" )) {
                                    if (orderTypeName.equalsIgnoreCase( "Delivery" )) {
                                        AppSettings.instance();
                                        if ( AppSettings.deliveryAddress != null ) {
                                            SharedPreferences orderTypePreferences = getActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor2 = orderTypePreferences.edit();
                                            editor2.putString("ORDERTYPE", "Delivery");
                                            editor2.apply();
                                            AppSettings.orderTypeName = orderTypeName;
                                            AppSettings.orderTypeId = orderTypeId;
                                        } else {
                                            SharedPreferences orderTypePreferences = getActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor2 = orderTypePreferences.edit();
                                            editor2.putString("ORDERTYPE", "");
                                            editor2.apply();
                                            AppSettings.orderTypeName = null;
                                            AppSettings.orderTypeId = null;
                                        }
                                        SharedPreferences MenuOrderTypePreferences = getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = MenuOrderTypePreferences.edit();
                                        editor.clear();
                                        editor.commit();
                                        editor.putString("OrderType", "Delivery");
                                        editor.commit();
                                        break;
                                    }
                                } else if (orderType.equalsIgnoreCase("Order PickUp")) {
                                    // The Order PickUp test ignores case, so it matches the Order
                                    // Pickup page type. The first row named neither Delivery nor
                                    // Shipping stores PickUp. For example, rows Delivery then
                                    // Counter, both with the fixed Id, choose Counter.
                                    if (!orderTypeName.equalsIgnoreCase( "Delivery" )) {
                                        if (!orderTypeName.equalsIgnoreCase( "Shipping" )) {
                                            SharedPreferences orderTypePreferences = getActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor2 = orderTypePreferences.edit();
                                            editor2.putString("ORDERTYPE", "PickUp");
                                            editor2.apply();
                                            AppSettings.instance();
                                            AppSettings.orderTypeName = orderTypeName;
                                            AppSettings.orderTypeId = orderTypeId;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
