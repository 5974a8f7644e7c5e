/*
 * Builds a restaurant home screen from values stored in SharedPreferences: it styles the tag line,
 * the sign-in link and the start-order button, then loads a logo and two slider images. Tapping
 * start order, or opening with a navigation-menu page, looks up a page entry in a stored JSON
 * list. That starts a chain of network requests for menu branding, location address and page
 * settings. Every reply comes back through the single responseListener, keyed by a tag, and the
 * chain ends in openPage, which launches the Activity for that page type. Most values live in
 * public static fields, so each step reads what the step before it wrote, and other screens can
 * read them too. For directions, the chain asks for fine location permission and checks location
 * settings, and LocationAddressHandler then turns a resolved device address into a Maps directions
 * link.
 */
package app.home;

import app.menu.AppSettings;
import app.menu.LatitudeChecker;
import app.menu.LocationRequestUtils;
import app.menu.LongitudeChecker;
import app.menu.PatternMatcher;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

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
import caltaDex.BusinessApp.others.MyScrollView;
import caltaDex.BusinessApp.utills.Internet_Service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringJoiner;
import java.util.regex.Pattern;

import app.alerts.ToastHelper;
import app.mapui.LoadingDialog;
import app.drawable.AppUtils;
import network.GeneralSettingsRequest;
import network.ResponseListener;
import network.ServiceRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host activity must contain R.id.toolbar with an R.id.Title child, because onCreateView looks
 * both up on the activity without a null check. The arguments must carry CURRENT and CURRENT_ID.
 * Any CURRENT value other than the literal "CURRENT" makes onCreateView open that navigation page
 * straight away.
 */
public class RestaurantHomeFragment extends Fragment {

    /**
     * Destination text in the form "Line1,City,State,Zip", written by handleLocationAddress and
     * later URL-encoded as the daddr part of the directions link. It keeps its earlier value when
     * the address list comes back empty.
     */
    public String addressText;
    /**
     * These are static, so one set of values is shared by every instance. A later step of the
     * request chain reads what an earlier step stored here. onCreate refills the colour, app and
     * button fields from Homesettings. openPageOfType and the navigation lookup in onCreateView
     * overwrite pageId, pageName, pageType and pageContent.
     */
    public static String bgColor, foreColor, appId, appName, tagLine, tagLineForeColor, pageName, pageType, pageId, pageContent, restaurantLocationId, locationId, buttonShadowColor, buttonOpacity, buttonHighlightColor;
    /**
     * fontAssetPath is static and no mapping resets it to null. A font name outside the eight
     * mapped names therefore keeps whatever path the last mapping left, and it falls back to
     * Typeface.DEFAULT only while the path is still null.
     */
    public static String homeButtonTextColor, tabColor, buttonFontStyle, fontStyle, fontAssetPath, fullAddress;
    /**
     * currentPage and currentPageId come from the fragment arguments. itemType is written only by
     * the navigation lookup in onCreateView, and openPage reads it for its OrderType branch.
     */
    public static String currentPage, currentPageId, itemType;
    public LinearLayout signInLayout, bottomLayout;
    public TextView tagLineText, startOrderText, signInText, haveAccountText;
    public ImageView bottomImage, topImage, logoImage;
    public String appIcon;
    public View dividerView;
    public MyScrollView scrollView;
    /**
     * Body typeface built in onCreateView from fontStyle. It is static, so it holds the last value
     * built by any instance.
     */
    public static Typeface fontTypeface;
    /**
     * Each handleSliderImages call replaces this list. It holds only entries whose Path was
     * non-empty, in the order the response listed them.
     */
    public ArrayList<HashMap<String, String>> sliderImages = new ArrayList<HashMap<String, String>>();
    /**
     * userId stays null unless the stored sign-in flag is "Usertrue". A non-null userId hides the
     * sign-in row and is passed to most launched pages.
     */
    public static String userId, userEmail;
    public static String firstName, lastName;
    /**
     * Menu item theme from the last MenuBranding entry. handleMenuColors also saves it as
     * MenuTheme, and openPage reads MenuTheme to choose between the list, grid and default menu
     * screens.
     */
    public static String menuItemTheme = "";
    /**
     * Menu colours filled by handleMenuColors from the last entry of MenuBrandingList. A missing
     * or JSON-null field becomes an empty string, and every value is trimmed before it is stored
     * here and in MenuColorssettings1.
     */
    public static String evenRowColor, evenRowTextColor, oddRowColor, oddRowTextColor, sectionBarColor,
            sectionBarTextColor, optionBgColor, optionTextColor, menuButtonTextColor, buttonBgColor,
            itemPriceColor, itemPriceFont, itemDivideColor;

    /**
     * Built fresh in each onCreateView. stopLocationUpdates removes locationCallback through this
     * client.
     */
    public FusedLocationProviderClient locationClient;
    /**
     * Checks locationSettingsRequest once permission is granted, before location updates start.
     */
    public SettingsClient settingsClient;
    /**
     * Callback object that receives location updates. It is built with this fragment so that it
     * can reach the fields.
     */
    public LocationCallback locationCallback;
    /**
     * Request with a 10000 ms interval and a 5000 ms fastest interval, built in onCreateView.
     */
    public LocationRequest locationRequest;
    /**
     * Wraps the request list from onCreateView. settingsClient checks it in
     * requestLocationPermission.
     */
    public LocationSettingsRequest locationSettingsRequest;

    /**
     * Read by recheckLocation. While it is null, recheckLocation does nothing.
     */
    public Location lastLocation;
    /**
     * A boxed Boolean that onCreateView sets to false before any lifecycle check unboxes it. A
     * grant in requestLocationPermission sets it to true, and a cancelled result for request code
     * 100 sets it back to false. Every call to stopLocationUpdates is guarded by it.
     */
    public Boolean hasLocationPermission;

    /**
     * Turns a resolved device address into a Maps directions request. The origin is the device
     * address from the message and the destination is addressText.
     */
    public class LocationAddressHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            // If this stays empty or becomes null, the method ends without a toast and without
            // launching Maps.
            String addresszz = "";

            // Only what == 1 carries an address Bundle. Any other code clears the address and the
            // method does nothing.
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    addresszz = bundle.getString("address");
                    String cityy = bundle.getString("city");
                    String statee = bundle.getString("state");
                    String addresssline = bundle.getString("localaddress");
                    String zipCode = bundle.getString("zipcode");
                    bundle.getString("country");

