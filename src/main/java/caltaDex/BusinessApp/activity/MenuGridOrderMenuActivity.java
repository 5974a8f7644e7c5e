/*
 * Shows one location's menu categories in a two-column grid, with item search, a cart counter and
 * a checkout button that opens SubmitOrder. onCreate reads styling from intent extras and several
 * SharedPreferences files, styles the title bar, buttons and fonts, and then either asks whether
 * to drop the previous location's cart or calls loadLocationSettings directly. Every network call
 * passes the single requestListener, which routes each reply by its request name. The
 * pickup-settings reply sets the order-type flags and then calls loadCachedMenu, which shows
 * categories from the FoodCategoriesDB table or fetches them so handleMenuResponse can store and
 * show them. Search replies go to handleSearchResults, and point-detail replies lead to
 * fetchAppPages and parseAppPages. State is shared through the static menuItems list,
 * MenuDataStore and AppSettings statics, and named preference files that other screens also read.
 */
package caltaDex.BusinessApp.activity;

import app.alert.MenuGridOrderMenuDismissListener;
import app.alert.MenuGridOrderMenuListType;
import app.alerts.ToastHelper;
import app.database.AddressDbHelper;
import app.database.CategoryDbHelper;
import app.database.CategoryRecord;
import app.database.LocationDbHelper;
import app.database.MenuItemRepository;
import app.mapui.LoadingDialog;
import app.drawable.AppUtils;
import app.menu.AppSettings;
import app.menu.AnimationHelper;
import app.menu.ButtonStyler2;
import app.menu.DialogStyler;
import app.menu.MenuDataStore;
import app.menu.StatusBarColorizer;
import app.menu.TextColorUtils;
import app.menu.TextLengthKt;
import app.menu2.AutoCompleteAdapter;
import app.menu2.CategoryMenuAdapter;
import app.menu2.AddressForm;
import app.menu2.AddressFormActivity;
import network.GeneralSettingsRequest;
import network.ServiceRequest;
import network.ResponseListener;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;

import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.CustomAutoCompleteTextView;
import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrderingCategeryItemDetails;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.UI.SoulWaffle.SubmitOrder;
import caltaDex.BusinessApp.utills.Internet_Service;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instance fields are filled in onCreate from intent extras and preferences. The response callback
 * is built in the constructor, so it already exists when onCreate or any later method sends a
 * request.
 */
public class MenuGridOrderMenuActivity extends AppCompatActivity {

    /**
     * categoriesRecyclerView holds the category grid and searchRecyclerView holds search results.
     * The search handlers show one and hide the other, and keep searchMode in step with that
     * choice.
     */
    public RecyclerView categoriesRecyclerView, searchRecyclerView;

    /**
     * Static, so the current category list is shared and outlives this instance. loadCachedMenu
     * and handleMenuResponse each assign a new list before filling it. Every map describes one
     * category under keys such as Id, Name, ThumbnailURL, TimeStatus, ViewOnly and EntityType.
     */
    public static ArrayList<HashMap<String, String>> menuItems = new ArrayList<>();

    /**
     * Image views used as buttons. cartImage disables itself on tap and is enabled again when the
     * order can't proceed or in onStart. searchButton switches between search and clear, and its
     * icon changes to match.
     */
    public ImageView cartImage, searchButton;

    /**
     * cartSizeText shows the summed quantities from MenuDataStore.descriptions. loadCachedMenu
     * shows clickMessageView only when the location offers no order type at all.
     */
    public TextView cartSizeText, clickMessageView;
    public AppBarLayout appBarLayout;
    public CustomAutoCompleteTextView searchAutoComplete;

    /**
     * parseAppPages replaces this with a fresh map for each page, so after parsing it holds the
     * last page's values.
     */
    public HashMap<String, String> pageDetails;
    /**
     * Entries from the saved LIST preference whose LocationId matches the current location.
     * loadLocationSettings clears and refills it on each call.
     */
    public ArrayList<HashMap<String, String>> filteredLocations = new ArrayList<>();
    /**
     * Body typeface built from fontStyle. onCreate, handleMenuResponse and the leaving dialog each
     * recompute it.
     */
    public Typeface typeface;
    /**
     * These start as intent extras in onCreate. Several, including appId, companyId, bgColor,
     * foreColour, tabColor, headerTextColor and appName, are then overwritten from the PageStyles
     * and Homesettings preferences, so the preference values win. Those reads default to "", so
     * these fields are non-null after onCreate even when an extra was missing.
     */
    public String pageName, addressId, companyId, companyName, userId, firstName, lastName, userEmail,
            logo, appId, bgColor, tabColor, employeeUserId, employeeEmailId, employeeName, foreColour, headerTextColor;

    /**
     * Font settings passed on to SubmitOrder. Only the *FontStyle values pick a typeface here,
     * through the same table of eight font names that appears throughout this class.
     */
    public String fontSize, fontStyle, fontWeight, buttonFontSize,
            buttonFontStyle, buttonFontWeight, headerFontSize, headerFontStyle,
            headerFontWeight, appName, buttonTextColor;
    /**
     * fontAssetPath is a field shared by handleMenuResponse, onCreate and the leaving dialog, so a
     * font name outside the table reuses whatever path an earlier lookup left in it.
     * buttonFontAssetPath is used only to style checkOutButton.
     */
    public String fontAssetPath, buttonFontAssetPath;
    /**
     * The three order-type flags hold the strings "true" or "false". parsePickupSettings sets all
     * three together before it calls loadCachedMenu, which reads them. corporateOrdering is
     * written by parseGeneralSettings.
     */
    public String hasDeliveryOrderType, hasShippingOrderType, hasOtherOrderType, corporateOrdering;
    /**
     * showMenuPrice comes from parseGeneralSettings. loadLocationSettings copies customOrderTypes
     * from the matching saved location, and loadCachedMenu reads it when deciding whether to show
     * the no-order-type message.
     */
    public String showMenuPrice, customOrderTypes, logoVisible, titleVisible;

    /**
     * Checked by parsePointDetails before it calls fetchAppPages; starts true.
     */
    public boolean pointsEnabled = true;
    /**
     * Current location id, sent with every location-scoped request. onCreate reads it from the
     * RestaurantName&Icon preferences. The leaving dialog's "continue here" button sets it back to
     * the previous location.
     */
    public String locationId;
    /**
     * Disabled on click to block repeat taps. It is enabled again when the order can't proceed,
     * when the offline dialog is closed with Back, or in onStart.
     */
    public Button checkOutButton;
    /**
     * 0 while the category grid is shown, 1 while search results are shown. searchButton's click
     * and handleSearchResults switch it together with the visible list.
     */
    public int searchMode = 0;
    /**
     * Shared by ServiceRequest and GeneralSettingsRequest calls. Each reply comes back with the
     * request name passed as the call's last argument, and that name picks the handler.
     */
    public ResponseListener requestListener;

    /**
     * Static so anonymous listeners can pass the outer instance. Each text size is a dimension
     * resource divided by screen density: a 48 px dimension on a density-3.0 screen gives 16,
     * which setTextSize reads as sp.
     */
    public static void showAddItemsDialog(MenuGridOrderMenuActivity activity1) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(activity1);
        builder1.setMessage("Please add items to your order");
        builder1.setPositiveButton("OK", new MenuGridOrderMenuDismissListener(activity1));

        AlertDialog alert11 = builder1.create();
        alert11.setCancelable(true);
        alert11.show();

        // The message view and positive button exist only after show(), so they are looked up
        // after it.
        TextView messageText = alert11.findViewById(android.R.id.message);
        Button okButton = alert11.getButton(DialogInterface.BUTTON_POSITIVE);

        float btnTextSize = activity1.getResources().getDimension(R.dimen.alertdialog_buttons_text_size)
                / activity1.getResources().getDisplayMetrics().density;
        float msgTextSize = activity1.getResources().getDimension(R.dimen.alertdialog_message_text_size)
                / activity1.getResources().getDisplayMetrics().density;

        // The cast truncates, so a computed 16.7 becomes 16.
        okButton.setTextSize((int) btnTextSize);
        DialogStyler.styleDialog(messageText, (int) msgTextSize, okButton, Color.BLACK, Color.BLACK);

