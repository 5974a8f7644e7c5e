/*
 * Builds a themed home screen and turns a page, chosen by type and name, into a started activity.
 * onCreate copies theme, user and location settings from SharedPreferences into static fields.
 * onCreateView inflates one of two list layouts and calls loadHomeList, which fills the
 * RecyclerView from a JSON list kept in preferences and shows an open or closed line for the
 * current location. openPageByName finds the page entry in a stored list and sends service
 * requests whose answers come back through serviceCallback; each path reaches requestPageSettings,
 * then applyPageSettings, then openPageActivity, which picks the target activity and its extras.
 * The Directions page instead asks for location permission, and AddressHandler later opens a maps
 * route. Nearly all state is static and the static methods rely on hostActivity and the fields
 * onCreate sets, so onCreate and onCreateView must have run first.
 */
package app.home;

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
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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
import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrderingLonestar;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import app.cart.ThemeAdapter;
import app.alerts.ToastHelper;
import app.mapui.GridSpacingDecoration;
import app.menu.AppSettings;
import app.menu.FontUtil;
import app.menu.IntentFactory;
import app.menu.IntentUtils;
import app.menu.LatitudeChecker;
import app.menu.LocationRequestUtils;
import app.menu.LongitudeChecker;
import app.menu.PatternMatcher;
import app.menu.PreferenceUtils;
import app.menu.RegexUtils;
import network.GeneralSettingsRequest;
import network.ResponseListener;
import network.ServiceRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * A fragment whose data lives mostly in public static fields, so every instance and every static
 * helper reads and writes one shared set of values. A second instance's onCreate overwrites what
 * the first one set. The static methods can be called from elsewhere with an activity, but they
 * still read fields such as appId, currentLocationId, userId and fontFamily, which onCreate fills.
 */
public class HomeFragment10 extends Fragment {

    /**
     * Icon entries for the home list, one map per page. loadHomeList clears the old list and then
     * replaces this reference with a freshly parsed list from the LISTICONS preference, so
     * anything still holding the previous list object sees it empty. The current list object is
     * handed to ThemeAdapter.
     */
    public static ArrayList<HashMap<String, String>> listIcons = new ArrayList<>();
    private static final String ARG_PARAM1 = "param1";

    private static final String ARG_PARAM2 = "param2";
    /**
     * Theme and user values copied from preferences in onCreate; the four user fields are null
     * when nobody is signed in. pageName and pageContent, like pageType, pageItemType and pageId
     * below, are set by openPageByName and read later by requestPageSettings and openPageActivity,
     * so they describe the page looked up most recently.
     */
    public static String themeStyle, firstName, lastName, userEmail, pageName, pageContent, appId, bgImage, buttonTextColor;
    public static String tabColor, appName, pageType, pageItemType, bgColor, restaurantAddress, foreColor, pageId;
    /**
     * Set by loadHomeList from fontFamily when the family is non-empty; typeface is null when the
     * family is not one of the mapped names.
     */
    public static Typeface typeface;
    public static String fontStyle;
    /**
     * The activity every static method uses for preferences, dialogs and startActivity. onCreate
     * sets it from getActivity(), and openPageByName replaces it with the activity it is given, so
     * later callbacks act on the caller's activity.
     */
    public static Activity hostActivity;
    /**
     * Markers searched for inside an Html page's content. openPageActivity sends content holding
     * the products marker to BusinessProducts and content holding the services marker to
     * CompanyServices, and it tests for products first.
     */
    public static String companyProductsTag = "[CompanyProducts]";
    public static String companyServicesTag = "[CompanyServices]";
    /**
     * addressText holds the device address that AddressHandler builds as the route origin;
     * currentPage and currentPageId come from the CURRENT and CURRENT_ID arguments.
     */
    public static String addressText, currentPage, currentPageId;
    /**
     * The location objects are created in onCreateView and shared by requestLocationPermission,
     * startLocationUpdates, onPause and onResume; they stay null until a view has been created.
     */
    public static FusedLocationProviderClient locationClient;
    public static SettingsClient settingsClient;
    public static LocationRequest locationRequest;
    /**
     * Menu branding values that applyMenuColors takes from the last entry of MenuBrandingList and
     * also stores in the MenuColorssettings1 preferences.
     */
    public static String evenRowColor, menuButtonTextColor, menuButtonBgColor, itemPriceColor, itemPriceFont, itemDivideColor;
    public static LocationCallback locationCallback;
    public static Location lastLocation;
    public static LocationSettingsRequest settingsRequest;
    public static String evenRowTextColor, oddRowColor, oddRowTextColor, sectionBarColor, sectionBarTextColor;
    /**
     * Tracks whether location updates should run. onCreateView sets it false, a granted permission
     * sets it true, and a cancelled result or a finished maps launch sets it false again. onPause
     * and onResume unbox it, so onCreateView must have assigned it first.
     */
    public static Boolean locationEnabled;

    /**
     * menuTheme starts as an empty string; the option colors stay null until applyMenuColors runs.
     */
    public static String menuTheme = "", optionBgColor, optionTextColor;
    /**
     * onCreate reads both ids from the same locationid preference. currentLocationId goes into the
     * service requests, and restaurantLocationId goes into intent extras and the status lookup.
     */
    public static String restaurantLocationId, currentLocationId;
    public static String fontFamily;
    public static String buttonFontStyle;

    /**
     * onCreateView finds these views. openStatusView is looked up only in the ListViewWithoutIcon
     * layout, and loadHomeList writes to it only for that theme.
     */
    public static RecyclerView recyclerView;
    public static TextView openStatusView;
    public static String userId;

    /**
     * When true, onCreateView opens the page named in its arguments right after the list is built,
     * unless CURRENT is the literal CURRENT.
     */
    public static boolean isReady = true;
    /**
     * loadHomeList compares this with Button; any other value, including the default Menu, takes
     * the copy-and-refill step there.
     */
    public static String itemStyle = "Menu";

    /**
     * Runs StaticLocationLookupTask on the UI thread once a location is stored in lastLocation and
     * the checker classes report at least one of its coordinates as non-empty. Nothing happens
     * while lastLocation is null.
     */
    public static void checkLocationChanged() {

        if (lastLocation != null) {
            if (!LatitudeChecker.isLatitudeEmpty(lastLocation) || !LongitudeChecker.isLongitudeEmpty(lastLocation)) {
                hostActivity.runOnUiThread(new StaticLocationLookupTask());
            }
        }

    }

