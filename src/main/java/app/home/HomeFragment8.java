/*
 * Shows a home screen with a two-column grid of page icons, built from saved JSON, plus an order
 * button, and opens the app page that matches a tap or the launch arguments. Opening a page starts
 * in openPage, which finds the page row in stored JSON. Menu, order and directions pages first
 * fetch extra settings, and every page that is found then requests page settings, whose response
 * goes through savePageStyles into navigateToPage, which starts the activity for the page type.
 * Nearly all state is static, so the network callbacks, the address handler and the static helpers
 * share the page fields, user identity and style values set by the fragment and by the last
 * openPage call. Directions pages add a location-permission step, and AddressHandler turns a
 * received address bundle into a route in the maps app.
 */
package app.home;

import app.menu.AppSettings;
import app.menu.AnimationHelper;
import app.menu.FontUtil;
import app.menu.LatitudeChecker;
import app.menu.LocationRequestUtils;
import app.menu.LongitudeChecker;
import app.menu.PatternMatcher;
import app.menu.PreferenceUtils;
import app.menu.RegexUtils;
import app.menu.ButtonBackgroundHelper;
import app.menu2.ButtonStyler;
import app.menu2.PageAdapter;
import app.alerts.ToastHelper;
import network.GeneralSettingsRequest;
import network.ResponseListener;
import network.ServiceRequest;
import app.mapui.GridSpacingDecoration;
import app.mapui.LoadingDialog;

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
 * The fragment expects arguments holding CURRENT and CURRENT_ID, and a host activity whose toolbar
 * contains a view with id Title. Static fields are shared by every instance and outlive the
 * fragment's view.
 */
public class HomeFragment8 extends Fragment
{
    /**
     * Shared activity used by every static method here. Both onCreateView and openPage reassign
     * it, so static steps act on whichever activity set it last.
     */
    public static Activity activity;
    public static RecyclerView recyclerView;
    /**
     * Grid rows parsed from the LISTICONS preference, one map per page with keys such as PageType
     * and PageName. loadIcons replaces the list, and orderPageName scans it.
     */
    public static ArrayList<HashMap<String, String>> iconList = new ArrayList<>();
    /**
     * Set from the CURRENT argument: either the literal "CURRENT", which keeps the grid on screen,
     * or a page type to open at once. currentPageId holds the page name paired with it.
     */
    public static String currentPage;
    public static String currentPageId;
    /**
     * Fields of the page row chosen by the last openPage call, read later by requestPageSettings,
     * handlePickupSettings and navigateToPage. locationAddress is the route destination written by
     * saveLocationAddress.
     */
    public static String pageContent, locationAddress, pageId, appName, pageName, pageType, itemType;
    /**
     * Gate for the automatic openPage in onCreateView; while false, the grid is shown without
     * opening currentPage.
     */
    public static boolean shouldNavigate = true;
    /**
     * Set to true when permission is granted in requestLocationPermission. It is cleared by a new
     * view, by AddressHandler after opening maps, and by a cancelled result in onActivityResult.
     * onPause and onResume use it to stop and restart updates.
     */
    public static Boolean locationGranted;
    /**
     * Start address of the route, built by AddressHandler from the received bundle.
     */
    public static String fullAddress;
    /**
     * The location request, settings request, clients and callback are created in onCreateView.
     * requestLocationPermission, onResume and removeLocationUpdates dereference them, so they need
     * a view to have been created.
     */
    public static LocationRequest locationRequest;
    public static LocationSettingsRequest settingsRequest;
    public static FusedLocationProviderClient locationClient;
    public static SettingsClient settingsClient;
    public static LocationCallback locationCallback;
    /**
     * checkLocation does nothing while this is null.
     */
    public static Location lastLocation;
    /**
     * The user fields are null when no user sign-in is recorded and are filled from
     * SigninUserdetails otherwise; navigateToPage passes them as intent extras. locationId and
     * savedLocationId both hold the stored locationid.
     */
    public static String userId, userEmail, firstName, lastName, locationId, savedLocationId;
    /**
     * These substrings are searched for in an Html page's content to route it to the products or
     * services screen. The products marker is tested first.
     */
    public static String productsMarker = "[CompanyProducts]";
    public static String servicesMarker = "[CompanyServices]";
    /**
     * Style values read from Homesettings in onCreate, each "" when unset. The code treats "" as
     * not configured, for example skipping button colours when tabColor is "".
     */
    public static String fontStyle;
    public static Typeface typeface;
    public static String fontPath;
    public static String appId, bgColor;
    public static String buttonFontStyle, tabColor, buttonTextColor, foreColor, buttonShadowColor, buttonOpacity, buttonHighlightColor;
    /**
     * Instance reference to the order button, so that onStart can re-enable it. It is null until
     * onCreateView runs.
     */
    private Button orderButton;

