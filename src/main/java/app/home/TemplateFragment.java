/*
 * Shows a home screen with a list of menu categories and About and Sign-in buttons, and turns a
 * chosen page entry into the activity that shows it. Categories come from a local SQLite table
 * that is filled from the GetNewMenuCategories service the first time it is empty. Opening a page
 * runs as a chain. A lookup in a Gson-encoded preference list fills the static page fields. Then
 * one or two service requests go out, each reply comes back through responseListener, and the last
 * handler calls navigateToPage, which reads those static fields and the preferences the handlers
 * have just written. Directions pages add a fine-location permission step through Dexter and end
 * in an AddressHandler message that launches Google Maps; many fields are public static, so their
 * values persist across fragment instances.
 */
package app.home;

import app.menu.AppSettings;
import app.menu.LatitudeChecker;
import app.menu.LocationRequestUtils;
import app.menu.LongitudeChecker;
import app.menu.PatternMatcher;
import app.menu.RegexUtils;
import app.menu2.MenuCategoryAdapter;
import app.alerts.ToastHelper;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.database.LocationDbHelper;
import app.database.Template13Category;
import com.google.gson.Gson;
import model.CategoryData;
import app.mapui.LoadingDialog;
import network.GeneralSettingsRequest;
import network.ResponseListener;
import network.ServiceRequest;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.gson.reflect.TypeToken;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Holds the category list shown in its RecyclerView and drives page navigation. onCreate expects
 * an argument bundle carrying CURRENT and CURRENT_ID. onCreateView uses CURRENT either to show
 * only the home list or to open one page straight away.
 */
public class TemplateFragment extends Fragment {
    /**
     * Backing list for MenuCategoryAdapter. It is filled either from the cached table in
     * onCreateView or after the server reply in handleMenuCategories. Table row i is inserted at
     * index i, so the rows keep the table's order at the front of the list.
     */
    public List<CategoryData> Menuitems = new ArrayList<>();

    /**
     * Page and user state shared along the navigation chain. openPageByType, or the lookup in
     * onCreateView, writes pageId, pageName, pageType, pageContent and pageTypeKind. The fetch
     * methods and navigateToPage read them later, so a second lookup that runs before a reply
     * arrives overwrites the values the earlier chain will use.
     */
    public static String appId, userId, locationId, firstName, lastName, userEmail, appName, pageContent, pageId, pageType,
            pageName, selectedLocationId, pageTypeKind;
    /**
     * Styling values. The home group is loaded from Homesettings in onCreate. The menu branding
     * group (row, section bar, option, price and divider colours, plus menuTheme) is overwritten
     * by handleBrandingColors. Both paths hold an absent value as an empty string, which the
     * styling code treats as "not set".
     */
    public static String bgColor, buttonBgColor, buttonTextColor, fontStyle, buttonFontStyle, buttonShadowColor,
            buttonOpacity, buttonTextColorSetting, buttonHighlightColor, evenRowColor,
            evenRowTextColor, oddRowColor, oddRowTextColor, sectionBarColor, sectionBarTextColor, menuTheme = "", optionBgColor, optionTextColor,
            itemPriceColor, itemPriceFont, itemDivideColor, tabColor, foreColor, currentPageType, currentPageId;
    /**
     * Set in onCreateView from fontStyle. fontAssetPath is static and never reset, so when
     * fontStyle names no known font it keeps whatever an earlier view stored, and stays null only
     * if no earlier view stored one.
     */
    public static Typeface fontTypeface;
    public static String fontAssetPath;
    /**
     * Start point for directions, written by AddressHandler from the bundle it receives and
     * URL-encoded into the saddr parameter of the Maps link.
     */
    public static String geocodedAddress;
    public TextView signin, about;
    public LinearLayout about_layout, signin_layout;
    public RecyclerView recyclerView;
    /**
     * Fused location objects built in onCreateView. The request is set to a 10000 ms interval and
     * a 5000 ms fastest interval. mLocationSettingsRequest wraps it for the settings check that
     * openGoogleMapsDirections starts after permission is granted.
     */
    public LocationRequest mLocationRequest;
    /**
     * Last known fix, read by refreshLocation. Nothing in this class assigns it, and
     * refreshLocation does nothing while it is null.
     */
    public Location mLastLocation;
    public FusedLocationProviderClient mFusedLocationClient;
    public SettingsClient mSettingsClient;
    public LocationSettingsRequest mLocationSettingsRequest;
    public LocationCallback mLocationCallback;
    /**
     * Destination for directions. handleLocationAddress writes it and AddressHandler reads it. It
     * stays null until a location reply with at least one entry has arrived.
     */
    public String restaurantAddress;
    /**
     * Set true when Dexter reports the fine-location permission as granted, and set false again by
     * a cancelled result for request code 100. While it is true, onPause, onResume and
     * AddressHandler remove location updates through checkLocationSettings.
     */
    public Boolean permissionGranted;

