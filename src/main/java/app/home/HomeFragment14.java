/*
 * Shows the home grid of page icons and turns a tapped icon, or a page named in the fragment
 * arguments, into the matching screen. openPage finds the page in a JSON list kept in default
 * shared preferences, copies its fields into static members and starts one or two server requests.
 * responseListener routes each reply by its tag to a handler, and the handlers chain through
 * requestPageSettings and handlePageSettings to openPageActivity, which picks the activity.
 * Directions pages also ask for location permission and settings and start location updates, which
 * pause and resume with the fragment. Most state is public static, so it is shared across
 * instances and with other classes.
 */
package app.home;

import app.menu.PatternMatcher;
import app.menu.AppSettings;
import app.menu.LatitudeChecker;
import app.menu.LongitudeChecker;
import app.menu.LocationRequestUtils;
import app.menu.RegexUtils;
import app.cart.Template11Adapter;
import app.alerts.ToastHelper;
import app.mapui.IconClickListener;
import app.mapui.LoadingDialog;
import app.mapui.GridSpacingDecoration;
import network.ResponseListener;
import network.GeneralSettingsRequest;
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public class HomeFragment14 extends Fragment {

    /**
     * Read by refreshLocationIfChanged, which does nothing while it is null.
     */
    public Location lastLocation;
    /**
     * True from a granted location permission until the settings result is cancelled
     * (onActivityResult) or directions have launched (AddressHandler). onPause and onResume stop
     * and restart updates only while it is true. It is a boxed Boolean set to false in
     * onCreateView, which runs before those lifecycle calls unbox it.
     */
    public Boolean locationRequested;
    /**
     * All location objects here are created in onCreateView. openGoogleMaps checks settingsRequest
     * through settingsClient, and startLocationUpdates hands locationRequest to locationClient
     * with locationCallback as the receiver.
     */
    public SettingsClient settingsClient;
    public FusedLocationProviderClient locationClient;
    public LocationRequest locationRequest;
    public LocationSettingsRequest settingsRequest;
    public LocationCallback locationCallback;

    /**
     * Menu branding values written by handleMenuColors from the branding reply and also saved to
     * the MenuColorssettings1 preferences. Because they are static, they keep the last reply's
     * values across fragment instances.
     */
    public static String menuButtonTextColor;
    public static String menuButtonBgColor;
    public static String itemPriceColor;
    public static String itemPriceFont;
    public static String itemDivideColor;
    /**
     * Icon entries parsed from the LISTICONS preference. loadIcons replaces the list's contents
     * and hands it to the adapter, and because it is static every instance of this fragment shares
     * it.
     */
    public static ArrayList<HashMap<String,String>> iconList  = new ArrayList<>();
    public Template11Adapter adapter;
    /**
     * Street address of the device, built by AddressHandler from the resolved location and used as
     * the start point of the directions link.
     */
    public static String currentAddress;
    /**
     * Home styling values loaded from the Homesettings preferences in onCreate, defaulting to
     * empty strings. They feed the adapter, the offline dialog, toasts and the fonts of the alert
     * dialogs.
     */
    public static String fontStyle;
    public static String bgColor;
    public static String buttonShadowColor;
    public static String buttonOpacity;
    public static String buttonHighlightColor;
    public static String homeButtonTextColor;
    public static String foreColor;
    /**
     * Sent with every page-settings and branding request and passed to most launched screens as
     * the AppId extra.
     */
    public static String appId;
    public static String tabColor;
    public static String appName;
    /**
     * Both are read from the same locationid preference in onCreate. locationId goes into the
     * order-type and address requests, and savedLocationId goes into the LocationId extra of the
     * launched screens.
     */
    public static String savedLocationId;
    public static String locationId;
    public static String buttonFontStyle;
    public static String menuTheme="";
    public static String evenRowColor;
    public static String evenRowTextColor;
    public static String oddRowColor;
    public static String oddRowTextColor;
    public static String sectionBarColor;
    public static String sectionBarTextColor;
    public static String optionBgColor;
    public static String optionTextColor;
    public RecyclerView recyclerView;
    // User Details
    public static String userId;
    /**
     * The signed-in user fields are reset to null in onCreate and filled only when the sign-in
     * flag reads Usertrue. They are then copied into the extras of the launched screens, so they
     * arrive as null when no user is signed in.
     */
    public static String firstName;
    public static String lastName;
    public static String userEmail;
    /**
     * Fields of the page chosen by openPage. They carry that choice across the asynchronous
     * replies to handleOrderTypeSettings, requestPageSettings and openPageActivity. A second
     * openPage call before the chain ends therefore overwrites them for the first one.
     */
    public static String pageType;
    public static String pageName;
    public static String pageContent;
    public static String pageId;
    /**
     * Page type and page name taken from the CURRENT and CURRENT_ID arguments. onCreateView opens
     * that page at once unless the type is the literal CURRENT.
     */
    public static String currentPageName;
    public static String currentPageId;
    /**
     * When true, onCreateView opens the page named by the arguments; nothing in this class sets it
     * to false.
     */
    public boolean autoNavigate = true;
    public static String pageItemType;
    /**
     * Destination address built by handleLocationAddress as line1,city,state,zip and used as daddr
     * in the directions link that AddressHandler opens.
     */
    public String directionsAddress;

    /**
     * Rebuilds the icon grid from the LISTICONS JSON in default preferences and binds a new
     * Template11Adapter that reports taps to pageClickListener. It must run after onCreateView
     * assigns recyclerView and after onCreate loads foreColor and fontStyle. If the preference is
     * missing, Gson gets null input and returns null, so the copy step throws; the exception is
     * caught and printed, and no new adapter is set.
     */
    public void loadIcons()
    {
        try
        {
            iconList.clear();

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            Gson parser2 = new Gson();

            // The TypeToken keeps the generic element type, so each entry becomes a
            // String-to-String map with keys such as PageType, PageName, PageId, Type and
            // PageContent.
            iconList =(ArrayList<HashMap<String,String>>)
                    parser2.fromJson(preferences.getString("LISTICONS", null), new TypeToken<ArrayList<HashMap<String, String>>>() {
                    }.getType());

            ArrayList<HashMap<String,String>> tempList     = new ArrayList<>();
            ArrayList<HashMap<String,String>> tempList1     = new ArrayList<>();

            // Copies every entry into a temporary list and back into iconList; the order and
            // contents stay the same.
            for(int i=0;i<iconList.size();i++)
            {
                tempList.add(iconList.get(i));
            }

            iconList.clear();
            iconList.addAll(tempList);

            // Position 0 of this list becomes the full-width first cell set up by the span lookup
            // in onCreateView.
            adapter = new Template11Adapter(getActivity(), iconList,0,foreColor,fontStyle,pageClickListener);
            recyclerView.setAdapter(adapter);

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Handles a tap on a grid cell. Online, it reads the page type and page name from hidden text
     * views inside the tapped cell and opens that page from the home list. Offline, it shows
     * LoadingDialog, whose button retries the same tap once Internet_Service reports a connection.
     */
    public IconClickListener pageClickListener=new IconClickListener() {
        @Override
        public void onIconClick(View v, int position) {
            if (Internet_Service.isConnected)
            {

                // The Button01 text is passed as openPage's name argument, which is compared with
                // each entry's PageName, not its PageId.
                String pageType1 = ((TextView) v.findViewById(R.id.pageType1)).getText().toString();
                String pageId = ((TextView) v.findViewById(R.id.Button01)).getText().toString();
                ((TextView) v.findViewById(R.id.PageorderType)).getText().toString();
                AppSettings.instance();
                openPage(pageType1, pageId,"Home");
            }
            else
            {
                // The offline dialog uses the home styling. Its button checks
                // Internet_Service.isConnected again, so a tap while still offline leaves the
                // dialog open and does nothing else.
                LoadingDialog.show(getActivity(),fontStyle,buttonFontStyle,tabColor, homeButtonTextColor, buttonShadowColor,
                        buttonOpacity, buttonHighlightColor);
                LoadingDialog.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Internet_Service.isConnected)
                        {
                            LoadingDialog.dialog.cancel();


                            // Reads the cell again through the captured view v, so the retry opens
                            // the page that was tapped even if the dialog stayed open for a while.
                            String pageType1 = ((TextView) v.findViewById(R.id.pageType1)).getText().toString();
                            String pageId = ((TextView) v.findViewById(R.id.Button01)).getText().toString();
                            ((TextView) v.findViewById(R.id.PageorderType)).getText().toString();
                            AppSettings.instance();
                            openPage(pageType1, pageId,"Home");
                        }
                    }
                });
                // Returns true for every key, so the dialog consumes all key events; only Back has
                // an effect, and it dismisses the dialog without opening the page.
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
     * Markers searched for in the content of Html pages. openPageActivity sends Html pages that
     * contain them to the products or the services screen.
     */
    public static String companyProductsTag = "[CompanyProducts]";
    public static String companyServicesTag = "[CompanyServices]";



    /**
     * Posts LocationChangedRunnable to the UI thread when the fragment has a last location and the
     * checkers report its latitude or longitude as non-empty. With no location, nothing happens.
     * The fragment must be attached, because the post goes through getActivity().
     */
    public static void refreshLocationIfChanged(HomeFragment14 homeFragment) {
        Location lastKnownLocation = homeFragment.lastLocation;
        if (lastKnownLocation != null) {
            if (!LatitudeChecker.isLatitudeEmpty(lastKnownLocation) ||
                    !LongitudeChecker.isLongitudeEmpty(homeFragment.lastLocation)) {
                // Continue on the main thread
                homeFragment.getActivity().runOnUiThread(new LocationChangedRunnable(homeFragment));
            }
        }
    }

    /**
     * Single listener for every server reply this class requests. The second argument is the tag
     * given when the request was sent, compared case-insensitively. GetMenuColorsByAppId comes
     * from the branding request in openPage, GetPageSettingsByPageType from requestPageSettings,
     * RestaurantLocationAddressByLocationId from the Directions request, and
     * GetAdvancedPickupSettingsByLocationId from the order-type request. Unknown tags are ignored.
     * An exception from a handler is caught here, so that reply goes no further toward
     * openPageActivity.
     */
    public ResponseListener responseListener = new ResponseListener() {
        @Override
        public void onResponse(JSONObject jsonObject,String rType) {
            try {
                if (rType.equalsIgnoreCase("GetMenuColorsByAppId"))
                {
                    handleMenuColors(jsonObject);
                }else if (rType.equalsIgnoreCase("GetPageSettingsByPageType"))
                {
                    handlePageSettings(jsonObject);
                } else if(rType.equalsIgnoreCase("RestaurantLocationAddressByLocationId")){
                    handleLocationAddress(jsonObject);
                }else if (rType.equalsIgnoreCase("GetAdvancedPickupSettingsByLocationId"))
                {
                    handleOrderTypeSettings(jsonObject);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A failed request leaves the page unopened and ends the page-load state.
        @Override
        public void onError(){
            AppController.dismissProgressHud();
        }
    };
    /**
     * Empty public constructor; the framework recreates fragments through it, so the starting
     * state comes from the arguments read in onCreate.
     */
    public HomeFragment14() {}
    /**
     * Loads home styling, app ids, sign-in details and the location id from private preference
     * files into static fields before the view is built. It reads CURRENT and CURRENT_ID from the
     * arguments, so the fragment must be created with an arguments bundle.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
        currentPageName = getArguments().getString("CURRENT");
        currentPageId = getArguments().getString("CURRENT_ID");

        // Homesettings values default to empty strings, so the later equalsIgnoreCase checks on
        // fontStyle and the other fields read here never receive null from this source.
        SharedPreferences pref   = getActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        String titleStyle = pref.getString("HeaderFontStyle", "");
        buttonFontStyle = pref.getString("ButtonFontStyle", "");
        fontStyle = pref.getString("FontStyle", "");
        tabColor = pref.getString("TabColor", "");
        homeButtonTextColor = pref.getString("ButtonTextColor", "");
        String background = pref.getString("BgImage", "");
        String headerTextColor = pref.getString("HeaderTextColor", "");
        foreColor = pref.getString("ForeColor", "");
        bgColor = pref.getString("bgColor", "");
        String checkTables = pref.getString("CheckTables", "");
        String iconsEnable = pref.getString("IconsEnable", "");
        appId = pref.getString("AppId", "");
        String companyId = pref.getString("CompanyId", "");
        buttonShadowColor = pref.getString("ButtonShadowColor", "");
        buttonOpacity = pref.getString("ButtonOpacity", "");
        buttonHighlightColor = pref.getString("ButtonHighlightColor", "");
        appName = pref.getString("AppName", "");
        String themeStyle = pref.getString("ThemeStyle", "");
        String headerTitle = pref.getString("Title", "");
        String headerTagline = pref.getString("TagLine", "");

        // User Id
        userId = null;
        firstName = null;
        lastName = null;
        userEmail = null;
        // The signinval flag selects the user source. Usertrue copies the user from
        // SigninUserdetails; any other value, including Emptrue, keeps the four user fields null
        // as set just above.
        SharedPreferences emptyprefs = getActivity().getSharedPreferences("Signindetails", Context.MODE_PRIVATE);
        String ValidateEmptySignin = emptyprefs.getString("signinval", "");
        if (ValidateEmptySignin.equalsIgnoreCase("Emptrue"))
        {

        }
        else if(ValidateEmptySignin.equalsIgnoreCase("Usertrue"))
        {
            SharedPreferences prefs   =getActivity().getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE);
            userId = prefs.getString("UserId", "");
            firstName =prefs.getString("FirstName", "");
            lastName = prefs.getString("LastName", "");
            userEmail = prefs.getString("UserEmail", "");

        }
        // The location id comes from the RestaurantName&Icon file and defaults to empty; in that
        // case the order-type and address requests carry an empty LocationId.
        SharedPreferences pref1 = getActivity().getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
        savedLocationId = pref1.getString("locationid", "");
        locationId = pref1.getString("locationid", "");
    }
    /**
     * Only request code 100 is handled. A cancelled result clears locationRequested, so onResume
     * does not start updates; OK and other result codes leave the flag as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 100:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        break;
                    case Activity.RESULT_CANCELED:
                        locationRequested = false;
                        break;
                    default:
                        break;
                }
                break;
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
    /**
     * Builds the grid view, sets the toolbar title and prepares the location objects used by the
     * Directions flow. It then loads the icons and, when the arguments name a page, opens it
     * immediately from the navigation list. The toolbar is looked up in the host activity, so the
     * activity layout must contain R.id.toolbar with an R.id.Title child.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = ViewInflater.inflate(inflater,  R.layout.template11, container,false);
        int count = 0;
        String locationName="";
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        count = preferences.getInt("SEARCHCOUNT", 0);
        locationName = preferences.getString("LOCATIONNAME", "");
        // A non-empty HeaderTitle wins the title; otherwise the saved LOCATIONNAME is shown, and
        // that value may be empty.
        Toolbar toolBar = (Toolbar)getActivity().findViewById(R.id.toolbar);
        TextView title = (TextView) toolBar.findViewById(R.id.Title);
        SharedPreferences pref = getActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        String headerTitle = pref.getString("HeaderTitle", "");
        if(!TextUtils.isEmpty(headerTitle)){
            title.setText(headerTitle);
        }
        else{
            title.setText(locationName);
        }
        recyclerView          =  (RecyclerView) rootView.findViewById(R.id.recyclerlist);
        // The grid has two columns. With the span lookup below, item 0 fills a whole row and the
        // rest pair up, so five items are laid out as rows of 1, 2 and 2.
        GridLayoutManager manager   = new GridLayoutManager(getActivity(),2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The first item spans both columns
                if(position == 0)
                {
                    return 2;
                }

                return 1;
            }
        });
        recyclerView.setLayoutManager(manager);

        recyclerView.addItemDecoration(new GridSpacingDecoration(getActivity(), R.dimen.temp11_offset,"Template11"));


        // The location objects are rebuilt on every view creation, and locationRequested is reset
        // here. A recreated view therefore does not resume updates until permission is granted
        // again through openGoogleMaps.
        locationClient = new FusedLocationProviderClient(getActivity());
        settingsClient = new SettingsClient(getActivity());
        locationCallback = new LocationUpdateCallback(this);
        locationRequested = false;
        locationRequest = new LocationRequest();
        // Updates are requested every 10,000 ms and accepted as often as every 5,000 ms.
        locationRequest.setInterval(10_000L);
        locationRequest.setFastestInterval(5_000L);
        // LocationRequestUtils.setPriority returns the list that the settings request checks, and
        // the request itself is appended to that list.
        ArrayList<LocationRequest> locationRequestsList = LocationRequestUtils.setPriority(locationRequest, LocationRequest.PRIORITY_HIGH_ACCURACY);
        if (locationRequest != null) {
            locationRequestsList.add(locationRequest);
        }

        // Built once per view from the list above and reused by every Directions tap through
        // openGoogleMaps.
        settingsRequest = new LocationSettingsRequest(locationRequestsList, false, false, null);

        // The icons load before the automatic open, so the grid is filled even when another screen
        // starts right away.
        loadIcons();
        // Here currentPageName holds a page type and currentPageId is matched as a page name. For
        // example, CURRENT=Menu with CURRENT_ID=Our Menu opens that entry from
        // LISTICONSNAVIGATIONMENU.
        if(!currentPageName.equalsIgnoreCase("CURRENT")&&autoNavigate==true)
        {
            openPage(currentPageName,currentPageId,"Navigation");
        }
        return rootView;
    }

    /**
     * Looks up the page whose PageType equals type and whose PageName equals name (exact,
     * case-sensitive) in the list chosen by Mtype. It copies the page's fields into the static
     * page fields and starts the request chain that ends in openPageActivity. Mtype Navigation
     * searches LISTICONSNAVIGATIONMENU, and any other value searches LISTICONS. Menu and order
     * pages fetch order types and menu branding, Directions fetches the store address, and every
     * other page goes straight to requestPageSettings.
     */
    public void openPage(String type,String name,String Mtype) {
            // Begins the page-load state. openPageActivity ends it when the chain reaches it; a
            // failed request or a page not found ends it too.
            AppController.showProgressHud(getActivity());
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        Gson parser = new Gson();
        ArrayList<HashMap<String,String>> iconListNew ;
        String listType ="LISTICONS";
        if(Mtype.equalsIgnoreCase("Navigation"))
        {
            listType = "LISTICONSNAVIGATIONMENU";
        }
        // A missing list preference gives Gson null input, so iconListNew is null and the loop
        // throws before any request is sent.
        iconListNew=(ArrayList<HashMap<String,String>>)
                parser.fromJson(preferences.getString(listType, null), new TypeToken<ArrayList<HashMap<String, String>>>() {
                }.getType());
        // The loop writes the static page fields on every pass, so when nothing matches they still
        // hold the last entry's values; val records whether a match ended the loop.
        boolean val = false;
        for(int i=0;i<iconListNew.size();i++)
        {
            pageId = iconListNew.get(i).get("PageId");
            pageName = iconListNew.get(i).get("PageName");
            pageType = iconListNew.get(i).get("PageType");
            pageItemType = iconListNew.get(i).get("Type");
            if (pageType.equals(type) && pageName.equals(name)) {
                val = true;
                pageContent=iconListNew.get(i).get("PageContent");
                pageId = iconListNew.get(i).get("PageId");
                pageName = iconListNew.get(i).get("PageName");
                pageType = iconListNew.get(i).get("PageType");
                pageItemType = iconListNew.get(i).get("Type");
                break;
            }
        }
        // With no match, the page-load state ends and nothing opens; with a match, the page's type
        // decides which request starts the chain.
        if(val==true)
        {
            // The order and menu route also takes any entry whose Type is OrderType, such as a
            // page type of CurbSide. openPageActivity later reaches its OrderType branch with
            // freshly saved branding.
            if(pageType.equalsIgnoreCase("Menu")||pageType.equalsIgnoreCase("Order")||pageType.equalsIgnoreCase("Order Pickup")||pageType.equalsIgnoreCase("Order Delivery")||pageItemType.equalsIgnoreCase("OrderType"))
            {
                try
                {
                    // The order-type reply goes to handleOrderTypeSettings, which only stores the
                    // order type and does not continue the chain. The branding request below is
                    // the one that leads to the page opening, and this class does not order the
                    // two replies.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("LocationId", locationId);
                    jsonObject.put("Action", "GetAllOrderTypes");
                    ServiceRequest mservicerequest = new ServiceRequest();
                    mservicerequest.send(responseListener, jsonObject, "RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY", "GetAdvancedPickupSettingsByLocationId");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                try
                {
                    // Branding is requested through URL query parameters instead of a JSON body.
                    // Its tag GetMenuColorsByAppId routes the reply to handleMenuColors, which
                    // then calls requestPageSettings.
                    String action = "RestaurantAppService.svc/Json/GetMenuBrandingFeatures?" +
                            "APIKEY=YOUR_API_KEY"
                            + "&AppId=" + appId
                            + "&LocationId=" + locationId
                            + "&Platforms=CustomApp"
                            +"&ActionType=munchem";

                     GeneralSettingsRequest mservicerequest1 = new GeneralSettingsRequest();
                     mservicerequest1.send(responseListener, action, "GetMenuColorsByAppId");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            else{
                // Directions needs the store address first: handleLocationAddress sets
                // directionsAddress from the reply before the page settings are fetched.
                if(pageType.equalsIgnoreCase("Directions"))
                {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("LocationId", locationId);
                        ServiceRequest mservicerequest = new ServiceRequest();
                        mservicerequest.send(responseListener, jsonObject, "RestaurantAppService.svc/json/RestaurantLocationAddressByLocationId?APIKEY=YOUR_API_KEY", "RestaurantLocationAddressByLocationId");
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }else {
                    // All other page types need only their page styles before opening.
                    requestPageSettings();
                }

            }
        }
        else
        {
            AppController.dismissProgressHud();
        }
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
        super.onPause();
        // Pause stops and resume restarts location updates only after permission was granted
        // and not cancelled later.
        if (locationRequested) {
            locationClient.removeLocationUpdates(locationCallback);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (locationRequested) {
            startLocationUpdates();
        }
    }

    @Override
    public void onStart() {
        // Sets Template11Adapter.clickEnabled back to true every time the fragment starts, as the
        // loyalty dialog and the permission callbacks also do.
        super.onStart();
        Template11Adapter.clickEnabled = true;
    }

    /**
     * Receives the resolved address and opens directions in Google Maps.
     */
    public class AddressHandler extends Handler {

        /**
         * Only a message with what == 1 carries an address, and its bundle supplies the address,
         * city, state, localaddress and zipcode keys. currentAddress is built from localaddress,
         * city, state and zipcode, for example 12 Main St, Springfield, IL, 62701; the address key
         * only decides whether to go on. For any other what, address stays null and the message is
         * ignored.
         */
        @Override
        public void handleMessage(Message message) {
            String address = null;
            String city = "";
            String state = "";
            String zipcode = "";

            String localaddress = "";
            String country = "";
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    address  = bundle.getString("address");
                    city = bundle.getString("city");
                    state = bundle.getString("state");
                    localaddress = bundle.getString("localaddress");
                    zipcode = bundle.getString("zipcode");
                    country = bundle.getString("country");
                    currentAddress = localaddress + ", " + city + ", " + state + ", " + zipcode;
                    break;
                default:
                    address = null;
            }
            // Open directions only when an address was received
            if (!TextUtils.isEmpty(address)) {
                // This exact text counts as a lookup failure and is shown as a retry toast instead
                // of opening maps.
                if(address.equalsIgnoreCase("Unable to get address for this lat-long.")){
                    ToastHelper.show(getActivity(),"Unable to get address, Please try again.",fontStyle);
                }
                else{
                    // Both addresses are URL-encoded before they go into the link. setClassName pins
                    // the Google Maps activity, so this branch relies on that app being installed,
                    // which openPageActivity checks before Directions.
                    String uri = "http://maps.google.com/maps?saddr=" + Uri.encode(currentAddress) + "&daddr=" + Uri.encode(directionsAddress) + "";
                    // Uri.encode escapes spaces and commas, so a start of 12 Main St, Springfield
                    // becomes 12%20Main%20St%2C%20Springfield in the saddr parameter.
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
                    intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    startActivity(intent);
                    // Updates stop after the maps screen is launched, and resuming no longer
                    // restarts them (each fix would open maps again).
                    if (locationRequested) {
                        locationClient.removeLocationUpdates(locationCallback);
                        locationRequested = false;
                    }
                }
            }
        }
    }

    /**
     * Registers locationCallback for updates on the looper of the calling thread; when called from
     * onResume, that is the main thread. It must follow onCreateView, which builds the client, the
     * request and the callback. The completion listener is tied to the activity and takes no
     * action.
     */
    public void startLocationUpdates() {
        locationClient.requestLocationUpdates(
                locationRequest, locationCallback, Looper.myLooper()
        )
                .addOnCompleteListener(getActivity(), new OnCompleteListener<Void>() {

                    @Override
                    public void onComplete(Task<Void> task) {
                    }
                });
    }


    /**
     * Picks the server order type that matches the open page and stores it in the ORDERTYPE
     * preference and in AppSettings. It walks PickUpAdvancedSettingsByLocationId in order and
     * stops at the first entry that decides the result. An entry whose CustomOrderTypeName equals
     * the page type, ignoring case, is stored as PickUp. For entries with the fixed Id, the page
     * type decides between the delivery and pickup handling. If no entry decides, nothing is
     * written and AppSettings keeps its earlier values.
     */
    public void handleOrderTypeSettings(JSONObject orderTypesJson) {

        // The page type is copied once, so every comparison uses the value that openPage left in
        // pageType when this reply arrives.
        String pageOrderType = pageType;
        AppSettings.instance();
        try {
        // A reply without PickUpAdvancedSettingsByLocationId throws and is caught below, and
        // nothing is stored.
        JSONArray orderTypesJsonArr = orderTypesJson.getJSONArray("PickUpAdvancedSettingsByLocationId");
        if (orderTypesJsonArr.length() == 0) {

        } else {
            for (int i = 0; i < orderTypesJsonArr.length(); i++) {
                JSONObject menuDetailsJson = orderTypesJsonArr.getJSONObject(i);
                String orderType = "";
                String orderTypeId = "";
                // A missing or empty name or id stays an empty string. Entries without a name are
                // skipped entirely, so an entry that has only an Id never decides the result.
                if (menuDetailsJson.has("CustomOrderTypeName") && !TextUtils.isEmpty(menuDetailsJson.getString("CustomOrderTypeName"))) {
                    orderType = menuDetailsJson.getString("CustomOrderTypeName");
                }
                if (menuDetailsJson.has("Id") && !TextUtils.isEmpty(menuDetailsJson.getString("Id"))) {
                    orderTypeId = menuDetailsJson.getString("Id");
                }
                if (!TextUtils.isEmpty(orderType)) {
                    // For example, page type Hotel Room and an entry named hotel room store PickUp
                    // with that entry's name and Id, and the walk ends there.
                    if (orderType.equalsIgnoreCase(pageOrderType)) {
                        AppSettings.instance();
                        SharedPreferences preferences = (getActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE));
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("ORDERTYPE", "PickUp");
                        editor.apply();

                        AppSettings.orderTypeName = orderType;
                        AppSettings.orderTypeId = orderTypeId;
                        return;
                    }
                    // Only entries that carry this fixed Id take part in the delivery and pickup
                    // checks below; other entries that did not match by name are passed over.
                    if (orderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                        // For an Order Delivery page, only the entry named Delivery decides;
                        // entries with other names are passed over.
                        if (pageOrderType.equalsIgnoreCase("Order Delivery")) {
                            // Delivery is stored as the order type only when AppSettings.deliveryAddress
                            // is set. Without an address, the order type and id are cleared, but
                            // "MenuOrderType" is still set to "Delivery".
                            if (orderType.equalsIgnoreCase("Delivery")) {
                                AppSettings.instance();
                                if (AppSettings.deliveryAddress != null) {
                                    SharedPreferences preferences = getActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = preferences.edit();
                                    editor.putString("ORDERTYPE", "Delivery");
                                    editor.apply();

                                    AppSettings.orderTypeName = orderType;
                                    AppSettings.orderTypeId = orderTypeId;

                                } else {
                                    SharedPreferences preferences = getActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = preferences.edit();
                                    editor.putString("ORDERTYPE", "");
                                    editor.apply();

                                    AppSettings.orderTypeName = null;
                                    AppSettings.orderTypeId = null;

                                }
                                // MenuOrderType is cleared and committed before the new value is
                                // committed, so no other key from an earlier order remains in that
                                // file.
                                SharedPreferences preferences = (getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE));
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.clear();
                                editor.commit();
                                editor.putString("OrderType", "Delivery");
                                editor.commit();
                                return;
                            }
                        } else if (pageOrderType.equalsIgnoreCase("Order PickUp")) {
                            // Delivery and shipping are not pickup order types
                            if (orderType.equalsIgnoreCase("Delivery") || orderType.equalsIgnoreCase("Shipping")) {

                            } else {
                                // The first fixed-Id entry that reaches here, for example Curbside
                                // listed after Delivery, is stored as the pickup order type and
                                // ends the walk.
                                SharedPreferences preferences = getActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putString("ORDERTYPE", "PickUp");
                                editor.apply();
                                AppSettings.instance();
                                AppSettings.orderTypeName = orderType;
                                AppSettings.orderTypeId = orderTypeId;
                                return;
                            }
                        }
                    }
                }
            }
        }
        }
        catch (JSONException jsone)
        {
            // A malformed reply is printed and ignored. Because this handler does not continue the
            // chain, the page can still open through the branding reply.
            jsone.printStackTrace();
        }
    }

    /**
     * Replaces the MenuColorssettings1 preferences with the branding from the MenuBrandingList
     * reply and then asks for the page settings, so openPageActivity reads a fresh MenuTheme for
     * menu and order pages. It clears the file, commits, and stores the array length under Length.
     * For a non-empty array it stores the values of the last element. A key that is missing or
     * JSON null becomes an empty string, and present values are trimmed.
     */
    public void handleMenuColors(JSONObject menuColorJson) {
        try{
            SharedPreferences pref = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.clear();
            editor.commit();
            JSONArray mainCateArray = menuColorJson.getJSONArray("MenuBrandingList");
            // With an empty list, only Length 0 is stored. MenuTheme then reads as empty, so
            // openPageActivity falls through to its default menu or ordering screen; the static
            // colour fields keep the values of any earlier reply.
            if (mainCateArray.length() == 0) {
                String myString = String.valueOf(mainCateArray.length());
                editor.putInt("Length", mainCateArray.length());
                editor.commit();
            } else {
                String myString = String.valueOf(mainCateArray.length());
                editor.putInt("Length", mainCateArray.length());
                editor.commit();
                // Each pass overwrites the static fields, so with two elements the second
                // element's colours are the ones saved.
                for (int i = 0; i < mainCateArray.length(); i++) {
                    JSONObject menu1 = mainCateArray.getJSONObject(i);
                    if (!menu1.isNull("EvenRowColor") && !TextUtils.isEmpty("EvenRowColor")) {
                        evenRowColor = menu1.getString("EvenRowColor").trim();
                    } else {
                        evenRowColor = "";
                    }
                    if (!menu1.isNull("EvenRowTextColor") && !TextUtils.isEmpty("EvenRowTextColor")) {
                        evenRowTextColor = menu1.getString("EvenRowTextColor").trim();
                    } else {
                        evenRowTextColor = "";
                    }
                    if (!menu1.isNull("OddRowColor") && !TextUtils.isEmpty("OddRowColor")) {
                        oddRowColor = menu1.getString("OddRowColor").trim();
                    } else {
                        oddRowColor = "";
                    }
                    if (!menu1.isNull("OddRowTextColor") && !TextUtils.isEmpty("OddRowTextColor")) {
                        oddRowTextColor = menu1.getString("OddRowTextColor").trim();
                    } else {
                        oddRowTextColor = "";
                    }
                    if (!menu1.isNull("SectionBarColor") && !TextUtils.isEmpty("SectionBarColor")) {
                        sectionBarColor = menu1.getString("SectionBarColor").trim();
                    } else {
                        sectionBarColor = "";
                    }
                    if (!menu1.isNull("SectionBarTextColor") && !TextUtils.isEmpty("SectionBarTextColor")) {
                        sectionBarTextColor = menu1.getString("SectionBarTextColor").trim();
                    } else {
                        sectionBarTextColor = "";
                    }
                    if (!menu1.isNull("MobileItemTheme") && !TextUtils.isEmpty("MobileItemTheme")) {
                        menuTheme = menu1.getString("MobileItemTheme").trim();
                    } else {
                        menuTheme = "";
                    }

                    if (!menu1.isNull("OptionBgColor") && !TextUtils.isEmpty("OptionBgColor")) {
                        optionBgColor = menu1.getString("OptionBgColor").trim();
                    } else {
                        optionBgColor = "";
                    }
                    if (!menu1.isNull("OptionTextColor") && !TextUtils.isEmpty("OptionTextColor")) {
                        optionTextColor = menu1.getString("OptionTextColor").trim();
                    } else {
                        optionTextColor = "";
                    }
                    if (!menu1.isNull("ButtonBgColor") && !TextUtils.isEmpty("ButtonBgColor")) {
                        menuButtonBgColor = menu1.getString("ButtonBgColor").trim();
                    } else {
                        menuButtonBgColor = "";
                    }
                    if (!menu1.isNull("ButtonTextColor") && !TextUtils.isEmpty("ButtonTextColor")) {
                        menuButtonTextColor = menu1.getString("ButtonTextColor").trim();
                    } else {
                        menuButtonTextColor = "";
                    }
                    if (!menu1.isNull("ItemPriceColor") && !TextUtils.isEmpty("ItemPriceColor")) {
                        itemPriceColor = menu1.getString("ItemPriceColor").trim();
                    } else {
                        itemPriceColor = "";
                    }
                    if (!menu1.isNull("ItemPriceFont") && !TextUtils.isEmpty("ItemPriceFont")) {
                        itemPriceFont = menu1.getString("ItemPriceFont").trim();
                    } else {
                        itemPriceFont = "";
                    }
                    if (!menu1.isNull("ItemDivideColor") && !TextUtils.isEmpty("ItemDivideColor")) {
                        itemDivideColor = menu1.getString("ItemDivideColor").trim();
                    } else {
                        itemDivideColor = "";
                    }
                }
                // Some saved keys differ from the JSON names. OptionBgColor is saved as
                // OptionBGColor, ButtonBgColor as ButtonBGColor, and MobileItemTheme as MenuTheme,
                // which is the key openPageActivity reads.
                editor.putString("EvenRowColor", evenRowColor);
                editor.putString("EvenRowTextColor", evenRowTextColor);
                editor.putString("OddRowColor", oddRowColor);
                editor.putString("OddRowTextColor", oddRowTextColor);
                editor.putString("SectionBarColor", sectionBarColor);
                editor.putString("SectionBarTextColor", sectionBarTextColor);
                editor.putString("MenuTheme", menuTheme);
                editor.putString("OptionBGColor", optionBgColor);
                editor.putString("OptionTextColor", optionTextColor);
                editor.putString("ButtonTextColor", menuButtonTextColor);
                editor.putString("ButtonBGColor", menuButtonBgColor);
                editor.putString("ItemPriceColor", itemPriceColor);
                editor.putString("ItemPriceFont", itemPriceFont);
                editor.putString("ItemDivideColor", itemDivideColor);
                editor.commit();
            }
            // Runs after the commit, so page settings are requested only once the branding is on
            // disk; a JSONException above skips this call and the page does not open.
            requestPageSettings();
        }catch (JSONException e){
            e.printStackTrace();
        }

    }

    /**
     * Stores the page style values from the reply in the PageStyles preferences under keys with a
     * PageStyles prefix. It then opens the page with openPageActivity, using the static page
     * fields set by openPage. The file is cleared and committed first. For each element, a missing
     * or JSON null value is saved as an empty string, and with several elements the last element's
     * values remain.
     */
    public void handlePageSettings(JSONObject pageSettingsJson) {
        try {
            SharedPreferences pref = getActivity().getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.clear();
            editor.commit();
            // GetPageSettingsDetails must be present; a reply without it throws before
            // openPageActivity is reached.
            JSONArray menudetailsJsonArr = pageSettingsJson.getJSONArray("GetPageSettingsDetails");
            // An empty array puts an empty string into the editor for every key.
            if (menudetailsJsonArr.length() == 0) {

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
            } else {
                for (int p = 0; p < menudetailsJsonArr.length(); p++) {

                    JSONObject menuDetailsJson = menudetailsJsonArr.getJSONObject(p);
                    if (!menuDetailsJson.isNull("BackgroundColor")) {
                        editor.putString("PageStylesBackgroundColor", menuDetailsJson.getString("BackgroundColor"));
                    } else {
                        editor.putString("PageStylesBackgroundColor", "");
                    }
                    if (!menuDetailsJson.isNull("BackgroundImageUrl")) {
                        editor.putString("PageStylesBackgroundImageUrl", menuDetailsJson.getString("BackgroundImageUrl"));
                    } else {
                        editor.putString("PageStylesBackgroundImageUrl", "");
                    }

                    if (!menuDetailsJson.isNull("BodyFont")) {
                        editor.putString("PageStylesBodyFont", menuDetailsJson.getString("BodyFont"));
                    } else {
                        editor.putString("PageStylesBodyFont", "");
                    }
                    if (!menuDetailsJson.isNull("BodyTextColor")) {
                        editor.putString("PageStylesBodyTextColor", menuDetailsJson.getString("BodyTextColor"));
                    } else {
                        editor.putString("PageStylesBodyTextColor", "");
                    }
                    if (!menuDetailsJson.isNull("ButtonColor")) {
                        editor.putString("PageStylesButtonColor", menuDetailsJson.getString("ButtonColor"));
                    } else {
                        editor.putString("PageStylesButtonColor", "");
                    }
                    if (!menuDetailsJson.isNull("ButtonHighlightColor")) {
                        editor.putString("PageStylesButtonHighlightColor", menuDetailsJson.getString("ButtonHighlightColor"));
                    } else {
                        editor.putString("PageStylesButtonHighlightColor", "");
                    }
                    if (!menuDetailsJson.isNull("ButtonOpacity")) {
                        editor.putString("PageStylesButtonOpacity", menuDetailsJson.getString("ButtonOpacity"));
                    } else {
                        editor.putString("PageStylesButtonOpacity", "");
                    }
                    if (!menuDetailsJson.isNull("ButtonShadowColor")) {
                        editor.putString("PageStylesButtonShadowColor", menuDetailsJson.getString("ButtonShadowColor"));
                    } else {
                        editor.putString("PageStylesButtonShadowColor", "");
                    }
                    if (!menuDetailsJson.isNull("ButtonTextColor")) {
                        editor.putString("PageStylesButtonTextColor", menuDetailsJson.getString("ButtonTextColor"));
                    } else {
                        editor.putString("PageStylesButtonTextColor", "");
                    }
                    if (!menuDetailsJson.isNull("ButtonTextFont")) {
                        editor.putString("PageStylesButtonTextFont", menuDetailsJson.getString("ButtonTextFont"));
                    } else {
                        editor.putString("PageStylesButtonTextFont", "");
                    }
                    if (!menuDetailsJson.isNull("ButtonType")) {
                        editor.putString("PageStylesButtonType", menuDetailsJson.getString("ButtonType"));
                    } else {
                        editor.putString("PageStylesButtonType", "");
                    }
                    if (!menuDetailsJson.isNull("ShowTitle")) {
                        editor.putString("PageStylesShowTitle", menuDetailsJson.getString("ShowTitle"));
                    } else {
                        editor.putString("PageStylesShowTitle", "");
                    }
                    if (!menuDetailsJson.isNull("TextColor")) {
                        editor.putString("PageStylesTextColor", menuDetailsJson.getString("TextColor"));
                    } else {
                        editor.putString("PageStylesTextColor", "");
                    }
                    if (!menuDetailsJson.isNull("TitleBarColor")) {
                        editor.putString("PageStylesTitleBarColor", menuDetailsJson.getString("TitleBarColor"));
                    } else {
                        editor.putString("PageStylesTitleBarColor", "");
                    }
                    if (!menuDetailsJson.isNull("TitleBarFont")) {
                        editor.putString("PageStylesTitleBarFont", menuDetailsJson.getString("TitleBarFont"));
                    } else {
                        editor.putString("PageStylesTitleBarFont", "");
                    }
                    if (!menuDetailsJson.isNull("CommonSettings")) {
                        editor.putString("PageStylesCommonSettings", menuDetailsJson.getString("CommonSettings"));
                    } else {
                        editor.putString("PageStylesCommonSettings", "");
                    }
                    if (!menuDetailsJson.isNull("PageName")) {
                        editor.putString("PageStylesPageName", menuDetailsJson.getString("PageName"));
                    } else {
                        editor.putString("PageStylesPageName", "");
                    }
                }
                editor.commit();
            }
            // Reached for every page type once its styles are in. The arguments are the static
            // fields, so openPageActivity sees the page chosen by the most recent openPage call.
            openPageActivity(pageContent,pageType,pageId,pageItemType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds directionsAddress from the AppLocationsList reply and then continues with
     * requestPageSettings. Each element's Address object is read with JSON nulls as empty strings,
     * and the last element wins; for example, 12 Main St,Springfield,IL,62701, with no spaces
     * after the commas. An empty list leaves directionsAddress unchanged. An element without an
     * Address object throws, which skips the page-settings request.
     */
    public void handleLocationAddress(JSONObject jsonObject) {
        try {
            JSONArray  JSONArr = jsonObject.getJSONArray("AppLocationsList");

            String city = "";
            String line1 = "";
            String state = "";
            if (JSONArr.length() != 0) {
                String zipcode = "";
                for(int i=0; i<JSONArr.length(); i++)
                {
                    JSONObject tempObject = JSONArr.getJSONObject(i);
                    JSONObject addressObject = tempObject.getJSONObject("Address");
                    city = addressObject.isNull("City") ? "" : addressObject.getString("City");
                    line1 = addressObject.isNull("Line1") ? "" : addressObject.getString("Line1");
                    state = addressObject.isNull("State") ? "" : addressObject.getString("State");
                    zipcode = addressObject.isNull("Zip") ? "" : addressObject.getString("Zip");
                }
                directionsAddress = line1+","+city+","+state+","+zipcode;

            }
            requestPageSettings();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Asks the page-settings service for the styles of the current pageType: the PageName field
     * carries the page type, and the reply tag routes to handlePageSettings. AppId comes from
     * onCreate, and the Id field is sent with the same fixed value on every request.
     */
    public void requestPageSettings() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("AppId", appId);
            jsonObject.put("GetAction", "GetPageSettingsByPageType");
            jsonObject.put("PageName",pageType);
            jsonObject.put("Id", "00000000-0000-0000-0000-000000000000");
            ServiceRequest mservicerequest = new ServiceRequest();
            mservicerequest.send(responseListener, jsonObject, "MobileAppservice.svc/json/GetPageSettingsByPageType?APIKEY=YOUR_API_KEY", "GetPageSettingsByPageType");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Reports whether the package manager knows the package. getPackageInfo throws
     * NameNotFoundException for an unknown name, which leaves the result false. It needs an
     * attached activity.
     */
    public final boolean isPackageInstalled(String packagename) {
        PackageManager packageManager = getActivity().getPackageManager();
        boolean installed = false;
        try {
            packageManager.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return installed;
    }
    /**
     * Ends the page-load state and starts the screen for the page. The screen is chosen by a chain
     * of case-insensitive checks on pageType, then on the content markers and pageItemType, with a
     * final fallback on the content itself. The order of checks matters: an Html page whose
     * content holds both markers goes to BusinessProducts because the products check comes first,
     * and an OrderType item whose type is Menu reaches the menu screens, not the OrderType branch.
     * Most screens receive the user fields, the page name and the app or location ids as extras,
     * and many extras are explicit nulls.
     */
    public final void openPageActivity(String pageContent,String pageType,String pageId,String pageItemType)
    {
        AppController.dismissProgressHud();
        // Surveys, About and Careers also receive PAGECONTENT, while Hours, Preferences and Videos
        // do not.
        if (pageType.equalsIgnoreCase("Surveys")) {
            Intent in = new Intent(getActivity(), SurveysList.class);
            in.putExtra("CompanyName", (String) null);
            in.putExtra("EMPLOYEEUSERID", (String) null);
            in.putExtra("EMPLOYEENAME", (String) null);
            in.putExtra("EMPLOYEEMAILID", (String) null);
            in.putExtra("UserEmail", userEmail);
            in.putExtra("UserId", userId);
            in.putExtra("FirstName", firstName);
            in.putExtra("LastName", lastName);
            in.putExtra("Logo", (String) null);
            in.putExtra("AddressId", (String) null);
            in.putExtra("KEY_COMPANYID", (String) null);
            in.putExtra("PAGECONTENT", pageContent);
            in.putExtra("PageName", pageName);
            in.putExtra("AppName",appName);
            in.putExtra("PageId",pageId);
            startActivity(in);
        }

        else if(pageType.equalsIgnoreCase("Our Locations"))
        {
            // Our Locations and Re-Order both reuse CustomApp_Home and differ only in the
            // KEY_DUMMY value, Search Locations or My Orders; neither sends user extras.
            Intent in = new Intent(getActivity(), CustomApp_Home.class);
            String searchOption = "Search Locations";
            in.putExtra("KEY_DUMMY", searchOption);startActivity(in);

        }
        else if(pageType.equalsIgnoreCase("Hours"))
        {
            Intent in = new Intent(getActivity(), HoursActivity.class);
            in.putExtra("CompanyName", (String) null);
            in.putExtra("EMPLOYEEUSERID", (String) null);
            in.putExtra("EMPLOYEENAME", (String) null);
            in.putExtra("EMPLOYEEMAILID", (String) null);
            in.putExtra("UserId", userId);
            in.putExtra("FirstName", firstName);
            in.putExtra("UserEmail", userEmail);
            in.putExtra("LastName", lastName);
            in.putExtra("Logo", (String) null);
            in.putExtra("AddressId", (String) null);
            in.putExtra("KEY_COMPANYID", (String) null);
            in.putExtra("UserEmail",userEmail);
            in.putExtra("PageName", pageName);
            in.putExtra("AppName",appName);
            in.putExtra("PageId",pageId);
            startActivity(in);
        }
        else if(pageType.equalsIgnoreCase("About"))
        {
            Intent in = new Intent(getActivity(), AboutUs.class);
            in.putExtra("CompanyName", (String) null);
            in.putExtra("EMPLOYEEUSERID", (String) null);
            in.putExtra("EMPLOYEENAME", (String) null);
            in.putExtra("EMPLOYEEMAILID", (String) null);
            in.putExtra("UserId", userId);
            in.putExtra("FirstName", firstName);
            in.putExtra("UserEmail", userEmail);
            in.putExtra("LastName", lastName);
            in.putExtra("Logo", (String) null);
            in.putExtra("AddressId", (String) null);
            in.putExtra("KEY_COMPANYID", (String) null);
            in.putExtra("PAGECONTENT", pageContent);
            in.putExtra("PageName", pageName);
            in.putExtra("AppName",appName);
            in.putExtra("PageId",pageId);
            startActivity(in);
        }
        else if(pageType.equalsIgnoreCase("Careers"))
        {
            Intent in = new Intent(getActivity(), RestaurantCareers.class);
            in.putExtra("CompanyName", (String) null);
            in.putExtra("EMPLOYEEUSERID", (String) null);
            in.putExtra("EMPLOYEENAME", (String) null);
            in.putExtra("EMPLOYEEMAILID", (String) null);
            in.putExtra("UserId", userId);
            in.putExtra("FirstName", firstName);
            in.putExtra("UserEmail", userEmail);
            in.putExtra("LastName", lastName);
            in.putExtra("Logo", (String) null);
            in.putExtra("AddressId", (String) null);
            in.putExtra("KEY_COMPANYID", (String) null);
            in.putExtra("PAGECONTENT", pageContent);
            in.putExtra("PageName", pageName);
            in.putExtra("AppName",appName);
            in.putExtra("PageId",pageId);
            startActivity(in);
        }

        else if(pageType.equalsIgnoreCase("Preferences"))
        {
            // Preferences receives AppId but no AppName or PageId, unlike About and Careers.
            Intent in = new Intent(getActivity(), Preferences.class);
            in.putExtra("CompanyName", (String) null);
            in.putExtra("EMPLOYEEUSERID", (String) null);
            in.putExtra("EMPLOYEENAME", (String) null);
            in.putExtra("EMPLOYEEMAILID", (String) null);
            in.putExtra("UserId", userId);
            in.putExtra("FirstName", firstName);
            in.putExtra("UserEmail", userEmail);
            in.putExtra("LastName", lastName);
            in.putExtra("Logo", (String) null);
            in.putExtra("AddressId", (String) null);
            in.putExtra("KEY_COMPANYID", (String) null);
            in.putExtra("UserEmail",userEmail);
            in.putExtra("PageName", pageName);
            in.putExtra("AppId", appId);
            startActivity(in);
        }

        else if(pageType.equalsIgnoreCase("Directions"))
        {
            // Directions proceeds only when the Google Maps package is present, because
            // AddressHandler targets its activity directly. The permission and settings flow runs
            // from openGoogleMaps, and any exception from it is printed, not shown to the user.
            boolean installed = isPackageInstalled("com.google.android.apps.maps");
            if(installed)
            {
                try {
                    openGoogleMaps();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                ToastHelper.show(getActivity(),"Google maps app is not installed in your device.",fontStyle);
            }
        }
        else if(pageType.equalsIgnoreCase("Videos"))
        {
            Intent in = new Intent(getActivity(), VideoActivity.class);
            in.putExtra("CompanyName", (String) null);
            in.putExtra("EMPLOYEEUSERID", (String) null);
            in.putExtra("EMPLOYEENAME", (String) null);
            in.putExtra("EMPLOYEEMAILID", (String) null);
            in.putExtra("UserId", userId);
            in.putExtra("FirstName", firstName);
            in.putExtra("UserEmail", userEmail);
            in.putExtra("LastName", lastName);
            in.putExtra("Logo", (String) null);
            in.putExtra("AddressId", (String) null);
            in.putExtra("KEY_COMPANYID", (String) null);
            in.putExtra("PageName",pageName);
            in.putExtra("AppId",appId);
            startActivity(in);
        }
        else if(pageType.equalsIgnoreCase("Order Pickup"))
        {
            // Each ordering branch first resets MenuOrderType to a single OrderType value: Pickup
            // here, Delivery and an empty string in the next two. It then chooses the screen from
            // the MenuTheme saved by handleMenuColors. Grid or Lists gives MenuListsActivityOrder,
            // GridWithoutListNames gives MenuGridOrderActivity, and anything else, including an
            // empty theme, gives FoodOrdering.
            SharedPreferences preferences = (getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE));
            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            editor.commit();
            editor.putString("OrderType", "Pickup");
            editor.commit();

            SharedPreferences pref = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            String menuTheme = pref.getString("MenuTheme", "");
            if(menuTheme.equalsIgnoreCase("Grid")||menuTheme.equalsIgnoreCase("Lists"))
            {
                Intent in = new Intent(getActivity(), MenuListsActivityOrder.class);
                in.putExtra("CompanyName", (String) null);
                in.putExtra("EMPLOYEEUSERID", (String) null);
                in.putExtra("EMPLOYEENAME", (String) null);
                in.putExtra("EMPLOYEEMAILID", (String) null);
                in.putExtra("UserId", userId);
                in.putExtra("FirstName", firstName);
                in.putExtra("UserEmail", userEmail);
                in.putExtra("LastName", lastName);
                in.putExtra("Logo", (String) null);
                in.putExtra("AddressId", (String) null);
                in.putExtra("KEY_COMPANYID", (String) null);
                in.putExtra("PageName",pageName);
                in.putExtra("AppId",appId);
                in.putExtra("LocationId",savedLocationId);
                startActivity(in);
            }else if(menuTheme.equalsIgnoreCase("GridWithoutListNames")){
                Intent in = new Intent(getActivity(), MenuGridOrderActivity.class);
                in.putExtra("CompanyName",(String)null);
                in.putExtra("EMPLOYEEUSERID",(String)null);
                in.putExtra("EMPLOYEENAME",(String)null);
                in.putExtra("EMPLOYEEMAILID",(String)null);
                in.putExtra("UserId",userId);
                in.putExtra("FirstName",firstName);
                in.putExtra("UserEmail", userEmail);
                in.putExtra("LastName",lastName);
                in.putExtra("Logo",(String)null);
                in.putExtra("AddressId",(String)null);
                in.putExtra("KEY_COMPANYID",(String)null);
                in.putExtra("PageName",pageName);
                in.putExtra("AppId",appId);
                in.putExtra("LocationId",savedLocationId);
                startActivity(in);
            }else{
                Intent in = new Intent(getActivity(), FoodOrdering.class);
                in.putExtra("CompanyName",(String)null);
                in.putExtra("EMPLOYEEUSERID",(String)null);
                in.putExtra("EMPLOYEENAME",(String)null);
                in.putExtra("EMPLOYEEMAILID",(String)null);
                in.putExtra("UserId",userId);
                in.putExtra("FirstName",firstName);
                in.putExtra("UserEmail", userEmail);
                in.putExtra("LastName",lastName);
                in.putExtra("Logo",(String)null);
                in.putExtra("AddressId",(String)null);
                in.putExtra("KEY_COMPANYID",(String)null);
                in.putExtra("PageName",pageName);
                in.putExtra("AppId",appId);
                in.putExtra("LocationId",savedLocationId);
                startActivity(in);
            }
        }
        else if(pageType.equalsIgnoreCase("Order Delivery"))
        {
            // Same theme-based choice as Order Pickup, with OrderType stored as Delivery.
            SharedPreferences preferences = (getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE));
            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            editor.commit();
            editor.putString("OrderType", "Delivery");
            editor.commit();

            SharedPreferences pref = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            String menuTheme = pref.getString("MenuTheme", "");
            if(menuTheme.equalsIgnoreCase("Grid")||menuTheme.equalsIgnoreCase("Lists"))
            {
                Intent in = new Intent(getActivity(), MenuListsActivityOrder.class);
                in.putExtra("CompanyName", (String) null);
                in.putExtra("EMPLOYEEUSERID", (String) null);
                in.putExtra("EMPLOYEENAME", (String) null);
                in.putExtra("EMPLOYEEMAILID", (String) null);
                in.putExtra("UserId", userId);
                in.putExtra("FirstName", firstName);
                in.putExtra("UserEmail", userEmail);
                in.putExtra("LastName", lastName);
                in.putExtra("Logo", (String) null);
                in.putExtra("AddressId", (String) null);
                in.putExtra("KEY_COMPANYID", (String) null);
                in.putExtra("PageName",pageName);
                in.putExtra("AppId",appId);
                in.putExtra("LocationId",savedLocationId);
                startActivity(in);
            }else if(menuTheme.equalsIgnoreCase("GridWithoutListNames")){
                Intent in = new Intent(getActivity(), MenuGridOrderActivity.class);
                in.putExtra("CompanyName",(String)null);
                in.putExtra("EMPLOYEEUSERID",(String)null);
                in.putExtra("EMPLOYEENAME",(String)null);
                in.putExtra("EMPLOYEEMAILID",(String)null);
                in.putExtra("UserId",userId);
                in.putExtra("FirstName",firstName);
                in.putExtra("UserEmail", userEmail);
                in.putExtra("LastName",lastName);
                in.putExtra("Logo",(String)null);
                in.putExtra("AddressId",(String)null);
                in.putExtra("KEY_COMPANYID",(String)null);
                in.putExtra("PageName",pageName);
                in.putExtra("AppId",appId);
                in.putExtra("LocationId",savedLocationId);
                startActivity(in);
            }else{
                Intent in = new Intent(getActivity(), FoodOrdering.class);
                in.putExtra("CompanyName",(String)null);
                in.putExtra("EMPLOYEEUSERID",(String)null);
                in.putExtra("EMPLOYEENAME",(String)null);
                in.putExtra("EMPLOYEEMAILID",(String)null);
                in.putExtra("UserId",userId);
                in.putExtra("FirstName",firstName);
                in.putExtra("UserEmail", userEmail);
                in.putExtra("LastName",lastName);
                in.putExtra("Logo",(String)null);
                in.putExtra("AddressId",(String)null);
                in.putExtra("KEY_COMPANYID",(String)null);
                in.putExtra("PageName",pageName);
                in.putExtra("AppId",appId);
                in.putExtra("LocationId",savedLocationId);
                startActivity(in);
            }
        }
        else if(pageType.equalsIgnoreCase("Order"))
        {
            // A plain Order page stores OrderType as an empty string; the screen choice follows
            // the same theme rules as Order Pickup.
            SharedPreferences preferences = (getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE));
            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            editor.commit();
            editor.putString("OrderType","");
            editor.commit();

            SharedPreferences pref = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            String menuTheme = pref.getString("MenuTheme", "");
            if(menuTheme.equalsIgnoreCase("Grid")||menuTheme.equalsIgnoreCase("Lists"))
            {
                Intent in = new Intent(getActivity(), MenuListsActivityOrder.class);
                in.putExtra("CompanyName", (String) null);
                in.putExtra("EMPLOYEEUSERID", (String) null);
                in.putExtra("EMPLOYEENAME", (String) null);
                in.putExtra("EMPLOYEEMAILID", (String) null);
                in.putExtra("UserId", userId);
                in.putExtra("FirstName", firstName);
                in.putExtra("UserEmail", userEmail);
                in.putExtra("LastName", lastName);
                in.putExtra("Logo", (String) null);
                in.putExtra("AddressId", (String) null);
                in.putExtra("KEY_COMPANYID", (String) null);
                in.putExtra("PageName",pageName);
                in.putExtra("AppId",appId);
                in.putExtra("LocationId",savedLocationId);
                startActivity(in);
            }else if(menuTheme.equalsIgnoreCase("GridWithoutListNames")){
                Intent in = new Intent(getActivity(), MenuGridOrderActivity.class);
                in.putExtra("CompanyName",(String)null);
                in.putExtra("EMPLOYEEUSERID",(String)null);
                in.putExtra("EMPLOYEENAME",(String)null);
                in.putExtra("EMPLOYEEMAILID",(String)null);
                in.putExtra("UserId",userId);
                in.putExtra("FirstName",firstName);
                in.putExtra("UserEmail", userEmail);
                in.putExtra("LastName",lastName);
                in.putExtra("Logo",(String)null);
                in.putExtra("AddressId",(String)null);
                in.putExtra("KEY_COMPANYID",(String)null);
                in.putExtra("PageName",pageName);
                in.putExtra("AppId",appId);
                in.putExtra("LocationId",savedLocationId);
                startActivity(in);
            }else{
                Intent in = new Intent(getActivity(), FoodOrdering.class);
                in.putExtra("CompanyName",(String)null);
                in.putExtra("EMPLOYEEUSERID",(String)null);
                in.putExtra("EMPLOYEENAME",(String)null);
                in.putExtra("EMPLOYEEMAILID",(String)null);
                in.putExtra("UserId",userId);
                in.putExtra("FirstName",firstName);
                in.putExtra("UserEmail", userEmail);
                in.putExtra("LastName",lastName);
                in.putExtra("Logo",(String)null);
                in.putExtra("AddressId",(String)null);
                in.putExtra("KEY_COMPANYID",(String)null);
                in.putExtra("PageName",pageName);
                in.putExtra("AppId",appId);
                in.putExtra("LocationId",savedLocationId);
                startActivity(in);
            }
        }
        else if(pageType.equalsIgnoreCase("Menu"))
        {
            // Menu pages leave MenuOrderType untouched and use the browsing screens
            // MenuListsActivity, MenuGridOrderMenuActivity or MenuActivity. They are chosen by the
            // same theme values as the ordering branches.
            SharedPreferences pref = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            String menuTheme = pref.getString("MenuTheme", "");
            if(menuTheme.equalsIgnoreCase("Grid")||menuTheme.equalsIgnoreCase("Lists"))
            {
                Intent in = new Intent(getActivity(), MenuListsActivity.class);
                in.putExtra("CompanyName", (String) null);
                in.putExtra("EMPLOYEEUSERID", (String) null);
                in.putExtra("EMPLOYEENAME", (String) null);
                in.putExtra("EMPLOYEEMAILID", (String) null);
                in.putExtra("UserId", userId);
                in.putExtra("FirstName", firstName);
                in.putExtra("UserEmail", userEmail);
                in.putExtra("LastName", lastName);
                in.putExtra("Logo", (String) null);
                in.putExtra("AddressId", (String) null);
                in.putExtra("KEY_COMPANYID", (String) null);
                in.putExtra("PageName",pageName);
                in.putExtra("AppId",appId);
                in.putExtra("LocationId",savedLocationId);
                startActivity(in);
            }else if(menuTheme.equalsIgnoreCase("GridWithoutListNames")){
                Intent in = new Intent(getActivity(), MenuGridOrderMenuActivity.class);
                in.putExtra("CompanyName",(String)null);
                in.putExtra("EMPLOYEEUSERID",(String)null);
                in.putExtra("EMPLOYEENAME",(String)null);
                in.putExtra("EMPLOYEEMAILID",(String)null);
                in.putExtra("UserId",userId);
                in.putExtra("FirstName",firstName);
                in.putExtra("UserEmail", userEmail);
                in.putExtra("LastName",lastName);
                in.putExtra("Logo",(String)null);
                in.putExtra("AddressId",(String)null);
                in.putExtra("KEY_COMPANYID",(String)null);
                in.putExtra("PageName",pageName);
                in.putExtra("AppId",appId);
                in.putExtra("LocationId",savedLocationId);
                startActivity(in);
            }else{
                Intent in = new Intent(getActivity(), MenuActivity.class);
                in.putExtra("CompanyName",(String)null);
                in.putExtra("EMPLOYEEUSERID",(String)null);
                in.putExtra("EMPLOYEENAME",(String)null);
                in.putExtra("EMPLOYEEMAILID",(String)null);
                in.putExtra("UserId",userId);
                in.putExtra("FirstName",firstName);
                in.putExtra("UserEmail", userEmail);
                in.putExtra("LastName",lastName);
                in.putExtra("Logo",(String)null);
                in.putExtra("AddressId",(String)null);
                in.putExtra("KEY_COMPANYID",(String)null);
                in.putExtra("PageName",pageName);
                in.putExtra("AppId",appId);
                in.putExtra("LocationId",savedLocationId);
                startActivity(in);
            }
        }

        else if(pageType.equalsIgnoreCase("Reserve Table"))
        {
            // Reserve Table also receives the home bgColor; apart from it, only the DefualtClass
            // fallback gets that extra.
            Intent in = new Intent(getActivity(), TableListActivity.class);
            in.putExtra("CompanyName", (String) null);
            in.putExtra("EMPLOYEEUSERID", (String) null);
            in.putExtra("EMPLOYEENAME", (String) null);
            in.putExtra("EMPLOYEEMAILID", (String) null);
            in.putExtra("UserId", userId);
            in.putExtra("FirstName", firstName);
            in.putExtra("UserEmail", userEmail);
            in.putExtra("LastName", lastName);
            in.putExtra("Logo", (String) null);
            in.putExtra("AddressId", (String) null);
            in.putExtra("KEY_COMPANYID", (String) null);
            in.putExtra("PAGECONTENT", pageContent);
            in.putExtra("PageName",pageName);
            in.putExtra("AppId",appId);
            in.putExtra("bgColor",bgColor);
            in.putExtra("LocationId",savedLocationId);
            startActivity(in);
        }
        else if(pageType.equalsIgnoreCase("Talk"))
        {
            Intent in = new Intent(getActivity(), TalkActivity.class);
            in.putExtra("CompanyName", (String) null);
            in.putExtra("EMPLOYEEUSERID", (String) null);
            in.putExtra("EMPLOYEENAME", (String) null);
            in.putExtra("EMPLOYEEMAILID", (String) null);
            in.putExtra("UserId", userId);
            in.putExtra("FirstName", firstName);
            in.putExtra("UserEmail", userEmail);
            in.putExtra("LastName", lastName);
            in.putExtra("Logo", (String) null);
            in.putExtra("AddressId", (String) null);
            in.putExtra("KEY_COMPANYID", (String) null);
            in.putExtra("PAGECONTENT", pageContent);
            in.putExtra("PageName", pageName);
            in.putExtra("AppId",appId);
            in.putExtra("LocationId",savedLocationId);
            startActivity(in);
        }
        else if(pageType.equalsIgnoreCase("Photos"))
        {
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
            intent.putExtra("PageName",pageName);
            intent.putExtra("AppId",appId);
            intent.putExtra("LocationId",savedLocationId);
            startActivity(intent);
        }
        else if(pageType.equalsIgnoreCase("Contact"))
        {
            Intent in = new Intent(getActivity(), ContactUs.class);
            in.putExtra("CompanyName", (String) null);
            in.putExtra("EMPLOYEEUSERID", (String) null);
            in.putExtra("EMPLOYEENAME", (String) null);
            in.putExtra("EMPLOYEEMAILID", (String) null);
            in.putExtra("UserId", userId);
            in.putExtra("FirstName", firstName);
            in.putExtra("UserEmail", userEmail);
            in.putExtra("LastName", lastName);
            in.putExtra("Logo", (String) null);
            in.putExtra("AddressId", (String) null);
            in.putExtra("KEY_COMPANYID", (String) null);
            in.putExtra("PageName",pageName);
            in.putExtra("AppId",appId);
            in.putExtra("LocationId",savedLocationId);
            startActivity(in);
        }
        else if(pageContent.contains(companyProductsTag)&&pageType.equalsIgnoreCase("Html")){
            // Html pages are sorted by their content. A products marker anywhere in it, such as
            // <p>[CompanyProducts]</p>, opens BusinessProducts. The services marker is tested only
            // further down, after Events, Notifications, the two clubs, RSSFeed and Get Your Own
            // App.
            Intent in = new Intent(getActivity(), BusinessProducts.class);
            in.putExtra("CompanyName", (String) null);
            in.putExtra("EMPLOYEEUSERID", (String) null);
            in.putExtra("EMPLOYEENAME", (String) null);
            in.putExtra("EMPLOYEEMAILID", (String) null);
            in.putExtra("UserId",userId);
            in.putExtra("FirstName",firstName);
            in.putExtra("LastName", lastName);
            in.putExtra("Logo", (String) null);
            in.putExtra("AddressId", (String) null);
            in.putExtra("KEY_COMPANYID", (String) null);
            in.putExtra("PAGECONTENT",pageContent);
            in.putExtra("UserEmail",userEmail);
            in.putExtra("PageName",pageName);
            in.putExtra("AppId",appId);
            in.putExtra("LocationId",savedLocationId);
            startActivity(in);
        }
        else if(pageType.equalsIgnoreCase("Events"))
        {
            // Events, Notifications, Email Club, Text Club, RSSFeed and Get Your Own App all send
            // the same set of extras, including PAGECONTENT and LocationId, each to its own
            // screen.
            Intent in = new Intent(getActivity(), EventActivity.class);
            in.putExtra("CompanyName", (String) null);
            in.putExtra("EMPLOYEEUSERID", (String) null);
            in.putExtra("EMPLOYEENAME", (String) null);
            in.putExtra("EMPLOYEEMAILID", (String) null);
            in.putExtra("UserId", userId);
            in.putExtra("FirstName", firstName);
            in.putExtra("LastName", lastName);
            in.putExtra("Logo", (String) null);
            in.putExtra("AddressId", (String) null);
            in.putExtra("KEY_COMPANYID", (String) null);
            in.putExtra("PAGECONTENT", pageContent);
            in.putExtra("UserEmail", userEmail);
            in.putExtra("PageName",pageName);
            in.putExtra("AppId",appId);
            in.putExtra("LocationId",savedLocationId);
            startActivity(in);
        }

        else if(pageType.equalsIgnoreCase("Notifications"))
        {
            Intent in = new Intent(getActivity(), NotificationList.class);
            in.putExtra("CompanyName", (String) null);
            in.putExtra("EMPLOYEEUSERID", (String) null);
            in.putExtra("EMPLOYEENAME", (String) null);
            in.putExtra("EMPLOYEEMAILID", (String) null);
            in.putExtra("UserId", userId);
            in.putExtra("FirstName", firstName);
            in.putExtra("LastName", lastName);
            in.putExtra("Logo", (String) null);
            in.putExtra("AddressId", (String) null);
            in.putExtra("KEY_COMPANYID", (String) null);
            in.putExtra("PAGECONTENT", pageContent);
            in.putExtra("UserEmail", userEmail);
            in.putExtra("PageName",pageName);
            in.putExtra("AppId",appId);
            in.putExtra("LocationId",savedLocationId);
            startActivity(in);
        }
        else if(pageType.equalsIgnoreCase("Email Club"))
        {
            Intent in = new Intent(getActivity(), EmailClub.class);
            in.putExtra("CompanyName", (String) null);
            in.putExtra("EMPLOYEEUSERID", (String) null);
            in.putExtra("EMPLOYEENAME", (String) null);
            in.putExtra("EMPLOYEEMAILID", (String) null);
            in.putExtra("UserId", userId);
            in.putExtra("FirstName", firstName);
            in.putExtra("LastName", lastName);
            in.putExtra("Logo", (String) null);
            in.putExtra("AddressId", (String) null);
            in.putExtra("KEY_COMPANYID", (String) null);
            in.putExtra("PAGECONTENT", pageContent);
            in.putExtra("UserEmail", userEmail);
            in.putExtra("PageName",pageName);
            in.putExtra("AppId",appId);
            in.putExtra("LocationId",savedLocationId);
            startActivity(in);
        }
        else if(pageType.equalsIgnoreCase("Text Club"))
        {
            Intent in = new Intent(getActivity(), TextClub.class);
            in.putExtra("CompanyName", (String) null);
            in.putExtra("EMPLOYEEUSERID", (String) null);
            in.putExtra("EMPLOYEENAME", (String) null);
            in.putExtra("EMPLOYEEMAILID", (String) null);
            in.putExtra("UserId", userId);
            in.putExtra("FirstName", firstName);
            in.putExtra("LastName", lastName);
            in.putExtra("Logo", (String) null);
            in.putExtra("AddressId", (String) null);
            in.putExtra("KEY_COMPANYID", (String) null);
            in.putExtra("PAGECONTENT", pageContent);
            in.putExtra("UserEmail", userEmail);
            in.putExtra("PageName",pageName);
            in.putExtra("AppId",appId);
            in.putExtra("LocationId",savedLocationId);
            startActivity(in);
        }
        else if(pageType.equalsIgnoreCase("RSSFeed")){
            Intent in = new Intent(getActivity(), RssActivity.class);
            in.putExtra("CompanyName", (String) null);
            in.putExtra("EMPLOYEEUSERID", (String) null);
            in.putExtra("EMPLOYEENAME", (String) null);
            in.putExtra("EMPLOYEEMAILID", (String) null);
            in.putExtra("UserId", userId);
            in.putExtra("FirstName", firstName);
            in.putExtra("LastName", lastName);
            in.putExtra("Logo", (String) null);
            in.putExtra("AddressId", (String) null);
            in.putExtra("KEY_COMPANYID", (String) null);
            in.putExtra("PAGECONTENT", pageContent);
            in.putExtra("UserEmail", userEmail);
            in.putExtra("PageName",pageName);
            in.putExtra("AppId",appId);
            in.putExtra("LocationId",savedLocationId);
            startActivity(in);
        }
        else if(pageType.equalsIgnoreCase("Get Your Own App"))
        {
            Intent in = new Intent(getActivity(), GetMyOwnMobileApp.class);
            in.putExtra("CompanyName", (String) null);
            in.putExtra("EMPLOYEEUSERID", (String) null);
            in.putExtra("EMPLOYEENAME", (String) null);
            in.putExtra("EMPLOYEEMAILID", (String) null);
            in.putExtra("UserId", userId);
            in.putExtra("FirstName", firstName);
            in.putExtra("LastName", lastName);
            in.putExtra("Logo", (String) null);
            in.putExtra("AddressId", (String) null);
            in.putExtra("UserEmail", userEmail);
            in.putExtra("KEY_COMPANYID", (String) null);
            in.putExtra("PAGECONTENT", pageContent);
            in.putExtra("PageName",pageName);
            in.putExtra("AppId",appId);
            in.putExtra("LocationId",savedLocationId);
            startActivity(in);
        }
        else if(pageContent.contains(companyServicesTag)&&pageType.equalsIgnoreCase("Html"))
        {
            // Html content with the services marker opens CompanyServices. Html content with
            // neither marker goes on to the OrderType, Loyalty and final content checks.
            Intent in = new Intent(getActivity(), CompanyServices.class);
            in.putExtra("CompanyName", (String) null);
            in.putExtra("EMPLOYEEUSERID", (String) null);
            in.putExtra("EMPLOYEENAME", (String) null);
            in.putExtra("EMPLOYEEMAILID", (String) null);
            in.putExtra("UserId", userId);
            in.putExtra("FirstName", firstName);
            in.putExtra("UserEmail", userEmail);
            in.putExtra("LastName", lastName);
            in.putExtra("Logo", (String) null);
            in.putExtra("AddressId", (String) null);
            in.putExtra("KEY_COMPANYID", (String) null);
            in.putExtra("PAGECONTENT", pageContent);
            in.putExtra("PageName",pageName);
            in.putExtra("AppId",appId);
            in.putExtra("AppName",appName);
            in.putExtra("LocationId",savedLocationId);
            startActivity(in);
        }
        else if(pageType.equalsIgnoreCase("Re-Order"))
        {
            Intent in = new Intent(getActivity(), CustomApp_Home.class);
            String searchOption = "My Orders";
            in.putExtra("KEY_DUMMY", searchOption);
            startActivity(in);
        }
        else if(pageType.equalsIgnoreCase("Coupons")||pageType.equalsIgnoreCase("Special Offers"))
        {
            // Coupons and Special Offers share one screen, which tells them apart by the PageType
            // extra.
            Intent in = new Intent(getActivity(), CompanyCoupons.class);
            in.putExtra("CompanyName", (String) null);
            in.putExtra("EMPLOYEEUSERID", (String) null);
            in.putExtra("EMPLOYEENAME", (String) null);
            in.putExtra("EMPLOYEEMAILID", (String) null);
            in.putExtra("UserId", userId);
            in.putExtra("FirstName", firstName);
            in.putExtra("LastName", lastName);
            in.putExtra("Logo", (String) null);
            in.putExtra("AddressId", (String) null);
            in.putExtra("UserEmail", userEmail);
            in.putExtra("KEY_COMPANYID", (String) null);
            in.putExtra("PAGECONTENT", pageContent);
            in.putExtra("PageType", pageType);
            in.putExtra("PageName",pageName);
            in.putExtra("AppId",appId);
            in.putExtra("AppName",appName);
            in.putExtra("LocationId",savedLocationId);
            startActivity(in);
        }
        else if(pageItemType.equalsIgnoreCase("OrderType"))
        {
            // OrderType items whose type is not in this list take the else branch below, which
            // stores the same Pickup value and picks the screen by the same theme rules.
            if(pageType.equalsIgnoreCase("CurbSide")||pageType.equalsIgnoreCase("Inside the Restaurant")||pageType.equalsIgnoreCase("Drive Thru")||
                    pageType.equalsIgnoreCase("Hotel Room")||pageType.equalsIgnoreCase("Theater Seat")||
                    pageType.equalsIgnoreCase("Stadium Seat")||pageType.equalsIgnoreCase("Landmark")||pageType.equalsIgnoreCase("On-Premise Delivery"))
            {
                SharedPreferences preferences = (getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE));
                SharedPreferences.Editor editor = preferences.edit();
                editor.clear();
                editor.commit();
                editor.putString("OrderType", "Pickup");
                editor.commit();

                SharedPreferences pref = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                String menuTheme = pref.getString("MenuTheme", "");
                if(menuTheme.equalsIgnoreCase("Grid")||menuTheme.equalsIgnoreCase("Lists"))
                {
                    Intent in = new Intent(getActivity(), MenuListsActivityOrder.class);
                    in.putExtra("CompanyName", (String) null);
                    in.putExtra("EMPLOYEEUSERID", (String) null);
                    in.putExtra("EMPLOYEENAME", (String) null);
                    in.putExtra("EMPLOYEEMAILID", (String) null);
                    in.putExtra("UserId", userId);
                    in.putExtra("FirstName", firstName);
                    in.putExtra("UserEmail", userEmail);
                    in.putExtra("LastName", lastName);
                    in.putExtra("Logo", (String) null);
                    in.putExtra("AddressId", (String) null);
                    in.putExtra("KEY_COMPANYID", (String) null);
                    in.putExtra("PageName",pageName);
                    in.putExtra("AppId",appId);
                    in.putExtra("LocationId",savedLocationId);
                    startActivity(in);
                }else if(menuTheme.equalsIgnoreCase("GridWithoutListNames")){
                    Intent in = new Intent(getActivity(), MenuGridOrderActivity.class);
                    in.putExtra("CompanyName",(String)null);
                    in.putExtra("EMPLOYEEUSERID",(String)null);
                    in.putExtra("EMPLOYEENAME",(String)null);
                    in.putExtra("EMPLOYEEMAILID",(String)null);
                    in.putExtra("UserId",userId);
                    in.putExtra("FirstName",firstName);
                    in.putExtra("UserEmail", userEmail);
                    in.putExtra("LastName",lastName);
                    in.putExtra("Logo",(String)null);
                    in.putExtra("AddressId",(String)null);
                    in.putExtra("KEY_COMPANYID",(String)null);
                    in.putExtra("PageName",pageName);
                    in.putExtra("AppId",appId);
                    in.putExtra("LocationId",savedLocationId);
                    startActivity(in);
                }else{
                    Intent in = new Intent(getActivity(), FoodOrdering.class);
                    in.putExtra("CompanyName",(String)null);
                    in.putExtra("EMPLOYEEUSERID",(String)null);
                    in.putExtra("EMPLOYEENAME",(String)null);
                    in.putExtra("EMPLOYEEMAILID",(String)null);
                    in.putExtra("UserId",userId);
                    in.putExtra("FirstName",firstName);
                    in.putExtra("UserEmail", userEmail);
                    in.putExtra("LastName",lastName);
                    in.putExtra("Logo",(String)null);
                    in.putExtra("AddressId",(String)null);
                    in.putExtra("KEY_COMPANYID",(String)null);
                    in.putExtra("PageName",pageName);
                    in.putExtra("AppId",appId);
                    in.putExtra("LocationId",savedLocationId);
                    startActivity(in);
                }
            }
            else
            {
                SharedPreferences preferences = (getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE));
                SharedPreferences.Editor editor = preferences.edit();
                editor.clear();
                editor.commit();
                editor.putString("OrderType", "Pickup");
                editor.commit();

                SharedPreferences pref = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                String menuTheme = pref.getString("MenuTheme", "");
                if(menuTheme.equalsIgnoreCase("Grid")||menuTheme.equalsIgnoreCase("Lists"))
                {
                    Intent in = new Intent(getActivity(), MenuListsActivityOrder.class);
                    in.putExtra("CompanyName", (String) null);
                    in.putExtra("EMPLOYEEUSERID", (String) null);
                    in.putExtra("EMPLOYEENAME", (String) null);
                    in.putExtra("EMPLOYEEMAILID", (String) null);
                    in.putExtra("UserId", userId);
                    in.putExtra("FirstName", firstName);
                    in.putExtra("UserEmail", userEmail);
                    in.putExtra("LastName", lastName);
                    in.putExtra("Logo", (String) null);
                    in.putExtra("AddressId", (String) null);
                    in.putExtra("KEY_COMPANYID", (String) null);
                    in.putExtra("PageName",pageName);
                    in.putExtra("AppId",appId);
                    in.putExtra("LocationId",savedLocationId);
                    startActivity(in);
                }else if(menuTheme.equalsIgnoreCase("GridWithoutListNames")){
                    Intent in = new Intent(getActivity(), MenuGridOrderActivity.class);
                    in.putExtra("CompanyName",(String)null);
                    in.putExtra("EMPLOYEEUSERID",(String)null);
                    in.putExtra("EMPLOYEENAME",(String)null);
                    in.putExtra("EMPLOYEEMAILID",(String)null);
                    in.putExtra("UserId",userId);
                    in.putExtra("FirstName",firstName);
                    in.putExtra("UserEmail", userEmail);
                    in.putExtra("LastName",lastName);
                    in.putExtra("Logo",(String)null);
                    in.putExtra("AddressId",(String)null);
                    in.putExtra("KEY_COMPANYID",(String)null);
                    in.putExtra("PageName",pageName);
                    in.putExtra("AppId",appId);
                    in.putExtra("LocationId",savedLocationId);
                    startActivity(in);
                }else{
                    Intent in = new Intent(getActivity(), FoodOrdering.class);
                    in.putExtra("CompanyName",(String)null);
                    in.putExtra("EMPLOYEEUSERID",(String)null);
                    in.putExtra("EMPLOYEENAME",(String)null);
                    in.putExtra("EMPLOYEEMAILID",(String)null);
                    in.putExtra("UserId",userId);
                    in.putExtra("FirstName",firstName);
                    in.putExtra("UserEmail", userEmail);
                    in.putExtra("LastName",lastName);
                    in.putExtra("Logo",(String)null);
                    in.putExtra("AddressId",(String)null);
                    in.putExtra("KEY_COMPANYID",(String)null);
                    in.putExtra("PageName",pageName);
                    in.putExtra("AppId",appId);
                    in.putExtra("LocationId",savedLocationId);
                    startActivity(in);
                }

            }
        }

        else if (pageType.equalsIgnoreCase("Loyalty"))
        {
            // Loyalty reads the POINTS and MUNCHIES flags from POINTSORMUNCHIES, both defaulting
            // to NO. Both NO shows a notice. Otherwise POINTS=YES opens the points view, and
            // failing that MUNCHIES=YES opens the munchies view. Any other combination, such as
            // POINTS=NO with an empty MUNCHIES, opens nothing.
            SharedPreferences preferences = getActivity().getSharedPreferences("POINTSORMUNCHIES", Context.MODE_PRIVATE);
            String loyaltyPoints= preferences.getString("POINTS", "NO");
            String loyaltyMunchies= preferences.getString("MUNCHIES", "NO");
            if(loyaltyPoints.equalsIgnoreCase("NO") && loyaltyMunchies.equalsIgnoreCase("NO"))
            {
                AlertDialog alert;
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("Loyalty not activated for this location");
                // The notice cannot be cancelled, so OK is the only way out, and its handler sets
                // Template11Adapter.clickEnabled back to true before closing.
                builder.setCancelable(false);
                builder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog,int which)
                            {
                                Template11Adapter.clickEnabled=true;
                                dialog.cancel();
                            }
                        });
                alert = builder.create();
                alert.show();
                TextView messageText = (TextView) alert.findViewById(android.R.id.message);
                Button btnNegative=alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                Button btnPositive=alert.getButton(DialogInterface.BUTTON_POSITIVE);
                // Sizes are converted from pixels back to dp before setTextSize, which takes
                // scaled pixels: a 16dp dimension on a density-2.0 screen is 32 px, and 32 / 2.0
                // gives 16. The int cast drops fractions, so 31 px at density 2.0 becomes 15.
                btnNegative.setTextSize ((int) (getActivity().getResources().getDimension(R.dimen.alertdialog_buttons_text_size) /
                        getActivity().getResources().getDisplayMetrics().density));
                btnPositive.setTextSize ((int) (getActivity().getResources().getDimension(R.dimen.alertdialog_buttons_text_size) /
                        getActivity().getResources().getDisplayMetrics().density));
                messageText.setTextSize((int) (getActivity().getResources().getDimension(R.dimen.alertdialog_message_text_size) /
                        getActivity().getResources().getDisplayMetrics().density));


                // Known font names map to bundled asset files. An unlisted name leaves font null,
                // and a null typeface is passed to the three views; an empty fontStyle skips the
                // whole step.
                if (!fontStyle.equalsIgnoreCase("")) {

                    String font = null;
                    if (fontStyle.equalsIgnoreCase("Arial")) {
                        font = "fonts/arial.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                        font = "fonts/courier new.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                        font = "fonts/georgia regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                        font = "fonts/times new roman regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                        font = "fonts/Trebuchet MS.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                        font = "fonts/verdana regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                        font = "fonts/cambria.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        font = "fonts/franklin gothic book.ttf";
                    }

                    Typeface type = font != null ? Typeface.createFromAsset(getActivity().getAssets(), font) : null;
                    btnNegative.setTypeface(type);
                    btnPositive.setTypeface(type);
                    messageText.setTypeface(type);
                }
            }
            else if(loyaltyPoints.equalsIgnoreCase("YES"))
            {
                // Points is checked before Munchies, so when both are YES only the points view
                // opens.
                Intent in = new Intent(getActivity(), CustomApp_Home.class);
                String searchOption = "Points";
                in.putExtra("KEY_DUMMY",searchOption);
                startActivity(in);
            }
            else if (loyaltyMunchies.equalsIgnoreCase("YES"))
            {
                Intent in = new Intent(getActivity(), CustomApp_Home.class);
                String searchOption = "Munchies";
                in.putExtra("KEY_DUMMY",searchOption);
                startActivity(in);
            }
        }
        else
        {

            // isUrl is whatever RegexUtils.matches2 reports for the pattern ^http.*$ against the
            // content, which covers content starting with http or https.
            boolean isUrl = RegexUtils.matches2("^http.*$", pageContent);
            if(pageType.equalsIgnoreCase("Facebook")||pageType.equalsIgnoreCase("LinkedIn")||
                    pageType.equalsIgnoreCase("Youtube")||pageType.equalsIgnoreCase("Twitter")||
                    isUrl||pageType.equalsIgnoreCase("Web")||pageType.equalsIgnoreCase("Instagram"))
            {
                // Social and web pages need a non-empty URL in pageContent. Empty content shows a
                // dismissable dialog whose message names the page type instead of opening
                // SocialNetwork.
                if(!pageContent.equalsIgnoreCase(""))
                {
                    Intent n1 = new Intent(getActivity(), SocialNetwork.class);
                    n1.putExtra("PAGECONTENT", pageContent);
                    n1.putExtra("CompanyName", (String) null);
                    n1.putExtra("AppName",appName);
                    startActivity(n1);
                }
                else
                {
                    AlertDialog.Builder alta = new AlertDialog.Builder(getActivity());
                    alta.setCancelable(true);
                    alta.setMessage("Please Update your " + pageType + " Page URL in AppPortal website.");
                    alta.setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    AlertDialog alert = alta.create();
                    alert.show();
                    // The message and buttons are styled like the loyalty notice, with the same
                    // pixel-to-dp sizing and the same font mapping.
                    TextView messageText = (TextView) alert.findViewById(android.R.id.message);
                    Button btnNegative=alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                    Button btnPositive=alert.getButton(DialogInterface.BUTTON_POSITIVE);
                    btnNegative.setTextSize((int) (getActivity().getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getActivity().getResources()
                            .getDisplayMetrics().density));
                    btnPositive.setTextSize((int) (getActivity().getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getActivity().getResources()
                            .getDisplayMetrics().density));
                    messageText.setTextSize((int) (getActivity().getResources().getDimension(R.dimen.alertdialog_message_text_size) / getActivity().getResources()
                            .getDisplayMetrics().density));

                    if (!fontStyle.equalsIgnoreCase("")) {

                        String font = null;
                        if (fontStyle.equalsIgnoreCase("Arial")) {
                            font = "fonts/arial.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                            font = "fonts/courier new.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                            font = "fonts/georgia regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                            font = "fonts/times new roman regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                            font = "fonts/Trebuchet MS.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                            font = "fonts/verdana regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                            font = "fonts/cambria.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                            font = "fonts/franklin gothic book.ttf";
                        }

                        Typeface type = font != null ? Typeface.createFromAsset(getActivity().getAssets(), font) : null;
                        btnNegative.setTypeface(type);
                        btnPositive.setTypeface(type);
                        messageText.setTypeface(type);
                    }
                }
            }

            else
            {


                // The first pattern accepts a one-character tag around a marker, like
                // <p>[Gallery]</p>, and the second accepts a bare marker like [Gallery].
                // <div>[Gallery]</div> matches neither, because the tag must be one character, so
                // it opens DefualtClass.
                boolean isPatternMatch = PatternMatcher.matchesPattern(pageContent, Pattern.compile("^<.>\\[.*]</.>$"));
                boolean isPatternMatch1 = PatternMatcher.matchesPattern(pageContent, Pattern.compile("^\\[.*]$"));

                // Bracketed placeholder content opens no page
                if (!isPatternMatch && !isPatternMatch1) {
                    // DefualtClass is the fallback for every remaining page; it receives the
                    // content, bgColor, and the user and id extras.
                    Intent n1 = new Intent(getActivity(), DefualtClass.class);
                    n1.putExtra("PAGECONTENT", pageContent);
                    n1.putExtra("PageName", pageName);
                    n1.putExtra("CompanyName", (String) null);
                    n1.putExtra("EMPLOYEEUSERID", (String) null);
                    n1.putExtra("UserEmail", userEmail);
                    n1.putExtra("EMPLOYEENAME", (String) null);
                    n1.putExtra("EMPLOYEEMAILID", (String) null);
                    n1.putExtra("UserId", userId);
                    n1.putExtra("FirstName", firstName);
                    n1.putExtra("LastName", lastName);
                    n1.putExtra("Logo", (String) null);
                    n1.putExtra("AddressId", (String) null);
                    n1.putExtra("KEY_COMPANYID", (String) null);
                    n1.putExtra("AppName", appName);
                    n1.putExtra("AppId", appId);
                    n1.putExtra("bgColor", bgColor);
                    n1.putExtra("LocationId", savedLocationId);
                    startActivity(n1);
                }
            }
        }
    }


    /**
     * Starts the Directions flow by asking for fine location permission through Dexter. On grant,
     * it sets locationRequested and checks the saved settings request, handing success and failure
     * to SettingsSuccessListener14 and QuinarySettingsFailureListener with this fragment. Both
     * grant and denial set Template11Adapter.clickEnabled back to true; the rationale case only
     * continues the request.
     */
    public final void openGoogleMaps() {
        Dexter.withActivity(getActivity())
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        Template11Adapter.clickEnabled = true;
                        // Set before the settings check, so every later onResume restarts updates
                        // until onActivityResult or AddressHandler clears the flag.
                        locationRequested = true;
                        // settingsRequest was built in onCreateView from the high-accuracy request
                        // list, so this asks whether the device settings allow that request.
                        Task<LocationSettingsResponse> responseTask = settingsClient.checkLocationSettings(settingsRequest);
                        responseTask.addOnSuccessListener(getActivity(), new SettingsSuccessListener14(HomeFragment14.this));
                        responseTask.addOnFailureListener(getActivity(),new QuinarySettingsFailureListener(HomeFragment14.this));
                         }
                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        Template11Adapter.clickEnabled = true;
                        // Only a permanent denial opens the app's details screen, using the fixed
                        // package name given to Uri.fromParts. An ordinary denial only re-enables
                        // clicks, and the Directions tap has no further effect.
                        if (response.isPermanentlyDenied()) {
                            String code=evenRowColor;
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", "caltaDex.BusinessApp.UI.SoulWaffle", null);
                            intent.setData(uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Continuing the token lets the system permission prompt appear without
                        // showing any explanation first.
                        token.continuePermissionRequest();
                    }
                }).check();

    }

}
