/*
 * Shows the home screen as a three-column grid of page icons read from stored JSON, and turns a
 * tapped icon, or a page named in the fragment arguments, into the matching screen. openPage finds
 * the page entry by type and name and copies it into static fields. It then asks the server for
 * order types and menu branding, for the restaurant address, or straight for page settings.
 * Replies arrive through serviceCallback, keyed by service name; the branding and address handlers
 * store their results and call requestPageSettings, whose reply savePageStyles saves before
 * navigateToPage picks an activity. Most values live in static fields shared by these steps, and
 * onCreate must run before onCreateView because the view code reads the theme it loads.
 */
package app.home;

import app.menu.AppSettings;
import app.menu.LatitudeChecker;
import app.menu.LocationRequestUtils;
import app.menu.LongitudeChecker;
import app.menu.PageListAdapter;
import app.menu.PatternMatcher;
import app.menu.RegexUtils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.api.Api;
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
import caltaDex.BusinessApp.utills.Internet_Service;

import com.google.gson.Gson;
import app.mapui.GridSpacingDecoration;
import app.mapui.IconClickListener;
import app.mapui.LoadingDialog;
import network.GeneralSettingsRequest;
import network.ResponseListener;
import network.ServiceRequest;
import com.google.gson.reflect.TypeToken;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import app.alerts.ToastHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;

/**
 * A home-screen fragment variant whose settings, user identity and selected page are held mostly
 * in static fields. Each new instance overwrites them in onCreate and openPage, so any code
 * reading them sees the values from the latest call, not from a particular instance. A Directions
 * page also uses the per-instance location fields below, which are built in onCreateView.
 */
public class HomeFragment6 extends Fragment {
    /**
     * Loaded in onCreate from the "locationid" key of the RestaurantName&Icon preferences. It is
     * sent as LocationId in the order-type, menu-branding and restaurant-address requests that
     * openPage makes.
     */
    public static String locationId;
    /**
     * Font name from Homesettings, used for toasts, the offline dialog, the icon adapter and the
     * alert dialogs. An empty string leaves the default typeface in place, and so does any name
     * outside the eight that navigateToPage maps to font assets.
     */
    public static String fontStyle;
    public static String buttonFontStyle;
    /**
     * Null unless the stored sign-in value is "Usertrue". In that case it holds the stored user
     * id, or an empty string when none was saved. It is passed as the UserId extra to most
     * screens.
     */
    public static String userId;
    public  static String themeStyle;
    public static String firstName;
    public static String lastName;
    public static String userEmail;
    /**
     * pageName, pageContent, pageType, pageItemType and pageId are all written by the scan in
     * openPage and read later by requestPageSettings, applyPickupSettings and navigateToPage. They
     * must therefore still hold the tapped page's values when the server replies arrive.
     */
    public static String pageName;
    public static String pageContent;
    /**
     * App id from Homesettings. It goes into the page-settings request body, the menu-branding URL
     * and the AppId extra of most launched screens.
     */
    public static String appId;
    public static String buttonTextColor;
    public static String tabColor;
    public static String appName;
    public static String pageType;
    public static String pageItemType;
    /**
     * Both come from the fragment arguments. A type of "CURRENT" means only the icon grid is
     * shown; any other type, together with the id, names a page that onCreateView opens at once
     * from the navigation-menu list.
     */
    public static String currentPageType;
    public static String currentPageId;
    /**
     * Assigned in onCreateView. loadIcons sets its adapter, so loadIcons may only run after
     * onCreateView has assigned it.
     */
    public static RecyclerView recyclerView;
    public static String backgroundColor;
    public static String pageId;
    /**
     * Read from the same preference key as locationId, so the two hold the same value after
     * onCreate. It is passed to the launched screens as the LocationId extra.
     */
    public static String restaurantLocationId;
    /**
     * Destination address set by saveRestaurantLocation as "Line1,City,State,Zip". AddressHandler
     * uses it as the daddr part of the maps URL.
     */
    public String locationAddress;
    /**
     * These fields hold the values saveMenuColors reads from each branding entry before writing
     * them to preferences. Because every entry overwrites them, only the last entry's values are
     * kept.
     */
    public String menuTheme="";
    public String evenRowColor,evenRowTextColor,oddRowColor,oddRowTextColor,sectionBarColor,optionBgColor,optionTextColor;
    public String sectionBarTextColor,itemButtonTextColor,itemButtonBgColor,itemPriceColor,itemPriceFont,itemDivideColor;
    /**
     * Text colour from the ForeColor key of Homesettings, handed to the icon adapter.
     */
    public static String foreColor;
    /**
     * Start address that AddressHandler builds from the geocoded message as "local, city, state,
     * zip". It becomes the saddr of the maps URL.
     */
    public static String fullAddress;
    /**
     * Read by refreshIfLocationChanged; while it is null that method returns without doing
     * anything.
     */
    public Location lastLocation;

    /**
     * Page entries shown in the grid. loadIcons clears it, replaces it with the list parsed from
     * LISTICONS, and trims it to six entries for the FoodTruck theme.
     */
    public static ArrayList<HashMap<String, String>> iconList= new ArrayList<>();
    /**
     * Button styling read from Homesettings and passed to the offline LoadingDialog.
     */
    public static String buttonShadowColor, buttonOpacity, buttonHighlightColor;
    /**
     * The client, settings client, request, settings request and callback are all created in
     * onCreateView. The permission flow, onPause, onResume and removeLocationUpdates use them.
     */
    public FusedLocationProviderClient locationClient;
    public SettingsClient settingsClient;
    public LocationRequest locationRequest;
    public LocationSettingsRequest settingsRequest;
    public LocationCallback locationCallback;
    /**
     * Set to false in onCreateView and to true when fine-location permission is granted. It goes
     * back to false on a cancelled result with request code 100, or after maps has been opened.
     * onPause and onResume only stop or start location updates while it is true.
     */
    public Boolean permissionGranted;
    /**
     * Literal markers searched for in the content of Html pages. When the content contains one,
     * navigateToPage opens the products or the services screen instead of the default page screen.
     */
    public static String companyProductsMarker = "[CompanyProducts]";
    public static String companyServicesMarker = "[CompanyServices]";
    /**
     * When false, onCreateView still loads the icons but does not open the page named in the
     * arguments. Its initial value is true.
     */
    public static boolean loadOnResume = true;

