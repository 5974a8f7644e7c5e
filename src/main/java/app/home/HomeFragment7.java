/*
 * Builds a themed home screen: it reads saved settings, shows a banner slider and the location's
 * address and phone, and sends taps on its buttons and rows to other screens. onCreate copies
 * saved settings into static fields. onCreateView applies them, wires the listeners, prepares the
 * location objects and sends the slider and home-address requests. Opening a page goes through
 * openPage, which finds the page in a stored JSON list and starts a chain of server replies
 * through responseListener. Each branch of that chain reaches handlePageSettings and then
 * openPageActivity, which starts the matching activity. The Directions flow asks for fine
 * location, checks device settings and ends in AddressHandler, which opens a maps route.
 */
package app.home;

import app.alerts.ToastHelper;
import app.mapui.LoadingDialog;
import app.menu.AppSettings;
import app.menu.AnimationHelper;
import app.menu.LatitudeChecker;
import app.menu.LocationRequestUtils;
import app.menu.LongitudeChecker;
import app.menu.PatternMatcher;
import app.menu.RegexUtils;
import app.menu.ButtonBackgroundHelper;
import app.menu2.ButtonStyler;
import app.menu2.SlideImagePagerAdapter;
import network.GeneralSettingsRequest;
import network.ResponseListener;
import network.ServiceRequest;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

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
import java.util.Timer;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * A Fragment whose many static fields hold theme, user and page state. These fields outlive any
 * one instance and are read by the methods below instead of being passed as arguments. A new
 * instance reloads the theme and user fields in onCreate. The page fields such as pageType keep
 * whatever the last openPage call left in them.
 */
public class HomeFragment7 extends Fragment {

    /**
     * Marker text searched for in page content. An Html page whose content contains it opens
     * BusinessProducts in openPageActivity. This test runs before the SERVICESMARKER test, so
     * content holding both markers goes to the products screen.
     */
    public static String PRODUCTSMARKER = "[CompanyProducts]";
    /**
     * Companion marker for CompanyServices. It is checked only after the PRODUCTSMARKER test has
     * failed for the same Html content.
     */
    public static String SERVICESMARKER = "[CompanyServices]";
    /**
     * When true, onCreateView reopens the page named by the CURRENT argument through openPage,
     * using the navigation menu list. Set it false to keep the fragment on its home content. Being
     * static, the value is shared by every instance.
     */
    public static boolean restoreNavigationEnabled = true;
    /**
     * Typeface built from fontStyle in onCreateView. It stays null when no asset path is known,
     * and setTypeface with null keeps the default family on the body text views.
     */
    public static Typeface bodyTypeface;
    /**
     * addressText is the current-position string built by AddressHandler and used as the route
     * start. The four user fields are filled in onCreate only for a signed-in user and are null
     * otherwise. openPageActivity forwards them as intent extras.
     */
    public static String addressText, userId, firstName, lastName, userEmail;
    /**
     * Destination for the maps route. Both address handlers set it to Line1, City, State and Zip
     * joined by bare commas, for example 12 Main St,Springfield,IL,62701.
     */
    public String locationAddress;
    /**
     * Both ids are read from the same locationid preference in onCreate. locationId goes into
     * request bodies and URLs, and restaurantLocationId is passed to started activities as the
     * LocationId extra.
     */
    public static String locationId, restaurantLocationId;
    /**
     * Page list decoded from the LISTICONS JSON in the default shared preferences; each map
     * carries keys such as PageType, PageName and Type. Each decode replaces the list rather than
     * merging into it. Gson returns null for a missing preference, so the list can be null after a
     * decode.
     */
    public static ArrayList<HashMap<String, String>> iconList = new ArrayList<>();
    /**
     * Last known position read by checkLocationAvailability. A null value means no address lookup
     * is started.
     */
    public Location lastLocation;
    /**
     * Boxed flag that is null until onCreateView sets it to false, and true once fine location is
     * granted. It gates the request and remove calls in onResume and onPause, so onCreateView must
     * run before those callbacks unbox it.
     */
    public Boolean locationPermitted;
    /**
     * Banner pager filled by showSliderImages. When there are no usable slides it is set
     * INVISIBLE, which keeps its space in the layout.
     */
    public ViewPager _bannerViewPager;
    public LinearLayout bannerDotsLayout;
    /**
     * Address and contact views. The address text and phone number are set, or their views hidden,
     * by the address handlers once the server replies.
     */
    public TextView address_head, address, phoneNo, myAccount, reOrder;
    public LinearLayout phonenumberLayout, myAccountLayout, reOrderLayout;
    public ImageView myAccountImage, reOrderImage, callImage;
    public Button directions, orderOnline;
    public View view1, view2;
    public ImageView titleImage;
    /**
     * Theme strings copied from the Homesettings preferences in onCreate. An empty string means
     * the setting is absent, and the styling step for it is skipped. Colors are given to
     * Color.parseColor, which throws IllegalArgumentException on text it cannot parse, so stored
     * colors must be in a form it accepts, such as #RRGGBB.
     */
    public static String appId, bgColor, buttonShadowColor, buttonOpacity, buttonHighlightColor, buttonTextColor, buttonFontStyle, tabColor, appName, foreColor, fontStyle, currentPage, currentPageId, appIcon, headerTextColor;
    /**
     * Fields of the page last matched by openPage. openPage overwrites them while it scans the
     * list, so after a failed lookup they hold the last entry scanned, not the page that was asked
     * for.
     */
    public static String pageType, pageName, pageId, pageContent;

