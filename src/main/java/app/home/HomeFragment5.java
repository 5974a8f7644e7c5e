/*
 * Drives a home screen fragment that shows a logo and an order button, styles the buttons from
 * stored settings, and turns a chosen page entry into the activity that displays it. A page is
 * found by type and name in a JSON list held in shared preferences. openPage copies that entry's
 * fields into static state and sends server requests whose replies come back through apiListener,
 * routed by a service tag. Each reply handler stores settings in shared preferences and starts the
 * next request, and the chain ends in startPageActivity, which picks the screen by page type,
 * saved menu theme and build resource. A Directions page instead asks for fine location, checks
 * location settings and, through AddressHandler, opens a route in the maps app.
 */
package app.home;

import app.alerts.ToastHelper;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.mapui.LoadingDialog;
import app.drawable.AppUtils;
import com.google.gson.Gson;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import app.menu.AppSettings;
import app.menu.AnimationHelper;
import app.menu.ButtonStyler2;
import app.menu.LatitudeChecker;
import app.menu.LocationRequestUtils;
import app.menu.LongitudeChecker;
import app.menu.PatternMatcher;
import app.menu.RegexUtils;
import app.menu.ButtonBackgroundHelper;
import app.menu2.ButtonStyler;
import network.GeneralSettingsRequest;
import network.ResponseListener;
import network.ServiceRequest;
import com.google.gson.reflect.TypeToken;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.bumptech.glide.Glide;

/**
 * Most fields are static, so values loaded by one instance stay visible to later instances and to
 * any class that reads them. The reply handlers depend on the page fields written by openPage
 * still holding the chosen page when a reply arrives.
 */
public class HomeFragment5 extends Fragment
{

    /**
     * Both values come from the CURRENT and CURRENT_ID arguments in onCreate. The literal CURRENT
     * in currentPage means stay on the home screen. Any other value is opened at once as a page
     * type when shouldNavigate is true, with currentPageId matched against the entry's PageName.
     */
    public static String currentPage, currentPageId;
    /**
     * Overwritten by handleMenuColors from MobileItemTheme and saved as MenuTheme.
     * startPageActivity reads the saved preference through a local of the same name, not this
     * field, when it picks a menu or ordering screen.
     */
    public static String menuTheme = "";

    /**
     * Markers searched for inside an Html page's content. startPageActivity sends Html pages
     * containing the products marker to BusinessProducts and those containing the services marker
     * to CompanyServices.
     */
    public static String companyProductsTag = "[CompanyProducts]";
    public static String companyServicesTag = "[CompanyServices]";
    /**
     * Static gate for the automatic navigation in onCreateView. While it is false, a page passed
     * in the arguments is not opened, though the order buttons are still set up and labelled.
     */
    public static boolean shouldNavigate = true;
    /**
     * Shared page and style state. The style strings come from the Homesettings preferences in
     * onCreate and default to empty strings. pageType, pageName, pageId, pageContent and orderType
     * are rewritten by every openPage scan. orderPageType and orderPageName are filled by
     * loadOrderPages for the two order buttons. The four user fields are null unless a user is
     * signed in.
     */
    public static String fontStyle, buttonFontStyle, fontAssetPath, appId, tabColor, buttonTextColor, pageContent, bgColor, pageType, pageName, pageId, buttonShadowColor, buttonOpacity, userId, firstName, lastName, userEmail, buttonHighlightColor, locationId, storedLocationId, appName, themeStyle, orderType, orderPageType, orderPageName;
    /**
     * Built in onCreateView from fontAssetPath, or null when no path is known, which makes
     * setTypeface fall back to the default face.
     */
    public static Typeface buttonTypeface;

    /**
     * Page entries parsed from the LISTICONS preference by loadOrderPages. Each map carries keys
     * such as PageType, PageName, PageId, PageContent and Type. The field is replaced, not filled,
     * so it becomes null if the preference holds no JSON.
     */
    public static ArrayList<HashMap<String, String>> listIcons = new ArrayList<>();

    /**
     * Menu styling taken from the last entry of the MenuBrandingList reply in handleMenuColors. A
     * key that is absent or JSON null becomes an empty string. fullAddress is the start address
     * that AddressHandler builds from a message bundle.
     */
    public static String evenRowColor, evenRowTextColor, oddRowColor, oddRowTextColor, sectionBarColor, sectionBarTextColor, optionBgColor, optionTextColor, menuButtonTextColor, menuButtonBgColor, itemPriceColor, itemPriceFont, itemDivideColor, fullAddress;

    /**
     * orderNowButton sits inside the tile layout and footerButton is the bottom variant. Both open
     * the last Order page found by loadOrderPages. Both are disabled on tap and stay disabled
     * until startPageActivity runs or the offline dialog's back key enables them again.
     */
    public Button orderNowButton, footerButton;

    /**
     * Destination of the route. handleRestaurantAddress writes it as Line1, City, State and Zip
     * joined by commas. It stays null until a non-empty address list arrives.
     */
    public String restaurantAddress;

    /**
     * Read by refreshLocationIfStale, which starts an address lookup only when this is non-null
     * and has a usable coordinate.
     */
    public Location lastLocation;

    /**
     * Location objects created in onCreateView. requestLocationPermission, onPause and onResume
     * use them, so they assume the view has been built first.
     */
    public FusedLocationProviderClient locationClient;
    public SettingsClient settingsClient;
    public LocationCallback locationCallback;
    /**
     * Boxed flag meaning fine location was granted and updates may be running. onResume and
     * onPause only touch the location client while it is true. AddressHandler, and a cancelled
     * result for request code 100, set it back to false.
     */
    public Boolean locationPermissionGranted;
    public LocationRequest locationRequest;
    public LocationSettingsRequest locationSettingsRequest;