    /**
     * Click handler passed to the icon adapter. It reads the tapped item's hidden type and name
     * views and opens that page from the home list. When offline it first shows the loading dialog
     * and waits for a connection.
     */
    public IconClickListener itemClickListener = new IconClickListener() {

        @Override
        public void onIconClick(View view, int position) {
            // update refreshes Internet_Service.isConnected, so the check below sees the current
            // network state rather than a value left over from an earlier call.
            Internet_Service.update(getActivity());
            if (Internet_Service.isConnected) {
                // Read from text views inside the tapped item. openPage matches them against each
                // entry's PageType and PageName with case-sensitive equals. If the shown text
                // differs in any way, no entry matches and nothing opens.
                String PageType1 = ((TextView) view.findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.pageType1)).getText().toString();
                String PageName1 = ((TextView) view.findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.textView1)).getText().toString();
                String PageOrderType1 = ((TextView) view.findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.PageorderType)).getText().toString();
                AppSettings.instance();
                // "Home" makes openPage look the page up in LISTICONS, the same list the grid was
                // built from.
                openPage(PageType1, PageName1, "Home");
            } else {
                //popup dialog
                LoadingDialog.show(getActivity(),
                        fontStyle,
                        buttonFontStyle,
                        tabColor,
                        buttonTextColor,
                        buttonShadowColor,
                        buttonOpacity,
                        buttonHighlightColor);
                // This listener uses the item view captured by the outer click, so it reopens the
                // page that was tapped. It proceeds only while Internet_Service.isConnected reads
                // true; tapping OK while the flag is false leaves the dialog open and does nothing
                // else.
                LoadingDialog.okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Internet_Service.isConnected) {
                            // The dialog is cancelled before openPage runs, so it is already gone
                            // when the requests start and the next screen opens.
                            LoadingDialog.dialog.cancel();
                            String PageType1 = ((TextView) view.findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.pageType1)).getText().toString();
                            String PageName1 = ((TextView) view.findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.textView1)).getText().toString();
                            String PageOrderType1 = ((TextView) view.findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.PageorderType)).getText().toString();
                            AppSettings.instance();
                            openPage(PageType1, PageName1, "Home");
                        }
                    }
                });
                // Back dismisses the dialog. The listener returns true for every key, so it
                // consumes every key event and the dialog's own key handling never sees any of
                // them.
                LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            LoadingDialog.dialog.dismiss();
                        }
                        return true;
                    }
                });
            }
        }
    };

    /**
     * Loads fonts, colours, ids and the signed-in user from preferences into the static fields.
     * onCreateView reads themeStyle and the other fields loaded here, so this must run first.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            this.getArguments().getString("param2");
        }
        //pref for font and colors
        SharedPreferences sr = getActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        // Every read here defaults to "" when the key is missing, so later equalsIgnoreCase checks
        // on these values compare against an empty string rather than null.
        String headerFontStyle = sr.getString("HeaderFontStyle", "");
        buttonFontStyle = sr.getString("ButtonFontStyle", "");
        fontStyle = sr.getString("FontStyle", "");
        tabColor = sr.getString("TabColor", "");
        buttonTextColor = sr.getString("ButtonTextColor", "");
        String bgImage = sr.getString("BgImage", "");
        String headerTextColor = sr.getString("HeaderTextColor", "");
        foreColor = sr.getString("ForeColor", "");
        backgroundColor = sr.getString("bgColor", "");
        String checkTables = sr.getString("CheckTables", "");
        String iconsEnable = sr.getString("IconsEnable", "");
        appId = sr.getString("AppId", "");
        String companyId = sr.getString("CompanyId", "");
        buttonShadowColor = sr.getString("ButtonShadowColor", "");
        buttonOpacity = sr.getString("ButtonOpacity", "");
        buttonHighlightColor = sr.getString("ButtonHighlightColor", "");
        appName = sr.getString("AppName", "");
        themeStyle = sr.getString("ThemeStyle", "");
        String headerTitle = sr.getString("Title", "");
        String bGImageOpacity = sr.getString("BGImageOpacity", "");

        // The stored sign-in value decides below whether the user fields are filled from
        // SigninUserdetails or cleared.
        SharedPreferences login = getActivity().getSharedPreferences("Signindetails", Context.MODE_PRIVATE);
        String signvalue = login.getString("signinval", "");

        // Unlike the guarded read above, these two lines call getArguments without a null check,
        // so this fragment must be created with arguments that carry CURRENT and CURRENT_ID.
        currentPageType = this.getArguments().getString("CURRENT");
        currentPageId = this.getArguments().getString("CURRENT_ID");
        // "Emptrue" and any unrecognised value both clear the four user fields to null. Only
        // "Usertrue" loads them.
        if (signvalue.equalsIgnoreCase("Emptrue")) {
            userId = null;
            firstName = null;
            lastName = null;
            userEmail = null;
        } else if (signvalue.equalsIgnoreCase("Usertrue")) {
            // Missing keys give empty strings, so a user who is signed in but has no stored
            // details gets "" rather than null in these fields.
            SharedPreferences loginuserdetails = getActivity().getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE);
            userId = loginuserdetails.getString("UserId", "");
            firstName = loginuserdetails.getString("FirstName", "");
            lastName = loginuserdetails.getString("LastName", "");
            userEmail = loginuserdetails.getString("UserEmail", "");
        } else {
            userId = null;
            firstName = null;
            lastName = null;
            userEmail = null;
        }
        // Both location fields are read from the same "locationid" key; if it is missing, both are
        // "".
        SharedPreferences res = getActivity().getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
        restaurantLocationId = res.getString("locationid", "");
        locationId = res.getString("locationid", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        View rootView;
        // The IconViewwithLogo and FoodTruck themes use a layout with a logo image. Every other
        // theme, including an empty one, uses the layout without a logo.
        if(themeStyle.equalsIgnoreCase("IconViewwithLogo")
                || themeStyle.equalsIgnoreCase("FoodTruck")){
            SharedPreferences appicon = getActivity().getSharedPreferences("MyTheme1", Context.MODE_PRIVATE);
            String appIcon = appicon.getString("AppIcon", "");
            rootView = inflater.inflate(caltaDex.BusinessApp.UI.SoulWaffle.R.layout.iconcolor_bg, container, false);
            ImageView logo = (ImageView) rootView.findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.Applogo);
            // Glide skips both the disk and the memory cache, so the AppIcon source is fetched
            // again each time this view is built. A changed icon shows without stale cached
            // copies.
            Glide.with(getActivity()).load(appIcon).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(logo);
        } else {
            SharedPreferences appicon = getActivity().getSharedPreferences("MyTheme1", Context.MODE_PRIVATE);
            String appIcon = appicon.getString("AppIcon", "");
            rootView = inflater.inflate(caltaDex.BusinessApp.UI.SoulWaffle.R.layout.iconcolor_bg_duplicate, container, false);
        }
        // The static grid reference is set here. loadIcons relies on it being assigned first.
        recyclerView = rootView.findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.recyclerlist);
        RelativeLayout rfc = rootView.findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.main_layout);
        Api<?> locationApi = LocationServices.API;
        locationClient = new FusedLocationProviderClient(getActivity());
        settingsClient = new SettingsClient(getActivity());
        // The callback receives this fragment, so location results it handles can reach this
        // instance's state.
        locationCallback = new PrimaryLocationCallback(this);
        // Starting false means onPause and onResume leave location updates alone until permission
        // has actually been granted.
        permissionGranted = false;
        locationRequest = new LocationRequest();
        // Intervals are in milliseconds: updates are requested about every 10 seconds, and never
        // faster than every 5 seconds.
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);
        // The list returned by LocationRequestUtils.setPriority, with the request appended,
        // becomes the set of requests that checkLocationSettings tests later. Both flags of the
        // settings request are passed as false.
        ArrayList locationRequests = LocationRequestUtils.setPriority(locationRequest, LocationRequest.PRIORITY_HIGH_ACCURACY);
        if (locationRequest != null) locationRequests.add(locationRequest);
        settingsRequest = new LocationSettingsRequest(locationRequests, false, false, null);
        // Three columns, so for example seven icons are laid out in rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Spacing between grid cells comes from the temp6_offset dimension resource; the
        // decoration is passed the "Template1" label.
        recyclerView.addItemDecoration(new GridSpacingDecoration(getActivity(), caltaDex.BusinessApp.UI.SoulWaffle.R.dimen.temp6_offset, "Template1"));
        SharedPreferences map = PreferenceManager.getDefaultSharedPreferences(getActivity());
        int searchCount = map.getInt("SEARCHCOUNT", 0);
        // Stored location name from the default preferences, used as the title only when
        // HeaderTitle is empty.
        String location = map.getString("LOCATIONNAME", "");
        // The toolbar comes from the host activity's layout, so that activity must contain a
        // toolbar with a Title text view.
        Toolbar toolbar = getActivity().findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.toolbar);
        TextView tv = toolbar.findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.Title);
        SharedPreferences themePref = getActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        String headerTitle = themePref.getString("HeaderTitle", "");
        // Example: HeaderTitle "Downtown" shows "Downtown"; an empty HeaderTitle with LOCATIONNAME
        // "Main Street" shows "Main Street".
        if (!TextUtils.isEmpty(headerTitle)) {
            tv.setText(headerTitle);
        } else {
            tv.setText(location);
        }
        // Both branches take the same steps. A CURRENT page type returns after loading icons; any
        // other type loads icons and then opens the named page from the navigation list when
        // loadOnResume allows it.
        if(themeStyle.equalsIgnoreCase("FoodTruck")){
            if (currentPageType.equalsIgnoreCase("CURRENT")) {
                loadIcons();
                return rootView;
            }
            loadIcons();
            if(loadOnResume){
                // "Navigation" makes openPage search LISTICONSNAVIGATIONMENU. currentPageId is
                // passed as the page name, so it must equal that entry's PageName exactly.
                openPage(currentPageType, currentPageId, "Navigation");
            }
        } else {
            if (currentPageType.equalsIgnoreCase("CURRENT")) {
                loadIcons();
                return rootView;
            }
            loadIcons();
            if(loadOnResume) {
                openPage(currentPageType, currentPageId, "Navigation");
            }
        }

        return rootView;
    }

    /**
     * Rebuilds the grid adapter from the LISTICONS JSON kept in the default preferences. It must
     * run after onCreateView has assigned recyclerView.
     */
    public void loadIcons() {
        try {
            // The old list is emptied before the stored JSON replaces the reference below.
            iconList.clear();
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // LISTICONS holds a JSON array of string-to-string maps, one per page entry, which
            // Gson turns back into the list shown in the grid.
            String Json = sp.getString("LISTICONS", null);
            Gson jsonConverter = new Gson();
            iconList = jsonConverter.fromJson(Json, new TypeToken<ArrayList<HashMap<String, String>>>() {
            }.getType());
            // Only the first six entries are kept. For example, nine stored entries give indices 0
            // to 5, while four stored entries are all kept.
            if(themeStyle.equalsIgnoreCase("FoodTruck")){
                // the food truck theme shows at most six icons
                ArrayList<HashMap<String, String>> childList=new ArrayList<>();
                for (int k = 0; k < 6; k++) {
                    if (k < iconList.size()) {
                        childList.add(iconList.get(k));
                    }
                }
                iconList.clear();
                iconList.addAll(childList);
            }
            // The adapter gets the click listener, so a tap on any item runs itemClickListener
            // with that item's view.
            PageListAdapter adapter = new PageListAdapter(getActivity(), iconList, foreColor, fontStyle, itemClickListener);
            recyclerView.setAdapter(adapter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Finds the entry whose PageType and PageName equal the given pair in the chosen stored list
     * and copies it into the static page fields. It then starts the server request that leads on
     * to navigateToPage.
     */
    public void openPage(String selectedPageType, String selectedPageName, String from) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String from1;
        // "Navigation" reads the navigation-menu list. "Home" and any other value read LISTICONS.
        if (from.equalsIgnoreCase("Home")) {
            from1 = "LISTICONS";
        } else if (from.equalsIgnoreCase("Navigation")) {
            from1 = "LISTICONSNAVIGATIONMENU";
        } else {
            from1 = "LISTICONS";
        }
        String Json = sp.getString(from1, null);
        Gson jsonConverter = new Gson();
        // This local list shadows the static iconList, so looking a page up never changes what the
        // grid shows.
        ArrayList<HashMap<String, String>> iconList = jsonConverter.fromJson(Json, new TypeToken<ArrayList<HashMap<String, String>>>() {}.getType());
        boolean isPageExist = false;
        // The static page fields are overwritten for every entry scanned, and the first entry
        // matching both type and name stops the loop. If nothing matches, the fields keep the last
        // entry's values, but isPageExist stays false and no request is sent.
        for (int i = 0; i < iconList.size(); i++) {
            pageId = iconList.get(i).get("PageId");
            pageName = iconList.get(i).get("PageName");
            pageType = iconList.get(i).get("PageType");
            pageItemType = iconList.get(i).get("Type");
            if (pageType.equals(selectedPageType) && pageName.equals(selectedPageName)) {
                pageContent = iconList.get(i).get("PageContent");
                pageId = iconList.get(i).get("PageId");
                pageName = iconList.get(i).get("PageName");
                pageType = iconList.get(i).get("PageType");
                pageItemType = iconList.get(i).get("Type");
                isPageExist = true;
                break;
            }
        }
        if (isPageExist) {
            // ordering pages load the order types and the menu branding first
            if (pageType.equalsIgnoreCase("Menu")
                    || pageType.equalsIgnoreCase("Order")
                    || pageType.equalsIgnoreCase("Order Pickup")
                    || pageType.equalsIgnoreCase("Order Delivery")
                    || pageItemType.equalsIgnoreCase("OrderType")) {
                try {
                    // The request body carries only the location id and the GetAllOrderTypes
                    // action.
                    JSONObject jsonrequest = new JSONObject();
                    jsonrequest.put("LocationId", locationId);
                    jsonrequest.put("Action","GetAllOrderTypes");
                    ServiceRequest mRequest = new ServiceRequest();
                    getActivity();
                        // The last argument is the key that serviceCallback uses to send the reply
                        // to applyPickupSettings.
                        mRequest.send(serviceCallback, jsonrequest,
                                "RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY",
                                "GetAdvancedPickupSettingsByLocationId");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                try {
                    // appId and locationId are appended to the query string as they are. The
                    // reply, keyed GetMenuColorsByAppId, goes to saveMenuColors, which then calls
                    // requestPageSettings.
                    String url = "RestaurantAppService.svc/Json/GetMenuBrandingFeatures?APIKEY=YOUR_API_KEY&AppId="+appId+"&LocationId="+locationId+"&Platforms=CustomApp&ActionType=munchem";
                    GeneralSettingsRequest wr = new GeneralSettingsRequest();
                    getActivity();
                    wr.send(serviceCallback,url,"GetMenuColorsByAppId");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (pageType.equalsIgnoreCase("Directions")) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("LocationId", locationId);
                    ServiceRequest request = new ServiceRequest();
                    getActivity();
                    // The address reply goes to saveRestaurantLocation. It stores the destination
                    // used by a later maps hand-off and then requests page settings.
                    request.send(serviceCallback,jsonObject,
                            "RestaurantAppService.svc/json/RestaurantLocationAddressByLocationId?APIKEY=YOUR_API_KEY",
                            "RestaurantLocationAddressByLocationId");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                // All other page types skip the extra requests and go straight to page settings
                // and then navigation.
                requestPageSettings();
            }
        }
    }

/**
 * Handles the order-type reply for the page in pageType. It records the first matching order type
 * as a PickUp or Delivery choice in the ORDERTYPE preferences and in AppSettings, then returns.
 * Entries are tried in order, and a missing array is caught without changing anything.
 */
public void applyPickupSettings(JSONObject jobj){
        // The page type is copied once so every entry is compared against the same value.
        String inputPageType=pageType;
        AppSettings.instance();
        try {
            String CustomOrderTypeName="",Id="";
            // A reply without PickUpAdvancedSettingsByLocationId throws JSONException, which is
            // caught below, so no order type is stored.
            JSONArray jarray = jobj.getJSONArray("PickUpAdvancedSettingsByLocationId");
            if(jarray.length()!=0){
                for (int i = 0; i < jarray.length(); i++) {
                    JSONObject job = jarray.getJSONObject(i);
                    // A missing or empty name or Id becomes "". Values from an earlier entry
                    // therefore never carry over into the checks for the next one.
                    if(job.has("CustomOrderTypeName")){
                        if(!TextUtils.isEmpty(job.getString("CustomOrderTypeName"))){
                            CustomOrderTypeName = job.getString("CustomOrderTypeName");
                        } else {
                            CustomOrderTypeName = "";
                        }
                    } else {
                        CustomOrderTypeName = "";
                    }
                    if(job.has("Id")){
                        if(!TextUtils.isEmpty(job.getString("Id"))){
                            Id = job.getString("Id");
                        } else {
                            Id = "";
                        }
                    } else {
                        Id = "";
                    }
                    // Entries with an empty name are passed over without any change.
                    if(!TextUtils.isEmpty(CustomOrderTypeName)){
                        // A name equal to the page type, ignoring case, is taken as a pickup type.
                        // For example, page type "CurbSide" and entry name "curbside" store
                        // PickUp, with that name and the entry's Id.
                        if(CustomOrderTypeName.equalsIgnoreCase(inputPageType)){
                            AppSettings.instance();
                            SharedPreferences sp = getActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = sp.edit();
                            edit.putString("ORDERTYPE","PickUp");
                            edit.apply();
                            AppSettings.orderTypeName = CustomOrderTypeName;
                        } else {
                            // Any entry whose Id is not this exact fixed string is skipped here.
                            // Only entries carrying it reach the Delivery and Pickup checks below.
                            if(!Id.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")){
                                continue;
                            }
                            // For a delivery page only an entry named "Delivery" counts; other
                            // names are skipped by the continue below.
                            if(inputPageType.equalsIgnoreCase("Order Delivery")){
                                if(CustomOrderTypeName.equalsIgnoreCase("Delivery")){
                                    AppSettings.instance();
                                    // With a delivery address already set, Delivery is stored with
                                    // this entry's name and Id. Without one, the stored order type
                                    // and both AppSettings values are cleared instead.
                                    if (AppSettings.deliveryAddress != null) {
                                        SharedPreferences sp = getActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor edit = sp.edit();
                                        edit.putString("ORDERTYPE", "Delivery");
                                        edit.apply();
                                        AppSettings.orderTypeName = CustomOrderTypeName;
                                        AppSettings.orderTypeId = Id;
                                    } else {
                                        SharedPreferences sp = getActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor edit = sp.edit();
                                        edit.putString("ORDERTYPE", "");
                                        edit.apply();
                                        AppSettings.orderTypeName = null;
                                        AppSettings.orderTypeId = null;
                                    }
                                    // In both cases MenuOrderType is emptied and set to Delivery,
                                    // and the return ends the scan, so later entries are never
                                    // looked at.
                                    SharedPreferences sp = getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor edit = sp.edit();
                                    edit.clear();
                                    edit.commit();
                                    edit.putString("OrderType", "Delivery");
                                    edit.commit();
                                    return;
                                }
                                continue;
                            }
                            // On an "Order Pickup" page, compared ignoring case, the first
                            // remaining entry not named Delivery or Shipping is stored as PickUp.
                            // For example, entries "Delivery" then "Takeout", both carrying the
                            // fixed Id, store "Takeout". Every other page type moves on to the
                            // next entry here.
                            if(!inputPageType.equalsIgnoreCase("Order PickUp")
                                    || CustomOrderTypeName.equalsIgnoreCase("Delivery")
                                    || CustomOrderTypeName.equalsIgnoreCase("Shipping")){
                                continue;
                            }
                            SharedPreferences sp = getActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = sp.edit();
                            edit.putString("ORDERTYPE","PickUp");
                            edit.apply();
                            AppSettings.instance();
                            AppSettings.orderTypeName = CustomOrderTypeName;
                        }
                        // Both the direct name match and the pickup fallback reach this line, so
                        // the chosen entry's Id is stored before the method returns.
                        AppSettings.orderTypeId = Id;
                        return;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
}
/**
 * Stores the menu branding reply in MenuColorssettings1 and then requests page settings, so
 * navigation follows once the branding has been saved.
 */
public void saveMenuColors(JSONObject jobj){
    try {
            SharedPreferences sharedpreferences = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            // Clearing first removes the previous location's branding, so keys missing from this
            // reply cannot keep stale values.
            editor.clear();
            editor.commit();
            JSONArray jarray = jobj.getJSONArray("MenuBrandingList");
            if(jarray.length()!=0){
                String size= String.valueOf(jarray.length());
                // The number of branding entries is stored under "Length" whether the list is
                // empty or not.
                editor.putInt("Length",jarray.length());
                editor.commit();
                // Each entry overwrites the same fields, so only the last entry is saved. For
                // example, two entries with MobileItemTheme "Grid" and then "Lists" leave
                // MenuTheme as "Lists" and Length as 2.
                for (int i = 0; i < jarray.length(); i++) {
                    JSONObject job = jarray.getJSONObject(i);
                    // isNull is true both for a missing key and for a JSON null; in either case
                    // the field becomes "". Present values are trimmed of surrounding spaces.
                    if(!job.isNull("EvenRowColor") && !TextUtils.isEmpty("EvenRowColor")){
                        evenRowColor = job.getString("EvenRowColor").trim();
                    } else {
                        evenRowColor = "";
                    }

                    if(!job.isNull("EvenRowTextColor") && !TextUtils.isEmpty("EvenRowTextColor")){
                        evenRowTextColor = job.getString("EvenRowTextColor").trim();
                    } else {
                        evenRowTextColor = "";
                    }

                    if(!job.isNull("OddRowColor") && !TextUtils.isEmpty("OddRowColor")){
                        oddRowColor = job.getString("OddRowColor").trim();
                    } else {
                        oddRowColor = "";
                    }

                    if(!job.isNull("OddRowTextColor") && !TextUtils.isEmpty("OddRowTextColor")){
                        oddRowTextColor = job.getString("OddRowTextColor").trim();
                    } else {
                        oddRowTextColor = "";
                    }

                    if(!job.isNull("SectionBarColor") && !TextUtils.isEmpty("SectionBarColor")){
                        sectionBarColor = job.getString("SectionBarColor").trim();
                    } else {
                        sectionBarColor = "";
                    }

                    if(!job.isNull("SectionBarTextColor") && !TextUtils.isEmpty("SectionBarTextColor")){
                        sectionBarTextColor = job.getString("SectionBarTextColor").trim();
                    } else {
                        sectionBarTextColor = "";
                    }

                    if(!job.isNull("MobileItemTheme") && !TextUtils.isEmpty("MobileItemTheme")){
                        menuTheme = job.getString("MobileItemTheme").trim();
                    } else {
                        menuTheme = "";
                    }

                    if(!job.isNull("OptionBgColor") && !TextUtils.isEmpty("OptionBgColor")){
                        optionBgColor = job.getString("OptionBgColor").trim();
                    } else {
                        optionBgColor = "";
                    }

                    if(!job.isNull("OptionTextColor") && !TextUtils.isEmpty("OptionTextColor")){
                        optionTextColor = job.getString("OptionTextColor").trim();
                    } else {
                        optionTextColor = "";
                    }

                    if(!job.isNull("ButtonBgColor") && !TextUtils.isEmpty("ButtonBgColor")){
                        itemButtonBgColor = job.getString("ButtonBgColor").trim();
                    } else {
                        itemButtonBgColor = "";
                    }

                    if(!job.isNull("ButtonTextColor") && !TextUtils.isEmpty("ButtonTextColor")){
                        itemButtonTextColor = job.getString("ButtonTextColor").trim();
                    } else {
                        itemButtonTextColor = "";
                    }

                    if(!job.isNull("ItemPriceColor") && !TextUtils.isEmpty("ItemPriceColor")){
                        itemPriceColor = job.getString("ItemPriceColor").trim();
                    } else {
                        itemPriceColor = "";
                    }

                    if(!job.isNull("ItemPriceFont") && !TextUtils.isEmpty("ItemPriceFont")){
                        itemPriceFont = job.getString("ItemPriceFont").trim();
                    } else {
                        itemPriceFont = "";
                    }

                    if(!job.isNull("ItemDivideColor") && !TextUtils.isEmpty("ItemDivideColor")){
                        itemDivideColor = job.getString("ItemDivideColor").trim();
                    } else{
                        itemDivideColor = "";
                    }
                }
                // Some stored keys differ from the JSON names: MobileItemTheme is saved as
                // MenuTheme, OptionBgColor as OptionBGColor and ButtonBgColor as ButtonBGColor.
                // Code reading these preferences must use the stored names.
                editor.putString("EvenRowColor",evenRowColor);
                editor.putString("EvenRowTextColor",evenRowTextColor);
                editor.putString("OddRowColor",oddRowColor);
                editor.putString("OddRowTextColor",oddRowTextColor);
                editor.putString("SectionBarColor",sectionBarColor);
                editor.putString("SectionBarTextColor",sectionBarTextColor);
                // navigateToPage reads MenuTheme to pick the menu screen: Grid or Lists,
                // GridWithoutListNames, or any other value, which takes the default screen.
                editor.putString("MenuTheme",menuTheme);
                editor.putString("OptionBGColor",optionBgColor);
                editor.putString("OptionTextColor",optionTextColor);
                editor.putString("ButtonTextColor",itemButtonTextColor);
                editor.putString("ButtonBGColor",itemButtonBgColor);
                editor.putString("ItemPriceColor",itemPriceColor);
                editor.putString("ItemPriceFont",itemPriceFont);
                editor.putString("ItemDivideColor",itemDivideColor);
                editor.commit();
            } else {
                String size= String.valueOf(jarray.length());
                editor.putInt("Length",jarray.length());
                editor.commit();
            }
            // Page settings are requested after the branding is stored, whether or not the list
            // was empty. A JSONException skips this call and stops the flow.
            requestPageSettings();
        } catch (JSONException e) {
            e.printStackTrace();
        }
}

/**
 * Asks for the settings of the page type held in the static pageType field. The reply, keyed
 * GetPageSettingsByPageType, reaches savePageStyles, which then opens the page.
 */
public void requestPageSettings() {
        try {
            org.json.JSONObject jsonobj = new org.json.JSONObject();
            jsonobj.put("AppId", appId);
            jsonobj.put("GetAction", "GetPageSettingsByPageType");
            // The PageName field of the request is filled from pageType, not from pageName.
            jsonobj.put("PageName", pageType);
            jsonobj.put("Id", "00000000-0000-0000-0000-000000000000");
            ServiceRequest wr = new ServiceRequest();
            getActivity();
            wr.send(serviceCallback,jsonobj,
                    "MobileAppservice.svc/json/GetPageSettingsByPageType?APIKEY=YOUR_API_KEY",
                    "GetPageSettingsByPageType");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

/**
 * Writes the page settings reply into the PageStyles preferences, then calls navigateToPage with
 * the static page fields that openPage set.
 */
public void savePageStyles(JSONObject jobj) {
        try {
            SharedPreferences sharedpreferences = getActivity().getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            // Clearing first means a reply without some style leaves that key absent or empty,
            // rather than keeping the previous page's value.
            editor.clear();
            editor.commit();
            JSONArray jarray = jobj.getJSONArray("GetPageSettingsDetails");
            if(jarray.length()!=0) {
                // Each entry writes the same 17 keys, so with several entries the last one's
                // values win.
                for (int i = 0; i < jarray.length(); i++) {
                    JSONObject job = jarray.getJSONObject(i);
                    // Each style is stored under its JSON name with a "PageStyles" prefix. A
                    // missing key or JSON null becomes "".
                    if (!job.isNull("BackgroundColor")) {
                        editor.putString("PageStylesBackgroundColor", job.getString("BackgroundColor"));
                    } else {
                        editor.putString("PageStylesBackgroundColor", "");
                    }
                    if (!job.isNull("BackgroundImageUrl")) {
                        editor.putString("PageStylesBackgroundImageUrl", job.getString("BackgroundImageUrl"));
                    } else {
                        editor.putString("PageStylesBackgroundImageUrl", "");
                    }
                    if (!job.isNull("BodyFont")) {
                        editor.putString("PageStylesBodyFont", job.getString("BodyFont"));
                    } else {
                        editor.putString("PageStylesBodyFont", "");
                    }
                    if (!job.isNull("BodyTextColor")) {
                        editor.putString("PageStylesBodyTextColor", job.getString("BodyTextColor"));
                    } else {
                        editor.putString("PageStylesBodyTextColor", "");
                    }
                    if (!job.isNull("ButtonColor")) {
                        editor.putString("PageStylesButtonColor", job.getString("ButtonColor"));
                    } else {
                        editor.putString("PageStylesButtonColor", "");
                    }
                    if (!job.isNull("ButtonHighlightColor")) {
                        editor.putString("PageStylesButtonHighlightColor", job.getString("ButtonHighlightColor"));
                    } else {
                        editor.putString("PageStylesButtonHighlightColor", "");
                    }
                    if (!job.isNull("ButtonOpacity")) {
                        editor.putString("PageStylesButtonOpacity", job.getString("ButtonOpacity"));
                    } else {
                        editor.putString("PageStylesButtonOpacity", "");
                    }
                    if (!job.isNull("ButtonShadowColor")) {
                        editor.putString("PageStylesButtonShadowColor", job.getString("ButtonShadowColor"));
                    } else {
                        editor.putString("PageStylesButtonShadowColor", "");
                    }
                    if (!job.isNull("ButtonTextColor")) {
                        editor.putString("PageStylesButtonTextColor", job.getString("ButtonTextColor"));
                    } else {
                        editor.putString("PageStylesButtonTextColor", "");
                    }
                    if (!job.isNull("ButtonTextFont")) {
                        editor.putString("PageStylesButtonTextFont", job.getString("ButtonTextFont"));
                    } else {
                        editor.putString("PageStylesButtonTextFont", "");
                    }
                    if (!job.isNull("ButtonType")) {
                        editor.putString("PageStylesButtonType", job.getString("ButtonType"));
                    } else {
                        editor.putString("PageStylesButtonType", "");
                    }
                    if (!job.isNull("ShowTitle")) {
                        editor.putString("PageStylesShowTitle", job.getString("ShowTitle"));
                    } else {
                        editor.putString("PageStylesShowTitle", "");
                    }
                    if (!job.isNull("TextColor")) {
                        editor.putString("PageStylesTextColor", job.getString("TextColor"));
                    } else {
                        editor.putString("PageStylesTextColor", "");
                    }
                    if (!job.isNull("TitleBarColor")) {
                        editor.putString("PageStylesTitleBarColor", job.getString("TitleBarColor"));
                    } else {
                        editor.putString("PageStylesTitleBarColor", "");
                    }
                    if (!job.isNull("TitleBarFont")) {
                        editor.putString("PageStylesTitleBarFont", job.getString("TitleBarFont"));
                    } else {
                        editor.putString("PageStylesTitleBarFont", "");
                    }
                    if (!job.isNull("CommonSettings")) {
                        editor.putString("PageStylesCommonSettings", job.getString("CommonSettings"));
                    } else {
                        editor.putString("PageStylesCommonSettings", "");
                    }
                    if (!job.isNull("PageName")) {
                        editor.putString("PageStylesPageName", job.getString("PageName"));
                    } else {
                        editor.putString("PageStylesPageName", "");
                    }
                }
                editor.commit();
            } else {
                // An empty list sets all 17 keys to "", so readers find each key present with an
                // empty value.
                editor.putString("PageStylesBackgroundColor", "");
                editor.putString("PageStylesBackgroundImageUrl", "");
                editor.putString("PageStylesBodyFont", "");
                editor.putString("PageStylesBodyTextColor", "");
                editor.putString("PageStylesButtonColor", "");
                editor.putString("PageStylesButtonHighlightColor", "");
                editor.putString("PageStylesButtonOpacity", "");
                editor.putString("PageStylesButtonShadowColor", "");
                editor.putString("PageStylesButtonTextColor", "");
                editor.putString("PageStylesButtonTextFont", "");
                editor.putString("PageStylesButtonType", "");
                editor.putString("PageStylesShowTitle", "");
                editor.putString("PageStylesTextColor", "");
                editor.putString("PageStylesTitleBarColor", "");
                editor.putString("PageStylesTitleBarFont", "");
                editor.putString("PageStylesCommonSettings", "");
                editor.putString("PageStylesPageName", "");
            }
            // Styles are stored before the screen opens, so the launched activity can read
            // PageStyles for this page.
            navigateToPage(pageContent, pageType, pageId, pageItemType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

/**
 * Takes the restaurant address from the reply into locationAddress, then requests page settings so
 * navigation continues.
 */
public void saveRestaurantLocation(JSONObject jobj){
        String str_city="",str_line1="",str_state="",str_zip="";

        try {
            JSONArray jarray = jobj.getJSONArray("AppLocationsList");
            if(jarray.length()!=0) {
                for (int i = 0; i < jarray.length(); i++) {
                    JSONObject job = jarray.getJSONObject(i);
                    // Every entry must carry an Address object; if one is missing, JSONException
                    // skips the rest, including the page settings request.
                    JSONObject job1 = job.getJSONObject("Address");
                    if (!job1.isNull("City")) {
                        str_city = job1.getString("City");
                    } else {
                        str_city = "";
                    }
                    if (!job1.isNull("Line1")) {
                        str_line1 = job1.getString("Line1");
                    } else {
                        str_line1 = "";
                    }
                    if (!job1.isNull("State")) {
                        str_state = job1.getString("State");
                    } else {
                        str_state = "";
                    }
                    if (!job1.isNull("Zip")) {
                        str_zip = job1.getString("Zip");
                    } else {
                        str_zip = "";
                    }
                }
                // Only the last entry's address is used, joined with bare commas. For example
                // Line1 "A", City "B", State "C", Zip "D" gives "A,B,C,D", and a null City gives
                // "A,,C,D".
                locationAddress = str_line1+","+str_city+","+str_state+","+str_zip;
            }
            requestPageSettings();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

/**
 * Sends each server reply to its handler by the key given when the request was sent, compared
 * ignoring case. Unknown keys are ignored, and any exception a handler throws is printed and
 * swallowed.
 */
public ResponseListener serviceCallback = new ResponseListener() {
    @Override
    public void onResponse(JSONObject response, String mServiceKey) {
        try {
            // Only GetMenuColorsByAppId and RestaurantLocationAddressByLocationId lead to another
            // request. The page-settings key opens the page; the pickup key only stores order-type
            // state.
            if(mServiceKey.equalsIgnoreCase("GetMenuColorsByAppId")){
                saveMenuColors(response);
            } else if (mServiceKey.equalsIgnoreCase("GetPageSettingsByPageType")){
                savePageStyles(response);
            } else if(mServiceKey.equalsIgnoreCase("RestaurantLocationAddressByLocationId")){
                saveRestaurantLocation(response);
            } else if (mServiceKey.equalsIgnoreCase("GetAdvancedPickupSettingsByLocationId")){
                applyPickupSettings(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError() {
    }

};
    /**
     * getPackageInfo throws NameNotFoundException for a package that is not on the device; that
     * case is turned into false.
     */
    public final boolean isPackageInstalled(String packagename) {
        PackageManager packageManager = getActivity().getPackageManager();
        try {
            // returns true if the package is found on the device, false otherwise
            packageManager.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException ex) {
            return false;
        }
    }

    /**
     * Opens the screen for a page. Branches are tested top to bottom and the first match wins, so
     * order matters. For example, "Menu" is checked after the OrderType branch, so a Menu entry
     * whose Type is OrderType opens an ordering screen. pageName, userId and the other identity
     * values come from the static fields, not from parameters.
     */
    public final void navigateToPage(String pageContent, String pageType, String pageId, String pageItemType) {
        // The progress HUD is dismissed first, so it is gone whichever branch runs, including the
        // ones that open no screen.
        AppController.dismissProgressHud();
        if (pageType.equalsIgnoreCase("Surveys")) {
            Intent ik = new Intent(getActivity(), SurveysList.class);
            ik.putExtra("CompanyName", (String) null);
            ik.putExtra("EMPLOYEEUSERID", (String) null);
            ik.putExtra("EMPLOYEENAME", (String) null);
            ik.putExtra("EMPLOYEEMAILID", (String) null);
            ik.putExtra("UserEmail", userEmail);
            ik.putExtra("UserId", userId);
            ik.putExtra("FirstName", firstName);
            ik.putExtra("LastName", lastName);
            ik.putExtra("Logo", (String) null);
            ik.putExtra("AddressId", (String) null);
            ik.putExtra("KEY_COMPANYID", (String) null);
            ik.putExtra("PAGECONTENT", pageContent);
            ik.putExtra("PageName", pageName);
            ik.putExtra("AppName", appName);
            ik.putExtra("PageId", pageId);
            startActivity(ik);
        } else if (pageType.equalsIgnoreCase("Our Locations")) {
            Intent intent = new Intent(getActivity(), CustomApp_Home.class);
            intent.putExtra("KEY_DUMMY", "Search Locations");
            startActivity(intent);
        } else if (pageType.equalsIgnoreCase("Hours")) {
            Intent ik = new Intent(getActivity(), HoursActivity.class);
            ik.putExtra("CompanyName", (String) null);
            ik.putExtra("EMPLOYEEUSERID", (String) null);
            ik.putExtra("EMPLOYEENAME", (String) null);
            ik.putExtra("EMPLOYEEMAILID", (String) null);
            ik.putExtra("UserId", userId);
            ik.putExtra("FirstName", firstName);
            ik.putExtra("UserEmail", userEmail);
            ik.putExtra("LastName", lastName);
            ik.putExtra("Logo", (String) null);
            ik.putExtra("AddressId", (String) null);
            ik.putExtra("KEY_COMPANYID", (String) null);
            ik.putExtra("UserEmail", userEmail);
            ik.putExtra("PageName", pageName);
            ik.putExtra("AppName", appName);
            ik.putExtra("PageId", pageId);
            startActivity(ik);
        } else if (pageType.equalsIgnoreCase("About")) {
            Intent i = new Intent(getActivity(), AboutUs.class);
            i.putExtra("CompanyName", (String) null);
            i.putExtra("EMPLOYEEUSERID", (String) null);
            i.putExtra("EMPLOYEENAME", (String) null);
            i.putExtra("EMPLOYEEMAILID", (String) null);
            i.putExtra("UserId", userId);
            i.putExtra("FirstName", firstName);
            i.putExtra("UserEmail", userEmail);
            i.putExtra("LastName", lastName);
            i.putExtra("Logo", (String) null);
            i.putExtra("AddressId", (String) null);
            i.putExtra("KEY_COMPANYID", (String) null);
            i.putExtra("PAGECONTENT", pageContent);
            i.putExtra("PageName", pageName);
            i.putExtra("AppName", appName);
            i.putExtra("PageId", pageId);
            startActivity(i);
        } else if (pageType.equalsIgnoreCase("Careers")) {
            Intent intent = new Intent(getActivity(), RestaurantCareers.class);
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
            startActivity(intent);
        } else if (pageType.equalsIgnoreCase("Preferences")) {
            Intent intent = new Intent(getActivity(), Preferences.class);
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
            startActivity(intent);
        } else if (pageType.equalsIgnoreCase("Directions")) {
            if (isPackageInstalled("com.google.android.apps.maps")) {
                try {
                    requestLocationPermission();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ToastHelper.show(getActivity(), "Google maps app is not installed in your device.", fontStyle);
            }
        }
        else if (pageType.equalsIgnoreCase("Videos")) {
            Intent intent = new Intent(getActivity(), VideoActivity.class);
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
            startActivity(intent);
        } else if (pageType.equalsIgnoreCase("Order Pickup")) {
            // MenuOrderType is cleared and committed, then set to "Pickup" and committed again, so
            // afterwards it holds only that one key.
            SharedPreferences sp = getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.clear();
            edit.commit();
            edit.putString("OrderType", "Pickup");
            edit.commit();
            // Menu screen choice: Grid or Lists opens MenuListsActivityOrder, GridWithoutListNames
            // opens MenuGridOrderActivity, and anything else, including an empty theme, opens
            // FoodOrdering.
            SharedPreferences sr=getActivity().getSharedPreferences("MenuColorssettings1",Context.MODE_PRIVATE);
            String menuTheme = sr.getString("MenuTheme","");
            if (menuTheme.equalsIgnoreCase("Grid")
                        || menuTheme.equalsIgnoreCase("Lists")) {
                Intent menu = new Intent(getActivity(), MenuListsActivityOrder.class);
                menu.putExtra("CompanyName", (String) null);
                menu.putExtra("EMPLOYEEUSERID", (String) null);
                menu.putExtra("EMPLOYEENAME", (String) null);
                menu.putExtra("EMPLOYEEMAILID", (String) null);
                menu.putExtra("UserId", userId);
                menu.putExtra("FirstName", firstName);
                menu.putExtra("UserEmail", userEmail);
                menu.putExtra("LastName", lastName);
                menu.putExtra("Logo", (String) null);
                menu.putExtra("AddressId", (String) null);
                menu.putExtra("KEY_COMPANYID", (String) null);
                menu.putExtra("PageName", pageName);
                menu.putExtra("AppId", appId);
                menu.putExtra("LocationId", restaurantLocationId);
                startActivity(menu);

            } else if (menuTheme.equalsIgnoreCase("GridWithoutListNames")) {
                Intent menu = new Intent(getActivity(), MenuGridOrderActivity.class);
                menu.putExtra("CompanyName", (String) null);
                menu.putExtra("EMPLOYEEUSERID", (String) null);
                menu.putExtra("EMPLOYEENAME", (String) null);
                menu.putExtra("EMPLOYEEMAILID", (String) null);
                menu.putExtra("UserId", userId);
                menu.putExtra("FirstName", firstName);
                menu.putExtra("UserEmail", userEmail);
                menu.putExtra("LastName", lastName);
                menu.putExtra("Logo", (String) null);
                menu.putExtra("AddressId", (String) null);
                menu.putExtra("KEY_COMPANYID", (String) null);
                menu.putExtra("PageName", pageName);
                menu.putExtra("AppId", appId);
                menu.putExtra("LocationId", restaurantLocationId);
                startActivity(menu);
            } else {
                Intent menu = new Intent(getActivity(), FoodOrdering.class);
                menu.putExtra("CompanyName", (String) null);
                menu.putExtra("EMPLOYEEUSERID", (String) null);
                menu.putExtra("EMPLOYEENAME", (String) null);
                menu.putExtra("EMPLOYEEMAILID", (String) null);
                menu.putExtra("UserId", userId);
                menu.putExtra("FirstName", firstName);
                menu.putExtra("UserEmail", userEmail);
                menu.putExtra("LastName", lastName);
                menu.putExtra("Logo", (String) null);
                menu.putExtra("AddressId", (String) null);
                menu.putExtra("KEY_COMPANYID", (String) null);
                menu.putExtra("PageName", pageName);
                menu.putExtra("AppId", appId);
                menu.putExtra("LocationId", restaurantLocationId);
                startActivity(menu);
            }

        } else if (pageType.equalsIgnoreCase("Order Delivery")) {
            // ORDERTYPE and the AppSettings order-type name and id are reset each time a delivery
            // page opens, before MenuOrderType is set to Delivery.
            SharedPreferences sp = getActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("ORDERTYPE", "");
            edit.apply();
            AppSettings.orderTypeName = null;
            AppSettings.orderTypeId = null;

            SharedPreferences sp1 = getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit1 = sp1.edit();
            edit1.clear();
            edit1.commit();
            edit1.putString("OrderType", "Delivery");
            edit1.commit();
            SharedPreferences sr=getActivity().getSharedPreferences("MenuColorssettings1",Context.MODE_PRIVATE);
            String menuTheme = sr.getString("MenuTheme","");

            if (menuTheme.equalsIgnoreCase("Grid")
                    || menuTheme.equalsIgnoreCase("Lists")) {
                Intent menu = new Intent(getActivity(), MenuListsActivityOrder.class);
                menu.putExtra("CompanyName", (String) null);
                menu.putExtra("EMPLOYEEUSERID", (String) null);
                menu.putExtra("EMPLOYEENAME", (String) null);
                menu.putExtra("EMPLOYEEMAILID", (String) null);
                menu.putExtra("UserId", userId);
                menu.putExtra("FirstName", firstName);
                menu.putExtra("UserEmail", userEmail);
                menu.putExtra("LastName", lastName);
                menu.putExtra("Logo", (String) null);
                menu.putExtra("AddressId", (String) null);
                menu.putExtra("KEY_COMPANYID", (String) null);
                menu.putExtra("PageName", pageName);
                menu.putExtra("AppId", appId);
                menu.putExtra("LocationId", restaurantLocationId);
                startActivity(menu);

            } else if (menuTheme.equalsIgnoreCase("GridWithoutListNames")) {
                Intent menu = new Intent(getActivity(), MenuGridOrderActivity.class);
                menu.putExtra("CompanyName", (String) null);
                menu.putExtra("EMPLOYEEUSERID", (String) null);
                menu.putExtra("EMPLOYEENAME", (String) null);
                menu.putExtra("EMPLOYEEMAILID", (String) null);
                menu.putExtra("UserId", userId);
                menu.putExtra("FirstName", firstName);
                menu.putExtra("UserEmail", userEmail);
                menu.putExtra("LastName", lastName);
                menu.putExtra("Logo", (String) null);
                menu.putExtra("AddressId", (String) null);
                menu.putExtra("KEY_COMPANYID", (String) null);
                menu.putExtra("PageName", pageName);
                menu.putExtra("AppId", appId);
                menu.putExtra("LocationId", restaurantLocationId);
                startActivity(menu);

            } else {
                Intent menu = new Intent(getActivity(), FoodOrdering.class);
                menu.putExtra("CompanyName", (String) null);
                menu.putExtra("EMPLOYEEUSERID", (String) null);
                menu.putExtra("EMPLOYEENAME", (String) null);
                menu.putExtra("EMPLOYEEMAILID", (String) null);
                menu.putExtra("UserId", userId);
                menu.putExtra("FirstName", firstName);
                menu.putExtra("UserEmail", userEmail);
                menu.putExtra("LastName", lastName);
                menu.putExtra("Logo", (String) null);
                menu.putExtra("AddressId", (String) null);
                menu.putExtra("KEY_COMPANYID", (String) null);
                menu.putExtra("PageName", pageName);
                menu.putExtra("AppId", appId);
                menu.putExtra("LocationId", restaurantLocationId);
                startActivity(menu);
            }

        } else if ((pageType.equalsIgnoreCase("CurbSide") || pageType.equalsIgnoreCase("Inside the Restaurant")
                || pageType.equalsIgnoreCase("Drive Thru") || pageType.equalsIgnoreCase("Hotel Room")
                || pageType.equalsIgnoreCase("Theater Seat") || pageType.equalsIgnoreCase("Stadium Seat")
                || pageType.equalsIgnoreCase("Landmark") || pageType.equalsIgnoreCase("On-Premise Delivery"))
                && pageItemType.equalsIgnoreCase("OrderType")) {
            SharedPreferences sp = getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.clear();
            edit.commit();
            edit.putString("OrderType", "Pickup");
            edit.commit();
            SharedPreferences sr=getActivity().getSharedPreferences("MenuColorssettings1",Context.MODE_PRIVATE);
            String menuTheme = sr.getString("MenuTheme","");
            if (menuTheme.equalsIgnoreCase("Grid")
                    || menuTheme.equalsIgnoreCase("Lists")) {
                Intent menu = new Intent(getActivity(), MenuListsActivityOrder.class);
                menu.putExtra("CompanyName", (String) null);
                menu.putExtra("EMPLOYEEUSERID", (String) null);
                menu.putExtra("EMPLOYEENAME", (String) null);
                menu.putExtra("EMPLOYEEMAILID", (String) null);
                menu.putExtra("UserId", userId);
                menu.putExtra("FirstName", firstName);
                menu.putExtra("UserEmail", userEmail);
                menu.putExtra("LastName", lastName);
                menu.putExtra("Logo", (String) null);
                menu.putExtra("AddressId", (String) null);
                menu.putExtra("KEY_COMPANYID", (String) null);
                menu.putExtra("PageName", pageName);
                menu.putExtra("AppId", appId);
                menu.putExtra("LocationId", restaurantLocationId);
                startActivity(menu);

            } else if (menuTheme.equalsIgnoreCase("GridWithoutListNames")) {
                Intent menu = new Intent(getActivity(), MenuGridOrderActivity.class);
                menu.putExtra("CompanyName", (String) null);
                menu.putExtra("EMPLOYEEUSERID", (String) null);
                menu.putExtra("EMPLOYEENAME", (String) null);
                menu.putExtra("EMPLOYEEMAILID", (String) null);
                menu.putExtra("UserId", userId);
                menu.putExtra("FirstName", firstName);
                menu.putExtra("UserEmail", userEmail);
                menu.putExtra("LastName", lastName);
                menu.putExtra("Logo", (String) null);
                menu.putExtra("AddressId", (String) null);
                menu.putExtra("KEY_COMPANYID", (String) null);
                menu.putExtra("PageName", pageName);
                menu.putExtra("AppId", appId);
                menu.putExtra("LocationId", restaurantLocationId);
                startActivity(menu);
            } else {
                Intent menu = new Intent(getActivity(), FoodOrdering.class);
                menu.putExtra("CompanyName", (String) null);
                menu.putExtra("EMPLOYEEUSERID", (String) null);
                menu.putExtra("EMPLOYEENAME", (String) null);
                menu.putExtra("EMPLOYEEMAILID", (String) null);
                menu.putExtra("UserId", userId);
                menu.putExtra("FirstName", firstName);
                menu.putExtra("UserEmail", userEmail);
                menu.putExtra("LastName", lastName);
                menu.putExtra("Logo", (String) null);
                menu.putExtra("AddressId", (String) null);
                menu.putExtra("KEY_COMPANYID", (String) null);
                menu.putExtra("PageName", pageName);
                menu.putExtra("AppId", appId);
                menu.putExtra("LocationId", restaurantLocationId);
                startActivity(menu);
            }

        }
        else if (pageType.equalsIgnoreCase("Order")) {
            // A plain Order page leaves OrderType empty, unlike the pickup and delivery branches.
            SharedPreferences sp = getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.clear();
            edit.commit();
            edit.putString("OrderType", "");
            edit.commit();
            SharedPreferences sr=getActivity().getSharedPreferences("MenuColorssettings1",Context.MODE_PRIVATE);
            String menuTheme = sr.getString("MenuTheme","");

            if (menuTheme.equalsIgnoreCase("Grid")
                    || menuTheme.equalsIgnoreCase("Lists")) {
                Intent menu = new Intent(getActivity(), MenuListsActivityOrder.class);
                menu.putExtra("CompanyName", (String) null);
                menu.putExtra("EMPLOYEEUSERID", (String) null);
                menu.putExtra("EMPLOYEENAME", (String) null);
                menu.putExtra("EMPLOYEEMAILID", (String) null);
                menu.putExtra("UserId", userId);
                menu.putExtra("FirstName", firstName);
                menu.putExtra("UserEmail", userEmail);
                menu.putExtra("LastName", lastName);
                menu.putExtra("Logo", (String) null);
                menu.putExtra("AddressId", (String) null);
                menu.putExtra("KEY_COMPANYID", (String) null);
                menu.putExtra("PageName", pageName);
                menu.putExtra("AppId", appId);
                menu.putExtra("LocationId", restaurantLocationId);
                startActivity(menu);

            } else if (menuTheme.equalsIgnoreCase("GridWithoutListNames")) {
                Intent menu = new Intent(getActivity(), MenuGridOrderActivity.class);
                menu.putExtra("CompanyName", (String) null);
                menu.putExtra("EMPLOYEEUSERID", (String) null);
                menu.putExtra("EMPLOYEENAME", (String) null);
                menu.putExtra("EMPLOYEEMAILID", (String) null);
                menu.putExtra("UserId", userId);
                menu.putExtra("FirstName", firstName);
                menu.putExtra("UserEmail", userEmail);
                menu.putExtra("LastName", lastName);
                menu.putExtra("Logo", (String) null);
                menu.putExtra("AddressId", (String) null);
                menu.putExtra("KEY_COMPANYID", (String) null);
                menu.putExtra("PageName", pageName);
                menu.putExtra("AppId", appId);
                menu.putExtra("LocationId", restaurantLocationId);
                startActivity(menu);

            } else {
                Intent menu = new Intent(getActivity(), FoodOrdering.class);
                menu.putExtra("CompanyName", (String) null);
                menu.putExtra("EMPLOYEEUSERID", (String) null);
                menu.putExtra("EMPLOYEENAME", (String) null);
                menu.putExtra("EMPLOYEEMAILID", (String) null);
                menu.putExtra("UserId", userId);
                menu.putExtra("FirstName", firstName);
                menu.putExtra("UserEmail", userEmail);
                menu.putExtra("LastName", lastName);
                menu.putExtra("Logo", (String) null);
                menu.putExtra("AddressId", (String) null);
                menu.putExtra("KEY_COMPANYID", (String) null);
                menu.putExtra("PageName", pageName);
                menu.putExtra("AppId", appId);
                menu.putExtra("LocationId", restaurantLocationId);
                startActivity(menu);
            }

        } else if (pageItemType.equalsIgnoreCase("OrderType")) {
            SharedPreferences sp = getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.clear();
            edit.commit();
            edit.putString("OrderType", "Pickup");
            edit.commit();
            SharedPreferences sr=getActivity().getSharedPreferences("MenuColorssettings1",Context.MODE_PRIVATE);
            String menuTheme = sr.getString("MenuTheme","");

            if (menuTheme.equalsIgnoreCase("Grid")
                    || menuTheme.equalsIgnoreCase("Lists")) {
                Intent menu = new Intent(getActivity(), MenuListsActivityOrder.class);
                menu.putExtra("CompanyName", (String) null);
                menu.putExtra("EMPLOYEEUSERID", (String) null);
                menu.putExtra("EMPLOYEENAME", (String) null);
                menu.putExtra("EMPLOYEEMAILID", (String) null);
                menu.putExtra("UserId", userId);
                menu.putExtra("FirstName", firstName);
                menu.putExtra("UserEmail", userEmail);
                menu.putExtra("LastName", lastName);
                menu.putExtra("Logo", (String) null);
                menu.putExtra("AddressId", (String) null);
                menu.putExtra("KEY_COMPANYID", (String) null);
                menu.putExtra("PageName", pageName);
                menu.putExtra("AppId", appId);
                menu.putExtra("LocationId", restaurantLocationId);
                startActivity(menu);

            } else if (menuTheme.equalsIgnoreCase("GridWithoutListNames")) {
                Intent menu = new Intent(getActivity(), MenuGridOrderActivity.class);
                menu.putExtra("CompanyName", (String) null);
                menu.putExtra("EMPLOYEEUSERID", (String) null);
                menu.putExtra("EMPLOYEENAME", (String) null);
                menu.putExtra("EMPLOYEEMAILID", (String) null);
                menu.putExtra("UserId", userId);
                menu.putExtra("FirstName", firstName);
                menu.putExtra("UserEmail", userEmail);
                menu.putExtra("LastName", lastName);
                menu.putExtra("Logo", (String) null);
                menu.putExtra("AddressId", (String) null);
                menu.putExtra("KEY_COMPANYID", (String) null);
                menu.putExtra("PageName", pageName);
                menu.putExtra("AppId", appId);
                menu.putExtra("LocationId", restaurantLocationId);
                startActivity(menu);

            } else {
                Intent menu = new Intent(getActivity(), FoodOrdering.class);
                menu.putExtra("CompanyName", (String) null);
                menu.putExtra("EMPLOYEEUSERID", (String) null);
                menu.putExtra("EMPLOYEENAME", (String) null);
                menu.putExtra("EMPLOYEEMAILID", (String) null);
                menu.putExtra("UserId", userId);
                menu.putExtra("FirstName", firstName);
                menu.putExtra("UserEmail", userEmail);
                menu.putExtra("LastName", lastName);
                menu.putExtra("Logo", (String) null);
                menu.putExtra("AddressId", (String) null);
                menu.putExtra("KEY_COMPANYID", (String) null);
                menu.putExtra("PageName", pageName);
                menu.putExtra("AppId", appId);
                menu.putExtra("LocationId", restaurantLocationId);
                startActivity(menu);
            }
        } else if (pageType.equalsIgnoreCase("Menu")) {
            // Menu pages use their own set of screens: MenuListsActivity,
            // MenuGridOrderMenuActivity or MenuActivity, chosen by the same MenuTheme values as
            // the ordering branches.
            SharedPreferences sr = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            String menuTheme = sr.getString("MenuTheme", "");
            if (menuTheme.equalsIgnoreCase("Grid")
                    || menuTheme.equalsIgnoreCase("Lists")) {
                Intent menu = new Intent(getActivity(), MenuListsActivity.class);
                menu.putExtra("CompanyName", (String) null);
                menu.putExtra("EMPLOYEEUSERID", (String) null);
                menu.putExtra("EMPLOYEENAME", (String) null);
                menu.putExtra("EMPLOYEEMAILID", (String) null);
                menu.putExtra("UserId", userId);
                menu.putExtra("FirstName", firstName);
                menu.putExtra("UserEmail", userEmail);
                menu.putExtra("LastName", lastName);
                menu.putExtra("Logo", (String) null);
                menu.putExtra("AddressId", (String) null);
                menu.putExtra("KEY_COMPANYID", (String) null);
                menu.putExtra("PageName", pageName);
                menu.putExtra("AppId", appId);
                menu.putExtra("LocationId", restaurantLocationId);
                startActivity(menu);
            }
            else if (menuTheme.equalsIgnoreCase("GridWithoutListNames")) {
                Intent menu = new Intent(getActivity(), MenuGridOrderMenuActivity.class);
                menu.putExtra("CompanyName", (String) null);
                menu.putExtra("EMPLOYEEUSERID", (String) null);
                menu.putExtra("EMPLOYEENAME", (String) null);
                menu.putExtra("EMPLOYEEMAILID", (String) null);
                menu.putExtra("UserId", userId);
                menu.putExtra("FirstName", firstName);
                menu.putExtra("UserEmail", userEmail);
                menu.putExtra("LastName", lastName);
                menu.putExtra("Logo", (String) null);
                menu.putExtra("AddressId", (String) null);
                menu.putExtra("KEY_COMPANYID", (String) null);
                menu.putExtra("PageName", pageName);
                menu.putExtra("AppId", appId);
                menu.putExtra("LocationId", restaurantLocationId);
                startActivity(menu);
            }
            else {
                Intent menu = new Intent(getActivity(), MenuActivity.class);
                menu.putExtra("CompanyName", (String) null);
                menu.putExtra("EMPLOYEEUSERID", (String) null);
                menu.putExtra("EMPLOYEENAME", (String) null);
                menu.putExtra("EMPLOYEEMAILID", (String) null);
                menu.putExtra("UserId", userId);
                menu.putExtra("FirstName", firstName);
                menu.putExtra("UserEmail", userEmail);
                menu.putExtra("LastName", lastName);
                menu.putExtra("Logo", (String) null);
                menu.putExtra("AddressId", (String) null);
                menu.putExtra("KEY_COMPANYID", (String) null);
                menu.putExtra("PageName", pageName);
                menu.putExtra("AppId", appId);
                menu.putExtra("LocationId", restaurantLocationId);
                startActivity(menu);
            }
        } else if (pageType.equalsIgnoreCase("Reserve Table")) {
            Intent intent = new Intent(getActivity(), TableListActivity.class);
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
            // Reserve Table and the default page screen are the only ones here that get the
            // bgColor extra.
            intent.putExtra("bgColor", backgroundColor);
            intent.putExtra("LocationId", restaurantLocationId);
            startActivity(intent);
        } else if (pageType.equalsIgnoreCase("Talk")) {
            Intent intent = new Intent(getActivity(), TalkActivity.class);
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
            intent.putExtra("LocationId", restaurantLocationId);
            startActivity(intent);

        } else if (pageType.equalsIgnoreCase("Photos")) {
            Intent intent = new Intent(getActivity(), ImageActivity.class);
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
            intent.putExtra("LocationId", restaurantLocationId);
            startActivity(intent);

        } else if (pageType.equalsIgnoreCase("Contact")) {
            Intent intent = new Intent(getActivity(), ContactUs.class);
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
            intent.putExtra("LocationId", restaurantLocationId);
            startActivity(intent);

        } else if (pageType.equalsIgnoreCase("Email Club")) {
            Intent intent = new Intent(getActivity(), EmailClub.class);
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
            intent.putExtra("LocationId", restaurantLocationId);
            startActivity(intent);
        } else if (pageType.equalsIgnoreCase("Text Club")) {
            Intent intent = new Intent(getActivity(), TextClub.class);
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
            intent.putExtra("LocationId", restaurantLocationId);
            startActivity(intent);
        } else if (pageType.equalsIgnoreCase("Events")) {
            Intent intent = new Intent(getActivity(), EventActivity.class);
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
            intent.putExtra("LocationId", restaurantLocationId);
            startActivity(intent);
        } else if (pageType.equalsIgnoreCase("Notifications")) {
            Intent intent = new Intent(getActivity(), NotificationList.class);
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
            intent.putExtra("LocationId", restaurantLocationId);
            startActivity(intent);
        } else if (pageType.equalsIgnoreCase("RSSFeed")) {
            Intent intent = new Intent(getActivity(), RssActivity.class);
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
            intent.putExtra("LocationId", restaurantLocationId);
            startActivity(intent);
        }
        else if (pageContent.contains(companyProductsMarker)
                && pageType.equalsIgnoreCase("Html")) {
            Intent intent = new Intent(getActivity(), BusinessProducts.class);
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
            intent.putExtra("LocationId", restaurantLocationId);
            startActivity(intent);
        } else if (pageType.equalsIgnoreCase("Get Your Own App")) {
            Intent intent = new Intent(getActivity(), GetMyOwnMobileApp.class);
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
            intent.putExtra("LocationId", restaurantLocationId);
            startActivity(intent);
        } else if (pageContent.contains(companyServicesMarker)
                && pageType.equalsIgnoreCase("Html")) {
            Intent intent = new Intent(getActivity(), CompanyServices.class);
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
            intent.putExtra("LocationId", restaurantLocationId);
            startActivity(intent);
        } else if (pageType.equalsIgnoreCase("Coupons")
                || pageType.equalsIgnoreCase("Special Offers")) {
            Intent intent = new Intent(getActivity(), CompanyCoupons.class);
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
            // Coupons and Special Offers share one screen, so the page type is passed for it to
            // tell them apart.
            intent.putExtra("PageType", pageType);
            intent.putExtra("PageName", pageName);
            intent.putExtra("AppId", appId);
            intent.putExtra("AppName", appName);
            intent.putExtra("LocationId", restaurantLocationId);
            startActivity(intent);
        }else if (pageType.equalsIgnoreCase("Re-Order")) {
            Intent intent1 = new Intent(getActivity(), CustomApp_Home.class);
            intent1.putExtra("KEY_DUMMY","My Orders");
            startActivity(intent1);
        } else if (pageType.equalsIgnoreCase("Loyalty")) {
            SharedPreferences sp = getActivity().getSharedPreferences("POINTSORMUNCHIES", Context.MODE_PRIVATE);
            // Both flags default to "NO". Points takes precedence: POINTS "YES" opens Points even
            // when MUNCHIES is also "YES". Any other mix, such as POINTS "" with MUNCHIES "NO",
            // opens nothing.
            String points=sp.getString("POINTS","NO");
            String munchies=sp.getString("MUNCHIES","NO");
            if(points.equalsIgnoreCase("NO")&&munchies.equalsIgnoreCase("NO")){
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("Loyalty not activated for this location");
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The OK handler sets the adapter's static autoFont flag before closing
                        // the dialog, as the permission callbacks and onStart also do.
                        PageListAdapter.autoFont=true;
                        dialog.cancel();
                    }
                });
                // The dialog is shown before its views are looked up, because AlertDialog creates
                // its message view and buttons only when shown.
                AlertDialog d=builder.create();
                d.show();
                TextView textView = (TextView) d.findViewById(android.R.id.message);
                Button btnNegative = d.getButton(DialogInterface.BUTTON_NEGATIVE);
                Button btnPositive = d.getButton(DialogInterface.BUTTON_POSITIVE);
                // getDimension returns pixels, and dividing by density turns the value back into
                // dp before setTextSize reads it as sp. For example 16dp at density 2.0 is 32px,
                // and 32 / 2.0 gives 16; the int cast drops any fraction.
                btnNegative.setTextSize((int) (getActivity().getResources().getDimension(caltaDex.BusinessApp.UI.SoulWaffle.R.dimen.alertdialog_buttons_text_size) / getActivity().getResources().getDisplayMetrics().density));
                btnPositive.setTextSize((int) (getActivity().getResources().getDimension(caltaDex.BusinessApp.UI.SoulWaffle.R.dimen.alertdialog_buttons_text_size) / getActivity().getResources().getDisplayMetrics().density));
                textView.setTextSize((int) (getActivity().getResources().getDimension(caltaDex.BusinessApp.UI.SoulWaffle.R.dimen.alertdialog_message_text_size) / getActivity().getResources().getDisplayMetrics().density));
                // Eight font names map to asset files. Any other non-empty name leaves fontPath
                // null, and the dialog keeps its default typeface.
                if(!fontStyle.equalsIgnoreCase("")){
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
                    if (fontPath != null) {
                        Typeface font1 = Typeface.createFromAsset(getActivity().getAssets(), fontPath);
                        btnNegative.setTypeface(font1);
                        btnPositive.setTypeface(font1);
                        textView.setTypeface(font1);
                    }
                }
            } else if(points.equalsIgnoreCase("YES")){
                Intent intent1 = new Intent(getActivity(), CustomApp_Home.class);
                intent1.putExtra("KEY_DUMMY","Points");
                startActivity(intent1);
            } else if(munchies.equalsIgnoreCase("YES")){
                Intent intent1 = new Intent(getActivity(), CustomApp_Home.class);
                intent1.putExtra("KEY_DUMMY","Munchies");
                startActivity(intent1);
            }
        }
        else if (RegexUtils.matches2("^http.*$", pageContent) ||
                pageType.equalsIgnoreCase("Facebook")
                || pageType.equalsIgnoreCase("LinkedIn")
                || pageType.equalsIgnoreCase("Youtube")
                || pageType.equalsIgnoreCase("Twitter")
                || pageType.equalsIgnoreCase("Web")
                || pageType.equalsIgnoreCase("Instagram")) {
            // Empty content shows a dialog naming the page type instead of opening an empty web
            // page.
            if (!pageContent.equalsIgnoreCase("")) {
                Intent intent = new Intent(getActivity(), SocialNetwork.class);
                intent.putExtra("PAGECONTENT", pageContent);
                intent.putExtra("CompanyName", (String) null);
                intent.putExtra("AppName", appName);
                startActivity(intent);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCancelable(true);
                builder.setMessage("Please Update your " + pageType + " Page URL in Menuly website.");
                builder.setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                AlertDialog alert11 = builder.create();
                alert11.show();
                TextView textView = (TextView) alert11.findViewById(android.R.id.message);
                Button btnNegative = alert11.getButton(DialogInterface.BUTTON_NEGATIVE);
                Button btnPositive = alert11.getButton(DialogInterface.BUTTON_POSITIVE);
                btnNegative.setTextSize((int) (getActivity().getResources().getDimension(caltaDex.BusinessApp.UI.SoulWaffle.R.dimen.alertdialog_buttons_text_size) / getActivity().getResources().getDisplayMetrics().density));
                btnPositive.setTextSize((int) (getActivity().getResources().getDimension(caltaDex.BusinessApp.UI.SoulWaffle.R.dimen.alertdialog_buttons_text_size) / getActivity().getResources().getDisplayMetrics().density));
                textView.setTextSize((int) (getActivity().getResources().getDimension(caltaDex.BusinessApp.UI.SoulWaffle.R.dimen.alertdialog_message_text_size) / getActivity().getResources().getDisplayMetrics().density));
                if (!fontStyle.equalsIgnoreCase("")) {
                    String f30 = null;
                    if (fontStyle.equalsIgnoreCase("Arial")) {
                        f30 = "fonts/arial.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                        f30 = "fonts/courier new.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                        f30 = "fonts/georgia regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                        f30 = "fonts/times new roman regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                        f30 = "fonts/Trebuchet MS.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                        f30 = "fonts/verdana regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                        f30 = "fonts/cambria.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        f30 = "fonts/franklin gothic book.ttf";
                    }
                    if (f30 != null) {
                        Typeface font1 = Typeface.createFromAsset(getActivity().getAssets(), f30);
                        btnNegative.setTypeface(font1);
                        btnPositive.setTypeface(font1);
                        textView.setTypeface(font1);
                    }
                }
            }
        } else if (PatternMatcher.matchesPattern(pageContent, Pattern.compile("^<.>\\[.*]</.>$"))
                | PatternMatcher.matchesPattern(pageContent, Pattern.compile("^\\[.*]$"))) {
            // do nothing as pagecontent contains marker
        }
        else {
            // Anything not matched above opens the default page screen with the content, styling
            // and identity extras.
            Intent intent = new Intent(getActivity(), DefualtClass.class);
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
            intent.putExtra("bgColor", backgroundColor);
            intent.putExtra("LocationId", restaurantLocationId);
            startActivity(intent);

        }
    }

    /**
     * Asks for fine-location permission through Dexter. On grant it checks the device location
     * settings against settingsRequest and hands the outcome to the success and failure listeners,
     * each given this fragment.
     */
    public final void requestLocationPermission() {
        Dexter.withActivity(getActivity())
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        PageListAdapter.autoFont=true;
                        // The flag is set before the settings check, so onPause and onResume start
                        // and stop updates from this point on.
                        permissionGranted = true;
                        Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(settingsRequest);
                        task.addOnSuccessListener(getActivity(),new PickupLocationSuccessListener(HomeFragment6.this));
                        task.addOnFailureListener(getActivity(),new LocationSettingsFailureListener2(HomeFragment6.this));
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        PageListAdapter.autoFont = true;
                        // Only a permanent denial opens the app settings page. An ordinary denial
                        // just ends the flow, and Directions can be tapped again.
                        if (response.isPermanentlyDenied()) {
                            // Open the app settings page
                            openSettings();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Continuing lets the system permission dialog appear without showing any
                        // rationale first.
                        token.continuePermissionRequest();
                    }
                })
                .check();
    }

    @Override
    public void onPause(){
        super.onPause();
        if(permissionGranted){
            removeLocationUpdates();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    public void removeLocationUpdates() {
        // The completion listener is empty, so whether removal succeeded is not checked.
        locationClient.removeLocationUpdates(locationCallback).addOnCompleteListener(getActivity(),new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (permissionGranted) {
            // Updates are delivered on the looper of the calling thread, which for onResume is the
            // main thread.
            locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
        }
    }

    // a cancelled request 100 turns the location flag off again
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100) {
            // RESULT_OK and any other result code leave the flag as it was.
            if (resultCode == Activity.RESULT_CANCELED) {
                permissionGranted = false;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onStart(){
        super.onStart();
        // Each start sets the adapter's static autoFont flag, as the permission callbacks do.
        PageListAdapter.autoFont=true;
    }

    private void openSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package name is a literal here rather than read from the context, so the settings
        // page shown is the one for that package.
        Uri uri = Uri.fromParts("package", "caltaDex.BusinessApp.UI.SoulWaffle", null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Starts a GeocodeRunnable on the UI thread for the fragment's last location. It returns early
     * when there is no location, or when both coordinates are judged empty; one empty coordinate
     * is not enough to stop it. The fragment must still be attached, since the call goes through
     * getActivity.
     */
    public static void refreshIfLocationChanged(HomeFragment6 hs){
        if(hs.lastLocation==null){
            return;
        }
        if(LatitudeChecker.isLatitudeEmpty(hs.lastLocation)&&LongitudeChecker.isLongitudeEmpty(hs.lastLocation)){
            return;
        }
        hs.getActivity().runOnUiThread(new GeocodeRunnable(hs));
    }

    /**
     * Receives the geocoded address message, and on success opens Maps with directions from the
     * device's address to the restaurant.
     */
    public class AddressHandler extends Handler {
        public AddressHandler(){
        }
        @Override
        public void handleMessage(Message message) {
            String result = "";
            // Only message code 1 carries an address bundle. Any other code sets result to null,
            // so nothing happens.
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    String wholeaddress=bundle.getString("address");
                    String city=bundle.getString("city");
                    String state=bundle.getString("state");
                    String address=bundle.getString("localaddress");
                    String zipcode=bundle.getString("zipcode");
                    String country=bundle.getString("country");
                    // Built from the local address, city, state and zip; for example "L1", "C",
                    // "S", "Z" give "L1, C, S, Z". The country value is read but not used.
                    fullAddress=address+", "+city+", "+state+", "+zipcode;
                    result=wholeaddress;
                    break;
                default:
                    result = null;
            }
            if (!TextUtils.isEmpty(result)) {
                // This exact failure text from the geocoding step shows a retry toast instead of
                // opening Maps.
                if(result.equalsIgnoreCase("Unable to get address for this lat-long.")){
                    ToastHelper.show(getActivity(),"Unable to get address, Please try again.",fontStyle);
                }else{
                    // Both addresses are percent-encoded, so commas and spaces become %2C and %20.
                    // Opening Maps this early, with locationAddress still null, would send the
                    // text "null" as the destination.
                    String url = "http://maps.google.com/maps?"+"saddr="+Uri.encode(fullAddress)+"&daddr="+Uri.encode(locationAddress)+"";
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // Setting the class name sends the view intent to that Maps activity directly,
                    // instead of letting the system offer a chooser.
                    intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    startActivity(intent);
                    // Once the directions are handed off, location updates are stopped, but only
                    // if the permission flow reached its granted branch; resuming no longer
                    // restarts them (each fix would open maps again) until Directions is tapped.
                    if(permissionGranted){
                        removeLocationUpdates();
                        permissionGranted = false;
                    }
                }
            }
        }
    }
}