    /**
     * Reads the launch arguments and all saved settings into static fields before the view is
     * built, so that onCreateView, the click handlers and the static page helpers find them set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");

        }
        // CURRENT decides in onCreateView whether a page is opened automatically, and CURRENT_ID
        // supplies that page's name.
        currentPage = getArguments().getString("CURRENT");
        currentPageId = getArguments().getString("CURRENT_ID");
        // Every Homesettings value defaults to an empty string rather than null, which the later
        // equalsIgnoreCase("") checks on these fields depend on.
        SharedPreferences sp8 = getActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        String headerFontStyle = sp8.getString("HeaderFontStyle", "");
        buttonFontStyle = sp8.getString("ButtonFontStyle", "");
        fontStyle = sp8.getString("FontStyle", "");
        tabColor = sp8.getString("TabColor", "");
        buttonTextColor = sp8.getString("ButtonTextColor", "");
        String imageUrl = sp8.getString("BgImage", "");
        String headerTextColor = sp8.getString("HeaderTextColor", "");
        foreColor = sp8.getString("ForeColor", "");
        bgColor = sp8.getString("bgColor", "");
        String checkTables = sp8.getString("CheckTables", "");
        String iconsEnable = sp8.getString("IconsEnable", "");
        appId = sp8.getString("AppId", "");
        String companyId = sp8.getString("CompanyId", "");
        buttonShadowColor=sp8.getString("ButtonShadowColor","");
        buttonOpacity=sp8.getString("ButtonOpacity","");
        buttonHighlightColor=sp8.getString("ButtonHighlightColor","");
        appName = sp8.getString("AppName","");
        String bgStyle = sp8.getString("ThemeStyle", "");
        String title = sp8.getString("Title","");
        String bgImageOpacity = sp8.getString("BGImageOpacity","");

        // Only a signinval equal to Usertrue, ignoring case, loads the user details. Emptrue, an
        // empty value or any other text clears all four fields to null. For example, "USERTRUE"
        // loads them, while "" sets userId to null.
        SharedPreferences sp10 = getActivity().getSharedPreferences("Signindetails", Context.MODE_PRIVATE);
        String signinval = sp10.getString("signinval", "");
        if (signinval.equalsIgnoreCase("Emptrue") || !signinval.equalsIgnoreCase("Usertrue")) {
            userId = null;
            firstName = null;
            lastName = null;
            userEmail = null;
        } else {
            // Details default to empty strings here, so a signed-in user with a missing key gets
            // "" rather than null.
            SharedPreferences sp11 = getActivity().getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE);
            userId = sp11.getString("UserId", "");
            firstName = sp11.getString("FirstName", "");
            lastName = sp11.getString("LastName", "");
            userEmail = sp11.getString("UserEmail", "");

        }

        // Both location fields read the same key. locationId goes into the service requests, and
        // savedLocationId into the LocationId extra of started activities.
        SharedPreferences sp_align = getActivity().getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
        savedLocationId = sp_align.getString("locationid","");
        locationId = sp_align.getString("locationid","");

    }
    /**
     * Builds the grid screen: toolbar title, logo, location clients, order-button styling and the
     * icon grid. It then may open currentPage at once and wires the order button's click flow.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout must contain main_layout, OrderNow, recyclerlist and Applogo for the lookups
        // below.
        View v = inflater.inflate(R.layout.theme4_layout,container, false);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        int count = sharedPreferences.getInt("SEARCHCOUNT",0);

        // Fallback title when HeaderTitle is empty; it defaults to "" itself.
        String locationname1 = sharedPreferences.getString("LOCATIONNAME", "");

        // The toolbar belongs to the host activity, not to this layout, so the title view is
        // looked up through the activity.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        final TextView tv = (TextView) toolbar.findViewById(R.id.Title);

        SharedPreferences sp8 = getActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        String headerTitle = sp8.getString("HeaderTitle","");

        // A HeaderTitle that is null or empty falls back to the saved location name.
        if(!(TextUtils.isEmpty(headerTitle)))
        {
            tv.setText(headerTitle);
        }else
        {
            tv.setText(locationname1);

        }
        RelativeLayout mainLayout = (RelativeLayout) v.findViewById(R.id.main_layout);
        final Button orderNowBtn = (Button) v.findViewById(R.id.OrderNow);
        // Kept in a field so onStart can reach the button after the click handler has disabled it.
        orderButton = orderNowBtn;
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerlist);
        ImageView logo = (ImageView) v.findViewById(R.id.Applogo);

        SharedPreferences sp12 = getActivity().getSharedPreferences("MyTheme1", Context.MODE_PRIVATE);
        String logoUrl = sp12.getString("AppIcon", "");

        // Caching is turned off on disk and in memory, so the logo is fetched again each time the
        // view is created and a changed AppIcon image shows at once.
        Glide.with(getActivity()).load(logoUrl).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(logo);

        // The static activity must be set before loadIcons, openPage or the static helpers use it.
        activity=getActivity();


        // Clients and the request are rebuilt each time the view is created, replacing those from
        // any earlier view.
        locationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        settingsClient = LocationServices.getSettingsClient(getActivity());

        // removeLocationUpdates unregisters this same callback instance, so replacing it while
        // updates run would leave the old one registered.
        locationCallback = new LocationUpdateCallback5(this);

        // Cleared on each new view, so onResume does not start updates until permission is granted
        // again.
        locationGranted = false;

        locationRequest = new LocationRequest();

        // Updates are requested every 10000 ms (10 s), and are accepted as often as every 5000 ms
        // (5 s) when faster fixes are available.
        locationRequest.setInterval(10000);

        locationRequest.setFastestInterval(5000);

        // The list returned by setPriority is extended with the request itself when non-null. The
        // whole list then goes into the settings request that requestLocationPermission checks.
        ArrayList<LocationRequest> locationRequests = LocationRequestUtils.setPriority(locationRequest, LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationRequest nullCheckedLocationRequest = locationRequest;

        if (nullCheckedLocationRequest != null)
        {

            locationRequests.add(nullCheckedLocationRequest);

        }

        settingsRequest = new LocationSettingsRequest(locationRequests, false, false, null);

        // Two columns, with spacing from R.dimen.temp6_offset added by the decoration.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        recyclerView.addItemDecoration(new GridSpacingDecoration(activity, R.dimen.temp6_offset, "Template6"));


        // Button colours apply only when TabColor is set; with it empty, the layout's default look
        // stays.
        if (!(tabColor.equalsIgnoreCase("")))
        {
            // Color.parseColor throws IllegalArgumentException for text it cannot parse, so
            // ButtonTextColor must be a colour string such as #RRGGBB.
            if (!buttonTextColor.equalsIgnoreCase("")) orderNowBtn.setTextColor(Color.parseColor(buttonTextColor));

            ButtonBackgroundHelper.applyButtonBackground(buttonOpacity,getActivity(),tabColor,buttonShadowColor,8,orderNowBtn);

            // Opacity must parse as a float. For example, "0.7" is passed as both start and end to
            // fadeButton, while non-numeric text throws NumberFormatException.
            if (buttonOpacity != null && !(buttonOpacity.equalsIgnoreCase("")))
            {
                float opacity = Float.parseFloat(buttonOpacity);
                AnimationHelper.fadeButton(opacity, opacity, true, orderNowBtn);
            }
        }

        // Touch handling swaps to the highlight look on press and back to the normal look on
        // release or cancel. It returns false, so the event still reaches the click listener
        // below.
        orderNowBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {

                    // On press, the background uses ButtonHighlightColor in place of the shadow
                    // colour.
                    ButtonStyler.applyStyle(buttonOpacity, getActivity(), tabColor, buttonHighlightColor, 8, orderNowBtn);

                } else if (event.getAction() == MotionEvent.ACTION_UP)
                {

                    // On release, the text colour, background and opacity are restored exactly as
                    // set up above.
                    if (!(buttonTextColor.equalsIgnoreCase("")))
                    {
                        orderNowBtn.setTextColor(Color.parseColor(buttonTextColor));
                    }
                    ButtonBackgroundHelper.applyButtonBackground(buttonOpacity,getActivity(), tabColor,buttonShadowColor,8,orderNowBtn);
                    if (buttonOpacity != null && !(buttonOpacity.equalsIgnoreCase("")))
                    {
                        float opacity = Float.parseFloat(buttonOpacity);
                        // An AlphaAnimation from and to the same value, with fillAfter, keeps that
                        // alpha applied after the animation ends.
                        AlphaAnimation animation2 = new AlphaAnimation(opacity, opacity);
                        animation2.setFillAfter(true);
                        orderNowBtn.startAnimation(animation2);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

                    // A cancel, such as a finger sliding off the button, restores the same normal
                    // look as a release, so the highlight never stays on.
                    if (!(buttonTextColor.equalsIgnoreCase("")))
                    {
                        orderNowBtn.setTextColor(Color.parseColor(buttonTextColor));
                    }
                    ButtonBackgroundHelper.applyButtonBackground(buttonOpacity, getActivity(), tabColor,buttonShadowColor,8, orderNowBtn);

                    if (buttonOpacity != null && !(buttonOpacity.equalsIgnoreCase("")))
                    {
                        float opacity = Float.parseFloat(buttonOpacity);
                        AlphaAnimation animation2 = new AlphaAnimation(opacity, opacity);
                        animation2.setFillAfter(true);
                        orderNowBtn.startAnimation(animation2);
                    }
                }
                return false;
            }
        });
        // A ButtonBold of "true", in any case, makes the button text bold; any other value,
        // including "", leaves it regular.
        String isBold = getActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE).getString("ButtonBold", "");

        // Maps the configured font name, compared ignoring case, to an asset path; eight names are
        // recognised.
        if (!(buttonFontStyle.equalsIgnoreCase("")))
        {
            if (buttonFontStyle.equalsIgnoreCase("Arial"))
            {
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

            // An unrecognised font name leaves fontPath at its last value; while that is still
            // null, the default typeface is kept.
            typeface = fontPath != null ? Typeface.createFromAsset(getActivity().getAssets(), fontPath) : null;

            // With a custom font, bold is applied as a style on that typeface; otherwise the
            // typeface is set alone.
            if(!(isBold.equalsIgnoreCase(""))){
            if((isBold.equalsIgnoreCase("true"))){
            orderNowBtn.setTypeface(typeface, Typeface.BOLD);}
            else{
                orderNowBtn.setTypeface(typeface);}
            }
            else{
                orderNowBtn.setTypeface(typeface);
            }
        }else {
            // Without a font name only the bold flag matters, and it is applied to the default
            // typeface (null).
            if(!(isBold.equalsIgnoreCase(""))){
                if((isBold.equalsIgnoreCase("true"))){
                    orderNowBtn.setTypeface(null, Typeface.BOLD);
                }
            }
        }

        // The text colour is set again after the typeface, so it also holds when TabColor was
        // empty and the styling block above was skipped.
        if (!(buttonTextColor.equalsIgnoreCase("")))
        {
            orderNowBtn.setTextColor(Color.parseColor(buttonTextColor));

        }

        // A currentPage equal to "CURRENT" keeps the grid on screen. Any other value is a page
        // type opened at once, with currentPageId as its name, looked up in the navigation-menu
        // list. loadIcons runs first, so the grid is filled in both cases.
        boolean b = currentPage.equalsIgnoreCase("CURRENT");
        loadIcons();
        if (!(b) && shouldNavigate)
        {
            openPage(currentPage, currentPageId, getActivity(), "Navigation");
        }

        orderNowBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The button stays disabled while a page opens. It is re-enabled by a back press
                // on the offline dialog or when this screen resumes.
                orderNowBtn.setEnabled(false);

                // A static flag read at click time; the retry handler below reads it again.
                boolean checkNetwork = Internet_Service.isConnected;

                if(checkNetwork){

                    AppSettings.instance();
                    // orderPageName picks the PageName of the grid's Order entry, so openPage
                    // matches the row by type Order and that name.
                    openPage("Order", orderPageName(), getActivity(), "Home");

                }else {
                    // When offline, a dialog with a retry button is shown instead. The order
                    // button stays disabled until a back press here or until onStart runs.
                    LoadingDialog.show(getActivity(),fontStyle,buttonFontStyle,tabColor,buttonTextColor,buttonShadowColor,buttonOpacity,buttonHighlightColor);

                    LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry reads the flag again; while still offline, the tap does
                            // nothing and the dialog stays open.
                            boolean checkNetwork = Internet_Service.isConnected;

                            if(checkNetwork){

                                LoadingDialog.dialog.cancel();
                                AppSettings.instance();
                                openPage("Order", orderPageName(), getActivity(), "Home");
                            }

                        }
                    });

                    // The listener returns true for every key, so all keys are consumed. Only back
                    // closes the dialog, and it re-enables the order button first.
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode,
                                             KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                orderNowBtn.setEnabled(true);

                                LoadingDialog.dialog.dismiss();
                            }

                            return true;
                        }
                    });
                }


            }
        });

        return v;
    }

    /**
     * Posts LocationRunnable to the UI thread only when a last location exists and the two checker
     * calls do not both report an empty coordinate. For example, a location where only the
     * latitude check reports empty still posts. It needs activity to be set.
     */
    public static void checkLocation()
    {
        if ((lastLocation != null)) {
            if (!((LatitudeChecker.isLatitudeEmpty(lastLocation)) && (LongitudeChecker.isLongitudeEmpty(lastLocation)))) {

                activity.runOnUiThread(new LocationRunnable());
            }
        }
    }

