/*
 * Shows the start-of-order screen: a sliding strip of menu-category thumbnails, a list of page
 * icons read from shared preferences, and toolbar buttons that open account and order screens.
 * Tapping an icon, or arriving with a page other than "CURRENT", runs showPageByType, which finds
 * the page in a saved JSON list and starts a chain of service calls. Every response comes back
 * through apiListener and is routed by its tag string, and each chain ends in pageSettings, which
 * stores page styles and calls openPage to start the screen for that page type. The chain keeps
 * its state in static fields such as pageType and pageContent, so a later selection overwrites
 * them while an earlier chain is still running.
 */
package app.home;

import app.alerts.ToastHelper;
import app.database.CategoryDbHelper2;
import app.database.CategoryRow;
import app.menu.AppSettings;
import app.menu.LatitudeChecker;
import app.menu.LocationRequestUtils;
import app.menu.LongitudeChecker;
import app.menu.PatternMatcher;
import app.menu.RegexUtils;
import app.menu2.PageListAdapter;
import network.GeneralSettingsRequest;
import network.ResponseListener;
import network.ServiceRequest;
import app.mapui.GridSpacingDecoration;
import app.mapui.IconClickListener;
import app.mapui.LoadingDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * The fragment holds much of its state in static fields, so every instance, and any class that
 * reads StartOrderFragment's statics, sees whatever was written last. onCreate refills the
 * preference-backed statics each time an instance is created. The page-selection statics are
 * written in showPageByType and read back in the response handlers, so their values hold only
 * until the next selection.
 */
