/*
 * Builds a home screen with a horizontal pager of menu-category thumbnails, a list of page icons
 * and two toolbar shortcuts, and opens the screen that belongs to a chosen page entry. onCreate
 * copies saved settings into static fields, and onCreateView shows categories from the local table
 * or downloads them first. openMatchingPage finds an entry by type and name and sends requests
 * whose replies serviceCallback routes to the save methods. On success every path leads to
 * fetchPageSettings, then savePageStyles, then openPage. Nearly all state is static, so the static
 * methods rely on activity and the fields set before them.
 */
package app.home;

import app.menu.AppSettings;
import app.menu.FontUtil;
import app.menu.IntentFactory;
import app.menu.IntentUtils;
import app.menu.LatitudeChecker;
import app.menu.LongitudeChecker;
import app.menu.LocationRequestUtils;
import app.menu.PatternMatcher;
import app.menu.PreferenceUtils;
import app.menu.RegexUtils;

import android.Manifest;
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
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.menu2.PageListAdapter5;

import app.alerts.ToastHelper;

import app.database.DatabaseHelper;
import app.database.MenuCategoryRow;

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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;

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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import app.mapui.LoadingDialog;

import network.GeneralSettingsRequest;
import network.ResponseListener;
import network.ServiceRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for the start-your-order home screen. Its fields are static so that the static reply
 * handlers can reach the views and settings after a request returns. A newer instance overwrites
 * what an older one stored, because onCreate and onCreateView assign the same fields each time.
 */
public class Template16Fragment extends Fragment {

    /**
     * Shared strings. userId, firstName, lastName and userEmail come from the sign-in check in
     * onCreate. pageName, pageContent, pageType, pageTypeName and pageId hold the entry chosen by
     * openMatchingPage, and savePageStyles reads them again when it calls openPage.
     * directionAddress is set by AddressHandler and is the start of a directions route. The button
     * and colour values theme the offline dialog.
     */
    public static String userId, firstName, lastName, userEmail, pageName, pageContent, appId, homeButtonTextColor, tabColor, appName, pageType, pageTypeName, bgColor, pageId, locationId, directionAddress, buttonShadowColor, buttonOpacity, buttonHighlightColor;
    /**
     * Order types parsed by parseOrderTypes: one map per reply element, with the keys
     * CustomOrderTypeName and Id. Each call replaces it with a new list.
     */
    public static ArrayList<HashMap<String, String>> orderTypeList;
    /**
     * A currentPage equal to CURRENT (ignoring case) stops onCreateView from navigating at once;
     * otherwise currentPage is the page type and currentPageId the page name passed to
     * openMatchingPage. The two has...OrderType flags stay null until parseOrderTypes runs and
     * then hold the text true or false, not booleans.
     */
    public static String currentPage, currentPageId, hasDeliveryOrderType = null, hasPickupOrderType = null;
    /**
     * Static so that loadMenuCategories, which runs from the static reply handler, can attach its
     * adapter to the pager made by the latest onCreateView.
     */
    public static ViewPager pager;
    public static View topDivider, bottomDivider;
    /**
     * Reassigned by each instantiateItem call, so it refers to the image of the slide inflated
     * most recently, not to the page the user is looking at.
     */
    public static ImageView itemImage;
    public static ImageView appImage;
    /**
     * Context for the static methods that start screens, read preferences, show dialogs or open
     * the database. onCreate sets it, and openMatchingPage replaces it with the Activity it is
     * given, so later screens start from that Activity.
     */
    public static Activity activity;
    public static LinearLayout pagerLayout;
    public static RecyclerView recyclerList;
    public static String evenRowColor, evenRowTextColor;
    public static String oddRowColor, oddRowTextColor;
    public static String sectionBarColor, sectionBarTextColor, optionBgColor, optionTextColor, buttonBgColor, menuButtonTextColor;
    public static String itemPriceColor, itemPriceFont, itemDivideColor;
    /**
     * Starts empty and is overwritten from MobileItemTheme by saveMenuColors; openPage reads the
     * copy saved under MenuTheme instead of this field.
     */
    public static String menuTheme = "";
    /**
     * restaurantAddress is built by saveLocationAddress and is the destination of the directions
     * route; savedLocationId is the location sent to the server by openMatchingPage; fontStyle
     * picks the typeface for the dialogs and toasts opened by openPage.
     */
    public static String restaurantAddress, savedLocationId, appIcon, fontStyle, buttonFontStyle;
    /**
     * Page icon entries decoded from the LISTICONS preference by loadListIcons and handed to
     * PageListAdapter5 for the recycler list.
     */
    public static ArrayList<HashMap<String, String>> listIcons = new ArrayList<HashMap<String, String>>();
    /**
     * Markers looked for inside Html page content: openPage sends an Html page holding
     * [CompanyProducts] to BusinessProducts and one holding [CompanyServices] to CompanyServices.
     */
    public static String companyProductsTag = "[CompanyProducts]";
    public static String companyServicesTag = "[CompanyServices]";
    /**
     * While true, a fragment created with a page type other than CURRENT jumps straight to that
     * page in onCreateView; no code in this class assigns it again.
     */
    public static boolean autoNavigate = true;
    /**
     * Location objects created in onCreateView. requestLocationPermission checks
     * mLocationSettingsRequest through mSettingsClient after permission is granted, and
     * requestLocationUpdates removes mLocationCallback from mFusedLocationClient.
     */
    public static FusedLocationProviderClient mFusedLocationClient;
    public static SettingsClient mSettingsClient;
    public static LocationRequest mLocationRequest;
    public static LocationSettingsRequest mLocationSettingsRequest;
    public static LocationCallback mLocationCallback;
    public static Location mLastLocation;
    /**
     * Set to true when location permission is granted and to false when the settings result for
     * request code 100 is RESULT_CANCELED. While it is true, onPause, onResume and AddressHandler
     * call requestLocationUpdates.
     */
    public static Boolean mRequestingLocationUpdates;
    /**
     * Arrow images beside the pager; their clicks move the pager one page through pageAtOffset,
     * subject to the connectivity check.
     */
    public ImageView leftArrow;
    public ImageView rightArrow;

