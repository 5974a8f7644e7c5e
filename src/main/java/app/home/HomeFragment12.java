/*
 * Shows a list of page icons read from stored JSON, and turns a tap, or a section named in the
 * creation arguments, into opening a matching screen. navigateToPage finds the stored entry,
 * copies its fields into static state and sends one or two service requests. responseListener
 * routes each response by tag to a handler that saves settings into SharedPreferences and calls
 * requestPageSettings, whose handler ends the chain in openPageActivity. Order pages first save
 * menu branding and the chosen order type. Directions pages first fetch the destination address,
 * then ask for location permission and start fused location updates, while AddressHandler opens
 * maps directions from a current address to that destination.
 */
package app.home;

import app.alerts.ToastHelper;
import app.mapui.IconClickListener;
import app.mapui.LoadingDialog;
import app.menu.AppSettings;
import app.menu.LatitudeChecker;
import app.menu.LocationRequestUtils;
import app.menu.LongitudeChecker;
import app.menu.PageListAdapter4;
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
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import androidx.recyclerview.widget.LinearLayoutManager;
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

public class HomeFragment12 extends Fragment {

    /**
     * Static, so every instance and any other class share one copy, and each onCreate overwrites
     * it. Both location ids come from the same preference key, so they hold equal values;
     * restaurantLocationId goes into service request bodies and URLs, and locationId goes into
     * intent extras. fontStyle is read with an empty-string default, so the later equalsIgnoreCase
     * calls on it do not meet null.
     */
    public static String locationId, restaurantLocationId, fontStyle, buttonFontStyle;
    /**
     * Static and assigned in onCreateView. loadIcons sets its adapter, so loadIcons must run after
     * that assignment. When more than one instance exists, this field holds the view created last.
     */
    public static RecyclerView recyclerView;
    /**
     * Null unless the stored sign-in value is Usertrue, ignoring case. They are sent as extras to
     * most screens opened by openPageActivity, so those screens must accept null user data.
     */
    public static String userId, firstName, lastName, userEmail;
    /**
     * pageName, pageContent, pageId, pageType and type are written by navigateToPage and read
     * after the network round trip by handleAdvancedPickupSettings, requestPageSettings and
     * handlePageSettings. A second lookup before the first response arrives replaces them, and the
     * earlier response then acts on the newer entry.
     */
    public static String pageName, pageContent, appId, buttonTextColor, tabColor, appName, pageType, type;

    /**
     * Marker text that openPageActivity searches for inside a page's content. An Html page whose
     * content holds this marker opens BusinessProducts. This check comes before the services
     * marker check, so content holding both markers also opens BusinessProducts.
     */
    public static String companyProductsMarker = "[CompanyProducts]";
    public static String companyServicesMarker = "[CompanyServices]";
    /**
     * bgColor and foreColor come from Homesettings in onCreate. foreColor styles the icon list
     * through the adapter, and bgColor is passed to the Reserve Table and default screens. pageId
     * is one of the page fields written by navigateToPage.
     */
    public static String bgColor, foreColor, pageId;
    /**
     * Start point for directions. AddressHandler builds it from the current-location bundle as
     * local address, city, state and zip, joined with a comma and a space.
     */
    public static String address;
    /**
     * Button styling read from Homesettings and passed unchanged to LoadingDialog.show when a tap
     * arrives while offline.
     */
    public static String buttonShadowColor, buttonOpacity, buttonHighlightColor;
    /**
     * Replaced, not refilled, by loadIcons: it is cleared and then pointed at the list Gson parses
     * from the LISTICONS preference, which is null when that key is absent. Each map is one icon
     * entry, keyed by names such as PageType, PageName, PageId, Type and PageContent.
     */
    public static ArrayList<HashMap<String, String>> iconList = new ArrayList<HashMap<String, String>>();

    /**
     * Menu branding values that handleMenuColors sets and writes to MenuColorssettings1. Each
     * element of the branding array overwrites all of them, so after a response they hold the last
     * element's values. menuTheme starts empty, so an unset theme reads as an empty string.
     */
    public String evenRowColor, evenRowTextColor, oddRowColor, oddRowTextColor, sectionBarColor, sectionBarTextColor, menuTheme = "", optionBgColor, optionTextColor, menuButtonBgColor, menuButtonTextColor, itemPriceColor, itemPriceFont, itemDivideColor ;

    /**
     * One callback instance is created per view in onCreateView. removeLocationUpdates, in onPause
     * and AddressHandler, must receive the same object that requestLocationUpdates registered;
     * otherwise the updates keep running.
     */
    public LocationCallback locationCallback;
    public SettingsClient settingsClient;
    public LocationRequest locationRequest;
    public LocationSettingsRequest locationSettingsRequest;
    public FusedLocationProviderClient locationClient;

    /**
     * Read by alertIfLocationInvalid, which posts nothing while this field is null.
     */
    public Location lastLocation;
    /**
     * Boxed Boolean that gates location updates in onResume and onPause. onCreateView sets it to
     * false before either method can unbox it. It turns true when permission is granted, and false
     * again after maps opens or when a result for request code 100 comes back cancelled.
     */
    public Boolean permissionGranted;
    /**
     * Taken from the creation arguments. When currentSection equals the text of KEY_CURRENT,
     * ignoring case, no page opens automatically. Any other value is used as a page type, with
     * currentSectionId as the page name, for an automatic lookup in onCreateView.
     */
    public String currentSection, currentSectionId;
    /**
     * Used both as an argument key and, through its own text, as the value that means no automatic
     * navigation.
     */
    public static final String KEY_CURRENT = "CURRENT";
    public static final String KEY_CURRENT_ID = "CURRENT_ID";
    /**
     * Destination for directions, set by handleLocationAddress as line, city, state and zip joined
     * by bare commas. Null fields become empty parts, so a location with Line1 a, City b, no State
     * and Zip d gives a,b,,d.
     */
    public String fullAddress;
    /**
     * Read only in onCreateView, where it must be true for a section other than CURRENT to open
     * automatically.
     */
    public boolean autoNavigate = true;

    /**
     * Copies theme, app and user values from three preference files into the static fields before
     * any view exists, so onCreateView, the click listener and the response handlers can read
     * them. It calls getActivity() directly, which relies on the fragment being attached; that
     * holds during onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two optional parameters are read only when arguments exist, and they are not stored
        // in any field.
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
        // Every value is read with an empty-string default. A missing key therefore yields empty
        // text rather than null, and the later equalsIgnoreCase and isEmpty checks on these fields
        // do not meet null.
        SharedPreferences pref6 = getActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        String headerFontStyle = pref6.getString("HeaderFontStyle", "");
        buttonFontStyle = pref6.getString("ButtonFontStyle", "");
        String FontStyle = pref6.getString("FontStyle", "");
        fontStyle = FontStyle;
        tabColor = pref6.getString("TabColor", "");

        buttonTextColor = pref6.getString("ButtonTextColor", "");
        String BgImage = pref6.getString("BgImage", "");
        String HeaderTextColor = pref6.getString("HeaderTextColor", "");
        foreColor = pref6.getString("ForeColor", "");
        bgColor = pref6.getString("bgColor", "");
        String CheckTables = pref6.getString("CheckTables", "");
        String IconsEnable = pref6.getString("IconsEnable", "");
        appId = pref6.getString("AppId", "");
        String companyId = pref6.getString("CompanyId", "");
        buttonShadowColor = pref6.getString("ButtonShadowColor", "");
        buttonOpacity = pref6.getString("ButtonOpacity", "");
        buttonHighlightColor = pref6.getString("ButtonHighlightColor", "");
        appName = pref6.getString("AppName", "");
        String ThemeStyle = pref6.getString("ThemeStyle", "");
        String headerTitle = pref6.getString("Title", "");
        String opacity = pref6.getString("BGImageOpacity", "");

        // Only the value Usertrue, ignoring case, loads user details. Emptrue, the empty default
        // when nothing is stored, and any other value all leave the four user fields null.
        SharedPreferences pref2 = getActivity().getSharedPreferences("Signindetails", Context.MODE_PRIVATE);
        String userid = pref2.getString("signinval", "");
        if (userid.equalsIgnoreCase("Emptrue")) {
            userId = null;
            firstName = null;
            lastName = null;
            userEmail = null;
        } else if (userid.equalsIgnoreCase("Usertrue")) {
            // Inside this branch the user fields fall back to empty strings, so a signed-in user
            // with missing entries gets empty extras rather than null ones.
            SharedPreferences pref4 = getActivity().getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE);
            userId = pref4.getString("UserId", "");
            firstName = pref4.getString("FirstName", "");
            lastName = pref4.getString("LastName", "");
            userEmail = pref4.getString("UserEmail", "");
        } else {
            userId = null;
            firstName = null;
            lastName = null;
            userEmail = null;
        }

        // Both ids read the same locationid key, so they hold the same text after onCreate.
        SharedPreferences pref7 = getActivity().getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
        locationId = pref7.getString("locationid", "");
        restaurantLocationId = pref7.getString("locationid", "");

        // Unlike the param reads above, this line is not guarded by the null check on getArguments(), so the
        // fragment must be created with arguments holding KEY_CURRENT.
        currentSection = getArguments().getString(KEY_CURRENT);
        // Null when the key is absent. navigateToPage compares it using pageName.equals, which
        // returns false for null, so a missing id finds no entry and the HUD is dismissed.
        currentSectionId = getArguments().getString(KEY_CURRENT_ID);
    }

    /**
     * Builds the list view and the location objects, then loads the icons and may open a page at
     * once. The steps run in this order because loadIcons sets the adapter on the static
     * recyclerView assigned here, and the automatic navigation reads currentSection, which
     * onCreate set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = null;

        root = inflater.inflate(R.layout.list_colorbg, container, false);

        // The default preferences supply the location name used as the fallback toolbar title; the
        // count is read with a zero default.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        int listcount = prefs.getInt("SEARCHCOUNT", 0);
        String locationname = prefs.getString("LOCATIONNAME", "");

        RelativeLayout r = (RelativeLayout) root.findViewById(R.id.main_layout);
        ImageView imgV = (ImageView) root.findViewById(R.id.relativelayoutImage);

        SharedPreferences pref2 = getActivity().getSharedPreferences("MyTheme1" + appId, Context.MODE_PRIVATE);

        recyclerView = (RecyclerView) root.findViewById(R.id.recyclerlist);
        // A vertical linear layout, so icon rows stack one under another.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // The toolbar is looked up in the host activity, not in this layout. The activity's layout
        // must contain R.id.toolbar with an R.id.Title child, or the next findViewById call fails
        // on null.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView mTitle = (TextView) toolbar.findViewById(R.id.Title);
        SharedPreferences pref6 = getActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        // HeaderTitle is a different key from the Title read in onCreate. A non-empty header title
        // wins; otherwise the stored location name is shown, which is empty text when none is
        // stored.
        String headerTitle = pref6.getString("HeaderTitle", "");
        if(!TextUtils.isEmpty(headerTitle)){
            mTitle.setText(headerTitle);
        }else {
            mTitle.setText(locationname);
        }

        // Both clients are built per view. requestLocationPermission and requestLocationUpdates
        // use them, so those calls depend on onCreateView having run.
        locationClient = new FusedLocationProviderClient(getActivity());
        settingsClient = new SettingsClient(getActivity());

        // The callback receives this fragment, so the location results it gets can act on this
        // instance's fields.
        locationCallback = new QuaternaryLocationCallbackB(this);

        permissionGranted = false;
        // Updates are requested roughly every 10000 ms and are never delivered more often than
        // every 5000 ms: about every ten seconds, with a five-second floor.
        locationRequest = new LocationRequest();
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);

        // The helper sets high-accuracy priority and returns the list that the settings request
        // will check; the request is then appended to that list.
        ArrayList<LocationRequest> arrayList = LocationRequestUtils.setPriority(locationRequest, LocationRequest.PRIORITY_HIGH_ACCURACY);
        if (locationRequest != null) {
            arrayList.add(locationRequest);
        }
        // requestLocationPermission checks this settings request once permission is granted.
        locationSettingsRequest = new LocationSettingsRequest(arrayList, false, false, null);

        loadIcons();
        // Any section other than CURRENT opens a page with the action Navigation, which makes
        // navigateToPage search LISTICONSNAVIGATIONMENU instead of LISTICONS. For example,
        // arguments CURRENT=Hours and CURRENT_ID=Our Hours open the stored entry whose PageType is
        // Hours and whose PageName is Our Hours, if such an entry exists.
        boolean section = currentSection.equalsIgnoreCase(KEY_CURRENT);
        if (!section) {
            if (autoNavigate) {
                navigateToPage(currentSection, currentSectionId, "Navigation");
            }
        }
        return root;
    }

    /**
     * Static helper that takes the fragment explicitly. It posts QuaternaryLocationLookupTask to
     * the UI thread only when lastLocation is set and the checkers report at least one of its
     * latitude or longitude as non-empty. When both are reported empty, or no location is held,
     * nothing runs.
     */
    public static void alertIfLocationInvalid(HomeFragment12 homeActivityFragment) {
        Location location = homeActivityFragment.lastLocation;
        if (location != null) {
            if (!LatitudeChecker.isLatitudeEmpty(location) || !LongitudeChecker.isLongitudeEmpty(location)) {
                homeActivityFragment.getActivity().runOnUiThread(new QuaternaryLocationLookupTask(homeActivityFragment));
            }
        }
    }