                    // With an empty delimiter the joiner just concatenates, so ", " has to be
                    // added by hand between the parts. For example, line L, city C, state S and
                    // zip Z give "L, C, S, Z".
                    StringJoiner joiner = new StringJoiner("");
                    joiner.add(addresssline).add(", ").add(cityy).add(", ").add(statee).add(", ").add(zipCode);
                    // Stored in the static field because the directions link below uses it as
                    // saddr.
                    fullAddress = joiner.toString();
                    break;
                default:
                    // An unknown message code leaves addresszz null, and TextUtils.isEmpty then
                    // skips all output.
                    addresszz = null;
            }
            // Runs only when the Bundle carried a non-empty "address" value.
            if (!TextUtils.isEmpty(addresszz)) {
                // The comparison ignores case but must match the whole sentence. Only this exact
                // text produces the retry toast, and any other non-empty text is treated as a
                // valid address.
                if (addresszz.equalsIgnoreCase("Unable to get address for this lat-long.")) {
                    ToastHelper.show(getActivity(), "Unable to get address, Please try again.", fontStyle);
                } else {
                    // The link is built as saddr=<fullAddress>&daddr=<addressText>, both URL-encoded.
                    // addressText is filled by handleLocationAddress before this runs.
                    String url = "http://maps.google.com/maps?saddr=";
                    StringJoiner joiner = new StringJoiner("");
                    joiner.add(url).add(Uri.encode(fullAddress)).add("&daddr=").add(Uri.encode(addressText)).add("");
                    url = joiner.toString();
                    // setClassName makes the intent explicit, so only the Maps app can open it.
                    // openPage reaches the permission step only after isPackageInstalled has found
                    // that package.
                    final Intent intentt = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intentt.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    startActivity(intentt);
                    // Updates stop once a directions link has been launched, so the lookup does
                    // not keep repeating while Maps is in front.
                    if (hasLocationPermission) {
                        stopLocationUpdates();
                    }
                }
            }
        }
    }

    /**
     * Static entry point that is handed the fragment. It posts a SecondaryLocationLookupTaskB to
     * the UI thread only when lastLocation exists and at least one of the latitude and longitude
     * checkers does not report empty.
     */
    public static void recheckLocation(RestaurantHomeFragment secondaryMainActivityB) {
        Location location = secondaryMainActivityB.lastLocation;
        if (location != null && (!LatitudeChecker.isLatitudeEmpty(location) || !LongitudeChecker.isLongitudeEmpty(secondaryMainActivityB.lastLocation))) {
            // runOnUiThread runs the task at once when it is called on the UI thread, and
            // otherwise queues it there. getActivity must be non-null, so the fragment has to be
            // attached.
            secondaryMainActivityB.getActivity().runOnUiThread(new SecondaryLocationLookupTaskB(secondaryMainActivityB));
        }
    }

    /**
     * Shows the progress HUD, then finds the first entry in LISTICONS whose PageType equals
     * requestedPageType. It then picks the first request of the chain, and the chain's last step,
     * openPage, hides the HUD again. When nothing matches, it hides the HUD and re-enables the
     * start-order button itself.
     */
    public void openPageOfType(String requestedPageType) {
        AppController.showProgressHud(getActivity());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // LISTICONS must hold a JSON array of string maps. A missing key passes a null string to
        // Gson, which returns null, and the size() call below then throws.
        String responseNew = prefs.getString("LISTICONS", null);
        ArrayList<HashMap<String, String>> tempdata = (ArrayList<HashMap<String, String>>) new Gson().fromJson(responseNew, new TypeToken<ArrayList<HashMap<String, String>>>() {
        }.getType());

        boolean matchFound = false;

        // The static page fields are written on every pass, not only on a match. When nothing
        // matches they therefore hold the last entry's id, name and type, while pageContent keeps
        // its earlier value.
        for (int i = 0; i < tempdata.size(); i++) {
            pageId = tempdata.get(i).get("PageId");
            pageName = tempdata.get(i).get("PageName");
            pageType = tempdata.get(i).get("PageType");
            // This comparison is case-sensitive: a stored "order" does not match a request for
            // "Order". The later type checks ignore case.
            if (pageType.equals(requestedPageType)) {
                matchFound = true;
                pageContent = tempdata.get(i).get("PageContent");
                pageId = tempdata.get(i).get("PageId");
                pageName = tempdata.get(i).get("PageName");
                pageType = tempdata.get(i).get("PageType");
                break;
            }
        }
        // Menu and order types fetch menu branding first, which then requests page settings.
        // Directions fetches the location address first, which then requests page settings. Every
        // other type goes straight to page settings.
        if (matchFound) {
            if (pageType.equalsIgnoreCase("Menu") || pageType.equalsIgnoreCase("Order") || pageType.equalsIgnoreCase("Order Pickup") || pageType.equalsIgnoreCase("Order Delivery")) {
                requestMenuBranding();
            } else if (pageType.equalsIgnoreCase("Directions")) {
                requestLocationAddress();
            } else {
                requestPageSettings();
            }
        } else {
            // Without a match no request is sent, so the HUD and the disabled button must be reset
            // here.
            AppController.dismissProgressHud();
            startOrderText.setEnabled(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // param1 and param2 are read into locals only. The CURRENT and CURRENT_ID reads below sit
        // outside this null check, so the fragment must be created with arguments.
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
        currentPage = getArguments().getString("CURRENT");
        currentPageId = getArguments().getString("CURRENT_ID");
        // An empty AppIcon means no logo is loaded in onCreateView.
        appIcon = getActivity().getSharedPreferences("MyTheme1", Context.MODE_PRIVATE).getString("AppIcon", "");
        // Every read uses "" as its default, so the static strings filled here are never null.
        // That lets later code call equalsIgnoreCase on them directly.
        SharedPreferences sharedPreferencesHomeSettings = getActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        String headerFontStyle = sharedPreferencesHomeSettings.getString("HeaderFontStyle", "");
        buttonFontStyle = sharedPreferencesHomeSettings.getString("ButtonFontStyle", "");
        fontStyle = sharedPreferencesHomeSettings.getString("FontStyle", "");
        tabColor = sharedPreferencesHomeSettings.getString("TabColor", "");
        homeButtonTextColor = sharedPreferencesHomeSettings.getString("ButtonTextColor", "");
        String bgImage = sharedPreferencesHomeSettings.getString("BgImage", "");
        String headerTextColor = sharedPreferencesHomeSettings.getString("HeaderTextColor", "");
        foreColor = sharedPreferencesHomeSettings.getString("ForeColor", "");
        bgColor = sharedPreferencesHomeSettings.getString("bgColor", "");
        String checkTables = sharedPreferencesHomeSettings.getString("CheckTables", "");
        String iconsEnable = sharedPreferencesHomeSettings.getString("IconsEnable", "");
        appId = sharedPreferencesHomeSettings.getString("AppId", "");
        String companyId = sharedPreferencesHomeSettings.getString("CompanyId", "");
        buttonShadowColor = sharedPreferencesHomeSettings.getString("ButtonShadowColor", "");
        buttonOpacity = sharedPreferencesHomeSettings.getString("ButtonOpacity", "");
        buttonHighlightColor = sharedPreferencesHomeSettings.getString("ButtonHighlightColor", "");
        appName = sharedPreferencesHomeSettings.getString("AppName", "");
        String themeStyle = sharedPreferencesHomeSettings.getString("ThemeStyle", "");
        String title = sharedPreferencesHomeSettings.getString("Title", "");
        tagLine = sharedPreferencesHomeSettings.getString("TagLine", "");
        String tagLineBgColor = sharedPreferencesHomeSettings.getString("TagLineBGColor", "");
        tagLineForeColor = sharedPreferencesHomeSettings.getString("TagLineForeColor", "");
        String bgImageOpacity = sharedPreferencesHomeSettings.getString("BGImageOpacity", "");

        SharedPreferences sharedPreferencesSigninDetails = getActivity().getSharedPreferences("Signindetails", Context.MODE_PRIVATE);
        // Only "Usertrue" loads the user details. "Emptrue" and any other value, including the ""
        // default, clear all four user fields.
        String signInValue = sharedPreferencesSigninDetails.getString("signinval", "");

        if (signInValue.equalsIgnoreCase("Emptrue")) {
            userId = null;
            firstName = null;
            lastName = null;
            userEmail = null;
        } else if (signInValue.equalsIgnoreCase("Usertrue")) {
            SharedPreferences sharedPreferencesSigninUserDetails = getActivity().getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE);
            userId = sharedPreferencesSigninUserDetails.getString("UserId", "");
            firstName = sharedPreferencesSigninUserDetails.getString("FirstName", "");
            lastName = sharedPreferencesSigninUserDetails.getString("LastName", "");
            userEmail = sharedPreferencesSigninUserDetails.getString("UserEmail", "");
        } else {
            userId = null;
            firstName = null;
            lastName = null;
            userEmail = null;
        }

        // Both restaurantLocationId and locationId read the same "locationid" key, so they start
        // out equal. Requests use locationId, and launched pages receive restaurantLocationId.
        SharedPreferences newpreferences2 = getActivity().getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
        restaurantLocationId = newpreferences2.getString("locationid", "");
        locationId = newpreferences2.getString("locationid", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = ViewInflater.inflate(inflater, R.layout.fragment_template15, container, false);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String locationname = preferences.getString("LOCATIONNAME", "");
        // The toolbar belongs to the host activity, not to this layout, so the activity must
        // already have set its content view.
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        final TextView toolbarTitle = toolbar.findViewById(R.id.Title);


        SharedPreferences sharedPreferencesHomeSettings = getActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        String headerTitle = sharedPreferencesHomeSettings.getString("HeaderTitle", "");

        // A stored HeaderTitle takes precedence over the LOCATIONNAME value from the default
        // preferences.
        if (!TextUtils.isEmpty(headerTitle)) {
            toolbarTitle.setText(headerTitle);
        } else {
            toolbarTitle.setText(locationname);
        }

        scrollView = (MyScrollView) v.findViewById(R.id.scrollView1);
        bottomLayout = v.findViewById(R.id.bottomlayout);
        haveAccountText = v.findViewById(R.id.haveAnaccount);
        signInText = v.findViewById(R.id.signin);
        tagLineText = v.findViewById(R.id.tagLine);
        startOrderText = v.findViewById(R.id.startOrder);
        bottomImage = v.findViewById(R.id.bottomImage);
        topImage = v.findViewById(R.id.topimage);
        dividerView = v.findViewById(R.id.view1);
        RelativeLayout relativeLayout = v.findViewById(R.id.relativelayout);
        logoImage = v.findViewById(R.id.Applogo);
        signInLayout = v.findViewById(R.id.signinlayout);
        ImageView overlayImage = v.findViewById(R.id.relativelayoutImage);

        // The location clients are created on every view creation. stopLocationUpdates needs
        // locationClient, and the permission flow needs settingsClient.
        locationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        settingsClient = LocationServices.getSettingsClient(getActivity());

        // The callback is given this fragment, so it acts on this instance's fields.
        locationCallback = new TertiaryLocationCallback(this);

        // Reset here so that onResume and onPause can unbox the flag safely. It becomes true only
        // after a grant.
        hasLocationPermission = false;

        locationRequest = new LocationRequest();
        // Updates are asked for every 10 seconds, but they may arrive as often as every 5 seconds.
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        // The settings request is built from the list returned by
        // LocationRequestUtils.setPriority, with locationRequest added to the end of it.
        ArrayList<LocationRequest> locationRequests = LocationRequestUtils.setPriority(locationRequest, LocationRequest.PRIORITY_HIGH_ACCURACY);
        if (locationRequest != null) {
            locationRequests.add(locationRequest);
        }
        locationSettingsRequest = new LocationSettingsRequest(locationRequests, false, false, null);

        // INVISIBLE hides the sign-in row but keeps its space, so the layout does not shift for
        // signed-in users.
        if (userId != null) {
            signInLayout.setVisibility(View.INVISIBLE);
        } else {
            signInLayout.setVisibility(View.VISIBLE);
        }

        // The tag line falls back to the app name when TagLine is null or empty.
        if (tagLine != null && !tagLine.equalsIgnoreCase("")) {
            tagLineText.setText(tagLine);
        } else {
            tagLineText.setText(appName);
        }

        // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
        // IllegalArgumentException on any other text. The same colour is used for the divider
        // under the tag line.
        if (!tagLineForeColor.equalsIgnoreCase("")) {
            tagLineText.setTextColor(Color.parseColor(tagLineForeColor));
            dividerView.setBackgroundColor(Color.parseColor(tagLineForeColor));
        }

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        String bodyFontWeight = "";
        // Any non-empty BodyFontWeight, not only a bold name, makes the body texts bold below.
        bodyFontWeight = sharedPreferences.getString("BodyFontWeight", "");

        // Calls MyScrollView's own setScrolling with false.
        scrollView.setScrolling(false);

        //setting font style
        if (!fontStyle.equalsIgnoreCase("")) {
            // Maps the eight supported font names, ignoring case, to files under assets/fonts.
            // Typeface.createFromAsset throws if the chosen file is missing from the APK.
            if (fontStyle.equalsIgnoreCase("Arial")) {
                fontAssetPath = "fonts/arial.ttf";
            } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                fontAssetPath = "fonts/courier new.ttf";
            } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                fontAssetPath = "fonts/georgia regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                fontAssetPath = "fonts/times new roman regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                fontAssetPath = "fonts/Trebuchet MS.ttf";
            } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                fontAssetPath = "fonts/verdana regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                fontAssetPath = "fonts/cambria.ttf";
            } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                fontAssetPath = "fonts/franklin gothic book.ttf";
            }

            // Stored in the static fontTypeface so that other code can reuse the body face. The
            // two branches below differ only in applying BOLD.
            fontTypeface = fontAssetPath != null ? Typeface.createFromAsset(getActivity().getAssets(), fontAssetPath) : Typeface.DEFAULT;
            if (bodyFontWeight.equalsIgnoreCase("")) {
                haveAccountText.setTypeface(fontTypeface);
                signInText.setTypeface(fontTypeface);
                tagLineText.setTypeface(fontTypeface);
            } else {
                haveAccountText.setTypeface(fontTypeface, Typeface.BOLD);
                signInText.setTypeface(fontTypeface, Typeface.BOLD);
                tagLineText.setTypeface(fontTypeface, Typeface.BOLD);
            }

        } else {
            // With no font family set, a non-empty weight still makes the default family bold.
            // With neither set, the layout's own typeface stays.
            if (!bodyFontWeight.equalsIgnoreCase("")) {
                haveAccountText.setTypeface(null, Typeface.BOLD);
                signInText.setTypeface(null, Typeface.BOLD);
                tagLineText.setTypeface(null, Typeface.BOLD);
            }
        }

        //setting font color
        if (!foreColor.equalsIgnoreCase("")) {
            // Only the two sign-in texts take ForeColor. The tag line keeps TagLineForeColor.
            signInText.setTextColor(Color.parseColor(foreColor));
            haveAccountText.setTextColor(Color.parseColor(foreColor));
        }
        // Unlike BodyFontWeight, ButtonBold makes the button bold only when it equals "true",
        // ignoring case.
        String buttonBold = sharedPreferences.getString("ButtonBold", "");

        // Same name-to-asset table as the body font, writing into the same static fontAssetPath.
        // An unmapped button font therefore gets the path left by the body font mapping.
        if (!buttonFontStyle.equalsIgnoreCase("")) {
            if (buttonFontStyle.equalsIgnoreCase("Arial")) {
                fontAssetPath = "fonts/arial.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
                fontAssetPath = "fonts/courier new.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
                fontAssetPath = "fonts/georgia regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                fontAssetPath = "fonts/times new roman regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                fontAssetPath = "fonts/Trebuchet MS.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
                fontAssetPath = "fonts/verdana regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
                fontAssetPath = "fonts/cambria.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                fontAssetPath = "fonts/franklin gothic book.ttf";
            }

            Typeface buttonFontTypeface = fontAssetPath != null ? Typeface.createFromAsset(getActivity().getAssets(), fontAssetPath) : Typeface.DEFAULT;
            // The first check is implied by the second, so this branch is taken only when
            // ButtonBold is "true" in any case.
            if (!buttonBold.equalsIgnoreCase("") && buttonBold.equalsIgnoreCase("true")) {
                startOrderText.setTypeface(buttonFontTypeface, Typeface.BOLD);
            } else {
                startOrderText.setTypeface(buttonFontTypeface);
            }
        } else {
            // With no button font, "true" gives the default family in bold, and any other value
            // leaves the layout typeface.
            if (!buttonBold.equalsIgnoreCase("")) {
                if (buttonBold.equalsIgnoreCase("true")) {
                    startOrderText.setTypeface(null, Typeface.BOLD);
                }
            }
        }
        // All button colouring depends on TabColor being set. Without it the start-order button
        // keeps its layout background and text colour.
        if (!tabColor.equalsIgnoreCase("")) {
            if (!TextUtils.isEmpty(homeButtonTextColor)) {
                startOrderText.setTextColor(Color.parseColor(homeButtonTextColor));
            }
            // result unused; throws on a malformed opacity value
            if (!TextUtils.isEmpty(buttonOpacity)) {
                Float.parseFloat(buttonOpacity);
            }
            // The resting background is built from the tab colour and the shadow colour. The touch
            // listener below swaps it with a gradient and then restores this same call.
            startOrderText.setBackground(AppUtils.buildButtonBackground(getActivity(), tabColor, buttonShadowColor, 8));
            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                // An AlphaAnimation whose start and end are equal, with fillAfter set, holds the
                // view at a fixed opacity. For example, "0.6" keeps the button drawn at 60 percent
                // alpha after the animation ends.
                AlphaAnimation animation1 = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                animation1.setFillAfter(true);
                startOrderText.startAnimation(animation1);
            }
        }
        // Gives press feedback by swapping backgrounds on the raw touch events. The click itself
        // is handled by the OnClickListener set further down.
        startOrderText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On press the background changes to a gradient using the highlight colour. The
                // text colour and the alpha animation are left as they are until release.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!TextUtils.isEmpty(buttonOpacity)) {
                        Float.parseFloat(buttonOpacity);
                    }
                    startOrderText.setBackground(AppUtils.buildGradientBackground(getActivity(), tabColor, buttonHighlightColor, 8));
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // A cancelled gesture, such as the finger sliding off the button, restores the
                    // same text colour, background and opacity as a normal release.
                    if (!TextUtils.isEmpty(homeButtonTextColor)) {
                        startOrderText.setTextColor(Color.parseColor(homeButtonTextColor));
                    }
                    if (!TextUtils.isEmpty(buttonOpacity)) {
                        Float.parseFloat(buttonOpacity);
                    }
                    startOrderText.setBackground(AppUtils.buildButtonBackground(getActivity(), tabColor, buttonShadowColor, 8));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        AlphaAnimation animation1 = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        animation1.setFillAfter(true);
                        startOrderText.startAnimation(animation1);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Release restores the resting text colour, background and opacity that were
                    // set at view creation.
                    if (!TextUtils.isEmpty(homeButtonTextColor)) {
                        startOrderText.setTextColor(Color.parseColor(homeButtonTextColor));
                    }
                    if (!TextUtils.isEmpty(buttonOpacity)) {
                        Float.parseFloat(buttonOpacity);
                    }
                    startOrderText.setBackground(AppUtils.buildButtonBackground(getActivity(), tabColor, buttonShadowColor, 8));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        AlphaAnimation animation1 = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        animation1.setFillAfter(true);
                        startOrderText.startAnimation(animation1);
                    }
                }
                // Returning false leaves the event unconsumed, so the view still delivers its
                // click to the OnClickListener.
                return false;
            }
        });

        // The bottom area always gets the white template background, whatever the stored theme.
        bottomLayout.setBackgroundResource(R.drawable.template15_bgwhite);

        // set logo
        if (!appIcon.equalsIgnoreCase("")) {
            // Both the disk and memory caches are turned off, so the logo is fetched again on
            // every view creation and a changed icon at the same URL shows at once.
            try {
                Glide.with(getActivity())
                        .load(appIcon)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(logoImage);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Any CURRENT value other than the literal "CURRENT" means a navigation page was passed
        // in, and it is opened at once without waiting for a tap.
        if (!currentPage.equalsIgnoreCase("CURRENT")) {

            String page = currentPage;
            String pageIdd = currentPageId;
            AppController.showProgressHud(getActivity());
            SharedPreferences preferencess = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // The navigation list is a separate stored list from LISTICONS, and it also carries a
            // Type field that is copied into itemType.
            final String responsess = preferencess.getString("LISTICONSNAVIGATIONMENU", null);
            ArrayList<HashMap<String, String>> tempdataa = (ArrayList<HashMap<String, String>>) new Gson().fromJson(responsess, new com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, String>>>() {}.getType());

            boolean matchh = false;

            // As in openPageOfType, the static fields are written on every pass. Without a match
            // they keep the last entry's values, and the HUD shown above stays up.
            for (int k = 0; k < tempdataa.size(); k++) {
                pageId = tempdataa.get(k).get("PageId");
                pageName = tempdataa.get(k).get("PageName");
                pageType = tempdataa.get(k).get("PageType");
                itemType = tempdataa.get(k).get("Type");
                // The entry must match on both PageType (CURRENT) and PageName (CURRENT_ID), and
                // both comparisons are case-sensitive.
                if (pageType.equals(page) && pageName.equals(pageIdd)) {
                    matchh = true;
                    pageContent = tempdataa.get(k).get("PageContent");
                    pageId = tempdataa.get(k).get("PageId");
                    pageName = tempdataa.get(k).get("PageName");
                    pageType = tempdataa.get(k).get("PageType");
                    itemType = tempdataa.get(k).get("Type");

                    break;
                }
            }
            if (matchh) {
                // Order-type pages here fire two independent requests: the pickup settings lookup
                // and the branding request. Their replies may arrive in either order, and only the
                // branding reply continues the chain to openPage.
                if (pageType.equalsIgnoreCase("Menu") || pageType.equalsIgnoreCase("Order") || pageType.equalsIgnoreCase("Order Pickup") || pageType.equalsIgnoreCase("Order Delivery") || itemType.equalsIgnoreCase("OrderType")) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("LocationId", locationId);
                        jsonObject.put("Action", "GetAllOrderTypes");
                        ServiceRequest serviceRequester = new ServiceRequest();
                        // The reply is routed by the tag "GetAdvancedPickupSettingsByLocationId"
                        // to handlePickupSettings, which stores the chosen order type before the
                        // menu screen opens.
                        serviceRequester.send(responseListener, jsonObject, "RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY", "GetAdvancedPickupSettingsByLocationId");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // This goes out right after the pickup request, whether or not that request's
                    // send threw.
                    requestMenuBranding();
                } else if (pageType.equalsIgnoreCase("Directions")) {
                    requestLocationAddress();
                } else {
                    requestPageSettings();
                }
            }
        }

        // Start-order tap. When online it opens the "Order" page. When offline it shows the retry
        // dialog, which can open the same page once a connection exists.
        startOrderText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled to block repeated taps while the page chain runs. The chain re-enables
                // it when it ends, fails or finds no page, and on the offline path the back key
                // also does.
                startOrderText.setEnabled(false);

                // Internet_Service.isConnected is a static flag read at the moment of the tap. It
                // is not re-checked while the request chain runs.
                if (Internet_Service.isConnected) {
                    openPageOfType("Order");
                } else {
                    LoadingDialog.show(getActivity(), fontStyle, buttonFontStyle, tabColor, homeButtonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    // A retry while still offline does nothing, and the dialog stays open.
                    LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Internet_Service.isConnected) {
                                LoadingDialog.dialog.cancel();
                                openPageOfType("Order");
                            }
                        }
                    });
                    // Returning true consumes every key, not only back, while the dialog is shown.
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                startOrderText.setEnabled(true);
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });

                }
            }
        });

        // Sign-in opens the account screen of CustomApp_Home through the KEY_DUMMY extra. Offline,
        // the same retry dialog is used as for start order.
        signInText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Internet_Service.isConnected) {

                    Intent intent = new Intent(getActivity(), CustomApp_Home.class);
                    intent.putExtra("KEY_DUMMY", "My Account");
                    startActivity(intent);
                } else {
                    LoadingDialog.show(getActivity(), fontStyle, buttonFontStyle, tabColor, homeButtonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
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
                    // The sign-in link is never disabled, so the back key only closes the dialog.
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });

                }
            }
        });
        try {
            // appId comes from Homesettings in onCreate, so slider images are requested for the
            // stored app every time the view is created.
            String URLString = "MobileAppService.svc/json/GetSliderImages?APIKEY=YOUR_SLIDER_API_KEY&AppId=" + appId;
            GeneralSettingsRequest getAppSlider = new GeneralSettingsRequest();
            // The reply is routed by the "GetSliderImages" tag to handleSliderImages, which fills
            // the top and bottom images.
            getAppSlider.send(responseListener, URLString, "GetSliderImages");

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        // Location updates are stopped on every resume while permission is held, so the directions
        // flow has to start them again through requestLocationPermission.
        super.onResume();

        if (hasLocationPermission) {
            stopLocationUpdates();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Updates also stop whenever the fragment leaves the foreground, for example while Maps is
        // open.
        if (hasLocationPermission) {
            stopLocationUpdates();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a cancelled result with request code 100 changes state, by clearing the permission
        // flag. Every other code or result is ignored here.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_CANCELED) {
                hasLocationPermission = false;
            }
        }
    }

    public void stopLocationUpdates() {
        // Binding the completion listener to the activity removes it when that activity stops. The
        // empty listener ignores the outcome of the removal.
        locationClient.removeLocationUpdates(locationCallback).addOnCompleteListener(getActivity(), new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
            }
        });
    }

    /**
     * All requests share this listener and are told apart by the tag passed with each send.
     * A failed request, or an exception in a handler, ends that page chain: the progress HUD is
     * dismissed and the start-order button enabled again.
     */
    public ResponseListener responseListener = new ResponseListener() {

        @Override
        public void onError() {
            // Any failed request, whatever its tag, ends the chain in the same way.
            handleRequestFailure();
        }

        @Override
        public void onResponse(JSONObject jsonObject, String requestTYPE) {


            try {
                // The tag picks the handler, with case ignored. An unknown tag is dropped without
                // ending the chain.
                if (requestTYPE.equalsIgnoreCase("GetMenuColorsByAppId")) {
                    handleMenuColors(jsonObject);
                } else if (requestTYPE.equalsIgnoreCase("GetPageSettingsByPageType")) {
                    handlePageSettings(jsonObject);
                } else if (requestTYPE.equalsIgnoreCase("RestaurantLocationAddressByLocationId")) {
                    handleLocationAddress(jsonObject);
                } else if (requestTYPE.equalsIgnoreCase("GetSliderImages")) {
                    handleSliderImages(jsonObject);
                } else if (requestTYPE.equalsIgnoreCase("GetAdvancedPickupSettingsByLocationId")) {
                    handlePickupSettings(jsonObject);
                }
            } catch (Exception ex) {
                // This catch sees only exceptions that escape a handler. The handlers catch their
                // own JSONException, so those do not reach it.
                ex.printStackTrace();
                handleRequestFailure();
            }
        }
    };

    /**
     * Chooses an order type from PickUpAdvancedSettingsByLocationId by comparing each entry's
     * CustomOrderTypeName with the current page type. It stores the choice in the ORDERTYPE
     * preferences and in the AppSettings statics. The first entry that matches ends the loop, and
     * any entry that fits no rule is skipped.
     */
    public void handlePickupSettings(JSONObject jsonObject) {
        // This local hides the static pageName and holds the page type, not the page name.
        String pageName = RestaurantHomeFragment.pageType;
        AppSettings.instance();
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("PickUpAdvancedSettingsByLocationId");

            // An empty list changes nothing, and both ORDERTYPE and AppSettings keep their earlier
            // values.
            if (jsonArray.length() != 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jObj = jsonArray.getJSONObject(i);

                    String customOrderTypeName = "";
                    String orderTypeId = "";
                    // A missing or empty name or Id stays "". An entry with an empty name is
                    // skipped further down.
                    if (jObj.has("CustomOrderTypeName") && !TextUtils.isEmpty(jObj.getString("CustomOrderTypeName"))) {
                        customOrderTypeName = jObj.getString("CustomOrderTypeName");
                    }
                    if (jObj.has("Id") && !TextUtils.isEmpty(jObj.getString("Id"))) {
                        orderTypeId = jObj.getString("Id");
                    }

                    // Entries without a name are never chosen, even when the Id equals the literal
                    // tested below.
                    if (!TextUtils.isEmpty(customOrderTypeName)) {

                        // A name equal to the page type, ignoring case, is stored as "PickUp"
                        // whatever that type is, and the loop ends.
                        if (customOrderTypeName.equalsIgnoreCase(pageName)) {

                            AppSettings.instance();
                            SharedPreferences.Editor editor5 = getActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE).edit();
                            editor5.putString("ORDERTYPE", "PickUp");
                            editor5.apply();
                            AppSettings.orderTypeName = customOrderTypeName;
                            AppSettings.orderTypeId = orderTypeId;
                            break;
                        } else {

                            // The delivery and pickup rules below apply only to entries whose Id
                            // equals this literal. Any other Id that failed the name match is
                            // skipped.
                            if (orderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                                // Delivery pages accept only the entry named "Delivery". Every
                                // other name is skipped so that the loop keeps looking.
                                if (pageName.equalsIgnoreCase("Order Delivery")) {

                                    if (customOrderTypeName.equalsIgnoreCase("Delivery")) {
                                        AppSettings.instance();

                                        // With a delivery address in AppSettings the order type is
                                        // set to "Delivery". Without one, ORDERTYPE is set to ""
                                        // and the AppSettings type fields to null.
                                        if (AppSettings.deliveryAddress != null) {
                                            SharedPreferences.Editor editor5 = getActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE).edit();
                                            editor5.putString("ORDERTYPE", "Delivery");
                                            editor5.apply();
                                            AppSettings.orderTypeName = customOrderTypeName;
                                            AppSettings.orderTypeId = orderTypeId;
                                        } else {
                                            SharedPreferences.Editor editor5 = getActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE).edit();
                                            editor5.putString("ORDERTYPE", "");
                                            editor5.apply();
                                            AppSettings.orderTypeName = null;
                                            AppSettings.orderTypeId = null;
                                        }
                                        // Clearing wipes every key in MenuOrderType, so OrderType
                                        // is the only key left. It is set to "Delivery" even when
                                        // no delivery address was found above.
                                        SharedPreferences.Editor menuordertype11 = getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE).edit();
                                        menuordertype11.clear();
                                        menuordertype11.commit();
                                        menuordertype11.putString("OrderType", "Delivery");
                                        menuordertype11.commit();
                                        break;
                                    } else {

                                        continue;
                                    }
                                } else if (pageName.equalsIgnoreCase("Order PickUp")) {

                                    // Worked example for a page type of "Order Pickup", which
                                    // passes the check above because case is ignored. For entries
                                    // [Delivery, Pickup], both with Id equal to the literal:
                                    // Delivery is skipped here, and Pickup fails the earlier name
                                    // match against "Order Pickup" but passes this test. ORDERTYPE
                                    // becomes "PickUp" and orderTypeName becomes "Pickup".
                                    if (customOrderTypeName.equalsIgnoreCase("Delivery") || customOrderTypeName.equalsIgnoreCase("Shipping")) {
                                        continue;
                                    } else {

                                        SharedPreferences.Editor editor5 = getActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE).edit();
                                        editor5.putString("ORDERTYPE", "PickUp");
                                        editor5.apply();
                                        AppSettings.instance();
                                        AppSettings.orderTypeName = customOrderTypeName;
                                        AppSettings.orderTypeId = orderTypeId;
                                        break;
                                    }
                                } else {

                                    // Page types other than delivery and pickup never choose an
                                    // entry through the Id rule.
                                    continue;
                                }
                            } else {
                                continue;
                            }
                        }
                    } else {
                        continue;
                    }
                }
            }
        } catch (JSONException e) {
            // A malformed entry stops the loop, and whatever was stored before it stays.
            e.printStackTrace();
        }
    }

    /**
     * The null check covers calls that arrive before onCreateView has bound the button.
     */
    private void handleRequestFailure() {
        AppController.dismissProgressHud();
        if (startOrderText != null) {
            startOrderText.setEnabled(true);
        }
    }

    /**
     * First step of the chain for menu and order pages. The reply, tagged "GetMenuColorsByAppId",
     * goes to handleMenuColors, which then requests page settings.
     */
    public void requestMenuBranding() {
        try {
            // appId and locationId come from onCreate, and the Platforms and ActionType values are
            // fixed.
            String URLString = "RestaurantAppService.svc/Json/GetMenuBrandingFeatures?APIKEY=YOUR_API_KEY&AppId=" + appId + "&LocationId=" + locationId + "&Platforms=CustomApp&ActionType=munchem";
            GeneralSettingsRequest getAppSlider = new GeneralSettingsRequest();
            getAppSlider.send(responseListener, URLString, "GetMenuColorsByAppId");

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Saves the menu branding colours and theme to MenuColorssettings1 and the static fields, then
     * continues the chain with requestPageSettings.
     */
    public void handleMenuColors(JSONObject jsonObject) {

        try {

            // The clear is committed first, so no key from an earlier branding reply survives the
            // new one.
            SharedPreferences preferencesPageSettings = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferencesPageSettings.edit();
            editor.clear();
            editor.commit();

            JSONArray jsonArray = jsonObject.getJSONArray("MenuBrandingList");

            if (jsonArray.length() != 0) {
                // Length records how many branding entries came back, and it is 0 when the list is
                // empty.
                editor.putInt("Length", jsonArray.length());
                editor.commit();
                // Each entry overwrites the same static fields, so with several entries only the
                // last one's values are saved.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject explrObject = jsonArray.getJSONObject(i);


                    // isNull is true for a missing key and for a JSON null, and either case stores
                    // "". Any present value is converted to a string and trimmed.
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

                    // The server's MobileItemTheme is stored under the key MenuTheme, which
                    // openPage uses to choose the menu screen.
                    if (!explrObject.isNull("MobileItemTheme") && !TextUtils.isEmpty("MobileItemTheme")) {
                        menuItemTheme = explrObject.getString("MobileItemTheme").trim();
                    } else {
                        menuItemTheme = "";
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
                        buttonBgColor = explrObject.getString("ButtonBgColor").trim();
                    } else {
                        buttonBgColor = "";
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
                // Some stored keys differ from the JSON names: OptionBgColor is saved as
                // OptionBGColor and ButtonBgColor as ButtonBGColor. Readers must use the stored
                // names.
                editor.putString("EvenRowColor", evenRowColor);
                editor.putString("EvenRowTextColor", evenRowTextColor);
                editor.putString("OddRowColor", oddRowColor);
                editor.putString("OddRowTextColor", oddRowTextColor);
                editor.putString("SectionBarColor", sectionBarColor);
                editor.putString("SectionBarTextColor", sectionBarTextColor);
                editor.putString("MenuTheme", menuItemTheme);
                editor.putString("OptionBGColor", optionBgColor);
                editor.putString("OptionTextColor", optionTextColor);
                editor.putString("ButtonTextColor", menuButtonTextColor);
                editor.putString("ButtonBGColor", buttonBgColor);
                editor.putString("ItemPriceColor", itemPriceColor);
                editor.putString("ItemPriceFont", itemPriceFont);
                editor.putString("ItemDivideColor", itemDivideColor);
                editor.commit();
            } else {
                // With no entries only Length 0 is written. The static colour fields keep their
                // earlier values.
                editor.putInt("Length", jsonArray.length());
                editor.commit();
            }
            // Runs for empty and non-empty lists alike, so a menu page still opens without any
            // branding.
            requestPageSettings();
        } catch (JSONException e) {
            // A parse failure stops the chain here, so page settings are not requested and
            // openPage is not reached.
            e.printStackTrace();

        }
    }

    /**
     * Requests the style settings for the current page type. The reply, tagged
     * "GetPageSettingsByPageType", goes to handlePageSettings, which opens the page.
     */
    public void requestPageSettings() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("AppId", appId);
            jsonObject.put("GetAction", "GetPageSettingsByPageType");
            // PageName in the request body carries the static pageType, not pageName.
            jsonObject.put("PageName", pageType);
            jsonObject.put("Id", "00000000-0000-0000-0000-000000000000");

            ServiceRequest serviceRequester = new ServiceRequest();
            serviceRequester.send(responseListener, jsonObject, "MobileAppservice.svc/json/GetPageSettingsByPageType?APIKEY=YOUR_API_KEY", "GetPageSettingsByPageType");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Saves the page styles to PageStyles and then calls openPage with the static page fields.
     * Both the empty and the non-empty reply reach openPage.
     */
    public void handlePageSettings(JSONObject jsonObject) {
        try {

            // The cleared file is committed at once, so no style from an earlier page is left for
            // the next page to read.
            SharedPreferences preferences = getActivity().getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            editor.commit();
            JSONArray jsonArray = jsonObject.getJSONArray("GetPageSettingsDetails");

            // With no settings, every style key is given "" and the page opens with its own
            // defaults.
            if (jsonArray.length() == 0) {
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
                openPage(pageContent, pageType, pageId, itemType);
            } else {
                // Each entry overwrites the same keys, so only the last entry's styles are kept.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject explrObject = jsonArray.getJSONObject(i);
                    // A missing or JSON-null field stores "". Any other value is converted to a
                    // string by getString.
                    if (!explrObject.isNull("BackgroundColor")) {
                        editor.putString("PageStylesBackgroundColor", explrObject.getString("BackgroundColor"));
                    } else {
                        editor.putString("PageStylesBackgroundColor", "");
                    }
                    if (!explrObject.isNull("BackgroundImageUrl")) {
                        editor.putString("PageStylesBackgroundImageUrl", explrObject.getString("BackgroundImageUrl"));
                    } else {
                        editor.putString("PageStylesBackgroundImageUrl", "");
                    }
                    if (!explrObject.isNull("BodyFont")) {
                        editor.putString("PageStylesBodyFont", explrObject.getString("BodyFont"));
                    } else {
                        editor.putString("PageStylesBodyFont", "");
                    }
                    if (!explrObject.isNull("BodyTextColor")) {
                        editor.putString("PageStylesBodyTextColor", explrObject.getString("BodyTextColor"));
                    } else {
                        editor.putString("PageStylesBodyTextColor", "");
                    }
                    if (!explrObject.isNull("ButtonColor")) {
                        editor.putString("PageStylesButtonColor", explrObject.getString("ButtonColor"));
                    } else {
                        editor.putString("PageStylesButtonColor", "");
                    }
                    if (!explrObject.isNull("ButtonHighlightColor")) {
                        editor.putString("PageStylesButtonHighlightColor", explrObject.getString("ButtonHighlightColor"));
                    } else {
                        editor.putString("PageStylesButtonHighlightColor", "");
                    }
                    if (!explrObject.isNull("ButtonOpacity")) {
                        editor.putString("PageStylesButtonOpacity", explrObject.getString("ButtonOpacity"));
                    } else {
                        editor.putString("PageStylesButtonOpacity", "");
                    }
                    if (!explrObject.isNull("ButtonShadowColor")) {
                        editor.putString("PageStylesButtonShadowColor", explrObject.getString("ButtonShadowColor"));
                    } else {
                        editor.putString("PageStylesButtonShadowColor", "");
                    }
                    if (!explrObject.isNull("ButtonTextColor")) {
                        editor.putString("PageStylesButtonTextColor", explrObject.getString("ButtonTextColor"));
                    } else {
                        editor.putString("PageStylesButtonTextColor", "");
                    }
                    if (!explrObject.isNull("ButtonTextFont")) {
                        editor.putString("PageStylesButtonTextFont", explrObject.getString("ButtonTextFont"));
                    } else {
                        editor.putString("PageStylesButtonTextFont", "");
                    }
                    if (!explrObject.isNull("ButtonType")) {
                        editor.putString("PageStylesButtonType", explrObject.getString("ButtonType"));
                    } else {
                        editor.putString("PageStylesButtonType", "");
                    }
                    if (!explrObject.isNull("ShowTitle")) {
                        editor.putString("PageStylesShowTitle", explrObject.getString("ShowTitle"));
                    } else {
                        editor.putString("PageStylesShowTitle", "");
                    }
                    if (!explrObject.isNull("TextColor")) {
                        editor.putString("PageStylesTextColor", explrObject.getString("TextColor"));
                    } else {
                        editor.putString("PageStylesTextColor", "");
                    }
                    if (!explrObject.isNull("TitleBarColor")) {
                        editor.putString("PageStylesTitleBarColor", explrObject.getString("TitleBarColor"));
                    } else {
                        editor.putString("PageStylesTitleBarColor", "");
                    }
                    if (!explrObject.isNull("TitleBarFont")) {
                        editor.putString("PageStylesTitleBarFont", explrObject.getString("TitleBarFont"));
                    } else {
                        editor.putString("PageStylesTitleBarFont", "");
                    }
                    if (!explrObject.isNull("CommonSettings")) {
                        editor.putString("PageStylesCommonSettings", explrObject.getString("CommonSettings"));
                    } else {
                        editor.putString("PageStylesCommonSettings", "");
                    }
                    if (!explrObject.isNull("PageName")) {
                        editor.putString("PageStylesPageName", explrObject.getString("PageName"));
                    } else {
                        editor.putString("PageStylesPageName", "");
                    }
                }
                // Committed before openPage so that the Activity it starts reads the new styles
                // synchronously.
                editor.commit();
                openPage(pageContent, pageType, pageId, itemType);
            }
        } catch (JSONException e) {
            // A parse failure stops here, so the page does not open and the HUD stays up.
            e.printStackTrace();

        }
    }

    /**
     * Fills the top and bottom images from sliderImagesList. The local R.drawable.bottom_image is
     * used when no usable path exists, and Glide uses it as the error image when a URL fails to
     * load.
     */
    public void handleSliderImages(JSONObject jsonObject) {
        // A fresh list on every reply, so images from an earlier reply never mix with new ones.
        sliderImages = new ArrayList<HashMap<String, String>>();
        try {
            JSONArray jArray = jsonObject.getJSONArray("sliderImagesList");

            if (jArray.length() != 0) {
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject jo = (JSONObject) jArray.get(i);
                    HashMap<String, String> sliderImagesResult = new HashMap<String, String>();
                    // Entries without a Path, or with an empty one, are dropped, so later indexes
                    // count only usable images.
                    if (jo.has("Path") && !TextUtils.isEmpty(jo.getString("Path"))) {
                        sliderImagesResult.put("Path", jo.getString("Path"));
                        sliderImages.add(sliderImagesResult);
                    }
                }
                // With 0 usable paths both images get the drawable. With 1, the bottom image gets
                // the drawable and the top gets that path. With 2 or more, the first two paths
                // fill the top and bottom and the rest are ignored.
                if (sliderImages.size() != 0) {
                    // With a single image only index 0 is loaded below, so the bottom image needs
                    // the drawable here.
                    if (sliderImages.size() == 1) {
                        Glide.with(getActivity())
                                .load(R.drawable.bottom_image)
                                .into(bottomImage);
                    }
                    // Only indexes 0 and 1 are used. For example, 3 paths show the first and
                    // second, and the third is kept in the list but not shown.
                    for (int j = 0; j < sliderImages.size(); j++) {
                        if (j == 0) {
                            Glide.with(getActivity())
                                    .load(sliderImages.get(j).get("Path"))
                                    .error(R.drawable.bottom_image)
                                    .into(topImage);
                        }
                        if (j == 1) {
                            Glide.with(getActivity())
                                    .load(sliderImages.get(j).get("Path"))
                                    .error(R.drawable.bottom_image)
                                    .into(bottomImage);

                        }
                    }
                } else {
                    // Reached when the list had entries but none had a usable Path.
                    Glide.with(getActivity())
                            .load(R.drawable.bottom_image)
                            .into(topImage);
                    Glide.with(getActivity())
                            .load(R.drawable.bottom_image)
                            .into(bottomImage);
                }
            } else {
                // An empty sliderImagesList gives the same drawable for both images.
                Glide.with(getActivity())
                        .load(R.drawable.bottom_image)
                        .into(topImage);
                Glide.with(getActivity())
                        .load(R.drawable.bottom_image)
                        .into(bottomImage);
            }
        } catch (Exception ex) {
            // A malformed reply leaves both images as they were, and the chain is not affected
            // because slider images are not part of it.
            ex.printStackTrace();
        }
    }

    /**
     * First step for Directions pages. The reply, tagged "RestaurantLocationAddressByLocationId",
     * goes to handleLocationAddress, which then requests page settings.
     */
    public void requestLocationAddress() {
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("LocationId", locationId);

            ServiceRequest serviceRequester = new ServiceRequest();
            serviceRequester.send(responseListener, jsonObject, "RestaurantAppService.svc/json/RestaurantLocationAddressByLocationId?APIKEY=YOUR_API_KEY", "RestaurantLocationAddressByLocationId");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Builds addressText from AppLocationsList and continues the chain with requestPageSettings.
     * With several locations the last one's address wins, because each pass overwrites the four
     * parts.
     */
    public void handleLocationAddress(JSONObject jsonObject) {
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("AppLocationsList");
            String cty = "";
            String ste = "";
            String add = "";
            String zip = "";

            if (jsonArray.length() != 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject explrObject = jsonArray.getJSONObject(i);


                    // Every entry must carry an Address object. A missing one throws
                    // JSONException, and that stops the chain before page settings are requested.
                    JSONObject explrObject2 = explrObject.getJSONObject("Address");

                    // A JSON-null part becomes "", which leaves an empty slot between commas. For
                    // example, Line1 L, a null City, State S and Zip Z give "L,,S,Z".
                    if (!explrObject2.isNull("City")) {
                        cty = explrObject2.getString("City");
                    } else {
                        cty = "";
                    }
                    if (!explrObject2.isNull("Line1")) {
                        add = explrObject2.getString("Line1");
                    } else {
                        add = "";
                    }
                    if (!explrObject2.isNull("State")) {
                        ste = explrObject2.getString("State");
                    } else {
                        ste = "";
                    }
                    if (!explrObject2.isNull("Zip")) {
                        zip = explrObject2.getString("Zip");
                    } else {
                        zip = "";
                    }
                }
                // The parts are joined with bare commas, so line L, city C, state S and zip Z give
                // "L,C,S,Z". With an empty list this line is skipped and addressText keeps its
                // earlier value.
                addressText = add + "," + cty + "," + ste + "," + zip;
            }
            // Requested for empty and non-empty lists alike, so the Directions page still opens.
            requestPageSettings();
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    /**
     * Returns true only when the package manager can resolve the package.
     */
    public final boolean isPackageInstalled(String packagename) {
        PackageManager pm = getActivity().getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for a package that cannot be found, and
            // the catch turns that into false.
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Final step of every chain. It launches the screen that matches pageType, passing the static
     * user and app fields as extras. Named types are checked first, in a fixed order, then an
     * OrderType item, then Loyalty, and last links and generic content.
     */
    public final void openPage(String pageContent, String pageType, String page_Id, String itemType) {

        // The HUD is hidden and the button re-enabled before dispatch, so every branch ends the
        // chain, including the ones that only show a dialog or launch nothing.
        AppController.dismissProgressHud();
        startOrderText.setEnabled(true);
        // Each check ignores case. A type that matches none of the named checks falls through to
        // the itemType and content checks at the end.
        if (pageType.equalsIgnoreCase("Surveys")) {
            Intent intent = new Intent(getActivity(), SurveysList.class);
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
            intent.putExtra("PageId", page_Id);
            startActivity(intent);
        } else if (pageType.equalsIgnoreCase("Our Locations")) {
            // Our Locations opens the location search in CustomApp_Home through the KEY_DUMMY
            // extra, and it sends no user extras.
            Intent intent = new Intent(getActivity(), CustomApp_Home.class);
            intent.putExtra("KEY_DUMMY", "Search Locations");
            startActivity(intent);

        } else if (pageType.equalsIgnoreCase("Hours")) {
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
            intent.putExtra("PageId", page_Id);
            startActivity(intent);
        } else if (pageType.equalsIgnoreCase("About")) {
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
            intent.putExtra("PageId", page_Id);
            startActivity(intent);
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
            intent.putExtra("PageId", page_Id);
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
            // Directions does not launch an Activity here. With Maps installed it starts the
            // permission flow, and the link is opened later by LocationAddressHandler.
            boolean direction = isPackageInstalled("com.google.android.apps.maps");
            if (direction == true) {
                try {
                    // The try only covers exceptions thrown while starting the permission request.
                    // Results arrive later through its listeners.
                    requestLocationPermission();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            } else {
                // Without the Maps package only a toast is shown, and no permission is requested.
                ToastHelper.show(getActivity(), "Google maps app is not installed in your device.", fontStyle);
            }
        } else if (pageType.equalsIgnoreCase("Videos")) {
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
            // Clearing leaves OrderType as the only key, set to "Pickup" for the order screen.
            SharedPreferences newpreferences7893 = getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
            SharedPreferences.Editor menuordertype11 = newpreferences7893.edit();
            menuordertype11.clear();
            menuordertype11.commit();
            menuordertype11.putString("OrderType", "Pickup");
            menuordertype11.commit();

            // MenuTheme was saved by handleMenuColors, which runs earlier in every chain that
            // reaches an order or menu page.
            SharedPreferences preferencesFour = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            String menutype = preferencesFour.getString("MenuTheme", "");
            // "Grid" and "Lists" open the list order screen, "GridWithoutListNames" opens the grid
            // order screen, and any other theme, including "", opens FoodOrdering.
            if (menutype.equalsIgnoreCase("Grid") || menutype.equalsIgnoreCase("Lists")) {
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
                intent.putExtra("LocationId", restaurantLocationId);
                startActivity(intent);
            } else if (menutype.equalsIgnoreCase("GridWithoutListNames")) {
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
                intent.putExtra("LocationId", restaurantLocationId);
                startActivity(intent);
            } else {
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
                intent.putExtra("LocationId", restaurantLocationId);
                startActivity(intent);
            }
        } else if (pageType.equalsIgnoreCase("Order Delivery")) {
            // Same screens as pickup, but OrderType is set to "Delivery".
            SharedPreferences newpreferences7893 = getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
            SharedPreferences.Editor menuordertype11 = newpreferences7893.edit();
            menuordertype11.clear();
            menuordertype11.commit();
            menuordertype11.putString("OrderType", "Delivery");
            menuordertype11.commit();

            SharedPreferences preferencesFour = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            String menutype = preferencesFour.getString("MenuTheme", "");
            if (menutype.equalsIgnoreCase("Grid") || menutype.equalsIgnoreCase("Lists")) {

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
                intent.putExtra("LocationId", restaurantLocationId);
                startActivity(intent);
            } else if (menutype.equalsIgnoreCase("GridWithoutListNames")) {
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
                intent.putExtra("LocationId", restaurantLocationId);
                startActivity(intent);
            } else {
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
                intent.putExtra("LocationId", restaurantLocationId);
                startActivity(intent);
            }
        } else if (pageType.equalsIgnoreCase("Order")) {
            // A plain Order page stores an empty OrderType, so the order type is left for the
            // order screen to settle.
            SharedPreferences newpreferences7893 = getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
            SharedPreferences.Editor menuordertype11 = newpreferences7893.edit();
            menuordertype11.clear();
            menuordertype11.commit();
            menuordertype11.putString("OrderType", "");
            menuordertype11.commit();

            SharedPreferences preferencesFour = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            String menutype = preferencesFour.getString("MenuTheme", "");
            if (menutype.equalsIgnoreCase("Grid") || menutype.equalsIgnoreCase("Lists")) {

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
                intent.putExtra("LocationId", restaurantLocationId);
                startActivity(intent);
            } else if (menutype.equalsIgnoreCase("GridWithoutListNames")) {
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
                intent.putExtra("LocationId", restaurantLocationId);
                startActivity(intent);
            } else {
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
                intent.putExtra("LocationId", restaurantLocationId);
                startActivity(intent);
            }
        } else if (pageType.equalsIgnoreCase("Menu")) {
            // Menu pages use the non-ordering screens for the same three theme cases, and they do
            // not touch MenuOrderType.
            SharedPreferences preferencesFour = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            String menutype = preferencesFour.getString("MenuTheme", "");
            if (menutype.equalsIgnoreCase("Grid") || menutype.equalsIgnoreCase("Lists")) {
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
                intent.putExtra("LocationId", restaurantLocationId);
                startActivity(intent);
            } else if (menutype.equalsIgnoreCase("GridWithoutListNames")) {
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
                intent.putExtra("LocationId", restaurantLocationId);
                startActivity(intent);
            } else {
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
                intent.putExtra("LocationId", restaurantLocationId);
                startActivity(intent);
            }
        } else if (pageType.equalsIgnoreCase("Reserve Table")) {
            // Reserve Table is the only named page that also receives bgColor, along with the
            // location id.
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
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("LastName", lastName);
            intent.putExtra("Logo", (String) null);
            intent.putExtra("AddressId", (String) null);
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
        } else if (pageContent.contains("[CompanyProducts]") && pageType.equalsIgnoreCase("Html")) {
            // Html pages are told apart by a token in their content. This check runs before the
            // CompanyServices check, so content holding both tokens opens BusinessProducts.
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
        } else if (pageType.equalsIgnoreCase("Events")) {
            Intent intent = new Intent(getActivity(), EventActivity.class);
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
        } else if (pageType.equalsIgnoreCase("Notifications")) {
            Intent intent = new Intent(getActivity(), NotificationList.class);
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
        } else if (pageType.equalsIgnoreCase("Email Club")) {
            Intent intent = new Intent(getActivity(), EmailClub.class);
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
        } else if (pageType.equalsIgnoreCase("Text Club")) {
            Intent intent = new Intent(getActivity(), TextClub.class);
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
        } else if (pageContent.contains("[CompanyServices]") && pageType.equalsIgnoreCase("Html")) {
            // Reached only for Html content with the services token and without the products
            // token.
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
        } else if (pageType.equalsIgnoreCase("Coupons") || pageType.equalsIgnoreCase("Special Offers")) {
            // Coupons and Special Offers share one screen, and PageType is passed so that it can
            // tell the two apart.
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
            intent.putExtra("LocationId", restaurantLocationId);
            startActivity(intent);
        } else if (pageType.equalsIgnoreCase("Re-Order")) {
            // Re-Order opens the order history in CustomApp_Home through the KEY_DUMMY extra.
            Intent intent = new Intent(getActivity(), CustomApp_Home.class);
            intent.putExtra("KEY_DUMMY", "My Orders");
            startActivity(intent);
        } else if (itemType.equalsIgnoreCase("OrderType")) {
            // An OrderType item is handled only after every named type has been checked, so an
            // item whose type is "Menu" goes to the menu branch instead. Both branches below store
            // OrderType "Pickup".
            if (pageType.equalsIgnoreCase("CurbSide") ||
                    pageType.equalsIgnoreCase("Inside the Restaurant") ||
                    pageType.equalsIgnoreCase("Drive Thru") ||
                    pageType.equalsIgnoreCase("Hotel Room") ||
                    pageType.equalsIgnoreCase("Theater Seat") ||
                    pageType.equalsIgnoreCase("Stadium Seat") ||
                    pageType.equalsIgnoreCase("Landmark") ||
                    pageType.equalsIgnoreCase("On-Premise Delivery")) {

                // The named on-site types share the pickup setup and screen choice with the plain
                // Order Pickup page.
                SharedPreferences newpreferences7893 = getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
                SharedPreferences.Editor menuordertype11 = newpreferences7893.edit();
                menuordertype11.clear();
                menuordertype11.commit();
                menuordertype11.putString("OrderType", "Pickup");
                menuordertype11.commit();

                SharedPreferences preferencesFour = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                String menutype = preferencesFour.getString("MenuTheme", "");
                if (menutype.equalsIgnoreCase("Grid") || menutype.equalsIgnoreCase("Lists")) {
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
                    intent.putExtra("LocationId", restaurantLocationId);
                    startActivity(intent);

                } else if (menutype.equalsIgnoreCase("GridWithoutListNames")) {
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
                    intent.putExtra("LocationId", restaurantLocationId);
                    startActivity(intent);

                } else {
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
                    intent.putExtra("LocationId", restaurantLocationId);
                    startActivity(intent);

                }

            } else {
                // Any other OrderType item gets the same pickup value. Only the intent is built
                // once and then filled.
                SharedPreferences newpreferences7893 = getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
                SharedPreferences.Editor menuordertype11 = newpreferences7893.edit();
                menuordertype11.clear();
                menuordertype11.commit();
                menuordertype11.putString("OrderType", "Pickup");
                menuordertype11.commit();
                // The target class depends on the theme, and the extras are added after the
                // choice.
                Intent intent;

                SharedPreferences preferencesFour = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                String menutype = preferencesFour.getString("MenuTheme", "");
                if (menutype.equalsIgnoreCase("Grid") || menutype.equalsIgnoreCase("Lists")) {
                    intent = new Intent(getActivity(), MenuListsActivityOrder.class);
                } else if (menutype.equalsIgnoreCase("GridWithoutListNames")) {
                    intent = new Intent(getActivity(), MenuGridOrderActivity.class);
                } else {
                    intent = new Intent(getActivity(), FoodOrdering.class);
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
                intent.putExtra("LocationId", restaurantLocationId);
                startActivity(intent);
            }
        } else if (pageType.equalsIgnoreCase("Loyalty")) {
            // Each flag counts as off unless it is stored. Both defaults are "NO", so a location
            // with neither value saved gets the dialog.
            SharedPreferences userpreferencesPoints = getActivity().getSharedPreferences("POINTSORMUNCHIES", Context.MODE_PRIVATE);
            String points = userpreferencesPoints.getString("POINTS", "NO");
            String munchies = userpreferencesPoints.getString("MUNCHIES", "NO");
            // The dialog appears only when both flags are "NO". With other values that are not
            // "YES", neither the dialog nor any screen opens.
            if (points.equalsIgnoreCase("NO") && munchies.equalsIgnoreCase("NO")) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                alertDialogBuilder.setMessage("Loyalty not activated for this location");
                // Not cancelable, so the dialog closes only through OK.
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

                AlertDialog alert = alertDialogBuilder.create();
                alert.show();
                TextView textView = (TextView) alert.findViewById(android.R.id.message);
                Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                // The dimension is read in pixels and divided by density, and setTextSize then
                // treats the result as sp. For example, 48 px at density 3 gives 16. The int cast
                // truncates, so 49 px at density 3 also gives 16.
                nbutton.setTextSize((int) (getActivity().getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getActivity().getResources().getDisplayMetrics().density));
                pbutton.setTextSize((int) (getActivity().getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getActivity().getResources().getDisplayMetrics().density));
                textView.setTextSize((int) (getActivity().getResources().getDimension(R.dimen.alertdialog_message_text_size) / getActivity().getResources().getDisplayMetrics().density));
                // The local path starts at null, so an unmapped font name leaves the dialog in
                // Typeface.DEFAULT.
                if (!fontStyle.equalsIgnoreCase("")) {
                    String fontAssetsPath = null;
                    if (fontStyle.equalsIgnoreCase("Arial")) {
                        fontAssetsPath = "fonts/arial.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                        fontAssetsPath = "fonts/courier new.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                        fontAssetsPath = "fonts/georgia regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                        fontAssetsPath = "fonts/times new roman regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                        fontAssetsPath = "fonts/Trebuchet MS.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                        fontAssetsPath = "fonts/verdana regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                        fontAssetsPath = "fonts/cambria.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        fontAssetsPath = "fonts/franklin gothic book.ttf";
                    }

                    Typeface selectedFontTypeface = fontAssetsPath != null ? Typeface.createFromAsset(getActivity().getAssets(), fontAssetsPath) : Typeface.DEFAULT;
                    nbutton.setTypeface(selectedFontTypeface);
                    pbutton.setTypeface(selectedFontTypeface);
                    textView.setTypeface(selectedFontTypeface);
                }
            } else {
                // Points is checked first, so when both flags are "YES" the Points screen opens.
                if (points.equalsIgnoreCase("YES")) {
                    Intent intent = new Intent(getActivity(), CustomApp_Home.class);
                    intent.putExtra("KEY_DUMMY", "Points");
                    startActivity(intent);
                } else if (munchies.equalsIgnoreCase("YES")) {
                    Intent intent = new Intent(getActivity(), CustomApp_Home.class);
                    intent.putExtra("KEY_DUMMY", "Munchies");
                    startActivity(intent);
                }
            }
        } else {
            boolean value = pageContent.matches("^http.*$");
            // Social types, Web, or content that starts with http open the in-app browser screen
            // with the content as its address.
            if (pageType.equalsIgnoreCase("Facebook") || pageType.equalsIgnoreCase("LinkedIn") || pageType.equalsIgnoreCase("Youtube") || pageType.equalsIgnoreCase("Twitter") || value || pageType.equalsIgnoreCase("Web") || pageType.equalsIgnoreCase("Instagram")) {
                // An empty content string cannot be loaded, so a dialog replaces the browser
                // launch.
                if (!pageContent.equalsIgnoreCase("")) {
                    Intent browser = new Intent(getActivity(), SocialNetwork.class);

                    browser.putExtra("PAGECONTENT", pageContent);
                    browser.putExtra("CompanyName", (String) null);
                    browser.putExtra("AppName", appName);
                    startActivity(browser);
                } else {
                    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    alertDialogBuilder.setCancelable(true);
                    // The message names the page type and asks for its page URL to be set.
                    alertDialogBuilder.setMessage("Please Update your " + pageType + " Page URL in TableTap website.");
                    alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alert = alertDialogBuilder.create();
                    alert.show();
                    TextView textView = (TextView) alert.findViewById(android.R.id.message);
                    Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                    Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                    nbutton.setTextSize((int) (getActivity().getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getActivity().getResources().getDisplayMetrics().density));
                    pbutton.setTextSize((int) (getActivity().getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getActivity().getResources().getDisplayMetrics().density));
                    textView.setTextSize((int) (getActivity().getResources().getDimension(R.dimen.alertdialog_message_text_size) / getActivity().getResources().getDisplayMetrics().density));

                    if (!fontStyle.equalsIgnoreCase("")) {
                        String fontAssetsPath = null;
                        if (fontStyle.equalsIgnoreCase("Arial")) {
                            fontAssetsPath = "fonts/arial.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                            fontAssetsPath = "fonts/courier new.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                            fontAssetsPath = "fonts/georgia regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                            fontAssetsPath = "fonts/times new roman regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                            fontAssetsPath = "fonts/Trebuchet MS.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                            fontAssetsPath = "fonts/verdana regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                            fontAssetsPath = "fonts/cambria.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                            fontAssetsPath = "fonts/franklin gothic book.ttf";
                        }

                        Typeface selectedFontTypeface = fontAssetsPath != null ? Typeface.createFromAsset(getActivity().getAssets(), fontAssetsPath) : Typeface.DEFAULT;
                        nbutton.setTypeface(selectedFontTypeface);
                        pbutton.setTypeface(selectedFontTypeface);
                        textView.setTypeface(selectedFontTypeface);
                    }
                }
            } else {

                // Anchored patterns: content made only of a bracketed token, such as "[X]", or of
                // one wrapped in a one-character tag, such as "<p>[X]</p>", launches nothing.
                boolean coupons = PatternMatcher.matchesPattern(pageContent, Pattern.compile("^<.>\\[.*]</.>$"));
                boolean coupons1 = PatternMatcher.matchesPattern(pageContent, Pattern.compile("^\\[.*]$"));
                // For such content nothing opens. The HUD was already hidden at the top of
                // openPage.
                if (coupons || coupons1) {
                } else {

                    // All other content opens the generic page screen with the raw content and
                    // bgColor.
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
                    intent.putExtra("LocationId", restaurantLocationId);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Requests fine location through Dexter. A grant checks the device location settings, whose
     * success and failure are handled by the SecondaryLocationUpdatesStarterB and
     * SecondarySettingsFailureListener objects. A permanent denial opens the app's system settings
     * page.
     */
    public final void requestLocationPermission() {
        Dexter.withActivity(getActivity())
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // Set before the settings check, so onResume and onPause stop updates from
                        // now on, even if the settings check later fails.
                        hasLocationPermission = true;
                        // The check is asynchronous. Its listeners are bound to the activity, so
                        // they are dropped if that activity stops first.
                        Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(locationSettingsRequest);
                        task.addOnSuccessListener(getActivity(), new SecondaryLocationUpdatesStarterB(RestaurantHomeFragment.this));
                        task.addOnFailureListener(getActivity(), new SecondarySettingsFailureListener(RestaurantHomeFragment.this));
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // A denial that is not permanent does nothing, and the next Directions tap
                        // asks again.
                        if (response.isPermanentlyDenied()) {
                            launchAppSettings();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // The request continues at once, without showing any rationale.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Opens the system details screen for the package named in the URI, where the user can grant
     * the permission by hand.
     */
    private void launchAppSettings() {
        Intent settingsIntent = new Intent();
        settingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        settingsIntent.setData(Uri.fromParts("package", "caltaDex.BusinessApp.UI.SoulWaffle", null));
        // NEW_TASK lets the settings screen start in its own task.
        settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(settingsIntent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
}