    /**
     * Handler that receives an address as message 1 and turns it into a route in the maps app; the
     * constructor argument is ignored.
     */
    static public class AddressHandler extends Handler
    {
        public AddressHandler(Object $outer)
        {
        }

        /**
         * Only what == 1 reads the bundle. Any other message leaves address null, so nothing
         * happens.
         */
        @Override
        public void handleMessage(Message msg)
        {
            String  address = null, city, state, country, localAddress, zipcode;

            switch (msg.what)
            {
                case 1:

                    Bundle bundle = msg.getData();
                    address = bundle.getString("address");
                    city = bundle.getString("city");
                    state = bundle.getString("state");
                    localAddress = bundle.getString("localaddress");
                    zipcode = bundle.getString("zipcode");
                    country = bundle.getString("country");
                    // The start address joins the local address, city, state and zip with ", ".
                    // For example, "12 Main St", "Springfield", "IL" and "62701" give "12 Main St,
                    // Springfield, IL, 62701".
                    fullAddress=localAddress+", "+city+", "+state+", "+zipcode;

                    break;
            }

            if (!(TextUtils.isEmpty(address)))
            {
                // This exact sentence, compared ignoring case, marks a failed lookup: the user
                // gets a toast and no map opens.
                if (address.equalsIgnoreCase("Unable to get address for this lat-long."))
                {
                    ToastHelper.showToast(activity,"Unable to get address, Please try again.",fontStyle);

                } else
                {
                    // The start and destination are URL-encoded before they go into the URL. The
                    // destination comes from the last saveLocationAddress call.
                    final String url = "http://maps.google.com/maps?saddr=" + Uri.encode(fullAddress) + "&daddr=" + Uri.encode(locationAddress) + "";

                    Intent intentActive = new Intent(
                            android.content.Intent.ACTION_VIEW,
                            Uri.parse(url));

                    // The intent names the maps package and activity explicitly, so the route
                    // opens there without a chooser. navigateToPage checks that the package is
                    // installed before the location flow starts.
                    intentActive
                            .setClassName("com.google.android.apps.maps",
                                    "com.google.android.maps.MapsActivity");

                    activity.startActivity(intentActive);
                    // Location updates are removed once the map is opened, but only when the
                    // permission was granted in this session; resuming no longer restarts them
                    // (each fix would open maps again).
                    if(locationGranted) {
                        removeLocationUpdates();
                        locationGranted = false;
                    }

                }
            }
        }
    }

    /**
     * Refills iconList from the LISTICONS preference and installs a new PageAdapter. A parse
     * exception is logged and leaves the list cleared, which gives an empty grid. The copy through
     * dashboardList leaves iconList with the same entries in the same order.
     */
    public void loadIcons(){

        try{
            iconList.clear();
            SharedPreferences gsonpref = PreferenceManager.getDefaultSharedPreferences(this.getActivity());
            String iconsJson = gsonpref.getString("LISTICONS", null);
            // Gson builds a new list, so after this line iconList refers to a different object
            // than before the call.
            iconList = (ArrayList<HashMap<String,String>>) new Gson().fromJson(iconsJson,
                    new TypeToken<ArrayList<HashMap<String, String>>>(){}.getType());
        }catch (Exception e){
            e.printStackTrace();
        }

        ArrayList<HashMap<String, String>> itemDealsList = new ArrayList<>();
        ArrayList<HashMap<String, String>> dashboardList = new ArrayList();

        for(int j=0 ; j<iconList.size(); j++)
        {
            dashboardList.add(iconList.get(j));
        }

        iconList.clear();

        iconList.addAll(dashboardList);
        // A new adapter, built from the list and the current style fields, replaces any earlier
        // one on each call.
        PageAdapter pageAdapter = new PageAdapter(getActivity(), iconList,
                foreColor,fontStyle,tabColor,buttonTextColor,buttonFontStyle);
        recyclerView.setAdapter(pageAdapter);
    }
    /** The name of the app's order page (the grid's "Order" entry), which openPage matches on. */
    public static String orderPageName() {
        // Falls back to currentPageId when no entry has a PageType of exactly "Order". The loop
        // has no break, so with several Order entries the last one wins: entries named "Pickup
        // Now" then "Order Online" give "Order Online".
        String name = currentPageId;
        for (HashMap<String, String> page : iconList) {
            if ("Order".equals(page.get("PageType"))) name = page.get("PageName");
        }
        return name;
    }