        // A null or empty fontStyle leaves the dialog's default font. A non-empty name outside the
        // eight listed gets Typeface.DEFAULT, because the local path stays null.
        if (activity1.fontStyle != null && !activity1.fontStyle.equalsIgnoreCase("")) {

            String fontAssetPath = null;
            if (activity1.fontStyle.equalsIgnoreCase("Arial")) {
                fontAssetPath = "fonts/arial.ttf";
            } else if (activity1.fontStyle.equalsIgnoreCase("Courier New")) {
                fontAssetPath = "fonts/courier new.ttf";
            } else if (activity1.fontStyle.equalsIgnoreCase("Georgia")) {
                fontAssetPath = "fonts/georgia regular.ttf";
            } else if (activity1.fontStyle.equalsIgnoreCase("Times New Roman")) {
                fontAssetPath = "fonts/times new roman regular.ttf";
            } else if (activity1.fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                fontAssetPath = "fonts/Trebuchet MS.ttf";
            } else if (activity1.fontStyle.equalsIgnoreCase("Verdana")) {
                fontAssetPath = "fonts/verdana regular.ttf";
            } else if (activity1.fontStyle.equalsIgnoreCase("Cambria")) {
                fontAssetPath = "fonts/cambria.ttf";
            } else if (activity1.fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                fontAssetPath = "fonts/franklin gothic book.ttf";
            }

            // createFromAsset loads a new typeface on every call. The path must match an asset
            // file exactly, including spaces and case, or the call throws.
            Typeface typefaceAvenir = fontAssetPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(activity1.getAssets(), fontAssetPath);

            okButton.setTypeface(typefaceAvenir);
            messageText.setTypeface(typefaceAvenir);
        }
    }

    /**
     * Chooses between the cached FoodCategoriesDB rows and a network fetch using three preference
     * values: the current order type, the order type the cache was built for, and a refresh flag
     * that defaults to "True" when unset. It also records in CANMAKEORDERS whether the order-type
     * popup may appear. It reads the flags that parsePickupSettings sets, so it must run after
     * them.
     */
    public void loadCachedMenu() {
        // A new list is assigned rather than cleared, so any list handed out earlier keeps its
        // contents.
        menuItems = new ArrayList<>();

        AddressDbHelper db = new AddressDbHelper(this);
        SharedPreferences pref = getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE); // 0 - for private mode
        String orderType = pref.getString("OrderType", "");
        SharedPreferences pref1 = getSharedPreferences("MenuStoredOrderType", Context.MODE_PRIVATE); // 0 - for private mode
        String storedOrderType = pref1.getString("OrderType", "");
        SharedPreferences prefRefresh = getSharedPreferences("MenuRefreshCheck", Context.MODE_PRIVATE); // 0 - for private mode
        String menuRefreshStatus = prefRefresh.getString("MenuRefreshStatusList", "True");

        // Three cases. Same order type with refresh "true" changes nothing here and still fetches
        // below. A different order type forces refresh and calls onUpgrade on the table. Same
        // order type with refresh "False" keeps the cache. Example: stored "Pickup" and current
        // "Delivery" forces a fetch even when the flag was "False".
        if (storedOrderType.equalsIgnoreCase(orderType) && menuRefreshStatus.equalsIgnoreCase("true")) {
            //Do Nothing
        } else if (!storedOrderType.equalsIgnoreCase(orderType)) {
            menuRefreshStatus = "true";
            // onUpgrade is called only when getFoodCategories returns rows. The categories are
            // read again right after this block, so the check further down sees the table as it
            // stands after this call.
            int count = db.getFoodCategories().size();
            if (count != 0) {
                AddressDbHelper db1 = new AddressDbHelper(this);
                db1.onUpgrade(db1.getWritableDatabase(), 1, 2);
            }
        }

        List<CategoryRecord> addresses = db.getFoodCategories();

        SharedPreferences shippingpref = getSharedPreferences("CANMAKEORDERS", Context.MODE_PRIVATE);
        SharedPreferences.Editor shippingeditor = shippingpref.edit();
        // An editor's clear() is applied before its puts when committed, so after the commit
        // CANMAKEORDERS holds only SHOWPOPUP.
        shippingeditor.clear();

        // The popup is turned off and the message shown only when delivery, other and shipping are
        // all "false" and customOrderTypes is null or empty. Any one available order type hides
        // the message and allows the popup. parsePickupSettings sets the three flags together.
        if (hasDeliveryOrderType != null && hasOtherOrderType != null && hasDeliveryOrderType.equalsIgnoreCase("false")
                && hasOtherOrderType.equalsIgnoreCase("false") && (customOrderTypes == null || customOrderTypes.equalsIgnoreCase("")) && hasShippingOrderType.equalsIgnoreCase("false")) {
            clickMessageView.setVisibility(View.VISIBLE);
            shippingeditor.putBoolean("SHOWPOPUP", false);
        } else {
            clickMessageView.setVisibility(View.GONE);
            shippingeditor.putBoolean("SHOWPOPUP", true);
        }

        // fontStyle comes from PageStyles with a "" default in onCreate, so it is non-null here.
        // The path is a local starting at null, so an unknown name gives Typeface.DEFAULT.
        String fontAssetPath = null;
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

            Typeface typefaceAvenir = fontAssetPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontAssetPath);
            clickMessageView.setTypeface(typefaceAvenir);
        }

        shippingeditor.commit();

        // The cache is used only when rows exist and the refresh flag isn't "true". Otherwise the
        // request below runs, and handleMenuResponse fills the grid once the reply arrives.
        if (addresses.size() != 0 && !menuRefreshStatus.equalsIgnoreCase("true")) {

            for (CategoryRecord rcs : addresses) {
                HashMap<String, String> categoryData = new HashMap<>();
                categoryData.put("Id", rcs.id);
                categoryData.put("ThumbnailURL", rcs.thumbnailUrl);
                categoryData.put("Name", rcs.name);
                categoryData.put("TimePeriodId", rcs.timePeriodId);
                categoryData.put("TimeStatus", rcs.timeStatus);
                categoryData.put("ViewOnly", rcs.viewOnly);
                categoryData.put("Description", rcs.description);
                categoryData.put("CatTimings", rcs.catTimings);
                categoryData.put("WorkingTime", rcs.workingTime);
                categoryData.put(appId, rcs.appId);
                categoryData.put("EntityType", rcs.category);

                menuItems.add(categoryData);
            }

            // Dismissed here because no reply will come on this path to dismiss it.
            AppController.dismissProgressHud();

            menuItems.size();
            // Two columns; the same grid shape is used for search results.
            GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);

            categoriesRecyclerView.setLayoutManager(mLayoutManager);

            CategoryMenuAdapter menuAdapter = new CategoryMenuAdapter(this, menuItems);

            categoriesRecyclerView.setAdapter(menuAdapter);
        } else {
            // The request carries AppId, LocationId and OrderType. requestListener routes the
            // reply by the name in the last argument to handleMenuResponse. An exception while
            // building the request is only printed, so the HUD stays until something else
            // dismisses it.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("AppId", appId);
                jsonObject.put("LocationId", locationId);
                jsonObject.put("OrderType", orderType);

                ServiceRequest carryOutNetworkAsyncTask = new ServiceRequest();
                carryOutNetworkAsyncTask.execute(requestListener, jsonObject,
                        "MobileAppservice.svc/json/GetNewMenuCategoriesByLocationIdForImageUrls?APIKEY=YOUR_API_KEY",
                        "GetNewMenuCategoriesByLocationIdForImageUrls");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Inserts each category from restuarantMenuList into FoodCategoriesDB and records the order
     * type this cache was built for. It sets the refresh flag to "False", so the next
     * loadCachedMenu with the same order type reads the table instead of fetching. The grid is
     * then rebuilt from the whole table, not only from this reply. An empty list shows a
     * non-cancelable alert whose OK finishes the activity.
     */
    public void handleMenuResponse(JSONObject jsonObject) {
        try {
            SharedPreferences pref1 = getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE); // 0 - for private mode
            String orderType = pref1.getString("OrderType", "");


            menuItems = new ArrayList<>();

            // getJSONArray throws JSONException when the key is missing. The catch below only
            // prints it, and the HUD is still dismissed at the end.
            JSONArray jsonArray = jsonObject
                    .getJSONArray("restuarantMenuList");

            if (jsonArray.length() != 0) {
                for (int x = 0; x < jsonArray.length(); x++) {
                    JSONObject restaurantMenuObject = jsonArray.getJSONObject(x);
                    // getString throws on a missing key and ends the loop. Rows already inserted
                    // stay in the table, but the order type, refresh flag and grid are not
                    // updated.
                    String Id = restaurantMenuObject.getString("Id");
                    String thumbnailUrl = restaurantMenuObject.getString("ThumbnailURL");
                    String name = restaurantMenuObject.getString("Name");
                    String timePeriodId = restaurantMenuObject.getString("TimePeriodId");
                    String timeStatus = restaurantMenuObject.getString("TimeStatus");
                    // ViewOnly is optional: null or empty becomes "". Every other field must be
                    // present.
                    String viewOnly = "";
                    if (!restaurantMenuObject.isNull("ViewOnly") && !TextUtils.isEmpty(restaurantMenuObject
                            .getString("ViewOnly")))
                        viewOnly = restaurantMenuObject.getString("ViewOnly");

                    String description = restaurantMenuObject.getString("Description");
                    String catTimings = restaurantMenuObject.getString("CatTimings");
                    String workingTime = restaurantMenuObject.getString("WorkingTime");

                    // A new helper and writable connection are opened for each row and closed
                    // after its insert.
                    AddressDbHelper helper = new AddressDbHelper(this);
                    String appIdss = appId;

                    SQLiteDatabase db = helper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("Id", Id);
                    values.put("ThumbnailURL", thumbnailUrl);
                    values.put("Name", name);
                    values.put("TimePeriodId", timePeriodId);
                    values.put("TimeStatus", timeStatus);
                    values.put("ViewOnly", viewOnly);
                    values.put("Description", description);
                    values.put("CatTimings", catTimings);
                    values.put("WorkingTime", workingTime);
                    values.put("AppId", appIdss);
                    // Every row written here gets the constant "Category". loadCachedMenu and the
                    // rebuild below pass it through as EntityType.
                    values.put("Category", "Category");

                    // SQLiteDatabase.insert returns -1 on failure instead of throwing, so a failed
                    // row just doesn't appear in the grid.
                    db.insert("FoodCategoriesDB", null, values);
                    db.close(); // Closing database connection
                }

                SharedPreferences pref = getSharedPreferences("MenuStoredOrderType", Context.MODE_PRIVATE); // 0 - for private mode
                SharedPreferences.Editor editor = pref.edit();
                // After both commits MenuStoredOrderType holds only OrderType, the value
                // loadCachedMenu compares with the current order type.
                editor.clear();
                editor.commit();

                editor.putString("OrderType", orderType);
                editor.commit();

                SharedPreferences pref2 = getSharedPreferences("MenuRefreshCheck", Context.MODE_PRIVATE); // 0 - for private mode
                SharedPreferences.Editor editor2 = pref2.edit();
                // With "False" stored, later loadCachedMenu calls take the cache path for as long
                // as the order type stays the same.
                editor2.putString("MenuRefreshStatusList", "False");
                editor2.commit();

                AddressDbHelper dbAddress = new AddressDbHelper(this);
                // Reading back from the table means rows stored by earlier replies appear too,
                // alongside the ones just inserted.
                List<CategoryRecord> addressRecords = dbAddress.getFoodCategories();

                for (CategoryRecord rcs : addressRecords) {
                    HashMap<String, String> categoryData = new HashMap<>();
                    categoryData.put("Id", rcs.id);
                    categoryData.put("ThumbnailURL", rcs.thumbnailUrl);
                    categoryData.put("Name", rcs.name);
                    categoryData.put("TimePeriodId", rcs.timePeriodId);
                    categoryData.put("TimeStatus", rcs.timeStatus);
                    categoryData.put("ViewOnly", rcs.viewOnly);
                    categoryData.put("Description", rcs.description);
                    categoryData.put("CatTimings", rcs.catTimings);
                    categoryData.put("WorkingTime", rcs.workingTime);
                    categoryData.put(appId, rcs.appId);
                    categoryData.put("EntityType", rcs.category);

                    menuItems.add(categoryData);
                }

                menuItems.size();
                GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);

                categoriesRecyclerView.setLayoutManager(mLayoutManager);

                CategoryMenuAdapter menuAdapter = new CategoryMenuAdapter(this, menuItems);

                categoriesRecyclerView.setAdapter(menuAdapter);

                // Only the typeface field changes here; no view is restyled on this path.
                if (!fontStyle.equalsIgnoreCase("")) {

                    // an unknown font name keeps the previously chosen asset path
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

                    typeface = fontAssetPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontAssetPath);

                }
            } else {
                AppController.dismissProgressHud();

                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                // The message is the app_name string followed by the fixed text.
                builder1.setMessage(getResources().getString(caltaDex.BusinessApp.UI.SoulWaffle.R.string.app_name) + " doesn't have order menu");
                builder1.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Dismiss
                                finish();
                            }
                        });

                // Not cancelable, so OK is the only way out, and it finishes the activity.
                builder1.setCancelable(false);

                AlertDialog alert11 = builder1.create();
                alert11.show();

                TextView messageText = alert11.findViewById(android.R.id.message);
                Button negativeButton = alert11.getButton(DialogInterface.BUTTON_NEGATIVE);
                Button positiveButton = alert11.getButton(DialogInterface.BUTTON_POSITIVE);

                // Same pixel-to-sp conversion as showAddItemsDialog: dimension divided by density,
                // then truncated.
                float btnTextSize = getResources().getDimension(
                        R.dimen.alertdialog_buttons_text_size)
                        / getResources().getDisplayMetrics().density;

                float msgTextSize = getResources().getDimension(
                        R.dimen.alertdialog_message_text_size)
                        / getResources().getDisplayMetrics().density;

                negativeButton.setTextSize((int) btnTextSize);
                positiveButton.setTextSize((int) btnTextSize);
                messageText.setTextSize((int) msgTextSize);

                if (!fontStyle.equalsIgnoreCase("")) {

                    String fontAssetPath = null;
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

                    Typeface typefaceAvenir = fontAssetPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontAssetPath);

                    negativeButton.setTypeface(typefaceAvenir);
                    positiveButton.setTypeface(typefaceAvenir);
                    messageText.setTypeface(typefaceAvenir);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs on every path, including after a caught JSONException.
        AppController.dismissProgressHud();
    }


    /**
     * Takes customOrderTypes for the current location from the saved LIST preference, then sends
     * two requests: pickup settings and general settings. parsePickupSettings and
     * parseGeneralSettings handle the replies. The pickup reply is the one that goes on to
     * loadCachedMenu and shows the menu.
     */
    public final void loadLocationSettings() {

        // Read once so the filter and both requests use the same id.
        String selectedLocationId = locationId;

        try {
            filteredLocations.clear();
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
            Gson gson = new Gson();
            // LIST is a Gson-serialized list of string maps, parsed with the type from
            // MenuGridOrderMenuListType. If LIST is missing, fromJson returns null and the loop
            // throws. The catch prints it, customOrderTypes keeps its old value, and the requests
            // below are still sent.
            ArrayList<HashMap<String, String>> arrayList = (ArrayList<HashMap<String, String>>) gson.fromJson(
                    pref.getString("LIST", null), new MenuGridOrderMenuListType(this).getType());

            for (int j = 0; j < arrayList.size(); j++) {
                // Entries whose LocationId is "0" never match, even when the current id is "0". A
                // map without LocationId throws here, and the catch ends the filtering.
                if (!arrayList.get(j).get("LocationId").equalsIgnoreCase("0") && arrayList.get(j).get("LocationId").equalsIgnoreCase(selectedLocationId)) {
                    filteredLocations.add(arrayList.get(j));
                }
            }

            // One match uses its value. With several matches the loop leaves the last one's value.
            // With none, customOrderTypes is unchanged.
            if (filteredLocations.size() == 1) {
                customOrderTypes = filteredLocations.get(0).get("CustomOrderTypes");
            } else {
                for (int j = 0; j < filteredLocations.size(); j++) {
                    customOrderTypes = filteredLocations.get(j).get("CustomOrderTypes");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each request has its own try, so a failure building one doesn't stop the other from
        // being sent.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Action", "GetAllOrderTypes");
            jsonObject.put("LocationId", selectedLocationId);

            ServiceRequest carryOutNetworkAsyncTask = new ServiceRequest();
            carryOutNetworkAsyncTask.execute(requestListener, jsonObject,
                    "RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY",
                    "GetAdvancedPickupSettingsByLocationId");

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // General settings take the location id in the query string, not in a JSON body.
            String fetchUrl = "RestaurantAppService.svc/json/GeneralSettings/?APIKEY=YOUR_API_KEY&LocationId=" + locationId;
            GeneralSettingsRequest carryOutNetworkAsyncTask = new GeneralSettingsRequest();
            carryOutNetworkAsyncTask.execute(requestListener, fetchUrl, "GeneralSettings");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters here. Views are looked up before they are styled. Both recycler views are
     * looked up before any path reaches loadLocationSettings, whose replies fill them. The
     * leaving-dialog check uses the cart count computed earlier.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (getSupportActionBar() != null) getSupportActionBar().hide();

        setContentView(R.layout.activity_menu_grid_menu);

        // permitAll turns off StrictMode's thread checks, so disk or network work on the main
        // thread isn't flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        Intent intent = getIntent();
        pageName = intent.getStringExtra("PageName");
        companyName = intent.getStringExtra("CompanyName");
        userId = intent.getStringExtra("UserId");
        firstName = intent.getStringExtra("FirstName");
        lastName = intent.getStringExtra("LastName");
        userEmail = intent.getStringExtra("UserEmail");
        addressId = intent.getStringExtra("AddressId");
        employeeUserId = intent.getStringExtra("EMPLOYEEUSERID");
        employeeEmailId = intent.getStringExtra("EMPLOYEEMAILID");
        employeeName = intent.getStringExtra("EMPLOYEENAME");
        String employeeAddrId = intent.getStringExtra("EMPLOYEEADDRID");
        companyId = intent.getStringExtra("KEY_COMPANYID");
        logo = intent.getStringExtra("Logo");
        appId = intent.getStringExtra("AppId");
        bgColor = intent.getStringExtra("bgColor");
        foreColour = intent.getStringExtra("ForeColour");
        headerTextColor = intent.getStringExtra("HeaderTextColor");
        View activityRootView = findViewById(R.id.randomViewInMainLayout);
        fontSize = intent.getStringExtra("FontSize");
        fontStyle = intent.getStringExtra("FontStyle");
        fontWeight = intent.getStringExtra("FontWeight");
        buttonFontSize = intent.getStringExtra("ButtonFontSize");
        buttonFontStyle = intent.getStringExtra("ButtonFontStyle");
        buttonFontWeight = intent.getStringExtra("ButtonFontWeight");
        headerFontSize = intent.getStringExtra("HeaderFontSize");
        headerFontStyle = intent.getStringExtra("HeaderFontStyle");
        headerFontWeight = intent.getStringExtra("HeaderFontWeight");
        logoVisible = intent.getStringExtra("LogoVisible");
        titleVisible = intent.getStringExtra("TitleVisible");
        appName = intent.getStringExtra("AppName");
        buttonTextColor = intent.getStringExtra("ButtonTextColor");
        tabColor = intent.getStringExtra("TabColor");
        String navigationFrom = intent.getStringExtra("PageId");

        SharedPreferences themepref = getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE); // 0 - for private mode
        // The fallback is the current field value, which is null on a fresh instance.
        locationId = themepref.getString("locationid", locationId);

        AppSettings.instance();

        // PageStyles values replace the same-purpose intent extras read above. Every read defaults
        // to "", so equalsIgnoreCase calls on these values below can't hit a null.
        SharedPreferences pref = getSharedPreferences("PageStyles", Context.MODE_PRIVATE); // 0 - for private mode
        bgColor = pref.getString("PageStylesBackgroundColor", "");
        pref.getString("PageStylesBackgroundImageUrl", "");
        fontStyle = pref.getString("PageStylesBodyFont", "");
        foreColour = pref.getString("PageStylesBodyTextColor", "");
        tabColor = pref.getString("PageStylesButtonColor", "");
        String buttonHighlightColor = pref.getString("PageStylesButtonHighlightColor", "");
        String buttonOpacity = pref.getString("PageStylesButtonOpacity", "");
        String buttonShadowColor = pref.getString("PageStylesButtonShadowColor", "");
        buttonTextColor = pref.getString("PageStylesButtonTextColor", "");
        buttonFontStyle = pref.getString("PageStylesButtonTextFont", "");
        String showTitle = pref.getString("PageStylesShowTitle", "");
        headerTextColor = pref.getString("PageStylesTextColor", "");
        String titleBarColor = pref.getString("PageStylesTitleBarColor", "");
        headerFontStyle = pref.getString("PageStylesTitleBarFont", "");

        // App identity comes from Homesettings and overrides the AppId and KEY_COMPANYID extras.
        // appId is used in later requests, so it reflects Homesettings.
        SharedPreferences homePref = getSharedPreferences("Homesettings", Context.MODE_PRIVATE); // 0 - for private mode
        appName = homePref.getString("AppName", "");
        appId = homePref.getString("AppId", "");
        companyId = homePref.getString("CompanyId", "");

        // The click listeners capture this instance. prices is a static list, as
        // MenuDataStore.prices shows, so reading it through the instance sees the same shared
        // data.
        MenuDataStore menuDataStoreVar = new MenuDataStore();

        new ArrayList<>(MenuDataStore.prices);
        new ArrayList<>(MenuDataStore.titles);
        new ArrayList<>(MenuDataStore.descriptions);

        cartImage = findViewById(R.id.cartimage);

        cartImage.setVisibility(View.INVISIBLE);

        clickMessageView = findViewById(R.id.click);
        // Disables the cart first to block repeat taps. When online, it opens SubmitOrder only
        // when ORDERTYPE holds a non-empty value and MenuDataStore.prices has entries; otherwise
        // it re-enables and shows showAddItemsDialog. When offline, LoadingDialog offers a button
        // that repeats the same check.
        cartImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                cartImage.setEnabled(false);

                if (Internet_Service.isConnected) {

                    SharedPreferences pref1 = getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE); // 0 - for private mode
                    String orders = pref1.getString("ORDERTYPE", null);

                    // Both must hold. A chosen order type with an empty cart, or a cart with no
                    // order type, leads to the add-items dialog.
                    if (!TextUtils.isEmpty(orders) && menuDataStoreVar.prices.size() != 0) {
                        Intent intent = new Intent(MenuGridOrderMenuActivity.this, SubmitOrder.class);
                        intent.putExtra("CompanyName", companyName);
                        intent.putExtra("EMPLOYEEUSERID", employeeUserId);
                        intent.putExtra("EMPLOYEENAME", employeeName);
                        intent.putExtra("EMPLOYEEMAILID", employeeEmailId);
                        intent.putExtra("UserId", userId);
                        intent.putExtra("FirstName", firstName);
                        intent.putExtra("LastName", lastName);
                        intent.putExtra("UserEmail", userEmail);
                        intent.putExtra("Logo", logo);
                        intent.putExtra("AddressId", addressId);
                        intent.putExtra("KEY_COMPANYID", companyId);
                        intent.putExtra("PageName", pageName);
                        intent.putExtra("AppId", appId);
                        intent.putExtra("bgColor", bgColor);
                        intent.putExtra("ForeColour", foreColour);
                        intent.putExtra("AppName", appName);
                        intent.putExtra("ButtonTextColor", buttonTextColor);
                        intent.putExtra("TabColor", tabColor);
                        intent.putExtra("HeaderTextColor", headerTextColor);
                        intent.putExtra("FontSize", fontSize);
                        intent.putExtra("FontStyle", fontStyle);
                        intent.putExtra("FontWeight", fontWeight);
                        intent.putExtra("ButtonFontSize", buttonFontSize);
                        intent.putExtra("ButtonFontStyle", buttonFontStyle);
                        intent.putExtra("ButtonFontWeight", buttonFontWeight);
                        intent.putExtra("HeaderFontSize", headerFontSize);
                        intent.putExtra("HeaderFontStyle", headerFontStyle);
                        intent.putExtra("HeaderFontWeight", headerFontWeight);
                        // REORDER is put as null, so getStringExtra on the receiving side returns
                        // null.
                        intent.putExtra("REORDER", (String) null);
                        intent.putExtra("LocationId", locationId);
                        intent.putExtra("TitleVisible", titleVisible);
                        intent.putExtra("LogoVisible", logoVisible);
                        startActivity(intent);
                    } else {
                        // Re-enabled only on this path. After a successful start, onStart enables
                        // it again when this screen comes back.
                        cartImage.setEnabled(true);

                        showAddItemsDialog(MenuGridOrderMenuActivity.this);
                    }
                } else {
                    // LoadingDialog exposes static dialog and button fields, used right after
                    // show, so show must create them first.
                    LoadingDialog.show(MenuGridOrderMenuActivity.this, fontStyle,
                            buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);

                    LoadingDialog.button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // While still offline the button does nothing, and the dialog stays up
                            // for another try.
                            if (Internet_Service.isConnected) {
                                LoadingDialog.dialog.cancel();

                                SharedPreferences pref1 = getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE); // 0 - for private mode
                                String orders = pref1.getString("ORDERTYPE", null);

                                if (!TextUtils.isEmpty(orders) && menuDataStoreVar.prices.size() != 0) {
                                    Intent intent = new Intent(MenuGridOrderMenuActivity.this, SubmitOrder.class);
                                    intent.putExtra("CompanyName", companyName);
                                    intent.putExtra("EMPLOYEEUSERID", employeeUserId);
                                    intent.putExtra("EMPLOYEENAME", employeeName);
                                    intent.putExtra("EMPLOYEEMAILID", employeeEmailId);
                                    intent.putExtra("UserId", userId);
                                    intent.putExtra("FirstName", firstName);
                                    intent.putExtra("LastName", lastName);
                                    intent.putExtra("UserEmail", userEmail);
                                    intent.putExtra("Logo", logo);
                                    intent.putExtra("AddressId", addressId);
                                    intent.putExtra("KEY_COMPANYID", companyId);
                                    intent.putExtra("PageName", pageName);
                                    intent.putExtra("AppId", appId);
                                    intent.putExtra("bgColor", bgColor);
                                    intent.putExtra("ForeColour", foreColour);
                                    intent.putExtra("AppName", appName);
                                    intent.putExtra("ButtonTextColor", buttonTextColor);
                                    intent.putExtra("TabColor", tabColor);
                                    intent.putExtra("HeaderTextColor", headerTextColor);
                                    intent.putExtra("FontSize", fontSize);
                                    intent.putExtra("FontStyle", fontStyle);
                                    intent.putExtra("FontWeight", fontWeight);
                                    intent.putExtra("ButtonFontSize", buttonFontSize);
                                    intent.putExtra("ButtonFontStyle", buttonFontStyle);
                                    intent.putExtra("ButtonFontWeight", buttonFontWeight);
                                    intent.putExtra("HeaderFontSize", headerFontSize);
                                    intent.putExtra("HeaderFontStyle", headerFontStyle);
                                    intent.putExtra("HeaderFontWeight", headerFontWeight);
                                    intent.putExtra("REORDER", (String) null);
                                    intent.putExtra("LocationId", locationId);
                                    intent.putExtra("TitleVisible", titleVisible);
                                    intent.putExtra("LogoVisible", logoVisible);
                                    startActivity(intent);
                                } else {
                                    cartImage.setEnabled(true);

                                    showAddItemsDialog(MenuGridOrderMenuActivity.this);
                                }
                            }
                        }
                    });

                    // Returning true consumes every key. Back re-enables the cart and dismisses
                    // the dialog; other keys are ignored.
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface arg0,
                                             int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                cartImage.setEnabled(true);

                                LoadingDialog.dialog.dismiss();
                            }

                            return true;
                        }
                    });
                }
            }
        });

        searchAutoComplete = (CustomAutoCompleteTextView) findViewById(R.id.autocomplete);
        searchButton = (ImageView) findViewById(R.id.button1);

        appBarLayout = findViewById(R.id.AppBarLayout);

        cartSizeText = findViewById(R.id.cartsize);
        int count = 0;
        SharedPreferences pref1 = getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE); // 0 - for private mode
        String orders = pref1.getString("ORDERTYPE", null);

        cartSizeText.setVisibility(View.INVISIBLE);

        // Both branches sum MenuDataStore.descriptions as integers, so ["2","1"] gives 3. A
        // non-numeric entry throws NumberFormatException out of onCreate. The sum also decides
        // later whether the leaving dialog can appear.
        if (!TextUtils.isEmpty(orders)) {
            for (int i = 0; i < MenuDataStore.descriptions.size(); i++) {
                count = count + Integer.parseInt(MenuDataStore.descriptions.get(i));
            }
        } else {
            for (int i = 0; i < MenuDataStore.descriptions.size(); i++) {
                count = count + Integer.parseInt(MenuDataStore.descriptions.get(i));
            }
        }

        cartSizeText.setText(String.valueOf(count));

        TextView headerTv = findViewById(R.id.Header);
        checkOutButton = findViewById(R.id.CheckOut);

        // The title defaults to the PageStylesPageName value.
        String pageName1 = pref.getString("PageStylesPageName", "");
        String commonStyles = pref.getString("PageStylesCommonSettings", "");

        // With common settings on, the first run saves this intent's pageName as OrderPageName and
        // clears the first-start flag. Later runs reuse that saved name, and "Order" is the
        // fallback.
        if (commonStyles.equalsIgnoreCase("true")) {
            SharedPreferences sharedPreferences;
            SharedPreferences.Editor editor;

            sharedPreferences = getSharedPreferences("PageStylesOrderPageName", Context.MODE_PRIVATE); // 0 - for private mode

            if (sharedPreferences.getBoolean("PageStylesOrderPageNamefirstStart", true)) {

                editor = sharedPreferences.edit();
                editor.putString("OrderPageName", pageName);
                editor.putBoolean("PageStylesOrderPageNamefirstStart", false);
                editor.apply();
            }

            pageName1 = sharedPreferences.getString("OrderPageName", "Order");
        }

        String titleShow = pageName1;
        headerTv.setText(titleShow);

        RelativeLayout titleRelative = findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.title);
        ImageView backbutton = findViewById(R.id.tbackbtn);
        // An empty showTitle takes the outer else. "true" shows the header and applies the
        // title-bar color, font and text color. Any other value hides the header and uses bgColor.
        if (!showTitle.equalsIgnoreCase("")) {
            if (showTitle.equalsIgnoreCase("true")) {
                headerTv.setVisibility(View.VISIBLE);

                // Color.parseColor throws IllegalArgumentException on a malformed string, which
                // would end onCreate.
                if (!titleBarColor.equalsIgnoreCase("")) {

                    titleRelative.setBackground(AppUtils.buildSolidBackground(titleBarColor));
                    float elevationValue = getResources().getDimension(R.dimen.hearder_elevation);
                    titleRelative.setElevation(elevationValue);
                    Window window = getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // the status bar gets a darker shade of the title bar color
                    int color = (Color.parseColor(titleBarColor));
                    int alpha = Color.alpha(color);
                    // Each channel is scaled by 0.8 and rounded: #FF3366 gives red 204, green 41
                    // (40.8) and blue 82 (81.6), with alpha kept. The Math.min caps can't trigger,
                    // since 0.8 × 255 is 204.
                    float factor = 0.8F;
                    int red = Color.red(color);
                    int red1 = Math.round((red * factor));
                    int green = Color.green(color);
                    int green1 = Math.round((green * factor));
                    int blue = Color.blue(color);
                    int blue1 = Math.round((blue * factor));
                    // StatusBarColorizer takes blue first and 255 second, ahead of alpha, red and
                    // green; keep this order when editing.
                    StatusBarColorizer.applyStatusBarColor(blue1, 255, alpha, Math.min(red1, 255),
                            Math.min(green1, 255), window);
                }
                // The header font also goes to the cart count and the search box.
                if (!headerFontStyle.equalsIgnoreCase("")) {

                    String fontAssetPath = null;
                    if (headerFontStyle.equalsIgnoreCase("Arial")) {
                        fontAssetPath = "fonts/arial.ttf";
                    } else if (headerFontStyle.equalsIgnoreCase("Courier New")) {
                        fontAssetPath = "fonts/courier new.ttf";
                    } else if (headerFontStyle.equalsIgnoreCase("Georgia")) {
                        fontAssetPath = "fonts/georgia regular.ttf";
                    } else if (headerFontStyle.equalsIgnoreCase("Times New Roman")) {
                        fontAssetPath = "fonts/times new roman regular.ttf";
                    } else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                        fontAssetPath = "fonts/Trebuchet MS.ttf";
                    } else if (headerFontStyle.equalsIgnoreCase("Verdana")) {
                        fontAssetPath = "fonts/verdana regular.ttf";
                    } else if (headerFontStyle.equalsIgnoreCase("Cambria")) {
                        fontAssetPath = "fonts/cambria.ttf";
                    } else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        fontAssetPath = "fonts/franklin gothic book.ttf";
                    }

                    Typeface typefaceAvenir = fontAssetPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontAssetPath);
                    headerTv.setTypeface(typefaceAvenir);
                    cartSizeText.setTypeface(typefaceAvenir);
                    searchAutoComplete.setTypeface(typefaceAvenir);
                }

                if (!headerTextColor.equalsIgnoreCase("")) {
                    headerTv.setTextColor(Color.parseColor(headerTextColor));
                    cartSizeText.setTextColor(Color.parseColor(headerTextColor));
                    // MULTIPLY tints each icon pixel by the header text color.
                    cartImage.setColorFilter(Color.parseColor(headerTextColor), PorterDuff.Mode.MULTIPLY);
                    backbutton.setColorFilter(Color.parseColor(headerTextColor), PorterDuff.Mode.MULTIPLY);
                }
            } else {
                headerTv.setVisibility(View.GONE);
                if (!bgColor.equalsIgnoreCase("")) {

                    titleRelative.setBackground(AppUtils.buildSolidBackground(bgColor));
                    float elevationValue = getResources().getDimension(R.dimen.hearder_zero_elevation);
                    titleRelative.setElevation(elevationValue);
                    Window window = getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    int color = (Color.parseColor(bgColor));

                    int alpha = Color.alpha(color);
                    float factor = 0.8F;
                    int red = Color.red(color);
                    int red1 = Math.round((red * factor));
                    int green = Color.green(color);
                    int green1 = Math.round((green * factor));
                    int blue = Color.blue(color);
                    int blue1 = Math.round((blue * factor));
                    // Same 0.8 darkening, built with Color.argb and set directly with
                    // setStatusBarColor.
                    int newColor = Color.argb(alpha, Math.min(red1, 255), Math.min(green1, 255),
                            Math.min(blue1, 255));
                    window.setStatusBarColor(newColor);
                }
                // Without a visible header, the icons and count are black whatever the header text
                // color is.
                backbutton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                cartImage.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                cartSizeText.setTextColor(Color.parseColor("#000000"));
            }
        } else {
            // Empty showTitle: header hidden, background from bgColor when set, and black icons.
            headerTv.setVisibility(View.GONE);
            if (!bgColor.equalsIgnoreCase("")) {

                titleRelative.setBackground(AppUtils.buildSolidBackground(bgColor));
                float elevationValue = getResources().getDimension(R.dimen.hearder_zero_elevation);
                titleRelative.setElevation(elevationValue);
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                int color = (Color.parseColor(bgColor));

                int alpha = Color.alpha(color);
                float factor = 0.8F;
                int red = Color.red(color);
                int red1 = Math.round((red * factor));
                int green = Color.green(color);
                int green1 = Math.round((green * factor));
                int blue = Color.blue(color);
                int blue1 = Math.round((blue * factor));
                int newColor = Color.argb(alpha, Math.min(red1, 255), Math.min(green1, 255),
                        Math.min(blue1, 255));
                window.setStatusBarColor(newColor);
            }
            backbutton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
            cartImage.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
            cartSizeText.setTextColor(Color.parseColor("#000000"));
        }

        // A non-zero Length means menu colors are stored. This block runs after the title styling,
        // so its colors override it.
        SharedPreferences menuPref = getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE); // 0 - for private mode
        int resultMenu = menuPref.getInt("Length", 0);

        if (resultMenu != 0) {
            String sectionBarColor = menuPref.getString("SectionBarColor", "");
            String sectionBarTextColor = menuPref.getString("SectionBarTextColor", "");

            if (!sectionBarTextColor.equalsIgnoreCase("")) {
                headerTv.setTextColor(Color.parseColor(sectionBarTextColor));

                // TextColorUtils.applyTextColor is given cartSizeText and the color, and its
                // return value becomes the back button's filter color.
                backbutton.setColorFilter(TextColorUtils.applyTextColor(sectionBarTextColor, cartSizeText, sectionBarTextColor),
                        PorterDuff.Mode.MULTIPLY);

                cartImage.setColorFilter(Color.parseColor(sectionBarTextColor), PorterDuff.Mode.MULTIPLY);
            }

            if (!sectionBarColor.equalsIgnoreCase("")) {

                titleRelative.setBackground(AppUtils.buildSolidBackground(sectionBarColor));
                float elevationValue = getResources().getDimension(R.dimen.hearder_elevation);
                titleRelative.setElevation(elevationValue);
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                int color = (Color.parseColor(sectionBarColor));
                int alpha = Color.alpha(color);
                float factor = 0.8F;
                int red = Color.red(color);
                int red1 = Math.round((red * factor));
                int green = Color.green(color);
                int green1 = Math.round((green * factor));
                int blue = Color.blue(color);
                int blue1 = Math.round((blue * factor));
                StatusBarColorizer.applyStatusBarColor(blue1, 255, alpha, Math.min(red1, 255),
                        Math.min(green1, 255), window);
                // The app bar gets the section color too, so the whole bar matches the title area.
                appBarLayout.setBackgroundColor(Color.parseColor(sectionBarColor));
            }
        }

        // buttonFontAssetPath starts null, so an unknown button font name gives Typeface.DEFAULT.
        if (!buttonFontStyle.equalsIgnoreCase("")) {
            if (buttonFontStyle.equalsIgnoreCase("Arial")) {
                buttonFontAssetPath = "fonts/arial.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
                buttonFontAssetPath = "fonts/courier new.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
                buttonFontAssetPath = "fonts/georgia regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                buttonFontAssetPath = "fonts/times new roman regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                buttonFontAssetPath = "fonts/Trebuchet MS.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
                buttonFontAssetPath = "fonts/verdana regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
                buttonFontAssetPath = "fonts/cambria.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                buttonFontAssetPath = "fonts/franklin gothic book.ttf";
            }
            Typeface typefaceAvenir = buttonFontAssetPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), buttonFontAssetPath);
            checkOutButton.setTypeface(typefaceAvenir);
        }

        // Resting button style. When menu colors exist, their text and background colors win over
        // the page-style ones. The touch listener repeats the same choice on cancel and release.
        if (resultMenu != 0) {
            String buttonTextColor = menuPref.getString("ButtonTextColor", "");
            String buttonBgColor = menuPref.getString("ButtonBGColor", "");
            if (buttonTextColor.equalsIgnoreCase("")) {
                if (!this.buttonTextColor.equalsIgnoreCase("")) checkOutButton.setTextColor(Color.parseColor(this.buttonTextColor));
            } else {
                checkOutButton.setTextColor(Color.parseColor(buttonTextColor));
            }
            if (buttonBgColor.equalsIgnoreCase("")) {
                ButtonStyler2.styleButton(buttonOpacity, tabColor, buttonShadowColor, checkOutButton);
            } else {
                ButtonStyler2.styleButton(buttonOpacity, buttonBgColor, buttonShadowColor, checkOutButton);
            }
        } else {
            // Without menu colors, the button is styled only when tabColor is set. A numeric
            // buttonOpacity such as "0.5" then fixes its alpha through fadeButton; a non-numeric
            // one throws.
            if (!tabColor.equalsIgnoreCase("")) {
                if (!this.buttonTextColor.equalsIgnoreCase("")) checkOutButton.setTextColor(Color.parseColor(this.buttonTextColor));
                ButtonStyler2.styleButton(buttonOpacity, tabColor, buttonShadowColor, checkOutButton);
                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                    float opacityValue = Float.parseFloat(buttonOpacity);
                    AnimationHelper.fadeButton(opacityValue, opacityValue, true, checkOutButton);
                }
            }
        }

        // Returns false for every event, so the click listener below still receives the tap. DOWN
        // switches to the highlight background. CANCEL and UP rebuild the resting style chosen
        // above.
        checkOutButton.setOnTouchListener((v, event) -> {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                // Float.parseFloat is called only for its side effect. A null or empty opacity is
                // skipped; a non-numeric one throws NumberFormatException, which ends the touch
                // handling.
                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);

                checkOutButton.setBackground(AppUtils.buildSimpleBackground(tabColor, buttonHighlightColor));

            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

                // resultMenu and menuPref are captured from onCreate, but the colors are read from
                // the file again on each event.
                if (resultMenu != 0) {
                    String buttonTextColor1 = menuPref.getString("ButtonTextColor", "");
                    String buttonBgColor1 = menuPref.getString("ButtonBGColor", "");
                    if (buttonTextColor1.equalsIgnoreCase("")) {
                        if (!MenuGridOrderMenuActivity.this.buttonTextColor.equalsIgnoreCase("")) checkOutButton.setTextColor(Color.parseColor(MenuGridOrderMenuActivity.this.buttonTextColor));
                    } else {
                        checkOutButton.setTextColor(Color.parseColor(buttonTextColor1));
                    }
                    if (buttonBgColor1.equalsIgnoreCase("")) {
                        if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                        checkOutButton.setBackground(AppUtils.buildShadowBackground(tabColor, buttonShadowColor));
                    } else {
                        ButtonStyler2.styleButton(buttonOpacity, buttonBgColor1, buttonShadowColor, checkOutButton);
                    }
                } else {
                    if (!buttonTextColor.equalsIgnoreCase("")) checkOutButton.setTextColor(Color.parseColor(buttonTextColor));
                    ButtonStyler2.styleButton(buttonOpacity, tabColor, buttonShadowColor, checkOutButton);
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        float fadeAlpha = Float.parseFloat(buttonOpacity);
                        // A zero-length AlphaAnimation with fillAfter holds the view at that
                        // alpha, so "0.7" keeps the button at 70% opacity after the touch.
                        AlphaAnimation animation = new AlphaAnimation(fadeAlpha, fadeAlpha);
                        animation.setFillAfter(true);
                        checkOutButton.startAnimation(animation);
                    }
                }

                return false;

            } else if (event.getAction() == MotionEvent.ACTION_UP) {

                if (resultMenu != 0) {
                    String buttonTextColor1 = menuPref.getString("ButtonTextColor", "");
                    String buttonBgColor1 = menuPref.getString("ButtonBGColor", "");
                    if (buttonTextColor1.equalsIgnoreCase("")) {
                        if (!MenuGridOrderMenuActivity.this.buttonTextColor.equalsIgnoreCase("")) checkOutButton.setTextColor(Color.parseColor(MenuGridOrderMenuActivity.this.buttonTextColor));
                    } else {
                        checkOutButton.setTextColor(Color.parseColor(buttonTextColor1));
                    }
                    if (buttonBgColor1.equalsIgnoreCase("")) {
                        if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                        checkOutButton.setBackground(AppUtils.buildShadowBackground(tabColor, buttonShadowColor));
                    } else {
                        ButtonStyler2.styleButton(buttonOpacity, buttonBgColor1, buttonShadowColor, checkOutButton);
                    }
                } else {
                    if (!buttonTextColor.equalsIgnoreCase("")) checkOutButton.setTextColor(Color.parseColor(buttonTextColor));
                    ButtonStyler2.styleButton(buttonOpacity, tabColor, buttonShadowColor, checkOutButton);
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        float fadeAlpha = Float.parseFloat(buttonOpacity);
                        AlphaAnimation animation = new AlphaAnimation(fadeAlpha, fadeAlpha);
                        animation.setFillAfter(true);
                        checkOutButton.startAnimation(animation);
                    }
                }

                return false;
            }
            return false;
        });

        // Same flow as the cart image, but it hides the soft keyboard first and disables
        // checkOutButton instead of the cart.
        checkOutButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                InputMethodManager inputManager = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(checkOutButton.getWindowToken(), 0);

                checkOutButton.setEnabled(false);

                if (Internet_Service.isConnected) {

                    SharedPreferences pref1 = getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE); // 0 - for private mode
                    String orders = pref1.getString("ORDERTYPE", null);

                    if (!TextUtils.isEmpty(orders) && menuDataStoreVar.prices.size() != 0) {
                        Intent intent = new Intent(MenuGridOrderMenuActivity.this, SubmitOrder.class);
                        intent.putExtra("CompanyName", companyName);
                        intent.putExtra("EMPLOYEEUSERID", employeeUserId);
                        intent.putExtra("EMPLOYEENAME", employeeName);
                        intent.putExtra("EMPLOYEEMAILID", employeeEmailId);
                        intent.putExtra("UserId", userId);
                        intent.putExtra("FirstName", firstName);
                        intent.putExtra("LastName", lastName);
                        intent.putExtra("UserEmail", userEmail);
                        intent.putExtra("Logo", logo);
                        intent.putExtra("AddressId", addressId);
                        intent.putExtra("KEY_COMPANYID", companyId);
                        intent.putExtra("PageName", pageName);
                        intent.putExtra("AppId", appId);
                        intent.putExtra("bgColor", bgColor);
                        intent.putExtra("ForeColour", foreColour);
                        intent.putExtra("AppName", appName);
                        intent.putExtra("ButtonTextColor", buttonTextColor);
                        intent.putExtra("TabColor", tabColor);
                        intent.putExtra("HeaderTextColor", headerTextColor);
                        intent.putExtra("FontSize", fontSize);
                        intent.putExtra("FontStyle", fontStyle);
                        intent.putExtra("FontWeight", fontWeight);
                        intent.putExtra("ButtonFontSize", buttonFontSize);
                        intent.putExtra("ButtonFontStyle", buttonFontStyle);
                        intent.putExtra("ButtonFontWeight", buttonFontWeight);
                        intent.putExtra("HeaderFontSize", headerFontSize);
                        intent.putExtra("HeaderFontStyle", headerFontStyle);
                        intent.putExtra("HeaderFontWeight", headerFontWeight);
                        intent.putExtra("REORDER", (String) null);
                        intent.putExtra("LocationId", locationId);
                        intent.putExtra("TitleVisible", titleVisible);
                        intent.putExtra("LogoVisible", logoVisible);
                        startActivity(intent);
                    } else {
                        checkOutButton.setEnabled(true);

                        showAddItemsDialog(MenuGridOrderMenuActivity.this);
                    }
                } else {
                    LoadingDialog.show(MenuGridOrderMenuActivity.this, fontStyle,
                            buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);

                    LoadingDialog.button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Internet_Service.isConnected) {
                                LoadingDialog.dialog.cancel();

                                SharedPreferences pref1 = getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE); // 0 - for private mode
                                String orders = pref1.getString("ORDERTYPE", null);

                                if (!TextUtils.isEmpty(orders) && menuDataStoreVar.prices.size() != 0) {
                                    Intent intent = new Intent(MenuGridOrderMenuActivity.this, SubmitOrder.class);
                                    intent.putExtra("CompanyName", companyName);
                                    intent.putExtra("EMPLOYEEUSERID", employeeUserId);
                                    intent.putExtra("EMPLOYEENAME", employeeName);
                                    intent.putExtra("EMPLOYEEMAILID", employeeEmailId);
                                    intent.putExtra("UserId", userId);
                                    intent.putExtra("FirstName", firstName);
                                    intent.putExtra("LastName", lastName);
                                    intent.putExtra("UserEmail", userEmail);
                                    intent.putExtra("Logo", logo);
                                    intent.putExtra("AddressId", addressId);
                                    intent.putExtra("KEY_COMPANYID", companyId);
                                    intent.putExtra("PageName", pageName);
                                    intent.putExtra("AppId", appId);
                                    intent.putExtra("bgColor", bgColor);
                                    intent.putExtra("ForeColour", foreColour);
                                    intent.putExtra("AppName", appName);
                                    intent.putExtra("ButtonTextColor", buttonTextColor);
                                    intent.putExtra("TabColor", tabColor);
                                    intent.putExtra("HeaderTextColor", headerTextColor);
                                    intent.putExtra("FontSize", fontSize);
                                    intent.putExtra("FontStyle", fontStyle);
                                    intent.putExtra("FontWeight", fontWeight);
                                    intent.putExtra("ButtonFontSize", buttonFontSize);
                                    intent.putExtra("ButtonFontStyle", buttonFontStyle);
                                    intent.putExtra("ButtonFontWeight", buttonFontWeight);
                                    intent.putExtra("HeaderFontSize", headerFontSize);
                                    intent.putExtra("HeaderFontStyle", headerFontStyle);
                                    intent.putExtra("HeaderFontWeight", headerFontWeight);
                                    intent.putExtra("REORDER", (String) null);
                                    intent.putExtra("LocationId", locationId);
                                    intent.putExtra("TitleVisible", titleVisible);
                                    intent.putExtra("LogoVisible", logoVisible);
                                    startActivity(intent);
                                } else {
                                    checkOutButton.setEnabled(true);

                                    showAddItemsDialog(MenuGridOrderMenuActivity.this);
                                }
                            }
                        }
                    });

                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface arg0,
                                             int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                checkOutButton.setEnabled(true);

                                LoadingDialog.dialog.dismiss();
                            }

                            return true;
                        }
                    });
                }
            }

        });

        // Sets the typeface field from fontStyle. An unknown name keeps any path already in the
        // fontAssetPath field, and falls back to Typeface.DEFAULT only when that field is null.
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

            typeface = fontAssetPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontAssetPath);

        }

        // When online, opens the home screen. When offline, shows LoadingDialog, whose button
        // retries and opens home once a connection exists.
        backbutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (Internet_Service.isConnected) {

                    Intent intentApp = new Intent(MenuGridOrderMenuActivity.this, CustomApp_Home.class);
                    startActivity(intentApp);
                } else {
                    LoadingDialog.show(MenuGridOrderMenuActivity.this, fontStyle,
                            buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    LoadingDialog.button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Internet_Service.isConnected) {
                                LoadingDialog.dialog.cancel();

                                Intent intentApp = new Intent(MenuGridOrderMenuActivity.this, CustomApp_Home.class);
                                startActivity(intentApp);
                            }
                        }
                    });
                    // Back dismisses the dialog. Returning true consumes every key, so no other
                    // key reaches it.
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

        });

        // Looked up before the branch below, because the replies to the requests it sends fill
        // these lists.
        searchRecyclerView = findViewById(R.id.recyclerViewItemsearch);

        categoriesRecyclerView = findViewById(R.id.recyclerViewCategories);

        // The leaving dialog appears only when the cart has items and the saved previous location
        // differs from the current one. An empty cart or the same location goes straight to
        // loadLocationSettings. Example: count 3, old id "12" and current "15" shows the dialog;
        // with old id "15" it doesn't.
        if (count > 0) {

            SharedPreferences pref2 = getSharedPreferences("OLDLOCATION", Context.MODE_PRIVATE); // 0 - for private mode
            String oldLocationName = pref2.getString("LOCATIONNAME", "");
            String oldLocationId = pref2.getString("LOCATIOONID", "");
            String oldOrderType = pref2.getString("ORDERTYPE", "");
            String oldCustomOrderName = pref2.getString("CUSTOMORDERTYPENAME", "");
            String oldCustomOrderId = pref2.getString("CUSTOMORDERTYPEID", "");

            if (!oldLocationId.equalsIgnoreCase(locationId)) {

                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);

                // Same pixel-to-sp conversion as the other dialogs, applied to the custom title
                // view.
                float titleTextSize = getResources().getDimension(R.dimen.alertdialog_title_text_size)
                        / getResources().getDisplayMetrics().density;
                TextView titleView = new TextView(this);
                titleView.setText("Hey You're Leaving!");
                titleView.setTextSize((int) titleTextSize);
                titleView.setTextColor(getResources().getColor(R.color.alertdialog_title_color));
                titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                int paddingLeft = (int) getResources().getDimension(R.dimen.alertdialog_title_padding_left);
                int paddingTop = (int) getResources().getDimension(R.dimen.alertdialog_title_padding_top);
                int paddingRight = (int) getResources().getDimension(R.dimen.alertdialog_title_padding_right);
                int paddingBottom = (int) getResources().getDimension(R.dimen.alertdialog_title_padding_bottom);
                titleView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

                builder1.setCustomTitle(titleView);
                builder1.setMessage("Leaving \"" + oldLocationName + "\" will clear your cart. Are you sure you want to leave?");
                // Not cancelable, so one of the two buttons must be chosen.
                builder1.setCancelable(false);
                // Drops the cart. It clears the ORDERTYPE, FIRSTTIME and Contact preferences,
                // MenuDataStore, the nested item lists and the AppSettings order fields, calls
                // onUpgrade on three database helpers, then opens the home screen.
                // loadLocationSettings isn't called on this path, so this screen loads no menu.
                builder1.setPositiveButton("Yes, I want Something else",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();

                                SharedPreferences sharedPreferences = getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE); // 0 - for private mode

                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.clear();
                                editor.commit();

                                SharedPreferences.Editor editor1 = getSharedPreferences("FIRSTTIME", Context.MODE_PRIVATE).edit();// 0 - for private mode
                                editor1.clear();
                                editor1.commit();

                                new MenuDataStore().clearAll();

                                FoodOrderingCategeryItemDetails.nestedLists.clear();

                                AppSettings.instance();
                                AppSettings.selectedPage = null;
                                AppSettings.orderDate = null;
                                AppSettings.orderTime = null;
                                AppSettings.orderTypeId = null;
                                AppSettings.deliveryAddress = null;
                                AppSettings.deliveryCity = null;
                                AppSettings.deliveryZipCode = null;
                                AppSettings.deliveryAddress = null;
                                AppSettings.couponCode = null;
                                // The tip is reset to 0, and the other order fields to null.
                                AppSettings.tipPercentage = 0;
                                AppSettings.contactName = null;
                                AppSettings.contactPhone = null;
                                AppSettings.contactEmail = null;
                                AppSettings.specialInstructions = null;
                                AppSettings.scheduledDate = null;
                                AppSettings.scheduledTime = null;
                                AppSettings.deliveryFee = null;
                                AppSettings.taxAmount = null;
                                AppSettings.subTotal = null;
                                AppSettings.totalAmount = null;
                                AppSettings.paymentMethod = null;
                                AppSettings.orderTypeName = null;
                                AppSettings.orderLocationId = null;
                                AppSettings.customOrderTypeName = null;
                                AppSettings.customOrderTypeId = null;

                                SharedPreferences pref = getSharedPreferences("Contact", Context.MODE_PRIVATE); // 0 - for private mode
                                SharedPreferences.Editor editor3 = pref.edit();
                                editor3.clear();
                                editor3.commit();

                                AddressDbHelper db = new AddressDbHelper(MenuGridOrderMenuActivity.this);
                                db.onUpgrade(db.getWritableDatabase(), 1, 2);

                                CategoryDbHelper db1 = new CategoryDbHelper(MenuGridOrderMenuActivity.this);
                                db1.onUpgrade(db1.getWritableDatabase(), 1, 2);

                                MenuItemRepository db2 = new MenuItemRepository(MenuGridOrderMenuActivity.this);
                                db2.onUpgrade(db2.getWritableDatabase(), 1, 2);

                                Intent intentApp = new Intent(MenuGridOrderMenuActivity.this, CustomApp_Home.class);
                                startActivity(intentApp);
                            }
                        });

                // Keeps the old cart by making the previous location current again. It writes that
                // location back to locationid, LOCATIONNAME with SEARCHCOUNT 1, ORDERTYPE, the
                // AppSettings custom type and ThemeLocationId. It then calls onUpgrade on the
                // location helper, requests point details and reloads the location settings.
                builder1.setNegativeButton("No, continue here",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                dialog.dismiss();
                                locationId = oldLocationId;

                                SharedPreferences pref = getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE); // 0 - for private mode
                                SharedPreferences.Editor editor = pref.edit();
                                editor.putString("locationid", locationId);
                                editor.commit();
                                editor.apply();

                                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MenuGridOrderMenuActivity.this);
                                SharedPreferences.Editor editor1 = sharedPreferences.edit();
                                editor1.putInt("SEARCHCOUNT", 1);
                                editor1.putString("LOCATIONNAME", oldLocationName);
                                editor1.commit();
                                editor1.apply();

                                SharedPreferences pref1 = getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE); // 0 - for private mode
                                SharedPreferences.Editor editor2 = pref1.edit();
                                editor2.putString("ORDERTYPE", oldOrderType);
                                editor2.apply();

                                AppSettings.instance();
                                AppSettings.customOrderTypeName = oldCustomOrderName;
                                AppSettings.customOrderTypeId = oldCustomOrderId;

                                SharedPreferences pref2 = getSharedPreferences("ThemeLocationId", Context.MODE_PRIVATE); // 0 - for private mode
                                SharedPreferences.Editor editor3 = pref2.edit();
                                editor3.putString("KEY_LOCATIONID", locationId);
                                editor3.commit();
                                editor3.apply();

                                LocationDbHelper db = new LocationDbHelper(MenuGridOrderMenuActivity.this);
                                db.onUpgrade(db.getWritableDatabase(), 1, 2);

                                String selectedLocationId = locationId;
                                // The HUD is shown here and dismissed later by a reply handler or
                                // by onError.
                                AppController.showProgressHud(MenuGridOrderMenuActivity.this);
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("LocationId", selectedLocationId);

                                    ServiceRequest carryOutNetworkAsyncTask = new ServiceRequest();
                                    carryOutNetworkAsyncTask.execute(requestListener, jsonObject,
                                            "UserPointsService.svc/json/GetRestaurantPointDetails?APIKEY=YOUR_API_KEY",
                                            "GetRestaurantPointDetails");

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Called after the points request is sent, so its two requests run
                                // alongside it.
                                loadLocationSettings();
                            }
                        });

                AlertDialog alert11 = builder1.create();
                alert11.show();

                TextView messageText = alert11.findViewById(android.R.id.message);
                // button1 and button2 are AlertDialog's standard positive and negative button ids,
                // present only after show().
                Button positiveButton = alert11.findViewById(android.R.id.button1);
                Button negativeButton = alert11.findViewById(android.R.id.button2);

                float btnTextSize = getResources().getDimension(R.dimen.alertdialog_buttons_text_size)
                        / getResources().getDisplayMetrics().density;
                float msgTextSize = getResources().getDimension(R.dimen.alertdialog_message_text_size)
                        / getResources().getDisplayMetrics().density;

                negativeButton.setTextSize((int) btnTextSize);
                positiveButton.setTextSize((int) btnTextSize);
                messageText.setTextSize((int) msgTextSize);

                // Writes the shared fontAssetPath and typeface fields. An unknown name keeps the
                // previous path, falling back to Typeface.DEFAULT only when it is null.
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

                    typeface = fontAssetPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontAssetPath);

                    messageText.setTypeface(typeface);
                    positiveButton.setTypeface(typeface);
                    negativeButton.setTypeface(typeface);
                    titleView.setTypeface(typeface);
                }
            } else {
                loadLocationSettings();
            }
        } else {
            loadLocationSettings();
        }

        // Only the IME search action is handled. Empty text shows a toast; otherwise it hides the
        // keyboard and searches. It doesn't touch searchMode; handleSearchResults sets it on a
        // hit. Other actions return false and get default handling.
        searchAutoComplete.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextLengthKt.textLength(searchAutoComplete) == 0) {
                        MenuGridOrderMenuActivity activity = MenuGridOrderMenuActivity.this;
                        ToastHelper.show(activity, "Please Enter Item Name.", activity.fontStyle);
                    } else {
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(searchAutoComplete.getWindowToken(), 0);

                        searchItemsByName();
                    }
                    handled = true;
                }
                return handled;
            }
        });

        // The adapter receives locationId and appId as they stand at this point in onCreate.
        searchAutoComplete.setAdapter(new AutoCompleteAdapter(this, R.layout.autocomplete_list_item, locationId, appId));

        // Toggles search. With text present, mode 1 clears the box and returns to categories, and
        // mode 0 switches to mode 1, hides categories and searches. Empty text shows the toast in
        // either mode, so clearing needs some text in the box.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (TextLengthKt.textLength(searchAutoComplete) == 0) {
                    MenuGridOrderMenuActivity activity = MenuGridOrderMenuActivity.this;
                    ToastHelper.show(activity, "Please Enter Item Name.", activity.fontStyle);
                } else {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(searchButton.getWindowToken(), 0);

                    if (searchMode == 1) {
                        searchMode = 0;

                        categoriesRecyclerView.setVisibility(View.VISIBLE);
                        searchRecyclerView.setVisibility(View.GONE);

                        searchButton.setImageResource(R.drawable.search1);
                        searchAutoComplete.setText("");
                    } else {

                        searchMode = 1;

                        categoriesRecyclerView.setVisibility(View.GONE);

                        searchItemsByName();
                    }
                }
            }
        });
    }

    /**
     * Recomputes the cart badge from MenuDataStore.descriptions each time the screen resumes,
     * using the same sum as onCreate.
     */
    @Override
    public void onResume() {

        super.onResume();
        int count = 0;

        Object cartTags = MenuDataStore.tags;

        SharedPreferences pref1 = getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE); // 0 - for private mode
        String orders = pref1.getString("ORDERTYPE", null);

        if (!TextUtils.isEmpty(orders)) {
            for (int i = 0; i < MenuDataStore.descriptions.size(); i++) {
                count = count + Integer.parseInt(MenuDataStore.descriptions.get(i));
            }
        } else {
            for (int i = 0; i < MenuDataStore.descriptions.size(); i++) {
                count = count + Integer.parseInt(MenuDataStore.descriptions.get(i));
            }
        }

        cartSizeText.setText(String.valueOf(count));
    }

    /**
     * Re-enables the two buttons that their click handlers disable before leaving the screen.
     */
    @Override
    public void onStart() {
        super.onStart();
        cartImage.setEnabled(true);
        checkOutButton.setEnabled(true);

        // Each time this screen starts, the item adapter's click guard is set back to true.
        AddressFormActivity.deliveryConfirmed = true;
    }

    public MenuGridOrderMenuActivity() {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        // Routes replies by case-insensitive request name; unknown names are ignored. Any
        // exception from a handler is printed here and does not propagate.
        requestListener = new ResponseListener() {
            @Override
            public void onResponse(JSONObject jsonObject, String requestName) {
                try {
                    if (requestName.equalsIgnoreCase("GetAdvancedPickupSettingsByLocationId")) {
                        parsePickupSettings(jsonObject);
                    } else if (requestName.equalsIgnoreCase("GeneralSettings")) {
                        parseGeneralSettings(jsonObject);
                    } else if (requestName.equalsIgnoreCase("GetNewMenuCategoriesByLocationIdForImageUrls")) {
                        handleMenuResponse(jsonObject);
                    } else if (requestName.equalsIgnoreCase("SearchByItemName")) {
                        handleSearchResults(jsonObject);
                    } else if (requestName.equalsIgnoreCase("GetRestaurantPointDetails")) {
                        parsePointDetails(jsonObject);
                    } else if (requestName.equalsIgnoreCase("AppPageDetailsByAppId")) {
                        parseAppPages(jsonObject);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                // A failed request only dismisses the HUD. Nothing is retried, and no button state
                // changes.
                AppController.dismissProgressHud();
            }
        };
    }


    /**
     * Sends AppId and the given location. The reply is routed to parseAppPages.
     */
    public void fetchAppPages(String locationId1) {

        try {
            JSONObject jsonObjectEmployee = new JSONObject();
            jsonObjectEmployee.put("AppId", appId);
            jsonObjectEmployee.put("LocationId", locationId1);

            ServiceRequest carryOutNetworkAsyncTask = new ServiceRequest();
            carryOutNetworkAsyncTask.execute(requestListener, jsonObjectEmployee,
                    "MobileAppservice.svc/json/AppPageDetailsByAppId?APIKEY=YOUR_API_KEY",
                    "AppPageDetailsByAppId");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Parsing the AppPages Data
    public void parseAppPages(JSONObject jsonObject) {

        // Builds one map per page. Missing or empty values become "", except HomePage and
        // NavigationMenu, which become "false". It then makes a home list and a navigation list,
        // each with unordered pages first in reply order followed by ordered pages sorted
        // numerically. Both lists are saved as JSON under LISTICONS and LISTICONSNAVIGATIONMENU in
        // the default preferences. Nothing is saved when appPageDetails is empty or any step
        // throws.
        try {
            ArrayList<HashMap<String, String>> listApagesNavi = new ArrayList<>();

            JSONArray jsonArray = jsonObject.getJSONArray("appPageDetails");

            if (jsonArray.length() != 0) {

                String pagename = "", pageicon = "",
                        pagetype = "", pageid = "", pagecontent = "", type = "", homepage = "", navigationMenu = "", pageOrder = "", homePagesOrder = "";

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject c = jsonArray.getJSONObject(i);

                    pageDetails = new HashMap<>();

                    // Checked only when the key is present. The loop variables live outside the
                    // loop, so a page without the key inherits the previous page's value.
                    if (c.has("HomePagesOrder")) {
                        if (!c.isNull("HomePagesOrder") && !TextUtils.isEmpty(c.getString("HomePagesOrder")))
                            homePagesOrder = c.getString("HomePagesOrder");
                        else
                            homePagesOrder = "";
                    }

                    if (c.has("PageOrder")) {
                        if (!c.isNull("PageOrder") && !TextUtils.isEmpty(c.getString("PageOrder")))
                            pageOrder = c.getString("PageOrder");
                        else
                            pageOrder = "";
                    }

                    if (!c.isNull("PageName") && !TextUtils.isEmpty(c.getString("PageName")))
                        pagename = c.getString("PageName");
                    else
                        pagename = "";

                    if (!c.isNull("PageIconUrl") && !TextUtils.isEmpty(c.getString("PageIconUrl")))
                        pageicon = c.getString("PageIconUrl");
                    else
                        pageicon = "";

                    if (!c.isNull("PageType") && !TextUtils.isEmpty(c.getString("PageType")))
                        pagetype = c.getString("PageType");
                    else
                        pagetype = "";

                    if (!c.isNull("PageId") && !TextUtils.isEmpty(c.getString("PageId")))
                        pageid = c.getString("PageId");
                    else
                        pageid = "";

                    if (!c.isNull("PageContent") && !TextUtils.isEmpty(c.getString("PageContent")))
                        pagecontent = c.getString("PageContent");
                    else
                        pagecontent = "";

                    if (!c.isNull("Type") && !TextUtils.isEmpty(c.getString("Type")))
                        type = c.getString("Type");
                    else
                        type = "";

                    if (!c.isNull("HomePage") && !TextUtils.isEmpty(c.getString("HomePage")))
                        homepage = c.getString("HomePage");
                    else
                        homepage = "false";

                    if (!c.isNull("NavigationMenu") && !TextUtils.isEmpty(c.getString("NavigationMenu")))
                        navigationMenu = c.getString("NavigationMenu");
                    else
                        navigationMenu = "false";

                    pageDetails.put("PageName", pagename);
                    pageDetails.put("PageIcon", pageicon);
                    pageDetails.put("PageType", pagetype);
                    pageDetails.put("PageId", pageid);
                    pageDetails.put("PageContent", pagecontent);
                    pageDetails.put("Type", type);
                    pageDetails.put("HomePage", homepage);
                    pageDetails.put("NavigationMenu", navigationMenu);
                    pageDetails.put("PageOrder", pageOrder);
                    pageDetails.put("HomePagesOrder", homePagesOrder);

                    listApagesNavi.add(pageDetails);

                    // Written once per page, with the same value each time.
                    SharedPreferences preferenceSharedcount = getSharedPreferences(companyId + "Sharedcount", Context.MODE_PRIVATE); // 0 - for private mode
                    SharedPreferences.Editor editorSharedcount = preferenceSharedcount.edit();
                    editorSharedcount.putInt("secondtime", 1);
                    editorSharedcount.commit();

                    // Runs inside the loop, so the HUD goes away as soon as the first page is
                    // read.
                    AppController.dismissProgressHud();
                }

                ArrayList<HashMap<String, String>> listNavigationPage = new ArrayList<>();
                ArrayList<HashMap<String, String>> listNoNavigationPage = new ArrayList<>();
                ArrayList<HashMap<String, String>> listHomePage = new ArrayList<>();
                ArrayList<HashMap<String, String>> listNoHomePage = new ArrayList<>();

                // NavigationMenu and HomePage are checked separately, so one page can land in both
                // lists.
                for (int i = 0; i < listApagesNavi.size(); i++) {
                    if (listApagesNavi.get(i).get("NavigationMenu").equalsIgnoreCase("true")) {
                        if (listApagesNavi.get(i).get("PageOrder").equalsIgnoreCase(""))
                            listNoNavigationPage.add(listApagesNavi.get(i));
                        else
                            listNavigationPage.add(listApagesNavi.get(i));
                    }
                    if (listApagesNavi.get(i).get("HomePage").equalsIgnoreCase("true")) {
                        if (listApagesNavi.get(i).get("HomePagesOrder").equalsIgnoreCase(""))
                            listNoHomePage.add(listApagesNavi.get(i));
                        else
                            listHomePage.add(listApagesNavi.get(i));
                    }
                }

                // Compared as integers, so "10" sorts after "2". A non-numeric order throws
                // NumberFormatException, the catch below prints it, and nothing is saved.
                Collections.sort(listNavigationPage, new Comparator<HashMap<String, String>>() {
                    @Override
                    public int compare(HashMap<String, String> o1, HashMap<String, String> o2) {
                        Integer num1 = Integer.valueOf(o1.get("PageOrder"));
                        Integer num2 = Integer.valueOf(o2.get("PageOrder"));
                        return num1.compareTo(num2);
                    }
                });

                Collections.sort(listHomePage, new Comparator<HashMap<String, String>>() {
                    @Override
                    public int compare(HashMap<String, String> o1, HashMap<String, String> o2) {
                        Integer num1 = Integer.valueOf(o1.get("HomePagesOrder"));
                        Integer num2 = Integer.valueOf(o2.get("HomePagesOrder"));
                        return num1.compareTo(num2);
                    }
                });

                ArrayList<HashMap<String, String>> listApagesHome = new ArrayList<>();
                listApagesNavi = new ArrayList<>();

                // Unordered pages go first. Example: home orders "", "3", "1" are saved as "",
                // "1", "3".
                listApagesHome.addAll(listNoHomePage);
                listApagesHome.addAll(listHomePage);
                listApagesNavi.addAll(listNoNavigationPage);
                listApagesNavi.addAll(listNavigationPage);

                SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(this);
                SharedPreferences.Editor editor = preference.edit();
                Gson gson = new Gson();
                String json = gson.toJson(listApagesHome);
                String jsonNavi = gson.toJson(listApagesNavi);
                editor.putString("LISTICONS", json);
                editor.putString("LISTICONSNAVIGATIONMENU", jsonNavi);
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Parsing the general settings data
    public void parseGeneralSettings(JSONObject jsonObject) {

        // Reads CorporateOrder and ShowMenuprice into fields and saves both in the
        // CorporateOrdering preferences. An empty list sets both to "false". With several rows the
        // last row's values win, and null or empty values become "false".
        try {

            JSONArray jsonArray = jsonObject.getJSONArray("GeneralsettingsList");

            SharedPreferences.Editor editorCorporateOrder;
            if (jsonArray.length() == 0) {
                corporateOrdering = "false";
                showMenuPrice = "false";

                SharedPreferences preferenceCorporateOrder = getSharedPreferences("CorporateOrdering", Context.MODE_PRIVATE); // 0 - for private mode

                editorCorporateOrder = preferenceCorporateOrder.edit();
                // The first commit empties the file. The two puts are saved by the commit at the
                // end of the try.
                editorCorporateOrder.clear();
                editorCorporateOrder.commit();
                editorCorporateOrder.putString("CorporateOrdering", corporateOrdering);
                editorCorporateOrder.putString("ShowMenuPrice", showMenuPrice);

            } else {
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject c = jsonArray.getJSONObject(i);

                    // A missing or empty CorporateOrder also sets showMenuPrice to "false", but
                    // the ShowMenuprice check below decides its final value.
                    if (!c.isNull("CorporateOrder")) {
                        if (!TextUtils.isEmpty(c.getString("CorporateOrder"))) {
                            corporateOrdering = c.getString("CorporateOrder");
                        } else {
                            corporateOrdering = "false";
                            showMenuPrice = "false";
                        }
                    } else {
                        corporateOrdering = "false";
                        showMenuPrice = "false";
                    }
                    if (!c.isNull("ShowMenuprice")) {
                        if (!TextUtils.isEmpty(c.getString("ShowMenuprice"))) {
                            showMenuPrice = c.getString("ShowMenuprice");
                        } else {
                            showMenuPrice = "false";
                        }
                    } else {
                        showMenuPrice = "false";
                    }
                }

                SharedPreferences preferenceCorporateOrder = getSharedPreferences("CorporateOrdering", MODE_PRIVATE);
                editorCorporateOrder = preferenceCorporateOrder.edit();
                editorCorporateOrder.clear();
                editorCorporateOrder.commit();

                editorCorporateOrder.putString("CorporateOrdering", corporateOrdering);
                editorCorporateOrder.putString("ShowMenuPrice", showMenuPrice);
            }

            editorCorporateOrder.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Parsing the GetAdvancedPickupSettingsByLocationId Data
    public void parsePickupSettings(JSONObject jsonObject) {

        // Turns each pickup-settings row into a map, with "" for null or empty fields. It then
        // sets the delivery, other and shipping flags from those maps and calls loadCachedMenu. An
        // empty list sets all three to "false" before that call. Any exception skips
        // loadCachedMenu, so no menu is shown.
        try {
            ArrayList<HashMap<String, String>> replyList1 = new ArrayList<>();
            JSONArray jsonArray = jsonObject.getJSONArray("PickUpAdvancedSettingsByLocationId");

            if (jsonArray.length() == 0) {
                hasDeliveryOrderType = "false";
                hasOtherOrderType = "false";
                hasShippingOrderType = "false";

            } else {

                // These locals, including locationId and userId, shadow the fields, so parsing
                // here doesn't change this.locationId or this.userId.
                String createddateTime = "", lastUpdatedDatetime = "", customTypeName = "", dropdownOptions = "",
                        id = "", indicationMethod = "", settingsExist = "", locationId = "", locationLabel = "",
                        orderType = "", specificLocation = "", textboxInstructions = "", textboxRangeFrom = "", textboxRangeTo = "",
                        userId = "";

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    if (!jsonObject1.isNull("CreatedDateTimestr") && !TextUtils.isEmpty(jsonObject1.getString("CreatedDateTimestr")))
                        createddateTime = jsonObject1.getString("CreatedDateTimestr");
                    else
                        createddateTime = "";

                    if (!jsonObject1.isNull("LastUpdatedDateTimestr") && !TextUtils.isEmpty(jsonObject1.getString("LastUpdatedDateTimestr")))
                        lastUpdatedDatetime = jsonObject1.getString("LastUpdatedDateTimestr");
                    else
                        lastUpdatedDatetime = "";

                    if (!jsonObject1.isNull("CustomOrderTypeName") && !TextUtils.isEmpty(jsonObject1.getString("CustomOrderTypeName")))
                        customTypeName = jsonObject1.getString("CustomOrderTypeName");
                    else
                        customTypeName = "";

                    if (!jsonObject1.isNull("DropDownOptions") && !TextUtils.isEmpty(jsonObject1.getString("DropDownOptions")))
                        dropdownOptions = jsonObject1.getString("DropDownOptions");
                    else
                        dropdownOptions = "";

                    if (!jsonObject1.isNull("Id") && !TextUtils.isEmpty(jsonObject1.getString("Id")))
                        id = jsonObject1.getString("Id");
                    else
                        id = "";

                    if (!jsonObject1.isNull("IndicationMethod") && !TextUtils.isEmpty(jsonObject1.getString("IndicationMethod")))
                        indicationMethod = jsonObject1.getString("IndicationMethod");
                    else
                        indicationMethod = "";

                    if (!jsonObject1.isNull("IsSettingsExist") && !TextUtils.isEmpty(jsonObject1.getString("IsSettingsExist")))
                        settingsExist = jsonObject1.getString("IsSettingsExist");
                    else
                        settingsExist = "";

                    if (!jsonObject1.isNull("LocationId") && !TextUtils.isEmpty(jsonObject1.getString("LocationId")))
                        locationId = jsonObject1.getString("LocationId");
                    else
                        locationId = "";

                    if (!jsonObject1.isNull("LocationLabel") && !TextUtils.isEmpty(jsonObject1.getString("LocationLabel")))
                        locationLabel = jsonObject1.getString("LocationLabel");
                    else
                        locationLabel = "";

                    if (!jsonObject1.isNull("OrderType") && !TextUtils.isEmpty(jsonObject1.getString("OrderType")))
                        orderType = jsonObject1.getString("OrderType");
                    else
                        orderType = "";

                    if (!jsonObject1.isNull("SpecificLocation") && !TextUtils.isEmpty(jsonObject1.getString("SpecificLocation")))
                        specificLocation = jsonObject1.getString("SpecificLocation");
                    else
                        specificLocation = "";

                    if (!jsonObject1.isNull("TextBoxInstructions") && !TextUtils.isEmpty(jsonObject1.getString("TextBoxInstructions")))
                        textboxInstructions = jsonObject1.getString("TextBoxInstructions");
                    else
                        textboxInstructions = "";

                    if (!jsonObject1.isNull("TextboxRangeFrom") && !TextUtils.isEmpty(jsonObject1.getString("TextboxRangeFrom")))
                        textboxRangeFrom = jsonObject1.getString("TextboxRangeFrom");
                    else
                        textboxRangeFrom = "";

                    if (!jsonObject1.isNull("TextboxRangeTo") && !TextUtils.isEmpty(jsonObject1.getString("TextboxRangeTo")))
                        textboxRangeTo = jsonObject1.getString("TextboxRangeTo");
                    else
                        textboxRangeTo = "";

                    if (!jsonObject1.isNull("UserId") && !TextUtils.isEmpty(jsonObject1.getString("UserId")))
                        userId = jsonObject1.getString("UserId");
                    else
                        userId = "";

                    HashMap<String, String> reply1 = new HashMap<>();
                    reply1.put("CreatedDateTimestr", createddateTime);
                    reply1.put("LastUpdatedDateTimestr", lastUpdatedDatetime);
                    reply1.put("CustomOrderTypeName", customTypeName);
                    reply1.put("DropDownOptions", dropdownOptions);
                    reply1.put("Id", id);
                    reply1.put("IndicationMethod", indicationMethod);
                    reply1.put("IsSettingsExist", settingsExist);
                    reply1.put("LocationId", locationId);
                    reply1.put("LocationLabel", locationLabel);
                    reply1.put("OrderType", orderType);
                    reply1.put("SpecificLocation", specificLocation);
                    reply1.put("TextBoxInstructions", textboxInstructions);
                    reply1.put("TextboxRangeFrom", textboxRangeFrom);
                    reply1.put("TextboxRangeTo", textboxRangeTo);
                    reply1.put("UserId", userId);

                    replyList1.add(reply1);
                }

                if (replyList1.size() == 0) {
                    return;
                } else {
                    hasDeliveryOrderType = "false";
                    hasOtherOrderType = "false";
                    hasShippingOrderType = "false";
                }

                // Only rows whose Id equals the literal compared here change a flag. A name of
                // "Delivery" sets delivery, "Shipping" sets shipping, and any other name,
                // including "", sets other, all case-insensitively. Example: Delivery and Dine In
                // rows with that Id give delivery "true", other "true" and shipping "false".
                for (int i = 0; i < replyList1.size(); i++) {
                    if (replyList1.get(i).get("CustomOrderTypeName").equalsIgnoreCase("Delivery")
                            && replyList1.get(i).get("Id").equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {

                        hasDeliveryOrderType = "true";
                    } else if (!replyList1.get(i).get("CustomOrderTypeName").equalsIgnoreCase("Delivery")
                            && !replyList1.get(i).get("CustomOrderTypeName").equalsIgnoreCase("Shipping")
                            && replyList1.get(i).get("Id").equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {

                        hasOtherOrderType = "true";
                    } else if (replyList1.get(i).get("CustomOrderTypeName").equalsIgnoreCase("Shipping")
                            && replyList1.get(i).get("Id").equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {

                        hasShippingOrderType = "true";
                    }
                }
            }
            // Runs after the flags are set, on both the empty and non-empty paths.
            loadCachedMenu();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Parsing the Data
    public void parsePointDetails(JSONObject jsonObject) {
        // Resets POINTSORMUNCHIES, then stores POINTS as "YES" only when the first row's
        // PointStatus reads "true", and as "NO" otherwise. Later rows are ignored. Every branch
        // then calls fetchAppPages when pointsEnabled is true.
        try {
            SharedPreferences pointspref = getSharedPreferences("POINTSORMUNCHIES", Context.MODE_PRIVATE); // 0 - for private mode

            SharedPreferences.Editor pointseditor = pointspref.edit();
            pointseditor.clear();
            pointseditor.commit();

            JSONArray jsonarray = jsonObject.getJSONArray("RestaurantPointList");

            if (jsonarray != null && jsonarray.length() != 0) {
                JSONObject jobject = jsonarray.getJSONObject(0);

                if (jobject.has("PointStatus")) {
                    // toString lets both a JSON boolean true and the string "true" match.
                    if ((jobject.get("PointStatus").toString()).equalsIgnoreCase("true")) {
                        pointseditor.putString("POINTS", "YES");
                        pointseditor.commit();
                        if (pointsEnabled) {
                            fetchAppPages(locationId);
                        }
                    } else {
                        pointseditor.putString("POINTS", "NO");
                        pointseditor.commit();
                        if (pointsEnabled) {
                            fetchAppPages(locationId);
                        }
                    }
                } else {
                    pointseditor.putString("POINTS", "NO");
                    pointseditor.commit();
                    if (pointsEnabled) {
                        fetchAppPages(locationId);
                    }
                }
            } else {
                pointseditor.putString("POINTS", "NO");
                pointseditor.commit();
                if (pointsEnabled) {
                    fetchAppPages(locationId);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Search Items By Name Online

    public void searchItemsByName() {
        // Sends the search box text with AppId, LocationId and a fixed GetAction, and the reply
        // goes to handleSearchResults. It doesn't check for empty text; both callers do.
        try {
            JSONObject jsObjectRQ = new JSONObject();
            jsObjectRQ.put("AppId", appId);
            jsObjectRQ.put("LocationId", locationId);
            jsObjectRQ.put("Name", searchAutoComplete.getText().toString());
            jsObjectRQ.put("GetAction", "SearchByOnlyItem");

            ServiceRequest carryOutNetworkAsyncTask = new ServiceRequest();
            carryOutNetworkAsyncTask.execute(requestListener, jsObjectRQ,
                    "MobileAppService.svc/json/SearchByItemName?APIKEY=YOUR_API_KEY",
                    "SearchByItemName");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty result shows an alert whose OK returns to the category grid. Otherwise it builds
     * one map per item and shows them in a two-column grid, and the search button switches to the
     * cross icon. Description, ImageUrl and ThumbnailURL are optional. Any other missing key
     * throws JSONException, which dismisses the HUD and shows nothing.
     */
    public void handleSearchResults(JSONObject jObject) {
        try {

            ArrayList<HashMap<String, String>> searchArray = new ArrayList<>();

            JSONArray json = jObject.getJSONArray("restuarantMenuList");

            if (json.length() == 0) {
                AppController.dismissProgressHud();

                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                // The message repeats the text currently in the search box.
                builder1.setMessage("Not found any " + searchAutoComplete.getText().toString() + " item.");
                builder1.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Dismiss
                                searchMode = 0;

                                categoriesRecyclerView.setVisibility(View.VISIBLE);
                                searchRecyclerView.setVisibility(View.GONE);

                                searchButton.setImageResource(R.drawable.search1);
                                searchAutoComplete.setText("");
                            }
                        });

                builder1.setCancelable(false);

                AlertDialog alert11 = builder1.create();
                alert11.show();

                TextView messageText = alert11.findViewById(android.R.id.message);
                Button negativeButton = alert11.getButton(DialogInterface.BUTTON_NEGATIVE);
                Button positiveButton = alert11.getButton(DialogInterface.BUTTON_POSITIVE);

                float btnTextSize = getResources().getDimension(
                        R.dimen.alertdialog_buttons_text_size)
                        / getResources().getDisplayMetrics().density;

                float msgTextSize = getResources().getDimension(
                        R.dimen.alertdialog_message_text_size)
                        / getResources().getDisplayMetrics().density;

                negativeButton.setTextSize((int) btnTextSize);
                positiveButton.setTextSize((int) btnTextSize);
                messageText.setTextSize((int) msgTextSize);

                if (!fontStyle.equalsIgnoreCase("")) {

                    String fontAssetPath = null;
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

                    Typeface typefaceAvenir = fontAssetPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontAssetPath);

                    negativeButton.setTypeface(typefaceAvenir);
                    positiveButton.setTypeface(typefaceAvenir);
                    messageText.setTypeface(typefaceAvenir);
                }
            } else {

                searchMode = 1;

                for (int i = 0; i < json.length(); i++) {
                    JSONObject jsonObject3 = json.getJSONObject(i);

                    HashMap<String, String> searchRMap = new HashMap<>();

                    searchRMap.put("Id", jsonObject3.getString("Id"));
                    searchRMap.put("Active", jsonObject3.getString("Active"));
                    searchRMap.put("CategoryId",
                            jsonObject3.getString("CategoryId"));
                    searchRMap.put("Catering", jsonObject3.getString("Catering"));

                    if (!jsonObject3.isNull("Description") && !TextUtils.isEmpty(jsonObject3.getString("Description")))
                        searchRMap.put("Description", jsonObject3.getString("Description"));
                    else
                        searchRMap.put("Description", "");

                    if (!jsonObject3.isNull("ImageUrl") && !TextUtils.isEmpty(jsonObject3.getString("ImageUrl")))
                        searchRMap.put("ImageUrl", jsonObject3.getString("ImageUrl"));
                    else
                        searchRMap.put("ImageUrl", "");

                    if (!jsonObject3.isNull("ThumbnailURL") && !TextUtils.isEmpty(jsonObject3.getString("ThumbnailURL")))
                        searchRMap.put("ThumbnailURL", jsonObject3.getString("ThumbnailURL"));
                    else
                        searchRMap.put("ThumbnailURL", "");

                    searchRMap.put("EntityType", jsonObject3.getString("EntityType"));
                    searchRMap.put("GlutenFreeItem", jsonObject3.getString("GlutenFreeItem"));
                    searchRMap.put("Id", jsonObject3.getString("Id"));
                    searchRMap.put("Name", jsonObject3.getString("Name"));
                    searchRMap.put("Ordering", jsonObject3.getString("Ordering"));
                    searchRMap.put("PickUp", jsonObject3.getString("PickUp"));
                    searchRMap.put("PopularItem", jsonObject3.getString("PopularItem"));
                    searchRMap.put("RawItem", jsonObject3.getString("RawItem"));
                    searchRMap.put("SpicyItem", jsonObject3.getString("SpicyItem"));
                    searchRMap.put("Vegetarian", jsonObject3.getString("Vegetarian"));
                    searchRMap.put("ViewOnly", jsonObject3.getString("ViewOnly"));
                    searchRMap.put("Price", jsonObject3.getString("Price"));

                    searchArray.add(searchRMap);
                }

                if (searchMode == 0) {

                    categoriesRecyclerView.setVisibility(View.VISIBLE);
                    searchRecyclerView.setVisibility(View.GONE);
                    searchButton.setImageResource(R.drawable.search1);

                    searchMode = 0;
                } else {
                    categoriesRecyclerView.setVisibility(View.GONE);

                    searchMode = 1;
                    searchButton.setImageResource(R.drawable.cross_mark1);

                    searchRecyclerView.setVisibility(View.VISIBLE);

                    GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);

                    searchRecyclerView.setLayoutManager(mLayoutManager);

                    // AddressFormActivity is used here as the adapter for search results, built
                    // from this activity and the result list.
                    AddressFormActivity searchAdapter = new AddressFormActivity(this, searchArray);

                    searchRecyclerView.setAdapter(searchAdapter);
                }
                AppController.dismissProgressHud();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppController.dismissProgressHud();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 399) {

            if (resultCode == RESULT_OK) {

                String CategoryId = data.getStringExtra("CategoryId");

                if (CategoryId != null) {
                    for (int i = 0; i < menuItems.size(); i++) {
                        CategoryId.equalsIgnoreCase(menuItems.get(i).get("Id"));
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {

        // Opens CustomApp_Home without calling super, so this activity isn't finished by Back.
        Intent intentApp = new Intent(this, CustomApp_Home.class);
        startActivity(intentApp);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Back is passed to super.onKeyDown and reported as handled. Every other key returns
        // false without reaching the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            super.onKeyDown(keyCode, event);
            return true;
        }

        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