    /**
     * One listener serves every request made here. The Action string given to each execute call is
     * the tag matched below, so a new request needs both its own tag and a branch here to reach
     * its handler.
     */
    public ResponseListener responseListener = new ResponseListener() {

        @Override
        public void onResponse(JSONObject response, String Action) {
            // Exceptions thrown by a handler are printed and go no further. This path does not
            // dismiss the HUD or re-enable About; only onError does that.
            try {
                // Tags are compared case-insensitively, and an Action with no branch is ignored.
                if (Action.equalsIgnoreCase("GetMenuColorsByAppId")) {
                    // Branding reply: stores the menu colours and theme, then requests page
                    // settings so the chain continues.
                    handleBrandingColors(response);
                } else if (Action.equalsIgnoreCase("GetPageSettingsByPageType")) {
                    // Page-settings reply: stores the page styles and opens the page. This is the
                    // last step of every chain.
                    handlePageSettings(response);
                } else if (Action.equalsIgnoreCase("RestaurantLocationAddressByLocationId")) {
                    // Address reply for Directions: builds restaurantAddress, then requests page
                    // settings.
                    handleLocationAddress(response);
                } else if (Action.equalsIgnoreCase("GetNewMenuCategories")) {
                    // Category list for the home screen, requested only while the local table has
                    // no rows.
                    handleMenuCategories(response);
                } else if (Action.equalsIgnoreCase("GetAdvancedPickupSettingsByLocationId")) {
                    // Order-type reply, requested alongside branding for menu and order pages. Its
                    // handler records the order type but does not continue the chain.
                    handlePickUpSettings(response);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Errors dismiss any progress HUD shown before the request and enable About again.
        @Override
        public void onError() {
            AppController.dismissProgressHud();
            about_layout.setEnabled(true);
        }

    };


    /**
     * Picks the order type that fits the page being opened and records it in the ORDERTYPE
     * preference and in AppSettings.orderTypeName and orderTypeId. Entries are tried in reply
     * order, and the first accepted entry ends the method. Example: on page "Order PickUp" with
     * entries "Delivery" and then "Takeout", both carrying the fixed Id compared below, "Delivery"
     * is skipped and PickUp is stored with name "Takeout".
     */
    public void handlePickUpSettings(JSONObject jobj) {
        // Read from the static field written by the page lookup, so it reflects whichever page was
        // chosen most recently.
        String selectedOrderTypePage = TemplateFragment.pageType;
        AppSettings.instance();
        try {
            // getJSONArray throws when the key is missing. The catch then ends the method with
            // nothing stored.
            JSONArray jsonArray = jobj.getJSONArray("PickUpAdvancedSettingsByLocationId");
            // An empty list leaves ORDERTYPE and AppSettings exactly as an earlier page left them.
            if (jsonArray.length() != 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    // An absent or empty name stays empty, and the test further down then passes
                    // over the entry.
                    String OrderType_Name = "";
                    if (jsonObject.has("CustomOrderTypeName")) {
                        if (!TextUtils.isEmpty(jsonObject.getString("CustomOrderTypeName"))) {
                            OrderType_Name = jsonObject.getString("CustomOrderTypeName");
                        }
                    }
                    // OrderType_Name1 holds the entry's Id, not a name; that Id is what ends up in
                    // AppSettings.orderTypeId.
                    String OrderType_Name1 = "";
                    if (jsonObject.has("Id")) {
                        if (!TextUtils.isEmpty(jsonObject.getString("Id"))) {
                            OrderType_Name1 = jsonObject.getString("Id");
                        }
                    }

                    if (!TextUtils.isEmpty(OrderType_Name)) {
                        // Direct hit: a custom order type whose name equals the page type,
                        // ignoring case, is accepted and always recorded as PickUp. For example,
                        // type "Drive Thru" matches a "drive thru" page.
                        if (OrderType_Name.equalsIgnoreCase(selectedOrderTypePage)) {
                            AppSettings.instance();
                            SharedPreferences sharedp = getActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = sharedp.edit();
                            edit.putString("ORDERTYPE", "PickUp");
                            edit.apply();

                            // ORDERTYPE holds "PickUp" with a capital U, while navigateToPage
                            // writes "Pickup" into the separate MenuOrderType file. Readers of
                            // each file must use that file's spelling.
                            AppSettings.orderTypeName = OrderType_Name;
                            AppSettings.orderTypeId = OrderType_Name1;

                            return;
                        } else if (OrderType_Name1.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                            // A Delivery page accepts only the entry named Delivery; every other
                            // name continues the loop.
                            if (selectedOrderTypePage.equalsIgnoreCase("Order Delivery")) {
                                if (OrderType_Name.equalsIgnoreCase("Delivery")) {
                                    AppSettings.instance();
                                    // Delivery is recorded only when AppSettings.deliveryAddress
                                    // is set; otherwise both the stored type and the AppSettings
                                    // values are cleared.
                                    if (AppSettings.deliveryAddress != null) {
                                        SharedPreferences sharedp = getActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor edit = sharedp.edit();
                                        edit.putString("ORDERTYPE", "Delivery");
                                        edit.apply();

                                        AppSettings.orderTypeName = OrderType_Name;
                                        AppSettings.orderTypeId = OrderType_Name1;
                                    } else {
                                        SharedPreferences sharedp = getActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor edit = sharedp.edit();
                                        edit.putString("ORDERTYPE", "");
                                        edit.apply();

                                        AppSettings.orderTypeName = null;
                                        AppSettings.orderTypeId = null;
                                    }
                                    // MenuOrderType is cleared and committed, then rewritten with
                                    // OrderType Delivery, whether or not an address was found
                                    // above. commit writes synchronously, unlike the apply used
                                    // for ORDERTYPE.
                                    SharedPreferences typepref1 = getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editorName1 = typepref1.edit();
                                    editorName1.clear();
                                    editorName1.commit();
                                    editorName1.putString("OrderType", "Delivery");
                                    editorName1.commit();
                                    return;
                                } else {
                                    continue;
                                }
                            } else if (selectedOrderTypePage.equalsIgnoreCase("Order PickUp")) {
                                // For a pickup page, the first named type other than Delivery or
                                // Shipping wins, and its name and Id are recorded.
                                if (OrderType_Name.equalsIgnoreCase("Delivery") || OrderType_Name.equalsIgnoreCase("Shipping")) {
                                    continue;
                                } else {
                                    SharedPreferences sharedp = getActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor edit = sharedp.edit();
                                    edit.putString("ORDERTYPE", "PickUp");
                                    edit.apply();

                                    AppSettings.instance();
                                    AppSettings.orderTypeName = OrderType_Name;
                                    AppSettings.orderTypeId = OrderType_Name1;

                                    return;
                                }
                            }
                        } else {
                            continue;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies every entry of MenuList into the Template13CategoriesDB table. It then reloads the
     * whole table through getTemplate13Categories and shows it in the RecyclerView. A key that is
     * absent, JSON null or empty is stored as an empty string, so every inserted row gets all
     * fourteen columns. SQLiteDatabase.insert returns -1 rather than throwing when a row is
     * rejected, so the display step still runs.
     */
    public void handleMenuCategories(JSONObject jsonobj) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            // A missing MenuList key jumps to the catch before anything is written or shown.
            JSONArray jsonArray = jsonobj.getJSONArray("MenuList");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Each field below follows one pattern: an empty default, replaced only when the
                // key is present, not null and not empty text. The key read, not the local
                // variable's name, decides which column the value goes to.
                String active = "";
                String active_value = "";
                if (jsonObject.has("Active")) {
                    if (!jsonObject.isNull("Active")) {
                        if (!TextUtils.isEmpty(jsonObject.getString("Active"))) {
                            active_value = jsonObject.getString("Active");
                        }
                    }
                    active = active_value;
                }

                String allLocations = "";
                String allLocations_value = "";
                if (jsonObject.has("AllLocations")) {
                    if (!jsonObject.isNull("AllLocations")) {
                        if (!TextUtils.isEmpty(jsonObject.getString("AllLocations"))) {
                            allLocations_value = jsonObject.getString("AllLocations");
                        }
                    }
                    allLocations = allLocations_value;
                }
                String category_background_color = "";
                String category_background_color_value = "";
                if (jsonObject.has("AppId")) {
                    if (!jsonObject.isNull("AppId")) {
                        if (!TextUtils.isEmpty(jsonObject.getString("AppId"))) {
                            category_background_color_value = jsonObject.getString("AppId");
                        }
                    }
                    category_background_color = category_background_color_value;
                }
                String CatTimings = "";
                String CatTimings_value = "";
                if (jsonObject.has("CatTimings")) {
                    if (!jsonObject.isNull("CatTimings")) {
                        if (!TextUtils.isEmpty(jsonObject.getString("CatTimings"))) {
                            CatTimings_value = jsonObject.getString("CatTimings");
                        }
                    }
                    CatTimings = CatTimings_value;
                }
                String Category_name = "";
                String Category_name_value = "";
                // The CategoryId value becomes the Id column and, after reloading,
                // CategoryData.categoryId.
                if (jsonObject.has("CategoryId")) {
                    if (!jsonObject.isNull("CategoryId")) {
                        if (!TextUtils.isEmpty(jsonObject.getString("CategoryId"))) {
                            Category_name_value = jsonObject.getString("CategoryId");
                        }
                    }
                    Category_name = Category_name_value;
                }
                String Category_url = "";
                String Category_url_value = "";
                if (jsonObject.has("Description")) {
                    if (!jsonObject.isNull("Description")) {
                        if (!TextUtils.isEmpty(jsonObject.getString("Description"))) {
                            Category_url_value = jsonObject.getString("Description");
                        }
                    }
                    Category_url = Category_url_value;
                }
                String Base_Path = "";
                String Base_Path_value = "";
                if (jsonObject.has("EntityType")) {
                    if (!jsonObject.isNull("EntityType")) {
                        if (!TextUtils.isEmpty(jsonObject.getString("EntityType"))) {
                            Base_Path_value = jsonObject.getString("EntityType");
                        }
                    }
                    Base_Path = Base_Path_value;
                }
                String PageName = "";
                String PageName_value = "";
                if (jsonObject.has("ThumbnailURL")) {
                    if (!jsonObject.isNull("ThumbnailURL")) {
                        if (!TextUtils.isEmpty(jsonObject.getString("ThumbnailURL"))) {
                            PageName_value = jsonObject.getString("ThumbnailURL");
                        }
                    }
                    PageName = PageName_value;
                }
                String PageType = "";
                String PageType_value = "";
                if (jsonObject.has("TimePeriodId")) {
                    if (!jsonObject.isNull("TimePeriodId")) {
                        if (!TextUtils.isEmpty(jsonObject.getString("TimePeriodId"))) {
                            PageType_value = jsonObject.getString("TimePeriodId");
                        }
                    }
                    PageType = PageType_value;
                }
                String location_id = "";
                String location_id_value = "";
                if (jsonObject.has("TimePeriodName")) {
                    if (!jsonObject.isNull("TimePeriodName")) {
                        if (!TextUtils.isEmpty(jsonObject.getString("TimePeriodName"))) {
                            location_id_value = jsonObject.getString("TimePeriodName");
                        }
                    }
                    location_id = location_id_value;
                }
                String ParentCategoryId = "";
                String ParentCategoryId_value = "";
                if (jsonObject.has("TimeStatus")) {
                    if (!jsonObject.isNull("TimeStatus")) {
                        if (!TextUtils.isEmpty(jsonObject.getString("TimeStatus"))) {
                            ParentCategoryId_value = jsonObject.getString("TimeStatus");
                        }
                    }
                    ParentCategoryId = ParentCategoryId_value;
                }
                String ViewOnly = "";
                String ViewOnly_value = "";
                if (jsonObject.has("ViewOnly")) {
                    if (!jsonObject.isNull("ViewOnly")) {
                        if (!TextUtils.isEmpty(jsonObject.getString("ViewOnly"))) {
                            ViewOnly_value = jsonObject.getString("ViewOnly");
                        }
                    }
                    ViewOnly = ViewOnly_value;
                }
                String CategoryName_value = "";
                String Category_list_name = "";
                if (jsonObject.has("Name")) {
                    if (!jsonObject.isNull("Name")) {
                        if (!TextUtils.isEmpty(jsonObject.getString("Name"))) {
                            CategoryName_value = jsonObject.getString("Name");
                        }
                    }
                    Category_list_name = CategoryName_value;
                }
                String Image_Path_value = "";
                String Image_Path = "";
                if (jsonObject.has("Image")) {
                    if (!jsonObject.isNull("Image")) {
                        if (!TextUtils.isEmpty(jsonObject.getString("Image"))) {
                            Image_Path_value = jsonObject.getString("Image");
                        }
                    }
                    Image_Path = Image_Path_value;
                }
                // A helper and a writable database are opened and closed for every entry, so each
                // row is written by its own insert call.
                LocationDbHelper db1 = new LocationDbHelper(getActivity());
                SQLiteDatabase sndb = db1.getWritableDatabase();
                ContentValues values = new ContentValues();

                // Column names follow the JSON keys, except CategoryId, which is stored under Id.
                values.put("Id", Category_name);
                values.put("ThumbnailURL", PageName);
                values.put("Name", Category_list_name);
                values.put("TimePeriodId", PageType);
                values.put("TimeStatus", ParentCategoryId);
                values.put("ViewOnly", ViewOnly);
                values.put("Description", Category_url);
                values.put("CatTimings", CatTimings);
                values.put("AppId", category_background_color);
                values.put("Active", active);
                values.put("AllLocations", allLocations);
                values.put("EntityType", Base_Path);
                values.put("TimePeriodName", location_id);
                values.put("Image", Image_Path);
                sndb.insert("Template13CategoriesDB", null, values);
                sndb.close();
            }
            // Reading back from the table rather than from the reply means rows stored before this
            // reply are shown as well.
            LocationDbHelper db = new LocationDbHelper(getActivity());
            List<Template13Category> categories = db.getTemplate13Categories();
            // Only id, name, thumbnail URL and image reach CategoryData; the other columns stay in
            // the table.
            for (int i = 0; i < categories.size(); i++) {
                CategoryData feedItem = new CategoryData();
                feedItem.categoryId = categories.get(i).id;
                feedItem.name = categories.get(i).name;
                feedItem.thumbnailUrl = categories.get(i).thumbnailUrl;
                feedItem.s3Url = categories.get(i).image;
                // Add
                // data
                // into
                // Array
                // List
                Menuitems.add(i, feedItem);
            }
            // The adapter is built over Menuitems itself. The HUD shown in onCreateView is
            // dismissed only once the list is on screen.
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager llm = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(llm);
            MenuCategoryAdapter mAdapter = new MenuCategoryAdapter(Menuitems, getActivity());
            recyclerView.setAdapter(mAdapter);
            AppController.dismissProgressHud();
        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    /**
     * Finds the entry whose PageType equals Key in the LISTICONS preference, a Gson-encoded list
     * of string maps. It copies that entry into the static page fields and starts the request
     * chain for its type. Menu and order pages request both order-type settings and branding.
     * Directions requests the restaurant address. Every other type goes straight to page settings.
     * Each route ends in handlePageSettings, which calls navigateToPage.
     */
    public void openPageByType(String Key) {

        // The HUD is shown before the lookup; when no entry matches it is dismissed below.
        AppController.showProgressHud(getActivity());
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // The TypeToken keeps the generic element type, so Gson builds HashMap<String, String>
        // entries instead of its default map type.
        Gson parser = new Gson();
        ArrayList<HashMap<String, String>> ListIconsTextData = parser.fromJson(preferences.getString("LISTICONS", null), new TypeToken<ArrayList<HashMap<String, String>>>() {
        }.getType());
        boolean matchFound = false;
        // The static fields are overwritten on every pass, so when no entry matches they are left
        // holding the last entry's values.
        for (int i = 0; i < ListIconsTextData.size(); i++) {
            pageId = ListIconsTextData.get(i).get("PageId");
            pageName = ListIconsTextData.get(i).get("PageName");
            pageType = ListIconsTextData.get(i).get("PageType");
            // Matching here is exact and case-sensitive, while the routing below ignores case. Key
            // "About" does not match a stored "about".
            if (!pageType.equals(Key)) continue;
            pageContent = ListIconsTextData.get(i).get("PageContent");
            pageId = ListIconsTextData.get(i).get("PageId");
            pageName = ListIconsTextData.get(i).get("PageName");
            pageType = ListIconsTextData.get(i).get("PageType");
            matchFound = true;
            break;
        }
        // Only a match starts a request. Without one, the HUD is dismissed and About is enabled
        // again, because no reply will come to do it.
        if (matchFound == true) {
            // For these four types, both the order-type and the branding requests start. Only the
            // branding reply leads on to page settings and navigation, so navigateToPage reads the
            // MenuTheme that reply has just stored.
            if (pageType.equalsIgnoreCase("Menu") || pageType.equalsIgnoreCase("Order") || pageType.equalsIgnoreCase("Order Pickup") || pageType.equalsIgnoreCase("Order Delivery")) {
                fetchAdvancedPickupSettings();
                fetchBrandingFeatures();
            } else if (pageType.equalsIgnoreCase("Directions")) {
                fetchLocationAddress();
            } else {
                fetchPageSettings();
            }
        } else {
            AppController.dismissProgressHud();
            about_layout.setEnabled(true);
        }
    }

    /**
     * Loads the arguments and the preference-backed settings into static fields before any view
     * exists. onCreateView and every later handler rely on these values.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
        // CURRENT holds either a page type or the literal "CURRENT". onCreateView compares it with
        // that literal to decide whether to open a page at once.
        currentPageType = getArguments().getString("CURRENT");
        currentPageId = getArguments().getString("CURRENT_ID");
        // The shared background image in CustomApp_Home is set to full width and to
        // CustomApp_Home.columnCountB pixels tall. requestLayout makes the new size take effect.
        CustomApp_Home.backgroundImage.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        CustomApp_Home.backgroundImage.getLayoutParams().height = CustomApp_Home.columnCountB;
        CustomApp_Home.backgroundImage.requestLayout();

        // Homesettings supplies the look. Every read defaults to an empty string, which the
        // styling code in onCreateView treats as "not set".
        SharedPreferences sharedpreferencessettings = getActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        String headerfontstyle = sharedpreferencessettings.getString("HeaderFontStyle", "");
        buttonFontStyle = sharedpreferencessettings.getString("ButtonFontStyle", "");
        fontStyle = sharedpreferencessettings.getString("FontStyle", "");
        tabColor = sharedpreferencessettings.getString("TabColor", "");
        buttonTextColorSetting = sharedpreferencessettings.getString("ButtonTextColor", "");
        String url = sharedpreferencessettings.getString("BgImage", "");
        String headertextcolor = sharedpreferencessettings.getString("HeaderTextColor", "");
        foreColor = sharedpreferencessettings.getString("ForeColor", "");
        bgColor = sharedpreferencessettings.getString("bgColor", "");
        String savedtables = sharedpreferencessettings.getString("CheckTables", "");
        String iconsenable = sharedpreferencessettings.getString("IconsEnable", "");
        appId = sharedpreferencessettings.getString("AppId", "");
        String companyId = sharedpreferencessettings.getString("CompanyId", "");
        buttonShadowColor = sharedpreferencessettings.getString("ButtonShadowColor", "");
        buttonOpacity = sharedpreferencessettings.getString("ButtonOpacity", "");
        buttonHighlightColor = sharedpreferencessettings.getString("ButtonHighlightColor", "");

        appName = sharedpreferencessettings.getString("AppName", "");
        String template_id = sharedpreferencessettings.getString("ThemeStyle", "");
        String Title_Name = sharedpreferencessettings.getString("Title", "");
        String bgimageopacity = sharedpreferencessettings.getString("BGImageOpacity", "");
        SharedPreferences signshared = getActivity().getSharedPreferences("Signindetails", Context.MODE_PRIVATE);
        String signindetails = signshared.getString("signinval", "");
        // signinval chooses the identity. "Usertrue" loads the stored user; "Emptrue" or any other
        // value clears all four fields to null. A null userId makes the button read "Sign in".
        if (signindetails.equalsIgnoreCase("Emptrue")) {
            userId = null;
            firstName = null;
            lastName = null;
            userEmail = null;
        } else if (signindetails.equalsIgnoreCase("Usertrue")) {
            SharedPreferences sharedpreferencessettings1 = getActivity().getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE);
            userId = sharedpreferencessettings1.getString("UserId", "");
            firstName = sharedpreferencessettings1.getString("FirstName", "");
            lastName = sharedpreferencessettings1.getString("LastName", "");
            userEmail = sharedpreferencessettings1.getString("UserEmail", "");
        } else {
            userId = null;
            firstName = null;
            lastName = null;
            userEmail = null;
        }

        SharedPreferences settings1 = getActivity().getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
        // Both fields read the same locationid key. locationId goes into the navigation extras and
        // the category request. selectedLocationId goes into the branding, address and order-type
        // requests.
        locationId = settings1.getString("locationid", "");
        selectedLocationId = settings1.getString("locationid", "");
    }

    /**
     * Divider views and icons that take tabColor in onCreateView when a tab colour is stored.
     */
    public View backgroundview, backgroundview1;
    public ImageView signin_image, about_image;

    /**
     * Builds the view and sets up the location objects. It shows the categories from the table or
     * requests them, wires the About and Sign-in buttons, and applies the stored fonts and
     * colours. When the fragment was opened for a specific page, it starts that page's chain at
     * once.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = ViewInflater.inflate(inflater, R.layout.fragment_template13, container, false);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String streetName = prefs.getString("LOCATIONNAME", "");
        // The toolbar belongs to the hosting activity. Its Title shows HeaderTitle, or
        // LOCATIONNAME from the default preferences when no title is stored.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);

        TextView Title_name = (TextView) toolbar.findViewById(R.id.Title);
        SharedPreferences sharedpreferencessettings = getActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        String Title_Name = sharedpreferencessettings.getString("HeaderTitle", "");
        if (!TextUtils.isEmpty(Title_Name)) {
            Title_name.setText(Title_Name);
        } else {
            Title_name.setText(streetName);
        }
        backgroundview = v.findViewById(R.id.view);
        backgroundview1 = v.findViewById(R.id.view1);

        ImageView AppImage = (ImageView) v.findViewById(R.id.AppImage);
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        signin = (TextView) v.findViewById(R.id.Signin);
        signin_image = (ImageView) v.findViewById(R.id.signinImage);
        about_image = (ImageView) v.findViewById(R.id.aboutImage);
        about = (TextView) v.findViewById(R.id.About);
        about_layout = (LinearLayout) v.findViewById(R.id.AboutLayout);
        signin_layout = (LinearLayout) v.findViewById(R.id.SigninLayout);

        mFusedLocationClient = new FusedLocationProviderClient(getActivity());
        mSettingsClient = new SettingsClient(getActivity());
        mLocationCallback = new LocationUpdateCallback4(this);
        // Starts false for each new view, so onPause and onResume skip the location work until
        // permission is granted again.
        permissionGranted = false;
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        // The settings request is built from the list LocationRequestUtils.setPriority returns,
        // with this request appended to it.
        ArrayList<LocationRequest> list = LocationRequestUtils.setPriority(mLocationRequest, LocationRequest.PRIORITY_HIGH_ACCURACY);
        if (mLocationRequest != null) {
            list.add(mLocationRequest);
        }
        mLocationSettingsRequest = new LocationSettingsRequest(list, false, false, null);

        // The HUD is dismissed by the cached path below, by handleMenuCategories once the reply is
        // shown, or by onError.
        AppController.showProgressHud(getActivity());
        LocationDbHelper db = new LocationDbHelper(getActivity());
        List<Template13Category> categories1 = db.getTemplate13Categories();
        // An empty table means nothing is cached yet, so the categories come from the service and
        // land in handleMenuCategories. Once rows exist, this screen does not ask the service
        // again.
        if (categories1.size() == 0) {

            try {
                JSONObject actionAddparam = new JSONObject();
                actionAddparam.put("AppId", appId);
                actionAddparam.put("GetAction", "GetNewMenuCategories");
                actionAddparam.put("LocationId", locationId);
                actionAddparam.put("OrderType", "");
                ServiceRequest request = new ServiceRequest();
                getActivity();
                // The last argument is the Action tag that responseListener matches to reach
                // handleMenuCategories.
                request.execute(responseListener, actionAddparam, "MobileAppservice.svc/json/GetNewMenuCategories?APIKEY=YOUR_API_KEY", "GetNewMenuCategories");
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Same mapping as in handleMenuCategories, built from the table with no network call.
            for (int i = 0; i < categories1.size(); i++) {
                CategoryData feedItem = new CategoryData();
                feedItem.categoryId = categories1.get(i).id;
                feedItem.name = categories1.get(i).name;
                feedItem.thumbnailUrl = categories1.get(i).thumbnailUrl;
                feedItem.s3Url = categories1.get(i).image;
                // Add
                // data
                // into
                // Array
                // List
                Menuitems.add(i, feedItem);
            }
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager llm = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(llm);
            MenuCategoryAdapter mAdapter = new MenuCategoryAdapter(Menuitems, getActivity());
            recyclerView.setAdapter(mAdapter);
            AppController.dismissProgressHud();
        }

        // userId was set in onCreate from the sign-in preferences: null means nobody is signed in.
        if (userId != null) {
            signin.setText("My Account");
            signin_image.setImageResource(R.drawable.myaccount);
        } else {
            signin.setText("Sign in");
            signin_image.setImageResource(R.drawable.signin);
        }

        about_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Disabled until the page opens, no page matches, a request fails, the offline
                // dialog is closed with back, or the fragment is paused or the permission callback
                // runs, so repeated taps do not start several request chains.
                about_layout.setEnabled(false);
                // Internet_Service.isConnected is read as a flag at click time. When offline,
                // LoadingDialog is shown with the home styling, and its button retries only once
                // the flag has turned true.
                if (Internet_Service.isConnected) {
                    openPageByType("About");
                } else {
                    LoadingDialog.show(getActivity(), fontStyle, buttonFontStyle, tabColor, buttonTextColorSetting, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    // dialog and dialogButton are reached as static members of LoadingDialog, so
                    // these listeners are attached after show() to whatever show() left there.
                    LoadingDialog.dialogButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Internet_Service.isConnected) {
                                LoadingDialog.dialog.cancel();
                                openPageByType("About");
                            }
                        }
                    });
                    // Back closes the dialog and re-enables About. Returning true consumes every
                    // key, so the dialog's own key handling never runs.
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dlg, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                about_layout.setEnabled(true);
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });

                }
            }
        });

        // Sign-in always opens CustomApp_Home with KEY_DUMMY "My Account", whether or not a user
        // is signed in. It uses no HUD and does not disable the button.
        signin_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Internet_Service.isConnected) {
                    Intent signin1 = new Intent(getActivity(), CustomApp_Home.class);
                    signin1.putExtra("KEY_DUMMY", "My Account");
                    startActivity(signin1);
                } else {
                    LoadingDialog.show(getActivity(), fontStyle, buttonFontStyle, tabColor, buttonTextColorSetting, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    LoadingDialog.dialogButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Internet_Service.isConnected) {
                                LoadingDialog.dialog.cancel();

                                Intent signin = new Intent(getActivity(), CustomApp_Home.class);
                                signin.putExtra("KEY_DUMMY", "My Account");
                                startActivity(signin);
                            }
                        }
                    });

                    // Back only dismisses here. This button was never disabled, so nothing needs
                    // enabling again.
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dlg, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }
        });
        // BodyFontWeight is only tested for being empty: any non-empty value gives bold.
        String header_fontweight = sharedpreferencessettings.getString("BodyFontWeight", "");
        // Maps a font name to a bundled asset, ignoring case; for example, "verdana" gives
        // fonts/verdana regular.ttf. An unknown name leaves fontAssetPath unchanged, and if it is
        // still null, Typeface.DEFAULT is used.
        if (!fontStyle.equalsIgnoreCase("")) {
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

            fontTypeface = fontAssetPath != null ? Typeface.createFromAsset(getActivity().getAssets(),
                    fontAssetPath) : Typeface.DEFAULT;
            if (!header_fontweight.equalsIgnoreCase("")) {
                signin.setTypeface(fontTypeface, Typeface.BOLD);
                about.setTypeface(fontTypeface, Typeface.BOLD);
            } else {
                signin.setTypeface(fontTypeface);
                about.setTypeface(fontTypeface);
            }
        } else {
            // With no font chosen, setTypeface(null, BOLD) keeps the current family and only adds
            // bold.
            if (!header_fontweight.equalsIgnoreCase("")) {
                signin.setTypeface(null, Typeface.BOLD);
                about.setTypeface(null, Typeface.BOLD);
            }
        }
        // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
        // IllegalArgumentException on anything else, so a stored colour must be in one of those
        // forms.
        if (!foreColor.equalsIgnoreCase("")) {
            signin.setTextColor(Color.parseColor(foreColor));
            about.setTextColor(Color.parseColor(foreColor));
        }
        if (!tabColor.equalsIgnoreCase("")) {
            backgroundview.setBackgroundColor(Color.parseColor(tabColor));
            backgroundview1.setBackgroundColor(Color.parseColor(tabColor));
            signin_image.setColorFilter(Color.parseColor(tabColor));
            about_image.setColorFilter(Color.parseColor(tabColor));
        }

        // Opened for another page than the current one: look it up in the navigation menu and open it
        if (!currentPageType.equalsIgnoreCase("CURRENT")) {
            // currentPageId is compared with each entry's PageName below, so it must carry a page
            // name.
            String selectedPageType = TemplateFragment.currentPageType;
            String selectedPageName = TemplateFragment.currentPageId;
            AppController.showProgressHud(getActivity());

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

            Gson parser = new Gson();
            // LISTICONSNAVIGATIONMENU is a second Gson-encoded list, separate from the LISTICONS
            // list used by openPageByType. Its entries also carry Type, which is stored in
            // pageTypeKind.
            ArrayList<HashMap<String, String>> ListIconsTextData = parser.fromJson(preferences.getString("LISTICONSNAVIGATIONMENU", null), new TypeToken<ArrayList<HashMap<String, String>>>() {
            }.getType());
            boolean matchFound = false;
            for (int i = 0; i < ListIconsTextData.size(); i++) {
                pageId = ListIconsTextData.get(i).get("PageId");
                pageName = ListIconsTextData.get(i).get("PageName");
                pageType = ListIconsTextData.get(i).get("PageType");
                pageTypeKind = ListIconsTextData.get(i).get("Type");
                // An entry must match both type and name, exactly and with case.
                if (!pageType.equals(selectedPageType)) continue;
                if (!pageName.equals(selectedPageName)) continue;
                pageContent = ListIconsTextData.get(i).get("PageContent");
                pageId = ListIconsTextData.get(i).get("PageId");
                pageName = ListIconsTextData.get(i).get("PageName");
                pageType = ListIconsTextData.get(i).get("PageType");
                pageTypeKind = ListIconsTextData.get(i).get("Type");
                matchFound = true;
                break;
            }
            if (matchFound == true) {
                // Unlike openPageByType, an entry whose Type is OrderType also takes the order
                // route. Custom order types therefore get order-type settings and branding before
                // navigation.
                if (pageType.equalsIgnoreCase("Menu") || pageType.equalsIgnoreCase("Order") || pageType.equalsIgnoreCase("Order Pickup") || pageType.equalsIgnoreCase("Order Delivery") || (pageTypeKind.equalsIgnoreCase("OrderType"))) {
                    fetchAdvancedPickupSettings();
                    fetchBrandingFeatures();
                } else if (pageType.equalsIgnoreCase("Directions")) {
                    fetchLocationAddress();
                } else {
                    fetchPageSettings();
                }
            }
        }

        return v;
    }

    /**
     * The lifecycle overrides call super before doing their own work.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Pausing and resuming both remove location updates once permission has been granted.
     * checkLocationSettings only removes updates and never requests them.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (permissionGranted) {
            checkLocationSettings();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (permissionGranted) {
            checkLocationSettings();
        }
    }

    /**
     * Re-enables About every time the screen returns, undoing the disable done on click. It also
     * sets MenuCategoryAdapter.navigatingToMenu, which the loyalty dialog sets as well when OK is
     * pressed.
     */
    @Override
    public void onStart() {
        super.onStart();
        about_layout.setEnabled(true);
        MenuCategoryAdapter.navigatingToMenu = true;
    }

    /**
     * Sends the branding request as a query-string URL carrying appId and selectedLocationId. The
     * tag GetMenuColorsByAppId, not the service path, routes the reply to handleBrandingColors.
     */
    public void fetchBrandingFeatures() {
        try {
            // appId and selectedLocationId are concatenated as they are, without URL encoding.
            String uri = "RestaurantAppService.svc/Json/GetMenuBrandingFeatures?APIKEY=YOUR_API_KEY&AppId=" + appId + "&LocationId=" + selectedLocationId + "&Platforms=CustomApp&ActionType=munchem";
            GeneralSettingsRequest addapplocrequsst = new GeneralSettingsRequest();
            getActivity();
            addapplocrequsst.execute(responseListener, uri, "GetMenuColorsByAppId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears MenuColorssettings1, records the entry count under Length and stores the branding
     * values used by the menu screens. navigateToPage later reads MenuTheme from this file to pick
     * the menu activity. Unless parsing throws, it ends by calling fetchPageSettings, whatever the
     * list length.
     */
    public void handleBrandingColors(JSONObject jsonobj) {
        try {
            SharedPreferences colorspref1 = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor_colors1 = colorspref1.edit();
            // Cleared and committed first so that no key from an earlier reply survives. With an
            // empty list, only Length 0 is written.
            editor_colors1.clear();
            editor_colors1.commit();

            JSONArray jsonArray = jsonobj.getJSONArray("MenuBrandingList");
            if (jsonArray.length() != 0) {
                String.valueOf(jsonArray.length());
                editor_colors1.putInt("Length", jsonArray.length());
                editor_colors1.commit();

                // Each entry overwrites the same static fields, so with several entries the last
                // entry's values are the ones saved. For example, MobileItemTheme values "Lists"
                // and then "Grid" store MenuTheme "Grid".
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    // isNull is true for a missing key as well as for JSON null, so both give an
                    // empty string. Values are trimmed, so " Grid " is stored as "Grid".
                    if (!jsonObject.isNull("EvenRowColor") && !TextUtils.isEmpty("EvenRowColor")) {
                        evenRowColor = jsonObject.getString("EvenRowColor").trim();
                    } else {
                        evenRowColor = "";
                    }

                    if (!jsonObject.isNull("EvenRowTextColor") && !TextUtils.isEmpty("EvenRowTextColor")) {
                        evenRowTextColor = jsonObject.getString("EvenRowTextColor").trim();
                    } else {
                        evenRowTextColor = "";
                    }

                    if (!jsonObject.isNull("OddRowColor") && !TextUtils.isEmpty("OddRowColor")) {
                        oddRowColor = jsonObject.getString("OddRowColor").trim();
                    } else {
                        oddRowColor = "";
                    }

                    if (!jsonObject.isNull("OddRowTextColor") && !TextUtils.isEmpty("OddRowTextColor")) {
                        oddRowTextColor = jsonObject.getString("OddRowTextColor").trim();
                    } else {
                        oddRowTextColor = "";
                    }

                    if (!jsonObject.isNull("SectionBarColor") && !TextUtils.isEmpty("SectionBarColor")) {
                        sectionBarColor = jsonObject.getString("SectionBarColor").trim();
                    } else {
                        sectionBarColor = "";
                    }

                    if (!jsonObject.isNull("SectionBarTextColor") && !TextUtils.isEmpty("SectionBarTextColor")) {
                        sectionBarTextColor = jsonObject.getString("SectionBarTextColor").trim();
                    } else {
                        sectionBarTextColor = "";
                    }

                    if (!jsonObject.isNull("MobileItemTheme") && !TextUtils.isEmpty("MobileItemTheme")) {
                        menuTheme = jsonObject.getString("MobileItemTheme").trim();
                    } else {
                        menuTheme = "";
                    }

                    if (!jsonObject.isNull("OptionBgColor") && !TextUtils.isEmpty("OptionBgColor")) {
                        optionBgColor = jsonObject.getString("OptionBgColor").trim();
                    } else {
                        optionBgColor = "";
                    }

                    if (!jsonObject.isNull("OptionTextColor") && !TextUtils.isEmpty("OptionTextColor")) {
                        optionTextColor = jsonObject.getString("OptionTextColor").trim();
                    } else {
                        optionTextColor = "";
                    }

                    if (!jsonObject.isNull("ButtonBgColor") && !TextUtils.isEmpty("ButtonBgColor")) {
                        buttonBgColor = jsonObject.getString("ButtonBgColor").trim();
                    } else {
                        buttonBgColor = "";
                    }

                    if (!jsonObject.isNull("ButtonTextColor") && !TextUtils.isEmpty("ButtonTextColor")) {
                        buttonTextColor = jsonObject.getString("ButtonTextColor").trim();
                    } else {
                        buttonTextColor = "";
                    }

                    if (!jsonObject.isNull("ItemPriceColor") && !TextUtils.isEmpty("ItemPriceColor")) {
                        itemPriceColor = jsonObject.getString("ItemPriceColor").trim();
                    } else {
                        itemPriceColor = "";
                    }

                    if (!jsonObject.isNull("ItemPriceFont") && !TextUtils.isEmpty("ItemPriceFont")) {
                        itemPriceFont = jsonObject.getString("ItemPriceFont").trim();
                    } else {
                        itemPriceFont = "";
                    }

                    if (!jsonObject.isNull("ItemDivideColor") && !TextUtils.isEmpty("ItemDivideColor")) {
                        itemDivideColor = jsonObject.getString("ItemDivideColor").trim();
                    } else {
                        itemDivideColor = "";
                    }
                }
                // Some stored names differ from the JSON keys (OptionBGColor, ButtonBGColor,
                // MenuTheme), and readers must use the stored names.
                editor_colors1.putString("EvenRowColor", evenRowColor);
                editor_colors1.putString("EvenRowTextColor", evenRowTextColor);
                editor_colors1.putString("OddRowColor", oddRowColor);
                editor_colors1.putString("OddRowTextColor", oddRowTextColor);
                editor_colors1.putString("SectionBarColor", sectionBarColor);
                editor_colors1.putString("SectionBarTextColor", sectionBarTextColor);
                editor_colors1.putString("MenuTheme", menuTheme);
                editor_colors1.putString("OptionBGColor", optionBgColor);
                editor_colors1.putString("OptionTextColor", optionTextColor);
                editor_colors1.putString("ButtonTextColor", buttonTextColor);
                editor_colors1.putString("ButtonBGColor", buttonBgColor);
                editor_colors1.putString("ItemPriceColor", itemPriceColor);
                editor_colors1.putString("ItemPriceFont", itemPriceFont);
                editor_colors1.putString("ItemDivideColor", itemDivideColor);
                editor_colors1.commit();
            } else {
                String.valueOf(jsonArray.length());
                editor_colors1.putInt("Length", jsonArray.length());
                editor_colors1.commit();
            }
            // Runs after the commits above, so the theme is saved before navigateToPage reads it.
            fetchPageSettings();      // for getting page styles
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the style settings of the type held in the static pageType field. Its reply is the
     * one that triggers navigation in every chain.
     */
    public void fetchPageSettings() {
        try {
            JSONObject actionAddparam = new JSONObject();
            actionAddparam.put("AppId", appId);
            actionAddparam.put("GetAction", "GetPageSettingsByPageType");
            actionAddparam.put("PageName", pageType);
            actionAddparam.put("Id", "00000000-0000-0000-0000-000000000000");
            ServiceRequest request = new ServiceRequest();
            getActivity();
            request.execute(responseListener, actionAddparam, "MobileAppservice.svc/json/GetPageSettingsByPageType?APIKEY=YOUR_API_KEY", "GetPageSettingsByPageType");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces the PageStyles preferences with the reply's style values, each key prefixed with
     * PageStyles, then opens the page from the static page fields. With several entries, the last
     * entry's values remain. A JSON null is stored as an empty string.
     */
    public void handlePageSettings(JSONObject jsonobj) {
        try {
            SharedPreferences pagestyles = getActivity().getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor_pagestyles = pagestyles.edit();
            // Clearing first means a key absent from this reply is not left over from the previous
            // page.
            editor_pagestyles.clear();
            editor_pagestyles.commit();
            JSONArray jsonArray = jsonobj.getJSONArray("GetPageSettingsDetails");
            // An empty list still reaches navigateToPage, with every style key put as an empty
            // string.
            if (jsonArray.length() == 0) {
                editor_pagestyles.putString("PageStylesBackgroundColor", "");
                editor_pagestyles.putString("PageStylesBackgroundImageUrl", "");
                editor_pagestyles.putString("PageStylesBodyFont", "");
                editor_pagestyles.putString("PageStylesBodyTextColor", "");
                editor_pagestyles.putString("PageStylesButtonColor", "");
                editor_pagestyles.putString("PageStylesButtonHighlightColor", "");
                editor_pagestyles.putString("PageStylesButtonOpacity", "");
                editor_pagestyles.putString("PageStylesButtonShadowColor", "");
                editor_pagestyles.putString("PageStylesButtonTextColor", "");
                editor_pagestyles.putString("PageStylesButtonTextFont", "");
                editor_pagestyles.putString("PageStylesButtonType", "");
                editor_pagestyles.putString("PageStylesShowTitle", "");
                editor_pagestyles.putString("PageStylesTextColor", "");
                editor_pagestyles.putString("PageStylesTitleBarColor", "");
                editor_pagestyles.putString("PageStylesTitleBarFont", "");
                editor_pagestyles.putString("PageStylesCommonSettings", "");
                editor_pagestyles.putString("PageStylesPageName", "");
                // Navigate to specified page
                navigateToPage(pageContent, pageType, pageId, pageTypeKind);
            } else {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (!jsonObject.isNull("BackgroundColor")) {
                        editor_pagestyles.putString("PageStylesBackgroundColor",
                                jsonObject.getString("BackgroundColor"));
                    } else {
                        editor_pagestyles.putString("PageStylesBackgroundColor", "");
                    }
                    if (!jsonObject.isNull("BackgroundImageUrl")) {
                        editor_pagestyles.putString("PageStylesBackgroundImageUrl",
                                jsonObject.getString("BackgroundImageUrl"));
                    } else {
                        editor_pagestyles.putString("PageStylesBackgroundImageUrl", "");
                    }
                    if (!jsonObject.isNull("BodyFont")) {
                        editor_pagestyles.putString("PageStylesBodyFont",
                                jsonObject.getString("BodyFont"));
                    } else {
                        editor_pagestyles.putString("PageStylesBodyFont", "");
                    }
                    if (!jsonObject.isNull("BodyTextColor")) {
                        editor_pagestyles.putString("PageStylesBodyTextColor",
                                jsonObject.getString("BodyTextColor"));
                    } else {
                        editor_pagestyles.putString("PageStylesBodyTextColor", "");
                    }
                    if (!jsonObject.isNull("ButtonColor")) {
                        editor_pagestyles.putString("PageStylesButtonColor",
                                jsonObject.getString("ButtonColor"));
                    } else {
                        editor_pagestyles.putString("PageStylesButtonColor", "");
                    }
                    if (!jsonObject.isNull("ButtonHighlightColor")) {
                        editor_pagestyles
                                .putString("PageStylesButtonHighlightColor",
                                        jsonObject.getString("ButtonHighlightColor"));
                    } else {
                        editor_pagestyles.putString("PageStylesButtonHighlightColor", "");
                    }
                    if (!jsonObject.isNull("ButtonOpacity")) {
                        editor_pagestyles.putString("PageStylesButtonOpacity",
                                jsonObject.getString("ButtonOpacity"));
                    } else {
                        editor_pagestyles.putString("PageStylesButtonOpacity", "");
                    }
                    if (!jsonObject.isNull("ButtonShadowColor")) {
                        editor_pagestyles.putString("PageStylesButtonShadowColor",
                                jsonObject.getString("ButtonShadowColor"));
                    } else {
                        editor_pagestyles.putString("PageStylesButtonShadowColor", "");
                    }
                    if (!jsonObject.isNull("ButtonTextColor")) {
                        editor_pagestyles.putString("PageStylesButtonTextColor",
                                jsonObject.getString("ButtonTextColor"));
                    } else {
                        editor_pagestyles.putString("PageStylesButtonTextColor", "");
                    }
                    if (!jsonObject.isNull("ButtonTextFont")) {
                        editor_pagestyles.putString("PageStylesButtonTextFont",
                                jsonObject.getString("ButtonTextFont"));
                    } else {
                        editor_pagestyles.putString("PageStylesButtonTextFont", "");
                    }
                    if (!jsonObject.isNull("ButtonType")) {
                        editor_pagestyles.putString("PageStylesButtonType",
                                jsonObject.getString("ButtonType"));
                    } else {
                        editor_pagestyles.putString("PageStylesButtonType", "");
                    }
                    if (!jsonObject.isNull("ShowTitle")) {
                        editor_pagestyles.putString("PageStylesShowTitle",
                                jsonObject.getString("ShowTitle"));
                    } else {
                        editor_pagestyles.putString("PageStylesShowTitle", "");
                    }
                    if (!jsonObject.isNull("TextColor")) {
                        editor_pagestyles.putString("PageStylesTextColor",
                                jsonObject.getString("TextColor"));
                    } else {
                        editor_pagestyles.putString("PageStylesTextColor", "");
                    }
                    if (!jsonObject.isNull("TitleBarColor")) {
                        editor_pagestyles.putString("PageStylesTitleBarColor",
                                jsonObject.getString("TitleBarColor"));
                    } else {
                        editor_pagestyles.putString("PageStylesTitleBarColor", "");
                    }
                    if (!jsonObject.isNull("TitleBarFont")) {
                        editor_pagestyles.putString("PageStylesTitleBarFont",
                                jsonObject.getString("TitleBarFont"));
                    } else {
                        editor_pagestyles.putString("PageStylesTitleBarFont", "");
                    }
                    if (!jsonObject.isNull("CommonSettings")) {
                        editor_pagestyles.putString("PageStylesCommonSettings",
                                jsonObject.getString("CommonSettings"));
                    } else {
                        editor_pagestyles.putString("PageStylesCommonSettings", "");
                    }
                    if (!jsonObject.isNull("PageName")) {
                        editor_pagestyles.putString("PageStylesPageName",
                                jsonObject.getString("PageName"));
                    } else {
                        editor_pagestyles.putString("PageStylesPageName", "");
                    }
                }
                editor_pagestyles.commit();
                // Committed before navigation so that the opened screen finds this page's styles.
                navigateToPage(pageContent, pageType, pageId, pageTypeKind);   // Navigate to specified page
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the address of selectedLocationId. The reply goes to handleLocationAddress, which
     * then requests page settings.
     */
    public void fetchLocationAddress() {
        try {
            JSONObject actionAddparam = new JSONObject();
            actionAddparam.put("LocationId", selectedLocationId);
            ServiceRequest request = new ServiceRequest();
            getActivity();
            request.execute(responseListener, actionAddparam, "RestaurantAppService.svc/json/RestaurantLocationAddressByLocationId?APIKEY=YOUR_API_KEY", "RestaurantLocationAddressByLocationId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins Line1, City, State and Zip of the last entry in AppLocationsList with commas into
     * restaurantAddress. A null part becomes empty, so parts "A", null, "C", "D" give "A,,C,D". An
     * empty list leaves restaurantAddress as it was, and in both cases page settings are requested
     * next.
     */
    public void handleLocationAddress(JSONObject jsonobj) {
        try {
            JSONArray AppLocationsList = jsonobj.getJSONArray("AppLocationsList");
            if (AppLocationsList.length() != 0) {
                String City = "", Line1 = "", State = "", Zip = "";
                for (int i = 0; i < AppLocationsList.length(); i++) {
                    JSONObject jsonObject = AppLocationsList.getJSONObject(i);
                    // getJSONObject throws when an entry has no Address object, which ends the
                    // method in the catch without requesting page settings.
                    JSONObject jsonObject2 = jsonObject.getJSONObject("Address");
                    if (!jsonObject2.isNull("City")) {
                        City = jsonObject2.getString("City");
                    } else {
                        City = "";
                    }

                    if (!jsonObject2.isNull("Line1")) {
                        Line1 = jsonObject2.getString("Line1");
                    } else {
                        Line1 = "";
                    }

                    if (!jsonObject2.isNull("State")) {
                        State = jsonObject2.getString("State");
                    } else {
                        State = "";
                    }

                    if (!jsonObject2.isNull("Zip")) {
                        Zip = jsonObject2.getString("Zip");
                    } else {
                        Zip = "";
                    }
                }
                restaurantAddress = Line1 + "," + City + "," + State + "," + Zip;
            }
            fetchPageSettings();       // for getting page styles
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * exception is turned into false.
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
     * Turns a page type into the activity that shows it, and starts that activity. Branches are
     * tried in order and the first match wins: named types, then Html content markers, then
     * entries whose kind is OrderType, then Loyalty, web links, and finally a generic page. The
     * parameters shadow the static page fields, but pageName is still read from the static field.
     * city_name stays null, so every extra filled from it is null.
     */
    public final void navigateToPage(String pageContent, String pageType, String pageId, String pageTypeKind) {
        String city_name = null;
        // Dismissed before any branch runs, so dialogs, toasts and early returns below all leave
        // the HUD closed.
        AppController.dismissProgressHud();
        Intent intent = null;
        if (pageType.equalsIgnoreCase("Surveys")) {
            intent = new Intent(getActivity(), SurveysList.class);
            intent.putExtra("CompanyName", city_name);
            intent.putExtra("EMPLOYEEUSERID", city_name);
            intent.putExtra("EMPLOYEENAME", city_name);
            intent.putExtra("EMPLOYEEMAILID", city_name);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("UserId", userId);
            intent.putExtra("FirstName", firstName);
            intent.putExtra("LastName", lastName);
            intent.putExtra("Logo", city_name);
            intent.putExtra("AddressId", city_name);
            intent.putExtra("KEY_COMPANYID", city_name);
            intent.putExtra("PAGECONTENT", pageContent);
            intent.putExtra("PageName", pageName);
            intent.putExtra("AppName", appName);
            intent.putExtra("PageId", pageId);
        } else if (pageType.equalsIgnoreCase("Our Locations")) {
            intent = new Intent(getActivity(), CustomApp_Home.class);
            intent.putExtra("KEY_DUMMY", "Search Locations");
        } else if (pageType.equalsIgnoreCase("Hours")) {
            intent = new Intent(getActivity(), HoursActivity.class);
            intent.putExtra("CompanyName", city_name);
            intent.putExtra("EMPLOYEEUSERID", city_name);
            intent.putExtra("EMPLOYEENAME", city_name);
            intent.putExtra("EMPLOYEEMAILID", city_name);
            intent.putExtra("UserId", userId);
            intent.putExtra("FirstName", firstName);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("LastName", lastName);
            intent.putExtra("Logo", city_name);
            intent.putExtra("AddressId", city_name);
            intent.putExtra("KEY_COMPANYID", city_name);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("PageName", pageName);
            intent.putExtra("AppName", appName);
            intent.putExtra("PageId", pageId);
        } else if (pageType.equalsIgnoreCase("About")) {
            intent = new Intent(getActivity(), AboutUs.class);
            intent.putExtra("CompanyName", city_name);
            intent.putExtra("EMPLOYEEUSERID", city_name);
            intent.putExtra("EMPLOYEENAME", city_name);
            intent.putExtra("EMPLOYEEMAILID", city_name);
            intent.putExtra("UserId", userId);
            intent.putExtra("FirstName", firstName);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("LastName", lastName);
            intent.putExtra("Logo", city_name);
            intent.putExtra("AddressId", city_name);
            intent.putExtra("KEY_COMPANYID", city_name);
            intent.putExtra("PAGECONTENT", pageContent);
            intent.putExtra("PageName", pageName);
            intent.putExtra("AppName", appName);
            intent.putExtra("PageId", pageId);
        } else if (pageType.equalsIgnoreCase("Careers")) {
            intent = new Intent(getActivity(), RestaurantCareers.class);
            intent.putExtra("CompanyName", city_name);
            intent.putExtra("EMPLOYEEUSERID", city_name);
            intent.putExtra("EMPLOYEENAME", city_name);
            intent.putExtra("EMPLOYEEMAILID", city_name);
            intent.putExtra("UserId", userId);
            intent.putExtra("FirstName", firstName);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("LastName", lastName);
            intent.putExtra("Logo", city_name);
            intent.putExtra("AddressId", city_name);
            intent.putExtra("KEY_COMPANYID", city_name);
            intent.putExtra("PAGECONTENT", pageContent);
            intent.putExtra("PageName", pageName);
            intent.putExtra("AppName", appName);
            intent.putExtra("PageId", pageId);
        } else if (pageType.equalsIgnoreCase("Preferences")) {
            intent = new Intent(getActivity(), Preferences.class);
            intent.putExtra("CompanyName", city_name);
            intent.putExtra("EMPLOYEEUSERID", city_name);
            intent.putExtra("EMPLOYEENAME", city_name);
            intent.putExtra("EMPLOYEEMAILID", city_name);
            intent.putExtra("UserId", userId);
            intent.putExtra("FirstName", firstName);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("LastName", lastName);
            intent.putExtra("Logo", city_name);
            intent.putExtra("AddressId", city_name);
            intent.putExtra("KEY_COMPANYID", city_name);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("PageName", pageName);
            intent.putExtra("AppId", appId);
        } else if (pageType.equalsIgnoreCase("Directions")) {
            // The Maps package is checked because AddressHandler later sends its intent to a Maps
            // activity by class name.
            if (isPackageInstalled("com.google.android.apps.maps")) {
                try {
                    openGoogleMapsDirections();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ToastHelper.show(getActivity(), "Google maps app is not installed in your device.", fontStyle);
            }
            return;
        } else if (pageType.equalsIgnoreCase("Videos")) {
            intent = new Intent(getActivity(), VideoActivity.class);
            intent.putExtra("CompanyName", city_name);
            intent.putExtra("EMPLOYEEUSERID", city_name);
            intent.putExtra("EMPLOYEENAME", city_name);
            intent.putExtra("EMPLOYEEMAILID", city_name);
            intent.putExtra("UserId", userId);
            intent.putExtra("FirstName", firstName);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("LastName", lastName);
            intent.putExtra("Logo", city_name);
            intent.putExtra("AddressId", city_name);
            intent.putExtra("KEY_COMPANYID", city_name);
            intent.putExtra("PageName", pageName);
            intent.putExtra("AppId", appId);
        } else if (pageType.equalsIgnoreCase("Order Pickup")) {
            SharedPreferences typepref = getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
            SharedPreferences.Editor editorName = typepref.edit();
            editorName.clear();
            editorName.commit();
            editorName.putString("OrderType", "Pickup");
            editorName.commit();

            // When the app_id resource equals app_id_lonestar, FoodOrderingLonestar is started at
            // once and the menu theme is never read.
            if (getString(R.string.app_id).equalsIgnoreCase(getString(R.string.app_id_lonestar))) {
                Intent menuintent = new Intent(getActivity(), FoodOrderingLonestar.class);
                menuintent.putExtra("CompanyName", city_name);
                menuintent.putExtra("EMPLOYEEUSERID", city_name);
                menuintent.putExtra("EMPLOYEENAME", city_name);
                menuintent.putExtra("EMPLOYEEMAILID", city_name);
                menuintent.putExtra("UserId", userId);
                menuintent.putExtra("FirstName", firstName);
                menuintent.putExtra("UserEmail", userEmail);
                menuintent.putExtra("LastName", lastName);
                menuintent.putExtra("Logo", city_name);
                menuintent.putExtra("AddressId", city_name);
                menuintent.putExtra("KEY_COMPANYID", city_name);
                menuintent.putExtra("PageName", pageName);
                menuintent.putExtra("AppId", appId);
                menuintent.putExtra("LocationId", locationId);
                startActivity(menuintent);
                return;
            }
            // MenuTheme was stored by handleBrandingColors in this chain. Grid or Lists opens
            // MenuListsActivityOrder, GridWithoutListNames opens MenuGridOrderActivity, and
            // anything else, including an empty theme, opens FoodOrdering.
            SharedPreferences colorprefs = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            String menuthemetype = colorprefs.getString("MenuTheme", "");

            if (menuthemetype.equalsIgnoreCase("Grid") || menuthemetype.equalsIgnoreCase("Lists")) {
                intent = new Intent(getActivity(), MenuListsActivityOrder.class);
                intent.putExtra("CompanyName", city_name);
                intent.putExtra("EMPLOYEEUSERID", city_name);
                intent.putExtra("EMPLOYEENAME", city_name);
                intent.putExtra("EMPLOYEEMAILID", city_name);
                intent.putExtra("UserId", userId);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("UserEmail", userEmail);
                intent.putExtra("LastName", lastName);
                intent.putExtra("Logo", city_name);
                intent.putExtra("AddressId", city_name);
                intent.putExtra("KEY_COMPANYID", city_name);
                intent.putExtra("PageName", pageName);
                intent.putExtra("AppId", appId);
                intent.putExtra("LocationId", locationId);
            } else if (menuthemetype.equalsIgnoreCase("GridWithoutListNames")) {
                intent = new Intent(getActivity(), MenuGridOrderActivity.class);
                intent.putExtra("CompanyName", city_name);
                intent.putExtra("EMPLOYEEUSERID", city_name);
                intent.putExtra("EMPLOYEENAME", city_name);
                intent.putExtra("EMPLOYEEMAILID", city_name);
                intent.putExtra("UserId", userId);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("UserEmail", userEmail);
                intent.putExtra("LastName", lastName);
                intent.putExtra("Logo", city_name);
                intent.putExtra("AddressId", city_name);
                intent.putExtra("KEY_COMPANYID", city_name);
                intent.putExtra("PageName", pageName);
                intent.putExtra("AppId", appId);
                intent.putExtra("LocationId", locationId);
            } else {
                intent = new Intent(getActivity(), FoodOrdering.class);
                intent.putExtra("CompanyName", city_name);
                intent.putExtra("EMPLOYEEUSERID", city_name);
                intent.putExtra("EMPLOYEENAME", city_name);
                intent.putExtra("EMPLOYEEMAILID", city_name);
                intent.putExtra("UserId", userId);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("UserEmail", userEmail);
                intent.putExtra("LastName", lastName);
                intent.putExtra("Logo", city_name);
                intent.putExtra("AddressId", city_name);
                intent.putExtra("KEY_COMPANYID", city_name);
                intent.putExtra("PageName", pageName);
                intent.putExtra("AppId", appId);
                intent.putExtra("LocationId", locationId);
            }
        } else if (pageType.equalsIgnoreCase("Order Delivery")) {
            SharedPreferences typepref = getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
            SharedPreferences.Editor editorName = typepref.edit();
            editorName.clear();
            editorName.commit();
            editorName.putString("OrderType", "Delivery");
            editorName.commit();

            if (getString(R.string.app_id).equalsIgnoreCase(getString(R.string.app_id_lonestar))) {
                Intent menuintent = new Intent(getActivity(), FoodOrderingLonestar.class);
                menuintent.putExtra("CompanyName", city_name);
                menuintent.putExtra("EMPLOYEEUSERID", city_name);
                menuintent.putExtra("EMPLOYEENAME", city_name);
                menuintent.putExtra("EMPLOYEEMAILID", city_name);
                menuintent.putExtra("UserId", userId);
                menuintent.putExtra("FirstName", firstName);
                menuintent.putExtra("UserEmail", userEmail);
                menuintent.putExtra("LastName", lastName);
                menuintent.putExtra("Logo", city_name);
                menuintent.putExtra("AddressId", city_name);
                menuintent.putExtra("KEY_COMPANYID", city_name);
                menuintent.putExtra("PageName", pageName);
                menuintent.putExtra("AppId", appId);
                menuintent.putExtra("LocationId", locationId);
                startActivity(menuintent);
                return;
            }
            SharedPreferences colorprefs = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            String menuthemetype = colorprefs.getString("MenuTheme", "");

            if (menuthemetype.equalsIgnoreCase("Grid") || menuthemetype.equalsIgnoreCase("Lists")) {
                intent = new Intent(getActivity(), MenuListsActivityOrder.class);
                intent.putExtra("CompanyName", city_name);
                intent.putExtra("EMPLOYEEUSERID", city_name);
                intent.putExtra("EMPLOYEENAME", city_name);
                intent.putExtra("EMPLOYEEMAILID", city_name);
                intent.putExtra("UserId", userId);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("UserEmail", userEmail);
                intent.putExtra("LastName", lastName);
                intent.putExtra("Logo", city_name);
                intent.putExtra("AddressId", city_name);
                intent.putExtra("KEY_COMPANYID", city_name);
                intent.putExtra("PageName", pageName);
                intent.putExtra("AppId", appId);
                intent.putExtra("LocationId", locationId);

            } else if (menuthemetype.equalsIgnoreCase("GridWithoutListNames")) {
                intent = new Intent(getActivity(), MenuGridOrderActivity.class);
                intent.putExtra("CompanyName", city_name);
                intent.putExtra("EMPLOYEEUSERID", city_name);
                intent.putExtra("EMPLOYEENAME", city_name);
                intent.putExtra("EMPLOYEEMAILID", city_name);
                intent.putExtra("UserId", userId);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("UserEmail", userEmail);
                intent.putExtra("LastName", lastName);
                intent.putExtra("Logo", city_name);
                intent.putExtra("AddressId", city_name);
                intent.putExtra("KEY_COMPANYID", city_name);
                intent.putExtra("PageName", pageName);
                intent.putExtra("AppId", appId);
                intent.putExtra("LocationId", locationId);

            } else {
                intent = new Intent(getActivity(), FoodOrdering.class);
                intent.putExtra("CompanyName", city_name);
                intent.putExtra("EMPLOYEEUSERID", city_name);
                intent.putExtra("EMPLOYEENAME", city_name);
                intent.putExtra("EMPLOYEEMAILID", city_name);
                intent.putExtra("UserId", userId);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("UserEmail", userEmail);
                intent.putExtra("LastName", lastName);
                intent.putExtra("Logo", city_name);
                intent.putExtra("AddressId", city_name);
                intent.putExtra("KEY_COMPANYID", city_name);
                intent.putExtra("PageName", pageName);
                intent.putExtra("AppId", appId);
                intent.putExtra("LocationId", locationId);
            }

        } else if (pageType.equalsIgnoreCase("Order")) {
            SharedPreferences typepref = getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
            SharedPreferences.Editor editorName = typepref.edit();
            editorName.clear();
            editorName.commit();
            editorName.putString("OrderType", "");
            editorName.commit();

            if (getString(R.string.app_id).equalsIgnoreCase(getString(R.string.app_id_lonestar))) {
                Intent menuintent = new Intent(getActivity(), FoodOrderingLonestar.class);
                menuintent.putExtra("CompanyName", city_name);
                menuintent.putExtra("EMPLOYEEUSERID", city_name);
                menuintent.putExtra("EMPLOYEENAME", city_name);
                menuintent.putExtra("EMPLOYEEMAILID", city_name);
                menuintent.putExtra("UserId", userId);
                menuintent.putExtra("FirstName", firstName);
                menuintent.putExtra("UserEmail", userEmail);
                menuintent.putExtra("LastName", lastName);
                menuintent.putExtra("Logo", city_name);
                menuintent.putExtra("AddressId", city_name);
                menuintent.putExtra("KEY_COMPANYID", city_name);
                menuintent.putExtra("PageName", pageName);
                menuintent.putExtra("AppId", appId);
                menuintent.putExtra("LocationId", locationId);
                startActivity(menuintent);
                return;
            }
            SharedPreferences colorprefs = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            String menuthemetype = colorprefs.getString("MenuTheme", "");

            if (menuthemetype.equalsIgnoreCase("Grid") || menuthemetype.equalsIgnoreCase("Lists")) {
                intent = new Intent(getActivity(), MenuListsActivityOrder.class);
                intent.putExtra("CompanyName", city_name);
                intent.putExtra("EMPLOYEEUSERID", city_name);
                intent.putExtra("EMPLOYEENAME", city_name);
                intent.putExtra("EMPLOYEEMAILID", city_name);
                intent.putExtra("UserId", userId);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("UserEmail", userEmail);
                intent.putExtra("LastName", lastName);
                intent.putExtra("Logo", city_name);
                intent.putExtra("AddressId", city_name);
                intent.putExtra("KEY_COMPANYID", city_name);
                intent.putExtra("PageName", pageName);
                intent.putExtra("AppId", appId);
                intent.putExtra("LocationId", locationId);
            } else if (menuthemetype.equalsIgnoreCase("GridWithoutListNames")) {
                intent = new Intent(getActivity(), MenuGridOrderActivity.class);
                intent.putExtra("CompanyName", city_name);
                intent.putExtra("EMPLOYEEUSERID", city_name);
                intent.putExtra("EMPLOYEENAME", city_name);
                intent.putExtra("EMPLOYEEMAILID", city_name);
                intent.putExtra("UserId", userId);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("UserEmail", userEmail);
                intent.putExtra("LastName", lastName);
                intent.putExtra("Logo", city_name);
                intent.putExtra("AddressId", city_name);
                intent.putExtra("KEY_COMPANYID", city_name);
                intent.putExtra("PageName", pageName);
                intent.putExtra("AppId", appId);
                intent.putExtra("LocationId", locationId);
            } else {
                intent = new Intent(getActivity(), FoodOrdering.class);
                intent.putExtra("CompanyName", city_name);
                intent.putExtra("EMPLOYEEUSERID", city_name);
                intent.putExtra("EMPLOYEENAME", city_name);
                intent.putExtra("EMPLOYEEMAILID", city_name);
                intent.putExtra("UserId", userId);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("UserEmail", userEmail);
                intent.putExtra("LastName", lastName);
                intent.putExtra("Logo", city_name);
                intent.putExtra("AddressId", city_name);
                intent.putExtra("KEY_COMPANYID", city_name);
                intent.putExtra("PageName", pageName);
                intent.putExtra("AppId", appId);
                intent.putExtra("LocationId", locationId);
            }

        } else if (pageType.equalsIgnoreCase("Menu")) {
            SharedPreferences colorprefs = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            String menuthemetype = colorprefs.getString("MenuTheme", "");
            if (menuthemetype.equalsIgnoreCase("Grid") || menuthemetype.equalsIgnoreCase("Lists")) {
                intent = new Intent(getActivity(), MenuListsActivity.class);
                intent.putExtra("CompanyName", city_name);
                intent.putExtra("EMPLOYEEUSERID", city_name);
                intent.putExtra("EMPLOYEENAME", city_name);
                intent.putExtra("EMPLOYEEMAILID", city_name);
                intent.putExtra("UserId", userId);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("UserEmail", userEmail);
                intent.putExtra("LastName", lastName);
                intent.putExtra("Logo", city_name);
                intent.putExtra("AddressId", city_name);
                intent.putExtra("KEY_COMPANYID", city_name);
                intent.putExtra("PageName", pageName);
                intent.putExtra("AppId", appId);
                intent.putExtra("LocationId", locationId);
            } else if (menuthemetype.equalsIgnoreCase("GridWithoutListNames")) {
                intent = new Intent(getActivity(), MenuGridOrderMenuActivity.class);
                intent.putExtra("CompanyName", city_name);
                intent.putExtra("EMPLOYEEUSERID", city_name);
                intent.putExtra("EMPLOYEENAME", city_name);
                intent.putExtra("EMPLOYEEMAILID", city_name);
                intent.putExtra("UserId", userId);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("UserEmail", userEmail);
                intent.putExtra("LastName", lastName);
                intent.putExtra("Logo", city_name);
                intent.putExtra("AddressId", city_name);
                intent.putExtra("KEY_COMPANYID", city_name);
                intent.putExtra("PageName", pageName);
                intent.putExtra("AppId", appId);
                intent.putExtra("LocationId", locationId);
            } else {
                intent = new Intent(getActivity(), MenuActivity.class);
                intent.putExtra("CompanyName", city_name);
                intent.putExtra("EMPLOYEEUSERID", city_name);
                intent.putExtra("EMPLOYEENAME", city_name);
                intent.putExtra("EMPLOYEEMAILID", city_name);
                intent.putExtra("UserId", userId);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("UserEmail", userEmail);
                intent.putExtra("LastName", lastName);
                intent.putExtra("Logo", city_name);
                intent.putExtra("AddressId", city_name);
                intent.putExtra("KEY_COMPANYID", city_name);
                intent.putExtra("PageName", pageName);
                intent.putExtra("AppId", appId);
                intent.putExtra("LocationId", locationId);
            }
            startActivity(intent);
            return;
        } else if (pageType.equalsIgnoreCase("Reserve Table")) {
            intent = new Intent(getActivity(), TableListActivity.class);
            intent.putExtra("CompanyName", city_name);
            intent.putExtra("EMPLOYEEUSERID", city_name);
            intent.putExtra("EMPLOYEENAME", city_name);
            intent.putExtra("EMPLOYEEMAILID", city_name);
            intent.putExtra("UserId", userId);
            intent.putExtra("FirstName", firstName);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("LastName", lastName);
            intent.putExtra("Logo", city_name);
            intent.putExtra("AddressId", city_name);
            intent.putExtra("KEY_COMPANYID", city_name);
            intent.putExtra("PAGECONTENT", pageContent);
            intent.putExtra("PageName", pageName);
            intent.putExtra("AppId", appId);
            intent.putExtra("bgColor", bgColor);
            intent.putExtra("LocationId", locationId);
        } else if (pageType.equalsIgnoreCase("Talk")) {
            intent = new Intent(getActivity(), TalkActivity.class);
            intent.putExtra("CompanyName", city_name);
            intent.putExtra("EMPLOYEEUSERID", city_name);
            intent.putExtra("EMPLOYEENAME", city_name);
            intent.putExtra("EMPLOYEEMAILID", city_name);
            intent.putExtra("UserId", userId);
            intent.putExtra("FirstName", firstName);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("LastName", lastName);
            intent.putExtra("Logo", city_name);
            intent.putExtra("AddressId", city_name);
            intent.putExtra("KEY_COMPANYID", city_name);
            intent.putExtra("PAGECONTENT", pageContent);
            intent.putExtra("PageName", pageName);
            intent.putExtra("AppId", appId);
            intent.putExtra("LocationId", locationId);
        } else if (pageType.equalsIgnoreCase("Photos")) {
            intent = new Intent(getActivity(), ImageActivity.class);
            intent.putExtra("CompanyName", city_name);
            intent.putExtra("EMPLOYEEUSERID", city_name);
            intent.putExtra("EMPLOYEENAME", city_name);
            intent.putExtra("EMPLOYEEMAILID", city_name);
            intent.putExtra("UserId", userId);
            intent.putExtra("FirstName", firstName);
            intent.putExtra("LastName", lastName);
            intent.putExtra("Logo", city_name);
            intent.putExtra("AddressId", city_name);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("KEY_COMPANYID", city_name);
            intent.putExtra("PageName", pageName);
            intent.putExtra("AppId", appId);
            intent.putExtra("LocationId", locationId);
        } else if (pageType.equalsIgnoreCase("Contact")) {
            intent = new Intent(getActivity(), ContactUs.class);
            intent.putExtra("CompanyName", city_name);
            intent.putExtra("EMPLOYEEUSERID", city_name);
            intent.putExtra("EMPLOYEENAME", city_name);
            intent.putExtra("EMPLOYEEMAILID", city_name);
            intent.putExtra("UserId", userId);
            intent.putExtra("FirstName", firstName);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("LastName", lastName);
            intent.putExtra("Logo", city_name);
            intent.putExtra("AddressId", city_name);
            intent.putExtra("KEY_COMPANYID", city_name);
            intent.putExtra("PageName", pageName);
            intent.putExtra("AppId", appId);
            intent.putExtra("LocationId", locationId);
        } else if (pageContent.contains("[CompanyProducts]") && pageType.equalsIgnoreCase("Html")) {
            intent = new Intent(getActivity(), BusinessProducts.class);
            intent.putExtra("CompanyName", city_name);
            intent.putExtra("EMPLOYEEUSERID", city_name);
            intent.putExtra("EMPLOYEENAME", city_name);
            intent.putExtra("EMPLOYEEMAILID", city_name);
            intent.putExtra("UserId", userId);
            intent.putExtra("FirstName", firstName);
            intent.putExtra("LastName", lastName);
            intent.putExtra("Logo", city_name);
            intent.putExtra("AddressId", city_name);
            intent.putExtra("KEY_COMPANYID", city_name);
            intent.putExtra("PAGECONTENT", pageContent);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("PageName", pageName);
            intent.putExtra("AppId", appId);
            intent.putExtra("LocationId", locationId);
        } else if (pageType.equalsIgnoreCase("Events")) {
            intent = new Intent(getActivity(), EventActivity.class);
            intent.putExtra("CompanyName", city_name);
            intent.putExtra("EMPLOYEEUSERID", city_name);
            intent.putExtra("EMPLOYEENAME", city_name);
            intent.putExtra("EMPLOYEEMAILID", city_name);
            intent.putExtra("UserId", userId);
            intent.putExtra("FirstName", firstName);
            intent.putExtra("LastName", lastName);
            intent.putExtra("Logo", city_name);
            intent.putExtra("AddressId", city_name);
            intent.putExtra("KEY_COMPANYID", city_name);
            intent.putExtra("PAGECONTENT", pageContent);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("PageName", pageName);
            intent.putExtra("AppId", appId);
            intent.putExtra("LocationId", locationId);
        } else if (pageType.equalsIgnoreCase("Notifications")) {
            intent = new Intent(getActivity(), NotificationList.class);
            intent.putExtra("CompanyName", city_name);
            intent.putExtra("EMPLOYEEUSERID", city_name);
            intent.putExtra("EMPLOYEENAME", city_name);
            intent.putExtra("EMPLOYEEMAILID", city_name);
            intent.putExtra("UserId", userId);
            intent.putExtra("FirstName", firstName);
            intent.putExtra("LastName", lastName);
            intent.putExtra("Logo", city_name);
            intent.putExtra("AddressId", city_name);
            intent.putExtra("KEY_COMPANYID", city_name);
            intent.putExtra("PAGECONTENT", pageContent);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("PageName", pageName);
            intent.putExtra("AppId", appId);
            intent.putExtra("LocationId", locationId);
        } else if (pageType.equalsIgnoreCase("Email Club")) {
            intent = new Intent(getActivity(), EmailClub.class);
            intent.putExtra("CompanyName", city_name);
            intent.putExtra("EMPLOYEEUSERID", city_name);
            intent.putExtra("EMPLOYEENAME", city_name);
            intent.putExtra("EMPLOYEEMAILID", city_name);
            intent.putExtra("UserId", userId);
            intent.putExtra("FirstName", firstName);
            intent.putExtra("LastName", lastName);
            intent.putExtra("Logo", city_name);
            intent.putExtra("AddressId", city_name);
            intent.putExtra("KEY_COMPANYID", city_name);
            intent.putExtra("PAGECONTENT", pageContent);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("PageName", pageName);
            intent.putExtra("AppId", appId);
            intent.putExtra("LocationId", locationId);
        } else if (pageType.equalsIgnoreCase("Text Club")) {
            intent = new Intent(getActivity(), TextClub.class);
            intent.putExtra("CompanyName", city_name);
            intent.putExtra("EMPLOYEEUSERID", city_name);
            intent.putExtra("EMPLOYEENAME", city_name);
            intent.putExtra("EMPLOYEEMAILID", city_name);
            intent.putExtra("UserId", userId);
            intent.putExtra("FirstName", firstName);
            intent.putExtra("LastName", lastName);
            intent.putExtra("Logo", city_name);
            intent.putExtra("AddressId", city_name);
            intent.putExtra("KEY_COMPANYID", city_name);
            intent.putExtra("PAGECONTENT", pageContent);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("PageName", pageName);
            intent.putExtra("AppId", appId);
            intent.putExtra("LocationId", locationId);
        } else if (pageType.equalsIgnoreCase("Get Your Own App")) {
            intent = new Intent(getActivity(), GetMyOwnMobileApp.class);
            intent.putExtra("CompanyName", city_name);
            intent.putExtra("EMPLOYEEUSERID", city_name);
            intent.putExtra("EMPLOYEENAME", city_name);
            intent.putExtra("EMPLOYEEMAILID", city_name);
            intent.putExtra("UserId", userId);
            intent.putExtra("FirstName", firstName);
            intent.putExtra("LastName", lastName);
            intent.putExtra("Logo", city_name);
            intent.putExtra("AddressId", city_name);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("KEY_COMPANYID", city_name);
            intent.putExtra("PAGECONTENT", pageContent);
            intent.putExtra("PageName", pageName);
            intent.putExtra("AppId", appId);
            intent.putExtra("LocationId", locationId);
        } else if (pageType.equalsIgnoreCase("RSSFeed")) {
            intent = new Intent(getActivity(), RssActivity.class);
            intent.putExtra("CompanyName", city_name);
            intent.putExtra("EMPLOYEEUSERID", city_name);
            intent.putExtra("EMPLOYEENAME", city_name);
            intent.putExtra("EMPLOYEEMAILID", city_name);
            intent.putExtra("UserId", userId);
            intent.putExtra("FirstName", firstName);
            intent.putExtra("LastName", lastName);
            intent.putExtra("Logo", city_name);
            intent.putExtra("AddressId", city_name);
            intent.putExtra("KEY_COMPANYID", city_name);
            intent.putExtra("PAGECONTENT", pageContent);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("PageName", pageName);
            intent.putExtra("AppId", appId);
            intent.putExtra("LocationId", locationId);
        } else if (pageContent.contains("[CompanyServices]") && pageType.equalsIgnoreCase("Html")) {
            intent = new Intent(getActivity(), CompanyServices.class);
            intent.putExtra("CompanyName", city_name);
            intent.putExtra("EMPLOYEEUSERID", city_name);
            intent.putExtra("EMPLOYEENAME", city_name);
            intent.putExtra("EMPLOYEEMAILID", city_name);
            intent.putExtra("UserId", userId);
            intent.putExtra("FirstName", firstName);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("LastName", lastName);
            intent.putExtra("Logo", city_name);
            intent.putExtra("AddressId", city_name);
            intent.putExtra("KEY_COMPANYID", city_name);
            intent.putExtra("PAGECONTENT", pageContent);
            intent.putExtra("PageName", pageName);
            intent.putExtra("AppId", appId);
            intent.putExtra("AppName", appName);
            intent.putExtra("LocationId", locationId);
        } else if (pageType.equalsIgnoreCase("Coupons") || pageType.equalsIgnoreCase("Special Offers")) {
            intent = new Intent(getActivity(), CompanyCoupons.class);
            intent.putExtra("CompanyName", city_name);
            intent.putExtra("EMPLOYEEUSERID", city_name);
            intent.putExtra("EMPLOYEENAME", city_name);
            intent.putExtra("EMPLOYEEMAILID", city_name);
            intent.putExtra("UserId", userId);
            intent.putExtra("FirstName", firstName);
            intent.putExtra("LastName", lastName);
            intent.putExtra("Logo", city_name);
            intent.putExtra("AddressId", city_name);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("KEY_COMPANYID", city_name);
            intent.putExtra("PAGECONTENT", pageContent);
            intent.putExtra("PageType", pageType);
            intent.putExtra("PageName", pageName);
            intent.putExtra("AppId", appId);
            intent.putExtra("AppName", appName);
            intent.putExtra("LocationId", locationId);
        } else if (pageType.equalsIgnoreCase("Re-Order")) {
            intent = new Intent(getActivity(), CustomApp_Home.class);
            intent.putExtra("KEY_DUMMY", "My Orders");
        } else if (pageTypeKind.equalsIgnoreCase("OrderType")) {
            // Only these named types get the app_id_lonestar shortcut. Any other OrderType kind
            // skips it and goes straight to the theme choice.
            if (pageType.equalsIgnoreCase("CurbSide") || pageType.equalsIgnoreCase("Inside the Restaurant") || pageType.equalsIgnoreCase("Drive Thru") || pageType.equalsIgnoreCase("Hotel Room") || pageType.equalsIgnoreCase("Theater Seat") || pageType.equalsIgnoreCase("Stadium Seat") || pageType.equalsIgnoreCase("Landmark") || pageType.equalsIgnoreCase("On-Premise Delivery")) {
                SharedPreferences typepref = getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
                SharedPreferences.Editor editorName = typepref.edit();
                editorName.clear();
                editorName.commit();
                editorName.putString("OrderType", "Pickup");
                editorName.commit();

                if (getString(R.string.app_id).equalsIgnoreCase(getString(R.string.app_id_lonestar))) {
                    Intent menuintent = new Intent(getActivity(), FoodOrderingLonestar.class);
                    menuintent.putExtra("CompanyName", city_name);
                    menuintent.putExtra("EMPLOYEEUSERID", city_name);
                    menuintent.putExtra("EMPLOYEENAME", city_name);
                    menuintent.putExtra("EMPLOYEEMAILID", city_name);
                    menuintent.putExtra("UserId", userId);
                    menuintent.putExtra("FirstName", firstName);
                    menuintent.putExtra("UserEmail", userEmail);
                    menuintent.putExtra("LastName", lastName);
                    menuintent.putExtra("Logo", city_name);
                    menuintent.putExtra("AddressId", city_name);
                    menuintent.putExtra("KEY_COMPANYID", city_name);
                    menuintent.putExtra("PageName", pageName);
                    menuintent.putExtra("AppId", appId);
                    menuintent.putExtra("LocationId", locationId);
                    startActivity(menuintent);
                    return;
                }
                SharedPreferences colorprefs = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                String menuthemetype = colorprefs.getString("MenuTheme", "");

                if (menuthemetype.equalsIgnoreCase("Grid") || menuthemetype.equalsIgnoreCase("Lists")) {
                    intent = new Intent(getActivity(), MenuListsActivityOrder.class);
                } else if (menuthemetype.equalsIgnoreCase("GridWithoutListNames")) {
                    intent = new Intent(getActivity(), MenuGridOrderActivity.class);
                } else {
                    intent = new Intent(getActivity(), FoodOrdering.class);
                }
                intent.putExtra("CompanyName", city_name);
                intent.putExtra("EMPLOYEEUSERID", city_name);
                intent.putExtra("EMPLOYEENAME", city_name);
                intent.putExtra("EMPLOYEEMAILID", city_name);
                intent.putExtra("UserId", userId);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("UserEmail", userEmail);
                intent.putExtra("LastName", lastName);
                intent.putExtra("Logo", city_name);
                intent.putExtra("AddressId", city_name);
                intent.putExtra("KEY_COMPANYID", city_name);
                intent.putExtra("PageName", pageName);
                intent.putExtra("AppId", appId);
                intent.putExtra("LocationId", locationId);
            } else {
                SharedPreferences typepref = getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
                SharedPreferences.Editor editorName = typepref.edit();
                editorName.clear();
                editorName.commit();
                editorName.putString("OrderType", "Pickup");
                editorName.commit();

                SharedPreferences colorprefs = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                String menuthemetype = colorprefs.getString("MenuTheme", "");

                if (menuthemetype.equalsIgnoreCase("Grid") || menuthemetype.equalsIgnoreCase("Lists")) {
                    intent = new Intent(getActivity(), MenuListsActivityOrder.class);
                } else if (menuthemetype.equalsIgnoreCase("GridWithoutListNames")) {
                    intent = new Intent(getActivity(), MenuGridOrderActivity.class);
                } else {
                    intent = new Intent(getActivity(), FoodOrdering.class);
                }
                intent.putExtra("CompanyName", city_name);
                intent.putExtra("EMPLOYEEUSERID", city_name);
                intent.putExtra("EMPLOYEENAME", city_name);
                intent.putExtra("EMPLOYEEMAILID", city_name);
                intent.putExtra("UserId", userId);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("UserEmail", userEmail);
                intent.putExtra("LastName", lastName);
                intent.putExtra("Logo", city_name);
                intent.putExtra("AddressId", city_name);
                intent.putExtra("KEY_COMPANYID", city_name);
                intent.putExtra("PageName", pageName);
                intent.putExtra("AppId", appId);
                intent.putExtra("LocationId", locationId);
            }
        } else if (pageType.equalsIgnoreCase("Loyalty")) {
            SharedPreferences POINTS_MUNCHIES_Prefs = getActivity().getSharedPreferences("POINTSORMUNCHIES", Context.MODE_PRIVATE);
            String POINTS_OPTION = POINTS_MUNCHIES_Prefs.getString("POINTS", "NO");
            String MUNCHIES_OPTION = POINTS_MUNCHIES_Prefs.getString("MUNCHIES", "NO");
            if (POINTS_OPTION.equalsIgnoreCase("NO") && MUNCHIES_OPTION.equalsIgnoreCase("NO")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("Loyalty not activated for this location");
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        MenuCategoryAdapter.navigatingToMenu = true;
                        dialog.cancel();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
                TextView messageText = (TextView) alert.findViewById(android.R.id.message);
                Button btn1 = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                Button btn2 = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                // getDimension returns pixels, and dividing by density gives dp, which setTextSize
                // treats as sp. For example, 42 px at density 3.0 gives 14.
                int buttonsize = (int) (getActivity().getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getActivity().getResources().getDisplayMetrics().density);
                btn1.setTextSize(buttonsize);
                btn2.setTextSize(buttonsize);
                messageText.setTextSize((int) (getActivity().getResources().getDimension(R.dimen.alertdialog_message_text_size) / getActivity().getResources().getDisplayMetrics().density));
                // Same font table as in onCreateView, resolved into a local path so that the
                // static fontAssetPath is left alone.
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
                    Typeface font = fontPath != null ? Typeface.createFromAsset(getActivity().getAssets(), fontPath) : Typeface.DEFAULT;
                    btn2.setTypeface(font);
                    btn1.setTypeface(font);
                    messageText.setTypeface(font);
                }
                return;
            } else {
                if (POINTS_OPTION.equalsIgnoreCase("YES")) {
                    intent = new Intent(getActivity(), CustomApp_Home.class);
                    intent.putExtra("KEY_DUMMY", "Points");
                } else if (MUNCHIES_OPTION.equalsIgnoreCase("YES")) {
                    intent = new Intent(getActivity(), CustomApp_Home.class);
                    intent.putExtra("KEY_DUMMY", "Munchies");
                } else {
                    return;
                }
            }
        } else if (RegexUtils.matches2("^http.*$", pageContent) || pageType.equalsIgnoreCase("Facebook") || pageType.equalsIgnoreCase("LinkedIn") || pageType.equalsIgnoreCase("Youtube") || pageType.equalsIgnoreCase("Twitter") || pageType.equalsIgnoreCase("Web") || pageType.equalsIgnoreCase("Instagram")) {
            // A listed social type with empty content shows a dialog asking for the page URL
            // instead of opening anything.
            if (!pageContent.equalsIgnoreCase("")) {
                Intent i1 = new Intent(getActivity(), SocialNetwork.class);
                i1.putExtra("PAGECONTENT", pageContent);
                i1.putExtra("CompanyName", city_name);
                i1.putExtra("AppName", appName);
                startActivity(i1);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCancelable(true);
                builder.setMessage("Please Update your " + pageType + " Page URL in Acme Menus website.");
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
                TextView messageText = (TextView) alert.findViewById(android.R.id.message);
                Button btn1 = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                Button btn2 = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                int buttonsize = (int) (getActivity().getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getActivity().getResources().getDisplayMetrics().density);
                btn1.setTextSize(buttonsize);
                btn2.setTextSize(buttonsize);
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
                    Typeface font = fontPath != null ? Typeface.createFromAsset(getActivity().getAssets(), fontPath) : Typeface.DEFAULT;
                    btn2.setTypeface(font);
                    btn1.setTypeface(font);
                    messageText.setTypeface(font);
                }
            }
            return;
        } else {
            // Last resort. Content that is only one bracketed token opens nothing: plain like
            // "[Gallery]", or inside a one-letter tag like "<p>[Gallery]</p>". Because .* is
            // greedy, "[A] and [B]" also counts as one token. Any other content goes to
            // DefualtClass as page text.
            boolean main_regexpcontent = PatternMatcher.matchesPattern(pageContent, Pattern.compile("^<.>\\[.*]</.>$"));
            boolean main_regexpcontent1 = PatternMatcher.matchesPattern(pageContent, Pattern.compile("^\\[.*]$"));

            if (main_regexpcontent || main_regexpcontent1) {
                return;
            } else {
                intent = new Intent(getActivity(), DefualtClass.class);
                intent.putExtra("PAGECONTENT", pageContent);
                intent.putExtra("PageName", pageName);
                intent.putExtra("CompanyName", city_name);
                intent.putExtra("EMPLOYEEUSERID", city_name);
                intent.putExtra("UserEmail", userEmail);
                intent.putExtra("EMPLOYEENAME", city_name);
                intent.putExtra("EMPLOYEEMAILID", city_name);
                intent.putExtra("UserId", userId);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("LastName", lastName);
                intent.putExtra("Logo", city_name);
                intent.putExtra("AddressId", city_name);
                intent.putExtra("KEY_COMPANYID", city_name);
                intent.putExtra("AppName", appName);
                intent.putExtra("AppId", appId);
                intent.putExtra("bgColor", bgColor);
                intent.putExtra("LocationId", locationId);
            }
        }
        // Shared launch for every branch that set an intent without returning.
        startActivity(intent);
    }

    /**
     * Requests ACCESS_FINE_LOCATION through Dexter. If granted, About is re-enabled,
     * permissionGranted is set and the location settings are checked. The outcome goes to
     * LocationSettingsSuccessListener or LocationSettingsFailureListener, each given this
     * fragment. If denied, About is re-enabled, and a permanent denial opens the system
     * app-details screen.
     */
    public final void openGoogleMapsDirections() {
        Dexter.withActivity(getActivity())
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {

                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        about_layout.setEnabled(true);
                        permissionGranted = true;

                        Task<LocationSettingsResponse> task = mSettingsClient.checkLocationSettings(mLocationSettingsRequest);
                        task.addOnSuccessListener(getActivity(), new LocationSettingsSuccessListener(TemplateFragment.this));
                        task.addOnFailureListener(getActivity(), new LocationSettingsFailureListener(TemplateFragment.this));
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        about_layout.setEnabled(true);
                        if (response.isPermanentlyDenied()) {
                            // navigate user to app settings
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // The package is a fixed string rather than read from the context, so
                            // it must equal the application id for the details screen to show this
                            // app.
                            Uri uri = Uri.fromParts("package", "caltaDex.BusinessApp.UI.SoulWaffle", null);
                            intent.setData(uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // No rationale is shown; the request simply continues to the system
                        // dialog.
                        token.continuePermissionRequest();
                    }
                }).check();

    }

    /**
     * A cancelled result for request code 100 clears permissionGranted, so later pauses, resumes
     * and Maps launches stop removing location updates. Any other result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == Activity.RESULT_CANCELED) {
            permissionGranted = false;
        }
    }

    /**
     * Only removes location updates for mLocationCallback from the fused client. The completion
     * listener, registered with the activity so it is dropped when that activity stops, has an
     * empty body.
     */
    public void checkLocationSettings() {
        Task<Void> removelocationUpdates = mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        removelocationUpdates.addOnCompleteListener(getActivity(),
                new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> removelocationTask) {
                    }
                });
    }

    // Receives the geocoded current address and opens directions to the restaurant in Google Maps
    public class AddressHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            String addressString = null;

            // Only what == 1 reads the bundle. Any other message leaves addressString null, and
            // the method then does nothing.
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    addressString = bundle.getString("address");
                    String city = bundle.getString("city");
                    // The "state" value is held in streetNum. geocodedAddress joins localaddress,
                    // city, state and zipcode with ", ", giving "S, C, T, Z" for those four parts.
                    String streetNum = bundle.getString("state");
                    String streetName = bundle.getString("localaddress");
                    String zipcode = bundle.getString("zipcode");
                    String country = bundle.getString("country");
                    geocodedAddress = streetName + ", " + city + ", " + streetNum + ", " + zipcode;
                    break;
            }

            if (!TextUtils.isEmpty(addressString)) {
                // This fixed failure text from the sender is matched by exact wording, ignoring
                // case, and turned into a toast instead of a Maps launch.
                if (addressString.equalsIgnoreCase("Unable to get address for this lat-long.")) {
                    ToastHelper.show(getActivity(), "Unable to get address, Please try again.", fontStyle);
                } else {
                    // Both addresses are URL-encoded into the URL; restaurantAddress comes
                    // from handleLocationAddress and may be null.
                    addressString = "http://maps.google.com/maps?" + "saddr=" + Uri.encode(geocodedAddress) + "&daddr=";
                    String address = restaurantAddress;
                    String currentLanguage = "";
                    addressString = addressString + Uri.encode(address) + currentLanguage;
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(addressString));
                    // setClassName sends the view intent straight to the Maps activity rather than
                    // letting the system choose. This is why navigateToPage checks that the Maps
                    // package is installed first.
                    i.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    startActivity(i);
                    // Location updates are removed once Maps has been launched, if permission was
                    // granted.
                    if (permissionGranted) {
                        checkLocationSettings();
                    }
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Sends LocationId and Action GetAllOrderTypes. The reply reaches handlePickUpSettings through
     * the GetAdvancedPickupSettingsByLocationId tag.
     */
    public void fetchAdvancedPickupSettings() {
        try {
            JSONObject actionAddparam = new JSONObject();
            actionAddparam.put("LocationId", selectedLocationId);
            actionAddparam.put("Action", "GetAllOrderTypes");
            ServiceRequest request = new ServiceRequest();
            getActivity();
            request.execute(responseListener, actionAddparam, "RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY", "GetAdvancedPickupSettingsByLocationId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static entry point that takes the fragment as an argument. With a last location whose
     * latitude or longitude LatitudeChecker or LongitudeChecker reports as non-empty, it posts
     * LocationLookupRunnable22 for that fragment to the UI thread. The fragment must be attached,
     * since getActivity is used to post.
     */
    public static void refreshLocation(TemplateFragment fragment) {
        if (fragment.mLastLocation != null) {
            // Either coordinate is enough; nothing is posted only when both checkers report empty.
            if ((!LatitudeChecker.isLatitudeEmpty(fragment.mLastLocation)) || ((!LongitudeChecker.isLongitudeEmpty(fragment.mLastLocation)))) {
                fragment.getActivity().runOnUiThread(new LocationLookupRunnable22(fragment));
            }
        }
    }
}