    /**
     * Handles the RestaurantLocationAddressByLocationId response on the Directions path. It walks
     * AppLocationsList and rebuilds the parts for every entry, so only the last entry's address
     * reaches fullAddress. An empty list leaves fullAddress as it was, but the chain still moves
     * on to requestPageSettings. A missing list or Address object throws JSONException, which is
     * printed, and the chain stops before requestPageSettings.
     */
    public void handleLocationAddress(JSONObject json) {
        try {
            String city = "";
            String address = "";
            String state = "";
            String zip = "";

            JSONArray restaurantservicegetlocationbyappId = json.getJSONArray("AppLocationsList");
            if (restaurantservicegetlocationbyappId.length() != 0) {
                for (int i = 0; i < restaurantservicegetlocationbyappId.length(); i++) {
                    JSONObject c = restaurantservicegetlocationbyappId.getJSONObject(i);
                    JSONObject locationadd = c.getJSONObject("Address");
                    // isNull is true both for an absent key and for a JSON null, so either case
                    // gives an empty part instead of an exception from getString.
                    if (locationadd.isNull("City")) {
                        city = "";
                    } else {
                        city = locationadd.getString("City");
                    }
                    if (locationadd.isNull("Line1")) {
                        address = "";
                    } else {
                        address = locationadd.getString("Line1");
                    }
                    if (locationadd.isNull("State")) {
                        state = "";
                    } else {
                        state = locationadd.getString("State");
                    }
                    if (locationadd.isNull("Zip")) {
                        zip = "";
                    } else {
                        zip = locationadd.getString("Zip");
                    }
                }
                // Built once, after the loop, so it holds only the parts of the last entry.
                fullAddress = address + "," + city + "," + state + "," + zip;
            }
            // Continues the chain so that handlePageSettings reaches openPageActivity, whose
            // Directions branch asks for location permission.
            requestPageSettings();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for fine location through Dexter. On grant, it checks the device location settings
     * against locationSettingsRequest and passes the outcome to QuaternaryLocationUpdatesStarter
     * or QuaternarySettingsFailureListener. Both listeners are registered with the activity, so
     * the Tasks API removes them when that activity stops.
     */
    public final void requestLocationPermission() {
        Dexter.withActivity(getActivity())
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // Both grant and denial set the adapter's click flag back to true, so icon
                        // taps work again whatever the user answers.
                        PageListAdapter4.clickEnabled = true;
                        // Set before the settings check, so from now on onResume and onPause start
                        // and stop updates.
                        permissionGranted = true;
                        Task<LocationSettingsResponse> locationSettingsResponseTask = settingsClient.checkLocationSettings(locationSettingsRequest);
                        locationSettingsResponseTask.addOnSuccessListener(getActivity(), new QuaternaryLocationUpdatesStarter(HomeFragment12.this));
                        locationSettingsResponseTask.addOnFailureListener(getActivity(), new QuaternarySettingsFailureListener(HomeFragment12.this));
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        PageListAdapter4.clickEnabled = true;
                        // check for permanent denial of permission
                        if (response.isPermanentlyDenied()) {

                            // Only a permanent denial opens the app details screen; a plain denial
                            // just returns. The package name is written as a literal, so it must
                            // equal the installed application id for that screen to show this app.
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
                        // Continues without showing a rationale, so the system permission prompt
                        // appears again directly.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Receives the current address as a bundle. Only message.what 1 carries data; any other code
     * leaves location null, and the empty check below then ends handling with no toast and no
     * intent. The Handler's no-argument constructor binds it to the looper of the thread that
     * creates it.
     */
    public class AddressHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            String location = null;
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    location = bundle.getString("address");
                    String cityr = bundle.getString("city");
                    String stater = bundle.getString("state");
                    String localAddress = bundle.getString("localaddress");
                    String zipr = bundle.getString("zipcode");
                    String countryr = bundle.getString("country");
                    // Four bundle values are joined with a comma and a space. A missing key gives
                    // null, which string concatenation turns into the text null, so parts a, b and
                    // c with no zip give a, b, c, null.
                    address = localAddress + ", " + cityr + ", " + stater + ", " + zipr;
                    break;
                default:
                    location = null;
            }
            if (!TextUtils.isEmpty(location)) {
                // The address value doubles as a status: this exact failure text, ignoring case,
                // shows a toast and opens nothing.
                if (location.equalsIgnoreCase("Unable to get address for this lat-long.")) {
                    ToastHelper.show(getActivity(), "Unable to get address, Please try again.", fontStyle);
                } else {
                    // Address parts are URL-encoded before they are joined. If the location address
                    // never arrived, fullAddress is null and the text "null" becomes the destination.
                    String data = "http://maps.google.com/maps?saddr=" + Uri.encode(address) + "&daddr=" + Uri.encode(fullAddress) + "";
                    // setClassName sends the intent straight to the maps app's activity.
                    // openPageActivity checked that this package is installed before requesting
                    // permission.
                    Intent navigation = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
                    navigation.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    startActivity(navigation);
                    // Updates stop once maps has the directions, and resuming no longer restarts
                    // them (each fix would open maps again) until Directions is tapped again.
                    if (permissionGranted) {
                        locationClient.removeLocationUpdates(locationCallback);
                        permissionGranted = false;
                    }
                }
            }
        }
    }

    /**
     * Starts fused location updates with locationCallback. Results are delivered on
     * Looper.myLooper(), so this must be called on a thread that has a Looper, such as the main
     * thread that runs onResume. The completion listener ignores the task's outcome.
     */
    public void requestLocationUpdates() {
        locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper()).addOnCompleteListener(getActivity(), new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {

            }
        });
    }

    /**
     * Passed to PageListAdapter4 in loadIcons. The tapped row's pageType1 and txtViewDescription
     * texts become the page type and name searched for under LISTICONS, so those views must show
     * the exact PageType and PageName of a stored entry.
     */
    public IconClickListener itemClickListener = new IconClickListener() {
        @Override
        public void onIconClick(final View view, int position) {
            // An offline tap shows LoadingDialog instead. Its retry button checks
            // Internet_Service.isConnected again and, once connected, closes the dialog and
            // repeats the same lookup from the same row. While the device is still offline, retry
            // does nothing and the dialog stays open.
            if (Internet_Service.isConnected) {
                String pagetyp = ((TextView) view.findViewById(R.id.pageType1)).getText().toString();
                String loca = ((TextView) view.findViewById(R.id.txtViewDescription)).getText().toString();
                String rsrnt = ((TextView) view.findViewById(R.id.PageorderType)).getText().toString();
                AppSettings.instance();
                navigateToPage(pagetyp, loca, "Home");
            } else {
                LoadingDialog.show(getActivity(), fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                // The retry listener keeps the tapped row's view, so each retry reads that same
                // row's texts again.
                LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Internet_Service.isConnected) {
                            LoadingDialog.dialog.cancel();
                            String pagetyp = ((TextView) view.findViewById(R.id.pageType1)).getText().toString();
                            String loca = ((TextView) view.findViewById(R.id.txtViewDescription)).getText().toString();
                            String rsrnt = ((TextView) view.findViewById(R.id.PageorderType)).getText().toString();
                            AppSettings.instance();
                            navigateToPage(pagetyp, loca, "Home");
                        }
                    }
                });
                // The key listener returns true for every key, so the dialog consumes them all;
                // only Back has an effect, which is to dismiss the dialog.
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
     * Rebuilds the adapter from the LISTICONS preference, passing foreColor, fontStyle and
     * itemClickListener. Any exception, such as malformed JSON, is printed; if parsing throws,
     * iconList is left cleared and no new adapter is set.
     */
    public void loadIcons() {
        try {
            iconList.clear();
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // Gson returns null when the key is absent and throws on malformed JSON. The anonymous
            // TypeToken subclass keeps the generic list-of-maps type for parsing.
            iconList = new Gson().fromJson(prefs.getString("LISTICONS", null), new TypeToken<ArrayList<HashMap<String, String>>>() {
            }.getType());
            PageListAdapter4 adapter = new PageListAdapter4(getActivity(), iconList, foreColor, fontStyle, itemClickListener);
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the stored icon whose PageType and PageName match exactly, then fires the service
     * calls for that page type; the response handlers open the screen. If nothing matches, the
     * progress HUD is shown and dismissed again here.
     */
    public void navigateToPage(String pageTypee, String loca, String action) {
        // The HUD opened here must be closed on every path. The no-match branch below closes it
        // directly; the request paths leave it open until their response or error.
        AppController.showProgressHud(getActivity());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        Gson gson = new Gson();
        // Only the action Navigation, ignoring case, reads the navigation-menu list; Home and
        // every other action read LISTICONS.
        String listicons = "LISTICONS";
        if (action.equalsIgnoreCase("Home")) {
            listicons = "LISTICONS";
        } else if (!action.equalsIgnoreCase("Navigation")) {
            listicons = "LISTICONS";
        } else {
            listicons = "LISTICONSNAVIGATIONMENU";
        }
        String json = prefs.getString(listicons, null);
        // The chosen key must hold a JSON array of string maps. The loop below needs the parsed
        // list to be non-null and each entry to carry PageType and PageName.
        ArrayList<HashMap<String, String>> iconList1 = gson.fromJson(json, new TypeToken<ArrayList<HashMap<String, String>>>() {
        }.getType());
        boolean iscontain = false;
        // The static page fields are written on every pass, so when nothing matches they hold the
        // last entry's values. A match needs exact, case-sensitive equality of both PageType and
        // PageName. With entries Menu/Lunch and Menu/Dinner, a lookup for Menu and Dinner stops at
        // the second entry.
        for (int i = 0; i < iconList1.size(); i++) {
            pageId = iconList1.get(i).get("PageId");
            pageName = iconList1.get(i).get("PageName");
            pageType = iconList1.get(i).get("PageType");
            type = iconList1.get(i).get("Type");
            if (pageType.equals(pageTypee) && pageName.equals(loca)) {
                pageContent = iconList1.get(i).get("PageContent");
                pageId = iconList1.get(i).get("PageId");
                pageName = iconList1.get(i).get("PageName");
                pageType = iconList1.get(i).get("PageType");
                type = iconList1.get(i).get("Type");
                iscontain = true;
                break;
            }
        }
        if (iscontain == true) {
            // Order-like pages, chosen by PageType ignoring case or by Type OrderType, send two
            // requests at once: pickup settings and menu branding. Only the branding response,
            // through handleMenuColors, continues to requestPageSettings and opens the page. The
            // pickup-settings response only records the order type, and the two responses can
            // arrive in either order.
            if (pageType.equalsIgnoreCase("Menu") || pageType.equalsIgnoreCase("Order") || pageType.equalsIgnoreCase("Order Pickup") || pageType.equalsIgnoreCase("Order Delivery") || type.equalsIgnoreCase("OrderType")) {
                try {
                    JSONObject json1 = new JSONObject();
                    // Asks for GetAllOrderTypes at the restaurant location. The tag
                    // GetAdvancedPickupSettingsByLocationId routes the reply to
                    // handleAdvancedPickupSettings.
                    json1.put("LocationId", restaurantLocationId);
                    json1.put("Action", "GetAllOrderTypes");
                    ServiceRequest mservicerequest = new ServiceRequest();
                    getActivity();
                    mservicerequest.send(responseListener, json1, "RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY", "GetAdvancedPickupSettingsByLocationId");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    StringBuilder Url = new StringBuilder();
                    // The app and location ids are concatenated into the query as they are. The
                    // tag GetMenuColorsByAppId routes the reply to handleMenuColors.
                    Url.append("RestaurantAppService.svc/Json/GetMenuBrandingFeatures?APIKEY=YOUR_API_KEY&AppId=" + appId + "&LocationId=" + restaurantLocationId + "&Platforms=CustomApp&ActionType=munchem");
                    GeneralSettingsRequest serviceRequest2 = new GeneralSettingsRequest();
                    getActivity();
                    serviceRequest2.send(responseListener, Url.toString(), "GetMenuColorsByAppId");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (pageType.equalsIgnoreCase("Directions")) {
                // Directions first fetches the restaurant address; handleLocationAddress stores it
                // as fullAddress and then continues to requestPageSettings.
                try {
                    JSONObject json1 = new JSONObject();
                    json1.put("LocationId", restaurantLocationId);
                    ServiceRequest mservicerequest = new ServiceRequest();
                    getActivity();
                    mservicerequest.send(responseListener, json1, "RestaurantAppService.svc/json/RestaurantLocationAddressByLocationId?APIKEY=YOUR_API_KEY", "RestaurantLocationAddressByLocationId");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Every other page type skips the extra requests and goes straight to page
                // settings.
                requestPageSettings();
            }
        } else {
            // No entry matched, so no request is sent and the HUD opened above is closed here.
            AppController.dismissProgressHud();
        }
    }

    /**
     * Resumes location updates on resume when permission was granted in this view's lifetime.
     * onPause stops them.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (permissionGranted) {
            requestLocationUpdates();
        }
    }

    /**
     * Stops updates whenever the fragment leaves the foreground, but only while permissionGranted
     * is true. Removal uses the same callback instance that was registered.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (permissionGranted) {
            locationClient.removeLocationUpdates(locationCallback);
        }
    }

    /**
     * Picks the order type for an order page from the location's order types. pageType is copied
     * at entry, then the list is scanned in order, and the first rule that fits stores a result
     * and stops the scan. A name equal to the page type, ignoring case, saves PickUp with that
     * name and id. Entries whose Id equals the fixed constant get two more rules: an Order
     * Delivery page takes the entry named Delivery, and an Order PickUp page takes the first entry
     * not named Delivery or Shipping. If no rule fits, nothing is stored.
     */
    public void handleAdvancedPickupSettings(JSONObject json) {
        String ordernm = pageType;
        try {
            AppSettings.instance();
            String name = "";
            String type = "";
            JSONArray restaurantservicegetlocationbyappId = json.getJSONArray("PickUpAdvancedSettingsByLocationId");
            if (restaurantservicegetlocationbyappId.length() != 0) {
                for (int i = 0; i < restaurantservicegetlocationbyappId.length(); i++) {
                    JSONObject c = restaurantservicegetlocationbyappId.getJSONObject(i);
                    // has() is also true for a key holding JSON null, and getString then returns
                    // the text null, which counts as a non-empty name here. A missing or empty
                    // value becomes an empty string, and entries with an empty name are skipped.
                    if (c.has("CustomOrderTypeName") && !TextUtils.isEmpty(c.getString("CustomOrderTypeName"))) {
                        name = c.getString("CustomOrderTypeName");
                    } else {
                        name = "";
                    }
                    if (c.has("Id") && !TextUtils.isEmpty(c.getString("Id"))) {
                        type = c.getString("Id");
                    } else {
                        type = "";
                    }
                    if (!TextUtils.isEmpty(name)) {
                        // Example: a page type Curbside with entries Delivery (fixed Id) and
                        // Curbside (Id x). The first entry is not a name match, and the page type
                        // is neither the delivery nor the pickup type, so the scan moves on. The
                        // second entry matches by name and stores PickUp, Curbside and x.
                        if (name.equalsIgnoreCase(ordernm)) {
                            AppSettings.instance();
                            SharedPreferences ordertype = getActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                            // ORDERTYPE is written with apply, which saves in the background;
                            // MenuOrderType below uses commit, which writes before returning.
                            SharedPreferences.Editor editor1 = ordertype.edit();
                            editor1.putString("ORDERTYPE", "PickUp");
                            editor1.apply();
                            AppSettings.orderTypeName = name;
                            AppSettings.orderTypeId = type;
                            break;
                        } else if (type.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                            // These rules apply only to entries whose Id equals the fixed
                            // constant; any other entry can match only by name, above.
                            if (ordernm.equalsIgnoreCase("Order Delivery")) {
                                if (name.equalsIgnoreCase("Delivery")) {
                                    AppSettings.instance();
                                    // With no delivery address set in AppSettings, the order type
                                    // is cleared to empty text and both AppSettings order fields
                                    // are set to null.
                                    if (AppSettings.deliveryAddress != null) {
                                        SharedPreferences ordertype = getActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor1 = ordertype.edit();
                                        editor1.putString("ORDERTYPE", "Delivery");
                                        editor1.apply();
                                        AppSettings.orderTypeName = name;
                                        AppSettings.orderTypeId = type;
                                    } else {
                                        SharedPreferences ordertype = getActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor1 = ordertype.edit();
                                        editor1.putString("ORDERTYPE", "");
                                        editor1.apply();
                                        AppSettings.orderTypeName = null;
                                        AppSettings.orderTypeId = null;
                                    }

                                    SharedPreferences sharedPreferences = getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor3 = sharedPreferences.edit();

                                    // Clearing and committing first leaves OrderType as the only
                                    // key in the file; any other key stored there is dropped.
                                    editor3.clear();
                                    editor3.commit();
                                    // MenuOrderType becomes Delivery whether or not a delivery
                                    // address exists.
                                    editor3.putString("OrderType", "Delivery");
                                    editor3.commit();
                                    break;
                                }
                            } else if (ordernm.equalsIgnoreCase("Order PickUp")) {
                                // The page type is compared ignoring case, so an Order Pickup page
                                // type takes this branch too.
                                if (!name.equalsIgnoreCase("Delivery") && !name.equalsIgnoreCase("Shipping")) {
                                    SharedPreferences ordertype = getActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor1 = ordertype.edit();
                                    editor1.putString("ORDERTYPE", "PickUp");
                                    editor1.apply();
                                    AppSettings.instance();
                                    AppSettings.orderTypeName = name;
                                    AppSettings.orderTypeId = type;
                                    break;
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

    /**
     * Final step of every navigation. It picks the screen by page type, ignoring case, in a fixed
     * order where the first match wins, and passes the static user and page fields as extras. From
     * the products-marker check onward, pagedetails is read for any type that gets that far, so it
     * must be non-null there.
     */
    public final void openPageActivity(String pagedetails, String pageType, String pageIdd, String type) {
        // The HUD shown by navigateToPage is closed here when a service path succeeds; failed
        // requests close it in onError.
        AppController.dismissProgressHud();
        // As in most branches, name, name1 and name2 are null locals, so the company, employee,
        // logo, address and company-id extras carry null.
        if (pageType.equalsIgnoreCase("Surveys")) {
            Intent RestaurentDescription = new Intent(getActivity(), SurveysList.class);
            String name = null;
            String name1 = null;
            String name2 = null;
            RestaurentDescription.putExtra("CompanyName", name).putExtra("EMPLOYEEUSERID", name1).putExtra("EMPLOYEENAME", name2).putExtra("EMPLOYEEMAILID", name2).putExtra("UserEmail", userEmail).putExtra("UserId", userId).putExtra("FirstName", firstName).putExtra("LastName", lastName).putExtra("Logo", name2).putExtra("AddressId", name2).putExtra("KEY_COMPANYID", name2).putExtra("PAGECONTENT", pagedetails).putExtra("PageName", pageName).putExtra("AppName", appName).putExtra("PageId", pageIdd);
            startActivity(RestaurentDescription);
        } else if (pageType.equalsIgnoreCase("Our Locations")) {
            // Our Locations, Re-Order and Loyalty pages reopen CustomApp_Home, with KEY_DUMMY
            // naming the section to show.
            Intent HomeActivity = new Intent(getActivity(), CustomApp_Home.class);
            HomeActivity.putExtra("KEY_DUMMY", "Search Locations");
            startActivity(HomeActivity);
        } else if (pageType.equalsIgnoreCase("Hours")) {
            Intent RestaurentDescription = new Intent(getActivity(), HoursActivity.class);
            String name = null;
            String name1 = null;
            String name2 = null;
            RestaurentDescription.putExtra("CompanyName", name).putExtra("EMPLOYEEUSERID", name1).putExtra("EMPLOYEENAME", name2).putExtra("EMPLOYEEMAILID", name2).putExtra("UserId", userId).putExtra("FirstName", firstName).putExtra("UserEmail", userEmail).putExtra("LastName", lastName).putExtra("Logo", name2).putExtra("AddressId", name2).putExtra("KEY_COMPANYID", name2).putExtra("UserEmail", userEmail).putExtra("PageName", pageName).putExtra("AppName", appName).putExtra("PageId", pageIdd);
            startActivity(RestaurentDescription);
        } else if (pageType.equalsIgnoreCase("About")) {
            Intent RestaurentDescription = new Intent(getActivity(), AboutUs.class);
            String name = null;
            String name1 = null;
            String name2 = null;
            RestaurentDescription.putExtra("CompanyName", name).putExtra("EMPLOYEEUSERID", name1).putExtra("EMPLOYEENAME", name2).putExtra("EMPLOYEEMAILID", name2).putExtra("UserId", userId).putExtra("FirstName", firstName).putExtra("UserEmail", userEmail).putExtra("LastName", lastName).putExtra("Logo", name2).putExtra("AddressId", name2).putExtra("KEY_COMPANYID", name2).putExtra("PAGECONTENT", pagedetails).putExtra("PageName", pageName).putExtra("AppName", appName).putExtra("PageId", pageIdd);
            startActivity(RestaurentDescription);
        } else if (pageType.equalsIgnoreCase("Careers")) {
            Intent RestaurentDescription = new Intent(getActivity(), RestaurantCareers.class);
            String name = null;
            String name1 = null;
            String name2 = null;
            RestaurentDescription.putExtra("CompanyName", name).putExtra("EMPLOYEEUSERID", name1).putExtra("EMPLOYEENAME", name2).putExtra("EMPLOYEEMAILID", name2).putExtra("UserId", userId).putExtra("FirstName", firstName).putExtra("UserEmail", userEmail).putExtra("LastName", lastName).putExtra("Logo", name2).putExtra("AddressId", name2).putExtra("KEY_COMPANYID", name2).putExtra("PAGECONTENT", pagedetails).putExtra("PageName", pageName).putExtra("AppName", appName).putExtra("PageId", pageIdd);
            startActivity(RestaurentDescription);
        } else if (pageType.equalsIgnoreCase("Preferences")) {
            String name = null;
            String name1 = null;
            String name2 = null;
            Intent appIntent = null;
            appIntent = new Intent(getActivity(), Preferences.class);
            // Preferences and Videos pages get AppId but no page content.
            appIntent.putExtra("CompanyName", name).putExtra("EMPLOYEEUSERID", name1).putExtra("EMPLOYEENAME", name2).putExtra("EMPLOYEEMAILID", name2).putExtra("UserId", userId).putExtra("FirstName", firstName).putExtra("UserEmail", userEmail).putExtra("LastName", lastName).putExtra("Logo", name2).putExtra("AddressId", name2).putExtra("KEY_COMPANYID", name2).putExtra("UserEmail", userEmail).putExtra("PageName", pageName).putExtra("AppId", appId);
            startActivity(appIntent);
        } else if (pageType.equalsIgnoreCase("Directions")) {
            // Directions continues only when the maps package is installed. The permission request
            // then starts the location flow, and any exception it throws is printed.
            boolean context = isPackageInstalled("com.google.android.apps.maps");
            if (context == true) {
                try {
                    requestLocationPermission();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ToastHelper.show(getActivity(), "Google maps app is not installed in your device.", fontStyle);
            }
        } else if (pageType.equalsIgnoreCase("Videos")) {
            String name = null;
            String name1 = null;
            String name2 = null;
            Intent appIntent = null;
            appIntent = new Intent(getActivity(), VideoActivity.class);
            appIntent.putExtra("CompanyName", name).putExtra("EMPLOYEEUSERID", name1).putExtra("EMPLOYEENAME", name2).putExtra("EMPLOYEEMAILID", name2).putExtra("UserId", userId).putExtra("FirstName", firstName).putExtra("UserEmail", userEmail).putExtra("LastName", lastName).putExtra("Logo", name2).putExtra("AddressId", name2).putExtra("KEY_COMPANYID", name2).putExtra("PageName", pageName).putExtra("AppId", appId);
            startActivity(appIntent);
        } else if (pageType.equalsIgnoreCase("Order Pickup")) {
            // Order Pickup, Order Delivery and Order set MenuOrderType to Pickup, Delivery or
            // empty text, then pick the screen by the MenuTheme that handleMenuColors saved just
            // before. Grid or Lists opens MenuListsActivityOrder, GridWithoutListNames opens
            // MenuGridOrderActivity, and anything else, including empty, opens FoodOrdering. A
            // stored theme of lists, in any case, picks the list screen.
            SharedPreferences sharedPreferences1 = getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor3 = sharedPreferences1.edit();

            // Clearing and committing first leaves OrderType as the only key in MenuOrderType.
            editor3.clear();
            editor3.commit();
            editor3.putString("OrderType", "Pickup");
            editor3.commit();
            SharedPreferences listsettings1 = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            String menutheme = listsettings1.getString("MenuTheme", "");
            if (menutheme.equalsIgnoreCase("Grid") || menutheme.equalsIgnoreCase("Lists")) {
                String name = null;
                String name1 = null;
                String name2 = null;
                Intent appIntent = null;
                appIntent = new Intent(getActivity(), MenuListsActivityOrder.class);
                appIntent.putExtra("CompanyName", name).putExtra("EMPLOYEEUSERID", name1).putExtra("EMPLOYEENAME", name2).putExtra("EMPLOYEEMAILID", name2).putExtra("UserId", userId).putExtra("FirstName", firstName).putExtra("UserEmail", userEmail).putExtra("LastName", lastName).putExtra("Logo", name2).putExtra("AddressId", name2).putExtra("KEY_COMPANYID", name2).putExtra("PageName", pageName).putExtra("AppId", appId).putExtra("LocationId", locationId);
                startActivity(appIntent);
            } else if (menutheme.equalsIgnoreCase("GridWithoutListNames")) {
                String name = null;
                String name1 = null;
                String name2 = null;
                Intent appIntent = null;
                appIntent = new Intent(getActivity(), MenuGridOrderActivity.class);
                appIntent.putExtra("CompanyName", name).putExtra("EMPLOYEEUSERID", name1).putExtra("EMPLOYEENAME", name2).putExtra("EMPLOYEEMAILID", name2).putExtra("UserId", userId).putExtra("FirstName", firstName).putExtra("UserEmail", userEmail).putExtra("LastName", lastName).putExtra("Logo", name2).putExtra("AddressId", name2).putExtra("KEY_COMPANYID", name2).putExtra("PageName", pageName).putExtra("AppId", appId).putExtra("LocationId", locationId);
                startActivity(appIntent);
            } else {
                String name = null;
                String name1 = null;
                String name2 = null;
                Intent appIntent = null;
                appIntent = new Intent(getActivity(), FoodOrdering.class);
                appIntent.putExtra("CompanyName", name).putExtra("EMPLOYEEUSERID", name1).putExtra("EMPLOYEENAME", name2).putExtra("EMPLOYEEMAILID", name2).putExtra("UserId", userId).putExtra("FirstName", firstName).putExtra("UserEmail", userEmail).putExtra("LastName", lastName).putExtra("Logo", name2).putExtra("AddressId", name2).putExtra("KEY_COMPANYID", name2).putExtra("PageName", pageName).putExtra("AppId", appId).putExtra("LocationId", locationId);
                startActivity(appIntent);
            }
        } else if (pageType.equalsIgnoreCase("Order Delivery")) {
            SharedPreferences sharedPreferences1 = getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor3 = sharedPreferences1.edit();

            editor3.clear();
            editor3.commit();
            editor3.putString("OrderType", "Delivery");
            editor3.commit();
            SharedPreferences listsettings1 = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            String menutheme = listsettings1.getString("MenuTheme", "");

            if (menutheme.equalsIgnoreCase("Grid") || menutheme.equalsIgnoreCase("Lists")) {
                String name = null;
                String name1 = null;
                String name2 = null;
                Intent appIntent = null;
                appIntent = new Intent(getActivity(), MenuListsActivityOrder.class);
                appIntent.putExtra("CompanyName", name).putExtra("EMPLOYEEUSERID", name1).putExtra("EMPLOYEENAME", name2).putExtra("EMPLOYEEMAILID", name2).putExtra("UserId", userId).putExtra("FirstName", firstName).putExtra("UserEmail", userEmail).putExtra("LastName", lastName).putExtra("Logo", name2).putExtra("AddressId", name2).putExtra("KEY_COMPANYID", name2).putExtra("PageName", pageName).putExtra("AppId", appId).putExtra("LocationId", locationId);
                startActivity(appIntent);
            } else if (menutheme.equalsIgnoreCase("GridWithoutListNames")) {
                String name = null;
                String name1 = null;
                String name2 = null;
                Intent appIntent = null;
                appIntent = new Intent(getActivity(), MenuGridOrderActivity.class);
                appIntent.putExtra("CompanyName", name).putExtra("EMPLOYEEUSERID", name1).putExtra("EMPLOYEENAME", name2).putExtra("EMPLOYEEMAILID", name2).putExtra("UserId", userId).putExtra("FirstName", firstName).putExtra("UserEmail", userEmail).putExtra("LastName", lastName).putExtra("Logo", name2).putExtra("AddressId", name2).putExtra("KEY_COMPANYID", name2).putExtra("PageName", pageName).putExtra("AppId", appId).putExtra("LocationId", locationId);
                startActivity(appIntent);
            } else {
                String name = null;
                String name1 = null;
                String name2 = null;
                Intent appIntent = null;
                appIntent = new Intent(getActivity(), FoodOrdering.class);
                appIntent.putExtra("CompanyName", name).putExtra("EMPLOYEEUSERID", name1).putExtra("EMPLOYEENAME", name2).putExtra("EMPLOYEEMAILID", name2).putExtra("UserId", userId).putExtra("FirstName", firstName).putExtra("UserEmail", userEmail).putExtra("LastName", lastName).putExtra("Logo", name2).putExtra("AddressId", name2).putExtra("KEY_COMPANYID", name2).putExtra("PageName", pageName).putExtra("AppId", appId).putExtra("LocationId", locationId);
                startActivity(appIntent);
            }
        } else if (pageType.equalsIgnoreCase("Order")) {
            SharedPreferences sharedPreferences1 = getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor3 = sharedPreferences1.edit();

            editor3.clear();
            editor3.commit();
            editor3.putString("OrderType", "");
            editor3.commit();
            SharedPreferences listsettings1 = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            String menutheme = listsettings1.getString("MenuTheme", "");
            if (menutheme.equalsIgnoreCase("Grid") || menutheme.equalsIgnoreCase("Lists")) {
                String name = null;
                String name1 = null;
                String name2 = null;
                Intent appIntent = null;
                appIntent = new Intent(getActivity(), MenuListsActivityOrder.class);
                appIntent.putExtra("CompanyName", name).putExtra("EMPLOYEEUSERID", name1).putExtra("EMPLOYEENAME", name2).putExtra("EMPLOYEEMAILID", name2).putExtra("UserId", userId).putExtra("FirstName", firstName).putExtra("UserEmail", userEmail).putExtra("LastName", lastName).putExtra("Logo", name2).putExtra("AddressId", name2).putExtra("KEY_COMPANYID", name2).putExtra("PageName", pageName).putExtra("AppId", appId).putExtra("LocationId", locationId);
                startActivity(appIntent);
            } else if (menutheme.equalsIgnoreCase("GridWithoutListNames")) {
                String name = null;
                String name1 = null;
                String name2 = null;
                Intent appIntent = null;
                appIntent = new Intent(getActivity(), MenuGridOrderActivity.class);
                appIntent.putExtra("CompanyName", name).putExtra("EMPLOYEEUSERID", name1).putExtra("EMPLOYEENAME", name2).putExtra("EMPLOYEEMAILID", name2).putExtra("UserId", userId).putExtra("FirstName", firstName).putExtra("UserEmail", userEmail).putExtra("LastName", lastName).putExtra("Logo", name2).putExtra("AddressId", name2).putExtra("KEY_COMPANYID", name2).putExtra("PageName", pageName).putExtra("AppId", appId).putExtra("LocationId", locationId);
                startActivity(appIntent);
            } else {
                String name = null;
                String name1 = null;
                String name2 = null;
                Intent appIntent = null;
                appIntent = new Intent(getActivity(), FoodOrdering.class);
                appIntent.putExtra("CompanyName", name).putExtra("EMPLOYEEUSERID", name1).putExtra("EMPLOYEENAME", name2).putExtra("EMPLOYEEMAILID", name2).putExtra("UserId", userId).putExtra("FirstName", firstName).putExtra("UserEmail", userEmail).putExtra("LastName", lastName).putExtra("Logo", name2).putExtra("AddressId", name2).putExtra("KEY_COMPANYID", name2).putExtra("PageName", pageName).putExtra("AppId", appId).putExtra("LocationId", locationId);
                startActivity(appIntent);
            }
        } else if (pageType.equalsIgnoreCase("Menu")) {
            // Menu pages write no order type and use the non-ordering screens: MenuListsActivity,
            // MenuGridOrderMenuActivity or MenuActivity, chosen by the same theme rule.
            SharedPreferences listsettings1 = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            String menutheme = listsettings1.getString("MenuTheme", "");
            if (menutheme.equalsIgnoreCase("Grid") || menutheme.equalsIgnoreCase("Lists")) {
                String name = null;
                String name1 = null;
                String name2 = null;
                Intent appIntent = null;
                appIntent = new Intent(getActivity(), MenuListsActivity.class);
                appIntent.putExtra("CompanyName", name).putExtra("EMPLOYEEUSERID", name1).putExtra("EMPLOYEENAME", name2).putExtra("EMPLOYEEMAILID", name2).putExtra("UserId", userId).putExtra("FirstName", firstName).putExtra("UserEmail", userEmail).putExtra("LastName", lastName).putExtra("Logo", name2).putExtra("AddressId", name2).putExtra("KEY_COMPANYID", name2).putExtra("PageName", pageName).putExtra("AppId", appId).putExtra("LocationId", locationId);
                startActivity(appIntent);
            } else if (menutheme.equalsIgnoreCase("GridWithoutListNames")) {
                String name = null;
                String name1 = null;
                String name2 = null;
                Intent appIntent = null;
                appIntent = new Intent(getActivity(), MenuGridOrderMenuActivity.class);
                appIntent.putExtra("CompanyName", name).putExtra("EMPLOYEEUSERID", name1).putExtra("EMPLOYEENAME", name2).putExtra("EMPLOYEEMAILID", name2).putExtra("UserId", userId).putExtra("FirstName", firstName).putExtra("UserEmail", userEmail).putExtra("LastName", lastName).putExtra("Logo", name2).putExtra("AddressId", name2).putExtra("KEY_COMPANYID", name2).putExtra("PageName", pageName).putExtra("AppId", appId).putExtra("LocationId", locationId);
                startActivity(appIntent);
            } else {
                String name = null;
                String name1 = null;
                String name2 = null;
                Intent appIntent = null;
                appIntent = new Intent(getActivity(), MenuActivity.class);
                appIntent.putExtra("CompanyName", name).putExtra("EMPLOYEEUSERID", name1).putExtra("EMPLOYEENAME", name2).putExtra("EMPLOYEEMAILID", name2).putExtra("UserId", userId).putExtra("FirstName", firstName).putExtra("UserEmail", userEmail).putExtra("LastName", lastName).putExtra("Logo", name2).putExtra("AddressId", name2).putExtra("KEY_COMPANYID", name2).putExtra("PageName", pageName).putExtra("AppId", appId).putExtra("LocationId", locationId);
                startActivity(appIntent);
            }
        } else if (pageType.equalsIgnoreCase("Reserve Table")) {
            // Reserve Table also receives the page content and bgColor.
            String name = null;
            String name1 = null;
            String name2 = null;
            Intent appIntent = null;
            appIntent = new Intent(getActivity(), TableListActivity.class);
            appIntent.putExtra("CompanyName", name).putExtra("EMPLOYEEUSERID", name1).putExtra("EMPLOYEENAME", name2).putExtra("EMPLOYEEMAILID", name2).putExtra("UserId", userId).putExtra("FirstName", firstName).putExtra("UserEmail", userEmail).putExtra("LastName", lastName).putExtra("Logo", name2).putExtra("AddressId", name2).putExtra("KEY_COMPANYID", name2).putExtra("PAGECONTENT", pagedetails).putExtra("PageName", pageName).putExtra("AppId", appId).putExtra("bgColor", bgColor).putExtra("LocationId", locationId);
            startActivity(appIntent);
        } else if (pageType.equalsIgnoreCase("Talk")) {
            String name = null;
            String name1 = null;
            String name2 = null;
            Intent appIntent = null;
            appIntent = new Intent(getActivity(), TalkActivity.class);
            appIntent.putExtra("CompanyName", name).putExtra("EMPLOYEEUSERID", name1).putExtra("EMPLOYEENAME", name2).putExtra("EMPLOYEEMAILID", name2).putExtra("UserId", userId).putExtra("FirstName", firstName).putExtra("UserEmail", userEmail).putExtra("LastName", lastName).putExtra("Logo", name2).putExtra("AddressId", name2).putExtra("KEY_COMPANYID", name2).putExtra("PAGECONTENT", pagedetails).putExtra("PageName", pageName).putExtra("AppId", appId).putExtra("LocationId", locationId);
            startActivity(appIntent);
        } else if (pageType.equalsIgnoreCase("Photos")) {
            String name = null;
            String name1 = null;
            String name2 = null;
            Intent appIntent = null;
            appIntent = new Intent(getActivity(), ImageActivity.class);
            appIntent.putExtra("CompanyName", name).putExtra("EMPLOYEEUSERID", name1).putExtra("EMPLOYEENAME", name2).putExtra("EMPLOYEEMAILID", name2).putExtra("UserId", userId).putExtra("FirstName", firstName).putExtra("LastName", lastName).putExtra("Logo", name2).putExtra("AddressId", name2).putExtra("UserEmail", userEmail).putExtra("KEY_COMPANYID", name2).putExtra("PageName", pageName).putExtra("AppId", appId).putExtra("LocationId", locationId);
            startActivity(appIntent);
        } else if (pageType.equalsIgnoreCase("Contact")) {
            String name = null;
            String name1 = null;
            String name2 = null;
            Intent appIntent = null;
            appIntent = new Intent(getActivity(), ContactUs.class);
            appIntent.putExtra("CompanyName", name).putExtra("EMPLOYEEUSERID", name1).putExtra("EMPLOYEENAME", name2).putExtra("EMPLOYEEMAILID", name2).putExtra("UserId", userId).putExtra("FirstName", firstName).putExtra("UserEmail", userEmail).putExtra("LastName", lastName).putExtra("Logo", name2).putExtra("AddressId", name2).putExtra("KEY_COMPANYID", name2).putExtra("PageName", pageName).putExtra("AppId", appId).putExtra("LocationId", locationId);
            startActivity(appIntent);
        } else if (pagedetails.contains(companyProductsMarker) && pageType.equalsIgnoreCase("Html")) {
            // The marker test runs before the type test, for any page type not matched earlier.
            // Content such as <p>[CompanyProducts]</p> on an Html page opens BusinessProducts.
            String name = null;
            String name1 = null;
            String name2 = null;
            Intent appIntent = null;
            appIntent = new Intent(getActivity(), BusinessProducts.class);
            appIntent.putExtra("CompanyName", name).putExtra("EMPLOYEEUSERID", name1).putExtra("EMPLOYEENAME", name2).putExtra("EMPLOYEEMAILID", name2).putExtra("UserId", userId).putExtra("FirstName", firstName).putExtra("LastName", lastName).putExtra("Logo", name2).putExtra("AddressId", name2).putExtra("KEY_COMPANYID", name2).putExtra("PAGECONTENT", pagedetails).putExtra("UserEmail", userEmail).putExtra("PageName", pageName).putExtra("AppId", appId).putExtra("LocationId", locationId);
            startActivity(appIntent);
        } else if (pageType.equalsIgnoreCase("Events")) {
            String name = null;
            String name1 = null;
            String name2 = null;
            Intent appIntent = null;
            appIntent = new Intent(getActivity(), EventActivity.class);
            appIntent.putExtra("CompanyName", name).putExtra("EMPLOYEEUSERID", name1).putExtra("EMPLOYEENAME", name2).putExtra("EMPLOYEEMAILID", name2).putExtra("UserId", userId).putExtra("FirstName", firstName).putExtra("LastName", lastName).putExtra("Logo", name2).putExtra("AddressId", name2).putExtra("KEY_COMPANYID", name2).putExtra("PAGECONTENT", pagedetails).putExtra("UserEmail", userEmail).putExtra("PageName", pageName).putExtra("AppId", appId).putExtra("LocationId", locationId);
            startActivity(appIntent);
        } else if (pageType.equalsIgnoreCase("Notifications")) {
            String name = null;
            String name1 = null;
            String name2 = null;
            Intent appIntent = null;
            appIntent = new Intent(getActivity(), NotificationList.class);
            appIntent.putExtra("CompanyName", name).putExtra("EMPLOYEEUSERID", name1).putExtra("EMPLOYEENAME", name2).putExtra("EMPLOYEEMAILID", name2).putExtra("UserId", userId).putExtra("FirstName", firstName).putExtra("LastName", lastName).putExtra("Logo", name2).putExtra("AddressId", name2).putExtra("KEY_COMPANYID", name2).putExtra("PAGECONTENT", pagedetails).putExtra("UserEmail", userEmail).putExtra("PageName", pageName).putExtra("AppId", appId).putExtra("LocationId", locationId);
            startActivity(appIntent);
        } else if (pageType.equalsIgnoreCase("Email Club")) {
            String name = null;
            String name1 = null;
            String name2 = null;
            Intent appIntent = null;
            appIntent = new Intent(getActivity(), EmailClub.class);
            appIntent.putExtra("CompanyName", name).putExtra("EMPLOYEEUSERID", name1).putExtra("EMPLOYEENAME", name2).putExtra("EMPLOYEEMAILID", name2).putExtra("UserId", userId).putExtra("FirstName", firstName).putExtra("LastName", lastName).putExtra("Logo", name2).putExtra("AddressId", name2).putExtra("KEY_COMPANYID", name2).putExtra("PAGECONTENT", pagedetails).putExtra("UserEmail", userEmail).putExtra("PageName", pageName).putExtra("AppId", appId).putExtra("LocationId", locationId);
            startActivity(appIntent);
        } else if (pageType.equalsIgnoreCase("Text Club")) {
            String name = null;
            String name1 = null;
            String name2 = null;
            Intent appIntent = null;
            appIntent = new Intent(getActivity(), TextClub.class);
            appIntent.putExtra("CompanyName", name).putExtra("EMPLOYEEUSERID", name1).putExtra("EMPLOYEENAME", name2).putExtra("EMPLOYEEMAILID", name2).putExtra("UserId", userId).putExtra("FirstName", firstName).putExtra("LastName", lastName).putExtra("Logo", name2).putExtra("AddressId", name2).putExtra("KEY_COMPANYID", name2).putExtra("PAGECONTENT", pagedetails).putExtra("UserEmail", userEmail).putExtra("PageName", pageName).putExtra("AppId", appId).putExtra("LocationId", locationId);
            startActivity(appIntent);
        } else if (pageType.equalsIgnoreCase("RSSFeed")) {
            String name = null;
            String name1 = null;
            String name2 = null;
            Intent appIntent = null;
            appIntent = new Intent(getActivity(), RssActivity.class);
            appIntent.putExtra("CompanyName", name).putExtra("EMPLOYEEUSERID", name1).putExtra("EMPLOYEENAME", name2).putExtra("EMPLOYEEMAILID", name2).putExtra("UserId", userId).putExtra("FirstName", firstName).putExtra("LastName", lastName).putExtra("Logo", name2).putExtra("AddressId", name2).putExtra("KEY_COMPANYID", name2).putExtra("PAGECONTENT", pagedetails).putExtra("UserEmail", userEmail).putExtra("PageName", pageName).putExtra("AppId", appId).putExtra("LocationId", locationId);
            startActivity(appIntent);
        } else if (pageType.equalsIgnoreCase("Get Your Own App")) {
            String name = null;
            String name1 = null;
            String name2 = null;
            Intent appIntent = null;
            appIntent = new Intent(getActivity(), GetMyOwnMobileApp.class);
            appIntent.putExtra("CompanyName", name).putExtra("EMPLOYEEUSERID", name1).putExtra("EMPLOYEENAME", name2).putExtra("EMPLOYEEMAILID", name2).putExtra("UserId", userId).putExtra("FirstName", firstName).putExtra("LastName", lastName).putExtra("Logo", name2).putExtra("AddressId", name2).putExtra("UserEmail", userEmail).putExtra("KEY_COMPANYID", name2).putExtra("PAGECONTENT", pagedetails).putExtra("PageName", pageName).putExtra("AppId", appId).putExtra("LocationId", locationId);
            startActivity(appIntent);
        } else if (pagedetails.contains(companyServicesMarker) && pageType.equalsIgnoreCase("Html")) {
            // Reached only when the products marker is absent; an Html page whose content holds
            // the services marker opens CompanyServices.
            String name = null;
            String name1 = null;
            String name2 = null;
            Intent appIntent = null;
            appIntent = new Intent(getActivity(), CompanyServices.class);
            appIntent.putExtra("CompanyName", name).putExtra("EMPLOYEEUSERID", name1).putExtra("EMPLOYEENAME", name2).putExtra("EMPLOYEEMAILID", name2).putExtra("UserId", userId).putExtra("FirstName", firstName).putExtra("UserEmail", userEmail).putExtra("LastName", lastName).putExtra("Logo", name2).putExtra("AddressId", name2).putExtra("KEY_COMPANYID", name2).putExtra("PAGECONTENT", pagedetails).putExtra("PageName", pageName).putExtra("AppId", appId).putExtra("AppName", appName).putExtra("LocationId", locationId);
            startActivity(appIntent);
        } else if (pageType.equalsIgnoreCase("Coupons") || pageType.equalsIgnoreCase("Special Offers")) {
            // Coupons and Special Offers share one screen, and the PageType extra tells it which
            // one was tapped.
            String name = null;
            String name1 = null;
            String name2 = null;
            Intent appIntent = null;
            appIntent = new Intent(getActivity(), CompanyCoupons.class);
            appIntent.putExtra("CompanyName", name).putExtra("EMPLOYEEUSERID", name1).putExtra("EMPLOYEENAME", name2).putExtra("EMPLOYEEMAILID", name2).putExtra("UserId", userId).putExtra("FirstName", firstName).putExtra("LastName", lastName).putExtra("Logo", name2).putExtra("AddressId", name2).putExtra("UserEmail", userEmail).putExtra("KEY_COMPANYID", name2).putExtra("PAGECONTENT", pagedetails).putExtra("PageType", pageType).putExtra("PageName", pageName).putExtra("AppId", appId).putExtra("AppName", appName).putExtra("LocationId", locationId);
            startActivity(appIntent);
        } else if (pageType.equalsIgnoreCase("Re-Order")) {
            Intent HomeActivity = new Intent(getActivity(), CustomApp_Home.class);
            HomeActivity.putExtra("KEY_DUMMY", "My Orders");
            startActivity(HomeActivity);
        } else if (type.equalsIgnoreCase("OrderType")) {
            // Pages chosen by Type OrderType: both the listed types and all others set
            // MenuOrderType to Pickup and pick the screen by the same theme rule as the order
            // pages above.
            if (pageType.equalsIgnoreCase("CurbSide") || pageType.equalsIgnoreCase("Inside the Restaurant") || pageType.equalsIgnoreCase("Drive Thru") || pageType.equalsIgnoreCase("Hotel Room") || pageType.equalsIgnoreCase("Theater Seat") || pageType.equalsIgnoreCase("Stadium Seat") || pageType.equalsIgnoreCase("Landmark") || pageType.equalsIgnoreCase("On-Premise Delivery")) {
                SharedPreferences sharedPreferences1 = getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor3 = sharedPreferences1.edit();

                editor3.clear();
                editor3.commit();
                editor3.putString("OrderType", "Pickup");
                editor3.commit();
                SharedPreferences listsettings1 = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                String menutheme = listsettings1.getString("MenuTheme", "");
                if (menutheme.equalsIgnoreCase("Grid") || menutheme.equalsIgnoreCase("Lists")) {
                    String name = null;
                    String name1 = null;
                    String name2 = null;
                    Intent appIntent = null;
                    appIntent = new Intent(getActivity(), MenuListsActivityOrder.class);
                    appIntent.putExtra("CompanyName", name).putExtra("EMPLOYEEUSERID", name1).putExtra("EMPLOYEENAME", name2).putExtra("EMPLOYEEMAILID", name2).putExtra("UserId", userId).putExtra("FirstName", firstName).putExtra("UserEmail", userEmail).putExtra("LastName", lastName).putExtra("Logo", name2).putExtra("AddressId", name2).putExtra("KEY_COMPANYID", name2).putExtra("PageName", pageName).putExtra("AppId", appId).putExtra("LocationId", locationId);
                    startActivity(appIntent);
                } else if (menutheme.equalsIgnoreCase("GridWithoutListNames")) {
                    String name = null;
                    String name1 = null;
                    String name2 = null;
                    Intent appIntent = null;
                    appIntent = new Intent(getActivity(), MenuGridOrderActivity.class);
                    appIntent.putExtra("CompanyName", name).putExtra("EMPLOYEEUSERID", name1).putExtra("EMPLOYEENAME", name2).putExtra("EMPLOYEEMAILID", name2).putExtra("UserId", userId).putExtra("FirstName", firstName).putExtra("UserEmail", userEmail).putExtra("LastName", lastName).putExtra("Logo", name2).putExtra("AddressId", name2).putExtra("KEY_COMPANYID", name2).putExtra("PageName", pageName).putExtra("AppId", appId).putExtra("LocationId", locationId);
                    startActivity(appIntent);
                } else {
                    String name = null;
                    String name1 = null;
                    String name2 = null;
                    Intent appIntent = null;
                    appIntent = new Intent(getActivity(), FoodOrdering.class);
                    appIntent.putExtra("CompanyName", name).putExtra("EMPLOYEEUSERID", name1).putExtra("EMPLOYEENAME", name2).putExtra("EMPLOYEEMAILID", name2).putExtra("UserId", userId).putExtra("FirstName", firstName).putExtra("UserEmail", userEmail).putExtra("LastName", lastName).putExtra("Logo", name2).putExtra("AddressId", name2).putExtra("KEY_COMPANYID", name2).putExtra("PageName", pageName).putExtra("AppId", appId).putExtra("LocationId", locationId);
                    startActivity(appIntent);
                }
            } else {
                SharedPreferences sharedPreferences1 = getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor3 = sharedPreferences1.edit();

                editor3.clear();
                editor3.commit();
                editor3.putString("OrderType", "Pickup");
                editor3.commit();
                SharedPreferences listsettings1 = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                String menutheme = listsettings1.getString("MenuTheme", "");
                if (menutheme.equalsIgnoreCase("Grid") || menutheme.equalsIgnoreCase("Lists")) {
                    String name = null;
                    String name1 = null;
                    String name2 = null;
                    Intent appIntent = null;
                    appIntent = new Intent(getActivity(), MenuListsActivityOrder.class);
                    appIntent.putExtra("CompanyName", name).putExtra("EMPLOYEEUSERID", name1).putExtra("EMPLOYEENAME", name2).putExtra("EMPLOYEEMAILID", name2).putExtra("UserId", userId).putExtra("FirstName", firstName).putExtra("UserEmail", userEmail).putExtra("LastName", lastName).putExtra("Logo", name2).putExtra("AddressId", name2).putExtra("KEY_COMPANYID", name2).putExtra("PageName", pageName).putExtra("AppId", appId).putExtra("LocationId", locationId);
                    startActivity(appIntent);
                } else if (menutheme.equalsIgnoreCase("GridWithoutListNames")) {
                    String name = null;
                    String name1 = null;
                    String name2 = null;
                    Intent appIntent = null;
                    appIntent = new Intent(getActivity(), MenuGridOrderActivity.class);
                    appIntent.putExtra("CompanyName", name).putExtra("EMPLOYEEUSERID", name1).putExtra("EMPLOYEENAME", name2).putExtra("EMPLOYEEMAILID", name2).putExtra("UserId", userId).putExtra("FirstName", firstName).putExtra("UserEmail", userEmail).putExtra("LastName", lastName).putExtra("Logo", name2).putExtra("AddressId", name2).putExtra("KEY_COMPANYID", name2).putExtra("PageName", pageName).putExtra("AppId", appId).putExtra("LocationId", locationId);
                    startActivity(appIntent);
                } else {
                    String name = null;
                    String name1 = null;
                    String name2 = null;
                    Intent appIntent = null;
                    appIntent = new Intent(getActivity(), FoodOrdering.class);
                    appIntent.putExtra("CompanyName", name).putExtra("EMPLOYEEUSERID", name1).putExtra("EMPLOYEENAME", name2).putExtra("EMPLOYEEMAILID", name2).putExtra("UserId", userId).putExtra("FirstName", firstName).putExtra("UserEmail", userEmail).putExtra("LastName", lastName).putExtra("Logo", name2).putExtra("AddressId", name2).putExtra("KEY_COMPANYID", name2).putExtra("PageName", pageName).putExtra("AppId", appId).putExtra("LocationId", locationId);
                    startActivity(appIntent);
                }
            }
        }

        else if (pageType.equalsIgnoreCase("Loyalty")) {
            // Both loyalty flags default to NO. When both are NO, a dialog appears. POINTS YES
            // wins over MUNCHIES YES. Any other mix, such as POINTS NO with MUNCHIES maybe, opens
            // nothing.
            SharedPreferences pref100 = getActivity().getSharedPreferences("POINTSORMUNCHIES", Context.MODE_PRIVATE);
            String points = pref100.getString("POINTS", "NO");
            String munchies = pref100.getString("MUNCHIES", "NO");
            // Compared ignoring case, so no or No also count as off.
            if (points.equalsIgnoreCase("NO") && munchies.equalsIgnoreCase("NO")) {
                final AlertDialog.Builder alert1 = new AlertDialog.Builder(getActivity());
                alert1.setMessage("Loyalty not activated for this location");
                // Not cancelable, so only OK closes it, and that button re-enables icon taps.
                alert1.setCancelable(false);

                alert1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        PageListAdapter4.clickEnabled = true;
                        dialog.cancel();
                    }
                });
                // The dialog is shown before its views are sized and styled, because they are
                // looked up from the shown dialog.
                AlertDialog alert21 = alert1.create();

                alert21.show();
                TextView messageText = (TextView) alert21.findViewById(android.R.id.message);
                Button btn2 = alert21.getButton(AlertDialog.BUTTON_NEGATIVE);
                Button btn1 = alert21.getButton(AlertDialog.BUTTON_POSITIVE);
                // getDimension returns pixels; dividing by density gives the dp figure, which
                // setTextSize takes as sp, and the int cast drops the fraction. A 48 px dimension
                // on a density-3.0 screen gives 16.
                float x = getActivity().getResources().getDimension(R.dimen.alertdialog_buttons_text_size);
                DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
                float px = x / (metrics.density);
                btn2.setTextSize((int) px);
                btn1.setTextSize((int) px);
                float x1 = getActivity().getResources().getDimension(R.dimen.alertdialog_message_text_size);
                DisplayMetrics metrics1 = getActivity().getResources().getDisplayMetrics();
                float px1 = x1 / (metrics1.density);
                messageText.setTextSize((int) px1);
                // Font names map to bundled asset files, ignoring case; an empty fontStyle keeps
                // the theme fonts.
                if (!fontStyle.equalsIgnoreCase("")) {
                    String path1 = null;
                    if (fontStyle.equalsIgnoreCase("Arial")) {
                        path1 = "fonts/arial.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                        path1 = "fonts/courier new.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                        path1 = "fonts/georgia regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                        path1 = "fonts/times new roman regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                        path1 = "fonts/Trebuchet MS.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                        path1 = "fonts/verdana regular.ttf";
                    }
                    else if (fontStyle.equalsIgnoreCase("Cambria")) {
                        path1 = "fonts/cambria.ttf";
                    }

                    else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        path1 = "fonts/franklin gothic book.ttf";
                    }
                    // A font name that is not in the list leaves path1 null, and the default
                    // typeface is kept.
                    Typeface t = path1 != null ? Typeface.createFromAsset(getActivity().getAssets(), path1) : null;
                    btn2.setTypeface(t);
                    btn1.setTypeface(t);
                    messageText.setTypeface(t);
                }
            } else if (points.equalsIgnoreCase("YES")) {
                Intent HomeActivity = new Intent(getActivity(), CustomApp_Home.class);
                HomeActivity.putExtra("KEY_DUMMY", "Points");
                startActivity(HomeActivity);
            } else if (munchies.equalsIgnoreCase("YES")) {
                Intent HomeActivity = new Intent(getActivity(), CustomApp_Home.class);
                HomeActivity.putExtra("KEY_DUMMY", "Munchies");
                startActivity(HomeActivity);
            }
        }
        else if(RegexUtils.matches2("^http.*$", pagedetails) || pageType.equalsIgnoreCase("Facebook")
                || pageType.equalsIgnoreCase("LinkedIn")
                || pageType.equalsIgnoreCase("Youtube") || pageType.equalsIgnoreCase("Twitter") || pageType.equalsIgnoreCase("Web") || pageType.equalsIgnoreCase("Instagram")){
            // pagedetails is non-null here, because the marker checks above already read it; only
            // the empty text is tested.
            if (!pagedetails.equalsIgnoreCase("")) {
                Intent i = new Intent(getActivity(), SocialNetwork.class);
                i.putExtra("PAGECONTENT", pagedetails);
                i.putExtra("CompanyName", (String) null);
                i.putExtra("AppName", appName);
                startActivity(i);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCancelable(true);
                builder.setMessage("Please Update your " + pageType + " Page URL in ShopBuilder website.");
                builder.setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                dialog.dismiss();
                            }
                        });
                AlertDialog alert21 = builder.create();
                alert21.show();
                TextView messageText = (TextView) alert21
                        .findViewById(android.R.id.message);
                Button btn2 = alert21
                        .getButton(AlertDialog.BUTTON_NEGATIVE);
                Button btn1 = alert21
                        .getButton(AlertDialog.BUTTON_POSITIVE);
                // Sized the same way as the loyalty dialog: pixel dimension divided by density,
                // truncated to an int.
                float x = getActivity().getResources().getDimension(
                        R.dimen.alertdialog_buttons_text_size);
                DisplayMetrics metrics = getActivity().getResources()
                        .getDisplayMetrics();
                float px = x / (metrics.density);
                btn2.setTextSize((int) px);
                btn1.setTextSize((int) px);
                float x1 = getActivity().getResources().getDimension(
                        R.dimen.alertdialog_message_text_size);
                DisplayMetrics metrics1 = getActivity().getResources()
                        .getDisplayMetrics();
                float px1 = x1 / (metrics1.density);
                messageText.setTextSize((int) px1);
                if (!fontStyle.equalsIgnoreCase("")) {

                    // Same name-to-asset mapping as the loyalty dialog; an unlisted name leaves
                    // path1 null, and setTypeface(null) applies the default typeface.
                    String path1 = null;
                    if (fontStyle.equalsIgnoreCase("Arial")) {
                        path1 = "fonts/arial.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                        path1 = "fonts/courier new.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                        path1 = "fonts/georgia regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                        path1 = "fonts/times new roman regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                        path1 = "fonts/Trebuchet MS.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                        path1 = "fonts/verdana regular.ttf";
                    }
                    else if (fontStyle.equalsIgnoreCase("Cambria")) {
                        path1 = "fonts/cambria.ttf";
                    }

                    else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        path1 = "fonts/franklin gothic book.ttf";
                    }
                    Typeface t = path1 != null ? Typeface.createFromAsset(getActivity().getAssets(), path1) : null;
                    btn2.setTypeface(t);
                    btn1.setTypeface(t);
                    messageText.setTypeface(t);
                }
            }
        }

        else {
            // Examples for the fallback: <p>[Gallery]</p> and [Gallery] match a placeholder
            // pattern and open nothing, while <div>[Gallery]</div> matches neither, because the
            // tag is longer than one character, and opens DefualtClass with that content.
            Intent HomeActivity = null;

            boolean match = PatternMatcher.matchesPattern(pagedetails, Pattern.compile("^<.>\\[.*]</.>$"));
            boolean match2 = PatternMatcher.matchesPattern(pagedetails, Pattern.compile("^\\[.*]$"));
            // Content that is only a bracketed placeholder opens nothing
            if (!match && !match2) {
                HomeActivity = new Intent(getActivity(), DefualtClass.class);
                HomeActivity.putExtra("PAGECONTENT", pagedetails);
                HomeActivity.putExtra("PageName", pageName);
                HomeActivity.putExtra("CompanyName", (String) null).putExtra("EMPLOYEEUSERID", (String) null).putExtra("UserEmail", userEmail).putExtra("EMPLOYEENAME", (String) null).putExtra("EMPLOYEEMAILID", (String) null).putExtra("UserId", userId).putExtra("FirstName", firstName).putExtra("LastName", lastName).putExtra("Logo", (String) null).putExtra("AddressId", (String) null).putExtra("KEY_COMPANYID", (String) null).putExtra("AppName", appName).putExtra("AppId", appId).putExtra("bgColor", bgColor).putExtra("LocationId", locationId);
                startActivity(HomeActivity);
            }
        }
    }

    /**
     * Every navigation path converges here. The body names the page by the static pageType, not
     * pageName, together with appId and a fixed Id constant. The reply is routed by tag to
     * handlePageSettings, which opens the page. An exception while building or sending the request
     * is printed, and nothing opens.
     */
    public void requestPageSettings() {
        try {
            JSONObject json = new JSONObject();
            json.put("AppId", appId);
            json.put("GetAction", "GetPageSettingsByPageType");
            json.put("PageName", pageType);
            json.put("Id", "00000000-0000-0000-0000-000000000000");
            ServiceRequest mservicerequest = new ServiceRequest();
            getActivity();
            mservicerequest.send(responseListener, json, "MobileAppservice.svc/json/GetPageSettingsByPageType?APIKEY=YOUR_API_KEY", "GetPageSettingsByPageType");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package this app cannot see, which maps to
     * false. On recent Android versions, visibility also depends on the package queries declared
     * in the app's manifest.
     */
    public final boolean isPackageInstalled(String packagename) {
        PackageManager pm = getActivity().getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Sends each service response to its handler by tag. Errors are only printed, and onError
     * dismisses the progress HUD and shows a message.
     */
    public ResponseListener responseListener = new ResponseListener() {
        // The tag is the last argument that each request passed to send. Unknown tags are ignored,
        // and exceptions from a handler are printed here.
        @Override
        public void onResponse(JSONObject json, String servicetype) {
            try {
                // The theme that handleMenuColors saves chooses the order screen, and it is saved
                // before that handler asks for page settings.
                if (servicetype.equalsIgnoreCase("GetMenuColorsByAppId")) {
                    handleMenuColors(json);
                } else if (servicetype.equalsIgnoreCase("GetPageSettingsByPageType")) {
                    handlePageSettings(json);
                } else if (servicetype.equalsIgnoreCase("RestaurantLocationAddressByLocationId")) {
                    handleLocationAddress(json);
                } else if (servicetype.equalsIgnoreCase("GetAdvancedPickupSettingsByLocationId")) {
                    handleAdvancedPickupSettings(json);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // onError receives no tag, so every failed request gets the same dismissal and toast.
        @Override
        public void onError() {
            AppController.dismissProgressHud();
            ToastHelper.show(getActivity(), "Unable to load this page, Please try again.", fontStyle);
        }
    };

    /**
     * Replaces the menu branding in MenuColorssettings1 with the response, then continues to
     * requestPageSettings. The file is cleared first and the array length is saved as Length; each
     * value is trimmed, and absent or JSON-null values are stored as empty text. Because the loop
     * overwrites the fields, only the last element's values are saved. An empty array leaves just
     * Length 0, so MenuTheme later reads as empty and the default screens open.
     */
    public void handleMenuColors(JSONObject json) {
        try {
            SharedPreferences menucolorssettings1 = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = menucolorssettings1.edit();

            editor.clear();
            editor.commit();
            // A response without MenuBrandingList throws JSONException after the clear, leaving
            // the file empty, and the chain stops before requestPageSettings.
            JSONArray arrayMenuBranding = json.getJSONArray("MenuBrandingList");
            if (arrayMenuBranding.length() != 0) {

                String lengt = String.valueOf(arrayMenuBranding.length());
                editor.putInt("Length", arrayMenuBranding.length());
                editor.commit();
                for (int i = 0; i < arrayMenuBranding.length(); i++) {
                    JSONObject c = arrayMenuBranding.getJSONObject(i);
                    // Stored keys do not always match the response names: OptionBgColor is saved
                    // as OptionBGColor, ButtonBgColor as ButtonBGColor, and MobileItemTheme as
                    // MenuTheme, the key openPageActivity reads.
                    if (c.isNull("EvenRowColor") || TextUtils.isEmpty("EvenRowColor")) {
                        evenRowColor = "";
                    } else {
                        evenRowColor = c.getString("EvenRowColor").trim();
                    }
                    if (c.isNull("EvenRowTextColor") || TextUtils.isEmpty("EvenRowTextColor")) {
                        evenRowTextColor = "";
                    } else {
                        evenRowTextColor = c.getString("EvenRowTextColor").trim();
                    }
                    if (c.isNull("OddRowColor") || TextUtils.isEmpty("OddRowColor")) {
                        oddRowColor = "";
                    } else {
                        oddRowColor = c.getString("OddRowColor").trim();
                    }
                    if (c.isNull("OddRowTextColor") || TextUtils.isEmpty("OddRowTextColor")) {
                        oddRowTextColor = "";
                    } else {
                        oddRowTextColor = c.getString("OddRowTextColor").trim();
                    }
                    if (c.isNull("SectionBarColor") || TextUtils.isEmpty("SectionBarColor")) {
                        sectionBarColor = "";
                    } else {
                        sectionBarColor = c.getString("SectionBarColor").trim();
                    }
                    if (c.isNull("SectionBarTextColor") || TextUtils.isEmpty("SectionBarTextColor")) {
                        sectionBarTextColor = "";
                    } else {
                        sectionBarTextColor = c.getString("SectionBarTextColor").trim();
                    }
                    if (c.isNull("MobileItemTheme") || TextUtils.isEmpty("MobileItemTheme")) {
                        menuTheme = "";
                    } else {
                        menuTheme = c.getString("MobileItemTheme").trim();
                    }
                    if (c.isNull("OptionBgColor") || TextUtils.isEmpty("OptionBgColor")) {
                        optionBgColor = "";
                    } else {
                        optionBgColor = c.getString("OptionBgColor").trim();
                    }
                    if (c.isNull("OptionTextColor") || TextUtils.isEmpty("OptionTextColor")) {
                        optionTextColor = "";
                    } else {
                        optionTextColor = c.getString("OptionTextColor").trim();
                    }
                    if (c.isNull("ButtonBgColor") || TextUtils.isEmpty("ButtonBgColor")) {
                        menuButtonBgColor = "";
                    } else {
                        menuButtonBgColor = c.getString("ButtonBgColor").trim();
                    }
                    if (c.isNull("ButtonTextColor") || TextUtils.isEmpty("ButtonTextColor")) {
                        menuButtonTextColor = "";
                    } else {
                        menuButtonTextColor = c.getString("ButtonTextColor").trim();
                    }
                    if (c.isNull("ItemPriceColor") || TextUtils.isEmpty("ItemPriceColor")) {
                        itemPriceColor = "";
                    } else {
                        itemPriceColor = c.getString("ItemPriceColor").trim();
                    }
                    if (c.isNull("ItemPriceFont") || TextUtils.isEmpty("ItemPriceFont")) {
                        itemPriceFont = "";
                    } else {
                        itemPriceFont = c.getString("ItemPriceFont").trim();
                    }
                    if (c.isNull("ItemDivideColor") || TextUtils.isEmpty("ItemDivideColor")) {
                        itemDivideColor = "";
                    }else{
                        itemDivideColor = c.getString("ItemDivideColor").trim();
                    }
                }

                // With two elements whose MobileItemTheme values are Grid and then " Lists ",
                // MenuTheme is saved as Lists.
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
            } else {
                String lengt = String.valueOf(arrayMenuBranding.length());
                editor.putInt("Length", arrayMenuBranding.length());
                editor.commit();
            }
            // Called for both empty and non-empty branding, so order pages open either way.
            requestPageSettings();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the PageStyles file with the page settings, then opens the page using the static
     * page fields from navigateToPage. Each key gets its value, or empty text when the value is
     * absent or JSON null; as in handleMenuColors, the last element wins. A JSONException, such as
     * a missing GetPageSettingsDetails, is printed, and no page opens.
     */
    public void handlePageSettings(JSONObject getpagedeatslist) {
        try {
            SharedPreferences PageStyles = getActivity().getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = PageStyles.edit();

            editor.clear();
            editor.commit();
            JSONArray arrayMenuBranding = getpagedeatslist.getJSONArray("GetPageSettingsDetails");
            // An empty settings list still opens the page.
            if (arrayMenuBranding.length() == 0) {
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

                openPageActivity(pageContent, pageType, pageId, type);
            } else {
                // All keys are gathered in the editor and written with one commit after the loop,
                // before the page opens.
                for (int i = 0; i < arrayMenuBranding.length(); i++) {
                    JSONObject c = arrayMenuBranding.getJSONObject(i);
                    if (!c.isNull("BackgroundColor")) {
                        editor.putString("PageStylesBackgroundColor", c.getString("BackgroundColor"));
                    } else {
                        editor.putString("PageStylesBackgroundColor", "");
                    }
                    if (!c.isNull("BackgroundImageUrl")) {
                        editor.putString("PageStylesBackgroundImageUrl", c.getString("BackgroundImageUrl"));
                    } else {
                        editor.putString("PageStylesBackgroundImageUrl", "");
                    }
                    if (!c.isNull("BodyFont")) {
                        editor.putString("PageStylesBodyFont", c.getString("BodyFont"));
                    } else {
                        editor.putString("PageStylesBodyFont", "");
                    }
                    if (!c.isNull("BodyTextColor")) {
                        editor.putString("PageStylesBodyTextColor", c.getString("BodyTextColor"));
                    } else {
                        editor.putString("PageStylesBodyTextColor", "");
                    }
                    if (!c.isNull("ButtonColor")) {
                        editor.putString("PageStylesButtonColor", c.getString("ButtonColor"));
                    } else {
                        editor.putString("PageStylesButtonColor", "");
                    }
                    if (!c.isNull("ButtonHighlightColor")) {
                        editor.putString("PageStylesButtonHighlightColor", c.getString("ButtonHighlightColor"));
                    } else {
                        editor.putString("PageStylesButtonHighlightColor", "");
                    }
                    if (!c.isNull("ButtonOpacity")) {
                        editor.putString("PageStylesButtonOpacity", c.getString("ButtonOpacity"));
                    } else {
                        editor.putString("PageStylesButtonOpacity", "");
                    }
                    if (!c.isNull("ButtonShadowColor")) {
                        editor.putString("PageStylesButtonShadowColor", c.getString("ButtonShadowColor"));
                    } else {
                        editor.putString("PageStylesButtonShadowColor", "");
                    }
                    if (!c.isNull("ButtonTextColor")) {
                        editor.putString("PageStylesButtonTextColor", c.getString("ButtonTextColor"));
                    } else {
                        editor.putString("PageStylesButtonTextColor", "");
                    }
                    if (!c.isNull("ButtonTextFont")) {
                        editor.putString("PageStylesButtonTextFont", c.getString("ButtonTextFont"));
                    } else {
                        editor.putString("PageStylesButtonTextFont", "");
                    }
                    if (!c.isNull("ButtonType")) {
                        editor.putString("PageStylesButtonType", c.getString("ButtonType"));
                    } else {
                        editor.putString("PageStylesButtonType", "");
                    }
                    if (!c.isNull("ShowTitle")) {
                        editor.putString("PageStylesShowTitle", c.getString("ShowTitle"));
                    } else {
                        editor.putString("PageStylesShowTitle", "");
                    }
                    if (!c.isNull("TextColor")) {
                        editor.putString("PageStylesTextColor", c.getString("TextColor"));
                    } else {
                        editor.putString("PageStylesTextColor", "");
                    }
                    if (!c.isNull("TitleBarColor")) {
                        editor.putString("PageStylesTitleBarColor", c.getString("TitleBarColor"));
                    } else {
                        editor.putString("PageStylesTitleBarColor", "");
                    }
                    if (!c.isNull("TitleBarFont")) {
                        editor.putString("PageStylesTitleBarFont", c.getString("TitleBarFont"));
                    } else {
                        editor.putString("PageStylesTitleBarFont", "");
                    }
                    if (!c.isNull("CommonSettings")) {
                        editor.putString("PageStylesCommonSettings", c.getString("CommonSettings"));
                    } else {
                        editor.putString("PageStylesCommonSettings", "");
                    }
                    if (!c.isNull("PageName")) {
                        editor.putString("PageStylesPageName", c.getString("PageName"));
                    } else {
                        editor.putString("PageStylesPageName", "");
                    }
                }
                editor.commit();
                openPageActivity(pageContent, pageType, pageId, type);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    /**
     * Runs each time the fragment becomes visible, so icon taps are re-enabled on return from a
     * screen it opened.
     */
    @Override
    public void onStart() {
        super.onStart();
        PageListAdapter4.clickEnabled = true;
    }

    /**
     * Only a cancelled result for request code 100 is handled: it clears permissionGranted, so
     * onResume no longer starts location updates.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_CANCELED) {
                permissionGranted = false;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