    /**
     * Fills the RecyclerView and, for the ListViewWithoutIcon theme, the open or closed line.
     * Icons come from the LISTICONS preference and status rows from the LIST preference; both are
     * stored as JSON arrays of string maps and parsed with Gson. It needs onCreate and
     * onCreateView to have run first, because it reads themeStyle, fontFamily and the color fields
     * and writes to recyclerView and openStatusView. Parse failures are printed, and the method
     * goes on with whatever lists it has.
     */
    public void loadHomeList() {

        ArrayList<HashMap<String, String>> listItems = new ArrayList<>();

        try {
            listIcons.clear();
            SharedPreferences samplePrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // The anonymous TypeToken subclass captures the generic type ArrayList<HashMap<String,
            // String>>, so Gson builds string maps instead of its default object types.
            listIcons = (ArrayList<HashMap<String, String>>) new Gson().fromJson(samplePrefs.getString("LISTICONS", null),
                    new TypeToken<ArrayList<HashMap<String, String>>>() {
                    }.getType());

        } catch (Exception e) {
            // If parsing throws, listIcons is left as the cleared list.
            e.printStackTrace();
        }

        // Status rows are loaded only for this theme; for other themes listItems stays the empty
        // list created above.
        if (themeStyle.equalsIgnoreCase("ListViewWithoutIcon")) {
            try {
                listItems = new ArrayList<>();
                SharedPreferences samplePrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                listItems = (ArrayList<HashMap<String, String>>) new Gson().fromJson(samplePrefs.getString("LIST", null),
                        new TypeToken<ArrayList<HashMap<String, String>>>() {
                        }.getType());

            } catch (Exception e) {
                // A parse failure leaves listItems as the empty list, so the status line is hidden
                // further down.
                e.printStackTrace();
            }
        }

        if (themeStyle.equalsIgnoreCase("ListViewWithoutIcon")) {

            // An empty status list hides the line; see the matching else at the end of this block.
            if (listItems.size() != 0) {
                // BodyFontWeight matters only as empty or non-empty, and any non-empty value makes
                // the text bold. BgImagevsColor chooses which of the color rules below applies.
                SharedPreferences sharedPreferences = hostActivity.getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
                String fontweight = sharedPreferences.getString("BodyFontWeight", "");
                String bgImageOrColor = sharedPreferences.getString("BgImagevsColor", "");

                // Maps a fontFamily name, compared ignoring case, to a font file under assets; for
                // example, Georgia gives fonts/georgia regular.ttf. With an empty family and a
                // non-empty weight, the default face is made bold instead.
                if (!fontFamily.equalsIgnoreCase("")) {
                    fontStyle = null;
                    if (fontFamily.equalsIgnoreCase("Arial")) {
                        fontStyle = "fonts/arial.ttf";
                    } else if (fontFamily.equalsIgnoreCase("Courier New")) {
                        fontStyle = "fonts/courier new.ttf";
                    } else if (fontFamily.equalsIgnoreCase("Georgia")) {
                        fontStyle = "fonts/georgia regular.ttf";
                    } else if (fontFamily.equalsIgnoreCase("Times New Roman")) {
                        fontStyle = "fonts/times new roman regular.ttf";
                    } else if (fontFamily.equalsIgnoreCase("Trebuchet MS")) {
                        fontStyle = "fonts/Trebuchet MS.ttf";
                    } else if (fontFamily.equalsIgnoreCase("Verdana")) {
                        fontStyle = "fonts/verdana regular.ttf";
                    } else if (fontFamily.equalsIgnoreCase("Cambria")) {
                        fontStyle = "fonts/cambria.ttf";
                    } else if (fontFamily.equalsIgnoreCase("Franklin Gothic Book")) {
                        fontStyle = "fonts/franklin gothic book.ttf";
                    }
                    // A family name not listed above leaves fontStyle null, and the platform
                    // typeface is kept.
                    typeface = fontStyle != null ? Typeface.createFromAsset(hostActivity.getAssets(), fontStyle) : null;
                    if (!fontweight.equalsIgnoreCase("")) {
                        openStatusView.setTypeface(typeface, Typeface.BOLD);
                    } else {
                        openStatusView.setTypeface(typeface);
                    }
                } else {
                    if (!fontweight.equalsIgnoreCase("")) {
                        openStatusView.setTypeface(null, Typeface.BOLD);
                    }
                }
                // appstatuscolor colors the second line, the Until line, and starts as black; the
                // rules below choose it from buttonTextColor and the page background. Example: no
                // mode, no bgImage, bgColor #ffffff and buttonTextColor #ffffff set the view text
                // to black and keep #000000, so the text does not end up white on white. An empty
                // buttonTextColor gives #ffffff for the Until line and leaves the view color as it
                // was. Color.parseColor throws IllegalArgumentException for a string it cannot
                // parse, so buttonTextColor must be a valid color such as #rrggbb.
                String appstatuscolor = "#000000";

                // With no stored mode, a background image takes precedence and the button text
                // color is used as is. Without an image, bgColor decides, in the same way as the
                // Color mode below.
                if (bgImageOrColor.equalsIgnoreCase("")) {
                    if (!bgImage.equalsIgnoreCase("")) {
                        if (!buttonTextColor.equalsIgnoreCase("")) {
                            openStatusView.setTextColor(Color.parseColor(buttonTextColor));
                            appstatuscolor = buttonTextColor;
                        } else {
                            appstatuscolor = "#ffffff";
                        }
                    } else {
                        if (!bgColor.equalsIgnoreCase("#ffffff")) {
                            if (!buttonTextColor.equalsIgnoreCase("")) {
                                openStatusView.setTextColor(Color.parseColor(buttonTextColor));
                                appstatuscolor = buttonTextColor;
                            } else {
                                appstatuscolor = "#ffffff";
                            }
                        } else {
                            if (!buttonTextColor.equalsIgnoreCase("")) {
                                if (buttonTextColor.equalsIgnoreCase("#ffffff")) {
                                    openStatusView.setTextColor(Color.parseColor("#000000"));
                                } else {
                                    openStatusView.setTextColor(Color.parseColor(buttonTextColor));
                                    appstatuscolor = buttonTextColor;
                                }
                            } else {
                                appstatuscolor = "#ffffff";
                            }
                        }
                    }
                } else {
                    // In Color mode, bgColor is compared with #ffffff ignoring case. Any other
                    // mode value uses the button text color unchanged, as the image case above
                    // does.
                    if (bgImageOrColor.equalsIgnoreCase("Color")) {
                        if (!bgColor.equalsIgnoreCase("#ffffff")) {
                            if (!buttonTextColor.equalsIgnoreCase("")) {
                                openStatusView.setTextColor(Color.parseColor(buttonTextColor));
                                appstatuscolor = buttonTextColor;
                            } else {
                                appstatuscolor = "#ffffff";
                            }
                        } else {
                            if (!buttonTextColor.equalsIgnoreCase("")) {
                                if (buttonTextColor.equalsIgnoreCase("#ffffff")) {
                                    openStatusView.setTextColor(Color.parseColor("#000000"));
                                } else {
                                    openStatusView.setTextColor(Color.parseColor(buttonTextColor));
                                    appstatuscolor = buttonTextColor;
                                }
                            } else {
                                appstatuscolor = "#ffffff";
                            }
                        }
                    } else {
                        if (!buttonTextColor.equalsIgnoreCase("")) {
                            openStatusView.setTextColor(Color.parseColor(buttonTextColor));
                            appstatuscolor = buttonTextColor;
                        } else {
                            appstatuscolor = "#ffffff";
                        }
                    }
                }

                // With any count other than two, each row whose LocationId equals
                // restaurantLocationId, ignoring case, sets the text. If several rows match, the
                // last one wins; if none match, the line stays visible with its previous text. A
                // matching row whose AppStatus is empty or missing hides the line.
                if (listItems.size() != 2) {
                    openStatusView.setVisibility(View.VISIBLE);

                    for (int i = 0; i < listItems.size(); i++) {
                        if (listItems.get(i).get("LocationId").equalsIgnoreCase(restaurantLocationId)) {
                            if (listItems.get(i).get("AppStatus") != null
                                    && !listItems.get(i).get("AppStatus").equalsIgnoreCase("")) {
                                if (listItems.get(i).get("AppStatus").equalsIgnoreCase("Closed Now")) {
                                    // Only the status Closed Now, in any case, shows the red
                                    // closed text; any other non-empty status shows the green open
                                    // text. Example: AppStatus Open with TimeStatus 9:00 PM gives
                                    // Now Open, then Until 9:00 PM in appstatuscolor.
                                    openStatusView.setText(Html.fromHtml("<font color=\"#c00000\">Now Closed</font>" +
                                            "<br/><font color=" + appstatuscolor + "> Until " + listItems.get(i).get("TimeStatus") + "</font>"));
                                } else {
                                    openStatusView.setText(Html.fromHtml("<font color=\"#00AA67\">Now Open</font>" +
                                            "<br/><font color=" + appstatuscolor + "> Until " + listItems.get(i).get("TimeStatus") + "</font>"));
                                }
                            } else {
                                openStatusView.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                } else {
                    // With exactly two rows, the second row (index 1) is shown without checking
                    // its LocationId. Example: rows [A, B] show B's status.
                    openStatusView.setVisibility(View.VISIBLE);

                    if (listItems.get(1).get("AppStatus") != null
                            && !listItems.get(1).get("AppStatus").equalsIgnoreCase("")) {
                        if (listItems.get(1).get("AppStatus").equalsIgnoreCase("Closed Now")) {
                            openStatusView.setText(Html.fromHtml("<font color=\"#c00000\">Now Closed</font>" +
                                    "<br/><font color=" + appstatuscolor + "> Until " + listItems.get(1).get("TimeStatus") + "</font>"));
                        } else {
                            openStatusView.setText(Html.fromHtml("<font color=\"#00AA67\">Now Open</font>" +
                                    "<br/><font color=" + appstatuscolor + "> Until " + listItems.get(1).get("TimeStatus") + "</font>"));
                        }
                    } else {
                        openStatusView.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                openStatusView.setVisibility(View.INVISIBLE);
            }
        }

        // Copies the icons into a temporary list and back again, which leaves listIcons with the
        // same entries in the same order; with Button the step is skipped.
        if (!itemStyle.equalsIgnoreCase("Button")) {
            ArrayList<HashMap<String, String>> tempListIcons = new ArrayList<>();
            for (int i = 0; i < listIcons.size(); i++) {
                tempListIcons.add(listIcons.get(i));
            }
            listIcons.clear();
            listIcons.addAll(tempListIcons);
        }

        // Each call sets a new adapter, replacing any earlier one. The adapter gets the live
        // listIcons object together with the theme colors and fonts.
        ThemeAdapter adapter = new ThemeAdapter(hostActivity, listIcons, foreColor, fontFamily, tabColor, buttonTextColor, buttonFontStyle);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Reads the arguments and settings that the rest of the fragment depends on. The CURRENT and
     * CURRENT_ID arguments are read outside the null check, so the fragment must be created with
     * arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            this.getArguments().getString(ARG_PARAM1);
            this.getArguments().getString(ARG_PARAM2);
        }

        currentPage = this.getArguments().getString("CURRENT");
        currentPageId = this.getArguments().getString("CURRENT_ID");

        // hostActivity must be set before any preference read below, because every
        // getSharedPreferences call goes through it.
        hostActivity = getActivity();

        SharedPreferences sharedPreferences = hostActivity.getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        String headerFontStyle = sharedPreferences.getString("HeaderFontStyle", "");
        buttonFontStyle = sharedPreferences.getString("ButtonFontStyle", "");
        fontFamily = sharedPreferences.getString("FontStyle", "");
        tabColor = sharedPreferences.getString("TabColor", "");
        buttonTextColor = sharedPreferences.getString("ButtonTextColor", "");
        bgImage = sharedPreferences.getString("BgImage", "");
        String fontColor = sharedPreferences.getString("HeaderTextColor", "");
        foreColor = sharedPreferences.getString("ForeColor", "");
        bgColor = sharedPreferences.getString("bgColor", "");
        String mycart = sharedPreferences.getString("CheckTables", "");
        String iconsOrlist = sharedPreferences.getString("IconsEnable", "");
        appId = sharedPreferences.getString("AppId", "");
        String companyId = sharedPreferences.getString("CompanyId", "");
        String buttonshadowcolor = sharedPreferences.getString("ButtonShadowColor", "");
        String buttonopacity = sharedPreferences.getString("ButtonOpacity", "");
        String buttonhighlightcolor = sharedPreferences.getString("ButtonHighlightColor", "");
        appName = sharedPreferences.getString("AppName", "");
        themeStyle = sharedPreferences.getString("ThemeStyle", "");
        String headerTitle = sharedPreferences.getString("Title", "");
        String bgimageopacity = sharedPreferences.getString("BGImageOpacity", "");
        SharedPreferences sharedPreferences11 = hostActivity.getSharedPreferences("Signindetails", Context.MODE_PRIVATE);
        String emptyornot = sharedPreferences11.getString("signinval", "");
        // The user fields are filled only when signinval equals Usertrue, ignoring case. Emptrue,
        // an empty value or anything else leaves all four null, and openPageActivity then passes
        // them on as null extras.
        if (emptyornot.equalsIgnoreCase("Emptrue") || !emptyornot.equalsIgnoreCase("Usertrue")) {
            userId = null;
            firstName = null;
            lastName = null;
            userEmail = null;
        } else {
            SharedPreferences sharedPreferences1 = hostActivity.getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE);
            userId = sharedPreferences1.getString("UserId", "");
            firstName = sharedPreferences1.getString("FirstName", "");
            lastName = sharedPreferences1.getString("LastName", "");
            userEmail = sharedPreferences1.getString("UserEmail", "");
        }

        // restaurantLocationId and currentLocationId start out equal; both come from the
        // locationid key of the RestaurantName&Icon preferences.
        SharedPreferences sharedPreferences17 = hostActivity.getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
        restaurantLocationId = sharedPreferences17.getString("locationid", "");
        currentLocationId = sharedPreferences17.getString("locationid", "");

    }

    /**
     * Inflates the layout for themeStyle, sets up the list, builds the location objects and then
     * loads the list. The order matters: recyclerView and openStatusView must be found before
     * loadHomeList runs, and the location objects must exist before onResume or a Directions
     * request uses them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = null;

        // Replaces the calling thread's StrictMode policy with one that permits everything, so
        // blocking disk or network work on this thread is neither flagged nor penalised.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);


        // ListViewWithoutIcon uses theme3_layout, with a logo, a cart icon in the toolbar and the
        // open or closed line. ListViewWithoutLogo uses theme3_layout_duplicate, which gets only
        // the title and the list here.
        if (themeStyle.equalsIgnoreCase("ListViewWithoutIcon")) {
            view = inflater.inflate(caltaDex.BusinessApp.UI.SoulWaffle.R.layout.theme3_layout, container, false);
            SharedPreferences sharedPreferences3 = PreferenceManager.getDefaultSharedPreferences(getActivity());
            int getsearchcount = sharedPreferences3.getInt("SEARCHCOUNT", 0);
            String getlocationname = sharedPreferences3.getString("LOCATIONNAME", "");
            // The toolbar belongs to the host activity, not to this view, so the host layout must
            // contain the toolbar, Title and CartLayout ids.
            Toolbar toolbar = hostActivity.findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.toolbar);
            TextView appname = toolbar.findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.Title);

            SharedPreferences sharedPreferences = hostActivity.getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
            String headertitle = sharedPreferences.getString("HeaderTitle", "");

            // A non-empty HeaderTitle is shown; otherwise the stored LOCATIONNAME is used, and it
            // may be empty.
            if (!TextUtils.isEmpty(headertitle)) {
                appname.setText(headertitle);
            } else {
                appname.setText(getlocationname);
            }
            FrameLayout cartlayout = toolbar.findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.CartLayout);
            cartlayout.setVisibility(View.VISIBLE);

            ImageView logo_black = (ImageView) view.findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.Applogo);
            SharedPreferences getApplogo = hostActivity.getSharedPreferences("MyTheme1", Context.MODE_PRIVATE);
            String applogo = getApplogo.getString("AppIcon", "");
            // The logo URL comes from the AppIcon key of MyTheme1. Disk caching is turned off and
            // the memory cache is skipped, so Glide fetches the image again on every load and a
            // changed icon at the same URL shows up.
            Glide.with(getActivity()).load(applogo).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(logo_black);
            recyclerView = (RecyclerView) view.findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.recyclerlist);
            openStatusView = (TextView) view.findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.OpenOrClosed);

            RelativeLayout main_layout = (RelativeLayout) view.findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.main_layout);

            ImageView relativelayoutimage = (ImageView) view.findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.relativelayoutImage);
        } else if (themeStyle.equalsIgnoreCase("ListViewWithoutLogo")) {
            view = inflater.inflate(caltaDex.BusinessApp.UI.SoulWaffle.R.layout.theme3_layout_duplicate, container, false);
            SharedPreferences sharedPreferences3 = PreferenceManager.getDefaultSharedPreferences(getActivity());
            int getsearchcount = sharedPreferences3.getInt("SEARCHCOUNT", 0);
            String getlocationname = sharedPreferences3.getString("LOCATIONNAME", "");

            Toolbar toolbar = hostActivity.findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.toolbar);
            TextView appname = toolbar.findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.Title);


            RelativeLayout main_layout = (RelativeLayout) view.findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.main_layout);

            ImageView relativelayoutimage = (ImageView) view.findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.relativelayoutImage);

            SharedPreferences sharedPreferences = hostActivity.getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
            String headertitle = sharedPreferences.getString("HeaderTitle", "");

            if (!TextUtils.isEmpty(headertitle)) {
                appname.setText(headertitle);
            } else {
                appname.setText(getlocationname);
            }

            recyclerView = (RecyclerView) view.findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.recyclerlist);
        }

        // Items are laid out as a vertical list, and GridSpacingDecoration adds spacing taken from
        // the temp6_offset dimension.
        LinearLayoutManager linearLayout = new LinearLayoutManager(hostActivity);
        recyclerView.setLayoutManager(linearLayout);

        recyclerView.addItemDecoration(new GridSpacingDecoration(hostActivity, caltaDex.BusinessApp.UI.SoulWaffle.R.dimen.temp6_offset, "Vertical"));

        // The clients are built from the current activity. locationEnabled is then reset, so a new
        // view does not start updates in onResume until permission is granted again.
        locationClient = new FusedLocationProviderClient(getActivity());
        settingsClient = new SettingsClient(getActivity());

        locationCallback = new SecondaryLocationCallback(this);

        locationEnabled = false;

        // Updates are requested every 10000 ms (10 seconds) and accepted as often as every 5000 ms
        // (5 seconds).
        locationRequest = new LocationRequest();

        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);

        // LocationRequestUtils.setPriority is given high accuracy and returns a list. With this
        // request added, the list is wrapped into settingsRequest, which requestLocationPermission
        // later checks the device settings against.
        ArrayList<LocationRequest> arrayList = LocationRequestUtils.setPriority(locationRequest, LocationRequest.PRIORITY_HIGH_ACCURACY);

        if (locationRequest != null) {
            arrayList.add(locationRequest);
        }

        settingsRequest = new LocationSettingsRequest(arrayList, false, false, null);

        // If CURRENT equals the literal CURRENT, in any case, the home list stays. Otherwise the
        // page is opened with CURRENT as the page type and CURRENT_ID as the page name, looked up
        // in the navigation list. Example: CURRENT About and CURRENT_ID About Us open the entry
        // whose PageType is About and whose PageName is About Us.
        boolean full_screen = currentPage.equalsIgnoreCase("CURRENT");

       loadHomeList();
       if (!full_screen  && isReady) {
           openPageByName(currentPage, currentPageId, hostActivity, "Navigation");
       }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Location updates stop on this lifecycle event only after location permission was
        // granted, which sets locationEnabled to true.
        super.onPause();
        if (locationEnabled) {
            locationClient.removeLocationUpdates(locationCallback);
        }
    }

    /**
     * Restarts updates only after permission was granted, matching onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (locationEnabled) {
            startLocationUpdates();
        }
    }

    /**
     * Turns ThemeAdapter's dialog flag back on each time the fragment starts. The permission
     * callbacks and the Loyalty dialog's OK button also reset the same flag.
     */
    @Override
    public void onStart() {
        super.onStart();
        ThemeAdapter.dialogAvailable = true;
    }

    /**
     * Looks up a page by type and name and starts the chain of requests that ends in opening it.
     * The matched entry's fields are copied into the static page fields that the callbacks read
     * later, so a second lookup started before the first chain finishes overwrites the page the
     * first one will open.
     */
    public static void openPageByName(final String PageType, String PageName, Activity activity, String pageframe) {

        hostActivity = activity;

        // The progress HUD stays up until openPageActivity dismisses it. If no page matches, or a
        // request fails before reaching that method, the no-match branch or onError dismisses it.
        AppController.showProgressHud(hostActivity);
        SharedPreferences sharedPreferences3 = PreferenceManager.getDefaultSharedPreferences(hostActivity);
        String items = "";

        // Navigation, in any case, reads the LISTICONSNAVIGATIONMENU list; Home and every other
        // value read LISTICONS. Example: Home gives LISTICONS, Grid gives LISTICONS, and
        // Navigation gives LISTICONSNAVIGATIONMENU.
        if (pageframe.equalsIgnoreCase("Home") || !pageframe.equalsIgnoreCase("Navigation"))
            items = "LISTICONS";
        else
            items = "LISTICONSNAVIGATIONMENU";
        items = sharedPreferences3.getString(items, null);

        // Gson turns the stored JSON into a list of string maps. Each map is one page entry with
        // keys such as PageId, PageName, PageType, Type and PageContent.
        ArrayList<HashMap<String, String>> listItems = (ArrayList<HashMap<String, String>>) new Gson().fromJson(items,
                new TypeToken<ArrayList<HashMap<String, String>>>() {
                }.getType());

        // The static page fields are assigned for every entry scanned, not only for the match, so
        // after a miss they hold the last entry's values. The match test uses exact,
        // case-sensitive equals on both PageType and PageName, unlike the ignore-case checks that
        // follow. The first match also reads PageContent and stops the loop.
        boolean isFound = false;
        for (int i = 0; i < listItems.size(); i++) {
            pageId = listItems.get(i).get("PageId");
            pageName = listItems.get(i).get("PageName");
            pageType = listItems.get(i).get("PageType");
            pageItemType = listItems.get(i).get("Type");

            if (pageType.equals(PageType) && pageName.equals(PageName)) {
                pageContent = listItems.get(i).get("PageContent");
                pageId = listItems.get(i).get("PageId");
                pageName = listItems.get(i).get("PageName");
                pageType = listItems.get(i).get("PageType");
                pageItemType = listItems.get(i).get("Type");
                isFound = true;
                break;
            }

        }

        if (isFound) {


            // Ordering and menu pages send two requests: the location's order types, answered into
            // handlePickupSettings, and the menu branding, answered into applyMenuColors. Only the
            // branding answer goes on to the page settings and the page itself; the order-type
            // answer only records the order type. An entry whose Type is OrderType takes this path
            // whatever its PageType is.
            if (pageType.equalsIgnoreCase("Menu") || pageType.equalsIgnoreCase("Order")
                    || pageType.equalsIgnoreCase("Order Pickup")
                    || pageType.equalsIgnoreCase("Order Delivery")
                    || pageItemType.equalsIgnoreCase("OrderType")) {
                try {
                    // The body carries the location and the GetAllOrderTypes action, and the
                    // answer comes back tagged GetAdvancedPickupSettingsByLocationId.
                    final JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("LocationId", currentLocationId);
                    jsonObject1.put("Action", "GetAllOrderTypes");
                    final ServiceRequest mservicerequest = new ServiceRequest();
                    mservicerequest.execute(serviceCallback, jsonObject1,
                            "RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY", "GetAdvancedPickupSettingsByLocationId");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // request menu colors
                try {
                    // The query carries appId, currentLocationId and fixed Platforms and
                    // ActionType values. The answer comes back tagged GetMenuColorsByAppId, which
                    // serviceCallback sends to applyMenuColors.
                    String appId_locationId_menuColor4app = "RestaurantAppService.svc/Json/GetMenuBrandingFeatures?APIKEY=YOUR_API_KEY&AppId=" + appId + "&LocationId=" + currentLocationId + "&Platforms=CustomApp&ActionType=munchem";
                    final GeneralSettingsRequest generalSettingsRequest = new GeneralSettingsRequest();
                    generalSettingsRequest.execute(serviceCallback, appId_locationId_menuColor4app, "GetMenuColorsByAppId");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (pageType.equalsIgnoreCase("Directions")) {
                try {

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("LocationId", currentLocationId);
                    final ServiceRequest mServiceRequest = new ServiceRequest();
                    mServiceRequest.execute(serviceCallback, jsonObject, "RestaurantAppService.svc/json/RestaurantLocationAddressByLocationId?APIKEY=YOUR_API_KEY", "RestaurantLocationAddressByLocationId");

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                requestPageSettings();
            }
        } else {
            AppController.dismissProgressHud();
        }
    }

    /**
     * Dispatches the responses of the page service requests.
     */
    public static ResponseListener serviceCallback = new ResponseListener() {

        // Routes each response by the service name given as the last argument of the execute call
        // that sent it, ignoring case. An unknown name is ignored, and an exception from a handler
        // is printed here instead of reaching the request code.
        @Override
        public void onResponse(JSONObject response, String serviceName) {


            try {
                if (serviceName.equalsIgnoreCase("GetMenuColorsByAppId")) {
                    applyMenuColors(response);
                } else if (serviceName.equalsIgnoreCase("GetPageSettingsByPageType")) {
                    applyPageSettings(response);
                } else if (serviceName.equalsIgnoreCase("RestaurantLocationAddressByLocationId")) {
                    applyRestaurantAddress(response);
                } else if (serviceName.equalsIgnoreCase("GetAdvancedPickupSettingsByLocationId")) {
                    handlePickupSettings(response);
                }
            } catch (Exception e) {
                e.printStackTrace();

            }

        }

        // On an error the progress HUD shown by openPageByName is dismissed.
        @Override
        public void onError() {
            AppController.dismissProgressHud();
        }
    };

    /**
     * Chooses the order type for the page being opened, whose type is in pageType, from the
     * location's order-type list. Entries are visited in order, and the loop stops at the first
     * one that sets a value. An entry whose CustomOrderTypeName equals the page type, ignoring
     * case, stores PickUp along with that entry's name and Id. Otherwise only entries whose Id
     * equals the fixed Id value in the comparison are considered, and only for Order Delivery and
     * Order PickUp pages. Example: page Curbside and an entry named curbside store PickUp with the
     * name curbside.
     */
    public static void handlePickupSettings(JSONObject response) {
        String pagename = pageType;
        AppSettings.instance();
        try {
            JSONArray getPickupsettings = response.getJSONArray("PickUpAdvancedSettingsByLocationId");
            if (getPickupsettings.length() != 0) {
                for (int a = 0; a < getPickupsettings.length(); a++) {
                    JSONObject object = getPickupsettings.getJSONObject(a);
                    String ordts = "", id = "";
                    // A missing or empty CustomOrderTypeName or Id leaves that value empty, and an
                    // entry with an empty name is skipped.
                    if (object.has("CustomOrderTypeName")) {
                        if (!TextUtils.isEmpty(object.getString("CustomOrderTypeName"))) {
                            ordts = object.getString("CustomOrderTypeName");
                        }
                    }
                    if (object.has("Id")) {
                        if (!TextUtils.isEmpty(object.getString("Id"))) {
                            id = object.getString("Id");
                        }
                    }
                    if (!TextUtils.isEmpty(ordts)) {
                        if (ordts.equalsIgnoreCase(pagename)) {
                            AppSettings.instance();
                            SharedPreferences.Editor edittor = hostActivity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE).edit();
                            edittor.putString("ORDERTYPE", "PickUp");
                            edittor.apply();
                            AppSettings.orderTypeName = ordts;
                            AppSettings.orderTypeId = id;
                            break;
                        } else if (id.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                            // For Order Delivery, only an entry named Delivery counts. If
                            // AppSettings already holds a delivery address, it stores Delivery and
                            // the entry; if not, it clears the stored type and the AppSettings
                            // name and id.
                            if (pagename.equalsIgnoreCase("Order Delivery")) {
                                if (ordts.equalsIgnoreCase("Delivery")) {
                                    AppSettings.instance();
                                    if (AppSettings.deliveryAddress != null) {
                                        SharedPreferences mypref = HomeFragment10.hostActivity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor edittor = mypref.edit();
                                        edittor.putString("ORDERTYPE", "Delivery");
                                        edittor.apply();
                                        AppSettings.orderTypeName = ordts;
                                        AppSettings.orderTypeId = id;
                                    } else {
                                        SharedPreferences.Editor edittor = hostActivity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE).edit();
                                        edittor.putString("ORDERTYPE", "");
                                        edittor.apply();
                                        AppSettings.orderTypeName = null;
                                        AppSettings.orderTypeId = null;
                                    }
                                    SharedPreferences myorderpref = hostActivity.getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
                                    final SharedPreferences.Editor mordereditor = myorderpref.edit();
                                    // Clearing and committing, then putting and committing, leaves
                                    // MenuOrderType holding only OrderType Delivery, whatever keys
                                    // it held before.
                                    mordereditor.clear();
                                    mordereditor.commit();
                                    mordereditor.putString("OrderType", "Delivery");
                                    mordereditor.commit();
                                    break;
                                }
                            } else if (pagename.equalsIgnoreCase("Order PickUp")) {
                                if (!(ordts.equalsIgnoreCase("Delivery") || ordts.equalsIgnoreCase("Shipping"))) {
                                    SharedPreferences.Editor edittor = hostActivity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE).edit();
                                    edittor.putString("ORDERTYPE", "PickUp");
                                    edittor.apply();
                                    AppSettings.instance();
                                    AppSettings.orderTypeName = ordts;
                                    AppSettings.orderTypeId = id;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the menu branding colors from the service response and then requests the page settings.
     *
     * @param response response from the service
     */
    public static void applyMenuColors(JSONObject response) {

        // Clears the MenuColorssettings1 preferences, then writes Length, the number of branding
        // entries. Each entry overwrites the static color fields, so only the last entry's values
        // are stored; for example, three entries store Length 3 and the colors of the third. With
        // no entries only Length 0 is written and the other keys are absent, so readers get their
        // defaults. MenuTheme then reads as empty, and openPageActivity falls back to its default
        // menu or ordering activity.
        try {
            SharedPreferences mainPreferences = hostActivity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = mainPreferences.edit();
            editor.clear();
            editor.commit();

            JSONArray menuColorsList = response.getJSONArray("MenuBrandingList");

            if (menuColorsList.length() != 0) {
                String mainitemsgrid = String.valueOf(menuColorsList.length());
                editor.putInt("Length", menuColorsList.length());
                editor.commit();
                for (int menuColors = 0; menuColors < menuColorsList.length(); menuColors++) {
                    JSONObject menuColorsObject = menuColorsList.getJSONObject(menuColors);

                    // TextUtils.isEmpty is given the key name, which is a non-empty literal, so
                    // only isNull decides. A missing or null value becomes empty, and a present
                    // string is trimmed.
                    if (!menuColorsObject.isNull("EvenRowColor") && !TextUtils.isEmpty("EvenRowColor"))
                        evenRowColor = menuColorsObject.getString("EvenRowColor").trim();
                    else evenRowColor = "";

                    if (!menuColorsObject.isNull("EvenRowTextColor") && !TextUtils.isEmpty("EvenRowTextColor"))
                        evenRowTextColor = menuColorsObject.getString("EvenRowTextColor").trim();
                    else evenRowTextColor = "";

                    if (!menuColorsObject.isNull("OddRowColor") && !TextUtils.isEmpty("OddRowColor"))
                        oddRowColor = menuColorsObject.getString("OddRowColor").trim();
                    else oddRowColor = "";

                    if (!menuColorsObject.isNull("OddRowTextColor") && !TextUtils.isEmpty("OddRowTextColor"))
                        oddRowTextColor = menuColorsObject.getString("OddRowTextColor").trim();
                    else oddRowTextColor = "";

                    if (!menuColorsObject.isNull("SectionBarColor") && !TextUtils.isEmpty("SectionBarColor"))
                        sectionBarColor = menuColorsObject.getString("SectionBarColor").trim();
                    else sectionBarColor = "";

                    if (!menuColorsObject.isNull("SectionBarTextColor") && !TextUtils.isEmpty("SectionBarTextColor"))
                        sectionBarTextColor = menuColorsObject.getString("SectionBarTextColor").trim();
                    else sectionBarTextColor = "";

                    if (!menuColorsObject.isNull("MobileItemTheme") && !TextUtils.isEmpty("MobileItemTheme"))
                        menuTheme = menuColorsObject.getString("MobileItemTheme").trim();
                    else menuTheme = "";

                    if (!menuColorsObject.isNull("OptionBgColor") && !TextUtils.isEmpty("OptionBgColor"))
                        optionBgColor = menuColorsObject.getString("OptionBgColor").trim();
                    else optionBgColor = "";

                    if (!menuColorsObject.isNull("OptionTextColor") && !TextUtils.isEmpty("OptionTextColor"))
                        optionTextColor = menuColorsObject.getString("OptionTextColor").trim();
                    else optionTextColor = "";

                    if (!menuColorsObject.isNull("ButtonBgColor") && !TextUtils.isEmpty("ButtonBgColor"))
                        menuButtonBgColor = menuColorsObject.getString("ButtonBgColor").trim();
                    else menuButtonBgColor = "";

                    if (!menuColorsObject.isNull("ButtonTextColor") && !TextUtils.isEmpty("ButtonTextColor"))
                        menuButtonTextColor = menuColorsObject.getString("ButtonTextColor").trim();
                    else menuButtonTextColor = "";

                    //Menu Custom Buttons, Font & Divider settings

                    if (!menuColorsObject.isNull("ItemPriceColor") && !TextUtils.isEmpty("ItemPriceColor"))
                        itemPriceColor = menuColorsObject.getString("ItemPriceColor").trim();
                    else itemPriceColor = "";

                    if (!menuColorsObject.isNull("ItemPriceFont") && !TextUtils.isEmpty("ItemPriceFont"))
                        itemPriceFont = menuColorsObject.getString("ItemPriceFont").trim();
                    else itemPriceFont = "";

                    if (!menuColorsObject.isNull("ItemDivideColor") && !TextUtils.isEmpty("ItemDivideColor"))
                        itemDivideColor = menuColorsObject.getString("ItemDivideColor").trim();
                    else itemDivideColor = "";
                }

                // Two stored key names differ from the response names: OptionBgColor is saved as
                // OptionBGColor and ButtonBgColor as ButtonBGColor, and readers must use the
                // stored spellings. ButtonTextColor here is the menu button color and lives in a
                // different preferences file from the home ButtonTextColor.
                editor.putString("EvenRowColor", evenRowColor);
                editor.putString("EvenRowTextColor", evenRowTextColor);
                editor.putString("OddRowColor", oddRowColor);
                editor.putString("OddRowTextColor", oddRowTextColor);
                editor.putString("SectionBarColor", sectionBarColor);
                editor.putString("SectionBarTextColor", sectionBarTextColor);
                editor.putString("MenuTheme", menuTheme);
                editor.putString("OptionBGColor", optionBgColor);
                editor.putString("OptionTextColor", optionTextColor);

                //Menu Custom Buttons Settings
                editor.putString("ButtonTextColor", menuButtonTextColor);
                editor.putString("ButtonBGColor", menuButtonBgColor);
                //Menu Custom Fonts / color / Dividers
                editor.putString("ItemPriceColor", itemPriceColor);
                editor.putString("ItemPriceFont", itemPriceFont);
                editor.putString("ItemDivideColor", itemDivideColor);

                editor.commit();
            } else {
                String mainitemsgrid = String.valueOf(menuColorsList.length());
                editor.putInt("Length", menuColorsList.length());
                editor.commit();
            }
            // Both branches go on to request the page settings, and that request leads to the page
            // being opened.
            requestPageSettings();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the page settings, like font and color, for the current page type.
     */
    public static void requestPageSettings() {
        // Asks for the style settings of the page type being opened. The PageName field is filled
        // with pageType, not pageName, so the settings are keyed by type, and the Id field is a
        // fixed value. The answer arrives in serviceCallback under GetPageSettingsByPageType and
        // goes to applyPageSettings.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("AppId", appId);
            jsonObject.put("GetAction", "GetPageSettingsByPageType");
            jsonObject.put("PageName", pageType);
            jsonObject.put("Id", "00000000-0000-0000-0000-000000000000");
            ServiceRequest mServiceRequest = new ServiceRequest();
            mServiceRequest.execute(serviceCallback, jsonObject, "MobileAppservice.svc/json/GetPageSettingsByPageType?APIKEY=YOUR_API_KEY", "GetPageSettingsByPageType");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the page styles from the service response and then opens the page.
     *
     * @param response response from the service
     */
    public static void applyPageSettings(JSONObject response) {
        // Clears the PageStyles preferences. For a non-empty list it writes all 17 PageStyles keys
        // from each entry, so the last entry wins. JSONObject.isNull is true both for a missing
        // key and for a JSON null, and either case becomes an empty string. Example: an entry with
        // BackgroundColor #123456 and BodyFont null stores PageStylesBackgroundColor #123456 and
        // an empty PageStylesBodyFont. After storing, the page is opened with the page fields that
        // openPageByName set.
        try {
            SharedPreferences mainPreferences = hostActivity.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = mainPreferences.edit();
            editor.clear();
            editor.commit();

            JSONArray pageSettingsDetailsList = response.getJSONArray("GetPageSettingsDetails");

            if (pageSettingsDetailsList.length() == 0) {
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
                for (int pageStyle = 0; pageStyle < pageSettingsDetailsList.length(); pageStyle++) {
                    JSONObject pageSettingsDetailsObject = pageSettingsDetailsList.getJSONObject(pageStyle);

                    if (!pageSettingsDetailsObject.isNull("BackgroundColor"))
                        editor.putString("PageStylesBackgroundColor", pageSettingsDetailsObject.getString("BackgroundColor"));
                    else editor.putString("PageStylesBackgroundColor", "");

                    if (!pageSettingsDetailsObject.isNull("BackgroundImageUrl"))
                        editor.putString("PageStylesBackgroundImageUrl", pageSettingsDetailsObject.getString("BackgroundImageUrl"));
                    else editor.putString("PageStylesBackgroundImageUrl", "");

                    if (!pageSettingsDetailsObject.isNull("BodyFont"))
                        editor.putString("PageStylesBodyFont", pageSettingsDetailsObject.getString("BodyFont"));
                    else editor.putString("PageStylesBodyFont", "");

                    if (!pageSettingsDetailsObject.isNull("BodyTextColor"))
                        editor.putString("PageStylesBodyTextColor", pageSettingsDetailsObject.getString("BodyTextColor"));
                    else editor.putString("PageStylesBodyTextColor", "");

                    if (!pageSettingsDetailsObject.isNull("ButtonColor"))
                        editor.putString("PageStylesButtonColor", pageSettingsDetailsObject.getString("ButtonColor"));
                    else editor.putString("PageStylesButtonColor", "");

                    if (!pageSettingsDetailsObject.isNull("ButtonHighlightColor"))
                        editor.putString("PageStylesButtonHighlightColor", pageSettingsDetailsObject.getString("ButtonHighlightColor"));
                    else editor.putString("PageStylesButtonHighlightColor", "");

                    if (!pageSettingsDetailsObject.isNull("ButtonOpacity"))
                        editor.putString("PageStylesButtonOpacity", pageSettingsDetailsObject.getString("ButtonOpacity"));
                    else editor.putString("PageStylesButtonOpacity", "");

                    if (!pageSettingsDetailsObject.isNull("ButtonShadowColor"))
                        editor.putString("PageStylesButtonShadowColor", pageSettingsDetailsObject.getString("ButtonShadowColor"));
                    else editor.putString("PageStylesButtonShadowColor", "");

                    if (!pageSettingsDetailsObject.isNull("ButtonTextColor"))
                        editor.putString("PageStylesButtonTextColor", pageSettingsDetailsObject.getString("ButtonTextColor"));
                    else editor.putString("PageStylesButtonTextColor", "");

                    if (!pageSettingsDetailsObject.isNull("ButtonTextFont"))
                        editor.putString("PageStylesButtonTextFont", pageSettingsDetailsObject.getString("ButtonTextFont"));
                    else editor.putString("PageStylesButtonTextFont", "");

                    if (!pageSettingsDetailsObject.isNull("ButtonType"))
                        editor.putString("PageStylesButtonType", pageSettingsDetailsObject.getString("ButtonType"));
                    else editor.putString("PageStylesButtonType", "");

                    if (!pageSettingsDetailsObject.isNull("ShowTitle"))
                        editor.putString("PageStylesShowTitle", pageSettingsDetailsObject.getString("ShowTitle"));
                    else editor.putString("PageStylesShowTitle", "");

                    if (!pageSettingsDetailsObject.isNull("TextColor"))
                        editor.putString("PageStylesTextColor", pageSettingsDetailsObject.getString("TextColor"));
                    else editor.putString("PageStylesTextColor", "");

                    if (!pageSettingsDetailsObject.isNull("TitleBarColor"))
                        editor.putString("PageStylesTitleBarColor", pageSettingsDetailsObject.getString("TitleBarColor"));
                    else editor.putString("PageStylesTitleBarColor", "");

                    if (!pageSettingsDetailsObject.isNull("TitleBarFont"))
                        editor.putString("PageStylesTitleBarFont", pageSettingsDetailsObject.getString("TitleBarFont"));
                    else editor.putString("PageStylesTitleBarFont", "");

                    if (!pageSettingsDetailsObject.isNull("CommonSettings"))
                        editor.putString("PageStylesCommonSettings", pageSettingsDetailsObject.getString("CommonSettings"));
                    else editor.putString("PageStylesCommonSettings", "");

                    if (!pageSettingsDetailsObject.isNull("PageName"))
                        editor.putString("PageStylesPageName", pageSettingsDetailsObject.getString("PageName"));
                    else editor.putString("PageStylesPageName", "");

                }
                editor.commit();
            }

            openPageActivity(pageContent, pageType, pageId, pageItemType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void applyRestaurantAddress(JSONObject response) {
        // Reads the Address of each AppLocationsList entry, and the loop keeps only the last
        // entry's fields. The destination is Line1, City, State and Zip joined by commas with no
        // spaces, and a null part becomes empty: Line1 L, City null, State S and Zip Z give
        // L,,S,Z. An empty list leaves restaurantAddress as it was. In both cases the page
        // settings are requested next.
        JSONArray Stringizhrs = null;
        try {
            Stringizhrs = response.getJSONArray("AppLocationsList");
            if (Stringizhrs.length() != 0) {
                String worders = "", orders = "", state = "", zipcode = "";
                for (int ta = 0; ta < Stringizhrs.length(); ta++) {
                    JSONObject restobj = Stringizhrs.getJSONObject(ta);
                    JSONObject resultarray = restobj.getJSONObject("Address");
                    if (resultarray.isNull("City"))
                        worders = "";
                    else
                        worders = resultarray.getString("City");
                    if (resultarray.isNull("Line1"))
                        orders = "";
                    else
                        orders = resultarray.getString("Line1");
                    if (resultarray.isNull("State"))
                        state = "";
                    else
                        state = resultarray.getString("State");
                    if (resultarray.isNull("Zip"))
                        zipcode = "";
                    else
                        zipcode = resultarray.getString("Zip");
                }

                restaurantAddress = orders + "," + worders + "," + state + "," + zipcode;
            }
            requestPageSettings();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when the package manager knows the package, and false when getPackageInfo
     * throws NameNotFoundException.
     */
    public static boolean isPackageInstalled(String packagename) {
        PackageManager pm = hostActivity.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Dismisses the progress HUD and picks the activity for the page. PAGETYPE is compared
     * ignoring case, branch by branch, so the order settles overlaps. The http content test comes
     * after every named type: a Menu page whose content starts with http still opens the menu,
     * while an unmatched type with http content opens SocialNetwork. Likewise a Type of OrderType
     * only counts if no named type matched first. Directions, Coupons, the Loyalty dialog and
     * unset cases, the empty-URL dialog and bracket-only content return before the final
     * startActivity; Coupons starts its own intent first.
     */
    public static void openPageActivity(String PAGECONTENT, String PAGETYPE, String PAGEID, String pageItemType) {

        AppController.dismissProgressHud();

        Intent intent = null;
        // Our Locations, Re-Order and the two loyalty choices all open CustomApp_Home and use
        // KEY_DUMMY to tell it which section to show.
        if (PAGETYPE.equalsIgnoreCase("Our Locations")) {

            intent = new Intent(hostActivity, CustomApp_Home.class);
            intent.putExtra("KEY_DUMMY", "Search Locations");

        } else if (PAGETYPE.equalsIgnoreCase("Hours")) {

            // Most branches put the same identity extras: the signed-in user's id, names and
            // email, plus explicit null strings for the company, employee, logo and address keys,
            // so the target activities read those keys as null.
            intent = new Intent(hostActivity, HoursActivity.class);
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
            intent.putExtra("PageId", PAGEID);

        } else if (PAGETYPE.equalsIgnoreCase("About")) {

            intent = new Intent(hostActivity, AboutUs.class);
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


            // About, Careers, Surveys and several later branches also pass the page's raw content
            // as PAGECONTENT; the Hours, Preferences and Videos branches do not.
            intent.putExtra("PAGECONTENT", PAGECONTENT);
            intent.putExtra("PageName", pageName);
            intent.putExtra("AppName", appName);
            intent.putExtra("PageId", PAGEID);

        } else if (PAGETYPE.equalsIgnoreCase("Careers")) {

            intent = new Intent(hostActivity, RestaurantCareers.class);
            intent.putExtra("CompanyName", (String) null);
            intent.putExtra("EMPLOYEEUSERID", (String) null);
            intent.putExtra("UserId", userId);
            intent.putExtra("FirstName", firstName);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("LastName", lastName);
            intent.putExtra("Logo", (String) null);
            intent.putExtra("CompanyName", (String) null);
            intent.putExtra("EMPLOYEEMAILID", (String) null);
            intent.putExtra("AddressId", (String) null);
            intent.putExtra("KEY_COMPANYID", (String) null);
            intent.putExtra("EMPLOYEENAME", (String) null);
            intent.putExtra("PAGECONTENT", PAGECONTENT);
            intent.putExtra("PageName", pageName);
            intent.putExtra("AppName", appName);
            intent.putExtra("PageId", PAGEID);

        } else if (PAGETYPE.equalsIgnoreCase("Preferences")) {

            intent = new Intent(hostActivity, Preferences.class);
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

        } else if (PAGETYPE.equalsIgnoreCase("Directions")) {

            // Directions needs the maps app, because AddressHandler later pins its intent to that
            // package. Only the permission flow starts here; the route opens later, when an
            // address message reaches AddressHandler. Without the app, a toast in the configured
            // font is shown.
            if (isPackageInstalled("com.google.android.apps.maps")) {

                try {
                    requestLocationPermission();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

            } else {
                ToastHelper.show(hostActivity, "Google maps app is not installed in your device.", fontFamily);
                return;
            }

        } else if (PAGETYPE.equalsIgnoreCase("Videos")) {
            intent = new Intent(hostActivity, VideoActivity.class);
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

        } else if (PAGETYPE.equalsIgnoreCase("Surveys")) {
            intent = new Intent(hostActivity, SurveysList.class);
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
            intent.putExtra("PAGECONTENT", PAGECONTENT);
            intent.putExtra("PageName", pageName);
            intent.putExtra("AppName", appName);
            intent.putExtra("PageId", PAGEID);

        } else if (PAGETYPE.equalsIgnoreCase("Order Pickup")) {

            // The order type is saved to MenuOrderType before the activity is chosen. If the
            // app_id resource equals the second app-id resource, a fixed ordering activity is
            // used. Otherwise MenuTheme from MenuColorssettings1, written just before by
            // applyMenuColors, decides: Grid or Lists open MenuListsActivityOrder,
            // GridWithoutListNames opens MenuGridOrderActivity, and anything else, including
            // empty, opens FoodOrdering.
            PreferenceUtils.saveStringPreference(hostActivity, "MenuOrderType", 0, "OrderType", "Pickup");
            if (hostActivity.getString(caltaDex.BusinessApp.UI.SoulWaffle.R.string.app_id).equalsIgnoreCase(hostActivity.getString(caltaDex.BusinessApp.UI.SoulWaffle.R.string.app_id_lonestar))) {
                intent = new Intent(hostActivity, FoodOrderingLonestar.class);
            } else {
                SharedPreferences menucolorPref = hostActivity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);

                String menutheme = menucolorPref.getString("MenuTheme", "");
                if (menutheme.equalsIgnoreCase("Grid") || menutheme.equalsIgnoreCase("Lists")) {
                    intent = new Intent(hostActivity, MenuListsActivityOrder.class);

                } else if (menutheme.equalsIgnoreCase("GridWithoutListNames")) {
                    intent = new Intent(hostActivity, MenuGridOrderActivity.class);

                } else {
                    intent = new Intent(hostActivity, FoodOrdering.class);

                }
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

        } else if (PAGETYPE.equalsIgnoreCase("Order Delivery")) {

            // Uses the same selection as Order Pickup, with OrderType Delivery saved first.
            PreferenceUtils.saveStringPreference(hostActivity, "MenuOrderType", 0, "OrderType", "Delivery");

            if (hostActivity.getString(caltaDex.BusinessApp.UI.SoulWaffle.R.string.app_id).equalsIgnoreCase(hostActivity.getString(caltaDex.BusinessApp.UI.SoulWaffle.R.string.app_id_lonestar))) {
                intent = new Intent(hostActivity, FoodOrderingLonestar.class);

            } else {

                SharedPreferences menucolorPref = hostActivity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                String menutheme = menucolorPref.getString("MenuTheme", "");
                if (menutheme.equalsIgnoreCase("Grid") || menutheme.equalsIgnoreCase("Lists")) {

                    intent = new Intent(hostActivity, MenuListsActivityOrder.class);

                } else if (menutheme.equalsIgnoreCase("GridWithoutListNames")) {

                    intent = new Intent(hostActivity, MenuGridOrderActivity.class);

                } else {

                    intent = new Intent(hostActivity, FoodOrdering.class);

                }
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

        } else if (PAGETYPE.equalsIgnoreCase("Order")) {

            // Order saves an empty OrderType, then chooses the activity as the pickup and delivery
            // pages do, with the extras put inside each branch.
            PreferenceUtils.saveStringPreference(hostActivity, "MenuOrderType", 0, "OrderType", "");

            if (hostActivity.getString(caltaDex.BusinessApp.UI.SoulWaffle.R.string.app_id).equalsIgnoreCase(hostActivity.getString(caltaDex.BusinessApp.UI.SoulWaffle.R.string.app_id_lonestar))) {
                intent = new Intent(hostActivity, FoodOrderingLonestar.class);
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
            } else {
                SharedPreferences menucolorPref = hostActivity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);

                String menutheme = menucolorPref.getString("MenuTheme", "");
                if (menutheme.equalsIgnoreCase("Grid") || menutheme.equalsIgnoreCase("Lists")) {
                    intent = new Intent(hostActivity, MenuListsActivityOrder.class);

                } else if (menutheme.equalsIgnoreCase("GridWithoutListNames")) {
                    intent = new Intent(hostActivity, MenuGridOrderActivity.class);

                } else {
                    intent = new Intent(hostActivity, FoodOrdering.class);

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

            }

        } else if (PAGETYPE.equalsIgnoreCase("Menu")) {

            // Menu follows the same MenuTheme rule but opens MenuListsActivity,
            // MenuGridOrderMenuActivity or MenuActivity, and it saves no order type.
            SharedPreferences menucolorPref = hostActivity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);

            String menutheme = menucolorPref.getString("MenuTheme", "");

            if (menutheme.equalsIgnoreCase("Grid") || menutheme.equalsIgnoreCase("Lists")) {
                intent = new Intent(hostActivity, MenuListsActivity.class);

            } else if (menutheme.equalsIgnoreCase("GridWithoutListNames")) {
                intent = new Intent(hostActivity, MenuGridOrderMenuActivity.class);
            } else {
                intent = new Intent(hostActivity, MenuActivity.class);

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

        } else if (PAGETYPE.equalsIgnoreCase("Reserve Table")) {

            // Reserve Table, like the default branch at the end, also passes the home bgColor.
            intent = new Intent(hostActivity, TableListActivity.class);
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
            intent.putExtra("PAGECONTENT", PAGECONTENT);
            intent.putExtra("PageName", pageName);
            intent.putExtra("AppId", appId);
            intent.putExtra("bgColor", bgColor);
            intent.putExtra("LocationId", restaurantLocationId);

        } else if (PAGETYPE.equalsIgnoreCase("Talk")) {
            intent = new Intent(hostActivity, TalkActivity.class);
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
            intent.putExtra("PAGECONTENT", PAGECONTENT);
            intent.putExtra("PageName", pageName);
            intent.putExtra("AppId", appId);
            intent.putExtra("LocationId", restaurantLocationId);

        } else if (PAGETYPE.equalsIgnoreCase("Photos")) {
            intent = new Intent(hostActivity, ImageActivity.class);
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

        } else if (PAGETYPE.equalsIgnoreCase("Contact")) {
            intent = new Intent(hostActivity, ContactUs.class);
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

        } else if ((PAGECONTENT.contains(companyProductsTag) && PAGETYPE.equalsIgnoreCase("Html"))) {
            intent = new Intent(hostActivity, BusinessProducts.class);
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
            intent.putExtra("PAGECONTENT", PAGECONTENT);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("PageName", pageName);
            intent.putExtra("AppId", appId);
            intent.putExtra("LocationId", restaurantLocationId);
        } else if (PAGETYPE.equalsIgnoreCase("Events")
                || PAGETYPE.equalsIgnoreCase("Notifications")
                || PAGETYPE.equalsIgnoreCase("Email Club")
                || PAGETYPE.equalsIgnoreCase("Text Club")
                || PAGETYPE.equalsIgnoreCase("RSSFeed")) {
            // Five types share one block of extras. Each one picks its own activity, and RSSFeed
            // is the final else.
            if (PAGETYPE.equalsIgnoreCase("Events"))
                intent = new Intent(hostActivity, EventActivity.class);
            else if (PAGETYPE.equalsIgnoreCase("Notifications"))
                intent = new Intent(hostActivity, NotificationList.class);
            else if (PAGETYPE.equalsIgnoreCase("Email Club"))
                intent = new Intent(hostActivity, EmailClub.class);
            else if (PAGETYPE.equalsIgnoreCase("Text Club"))
                intent = new Intent(hostActivity, TextClub.class);
            else
                intent = new Intent(hostActivity, RssActivity.class);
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
            intent.putExtra("PAGECONTENT", PAGECONTENT);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("PageName", pageName);
            intent.putExtra("AppId", appId);
            intent.putExtra("LocationId", restaurantLocationId);
        } else if (PAGETYPE.equalsIgnoreCase("Get Your Own App")) {

            intent = new Intent(hostActivity, GetMyOwnMobileApp.class);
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
            intent.putExtra("PAGECONTENT", PAGECONTENT);
            intent.putExtra("PageName", pageName);
            intent.putExtra("AppId", appId);
            intent.putExtra("LocationId", restaurantLocationId);


        } else if ((PAGECONTENT.contains(companyServicesTag) && PAGETYPE.equalsIgnoreCase("Html"))) {

            intent = new Intent(hostActivity, CompanyServices.class);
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
            intent.putExtra("PAGECONTENT", PAGECONTENT);
            intent.putExtra("PageName", pageName);
            intent.putExtra("AppId", appId);
            intent.putExtra("AppName", appName);
            intent.putExtra("LocationId", restaurantLocationId);

        } else if (PAGETYPE.equalsIgnoreCase("Coupons")
                || PAGETYPE.equalsIgnoreCase("Special Offers")) {

            // Coupons and Special Offers share CompanyCoupons and are the only branch that also
            // passes PageType; the intent is started here before returning.
            intent = new Intent(hostActivity, CompanyCoupons.class);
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
            intent.putExtra("PAGECONTENT", PAGECONTENT);
            intent.putExtra("PageType", PAGETYPE);
            intent.putExtra("PageName", pageName);
            intent.putExtra("AppId", appId);
            intent.putExtra("AppName", appName);
            intent.putExtra("LocationId", restaurantLocationId);
            hostActivity.startActivity(intent);
            return;
        } else if (PAGETYPE.equalsIgnoreCase("Re-Order")) {
            intent = new Intent(hostActivity, CustomApp_Home.class);
            intent.putExtra("KEY_DUMMY", "My Orders");
        } else if (pageItemType.equalsIgnoreCase("OrderType")) {
            if (PAGETYPE.equalsIgnoreCase("CurbSide")
                    || PAGETYPE.equalsIgnoreCase("Inside the Restaurant")
                    || PAGETYPE.equalsIgnoreCase("Drive Thru")
                    || PAGETYPE.equalsIgnoreCase("Hotel Room")
                    || PAGETYPE.equalsIgnoreCase("Theater Seat")
                    || PAGETYPE.equalsIgnoreCase("Stadium Seat")
                    || PAGETYPE.equalsIgnoreCase("Landmark")
                    || PAGETYPE.equalsIgnoreCase("On-Premise Delivery")) {
                PreferenceUtils.saveStringPreference(hostActivity, "MenuOrderType", 0, "OrderType", "Pickup");

                if (hostActivity.getString(caltaDex.BusinessApp.UI.SoulWaffle.R.string.app_id).equalsIgnoreCase(hostActivity.getString(caltaDex.BusinessApp.UI.SoulWaffle.R.string.app_id_lonestar))) {
                    intent = new Intent(hostActivity, FoodOrderingLonestar.class);


                } else {
                    SharedPreferences menucolorPref1 = hostActivity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);

                    String menutheme1 = menucolorPref1.getString("MenuTheme", "");
                    if (menutheme1.equalsIgnoreCase("Grid") || menutheme1.equalsIgnoreCase("Lists")) {
                        intent = new Intent(hostActivity, MenuListsActivityOrder.class);
                    } else if (menutheme1.equalsIgnoreCase("GridWithoutListNames")) {
                        intent = new Intent(hostActivity, MenuGridOrderActivity.class);

                    } else {
                        intent = new Intent(hostActivity, FoodOrdering.class);

                    }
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

            } else {
                PreferenceUtils.saveStringPreference(hostActivity, "MenuOrderType", 0, "OrderType", "Pickup");

                SharedPreferences menucolorPref1 = hostActivity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);

                String menutheme1 = menucolorPref1.getString("MenuTheme", "");
                if (menutheme1.equalsIgnoreCase("Grid") || menutheme1.equalsIgnoreCase("Lists")) {
                    intent = new Intent(hostActivity, MenuListsActivityOrder.class);
                } else if (menutheme1.equalsIgnoreCase("GridWithoutListNames")) {
                    intent = new Intent(hostActivity, MenuGridOrderActivity.class);
                } else {
                    intent = new Intent(hostActivity, FoodOrdering.class);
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
            }
        } else if (PAGETYPE.equalsIgnoreCase("Loyalty")) {
            // Loyalty reads POINTS and MUNCHIES from POINTSORMUNCHIES, and both default to NO. If
            // both are NO, a non-cancelable message is shown. POINTS YES opens Points and is
            // tested before MUNCHIES, and MUNCHIES YES opens Munchies. Any other mix, such as
            // POINTS NO with MUNCHIES maybe, opens nothing.
            SharedPreferences verified = hostActivity.getSharedPreferences("POINTSORMUNCHIES", Context.MODE_PRIVATE);
            String points = verified.getString("POINTS", "NO");
            String munchies = verified.getString("MUNCHIES", "NO");
            if (points.equalsIgnoreCase("NO") && munchies.equalsIgnoreCase("NO")) {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(hostActivity);
                builder1.setMessage("Loyalty not activated for this location");
                builder1.setCancelable(false);
                builder1.setPositiveButton(
                        "OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // The OK button turns the dialog flag back on before closing,
                                // because the message cannot be dismissed any other way.
                                ThemeAdapter.dialogAvailable = true;
                                dialog.cancel();
                            }
                        });
                android.app.AlertDialog alert11 = builder1.create();
                alert11.show();
                TextView messageView = (TextView) alert11.findViewById(android.R.id.message);
                Button pbutton = alert11.getButton(AlertDialog.BUTTON_NEGATIVE);
                Button nbutton = alert11.getButton(AlertDialog.BUTTON_POSITIVE);
                // Converts the pixel dimension back to density-independent units for setTextSize,
                // which reads its argument as scaled pixels; the cast truncates. Example: 42 px on
                // a screen with density 3.0 gives 14.
                float pbuttonsizeInPixels = hostActivity.getResources().getDimension(caltaDex.BusinessApp.UI.SoulWaffle.R.dimen.alertdialog_buttons_text_size);
                int pbuttonsize = (int) (pbuttonsizeInPixels / hostActivity.getResources().getDisplayMetrics().density);
                pbutton.setTextSize(pbuttonsize);
                nbutton.setTextSize(pbuttonsize);
                float myTextsizeInPixels = hostActivity.getResources().getDimension(caltaDex.BusinessApp.UI.SoulWaffle.R.dimen.alertdialog_message_text_size);
                int myTextsize = (int) (myTextsizeInPixels / hostActivity.getResources().getDisplayMetrics().density);
                messageView.setTextSize(myTextsize);
                // Uses the same name-to-asset mapping as loadHomeList. An unknown family passes a
                // null path to FontUtil.applyTypeface, and an empty family skips the call.
                String fontStyle = null;
                if (!fontFamily.equalsIgnoreCase("")) {
                    if (fontFamily.equalsIgnoreCase("Arial")) {
                        fontStyle = "fonts/arial.ttf";
                    } else if (fontFamily.equalsIgnoreCase("Courier New")) {
                        fontStyle = "fonts/courier new.ttf";
                    } else if (fontFamily.equalsIgnoreCase("Georgia")) {
                        fontStyle = "fonts/georgia regular.ttf";
                    } else if (fontFamily.equalsIgnoreCase("Times New Roman")) {
                        fontStyle = "fonts/times new roman regular.ttf";
                    } else if (fontFamily.equalsIgnoreCase("Trebuchet MS")) {
                        fontStyle = "fonts/Trebuchet MS.ttf";
                    } else if (fontFamily.equalsIgnoreCase("Verdana")) {
                        fontStyle = "fonts/verdana regular.ttf";
                    } else if (fontFamily.equalsIgnoreCase("Cambria")) {
                        fontStyle = "fonts/cambria.ttf";
                    } else if (fontFamily.equalsIgnoreCase("Franklin Gothic Book")) {
                        fontStyle = "fonts/franklin gothic book.ttf";
                    }
                    FontUtil.applyTypeface(hostActivity, fontStyle, pbutton, nbutton, messageView);
                }
                return;
            } else if (points.equalsIgnoreCase("YES")) {
                intent = new Intent(hostActivity, CustomApp_Home.class);
                intent.putExtra("KEY_DUMMY", "Points");
            } else if (munchies.equalsIgnoreCase("YES")) {
                intent = new Intent(hostActivity, CustomApp_Home.class);
                intent.putExtra("KEY_DUMMY", "Munchies");
            } else {
                return;
            }
        } else if (RegexUtils.matches2("^http.*$", PAGECONTENT)
                || PAGETYPE.equalsIgnoreCase("Facebook")
                || PAGETYPE.equalsIgnoreCase("LinkedIn")
                || PAGETYPE.equalsIgnoreCase("Youtube")
                || PAGETYPE.equalsIgnoreCase("Twitter")
                || PAGETYPE.equalsIgnoreCase("Web")
                || PAGETYPE.equalsIgnoreCase("Instagram")) {

            if (!PAGECONTENT.equalsIgnoreCase("")) {
                intent = new Intent(hostActivity, SocialNetwork.class);
                intent.putExtra("PAGECONTENT", PAGECONTENT);
                intent.putExtra("CompanyName", (String) null);
                intent.putExtra("AppName", appName);
            } else {
                // This dialog can be cancelled with back, and unlike the Loyalty dialog its OK
                // button leaves ThemeAdapter's dialog flag alone.
                AlertDialog.Builder dialog2 = new AlertDialog.Builder(hostActivity);
                dialog2.setCancelable(true);
                dialog2.setMessage("Please Update your " + PAGETYPE + " Page URL in SampleMenus website.");
                dialog2.setPositiveButton(
                        "Ok",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                android.app.AlertDialog alert11 = dialog2.create();
                alert11.show();
                TextView messageView1 = (TextView) alert11.findViewById(android.R.id.message);
                Button pbutton = alert11.getButton(AlertDialog.BUTTON_NEGATIVE);
                Button nbutton = alert11.getButton(AlertDialog.BUTTON_POSITIVE);
                float pbuttonsizeInPixels = hostActivity.getResources().getDimension(caltaDex.BusinessApp.UI.SoulWaffle.R.dimen.alertdialog_buttons_text_size);
                int pbuttonsize = (int) (pbuttonsizeInPixels / hostActivity.getResources().getDisplayMetrics().density);
                pbutton.setTextSize(pbuttonsize);
                nbutton.setTextSize(pbuttonsize);
                float myTextsizeInPixels1 = hostActivity.getResources().getDimension(caltaDex.BusinessApp.UI.SoulWaffle.R.dimen.alertdialog_message_text_size);
                int myTextsize1 = (int) (myTextsizeInPixels1 / hostActivity.getResources().getDisplayMetrics().density);
                messageView1.setTextSize(myTextsize1);
                String fontStyle = null;
                if (!fontFamily.equalsIgnoreCase("")) {
                    if (fontFamily.equalsIgnoreCase("Arial")) {
                        fontStyle = "fonts/arial.ttf";
                    } else if (fontFamily.equalsIgnoreCase("Courier New")) {
                        fontStyle = "fonts/courier new.ttf";
                    } else if (fontFamily.equalsIgnoreCase("Georgia")) {
                        fontStyle = "fonts/georgia regular.ttf";
                    } else if (fontFamily.equalsIgnoreCase("Times New Roman")) {
                        fontStyle = "fonts/times new roman regular.ttf";
                    } else if (fontFamily.equalsIgnoreCase("Trebuchet MS")) {
                        fontStyle = "fonts/Trebuchet MS.ttf";
                    } else if (fontFamily.equalsIgnoreCase("Verdana")) {
                        fontStyle = "fonts/verdana regular.ttf";
                    } else if (fontFamily.equalsIgnoreCase("Cambria")) {
                        fontStyle = "fonts/cambria.ttf";
                    } else if (fontFamily.equalsIgnoreCase("Franklin Gothic Book")) {
                        fontStyle = "fonts/franklin gothic book.ttf";
                    }
                    FontUtil.applyTypeface(hostActivity, fontStyle, pbutton, nbutton, messageView1);
                }
                return;
            }
        } else if (PatternMatcher.matchesPattern(PAGECONTENT, Pattern.compile("^<.>\\[.*]</.>$"))
                || PatternMatcher.matchesPattern(PAGECONTENT, Pattern.compile("^\\[.*]$"))) {
            return;
        } else {
            // Any page that reaches this point opens DefualtClass with its raw content and the
            // home bgColor.
            intent = new Intent(hostActivity, DefualtClass.class);

            intent.putExtra("PAGECONTENT", PAGECONTENT);
            intent.putExtra("PageName", pageName);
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
            intent.putExtra("AppName", appName);
            intent.putExtra("AppId", appId);
            intent.putExtra("bgColor", bgColor);
            intent.putExtra("LocationId", restaurantLocationId);
            intent.putExtra("UserEmail", userEmail);
        }
        hostActivity.startActivity(intent);
    }


    /**
     * Receives the device address for the Directions route and opens the maps app. The constructor
     * argument is ignored. The implicit no-argument Handler constructor ties the handler to the
     * looper of the thread that creates it, so it must be created on a thread that has a looper.
     */
    public static class AddressHandler extends Handler {
        public AddressHandler(Object slideShow) {
        }

        @Override
        public void handleMessage(Message message) {
            String locationAddress;
            // Only what 1 carries an address. Its bundle's localaddress, city, state and zipcode
            // are joined with a comma and a space into addressText, for example L, C, S, Z. Any
            // other what leaves locationAddress null, and nothing more happens.
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    locationAddress = bundle.getString("address");
                    String citylocation = bundle.getString("city");
                    String statelocation = bundle.getString("state");
                    String localocation = bundle.getString("localaddress");
                    String ziplocation = bundle.getString("zipcode");
                    String countrylocation = bundle.getString("country");
                    addressText = localocation + ", " + citylocation + ", " + statelocation + ", " + ziplocation;
                    break;
                default:
                    locationAddress = null;
            }

            if (!TextUtils.isEmpty(locationAddress)) {
                // This exact text in the address key, in any case, marks a failed lookup and only
                // shows a toast; addressText has still been rebuilt above.
                if (locationAddress.equalsIgnoreCase("Unable to get address for this lat-long.")) {
                    ToastHelper.show(hostActivity, "Unable to get address, Please try again.", fontFamily);
                } else {

                    // The origin and destination addresses are URL-encoded into the query.
                    // The intent is pinned to the maps app's activity, which openPageActivity
                    // checked for earlier.
                    String url = "http://maps.google.com/maps?saddr=" + Uri.encode(addressText) + "&daddr=" + Uri.encode(restaurantAddress) + "";
                    Intent goo_map = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    goo_map.setClassName("com.google.android.apps.maps",
                            "com.google.android.maps.MapsActivity");

                    hostActivity.startActivity(goo_map);
                    // Location updates stop after the maps app opens, and resuming no longer
                    // restarts them (each fix would open it again).
                    if (locationEnabled) {
                        locationClient.removeLocationUpdates(locationCallback);
                        locationEnabled = false;
                    }
                }
            }


        }
    }

    /**
     * Asks for fine location through Dexter. On a grant it turns the dialog flag back on, marks
     * location as enabled and checks the device settings against settingsRequest. The success and
     * failure listeners are tied to hostActivity, so the Tasks API drops them when that activity
     * stops. locationEnabled is set before the settings check finishes, so onPause and onResume
     * act on it even if the check fails.
     */
    public static void requestLocationPermission() {

        Dexter.withActivity(hostActivity)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {

                        ThemeAdapter.dialogAvailable = true;
                        locationEnabled = true;
                        Task<LocationSettingsResponse> locationSettingsResponseTask = settingsClient.checkLocationSettings(settingsRequest);
                        locationSettingsResponseTask.addOnSuccessListener(hostActivity, new StaticLocationUpdatesStarter());
                        locationSettingsResponseTask.addOnFailureListener(hostActivity, new StaticSettingsFailureListener());

                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {

                        ThemeAdapter.dialogAvailable = true;
                        // A plain denial only turns the dialog flag back on; a permanent denial
                        // also starts the app details screen.
                        if (permissionDeniedResponse.isPermanentlyDenied()) {
                            String mStatusTag = HomeFragment10.evenRowColor;
                            // open device settings when the permission is
                            // denied permanently
                            Intent intent = IntentFactory.newActionIntent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // IntentUtils.setUriAndFlags is given the package scheme, the fixed
                            // application package name and FLAG_ACTIVITY_NEW_TASK for the settings
                            // intent.
                            IntentUtils.setUriAndFlags("package", "caltaDex.BusinessApp.UI.SoulWaffle", null, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
                            hostActivity.startActivity(intent);
                        }

                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                        // Continuing the token shows the system permission request again without
                        // first showing an explanation.
                        permissionToken.continuePermissionRequest();
                    }
                }).check();

    }

    /**
     * Starts updates on the current thread's looper, so locationCallback runs on that thread; when
     * called from onResume, this is the main thread. The completion listener does nothing.
     */
    public static void startLocationUpdates() {
        locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper()).addOnCompleteListener(hostActivity, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {

            }
        });


    }

    /**
     * A cancelled result for request code 100 turns locationEnabled off, so onResume no longer
     * restarts updates; any other result changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == Activity.RESULT_CANCELED) {
            locationEnabled = false;
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

}