    /**
     * Starts opening a page: it shows the progress HUD, finds the page row and, depending on the
     * row's type, sends the requests whose responses lead to navigateToPage. The HUD is dismissed
     * in navigateToPage, in onError, or below when nothing matches.
     */
    public static void openPage(String pageTypeValue, String pageId1, Activity activity, String pageSource)
    {
        // Overwrites the shared activity, so all later static steps use the caller's activity.
        HomeFragment8.activity = activity;

        AppController.showProgressHud(activity);
        SharedPreferences sp2 = PreferenceManager.getDefaultSharedPreferences(HomeFragment8.activity);

        String getJson;

        // Only "Navigation", ignoring case, reads the navigation-menu list; "Home" and every other
        // value read the grid list LISTICONS.
        if (pageSource.equalsIgnoreCase("Home") || !pageSource.equalsIgnoreCase("Navigation"))
        {
            getJson=sp2.getString("LISTICONS", null);
        }
        else
        {
            getJson=sp2.getString("LISTICONSNAVIGATIONMENU", null);
        }
        ArrayList<HashMap<String, String>> pageList = (ArrayList<HashMap<String, String>>) new Gson().fromJson(getJson,
                new TypeToken<ArrayList<HashMap<String, String>>>(){}.getType());

        boolean pageFinded = false;

        // Every scanned row overwrites pageId, pageName, pageType and itemType, so after a failed
        // search they hold the last row's values. pageContent is set only on a match and otherwise
        // keeps the previous page's content.
        for (int i = 0; i < pageList.size(); i++)
        {
            pageId = pageList.get(i).get("PageId");
            pageName = pageList.get(i).get("PageName");
            pageType = pageList.get(i).get("PageType");
            itemType = pageList.get(i).get("Type");

            // A row matches on two fields. The page type must equal pageTypeValue exactly
            // (case-sensitive), and the page name must equal the second argument, which callers
            // pass as the page name (currentPageId when reopening from the navigation).
            if (pageType.equals(pageTypeValue) && pageName.equals(pageId1))
            {
                pageFinded = true;

                pageContent = pageList.get(i).get("PageContent");
                pageId = pageList.get(i).get("PageId");
                pageName = pageList.get(i).get("PageName");
                pageType = pageList.get(i).get("PageType");
                itemType = pageList.get(i).get("Type");
                break;
            }
        }
        // When no row matches, the progress HUD shown above is dismissed here, because
        // navigateToPage is never reached.
        if (pageFinded == true)
        {
            // Menu and order pages, and rows whose Type is OrderType, send two requests. One
            // fetches the location's order types, handled by handlePickupSettings. The other
            // fetches menu branding, whose handler saveMenuColors goes on to requestPageSettings.
            // Only the branding response carries the flow on to navigation. These type tests
            // ignore case, unlike the matching above.
            if (pageType.equalsIgnoreCase("Menu") || pageType.equalsIgnoreCase("Order") || pageType.equalsIgnoreCase("Order Pickup") || pageType.equalsIgnoreCase("Order Delivery") || itemType.equalsIgnoreCase("OrderType"))
            {
                try
                {
                    JSONObject paramsObj = new JSONObject();
                    // Both requests use locationId from onCreate; the second puts appId and
                    // locationId directly into the query string.
                    paramsObj.put("LocationId", locationId);
                    paramsObj.put("Action", "GetAllOrderTypes");
                    ServiceRequest mHelper = new ServiceRequest();
                    mHelper.sendRequest(responseListener, paramsObj, "RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY", "GetAdvancedPickupSettingsByLocationId");
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                try
                {
                    String Url = "RestaurantAppService.svc/Json/GetMenuBrandingFeatures?APIKEY=YOUR_API_KEY&AppId=" + appId + "&LocationId=" + locationId + "&Platforms=CustomApp&ActionType=munchem";
                    GeneralSettingsRequest gnrlsettings = new GeneralSettingsRequest();
                    gnrlsettings.sendRequest(responseListener, Url, "GetMenuColorsByAppId");
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else if (pageType.equalsIgnoreCase("Directions"))
            {
                // Directions pages first fetch the location's address. saveLocationAddress stores
                // it as the route destination and then requests page settings.
                try
                {
                    JSONObject paramsObj = new JSONObject();
                    paramsObj.put("LocationId", locationId);
                    ServiceRequest mHelper = new ServiceRequest();
                    mHelper.sendRequest(responseListener, paramsObj, "RestaurantAppService.svc/json/RestaurantLocationAddressByLocationId?APIKEY=YOUR_API_KEY", "RestaurantLocationAddressByLocationId");
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else
            {
                // All other page types go straight to the page settings request.
                requestPageSettings();
            }
        }
        else
        {
            AppController.dismissProgressHud();
        }
    }
    /**
     * Shared by every request in this class; the service name sent with each request picks the
     * handler, compared ignoring case. Unknown names are ignored, and handler exceptions are only
     * logged, so such a failure leaves the HUD showing.
     */
    public static ResponseListener responseListener = new ResponseListener()
    {
        @Override
        public void onResponse(JSONObject response, String servicename)
        {
            try
            {
                if (servicename.equalsIgnoreCase("GetMenuColorsByAppId"))
                {
                    saveMenuColors(response);
                } else if (servicename.equalsIgnoreCase("GetPageSettingsByPageType"))
                {
                    savePageStyles(response);
                } else if (servicename.equalsIgnoreCase("RestaurantLocationAddressByLocationId"))
                {
                    saveLocationAddress(response);
                } else if (servicename.equalsIgnoreCase("GetAdvancedPickupSettingsByLocationId"))
                {
                    handlePickupSettings(response);
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }

        }

        @Override
        public void onError()
        {
            // Any request error ends the flow: the HUD is hidden and a toast asks the user to try
            // again.
            AppController.dismissProgressHud();
            ToastHelper.showToast(activity, "Unable to load the page, Please try again.", fontStyle);
        }
    };
    /**
     * Chooses the active order type by comparing the location's order-type rows with pageType as
     * it stands when the response arrives. A row whose custom name equals pageType, ignoring case,
     * wins and is stored as PickUp with its name and id. For example, pageType "Curbside" with
     * rows "Dine In" and "Curbside" stores "Curbside". An empty list or a missing array changes
     * nothing, so earlier ORDERTYPE and AppSettings values remain.
     */
    public static void handlePickupSettings(JSONObject response) {
        String pageTypeValue = pageType;
        AppSettings.instance();

        try
        {
            JSONArray jArray = response.getJSONArray("PickUpAdvancedSettingsByLocationId");

            if (jArray.length() != 0)
            {
                for (int i = 0; i < jArray.length(); i++)
                {
                    JSONObject object = jArray.getJSONObject(i);

                    String customOrderTypeName = "";
                    String customOrderTypeId = "";

                    // Name and id stay "" when the key is missing or empty, so a row without a
                    // name is skipped by the check below.
                    if (object.has("CustomOrderTypeName") && !(TextUtils.isEmpty(object.getString("CustomOrderTypeName"))))
                    {
                        customOrderTypeName = object.getString("CustomOrderTypeName");
                    }
                    if (object.has("Id") && !(TextUtils.isEmpty(object.getString("Id"))))
                    {
                        customOrderTypeId = object.getString("Id");
                    }

                    if (!(TextUtils.isEmpty(customOrderTypeName)))
                    {
                        if (customOrderTypeName.equalsIgnoreCase(pageTypeValue))
                        {
                            AppSettings.instance();
                            SharedPreferences.Editor editor = (activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE)).edit();
                            editor.putString("ORDERTYPE", "PickUp");
                            editor.apply();
                            AppSettings.orderTypeName = customOrderTypeName;
                            AppSettings.orderTypeId = customOrderTypeId;

                            break;
                        } else if (customOrderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000"))
                        {
                            // built-in order types carry the empty id
                            if (pageTypeValue.equalsIgnoreCase("Order Delivery"))
                            {
                                // For a delivery page only the "Delivery" row counts. It is stored
                                // only when AppSettings.deliveryAddress is present; otherwise the
                                // order type is cleared to an empty string and nulls.
                                if (customOrderTypeName.equalsIgnoreCase("Delivery"))
                                {
                                    AppSettings.instance();
                                    if (AppSettings.deliveryAddress != null)
                                    {
                                        SharedPreferences.Editor editor = (activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE)).edit();
                                        editor.putString("ORDERTYPE", "Delivery");
                                        editor.apply();

                                        AppSettings.orderTypeName = customOrderTypeName;
                                        AppSettings.orderTypeId = customOrderTypeId;
                                    } else
                                    {
                                        SharedPreferences.Editor editor = (activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE)).edit();
                                        editor.putString("ORDERTYPE", "");
                                        editor.apply();

                                        AppSettings.orderTypeName = null;
                                        AppSettings.orderTypeId = null;
                                    }

                                    // MenuOrderType is cleared and then rewritten, so it ends up
                                    // holding only OrderType=Delivery, whether or not an address
                                    // was present.
                                    SharedPreferences shrd = activity.getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = shrd.edit();
                                    editor.clear();
                                    editor.commit();

                                    editor.putString("OrderType", "Delivery");
                                    editor.commit();

                                    break;

                                }

                            } else if (pageTypeValue.equalsIgnoreCase("Order PickUp"))
                            {
                                // Takes the first row reaching this branch whose name is neither
                                // Delivery nor Shipping, ignoring case. For example, rows
                                // Delivery, Shipping, Pickup give Pickup.
                                if (!(customOrderTypeName.equalsIgnoreCase("Delivery") || customOrderTypeName.equalsIgnoreCase("Shipping")))
                                {
                                    SharedPreferences.Editor editor = (activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE)).edit();
                                    editor.putString("ORDERTYPE", "PickUp");
                                    editor.apply();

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

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Replaces the MenuColorssettings1 store with the response's menu branding, then continues the
     * flow with requestPageSettings. Length records the row count. Every row overwrites the static
     * colour fields, so only the last row is saved; with two rows, the second row's EvenRowColor
     * is stored. Null values become "", and other values are trimmed.
     */
    public static void saveMenuColors(JSONObject response)
    {
        try
        {
            // Clearing and committing first means any key this response does not write reads as
            // missing, not as a value from an earlier page.
            SharedPreferences shrd = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = shrd.edit();
            editor.clear();
            editor.commit();

            // A missing MenuBrandingList key throws JSONException, which is logged;
            // requestPageSettings is then not reached, and no navigation follows.
            JSONArray jArray = response.getJSONArray("MenuBrandingList");
            if (jArray.length() != 0)
            {

                String.valueOf(jArray.length());
                editor.putInt("Length", jArray.length());
                editor.commit();

                for (int i = 0; i < jArray.length(); i++)
                {
                    JSONObject object = jArray.getJSONObject(i);

                    if (object.isNull("EvenRowColor") || TextUtils.isEmpty("EvenRowColor"))
                    {
                        evenRowColor = "";
                    } else
                    {
                        evenRowColor = object.getString("EvenRowColor").trim();
                    }
                    if (object.isNull("EvenRowTextColor") || TextUtils.isEmpty("EvenRowTextColor"))
                    {
                        evenRowTextColor = "";
                    } else
                    {
                        evenRowTextColor = object.getString("EvenRowTextColor").trim();
                    }

                    if (object.isNull("OddRowColor") || TextUtils.isEmpty("OddRowColor"))
                    {
                        oddRowColor = "";
                    } else
                    {
                        oddRowColor = object.getString("OddRowColor").trim();
                    }
                    if (object.isNull("OddRowTextColor") || TextUtils.isEmpty("OddRowTextColor"))
                    {
                        oddRowTextColor = "";
                    } else
                    {
                        oddRowTextColor = object.getString("OddRowTextColor").trim();
                    }
                    if (object.isNull("SectionBarColor") || TextUtils.isEmpty("SectionBarColor"))
                    {
                        sectionBarColor = "";
                    } else
                    {
                        sectionBarColor = object.getString("SectionBarColor").trim();
                    }
                    if (object.isNull("SectionBarTextColor") || TextUtils.isEmpty("SectionBarTextColor"))
                    {
                        sectionBarTextColor = "";
                    } else
                    {
                        sectionBarTextColor = object.getString("SectionBarTextColor").trim();
                    }
                    if (object.isNull("MobileItemTheme") || TextUtils.isEmpty("MobileItemTheme"))
                    {
                        menuTheme = "";
                    } else
                    {
                        menuTheme = object.getString("MobileItemTheme").trim();
                    }
                    if (object.isNull("OptionBgColor") || TextUtils.isEmpty("OptionBgColor"))
                    {
                        optionBgColor = "";
                    } else
                    {
                        optionBgColor = object.getString("OptionBgColor").trim();
                    }
                    if (object.isNull("OptionTextColor") || TextUtils.isEmpty("OptionTextColor"))
                    {
                        optionTextColor = "";
                    } else
                    {
                        optionTextColor = object.getString("OptionTextColor").trim();
                    }
                    if (object.isNull("ButtonBgColor") || TextUtils.isEmpty("ButtonBgColor"))
                    {
                        menuButtonBgColor = "";
                    } else
                    {
                        menuButtonBgColor = object.getString("ButtonBgColor").trim();
                    }
                    if (object.isNull("ButtonTextColor") || TextUtils.isEmpty("ButtonTextColor"))
                    {
                        menuButtonTextColor = "";
                    } else
                    {
                        menuButtonTextColor = object.getString("ButtonTextColor").trim();
                    }
                    if (object.isNull("ItemPriceColor") || TextUtils.isEmpty("ItemPriceColor"))
                    {
                        itemPriceColor = "";
                    } else
                    {
                        itemPriceColor = object.getString("ItemPriceColor").trim();
                    }
                    if (object.isNull("ItemPriceFont") || TextUtils.isEmpty("ItemPriceFont"))
                    {
                        itemPriceFont = "";
                    } else
                    {
                        itemPriceFont = object.getString("ItemPriceFont").trim();
                    }
                    if (object.isNull("ItemDivideColor") || TextUtils.isEmpty("ItemDivideColor"))
                    {
                        itemDivideColor = "";
                    } else
                    {
                        itemDivideColor = object.getString("ItemDivideColor").trim();
                    }

                }

                // Three stored keys differ from the JSON names: MobileItemTheme is stored as
                // MenuTheme, OptionBgColor as OptionBGColor and ButtonBgColor as ButtonBGColor.
                // navigateToPage reads MenuTheme to choose the menu screen.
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
            } else
            {
                // With an empty list, only Length=0 is written; the colour keys stay absent and
                // the static fields keep their earlier values.
                String.valueOf(jArray.length());
                editor.putInt("Length", jArray.length());
                editor.commit();
            }

            // Runs for both empty and non-empty lists.
            requestPageSettings();

        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Last parsed branding values, shared statically; saveMenuColors assigns each one before
     * writing it.
     */
    public static String evenRowTextColor;
    public static String oddRowColor;
    public static String oddRowTextColor;
    public static String sectionBarColor;
    public static String sectionBarTextColor;
    /**
     * Starts as "", while the other branding fields start null until saveMenuColors runs.
     */
    public static String menuTheme = "";
    public static String evenRowColor;
    public static String optionBgColor;
    public static String optionTextColor;
    public static String menuButtonBgColor;
    public static String menuButtonTextColor;
    public static String itemPriceColor;
    public static String itemPriceFont;
    public static String itemDivideColor;
    /**
     * Requests style settings for the page type chosen by openPage. The response goes to
     * savePageStyles, which leads to navigateToPage, so this must run after openPage has set
     * pageType and the other page fields.
     */
    public static void requestPageSettings() {
        try
        {
            JSONObject paramsObj = new JSONObject();
            paramsObj.put("AppId", appId);
            paramsObj.put("GetAction", "GetPageSettingsByPageType");
            // The PageName parameter here carries the page type, not the row's PageName.
            paramsObj.put("PageName", pageType);
            paramsObj.put("Id", "00000000-0000-0000-0000-000000000000");
            ServiceRequest mHelper = new ServiceRequest();
            mHelper.sendRequest(responseListener, paramsObj, "MobileAppservice.svc/json/GetPageSettingsByPageType?APIKEY=YOUR_API_KEY", "GetPageSettingsByPageType");

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Replaces the PageStyles store with the page's styles, then calls navigateToPage with the
     * fields chosen by openPage. Each row writes all 17 keys, a null value as "", so the last row
     * decides every key. An empty list puts "" for all 17 keys.
     */
    public static void savePageStyles(JSONObject response)
    {
        try
        {
            SharedPreferences shrd = activity.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = shrd.edit();
            editor.clear();
            editor.commit();

            // A missing GetPageSettingsDetails key throws JSONException, which is logged, and
            // navigateToPage is not called.
            JSONArray jArray = response.getJSONArray("GetPageSettingsDetails");
            if (jArray.length() == 0)
            {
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

            } else
            {
                for (int i = 0; i < jArray.length(); i++)
                {
                    JSONObject object = jArray.getJSONObject(i);

                    if (!object.isNull("BackgroundColor"))
                    {
                        editor.putString("PageStylesBackgroundColor", object.getString("BackgroundColor"));
                    } else
                    {
                        editor.putString("PageStylesBackgroundColor", "");
                    }

                    if (!object.isNull("BackgroundImageUrl"))
                    {
                        editor.putString("PageStylesBackgroundImageUrl", object.getString("BackgroundImageUrl"));
                    } else
                    {
                        editor.putString("PageStylesBackgroundImageUrl", "");
                    }

                    if (!object.isNull("BodyFont"))
                    {
                        editor.putString("PageStylesBodyFont", object.getString("BodyFont"));
                    } else
                    {
                        editor.putString("PageStylesBodyFont", "");
                    }

                    if (!object.isNull("BodyTextColor"))
                    {
                        editor.putString("PageStylesBodyTextColor", object.getString("BodyTextColor"));
                    } else
                    {
                        editor.putString("PageStylesBodyTextColor", "");
                    }
                    if (!object.isNull("ButtonColor"))
                    {
                        editor.putString("PageStylesButtonColor", object.getString("ButtonColor"));
                    } else
                    {
                        editor.putString("PageStylesButtonColor", "");
                    }
                    if (!object.isNull("ButtonHighlightColor"))
                    {
                        editor.putString("PageStylesButtonHighlightColor", object.getString("ButtonHighlightColor"));
                    } else
                    {
                        editor.putString("PageStylesButtonHighlightColor", "");
                    }
                    if (!object.isNull("ButtonOpacity"))
                    {
                        editor.putString("PageStylesButtonOpacity", object.getString("ButtonOpacity"));
                    } else
                    {
                        editor.putString("PageStylesButtonOpacity", "");
                    }
                    if (!object.isNull("ButtonShadowColor"))
                    {
                        editor.putString("PageStylesButtonShadowColor", object.getString("ButtonShadowColor"));
                    } else
                    {
                        editor.putString("PageStylesButtonShadowColor", "");
                    }
                    if (!object.isNull("ButtonTextColor"))
                    {
                        editor.putString("PageStylesButtonTextColor", object.getString("ButtonTextColor"));
                    } else
                    {
                        editor.putString("PageStylesButtonTextColor", "");
                    }
                    if (!object.isNull("ButtonTextFont"))
                    {
                        editor.putString("PageStylesButtonTextFont", object.getString("ButtonTextFont"));
                    } else
                    {
                        editor.putString("PageStylesButtonTextFont", "");
                    }
                    if (!object.isNull("ButtonType"))
                    {
                        editor.putString("PageStylesButtonType", object.getString("ButtonType"));
                    } else
                    {
                        editor.putString("PageStylesButtonType", "");
                    }
                    if (!object.isNull("ShowTitle"))
                    {
                        editor.putString("PageStylesShowTitle", object.getString("ShowTitle"));
                    } else
                    {
                        editor.putString("PageStylesShowTitle", "");
                    }
                    if (!object.isNull("TextColor"))
                    {
                        editor.putString("PageStylesTextColor", object.getString("TextColor"));
                    } else
                    {
                        editor.putString("PageStylesTextColor", "");
                    }
                    if (!object.isNull("TitleBarColor"))
                    {
                        editor.putString("PageStylesTitleBarColor", object.getString("TitleBarColor"));
                    } else
                    {
                        editor.putString("PageStylesTitleBarColor", "");
                    }
                    if (!object.isNull("TitleBarFont"))
                    {
                        editor.putString("PageStylesTitleBarFont", object.getString("TitleBarFont"));
                    } else
                    {
                        editor.putString("PageStylesTitleBarFont", "");
                    }
                    if (!object.isNull("CommonSettings"))
                    {
                        editor.putString("PageStylesCommonSettings", object.getString("CommonSettings"));
                    } else
                    {
                        editor.putString("PageStylesCommonSettings", "");
                    }
                    if (!object.isNull("PageName"))
                    {
                        editor.putString("PageStylesPageName", object.getString("PageName"));
                    } else
                    {
                        editor.putString("PageStylesPageName", "");
                    }

                }
                editor.commit();
            }
            // Navigation runs for both empty and non-empty lists and uses the static page fields,
            // not anything from this response.
            navigateToPage(pageContent, pageType, pageId, itemType);

        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Sets the route destination from the location's address, then continues with
     * requestPageSettings. Each row's Address overwrites the four parts, so the last row wins, and
     * null parts become "". The parts are joined by commas without spaces, for example "12 Main
     * St,Springfield,IL,62701". An empty list leaves locationAddress as it was.
     */
    public static void saveLocationAddress(JSONObject response)
    {
        try
        {
            JSONArray jArray = response.getJSONArray("AppLocationsList");
            if (jArray.length() != 0)
            {

                String city = "";
                String line1 = "";
                String state = "";
                String zip = "";

                for (int i = 0; i < jArray.length(); i++)
                {
                    JSONObject object = jArray.getJSONObject(i);
                    // A row without an Address object throws JSONException, which is logged, and
                    // page settings are then not requested.
                    JSONObject baseObj = object.getJSONObject("Address");

                    if (baseObj.isNull("City"))
                    {
                        city = "";
                    } else
                    {
                        city = baseObj.getString("City");
                    }
                    if (baseObj.isNull("Line1"))
                    {
                        line1 = "";
                    } else
                    {
                        line1 = baseObj.getString("Line1");
                    }
                    if (baseObj.isNull("State"))
                    {
                        state = "";
                    } else
                    {
                        state = baseObj.getString("State");
                    }
                    if (baseObj.isNull("Zip"))
                    {
                        zip = "";
                    } else
                    {
                        zip = baseObj.getString("Zip");
                    }

                }

                locationAddress = line1 + "," + city + "," + state + "," + zip;

            }

            requestPageSettings();

        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * exception is turned into false. Needs activity to be set.
     */
    public static boolean isPackageInstalled(String packagename)
    {
        PackageManager pm = activity.getPackageManager();
        try
        {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }
    /**
     * Starts the activity for a page type, compared ignoring case, passing the user identity and
     * page fields as intent extras. The first matching test wins, so a row whose PageType matches
     * an earlier branch never reaches the OrderType test, and Html content is checked for the
     * products marker before the services marker. Types matching no branch fall through to the
     * final section for social, link, bracketed and plain content.
     */
    public static void navigateToPage(String pageContent, String pageType, String pageId, String itemType) {

        Intent in = null;

        // The HUD from openPage is hidden before any branch runs, so the dialogs and the
        // permission prompt below appear without it.
        AppController.dismissProgressHud();

        // Surveys receives PAGECONTENT and AppName along with the user fields; the employee,
        // company, logo and address extras are passed as null.
        if (pageType.equalsIgnoreCase("Surveys"))
        {

            in = new Intent(activity, SurveysList.class);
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
            in.putExtra("AppName", appName);
            in.putExtra("PageId", pageId);

            activity.startActivity(in);

        } else if (pageType.equalsIgnoreCase("Our Locations"))
        {

            in = new Intent(activity, CustomApp_Home.class);
            // Our Locations, Re-Order and Loyalty all open the same home activity and name the
            // section to show through KEY_DUMMY.
            in.putExtra("KEY_DUMMY", "Search Locations");
            activity.startActivity(in);

        } else if (pageType.equalsIgnoreCase("Hours"))
        {
            in = new Intent(activity, HoursActivity.class);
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
            in.putExtra("UserEmail", userEmail);
            in.putExtra("PageName", pageName);
            in.putExtra("AppName", appName);
            in.putExtra("PageId", pageId);

            activity.startActivity(in);

        } else if (pageType.equalsIgnoreCase("About"))
        {
            in = new Intent(activity, AboutUs.class);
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
            in.putExtra("AppName", appName);
            in.putExtra("PageId", pageId);

            activity.startActivity(in);

        } else if (pageType.equalsIgnoreCase("Careers"))
        {
            in = new Intent(activity, RestaurantCareers.class);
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
            in.putExtra("AppName", appName);
            in.putExtra("PageId", pageId);

            activity.startActivity(in);

        } else if (pageType.equalsIgnoreCase("Preferences"))
        {
            in = new Intent(activity, Preferences.class);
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
            in.putExtra("UserEmail", userEmail);
            in.putExtra("PageName", pageName);
            in.putExtra("AppId", appId);
            activity.startActivity(in);

        } else if (pageType.equalsIgnoreCase("Directions"))
        {
            // Directions needs the maps app, because AddressHandler launches it by explicit class
            // name; only when it is installed is location permission requested.
            boolean mapCheck = HomeFragment8.isPackageInstalled("com.google.android.apps.maps");

            if (mapCheck)
            {
                try
                {
                    requestLocationPermission();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else
            {
                // Without the maps app, only a toast appears and no permission is requested.
                ToastHelper.showToast(activity,"Google maps app is not installed in your device.",fontStyle);
            }

        } else if (pageType.equalsIgnoreCase("Videos"))
        {
            in = new Intent(activity, VideoActivity.class);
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
            in.putExtra("PageName", pageName);
            in.putExtra("AppId", appId);

            activity.startActivity(in);

        } else if (pageType.equalsIgnoreCase("Order Pickup"))
        {
            // Order Pickup stores OrderType=Pickup in MenuOrderType before any screen starts.
            PreferenceUtils.saveStringPreference(activity, "MenuOrderType", 0, "OrderType", "Pickup");

            SharedPreferences sp1 = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            String listTheme = sp1.getString("MenuTheme", "");

            // The MenuTheme saved by saveMenuColors picks the screen. Grid or Lists opens the list
            // screen, GridWithoutListNames opens the grid screen, and any other value, including
            // "" when no branding was saved, opens FoodOrdering.
            if (listTheme.equalsIgnoreCase("Grid") || listTheme.equalsIgnoreCase("Lists"))
            {
                in = new Intent(activity, MenuListsActivityOrder.class);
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
                in.putExtra("PageName", pageName);
                in.putExtra("AppId", appId);

            } else if (listTheme.equalsIgnoreCase("GridWithoutListNames"))
            {
                in = new Intent(activity, MenuGridOrderActivity.class);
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
                in.putExtra("PageName", pageName);
                in.putExtra("AppId", appId);

            } else
            {
                in = new Intent(activity, FoodOrdering.class);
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
                in.putExtra("PageName", pageName);
                in.putExtra("AppId", appId);

            }
            // Every order screen also receives the stored location id.
            in.putExtra("LocationId", savedLocationId);
            activity.startActivity(in);

        } else if (pageType.equalsIgnoreCase("Order Delivery"))
        {
            // Order Delivery stores OrderType=Delivery and then uses the same MenuTheme rule as
            // Order Pickup.
            PreferenceUtils.saveStringPreference(activity, "MenuOrderType", 0, "OrderType", "Delivery");

            SharedPreferences sp1 = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            String listTheme = sp1.getString("MenuTheme", "");

            if (listTheme.equalsIgnoreCase("Grid") || listTheme.equalsIgnoreCase("Lists"))
            {
                in = new Intent(activity, MenuListsActivityOrder.class);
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
                in.putExtra("PageName", pageName);
                in.putExtra("AppId", appId);

            } else if (listTheme.equalsIgnoreCase("GridWithoutListNames"))
            {
                in = new Intent(activity, MenuGridOrderActivity.class);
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
                in.putExtra("PageName", pageName);
                in.putExtra("AppId", appId);

            } else
            {
                in = new Intent(activity, FoodOrdering.class);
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
                in.putExtra("PageName", pageName);
                in.putExtra("AppId", appId);

            }
            in.putExtra("LocationId", savedLocationId);
            activity.startActivity(in);

        } else if (pageType.equalsIgnoreCase("Menu"))
        {
            // Menu pages choose among the non-order screens using the same MenuTheme rule and
            // leave MenuOrderType unchanged.
            SharedPreferences sp1 = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            String listTheme = sp1.getString("MenuTheme", "");

            if (listTheme.equalsIgnoreCase("Grid") || listTheme.equalsIgnoreCase("Lists"))
            {
                in = new Intent(activity, MenuListsActivity.class);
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
                in.putExtra("PageName", pageName);
                in.putExtra("AppId", appId);

            } else if (listTheme.equalsIgnoreCase("GridWithoutListNames"))
            {
                in = new Intent(activity, MenuGridOrderMenuActivity.class);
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
                in.putExtra("PageName", pageName);
                in.putExtra("AppId", appId);

            } else
            {
                in = new Intent(activity, MenuActivity.class);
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
                in.putExtra("PageName", pageName);
                in.putExtra("AppId", appId);

            }
            in.putExtra("LocationId", savedLocationId);
            activity.startActivity(in);

        } else if (pageType.equalsIgnoreCase("Order"))
        {
            // A plain Order page sets OrderType to "", so no pickup or delivery mode is preset.
            PreferenceUtils.saveStringPreference(activity, "MenuOrderType", 0, "OrderType", "");

            SharedPreferences sp1 = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            String listTheme = sp1.getString("MenuTheme", "");

            if (listTheme.equalsIgnoreCase("Grid") || listTheme.equalsIgnoreCase("Lists"))
            {
                in = new Intent(activity, MenuListsActivityOrder.class);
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
                in.putExtra("PageName", pageName);
                in.putExtra("AppId", appId);

            } else if (listTheme.equalsIgnoreCase("GridWithoutListNames"))
            {
                in = new Intent(activity, MenuGridOrderActivity.class);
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
                in.putExtra("PageName", pageName);
                in.putExtra("AppId", appId);

            } else
            {
                in = new Intent(activity, FoodOrdering.class);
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
                in.putExtra("PageName", pageName);
                in.putExtra("AppId", appId);

            }

            in.putExtra("LocationId", savedLocationId);
            activity.startActivity(in);

        } else if (pageType.equalsIgnoreCase("Reserve Table"))
        {
            in = new Intent(activity, TableListActivity.class);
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
            in.putExtra("AppId", appId);
            // Reserve Table is one of only two screens that receive the home background colour as
            // bgColor.
            in.putExtra("bgColor", bgColor);
            in.putExtra("LocationId", savedLocationId);
            activity.startActivity(in);

        } else if (pageType.equalsIgnoreCase("Talk"))
        {
            in = new Intent(activity, TalkActivity.class);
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
            in.putExtra("AppId", appId);
            in.putExtra("LocationId", savedLocationId);
            activity.startActivity(in);

        } else if (pageType.equalsIgnoreCase("Photos"))
        {
            in = new Intent(activity, ImageActivity.class);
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
            in.putExtra("PageName", pageName);
            in.putExtra("AppId", appId);
            in.putExtra("LocationId", savedLocationId);
            activity.startActivity(in);

        } else if (pageType.equalsIgnoreCase("Contact"))
        {
            in = new Intent(activity, ContactUs.class);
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
            in.putExtra("PageName", pageName);
            in.putExtra("AppId", appId);
            in.putExtra("LocationId", savedLocationId);
            activity.startActivity(in);

        } else if (pageContent.contains(productsMarker) && (pageType.equalsIgnoreCase("Html")))
        {
            in = new Intent(activity, BusinessProducts.class);
            // Reached for Html pages whose content contains the products marker; when both markers
            // are present, this branch wins over services.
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
            in.putExtra("PageName", pageName);
            in.putExtra("AppId", appId);
            in.putExtra("LocationId", savedLocationId);
            activity.startActivity(in);

        } else if (pageContent.contains(servicesMarker) && (pageType.equalsIgnoreCase("Html")))
        {
            in = new Intent(activity, CompanyServices.class);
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
            in.putExtra("AppId", appId);
            in.putExtra("AppName", appName);
            in.putExtra("LocationId", savedLocationId);
            activity.startActivity(in);

        } else if (pageType.equalsIgnoreCase("Events"))
        {
            in = new Intent(activity, EventActivity.class);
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
            in.putExtra("PageName", pageName);
            in.putExtra("AppId", appId);
            in.putExtra("LocationId", savedLocationId);
            activity.startActivity(in);

        } else if (pageType.equalsIgnoreCase("Notifications"))
        {
            in = new Intent(activity, NotificationList.class);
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
            in.putExtra("PageName", pageName);
            in.putExtra("AppId", appId);
            in.putExtra("LocationId", savedLocationId);
            activity.startActivity(in);

        } else if (pageType.equalsIgnoreCase("Email Club"))
        {
            in = new Intent(activity, EmailClub.class);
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
            in.putExtra("PageName", pageName);
            in.putExtra("AppId", appId);
            in.putExtra("LocationId", savedLocationId);
            activity.startActivity(in);

        } else if (pageType.equalsIgnoreCase("Text Club"))
        {
            in = new Intent(activity, TextClub.class);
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
            in.putExtra("PageName", pageName);
            in.putExtra("AppId", appId);
            in.putExtra("LocationId", savedLocationId);
            activity.startActivity(in);

        } else if (pageType.equalsIgnoreCase("RSSFeed"))
        {
            in = new Intent(activity, RssActivity.class);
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
            in.putExtra("PageName", pageName);
            in.putExtra("AppId", appId);
            in.putExtra("LocationId", savedLocationId);
            activity.startActivity(in);

        } else if (pageType.equalsIgnoreCase("Get Your Own App"))
        {
            in = new Intent(activity, GetMyOwnMobileApp.class);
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
            in.putExtra("PageName", pageName);
            in.putExtra("AppId", appId);
            in.putExtra("LocationId", savedLocationId);
            activity.startActivity(in);

        } else if (pageType.equalsIgnoreCase("Coupons") || pageType.equalsIgnoreCase("Special Offers"))
        {
            in = new Intent(activity, CompanyCoupons.class);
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
            // Coupons and Special Offers share one screen, and this is the only branch that passes
            // PageType as an extra.
            in.putExtra("PageType", pageType);
            in.putExtra("PageName", pageName);
            in.putExtra("AppId", appId);
            in.putExtra("AppName", appName);
            in.putExtra("LocationId", savedLocationId);
            activity.startActivity(in);

        } else if (pageType.equalsIgnoreCase("Re-Order"))
        {
            in = new Intent(activity, CustomApp_Home.class);
            in.putExtra("KEY_DUMMY", "My Orders");
            activity.startActivity(in);

        } else if (itemType.equalsIgnoreCase("OrderType"))
        {
            // every order type page opens the ordering menu as pickup
            PreferenceUtils.saveStringPreference(activity, "MenuOrderType", 0, "OrderType", "Pickup");

            // The OrderType branch uses the same MenuTheme rule as the order pages, but chooses
            // the class first and adds the extras once afterwards.
            SharedPreferences sp1 = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            String listTheme = sp1.getString("MenuTheme", "");

            if (listTheme.equalsIgnoreCase("Grid") || listTheme.equalsIgnoreCase("Lists"))
            {
                in = new Intent(activity, MenuListsActivityOrder.class);
            } else if (listTheme.equalsIgnoreCase("GridWithoutListNames"))
            {
                in = new Intent(activity, MenuGridOrderActivity.class);
            } else
            {
                in = new Intent(activity, FoodOrdering.class);
            }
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
            in.putExtra("PageName", pageName);
            in.putExtra("AppId", appId);
            in.putExtra("LocationId", savedLocationId);
            activity.startActivity(in);

        } else if (pageType.equalsIgnoreCase("Loyalty"))
        {
            // Both loyalty flags default to "NO". If both are NO, a dialog appears; POINTS=YES
            // opens Points and is tested before MUNCHIES=YES, which opens Munchies. Other values,
            // such as POINTS="" with MUNCHIES="NO", open nothing.
            SharedPreferences shared = activity.getSharedPreferences("POINTSORMUNCHIES", Context.MODE_PRIVATE);
            String sessionvalue = shared.getString("POINTS", "NO");
            String sessionvalue1 = shared.getString("MUNCHIES", "NO");

            if (sessionvalue.equalsIgnoreCase("NO") && sessionvalue1.equalsIgnoreCase("NO"))
            {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
                builder1.setMessage("Loyalty not activated for this location");

                // The dialog is not cancelable, so only OK closes it, and OK also sets
                // PageAdapter.enabled back to true.
                builder1.setCancelable(false);
                builder1.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                PageAdapter.enabled = true;

                                dialog.cancel();
                            }
                        });

                AlertDialog alert11 = builder1.create();
                alert11.show();

                TextView messageText = (TextView) alert11.findViewById(android.R.id.message);

                Button btnNegative = alert11.getButton(DialogInterface.BUTTON_NEGATIVE);

                Button btnPositive = alert11.getButton(DialogInterface.BUTTON_POSITIVE);

                // Converts the pixel dimension back to dp and passes it as the text size,
                // truncated to an int; for example, 32 px at density 2.0 gives 16. The dialog is
                // shown before these lookups.
                btnNegative.setTextSize((int) ((activity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / activity.getResources().getDisplayMetrics().density)));

                btnPositive.setTextSize((int) ((activity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / activity.getResources().getDisplayMetrics().density)));

                messageText.setTextSize((int) ((activity.getResources().getDimension(R.dimen.alertdialog_message_text_size) / activity.getResources().getDisplayMetrics().density)));

                // Applies a font to the dialog only when FontStyle is set, using the same
                // eight-name map as the order button. An unrecognised name passes a null path to
                // FontUtil.
                if (!(fontStyle.equalsIgnoreCase("")))
                {
                    String alertFontPath = null;
                    if (fontStyle.equalsIgnoreCase("Arial"))
                    {
                        alertFontPath = "fonts/arial.ttf";

                    } else if (fontStyle.equalsIgnoreCase("Courier New")) {

                        alertFontPath = "fonts/courier new.ttf";

                    } else if (fontStyle.equalsIgnoreCase("Georgia")) {

                        alertFontPath = "fonts/georgia regular.ttf";

                    } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {

                        alertFontPath = "fonts/times new roman regular.ttf";

                    } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {

                        alertFontPath = "fonts/Trebuchet MS.ttf";

                    } else if (fontStyle.equalsIgnoreCase("Verdana")) {

                        alertFontPath = "fonts/verdana regular.ttf";

                    } else if (fontStyle.equalsIgnoreCase("Cambria")) {

                        alertFontPath = "fonts/cambria.ttf";

                    } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {

                        alertFontPath = "fonts/franklin gothic book.ttf";
                    }

                    FontUtil.applyTypeface(activity, alertFontPath, btnNegative, btnPositive, messageText);
                }
            } else if (sessionvalue.equalsIgnoreCase("YES")) {
                in = new Intent(activity, CustomApp_Home.class);
                in.putExtra("KEY_DUMMY", "Points");

                activity.startActivity(in);

            } else if (sessionvalue1.equalsIgnoreCase("YES")) {
                in = new Intent(activity, CustomApp_Home.class);
                in.putExtra("KEY_DUMMY", "Munchies");

                activity.startActivity(in);

            }

        } else
        {
            // Content starting with http is treated as a link whatever the page type; the pattern
            // ^http.*$ is passed to RegexUtils.matches2 for this test.
            boolean isUrl = RegexUtils.matches2("^http.*$", pageContent);

            // Social types and link content open SocialNetwork with the content, except when the
            // content is "", which shows a dialog asking for the page's URL instead.
            if (pageType.equalsIgnoreCase("Facebook") || (pageType.equalsIgnoreCase("LinkedIn")) || (pageType.equalsIgnoreCase("Youtube")) || (pageType.equalsIgnoreCase("Twitter")) || isUrl || (pageType.equalsIgnoreCase("Web")) || (pageType.equalsIgnoreCase("Instagram")))
            {
                if (pageContent.equalsIgnoreCase(""))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    // This dialog is cancelable, unlike the loyalty dialog.
                    builder.setCancelable(true);
                    builder.setMessage("Please Update your " + pageType + " Page URL in OrderEm website.");
                    builder.setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                }
                            });

                    AlertDialog alert = builder.create();
                    alert.show();

                    TextView messageText = (TextView) alert.findViewById(android.R.id.message);

                    Button btnNegative = alert.getButton(DialogInterface.BUTTON_NEGATIVE);

                    Button btnPositive = alert.getButton(DialogInterface.BUTTON_POSITIVE);

                    btnNegative.setTextSize((int) ((activity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / activity.getResources().getDisplayMetrics().density)));

                    btnPositive.setTextSize((int) ((activity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / activity.getResources().getDisplayMetrics().density)));

                    messageText.setTextSize((int) ((activity.getResources().getDimension(R.dimen.alertdialog_message_text_size) / activity.getResources().getDisplayMetrics().density)));

                    if (!(fontStyle.equalsIgnoreCase("")))
                    {
                        String alertFontPath = null;
                        if (fontStyle.equalsIgnoreCase("Arial"))
                        {
                            alertFontPath = "fonts/arial.ttf";

                        } else if (fontStyle.equalsIgnoreCase("Courier New")) {

                            alertFontPath = "fonts/courier new.ttf";

                        } else if (fontStyle.equalsIgnoreCase("Georgia")) {

                            alertFontPath = "fonts/georgia regular.ttf";

                        } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {

                            alertFontPath = "fonts/times new roman regular.ttf";

                        } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {

                            alertFontPath = "fonts/Trebuchet MS.ttf";

                        } else if (fontStyle.equalsIgnoreCase("Verdana")) {

                            alertFontPath = "fonts/verdana regular.ttf";

                        } else if (fontStyle.equalsIgnoreCase("Cambria")) {

                            alertFontPath = "fonts/cambria.ttf";

                        } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {

                            alertFontPath = "fonts/franklin gothic book.ttf";
                        }

                        FontUtil.applyTypeface(activity, alertFontPath, btnNegative, btnPositive, messageText);
                    }
                } else
                {
                    in = new Intent(activity, SocialNetwork.class);
                    // Only PAGECONTENT and AppName carry data to SocialNetwork; no page name or
                    // user fields are passed.
                    in.putExtra("PAGECONTENT", pageContent);
                    in.putExtra("CompanyName", (String) null);

                    in.putExtra("AppName", appName);

                    activity.startActivity(in);

                }
            } else
            {
                // Remaining content is tested against two patterns: a one-character tag wrapping
                // bracketed text, such as <p>[Gallery]</p>, or bracketed text alone, such as
                // [Gallery]. When PatternMatcher reports a match for either, no screen opens.
                // Anything else goes to DefualtClass.
                boolean isHTMLString = PatternMatcher.matchesPattern(pageContent,
                        Pattern.compile("^<.>\\[.*]</.>$"));

                boolean isJSONString = PatternMatcher.matchesPattern(pageContent,
                        Pattern.compile("^\\[.*]$"));

                boolean isString = isHTMLString || isJSONString;
                if (!(isString))
                {
                    in = new Intent(activity, DefualtClass.class);
                    // DefualtClass receives the full set of extras, including bgColor and
                    // LocationId.
                    in.putExtra("PAGECONTENT", pageContent);
                    in.putExtra("PageName", pageName);
                    in.putExtra("CompanyName", (String) null);
                    in.putExtra("EMPLOYEEUSERID", (String) null);
                    in.putExtra("UserEmail", userEmail);
                    in.putExtra("EMPLOYEENAME", (String) null);
                    in.putExtra("EMPLOYEEMAILID", (String) null);
                    in.putExtra("UserId", userId);
                    in.putExtra("FirstName", firstName);
                    in.putExtra("LastName", lastName);
                    in.putExtra("Logo", (String) null);
                    in.putExtra("AddressId", (String) null);
                    in.putExtra("KEY_COMPANYID", (String) null);
                    in.putExtra("AppName", appName);
                    in.putExtra("AppId", appId);
                    in.putExtra("bgColor", bgColor);
                    in.putExtra("LocationId", savedLocationId);
                    activity.startActivity(in);
                }
            }
        }
    }
    /**
     * Asks for fine location through Dexter. On grant, it sets locationGranted and checks the
     * device location settings against settingsRequest, handing success and failure to the two
     * listeners. On denial, it sets PageAdapter.enabled back to true, and a permanent denial also
     * opens the app's details screen in system settings. The rationale callback continues the
     * request without showing an explanation.
     */
    public static void requestLocationPermission() {
        Dexter.withActivity(activity)
                .withPermission("android.permission.ACCESS_FINE_LOCATION")
                .withListener(new PermissionListener()
                {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response)
                    {
                        // PageAdapter.enabled is set to true on both grant and denial, so taps
                        // work again whatever the answer.
                        PageAdapter.enabled = true;

                        locationGranted = true;

                        // The settings check uses the request list built in onCreateView. Both
                        // listeners are registered with activity, so they are removed when that
                        // activity stops.
                        Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(settingsRequest);

                        task.addOnSuccessListener(activity, new LocationSuccessListener());
                        task.addOnFailureListener(activity, new DeliveryLocationFailureListener());

                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response)
                    {

                        PageAdapter.enabled = true;

                        if (response.isPermanentlyDenied())
                        {
                            String rowColor = evenRowColor;
                            Intent localIntent = new Intent();
                            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            // The package is given as a literal string, so the settings screen
                            // shown is for that package name.
                            localIntent.setData(Uri.fromParts("package", "caltaDex.BusinessApp.UI.SoulWaffle", null));
                            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(localIntent);

                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token)
                    {
                        token.continuePermissionRequest();
                    }

                }).check();
    }
    /**
     * Unregisters locationCallback; the completion listener does nothing. It needs locationClient
     * and activity from onCreateView.
     */
    public static void removeLocationUpdates()
    {
        locationClient.removeLocationUpdates(locationCallback).addOnCompleteListener(activity, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {

            }
        });

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    /**
     * Stops updates when leaving the foreground, but only if permission was granted; onResume
     * restarts them under the same condition.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (locationGranted) {
            removeLocationUpdates();
        }

    }
    @Override
    public void onResume() {
        super.onResume();
        if (locationGranted) {
            // In onResume, Looper.myLooper() is the main looper, so the callback runs on the main
            // thread.
            locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
        }

    }
    /**
     * Sets PageAdapter.enabled to true and re-enables the order button each time the screen
     * starts, undoing the disabling done in the button's click handler.
     */
    @Override
    public void onStart() {
        super.onStart();
        PageAdapter.enabled=true;
        if (orderButton != null) {
            orderButton.setEnabled(true);
        }
    }
    /**
     * For request code 100, RESULT_CANCELED clears locationGranted, so onResume will not request
     * updates. RESULT_OK and any other code change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        switch (requestCode)
        {
            case 100:

                switch (resultCode)
                {
                    case Activity.RESULT_OK:

                        break;

                    case Activity.RESULT_CANCELED:

                        locationGranted = false;

                }
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

}