    /**
     * Registered on the pager in onCreateView; its three callbacks are empty, so paging triggers
     * no further work in this class.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Reads the arguments and the saved settings into static fields before any view exists, so
     * onCreateView and the static handlers find them ready.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
        // getActivity() is captured here; onCreateView and the pager adapter use this value rather
        // than asking the fragment again.
        activity = getActivity();
        // CURRENT and CURRENT_ID tell onCreateView whether to open a page at once: the text
        // CURRENT keeps this screen, and any other value is used as a page type, with CURRENT_ID
        // as the page name to look for.
        currentPage = this.getArguments().getString("CURRENT");
        currentPageId = this.getArguments().getString("CURRENT_ID");
        // Theme values from the Homesettings preferences. tabColor tints the dividers, the button
        // colours and fonts theme the offline dialog, and fontStyle sets the typeface in the
        // dialogs of openPage. A missing key reads as an empty string.
        SharedPreferences sharedd = activity.getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        String headerFontStyle = sharedd.getString("HeaderFontStyle", "");
        buttonFontStyle = sharedd.getString("ButtonFontStyle", "");
        fontStyle = sharedd.getString("FontStyle", "");
        tabColor = sharedd.getString("TabColor", "");
        homeButtonTextColor = sharedd.getString("ButtonTextColor", "");


        String bgImage = sharedd.getString("BgImage", "");
        String TitleTextColor = sharedd.getString("HeaderTextColor", "");
        String foreColor = sharedd.getString("ForeColor", "");
        bgColor = sharedd.getString("bgColor", "");
        String checktables = sharedd.getString("CheckTables", "");
        String iconEnable = sharedd.getString("IconsEnable", "");
        appId = sharedd.getString("AppId", "");
        String compId = sharedd.getString("CompanyId", "");
        buttonShadowColor = sharedd.getString("ButtonShadowColor", "");
        buttonOpacity = sharedd.getString("ButtonOpacity", "");
        buttonHighlightColor = sharedd.getString("ButtonHighlightColor", "");
        appName = sharedd.getString("AppName", "");
        String themeStyle = sharedd.getString("ThemeStyle", "");
        String title = sharedd.getString("Title", "");
        appIcon = sharedd.getString("AppIcon", "");
        String bgImgOpacity = sharedd.getString("BGImageOpacity", "");

        // Empties the deliveryOrPickupcheck preferences each time the fragment is created; commit
        // writes synchronously, so the file is empty before the screen is built.
        SharedPreferences.Editor editor = activity.getSharedPreferences("deliveryOrPickupcheck", Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();

        SharedPreferences Aboutsettings = activity.getSharedPreferences("Signindetails", Context.MODE_PRIVATE);
        String signinval = Aboutsettings.getString("signinval", "");
        // Only a signinval of Usertrue (ignoring case) counts as a signed-in user. Emptrue, an
        // empty value or any other text sets the four user fields to null, and openPage then
        // passes null extras. For example, Usertrue loads the stored UserId and names, while
        // Emptrue leaves userId null.
        if (signinval.equalsIgnoreCase("Emptrue") || !signinval.equalsIgnoreCase("Usertrue")) {
            userId = null;
            firstName = null;
            lastName = null;
            userEmail = null;
        } else {
            // Values for a signed-in user; a key missing from SigninUserdetails becomes an empty
            // string here, not null.
            SharedPreferences Aboutsettingsss1 = activity.getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE);
            userId = Aboutsettingsss1.getString("UserId", "");
            firstName = Aboutsettingsss1.getString("FirstName", "");
            lastName = Aboutsettingsss1.getString("LastName", "");
            userEmail = Aboutsettingsss1.getString("UserEmail", "");

        }

        // locationId and savedLocationId are both read from the same locationid key;
        // openMatchingPage sends savedLocationId in its requests and openPage puts locationId into
        // the intents.
        SharedPreferences sharedd2 = activity.getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
        locationId = sharedd2.getString("locationid", "");
        savedLocationId = sharedd2.getString("locationid", "");

    }

    /**
     * Inflates the layout, prepares the location objects, shows the category pager from the local
     * table or starts its download, wires the arrow and toolbar clicks, and may jump straight to
     * the page named in the arguments.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.fragment_template16, container, false);
        String Value = PreferenceManager.getDefaultSharedPreferences(activity).getString("LOCATIONNAME", "");
        // The toolbar belongs to the hosting Activity, so these lookups depend on that Activity's
        // layout, not on fragment_template16.
        Toolbar mToolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        TextView Title = (TextView) mToolbar.findViewById(R.id.Title);
        ImageView lefticon = (ImageView) mToolbar.findViewById(R.id.lefticon);
        ImageView righticon = (ImageView) mToolbar.findViewById(R.id.righticon);
        // The title is a fixed text and is set only when an app name is stored; with an empty
        // AppName the toolbar keeps the title it already had.
        if(!appName.equalsIgnoreCase(""))
            Title.setText("START YOUR ORDER");

        lefticon.setVisibility(View.VISIBLE);
        righticon.setVisibility(View.VISIBLE);
        Title.setTextSize(18);

        pager = (ViewPager) rootView.findViewById(R.id.view_pager);
        leftArrow = (ImageView) rootView.findViewById(R.id.leftArrow);
        rightArrow = (ImageView) rootView.findViewById(R.id.rightArrow);
        topDivider = rootView.findViewById(R.id.view);
        bottomDivider = rootView.findViewById(R.id.view1);
        appImage = (ImageView) rootView.findViewById(R.id.appImage);
        pagerLayout = (LinearLayout) rootView.findViewById(R.id.viewPagerLayout);
        recyclerList=(RecyclerView)rootView.findViewById(R.id.recyclerlist) ;

        // The pager and its dividers stay invisible until categories with thumbnails exist.
        // INVISIBLE keeps their space in the layout, unlike the GONE used when the server returns
        // no categories.
        pagerLayout.setVisibility(View.INVISIBLE);
        topDivider.setVisibility(View.INVISIBLE);
        bottomDivider.setVisibility(View.INVISIBLE);

        mFusedLocationClient = new FusedLocationProviderClient(activity);
        mSettingsClient = new SettingsClient(activity);

        // LocationResultCallback is given this fragment; it is the callback that
        // requestLocationUpdates later removes from the fused client.
        mLocationCallback = new LocationResultCallback(this);

        mRequestingLocationUpdates = false;
        // The interval is 10 * 1000 = 10000 ms and the fastest interval 5 * 1000 = 5000 ms, so
        // updates are asked for about every ten seconds and accepted at most every five.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(10 * 1000);
        mLocationRequest.setFastestInterval(5 * 1000);

        // LocationRequestUtils.setPriority receives the request and the high-accuracy priority and
        // returns the list that the settings request is built from; mLocationRequest is appended
        // to that list.
        ArrayList<LocationRequest> requests = LocationRequestUtils.setPriority(mLocationRequest, LocationRequest.PRIORITY_HIGH_ACCURACY);

        if (mLocationRequest != null) {
            requests.add(mLocationRequest);
        }

        // Built once here and used by requestLocationPermission, which passes it to
        // mSettingsClient.checkLocationSettings once permission is granted.
        mLocationSettingsRequest = new LocationSettingsRequest(requests, false, false, null);

        LinearLayoutManager layoutManager=new LinearLayoutManager(activity);
        recyclerList.setLayoutManager(layoutManager);

        // The progress indicator is hidden further down when the local table is used, or by
        // loadMenuCategories or serviceCallback.onError when a download is needed.
        AppController.showProgressHud(activity);

        ArrayList<HashMap<String, String>> menuCategoriesList = new ArrayList<HashMap<String, String>>();

        // An empty Template16CategoriesDB table means no categories were stored, so they are
        // requested by app and location. The reply comes back to serviceCallback with the tag
        // GetNewMenuCategoriesByLocationIdForImageUrls, and loadMenuCategories saves and shows it.
        ArrayList<MenuCategoryRow> template16CategoriesDB = new ArrayList<>(new DatabaseHelper(activity).getTemplate16Categories());
        if (template16CategoriesDB.size() == 0) {

            try {
                JSONObject obj1 = new JSONObject();
                obj1.put("AppId", appId);
                obj1.put("LocationId", locationId);
                ServiceRequest mservicerequest = new ServiceRequest();
                mservicerequest.sendRequest(serviceCallback, obj1, "MobileAppservice.svc/json/GetNewMenuCategoriesByLocationIdForImageUrls?APIKEY=YOUR_API_KEY", "GetNewMenuCategoriesByLocationIdForImageUrls");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            template16CategoriesDB = new ArrayList<>(new DatabaseHelper(activity).getTemplate16Categories());

            // Rows without a thumbnail URL are skipped because the pager shows images only. For
            // example, three stored rows of which one has an empty ThumbnailURL give a two-page
            // adapter.
            for (MenuCategoryRow menucat : template16CategoriesDB) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("Id", menucat.id);
                map.put("ThumbnailURL", menucat.thumbnailUrl);
                map.put("Name", menucat.name);
                if (menucat.thumbnailUrl.isEmpty()) {
                    continue;
                } else {
                    menuCategoriesList.add(map);
                }

            }
            // With no usable rows the pager area stays hidden; otherwise the dividers and pager
            // become visible and a new adapter replaces any earlier one.
            if (menuCategoriesList.size() == 0) {
                pagerLayout.setVisibility(View.INVISIBLE);
                topDivider.setVisibility(View.INVISIBLE);
                bottomDivider.setVisibility(View.INVISIBLE);
            } else {
                topDivider.setVisibility(View.VISIBLE);
                bottomDivider.setVisibility(View.VISIBLE);
                pagerLayout.setVisibility(View.VISIBLE);
                TemplatePagerAdapter mAdapter = new TemplatePagerAdapter(menuCategoriesList);
                pager.setAdapter(mAdapter);
            }

            AppController.dismissProgressHud();
        }

        // Glide loads the app icon with disk and memory caching turned off, so the image is
        // fetched again each time the view is created.
        if (appIcon!=null && !appIcon.equalsIgnoreCase("")){
            Glide.with(activity).load(appIcon).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(appImage);
        }
        // tabColor tints both dividers. Color.parseColor accepts forms such as #RRGGBB and throws
        // IllegalArgumentException for text it cannot parse, so a non-empty stored value has to be
        // a colour string.
        if (!tabColor.equalsIgnoreCase("")){
            bottomDivider.setBackgroundColor(Color.parseColor(tabColor));
            topDivider.setBackgroundColor(Color.parseColor(tabColor));
        }



        // set a change listener on the view pager
        pager.addOnPageChangeListener(pageChangeListener);


        // Moves the pager one page forward when the right arrow is clicked.
        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Paging requires Internet_Service.isConnected. Offline, LoadingDialog is shown
                // with the home theme values, and its retry button repeats the same move once the
                // flag turns true.
                if (Internet_Service.isConnected) {
                    pager.setCurrentItem(pageAtOffset(+1), true);
                } else {
                    LoadingDialog.show(activity, fontStyle, buttonFontStyle, tabColor, homeButtonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    // While still offline, retry does nothing and the dialog stays open; once
                    // connected it cancels the dialog and moves the pager forward.
                    LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Internet_Service.isConnected) {
                                LoadingDialog.dialog.cancel();
                                pager.setCurrentItem(pageAtOffset(+1), true);
                            }
                        }
                    });
                    // Returning true consumes each key event sent to the dialog; the back key also
                    // dismisses it, so no other key reaches the Activity while it is shown.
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
        });

        // Moves the pager one page back when the left arrow is clicked.
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same offline handling as the right arrow, with the move going one page back.
                if (Internet_Service.isConnected) {
                    pager.setCurrentItem(pageAtOffset(-1), true);
                } else {
                    LoadingDialog.show(activity, fontStyle, buttonFontStyle, tabColor, homeButtonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Internet_Service.isConnected) {
                                LoadingDialog.dialog.cancel();
                                pager.setCurrentItem(pageAtOffset(-1), true);
                            }
                        }
                    });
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
        });
        // currentPage has to be non-null here, because equalsIgnoreCase is called on it directly.
        boolean current = currentPage.equalsIgnoreCase("CURRENT");

        // The icon list is loaded before any automatic navigation, so it is already filled when
        // the user returns from the page that was opened.
        loadListIcons();
        // With autoNavigate true and any value other than CURRENT, openMatchingPage runs with the
        // source Navigation, which searches the LISTICONSNAVIGATIONMENU entries for that page type
        // and name.
        if (!current && autoNavigate) {
            openMatchingPage(currentPage, currentPageId, activity, "Navigation");
        }

        // The right toolbar icon opens CustomApp_Home with KEY_DUMMY set to My Orders, behind the
        // same connectivity check and offline dialog as the arrows.
        righticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Internet_Service.isConnected) {
                    Intent covers3 = new Intent(activity, CustomApp_Home.class);
                    covers3.putExtra("KEY_DUMMY", "My Orders");
                    activity.startActivity(covers3);
                } else {
                    LoadingDialog.show(activity, fontStyle, buttonFontStyle, tabColor, homeButtonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Internet_Service.isConnected) {
                                LoadingDialog.dialog.cancel();
                                Intent covers3 = new Intent(activity, CustomApp_Home.class);
                                covers3.putExtra("KEY_DUMMY", "My Orders");
                                activity.startActivity(covers3);
                            }
                        }
                    });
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
        });

        // The left toolbar icon does the same with KEY_DUMMY set to My Account.
        lefticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Internet_Service.isConnected) {
                    Intent covers3 = new Intent(activity, CustomApp_Home.class);
                    covers3.putExtra("KEY_DUMMY", "My Account");
                    activity.startActivity(covers3);
                } else {
                    LoadingDialog.show(activity, fontStyle, buttonFontStyle, tabColor, homeButtonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Internet_Service.isConnected) {
                                LoadingDialog.dialog.cancel();
                                Intent covers3 = new Intent(activity, CustomApp_Home.class);
                                covers3.putExtra("KEY_DUMMY", "My Account");
                                activity.startActivity(covers3);
                            }
                        }
                    });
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
        });

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause and onResume both call requestLocationUpdates while mRequestingLocationUpdates
        // is true; that method removes mLocationCallback from the fused client.
        if (mRequestingLocationUpdates) {
            requestLocationUpdates();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mRequestingLocationUpdates) {
            requestLocationUpdates();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // PageListAdapter5.enabled is set to true whenever the fragment starts; the permission
        // callbacks and the OK button of the loyalty dialog set it to true as well.
        PageListAdapter5.enabled = true;
    }

    /**
     * Handles replies sent with this listener and picks the handler by the tag given to
     * sendRequest, ignoring case. The two order-type tags differ only by the trailing 1: the plain
     * tag goes to parseOrderTypes, and the one openMatchingPage sends goes to
     * saveOrderTypeSettings. An exception thrown by a handler is printed and dropped, so its
     * request chain stops without opening a page.
     */
    public static ResponseListener serviceCallback = new ResponseListener() {
        @Override
        public void onResponse(JSONObject response, String tag_json_obj) {
            try {
                if (tag_json_obj.equalsIgnoreCase("GetMenuColorsByAppId")) {
                    saveMenuColors(response);
                } else if (tag_json_obj.equalsIgnoreCase("GetPageSettingsByPageType")) {
                    savePageStyles(response);
                } else if (tag_json_obj.equalsIgnoreCase("RestaurantLocationAddressByLocationId")) {
                    saveLocationAddress(response);
                } else if (tag_json_obj.equalsIgnoreCase("GetAdvancedPickupSettingsByLocationId")) {
                    parseOrderTypes(response);
                } else if (tag_json_obj.equalsIgnoreCase("GetNewMenuCategoriesByLocationIdForImageUrls")) {
                    loadMenuCategories(response);
                } else if (tag_json_obj.equalsIgnoreCase("GetAdvancedPickupSettingsByLocationId1")) {
                    saveOrderTypeSettings(response);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError() {
            AppController.dismissProgressHud();
        }
    };

    //pagerAdapter is here
    public static class TemplatePagerAdapter extends PagerAdapter {
        /**
         * Category maps holding Id, ThumbnailURL and Name; both places that build this adapter
         * pass only entries with a non-empty ThumbnailURL.
         */
        public ArrayList<HashMap<String, String>> items;

        public TemplatePagerAdapter(ArrayList<HashMap<String, String>> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            // return the number of pages
            return items.size();
        }

        /**
         * Each page takes 0.34 of the pager width, so about three thumbnails are visible side by
         * side; on a pager 1080 pixels wide one page is about 367 pixels.
         */
        @Override
        public float getPageWidth(int position) {
            return (float) 0.34;
        }

        /**
         * instantiateItem returns the inflated view itself as the page key, so comparing the
         * references is enough.
         */
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        /**
         * Inflates one slide, loads its ThumbnailURL with Glide without disk or memory caching,
         * adds it to the container and returns it; destroyItem later removes the same view.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.template16_slide, container, false);

            itemImage = (ImageView) layout.findViewById(R.id.ItemImage);
            HashMap<String, String> resultp = new HashMap<String, String>();
            resultp = items.get(position);

            Glide.with(activity).load(resultp.get("ThumbnailURL")).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(itemImage);
            container.addView(layout);
            return layout;
        }

        /**
         * Removes the view that instantiateItem added, using the returned view as the key.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Adds the offset to the current index without checking bounds; ViewPager.setCurrentItem keeps
     * the index within its pages, so pressing left on page 0 asks for -1 and the pager stays on
     * page 0.
     */
    public int pageAtOffset(int offset) {
        return pager.getCurrentItem() + offset;
    }

    /**
     * Handles the category download: reads restuarantMenuList (the key as spelled in the code),
     * stores every element in Template16CategoriesDB, then reads the table back, so the pager is
     * built from the same rows onCreateView will use on later visits.
     */
    public static void loadMenuCategories(JSONObject responsee) {
        try {
            ArrayList<HashMap<String, String>> orderImagesURL = new ArrayList<HashMap<String, String>>();
            JSONObject pickupMenu = responsee;
            JSONArray pickupMenuhours = pickupMenu.getJSONArray("restuarantMenuList");
            // An empty list hides the pager with GONE, removing its space, and ends the progress
            // indicator; nothing is stored, so the next onCreateView asks the server again.
            if (pickupMenuhours.length() == 0) {
                AppController.dismissProgressHud();
                pagerLayout.setVisibility(View.GONE);
            } else {

                for (int i = 0; i < pickupMenuhours.length(); i++) {
                    JSONObject collObj = pickupMenuhours.getJSONObject(i);
                    String pageItemId, itemImage, itemName;
                    // A missing, null or empty Id, ThumbnailURL or Name is stored as an empty
                    // string, which the thumbnail check after the reread treats as a row to skip.
                    if (!collObj.isNull("Id") && !TextUtils.isEmpty(collObj.getString("Id"))) {
                        pageItemId = collObj.getString("Id");
                    } else {
                        pageItemId = "";
                    }

                    if (!collObj.isNull("ThumbnailURL") && !TextUtils.isEmpty(collObj.getString("ThumbnailURL"))) {
                        itemImage = collObj.getString("ThumbnailURL");
                    } else {
                        itemImage = "";
                    }

                    if (!collObj.isNull("Name") && !TextUtils.isEmpty(collObj.getString("Name"))) {
                        itemName = collObj.getString("Name");
                    } else {
                        itemName = "";
                    }

                    // A writable database is opened and closed around each single-row insert into
                    // Template16CategoriesDB.
                    SQLiteDatabase db1 = new DatabaseHelper(activity).getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("Id", pageItemId);
                    values.put("ThumbnailURL", itemImage);
                    values.put("Name", itemName);
                    db1.insert("Template16CategoriesDB", null, values);
                    db1.close();

                }

                // Rereading the table returns every stored row, including rows stored before this
                // reply, and rows with empty thumbnails are skipped as in onCreateView.
                ArrayList<MenuCategoryRow> template16OrderTypeDB = new ArrayList<>(new DatabaseHelper(activity).getTemplate16Categories());
                for (MenuCategoryRow batch : template16OrderTypeDB) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("Id", batch.id);
                    map.put("ThumbnailURL", batch.thumbnailUrl);
                    map.put("Name", batch.name);
                    if (batch.thumbnailUrl.isEmpty()) {
                        continue;
                    } else {
                        orderImagesURL.add(map);
                    }

                }
                if (orderImagesURL.size() == 0) {
                    pagerLayout.setVisibility(View.INVISIBLE);
                    topDivider.setVisibility(View.INVISIBLE);
                    bottomDivider.setVisibility(View.INVISIBLE);
                } else {
                    topDivider.setVisibility(View.VISIBLE);
                    bottomDivider.setVisibility(View.VISIBLE);
                    pagerLayout.setVisibility(View.VISIBLE);
                    TemplatePagerAdapter mAdapter = new TemplatePagerAdapter(orderImagesURL);
                    pager.setAdapter(mAdapter);
                }


                AppController.dismissProgressHud();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Decodes the LISTICONS preference into listIcons with Gson and shows it in the recycler
     * through PageListAdapter5, or hides the recycler with GONE when the list is empty. A missing
     * or malformed value ends in the catch, which only prints the trace.
     */
    public void loadListIcons(){
        try {
            listIcons.clear();

            SharedPreferences template6Settingss3 = PreferenceManager.getDefaultSharedPreferences(activity);
            String template6ListIcons3 = template6Settingss3.getString("LISTICONS", null);

            Gson mjsonParser = new Gson();
            Type type = new TypeToken<ArrayList<HashMap<String, String>>>() {}.getType();

            listIcons = mjsonParser.fromJson(template6ListIcons3, type);


            ArrayList<HashMap<String, String>> temp = new ArrayList<HashMap<String, String>>();


            for(int i =0 ; i<listIcons.size(); i++){
                temp.add(listIcons.get(i));
            }

            listIcons.clear();
            listIcons.addAll(temp);

            if (listIcons.size() != 0) {
                PageListAdapter5 mListAdapter = new PageListAdapter5(activity,listIcons);
                recyclerList.setAdapter(mListAdapter);
            } else {
                recyclerList.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Starts NearbyMenuLookupTask on the UI thread when a last location exists and the latitude or
     * the longitude checker reports a non-empty value; without a last location it does nothing.
     */
    public static void checkLocation() {
        Location location = mLastLocation;
        if (location != null && (!LatitudeChecker.isLatitudeEmpty(location) || !LongitudeChecker.isLongitudeEmpty(mLastLocation))) {
            activity.runOnUiThread(new NearbyMenuLookupTask());
        }
    }


    /**
     * Finds the entry whose PageType equals ctype and whose PageName equals ctitle, both compared
     * case-sensitively, in the list chosen by from: Navigation reads LISTICONSNAVIGATIONMENU, Home
     * and any other value read LISTICONS. A match starts the requests that end in openPage; with
     * no match the indicator is hidden.
     */
    public static void openMatchingPage(String ctype, String ctitle, Activity act,String from)
    {
        activity=act;
        // A progress indicator is shown here and hidden in openPage, at once if no entry
        // matches, or when a request fails.
        AppController.showProgressHud(activity);
        Boolean found = false;
        SharedPreferences template6Settingss =PreferenceManager.getDefaultSharedPreferences(activity);
        String json3;
        if(from.equalsIgnoreCase("Home")){
            json3 = template6Settingss.getString("LISTICONS", null);
        }else{
            if(from.equalsIgnoreCase("Navigation")){
                json3 = template6Settingss.getString("LISTICONSNAVIGATIONMENU", null);
            }else{
                json3 = template6Settingss.getString("LISTICONS", null);
            }
        }
        ArrayList<HashMap<String, String>> list;
        Gson jsonParser = new Gson();
        Type type = new TypeToken<ArrayList<HashMap<String, String>>>() {}.getType();

        // The decoded list is iterated directly, so the chosen preference key must hold a JSON
        // array of maps.
        list = jsonParser.fromJson(json3, type);
        // The loop assigns pageId, pageName, pageType and pageTypeName for each entry it visits,
        // so after a failed search they hold the last entry's values. For example, with entries
        // (Menu, Lunch) and (Hours, Hours), ctype Hours and ctitle Hours stop the loop at the
        // second entry and leave its values in place.
        for(int i=0;i<list.size();i++)
        {
            pageId= list.get(i).get("PageId");
            pageName= list.get(i).get("PageName");
            pageType= list.get(i).get("PageType");
            pageTypeName= list.get(i).get("Type");
            if(pageType.equals(ctype)&&pageName.equals(ctitle))
            {
                pageContent= list.get(i).get("PageContent");
                pageId= list.get(i).get("PageId");
                pageName= list.get(i).get("PageName");
                pageType= list.get(i).get("PageType");
                pageTypeName= list.get(i).get("Type");

                found = true;
                break;
            }
        }
        if(found==true)
        {

            // Menu and order pages, and entries whose Type is OrderType, send two requests: the
            // order-type settings, stored by saveOrderTypeSettings, and the menu colours, stored
            // by saveMenuColors, which continues with fetchPageSettings. The requests are
            // independent, so their replies can arrive in either order.
            if((pageType.equalsIgnoreCase("Menu")||pageType.equalsIgnoreCase("Order")||pageType.equalsIgnoreCase("Order Pickup")||pageType.equalsIgnoreCase("Order Delivery")) || pageTypeName.equalsIgnoreCase("OrderType") )
            {
                try {
                    String locId = savedLocationId;

                    JSONObject obj4 = new JSONObject();
                    obj4.put("LocationId", locId);
                    obj4.put("Action", "GetAllOrderTypes");
                    ServiceRequest mservicerequest = new ServiceRequest();
                    mservicerequest.sendRequest(serviceCallback, obj4, "RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY", "GetAdvancedPickupSettingsByLocationId1");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try
                {
                    // The colour request goes through GeneralSettingsRequest with its parameters
                    // in the URL query instead of a JSON body; its reply carries the tag
                    // GetMenuColorsByAppId.
                    String url ="RestaurantAppService.svc/Json/GetMenuBrandingFeatures?APIKEY=YOUR_API_KEY&AppId="+appId+"&LocationId="+savedLocationId+"&Platforms=CustomApp&ActionType=munchem";
                    GeneralSettingsRequest mservicerequest = new GeneralSettingsRequest();
                    mservicerequest.sendRequest(serviceCallback,url,"GetMenuColorsByAppId");
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }

            }
            else if(pageType.equalsIgnoreCase("Directions"))
            {
                try
                {
                    // Directions first fetch the address of savedLocationId; saveLocationAddress
                    // stores it in restaurantAddress and then calls fetchPageSettings.
                    String locId = savedLocationId;
                    JSONObject obj = new JSONObject();
                    obj.put("LocationId",locId);
                    ServiceRequest mservicerequest = new ServiceRequest();
                    mservicerequest.sendRequest(serviceCallback,obj,"RestaurantAppService.svc/json/RestaurantLocationAddressByLocationId?APIKEY=YOUR_API_KEY","RestaurantLocationAddressByLocationId");
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
            else
            {

                // Other page types need only their page styles, so the settings request is sent at
                // once.
                fetchPageSettings();
            }
        }
        else
        {
            // No entry matched: the indicator shown at the start is hidden and nothing opens.
            AppController.dismissProgressHud();
        }

    }



    /**
     * Chooses the order type for the page being opened from the PickUpAdvancedSettingsByLocationId
     * array and stores it in the ORDERTYPE preferences and AppSettings. An element whose
     * CustomOrderTypeName equals pageType (ignoring case) wins; otherwise only elements with the
     * fixed Id compared below count, and only for the Order Delivery and Order PickUp page types.
     * The loop stops at the first element it uses.
     */
    public static void saveOrderTypeSettings(JSONObject response) {
        // pageType is read when the reply arrives, so it is the type chosen by the latest
        // openMatchingPage call.
        final String navName = pageType;
        AppSettings.instance();
        try
        {
            JSONObject orderObj = response;
            JSONArray orderArr = orderObj.getJSONArray("PickUpAdvancedSettingsByLocationId");
            if (orderArr.length() != 0) {

                for (int i = 0; i < orderArr.length(); i++) {
                    JSONObject collObj = orderArr.getJSONObject(i);
                    String customOrderTypeName;
                    String orderTypeId;
                    // has() only tests that the key exists; an empty value yields an empty name or
                    // Id, and an element with an empty name is passed over.
                    if (collObj.has("CustomOrderTypeName") && !TextUtils.isEmpty(collObj.getString("CustomOrderTypeName"))) {
                        customOrderTypeName = collObj.getString("CustomOrderTypeName");
                    } else {
                        customOrderTypeName = "";
                    }
                    if (collObj.has("Id") && !TextUtils.isEmpty(collObj.getString("Id"))) {
                        orderTypeId = collObj.getString("Id");
                    } else {
                        orderTypeId = "";
                    }
                    if (!TextUtils.isEmpty(customOrderTypeName)){

                        // A name equal to the page type stores PickUp in ORDERTYPE whatever that
                        // name is, together with the element's name and Id, and ends the loop.
                        if (customOrderTypeName.equalsIgnoreCase(navName)){
                            AppSettings.instance();
                            SharedPreferences.Editor editor = activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE).edit();
                            editor.putString("ORDERTYPE", "PickUp");
                            editor.apply();
                            AppSettings.orderTypeName = customOrderTypeName;
                            AppSettings.orderTypeId = orderTypeId;
                            break;
                        }else if (orderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")){
                            // For Order Delivery the element named Delivery decides. With an
                            // AppSettings.deliveryAddress it stores Delivery and the element's
                            // name and Id; without one it clears ORDERTYPE and both AppSettings
                            // fields. In both cases MenuOrderType is reset to hold OrderType
                            // Delivery and the loop stops.
                            if (navName.equalsIgnoreCase("Order Delivery")){
                                if (customOrderTypeName.equalsIgnoreCase("Delivery")){
                                    AppSettings.instance();
                                    if (AppSettings.deliveryAddress != null){
                                        SharedPreferences.Editor editor = activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE).edit();
                                        editor.putString("ORDERTYPE", "Delivery");
                                        editor.apply();
                                        AppSettings.orderTypeName = customOrderTypeName;
                                        AppSettings.orderTypeId = orderTypeId;
                                    }else {
                                        SharedPreferences.Editor editor = activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE).edit();
                                        editor.putString("ORDERTYPE", "");
                                        editor.apply();
                                        AppSettings.orderTypeName = null;
                                        AppSettings.orderTypeId = null;
                                    }

                                    // Clearing and committing first leaves OrderType as the only
                                    // value in MenuOrderType after the second commit.
                                    SharedPreferences.Editor editor1 = activity.getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE).edit();
                                    editor1.clear();
                                    editor1.commit();
                                    editor1.putString("OrderType", "Delivery");
                                    editor1.commit();
                                    break;
                                }
                            }else if (navName.equalsIgnoreCase("Order PickUp")){
                                // For Order PickUp (matched ignoring case, so Order Pickup as
                                // well), the first fixed-Id element named neither Delivery nor
                                // Shipping is stored as a PickUp order type. Example: elements
                                // Delivery then Curbside, both with the fixed Id, pass over
                                // Delivery and store Curbside.
                                if(!customOrderTypeName.equalsIgnoreCase("Delivery") && !customOrderTypeName.equalsIgnoreCase("Shipping")){
                                    SharedPreferences.Editor editor = activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE).edit();
                                    editor.putString("ORDERTYPE", "PickUp");
                                    editor.apply();
                                    AppSettings.instance();
                                    AppSettings.orderTypeName = customOrderTypeName;
                                    AppSettings.orderTypeId = orderTypeId;
                                    break;
                                }
                            }
                        }
                    }

                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }

    }







    /**
     * Rebuilds orderTypeList from the PickUpAdvancedSettingsByLocationId array and derives two
     * text flags. An empty array sets both to null; otherwise both start as false, a fixed-Id
     * element named Delivery sets hasDeliveryOrderType to true, and a fixed-Id element named
     * neither Delivery nor Shipping sets hasPickupOrderType to true. Elements with another Id
     * change neither flag.
     */
    public static void parseOrderTypes(JSONObject response) {
        orderTypeList = new ArrayList<HashMap<String, String>>();
        try
        {
            JSONObject response1 = response;
            JSONArray pickupMenuhours = response1.getJSONArray("PickUpAdvancedSettingsByLocationId");
            if(pickupMenuhours.length() == 0) {
                hasDeliveryOrderType = null;
                hasPickupOrderType = null;

            } else {
                for(int i = 0; i < pickupMenuhours.length(); i++) {
                    JSONObject collObj = pickupMenuhours.getJSONObject(i);
                    String customOrderTypeName,orderTypeId;
                    // isNull is true for a missing key as well as a JSON null, so both cases, like
                    // an empty value, become empty strings in the map.
                    if(!collObj.isNull("CustomOrderTypeName") && !TextUtils.isEmpty(collObj.getString("CustomOrderTypeName")))
                    {
                        customOrderTypeName=collObj.getString("CustomOrderTypeName");
                    }else{customOrderTypeName="";}
                    if(!collObj.isNull("Id") && !TextUtils.isEmpty(collObj.getString("Id")))
                    {
                        orderTypeId=collObj.getString("Id");
                    }else{orderTypeId="";}
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("CustomOrderTypeName", customOrderTypeName);
                    map.put("Id", orderTypeId);
                    orderTypeList.add(map);
                }

                // Example: Delivery and Curbside with the fixed Id plus Shipping with another Id
                // give true for both flags; a list holding only that Shipping element leaves both
                // false.
                if(orderTypeList.size() != 0) {
                    hasDeliveryOrderType = "false";
                    hasPickupOrderType = "false";
                    for (int i=0; i< orderTypeList.size();i++){
                        if(orderTypeList.get(i).get("CustomOrderTypeName").equalsIgnoreCase("Delivery") && orderTypeList.get(i).get("Id").equalsIgnoreCase("00000000-0000-0000-0000-000000000000")){
                            hasDeliveryOrderType = "true";
                        } else if(!orderTypeList.get(i).get("CustomOrderTypeName").equalsIgnoreCase("Delivery") && !orderTypeList.get(i).get("CustomOrderTypeName").equalsIgnoreCase("Shipping") && orderTypeList.get(i).get("Id").equalsIgnoreCase("00000000-0000-0000-0000-000000000000")){
                            hasPickupOrderType = "true";
                        }
                    }

                    if(hasDeliveryOrderType.equalsIgnoreCase("true") && hasPickupOrderType.equalsIgnoreCase("true")){
                    } else if(hasDeliveryOrderType.equalsIgnoreCase("true") && hasPickupOrderType.equalsIgnoreCase("false")){
                    } else if(hasDeliveryOrderType.equalsIgnoreCase("false") && hasPickupOrderType.equalsIgnoreCase("true")){
                    }
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Saves the menu branding reply in MenuColorssettings1 and then asks for the page styles. The
     * file is cleared first, and Length records how many MenuBrandingList elements arrived, zero
     * included. Each element overwrites the same static fields, so the last element's values are
     * the ones written; with two elements, the second one's colours are stored.
     */
    public static void saveMenuColors(JSONObject response) {
        try
        {

            SharedPreferences Template7Colors1 = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor110 = Template7Colors1.edit();
            editor110.clear();
            editor110.commit();

            JSONObject json = response;

            JSONArray jsonArray = json.getJSONArray("MenuBrandingList");
            if (jsonArray.length() != 0)
            {
                String intValue = String.valueOf(jsonArray.length());
                editor110.putInt("Length", jsonArray.length());
                editor110.commit();

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                    // A JSON null becomes an empty string; any other value is trimmed before it is
                    // kept.
                    if (jsonObj.isNull("EvenRowColor") || TextUtils.isEmpty("EvenRowColor")){
                        evenRowColor = "";
                    }else {
                        evenRowColor = jsonObj.getString("EvenRowColor").trim();
                    }
                    if (jsonObj.isNull("EvenRowTextColor") || TextUtils.isEmpty("EvenRowTextColor")){
                        evenRowTextColor = "";
                    }else {
                        evenRowTextColor = jsonObj.getString("EvenRowTextColor").trim();
                    }

                    if (jsonObj.isNull("OddRowColor") || TextUtils.isEmpty("OddRowColor")){
                        oddRowColor = "";
                    }else {
                        oddRowColor = jsonObj.getString("OddRowColor").trim();
                    }

                    if (jsonObj.isNull("OddRowTextColor") || TextUtils.isEmpty("OddRowTextColor")){
                        oddRowTextColor = "";
                    }else {
                        oddRowTextColor = jsonObj.getString("OddRowTextColor").trim();
                    }

                    if (jsonObj.isNull("SectionBarColor") || TextUtils.isEmpty("SectionBarColor")){
                        sectionBarColor = "";
                    }else {
                        sectionBarColor = jsonObj.getString("SectionBarColor").trim();
                    }

                    if (jsonObj.isNull("SectionBarTextColor") || TextUtils.isEmpty("SectionBarTextColor")){
                        sectionBarTextColor = "";
                    }else {
                        sectionBarTextColor = jsonObj.getString("SectionBarTextColor").trim();
                    }

                    if (jsonObj.isNull("MobileItemTheme") || TextUtils.isEmpty("MobileItemTheme")){
                        menuTheme = "";
                    }else {
                        menuTheme = jsonObj.getString("MobileItemTheme").trim();
                    }
                    if (jsonObj.isNull("OptionBgColor") || TextUtils.isEmpty("OptionBgColor")){
                        optionBgColor = "";
                    }else {
                        optionBgColor = jsonObj.getString("OptionBgColor").trim();
                    }
                    if (jsonObj.isNull("OptionTextColor") || TextUtils.isEmpty("OptionTextColor")){
                        optionTextColor = "";
                    }else {
                        optionTextColor = jsonObj.getString("OptionTextColor").trim();
                    }

                    if (jsonObj.isNull("ButtonBgColor") || TextUtils.isEmpty("ButtonBgColor")){
                        buttonBgColor = "";
                    }else {
                        buttonBgColor = jsonObj.getString("ButtonBgColor").trim();
                    }

                    if (jsonObj.isNull("ButtonTextColor") || TextUtils.isEmpty("ButtonTextColor")){
                        menuButtonTextColor = "";
                    }else {
                        menuButtonTextColor = jsonObj.getString("ButtonTextColor").trim();
                    }

                    if (jsonObj.isNull("ItemPriceColor") || TextUtils.isEmpty("ItemPriceColor")){
                        itemPriceColor = "";
                    }else {
                        itemPriceColor = jsonObj.getString("ItemPriceColor").trim();
                    }
                    if (jsonObj.isNull("ItemPriceFont") || TextUtils.isEmpty("ItemPriceFont")){
                        itemPriceFont = "";
                    }else {
                        itemPriceFont = jsonObj.getString("ItemPriceFont").trim();
                    }
                    if (jsonObj.isNull("ItemDivideColor") || TextUtils.isEmpty("ItemDivideColor")){
                        itemDivideColor = "";
                    }else {
                        itemDivideColor = jsonObj.getString("ItemDivideColor").trim();
                    }

                }
                // Some keys differ from the JSON names: OptionBgColor is saved as OptionBGColor,
                // ButtonBgColor as ButtonBGColor, and MobileItemTheme as MenuTheme, the key
                // openPage reads to pick the menu screen.
                editor110.putString("EvenRowColor", evenRowColor);
                editor110.putString("EvenRowTextColor", evenRowTextColor);
                editor110.putString("OddRowColor", oddRowColor);
                editor110.putString("OddRowTextColor", oddRowTextColor);
                editor110.putString("SectionBarColor", sectionBarColor);
                editor110.putString("SectionBarTextColor", sectionBarTextColor);
                editor110.putString("MenuTheme", menuTheme);
                editor110.putString("OptionBGColor", optionBgColor);
                editor110.putString("OptionTextColor", optionTextColor);
                editor110.putString("ButtonTextColor", menuButtonTextColor);
                editor110.putString("ButtonBGColor", buttonBgColor);
                editor110.putString("ItemPriceColor", itemPriceColor);
                editor110.putString("ItemPriceFont", itemPriceFont);
                editor110.putString("ItemDivideColor", itemDivideColor);
                editor110.commit();
            }
            else
            {
                String intValue = String.valueOf(jsonArray.length());
                editor110.putInt("Length", jsonArray.length());
                editor110.commit();

            }
            // The page styles are requested whether or not branding arrived, so an empty list
            // still leads to openPage; a JSONException ends the chain here instead.
            fetchPageSettings();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Sends the page-style request for the current pageType with appId and a fixed Id; the reply
     * carries the tag GetPageSettingsByPageType and goes to savePageStyles. pageType has to be set
     * by openMatchingPage first.
     */
    public static void fetchPageSettings() {
        try
        {

            JSONObject obj = new JSONObject();
            obj.put("AppId", appId);
            obj.put("GetAction", "GetPageSettingsByPageType");
            obj.put("PageName", pageType);
            obj.put("Id", "00000000-0000-0000-0000-000000000000");
            ServiceRequest mservicerequest = new ServiceRequest();
            mservicerequest.sendRequest(serviceCallback,obj,"MobileAppservice.svc/json/GetPageSettingsByPageType?APIKEY=YOUR_API_KEY","GetPageSettingsByPageType");
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Writes the page-style reply into the PageStyles preferences under keys prefixed with
     * PageStyles, then opens the page chosen by openMatchingPage. A JSON null becomes an empty
     * string, and with several elements the last one's values are stored.
     */
    public static void savePageStyles(JSONObject response) {
        try
        {
            // Clearing and committing first removes the styles of the page opened before, so no
            // old value survives for a key the new reply lacks.
            SharedPreferences PageStyles = activity.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor112 = PageStyles.edit();
            editor112.clear();
            editor112.commit();

            JSONObject json = response;

            JSONArray jsonArray = null;

            jsonArray = json.getJSONArray("GetPageSettingsDetails");
            if (jsonArray.length() != 0)
            {

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObj = jsonArray.getJSONObject(i);

                    if (!jsonObj.isNull("BackgroundColor"))
                    {
                        editor112.putString("PageStylesBackgroundColor", jsonObj.getString("BackgroundColor"));
                    }
                    else
                    {
                        editor112.putString("PageStylesBackgroundColor", "");
                    }
                    if (!jsonObj.isNull("BackgroundImageUrl"))
                    {
                        editor112.putString("PageStylesBackgroundImageUrl", jsonObj.getString("BackgroundImageUrl"));
                    }
                    else
                    {
                        editor112.putString("PageStylesBackgroundImageUrl", "");
                    }
                    if (!jsonObj.isNull("BodyFont"))
                    {
                        editor112.putString("PageStylesBodyFont", jsonObj.getString("BodyFont"));
                    }
                    else
                    {
                        editor112.putString("PageStylesBodyFont", "");
                    }
                    if (!jsonObj.isNull("BodyTextColor"))
                    {
                        editor112.putString("PageStylesBodyTextColor", jsonObj.getString("BodyTextColor"));
                    }
                    else
                    {
                        editor112.putString("PageStylesBodyTextColor", "");
                    }
                    if (!jsonObj.isNull("ButtonColor"))
                    {
                        editor112.putString("PageStylesButtonColor", jsonObj.getString("ButtonColor"));
                    }
                    else
                    {
                        editor112.putString("PageStylesButtonColor", "");
                    }
                    if (!jsonObj.isNull("ButtonHighlightColor"))
                    {
                        editor112.putString("PageStylesButtonHighlightColor", jsonObj.getString("ButtonHighlightColor"));
                    }
                    else
                    {
                        editor112.putString("PageStylesButtonHighlightColor", "");
                    }
                    if (!jsonObj.isNull("ButtonOpacity"))
                    {
                        editor112.putString("PageStylesButtonOpacity", jsonObj.getString("ButtonOpacity"));
                    }
                    else
                    {
                        editor112.putString("PageStylesButtonOpacity", "");
                    }
                    if (!jsonObj.isNull("ButtonShadowColor"))
                    {
                        editor112.putString("PageStylesButtonShadowColor", jsonObj.getString("ButtonShadowColor"));
                    }
                    else
                    {
                        editor112.putString("PageStylesButtonShadowColor", "");
                    }
                    if (!jsonObj.isNull("ButtonTextColor"))
                    {
                        editor112.putString("PageStylesButtonTextColor", jsonObj.getString("ButtonTextColor"));
                    }
                    else
                    {
                        editor112.putString("PageStylesButtonTextColor", "");
                    }
                    if (!jsonObj.isNull("ButtonTextFont"))
                    {
                        editor112.putString("PageStylesButtonTextFont", jsonObj.getString("ButtonTextFont"));
                    }
                    else
                    {
                        editor112.putString("PageStylesButtonTextFont", "");
                    }
                    if (!jsonObj.isNull("ButtonType"))
                    {
                        editor112.putString("PageStylesButtonType", jsonObj.getString("ButtonType"));
                    }
                    else
                    {
                        editor112.putString("PageStylesButtonType", "");
                    }
                    if (!jsonObj.isNull("ShowTitle"))
                    {
                        editor112.putString("PageStylesShowTitle", jsonObj.getString("ShowTitle"));
                    }
                    else
                    {
                        editor112.putString("PageStylesShowTitle", "");
                    }
                    if (!jsonObj.isNull("TextColor"))
                    {
                        editor112.putString("PageStylesTextColor", jsonObj.getString("TextColor"));
                    }
                    else
                    {
                        editor112.putString("PageStylesTextColor", "");
                    }
                    if (!jsonObj.isNull("TitleBarColor"))
                    {
                        editor112.putString("PageStylesTitleBarColor", jsonObj.getString("TitleBarColor"));
                    }
                    else
                    {
                        editor112.putString("PageStylesTitleBarColor", "");
                    }
                    if (!jsonObj.isNull("TitleBarFont"))
                    {
                        editor112.putString("PageStylesTitleBarFont", jsonObj.getString("TitleBarFont"));
                    }
                    else
                    {
                        editor112.putString("PageStylesTitleBarFont", "");
                    }
                    if (!jsonObj.isNull("CommonSettings"))
                    {
                        editor112.putString("PageStylesCommonSettings", jsonObj.getString("CommonSettings"));
                    }
                    else
                    {
                        editor112.putString("PageStylesCommonSettings", "");
                    }

                    if (!jsonObj.isNull("PageName"))
                    {
                        editor112.putString("PageStylesPageName", jsonObj.getString("PageName"));
                    }
                    else
                    {
                        editor112.putString("PageStylesPageName", "");
                    }
                }

                editor112.commit();


            }
            else
            {
                // With no elements, each style key is put on the editor as an empty string before
                // openPage runs.
                editor112.putString("PageStylesBackgroundColor", "");
                editor112.putString("PageStylesBackgroundImageUrl", "");
                editor112.putString("PageStylesBodyFont", "");
                editor112.putString("PageStylesBodyTextColor", "");
                editor112.putString("PageStylesButtonColor", "");
                editor112.putString("PageStylesButtonHighlightColor", "");
                editor112.putString("PageStylesButtonOpacity", "");
                editor112.putString("PageStylesButtonShadowColor", "");
                editor112.putString("PageStylesButtonTextColor", "");
                editor112.putString("PageStylesButtonTextFont", "");
                editor112.putString("PageStylesButtonType", "");
                editor112.putString("PageStylesShowTitle", "");
                editor112.putString("PageStylesTextColor", "");
                editor112.putString("PageStylesTitleBarColor", "");
                editor112.putString("PageStylesTitleBarFont", "");
                editor112.putString("PageStylesCommonSettings", "");
                editor112.putString("PageStylesPageName", "");
            }

            // openPage receives the static fields filled by openMatchingPage, so another
            // openMatchingPage call before this reply arrives changes which page opens.
            openPage(pageContent,pageType,pageId,pageTypeName);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds restaurantAddress from AppLocationsList as Line1, City, State and Zip joined by
     * commas without spaces, then asks for the page styles. Each element's Address overwrites the
     * four parts, so the last element is used; for example 1 Main St, Springfield, IL and 62701
     * give 1 Main St,Springfield,IL,62701. A null part becomes an empty string.
     */
    public static void saveLocationAddress(JSONObject response) {
        try
        {
            JSONObject json = response;

            JSONArray jsonArray = null;

            jsonArray = json.getJSONArray("AppLocationsList");
            if (jsonArray.length() != 0)
            {
                String city = "";
                String localAddress = "";
                String state = "";
                String zip = "";

                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                    // getJSONObject throws JSONException when an element has no Address object,
                    // which skips fetchPageSettings and leaves the page unopened.
                    JSONObject jsonobj1 = jsonObj.getJSONObject("Address");

                    if (!jsonobj1.isNull("City"))
                    {
                        city = jsonobj1.getString("City");
                    }
                    else
                    {
                        city = "";
                    }
                    if (!jsonobj1.isNull("Line1"))
                    {
                        localAddress = jsonobj1.getString("Line1");
                    }
                    else
                    {
                        localAddress = "";
                    }
                    if (!jsonobj1.isNull("State"))
                    {
                        state = jsonobj1.getString("State");
                    }
                    else
                    {
                        state = "";
                    }
                    if (!jsonobj1.isNull("Zip"))
                    {
                        zip = jsonobj1.getString("Zip");
                    }
                    else
                    {
                        zip = "";
                    }
                }

                restaurantAddress = localAddress + "," + city + "," + state + "," + zip;
            }
            // fetchPageSettings runs even for an empty list, in which case restaurantAddress keeps
            // the value it had before this reply.
            fetchPageSettings();

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    //To check if a package is installed or not.
    public static boolean isPackageInstalled(String packagename)
    {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, and the
        // catch turns that into false.
        PackageManager pm = activity.getPackageManager();
        try
        {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }


    /**
     * Starts the screen for a page type at the end of the request chain. mPageType is compared
     * ignoring case in a fixed order, so the first matching branch wins: Html pages go to
     * BusinessProducts or CompanyServices only when the content holds the tag, entries of Type
     * OrderType reach the ordering screens, and the rest go to SocialNetwork for link types or
     * http content, or else to DefualtClass. Many screens get the same user extras, with null for
     * the employee and company fields.
     */
    public static void openPage(String pagecontent, String pagetype, String pageid,String pagetypeName)
    {
        final String mPageContent = pagecontent,mPageType = pagetype, mPageId = pageid,mPageTypeName = pagetypeName;
        // The indicator shown by openMatchingPage is hidden before any branch, including the
        // branches that show a dialog or open nothing.
        AppController.dismissProgressHud();
        Intent covers;
        if(mPageType.equalsIgnoreCase("Surveys"))
        {
            // Surveys get the page content, page name and app name along with the user extras.
            covers = new Intent(activity,SurveysList.class);
            covers.putExtra("CompanyName", (String) null);
            covers.putExtra("EMPLOYEEUSERID", (String) null);
            covers.putExtra("EMPLOYEENAME", (String) null);
            covers.putExtra("EMPLOYEEMAILID", (String) null);
            covers.putExtra("UserEmail", userEmail);
            covers.putExtra("UserId", userId);
            covers.putExtra("FirstName", firstName);
            covers.putExtra("LastName", lastName);
            covers.putExtra("Logo", (String) null);
            covers.putExtra("AddressId", (String) null);
            covers.putExtra("KEY_COMPANYID", (String) null);
            covers.putExtra("PAGECONTENT",pagecontent);
            covers.putExtra("PageName", pageName);
            covers.putExtra("AppName", appName);
            covers.putExtra("PageId", mPageId);
            activity.startActivity(covers);
        }
        else if(mPageType.equalsIgnoreCase("Our Locations"))
        {
            // Our Locations opens CustomApp_Home with KEY_DUMMY set to Search Locations and
            // without the user extras.
            covers = new Intent(activity, CustomApp_Home.class);
            covers.putExtra("KEY_DUMMY", "Search Locations");

            activity.startActivity(covers);
        }
        else if(mPageType.equalsIgnoreCase("Hours"))
        {

            covers = new Intent(activity,HoursActivity.class);
            covers.putExtra("CompanyName", (String) null);
            covers.putExtra("EMPLOYEEUSERID", (String) null);
            covers.putExtra("EMPLOYEENAME", (String) null);
            covers.putExtra("EMPLOYEEMAILID", (String) null);
            covers.putExtra("UserId", userId);
            covers.putExtra("FirstName", firstName);
            covers.putExtra("UserEmail", userEmail);
            covers.putExtra("LastName", lastName);
            covers.putExtra("Logo", (String) null);
            covers.putExtra("AddressId", (String) null);
            covers.putExtra("KEY_COMPANYID", (String) null);
            covers.putExtra("UserEmail", userEmail);
            covers.putExtra("PageName", pageName);
            covers.putExtra("AppName", appName);
            covers.putExtra("PageId", mPageId);
            activity.startActivity(covers);
        }

        else if(mPageType.equalsIgnoreCase("About"))
        {
            covers = new Intent(activity, AboutUs.class);
            covers.putExtra("CompanyName", (String) null);
            covers.putExtra("EMPLOYEEUSERID", (String) null);
            covers.putExtra("EMPLOYEENAME", (String) null);
            covers.putExtra("EMPLOYEEMAILID", (String) null);
            covers.putExtra("UserId", userId);
            covers.putExtra("FirstName", firstName);
            covers.putExtra("UserEmail", userEmail);
            covers.putExtra("LastName", lastName);
            covers.putExtra("Logo", (String) null);
            covers.putExtra("AddressId", (String) null);
            covers.putExtra("KEY_COMPANYID", (String) null);
            covers.putExtra("PAGECONTENT", pagecontent);
            covers.putExtra("PageName", pageName);
            covers.putExtra("AppName", appName);
            covers.putExtra("PageId", mPageId);
            activity.startActivity(covers);
        }

        else if(mPageType.equalsIgnoreCase("Careers"))
        {
            covers = new Intent(activity,RestaurantCareers.class);
            covers.putExtra("CompanyName", (String) null);
            covers.putExtra("EMPLOYEEUSERID", (String) null);
            covers.putExtra("EMPLOYEENAME", (String) null);
            covers.putExtra("EMPLOYEEMAILID", (String) null);
            covers.putExtra("UserId", userId);
            covers.putExtra("FirstName", firstName);
            covers.putExtra("UserEmail", userEmail);
            covers.putExtra("LastName", lastName);
            covers.putExtra("Logo", (String) null);
            covers.putExtra("AddressId", (String) null);
            covers.putExtra("KEY_COMPANYID", (String) null);
            covers.putExtra("PAGECONTENT",pagecontent);
            covers.putExtra("PageName", pageName);
            covers.putExtra("AppName", appName);
            covers.putExtra("PageId", mPageId);
            activity.startActivity(covers);
        }
        else if(mPageType.equalsIgnoreCase("Preferences"))
        {
            // Preferences, like Videos below, get the app id but no page content.
            covers = new Intent(activity,Preferences.class);
            covers.putExtra("CompanyName", (String) null);
            covers.putExtra("EMPLOYEEUSERID", (String) null);
            covers.putExtra("EMPLOYEENAME", (String) null);
            covers.putExtra("EMPLOYEEMAILID", (String) null);
            covers.putExtra("UserId", userId);
            covers.putExtra("FirstName", firstName);
            covers.putExtra("UserEmail", userEmail);
            covers.putExtra("LastName", lastName);
            covers.putExtra("Logo", (String) null);
            covers.putExtra("AddressId", (String) null);
            covers.putExtra("KEY_COMPANYID", (String) null);
            covers.putExtra("UserEmail", userEmail);
            covers.putExtra("PageName", pageName);
            covers.putExtra("AppId", appId);
            activity.startActivity(covers);
        }

        else if(mPageType.equalsIgnoreCase("Directions"))
        {
            // Directions need the maps package. When it is installed, requestLocationPermission
            // starts the permission and settings checks, and AddressHandler later opens the route
            // to restaurantAddress; otherwise a toast says the maps app is missing.
            boolean packg = isPackageInstalled("com.google.android.apps.maps");

            if (packg)
            {
                try
                {
                    requestLocationPermission();
                }
                catch (Exception e1)
                {
                    e1.printStackTrace();
                }
            }
            else
            {
                ToastHelper.show(activity, "Google maps app is not installed in your device.",fontStyle);
            }
        }
        else if(mPageType.equalsIgnoreCase("Videos"))
        {
            covers = new Intent(activity, VideoActivity.class);
            covers.putExtra("CompanyName", (String) null);
            covers.putExtra("EMPLOYEEUSERID", (String) null);
            covers.putExtra("EMPLOYEENAME", (String) null);
            covers.putExtra("EMPLOYEEMAILID", (String) null);
            covers.putExtra("UserId", userId);
            covers.putExtra("FirstName", firstName);
            covers.putExtra("UserEmail", userEmail);
            covers.putExtra("LastName", lastName);
            covers.putExtra("Logo", (String) null);
            covers.putExtra("AddressId", (String) null);
            covers.putExtra("KEY_COMPANYID", (String) null);
            covers.putExtra("PageName", pageName);
            covers.putExtra("AppId", appId);
            activity.startActivity(covers);
        }
        else if(mPageType.equalsIgnoreCase("Order Pickup"))
        {
            // Stores Pickup as OrderType in MenuOrderType, then picks the ordering screen from the
            // MenuTheme saved by saveMenuColors: Grid or Lists open MenuListsActivityOrder,
            // GridWithoutListNames opens MenuGridOrderActivity, and any other theme, an empty one
            // included, opens FoodOrdering.
            PreferenceUtils.saveStringPreference(activity, "MenuOrderType", 0, "OrderType", "Pickup");
            SharedPreferences template7SettingsColors = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            String theme = template7SettingsColors.getString("MenuTheme", "");
            if(theme.equalsIgnoreCase("Grid")||
                    theme.equalsIgnoreCase("Lists"))
            {
                covers = new Intent(activity, MenuListsActivityOrder.class);
            }
            else if(theme.equalsIgnoreCase("GridWithoutListNames"))
            {
                covers = new Intent(activity, MenuGridOrderActivity.class);
            }
            else
            {
                covers = new Intent(activity, FoodOrdering.class);
            }
            covers.putExtra("CompanyName", (String) null);
            covers.putExtra("EMPLOYEEUSERID", (String) null);
            covers.putExtra("EMPLOYEENAME", (String) null);
            covers.putExtra("EMPLOYEEMAILID", (String) null);
            covers.putExtra("UserId", userId);
            covers.putExtra("FirstName", firstName);
            covers.putExtra("UserEmail", userEmail);
            covers.putExtra("LastName", lastName);
            covers.putExtra("Logo", (String) null);
            covers.putExtra("AddressId", (String) null);
            covers.putExtra("KEY_COMPANYID", (String) null);
            covers.putExtra("PageName", pageName);
            covers.putExtra("AppId", appId);
            covers.putExtra("LocationId", locationId);
            activity.startActivity(covers);
        }
        else if(mPageType.equalsIgnoreCase("Order Delivery"))
        {
            // Same screen choice as Order Pickup, with Delivery stored as the order type.
            PreferenceUtils.saveStringPreference(activity, "MenuOrderType", 0, "OrderType", "Delivery");
            SharedPreferences template7SettingsColors = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            String theme = template7SettingsColors.getString("MenuTheme", "");
            if(theme.equalsIgnoreCase("Grid")||
                    theme.equalsIgnoreCase("Lists"))
            {
                covers = new Intent(activity, MenuListsActivityOrder.class);
            }
            else if(theme.equalsIgnoreCase("GridWithoutListNames"))
            {
                covers = new Intent(activity, MenuGridOrderActivity.class);
            }
            else
            {
                covers = new Intent(activity, FoodOrdering.class);
            }
            covers.putExtra("CompanyName", (String) null);
            covers.putExtra("EMPLOYEEUSERID", (String) null);
            covers.putExtra("EMPLOYEENAME", (String) null);
            covers.putExtra("EMPLOYEEMAILID", (String) null);
            covers.putExtra("UserId", userId);
            covers.putExtra("FirstName", firstName);
            covers.putExtra("UserEmail", userEmail);
            covers.putExtra("LastName", lastName);
            covers.putExtra("Logo", (String) null);
            covers.putExtra("AddressId", (String) null);
            covers.putExtra("KEY_COMPANYID", (String) null);
            covers.putExtra("PageName", pageName);
            covers.putExtra("AppId", appId);
            covers.putExtra("LocationId", locationId);
            activity.startActivity(covers);
        }
        else if(mPageType.equalsIgnoreCase("Order"))
        {
            // A general Order page stores an empty OrderType, so no order type is preset for the
            // ordering screen.
            PreferenceUtils.saveStringPreference(activity, "MenuOrderType", 0, "OrderType", "");
            SharedPreferences template7SettingsColors = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            String theme = template7SettingsColors.getString("MenuTheme", "");
            if(theme.equalsIgnoreCase("Grid")||
                    theme.equalsIgnoreCase("Lists"))
            {
                covers = new Intent(activity, MenuListsActivityOrder.class);
            }
            else if(theme.equalsIgnoreCase("GridWithoutListNames"))
            {
                covers = new Intent(activity, MenuGridOrderActivity.class);
            }
            else
            {
                covers = new Intent(activity, FoodOrdering.class);
            }
            covers.putExtra("CompanyName", (String) null);
            covers.putExtra("EMPLOYEEUSERID", (String) null);
            covers.putExtra("EMPLOYEENAME", (String) null);
            covers.putExtra("EMPLOYEEMAILID", (String) null);
            covers.putExtra("UserId", userId);
            covers.putExtra("FirstName", firstName);
            covers.putExtra("UserEmail", userEmail);
            covers.putExtra("LastName", lastName);
            covers.putExtra("Logo", (String) null);
            covers.putExtra("AddressId", (String) null);
            covers.putExtra("KEY_COMPANYID", (String) null);
            covers.putExtra("PageName", pageName);
            covers.putExtra("AppId", appId);
            covers.putExtra("LocationId", locationId);
            activity.startActivity(covers);
        }
        else if(mPageType.equalsIgnoreCase("Menu"))
        {
            // Menu pages use the same theme test but open the browsing screens MenuListsActivity,
            // MenuGridOrderMenuActivity or MenuActivity, and leave MenuOrderType unchanged.
            SharedPreferences mSharedPreferencess = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            String theme = mSharedPreferencess.getString("MenuTheme", "");
            if(theme.equalsIgnoreCase("Grid")||
                    theme.equalsIgnoreCase("Lists"))
            {
                covers = new Intent(activity, MenuListsActivity.class);
                covers.putExtra("CompanyName", (String) null);
                covers.putExtra("EMPLOYEEUSERID", (String) null);
                covers.putExtra("EMPLOYEENAME", (String) null);
                covers.putExtra("EMPLOYEEMAILID", (String) null);
                covers.putExtra("UserId", userId);
                covers.putExtra("FirstName", firstName);
                covers.putExtra("UserEmail", userEmail);
                covers.putExtra("LastName", lastName);
                covers.putExtra("Logo", (String) null);
                covers.putExtra("AddressId", (String) null);
                covers.putExtra("KEY_COMPANYID", (String) null);
                covers.putExtra("PageName", pageName);
                covers.putExtra("AppId", appId);
            }
            else if(theme.equalsIgnoreCase("GridWithoutListNames"))
            {
                covers = new Intent(activity, MenuGridOrderMenuActivity.class);
                covers.putExtra("CompanyName", (String) null);
                covers.putExtra("EMPLOYEEUSERID", (String) null);
                covers.putExtra("EMPLOYEENAME", (String) null);
                covers.putExtra("EMPLOYEEMAILID", (String) null);
                covers.putExtra("UserId", userId);
                covers.putExtra("FirstName", firstName);
                covers.putExtra("UserEmail", userEmail);
                covers.putExtra("LastName", lastName);
                covers.putExtra("Logo", (String) null);
                covers.putExtra("AddressId", (String) null);
                covers.putExtra("KEY_COMPANYID", (String) null);
                covers.putExtra("PageName", pageName);
                covers.putExtra("AppId", appId);
            }
            else
            {
                covers = new Intent(activity, MenuActivity.class);
                covers.putExtra("CompanyName", (String) null);
                covers.putExtra("EMPLOYEEUSERID", (String) null);
                covers.putExtra("EMPLOYEENAME", (String) null);
                covers.putExtra("EMPLOYEEMAILID", (String) null);
                covers.putExtra("UserId", userId);
                covers.putExtra("FirstName", firstName);
                covers.putExtra("UserEmail", userEmail);
                covers.putExtra("LastName", lastName);
                covers.putExtra("Logo", (String) null);
                covers.putExtra("AddressId", (String) null);
                covers.putExtra("KEY_COMPANYID", (String) null);
                covers.putExtra("PageName", pageName);
                covers.putExtra("AppId", appId);
            }
            // LocationId is added after the theme branch, so all three menu screens receive it.
            covers.putExtra("LocationId", locationId);
            activity.startActivity(covers);
        }
        else if(mPageType.equalsIgnoreCase("Reserve Table"))
        {

            // Reserve Table also receives bgColor from the Homesettings preferences.
            covers = new Intent(activity, TableListActivity.class);
            covers.putExtra("CompanyName", (String) null);
            covers.putExtra("EMPLOYEEUSERID", (String) null);
            covers.putExtra("EMPLOYEENAME", (String) null);
            covers.putExtra("EMPLOYEEMAILID", (String) null);
            covers.putExtra("UserId", userId);
            covers.putExtra("FirstName", firstName);
            covers.putExtra("UserEmail", userEmail);
            covers.putExtra("LastName", lastName);
            covers.putExtra("Logo", (String) null);
            covers.putExtra("AddressId", (String) null);
            covers.putExtra("KEY_COMPANYID", (String) null);
            covers.putExtra("PAGECONTENT",pagecontent);
            covers.putExtra("PageName", pageName);
            covers.putExtra("AppId", appId);
            covers.putExtra("bgColor", bgColor);
            covers.putExtra("LocationId", locationId);
            activity.startActivity(covers);
        }
        else if(mPageType.equalsIgnoreCase("Talk"))
        {
            covers = new Intent(activity, TalkActivity.class);
            covers.putExtra("CompanyName", (String) null);
            covers.putExtra("EMPLOYEEUSERID", (String) null);
            covers.putExtra("EMPLOYEENAME", (String) null);
            covers.putExtra("EMPLOYEEMAILID", (String) null);
            covers.putExtra("UserId", userId);
            covers.putExtra("FirstName", firstName);
            covers.putExtra("UserEmail", userEmail);
            covers.putExtra("LastName", lastName);
            covers.putExtra("Logo", (String) null);
            covers.putExtra("AddressId", (String) null);
            covers.putExtra("KEY_COMPANYID", (String) null);
            covers.putExtra("PAGECONTENT", pagecontent);
            covers.putExtra("PageName", pageName);
            covers.putExtra("AppId", appId);
            covers.putExtra("LocationId", locationId);
            activity.startActivity(covers);
        }
        else if(mPageType.equalsIgnoreCase("Photos"))
        {
            covers = new Intent(activity, ImageActivity.class);
            covers.putExtra("CompanyName", (String) null);
            covers.putExtra("EMPLOYEEUSERID", (String) null);
            covers.putExtra("EMPLOYEENAME", (String) null);
            covers.putExtra("EMPLOYEEMAILID", (String) null);
            covers.putExtra("UserId", userId);
            covers.putExtra("FirstName", firstName);
            covers.putExtra("LastName", lastName);
            covers.putExtra("Logo", (String) null);
            covers.putExtra("AddressId", (String) null);
            covers.putExtra("UserEmail", userEmail);
            covers.putExtra("KEY_COMPANYID", (String) null);
            covers.putExtra("PageName", pageName);
            covers.putExtra("AppId", appId);
            covers.putExtra("LocationId", locationId);
            activity.startActivity(covers);
        }
        else if(mPageType.equalsIgnoreCase("Contact"))
        {
            covers = new Intent(activity, ContactUs.class);
            covers.putExtra("CompanyName", (String) null);
            covers.putExtra("EMPLOYEEUSERID", (String) null);
            covers.putExtra("EMPLOYEENAME", (String) null);
            covers.putExtra("EMPLOYEEMAILID", (String) null);
            covers.putExtra("UserId", userId);
            covers.putExtra("FirstName", firstName);
            covers.putExtra("UserEmail", userEmail);
            covers.putExtra("LastName", lastName);
            covers.putExtra("Logo", (String) null);
            covers.putExtra("AddressId", (String) null);
            covers.putExtra("KEY_COMPANYID", (String) null);
            covers.putExtra("PageName", pageName);
            covers.putExtra("AppId", appId);
            covers.putExtra("LocationId", locationId);
            activity.startActivity(covers);
        }

        else if(pagecontent.contains(companyProductsTag) && mPageType.equalsIgnoreCase("Html"))
        {
            // Html content holding the products tag. This test comes before the services test
            // further down, so content holding both tags opens BusinessProducts.
            covers = new Intent(activity, BusinessProducts.class);
            covers.putExtra("CompanyName", (String) null);
            covers.putExtra("EMPLOYEEUSERID", (String) null);
            covers.putExtra("EMPLOYEENAME", (String) null);
            covers.putExtra("EMPLOYEEMAILID", (String) null);
            covers.putExtra("UserId", userId);
            covers.putExtra("FirstName", firstName);
            covers.putExtra("LastName", lastName);
            covers.putExtra("Logo", (String) null);
            covers.putExtra("AddressId", (String) null);
            covers.putExtra("KEY_COMPANYID", (String) null);
            covers.putExtra("PAGECONTENT",pagecontent);
            covers.putExtra("UserEmail", userEmail);
            covers.putExtra("PageName", pageName);
            covers.putExtra("AppId", appId);
            covers.putExtra("LocationId", locationId);
            activity.startActivity(covers);
        }

        else if(mPageType.equalsIgnoreCase("Events"))
        {
            covers = new Intent(activity, EventActivity.class);
            covers.putExtra("CompanyName", (String) null);
            covers.putExtra("EMPLOYEEUSERID", (String) null);
            covers.putExtra("EMPLOYEENAME", (String) null);
            covers.putExtra("EMPLOYEEMAILID", (String) null);
            covers.putExtra("UserId", userId);
            covers.putExtra("FirstName", firstName);
            covers.putExtra("LastName", lastName);
            covers.putExtra("Logo", (String) null);
            covers.putExtra("AddressId", (String) null);
            covers.putExtra("KEY_COMPANYID", (String) null);
            covers.putExtra("PAGECONTENT", pagecontent);
            covers.putExtra("UserEmail", userEmail);
            covers.putExtra("PageName", pageName);
            covers.putExtra("AppId", appId);
            covers.putExtra("LocationId", locationId);
            activity.startActivity(covers);
        }
        else if(mPageType.equalsIgnoreCase("Notifications"))
        {
            covers = new Intent(activity, NotificationList.class);
            covers.putExtra("CompanyName", (String) null);
            covers.putExtra("EMPLOYEEUSERID", (String) null);
            covers.putExtra("EMPLOYEENAME", (String) null);
            covers.putExtra("EMPLOYEEMAILID", (String) null);
            covers.putExtra("UserId", userId);
            covers.putExtra("FirstName", firstName);
            covers.putExtra("LastName", lastName);
            covers.putExtra("Logo", (String) null);
            covers.putExtra("AddressId", (String) null);
            covers.putExtra("KEY_COMPANYID", (String) null);
            covers.putExtra("PAGECONTENT", pagecontent);
            covers.putExtra("UserEmail", userEmail);
            covers.putExtra("PageName", pageName);
            covers.putExtra("AppId", appId);
            covers.putExtra("LocationId", locationId);
            activity.startActivity(covers);
        }

        else if(mPageType.equalsIgnoreCase("Email Club"))
        {
            covers = new Intent(activity, EmailClub.class);
            covers.putExtra("CompanyName", (String) null);
            covers.putExtra("EMPLOYEEUSERID", (String) null);
            covers.putExtra("EMPLOYEENAME", (String) null);
            covers.putExtra("EMPLOYEEMAILID", (String) null);
            covers.putExtra("UserId", userId);
            covers.putExtra("FirstName", firstName);
            covers.putExtra("LastName", lastName);
            covers.putExtra("Logo", (String) null);
            covers.putExtra("AddressId", (String) null);
            covers.putExtra("KEY_COMPANYID", (String) null);
            covers.putExtra("UserEmail", userEmail);
            covers.putExtra("PAGECONTENT", pagecontent);
            covers.putExtra("PageName", pageName);
            covers.putExtra("AppId", appId);
            covers.putExtra("LocationId", locationId);
            activity.startActivity(covers);
        }

        else if(mPageType.equalsIgnoreCase("Text Club"))
        {
            covers = new Intent(activity, TextClub.class);
            covers.putExtra("CompanyName", (String) null);
            covers.putExtra("EMPLOYEEUSERID", (String) null);
            covers.putExtra("EMPLOYEENAME", (String) null);
            covers.putExtra("EMPLOYEEMAILID", (String) null);
            covers.putExtra("UserId", userId);
            covers.putExtra("FirstName", firstName);
            covers.putExtra("LastName", lastName);
            covers.putExtra("Logo", (String) null);
            covers.putExtra("AddressId", (String) null);
            covers.putExtra("KEY_COMPANYID", (String) null);
            covers.putExtra("PAGECONTENT", pagecontent);
            covers.putExtra("PageName", pageName);
            covers.putExtra("UserEmail", userEmail);
            covers.putExtra("AppId", appId);
            covers.putExtra("LocationId", locationId);
            activity.startActivity(covers);
        }

        else if (mPageType.equalsIgnoreCase("RSSFeed"))
        {

            covers = new Intent(activity,RssActivity.class);
            covers.putExtra("CompanyName", (String) null);
            covers.putExtra("EMPLOYEEUSERID", (String) null);
            covers.putExtra("EMPLOYEENAME", (String) null);
            covers.putExtra("EMPLOYEEMAILID", (String) null);
            covers.putExtra("UserId", userId);
            covers.putExtra("FirstName", firstName);
            covers.putExtra("LastName", lastName);
            covers.putExtra("Logo", (String) null);
            covers.putExtra("AddressId", (String) null);
            covers.putExtra("KEY_COMPANYID", (String) null);
            covers.putExtra("PAGECONTENT",pagecontent);
            covers.putExtra("UserEmail", userEmail);
            covers.putExtra("PageName", pageName);
            covers.putExtra("AppId", appId);
            covers.putExtra("LocationId", locationId);
            activity.startActivity(covers);
        }

        else if(mPageType.equalsIgnoreCase("Get Your Own App"))
        {
            covers = new Intent(activity, GetMyOwnMobileApp.class);
            covers.putExtra("CompanyName", (String) null);
            covers.putExtra("EMPLOYEEUSERID", (String) null);
            covers.putExtra("EMPLOYEENAME", (String) null);
            covers.putExtra("EMPLOYEEMAILID", (String) null);
            covers.putExtra("UserId", userId);
            covers.putExtra("FirstName", firstName);
            covers.putExtra("LastName", lastName);
            covers.putExtra("Logo", (String) null);
            covers.putExtra("AddressId", (String) null);
            covers.putExtra("UserEmail", userEmail);
            covers.putExtra("KEY_COMPANYID", (String) null);
            covers.putExtra("PAGECONTENT", pagecontent);
            covers.putExtra("PageName", pageName);
            covers.putExtra("AppId", appId);
            covers.putExtra("LocationId", locationId);
            activity.startActivity(covers);
        }
        else if(pagecontent.contains(companyServicesTag) && mPageType.equalsIgnoreCase("Html"))
        {
            // Html content that holds the services tag but not the products tag; Html with neither
            // tag falls through to the last branch.
            covers = new Intent(activity, CompanyServices.class);
            covers.putExtra("CompanyName", (String) null);
            covers.putExtra("EMPLOYEEUSERID", (String) null);
            covers.putExtra("EMPLOYEENAME", (String) null);
            covers.putExtra("EMPLOYEEMAILID", (String) null);
            covers.putExtra("UserId", userId);
            covers.putExtra("FirstName", firstName);
            covers.putExtra("UserEmail", userEmail);
            covers.putExtra("LastName", lastName);
            covers.putExtra("Logo", (String) null);
            covers.putExtra("AddressId", (String) null);
            covers.putExtra("KEY_COMPANYID", (String) null);
            covers.putExtra("PAGECONTENT",pagecontent);
            covers.putExtra("PageName", pageName);
            covers.putExtra("AppId", appId);
            covers.putExtra("AppName", appName);
            covers.putExtra("LocationId", locationId);
            activity.startActivity(covers);
        }
        else if(mPageType.equalsIgnoreCase("Coupons")
                || mPageType.equalsIgnoreCase("Special Offers"))
        {
            // Coupons and Special Offers share one screen; the PageType extra tells it which of
            // the two was chosen.
            covers = new Intent(activity, CompanyCoupons.class);
            covers.putExtra("CompanyName", (String) null);
            covers.putExtra("EMPLOYEEUSERID", (String) null);
            covers.putExtra("EMPLOYEENAME", (String) null);
            covers.putExtra("EMPLOYEEMAILID", (String) null);
            covers.putExtra("UserId", userId);
            covers.putExtra("FirstName", firstName);
            covers.putExtra("LastName", lastName);
            covers.putExtra("Logo", (String) null);
            covers.putExtra("AddressId", (String) null);
            covers.putExtra("UserEmail", userEmail);
            covers.putExtra("KEY_COMPANYID", (String) null);
            covers.putExtra("PAGECONTENT",pagecontent);
            covers.putExtra("PageType",pagetype);
            covers.putExtra("PageName", pageName);
            covers.putExtra("AppId", appId);
            covers.putExtra("AppName", appName);
            covers.putExtra("LocationId", locationId);
            activity.startActivity(covers);
        }
        else if(mPageType.equalsIgnoreCase("Re-Order"))
        {
            // Re-Order opens the My Orders section of CustomApp_Home, like the right toolbar icon.
            covers = new Intent(activity, CustomApp_Home.class);
            covers.putExtra("KEY_DUMMY","My Orders");
            activity.startActivity(covers);
        }
        else if(pagetypeName.equalsIgnoreCase("OrderType")
                && (mPageType.equalsIgnoreCase("CurbSide")
                || mPageType.equalsIgnoreCase("Inside the Restaurant")
                || mPageType.equalsIgnoreCase("Drive Thru")
                || mPageType.equalsIgnoreCase("Hotel Room")
                || mPageType.equalsIgnoreCase("Theater Seat")
                || mPageType.equalsIgnoreCase("Stadium Seat")
                || mPageType.equalsIgnoreCase("Landmark")
                || mPageType.equalsIgnoreCase("On-Premise Delivery")))
        {
            // These OrderType names and any other OrderType entry in the next branch are handled
            // the same way: Pickup is stored and the menu theme picks the ordering screen.
            PreferenceUtils.saveStringPreference(activity, "MenuOrderType", 0, "OrderType", "Pickup");
            SharedPreferences template7SettingsColors = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            String theme = template7SettingsColors.getString("MenuTheme", "");
            if(theme.equalsIgnoreCase("Grid")||
                    theme.equalsIgnoreCase("Lists"))
            {
                covers = new Intent(activity, MenuListsActivityOrder.class);
            }
            else if(theme.equalsIgnoreCase("GridWithoutListNames"))
            {
                covers = new Intent(activity, MenuGridOrderActivity.class);
            }
            else
            {
                covers = new Intent(activity, FoodOrdering.class);
            }
            covers.putExtra("CompanyName", (String) null);
            covers.putExtra("EMPLOYEEUSERID", (String) null);
            covers.putExtra("EMPLOYEENAME", (String) null);
            covers.putExtra("EMPLOYEEMAILID", (String) null);
            covers.putExtra("UserId", userId);
            covers.putExtra("FirstName", firstName);
            covers.putExtra("UserEmail", userEmail);
            covers.putExtra("LastName", lastName);
            covers.putExtra("Logo", (String) null);
            covers.putExtra("AddressId", (String) null);
            covers.putExtra("KEY_COMPANYID", (String) null);
            covers.putExtra("PageName", pageName);
            covers.putExtra("AppId", appId);
            covers.putExtra("LocationId", locationId);
            activity.startActivity(covers);
        }
        else if(pagetypeName.equalsIgnoreCase("OrderType"))
        {
            PreferenceUtils.saveStringPreference(activity, "MenuOrderType", 0, "OrderType", "Pickup");
            SharedPreferences template7SettingsColors = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            String theme = template7SettingsColors.getString("MenuTheme", "");
            if(theme.equalsIgnoreCase("Grid")||
                    theme.equalsIgnoreCase("Lists"))
            {
                covers = new Intent(activity, MenuListsActivityOrder.class);
            }
            else if(theme.equalsIgnoreCase("GridWithoutListNames"))
            {
                covers = new Intent(activity, MenuGridOrderActivity.class);
            }
            else
            {
                covers = new Intent(activity, FoodOrdering.class);
            }
            covers.putExtra("CompanyName", (String) null);
            covers.putExtra("EMPLOYEEUSERID", (String) null);
            covers.putExtra("EMPLOYEENAME", (String) null);
            covers.putExtra("EMPLOYEEMAILID", (String) null);
            covers.putExtra("UserId", userId);
            covers.putExtra("FirstName", firstName);
            covers.putExtra("UserEmail", userEmail);
            covers.putExtra("LastName", lastName);
            covers.putExtra("Logo", (String) null);
            covers.putExtra("AddressId", (String) null);
            covers.putExtra("KEY_COMPANYID", (String) null);
            covers.putExtra("PageName", pageName);
            covers.putExtra("AppId", appId);
            covers.putExtra("LocationId", locationId);
            activity.startActivity(covers);
        }
        else if(mPageType.equalsIgnoreCase("Loyalty"))
        {
            // Loyalty reads the POINTSORMUNCHIES flags, each defaulting to NO. Both NO shows a
            // dialog and returns; otherwise POINTS YES opens the Points section and, failing that,
            // MUNCHIES YES opens Munchies. Other values, such as POINTS maybe with MUNCHIES NO,
            // open nothing.
            SharedPreferences loyaltySettings = activity.getSharedPreferences("POINTSORMUNCHIES", Context.MODE_PRIVATE);
            String points = loyaltySettings.getString("POINTS", "NO");
            String munchies = loyaltySettings.getString("MUNCHIES", "NO");
            if(points.equalsIgnoreCase("NO") && munchies.equalsIgnoreCase("NO"))
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage("Loyalty not activated for this location");
                // Back and outside touches cannot close this dialog; its OK button sets
                // PageListAdapter5.enabled to true and cancels it.
                builder.setCancelable(false);
                builder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                PageListAdapter5.enabled = true;
                                dialog.cancel();
                            }
                        });
                AlertDialog alert11 = builder.create();
                alert11.show();
                TextView messageView = (TextView)alert11.findViewById(android.R.id.message);
                Button button1 = alert11.getButton(DialogInterface.BUTTON_NEGATIVE);
                Button button2 = alert11.getButton(DialogInterface.BUTTON_POSITIVE);
                // Sizes are turned from pixels back into dp and truncated to int before
                // setTextSize, which reads them as sp. For a 16dp dimension on a density-3.0
                // screen, 48px / 3.0 = 16, so the text is 16sp.
                button1.setTextSize((int) (activity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / activity.getResources().getDisplayMetrics().density));
                button2.setTextSize((int)(activity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / activity.getResources().getDisplayMetrics().density));
                messageView.setTextSize((int)(activity.getResources().getDimension(R.dimen.alertdialog_message_text_size) / activity.getResources().getDisplayMetrics().density));
                // Maps the home font name to a bundled font file; an unknown name leaves fontt
                // null, and FontUtil.applyTypeface receives that null.
                if(!fontStyle.equalsIgnoreCase(""))
                {
                    String fontt = null;
                    if (fontStyle.equalsIgnoreCase("Arial")) {
                        fontt = "fonts/arial.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                        fontt = "fonts/courier new.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                        fontt = "fonts/georgia regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                        fontt = "fonts/times new roman regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                        fontt = "fonts/Trebuchet MS.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                        fontt = "fonts/verdana regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                        fontt = "fonts/cambria.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        fontt = "fonts/franklin gothic book.ttf";
                    }
                    FontUtil.applyTypeface(activity, fontt, button1, button2, messageView);

                }
                return;
            }
            if(points.equalsIgnoreCase("YES"))
            {
                covers = new Intent(activity, CustomApp_Home.class);
                covers.putExtra("KEY_DUMMY","Points");
                activity.startActivity(covers);
            }
            else if(munchies.equalsIgnoreCase("YES"))
            {
                covers = new Intent(activity, CustomApp_Home.class);
                covers.putExtra("KEY_DUMMY","Munchies");
                activity.startActivity(covers);
            }
        }
        else
        {
            // isUrl is true when RegexUtils.matches2 matches the content against a pattern
            // anchored at http, so content starting with an http or https address is treated as a
            // link whatever the page type.
            boolean isUrl = RegexUtils.matches2("^http.*$", pagecontent);
            if(mPageType.equalsIgnoreCase("Facebook")
                    || mPageType.equalsIgnoreCase("LinkedIn")
                    || mPageType.equalsIgnoreCase("Youtube")
                    || mPageType.equalsIgnoreCase("Twitter") || isUrl
                    || mPageType.equalsIgnoreCase("Web")
                    || mPageType.equalsIgnoreCase("Instagram"))
            {
                // A link page with empty content shows a cancellable dialog asking for the page
                // address to be set on the website, and nothing opens.
                if(pagecontent.equalsIgnoreCase(""))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setCancelable(true);
                    builder.setMessage("Please Update your " + mPageType + " Page URL in Fabrikam website.");
                    builder.setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });
                    AlertDialog alert11 = builder.create();
                    alert11.show();
                    TextView messageView = (TextView)alert11.findViewById(android.R.id.message);
                    Button button1 = alert11.getButton(DialogInterface.BUTTON_NEGATIVE);
                    Button button2 = alert11.getButton(DialogInterface.BUTTON_POSITIVE);
                    button1.setTextSize((int) (activity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / activity.getResources().getDisplayMetrics().density));
                    button2.setTextSize((int)(activity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / activity.getResources().getDisplayMetrics().density));
                    messageView.setTextSize((int)(activity.getResources().getDimension(R.dimen.alertdialog_message_text_size) / activity.getResources().getDisplayMetrics().density));
                    if(!fontStyle.equalsIgnoreCase(""))
                    {
                        String fontt = null;
                        if (fontStyle.equalsIgnoreCase("Arial")) {
                            fontt = "fonts/arial.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                            fontt = "fonts/courier new.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                            fontt = "fonts/georgia regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                            fontt = "fonts/times new roman regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                            fontt = "fonts/Trebuchet MS.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                            fontt = "fonts/verdana regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                            fontt = "fonts/cambria.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                            fontt = "fonts/franklin gothic book.ttf";
                        }
                        FontUtil.applyTypeface(activity, fontt, button1, button2, messageView);

                    }
                    return;
                }
                // Link pages open in SocialNetwork with only the content, a null company name and
                // the app name.
                covers = new Intent(activity, SocialNetwork.class);
                covers.putExtra("PAGECONTENT",pagecontent);
                covers.putExtra("CompanyName", (String) null);
                covers.putExtra("AppName", appName);
                activity.startActivity(covers);
            }
            else
            {
                // Content that is only a bracketed placeholder tag has no page to open.
                boolean isWrappedTag = PatternMatcher.matchesPattern(pagecontent, Pattern.compile("^<.>\\[.*]</.>$"));
                // The first pattern matches a one-character tag around bracketed text, such as
                // <p>[Gallery]</p>, but not <div>[Gallery]</div>, whose tag is longer; the second
                // matches a bare [Gallery]. Either match returns without opening a screen.
                boolean isBareTag = PatternMatcher.matchesPattern(pagecontent, Pattern.compile("^\\[.*]$"));
                if (isWrappedTag || isBareTag) {
                    return;
                }

                // Any other content opens DefualtClass with the page content, the user extras, the
                // app name and id, bgColor and the location id.
                covers = new Intent(activity, DefualtClass.class);
                covers.putExtra("PAGECONTENT",pagecontent);
                covers.putExtra("PageName", pageName);
                covers.putExtra("CompanyName", (String) null);
                covers.putExtra("EMPLOYEEUSERID", (String) null);
                covers.putExtra("UserEmail", userEmail);
                covers.putExtra("EMPLOYEENAME", (String) null);
                covers.putExtra("EMPLOYEEMAILID", (String) null);
                covers.putExtra("UserId", userId);
                covers.putExtra("FirstName", firstName);
                covers.putExtra("LastName", lastName);
                covers.putExtra("Logo", (String) null);
                covers.putExtra("AddressId", (String) null);
                covers.putExtra("KEY_COMPANYID", (String) null);
                covers.putExtra("AppName", appName);
                covers.putExtra("AppId", appId);
                covers.putExtra("bgColor", bgColor);
                covers.putExtra("LocationId", locationId);
                activity.startActivity(covers);
            }
        }
    }

    /**
     * Removes mLocationCallback from the fused location client; the completion listener is bound
     * to activity and ignores the result.
     */
    public static void requestLocationUpdates () {

        mFusedLocationClient.removeLocationUpdates(mLocationCallback)
                .addOnCompleteListener(activity, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                    }
                });
    }


    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        // Only request code 100 is handled: RESULT_CANCELED clears mRequestingLocationUpdates, so
        // onPause, onResume and AddressHandler stop calling requestLocationUpdates; RESULT_OK and
        // other codes change nothing.
        switch (requestCode) {

            case 100:
                switch (resultCode) {
                    case Activity.RESULT_OK:

                        // All required changes were successfully made

                        break;
                    case Activity.RESULT_CANCELED:
                        // The user was asked to change settings, but chose not to

                        mRequestingLocationUpdates = false;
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
     * Asks for fine location through Dexter. When granted, mRequestingLocationUpdates is set and
     * the saved settings request is checked: success goes to LocationUpdatesStarter and failure to
     * LocationSettingsErrorHandler. Granted and denied both set PageListAdapter5.enabled back to
     * true.
     */
    public static void requestLocationPermission() {
        Dexter.withActivity(activity)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {


                        mRequestingLocationUpdates = true;
                        PageListAdapter5.enabled = true;

                        Task<LocationSettingsResponse> task = mSettingsClient.checkLocationSettings(mLocationSettingsRequest);
                        task.addOnSuccessListener(activity, new LocationUpdatesStarter());
                        task.addOnFailureListener(activity, new LocationSettingsErrorHandler());

                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {

                        PageListAdapter5.enabled = true;

                        // A permanent denial opens the app's details page in the system settings
                        // in a new task, because the system no longer shows the permission prompt;
                        // an ordinary denial does nothing more.
                        if (response.isPermanentlyDenied()) {
                            final String packageName = "caltaDex.BusinessApp.UI.SoulWaffle";
                            Intent intent = IntentFactory.newActionIntent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            IntentUtils.setUriAndFlags("package", packageName, null, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        }

                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // The request goes on without showing an explanation first.
                        token.continuePermissionRequest();
                    }
                }).check();


    }

    /**
     * Turns a geocoded address message into a directions request in the maps app. Only what == 1
     * is read; any other message leaves address null, so nothing opens.
     */
    public static class AddressHandler extends Handler {

        public AddressHandler() {
        }

        @Override
        public void handleMessage(Message message) {
            String address = null;
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    address = bundle.getString("address");
                    String city = bundle.getString("city");
                    String state = bundle.getString("state");
                    String localAddress = bundle.getString("localaddress");
                    String zipcode = bundle.getString("zipcode");
                    String country = bundle.getString("country");
                    // Joins local address, city, state and zip code with a comma and a space, for
                    // example 1 Main St, Springfield, IL, 62701, as the start of the route.
                    directionAddress = localAddress + ", " + city + ", " + state + ", " + zipcode;
                    break;
            }
            if (!TextUtils.isEmpty(address)) {
                // The failure text is compared ignoring case; when it matches, a toast asks the
                // user to try again and no route opens.
                if (!address.equalsIgnoreCase("Unable to get address for this lat-long.")) {
                    // Uri.encode percent-encodes both addresses, so 1 Main St, Springfield becomes
                    // 1%20Main%20St%2C%20Springfield; the device address is the start and
                    // restaurantAddress the destination.
                    String stringBuilder = "http://maps.google.com/maps?" +
                            "saddr=" +
                            Uri.encode(directionAddress) +
                            "&daddr=" +
                            Uri.encode(restaurantAddress) +
                            "";
                    Intent intent1 = new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse(stringBuilder));

                    // setClassName aims the intent at the maps app's own activity instead of
                    // letting the system offer a choice.
                    intent1.setClassName("com.google.android.apps.maps",
                            "com.google.android.maps.MapsActivity");
                    activity.startActivity(intent1);
                    // Once the route is open, requestLocationUpdates runs while the flag is set
                    // and removes the location callback.
                    if (mRequestingLocationUpdates) {
                        requestLocationUpdates();
                    }
                } else {
                    ToastHelper.show(activity, "Unable to get address, Please try again.",fontStyle);
                }
            }
        }
    }

}