public class StartOrderFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled from shared preferences in onCreate. An absent key becomes "", and the user fields
     * become null when no user is signed in. Because these fields are static, a newer instance
     * replaces the values that an older one still reads.
     */
    public static String bgColor, appName, firstName, lastName, userEmail;
    /**
     * pageId, pageName, pageType and pageCategory are overwritten for every row that
     * showPageByType scans. pageContent is set only on a match. All of them are read later by
     * getAdvancedPickupSettings, requestPageSettings and openPage, so they carry the selected page
     * across the asynchronous calls.
     */
    public static String pageName, pageContent, currentPage, currentPageId, pageId, pageType, pageCategory;
    /**
     * appId and locationId go into every service request. The button-style values are passed
     * unchanged to LoadingDialog.show whenever a click finds no connection.
     */
    public static String appId, userId, buttonHighlightColor, buttonShadowColor, buttonOpacity, locationId;
    public static String tabColor, buttonTextColor, buttonFontStyle, fontStyle, restaurantLocationId, appIcon;
    public LinearLayout viewPagerLayout;
    public RecyclerView recyclerList;
    /**
     * Shared list behind the icon RecyclerView. loadIconList clears it and replaces it with the
     * entries parsed from the "LISTICONS" preference, and PageListAdapter receives this same list
     * object.
     */
    public static ArrayList<HashMap<String, String>> listIcons = new ArrayList<HashMap<String, String>>();
    public ImageView appImage, itemImage;
    public ViewPager viewPager;
    public ImageView rightArrow, leftArrow;
    /**
     * Separators beside the category strip. They are tinted with tabColor and made visible only
     * when at least one category has a thumbnail.
     */
    public View view, view1;
    // Location updates
    public FusedLocationProviderClient locationClient;
    /**
     * The fused location client, settings client, request and callback are created in
     * onCreateView. requestLocationPermission uses settingsClient and locationSettingsRequest to
     * check the device location settings before the success listener runs.
     */
    public SettingsClient settingsClient;
    public LocationRequest locationRequest;
    public LocationSettingsRequest locationSettingsRequest;
    public LocationCallback locationCallback;
    public Location lastLocation;
    /**
     * Restaurant address, set by restaurantLocationAddress as "Line1,City,State,Zip". The address
     * handler uses it as the destination of the directions link.
     */
    public String directionsAddress;
    /**
     * A boxed flag. onCreateView sets it to false, a granted location permission sets it to true,
     * and a canceled result for request code 100 sets it back to false. onPause, onResume and the
     * address handler read it before calling startLocationUpdates.
     */
    public Boolean requestingLocation;
    /**
     * Static so the value written by LocationAddressHandler is still there when the directions
     * link is built. It is assembled as "local, city, state, zip".
     */
    public static String fullAddress;
    /**
     * Static and starting as true. onCreateView opens the requested page by itself only while it
     * is true and the page argument is not "CURRENT".
     */
    public static boolean firstLoad = true;
    /*Menu Colors*/
    public String evenRowColor;
    /**
     * Menu colour fields are filled by MenuBrandingFeatures and then copied into the
     * "MenuColorssettings1" preferences. The menu screens that openPage starts read them from
     * there, not from these fields.
     */
    public String evenRowTextColor;
    public String oddRowColor;
    public String oddRowTextColor;
    public String sectionBarColor;
    public String sectionBarTextColor;
    public String optionBgColor;
    public String optionTextColor;
    public String menuButtonTextColor;
    public String menuButtonBgColor;
    public String itemPriceColor;
    public String itemPriceFont;
    public String itemDivideColor;
    /**
     * Empty unless the branding response sets it. openPage reads the stored "MenuTheme" preference
     * rather than this field when it picks a menu screen.
     */
    public String menuTheme = "";
    /**
     * openPage checks for these bracketed markers in the content of "Html" pages. The products
     * marker is tested in an earlier branch, so content holding both markers opens
     * BusinessProducts.
     */
    public String productsMarker = "[CompanyProducts]";
    public String servicesMarker = "[CompanyServices]";

    /**
     * Loads the app's display settings, IDs and signed-in user from several preference files into
     * the static fields before any view exists. The view code and the request code both depend on
     * these values. The "CURRENT" and "CURRENT_ID" arguments decide whether onCreateView opens a
     * page by itself.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            this.getArguments().getString(ARG_PARAM1);
            this.getArguments().getString(ARG_PARAM2);
        }
        // The arguments must contain "CURRENT", because onCreateView calls equalsIgnoreCase on
        // currentPage. Passing "CURRENT" keeps the user on this screen, and any other value is
        // looked up as a page type in the navigation list.
        currentPage = this.getArguments().getString("CURRENT");
        currentPageId = this.getArguments().getString("CURRENT_ID");
        // All reads fall back to "". Later code compares with "" through equalsIgnoreCase, or
        // hands the value to Color.parseColor only after checking that it is not "". Because of
        // this, missing keys never reach the fragment as null.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        String headerFontStyle = sharedPreferences.getString("HeaderFontStyle", "");
        buttonFontStyle = sharedPreferences.getString("ButtonFontStyle", "");
        fontStyle = sharedPreferences.getString("FontStyle", "");
        tabColor = sharedPreferences.getString("TabColor", "");
        buttonTextColor = sharedPreferences.getString("ButtonTextColor", "");
        String backGroundImage = sharedPreferences.getString("BgImage", "");
        String headerTextColor = sharedPreferences.getString("HeaderTextColor", "");
        String foreColor = sharedPreferences.getString("ForeColor", "");
        bgColor = sharedPreferences.getString("bgColor", "");
        String imagebackground = sharedPreferences.getString("CheckTables", "");
        String IconsEnable = sharedPreferences.getString("IconsEnable", "");

        appId = sharedPreferences.getString("AppId", "");
        String CompanyId = sharedPreferences.getString("CompanyId", "");
        buttonShadowColor = sharedPreferences.getString("ButtonShadowColor", "");
        buttonOpacity = sharedPreferences.getString("ButtonOpacity", "");
        buttonHighlightColor = sharedPreferences.getString("ButtonHighlightColor", "");
        appName = sharedPreferences.getString("AppName", "");
        String themeStyle = sharedPreferences.getString("ThemeStyle", "");
        String homeTitle = sharedPreferences.getString("Title", "");
        appIcon = sharedPreferences.getString("AppIcon", "");
        String bgImgOpacity = sharedPreferences.getString("BGImageOpacity", "");

        // Clear the stored delivery/pickup choice
        SharedPreferences sharedPreferences_DeliveryOrPickup = getActivity().getSharedPreferences("deliveryOrPickupcheck", Context.MODE_PRIVATE);
        // Wipes the stored delivery/pickup choice every time the fragment is created, so an order
        // started from here begins with no choice carried over.
        SharedPreferences.Editor deliveryOrPickupValue = sharedPreferences_DeliveryOrPickup.edit();
        deliveryOrPickupValue.clear();
        deliveryOrPickupValue.commit();

        // getting the shared prefernces
        SharedPreferences signinDetails = getActivity().getSharedPreferences("Signindetails", Context.MODE_PRIVATE);
        String signinVal = signinDetails.getString("signinval", "");
        String UserId, FirstName, LastName, UserEmail;
        // Only a stored value of "Usertrue" (in any case) loads the signed-in user. "Emptrue", an
        // empty string or any other value leaves all four user fields null, and the screens opened
        // later then receive null user extras.
        if (signinVal.equalsIgnoreCase("Emptrue") || !signinVal.equalsIgnoreCase("Usertrue")) {
            userId = null;
            firstName = null;
            lastName = null;
            userEmail = null;
        } else {
            SharedPreferences signindetails = getActivity().getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE);
            UserId = signindetails.getString("UserId", "");
            FirstName = signindetails.getString("FirstName", "");
            LastName = signindetails.getString("LastName", "");
            UserEmail = signindetails.getString("UserEmail", "");
            userId = UserId;
            firstName = FirstName;
            lastName = LastName;
            userEmail = UserEmail;
        }

        // Location id of the restaurant
        SharedPreferences sharedPreferences1 = getActivity().getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
        // Both IDs come from the same "locationid" key. locationId goes into category requests and
        // intent extras, and restaurantLocationId goes into the order-type, branding and address
        // requests.
        locationId = sharedPreferences1.getString("locationid", "");
        restaurantLocationId = sharedPreferences1.getString("locationid", "");
    }

    /**
     * Builds the view, wires the toolbar, arrows and location objects, then fills the category
     * strip from the local database or from the network, loads the icon list, and may open a page
     * right away. The order is important: loadIconList and the view lookups must run before
     * showPageByType, because its response chain reads them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = ViewInflater.inflate(inflater, R.layout.myspicebowl, container, false);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView title = (TextView) toolbar.findViewById(R.id.Title);
        ImageView lefticon = (ImageView) toolbar.findViewById(R.id.lefticon);
        ImageView righticon = (ImageView) toolbar.findViewById(R.id.righticon);
        // The title is replaced only when an app name is stored. With an empty name, the toolbar
        // keeps the text set by the host activity.
        if (!appName.equalsIgnoreCase("")) {
            title.setText("START YOUR ORDER");
        }
        lefticon.setVisibility(View.VISIBLE);
        righticon.setVisibility(View.VISIBLE);
        title.setTextSize(18);

        viewPager = (ViewPager)rootView.findViewById(R.id.view_pager);
        leftArrow = (ImageView)rootView.findViewById(R.id.leftArrow);
        rightArrow = (ImageView)rootView.findViewById(R.id.rightArrow);
        view = rootView.findViewById(R.id.view);
        view1 = rootView.findViewById(R.id.view1);
        appImage = (ImageView)rootView.findViewById(R.id.appImage);
        viewPagerLayout = (LinearLayout)rootView.findViewById(R.id.viewPagerLayout);
        recyclerList = (RecyclerView)rootView.findViewById(R.id.recyclerlist);
        //HomePageInitialization
        viewPagerLayout.setVisibility(View.INVISIBLE);
        view.setVisibility(View.INVISIBLE);
        view1.setVisibility(View.INVISIBLE);

        // Location client and settings request
        locationClient = new FusedLocationProviderClient(getActivity());
        settingsClient = new SettingsClient(getActivity());
        locationCallback = new SecondLocationUpdateCallback(this);
        requestingLocation = false;

        // Asks for an update every 10,000 ms and accepts them as often as every 5,000 ms.
        this.locationRequest = new LocationRequest();
        this.locationRequest.setInterval(10000);
        this.locationRequest.setFastestInterval(5000);

        // The list returned by LocationRequestUtils.setPriority, with the request appended,
        // becomes the request set that checkLocationSettings later checks against.
        ArrayList<LocationRequest> requests = LocationRequestUtils.setPriority(this.locationRequest, LocationRequest.PRIORITY_HIGH_ACCURACY);

        if (this.locationRequest != null) {
            requests.add(this.locationRequest);
        }

        this.locationSettingsRequest = new LocationSettingsRequest(requests, false, false, null);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerList.setLayoutManager(layoutManager);
        // Vertical spacing for the icon list, taken from the temp6_offset dimension.
        recyclerList.addItemDecoration(new GridSpacingDecoration(getActivity(),R.dimen.temp6_offset,"Vertical"));

        // HomePage Title and View Colors //
        if ((appIcon != null) && !appIcon.equalsIgnoreCase("")) {
            Glide.with(getActivity()).load(appIcon).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(appImage);
        }
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException for
        // text it cannot read. For that reason only a non-empty tabColor is passed to it.
        if (!tabColor.equalsIgnoreCase("")) {
            view1.setBackgroundColor(Color.parseColor(tabColor));
            view.setBackgroundColor(Color.parseColor(tabColor));
        }
        // HomePage Title and View Colors //

        // Adding Page Change Listner View Pager
        viewPager.addOnPageChangeListener(pageChangeListener);

        // HomePage ViewPager ButtonOnclick Listners Start.

            //Right Icon Button Listner.
            rightArrow.setOnClickListener (new View.OnClickListener ()
            {
                @Override
                public void onClick(View v)
                {
                    // Internet_Service.isConnected is read at the moment of the click. When it is
                    // false, the same move is offered again through the retry button of the
                    // loading dialog.
                    if (Internet_Service.isConnected)
                    {
                        // Moves one page forward, with animation, from the current page. For
                        // example, from page 2 this asks for page 3.
                        viewPager.setCurrentItem(offsetPage(StartOrderFragment.this,1), true);
                    }
                    else
                    {
                        // Offline pattern used by every click handler here. It shows the shared
                        // LoadingDialog, sets retry to check the connection again before repeating
                        // the action, and makes the back key close the dialog.
                        LoadingDialog.show(getActivity(), fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                        LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener () {
                            @Override
                            public void onClick(View view) {
                                if (Internet_Service.isConnected) {
                                    LoadingDialog.dialog.cancel();
                                    viewPager.setCurrentItem(offsetPage(StartOrderFragment.this,1), true);
                                }
                            }
                        });
                        // The key listener returns true for every key, so the dialog consumes all
                        // key events. Only back closes it, and other keys are swallowed without
                        // effect.
                        LoadingDialog.dialog.setOnKeyListener( new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event)
                            {
                                if (keyCode == KeyEvent.KEYCODE_BACK)
                                {
                                    LoadingDialog.dialog.dismiss();
                                }
                                return true;
                            }
                        });
                    }
                }
            });

            // Left Icon Button Listner.
            leftArrow.setOnClickListener(new View.OnClickListener ()
            {
                @Override
                public void onClick(View v)
                {
                    if (Internet_Service.isConnected)
                    {
                        // Same as the right arrow but with an offset of -1. From page 0 this asks
                        // for page -1, which ViewPager clamps to 0.
                        viewPager.setCurrentItem(offsetPage(StartOrderFragment.this,-1), true);
                    }
                    else
                    {
                        LoadingDialog.show(getActivity(), fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                        LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener () {
                            @Override
                            public void onClick(View view) {
                                if (Internet_Service.isConnected) {
                                    LoadingDialog.dialog.cancel();
                                    viewPager.setCurrentItem(offsetPage(StartOrderFragment.this,-1), true);
                                }
                            }
                        });
                        LoadingDialog.dialog.setOnKeyListener( new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event)
                            {
                                if (keyCode == KeyEvent.KEYCODE_BACK)
                                {
                                    LoadingDialog.dialog.dismiss();
                                }
                                return true;
                            }
                        });
                    }
                }
            });

        // HomePage ViewPager ButtonOnclick Listners End. //

        //HomeScreen_ViewPager_Items
        ArrayList<HashMap<String, String>> menuCategories = new ArrayList<>();
        // Categories are cached in the local database. The network request goes out only when the
        // table is empty, and its handler fills the table and then builds the strip.
        ArrayList<CategoryRow> categoryArray = new CategoryDbHelper2(getActivity()).getCategories();
        if (categoryArray.size() == 0)
        {
            try
            {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("AppId", appId);
                jsonObject.put("LocationId", locationId);
                ServiceRequest mRequest = new ServiceRequest();
                // The last argument is the tag that apiListener matches to send the response to
                // GetNewMenuCategoriesByLocationIdForImageUrls.
                mRequest.post(apiListener, jsonObject,"MobileAppservice.svc/json/GetNewMenuCategoriesByLocationIdForImageUrls?APIKEY=YOUR_API_KEY","GetNewMenuCategoriesByLocationIdForImageUrls");
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }
        else
        {
            categoryArray = new CategoryDbHelper2(getActivity()).getCategories();
            for(CategoryRow subcatRow : categoryArray)
            {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("Id", subcatRow.id);
                map.put("ThumbnailURL", subcatRow.thumbnailUrl);
                map.put("Name", subcatRow.name);
                // Categories with an empty thumbnail URL are dropped, because each page of the
                // strip is just an image. For example, five stored rows with two empty URLs give
                // three pages.
                if (subcatRow.thumbnailUrl.isEmpty())
                {

                }
                else
                {
                    menuCategories.add(map);
                }
            }
            if( menuCategories.size() == 0)
            {
                viewPagerLayout.setVisibility(View.INVISIBLE);
                view.setVisibility(View.INVISIBLE);
                view1.setVisibility(View.INVISIBLE);
            }
            else
            {
                view.setVisibility(View.VISIBLE);
                view1.setVisibility(View.VISIBLE);
                viewPagerLayout.setVisibility(View.VISIBLE);
                ItemSlidePagerAdapter adapter = new ItemSlidePagerAdapter(menuCategories);
                viewPager.setAdapter(adapter);
            }
        }
        boolean isCurrent;
        // The exact text "CURRENT" (in any case) means stay here. Any other value is treated as a
        // page type to open.
        isCurrent = currentPage.equalsIgnoreCase("CURRENT");

        // Must run before showPageByType, which reads the separate "LISTICONSNAVIGATIONMENU" list
        // but depends on the fragment being fully set up.
        loadIconList();

        if (!isCurrent && firstLoad)
        {
            // currentPage is passed as the page type and currentPageId as the page name. Because
            // marks is "Navigation", the lookup uses the "LISTICONSNAVIGATIONMENU" preference.
            showPageByType(currentPage, currentPageId, "Navigation");
        }

        // Right Icon Button Click Event
        righticon.setOnClickListener  (new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                // Opens CustomApp_Home with "KEY_DUMMY" set to "My Orders". The left icon does the
                // same with "My Account", so the extra alone chooses which screen the host shows.
                if (Internet_Service.isConnected) {
                    String p_Name = "My Orders";
                    Intent newact = new Intent(getActivity(), CustomApp_Home.class);
                    newact.putExtra("KEY_DUMMY", p_Name);
                    startActivity(newact);
                } else {
                    LoadingDialog.show(getActivity(), fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    LoadingDialog.retryButton.setOnClickListener( new View.OnClickListener () {
                        @Override
                        public void onClick(View view) {
                            if (Internet_Service.isConnected) {
                                LoadingDialog.dialog.cancel();
                                String p_Name = "My Orders";
                                Intent newact = new Intent(getActivity(), CustomApp_Home.class);
                                newact.putExtra("KEY_DUMMY", p_Name);
                                startActivity(newact);
                            }
                        }
                    });
                    LoadingDialog.dialog.setOnKeyListener( new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }
        });

        // Left Icon Button Click Event
        lefticon.setOnClickListener  (new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                if (Internet_Service.isConnected) {
                    String p_Name = "My Account";
                    Intent newact = new Intent(getActivity(), CustomApp_Home.class);
                    newact.putExtra("KEY_DUMMY", p_Name);
                    startActivity(newact);
                } else {
                    LoadingDialog.show(getActivity(), fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    LoadingDialog.retryButton.setOnClickListener( new View.OnClickListener () {
                        @Override
                        public void onClick(View view) {
                            if (Internet_Service.isConnected) {
                                LoadingDialog.dialog.cancel();
                                String p_Name = "My Account";
                                Intent newact = new Intent(getActivity(), CustomApp_Home.class);
                                newact.putExtra("KEY_DUMMY", p_Name);
                                startActivity(newact);
                            }
                        }
                    });
                    LoadingDialog.dialog.setOnKeyListener( new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Returns the pager's current index plus the offset. It does not range-check the result and
     * leaves that to ViewPager.setCurrentItem.
     */
    public static int offsetPage(StartOrderFragment offsetPage, int i) {
        return offsetPage.viewPager.getCurrentItem() + i;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (requestingLocation)
        {
            startLocationUpdates();
        }
    }

    /**
     * Both resume and pause call startLocationUpdates only while requestingLocation is true, which
     * is set by a granted permission.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (requestingLocation)
        {
            startLocationUpdates();
        }
    }
    @Override
    public void onStart()
    {
        super.onStart();
        // Sets the shared PageListAdapter flag each time the fragment starts, so the icon list
        // runs its item animation again after returning from another screen.
        PageListAdapter.animateItems = true;
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float v, int i1)
        {

        }

        @Override
        public void onPageScrollStateChanged(int position) {

        }

        @Override
        public void onPageSelected(int position)
        {
        }
    };

    // Pager adapter for the category images
    public class ItemSlidePagerAdapter extends androidx.viewpager.widget.PagerAdapter {

        /**
         * Pager adapter for the category strip. Each entry is a map with "Id", "ThumbnailURL" and
         * "Name", and only "ThumbnailURL" is used to draw a page.
         */
        public ArrayList<HashMap<String, String>> items;

        public ItemSlidePagerAdapter(ArrayList<HashMap<String, String>> items)
        {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public float getPageWidth(int position)
        {
            // Each page takes 0.34 of the pager width, so about three thumbnails fit side by side.
            // Three pages use 1.02 of the width, which leaves the third one slightly clipped and
            // hints that the strip can scroll.
            return 0.34f;
        }

        /**
         * Inflates one slide, loads its thumbnail through Glide with both caches disabled, and
         * adds the slide to the container. The view itself is returned as the page key.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = inflater.inflate(R.layout.template16_slide, container, false);
            // Writes to the fragment-level itemImage field, so after the strip is built that field
            // points to the image of the last page instantiated.
            itemImage = (ImageView) itemView.findViewById(R.id.ItemImage);
            HashMap<String, String> item = new HashMap<>();
            item = items.get(position);
            Glide.with(getActivity()).load(item.get("ThumbnailURL")).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(itemImage);
            container.addView(itemView);
            return  itemView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            // instantiateItem returns the page view itself as its key, so a plain identity check
            // is enough to match a view to its page.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // ViewPager calls this for pages that leave its offscreen window. Removing the view
            // here is what keeps those pages from piling up in the container.
            container.removeView((View) object);
        }
    }

    /**
     * Runs PrimaryLocationLookupTask on the UI thread, but only once a location is known and
     * LatitudeChecker or LongitudeChecker reports a non-empty coordinate. With no location yet, it
     * does nothing.
     */
    public static void requestLocationUpdate(StartOrderFragment fragment) {
        if ((fragment.lastLocation != null)
                && ((!LatitudeChecker.isLatitudeEmpty(fragment.lastLocation))
                || (!LongitudeChecker.isLongitudeEmpty(fragment.lastLocation)))) {
            fragment.getActivity().runOnUiThread(new PrimaryLocationLookupTask(fragment));
        }
    }

    /**
     * Asks for fine location through Dexter. On grant, it marks location as requested and checks
     * the device location settings against locationSettingsRequest. A successful check hands off
     * to PrimaryLocationUpdatesStarter and a failed one to LocationSettingsFailureListener3. On a
     * permanent denial, it opens the app's system settings page instead.
     */
    public final void requestLocationPermission() {
        Dexter.withActivity(getActivity())
                .withPermission("android.permission.ACCESS_FINE_LOCATION")
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // Sets the icon-list animation flag again on both grant and denial, as the
                        // loyalty dialog and onStart also do.
                        PageListAdapter.animateItems = true;
                        requestingLocation = Boolean.TRUE;

                        final Task<LocationSettingsResponse> settingsResponseTask = settingsClient
                                .checkLocationSettings(locationSettingsRequest);

                        settingsResponseTask.addOnSuccessListener(getActivity(),
                                new PrimaryLocationUpdatesStarter(StartOrderFragment.this));
                        settingsResponseTask
                                .addOnFailureListener(getActivity(),
                                        new LocationSettingsFailureListener3(StartOrderFragment.this));
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Continues straight to the system prompt without showing any rationale
                        // text of its own.
                        token.continuePermissionRequest();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        PageListAdapter.animateItems = true;
                        if (response.isPermanentlyDenied()) {
                            // A permanent denial means the system prompt will not appear again.
                            // The only way left is the app-details settings screen for this
                            // package, opened in a new task.
                            startActivity(new Intent().setAction("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.fromParts("package", "caltaDex.BusinessApp.UI.SoulWaffle", null)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    }
                }).check();
    }

    public void startLocationUpdates() {
        Task<Void> voidTask = this.locationClient.removeLocationUpdates(locationCallback);

        voidTask.addOnCompleteListener(getActivity(), new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {

            }
        });
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }

    /**
     * Only request code 100 with a canceled result is handled. It clears requestingLocation so
     * that later onResume and onPause calls skip startLocationUpdates.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == Activity.RESULT_CANCELED) {
            requestingLocation = Boolean.FALSE;
        }
    }

    // LocationAddressHandler for getting full address //

    public class LocationAddressHandler extends Handler {

        /**
         * Receives the address lookup result. what == 1 carries a Bundle with "address" and the
         * address parts, and any other what clears the address so nothing happens. A valid address
         * becomes the start point of a directions link to the restaurant address, opened in the
         * maps app.
         */
        @Override
        public void handleMessage(Message message) {
            String locationAddress;

            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    locationAddress = bundle.getString("address");
                    String city = bundle.getString("city");
                    String state = bundle.getString("state");
                    String localaddress = bundle.getString("localaddress");
                    String zipcode = bundle.getString("zipcode");
                    String country = bundle.getString("country");
                    // Joins the parts with ", ". For example, localaddress "A", city "B", state
                    // "C" and zipcode "D" give "A, B, C, D". A missing part shows up as the text
                    // "null".
                    fullAddress = localaddress + ", " + city + ", " + state + ", " + zipcode;
                    break;
                default:
                    locationAddress = null;
            }

            // TextUtils.isEmpty covers both null and "", so the default case and an empty lookup
            // both end here without any message.
            if (!TextUtils.isEmpty(locationAddress)) {
                // This exact text marks a failed reverse lookup. In that case the user sees a
                // toast, and no link is opened.
                if (locationAddress.equalsIgnoreCase("Unable to get address for this lat-long.")) {
                    ToastHelper.show(getActivity(), "Unable to get address, Please try again.", fontStyle);
                } else {
                    // The start is the device's looked-up address and the destination is the
                    // restaurant address from restaurantLocationAddress. Both are URL-encoded
                    // before they go into the query string.
                    String Address = "http://maps.google.com/maps?saddr="
                            + Uri.encode(fullAddress)
                            + "&daddr=" + Uri.encode(directionsAddress) + "";
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Address));
                    // Sets the maps app's component explicitly, so the link opens there rather
                    // than in a browser. Directions only reach this point after isAppInstalled has
                    // confirmed that the maps package is present.
                    intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    startActivity(intent);
                    if (requestingLocation) {
                        startLocationUpdates();
                    }
                }
            }
        }
    }

    //Navigation Items Loop & Click Event
    public void loadIconList()
    {
        // Replaces the shared listIcons with the JSON array stored under "LISTICONS" and hands
        // that list to a new PageListAdapter. When the stored list is empty, the RecyclerView is
        // hidden instead. Parse errors and other exceptions are caught and printed.
        try
        {
            listIcons.clear();

            SharedPreferences sharedPreferences  = PreferenceManager.getDefaultSharedPreferences(getActivity());
            String ListIcons = sharedPreferences.getString("LISTICONS", null);
            Gson parser = new Gson();
            // Gson needs the TypeToken to parse the array as a list of string-to-string maps.
            // Without it, each element would come back as a generic map type.
            listIcons = parser.fromJson(ListIcons, new TypeToken<ArrayList<HashMap<String, String>>>() {}.getType());
            ArrayList<HashMap<String, String>> IconsList = new ArrayList<>();

            // Copies the parsed maps into IconsList and then back into listIcons. The result holds
            // the same maps in the same order.
            for (int i = 0; i < listIcons.size(); i++)
            {
                HashMap<String,String> map = listIcons.get(i);
                IconsList.add(map);
            }

            listIcons.clear();
            listIcons.addAll(IconsList);

            if (listIcons.size() != 0)
            {
                PageListAdapter adapter = new PageListAdapter(getActivity(), listIcons, iconClickListener);
                recyclerList.setAdapter(adapter);
            }
            else
            {
                recyclerList.setVisibility(View.GONE);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Finds the item whose PageType equals type and whose PageName equals name in the saved icon
     * list, then starts the requests needed to open it. marks chooses the list: "Navigation" uses
     * LISTICONSNAVIGATIONMENU, and "Home" or any other value uses LISTICONS. If nothing matches,
     * no request is made, nothing opens and the progress is hidden.
     */
    public void showPageByType(String type, String name, String marks)
    {
        // The progress HUD shown here is dismissed in one of four places: by this method when no
        // row matches, by openPage at the end of a chain, by apiListener.onError, or by the
        // category handler.
        AppController.showProgressHud(getActivity());
        boolean success = false;
        SharedPreferences sharedPreferences  = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String keyList = "LISTICONS";
        if (marks.equalsIgnoreCase("Navigation"))
        {
            keyList = "LISTICONSNAVIGATIONMENU";
        }
        else if (marks.equalsIgnoreCase("Home"))
        {
            keyList = "LISTICONS";
        }

        String ListIcons = sharedPreferences.getString(keyList, null);
        Gson parser = new Gson();
        ArrayList<HashMap<String, String>> iconsList = parser.fromJson(ListIcons, new TypeToken<ArrayList<HashMap<String, String>>>() {}.getType());
        // Each visited row overwrites the page statics before it is tested. After a failed search,
        // they hold the values of the last row in the list.
        for (int i = 0; i < iconsList.size(); i++)
        {
            pageId = iconsList.get(i).get("PageId");
            pageName = iconsList.get(i).get("PageName");
            pageType = iconsList.get(i).get("PageType");
            pageCategory = iconsList.get(i).get("Type");

            // If Statement for show Details of selected Item from Navigtion Menu List.
            if (pageType.equals(type) && pageName.equals(name))
            {
                // The match uses case-sensitive equals on both PageType and PageName. Once a row
                // matches, its values are written again, pageContent is added, and the loop stops,
                // so the first matching row wins.
                pageContent = iconsList.get(i).get("PageContent");
                pageId = iconsList.get(i).get("PageId");
                pageName = iconsList.get(i).get("PageName");
                pageType = iconsList.get(i).get("PageType");
                pageCategory = iconsList.get(i).get("Type");
                success = true;
                break;
            }
        }
        if (success == true)
        {
            // Menu and order pages start two requests at once: order types and menu branding. Only
            // the branding response continues the chain toward pageSettings. Nothing here makes
            // that chain wait for getAdvancedPickupSettings.
            if (pageType.equalsIgnoreCase("Menu") || pageType.equalsIgnoreCase("Order") ||
                    pageType.equalsIgnoreCase("Order Pickup") || pageType.equalsIgnoreCase("Order Delivery") || pageCategory.equalsIgnoreCase("OrderType"))
            {
                // get Advance order settings list by lcation id.
                try
                {
                    JSONObject reqObject = new JSONObject();
                    reqObject.put("LocationId", restaurantLocationId);
                    reqObject.put("Action", "GetAllOrderTypes");
                    ServiceRequest mServiceRequest = new ServiceRequest();
                    // The tag "GetAdvancedPickupSettingsByLocationId1" is what apiListener matches
                    // to call getAdvancedPickupSettings.
                    mServiceRequest.post(apiListener, reqObject,"RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY","GetAdvancedPickupSettingsByLocationId1");
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }

                // Get Menu Colors From Restaurant data base.
                try
                {
                    // The IDs are added to the query string as they are, without URL encoding. The
                    // request is a GET through GeneralSettingsRequest, whereas the other calls in
                    // this method are POSTs with a JSON body.
                    String url = "RestaurantAppService.svc/Json/GetMenuBrandingFeatures?APIKEY=YOUR_API_KEY&AppId="+appId+"&LocationId="+ restaurantLocationId +"&Platforms=CustomApp&ActionType=munchem";

                    GeneralSettingsRequest mPayRequest = new GeneralSettingsRequest();
                    mPayRequest.get(apiListener,url, "GetMenuColorsByAppId");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            else if (pageType.equalsIgnoreCase("Directions"))
            {
                try
                {
                    // Directions first fetch the restaurant address. restaurantLocationAddress
                    // stores it in directionsAddress and then continues with requestPageSettings.
                    JSONObject reqObject = new JSONObject();
                    reqObject.put("LocationId", restaurantLocationId);
                    ServiceRequest mServiceRequest = new ServiceRequest();
                    mServiceRequest.post(apiListener, reqObject,"RestaurantAppService.svc/json/RestaurantLocationAddressByLocationId?APIKEY=YOUR_API_KEY","RestaurantLocationAddressByLocationId");
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
            else
            {
                // Every other page type goes straight to the page-style request, so its chain is a
                // single round trip before openPage.
                requestPageSettings();
            }
        }
        else
        {
            AppController.dismissProgressHud();
        }
    }
    //Navigation Items Loop & Click Event
    public IconClickListener iconClickListener = new IconClickListener() {
        // Reads the page name from the row's ListItemBtn text and the page type from its page_type
        // text, then calls showPageByType with "Home", which uses the "LISTICONS" list. The
        // displayed text must therefore exactly match PageName and PageType in that list.
        @Override
        public void onIconClick(View view, int position) {
            if (Internet_Service.isConnected) {
                String p_Num = ((TextView) view.findViewById(R.id.ListItemBtn)).getText().toString();
                String p_Type = ((TextView) view.findViewById(R.id.page_type)).getText().toString();
                String orderType = ((TextView) view.findViewById(R.id.PageorderType)).getText().toString();
                AppSettings app = AppSettings.instance();
                String m_Marks = "Home";
                showPageByType(p_Type, p_Num, m_Marks);
            } else {
                // Offline, the retry button reads the texts from the same row view again before
                // opening the page. The lookup then uses the row's text at the time of the retry.
                LoadingDialog.show(getActivity(), fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Internet_Service.isConnected) {
                            LoadingDialog.dialog.cancel();
                            String p_Num = ((TextView) view.findViewById(R.id.ListItemBtn)).getText().toString();
                            String p_Type = ((TextView) view.findViewById(R.id.page_type)).getText().toString();
                            String orderType = ((TextView) view.findViewById(R.id.PageorderType)).getText().toString();
                            AppSettings app = AppSettings.instance();
                            String m_Marks = "Home";
                            showPageByType(p_Type, p_Num, m_Marks);
                        }
                    }
                });
                LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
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
     * A single listener for every request in this fragment. Each response is sent to its handler
     * by the tag string given when the request was made, compared without case. Tags not listed
     * are ignored, and handler exceptions are printed without dismissing the progress HUD.
     */
    public ResponseListener apiListener = new ResponseListener() {
        @Override
        public void onResponse(JSONObject response, String url) {
            try {
                if (url.equalsIgnoreCase("GetMenuColorsByAppId")) {
                    MenuBrandingFeatures(response);
                } else if(url.equalsIgnoreCase("GetPageSettingsByPageType")) {
                    pageSettings(response);
                } else if (url.equalsIgnoreCase("RestaurantLocationAddressByLocationId")) {
                    restaurantLocationAddress(response);
                } else if (url.equalsIgnoreCase("GetNewMenuCategoriesByLocationIdForImageUrls")) {
                    GetNewMenuCategoriesByLocationIdForImageUrls(response);
                } else if (url.equalsIgnoreCase("GetAdvancedPickupSettingsByLocationId1")) {
                    getAdvancedPickupSettings(response);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onError() {
            AppController.dismissProgressHud();
        }

    };

    /**
     * Stores each category from "restuarantMenuList" in the local database, reads the whole table
     * back, and shows the strip when any row has a thumbnail. An empty array hides the strip with
     * GONE and writes nothing. The progress HUD is dismissed after the try block, whether parsing
     * worked or not.
     */
    public void GetNewMenuCategoriesByLocationIdForImageUrls(JSONObject response)
    {
        try {
            ArrayList categoryList = new ArrayList<>();

            JSONArray jsonArray = response.getJSONArray("restuarantMenuList");

            if (jsonArray.length() == 0) {
                viewPagerLayout.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject m = jsonArray.getJSONObject(i);
                    String Id = "";
                    // A field that is absent, JSON null or empty is stored as "". Those rows are
                    // kept in the table, but the empty-thumbnail filter below leaves them out of
                    // the strip.
                    if (!m.isNull("Id")) {
                        if (m.getString("Id")!= null && !TextUtils.isEmpty(m.getString("Id"))) {
                            Id = m.getString("Id");
                        }
                    }
                    String ThumbnailUrl = "";
                    if (!m.isNull("ThumbnailURL")) {
                        if (m.getString("ThumbnailURL")!= null && !TextUtils.isEmpty(m.getString("ThumbnailURL"))) {
                            ThumbnailUrl = m.getString("ThumbnailURL");
                        }
                    }
                    String Name = "";
                    if (!m.isNull("Name")) {
                        if (m.getString("Name")!= null && !TextUtils.isEmpty(m.getString("Name"))) {
                            Name = m.getString("Name");
                        }
                    }
                    // Store the category in the local database
                    SQLiteDatabase database1 = new CategoryDbHelper2(getActivity()).getWritableDatabase();
                    ContentValues cv1 = new ContentValues();
                    cv1.put("Id", Id);
                    cv1.put("ThumbnailURL", ThumbnailUrl);
                    cv1.put("Name", Name);
                    long id = database1.insert("MySpiceBowlCategoriesDB", null, cv1);
                    database1.close();
                }

                // Reading the table back, instead of using the parsed array, makes the strip show
                // every stored row, including any rows that were there before.
                ArrayList<CategoryRow> categoryArray = new CategoryDbHelper2(getActivity()).getCategories();
                for(CategoryRow subcatRow : categoryArray) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("Id", subcatRow.id);
                    map.put("ThumbnailURL", subcatRow.thumbnailUrl);
                    map.put("Name", subcatRow.name);
                    if (subcatRow.thumbnailUrl.isEmpty()) {
                    } else {
                        categoryList.add(map);
                    }
                }

                // Rows exist but none has a thumbnail, so the strip and separators are hidden with
                // INVISIBLE, which keeps their space in the layout.
                if( categoryList.size() == 0) {
                    viewPagerLayout.setVisibility(View.INVISIBLE);
                    view.setVisibility(View.INVISIBLE);
                    view1.setVisibility(View.INVISIBLE);
                } else {
                    view.setVisibility(View.VISIBLE);
                    view1.setVisibility(View.VISIBLE);
                    viewPagerLayout.setVisibility(View.VISIBLE);
                    ItemSlidePagerAdapter adapter = new ItemSlidePagerAdapter(categoryList);
                    viewPager.setAdapter(adapter);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppController.dismissProgressHud();
    }

    /**
     * Picks the order type that matches the page being opened. It compares each entry's
     * CustomOrderTypeName with pageType as it is when the response arrives, and on a match writes
     * "ORDERTYPE" and AppSettings.orderTypeName and orderTypeId. If no entry matches, nothing is
     * written, and any earlier values stay.
     */
    public void getAdvancedPickupSettings(JSONObject response) {
        String ClickedName = pageType;
        try {
            AppSettings.instance();
            JSONArray jsonArray = response.getJSONArray("PickUpAdvancedSettingsByLocationId");
            if (jsonArray.length() != 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    String customOrdername = "";
                    // Missing or empty fields become "". An entry without a name is skipped
                    // entirely, because the checks below only run for a non-empty name.
                    if (object.has("CustomOrderTypeName") && !TextUtils.isEmpty(object.getString("CustomOrderTypeName"))) {
                        customOrdername = object.getString("CustomOrderTypeName");
                    }
                    String id = "";
                    if (object.has("Id") && !TextUtils.isEmpty(object.getString("Id"))) {
                        id = object.getString("Id");
                    }
                    if (!TextUtils.isEmpty(customOrdername)) {
                        // A direct name match, compared without case, is always stored as
                        // "PickUp", whatever the type is called. The loop then stops, so the first
                        // matching entry wins.
                        if (customOrdername.equalsIgnoreCase(ClickedName)) {
                            AppSettings.instance();
                            SharedPreferences sharedPreferences_Delivery = getActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                            SharedPreferences.Editor deliveryEdit = sharedPreferences_Delivery.edit();
                            deliveryEdit.putString("ORDERTYPE", "PickUp");
                            deliveryEdit.apply();
                            AppSettings.orderTypeName = customOrdername;
                            AppSettings.orderTypeId = id;
                            break;
                        } else {
                            // The fallbacks below apply only to entries whose Id equals this fixed
                            // identifier string. Entries with any other Id can be chosen only
                            // through the direct name match.
                            if (id.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                                if (ClickedName.equalsIgnoreCase("Order Delivery")) {
                                    if (customOrdername.equalsIgnoreCase("Delivery")) {
                                        AppSettings.instance();
                                        // A Delivery entry is kept only when
                                        // AppSettings.deliveryAddress is set. Otherwise
                                        // "ORDERTYPE" is emptied and the AppSettings type is
                                        // cleared. In both cases "MenuOrderType" is then rewritten
                                        // to hold only "Delivery".
                                        if (AppSettings.deliveryAddress != null) {
                                            SharedPreferences sharedPreferences_Delivery = getActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                            SharedPreferences.Editor deliveryEdit = sharedPreferences_Delivery.edit();
                                            deliveryEdit.putString("ORDERTYPE", "Delivery");
                                            deliveryEdit.apply();
                                            AppSettings.orderTypeName = customOrdername;
                                            AppSettings.orderTypeId = id;
                                        } else {
                                            SharedPreferences sharedPreferences_Delivery = getActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                            SharedPreferences.Editor deliveryEdit = sharedPreferences_Delivery.edit();
                                            deliveryEdit.putString("ORDERTYPE", "");
                                            deliveryEdit.apply();
                                            AppSettings.orderTypeName = null;
                                            AppSettings.orderTypeId = null;
                                        }
                                        SharedPreferences orderType = getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = orderType.edit();
                                        editor.clear();
                                        editor.commit();
                                        editor.putString("OrderType", "Delivery");
                                        editor.commit();
                                        break;
                                    }
                                } else if (ClickedName.equalsIgnoreCase("Order PickUp")) {
                                    // For a pickup page, the first fallback entry that is neither
                                    // "Delivery" nor "Shipping" is chosen. For example, with
                                    // [Delivery, Takeout] and the page "Order Pickup", Delivery is
                                    // skipped and Takeout is stored as "PickUp".
                                    if (customOrdername.equalsIgnoreCase("Delivery") || customOrdername.equalsIgnoreCase("Shipping")) {
                                    } else {
                                        SharedPreferences sharedPreferences_Delivery = getActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor deliveryEdit = sharedPreferences_Delivery.edit();
                                        deliveryEdit.putString("ORDERTYPE", "PickUp");
                                        deliveryEdit.apply();
                                        AppSettings.instance();
                                        AppSettings.orderTypeName = customOrdername;
                                        AppSettings.orderTypeId = id;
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
     * Stores the menu colour and theme settings from "MenuBrandingList" in "MenuColorssettings1",
     * then always continues with requestPageSettings. The menu screens and openPage's theme choice
     * read these preferences. A JSONException stops the chain, and the progress HUD stays up.
     */
    public void MenuBrandingFeatures(JSONObject jsonObject) {
        try {
            SharedPreferences sharedPreferences_color = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            SharedPreferences.Editor prefEditor = sharedPreferences_color.edit();
            // The old branding is cleared and committed first, so keys missing from this response
            // cannot survive from an earlier location.
            prefEditor.clear();
            prefEditor.commit();
            JSONArray jsonArray = jsonObject.getJSONArray("MenuBrandingList");
            if (jsonArray.length() != 0) {
                    String.valueOf(jsonArray.length());
                    // "Length" records how many branding entries came back. A value of 0 tells
                    // readers that no colours were stored.
                    prefEditor.putInt("Length", jsonArray.length());
                    prefEditor.commit();

                    // Every entry overwrites the same fields, so only the last entry's values are
                    // written. With two entries, the second one's colours win.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject restuarantdetails = jsonArray.getJSONObject(i);

                        if ((!restuarantdetails.isNull("EvenRowColor")) && (!TextUtils.isEmpty("EvenRowColor"))) {
                            // JSON null gives "". A value that is present is trimmed, so " #FFFFFF
                            // " is stored as "#FFFFFF".
                            evenRowColor = restuarantdetails.getString("EvenRowColor").trim();
                        } else {
                            evenRowColor = "";
                        }

                        if ((!restuarantdetails.isNull("EvenRowTextColor")) && (!TextUtils.isEmpty("EvenRowTextColor"))) {
                            evenRowTextColor = restuarantdetails.getString("EvenRowTextColor").trim();
                        } else {
                            evenRowTextColor = "";
                        }

                        if ((!restuarantdetails.isNull("OddRowColor")) && (!TextUtils.isEmpty("OddRowColor"))) {
                            oddRowColor = restuarantdetails.getString("OddRowColor").trim();
                        } else {
                            oddRowColor = "";
                        }

                        if ((!restuarantdetails.isNull("OddRowTextColor")) && (!TextUtils.isEmpty("OddRowTextColor"))) {
                            oddRowTextColor = restuarantdetails.getString("OddRowTextColor").trim();
                        } else {
                            oddRowTextColor = "";
                        }

                        if ((!restuarantdetails.isNull("SectionBarColor")) && (!TextUtils.isEmpty("SectionBarColor"))) {
                            sectionBarColor = restuarantdetails.getString("SectionBarColor").trim();
                        } else {
                            sectionBarColor = "";
                        }

                        if ((!restuarantdetails.isNull("SectionBarTextColor")) && (!TextUtils.isEmpty("SectionBarTextColor"))) {
                            sectionBarTextColor = restuarantdetails.getString("SectionBarTextColor").trim();
                        } else {
                            sectionBarTextColor = "";
                        }

                        if ((!restuarantdetails.isNull("MobileItemTheme")) && (!TextUtils.isEmpty("MobileItemTheme"))) {
                            menuTheme = restuarantdetails.getString("MobileItemTheme").trim();
                        } else {
                            menuTheme = "";
                        }

                        if ((!restuarantdetails.isNull("OptionBgColor")) && (!TextUtils.isEmpty("OptionBgColor"))) {
                            optionBgColor = restuarantdetails.getString("OptionBgColor").trim();
                        } else {
                            optionBgColor = "";
                        }

                        if ((!restuarantdetails.isNull("OptionTextColor")) && (!TextUtils.isEmpty("OptionTextColor"))) {
                            optionTextColor = restuarantdetails.getString("OptionTextColor").trim();
                        } else {
                            optionTextColor = "";
                        }

                        if ((!restuarantdetails.isNull("ButtonBgColor")) && (!TextUtils.isEmpty("ButtonBgColor"))) {
                            menuButtonBgColor = restuarantdetails.getString("ButtonBgColor").trim();
                        } else {
                            menuButtonBgColor = "";
                        }

                        if ((!restuarantdetails.isNull("ButtonTextColor")) && (!TextUtils.isEmpty("ButtonTextColor"))) {
                            menuButtonTextColor = restuarantdetails.getString("ButtonTextColor").trim();
                        } else {
                            menuButtonTextColor = "";
                        }

                        if ((!restuarantdetails.isNull("ItemPriceColor")) && (!TextUtils.isEmpty("ItemPriceColor"))) {
                            itemPriceColor = restuarantdetails.getString("ItemPriceColor").trim();
                        } else {
                            itemPriceColor = "";
                        }

                        if ((!restuarantdetails.isNull("ItemPriceFont")) && (!TextUtils.isEmpty("ItemPriceFont"))) {
                            itemPriceFont = restuarantdetails.getString("ItemPriceFont").trim();
                        } else {
                            itemPriceFont = "";
                        }

                        if ((!restuarantdetails.isNull("ItemDivideColor")) && (!TextUtils.isEmpty("ItemDivideColor"))) {
                            itemDivideColor = restuarantdetails.getString("ItemDivideColor").trim();
                        } else {
                            itemDivideColor = "";
                        }
                    }
                    prefEditor.putString("EvenRowColor", evenRowColor);
                    prefEditor.putString("EvenRowTextColor", evenRowTextColor);
                    prefEditor.putString("OddRowColor", oddRowColor);
                    prefEditor.putString("OddRowTextColor", oddRowTextColor);
                    prefEditor.putString("SectionBarColor", sectionBarColor);
                    prefEditor.putString("SectionBarTextColor", sectionBarTextColor);
                    // openPage later reads this key to pick the menu screen. "Grid" or "Lists"
                    // opens the list screens, "GridWithoutListNames" opens the grid screens, and
                    // "" or any other value opens the default screens.
                    prefEditor.putString("MenuTheme", menuTheme);
                    prefEditor.putString("OptionBGColor", optionBgColor);
                    prefEditor.putString("OptionTextColor", optionTextColor);
                    prefEditor.putString("ButtonTextColor", menuButtonTextColor);
                    prefEditor.putString("ButtonBGColor", menuButtonBgColor);
                    prefEditor.putString("ItemPriceColor", itemPriceColor);
                    prefEditor.putString("ItemPriceFont", itemPriceFont);
                    prefEditor.putString("ItemDivideColor", itemDivideColor);
                    prefEditor.commit();
            } else {
                String.valueOf(jsonArray.length());
                prefEditor.putInt("Length", jsonArray.length());
                prefEditor.commit();
            }

            requestPageSettings();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds directionsAddress from "AppLocationsList" and then always continues with
     * requestPageSettings. When the array is empty, directionsAddress keeps its previous value.
     */
    public void restaurantLocationAddress(JSONObject jsonObject) {
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("AppLocationsList");
            if (jsonArray.length() != 0) {
                String city = "";
                String address = "";
                String state = "";
                String zipcode = "";
                // Every element overwrites the four parts, so only the last location counts. Each
                // element must contain an "Address" object, or getJSONObject throws and the chain
                // stops.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    JSONObject addressObject = jsonObject1.getJSONObject("Address");
                    if (addressObject.isNull("City")) {
                        city = "";
                    } else {
                        city = addressObject.getString("City");
                    }

                    if (addressObject.isNull("Line1")) {
                        address = "";
                    } else {
                        address = addressObject.getString("Line1");
                    }

                    if (addressObject.isNull("State")) {
                        state = "";
                    } else {
                        state = addressObject.getString("State");
                    }

                    if (addressObject.isNull("Zip")) {
                        zipcode = "";
                    } else {
                        zipcode = addressObject.getString("Zip");
                    }
                }
                // Joined with plain commas. Line1 "A", City "B", no State and Zip "D" give
                // "A,B,,D", which the address handler URL-encodes before using it as the
                // destination.
                directionsAddress = address + "," + city + "," + state + "," + zipcode;
            }
            requestPageSettings();
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }

    // Requests the style settings of the selected page type.
    public void requestPageSettings() {
        // The request body carries the app ID and the current static pageType as "PageName". The
        // "Id" value is a fixed identifier. The tag "GetPageSettingsByPageType" routes the
        // response to pageSettings.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("AppId", appId);
            jsonObject.put("GetAction", "GetPageSettingsByPageType");
            jsonObject.put("PageName", pageType);
            jsonObject.put("Id", "00000000-0000-0000-0000-000000000000");

            ServiceRequest mRequest = new ServiceRequest();
            mRequest.post(apiListener, jsonObject, "MobileAppservice.svc/json/GetPageSettingsByPageType?APIKEY=YOUR_API_KEY", "GetPageSettingsByPageType");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces the "PageStyles" preferences with the style settings returned for this page type,
     * then calls openPage with the static page fields. This is the last step of every chain, and
     * the opened screen reads its styles from these keys.
     */
    public void pageSettings(JSONObject jsonObject) {
        try {
            SharedPreferences sharedPreferences_color = getActivity().getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
            SharedPreferences.Editor prefEditor = sharedPreferences_color.edit();
            // The previous page's styles are cleared and committed first, so a page type with
            // fewer settings cannot inherit old values.
            prefEditor.clear();
            prefEditor.commit();

            JSONArray jsonArray = jsonObject.getJSONArray("GetPageSettingsDetails");
            if (jsonArray.length() == 0) {
                prefEditor.putString("PageStylesBackgroundColor", "");
                prefEditor.putString("PageStylesBackgroundImageUrl", "");
                prefEditor.putString("PageStylesBodyFont", "");
                prefEditor.putString("PageStylesBodyTextColor", "");
                prefEditor.putString("PageStylesButtonColor", "");
                prefEditor.putString("PageStylesButtonHighlightColor", "");
                prefEditor.putString("PageStylesButtonOpacity", "");
                prefEditor.putString("PageStylesButtonShadowColor", "");
                prefEditor.putString("PageStylesButtonTextColor", "");
                prefEditor.putString("PageStylesButtonTextFont", "");
                prefEditor.putString("PageStylesButtonType", "");
                prefEditor.putString("PageStylesShowTitle", "");
                prefEditor.putString("PageStylesTextColor", "");
                prefEditor.putString("PageStylesTitleBarColor", "");
                prefEditor.putString("PageStylesTitleBarFont", "");
                prefEditor.putString("PageStylesCommonSettings", "");
                prefEditor.putString("PageStylesPageName", "");
            } else {
                // Each entry overwrites the same keys, so the last entry's styles are kept. JSON
                // null for a field becomes "".
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    if (!jsonObject1.isNull("BackgroundColor")) {
                        prefEditor.putString("PageStylesBackgroundColor", jsonObject1.getString("BackgroundColor"));
                    } else {
                        prefEditor.putString("PageStylesBackgroundColor", "");
                    }
                    if (!jsonObject1.isNull("BackgroundImageUrl")) {
                        prefEditor.putString("PageStylesBackgroundImageUrl", jsonObject1.getString("BackgroundImageUrl"));
                    } else {
                        prefEditor.putString("PageStylesBackgroundImageUrl", "");
                    }
                    if (!jsonObject1.isNull("BodyFont")) {
                        prefEditor.putString("PageStylesBodyFont", jsonObject1.getString("BodyFont"));
                    } else {
                        prefEditor.putString("PageStylesBodyFont", "");
                    }
                    if (!jsonObject1.isNull("BodyTextColor")) {
                        prefEditor.putString("PageStylesBodyTextColor", jsonObject1.getString("BodyTextColor"));
                    } else {
                        prefEditor.putString("PageStylesBodyTextColor", "");
                    }
                    if (!jsonObject1.isNull("ButtonColor")) {
                        prefEditor.putString("PageStylesButtonColor", jsonObject1.getString("ButtonColor"));
                    } else {
                        prefEditor.putString("PageStylesButtonColor", "");
                    }
                    if (!jsonObject1.isNull("ButtonHighlightColor")) {
                        prefEditor.putString("PageStylesButtonHighlightColor", jsonObject1.getString("ButtonHighlightColor"));
                    } else {
                        prefEditor.putString("PageStylesButtonHighlightColor", "");
                    }
                    if (!jsonObject1.isNull("ButtonOpacity")) {
                        prefEditor.putString("PageStylesButtonOpacity", jsonObject1.getString("ButtonOpacity"));
                    } else {
                        prefEditor.putString("PageStylesButtonOpacity", "");
                    }
                    if (!jsonObject1.isNull("ButtonShadowColor")) {
                        prefEditor.putString("PageStylesButtonShadowColor", jsonObject1.getString("ButtonShadowColor"));
                    } else {
                        prefEditor.putString("PageStylesButtonShadowColor", "");
                    }
                    if (!jsonObject1.isNull("ButtonTextColor")) {
                        prefEditor.putString("PageStylesButtonTextColor", jsonObject1.getString("ButtonTextColor"));
                    } else {
                        prefEditor.putString("PageStylesButtonTextColor", "");
                    }
                    if (!jsonObject1.isNull("ButtonTextFont")) {
                        prefEditor.putString("PageStylesButtonTextFont", jsonObject1.getString("ButtonTextFont"));
                    } else {
                        prefEditor.putString("PageStylesButtonTextFont", "");
                    }
                    if (!jsonObject1.isNull("ButtonType")) {
                        prefEditor.putString("PageStylesButtonType", jsonObject1.getString("ButtonType"));
                    } else {
                        prefEditor.putString("PageStylesButtonType", "");
                    }
                    if (!jsonObject1.isNull("ShowTitle")) {
                        prefEditor.putString("PageStylesShowTitle", jsonObject1.getString("ShowTitle"));
                    } else {
                        prefEditor.putString("PageStylesShowTitle", "");
                    }
                    if (!jsonObject1.isNull("TextColor")) {
                        prefEditor.putString("PageStylesTextColor", jsonObject1.getString("TextColor"));
                    } else {
                        prefEditor.putString("PageStylesTextColor", "");
                    }
                    if (!jsonObject1.isNull("TitleBarColor")) {
                        prefEditor.putString("PageStylesTitleBarColor", jsonObject1.getString("TitleBarColor"));
                    } else {
                        prefEditor.putString("PageStylesTitleBarColor", "");
                    }
                    if (!jsonObject1.isNull("TitleBarFont")) {
                        prefEditor.putString("PageStylesTitleBarFont", jsonObject1.getString("TitleBarFont"));
                    } else {
                        prefEditor.putString("PageStylesTitleBarFont", "");
                    }
                    if (!jsonObject1.isNull("CommonSettings")) {
                        prefEditor.putString("PageStylesCommonSettings", jsonObject1.getString("CommonSettings"));
                    } else {
                        prefEditor.putString("PageStylesCommonSettings", "");
                    }
                    if (!jsonObject1.isNull("PageName")) {
                        prefEditor.putString("PageStylesPageName", jsonObject1.getString("PageName"));
                    } else {
                        prefEditor.putString("PageStylesPageName", "");
                    }
                }
                prefEditor.commit();
            }

            // Receives the static pageContent, pageType, pageId and pageCategory, which are the
            // values showPageByType set for the page selected most recently.
            openPage(pageContent, pageType, pageId, pageCategory);

        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, and that exception
     * is the only way this method returns false.
     */
    public final boolean isAppInstalled(String uri) {
        PackageManager pm = getActivity().getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Dismisses the progress HUD, then starts the screen for the page type through an if/else
     * chain compared without case. The first matching branch wins, so the order of the branches
     * decides overlaps. Most screens receive the signed-in user fields and page values as extras,
     * along with several extras that are always null.
     */
    public final void openPage(String pageContent, String pageType, String pageId, String pageCategory)
    {
        AppController.dismissProgressHud();
        // If Statement fro Page Type
        if (pageType.equalsIgnoreCase("Surveys"))
        {
            // The same block of extras repeats across the screens below. "CompanyName",
            // "EMPLOYEEUSERID", "EMPLOYEENAME", "EMPLOYEEMAILID", "Logo", "AddressId" and
            // "KEY_COMPANYID" are always null here, while the user fields are null when no user is
            // signed in.
            Intent iNavigation = new Intent(getActivity(), SurveysList.class);
            iNavigation.putExtra("CompanyName", (String) null);
            iNavigation.putExtra("EMPLOYEEUSERID", (String) null);
            iNavigation.putExtra("EMPLOYEENAME", (String) null);
            iNavigation.putExtra("EMPLOYEEMAILID", (String) null);
            iNavigation.putExtra("UserEmail", userEmail);
            iNavigation.putExtra("UserId", userId);
            iNavigation.putExtra("FirstName", firstName);
            iNavigation.putExtra("LastName", lastName);
            iNavigation.putExtra("Logo", (String) null);
            iNavigation.putExtra("AddressId", (String) null);
            iNavigation.putExtra("KEY_COMPANYID", (String) null);
            iNavigation.putExtra("PAGECONTENT", pageContent);
            iNavigation.putExtra("PageName", pageName);
            iNavigation.putExtra("AppName", appName);
            iNavigation.putExtra("PageId", pageId);
            startActivity(iNavigation);
        }
        else if (pageType.equalsIgnoreCase("Our Locations"))
        {
            // Opens no screen of its own. It hands "Search Locations" to CustomApp_Home through
            // "KEY_DUMMY", just as the toolbar icons do.
            String m_dummyVal = "Search Locations";
            Intent iNavigation = new Intent(getActivity(), CustomApp_Home.class);
            iNavigation.putExtra("KEY_DUMMY", m_dummyVal);
            startActivity(iNavigation);
        }
        else if (pageType.equalsIgnoreCase("Hours"))
        {
            Intent iNavigation = new Intent(getActivity(), HoursActivity.class);
            iNavigation.putExtra("CompanyName", (String) null);
            iNavigation.putExtra("EMPLOYEEUSERID", (String) null);
            iNavigation.putExtra("EMPLOYEENAME", (String) null);
            iNavigation.putExtra("EMPLOYEEMAILID", (String) null);
            iNavigation.putExtra("UserId", userId);
            iNavigation.putExtra("FirstName", firstName);
            iNavigation.putExtra("UserEmail", userEmail);
            iNavigation.putExtra("LastName", lastName);
            iNavigation.putExtra("Logo", (String) null);
            iNavigation.putExtra("AddressId", (String) null);
            iNavigation.putExtra("KEY_COMPANYID", (String) null);
            iNavigation.putExtra("UserEmail", userEmail);
            iNavigation.putExtra("PageName", pageName);
            iNavigation.putExtra("AppName", appName);
            iNavigation.putExtra("PageId", pageId);
            startActivity(iNavigation);
        }
        else if (pageType.equalsIgnoreCase("About"))
        {
            Intent i_About = new Intent(getActivity(), AboutUs.class);
            i_About.putExtra("CompanyName", (String) null);
            i_About.putExtra("EMPLOYEEUSERID", (String) null);
            i_About.putExtra("EMPLOYEENAME", (String) null);
            i_About.putExtra("EMPLOYEEMAILID", (String) null);
            i_About.putExtra("UserId", userId);
            i_About.putExtra("FirstName", firstName);
            i_About.putExtra("UserEmail", userEmail);
            i_About.putExtra("LastName", lastName);
            i_About.putExtra("Logo", (String) null);
            i_About.putExtra("AddressId", (String) null);
            i_About.putExtra("KEY_COMPANYID", (String) null);
            i_About.putExtra("PAGECONTENT", pageContent);
            i_About.putExtra("PageName", pageName);
            i_About.putExtra("AppName", appName);
            i_About.putExtra("PageId", pageId);
            startActivity(i_About);
        }
        else if (pageType.equalsIgnoreCase("Careers"))
        {
            Intent iNavigation = new Intent(getActivity(), RestaurantCareers.class);
            iNavigation.putExtra("CompanyName", (String) null);
            iNavigation.putExtra("EMPLOYEEUSERID", (String) null);
            iNavigation.putExtra("EMPLOYEENAME", (String) null);
            iNavigation.putExtra("EMPLOYEEMAILID", (String) null);
            iNavigation.putExtra("UserId", userId);
            iNavigation.putExtra("FirstName", firstName);
            iNavigation.putExtra("UserEmail", userEmail);
            iNavigation.putExtra("LastName", lastName);
            iNavigation.putExtra("Logo", (String) null);
            iNavigation.putExtra("AddressId", (String) null);
            iNavigation.putExtra("KEY_COMPANYID", (String) null);
            iNavigation.putExtra("PAGECONTENT", pageContent);
            iNavigation.putExtra("PageName", pageName);
            iNavigation.putExtra("AppName", appName);
            iNavigation.putExtra("PageId", pageId);
            startActivity(iNavigation);
        }
        else if (pageType.equalsIgnoreCase("Preferences"))
        {
            Intent iNavigation = new Intent(getActivity(), Preferences.class);
            iNavigation.putExtra("CompanyName", (String) null);
            iNavigation.putExtra("EMPLOYEEUSERID", (String) null);
            iNavigation.putExtra("EMPLOYEENAME", (String) null);
            iNavigation.putExtra("EMPLOYEEMAILID", (String) null);
            iNavigation.putExtra("UserId", userId);
            iNavigation.putExtra("FirstName", firstName);
            iNavigation.putExtra("UserEmail", userEmail);
            iNavigation.putExtra("LastName", lastName);
            iNavigation.putExtra("Logo", (String) null);
            iNavigation.putExtra("AddressId", (String) null);
            iNavigation.putExtra("KEY_COMPANYID", (String) null);
            iNavigation.putExtra("UserEmail", userEmail);
            iNavigation.putExtra("PageName", pageName);
            iNavigation.putExtra("AppId", appId);
            startActivity(iNavigation);
        }
        else if (pageType.equalsIgnoreCase("Directions"))
        {
            // Directions depend on the maps app. If it is installed, the permission flow begins,
            // and the address lookup and link come later through the location path. If not, a
            // toast is shown and nothing opens.
            String packageName = "com.google.android.apps.maps";
            boolean isAppInstalled = isAppInstalled(packageName);
            if (isAppInstalled)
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
                ToastHelper.show(getActivity(), "Google maps app is not installed in your device.", fontStyle);
            }
        }
        else if (pageType.equalsIgnoreCase("Videos"))
        {
            Intent iNavigation = new Intent(getActivity(), VideoActivity.class);
            iNavigation.putExtra("CompanyName", (String) null);
            iNavigation.putExtra("EMPLOYEEUSERID", (String) null);
            iNavigation.putExtra("EMPLOYEENAME", (String) null);
            iNavigation.putExtra("EMPLOYEEMAILID", (String) null);
            iNavigation.putExtra("UserId", userId);
            iNavigation.putExtra("FirstName", firstName);
            iNavigation.putExtra("UserEmail", userEmail);
            iNavigation.putExtra("LastName", lastName);
            iNavigation.putExtra("Logo", (String) null);
            iNavigation.putExtra("AddressId", (String) null);
            iNavigation.putExtra("KEY_COMPANYID", (String) null);
            iNavigation.putExtra("PageName", pageName);
            iNavigation.putExtra("AppId", appId);
            startActivity(iNavigation);
        }
        else if (pageType.equalsIgnoreCase("Order Pickup"))
        {
            // "MenuOrderType" is cleared and committed before the new value is written, so the
            // file ends up holding only OrderType="Pickup".
            SharedPreferences sharedPreferences_MenuOrderType = getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences_MenuOrderType.edit();
            editor.clear();
            editor.commit();
            editor.putString("OrderType", "Pickup");
            editor.commit();

            SharedPreferences sharedPreferences_color = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            String menuTheme = sharedPreferences_color.getString("MenuTheme", "");
            // The theme comes from the "MenuTheme" key stored by MenuBrandingFeatures earlier in
            // this chain. "Grid" and "Lists" both open MenuListsActivityOrder,
            // "GridWithoutListNames" opens MenuGridOrderActivity, and any other value, including
            // "", opens FoodOrdering.
            if(menuTheme.equalsIgnoreCase("Grid") || menuTheme.equalsIgnoreCase("Lists"))
            {
                Intent iNavigation = new Intent(getActivity(), MenuListsActivityOrder.class);
                iNavigation.putExtra("CompanyName", (String) null);
                iNavigation.putExtra("EMPLOYEEUSERID", (String) null);
                iNavigation.putExtra("EMPLOYEENAME", (String) null);
                iNavigation.putExtra("EMPLOYEEMAILID", (String) null);
                iNavigation.putExtra("UserId", userId);
                iNavigation.putExtra("FirstName", firstName);
                iNavigation.putExtra("UserEmail", userEmail);
                iNavigation.putExtra("LastName", lastName);
                iNavigation.putExtra("Logo", (String) null);
                iNavigation.putExtra("AddressId", (String) null);
                iNavigation.putExtra("KEY_COMPANYID", (String) null);
                iNavigation.putExtra("PageName", pageName);
                iNavigation.putExtra("AppId", appId);
                iNavigation.putExtra("LocationId", locationId);
                startActivity(iNavigation);
            }
            else if(menuTheme.equalsIgnoreCase("GridWithoutListNames"))
            {
                Intent iNavigation = new Intent(getActivity(), MenuGridOrderActivity.class);
                iNavigation.putExtra("CompanyName", (String) null);
                iNavigation.putExtra("EMPLOYEEUSERID", (String) null);
                iNavigation.putExtra("EMPLOYEENAME", (String) null);
                iNavigation.putExtra("EMPLOYEEMAILID", (String) null);
                iNavigation.putExtra("UserId", userId);
                iNavigation.putExtra("FirstName", firstName);
                iNavigation.putExtra("UserEmail", userEmail);
                iNavigation.putExtra("LastName", lastName);
                iNavigation.putExtra("Logo", (String) null);
                iNavigation.putExtra("AddressId", (String) null);
                iNavigation.putExtra("KEY_COMPANYID", (String) null);
                iNavigation.putExtra("PageName", pageName);
                iNavigation.putExtra("AppId", appId);
                iNavigation.putExtra("LocationId", locationId);
                startActivity(iNavigation);
            }
            else
            {
                Intent iNavigation = new Intent(getActivity(), FoodOrdering.class);
                iNavigation.putExtra("CompanyName", (String) null);
                iNavigation.putExtra("EMPLOYEEUSERID", (String) null);
                iNavigation.putExtra("EMPLOYEENAME", (String) null);
                iNavigation.putExtra("EMPLOYEEMAILID", (String) null);
                iNavigation.putExtra("UserId", userId);
                iNavigation.putExtra("FirstName", firstName);
                iNavigation.putExtra("UserEmail", userEmail);
                iNavigation.putExtra("LastName", lastName);
                iNavigation.putExtra("Logo", (String) null);
                iNavigation.putExtra("AddressId", (String) null);
                iNavigation.putExtra("KEY_COMPANYID", (String) null);
                iNavigation.putExtra("PageName", pageName);
                iNavigation.putExtra("AppId", appId);
                iNavigation.putExtra("LocationId", locationId);
                startActivity(iNavigation);
            }
        }
        else if (pageType.equalsIgnoreCase("Order Delivery"))
        {
            // Same as the pickup branch except that the stored OrderType is "Delivery".
            SharedPreferences sharedPreferences_MenuOrderType = getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences_MenuOrderType.edit();
            editor.clear();
            editor.commit();
            editor.putString("OrderType", "Delivery");
            editor.commit();

            SharedPreferences sharedPreferences_color = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            String menuTheme = sharedPreferences_color.getString("MenuTheme", "");
            if(menuTheme.equalsIgnoreCase("Grid") || menuTheme.equalsIgnoreCase("Lists"))
            {
                Intent iNavigation = new Intent(getActivity(), MenuListsActivityOrder.class);
                iNavigation.putExtra("CompanyName", (String) null);
                iNavigation.putExtra("EMPLOYEEUSERID", (String) null);
                iNavigation.putExtra("EMPLOYEENAME", (String) null);
                iNavigation.putExtra("EMPLOYEEMAILID", (String) null);
                iNavigation.putExtra("UserId", userId);
                iNavigation.putExtra("FirstName", firstName);
                iNavigation.putExtra("UserEmail", userEmail);
                iNavigation.putExtra("LastName", lastName);
                iNavigation.putExtra("Logo", (String) null);
                iNavigation.putExtra("AddressId", (String) null);
                iNavigation.putExtra("KEY_COMPANYID", (String) null);
                iNavigation.putExtra("PageName", pageName);
                iNavigation.putExtra("AppId", appId);
                iNavigation.putExtra("LocationId", locationId);
                startActivity(iNavigation);
            }
            else if(menuTheme.equalsIgnoreCase("GridWithoutListNames"))
            {
                Intent iNavigation = new Intent(getActivity(), MenuGridOrderActivity.class);
                iNavigation.putExtra("CompanyName", (String) null);
                iNavigation.putExtra("EMPLOYEEUSERID", (String) null);
                iNavigation.putExtra("EMPLOYEENAME", (String) null);
                iNavigation.putExtra("EMPLOYEEMAILID", (String) null);
                iNavigation.putExtra("UserId", userId);
                iNavigation.putExtra("FirstName", firstName);
                iNavigation.putExtra("UserEmail", userEmail);
                iNavigation.putExtra("LastName", lastName);
                iNavigation.putExtra("Logo", (String) null);
                iNavigation.putExtra("AddressId", (String) null);
                iNavigation.putExtra("KEY_COMPANYID", (String) null);
                iNavigation.putExtra("PageName", pageName);
                iNavigation.putExtra("AppId", appId);
                iNavigation.putExtra("LocationId", locationId);
                startActivity(iNavigation);
            }
            else
            {
                Intent iNavigation = new Intent(getActivity(), FoodOrdering.class);
                iNavigation.putExtra("CompanyName", (String) null);
                iNavigation.putExtra("EMPLOYEEUSERID", (String) null);
                iNavigation.putExtra("EMPLOYEENAME", (String) null);
                iNavigation.putExtra("EMPLOYEEMAILID", (String) null);
                iNavigation.putExtra("UserId", userId);
                iNavigation.putExtra("FirstName", firstName);
                iNavigation.putExtra("UserEmail", userEmail);
                iNavigation.putExtra("LastName", lastName);
                iNavigation.putExtra("Logo", (String) null);
                iNavigation.putExtra("AddressId", (String) null);
                iNavigation.putExtra("KEY_COMPANYID", (String) null);
                iNavigation.putExtra("PageName", pageName);
                iNavigation.putExtra("AppId", appId);
                iNavigation.putExtra("LocationId", locationId);
                startActivity(iNavigation);
            }
        }
        else if (pageType.equalsIgnoreCase("Order"))
        {
            // A plain "Order" page stores an empty OrderType, so the order screens start without a
            // delivery or pickup choice.
            SharedPreferences sharedPreferences_MenuOrderType = getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences_MenuOrderType.edit();
            editor.clear();
            editor.commit();
            editor.putString("OrderType", "");
            editor.commit();

            SharedPreferences sharedPreferences_color = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            String menuTheme = sharedPreferences_color.getString("MenuTheme", "");
            if(menuTheme.equalsIgnoreCase("Grid") || menuTheme.equalsIgnoreCase("Lists"))
            {
                Intent iNavigation = new Intent(getActivity(), MenuListsActivityOrder.class);
                iNavigation.putExtra("CompanyName", (String) null);
                iNavigation.putExtra("EMPLOYEEUSERID", (String) null);
                iNavigation.putExtra("EMPLOYEENAME", (String) null);
                iNavigation.putExtra("EMPLOYEEMAILID", (String) null);
                iNavigation.putExtra("UserId", userId);
                iNavigation.putExtra("FirstName", firstName);
                iNavigation.putExtra("UserEmail", userEmail);
                iNavigation.putExtra("LastName", lastName);
                iNavigation.putExtra("Logo", (String) null);
                iNavigation.putExtra("AddressId", (String) null);
                iNavigation.putExtra("KEY_COMPANYID", (String) null);
                iNavigation.putExtra("PageName", pageName);
                iNavigation.putExtra("AppId", appId);
                iNavigation.putExtra("LocationId", locationId);
                startActivity(iNavigation);
            }
            else if(menuTheme.equalsIgnoreCase("GridWithoutListNames"))
            {
                Intent iNavigation = new Intent(getActivity(), MenuGridOrderActivity.class);
                iNavigation.putExtra("CompanyName", (String) null);
                iNavigation.putExtra("EMPLOYEEUSERID", (String) null);
                iNavigation.putExtra("EMPLOYEENAME", (String) null);
                iNavigation.putExtra("EMPLOYEEMAILID", (String) null);
                iNavigation.putExtra("UserId", userId);
                iNavigation.putExtra("FirstName", firstName);
                iNavigation.putExtra("UserEmail", userEmail);
                iNavigation.putExtra("LastName", lastName);
                iNavigation.putExtra("Logo", (String) null);
                iNavigation.putExtra("AddressId", (String) null);
                iNavigation.putExtra("KEY_COMPANYID", (String) null);
                iNavigation.putExtra("PageName", pageName);
                iNavigation.putExtra("AppId", appId);
                iNavigation.putExtra("LocationId", locationId);
                startActivity(iNavigation);
            }
            else
            {
                Intent iNavigation = new Intent(getActivity(), FoodOrdering.class);
                iNavigation.putExtra("CompanyName", (String) null);
                iNavigation.putExtra("EMPLOYEEUSERID", (String) null);
                iNavigation.putExtra("EMPLOYEENAME", (String) null);
                iNavigation.putExtra("EMPLOYEEMAILID", (String) null);
                iNavigation.putExtra("UserId", userId);
                iNavigation.putExtra("FirstName", firstName);
                iNavigation.putExtra("UserEmail", userEmail);
                iNavigation.putExtra("LastName", lastName);
                iNavigation.putExtra("Logo", (String) null);
                iNavigation.putExtra("AddressId", (String) null);
                iNavigation.putExtra("KEY_COMPANYID", (String) null);
                iNavigation.putExtra("PageName", pageName);
                iNavigation.putExtra("AppId", appId);
                iNavigation.putExtra("LocationId", locationId);
                startActivity(iNavigation);
            }
        }
        else if (pageType.equalsIgnoreCase("Menu"))
        {
            // "Menu" uses the same theme choice but opens the menu screens, and it does not touch
            // "MenuOrderType".
            SharedPreferences sharedPreferences_color = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            String menuTheme = sharedPreferences_color.getString("MenuTheme", "");
            if(menuTheme.equalsIgnoreCase("Grid") || menuTheme.equalsIgnoreCase("Lists"))
            {
                Intent iNavigation = new Intent(getActivity(), MenuListsActivity.class);
                iNavigation.putExtra("CompanyName", (String) null);
                iNavigation.putExtra("EMPLOYEEUSERID", (String) null);
                iNavigation.putExtra("EMPLOYEENAME", (String) null);
                iNavigation.putExtra("EMPLOYEEMAILID", (String) null);
                iNavigation.putExtra("UserId", userId);
                iNavigation.putExtra("FirstName", firstName);
                iNavigation.putExtra("UserEmail", userEmail);
                iNavigation.putExtra("LastName", lastName);
                iNavigation.putExtra("Logo", (String) null);
                iNavigation.putExtra("AddressId", (String) null);
                iNavigation.putExtra("KEY_COMPANYID", (String) null);
                iNavigation.putExtra("PageName", pageName);
                iNavigation.putExtra("AppId", appId);
                iNavigation.putExtra("LocationId", locationId);
                startActivity(iNavigation);
            }
            else if(menuTheme.equalsIgnoreCase("GridWithoutListNames"))
            {
                Intent iNavigation = new Intent(getActivity(), MenuGridOrderMenuActivity.class);
                iNavigation.putExtra("CompanyName", (String) null);
                iNavigation.putExtra("EMPLOYEEUSERID", (String) null);
                iNavigation.putExtra("EMPLOYEENAME", (String) null);
                iNavigation.putExtra("EMPLOYEEMAILID", (String) null);
                iNavigation.putExtra("UserId", userId);
                iNavigation.putExtra("FirstName", firstName);
                iNavigation.putExtra("UserEmail", userEmail);
                iNavigation.putExtra("LastName", lastName);
                iNavigation.putExtra("Logo", (String) null);
                iNavigation.putExtra("AddressId", (String) null);
                iNavigation.putExtra("KEY_COMPANYID", (String) null);
                iNavigation.putExtra("PageName", pageName);
                iNavigation.putExtra("AppId", appId);
                iNavigation.putExtra("LocationId", locationId);
                startActivity(iNavigation);
            }
            else
            {
                Intent iNavigation = new Intent(getActivity(), MenuActivity.class);
                iNavigation.putExtra("CompanyName", (String) null);
                iNavigation.putExtra("EMPLOYEEUSERID", (String) null);
                iNavigation.putExtra("EMPLOYEENAME", (String) null);
                iNavigation.putExtra("EMPLOYEEMAILID", (String) null);
                iNavigation.putExtra("UserId", userId);
                iNavigation.putExtra("FirstName", firstName);
                iNavigation.putExtra("UserEmail", userEmail);
                iNavigation.putExtra("LastName", lastName);
                iNavigation.putExtra("Logo", (String) null);
                iNavigation.putExtra("AddressId", (String) null);
                iNavigation.putExtra("KEY_COMPANYID", (String) null);
                iNavigation.putExtra("PageName", pageName);
                iNavigation.putExtra("AppId", appId);
                iNavigation.putExtra("LocationId", locationId);
                startActivity(iNavigation);
            }
        }
        else if (pageType.equalsIgnoreCase("Reserve Table"))
        {
            Intent iNavigation = new Intent(getActivity(), TableListActivity.class);
            iNavigation.putExtra("CompanyName", (String) null);
            iNavigation.putExtra("EMPLOYEEUSERID", (String) null);
            iNavigation.putExtra("EMPLOYEENAME", (String) null);
            iNavigation.putExtra("EMPLOYEEMAILID", (String) null);
            iNavigation.putExtra("UserId", userId);
            iNavigation.putExtra("FirstName", firstName);
            iNavigation.putExtra("UserEmail", userEmail);
            iNavigation.putExtra("LastName", lastName);
            iNavigation.putExtra("Logo", (String) null);
            iNavigation.putExtra("AddressId", (String) null);
            iNavigation.putExtra("KEY_COMPANYID", (String) null);
            iNavigation.putExtra("PAGECONTENT", pageContent);
            iNavigation.putExtra("PageName", pageName);
            iNavigation.putExtra("AppId", appId);
            iNavigation.putExtra("bgColor", bgColor);
            iNavigation.putExtra("LocationId", locationId);
            startActivity(iNavigation);
        }
        else if (pageType.equalsIgnoreCase("Talk"))
        {
            Intent iNavigation = new Intent(getActivity(), TalkActivity.class);
            iNavigation.putExtra("CompanyName", (String) null);
            iNavigation.putExtra("EMPLOYEEUSERID", (String) null);
            iNavigation.putExtra("EMPLOYEENAME", (String) null);
            iNavigation.putExtra("EMPLOYEEMAILID", (String) null);
            iNavigation.putExtra("UserId", userId);
            iNavigation.putExtra("FirstName", firstName);
            iNavigation.putExtra("UserEmail", userEmail);
            iNavigation.putExtra("LastName", lastName);
            iNavigation.putExtra("Logo", (String) null);
            iNavigation.putExtra("AddressId", (String) null);
            iNavigation.putExtra("KEY_COMPANYID", (String) null);
            iNavigation.putExtra("PAGECONTENT", pageContent);
            iNavigation.putExtra("PageName", pageName);
            iNavigation.putExtra("AppId", appId);
            iNavigation.putExtra("LocationId", locationId);
            startActivity(iNavigation);
        }
        else if (pageType.equalsIgnoreCase("Photos"))
        {
            Intent iNavigation = new Intent(getActivity(), ImageActivity.class);
            iNavigation.putExtra("CompanyName", (String) null);
            iNavigation.putExtra("EMPLOYEEUSERID", (String) null);
            iNavigation.putExtra("EMPLOYEENAME", (String) null);
            iNavigation.putExtra("EMPLOYEEMAILID", (String) null);
            iNavigation.putExtra("UserId", userId);
            iNavigation.putExtra("FirstName", firstName);
            iNavigation.putExtra("LastName", lastName);
            iNavigation.putExtra("Logo", (String) null);
            iNavigation.putExtra("AddressId", (String) null);
            iNavigation.putExtra("UserEmail", userEmail);
            iNavigation.putExtra("KEY_COMPANYID", (String) null);
            iNavigation.putExtra("PageName", pageName);
            iNavigation.putExtra("AppId", appId);
            iNavigation.putExtra("LocationId", locationId);
            startActivity(iNavigation);
        }
        else if (pageType.equalsIgnoreCase("Contact"))
        {
            Intent iNavigation = new Intent(getActivity(), ContactUs.class);
            iNavigation.putExtra("CompanyName", (String) null);
            iNavigation.putExtra("EMPLOYEEUSERID", (String) null);
            iNavigation.putExtra("EMPLOYEENAME", (String) null);
            iNavigation.putExtra("EMPLOYEEMAILID", (String) null);
            iNavigation.putExtra("UserId", userId);
            iNavigation.putExtra("FirstName", firstName);
            iNavigation.putExtra("UserEmail", userEmail);
            iNavigation.putExtra("LastName", lastName);
            iNavigation.putExtra("Logo", (String) null);
            iNavigation.putExtra("AddressId", (String) null);
            iNavigation.putExtra("KEY_COMPANYID", (String) null);
            iNavigation.putExtra("PageName", pageName);
            iNavigation.putExtra("AppId", appId);
            iNavigation.putExtra("LocationId", locationId);
            startActivity(iNavigation);
        }

        else if (pageContent.contains(productsMarker) && pageType.equalsIgnoreCase("Html"))
        {
            // An "Html" page whose content contains "[CompanyProducts]" opens the products screen.
            // This is tested before the services marker, so content with both markers lands here.
            Intent iNavigation = new Intent(getActivity(), BusinessProducts.class);
            iNavigation.putExtra("CompanyName", (String) null);
            iNavigation.putExtra("EMPLOYEEUSERID", (String) null);
            iNavigation.putExtra("EMPLOYEENAME", (String) null);
            iNavigation.putExtra("EMPLOYEEMAILID", (String) null);
            iNavigation.putExtra("UserId", userId);
            iNavigation.putExtra("FirstName", firstName);
            iNavigation.putExtra("LastName", lastName);
            iNavigation.putExtra("Logo", (String) null);
            iNavigation.putExtra("AddressId", (String) null);
            iNavigation.putExtra("KEY_COMPANYID", (String) null);
            iNavigation.putExtra("PAGECONTENT", pageContent);
            iNavigation.putExtra("UserEmail", userEmail);
            iNavigation.putExtra("PageName", pageName);
            iNavigation.putExtra("AppId", appId);
            iNavigation.putExtra("LocationId", locationId);
            startActivity(iNavigation);
        }
        else if (pageType.equalsIgnoreCase("Events"))
        {
            Intent eventref = new Intent(getActivity(), EventActivity.class);
            eventref.putExtra("CompanyName", (String) null);
            eventref.putExtra("EMPLOYEEUSERID", (String) null);
            eventref.putExtra("EMPLOYEENAME", (String) null);
            eventref.putExtra("EMPLOYEEMAILID", (String) null);
            eventref.putExtra("UserId", userId);
            eventref.putExtra("FirstName", firstName);
            eventref.putExtra("LastName", lastName);
            eventref.putExtra("Logo", (String) null);
            eventref.putExtra("AddressId", (String) null);
            eventref.putExtra("KEY_COMPANYID", (String) null);
            eventref.putExtra("PAGECONTENT", pageContent);
            eventref.putExtra("UserEmail", userEmail);
            eventref.putExtra("PageName", pageName);
            eventref.putExtra("AppId", appId);
            eventref.putExtra("LocationId", locationId);
            startActivity(eventref);
        }
        else if (pageType.equalsIgnoreCase("Notifications"))
        {
            Intent iNavigation = new Intent(getActivity(), NotificationList.class);
            iNavigation.putExtra("CompanyName", (String) null);
            iNavigation.putExtra("EMPLOYEEUSERID", (String) null);
            iNavigation.putExtra("EMPLOYEENAME", (String) null);
            iNavigation.putExtra("EMPLOYEEMAILID", (String) null);
            iNavigation.putExtra("UserId", userId);
            iNavigation.putExtra("FirstName", firstName);
            iNavigation.putExtra("LastName", lastName);
            iNavigation.putExtra("Logo", (String) null);
            iNavigation.putExtra("AddressId", (String) null);
            iNavigation.putExtra("KEY_COMPANYID", (String) null);
            iNavigation.putExtra("PAGECONTENT", pageContent);
            iNavigation.putExtra("UserEmail", userEmail);
            iNavigation.putExtra("PageName", pageName);
            iNavigation.putExtra("AppId", appId);
            iNavigation.putExtra("LocationId", locationId);
            startActivity(iNavigation);
        }
        else if (pageType.equalsIgnoreCase("Email Club"))
        {
            Intent eventref = new Intent(getActivity(), EmailClub.class);
            eventref.putExtra("CompanyName", (String) null);
            eventref.putExtra("EMPLOYEEUSERID", (String) null);
            eventref.putExtra("EMPLOYEENAME", (String) null);
            eventref.putExtra("EMPLOYEEMAILID", (String) null);
            eventref.putExtra("UserId", userId);
            eventref.putExtra("FirstName", firstName);
            eventref.putExtra("LastName", lastName);
            eventref.putExtra("Logo", (String) null);
            eventref.putExtra("AddressId", (String) null);
            eventref.putExtra("KEY_COMPANYID", (String) null);
            eventref.putExtra("PAGECONTENT", pageContent);
            eventref.putExtra("UserEmail", userEmail);
            eventref.putExtra("PageName", pageName);
            eventref.putExtra("AppId", appId);
            eventref.putExtra("LocationId", locationId);
            startActivity(eventref);
        }
        else if (pageType.equalsIgnoreCase("Text Club"))
        {
            Intent eventref1 = new Intent(getActivity(), TextClub.class);
            eventref1.putExtra("CompanyName", (String) null);
            eventref1.putExtra("EMPLOYEEUSERID", (String) null);
            eventref1.putExtra("EMPLOYEENAME", (String) null);
            eventref1.putExtra("EMPLOYEEMAILID", (String) null);
            eventref1.putExtra("UserId", userId);
            eventref1.putExtra("FirstName", firstName);
            eventref1.putExtra("LastName", lastName);
            eventref1.putExtra("Logo", (String) null);
            eventref1.putExtra("AddressId", (String) null);
            eventref1.putExtra("KEY_COMPANYID", (String) null);
            eventref1.putExtra("PAGECONTENT", pageContent);
            eventref1.putExtra("UserEmail", userEmail);
            eventref1.putExtra("PageName", pageName);
            eventref1.putExtra("AppId", appId);
            eventref1.putExtra("LocationId", locationId);
            startActivity(eventref1);
        }
        else if (pageType.equalsIgnoreCase("RSSFeed"))
        {
            Intent eventref11 = new Intent(getActivity(), RssActivity.class);
            eventref11.putExtra("CompanyName", (String) null);
            eventref11.putExtra("EMPLOYEEUSERID", (String) null);
            eventref11.putExtra("EMPLOYEENAME", (String) null);
            eventref11.putExtra("EMPLOYEEMAILID", (String) null);
            eventref11.putExtra("UserId", userId);
            eventref11.putExtra("FirstName", firstName);
            eventref11.putExtra("LastName", lastName);
            eventref11.putExtra("Logo", (String) null);
            eventref11.putExtra("AddressId", (String) null);
            eventref11.putExtra("KEY_COMPANYID", (String) null);
            eventref11.putExtra("PAGECONTENT", pageContent);
            eventref11.putExtra("UserEmail", userEmail);
            eventref11.putExtra("PageName", pageName);
            eventref11.putExtra("AppId", appId);
            eventref11.putExtra("LocationId", locationId);
            startActivity(eventref11);
        }
        else if (pageType.equalsIgnoreCase("Get Your Own App"))
        {
            Intent eventref = new Intent(getActivity(), GetMyOwnMobileApp.class);
            eventref.putExtra("CompanyName", (String) null);
            eventref.putExtra("EMPLOYEEUSERID", (String) null);
            eventref.putExtra("EMPLOYEENAME", (String) null);
            eventref.putExtra("EMPLOYEEMAILID", (String) null);
            eventref.putExtra("UserId", userId);
            eventref.putExtra("FirstName", firstName);
            eventref.putExtra("LastName", lastName);
            eventref.putExtra("Logo", (String) null);
            eventref.putExtra("AddressId", (String) null);
            eventref.putExtra("UserEmail", userEmail);
            eventref.putExtra("KEY_COMPANYID", (String) null);
            eventref.putExtra("PAGECONTENT", pageContent);
            eventref.putExtra("PageName", pageName);
            eventref.putExtra("AppId", appId);
            eventref.putExtra("LocationId", locationId);
            startActivity(eventref);
        }
        else if (pageContent.contains(servicesMarker) && pageType.equalsIgnoreCase("Html"))
        {
            // Reached only for "Html" content containing "[CompanyServices]" without
            // "[CompanyProducts]", because the products branch comes first.
            Intent iNavigation = new Intent(getActivity(), CompanyServices.class);
            iNavigation.putExtra("CompanyName", (String) null);
            iNavigation.putExtra("EMPLOYEEUSERID", (String) null);
            iNavigation.putExtra("EMPLOYEENAME", (String) null);
            iNavigation.putExtra("EMPLOYEEMAILID", (String) null);
            iNavigation.putExtra("UserId", userId);
            iNavigation.putExtra("FirstName", firstName);
            iNavigation.putExtra("UserEmail", userEmail);
            iNavigation.putExtra("LastName", lastName);
            iNavigation.putExtra("Logo", (String) null);
            iNavigation.putExtra("AddressId", (String) null);
            iNavigation.putExtra("KEY_COMPANYID", (String) null);
            iNavigation.putExtra("PAGECONTENT", pageContent);
            iNavigation.putExtra("PageName", pageName);
            iNavigation.putExtra("AppId", appId);
            iNavigation.putExtra("AppName", appName);
            iNavigation.putExtra("LocationId", locationId);
            startActivity(iNavigation);
        }
        else if (pageType.equalsIgnoreCase("Coupons") || pageType.equalsIgnoreCase("Special Offers"))
        {
            // Coupons and special offers share one screen. The "PageType" extra tells that screen
            // which of the two was chosen.
            Intent i_About = new Intent(getActivity(), CompanyCoupons.class);
            i_About.putExtra("CompanyName", (String) null);
            i_About.putExtra("EMPLOYEEUSERID", (String) null);
            i_About.putExtra("EMPLOYEENAME", (String) null);
            i_About.putExtra("EMPLOYEEMAILID", (String) null);
            i_About.putExtra("UserId", userId);
            i_About.putExtra("FirstName", firstName);
            i_About.putExtra("LastName", lastName);
            i_About.putExtra("Logo", (String) null);
            i_About.putExtra("AddressId", (String) null);
            i_About.putExtra("UserEmail", userEmail);
            i_About.putExtra("KEY_COMPANYID", (String) null);
            i_About.putExtra("PAGECONTENT", pageContent);
            i_About.putExtra("PageType", pageType);
            i_About.putExtra("PageName", pageName);
            i_About.putExtra("AppId", appId);
            i_About.putExtra("AppName", appName);
            i_About.putExtra("LocationId", locationId);
            startActivity(i_About);
        }
        else if (pageType.equalsIgnoreCase("Re-Order"))
        {
            // Re-Order opens the same "My Orders" screen as the right toolbar icon.
            String m_Name = "My Orders";
            Intent iNavigation = new Intent(getActivity(), CustomApp_Home.class);
            iNavigation.putExtra("KEY_DUMMY", m_Name);
            startActivity(iNavigation);
        }
        else if (pageCategory.equalsIgnoreCase("OrderType"))
        {
            // Pages whose "Type" is "OrderType" match here by category, not by a fixed page type.
            // The eight named types and any other order type both write OrderType="Pickup" and
            // then choose the menu screen by theme, as the pickup branch does.
            if (pageType.equalsIgnoreCase("CurbSide") || pageType.equalsIgnoreCase("Inside the Restaurant") || pageType.equalsIgnoreCase("Drive Thru")
                    || pageType.equalsIgnoreCase("Hotel Room") || pageType.equalsIgnoreCase("Theater Seat") || pageType.equalsIgnoreCase("Stadium Seat")
                    || pageType.equalsIgnoreCase("Landmark") || pageType.equalsIgnoreCase("On-Premise Delivery"))
            {
                SharedPreferences sharedPreferences_MenuOrderType = getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences_MenuOrderType.edit();
                editor.clear();
                editor.commit();
                editor.putString("OrderType", "Pickup");
                editor.commit();

                SharedPreferences sharedPreferences_color = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                String menuTheme = sharedPreferences_color.getString("MenuTheme", "");
                if(menuTheme.equalsIgnoreCase("Grid") || menuTheme.equalsIgnoreCase("Lists"))
                {
                    Intent iNavigation = new Intent(getActivity(), MenuListsActivityOrder.class);
                    iNavigation.putExtra("CompanyName", (String) null);
                    iNavigation.putExtra("EMPLOYEEUSERID", (String) null);
                    iNavigation.putExtra("EMPLOYEENAME", (String) null);
                    iNavigation.putExtra("EMPLOYEEMAILID", (String) null);
                    iNavigation.putExtra("UserId", userId);
                    iNavigation.putExtra("FirstName", firstName);
                    iNavigation.putExtra("UserEmail", userEmail);
                    iNavigation.putExtra("LastName", lastName);
                    iNavigation.putExtra("Logo", (String) null);
                    iNavigation.putExtra("AddressId", (String) null);
                    iNavigation.putExtra("KEY_COMPANYID", (String) null);
                    iNavigation.putExtra("PageName", pageName);
                    iNavigation.putExtra("AppId", appId);
                    iNavigation.putExtra("LocationId", locationId);
                    startActivity(iNavigation);
                }
                else if(menuTheme.equalsIgnoreCase("GridWithoutListNames"))
                {
                    Intent iNavigation = new Intent(getActivity(), MenuGridOrderActivity.class);
                    iNavigation.putExtra("CompanyName", (String) null);
                    iNavigation.putExtra("EMPLOYEEUSERID", (String) null);
                    iNavigation.putExtra("EMPLOYEENAME", (String) null);
                    iNavigation.putExtra("EMPLOYEEMAILID", (String) null);
                    iNavigation.putExtra("UserId", userId);
                    iNavigation.putExtra("FirstName", firstName);
                    iNavigation.putExtra("UserEmail", userEmail);
                    iNavigation.putExtra("LastName", lastName);
                    iNavigation.putExtra("Logo", (String) null);
                    iNavigation.putExtra("AddressId", (String) null);
                    iNavigation.putExtra("KEY_COMPANYID", (String) null);
                    iNavigation.putExtra("PageName", pageName);
                    iNavigation.putExtra("AppId", appId);
                    iNavigation.putExtra("LocationId", locationId);
                    startActivity(iNavigation);
                }
                else
                {
                    Intent iNavigation = new Intent(getActivity(), FoodOrdering.class);
                    iNavigation.putExtra("CompanyName", (String) null);
                    iNavigation.putExtra("EMPLOYEEUSERID", (String) null);
                    iNavigation.putExtra("EMPLOYEENAME", (String) null);
                    iNavigation.putExtra("EMPLOYEEMAILID", (String) null);
                    iNavigation.putExtra("UserId", userId);
                    iNavigation.putExtra("FirstName", firstName);
                    iNavigation.putExtra("UserEmail", userEmail);
                    iNavigation.putExtra("LastName", lastName);
                    iNavigation.putExtra("Logo", (String) null);
                    iNavigation.putExtra("AddressId", (String) null);
                    iNavigation.putExtra("KEY_COMPANYID", (String) null);
                    iNavigation.putExtra("PageName", pageName);
                    iNavigation.putExtra("AppId", appId);
                    iNavigation.putExtra("LocationId", locationId);
                    startActivity(iNavigation);
                }
            }
            else
            {
                SharedPreferences sharedPreferences_MenuOrderType = getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences_MenuOrderType.edit();
                editor.clear();
                editor.commit();
                editor.putString("OrderType", "Pickup");
                editor.commit();

                SharedPreferences sharedPreferences_color = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                String menuTheme = sharedPreferences_color.getString("MenuTheme", "");
                if(menuTheme.equalsIgnoreCase("Grid") || menuTheme.equalsIgnoreCase("Lists"))
                {
                    Intent iNavigation = new Intent(getActivity(), MenuListsActivityOrder.class);
                    iNavigation.putExtra("CompanyName", (String) null);
                    iNavigation.putExtra("EMPLOYEEUSERID", (String) null);
                    iNavigation.putExtra("EMPLOYEENAME", (String) null);
                    iNavigation.putExtra("EMPLOYEEMAILID", (String) null);
                    iNavigation.putExtra("UserId", userId);
                    iNavigation.putExtra("FirstName", firstName);
                    iNavigation.putExtra("UserEmail", userEmail);
                    iNavigation.putExtra("LastName", lastName);
                    iNavigation.putExtra("Logo", (String) null);
                    iNavigation.putExtra("AddressId", (String) null);
                    iNavigation.putExtra("KEY_COMPANYID", (String) null);
                    iNavigation.putExtra("PageName", pageName);
                    iNavigation.putExtra("AppId", appId);
                    iNavigation.putExtra("LocationId", locationId);
                    startActivity(iNavigation);
                }
                else if(menuTheme.equalsIgnoreCase("GridWithoutListNames"))
                {
                    Intent iNavigation = new Intent(getActivity(), MenuGridOrderActivity.class);
                    iNavigation.putExtra("CompanyName", (String) null);
                    iNavigation.putExtra("EMPLOYEEUSERID", (String) null);
                    iNavigation.putExtra("EMPLOYEENAME", (String) null);
                    iNavigation.putExtra("EMPLOYEEMAILID", (String) null);
                    iNavigation.putExtra("UserId", userId);
                    iNavigation.putExtra("FirstName", firstName);
                    iNavigation.putExtra("UserEmail", userEmail);
                    iNavigation.putExtra("LastName", lastName);
                    iNavigation.putExtra("Logo", (String) null);
                    iNavigation.putExtra("AddressId", (String) null);
                    iNavigation.putExtra("KEY_COMPANYID", (String) null);
                    iNavigation.putExtra("PageName", pageName);
                    iNavigation.putExtra("AppId", appId);
                    iNavigation.putExtra("LocationId", locationId);
                    startActivity(iNavigation);
                }
                else
                {
                    Intent iNavigation = new Intent(getActivity(), FoodOrdering.class);
                    iNavigation.putExtra("CompanyName", (String) null);
                    iNavigation.putExtra("EMPLOYEEUSERID", (String) null);
                    iNavigation.putExtra("EMPLOYEENAME", (String) null);
                    iNavigation.putExtra("EMPLOYEEMAILID", (String) null);
                    iNavigation.putExtra("UserId", userId);
                    iNavigation.putExtra("FirstName", firstName);
                    iNavigation.putExtra("UserEmail", userEmail);
                    iNavigation.putExtra("LastName", lastName);
                    iNavigation.putExtra("Logo", (String) null);
                    iNavigation.putExtra("AddressId", (String) null);
                    iNavigation.putExtra("KEY_COMPANYID", (String) null);
                    iNavigation.putExtra("PageName", pageName);
                    iNavigation.putExtra("AppId", appId);
                    iNavigation.putExtra("LocationId", locationId);
                    startActivity(iNavigation);
                }
            }
        }
        else if (pageType.equalsIgnoreCase("Loyalty"))
        {
            // Both flags default to "NO" when absent. If POINTS is "YES", that wins over MUNCHIES.
            // A value that is neither "YES" nor "NO", with the other flag not "YES", opens
            // nothing.
            SharedPreferences pointsORMunchiesSP = getActivity().getSharedPreferences("POINTSORMUNCHIES", Context.MODE_PRIVATE);
            String points = pointsORMunchiesSP.getString("POINTS", "NO");
            String munchies = pointsORMunchiesSP.getString("MUNCHIES", "NO");

            // With neither programme active, a dialog says so. setCancelable(false) means only the
            // OK button closes it.
            if ((points.equalsIgnoreCase("NO")) && (munchies.equalsIgnoreCase("NO")))
            {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                alertDialogBuilder.setMessage("Loyalty not activated for this location");
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        PageListAdapter.animateItems = true;
                        dialog.cancel();
                    }
                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
                TextView alert_message = (TextView) alertDialog.findViewById(android.R.id.message);
                Button btn3 = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                Button btn2 = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);

                float buttonTextSize = getActivity().getResources().getDimension(R.dimen.alertdialog_buttons_text_size);
                float alertmessageTextSize = getActivity().getResources().getDimension(R.dimen.alertdialog_message_text_size);

                // getDimension returns pixels, and setTextSize expects sp, so the value is divided
                // by the screen density. For example, 42 px at density 3.0 gives 14.
                int buttonTextSizeInPx = (int) (buttonTextSize / getActivity().getResources().getDisplayMetrics().density);
                int alertmessageTextSizeInPx = (int) (alertmessageTextSize / getActivity().getResources().getDisplayMetrics().density);

                btn3.setTextSize(buttonTextSizeInPx);
                btn2.setTextSize(buttonTextSizeInPx);
                alert_message.setTextSize(alertmessageTextSizeInPx);

                // Maps the stored font name to a bundled asset file. A name not in the list falls
                // back to Typeface.DEFAULT, and an empty fontStyle leaves the dialog's default
                // fonts unchanged.
                if(!(fontStyle.equalsIgnoreCase("")))
                {
                    String mfont = null;
                    if (fontStyle.equalsIgnoreCase("Arial"))
                    {
                        mfont = "fonts/arial.ttf";
                    }
                    else if (fontStyle.equalsIgnoreCase("Courier New"))
                    {
                        mfont = "fonts/courier new.ttf";
                    }
                    else if (fontStyle.equalsIgnoreCase("Georgia"))
                    {
                        mfont = "fonts/georgia regular.ttf";
                    }
                    else if (fontStyle.equalsIgnoreCase("Times New Roman"))
                    {
                        mfont = "fonts/times new roman regular.ttf";
                    }
                    else if (fontStyle.equalsIgnoreCase("Trebuchet MS"))
                    {
                        mfont = "fonts/Trebuchet MS.ttf";
                    }
                    else if (fontStyle.equalsIgnoreCase("Verdana"))
                    {
                        mfont = "fonts/verdana regular.ttf";
                    }
                    else if (fontStyle.equalsIgnoreCase("Cambria"))
                    {
                        mfont = "fonts/cambria.ttf";
                    }
                    else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book"))
                    {
                        mfont = "fonts/franklin gothic book.ttf";
                    }
                    Typeface font = mfont != null ? Typeface.createFromAsset(getActivity().getAssets(), mfont) : Typeface.DEFAULT;
                    btn3.setTypeface(font);
                    btn2.setTypeface(font);
                    alert_message.setTypeface(font);
                }
            }
            else if (points.equalsIgnoreCase("YES"))
            {
                String m_Name = "Points";
                Intent iNavigation = new Intent(getActivity(), CustomApp_Home.class);
                iNavigation.putExtra("KEY_DUMMY", m_Name);
                startActivity(iNavigation);
            }
            else if(munchies.equalsIgnoreCase("YES"))
            {
                String m_Name = "Munchies";
                Intent iNavigation = new Intent(getActivity(), CustomApp_Home.class);
                iNavigation.putExtra("KEY_DUMMY", m_Name);
                startActivity(iNavigation);
            }
        }
        else if((RegexUtils.matches2("^http.*$", pageContent)) || ((pageType.equalsIgnoreCase("Facebook")) || ((pageType.equalsIgnoreCase("LinkedIn")) || ((pageType.equalsIgnoreCase("Youtube"))
                || ((pageType.equalsIgnoreCase("Twitter")) || ((pageType.equalsIgnoreCase("Web")) || ((pageType.equalsIgnoreCase("Instagram")))))))))
        {
            // Reached for content accepted by RegexUtils.matches2 with the pattern "^http.*$", or
            // for the six social and web page types. Non-empty content is passed as "PAGECONTENT"
            // to SocialNetwork, which receives the URL.
            if((pageType.equalsIgnoreCase("Facebook")) || (pageType.equalsIgnoreCase("LinkedIn")) || (pageType.equalsIgnoreCase("Youtube"))
                    || (pageType.equalsIgnoreCase("Twitter")) || (RegexUtils.matches2("^http.*$", pageContent)) || (pageType.equalsIgnoreCase("Web")) || (pageType.equalsIgnoreCase("Instagram")))
            {
                // A social or web page with empty content has no URL to open, so a dialog asks for
                // the page URL to be updated instead.
                if(!(pageContent.equalsIgnoreCase("")))
                {
                    String url_name = pageContent, socialValue = pageType;
                    Intent i_About = new Intent(getActivity(), SocialNetwork.class);
                    i_About.putExtra("PAGECONTENT", url_name);
                    i_About.putExtra("CompanyName", (String) null);
                    i_About.putExtra("AppName", appName);
                    startActivity(i_About);
                }
                else
                {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    alertDialogBuilder.setCancelable(true);
                    alertDialogBuilder.setMessage("Please Update your "+pageType+" Page URL in Bizmate website.");
                    alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int id)
                        {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alert11 = alertDialogBuilder.create();
                    alert11.show();
                    TextView alert_message = (TextView) alert11.findViewById(android.R.id.message);
                    Button btn3 = alert11.getButton(DialogInterface.BUTTON_NEGATIVE);
                    Button btn2 = alert11.getButton(DialogInterface.BUTTON_POSITIVE);

                    float buttonTextSize = getActivity().getResources().getDimension(R.dimen.alertdialog_buttons_text_size);
                    float alertmessageTextSize = getActivity().getResources().getDimension(R.dimen.alertdialog_message_text_size);

                    int buttonTextSizeInPx = (int) (buttonTextSize / getActivity().getResources().getDisplayMetrics().density);
                    int alertmessageTextSizeInPx = (int) (alertmessageTextSize / getActivity().getResources().getDisplayMetrics().density);

                    btn3.setTextSize(buttonTextSizeInPx);
                    btn2.setTextSize(buttonTextSizeInPx);
                    alert_message.setTextSize(alertmessageTextSizeInPx);

                    if (!(fontStyle.equalsIgnoreCase("")))
                    {
                        String mfont = null;
                        if (fontStyle.equalsIgnoreCase("Arial"))
                        {
                            mfont = "fonts/arial.ttf";
                        }
                        else if (fontStyle.equalsIgnoreCase("Courier New"))
                        {
                            mfont = "fonts/courier new.ttf";
                        }
                        else if (fontStyle.equalsIgnoreCase("Georgia"))
                        {
                            mfont = "fonts/georgia regular.ttf";
                        }
                        else if (fontStyle.equalsIgnoreCase("Times New Roman"))
                        {
                            mfont = "fonts/times new roman regular.ttf";
                        }
                        else if (fontStyle.equalsIgnoreCase("Trebuchet MS"))
                        {
                            mfont = "fonts/Trebuchet MS.ttf";
                        }
                        else if (fontStyle.equalsIgnoreCase("Verdana"))
                        {
                            mfont = "fonts/verdana regular.ttf";
                        }
                        else if (fontStyle.equalsIgnoreCase("Cambria"))
                        {
                            mfont = "fonts/cambria.ttf";
                        }
                        else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book"))
                        {
                            mfont = "fonts/franklin gothic book.ttf";
                        }
                        Typeface font = mfont != null ? Typeface.createFromAsset(getActivity().getAssets(), mfont) : Typeface.DEFAULT;
                        btn3.setTypeface(font);
                        btn2.setTypeface(font);
                        alert_message.setTypeface(font);
                    }
                }
            }
        }
        else if((PatternMatcher.matchesPattern(pageContent, Pattern.compile("^<.>\\[.*]</.>$")) || (PatternMatcher.matchesPattern(pageContent, Pattern.compile("^\\[.*]$")))))
        {

        }
        else
        {
            // Fallback for any page type not handled above. The raw content and page name go to
            // DefualtClass, together with bgColor and the user fields.
            Intent i_About = new Intent(getActivity(), DefualtClass.class);
            i_About.putExtra("PAGECONTENT", pageContent);
            i_About.putExtra("PageName", pageName);
            i_About.putExtra("CompanyName", (String) null);
            i_About.putExtra("EMPLOYEEUSERID", (String) null);
            i_About.putExtra("UserEmail", userEmail);
            i_About.putExtra("EMPLOYEENAME", (String) null);
            i_About.putExtra("EMPLOYEEMAILID", (String) null);
            i_About.putExtra("UserId", userId);
            i_About.putExtra("FirstName", firstName);
            i_About.putExtra("LastName", lastName);
            i_About.putExtra("Logo", (String) null);
            i_About.putExtra("AddressId", (String) null);
            i_About.putExtra("KEY_COMPANYID", (String) null);
            i_About.putExtra("AppName", appName);
            i_About.putExtra("AppId", appId);
            i_About.putExtra("bgColor",bgColor);
            i_About.putExtra("LocationId", locationId);
            startActivity(i_About);
        }
    }
}