    /**
     * One listener serves every request this fragment sends. The ServiceTag, not the URL, decides
     * which handler runs. Each tag passed to a request must therefore match a string tested in
     * onResponse, and an unknown tag is ignored.
     */
    public ResponseListener apiListener = new ResponseListener()
    {
        @Override
        public void onError()
        {
            // A failed request hides the progress HUD and nothing more. startPageActivity is not
            // reached on this path, so buttons disabled by a tap are not enabled again here.
            AppController.dismissProgressHud();
        }

        @Override
        public void onResponse(JSONObject obj, String ServiceTag)
        {
            // The handlers catch their own JSONException. Any other exception they throw is
            // printed and dropped here, such as a null activity after detach or a bad number. A
            // reply that fails partway leaves earlier preference writes in place, and the chain
            // stops.
            try
            {
                if (ServiceTag.equalsIgnoreCase("GetMenuColorsByAppId"))
                {
                    // The GetMenuBrandingFeatures request in openPage is sent with this tag. Its
                    // handler stores menu colours and then asks for page settings.
                    handleMenuColors(obj);
                }
                else if (ServiceTag.equalsIgnoreCase("GetPageSettingsByPageType"))
                {
                    // Last reply of every chain: handlePageSettings stores page styles and
                    // launches the page.
                    handlePageSettings(obj);
                }
                else if (ServiceTag.equalsIgnoreCase("RestaurantLocationAddressByLocationId"))
                {
                    // Sent only for Directions pages. Its handler stores the destination address
                    // and then asks for page settings, like the other chains.
                    handleRestaurantAddress(obj);
                }
                else if (ServiceTag.equalsIgnoreCase("GetAdvancedPickupSettingsByLocationId"))
                {
                    // Sent alongside the colours request for menu and order pages. Its handler
                    // stores the chosen order type and starts nothing further, so the launch
                    // depends only on the colours reply.
                    handleAdvancedPickupSettings(obj);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    };

    /**
     * Copies stored settings and the signed-in user into the static fields before any view exists.
     * onCreateView and the reply handlers read them later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (getArguments() != null)
        {
            Object mParam1 = getArguments().getString("param1");
            Object mParam2 = getArguments().getString("param2");
        }

        // These reads sit outside the null check above, so the fragment must be created with
        // arguments. CURRENT must be present, because onCreateView calls equalsIgnoreCase on
        // currentPage and would fail on null.
        currentPage = getArguments().getString("CURRENT");
        currentPageId = getArguments().getString("CURRENT_ID");

        // Every style value defaults to an empty string, which later code treats as not set. For
        // example, an empty tabColor skips all button styling in onCreateView.
        SharedPreferences Homepref = getActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        String headerFontStyle = Homepref.getString("HeaderFontStyle", "");
        buttonFontStyle = Homepref.getString("ButtonFontStyle", "");
        fontStyle = Homepref.getString("FontStyle", "");
        tabColor = Homepref.getString("TabColor", "");
        buttonTextColor = Homepref.getString("ButtonTextColor", "");
        String buttonBgimage = Homepref.getString("BgImage", "");
        String headerTextColor = Homepref.getString("HeaderTextColor", "");
        String foreColor = Homepref.getString("ForeColor", "");
        bgColor = Homepref.getString("bgColor", "");
        String checkTables = Homepref.getString("CheckTables", "");
        String iconsEnable = Homepref.getString("IconsEnable", "");
        String companyId = Homepref.getString("CompanyId", "");
        appId = Homepref.getString("AppId", "");
        buttonShadowColor = Homepref.getString("ButtonShadowColor", "");
        buttonOpacity = Homepref.getString("ButtonOpacity", "");
        buttonHighlightColor = Homepref.getString("ButtonHighlightColor", "");
        appName = Homepref.getString("AppName", "");
        themeStyle = Homepref.getString("ThemeStyle", "");
        String headerTitle = Homepref.getString("Title", "");
        String bgImageOpacity = Homepref.getString("BGImageOpacity", "");

        SharedPreferences signPref = getActivity().getSharedPreferences("Signindetails", Context.MODE_PRIVATE);
        // Only the value Usertrue, compared without case, loads the signed-in user's id, names and
        // email. Emptrue and every other value, including the empty default, clear all four to
        // null. Those nulls are then passed as intent extras by startPageActivity.
        String signValue = signPref.getString("signinval", "");
        if (signValue.equalsIgnoreCase("Emptrue"))
        {
            userId = null;
            firstName = null;
            lastName = null;
            userEmail = null;
        }
        else if (signValue.equalsIgnoreCase("Usertrue"))
        {
            SharedPreferences signinUserdetails = getActivity().getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE);
            userId = signinUserdetails.getString("UserId", "");
            firstName = signinUserdetails.getString("FirstName", "");
            lastName = signinUserdetails.getString("LastName", "");
            userEmail = signinUserdetails.getString("UserEmail", "");
        }
        else
        {
            userId = null;
            firstName = null;
            lastName = null;
            userEmail = null;
        }
        // Both fields read the same locationid key. locationId goes into the server requests, and
        // storedLocationId into the LocationId extra of launched activities.
        SharedPreferences pref = getActivity().getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
        storedLocationId = pref.getString("locationid", "");
        locationId = pref.getString("locationid", "");
    }

    /**
     * Builds the layout, title, logo and location objects, styles the buttons, wires the touch and
     * click handlers, and may open a page straight away. loadOrderPages runs before any automatic
     * navigation, so the button labels and order fields are set whether or not a page is opened.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = ViewInflater.inflate(inflater, R.layout.template18, container, false);

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String locationname = sp.getString("LOCATIONNAME", "");
        // The title lives in the host activity's toolbar, so the activity layout must contain a
        // toolbar holding a Title text view. HeaderTitle wins when it is non-empty. Otherwise the
        // LOCATIONNAME value from the default preferences is shown, which may itself be empty.
        Toolbar mActionBarToolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView Title = (TextView) mActionBarToolbar.findViewById(R.id.Title);
        SharedPreferences headerPref = getActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        String headerTitle = headerPref.getString("HeaderTitle", "");
        if (!TextUtils.isEmpty(headerTitle))
        {
            Title.setText(headerTitle);
        }
        else
        {
            Title.setText(locationname);
        }

        orderNowButton = (Button) rootView.findViewById(R.id.OrderNow);
        footerButton = (Button) rootView.findViewById(R.id.NeshCoffeeButton);
        LinearLayout tileviewlayout = (LinearLayout) rootView.findViewById(R.id.TileviewwithLogoandOrderNowbuttonlayout);
        // Only these two theme names change visibility. The first shows the tile layout and hides
        // the footer button; the second does the reverse. Any other themeStyle leaves both as the
        // layout declares them.
        if (themeStyle.equalsIgnoreCase("TileviewwithLogoandOrderNowbutton"))
        {
            tileviewlayout.setVisibility(View.VISIBLE);
            footerButton.setVisibility(View.GONE);
        }
        else if (themeStyle.equalsIgnoreCase("TileviewwithLogoandOrderNowbuttonBottom"))
        {
            tileviewlayout.setVisibility(View.GONE);
            footerButton.setVisibility(View.VISIBLE);
        }

        ImageView logoImage = (ImageView) rootView.findViewById(R.id.Applogo);
        SharedPreferences AppIconPref = getActivity().getSharedPreferences("MyTheme1", Context.MODE_PRIVATE);
        String appicon = AppIconPref.getString("AppIcon", "");
        // Disk caching is off and the memory cache is skipped. The icon URL is therefore fetched
        // again each time the view is created, and a changed icon shows at once.
        Glide.with(getActivity()).load(appicon).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(logoImage);

        locationClient = new FusedLocationProviderClient(getActivity());
        settingsClient = new SettingsClient(getActivity());
        // requestLocationUpdates in onResume and removeLocationUpdates both use this same callback
        // instance. Removal only stops updates registered with the identical object.
        locationCallback = new LocationUpdateCallback3(this);
        // Reset each time the view is built. Only the permission grant in
        // requestLocationPermission sets it true again.
        locationPermissionGranted = false;
        locationRequest = new LocationRequest();
        // Intervals are in milliseconds: about one fix every 10 s, while fixes from other sources
        // may arrive as often as every 5 s.
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        ArrayList<LocationRequest> requests = LocationRequestUtils.setPriority(locationRequest, LocationRequest.PRIORITY_HIGH_ACCURACY);
        if (locationRequest != null)
        {
            requests.add(locationRequest);
        }
        // The settings request bundles the list returned by setPriority together with this
        // request. requestLocationPermission checks it against the device settings once permission
        // is granted.
        locationSettingsRequest = new LocationSettingsRequest(requests, false, false, null);

        //-------STYLE START----------------
        if (!tabColor.equalsIgnoreCase(""))
        {
            if (!buttonTextColor.equalsIgnoreCase(""))
            {
                orderNowButton.setTextColor(Color.parseColor(buttonTextColor));
            }
            // The value 8 passed here is passed again in the touch handler, so the style restored
            // on release matches the initial one.
            ButtonStyler.applyStyle(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, orderNowButton);

            if (!buttonTextColor.equalsIgnoreCase(""))
            {
                footerButton.setTextColor(Color.parseColor(buttonTextColor));
            }
            ButtonStyler2.styleButton(buttonOpacity, tabColor, buttonShadowColor, footerButton);

            // Only an empty opacity is skipped. A value such as "0.7" is parsed and passed as both
            // start and end to fadeButton for each button.
            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase(""))
            {
                AnimationHelper.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, orderNowButton);
                AnimationHelper.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, footerButton);
            }
        }
        // Returning false leaves the event unconsumed, so the button's own press handling and the
        // click listener set further down still run after the colour change.
        orderNowButton.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    // On press the background switches to the highlight colour. Text colour and
                    // alpha are left for the release branches to restore.
                    ButtonBackgroundHelper.applyButtonBackground(buttonOpacity, getActivity(), tabColor, buttonHighlightColor, 8, orderNowButton);
                }
                else if (event.getAction() == MotionEvent.ACTION_CANCEL)
                {
                    if (!buttonTextColor.equalsIgnoreCase(""))
                    {
                        orderNowButton.setTextColor(Color.parseColor(buttonTextColor));
                    }
                    ButtonStyler.applyStyle(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, orderNowButton);
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase(""))
                    {
                        float alpha = Float.parseFloat(buttonOpacity);
                        AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
                        // The start and end alpha are equal, so nothing visibly animates, and
                        // fillAfter keeps that alpha after the animation ends; without it the
                        // button would return to full opacity. With buttonOpacity "0.7", the
                        // button stays at 70% alpha.
                        alphaAnimation.setFillAfter(true);
                        orderNowButton.startAnimation(alphaAnimation);
                    }
                }
                else if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    if (!buttonTextColor.equalsIgnoreCase(""))
                    {
                        orderNowButton.setTextColor(Color.parseColor(buttonTextColor));
                    }
                    ButtonStyler.applyStyle(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, orderNowButton);
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase(""))
                    {
                        float alpha = Float.parseFloat(buttonOpacity);
                        AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
                        alphaAnimation.setFillAfter(true);
                        orderNowButton.startAnimation(alphaAnimation);
                    }
                }
                return false;
            }
        });

        // Mirrors the order button's handler. The pressed background here is built by AppUtils
        // from the tab and highlight colours, and the release branches restyle with ButtonStyler2
        // instead of ButtonStyler.
        footerButton.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    // parsed but the value is not used
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase(""))
                    {
                        Float.parseFloat(buttonOpacity);
                    }
                    footerButton.setBackground(AppUtils.buildSimpleBackground(tabColor, buttonHighlightColor));
                }
                else if (event.getAction() == MotionEvent.ACTION_CANCEL)
                {
                    if (!buttonTextColor.equalsIgnoreCase(""))
                    {
                        footerButton.setTextColor(Color.parseColor(buttonTextColor));
                    }
                    ButtonStyler2.styleButton(buttonOpacity, tabColor, buttonShadowColor, footerButton);
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase(""))
                    {
                        AnimationHelper.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, orderNowButton);
                        float alpha = Float.parseFloat(buttonOpacity);
                        AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
                        alphaAnimation.setFillAfter(true);
                        footerButton.startAnimation(alphaAnimation);
                    }
                }
                else if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    if (!buttonTextColor.equalsIgnoreCase(""))
                    {
                        footerButton.setTextColor(Color.parseColor(buttonTextColor));
                    }
                    ButtonStyler2.styleButton(buttonOpacity, tabColor, buttonShadowColor, footerButton);
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase(""))
                    {
                        AnimationHelper.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, orderNowButton);
                        float alpha = Float.parseFloat(buttonOpacity);
                        AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
                        alphaAnimation.setFillAfter(true);
                        footerButton.startAnimation(alphaAnimation);
                    }
                }
                return false;
            }
        });

        // ButtonBold and buttonFontStyle combine as follows. A font name with bold true gives the
        // bold weight of that face. No font name with bold true bolds the default face. No font
        // name without bold leaves the typeface alone.
        SharedPreferences pref1 = getActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        String buttonBold = pref1.getString("ButtonBold", "");
        if (!buttonFontStyle.equalsIgnoreCase(""))
        {
            // Eight names, compared without case, map to files under the fonts asset folder.
            // fontAssetPath is static and is not cleared first. An unlisted name keeps whatever
            // path an earlier pass stored, or null on the first pass, which gives the default
            // face.
            if (buttonFontStyle.equalsIgnoreCase("Arial"))
                fontAssetPath = "fonts/arial.ttf";
            else if (buttonFontStyle.equalsIgnoreCase("Courier New"))
                fontAssetPath = "fonts/courier new.ttf";
            else if (buttonFontStyle.equalsIgnoreCase("Georgia"))
                fontAssetPath = "fonts/georgia regular.ttf";
            else if (buttonFontStyle.equalsIgnoreCase("Times New Roman"))
                fontAssetPath = "fonts/times new roman regular.ttf";
            else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS"))
                fontAssetPath = "fonts/Trebuchet MS.ttf";
            else if (buttonFontStyle.equalsIgnoreCase("Verdana"))
                fontAssetPath = "fonts/verdana regular.ttf";
            else if (buttonFontStyle.equalsIgnoreCase("Cambria"))
                fontAssetPath = "fonts/cambria.ttf";
            else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book"))
                fontAssetPath = "fonts/franklin gothic book.ttf";

            buttonTypeface = fontAssetPath != null ? Typeface.createFromAsset(getActivity().getAssets(), fontAssetPath) : null;
            if (!buttonBold.equalsIgnoreCase("") && buttonBold.equalsIgnoreCase("true"))
            {
                orderNowButton.setTypeface(buttonTypeface, Typeface.BOLD);
                footerButton.setTypeface(buttonTypeface, Typeface.BOLD);
            }
            else
            {
                orderNowButton.setTypeface(buttonTypeface);
                footerButton.setTypeface(buttonTypeface);
            }
        }
        else
        {
            if (!buttonBold.equalsIgnoreCase("") && buttonBold.equalsIgnoreCase("true"))
            {
                orderNowButton.setTypeface(null, Typeface.BOLD);
                footerButton.setTypeface(null, Typeface.BOLD);
            }
        }

        // Text colour is set after the typeface, and it is set on both buttons even when the style
        // block above already did so. It therefore also applies when tabColor is empty.
        if (!buttonTextColor.equalsIgnoreCase(""))
        {
            orderNowButton.setTextColor(Color.parseColor(buttonTextColor));
            footerButton.setTextColor(Color.parseColor(buttonTextColor));
        }
        //-------STYLE END-------------

        boolean pageValue = currentPage.equalsIgnoreCase("CURRENT") ? true : false;
        // A currentPage of CURRENT, compared without case, keeps the user on this screen. Any
        // other value is opened through the navigation menu list. currentPage is matched as the
        // page type and currentPageId as the page name.
        loadOrderPages();
        if (!pageValue)
        {
            if (shouldNavigate)
            {
                openPage(currentPage, currentPageId, "Navigation");
            }
        }

        footerButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // The button is disabled right away to block repeat taps. It is re-enabled by
                // pressing back on the offline dialog or once the chosen page is opened.
                footerButton.setEnabled(false);
                // Internet_Service.isConnected is a static flag read at the moment of the tap.
                // Passing "Home" makes openPage search the LISTICONS list, the same list
                // loadOrderPages took the order page from.
                if (Internet_Service.isConnected)
                {
                    AppSettings.instance();
                    openPage(orderPageType, orderPageName, "Home");
                }
                else
                {
                    // Offline, a shared loading dialog is shown with the current style values.
                    // setOnClickListener and setOnKeyListener below replace any listener already
                    // on those static objects, so only the latest tapped button is tied to them.
                    LoadingDialog.show(getActivity(), fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener()
                    {
                        public void onClick(View v)
                        {
                            // Retry does nothing while still offline, and the dialog stays open.
                            // Once connected it cancels the dialog and opens the order page. The
                            // button is enabled again only when startPageActivity runs.
                            if (Internet_Service.isConnected)
                            {
                                LoadingDialog.dialog.cancel();
                                AppSettings.instance();
                                openPage(orderPageType, orderPageName, "Home");
                            }
                        }
                    });
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener()
                    {
                        // Returning true for every key consumes all key events on the dialog. Only
                        // the back key re-enables the footer button and dismisses the dialog.
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
                        {
                            if (keyCode == KeyEvent.KEYCODE_BACK)
                            {
                                footerButton.setEnabled(true);
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }
        });
        // Same flow as the footer button's click handler, but it disables, and on back re-enables,
        // the order-now button.
        orderNowButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                orderNowButton.setEnabled(false);
                if (Internet_Service.isConnected)
                {
                    AppSettings.instance();
                    openPage(orderPageType, orderPageName, "Home");
                }
                else
                {
                    LoadingDialog.show(getActivity(), fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener()
                    {
                        public void onClick(View v)
                        {
                            if (Internet_Service.isConnected)
                            {
                                LoadingDialog.dialog.cancel();
                                AppSettings.instance();
                                openPage(orderPageType, orderPageName, "Home");
                            }
                        }
                    });
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener()
                        {
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
                            {
                                if (keyCode == KeyEvent.KEYCODE_BACK)
                                {
                                    orderNowButton.setEnabled(true);
                                    LoadingDialog.dialog.dismiss();
                                }
                                return true;
                            }
                        });
                }
            }
        });
        return rootView;
    }

    /**
     * Finds the entry whose PageType and PageName equal the given values exactly, with case. It
     * copies that entry into the static page state and sends the first request of the chain that
     * ends in startPageActivity. Screen "Navigation" reads the LISTICONSNAVIGATIONMENU list, and
     * any other value reads LISTICONS. The chosen key must hold a JSON array of string maps.
     */
    public void openPage(String selectedPageType, String selectedPageName, String Screen)
    {
        // The HUD is dismissed in startPageActivity, when no entry matches, or when a request
        // fails.
        AppController.showProgressHud(getActivity());

        ArrayList<HashMap<String, String>> listIconsList = new ArrayList<>();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic type ArrayList<HashMap<String,
        // String>> at run time, so Gson builds HashMap elements holding strings rather than its
        // own map type.
        Type type = new TypeToken<ArrayList<HashMap<String, String>>>()
        {
        }.getType();
        String jsonText = prefs.getString(!Screen.equalsIgnoreCase("Navigation") ? "LISTICONS" : "LISTICONSNAVIGATIONMENU", null);
        listIconsList = gson.fromJson(jsonText, type);

        boolean isNavigate = false;
        // Every pass writes pageId, pageName, pageType and orderType, even for entries that do not
        // match. When nothing matches, they hold the last entry's values, and pageContent keeps
        // whatever it held before. The first match stops the scan: a request for ("Order", "Order
        // Now") against entries Menu/Menu and Order/Order Now copies the second entry.
        for (int i = 0; i < listIconsList.size(); i++)
        {
            pageId = listIconsList.get(i).get("PageId");
            pageName = listIconsList.get(i).get("PageName");
            pageType = listIconsList.get(i).get("PageType");
            orderType = listIconsList.get(i).get("Type");

            if (pageType.equals(selectedPageType) && pageName.equals(selectedPageName))
            {
                pageContent = listIconsList.get(i).get("PageContent");
                pageId = listIconsList.get(i).get("PageId");
                pageName = listIconsList.get(i).get("PageName");
                pageType = listIconsList.get(i).get("PageType");
                orderType = listIconsList.get(i).get("Type");
                isNavigate = true;
                break;
            }
        }

        // With no matching entry nothing is requested, and the progress HUD shown above is
        // dismissed again.
        if (isNavigate == true)
        {
            // Menu and order pages, or any entry whose Type is OrderType, send two independent
            // requests. The pickup settings reply only stores the order type, while the menu
            // colours reply continues to page settings and the launch. Order Pickup is matched
            // without case here, as is Order PickUp in handleAdvancedPickupSettings, so both see
            // the same page type.
            if (pageType.equalsIgnoreCase("Menu") || pageType.equalsIgnoreCase("Order") || pageType.equalsIgnoreCase("Order Pickup") || pageType.equalsIgnoreCase("Order Delivery") || orderType.equalsIgnoreCase("OrderType"))
            {
                try
                {
                    JSONObject json = new JSONObject();
                    // locationId comes from the RestaurantName&Icon preferences read in onCreate.
                    // It is sent even when empty.
                    json.put("LocationId", locationId);
                    json.put("Action", "GetAllOrderTypes");

                    ServiceRequest jsObjRequest = new ServiceRequest();
                    // The last argument is the reply tag, which apiListener routes to
                    // handleAdvancedPickupSettings.
                    jsObjRequest.request(apiListener, json, "RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY", "GetAdvancedPickupSettingsByLocationId");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                try
                {
                    // The query string is built by plain concatenation, so appId and locationId
                    // are sent unencoded. The tag sent with it, GetMenuColorsByAppId, differs from
                    // the endpoint name, and apiListener dispatches on the tag.
                    String Url = "RestaurantAppService.svc/Json/GetMenuBrandingFeatures?APIKEY=YOUR_API_KEY" + "&AppId=" + appId + "&LocationId=" + locationId + "&Platforms=CustomApp&ActionType=munchem";

                    GeneralSettingsRequest jsObjRequest = new GeneralSettingsRequest();
                    jsObjRequest.request(apiListener, Url, "GetMenuColorsByAppId");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
            else if (pageType.equalsIgnoreCase("Directions"))
            {
                try
                {
                    JSONObject jsonobj = new JSONObject();
                    jsonobj.put("LocationId", locationId);

                    ServiceRequest jsObjRequest = new ServiceRequest();
                    jsObjRequest.request(apiListener, jsonobj, "RestaurantAppService.svc/json/RestaurantLocationAddressByLocationId?APIKEY=YOUR_API_KEY", "RestaurantLocationAddressByLocationId");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else
            {
                // Every other page type goes straight to the page settings request, and its reply
                // launches the page.
                requestPageSettings();
            }
        }
        else
        {
            AppController.dismissProgressHud();
        }

    }

    /**
     * Reloads listIcons from LISTICONS and chooses the page that both order buttons open. The last
     * entry whose PageType is Order, compared without case, wins. With entries named Order A and
     * Order B, both buttons read Order B. Any failure, such as a missing preference, is printed
     * and leaves the buttons as they were.
     */
    public void loadOrderPages()
    {
        try
        {
            listIcons.clear();
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<HashMap<String, String>>>()
            {
            }.getType();
            String jsonText = prefs.getString("LISTICONS", null);
            listIcons = gson.fromJson(jsonText, type);

            List<String> strings = new ArrayList<>();
            List<String> logos = new ArrayList<>();
            // "No" marks that nothing was found. A real Order page named No, compared without
            // case, is treated the same way and hides both buttons.
            String orderlistName = "No";
            for (int i = 0; i < listIcons.size(); i++)
            {
                String pagetype = listIcons.get(i).get("PageType");
                if (pagetype.equalsIgnoreCase("Order"))
                {
                    orderlistName = listIcons.get(i).get("PageName");
                    orderPageType = listIcons.get(i).get("PageType");
                    orderType = listIcons.get(i).get("Type");
                    orderPageName = orderlistName;
                }
            }

            // Without an Order page both buttons are hidden. With one, only orderNowButton is made
            // visible. footerButton keeps the visibility chosen from themeStyle and only gets the
            // label.
            if (orderlistName.equalsIgnoreCase("No"))
            {
                orderNowButton.setVisibility(View.GONE);
                footerButton.setVisibility(View.GONE);
            }
            else
            {
                orderNowButton.setVisibility(View.VISIBLE);
                orderNowButton.setText(orderPageName);
                footerButton.setText(orderPageName);
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Rewrites the MenuColorssettings1 preferences from the MenuBrandingList reply and then asks
     * for page settings. The store is cleared and committed first. A reply with no entries
     * therefore leaves only Length set to 0 and no MenuTheme key, and startPageActivity then reads
     * an empty theme and opens the default screens.
     */
    public void handleMenuColors(JSONObject response)
    {
        try
        {
            SharedPreferences pref = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            SharedPreferences.Editor colorsEditor = pref.edit();
            colorsEditor.clear();
            colorsEditor.commit();
            // A reply without MenuBrandingList throws JSONException, which is caught below. The
            // store stays cleared and no page settings are requested. startPageActivity is not
            // reached, so the progress HUD is not dismissed on this path.
            JSONArray jsonArray = response.getJSONArray("MenuBrandingList");
            if (jsonArray.length() != 0)
            {
                String len = String.valueOf(jsonArray.length());
                colorsEditor.putInt("Length", jsonArray.length());
                colorsEditor.commit();

                // Each entry overwrites the same static fields, so only the last entry's colours
                // are saved. With two entries whose EvenRowColor values are A and B, B is stored.
                // Values are trimmed, and an absent or JSON-null key becomes an empty string.
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject jsonobject = jsonArray.getJSONObject(i);
                    if (!jsonobject.isNull("EvenRowColor")
                            && !TextUtils.isEmpty("EvenRowColor"))
                    {
                        evenRowColor = jsonobject.getString("EvenRowColor").trim();
                    }
                    else
                    {
                        evenRowColor = "";
                    }
                    if (!jsonobject.isNull("EvenRowTextColor")
                            && !TextUtils.isEmpty("EvenRowTextColor"))
                    {
                        evenRowTextColor = jsonobject.getString("EvenRowTextColor").trim();
                    }
                    else
                    {
                        evenRowTextColor = "";
                    }
                    if (!jsonobject.isNull("OddRowColor")
                            && !TextUtils.isEmpty("OddRowColor"))
                    {
                        oddRowColor = jsonobject.getString("OddRowColor").trim();
                    }
                    else
                    {
                        oddRowColor = "";
                    }
                    if (!jsonobject.isNull("OddRowTextColor")
                            && !TextUtils.isEmpty("OddRowTextColor"))
                    {
                        oddRowTextColor = jsonobject.getString("OddRowTextColor").trim();
                    }
                    else
                    {
                        oddRowTextColor = "";
                    }

                    if (!jsonobject.isNull("SectionBarColor")
                            && !TextUtils.isEmpty("SectionBarColor"))
                    {
                        sectionBarColor = jsonobject.getString("SectionBarColor").trim();
                    }
                    else
                    {
                        sectionBarColor = "";
                    }

                    if (!jsonobject.isNull("SectionBarTextColor")
                            && !TextUtils.isEmpty("SectionBarTextColor"))
                    {
                        sectionBarTextColor = jsonobject.getString("SectionBarTextColor").trim();
                    }
                    else
                    {
                        sectionBarTextColor = "";
                    }

                    if (!jsonobject.isNull("MobileItemTheme")
                            && !TextUtils.isEmpty("MobileItemTheme"))
                    {
                        menuTheme = jsonobject.getString("MobileItemTheme").trim();
                    }
                    else
                    {
                        menuTheme = "";
                    }

                    if (!jsonobject.isNull("OptionBgColor")
                            && !TextUtils.isEmpty("OptionBgColor"))
                    {
                        optionBgColor = jsonobject.getString("OptionBgColor").trim();
                    }
                    else
                    {
                        optionBgColor = "";
                    }

                    if (!jsonobject.isNull("OptionTextColor")
                            && !TextUtils.isEmpty("OptionTextColor"))
                    {
                        optionTextColor = jsonobject.getString("OptionTextColor").trim();
                    }
                    else
                    {
                        optionTextColor = "";
                    }

                    if (!jsonobject.isNull("ButtonBgColor")
                            && !TextUtils.isEmpty("ButtonBgColor"))
                    {
                        menuButtonBgColor = jsonobject.getString("ButtonBgColor").trim();
                    }
                    else
                    {
                        menuButtonBgColor = "";
                    }

                    if (!jsonobject.isNull("ButtonTextColor")
                            && !TextUtils.isEmpty("ButtonTextColor"))
                    {
                        menuButtonTextColor = jsonobject.getString("ButtonTextColor").trim();
                    }
                    else
                    {
                        menuButtonTextColor = "";
                    }

                    if (!jsonobject.isNull("ItemPriceColor")
                            && !TextUtils.isEmpty("ItemPriceColor"))
                    {
                        itemPriceColor = jsonobject.getString("ItemPriceColor").trim();
                    }
                    else
                    {
                        itemPriceColor = "";
                    }

                    if (!jsonobject.isNull("ItemPriceFont")
                            && !TextUtils.isEmpty("ItemPriceFont"))
                    {
                        itemPriceFont = jsonobject.getString("ItemPriceFont").trim();
                    }
                    else
                    {
                        itemPriceFont = "";
                    }

                    if (!jsonobject.isNull("ItemDivideColor")
                            && !TextUtils.isEmpty("ItemDivideColor"))
                    {
                        itemDivideColor = jsonobject.getString("ItemDivideColor").trim();
                    }
                    else
                    {
                        itemDivideColor = "";
                    }
                }

                // Some preference keys differ from the reply keys: OptionBgColor is saved as
                // OptionBGColor, ButtonBgColor as ButtonBGColor and MobileItemTheme as MenuTheme.
                // Readers must use these stored names.
                colorsEditor.putString("EvenRowColor", evenRowColor);
                colorsEditor.putString("EvenRowTextColor", evenRowTextColor);
                colorsEditor.putString("OddRowColor", oddRowColor);
                colorsEditor.putString("OddRowTextColor", oddRowTextColor);
                colorsEditor.putString("SectionBarColor", sectionBarColor);
                colorsEditor.putString("SectionBarTextColor", sectionBarTextColor);
                colorsEditor.putString("MenuTheme", menuTheme);

                colorsEditor.putString("OptionBGColor", optionBgColor);
                colorsEditor.putString("OptionTextColor", optionTextColor);
                colorsEditor.putString("ButtonTextColor", menuButtonTextColor);
                colorsEditor.putString("ButtonBGColor", menuButtonBgColor);
                colorsEditor.putString("ItemPriceColor", itemPriceColor);
                colorsEditor.putString("ItemPriceFont", itemPriceFont);
                colorsEditor.putString("ItemDivideColor", itemDivideColor);
                colorsEditor.commit();
            }
            else
            {
                String len = String.valueOf(jsonArray.length());
                colorsEditor.putInt("Length", jsonArray.length());
                colorsEditor.commit();
            }
            // Runs for both empty and non-empty lists, so page settings are fetched either way.
            requestPageSettings();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Rewrites the PageStyles preferences from GetPageSettingsDetails, then launches the page
     * using the page fields set by openPage. When the list has entries, each of the seventeen
     * PageStyles keys is written with the reply's string, or with an empty string when the key is
     * absent or JSON null. Unlike the menu colours, these values are not trimmed.
     */
    public void handlePageSettings(JSONObject object)
    {
        try
        {
            SharedPreferences pref1 = getActivity().getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
            SharedPreferences.Editor qrEditor = pref1.edit();
            qrEditor.clear();
            qrEditor.commit();
            JSONArray jarray = object.getJSONArray("GetPageSettingsDetails");
            // An empty list still launches the page, so a page with no style settings opens with
            // the screen's defaults.
            if (jarray.length() == 0)
            {
                qrEditor.putString("PageStylesBackgroundColor", "");
                qrEditor.putString("PageStylesBackgroundImageUrl", "");
                qrEditor.putString("PageStylesBodyFont", "");
                qrEditor.putString("PageStylesBodyTextColor", "");
                qrEditor.putString("PageStylesButtonColor", "");
                qrEditor.putString("PageStylesButtonHighlightColor", "");
                qrEditor.putString("PageStylesButtonOpacity", "");
                qrEditor.putString("PageStylesButtonShadowColor", "");
                qrEditor.putString("PageStylesButtonTextColor", "");
                qrEditor.putString("PageStylesButtonTextFont", "");
                qrEditor.putString("PageStylesButtonType", "");
                qrEditor.putString("PageStylesShowTitle", "");
                qrEditor.putString("PageStylesTextColor", "");
                qrEditor.putString("PageStylesTitleBarColor", "");
                qrEditor.putString("PageStylesTitleBarFont", "");
                qrEditor.putString("PageStylesCommonSettings", "");
                qrEditor.putString("PageStylesPageName", "");

                startPageActivity(pageContent, pageType, pageId, orderType);
            }
            else
            {
                // Each entry writes the same keys, so the last entry's settings are the ones
                // committed.
                for (int i = 0; i < jarray.length(); i++)
                {
                    JSONObject jsonobject = jarray.getJSONObject(i);

                    if (!jsonobject.isNull("BackgroundColor"))
                    {
                        qrEditor.putString("PageStylesBackgroundColor", jsonobject.getString("BackgroundColor"));
                    }
                    else
                    {
                        qrEditor.putString("PageStylesBackgroundColor", "");
                    }

                    if (!jsonobject.isNull("BackgroundImageUrl"))
                    {
                        qrEditor.putString("PageStylesBackgroundImageUrl", jsonobject.getString("BackgroundImageUrl"));
                    }
                    else
                    {
                        qrEditor.putString("PageStylesBackgroundImageUrl", "");
                    }

                    if (!jsonobject.isNull("BodyFont"))
                    {
                        qrEditor.putString("PageStylesBodyFont", jsonobject.getString("BodyFont"));
                    }
                    else
                    {
                        qrEditor.putString("PageStylesBodyFont", "");
                    }

                    if (!jsonobject.isNull("BodyTextColor"))
                    {
                        qrEditor.putString("PageStylesBodyTextColor", jsonobject.getString("BodyTextColor"));
                    }
                    else
                    {
                        qrEditor.putString("PageStylesBodyTextColor", "");
                    }

                    if (!jsonobject.isNull("ButtonColor"))
                    {
                        qrEditor.putString("PageStylesButtonColor", jsonobject.getString("ButtonColor"));
                    }
                    else
                    {
                        qrEditor.putString("PageStylesButtonColor", "");
                    }

                    if (!jsonobject.isNull("ButtonHighlightColor"))
                    {
                        qrEditor.putString("PageStylesButtonHighlightColor", jsonobject.getString("ButtonHighlightColor"));
                    }
                    else
                    {
                        qrEditor.putString("PageStylesButtonHighlightColor", "");
                    }

                    if (!jsonobject.isNull("ButtonOpacity"))
                    {
                        qrEditor.putString("PageStylesButtonOpacity", jsonobject.getString("ButtonOpacity"));
                    }
                    else
                    {
                        qrEditor.putString("PageStylesButtonOpacity", "");
                    }

                    if (!jsonobject.isNull("ButtonShadowColor"))
                    {
                        qrEditor.putString("PageStylesButtonShadowColor", jsonobject.getString("ButtonShadowColor"));
                    }
                    else
                    {
                        qrEditor.putString("PageStylesButtonShadowColor", "");
                    }

                    if (!jsonobject.isNull("ButtonTextColor"))
                    {
                        qrEditor.putString("PageStylesButtonTextColor", jsonobject.getString("ButtonTextColor"));
                    }
                    else
                    {
                        qrEditor.putString("PageStylesButtonTextColor", "");
                    }

                    if (!jsonobject.isNull("ButtonTextFont"))
                    {
                        qrEditor.putString("PageStylesButtonTextFont", jsonobject.getString("ButtonTextFont"));
                    }
                    else
                    {
                        qrEditor.putString("PageStylesButtonTextFont", "");
                    }

                    if (!jsonobject.isNull("ButtonType"))
                    {
                        qrEditor.putString("PageStylesButtonType", jsonobject.getString("ButtonType"));
                    }
                    else
                    {
                        qrEditor.putString("PageStylesButtonType", "");
                    }

                    if (!jsonobject.isNull("ShowTitle"))
                    {
                        qrEditor.putString("PageStylesShowTitle", jsonobject.getString("ShowTitle"));
                    }
                    else
                    {
                        qrEditor.putString("PageStylesShowTitle", "");
                    }

                    if (!jsonobject.isNull("TextColor"))
                    {
                        qrEditor.putString("PageStylesTextColor", jsonobject.getString("TextColor"));
                    }
                    else
                    {
                        qrEditor.putString("PageStylesTextColor", "");
                    }

                    if (!jsonobject.isNull("TitleBarColor"))
                    {
                        qrEditor.putString("PageStylesTitleBarColor", jsonobject.getString("TitleBarColor"));
                    }
                    else
                    {
                        qrEditor.putString("PageStylesTitleBarColor", "");
                    }

                    if (!jsonobject.isNull("TitleBarFont"))
                    {
                        qrEditor.putString("PageStylesTitleBarFont", jsonobject.getString("TitleBarFont"));
                    }
                    else
                    {
                        qrEditor.putString("PageStylesTitleBarFont", "");
                    }

                    if (!jsonobject.isNull("CommonSettings"))
                    {
                        qrEditor.putString("PageStylesCommonSettings", jsonobject.getString("CommonSettings"));
                    }
                    else
                    {
                        qrEditor.putString("PageStylesCommonSettings", "");
                    }

                    if (!jsonobject.isNull("PageName"))
                    {
                        qrEditor.putString("PageStylesPageName", jsonobject.getString("PageName"));
                    }
                    else
                    {
                        qrEditor.putString("PageStylesPageName", "");
                    }
                }
                qrEditor.commit();
                // The launch uses the static page fields from openPage, not anything in this
                // reply. If openPage runs again before the reply arrives, the newer page is
                // launched.
                startPageActivity(pageContent, pageType, pageId, orderType);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds restaurantAddress from the AppLocationsList reply and then asks for page settings.
     * The joined string puts the Line1 value first, then City, State and Zip. With Line1 L, City
     * C, State S and Zip Z it is L,C,S,Z. An absent or JSON-null part becomes an empty string,
     * giving for example L,,S,Z.
     */
    public void handleRestaurantAddress(JSONObject obj)
    {
        try
        {
            JSONArray json_array = obj.getJSONArray("AppLocationsList");
            // With an empty list, restaurantAddress keeps its previous value (null the first
            // time), and page settings are still requested.
            if (json_array.length() != 0)
            {
                String address1 = "", city = "", state = "", zip = "";
                // Only the last location in the list counts, since every pass overwrites the four
                // parts.
                for (int i = 0; i < json_array.length(); i++)
                {
                    JSONObject json = json_array.getJSONObject(i);
                    // An entry without an Address object throws JSONException. It is caught below
                    // and stops the chain before page settings are requested.
                    JSONObject jo_address = json.getJSONObject("Address");
                    address1 = jo_address.isNull("City") ? "" : jo_address.getString("City");
                    city = jo_address.isNull("Line1") ? "" : jo_address.getString("Line1");
                    state = jo_address.isNull("State") ? "" : jo_address.getString("State");
                    zip = jo_address.isNull("Zip") ? "" : jo_address.getString("Zip");
                }
                restaurantAddress = city + "," + address1 + "," + state + "," + zip;
            }

            requestPageSettings();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the order type for the page being opened from the PickUpAdvancedSettingsByLocationId
     * reply. The choice is saved as ORDERTYPE in the ORDERTYPE preferences and as
     * AppSettings.orderTypeName and orderTypeId. pageType is read when the reply arrives. The scan
     * stops at the first entry that sets a type. When no entry qualifies, nothing is written and
     * earlier values remain.
     */
    public void handleAdvancedPickupSettings(JSONObject obj)
    {
        String typename = pageType;
        AppSettings.instance();
        try
        {
            JSONArray jarray = obj.getJSONArray("PickUpAdvancedSettingsByLocationId");
            if (jarray.length() != 0)
            {
                for (int i = 0; i < jarray.length(); i++)
                {
                    JSONObject jsonobject = jarray.getJSONObject(i);
                    // A missing or empty CustomOrderTypeName or Id becomes an empty string, and
                    // entries with an empty name are skipped.
                    String customordertypename = jsonobject.has("CustomOrderTypeName") && !TextUtils
                            .isEmpty(jsonobject.getString("CustomOrderTypeName")) ? jsonobject
                            .getString("CustomOrderTypeName") : "";
                    String orderTypeId = jsonobject.has("Id") && !TextUtils
                            .isEmpty(jsonobject.getString("Id")) ? jsonobject.getString("Id") : "";
                    if (!TextUtils.isEmpty(customordertypename))
                    {
                        // A name equal to the page type, compared without case, is tested first
                        // and is saved as PickUp with its own id. For a page type CurbSide and an
                        // entry named curbside, that entry is chosen at once.
                        if (customordertypename.equalsIgnoreCase(typename))
                        {
                            AppSettings.instance();
                            SharedPreferences ordertypepref = getActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                            SharedPreferences.Editor ordertypeeditor = ordertypepref.edit();
                            ordertypeeditor.putString("ORDERTYPE", "PickUp");
                            // apply returns before the value reaches disk, but the in-memory
                            // preferences change at once, so a later read in this process already
                            // sees the new ORDERTYPE.
                            ordertypeeditor.apply();
                            AppSettings.orderTypeName = customordertypename;
                            AppSettings.orderTypeId = orderTypeId;
                            break;
                        }
                        else if (orderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000"))
                        {
                            // For Order Delivery only an entry named Delivery is taken, and
                            // AppSettings.deliveryAddress decides what is saved. With an address,
                            // ORDERTYPE becomes Delivery with the entry's name and id. Without
                            // one, ORDERTYPE is emptied and both AppSettings values are nulled. In
                            // both cases MenuOrderType is reset to Delivery before the scan stops.
                            if (typename.equalsIgnoreCase("Order Delivery"))
                            {
                                if (customordertypename.equalsIgnoreCase("Delivery"))
                                {
                                    AppSettings.instance();
                                    if (AppSettings.deliveryAddress != null)
                                    {
                                        SharedPreferences ordertypepref = getActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor ordertypeeditor = ordertypepref.edit();
                                        ordertypeeditor.putString("ORDERTYPE", "Delivery");
                                        ordertypeeditor.apply();
                                        AppSettings.orderTypeName = customordertypename;
                                        AppSettings.orderTypeId = orderTypeId;
                                    }
                                    else
                                    {
                                        SharedPreferences ordertypepref = getActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor ordertypeeditor = ordertypepref.edit();
                                        ordertypeeditor.putString("ORDERTYPE", "");
                                        ordertypeeditor.apply();
                                        AppSettings.orderTypeName = null;
                                        AppSettings.orderTypeId = null;
                                    }
                                    SharedPreferences pref = getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = pref.edit();
                                    editor.clear();
                                    editor.commit();
                                    editor.putString("OrderType", "Delivery");
                                    editor.commit();
                                    break;
                                }
                            }
                            else if (typename.equalsIgnoreCase("Order PickUp"))
                            {
                                if (!customordertypename.equalsIgnoreCase("Delivery") && !customordertypename.equalsIgnoreCase("Shipping"))
                                {
                                    SharedPreferences ordertypepref = getActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor ordertypeeditor = ordertypepref.edit();
                                    ordertypeeditor.putString("ORDERTYPE", "PickUp");
                                    ordertypeeditor.apply();
                                    AppSettings.instance();
                                    AppSettings.orderTypeName = customordertypename;
                                    AppSettings.orderTypeId = orderTypeId;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Asks for the settings of the current page. The PageName field of the body carries the static
     * pageType, not pageName, so settings are looked up by type. The reply is routed by its tag to
     * handlePageSettings.
     */
    public void requestPageSettings()
    {
        try
        {
            JSONObject json = new JSONObject();
            json.put("AppId", appId);
            json.put("GetAction", "GetPageSettingsByPageType");
            json.put("PageName", pageType);
            json.put("Id", "00000000-0000-0000-0000-000000000000");
            ServiceRequest jsObjRequest = new ServiceRequest();
            jsObjRequest.request(apiListener, json, "MobileAppservice.svc/json/GetPageSettingsByPageType?APIKEY=YOUR_API_KEY", "GetPageSettingsByPageType");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Final step of every chain: it hides the HUD, enables both order buttons and starts the
     * screen for the page. The parameters shadow the static fields of the same name, while
     * pageName is read from the static field. The tests run in order and the first match decides.
     * A Contact page never reaches the Html marker checks, and the last branch takes every type
     * not named before it.
     */
    public final void startPageActivity(String pageContent, String pageType, String pageId, String orderType)
    {
        AppController.dismissProgressHud();
        // Enabling happens before any branch, so the buttons come back even when the branch only
        // shows a dialog or a toast, or opens nothing.
        footerButton.setEnabled(true);
        orderNowButton.setEnabled(true);
        if (pageType.equalsIgnoreCase("Surveys"))
        {
            Intent intent = new Intent(getActivity(), SurveysList.class);
            // Most screens get the same extras. Employee, company, logo and address values are
            // sent as explicit nulls. The user fields come from the sign-in preferences read in
            // onCreate, and are null when no user is signed in.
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
            startActivity(intent);
        }
        else if (pageType.equalsIgnoreCase("Our Locations"))
        {
            // Our Locations, Re-Order and the two loyalty choices all open CustomApp_Home and
            // differ only in the KEY_DUMMY extra.
            Intent intent = new Intent(getActivity(), CustomApp_Home.class);
            intent.putExtra("KEY_DUMMY", "Search Locations");
            startActivity(intent);
        }
        else if (pageType.equalsIgnoreCase("Hours"))
        {
            Intent intent = new Intent(getActivity(), HoursActivity.class);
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
            startActivity(intent);
        }
        else if (pageType.equalsIgnoreCase("About"))
        {
            Intent intent = new Intent(getActivity(), AboutUs.class);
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
        }
        else if (pageType.equalsIgnoreCase("Careers"))
        {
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
        }
        else if (pageType.equalsIgnoreCase("Preferences"))
        {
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
        }
        else if (pageType.equalsIgnoreCase("Directions"))
        {
            // Directions needs the maps package to be present. The route itself is opened later by
            // AddressHandler, once a location and an address are known. Without the package, only
            // a toast is shown.
            if (isPackageInstalled("com.google.android.apps.maps"))
            {
                try
                {
                    requestLocationPermission();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else
            {
                ToastHelper.showToast(getActivity(), "Google maps app is not installed in your device.", fontStyle);
            }
        }
        else if (pageType.equalsIgnoreCase("Videos"))
        {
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
        }
        else
        {
            // The three order page types below share one pattern. MenuOrderType is rewritten with
            // Pickup, Delivery or an empty type. The screen is then picked by the build's app_id
            // resource and the saved menu theme.
            if (pageType.equalsIgnoreCase("Order Pickup"))
            {
                // The clear is committed before the put, so no other key survives in MenuOrderType
                // and only OrderType is left.
                SharedPreferences pref = getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.clear();
                editor.commit();
                editor.putString("OrderType", "Pickup");
                editor.commit();
                // When the app_id string equals app_id_lonestar, FoodOrderingLonestar is used and
                // the menu theme is not read.
                if (getString(R.string.app_id).equalsIgnoreCase(
                        getString(R.string.app_id_lonestar)))
                {
                    Intent intent = new Intent(getActivity(), FoodOrderingLonestar.class);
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
                    intent.putExtra("LocationId", storedLocationId);
                    startActivity(intent);
                }
                else
                {
                    SharedPreferences menuColorspref = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                    String menuTheme = menuColorspref.getString("MenuTheme", "");
                    // The theme comes from the MenuTheme value saved by handleMenuColors. Grid or
                    // Lists opens MenuListsActivityOrder, and GridWithoutListNames opens
                    // MenuGridOrderActivity. Any other value, including the empty default after an
                    // empty colours reply, opens FoodOrdering.
                    if (menuTheme.equalsIgnoreCase("Grid") || menuTheme.equalsIgnoreCase("Lists"))
                    {
                        Intent intent = new Intent(getActivity(), MenuListsActivityOrder.class);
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
                        intent.putExtra("LocationId", storedLocationId);
                        startActivity(intent);
                    }
                    else if (menuTheme.equalsIgnoreCase("GridWithoutListNames"))
                    {
                        Intent intent = new Intent(getActivity(), MenuGridOrderActivity.class);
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
                        intent.putExtra("LocationId", storedLocationId);
                        startActivity(intent);
                    }
                    else
                    {
                        Intent intent = new Intent(getActivity(), FoodOrdering.class);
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
                        intent.putExtra("LocationId", storedLocationId);
                        startActivity(intent);
                    }
                }

            }
            else if (pageType.equalsIgnoreCase("Order Delivery"))
            {
                // Same as Order Pickup, except OrderType is saved as Delivery.
                SharedPreferences pref = getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.clear();
                editor.commit();
                editor.putString("OrderType", "Delivery");
                editor.commit();

                if (getString(R.string.app_id).equalsIgnoreCase(
                        getString(R.string.app_id_lonestar)))
                {
                    Intent intent = new Intent(getActivity(), FoodOrderingLonestar.class);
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
                    intent.putExtra("LocationId", storedLocationId);
                    startActivity(intent);
                }
                else
                {
                    SharedPreferences menuColorspref = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                    String menuTheme = menuColorspref.getString("MenuTheme", "");
                    if (menuTheme.equalsIgnoreCase("Grid") || menuTheme.equalsIgnoreCase("Lists"))
                    {
                        Intent intent = new Intent(getActivity(), MenuListsActivityOrder.class);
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
                        intent.putExtra("LocationId", storedLocationId);
                        startActivity(intent);
                    }
                    else if (menuTheme.equalsIgnoreCase("GridWithoutListNames"))
                    {
                        Intent intent = new Intent(getActivity(), MenuGridOrderActivity.class);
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
                        intent.putExtra("LocationId", storedLocationId);
                        startActivity(intent);
                    }
                    else
                    {
                        Intent intent = new Intent(getActivity(), FoodOrdering.class);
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
                        intent.putExtra("LocationId", storedLocationId);
                        startActivity(intent);
                    }
                }

            }
            else if (pageType.equalsIgnoreCase("Order"))
            {
                // Plain Order pages save an empty OrderType. The screen choice below follows the
                // same rules as for pickup and delivery.
                SharedPreferences pref = getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.clear();
                editor.commit();
                editor.putString("OrderType", "");
                editor.commit();
                if (getString(R.string.app_id).equalsIgnoreCase(
                        getString(R.string.app_id_lonestar)))
                {
                    Intent intent = new Intent(getActivity(), FoodOrderingLonestar.class);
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
                    intent.putExtra("LocationId", storedLocationId);
                    startActivity(intent);
                }
                else
                {
                    SharedPreferences menuColorspref = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                    String menuTheme = menuColorspref.getString("MenuTheme", "");
                    if (menuTheme.equalsIgnoreCase("Grid") || menuTheme.equalsIgnoreCase("Lists"))
                    {
                        Intent intent = new Intent(getActivity(), MenuListsActivityOrder.class);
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
                        intent.putExtra("LocationId", storedLocationId);
                        startActivity(intent);
                    }
                    else if (menuTheme.equalsIgnoreCase("GridWithoutListNames"))
                    {
                        Intent intent = new Intent(getActivity(), MenuGridOrderActivity.class);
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
                        intent.putExtra("LocationId", storedLocationId);
                        startActivity(intent);
                    }
                    else
                    {
                        Intent intent = new Intent(getActivity(), FoodOrdering.class);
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
                        intent.putExtra("LocationId", storedLocationId);
                        startActivity(intent);
                    }
                }

            }
            else if (pageType.equalsIgnoreCase("Menu"))
            {
                // Menu pages read the same theme but open the browsing screens: MenuListsActivity,
                // MenuGridOrderMenuActivity or MenuActivity. They write no MenuOrderType and skip
                // the app_id check.
                SharedPreferences menucolorspref = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                String menutheme = menucolorspref.getString("MenuTheme", "");
                if (menutheme.equalsIgnoreCase("Grid") || menutheme.equalsIgnoreCase("Lists"))
                {
                    Intent intent = new Intent(getActivity(), MenuListsActivity.class);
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
                    intent.putExtra("LocationId", storedLocationId);
                    startActivity(intent);
                }
                else if (menutheme.equalsIgnoreCase("GridWithoutListNames"))
                {
                    Intent intent = new Intent(getActivity(), MenuGridOrderMenuActivity.class);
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
                    intent.putExtra("LocationId", storedLocationId);
                    startActivity(intent);
                }
                else
                {
                    Intent intent = new Intent(getActivity(), MenuActivity.class);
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
                    intent.putExtra("LocationId", storedLocationId);
                    startActivity(intent);
                }
            }
            else if (pageType.equalsIgnoreCase("Reserve Table"))
            {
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
                intent.putExtra("bgColor", bgColor);
                // Reserve Table and the final default screen also receive bgColor from the
                // Homesettings preferences.
                intent.putExtra("LocationId", storedLocationId);
                startActivity(intent);
            }
            else if (pageType.equalsIgnoreCase("Talk"))
            {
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
                intent.putExtra("LocationId", storedLocationId);
                startActivity(intent);
            }
            else if (pageType.equalsIgnoreCase("Photos"))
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
                intent.putExtra("PageName", pageName);
                intent.putExtra("AppId", appId);
                intent.putExtra("LocationId", storedLocationId);
                startActivity(intent);
            }
            else if (pageType.equalsIgnoreCase("Contact"))
            {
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
                intent.putExtra("LocationId", storedLocationId);
                startActivity(intent);
            }
            else if (pageContent.contains(companyProductsTag) && pageType
                    .equalsIgnoreCase("Html"))
            {
                // Reached for Html pages whose content contains the products marker. An Html page
                // with the services marker is tested further down, and one with neither marker
                // falls through to the final branch.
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
                intent.putExtra("LocationId", storedLocationId);
                startActivity(intent);
            }
            else if (pageType.equalsIgnoreCase("Events"))
            {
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
                intent.putExtra("LocationId", storedLocationId);
                startActivity(intent);
            }
            else if (pageType.equalsIgnoreCase("Notifications"))
            {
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
                intent.putExtra("LocationId", storedLocationId);
                startActivity(intent);
            }
            else if (pageType.equalsIgnoreCase("Email Club"))
            {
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
                intent.putExtra("LocationId", storedLocationId);
                startActivity(intent);
            }
            else if (pageType.equalsIgnoreCase("Text Club"))
            {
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
                intent.putExtra("LocationId", storedLocationId);
                startActivity(intent);
            }
            else if (pageType.equalsIgnoreCase("RSSFeed"))
            {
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
                intent.putExtra("LocationId", storedLocationId);
                startActivity(intent);
            }
            else if (pageType.equalsIgnoreCase("Get Your Own App"))
            {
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
                intent.putExtra("LocationId", storedLocationId);
                startActivity(intent);
            }
            else if (pageContent.contains(companyServicesTag) && pageType
                    .equalsIgnoreCase("Html"))
            {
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
                intent.putExtra("LocationId", storedLocationId);
                startActivity(intent);
            }
            else if (pageType.equalsIgnoreCase("Coupons") || pageType
                    .equalsIgnoreCase("Special Offers"))
            {
                // Coupons and Special Offers share one screen. The PageType extra tells it which
                // of the two was chosen.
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
                intent.putExtra("PageType", pageType);
                intent.putExtra("PageName", pageName);
                intent.putExtra("AppId", appId);
                intent.putExtra("AppName", appName);
                intent.putExtra("LocationId", storedLocationId);
                startActivity(intent);
            }
            else if (pageType.equalsIgnoreCase("Re-Order"))
            {
                Intent intent = new Intent(getActivity(), CustomApp_Home.class);
                intent.putExtra("KEY_DUMMY", "My Orders");
                startActivity(intent);
            }
            else if (orderType.equalsIgnoreCase("OrderType"))
            {
                // Entries whose Type is OrderType are handled here. These eight names follow the
                // same app_id check as Order Pickup. Any other order type also saves Pickup, but
                // skips the app_id check and goes straight to the theme choice.
                if (pageType.equalsIgnoreCase("CurbSide")
                        || pageType.equalsIgnoreCase("Inside the Restaurant")
                        || pageType.equalsIgnoreCase("Drive Thru")
                        || pageType.equalsIgnoreCase("Hotel Room")
                        || pageType.equalsIgnoreCase("Theater Seat")
                        || pageType.equalsIgnoreCase("Stadium Seat")
                        || pageType.equalsIgnoreCase("Landmark")
                        || pageType.equalsIgnoreCase("On-Premise Delivery"))
                {
                    SharedPreferences pref = getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.clear();
                    editor.commit();
                    editor.putString("OrderType", "Pickup");
                    editor.commit();

                    if (getString(R.string.app_id).equalsIgnoreCase(
                            getString(R.string.app_id_lonestar)))
                    {
                        Intent intent = new Intent(getActivity(), FoodOrderingLonestar.class);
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
                        intent.putExtra("LocationId", storedLocationId);
                        startActivity(intent);
                    }
                    else
                    {
                        SharedPreferences menuColorspref = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                        String menuTheme = menuColorspref.getString("MenuTheme", "");
                        if (menuTheme.equalsIgnoreCase("Grid") || menuTheme.equalsIgnoreCase("Lists"))
                        {
                            Intent intent = new Intent(getActivity(), MenuListsActivityOrder.class);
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
                            intent.putExtra("LocationId", storedLocationId);
                            startActivity(intent);
                        }
                        else if (menuTheme.equalsIgnoreCase("GridWithoutListNames"))
                        {
                            Intent intent = new Intent(getActivity(), MenuGridOrderActivity.class);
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
                            intent.putExtra("LocationId", storedLocationId);
                            startActivity(intent);
                        }
                        else
                        {
                            Intent intent = new Intent(getActivity(), FoodOrdering.class);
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
                            intent.putExtra("LocationId", storedLocationId);
                            startActivity(intent);
                        }
                    }
                }
                else
                {
                    SharedPreferences pref = getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.clear();
                    editor.commit();
                    editor.putString("OrderType", "Pickup");
                    editor.commit();

                    SharedPreferences menuColorspref = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                    String menuTheme = menuColorspref.getString("MenuTheme", "");
                    if (menuTheme.equalsIgnoreCase("Grid") || menuTheme.equalsIgnoreCase("Lists"))
                    {
                        Intent intent = new Intent(getActivity(), MenuListsActivityOrder.class);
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
                        intent.putExtra("LocationId", storedLocationId);
                        startActivity(intent);
                    }
                    else if (menuTheme.equalsIgnoreCase("GridWithoutListNames"))
                    {
                        Intent intent = new Intent(getActivity(), MenuGridOrderActivity.class);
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
                        intent.putExtra("LocationId", storedLocationId);
                        startActivity(intent);
                    }
                    else
                    {
                        Intent intent = new Intent(getActivity(), FoodOrdering.class);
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
                        intent.putExtra("LocationId", storedLocationId);
                        startActivity(intent);
                    }
                }
            }
            else if (pageType.equalsIgnoreCase("Loyalty"))
            {
                // Loyalty reads two flags, both defaulting to NO. Both NO shows a notice. POINTS
                // set to YES opens points, even if MUNCHIES is also YES. Any other mix, such as
                // POINTS NO with MUNCHIES empty, opens nothing.
                SharedPreferences qrEditPe = getActivity().getSharedPreferences("POINTSORMUNCHIES", Context.MODE_PRIVATE);
                String pointsValue = qrEditPe.getString("POINTS", "NO");
                String unchiesvalue = qrEditPe.getString("MUNCHIES", "NO");
                String buttonvalue = null;
                if (pointsValue.equalsIgnoreCase("NO") && unchiesvalue.equalsIgnoreCase("NO"))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("Loyalty not activated for this location");
                    builder.setCancelable(false);

                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int id)
                        {
                            dialog.cancel();

                        }
                    });

                    // The dialog is shown before its views are fetched. The message view and
                    // buttons do not exist until it is created, and getButton returns null before
                    // that.
                    AlertDialog alertDialogAndroid = builder.create();
                    alertDialogAndroid.show();

                    TextView alertTextView = (TextView) alertDialogAndroid.findViewById(android.R.id.message);

                    Button negative = alertDialogAndroid.getButton(AlertDialog.BUTTON_NEGATIVE);
                    Button positive = alertDialogAndroid.getButton(AlertDialog.BUTTON_POSITIVE);
                    // getDimension returns pixels, and dividing by density turns them back into dp
                    // for setTextSize, which takes sp. A 16dp dimension on a density of 2.0 gives
                    // 32 px, then 16. The int cast drops any fraction.
                    negative.setTextSize((int) (getActivity().getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getActivity().getResources().getDisplayMetrics().density));
                    positive.setTextSize((int) (getActivity().getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getActivity().getResources().getDisplayMetrics().density));
                    alertTextView.setTextSize((int) (getActivity().getResources().getDimension(R.dimen.alertdialog_message_text_size) / getActivity().getResources().getDisplayMetrics().density));
                    // Only the eight names listed here map to font files. Any other non-empty name
                    // leaves the path null, and the default typeface is kept.
                    if (!fontStyle.equalsIgnoreCase(""))
                    {
                        if (fontStyle.equalsIgnoreCase("Arial"))
                        {
                            buttonvalue = "fonts/arial.ttf";
                        }
                        else if (fontStyle.equalsIgnoreCase("Courier New"))
                        {
                            buttonvalue = "fonts/courier new.ttf";
                        }
                        else if (fontStyle.equalsIgnoreCase("Georgia"))
                        {
                            buttonvalue = "fonts/georgia regular.ttf";
                        }
                        else if (fontStyle.equalsIgnoreCase("Times New Roman"))
                        {
                            buttonvalue = "fonts/times new roman regular.ttf";
                        }
                        else if (fontStyle.equalsIgnoreCase("Trebuchet MS"))
                        {
                            buttonvalue = "fonts/Trebuchet MS.ttf";
                        }
                        else if (fontStyle.equalsIgnoreCase("Verdana"))
                        {
                            buttonvalue = "fonts/verdana regular.ttf";
                        }
                        else if (fontStyle.equalsIgnoreCase("Cambria"))
                        {
                            buttonvalue = "fonts/cambria.ttf";
                        }
                        else if (fontStyle
                                .equalsIgnoreCase("Franklin Gothic Book"))
                        {
                            buttonvalue = "fonts/franklin gothic book.ttf";
                        }
                        Typeface font = buttonvalue != null ? Typeface.createFromAsset(getActivity().getAssets(), buttonvalue) : null;
                        negative.setTypeface(font);
                        positive.setTypeface(font);
                        alertTextView.setTypeface(font);
                    }
                }
                else if (pointsValue.equalsIgnoreCase("YES"))
                {
                    Intent intent = new Intent(getActivity(), CustomApp_Home.class);
                    intent.putExtra("KEY_DUMMY", "Points");
                    startActivity(intent);
                }
                else if (unchiesvalue.equalsIgnoreCase("YES"))
                {
                    Intent intent = new Intent(getActivity(), CustomApp_Home.class);
                    intent.putExtra("KEY_DUMMY", "Munchies");
                    startActivity(intent);
                }
            }
            else
            {
                // RegexUtils.matches2 gets the pattern ^http.*$, which describes content starting
                // with http. Such content is treated as a link whatever its type, as long as no
                // branch above took it.
                boolean matches = RegexUtils.matches2("^http.*$", pageContent);
                if (pageType.equalsIgnoreCase("Facebook")
                        || pageType.equalsIgnoreCase("LinkedIn")
                        || pageType.equalsIgnoreCase("Youtube")
                        || pageType.equalsIgnoreCase("Twitter") || matches
                        || pageType.equalsIgnoreCase("Web")
                        || pageType.equalsIgnoreCase("Instagram"))
                {
                    // Links open in SocialNetwork with the page content as the address. An empty
                    // content instead shows a dialog whose message names the page type.
                    if (!pageContent.equalsIgnoreCase(""))
                    {
                        Intent i = new Intent(getActivity(), SocialNetwork.class);
                        i.putExtra("PAGECONTENT", pageContent);
                        i.putExtra("CompanyName", (String) null);
                        i.putExtra("AppName", appName);
                        startActivity(i);
                    }
                    else
                    {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                                getActivity());
                        alertDialogBuilder.setCancelable(true);

                        // set dialog message
                        alertDialogBuilder.setMessage("Please Update your " + pageType + " Page URL in Tablefront website.");

                        alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int id)
                            {
                                dialog.dismiss();
                            }
                        });

                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();

                        TextView alertTextView = (TextView) alertDialog.findViewById(android.R.id.message);

                        Button negative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                        Button positive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        negative.setTextSize((int) (getActivity().getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getActivity().getResources().getDisplayMetrics().density));
                        positive.setTextSize((int) (getActivity().getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getActivity().getResources().getDisplayMetrics().density));
                        alertTextView.setTextSize((int) (getActivity().getResources().getDimension(R.dimen.alertdialog_message_text_size) / getActivity().getResources().getDisplayMetrics().density));
                        // Uses the same font mapping as the Loyalty dialog. A listed name sets
                        // that face on the message and buttons, and an unlisted one resets them to
                        // the default face.
                        if (!fontStyle.equalsIgnoreCase(""))
                        {
                            String value = null;
                            if (fontStyle.equalsIgnoreCase("Arial"))
                            {
                                value = "fonts/arial.ttf";
                            }
                            else if (fontStyle.equalsIgnoreCase("Courier New"))
                            {
                                value = "fonts/courier new.ttf";
                            }
                            else if (fontStyle.equalsIgnoreCase("Georgia"))
                            {
                                value = "fonts/georgia regular.ttf";
                            }
                            else if (fontStyle.equalsIgnoreCase("Times New Roman"))
                            {
                                value = "fonts/times new roman regular.ttf";
                            }
                            else if (fontStyle.equalsIgnoreCase("Trebuchet MS"))
                            {
                                value = "fonts/Trebuchet MS.ttf";
                            }
                            else if (fontStyle.equalsIgnoreCase("Verdana"))
                            {
                                value = "fonts/verdana regular.ttf";
                            }
                            else if (fontStyle.equalsIgnoreCase("Cambria"))
                            {
                                value = "fonts/cambria.ttf";
                            }
                            else if (fontStyle
                                    .equalsIgnoreCase("Franklin Gothic Book"))
                            {
                                value = "fonts/franklin gothic book.ttf";
                            }
                            Typeface font = value != null ? Typeface.createFromAsset(getActivity().getAssets(), value) : null;
                            negative.setTypeface(font);
                            positive.setTypeface(font);
                            alertTextView.setTypeface(font);
                        }
                    }
                }
                else
                {
                    // The first pattern describes text like <p>[X]</p>, with a one-character tag
                    // on each side; the second describes text like [X]. When PatternMatcher
                    // reports a match for either, nothing is opened. Other content goes to
                    // DefualtClass, so <div>[X]</div>, whose tag is longer than one character,
                    // opens DefualtClass.
                    boolean matches2 = PatternMatcher.matchesPattern(pageContent, Pattern.compile("^<.>\\[.*]</.>$"));
                    boolean matchesServieBasedApp = PatternMatcher.matchesPattern(pageContent, Pattern.compile("^\\[.*]$"));
                    boolean matched = matches2 ? matches2 : matchesServieBasedApp;
                    if (matched != true)
                    {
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
                        intent.putExtra("bgColor", bgColor);
                        intent.putExtra("LocationId", storedLocationId);
                        startActivity(intent);
                    }
                }
            }
        }
    }

    /**
     * Reports whether the package manager knows the package. getPackageInfo throws
     * NameNotFoundException for an unknown name, and that becomes false.
     */
    public final boolean isPackageInstalled(String packagename)
    {
        PackageManager pm = getActivity().getPackageManager();
        boolean installed = false;
        try
        {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            installed = true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            installed = false;
        }
        return installed;
    }

    /**
     * Asks for fine location through Dexter. On grant it sets the flag that lets onResume and
     * onPause manage updates, then checks the device location settings against
     * locationSettingsRequest. The success and failure listeners receive this fragment and carry
     * the flow on. A permanent denial opens the app's settings screen. A plain denial does nothing
     * more, and the order buttons were already enabled.
     */
    public final void requestLocationPermission()
    {
        Dexter.withActivity(getActivity()).withPermission(Manifest.permission.ACCESS_FINE_LOCATION).withListener(new PermissionListener()
        {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response)
            {
                locationPermissionGranted = true;
                Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(locationSettingsRequest);
                // Binding the listeners to the activity makes the Tasks API drop them when the
                // activity stops, so a late result does not reach a stopped screen.
                task.addOnSuccessListener(getActivity(), new LocationSettingsSuccessListener2(HomeFragment5.this));
                task.addOnFailureListener(getActivity(), new LocationFailureListener(HomeFragment5.this));
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response)
            {
                if (response.isPermanentlyDenied())
                {
                    openSettings();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token)
            {
                // Continuing the token lets the permission prompt appear again without any
                // rationale being shown first.
                token.continuePermissionRequest();
            }
        }).check();
    }

    /**
     * Opens the system details screen for the package named in the literal below, where the
     * permission can be granted by hand. The literal must equal the application id for the right
     * screen to open. FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task.
     */
    private void openSettings()
    {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", "caltaDex.BusinessApp.UI.SoulWaffle", null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Stops delivery to locationCallback. The completion listener is empty, so the outcome of the
     * removal is not checked.
     */
    public void removeLocationUpdates()
    {
        Task<Void> removeTask = locationClient.removeLocationUpdates(locationCallback);
        removeTask.addOnCompleteListener(getActivity(), new OnCompleteListener<Void>()
        {
            @Override
            public void onComplete(Task<Void> task)
            {
            }
        });
    }

    /**
     * Receives the result of an address lookup as a Message. what 0 carries no result, and what 1
     * carries the address parts in its data bundle. A usable result opens a route from fullAddress
     * to restaurantAddress in the maps app.
     */
    public class AddressHandler extends Handler
    {
        @Override
        public void handleMessage(Message message)
        {
            String result = null;
            switch (message.what)
            {
                case 0:
                    result = null;
                    break;
                case 1:
                    Bundle bundle = message.getData();
                    result = bundle.getString("address");
                    String city = bundle.getString("city");
                    String state = bundle.getString("state");
                    String localaddress = bundle.getString("localaddress");
                    String zipcode = bundle.getString("zipcode");
                    String country = bundle.getString("country");
                    // fullAddress joins the local address, city, state and zipcode with a comma
                    // and a space. With parts A, B, C and D it is "A, B, C, D".
                    fullAddress = localaddress + ", " + city + ", " + state + ", " + zipcode;
                    break;
            }
            // An empty or null address string ends here without a message. This includes every
            // what value other than 1.
            if (!TextUtils.isEmpty(result))
            {
                // This exact text, compared without case, is the failure value carried in the
                // address field. It becomes a toast instead of a route.
                if (result.equalsIgnoreCase("Unable to get address for this lat-long."))
                {
                    ToastHelper.showToast(getActivity(), "Unable to get address, Please try again.", fontStyle);
                }
                else
                {
                    // Both ends are URI-encoded, so commas and spaces become %2C and %20: a start
                    // of "A, B" is sent as A%2C%20B. The destination is the value
                    // handleRestaurantAddress stored.
                    String uri = "http://maps.google.com/maps?saddr=" + Uri.encode(fullAddress) + "&daddr=" + Uri.encode(restaurantAddress) + "";
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
                    // The explicit class name sends the intent straight to the maps activity
                    // rather than offering a chooser. isPackageInstalled was checked before the
                    // Directions flow started.
                    intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    startActivity(intent);
                    // Updates are removed only when the permission flag was set, so the location
                    // client is not called when no updates were started. Clearing the flag keeps
                    // resuming from restarting them (each fix would open maps again).
                    if (locationPermissionGranted)
                    {
                        removeLocationUpdates();
                        locationPermissionGranted = false;
                    }
                }
            }
        }
    }

    /**
     * Removes updates while the fragment is not visible, but only when the flag shows they may
     * have been requested. This keeps the pause and resume calls paired.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        if (locationPermissionGranted)
        {
            removeLocationUpdates();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (locationPermissionGranted)
        {
            // Looper.myLooper() here is the main thread's looper, since onResume runs on that
            // thread, so location callbacks arrive on the main thread.
            locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
        }
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    /**
     * A cancelled result for request code 100 clears the flag, so onResume stops requesting
     * updates. Other codes and results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == 100)
        {
            if (resultCode == Activity.RESULT_CANCELED)
            {
                locationPermissionGranted = false;
            }
        }
    }

    /**
     * Static entry point that starts an address lookup for the fragment's lastLocation on the UI
     * thread. It runs only when lastLocation is non-null and at least one of the two checkers
     * returns false. No time is compared. The fragment must still be attached, since getActivity
     * is used for the thread switch.
     */
    public static void refreshLocationIfStale(HomeFragment5 fragment)
    {
        if (fragment.lastLocation != null)
        {
            if (!LatitudeChecker.isLatitudeEmpty(fragment.lastLocation) || !LongitudeChecker.isLongitudeEmpty(fragment.lastLocation))
            {
                fragment.getActivity().runOnUiThread(new LocationLookupRunnable3(fragment));
            }
        }
    }
}