    //Menu
    public static String evenRowColor, evenRowTextColor, oddRowColor, oddRowTextColor, sectionBarColor, sectionBarTextColor, optionBgColor, optionTextColor;
    /**
     * Price and divider settings, filled like the row colors above by handleMenuColors from the
     * last entry of MenuBrandingList and then stored in MenuColorssettings1. A missing or null
     * JSON field becomes an empty string.
     */
    public static String itemPriceColor, itemPriceFont, itemDivideColor;
    /**
     * mobileItemTheme starts empty and is stored under the key MenuTheme. openPageActivity reads
     * that key to choose between the list, grid and default menu screens.
     */
    public static String mobileItemTheme = "", menuButtonTextColor, buttonBgColor;
    /**
     * Created in onCreateView as a ThirdLocationUpdateCallback bound to this fragment. The same
     * object must be passed to both requestLocationUpdates and removeLocationUpdates, or the
     * client cannot match and stop it.
     */
    public LocationCallback locationCallback;
    /**
     * Used by requestLocationPermission to check the device location settings against
     * mLocationSettingsRequest before any updates are started.
     */
    public SettingsClient mSettingsClient;
    //Location request is a config file for all settings related to FusedLocationProviderClient
    public LocationRequest mLocationRequest;
    //Fused Location Provider API.
    public FusedLocationProviderClient locationClient;
    //Stores parameters for requests to the FusedLocationProviderApi
    public LocationSettingsRequest mLocationSettingsRequest;
    /**
     * Slides kept from the last slider reply; each is a map holding a single Path key. It is
     * cleared before each refill, and its size sets the number of dots and bounds the
     * page-selected loop.
     */
    public ArrayList<HashMap<String, String>> slideImages = new ArrayList<HashMap<String, String>>();
    /**
     * One indicator view per slide, at the same index as the slide in slideImages. When there are
     * no slides it becomes three null slots, which the page-selected loop never reads because it
     * stops at slideImages.size().
     */
    public View[] dotViews;
    /**
     * Name and type of the Order entry found in iconList, used for the order button's label and
     * click handling. openPage also overwrites pageKind during its scan and passes it on to
     * openPageActivity.
     */
    public String orderPageType, orderPageName, pageKind;
    /**
     * Asset path of the last font chosen. The field is static and is not reset before each
     * mapping. A style name outside the list therefore keeps the path from the previous mapping,
     * and null means no name has matched yet.
     */
    public static String fontPath;
    /**
     * Number dialed from the phone row. Only an address reply with a non-empty ContactNumber1 sets
     * it; otherwise the row is hidden.
     */
    public  String phoneNumber;
    /**
     * Drives the banner auto-scroll, and only one timer exists at a time. showSliderImages cancels
     * the old timer before scheduling a new one, and onDestroyView cancels it when the view is
     * torn down.
     */
    private Timer swipeTimer;
    /**
     * Routes each server reply by the tag given when its request was sent, comparing tags without
     * regard to case. Exceptions thrown by the handlers are printed and dropped, so a bad reply
     * ends the chain at that step. onError only removes the progress HUD.
     */
    public ResponseListener responseListener = new ResponseListener() {
        @Override
        public void onResponse(JSONObject response, String tag) {
            try {
                // Tag used by openPage for Menu and Order pages. Its handler stores the menu
                // colors and then asks for page settings.
                if (tag.equalsIgnoreCase("GetMenuColorsByAppId")) {
                    handleMenuColors(response);
                } else if (tag.equalsIgnoreCase("GetPageSettingsByPageType")) {
                    // Last server step of each page-opening branch. Storing the styles leads
                    // straight to openPageActivity.
                    handlePageSettings(response);
                } else if (tag.equalsIgnoreCase("RestaurantLocationAddressByLocationId")) {
                    // Tag used by openPage for Directions pages. This handler also continues on to
                    // requestPageSettings.
                    handleLocationAddress(response);
                } else if (tag.equalsIgnoreCase("RestaurantLocationAddressByLocationId1")) {
                    // Tag sent by onCreateView to fill in the home address and phone. Unlike the
                    // other address handler, it stops after display and storage, so no page is
                    // opened.
                    handleLocationAddressAlt(response);
                } else if (tag.equalsIgnoreCase("GetSliderImages")) {
                    showSliderImages(response);
                } else if (tag.equalsIgnoreCase("GetAdvancedPickupSettingsByLocationId")) {
                    // Sent by openPage together with the branding request. Nothing in this file
                    // fixes the order in which the two replies arrive.
                    handleAdvancedPickupSettings(response);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError() {
            // A failed request ends whatever chain was running, so the HUD shown by openPage is
            // removed here.
            AppController.dismissProgressHud();
        }
    };

    /**
     * The framework recreates fragments through a public no-argument constructor, so any input
     * arrives through getArguments instead.
     */
    public HomeFragment7() {
        // Required empty public constructor
    }

    /**
     * Only request code 100 is handled. A cancelled result clears locationPermitted, so onResume
     * no longer starts updates and onPause no longer removes them. Other codes, and results that
     * are not cancelled, change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 100:
                if (resultCode == Activity.RESULT_CANCELED) {
                    locationPermitted = false;
                }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Copies the CURRENT arguments and settings from three preference files into static fields
     * before any view exists. onCreateView and the reply handlers then read those fields directly.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            String mParam1 = this.getArguments().getString("param1");
            String mParam2 = this.getArguments().getString("param2");
        }

        // CURRENT must be present, since onCreateView calls equalsIgnoreCase on it. Any value
        // other than the literal CURRENT makes onCreateView reopen that page.
        currentPage = this.getArguments().getString("CURRENT");
        currentPageId = this.getArguments().getString("CURRENT_ID");
        // Homesettings holds the app-wide theme. A missing key reads as an empty string, which
        // later code treats as not set.
        SharedPreferences pref = getActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        String headerFont = pref.getString("HeaderFontStyle", "");
        buttonFontStyle = pref.getString("ButtonFontStyle", "");
        fontStyle = pref.getString("FontStyle", "");
        tabColor = pref.getString("TabColor", "");
        buttonTextColor = pref.getString("ButtonTextColor", "");
        String bgImage = pref.getString("BgImage", "");
        headerTextColor = pref.getString("HeaderTextColor", "");
        foreColor = pref.getString("ForeColor", "");
        bgColor = pref.getString("bgColor", "");
        String check_tables = pref.getString("CheckTables", "");
        String iconsEnable = pref.getString("IconsEnable", "");
        // AppId feeds the slider, branding and page-settings requests and the Contact file. An
        // empty id still sends those requests, just with an empty value.
        appId = pref.getString("AppId", "");
        String companyId = pref.getString("CompanyId", "");
        buttonShadowColor = pref.getString("ButtonShadowColor", "");
        buttonOpacity = pref.getString("ButtonOpacity", "");
        buttonHighlightColor = pref.getString("ButtonHighlightColor", "");
        appName = pref.getString("AppName", "");
        String themeStyle = pref.getString("ThemeStyle", "");
        String title = pref.getString("Title", "");
        appIcon = pref.getString("AppIcon", "");
        String BGImageOpacity = pref.getString("BGImageOpacity", "");



        // Signindetails records which kind of session, if any, is active.
        SharedPreferences preferences = getActivity().getSharedPreferences("Signindetails", Context.MODE_PRIVATE);
        String signinval = preferences.getString("signinval", "");

        // The user fields are filled only when signinval equals Usertrue, ignoring case. Any other
        // value clears them to null, including Emptrue, an empty string or a missing key. For
        // example USERTRUE fills them, while Emptrue sets all four to null.
        if (signinval.equalsIgnoreCase("Emptrue") || !signinval.equalsIgnoreCase("Usertrue")) {
            userId = null;
            firstName = null;
            lastName = null;
            userEmail = null;
        } else {
            // The profile file is read only for a signed-in user. Its missing keys become empty
            // strings, not null.
            SharedPreferences preferences_lang = getActivity().getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE);
            userId = preferences_lang.getString("UserId", "");
            firstName = preferences_lang.getString("FirstName", "");
            lastName = preferences_lang.getString("LastName", "");
            userEmail = preferences_lang.getString("UserEmail", "");
        }

        // Both location fields come from the same key and so hold the same value. An empty string
        // means no location was saved.
        SharedPreferences pref1 = getActivity().getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
        restaurantLocationId = pref1.getString("locationid", "");
        locationId = pref1.getString("locationid", "");

    }

    /**
     * Builds the home layout each time the view is created. It sets the toolbar title and icon,
     * applies fonts and colors, wires every listener, prepares the location objects, sends the
     * slider and home-address requests and may reopen the page named by CURRENT. The toolbar is
     * looked up among the hosting activity's views, not this layout, so the activity must already
     * contain it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_template14, container, false);
        // The default preferences hold LOCATIONNAME, which becomes the toolbar title when
        // HeaderTitle is empty.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String orderLocationName = pref.getString("LOCATIONNAME", "");
        final Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.Title);
        titleImage = (ImageView) toolbar.findViewById(R.id.titleImage);
        SharedPreferences preferencesHome = getActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        String headerTitle = preferencesHome.getString("HeaderTitle", "");

        // A non-empty HeaderTitle wins. Otherwise the saved location name is shown, and that name
        // can itself be empty.
        if (!TextUtils.isEmpty(headerTitle)) {
            toolbarTitle.setText(headerTitle);
        } else {
            toolbarTitle.setText(orderLocationName);
        }


        // The pager and the dot container stay empty until the slider reply reaches
        // showSliderImages.
        _bannerViewPager = (ViewPager) root.findViewById(R.id.bannerViewPager);
        bannerDotsLayout = (LinearLayout) root.findViewById(R.id.bannerDotsLayout);


        address_head = (TextView) root.findViewById(R.id.AddressHeading);
        address = (TextView) root.findViewById(R.id.Address);
        myAccount = (TextView) root.findViewById(R.id.MyAccount);
        reOrder = (TextView) root.findViewById(R.id.ReOrder);
        phoneNo = (TextView) root.findViewById(R.id.PhoneNumber);
        directions = (Button) root.findViewById(R.id.directions);
        orderOnline = (Button) root.findViewById(R.id.orderOnline);
        view1 = root.findViewById(R.id.view1);
        view2 = root.findViewById(R.id.view2);
        myAccountLayout = (LinearLayout) root.findViewById(R.id.MyAccountLayout);
        reOrderLayout = (LinearLayout) root.findViewById(R.id.ReOrderLayout);
        myAccountImage = (ImageView) root.findViewById(R.id.MyAccountImage);
        reOrderImage = (ImageView) root.findViewById(R.id.ReOrderImage);
        callImage = (ImageView) root.findViewById(R.id.callImage);

        phonenumberLayout = (LinearLayout) root.findViewById(R.id.phonenumberLayout);
        // The icon loads only when AppIcon is set. Glide is told to skip both its disk and memory
        // caches, so the image is fetched again every time the view is built.
        if (appIcon != null && !appIcon.equalsIgnoreCase("")) {
            titleImage.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(appIcon).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(titleImage);
        }
        SharedPreferences prefs = getActivity().getSharedPreferences("MyTheme1" + appId, Context.MODE_PRIVATE);

        SharedPreferences preferences1 = getActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        String Body_font_weight = preferences1.getString("BodyFontWeight", "");

        // Maps FontStyle to a bundled font asset, comparing names without regard to case. Only the
        // eight listed names are recognised.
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

            // createFromAsset runs only when a path is known. A null typeface given to setTypeface
            // keeps the default family.
            bodyTypeface = fontPath != null ? Typeface.createFromAsset(getActivity().getAssets(), fontPath) : null;

            // Any non-empty BodyFontWeight makes the body text bold, even the value false; only an
            // empty value keeps it regular. The buttons below follow a different rule: only
            // ButtonBold equal to true, ignoring case, gives bold.
            if (Body_font_weight.equalsIgnoreCase("")) {
                address_head.setTypeface(bodyTypeface);
                phoneNo.setTypeface(bodyTypeface);
                address.setTypeface(bodyTypeface);
                myAccount.setTypeface(bodyTypeface);
                reOrder.setTypeface(bodyTypeface);
            }else {
                address_head.setTypeface(bodyTypeface, Typeface.BOLD);
                phoneNo.setTypeface(bodyTypeface, Typeface.BOLD);
                address.setTypeface(bodyTypeface, Typeface.BOLD);
                myAccount.setTypeface(bodyTypeface, Typeface.BOLD);
                reOrder.setTypeface(bodyTypeface, Typeface.BOLD);
            }
        } else {
            // With no body font set, an empty weight leaves the five views as they are, and any
            // other value makes the default family bold.
            if (Body_font_weight.equalsIgnoreCase("")) {

            }else {
                address_head.setTypeface(null, Typeface.BOLD);
                phoneNo.setTypeface(null, Typeface.BOLD);
                address.setTypeface(null, Typeface.BOLD);
                myAccount.setTypeface(null, Typeface.BOLD);
                reOrder.setTypeface(null, Typeface.BOLD);
            }
        }

        // ForeColor is applied to all five body text views alike.
        if (!foreColor.equalsIgnoreCase("")) {
            address_head.setTextColor(Color.parseColor(foreColor));
            address.setTextColor(Color.parseColor(foreColor));
            phoneNo.setTextColor(Color.parseColor(foreColor));
            myAccount.setTextColor(Color.parseColor(foreColor));
            reOrder.setTextColor(Color.parseColor(foreColor));
        }

        // Font & Button properties

        String ButtonBold = preferences1.getString("ButtonBold", "");

        // Same name-to-asset mapping as for the body text, applied to the two buttons and writing
        // the same static fontPath.
        if(!buttonFontStyle.equalsIgnoreCase("")){
            if(buttonFontStyle.equalsIgnoreCase("Arial")) {
                fontPath = "fonts/arial.ttf";
            } else if(buttonFontStyle.equalsIgnoreCase("Courier New")) {
                fontPath = "fonts/courier new.ttf";
            } else if(buttonFontStyle.equalsIgnoreCase("Georgia")) {
                fontPath = "fonts/georgia regular.ttf";
            } else if(buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                fontPath = "fonts/times new roman regular.ttf";
            }  else if(buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                fontPath = "fonts/Trebuchet MS.ttf";
            } else if(buttonFontStyle.equalsIgnoreCase("Verdana")) {
                fontPath = "fonts/verdana regular.ttf";
            } else if(buttonFontStyle.equalsIgnoreCase("Cambria")){
                fontPath = "fonts/cambria.ttf";
            }else if(buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")){
                fontPath = "fonts/franklin gothic book.ttf";
            }

            Typeface typeface = fontPath != null ? Typeface.createFromAsset(getActivity().getAssets(), fontPath) : null;
            // An empty value, or anything other than true, gives a regular face. For example
            // ButtonBold False gives regular and TRUE gives bold.
            if(ButtonBold.equalsIgnoreCase("")){
                directions.setTypeface(typeface);
                orderOnline.setTypeface(typeface);
            } else{
                if(ButtonBold.equalsIgnoreCase("true")){
                    directions.setTypeface(typeface, Typeface.BOLD);
                    orderOnline.setTypeface(typeface, Typeface.BOLD);
                } else {
                    directions.setTypeface(typeface);
                    orderOnline.setTypeface(typeface);
                }

            }

        } else{
            // Without a button font, only ButtonBold true has an effect: it makes the default
            // family bold.
            if(ButtonBold.equalsIgnoreCase("")){

            } else{
                if(ButtonBold.equalsIgnoreCase("true")){
                    directions.setTypeface(null, Typeface.BOLD);
                    orderOnline.setTypeface(null, Typeface.BOLD);
                }

            }
        }

        if (!tabColor.equalsIgnoreCase("")) {
            // The button colors are applied only when TabColor is set. An empty ButtonTextColor
            // string is skipped.
            if (!TextUtils.isEmpty(buttonTextColor)) {

                directions.setTextColor(Color.parseColor(buttonTextColor));
                orderOnline.setTextColor(Color.parseColor(buttonTextColor));
            }

            // ButtonBackgroundHelper builds each button's background from the opacity, tab color
            // and shadow color, with the same numeric argument each time. The touch listeners
            // below call it with identical values to restore this look after a press.
            ButtonBackgroundHelper.applyButtonBackground(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, directions);
            Button directionsButton = directions;
            ButtonBackgroundHelper.applyButtonBackground(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, orderOnline);
            Button orderOnlineButton = orderOnline;


            // Opacity is a decimal string such as 0.8. fadeButton receives the parsed value as
            // both of its float arguments, here 0.8 and 0.8. Text that is not a number makes
            // Float.parseFloat throw NumberFormatException.
            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                float opacity1 = Float.parseFloat(buttonOpacity);
                AnimationHelper.fadeButton(opacity1, opacity1, true, directionsButton);
                float opacity2 = Float.parseFloat(buttonOpacity);
                AnimationHelper.fadeButton(opacity2, opacity2, true, orderOnlineButton);
            }

            // The tab color also fills the divider view2 and tints the three row icons, so they
            // match the buttons.
            view2.setBackgroundColor(Color.parseColor(tabColor));
            myAccountImage.setColorFilter(Color.parseColor(tabColor));
            reOrderImage.setColorFilter(Color.parseColor(tabColor));
            callImage.setColorFilter(Color.parseColor(tabColor));

        }

        // view1 gets a two-layer background. The first layer is drawn unchanged, and the second is
        // tinted by multiplying with bgColor, or with a fixed fallback color when bgColor is
        // empty.
        final Drawable layers[] = new Drawable[2];
        LayerDrawable layerDrawable = null;
        if (!bgColor.equalsIgnoreCase("")) {

            layers[0] = getActivity().getResources().getDrawable(R.drawable.ic_wave_part1);
            layers[1] = getActivity().getResources().getDrawable(R.drawable.ic_wave_part2);
            layers[1].setColorFilter((Color.parseColor(bgColor)), PorterDuff.Mode.MULTIPLY);
            layerDrawable = new LayerDrawable(layers);


        } else{


            layers[0] = getActivity().getResources().getDrawable(R.drawable.ic_wave_part1);
            layers[1] = getActivity().getResources().getDrawable(R.drawable.ic_wave_part2);
            layers[1].setColorFilter((Color.parseColor("#eaeaea")), PorterDuff.Mode.MULTIPLY);



            layerDrawable = new LayerDrawable(layers);


        }

        // Zero insets on both layers make each layer cover the whole of view1.
        layerDrawable.setLayerInset(0, 0, 0, 0, 0); // left,top,right,bottom

        layerDrawable.setLayerInset(1, 0, 0, 0, 0);


        view1.setBackgroundDrawable(layerDrawable);

        // Press feedback for the directions button. DOWN switches to the highlight style, and UP
        // or CANCEL restore the normal background and reapply the opacity. Returning false leaves
        // the event unconsumed, so the click listener still fires when the finger lifts.
        directions.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {

                    ButtonStyler.applyStyle(buttonOpacity, getActivity(), tabColor, buttonHighlightColor, 8, directions);
                } else if(event.getAction() == android.view.MotionEvent.ACTION_CANCEL){
                    ButtonBackgroundHelper.applyButtonBackground(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, directions);
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {

                        // Start and end alpha are equal, and setFillAfter keeps that alpha after
                        // the zero-length animation ends. The button therefore keeps its set
                        // opacity; for 0.6 it stays at 60 percent.
                        AlphaAnimation animation = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        animation.setFillAfter(true);
                        directions.startAnimation(animation);

                    }
                } else if(event.getAction() == android.view.MotionEvent.ACTION_UP){
                    ButtonBackgroundHelper.applyButtonBackground(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, directions);
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {

                        AlphaAnimation animation = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        animation.setFillAfter(true);
                        directions.startAnimation(animation);

                    }
                }

                return false;
            }
        });
        // The page list is decoded here once, to label the order button. A parse error is printed
        // and leaves the fresh empty list in place.
        try {
            iconList = new ArrayList<>();
            SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(getActivity());
            String iconList_prefer = sharedPreference.getString("LISTICONS", null);
            iconList = new Gson().fromJson(iconList_prefer,
                    new TypeToken<ArrayList<HashMap<String, String>>>() {
                    }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The loop condition guards against a null list. Every entry is scanned, so when several
        // have PageType Order the last one wins. Each entry must carry PageType, because
        // equalsIgnoreCase is called on it directly.
        for (int i = 0; iconList != null && i < iconList.size(); i++) {
            if (iconList.get(i).get("PageType").equalsIgnoreCase("Order")) {
                orderPageType = iconList.get(i).get("PageType");
                orderPageName = iconList.get(i).get("PageName");
                pageKind = iconList.get(i).get("Type");
            }
        }
        // The label is uppercased, so Order Online becomes ORDER ONLINE. Without an Order entry,
        // the label from the layout stays.
        if (orderPageName != null) {
            orderOnline.setText(orderPageName.toUpperCase());
        }
        // Same press feedback as the directions button, applied to the order button.
        orderOnline.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                    ButtonStyler.applyStyle(buttonOpacity, getActivity(), tabColor, buttonHighlightColor, 8, orderOnline);
                } else if(event.getAction() == android.view.MotionEvent.ACTION_CANCEL){
                    ButtonBackgroundHelper.applyButtonBackground(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, orderOnline);
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {

                        AlphaAnimation animation = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        animation.setFillAfter(true);
                        orderOnline.startAnimation(animation);

                    }
                } else if(event.getAction() == android.view.MotionEvent.ACTION_UP){
                    ButtonBackgroundHelper.applyButtonBackground(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, orderOnline);
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {

                        AlphaAnimation animation = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        animation.setFillAfter(true);
                        orderOnline.startAnimation(animation);

                    }
                }

                return false;
            }
        });

        // Keeps the dot indicators in step with the visible slide. Only onPageSelected does any
        // work.
        _bannerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {
                {

                    try {
                        // Highlights the dot at the selected index and resets every other dot. Any
                        // exception, such as a dot array shorter than the slide list, is caught
                        // and ignored.
                        for (int index = 0; index < slideImages.size(); index++) {

                            if (i == (index)) {
                                dotViews[index].setBackground(getResources().getDrawable(
                                        R.drawable.shape_selected_dot));

                            } else {
                                dotViews[index].setBackground(getResources().getDrawable(
                                        R.drawable.shape_deselected_dot));
                            }

                        }

                    } catch (Exception e) {
                    }
                }

            }
    });

        // The directions button goes straight to the permission request, skipping openPage and its
        // address reply. locationAddress is therefore whatever the home-address reply set earlier.
        directions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Internet_Service.isConnected is a static flag read at tap time. When it is
                // false, the shared LoadingDialog is shown in the current theme, and its retry
                // button is rebound to repeat the action once the flag turns true.
                if (Internet_Service.isConnected) {
                    try {

                        requestLocationPermission();


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    LoadingDialog.show(getActivity(), fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    LoadingDialog.retryButton
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A retry while still offline does nothing and leaves the
                                    // dialog open.
                                    if (Internet_Service.isConnected) {
                                        LoadingDialog.dialog.cancel();
                                        try {
                                            requestLocationPermission();

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });

                    // Returning true for every key means no other key closes the dialog. Back and
                    // a successful retry are the only ways out.
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode,
                                             KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                directions.setEnabled(true);
                                LoadingDialog.dialog.dismiss();

                            }
                            return true;
                        }
                    });

                }

            }
        });

        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed. phoneNumber is null until an address reply sets it; the
        // row is hidden when the reply has no number.
        phonenumberLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent callIntent = new Intent(android.content.Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + phoneNumber));
                startActivity(callIntent);
            }
        });

        orderOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled while the tap is handled. It is turned back on once the
                // page is requested online, or by the Back key on the offline dialog.
                orderOnline.setEnabled(false);

                if (Internet_Service.isConnected) {

                    try {
                        // The list is decoded again on each tap, so a page list saved after the
                        // view was built is the one used.
                        iconList = new ArrayList<>();
                        SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(getActivity());
                        String iconList_prefer = sharedPreference.getString("LISTICONS", null);
                        iconList = new Gson().fromJson(iconList_prefer,
                                new TypeToken<ArrayList<HashMap<String, String>>>() {
                                }.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // iconList.size() is called directly here, so LISTICONS must hold a list by
                    // the time the button is tapped.
                    for (int i = 0; i < iconList.size(); i++) {
                        if (iconList.get(i).get("PageType").equalsIgnoreCase("Order")) {
                            orderPageType = iconList.get(i).get("PageType");
                            orderPageName = iconList.get(i).get("PageName");
                            pageKind = iconList.get(i).get("Type");
                        }
                    }
                    // Goes through openPage with the Home list, so the order page follows the same
                    // server chain as any home icon and ends in openPageActivity.
                    openPage(orderPageType, orderPageName, "Home");
                    orderOnline.setEnabled(true);

                } else {
                    LoadingDialog.show(getActivity(), fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    LoadingDialog.retryButton
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (Internet_Service.isConnected) {
                                        LoadingDialog.dialog.cancel();
                                        try {
                                            iconList = new ArrayList<>();
                                            SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(getActivity());
                                            String iconList_prefer = sharedPreference.getString("LISTICONS", null);
                                            iconList = new Gson().fromJson(iconList_prefer,
                                                    new TypeToken<ArrayList<HashMap<String, String>>>() {
                                                    }.getType());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        for (int i = 0; i < iconList.size(); i++) {
                                            if (iconList.get(i).get("PageType").equalsIgnoreCase("Order")) {
                                                orderPageType = iconList.get(i).get("PageType");
                                                orderPageName = iconList.get(i).get("PageName");
                                                pageKind = iconList.get(i).get("Type");
                                            }
                                        }
                                        openPage(orderPageType, orderPageName, "Home");
                                    }
                                }
                            });

                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode,
                                             KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                orderOnline.setEnabled(true);
                                LoadingDialog.dialog.dismiss();

                            }
                            return true;
                        }
                    });

                }


            }
        });
        // Both the My Account and the Re-Order rows start CustomApp_Home and name the section to
        // show in KEY_DUMMY; this row passes My Account.
        myAccountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Internet_Service.isConnected) {
                    Intent intent = new Intent(getActivity(), CustomApp_Home.class);
                    intent.putExtra("KEY_DUMMY", "My Account");
                    startActivity(intent);
                } else {
                    LoadingDialog.show(getActivity(), fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    LoadingDialog.retryButton
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (Internet_Service.isConnected) {
                                        LoadingDialog.dialog.cancel();
                                        Intent intent = new Intent(getActivity(), CustomApp_Home.class);
                                        intent.putExtra("KEY_DUMMY", "My Account");
                                        startActivity(intent);
                                    }
                                }
                            });

                    // Back only dismisses the dialog; this row is never disabled, so there is
                    // nothing to restore.
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode,
                                             KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                LoadingDialog.dialog.dismiss();

                            }
                            return true;
                        }
                    });

                }

            }
        });
        // Same pattern as the account row, with KEY_DUMMY set to My Orders. openPageActivity uses
        // that same value for Re-Order pages.
        reOrderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Internet_Service.isConnected) {
                    Intent intent = new Intent(getActivity(), CustomApp_Home.class);
                    intent.putExtra("KEY_DUMMY", "My Orders");
                    startActivity(intent);
                } else {
                    LoadingDialog.show(getActivity(), fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    LoadingDialog.retryButton
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (Internet_Service.isConnected) {
                                        LoadingDialog.dialog.cancel();
                                        Intent intent = new Intent(getActivity(), CustomApp_Home.class);
                                        intent.putExtra("KEY_DUMMY", "My Orders");
                                        startActivity(intent);
                                    }
                                }
                            });

                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode,
                                             KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                LoadingDialog.dialog.dismiss();

                            }
                            return true;
                        }
                    });

                }

            }
        });
        Api<Api.ApiOptions.NoOptions> locationServicesApi = LocationServices.API;
        // The location objects are rebuilt with each view and must exist before onResume, which
        // uses locationClient and mLocationRequest whenever locationPermitted is true.
        locationClient = new FusedLocationProviderClient(getActivity());

        mSettingsClient = new SettingsClient(getActivity());
        locationCallback = new ThirdLocationUpdateCallback(this);

        // Reset to false for each new view, so no updates run until requestLocationPermission
        // grants permission again.
        locationPermitted = false;

        //location update request to the settings client for making a request to FusedLocationProviderApi
        mLocationRequest = new LocationRequest();


        // Update intervals in milliseconds
        mLocationRequest.setInterval(1000 * 10);
        // Updates are requested every 10,000 ms, but the client may deliver them as often as every
        // 5,000 ms when other location requests provide fixes sooner.
        mLocationRequest.setFastestInterval((long) (1000 * 5));
        // setPriority is given high accuracy and returns the list the settings request is built
        // from. mLocationRequest is then appended to that list.
        ArrayList<LocationRequest> mLocationRequestArrayList = LocationRequestUtils.setPriority(mLocationRequest, LocationRequest.PRIORITY_HIGH_ACCURACY);


        LocationRequest mLocationRequest2 = mLocationRequest;

        if (mLocationRequest2 != null) {
            mLocationRequestArrayList.add(mLocationRequest2);
        }

        //set bits for location request.
        mLocationSettingsRequest = new LocationSettingsRequest(mLocationRequestArrayList, false, false, null);

        // The slider images are requested by app id. The reply comes back under the
        // GetSliderImages tag and is drawn by showSliderImages.
        try {
            String urlSliderImages = "MobileAppService.svc/json/GetSliderImages?APIKEY=YOUR_SLIDER_API_KEY&AppId=" + appId;
            GeneralSettingsRequest sliderImagesRequest = new GeneralSettingsRequest();
            sliderImagesRequest.send(this.responseListener,
                    urlSliderImages, "GetSliderImages");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The home address is requested under the tag that ends in 1. handleLocationAddressAlt
        // then fills in the address and phone without moving on to page settings.
        try {

            JSONObject dataObj = new JSONObject();
            dataObj.put("LocationId", locationId);
            // The body carries only LocationId, and the URL is fixed.
            ServiceRequest restaurantAddress = new ServiceRequest();
            restaurantAddress.send(responseListener, dataObj, "RestaurantAppService.svc/json/RestaurantLocationAddressByLocationId?APIKEY=YOUR_API_KEY", "RestaurantLocationAddressByLocationId1");
        } catch (Exception e) {
            e.printStackTrace();
        }


        // A CURRENT value other than the literal CURRENT names a page to reopen. It is looked up
        // in the navigation menu list, with CURRENT_ID passed as the page name to match.
        if (!currentPage.equalsIgnoreCase("CURRENT")) {
            if(restoreNavigationEnabled){
                openPage(currentPage, currentPageId, "Navigation");
            }

        }

        return root;
    }

    /**
     * Rebuilds the banner from the sliderImagesList array. Entries without a non-empty Path are
     * dropped, one dot view is made per kept slide, and an auto-scroll timer starts. For example,
     * four entries with one empty Path give three slides and three dots. Any exception is printed
     * and stops the rebuild at that point.
     */
    public void showSliderImages(JSONObject resultObj) {

        try {
            // A missing sliderImagesList throws JSONException, which the catch at the end handles,
            // so the pager stays as it was laid out.
            JSONArray imagesArray = resultObj.getJSONArray("sliderImagesList");
            if (imagesArray.length() != 0) {
                _bannerViewPager.setVisibility(View.VISIBLE);
                // Clearing first means a repeated reply replaces the slides instead of adding to
                // them.
                slideImages.clear();
                for (int i = 0; i < imagesArray.length(); i++) {
                    // Each array element must be a JSON object; the cast fails otherwise and ends
                    // the rebuild.
                    JSONObject tipsDetailsObject = (JSONObject) imagesArray.get(i);
                    HashMap<String, String> postHashMap = new HashMap<>();
                    if (tipsDetailsObject.has("Path") && !TextUtils.isEmpty(tipsDetailsObject.getString("Path"))) {
                        postHashMap.put("Path", tipsDetailsObject.getString("Path"));
                        slideImages.add(postHashMap);
                    }
                }

                // Checked again after filtering, because every entry might lack a Path.
                if (slideImages.size() != 0) {
                    dotViews = new View[slideImages.size()];

                    // The adapter is handed slideImages itself.
                    SlideImagePagerAdapter pagerModelManager = new SlideImagePagerAdapter(getActivity(), slideImages);
                    _bannerViewPager.setAdapter(pagerModelManager);

                    for (int i = 0; i < slideImages.size(); i++) {

                        View view = new View(getActivity());
                        // Each dot is sized from the standard_10 dimension and spaced by a left
                        // margin of standard_8. getDimensionPixelSize converts those dimensions to
                        // pixels for the layout params.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.height = getResources().getDimensionPixelSize(R.dimen.standard_10); /// input your size using dp or sp, but must change to px
                        params.width = getResources().getDimensionPixelSize(R.dimen.standard_10);
                        params.setMargins(getResources().getDimensionPixelSize(R.dimen.standard_8), 0, 0, 0);
                        view.setLayoutParams(params);
                        // Every dot starts deselected, and none is highlighted until
                        // onPageSelected runs.
                        view.setBackground(getResources().getDrawable(R.drawable.shape_deselected_dot));
                        bannerDotsLayout.addView(view);

                        // dotViews[i] pairs with slide i, so onPageSelected can address each dot
                        // by its page index.
                        dotViews[i] = view;

                    }

                    // The Handler is bound to the looper of the thread running this reply. It is
                    // handed to PostingTimerTask together with the PagerAutoScrollTask.
                    final Handler handler = new Handler();
                    //autoscroll viewpager
                    PagerAutoScrollTask update = new PagerAutoScrollTask(this);
                    // Any earlier timer is cancelled first, so a repeated slider reply does not
                    // leave two timers moving the pager.
                    if (swipeTimer != null) {
                        swipeTimer.cancel();
                    }
                    swipeTimer = new Timer();
                    // The first run comes after 500 ms and then every 3,000 ms until the timer is
                    // cancelled.
                    swipeTimer.schedule(new PostingTimerTask(this, handler, update), 500, 3000);
                } else {
                    // With no usable slides the pager is hidden but keeps its space, and dotViews
                    // gets three empty slots.
                    dotViews = new View[3];
                    _bannerViewPager.setVisibility(View.INVISIBLE);
                }
            } else {
                dotViews = new View[3];
                _bannerViewPager.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up a page by type and name in one of two stored lists, chosen by pageFrom: Navigation
     * uses LISTICONSNAVIGATIONMENU, while Home and any other value use LISTICONS. A match copies
     * the entry into the static page fields and starts the server chain for its type. No match
     * removes the HUD and opens nothing.
     */
    public void openPage(String pageType, String pageName, String pageFrom) {
        // The progress HUD is dismissed in openPageActivity or the address handlers, or at once
        // when the lookup finds no page.
        AppController.showProgressHud(getActivity());
        SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String iconList_prefer = null;
        if (pageFrom.equalsIgnoreCase("Home")) {
            iconList_prefer = sharedPreference.getString("LISTICONS", null);
        } else if (pageFrom.equalsIgnoreCase("Navigation")) {
            iconList_prefer = sharedPreference.getString("LISTICONSNAVIGATIONMENU", null);
        } else {
            iconList_prefer = sharedPreference.getString("LISTICONS", null);
        }

        // The decoded list must exist, since pageList.size() is called on it directly below.
        ArrayList<HashMap<String, String>> pageList = new Gson().fromJson(iconList_prefer,
                new TypeToken<ArrayList<HashMap<String, String>>>() {
                }.getType());
        boolean existingPage = false;
        // Each scanned entry overwrites the static page fields before it is tested, so the fields
        // end on either the match or the last entry. For example, with entries About/About Us and
        // Order/Order Now, a request for Order and Order Now skips the first entry, matches the
        // second and breaks.
        for (int k = 0; k < pageList.size(); k++) {
            pageId = pageList.get(k).get("PageId");
            HomeFragment7.pageName = pageList.get(k).get("PageName");
            HomeFragment7.pageType = pageList.get(k).get("PageType");
            pageKind = pageList.get(k).get("Type");
            // equals is case-sensitive here, unlike the equalsIgnoreCase tests that follow, so a
            // request for Order does not match an entry typed order.
            if (HomeFragment7.pageType.equals(pageType)) {
                if (HomeFragment7.pageName.equals(pageName)) {
                    HomeFragment7.pageContent = pageList.get(k).get("PageContent");
                    pageId = pageList.get(k).get("PageId");
                    HomeFragment7.pageName = pageList.get(k).get("PageName");
                    HomeFragment7.pageType = pageList.get(k).get("PageType");
                    pageKind = pageList.get(k).get("Type");

                    existingPage = true;
                    break;
                } else {
                    existingPage = false;
                }
            } else {
                existingPage = false;
            }
        }

        if (existingPage == true) {
            // Menu, the three Order types and any entry whose Type is OrderType send two requests:
            // the advanced pickup settings for the location, and the menu branding, whose reply
            // carries the chain on to page settings.
            if (HomeFragment7.pageType.equalsIgnoreCase("Menu") || HomeFragment7.pageType.equalsIgnoreCase("Order")
                    || HomeFragment7.pageType.equalsIgnoreCase("Order Pickup") || HomeFragment7.pageType
                    .equalsIgnoreCase("Order Delivery") || pageKind.equalsIgnoreCase("OrderType")) {

                try {

                    // The pickup-settings body names the location and the GetAllOrderTypes action.
                    // Its reply goes to handleAdvancedPickupSettings.
                    JSONObject dataObj = new JSONObject();
                    dataObj.put("LocationId", locationId);
                    dataObj.put("Action", "GetAllOrderTypes");
                    ServiceRequest getPickupAdvSettings = new ServiceRequest();
                    getPickupAdvSettings.send(responseListener, dataObj, "RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY", "GetAdvancedPickupSettingsByLocationId");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            try {

                // The branding request carries the app id, location id and platform parameters in
                // its query string. Its reply lands in handleMenuColors.
                String Key = "YOUR_API_KEY" + "&AppId=" + appId + "&LocationId=" + locationId
                        + "&Platforms=CustomApp&ActionType=munchem";
                GeneralSettingsRequest getMenuColors = new GeneralSettingsRequest();
                getMenuColors.send(responseListener,
                        "RestaurantAppService.svc/Json/GetMenuBrandingFeatures?APIKEY="
                                + Key, "GetMenuColorsByAppId");
            } catch (Exception e) {
                e.printStackTrace();
            }


            } else if (HomeFragment7.pageType.equalsIgnoreCase("Directions")) {
                //Navigation
                try {

                    // Directions pages fetch the location address first. handleLocationAddress
                    // sets locationAddress, the route destination, before page settings and the
                    // permission request follow.
                    JSONObject dataObj = new JSONObject();
                    dataObj.put("LocationId", locationId);

                    ServiceRequest restaurantAddress = new ServiceRequest();
                    restaurantAddress.send(responseListener, dataObj,
                            "RestaurantAppService.svc/json/RestaurantLocationAddressByLocationId?APIKEY=YOUR_API_KEY",
                            "RestaurantLocationAddressByLocationId");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Every other matched page goes straight to page settings.
                requestPageSettings();
            }
        } else {
            // No page matched and no request will follow, so the HUD is removed here.
            AppController.dismissProgressHud();
        }
    }

    /**
     * Without this cancel, the timer would keep running after the view is gone and keep posting
     * moves for a pager that no longer exists.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
    }

    /**
     * Asks Dexter for fine location. On grant it sets locationPermitted and checks the device
     * settings, passing success to SecondaryLocationUpdatesStarter and failure to
     * PrimarySettingsFailureListener. A permanent denial opens the app's settings page, and a
     * one-time denial does nothing.
     */
    public final void requestLocationPermission() {

        Dexter.withActivity(getActivity())
                .withPermission("android.permission.ACCESS_FINE_LOCATION")
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // Set as soon as permission is granted, before the settings check
                        // completes. From here on, onPause and onResume act on location updates.
                        locationPermitted = true;
                        //                       Check is required for Location updating.
                        Task<LocationSettingsResponse> task = mSettingsClient.checkLocationSettings(mLocationSettingsRequest);
                        // Listeners registered with the activity are removed when it stops, so
                        // they do not fire into a stopped screen.
                        task.addOnSuccessListener(getActivity(), new SecondaryLocationUpdatesStarter(HomeFragment7.this));
                        task.addOnFailureListener(getActivity(), new PrimarySettingsFailureListener(HomeFragment7.this));

                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        if (response.isPermanentlyDenied()) {
                            openSettings();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // The request goes ahead without showing any rationale to the user.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Static helper that takes the fragment explicitly. It does nothing when lastLocation is null,
     * or when LatitudeChecker and LongitudeChecker both report their coordinate empty. Otherwise
     * it posts a SecondaryLocationLookupTask to the UI thread. A location that is empty in only
     * one coordinate still goes ahead.
     */
    public static void checkLocationAvailability(HomeFragment7 fragment) {
        Location mLastLocation = fragment.lastLocation;
        if (mLastLocation == null ||
                LatitudeChecker.isLatitudeEmpty(mLastLocation) && LongitudeChecker.isLongitudeEmpty(mLastLocation)) {

        } else {
            // getActivity() must return an activity here, so the fragment has to be attached when
            // this runs.
            fragment.getActivity().runOnUiThread(new SecondaryLocationLookupTask(fragment));
        }
    }

    /**
     * Opens the system app-details screen for the package name given below; this is the path taken
     * after a permanent denial, and that screen is where the permission can be granted by hand.
     * FLAG_ACTIVITY_NEW_TASK starts it as a new task.
     */
    private void openSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", "caltaDex.BusinessApp.UI.SoulWaffle", null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    /**
     * Updates stop whenever the fragment pauses, so location is not tracked while it is in the
     * background. onResume restarts them while the flag stays true.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (locationPermitted) {
            removeLocationUpdates();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (locationPermitted) {
            // Lifecycle callbacks run on the main thread, so Looper.myLooper() is the main looper
            // and locationCallback receives its results there.
            locationClient.requestLocationUpdates(mLocationRequest, locationCallback, Looper.myLooper());
        }
    }

    /**
     * Stops updates for locationCallback. The completion listener is empty and tied to the
     * activity, so the outcome is not acted on.
     */
    public void removeLocationUpdates() {
        locationClient.removeLocationUpdates(locationCallback)
                .addOnCompleteListener(getActivity(), new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {

                    }
                });

    }

    /**
     * Chooses the stored order type for the page in pageType from the
     * PickUpAdvancedSettingsByLocationId list. An entry whose CustomOrderTypeName equals the page
     * type, ignoring case, stores PickUp along with that name and Id in AppSettings, and ends the
     * scan. Entries with the fixed Id literal get their own handling for the Order Delivery and
     * Order PickUp pages. Every other entry is skipped.
     */
    public void handleAdvancedPickupSettings(JSONObject resultObj){
        // Takes the static pageType set by openPage; this local hides the field of the same name.
        String orderPageType = pageType;
        AppSettings.instance();
        try {
            // A missing array throws JSONException, which is printed, and nothing is stored.
            JSONArray pickupTypeArray = resultObj.getJSONArray("PickUpAdvancedSettingsByLocationId");
            if (pickupTypeArray.length() != 0) {

                for (int i = 0; i < pickupTypeArray.length(); i++) {

                    JSONObject obj = pickupTypeArray.getJSONObject(i);
                    // A missing or empty name or Id stays an empty string, and an entry with an
                    // empty name is skipped entirely.
                    String strownName = "";
                    if (obj.has("CustomOrderTypeName") && !TextUtils.isEmpty(obj
                            .getString("CustomOrderTypeName"))) {
                        strownName =obj.getString("CustomOrderTypeName");
                    }

                    String Id = "";
                    if (obj.has("Id") && !TextUtils.isEmpty(obj
                            .getString("Id"))) {
                        Id = obj.getString("Id");
                    }

                    if(!TextUtils.isEmpty(strownName)){
                        // Example: for pageType Curbside, entries Delivery and then Curbside with
                        // Id 7 give no action for the first. The second stores ORDERTYPE PickUp,
                        // with orderTypeName Curbside and orderTypeId 7.
                        if(strownName.equalsIgnoreCase(orderPageType)){
                            AppSettings.instance();
                            SharedPreferences shared_setting1 = getActivity().getSharedPreferences("ORDERTYPE",
                                    Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor_setting = shared_setting1.edit();
                            // ORDERTYPE is saved with apply, which writes in the background. The
                            // MenuOrderType edits below use commit, which writes before returning.
                            editor_setting.putString("ORDERTYPE", "PickUp");
                            editor_setting.apply();

                            AppSettings.orderTypeName = strownName;

                            AppSettings.orderTypeId = Id;
                            break;
                        }else{
                            if (Id.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                                // For Order Delivery only the entry named Delivery matters.
                                // Whichever way the address check goes, MenuOrderType is then
                                // reset to Delivery and the method returns, ending the scan.
                                if (orderPageType.equalsIgnoreCase("Order Delivery")) {
                                    if (strownName.equalsIgnoreCase("Delivery")) {
                                        AppSettings.instance();
                                        // Delivery is stored only when AppSettings.deliveryAddress is
                                        // set. Otherwise the stored order type and the AppSettings
                                        // fields are cleared.
                                        if(AppSettings.deliveryAddress!=null){
                                            SharedPreferences shared_setting1 = getActivity().getSharedPreferences("ORDERTYPE",
                                                    Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor_setting = shared_setting1.edit();
                                            editor_setting.putString("ORDERTYPE", "Delivery");
                                            editor_setting.apply();

                                            AppSettings.orderTypeName = strownName;

                                            AppSettings.orderTypeId = Id;
                                        }else{

                                            SharedPreferences shared_setting1 = getActivity().getSharedPreferences("ORDERTYPE",
                                                    Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor_setting = shared_setting1.edit();
                                            editor_setting.putString("ORDERTYPE", "");
                                            editor_setting.apply();

                                            AppSettings.orderTypeName = null;

                                            AppSettings.orderTypeId = null;
                                        }
                                        // Clear and commit, then put and commit, so afterwards the
                                        // file holds OrderType as its only key.
                                        SharedPreferences menu_order_type = getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = menu_order_type.edit();
                                        editor.clear();
                                        editor.commit();
                                        editor.putString("OrderType", "Delivery");
                                        editor.commit();
                                        return;
                                    }
                                } else if (orderPageType.equalsIgnoreCase("Order PickUp")) {
                                    if(strownName.equalsIgnoreCase("Delivery")||strownName.equalsIgnoreCase("Shipping")){

                                    }else{
                                        SharedPreferences shared_setting1 = getActivity().getSharedPreferences("ORDERTYPE",
                                                Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor_setting = shared_setting1.edit();
                                        editor_setting.putString("ORDERTYPE", "PickUp");
                                        editor_setting.apply();

                                        AppSettings.instance();
                                        AppSettings.orderTypeName = strownName;

                                        AppSettings.orderTypeId = Id;
                                        break;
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

    /**
     * Replaces the MenuColorssettings1 file with the branding from MenuBrandingList, then moves on
     * to requestPageSettings. Each pass overwrites the static colors, so the last entry's values
     * are the ones stored. An empty list leaves only Length 0 in the file. MenuTheme then reads as
     * empty, and openPageActivity picks the default menu screens.
     */
    public void handleMenuColors(JSONObject response) {
        try {
            // The file name carries no page or location id, so each branding reply replaces
            // whatever colors were stored before.
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            SharedPreferences.Editor colorsPrefEditor = sharedPreferences.edit();

            // Cleared and committed before parsing, so a reply that fails to parse still leaves
            // the file empty.
            colorsPrefEditor.clear();
            colorsPrefEditor.commit();
            JSONArray GetMenuBrandingFeatures = response.getJSONArray("MenuBrandingList");

            if (GetMenuBrandingFeatures.length() != 0) {
                int length = GetMenuBrandingFeatures.length();
                String lengthstr = String.valueOf(length);
                // Length is committed on its own, before the color keys.
                colorsPrefEditor.putInt("Length", length);
                colorsPrefEditor.commit();
                for (int i = 0; i < GetMenuBrandingFeatures.length(); i++) {
                    JSONObject obj = GetMenuBrandingFeatures.getJSONObject(i);


                    // A JSON null or missing field becomes an empty string, and any value is
                    // trimmed, so " #FF0000 " becomes "#FF0000".
                    if (!obj.isNull("EvenRowColor") && !TextUtils.isEmpty("EvenRowColor")) {
                        evenRowColor = obj.getString("EvenRowColor").trim();
                    } else {
                        evenRowColor = "";
                    }

                    if (!obj.isNull("EvenRowTextColor") && !TextUtils.isEmpty("EvenRowTextColor")) {
                        evenRowTextColor = obj.getString("EvenRowTextColor").trim();
                    } else {
                        evenRowTextColor = "";
                    }

                    if (!obj.isNull("OddRowColor") && !TextUtils.isEmpty("OddRowColor")) {
                        oddRowColor = obj.getString("OddRowColor").trim();
                    } else {
                        oddRowColor = "";
                    }

                    if (!obj.isNull("OddRowTextColor") && !TextUtils.isEmpty("OddRowTextColor")) {
                        oddRowTextColor = obj.getString("OddRowTextColor").trim();
                    } else {
                        oddRowTextColor = "";
                    }
                    if (!obj.isNull("SectionBarColor") && !TextUtils.isEmpty("SectionBarColor")) {
                        sectionBarColor = obj.getString("SectionBarColor").trim();
                    } else {
                        sectionBarColor = "";
                    }
                    if (!obj.isNull("SectionBarTextColor") && !TextUtils.isEmpty("SectionBarTextColor")) {
                        sectionBarTextColor = obj.getString("SectionBarTextColor").trim();
                    } else {
                        sectionBarTextColor = "";
                    }
                    if (!obj.isNull("MobileItemTheme") && !TextUtils.isEmpty("MobileItemTheme")) {
                        mobileItemTheme = obj.getString("MobileItemTheme").trim();
                    } else {
                        mobileItemTheme = "";
                    }
                    if (!obj.isNull("OptionBgColor") && !TextUtils.isEmpty("OptionBgColor")) {
                        optionBgColor = obj.getString("OptionBgColor").trim();
                    } else {
                        optionBgColor = "";
                    }
                    if (!obj.isNull("OptionTextColor") && !TextUtils.isEmpty("OptionTextColor")) {
                        optionTextColor = obj.getString("OptionTextColor").trim();
                    } else {
                        optionTextColor = "";
                    }
                    if (!obj.isNull("ButtonBgColor") && !TextUtils.isEmpty("ButtonBgColor")) {
                        buttonBgColor = obj.getString("ButtonBgColor").trim();
                    } else {
                        buttonBgColor = "";
                    }
                    if (!obj.isNull("ButtonTextColor") && !TextUtils.isEmpty("ButtonTextColor")) {
                        menuButtonTextColor = obj.getString("ButtonTextColor").trim();
                    } else {
                        menuButtonTextColor = "";
                    }
                    if (!obj.isNull("ItemPriceColor") && !TextUtils.isEmpty("ItemPriceColor")) {
                        itemPriceColor = obj.getString("ItemPriceColor").trim();
                    } else {
                        itemPriceColor = "";
                    }
                    if (!obj.isNull("ItemPriceFont") && !TextUtils.isEmpty("ItemPriceFont")) {
                        itemPriceFont = obj.getString("ItemPriceFont").trim();
                    } else {
                        itemPriceFont = "";
                    }
                    if (!obj.isNull("ItemDivideColor") && !TextUtils.isEmpty("ItemDivideColor")) {
                        itemDivideColor = obj.getString("ItemDivideColor").trim();
                    } else {
                        itemDivideColor = "";
                    }
                }

                // Some stored key names differ from the JSON names. MobileItemTheme is saved as
                // MenuTheme, OptionBgColor as OptionBGColor and ButtonBgColor as ButtonBGColor,
                // and readers must use these stored names.
                colorsPrefEditor.putString("EvenRowColor", evenRowColor);
                colorsPrefEditor.putString("EvenRowTextColor", evenRowTextColor);
                colorsPrefEditor.putString("OddRowColor", oddRowColor);
                colorsPrefEditor.putString("OddRowTextColor", oddRowTextColor);
                colorsPrefEditor.putString("SectionBarColor", sectionBarColor);
                colorsPrefEditor.putString("SectionBarTextColor", sectionBarTextColor);
                colorsPrefEditor.putString("MenuTheme", mobileItemTheme);
                colorsPrefEditor.putString("OptionBGColor", optionBgColor);
                colorsPrefEditor.putString("OptionTextColor", optionTextColor);
                colorsPrefEditor.putString("ButtonTextColor", menuButtonTextColor);
                colorsPrefEditor.putString("ButtonBGColor", buttonBgColor);
                colorsPrefEditor.putString("ItemPriceColor", itemPriceColor);
                colorsPrefEditor.putString("ItemPriceFont", itemPriceFont);
                colorsPrefEditor.putString("ItemDivideColor", itemDivideColor);
                colorsPrefEditor.commit();

            } else {

                // An empty list writes Length 0 and nothing else.
                String lengthstr = String.valueOf(GetMenuBrandingFeatures.length());
                colorsPrefEditor.putInt("Length", GetMenuBrandingFeatures.length());
                colorsPrefEditor.commit();
            }

            // Runs for both empty and non-empty lists, keeping the chain moving toward
            // openPageActivity.
            requestPageSettings();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the style settings for the page type in the static pageType, so openPage must have
     * set it first. The type, not the page name, is sent in the PageName field, along with the app
     * id and the fixed Id literal. The reply, tagged GetPageSettingsByPageType, goes to
     * handlePageSettings.
     */
    public void requestPageSettings() {
        try {
            JSONObject dataObj = new JSONObject();
            dataObj.put("AppId", appId);
            dataObj.put("GetAction", "GetPageSettingsByPageType");
            dataObj.put("PageName", pageType);
            dataObj.put("Id", "00000000-0000-0000-0000-000000000000");
            ServiceRequest menuPageSettings = new ServiceRequest();

            menuPageSettings.send(responseListener, dataObj, "MobileAppservice.svc/json/GetPageSettingsByPageType?APIKEY=YOUR_API_KEY", "GetPageSettingsByPageType");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rewrites the PageStyles file from GetPageSettingsDetails, then opens the page using the
     * static page fields set by openPage. When the array has several entries, each one overwrites
     * the same seventeen keys, so the last entry wins.
     */
    public void handlePageSettings(JSONObject response) {
        try {

            // PageStyles holds only the styles of the page being opened; each reply replaces them.
            SharedPreferences pageSettingsPref = getActivity().getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
            SharedPreferences.Editor pageSettingsEditor = pageSettingsPref.edit();

            // Cleared and committed first. A reply without GetPageSettingsDetails therefore leaves
            // the file empty, and because the exception is caught, no page is opened.
            pageSettingsEditor.clear();
            pageSettingsEditor.commit();
            JSONArray pageSettingsArray = response.getJSONArray("GetPageSettingsDetails");

            // With an empty list the page still opens. The file was cleared above, so readers of
            // the styles find no stored values.
            if (pageSettingsArray.length() == 0) {

                pageSettingsEditor.putString("PageStylesBackgroundColor", "");
                pageSettingsEditor.putString("PageStylesBackgroundImageUrl", "");
                pageSettingsEditor.putString("PageStylesBodyFont", "");
                pageSettingsEditor.putString("PageStylesBodyTextColor", "");
                pageSettingsEditor.putString("PageStylesButtonColor", "");
                pageSettingsEditor.putString("PageStylesButtonHighlightColor", "");
                pageSettingsEditor.putString("PageStylesButtonOpacity", "");
                pageSettingsEditor.putString("PageStylesButtonShadowColor", "");
                pageSettingsEditor.putString("PageStylesButtonTextColor", "");
                pageSettingsEditor.putString("PageStylesButtonTextFont", "");
                pageSettingsEditor.putString("PageStylesButtonType", "");
                pageSettingsEditor.putString("PageStylesShowTitle", "");
                pageSettingsEditor.putString("PageStylesTextColor", "");
                pageSettingsEditor.putString("PageStylesTitleBarColor", "");
                pageSettingsEditor.putString("PageStylesTitleBarFont", "");
                pageSettingsEditor.putString("PageStylesCommonSettings", "");
                pageSettingsEditor.putString("PageStylesPageName", "");

                openPageActivity(HomeFragment7.pageContent, HomeFragment7.pageType, HomeFragment7.pageId, pageKind);

            } else {

                for (int i = 0; i < pageSettingsArray.length(); i++) {
                    JSONObject pageSettingsObj = pageSettingsArray.getJSONObject(i);

                    // isNull is also true for a missing key, so an absent field is stored as an
                    // empty string instead of throwing.
                    if (!pageSettingsObj.isNull("BackgroundColor")) {
                        pageSettingsEditor.putString("PageStylesBackgroundColor", pageSettingsObj.getString("BackgroundColor"));
                    } else {
                        pageSettingsEditor.putString("PageStylesBackgroundColor", "");
                    }

                    if (!pageSettingsObj.isNull("BackgroundImageUrl")) {
                        pageSettingsEditor.putString("PageStylesBackgroundImageUrl", pageSettingsObj.getString("BackgroundImageUrl"));
                    } else {
                        pageSettingsEditor.putString("PageStylesBackgroundImageUrl", "");
                    }

                    if (!pageSettingsObj.isNull("BodyFont")) {
                        pageSettingsEditor.putString("PageStylesBodyFont", pageSettingsObj.getString("BodyFont"));
                    } else {
                        pageSettingsEditor.putString("PageStylesBodyFont", "");
                    }

                    if (!pageSettingsObj.isNull("BodyTextColor")) {
                        pageSettingsEditor.putString("PageStylesBodyTextColor", pageSettingsObj.getString("BodyTextColor"));
                    } else {
                        pageSettingsEditor.putString("PageStylesBodyTextColor", "");
                    }

                    if (!pageSettingsObj.isNull("ButtonColor")) {
                        pageSettingsEditor.putString("PageStylesButtonColor", pageSettingsObj.getString("ButtonColor"));
                    } else {
                        pageSettingsEditor.putString("PageStylesButtonColor", "");
                    }

                    if (!pageSettingsObj.isNull("ButtonHighlightColor")) {
                        pageSettingsEditor.putString("PageStylesButtonHighlightColor", pageSettingsObj.getString("ButtonHighlightColor"));
                    } else {
                        pageSettingsEditor.putString("PageStylesButtonHighlightColor", "");
                    }

                    if (!pageSettingsObj.isNull("ButtonOpacity")) {
                        pageSettingsEditor.putString("PageStylesButtonOpacity", pageSettingsObj.getString("ButtonOpacity"));
                    } else {
                        pageSettingsEditor.putString("PageStylesButtonOpacity", "");
                    }

                    if (!pageSettingsObj.isNull("ButtonShadowColor")) {
                        pageSettingsEditor.putString("PageStylesButtonShadowColor", pageSettingsObj.getString("ButtonShadowColor"));
                    } else {
                        pageSettingsEditor.putString("PageStylesButtonShadowColor", "");
                    }

                    if (!pageSettingsObj.isNull("ButtonTextColor")) {
                        pageSettingsEditor.putString("PageStylesButtonTextColor", pageSettingsObj.getString("ButtonTextColor"));
                    } else {
                        pageSettingsEditor.putString("PageStylesButtonTextColor", "");
                    }

                    if (!pageSettingsObj.isNull("ButtonTextFont")) {
                        pageSettingsEditor.putString("PageStylesButtonTextFont", pageSettingsObj.getString("ButtonTextFont"));
                    } else {
                        pageSettingsEditor.putString("PageStylesButtonTextFont", "");
                    }

                    if (!pageSettingsObj.isNull("ButtonType")) {
                        pageSettingsEditor.putString("PageStylesButtonType", pageSettingsObj.getString("ButtonType"));
                    } else {
                        pageSettingsEditor.putString("PageStylesButtonType", "");
                    }

                    if (!pageSettingsObj.isNull("ShowTitle")) {
                        pageSettingsEditor.putString("PageStylesShowTitle", pageSettingsObj.getString("ShowTitle"));
                    } else {
                        pageSettingsEditor.putString("PageStylesShowTitle", "");
                    }

                    if (!pageSettingsObj.isNull("TextColor")) {
                        pageSettingsEditor.putString("PageStylesTextColor", pageSettingsObj.getString("TextColor"));
                    } else {
                        pageSettingsEditor.putString("PageStylesTextColor", "");
                    }

                    if (!pageSettingsObj.isNull("TitleBarColor")) {
                        pageSettingsEditor.putString("PageStylesTitleBarColor", pageSettingsObj.getString("TitleBarColor"));
                    } else {
                        pageSettingsEditor.putString("PageStylesTitleBarColor", "");
                    }

                    if (!pageSettingsObj.isNull("TitleBarFont")) {
                        pageSettingsEditor.putString("PageStylesTitleBarFont", pageSettingsObj.getString("TitleBarFont"));
                    } else {
                        pageSettingsEditor.putString("PageStylesTitleBarFont", "");
                    }

                    if (!pageSettingsObj.isNull("CommonSettings")) {
                        pageSettingsEditor.putString("PageStylesCommonSettings", pageSettingsObj.getString("CommonSettings"));
                    } else {
                        pageSettingsEditor.putString("PageStylesCommonSettings", "");
                    }

                    if (!pageSettingsObj.isNull("PageName")) {
                        pageSettingsEditor.putString("PageStylesPageName", pageSettingsObj.getString("PageName"));
                    } else {
                        pageSettingsEditor.putString("PageStylesPageName", "");
                    }
                }

                pageSettingsEditor.commit();

                // The page opens only after the commit above, so the screen it starts can read the
                // new styles.
                openPageActivity(HomeFragment7.pageContent, HomeFragment7.pageType, HomeFragment7.pageId, pageKind);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows and stores the address from AppLocationsList, then calls requestPageSettings whether
     * or not the list was empty. With several locations, each pass overwrites the locals, so the
     * last entry is the one shown and saved.
     */
    public void handleLocationAddress(JSONObject resultObj) {
        try {
            // The locals start null. They are read only when the list has at least one entry, and
            // by then the loop has set all of them.
            String lineS = null, cityS = null, stateS = null, zipS = null, phonenumberS = null;
            String contactEmailS = "";
            JSONArray multipleLocation = resultObj.getJSONArray("AppLocationsList");

            if (multipleLocation.length() != 0) {

                for (int i = 0; i < multipleLocation.length(); i++) {

                    JSONObject obj = multipleLocation.getJSONObject(i);
                    // ContactNumber1 and ContactEmail are optional; null or missing values become
                    // empty strings.
                    if (obj.isNull("ContactNumber1")) {
                        phonenumberS = "";
                    } else {
                        phonenumberS = obj.getString("ContactNumber1");
                    }


                    if (obj.isNull("ContactEmail")) {
                        contactEmailS = "";
                    } else {
                        contactEmailS = obj.getString("ContactEmail");
                    }

                    // Every entry needs an Address object. getJSONObject throws when it is missing
                    // or null, and the catch then ends the method before any view changes.
                    JSONObject address_object1 = obj.getJSONObject("Address");
                    if (address_object1.isNull("City")) {
                        cityS = "";
                    } else {
                        cityS = address_object1.getString("City");
                    }
                    if (address_object1.isNull("Line1")) {
                        lineS = "";
                    } else {
                        lineS = address_object1.getString("Line1");
                    }
                    if (address_object1.isNull("State")) {
                        stateS = "";
                    } else {
                        stateS = address_object1.getString("State");
                    }
                    if (address_object1.isNull("Zip")) {
                        zipS = "";
                    } else {
                        zipS = address_object1.getString("Zip");
                    }

                }

                // An empty Line1 hides the address view. Otherwise the text is Line1, a newline,
                // then City, State Zip, for example 12 Main St followed by Springfield, IL 62701.
                if (!lineS.equalsIgnoreCase("")) {
                    address.setText(lineS + "\n" + cityS + ", " + stateS + " " + zipS);
                } else {
                    address.setVisibility(View.GONE);
                }

                // An empty number hides the whole phone row, so the dial action cannot be reached
                // without a number.
                if (!phonenumberS.equalsIgnoreCase("")) {
                    phoneNo.setText(phonenumberS);
                    phoneNumber = phonenumberS;
                } else {
                    phonenumberLayout.setVisibility(View.GONE);
                }

                // The Contact file saves the theme colors together with the address parts, phone
                // and email, replacing the keys written by the previous reply.
                SharedPreferences shared_settings = getActivity().getSharedPreferences(
                        "Contact", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = shared_settings.edit();
                editor.putString("KEY_APPID", appId);
                editor.putString("KEY_BGCOLOR", bgColor);
                editor.putString("KEY_FORECOLOR", foreColor);
                editor.putString("KEY_HEADERTEXTCOLR", headerTextColor);
                editor.putString("KEY_LINE1", lineS);
                editor.putString("KEY_CITY", cityS);
                editor.putString("KEY_STATE", stateS);
                editor.putString("KEY_ZIP", zipS);
                editor.putString("KEY_PHONENO", phonenumberS);
                editor.putString("KEY_CONTACTEMAIL", contactEmailS);
                editor.commit();

                // The parts are joined with commas and no spaces, giving for example 12 Main
                // St,Springfield,IL,62701. AddressHandler uses this as the route destination.
                locationAddress = lineS + "," + cityS + "," + stateS + "," + zipS;

                // The HUD is removed here only when the list has entries. The page-settings
                // request below continues the chain either way.
                AppController.dismissProgressHud();


            }
            requestPageSettings();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses, displays and stores the address in the Contact file exactly as handleLocationAddress
     * does, for the home screen's own request. It does not request page settings, so no page opens
     * from it, and an empty list changes nothing.
     */
    public void handleLocationAddressAlt(JSONObject resultObj) {
        try {
            String lineS = null, cityS = null, stateS = null, zipS = null, phonenumberS = null;
            String contactEmailS = "";
            // A missing AppLocationsList throws JSONException, which is printed, and the home
            // address stays as laid out.
            JSONArray multipleLocation = resultObj.getJSONArray("AppLocationsList");

            if (multipleLocation.length() != 0) {

                for (int i = 0; i < multipleLocation.length(); i++) {

                    JSONObject obj = multipleLocation.getJSONObject(i);
                    if (obj.isNull("ContactNumber1")) {
                        phonenumberS = "";
                    } else {
                        phonenumberS = obj.getString("ContactNumber1");
                    }


                    if (obj.isNull("ContactEmail")) {
                        contactEmailS = "";
                    } else {
                        contactEmailS = obj.getString("ContactEmail");
                    }

                    JSONObject address_object1 = obj.getJSONObject("Address");
                    if (address_object1.isNull("City")) {
                        cityS = "";
                    } else {
                        cityS = address_object1.getString("City");
                    }
                    if (address_object1.isNull("Line1")) {
                        lineS = "";
                    } else {
                        lineS = address_object1.getString("Line1");
                    }
                    if (address_object1.isNull("State")) {
                        stateS = "";
                    } else {
                        stateS = address_object1.getString("State");
                    }
                    if (address_object1.isNull("Zip")) {
                        zipS = "";
                    } else {
                        zipS = address_object1.getString("Zip");
                    }

                }

                if (!lineS.equalsIgnoreCase("")) {
                    address.setText(lineS + "\n" + cityS + ", " + stateS + " " + zipS);
                } else {
                    address.setVisibility(View.GONE);
                }

                if (!phonenumberS.equalsIgnoreCase("")) {
                    phoneNo.setText(phonenumberS);
                    phoneNumber = phonenumberS;
                } else {
                    phonenumberLayout.setVisibility(View.GONE);
                }

                SharedPreferences shared_settings = getActivity().getSharedPreferences(
                        "Contact", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = shared_settings.edit();
                editor.putString("KEY_APPID", appId);
                editor.putString("KEY_BGCOLOR", bgColor);
                editor.putString("KEY_FORECOLOR", foreColor);
                editor.putString("KEY_HEADERTEXTCOLR", headerTextColor);
                editor.putString("KEY_LINE1", lineS);
                editor.putString("KEY_CITY", cityS);
                editor.putString("KEY_STATE", stateS);
                editor.putString("KEY_ZIP", zipS);
                editor.putString("KEY_PHONENO", phonenumberS);
                editor.putString("KEY_CONTACTEMAIL", contactEmailS);
                editor.commit();

                locationAddress = lineS + "," + cityS + "," + stateS + "," + zipS;

                AppController.dismissProgressHud();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //START AddressHandler — opens Google Maps directions from the resolved current address
    public class AddressHandler extends Handler {

        /**
         * Only message code 1 carries an address. Its bundle's localaddress, city, state and
         * zipcode are joined into addressText, for example Main St, Springfield, IL, 62701. Any
         * other code leaves addressS null, so nothing happens.
         */
        @Override
        public void handleMessage(Message message) {
            String addressS = null;

            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    addressS = bundle.getString("address");
                    String cityS = bundle.getString("city");
                    String stateS = bundle.getString("state");
                    String localCityS = bundle.getString("localaddress");
                    String zipS = bundle.getString("zipcode");
                    String countryS = bundle.getString("country");

                    // addressText is static and keeps this value after the message is handled. The
                    // country and the address key are left out of it.
                    addressText = localCityS + ", " + cityS + ", " + stateS + ", " + zipS;

                    break;
                default:
                    addressS = null;
            }
            // TextUtils.isEmpty covers both the null left by other message codes and an empty
            // address.
            if (!TextUtils.isEmpty(addressS)) {

                // This exact text, compared without regard to case, marks a failed lookup; it only
                // shows a toast.
                if (addressS.equalsIgnoreCase("Unable to get address for this lat-long.")) {
                    ToastHelper.show(getActivity(), "Unable to get address, Please try again.", fontStyle);

                } else {
                    //To get google maps from one location to another location
                    String uri = "http://maps.google.com/maps?saddr=" + Uri.encode(addressText) + "&daddr=" + Uri.encode(locationAddress);
                    // saddr and daddr are URL-encoded, so spaces and commas survive in the query.
                    // Setting the class name aims the intent at one activity of the maps package,
                    // and startActivity throws ActivityNotFoundException when that activity is
                    // absent. openPageActivity checks that the package is installed before its
                    // Directions flow begins.
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
                    intent.setClassName("com.google.android.apps.maps",
                            "com.google.android.maps.MapsActivity");
                    startActivity(intent);
                    // Updates stop once directions open, so location is not tracked any longer, and
                    // resuming no longer restarts them (each fix would open maps again).
                    if (locationPermitted) {
                        removeLocationUpdates();
                        locationPermitted = false;
                    }
                }
            }


        }
    }
    //END AddressHandler


    public final void openPageActivity(String pageContentS, String pageTypeS, String pageIdS, String pageKindS) {
        // Final step of each page chain. It removes the HUD, then starts the screen for the page
        // type, compared ignoring case. The tests run in order and the first hit wins: fixed type
        // names, then the Html marker checks, the OrderType kind, Loyalty, the web-link group and
        // finally the script fallback. Most screens get the same extras: the user fields, page
        // name, app id and location id, with the company and employee extras passed as null.
        AppController.dismissProgressHud();


        if (pageTypeS.equalsIgnoreCase("Surveys")) {
            Intent intent_surveys = new Intent(getActivity(), SurveysList.class);
            intent_surveys.putExtra("CompanyName", (String) null);
            intent_surveys.putExtra("EMPLOYEEUSERID", (String) null);
            intent_surveys.putExtra("EMPLOYEENAME", (String) null);
            intent_surveys.putExtra("EMPLOYEEMAILID", (String) null);
            intent_surveys.putExtra("UserEmail", HomeFragment7.userEmail);
            intent_surveys.putExtra("UserId", HomeFragment7.userId);
            intent_surveys.putExtra("FirstName", HomeFragment7.firstName);
            intent_surveys.putExtra("LastName", HomeFragment7.lastName);
            intent_surveys.putExtra("Logo", (String) null);
            intent_surveys.putExtra("AddressId", (String) null);
            intent_surveys.putExtra("KEY_COMPANYID", (String) null);
            intent_surveys.putExtra("PAGECONTENT", pageContentS);
            intent_surveys.putExtra("PageName", HomeFragment7.pageName);
            intent_surveys.putExtra("AppName", appName);
            intent_surveys.putExtra("PageId", pageIdS);
            startActivity(intent_surveys);
        } else if (pageTypeS.equalsIgnoreCase("Our Locations")) {
            // Our Locations has no screen of its own; KEY_DUMMY tells CustomApp_Home which section
            // to show.
            Intent intent_locations = new Intent(getActivity(), CustomApp_Home.class);
            intent_locations.putExtra("KEY_DUMMY", "Search Locations");
            startActivity(intent_locations);
        } else if (pageTypeS.equalsIgnoreCase("Hours")) {
            // Hours gets no PAGECONTENT extra, while content screens such as Surveys, About and
            // Careers do.
            Intent intent_hours = new Intent(getActivity(), HoursActivity.class);
            intent_hours.putExtra("CompanyName", (String) null);
            intent_hours.putExtra("EMPLOYEEUSERID", (String) null);
            intent_hours.putExtra("EMPLOYEENAME", (String) null);
            intent_hours.putExtra("EMPLOYEEMAILID", (String) null);
            intent_hours.putExtra("UserId", HomeFragment7.userId);
            intent_hours.putExtra("FirstName", HomeFragment7.firstName);
            intent_hours.putExtra("UserEmail", HomeFragment7.userEmail);
            intent_hours.putExtra("LastName", HomeFragment7.lastName);
            intent_hours.putExtra("Logo", (String) null);
            intent_hours.putExtra("AddressId", (String) null);
            intent_hours.putExtra("KEY_COMPANYID", (String) null);
            intent_hours.putExtra("UserEmail", HomeFragment7.userEmail);
            intent_hours.putExtra("PageName", HomeFragment7.pageName);
            intent_hours.putExtra("AppName", appName);
            intent_hours.putExtra("PageId", pageIdS);
            startActivity(intent_hours);
        } else if (pageTypeS.equalsIgnoreCase("About")) {
            Intent intent_about = new Intent(getActivity(), AboutUs.class);
            intent_about.putExtra("CompanyName", (String) null);
            intent_about.putExtra("EMPLOYEEUSERID", (String) null);
            intent_about.putExtra("EMPLOYEENAME", (String) null);
            intent_about.putExtra("EMPLOYEEMAILID", (String) null);
            intent_about.putExtra("UserId", HomeFragment7.userId);
            intent_about.putExtra("FirstName", HomeFragment7.firstName);
            intent_about.putExtra("UserEmail", HomeFragment7.userEmail);
            intent_about.putExtra("LastName", HomeFragment7.lastName);
            intent_about.putExtra("Logo", (String) null);
            intent_about.putExtra("AddressId", (String) null);
            intent_about.putExtra("KEY_COMPANYID", (String) null);
            intent_about.putExtra("PAGECONTENT", pageContentS);
            intent_about.putExtra("PageName", HomeFragment7.pageName);
            intent_about.putExtra("AppName", appName);
            intent_about.putExtra("PageId", pageIdS);
            startActivity(intent_about);
        } else if (pageTypeS.equalsIgnoreCase("Careers")) {
            Intent intent_careers = new Intent(getActivity(), RestaurantCareers.class);
            intent_careers.putExtra("CompanyName", (String) null);
            intent_careers.putExtra("EMPLOYEEUSERID", (String) null);
            intent_careers.putExtra("EMPLOYEENAME", (String) null);
            intent_careers.putExtra("EMPLOYEEMAILID", (String) null);
            intent_careers.putExtra("UserId", HomeFragment7.userId);
            intent_careers.putExtra("FirstName", HomeFragment7.firstName);
            intent_careers.putExtra("UserEmail", HomeFragment7.userEmail);
            intent_careers.putExtra("LastName", HomeFragment7.lastName);
            intent_careers.putExtra("Logo", (String) null);
            intent_careers.putExtra("AddressId", (String) null);
            intent_careers.putExtra("KEY_COMPANYID", (String) null);
            intent_careers.putExtra("PAGECONTENT", pageContentS);
            intent_careers.putExtra("PageName", HomeFragment7.pageName);
            intent_careers.putExtra("AppName", appName);
            intent_careers.putExtra("PageId", pageIdS);
            startActivity(intent_careers);
        } else if (pageTypeS.equalsIgnoreCase("Preferences")) {
            // Preferences gets AppId but no AppName or PageId.
            Intent intent_preferences = new Intent(getActivity(), Preferences.class);
            intent_preferences.putExtra("CompanyName", (String) null);
            intent_preferences.putExtra("EMPLOYEEUSERID", (String) null);
            intent_preferences.putExtra("EMPLOYEENAME", (String) null);
            intent_preferences.putExtra("EMPLOYEEMAILID", (String) null);
            intent_preferences.putExtra("UserId", HomeFragment7.userId);
            intent_preferences.putExtra("FirstName", HomeFragment7.firstName);
            intent_preferences.putExtra("UserEmail", HomeFragment7.userEmail);
            intent_preferences.putExtra("LastName", HomeFragment7.lastName);
            intent_preferences.putExtra("Logo", (String) null);
            intent_preferences.putExtra("AddressId", (String) null);
            intent_preferences.putExtra("KEY_COMPANYID", (String) null);
            intent_preferences.putExtra("UserEmail", HomeFragment7.userEmail);
            intent_preferences.putExtra("PageName", HomeFragment7.pageName);
            intent_preferences.putExtra("AppId", HomeFragment7.appId);
            startActivity(intent_preferences);
        } else if (pageTypeS.equalsIgnoreCase("Directions")) {
            // Directions starts only when the maps package is installed; otherwise a toast is
            // shown and no permission is requested.
            if (isPackageInstalled("com.google.android.apps.maps")) {
                try {

                    requestLocationPermission();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                ToastHelper.show(getActivity(), "Google maps app is not installed in your device.", fontStyle);

            }

        } else if (pageTypeS.equalsIgnoreCase("Videos")) {
            // Videos, like Preferences, carry the app id but no page content.
            Intent intent_video = new Intent(getActivity(), VideoActivity.class);
            intent_video.putExtra("CompanyName", (String) null);
            intent_video.putExtra("EMPLOYEEUSERID", (String) null);
            intent_video.putExtra("EMPLOYEENAME", (String) null);
            intent_video.putExtra("EMPLOYEEMAILID", (String) null);
            intent_video.putExtra("UserId", HomeFragment7.userId);
            intent_video.putExtra("FirstName", HomeFragment7.firstName);
            intent_video.putExtra("UserEmail", HomeFragment7.userEmail);
            intent_video.putExtra("LastName", HomeFragment7.lastName);
            intent_video.putExtra("Logo", (String) null);
            intent_video.putExtra("AddressId", (String) null);
            intent_video.putExtra("KEY_COMPANYID", (String) null);
            intent_video.putExtra("PageName", HomeFragment7.pageName);
            intent_video.putExtra("AppId", appId);
            startActivity(intent_video);
        } else if (pageTypeS.equalsIgnoreCase("Order Pickup")) {

            // The order type is written to MenuOrderType before the menu screen starts. Clear and
            // commit, then put and commit, leave OrderType as the only key. Order Pickup stores
            // Pickup, Order Delivery stores Delivery and plain Order stores an empty string.
            SharedPreferences menu_order_type = getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = menu_order_type.edit();
            editor.clear();
            editor.commit();
            editor.putString("OrderType", "Pickup");
            editor.commit();

            // MenuTheme comes from the branding stored by handleMenuColors earlier in this chain.
            // Grid or Lists open the list screen, GridWithoutListNames opens the grid screen, and
            // any other value, including an empty one, opens the default ordering screen.
            SharedPreferences pref = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            String MenuTheme = pref.getString("MenuTheme", "");

            if (MenuTheme.equalsIgnoreCase("Grid") || MenuTheme.equalsIgnoreCase("Lists")) {

                Intent intent = new Intent(getActivity(), MenuListsActivityOrder.class);
                intent.putExtra("CompanyName", (String) null);
                intent.putExtra("EMPLOYEEUSERID", (String) null);
                intent.putExtra("EMPLOYEENAME", (String) null);
                intent.putExtra("EMPLOYEEMAILID", (String) null);
                intent.putExtra("UserId", HomeFragment7.userId);
                intent.putExtra("FirstName", HomeFragment7.firstName);
                intent.putExtra("UserEmail", HomeFragment7.userEmail);
                intent.putExtra("LastName", HomeFragment7.lastName);
                intent.putExtra("Logo", (String) null);
                intent.putExtra("AddressId", (String) null);
                intent.putExtra("KEY_COMPANYID", (String) null);
                intent.putExtra("PageName", HomeFragment7.pageName);
                intent.putExtra("AppId", HomeFragment7.appId);
                intent.putExtra("LocationId", restaurantLocationId);
                startActivity(intent);
            } else if (MenuTheme.equalsIgnoreCase("GridWithoutListNames")) {
                Intent intent = new Intent(getActivity(), MenuGridOrderActivity.class);
                intent.putExtra("CompanyName", (String) null);
                intent.putExtra("EMPLOYEEUSERID", (String) null);
                intent.putExtra("EMPLOYEENAME", (String) null);
                intent.putExtra("EMPLOYEEMAILID", (String) null);
                intent.putExtra("UserId", HomeFragment7.userId);
                intent.putExtra("FirstName", HomeFragment7.firstName);
                intent.putExtra("UserEmail", HomeFragment7.userEmail);
                intent.putExtra("LastName", HomeFragment7.lastName);
                intent.putExtra("Logo", (String) null);
                intent.putExtra("AddressId", (String) null);
                intent.putExtra("KEY_COMPANYID", (String) null);
                intent.putExtra("PageName", HomeFragment7.pageName);
                intent.putExtra("AppId", HomeFragment7.appId);
                intent.putExtra("LocationId", restaurantLocationId);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), FoodOrdering.class);
                intent.putExtra("CompanyName", (String) null);
                intent.putExtra("EMPLOYEEUSERID", (String) null);
                intent.putExtra("EMPLOYEENAME", (String) null);
                intent.putExtra("EMPLOYEEMAILID", (String) null);
                intent.putExtra("UserId", HomeFragment7.userId);
                intent.putExtra("FirstName", HomeFragment7.firstName);
                intent.putExtra("UserEmail", HomeFragment7.userEmail);
                intent.putExtra("LastName", HomeFragment7.lastName);
                intent.putExtra("Logo", (String) null);
                intent.putExtra("AddressId", (String) null);
                intent.putExtra("KEY_COMPANYID", (String) null);
                intent.putExtra("PageName", HomeFragment7.pageName);
                intent.putExtra("AppId", HomeFragment7.appId);
                intent.putExtra("LocationId", restaurantLocationId);
                startActivity(intent);
            }
        } else if (pageTypeS.equalsIgnoreCase("Order Delivery")) {
            SharedPreferences menu_order_type = getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = menu_order_type.edit();
            editor.clear();
            editor.commit();
            editor.putString("OrderType", "Delivery");
            editor.commit();
            SharedPreferences pref = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            String MenuTheme = pref.getString("MenuTheme", "");
            if (MenuTheme.equalsIgnoreCase("Grid") || MenuTheme.equalsIgnoreCase("Lists")) {
                Intent intent = new Intent(getActivity(), MenuListsActivityOrder.class);
                intent.putExtra("CompanyName", (String) null);
                intent.putExtra("EMPLOYEEUSERID", (String) null);
                intent.putExtra("EMPLOYEENAME", (String) null);
                intent.putExtra("EMPLOYEEMAILID", (String) null);
                intent.putExtra("UserId", HomeFragment7.userId);
                intent.putExtra("FirstName", HomeFragment7.firstName);
                intent.putExtra("UserEmail", HomeFragment7.userEmail);
                intent.putExtra("LastName", HomeFragment7.lastName);
                intent.putExtra("Logo", (String) null);
                intent.putExtra("AddressId", (String) null);
                intent.putExtra("KEY_COMPANYID", (String) null);
                intent.putExtra("PageName", HomeFragment7.pageName);
                intent.putExtra("AppId", appId);
                intent.putExtra("LocationId", restaurantLocationId);
                startActivity(intent);
            } else if (MenuTheme.equalsIgnoreCase("GridWithoutListNames")) {
                Intent intent = new Intent(getActivity(), MenuGridOrderActivity.class);
                intent.putExtra("CompanyName", (String) null);
                intent.putExtra("EMPLOYEEUSERID", (String) null);
                intent.putExtra("EMPLOYEENAME", (String) null);
                intent.putExtra("EMPLOYEEMAILID", (String) null);
                intent.putExtra("UserId", HomeFragment7.userId);
                intent.putExtra("FirstName", HomeFragment7.firstName);
                intent.putExtra("UserEmail", HomeFragment7.userEmail);
                intent.putExtra("LastName", HomeFragment7.lastName);
                intent.putExtra("Logo", (String) null);
                intent.putExtra("AddressId", (String) null);
                intent.putExtra("KEY_COMPANYID", (String) null);
                intent.putExtra("PageName", HomeFragment7.pageName);
                intent.putExtra("AppId", HomeFragment7.appId);
                intent.putExtra("LocationId", restaurantLocationId);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), FoodOrdering.class);
                intent.putExtra("CompanyName", (String) null);
                intent.putExtra("EMPLOYEEUSERID", (String) null);
                intent.putExtra("EMPLOYEENAME", (String) null);
                intent.putExtra("EMPLOYEEMAILID", (String) null);
                intent.putExtra("UserId", HomeFragment7.userId);
                intent.putExtra("FirstName", HomeFragment7.firstName);
                intent.putExtra("UserEmail", HomeFragment7.userEmail);
                intent.putExtra("LastName", HomeFragment7.lastName);
                intent.putExtra("Logo", (String) null);
                intent.putExtra("AddressId", (String) null);
                intent.putExtra("KEY_COMPANYID", (String) null);
                intent.putExtra("PageName", HomeFragment7.pageName);
                intent.putExtra("AppId", HomeFragment7.appId);
                intent.putExtra("LocationId", restaurantLocationId);
                startActivity(intent);
            }

        } else if (pageTypeS.equalsIgnoreCase("Order")) {
            // Plain Order clears the type to an empty string instead of naming pickup or delivery.
            SharedPreferences menu_order_type = getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = menu_order_type.edit();
            editor.clear();
            editor.commit();
            editor.putString("OrderType", "");
            editor.commit();
            SharedPreferences pref = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            String MenuTheme = pref.getString("MenuTheme", "");
            if (MenuTheme.equalsIgnoreCase("Grid") || MenuTheme.equalsIgnoreCase("Lists")) {
                Intent intent = new Intent(getActivity(), MenuListsActivityOrder.class);
                intent.putExtra("CompanyName", (String) null);
                intent.putExtra("EMPLOYEEUSERID", (String) null);
                intent.putExtra("EMPLOYEENAME", (String) null);
                intent.putExtra("EMPLOYEEMAILID", (String) null);
                intent.putExtra("UserId", HomeFragment7.userId);
                intent.putExtra("FirstName", HomeFragment7.firstName);
                intent.putExtra("UserEmail", HomeFragment7.userEmail);
                intent.putExtra("LastName", HomeFragment7.lastName);
                intent.putExtra("Logo", (String) null);
                intent.putExtra("AddressId", (String) null);
                intent.putExtra("KEY_COMPANYID", (String) null);
                intent.putExtra("PageName", HomeFragment7.pageName);
                intent.putExtra("AppId", appId);
                intent.putExtra("LocationId", restaurantLocationId);
                startActivity(intent);
            } else if (MenuTheme.equalsIgnoreCase("GridWithoutListNames")) {
                Intent intent = new Intent(getActivity(), MenuGridOrderActivity.class);
                intent.putExtra("CompanyName", (String) null);
                intent.putExtra("EMPLOYEEUSERID", (String) null);
                intent.putExtra("EMPLOYEENAME", (String) null);
                intent.putExtra("EMPLOYEEMAILID", (String) null);
                intent.putExtra("UserId", HomeFragment7.userId);
                intent.putExtra("FirstName", HomeFragment7.firstName);
                intent.putExtra("UserEmail", HomeFragment7.userEmail);
                intent.putExtra("LastName", HomeFragment7.lastName);
                intent.putExtra("Logo", (String) null);
                intent.putExtra("AddressId", (String) null);
                intent.putExtra("KEY_COMPANYID", (String) null);
                intent.putExtra("PageName", HomeFragment7.pageName);
                intent.putExtra("AppId", HomeFragment7.appId);
                intent.putExtra("LocationId", restaurantLocationId);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), FoodOrdering.class);
                intent.putExtra("CompanyName", (String) null);
                intent.putExtra("EMPLOYEEUSERID", (String) null);
                intent.putExtra("EMPLOYEENAME", (String) null);
                intent.putExtra("EMPLOYEEMAILID", (String) null);
                intent.putExtra("UserId", HomeFragment7.userId);
                intent.putExtra("FirstName", HomeFragment7.firstName);
                intent.putExtra("UserEmail", HomeFragment7.userEmail);
                intent.putExtra("LastName", HomeFragment7.lastName);
                intent.putExtra("Logo", (String) null);
                intent.putExtra("AddressId", (String) null);
                intent.putExtra("KEY_COMPANYID", (String) null);
                intent.putExtra("PageName", HomeFragment7.pageName);
                intent.putExtra("AppId", HomeFragment7.appId);
                intent.putExtra("LocationId", restaurantLocationId);
                startActivity(intent);
            }
        } else if (pageTypeS.equalsIgnoreCase("Menu")) {

            // Menu pages leave MenuOrderType alone and use the non-ordering versions of the three
            // screens.
            SharedPreferences pref = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            String MenuTheme = pref.getString("MenuTheme", "");

            if (MenuTheme.equalsIgnoreCase("Grid") || MenuTheme.equalsIgnoreCase("Lists")) {
                Intent intent = new Intent(getActivity(), MenuListsActivity.class);
                intent.putExtra("CompanyName", (String) null);
                intent.putExtra("EMPLOYEEUSERID", (String) null);
                intent.putExtra("EMPLOYEENAME", (String) null);
                intent.putExtra("EMPLOYEEMAILID", (String) null);
                intent.putExtra("UserId", HomeFragment7.userId);
                intent.putExtra("FirstName", HomeFragment7.firstName);
                intent.putExtra("UserEmail", HomeFragment7.userEmail);
                intent.putExtra("LastName", HomeFragment7.lastName);
                intent.putExtra("Logo", (String) null);
                intent.putExtra("AddressId", (String) null);
                intent.putExtra("KEY_COMPANYID", (String) null);
                intent.putExtra("PageName", HomeFragment7.pageName);
                intent.putExtra("AppId", appId);
                intent.putExtra("LocationId", restaurantLocationId);
                startActivity(intent);
            } else if (MenuTheme.equalsIgnoreCase("GridWithoutListNames")) {
                Intent intent = new Intent(getActivity(), MenuGridOrderMenuActivity.class);
                intent.putExtra("CompanyName", (String) null);
                intent.putExtra("EMPLOYEEUSERID", (String) null);
                intent.putExtra("EMPLOYEENAME", (String) null);
                intent.putExtra("EMPLOYEEMAILID", (String) null);
                intent.putExtra("UserId", HomeFragment7.userId);
                intent.putExtra("FirstName", HomeFragment7.firstName);
                intent.putExtra("UserEmail", HomeFragment7.userEmail);
                intent.putExtra("LastName", HomeFragment7.lastName);
                intent.putExtra("Logo", (String) null);
                intent.putExtra("AddressId", (String) null);
                intent.putExtra("KEY_COMPANYID", (String) null);
                intent.putExtra("PageName", HomeFragment7.pageName);
                intent.putExtra("AppId", appId);
                intent.putExtra("LocationId", restaurantLocationId);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), MenuActivity.class);
                intent.putExtra("CompanyName", (String) null);
                intent.putExtra("EMPLOYEEUSERID", (String) null);
                intent.putExtra("EMPLOYEENAME", (String) null);
                intent.putExtra("EMPLOYEEMAILID", (String) null);
                intent.putExtra("UserId", HomeFragment7.userId);
                intent.putExtra("FirstName", HomeFragment7.firstName);
                intent.putExtra("UserEmail", HomeFragment7.userEmail);
                intent.putExtra("LastName", HomeFragment7.lastName);
                intent.putExtra("Logo", (String) null);
                intent.putExtra("AddressId", (String) null);
                intent.putExtra("KEY_COMPANYID", (String) null);
                intent.putExtra("PageName", HomeFragment7.pageName);
                intent.putExtra("AppId", HomeFragment7.appId);
                intent.putExtra("LocationId", restaurantLocationId);
                startActivity(intent);
            }
        } else if (pageTypeS.equalsIgnoreCase("Reserve Table")) {
            // Reserve Table also receives bgColor, along with the page content.
            Intent intent = new Intent(getActivity(), TableListActivity.class);
            intent.putExtra("CompanyName", (String) null);
            intent.putExtra("EMPLOYEEUSERID", (String) null);
            intent.putExtra("EMPLOYEENAME", (String) null);
            intent.putExtra("EMPLOYEEMAILID", (String) null);
            intent.putExtra("UserId", HomeFragment7.userId);
            intent.putExtra("FirstName", HomeFragment7.firstName);
            intent.putExtra("UserEmail", HomeFragment7.userEmail);
            intent.putExtra("LastName", HomeFragment7.lastName);
            intent.putExtra("Logo", (String) null);
            intent.putExtra("AddressId", (String) null);
            intent.putExtra("KEY_COMPANYID", (String) null);
            intent.putExtra("PAGECONTENT", pageContentS);
            intent.putExtra("PageName", HomeFragment7.pageName);
            intent.putExtra("AppId", appId);
            intent.putExtra("bgColor", bgColor);
            intent.putExtra("LocationId", restaurantLocationId);
            startActivity(intent);
        } else if (pageTypeS.equalsIgnoreCase("Talk")) {
            Intent intent = new Intent(getActivity(), TalkActivity.class);
            intent.putExtra("CompanyName", (String) null);
            intent.putExtra("EMPLOYEEUSERID", (String) null);
            intent.putExtra("EMPLOYEENAME", (String) null);
            intent.putExtra("EMPLOYEEMAILID", (String) null);
            intent.putExtra("UserId", HomeFragment7.userId);
            intent.putExtra("FirstName", HomeFragment7.firstName);
            intent.putExtra("UserEmail", HomeFragment7.userEmail);
            intent.putExtra("LastName", HomeFragment7.lastName);
            intent.putExtra("Logo", (String) null);
            intent.putExtra("AddressId", (String) null);
            intent.putExtra("KEY_COMPANYID", (String) null);
            intent.putExtra("PAGECONTENT", pageContentS);
            intent.putExtra("PageName", HomeFragment7.pageName);
            intent.putExtra("AppId", HomeFragment7.appId);
            intent.putExtra("LocationId", restaurantLocationId);
            startActivity(intent);
        } else if (pageTypeS.equalsIgnoreCase("Photos")) {
            Intent intent = new Intent(getActivity(), ImageActivity.class);
            intent.putExtra("CompanyName", (String) null);
            intent.putExtra("EMPLOYEEUSERID", (String) null);
            intent.putExtra("EMPLOYEENAME", (String) null);
            intent.putExtra("EMPLOYEEMAILID", (String) null);
            intent.putExtra("UserId", HomeFragment7.userId);
            intent.putExtra("FirstName", HomeFragment7.firstName);
            intent.putExtra("LastName", HomeFragment7.lastName);
            intent.putExtra("Logo", (String) null);
            intent.putExtra("AddressId", (String) null);
            intent.putExtra("UserEmail", HomeFragment7.userEmail);
            intent.putExtra("KEY_COMPANYID", (String) null);
            intent.putExtra("PageName", HomeFragment7.pageName);
            intent.putExtra("AppId", HomeFragment7.appId);
            intent.putExtra("LocationId", restaurantLocationId);
            startActivity(intent);
        } else if (pageTypeS.equalsIgnoreCase("Contact")) {
            Intent intent = new Intent(getActivity(), ContactUs.class);
            intent.putExtra("CompanyName", (String) null);
            intent.putExtra("EMPLOYEEUSERID", (String) null);
            intent.putExtra("EMPLOYEENAME", (String) null);
            intent.putExtra("EMPLOYEEMAILID", (String) null);
            intent.putExtra("UserId", HomeFragment7.userId);
            intent.putExtra("FirstName", HomeFragment7.firstName);
            intent.putExtra("UserEmail", HomeFragment7.userEmail);
            intent.putExtra("LastName", HomeFragment7.lastName);
            intent.putExtra("Logo", (String) null);
            intent.putExtra("AddressId", (String) null);
            intent.putExtra("KEY_COMPANYID", (String) null);
            intent.putExtra("PageName", HomeFragment7.pageName);
            intent.putExtra("AppId", HomeFragment7.appId);
            intent.putExtra("LocationId", restaurantLocationId);
            startActivity(intent);
        } else if (pageContentS.contains(PRODUCTSMARKER) && pageTypeS.equalsIgnoreCase("Html")) {
            Intent intent = new Intent(getActivity(), BusinessProducts.class);
            intent.putExtra("CompanyName", (String) null);
            intent.putExtra("EMPLOYEEUSERID", (String) null);
            intent.putExtra("EMPLOYEENAME", (String) null);
            intent.putExtra("EMPLOYEEMAILID", (String) null);
            intent.putExtra("UserId", HomeFragment7.userId);
            intent.putExtra("FirstName", HomeFragment7.firstName);
            intent.putExtra("LastName", HomeFragment7.lastName);
            intent.putExtra("Logo", (String) null);
            intent.putExtra("AddressId", (String) null);
            intent.putExtra("KEY_COMPANYID", (String) null);
            intent.putExtra("PAGECONTENT", pageContentS);
            intent.putExtra("UserEmail", HomeFragment7.userEmail);
            intent.putExtra("PageName", HomeFragment7.pageName);
            intent.putExtra("AppId", HomeFragment7.appId);
            intent.putExtra("LocationId", restaurantLocationId);
            startActivity(intent);
        } else if (pageContentS.contains(SERVICESMARKER) && pageTypeS.equalsIgnoreCase("Html")) {
            Intent intent = new Intent(getActivity(), CompanyServices.class);
            intent.putExtra("CompanyName", (String) null);
            intent.putExtra("EMPLOYEEUSERID", (String) null);
            intent.putExtra("EMPLOYEENAME", (String) null);
            intent.putExtra("EMPLOYEEMAILID", (String) null);
            intent.putExtra("UserId", HomeFragment7.userId);
            intent.putExtra("FirstName", HomeFragment7.firstName);
            intent.putExtra("UserEmail", HomeFragment7.userEmail);
            intent.putExtra("LastName", HomeFragment7.lastName);
            intent.putExtra("Logo", (String) null);
            intent.putExtra("AddressId", (String) null);
            intent.putExtra("KEY_COMPANYID", (String) null);
            intent.putExtra("PAGECONTENT", pageContentS);
            intent.putExtra("PageName", HomeFragment7.pageName);
            intent.putExtra("AppId", HomeFragment7.appId);
            intent.putExtra("AppName", HomeFragment7.appName);
            intent.putExtra("LocationId", restaurantLocationId);
            startActivity(intent);
        } else if (pageTypeS.equalsIgnoreCase("Events")) {
            // Events, Notifications, Email Club, Text Club, RSSFeed and Get Your Own App each open
            // their own screen with the shared extras, PAGECONTENT and LocationId.
            Intent intent = new Intent(getActivity(), EventActivity.class);
            intent.putExtra("CompanyName", (String) null);
            intent.putExtra("EMPLOYEEUSERID", (String) null);
            intent.putExtra("EMPLOYEENAME", (String) null);
            intent.putExtra("EMPLOYEEMAILID", (String) null);
            intent.putExtra("UserId", HomeFragment7.userId);
            intent.putExtra("FirstName", HomeFragment7.firstName);
            intent.putExtra("UserEmail", HomeFragment7.userEmail);
            intent.putExtra("LastName", HomeFragment7.lastName);
            intent.putExtra("Logo", (String) null);
            intent.putExtra("AddressId", (String) null);
            intent.putExtra("KEY_COMPANYID", (String) null);
            intent.putExtra("PAGECONTENT", pageContentS);
            intent.putExtra("PageName", HomeFragment7.pageName);
            intent.putExtra("AppId", HomeFragment7.appId);
            intent.putExtra("LocationId", restaurantLocationId);
            startActivity(intent);
        } else if (pageTypeS.equalsIgnoreCase("Notifications")) {
            Intent intent = new Intent(getActivity(), NotificationList.class);
            intent.putExtra("CompanyName", (String) null);
            intent.putExtra("EMPLOYEEUSERID", (String) null);
            intent.putExtra("EMPLOYEENAME", (String) null);
            intent.putExtra("EMPLOYEEMAILID", (String) null);
            intent.putExtra("UserId", HomeFragment7.userId);
            intent.putExtra("FirstName", HomeFragment7.firstName);
            intent.putExtra("UserEmail", HomeFragment7.userEmail);
            intent.putExtra("LastName", HomeFragment7.lastName);
            intent.putExtra("Logo", (String) null);
            intent.putExtra("AddressId", (String) null);
            intent.putExtra("KEY_COMPANYID", (String) null);
            intent.putExtra("PAGECONTENT", pageContentS);
            intent.putExtra("PageName", HomeFragment7.pageName);
            intent.putExtra("AppId", HomeFragment7.appId);
            intent.putExtra("LocationId", restaurantLocationId);
            startActivity(intent);
        } else if (pageTypeS.equalsIgnoreCase("Email Club")) {
            Intent intent = new Intent(getActivity(), EmailClub.class);
            intent.putExtra("CompanyName", (String) null);
            intent.putExtra("EMPLOYEEUSERID", (String) null);
            intent.putExtra("EMPLOYEENAME", (String) null);
            intent.putExtra("EMPLOYEEMAILID", (String) null);
            intent.putExtra("UserId", HomeFragment7.userId);
            intent.putExtra("FirstName", HomeFragment7.firstName);
            intent.putExtra("UserEmail", HomeFragment7.userEmail);
            intent.putExtra("LastName", HomeFragment7.lastName);
            intent.putExtra("Logo", (String) null);
            intent.putExtra("AddressId", (String) null);
            intent.putExtra("KEY_COMPANYID", (String) null);
            intent.putExtra("PAGECONTENT", pageContentS);
            intent.putExtra("PageName", HomeFragment7.pageName);
            intent.putExtra("AppId", HomeFragment7.appId);
            intent.putExtra("LocationId", restaurantLocationId);

            startActivity(intent);
        } else if (pageTypeS.equalsIgnoreCase("Text Club")) {
            Intent intent = new Intent(getActivity(), TextClub.class);
            intent.putExtra("CompanyName", (String) null);
            intent.putExtra("EMPLOYEEUSERID", (String) null);
            intent.putExtra("EMPLOYEENAME", (String) null);
            intent.putExtra("EMPLOYEEMAILID", (String) null);
            intent.putExtra("UserId", HomeFragment7.userId);
            intent.putExtra("FirstName", HomeFragment7.firstName);
            intent.putExtra("UserEmail", HomeFragment7.userEmail);
            intent.putExtra("LastName", HomeFragment7.lastName);
            intent.putExtra("Logo", (String) null);
            intent.putExtra("AddressId", (String) null);
            intent.putExtra("KEY_COMPANYID", (String) null);
            intent.putExtra("PAGECONTENT", pageContentS);
            intent.putExtra("PageName", HomeFragment7.pageName);
            intent.putExtra("AppId", HomeFragment7.appId);
            intent.putExtra("LocationId", restaurantLocationId);
            startActivity(intent);
        } else if (pageTypeS.equalsIgnoreCase("RSSFeed")) {
            Intent intent = new Intent(getActivity(), RssActivity.class);
            intent.putExtra("CompanyName", (String) null);
            intent.putExtra("EMPLOYEEUSERID", (String) null);
            intent.putExtra("EMPLOYEENAME", (String) null);
            intent.putExtra("EMPLOYEEMAILID", (String) null);
            intent.putExtra("UserId", HomeFragment7.userId);
            intent.putExtra("FirstName", HomeFragment7.firstName);
            intent.putExtra("LastName", HomeFragment7.lastName);
            intent.putExtra("Logo", (String) null);
            intent.putExtra("AddressId", (String) null);
            intent.putExtra("KEY_COMPANYID", (String) null);
            intent.putExtra("PAGECONTENT", pageContentS);
            intent.putExtra("UserEmail", HomeFragment7.userEmail);
            intent.putExtra("PageName", HomeFragment7.pageName);
            intent.putExtra("AppId", HomeFragment7.appId);
            intent.putExtra("LocationId", restaurantLocationId);
            startActivity(intent);
        } else if (pageTypeS.equalsIgnoreCase("Get Your Own App")) {
            Intent intent = new Intent(getActivity(), GetMyOwnMobileApp.class);
            intent.putExtra("CompanyName", (String) null);
            intent.putExtra("EMPLOYEEUSERID", (String) null);
            intent.putExtra("EMPLOYEENAME", (String) null);
            intent.putExtra("EMPLOYEEMAILID", (String) null);
            intent.putExtra("UserId", HomeFragment7.userId);
            intent.putExtra("FirstName", HomeFragment7.firstName);
            intent.putExtra("LastName", HomeFragment7.lastName);
            intent.putExtra("Logo", (String) null);
            intent.putExtra("AddressId", (String) null);
            intent.putExtra("UserEmail", HomeFragment7.userEmail);
            intent.putExtra("KEY_COMPANYID", (String) null);
            intent.putExtra("PAGECONTENT", pageContentS);
            intent.putExtra("PageName", HomeFragment7.pageName);
            intent.putExtra("AppId", HomeFragment7.appId);
            intent.putExtra("LocationId", restaurantLocationId);
            startActivity(intent);
        } else if (pageTypeS.equalsIgnoreCase("Coupons")
                || pageTypeS.equalsIgnoreCase("Special Offers")) {
            // Coupons and Special Offers share one screen, which learns which of the two it shows
            // through the PageType extra.
            Intent intent = new Intent(getActivity(), CompanyCoupons.class);
            intent.putExtra("CompanyName", (String) null);
            intent.putExtra("EMPLOYEEUSERID", (String) null);
            intent.putExtra("EMPLOYEENAME", (String) null);
            intent.putExtra("EMPLOYEEMAILID", (String) null);
            intent.putExtra("UserId", HomeFragment7.userId);
            intent.putExtra("FirstName", HomeFragment7.firstName);
            intent.putExtra("LastName", HomeFragment7.lastName);
            intent.putExtra("Logo", (String) null);
            intent.putExtra("AddressId", (String) null);
            intent.putExtra("UserEmail", HomeFragment7.userEmail);
            intent.putExtra("KEY_COMPANYID", (String) null);
            intent.putExtra("PAGECONTENT", pageContentS);
            intent.putExtra("PageType", pageTypeS);
            intent.putExtra("PageName", HomeFragment7.pageName);
            intent.putExtra("AppId", HomeFragment7.appId);
            intent.putExtra("AppName", HomeFragment7.appName);
            intent.putExtra("LocationId", restaurantLocationId);
            startActivity(intent);
        } else if (pageTypeS.equalsIgnoreCase("Re-Order")) {
            // Re-Order opens the same My Orders section as the re-order row on the home screen.
            Intent intent_nav = new Intent(getActivity(), CustomApp_Home.class);
            intent_nav.putExtra("KEY_DUMMY", "My Orders");
            startActivity(intent_nav);
        } else if (pageKindS.equalsIgnoreCase("OrderType")) {
            // Entries whose Type is OrderType and whose page type was not matched above all store
            // Pickup and choose the menu screen by MenuTheme. The eight listed names and every
            // other name go through identical steps.
            if (pageTypeS.equalsIgnoreCase("CurbSide")
                    || pageTypeS.equalsIgnoreCase("Inside the Restaurant")
                    || pageTypeS.equalsIgnoreCase("Drive Thru")
                    || pageTypeS.equalsIgnoreCase("Hotel Room")
                    || pageTypeS.equalsIgnoreCase("Theater Seat")
                    || pageTypeS.equalsIgnoreCase("Stadium Seat")
                    || pageTypeS.equalsIgnoreCase("Landmark")
                    || pageTypeS.equalsIgnoreCase("On-Premise Delivery")) {
                SharedPreferences menu_order_type = getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = menu_order_type.edit();
                editor.clear();
                editor.commit();
                editor.putString("OrderType", "Pickup");
                editor.commit();

                SharedPreferences pref = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                String MenuTheme = pref.getString("MenuTheme", "");

                if (MenuTheme.equalsIgnoreCase("Grid") || MenuTheme.equalsIgnoreCase("Lists")) {

                    Intent intent = new Intent(getActivity(), MenuListsActivityOrder.class);
                    intent.putExtra("CompanyName", (String) null);
                    intent.putExtra("EMPLOYEEUSERID", (String) null);
                    intent.putExtra("EMPLOYEENAME", (String) null);
                    intent.putExtra("EMPLOYEEMAILID", (String) null);
                    intent.putExtra("UserId", HomeFragment7.userId);
                    intent.putExtra("FirstName", HomeFragment7.firstName);
                    intent.putExtra("UserEmail", HomeFragment7.userEmail);
                    intent.putExtra("LastName", HomeFragment7.lastName);
                    intent.putExtra("Logo", (String) null);
                    intent.putExtra("AddressId", (String) null);
                    intent.putExtra("KEY_COMPANYID", (String) null);
                    intent.putExtra("PageName", HomeFragment7.pageName);
                    intent.putExtra("AppId", HomeFragment7.appId);
                    intent.putExtra("LocationId", restaurantLocationId);
                    startActivity(intent);
                } else if (MenuTheme.equalsIgnoreCase("GridWithoutListNames")) {
                    Intent intent = new Intent(getActivity(), MenuGridOrderActivity.class);
                    intent.putExtra("CompanyName", (String) null);
                    intent.putExtra("EMPLOYEEUSERID", (String) null);
                    intent.putExtra("EMPLOYEENAME", (String) null);
                    intent.putExtra("EMPLOYEEMAILID", (String) null);
                    intent.putExtra("UserId", HomeFragment7.userId);
                    intent.putExtra("FirstName", HomeFragment7.firstName);
                    intent.putExtra("UserEmail", HomeFragment7.userEmail);
                    intent.putExtra("LastName", HomeFragment7.lastName);
                    intent.putExtra("Logo", (String) null);
                    intent.putExtra("AddressId", (String) null);
                    intent.putExtra("KEY_COMPANYID", (String) null);
                    intent.putExtra("PageName", HomeFragment7.pageName);
                    intent.putExtra("AppId", HomeFragment7.appId);
                    intent.putExtra("LocationId", restaurantLocationId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), FoodOrdering.class);
                    intent.putExtra("CompanyName", (String) null);
                    intent.putExtra("EMPLOYEEUSERID", (String) null);
                    intent.putExtra("EMPLOYEENAME", (String) null);
                    intent.putExtra("EMPLOYEEMAILID", (String) null);
                    intent.putExtra("UserId", HomeFragment7.userId);
                    intent.putExtra("FirstName", HomeFragment7.firstName);
                    intent.putExtra("UserEmail", HomeFragment7.userEmail);
                    intent.putExtra("LastName", HomeFragment7.lastName);
                    intent.putExtra("Logo", (String) null);
                    intent.putExtra("AddressId", (String) null);
                    intent.putExtra("KEY_COMPANYID", (String) null);
                    intent.putExtra("PageName", HomeFragment7.pageName);
                    intent.putExtra("AppId", HomeFragment7.appId);
                    intent.putExtra("LocationId", restaurantLocationId);
                    startActivity(intent);
                }
            } else {
                SharedPreferences menu_order_type = getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = menu_order_type.edit();
                editor.clear();
                editor.commit();
                editor.putString("OrderType", "Pickup");
                editor.commit();
                SharedPreferences pref = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                String MenuTheme = pref.getString("MenuTheme", "");
                if (MenuTheme.equalsIgnoreCase("Grid") || MenuTheme.equalsIgnoreCase("Lists")) {
                    Intent intent = new Intent(getActivity(), MenuListsActivityOrder.class);
                    intent.putExtra("CompanyName", (String) null);
                    intent.putExtra("EMPLOYEEUSERID", (String) null);
                    intent.putExtra("EMPLOYEENAME", (String) null);
                    intent.putExtra("EMPLOYEEMAILID", (String) null);
                    intent.putExtra("UserId", HomeFragment7.userId);
                    intent.putExtra("FirstName", HomeFragment7.firstName);
                    intent.putExtra("UserEmail", HomeFragment7.userEmail);
                    intent.putExtra("LastName", HomeFragment7.lastName);
                    intent.putExtra("Logo", (String) null);
                    intent.putExtra("AddressId", (String) null);
                    intent.putExtra("KEY_COMPANYID", (String) null);
                    intent.putExtra("PageName", HomeFragment7.pageName);
                    intent.putExtra("AppId", HomeFragment7.appId);
                    intent.putExtra("LocationId", restaurantLocationId);
                    startActivity(intent);
                } else if (MenuTheme.equalsIgnoreCase("GridWithoutListNames")) {
                    Intent intent = new Intent(getActivity(), MenuGridOrderActivity.class);
                    intent.putExtra("CompanyName", (String) null);
                    intent.putExtra("EMPLOYEEUSERID", (String) null);
                    intent.putExtra("EMPLOYEENAME", (String) null);
                    intent.putExtra("EMPLOYEEMAILID", (String) null);
                    intent.putExtra("UserId", HomeFragment7.userId);
                    intent.putExtra("FirstName", HomeFragment7.firstName);
                    intent.putExtra("UserEmail", HomeFragment7.userEmail);
                    intent.putExtra("LastName", HomeFragment7.lastName);
                    intent.putExtra("Logo", (String) null);
                    intent.putExtra("AddressId", (String) null);
                    intent.putExtra("KEY_COMPANYID", (String) null);
                    intent.putExtra("PageName", HomeFragment7.pageName);
                    intent.putExtra("AppId", HomeFragment7.appId);
                    intent.putExtra("LocationId", restaurantLocationId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), FoodOrdering.class);
                    intent.putExtra("CompanyName", (String) null);
                    intent.putExtra("EMPLOYEEUSERID", (String) null);
                    intent.putExtra("EMPLOYEENAME", (String) null);
                    intent.putExtra("EMPLOYEEMAILID", (String) null);
                    intent.putExtra("UserId", HomeFragment7.userId);
                    intent.putExtra("FirstName", HomeFragment7.firstName);
                    intent.putExtra("UserEmail", HomeFragment7.userEmail);
                    intent.putExtra("LastName", HomeFragment7.lastName);
                    intent.putExtra("Logo", (String) null);
                    intent.putExtra("AddressId", (String) null);
                    intent.putExtra("KEY_COMPANYID", (String) null);
                    intent.putExtra("PageName", HomeFragment7.pageName);
                    intent.putExtra("AppId", HomeFragment7.appId);
                    intent.putExtra("LocationId", restaurantLocationId);
                    startActivity(intent);
                }
            }
        } else if (pageTypeS.equalsIgnoreCase("Loyalty")) {
            // Loyalty reads POINTS and MUNCHIES from POINTSORMUNCHIES, each defaulting to NO. If
            // both are NO, a notice is shown, and a YES for POINTS wins over MUNCHIES. Any other
            // mix returns without showing anything; for example, POINTS maybe with MUNCHIES NO
            // does nothing.
            SharedPreferences loyalty_Muchies = getActivity().getSharedPreferences("POINTSORMUNCHIES", Context.MODE_PRIVATE);
            String points_preferences = loyalty_Muchies.getString("POINTS", "NO");
            String muchies_preferences = loyalty_Muchies.getString("MUNCHIES", "NO");


            if (points_preferences.equalsIgnoreCase("NO")
                    && muchies_preferences.equalsIgnoreCase("NO")) {
                // The platform AlertDialog creates its views on show(), which is why findViewById
                // and getButton are called only after show() has run.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                alertDialogBuilder.setMessage("Loyalty not activated for this location");
                alertDialogBuilder.setCancelable(false);
                // setCancelable(false) means OK is the only way to close the notice.
                alertDialogBuilder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                AlertDialog alert = alertDialogBuilder.create();
                alert.show();
                TextView text = (TextView) alert.findViewById(android.R.id.message);
                Button buttonNegative = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                Button buttonPositive = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                // Text sizes are dimension values in pixels divided by the display density and
                // truncated to int. setTextSize treats the result as sp, so 32 px at density 2.0
                // gives 16.
                buttonNegative
                        .setTextSize((int) (getActivity().getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getActivity().getResources().getDisplayMetrics().density));
                buttonPositive
                        .setTextSize((int) (getActivity().getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getActivity().getResources().getDisplayMetrics().density));
                text.setTextSize((int) (getActivity().getResources().getDimension(R.dimen.alertdialog_message_text_size) / getActivity().getResources().getDisplayMetrics().density));
                // Uses the same name-to-asset mapping as onCreateView, but into a local fontPath
                // that starts null, so an unknown name leaves the dialog in the default font.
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

                    Typeface tf = fontPath != null ? Typeface.createFromAsset(getActivity().getAssets(), fontPath) : null;
                    buttonNegative.setTypeface(tf);
                    buttonPositive.setTypeface(tf);
                    text.setTypeface(tf);
                }
            } else {
                Intent intent = null;
                if (points_preferences.equalsIgnoreCase("YES")) {
                    intent = new Intent(getActivity(), CustomApp_Home.class);
                    intent.putExtra("KEY_DUMMY", "Points");
                } else if (muchies_preferences.equalsIgnoreCase("YES")) {
                    intent = new Intent(getActivity(), CustomApp_Home.class);
                    intent.putExtra("KEY_DUMMY", "Munchies");
                } else {
                    return;
                }
                startActivity(intent);
            }
        } else if (
                RegexUtils.matches2("^http.*$", pageContentS)
                        || pageTypeS.equalsIgnoreCase("Facebook")
                        || pageTypeS.equalsIgnoreCase("LinkedIn")
                        || pageTypeS.equalsIgnoreCase("Youtube")
                        || pageTypeS.equalsIgnoreCase("Twitter")
                        || pageTypeS.equalsIgnoreCase("Web")
                        || pageTypeS.equalsIgnoreCase("Instagram")) {

            // Link-type pages, and any content that RegexUtils.matches2 accepts for ^http.*$, open
            // SocialNetwork with the content passed as PAGECONTENT. Empty content instead shows an
            // alert whose message includes the page type.
            if (!pageContentS.equalsIgnoreCase("")) {
                Intent intent = new Intent(getActivity(), SocialNetwork.class);
                intent.putExtra("PAGECONTENT", pageContentS);
                intent.putExtra("CompanyName", (String) null);
                intent.putExtra("AppName", appName);
                startActivity(intent);
            } else {

                AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(getActivity());
                // The alert is cancelable, so Back or a tap outside it also closes it.
                alertDialogBuilder2.setCancelable(true);
                alertDialogBuilder2.setMessage("Please Update your "
                        + pageTypeS + " Page URL in Quillbrook website.");
                alertDialogBuilder2.setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
                AlertDialog alertDialog = alertDialogBuilder2.create();
                alertDialog.show();
                TextView messageText = (TextView) alertDialog.findViewById(android.R.id.message);
                Button buttonNegative = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                Button buttonPositive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                buttonNegative
                        .setTextSize((int) (getActivity().getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getActivity().getResources().getDisplayMetrics().density));
                buttonPositive
                        .setTextSize((int) (getActivity().getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getActivity().getResources().getDisplayMetrics().density));
                // Uses the same pixel-to-sp conversion as the loyalty notice above.
                messageText.setTextSize((int) (getActivity().getResources().getDimension(R.dimen.alertdialog_message_text_size) / getActivity().getResources().getDisplayMetrics().density));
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

                    // The local fontPath starts null, so a font name outside the list gives a null
                    // typeface and leaves the default font.
                    Typeface tf = fontPath != null ? Typeface.createFromAsset(getActivity().getAssets(), fontPath) : null;
                    buttonNegative.setTypeface(tf);
                    buttonPositive.setTypeface(tf);
                    messageText.setTypeface(tf);
                }
            }
        } else {

            //Scripts
            boolean scriptsTagged = PatternMatcher.matchesPattern(pageContentS, Pattern.compile("^<.>\\[.*]</.>$"));
            // The two patterns, anchored at both ends, describe a bracketed name such as [Gallery]
            // and one wrapped in a one-character tag such as <p>[Gallery]</p>. Content fitting
            // either opens nothing, and the HUD was already removed at the top. Longer tags such
            // as <div> do not fit the first pattern, so that content goes to DefualtClass.
            boolean scriptFound = PatternMatcher.matchesPattern(pageContentS, Pattern.compile("^\\[.*]$"));

            if (scriptsTagged == true || scriptFound == true) {

            } else {
                // Everything else opens DefualtClass with the page content and, like Reserve
                // Table, the bgColor extra.
                Intent intent = new Intent(getActivity(), DefualtClass.class);

                intent.putExtra("PAGECONTENT", pageContentS);

                intent.putExtra("PageName", HomeFragment7.pageName);
                intent.putExtra("CompanyName", (String) null);
                intent.putExtra("EMPLOYEEUSERID", (String) null);
                intent.putExtra("UserEmail", HomeFragment7.userEmail);
                intent.putExtra("EMPLOYEENAME", (String) null);
                intent.putExtra("EMPLOYEEMAILID", (String) null);
                intent.putExtra("UserId", HomeFragment7.userId);
                intent.putExtra("FirstName", HomeFragment7.firstName);
                intent.putExtra("LastName", HomeFragment7.lastName);
                intent.putExtra("Logo", (String) null);
                intent.putExtra("AddressId", (String) null);
                intent.putExtra("KEY_COMPANYID", (String) null);
                intent.putExtra("AppName", HomeFragment7.appName);
                intent.putExtra("AppId", HomeFragment7.appId);
                intent.putExtra("bgColor", bgColor);
                intent.putExtra("LocationId", restaurantLocationId);
                startActivity(intent);

            }
        }
    }

    /**
     * Returns true when PackageManager knows the package. getPackageInfo throws
     * NameNotFoundException for an unknown name, and that case maps to false. GET_ACTIVITIES only
     * adds detail to the returned info, which is not used.
     */
    public final boolean isPackageInstalled(String packagename) {
        PackageManager pm = getActivity().getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }
}
